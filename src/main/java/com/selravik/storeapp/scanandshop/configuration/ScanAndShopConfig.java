/*
 * Holds the scan-and-shop settings. The family-card flag is read from the serialized
 * "familyCardRequired" key, and the store is set through setEnabledStore; setting a store is what
 * enables the feature.
 */
package com.selravik.storeapp.scanandshop.configuration;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.StringUtil;

public class ScanAndShopConfig {

    @SerializedName("familyCardRequired")
    private boolean mFamilyCardRequired;
    private String mValidForStore;

    public boolean isRequirementsFulFilled() {
        // True when no family card is required; otherwise true only if the current user has a
        // non-null family card.
        return !mFamilyCardRequired || UserService.getInstance().getUser().getFamilyCard() != null;
    }

    public boolean isLocalProductsSearchEnabled() {
        // Local product search follows the enabled state.
        return isEnabled();
    }

    // Enabled when the config names a store
    public boolean isEnabled() {
        return !StringUtil.isEmpty(mValidForStore);
    }

    public boolean isFamilyCardRequired() { return mFamilyCardRequired; }

    public void setEnabledStore(String store) {
        this.mValidForStore = store;
    }
}
