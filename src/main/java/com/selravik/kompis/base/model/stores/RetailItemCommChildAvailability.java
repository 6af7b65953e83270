/*
 * Describes the availability of one child item of a composite retail item, adding an item number,
 * an item type and a stock availability list to the shared fields of RetailItemAvailabilityBase.
 */
package com.selravik.kompis.base.model.stores;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class RetailItemCommChildAvailability extends RetailItemAvailabilityBase  implements Serializable{

	@SerializedName("ItemNo")
	private String mItemNo;
	
	@SerializedName("ItemType")
	private String mItemType;

    @SerializedName("StockAvailability")
    private List<StockAvailability> mStockAvailability;

    public List<StockAvailability> getStockAvailability() {
        // When the key was absent, this returns the shared immutable empty list, so iteration
        // needs no null check, but an add on that result throws UnsupportedOperationException.
        return mStockAvailability == null ? Collections.<StockAvailability>emptyList() : mStockAvailability;
    }

    @Override
	public String toString() {
		return "RetailItemCommChildAvailability [mItemNo=" + mItemNo
				+ ", mItemType=" + mItemType + ", mAvailableStockType="
				+ getAvailableStockType() + ", mRecommendedSalesLocation="
				+ getRecommendedSalesLocation() + ", mSalesMethodCode="
				+ getSalesMethodCode() + "]";
	}



    public String getItemNo() {
		return mItemNo;
	}


	public String getItemType() {
		return mItemType;
	}

	public void setItemNo(String itemNo) {
		this.mItemNo = itemNo;
	}
}
