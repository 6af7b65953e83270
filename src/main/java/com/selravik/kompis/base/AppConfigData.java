/*
 * Keeps the user's persisted app settings (chosen country, language code, favorite store, date
 * format, first-run flag, kill switches and visual-search settings) and answers feature and URL
 * questions from them. Most per-language answers go through getSelectedLanguage, which finds the
 * country's Language whose value equals mLanguageCode. When the country or language cannot be
 * resolved, getters fall back to null, an empty string or false. resetConfigData swaps in a fresh
 * Country from a new Config while keeping the previously chosen region. The visual-search settings
 * are rebuilt from the cached config on demand.
 */
package com.selravik.kompis.base;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.config.ConfigManager;
import com.selravik.kompis.base.config.LocalVisionCloudConfig;
import com.selravik.kompis.base.config.model.AugmentedRealityConfigurationModel;
import com.selravik.kompis.base.config.model.Config;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.config.model.Currency;
import com.selravik.kompis.base.config.model.DigitalTicket;
import com.selravik.kompis.base.config.model.KillSwitchConfig;
import com.selravik.kompis.base.config.model.Language;
import com.selravik.kompis.base.config.model.Region;
import com.selravik.kompis.base.config.model.RegionList;
import com.selravik.kompis.base.config.model.Share;
import com.selravik.kompis.base.config.model.SignUpCheckBox;
import com.selravik.kompis.base.config.model.SignUpCheckBoxAll;
import com.selravik.kompis.base.config.model.Social;
import com.selravik.kompis.base.config.model.SurveyNotification;
import com.selravik.kompis.base.config.model.UrlElement;
import com.selravik.kompis.base.config.model.UserInputFields;
import com.selravik.kompis.base.config.model.VisionCloudConfig;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.Persistable;
import com.selravik.kompis.base.util.StringUtil;

import java.util.List;

import timber.log.Timber;

class AppConfigData implements Persistable {

    /**
     * Serialized under the key "mConfig", not the field name; changing any key here means
     * previously persisted data no longer fills its field.
     */
    @SerializedName("mConfig")
    private Country mCountry;

    @SerializedName("mLanguageCode")
    private String mLanguageCode;

    @SerializedName("mLanguageName")
    private String mLanguageName;

    @SerializedName("dateFormat")
    private String mDateFormat;

    @SerializedName("mFavStore")
    private StoreRef mFavStore;

    /**
     * Starts true for a freshly constructed instance until setFirstTimeUser clears it.
     */
    @SerializedName("isFirstTimeUser")
    private boolean mIsFirstTimeUser = true;

    /**
     * The stored key must stay exactly "mKillSwithConfig" to keep reading data saved under it.
     */
    @SerializedName("mKillSwithConfig")
    private KillSwitchConfig mKillSwitchConfig;

    @SerializedName("visualSearch")
    private LocalVisionCloudConfig mVisionCloudConfig;

    @SerializedName("scanAndShopEnabled")
    private boolean mScanAndShopEnabled;

    String getCountryName() {
        if(null == mCountry)
            return null;
        return mCountry.getCountryName();
    }

    String getCountryCode() {
        if(null == mCountry)
            return null;
        return mCountry.getCountryCode();
    }

    SurveyNotification getSurveyConfig() {
        return null == mCountry ? null : mCountry.getSurveyNotification();
    }

    /**
     * True only when the country has a survey notification and the favorite store's number appears
     * in its store list; see isFavoriteStoreInList for how ids are compared.
     */
    boolean isSurveySupported() {
        return null != mCountry && null != mCountry.getSurveyNotification() && isFavoriteStoreInList(mCountry.getSurveyNotification().getStoreList());
    }

    DigitalTicket getDigitalTicket(){
      return null == mCountry ? null : mCountry.getDigitalTicket();
    }

    AugmentedRealityConfigurationModel getAugmentedRealityConfiguration() {
        return  null == mCountry ? null : mCountry.getAugmentedRealityConfiguration();
    }

