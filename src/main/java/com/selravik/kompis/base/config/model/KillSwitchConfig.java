package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.Persistable;

import java.util.Objects;

/**
 * This class contains the attribute required for Kill Switch configuration.
 *
 */

public class KillSwitchConfig implements Persistable {

    @SerializedName("catalogCache")
    private CatalogCache mCatalogCache;

    /**
     * These initializers survive Gson parsing because the class has a no-argument constructor, so
     * a missing "showCampaigns" key leaves the flag on. Fields without an initializer default to
     * false or null.
     */
    @SerializedName("showCampaigns")
    private boolean mIsShowCampaigns = true;

    @SerializedName("syncShoppingBag")
    private boolean mIsSyncShoppingBag = true;

    /**
     * The JSON key "doLogout" feeds the login flag returned by isLoginEnabled.
     */
    @SerializedName("doLogout")
    private boolean mLoginEnabled = true;

    @SerializedName("performStockCheck")
    private boolean mIsPerformStockCheck = true;

    @SerializedName("augmentedReality")
    private boolean mAugmentedRealityEnabled;

    @SerializedName("showRatingsAndReviews")
    private boolean mRatingsAndReviewsEnabled;

    @SerializedName("digitalTicketEnabled")
    private boolean mShowDigitalTicket;

    @SerializedName("visualSearchEnabled")
    private boolean mVisualSearchEnabled;

    @SerializedName("surveyNotificationsEnabled")
    private boolean mIsSurveyEnabled;

    /**
     * The JSON key "countryCode" is stored as the retail code.
     */
    @SerializedName("countryCode")
    private String mRetailCode;

    @SerializedName("languageCode")
    private String mLanguageCode;

    @SerializedName("mCommerceEnabled")
    private boolean mMCommerceEnabled;

    @SerializedName("blockApp")
    private BlockApp mBlockApp;

    private long mLastUpdatedTime = 0;

    @SerializedName("alert")
    private ConfigAlert mAlertConfig;

    @SerializedName("showStore")
    private boolean mIsShowStoreInfo = true;

    @SerializedName("showProductSuggestions")
    private boolean mIsSearchSuggestionsEnabled;

    @SerializedName("superSignUpEnabled")
    private boolean mIsSuperSignUpEnabled;

    /**
     * <p>
     * CatalogCache from kill switch.
     *
     * @return CatalogCache
     */
    public CatalogCache getCatalogCache() {
        return mCatalogCache;
    }

    /**
     * AR flag from kill switch.
     *
     * @return true if enabled
     */
    public boolean isAugmentedRealityEnabled() {
        return mAugmentedRealityEnabled;
    }

    /**
     * mCommerce kill switch.
     *
     * @return true if enabled
     */
    public boolean isMCommerceEnabled() {
        return mMCommerceEnabled;
    }

    /**
     * Ratings and reviews kill switch.
     *
     * @return true if enabled
     */
    public boolean isRatingsAndReviewsEnabled() {
        return mRatingsAndReviewsEnabled;
    }

    /**
     * Digital Ticket kill switch.
     *
     * @return true if enabled
     */
    public boolean isDigitalTicketEnabled() {
        return mShowDigitalTicket;
    }


    /**
     * Survey Notifications kill switch.
     *
     * @return true if enabled
     */
    public boolean isSurveyEnabled() {
        return mIsSurveyEnabled;
    }

    /**
     * Visual search kill switch.
     *
     * @return true if enabled
     */
    public boolean isVisualSearchEnabled() {
        return mVisualSearchEnabled;
    }

    /**
     * Returns retail code for the updated kill switch config
     */
    public String getRetailCode() {
        return mRetailCode;
    }

    /**
     * Returns language code for the updated kill switch config
     */
    public String getLanguageCode() {
        return mLanguageCode;
    }

    /**
     * Returns flag for showing campaigns as per kill switch
     *
     * @return true if campaigns should be shown
     */
    public boolean isShowCampaigns() {
        return mIsShowCampaigns;
    }

    /**
     * To check SyncShoppingBag flag is On / Off for Shopping Bag.
     * SyncShoppingBag flag controls all the functionality of Shopping Bag like
     * shopping bag item list,
     * shopping bag item add, delete and reset, shopping bag sync.
     *
     * @return boolean
     */
    public boolean isSyncShoppingBag() {
        return mIsSyncShoppingBag;
    }

    /**
     * Returns flag for showing login as per kill switch
     *
     * @return true if kill switch contains valid login flag or false otherwise
     */
    public boolean isLoginEnabled() {
        return mLoginEnabled;
    }

    /**
     * To check whether a stock check should be performed.
     *
     * @return boolean
     */
    public boolean isPerformStockCheck() {
        return mIsPerformStockCheck;
    }

    /**
     * To check whether store info should be shown.
     *
     * @return boolean
     */
    public boolean isShowStoreInfo() {
        return mIsShowStoreInfo;
    }

    /**
     * To get the last updated time of killswitch api
     *
     * @return last updated time.
     */
    public long getLastUpdatedTime() {
        return mLastUpdatedTime;
    }

    /**
     * To set the last updated time.
     *
     * @param lastUpdatedTime last updated time.
     */
    public void setLastUpdatedTime(long lastUpdatedTime) {
        mLastUpdatedTime = lastUpdatedTime;
    }

    /**
     * Returns with information about the configured alert, if any
     *
     * @return ConfigAlert object or null if no alert is configured.
     */
    public ConfigAlert getAlertDetails() {
        return mAlertConfig;
    }

