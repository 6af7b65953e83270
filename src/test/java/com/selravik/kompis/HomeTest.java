/*
 * Drives the home tab of WelcomeActivity under Robolectric, with each test starting from the
 * splash screen under chosen remote-config values. splash resets the user and cart singletons,
 * applies the config, runs SplashActivity and keeps the intent it starts, then saves store 601 as
 * favourite. start adds a fresh shopping list repository and sets up WelcomeActivity from that
 * intent. home, binding, content and carousel find fragments and views through the fragment
 * managers and data binding, and waitFor polls until asynchronous loads settle. The tests click
 * banners, sliders, tabs and tiles and check which fragment or activity opens, or how the cart,
 * shopping list and tiles change.
 */
package com.selravik.kompis;

import static com.selravik.kompis.AppTestSupport.remoteConfig;
import static com.selravik.kompis.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.peldavex.store.databinding.FragmentHomeBinding;
import com.peldavex.store.databinding.ListRowMultipleSliderHomeBinding;
import com.peldavex.store.databinding.ListRowPopularItemsBinding;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.fragments.HomeFragment;
import com.selravik.kompis.welcomescreen.WelcomeActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.browse.BrowseFragment;
import com.selravik.product.ProductDetailsFragment;
import com.selravik.kompis.digitalticket.ui.DigitalTicketActivity;
import com.selravik.kompis.offer.OfferFragment;
import com.selravik.kompis.promotion.NewProductsListFragment;
import com.selravik.kompis.promotion.NewProductsPagerFragment;
import com.selravik.kompis.promotion.PopularProductsPagerFragment;
import com.selravik.kompis.taskrabbit.network.TaskRabbitService;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import com.peldavex.store.databinding.StoreInformationTileBinding;
import com.selravik.kompis.ar.ArPlaybackActivity;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;

