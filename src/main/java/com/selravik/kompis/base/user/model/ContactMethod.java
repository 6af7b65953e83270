/*
 * Package-private Gson holder for one contact entry. Its type string is matched case-insensitively
 * against MOBILE or ADDRESS, so "mobile" counts as a mobile number.
 */
package com.selravik.kompis.base.user.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

class ContactMethod {

    private static final String MOBILE = "MOBILE";
    private static final String ADDRESS = "ADDRESS";

    @SerializedName("Address")
    private ContactAddress mAddress;

    @SerializedName("ContactMethodData")
    private String mMethodData;

    @SerializedName("ContactMethodType")
    private String mMethodType;

    boolean isMobileNumber() {
        return MOBILE.equalsIgnoreCase(mMethodType);
    }

    boolean isAddress() {
        return ADDRESS.equalsIgnoreCase(mMethodType);
    }

    String getMethodData() {
        return mMethodData;
    }

    /**
     * Passes a fresh ContactAddress to JavaUtil.safeValue as the fallback for a missing address.
     */
    ContactAddress getAddress() {
        return JavaUtil.safeValue(mAddress, new ContactAddress());
    }
}
