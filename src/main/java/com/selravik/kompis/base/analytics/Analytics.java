/*
 * Queues analytics events and sends them to Tealium and Firebase from one background thread.
 * Static helpers build a parameter map or Bundle, wrap it in a TrackObject and post it to a
 * PublishSubject. The singleton observes that subject on a dedicated single-thread scheduler,
 * where each object's track() runs in posting order. Tealium objects merge in app-state parameters
 * such as country, language, connectivity, visitor type and store when they are sent. initialize
 * must run first: it stores the Context used by Firebase and the app-state lookups, and starts
 * building the Tealium instance in the background.
 */
package com.selravik.kompis.base.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.CookieManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.BluetoothUtil;
import com.selravik.kompis.base.util.LocationUtil;
import com.tealium.internal.listeners.WebViewCreatedListener;
import com.tealium.library.Tealium;
import com.tealium.lifecycle.LifeCycle;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import timber.log.Timber;

/**
 * Analytics class manages all the tracking and logging events.
 * Routed events through tealium and firebase
 */
public final class Analytics { // NOSONAR

    public static final String ANALYTICS_THREAD_NAME = "AnalyticsThread";

    private static final String DEBUG_DIVIDER = "***************************************";

    private static final String ESALES_CUSTOMER_KEY = "ESALES_CUSTOMER_KEY";

    private static final String TEALIUM_INSTANCE_KEY = "INSTANCE";

    /**
     * Every TrackObject passes through this subject; only the internal subscription is moved to
     * the analytics thread.
     */
    private final PublishSubject<TrackObject> mPublishAnalytics = PublishSubject.create();

    private Context mContext;

    /**
     * Created once per singleton, so the session id stays the same for the life of the process and
     * changes on each new process.
     */
    private final String mESalesSessionKey = UUID.randomUUID().toString();

    private String mESalesCustomerKeyCache;

    private Analytics() {
        // A single-thread scheduler runs queued objects one at a time, in the order they were
        // posted, on a thread named AnalyticsThread.
        final Scheduler scheduler = RxJavaPlugins
                .createSingleScheduler(command -> new Thread(command, ANALYTICS_THREAD_NAME));
        scheduler.start();
        final AnalyticsObservableAdapter analyticsObserver = new AnalyticsObservableAdapter() {
            @Override
            public void onNext(final TrackObject trackObject) {
                trackObject.track();
            }
        };

        // The subscription is made in the constructor, before any post can happen, so the
        // PublishSubject has no earlier events to lose.
        mPublishAnalytics.observeOn(scheduler).subscribe(analyticsObserver);
    }

    private void post(final TrackObject trackObject) {
        mPublishAnalytics.onNext(trackObject);
    }

    public static Analytics getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Returns a customer id that persists across launches. On the first call, the default
     * SharedPreferences are read with a fresh random UUID as the fallback. If the key was absent,
     * that UUID is stored. Later calls return the in-memory cache. This reads mContext, so
     * initialize must have run before the first call.
     */
    public String getAnalyticsCustomerId() {
        String eSalesCustId = mESalesCustomerKeyCache;
        if (eSalesCustId == null) {
            final Context context = mContext.getApplicationContext();
            final SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            eSalesCustId = defaultPrefs.getString(ESALES_CUSTOMER_KEY, UUID.randomUUID().toString());
            if (!defaultPrefs.contains(ESALES_CUSTOMER_KEY)) {
                defaultPrefs.edit().putString(ESALES_CUSTOMER_KEY, eSalesCustId).apply();
            }
            mESalesCustomerKeyCache = eSalesCustId;
        }
        return eSalesCustId;
    }

    public String getAnalyticsSessionId() {
        return mESalesSessionKey;
    }

    /**
     * Unit of work for the analytics thread: track() sends the event, and getParameters supplies
     * the payload.
     */
    public interface TrackObject<T> {

        T getParameters();

        String getEventKey();

        void track();
    }

    private static class FirebaseTrackEvent implements TrackObject<Bundle> {

        private final Bundle mValuesBundle;
        private final String mCategoryKey;

        FirebaseTrackEvent(final String categoryKey, final Bundle paramBundle) {
            super();
            mCategoryKey = categoryKey;
            mValuesBundle = paramBundle;
        }

