/*
 * Keeps a horizontal row of thumbnails in step with a ViewPager. setViewPager registers this view
 * as the pager's page-change listener and builds one thumbnail per adapter page, and each later
 * onPageSelected highlights the matching child. Children are matched to pages by child index, so
 * notifyDataSetChanged must rebuild the row whenever the adapter's pages change. Images are loaded
 * only when the adapter is a BasePagerAdapter; otherwise the row holds blank squares that can
 * still be tapped.
 */
package com.selravik.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.product.BasePagerAdapter;

/**
 * Page indicator of the product image pager: a row of small pictures of the pages. The current
 * page's picture is shown in full, the others faded, and a tap on one turns to its page.
 */
public class CustomImagePageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    /**
     * Sizes are in dp and are turned into pixels with the display density in notifyDataSetChanged.
     */
    private static final int THUMBNAIL_SIZE_DP = 40;
    private static final int THUMBNAIL_MARGIN_DP = 4;
    private static final float UNSELECTED_ALPHA = 0.4f;

    private ViewPager mViewPager;
    private int mCurrentPage;

    public CustomImagePageIndicator(final Context context) {
        this(context, null);
    }

    public CustomImagePageIndicator(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(final ViewPager viewPager) {
        // Setting the same pager again skips registration, so the listener is added once per
        // pager; switching pagers detaches from the old one first so it no longer moves this row.
        if (mViewPager != viewPager) {
            if (mViewPager != null) {
                mViewPager.removeOnPageChangeListener(this);
            }
            mViewPager = viewPager;
            mViewPager.addOnPageChangeListener(this);
        }
        // Read even when the pager is unchanged, so the highlight after the rebuild below matches
        // the pager's page.
        mCurrentPage = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the pictures from the pager's adapter; call it when the pages change.
     */
    public void notifyDataSetChanged() {
        // Old thumbnails are dropped first, so with no pager or no adapter the row ends up empty.
        removeAllViews();
        final PagerAdapter adapter = mViewPager != null ? mViewPager.getAdapter() : null;
        if (adapter == null) {
            return;
        }
        final float density = getResources().getDisplayMetrics().density;
        // Truncated to whole pixels; for example at density 2.625, 40 dp gives 105 px and 4 dp
        // gives 10 px (10.5 truncated).
        final int size = (int) (THUMBNAIL_SIZE_DP * density);
        final int margin = (int) (THUMBNAIL_MARGIN_DP * density);
        for (int page = 0; page < adapter.getCount(); page++) {
            final ImageView thumbnail = new ImageView(getContext());
            final LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            thumbnail.setLayoutParams(params);
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (adapter instanceof BasePagerAdapter) {
                ImageLoader.loadImageAsync(getContext(), thumbnail, ((BasePagerAdapter) adapter).getImageURI(page));
            }
            // Copied into a final local so each click listener captures its own page index.
            final int target = page;
            thumbnail.setOnClickListener(v -> mViewPager.setCurrentItem(target));
            addView(thumbnail);
        }
        // Applied after all children exist, since updateSelection walks them by index.
        updateSelection();
    }

    /**
     * The page last selected; 0 before a pager is set.
     */
    public int getCurrentPage() {
        return mCurrentPage;
    }

    /**
     * Child i stands for page i; when mCurrentPage is past the last child, no child is highlighted
     * and all stay faded.
     */
    private void updateSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            child.setSelected(i == mCurrentPage);
            child.setAlpha(i == mCurrentPage ? 1f : UNSELECTED_ALPHA);
        }
    }

    @Override
    public void onPageSelected(final int position) {
        mCurrentPage = position;
        updateSelection();
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }
}
