/*
 * One Gson-mapped entry of a local-range product: a quantity and its retail item.
 */
package com.selravik.kompis.providers.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

import java.io.Serializable;

public class LocalRangeItem implements Serializable {

    @Expose
    @SerializedName("quantity")
    private String mQuantity;

    @Expose
    @SerializedName("retailItemCommunication")
    private RetailItemCommunication mRetailItemCommunication;

    void setQuantity(final int quantity) {
        // The quantity is held as a decimal string, matching the JSON. For example, 3 becomes "3",
        // and LocalRangeItems parses it back with Integer.parseInt.
        mQuantity = Integer.toString(quantity);
    }

    String getQuantity() {
        return mQuantity;
    }

    RetailItemCommunication getRetailItemCommunication() {
        return mRetailItemCommunication;
    }

    void setRetailItemCommunication(RetailItemCommunication retailItemCommunication) {
        mRetailItemCommunication = retailItemCommunication;
    }

}