    /**
     * The country must be non-null, because it is dereferenced for logging before it is stored.
     * The selected region is kept on the Country object itself, which is where getRegionCode and
     * getRegionName read it back.
     */
    void setCountry(Country country, Region selectedRegion) {
        Timber.d("Set country: %s", country.getCountryName());
        mCountry = country;
        mCountry.setSelectedRegion(selectedRegion);
    }

    /**
     * Null when no language matches; getCurrencyForLanguages below performs the same lookup and
     * returns the same result.
     */
    Currency getCurrency() {
        Language selectedLanguage = getSelectedLanguage();
        return selectedLanguage == null ? null : selectedLanguage.getCurrency();
    }

    /**
     * Unlike getCurrency, returns an empty string rather than null when no language matches.
     */
    String getVisualSearchLocale() {
        Language selectedLanguage = getSelectedLanguage();
        return selectedLanguage == null ? "" : selectedLanguage.getVisualSearchLocale();
    }

    String getRegionCode() {
        if (null == mCountry)
            return null;
        Region region = mCountry.getSelectedRegion();
        return null == region ? null : region.getValue();
    }

    String getRegionName() {
        if (null == mCountry)
            return null;
        Region region = mCountry.getSelectedRegion();
        return null == region ? null : region.getName();
    }

    /**
     * Linear scan of the country's languages; the first one whose value equals mLanguageCode
     * exactly (case-sensitive) wins. Returns null when no code is set, no country is set or
     * nothing matches, and each caller below turns that into its own default.
     */
    private Language getSelectedLanguage() {
        Language selectedLanguage = null;
        if (mLanguageCode != null && null != mCountry) {

            List<Language> languages = mCountry.getLanguages().getLanguage();
            if (null != languages && !languages.isEmpty()) {

                for (Language language : languages) {
                    if (mLanguageCode.equals(language.getValue())) {
                        selectedLanguage = language;
                        break;
                    }
                }
            }

        }
        return selectedLanguage;
    }

    String getNewLogoUrl() {
        Language selectedLanguage = getSelectedLanguage();
        return selectedLanguage != null ? selectedLanguage
            .getNewLargeLogoUrl() : "";
    }

    boolean isMemberCardSuperLight() {
        return null != mCountry && mCountry.isMemberCardSuperLight();
    }

    /**
     * Null when no country is set; otherwise whatever super-light URL the country holds.
     */
    String getExternalFamilyCardUrl() {
        if (null != mCountry) {
            return mCountry.getMemberCardSuperLightUrl();
        } else {
            return null;
        }
    }

    /**
     * Light membership is reported only when the family card is not disabled, even if the country
     * flags light cards.
     */
    boolean isMemberLight() {
        return null != mCountry && !mCountry.isFamilyCardDisabled() && mCountry.isMemberCardLight();
    }

    boolean isMemberFull() {
        return null != mCountry && mCountry.isMemberCardFull();
    }

    boolean isFamilyCardDisabled() {
        return null != mCountry && mCountry.isFamilyCardDisabled();
    }

    String getNewLowerPriceLogoUrl() {
        Language selectedLanguage = getSelectedLanguage();
        return selectedLanguage != null ? selectedLanguage.getLowerPriceUrl()
            : "";
    }

    String getNamePresentationString() {
        Language selectedLanguage = getSelectedLanguage();
        return selectedLanguage != null ? selectedLanguage
            .getNamePresentation() : "";
    }

    /**
     * Empty string when no language is selected; otherwise the language's profile URL, which may
     * itself be null.
     */
    String getSignUpUriForIkeaAccount() {
        Language selectedLanguage = getSelectedLanguage();
        String signUpUriString = "";
        if (selectedLanguage != null) {
            signUpUriString = selectedLanguage.getProfileUrl();
        }
        return signUpUriString;

    }

    /**
     * Matches key against each element's type ignoring case, so "help" finds a type of "Help". The
     * first match is returned, and any miss, including no language or no url list, gives an empty
     * string.
     */
    String getInformationUrl(String key) {
        Language selectedLanguage = getSelectedLanguage();

        if (selectedLanguage == null || selectedLanguage.getUrls() == null
            || selectedLanguage.getUrls().getUrls() == null
            || selectedLanguage.getUrls().getUrls().isEmpty()) {
            return "";
        }

        List<UrlElement> urlElements = selectedLanguage.getUrls().getUrls();

        if (urlElements == null)
            return "";

        for (UrlElement urlElement : urlElements) {
            if (urlElement.getType().equalsIgnoreCase(key)) {
                return urlElement.getValue();
            }
        }
        return "";
    }

