/*
 * Holds one country's settings as parsed by Gson and, through an optional selected region, lets a
 * region override most of the settings inherited from CountryInfo. Callers pick a region with
 * setSelectedRegion, and from then on each region-aware getter reads that region instead of the
 * country's own field. Until a region is set, or after it is cleared with null, the same getters
 * return the inherited country values. Identity, hashing and sort order depend only on the country
 * name, so regions and settings play no part in comparing two countries.
 */
package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

import java.io.Serializable;
import java.util.List;

/**
 *
 * Class represents information about a specific country.
 *
 * This class extends {@link CountryInfo} class.
 *
 */
public class Country extends CountryInfo implements Serializable, Comparable<Country> {
    /**
     * Fixed version id for Java serialization; changing it makes previously serialized Country
     * objects fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 3751828212560061847L;

    // Attributes linked to Gson library.

    @SerializedName("countryname")
    private String mCountryName;

    @SerializedName("countrycode")
    private String mCountryCode;

    /**
     * Regions parsed from the config; which of them is active is not stored here but in
     * mSelectedRegion, set by callers through setSelectedRegion.
     */
    @SerializedName("regions")
    private RegionList mRegions;

    /**
     * Read only at country level: getAugmentedRealityConfiguration has no region override, unlike
     * most getters below.
     */
    @SerializedName("augmentedReality")
    private AugmentedRealityConfigurationModel mAugmentedRealityConfiguration;

    // Field used to keep track of the selected Region from the user.
    private Region mSelectedRegion;

    /**
     * @return the countryCode
     */
    public String getCountryCode() {
        return JavaUtil.safeValue(mCountryCode, "");
    }

    /**
     * @return the californiaPropUrl
     */
    public String getCaliforniaPropUrl() {
        String california;
        // Once a region is selected its value wins outright, even when the region returns null;
        // mCaliforniaPropUrl is used only when no region is selected. The getters below follow
        // this same either/or pattern, except getLanguages.
        if (mSelectedRegion != null) {
            california = mSelectedRegion.getCaliforniaPropUrl();
        } else {
            california = mCaliforniaPropUrl;
        }
        return california;
    }

    /**
     * @return the languages
     */
    public Languages getLanguages() {
        Languages languages = null;
        if (mSelectedRegion != null) {
            languages = mSelectedRegion.getLanguages();
        }
        // Unlike the other region-aware getters, this one also falls back to the country's
        // mLanguages when a region is selected but returns null languages, so a region without its
        // own languages still gets the country list.
        languages = languages != null ? languages : mLanguages;
        return languages;
    }

    /**
     * @return the prfUrl
     */
    public String getPrfUrl() {
        String prf;
        if (mSelectedRegion != null) {
            prf = mSelectedRegion.getPrfUrl();
        } else {
            prf = mPrfUrl;
        }
        return prf;
    }

    /**
     * @return the alwaysShowProductDisclaimer
     */
    public boolean isAlwaysShowProductDisclaimer() {
        boolean showDisclaimer;
        if (mSelectedRegion != null) {
            // For booleans the override is total: a selected region whose flag is false yields
            // false even when the country's mAlwaysShowProductDisclaimer is true.
            showDisclaimer = mSelectedRegion.isAlwaysShowProductDisclaimer();
        } else {
            showDisclaimer = mAlwaysShowProductDisclaimer;
        }
        return showDisclaimer;
    }

    /**
     * @return the barCodeEnabled
     */
    public boolean isBarCodeEnabled() {
        boolean barcode;
        if (mSelectedRegion != null) {
            barcode = mSelectedRegion.isBarCodeEnabled();
        } else {
            barcode = mBarCodeEnabled;
        }
        return barcode;
    }

    /**
     * @return the commerceLink
     */
    public boolean isCommerceLink() {
        boolean commerceLink;
        if (mSelectedRegion != null) {
            commerceLink = mSelectedRegion.isCommerceLink();
        } else {
            commerceLink = mCommerceLink;
        }
        return commerceLink;
    }

    /**
     * @return the detailedUnitPrice
     */
    public boolean isDetailedUnitPrice() {
        boolean detailedPrice;
        if (mSelectedRegion != null) {
            detailedPrice = mSelectedRegion.isDetailedUnitPrice();
        } else {
            detailedPrice = mDetailedUnitPrice;
        }
        return detailedPrice;
    }

    /**
     * @return the enablePrf
     */
    public boolean isEnablePrf() {
        boolean enablePrf;
        if (mSelectedRegion != null) {
            enablePrf = mSelectedRegion.isEnablePrf();
        } else {
            enablePrf = mEnablePrf;
        }
        return enablePrf;
    }

    /**
     * @return the isFamilyCardDisabled
     */
    public boolean isFamilyCardDisabled() {
        boolean familyCardDisabled;
        if (mSelectedRegion != null) {
            familyCardDisabled = mSelectedRegion.isFamilyCardDisabled();
        } else {
            familyCardDisabled = mIsFamilyCardDisabled;
        }
        return familyCardDisabled;
    }

