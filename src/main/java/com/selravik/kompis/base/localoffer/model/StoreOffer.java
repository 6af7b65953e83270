/*
 * One offer at one store, read by Gson from capitalised keys. It holds the item number and type,
 * the store name and number, the offer type, the price-communication type and an optional nested
 * DynamicStoreOffer. It is Serializable with a fixed serialVersionUID and has only getters, so its
 * values come from deserialization.
 */
package com.selravik.kompis.base.localoffer.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreOffer implements Serializable {

    /**
     * Public constant whose value is the string FAMILY, usable without an instance.
     */
    public static final String FAMILY = "FAMILY";

    private static final long serialVersionUID = 412158156737094219L;

    /**
     * Stays null when the JSON has no DynamicStoreOffer object.
     */
    @SerializedName("DynamicStoreOffer")
    private DynamicStoreOffer mDynamicStoreOffer;

    @SerializedName("ItemNo")
    private String mItemNo;

    @SerializedName("ItemType")
    private String mItemType;

    @SerializedName("StoreName")
    private String mStoreName;

    @SerializedName("StoreNo")
    private String mStoreNo;

    /**
     * Read as a plain String, so its values are compared as text, not as an enum.
     */
    @SerializedName("StoreOfferCommunicationPriceType")
    private String mStoreOfferCommunicationPriceType;

    @SerializedName("StoreOfferType")
    private String mStoreOfferType;

    public DynamicStoreOffer getDynamicStoreOffer() {
        return mDynamicStoreOffer;
    }

    public String getItemNo() {
        return mItemNo;
    }

    public String getItemType() {
        return mItemType;
    }

    public String getStoreName() {
        return mStoreName;
    }

    public String getStoreNo() {
        return mStoreNo;
    }

    public String getStoreOfferCommunicationPriceType() {
        return mStoreOfferCommunicationPriceType;
    }

    public String getStoreOfferType() {
        return mStoreOfferType;
    }

}
