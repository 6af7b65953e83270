/*
 * View model for a store row in search results, exposing the Store's title and description and
 * opening it through SearchNavigation after logging the click with the store's ticket.
 */
package com.selravik.kompis.search.viewmodel;

import com.selravik.kompis.analytics.ESalesAnalytics;
import com.selravik.kompis.search.model.DisplayItems;
import com.selravik.kompis.search.model.Store;

public class SearchStoreViewModel extends SearchViewModelBase {

    private Store mStore;

    private final SuggestSearchViewModel.SearchNavigation mSearchNavigation;

    /**
     * Throws ClassCastException unless the item is a Store; with a null navigation, openStore does
     * nothing, analytics included.
     */
    public SearchStoreViewModel(final DisplayItems store, final SuggestSearchViewModel.SearchNavigation searchNavigation) {
        super(store);
        mStore = (Store) store;
        mSearchNavigation = searchNavigation;
    }

    public String getTitle() {
        return mStore.getTitle();
    }

    public String getDescription() {
        return mStore.getDescription();
    }

    public void openStore() {
        if (mSearchNavigation != null) {
            ESalesAnalytics.searchItemClicked(mStore.getTicket());
            mSearchNavigation.openStore(mStore);
        }
    }
}
