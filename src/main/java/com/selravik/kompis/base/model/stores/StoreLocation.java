/*
 * Holds a store's coordinates as Gson reads them and compares locations by their exact text, so
 * "59.3" and "59.30" are not equal even though they name the same value.
 */
package com.selravik.kompis.base.model.stores;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Position of a store. Latitude and longitude are kept as the received decimal text.
 */
public class StoreLocation implements Serializable {

    @SerializedName("Latitude")
    private String mLat;

    @SerializedName("Longitude")
    private String mLong;

    public String getLat() {
        return mLat;
    }

    public String getLong() {
        return mLong;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StoreLocation that = (StoreLocation) o;
        // Objects.equals treats two null coordinates as equal, so locations whose keys were both
        // missing match each other.
        return Objects.equals(mLat, that.mLat) && Objects.equals(mLong, that.mLong);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal locations always get equal
        // hash codes.
        return Objects.hash(mLat, mLong);
    }

    @Override
    public String toString() {
        return "StoreLocation [mLat=" + mLat + ", mLong=" + mLong + "]";
    }
}
