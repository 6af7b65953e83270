/*
 * Drives the app's launch under Robolectric. The splash activity is built, and the test polls the
 * application's queue of started activities until the splash hands over an intent. The test then
 * checks the market and favourite store that the splash saved in the config singleton. The first
 * test opens the welcome activity with that intent and selects each bottom tab in turn, waiting
 * each time for a fragment to appear in the content container. The second test makes store-list
 * requests fail, to show the splash still moves on with no favourite store. Teardown clears the
 * HTTP client override, so that test's interceptor cannot reach later tests.
 */
package com.selravik.kompis;

import static com.selravik.kompis.AppTestSupport.remoteConfig;
import static com.selravik.kompis.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.welcomescreen.WelcomeActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.UnknownHostException;

/**
 * From the launcher, on the backend stand-in, the splash sets up the market and opens the tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Before
    public void connect() {
        AppTestSupport.connectDevice();
        // Firebase keeps its instance between tests: start each from the app's defaults.
        remoteConfig();
    }

    @After
    public void reconnect() {
        // Resets the client override after each test; the offline test installs one whose
        // interceptor fails store requests.
        RetrofitHelper.setClient(null);
    }

    @Test
    public void splashOpensWelcomeWithTheStandInsMarketAndStore() {
        // setup() takes the splash through create, start and resume, which begins its loading; the
        // controller is not used again.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda pass the polled intent back out.
        // getNextStartedActivity removes the intent it returns, so the loop keeps the first
        // non-null one.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        assertEquals(WelcomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("ma", AppConfigManager.getInstance().getCountryCode());
        assertEquals("601", AppConfigManager.getInstance().getFavStoreId());

        // Passing the splash's own intent keeps any extras the splash put on it.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next[0]).setup().get();
        TabLayout tabs = welcome.findViewById(R.id.bottom_navigation);
        // The tags in the order the tab bar must show them; the count and each position are
        // checked against it.
        String[] expected = {WelcomeActivity.TAB_HOME, WelcomeActivity.TAB_BROWSE_PRODUCT,
                WelcomeActivity.TAB_SHOPPING_CART, WelcomeActivity.TAB_SHOPPING_LIST, WelcomeActivity.TAB_PROFILE};
        assertEquals(expected.length, tabs.getTabCount());
        for (int i = 0; i < expected.length; i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            assertEquals(expected[i], tab.getTag());
            tab.select();
            // Fragment transactions can commit later, hence the poll. findFragmentById returns
            // whatever sits in the container, so this checks that some fragment is shown, not
            // which one.
            waitFor(() -> welcome.getSupportFragmentManager().findFragmentById(R.id.content) != null);
            Fragment shown = welcome.getSupportFragmentManager().findFragmentById(R.id.content);
            assertNotNull(shown);
        }
        // Ends back on the home tab and checks that the selection took.
        tabs.getTabAt(0).select();
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void splashOpensWelcomeWithoutAStoreWhenTheStoreListCannotBeHad() throws Exception {
        // Empties the store cache and the favourite, so only a fresh download could give the
        // splash a store.
        StoreManager.getInstance().clearStoreCache();
        AppConfigManager.getInstance().clearFavoriteStore();
        // Wraps the current client with an interceptor that throws for any path containing
        // /stores/ and passes every other request on. Only the store list fails.
        // UnknownHostException is an IOException, so OkHttp reports it as a failed call, as when
        // the host cannot be reached.
        RetrofitHelper.setClient(RetrofitHelper.getClient().newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().contains("/stores/")) {
                throw new UnknownHostException("offline");
            }
            return chain.proceed(chain.request());
        }).build());
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        assertEquals(WelcomeActivity.class.getName(), next[0].getComponent().getClassName());
        // The splash still hands over to the welcome screen, and no favourite store is saved.
        assertNull(AppConfigManager.getInstance().getFavStore());
    }
}
