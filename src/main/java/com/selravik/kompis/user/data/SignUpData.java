/*
 * Keeps the values a user enters while signing up (email, first and last name, password, mobile
 * number, captcha) together with an in-progress flag and a request id, each exposed through a
 * plain getter and setter. As a Parcelable, an instance can be written to a Parcel with
 * writeToParcel and rebuilt through CREATOR, which calls the protected Parcel constructor.
 */
package com.selravik.kompis.user.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds sign up data and sign up status flags of signup.
 *
 */

public class SignUpData implements Parcelable {

    /**
     * A new instance starts with this request id, so comparing getSignUpRequestID against it shows
     * whether another id has been set.
     */
    public static final int NO_REQUEST_ID = 0;
    private String mUserEmail;
    private String mFirstName;
    private String mLastName;
    private String mPassword;
    private String mMobileNumber;
    private String mCaptcha;
    private boolean mIsSignUpInProgress = false;
    private long mSignUpRequestID = NO_REQUEST_ID;

    public SignUpData() {
        // default constructor
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either method
     * alone would load each value into the wrong field.
     */
    protected SignUpData(final Parcel in) {
        mUserEmail = in.readString();
        mFirstName = in.readString();
        mLastName = in.readString();
        mPassword = in.readString();
        mMobileNumber = in.readString();
        mCaptcha = in.readString();
        // The boolean travels as a byte, and any nonzero byte reads back as true.
        mIsSignUpInProgress = in.readByte() != 0;
        mSignUpRequestID = in.readLong();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mUserEmail);
        dest.writeString(mFirstName);
        dest.writeString(mLastName);
        dest.writeString(mPassword);
        dest.writeString(mMobileNumber);
        dest.writeString(mCaptcha);
        // Writes 1 or 0 so that the constructor's nonzero check restores the same flag.
        dest.writeByte((byte) (mIsSignUpInProgress ? 1 : 0));
        dest.writeLong(mSignUpRequestID);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the written data holds only strings, a byte and a long, with no
        // special objects such as file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field to rebuild SignUpData instances from a Parcel.
     */
    public static final Creator<SignUpData> CREATOR = new Creator<SignUpData>() {
        @Override
        public SignUpData createFromParcel(final Parcel in) {
            return new SignUpData(in);
        }

        @Override
        public SignUpData[] newArray(final int size) {
            // The returned array has the given size, and every slot is null.
            return new SignUpData[size];
        }
    };


    public String getCaptcha() {
        return mCaptcha;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getMobileNumber() {
        return mMobileNumber;
    }

    public String getPassword() {
        return mPassword;
    }

    public long getSignUpRequestID() {
        return mSignUpRequestID;
    }

    public String getUserEmail() {
        return mUserEmail;
    }

    public boolean isSignUpInProgress() {
        return mIsSignUpInProgress;
    }

    public void setCaptcha(final String captcha) {
        this.mCaptcha = captcha;
    }

    public void setFirstName(final String firstName) {
        this.mFirstName = firstName;
    }

    public void setLastName(final String lastName) {
        this.mLastName = lastName;
    }

    public void setMobileNumber(final String mobileNumber) {
        this.mMobileNumber = mobileNumber;
    }

    public void setPassword(final String password) {
        this.mPassword = password;
    }

    public void setSignUpInProgress(final boolean signUpInProgress) {
        this.mIsSignUpInProgress = signUpInProgress;
    }

    public void setSignUpRequestID(final long signUpRequestID) {
        this.mSignUpRequestID = signUpRequestID;
    }

    public void setUserEmail(final String userEmail) {
        this.mUserEmail = userEmail;
    }
}
