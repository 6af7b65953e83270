/*
 * Gson model of one flag that enables augmented reality. When the key is missing, the flag stays
 * false.
 */
package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A country's augmented reality settings.
 */
public class AugmentedRealityConfigurationModel implements Serializable {

    /**
     * Changing this id makes earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = -4460377316306436817L;

    @SerializedName("enabled")
    private boolean mEnabled;

    public boolean isEnabled() {
        return mEnabled;
    }
}
