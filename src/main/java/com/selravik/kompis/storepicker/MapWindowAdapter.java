/*
 * Supplies the contents of the map's info window for store markers. A marker whose tag is a
 * StoreRef gets a TextView, inflated from map_info_window, that shows the formatted store name.
 */
package com.selravik.kompis.storepicker;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.util.UiUtil2;

/**
 * The window over a tapped store marker: the store's name.
 */
class MapWindowAdapter implements GoogleMap.InfoWindowAdapter {

    /**
     * Used both to inflate the window and to format the name. When it is null, no custom contents
     * are made.
     */
    private final Activity mActivity;

    MapWindowAdapter(final Activity activity) {
        mActivity = activity;
    }

    @Override
    public View getInfoWindow(final Marker marker) {
        // The default window frame is kept; only its content is given.
        return null;
    }

    /**
     * Returning null makes the map use its default contents. That happens for markers without a
     * StoreRef tag or when no activity was given.
     */
    @Override
    public View getInfoContents(final Marker marker) {
        final Object tag = marker.getTag();
        if (!(tag instanceof StoreRef) || mActivity == null) {
            return null;
        }
        final TextView name = (TextView) mActivity.getLayoutInflater().inflate(R.layout.map_info_window, null);
        name.setText(UiUtil2.getFormattedStoreName(mActivity, ((StoreRef) tag).getStoreName()));
        return name;
    }
}
