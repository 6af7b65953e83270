/*
 * A singleton: init builds the instance (replacing any earlier one) and getInstance throws until
 * init has run. One AppConfigData holds the user's selection and the downloaded settings. Each
 * update method changes it and then rewrites the stored copy through persist. Getters mostly read
 * that data or the selected country and give false or null when there is no country; several
 * feature checks also need the kill-switch config. Language and favourite-store listeners are told
 * after a successful save.
 */
package com.selravik.kompis.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selravik.kompis.base.config.model.Config;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.config.model.Currency;
import com.selravik.kompis.base.config.model.KillSwitchConfig;
import com.selravik.kompis.base.config.model.Language;
import com.selravik.kompis.base.config.model.Region;
import com.selravik.kompis.base.config.model.Share;
import com.selravik.kompis.base.config.model.SignUpCheckBox;
import com.selravik.kompis.base.config.model.SignUpCheckBoxAll;
import com.selravik.kompis.base.config.model.Social;
import com.selravik.kompis.base.config.model.SurveyNotification;
import com.selravik.kompis.base.config.model.UserInputFields;
import com.selravik.kompis.base.flashbanner.BannerData;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.DataPersister;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArraySet;

import timber.log.Timber;

/**
 * The user's market selection (country, region, language, favourite store) and the settings that
 * follow from it: the country configuration and the kill switch. The selection is persisted and
 * restored at start.
 */
public class AppConfigManager {

    private static final String FOLDER_NAME = "appConfigData";
    /**
     * Returned by the WithDefault getters when no code is selected.
     */
    private static final String DEFAULT_CODE = "";

    private static AppConfigManager sInstance;

    private final DataPersister<AppConfigData> mDataPersister;
    private final AppConfigData mData;
    /**
     * Copy-on-write sets let a listener unregister while it is being called and ignore a second
     * registration of the same listener.
     */
    private final CopyOnWriteArraySet<LanguageListener> mLanguageListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<FavoriteStoreListener> mFavoriteStoreListeners = new CopyOnWriteArraySet<>();

    /**
     * The stored entries are scanned and the last non-null one is kept; with none, the manager
     * starts from empty data.
     */
    private AppConfigManager(Context context) {
        mDataPersister = new DataPersister<>(context.getApplicationContext(), FOLDER_NAME, AppConfigData.class);
        AppConfigData data = null;
        for (AppConfigData stored : mDataPersister.load()) {
            if (stored != null) {
                data = stored;
            }
        }
        mData = data != null ? data : new AppConfigData();
    }

    /**
     * A second init replaces the instance, and listeners registered on the old one are not carried
     * over.
     */
    public static synchronized void init(Context context) {
        sInstance = new AppConfigManager(context);
    }

