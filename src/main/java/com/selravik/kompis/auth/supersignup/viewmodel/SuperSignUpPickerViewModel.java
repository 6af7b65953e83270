/*
 * A field with one chosen string out of options parsed once from the entity data. onPickerClicked
 * lets the picker handler show the choices, and setSelectedIndex writes the pick back. The chosen
 * string is the display value; it is checked only when the field is mandatory and is sent under
 * the entity key.
 */
package com.selravik.kompis.auth.supersignup.viewmodel;

import android.text.TextUtils;
import android.view.View;

import androidx.core.util.Pair;
import androidx.databinding.Bindable;

import com.selravik.kompis.auth.BR;
import com.selravik.kompis.auth.supersignup.entity.SuperSignUpEntity;
import com.selravik.kompis.base.util.StringUtil;

import java.util.Collections;
import java.util.List;

/**
 * Field whose value is picked from a list. The choices come from the entity data, separated by
 * commas.
 */
public final class SuperSignUpPickerViewModel extends SuperSignUpFieldViewModelBase {

    /**
     * Example: the data "S, M ,L" gives the options "S", "M" and "L" after trimming.
     */
    private static final String OPTION_SEPARATOR = ",";

    private final PickerHandler mPickerHandler;
    private final String[] mOptions;
    /**
     * Empty until something is picked; validate treats empty as "nothing picked".
     */
    private String mValue = "";

    SuperSignUpPickerViewModel(final SuperSignUpEntity superSignUpEntity, final PickerHandler pickerHandler) {
        super(superSignUpEntity);
        mPickerHandler = pickerHandler;
        final String data = superSignUpEntity.getData();
        // Null or empty data gives no options, so setSelectedIndex ignores every index. split
        // drops trailing empty pieces, so "A,B," gives two options.
        mOptions = StringUtil.isEmpty(data) ? new String[0] : data.split(OPTION_SEPARATOR);
        for (int i = 0; i < mOptions.length; i++) {
            mOptions[i] = mOptions[i].trim();
        }
    }

    public void onPickerClicked(final View view) {
        mPickerHandler.onPickerClicked(this);
    }

    public String[] getOptions() {
        return mOptions;
    }

    /**
     * Index of the current value, 0 when nothing is picked yet.
     */
    public int getSelectedIndex() {
        for (int i = 0; i < mOptions.length; i++) {
            if (mOptions[i].equals(mValue)) {
                return i;
            }
        }
        // 0 also when the value matches no option, so the picker starts on the first option.
        return 0;
    }

    public void setSelectedIndex(final int index) {
        // An index outside the options keeps the current value and error.
        if (index < 0 || index >= mOptions.length) {
            return;
        }
        mValue = mOptions[index];
        // The value change and the cleared error are both pushed to the row.
        notifyPropertyChanged(BR.displayValue);
        clearErrorMessage();
    }

    @Bindable
    public String getDisplayValue() {
        return mValue;
    }

    @Override
    boolean validate() {
        // An optional field is always valid and keeps whatever error it showed.
        if (!isMandatory()) {
            return true;
        }
        final boolean isValid = !TextUtils.isEmpty(mValue);
        // A valid value writes an empty error text, which clears an error shown earlier.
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
        // One pair, with "" as the value when nothing is picked.
        return Collections.singletonList(new Pair<String, Object>(mSuperSignUpEntity.getKey(), mValue));
    }
}
