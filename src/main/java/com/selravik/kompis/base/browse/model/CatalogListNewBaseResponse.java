/*
 * Same shape as CatalogListBaseResponse, except that the catalogList entries parse as
 * CatalogElementList rather than CatalogTopElementListing. Country, language and update time are
 * unmapped and have setters.
 */
package com.selravik.kompis.base.browse.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

import java.util.Collections;
import java.util.List;

public class CatalogListNewBaseResponse {

    @SerializedName("catalogList")
    private List<CatalogElementList> mCatalogList;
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
    public List<CatalogElementList> getCatalogList() {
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
