/*
 * Runs the main screen: a bottom tab bar whose tabs swap fragments into one content container,
 * plus a right-hand drawer used by browse. The static tabs are built once in onCreate. The
 * scan-and-shop and shopping-cart tabs are added or removed whenever kill-switch, scan-and-shop
 * config, favorite-store or remote-config results arrive. Navigation requests from fragments,
 * event-bus events and activity results all end in selectTabByTag or updateContentFragment.
 * Alongside this, the activity drives location updates through a GoogleApiClient, asks for camera
 * and notification permissions, syncs the cart after refreshing the token, and reacts to login and
 * logout.
 */
package com.selravik.kompis.welcomescreen;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.callback.Callback;
import com.auth0.android.result.Credentials;
import com.exponea.sdk.Exponea;
import com.exponea.sdk.util.Logger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.selravik.kompis.BaseActivity;
import com.selravik.kompis.analytics.AppAnalytics;
import com.selravik.kompis.awareness.FencesServiceWorkManager;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.activities.WelcomeScreenActions;
import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.bloomreach.BloomConfig;
import com.selravik.kompis.base.browse.service.CatalogService;
import com.selravik.kompis.base.bus.BusHelper;
import com.selravik.kompis.base.campaign.model.Campaign;
import com.selravik.kompis.base.config.model.KillSwitchConfig;
import com.selravik.kompis.base.config.model.SurveyNotification;
import com.selravik.kompis.base.fragments.StateFragment;
import com.selravik.kompis.base.googleplaycompability.GoogleApiUtil;
import com.selravik.kompis.base.killswitch.KillSwitchManager;
import com.selravik.kompis.base.location.IkeaLocationManager;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.network.IkeaNetworkRequestThrowable;
import com.selravik.kompis.base.okta.OktaUtil;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.slidermodel.SliderDataManager;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.AppPreferenceManager;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.BlockingMessageHelper;
import com.selravik.kompis.base.util.CustomPopUp;
import com.selravik.kompis.base.util.IkeaDialogFragment;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.LocationUtil;
import com.selravik.kompis.base.util.NetworkUtil;
import com.selravik.kompis.base.util.PermissionUtil;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.base.util.UpdateDialog;
import com.selravik.kompis.browse.BrowseFragment;
import com.selravik.kompis.campaign.CampaignListFragment;
import com.selravik.kompis.campaign.CampaignViewFragment;
import com.selravik.kompis.fragments.HomeFragment;
import com.selravik.kompis.fragments.ProfileFragment;
import com.selravik.kompis.mcommerce.deliveryprice.providers.DeliveryPriceRepository;
import com.selravik.kompis.offer.OfferListFragment;
import com.selravik.kompis.promotion.NewProductsListFragment;
import com.selravik.kompis.promotion.PopularListFragment;
import com.selravik.kompis.providers.shoppingcart.CartChangeEvent;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppinglist.ScanAndShopCart;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.network.SyncEventModel;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRef;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBags;
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListNetworkService;
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListSyncService;
import com.selravik.kompis.searchbrowse.BrowseProductFragment;
import com.selravik.kompis.shoppinglist.event.ShoppingCartEvent;
import com.selravik.kompis.shoppinglist.shopping.ShoppingCartFragment;
import com.selravik.kompis.shoppinglist.shopping.ShoppingListFragment;
import com.selravik.kompis.shoppinglist.util.ShoppingListUtil;
import com.selravik.kompis.siksearch.SikSearchActivity;
import com.selravik.kompis.survey.SurveyDatabase;
import com.selravik.kompis.survey.SurveyRepository;
import com.selravik.kompis.util.Apputils;
import com.selravik.kompis.view.BadgeTextView;
import com.selravik.product.ProductDetailsFragment;
import com.selravik.storeapp.scanandshop.ScanAndShopFragment;
import com.selravik.storeapp.scanandshop.cart.ScanAndShopCartChanged;
import com.selravik.storeapp.scanandshop.configuration.ScanAndShopConfig;
import com.selravik.storeapp.scanandshop.configuration.ScanAndShopConfigManager;
import com.selravik.vision.R;
import com.selravik.vision.scan.VisionActivity;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

import static java.lang.annotation.RetentionPolicy.SOURCE;

/**
 * Ikea Welcome Activity.
 *
 */
