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
     * Reading changes state. The raw value is saved for checkout and the field is rewritten with
     * commas, so a second call saves the already converted text.
     */
    public String getSetCookie() {
        String setCookieForCheckoutLocal = setCookie;
        setCookieForCheckout = setCookieForCheckoutLocal;
        setCookie = setCookieForCheckoutLocal.replaceAll("::::", ",");
        return setCookie;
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
