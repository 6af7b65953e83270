/*
 * Holds one product hit as Gson reads it from a suggestion reply and shows it as a row of the
 * suggestion lists. Fields are set only by parsing. Each getter returns the parsed value, which is
 * null when its key is absent.
 */
package com.selravik.kompis.search.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.StringUtil;

/**
 * A product found by a search suggestion. The ticket identifies the hit for search analytics.
 */
public class Product implements DisplayItems {

    @SerializedName("productId")
    @Expose
    private String mProductId;

    @SerializedName("productType")
    @Expose
    private String mProductType;

    @SerializedName("title")
    @Expose
    private String mTitle;

    @SerializedName("description")
    @Expose
    private String mDescription;

    @SerializedName("imageUrl")
    @Expose
    private String mImageUrl;

    @SerializedName("ticket")
    @Expose
    private String mTicket;

    public String getProductId() {
        return mProductId;
    }

    public String getProductType() {
        return mProductType;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getTicket() {
        return mTicket;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public boolean isValid() {
        // A hit needs both an id and a type. Title, description, image and ticket may be empty, so
        // a product with an id but no type is invalid.
        return !StringUtil.isEmpty(mProductId) && !StringUtil.isEmpty(mProductType);
    }
}
