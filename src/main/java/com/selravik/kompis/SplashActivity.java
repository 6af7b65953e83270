/*
 * Drives app launch: it fetches remote config, watches connectivity and reacts to each config
 * callback until a non-empty config arrives. Once config is in, it may pick the single configured
 * country and a language. It then loads stores and saves the first one as favourite store when
 * none is saved, and checks a fixed set of directories for an su binary. If none is found, remote
 * config decides between an update dialog and a session check, and after the session check
 * WelcomeActivity opens after a 1.5 second delay. The config callback is registered in onStart and
 * removed in onStop or as soon as config loads, and mIsRegisteredForConfigCallbacks keeps these
 * two paths in step.
 */
package com.selravik.kompis;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.DeveloperAnalyticsUtil;
import com.selravik.kompis.base.analytics.FirebaseAnalyticsController;
import com.selravik.kompis.base.browse.service.CatalogService;
import com.selravik.kompis.base.config.ConfigManager;
import com.selravik.kompis.base.config.model.Config;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.config.model.Language;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.network.NetworkLiveData;
import com.selravik.kompis.base.notification.NotificationService;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.ConnectivityUtil;
import com.selravik.kompis.base.util.CountryUtil;
import com.selravik.kompis.base.util.CustomPopUp;
import com.selravik.kompis.base.util.LocaleUtil;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.base.util.UpdateDialog;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.view.NetworkDialogFragment;
import com.selravik.kompis.welcomescreen.WelcomeActivity;
import com.selravik.vision.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 *
 *         This will be the opening Class to execute after entering in the APP
 *         and show a screen.
 */
public class SplashActivity extends BaseActivity  implements UpdateDialog.onUpdateListener {


