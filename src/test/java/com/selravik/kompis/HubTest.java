/*
 * Exercises the app's entry points under Robolectric, all starting from a connected device with
 * default remote config and a reset guest session. openWelcome clears the started-activity queue,
 * runs the splash with an optional "action" extra, and sets up the WelcomeActivity intent the
 * splash started. From there the tests cover web view screens, the home switch, push actions
 * delivered through newIntent, and deep links resolved by the package manager. Other tests cover
 * network loss, update, redirect and rooted-device dialogs, and ApiHelper intent builders.
 * network() flips the active network's internet capability and calls every registered callback
 * directly, so the screens react as they would to a system change.
 */
package com.selravik.kompis;

import static com.selravik.kompis.AppTestSupport.remoteConfig;
import static com.selravik.kompis.AppTestSupport.started;
import static com.selravik.kompis.AppTestSupport.shown;
import static com.selravik.kompis.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.analytics.AnalyticsWebInterface;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.fragments.HomeFragment;
import com.selravik.kompis.fragments.ProfileFragment;
import com.selravik.kompis.shoppinglist.shopping.ShoppingCartFragment;
import com.selravik.kompis.user.FamilyBaseFragment;
import com.selravik.product.ProductDetailsFragment;
import com.selravik.vision.scan.ReceiveImageActivity;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

