/*
 * Shows the search suggestion screen: it inflates the binding, builds a SuggestSearchViewModel
 * from the shared SearchRepository and the suggestions flag, and sets up the toolbar. The keyboard
 * search key and the view model's product, category, store and phrase actions are forwarded to the
 * host as SearchNavigation calls, each with an analytics event. onAttach must run before these
 * callbacks fire, because it stores the host navigation and the context used to show and hide the
 * keyboard on resume and pause. onDestroy lets the view model clean up and drops the binding.
 */
package com.selravik.kompis.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModelProviders;

import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.SearchAnalytics;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.base.ui.IkeaToolBar;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.search.viewmodel.SuggestSearchViewModel;
import com.peldavex.store.databinding.FragmentSuggestSearchBinding;

/**
 * This fragment displays suggested products, stores and categories when user search for a phrase.
 * User could select one item from results or hit enter to perform a seach.
 */
public class SuggestSearchFragment extends BaseFragment {

    private FragmentSuggestSearchBinding mDataBinding;
    private Context context;
    private SearchNavigation mSearchNavigation;

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {

        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_suggest_search,
                container, false);

        // ViewModelProviders scopes the model to this fragment, so the same instance is returned
        // after a configuration change and the factory's arguments apply only when it is first
        // created.
        SuggestSearchViewModel model = ViewModelProviders.of(this,
                new SuggestSearchViewModel.Factory(SearchRepository.getInstance(),
                        AppConfigManager.getInstance().isSearchSuggestionsEnabled()))
                .get(SuggestSearchViewModel.class);

        mDataBinding.setSearch(model);

        //Set up action bar
        IkeaToolBar toolbar = mDataBinding.toolbar;
        // Assumes the host is an AppCompatActivity; any other host throws ClassCastException here.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        final ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        //Listen to the action key
        mDataBinding.searchProductsTextView.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true for the search key consumes it even when there is no phrase, so an
            // empty box does nothing; other actions return false and get default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                SuggestSearchViewModel search = mDataBinding.getSearch();
                if (search == null) {
                    return true;
                }
                final ObservableField<String> searchPhrase = search.getSearchPhrase();
                if (searchPhrase == null) {
                    return true;
                }
                String name = searchPhrase.get();
                if (StringUtil.isEmpty(name)) {
                    return true;
                }
                mSearchNavigation.search(name);
                // The hard_search label marks searches started from the keyboard, as against
                // historical_searches on the phrase action observed below.
                SearchAnalytics.trackViewSearchResults(name, "hard_search");
                return true;
            }
            return false;
        });

        // These observers use the fragment's view lifecycle as owner. Null values are ignored, and
        // each navigation is followed by one analytics event.
        model.getProductAction().observe(getViewLifecycleOwner(), product -> {
            if (product != null) {
                mSearchNavigation.navigateToProduct(product.getProductId(), product.getProductType());
                SearchAnalytics.trackContent(product.getProductType(), product.getProductId());
            }
        });

        model.getCategoryAction().observe(getViewLifecycleOwner(), category -> {
            if (category != null) {
                // The category key, not its display name, is passed as the title argument; the
                // display name goes only to analytics.
                mSearchNavigation.navigateToCategory(category.getKey(), category.isSeasonal());
                SearchAnalytics.trackContent(category.getDisplayName(), category.getKey());
            }
        });

        model.getStoreAction().observe(getViewLifecycleOwner(), store -> {
            if (store != null) {
                mSearchNavigation.navigateToStore(store.getStoreId());
                SearchAnalytics.trackContent(store.getTitle(), store.getStoreId());
            }
        });

        model.getSearchPhraseAction().observe(getViewLifecycleOwner(), searchPhrase -> {
            // Unlike the other actions, empty phrases are skipped as well as null ones.
            if (StringUtil.isEmpty(searchPhrase)) {
                return;
            }
            mSearchNavigation.search(searchPhrase);
            SearchAnalytics.trackViewSearchResults(searchPhrase, "historical_searches");
        });

        return mDataBinding.getRoot();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // Kept for the keyboard helpers in onResume and onPause.
        this.context = context;
        try {
            this.mSearchNavigation = (SearchNavigation) context;
        } catch (ClassCastException e) {
            // Rethrown with a message naming the host, so a host that does not implement
            // SearchNavigation fails at attach time rather than on the first tap.
            throw new ClassCastException(context.toString() + " must implement SearchNavigation");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //Request the focus first then pop the keyboard.
        mDataBinding.searchProductsTextView.requestFocus();
        UiUtil2.showKeyBoard(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        //Hide and dismiss keyboard.
        UiUtil2.hideKeyBoard(context, mDataBinding.searchProductsTextView);
    }

    @Override
    public void onDestroy() {
        // When the view get destroyed, we have to make sure we disconnect its references.
        SuggestSearchViewModel search = mDataBinding.getSearch();
        if (search != null) {
            search.cleanUp();
        }

        mDataBinding = null;
        super.onDestroy();
    }
}
