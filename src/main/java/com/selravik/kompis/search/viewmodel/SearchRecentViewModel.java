/*
 * View model for one recent-search entry: shows its stored phrase with a history icon, re-runs the
 * phrase through SearchNavigation when tapped and deletes the entry through the SearchRepository
 * singleton.
 */
package com.selravik.kompis.search.viewmodel;

import com.selravik.inter.ma.com.R;
import com.selravik.kompis.search.SearchRepository;
import com.selravik.kompis.search.db.entity.RecentEntity;

public class SearchRecentViewModel extends SearchViewModelBase {

    private final RecentEntity mRecentEntity;

    private final SuggestSearchViewModel.SearchNavigation mSearchNavigation;

    public SearchRecentViewModel(final RecentEntity recentEntity, final SuggestSearchViewModel.SearchNavigation searchNavigation) {
        super(recentEntity);
        mRecentEntity = recentEntity;
        mSearchNavigation = searchNavigation;
    }

    public void search() {
        if(mSearchNavigation == null){
            return;
        }
        mSearchNavigation.search(mRecentEntity.getSearchPhrase());
    }

    public String getSearchPhrase() {
        return mRecentEntity.getSearchPhrase();
    }

    /**
     * Deletion goes straight to the repository rather than through the navigation callback, so it
     * still works when the navigation is null.
     */
    public void delete() {
        SearchRepository.getInstance().removeSearchPhrase(mRecentEntity);
    }

    /**
     * Returns a drawable resource id, not a loaded image.
     */
    public int getImage() {
        return R.drawable.ic_search_history;
    }
}