    public static synchronized AppConfigManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("Must be initialized before using");
        }
        return sInstance;
    }

    /**
     * The selected language's currency symbol, or "" without one.
     */
    public static String getCurrencySymbol() {
        Currency currency = getInstance().getCurrency();
        return currency != null && currency.getSymbol() != null ? currency.getSymbol() : "";
    }

    /**
     * Resetting before saving leaves one stored entry, which the constructor later loads back.
     */
    private synchronized void persist() throws IOException {
        mDataPersister.reset();
        mDataPersister.save(mData);
    }

    // Selection

    public boolean hasConfig() {
        // A configuration needs both a country and a non-empty language code.
        return mData.getCountry() != null && !TextUtils.isEmpty(mData.getLanguageCode());
    }

    public Country getCountry() {
        return mData.getCountry();
    }

    public String getCountryCode() {
        return mData.getCountryCode();
    }

    public String getCountryName() {
        return mData.getCountryName();
    }

    /**
     * The country code in lower case, as the services take it; null without a country.
     */
    public String getRetailCode() {
        // Example: "SE" becomes "se". Locale.US keeps the result the same on any device locale,
        // including Turkish, where "I" would lower-case to a dotless i.
        String countryCode = mData.getCountryCode();
        return countryCode != null ? countryCode.toLowerCase(Locale.US) : null;
    }

    public String getRetailCodeWithDefault() {
        String retailCode = getRetailCode();
        return retailCode != null ? retailCode : DEFAULT_CODE;
    }

    public String getLanguageCode() {
        return mData.getLanguageCode();
    }

    public String getLanguageCodeWithDefault() {
        String languageCode = mData.getLanguageCode();
        return languageCode != null ? languageCode : DEFAULT_CODE;
    }

    public String getLanguageName() {
        return mData.getLanguageName();
    }

    /**
     * The languages of the selected country (or its selected region); empty without a country.
     */
    public List<Language> getLanguages() {
        Country country = mData.getCountry();
        if (country == null || country.getLanguages() == null || country.getLanguages().getLanguage() == null) {
            return Collections.emptyList();
        }
        return country.getLanguages().getLanguage();
    }

    public List<Region> getRegions() {
        Country country = mData.getCountry();
        if (country == null || country.getRegions() == null) {
            return Collections.emptyList();
        }
        return country.getRegions().getRegions();
    }

    public String getRegionName() {
        return mData.getRegionName();
    }

    public Currency getCurrency() {
        return mData.getCurrency();
    }

    public String getCalendar() {
        return mData.getCalendar();
    }

    /**
     * Selects the country; a null country leaves the selection as it is. A language, when given,
     * is selected with it.
     */
    public void updateSelectedCountry(Country country, Language language) throws IOException {
        if (country == null) {
            Timber.w("No country to select");
            return;
        }
        // Choosing a country clears its region.
        mData.setCountry(country, null);
        // If this save throws, the country is already changed in memory and the language is not
        // applied.
        persist();
        if (language != null) {
            updateSelectedLanguage(language.getName(), language.getValue(), language.getDateFormat());
        }
    }

    /**
     * Selects a region of the selected country; without a country nothing changes.
     */
    public void updateSelectedRegion(Region region) throws IOException {
        Country country = mData.getCountry();
        if (country == null) {
            Timber.w("No country to select a region of");
            return;
        }
        // Keeps the country and replaces only its region; a null region clears it.
        mData.setCountry(country, region);
        persist();
    }

    /**
     * Selects the language; listeners hear of it when the code changes.
     */
    public void updateSelectedLanguage(String languageName, String languageCode, String dateFormat) throws IOException {
        // Compared before overwriting; TextUtils.equals handles null, so going from null to "sv"
        // counts as a change.
        boolean changed = !TextUtils.equals(mData.getLanguageCode(), languageCode);
        mData.setLanguageName(languageName);
        mData.setLanguageCode(languageCode);
        mData.setDateFormat(dateFormat);
        persist();
        // Listeners run only after the save succeeded and the code really changed; a new name or
        // date format alone is not announced.
        if (changed) {
            for (LanguageListener listener : mLanguageListeners) {
                listener.onLanguageChanged();
            }
        }
    }

    /**
     * Takes a newly downloaded country configuration into the current selection.
     */
    public void resetConfigData(Config config) {
        // Unlike the other update methods, a save failure here is logged and not thrown, and the
        // in-memory change stays.
        mData.resetConfigData(config);
        try {
            persist();
        } catch (IOException e) {
            Timber.w(e, "Unable to save the configuration selection");
        }
    }

    // Favourite store

    public StoreRef getFavStore() {
        return mData.getFavStore();
    }

    public String getFavStoreId() {
        StoreRef store = mData.getFavStore();
        return store != null ? store.getStoreNo() : null;
    }

    /**
     * Listeners are told after every save, even when the same store is saved again.
     */
    public void saveFavStore(StoreRef store) throws IOException {
        mData.setFavStore(store);
        persist();
        for (FavoriteStoreListener listener : mFavoriteStoreListeners) {
            listener.onFavoriteStoreChanged(store);
        }
    }

    /**
     * Clearing the store does not notify favourite-store listeners.
     */
    public void clearFavoriteStore() throws IOException {
        mData.setFavStore(null);
        persist();
    }

    // Kill switch

    public KillSwitchConfig getKillSwitchConfig() {
        return mData.getKillSwitchConfig();
    }

    /**
     * Keeps the kill-switch settings that KillSwitchManager downloaded.
     */
    public void updateKillSwitchConfig(KillSwitchConfig killSwitchConfig) throws IOException {
        mData.setKillSwitchConfig(killSwitchConfig);
        persist();
    }

    // Settings of the country, its language and the kill switch

    public boolean isLoginEnabled() {
        // Login needs a selected country that allows it and a kill switch that allows it.
        Country country = mData.getCountry();
        return country != null && country.isLoginEnabled() && getKillSwitchConfig().isLoginEnabled();
    }

    public boolean isNwpSupported() {
        Country country = mData.getCountry();
        return country != null && country.isNwpSupproted();
    }

    public boolean isBarCodeEnabled() {
        Country country = mData.getCountry();
        return country != null && country.isBarCodeEnabled();
    }

    public boolean isMetric() {
        Country country = mData.getCountry();
        return country != null && country.isMetric();
    }

    public boolean isWifiEnabled() {
        Country country = mData.getCountry();
        return country != null && country.isWifiEnabled();
    }

    public boolean isCommerceLink() {
        Country country = mData.getCountry();
        return country != null && country.isCommerceLink();
    }

    public boolean isEnablePrf() {
        Country country = mData.getCountry();
        return country != null && country.isEnablePrf();
    }

    public boolean isLightSourceWarning() {
        Country country = mData.getCountry();
        return country != null && country.isLightSourceWarning();
    }

    public boolean isMaximumRetailPriceEnabled() {
        Country country = mData.getCountry();
        return country != null && country.isMaximumRetailPriceEnabled();
    }

    public String getCaliforniaPropUrl() {
        Country country = mData.getCountry();
        return country != null ? country.getCaliforniaPropUrl() : null;
    }

    public boolean isDisclaimerPIPBold() {
        return mData.isDisclaimerPIPBold();
    }

    public boolean showProductWarning() {
        return mData.showProductWarning();
    }

    public boolean isMemberLight() {
        return mData.isMemberLight();
    }

    public boolean isMemberFull() {
        return mData.isMemberFull();
    }

    /**
     * Supported whenever a country is selected and the data does not disable the card.
     */
    public boolean isFamilyCardSupported() {
        return mData.getCountry() != null && !mData.isFamilyCardDisabled();
    }

    /**
     * True when the family card is only offered on an outside page.
     */
    public boolean shouldShowExternalFamilyCardUrl() {
        // Needs both the flag and a non-empty URL; a flag without a URL gives false.
        return mData.isMemberCardSuperLight() && !TextUtils.isEmpty(mData.getExternalFamilyCardUrl());
    }

    public String getExternalFamilyCardUrl() {
        return mData.getExternalFamilyCardUrl();
    }

    public boolean isNativeSignUpSupported() {
        return mData.isNativeSignUpSupported();
    }

    /**
     * True when sign-up goes through the web page: native sign-up is not offered, or the family
     * card is a full membership, which is only signed up for there.
     */
    public boolean isNativeFamilyCardOrNonNativeSignUp() {
        // Example: native sign-up supported and full membership gives true; native sign-up
        // supported and no full membership gives false.
        return !mData.isNativeSignUpSupported() || mData.isMemberFull();
    }

    public boolean isSuperSignUpSupported() {
        return getKillSwitchConfig().isSuperSignUpEnabled();
    }

    public boolean isSignUpCheckBoxSupported() {
        return mData.isSignUpCheckBoxSupported();
    }

    public List<UserInputFields> getSignUpFields() {
        return mData.getSignUpFields();
    }

    public List<SignUpCheckBox> getSignUpCheckBoxFields() {
        return mData.getSignUpCheckBoxFields();
    }

    public SignUpCheckBoxAll getSignUpCheckBoxAll() {
        return mData.getSignUpCheckBoxAll();
    }

    public String getSignUpUriForIkeaAccount() {
        return mData.getSignUpUriForIkeaAccount();
    }

    public String getPasswordRecoveryUri() {
        return mData.getPasswordRecoveryUri();
    }

    public String getInformationUrl(String key) {
        return mData.getInformationUrl(key);
    }

    public Share getShare() {
        return mData.getShare();
    }

    public List<Social> getSocialList() {
        return mData.getSocialList();
    }

    public boolean isShareSupported() {
        Share share = mData.getShare();
        return share != null && share.isSupported();
    }

    /**
     * Needs both the kill switch and a valid vision config.
     */
    public boolean isVisualSearchEnabled() {
        return getKillSwitchConfig().isVisualSearchEnabled() && mData.getVisionCloudConfig().isValid();
    }

    public boolean isRatingAndReviewsEnabled() {
        return getKillSwitchConfig().isRatingsAndReviewsEnabled();
    }

    public boolean isSearchSuggestionsEnabled() {
        return getKillSwitchConfig().isSearchSuggestionsEnabled();
    }

    public boolean isPerformStockCheck() {
        return getKillSwitchConfig().isPerformStockCheck();
    }

    public boolean isSyncShoppingBag() {
        return getKillSwitchConfig().isSyncShoppingBag();
    }

    /**
     * AR needs the kill switch and the country to allow it, and a camera.
     */
    public boolean isArSupportEnabled(Context context) {
        // The checks short-circuit left to right, so the package manager is asked about a camera
        // only when the configuration allows AR.
        return getKillSwitchConfig().isAugmentedRealityEnabled()
                && mData.getAugmentedRealityConfiguration() != null
                && mData.getAugmentedRealityConfiguration().isEnabled()
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * Digital queue tickets need the kill switch and the favourite store in the ticket store list.
     */
    public boolean isDigitalTicketSupported() {
        // Both conditions must hold; the store check reads the favourite store kept in the data.
        return getKillSwitchConfig().isDigitalTicketEnabled() && mData.isSelectedStoreDigitalTicketSupported();
    }

    public SurveyNotification getSurveyConfig() {
        return mData.getSurveyConfig();
    }

    /**
     * Store surveys need the kill switch, the favourite store in the survey's store list, and
     * Bluetooth LE for the store's beacons.
     */
    public boolean isSurveySupported(Context context) {
        // The Bluetooth LE check comes last and is made only when the kill switch and the store
        // list allow a survey.
        return getKillSwitchConfig().isSurveyEnabled() && mData.isSurveySupported()
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * The active flash banners from the remote configuration, in their sort order.
     */
    public List<BannerData> getFlashBannerJson(Context context) {
        List<BannerData> banners = new ArrayList<>();
        String json = AppRemoteConfig.getInstance().getFlashBannerJson();
        if (TextUtils.isEmpty(json)) {
            return banners;
        }
        try {
            // The anonymous TypeToken carries the generic list type to Gson; a parse failure
            // throws a RuntimeException, which is caught below and leaves the list empty.
            List<BannerData> all = new Gson().fromJson(json, new TypeToken<List<BannerData>>() { }.getType());
            if (all != null) {
                for (BannerData banner : all) {
                    // Only banners with isActive exactly 1 are kept; null entries and a null flag
                    // are skipped.
                    if (banner != null && banner.isActive != null && banner.isActive == 1) {
                        banners.add(banner);
                    }
                }
            }
        } catch (RuntimeException e) {
            Timber.w(e, "Invalid flash banner configuration");
        }
        // A missing sortId sorts as 0. Collections.sort is stable, so banners with equal ids keep
        // their order in the JSON.
        Collections.sort(banners, Comparator.comparingInt(banner -> banner.sortId != null ? banner.sortId : 0));
        return banners;
    }

    // Listeners

    public void registerLanguageListener(LanguageListener listener) {
        // Registering the same listener twice has no effect, because the set holds it once.
        mLanguageListeners.add(listener);
    }

    public void unregisterLanguageListener(LanguageListener listener) {
        mLanguageListeners.remove(listener);
    }

    public void registerFavoriteStoreCallback(FavoriteStoreListener listener) {
        mFavoriteStoreListeners.add(listener);
    }

    public void unregisterFavoriteStoreCallback(FavoriteStoreListener listener) {
        mFavoriteStoreListeners.remove(listener);
    }

    /**
     * Called after a saved language change, on the thread that made the change.
     */
    public interface LanguageListener {
        void onLanguageChanged();
    }

    public interface FavoriteStoreListener {
        void onFavoriteStoreChanged(StoreRef storeRef);
    }
}
