/*
 * Gson holder for a signed-in profile: the session context plus the customer record. Its toString
 * prints only the session context and leaves the customer out.
 */
package com.selravik.kompis.base.user.model;

import com.google.gson.annotations.SerializedName;

public class Profile {

    @SerializedName("SessionContext")
    private SessionContext mSessionContext;

    @SerializedName("CustomerProfile")
    private Customer mCustomer;

    @Override
    public String toString() {
        return "Profile [mSessionContext=" + mSessionContext + "]";
    }

    public Customer getCustomer() {
        return mCustomer;
    }

    public SessionContext getSessionContext() {
        return mSessionContext;
    }

}
