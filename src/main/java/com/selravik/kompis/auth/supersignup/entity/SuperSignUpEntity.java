/*
 * Holds one form field as an immutable value, which from copies field by field out of the remote
 * model. SuperSignUpRepository.getSignUpFields builds one entity per remote model. The key, UI
 * type, account type and input type are kept as given; nothing here checks or converts them.
 */
package com.selravik.kompis.auth.supersignup.entity;

import com.selravik.kompis.auth.supersignup.remote.SignUpRemote;

/**
 * One field of the sign-up form, as described by the server.
 */
public class SuperSignUpEntity {

    private final String mKey;
    private final String mHint;
    private final String mData;
    private final String mErrorText;
    private final boolean mMandatory;
    private final int mAccountType;
    private final int mUiType;
    private final int mInputType;
    private final boolean mRequiresReenter;

    public SuperSignUpEntity(final String key, final String hint, final String data, final String errorText,
                             final boolean mandatory, final int accountType, final int uiType,
                             final int inputType, final boolean requiresReenter) {
        mKey = key;
        mHint = hint;
        mData = data;
        mErrorText = errorText;
        mMandatory = mandatory;
        mAccountType = accountType;
        mUiType = uiType;
        mInputType = inputType;
        mRequiresReenter = requiresReenter;
    }

    public static SuperSignUpEntity from(final SignUpRemote.SignUpRemoteModel model) {
        // Takes each value directly from the remote model in constructor order, with no defaults.
        return new SuperSignUpEntity(model.getKey(), model.getHint(), model.getData(), model.getErrorText(),
                model.isMandatory(), model.getAccountType(), model.getUiType(), model.getInputType(),
                model.isRequiresReenter());
    }

    public String getKey() {
        return mKey;
    }

    public String getHint() {
        return mHint;
    }

    /**
     * A link for check boxes, the choices for pickers.
     */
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

    /**
     * An android.text.InputType value for the text fields.
     */
    public int getInputType() {
        return mInputType;
    }

    public boolean isRequiresReenter() {
        return mRequiresReenter;
    }

    /**
     * Prints only the key, UI type, account type and mandatory flag; the hint, data, error text,
     * input type and re-entry flag are left out.
     */
    @Override
    public String toString() {
        return "SuperSignUpEntity{"
                + "mKey='" + mKey + '\''
                + ", mUiType=" + mUiType
                + ", mAccountType=" + mAccountType
                + ", mMandatory=" + mMandatory
                + '}';
    }
}
