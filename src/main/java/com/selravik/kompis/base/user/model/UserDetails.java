/*
 * Sign-up form data, filled through setters and turned into a JSON tree by Gson, with the
 * SerializedName values as keys. signupAsync then merges any captcha fields into that tree before
 * posting it. The class has no getters, because only serialisation reads it.
 */
package com.selravik.kompis.base.user.model;

import com.google.gson.annotations.SerializedName;

/**
 * The data of the native sign-up form, sent to the backend to create an account.
 */
public class UserDetails {

    @SerializedName("firstName")
    private String mFirstName;

    @SerializedName("lastName")
    private String mLastName;

    /**
     * The JSON key is "emailid" exactly as written, so the backend must read that key.
     */
    @SerializedName("emailid")
    private String mEmailid;

    @SerializedName("password")
    private String mPassword;

    @SerializedName("mobileNumber")
    private String mMobileNumber;

    /**
     * This primitive is written as false when the setter is never called. String fields left unset
     * stay null, and the default Gson in UserService leaves them out of the JSON.
     */
    @SerializedName("privacyPolicyChecked")
    private boolean mPrivacyPolicyChecked;

    public void setFirstName(final String firstName) {
        mFirstName = firstName;
    }

    public void setLastName(final String lastName) {
        mLastName = lastName;
    }

    public void setEmailid(final String emailid) {
        mEmailid = emailid;
    }

    public void setPassword(final String password) {
        mPassword = password;
    }

    public void setMobileNumber(final String mobileNumber) {
        mMobileNumber = mobileNumber;
    }

    public void setPrivacyPolicyChecked(final boolean privacyPolicyChecked) {
        mPrivacyPolicyChecked = privacyPolicyChecked;
    }
}
