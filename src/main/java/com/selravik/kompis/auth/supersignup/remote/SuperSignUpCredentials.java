/*
 * Gson serializes it as a JSON object with the keys userName and password, which
 * SuperSignUpService.login sends as the request body; both values are stored as given.
 */
package com.selravik.kompis.auth.supersignup.remote;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the login that follows a successful sign-up.
 */
public class SuperSignUpCredentials {

    @SerializedName("userName")
    private final String mUserName;
    @SerializedName("password")
    private final String mPassword;

    public SuperSignUpCredentials(final String userName, final String password) {
        mUserName = userName;
        mPassword = password;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getPassword() {
        return mPassword;
    }
}
