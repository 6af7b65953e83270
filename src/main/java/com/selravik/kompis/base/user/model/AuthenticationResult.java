/*
 * A Gson model of a login outcome. It holds the "authReason" object, which carries a "reasonCode"
 * string, and both levels can be read through getters and printed by toString.
 */
package com.selravik.kompis.base.user.model;

import com.google.gson.annotations.SerializedName;

/**
 * Outcome of a login; {@link AuthResponse#isAuthSuccessful()} reads its reason code.
 */
public class AuthenticationResult {

    /**
     * This is null when the JSON has no "authReason" key, so callers must check it before reading
     * the code.
     */
    @SerializedName("authReason")
    private AuthReason mAuthReason;

    public AuthReason getAuthReason() {
        return mAuthReason;
    }

    @Override
    public String toString() {
        return "AuthenticationResult [mAuthReason=" + mAuthReason + "]";
    }

    public static class AuthReason {

        /**
         * The reason code is kept as raw text, with no checks on its value.
         */
        @SerializedName("reasonCode")
        private String mReasonCode;

        public String getReasonCode() {
            return mReasonCode;
        }

        @Override
        public String toString() {
            return "AuthReason [mReasonCode=" + mReasonCode + "]";
        }
    }
}
