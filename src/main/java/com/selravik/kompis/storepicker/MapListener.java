package com.selravik.kompis.storepicker;

import com.selravik.kompis.base.model.stores.StoreRef;

/**
 * Hears about taps on the store markers and whether the favourite store is in view.
 */
interface MapListener {

    void onStoreMarkerSelected(StoreRef storeRef);

    void onFavoriteMarkerVisibilityChange(boolean isVisible);
}