    boolean isDisclaimerPIPBold() {
        Language selectedLanguage = getSelectedLanguage();

        return selectedLanguage != null ? selectedLanguage
            .isDisclaimerPIPBold() : false;
    }

    String getPasswordRecoveryUri() {
        Language selectedLanguage = getSelectedLanguage();

        return selectedLanguage != null ? selectedLanguage
            .getPassRecoveryUri() : "";
    }

    /**
     * Prefers the mobile family card URL and falls back to the full-site one when the mobile value
     * is null or empty; stays empty when no language is selected.
     */
    String getFamilyCardUrl() {
        Language selectedLanguage = getSelectedLanguage();
        String familyCardUrl = "";
        if (selectedLanguage != null) {
            familyCardUrl = selectedLanguage.getMobileFamilyCardUrl();
            if (TextUtils.isEmpty(familyCardUrl)) {
                familyCardUrl = selectedLanguage.getFullSiteFamilyCardUrl();
            }
        }

        return familyCardUrl;
    }

    /**
     * Repeats the language lookup itself and defaults to "G" only when no language matches; a
     * matching language's calendar is returned as is, even if null.
     */
    String getCalendar() {
        String calendar = "G";
        if (mLanguageCode != null && mCountry != null
            && mCountry.getLanguages() != null) {

            List<Language> languages = mCountry.getLanguages().getLanguage();

            if (languages != null && !languages.isEmpty()) {

                for (Language language : languages) {
                    if (mLanguageCode.equals(language.getValue())) {
                        calendar = language.getCalendar();
                        break;
                    }
                }
            }

        }

        return calendar;
    }

    Currency getCurrencyForLanguages() {

        Language selectedLanguage = getSelectedLanguage();

        return selectedLanguage != null ? selectedLanguage.getCurrency() : null;
    }

    boolean isShowFoodComparisionPrice() {
        Language selectedLanguage = getSelectedLanguage();
        return selectedLanguage != null ? selectedLanguage
            .isShowFoodComparisionPrice() : false;
    }

    String getFullSiteLoginUrl() {
        Language selectedLanguage = getSelectedLanguage();
        if (selectedLanguage != null) {
            return selectedLanguage.getFullsiteLoginUrl();
        }
        return "";
    }

    String getMobileLoginUrl() {
        Language selectedLanguage = getSelectedLanguage();

        if (selectedLanguage != null) {
            return selectedLanguage.getMobileLoginUrl();
        }

        return "";
    }

    boolean isShowPerPiecePrice() {
        Language selectedLanguage = getSelectedLanguage();
        return selectedLanguage != null ? selectedLanguage.isShowPerPiecePrice() : false;
    }

    /**
     * Lazily creates a default config and keeps it in the field, so callers never get null and
     * changes made to the returned object stay with this data.
     */
    KillSwitchConfig getKillSwitchConfig() {
        if (null == mKillSwitchConfig) {
            mKillSwitchConfig = new KillSwitchConfig();
        }

        return mKillSwitchConfig;
    }

    /**
     * Does nothing unless both a language code and a current country code exist, since the current
     * country code is what picks the replacement. Countries are matched by exact country code; if
     * none matches, the old country and vision settings stay.
     */
    void resetConfigData(Config newConfig) {
        Timber.d("resetConfigData");
        if (TextUtils.isEmpty(mLanguageCode) || TextUtils.isEmpty(getCountryCode())) {
            return;
        }

        List<Country> countries = newConfig.getCountries();
        if (null == countries){
            return;
        }

        VisionCloudConfig visionCloudConfig = newConfig.getVisionCloudConfig();
        for (Country country : countries) {
            String code = country.getCountryCode();
            if (!StringUtil.isEmpty(code)
                    && code.equals(getCountryCode())) {
                // extractSelectedRegion runs as an argument before setCountry, so it still reads
                // the region code from the old country; calling setCountry first would look the
                // code up on the new country instead.
                setCountry(country, extractSelectedRegion(country));
                // Built after setCountry so getVisualSearchLocale resolves against the new
                // country's languages.
                mVisionCloudConfig = new LocalVisionCloudConfig(visionCloudConfig, getVisualSearchLocale());
                return;
            }
        }

    }

