/*
 * Backs one top-search row. It shows the phrase of a TopSearches.TopSearchPhrases entry and, on
 * search(), hands that same phrase to the navigation callback.
 */
package com.selravik.kompis.search.viewmodel;

import com.selravik.kompis.search.model.TopSearches;

public class SearchTopSearchesViewModel extends SearchViewModelBase {

    private final TopSearches.TopSearchPhrases mTopSearchPhrase;

    private final SuggestSearchViewModel.SearchNavigation mSearchNavigation;

    /**
     * A null navigation makes search do nothing.
     */
    public SearchTopSearchesViewModel(final TopSearches.TopSearchPhrases topSearchPhrase, final SuggestSearchViewModel.SearchNavigation searchNavigation) {
        // The phrase entry also serves as the display item held by the base class.
        super(topSearchPhrase);
        mTopSearchPhrase = topSearchPhrase;
        mSearchNavigation = searchNavigation;
    }

    public String getSearchPhrase() {
        return mTopSearchPhrase.getPhrase();
    }

    public void search() {
        if (mSearchNavigation == null) {
            return;
        }
        // The phrase is read from the entry at tap time, not cached here.
        mSearchNavigation.search(mTopSearchPhrase.getPhrase());
    }
}