        @Override
        public String getEventKey() {
            return mCategoryKey;
        }

        @Override
        public Bundle getParameters() {
            return mValuesBundle;
        }

        @Override
        public void track() {
            // Runs on the analytics thread. It fetches the Firebase instance through the stored
            // Context on every call.
            Analytics.getInstance().getFirebaseAnalytics().logEvent(mCategoryKey, mValuesBundle);
        }

    }

    public abstract static class TealiumTrackObject implements TrackObject<Map<String, String>> {

        private final Map<String, String> mParameters;

        TealiumTrackObject(final Map<String, String> parameterMap) {
            mParameters = parameterMap;
        }

        /**
         * Runs when track() runs, on the analytics thread. App-state values are computed then and
         * overwrite any keys of the same name in the caller's map. The map is changed in place, so
         * callers must pass a mutable map.
         */
        @Override
        public Map<String, String> getParameters() {
            final Map<String, String> input = getAppStateParameters(Analytics.getInstance().getContext());
            mParameters.putAll(input);
            printParameters(mParameters);
            return mParameters;
        }

        @Override
        public String getEventKey() {
            // Tealium objects have no event key. The Tealium calls below pass null as the title
            // and carry everything in the parameter map.
            return null;
        }

        private static void printParameters(final Map<String, String> mParameters) {
        }
    }

    private static class TealiumTrackView extends TealiumTrackObject {

        TealiumTrackView(final Map<String, String> parameters) {
            super(parameters);
        }

        @Override
        public void track() {
            final Tealium tealium = Analytics.getInstance().getTealiumInstance();
            // Tealium is created asynchronously by LoadTealiumConfig, so a view tracked before
            // creation finishes is logged and discarded, not retried.
            if (tealium == null) {
                Timber.w("Tealium not ready, view dropped.");
                return;
            }
            tealium.trackView(null, getParameters());
        }
    }

    private static class TealiumTrackEvent extends TealiumTrackObject {

        TealiumTrackEvent(final Map<String, String> parameterMap) {
            super(parameterMap);
        }

        @Override
        public void track() {
            final Tealium tealium = Analytics.getInstance().getTealiumInstance();
            // Same rule as views: an event tracked before the Tealium instance exists is dropped.
            if (tealium == null) {
                Timber.w("Tealium not ready, event dropped.");
                return;
            }
            tealium.trackEvent(null, getParameters());
        }
    }

    /**
     * Views for analytics
     */
    public static final class Views {

        public static final String HOME_FRAGMENT = "home page";
        static final String PRODUCT_INFORMATION_PAGE = "pip";
    }

    /**
     * General parameter Keys & Values
     */
    public static class GeneralParameter {

        public static class Key {

            public static final String PAGE_NAME = "page_name";

            static final String PAGE_EVENT = "page_event";
        }

        static class Value {
            static final String FUNCTION = "function";
            static final String GREATER_THAN_SYMBOL = ">";
        }
    }

    private static class AppStateParameter {

        private static final List<String> COMMON_PARAMETER_LIST = Collections
                .unmodifiableList(Arrays.asList(Key.VISIT_COUNTRY, Key.VISIT_LANGUAGE, Key.VISIT_WIFI, Key.CURRENCY_CODE,
                        Key.VISITOR_TYPE, Key.BLUETOOTH_SETTING, Key.LOCATION_SERVICE_SETTING, Key.VISIT_IN_STORE));

        static class Key {

            static final String VISIT_COUNTRY = "visit_country";

            static final String VISIT_LANGUAGE = "visit_language";

            static final String VISIT_WIFI = "visit_wifi";

            static final String VISIT_IN_STORE = "visit_in_store";

            static final String VISITOR_TYPE = "visitor_type";

            static final String CURRENCY_CODE = "currency_code";

            static final String BLUETOOTH_SETTING = "bluetooth";

            static final String LOCATION_SERVICE_SETTING = "location_tracking";
        }

        static class Value {

            static final String VISIT_WIFI_USED = "used";

            static final String VISIT_WIFI_NOT_USED = "not used";

            static final String ENABLED = "enabled";

            static final String VISITOR_TYPE_FAMILY = "family";

