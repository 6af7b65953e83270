/*
 * Shows one level of a catalog category tree as a list and hands the user's choice to the parent
 * fragment. The rows come from the sub-categories of a node passed in the arguments, or else from
 * top-level elements fetched through CatalogService. Either way, entries with an empty id or an id
 * in the remote-config missing list are dropped first. A click stores the choice in
 * AppPreferenceManager, then asks the parent to open a deeper level or to show a leaf category.
 * When a search category id is given, the fetched tree is searched and the first match is opened
 * automatically.
 */
package com.selravik.kompis.browse;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.browse.model.CatalogElement;
import com.selravik.kompis.base.browse.model.CatalogElementList;
import com.selravik.kompis.base.browse.model.CatalogListNewBaseResponse;
import com.selravik.kompis.base.browse.service.CatalogService;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.base.util.AppPreferenceManager;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.vision.R;
import com.peldavex.store.databinding.FragmentBrowseCategoryListBinding;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class BrowseCategoryNewFragment extends BaseFragment implements CategorySubCategoryCallBack {
    private static final String CATALOG_ELEMENT_LIST = "CATALOG_ELEMENT_LIST";
    private static final String SEARCH_CATEGORY_ID = "SEARCH_CATEGORY_ID";
    private static final String CATEGORY_SUBCATEGORY_LEVEL = "CATEGORY_SUBCATEGORY_LEVEL";
    /**
     * Passed as the second CatalogElement constructor argument for every leaf selection, whatever
     * isSeasonalCategory holds.
     */
    private static final String SEASONAL_CATEGORY = "functional";
    private static final String SEASONAL_CATEGORY_TYPE = "SEASONAL_CATEGORY_TYPE";
    private static final String SEARCH_FAB_ENABLED = "SEARCH_FAB_ENABLED";
    /**
     * The adapter keeps this exact list object, so it is only ever cleared and refilled in place;
     * a refresh then needs only notifyDataSetChanged.
     */
    private final List<CatalogElementList> alCatalogElement = new ArrayList<>();
    /**
     * Category ids to hide, parsed from remote config in onCreateView before either filtering pass
     * runs.
     */
    private final List<String> alMissingCategories = new ArrayList<>();
    private Context context;
    private BrowseScreenListener mBrowseScreenListener;
    ToolBarTitleListener mToolBarTitleListener;
    private boolean isSeasonalCategory;
    private FragmentBrowseCategoryListBinding dataBinding;
    private CategoryAndSubCategoryNewAdapter adapterCategorySubCategory;
    private String strSearchCategoryId;
    private boolean isSearchFabEnabled;
    /**
     * Set when the first search match is opened; it blocks any further recursive search for the
     * life of the fragment.
     */
    private boolean isMatchFound;
    private CatalogElementList catalogElementList;
    private int categoryLevel;
    private final ServiceCallback<CatalogListNewBaseResponse> mServiceCallback = new ServiceCallback<CatalogListNewBaseResponse>() {
        @Override
        public void done(final CatalogListNewBaseResponse catalogListNewBaseResponse, final Exception e) {
            Timber.i("callback done: %s", catalogListNewBaseResponse);

            // Returns early when no view binding has been inflated yet, since every step below
            // writes to the views.
            if (dataBinding == null) return;
            dataBinding.includeContentLoading.contentLoading.hide();
            // A null response counts as a network failure and is reported to analytics; an empty
            // list counts as a server error.
            if (catalogListNewBaseResponse == null) {
                showErrorMessage(getString(R.string.network_error));
                UsageTracker.i().formError("getcatalogelements");
                return;
            } else if (catalogListNewBaseResponse.getCatalogList().isEmpty()) {
                showErrorMessage(getString(R.string.generic_server_error));
                return;
            }
            // Removes entries through the iterator so the response list can be changed while
            // looping; ids ["a", "", "b"] with missing ["b"] leave only ["a"].
            Iterator<CatalogElementList> iterator = catalogListNewBaseResponse.getCatalogList().iterator();
            while (iterator.hasNext()) {
                final CatalogElementList catalogElementList = iterator.next();

                if (TextUtils.isEmpty(catalogElementList.getId()) || alMissingCategories.contains(catalogElementList.getId())) {
                    iterator.remove();
                }
            }
            alCatalogElement.clear();
            alCatalogElement.addAll(catalogListNewBaseResponse.getCatalogList());
            // An empty list here means filtering removed every entry.
            if (alCatalogElement.isEmpty()) {
                showErrorMessage(getString(R.string.product_not_found));
            } else {
                // The match is opened before the list refreshes, so a search entry goes straight
                // to the matching category.
                if (!TextUtils.isEmpty(strSearchCategoryId)) {
                    displayCategory(alCatalogElement, strSearchCategoryId);
                }
                refreshUI();
            }
        }
    };

    /**
     * Creates a fragment for a deeper level; the node's sub-categories become the rows, so no
     * fetch is made.
     */
    public static BrowseCategoryNewFragment newInstance(final CatalogElementList catalogElementList, final boolean isSeasonalCat, int categoryLevel) {
        final BrowseCategoryNewFragment fragment = new BrowseCategoryNewFragment();
        Bundle args = new Bundle();
        args.putSerializable(CATALOG_ELEMENT_LIST, catalogElementList);
        args.putBoolean(SEASONAL_CATEGORY_TYPE, isSeasonalCat);
        args.putInt(CATEGORY_SUBCATEGORY_LEVEL, categoryLevel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates a fragment with no node argument, so onViewCreated fetches the top-level elements;
     * the search id then drives the automatic open.
     */
    public static BrowseCategoryNewFragment newInstance(final String strSearchCategoryId, final boolean isSearchFabEnabled, final boolean isSeasonalCat, final int categoryLevel) {
        final BrowseCategoryNewFragment fragment = new BrowseCategoryNewFragment();
        Bundle args = new Bundle();
        args.putString(SEARCH_CATEGORY_ID, strSearchCategoryId);
        args.putBoolean(SEASONAL_CATEGORY_TYPE, isSeasonalCat);
        args.putBoolean(SEARCH_FAB_ENABLED, isSearchFabEnabled);
        args.putBoolean(SEARCH_FAB_ENABLED, isSearchFabEnabled);
        args.putInt(CATEGORY_SUBCATEGORY_LEVEL, categoryLevel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        this.context = context;
        // The parent fragment must implement both BrowseScreenListener and ToolBarTitleListener; a
        // failed cast is rethrown with the parent's name in the message.
        try {
            mBrowseScreenListener = (BrowseScreenListener) getParentFragment();
            mToolBarTitleListener = (ToolBarTitleListener) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException(getParentFragment().toString() + " must implement BrowseScreenListener");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, com.selravik.inter.ma.com.R.layout.fragment_browse_category_list, container, false);
        // The value is read as a JSON array of strings, such as ["12","34"]; on a syntax error the
        // list stays empty and nothing is hidden.
        final String missingCategories = AppRemoteConfig.getInstance().getMissingCategories();

        if (!TextUtils.isEmpty(missingCategories)) {
            final Type type = new TypeToken<List<String>>() {
            }.getType();
            Gson gson = new Gson();
            // Cleared before parsing, so each new view reflects only the current config.
            alMissingCategories.clear();
            try {
                alMissingCategories.addAll((Collection<String>) gson.fromJson(missingCategories, type));
            } catch (JsonSyntaxException e) {
                Timber.e("Json Syntax Exception");
            }
        }
        if (null != getArguments()) {
            Bundle presentCategoryArgs = getArguments();
            isSeasonalCategory = presentCategoryArgs.getBoolean(SEASONAL_CATEGORY_TYPE, false);
            // Defaults when a key is absent: search shortcut on, no search id, level 1.
            isSearchFabEnabled = presentCategoryArgs.getBoolean(SEARCH_FAB_ENABLED, true);
            strSearchCategoryId = presentCategoryArgs.getString(SEARCH_CATEGORY_ID, "");
            categoryLevel = presentCategoryArgs.getInt(CATEGORY_SUBCATEGORY_LEVEL, 1);
            if (presentCategoryArgs.containsKey(CATALOG_ELEMENT_LIST)) {
                catalogElementList = (CatalogElementList) presentCategoryArgs.getSerializable(CATALOG_ELEMENT_LIST);
                if (catalogElementList != null) {
                    // Filters the sub-category list of the node read from the arguments in place,
                    // so the later getSubCategories call returns the filtered list.
                    final List<CatalogElementList> allElements = catalogElementList.getSubCategories();
                    if (allElements != null && !allElements.isEmpty()) {
                        Iterator<CatalogElementList> iterator = allElements.iterator();
                        while (iterator.hasNext()) {
                            final CatalogElementList catalogElementList = iterator.next();

                            if (TextUtils.isEmpty(catalogElementList.getId()) || alMissingCategories.contains(catalogElementList.getId())) {
                                iterator.remove();
                            }
                        }
                        alCatalogElement.clear();
                        alCatalogElement.addAll(catalogElementList.getSubCategories());
                    }
                }

            }
        }

        // Assumes the host context is an AppCompatActivity. The node's name, or the generic browse
        // title at top level, goes to both the action bar and the toolbar listener.
        ActionBar actionBar = ((AppCompatActivity) context).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(catalogElementList != null ? catalogElementList.getName() : getString(R.string.browse_products));
            mToolBarTitleListener.onBrowseSelected(catalogElementList != null ? catalogElementList.getName() : getString(R.string.browse_products));
        }
        return dataBinding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter reports clicks back to this fragment through onCategorySubCategoryClick.
        adapterCategorySubCategory = new CategoryAndSubCategoryNewAdapter(alCatalogElement, this);
        dataBinding.rvCategory.setItemAnimator(new DefaultItemAnimator());
        dataBinding.rvCategory.setAdapter(adapterCategorySubCategory);

        // A non-empty list means the rows came from the arguments. Otherwise the top-level
        // elements are fetched, which also happens at a deeper level whose children were all
        // filtered out.
        if (!alCatalogElement.isEmpty()) {
            refreshUI();
        } else {
            refreshAdapter();
        }

        // a click anywhere on the search box opens the search screen
        dataBinding.etSearch.setOnClickListener(view1 -> {
            UsageTracker.i().searchFrom("fab_search");
            mBrowseScreenListener.onFabSelected();
        });

    }


    /**
     * Depth-first search comparing ids without regard to case. For tree A{B{C}} and id "c", it
     * checks A, recurses into [B], then into [C], and opens C. The click uses this fragment's
     * categoryLevel, not the depth where the match sits.
     */
    private void displayCategory(final List<CatalogElementList> alCatalogElements, final String categoryId) {
        if (!isMatchFound && !alCatalogElements.isEmpty() && !TextUtils.isEmpty(categoryId)) {

            for (CatalogElementList catalogElementList : alCatalogElements) {
                if (categoryId.equalsIgnoreCase(catalogElementList.getId())) {
                    isMatchFound = true;
                    onCategorySubCategoryClick(catalogElementList);
                    break;
                }

                final List<CatalogElementList> alChildElements = getChildElements(catalogElementList);
                if (alChildElements != null && !alChildElements.isEmpty()) {
                    displayCategory(alChildElements, categoryId);
                }
            }
        }
    }

    /**
     * Returns an empty list for a null node, or else whatever getSubCategories returns, so callers
     * still check for null.
     */
    private List<CatalogElementList> getChildElements(final CatalogElementList catalogElementList) {
        List<CatalogElementList> alChildElements = Collections.emptyList();

        if (catalogElementList == null) {
            return alChildElements;
        }
        alChildElements = catalogElementList.getSubCategories();
        return alChildElements;
    }

    /**
     * displays error message
     *
     * @param strError the message to show
     */
    private void showErrorMessage(final String strError) {
        // Hides the spinner and the search content area while showing the message in their place.
        dataBinding.includeContentLoading.contentLoading.hide();
        dataBinding.tvErrorMessage.setText(strError);
        dataBinding.tvErrorMessage.setVisibility(View.VISIBLE);
        dataBinding.searchContentFade.setVisibility(View.GONE);
    }

    /**
     * hide error message
     */
    private void hideErrorMessage() {
        if (dataBinding.tvErrorMessage.getVisibility() == View.VISIBLE) {
            dataBinding.tvErrorMessage.setVisibility(View.GONE);
        }
    }

    /**
     * The spinner stays visible until mServiceCallback hides it.
     */
    private void refreshAdapter() {
        dataBinding.includeContentLoading.contentLoading.show();
        CatalogService.getInstance().getTopElementsAsyncNew(mServiceCallback);
    }

    private void refreshUI() {
        adapterCategorySubCategory.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with markInvalid in onPause, bracketing the period in which this fragment is
        // resumed.
        mServiceCallback.markValid();

        // On return by back navigation, the tracker drops the last category entry and records a
        // top-level category view.
        if (UsageTracker.i().isBackPressed()) {
            // if back pressed pop out previous Category for tracking
            UsageTracker.i().popCategoryNavigationInfo(null);
            UsageTracker.i().viewTopLevelCategory(true, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mServiceCallback.markInvalid();
        // Any error text is hidden when the fragment pauses.
        hideErrorMessage();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the references to the host and the parent listener once the fragment leaves it.
        context = null;
        mBrowseScreenListener = null;
    }

    @Override
    public void onCategorySubCategoryClick(CatalogElementList catalogElementList) {
        // The chosen category is one level below this fragment's. A fragment at level 1 stores the
        // choice in the level-1 preferences; one at level 2 stores it in the level-2 preferences.
        final int nextLevel = categoryLevel + 1;
        if (nextLevel <= 2) {

            AppPreferenceManager.getInstance().setCategoryLevel1(catalogElementList.getId());
            AppPreferenceManager.getInstance().setCategoryName1(catalogElementList.getName());
        } else {

            AppPreferenceManager.getInstance().setCategoryLevel2(catalogElementList.getId());
            AppPreferenceManager.getInstance().setCategoryName2(catalogElementList.getName());
        }

        // A deeper fragment opens only when the node has children and nextLevel is below 3. So a
        // level-1 click on a node with children opens level 2, while every level-2 click takes the
        // leaf path even when the node has children.
        if (catalogElementList.getSubCategories() != null && catalogElementList.getSubCategories().size() > 0 && nextLevel < 3) {
            mBrowseScreenListener.onBrowseSelectedNew(catalogElementList, false,nextLevel);
        } else {
            // Sets the coming-from flag, then passes the leaf as a CatalogElement built from the
            // node's id, name and url, together with this fragment's seasonal and search flags.
            AppPreferenceManager.getInstance().setComingFrom(true);
            final CatalogElement catalogElement = new CatalogElement(catalogElementList.getId(),
                    SEASONAL_CATEGORY, catalogElementList.getName(), catalogElementList.getUrl());
            mBrowseScreenListener.onSubCategorySelected(catalogElement, isSeasonalCategory, isSearchFabEnabled);
        }
    }
}
