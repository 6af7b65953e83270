/*
 * Backs a RecyclerView of search suggestions built from DisplayItems. updateData turns each item
 * into a divider, category, product or store view model chosen by its type, and the adapter
 * getters read positions from that list. When the incoming list is empty, the rows become a top
 * searches divider followed by the top search view models kept by the base adapter.
 * onCreateViewHolder maps each row's type value to a binding layout and wraps it in a
 * SearchViewHolder.
 */
package com.selravik.kompis.search.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selravik.kompis.search.model.DisplayItems;
import com.selravik.kompis.search.model.Divider;
import com.selravik.kompis.search.viewmodel.SearchCategoryViewModel;
import com.selravik.kompis.search.viewmodel.SearchDividerViewModel;
import com.selravik.kompis.search.viewmodel.SearchProductViewModel;
import com.selravik.kompis.search.viewmodel.SearchStoreViewModel;
import com.selravik.kompis.search.viewmodel.SearchViewModelBase;
import com.selravik.kompis.search.viewmodel.SuggestSearchViewModel;
import com.selravik.vision.R;
import com.peldavex.store.databinding.SearchCategoryBinding;
import com.peldavex.store.databinding.SearchDividerBinding;
import com.peldavex.store.databinding.SearchEmptyResultBinding;
import com.peldavex.store.databinding.SearchProductBinding;
import com.peldavex.store.databinding.SearchStoreBinding;
import com.peldavex.store.databinding.SearchTopSearchesBinding;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * This class is designed for the adapter of RecyclerView used in suggest view or search result page.
 * It displays suggested items with a list or internally called Main Adapter List. Those search
 * display items could be divider, category search result, product search result or store search result.
 */
public class SuggestSearchAdapter extends TopSearchAdapter {
    private final List<SearchViewModelBase> mDisplayItems = new ArrayList<>();

    public SuggestSearchAdapter(final SuggestSearchViewModel.SearchNavigation searchNavigation) {
        super(searchNavigation);
    }

    @Override
    protected Object getObjForPosition(final int position) {
        return mDisplayItems.get(position);
    }

    @Override
    protected int getLayoutIdForPosition(final int position) {
        // The view type returned here is the item's getType value, which onCreateViewHolder
        // switches on.
        return mDisplayItems.get(position).getType();
    }

    @Override
    public SearchViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SearchViewHolder holder;
        // Types 0 to 4 and 6 each inflate their own binding; any other type is logged and null is
        // returned, so every type a view model reports must appear here.
        switch (viewType) {
            case 0:
                SearchDividerBinding divider = SearchDividerBinding.inflate(inflater, parent, false);
                holder = new SearchViewHolder(divider);
                break;
            case 1:
                SearchCategoryBinding category = SearchCategoryBinding.inflate(inflater, parent, false);
                holder = new SearchViewHolder(category);
                break;
            case 2:
                SearchProductBinding product = SearchProductBinding.inflate(inflater, parent, false);
                holder = new SearchViewHolder(product);
                break;
            case 3:
                SearchStoreBinding store = SearchStoreBinding.inflate(inflater, parent, false);
                holder = new SearchViewHolder(store);
                break;
            case 4:
                SearchTopSearchesBinding binding = SearchTopSearchesBinding.inflate(inflater, parent,
                        false);
                holder = new SearchViewHolder(binding);
                break;
            case 6:
                SearchEmptyResultBinding emptyResultBinding = SearchEmptyResultBinding.inflate(inflater, parent, false);
                holder = new SearchViewHolder(emptyResultBinding);
                break;
            default:
                Timber.e("Display type(%d) not supported.", viewType);
                holder = null;
                break;
        }

        return holder;
    }

    /**
     * Expects a non-null list, since isEmpty is called on it directly; each call replaces every
     * row and redraws the whole list.
     */
    public void updateData(final List<DisplayItems> displayItems) {
        mDisplayItems.clear();
        // With no suggestions, the list shows only top searches under a divider, or nothing if
        // there are none, and returns early so the loop below never runs.
        if (displayItems.isEmpty()) {
            //Clear search results and set top searches.
            if (!mTopSearches.isEmpty()) {
                // The divider is built from a string resource, not from a DisplayItems entry.
                mDisplayItems.add(new SearchDividerViewModel(new Divider(R.string.search_divider_top_searches)));
                mDisplayItems.addAll(mTopSearches);
            }
            notifyDataSetChanged();
            return;
        }
        for (DisplayItems item : displayItems) {
            SearchViewModelBase searchViewModel = null;
            // The view model is chosen by the item type, and every type except the divider gets
            // the navigation callback. Example: types 0, 2, 9, 3 yield three rows; the 9 is logged
            // and skipped.
            switch (item.getType()) {
                case 0:
                    searchViewModel = new SearchDividerViewModel(item);
                    break;
                case 1:
                    searchViewModel = new SearchCategoryViewModel(item, mSearchNavigation);
                    break;
                case 2:
                    searchViewModel = new SearchProductViewModel(item, mSearchNavigation);
                    break;
                case 3:
                    searchViewModel = new SearchStoreViewModel(item, mSearchNavigation);
                    break;
                default:
                    Timber.e("Search display type not supported.");
                    break;
            }
            if (searchViewModel == null) {
                // Unknown types are logged a second time with an exception so that a stack trace
                // is recorded, then skipped without stopping the loop.
                Timber.e(new IllegalStateException("Search item view model ," + item.getType() + ", not supported"));
                continue;
            }
            mDisplayItems.add(searchViewModel);
        }
        // Top searches are not appended when there are suggestions; only a later updateTopSearches
        // call adds them at the end.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDisplayItems.size();
    }

    @Override
    List<SearchViewModelBase> getMainAdapterList() {
        return mDisplayItems;
    }
}
