/*
 * Carries the language and country codes read from LanguageCodeIso and CountryCodeIso, with
 * getters that never return null.
 */
package com.selravik.kompis.base.browse.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GlobalisationContext implements Serializable {

    @SerializedName("LanguageCodeIso")
    private String  mLanguageCode;
    /**
     * Named as a retail code but filled from the CountryCodeIso key.
     */
    @SerializedName("CountryCodeIso")
    private String mRetailCode;

    @Override
    public String toString() {
        return "GlobalisationContext [mLanguageCode=" + mLanguageCode + ", mRetailCode=" + mRetailCode + "]";
    }

    public String getLanguageCode() {
        // Returns an empty string when the key was absent, so callers need no null check.
        return (null == mLanguageCode) ? "" : mLanguageCode;
    }

    public String getRetailCode() {
        return (null == mRetailCode) ? "" : mRetailCode;
    }
}
