/*
 * Robolectric tests that drive the product page through real activities and fragments, polling
 * with waitFor until asynchronous loads show on screen. Before every test, connect prepares the
 * shopping list repository, the device, the remote config and a guest. welcome() then runs the
 * splash, takes the intent it starts and opens WelcomeActivity with store 601 as favourite. page()
 * and dialog() block until a product fragment or a dialog is visible, and nextStarted() and
 * started() read the intents the application recorded as started. The static sWelcome controller
 * lets a test pause and resume the welcome screen after leaving it.
 */
package com.selravik.kompis;

import static com.selravik.kompis.AppTestSupport.remoteConfig;
import static com.selravik.kompis.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.peldavex.store.databinding.ListRowPopularItemsBinding;
import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.base.util.IkeaDialogFragment;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.welcomescreen.WelcomeActivity;
import com.selravik.product.EnlargeImagesActivity;
import com.selravik.product.ProductDetailsActivity;
import com.selravik.product.ProductDetailsFragment;
import com.selravik.product.ratings.ProductRatingsAndReviewsActivity;
import com.selravik.product.stores.StoreListActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Product page: opened from the app's start (a product on home, a deep link, the shopping list's
 * mini page), with its prices, stock and location, the shopping list and cart buttons, reviews,
 * the store list, the enlarged images, sharing and buying online.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductTest extends AppTestBase {

    @Before
    public void connect() {
        // These run before every test and ahead of any activity that welcome() builds, so the
        // splash already finds the config, device and guest in place.
        AppTestSupport.newShoppingListRepository();
        AppTestSupport.connectDevice();
        remoteConfig();
        AppTestSupport.newGuest();
    }

    /**
     * Controller of the most recent welcome screen; being static, it is replaced only by the next
     * welcome() call, and the store-change test pauses and resumes it.
     */
    private static ActivityController<WelcomeActivity> sWelcome;

    /** The splash sets up the market; the tabs open with Casablanca as favourite store. */
    private static WelcomeActivity welcome() throws Exception {
        // The splash is only set up; what matters is the intent it starts next, which is caught by
        // polling.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // A one-element array lets the lambda hand back the intent, since a lambda can capture
        // only effectively final locals.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        // The favourite is saved only if the cached store list holds number 601; otherwise none is
        // set and every assertion naming Casablanca fails.
        for (StoreRef store : StoreManager.getInstance().getCachedStores()) {
            if (store.getStoreNo().equals("601")) {
                AppConfigManager.getInstance().saveFavStore(store);
            }
        }
        // Built from the splash's intent so the welcome screen receives whatever extras the splash
        // put on it.
        sWelcome = Robolectric.buildActivity(WelcomeActivity.class, next[0]).setup();
        return sWelcome.get();
    }

    private static Intent nextStarted() {
        // Each call pops the oldest unread intent from the shadow application's queue and returns
        // null when it is empty, so a read intent is not seen again.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next intent started with the action; the ones started before it are dropped. */
    private static Intent started(String action) {
        Intent[] next = new Intent[1];
        // Each poll consumes one intent, so intents with other actions are thrown away until one
        // with the wanted action arrives.
        waitFor(() -> (next[0] = nextStarted()) != null && action.equals(next[0].getAction()));
        return next[0];
    }

    private static String text(View root, int id) {
        // Throws if the id is missing or its view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The page in front, once it shows the product with the given number and its stock. */
    private static View page(androidx.fragment.app.FragmentActivity activity, String itemNo) {
        // The page counts as ready only when the content fragment is a ProductDetailsFragment with
        // a view, its article number with the dots removed matches (a number shown as 201.000.05
        // compares as 20100005), and the in-stock view is shown, so stock has loaded too.
        waitFor(() -> {
            Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.content);
            return page instanceof ProductDetailsFragment && page.getView() != null
                    && text(page.getView(), R.id.product_detail_article_number).replace(".", "").equals(itemNo)
                    && page.getView().findViewById(R.id.stock_view_in_stock).isShown();
        });
        // Looked up again because the fragment found inside the lambda is not visible here.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content).getView();
    }

    /** A deep link to a product, as banners and pushes open it. */
    private static View open(WelcomeActivity welcome, String itemNo) {
        // Because page() matches the item number, a product page left open by an earlier call is
        // not taken for the new one.
        welcome.navigateToProduct(itemNo, "ART");
        return page(welcome, itemNo);
    }

    private static Dialog dialog() {
        // The latest dialog may be an earlier one already dismissed, so it must also be showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void popularItemOnHomeOpensItsPage() throws Exception {
        WelcomeActivity welcome = welcome();
        // The popular items list fills asynchronously, so the test waits until it has at least one
        // row.
        waitFor(() -> {
            RecyclerView list = welcome.findViewById(R.id.rv_popular_items);
            return list != null && list.getChildCount() > 0;
        });
        // The first row's data binding carries the product, which gives both the number to wait
        // for and the expected name.
        ListRowPopularItemsBinding row = DataBindingUtil.getBinding(((RecyclerView) welcome.findViewById(R.id.rv_popular_items)).getChildAt(0));
        String itemNo = row.getProduct().getRetailItemComm().getItemNo();
        row.clTop.performClick();

        View page = page(welcome, itemNo);
        assertEquals(row.getProduct().getRetailItemComm().getProductName(), text(page, R.id.product_detail_name));
        assertEquals(text(page, R.id.product_detail_name), text(page, R.id.toolbar_title));
        // Only the currency is checked here; exact amounts are checked in pricesOfThePage.
        assertTrue(text(page, R.id.product_detail_price_value).contains("DH"));
        assertTrue(text(page, R.id.stock_view_in_stock).contains("Casablanca"));
        // This product's pager holds one image.
        assertEquals(1, ((ViewPager) page.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void pricesOfThePage() throws Exception {
        WelcomeActivity welcome = welcome();
        // A new lower price: its validity dates and the previous price, not crossed out.
        View page = open(welcome, "20100005");
        assertTrue(page.findViewById(R.id.product_new_price_text_view).isShown());
        // The expected amounts are wrapped in the Unicode left-to-right embedding and pop
        // directional formatting marks, as the page renders them.
        assertEquals("\u202a199\u202c DH", text(page, R.id.product_detail_price_value));
        assertTrue(page.findViewById(R.id.reg_product_valid_datetime).isShown());
        assertEquals("01/01/2025 - 31/12/2026 or while supplies last", text(page, R.id.reg_product_valid_datetime));
        assertEquals("\u202a249\u202c DH", text(page, R.id.product_detail_previous_price_value));
        assertTrue(text(page, R.id.previous_price_text).length() > 0);

        // A family price with its dates, the regular price beside it.
        page = open(welcome, "20100008");
        assertTrue(page.findViewById(R.id.family_price_text).isShown());
        assertEquals("\u202a59\u202c DH", text(page, R.id.product_detail_price_value));
        assertTrue(page.findViewById(R.id.fam_product_valid_datetime).isShown());
        assertEquals("\u202a79\u202c DH", text(page, R.id.product_detail_previous_price_value));
        TextView previous = page.findViewById(R.id.product_detail_previous_price_value);
        // A bitwise AND with STRIKE_THRU_TEXT_FLAG gives 0 when the previous price is drawn
        // without strike-through.
        assertEquals(0, previous.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);

        // The favourite store's local offer replaces the family price, the catalogue price beside it.
        page = open(welcome, "20100001");
        // The local store price appears after page() returns, so it gets its own wait.
        waitFor(() -> welcome.findViewById(R.id.local_store_price_of_product).isShown());
        assertEquals("Price at Casablanca only", text(page, R.id.local_store_price_of_product));
        assertEquals("\u202a4,290\u202c DH", text(page, R.id.product_detail_price_value));
        assertFalse(page.findViewById(R.id.family_price_text).isShown());
        // startsWith, because the text may go on after the amount.
        assertTrue(text(page, R.id.product_detail_previous_price_value).startsWith("\u202a4,990\u202c DH"));
    }

    @Test
    public void stockAndLocationInTheFavouriteStore() throws Exception {
        WelcomeActivity welcome = welcome();
        // Sold from the self-serve area: aisle and location from the location code.
        View page = open(welcome, "20100001");
        assertEquals("In stock at Shop Casablanca", text(page, R.id.stock_view_in_stock));
        assertEquals("12", text(page, R.id.aisle_value));
        assertEquals("03", text(page, R.id.location_value));
        // Few left.
        page = open(welcome, "20100005");
        assertEquals("Low in stock at Shop Casablanca", text(page, R.id.stock_view_in_stock));
        // None left, with the day it comes back.
        page = open(welcome, "20100007");
        assertEquals("Out of stock at Shop Casablanca", text(page, R.id.stock_view_in_stock));
        assertTrue(page.findViewById(R.id.stock_view_in_stock_info).isShown());
        // The info text must read "Expected", then any text, then a date of the form 00/00/0000
        // and a full stop.
        assertTrue(text(page, R.id.stock_view_in_stock_info).matches("Expected .* \\d\\d/\\d\\d/\\d{4}\\."));
    }

    @Test
    public void addToShoppingListAndCartWithThePickedQuantity() throws Exception {
        WelcomeActivity welcome = welcome();
        View page = open(welcome, "20100002");
        // Tapping the quantity opens a number picker dialog.
        page.findViewById(R.id.product_qty).performClick();
        AlertDialog picker = (AlertDialog) dialog();
        ((NumberPicker) picker.findViewById(R.id.dialog_number_picker)).setValue(3);
        // The positive button applies the picked value; the quantity text then changes to 3
        // asynchronously.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(page, R.id.product_qty).equals("3"));

        page.findViewById(R.id.btn_add_to_cart_layout).performClick();
        Dialog cartDialog = dialog();
        // A dialog other than the picker shows that the cart confirmation opened after the picker
        // closed.
        assertNotEquals(picker, cartDialog);
        // The cart holds the picked quantity of 3, not 1.
        assertEquals(3, ShoppingCartManager.getInstance().getItemQuantityOfProductInCart("20100002"));
        cartDialog.dismiss();

        // The shopping list button adds the same picked quantity, and afterwards a dialog other
        // than the cart's must appear.
        page.findViewById(R.id.collected_btn).performClick();
        waitFor(() -> ShoppingListRepository.getInstance().getItemQuantity("20100002", "ART") == 3);
        waitFor(() -> ShadowDialog.getLatestDialog() != cartDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void miniPageFromTheShoppingListCollectsItsRow() throws Exception {
        WelcomeActivity welcome = welcome();
        View page = open(welcome, "20100003");
        // The product is first put on the shopping list so that the mini page has a list row to
        // collect.
        page.findViewById(R.id.collected_btn).performClick();
        waitFor(() -> ShoppingListRepository.getInstance().getItemQuantity("20100003", "ART") == 1);

        // The intent carries the product as the list stores it and From.SHOPPING_LIST, which makes
        // the page the shopping list's mini page.
        Intent intent = ApiHelper.ProductDetailsActivityApi.getProductDetailsActivityIntent(welcome,
                ShoppingListRepository.getInstance().getProduct("20100003", "ART"), ApiHelper.From.SHOPPING_LIST);
        ProductDetailsActivity mini = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        View miniPage = page(mini, "20100003");
        // On the mini page the button finishes the activity at once, and the row is then marked
        // collected in the repository.
        miniPage.findViewById(R.id.collected_btn).performClick();
        assertTrue(mini.isFinishing());
        waitFor(() -> ShoppingListRepository.getInstance().isProductCollected("20100003", "ART"));
    }

    @Test
    public void ratingOpensTheReviews() throws Exception {
        WelcomeActivity welcome = welcome();
        View page = open(welcome, "20100001");
        // The rating block shows only after the reviews summary loads.
        waitFor(() -> page.findViewById(R.id.rating_layout).isShown());
        assertEquals("4 reviews", text(page, R.id.rating_nbr_reviews_text));
        page.findViewById(R.id.rating_layout).performClick();
        // The intent is read straight after the click, without waiting.
        Intent intent = nextStarted();
        assertEquals(ProductRatingsAndReviewsActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the recorded intent so the reviews screen receives the product it was started
        // for.
        Activity reviews = Robolectric.buildActivity(ProductRatingsAndReviewsActivity.class, intent).setup().get();
        waitFor(() -> ((RecyclerView) reviews.findViewById(R.id.reviews_list)).getChildCount() > 0);
        // The reviews in the app's language.
        ViewGroup first = (ViewGroup) ((RecyclerView) reviews.findViewById(R.id.reviews_list)).getChildAt(0);
        // The second child of the row holds the review's title.
        assertEquals("Great sofa", ((TextView) first.getChildAt(1)).getText().toString());
        // A single row, although the page counts 4 reviews.
        assertEquals(1, ((RecyclerView) reviews.findViewById(R.id.reviews_list)).getAdapter().getItemCount());
    }

    @Test
    public void changeStoreListsTheStockAndSetsTheChosenStore() throws Exception {
        WelcomeActivity welcome = welcome();
        View page = open(welcome, "20100001");
        // The store list is opened from the page and started as a separate activity.
        page.findViewById(R.id.change_store_button).performClick();
        Intent intent = nextStarted();
        assertEquals(StoreListActivity.class.getName(), intent.getComponent().getClassName());

        StoreListActivity stores = Robolectric.buildActivity(StoreListActivity.class, intent).setup().get();
        RecyclerView list = stores.findViewById(R.id.store_list);
        // Exactly three stores are expected; the second one is low in stock.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("Low in stock", text(list.getChildAt(1), R.id.stock_info));
        // Choosing a store makes it the favourite (602) and closes the list.
        list.getChildAt(1).performClick();
        assertEquals("602", AppConfigManager.getInstance().getFavStoreId());
        assertTrue(stores.isFinishing());

        // Back on the page, the stock is that of the chosen store.
        sWelcome.pause().resume();
        waitFor(() -> text(page, R.id.stock_view_in_stock).equals("Low in stock at Shop Rabat"));
    }

    @Test
    public void imageTapEnlargesTheImages() throws Exception {
        WelcomeActivity welcome = welcome();
        View page = open(welcome, "20100001");
        ViewPager pager = page.findViewById(R.id.view_pager);
        // The pager has children only once its images load.
        waitFor(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        Intent intent = nextStarted();
        assertEquals(EnlargeImagesActivity.class.getName(), intent.getComponent().getClassName());

        EnlargeImagesActivity enlarged = Robolectric.buildActivity(EnlargeImagesActivity.class, intent).setup().get();
        ViewPager images = enlarged.findViewById(R.id.enlargeViewPager);
        // The enlarged view pages through as many images as the product page does.
        assertEquals(pager.getAdapter().getCount(), images.getAdapter().getCount());
        // The cross button closes the enlarged images.
        enlarged.findViewById(R.id.cross_button).performClick();
        assertTrue(enlarged.isFinishing());
    }

    /** "Share" offers the product's link in a chooser; "buy online" opens the product's web page. */
    @Test
    public void shareAndBuyOnline() throws Exception {
        WelcomeActivity welcome = welcome();
        // A market that links to its web shop.
        Country market = AppConfigManager.getInstance().getCountry();
        // The Country is converted into a JSON tree so commerceLink can be set without a setter,
        // then read back as a new Country; the unchanged object is restored in finally so later
        // tests see the market as it was.
        JsonObject linking = new Gson().toJsonTree(market).getAsJsonObject();
        linking.addProperty("commerceLink", true);
        AppConfigManager.getInstance().updateSelectedCountry(new Gson().fromJson(linking, Country.class), null);
        try {
            View page = open(welcome, "20100003");
            page.findViewById(R.id.shareicon).performClick();
            // started() skips earlier intents until the chooser, whose EXTRA_INTENT carries the
            // SEND intent being offered.
            Intent share = started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            // The shared text has the product's web link on a new line, with a query string after
            // it.
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("\nhttps://www.example.com/ma/p/20100003?"));
            assertTrue(share.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("CEDRE Table"));

            assertTrue(page.findViewById(R.id.product_detail_buy_online).isShown());
            page.findViewById(R.id.product_detail_buy_online).performClick();
            // The buy-online popup is a child fragment of the page shown in the content area,
            // found by its tag.
            Fragment shown = welcome.getSupportFragmentManager().findFragmentById(R.id.content);
            IkeaDialogFragment[] popup = new IkeaDialogFragment[1];
            // The array lets the lambda hand back the popup it found; the popup must also be
            // showing.
            waitFor(() -> (popup[0] = (IkeaDialogFragment) shown.getChildFragmentManager().findFragmentByTag("BUY_ONLINE_POPUP")) != null
                    && popup[0].isShowing());
            popup[0].getDialog().findViewById(R.id.popup_btn).performClick();
            // The popup's button starts a VIEW intent for the product's page in the web shop.
            assertTrue(started(Intent.ACTION_VIEW).getDataString().startsWith("http://m.shop.example/ma/en/catalog/products/ART/20100003?"));
        } finally {
            AppConfigManager.getInstance().updateSelectedCountry(market, null);
        }
    }
}
