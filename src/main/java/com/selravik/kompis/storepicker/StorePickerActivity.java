/*
 * Opens as one of four pickers, chosen by the PickerState extra, and falls back to STORE when that
 * extra is missing. The country, region and language pickers fill a single-choice list from the
 * app config. A tap saves the choice through AppConfigManager and finishes the activity. The store
 * picker hosts a map fragment and a details fragment, wires them to each other and to this
 * activity, and seeds both from the cached stores. It then pushes the loaded store list to both
 * through a ServiceCallback. Location updates reach the details fragment between onResume and
 * onPause, and onDestroy releases the listeners and the callback.
 */
package com.selravik.kompis.storepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.api.ApiHelper.StorePickerActivityApi.PickerState;
import com.selravik.kompis.base.config.ConfigManager;
import com.selravik.kompis.base.config.model.Config;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.config.model.Language;
import com.selravik.kompis.base.config.model.Region;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.base.util.PermissionUtil;
import com.selravik.kompis.base.util.ServiceCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Picks the country, region, language or favourite store, as the intent's picker state says. The
 * store is picked on a map with a details sheet. A change is reported with RESULT_OK.
 */
public class StorePickerActivity extends BaseLocaleActivity implements StoreDetailsFragment.StoreDetailsListener {

    /**
     * Fragment tags; after a recreation showStores finds the restored map and details fragments by
     * these tags instead of adding new ones.
     */
    private static final String TAG_MAP = "TAG_MAP";
    private static final String TAG_DETAILS = "TAG_DETAILS";
    /**
     * Keys under which the favourite store and the initially selected store go into the one bundle
     * that both fragments receive.
     */
    private static final String FAV_STORE_DATA = "FAV_STORE_DATA";
    private static final String SELECTED_STORE_DATA = "SELECTED_STORE_DATA";
    /**
     * Interval of the high-accuracy location updates that are sent to the details fragment while
     * the activity is resumed.
     */
    private static final long LOCATION_INTERVAL_MS = 5000;

    /**
     * Set only by the store picker; both fragment fields stay null in the list pickers, and the
     * null checks in onResume, onPause and onDestroy depend on that.
     */
    private NativeMapFragment mMapFragment;
    private StoreDetailsFragment mDetailsFragment;
    /**
     * The pending store-list request, kept so onDestroy can mark it invalid.
     */
    private ServiceCallback<ArrayList<StoreRef>> mStoresCallback;

    /**
     * Builds the launching intent; onCreate and showStores read its extras back.
     */
    public static Intent getStorePickerIntent(final Activity activity, final PickerState pickerState,
                                              final boolean showNearestStoreButton) {
        return ApiHelper.StorePickerActivityApi.getStorePickerActivityIntent(activity, pickerState, showNearestStoreButton);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields null here, which the next check turns into the store picker.
        PickerState pickerState = (PickerState) getIntent().getSerializableExtra(ApiHelper.StorePickerActivityApi.EXTRA_PICKER_STATE);
        if (pickerState == null) {
            pickerState = PickerState.STORE;
        }
        // Only the store picker uses the map layout; the other three share the list layout, whose
        // store_picker_list view is required by showList.
        setContentView(pickerState == PickerState.STORE ? R.layout.store_picker_activity : R.layout.store_picker_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        switch (pickerState) {
            case COUNTRY:
                setTitle(R.string.store_picker_country);
                showCountries();
                break;
            case REGION:
                setTitle(R.string.store_picker_region);
                showRegions();
                break;
            case LANGUAGE:
                setTitle(R.string.store_picker_language);
                showLanguages();
                break;
            case STORE:
            default:
                setTitle(R.string.store_picker_store);
                showStores(savedInstanceState);
                break;
        }
    }

    /**
     * While the picker is in front, the details sheet gets the device's location as the start of
     * the directions.
     */
    @Override
    @SuppressWarnings("MissingPermission")
    protected void onResume() {
        super.onResume();
        // Registered only when the details fragment exists and fine location is granted; onPause
        // removes the same listener, so updates stop while the activity is paused.
        if (mDetailsFragment != null && PermissionUtil.checkGrantedPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationServices.getFusedLocationProviderClient(this).requestLocationUpdates(
                    new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, LOCATION_INTERVAL_MS).build(),
                    mDetailsFragment, Looper.getMainLooper());
        }
    }

