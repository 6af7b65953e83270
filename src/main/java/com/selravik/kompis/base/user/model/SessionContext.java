/*
 * Gson holder for session details from the server: user type, previous session time, email, user
 * name and user ID, all kept as raw strings. User falls back to this email and user name when its
 * own fields are empty, and reads the user ID when Okta is off.
 */
package com.selravik.kompis.base.user.model;

import com.google.gson.annotations.SerializedName;

public class SessionContext {

    @SerializedName("UserType")
    private String mUserType;

    @SerializedName("PreviousUserSessionDateTime")
    private String mPreviousUserSessionDateTime;

    @SerializedName("EmailAddress")
    private String mEmailAddress;

    @SerializedName("UserName")
    private String mUserName;

    /**
     * Public as well as exposed through getUserId.
     */
    @SerializedName("UserId")
    public String mUserId;

    public String getEmailAddress() {
        return mEmailAddress;
    }

    public String getPreviousUserSessionDateTime() {
        return mPreviousUserSessionDateTime;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getUserType() {
        return mUserType;
    }

    @Override
    public String toString() {
        return "SessionContext [UserType=" + mUserType
                + ", PreviousUserSessionDateTime=" + mPreviousUserSessionDateTime
                + ", EmailAddress=" + mEmailAddress
                + ", UserName=" + mUserName
                + ", UserId=" + mUserId
                + "]";
    }


}
