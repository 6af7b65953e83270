package com.selravik.kompis.analytics;

import android.os.Bundle;

import com.selravik.kompis.base.analytics.FirebaseAnalyticsController;

/**
 * Search-result clicks, sent to Firebase with the result's search ticket.
 */
public final class ESalesAnalytics {

    private static final String EVENT_SEARCH_ITEM_CLICKED = "search_item_clicked";
    private static final String PARAM_TICKET = "ticket";

    private ESalesAnalytics() {
    }

    /**
     * @param ticket the ticket the search service gave the clicked result
     */
    public static void searchItemClicked(final String ticket) {
        final Bundle bundle = new Bundle();
        bundle.putString(PARAM_TICKET, ticket);
        FirebaseAnalyticsController.getInstance().firebaseTrack(EVENT_SEARCH_ITEM_CLICKED, bundle);
    }
}
