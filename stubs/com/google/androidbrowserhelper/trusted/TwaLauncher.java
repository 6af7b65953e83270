// Stand-in for Android Browser Helper's TwaLauncher (not served), which the Auth0 SDK's browser step
// names: a Trusted Web Activity is never available here, so a launch always takes the fallback.
package com.google.androidbrowserhelper.trusted;

import android.content.Context;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.trusted.TrustedWebActivityIntentBuilder;

import com.google.androidbrowserhelper.trusted.splashscreens.SplashScreenStrategy;

public class TwaLauncher {

    /**
     * Opens the page in a Custom Tab.
     */
    public static final FallbackStrategy CCT_FALLBACK_STRATEGY = (context, twaBuilder, providerPackage, completionCallback) -> {
        twaBuilder.buildCustomTabsIntent().launchUrl(context, twaBuilder.getUri());
        if (completionCallback != null) {
            completionCallback.run();
        }
    };

    private final Context mContext;

    public TwaLauncher(Context context) {
        mContext = context;
    }

    public void launch(TrustedWebActivityIntentBuilder twaBuilder, CustomTabsCallback customTabsCallback,
                       SplashScreenStrategy splashScreenStrategy, Runnable completionCallback,
                       FallbackStrategy fallbackStrategy) {
        fallbackStrategy.launch(mContext, twaBuilder, null, completionCallback);
    }

    public void destroy() {
    }

    public interface FallbackStrategy {
        void launch(Context context, TrustedWebActivityIntentBuilder twaBuilder, String providerPackage,
                    Runnable completionCallback);
    }
}