            static final String VISITOR_TYPE_ANONYMOUS = "anonymous";

            static final String VISITOR_TYPE_PRIVATE = "private";

            static final String NONE = "none";

            static final String DISABLED = "disabled";
        }
    }

    /**
     * Builds a new map of device and session state for each call. Country, language, Wi-Fi,
     * location, Bluetooth, visitor type and in-store are always set. The currency code is set only
     * when the configured currency has a code.
     */
    private static Map<String, String> getAppStateParameters(final Context context) {
        final AppConfigManager appConfigManager = AppConfigManager.getInstance();
        final Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put(AppStateParameter.Key.VISIT_COUNTRY, appConfigManager.getRetailCode());
        parameterMap.put(AppStateParameter.Key.VISIT_LANGUAGE, appConfigManager.getLanguageCode());
        if (appConfigManager.getCurrency().getCode() != null) {
            // Locale.US keeps the upper-casing independent of the device language, so for example
            // "sek" always becomes "SEK".
            parameterMap.put(AppStateParameter.Key.CURRENCY_CODE, appConfigManager.getCurrency().getCode().toUpperCase(Locale.US));
        }

        parameterMap.put(AppStateParameter.Key.VISIT_WIFI,
                LocationUtil.isConnectedToIkeaWifi(context) ? AppStateParameter.Value.VISIT_WIFI_USED
                        : AppStateParameter.Value.VISIT_WIFI_NOT_USED);
        parameterMap.put(AppStateParameter.Key.LOCATION_SERVICE_SETTING,
                LocationUtil.isLocationEnabled(context) ? AppStateParameter.Value.ENABLED : AppStateParameter.Value.DISABLED);
        parameterMap.put(AppStateParameter.Key.BLUETOOTH_SETTING, BluetoothUtil.isBluetoothEnabled(context) ? AppStateParameter.Value.ENABLED
                : AppStateParameter.Value.DISABLED);
        final User user = UserService.getInstance().getUser();
        // Family wins over login state. A logged-in user with a family card is "family". A
        // logged-in user without one is "private". A logged-out user without one is "anonymous".
        // The user returned by UserService is dereferenced directly.
        parameterMap.put(AppStateParameter.Key.VISITOR_TYPE,
                user.isFamilyCardRegistered() || user.isFamilyAccount() ? AppStateParameter.Value.VISITOR_TYPE_FAMILY
                        : user.isLoggedIn() ? AppStateParameter.Value.VISITOR_TYPE_PRIVATE : AppStateParameter.Value.VISITOR_TYPE_ANONYMOUS);
        final StoreRef favStore = appConfigManager.getFavStore();
        // Reports the favourite store number only when a favourite store is set and the device is
        // judged to be in that store. Otherwise the value is "none".
        parameterMap.put(AppStateParameter.Key.VISIT_IN_STORE,
                favStore != null && LocationUtil.isInStore(context, favStore) ? favStore.getStoreNo() : AppStateParameter.Value.NONE);
        return parameterMap;
    }

    /**
     * These wrappers are static synchronized on the class, so posts from different threads reach
     * the subject's onNext one at a time, as RxJava requires of subjects.
     */
    static synchronized void tealiumTrackView(final Map<String, String> parameters) {
        getInstance().post(new TealiumTrackView(parameters));
    }

    public static synchronized void firebaseTrack(final String categoryKey, final Bundle paramBundle) {
        getInstance().post(new FirebaseTrackEvent(categoryKey, paramBundle));
    }

    public static synchronized void tealiumTrackEvent(final Map<String, String> parameterMap) {
        getInstance().post(new TealiumTrackEvent(parameterMap));
    }

    /**
     * Send a tracking view named after the given fragment class
     */
    public static void trackFragmentView(final Activity activity, final Class fragmentClass) {
        // A null activity or class logs a warning and sends nothing.
        if (activity == null || fragmentClass == null) {
            Timber.w("Tracking view failed.");
            return;
        }

        final String name = fragmentClass.getSimpleName();
        Timber.d("Track view: %s", name);
        // The map already holds app-state values. getParameters recomputes them at send time, and
        // the newer values replace these.
        final Map<String, String> map = getAppStateParameters(activity);
        map.put(GeneralParameter.Key.PAGE_NAME, name);
        tealiumTrackView(map);
    }

