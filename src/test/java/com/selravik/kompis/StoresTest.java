/*
 * Tests the store picker and location features from start to finish on Robolectric. Each test
 * first runs the splash to load the market and the store list, then opens the welcome, account or
 * picker activities and drives them with clicks and direct calls. The map renders nothing here, so
 * the tests call the details fragment's marker and location callbacks themselves. Started intents
 * are read back from the application's queue, downloads from the shadow download manager, and
 * dialogs and permission requests from their shadows. The location manager singleton is shared
 * across tests, so setup clears its current location, and the last test unregisters its callback
 * in a finally block.
 */
package com.selravik.kompis;

import static com.selravik.kompis.AppTestSupport.remoteConfig;
import static com.selravik.kompis.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.api.ApiHelper.StorePickerActivityApi.PickerState;
import com.selravik.kompis.base.location.IkeaLocationManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.base.util.LocationUtil;
import com.selravik.kompis.base.util.Util;
import com.selravik.kompis.storepicker.StoreDetailsFragment;
import com.selravik.kompis.storepicker.StorePickerActivity;
import com.selravik.kompis.welcomescreen.WelcomeActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stores: the store picker from the home store tile and the settings, the store details sheet, and the device's
 * location (permission, location settings, the nearer store). The map draws nothing here (no Play
 * services), so the tests use the map's callbacks to the details sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class StoresTest extends AppTestBase {

    @Before
    public void connect() {
        AppTestSupport.connectDevice();
        remoteConfig();
        // The location manager singleton outlives each test. Clearing its location stops a place
        // set by one test from ordering stores or firing store entries in the next.
        IkeaLocationManager.getInstance().setCurrentLocation(null);
    }

    /** The splash sets up the market and the stores; the test starts from Casablanca as favourite. */
    private static Intent splash() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Takes the splash's intent first, then overwrites the favourite with store 601 from the
        // cached list. Each test then begins from the same favourite, whatever the splash chose.
        AppConfigManager.getInstance().saveFavStore(store("601"));
        return next[0];
    }

    /**
     * Searches the cached store list, so splash() must have run first. A missing number throws an
     * AssertionError carrying that number, which fails the test instead of returning null.
     */
    private static StoreRef store(String storeNo) {
        for (StoreRef store : StoreManager.getInstance().getCachedStores()) {
            if (store.getStoreNo().equals(storeNo)) {
                return store;
            }
        }
        throw new AssertionError(storeNo);
    }

    /**
     * Only latitude and longitude are set; accuracy, time and the other fields keep their
     * defaults.
     */
    private static Location location(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is not in the activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Removes and returns the oldest started intent not yet taken, or null. Each call consumes
     * one, so the calls must follow the order in which activities were started.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The store tile of the home tab: the views of its binding, in the layout's order. */
    private static ViewGroup storeTile(WelcomeActivity welcome) {
        // The home tab fills in asynchronously, so the poll waits for the notification view. Its
        // parent is the tile container, whose children the tests index by position.
        waitFor(() -> welcome.findViewById(R.id.closer_store_notification) != null);
        return (ViewGroup) welcome.findViewById(R.id.closer_store_notification).getParent();
    }

    /**
     * Null before the picker has added the details fragment; the cast fails if another fragment
     * holds the tag.
     */
    private static StoreDetailsFragment details(StorePickerActivity picker) {
        return (StoreDetailsFragment) picker.getSupportFragmentManager().findFragmentByTag("TAG_DETAILS");
    }

    @Test
    public void homeStoreTileOpensThePickerWhereTheChosenStoreBecomesTheFavourite() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, splash()).setup().get();
        ViewGroup tile = storeTile(welcome);
        // Child 1 is the view that opens the picker. The indexes follow the layout order, so
        // reordering the tile's views means changing them here.
        tile.getChildAt(1).performClick();
        Intent intent = nextStarted();
        assertEquals(StorePickerActivity.class.getName(), intent.getComponent().getClassName());

        StorePickerActivity picker = Robolectric.buildActivity(StorePickerActivity.class, intent).setup().get();
        // The picker opens on favourite 601, saved by splash(). Its button reads as already
        // favourite and is disabled.
        assertEquals("Casablanca", text(picker, R.id.store_detail_name));
        assertEquals(picker.getString(R.string.store_details_is_favorite), text(picker, R.id.button_title));
        assertFalse(picker.findViewById(R.id.store_detail_favorite_button).isEnabled());

        // A tap on Rabat's pin.
        details(picker).onStoreMarkerSelected(store("602"));
        assertEquals("Rabat", text(picker, R.id.store_detail_name));
        // Making Rabat the favourite saves 602 in the config, sets RESULT_OK for the caller and
        // switches the button to its already-favourite label.
        picker.findViewById(R.id.store_detail_favorite_button).performClick();

        assertEquals("602", AppConfigManager.getInstance().getFavStoreId());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(picker.getString(R.string.store_details_is_favorite), text(picker, R.id.button_title));
        // The tile updates from the new favourite later, hence the poll on child 3, the store
        // name.
        waitFor(() -> "IKEA Rabat".equals(((TextView) tile.getChildAt(3)).getText().toString()));
    }

    @Test
    public void settingsOpenThePickerAndPickingTheSameCountryAgainKeepsTheStore() throws Exception {
        // Only its side effects are needed: the market, the cached stores and favourite 601.
        splash();
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, AccountActivity.getAccountIntent(
                RuntimeEnvironment.getApplication(), ApiHelper.AccountActivityApi.OriginEnum.FROM_ACCOUNT,
                ApiHelper.AccountActivityApi.AccountStartState.SETTINGS)).setup().get();
        // The settings content may inflate after setup, so the poll waits for the store row.
        waitFor(() -> account.findViewById(R.id.store_layout) != null);
        account.findViewById(R.id.store_layout).performClick();
        // Recorded as a request for a result, so the request code 3000 and the picker state can be
        // checked; Robolectric does not launch it.
        ShadowActivity.IntentForResult store = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(3000, store.requestCode);
        assertEquals(PickerState.STORE, store.intent.getSerializableExtra(ApiHelper.StorePickerActivityApi.EXTRA_PICKER_STATE));

        // The country row (hidden in a one-country market) opens the country list.
        account.findViewById(R.id.country_layout).performClick();
        // The country picker is built from the intent that the account screen recorded.
        Intent country = shadowOf(account).getNextStartedActivityForResult().intent;
        StorePickerActivity picker = Robolectric.buildActivity(StorePickerActivity.class, country).setup().get();
        ListView countries = picker.findViewById(R.id.store_picker_list);
        // This market has one country, already checked at position 0. Tapping it finishes the
        // picker with RESULT_OK and leaves favourite 601 in place, so picking the current country
        // again keeps the store.
        assertEquals(1, countries.getCount());
        assertEquals(0, countries.getCheckedItemPosition());
        shadowOf(countries).performItemClick(0);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("601", AppConfigManager.getInstance().getFavStoreId());
    }

    @Test
    public void storeDetailsFromSearchCallMailNavigateAndShowTheInStoreMap() throws Exception {
        splash();
        Application app = RuntimeEnvironment.getApplication();
        // Search opens the picker at the store found, with "make this my store" for every store.
        StorePickerActivity picker = Robolectric.buildActivity(StorePickerActivity.class,
                ApiHelper.StorePickerActivityApi.getStorePickerActivityIntent(app, "602")).setup().get();
        // The intent names store 602, so the details open on Rabat.
        assertEquals("Rabat", text(picker, R.id.store_detail_name));

        ViewGroup contacts = picker.findViewById(R.id.store_detail_contact);
        // Two contact rows, phone first and e-mail second. The e-mail row's clickable view has the
        // phone_icon id.
        assertEquals(2, contacts.getChildCount());
        contacts.getChildAt(0).findViewById(R.id.contactPhone).performClick();
        // Tapping the number starts an intent whose data is a tel: URI of the store's phone.
        assertEquals("tel:+212 537 000 602", nextStarted().getData().toString());
        contacts.getChildAt(1).findViewById(R.id.phone_icon).performClick();
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:store602@example.com", mail.getData().toString());

        // Feeds a device location through the fragment's listener. The navigation link then
        // carries Rabat's coordinates as destination and this location, 33.6,-7.6, as source.
        details(picker).onLocationChanged(location(33.6, -7.6));
        picker.findViewById(R.id.navigation).performClick();
        assertEquals("https://maps.google.com/maps?daddr=34.0209,-6.8416&saddr=33.6,-7.6", nextStarted().getData().toString());

        // Rabat's in-store map is a web address, so it opens in the app's web view activity, with
        // the address passed as an extra.
        picker.findViewById(R.id.store_detail_in_store_map).performClick();
        Intent web = nextStarted();
        assertEquals("com.selravik.kompis.WebViewActivity", web.getComponent().getClassName());
        assertEquals("https://www.example.com/ma/stores/rabat/map", web.getStringExtra(ApiHelper.WebViewActivityApi.EXTRA_URI));

        // Store 601 is the saved favourite, yet when the picker is opened from search the button
        // still reads as set-favourite.
        details(picker).onStoreMarkerSelected(store("601"));
        assertEquals(picker.getString(R.string.store_details_set_favorite), text(picker, R.id.button_title));

        // Marrakech's map is a PDF: it is downloaded.
        details(picker).onStoreMarkerSelected(store("603"));
        picker.findViewById(R.id.store_detail_in_store_map).performClick();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The shadow download manager records requests: exactly one is queued, for the PDF's
        // address.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("https://www.example.com/ma/stores/marrakech/map.pdf", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void locationPermissionAndSettingsThenTheNearerStoreCanBecomeTheFavourite() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, the app finds location disabled once permission is granted.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // Registers a settings activity for the location-settings action, so that intent resolves
        // on the test device.
        Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        ResolveInfo settingsApp = new ResolveInfo();
        settingsApp.activityInfo = new android.content.pm.ActivityInfo();
        settingsApp.activityInfo.packageName = "com.android.settings";
        settingsApp.activityInfo.name = "Settings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(settings, settingsApp);

        // On start the welcome screen shows a popup whose button asks for location permission.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, splash()).setup().get();
        Dialog permission = ShadowDialog.getLatestDialog();
        permission.findViewById(com.selravik.kompis.base.R.id.popup_btn).performClick();
        String[] asked = shadowOf(welcome).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Robolectric does not deliver the result by itself. The test grants the permissions and
        // calls the callback with request code 345 and an all-zero results array, which is
        // PERMISSION_GRANTED for each one.
        shadowOf(app).grantPermissions(asked);
        welcome.onRequestPermissionsResult(345, asked, new int[asked.length]);

        // Both providers are off: the popup offers the location settings.
        Dialog locationOff = ShadowDialog.getLatestDialog();
        // The latest dialog must be a new one, not the permission popup.
        assertFalse(locationOff == permission);
        locationOff.findViewById(com.selravik.kompis.base.R.id.popup_btn).performClick();
        // The popup's button starts the settings action registered above.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());

        // The fused location provider reports a place near Rabat: the tile offers Rabat.
        ViewGroup tile = storeTile(welcome);
        // This point is about 2.5 km from Rabat's pin at 34.0209,-6.8416 and far from the
        // favourite, Casablanca.
        welcome.onLocationChanged(location(34.0, -6.85));
        // Child 16 holds the closer-store message and child 13 the control that accepts it; both
        // indexes follow the layout order.
        waitFor(() -> "IKEA Rabat is closer to you".equals(((TextView) tile.getChildAt(16)).getText().toString()));
        tile.getChildAt(13).performClick();
        assertEquals("602", AppConfigManager.getInstance().getFavStoreId());
    }

    @Test
    public void storesAreOrderedByDistanceAndTheFavouriteWinsWhenAsked() throws Exception {
        // The stores are parsed from the JSON names the model maps. Agadir has no location, and
        // Atlas has a latitude that is not a number.
        Gson gson = new Gson();
        StoreRef casablanca = gson.fromJson("{StoreNo:'601',StoreName:'Casablanca',StoreLocation:{Latitude:'33.5731',Longitude:'-7.5898'}}", StoreRef.class);
        StoreRef rabat = gson.fromJson("{StoreNo:'602',StoreName:'Rabat',StoreLocation:{Latitude:'34.0209',Longitude:'-6.8416'}}", StoreRef.class);
        StoreRef agadir = gson.fromJson("{StoreNo:'604',StoreName:'Agadir'}", StoreRef.class);
        StoreRef badLocation = gson.fromJson("{StoreNo:'605',StoreName:'Atlas',StoreLocation:{Latitude:'north',Longitude:'-7'}}", StoreRef.class);
        List<StoreRef> storesEntered = new ArrayList<>();
        // Records each store that the location manager reports as entered.
        IkeaLocationManager.LocationCallback callback = new IkeaLocationManager.LocationCallback() {
            @Override
            public void onLocationChanged(Location location) {
            }

            @Override
            public void onEnteredStore(StoreRef storeRef) {
                storesEntered.add(storeRef);
            }
        };
        // Rabat is the favourite, which getNearestStore can prefer and which the entry checks
        // below watch.
        AppConfigManager.getInstance().saveFavStore(rabat);
        // Registered before the location changes so that entries are caught. The finally block
        // unregisters it, because the singleton would otherwise keep it for later tests.
        IkeaLocationManager.getInstance().registerCallback(callback);
        try {
            // Unknown location: every distance is unknown, the names decide.
            IkeaLocationManager.getInstance().setCurrentLocation(null);
            List<StoreRef> stores = new ArrayList<>(Arrays.asList(rabat, casablanca, badLocation, agadir));
            stores.sort(Util.STORE_REF_COMPARATOR);
            // With no location every distance is unknown, so the comparator sorts by name: Agadir,
            // Atlas, Casablanca, Rabat.
            assertEquals(Arrays.asList(agadir, badLocation, casablanca, rabat), stores);

            // In Casablanca: about 85 km from Rabat; stores without a usable location come last.
            IkeaLocationManager.getInstance().setCurrentLocation(location(33.5731, -7.5898));
            // Distances are in kilometres: Casablanca to itself is 0, and Rabat is 85 within 1.
            assertEquals(0, LocationUtil.calculateStoreDistance(casablanca), 0.001);
            assertEquals(85, LocationUtil.calculateStoreDistance(rabat), 1);
            stores.sort(Util.STORE_REF_COMPARATOR);
            // Known distances sort nearest first. The two stores without a usable location follow,
            // Agadir before Atlas.
            assertEquals(Arrays.asList(casablanca, rabat, agadir, badLocation), stores);
            // With false the nearest store wins. With true the favourite Rabat wins when it is in
            // the list; when it is not, the nearest, Casablanca, is returned.
            assertEquals(casablanca, StoreManager.getInstance().getNearestStore(stores, false));
            assertEquals(rabat, StoreManager.getInstance().getNearestStore(stores, true));
            assertEquals(casablanca, StoreManager.getInstance().getNearestStore(Arrays.asList(agadir, casablanca), true));
            // Neither the null location nor Casablanca is near the favourite, so nothing has been
            // entered yet.
            assertTrue(storesEntered.isEmpty());

            // Within 200 m of the favourite store: entered once, and again only after leaving.
            IkeaLocationManager.getInstance().setCurrentLocation(location(34.0219, -6.8416));
            IkeaLocationManager.getInstance().setCurrentLocation(location(34.0200, -6.8416));
            assertEquals(Arrays.asList(rabat), storesEntered);
            // 34.0250 is about 455 m away, outside the radius, which counts as leaving; coming
            // back to the pin enters the store again.
            IkeaLocationManager.getInstance().setCurrentLocation(location(34.0250, -6.8416));
            IkeaLocationManager.getInstance().setCurrentLocation(location(34.0209, -6.8416));
            assertEquals(Arrays.asList(rabat, rabat), storesEntered);
        } finally {
            IkeaLocationManager.getInstance().unregisterCallback(callback);
        }
    }
}
