/*
 * Sends one Firebase event for each entry point clicked: the search field, the scanner button and
 * the visual search button. Each event goes through the shared FirebaseAnalyticsController with an
 * empty parameter Bundle.
 */
package com.selravik.kompis.analytics;

import android.os.Bundle;

import com.selravik.kompis.base.analytics.FirebaseAnalyticsController;

/**
 * Clicks on the search and scan entries of the app, sent to Firebase.
 */
public final class AppAnalytics {

    private static final String SEARCH_FIELD_CLICKED = "search_field_clicked";
    private static final String SCANNER_BUTTON_CLICKED = "scanner_button_clicked";
    private static final String VISUAL_SEARCH_BUTTON_CLICKED = "visual_search_button_clicked";

    /**
     * All members are static, so the class is never instantiated.
     */
    private AppAnalytics() {
    }

    public static void searchFieldClicked() {
        FirebaseAnalyticsController.getInstance().firebaseTrack(SEARCH_FIELD_CLICKED, new Bundle());
    }

    public static void scannerButtonClicked() {
        FirebaseAnalyticsController.getInstance().firebaseTrack(SCANNER_BUTTON_CLICKED, new Bundle());
    }

    public static void visualSearchButtonClicked() {
        FirebaseAnalyticsController.getInstance().firebaseTrack(VISUAL_SEARCH_BUTTON_CLICKED, new Bundle());
    }
}
