package com.selravik.kompis.base.filter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Price filter of a product listing: either fixed price ranges, or the lowest and highest price
 * for a free range. Prices are kept as the received decimal text.
 */
public class PriceFilter implements Serializable {

    @SerializedName("MinPrice")
    private String mMinPrice;

    @SerializedName("MaxPrice")
    private String mMaxPrice;

    @SerializedName("PriceRangeList")
    private List<PriceRangeList> mPriceRangeList;

    public String getMinPrice() {
        return mMinPrice;
    }

    public String getMaxPrice() {
        return mMaxPrice;
    }

    /**
     * Never null: without ranges an empty list that cannot be changed is returned.
     */
    public List<PriceRangeList> getPriceRangeList() {
        return mPriceRangeList == null ? Collections.<PriceRangeList>emptyList() : mPriceRangeList;
    }
}
