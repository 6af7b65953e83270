package com.selravik.kompis.base.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.NumberPicker;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.databinding.NumberPickerDialogBinding;

/**
 * Builds the dialog that picks a product quantity, from 1 (or 0, where zero removes the item) to
 * 999.
 */
public final class IkeaQuantityPickerDialogHelper {

    private static final int MAX_QUANTITY = 999;

    private IkeaQuantityPickerDialogHelper() {
    }

    public interface OnNumberPickedListener {

        void onNumberPicked(int number);
    }

    /**
     * @param currentValue the quantity the wheel starts at
     * @param allowZero    true where zero may be picked
     * @param listener     gets the picked quantity when OK is pressed
     * @return the dialog, not yet shown
     */
    public static AlertDialog createNumberPickerDialog(final Activity activity, final int currentValue,
            final boolean allowZero, final OnNumberPickedListener listener) {
        final NumberPickerDialogBinding binding = NumberPickerDialogBinding.inflate(activity.getLayoutInflater());
        final NumberPicker picker = binding.dialogNumberPicker;
        picker.setMinValue(allowZero ? 0 : 1);
        picker.setMaxValue(MAX_QUANTITY);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setValue(currentValue);
        return new AlertDialog.Builder(activity)
                .setView(binding.getRoot())
                .setPositiveButton(R.string.ok, (dialog, which) -> listener.onNumberPicked(picker.getValue()))
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