/**
 * The home tab, as WelcomeActivity shows it on start: header switch, carousel tabs, banners, product
 * sliders, the tiles, the follow-us links and the kill-switch refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    /**
     * From the splash to WelcomeActivity, whose first tab is home; Casablanca is the favourite store.
     * The user and cart managers live on from earlier tests with a guest session and a bag of their
     * backend: the app starts without them, as on a new install.
     */
    private static Intent splash(String... remoteConfig) throws Exception {
        UserService.getInstance().resetGuestSession();
        ShoppingCartManager.getInstance().reset();
        AppTestSupport.connectDevice();
        remoteConfig(remoteConfig);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // A one-element array lets the lambda store the intent, since a lambda may only capture
        // effectively final locals. waitFor keeps polling until the splash has started its next
        // activity.
        Intent[] next = new Intent[1];
        // nextStarted removes each intent it returns from the queue, so the assignment keeps the
        // first non-null intent, which is the one the splash launched.
        waitFor(() -> (next[0] = nextStarted()) != null);
        // store() searches StoreManager's cached list, so this fails with an AssertionError naming
        // 601 if that store isn't cached by now.
        AppConfigManager.getInstance().saveFavStore(store("601"));
        return next[0];
    }

    private static WelcomeActivity start(String... remoteConfig) throws Exception {
        // Each start gets its own shopping list repository, so list quantities are counted from a
        // new one.
        AppTestSupport.newShoppingListRepository();
        return Robolectric.buildActivity(WelcomeActivity.class, splash(remoteConfig)).setup().get();
    }

    /**
     * A linear search by store number. The first match is returned, and no match fails the test
     * with the number as its message.
     */
    private static StoreRef store(String storeNo) {
        for (StoreRef store : StoreManager.getInstance().getCachedStores()) {
            if (store.getStoreNo().equals(storeNo)) {
                return store;
            }
        }
        throw new AssertionError(storeNo);
    }

    private static Intent nextStarted() {
        // Robolectric's getNextStartedActivity removes the intent it returns, so two calls in a
        // row give different intents, or null once the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static HomeFragment home(WelcomeActivity welcome) {
        // Only the activity's top-level fragments are searched, and the first HomeFragment wins.
        for (Fragment fragment : welcome.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        throw new AssertionError("no home");
    }

    private static FragmentHomeBinding binding(WelcomeActivity welcome) {
        // requireView throws if the home fragment has no view yet. findBinding returns the binding
        // attached to that root view.
        return DataBindingUtil.findBinding(home(welcome).requireView());
    }

    private static Fragment content(WelcomeActivity welcome) {
        // This is the activity's content container, where product details and list screens are
        // shown over the tabs. The id comes from another module's R class.
        return welcome.getSupportFragmentManager().findFragmentById(com.exponea.sdk.R.id.content);
    }

    private static void tap(RecyclerView list, int position) {
        // getChildAt counts laid-out children, not adapter positions, so position 0 is the first
        // visible row.
        View child = list.getChildAt(position);
        long now = SystemClock.uptimeMillis();
        // The point is one pixel inside the child's top-left corner, in the list's own
        // coordinates, so the touch lands on that child.
        float x = child.getLeft() + 1;
        float y = child.getTop() + 1;
        // A DOWN followed by an UP 10 ms later at the same point reaches the list's touch handling
        // as a tap. Both events use meta state 0.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void carouselTabsShowTheirListsAndKeepTheSelectedTab() throws Exception {
        // Builds the activity through a controller rather than start() so the test can recreate it
        // at the end.
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class,
                splash("isHeaderTabEnabled", "true", "numOfNewItems", "11")).setup();
        HomeFragment home = home(controller.get());
        // The first header tab's carousel is an OfferFragment. The test waits for it to attach
        // before reading its pager.
        waitFor(() -> carousel(home) instanceof OfferFragment);
        ViewPager offers = carousel(home).requireView().findViewById(R.id.view_pager);
        waitFor(() -> offers.getChildCount() > 0);
        // Clicking the first offer page opens product details in the content container, and back
        // returns to home.
        offers.getChildAt(0).performClick();
        waitFor(() -> content(controller.get()) instanceof ProductDetailsFragment);
        controller.get().onBackPressed();

        TabLayout tabs = binding(controller.get()).getRoot().findViewById(com.selravik.vision.R.id.header_tabs);
        // Selecting the second header tab swaps the carousel to the new-products pager. Its "see
        // all" page opens the full list, and back must restore that same pager.
        tabs.getTabAt(1).select();
        waitFor(() -> carousel(home) instanceof NewProductsPagerFragment);
        seeAll(home);
        waitFor(() -> content(controller.get()) instanceof NewProductsListFragment);
        controller.get().onBackPressed();
        waitFor(() -> carousel(home) instanceof NewProductsPagerFragment);
        tabs = binding(controller.get()).getRoot().findViewById(com.selravik.vision.R.id.header_tabs);
        // The third tab shows the popular-products pager.
        tabs.getTabAt(2).select();
        waitFor(() -> carousel(home) instanceof PopularProductsPagerFragment);

        // recreate destroys the activity and builds a new one. The new HomeFragment must come back
        // on the popular-products carousel, so the selected tab survives.
        controller.recreate();
        waitFor(() -> carousel(home(controller.get())) instanceof PopularProductsPagerFragment);
    }

    @Test
    public void newProductsListShowsItsProductsWithoutAFavouriteStore() throws Exception {
        WelcomeActivity welcome = start("isHeaderTabEnabled", "true", "numOfNewItems", "11");
        // The favourite store is cleared after start, so the list opened below must load its
        // products with no favourite store.
        AppConfigManager.getInstance().clearFavoriteStore();
        HomeFragment home = home(welcome);
        TabLayout tabs = binding(welcome).getRoot().findViewById(com.selravik.vision.R.id.header_tabs);
        tabs.getTabAt(1).select();
        waitFor(() -> carousel(home) instanceof NewProductsPagerFragment);
        seeAll(home);
        waitFor(() -> content(welcome) instanceof NewProductsListFragment);
        RecyclerView list = content(welcome).requireView().findViewById(R.id.product_card);
        // Passes once the list's adapter is set and holds at least one product.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void bannerTapRoutesItsAction() throws Exception {
        // The first banner has isActive 0 and the second has isActive 1 with a browse action. Only
        // one child is expected, so the inactive banner is left out and child 0 is the browse
        // banner.
        WelcomeActivity welcome = start("banners", "[{\"isActive\":0,\"type\":\"text\",\"action_en\":\"profile\",\"message_en\":\"Off\"},"
                + "{\"isActive\":1,\"type\":\"text\",\"action_en\":\"browse\",\"message_en\":\"Browse\"}]");
        RecyclerView banners = binding(welcome).rvBanner;
        waitFor(() -> banners.getChildCount() == 1);
        tap(banners, 0);
        TabLayout tabs = welcome.findViewById(R.id.bottom_navigation);
        // Success is the bottom navigation selecting the tab tagged TAB_BROWSE_PRODUCT.
        waitFor(() -> WelcomeActivity.TAB_BROWSE_PRODUCT.equals(tabs.getTabAt(tabs.getSelectedTabPosition()).getTag()));
    }

    @Test
    public void productSlidersOpenDetailsAndTheirList() throws Exception {
        WelcomeActivity welcome = start();
        LinearLayout sliders = binding(welcome).llMultipleSlider;
        // With the default config, home shows exactly three slider rows.
        waitFor(() -> sliders.getChildCount() == 3);
        ListRowMultipleSliderHomeBinding row = DataBindingUtil.getBinding(sliders.getChildAt(0));
        waitFor(() -> row.rvPopularItems.getChildCount() > 0);
        ListRowPopularItemsBinding item = DataBindingUtil.getBinding(row.rvPopularItems.getChildAt(0));
        // A click on the first product's clTop opens details. After back, the row's "view all"
        // opens BrowseFragment.
        item.clTop.performClick();
        waitFor(() -> content(welcome) instanceof ProductDetailsFragment);
        welcome.onBackPressed();
        row.tvViewAllPopularItems.performClick();
        waitFor(() -> content(welcome) instanceof BrowseFragment);
    }

    /** The first slider product that can be bought online, with its row. */
    private static ListRowPopularItemsBinding sellableProduct(WelcomeActivity welcome) {
        LinearLayout sliders = binding(welcome).llMultipleSlider;
        // Waits for all three slider rows. Only laid-out product rows are searched, row by row in
        // order.
        waitFor(() -> sliders.getChildCount() == 3);
        for (int i = 0; i < sliders.getChildCount(); i++) {
            // products is a fresh effectively final local on each pass, so the waitFor lambda can
            // capture it.
            RecyclerView products = ((ListRowMultipleSliderHomeBinding) DataBindingUtil.getBinding(sliders.getChildAt(i))).rvPopularItems;
            waitFor(() -> products.getChildCount() > 0);
            for (int j = 0; j < products.getChildCount(); j++) {
                ListRowPopularItemsBinding item = DataBindingUtil.getBinding(products.getChildAt(j));
                // A visible add-to-cart view (addParent) marks a product that can be bought
                // online.
                if (item.addParent.getVisibility() == View.VISIBLE) {
                    return item;
                }
            }
        }
        throw new AssertionError("nothing sellable");
    }

    @Test
    public void sliderProductGoesToTheCartAndTheShoppingList() throws Exception {
        WelcomeActivity welcome = start();
        ListRowPopularItemsBinding item = sellableProduct(welcome);
        RetailItemCommunication product = item.getProduct().getRetailItemComm();
        ShoppingCartManager cart = ShoppingCartManager.getInstance();
        // Quantities are measured against the count before the tap, so a cart holding this product
        // already does not break the check.
        int before = cart.getItemQuantityOfProductInCart(product.getItemNo());
        item.addParent.performClick();
        waitFor(() -> cart.getItemQuantityOfProductInCart(product.getItemNo()) == before + 1);

        ShoppingListRepository list = ShoppingListRepository.getInstance();
        // The shopping list quantity is keyed by item number and item type. One wishlist tap must
        // add exactly one.
        int listed = list.getItemQuantity(product.getItemNo(), product.getItemType());
        item.ivWishlist.performClick();
        waitFor(() -> list.getItemQuantity(product.getItemNo(), product.getItemType()) == listed + 1);
    }

    @Test
    public void cartAddFromASliderStopsAt999() throws Exception {
        WelcomeActivity welcome = start();
        ListRowPopularItemsBinding item = sellableProduct(welcome);
        RetailItemCommunication product = item.getProduct().getRetailItemComm();
        ShoppingCartManager cart = ShoppingCartManager.getInstance();
        // This product holds 1 more than before after the first tap. The test then sets it to 998
        // through the cart manager.
        int before = cart.getItemQuantityOfProductInCart(product.getItemNo());
        item.addParent.performClick();
        waitFor(() -> cart.getItemQuantityOfProductInCart(product.getItemNo()) == before + 1);
        // The quantity is set on the product object, and updateProduct sends it. done marks that
        // the callback ran.
        product.setQuantity("998");
        boolean[] done = new boolean[1];
        // The server's answer replaces the cart.
        cart.updateProduct(product, new ServiceCallback<Boolean>() {
            @Override
            protected void done(Boolean result, Exception error) {
                done[0] = true;
            }
        });
        // Waits both for the callback and for the cart to read 998.
        waitFor(() -> done[0] && cart.getItemQuantityOfProductInCart(product.getItemNo()) == 998);

        // Worked case: 998 plus one tap gives 999. The next tap must not reach 1000 and shows the
        // quantity_max_msg_cart toast at once.
        item.addParent.performClick();
        waitFor(() -> cart.getItemQuantityOfProductInCart(product.getItemNo()) == 999);
        item.addParent.performClick();
        assertEquals(welcome.getString(com.selravik.vision.R.string.quantity_max_msg_cart),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
        // waitFor on a clock condition acts as a one-second pause, giving any late add time to
        // land before the cart is checked again at 999.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(999, cart.getItemQuantityOfProductInCart(product.getItemNo()));
    }

    @Test
    public void socialLinksOpenTheAppElseTheWebPage() throws Exception {
        // Registers an activity for the first social link's app intent, so the package manager
        // resolves it as installed.
        Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/example"));
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = new ActivityInfo();
        resolveInfo.activityInfo.packageName = "social.app";
        resolveInfo.activityInfo.name = "social.app.Page";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(app, resolveInfo);
        WelcomeActivity welcome = start();
        RecyclerView social = binding(welcome).socialView.socialRecyclerView;
        // Three social links are expected.
        waitFor(() -> social.getChildCount() == 3);
        social.getChildAt(0).performClick();
        // The link with a matching app starts its app intent. The second has no app registered and
        // starts its web page instead.
        assertEquals("fb://page/example", nextStarted().getData().toString());
        social.getChildAt(1).performClick();
        assertEquals("https://www.instagram.com/", nextStarted().getData().toString());
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        // The package manager reports a camera before start, so the screen is built on a device
        // with one.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        WelcomeActivity welcome = start();
        FragmentHomeBinding home = binding(welcome);
        // Grid child 0 is the store tile. Once popular times are loaded, the store holds 12
        // visiting-hour entries.
        StoreInformationTileBinding store = DataBindingUtil.getBinding(home.gridView.getChildAt(0));
        waitFor(() -> store.getStore().isPopularTimes());
        assertEquals(12, store.getStore().getVisitingHours().size());

        // Grid child 1 is the account tile. The click goes to the first child of its first child
        // and must start AccountActivity.
        ViewGroup account = (ViewGroup) home.gridView.getChildAt(1);
        ((ViewGroup) account.getChildAt(0)).getChildAt(0).performClick();
        Intent family = nextStarted();
        assertEquals(AccountActivity.class.getName(), family.getComponent().getClassName());

        // The digital ticket tile may show late, so the test waits for it to be visible before
        // clicking.
        waitFor(() -> home.digitalTicketTile.getRoot().getVisibility() == View.VISIBLE);
        home.digitalTicketTile.getRoot().performClick();
        assertEquals(DigitalTicketActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Grid child 2 is the AR tile. The intent it starts is used to set up ArPlaybackActivity,
        // which must start from it without throwing.
        View ar = home.gridView.getChildAt(2);
        waitFor(() -> ar.getVisibility() == View.VISIBLE);
        ar.performClick();
        Intent arIntent = nextStarted();
        assertEquals(ArPlaybackActivity.class.getName(), arIntent.getComponent().getClassName());
        Robolectric.buildActivity(ArPlaybackActivity.class, arIntent).setup();

        // After these screens, the image-receiving activity's component is disabled in the package
        // manager.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, welcome.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(welcome, "com.selravik.vision.scan.ReceiveImageActivity")));
    }

    @Test
    public void assemblyTileFollowsTheFavouriteStore() throws Exception {
        WelcomeActivity welcome = start();
        FragmentHomeBinding home = binding(welcome);
        // With store 601 as favourite, the assembly tile is visible and opens its web page.
        waitFor(() -> home.taskRabbitTile.getRoot().getVisibility() == View.VISIBLE);
        home.taskRabbitTile.getRoot().performClick();
        assertEquals("https://www.example.com/ma/services/assembly", nextStarted().getData().toString());

        // Switching the favourite to 603 must hide the tile.
        AppConfigManager.getInstance().saveFavStore(store("603"));
        waitFor(() -> home.taskRabbitTile.getRoot().getVisibility() == View.GONE);
        // The old store's row is written again (as any fetch of its settings does): the tile shows the new store's.
        TaskRabbitService.getTaskRabbitData(welcome, "601");
        // A 1.5-second pause lets the fetch for store 601 finish. The tile must stay hidden after
        // it.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(View.GONE, home.taskRabbitTile.getRoot().getVisibility());
    }

    private static Fragment carousel(HomeFragment home) {
        // Looks in home's child fragment manager, not the activity's. The result is null until a
        // carousel is attached, which makes the instanceof checks false.
        return home.getChildFragmentManager().findFragmentById(R.id.carousel_content);
    }

    /** Clicks the "see all" page of the carousel's pager. */
    private static void seeAll(HomeFragment home) {
        // Waits for more than one page, then visits every page without animation so the ViewPager
        // creates each one.
        ViewPager pager = carousel(home).requireView().findViewById(R.id.view_pager);
        String seeAll = UiUtil2.capitalizeFirstLetter(home.getString(com.selravik.vision.R.string.see_all));
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
        }
        // Idling the main looper runs the layout and page work queued by setCurrentItem before the
        // children are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView text = pager.getChildAt(i).findViewById(R.id.carousel_placeholder_text);
            // Only pages now held as pager children are searched. The "see all" page is matched by
            // placeholder text equal to the capitalised see_all string, and none found fails the
            // test.
            if (text != null && seeAll.contentEquals(text.getText())) {
                pager.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no see all");
    }
}
