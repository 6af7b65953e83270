package com.selravik.kompis.fragments;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.selravik.kompis.IkeaApplication;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.util.Util;

/**
 * Backs the scan and visual search buttons of the home and search toolbars: each shows only when
 * the market enables it.
 */
public class ToolbarViewModel extends BaseObservable {

    @Bindable
    public boolean isScannerEnabled() {
        return AppConfigManager.getInstance().isBarCodeEnabled();
    }

    /**
     * Visual search also needs Google Play services on the device.
     */
    @Bindable
    public boolean isVisualSearchEnabled() {
        return Util.isVisualSearchEnabled(IkeaApplication.getContext());
    }
}
