package com.selravik.kompis.base.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.databinding.ProductQuantityLayoutBinding;

/**
 * Modal wheel picker with a title, an optional subtitle, a close icon and an apply button. In NORMAL
 * mode it picks an index of the display values, or a number of the unit range when no display values
 * are set. In PRODUCT_SIZE mode it picks a number of the unit range, shown with its unit.
 */
public class CustomPicker {

    public enum PickerModeEnum {
        NORMAL, PRODUCT_SIZE
    }

    /**
     * onSelection gets the picked index or number when apply is pressed; onCancel runs when the
     * picker is closed in any other way.
     */
    public interface SelectionListener {

        void onSelection(int selected);

        void onCancel();
    }

    private final PickerModeEnum mMode;
    private final SelectionListener mListener;
    private final ProductQuantityLayoutBinding mBinding;
    private final Dialog mDialog;
    private String[] mDisplayValues;
    private int mMinValue;
    private int mMaxValue;

    public CustomPicker(final Context context, final PickerModeEnum mode, final SelectionListener listener) {
        mMode = mode;
        mListener = listener;
        mBinding = ProductQuantityLayoutBinding.inflate(LayoutInflater.from(context));
        mBinding.getRoot().setLayoutDirection(LocaleUtil.isLanguageRTLSupported()
                ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        mBinding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mBinding.numberPicker.setWrapSelectorWheel(false);
        mBinding.pickerSubTitle.setVisibility(View.GONE);
        mBinding.numberPickerMetric.setVisibility(View.GONE);
        mBinding.applyBtn.setText(R.string.ok);
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mBinding.getRoot());
        mDialog.setOnCancelListener(dialog -> mListener.onCancel());
        mBinding.pickerClose.setOnClickListener(view -> mDialog.cancel());
        mBinding.applyBtn.setOnClickListener(view -> {
            mDialog.dismiss();
            mListener.onSelection(mBinding.numberPicker.getValue());
        });
    }

    public void setTitle(final String title) {
        mBinding.pickerTitle.setText(title);
    }

    public void setSubtitle(final String subtitle) {
        mBinding.pickerSubTitle.setText(subtitle);
        mBinding.pickerSubTitle.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
    }

    /**
     * Values to pick from by index, in NORMAL mode.
     */
    public void setDisplayValue(final String[] displayValues) {
        mDisplayValues = displayValues;
    }

    public void setUnitRange(final int minValue, final int maxValue) {
        mMinValue = minValue;
        mMaxValue = maxValue;
    }

    /**
     * In add mode the apply button reads as adding to the shopping list.
     */
    public void setAddMode(final boolean addMode) {
        mBinding.applyBtn.setText(addMode ? R.string.add_to_shopping_list : R.string.ok);
    }

    /**
     * Shows the picker at the given index, or number when there are no display values.
     */
    public void showPicker(final int selected) {
        final NumberPicker picker = mBinding.numberPicker;
        picker.setDisplayedValues(null);
        if (mMode == PickerModeEnum.NORMAL && mDisplayValues != null && mDisplayValues.length > 0) {
            picker.setMinValue(0);
            picker.setMaxValue(mDisplayValues.length - 1);
            picker.setDisplayedValues(mDisplayValues);
        } else {
            picker.setMinValue(mMinValue);
            picker.setMaxValue(mMaxValue);
        }
        picker.setValue(selected);
        mDialog.show();
    }

    /**
     * Shows the picker at the given number of the unit range, with the unit beside the wheel.
     */
    public void showSizePicker(final int selected, final String unit) {
        mBinding.numberPickerMetric.setText(unit);
        mBinding.numberPickerMetric.setVisibility(View.VISIBLE);
        showPicker(selected);
    }

    public boolean isPickerVisible() {
        return mDialog.isShowing();
    }

    public int getCurrentSelectedValue() {
        return mBinding.numberPicker.getValue();
    }

    /**
     * Closes the picker without calling the listener.
     */
    public void dismissDialog() {
        mDialog.dismiss();
    }
}