/**
 * Web pages, deep links and push actions, and the hub's other screens, from the app's
 * start on the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HubTest extends AppTestBase {

    @Before
    public void connect() {
        AppTestSupport.connectDevice();
        // No config pairs are passed, so each test starts from the same config unless it overrides
        // values itself.
        remoteConfig();
        // The guest session of an earlier test class is unknown to this class's backend: its 401 would log in again.
        UserService.getInstance().resetGuestSession();
    }

    /**
     * Starts the app from its launcher with the intent's "action" (null for none) and returns the
     * tabs it opens.
     */
    private static ActivityController<WelcomeActivity> openWelcome(String action) {
        // The queue is emptied first so the WelcomeActivity intent taken below is the one this
        // splash started.
        forgetStarted();
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // With null, the launch intent carries no extra, as a plain launcher start would.
        if (action != null) {
            launch.putExtra("action", action);
        }
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        return Robolectric.buildActivity(WelcomeActivity.class, started(WelcomeActivity.class)).setup();
    }

    private static void forgetStarted() {
        // Each call removes one intent, and the loop ends when the queue is empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Forgets what was started before.
        }
    }

    @Test
    public void trackYourOrderOpensTheBackendsPageInTheInternalWebView() throws Exception {
        WelcomeActivity welcome = openWelcome(null).get();
        welcome.selectTabByTag(WelcomeActivity.TAB_PROFILE);
        shown(welcome, ProfileFragment.class).onTrackOrderClick();

        InternalWeBViewActivity page = Robolectric.buildActivity(InternalWeBViewActivity.class,
                started(InternalWeBViewActivity.class)).setup().get();
        WebView webView = page.findViewById(R.id.webview);
        String url = shadowOf(webView).getLastLoadedUrl();
        // The page URL is the backend.url system property followed by pages/trackyourorder.
        assertEquals(System.getProperty("backend.url") + "pages/trackyourorder", url);
        assertEquals(page.getString(com.selravik.vision.R.string.track_your_order), page.getSupportActionBar().getTitle());
        assertTrue(shadowOf(webView).getJavascriptInterface("AnalyticsWebInterface") instanceof AnalyticsWebInterface);
        // A real HTTP request to the same URL must answer 200 with an HTML content type.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        assertTrue(connection.getContentType().startsWith("text/html"));

        WebViewClient client = shadowOf(webView).getWebViewClient();
        View loader = page.findViewById(R.id.purchase_spinner);
        // The WebViewClient callbacks are called directly. Page start shows the spinner and page
        // finish hides it.
        client.onPageStarted(webView, url, null);
        assertEquals(View.VISIBLE, loader.getVisibility());
        client.onPageFinished(webView, url);
        assertEquals(View.GONE, loader.getVisibility());
        // Opened without a notification's action, the home tab is not told it came from one.
        welcome.selectTabByTag(WelcomeActivity.TAB_HOME);
        // With no notification action at launch, the home fragment's FROM argument is UNKNOWN.
        assertEquals(ApiHelper.From.UNKNOWN, shown(welcome, HomeFragment.class).requireArguments().getSerializable("FROM"));
    }

    @Test
    public void homeSwitchOpensTheOutletAndFamilyPages() {
        // Both flags are switched on so the home switch and the outlet screen's family view are
        // present.
        remoteConfig("isOnlineOutletEnabled", true, "isIkeaFamilyEnabled", true);
        WelcomeActivity welcome = openWelcome(null).get();
        shown(welcome, HomeFragment.class).requireView().findViewById(R.id.layout_shop_food).performClick();

        Intent intent = started(OnlineOutletActivity.class);
        OnlineOutletActivity outlet = Robolectric.buildActivity(OnlineOutletActivity.class, intent).setup().get();
        WebView webView = outlet.findViewById(R.id.sfm_webview);
        assertEquals(System.getProperty("backend.url") + "pages/onlineoutlet", shadowOf(webView).getLastLoadedUrl());
        // The family view loads pages/family in the same web view. Another switch view finishes
        // the outlet screen.
        outlet.findViewById(R.id.layout_ikea_family).performClick();
        assertEquals(System.getProperty("backend.url") + "pages/family", shadowOf(webView).getLastLoadedUrl());
        outlet.findViewById(R.id.layout_shop_ikea).performClick();
        assertTrue(outlet.isFinishing());
    }

    @Test
    public void webViewScreenLoadsItsPageAndTakesTheHostAsTitle() {
        String url = System.getProperty("backend.url") + "pages/family";
        Intent intent = ApiHelper.WebViewActivityApi.getWebViewActivityIntent(RuntimeEnvironment.getApplication(), url, null);
        // With the title extra removed, the screen must take its title from the page it finished
        // loading.
        intent.removeExtra(ApiHelper.WebViewActivityApi.EXTRA_TITLE);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.webview);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // The load carries a connectionTimeout header of "40000".
        assertEquals("40000", shadowOf(webView).getLastAdditionalHttpHeaders().get("connectionTimeout"));
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://www.example.com/page");
        assertEquals("Example.com", page.getTitle().toString());
    }

    @Test
    public void pushActionsOpenTheirScreens() {
        // The "cart" action at launch opens the cart. Each later action arrives through newIntent
        // on the same running activity.
        ActivityController<WelcomeActivity> controller = openWelcome("cart");
        WelcomeActivity welcome = controller.get();
        shown(welcome, ShoppingCartFragment.class);

        controller.newIntent(new Intent().putExtra("action", "pip=ART&id=20100001"));
        // "pip=ART&id=20100001" opens product details with 20100001 as its PRODUCT_ID argument.
        assertEquals("20100001", shown(welcome, ProductDetailsFragment.class).requireArguments().getString(ProductDetailsFragment.PRODUCT_ID));
        controller.newIntent(new Intent().putExtra("action", "profile"));
        shown(welcome, ProfileFragment.class);
        welcome.selectTabByTag(WelcomeActivity.TAB_HOME);
        // After a notification action, the home tab's FROM argument is NOTIFICATION_CLICK.
        assertEquals(ApiHelper.From.NOTIFICATION_CLICK, shown(welcome, HomeFragment.class).requireArguments().getSerializable("FROM"));
        controller.newIntent(new Intent().putExtra("action", "searchresult=chair"));
        // "searchresult=chair" starts SearchActivity with "chair" as searchText.
        assertEquals("chair", started(SearchActivity.class).getStringExtra("searchText"));
        controller.newIntent(new Intent().putExtra("action", "ikeaoutlet"));
        started(OnlineOutletActivity.class);
        String page = System.getProperty("backend.url") + "pages/family";
        controller.newIntent(new Intent().putExtra("action", "homaizi://url=" + page));
        assertEquals(page, started(InternalWeBViewActivity.class).getStringExtra(InternalWeBViewActivity.OPEN_URL));
        controller.newIntent(new Intent().putExtra("action", "https://www.example.com/offers"));
        // A plain https action starts an ACTION_VIEW intent rather than an app class, so it is
        // read straight from the queue. Its URL gains an icid query parameter.
        Intent tab = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertTrue(tab.getDataString().startsWith("https://www.example.com/offers?icid="));
    }

    @Test
    public void familyLinkOpensTheFamilyScreen() {
        Intent family = new Intent(Intent.ACTION_VIEW, Uri.parse("homaizi://account/family"));
        // The deep link is resolved through the package manager, so the manifest must route it to
        // AccountActivity, which then shows FamilyBaseFragment.
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, resolved(family, AccountActivity.class)).setup().get();
        waitFor(() -> account.getSupportFragmentManager().findFragmentById(R.id.content) instanceof FamilyBaseFragment);
    }

    /**
     * The intent with the activity that the system finds for it, which must be the given one.
     */
    private static Intent resolved(Intent intent, Class<?> expected) {
        // resolveActivity with no flags gives null when nothing matches. The assertion message is
        // then the intent's text.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull(intent.toString(), info);
        assertEquals(expected.getName(), info.activityInfo.name);
        // setClassName makes the intent explicit, so buildActivity gets the component the system
        // picked.
        return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    @Test
    public void networkLossShowsItsNoticesUntilTheNetworkIsBack() {
        WelcomeActivity welcome = openWelcome(null).get();
        ViewGroup snackbarParent = welcome.findViewById(com.selravik.product.R.id.coordinator_for_snackbar);
        network(false);
        // Going offline shows the offline snackbar inside the activity's snackbar coordinator.
        // Going back online removes it.
        TextView snackbar = snackbarParent.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(welcome.getString(com.selravik.vision.R.string.network_offline_text), snackbar.getText().toString());
        network(true);
        waitFor(() -> snackbarParent.findViewById(com.google.android.material.R.id.snackbar_text) == null);

        // Another screen opened offline shows the dialog, and a toast when the network is back.
        network(false);
        // A screen opened while offline shows the NO_NETWORK_POP_UP dialog with the network_error
        // text.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("NO_NETWORK_POP_UP");
        assertEquals(page.getString(com.selravik.vision.R.string.network_error),
                ((TextView) dialog.requireView().findViewById(com.selravik.vision.R.id.popup_desc)).getText().toString());
        // No toast within 3.5 s of the last one (or of the start).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        network(true);
        // Going back online dismisses the dialog and shows the you_are_now_connected toast.
        assertFalse(dialog.isAdded());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.selravik.kompis.base.R.id.toast_text);
        assertEquals(page.getString(com.selravik.vision.R.string.you_are_now_connected), toast.getText().toString());
    }

    /**
     * Takes the device's network away or gives it back, as the system tells the app.
     */
    private static void network(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The capability change is made on the active network's capabilities object, which the app
        // reads when its callbacks fire.
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
        if (online) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        } else {
            shadowOf(capabilities).removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        // Each registered callback is called directly with onAvailable or onLost, standing in for
        // the system's notice.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            if (online) {
                callback.onAvailable(network);
            } else {
                callback.onLost(network);
            }
        }
        // Idling runs the UI work those callbacks post, so callers can assert right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void updateDialogsSendTheUserToTheStore() {
        // This minimum version brings up the immediate update dialog at the splash.
        remoteConfig("appMinVersion", 40);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.getSupportFragmentManager().findFragmentByTag("immediate_update_dialog") != null);
        View dialog = ((DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("immediate_update_dialog")).requireView();
        // The cancel button is hidden, so update is the only way on. Its click opens the store
        // page for the app's own package.
        assertEquals(View.GONE, dialog.findViewById(com.selravik.kompis.base.R.id.cancle_btn).getVisibility());
        dialog.findViewById(com.selravik.kompis.base.R.id.update_btn).performClick();
        assertEquals("market://details?id=com.selravik.inter.ma.com", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // The redirect config sets the dialog title, the button text and the store URL.
        remoteConfig("isRedirectApplication", true, "redirectTitle", "{\"title\": \"New app\", \"go_to_app_store\": \"Get it\","
                + " \"redirectPlayStoreUrl\": \"https://play.google.com/store/apps/details?id=com.example.newapp\"}");
        SplashActivity redirect = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> redirect.getSupportFragmentManager().findFragmentByTag("force_immediate_update_dialog") != null);
        View forced = ((DialogFragment) redirect.getSupportFragmentManager().findFragmentByTag("force_immediate_update_dialog")).requireView();
        assertEquals("New app", ((TextView) forced.findViewById(com.selravik.kompis.base.R.id.popup_title)).getText().toString());
        Button update = forced.findViewById(com.selravik.kompis.base.R.id.update_btn);
        assertEquals("Get it", update.getText().toString());
        update.performClick();
        assertEquals("market://details?id=com.example.newapp", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    /**
     * A splash screen on a device where a su binary is found.
     */
    public static class RootedSplashActivity extends SplashActivity {
        @Override
        public boolean findBinary(String binaryName) {
            // Only a lookup for "su" reports a binary as found, which makes this splash see a
            // rooted device.
            return "su".equals(binaryName);
        }
    }

    @Test
    public void rootedDeviceStopsAtTheSplash() {
        // A normal start runs first, and its started intents are then cleared, so any intent found
        // later can only come from the rooted splash.
        openWelcome(null);
        forgetStarted();
        Robolectric.buildActivity(RootedSplashActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView title = ShadowDialog.getLatestDialog().findViewById(com.selravik.kompis.base.R.id.popup_title);
        assertEquals(RuntimeEnvironment.getApplication().getString(com.selravik.vision.R.string.device_complaint), title.getText().toString());
        // Two seconds later the splash has still started nothing; it stops at the device_complaint
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void intentBuildersReachTheirScreens() {
        Context context = RuntimeEnvironment.getApplication();
        Intent[] intents = {
                ApiHelper.NotificationActivityApi.getNotificationActivityIntent(context, "t", "b", null, null, null, null),
                ApiHelper.StorePickerActivityApi.getStorePickerActivityIntent(context, "601"),
                ApiHelper.VisionApi.getVisionStartIntent(context, ApiHelper.VisionApi.SCAN_MODE.BARCODE.name())};
        // Each builder's intent must resolve to some activity. The assertion message names the
        // intent that fails.
        for (Intent intent : intents) {
            ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
            assertNotNull(intent.toString(), info);
        }
        Intent shared = new Intent(Intent.ACTION_SEND).setType("image/jpeg").setPackage(context.getPackageName());
        // Enabling the component makes an ACTION_SEND of image/jpeg within the app's package
        // resolve to ReceiveImageActivity. Disabling it leaves no match.
        ApiHelper.BroadCastReceiverEnabler.updateEnabledState(context, true);
        assertEquals(ReceiveImageActivity.class.getName(), context.getPackageManager().resolveActivity(shared, 0).activityInfo.name);
        ApiHelper.BroadCastReceiverEnabler.updateEnabledState(context, false);
        assertNull(context.getPackageManager().resolveActivity(shared, 0));
    }
}
