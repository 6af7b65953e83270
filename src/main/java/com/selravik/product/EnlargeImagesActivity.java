/*
 * Displays a full-screen pager of product media passed in through the launching intent, opening at
 * a chosen index and closing from the cross button. Zoom changes on each page reach the adapter
 * through mImageTranslationCallback. onSaveInstanceState stores the current page and the adapter's
 * per-page scales, and onCreate reads them back before refreshUI builds the adapter, so a
 * recreated screen reopens on the same page with the same zoom. refreshUI runs from both onCreate
 * and onResume but creates the adapter only once.
 */
package com.selravik.product;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.products.model.RetailMedia;
import com.selravik.kompis.base.util.LocaleUtil;
import com.selravik.product.view.ZoomableImageView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Shows a modal view with a bigger view of the currently displayed image.
 */
public class EnlargeImagesActivity extends BaseLocaleActivity {
    public static final int REQUEST_CODE = 3498;
    /**
     * Callers put an ArrayList of RetailMedia here as a Serializable, and the starting page as an
     * int under BUNDLE_KEY_SELECTED_INDEX.
     */
    public static final String BUNDLE_KEY_RETAIL_MEDIA_ITEMS = "BUNDLE_KEY_RETAIL_MEDIA_ITEMS";
    public static final String BUNDLE_KEY_SELECTED_INDEX = "BUNDLE_KEY_SELECTED_INDEX";
    private static final String KEY_CURRENT_ITEM = "KEY_CURRENT_ITEM";
    private static final String KEY_SCALE_ARRAY = "KEY_SCALE_ARRAY";
    private static final String RESTORED_AFTER_ORIENTATION_CHANGE = "RESTORED_AFTER_ORIENTATION_CHANGE";
    private ViewPager mPager;
    private ZoomableViewPagerAdapter mZoomableViewPagerAdapter;
    private ArrayList<RetailMedia> mRetailMediaItems;
    private int mSelectedIndex;
    private CirclePageIndicator mImagePageIndicator;
    private float[] mScale;

    /**
     * Forwards each page's zoom scale to the adapter, whose saved scales onSaveInstanceState
     * persists. The null check covers reports that arrive before the adapter exists or after
     * onDestroy has cleared it.
     */
    private ZoomableImageView.ImageTranslationCallback mImageTranslationCallback =
            (position, scale) -> {
                Timber.i("position: %d, scale: %f", position, scale);
                if (mZoomableViewPagerAdapter != null) {
                    mZoomableViewPagerAdapter.updateZoomScale(position, scale);
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enlarge_images);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mRetailMediaItems = (ArrayList<RetailMedia>) extras.getSerializable(
                    BUNDLE_KEY_RETAIL_MEDIA_ITEMS);
            // A missing list becomes empty, so refreshUI builds no adapter and the pager stays
            // without pages.
            if (mRetailMediaItems == null) {
                mRetailMediaItems = new ArrayList<>();
            }
            mSelectedIndex = extras.getInt(BUNDLE_KEY_SELECTED_INDEX);
        }
        if (savedInstanceState != null) {
            // The saved page overrides the intent's index, so recreation returns to the page last
            // shown rather than the one first requested. getInt falls back to 0 if the key is
            // absent.
            mSelectedIndex = savedInstanceState.getInt(KEY_CURRENT_ITEM);
            if (savedInstanceState.containsKey(KEY_SCALE_ARRAY)) {
                mScale = savedInstanceState.getFloatArray(KEY_SCALE_ARRAY);
            }
        }
        mPager = (ViewPager) findViewById(R.id.enlargeViewPager);
        mImagePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);

        refreshUI();

        findViewById(R.id.cross_button).setOnClickListener(view -> finish());
    }

    @Override
    protected void onSaveInstanceState(final Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Timber.i("onSaveInstanceState");
        if (mPager != null) {
            savedInstanceState.putInt(KEY_CURRENT_ITEM, mPager.getCurrentItem());
            // The adapter is only created when there are media items to show
            if (mZoomableViewPagerAdapter != null) {
                savedInstanceState.putFloatArray(KEY_SCALE_ARRAY,
                        mZoomableViewPagerAdapter.getSavedScale());
            }
        }
        savedInstanceState.putBoolean(RESTORED_AFTER_ORIENTATION_CHANGE, true);

    }

    private void refreshUI() {
        // The adapter-null check makes the later call from onResume do nothing once the pager is
        // set up. An empty list never gets an adapter.
        if (mZoomableViewPagerAdapter == null && !mRetailMediaItems.isEmpty()) {
            mZoomableViewPagerAdapter = new ZoomableViewPagerAdapter(mRetailMediaItems,
                    mImageTranslationCallback);
            if (mScale != null) {
                mZoomableViewPagerAdapter.setSavedScale(mScale);
            }
            mPager.setAdapter(mZoomableViewPagerAdapter);
            // CirclePageIndicator.setViewPager requires the pager to already have an adapter, so
            // this must follow setAdapter.
            mImagePageIndicator.setViewPager(mPager);
            mImagePageIndicator.setLayoutDirection(LocaleUtil.isLanguageRTLSupported() ?
                    View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
            mImagePageIndicator.setOnClickListener(null);
            mImagePageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(final int position) {
                    // Every page change the indicator reports is logged as a view of an alternate
                    // product image.
                    UsageTracker.i().alternateProductImage();
                }

                @Override
                public void onPageScrolled(final int position, final float positionOffset,
                                           final int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(final int state) {
                }
            });

            // ViewPager clamps the index to the adapter's range; for example, index 7 with 5 items
            // opens page 4.
            mPager.setCurrentItem(mSelectedIndex);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mImagePageIndicator = null;
        mPager = null;
        // clearCallBack is called while the adapter is still reachable. The callback it was given
        // refers back to this activity through its access to mZoomableViewPagerAdapter.
        if (mZoomableViewPagerAdapter != null) {
            mZoomableViewPagerAdapter.clearCallBack();
        }
        mZoomableViewPagerAdapter = null;
    }

}