    public static final class RatingsAndReviews {

        private static final String RATINGS_VALUE = "rating";

        public static void trackRatingsAndReviewsStart() {
            Timber.d("RatingsAndReviews start tracked");
            // Uses the Context stored by initialize, not a caller's Context.
            final Map<String, String> map = getAppStateParameters(getInstance().mContext);
            // Builds the page event by joining with ">", giving "function>pip>rating".
            map.put(GeneralParameter.Key.PAGE_EVENT,
                    GeneralParameter.Value.FUNCTION + GeneralParameter.Value.GREATER_THAN_SYMBOL + Views.PRODUCT_INFORMATION_PAGE
                            + GeneralParameter.Value.GREATER_THAN_SYMBOL + RATINGS_VALUE);
            tealiumTrackEvent(map);
        }
    }

    public static final class VisualSearch {

        private static final String TOP_VISUAL = "top_visual";

        private static final String NAVIGATION = "navigation";

        private static final String SEARCH_POSITION = "search_position";

        private static final String CLICKED_PRODUCT = "clicked_product";

        private static final String SEARCH_NAVIGATION = "search_event";

        public static void trackTopProducts(final String productName) {
            final Map<String, String> params = new HashMap<>();
            params.put(TOP_VISUAL, productName);

            tealiumTrackEvent(params);
        }

        public static void trackSearchPositionClick(final int resultPosition, String productName) {
            final HashMap<String, String> params = new HashMap<>();
            // The position is sent as its decimal string, so 3 becomes "3", alongside the fixed
            // navigation value and the product name.
            params.put(SEARCH_POSITION, Integer.toString(resultPosition));
            params.put(SEARCH_NAVIGATION, NAVIGATION);
            params.put(CLICKED_PRODUCT, productName);
            tealiumTrackEvent(params);
        }
    }

    /**
     * Available parameter keys for the track.
     */
    public static final class Ar {

        private static final String PLAYBACK_VIDEO_ID = "ar_id";

        private static final String PLAYBACK_VIDEO_PERCENTAGE = "ar_viewed";

        public static void trackPlaybackStatus(final String videoId, final int percentage) {
            final Map<String, String> map = new HashMap<>();
            map.put(PLAYBACK_VIDEO_ID, videoId);
            // The percentage travels as text, for example 75 becomes "75".
            map.put(PLAYBACK_VIDEO_PERCENTAGE, String.valueOf(percentage));

            tealiumTrackEvent(map);
        }

    }

    public static final class Notifications {

        private static final String NOTIFICATION_EVENT_KEY = "notification_event";

        private static final String NOTIFICATION_NAME_KEY = "notification_name";

        public enum NotificationEvent {
            RECEIVE_INSTOCK, OPEN_INSTOCK
        }

        public static void trackNotificationEvent(final NotificationEvent notificationEvent, final String productNumber) {
            Timber.d("NotificationEvent: type=%s, productNo=%s", notificationEvent, productNumber);

            final Map<String, String> map = new HashMap<>();
            // The enum name is lower-cased with Locale.US, so RECEIVE_INSTOCK is sent as
            // "receive_instock".
            map.put(NOTIFICATION_EVENT_KEY, notificationEvent.name().toLowerCase(Locale.US));
            map.put(NOTIFICATION_NAME_KEY, productNumber);
            tealiumTrackEvent(map);
        }
    }

    public static final class Notification {
        public static final String NOTIFICATION_EVENT = "notification_event";
        public static final String NOTIFICATION_NAME = "notification_name";
        static final String NOTIFICATION_ID_PARAMETER = "notification_id";
    }

    /**
     * Sends to both backends. The Firebase event is logged directly on the calling thread, with
     * the notification name under notification_id. The Tealium event goes through the queue with
     * both the event and the name.
     */
    public static void trackNotificationShow(final String notificationName, final String notificationEvent) {

        final Bundle bundle = new Bundle();
        bundle.putString(Analytics.Notification.NOTIFICATION_ID_PARAMETER, notificationName);
        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(Analytics.getInstance().getContext());
        // This literal has the same value as Notification.NOTIFICATION_EVENT.
        firebaseAnalytics.logEvent("notification_event", bundle);
        final Map<String, String> map = new HashMap<>();

        map.put(Analytics.Notification.NOTIFICATION_EVENT, notificationEvent);
        map.put(Analytics.Notification.NOTIFICATION_NAME, notificationName);

        tealiumTrackEvent(map);
    }

