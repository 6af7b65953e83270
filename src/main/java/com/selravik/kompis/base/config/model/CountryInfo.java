/*
 * Base Gson model of the flags, links and nested settings that a country and its regions share.
 * The fields are protected and have no accessors here, so subclasses read them directly. Gson
 * fills each field from the key in its SerializedName, and a boolean whose key is missing stays
 * false.
 */
package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Settings that a country and each of its regions both carry. Country reads them for itself or
 * from its selected region; Region reads its own.
 */
public class CountryInfo implements Serializable {

    /**
     * Fixed so that Java serialization does not derive a new id when fields change. Changing it
     * makes earlier serialized country or region data unreadable.
     */
    private static final long serialVersionUID = 5198823413170954720L;

    @SerializedName("californiaPropUrl")
    protected String mCaliforniaPropUrl;

    @SerializedName("languages")
    protected Languages mLanguages;

    @SerializedName("prfUrl")
    protected String mPrfUrl;

    @SerializedName("alwaysShowProductDisclaimer")
    protected boolean mAlwaysShowProductDisclaimer;

    @SerializedName("barCodeEnabled")
    protected boolean mBarCodeEnabled;

    @SerializedName("commerceLink")
    protected boolean mCommerceLink;

    @SerializedName("detailedUnitPrice")
    protected boolean mDetailedUnitPrice;

    @SerializedName("enablePrf")
    protected boolean mEnablePrf;

    @SerializedName("familyCardDisabled")
    protected boolean mIsFamilyCardDisabled;

    @SerializedName("formerPriceCrossOutTRO")
    protected boolean mFformerPriceCrossOutTRO;

    /**
     * This key is spelled "Crossout" with a lower-case o, unlike the TRO key above. Gson matches
     * keys exactly, so the spelling must follow the JSON.
     */
    @SerializedName("formerPriceCrossoutNLP")
    protected boolean mFormerPriceCrossoutNLP;

    @SerializedName("lightSourceWarning")
    protected boolean mLightSourceWarning;

    @SerializedName("memberCardLight")
    protected boolean mMemberCardLight;

    @SerializedName("showProductWarnings")
    protected boolean mShowProductWarnings;

    @SerializedName("memberCardFull")
    protected boolean mMemberCardFull;

    @SerializedName("metric")
    protected boolean mMetric;

    @SerializedName("metricStoreDistance")
    protected boolean mMetricStoreDistance;

    @SerializedName("showNLPDateInterval")
    protected boolean mShowNLPDateInterval;

    @SerializedName("showVATInformation")
    protected boolean mShowVATInformation;

    @SerializedName("loginEnabled")
    protected boolean mLoginEnabled;

    @SerializedName("wifiEnabled")
    protected boolean mWifiEnabled;

    @SerializedName("maximumRetailPriceEnabled")
    protected boolean mMaximumRetailPriceEnabled;

    @SerializedName("nwpSupport")
    protected boolean mNwpSupport;

    /**
     * Like the other lists and nested objects here, this stays null when its key is absent, so
     * callers must check for null before use.
     */
    @SerializedName("lbsStoreList")
    protected List<String> mLBSStoreList;

    @SerializedName("surveyNotification")
    protected SurveyNotification mSurveyNotification;

    @SerializedName("digitalTicket")
    protected DigitalTicket mDigitalTicket;

    /**
     * The JSON key is "follow". SerializedName decouples it from the field name.
     */
    @SerializedName("follow")
    protected List<Social> mSocialList;

    @SerializedName("share")
    protected Share mShare;

    @SerializedName("memberCardSuperLight")
    protected boolean mMemberCardSuperLight;

    @SerializedName("memberCardSuperLightUrl")
    protected String mMemberCardSuperLightUrl;
}
