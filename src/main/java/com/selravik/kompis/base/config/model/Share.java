/*
 * Gson model for a share setting, holding a link string and a supported flag.
 */
package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Share implements Serializable {

    @SerializedName("link")
    private String mLink;

    /**
     * The JSON key status, not supported, fills this flag.
     */
    @SerializedName("status")
    private boolean mSupported;

    public String getLink() {
        return mLink;
    }

    public boolean isSupported() {
        return mSupported;
    }
}
