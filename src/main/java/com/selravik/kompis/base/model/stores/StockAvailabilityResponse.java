package com.selravik.kompis.base.model.stores;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Stock availability of one or more items in one store, one entry per item.
 */
public class StockAvailabilityResponse implements Serializable {

    @SerializedName("StockAvailability")
    private List<StockAvailability> mStockAvailability;

    /**
     * Never null: without entries an empty list that cannot be changed is returned.
     */
    public List<StockAvailability> getStockAvailability() {
        return mStockAvailability == null ? Collections.<StockAvailability>emptyList() : mStockAvailability;
    }

    public void setmStockAvailability(final List<StockAvailability> stockAvailability) {
        mStockAvailability = stockAvailability;
    }

    @Override
    public String toString() {
        return "StockAvailabilityResponse [mStockAvailability=" + mStockAvailability + "]";
    }
}
