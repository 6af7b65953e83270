/*
 * Shares the sales method, recommended sales location and stock type fields among the availability
 * classes, and uses them to decide whether an item is sold from the showroom or market hall.
 */
package com.selravik.kompis.base.model.stores;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public abstract class RetailItemAvailabilityBase implements Serializable {
    public static final String FULL_SERVICE_CODE = "2";
    public static final String SATELITE_SERVICE_CODE = "0";
    public static final String SELF_SERVICE_CODE = "1";
    public static final String DDS_SERVICE_CODE = "3";
    private static final String SHOWROOM_MARKET_HALL_UNTRANSLATED = "SHOWROOM/MARKET HALL";
    @SerializedName("AvailableStockType")
    private String mAvailableStockType;
    @SerializedName("RecommendedSalesLocation")
    private String mRecommendedSalesLocation;
    @SerializedName("SalesMethodCode")
    private String mSalesMethodCode;

    public String getAvailableStockType() {
        return mAvailableStockType;
    }

    public String getRecommendedSalesLocation() {
        // Null is turned into an empty string here, which lets isShowroomMarketHall treat a
        // missing location as empty.
        return mRecommendedSalesLocation == null ? "" : mRecommendedSalesLocation;
    }

    public String getSalesMethodCode() {
        return mSalesMethodCode;
    }

    /**
     * True only when the sales method code is "0" and the location is empty, missing or exactly
     * the untranslated text; for example, code "0" with location "AISLE 5" gives false, and code
     * "2" gives false whatever the location.
     */
    public boolean isShowroomMarketHall() {
        return SATELITE_SERVICE_CODE.equals(getSalesMethodCode())
                && (TextUtils.isEmpty(getRecommendedSalesLocation()) || SHOWROOM_MARKET_HALL_UNTRANSLATED
                .equals(getRecommendedSalesLocation()));
    }

}
