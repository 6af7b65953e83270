package com.selravik.product;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter over product images. The page indicator shows each page by the image it names,
 * and the adapter's owner drops its callback before letting go of it.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    /**
     * The URL of the image shown on the given page.
     */
    public abstract String getImageURI(int position);

    /**
     * Drops the click or zoom callback, so the adapter no longer holds its owner.
     */
    public abstract void clearCallBack();
}
