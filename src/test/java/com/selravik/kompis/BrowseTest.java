package com.selravik.kompis;

import static com.selravik.kompis.AppTestSupport.remoteConfig;
import static com.selravik.kompis.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.Gson;
import com.peldavex.store.databinding.FragmentFilterPLPBinding;
import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.browse.model.Filter;
import com.selravik.kompis.base.browse.model.Value;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.filter.FilterPLPViewModel;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;
import com.selravik.kompis.welcomescreen.WelcomeActivity;
import com.selravik.product.ProductAndCategoryAdapter;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Browse tab: the category tree, product lists (category, text search, deep links) with paging,
 * the filter and sort drawer, and adding a listed product to the shopping list and the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends AppTestBase {

    @Before
    public void connect() {
        // The repository is re-created so its LiveData is not left waiting on a looper queue from
        // an earlier test.
        AppTestSupport.newShoppingListRepository();
        AppTestSupport.connectDevice();
        // With no arguments this restores the XML defaults, undoing any config change an earlier
        // test made, such as missingCategories.
        remoteConfig();
    }

    /** The app from its splash, on the browse tab with the top categories shown. */
    private static WelcomeActivity browseTab() {
        // Robolectric records the intent the splash starts but does not launch it, so the welcome
        // activity is built from that intent by hand.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the polled intent for use after the wait.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next[0]).setup().get();
        ((TabLayout) welcome.findViewById(R.id.bottom_navigation)).getTabAt(1).select();
        // Ready once the three top categories from the backend data are laid out.
        waitFor(() -> categories(welcome).size() == 3);
        return welcome;
    }

    private static View content(WelcomeActivity welcome) {
        return welcome.findViewById(R.id.container);
    }

    private static List<String> categories(WelcomeActivity welcome) {
        List<String> names = new ArrayList<>();
        // The container or the category list can be absent, for example while a product list is
        // shown; both give an empty list.
        RecyclerView list = content(welcome) == null ? null : content(welcome).findViewById(R.id.rv_category);
        // Only rows the RecyclerView has laid out are counted, not every item in its adapter.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return names;
    }

    private static void tapCategory(WelcomeActivity welcome, String name) {
        RecyclerView list = content(welcome).findViewById(R.id.rv_category);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) {
                row.performClick();
                // Waits until the tapped name has left the list, which means the next level has
                // replaced it.
                waitFor(() -> !categories(welcome).contains(name));
                return;
            }
        }
        // The error names the categories that were actually shown.
        throw new AssertionError(name + " not in " + categories(welcome));
    }

    private static String header(WelcomeActivity welcome) {
        TextView header = content(welcome).findViewById(R.id.search_result);
        // A missing or hidden header reads as an empty string, so waits on a header text just keep
        // polling.
        return header == null || header.getVisibility() != View.VISIBLE ? "" : header.getText().toString();
    }

    private static RecyclerView products(WelcomeActivity welcome) {
        return content(welcome).findViewById(R.id.product_card);
    }

    private static String productName(WelcomeActivity welcome, int position) {
        return ((TextView) products(welcome).getChildAt(position).findViewById(R.id.product_name)).getText().toString();
    }

    /**
     * Scrolls the product grid to its end, as a finger does, until the header reads as given: a
     * list not laid out yet doesn't page. The scroll waits for the last row's stock, whose answer
     * re-arms paging: a page asked for before it comes would replace the list instead of adding to
     * it.
     */
    private static void scrollDown(WelcomeActivity welcome, String header) {
        ProductAndCategoryAdapter adapter = (ProductAndCategoryAdapter) products(welcome).getAdapter();
        // Waits until the last item's stock availability is no longer empty; that answer re-arms
        // paging.
        waitFor(() -> !((RetailItemCommunication) adapter.getItem(adapter.getItemCount() - 1))
                .getStockAvailability().getStockAvailability().isEmpty());
        waitFor(() -> {
            // Scrolls far past the end on each poll, because a grid that is not yet laid out
            // ignores a scroll.
            products(welcome).scrollBy(0, 100_000);
            return header(welcome).equals(header);
        });
    }

    private static long requests(String path) {
        // Counts lines logged under the CatalogAwsService tag that contain the path, one per
        // request made.
        return ShadowLog.getLogsForTag("CatalogAwsService").stream().filter(log -> log.msg.contains(path)).count();
    }

    /** The drawer's filter binding, once it shows the given count on its "view" button. */
    private static FragmentFilterPLPBinding drawer(WelcomeActivity welcome, String button) {
        ViewGroup container = welcome.findViewById(R.id.right_nav_container);
        FragmentFilterPLPBinding[] binding = new FragmentFilterPLPBinding[1];
        // Waits for the drawer fragment's view, its data binding and the expected button text, in
        // that order; each check is skipped while the one before it fails.
        waitFor(() -> container.getChildCount() > 0
                && (binding[0] = DataBindingUtil.getBinding(container.getChildAt(0))) != null
                && button.contentEquals(binding[0].btnView.getText()));
        // The binding was captured by the last successful poll.
        return binding[0];
    }

    private static void tapChip(WelcomeActivity welcome, String name) {
        RecyclerView chips = content(welcome).findViewById(R.id.rv_chip_layout);
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (name.contentEquals(((TextView) ((ViewGroup) chips.getChildAt(i)).getChildAt(0)).getText())) {
                chips.getChildAt(i).performClick();
                // Runs the transaction that puts a new drawer in place of an earlier one.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(name);
    }

    /** Taps a value row of a drawer section, opening the section first (its header). */
    private static void tapValue(FragmentFilterPLPBinding drawer, String section, String value) {
        waitFor(() -> row(drawer, section) != null);
        // A section whose value list is hidden is collapsed; its header's first clickable view
        // opens it.
        if (section(drawer, section).getVisibility() != View.VISIBLE) {
            firstClickable(row(drawer, section)).performClick();
        }
        View[] row = new View[1];
        waitFor(() -> {
            // Looks the row up again on each poll, since the drawer can rebind while a new count
            // is fetched.
            RecyclerView values = row(drawer, section) == null ? null : section(drawer, section);
            for (int j = 0; values != null && values.getVisibility() == View.VISIBLE && j < values.getChildCount(); j++) {
                // A value row matches when any of its TextViews shows the value's text.
                if (texts(values.getChildAt(j)).stream().anyMatch(text -> value.contentEquals(text.getText()))) {
                    row[0] = values.getChildAt(j);
                    return true;
                }
            }
            return false;
        });
        // Taps the row found by the last successful poll.
        row[0].performClick();
    }

    /** The value list of the drawer's section with the given title. */
    private static RecyclerView section(FragmentFilterPLPBinding drawer, String title) {
        // The section's value list is the first RecyclerView found depth-first inside its row.
        return findList(row(drawer, title));
    }

    private static View row(FragmentFilterPLPBinding drawer, String title) {
        for (int i = 0; i < drawer.llFilter.getChildCount(); i++) {
            View row = drawer.llFilter.getChildAt(i);
            // A row matches on the text of any TextView it holds outside nested lists.
            if (texts(row).stream().anyMatch(text -> title.contentEquals(text.getText()))) {
                return row;
            }
        }
        // Null while the drawer has no section with that title yet.
        return null;
    }

    private static List<TextView> texts(View view) {
        List<TextView> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add((TextView) view);
        } else if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static View firstClickable(View view) {
        // Searches depth-first, parent before children; gives null when no view in the tree is
        // clickable.
        if (view.isClickable()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View clickable = firstClickable(((ViewGroup) view).getChildAt(i));
            if (clickable != null) {
                return clickable;
            }
        }
        return null;
    }

    private static RecyclerView findList(View view) {
        // Stops at the outermost RecyclerView and never looks inside it.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /**
     * Levels of the tree without the categories the remote config leaves out; a category tapped
     * after going back opens its own sub-categories, and the last level opens the product list.
     */
    @Test
    public void categoryTree() {
        WelcomeActivity welcome = browseTab();
        // The three top categories, in the backend's order.
        assertEquals(Arrays.asList("Furniture", "Decoration", "Kitchen"), categories(welcome));
        // Textiles (230) is a category the remote config leaves out.
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        Map<String, Object> values = new HashMap<>();
        // Copies every current config value, so the new defaults differ only in missingCategories.
        for (Map.Entry<String, FirebaseRemoteConfigValue> entry : config.getAll().entrySet()) {
            values.put(entry.getKey(), entry.getValue().asString());
        }
        values.put("missingCategories", "[\"230\"]");
        Task<Void> missing = config.setDefaultsAsync(values);
        // The change must be complete before the next level is asked for.
        waitFor(missing::isComplete);

        tapCategory(welcome, "Furniture");
        // The first level under Furniture, with three sub-categories.
        assertEquals(Arrays.asList("Living room", "Dining", "Storage"), categories(welcome));
        // Back returns to the top level; the wait passes once Decoration is listed again.
        welcome.onBackPressed();
        waitFor(() -> categories(welcome).contains("Decoration"));

        tapCategory(welcome, "Decoration");
        // Decoration opens its own sub-categories, not Furniture's, even after going back.
        assertEquals(Arrays.asList("Lighting", "Plants"), categories(welcome));
        assertEquals("Decoration", ((TextView) welcome.findViewById(R.id.toolbar_title)).getText().toString());

        tapCategory(welcome, "Lighting");
        // Lighting has no sub-categories, so the tap opens its product list.
        waitFor(() -> header(welcome).equals("2 products"));
        assertEquals("Lighting", ((TextView) welcome.findViewById(R.id.toolbar_title)).getText().toString());
    }

    /** A category of 26 products: 24 first, the rest when scrolled to the end, then no more pages. */
    @Test
    public void categoryListPagesToItsEnd() {
        WelcomeActivity welcome = browseTab();
        tapCategory(welcome, "Furniture");
        tapCategory(welcome, "Storage");
        // The first page holds 24 of the 26 products.
        waitFor(() -> header(welcome).equals("24 of 26 products"));

        // One scroll to the end loads the last two.
        scrollDown(welcome, "26 products");
        assertEquals(26, products(welcome).getAdapter().getItemCount());
        // A second scroll once the list is complete must not raise the request count.
        long pages = requests("sikcategorysearch");
        scrollDown(welcome, "26 products");
        assertEquals(pages, requests("sikcategorysearch"));
    }

    /** A text search pages by the answer's token; a search that finds nothing says so. */
    @Test
    public void textSearch() {
        WelcomeActivity welcome = browseTab();
        welcome.searchProductAction("boxes");
        // The text search pages in the same way, 24 first and then the last two.
        waitFor(() -> header(welcome).equals("24 of 26 products"));
        scrollDown(welcome, "26 products");
        // The second page's request carries the token returned by the first answer.
        assertTrue(ShadowLog.getLogsForTag("CatalogAwsService").stream()
                .anyMatch(log -> log.msg.contains("sikproductsearch") && log.msg.contains("token=")));

        welcome.searchProductAction("qwerty");
        waitFor(() -> {
            TextView empty = content(welcome).findViewById(R.id.search_empt_result);
            // The empty-result view quotes the search text, e.g. "qwerty" inside double quotes.
            return empty != null && empty.isShown() && empty.getText().toString().contains("\"qwerty\"");
        });
    }

    /** Deep links list a special offer, or a group page for the data source "gena". */
    @Test
    public void deepLinkLists() {
        WelcomeActivity welcome = browseTab();
        welcome.navigateToPLPViaDeepLinkSearch(true, "family_offers", "special", "Family", Analytics.ANALYTICS_PUSH.NONE);
        // The special-offer list holds two products.
        waitFor(() -> header(welcome).equals("2 products"));

        welcome.navigateToPLPViaDeepLinkSearch(true, "repas_en_famille", "gena", "Meals", Analytics.ANALYTICS_PUSH.NONE);
        // The "gena" group page holds five products.
        waitFor(() -> header(welcome).equals("5 products"));
    }

    /**
     * A chip opens the drawer; each value tapped asks again and shows the count; "view" lists
     * what the filter keeps.
     */
    @Test
    public void filterAndSortDrawer() {
        WelcomeActivity welcome = browseTab();
        tapCategory(welcome, "Furniture");
        tapCategory(welcome, "Dining");
        // Dining lists three products before any filter.
        waitFor(() -> header(welcome).equals("3 products"));

        tapChip(welcome, "Category");
        // The drawer is ready when its button shows the count for the list as it stands.
        FragmentFilterPLPBinding drawer = drawer(welcome, "View 3 products");
        tapValue(drawer, "Category", "Tables");
        // Selecting Tables asks again, and the button's count drops from 3 to 2.
        drawer(welcome, "View 2 products");
        drawer.clView.performClick();
        // "View" applies the filter, and the header and grid follow the new count.
        waitFor(() -> header(welcome).equals("2 products"));
        waitFor(() -> products(welcome).getChildCount() == 2);
        // The two tables, in the order the backend returns them.
        assertEquals(Arrays.asList("CEDRE", "CEDRE / ATLAS"), Arrays.asList(productName(welcome, 0), productName(welcome, 1)));

        // A sort picked asks again with it, keeping the filter; "view" lists the products sorted.
        tapChip(welcome, "Relevance");
        // The sort drawer keeps the table filter, so its count is still 2.
        drawer = drawer(welcome, "View 2 products");
        tapValue(drawer, "Sort by", "Price: high to low");
        FilterPLPViewModel model = drawer.getViewModel();
        // Waits until the loading animation stops, meaning the sorted answer has arrived before
        // "view" is tapped.
        waitFor(() -> !model.getShowBouncingBallAnimation().getValue());
        drawer.clView.performClick();
        // Sorted by price from high to low, "CEDRE / ATLAS" comes first.
        waitFor(() -> products(welcome).getChildCount() == 2 && productName(welcome, 0).equals("CEDRE / ATLAS"));
        assertEquals("2 products", header(welcome));
    }

    /** A row's list icon adds one to the shopping list; its cart button adds one to the cart. */
    @Test
    public void addFromListRow() {
        WelcomeActivity welcome = browseTab();
        tapCategory(welcome, "Furniture");
        tapCategory(welcome, "Living room");
        // Living room lists a single product, so row 0 is item 20100001.
        waitFor(() -> header(welcome).equals("1 product"));
        View row = products(welcome).getChildAt(0);

        LiveData<ShoppingListItemEntity> listed = ShoppingListRepository.getInstance().getShoppingListItem("20100001", "ART");
        // An observer keeps the LiveData active, so it takes the repository's updates and getValue
        // sees the new quantity.
        listed.observeForever(item -> { });
        row.findViewById(R.id.iv_wishlist_product).performClick();
        waitFor(() -> listed.getValue() != null && listed.getValue().getQuantity() == 1);

        // Reads the cart's current quantity first, because the cart can already hold this product;
        // the check is for one more.
        int inCart = ShoppingCartManager.getInstance().getItemQuantityOfProductInCart("20100001");
        row.findViewById(R.id.fab_cart).performClick();
        waitFor(() -> ShoppingCartManager.getInstance().getItemQuantityOfProductInCart("20100001") == inCart + 1);
        // A dialog is expected once the product is in the cart.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /** The query string of the drawer's selections: "key=v1,v2:key=true", without the sort. */
    @Test
    public void filterQueryString() {
        // The sort filter has RELEVANCE selected.
        Filter sort = new Filter("Sort", new ArrayList<>(Arrays.asList(value("RELEVANCE", true))), "sort", true, true);
        // Red and blue are selected and green is not, so colour contributes "color=red,blue" in
        // value order.
        Filter colour = new Filter("Colour", new ArrayList<>(Arrays.asList(value("red", true), value("green", false), value("blue", true))), "color", true, false);
        colour.setFacetType("COLOR");
        // A selected SINGLE facet is written as "online=true", not as its value.
        Filter online = new Filter("Online", new ArrayList<>(Arrays.asList(value("yes", true))), "online", true, false);
        online.setFacetType("SINGLE");
        // Price has no selected value, so it is left out of the string.
        Filter price = new Filter("Price", new ArrayList<>(Arrays.asList(value("100", false))), "price", true, false);
        price.setFacetType("MULTI");
        FilterPLPViewModel model = new FilterPLPViewModel();

        ArrayList<Filter> filters = new ArrayList<>(Arrays.asList(sort, colour, online, price));
        // Sections are joined with ":" and the sort is left out, giving
        // "color=red,blue:online=true".
        assertEquals("color=red,blue:online=true", model.getFilterQueryParams(filters));
        assertTrue(model.isFilterApplied(filters));
        colour.getValues().forEach(v -> v.setSelected(false));
        online.getValues().get(0).setSelected(false);
        // With no facet value selected, the string is empty and no filter counts as applied, even
        // though RELEVANCE is still selected.
        assertEquals("", model.getFilterQueryParams(filters));
        assertEquals(false, model.isFilterApplied(filters));
        sort.getValues().add(value("PRICE_LOW_TO_HIGH", false));
        sort.getValues().get(0).setSelected(false);
        sort.getValues().get(1).setSelected(true);
        // Selecting the second sort value makes it the selected sort id.
        assertEquals("PRICE_LOW_TO_HIGH", model.getSelectedSortId(sort));
        // That sort alone makes isFilterApplied true, which RELEVANCE as the selection did not.
        assertTrue(model.isFilterApplied(filters));
    }

    private static Value value(String key, boolean selected) {
        // Builds the Value from JSON with its id and key both set to the given key.
        return new Gson().fromJson("{\"id\":\"" + key + "\",\"key\":\"" + key + "\",\"selected\":" + selected + "}", Value.class);
    }
}
