/*
 * Adds the checkout session user to the sales order fields. The constructor passes every order
 * argument to SalesOrderHolder unchanged and keeps only the session user itself, which callers
 * read with getSessionUser.
 */
package com.selravik.kompis.mcommerce.deliveryprice;

import androidx.annotation.Nullable;

import com.selravik.kompis.mcommerce.checkout.ActiveCheckout;
import com.selravik.kompis.mcommerce.checkout.AddressHolder;
import com.selravik.kompis.mcommerce.checkout.DiscountHolder;
import com.selravik.kompis.mcommerce.checkout.PriceHolder;
import com.selravik.kompis.mcommerce.checkout.ProductItemHolder;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;

import java.util.List;
import java.util.Map;

/**
 * The sales order of a delivery price answer with the checkout session it opened. It carries no
 * payment tokens.
 */
public class DeliveryPriceHolder extends SalesOrderHolder {

    /**
     * Set once in the constructor and never changed.
     */
    private final ActiveCheckout.SessionUserHolder mSessionUser;

    public DeliveryPriceHolder(final String orderId, final PriceHolder priceHolder,
                               @Nullable final List<DeliveryOption> deliveryOptions,
                               @Nullable final Map<String, Integer> splitSPRDeliveries,
                               @Nullable final List<DeliveryUnavailableItem> deliveryUnavailableItems,
                               @Nullable final List<DeliveryUnavailableItem> onlineUnavailableItems,
                               @Nullable final List<DiscountHolder> discountHolderList,
                               final List<ProductItemHolder> productItemHolderList,
                               final AddressHolder deliveryAddressHolder, final AddressHolder billingAddressHolder,
                               final ActiveCheckout.SessionUserHolder sessionUser) {
        // The nullable lists are passed on as they are. No empty defaults are put in here, so
        // readers of the order must still handle null.
        super(orderId, priceHolder, deliveryOptions, splitSPRDeliveries, deliveryUnavailableItems,
                onlineUnavailableItems, discountHolderList, productItemHolderList, deliveryAddressHolder,
                billingAddressHolder, null);
        mSessionUser = sessionUser;
    }

    public ActiveCheckout.SessionUserHolder getSessionUser() {
        return mSessionUser;
    }
}
