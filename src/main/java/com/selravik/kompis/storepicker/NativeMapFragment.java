/*
 * Google Maps fragment that draws one pin per store and reports pin selection to registered
 * MapListeners. Store data comes from StoreManager's cached list plus favorite and selected stores
 * passed as arguments, and is later replaced through onStoreListUpdated. When the map becomes
 * ready asynchronously, listeners are wired, marker icons are loaded and refreshUI rebuilds every
 * marker before centering on the selected store. Markers are indexed by store number and tagged
 * with their StoreRef, and each icon reflects whether its store is the favorite and/or the
 * selected one. Most operations do nothing until mMap has been assigned.
 */
package com.selravik.kompis.storepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.ConnectivityUtil;
import com.selravik.kompis.base.util.CustomPopUp;
import com.selravik.kompis.base.util.LocationUtil;
import com.selravik.kompis.base.util.PermissionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public final class NativeMapFragment extends SupportMapFragment implements GoogleMap.OnMarkerClickListener, Map {

    /**
     * Zoom level used whenever the camera is centered on a store or on the user's location.
     */
    private static final float ZOOM = 9.0f;
    /**
     * In degrees: the camera counts as close to the favorite store when both latitude and
     * longitude differ by less than 0.06. Example: a marker at latitude 34.00 is close to a camera
     * at 34.05, but not to one at 34.07.
     */
    private static final double POSITION_THRESHOLD = 0.06;

    private BitmapDescriptor mStoreMarkerIcon;
    private BitmapDescriptor mStoreMarkerSelectedIcon;
    private BitmapDescriptor mFavoriteStoreMarkerIcon;
    private BitmapDescriptor mFavoriteStoreMarkerSelectedIcon;
    private GoogleMap mMap;

    /**
     * Maps store number to marker. It is rebuilt in resetMarkers, so lookups for stores that were
     * not drawn return null.
     */
    private final HashMap<String, Marker> mMarkerMap = new HashMap<>();
    /**
     * Currently highlighted marker; updateMarker reverts its icon before highlighting another one.
     */
    private Marker mSelectedMarker;
    private StoreRef mSelectedStore;
    private StoreRef mFavoriteStore;
    private ArrayList<StoreRef> mStoresArrayList;
    /**
     * Marker currently showing the favorite icon; onFavoriteStoreChanged reverts it to the plain
     * icon.
     */
    private Marker mFavStoreMarker;

    private final List<MapListener> mMapListeners = new ArrayList<>();
    /**
     * Kept from onAttach to onDetach so the map-ready callback can pass it to MapsInitializer.
     */
    private Context context;

    @Override
    public void setStoreRefArguments(Bundle arguments){
        // Arguments are read in onCreate, and read again in onStoreListUpdated when no selected
        // store is passed. To affect the first drawing, they must be set before onCreate.
        setArguments(arguments);
    }

    @Override
    public void addListener(MapListener listener){
        mMapListeners.add(listener);
    }

    @Override
    public void removeListener(MapListener listener){
        mMapListeners.remove(listener);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Store data is prepared before the map is requested, so the first refreshUI after the map
        // is ready has stores to draw.
        initializeStoreData(getArguments());

        getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // Need to call MapsInitializer before doing any CameraUpdateFactory calls
                MapsInitializer.initialize(context);
                // mMap must be assigned before refreshUI runs, because isMapInitialized only
                // checks this field.
                mMap = googleMap;
                initMap(mMap);
                // Icons are loaded before refreshUI, because resetMarkers calls getMarkerIcon for
                // every marker.
                loadBitmaps();
                // Rebuilds the map here because the refreshUI from onStart may have run before the
                // map existed and returned without drawing.
                refreshUI();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMap != null) {
            // Drops the info window adapter and removes all markers from the map when the fragment
            // is destroyed.
            mMap.setInfoWindowAdapter(null);
            mMap.clear();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        StoreRef store = (StoreRef) marker.getTag();

        if (store != null) {
            // Highlights the tapped marker and pans to it without changing the zoom. Listeners are
            // notified only for markers tagged with a store.
            updateMarker(marker, false);
            for (MapListener listener : mMapListeners) {
                listener.onStoreMarkerSelected(store);
            }
        }

        // Always return false to get default behaviour, i.e. show marker window and move the camera
        return false;
    }

    /**
     * Compares each axis separately, so the "close" region is a square of ±POSITION_THRESHOLD
     * degrees around the marker rather than a radius.
     */
    private boolean checkIfCameraPositionIsCloseToStore(LatLng latLngPositionOfMarker, LatLng CurrentCameraPosition) {
        double difLat = Math.abs(latLngPositionOfMarker.latitude - CurrentCameraPosition.latitude);
        double difLong = Math.abs(latLngPositionOfMarker.longitude - CurrentCameraPosition.longitude);
        return (difLat < POSITION_THRESHOLD) && (difLong < POSITION_THRESHOLD);
    }

    /**
     * Does nothing when extras is null. The cached list is copied, and its first store becomes the
     * default selection. A SELECTED_STORE_DATA argument overrides that default, and FAV_STORE_DATA
     * sets the favorite.
     */
    private void initializeStoreData(Bundle extras) {
        if (extras != null) {
            final StoreManager storeManager = StoreManager.getInstance();
            final ArrayList<StoreRef> storeList = storeManager.getCachedStores();

            if (storeList != null) {
                mStoresArrayList = new ArrayList<>(storeList);
                if (mStoresArrayList.size() > 0) {
                    mSelectedStore = mStoresArrayList.get(0);
                }
            }

            if (extras.containsKey("FAV_STORE_DATA")) {
                mFavoriteStore = (StoreRef) extras.getSerializable("FAV_STORE_DATA");
            }

            if (extras.containsKey("SELECTED_STORE_DATA")) {
                mSelectedStore = (StoreRef) extras.getSerializable("SELECTED_STORE_DATA");
            }
        }
    }


    /////////////////////////////////////////////////////////////////////////////////////
    ////// Private methods
    /////////////////////////////////////////////////////////////////////////////////////

    private void loadBitmaps() {
        // The null checks mean repeated calls load only the icons that are still missing. If the
        // Maps service throws, icons not yet loaded stay null.
        try {
            if (mStoreMarkerIcon == null) {
                mStoreMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_normal);
            }

            if (mStoreMarkerSelectedIcon == null) {
                mStoreMarkerSelectedIcon = BitmapDescriptorFactory
                        .fromResource(R.drawable.ic_pin_selected);
            }

            if (mFavoriteStoreMarkerIcon == null) {
                mFavoriteStoreMarkerIcon = BitmapDescriptorFactory
                        .fromResource(R.drawable.ic_pin_fav_normal);
            }

            if (mFavoriteStoreMarkerSelectedIcon == null) {
                mFavoriteStoreMarkerSelectedIcon = BitmapDescriptorFactory
                        .fromResource(R.drawable.ic_pin_fav_selected);
            }
        } catch (RuntimeRemoteException e) {
            Timber.e(e, "Error loading map markers");
        }
    }

    private void initMap(GoogleMap googleMap) {
        googleMap.setOnMarkerClickListener(this);
        // Info windows are rendered by a MapWindowAdapter built from the hosting activity.
        googleMap.setInfoWindowAdapter(new MapWindowAdapter(getActivity()));
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setMapToolbarEnabled(false);
        // Runs on every camera move and tells each listener whether the favorite store's pin is
        // near the camera target. When shouldShowMapView is true, listeners are always told false.
        googleMap.setOnCameraMoveListener(() -> {
            CameraPosition cameraPosition = googleMap.getCameraPosition();
            Marker marker;
            boolean isCloseToStore = false;
            // Proximity can only be true when a favorite store exists and its marker was drawn;
            // otherwise it stays false.
            if(mFavoriteStore != null && (marker = mMarkerMap.get(mFavoriteStore.getStoreNo())) != null){
                isCloseToStore = checkIfCameraPositionIsCloseToStore(marker.getPosition(), cameraPosition.target);
            }
            for (MapListener listener: mMapListeners) {
                if(AppRemoteConfig.getInstance().shouldShowMapView()){
                    listener.onFavoriteMarkerVisibilityChange(false);
                } else {
                    listener.onFavoriteMarkerVisibilityChange(isCloseToStore);
                }
            }
        });
    }


    /////////////////////////////////////////////////////////////////////////////////////
    ////// MapFragment lifecycle
    /////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackFragmentView(getActivity(), this.getClass());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called on every start. Until the map is ready, resetMarkers returns early and nothing is
        // drawn.
        refreshUI();
    }


    private void refreshUI() {
        // Markers are rebuilt first so that mSelectedMarker points to a live marker before the
        // camera moves.
        resetMarkers();
        updateMapAndUserLocation();
    }

    private void resetMarkers() {
        Timber.d("resetMarkers, fav store: %s", mFavoriteStore);
        if (!isMapInitialized()) {
            Timber.i("Unable to add marker, map not ready");
            return;
        }

        // Removing every marker invalidates all old Marker objects, so the index and the selected
        // and favorite marker references are cleared with them.
        mMap.clear();
        mMarkerMap.clear();

        mSelectedMarker = null;
        mFavStoreMarker = null;

        // Always make sure that the favorite store exists in list
        if ((mStoresArrayList == null || mStoresArrayList.isEmpty()) && mFavoriteStore != null) {
            Timber.d("Store list is empty, add fav store to list");
            // When no store list exists, the favorite store alone is drawn.
            mStoresArrayList = new ArrayList<>();
            mStoresArrayList.add(mFavoriteStore);
        }

        // With no stores and no favorite, nothing is drawn and mSelectedMarker stays null, so
        // updateMapAndUserLocation will not move the camera.
        if (mStoresArrayList == null || mStoresArrayList.isEmpty()) {
            return;
        }

        for (StoreRef store : mStoresArrayList) {
            // Null entries are skipped; they get no marker and no index entry.
            if (store == null) {
                Timber.e("Store was null and could not be drawn on map");
                continue;
            }

            LatLng storeLocation = getLocationFromStore(store);
            Marker marker = mMap.addMarker(new MarkerOptions().position(storeLocation));

            if (marker != null) {
                marker.setTag(store);

                // Stores are matched with equals, then the fields are replaced with the list's
                // instance. This keeps the selected and favorite fields pointing at the same
                // objects that are stored as marker tags.
                if (store.equals(mSelectedStore)) {
                    mSelectedMarker = marker;
                    mSelectedStore = store;
                }

                if (store.equals(mFavoriteStore)) {
                    mFavStoreMarker = marker;
                    mFavoriteStore = store;
                }

                // A store that is both favorite and selected gets the favorite-selected icon.
                boolean fav = store.equals(mFavoriteStore);
                boolean selected = store.equals(mSelectedStore);
                marker.setIcon(getMarkerIcon(fav, selected));

                mMarkerMap.put(store.getStoreNo(), marker);
            } else {
                Timber.e("Unable to add marker for store: %s", store);
            }
        }

        // Falls back to the first store's marker when the selected store was not in the list; it
        // stays null if that store has no marker.
        if (mSelectedMarker == null) {
            mSelectedMarker = mMarkerMap.get(mStoresArrayList.get(0).getStoreNo());
        }
    }

    private void updateMapAndUserLocation() {
        // Needs both a selected marker and a ready map.
        if (mSelectedMarker == null || !isMapInitialized()) {
            return;
        }

        LatLng location = getLocationFromStore((StoreRef) mSelectedMarker.getTag());
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, ZOOM));


        // Only show current location, when location permission has been granted
        if (PermissionUtil.checkGrantedPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            mMap.setMyLocationEnabled(true);
        }
    }

    private LatLng getLocationFromStore(StoreRef store) {
        // (0, 0) is returned when the store has no location or its coordinates fail to parse.
        LatLng dummyLocation = new LatLng(0.0, 0.0);
        LatLng location = dummyLocation;

        try {
            if (store.getStoreLocation() != null) {
                // When shouldShowMapView is true, every store is placed at the same fixed
                // coordinate instead of its own.
                if(!AppRemoteConfig.getInstance().shouldShowMapView()){
                    // Coordinates are stored as strings. A non-numeric value such as "abc" throws
                    // NumberFormatException and leaves the location at (0, 0).
                    final Double lat = Double.valueOf(store.getStoreLocation().getLat());
                    final Double lng = Double.valueOf(store.getStoreLocation().getLong());
                    location = new LatLng(lat, lng);
                } else {
                    location = new LatLng(31.7917, -7.0926);
                }
            } else {
                Timber.e("Location is null for store: %s", store);
            }
        } catch (NumberFormatException e) {
            Timber.e(e, "Parse location strings to double failed.");
        }

        return location;
    }

    /**
     * With isShopping true the camera zooms to ZOOM. Every caller here passes false, so the camera
     * only pans and keeps the current zoom.
     */
    private void updateMarker(final Marker newMarker, final boolean isShopping) {
        if (mSelectedMarker != null) {
            // The previous marker is reverted to its unselected icon but keeps its favorite look
            // if it belongs to the favorite store.
            boolean fav = mFavoriteStore != null && mFavoriteStore.equals(mSelectedMarker.getTag());
            mSelectedMarker.setIcon(getMarkerIcon(fav, false));
        }

        boolean fav = mFavoriteStore != null && mFavoriteStore.equals(newMarker.getTag());
        newMarker.setIcon(getMarkerIcon(fav, true));

        mSelectedMarker = newMarker;

        if (isShopping) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(newMarker.getPosition(), ZOOM));
        } else {
            mMap.animateCamera(CameraUpdateFactory.newLatLng(newMarker.getPosition()));
        }
    }

    /**
     * A store has been retrieved and updated from {@link StoreManager}
     *
     * @param storeList A list of store that has been updated
     */
    @Override
    public void onStoreListUpdated(ArrayList<StoreRef> storeList, StoreRef favoriteStore, StoreRef selectedStore) {
        // Updates are ignored while the fragment is not attached to an activity.
        if (getActivity() == null) {
            return;
        }

        // The fields are replaced even for an empty list. Markers are redrawn only for a non-empty
        // list, so an empty update leaves the old markers until the next refreshUI.
        mStoresArrayList = new ArrayList<>(storeList);
        mSelectedStore = selectedStore;
        mFavoriteStore = favoriteStore;

        if (!storeList.isEmpty()) {
            if (mSelectedStore == null) {
                // Reloads from the arguments, which also replaces the store list with
                // StoreManager's cached copy when one exists. It can also replace the favorite
                // store if FAV_STORE_DATA was passed.
                initializeStoreData(getArguments());
            }
            refreshUI();
        }
    }

    @Override
    public void onCurrentLocationButtonPressed(final Location location) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Check if a location is available
        if (mMap != null &&
                location != null &&
                location.getLatitude() > Integer.MIN_VALUE &&
                location.getLongitude() > Integer.MIN_VALUE) {
            // Reached only when the map is ready and both coordinates are above Integer.MIN_VALUE.
            mMap.animateCamera(CameraUpdateFactory
                    .newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), ZOOM));
        } else {
            // With no usable location, an enabled provider produces a "not found" toast. With both
            // providers off, a dialog is shown whose primary button opens the location settings.
            if (ConnectivityUtil.isGPSOn(activity) || ConnectivityUtil.isNetworkLocationOn(activity)) {
                Timber.d("Location is enabled but, but no location was found");
                Toast.makeText(activity, getString(R.string.store_location_not_found), Toast.LENGTH_SHORT).show();
            } else {
                // No location is found because GPS is offline
                LocationUtil.showLocationDisabledDialog(activity, new CustomPopUp.CustomPopupClickListenerAdapter() {
                    @Override
                    public void onPrimaryBtnClick() {
                        LocationUtil.showLocationSettings(activity);
                    }
                }).show();
            }
        }
    }

    /**
     * Outside interaction of transferring of favorite store to map
     */
    @Override
    public void onFavoriteStoreLocationButtonPressed() {
        if (!isMapInitialized()) {
            return;
        }

        if (mFavoriteStore != null) {
            Marker marker = mMarkerMap.get(mFavoriteStore.getStoreNo());
            // If the favorite store was never drawn, nothing happens and listeners are not
            // notified.
            if (marker != null && marker.getPosition() != null) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), ZOOM));
                for (MapListener listener : mMapListeners) {
                    listener.onStoreMarkerSelected(mFavoriteStore);
                }
            }
        }
    }

    @Override
    public void onFavoriteStoreChanged(StoreRef store) {
        // The store must be non-null. If it has no marker, the method returns without changing
        // mFavoriteStore.
        final Marker marker = mMarkerMap.get(store.getStoreNo());
        if (marker == null) {
            Timber.e("No marker on map for store: %s", store.getStoreNo());
            return;
        }

        if (isMapInitialized()) {
            // The favorite is updated only once the map exists.
            mFavoriteStore = store;
            if (mFavStoreMarker != null) {
                // The old favorite pin gets the plain icon. updateMarker then reverts the previous
                // selection using the new favorite and highlights the new pin as
                // favorite-selected.
                mFavStoreMarker.setIcon(getMarkerIcon(false, false));
            }
            mFavStoreMarker = marker;
            updateMarker(marker, false);
        }
    }

    @Override
    public void onSelectedStoreChanged(StoreRef store) {
        Timber.d("onSelectedStoreChanged, store: %s", store);
        final Marker marker = mMarkerMap.get(store.getStoreNo());
        if (marker == null) {
            Timber.e("No marker on map for store: %s", store.getStoreNo());
            return;
        }

        // The selection is recorded even without a map. In that case only mSelectedMarker changes,
        // with no icon update and no camera move.
        mSelectedStore = store;
        if (isMapInitialized()) {
            updateMarker(marker, false);
        } else {
            mSelectedMarker = marker;
        }
    }

    /**
     * Picks one of four icons from the two flags. The result is null if loadBitmaps has not loaded
     * that icon.
     */
    private BitmapDescriptor getMarkerIcon(final boolean isFavorite, final boolean isSelected) {
        return isSelected
                ? isFavorite ? mFavoriteStoreMarkerSelectedIcon : mStoreMarkerSelectedIcon
                : isFavorite ? mFavoriteStoreMarkerIcon : mStoreMarkerIcon;
    }

    /**
     * Is the map reference initialized
     *
     * @return <code>true</code> if map is initialized
     * <code>false</code> otherwise
     */
    private boolean isMapInitialized() {
        return mMap != null;
    }

}
