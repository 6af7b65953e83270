/*
 * Logs search, search-result-view and content-selection events through the
 * FirebaseAnalyticsController singleton, mixing Firebase's standard parameter keys with custom
 * ones. The search type goes under the custom "search_type" key defined in Param, and the three
 * string constants here name the search types.
 */
package com.selravik.kompis.base.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class SearchAnalytics {
    public static final String HISTORICAL_SEARCH = "historical_searches";
    public static final String AUTOCOMPLETE_SEARCH = "autocomplete_search";
    public static final String ACTION_SEARCH = "hard_search";

    /*
      search_term | The term of the search
      search_type | The type of search, whether using autocomplete or historical search
      number_of_internal_searches | The number of searches within this session, including this one
      internal_search_hits  | The number of hits or results for this search
     */

    public static void trackSearch(String searchTerm, String searchType, int numberOfInternalSearches, int internalSearchHits){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, searchTerm);
        bundle.putString(Param.SEARCH_TYPE, searchType);
        bundle.putInt("number_of_internal_searches", numberOfInternalSearches);
        bundle.putInt("internal_search_hits", internalSearchHits);

        FirebaseAnalyticsController.getInstance().firebaseTrack(FirebaseAnalytics.Event.SEARCH, bundle);
    }

    /**
     * itemName is sent as the CONTENT_TYPE parameter and contentId as ITEM_ID.
     */
    public static void trackContent(String itemName, String contentId){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, itemName);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, contentId);
        FirebaseAnalyticsController.getInstance().firebaseTrack(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    public static void trackViewSearchResults(String searchTerm, String searchType){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, searchTerm);
        bundle.putString(Param.SEARCH_TYPE, searchType);
        FirebaseAnalyticsController.getInstance().firebaseTrack(FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS, bundle);
    }


    /**
     * Holds a parameter name with no Firebase constant, shared by trackSearch and
     * trackViewSearchResults.
     */
    final static class Param {
        public static final String SEARCH_TYPE = "search_type";
    }
}