    /**
     * Unlike trackNotificationShow, this sends only the Tealium event.
     */
    public static void trackNotificationOpen(final String notificationName, final String notificationEvent) {

        final Map<String, String> map = new HashMap<>();

        map.put(Analytics.Notification.NOTIFICATION_EVENT, notificationEvent);
        map.put(Analytics.Notification.NOTIFICATION_NAME, notificationName);

        tealiumTrackEvent(map);
    }

    public static final class ShoppingList {

        private static final String STOCK_NOTIFICATION_KEY = "stock_notification";

        public static void trackStockNotification(final String successOrFail) {
            final Map<String, String> map = new HashMap<>();
            map.put(STOCK_NOTIFICATION_KEY, successOrFail);

            tealiumTrackEvent(map);
        }
    }

    public static final class ShoppingListSyncFailures {

        private static final String SHOPPING_LIST_SYNC_FAILURE_EVENT = "shopping_list_sync_failure";

        private static final String SHOPPING_LIST_EVENT_SYNC_CODE = "sync_status_code";

        private static final String SHOPPING_LIST_EVENT_SYNC_EVENT = "sync_event";

        private static final String SHOPPING_LIST_EVENT_SYNC_MESSAGE = "sync_message";

        public static void trackShoppingListSyncFailure(final int syncResultCode, final String eventType) {
            // Delegates with a null message, so no sync_message entry is added.
            trackShoppingListSyncFailure(syncResultCode, eventType, null);
        }

