/*
 * Gson model for a backend base URL and a result limit, whose getters normalise both values.
 */
package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.StringUtil;

public class VisionCloudConfig {

    private static final int DEFAULT_MAX_RESULTS = 20;

    @SerializedName("baseUrl")
    private String mBaseUrl;

    @SerializedName("maxResults")
    private int mMaxResults;

    public String getBackendUrl() {
        if (mBaseUrl == null) {
            return "";
        }

        // Adds a slash only when missing: api/v1 becomes api/v1/, while api/v1/ stays unchanged.
        return mBaseUrl.endsWith("/") ? mBaseUrl : mBaseUrl + "/";
    }

    public boolean isValid() {
        return !StringUtil.isEmpty(mBaseUrl);
    }

    public int getMaxResults() {
        // Gson leaves a missing maxResults at 0, so 0 or any negative value gives 20, while 50
        // gives 50.
        return mMaxResults <= 0 ? DEFAULT_MAX_RESULTS : mMaxResults;
    }
}
