/*
 * Hosts the catalog-browsing screens as child fragments in one container and picks the first
 * screen from arguments written by one of three newInstance factories. onAttach copies those
 * arguments into fields, and onCreateView installs the toolbar and commits the first child without
 * a back-stack entry. Each BrowseScreenListener callback then replaces the child and pushes the
 * previous one onto the child back stack. A back-stack listener keeps the toolbar's navigation
 * icon in step with the stack depth. hasState lets the host consume a back press by deferring to
 * the current child or by popping the child stack.
 */
package com.selravik.kompis.browse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.browse.model.CatalogElement;
import com.selravik.kompis.base.browse.model.CatalogElementList;
import com.selravik.kompis.base.fragments.StateFragment;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.siksearch.SikSearchActivity;

public class BrowseFragment extends Fragment implements StateFragment, BrowseScreenListener, ToolBarTitleListener {

    /**
     * Argument key for the analytics push value; it is written as a Serializable by each factory
     * and read back in onAttach.
     */
    private static final String ACTION_CLICK = "action_click";
    /**
     * The fields from here to mCategoryName are filled from the arguments in onAttach and decide
     * which child screen onCreateView opens first.
     */
    private boolean mIsSearchFieldEnabled;
    private boolean mIsSearchFabEnabled;
    private boolean mIsSeasonal;
    private String mSearchText;
    private String mSearchCategoryId;
    private boolean mIsSpecialDeepLinkSearchEnabled;
    private String mSpecialDeepLinkSearchString;
    private String mSpecialDeepLinkDataSourceString;
    private String mSpecialDeepLinkingTitle;
    private String mCategoryId;
    private String mCategoryName;
    /**
     * Set only when a top-level category is chosen in onBrowseSelected and passed to each product
     * list opened from a subcategory; it stays null until then.
     */
    private String mTopCategoryId;
    private String mTitle;
    /**
     * Bound in onCreateView; onBrowseSelected(String) writes into it, so that call needs the view
     * to exist.
     */
    private TextView mTitleTextView;

    /**
     * Re-checks the navigation icon each time the child back stack grows or shrinks; it is added
     * in onCreateView and removed in onDestroyView.
     */
    private final FragmentManager.OnBackStackChangedListener mOnBackStackChangedListener = () -> {
        setUpNavigationBackButton();
    };
    /**
     * Starts as NONE, and onAttach restores NONE when the argument holds null, so later
     * newInstance calls never receive null.
     */
    private Analytics.ANALYTICS_PUSH actionClick = Analytics.ANALYTICS_PUSH.NONE;