    /**
     * Returns the region whose value equals the currently stored region code. The loop does not
     * break, so if several regions share a value the last one wins. Null when the country has no
     * regions or none matches.
     */
    private Region extractSelectedRegion(Country country) {
        RegionList regions = country.getRegions();
        if (null == regions)
            return null;
        List<Region> list = regions.getRegions();
        if (list.isEmpty())
            return null;
        Region selected = null;
        for (Region r : list) {
            if (!TextUtils.isEmpty(r.getValue()) &&  r.getValue().equals(getRegionCode())) {
                selected = r;
                Timber.d("resetConfigData, set region: %s", r);
            }
        }
        return selected;
    }

    boolean isSelectedStoreLbsSupported() {
        return null != mCountry && isFavoriteStoreInList(mCountry.getLBSStoreList());
    }

    /**
     * Compares ids as integers, so a favorite store "012" matches a list entry "12". Unparseable
     * list entries are logged and skipped, while an unparseable favorite store number makes the
     * whole check false. Null or empty inputs also give false.
     */
    private boolean isFavoriteStoreInList(List<String> storeList) {

        if (null == mFavStore || TextUtils.isEmpty(mFavStore.getStoreNo()) || storeList == null || storeList.isEmpty()) {
            return false;
        }

        boolean isSupported = false;
        try {
            int currentSelectedStore = Integer.parseInt(mFavStore.getStoreNo());
            for (String storeId : storeList) {
                try {
                    int storeInRepo = Integer.parseInt(storeId);
                    if (storeInRepo == currentSelectedStore) {
                        isSupported = true;
                    }

                } catch (NumberFormatException e) {
                    Timber.w(e, "Invalid store id: %s", storeId);
                }
            }
        } catch (NumberFormatException e) {
            Timber.w(e, "Invalid favorite store id: %s", mFavStore.getStoreNo());
        }
        return isSupported;
    }

    /**
     * Requires a country whose digital ticket section lists the favorite store.
     */
    boolean isSelectedStoreDigitalTicketSupported() {
        if(null == mCountry){
            return false;
        } else {
            DigitalTicket ticket = mCountry.getDigitalTicket();
            if(null == ticket){
                return false;
            } else {
                List<String> storeList = ticket.getStoreList();
                return isFavoriteStoreInList(storeList);
            }
        }
    }

    /**
     * Native sign-up counts as supported when the selected language enables either of its two
     * sign-up variants.
     */
    boolean isNativeSignUpSupported() {
        Language selectedLanguage = getSelectedLanguage();
        return selectedLanguage != null
            && (selectedLanguage.isSignUpIrwSupported() || selectedLanguage
            .isSignUpNwpSupported());
    }

    List<UserInputFields> getSignUpFields() {

        Language selectedLanguage = getSelectedLanguage();
        return selectedLanguage != null ? selectedLanguage.getSignUpFields()
            : null;

    }

    /**
     * A language-level social list overrides the country one. The country list is used only when
     * the language has none, and null is returned when no language is selected.
     */
    List<Social> getSocialList() {
        Language selectedLanguage = getSelectedLanguage();
        List<Social> list = null;
        if (selectedLanguage != null) {
            if (selectedLanguage.getSocialList() != null)
                list = selectedLanguage.getSocialList();
            else {
                list = mCountry.getSocialList();
            }

        }
        return list;
    }

    /**
     * Same precedence as getSocialList: the language's share first, the country's share as
     * fallback, null without a language.
     */
    Share getShare() {
        Language selectedLanguage = getSelectedLanguage();
        Share share = null;
        if (selectedLanguage != null) {
            if (selectedLanguage.getShare() != null)
                share = selectedLanguage.getShare();
            else {
                share = mCountry.getShare();
            }
        }
        return share;
    }

