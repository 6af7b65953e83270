package com.selravik.kompis.base.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Search events of the base module, sent to Firebase.
 */
public final class BaseAnalytics {

    private BaseAnalytics() {
    }

    /**
     * A text search was requested.
     */
    public static void trackSearchPhrase(final String searchPhrase) {
        final Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, searchPhrase);
        FirebaseAnalyticsController.getInstance().firebaseTrack(FirebaseAnalytics.Event.SEARCH, bundle);
    }

    /**
     * The results of a text search were shown.
     */
    public static void trackSearchViewResults(final String searchPhrase) {
        final Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, searchPhrase);
        FirebaseAnalyticsController.getInstance().firebaseTrack(FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS, bundle);
    }
}
