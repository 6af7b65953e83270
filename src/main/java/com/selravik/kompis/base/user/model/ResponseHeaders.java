package com.selravik.kompis.base.user.model;

import com.google.gson.annotations.SerializedName;

/**
 * Headers that the backend returns in the body of a login or sign-up response. Like the guest
 * session ({@link GuestUserModel}), the Set-Cookie value arrives with "::::" where commas belong.
 */
public class ResponseHeaders {

    @SerializedName("Set-Cookie")
    private String mSetCookie;

    /**
     * @return the session cookies with their commas restored, or null when there are none
     */
    public String getCookies() {
        return mSetCookie != null ? mSetCookie.replaceAll("::::", ",") : null;
    }

    /**
     * @return the session cookies as they arrived, which checkout takes
     */
    public String getCookiesForCheckout() {
        return mSetCookie;
    }
}
