/*
 * Checks that the manifest's Application ran its start-up work. Logging, the Retrofit client, the
 * shopping list store and the config manager are each checked through what they return. The
 * shopping list write finishes on another thread, so the test polls the looper until the quantity
 * shows. The config check saves a favourite store, runs init again and reads the id back.
 */
package com.selravik.kompis;

import static com.selravik.kompis.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import timber.log.Timber;

/**
 * The Application from the manifest runs its whole initializer, and what it set up works.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void initializerSetsUpLoggingStorageAndServices() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the Application class named in the manifest.
        assertTrue(app instanceof ReleaseApplication);
        assertTrue(Timber.forest().stream().anyMatch(tree -> tree instanceof Timber.DebugTree));
        // The Retrofit client must point at the same services URL the backend repository reports.
        assertEquals(BackendRepository.getInstance().getServicesBaseUrl(),
                RetrofitHelper.getRetrofit().baseUrl().toString());

        // A minimal item with only its number, type and unit is enough for the list.
        RetailItemCommunication item = new Gson().fromJson(
                "{\"ItemNo\":\"10012345\",\"ItemType\":\"ART\",\"ItemUnitCode\":\"PIECES\"}",
                RetailItemCommunication.class);
        // The write completes on the repository's own thread, so the next line polls rather than
        // asserting at once.
        ShoppingListRepository.getInstance().addShoppingListItemNoServerSync(item, 2, null, null, null, null, null);
        waitFor(() -> ShoppingListRepository.getInstance().getItemQuantity("10012345", "ART") == 2);
    }

    @Test
    public void configManagerAnswersFromItsPersistedData() throws Exception {
        StoreRef store = new Gson().fromJson("{\"StoreNo\":\"601\",\"StoreName\":\"Casablanca\"}", StoreRef.class);
        // The favourite store is saved through the manager; the id is checked only after the
        // manager is set up again.
        AppConfigManager.getInstance().saveFavStore(store);

        // The next start reads the selection back from disk.
        AppConfigManager.init(RuntimeEnvironment.getApplication());
        // The id comes back from the re-created manager, not from the object saved in memory.
        assertEquals("601", AppConfigManager.getInstance().getFavStoreId());
    }
}
