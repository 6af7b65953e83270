/*
 * Holds the stock availability of one retail item as Gson reads it. The stock count, range codes,
 * probability code and restock time come straight from JSON, while the sales method, sales
 * location and stock type live in RetailItemAvailabilityBase. A nested list carries the
 * availability of child items, and its getter never hands back null.
 */
package com.selravik.kompis.base.model.stores;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetailItemAvailability extends RetailItemAvailabilityBase implements Serializable {

    @SerializedName("AvailableStock")
    private String mAvailableStock;

    @SerializedName("InCustomerOrderRangeCode")
    private String mInCustomerOrderRangeCode;

    @SerializedName("InStockProbabilityCode")
    private String mInStockProbabilityCode;

    @SerializedName("InStockRangeCode")
    private String mInStockRangeCode;

    @SerializedName("RestockDateTime")
    private String mRestockDateTime;

    @SerializedName("RetailItemCommChildAvailabilityList")
    private RetailItemCommChildAvailabilityList mRetailItemCommChildAvailabilityList;

    public RetailItemCommChildAvailabilityList getRetailItemCommChildAvailabilityList() {
        // When the JSON had no such key, a fresh empty list is built on each call so callers need
        // no null check; anything added to that empty object is not kept in the field.
        return mRetailItemCommChildAvailabilityList == null ? new RetailItemCommChildAvailabilityList() : mRetailItemCommChildAvailabilityList;
    }

    @Override
    public String toString() {
        // Reads the inherited fields through their getters, so the sales location prints as an
        // empty string rather than null when it is absent.
        return "RetailItemAvailability [mSalesMethodCode=" + this.getSalesMethodCode() + ", mInStockProbabilityCode=" + this.mInStockProbabilityCode + ", mRecommendedSalesLocation=" + this.getRecommendedSalesLocation() + ", mAvailableStock=" + this.mAvailableStock + ", mInStockRangeCode=" + this.mInStockRangeCode + ", mAvailableStockType=" + this.getAvailableStockType() + ", mInCustomerOrderRangeCode=" + this.mInCustomerOrderRangeCode + ", mRestockDateTime=" + this.mRestockDateTime + ", mRetailItemCommChildAvailabilityList=" + this.mRetailItemCommChildAvailabilityList + "]";
    }

    public String getAvailableStock() {
        return mAvailableStock;
    }

    public String getInCustomerOrderRangeCode() {
        return mInCustomerOrderRangeCode;
    }

    public String getInStockProbabilityCode() {
        return mInStockProbabilityCode;
    }

    public String getInStockRangeCode() {
        return mInStockRangeCode;
    }

    public String getRestockDateTime() {
        return mRestockDateTime;
    }


}
