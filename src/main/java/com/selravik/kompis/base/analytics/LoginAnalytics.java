/*
 * Sends login, sign-up and password-reset events, each carrying the chosen method in a "method"
 * parameter, and sets the user id property. All of these go through the
 * FirebaseAnalyticsController singleton, which must be initialized first.
 */
package com.selravik.kompis.base.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class LoginAnalytics {

    public static final class Auth {
        public static final class Value {
            public static final String EMAIL = "email address";
            public static final String UNKNOWN = "UnKnown";
        }
    }

    private static final String RESET_PASSWORD = "reset_password";

    /**
     * A null or empty userId leaves the builder list empty, so no property is set.
     */
    public static void setUserIdProperty(String userId){
        FirebaseAnalyticsController.Builder builder = new FirebaseAnalyticsController.Builder();
        builder.setUserId(userId);
        FirebaseAnalyticsController.getInstance().setUserProperties(builder.build());
    }
    /**
     * Logs under the literal event name "login"; trackLogin sends the same parameter through the
     * library's LOGIN constant.
     */
    public static void loginType(String method){
        Bundle bundle = new Bundle();
        bundle.putString("method" , method);
        FirebaseAnalyticsController.getInstance().firebaseTrack("login", bundle);
    }
    public static void signupType(String method){
        Bundle bundle = new Bundle();
        bundle.putString("method" ,  method);
        FirebaseAnalyticsController.getInstance().firebaseTrack("sign_up", bundle);
    }

    public static void trackLogin(String method){
        Bundle bundle = new Bundle();
        bundle.putString("method" , method);
        FirebaseAnalyticsController.getInstance().firebaseTrack(FirebaseAnalytics.Event.LOGIN, bundle);
    }
    /**
     * Uses the custom event name reset_password rather than a predefined Firebase event.
     */
    public static void trackResetPassword(String method){
        Bundle bundle = new Bundle();
        bundle.putString("method" , method);
        FirebaseAnalyticsController.getInstance().firebaseTrack(RESET_PASSWORD, bundle);
    }

}
