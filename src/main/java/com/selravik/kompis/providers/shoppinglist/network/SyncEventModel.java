package com.selravik.kompis.providers.shoppinglist.network;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One shopping list sync event: the event name (event_add, event_update, event_remove, event_sync,
 * event_login_sync, event_auto_login_sync) and the items it concerns. It is queued in the database
 * as JSON until the sync service has processed it.
 */
public class SyncEventModel {

    @SerializedName("items")
    private final List<ShoppingBagRequestItem> mItems;

    @SerializedName("event")
    private final String mEvent;

    /**
     * The items are copied, so the caller may change or clear its list afterwards.
     */
    public SyncEventModel(final List<ShoppingBagRequestItem> items, final String event) {
        mItems = new ArrayList<>(items);
        mEvent = event;
    }

    public SyncEventModel(final String event) {
        mItems = new ArrayList<>();
        mEvent = event;
    }

    public String getEvent() {
        return mEvent;
    }

    public List<ShoppingBagRequestItem> getItems() {
        return mItems;
    }

    @Override
    public String toString() {
        return "SyncEventModel{" +
                "mEvent='" + mEvent + '\'' +
                ", mItems=" + mItems +
                '}';
    }
}
