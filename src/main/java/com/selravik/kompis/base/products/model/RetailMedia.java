package com.selravik.kompis.base.products.model;

import java.io.Serializable;

/**
 * An image or a video of a retail item, as shown in the product image pager.
 */
public interface RetailMedia extends Serializable {

    /**
     * Image sizes, from the smallest to the largest. The JSON carries them as text ("S3"), which
     * is what {@link #toString()} gives.
     */
    enum Size {
        S1, S2, S3, S4, S5
    }

    /**
     * @return the URL of the image; for a video, the URL of its still image
     */
    String getImageUrl();

    String getSortNo();

    /**
     * @return true when the media can be shown
     */
    boolean isSupported();
}