    @Override
    protected void onPause() {
        // Matches the registration in onResume, using the same fragment as the listener.
        if (mDetailsFragment != null) {
            LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(mDetailsFragment);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The store request's done method uses the fragments held by this instance, so the request
        // is marked invalid before they go away.
        if (mStoresCallback != null) {
            mStoresCallback.markInvalid();
        }
        // Undoes both registrations made in showStores; both fields are checked because either can
        // be null after a restore that finds no fragment.
        if (mMapFragment != null && mDetailsFragment != null) {
            mMapFragment.removeListener(mDetailsFragment);
            mDetailsFragment.removeStoreListener(this);
        }
        super.onDestroy();
    }

    /**
     * The entry at selected is checked unless selected is -1. A tap passes the position to picked,
     * and RESULT_OK is set only if that call doesn't throw IOException. The activity finishes
     * either way, so a failed save closes the picker with the default result.
     */
    private void showList(final List<String> names, final int selected, final ItemPicked picked) {
        final ListView list = findViewById(R.id.store_picker_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        if (selected >= 0) {
            list.setItemChecked(selected, true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            try {
                picked.onPicked(position);
                setResult(RESULT_OK);
            } catch (IOException e) {
                Timber.e(e, "Unable to save the selection");
            }
            finish();
        });
    }

    /**
     * The save step of a list picker; an IOException it throws is logged by showList.
     */
    private interface ItemPicked {
        void onPicked(int position) throws IOException;
    }

    private void showCountries() {
        // With no cached config, or a config with no countries, the list is empty and nothing can
        // be picked.
        final Config config = ConfigManager.getInstance().getCachedConfig();
        final List<Country> countries = config == null || config.getCountries() == null
                ? Collections.<Country>emptyList() : config.getCountries();
        final List<String> names = new ArrayList<>();
        int selected = -1;
        for (final Country country : countries) {
            // The index is taken before the add, so it is this name's position in names; if names
            // repeat, the last match is the one checked.
            if (TextUtils.equals(country.getCountryName(), AppConfigManager.getInstance().getCountryName())) {
                selected = names.size();
            }
            names.add(country.getCountryName());
        }
        showList(names, selected, position -> {
            final Country country = countries.get(position);
            // Compared before updateSelectedCountry runs, so the stored name is still the old one.
            final boolean changed = !TextUtils.equals(country.getCountryName(), AppConfigManager.getInstance().getCountryName());
            final List<Language> languages = country.getLanguages() == null ? null : country.getLanguages().getLanguage();
            // A country with a single language needs no language choice.
            AppConfigManager.getInstance().updateSelectedCountry(country,
                    languages != null && languages.size() == 1 ? languages.get(0) : null);
            // The stores of the former country are not offered any more.
            if (changed) {
                // Picking the current country again keeps both the favourite store and the store
                // cache.
                AppConfigManager.getInstance().clearFavoriteStore();
                StoreManager.getInstance().clearStoreCache();
            }
        });
    }

    private void showRegions() {
        // Only enabled regions are added, and they go into regions and names in step, so a list
        // position picks the same region from both.
        final List<Region> regions = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        int selected = -1;
        for (final Region region : AppConfigManager.getInstance().getRegions()) {
            if (region.isEnabled()) {
                if (TextUtils.equals(region.getName(), AppConfigManager.getInstance().getRegionName())) {
                    selected = names.size();
                }
                regions.add(region);
                names.add(region.getName());
            }
        }
        showList(names, selected, position -> AppConfigManager.getInstance().updateSelectedRegion(regions.get(position)));
    }

    private void showLanguages() {
        // Entries are matched on the language value but listed by name; a tap saves the name,
        // value and date format together.
        final List<Language> languages = AppConfigManager.getInstance().getLanguages();
        final List<String> names = new ArrayList<>();
        int selected = -1;
        for (final Language language : languages) {
            if (TextUtils.equals(language.getValue(), AppConfigManager.getInstance().getLanguageCode())) {
                selected = names.size();
            }
            names.add(language.getName());
        }
        showList(names, selected, position -> {
            final Language language = languages.get(position);
            AppConfigManager.getInstance().updateSelectedLanguage(language.getName(), language.getValue(), language.getDateFormat());
        });
    }

    /**
     * The map and the details sheet start at the preselected store, or the favourite one, and
     * follow the store list once it is loaded.
     */
    private void showStores(final Bundle savedInstanceState) {
        final StoreRef favoriteStore = AppConfigManager.getInstance().getFavStore();
        // Can be null; findStore then falls back to the favourite store.
        final String preselectedStoreId = getIntent().getStringExtra(ApiHelper.StorePickerActivityApi.PRESELECTED_STORE_ID);
        final Bundle arguments = new Bundle();
        arguments.putSerializable(FAV_STORE_DATA, favoriteStore);
        // The selection is looked up in the cached stores before any network load; with no id or
        // no match it falls back to the favourite store, which may itself be null.
        arguments.putSerializable(SELECTED_STORE_DATA, findStore(StoreManager.getInstance().getCachedStores(),
                preselectedStoreId, favoriteStore));
        // Passed through from the intent unchanged, false when the extra is absent.
        arguments.putBoolean(ApiHelper.StorePickerActivityApi.EXTRA_PICKER_SHOW_SELECT_BUTTON_FOR_ALL,
                getIntent().getBooleanExtra(ApiHelper.StorePickerActivityApi.EXTRA_PICKER_SHOW_SELECT_BUTTON_FOR_ALL, false));

        // On first creation both fragments are added with commitNow, so they are attached before
        // the listeners are wired below. On recreation the fragment manager has already restored
        // them, and adding them again would duplicate them.
        if (savedInstanceState == null) {
            mMapFragment = new NativeMapFragment();
            mMapFragment.setStoreRefArguments(arguments);
            mDetailsFragment = StoreDetailsFragment.newInstance(arguments);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.store_picker_map, mMapFragment, TAG_MAP)
                    .add(R.id.store_picker_details, mDetailsFragment, TAG_DETAILS)
                    .commitNow();
        } else {
            final Fragment map = getSupportFragmentManager().findFragmentByTag(TAG_MAP);
            final Fragment details = getSupportFragmentManager().findFragmentByTag(TAG_DETAILS);
            // The instanceof test also gives null when no fragment has the tag.
            mMapFragment = map instanceof NativeMapFragment ? (NativeMapFragment) map : null;
            mDetailsFragment = details instanceof StoreDetailsFragment ? (StoreDetailsFragment) details : null;
        }
        // Unless both fragments are present, nothing is wired and no stores are loaded.
        if (mMapFragment == null || mDetailsFragment == null) {
            return;
        }
        // The details fragment listens to the map, and this activity listens to the details
        // fragment for its button presses and favourite-store changes.
        mMapFragment.addListener(mDetailsFragment);
        mDetailsFragment.addStoreListener(this);

        mStoresCallback = new ServiceCallback<ArrayList<StoreRef>>() {
            @Override
            protected void done(final ArrayList<StoreRef> stores, final Exception error) {
                // A failed load leaves the fragments with what they were seeded with from the
                // cache.
                if (error != null || stores == null) {
                    Timber.w(error, "Unable to load the stores");
                    return;
                }
                // The favourite is read again because onFavStoreChanged may have saved a new one
                // while the list was loading.
                final StoreRef favorite = AppConfigManager.getInstance().getFavStore();
                final StoreRef selected = findStore(stores, preselectedStoreId, favorite);
                mMapFragment.onStoreListUpdated(stores, favorite, selected);
                mDetailsFragment.onStoreUpdated(favorite, selected);
            }
        };
        StoreManager.getInstance().getStores(mStoresCallback);
    }

    /**
     * The store with the preselected number, else the favourite store.
     */
    private static StoreRef findStore(final List<StoreRef> stores, final String storeId, final StoreRef favoriteStore) {
        // A null list or a null or empty id skips the search. For example, id "12" with stores
        // numbered "11" and "12" returns the second store, and id "99" returns favoriteStore.
        if (stores != null && !TextUtils.isEmpty(storeId)) {
            for (final StoreRef store : stores) {
                // Called on storeId, which is known to be non-empty here, so a store with a null
                // number simply doesn't match.
                if (storeId.equals(store.getStoreNo())) {
                    return store;
                }
            }
        }
        return favoriteStore;
    }

    @Override
    @SuppressWarnings("MissingPermission")
    public void onCurrentLocationPressed() {
        // The details sheet asks only once the location permission is granted.
        if (!PermissionUtil.checkGrantedPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return;
        }
        // The task may complete without a location, and a failed task also passes null to the map.
        // The listener is tied to this activity, so it isn't called once the activity has stopped.
        LocationServices.getFusedLocationProviderClient(this).getLastLocation()
                .addOnCompleteListener(this, task -> mMapFragment.onCurrentLocationButtonPressed(
                        task.isSuccessful() ? task.getResult() : null));
    }

    @Override
    public void onFavoriteStoreLocationPressed() {
        // mMapFragment is non-null here because this activity is registered as the store listener
        // only after both fragments are found.
        mMapFragment.onFavoriteStoreLocationButtonPressed();
    }

    @Override
    public void onFavStoreChanged(final StoreRef store) {
        // RESULT_OK is set only if saving succeeds, yet the map below is told about the new
        // favourite even when saving fails.
        try {
            AppConfigManager.getInstance().saveFavStore(store);
            setResult(RESULT_OK);
        } catch (IOException e) {
            Timber.e(e, "Unable to save the favourite store");
        }
        mMapFragment.onFavoriteStoreChanged(store);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar's up arrow closes the picker, keeping whatever result was already set.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
