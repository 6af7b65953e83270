package com.selravik.kompis.mcommerce.deliveryprice.ui;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.selravik.kompis.mcommerce.R;

/**
 * Dialogs of the delivery price.
 */
public final class MComUiHelper {

    private MComUiHelper() {
    }

    /**
     * Tells the user that the delivery of the shopping bag changed since its price was given. A
     * missing or closing activity shows nothing.
     */
    public static void showBagChangedDialog(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.mcom_bag_changed_title)
                .setMessage(R.string.mcom_bag_changed_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
