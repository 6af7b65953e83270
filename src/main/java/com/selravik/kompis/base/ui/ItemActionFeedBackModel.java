package com.selravik.kompis.base.ui;

import java.io.Serializable;

/**
 * What a screen shows after an action on an item, such as adding it to a list: the item's name,
 * a message and the item's image.
 */
public class ItemActionFeedBackModel implements Serializable {

    private final String mProductName;
    private final String mMessage;
    private final String mImageUrl;

    public ItemActionFeedBackModel(final String productName, final String message, final String imageUrl) {
        mProductName = productName;
        mMessage = message;
        mImageUrl = imageUrl;
    }

    public String getProductName() {
        return mProductName;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    @Override
    public String toString() {
        return "ItemActionFeedBackModel{mProductName='" + mProductName + "', mMessage='" + mMessage
                + "', mImageUrl='" + mImageUrl + "'}";
    }
}
