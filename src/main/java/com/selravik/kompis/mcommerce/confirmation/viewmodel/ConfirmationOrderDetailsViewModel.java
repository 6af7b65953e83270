/*
 * Holds a fixed order id, which the confirmation binding formats into the order-number text.
 */
package com.selravik.kompis.mcommerce.confirmation.viewmodel;

/**
 * The order number of the confirmation.
 */
public class ConfirmationOrderDetailsViewModel {

    private final String mOrderId;

    public ConfirmationOrderDetailsViewModel(final String orderId) {
        mOrderId = orderId;
    }

    public String getOrderId() {
        return mOrderId;
    }
}
