/*
 * Abstract base for the sign-up field view models. It wraps one SuperSignUpEntity, passes its
 * attributes through, and holds the error text that views bind through BR.error. Subclasses supply
 * validate, getHint and getOutputData, and override cleanUp when they hold resources. The shown
 * subclasses set mErrorText directly and notify BR.error themselves.
 */
package com.selravik.kompis.auth.supersignup.viewmodel;

import androidx.core.util.Pair;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.selravik.kompis.auth.BR;
import com.selravik.kompis.auth.supersignup.entity.SuperSignUpEntity;
import com.selravik.kompis.base.util.JavaUtil;

import java.util.List;

public abstract class SuperSignUpFieldViewModelBase extends BaseObservable {

    final SuperSignUpEntity mSuperSignUpEntity;
    /**
     * Empty means no error is shown. Subclasses write it directly during validation.
     */
    String mErrorText = "";

    SuperSignUpFieldViewModelBase(final SuperSignUpEntity superSignUpEntity) {
        mSuperSignUpEntity = superSignUpEntity;
    }

    int getUiType() {
        return mSuperSignUpEntity.getUiType();
    }

    protected boolean isMandatory() {
        return mSuperSignUpEntity.isMandatory();
    }

    int getAccountType() {
        return mSuperSignUpEntity.getAccountType();
    }

    public String getKey() {
        return mSuperSignUpEntity.getKey();
    }

    /**
     * Returns whether the current input is acceptable. Implementations may also update the
     * displayed error.
     */
    abstract boolean validate();

    public abstract String getHint();

    /**
     * Key/value pairs this field adds to the submitted data. It may be empty.
     */
    public abstract List<Pair<String, Object>> getOutputData();

    public void setErrorMessage(final String message) {
        // A null message becomes "", which keeps getError non-null.
        mErrorText = JavaUtil.safeValue(message, "");
        notifyPropertyChanged(BR.error);
    }

    void clearErrorMessage() {
        mErrorText = "";
        notifyPropertyChanged(BR.error);
    }

    @Bindable
    public int getInputType() {
        return mSuperSignUpEntity.getInputType();
    }

    /**
     * Called when the owning screen is cleared. The captcha field uses it to cancel its fetch.
     */
    public void cleanUp() {
        // Override if needed.
    }

    @Bindable
    public String getError() {
        return mErrorText;
    }
}
