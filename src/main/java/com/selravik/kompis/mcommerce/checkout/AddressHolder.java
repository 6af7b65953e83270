/*
 * Immutable, serializable record of one postal and contact address; SalesOrderHolder keeps one
 * such record for delivery and one for billing, with all values set once through the constructor
 * and read back through getters.
 */
package com.selravik.kompis.mcommerce.checkout;

import java.io.Serializable;

public class AddressHolder implements Serializable {

    private final String mCity;
    private final String mPostalCode;

    private final String mFirstName;
    private final String mLastName;
    private final String mAddressLine1;
    private final String mEmailAddress;
    private final String mMobileNumber;

    /**
     * Argument order is city, postal code, first name, last name, address line, email, mobile
     * number; every argument is a String, so a swapped pair compiles without complaint.
     */
    public AddressHolder(final String city, final String postalCode, final String firstName, final String lastName, final String addressLine1, final String emailAddress, final String mobileNumber) {
        mCity = city;
        mPostalCode = postalCode;
        mFirstName = firstName;
        mLastName = lastName;
        mAddressLine1 = addressLine1;
        mEmailAddress = emailAddress;
        mMobileNumber = mobileNumber;
    }

    @Override
    public String toString() {
        // Prints every field, contact details included, and shows a null field as the text null.
        return "AddressHolder{" +
                "mCity='" + mCity + '\'' +
                ", mPostalCode='" + mPostalCode + '\'' +
                ", mFirstName='" + mFirstName + '\'' +
                ", mLastName='" + mLastName + '\'' +
                ", mAddressLine1='" + mAddressLine1 + '\'' +
                ", mEmailAddress='" + mEmailAddress + '\'' +
                ", mMobileNumber='" + mMobileNumber + '\'' +
                '}';
    }

    //Getters

    public String getAddressLine1() {
        return mAddressLine1;
    }

    public String getCity() {
        return mCity;
    }

    public String getEmailAddress() {
        return mEmailAddress;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getMobileNumber() {
        return mMobileNumber;
    }

    public String getPostalCode() {
        return mPostalCode;
    }
}
