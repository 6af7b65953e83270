package com.selravik.kompis.base.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import timber.log.Timber;

/**
 * Opens web pages in a Custom Tab of the browser. An activity binds the browser's Custom Tabs
 * service while it is started, so the browser is warmed up before a page opens.
 */
public class ChromeCustomTabsHelper {

    private CustomTabsServiceConnection mConnection;

    /**
     * Binds the Custom Tabs service of the default browser, when it has one, and warms it up.
     */
    public void bindCustomTabsService(final Activity activity) {
        if (mConnection != null) {
            return;
        }
        final String packageName = CustomTabsClient.getPackageName(activity, null);
        if (packageName == null) {
            return;
        }
        final CustomTabsServiceConnection connection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(final ComponentName name, final CustomTabsClient client) {
                client.warmup(0L);
            }

            @Override
            public void onServiceDisconnected(final ComponentName name) {
                mConnection = null;
            }
        };
        if (CustomTabsClient.bindCustomTabsService(activity, packageName, connection)) {
            mConnection = connection;
        }
    }

    public void unbindCustomTabsService(final Activity activity) {
        if (mConnection != null) {
            activity.unbindService(mConnection);
            mConnection = null;
        }
    }

    /**
     * Opens the URL in a Custom Tab; a context that is not an activity starts it as a new task.
     * Nothing happens for an empty URL or a null context.
     */
    public static void openUrl(final Context context, final String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            Timber.w("Unable to open url: %s", url);
            return;
        }
        final CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().setShowTitle(true).build();
        if (!(context instanceof Activity)) {
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "No activity to open url: %s", url);
        }
    }
}
