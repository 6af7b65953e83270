/*
 * Shows promotion products in a horizontal pager with a tab-style page indicator, fed by a manager
 * that a subclass supplies. onCreateView registers this fragment as the manager's callback and
 * builds the adapter, pager and indicator. onDataChanged then loads the list, hides the spinner,
 * hides the indicator for the empty state and chooses the page. The page to restore is held in
 * mPagerCurrentItem across stop/start and saved state, and the hosting context must implement
 * WelcomeScreenActions because onAttach casts it.
 */
package com.selravik.kompis.promotion;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.activities.WelcomeScreenActions;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.ui.RichProgressAnimation;
import com.selravik.kompis.base.util.LocaleUtil;
import com.selravik.kompis.view.LeaveVerticalScrollForParentViewPager;

import java.util.List;

import timber.log.Timber;

/**
 * Base fragment which contains a pager showing products inside a promotion tag (popular or new).
 */
abstract class PromotionProductsPagerFragment extends Fragment implements BaseManager.ManagerCallback<RetailItemCommunication> {

    /**
     * Bundle key for the pager position, written in onSaveInstanceState and read back in
     * onActivityCreated.
     */
    private static final String KEY_CURRENT_ITEM = "current_item";

    private TabLayout mTabLayout;

    private PromotionProductsManager mPromotionProductsManager;
    private LeaveVerticalScrollForParentViewPager mPager;
    private ProductPagerAdapter mAdapter;
    private RichProgressAnimation mContentLoadingProgressBar;
    /**
     * Set in onCreateView and cleared by onDataChanged, so if data arrives before onViewCreated
     * runs the spinner is not shown.
     */
    private boolean mShowLoadingProgress;
    protected WelcomeScreenActions mWelcomeScreenActions;

    /**
     * Page to restore when data arrives; -1 means none, which lets onDataChanged fall back to its
     * default page.
     */
    private int mPagerCurrentItem = -1;

    /**
     * Called on each view creation to get the manager whose updates fill this pager.
     */
    abstract PromotionProductsManager getPromotionManager();

    abstract void onSeeAllItemClicked();

    /**
     * Passed to the adapter as the text to show when the product list is empty.
     */
    abstract int getEmptyProductsListText();

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement WelcomeScreenActions; product
        // clicks depend on this reference.
        mWelcomeScreenActions = (WelcomeScreenActions) context;
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {

        mPromotionProductsManager = getPromotionManager();
        // Paired with unregisterCallback in onDestroyView, so each view creation adds one
        // registration and removes it with the view.
        mPromotionProductsManager.registerCallback(this);

        mShowLoadingProgress = true;
        mAdapter = new ProductPagerAdapter(getActivity(), mProductClickListener, getEmptyProductsListText());
        final View content = inflater.inflate(R.layout.products_on_welcome, container, false);
        mContentLoadingProgressBar = content.findViewById(com.selravik.vision.R.id.content_loading);
        mPager = content.findViewById(com.selravik.vision.R.id.view_pager);
        mPager.setAdapter(mAdapter);

        mTabLayout = content.findViewById(R.id.tab_layout_indicator);
        // Makes the indicator tabs follow the adapter's pages and the pager's position.
        mTabLayout.setupWithViewPager(mPager);

        return content;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mShowLoadingProgress) {
            mContentLoadingProgressBar.show();
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Falls back to page 0 when the view was never created.
        outState.putInt(KEY_CURRENT_ITEM, mPager != null ? mPager.getCurrentItem() : 0);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Remembers the page so that data delivered after a restart returns the user to it.
        mPagerCurrentItem = mPager.getCurrentItem();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            // Replaces any value kept from onStop with the saved one; yields -1 if the key is
            // absent.
            mPagerCurrentItem = savedInstanceState.getInt(KEY_CURRENT_ITEM, -1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPromotionProductsManager.unregisterCallback(this);
    }

    private final ProductPagerAdapter.ProductClickListener mProductClickListener = new ProductPagerAdapter.ProductClickListener() {
        @Override
        public void onClick(final RetailItemCommunication retailItemComm) {
            mWelcomeScreenActions.showProductDetail(retailItemComm);
            // The carousel is chosen by concrete type: NewProductsPagerFragment reports NEW and
            // any other subclass reports POPULAR.
            UsageTracker.Carousel carrus = (PromotionProductsPagerFragment.this instanceof NewProductsPagerFragment) ?
                    UsageTracker.Carousel.NEW : UsageTracker.Carousel.POPULAR;
            UsageTracker.i().viewPipFromCarousel(retailItemComm, carrus);
        }

        @Override
        public void onSeeAllClick() {
            onSeeAllItemClicked();
        }
    };

    @Override
    public void onDataChanged(final List<RetailItemCommunication> data) {
        Timber.d("onPromotionProductsUpdated, size: %d", data.size());
        mShowLoadingProgress = false;

        mAdapter.setProductList(data);

        mTabLayout.setVisibility(mAdapter.showingEmptyState() ? View.GONE : View.VISIBLE);

        mContentLoadingProgressBar.hide();
        // Example: a remembered page 3 with 5 pages restores page 3, but with only 2 pages it is
        // out of range. In a right-to-left language the pager then jumps to the last index (count
        // - 1) instead. Passing false switches off the scroll animation.
        if (mPagerCurrentItem >= 0 && mPagerCurrentItem < mAdapter.getCount()) {
            mPager.setCurrentItem(mPagerCurrentItem, false);
        } else if (LocaleUtil.isLanguageRTLSupported() && mAdapter.getCount() > 0) {
            mPager.setCurrentItem(mAdapter.getCount() - 1, false);
        }
    }
}