public class WelcomeActivity extends BaseActivity implements WelcomeScreenActions, TabLayout.OnTabSelectedListener, ScanAndShopCartChanged, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, AppConfigManager.FavoriteStoreListener, IkeaLocationManager.LocationCallback, ProviderInstaller.ProviderInstallListener, LocationListener, UpdateDialog.onUpdateListener {
    /**
     * Tab tags: each tab stores one of these strings, and getTab, selectTabByTag and the switches
     * in onTabSelection and onTabReselected match on them. The tabName annotation below limits
     * getTab's argument to this set.
     */
    public final static String TAB_BROWSE_PRODUCT = "browse_product";
    public static final String TAB_HOME = "home";
    public static final String TAB_PROFILE = "profile";
    public static final String TAB_SCAN_AND_SHOP_LIST = "scan_and_shop_list";
    public static final String TAB_SHOPPING_CART = "shopping_cart";
    public static final String TAB_SHOPPING_LIST = "shopping_list";
    /**
     * Bundle key for the selected tab position, written in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String SELECTED_TAB_INDEX = "tab_index";
    /**
     * Location tuning used by createLocationRequest: updates about every 5000 ms, never faster
     * than every 500 ms, only after the device moves at least 10 m, at high-accuracy priority.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 5000;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 500;
    private static final int LOCATION_REQUEST_PRIORITY = LocationRequest.PRIORITY_HIGH_ACCURACY;
    private static final float DISPLACEMENT_THRESHOLD = 10; //In meter
    /**
     * Request code for the POST_NOTIFICATIONS prompt; onRequestPermissionsResult matches on it to
     * create the notification channel once the permission is granted.
     */
    private static final int REQUEST_PUSH_NOTIFICATION = 101;
    private TabLayout mTabLayout;
    private ImageView mShoppingCartTabImageView;
    private ImageView mShoppingListTabImageView;
    private ImageView mScanAndShopListTabImageView;
    private BadgeTextView mShoppingListTabBadge;
    private BadgeTextView mShoppingCartTabBadge;
    private BadgeTextView mScanAndShopTabBadge;
    /**
     * Offline banner from onConnectionChanged, kept so that the next connected call can dismiss
     * it.
     */
    private Snackbar mNetworkSnackbar;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    /**
     * Kept in a field so that the popup's own secondary-button and cancel callbacks can dismiss
     * it.
     */
    private CustomPopUp mLBSOffPopUp;
    /**
     * Snapshot of the network and GPS providers, taken once in initGPSStatus; isLocationDisabled
     * reads these fields rather than asking the system again.
     */
    private boolean mIsNetworkLocationEnabled;
    private boolean mIsGPSLocationEnabled;
    /**
     * Set in onActivityResult when the vision screen returns result code 2, and consumed in
     * onResume, which opens browse with search shown and then clears it.
     */
    private boolean mNeedToShowBrowseProductScreen = false;
    /**
     * Set from the kill-switch callback; openVisualSearchActivity refuses to start the image
     * scanner while it is false.
     */
    private boolean mIsVisualSearchEnabled = false;
    /**
     * Driven by the scan-and-shop config callback. It decides whether the scan-and-shop tab
     * exists, which scan mode openScannerActivity uses, and whether onCartChanged touches that
     * tab's badge.
     */
    private boolean mScanAndShopEnabled = false;
    private boolean mFromNotificationClick = false;
    /**
     * Together with the flags below, these are the arguments onTabSelection hands to
     * BrowseFragment.newInstance. searchProductAction and showProductCategory set them before
     * selecting the browse tab.
     */
    private String mSearchText;
    private boolean mShowSearchOnBrowse;
    /**
     * Category handed to BrowseFragment when browse is selected; onBackPressed resets it to an
     * empty string.
     */
    private String mSearchCategoryId;
    private boolean mIsSeasonal;
    private boolean mShowSearchFabOnbrowse;
    /**
     * Event-bus subscriber, registered in onResume and unregistered in onPause, so bus events
     * reach it only while this activity is resumed.
     */
    private EventHandler mEventHandler;
    /**
     * Name of the scan mode last passed to startVisionActivity; onPermissionGranted reuses it to
     * launch the image scanner once camera access is granted.
     */
    private String mRequestedScanMode;
    /**
     * Becomes true on the first updateShoppingListBadge call, although onResume calls that method
     * on every resume.
     */
    private boolean mShoppingListBadgeObserved;
    private DrawerLayout drawerLayout;
    /**
     * Reacts to login-state changes from UserService. A login start gathers the user's bags and
     * opens the bag picker; a logout forced by the sync service may sign the user out and then
     * shows an explanation dialog. The listener is added in onCreate and removed in onDestroy.
     */
    private final UserService.UserLoginStateListener mLoginListener = new UserService.UserLoginStateListener() {
        @Override
        public void onLogout() {

        }

        /**
         * Runs on the login's worker thread. The picker asks for one of the user's bags when there
         * are several, then starts the login sync.
         */
        @Override
        public void onLoginStarted(boolean mIsAutoLogin, String previouslySelectedShoppingBagId) {
            // Stays empty if the fetch throws or returns no bag list; the picker then opens with
            // an empty list.
            final ArrayList<ApiHelper.ShoppingBagPickerActivityApi.ShoppingBagIdHolder> bags = new ArrayList<>();
            try {
                // Synchronous fetch of the current user's bags. Network and request exceptions
                // fall through to the catch below and are only logged.
                final ShoppingBags shoppingBags = ShoppingListNetworkService.getInstance().getShoppingBags(UserService.getInstance().getUser());
                if (shoppingBags != null && shoppingBags.getShoppingBagRefList() != null) {
                    for (ShoppingBagRef ref : shoppingBags.getShoppingBagRefList().getShoppingBagRef()) {
                        bags.add(new ApiHelper.ShoppingBagPickerActivityApi.ShoppingBagIdHolder(ref.getBagId(), ref.getBagName()));
                    }
                }
            } catch (IOException | IkeaNetworkRequestThrowable e) {
                Timber.w(e, "Unable to get shopping bags");
            }
            // Opens the picker whether or not any bags were loaded, passing along the auto-login
            // flag and the previously chosen bag id.
            startActivity(ApiHelper.ShoppingBagPickerActivityApi.getShoppingBagIntent(WelcomeActivity.this, bags,
                    mIsAutoLogin, previouslySelectedShoppingBagId));
        }

        @Override
        public void onLogout(boolean isUserLoggedOutViaSyncService) {
            // Only logouts triggered by the sync service show the dialog; any other logout does
            // nothing here.
            if (isUserLoggedOutViaSyncService) {
                showAccountSyncErrorDialog();
            }
        }

        private void showAccountSyncErrorDialog() {
            // The browser sign-out and the user reset run only when login is enabled, a user is
            // logged in and the isOktaEnable flag is on. The dialog below is scheduled in every
            // case.
            if (AppConfigManager.getInstance().isLoginEnabled() && UserService.getInstance().getUser().isLoggedIn() && AppRemoteConfig.getInstance().isOktaEnable()) {
                OktaUtil.INSTANCE.logoutWithOktaSDkBrowser(WelcomeActivity.this, getString(R.string.com_auth0_scheme));
                UserService.getInstance().resetUser();
            }
            // A Handler built this way uses the current thread's looper. The runnable fires after
            // 2000 ms and then moves to the UI thread through runOnUiThread.
            Handler handler = new Handler();
            final Runnable r = new Runnable() {
                public void run() {
                    // Skips the dialog if the activity started finishing during the delay.
                    if (!WelcomeActivity.this.isFinishing()) {
                        runOnUiThread(() -> {
                            try {
                                // An IllegalStateException while showing the dialog is caught and
                                // printed, so a failed show does not crash the activity.
                                IkeaDialogFragment.newInstance(getString(com.selravik.kompis.auth.R.string.ok),
                                        getString(R.string.log_out_disable_title),
                                        getString(R.string.log_out_disable_message))
                                        .showAllowStateLoss(getSupportFragmentManager(), null);
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        });
                    }

                }
            };

            handler.postDelayed(r, 2000);
        }
    };
    /**
     * Kill-switch results, of which only the first config is used. It runs the blocking-message
     * check, rebuilds the dynamic tabs, rereads the visual-search flag, and shows the bag icon on
     * the list tab when isNwpSupported is true. An empty list is logged and changes nothing.
     */
    private final BaseManager.ManagerCallback<KillSwitchConfig> mKillSwitchCallback = killSwitchConfigs -> {
        if (killSwitchConfigs.isEmpty()) {
            Timber.e("Empty killswitch");
        } else {
            BlockingMessageHelper.disablementCheck(this, killSwitchConfigs.get(0));
            updateDynamicTabs();
            mIsVisualSearchEnabled = AppConfigManager.getInstance().isVisualSearchEnabled();
            if (AppConfigManager.getInstance().isNwpSupported()) {
                setShoppingListTabIcon(com.selravik.inter.ma.com.R.drawable.ic_tab_bar_shopping_bag);
            } else {
                setShoppingListTabIcon(com.selravik.inter.ma.com.R.drawable.ic_tab_bar_shopping_list);
            }
        }
    };

    /**
     * Scan-and-shop config results. An empty list disables the feature; otherwise the first
     * entry's isEnabled decides, with a new ScanAndShopConfig given to JavaUtil.safeValue as the
     * fallback. Tabs are rebuilt in either case, so the scan-and-shop tab appears or disappears at
     * once.
     */
    private final BaseManager.ManagerCallback<ScanAndShopConfig> mScanAndShopCallback = cfgList -> {
        if (cfgList.isEmpty()) {
            mScanAndShopEnabled = false;
        } else {
            mScanAndShopEnabled = JavaUtil.safeValue(cfgList.get(0), new ScanAndShopConfig()).isEnabled();
        }
        updateDynamicTabs();
    };

    /**
     * Read in onBackPressed while a BrowseFragment is shown: it is then cleared,
     * BrowseProductFragment is loaded into the right drawer and the drawer opens.
     */
    public boolean shouldRightDrawerOpenForBrowseProducts = false;
    /**
     * Static, so the value outlives this activity instance. The cart-issue snackbar in
     * onShoppingCartIssue therefore shows at most once per process, while the badge error state
     * still follows every update.
     */
    private static boolean sShoppingCartIssueSnackbarHaveBeenShown;

    @Override
    protected void onCreate(final Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Created before anything else so that onResume can register it on the bus.
        mEventHandler = new EventHandler();
        // Checks the force-update remote flag before the layout is set; when the flag is on, a
        // non-cancelable update dialog is shown.
        showOpenPopUpUrl();
        // Every findViewById below depends on this layout being set first.
        setContentView(R.layout.welcome_activity);
        setUpBloomReachConfig();
        mTabLayout = findViewById(R.id.bottom_navigation);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED); // Close right nav by default
        // Defaults to the first tab, home; a saved index replaces it only when the key is present.
        int selectedTabIndex = 0;
        if (saveInstanceState != null) {
            if (saveInstanceState.containsKey(SELECTED_TAB_INDEX)) {
                selectedTabIndex = saveInstanceState.getInt(SELECTED_TAB_INDEX, 0);
            }
        } else {
            // Only on a fresh start. After recreation the fragment manager restores the previous
            // content, so launching home again would replace it. The sync event likewise fires
            // once per fresh start.
            launchHomeFragment();
            Timber.d("Start shopping list sync");
            ShoppingListSyncService.getInstance().postShoppingListSyncEvent(new SyncEventModel("event_sync"));
        }
        // Static tabs must exist before updateDynamicTabs, which inserts scan-and-shop relative to
        // the last tab.
        setupStaticTabs();
        updateDynamicTabs();
        // select() fires onTabSelected, because the listener is attached at the end of
        // setupStaticTabs, and so loads the restored tab's fragment. A tab that is already
        // selected is skipped; on a fresh start that tab is home, loaded above.
        TabLayout.Tab selectedTab = mTabLayout.getTabAt(selectedTabIndex);
        if (selectedTab != null && !selectedTab.isSelected()) {
            selectedTab.select();
        }
        // These registrations, together with the login listener below, are undone in onDestroy.
        AppConfigManager.getInstance().registerFavoriteStoreCallback(this);
        ScanAndShopCart.getInstance().registerShoppingCartChangedReceiver(this);
        // One-time request for the fences worker; its id is used below to observe the work status.
        final OneTimeWorkRequest fencesServiceWorkManager = new OneTimeWorkRequest.Builder(FencesServiceWorkManager.class).build();
        WorkManager.getInstance(this).enqueue(fencesServiceWorkManager);
        updateSurveyNotifications();
        // Each error-list emission sets the list badge's error state. A non-empty list counts as
        // having issues; null or empty counts as none.
        ShoppingListRepository.getInstance().getShoppingListErrors().observe(this, shoppingItems -> {
            final boolean hasIssues = ((shoppingItems != null) && !(shoppingItems.isEmpty()));
            Timber.d("ShoppingList error data changed, hasIssues: %b", hasIssues);
            onShoppingCartIssue(hasIssues);
        });
        // Stores true for the shopping-list online tab state; onEnteredStore later stores false.
        ShoppingListUtil.saveShoppingListOnlineTabState(this, true);
        UserService.getInstance().addLoginListener(mLoginListener);
        // Updates the security provider asynchronously; the outcome arrives in onProviderInstalled
        // or onProviderInstallFailed.
        ProviderInstaller.installIfNeededAsync(this, this);
        LiveData<WorkInfo> status = WorkManager.getInstance(this).getWorkInfoByIdLiveData(fencesServiceWorkManager.getId());
        // Only logs the worker state.
        status.observe(this, workInfo -> Timber.i("Work status of FencesService %s", workInfo.getState().name()));
        // Builds the location client and then snapshots whether the GPS and network providers are
        // on; onPermissionGranted relies on that snapshot.
        buildGoogleApiClient();
        initGPSStatus();

        //Request fine location first time, some situations requires it for WiFi
        if (saveInstanceState == null && !PermissionUtil.checkGrantedPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            Timber.d("ACCESS_FINE_LOCATION not granted, show dialog");
            // 345 is only the request code handed to the dialog; onPermissionGranted switches on
            // the permission name, not on this code.
            PermissionUtil.showIkeaLocationPermissionDialog(this, false, 345);
        }
        // From Android 13 the permission is requested only if not yet held, and the channel is
        // created after the grant in onRequestPermissionsResult; older versions create the channel
        // at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkNotificationPermission();
        } else { // not required for below 13
            createNotificationChannel();
        }
        setUpShoopingCartTab(); // a "cart" action of the launch intent selects this tab
        // Handles the launch intent's "action" extra the same way as later intents, after all tabs
        // exist, so a deep link can select one.
        onNewIntent(getIntent());
    }

    /**
     * The home fragment never goes on the back stack. Its origin is NOTIFICATION_CLICK when the
     * last intent handled in onNewIntent carried an "action" extra.
     */
    private void launchHomeFragment() {
        if (mFromNotificationClick)
            updateContentFragment(HomeFragment.newInstance(ApiHelper.From.NOTIFICATION_CLICK), false);
        else
            updateContentFragment(HomeFragment.newInstance(ApiHelper.From.UNKNOWN), false);
    }

    /**
     * Asks only when the permission is not yet granted; the answer comes back through
     * onRequestPermissionsResult under REQUEST_PUSH_NOTIFICATION.
     */
    private void checkNotificationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_PUSH_NOTIFICATION);

    }

    /**
     * Build the GoogleApiClient for location tracking
     */
    private void buildGoogleApiClient() {
        // When GoogleApiUtil returns no builder, neither the client nor the location request is
        // created, and updateLocation later returns early on the null client.
        GoogleApiClient.Builder builder = GoogleApiUtil.getGoogleApiClient(this);
        if (builder != null) {
            Timber.d("Building GoogleApiClient");
            // enableAutoManage ties connect and disconnect to this activity's lifecycle; once
            // connected, onConnected starts the location updates.
            mGoogleApiClient = builder.enableAutoManage(this, this).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
            createLocationRequest();
        }
    }

    /**
     * Creating the LocationRequest object
     */
    private void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setSmallestDisplacement(DISPLACEMENT_THRESHOLD);
        mLocationRequest.setPriority(LOCATION_REQUEST_PRIORITY);
    }

    /**
     * Keeps the survey push subscription in line with config. Unsupported devices return early, a
     * null survey config unsubscribes, a missing favorite store returns without change, and
     * otherwise it subscribes with retail code, language and store number. Called on create and on
     * every favorite-store change.
     */
    private void updateSurveyNotifications() {
        if (!AppConfigManager.getInstance().isSurveySupported(this)) {
            Timber.d("Survey is not supported on this configuration / device");
            return;
        }
        SurveyNotification surveyConfig = AppConfigManager.getInstance().getSurveyConfig();
        SurveyRepository surveyRepository = SurveyRepository.getInstance(SurveyDatabase.getInstance(getApplicationContext()));
        if (surveyConfig == null) {
            surveyRepository.unsubscribeForSurveyNotifications(getApplicationContext());
        } else {
            StoreRef favStore = AppConfigManager.getInstance().getFavStore();
            if (favStore == null) {
                return;
            }
            String brand = AppConfigManager.getInstance().getRetailCode();
            String locale = AppConfigManager.getInstance().getLanguageCode();
            String storeCode = favStore.getStoreNo();
            surveyRepository.updateMessagesAndSubscribe(getApplicationContext(), brand, locale, storeCode, surveyConfig.getNamespace(), surveyConfig.getType());
        }
    }

    @Override
    protected void onPause() {
        // Paired with the registration in onResume.
        BusHelper.unregister(mEventHandler);

        // Updates are removed only while the client is connected, matching updateLocation, which
        // requests them once connected.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusHelper.register(mEventHandler);
        // Deferred from onActivityResult: the vision screen asked for browse, so browse opens with
        // search shown and no text.
        if (mNeedToShowBrowseProductScreen) {
            searchProductAction(null);
            mNeedToShowBrowseProductScreen = false;
        }

        // Every resume syncs the cart, refreshing the token first if needed. It also refreshes
        // both badges, rebuilds the scan-and-shop and cart tabs against the current config,
        // prefetches catalog top elements and fetches remote config.
        ciamFeatureCheckAndUpdateCart();
        updateBadge();
        updateShoppingListBadge();
        updateDynamicTabs();
        setUpShoopingCartTab();
        CatalogService.getInstance().getTopElementsAsync();
        AppRemoteConfig.getInstance().fetchAndActivate();

    }

    private void setUpBloomReachConfig() {
        // The callback returns Unit.INSTANCE because the SDK takes a Kotlin function type; it only
        // logs whether push is allowed.
        Exponea.INSTANCE.requestPushAuthorization(getApplicationContext(), (Boolean isAllowed) -> {
            Logger.INSTANCE.i(WelcomeActivity.this, "Push notifications are allowed: " + isAllowed);
            return Unit.INSTANCE;
        });
        BloomConfig.INSTANCE.getTokenForPush();
        // Customer identification runs after the SDK is initialised with the mapped config.
        Exponea.INSTANCE.init(getApplicationContext(), BloomConfig.INSTANCE.bloomConfigAndMapping());

        BloomConfig.INSTANCE.identifyCustomers();
    }

    /**
     * Adds or removes the shopping-cart tab at position 2, right after home and browse, according
     * to the checkout remote flag. Any exception is caught and logged.
     */
    void setUpShoopingCartTab() {

        try {
            if (AppRemoteConfig.getInstance().isCheckoutFeatureSupport()) {

                // Adding is skipped when position 2 already holds the cart tab, so the repeated
                // calls from onResume do not duplicate it.
                if (mTabLayout.getTabAt(2).getTag() != TAB_SHOPPING_CART) {
                    View customView = View.inflate(this, com.selravik.inter.ma.com.R.layout.tab_with_badge, null);

                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    customView.setLayoutParams(params);
                    customView.setTag(TAB_SHOPPING_CART);

                    mShoppingCartTabImageView = customView.findViewById(com.selravik.inter.ma.com.R.id.nav_icon);
                    setShoppingCartTabIcon(com.selravik.inter.ma.com.R.drawable.ic_tab_bar_shopping_cart);

                    mShoppingCartTabBadge = customView.findViewById(com.selravik.inter.ma.com.R.id.tab_badge);
                    // The badge starts from the cart manager's current total; later changes arrive
                    // through EventHandler.updateCartBadgeCount.
                    mShoppingCartTabBadge.updateCartCount(false, ShoppingCartManager.getInstance().getTotalQuantityOfProductInCart());

                    // Inserting at 2 shifts the shopping-list tab from position 2 to 3 and profile
                    // from 3 to 4.
                    mTabLayout.addTab(mTabLayout.newTab().setCustomView(customView).setTag(TAB_SHOPPING_CART), 2);
                }

            } else {

                // With checkout off, the tab at position 2 is removed only when it is the cart
                // tab, so the shopping-list tab there is left in place.
                if (mTabLayout.getTabAt(2).getTag() == TAB_SHOPPING_CART)
                    mTabLayout.removeTabAt(2);
            }
        } catch (Exception e) {
            Timber.e(e);
        }

    }


    private void updateBadge() {
        // The badge exists only after setUpShoopingCartTab has built the cart tab, hence the null
        // check alongside the flag.
        if (AppRemoteConfig.getInstance().isCheckoutFeatureSupport() && mShoppingCartTabBadge != null) {
            mShoppingCartTabBadge.updateCartCount(false, ShoppingCartManager.getInstance().getTotalQuantityOfProductInCart());
        }
    }

    private void updateShoppingListBadge() {
        // The observer is tied to this activity's lifecycle, so it is added only once.
        if (mShoppingListBadgeObserved) {
            return;
        }
        mShoppingListBadgeObserved = true;
        // Null totals show as zero, and the update is posted through runOnUiThread.
        ShoppingListRepository.getInstance().getTotalNumberOfItemsIgnoreMeter().observe(this, result -> {
            runOnUiThread(() -> {
                int count = (result == null) ? 0 : result;
                mShoppingListTabBadge.updateCount(true, count);
            });
        });
    }
    //Call Sync APi
    private void callSyncService() {
        // Refreshes the server cart only with a connection and with checkout supported. The
        // outcome is only logged, as is any exception thrown while starting the refresh.
        if (NetworkUtil.isConnectionAvailable(this)) {

            if (AppRemoteConfig.getInstance().isCheckoutFeatureSupport()) {
                try {
                    ShoppingCartManager.getInstance().refreshShoppingCart(new ServiceCallback<Boolean>() {
                        @Override
                        protected void done(Boolean result, Exception e) {
                            // A null or false result counts as failure.
                            if (result != null && result) {
                                Timber.e("sync cart result: %s", "success");

                            } else {
                                Timber.e("sync cart result: %s", "failed");

                            }
                        }
                    });

                } catch (Exception e) {
                    Timber.e("Some Exception Occured!");
                }
            }


        } else {
            Timber.e("Network not available");
        }


    }

    /**
     * Updated tabs that require killswitch or entitlement information.
     */
    private void updateDynamicTabs() {
        // Update scan and shop tab
        TabLayout.Tab tab = getTab(TAB_SCAN_AND_SHOP_LIST);
        // Disabled means the tab is removed if present. Enabled means it is added only when
        // absent, so repeated calls add it once.
        if (!mScanAndShopEnabled) {
            if (tab != null) mTabLayout.removeTab(tab);
        } else if (tab == null) {
            // Adding the scan and shop tab just before the last tab
            final View customView = View.inflate(this, com.selravik.inter.ma.com.R.layout.tab_with_badge, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            customView.setLayoutParams(params);
            customView.setTag(TAB_SHOPPING_LIST);

            mScanAndShopListTabImageView = customView.findViewById(com.selravik.inter.ma.com.R.id.nav_icon);
            mScanAndShopListTabImageView.setImageResource(R.drawable.ic_scan_shop);

            mScanAndShopTabBadge = customView.findViewById(com.selravik.inter.ma.com.R.id.tab_badge);
            // The badge starts from the scan-and-shop cart's item count; onCartChanged keeps it
            // current afterwards.
            mScanAndShopTabBadge.updateCount(false, ScanAndShopCart.getInstance().getShoppingItemCount());

            // Inserts before the current last tab, profile. Example: home, browse, cart, list and
            // profile make 5 tabs, so index 4 places scan-and-shop between list and profile;
            // without the cart tab, 4 tabs give index 3.
            int thirdLastIndex = mTabLayout.getTabCount() - 1;
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(customView).setTag(TAB_SCAN_AND_SHOP_LIST), thirdLastIndex);
        }
    }

    /**
     * Linear search by tag that returns the first match, or null when no tab carries the name.
     * Tags are compared with equals, so a tab with a null tag never matches.
     */
    private TabLayout.Tab getTab(@tabName final String tabName) {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                Object tag = tab.getTag();
                if (tabName.equals(tag)) {
                    return tab;
                }
            }
        }
        return null;
    }

    @Override
    public void showBrowseProducts() {
        // Selecting a tab runs onTabSelected, or onTabReselected if the tab is already current,
        // and that callback swaps the fragment.
        selectTabByTag(TAB_BROWSE_PRODUCT);
    }

    @Override
    public void showProfileScreen() {
        selectTabByTag(TAB_PROFILE);
    }

    @Override
    public void navigateToProduct(final String productId, final String productType) {
        Timber.d("Navigate to product.");
        // Detail screens go on the back stack, so back returns to the content shown before.
        updateContentFragment(ProductDetailsFragment.newInstance(0, productId, productType, ApiHelper.From.UNKNOWN), true);
    }

    @Override
    public void navigateToProductFromNotificationClick(String productId, String productType) {
        Timber.d("Navigate to product.");
        updateContentFragment(ProductDetailsFragment.newInstance(0, productId, productType, ApiHelper.From.NOTIFICATION_CLICK), true);
    }

    @Override
    public void navigateToProductList(final String categoryId, final String categoryName, Analytics.ANALYTICS_PUSH actionCLick) {
        Timber.d("Navigate to product list.");
        updateContentFragment(BrowseFragment.newInstance(categoryId, categoryName, actionCLick), true);
    }

    @Override
    public void navigateToPLPViaSearchLabel(String searchLabel, String groupName, String inspirationalImage, boolean isGenaPage) {
        // Only logs; no screen changes for this action.
        Timber.d("Navigate to product list via search label.");
    }

    @Override
    public void navigateToPLPViaDeepLinkSearch(boolean isSpecialDeepLinkSearch, String specialString, String dataSource, String specialDeepLinkTitle, Analytics.ANALYTICS_PUSH actionCLick) {

        // Goes on the back stack like the other product-list screens.
        updateContentFragment(BrowseFragment.newInstance(isSpecialDeepLinkSearch, specialString, dataSource, specialDeepLinkTitle, actionCLick), true);

    }

    /**
     * Opens the search screen.
     *
     * @param view the anchor view
     */
    public void launchSearch(final View view) {
        // The result returns to onActivityResult under 1001, where a "type" extra can switch to
        // the cart or list tab.
        AppAnalytics.searchFieldClicked();
        Intent intent = new Intent(getApplicationContext(), SikSearchActivity.class);
        startActivityForResult(intent, 1001);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Connection established: read the last known location and start updates.
        updateLocation();
    }

    @Override
    public void onConnectionSuspended(int i) {
        Timber.d("Connection suspended, cause: %d", i);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Timber.d("onConnectionFailed: %d", connectionResult.getErrorCode());
    }

    private void setupStaticTabs() {
        // Rebuilds from scratch. The listener is removed first and re-added at the end, so adding
        // tabs here never triggers onTabSelected. The resulting order is home, browse, shopping
        // list, profile.
        mTabLayout.removeAllTabs();
        mTabLayout.removeOnTabSelectedListener(this);

        TabLayout.Tab homeTab = mTabLayout.newTab();
        // Each image tab gets both a scaled custom view showing its drawable and the tab icon.
        Drawable selected = AppCompatResources.getDrawable(getApplicationContext(), com.selravik.inter.ma.com.R.drawable.ic_tab_bar_home);
        homeTab.setCustomView(com.selravik.inter.ma.com.R.layout.scaled_tab);
        if (homeTab.getCustomView() != null) {
            ((ImageView) homeTab.getCustomView().findViewById(com.selravik.inter.ma.com.R.id.tab_image)).setImageDrawable(selected);
        }
        mTabLayout.addTab(homeTab.setIcon(com.selravik.inter.ma.com.R.drawable.ic_tab_bar_home).setTag(TAB_HOME));

        TabLayout.Tab browseTab = mTabLayout.newTab();
        Drawable browseImage = AppCompatResources.getDrawable(getApplicationContext(), com.selravik.inter.ma.com.R.drawable.ic_tab_bar_search_browse);
        browseTab.setCustomView(com.selravik.inter.ma.com.R.layout.scaled_tab);
        if (browseTab.getCustomView() != null) {
            ((ImageView) browseTab.getCustomView().findViewById(com.selravik.inter.ma.com.R.id.tab_image)).setImageDrawable(browseImage);
        }
        mTabLayout.addTab(browseTab.setIcon(com.selravik.inter.ma.com.R.drawable.ic_tab_bar_search_browse).setTag
                (TAB_BROWSE_PRODUCT));

        final View customView = View.inflate(this, com.selravik.inter.ma.com.R.layout.tab_with_badge, null);
        customView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        customView.setTag(TAB_SHOPPING_LIST);

        mShoppingListTabImageView = customView.findViewById(com.selravik.inter.ma.com.R.id.nav_icon);
        setShoppingListTabIcon(com.selravik.inter.ma.com.R.drawable.ic_tab_bar_shopping_list);

        mShoppingListTabBadge = customView.findViewById(com.selravik.inter.ma.com.R.id.tab_badge);
        // Starts from the repository's count; updateShoppingListBadge then follows the LiveData
        // total.
        mShoppingListTabBadge.updateCount(false, ShoppingListRepository.getInstance().getShoppingItemCount());

        mTabLayout.addTab(mTabLayout.newTab().setCustomView(customView).setTag(TAB_SHOPPING_LIST));

        TabLayout.Tab profileTab = mTabLayout.newTab();
        Drawable profileImage = AppCompatResources.getDrawable(getApplicationContext(), com.selravik.inter.ma.com.R.drawable.ic_tab_bar_profile);
        profileTab.setCustomView(com.selravik.inter.ma.com.R.layout.scaled_tab);
        if (profileTab.getCustomView() != null) {
            ((ImageView) profileTab.getCustomView().findViewById(com.selravik.inter.ma.com.R.id.tab_image)).setImageDrawable(profileImage);
        }
        mTabLayout.addTab(profileTab.setIcon(com.selravik.inter.ma.com.R.drawable.ic_tab_bar_profile).setTag(TAB_PROFILE));

        mTabLayout.addOnTabSelectedListener(this);
    }

    /**
     * Also called by the kill-switch callback to swap the list and bag icons, so it depends on the
     * image view set in setupStaticTabs.
     */
    private void setShoppingListTabIcon(final int tab_shopping_list_image) {
        Drawable image = AppCompatResources.getDrawable(getApplicationContext(), tab_shopping_list_image);
        mShoppingListTabImageView.setImageDrawable(image);

    }

    private void setShoppingCartTabIcon(final int shoppingCartImage) {
        Drawable image = AppCompatResources.getDrawable(getApplicationContext(), shoppingCartImage);
        mShoppingCartTabImageView.setImageDrawable(image);

    }

    @Override
    protected void onDestroy() {
        // Undoes the three registrations made in onCreate.
        AppConfigManager.getInstance().unregisterFavoriteStoreCallback(this);
        ScanAndShopCart.getInstance().unregisterShoppingCartChangedReceiver(this);
        UserService.getInstance().removeLoginListener(mLoginListener);
        super.onDestroy();
    }

    /**
     * Updates a fragment view into a container.
     *
     * @param fragment       the fragment to show
     * @param addToBackStack if the transaction is added to the back stack or not
     */
    private void updateContentFragment(final Fragment fragment, final boolean addToBackStack) {
        // Replaces whatever the content container holds. The simple class name serves as both the
        // fragment tag and the back-stack entry name.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(com.exponea.sdk.R.id.content, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        // Committing with state loss allowed avoids an exception after onSaveInstanceState, but a
        // change made then can be lost when the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Open the scan view.
     */
    @Override
    public void scanAction() {
        openScannerActivity();
    }

    /**
     * Open scan view
     */
    @Override
    public void visualSearch() {
        openVisualSearchActivity();
    }

    /**
     * Perform search
     *
     * @param searchText text to show on the search screen
     */
    @Override
    public void searchProductAction(final String searchText) {
        // Null text opens search empty. These fields persist until showProductCategory or another
        // search changes them.
        mSearchText = searchText;
        mShowSearchOnBrowse = true;
        selectTabByTag(TAB_BROWSE_PRODUCT);
    }

    /**
     * Open the category id screen.
     *
     * @param categoryId the category id which needs to be opened.
     */
    @Override
    public void showProductCategory(final String categoryId, final boolean isSeasonal) {
        // Hides search and its FAB; selecting browse then builds BrowseFragment with this category
        // and seasonal flag.
        mSearchCategoryId = categoryId;
        mShowSearchOnBrowse = false;
        mShowSearchFabOnbrowse = false;
        mIsSeasonal = isSeasonal;
        selectTabByTag(TAB_BROWSE_PRODUCT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // These three callbacks are live only between start and stop; onStop unregisters them.
        KillSwitchManager.getInstance().registerCallback(mKillSwitchCallback);
        IkeaLocationManager.getInstance().registerCallback(this);
        ScanAndShopConfigManager.getInstance().registerCallback(mScanAndShopCallback);
    }

    @Override
    protected void onStop() {
        super.onStop();
        KillSwitchManager.getInstance().unregisterCallback(mKillSwitchCallback);
        IkeaLocationManager.getInstance().unregisterCallback(this);
        ScanAndShopConfigManager.getInstance().unregisterCallback(mScanAndShopCallback);
        SliderDataManager.clearProductSlider();
    }

    /**
     * Inflate {@link ProductDetailsFragment} with correct params.
     *
     * @param retailItemCommunication contains data used to inflate {@link ProductDetailsFragment}.
     * @param retailItemPosition      the position of the item clicked.
     */
    @Override
    public void productSelectedAction(final RetailItemCommunication retailItemCommunication, final int retailItemPosition, final boolean isProductClickedFromSearch) {
        // Clicks from search are tagged SEARCH as origin; all others are tagged UNKNOWN.
        updateContentFragment(ProductDetailsFragment.newInstance(retailItemPosition, retailItemCommunication, isProductClickedFromSearch ? ApiHelper.From.SEARCH : ApiHelper.From.UNKNOWN), true);
    }

    /**
     * Updates {@link CampaignListFragment}.
     */
    @Override
    public void showCampaignList() {
        UsageTracker.i().viewCampaignList();
        updateContentFragment(new CampaignListFragment(), true);
    }

    /**
     * Updates {@link CampaignViewFragment}.
     *
     * @param campaign {@link Campaign}
     */
    @Override
    public void showCampaignDetail(final Campaign campaign) {
        final CampaignViewFragment fragment = new CampaignViewFragment();
        fragment.setCampaign(campaign);
        updateContentFragment(fragment, true);
    }

    /**
     * Updates {@link OfferListFragment}.
     */
    @Override
    public void showOfferList() {
        // Usage tracking needs a favorite store, but the offer list opens either way.
        StoreRef favStore = AppConfigManager.getInstance().getFavStore();
        if (favStore != null) {
            UsageTracker.i().viewNWPStoreOfferList(favStore.getStoreNo(), favStore.getStoreName());
        }
        updateContentFragment(new OfferListFragment(), true);
    }

    /**
     * Updates {@link ProductDetailsFragment}.
     *
     * @param retailItemCommunication contains data used to inflate {@link ProductDetailsFragment}.
     */
    @Override
    public void showProductDetail(final RetailItemCommunication retailItemCommunication) {
        updateContentFragment(ProductDetailsFragment.newInstance(0, retailItemCommunication, ApiHelper.From.UNKNOWN), true);
    }

    /**
     * Updates {@link NewProductsListFragment}.
     */
    @Override
    public void showNewProductsList() {
        updateContentFragment(new NewProductsListFragment(), true);
    }

    /**
     * Updates {@link PopularListFragment}.
     */
    @Override
    public void showPopularProductsList() {
        updateContentFragment(new PopularListFragment(), true);
    }

    /**
     * Navigates to {@link ShoppingListFragment}.
     */
    @Override
    public void showShoppingList() {
        selectTabByTag(TAB_SHOPPING_LIST);
    }

    @Override
    public void showShoppingCart() {
        selectTabByTag(TAB_SHOPPING_CART);

    }

    @Override
    public void onBackPressed() {
        // always prioritise right drawer as this covers any blocking ui overlays
        if (isRightDrawerOpen()) {
            closeRightDrawer();
            return;
        }
        final Fragment fragmentInContainer = getSupportFragmentManager().findFragmentById(com.exponea.sdk.R.id.content);
        // When flagged, back on a BrowseFragment fills the right drawer with
        // BrowseProductFragment, opens it and clears the flag; processing then continues below.
        if (shouldRightDrawerOpenForBrowseProducts && fragmentInContainer instanceof BrowseFragment) {
            shouldRightDrawerOpenForBrowseProducts = false;
            setRightFragmentInContainer(new BrowseProductFragment());
            openRightDrawer();
        }

        if (!TextUtils.isEmpty(mSearchCategoryId)) {
            // Clear the searchCategoryID for browse product screen when back is pressed
            // Otherwise it will show the same category screen again and again when return to search tab
            mSearchCategoryId = "";
        }
        //Ask fragment to handle onBackPressed event if any
        if (fragmentInContainer instanceof StateFragment && ((StateFragment) fragmentInContainer).hasState()) {
            // The fragment consumed back by unwinding its own state.
            return;
        }
        // Example: on the profile tab with an empty back stack, back selects home instead of
        // leaving. On home, or with entries on the back stack, the default handling pops or
        // finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && mTabLayout.getSelectedTabPosition() != 0) { // Show home screen if all other return to tab options fails
            selectTabByTag(TAB_HOME);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        onTabSelection(tab);
    }

    @Override
    public void onTabUnselected(final TabLayout.Tab tab) {
        // Switching away drops the old tab's detail screens, so every tab returns to its root
        // fragment.
        clearBackStack();
    }

    @Override
    public void onTabReselected(final TabLayout.Tab tab) {
        // Every tab clears its back stack on reselect; only browse also rebuilds its fragment,
        // picking up the current search and category fields.
        String tabTag = (String) tab.getTag();
        if (tabTag != null) {
            switch (tabTag) {
                case TAB_SHOPPING_CART:
                    clearBackStack();
                    break;
                case TAB_PROFILE:
                    clearBackStack();
                    break;
                case TAB_SHOPPING_LIST:
                    clearBackStack();
                    break;
                case TAB_BROWSE_PRODUCT:
                    clearBackStack();
                    onTabSelection(tab);
                    break;
                default:
                    clearBackStack();
                    break;
                case TAB_HOME:
                    clearBackStack();
                    break;
            }
            showOpenPopUpUrl();
        }

    }

    /**
     * Shows the force-update dialog whenever the remote redirect flag is on. It is called on
     * create and on every tab selection or reselection, so the prompt can come back.
     */
    private void showOpenPopUpUrl() {
        if (AppRemoteConfig.getInstance().isRedirectNewAppVersion()) {
            forceAppUpdate();
        }
    }

    /**
     * Each tab gets a new root fragment that is never put on the back stack.
     */
    private void onTabSelection(final TabLayout.Tab tab) {
        String tabTag = (String) tab.getTag();
        if (tabTag != null) {
            switch (tabTag) {
                case TAB_SHOPPING_CART:

                    updateContentFragment(new ShoppingCartFragment(), false);

                    break;
                case TAB_PROFILE:

                    updateContentFragment(new ProfileFragment(), false);
                    break;
                case TAB_SHOPPING_LIST:

                    // Opening the list tab clears the badge's error mark; the next error-list
                    // emission can set it again.
                    mShoppingListTabBadge.setErrorState(false);

                    updateContentFragment(new ShoppingListFragment(), false);

                    break;
                case TAB_BROWSE_PRODUCT:

                    updateContentFragment(BrowseFragment.newInstance(mShowSearchOnBrowse, mShowSearchFabOnbrowse, mIsSeasonal, mSearchText, Analytics.ANALYTICS_PUSH.NONE, mSearchCategoryId), false);

                    break;
                case TAB_HOME:
                    launchHomeFragment();
                    break;

                case TAB_SCAN_AND_SHOP_LIST:

                    // Check if application has camera permission to scan/collect
                    final VisionActivity.SCAN_MODE mode = VisionActivity.SCAN_MODE.SCAN_COLLECT;
                    // With camera access, the fragment loads and the method returns at once,
                    // skipping showOpenPopUpUrl. Otherwise the permission dialog uses
                    // SCAN_COLLECT's request code, which onPermissionGranted maps back to
                    // ScanAndShopFragment.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        updateContentFragment(new ScanAndShopFragment(), false);
                        return;
                    }
                    // Application does not have camera permission so we show fail dialog
                    PermissionUtil.showIkeaScanPermissionDialog(this, mode.getRequestCode());
                    break;
                default:
                    Timber.e("Tab click not handled");
                    break;
            }
        }
        showOpenPopUpUrl();
    }

    /**
     * Picks the first tab whose tag equals the argument; no match does nothing.
     */
    public void selectTabByTag(final String tabTag) {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            if (tabTag.equals(mTabLayout.getTabAt(i).getTag())) {
                mTabLayout.getTabAt(i).select();
                break;
            }
        }
    }

    private void clearBackStack() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. The pop is asynchronous, so
        // it takes effect after the current call returns.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Open scannerActivity to scan barcode. checks for camera permissions and camera availability.
     */
    private void openScannerActivity() {
        openScannerActivity(null);
    }

    /**
     * Open scannerActivity to scan barcode. checks for camera permissions and camera availability.
     *
     * @param anchor the anchor view
     */
    public void openScannerActivity(final View anchor) {
        AppAnalytics.scannerButtonClicked();
        //Scan mode has to be BARCODE if scan & shop not enabled
        final VisionActivity.SCAN_MODE mode = (mScanAndShopEnabled ? VisionActivity.SCAN_MODE.SCAN_COLLECT : VisionActivity.SCAN_MODE.BARCODE);
        // Without camera access the dialog carries the chosen mode's request code, so
        // onPermissionGranted can resume the right flow.
        if (!PermissionUtil.checkGrantedPermission(this, Manifest.permission.CAMERA)) {
            PermissionUtil.showIkeaScanPermissionDialog(this, mode.getRequestCode());
            return;
        }
        boolean barCodeEnabled = AppConfigManager.getInstance().isBarCodeEnabled();
        boolean hasPackageCamera = UiUtil2.hasBackCamera(this);

        // A device without a back camera, or with barcode scanning disabled in config, gets the
        // hardware error popup instead.
        if (!hasPackageCamera || !barCodeEnabled) {
            Timber.d("hasBackCamera: %b, isBarCodeEnabled: %b", hasPackageCamera, barCodeEnabled);
            showCameraErrorPopUp(getString(R.string.scan_hardware_error));
            return;
        }

        startVisionActivity(mode);
    }

    /**
     * Open scannerActivity to scan a product with visual search. Checks for camera permissions and camera availability.
     */
    private void openVisualSearchActivity() {
        openVisualSearchActivity(null);
    }

    /**
     * Open scannerActivity to scan a product with visual search. Checks for camera permissions and camera availability.
     *
     * @param anchor the anchor view
     */
    public void openVisualSearchActivity(final View anchor) {
        AppAnalytics.visualSearchButtonClicked();
        boolean hasPackageCamera = UiUtil2.hasBackCamera(this);
        Timber.d("hasBackCamera: %b, isVisualSearchEnabled: %b", hasPackageCamera, mIsVisualSearchEnabled);
        // A disabled feature only logs an exception; nothing opens.
        if (!mIsVisualSearchEnabled) {
            Timber.e(new IllegalStateException("Visual launchSearch not enabled"));
        } else {
            startVisionActivity(VisionActivity.SCAN_MODE.IMAGE);
        }
    }

    private void startVisionActivity(final VisionActivity.SCAN_MODE scanMode) {
        // Stored before the permission check so that a later grant for IMAGE can start the same
        // mode.
        mRequestedScanMode = scanMode.name();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // SCAN_RESULT matches the vision branch in onActivityResult.
            startActivityForResult(ApiHelper.VisionApi.getVisionStartIntent(this, mRequestedScanMode), ApiHelper.VisionApi.SCAN_RESULT);
        } else {
            PermissionUtil.showIkeaScanPermissionDialog(this, scanMode.getRequestCode());
        }
    }

    private void showCameraErrorPopUp(String message) {
        new CustomPopUp.CustomPopUpBuilder(this, getString(com.selravik.kompis.auth.R.string.ok), message).build().show();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // Saved position is restored in onCreate when the activity is recreated.
        outState.putInt(SELECTED_TAB_INDEX, mTabLayout.getSelectedTabPosition());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPermissionGranted(final String permission, final int requestCode) {
        // BaseActivity reports grants here. For location, if both providers were off at creation
        // the user is asked to turn location on; otherwise updates start. For camera, the request
        // code shows which flow asked.
        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
                if (isLocationDisabled()) {
                    showPopUpToTurnONLBS();
                } else {
                    updateLocation();
                }
                break;
            case Manifest.permission.CAMERA:
                // BARCODE reruns the full scanner flow with its hardware checks, IMAGE starts the
                // vision screen with the remembered mode, and SCAN_COLLECT loads the scan-and-shop
                // fragment.
                if (VisionActivity.SCAN_MODE.BARCODE.getRequestCode() == requestCode) {
                    openScannerActivity();
                } else if (VisionActivity.SCAN_MODE.IMAGE.getRequestCode() == requestCode) {
                    startActivityForResult(ApiHelper.VisionApi.getVisionStartIntent(this, mRequestedScanMode), ApiHelper.VisionApi.SCAN_RESULT);
                } else if (VisionActivity.SCAN_MODE.SCAN_COLLECT.getRequestCode() == requestCode) {
                    updateContentFragment(new ScanAndShopFragment(), false);
                } else {
                    Timber.e(new IllegalStateException("Not implemented yet"));
                }
                break;
            default:
                break;
        }
    }

    public void onConnectionChanged(final boolean isConnected) {
        Timber.d("onConnectionChanged, connected: %b", isConnected);
        final CoordinatorLayout coordinatorForSnackBar = findViewById(com.selravik.product.R.id.coordinator_for_snackbar);
        if (!isConnected) {
            final String message = getString(R.string.network_offline_text);
            // Each offline call creates a new indefinite snackbar and keeps only the latest; a
            // connected call dismisses that one.
            mNetworkSnackbar = Snackbar.make(coordinatorForSnackBar, message, Snackbar.LENGTH_INDEFINITE);
            UiUtil2.setIkeaSnackbarStyle(getApplicationContext(), mNetworkSnackbar);
            mNetworkSnackbar.show();
        } else if (mNetworkSnackbar != null) {
            mNetworkSnackbar.dismiss();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("onActivityResult, requestCode: %d, resultCode: %d", requestCode, resultCode);
        // SCAN_RESULT is the vision screen, started from startVisionActivity and onPermissionGranted;
        // 1001 is the search screen from launchSearch. Both can ask through the "type" extra to
        // open the cart or list tab, but for search only with RESULT_OK.
        if (requestCode == ApiHelper.VisionApi.SCAN_RESULT) {
            // Result code 2 from the vision screen defers opening browse to onResume.
            if (requestCode == ApiHelper.VisionApi.SCAN_RESULT && resultCode == 2) {
                mNeedToShowBrowseProductScreen = true;
            }

            //open cart or list
            if (data != null) {
                String openScreen = data.getStringExtra("type");
                if (openScreen != null) {
                    if (openScreen.equalsIgnoreCase("shopping_cart")) {
                        selectTabByTag(TAB_SHOPPING_CART);
                    } else if (openScreen.equalsIgnoreCase("shopping_list")) {
                        selectTabByTag(TAB_SHOPPING_LIST);
                    }
                }
            }
        } else if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String openScreen = data.getStringExtra("type");
                if (openScreen != null) {
                    if (openScreen.equalsIgnoreCase("shopping_cart")) {
                        selectTabByTag(TAB_SHOPPING_CART);
                    } else if (openScreen.equalsIgnoreCase("shopping_list")) {
                        selectTabByTag(TAB_SHOPPING_LIST);
                    }
                }
            }
        }
        // Every attached fragment also receives the result after the activity's own handling.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Triggers the {@link DeliveryPriceRepository} to update.
     */
    @Override
    public void onFavoriteStoreChanged(final StoreRef storeRef) {
        Timber.d("onFavoriteStoreChanged, new store: %s", storeRef);
        // A new store can change scan-and-shop availability and the survey subscription; cached
        // delivery prices are dropped.
        updateDynamicTabs();
        updateSurveyNotifications();
        DeliveryPriceRepository.getInstance().clear();
    }

    private void onShoppingCartIssue(final boolean hasIssues) {
        mShoppingListTabBadge.setErrorState(hasIssues);
        // The error mark follows every update, but the snackbar shows only for the first issue in
        // this process.
        if (hasIssues && !sShoppingCartIssueSnackbarHaveBeenShown) {
            final CoordinatorLayout coordinatorForSnackBar = findViewById(com.selravik.product.R.id.coordinator_for_snackbar);
            final Snackbar snackbar = Snackbar.make(coordinatorForSnackBar, R.string.there_is_an_update_to_one_or_cart, Snackbar.LENGTH_LONG);
            snackbar.setAction(com.selravik.product.R.string.close, view -> snackbar.dismiss());
            UiUtil2.setIkeaSnackbarStyle(getApplicationContext(), snackbar);
            snackbar.show();
            sShoppingCartIssueSnackbarHaveBeenShown = true;
        }
    }

    private void updateLocation() {
        Timber.d("updateLocation");
        // Null when no builder was available in buildGoogleApiClient.
        if (mGoogleApiClient == null) {
            Timber.e("No GoogleApiClient, erroneous state");
            return;
        }
        Timber.d("Connected to GoogleApiClient, check last known location");

        //Check if we have permission, to avoid Android Lint
        if (PermissionUtil.checkGrantedPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            Location location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            // Continuous updates then arrive at onLocationChanged until onPause removes them.
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
            if (location != null) {
                IkeaLocationManager.getInstance().setCurrentLocation(location);
            }
            // One-time pick of the nearest cached store as favorite, skipped while no stores are
            // cached. The preference flag is set only after a successful save, so an IOException
            // leaves it unset and the next call tries again.
            if (!AppPreferenceManager.getInstance().isFirstTimeNearestStoreFetch() && StoreManager.getInstance().getCachedStores() != null) {
                StoreRef nearestStore = StoreManager.getInstance().getNearestStore(StoreManager.getInstance().getCachedStores(), true);
                try {
                    AppConfigManager.getInstance().saveFavStore(nearestStore);
                    AppPreferenceManager.getInstance().setIsFirstTimeNearestStoreFetch(true);
                } catch (IOException e) {
                    Timber.e(e, "Unable to save favorite store");
                }
            }

        }
    }

    private void initGPSStatus() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Read once at creation; providers switched on later are not seen by isLocationDisabled.
        mIsGPSLocationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        mIsNetworkLocationEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Shows the popup to turn on LBS if its off.
     */
    private void showPopUpToTurnONLBS() {
        // Without fine location there is no point asking to turn location services on.
        if (!PermissionUtil.checkGrantedPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            Timber.d("Permissions not granted, do not show location services dialog");
            return;
        }

        mLBSOffPopUp = LocationUtil.showLocationDisabledDialog(this, new CustomPopUp.CustomPopupClickListener() {
            @Override
            public void onPrimaryBtnClick() {
                try {
                    String action = Settings.ACTION_LOCATION_SOURCE_SETTINGS;
                    Intent intent = new Intent(action);
                    // Opens location settings only if some activity can handle the intent;
                    // otherwise a toast says no app was found.
                    List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
                    if (list != null && !list.isEmpty()) {
                        startActivity(intent);
                    } else {
                        Toast.makeText(WelcomeActivity.this, getResources().getString(R.string.exernal_app_not_found), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Timber.e(e, "Update selected region failed");
                }
            }

            @Override
            public void onSecondaryBtnClick() {
                mLBSOffPopUp.dismiss();
            }

            @Override
            public void onCancel() {
                mLBSOffPopUp.dismiss();
            }

            @Override
            public boolean onBackKeyPressed() {
                //Prevent popup from closing by back button
                return true;
            }
        });

        mLBSOffPopUp.show();
    }

    @Override
    public void onLocationChanged(final Location location) {
        // Every fused-location update becomes the shared current location.
        IkeaLocationManager.getInstance().setCurrentLocation(location);
    }

    @Override
    public void onEnteredStore(final StoreRef storeRef) {
        Timber.d("onEnteredStore, store: %s", storeRef);
        // Entering a store stores false for the online tab state that onCreate set to true.
        ShoppingListUtil.saveShoppingListOnlineTabState(this, false);
    }

    @Override
    public void onProviderInstalled() {
        Timber.d("Provider is up-to-date, app can make secure network calls.");
    }

    @Override
    public void onProviderInstallFailed(final int errorCode, final Intent recoveryIntent) {
        Timber.w("Provider update failed with code: %d", errorCode);
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        // A resolvable error raises a system notification to repair Play services; any other error
        // is only logged.
        if (availability.isUserResolvableError(errorCode)) {
            // Recoverable error. Show a dialog prompting the user
            // to install/update/enable Google Play services.
            availability.showErrorNotification(this, errorCode);
        } else {
            // Google Play services is not available.
            String message = "Update Security Provider, Google Play Services not available.";
            Timber.w(message);
        }
    }

    @Override
    public void onCartChanged() {
        if (!mScanAndShopEnabled) {
            return; // we don't update the badge if scan and shop is not available
        }

        // The badge exists once updateDynamicTabs has added the scan-and-shop tab.
        mScanAndShopTabBadge.updateCount(true, ScanAndShopCart.getInstance().getShoppingItemCount());
    }

    @Override
    public void onUpdate() {
        // Called back from the update dialog; refetches remote config.
        AppRemoteConfig.getInstance().fetchAndActivate();
    }

    /**
     * Source-only StringDef: lint checks that getTab receives one of the tab constants, and
     * nothing of it remains at runtime.
     */
    @Retention(SOURCE)
    @StringDef({TAB_HOME, TAB_SHOPPING_CART, TAB_SHOPPING_LIST, TAB_BROWSE_PRODUCT, TAB_SCAN_AND_SHOP_LIST, TAB_PROFILE})
    public @interface tabName {
    }

    /**
     * Bus subscriber. A cart event selects the cart tab, and a cart-change event sets the cart
     * badge to the event's total when checkout is on and the tab exists.
     */
    public class EventHandler {
        @Subscribe
        public void showShoppingCart(final ShoppingCartEvent event) {
            selectTabByTag(TAB_SHOPPING_CART);
        }

        @Subscribe
        public void updateCartBadgeCount(final CartChangeEvent event) {
            if (AppRemoteConfig.getInstance().isCheckoutFeatureSupport() && mShoppingCartTabBadge != null) {

                mShoppingCartTabBadge.updateCartCount(true, event.getTotalCartItem());

            }
        }
    }

    public boolean isRightDrawerOpen() {
        // END is the right side in left-to-right layouts. onCreate locks the drawer closed against
        // gestures, so it opens only through these calls.
        return drawerLayout.isDrawerOpen(GravityCompat.END);
    }

    public void openRightDrawer() {
        drawerLayout.openDrawer(GravityCompat.END);
    }

    public void closeRightDrawer() {
        drawerLayout.closeDrawer(GravityCompat.END);
    }

    public void setRightFragmentInContainer(Fragment fragment) {
        // Uses the drawer's own container, not the content one, and commits with state loss
        // allowed like updateContentFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.right_nav_container, fragment).commitAllowingStateLoss();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Set for every intent handled here, including the launch intent passed from onCreate: true for
        // a notification's "action"; launchHomeFragment reads it on later home tab selections.
        mFromNotificationClick = intent.hasExtra("action");
        if (intent.hasExtra("action")) {
            // The extra is handed to the banner redirect helper as a deep link.
            Apputils.redirectLinkFromBanners(this, intent.getStringExtra("action"), this, true);
            //remove extra to avoid opening already opened deeplink
            getIntent().removeExtra("action");
        }
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Called from onCreate below Android 13, or after the notification permission is
            // granted on 13 and above.
            String id = getString(R.string.notification_channel_id);
            String name = getString(R.string.notification_channel_name);
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(id, name, importance);

            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the notification request is handled here; all results still go through the
        // superclass first.
        if (requestCode == REQUEST_PUSH_NOTIFICATION) {
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                createNotificationChannel();
            }
        }
    }

    public void refreshAccessToken() {
        AuthenticationAPIClient client = new AuthenticationAPIClient(OktaUtil.INSTANCE.createAuthInstance());
        String refreshToken = UserService.getInstance().getUser().getRefreshToken();
        // With no stored refresh token nothing happens and no sync runs.
        if (refreshToken != null && !refreshToken.isEmpty()) {
            // Renews with the openid, profile, email and offline_access scopes.
            client.renewAuth(refreshToken)
                    .addParameter("scope", "openid profile email offline_access")
                    .start(new Callback<Credentials, AuthenticationException>() {
                        @Override
                        public void onSuccess(Credentials credentials) {
                            OktaUtil.INSTANCE.storeNewTokenUserData(credentials);
                            // The cart sync follows only when the renewed credentials carry a
                            // refresh token.
                            if (credentials.getRefreshToken() != null) {
                                callSyncService();
                            }
                        }

                        @Override
                        public void onFailure(@Nullable AuthenticationException error) {
                            // Any failure is treated as an expired session and logs the user out
                            // locally.
                            onRefreshTokenExpire();
                        }
                    });
        }
    }

    private void onRefreshTokenExpire() {
        // Browser sign-out needs login enabled, a logged-in user and the isOktaEnable flag. The
        // local logout and user reset run in every case, and the cart reset runs whenever a cart
        // manager exists.
        if (AppConfigManager.getInstance().isLoginEnabled() && UserService.getInstance().getUser().isLoggedIn() && AppRemoteConfig.getInstance().isOktaEnable()) {
            OktaUtil.INSTANCE.logoutWithOktaSDkBrowser(this, getString(R.string.com_auth0_scheme));
        }
        UserService.getInstance().logout(false);
        if (ShoppingCartManager.getInstance() != null) {
            ShoppingCartManager.getInstance().reset();
        }
        UserService.getInstance().resetUser();
    }

    /**
     * With isOktaEnable off, or with no refresh token, the cart syncs directly. Otherwise
     * checkAndRefreshTokenIfNeeded decides: true leads to refreshAccessToken, which syncs in its
     * success callback; false syncs at once.
     */
    public void ciamFeatureCheckAndUpdateCart() {
        if (!AppRemoteConfig.getInstance().isOktaEnable()) {
            callSyncService();
        } else {
            if (UserService.getInstance().getUser().getRefreshToken() != null) {
                boolean isTokenExpired = OktaUtil.INSTANCE.checkAndRefreshTokenIfNeeded();
                if (isTokenExpired) {
                    refreshAccessToken();

                } else {
                    callSyncService();
                }
            } else {
                callSyncService();
            }
        }
    }

    private void forceAppUpdate() {
        // Non-cancelable, so back and outside touches cannot dismiss it; its update callback is
        // onUpdate.
        UpdateDialog updateDialog = UpdateDialog.newInstance("force_update", this);
        updateDialog.setCancelable(false);
        updateDialog.show(getSupportFragmentManager(), "force_immediate_update_dialog");
    }

    private boolean isLocationDisabled() {
        // True only when both providers were off in the snapshot from initGPSStatus.
        return !mIsGPSLocationEnabled && !mIsNetworkLocationEnabled;
    }

}
