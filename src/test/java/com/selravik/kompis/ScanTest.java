/*
 * Robolectric tests, in native graphics mode so that views are really drawn into bitmaps and
 * decoded, that cover scanning and Scan & Shop. Before each test the device is connected, the
 * remote config loaded, and the splash opened; the WelcomeActivity intent it starts is kept in
 * mWelcome for tests to open. Every activity opened through open() has its controller recorded,
 * and closeActivities destroys them in reverse order after the test. Camera frames are PNG files
 * that frame() writes from a ZXing Code 128 encoding and hands to VisionActivity as the answer to
 * its GET_CONTENT request, while searchArticleNumber enters numbers by hand. Each test sets its
 * favourite store by store number alone.
 */
package com.selravik.kompis;

import static com.selravik.kompis.AppTestSupport.remoteConfig;
import static com.selravik.kompis.AppTestSupport.shown;
import static com.selravik.kompis.AppTestSupport.started;
import static com.selravik.kompis.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.datamatrix.DataMatrixReader;
import com.peldavex.store.databinding.FragmentHomeBinding;
import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.ui.ItemActionFeedBackModel;
import com.selravik.kompis.providers.db.itemdatabase.LocalRangeItemsDatabase;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;
import com.selravik.kompis.providers.shoppinglist.ScanAndShopCart;
import com.selravik.kompis.welcomescreen.WelcomeActivity;
import com.selravik.product.ProductDetailsActivity;
import com.selravik.storeapp.scanandshop.LocalProductDetailsActivity;
import com.selravik.storeapp.scanandshop.ScanAndShopFragment;
import com.selravik.storeapp.scanandshop.cart.ScanAndShopCartChanged;
import com.selravik.storeapp.scanandshop.configuration.ScanAndShopConfig;
import com.selravik.storeapp.scanandshop.configuration.ScanAndShopConfigManager;
import com.selravik.storeapp.scanandshop.databinding.CheckoutHelpContentBinding;
import com.selravik.storeapp.scanandshop.databinding.ScanAndShopContentBinding;
import com.selravik.vision.scan.ManuallyEnterSearchActivity;
import com.selravik.vision.scan.VisionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * The camera scanner (an image given as the camera's frame), the article-number search with
 * local product details, the add-to-Scan &amp; Shop bar and the Scan &amp; Shop tab, on the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest extends AppTestBase {

    /**
     * The activities a test opened, closed after it so that none stays registered with the
     * app's singletons (an old product page would take the next test's Scan &amp; Shop bar).
     */
    private final List<ActivityController<?>> mOpened = new ArrayList<>();
    /**
     * The intent the splash starts; welcome is not opened here, and each test that needs it opens
     * its own from this intent.
     */
    private Intent mWelcome;

    @Before
    public void openMarket() {
        AppTestSupport.connectDevice();
        remoteConfig();
        // The splash goes through open() too, so it is destroyed after the test like the others.
        open(SplashActivity.class, null);
        mWelcome = started(WelcomeActivity.class);
    }

    @After
    public void closeActivities() {
        // Closed last-opened first, each going through pause, stop and destroy in the lifecycle's
        // order.
        for (int i = mOpened.size() - 1; i >= 0; i--) {
            mOpened.get(i).pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> activity, Intent intent) {
        // setup() takes the activity through create, start and resume; the controller is kept so
        // closeActivities can close it.
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        mOpened.add(controller);
        return controller.get();
    }

    @Test
    public void scannedCodeOpensItsProductAndItsAnswerReachesWelcome() throws Exception {
        // With the camera permission granted and the feature present, the home scan button starts
        // VisionActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        setFavouriteStore("601");
        WelcomeActivity welcome = open(WelcomeActivity.class, mWelcome);

        waitFor(() -> welcome.getSupportFragmentManager().findFragmentById(R.id.content) != null);
        FragmentHomeBinding home = DataBindingUtil.getBinding(welcome.getSupportFragmentManager().findFragmentById(R.id.content).getView());
        home.scanProduct.performClick();
        // The queue can hold permission requests, which have no component; the loop skips them and
        // would fail with a NullPointerException if no activity request followed.
        ShadowActivity.IntentForResult scan = shadowOf(welcome).getNextStartedActivityForResult();
        while (scan.intent.getComponent() == null) {
            // The app's requests for other permissions come first.
            scan = shadowOf(welcome).getNextStartedActivityForResult();
        }
        assertEquals(VisionActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scan is started for a result with request code 256; scan.intent is used below to
        // route the result back to welcome.
        assertEquals(256, scan.requestCode);
        VisionActivity vision = open(VisionActivity.class, scan.intent);
        // The camera's stand-in: the frame is the image picked for it.
        ShadowActivity.IntentForResult camera = shadowOf(vision).getNextStartedActivityForResult();
        // VisionActivity asks for content, and the answer is the PNG that frame() draws for
        // 20100003.
        assertEquals(Intent.ACTION_GET_CONTENT, camera.intent.getAction());
        shadowOf(vision).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(frame("20100003")));
        // Decoding the frame starts the product page with the scanned product in PRODUCT and SCAN
        // in FROM.
        Intent product = started(com.selravik.product.ProductDetailsActivity.class);
        assertEquals("20100003", ((RetailItemCommunication) product.getSerializableExtra("PRODUCT")).getItemNo());
        assertEquals("SCAN", String.valueOf(product.getSerializableExtra("FROM")));

        // The product page's answer of type shopping_list is handed to the scanner, which then
        // finishes.
        shadowOf(vision).receiveResult(product, Activity.RESULT_OK, new Intent().putExtra("type", "shopping_list"));
        assertTrue(vision.isFinishing());
        // The scanner's result code and intent are passed to welcome as the answer to the scan
        // request, and welcome then selects the shopping list tab.
        shadowOf(welcome).receiveResult(scan.intent, shadowOf(vision).getResultCode(), shadowOf(vision).getResultIntent());
        TabLayout tabs = welcome.findViewById(com.selravik.inter.ma.com.R.id.bottom_navigation);
        assertEquals(WelcomeActivity.TAB_SHOPPING_LIST, tabs.getTabAt(tabs.getSelectedTabPosition()).getTag());
    }

    @Test
    public void unreadableFrameLeadsToTheArticleNumberAndTheLocalCombination() throws Exception {
        setFavouriteStore("601");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), VisionActivity.class);
        // A 60 by 60 all-black PNG holds no barcode, so the scan fails and a dialog shows.
        File blank = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blank.png");
        ImageIO.write(new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB), "png", blank);
        ActivityController<VisionActivity> vision = Robolectric.buildActivity(VisionActivity.class,
                start.setData(Uri.fromFile(blank))).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Turned while the answer shows: the new screen scans the frame again.
        Dialog first = ShadowDialog.getLatestDialog();
        // Recreating the activity the way a rotation does makes the new screen scan the frame
        // again and show a new dialog.
        vision.recreate();
        waitFor(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();

        Activity search = open(ManuallyEnterSearchActivity.class, started(ManuallyEnterSearchActivity.class));
        EditText field = search.findViewById(com.selravik.vision.R.id.search_field);
        ViewGroup form = (ViewGroup) field.getParent();
        // The search button is the last child of the field's parent.
        View button = form.getChildAt(form.getChildCount() - 1);
        field.setText("2900000");
        // Idling the main looper for 50 ms lets the work posted by the text change run before the
        // button is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The seven-digit entry leaves the button disabled; the thirteen-digit one below enables
        // it.
        assertFalse(button.isEnabled());
        field.setText("2900000601017");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(button.isEnabled());
        button.performClick();

        Intent local = started(LocalProductDetailsActivity.class);
        assertEquals("SCAN_SHOP", String.valueOf(local.getSerializableExtra("FROM")));
        // The number opens local product details with a combination of type "SCI" and SCAN_SHOP as
        // FROM.
        assertEquals("SCI", ((LocalRangeItemsHolder) local.getSerializableExtra("LOCAL_COMBINATION")).getType());
        Activity details = open(LocalProductDetailsActivity.class, local);
        RecyclerView products = details.findViewById(com.selravik.storeapp.scanandshop.R.id.local_collection_items);
        // This combination lists two products.
        assertEquals(2, products.getAdapter().getItemCount());
    }

    @Test
    public void barOnTheProductPageAddsTheProductToScanAndShop() throws Exception {
        setFavouriteStore("602");
        // With store 602 as favourite, the product page opened by the search shows the add-to-Scan
        // & Shop bar.
        Activity search = searchArticleNumber("20100005");
        int[] changes = new int[1];
        ScanAndShopCartChanged listener = () -> changes[0]++;
        // Registered before the tap so the change is counted; unregistered afterwards because the
        // cart singleton outlives the test.
        ScanAndShopCart.getInstance().registerShoppingCartChangedReceiver(listener);
        waitFor(() -> search.findViewById(com.selravik.storeapp.scanandshopprovider.R.id.add_an_item) != null);
        // The bar shows only after the page loads, so the test waits for it before tapping.
        search.findViewById(com.selravik.storeapp.scanandshopprovider.R.id.add_an_item).performClick();

        // The tap finishes the search with RESULT_OK and a feedback model carrying the added
        // message.
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        ItemActionFeedBackModel model = (ItemActionFeedBackModel) shadowOf(search).getResultIntent().getSerializableExtra("SERIALIZED_KEY");
        assertEquals(search.getString(com.selravik.storeapp.scanandshopprovider.R.string.added_to_scan_shop), model.getMessage());
        waitFor(() -> changes[0] > 0);
        ScanAndShopCart.getInstance().unregisterShoppingCartChangedReceiver(listener);
        // The database is queried on another thread, and get() blocks until the scanned item is
        // found.
        assertNotNull(Executors.newSingleThreadExecutor().submit(() -> LocalRangeItemsDatabase
                .getLocalRangeItemsDatabase(search).getScannedItemDao().getScannedItem("20100005")).get());
    }

    @Test
    public void storeThatAsksForAFamilyCardShowsNoBarToAGuest() {
        // With store 603 as favourite, no bar may appear.
        setFavouriteStore("603");
        boolean[] loaded = new boolean[1];
        // The callback flags that a non-empty Scan & Shop config arrived, so the missing bar
        // cannot be put down to config that had not loaded.
        BaseManager.ManagerCallback<ScanAndShopConfig> config = list -> loaded[0] = !list.isEmpty();
        ScanAndShopConfigManager.getInstance().registerCallback(config);
        FragmentActivity search = searchArticleNumber("20100003");
        // Both the config and the product fragment must be in place before the absence is checked.
        waitFor(() -> loaded[0] && search.getSupportFragmentManager().findFragmentByTag("ProductDetailsFragment") != null);
        ScanAndShopConfigManager.getInstance().unregisterCallback(config);
        // Two seconds of wall time are then allowed to pass, so that a bar shown late would still
        // be seen.
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(search.findViewById(com.selravik.storeapp.scanandshopprovider.R.id.add_an_item));
    }

    @Test
    public void scanAndShopTabListsTheScannedProductWithItsTotalAndShowsTheTillItsCode() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The scanned items' table outlives a test, as the database singleton does: start empty.
        Executors.newSingleThreadExecutor().submit(() -> LocalRangeItemsDatabase
                .getLocalRangeItemsDatabase(RuntimeEnvironment.getApplication()).getScannedItemDao().deleteAllItems()).get();
        setFavouriteStore("602");
        WelcomeActivity welcome = open(WelcomeActivity.class, mWelcome);
        // The Scan & Shop tab is found by its tag; the loop keeps the last tab with that tag and
        // is repeated until it exists.
        TabLayout tabs = welcome.findViewById(R.id.bottom_navigation);
        TabLayout.Tab[] tab = new TabLayout.Tab[1];
        waitFor(() -> {
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (WelcomeActivity.TAB_SCAN_AND_SHOP_LIST.equals(tabs.getTabAt(i).getTag())) {
                    tab[0] = tabs.getTabAt(i);
                }
            }
            return tab[0] != null;
        });
        tab[0].select();
        // shown() returns the ScanAndShopFragment once it is displayed, and its binding gives the
        // list, total and buttons.
        ScanAndShopContentBinding list = DataBindingUtil.getBinding(shown(welcome, ScanAndShopFragment.class).getView());

        // Scanning from the tab goes through the same camera frame flow, here for 20100002, and
        // then the product page's add bar.
        list.scanAnItem.performClick();
        VisionActivity vision = open(VisionActivity.class, started(VisionActivity.class));
        ShadowActivity.IntentForResult camera = shadowOf(vision).getNextStartedActivityForResult();
        shadowOf(vision).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(frame("20100002")));
        Activity product = open(ProductDetailsActivity.class, started(ProductDetailsActivity.class));
        waitFor(() -> product.findViewById(com.selravik.storeapp.scanandshopprovider.R.id.add_an_item) != null);
        product.findViewById(com.selravik.storeapp.scanandshopprovider.R.id.add_an_item).performClick();

        TextView badge = tab[0].getCustomView().findViewById(R.id.tab_badge);
        // The cart is ready once there is one row, the total contains 390 and the tab badge reads
        // 1.
        waitFor(() -> list.ssRecyclerview.getChildCount() == 1 && list.totalPrice.getText().toString().contains("390")
                && badge.getText().toString().equals("1"));
        View row = list.ssRecyclerview.getChildAt(0);
        // The row shows aisle 13 and location 06 for the scanned product.
        assertEquals("13", ((TextView) row.findViewById(com.selravik.kompis.base.R.id.aisle_and_location_aisle_value)).getText().toString());
        assertEquals("06", ((TextView) row.findViewById(com.selravik.kompis.base.R.id.aisle_and_location_location_value)).getText().toString());
        // Pay in till opens a help dialog; its binding is found through its title view.
        list.payInTill.performClick();
        CheckoutHelpContentBinding help = DataBindingUtil.findBinding(ShadowDialog.getLatestDialog()
                .findViewById(com.selravik.storeapp.scanandshop.R.id.title));
        // The header image's composition loads asynchronously, so the test waits for it before
        // reading the title.
        waitFor(() -> help.headerImage.getComposition() != null);
        assertEquals(welcome.getString(com.selravik.storeapp.scanandshop.R.string.scan_additional), help.title.getText().toString());

        // Continue on both help screens opens the code the till reads: the cart's item numbers.
        help.nextButton.performClick();
        help.nextButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(com.selravik.storeapp.scanandshop.R.id.barcodeView) != null);
        View code = ShadowDialog.getLatestDialog().findViewById(com.selravik.storeapp.scanandshop.R.id.barcodeView);
        waitFor(() -> code.getWidth() > 0 && code.getHeight() > 0);
        // The barcode view is drawn into an ARGB bitmap of its own size; native graphics mode
        // makes the drawing real.
        Bitmap drawn = Bitmap.createBitmap(code.getWidth(), code.getHeight(), Bitmap.Config.ARGB_8888);
        code.draw(new Canvas(drawn));
        int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        // The pixels are binarized and read as a Data Matrix, and the content must be the cart's
        // single item number.
        assertEquals("20100002", new DataMatrixReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(drawn.getWidth(), drawn.getHeight(), pixels)))).getText());
    }

    private static void setFavouriteStore(String storeNo) {
        try {
            // The store is built from JSON with only StoreNo set, leaving its other fields at
            // their defaults.
            AppConfigManager.getInstance().saveFavStore(new Gson().fromJson("{\"StoreNo\":\"" + storeNo + "\"}", StoreRef.class));
        } catch (java.io.IOException e) {
            // An IOException from saving fails the test as an AssertionError.
            throw new AssertionError(e);
        }
    }

    /**
     * Opens the article-number search and searches the number; the product page opens in it.
     */
    private FragmentActivity searchArticleNumber(String number) {
        // Opened with no intent, the search screen starts empty.
        FragmentActivity search = open(ManuallyEnterSearchActivity.class, null);
        EditText field = search.findViewById(com.selravik.vision.R.id.search_field);
        field.setText(number);
        ViewGroup form = (ViewGroup) field.getParent();
        // The last child of the field's parent is the search button.
        form.getChildAt(form.getChildCount() - 1).performClick();
        return search;
    }

    /**
     * The camera's frame: a picture of the code as a Code 128 barcode.
     */
    private static Uri frame(String code) throws Exception {
        // The number is encoded as a Code 128 matrix 300 by 80 in size.
        BitMatrix matrix = new MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, 300, 80);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                // Set modules become black pixels, the rest white.
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xffffff);
            }
        }
        // The file is named after the code in the cache directory, so a second frame for the same
        // code overwrites the first.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), code + ".png");
        ImageIO.write(image, "png", file);
        return Uri.fromFile(file);
    }
}
