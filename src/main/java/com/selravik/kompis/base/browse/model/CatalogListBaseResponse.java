/*
 * Holds the catalogList entries of a response together with country, language and update time.
 * Those three fields carry no SerializedName and have setters for callers to fill.
 */
package com.selravik.kompis.base.browse.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

import java.util.Collections;
import java.util.List;

public class CatalogListBaseResponse {

    @SerializedName("catalogList")
    private List<CatalogTopElementListing> mCatalogList;
    private String mCountryCode;
    private String mLanguageCode;
    /**
     * A long with no unit fixed here; stays 0 until set.
     */
    private long mLastUpdatedTime;

    /**
     * The alternative handed to JavaUtil.safeValue is Collections.emptyList(), which throws on add
     * or remove if that is the list returned.
     */
    public List<CatalogTopElementListing> getCatalogList() {
        return JavaUtil.safeValue(mCatalogList, Collections.emptyList());
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getLanguageCode() {
        return mLanguageCode;
    }

    public long getLastUpdatedTime() {
        return mLastUpdatedTime;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public void setLanguageCode(String languageCode) {
        mLanguageCode = languageCode;
    }

    public void setLastUpdatedTime(long lastUpdatedTime) {
        mLastUpdatedTime = lastUpdatedTime;
    }
}
