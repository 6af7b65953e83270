package com.selravik.kompis.search.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.StringUtil;

/**
 * A category found by a search suggestion; its key is the catalogue category id.
 */
public class Category implements DisplayItems {

    @SerializedName("key")
    @Expose
    private String mKey;

    @SerializedName("displayName")
    @Expose
    private String mDisplayName;

    @SerializedName("seasonal")
    @Expose
    private boolean mSeasonal;

    @SerializedName("productCount")
    @Expose
    private int mProductCount;

    @SerializedName("attribute")
    @Expose
    private Attribute mAttribute = new Attribute();

    public String getKey() {
        return mKey;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public boolean isSeasonal() {
        return mSeasonal;
    }

    public int getProductCount() {
        return mProductCount;
    }

    public Attribute getAttribute() {
        // Gson writes null over the default when the key is present with a null value.
        return mAttribute != null ? mAttribute : new Attribute();
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean isValid() {
        return !StringUtil.isEmpty(mKey) && !StringUtil.isEmpty(mDisplayName);
    }

    public static class Attribute {

        @SerializedName("imageUrl")
        @Expose
        private String mImageUrl;

        public String getImageUrl() {
            return mImageUrl;
        }
    }
}
