/*
 * Gson model for one geocoded point, holding the values of "lat" and "lng" as raw strings with
 * package-private read access.
 */
package com.selravik.kompis.base.location.geocode.network;

import com.google.gson.annotations.SerializedName;

class GeocodeCoordinate {

    /**
     * Coordinates stay as text; callers must parse them before doing any numeric work.
     */
    @SerializedName("lat")
    private String mLatitude;

    @SerializedName("lng")
    private String mLongitude;

    @Override
    public String toString() {
        return "GeocodeCoordinate{" +
                "mLatitude='" + mLatitude + '\'' +
                ", mLongitude='" + mLongitude + '\'' +
                '}';
    }

    /**
     *
     * @return The mLatitude
     */
    String getLatitude() {
        return mLatitude;
    }

    /**
     *
     * @return The mLongitude
     */
    String getLongitude() {
        return mLongitude;
    }
}
