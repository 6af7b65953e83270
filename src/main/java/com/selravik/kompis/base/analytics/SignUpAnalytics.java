package com.selravik.kompis.base.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sign-up events, sent to Firebase.
 */
public final class SignUpAnalytics {

    private SignUpAnalytics() {
    }

    /**
     * @param method how the customer signs up, for example "Email"
     */
    public static void trackSignUp(final String method) {
        final Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, method);
        FirebaseAnalyticsController.getInstance().firebaseTrack(FirebaseAnalytics.Event.SIGN_UP, bundle);
    }
}
