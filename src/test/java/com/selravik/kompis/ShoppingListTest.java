/*
 * Tests the shopping-list tab from end to end under Robolectric. Items are put into the list
 * repository directly or through product pages, and the welcome screen is reached from the splash
 * screen. Assertions read both the laid-out rows of the list's RecyclerView and the rows stored in
 * its Room database. Before each test the repository, the device, the LiveData executor and the
 * guest session are reset, and the test waits for an empty list. After each test every activity
 * started through start is closed, and the test waits until the sync and all counted LiveData and
 * Room work have finished. Product data come from the stub catalogue JSON, looked up by item
 * number.
 */
package com.selravik.kompis;

import static com.selravik.kompis.AppTestSupport.remoteConfig;
import static com.selravik.kompis.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.DataPersister;
import com.selravik.kompis.instocksubscription.repository.InStockSubscriptionRepository;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListSyncService;
import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.cart.ShoppingBagPickerActivity;
import com.selravik.kompis.shoppinglist.databinding.ShoppingListItemBinding;
import com.selravik.kompis.welcomescreen.WelcomeActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The shopping-list tab, its storage and its sync with the backend stand-in, from the tab
 * in WelcomeActivity. The screen is tall so that every row of a list is laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ShoppingListTest extends AppTestBase {

    /**
     * Work of LiveData and Room in flight: database tasks and posts to the main thread.
     */
    private static final AtomicInteger sPending = new AtomicInteger();
    /**
     * Runs the disk work that LiveData and Room hand to the delegate. It is static, so its four
     * threads serve every test of the class.
     */
    private static final ExecutorService sDiskIo = Executors.newFixedThreadPool(4);
    /**
     * Holds every activity built through start, in start order, so the most recent one is last.
     * logIn relies on that order to reach the bag picker, and closeActivities closes them all.
     */
    private final List<ActivityController<? extends Activity>> mControllers = new ArrayList<>();
    /**
     * Set by openList. confirm replaces it when it recreates the welcome screen, since recreation
     * yields a new instance.
     */
    private WelcomeActivity mWelcome;
    /**
     * Set by showList once the in-store tab is selected. The row helpers read only its children
     * that are currently laid out.
     */
    private RecyclerView mList;

    /**
     * Counts the work of LiveData and Room in flight, for the end of a test to wait for.
     */
    private static void countLiveDataWork() {
        // Replaces the default executor, so every disk task and main-thread post of LiveData and
        // Room passes through counted.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                sDiskIo.execute(counted(runnable));
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                new Handler(Looper.getMainLooper()).post(counted(runnable));
            }

            @Override
            public boolean isMainThread() {
                // The main thread is whichever thread owns the main looper, which under
                // Robolectric is the test thread.
                return Looper.getMainLooper().isCurrentThread();
            }
        });
    }

    /**
     * The count rises when the task is wrapped, not when it runs, so a task that is queued but not
     * yet started already counts. The finally block lowers it even if the task throws, so a
     * failing task cannot keep the count above zero.
     */
    private static Runnable counted(Runnable runnable) {
        sPending.incrementAndGet();
        return () -> {
            try {
                runnable.run();
            } finally {
                sPending.decrementAndGet();
            }
        };
    }

    @Before
    public void guestWithEmptyList() throws Exception {
        // The repository is made anew first, and the session and list resets below go through this
        // new instance.
        AppTestSupport.newShoppingListRepository();
        AppTestSupport.connectDevice();
        countLiveDataWork();
        remoteConfig();
        // The list lives on in static singletons and the database between tests, the guest session
        // too, which an earlier class's backend opened.
        UserService.getInstance().resetGuestSession();
        // An empty User is saved as the current user, so the tests begin as a guest.
        UserService.getInstance().saveUser(new User());
        // Empty id and name leave no shopping bag selected.
        ShoppingListRepository.getInstance().saveSelectedShoppingBagData("", "");
        AppTestSupport.emptyShoppingList();
        // Both views of the list are awaited: the stored rows and the repository's own check,
        // since they empty at different times.
        waitFor(() -> stored().isEmpty() && ShoppingListRepository.getInstance().isShoppingListEmpty());
    }

    @After
    public void closeActivities() {
        for (ActivityController<? extends Activity> controller : mControllers) {
            // Closes the activities in start order. The waits below then let pending sync and
            // counted work finish before Robolectric discards queued messages.
            controller.pause().stop().destroy();
        }
        // Robolectric drops the main looper's messages after a test: the LiveData that the
        // repository keeps for the process must have delivered their values by then.
        waitFor(() -> ShoppingListSyncService.getInstance().isSyncCompleted() && sPending.get() == 0);
        // A null delegate puts back the default executor for the tests that follow.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    @Test
    public void listTabShowsStoreDepartmentsPackagesTabsAndEmptyState() throws Exception {
        add("20100001", 2);
        add("20100004", 1);
        // 20100012 is sold by the meter, so its quantity 3 shows as "3m".
        add("20100012", 3);
        openList();
        TabLayout headerTabs = mWelcome.findViewById(R.id.header_tabs);
        assertEquals(View.VISIBLE, headerTabs.getVisibility());
        assertEquals("Online", text(headerTabs.getTabAt(0).getCustomView(), R.id.tab_text));
        assertEquals("In store", text(headerTabs.getTabAt(1).getCustomView(), R.id.tab_text));
        waitFor(() -> row("20100012") != null);
        // One header label heads the three items, followed by their two departments in this order.
        assertEquals(1, rows(R.id.shopping_header_label));
        assertEquals(List.of("Market hall", "Self-serve area"), texts(R.id.department_name));
        // The table and chairs of the SPR show as two package rows under it.
        assertEquals(2, rows(R.id.child_item_divider));
        assertEquals("3m", text(row("20100012"), R.id.product_qty));
        // The list tab's badge counts an item sold by the meter once.
        View listTab = mWelcome.getWindow().getDecorView().findViewWithTag(WelcomeActivity.TAB_SHOPPING_LIST);
        waitFor(() -> "4".equals(text(listTab, com.selravik.inter.ma.com.R.id.tab_badge)));

        // Deleting every item through the repository leaves only the empty-state row in the list.
        ShoppingListRepository.getInstance().deleteAllShoppingListItems();
        waitFor(() -> rows(R.id.empty_text) == 1);
        assertEquals("Your shopping list is empty", texts(R.id.empty_text).get(0));
    }

    @Test
    public void productPageAddsToTheListAndCollectsFromIt() throws Exception {
        openList();
        // The product page is opened as if it came from search. Its collect button adds one of the
        // product to the list.
        Activity search = start(ApiHelper.ProductDetailsActivityApi.getProductDetailsActivityIntent(mWelcome, product("20100006"), ApiHelper.From.SEARCH));
        search.findViewById(com.selravik.product.R.id.collected_btn).performClick();
        waitFor(() -> quantities().equals(Map.of("20100006", 1)));
        // Adding again adds to the quantity on the list.
        settle(500);
        search.findViewById(com.selravik.product.R.id.collected_btn).performClick();
        waitFor(() -> quantities().equals(Map.of("20100006", 2)));

        waitFor(() -> row("20100006") != null);
        // The tap is sent as touch events on the row's front view, the view the swipe handling
        // also receives.
        tap(row("20100006"));
        Activity fromList = start(shadowOf(mWelcome).getNextStartedActivity());
        // On a page opened from the list, the same button marks the item collected and closes the
        // page.
        fromList.findViewById(com.selravik.product.R.id.collected_btn).performClick();
        assertTrue(fromList.isFinishing());
        waitFor(() -> stored().get(0).isCollected());
    }

    @Test
    public void rowsCollectRemoveWithUndoAndChangeQuantity() throws Exception {
        add("20100001", 2);
        add("20100003", 1);
        add("20100005", 1);
        openList();
        waitFor(() -> row("20100005") != null);

        // A positive distance swipes right, which collects the row. 20100005 has a quantity of 1,
        // so it is collected without a question.
        swipe(row("20100005"), 300);
        waitFor(() -> collected().equals(List.of("20100005")));
        // Several on the list: the row asks first.
        swipe(row("20100001"), 300);
        assertEquals("There are 2 on your list. Did you collect all of them?", text(row("20100001"), R.id.spr_title));
        // Yes collects all of them, which gives two collected items.
        row("20100001").findViewById(R.id.spr_yes).performClick();
        waitFor(() -> collected().size() == 2);

        // A negative distance swipes left, which removes the row and offers undo. Undo keeps the
        // item stored after the pause.
        swipe(row("20100003"), -300);
        row("20100003").findViewById(com.selravik.inter.ma.com.R.id.undo_button).performClick();
        settle(1500);
        assertTrue(quantities().containsKey("20100003"));
        // The second left swipe, left without undo, removes the item from the database.
        swipe(row("20100003"), -300);
        waitFor(() -> !quantities().containsKey("20100003"));

        ((ShoppingListItemBinding) row("20100005").getTag()).pickerButton.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(com.selravik.kompis.base.R.id.dialog_number_picker)).setValue(4);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> quantities().get("20100005") == 4);
    }

    @Test
    public void actionsRemoveCollectedAndEmptyTheList() throws Exception {
        add("20100002", 1);
        add("20100005", 1);
        // 20100005 is marked collected directly in the repository before the list is opened.
        ShoppingListRepository.getInstance().updateCollectItem("20100005", product("20100005").getItemType(), true);
        openList();
        waitFor(() -> collected().size() == 1 && row("20100005") != null);

        // The screen is not turned here. Confirming removes the collected 20100005 and keeps
        // 20100002.
        confirm(R.id.remove_collected, false);
        waitFor(() -> quantities().keySet().equals(java.util.Set.of("20100002")));
        // The device turns while the empty-list question shows; Yes still empties the list.
        confirm(R.id.empty_bag, true);
        waitFor(() -> stored().isEmpty());
    }

    @Test
    public void loggedInUserPicksABagAfterLoginAndInTheDrawer() throws Exception {
        openList();
        // After a login the picker asks for one of the user's saved lists, then the login sync
        // starts.
        Activity picker = logIn("amina@example.com", "Amina-2024");
        // The device turns while the picker shows: it stays open for the user's choice.
        Configuration turned = new Configuration(picker.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        turned.screenWidthDp = picker.getResources().getConfiguration().screenHeightDp;
        turned.screenHeightDp = picker.getResources().getConfiguration().screenWidthDp;
        // The last activity that start recorded is the bag picker, since logIn starts it last.
        mControllers.get(mControllers.size() - 1).configurationChange(turned);
        // The same picker instance is still alive after the change.
        assertFalse(picker.isDestroyed());
        NumberPicker bags = ShadowDialog.getLatestDialog().findViewById(com.selravik.kompis.base.R.id.number_picker);
        assertEquals(List.of("Salon", "Cuisine"), List.of(bags.getDisplayedValues()));
        // Index 1 of the displayed values selects the saved list named "Cuisine".
        bags.setValue(1);
        ShadowDialog.getLatestDialog().findViewById(com.selravik.kompis.base.R.id.apply_btn).performClick();
        assertTrue(picker.isFinishing());
        // Applying the choice replaces the guest list with the contents of the chosen saved list.
        waitFor(() -> quantities().equals(Map.of("20100007", 1)));
        assertEquals("Cuisine", ShoppingListRepository.getInstance().getShoppingBagName());

        // Leaving for home and coming back rebuilds the list screen, whose drawer then lists the
        // user's two saved lists.
        mWelcome.selectTabByTag(WelcomeActivity.TAB_HOME);
        showList();
        ListView drawer = mWelcome.findViewById(R.id.left_drawer_list);
        waitFor(() -> drawer.getCount() == 2);
        // Position 0 is "Salon". Choosing it loads that list's items in place of the current ones.
        drawer.performItemClick(null, 0, 0);
        waitFor(() -> quantities().equals(Map.of("20100001", 1, "20100006", 2)));
        assertEquals("Salon", ShoppingListRepository.getInstance().getShoppingBagName());
    }

    @Test
    public void loginMergesTheListAndChangesAreSyncedUntilTheSessionExpires() throws Exception {
        add("20100001", 1);
        add("20100002", 1);
        openList();
        // One saved list: the picker takes it and starts the login sync.
        assertTrue(logIn("omar@example.com", "Omar-2024").isFinishing());
        // The guest's items join the user's saved list "Maison": MEDINA was on both.
        waitFor(() -> quantities().equals(Map.of("20100001", 1, "20100002", 1, "20100006", 2)));
        // The test goes on only once a dialog shows after the merge.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Maison", ShoppingListRepository.getInstance().getShoppingBagName());

        // An item added while logged in is expected on the server's copy of the bag after a
        // refresh.
        add("20100003", 2);
        waitFor(() -> quantities().size() == 4);
        pullToRefresh();
        settle(1500);
        // The refreshed list is the server's bag, which kept the added item.
        assertEquals(Integer.valueOf(2), quantities().get("20100003"));

        // With the session expired on the backend, the next refresh meets the expiry.
        sBackend.expireSessions("omar@example.com");
        pullToRefresh();
        // The session expiry logs the user out.
        waitFor(() -> !UserService.getInstance().getUser().isLoggedIn());
    }

    @Test
    public void refreshMarksUpdatedPrices() throws Exception {
        openList();
        JsonObject cheaper = productJson("20100002");
        // Sets the first entry of the product's price list to 1. The stored price then differs
        // from the catalogue's, and the refresh brings in the catalogue price and flags the row.
        cheaper.getAsJsonObject("RetailItemCommPriceList").getAsJsonArray("RetailItemCommPrice").get(0).getAsJsonObject().addProperty("Price", 1);
        ShoppingListRepository.getInstance().addShoppingListItem(new Gson().fromJson(cheaper, RetailItemCommunication.class),
                1, null, "test", "add", "button", "add", 1.0);
        waitFor(() -> row("20100002") != null);
        // Before the refresh the stored price is taken as current, so no row shows an alert.
        assertEquals(0, rows(R.id.alert_text));
        pullToRefresh();
        waitFor(() -> rows(R.id.alert_text) == 1);
    }

    @Test
    public void rowShowsTheProductsItMustBeCompletedWith() throws Exception {
        add("20100006", 1);
        add("20100005", 1);
        openList();
        waitFor(() -> row("20100005") != null);
        // 20100005 needs nothing more, so the button is hidden. 20100006 must be completed with
        // other products, and its sheet lists one of them.
        assertEquals(View.GONE, row("20100005").findViewById(R.id.additional_products_button).getVisibility());
        View button = row("20100006").findViewById(R.id.additional_products_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        settle(500);
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.additional_products_list);
        waitFor(() -> sheet.getChildCount() == 1);
    }

    @Test
    public void itemsOfTheOldListFileMoveIntoTheDatabaseOnce() throws Exception {
        // Writes the items into the old list file "sllist" the way an earlier install kept them.
        // The quantity of 20100008 is set as the string "3".
        DataPersister<RetailItemCommunication> legacy = new DataPersister<>(RuntimeEnvironment.getApplication(), "sllist", RetailItemCommunication.class);
        RetailItemCommunication boxes = product("20100008");
        boxes.setQuantity("3");
        legacy.save(boxes);
        legacy.save(product("20100009"));
        // As at the app's start: the repository is made anew.
        ShoppingListRepository.setTestMockRepository(null);
        ShoppingListRepository.init(RuntimeEnvironment.getApplication(), false);
        waitFor(() -> quantities().equals(Map.of("20100008", 3, "20100009", 1)));
        // The file is emptied after the move, so a later start has nothing left to move again.
        assertTrue(legacy.load().isEmpty());
        openList();
        waitFor(() -> row("20100008") != null && row("20100009") != null);
    }

    @Test
    public void rowsWatchTheStockAndAddToTheCartOneByOneOrAll() throws Exception {
        // The cart and any subscription left by an earlier test are cleared, so the badge and
        // subscription checks start from nothing.
        ShoppingCartManager.getInstance().reset();
        InStockSubscriptionRepository subscriptions = InStockSubscriptionRepository.getInstance(RuntimeEnvironment.getApplication());
        subscriptions.deleteSubscription("20100007", "ART");
        add("20100007", 1);
        add("20100001", 2);
        add("20100002", 1);
        add("20100102", 1);
        openList();
        // RIAD is out of stock at the favourite store: its row offers to watch it.
        waitFor(() -> row("20100007") != null && row("20100007").findViewById(R.id.stock_watch_product).isShown());
        row("20100007").findViewById(R.id.stock_watch_product).performClick();
        waitFor(() -> row("20100007").findViewById(R.id.stock_watching).isShown());
        // Subscriptions are read on a common-pool thread and joined, in the same way that stored()
        // reads the list.
        assertTrue(CompletableFuture.supplyAsync(subscriptions::getSubscriptions).join().stream()
                .anyMatch(s -> s.getProductNumber().equals("20100007") && s.getStoreId().equals("601")));

        View cartTab = mWelcome.getWindow().getDecorView().findViewWithTag(WelcomeActivity.TAB_SHOPPING_CART);
        // Adding 20100001 alone puts its two on the cart, so the badge shows 2.
        row("20100001").findViewById(R.id.add_to_shoppingbag).performClick();
        waitFor(() -> "2".equals(text(cartTab, com.selravik.inter.ma.com.R.id.tab_badge)));
        // All that is sold online goes, RIAD too (out of stock in the store alone), not TAZA; MEDINA
        // keeps its quantity.
        assertEquals("Add all items to shopping bag", text(action(R.id.add_all_item), R.id.tv_add_to_cart));
        action(R.id.add_all_item).performClick();
        // Worked count: 2 for 20100001, which stays at 2 rather than being added again, plus 1 for
        // 20100002 and 1 for 20100007, gives 4. 20100102 is not added.
        waitFor(() -> "4".equals(text(cartTab, com.selravik.inter.ma.com.R.id.tab_badge)));
        Map<String, Integer> cart = new HashMap<>();
        ShoppingCartManager.getInstance().getProductList().forEach(item -> cart.put(item.getItemNo(), item.getQuantity()));
        assertEquals(Map.of("20100001", 2, "20100002", 1, "20100007", 1), cart);
    }

    @Test
    public void partlyDeliverableRowNamesTheWantedThenTheDeliverableQuantity() throws Exception {
        // Of three RIAD wanted, two can be delivered (mcommerce.json).
        add("20100007", 3);
        openList();
        ((TabLayout) mWelcome.findViewById(R.id.header_tabs)).getTabAt(0).select();
        waitFor(() -> mWelcome.findViewById(R.id.delivery_price_button) != null);
        mWelcome.findViewById(R.id.delivery_price_button).performClick();
        // The wait lasts until the postal-code dialog is showing with its help text visible.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.postal_code_help) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.postal_code_help).getVisibility() == View.VISIBLE);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.postal_code_input)).setText("20000");
        ShadowDialog.getLatestDialog().findViewById(R.id.postal_code_button).performClick();
        // The postal code brings in delivery stock, after which the row's partial-stock container
        // appears.
        waitFor(() -> row("20100007") != null && ((ShoppingListItemBinding) row("20100007").getTag()).partialAvailableStockInfoContainer.isShown());
        TextView partial = (TextView) ((ShoppingListItemBinding) row("20100007").getTag()).partialAvailableStockInfoContainer.getChildAt(0);
        assertEquals("You want 3, but only 2 are in stock.", partial.getText().toString());
    }

    // Helpers

    private void openList() {
        // The splash screen is closed once it has handed over its intent. The welcome screen is
        // built through start, so it is recorded and closed after the test.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        splash.pause().stop().destroy();
        mWelcome = (WelcomeActivity) start(next[0]);
        showList();
    }

    private void showList() {
        mWelcome.showShoppingList();
        // The wait lasts until both header tabs exist. Tab 1, "In store", is then selected, and
        // mList is taken only after that selection.
        waitFor(() -> mWelcome.findViewById(R.id.header_tabs) != null
                && ((TabLayout) mWelcome.findViewById(R.id.header_tabs)).getTabCount() == 2);
        settle(1000);
        ((TabLayout) mWelcome.findViewById(R.id.header_tabs)).getTabAt(1).select();
        mList = mWelcome.findViewById(R.id.sl_recyclerview);
        settle(1000);
    }

    private Activity start(Intent intent) {
        try {
            // The class named in the intent's component is loaded and checked to be an Activity. A
            // missing class fails the test as an AssertionError instead of a checked exception.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            mControllers.add(controller);
            settle(500);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs in from the list drawer's "Log in" with the customer login (the sign-in service off);
     * the bag picker that the login opens.
     */
    private Activity logIn(String email, String password) {
        // Turns the sign-in service flag off, so the click below opens the customer login form.
        remoteConfig("isOktaEnabled", false);
        ArrayList<View> found = new ArrayList<>();
        mWelcome.findViewById(R.id.navigation_view).findViewsWithText(found, "Log in", View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText also matches plain text views, so the first Button among the matches
        // is the one that gets clicked.
        found.stream().filter(Button.class::isInstance).findFirst().get().performClick();
        // The account screen is built from the intent that AppTestSupport.started hands back for
        // AccountActivity, and the bag picker is built the same way after the login.
        Activity account = start(AppTestSupport.started(AccountActivity.class));
        ((TextView) account.findViewById(R.id.login_email)).setText(email);
        ((TextView) account.findViewById(R.id.login_password)).setText(password);
        account.findViewById(R.id.login_button).performClick();
        return start(AppTestSupport.started(ShoppingBagPickerActivity.class));
    }

    private static JsonObject productJson(String itemNo) throws Exception {
        // The path is resolved against the working directory of the test run. Products are
        // searched in the catalogue's "ma" array by ItemNo, and an unknown number fails the test
        // with that number.
        JsonObject catalogue = JsonParser.parseString(Files.readString(Paths.get("stubs/backend/data/products.json"))).getAsJsonObject();
        for (JsonElement product : catalogue.getAsJsonArray("ma")) {
            if (product.getAsJsonObject().get("ItemNo").getAsString().equals(itemNo)) {
                return product.getAsJsonObject();
            }
        }
        throw new AssertionError("No product " + itemNo);
    }

    private static RetailItemCommunication product(String itemNo) throws Exception {
        return new Gson().fromJson(productJson(itemNo), RetailItemCommunication.class);
    }

    private static void add(String itemNo, int quantity) throws Exception {
        // The tracking strings and 0.0 are passed as they stand. Each call adds the given quantity
        // of the catalogue product.
        ShoppingListRepository.getInstance().addShoppingListItem(product(itemNo), quantity, null, "test", "add", "button", "add", 0.0);
    }

    private static List<ShoppingListItemEntity> stored() {
        // Room rejects queries on the main thread by default, so the read runs on a common-pool
        // thread and the test blocks until it returns.
        return CompletableFuture.supplyAsync(() ->
                ShoppingListRepository.getInstance().getDatabase().getShoppingListItemDao().getShoppingListItems()).join();
    }

    private static Map<String, Integer> quantities() {
        Map<String, Integer> quantities = new HashMap<>();
        // The map is keyed by product number, so if a number appeared twice the later row's
        // quantity would win.
        for (ShoppingListItemEntity item : stored()) {
            quantities.put(item.getProductNo(), item.getQuantity());
        }
        return quantities;
    }

    private static List<String> collected() {
        List<String> collected = new ArrayList<>();
        for (ShoppingListItemEntity item : stored()) {
            if (item.isCollected()) {
                collected.add(item.getProductNo());
            }
        }
        return collected;
    }

    /**
     * Only rows that are currently laid out are searched, and null is returned when none matches,
     * which the waits poll on. Dots are removed from the shown article number, so "201.000.01"
     * matches "20100001".
     */
    private View row(String itemNo) {
        for (int i = 0; i < mList.getChildCount(); i++) {
            View article = mList.getChildAt(i).findViewById(R.id.product_article_nr);
            if (article != null && ((TextView) article).getText().toString().replace(".", "").equals(itemNo)) {
                return mList.getChildAt(i);
            }
        }
        return null;
    }

    private int rows(int id) {
        return texts(id).size();
    }

    private List<String> texts(int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < mList.getChildCount(); i++) {
            View view = mList.getChildAt(i).findViewById(id);
            // Counts only visible children that contain the view. A match that is not a TextView
            // counts as "".
            if (view != null && mList.getChildAt(i).getVisibility() == View.VISIBLE) {
                texts.add(view instanceof TextView ? ((TextView) view).getText().toString() : "");
            }
        }
        return texts;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void swipe(View row, float distance) {
        View front = row.findViewById(R.id.front_view);
        long time = SystemClock.uptimeMillis();
        // The press starts at x = 200. Ten moves of a tenth of the distance follow, each 10 ms
        // apart, and the release comes at 200 + distance. For 300 the moves go 230, 260 and so on
        // up to 500.
        front.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200, 10, 0));
        for (int step = 1; step <= 10; step++) {
            front.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, 200 + distance * step / 10, 10, 0));
        }
        front.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, 200 + distance, 10, 0));
        settle(300);
    }

    private static void tap(View row) {
        View front = row.findViewById(R.id.front_view);
        // Press and release 10 ms apart at the same point, with no movement, so the front view
        // sees a tap rather than a swipe.
        front.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        front.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    private View action(int id) {
        // Scrolling to the last adapter position lays out the action rows at the end of the list.
        // The first one holding the id is returned, or null if none does.
        mList.scrollToPosition(mList.getAdapter().getItemCount() - 1);
        settle(300);
        for (int i = 0; i < mList.getChildCount(); i++) {
            if (mList.getChildAt(i).findViewById(id) != null) {
                return mList.getChildAt(i).findViewById(id);
            }
        }
        return null;
    }

    private void confirm(int action, boolean turnTheDeviceFirst) {
        for (int i = 0; i < mList.getChildCount(); i++) {
            View button = mList.getChildAt(i).findViewById(action);
            if (button != null) {
                // Clicks every laid-out button with that id. It is the dialog that follows that
                // the test then confirms.
                button.performClick();
            }
        }
        settle(300);
        if (turnTheDeviceFirst) {
            ActivityController<? extends Activity> welcome = mControllers.stream().filter(c -> c.get() == mWelcome).findFirst().get();
            // recreate() replaces the activity, so the new instance is taken from the controller.
            // Finding the dialog by its tag afterwards checks that the question survives the
            // recreation.
            welcome.recreate();
            mWelcome = (WelcomeActivity) welcome.get();
            settle(1000);
        }
        DialogFragment dialog = (DialogFragment) mWelcome.getSupportFragmentManager().findFragmentByTag("DIALOG_FRAG_TAG");
        dialog.getDialog().findViewById(com.selravik.kompis.base.R.id.popup_btn).performClick();
    }

    private void pullToRefresh() throws Exception {
        // Reads the SwipeRefreshLayout's private listener field and calls onRefresh on it
        // directly, without the pull gesture or its animation. This depends on the library keeping
        // that field name.
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener)
                listener.get(mWelcome.findViewById(R.id.swiperefresh))).onRefresh();
    }

    /**
     * Passes the time through waitFor, so whatever waitFor does between its polls also goes on
     * while the test waits.
     */
    private static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