        /**
         * Logs straight to Firebase on the caller's thread, bypassing the analytics queue. The
         * code is stored as an int. The message is added only when it is neither null nor empty.
         */
        public static void trackShoppingListSyncFailure(final int syncResultCode, final String eventType, final String syncErrorText) {
            final Bundle bundle = new Bundle();
            bundle.putInt(SHOPPING_LIST_EVENT_SYNC_CODE, syncResultCode);
            bundle.putString(SHOPPING_LIST_EVENT_SYNC_EVENT, eventType);
            if (!TextUtils.isEmpty(syncErrorText)) {
                bundle.putString(SHOPPING_LIST_EVENT_SYNC_MESSAGE, syncErrorText);
            }
            final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getInstance().getContext());
            firebaseAnalytics.logEvent(SHOPPING_LIST_SYNC_FAILURE_EVENT, bundle);
        }
    }

    /**
     * Builds and registers the Tealium instance off the main thread. Until doInBackground
     * finishes, getTealiumInstance finds nothing and Tealium events are dropped.
     */
    private static class LoadTealiumConfig extends AsyncTask<Application, Void, Void> {

        private static final String PROD_ENVIRONMENT = "prod";

        private static final String QA_ENVIRONMENT = "qa";

        private static final String DEV_ENVIRONMENT = "dev";

        private static final String ACCOUNT_NAME = "ikea";

        private static final String PROFILE_NAME = "global-kompis-app-android";

        private final boolean mIsDebug;

        private final boolean mIsJenkinsBuild;

        LoadTealiumConfig(final boolean isDebug, final boolean isJenkinsBuild) {
            mIsDebug = isDebug;
            mIsJenkinsBuild = isJenkinsBuild;
        }

        @Override
        protected Void doInBackground(final Application... application) {

            // The first Application argument is the only one used.
            final Tealium.Config config = Tealium.Config.create(application[0], ACCOUNT_NAME, PROFILE_NAME, getEnvironment(mIsDebug, mIsJenkinsBuild));
            // Each WebView that Tealium creates is set to accept third-party cookies.
            config.getEventListeners().add((WebViewCreatedListener) webView -> CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true));
            // Lifecycle tracking is set up under the same instance key that createInstance
            // registers and getTealiumInstance later looks up.
            LifeCycle.setupInstance(TEALIUM_INSTANCE_KEY, config, true);
            Tealium.createInstance(TEALIUM_INSTANCE_KEY, config);

            return null;
        }

        /**
         * Debug builds map to qa when the second flag is set and to dev otherwise; release builds
         * map to prod. initialize passes false for both flags, so prod is chosen there.
         */
        private String getEnvironment(final boolean isDebug, final boolean isJenkinsBuild) {
            if (isDebug) {
                return isJenkinsBuild ? QA_ENVIRONMENT : DEV_ENVIRONMENT;
            }
            return PROD_ENVIRONMENT;
        }
    }

    private Tealium getTealiumInstance() {
        return Tealium.getInstance(TEALIUM_INSTANCE_KEY);
    }

    private FirebaseAnalytics getFirebaseAnalytics() {
        return FirebaseAnalytics.getInstance(getContext());
    }

    private Context getContext() {
        return mContext;
    }

    /**
     * Stores the application Context before starting the Tealium load. Context-based calls made
     * after this point can run even while Tealium is still loading.
     */
    public void initialize(final Application application) {
        mContext = application.getApplicationContext();
        new LoadTealiumConfig(false, false).execute(application);
    }

    @SuppressWarnings("SameParameterValue")
    private static class AnalyticsObservableAdapter implements Observer<TrackObject> {
        @Override
        public void onSubscribe(final Disposable d) {
        }

        @Override
        public void onNext(final TrackObject trackObject) {
        }

        @Override
        public void onError(final Throwable e) {
            Timber.e(e);
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Subscribers added here receive each TrackObject on the thread that posted it, because
     * observeOn applies only to the internal subscription.
     */
    public Observable<TrackObject> getAnalyticsObservable() {
        return mPublishAnalytics;
    }

    /**
     * The holder idiom creates the singleton on the first getInstance call, with class
     * initialization making that creation thread-safe.
     */
    private static class LazyHolder {

        private static final Analytics INSTANCE = new Analytics();

    }

    public enum ANALYTICS_PUSH {
        NOTIFICATION_CLICK, NONE
    }

    /**
     * ANALYTICS FOR FIREBASE
     */
    public static final class AnalyticsFirebase {

        /**
         * Summary: Set values to a firebase user property.
         * The field should always have a form of String - propertyValue.
         *
         * @param pairs List of Pair of 2 Strings - one will be used as a key and second as a value.
         */
        public static void setUserProperties(final List<Pair<String, String>> pairs) {

            // Without initialize there is no Context, so nothing is set and the call only logs.
            final Context context = Analytics.getInstance().getContext();
            if (context == null) {
                Timber.d("Failed to set user properties.");
                return;
            }

            final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            // Each pair becomes both a Firebase user property and a Crashlytics custom key. If a
            // key repeats in the list, the later value is the one left set.
            for (final Pair<String, String> pair : pairs) {
                final String key = pair.first;
                final String value = pair.second;
                firebaseAnalytics.setUserProperty(key, value);

                FirebaseCrashlytics.getInstance().setCustomKey(key, value);
            }
        }

        public static final class Builder {

            private static final String LANGUAGE_KEY = "language";
            private static final String STORE_KEY = "store";
            private static final String MARKET_KEY = "market";

            private final ArrayList<Pair<String, String>> mUserPropertiesList;

            public Builder() {
                super();
                mUserPropertiesList = new ArrayList<>();
            }

            public Builder setMarket(String market) {
                // Null or empty values are skipped, so that property is not sent at all.
                if (!TextUtils.isEmpty(market)) {
                    mUserPropertiesList.add(new Pair<>(MARKET_KEY, market));
                }
                return this;
            }

            public Builder setStore(String store) {
                if (!TextUtils.isEmpty(store)) {
                    mUserPropertiesList.add(new Pair<>(STORE_KEY, store));
                }
                return this;
            }

            public Builder setLanguage(String language) {
                if (!TextUtils.isEmpty(language)) {
                    mUserPropertiesList.add(new Pair<>(LANGUAGE_KEY, language));
                }
                return this;
            }

            public List<Pair<String, String>> build() {
                // Returns the builder's own list, not a copy. Setters called after build still add
                // to the returned list.
                return mUserPropertiesList;
            }
        }
    }
}