    /**
     * @return the fformerPriceCrossOutTRO
     */
    public boolean isFformerPriceCrossOutTRO() {
        boolean trocrossOut;
        if (mSelectedRegion != null) {
            trocrossOut = mSelectedRegion.isFformerPriceCrossOutTRO();
        } else {
            trocrossOut = mFformerPriceCrossOutTRO;
        }
        return trocrossOut;
    }

    /**
     * @return the formerPriceCrossoutNLP
     */
    public boolean isFormerPriceCrossoutNLP() {
        boolean nlpCrossOut;
        if (mSelectedRegion != null) {
            nlpCrossOut = mSelectedRegion.isFormerPriceCrossoutNLP();
        } else {
            nlpCrossOut = mFormerPriceCrossoutNLP;
        }
        return nlpCrossOut;
    }

    /**
     * @return the lightSourceWarning
     */
    public boolean isLightSourceWarning() {
        boolean lightSource;
        if (mSelectedRegion != null) {
            lightSource = mSelectedRegion.isLightSourceWarning();
        } else {
            lightSource = mLightSourceWarning;
        }
        return lightSource;
    }

    /**
     * @return the memberCardLight
     */
    public boolean isMemberCardLight() {
        boolean memberCardLight;
        if (mSelectedRegion != null) {
            memberCardLight = mSelectedRegion.isMemberCardLight();
        } else {
            memberCardLight = mMemberCardLight;
        }
        return memberCardLight;
    }

    /**
     * @return the showProductWarnings
     */
    public boolean showProductWarning() {
        boolean showProductWarnings;
        if (mSelectedRegion != null) {
            showProductWarnings = mSelectedRegion.showProductWarning();
        } else {
            showProductWarnings = mShowProductWarnings;
        }
        return showProductWarnings;
    }

    /**
     * @return the memberCardFull
     */
    public boolean isMemberCardFull() {
        boolean memberCardFull;
        if (mSelectedRegion != null) {
            memberCardFull = mSelectedRegion.isMemberCardFull();
        } else {
            memberCardFull = mMemberCardFull;
        }
        return memberCardFull;
    }

    /**
     * @return the metric
     */
    public boolean isMetric() {
        boolean metric;
        if (mSelectedRegion != null) {
            metric = mSelectedRegion.isMetric();
        } else {
            metric = mMetric;
        }
        return metric;
    }

    /**
     * @return the metricStoreDistance
     */
    public boolean isMetricStoreDistance() {
        boolean metricStoreDistance;
        if (mSelectedRegion != null) {
            metricStoreDistance = mSelectedRegion.isMetricStoreDistance();
        } else {
            metricStoreDistance = mMetricStoreDistance;
        }
        return metricStoreDistance;
    }

    /**
     * @return the showNLPDateInterval
     */
    public boolean isShowNLPDateInterval() {
        boolean nlpDate;
        if (mSelectedRegion != null) {
            nlpDate = mSelectedRegion.isShowNLPDateInterval();
        } else {
            nlpDate = mShowNLPDateInterval;
        }
        return nlpDate;
    }

    /**
     * @return the showVATInformation
     */
    public boolean isShowVATInformation() {
        boolean vatInformation;
        if (mSelectedRegion != null) {
            vatInformation = mSelectedRegion.isShowVATInformation();
        } else {
            vatInformation = mShowVATInformation;
        }
        return vatInformation;
    }

    /**
     * @return loginEnabled
     */
    public boolean isLoginEnabled() {
        boolean isEnabled;
        if (mSelectedRegion != null) {
            isEnabled = mSelectedRegion.isLoginEnabled();
        } else {
            isEnabled = mLoginEnabled;
        }

        return isEnabled;
    }

    /**
     * @return wifiEnabled
     */
    public boolean isWifiEnabled() {
        boolean isEnabled;
        if (mSelectedRegion != null) {
            isEnabled = mSelectedRegion.isWifiEnabled();
        } else {
            isEnabled = mWifiEnabled;
        }
        return isEnabled;
    }

    /**
     * @return the mMaximumRetailPriceEnabled
     */
    public boolean isMaximumRetailPriceEnabled() {
        boolean maximumRetailPrice;
        if (mSelectedRegion != null) {
            maximumRetailPrice = mSelectedRegion.isMaximumRetailPriceEnabled();
        } else {
            maximumRetailPrice = mMaximumRetailPriceEnabled;
        }
        return maximumRetailPrice;
    }

    /**
     * @return whether NWP is supported
     */
    public boolean isNwpSupproted() {
        boolean nwpSupported;
        if (mSelectedRegion != null) {
            nwpSupported = mSelectedRegion.isNwpSupported();
        } else {
            nwpSupported = mNwpSupport;
        }
        return nwpSupported;
    }

