/*
 * Deprecated, package-private Gson model that pairs an item type string with a quantity string;
 * only the quantity has accessors, so the item type shows up only through toString.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Deprecated
class Quantity implements Serializable {

    @SerializedName("itemType")
    private String mItemQuantityType;
    @SerializedName("quantity")
    private String mQuantity;

    @Override
    public String toString() {
        return "Quantity [mItemQuantityType=" + mItemQuantityType + ", mQuantity=" + mQuantity +
                "]";
    }

    String getQuantity() {
        return mQuantity;
    }

    void setQuantity(String mQuantity) {
        this.mQuantity = mQuantity;
    }
}
