// Stand-in for the Tealium Android library, which no registry serves: only the members the app calls.
// An analytics service: instances are kept by key; tracked views and events go only to the log.
package com.tealium.library;

import android.app.Application;
import android.util.Log;

import com.tealium.internal.listeners.WebViewCreatedListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Tealium {

    private static final String TAG = "Tealium";
    private static final Map<String, Tealium> INSTANCES = new HashMap<>();

    private Tealium() {
    }

    public static synchronized Tealium createInstance(final String instanceKey, final Config config) {
        final Tealium tealium = new Tealium();
        INSTANCES.put(instanceKey, tealium);
        return tealium;
    }

    /** The instance created under this key, or null before createInstance. */
    public static synchronized Tealium getInstance(final String instanceKey) {
        return INSTANCES.get(instanceKey);
    }

    public void trackView(final String viewName, final Map<String, ?> data) {
        Log.d(TAG, "trackView " + viewName + " " + data);
    }

    public void trackEvent(final String eventName, final Map<String, ?> data) {
        Log.d(TAG, "trackEvent " + eventName + " " + data);
    }

    public static final class Config {

        private final Set<WebViewCreatedListener> mEventListeners = new HashSet<>();

        private Config() {
        }

        public static Config create(final Application application, final String accountName,
                                    final String profileName, final String environment) {
            return new Config();
        }

        /** Listeners added here are never called: the stand-in opens no web view. */
        public Set<WebViewCreatedListener> getEventListeners() {
            return mEventListeners;
        }
    }
}
