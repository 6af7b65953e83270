/*
 * Wraps a sync event model together with a numeric id, which stays 0 until setId is called.
 */
package com.selravik.kompis.providers.shoppinglist.db.entity;

import com.selravik.kompis.providers.shoppinglist.network.SyncEventModel;

public class ShoppingListEventEntity {

    /**
     * Not final because it is assigned after construction through setId; toString prints only the
     * event model.
     */
    private long mId;
    private final SyncEventModel mSyncEventModel;

    public ShoppingListEventEntity(final SyncEventModel syncEventModel) {
        mSyncEventModel = syncEventModel;
    }

    @Override
    public String toString() {
        return "ShoppingListEventEntity{" +
                "mSyncEventModel=" + mSyncEventModel +
                '}';
    }

    public long getId() {
        return mId;
    }

    public SyncEventModel getSyncEventModel() {
        return mSyncEventModel;
    }

    @Deprecated
    public void setId(final long id) {
        mId = id;
    }
}
