package com.selravik.kompis.base.localoffer.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

/**
 * A retail item that comes with its local store offer.
 */
public class LocalOfferRetailItemCommunication extends RetailItemCommunication {

    @SerializedName("StoreOffer")
    private StoreOffer mStoreOffer;

    public StoreOffer getStoreOffer() {
        return mStoreOffer;
    }
}
