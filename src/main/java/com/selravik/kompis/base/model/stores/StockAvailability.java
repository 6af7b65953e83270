/*
 * Pairs an item reference with its availability text and the nested RetailItemAvailability record,
 * all read by Gson; the item reference can be replaced later through its setter.
 */
package com.selravik.kompis.base.model.stores;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.products.model.ItemRef;

import java.io.Serializable;

public class StockAvailability implements Serializable {
    @SerializedName("ItemKey")
    private ItemRef itemRef;
    @SerializedName("productAvailability")
    private String productAvailability;
    @SerializedName("RetailItemAvailability")
    private RetailItemAvailability mRetailItemAvailability;

    @Override
    public String toString() {
        // Prints only the nested availability record and leaves out the item reference and the
        // availability text.
        return "StockAvailability{" +
                "mRetailItemAvailability=" + mRetailItemAvailability +
                '}';
    }

    public ItemRef getItemRef() {
        return itemRef;
    }

    public String getProductAvailability() {
        return productAvailability;
    }

    public RetailItemAvailability getRetailItemAvailability() {
        return mRetailItemAvailability;
    }

    public void setItemRef(ItemRef itemRef) {
        this.itemRef = itemRef;
    }
}
