/*
 * Gson model for a named link whose URL getter turns relative paths into absolute ones on the
 * mobile site.
 */
package com.selravik.kompis.base.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Link implements Serializable {

    /**
     * A fixed serial version keeps previously serialized instances readable.
     */
    private static final long serialVersionUID = -1508031369490656912L;

    @Expose
    @SerializedName("LinkName")
    private String mLinkName;

    @Expose
    @SerializedName("LinkUrl")
    private String mLinkUrl;

    public String getLinkUrl() {
        // Relative links are made absolute against the mobile site
        if (mLinkUrl != null && !mLinkUrl.matches("^(http|https)://.*$")) {
            mLinkUrl = "http://m.shop.example" + (!mLinkUrl.startsWith("/") ? "/" : "") + mLinkUrl;
        }
        return mLinkUrl;
    }

    @Override
    public String toString() {
        return "Link [mLinkName=" + mLinkName + ", mLinkUrl=" + mLinkUrl + "]";
    }

    public String getLinkName() {
        return mLinkName;
    }

}
