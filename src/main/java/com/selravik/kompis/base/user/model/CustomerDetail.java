package com.selravik.kompis.base.user.model;

import com.google.gson.annotations.SerializedName;

/**
 * The customer record of a profile: names and contact entries.
 */
public class CustomerDetail {

    @SerializedName("contactMethodList")
    private ContactMethodList mContactMethodList;

    public ContactMethodList getContactMethodList() {
        return mContactMethodList;
    }

    @Override
    public String toString() {
        return "CustomerDetail{mContactMethodList=" + mContactMethodList + '}';
    }
}