    /**
     * From Config File
     * For conditionally LBS Store
     *
     * @return List List of String from Config
     */
    public List<String> getLBSStoreList() {
        List<String> lbsStoreList;
        if (mSelectedRegion != null) {
            lbsStoreList = mSelectedRegion.getLBSStoreList();
        } else {
            // In this branch the inherited list object itself is returned, so a caller that
            // changes it changes the model's own list; null is returned as is.
            lbsStoreList = mLBSStoreList;
        }
        return lbsStoreList;
    }
    /**
     * @return The SurveyNotification details.
     */
    public SurveyNotification getSurveyNotification() {
        SurveyNotification surveyNotification;
        if (mSelectedRegion != null) {
            surveyNotification = mSelectedRegion.getSurveyNotification();
        } else {
            surveyNotification = mSurveyNotification;
        }
        return surveyNotification;
    }

    /**
     * @return The DigitalTicket details.
     */
    public DigitalTicket getDigitalTicket() {
        DigitalTicket digitalTicket;
        if (mSelectedRegion != null) {
            digitalTicket = mSelectedRegion.getDigitalTicket();
        } else {
            digitalTicket = mDigitalTicket;
        }
        return digitalTicket;
    }

    /**
     * @return The Social details.
     */
    public List<Social> getSocialList() {
        List<Social> socialList;
        if (mSelectedRegion != null) {
            socialList = mSelectedRegion.getSocialList();
        } else {
            socialList = mSocialList;
        }
        return socialList;
    }

    /**
     * @return The Share details.
     */
    public Share getShare() {
        Share share;
        if (mSelectedRegion != null) {
            share = mSelectedRegion.getShare();
        } else {
            share = mShare;
        }
        return share;
    }

    /**
     * @return the memberCardSuperLight
     */
    public boolean isMemberCardSuperLight() {
        boolean memberCardSuperLight;
        if (mSelectedRegion != null) {
            memberCardSuperLight = mSelectedRegion.isMemberCardSuperLight();
        } else {
            memberCardSuperLight = mMemberCardSuperLight;
        }
        return memberCardSuperLight;
    }

    /**
     * Provides Member Card Super Light URL value
     *
     * @return the member card super light URL
     */
    public String getMemberCardSuperLightUrl() {
        String memberCardSuperLightValue;
        if (mSelectedRegion != null) {
            memberCardSuperLightValue = mSelectedRegion.getMemberCardSuperLightUrl();
        } else {
            memberCardSuperLightValue = mMemberCardSuperLightUrl;
        }
        return memberCardSuperLightValue;
    }

    /**
     * Use the country name to compare between two different countries.
     */
    @Override
    public int compareTo(final Country another) {
        // Goes through getCountryName, so a null name compares as an empty string and sorts before
        // any named country; the String comparison is case-sensitive, and another must not be
        // null.
        return this.getCountryName().compareTo(another.getCountryName());
    }

    /**
     * Equality uses only mCountryName, so two countries with the same name but different regions,
     * selected region or inherited settings are equal.
     */
    @Override
    public boolean equals(final Object o) {

        // Compare if the two objects are the same instance.
        if (this == o) {
            return true;
        }

        // A couple of guard clauses.
        if ((o == null) || (getClass() != o.getClass())) {
            // The getClass check, rather than instanceof, means an instance of a Country subclass
            // is never equal to a plain Country.
            return false;
        }

        final Country country = (Country) o;

        // Compare the country names.
        if (mCountryName != null) {
            return mCountryName.equals(country.mCountryName);
        }

        // Reached only when this name is null: two countries that both lack a name count as equal.
        return country.mCountryName == null;
    }

    @Override
    public int hashCode() {
        // A null name hashes to 0, which keeps hashCode consistent with equals treating two
        // null-named countries as equal.
        return (mCountryName != null) ? mCountryName.hashCode() : 0;
    }

    /**
     * Getter for the augmented-reality configuration.
     *
     * @return the augmented-reality configuration.
     */
    public AugmentedRealityConfigurationModel getAugmentedRealityConfiguration() {
        // May be null when the config has no "augmentedReality" entry for this country; the
        // selected region is not consulted.
        return mAugmentedRealityConfiguration;
    }

    /**
     * Getters and setters
     */

    public String getCountryName() {
        // Never returns null, so compareTo and callers can use the result without a null check.
        return mCountryName == null ? "" : mCountryName;
    }

    public RegionList getRegions() {
        // Null when the parsed config had no "regions" key, since Gson leaves absent fields unset.
        return  mRegions;
    }

    public Region getSelectedRegion() {
        // Null until setSelectedRegion is called with a region, meaning the country-level values
        // are in effect.
        return mSelectedRegion;
    }

    public void setSelectedRegion(final Region selectedRegion) {
        // The region is held by reference, not copied; passing null clears the selection so every
        // region-aware getter reverts to the country's own values.
        this.mSelectedRegion = selectedRegion;
    }
}
