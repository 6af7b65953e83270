package com.selravik.kompis.base.util;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.R;

import timber.log.Timber;

/**
 * Process-wide holder for the Firebase Remote Config instance. Each getter reads the active value
 * of one key. Until a fetch has been activated, those values come from the bundled XML defaults.
 */
public final class AppRemoteConfig {

    private static AppRemoteConfig sInstance;

    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    final String ANDROID_CHECKOUT_FEATURE_ENABLE = "enableCheckout";

    final String ANDROID_MIN_VERSION = "appMinVersion";

    /**
     * A minimum fetch interval of zero stops Firebase from serving a fetch from its cache, so
     * every fetchAndActivate call goes to the server.
     */
    final long REFERSH_INTERVAL_TIME = 0;

    final String ANDROID_CHECKOUT_URL = "checkOutUrl";
    final String ANDROID_VISUAL_SEARCH_ENABLE = "visualSearchEnable";
    final String ANDROID_PLAY_STORE_URL = "appStoreUrl";
    final String ANDROID_CONTACT_US = "contact_us";
    final String ANDROID_SORT_ENABLED = "isCatalogSortEnabled";
    final String ANDROID_SHOULDSHOWINCLUDEDDELIVERYINFO = "shouldShowIncludedDeliveryInfo";
    final String ANDROID_SHOULDSHOWVATINFO = "shouldShowVatInfo";
    final String ANDROID_SHOULDSHOWEULAPOLICY = "shouldShowEulaPolicy";
    final String ANDROID_EULA_IKEA = "eula_IKEA";
    final String ANDROID_KNOW_IT_CHECKOUT = "isSupportKnowItCheckout";
    private final String ANDROID_IN_APP_RATING_DAY_COUNT = "inAppRatingDayCount";
    private final String ANDROID_IN_APP_RATING_ORDER_SUCCESS_COUNT = "inAppRatingOrderSuccessCount";
    private final String ANDROID_IN_APP_RATING_REVIEW_ENABLED = "isInAppRatingReviewEnabled";
    private final String ANDROID_IS_CONDITIONAL_STOCK_AVAILABILITY = "isConditionalStockAvailability";
    private final String ANDROID_IRW_COOKIE_DELIMETAR = "irwCookieDelimetar";
    final String ANDROID_IS_TRAILING_TAG_ENCODED = "isTrailingTagEncoded";
    final String ANDROID_IS_NEW_RETAIL_ENABLED = "isNewRetailEnabled";
    final String ANDROID_IS_SIK_PRODUCT_SEARCH_ENABLED = "isSIKProductSearchEnabled";
    final String ANDROID_FLASH_BANNER = "banners";
    final String ANDROID_PRIVACY_POLICY_URL = "privacyPolicyURL";
    final String ANDROID_PRODUCT_RECALL_URL = "productRecallURL";
    final String ANDROID_MISSING_CATEGORIES = "missingCategories";
    final String ANDROID_SHOULD_SHOW_ONLINE_OUTLET = "isOnlineOutletEnabled";
    final String ANDROID_ONLINE_OUTLET_URL = "onlineOutletUrl";
    final String ANDROID_ONLINE_OUTLET_LABEL = "onlineOutletLabel";
    final String ANDROID_SHOULD_SHOW_TRACK_YOUR_ORDER = "trackYourOrderEnabled";
    final String ANDROID_SHOULD_SHOW_BOOK_APPOINTMENT = "bookAppointmentEnabled";
    final String ANDROID_BOOK_APPOINTMENT_URL = "bookAppointmentUrl";
    final String ANDROID_TRACK_YOUR_ORDER_URL = "trackYourOrderUrl";
    final String ANDROID_NUM_OF_NEW_ITEMS = "numOfNewItems";
    final String ANDROID_NUM_OF_POPULAR_ITEMS = "numOfPopularItems";
    final String BASE_SECURE_URI = "secureBaseUrl";
    final String ANDROID_IS_HEADER_TAB_ENABLED = "isHeaderTabEnabled";
    final String ANDROID_IKEA_FAMILY_KEY = "isIkeaFamilyEnabled";
    final String ANDROID_IKEA_FAMILY_URL = "iKeaFamilyUrl";
    final String ANDROID_IKEA_FAMILY_CARD_KEY = "iKeaFamilyCard";
    final String ANDROID_OKTA_FEATURE_TOGGLE = "isOktaEnabled";
    final String ANDROID_MAP_VIEW = "isMapViewHide";
    final String ANDROID_OFFER_LAYOUT = "isCartOfferEnable";
    final String ANDROID_OKTA_CONFIG = "oktaConfiguration";
    final String ANDROID_REDIRECT_NEW_APP_TOGGLE = "isRedirectApplication";
    final String ANDROID_STORE_REDIRECT_URL = "redirectTitle";