    /**
     * Set only when a config callback arrives with no connection, and cleared when connectivity
     * returns while the dialog is visible.
     */
    private NetworkDialogFragment mNetworkDialogFragment;
    /**
     * The class internal state to track if splash activity is registered for
     * getting Config callbacks.
     */
    private boolean mIsRegisteredForConfigCallbacks;
    /**
     * Holds the cached store list read from StoreManager; it is refreshed in the stores callback
     * and in sendRequestForStore before deciding whether a network request is needed.
     */
    private ArrayList<StoreRef> mStoreRefs;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts a remote config fetch straight away, so values such as the minimum version code
        // can be ready by the time checkUpdate reads them.
        AppRemoteConfig.getInstance().fetchAndActivate();
        setContentView(com.selravik.inter.ma.com.R.layout.activity_splash);
        /* Reset the dismissed flag so the closest store notification can be fired again */
        NotificationService.getInstance().setClosestStoreNotificationDismissed(this, false);
        // The activity is the lifecycle owner of this observer; null values are skipped, and each
        // true value reloads config, which in turn drives mConfigCallback.
        NetworkLiveData.getInstance(this).observe(this, (Boolean isConnected) -> {
            if (null != isConnected) {
                handleNetworkStatusChange(isConnected);
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        mIsRegisteredForConfigCallbacks = true;
        // Pairs with onStop; the flag lets onStop skip unregistering once the callback has already
        // removed itself after a successful load.
        ConfigManager.getInstance().registerCallback(mConfigCallback);

    }

    @Override
    protected void onStop() {
        super.onStop();
        /*
         * Deregister config callbacks if we had registered on Activity start.
         */
        if (mIsRegisteredForConfigCallbacks) {
            mIsRegisteredForConfigCallbacks = false;
            ConfigManager.getInstance().unregisterCallback(mConfigCallback);
        }
    }

    /**
     * The callback invoked for stores load.
     */
    private final ServiceCallback<ArrayList<StoreRef>> mStoresCallback = new ServiceCallback<ArrayList<StoreRef>>() {

        @Override
        public void done(final ArrayList<StoreRef> result, final Exception exception) {
            Timber.d("callback done");
            try {
                // A null or empty result counts as a failed request and is only logged; in both
                // cases the flow goes on to the root and update check, so a store failure does not
                // hold up launch.
                if (result != null && !result.isEmpty()) {
                    mStoreRefs = StoreManager.getInstance().getCachedStores();
                    // The favourite is saved only when none is stored yet, so a choice made
                    // earlier is kept.
                    if (mStoreRefs != null && mStoreRefs.size() > 0 && AppConfigManager.getInstance().getFavStore()==null) {
                        // Default to the first store when no favourite store is saved yet.
                        AppConfigManager.getInstance().
                                saveFavStore(StoreManager.getInstance().getActualStores().get(0));
                    }
                } else {
                    Timber.e(exception, "Store list request failed");
                }
                checkRootedAndUpdateAvailability();
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    };

    /**
     * The callback invoked for configuration load.
     */
    private final BaseManager.ManagerCallback<Config> mConfigCallback = new BaseManager.ManagerCallback<Config>() {


        @Override
        public void onDataChanged(final List<Config> data) {
            // Without a connection the no-network dialog is shown once: isAdded and the popup
            // visibility flag keep repeated callbacks from showing it again.
            if (!ConnectivityUtil.isConnectionAvailable(SplashActivity.this)) {
                mNetworkDialogFragment = getNetworkDialogFragment();
                if (mNetworkDialogFragment != null && !mNetworkDialogFragment.isAdded() && !isNetworkPopUpVisibile()) {
                    setNetworkPopUpVisibility(true);
                    mNetworkDialogFragment.show(getSupportFragmentManager(), "NO_NETWORK_POP_UP");
                }
            } else if (!data.isEmpty()) {
                /*
                 * Config is loaded. Once Config is loaded on launch, we
                 * don't need to get its callback.
                 */
                setPropertiesAndFetchRemoteConfig();
                // Clearing the flag before unregistering keeps onStop from unregistering a second
                // time.
                mIsRegisteredForConfigCallbacks = false;
                ConfigManager.getInstance().unregisterCallback(this);
                // Top catalog elements are requested only when a country code is already saved.
                if (AppConfigManager.getInstance().getCountryCode() != null) {
                    CatalogService.getInstance().getTopElementsAsync();
                }
                // Without a favourite store, country, language and store are chosen first; with
                // one, that setup is skipped and the root and update check runs directly.
                if (AppConfigManager.getInstance().getFavStore() == null) {
                    setCurrentCountryAsCountry();
                } else {
                    checkRootedAndUpdateAvailability();
                }
            } else {
                // TODO Config is empty, not sure what state we leave the app in now...
                UiUtil2.showCustomToast(getResources().getString(com.selravik.vision.R.string.unable_to_load_configuration), SplashActivity.this);
                Timber.i("Configuration is empty, not sure what state we leave the app in now...");
                DeveloperAnalyticsUtil.logEvent("No configuration available in Splash");
            }
        }

    };

    /**
     * Compares the device language code, ignoring case, with each configured Language value and
     * saves the first match's name and date format. With no match or no language list, the name
     * and date format stay empty, but the lower-cased device code is still saved; for example, a
     * device in "sv" with no "sv" entry is saved as code "sv" with a blank name.
     */
    private void setDeviceLocaleAsLanguages() {
        String locale = CountryUtil.getDeviceLanguage().getLanguage();

        List<Language> languages = AppConfigManager.getInstance().getLanguages();
        String languageName = "";
        String dateFormatLang = "";
        if (languages != null) {
            for (Language language : languages) {
                if (locale.equalsIgnoreCase(language.getValue())) {
                    languageName = language.getName();
                    dateFormatLang = language.getDateFormat();
                    break;
                }

            }
        }

        try {
            AppConfigManager.getInstance().updateSelectedLanguage(languageName, locale.toLowerCase(Locale.US), dateFormatLang);
        } catch (IOException e) {
            Timber.e(e, "Update selected language failed");
        }
    }

    /**
     * Same lookup as setDeviceLocaleAsLanguages, but with the code fixed to "en"; it is used when
     * the device language is not among the configured ones.
     */
    private void setDefaultEngAsLanguages() {
        String locale = "en";
        List<Language> languages = AppConfigManager.getInstance().getLanguages();
        String languageName = "";
        String dateFormatLang = "";
        if (languages != null) {
            for (Language language : languages) {
                if (locale.equalsIgnoreCase(language.getValue())) {
                    languageName = language.getName();
                    dateFormatLang = language.getDateFormat();
                    break;
                }

            }
        }

        try {
            AppConfigManager.getInstance().updateSelectedLanguage(languageName, locale.toLowerCase(Locale.US), dateFormatLang);
        } catch (IOException e) {
            Timber.e(e, "Update selected language failed");
        }
    }


    /**
     * Only a reconnect does anything here; losing the connection is handled by the config
     * callback, which shows the no-network dialog.
     */
    private void handleNetworkStatusChange(final boolean isConnected) {
        if (isConnected) {
            if (mNetworkDialogFragment != null && mNetworkDialogFragment.isVisible()) {
                mNetworkDialogFragment.dismiss();
                mNetworkDialogFragment = null;

            }
            // Each reconnect reloads config, which feeds mConfigCallback while it is registered,
            // and that callback continues launch once config is non-empty.
            ConfigManager.getInstance().loadConfig();
        }
    }

    /**
     * If su is found, launch stops at a dialog; otherwise the update check runs with isOpenHome
     * false, so the session is checked before home opens.
     */
    private void checkRootedAndUpdateAvailability() {
        LocaleUtil.applyLocaleString(this);
        if (this.isRooted()) {
            showRootedDialog();
        } else {
            checkUpdate(false);
        }
    }

    private void showRootedDialog() {
        CustomPopUp.CustomPopUpBuilder builder = new CustomPopUp.CustomPopUpBuilder(this, getString(com.selravik.kompis.auth.R.string.ok), getString(com.selravik.vision.R.string.device_complaint));
        builder.setBodyText(getString(com.selravik.vision.R.string.device_complaint_msg));
        // The dialog can't be cancelled and its OK button does nothing, so the user cannot go on
        // past it from here.
        builder.setCancelable(false);
        builder.setListener(new CustomPopUp.CustomPopupClickListenerAdapter() {
            @Override
            public void onPrimaryBtnClick() {
                //nothing to do

            }
        });
        CustomPopUp pop = builder.build();
        pop.show();
    }

    /**
     * Shows an update dialog if the remote config requires one; otherwise
     * opens home or checks the session first.
     */
    private void checkUpdate(boolean isOpenHome) {
        // Compares the remote minimum version code with the constant 39: a remote value of 40 or
        // more shows the immediate update dialog, and this test comes before the redirect flag.
        // With isOpenHome false the session is checked first, and checkSession then calls back
        // here with true.
        if (39L < AppRemoteConfig.getInstance().minAndroidVersionCode()) {
            immediateUpdate();
        } else if (AppRemoteConfig.getInstance().isRedirectNewAppVersion()) {// this will be used for force update check
            forceAppUpdate();
        } else if (isOpenHome) {
            openHome();
        } else {
            checkSession();
        }

    }

    private void immediateUpdate() {
        // Both update dialogs can't be cancelled, and this activity is passed in as their
        // listener, which is how onUpdate is reached.
        UpdateDialog updateDialog = UpdateDialog.newInstance("immediate", this);
        updateDialog.setCancelable(false);
        updateDialog.show(getSupportFragmentManager(), "immediate_update_dialog");
    }

    private void forceAppUpdate() {
        UpdateDialog updateDialog = UpdateDialog.newInstance("force_update", this);
        updateDialog.setCancelable(false);
        updateDialog.show(getSupportFragmentManager(), "force_immediate_update_dialog");
    }


    @Override
    public void networkDialogDismissed() {
        super.networkDialogDismissed();
        // Once the no-network dialog is dismissed, launch continues with the root and update
        // check.
        checkRootedAndUpdateAvailability();
    }


    /**
     * check for active session
     */
    private void checkSession() {
        // Every branch ends in checkUpdate(true), so a failed guest session fetch is only logged
        // and home still opens. A guest session is requested only when the user is not logged in
        // and has no stored guest session id.
        if (!UserService.getInstance().getUser().isLoggedIn()) {
            if (TextUtils.isEmpty(UserService.getInstance().getGuestSessionId())) {
                ShoppingCartManager.getInstance().getGuestSession(new ServiceCallback<Boolean>() {
                    @Override
                    protected void done(final Boolean isSuccess, final Exception exception) {
                        if (isSuccess != null && isSuccess) {
                            checkUpdate(true);
                        } else {
                            Timber.e("Cookie guest user: %s", "Unable to fetch cookie");
                            checkUpdate(true);
                        }
                    }
                });
            } else {
                checkUpdate(true);
            }
        } else {
            checkUpdate(true);
        }

    }

    /**
     * Open Home screen
     */
    private void openHome() {
        // User properties and remote config are refreshed again before leaving, because country,
        // language and store may have been set during this launch.
        setPropertiesAndFetchRemoteConfig();
        // Waits 1500 ms before starting WelcomeActivity and finishing this activity.
        new Handler().postDelayed(() -> {
            Intent intent = new Intent(SplashActivity.this, WelcomeActivity.class);
            try {
                if (getIntent() != null) {
                    // Of the launching intent's extras, only "action" is forwarded to the welcome
                    // screen.
                    if (getIntent().hasExtra("action")) {
                        intent.putExtra("action", getIntent().getStringExtra("action"));
                    }
                }
            } catch (Exception e) {
                Timber.e(e);
            }
            startActivity(intent);
            finish();
            // Called right after startActivity and finish, so the fade animations replace the
            // default transition.
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash);
        }, 1500);
    }

    @Override
    public void onUpdate() {
        // Unlike checkUpdate, this does not check the minimum version code again; it checks only
        // the redirect flag before falling through to the session check.
        setPropertiesAndFetchRemoteConfig();
        if (AppRemoteConfig.getInstance().isRedirectNewAppVersion()) {// this will be used for force update check
            forceAppUpdate();
        } else {
            checkSession();
        }
    }

    /**
     * Requests the stores once a country and a language are selected.
     */
    private void startStoreSelection(final boolean isMultipleRegion) {
        String countryName = AppConfigManager.getInstance().getCountryName();
        String languageName = AppConfigManager.getInstance().getLanguageName();
        // Stores are requested only when both a country name and a language name are saved; if
        // either is empty, nothing more happens here.
        if (!TextUtils.isEmpty(countryName) && !TextUtils.isEmpty(languageName)) {
            sendRequestForStore();
        }
    }

    /**
     * check current country as default country
     */
    private void setCurrentCountryAsCountry() {
        // When getting configuration for the first time, set current country as default country
        Country country = extractCountry();
        Language language = null;
        try {
            // The country is saved before any language is chosen; it is null when the config does
            // not hold exactly one country.
            AppConfigManager.getInstance().updateSelectedCountry(country, language);
            boolean isMultipleRegion = country != null && country.getRegions() != null && (!country.getRegions().getRegions().isEmpty());
            boolean isDeviceLocalSupported = CountryUtil.isDeviceLocaleSupported(AppConfigManager.getInstance().getLanguages());
            Timber.d("hasMultipleRegions: %b, isDeviceLocaleSupported: %b",  isMultipleRegion, isDeviceLocalSupported);
            // Three cases: with country selection hidden, the device language is used, or English
            // if the device language is unsupported. With no regions and a supported device
            // language, that language is used. Otherwise only an error is logged and no store
            // request is made; for example, a country without regions on an English device with
            // "en" configured takes the second branch.
            if (ConfigManager.getInstance().hideCountrySelection()) {
                if (isDeviceLocalSupported) {
                    setDeviceLocaleAsLanguages();
                } else {
                    setDefaultEngAsLanguages();
                }
                startStoreSelection(false);
            } else if (!isMultipleRegion && isDeviceLocalSupported) {
                setDeviceLocaleAsLanguages();
                startStoreSelection(false);
            } else {
                Timber.e("Multiple region found");
            }
        } catch (IOException e) {
            Timber.e(e, "Update selected country failed, start country picker");
        }
    }

    /**
     * Returns the only country in the cached config
     *
     * @return - country, or null if there is not exactly one
     */
    private Country extractCountry() {
        Country country = null;
        Config config = ConfigManager.getInstance().getCachedConfig();
        if (config == null) {
            // Config not ready yet
            return null;
        }

        List<Country> countryList = config.getCountries();

        if (countryList == null) {
            return null;
        }

        if (countryList.size() == 1) {
            country = countryList.get(0);
        }

        return country;
    }

    /**
     * send request for store
     */
    private void sendRequestForStore() {
        // Cached stores avoid a network call: when present, the first actual store becomes
        // favourite if none is saved and launch goes on directly; otherwise mStoresCallback gets
        // the result and does the same.
        mStoreRefs = StoreManager.getInstance().getCachedStores();
        if (mStoreRefs == null || mStoreRefs.isEmpty()) {
            StoreManager.getInstance().getStores(mStoresCallback);
        } else {
            try {
                if (AppConfigManager.getInstance().getFavStore() == null) {
                    AppConfigManager.getInstance().
                            saveFavStore(StoreManager.getInstance().getActualStores().get(0));
                }
                checkRootedAndUpdateAvailability();
            } catch (Exception e) {
                Timber.e(e);
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The stores callback is marked invalid here and valid again in onResume, so its state
        // follows whether the activity is in the foreground.
        mStoresCallback.markInvalid();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStoresCallback.markValid();
    }

    private boolean isRooted() {
        return findBinary("su");
    }

    /**
     * Checks each fixed directory for a file with the given name and stops at the first hit; for
     * example, findBinary("su") is true if /system/xbin/su exists. It only tests that the file
     * exists.
     */
    public boolean findBinary(String binaryName) {
        boolean found = false;
        String[] places = {
                "/sbin/",
                "/system/bin/",
                "/system/xbin/",
                "/data/local/xbin/",
                "/data/local/bin/",
                "/system/sd/xbin/",
                "/system/bin/failsafe/",
                "/data/local/"
        };
        for (String where : places) {
            if (new File(where + binaryName).exists()) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Builds analytics user properties from what is saved: country and language only when a
     * country code exists, and the store number only when a favourite store exists; it then starts
     * a remote config fetch.
     */
    private void setPropertiesAndFetchRemoteConfig() {

        FirebaseAnalyticsController.Builder userProperties = new FirebaseAnalyticsController.Builder();

        if (AppConfigManager.getInstance().getCountryCode() != null) {
            userProperties.setCountry(AppConfigManager.getInstance().getCountryCode())
                    .setLanguage(AppConfigManager.getInstance().getLanguageCode());
        }

        if (AppConfigManager.getInstance().getFavStore() != null) {
            userProperties.setStore(AppConfigManager.getInstance().getFavStore().getStoreNo());
        }

        FirebaseAnalyticsController.getInstance().setUserProperties(userProperties.build());
        AppRemoteConfig.getInstance().fetchAndActivate();

    }
}
