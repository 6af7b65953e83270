/*
 * Holds one region's entry from the configuration JSON as Gson fills it: its own name, value and
 * enabled flag, plus read access to settings stored in fields of the CountryInfo superclass. Most
 * of those accessors are package-private, so only classes in this model package can read them,
 * while a handful are public. Every accessor returns the stored value as it is, with no defaults
 * applied.
 */
package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Region extends CountryInfo implements Serializable {

    private static final long serialVersionUID = 4372604034090915319L;
    /**
     * Gson maps the JSON keys name, value and enabled onto these three fields; a key missing from
     * the JSON leaves its field null or false.
     */
    @SerializedName("name")
    private String mName;
    @SerializedName("value")
    private String mValue;
    @SerializedName("enabled")
    private boolean mEnabled;

    /**
     * Reads a field inherited from CountryInfo, as does every getter down to
     * getMemberCardSuperLightUrl, which is why those fields are not declared in this class.
     */
    public String getCaliforniaPropUrl() {
        return mCaliforniaPropUrl;
    }

    public Languages getLanguages() {
        return mLanguages;
    }

    String getPrfUrl() {
        return mPrfUrl;
    }

    boolean isAlwaysShowProductDisclaimer() {
        return mAlwaysShowProductDisclaimer;
    }

    boolean isBarCodeEnabled() {
        return mBarCodeEnabled;
    }

    boolean isCommerceLink() {
        return mCommerceLink;
    }

    boolean isDetailedUnitPrice() {
        return mDetailedUnitPrice;
    }

    boolean isEnablePrf() {
        return mEnablePrf;
    }

    boolean isFamilyCardDisabled() {
        return mIsFamilyCardDisabled;
    }

    boolean isFformerPriceCrossOutTRO() {
        return mFformerPriceCrossOutTRO;
    }

    boolean isFormerPriceCrossoutNLP() {
        return mFormerPriceCrossoutNLP;
    }

    boolean isLightSourceWarning() {
        return mLightSourceWarning;
    }

    boolean isMemberCardLight() {
        return mMemberCardLight;
    }

    boolean showProductWarning(){ return mShowProductWarnings;}

    boolean isMemberCardFull() {
        return mMemberCardFull;
    }

    public boolean isMetric() {
        return mMetric;
    }
    boolean isMetricStoreDistance() {
        return mMetricStoreDistance;
    }

    boolean isShowNLPDateInterval() {
        return mShowNLPDateInterval;
    }

    boolean isShowVATInformation() {
        return mShowVATInformation;
    }

    boolean isLoginEnabled() {
        return mLoginEnabled;
    }

    boolean isMaximumRetailPriceEnabled() {
        return mMaximumRetailPriceEnabled;
    }

    public boolean isWifiEnabled() {
        return mWifiEnabled;
    }

    public boolean isNwpSupported() {
        return mNwpSupport;
    }
    /**
     * Returns the stored list itself rather than a copy, so changes made by a caller are seen by
     * every later reader of this region.
     */
    List<String> getLBSStoreList() {
        return mLBSStoreList;
    }

    DigitalTicket getDigitalTicket() {
        return mDigitalTicket;
    }

    SurveyNotification getSurveyNotification() {
        return mSurveyNotification;
    }

    List<Social> getSocialList() {
        return mSocialList;
    }

    public Share getShare() {
        return mShare;
    }

    boolean isMemberCardSuperLight() {
        return mMemberCardSuperLight;
    }

    String getMemberCardSuperLightUrl() {
        return mMemberCardSuperLightUrl;
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
