/*
 * Gson maps an authentication reply into this holder of headers, authentication result, profile,
 * family card and a card ID string. isAuthSuccessful reads the nested reason code to decide
 * success, and setProfile lets callers replace the parsed profile.
 */
package com.selravik.kompis.base.user.model;

import com.google.gson.annotations.SerializedName;

public class AuthResponse {

    @SerializedName("responseHeaders")
    private ResponseHeaders mResponseHeaders;

    @SerializedName("AuthenticationResult")
    private AuthenticationResult mAuthenticationResult;

    @SerializedName("Profile")
    private Profile mProfile;

    @SerializedName("FamilyCard")
    private FamilyCard mFamilyCard;

    @SerializedName("IRWStats_familyCard")
    private String mEncFamilyCardID;


    /**
     * Null-checks each level of the nested reason code, so any missing part yields false. Success
     * needs the trimmed code to equal "1001", so " 1001 " passes and "1002" fails.
     */
    public boolean isAuthSuccessful() {
        return mAuthenticationResult != null
                && mAuthenticationResult.getAuthReason() != null
                && mAuthenticationResult.getAuthReason().getReasonCode() != null
                && mAuthenticationResult.getAuthReason().getReasonCode().trim().equalsIgnoreCase("1001");
    }

    @Override
    public String toString() {
        return "AuthResponse [mResponseHeaders=" + mResponseHeaders + ", mAuthenticationResult=" + mAuthenticationResult + ", mProfile=" + mProfile + ", mFamilyCard=" + mFamilyCard + ", mEncFamilyCardID=" + mEncFamilyCardID + "]";
    }

    public AuthenticationResult getAuthenticationResult() {
        return mAuthenticationResult;
    }

    public String getEncFamilyCardID() {
        return mEncFamilyCardID;
    }

    public FamilyCard getFamilyCard() {
        return mFamilyCard;
    }

    public Profile getProfile() {
        return mProfile;
    }

    public ResponseHeaders getResponseHeaders() {
        return mResponseHeaders;
    }

    public void setProfile(Profile profile) {
        mProfile = profile;
    }

}
