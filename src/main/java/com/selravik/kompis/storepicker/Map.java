package com.selravik.kompis.storepicker;

import android.location.Location;
import android.os.Bundle;

import com.selravik.kompis.base.model.stores.StoreRef;

import java.util.ArrayList;

/**
 * The store map of the picker, as the picker and the store details talk to it.
 */
interface Map {

    /**
     * The favourite and selected store to start with, under FAV_STORE_DATA and
     * SELECTED_STORE_DATA.
     */
    void setStoreRefArguments(Bundle arguments);

    void addListener(MapListener listener);

    void removeListener(MapListener listener);

    void onStoreListUpdated(ArrayList<StoreRef> storeList, StoreRef favoriteStore, StoreRef selectedStore);

    /**
     * Moves the map to the device's location; a null location explains why it can't.
     */
    void onCurrentLocationButtonPressed(Location location);

    void onFavoriteStoreLocationButtonPressed();

    void onFavoriteStoreChanged(StoreRef store);

    void onSelectedStoreChanged(StoreRef store);
}