    @SuppressLint("RestrictedApi")
    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.browse_fragment, container, false);

        final Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mTitleTextView = view.findViewById(R.id.toolbar_title);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // Hides the soft keyboard first if a view has focus, then hands the press to the
        // activity's back handling.
        toolbar.setNavigationOnClickListener((view1) -> {
            View currentFocusView = (View) getActivity().getCurrentFocus();
            if (currentFocusView != null) {
                UiUtil2.hideKeyBoard(getActivity(), currentFocusView);
            }
            getActivity().onBackPressed();
        });

        getChildFragmentManager().addOnBackStackChangedListener(mOnBackStackChangedListener);

        // Fills the container only when it is empty: after recreation the child manager restores
        // its own fragment, and committing again would replace it.
        if (getChildFragmentManager().findFragmentById(R.id.container) == null) {
            // Order of priority: non-empty search text, then the deep-link flag, then a non-empty
            // category id, else the root category screen. For example, the category factory leaves
            // SEARCH_TEXT unset (null, so empty) and the flag false, so the third branch opens
            // that category's product list.
            if (!TextUtils.isEmpty(mSearchText)) {
                updateFragment(BrowseProductListFragment.newInstance(mIsSearchFieldEnabled, mIsSearchFabEnabled, mSearchText, actionClick), false);
            } else if (mIsSpecialDeepLinkSearchEnabled) {
                updateFragment(BrowseProductListFragment.newInstance(true, mSpecialDeepLinkSearchString, mSpecialDeepLinkDataSourceString, mSpecialDeepLinkingTitle, actionClick), false);
            } else if (!TextUtils.isEmpty(mCategoryId)) {
                updateFragment(BrowseProductListFragment.newInstance(mCategoryId, mCategoryName, actionClick), false);
            } else {
                // Committed with addToBackStack false, so the child stack starts at depth zero and
                // no back icon is shown.
                updateFragment(BrowseCategoryNewFragment.newInstance(mSearchCategoryId, mIsSearchFabEnabled, mIsSeasonal, 1), false);
            }
        }
        return view;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Runs before onCreateView, so the fields are set when the first child is chosen; with no
        // arguments every field keeps its Java default, which leaves the FAB flag false.
        final Bundle data = getArguments();
        if (data != null) {
            mIsSearchFieldEnabled = data.getBoolean(SEARCH_FIELD_ENABLED, false);
            // The FAB flag defaults to true when the key is absent, unlike the other flags.
            mIsSearchFabEnabled = data.getBoolean(SEARCH_Fab_ENABLED, true);
            mIsSeasonal = data.getBoolean(SEASONAL_CATEGORY_TYPE, false);
            // Defaults to null rather than ""; both count as empty for TextUtils.isEmpty in
            // onCreateView.
            mSearchText = data.getString(SEARCH_TEXT, null);
            if (data.containsKey(ACTION_CLICK)) {
                actionClick = ((Analytics.ANALYTICS_PUSH) data.getSerializable(ACTION_CLICK));
            }
            // A factory that was passed null stores a null value under the key, so the cast yields
            // null and NONE is put back.
            if (actionClick == null) {
                actionClick = Analytics.ANALYTICS_PUSH.NONE;
            }
            // The "" default matters for hasState, which returns false for any non-empty search
            // category id.
            mSearchCategoryId = data.getString(SEARCH_CATEGORY_ID, "");
            mIsSpecialDeepLinkSearchEnabled = data.getBoolean(SPECIAL_DEEPLINK_SEARCH_ENABLED, false);
            mSpecialDeepLinkSearchString = data.getString(SPECIAL_DEEPLINK_SEARCH_STRING, "");
            mSpecialDeepLinkDataSourceString = data.getString(SPECIAL_DEEPLINK_DATASOURCE_STRING, "");
            mSpecialDeepLinkingTitle = data.getString(SPECIAL_DEEPLINK_TITLE_STRING, "");
            mCategoryId = data.getString(CATEGORY_ID, "");
            mCategoryName = data.getString(CATEGORY_NAME, "");
        }
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the icon once the activity's toolbar, made the support action bar in onCreateView,
        // can be found by id.
        setUpNavigationBackButton();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener added in onCreateView, so a later view creation does not leave two
        // registrations.
        getChildFragmentManager().removeOnBackStackChangedListener(mOnBackStackChangedListener);
    }

    /**
     * Swaps the container's child, tagged with its simple class name; with addToBackStack true, a
     * back pop restores the previous screen. commit is asynchronous, so the back-stack listener
     * fires once the transaction runs.
     */
    private void updateFragment(final Fragment fragment, final boolean addToBackStack) {
        final FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }

    private void setUpNavigationBackButton() {
        final Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        // The icon shows only while the child stack is non-empty. For example, root screen then
        // one selection gives depth 1 and the back icon; popping returns to 0 and clears it.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            toolbar.setNavigationIcon(R.drawable.ic_back);
            toolbar.setNavigationOnClickListener((view) -> {
                View currentFocusView = (View) getActivity().getCurrentFocus();
                if (currentFocusView != null) {
                    UiUtil2.hideKeyBoard(getActivity(), currentFocusView);
                }
                getActivity().onBackPressed();
            });
        } else {
            toolbar.setNavigationIcon(null);
        }
    }

    @Override
    public void onBrowseSelected(final CatalogElement catalogElement, final boolean isSeasonalCategory) {
        // Records the id only when the element type matches one of two labels, ignoring case,
        // before the category screen is pushed.
        if ("TOP CATEGORY".equalsIgnoreCase(catalogElement.getType()) || "الفئة العليا".equalsIgnoreCase(catalogElement.getType())) {
            mTopCategoryId = catalogElement.getId();
        }
        updateFragment(BrowseCategoryFragment.newInstance(catalogElement, isSeasonalCategory), true);
        // Logs the navigation under a fixed "product finder" label, then reports a category view.
        UsageTracker.i().addCategoryNavigation("product finder", catalogElement.getId());
        UsageTracker.i().viewCategory(true);

    }


    @Override
    public void onSubCategorySelected(final CatalogElement catalogElement, final boolean isSeasonalCategory, final boolean enableFab) {
        // Pushes a product list that carries the last recorded top category id, which may still be
        // null.
        updateFragment(BrowseProductListFragment.newInstance(catalogElement, isSeasonalCategory, enableFab, mTopCategoryId), true);
    }

    @Override
    public void onFabSelected() {
        final FragmentActivity activity = getActivity();
        // Returns early when the fragment is detached and has no activity.
        if (activity == null) {
            return;
        }
        // Started from the activity, so the result for request code 1001 is delivered to the
        // activity's onActivityResult, not to this fragment.
        activity.startActivityForResult(new Intent(activity.getApplicationContext(), SikSearchActivity.class), 1001);
    }

    @Override
    public void onBrowseSelectedNew(CatalogElementList catalogElementList, boolean isSeasonalCategory, int categoryLevel) {
        // Pushes a category screen for the given list and level onto the child back stack.
        updateFragment(BrowseCategoryNewFragment.newInstance(catalogElementList,isSeasonalCategory,categoryLevel),true);
    }

    /**
     * Leaves the search text and category id unset, so onCreateView reaches the deep-link branch
     * when the flag is true and otherwise falls back to the root category screen.
     */
    public static BrowseFragment newInstance(final boolean isSpecialDeepLinkSearch, String specialDeepLinkString, String dataSourceString, String titleString, Analytics.ANALYTICS_PUSH actionclick) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean(SPECIAL_DEEPLINK_SEARCH_ENABLED, isSpecialDeepLinkSearch);
        bundle.putString(SPECIAL_DEEPLINK_SEARCH_STRING, specialDeepLinkString);
        bundle.putString(SPECIAL_DEEPLINK_DATASOURCE_STRING, dataSourceString);
        bundle.putString(SPECIAL_DEEPLINK_TITLE_STRING, titleString);
        bundle.putSerializable(ACTION_CLICK, actionclick);
        final BrowseFragment browseFragment = new BrowseFragment();
        browseFragment.setArguments(bundle);
        return browseFragment;
    }

    /**
     * A null or empty category id makes onCreateView fall back to the root category screen.
     */
    public static BrowseFragment newInstance(String categoryid, String categoryname, Analytics.ANALYTICS_PUSH actionclick) {
        final Bundle bundle = new Bundle();
        bundle.putString(CATEGORY_ID, categoryid);
        bundle.putString(CATEGORY_NAME, categoryname);
        bundle.putSerializable(ACTION_CLICK, actionclick);
        final BrowseFragment browseFragment = new BrowseFragment();
        browseFragment.setArguments(bundle);
        return browseFragment;
    }

    /**
     * Non-empty searchText opens a search product list; otherwise the root category screen is
     * opened with searchCategoryId, and a non-empty id makes hasState return false.
     */
    public static BrowseFragment newInstance(final boolean isSearchFieldEnabled, final boolean isSearchFabEnabled, final boolean isSeasonal, final String searchText, Analytics.ANALYTICS_PUSH from, final String searchCategoryId) {
        final BrowseFragment browseFragment = new BrowseFragment();
        final Bundle data = new Bundle();
        data.putBoolean(SEARCH_FIELD_ENABLED, isSearchFieldEnabled);
        data.putBoolean(SEARCH_Fab_ENABLED, isSearchFabEnabled);
        data.putBoolean(SEASONAL_CATEGORY_TYPE, isSeasonal);
        data.putString(SEARCH_TEXT, searchText);
        data.putSerializable(ACTION_CLICK, from);
        data.putString(SEARCH_CATEGORY_ID, searchCategoryId);
        browseFragment.setArguments(data);
        return browseFragment;
    }

    /**
     * Bundle keys shared by the factories and onAttach; a value is found only where writer and
     * reader use the same key.
     */
    private static final String SEASONAL_CATEGORY_TYPE = "SEASONAL_CATEGORY_TYPE";
    private static final String SEARCH_FIELD_ENABLED = "SEARCH_FIELD_ENABLED";
    private static final String SEARCH_Fab_ENABLED = "SEARCH_Fab_ENABLED";
    private static final String SEARCH_TEXT = "SEARCH_TEXT";
    private static final String SEARCH_CATEGORY_ID = "SEARCH_CATEGORY_ID";
    private static final String CATEGORY_ID = "CATEGORY_ID";
    private static final String CATEGORY_NAME = "CATEGORY_NAME";
    private static final String SPECIAL_DEEPLINK_SEARCH_ENABLED = "SPECIAL_DEEPLINK_SEARCH_ENABLED";
    private static final String SPECIAL_DEEPLINK_SEARCH_STRING = "SPECIAL_DEEPLINK_SEARCH_STRING";
    private static final String SPECIAL_DEEPLINK_DATASOURCE_STRING = "SPECIAL_DEEPLINK_DATASOURCE_STRING";
    private static final String SPECIAL_DEEPLINK_TITLE_STRING = "SPECIAL_DEEPLINK_TITLE_STRING";


    @Override
    public boolean hasState() {
        // A non-empty search category id returns false at once, without consulting the child or
        // the stack.
        if(!TextUtils.isEmpty(mSearchCategoryId)) {
            return false;
        }
        final Fragment fragment = getChildFragmentManager().findFragmentById(R.id.container);
        // Short-circuits: the stack is popped only when the child reports no state.
        // popBackStackImmediate pops synchronously and returns true only if an entry was removed.
        // At depth 2 it pops to 1 and returns true; at depth 0 it returns false and the host
        // handles back.
        return (fragment instanceof StateFragment && ((StateFragment) fragment).hasState()) || getChildFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onBrowseSelected(String text) {
        // Keeps the title in mTitle and shows it in the view bound in onCreateView.
        mTitle = text;
        mTitleTextView.setText(mTitle);
    }
}
