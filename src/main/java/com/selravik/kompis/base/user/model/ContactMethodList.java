/*
 * Gson holder for a customer's name parts, country code and list of contact methods. User reads
 * its first and last name, and scans the contact method list for mobile numbers and addresses.
 */
package com.selravik.kompis.base.user.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ContactMethodList {

    @SerializedName("CountryCode")
    private String mCountryCode;

    @SerializedName("FirstName")
    private String mFirstName;

    @SerializedName("LastName")
    private String mLastName;

    @SerializedName("MiddleName")
    private String mMiddleName;

    @SerializedName("NamePrefix")
    private String mNamePrefix;

    @SerializedName("ContactMethod")
    private ArrayList<ContactMethod> mContactMethod;

    /**
     * Returns the parsed list itself, which is null when the reply had no ContactMethod key; User
     * guards that case.
     */
    public ArrayList<ContactMethod> getContactMethod() {
        return mContactMethod;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getMiddleName() {
        return mMiddleName;
    }

    public String getNamePrefix() {
        return mNamePrefix;
    }

    /**
     * Prints only the name parts and country code, leaving out the contact method list.
     */
    @Override
    public String toString() {
        return "ContactMethodList{"
                + "mCountryCode='" + mCountryCode + '\''
                + ", mFirstName='" + mFirstName + '\''
                + ", mLastName='" + mLastName + '\''
                + ", mMiddleName='" + mMiddleName + '\''
                + ", mNamePrefix='" + mNamePrefix + '\''
                + '}';
    }
}