    /**
     * Synchronized so that only one instance is ever created. Later calls are ignored, including
     * their context. This must run before any call to getInstance.
     */
    public static synchronized void init(@NonNull Context context) {
        if (sInstance == null) {
            sInstance = new AppRemoteConfig(context);
        }
    }

    /**
     * Not synchronized and never creates the instance. It throws until init has run.
     */
    public static AppRemoteConfig getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("AppRemoteConfig is not initialised, " +
                    "this should be done in your Application class");
        }
        return sInstance;
    }


    /**
     * FirebaseApp must be initialised before FirebaseRemoteConfig.getInstance(), because that call
     * uses the default app. Settings and defaults are applied asynchronously, and the first fetch
     * starts straight away without waiting for either.
     */
    private AppRemoteConfig(@NonNull Context context) {
        FirebaseApp.initializeApp(context);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(REFERSH_INTERVAL_TIME)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        fetchAndActivate();
    }

    /**
     * Starts one fetch and registers a real-time update listener. Each call registers one more
     * listener, so calling this twice means every update is handled twice.
     */
    public void fetchAndActivate() {
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Timber.d("Remote Config Fetch Succeeded");
                        mFirebaseRemoteConfig.activate();
                    } else {
                        Timber.d("Remote Config Fetch Failed");
                    }
                });

        mFirebaseRemoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener() {
            @Override
            public void onUpdate(@NonNull ConfigUpdate configUpdate) {
                Timber.tag("AnalyticsWebInterface").d("Updated keys:" + configUpdate.getUpdatedKeys());
                // Real-time updates are only fetched, not applied. Activating here makes the
                // updated keys visible to the getters below.
                mFirebaseRemoteConfig.activate()
                        .addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                Timber.d("Remote Config Fetch Succeeded");
                                mFirebaseRemoteConfig.activate();
                            } else {
                                Timber.d("Remote Config Fetch Failed");
                            }
                        });
            }

            @Override
            public void onError(@NonNull FirebaseRemoteConfigException error) {
            }
        });
    }

    /**
     * When the remote config is null this falls back to 0, which is also what Firebase returns for
     * a key that has neither a fetched nor a default value.
     */
    public long minAndroidVersionCode() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getLong(ANDROID_MIN_VERSION) : 0;
    }

    public boolean isCheckoutFeatureSupport() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_CHECKOUT_FEATURE_ENABLE) : false;
    }

    public String getANDROID_CHECKOUT_URL() {
        return (mFirebaseRemoteConfig != null) ? mFirebaseRemoteConfig.getString(ANDROID_CHECKOUT_URL) : "";
    }

    /**
     * This fallback is true, whereas Firebase returns false for an unknown key. A null config and
     * a missing key therefore give different results here.
     */
    public boolean isVisualSearchEnable() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_VISUAL_SEARCH_ENABLE) : true;
    }

    public String getANDROID_PLAY_STORE_URL() {
        return (mFirebaseRemoteConfig != null) ? mFirebaseRemoteConfig.getString(ANDROID_PLAY_STORE_URL) : "";
    }

    public String getANDROID_CONTACT_US() {
        return (mFirebaseRemoteConfig != null) ? mFirebaseRemoteConfig.getString(ANDROID_CONTACT_US) : "";
    }

    public boolean isSortEnabled() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_SORT_ENABLED) : true;
    }

    public boolean shouldShowIncludedDeliveryInfo() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_SHOULDSHOWINCLUDEDDELIVERYINFO) : true;
    }

    public boolean shouldShowVatInfo() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_SHOULDSHOWVATINFO) : true;
    }

    public boolean shouldShowEulaPolicy() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_SHOULDSHOWEULAPOLICY) : true;
    }

    public String getEula_IKEA() {
        return (mFirebaseRemoteConfig != null) ? mFirebaseRemoteConfig.getString(ANDROID_EULA_IKEA) : "";
    }

    public boolean isKnowCheckoutSupported() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_KNOW_IT_CHECKOUT) : false;
    }

    /**
     * The count is returned as text, so callers must parse it. An empty string comes back when the
     * key has no value.
     */
    public String getInAppRatingDayCount() {
        return (mFirebaseRemoteConfig != null) ? mFirebaseRemoteConfig.getString(ANDROID_IN_APP_RATING_DAY_COUNT) : "";
    }

    /**
     * The count is returned as text and is empty when unset, so callers must parse it and handle
     * the empty case.
     */
    public String getInAppRatingOrderSuccessCount() {
        return (mFirebaseRemoteConfig != null) ? mFirebaseRemoteConfig.getString(ANDROID_IN_APP_RATING_ORDER_SUCCESS_COUNT) : "";
    }

    public boolean isInAppRatingReviewEnabled() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_IN_APP_RATING_REVIEW_ENABLED) : false;
    }

    public String getIRWCookieDelimetar() {
        return (mFirebaseRemoteConfig != null) ? mFirebaseRemoteConfig.getString(ANDROID_IRW_COOKIE_DELIMETAR) : "";
    }

    public boolean isConditionalStockAvailability() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_IS_CONDITIONAL_STOCK_AVAILABILITY) : false;
    }

    public boolean isTralingTagEncoded() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_IS_TRAILING_TAG_ENCODED) : false;
    }

    public boolean isNewRetailEnabled() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_IS_NEW_RETAIL_ENABLED) : false;
    }

    /**
     * Raw JSON text. It is empty when unset, so callers that parse it must handle an empty string.
     */
    public String getFlashBannerJson() {
        return (mFirebaseRemoteConfig != null) ? mFirebaseRemoteConfig.getString(ANDROID_FLASH_BANNER) : "";
    }


    public boolean isSIKProductSearchEnabled() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_IS_SIK_PRODUCT_SEARCH_ENABLED) : false;
    }

    public String getPrivacyPolicyUrl() {
        return (mFirebaseRemoteConfig != null) ? mFirebaseRemoteConfig.getString(ANDROID_PRIVACY_POLICY_URL) : "";
    }

    public String getProductRecallUrl() {
        return (mFirebaseRemoteConfig != null) ? mFirebaseRemoteConfig.getString(ANDROID_PRODUCT_RECALL_URL) : "";
    }

    public String getMissingCategories() {
        return (mFirebaseRemoteConfig != null) ? mFirebaseRemoteConfig.getString(ANDROID_MISSING_CATEGORIES) : "";
    }

    public boolean shouldShowOnlineOutlet() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_SHOULD_SHOW_ONLINE_OUTLET) : false;
    }

    public boolean shouldShowIkeaFamily() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_IKEA_FAMILY_KEY) : false;
    }

    public boolean shouldShowIkeaFamilyCard() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_IKEA_FAMILY_CARD_KEY) : false;
    }

    /**
     * The flag read here is stored under the map-view key as it stands, and it falls back to
     * false.
     */
    public boolean shouldShowMapView() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_MAP_VIEW) : false;
    }

    /**
     * True only when both the family entry and the online outlet are disabled. For example, family
     * false and outlet true gives false, so the bar stays.
     */
    public boolean hideUrlTopBar() {
        return !shouldShowIkeaFamily() && !shouldShowOnlineOutlet();
    }

    public String getOnlineOutletUrl() {
        return getUrl(ANDROID_ONLINE_OUTLET_URL);
    }

    public String getIkeaFamilyUrl() {
        return getUrl(ANDROID_IKEA_FAMILY_URL);
    }

    public String getOnlineOutletLabel() {
        return (mFirebaseRemoteConfig != null) ? mFirebaseRemoteConfig.getString(ANDROID_ONLINE_OUTLET_LABEL) : "";
    }

    public boolean shouldShowTrackYourOrder() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_SHOULD_SHOW_TRACK_YOUR_ORDER) : false;
    }

    public boolean shouldShowBookAppointment() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_SHOULD_SHOW_BOOK_APPOINTMENT) : false;
    }

    public String getBookAppointmentUrl() {
        return getUrl(ANDROID_BOOK_APPOINTMENT_URL);
    }

    public String getTrackYourOrderUrl() {
        return getUrl(ANDROID_TRACK_YOUR_ORDER_URL);
    }

    /**
     * A page URL. One given relative, as the bundled defaults give them, is taken relative to the
     * services base URL (BackendRepository); an absolute or empty one is returned as it is.
     */
    private String getUrl(String key) {
        String url = (mFirebaseRemoteConfig != null) ? mFirebaseRemoteConfig.getString(key) : "";
        return url.isEmpty() || Uri.parse(url).isAbsolute() ? url : BackendRepository.getInstance().getServicesBaseUrl() + url;
    }

    /**
     * Returned as text and empty when unset, so callers must parse it before using it as a number.
     */
    public String getNumOfNewItems() {
        return (mFirebaseRemoteConfig != null) ? mFirebaseRemoteConfig.getString(ANDROID_NUM_OF_NEW_ITEMS) : "";
    }

    public String getNumOfPopularItems() {
        return (mFirebaseRemoteConfig != null) ? mFirebaseRemoteConfig.getString(ANDROID_NUM_OF_POPULAR_ITEMS) : "";
    }

    public String getSecureBaseUrl() {
        return (mFirebaseRemoteConfig != null) ? mFirebaseRemoteConfig.getString(BASE_SECURE_URI) : "";
    }

    public boolean isHeaderTabEnabled() {
        return mFirebaseRemoteConfig != null? mFirebaseRemoteConfig.getBoolean(ANDROID_IS_HEADER_TAB_ENABLED) : false;
    }

    public boolean isOfferLayoutEnabled() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_OFFER_LAYOUT) : false;
    }

    /**
     * Falls back to true when the remote config is null, unlike most boolean getters here.
     */
    public boolean isOktaEnable() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_OKTA_FEATURE_TOGGLE) : true;
    }

    /**
     * Raw JSON text. It is empty when the remote config is null or the key is unset.
     */
    public String getOktaConfigJson() {
        return (mFirebaseRemoteConfig != null) ? mFirebaseRemoteConfig.getString(ANDROID_OKTA_CONFIG) : "";
    }

    /**
     * Falls back to true when the remote config is null, so a missing config takes the redirect
     * path.
     */
    public boolean isRedirectNewAppVersion() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_REDIRECT_NEW_APP_TOGGLE) : true;
    }

    public String getNewAppStoreUrl() {
        return (mFirebaseRemoteConfig != null) ? mFirebaseRemoteConfig.getString(ANDROID_STORE_REDIRECT_URL) : "";
    }

    public String getBloomReachConfigJson() {
        return mFirebaseRemoteConfig != null ? "{\n" +
                "  \"projectToken\": \"YOUR_PROJECT_TOKEN\",\n" +
                "  \"authorization\": \"YOUR_AUTHORIZATION_TOKEN\",\n" +
                "  \"baseUrl\": \"https://api.eu1.exponea.com\",\n" +
                "  \"appGroup\": \"YOUR_APP_GROUP\"\n" +
                "}" : "";
    }
}
