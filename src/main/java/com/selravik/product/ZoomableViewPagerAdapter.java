/*
 * Creates one ZoomableImageView per media item, loads its image from the item's URL and restores
 * the zoom stored for that position. Zoom levels are kept in an array indexed by page, which
 * starts filled with 1 and is changed through updateZoomScale. The owner can carry the array
 * across recreation with getSavedScale and setSavedScale. Pages report changes through
 * mPageCallback, which forwards them to the owner's callback until clearCallBack drops it.
 */
package com.selravik.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selravik.kompis.base.products.model.RetailMedia;
import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.product.view.ZoomableImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Pages of the enlarged product images, each one zoomable. The zoom of every page is kept, so a
 * page shows at its zoom again when it comes back or the screen is recreated.
 */
public class ZoomableViewPagerAdapter extends BasePagerAdapter {

    private final List<RetailMedia> mRetailMediaItems;
    private ZoomableImageView.ImageTranslationCallback mCallback;
    /**
     * One scale per page, the same length as the media list when the adapter is built, starting at
     * 1 for every page.
     */
    private float[] mSavedScale;

    /**
     * Reaches the owner's callback through the adapter, so clearCallBack also cuts off the pages.
     */
    private final ZoomableImageView.ImageTranslationCallback mPageCallback = (position, scale) -> {
        if (mCallback != null) {
            mCallback.onImageTranslated(position, scale);
        }
    };

    ZoomableViewPagerAdapter(final ArrayList<RetailMedia> retailMediaItems,
                             final ZoomableImageView.ImageTranslationCallback callback) {
        mRetailMediaItems = retailMediaItems;
        mCallback = callback;
        // The array is sized once, and both setSavedScale and updateZoomScale keep to this length.
        mSavedScale = new float[retailMediaItems.size()];
        Arrays.fill(mSavedScale, 1f);
    }

    @Override
    public int getCount() {
        return mRetailMediaItems.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final Context context = container.getContext();
        final ZoomableImageView imageView = new ZoomableImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setImageTranslationCallback(position, mPageCallback);
        // The stored scale is applied before the image loads, so a page that comes back shows at
        // the zoom it had.
        imageView.setScale(mSavedScale[position]);
        ImageLoader.loadImageAsync(context, imageView, getImageURI(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // The page view itself is the key returned by instantiateItem, so removing it from the
        // container is all that destruction needs.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // This holds because instantiateItem returns the view as its own key.
        return view == object;
    }

    public void updateZoomScale(final int position, final float scale) {
        // Positions outside the array are ignored rather than throwing.
        if (position >= 0 && position < mSavedScale.length) {
            mSavedScale[position] = scale;
        }
    }

    public float[] getSavedScale() {
        // Returns the live array rather than a copy, so later updateZoomScale calls show through
        // it.
        return mSavedScale;
    }

    /**
     * Zooms saved for another set of images (another length) are ignored.
     */
    public void setSavedScale(final float[] savedScale) {
        if (savedScale != null && savedScale.length == mSavedScale.length) {
            // The given array is kept as it is and is updated in place from then on.
            mSavedScale = savedScale;
        }
    }

    @Override
    public String getImageURI(final int position) {
        return mRetailMediaItems.get(position).getImageUrl();
    }

    @Override
    public void clearCallBack() {
        // Pages already created keep their reference to mPageCallback, but its null check means
        // their reports now reach nothing.
        mCallback = null;
    }
}
