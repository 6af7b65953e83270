package com.selravik.kompis.base.util;

import android.app.Activity;

/**
 * No-op base for {@link IkeaDialogFragment.IkeaClickListener}, so callers override only what they
 * need.
 */
public abstract class IkeaDialogListenerAdapter implements IkeaDialogFragment.IkeaClickListener {

    @Override
    public void onPrimaryBtnClick(final Activity activity) {
    }

    @Override
    public void onSecondaryBtnClick(final Activity activity) {
    }

    @Override
    public void onCancel() {
    }
}
