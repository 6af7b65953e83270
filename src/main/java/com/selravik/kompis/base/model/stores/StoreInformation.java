/*
 * Holds the details of one store as Gson reads them from the store service's JSON, each field
 * filled from the key named in its @SerializedName annotation. The getters return the fields as
 * received, or null when a key was absent. Java serialization of an instance also writes the
 * nested address, contact and opening-hours objects, so it fails if any of them that is non-null
 * is not Serializable.
 */
package com.selravik.kompis.base.model.stores;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Details of a store in a store list: address, contact, links and opening hours. Number, name and
 * location are held by the {@link StoreRef} itself.
 */
public class StoreInformation implements Serializable {

    @SerializedName("StoreAddress")
    private StoreAddress mStoreAddress;

    @SerializedName("StoreContactInfo")
    private StoreContactInfo mStoreContactInfo;

    /**
     * Map and store links and the time zone are kept as the raw received strings; nothing here
     * parses or checks them.
     */
    @SerializedName("StoreMapUrl")
    private String mStoreMapURI;

    @SerializedName("StoreUrl")
    private String mStoreURI;

    @SerializedName("TimeZone")
    private String mTimezone;

    @SerializedName("StoreOpeningHours")
    private StoreOpeningHours mStoreOpeningHours;

    public StoreAddress getStoreAddress() {
        return mStoreAddress;
    }

    public StoreContactInfo getStoreContactInfo() {
        return mStoreContactInfo;
    }

    public String getStoreMapURI() {
        return mStoreMapURI;
    }

    public String getStoreURI() {
        return mStoreURI;
    }

    public String getTimezone() {
        return mTimezone;
    }

    public StoreOpeningHours getStoreOpeningHours() {
        return mStoreOpeningHours;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, and null fields print as "null".
        return "StoreInformation [mStoreAddress=" + mStoreAddress + ", mStoreContactInfo=" + mStoreContactInfo + ", mStoreMapURI="
                + mStoreMapURI + ", mStoreURI=" + mStoreURI + ", mTimezone=" + mTimezone + ", mStoreOpeningHours="
                + mStoreOpeningHours + "]";
    }
}