    /**
     * Returns with information BlockApp configuration.
     */
    public BlockApp getBlockApp() {
        return mBlockApp;
    }

    /**
     * This methods returns information as to whether show product suggestions are enabled
     *
     * @return - Flag which denotes if search suggestions are enabled from Kill Switch
     */

    public boolean isSearchSuggestionsEnabled() {
        return mIsSearchSuggestionsEnabled;
    }

    /**
     * This methods returns information as to whether super sign up is enabled; always disabled.
     *
     * @return false
     */

    public boolean isSuperSignUpEnabled() {
        // Returns false whatever the "superSignUpEnabled" key holds.
        return false;
    }

    /**
     * set retail code for updated kill switch
     *
     * @param retailCode
     */
    public void setRetailCode(String retailCode) {
        mRetailCode = retailCode;
    }

    /**
     * set language code for updated kill switch
     *
     * @param languageCode
     */
    public void setLanguageCode(String languageCode) {
        mLanguageCode = languageCode;
    }

    /**
     * This method check with current locale if kill switch updated for correct locale used for.
     *
     * @param compareLocale language code to compare with the kill switch language code
     * @param currentLocale retail code to compare with the kill switch retail code
     * @return boolean
     */
    public boolean isValidLocaleParameters(String compareLocale, String currentLocale) {
        // False whenever either argument is null. True when the config carries neither code, so an
        // unscoped config matches any locale. Also true when both codes match exactly and
        // case-sensitively. If only one code is set, the result is false. Example: language "en"
        // with retail "gb" matches only ("en", "gb").
        boolean isValid = false;
        if (compareLocale != null && currentLocale != null) {
            if ((mLanguageCode == null && mRetailCode == null) || (compareLocale.equals(mLanguageCode) && currentLocale.equals(mRetailCode))) {
                isValid = true;
            }
        }
        return isValid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets subclass instances compare equal to this class.
        if (!(o instanceof KillSwitchConfig)) return false;
        KillSwitchConfig that = (KillSwitchConfig) o;
        // Compares every parsed flag plus mLastUpdatedTime, so two configs with identical flags
        // but different update times are not equal.
        return !(mIsShowCampaigns != that.mIsShowCampaigns || mIsSyncShoppingBag != that.mIsSyncShoppingBag || mLoginEnabled != that.mLoginEnabled || mIsPerformStockCheck != that.mIsPerformStockCheck || mLastUpdatedTime != that.mLastUpdatedTime || mIsShowStoreInfo != that.mIsShowStoreInfo || mMCommerceEnabled != that.mMCommerceEnabled || mAugmentedRealityEnabled != that.mAugmentedRealityEnabled || mRatingsAndReviewsEnabled != that.mRatingsAndReviewsEnabled || mShowDigitalTicket != that.mShowDigitalTicket || mIsSurveyEnabled != that.mIsSurveyEnabled || mIsSuperSignUpEnabled != that.mIsSuperSignUpEnabled || mIsSearchSuggestionsEnabled != that.mIsSearchSuggestionsEnabled || mVisualSearchEnabled != that.mVisualSearchEnabled || !Objects.equals(mAlertConfig, that.mAlertConfig) || !Objects.equals(mCatalogCache, that.mCatalogCache) || !Objects.equals(mRetailCode, that.mRetailCode) || !Objects.equals(mLanguageCode, that.mLanguageCode) || !Objects.equals(mBlockApp, that.mBlockApp));
    }

    @Override
    public int hashCode() {
        // Hashes the same field set as equals. Add or remove fields in both together.
        return Objects.hash(mIsShowCampaigns, mIsSyncShoppingBag, mLoginEnabled, mIsPerformStockCheck, mLastUpdatedTime, mAlertConfig, mIsShowStoreInfo, mCatalogCache, mMCommerceEnabled, mAugmentedRealityEnabled, mRatingsAndReviewsEnabled, mShowDigitalTicket, mIsSurveyEnabled, mIsSuperSignUpEnabled, mIsSearchSuggestionsEnabled, mVisualSearchEnabled, mRetailCode, mLanguageCode, mBlockApp);
    }

    @Override
    public String toString() {
        return "KillSwitchConfig{" + "mIsShowCampaigns=" + mIsShowCampaigns + ", mIsSyncShoppingBag=" + mIsSyncShoppingBag + ", mLoginEnabled=" + mLoginEnabled + ", mIsPerformStockCheck=" + mIsPerformStockCheck + ", mLastUpdatedTime=" + mLastUpdatedTime + ", mAlertConfig=" + mAlertConfig + ", mIsShowStoreInfo=" + mIsShowStoreInfo + ", mCatalogCache=" + mCatalogCache + ", mAugmentedRealityEnabled=" + mAugmentedRealityEnabled + ", mRatingsAndReviewsEnabled=" + mRatingsAndReviewsEnabled + ", mShowDigitalTicket=" + mShowDigitalTicket + ", mVisualSearchEnabled=" + mVisualSearchEnabled + ", mIsSurveyEnabled=" + mIsSurveyEnabled + ", mRetailCode='" + mRetailCode + '\'' + ", mLanguageCode='" + mLanguageCode + '\'' + ", mBlockApp=" + mBlockApp + '}';
    }

    @Override
    public String getPersistableId() {
        // A constant id shared by every instance, regardless of retail or language code.
        return "KillSwitchConfig";
    }
}
