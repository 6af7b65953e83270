/*
 * Shows an alert dialog that lists a product's fees. newInstance puts the product into the
 * fragment arguments as a JSON string. onCreateDialog parses that string back with Gson each time
 * the dialog is created, including after recreation, and builds one line per fee from the fee type
 * and its formatted amount.
 */
package com.selravik.kompis.base.products;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.R;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailItemFee;
import com.selravik.kompis.base.util.BasePriceUtil;

/**
 * Lists the fees included in the price of a product, one line per fee with its type and amount.
 */
public class FeeDialogFragment extends DialogFragment {

    private static final String ARG_PRODUCT_JSON = "ARG_PRODUCT_JSON";

    /**
     * @param productJson the product as Gson JSON
     */
    public static FeeDialogFragment newInstance(final String productJson) {
        final FeeDialogFragment fragment = new FeeDialogFragment();
        final Bundle arguments = new Bundle();
        arguments.putString(ARG_PRODUCT_JSON, productJson);
        fragment.setArguments(arguments);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // Gson returns null for a null string, and the check below covers that case.
        final RetailItemCommunication item = new Gson().fromJson(requireArguments().getString(ARG_PRODUCT_JSON),
                RetailItemCommunication.class);
        final StringBuilder message = new StringBuilder();
        // Each nesting level is checked, so a product without fees gives a dialog with an empty
        // message rather than an exception.
        if (item != null && item.getRetailItemFeeList() != null && item.getRetailItemFeeList().getRetailItemFee() != null) {
            for (RetailItemFee fee : item.getRetailItemFeeList().getRetailItemFee()) {
                // A newline goes before every line except the first, so the message has no
                // trailing break.
                if (message.length() > 0) {
                    message.append('\n');
                }
                // The amount is formatted with the positive price format and the configured
                // currency symbol, then placed with the fee type into the fee_dialog_line string.
                message.append(getString(R.string.fee_dialog_line, fee.getFeeType(),
                        BasePriceUtil.replaceCurrencySymbolAndPrice(BasePriceUtil.getPositiveFormat(),
                                AppConfigManager.getCurrencySymbol(), BasePriceUtil.getFormattedPrice(fee.getFeeAmount(), true))));
            }
        }
        // The OK button has no listener; AlertDialog dismisses itself when it is pressed.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.fee_dialog_title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
