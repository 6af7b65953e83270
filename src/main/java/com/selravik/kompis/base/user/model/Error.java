/*
 * Gson holder for one error entry with a code and a message. It also defines sign-up error code
 * constants, kept as strings so they compare directly with getErrorCode.
 */
package com.selravik.kompis.base.user.model;

import com.google.gson.annotations.SerializedName;

public class Error {
    public static final String SIGN_UP_ERROR_CODE_FIELD = "10010";
    public static final String SIGN_UP_ERROR_CODE_USER_LOGGED_IN = "10020";
    public static final String SIGN_UP_ERROR_CODE_USER_EXIST = "10030";
    public static final String SIGN_UP_ERROR_CODE_MANDATORY_FIELD = "10090";
    public static final String SIGN_UP_ERROR_CODE_CAPTCHA_LOAD_NWP = "3101";

    @SerializedName("ErrorMessage")
    private String mErrorMessage;

    @SerializedName("ErrorCode")
    private String mErrorCode;

    public String getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

}
