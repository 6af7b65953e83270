/*
 * Sets up process-wide services once, when the application process starts. onCreate forces the
 * light theme and then runs initializer, which initializes a fixed sequence of singletons with
 * this application and keeps it in a static field that getContext returns. The order of the calls
 * matters. initLogTools, supplied by a subclass, runs after the app-config, kill-switch and config
 * managers and before the library, shopping, network and preference setup. Push authorization for
 * the Exponea SDK is requested last.
 */
package com.selravik.kompis;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.appcompat.app.AppCompatDelegate;

import com.bumptech.glide.request.target.ViewTarget;
import com.exponea.sdk.Exponea;
import com.exponea.sdk.util.Logger;
import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.Foreground;
import com.selravik.kompis.base.IkeaAppManager;
import com.selravik.kompis.base.LibConfig;
import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.analytics.FirebaseAnalyticsController;
import com.selravik.kompis.base.config.ConfigManager;
import com.selravik.kompis.base.killswitch.KillSwitchManager;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.util.AppPreferenceManager;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.SecureUtil;
import com.selravik.kompis.familyCard.FamilyPref;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppinglist.ScanAndShopCart;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;

import kotlin.Unit;

public abstract class IkeaApplication extends Application {

    private static final int KILO_BYTES = 1024;
    /**
     * 35 * 1024 * 1024 = 36,700,160 bytes, the disk cache size passed to RetrofitHelper. The casts
     * make the multiplication run in long arithmetic.
     */
    private static final long RETROFIT_CACHE_SIZE = (long) 35 * (long) 1024 * (long) 1024; // 35 MB

    /**
     * Assigned in initializer, so getContext returns null if it is called before onCreate has run.
     */
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before any other initialization, so every activity uses the light theme whatever the
        // system night-mode setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        initializer();

    }

    private void initializer() {

        SecureUtil.init(this);
        sContext = this;
        // Makes Glide store its request on views under this id instead of the view's plain tag,
        // which leaves setTag free for the app's own use.
        ViewTarget.setTagId(R.id.glide_tag);
        Foreground.init(this);
        Analytics.getInstance().initialize(this);
        FirebaseAnalyticsController.getInstance();
        FirebaseAnalyticsController.initialize(this);
        AppConfigManager.init(getApplicationContext());

        KillSwitchManager.init(getApplicationContext()); // KillSwitchManager before ConfigManager.
        ConfigManager.init(getApplicationContext());
        // The subclass hook runs at this point, after the config managers are ready and before
        // LibConfig and the repositories are initialized.
        initLogTools();
        LibConfig.getInstance().init(this);
        ShoppingListRepository.init(this, false);
        ShoppingCartManager.init(this);
        ScanAndShopCart.init(this);
        // Retrofit's HTTP cache goes in the app cache directory, capped at RETROFIT_CACHE_SIZE.
        RetrofitHelper.init(this, getCacheDir(), RETROFIT_CACHE_SIZE);

        AppRemoteConfig.init(this);
        AppPreferenceManager.init(this);
        FamilyPref.init(this);
        IkeaAppManager.init(this);
        initExpoNeaSDK();
    }

    private void initExpoNeaSDK() {
        //Change level for debugging, use only on DEBUG builds!
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // FLAG_DEBUGGABLE is set only for debuggable builds, so verbose SDK logging never
            // turns on in a non-debuggable build.
            Exponea.INSTANCE.setLoggerLevel(Logger.Level.VERBOSE);
        }
        // The callback receives whether push is allowed and only logs it. It returns Unit.INSTANCE
        // because the SDK takes a Kotlin function that returns Unit.
        Exponea.INSTANCE.requestPushAuthorization(getApplicationContext(), allowed -> {
            Logger.INSTANCE.i(this, "Push notifications are allowed: " + allowed );
            return Unit.INSTANCE;
        });
    }

    /**
     * @deprecated Avoid this as much as possible, but there is legacy and some functionality that
     *             need it... for example use the one from activity when inside one,
     *             A.K.A inside Activity.this <br/>
     *             Use {@link androidx.lifecycle.AndroidViewModel} or {@link
     *             androidx.lifecycle.ViewModel}
     */
    @Deprecated
    public static Context getContext() {
        // Returns the application context, not an activity, so it must not be used for themed UI
        // or dialogs.
        return sContext;
    }

    /**
     * Sets up the logging tools; implemented by the build-specific subclass.
     */
    abstract void initLogTools();

}
