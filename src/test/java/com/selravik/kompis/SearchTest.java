/*
 * Drives the app's search screens under Robolectric, starting each time from the splash screen.
 * welcome() reaches the welcome screen with no recent searches. A test then opens a search
 * activity from the intent that screen started and works on the views of its data binding, using
 * waitFor to wait for answers that arrive asynchronously. Every activity opened through open is
 * kept in mScreens and torn down after the test, newest first. Helpers flatten view trees into
 * strings and lay out recycler views at phone size, so their rows exist for assertions and clicks.
 * The last checks query the recent-phrase database directly on an io thread.
 */
package com.selravik.kompis;

import static com.selravik.kompis.AppTestSupport.remoteConfig;
import static com.selravik.kompis.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.peldavex.store.databinding.FragmentSikSearchBinding;
import com.peldavex.store.databinding.FragmentSuggestSearchBinding;
import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.IkeaAppManager;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.util.IkeaDialogFragment;
import com.selravik.kompis.browse.BrowseFragment;
import com.selravik.kompis.search.SearchRepository;
import com.selravik.kompis.search.db.SearchDatabase;
import com.selravik.kompis.search.db.dao.RecentSearchPhraseDao;
import com.selravik.kompis.search.db.entity.RecentEntity;
import com.selravik.kompis.siksearch.SikSearchActivity;
import com.selravik.kompis.siksearch.SikSearchFragment;
import com.selravik.kompis.welcomescreen.WelcomeActivity;
import com.selravik.product.ProductDetailsFragment;
import com.selravik.vision.scan.VisionActivity;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search: the search screen from the browse tab and the home toolbar (recent, popular and instant
 * searches), its scanner button, and the older suggest-search screen from a push action with its
 * recent-search database.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestBase {

    /**
     * Runs before each test, ahead of any activity that the test builds, so those screens start
     * with a device connection and remote configuration in place.
     */
    @Before
    public void connect() {
        AppTestSupport.connectDevice();
        remoteConfig();
    }

    /** The search screens' answers are kept by a process-wide repository: screens of a finished test leave. */
    private final List<ActivityController<?>> mScreens = new ArrayList<>();

    /**
     * Ends every screen that open recorded with pause, stop and destroy. Because open inserts at
     * index 0, the newest screen is closed first.
     */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : mScreens) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * setup() takes the activity through create, start and resume before it is returned. The
     * controller is stored so that closeScreens can end the activity after the test.
     */
    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        mScreens.add(0, screen);
        return screen.get();
    }

    /**
     * Builds the splash screen and takes the intent it starts next. Recent searches are cleared
     * before the welcome screen is built from that intent. The controller is returned rather than
     * the activity so that a test can deliver a new intent to the welcome screen, as the
     * push-action test does.
     */
    private static ActivityController<WelcomeActivity> welcome() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        // A lambda can only capture effectively final locals, so the one-element array carries the
        // polled intent out of it. Each poll consumes the next started activity, so the wait ends
        // on the first one.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        IkeaAppManager.INSTANCE.clearRecentSearch();
        return Robolectric.buildActivity(WelcomeActivity.class, next[0]).setup();
    }

    /**
     * Idling the main looper first lets pending fragment transactions commit, so the lookup
     * returns the fragment now in the content container.
     */
    private static Fragment top(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(com.exponea.sdk.R.id.content);
    }

    private static FragmentSikSearchBinding binding(SikSearchActivity search) {
        return ((SikSearchFragment) top(search)).getDataBinding();
    }

    /** The text of each child: of its text views, one after the other. */
    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(text(group.getChildAt(i)));
        }
        return texts;
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // A TextView gives its own text, a ViewGroup gives its children's texts joined by spaces
        // and trimmed, and any other view gives "". For example, a row holding a TextView "Lamp"
        // and an ImageView joins to "Lamp " and trims to "Lamp".
        return view instanceof ViewGroup ? String.join(" ", texts((ViewGroup) view)).trim() : "";
    }

    /** Lays the list out on a phone-sized screen, so that its rows exist. */
    private static RecyclerView laidOut(RecyclerView list) {
        // The width is exactly 1080 px and the height at most 4000 px. Laying the list out at its
        // measured height makes it bind the rows that fit, so rows past that height have no child
        // view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** The list of the suggest-search screen, under its search field. */
    private static RecyclerView suggestions(SearchActivity search) {
        FragmentSuggestSearchBinding binding = DataBindingUtil.getBinding(top(search).getView());
        // The list is found by position, as the second child of the search field's parent, so a
        // change to that layout order breaks this lookup.
        return (RecyclerView) ((ViewGroup) binding.searchProductsTextView.getParent()).getChildAt(1);
    }

    /**
     * Asks the welcome screen to launch search without a term, then opens the search screen from
     * the intent that was started for a result.
     */
    private SikSearchActivity searchScreen(WelcomeActivity welcome) {
        welcome.launchSearch(null);
        Intent intent = shadowOf(welcome).getNextStartedActivityForResult().intent;
        return open(SikSearchActivity.class, intent);
    }

    /**
     * Sets the text and then sends the keyboard's search action, the same path the search key on
     * the keyboard takes.
     */
    private static void submit(EditText field, String text) {
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void browseSearchBoxAndHomeButtonOpenSearchWithPopularInstantAndRecentSearches() {
        WelcomeActivity welcome = welcome().get();
        TabLayout tabs = welcome.findViewById(R.id.bottom_navigation);
        // Tab 1 holds the browse screen with its search box. The wait covers the tab's content
        // being attached after selection.
        tabs.getTabAt(1).select();
        waitFor(() -> welcome.findViewById(R.id.et_search) != null);
        welcome.findViewById(R.id.et_search).performClick();
        ShadowActivity.IntentForResult fromBrowse = shadowOf(welcome).getNextStartedActivityForResult();
        // Both entry points start the same search activity with request code 1001.
        assertEquals(1001, fromBrowse.requestCode);
        assertEquals(SikSearchActivity.class.getName(), fromBrowse.intent.getComponent().getClassName());
        // Tab 0 is home, whose toolbar holds the search button.
        tabs.getTabAt(0).select();
        waitFor(() -> welcome.findViewById(R.id.search_button) != null);
        welcome.findViewById(R.id.search_button).performClick();
        ShadowActivity.IntentForResult fromHome = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(1001, fromHome.requestCode);

        SikSearchActivity search = open(SikSearchActivity.class, fromHome.intent);
        FragmentSikSearchBinding binding = binding(search);
        // The market's top searches in its language, the most searched first.
        waitFor(() -> binding.chipPopularItems.getChildCount() > 0);
        // An answer fetched for an earlier screen that nobody took may add the chips once more.
        assertEquals(Arrays.asList("sofa", "chair", "lamp", "storage"), texts(binding.chipPopularItems).subList(0, 4));
        assertEquals(View.VISIBLE, binding.chipPopularItems.getVisibility());
        // Recent searches were cleared in welcome(), so their chip group stays hidden while
        // popular chips show.
        assertEquals(View.GONE, binding.chipGroup.getVisibility());

        // Typing alone, without submitting, starts the instant search for the partial term.
        binding.searchProductsTextView.setText("lam");
        waitFor(() -> binding.rvInstantSearch.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, binding.rvInstantSearch.getVisibility());
        // While instant results show, the popular chips are hidden.
        assertEquals(View.GONE, binding.chipPopularItems.getVisibility());
        assertEquals("Lamp", text(laidOut(binding.rvInstantSearch).getChildAt(0)));

        // Submitting opens the product list, which keeps the term for the recent searches.
        submit(binding.searchProductsTextView, " lamp ");
        assertTrue(top(search) instanceof BrowseFragment);
        // Saving the term happens asynchronously, hence the wait. The chip check below shows
        // "lamp" without the spaces that were submitted.
        waitFor(() -> IkeaAppManager.getRecentSearch().contains("lamp"));

        // A second search screen from the same welcome screen reads the recent list that the first
        // one saved.
        SikSearchActivity again = searchScreen(welcome);
        FragmentSikSearchBinding recent = binding(again);
        waitFor(() -> recent.chipGroup.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("lamp"), texts(recent.chipGroup));
        // Clear asks for confirmation in a dialog fragment under its tag. Its popup_btn confirms,
        // and idling the looper lets the clearing and the hiding of the chips take effect.
        recent.tvClear.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IkeaDialogFragment dialog = (IkeaDialogFragment) again.getSupportFragmentManager().findFragmentByTag("DIALOG_FRAG_SIK_SEARCH_TAG");
        dialog.getDialog().findViewById(com.selravik.kompis.base.R.id.popup_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(IkeaAppManager.getRecentSearch().isEmpty());
        assertEquals(View.GONE, recent.chipGroup.getVisibility());
    }

    @Test
    public void scannerButtonAsksForTheCameraThenStartsTheScanner() {
        // The camera feature is declared before the search screen is built, so the screen sees a
        // camera from its creation.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        SikSearchActivity search = searchScreen(welcome().get());
        FragmentSikSearchBinding binding = binding(search);
        // The market turns visual search off with its kill switch: its button is hidden.
        assertEquals(View.GONE, binding.visualSearch.getVisibility());
        assertEquals(View.VISIBLE, binding.scanProduct.getVisibility());

        binding.scanProduct.performClick();
        // Tapping scan first shows an explanation dialog. Its popup_btn goes on to the permission
        // request.
        ShadowDialog.getLatestDialog().findViewById(com.selravik.kompis.base.R.id.popup_btn).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(search).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));
        assertEquals(VisionActivity.SCAN_MODE.BARCODE.getRequestCode(), asked.requestCode);
        // The only activity started so far is the system's permission request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(search).getNextStartedActivityForResult().intent.getAction());

        // Robolectric does not answer the request by itself, so the grant is recorded and the
        // result is delivered by hand with the request's own code and permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        search.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        // The scanner is started only after the grant, and in barcode mode.
        ShadowActivity.IntentForResult scanner = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(256, scanner.requestCode);
        assertEquals(VisionActivity.class.getName(), scanner.intent.getComponent().getClassName());
        assertEquals("BARCODE", scanner.intent.getStringExtra(ApiHelper.VisionApi.SCAN_MODE_INTENT));
    }

    @Test
    public void pushActionWithoutTermOpensSuggestSearchWithRecentSearches() {
        ActivityController<WelcomeActivity> welcome = welcome();
        // The action carries "searchresult=" with nothing after the sign. The welcome screen
        // answers by starting the suggest-search screen.
        welcome.newIntent(new Intent().putExtra("action", "searchresult="));
        Intent intent = shadowOf(welcome.get()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());

        SearchActivity search = open(SearchActivity.class, intent);
        FragmentSuggestSearchBinding binding = DataBindingUtil.getBinding(top(search).getView());
        // Submitting the term stores it as a recent phrase and shows the results.
        submit(binding.searchProductsTextView, "lampe");
        assertTrue(top(search) instanceof BrowseFragment);
        // Back from the results closes the whole screen, not only the results fragment.
        search.onBackPressed();
        assertTrue(search.isFinishing());

        // A new screen from the same intent reads the stored phrase back from the database.
        SearchActivity again = open(SearchActivity.class, intent);
        // The saved phrase first (the newest); a tap searches it again.
        waitFor(() -> suggestions(again).getAdapter().getItemCount() > 0);
        assertEquals("lampe", texts(laidOut(suggestions(again))).get(0));
        // The count is kept so that, after the tap searches the phrase again, the wait can check
        // that returning leaves the list at the same length.
        int count = suggestions(again).getAdapter().getItemCount();
        suggestions(again).getChildAt(0).performClick();
        assertTrue(top(again) instanceof BrowseFragment);
        // Popping the back stack leaves the results and returns to the suggestion list.
        again.getSupportFragmentManager().popBackStack();
        waitFor(() -> suggestions(again).getAdapter().getItemCount() == count);

        // The delete icon of the phrase.
        ((ViewGroup) ((ViewGroup) suggestions(again).getChildAt(0)).getChildAt(0)).getChildAt(2).performClick();
        // The list is laid out again on each poll so that the texts reflect the rows after
        // deletion.
        waitFor(() -> !texts(laidOut(suggestions(again))).contains("lampe"));
    }

    @Test
    public void recentSearchesNewestFirstWithinTheirLimits() {
        SikSearchActivity search = searchScreen(welcome().get());
        List<String> eight = Arrays.asList("a1", "a2", "a3", "a4", "a5", "a6", "a7", "a8");
        // Eight terms are seeded, with a1 the newest and a8 the oldest.
        IkeaAppManager.saveRecentSearch(eight);
        // A new term goes first and the oldest falls off the eight; a known term keeps its place.
        submit(binding(search).searchProductsTextView, "lamp");
        waitFor(() -> IkeaAppManager.getRecentSearch().get(0).equals("lamp"));
        assertEquals(Arrays.asList("lamp", "a1", "a2", "a3", "a4", "a5", "a6", "a7"), IkeaAppManager.getRecentSearch());
        // Back returns from the results to the search field of the same screen.
        search.onBackPressed();
        submit(binding(search).searchProductsTextView, "a5");
        // The wait is on the results fragment itself, since an unchanged recent list gives nothing
        // else to wait for.
        waitFor(() -> search.getSupportFragmentManager().findFragmentById(com.exponea.sdk.R.id.content) instanceof BrowseFragment);
        assertEquals(Arrays.asList("lamp", "a1", "a2", "a3", "a4", "a5", "a6", "a7"), IkeaAppManager.getRecentSearch());

        // The phrase database lists the five newest, or the five newest holding the typed text.
        RecentSearchPhraseDao dao = SearchDatabase.getInstance(RuntimeEnvironment.getApplication()).getSearchRecentDao();
        // Timestamps now+1 to now+7 make a higher i newer than a lower one and newer than phrases
        // stored by earlier tests.
        long now = System.currentTimeMillis();
        // Room rejects database work on the main thread by default, so the inserts run on an io
        // thread and the test blocks until they finish.
        Completable.fromAction(() -> {
            for (int i = 1; i <= 7; i++) {
                // Odd i gives "lamp i" and even i gives "table i": lamp 1, table 2, lamp 3, table
                // 4, lamp 5, table 6, lamp 7.
                dao.insert(new RecentEntity(i % 2 == 0 ? "table " + i : "lamp " + i, now + i));
            }
        }).subscribeOn(Schedulers.io()).blockingAwait();
        List<String> byTime = new ArrayList<>();
        dao.recentSearchesByTime().blockingFirst().forEach(entity -> byTime.add(entity.getSearchPhrase()));
        // Newest first and at most five: i = 7, 6, 5, 4, 3, while lamp 1 and table 2 fall beyond
        // the limit.
        assertEquals(Arrays.asList("lamp 7", "table 6", "lamp 5", "table 4", "lamp 3"), byTime);
        List<String> byPhrase = new ArrayList<>();
        dao.recentSearchesByPhrase("abl").blockingFirst().forEach(entity -> byPhrase.add(entity.getSearchPhrase()));
        // Only the table phrases contain "abl". The three of them stay under the limit of five and
        // come newest first: 6, 4, 2.
        assertEquals(Arrays.asList("table 6", "table 4", "table 2"), byPhrase);
    }

    @Test
    public void instantResultsCompleteSearchCategoryOrProduct() {
        SikSearchActivity search = searchScreen(welcome().get());
        FragmentSikSearchBinding binding = binding(search);
        // Four letters of a partial term start instant results without a submit.
        binding.searchProductsTextView.setText("chai");
        waitFor(() -> binding.rvInstantSearch.getAdapter().getItemCount() > 0);
        RecyclerView list = laidOut(binding.rvInstantSearch);
        // Completions, then categories (text rows), then products with their type and colour.
        assertEquals(Arrays.asList("Chair", "Chaise", "Chairs", "Chairs", "ATLAS Chaise, Black\n45x52 cm",
                "CEDRE / ATLAS Table et 4 chaises, Beige\n140x80 cm"),
                texts(list).subList(0, 6));
        // Row 0 is the completion "Chair". It opens the results with the term lower-cased to
        // "chair".
        list.getChildAt(0).performClick();
        assertEquals("chair", top(search).getArguments().getString("SEARCH_TEXT"));
        search.onBackPressed();
        // The list is laid out again before each tap so that its rows are bound after the back
        // navigation.
        laidOut(list).getChildAt(3).performClick();
        // Row 3 is the second "Chairs" row, a category, so the results open for category 1002
        // rather than for a term.
        assertEquals("1002", top(search).getArguments().getString("CATEGORY_ID"));
        search.onBackPressed();
        // An "s" id is a product combination (SPR), others articles.
        laidOut(list).getChildAt(5).performClick();
        assertEquals("20100004", top(search).getArguments().getString(ProductDetailsFragment.PRODUCT_ID));
        assertEquals("SPR", top(search).getArguments().getString(ProductDetailsFragment.PRODUCT_TYPE));
        search.onBackPressed();
        // Row 4 is the single chaise, whose page opens with type ART.
        laidOut(list).getChildAt(4).performClick();
        assertEquals("ART", top(search).getArguments().getString(ProductDetailsFragment.PRODUCT_TYPE));
    }
}