    boolean isSignUpCheckBoxSupported() {
        Language selectedLanguage = getSelectedLanguage();
        return selectedLanguage != null && selectedLanguage.isSignUpCheckBox();
    }

    List<SignUpCheckBox> getSignUpCheckBoxFields() {

        Language selectedLanguage = getSelectedLanguage();
        return selectedLanguage != null ? selectedLanguage
            .getSignUpCheckBoxFields() : null;

    }

    SignUpCheckBoxAll getSignUpCheckBoxAll() {
        Language selectedLanguage = getSelectedLanguage();
        return selectedLanguage != null ? selectedLanguage
            .getSignUpCheckBoxAll() : null;
    }

    boolean showProductWarning() {
        return null != mCountry && mCountry.showProductWarning();
    }

    /**
     * Java evaluates createVisionCloudConfig before safeValue is called, so it runs on every call,
     * even when mVisionCloudConfig is already set, and it may overwrite that field.
     */
    LocalVisionCloudConfig getVisionCloudConfig() {
        return JavaUtil.safeValue(mVisionCloudConfig, createVisionCloudConfig());
    }

    /**
     * Each early exit returns an empty VisionCloudConfig with an empty locale and leaves the field
     * untouched. Only when the cached config holds the current country is the field replaced, with
     * a config carrying the selected language's visual-search locale. Otherwise whatever the field
     * held before is returned, or an empty config if it was null.
     */
    private LocalVisionCloudConfig createVisionCloudConfig() {
        if (TextUtils.isEmpty(mLanguageCode) || TextUtils.isEmpty(getCountryCode())) {
            return new LocalVisionCloudConfig(new VisionCloudConfig(), "");
        }
        Config config = ConfigManager.getInstance().getCachedConfig();
        if (null == config)
            return new LocalVisionCloudConfig(new VisionCloudConfig(), "");

        List<Country> countries = config.getCountries();
        if (null == countries)
            return new LocalVisionCloudConfig(new VisionCloudConfig(), "");

        VisionCloudConfig visionCloudConfig = config.getVisionCloudConfig();
        if (!visionCloudConfig.isValid())
            return new LocalVisionCloudConfig(new VisionCloudConfig(), "");

        for (Country country : countries) {
            String code = country.getCountryCode();
            if (!StringUtil.isEmpty(code)
                    && code.equals(getCountryCode())) {
                mVisionCloudConfig = new LocalVisionCloudConfig(visionCloudConfig, getVisualSearchLocale());
                break;
            }
        }

        if (mVisionCloudConfig == null) {
            return new LocalVisionCloudConfig(new VisionCloudConfig(), "");
        }
        return mVisionCloudConfig;
    }

    Country getCountry() {
        return mCountry;
    }

    String getDateFormat() {
        return mDateFormat;
    }

    StoreRef getFavStore() {
        return mFavStore;
    }

    String getLanguageCode() {
        return mLanguageCode;
    }

    String getLanguageName() {
        return mLanguageName;
    }

    /**
     * A constant, so every instance reports the same identifier.
     */
    @Override
    public String getPersistableId() {
        return "AppConfigData";
    }

    boolean isFirstTimeUser() {
        return mIsFirstTimeUser;
    }

    public boolean isScanAndShopEnabled() {
        return mScanAndShopEnabled;
    }

    void setDateFormat(String mDateFormat) {
        this.mDateFormat = mDateFormat;
    }

    void setFavStore(StoreRef mFavStore) {
        this.mFavStore = mFavStore;
    }

    void setFirstTimeUser(boolean mFirstTimeUser) {
        this.mIsFirstTimeUser = mFirstTimeUser;
    }

    void setKillSwitchConfig(KillSwitchConfig mKillSwitchConfig) {
        this.mKillSwitchConfig = mKillSwitchConfig;
    }

    void setLanguageCode(String mLanguageCode) {
        this.mLanguageCode = mLanguageCode;
    }

    void setLanguageName(String mLanguageName) {
        this.mLanguageName = mLanguageName;
    }

    public void setScanAndShopEnabled(boolean scanAndShopEnabled) {
        this.mScanAndShopEnabled = scanAndShopEnabled;
    }

}
