/*
 * Backs a RecyclerView list of recent search phrases, which can be followed by the top search rows
 * kept by the base adapter. updateRecentSearches rebuilds the list from database entities, and the
 * item getters read positions from that same list. updateTopSearches in the base class appends its
 * rows to this list through getMainAdapterList.
 */
package com.selravik.kompis.search.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.search.db.entity.RecentEntity;
import com.selravik.kompis.search.viewmodel.SearchRecentViewModel;
import com.selravik.kompis.search.viewmodel.SearchViewModelBase;
import com.selravik.kompis.search.viewmodel.SuggestSearchViewModel;
import com.peldavex.store.databinding.SearchRecentBinding;
import com.peldavex.store.databinding.SearchTopSearchesBinding;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * This class is designed for the adapter of RecyclerView. It displays recently search phrases
 * and hot searches/Top searches.
 */
public class RecentSearchAdapter extends TopSearchAdapter {
    private ArrayList<SearchViewModelBase> mRecentSearchPhrases = new ArrayList<>();

    public RecentSearchAdapter(final SuggestSearchViewModel.SearchNavigation searchNavigation) {
        super(searchNavigation);
    }

    @Override
    protected SearchViewModelBase getObjForPosition(final int position) {
        return mRecentSearchPhrases.get(position);
    }

    @Override
    protected int getLayoutIdForPosition(final int position) {
        // The row's view type is the view model's getType value, which onCreateViewHolder maps to
        // a layout.
        return mRecentSearchPhrases.get(position).getType();
    }

    @Override
    public SearchViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding = null;
        switch (viewType) {
            // Type 5 inflates the recent phrase row and type 4 the top search row; any other type
            // is logged and yields no holder.
            case 5:
                binding = SearchRecentBinding.inflate(inflater, parent, false);
                break;
            case 4:
                binding = SearchTopSearchesBinding.inflate(inflater, parent, false);
                break;
            default:
                break;
        }

        if (binding == null) {
            Timber.e("View type is not supported.");
            return null;
        }

        return new SearchViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return mRecentSearchPhrases.size();
    }

    /**
     * A null list leaves the current rows unchanged. Example: three entities and two top searches
     * give five rows when unfiltered and three when filtered.
     */
    public synchronized void updateRecentSearches(final List<RecentEntity> searchPhrases, final boolean isDataFiltered) {
        if (searchPhrases == null) {
            return;
        }

        //Clear the display and add data retrieved from database.
        mRecentSearchPhrases.clear();
        for (RecentEntity searchPhrase : searchPhrases) {
            mRecentSearchPhrases.add(new SearchRecentViewModel(searchPhrase, mSearchNavigation));
        }

        //If top search results are displayed, and data is not filtered, add them.
        if (!mTopSearches.isEmpty() && !isDataFiltered) {
            // These are the same view model objects held in mTopSearches, so a later
            // updateTopSearches call can find them and remove them from this list.
            mRecentSearchPhrases.addAll(mTopSearches);
        }

        notifyDataSetChanged();
    }

    @Override
    List<SearchViewModelBase> getMainAdapterList() {
        return mRecentSearchPhrases;
    }
}
