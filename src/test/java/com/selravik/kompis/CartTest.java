/*
 * Drives the app under Robolectric against the local backend: each test launches it through the
 * splash and welcome screens, writes the guest's online bag by calling the backend directly, then
 * checks the cart tab, the tab badge and the web checkout screens. The helper that calls the bag
 * endpoints sends the guest session key that the app got at start. So a bag can only be written
 * after a first launch has made that session, and the app must be launched again to load it.
 * ShoppingCartManager's total quantity is the shared signal: starts wait on it, and checkout page
 * loads are checked by whether they clear it.
 */
package com.selravik.kompis;

import static com.selravik.kompis.AppTestSupport.remoteConfig;
import static com.selravik.kompis.AppTestSupport.started;
import static com.selravik.kompis.AppTestSupport.shown;
import static com.selravik.kompis.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.analytics.AnalyticsWebInterface;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.checkout.K3CheckoutActivity;
import com.selravik.kompis.checkout.KnowItCheckoutActivity;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.shoppinglist.shopping.ShoppingCartFragment;
import com.selravik.kompis.welcomescreen.WelcomeActivity;
import com.selravik.product.ProductDetailsActivity;
import com.selravik.product.ProductDetailsFragment;

import local.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Map;

/**
 * The cart tab and the web checkout, from the app's start on the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends AppTestBase {

    @Before
    public void connect() {
        // Runs before the singletons are reset, so each test starts from a reconnected device and
        // the default remote config; tests that need a flag call remoteConfig again with it.
        AppTestSupport.connectDevice();
        remoteConfig();
        // The user and cart managers live on from earlier tests: start as on a new install.
        UserService.getInstance().resetGuestSession();
        // Without this reset, lines added by an earlier test would still count in the waits on
        // total quantity and would break the item and price checks.
        ShoppingCartManager.getInstance().reset();
    }

    /**
     * Starts the app from its launcher and returns the tabs it opens.
     */
    private static ActivityController<WelcomeActivity> openWelcome() {
        // Drains every queued started intent so that started(WelcomeActivity.class) below can only
        // find one from this launch and not a stale one.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Forgets what was started before.
        }
        // The splash runs first because it is what starts the welcome screen; only after that can
        // the welcome screen be built from the intent it started.
        Robolectric.buildActivity(SplashActivity.class).setup();
        return Robolectric.buildActivity(WelcomeActivity.class, started(WelcomeActivity.class)).setup();
    }

    /**
     * Calls the stand-in's bag endpoint as the guest session of the app, for the online cart.
     */
    private static String bag(String method, String endpoint, String items) throws Exception {
        // The host comes from the backend.url system property, and the path is fixed to the ma/en
        // customer API.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("backend.url")
                + "customer/v1/ma/en/" + endpoint).openConnection();
        connection.setRequestMethod(method);
        // Sends the app's own guest session key, so the backend writes to the same bag the app
        // reads. Before the first openWelcome this key is not yet set up.
        connection.setRequestProperty("Cookie", UserService.getInstance().getGuestSessionKey());
        // Enables the request body; every call writes one, even a read, because the backend takes
        // the bag type in the body.
        connection.setDoOutput(true);
        // With items empty the JSON array is [], which is how the tests read the bag without
        // changing it (POST shoppingbag with "").
        connection.getOutputStream().write(("{\"bagType\": \"onlineshoppingcart\", \"shoppingList\": {\"shoppingBagItemList\":"
                + " {\"shoppingBagItem\": [" + items + "]}}}").getBytes(StandardCharsets.UTF_8));
        // Fails the test on any status other than 200, before the body is read.
        assertEquals(200, connection.getResponseCode());
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String item(String itemNo, int quantity) {
        // The quantity is sent as a JSON string, e.g. item("20100001", 2) gives itemQty "2".
        return "{\"itemNo\": \"" + itemNo + "\", \"itemQty\": \"" + quantity + "\", \"itemType\": \"ART\"}";
    }

    /**
     * The cart tab of the app started again, after the start has fetched the bag's lines, its rows
     * laid out.
     */
    private static ShoppingCartFragment cartAfterStart(int quantity, int lines) {
        // Launches the app again, so its start fetches the bag that the test wrote.
        WelcomeActivity welcome = openWelcome().get();
        // Waits for the manager's count to reach the expected total before opening the tab, so the
        // fragment does not first render an empty or partial cart.
        waitFor(() -> ShoppingCartManager.getInstance().getTotalQuantityOfProductInCart() == quantity);
        welcome.selectTabByTag(WelcomeActivity.TAB_SHOPPING_CART);
        ShoppingCartFragment cart = shown(welcome, ShoppingCartFragment.class);
        return laidOut(cart, lines);
    }

    private static ShoppingCartFragment laidOut(ShoppingCartFragment cart, int lines) {
        // The fragment's view is created asynchronously after selectTabByTag, so the list cannot
        // be looked up before this wait.
        waitFor(() -> cart.getView() != null);
        RecyclerView list = cart.requireView().findViewById(R.id.product_cart);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == lines);
        // RecyclerView only creates child rows on layout, so without this measure and a fixed 1000
        // by 4000 layout getChildAt(0) returns null in the tests.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return cart;
    }

    private static String text(Fragment fragment, int id) {
        return text(fragment.requireView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The cart tab's badge.
     */
    private static TextView badge(WelcomeActivity welcome) {
        // The badge is found inside the bottom navigation item tagged as the cart tab, so other
        // tabs' badges are never read.
        return welcome.findViewById(R.id.bottom_navigation).findViewWithTag(WelcomeActivity.TAB_SHOPPING_CART)
                .findViewById(R.id.tab_badge);
    }

    private static String price(double value) {
        // Formats through the app's own currency formatting, so the checks compare equal strings
        // whatever the currency symbol and separators are.
        return ShoppingCartManager.getInstance().getPriceWithCurrency((float) value);
    }

    @Test
    public void cartTabShowsTheBagsLinesTotalsAndCouponsAndRefreshes() throws Exception {
        // Turns on the cart offer so the offer layout is shown; without the flag the VISIBLE check
        // on ll_offer_layout would not hold.
        remoteConfig("isCartOfferEnable", true);
        // The first launch only sets up the guest session that bag() needs.
        openWelcome();
        bag("PUT", "shoppinglist/items", item("20100001", 2));
        ShoppingCartFragment cart = cartAfterStart(2, 1);
        WelcomeActivity welcome = (WelcomeActivity) cart.requireActivity();
        // Added to the backend after the cart is shown, so it only appears if the pull-to-refresh
        // below fetches the bag again.
        bag("PUT", "shoppinglist/items", item("20100002", 1));
        SwipeRefreshLayout swipe = cart.requireView().findViewById(R.id.swiperefresh);
        assertTrue(swipe.isEnabled());
        // Robolectric cannot make a swipe gesture, so the listener is read from the library's
        // private mListener field and called directly; this breaks if the library renames the
        // field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Waits until the refresh has brought the second line into the adapter, then lays out the
        // rows again.
        laidOut(cart, 2);

        // 2 units of 20100001 and 1 of 20100002 give 3 items. The total 10370 is the first row's
        // 9980 plus 390 for the new line.
        assertEquals("3 items", text(cart, R.id.total_cart_item));
        assertEquals(price(10370), text(cart, R.id.total_cart_price));
        // The offer text is built from the same string resource with "1037" and price(10), so a
        // change to that resource's format does not break the check.
        assertEquals(cart.getString(R.string.offer_layout_txt, "1037", price(10)), text(cart, R.id.tv_offer));
        assertEquals(View.VISIBLE, cart.requireView().findViewById(R.id.ll_offer_layout).getVisibility());
        assertEquals(View.VISIBLE, cart.requireView().findViewById(R.id.vat_info).getVisibility());
        View row = ((RecyclerView) cart.requireView().findViewById(R.id.product_cart)).getChildAt(0);
        assertEquals("MEDINA", ((TextView) row.findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals(price(9980), ((TextView) row.findViewById(R.id.tv_sub_total)).getText().toString());
        // The badge is updated asynchronously, hence a wait rather than an assert.
        waitFor(() -> "3".equals(badge(welcome).getText().toString()));
    }

    @Test
    public void lineEditsChangeTheBag() throws Exception {
        openWelcome();
        bag("PUT", "shoppinglist/items", item("20100003", 1));
        ShoppingCartFragment cart = cartAfterStart(1, 1);
        WelcomeActivity welcome = (WelcomeActivity) cart.requireActivity();
        RecyclerView list = cart.requireView().findViewById(R.id.product_cart);

        // Tapping the row opens product details for a result; the started intent is checked only
        // by its target class.
        list.getChildAt(0).findViewById(R.id.product_view_click).performClick();
        Intent pip = shadowOf(welcome).getNextStartedActivityForResult().intent;
        assertEquals(ProductDetailsActivity.class.getName(), pip.getComponent().getClassName());

        list.getChildAt(0).findViewById(R.id.product_qty).performClick();
        // The quantity tap shows an AlertDialog with a NumberPicker. Setting it to 3 and
        // confirming updates the line.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.dialog_number_picker)).setValue(3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(cart, R.id.total_cart_item).equals("3 items"));
        // 3 units for 3870 gives a unit price of 1290 for 20100003.
        assertEquals(price(3870), text(cart, R.id.total_cart_price));
        // Reads the bag back from the backend, to check that the edit was sent and not only shown
        // locally.
        assertTrue(bag("POST", "shoppingbag", "").contains("\"NoOfItems\":\"3\""));
        waitFor(() -> "3".equals(badge(welcome).getText().toString()));

        // The quantity edit rebinds the rows, so the list is laid out again before the remove
        // button is looked up in the first child.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.getChildAt(0).findViewById(R.id.iv_remove).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The remove tap asks for confirmation first, and popup_btn is the dialog button that
        // confirms the removal.
        confirm.findViewById(R.id.popup_btn).performClick();
        waitFor(() -> cart.requireView().findViewById(R.id.shopping_cart_empty).getVisibility() == View.VISIBLE);
        // With no lines left, the empty view shows and the price footer hides.
        assertEquals(View.GONE, cart.requireView().findViewById(R.id.priceLayoutFooter).getVisibility());
        assertTrue(bag("POST", "shoppingbag", "").contains("\"NoOfItems\":\"0\""));
        // At zero items the badge is hidden, not shown as "0".
        waitFor(() -> badge(welcome).getVisibility() == View.GONE);
    }

    @Test
    public void addToCartFromTheProductPageUpdatesTheBadge() throws Exception {
        ActivityController<WelcomeActivity> controller = openWelcome();
        WelcomeActivity welcome = controller.get();
        // A new intent whose action extra asks the welcome screen to show product 20100002 inside
        // it, as a ProductDetailsFragment.
        controller.newIntent(new Intent().putExtra("action", "pip=ART&id=20100002"));
        ProductDetailsFragment pip = shown(welcome, ProductDetailsFragment.class);
        // Waits until the add-to-cart button is actually shown, because the fragment loads the
        // product before showing it.
        waitFor(() -> pip.getView() != null && pip.requireView().findViewById(R.id.btn_add_to_cart_layout).isShown());
        pip.requireView().findViewById(R.id.btn_add_to_cart_layout).performClick();
        waitFor(() -> "1".equals(badge(welcome).getText().toString()));
        // The add goes to the backend bag too, and not only to the badge.
        assertTrue(bag("POST", "shoppingbag", "").contains("\"NoOfItems\":\"1\""));
    }

    @Test
    public void startReplacesAGuestSessionThatTheBackendForgot() throws Exception {
        openWelcome();
        // The key the first launch got, which the restarted backend no longer knows.
        String forgotten = UserService.getInstance().getGuestSessionKey();
        int port = sBackend.getPort();
        sBackend.stop();
        // Restarts the backend on the same port, so the app's backend.url still reaches it, from
        // its data directory without the earlier session.
        sBackend = BackendServer.start(port, Paths.get("stubs/backend/data"));

        openWelcome();
        // The second start must replace the key with a new non-empty one; the bag written next
        // uses that new key.
        waitFor(() -> !UserService.getInstance().getGuestSessionKey().isEmpty()
                && !UserService.getInstance().getGuestSessionKey().equals(forgotten));
        bag("PUT", "shoppinglist/items", item("20100005", 2));
        cartAfterStart(2, 1);
    }

    /**
     * The checkout screen that the cart's checkout button opens.
     */
    private static <T extends Activity> T checkoutFromTheCart(Class<T> type) throws Exception {
        // Each checkout starts from a fresh launch with one unit of 20100002 in the cart.
        openWelcome();
        bag("PUT", "shoppinglist/items", item("20100002", 1));
        ShoppingCartFragment cart = cartAfterStart(1, 1);
        cart.requireView().findViewById(R.id.btn_checkout).performClick();
        // The checkout button only starts an intent under Robolectric, so the checkout activity is
        // built from that started intent.
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    private static String page(String name) {
        return System.getProperty("backend.url") + "pages/" + name;
    }

    @Test
    public void checkoutLoadsTheCheckoutPageAndAPlacedOrderEmptiesTheCart() throws Exception {
        K3CheckoutActivity checkout = checkoutFromTheCart(K3CheckoutActivity.class);
        assertTrue(K3CheckoutActivity.isCheckoutInProgress);
        WebView webView = checkout.findViewById(R.id.webview);
        assertEquals(page("checkout"), shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getJavascriptInterface("AnalyticsWebInterface") instanceof AnalyticsWebInterface);
        // Only the part before the first ';' of the key is expected in the WebView cookie for the
        // site domain.
        String session = UserService.getInstance().getGuestSessionKey().split(";")[0];
        assertTrue(CookieManager.getInstance().getCookie("https://selravik.com").contains(session));
        HttpURLConnection connection = (HttpURLConnection) new URL(page("checkout")).openConnection();
        String html = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html.contains("href=\"orderdetails?checkout=thankyou&amp;status=success\""));

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // onPageFinished is called by hand because the shadow WebView does not load pages.
        client.onPageFinished(webView, page("checkout"));
        checkout.onBackPressed();
        // Back on the checkout page opens a dialog; after tapping its popup_btn the activity is
        // still running and the cart still holds its one unit.
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_btn).performClick();
        assertFalse(checkout.isFinishing());
        assertEquals(1, ShoppingCartManager.getInstance().getTotalQuantityOfProductInCart());

        // The thank-you URL with status=success counts as a placed order and empties the cart.
        // After it, back finishes the screen without a dialog.
        client.onPageFinished(webView, page("orderdetails?checkout=thankyou&status=success"));
        assertEquals(0, ShoppingCartManager.getInstance().getTotalQuantityOfProductInCart());
        checkout.onBackPressed();
        assertTrue(checkout.isFinishing());
    }

    @Test
    public void checkoutRecreatedKeepsItsPageScriptAndSession() throws Exception {
        K3CheckoutActivity first = checkoutFromTheCart(K3CheckoutActivity.class);
        // A second instance is built from the first one's intent and recreated, to check that the
        // WebView settings, script interface and cookie are set up again after recreation.
        ActivityController<K3CheckoutActivity> checkout = Robolectric.buildActivity(K3CheckoutActivity.class, first.getIntent()).setup();
        checkout.recreate();
        WebView webView = checkout.get().findViewById(R.id.webview);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(webView).getJavascriptInterface("AnalyticsWebInterface") instanceof AnalyticsWebInterface);
        String session = UserService.getInstance().getGuestSessionKey().split(";")[0];
        assertTrue(CookieManager.getInstance().getCookie("https://selravik.com").contains(session));
    }

    @Test
    public void checkoutPagesThatEndOrLeaveTheCheckout() throws Exception {
        K3CheckoutActivity checkout = checkoutFromTheCart(K3CheckoutActivity.class);
        WebView webView = checkout.findViewById(R.id.webview);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // An error page shows a custom toast whose text view is read through the toast's view.
        client.onPageFinished(webView, page("error?aspxerrorpath=/checkout"));
        assertEquals(checkout.getString(R.string.please_do_checkout_later), text(ShadowToast.getLatestToast().getView(), R.id.toast_text));
        Uri terms = Uri.parse("https://www.selravik.com/ma/en/conditionsofUse");
        // The terms URL is handled by the app instead of the WebView: the call returns true and
        // the URL is opened in a new activity.
        assertTrue(client.shouldOverrideUrlLoading(webView, new WebResourceRequest() {
            public Uri getUrl() {
                return terms;
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        }));
        assertEquals(terms, shadowOf(checkout).getNextStartedActivity().getData());

        // A failed order status leaves the cart as it was, and back then finishes without a
        // dialog.
        client.onPageFinished(webView, page("orderdetails?status=fail"));
        assertEquals(1, ShoppingCartManager.getInstance().getTotalQuantityOfProductInCart());
        checkout.onBackPressed();
        assertTrue(checkout.isFinishing());

        // Built with no intent from the cart, this instance finishes once a checkout URL with a
        // query string has loaded.
        K3CheckoutActivity again = Robolectric.buildActivity(K3CheckoutActivity.class).setup().get();
        WebView page = again.findViewById(R.id.webview);
        shadowOf(page).getWebViewClient().onPageFinished(page, page("checkout?_ga=2.1"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void knowItCheckoutTakesTheThankYouPageAsThePlacedOrder() throws Exception {
        // This remote config flag must be set before the checkout button is pressed, for the
        // know-it checkout activity to be used.
        remoteConfig("isSupportKnowItCheckout", true);
        KnowItCheckoutActivity checkout = checkoutFromTheCart(KnowItCheckoutActivity.class);
        WebView webView = checkout.findViewById(R.id.webview);
        assertEquals(page("checkout"), shadowOf(webView).getLastLoadedUrl());
        // The know-it checkout also needs DOM storage, which is checked only here.
        assertTrue(webView.getSettings().getDomStorageEnabled());
        String session = UserService.getInstance().getGuestSessionKey().split(";")[0];
        assertTrue(CookieManager.getInstance().getCookie("https://selravik.com").contains(session));
        assertTrue(shadowOf(webView).getJavascriptInterface("AnalyticsWebInterface") instanceof AnalyticsWebInterface);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageFinished(webView, page("checkout"));
        // Loading the checkout page itself does not empty the cart; only the thank-you URL in the
        // next step does.
        assertEquals(1, ShoppingCartManager.getInstance().getTotalQuantityOfProductInCart());
        client.onPageFinished(webView, page("orderdetails?checkout=thankyou&status=success"));
        assertEquals(0, ShoppingCartManager.getInstance().getTotalQuantityOfProductInCart());
        checkout.onBackPressed();
        assertTrue(checkout.isFinishing());
    }
}
