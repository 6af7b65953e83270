/*
 * Wraps one FirebaseAnalytics instance in a process-wide singleton. initialize must run once with
 * the Application before getInstance is used, because getInstance returns null until then. The
 * other analytics helpers send events through firebaseTrack. User properties are collected as
 * key/value pairs by the nested Builder and applied with setUserProperties. A per-install customer
 * id is kept in default SharedPreferences and cached in memory after the first read.
 */
package com.selravik.kompis.base.analytics;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FirebaseAnalyticsController {
    /**
     * Static and assigned in the constructor, so every call shares the instance created by
     * initialize.
     */
    private static FirebaseAnalytics firebaseAnalytics;
    private static final String ESALES_CUSTOMER_KEY = "ESALES_CUSTOMER_KEY";
    public static final String METHOD = "method";

    private Context mContext;
    public static FirebaseAnalyticsController firebaseAnalyticsController;

    /**
     * Null until the first getAnalyticsCustomerId call, then holds the stored id for the object's
     * lifetime.
     */
    private String mESalesCustomerKeyCache;

    private FirebaseAnalyticsController(final Context context) {
        mContext = context;
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // The Firebase API takes milliseconds, so a session ends after 20 seconds without
        // activity.
        firebaseAnalytics.setSessionTimeoutDuration(20000L);
    }

    public static void initialize(final Application application) {
        // Later calls are ignored, so the context from the first call is kept.
        if (firebaseAnalyticsController == null) {
            firebaseAnalyticsController = new FirebaseAnalyticsController(application.getApplicationContext());
        }
    }

    public String getAnalyticsCustomerId() {
        if (mESalesCustomerKeyCache == null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
            // A fresh UUID is only the fallback; once the key exists, the stored value is returned
            // and the new UUID is discarded.
            String key = preferences.getString(ESALES_CUSTOMER_KEY, UUID.randomUUID().toString());
            // Persists the generated id so the same value comes back after a restart; apply writes
            // asynchronously.
            if (!preferences.contains(ESALES_CUSTOMER_KEY)) {
                preferences.edit().putString(ESALES_CUSTOMER_KEY, key).apply();
            }
            mESalesCustomerKeyCache = key;
        }
        return mESalesCustomerKeyCache;
    }

    public synchronized void firebaseTrack(final String eventName, final Bundle bundle) {
        firebaseAnalytics.logEvent(eventName, bundle);
    }

    /**
     * Each pair becomes one Firebase user property; if a key appears twice in the list, it is set
     * twice and the later value stays.
     */
    public void setUserProperties(final List<Pair<String, String>> userPropertiesList) {
        for (Pair<String, String> pair : userPropertiesList) {
            String key = pair.first;
            String value = pair.second;

            firebaseAnalytics.setUserProperty(key ,value);
        }
    }

    public static FirebaseAnalyticsController getInstance() {
        return firebaseAnalyticsController;
    }


    /**
     * Collects user-property pairs. Country, store and language are each stored under two keys,
     * and null or empty values add nothing. For example, setCountry("SE") adds country=SE and
     * cc=SE.
     */
    public static final class Builder {
        private static final String COUNTRY_CODE = "cc";
        private static final String STORE_KEY = "store";
        private static final String STORE = "Store";
        private static final String MARKET_KEY = "country";
        private static final String LANGUAGE_KEY = "language";
        private static final String LANGUAGE_CODE  = "lc";
        private static final String USERID  = "userId";

        private final ArrayList<Pair<String, String>> mUserPropertiesList;

        public Builder() {
            mUserPropertiesList = new ArrayList<>();
        }

        public Builder setCountry(final String country) {
            if (!TextUtils.isEmpty(country)) {
                mUserPropertiesList.add(new Pair<>(MARKET_KEY, country));
                mUserPropertiesList.add(new Pair<>(COUNTRY_CODE, country));
            }
            return this;
        }

        public Builder setStore(final String store) {
            if (!TextUtils.isEmpty(store)) {
                mUserPropertiesList.add(new Pair<>(STORE_KEY, store));
                mUserPropertiesList.add(new Pair<>(STORE, store));
            }
            return this;
        }

        public Builder setLanguage(final String language) {
            if (!TextUtils.isEmpty(language)) {
                mUserPropertiesList.add(new Pair<>(LANGUAGE_KEY, language));
                mUserPropertiesList.add(new Pair<>(LANGUAGE_CODE, language));
            }
            return this;
        }

        public Builder setUserId(final String userId) {
            if (!TextUtils.isEmpty(userId)) {
                mUserPropertiesList.add(new Pair<>(USERID, userId));
            }
            return this;
        }

        /**
         * Returns the builder's own list rather than a copy, so later setter calls on this builder
         * change the list already returned.
         */
        public List<Pair<String, String>> build() {
            return mUserPropertiesList;
        }
    }
}
