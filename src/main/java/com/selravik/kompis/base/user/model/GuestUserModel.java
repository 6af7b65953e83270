package com.selravik.kompis.base.user.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Guest session data. The Set-Cookie value arrives with "::::" where commas belong.
 */
public class GuestUserModel {

    @Expose
    @SerializedName("SessionContext")
    private SessionContext sessionContext;

    @Expose
    @SerializedName("Set-Cookie")
    private String setCookie;

    /**
     * Reading changes state. The raw value is saved for checkout and returned with commas; the
     * field itself keeps the raw value, so repeated calls save the same text.
     */
    public String getSetCookie() {
        setCookieForCheckout = setCookie;
        return setCookie.replaceAll("::::", ",");
    }

    public void setSetCookie(String setCookie) {
        this.setCookie = setCookie;
    }

    public SessionContext getSessionContext() {
        return sessionContext;
    }

    public void setSessionContext(SessionContext sessionContext) {
        this.sessionContext = sessionContext;
    }

    /**
     * Null until getSetCookie has been called at least once.
     */
    public String getSetCookieForCheckout() {
        return setCookieForCheckout;
    }

    private String setCookieForCheckout;
}
