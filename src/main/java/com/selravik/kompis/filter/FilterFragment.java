/*
 * Runs a filter panel for a product list. It reads the available and applied filters from the
 * shared TempFilterCache and offers pickers for colour, category, price and sort, a range bar for
 * price, and toggle rows for single-value facets. A pick stores an index in an mSelected* field.
 * setFilters or setFiltersNwp, chosen by AppConfigManager.isNwpSupported, turn those indexes into
 * codes on mAppliedFilters, and applyFilterRequest sends the request through
 * requestFilteredProducts. The response reaches mProductListNewServiceCallback, which caches the
 * products, refreshes the facets and rebuilds every row through updateFilterValues. A snapshot of
 * the applied filters and the mPrev* fields let cancelFilters roll back, and the host hears about
 * counts and closing through FilterCallback.
 */
package com.selravik.kompis.filter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.browse.model.Filter;
import com.selravik.kompis.base.browse.model.ProductListing;
import com.selravik.kompis.base.browse.model.ProductModel;
import com.selravik.kompis.base.browse.model.Value;
import com.selravik.kompis.base.browse.service.CatalogService;
import com.selravik.kompis.base.filter.model.AppliedFilters;
import com.selravik.kompis.base.filter.model.AvailableFilters;
import com.selravik.kompis.base.filter.model.CategoryFilter;
import com.selravik.kompis.base.filter.model.CategoryFilterList;
import com.selravik.kompis.base.filter.model.ColorFilter;
import com.selravik.kompis.base.filter.model.ColorFilterList;
import com.selravik.kompis.base.filter.model.PriceFilter;
import com.selravik.kompis.base.filter.model.PriceRangeList;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.BasePriceUtil;
import com.selravik.kompis.base.util.ConnectionUIUtil;
import com.selravik.kompis.base.util.ConnectivityUtil;
import com.selravik.kompis.base.util.CustomPicker;
import com.selravik.kompis.base.util.CustomPicker.PickerModeEnum;
import com.selravik.kompis.base.util.CustomPicker.SelectionListener;
import com.selravik.kompis.base.util.CustomPopUp;
import com.selravik.kompis.base.util.LocaleUtil;
import com.selravik.kompis.base.util.LocationUtil;
import com.selravik.kompis.base.util.PriceUtil;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.util.RangeSeekBar;
import com.selravik.kompis.util.TempFilterCache;
import com.selravik.vision.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Picker indexes for colour, category and price count a leading All entry. Index 0 therefore means
 * no filter, and index n maps to item n-1 of the matching filter list. The sort index has no such
 * entry and maps straight onto mSortRelevanceList.
 */
public class FilterFragment extends BaseFragment {

    /**
     * Argument keys written by the newInstance factories and read back in onAttach. Keys not put
     * by a factory are read with an empty-string or false default.
     */
    private static final String CATEGORY_ID = "CATEGORY_ID";
    private static final String CATALOG_ID = "CATALOG_ID";
    private static final String CATEGORY_NAME = "CATEGORY_NAME";
    private static final String PARENT_CATEGORY_ID = "PARENT_CATEGORY_ID";
    private static final String SEARCH_TEXT = "SEARCH_TEXT";
    private static final String FROM_SEARCH = "FROM_SEARCH";
    private static final String SPECIAL_DEEPLINK_SEARCH_ENABLED = "SPECIAL_DEEPLINK_SEARCH_ENABLED";
    private static final String SPECIAL_DEEPLINK_SEARCH_STRING = "SPECIAL_DEEPLINK_SEARCH_STRING";
    private static final String SPECIAL_DEEPLINK_GROUP_STRING = "SPECIAL_DEEPLINK_GROUP_STRING";
    /**
     * From here on the keys belong to the saved-instance bundle. onSaveInstanceState writes them
     * and onCreate reads them to restore selections, price bounds, picker visibility and the
     * progress state after the fragment is recreated.
     */
    private static final String SHOW_CATEGORY_PICKER = "SHOW_CATEGORY_PICKER";
    private static final String SHOW_SORT_PICKER = "SHOW_SORT_PICKER";
    private static final String SHOW_COLOR_PICKER = "SHOW_COLOR_PICKER";
    private static final String SHOW_PRICE_PICKER = "SHOW_PRICE_PICKER";
    private static final String COLOUR_FILTER_INDEX = "COLOUR_FILTER_INDEX";
    private static final String CATEGORY_FILTER_INDEX = "CATEGORY_FILTER_INDEX";
    private static final String PRICE_FILTER_INDEX = "PRICE_FILTER_INDEX";
    private static final String SORT_FILTER_INDEX = "SORT_FILTER_INDEX";
    private static final String MIN_PRICE_VALUE = "MIN_PRICE_VALUE";
    private static final String MAX_PRICE_VALUE = "MAX_PRICE_VALUE";
    private static final String CURRENT_MIN_PRICE_VALUE = "CURRENT_MIN_PRICE_VALUE";
    private static final String CURRENT_MAX_PRICE_VALUE = "CURRENT_MAX_PRICE_VALUE";
    private static final String COLOR_SELECTED_VALUE = "COLOR_SELECTED_VALUE";
    private static final String CATEGORY_SELECTED_VALUE = "CATEGORY_SELECTED_VALUE";
    private static final String PRICE_SELECTED_VALUE = "PRICE_SELECTED_VALUE";
    private static final String SORT_SELECTED_VALUE = "SORT_SELECTED_VALUE";
    private static final String PRODUCTS_ENABLED = "PRODUCTS_ENABLED";
    private static final String IS_AVAILABLE_ONLINE = "IS_AVAILABLE_ONLINE";
    private static final String PLP_TYPE = "PLP_TYPE";
    private static final String IS_IN_PROGRESS = "IS_IN_PROGRESS";
    /**
     * Sentinel written to mMinPrice, mMaxPrice and mCurrentMinPrice when the price section arrives
     * as labelled ranges. Code that compares mMinPrice with it chooses the range picker instead of
     * the range seek bar: for example, a list of four ranges sets mMinPrice to this value, so
     * tapping the price row opens the picker.
     */
    private static final int PRICE_BAR_MIN_RANGE = -1 * 250;
    /**
     * SeekBars used as on/off switches count as on when progress is above this half-way mark. Code
     * writes PRICE_BAR_FULL_PROGRESS (100) for on and 0 for off, so a half-dragged switch at 60
     * reads as on and one at 40 reads as off.
     */
    private static final int PRICE_BAR_HALF_PROGRESS = 50;
    private static final int PRICE_BAR_FULL_PROGRESS = 100;
    // Default parameters
    public boolean cancelRequest = false;
    /**
     * Last page returned by the product request that the callback has not discarded. showProducts
     * passes it to applyFilterData when the user confirms. It is null until such a response
     * arrives.
     */
    public ProductModel tempProductNewListing;
    /**
     * Result of the ProductListing callback. cancelFilterLink and resetFilterValues clear it.
     */
    public ProductListing tempProductListing;
    private TextView mCategoryValue;
    private TextView mPriceValue;
    private TextView mColorValue;
    private TextView mSortValue;
    private TextView mReset;
    private Button mShow;
    private View mCategoryFilter;
    private View mColorFilter;
    private View mPriceFilter;
    private View mSortFilter;
    private View mProgressView;
    private String mCategoryId;
    private String mCategoryName;
    private String mCatalogId;
    private String mParentatalogId;
    private String mSearchText;
    private boolean mFromSearch = false;
    private boolean mIsSpecialDeepLinkSearchEnabled = false;
    private String mSpecialDeepLinkSearchString;
    private String mSpecialDeepLinkDataSourceString;
    /**
     * Set when the user picks a category. setFilters and setFiltersNwp then drop price and colour
     * from the request, and initFilterVaues clears the flag after each rebuild.
     */
    private boolean mCategoryFilterApplied = false;
    /**
     * Set once the user touches the price picker or range bar. While it is false, setFilters
     * widens the current bounds to the full range, and updateFilterIndexs ignores an applied
     * price.
     */
    private boolean mPriceFilterApplied = false;
    private AvailableFilters mAvailableFilters;
    private AppliedFilters mAppliedFilters;
    /**
     * Copy of mAppliedFilters taken before each change. cancelFilters restores it, so a failed or
     * cancelled request returns to the state that was last sent.
     */
    private AppliedFilters mTempAppliedFilters;
    /**
     * Current and previous colour index. cancelFilters copies the previous value back, and only
     * savePreviousSelectedIndexes updates it.
     */
    private int mSelectedColorIndex;
    private int mPrevSelectedColorIndex;
    private String[] mColorNameList;
    private List<ColorFilter> mColorFiltersList;
    private CustomPicker mColorPicker;
    private String[] mCategoryNameList;
    private List<CategoryFilter> mCategoryFilters;
    private CustomPicker mCategoryPicker;
    private int mSelectedCategoryIndex;
    private int mPrevSelectedCategoryIndex;
    private String[] mPriceNameList;
    private CustomPicker mPricePicker;
    private int mSelectedPriceIndex;
    private int mPrevSelectedPriceIndex;
    private List<Value> mSortRelevanceList;
    private String[] mSortNameList;
    private CustomPicker mSortPicker;
    private ArrayList<Value> mSortList;
    private int mSelectedSortIndex;
    private int mPrevSelectedSortIndex;
    private int mMinPrice;
    private int mMaxPrice;
    /**
     * Bounds the user has chosen on the range bar, kept inside mMinPrice..mMaxPrice by
     * setPriceFilterVisibilty. When both are 0 the bounds count as unset and start at the full
     * range.
     */
    private int mCurrentMinPrice;
    private int mCurrentMaxPrice;
    private int mPrevCurrentMinPrice;
    private int mPrevCurrentMaxPrice;
    /**
     * False once a response brought no products. It keeps the Show button disabled across view
     * rebuilds and is saved with the instance state.
     */
    private boolean mIsEnabled = true;
    private List<PriceRangeList> mPriceRangeList;
    /**
     * Process-wide cache shared with the list screen. It holds the available, applied and previous
     * filters, the sort lists, the facets, the cached items and the NWP selection indexes.
     */
    private TempFilterCache mTempFilterCache;
    /**
     * A SeekBar used as an on/off switch and read through the half-way threshold.
     */
    private SeekBar mAvalaibleOnlineSwitch;
    private LinearLayout mPriceBarView;
    private RangeSeekBar mSeekBar;
    private boolean mIsAvailableOnlineEnabled = false;
    private boolean mPreviousAvailableOnlineState = false;
    /**
     * Restored from the saved state when a request was showing progress at save time. onResume
     * then sends the request again.
     */
    private boolean mWasInProgress = false;
    private FilterCallback mFilterCallback;
    private boolean mIsRTLEnabled = false;
    /**
     * Paging token from the last product response, or set by the host through setMoreToken. The
     * search and deep-link requests pass it on.
     */
    private String mToken;
    private LinearLayout allFilterView;
    /**
     * Facets from the cache or from the latest response. showSingleFilters turns those of type
     * SINGLE into toggle rows.
     */
    private ArrayList<Filter> filters;
    /**
     * Rows added by showSingleFilters. Each call removes them from the container before inflating
     * new ones, so refreshes do not stack duplicate rows.
     */
    private ArrayList<View> viewFilters = new ArrayList<>();
    /**
     * Facet key to Filter for every toggle row built so far. Entries are replaced by key and never
     * removed. requestFilteredProducts reads the selection flags from here.
     */
    private HashMap<String, Filter> switchKeysValues = new HashMap<>();

