package com.selravik.kompis.providers.holders;

import com.selravik.kompis.base.products.model.RetailItemCommunication;

import java.io.Serializable;

/**
 * One product of a local range group with the quantity the group holds of it.
 */
public class LocalRangeItemHolder implements Serializable {

    private final int mQuantity;

    private final RetailItemCommunication mItemCommunication;

    public LocalRangeItemHolder(final int quantity, final RetailItemCommunication itemCommunication) {
        mQuantity = quantity;
        mItemCommunication = itemCommunication;
    }

    public int getQuantity() {
        return mQuantity;
    }

    public RetailItemCommunication getItemCommunication() {
        return mItemCommunication;
    }
}
