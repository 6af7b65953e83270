package com.selravik.kompis.base.user.model;

import com.google.gson.annotations.SerializedName;

/**
 * Postal address of a contact entry. A fresh instance, which {@link ContactMethod} gives for a
 * missing address, has no values.
 */
public class ContactAddress {

    @SerializedName("cityName")
    private String mCityName;

    @SerializedName("postalCode")
    private String mPostalCode;

    @SerializedName("formattedAddress")
    private FormattedAddress mFormattedAddress = new FormattedAddress();

    public String getCityName() {
        return mCityName;
    }

    public String getPostalCode() {
        return mPostalCode;
    }

    public FormattedAddress getFormattedAddress() {
        return mFormattedAddress;
    }

    /**
     * The street part of the address as one text.
     */
    public static class FormattedAddress {

        @SerializedName("address")
        private String mAddress;

        public String getAddress() {
            return mAddress;
        }
    }
}