    /**
     * Search variant. FROM_SEARCH makes requestFilteredProducts use searchItemAsyncNew, takes the
     * category list from the previous filter and keeps the sort list from being replaced by
     * results.
     */
    public static FilterFragment newInstance(final boolean bFromSearch, final String searchText) {
        FilterFragment fragment = new FilterFragment();
        final Bundle args = new Bundle();
        args.putString(SEARCH_TEXT, searchText);
        args.putBoolean(FROM_SEARCH, bFromSearch);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Deep-link search variant. The enabled flag routes requests to specialDeepLinkSearch. The
     * group string is not put by this factory, so onAttach reads it as an empty string.
     */
    public static FilterFragment newInstance(String specialDeepLinkSearchText) {
        FilterFragment fragment = new FilterFragment();
        final Bundle args = new Bundle();
        args.putBoolean(SPECIAL_DEEPLINK_SEARCH_ENABLED, true);
        args.putString(SPECIAL_DEEPLINK_SEARCH_STRING, specialDeepLinkSearchText);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Category browsing variant. With neither search flag set, requests go to
     * getCatalogElementsAsyncNew, and sort lists come from each result.
     */
    public static FilterFragment newInstance(final String categoryId, final String catalogId) {
        FilterFragment fragment = new FilterFragment();
        final Bundle args = new Bundle();
        args.putString(CATEGORY_ID, categoryId);
        args.putString(CATALOG_ID, catalogId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Browsing variant that also carries a parent category id, which requestFilteredProducts
     * forwards to getCatalogElementsAsyncNew.
     */
    public static FilterFragment newInstance(final String functionName, final String parentCategoryId,
            final String categoryId) {
        FilterFragment filterFragment = new FilterFragment();
        Bundle args = new Bundle();
        args.putString(CATALOG_ID, categoryId);
        args.putString(CATEGORY_ID, categoryId);
        args.putString(PARENT_CATEGORY_ID, parentCategoryId);
        filterFragment.setArguments(args);
        return filterFragment;
    }

    /**
     * Confirms the panel. The last filtered page goes to the cache and the host, the rows are
     * rebuilt from the applied filters, and the host is asked to close. Before any response
     * arrives, tempProductNewListing is null and applyFilterData returns at once, so the host only
     * gets the close call.
     */
    public void showProducts() {

        this.applyFilterData(tempProductNewListing);
        this.updateFilterValues(true, true);

        if (mFilterCallback != null) {
            mFilterCallback.cancelFilterFragment();
        }
    }

    /**
     * Raises cancelRequest so a response still on its way is discarded by the callback, which also
     * clears the flag and rolls back again. The state is then rolled back here, the spinner hidden
     * and the rows redrawn from the restored indexes without rebuilding the label lists, before
     * the host closes the panel.
     */
    public void cancelFilterLink() {

        this.cancelRequest = true;
        tempProductListing = null;
        cancelFilters();
        showProgress(false);
        updateFilterValues(true, false);
        if (mFilterCallback != null) {
            mFilterCallback.cancelFilterFragment();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {

        ((AppCompatActivity) getActivity()).getSupportActionBar();
        View rootView = inflater.inflate(com.selravik.inter.ma.com.R.layout.fragment_filter, container, false);
        // Read once per view creation. It decides whether the range bar's thumbs are swapped when
        // bounds are written to or read from it.
        mIsRTLEnabled = LocaleUtil.isLanguageRTLSupported();
        RelativeLayout filterContainer = (RelativeLayout) rootView.findViewById(com.selravik.inter.ma.com.R.id.mainlayfilter);
        mCategoryFilter = rootView.findViewById(com.selravik.inter.ma.com.R.id.category_filter);
        mColorFilter = rootView.findViewById(com.selravik.inter.ma.com.R.id.color_filter);
        mPriceFilter = rootView.findViewById(com.selravik.inter.ma.com.R.id.price_filter);
        View mAvalaibleOnlineFilter = rootView.findViewById(com.selravik.inter.ma.com.R.id.avalaible_filter);
        allFilterView = rootView.findViewById(com.selravik.inter.ma.com.R.id.all_filter);
        mSortFilter = rootView.findViewById(com.selravik.inter.ma.com.R.id.sort_filter);

        mProgressView = rootView.findViewById(com.selravik.inter.ma.com.R.id.search_progress);
        // Even a null listener makes an Android view clickable. While the progress overlay is
        // visible it therefore takes the taps that would otherwise reach the filter rows
        // underneath.
        mProgressView.setOnClickListener(null);

        TextView mCategoryLabel = (TextView) mCategoryFilter.findViewById(com.selravik.inter.ma.com.R.id.filter_label);
        TextView mColorLabel = (TextView) mColorFilter.findViewById(com.selravik.inter.ma.com.R.id.filter_label);
        TextView mPriceLabel = (TextView) mPriceFilter.findViewById(com.selravik.inter.ma.com.R.id.price_label);
        TextView mAvalaibleOnlineLabel =
                (TextView) mAvalaibleOnlineFilter.findViewById(com.selravik.inter.ma.com.R.id.switch_label);
        TextView mSortLabel = (TextView) mSortFilter.findViewById(com.selravik.inter.ma.com.R.id.filter_label);
        mShow = (Button) rootView.findViewById(com.selravik.inter.ma.com.R.id.apply_filter_btn);
        // All clickable views share mOnClickListener, which dispatches on the view id.
        mShow.setOnClickListener(mOnClickListener);

        // value views
        mCategoryValue = (TextView) mCategoryFilter.findViewById(com.selravik.inter.ma.com.R.id.filter_value);
        mColorValue = (TextView) mColorFilter.findViewById(com.selravik.inter.ma.com.R.id.filter_value);
        mPriceValue = (TextView) mPriceFilter.findViewById(R.id.price_value);
        mSortValue = (TextView) mSortFilter.findViewById(com.selravik.inter.ma.com.R.id.filter_value);
        mReset = (TextView) rootView.findViewById(com.selravik.inter.ma.com.R.id.reset_link);
        TextView cancelLink = (TextView) rootView.findViewById(com.selravik.inter.ma.com.R.id.cancel_link);

        // set on click listeners
        mReset.setOnClickListener(mOnClickListener);
        cancelLink.setOnClickListener(mOnClickListener);
        mCategoryFilter.setOnClickListener(mOnClickListener);
        mColorFilter.setOnClickListener(mOnClickListener);
        mSortFilter.setOnClickListener(mOnClickListener);
        mPriceFilter.setOnClickListener(mOnClickListener);
        // The container goes to the shared listener, whose mainlayfilter case does nothing. Taps
        // on empty space are absorbed without effect.
        filterContainer.setOnClickListener(mOnClickListener);

        mAvalaibleOnlineSwitch = (SeekBar) mAvalaibleOnlineFilter.findViewById(com.selravik.inter.ma.com.R.id.filter_switch);
        mPriceBarView = (LinearLayout) mPriceFilter.findViewById(com.selravik.inter.ma.com.R.id.pricebar_layout);

        mCategoryLabel.setText(getResources().getText(R.string.filter_Category_title));
        mColorLabel.setText(getResources().getText(R.string.filter_Colour_title));
        mPriceLabel.setText(getResources().getText(R.string.filter_price_title));
        mAvalaibleOnlineLabel.setText(getResources().getText(R.string.filter_buy_online_title));
        mSortLabel.setText(getResources().getText(R.string.filter_sort_by_title));

        // mIsEnabled may come from the saved state read in onCreate, which runs before this
        // method, so a recreated panel keeps the disabled state and the no-product text.
        if (mIsEnabled) {
            mShow.setEnabled(true);
        } else {
            mShow.setEnabled(false);
            mShow.setText(getActivity().getResources().getString(R.string.no_product_found));
        }

        // the "available online" filter is hidden in every case
        if (!mFromSearch && !AppConfigManager.getInstance().isNwpSupported()) {
            mAvalaibleOnlineFilter.setVisibility(View.GONE);
        } else {
            mAvalaibleOnlineFilter.setVisibility(View.GONE);
        }

        // On release this switch flips the available-online value through
        // updateAvaOnlineSwitchState and resends.
        mAvalaibleOnlineSwitch.setOnSeekBarChangeListener(mSwitchChangeListener);

        // These use the label arrays and price bounds that initFilterVaues built in onCreate,
        // which Android runs before onCreateView, so the rows show the restored selection.
        setColorFilterVisibilty();
        setCategoryFilterVisisbilty();
        setPriceFilterVisibilty();
        setSortFilterVisibility();
        setAvaOnlineFilterVisibility();
        // The facet list is read from the cache again each time the view is built, so the toggle
        // rows match the latest cached response.
        filters = (ArrayList<Filter>) mTempFilterCache.getFilters();

        showSingleFilters();

        return rootView;
    }

    /**
     * Builds one toggle row per facet whose facet type equals SINGLE, ignoring case. Each SeekBar
     * is tagged with the facet key so mSwitchButtonChangeListener can find its Filter in
     * switchKeysValues. Its position comes from the selection flag of the facet's first value, so
     * every SINGLE facet needs at least one value. Nothing happens while filters is null.
     */
    public void showSingleFilters() {
        if (filters != null) {
            // Removing a view that is no longer in the container has no effect in Android, so old
            // entries in viewFilters can stay in the list.
            for (int i = 0; i < viewFilters.size(); i++) {
                if(allFilterView!=null) {
                    allFilterView.removeView(viewFilters.get(i));
                }
            }
            for (int i = 0; i < filters.size(); i++) {
                if (filters.get(i).getFacetType().equalsIgnoreCase("SINGLE")) {
                    View singlefilter = getLayoutInflater()
                            .inflate(com.selravik.inter.ma.com.R.layout.switch_filter_unit, null);
                    TextView mAvalaibleOnlineLabel =
                            (TextView) singlefilter.findViewById(com.selravik.inter.ma.com.R.id.switch_label);
                    SeekBar switchButton =
                            (SeekBar) singlefilter.findViewById(com.selravik.inter.ma.com.R.id.filter_switch);
                    // The facet key is the link between the view and its Filter for the change
                    // listener and for updateSingleFilterSwitchState.
                    switchButton.setTag(filters.get(i).getKey());
                    switchButton.setProgress(filters.get(i).getValues().get(0).isSelected()
                            ? PRICE_BAR_FULL_PROGRESS : 0);
                    mAvalaibleOnlineLabel.setText(filters.get(i).getTitle());
                    // The stored object is the same Filter held in filters, so a later change to
                    // its selection is also visible through filters.
                    switchKeysValues.put(filters.get(i).getKey(), filters.get(i));
                    singlefilter.setVisibility(View.VISIBLE);
                    switchButton.setOnSeekBarChangeListener(mSwitchButtonChangeListener);
                    // allFilterView is null only before onCreateView. A row built then is still
                    // recorded in viewFilters and switchKeysValues.
                    if(allFilterView!=null) {
                        allFilterView.addView(singlefilter);
                    }

                    viewFilters.add(singlefilter);
                }
            }
        }
    }

    /**
     * Opens a single-choice picker over the colour labels at selectedIndex. A pick stores the
     * index and at once rebuilds the applied filters and fires a request, through the NWP or plain
     * path. A cancel changes nothing. The picker is kept in mColorPicker so onSaveInstanceState
     * can record whether it is showing and at which value.
     */
    private void showColorPicker(final int selectedIndex) {

        if (mColorNameList == null || mColorNameList.length < 1) {
            return; // Can't show, data not available
        }
        mColorPicker =
                new CustomPicker(getActivity(), PickerModeEnum.NORMAL, new SelectionListener() {

                    @Override
                    public void onSelection(final int selectedVal) {
                        mSelectedColorIndex = selectedVal;
                        if (!AppConfigManager.getInstance().isNwpSupported()) {
                            setFilters();
                        } else {
                            setFiltersNwp();
                        }

                    }

                    @Override
                    public void onCancel() {
                        // Do Nothing
                    }
                });

        mColorPicker.setDisplayValue(mColorNameList);
        mColorPicker.setTitle(getResources().getString(R.string.filter_colour_picker_title));
        mColorPicker.showPicker(selectedIndex);
    }

    /**
     * Category picker. A pick changes more than the category, because colour and price are reset
     * before the request is built.
     */
    private void showCategoryPicker(final int selectedIndex) {

        if (mCategoryNameList == null || mCategoryNameList.length < 1) {
            return; // Can't show, data not available
        }
        mCategoryPicker = new CustomPicker(getActivity(), PickerModeEnum.NORMAL,
                new SelectionListener() {
                    @Override
                    public void onSelection(final int selectedVal) {
                        mSelectedCategoryIndex = selectedVal;
                        // when category changed remove price and colour filters
                        mSelectedColorIndex = 0;
                        // With range labels the price index goes back to All. With the range bar
                        // the current bounds widen back to the full mMinPrice..mMaxPrice span, for
                        // example 10..500 again after the user had chosen 50..120.
                        if (mMinPrice == PRICE_BAR_MIN_RANGE) {
                            mSelectedPriceIndex = 0;
                        } else {
                            mCurrentMaxPrice = mMaxPrice;
                            mCurrentMinPrice = mMinPrice;
                        }
                        // Tells setFilters or setFiltersNwp to clear price and colour from the
                        // applied filters when a real category is chosen. initFilterVaues resets
                        // the flag after the response.
                        mCategoryFilterApplied = true;
                        if (!AppConfigManager.getInstance().isNwpSupported()) {
                            setFilters();
                        } else {
                            setFiltersNwp();
                        }

                    }

                    @Override
                    public void onCancel() {
                        // Do Nothing
                    }
                });

        mCategoryPicker.setDisplayValue(mCategoryNameList);
        mCategoryPicker.setTitle(getResources().getString(R.string.filter_category_picker_title));
        mCategoryPicker.showPicker(selectedIndex);
    }

    /**
     * Opened from the price row only in range-label mode, or from saved state in onCreate. The
     * range bar handles price input in the other mode.
     */
    private void showPricePicker(final int selectedIndex) {

        if (mPriceNameList == null || mPriceNameList.length < 1) {
            return; // Can't show, data not available
        }
        mPricePicker =
                new CustomPicker(getActivity(), PickerModeEnum.NORMAL, new SelectionListener() {

                    @Override
                    public void onSelection(final int selectedVal) {
                        mSelectedPriceIndex = selectedVal;
                        // Marks price as user-chosen so updateFilterIndexs maps an applied price
                        // code back to an index after the response.
                        mPriceFilterApplied = true;
                        if (!AppConfigManager.getInstance().isNwpSupported()) {
                            setFilters();
                        } else {
                            setFiltersNwp();
                        }

                    }

                    @Override
                    public void onCancel() {
                        // Do Nothing
                    }
                });

        mPricePicker.setDisplayValue(mPriceNameList);
        mPricePicker.setTitle(getResources().getString(R.string.filter_price_picker_title));
        mPricePicker.showPicker(selectedIndex);
    }

    /**
     * The sort picker lists mSortNameList with no All entry, so the picked index maps straight
     * onto mSortRelevanceList.
     */
    private void showSortPicker(final int selectedIndex) {

        if (mSortNameList == null || mSortNameList.length < 1) {
            return; // Can't show, data not available
        }
        mSortPicker =
                new CustomPicker(getActivity(), PickerModeEnum.NORMAL, new SelectionListener() {

                    @Override
                    public void onSelection(final int selectedVal) {
                        mSelectedSortIndex = selectedVal;
                        if (!AppConfigManager.getInstance().isNwpSupported()) {
                            setFilters();
                        } else {
                            setFiltersNwp();
                        }

                    }

                    @Override
                    public void onCancel() {
                        // Do Nothing
                    }
                });

        mSortPicker.setDisplayValue(mSortNameList);
        mSortPicker.setTitle(getResources().getString(R.string.filter_sort_by_title));
        mSortPicker.showPicker(selectedIndex);
    }

    /**
     * Both branches write the same value, so the stored Filter's first value simply takes the
     * given selection. The tag must be a key already in switchKeysValues, otherwise the get
     * returns null and the call throws.
     */
    private void updateSingleFilterSwitchState(String tag, boolean progress) {
        Filter filter = switchKeysValues.get(tag);
        if (progress) {
            filter.getValues().get(0).setSelected( progress);
        } else {
            filter.getValues().get(0).setSelected( progress);
        }
        switchKeysValues.put(tag, filter);
    }

    /**
     * Flips the available-online state against the last applied filters rather than the drag
     * position. If the applied filters say available online, the switch is set off, otherwise on,
     * which also covers the case where nothing has been applied yet. The request builders then
     * read the switch progress, so the flipped value is sent.
     */
    private void updateAvaOnlineSwitchState() {
        if (mAppliedFilters != null) {
            if (mAppliedFilters.isAvailableOnline()) {
                mAvalaibleOnlineSwitch.setProgress(0);
                mIsAvailableOnlineEnabled = false;
            } else {
                mAvalaibleOnlineSwitch.setProgress(PRICE_BAR_FULL_PROGRESS);
                mIsAvailableOnlineEnabled = true;
            }
        } else {
            mAvalaibleOnlineSwitch.setProgress(PRICE_BAR_FULL_PROGRESS);
            mIsAvailableOnlineEnabled = true;
        }

        if (!AppConfigManager.getInstance().isNwpSupported()) {
            setFilters();
        } else {
            setFiltersNwp();
        }

    }

    /**
     * The length check against the index means a saved index past the current list hides the row
     * instead of throwing. For example, index 5 with 3 colours plus All (length 4) hides it.
     */
    private void setColorFilterVisibilty() {

        if (mColorNameList != null && mColorNameList.length > 0
                && mColorNameList.length > mSelectedColorIndex) {
            mColorFilter.setVisibility(View.VISIBLE);
            mColorValue.setText(mColorNameList[mSelectedColorIndex]);
        } else {
            mColorFilter.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as colour: the row shows only when a label exists at the selected index.
     */
    private void setCategoryFilterVisisbilty() {

        if (mCategoryNameList != null && mCategoryNameList.length > 0
                && mCategoryNameList.length > mSelectedCategoryIndex) {
            mCategoryFilter.setVisibility(View.VISIBLE);
            mCategoryValue.setText(mCategoryNameList[mSelectedCategoryIndex]);
        } else {
            mCategoryFilter.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses one of three price modes from mMinPrice and mMaxPrice. Both 0 hides the row. The
     * sentinel shows the range picker label. Any other values show the range bar.
     */
    private void setPriceFilterVisibilty() {
        if (mMinPrice == 0 && mMaxPrice == 0) {
            // hide the price filter if min and max price are not set
            mPriceBarView.setVisibility(View.GONE);
            mPriceFilter.setVisibility(View.GONE);
        } else if (mMinPrice == PRICE_BAR_MIN_RANGE) {
            // showing pricePicker
            mPriceFilter.setClickable(true);
            mPriceBarView.setVisibility(View.GONE);
            mPriceFilter.setVisibility(View.VISIBLE);
            // If the saved index is outside the label list, the row stays visible with whatever
            // text it had before.
            if (mPriceNameList != null && mPriceNameList.length > 0
                    && mPriceNameList.length > mSelectedPriceIndex) {
                mPriceValue.setText(mPriceNameList[mSelectedPriceIndex]);// Default title with 1st value selected.

            }
        } else {
            // showing seekBar view
            mPriceFilter.setClickable(true);
            mPriceBarView.setVisibility(View.VISIBLE);
            mPriceFilter.setVisibility(View.VISIBLE);
            mPriceBarView.removeAllViews();
            // When the current bounds are 0/0 they start at the full range. Otherwise they are
            // clamped into it: with a range of 10..500, current bounds of 5..800 become 10..500.
            if (mCurrentMinPrice == 0 && mCurrentMaxPrice == 0) {
                mCurrentMaxPrice = mMaxPrice;
                mCurrentMinPrice = mMinPrice;
            } else {
                if (mCurrentMinPrice < mMinPrice) {
                    mCurrentMinPrice = mMinPrice;
                }
                if (mCurrentMaxPrice > mMaxPrice) {
                    mCurrentMaxPrice = mMaxPrice;
                }
            }
            /**
             * Explicit check is kept to prevent it from constantly creating new instance on view
             */
            if (mSeekBar == null) {
                mSeekBar = new RangeSeekBar(mIsRTLEnabled, mMinPrice, mMaxPrice, mCurrentMinPrice,
                        mCurrentMaxPrice, getActivity());
                mSeekBar.setOnRangeSeekBarChangeListener(mPriceListener);
            } else {
                // In RTL the bar's min thumb holds the maximum price and its max thumb the
                // minimum. This matches the swap in mPriceListener and cancelFilters.
                if (mIsRTLEnabled) {
                    mSeekBar.setCurrentMinValue(mCurrentMaxPrice);
                    mSeekBar.setCurrentMaxValue(mCurrentMinPrice);
                } else {
                    mSeekBar.setCurrentMinValue(mCurrentMinPrice);
                    mSeekBar.setCurrentMaxValue(mCurrentMaxPrice);
                }

            }
            // A view may have only one parent. After the layout is rebuilt the kept bar would
            // still belong to the old container, and Android throws an IllegalStateException when
            // a view with a parent is added again.
            ViewGroup outer = (ViewGroup) mSeekBar.getParent();

            if (outer != null) {
                outer.removeView(mSeekBar);
            }
            mPriceBarView.addView(mSeekBar);
            // Dragging reports values live so the price text follows the thumb. The listener sends
            // a request only when the thumb is released.
            mSeekBar.setNotifyWhileDragging(true);

            // Modify the Seek-bar value to reflect the changes
            mPriceValue.setText(BasePriceUtil.getFormattedPriceRangeText(
                    PriceUtil.getFormattedPrice(mCurrentMinPrice, false),
                    PriceUtil.getFormattedPrice(mCurrentMaxPrice, false), mIsRTLEnabled));
        }
    }

    private void setSortFilterVisibility() {

        if (mSortNameList != null && mSortNameList.length > 0
                && mSortNameList.length > mSelectedSortIndex) {
            mSortFilter.setVisibility(View.VISIBLE);
            mSortValue.setText(mSortNameList[mSelectedSortIndex]);
        } else {
            mSortFilter.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the available-online switch from mIsAvailableOnlineEnabled using the same 100-or-0
     * progress encoding as the toggle rows.
     */
    private void setAvaOnlineFilterVisibility() {
        if (mIsAvailableOnlineEnabled) {
            mAvalaibleOnlineSwitch.setProgress(PRICE_BAR_FULL_PROGRESS);
        } else {
            mAvalaibleOnlineSwitch.setProgress(0);
        }
    }

    /**
     * Handles ProductListing responses. The Show button reflects whether any retail items came
     * back, the listing is stored, the selection indexes are mirrored into the cache under the NWP
     * config, and the rows are rebuilt. A null result rolls back and shows a network or offline
     * message.
     */
    private final ServiceCallback<ProductListing> mProductListServiceCallback =
            new ServiceCallback<ProductListing>() {

                @Override
                public void done(final ProductListing result, final Exception exception) {
                    // The fragment is detached, so views and resources may no longer be usable.
                    // The response is dropped without touching them.
                    if (getActivity() == null) {
                        return;
                    }
                    if (result != null) {
                        if (!cancelRequest) {
                            if (result.getRetailItemComm().isEmpty()) {
                                mShow.setText(R.string.filter_no_product);
                                mShow.setEnabled(false);
                                mIsEnabled = false;
                            } else {
                                mShow.setText(R.string.filter_update_button);
                                mShow.setEnabled(true);
                                mIsEnabled = true;
                            }
                            tempProductListing = result;
                            if (AppConfigManager.getInstance().isNwpSupported()) {
                                mTempFilterCache.setColorIndex(mSelectedColorIndex);
                                mTempFilterCache.setPriceIndex(mSelectedPriceIndex);
                                mTempFilterCache.setCategoryIndex(mSelectedCategoryIndex);
                            }
                            updateFilterValues(true, true);
                        } else {
                            // A cancelled response clears the flag so the next request is
                            // processed, and runs the rollback again in case state changed since
                            // the cancel.
                            cancelRequest = false;
                            cancelFilters();
                        }
                    } else {
                        cancelFilters();
                        if (ConnectivityUtil.isConnectionAvailable(getActivity())) {
                            showErrorPopUp(R.string.network_error);
                        } else {
                            int msgId;
                            // Offline message: the in-store text is used only when the device is
                            // in a store and the Wi-Fi config is on. Otherwise the out-of-store
                            // text is used.
                            if (LocationUtil.isInStore(getActivity())
                                    && AppConfigManager.getInstance().isWifiEnabled()) {
                                msgId = R.string.offline_instore_full_page_error_msg;
                            } else {
                                msgId = R.string.offline_outstore_full_page_error_msg;
                            }
                            showErrorPopUp(msgId);
                        }
                    }
                    // Progress is hidden on every path except the detached one, where the view may
                    // already be gone.
                    showProgress(false);

                }

            };

    /**
     * Handles the product responses that every request in this class asks for. Order matters here.
     * The items and count are pushed to the cache and host first. The facets and sort list are
     * then taken from the result, the toggle rows rebuilt from them, and finally the picker lists
     * rebuilt, with indexes mapped from the applied filters.
     */
    private final ServiceCallback<ProductModel> mProductListNewServiceCallback =
            new ServiceCallback<ProductModel>() {

                @Override
                public void done(final ProductModel result, final Exception exception) {
                    if (getActivity() == null) {
                        return;
                    }
                    if (result != null) {
                        // The paging token is taken even from a response that is about to be
                        // discarded, so the next search or deep-link request continues from the
                        // latest one.
                        mToken = result.getMoreToken();
                        if (!cancelRequest) {
                            if (result.getProducts().isEmpty()) {
                                mShow.setText(R.string.filter_no_product);
                                mShow.setEnabled(false);
                                mIsEnabled = false;
                            } else {
                                mShow.setText(R.string.filter_update_button);
                                mShow.setEnabled(true);
                                mIsEnabled = true;
                            }

                            applyFilterData(result);
                            tempProductNewListing = result;
                            // Under the NWP config the indexes stored in the cache are what
                            // updateFilterIndexs reads back when the rows are rebuilt, so they are
                            // saved before updateFilterValues runs.
                            if (AppConfigManager.getInstance().isNwpSupported()) {
                                mTempFilterCache.setColorIndex(mSelectedColorIndex);
                                mTempFilterCache.setPriceIndex(mSelectedPriceIndex);
                                mTempFilterCache.setCategoryIndex(mSelectedCategoryIndex);
                            }
                            updateAvailableFilterFromResult(result);
                            showSingleFilters();
                            updateFilterValues(true, true);
                        } else {
                            // Same cancel handling as the other callback: the flag is cleared for
                            // the next request and the rollback repeated.
                            cancelRequest = false;
                            cancelFilters();
                        }
                    } else {
                        cancelFilters();
                        if (ConnectivityUtil.isConnectionAvailable(getActivity())) {
                            showErrorPopUp(R.string.network_error);
                        } else {
                            int msgId;
                            if (LocationUtil.isInStore(getActivity())
                                    && AppConfigManager.getInstance().isWifiEnabled()) {
                                msgId = R.string.offline_instore_full_page_error_msg;
                            } else {
                                msgId = R.string.offline_outstore_full_page_error_msg;
                            }
                            showErrorPopUp(msgId);
                        }

                    }
                    showProgress(false);

                }

            };

    /**
     * Handles the facet toggle rows. The value flips on release whatever the drag position, the
     * SeekBar snaps to 0 or 100, and a request is sent. The request goes straight to
     * applyFilterRequest without passing through setFilters, so no new snapshot is taken and the
     * picker values are sent as already stored in mAppliedFilters.
     */
    private final SeekBar.OnSeekBarChangeListener mSwitchButtonChangeListener =
            new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onProgressChanged(final SeekBar seekBar, final int progress,
                        final boolean fromUser) {
                    // Not implemented
                }

                @Override
                public void onStopTrackingTouch(final SeekBar seekBar) {
                    // toggle the filter value, update the switch and call filter
                    String tag = (String) seekBar.getTag();
                    // The current state is read from the stored Filter rather than from the
                    // SeekBar progress, so each release toggles exactly once.
                    if (switchKeysValues.get(tag).getValues().get(0).isSelected()) {
                        updateSingleFilterSwitchState(tag, false);
                        seekBar.setProgress(0);
                    } else {
                        updateSingleFilterSwitchState(tag, true);
                        seekBar.setProgress(PRICE_BAR_FULL_PROGRESS);
                    }
                    applyFilterRequest();
                }

                @Override
                public void onStartTrackingTouch(final SeekBar seekBar) {
                    // Not implemented
                }
            };

    /**
     * Listener for the single available-online switch in the layout.
     */
    private final SeekBar.OnSeekBarChangeListener mSwitchChangeListener =
            new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onProgressChanged(final SeekBar seekBar, final int progress,
                        final boolean fromUser) {
                    // Not implemented
                }

                @Override
                public void onStopTrackingTouch(final SeekBar seekBar) {
                    updateAvaOnlineSwitchState();
                }

                @Override
                public void onStartTrackingTouch(final SeekBar seekBar) {
                    // Records whether the switch was on before the touch. cancelFilters restores
                    // this value into mIsAvailableOnlineEnabled if the request fails or is
                    // cancelled.
                    mPreviousAvailableOnlineState =
                            mAvalaibleOnlineSwitch.getProgress() > PRICE_BAR_HALF_PROGRESS ? true
                                    : false;
                }
            };

    /**
     * Reads the range bar. Floor for the lower bound and ceil for the upper one widen fractional
     * values to whole prices. In LTR, thumbs at 12.4 and 87.6 give 12..88. In RTL the bar reports
     * minValue 87.6 and maxValue 12.4, and the swap gives the same 12..88.
     */
    private final RangeSeekBar.OnPriceSeekBarChangeListener mPriceListener =
            new RangeSeekBar.OnPriceSeekBarChangeListener() {

                @Override
                public void onPriceSeekBarValuesChanged(final RangeSeekBar bar,
                        final double minValue, final double maxValue, final boolean minThumb,
                        final boolean actionUp) {
                    mCurrentMinPrice = (int) Math.floor(mIsRTLEnabled ? maxValue : minValue);
                    mCurrentMaxPrice = (int) Math.ceil(!mIsRTLEnabled ? maxValue : minValue);
                    mPriceFilterApplied = true;
                    mPriceValue.setText(BasePriceUtil.getFormattedPriceRangeText(
                            PriceUtil.getFormattedPrice(mCurrentMinPrice, false),
                            PriceUtil.getFormattedPrice(mCurrentMaxPrice, false), mIsRTLEnabled));
                    // A request goes out only when the thumb is released, the range is not a
                    // single point, and the NWP config is off. Under NWP the bar changes only the
                    // stored bounds and the text.
                    if (actionUp && mMinPrice != mMaxPrice
                            && !AppConfigManager.getInstance().isNwpSupported()) {
                        setFilters();
                    }
                }

            };

    /**
     * Dispatches taps by view id. The available-online and container cases are intentional no-ops,
     * and unknown ids are only logged.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                case com.selravik.inter.ma.com.R.id.category_filter:
                    showCategoryPicker(mSelectedCategoryIndex);
                    break;
                case com.selravik.inter.ma.com.R.id.color_filter:
                    showColorPicker(mSelectedColorIndex);
                    break;
                case com.selravik.inter.ma.com.R.id.sort_filter:
                    showSortPicker(mSelectedSortIndex);
                    break;
                case com.selravik.inter.ma.com.R.id.price_filter:
                    // The price row opens a picker only in range-label mode. In range-bar mode the
                    // tap does nothing and the bar handles input.
                    if (mMinPrice == PRICE_BAR_MIN_RANGE) {
                        showPricePicker(mSelectedPriceIndex);
                    }
                    break;
                case com.selravik.inter.ma.com.R.id.avalaible_filter:
                    break;
                case com.selravik.inter.ma.com.R.id.apply_filter_btn:
                    showProducts();
                    break;
                case com.selravik.inter.ma.com.R.id.cancel_link:
                    cancelFilterLink();
                    break;
                case com.selravik.inter.ma.com.R.id.mainlayfilter:
                    break;
                case com.selravik.inter.ma.com.R.id.reset_link:
                    // Reset restores the cached filters and also reports a reset event to
                    // UsageTracker.
                    resetFilterValues();
                    UsageTracker.i().resetSortingAndFilterEvent();
                    break;
                default:
                    Timber.e("Not implemented yet");
                    break;
            }
        }

    };

    /**
     * Rebuilds the picker label arrays and price bounds from mAvailableFilters. When the current
     * response has no colour or price section, it falls back to the sections kept from earlier
     * responses in the cache. Each label array gets a localized All entry at index 0, and the
     * selection goes back to 0. When bIsApplyFilter is true, updateFilterIndexs then moves the
     * indexes to match mAppliedFilters. Sort labels are built even when mAvailableFilters is null.
     */
    private void initFilterVaues(final boolean bIsApplyFilter) {

        if (mAvailableFilters != null) {

            // Color filter
            if (mAvailableFilters.getColorFilter() == null || mAvailableFilters.getColorFilter()
                    .getColorFilters().isEmpty()) {
                // A missing or empty colour section takes the previous filter's colours, so
                // narrowing a result does not make the colour row disappear.
                if (mTempFilterCache != null && mTempFilterCache.getPrevFilter() != null
                        && mTempFilterCache.getPrevFilter().getColorFilter() != null) {
                    mAvailableFilters
                            .setColorFilter(mTempFilterCache.getPrevFilter().getColorFilter());
                }
            }
            if (mAvailableFilters.getColorFilter() != null) {

                ColorFilterList colorFilterList = mAvailableFilters.getColorFilter();

                mColorFiltersList = colorFilterList.getColorFilters();
                if (!mColorFiltersList.isEmpty()) {
                    // One extra slot for All: three colours give a four-entry array, All followed
                    // by the three names.
                    mColorNameList = new String[mColorFiltersList.size() + 1];
                    mColorNameList[0] =
                            getResources().getString(R.string.filter_colour_default_value);

                    // Names are localized for the user and their first letter capitalized. The NWP
                    // path later maps a picked name back to a code through the same localization.
                    for (int i = 0; i < mColorFiltersList.size(); i++) {
                        // get value based on user locale
                        mColorNameList[i + 1] = UiUtil2.capitalizeFirstLetter(
                                UiUtil2.getColorNameForLocale(getActivity(), mColorFiltersList.get(i).getColorName()));
                    }
                    mSelectedColorIndex = 0; // set value to default selected colour name as 1st or
                                             // All value in picker
                }
            }
            // Category filter
            if (mFromSearch) {
                // From search, the category list comes from the previous filter and its index from
                // the cache. When browsing, the cached available category list replaces the
                // current one whenever it is not empty.
                if (mTempFilterCache != null && mTempFilterCache.getPrevFilter() != null
                        && mTempFilterCache.getPrevFilter().getCategoryFilter() != null) {
                    mAvailableFilters
                            .setCategoryFilter(mTempFilterCache.getPrevFilter().getCategoryFilter());
                    mSelectedCategoryIndex = mTempFilterCache.getCategoryIndex();
                }
            } else {
                if (mTempFilterCache.getAvailableCachedFilter() != null
                        && mTempFilterCache.getAvailableCachedFilter().getCategoryFilter() != null
                        && !mTempFilterCache.getAvailableCachedFilter().getCategoryFilter()
                        .getCategoryFiltersList().isEmpty()) {
                    mAvailableFilters.setCategoryFilter(
                            mTempFilterCache.getAvailableCachedFilter().getCategoryFilter());
                }
            }
            // If no non-empty category list remains, mCategoryNameList and mSelectedCategoryIndex
            // keep their earlier values. Otherwise the index is reset to 0, which overrides the
            // cached index set just above until updateFilterIndexs runs.
            if (mAvailableFilters != null && mAvailableFilters.getCategoryFilter() != null
                    && !mAvailableFilters.getCategoryFilter().getCategoryFiltersList().isEmpty()) {

                CategoryFilterList categoryFilterList = mAvailableFilters.getCategoryFilter();

                mCategoryFilters = categoryFilterList.getCategoryFiltersList();

                if (!mCategoryFilters.isEmpty()) {
                    mCategoryNameList = new String[mCategoryFilters.size() + 1];
                    mCategoryNameList[0] =
                            getResources().getString(R.string.filter_default_value);

                    for (int i = 0; i < mCategoryFilters.size(); i++) {
                        mCategoryNameList[i + 1] = mCategoryFilters.get(i).getCategoryName();
                    }
                } else {
                    mCategoryNameList = null;
                }
                mSelectedCategoryIndex = 0; // set value to default selected category value as 1st
                                            // or All value in picker
            }

            // Price filter
            if (mAvailableFilters != null && (mAvailableFilters.getPriceFilter() == null
                    || (mAvailableFilters.getPriceFilter().getPriceRangeList().isEmpty()
                            && TextUtils.isEmpty(mAvailableFilters.getPriceFilter().getMaxPrice())
                            && TextUtils.isEmpty(
                                    mAvailableFilters.getPriceFilter().getMinPrice())))) {
                // The previous price section is used when the current one is missing, or has no
                // ranges and neither a min nor a max.
                if (mTempFilterCache != null && mTempFilterCache.getPrevFilter() != null
                        && mTempFilterCache.getPrevFilter().getPriceFilter() != null) {
                    mAvailableFilters
                            .setPriceFilter((mTempFilterCache.getPrevFilter().getPriceFilter()));
                }
            }

            if (mAvailableFilters != null && mAvailableFilters.getPriceFilter() != null) {

                PriceFilter priceFilter = mAvailableFilters.getPriceFilter();

                // Labelled ranges take precedence over min/max. They switch price into picker mode
                // by writing the sentinel into both bounds and the current minimum. Four ranges
                // give five labels: All plus the four.
                if (!priceFilter.getPriceRangeList().isEmpty()) {
                    mPriceRangeList = priceFilter.getPriceRangeList();

                    mMinPrice = PRICE_BAR_MIN_RANGE;
                    mMaxPrice = PRICE_BAR_MIN_RANGE;
                    mCurrentMinPrice = PRICE_BAR_MIN_RANGE;
                    mPriceNameList = new String[mPriceRangeList.size() + 1];
                    mPriceNameList[0] =
                            getResources().getString(R.string.filter_default_value);

                    for (int i = 0; i < mPriceRangeList.size(); i++) {
                        mPriceNameList[i + 1] = mPriceRangeList.get(i).getLabel();
                    }
                    mSelectedPriceIndex = 0; // set value to default selected price value as 1st or
                                             // All value in picker
                } else if (!TextUtils.isEmpty(priceFilter.getMaxPrice())
                        && !TextUtils.isEmpty(priceFilter.getMinPrice())) {

                    // Min and max are parsed as decimals, and the max is rounded up while the min
                    // is rounded down. For example, "249.5" gives 250 and "19.99" gives 19, so the
                    // bar covers every product.
                    int maxPrice = 0;
                    if (!TextUtils.isEmpty(priceFilter.getMaxPrice())) {
                        maxPrice = (int) Math.ceil(Double.parseDouble(priceFilter.getMaxPrice()));
                    }

                    int minPrice = 0;
                    if (!TextUtils.isEmpty(priceFilter.getMinPrice())) {
                        minPrice = (int) Math.floor(Double.parseDouble(priceFilter.getMinPrice()));
                    }

                    // The full bar range is taken only while it is still 0/0, so a later, narrower
                    // response does not shrink the bar. The current bounds follow each response.
                    if (mMinPrice == 0 && mMaxPrice == 0) {
                        mMinPrice = minPrice;
                        mMaxPrice = maxPrice;
                    }

                    mCurrentMaxPrice = maxPrice;
                    mCurrentMinPrice = minPrice;
                } else {
                    // A section with neither ranges nor both bounds leaves 0/0, which hides the
                    // price row.
                    mMinPrice = 0;
                    mMaxPrice = 0;
                }
            } else {
                mPriceNameList = null;
                mMinPrice = 0;
                mMaxPrice = 0;
            }
        }

        // Sort options fall back to the list saved by the last setFilters call when none were
        // cached for this screen.
        if (mSortList == null) {
            if (mTempFilterCache.getPrevSortList() != null) {
                mSortList = mTempFilterCache.getPrevSortList();
            }
        }
        // Sort by
        if (mSortList != null) {
            mSortRelevanceList = mSortList;

            // Sort labels are localized one-to-one, with no All entry.
            mSortNameList = new String[mSortRelevanceList.size()];

            for (int i = 0; i < mSortRelevanceList.size(); i++) {
                mSortNameList[i] = UiUtil2.getLocalizeStringFilters(getActivity(),
                        mSortRelevanceList.get(i).getName());
            }
            mSelectedSortIndex = 0;
        } else {
            mSortNameList = null;
        }

        // The available-online state is taken from the applied filters only when applying. A reset
        // rebuild leaves it off.
        mIsAvailableOnlineEnabled = false;
        if (mAppliedFilters != null && bIsApplyFilter) {
            mIsAvailableOnlineEnabled = mAppliedFilters.isAvailableOnline();
        }

        if (bIsApplyFilter) {
            updateFilterIndexs();
        }
        // Cleared so that only a category picked after this rebuild drops price and colour.
        mCategoryFilterApplied = false;
    }

    /**
     * Moves the picker indexes to match mAppliedFilters. On the plain path, colour, category and
     * price codes are found by substring match and shifted by one for All. Under NWP, the indexes
     * saved in the cache are copied instead. The sort index is mapped on both paths. Nothing
     * changes while no filters are applied.
     */
    private void updateFilterIndexs() {

        if (mAppliedFilters == null) {
            return;
        }
        if (!AppConfigManager.getInstance().isNwpSupported()) {
            String color = mAppliedFilters.getColor();
            if (!TextUtils.isEmpty(color)) {
                int colorSelectedIndex = getColorIndex(color);
                if (colorSelectedIndex == -1) {
                    mSelectedColorIndex = 0;
                } else {
                    // getColorIndex returns a position in the colour list, so position 2 becomes
                    // picker index 3 once All is counted.
                    mSelectedColorIndex = colorSelectedIndex + 1; // +1 for including ALL colour
                }
            }
            String chapterId = mAppliedFilters.getChapterId();
            if (!TextUtils.isEmpty(chapterId)) {
                int categorySelectedIndex = getCategoryIndex(chapterId);
                if (categorySelectedIndex == -1) {
                    mSelectedCategoryIndex = 0;
                } else {
                    mSelectedCategoryIndex = categorySelectedIndex + 1; // +1 for including ALL
                }
            }
            String price = mAppliedFilters.getPrice();
            if (!TextUtils.isEmpty(price)) {
                // An applied price is mapped back only after the user has touched price. Otherwise
                // the picker and bar keep the defaults set by initFilterVaues.
                if (mPriceFilterApplied) {
                    // A comma marks a min,max pair written by the range bar, such as "100,250",
                    // which goes to the bar bounds. Otherwise the value is a range code looked up
                    // in mPriceRangeList.
                    if (price.contains(",")) {
                        getPriceRangeValues(price);
                    } else {
                        int priceSelectedIndex = getPriceIndex(price);
                        if (priceSelectedIndex == -1) {
                            mSelectedPriceIndex = 0;
                        } else {
                            mSelectedPriceIndex = priceSelectedIndex + 1; // +1 for including ALL
                        }
                    }
                }
            }
        } else {
            if (mTempFilterCache != null) {
                mSelectedColorIndex = mTempFilterCache.getColorIndex();
                mSelectedCategoryIndex = mTempFilterCache.getCategoryIndex();
                mSelectedPriceIndex = mTempFilterCache.getPriceIndex();
            }
        }

        String mSortType = mAppliedFilters.getSortType();
        if (!TextUtils.isEmpty(mSortType)) {
            // getSortIndex falls back to 0, the first option, when the sort type is unknown.
            mSelectedSortIndex = getSortIndex(mSortType);
        }

    }

    /*
     * Builds the applied filters from the selected values and requests the filtered products.
     */
    private void setFilters() {
        // A NullPointerException raised anywhere below, for example from an unset view or cache
        // entry, is logged and ends the method before applyFilterRequest, so no request is sent.
        try {

            if (mAppliedFilters == null) {
                mAppliedFilters = new AppliedFilters();
            }
            AppliedFilters appliedFilters = mAppliedFilters;

            // The snapshot is taken before any field is changed, so cancelFilters restores the
            // state that was last sent.
            mTempAppliedFilters = copyAppliedFilters(mAppliedFilters);

            if (mSelectedColorIndex == 0 || mColorFiltersList == null
                    || mColorFiltersList.size() <= 0) {
                appliedFilters.setColor(null);
                Timber.d("Colour code - All Color");
            } else {
                // The -1 skips the All entry: picker index 2 selects the colour at list position
                // 1.
                String colorcode = mColorFiltersList.get(mSelectedColorIndex - 1)
                        .getCode();
                Timber.d("Colour code - %s", colorcode);
                appliedFilters.setColor(colorcode);
            }

            if (mMinPrice == PRICE_BAR_MIN_RANGE) {
                if (mSelectedPriceIndex == 0 || mPriceRangeList == null
                        || mPriceRangeList.isEmpty()) {
                    appliedFilters.setPrice(null);
                } else {
                    String pricecode = mPriceRangeList.get(mSelectedPriceIndex - 1).getCode();
                    Timber.d("price code %s", pricecode);
                    Timber.d("mSelectedPriceIndex code %d", mSelectedPriceIndex);
                    appliedFilters.setPrice(pricecode);
                }
            } else {
                // While the user has not touched price, the request carries the full range, not
                // bounds left over from an earlier response.
                if (!mPriceFilterApplied) {
                    mCurrentMinPrice = mMinPrice;
                    mCurrentMaxPrice = mMaxPrice;
                }
                // A current max of 0 means no bounds are known, so the applied price is left as it
                // was.
                if (mCurrentMaxPrice != 0) {
                    String pricecode = "";

                    // In RTL the bounds can come out reversed. The smaller value is always written
                    // first, so current bounds of 300 and 100 become "100,300".
                    if (mCurrentMaxPrice < mCurrentMinPrice) {
                        pricecode = mCurrentMaxPrice + "," + mCurrentMinPrice; // case added for RTL
                                                                               // fix
                    } else {
                        pricecode = mCurrentMinPrice + "," + mCurrentMaxPrice;
                    }
                    Timber.d("price code %s", pricecode);
                    appliedFilters.setPrice(pricecode);
                }
            }

            // With no sort options the sort type already applied is kept.
            if (mSortRelevanceList == null || mSortRelevanceList.isEmpty()) {

            } else {
            	String sortcode = mSortRelevanceList.get(mSelectedSortIndex).getId();
            	appliedFilters.setSortType(sortcode);
            }

            if (mSelectedCategoryIndex == 0 || mCategoryFilters == null
                    || mCategoryFilters.size() <= 0) {
                appliedFilters.setChapterId(null);
            } else {
                String categorycode =
                        mCategoryFilters.get(mSelectedCategoryIndex - 1).getCode();
                Timber.d("category code %s", categorycode);
                appliedFilters.setChapterId(categorycode);
                // A newly picked category makes price and colour filters from the old category
                // meaningless, so both are cleared even though they were set above.
                if (mCategoryFilterApplied) {//remove price and colour if category changed
                    appliedFilters.setPrice(null);
                    appliedFilters.setColor(null);
                }
            }

            if (mAvalaibleOnlineSwitch != null) {
                // The switch counts as on above the half-way mark, the same threshold used when
                // its state is saved.
                if (mAvalaibleOnlineSwitch.getProgress() > PRICE_BAR_HALF_PROGRESS) {
                    appliedFilters.setIsAvailableOnline(true);
                } else {
                    appliedFilters.setIsAvailableOnline(false);
                }
            }
            // The sort list and available filters are kept in the cache as fallbacks for the next
            // rebuild, whose response may lack some sections.
            mTempFilterCache.setPrevSortList(mSortList);
            if (mAvailableFilters != null) {
                mTempFilterCache.setPrevFilter(mAvailableFilters);
            }

            applyFilterRequest();

        } catch (NullPointerException ex) {
            Timber.e(ex, "set Filter failed");
        }
    }

    /**
     * Variant used under the NWP config. Instead of taking codes from the current lists, it maps
     * the shown colour name, price label and category name back to codes in the available cached
     * filter by substring match. Range-bar prices are not written on this path, so in that mode
     * the applied price stays as it was. It shares setFilters' snapshot, sort, available-online
     * and cache steps.
     */
    private void setFiltersNwp() {
        try {

            if (mAppliedFilters == null) {
                mAppliedFilters = new AppliedFilters();
            }
            AppliedFilters appliedFilters = mAppliedFilters;

            mTempAppliedFilters = copyAppliedFilters(mAppliedFilters);

            String colorName = null;
            if (mSelectedColorIndex == 0 || mColorFiltersList == null
                    || mColorFiltersList.isEmpty()) {

            } else {

                // The name is localized and then matched against the localized names of the cached
                // colours. With no match the result is null, and the applied colour is cleared.
                String colorNameText = mColorFiltersList.get(mSelectedColorIndex - 1).getColorName();

                colorName = UiUtil2.getColorNameForLocale(getActivity(), colorNameText);
                if (colorName != null) {
                    colorName = getOriginalColorCode(colorName);
                }
            }
            appliedFilters.setColor(colorName);

            if (mMinPrice == PRICE_BAR_MIN_RANGE) {
                if (mSelectedPriceIndex == 0 || mPriceRangeList == null
                        || mPriceRangeList.size() <= 0) {
                    appliedFilters.setPrice(null);
                } else {
                    String pricecode = mPriceRangeList.get(mSelectedPriceIndex - 1).getLabel();
                    // A label with no matching cached range clears the applied price rather than
                    // sending the label itself.
                    if (!TextUtils.isEmpty(getOriginalPriceCode(pricecode))) {
                        pricecode = getOriginalPriceCode(pricecode);
                        appliedFilters.setPrice(pricecode);
                    } else {
                        appliedFilters.setPrice(null);
                    }
                }
            }

            if (mSortRelevanceList == null || mSortRelevanceList.isEmpty()) {

            } else {
            	String sortcode = mSortRelevanceList.get(mSelectedSortIndex).getId();
            	appliedFilters.setSortType(sortcode);
            }

            if (mSelectedCategoryIndex == 0 || mCategoryFilters == null
                    || mCategoryFilters.size() <= 0) {
                appliedFilters.setChapterId(null);
            } else {
                String categorycode = mCategoryFilters.get(mSelectedCategoryIndex - 1).getCategoryName();
                // A category name with no match in the cached list leaves the applied chapter id
                // and the price and colour unchanged.
                if (!TextUtils.isEmpty(getOriginalCategoryCode(categorycode))) {
                    categorycode = getOriginalCategoryCode(categorycode);
                    appliedFilters.setChapterId(categorycode);
                    if (mCategoryFilterApplied) {//remove price and colour if category changed
                        appliedFilters.setPrice(null);
                        appliedFilters.setColor(null);
                    }
                }
            }

            if (mAvalaibleOnlineSwitch != null) {
                if (mAvalaibleOnlineSwitch.getProgress() > PRICE_BAR_HALF_PROGRESS) {
                    appliedFilters.setIsAvailableOnline(true);
                } else {
                    appliedFilters.setIsAvailableOnline(false);
                }
            }
            mTempFilterCache.setPrevSortList(mSortList);
            if (mAvailableFilters != null) {
                mTempFilterCache.setPrevFilter(mAvailableFilters);
            }

            applyFilterRequest();

        } catch (NullPointerException ex) {
            Timber.e(ex, "set NWP filter failed");
        }
    }

    /**
     * Copies the five values that setFilters and setFiltersNwp change, so the snapshot can be
     * written back as a whole by cancelFilters.
     */
    private AppliedFilters copyAppliedFilters(final AppliedFilters source) {
        AppliedFilters copy = new AppliedFilters();
        copy.setColor(source.getColor());
        copy.setPrice(source.getPrice());
        copy.setSortType(source.getSortType());
        copy.setChapterId(source.getChapterId());
        copy.setIsAvailableOnline(source.isAvailableOnline());
        return copy;
    }

    /**
     * Returns the code of the first cached colour whose localized name contains the given name, so
     * list order decides between several matches. It returns null when nothing matches. The cache
     * must hold an available filter, because it is read without a null check.
     */
    private String getOriginalColorCode(final String colourName) {

        ColorFilterList colorFilter = mTempFilterCache.getAvailableCachedFilter().getColorFilter();
        if (colorFilter == null) {
            return null;
        }
        List<ColorFilter> colorFilterList = colorFilter.getColorFilters();
        for (ColorFilter colorFilterItem : colorFilterList) {
            String localizedString = UiUtil2.getColorNameForLocale(getActivity(),
                    colorFilterItem.getColorName());
            if (localizedString != null && localizedString.contains(colourName)) {
                return colorFilterItem.getCode();
            }
        }
        return null;
    }

    /**
     * Same first-substring-match rule for categories, comparing raw category names against the
     * cached available list.
     */
    private String getOriginalCategoryCode(final String categoryName) {

        CategoryFilterList categoryFilter =
                mTempFilterCache.getAvailableCachedFilter().getCategoryFilter();
        if (categoryFilter == null) {
            return null;
        }
        List<CategoryFilter> categoryFiltersList = categoryFilter.getCategoryFiltersList();
        for (CategoryFilter categoryFilterItem : categoryFiltersList) {
            if (categoryFilterItem.getCategoryName().contains(categoryName)) {
                return categoryFilterItem.getCode();
            }
        }
        return null;
    }

    /**
     * Same first-substring-match rule for price range labels in the cached available price
     * section.
     */
    private String getOriginalPriceCode(final String label) {

        PriceFilter priceFilter = mTempFilterCache.getAvailableCachedFilter().getPriceFilter();
        if (priceFilter == null) {
            return null;
        }
        List<PriceRangeList> priceRangeList = priceFilter.getPriceRangeList();
        for (PriceRangeList priceRangeListItem : priceRangeList) {
            if (priceRangeListItem.getLabel().contains(label)) {
                return priceRangeListItem.getCode();
            }
        }
        return null;
    }

    /**
     * Returns the position in mColorFiltersList, without the All offset, of the first colour whose
     * code contains the given code, or -1 when there is none or no list exists yet.
     */
    private int getColorIndex(final String colorCode) {

        if (mColorFiltersList == null) {
            return -1;
        }
        for (int i = 0; i < mColorFiltersList.size(); i++) {
            String tempColorCode = mColorFiltersList.get(i).getCode();
            if (tempColorCode != null) {
                if (tempColorCode.contains(colorCode)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Position in mCategoryFilters of the first code containing chapterId, or -1. Callers add one
     * for All.
     */
    private int getCategoryIndex(final String chapterId)

    {
        if (mCategoryFilters == null) {
            return -1;
        }
        for (int i = 0; i < mCategoryFilters.size(); i++) {
            if (mCategoryFilters.get(i).getCode().contains(chapterId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Splits a "min,max" string at the first comma and keeps only the digits of each side. For
     * example, "100,250" gives a current min of 100 and a max of 250. The first part includes the
     * comma, which the digit filter then removes.
     */
    private void getPriceRangeValues(final String priceRange) {
        if (!TextUtils.isEmpty(priceRange)) {
            int firstCurrentMinIndex = priceRange.indexOf(',') + 1;
            String firstCurrentMin = priceRange.substring(0, firstCurrentMinIndex);
            String firstCurrentMax = priceRange.substring(firstCurrentMinIndex);
            firstCurrentMin = firstCurrentMin.replaceAll("\\D+", "");
            firstCurrentMax = firstCurrentMax.replaceAll("\\D+", "");
            mCurrentMinPrice = Integer.parseInt(firstCurrentMin);
            mCurrentMaxPrice = Integer.parseInt(firstCurrentMax);
        }
    }

    /**
     * Position in mPriceRangeList of the first range code containing the given price, or -1.
     */
    private int getPriceIndex(final String price) {
        if (mPriceRangeList == null) {
            return -1;
        }
        for (int i = 0; i < mPriceRangeList.size(); i++) {
            if (mPriceRangeList.get(i).getCode().contains(price)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Unlike the other lookups this returns 0 rather than -1 when nothing matches, so the first
     * sort option is used.
     */
    private int getSortIndex(final String sortType) {
        if (mSortRelevanceList == null) {
            return 0;
        }
        for (int i = 0; i < mSortRelevanceList.size(); i++) {
			if (mSortRelevanceList.get(i).getId().contains(sortType)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Order matters here. The cached filters are loaded and the label arrays built first, and the
     * saved values are applied afterwards so they override the defaults from initFilterVaues.
     * Pickers that were open at save time are reopened at the value they showed. The facet list is
     * re-read for the view created next.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Apply the selected language, if any
        LocaleUtil.applyLocaleString(getActivity());

        mTempFilterCache = TempFilterCache.getInstance();
        mAvailableFilters = mTempFilterCache.getAvailableCurrentCachedFilter();
        mAppliedFilters = mTempFilterCache.getAppliedCurrentCachedFilters();
        mSortList = mTempFilterCache.getCachedSortList();

        initFilterVaues(true);

        // keep the selected values for all filters (for orientation change)
        if (savedInstanceState == null) {
            return;
        }
        if (savedInstanceState.containsKey(COLOUR_FILTER_INDEX)) {
            mSelectedColorIndex = savedInstanceState.getInt(COLOUR_FILTER_INDEX);
        }

        if (savedInstanceState.containsKey(CATEGORY_FILTER_INDEX)) {
            mSelectedCategoryIndex = savedInstanceState.getInt(CATEGORY_FILTER_INDEX);
        }
        if (savedInstanceState.containsKey(PRICE_FILTER_INDEX)) {
            mSelectedPriceIndex = savedInstanceState.getInt(PRICE_FILTER_INDEX);
        }
        if (savedInstanceState.containsKey(SORT_FILTER_INDEX)) {
            mSelectedSortIndex = savedInstanceState.getInt(SORT_FILTER_INDEX);
        }
        if (savedInstanceState.containsKey(MIN_PRICE_VALUE)) {
            mMinPrice = savedInstanceState.getInt(MIN_PRICE_VALUE);
        }
        if (savedInstanceState.containsKey(MAX_PRICE_VALUE)) {
            mMaxPrice = savedInstanceState.getInt(MAX_PRICE_VALUE);
        }
        if (savedInstanceState.containsKey(CURRENT_MAX_PRICE_VALUE)) {
            mCurrentMaxPrice = savedInstanceState.getInt(CURRENT_MAX_PRICE_VALUE);
        }
        if (savedInstanceState.containsKey(CURRENT_MIN_PRICE_VALUE)) {
            mCurrentMinPrice = savedInstanceState.getInt(CURRENT_MIN_PRICE_VALUE);
        }
        // With no saved value the Show button starts enabled and the available-online switch off.
        mIsEnabled = savedInstanceState.getBoolean(PRODUCTS_ENABLED, true);
        mIsAvailableOnlineEnabled = savedInstanceState.getBoolean(IS_AVAILABLE_ONLINE, false);

        // Each picker is reopened only if it existed and was visible when the state was saved. The
        // value it showed takes precedence over the restored index.
        if (savedInstanceState.containsKey(SHOW_SORT_PICKER)) {
            if (savedInstanceState.getBoolean(SHOW_SORT_PICKER)) {
                if (savedInstanceState.containsKey(SORT_SELECTED_VALUE)) {
                    showSortPicker(savedInstanceState.getInt(SORT_SELECTED_VALUE));
                } else {
                    showSortPicker(mSelectedSortIndex);
                }
            }
        }

        if (savedInstanceState.containsKey(SHOW_CATEGORY_PICKER)) {
            if (savedInstanceState.getBoolean(SHOW_CATEGORY_PICKER)) {
                if (savedInstanceState.containsKey(CATEGORY_SELECTED_VALUE)) {
                    showCategoryPicker(savedInstanceState.getInt(CATEGORY_SELECTED_VALUE));
                } else {
                    showCategoryPicker(mSelectedCategoryIndex);
                }
            }
        }

        if (savedInstanceState.containsKey(SHOW_COLOR_PICKER)) {
            if (savedInstanceState.getBoolean(SHOW_COLOR_PICKER)) {
                if (savedInstanceState.containsKey(COLOR_SELECTED_VALUE)) {
                    showColorPicker(savedInstanceState.getInt(COLOR_SELECTED_VALUE));
                } else {
                    showColorPicker(mSelectedColorIndex);
                }
            }
        }

        if (savedInstanceState.containsKey(SHOW_PRICE_PICKER)) {
            if (savedInstanceState.getBoolean(SHOW_PRICE_PICKER)) {
                if (savedInstanceState.containsKey(PRICE_SELECTED_VALUE)) {
                    showPricePicker(savedInstanceState.getInt(PRICE_SELECTED_VALUE));
                } else {
                    showPricePicker(mSelectedPriceIndex);
                }
            }
        }
        if (savedInstanceState.containsKey(IS_IN_PROGRESS)) {
            mWasInProgress = savedInstanceState.getBoolean(IS_IN_PROGRESS);
        }
        filters = (ArrayList<Filter>) mTempFilterCache.getFilters();
    }

    /**
     * Clears any leftover cancel flag and lets both callbacks deliver again. If a request was in
     * progress when the state was saved, its response is not awaited here, so it is sent again
     * with a page offset of -1 and progress shown. onResume follows onCreateView, so the progress
     * view exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        cancelRequest = false;
        mProductListServiceCallback.markValid();
        mProductListNewServiceCallback.markValid();
        if (mWasInProgress) {
            mWasInProgress = false;
            showProgress(true);
            requestFilteredProducts(mProductListNewServiceCallback, -1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the ProductListing callback invalid while the fragment is paused.
        mProductListServiceCallback.markInvalid();
    }

    /**
     * Reads the arguments early, before onCreate builds the filters, so mFromSearch is known when
     * initFilterVaues decides where categories come from. Missing ids become empty strings. The
     * search text stays null when absent.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mCategoryId = bundle.getString(CATEGORY_ID, "");
            mCategoryName = bundle.getString(CATEGORY_NAME, "");
            mCatalogId = bundle.getString(CATALOG_ID, "");
            mParentatalogId = bundle.getString(PARENT_CATEGORY_ID, "");
            mFromSearch = bundle.getBoolean(FROM_SEARCH, false);
            mIsSpecialDeepLinkSearchEnabled = bundle.getBoolean(SPECIAL_DEEPLINK_SEARCH_ENABLED, false);
            mSpecialDeepLinkSearchString = bundle.getString(SPECIAL_DEEPLINK_SEARCH_STRING, "");
            mSpecialDeepLinkDataSourceString = bundle.getString(SPECIAL_DEEPLINK_GROUP_STRING, "");
            if (bundle.containsKey(SEARCH_TEXT)) {
                mSearchText = bundle.getString(SEARCH_TEXT);
            }
        }
    }

    /*
     * Remove reference of listener to avoid memory leaks.
     */
    @Override
    public void onDestroy() {
        mFilterCallback = null;
        super.onDestroy();
    }

    /**
     * Requests the filtered products with the current filter settings, or restores the previous
     * filters when no connection is available.
     */
    private void applyFilterRequest() {
        // Offline, the user sees a toast and the state rolls back at once, with no request sent.
        // Online, progress is shown, the cancel and reset flags are cleared, and page 1 is
        // requested through the product callback.
        if (!ConnectivityUtil.isConnectionAvailable(getActivity())) {
            ConnectionUIUtil.showNetworkToast(getActivity(), false);
            cancelFilters();// Cancel operation on network not available()
        } else {
            // show progress as soon as user fires a request
            showProgress(true);
            cancelRequest = false;
            mTempFilterCache.setResetFilters(false);
            requestFilteredProducts(mProductListNewServiceCallback, 1);
        }
    }

    /**
     * Keeps only products that have retail item data with both an item number and an item type,
     * and caches them for the list screen. The cached facets are replaced when the result has
     * some. The host then gets the total count. A null result does nothing.
     */
    private void applyFilterData(final ProductModel result) {
        if (result == null) {
            return;
        }

        // Save the filtered requested products
        ArrayList<RetailItemCommunication> items = new ArrayList<RetailItemCommunication>();
        for (int i = 0; i < result.getProducts().size(); i++) {
            if (result.getProducts().get(i).getRetailItemComm() != null
                    && result.getProducts().get(i).getRetailItemComm().getItemNo() != null
                    && result.getProducts().get(i).getRetailItemComm().getItemType() != null) {
                items.add(result.getProducts().get(i).getRetailItemComm());
            }
        }
        mTempFilterCache.cacheCurrentRetailItemComm(items);
        if(result.getFilters()!=null) {
            mTempFilterCache.setFilters(result.getFilters());
        }

        if (mFilterCallback != null) {
            mFilterCallback.applyFilter(result.getTotalProductCount());
        }

    }

    private void updateAvailableFilterFromResult(final ProductModel result) {
        if (result == null) {
            return;
        }

        // When browsing, a null facet list becomes an empty one, so the toggle rows are cleared.
        // From search, a null list leaves the previous facets and rows in place.
        if (!mFromSearch) {
            if (result.getFilters() == null || result.getFilters().isEmpty()) {
                ArrayList<Filter> filter =
                        (result.getFilters() == null ? new ArrayList<Filter>() : (ArrayList<Filter>) result.getFilters());
                result.setFilters(filter);
            }
        }
        if(result.getFilters()!=null) {
            filters = (ArrayList<Filter>) result.getFilters();
        }
        // Only category browsing takes the sort list from the result, and there result.getSort()
        // must be non-null. Search and deep-link keep the sort list they started with.
        if (!mFromSearch && !mIsSpecialDeepLinkSearchEnabled) {
            mSortList = result.getSort().getValues();
        }
    }

    /**
     * Rolls back to the last sent state. The applied filters come from the snapshot, or become
     * null if none was taken. Indexes and current bounds come from the mPrev* fields, which only
     * savePreviousSelectedIndexes sets. The available-online value comes from the state recorded
     * at the last touch. The bar, price text and Show button are then redrawn. getActivity must be
     * non-null here.
     */
    public void cancelFilters() {
        if (mTempAppliedFilters != null) {
            mAppliedFilters = mTempAppliedFilters;
        } else {
            mAppliedFilters = null;
        }
        mSelectedColorIndex = mPrevSelectedColorIndex;
        mSelectedCategoryIndex = mPrevSelectedCategoryIndex;
        mSelectedPriceIndex = mPrevSelectedPriceIndex;
        mSelectedSortIndex = mPrevSelectedSortIndex;
        mCurrentMaxPrice = mPrevCurrentMaxPrice;
        mCurrentMinPrice = mPrevCurrentMinPrice;
        mIsAvailableOnlineEnabled = mPreviousAvailableOnlineState;

        if (mSeekBar != null) {
            // The bar gets swapped values in RTL, matching the convention used in
            // setPriceFilterVisibilty.
            mSeekBar.setCurrentMaxValue(mIsRTLEnabled ? mCurrentMinPrice : mCurrentMaxPrice);
            mSeekBar.setCurrentMinValue(mIsRTLEnabled ? mCurrentMaxPrice : mCurrentMinPrice);
        }
        if (mMinPrice == PRICE_BAR_MIN_RANGE) {
            if (mPriceNameList != null && mPriceNameList.length > mSelectedPriceIndex) {
                mPriceValue.setText(mPriceNameList[mSelectedPriceIndex]);
            }
        } else {
            mPriceValue.setText(BasePriceUtil.getFormattedPriceRangeText(
                    PriceUtil.getFormattedPrice(mCurrentMinPrice, false),
                    PriceUtil.getFormattedPrice(mCurrentMaxPrice, false), mIsRTLEnabled));
        }

        mShow.setText(getActivity().getResources().getString(R.string.filter_update_button));
        mShow.setEnabled(true);

    }

    /**
     * Returns to the cached base filters and sort list, clears the applied filters, the price flag
     * and the cached NWP indexes, and rebuilds the rows without mapping applied values, so every
     * index is 0. That state becomes the rollback point. The host gets a count of 0, and the facet
     * toggles are cleared and a fresh page requested. Progress stays visible until the response
     * arrives.
     */
    private void resetFilterValues() {
        showProgress(true);

        mAvailableFilters = mTempFilterCache.getAvailableCachedFilter();
        mSortList = mTempFilterCache.getCachedSortList();
        mTempFilterCache.setResetFilters(true);
        mTempFilterCache.resetIndex();
        mAppliedFilters = null;
        mPriceFilterApplied = false;
        tempProductListing = null;
        updateFilterValues(false, true);
        savePreviousSelectedIndexes();
        mShow.setText(getActivity().getResources().getString(R.string.filter_update_button));
        mShow.setEnabled(true);
        mIsEnabled = true;

        if (mFilterCallback != null) {
            mFilterCallback.applyFilter(0);
        }
        resetSingleFilters();
    }

    /**
     * Clears the first value of every cached facet, not only the SINGLE ones, redraws the toggle
     * rows and requests page 1. No connectivity check or progress change is made here.
     */
    public void resetSingleFilters() {
        ArrayList<Filter> filters = (ArrayList<Filter>) mTempFilterCache.getFilters();
        if (filters != null) {
            for (int i = 0; i < filters.size(); i++) {
                filters.get(i).getValues().get(0).setSelected(false);
            }
            mTempFilterCache.setFilters(filters);
        }
        showSingleFilters();

        requestFilteredProducts(mProductListNewServiceCallback, 1);
    }

    /**
     * initFilter rebuilds the label arrays and bounds first, and isApplyFilter then maps the
     * applied filters onto the indexes. The visibility pass always runs, so it reflects whatever
     * indexes are current.
     */
    public void updateFilterValues(final boolean isApplyFilter, final boolean initFilter) {
        if (initFilter) {
            initFilterVaues(isApplyFilter);
        }
        setColorFilterVisibilty();
        setCategoryFilterVisisbilty();
        setPriceFilterVisibilty();
        setSortFilterVisibility();
        setAvaOnlineFilterVisibility();
    }

    /**
     * The reset link is not clickable while the overlay shows and becomes clickable again when it
     * hides.
     */
    public void showProgress(final boolean show) {

        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            mReset.setClickable(false);
        } else {
            mReset.setClickable(true);
        }
    }

    /**
     * if the fragment in onpause/stop state then all active filter values are saved in bundle to
     * keep user selection intact here we are saving all data i.e PICKER VALUES MIN AND MAX VALUE
     * 
     * @param outState : @ {@link Bundle}
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // keep the instance of selection
        super.onSaveInstanceState(outState);
        // Indexes and price bounds are saved as plain ints, so onCreate can restore them after
        // initFilterVaues has rebuilt the lists.
        outState.putBoolean(PRODUCTS_ENABLED, mIsEnabled);
        outState.putInt(COLOUR_FILTER_INDEX, mSelectedColorIndex);
        outState.putInt(CATEGORY_FILTER_INDEX, mSelectedCategoryIndex);
        outState.putInt(PRICE_FILTER_INDEX, mSelectedPriceIndex);
        outState.putInt(SORT_FILTER_INDEX, mSelectedSortIndex);
        outState.putInt(MIN_PRICE_VALUE, mMinPrice);
        outState.putInt(MAX_PRICE_VALUE, mMaxPrice);
        outState.putInt(CURRENT_MIN_PRICE_VALUE, mCurrentMinPrice);
        outState.putInt(CURRENT_MAX_PRICE_VALUE, mCurrentMaxPrice);

        // showing color picker before state changes happens lets record it with its selected value
        if (mColorPicker != null) {
            // A picker is recorded only if it was ever created. onCreate reopens it at the saved
            // value when this flag is true.
            outState.putBoolean(SHOW_COLOR_PICKER, mColorPicker.isPickerVisible());
            outState.putInt(COLOR_SELECTED_VALUE, mColorPicker.getCurrentSelectedValue());
        }

        if (mCategoryPicker != null) {
            outState.putBoolean(SHOW_CATEGORY_PICKER, mCategoryPicker.isPickerVisible());
            outState.putInt(CATEGORY_SELECTED_VALUE, mCategoryPicker.getCurrentSelectedValue());
        }

        if (mPricePicker != null) {
            outState.putBoolean(SHOW_PRICE_PICKER, mPricePicker.isPickerVisible());
            outState.putInt(PRICE_SELECTED_VALUE, mPricePicker.getCurrentSelectedValue());
        }
        if (mSortPicker != null) {
            outState.putBoolean(SHOW_SORT_PICKER, mSortPicker.isPickerVisible());
            outState.putInt(SORT_SELECTED_VALUE, mSortPicker.getCurrentSelectedValue());
        }
        if (mProgressView != null) {
            // A visible progress overlay at save time makes onResume resend the request after
            // recreation.
            outState.putBoolean(IS_IN_PROGRESS, isInProgress());
        }

        // The switch is saved through the same half-way threshold the request builders use.
        outState.putBoolean(IS_AVAILABLE_ONLINE, isOnlineSwitchValueAvailable());

    }

    /**
     * True only while the view exists and its overlay is visible.
     */
    public boolean isInProgress() {
        return mProgressView != null
                && mProgressView.getVisibility() == View.VISIBLE;
    }

    /**
     * False before the view is created.
     */
    private boolean isOnlineSwitchValueAvailable() {
        return mAvalaibleOnlineSwitch != null
                && mAvalaibleOnlineSwitch.getProgress() > PRICE_BAR_HALF_PROGRESS;
    }

    /**
     * Shows error alert for communication failure.
     * 
     */
    private void showErrorPopUp(final int msgId) {
        // The OK string is used as the popup title. The popup cannot be dismissed by cancelling.
        String popTitle = getString(com.selravik.kompis.auth.R.string.ok);
        String popMessage = getString(msgId);

        CustomPopUp alert =
                new CustomPopUp.CustomPopUpBuilder(getActivity(), popTitle, popMessage)
                        .setCancelable(false).build();
        alert.show();
    }

    /**
     * Requests the products from the server with the current filter parameters and the selected
     * single filters.
     */
    public void requestFilteredProducts(final ServiceCallback<ProductModel> productListCallback, int pageOffset) {
        // Encodes each selected toggle facet as key=true followed by a colon: keys a and b
        // selected give "a=true:b=true:". HashMap order is not defined, so the order of the pairs
        // can vary. The string travels in the argument named price. The endpoint depends on how
        // the fragment was created: search, deep-link search, or catalog browsing. Only the first
        // two pass a page size of 50 and the paging token.
        String price = "";
        for (Map.Entry<String, Filter> entry : switchKeysValues.entrySet()) {
            if (entry.getValue().getValues().get(0).isSelected()) {
                price = price + entry.getValue().getKey() + "=true" + ":";
            }
        }
        String sortType = mAppliedFilters != null ? mAppliedFilters.getSortType() : null;
        if (mFromSearch) {
            CatalogService.getInstance().searchItemAsyncNew(mSearchText,
                    mAppliedFilters, pageOffset, mToken, 50, sortType,
                    price, productListCallback);
        } else if (mIsSpecialDeepLinkSearchEnabled) {
            CatalogService.getInstance().specialDeepLinkSearch(mSpecialDeepLinkSearchString, mSpecialDeepLinkDataSourceString, mAppliedFilters, pageOffset, 50, mToken, sortType, price, productListCallback);
        } else {
            CatalogService.getInstance().getCatalogElementsAsyncNew(mCatalogId,
                    mCategoryId, mParentatalogId,
                    mAppliedFilters, pageOffset, sortType, price, productListCallback);
        }
    }

    /**
     * Sets the rollback point used by cancelFilters from the current indexes and price bounds. The
     * available-online state is not part of it.
     */
    public void savePreviousSelectedIndexes() {
        this.mPrevSelectedColorIndex = this.mSelectedColorIndex;
        this.mPrevSelectedCategoryIndex = this.mSelectedCategoryIndex;
        this.mPrevSelectedPriceIndex = this.mSelectedPriceIndex;
        this.mPrevSelectedSortIndex = this.mSelectedSortIndex;
        this.mPrevCurrentMinPrice = this.mCurrentMinPrice;
        this.mPrevCurrentMaxPrice = this.mCurrentMaxPrice;
    }

    /**
     * Callback interface between the host and this fragment, used to notify each other of filter
     * events.
     *
     */
    public interface FilterCallback {

        /**
         * Called with the total product count after each response that is applied, and with 0 on
         * reset.
         */
        void applyFilter(int productCount);

        /**
         * Asks the host to close the panel after confirm or cancel.
         */
        void cancelFilterFragment();

    }

    /**
     * Registers the callback of this fragment {@link FilterCallback}.
     * 
     * @param filterCallback {@link FilterCallback} .
     */
    public void setFilterCallback(final FilterCallback filterCallback) {
        // onDestroy sets the callback back to null, and every call site checks for null first.
        this.mFilterCallback = filterCallback;
    }

    /**
     * Lets the host pass the paging token from its own list, so search and deep-link requests
     * continue from it.
     */
    public void setMoreToken(String moreToken) {
        this.mToken = moreToken;
    }
}
