/*
 * Gson-mapped error entry from a sign-up response: a numeric code, a message and the key of the
 * field it refers to, with null strings returned as empty strings.
 */
package com.selravik.kompis.auth.supersignup.remote;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

public class SuperSignUpError {

    /**
     * Only this code makes isValidationError true. Any other code, including the default 0 when
     * the JSON omits it, counts as non-validation.
     */
    private static final int VALIDATION_ERROR_CODE = 10010;

    @SerializedName("errorCode")
    private int mErrorCode;
    @SerializedName("errorMessage")
    private String mErrorMessage;
    @SerializedName("key")
    private String mKey;

    public String getErrorMessage() {
        return JavaUtil.safeValue(mErrorMessage, "");
    }

    public String getKey() {
        return JavaUtil.safeValue(mKey, "");
    }

    @Override
    public String toString() {
        // Prints the raw fields, so an absent message or key shows as "null" here but as "" from
        // the getters.
        return "SuperSignUpError{"
                + "mErrorCode=" + mErrorCode
                + ", mErrorMessage='" + mErrorMessage + '\''
                + ", mKey='" + mKey + '\''
                + '}';
    }

    public boolean isValidationError() {
        return mErrorCode == VALIDATION_ERROR_CODE;
    }
}
