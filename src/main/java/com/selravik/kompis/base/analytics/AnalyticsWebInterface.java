/*
 * Lets JavaScript in a WebView log Firebase events through the annotated logEvent method. It
 * converts the JSON parameter string into a Bundle and hands it to FirebaseAnalyticsController.
 * Two static helpers build fixed checkout Bundles for the same controller.
 */
package com.selravik.kompis.base.analytics;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsWebInterface {
    public static final String TAG = "AnalyticsWebInterface";


    @JavascriptInterface
    public void logEvent(final String eventName, final String paramsJson) {
        LOGD("logEvent:" + eventName);
        FirebaseAnalyticsController.getInstance().firebaseTrack(eventName, bundleFromJson(paramsJson));
    }

    /**
     * A null or empty string gives an empty Bundle. Any JSON parse error discards the whole
     * Bundle, including keys already copied.
     */
    private Bundle bundleFromJson(final String paramsJson) {
        if(TextUtils.isEmpty(paramsJson)) {
            return new Bundle();
        }
        final Bundle params = new Bundle();
        try {
            final JSONObject jsonObj = new JSONObject(paramsJson);
            for (final Iterator<String> iter = jsonObj.keys(); iter.hasNext();) {
                final String key = iter.next();
                final Object value = jsonObj.get(key);
                if (value instanceof String) {
                    if (key.contains("purchase")) {
                        // Purchase values are sent as text; keep only digits and the decimal point
                        Double d=Double.parseDouble(((String) value).replaceAll("[^\\d.]", ""));
                        params.putDouble(key, d );
                    } else {
                        params.putString(key, (String) value);
                    }
                } else if (value instanceof Integer) {
                    // Whole numbers that fit an int arrive as Integer. Larger ones arrive as Long
                    // and fall through to the warning below, as do booleans, nulls and nested
                    // objects.
                    params.putInt(key, ((Integer) value).intValue());
                } else if (value instanceof Double) {
                    params.putDouble(key, ((Double) value).doubleValue());
                } else {
                    Log.w(TAG, "Value for key " + key + " not one of [String, Integer, Double]");
                }
            }
        } catch (JSONException e) {
            Log.w(TAG, "Failed to parse JSON, returning empty Bundle.", e);
            return new Bundle();
        }
        return params;
    }

    private void LOGD(final String msg) {
    }

    public static void beginCheckoutAnalytics(final String currency, final double value) {
        final Bundle bundle = new Bundle();
        bundle.putString("currency", currency);
        bundle.putDouble("price", value);
        FirebaseAnalyticsController.getInstance().firebaseTrack("begin_checkout", bundle);
    }

    public static void trackCheckoutProgressAnalytics(final String checkoutStep, final String checkoutOption) {
        final Bundle bundle = new Bundle();
        bundle.putString("checkout_step", checkoutStep);
        bundle.putString("checkout_options", checkoutOption);
        FirebaseAnalyticsController.getInstance().firebaseTrack("checkout_progress", bundle);
    }
}
