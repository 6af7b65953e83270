/*
 * Holds an address as Gson reads it from a sales order answer and turns it into an AddressHolder;
 * keys absent from the JSON leave their fields null.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.mcommerce.checkout.AddressHolder;

/**
 * A delivery or billing address of a sales order.
 */
class AddressModel {

    @SerializedName("city")
    private String mCity;
    @SerializedName("postalCode")
    private String mPostalCode;
    @SerializedName("firstName")
    private String mFirstName;
    @SerializedName("lastName")
    private String mLastName;
    @SerializedName("addressLine1")
    private String mAddressLine1;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("mobileNumber")
    private String mMobileNumber;

    /**
     * The arguments follow the AddressHolder constructor order, which differs from the field order
     * above.
     */
    AddressHolder convertToLocalObject() {
        return new AddressHolder(mCity, mPostalCode, mFirstName, mLastName, mAddressLine1, mEmail, mMobileNumber);
    }
}
