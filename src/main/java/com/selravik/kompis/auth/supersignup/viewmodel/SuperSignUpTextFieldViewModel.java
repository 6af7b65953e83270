/*
 * Text sign-up field with an optional second entry for confirmation. A mandatory field needs a
 * non-empty primary value. When re-entry is required, the second value must also equal the first.
 * Only the primary value is submitted, and the setters do not notify, so values are read when
 * validate or getOutputData runs.
 */
package com.selravik.kompis.auth.supersignup.viewmodel;

import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.databinding.Bindable;

import com.selravik.kompis.auth.BR;
import com.selravik.kompis.auth.supersignup.entity.SuperSignUpEntity;
import com.selravik.kompis.base.util.JavaUtil;

import java.util.Collections;
import java.util.List;

public final class SuperSignUpTextFieldViewModel extends SuperSignUpFieldViewModelBase {

    private String mPrimaryValue = "";
    private String mSecondaryValue = "";

    SuperSignUpTextFieldViewModel(final SuperSignUpEntity superSignUpEntity) {
        super(superSignUpEntity);
    }

    @Override
    boolean validate() {
        // Non-mandatory fields pass without checking emptiness or comparing the two entries.
        if (!isMandatory()) {
            return true;
        }

        boolean isValid = !TextUtils.isEmpty(mPrimaryValue);
        if (isRequiresReenter() && isValid) {
            // The comparison is exact and case-sensitive: "Abc" and "abc" fail, so the entity's
            // error text is shown.
            isValid = mPrimaryValue.equals(mSecondaryValue);
        }

        mErrorText = isValid ? "" : mSuperSignUpEntity.getErrorText();
        notifyPropertyChanged(BR.error);
        return isValid;
    }

    @Override
    public String getHint() {
        return mSuperSignUpEntity.getHint();
    }

    @Override
    public List<Pair<String, Object>> getOutputData() {
        // Only the primary value is sent. The confirmation entry never leaves this view model.
        return Collections.singletonList(
                new Pair<String, Object>(mSuperSignUpEntity.getKey(), mPrimaryValue));
    }

    @Bindable
    public String getPrimaryValue() {
        return JavaUtil.safeValue(mPrimaryValue, "");
    }

    @Bindable
    public String getSecondaryValue() {
        return JavaUtil.safeValue(mSecondaryValue, "");
    }

    @Bindable
    public boolean isRequiresReenter() {
        return mSuperSignUpEntity.isRequiresReenter();
    }

    public void setPrimaryValue(final String value) {
        mPrimaryValue = value;
    }

    public void setSecondaryValue(final String value) {
        mSecondaryValue = value;
    }
}
