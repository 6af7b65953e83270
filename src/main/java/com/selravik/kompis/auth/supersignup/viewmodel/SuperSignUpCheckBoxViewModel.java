/*
 * Checkbox sign-up field. Its title is the entity hint, and the whole title becomes a URL span
 * when the entity data holds a link. Every change of the checked state notifies bindings and then
 * calls the adapter handler, so the parent can update its check-all state. Validation requires the
 * box to be checked only when the field is mandatory, and the state is always submitted as a
 * Boolean under the entity key.
 */
package com.selravik.kompis.auth.supersignup.viewmodel;

import android.text.SpannableString;
import android.text.Spanned;

import androidx.core.util.Pair;
import androidx.databinding.Bindable;

import com.selravik.kompis.auth.BR;
import com.selravik.kompis.auth.supersignup.entity.SuperSignUpEntity;
import com.selravik.kompis.base.util.IkeaUrlSpan;
import com.selravik.kompis.base.util.StringUtil;

import java.util.Collections;
import java.util.List;

public class SuperSignUpCheckBoxViewModel extends SuperSignUpFieldViewModelBase {

    /**
     * Checked state, false by default. It is sent as the output value whether checked or not.
     */
    boolean mValue;
    /**
     * Starts true so no invalid styling shows before the first validate call.
     */
    private boolean mValid = true;
    /**
     * May be null. setChecked then skips the handler callback.
     */
    SuperSignUpViewModel.SignUpAdapterHandler mSignUpHandler;

    SuperSignUpCheckBoxViewModel(final SuperSignUpEntity superSignUpEntity,
            final SuperSignUpViewModel.SignUpAdapterHandler signUpHandler) {
        super(superSignUpEntity);
        mSignUpHandler = signUpHandler;
    }

    @Override
    boolean validate() {
        if (!isMandatory()) {
            // Non-mandatory boxes reset to valid, which clears any earlier invalid state.
            mValid = true;
            notifyPropertyChanged(BR.valid);
            return true;
        }
        // A mandatory box is valid only when checked.
        mValid = mValue;
        notifyPropertyChanged(BR.valid);
        return mValue;
    }

    public SpannableString getTitle() {
        SpannableString boldTitle = new SpannableString(mSuperSignUpEntity.getHint());
        final String link = mSuperSignUpEntity.getData();

        if (StringUtil.isEmpty(link)) {
            return boldTitle;
        }

        // The span covers the whole title, from index 0 to its length.
        boldTitle.setSpan(new IkeaUrlSpan(link), 0, boldTitle.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return boldTitle;
    }

    @Override
    public String getHint() {
        return mSuperSignUpEntity.getHint();
    }

    @Override
    public List<Pair<String, Object>> getOutputData() {
        return Collections.singletonList(
                new Pair<String, Object>(mSuperSignUpEntity.getKey(), mValue));
    }

    public void setChecked(boolean isChecked) {
        mValue = isChecked;
        // Notifies before calling the handler, so toggleCheckAll sees the new value through
        // isChecked.
        notifyPropertyChanged(BR.checked);
        if (mSignUpHandler != null) {
            mSignUpHandler.toggleCheckAll();
        }
    }

    @Bindable
    public boolean isChecked() {
        return mValue;
    }

    @Bindable
    public boolean isValid() {
        return mValid;
    }

    void setSignUpHandler(final SuperSignUpViewModel.SignUpAdapterHandler signUpHandler) {
        mSignUpHandler = signUpHandler;
    }
}
