package com.selravik.kompis.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.service.ProductService;

import timber.log.Timber;

/**
 * Shows where a self-service item stands in the store: its aisle and its location in the aisle,
 * as read from the item.
 */
public class AisleAndLocationView extends LinearLayout {

    private TextView mAisleValue;
    private TextView mLocationValue;

    public AisleAndLocationView(@NonNull final Context context) {
        this(context, null);
    }

    public AisleAndLocationView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.aisle_and_location_view, this, true);
        mAisleValue = findViewById(R.id.aisle_and_location_aisle_value);
        mLocationValue = findViewById(R.id.aisle_and_location_location_value);
    }

    /**
     * Shows the location of an item that is sold by self-service.
     *
     * @param stockStatus     the item's stock status in the store
     * @param salesMethodCode the item's sales method, "1" for self-service
     */
    public void updateLocation(final RetailItemCommunication item, final ProductService.STOCK_STATUS stockStatus,
            final String salesMethodCode) {
        Timber.d("updateLocation, item: %s, stock status: %s, sales method: %s",
                item.getItemNo(), stockStatus, salesMethodCode);
        update(item);
    }

    /**
     * Shows the item's current aisle and location.
     */
    public void update(final RetailItemCommunication item) {
        mAisleValue.setText(item.getAisle());
        mLocationValue.setText(item.getLocation());
    }
}
