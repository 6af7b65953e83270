/*
 * Gson-mapped sign-up configuration, a list of field descriptions that the sign-up screen builds
 * its fields from. Each entry carries a key, hint, data, error text, a mandatory flag, a re-enter
 * flag and three integer codes for account type, UI type and input type. The getter replaces an
 * absent list with an empty one, so callers can iterate without a null check.
 */
package com.selravik.kompis.auth.supersignup.remote;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

import java.util.Collections;
import java.util.List;

public class SignUpRemote {

    /**
     * Filled from the JSON "signupfields" array and stays null when the response lacks it.
     */
    @SerializedName("signupfields")
    private List<SignUpRemoteModel> mSignUpRemoteModels;

    public List<SignUpRemoteModel> getSignUpRemoteModels() {
        // Passes an immutable empty list as the fallback, so callers must not add to the result.
        return JavaUtil.safeValue(mSignUpRemoteModels, Collections.<SignUpRemoteModel>emptyList());
    }

    public class SignUpRemoteModel {

        @SerializedName("key")
        private String mKey;

        @SerializedName("hint")
        private String mHint;

        @SerializedName("data")
        private String mData;

        @SerializedName("errorText")
        private String mErrorText;

        @SerializedName("mandatory")
        private boolean mMandatory;

        /**
         * Integer codes whose meaning is decided by the code that consumes them, not by this
         * model.
         */
        @SerializedName("accountType")
        private int mAccountType;

        @SerializedName("UIType")
        private int mUiType;

        @SerializedName("inputType")
        private int mInputType;

        @SerializedName("requiresReenter")
        private boolean mRequiresReenter;

        public String getKey() {
            return mKey;
        }

        public String getHint() {
            return mHint;
        }

        public String getData() {
            return mData;
        }

        public String getErrorText() {
            return mErrorText;
        }

        public boolean isMandatory() {
            return mMandatory;
        }

        public int getAccountType() {
            return mAccountType;
        }

        public int getUiType() {
            return mUiType;
        }

        public int getInputType() {
            return mInputType;
        }

        public boolean isRequiresReenter() {
            return mRequiresReenter;
        }
    }
}
