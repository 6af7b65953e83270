package com.selravik.kompis.providers.shoppingcart;

/**
 * Event bus event posted when the shopping cart changes. It carries the total quantity of all
 * products in the cart, which is what the cart badge shows.
 */
public class CartChangeEvent {

    private final int mTotalCartItem;

    public CartChangeEvent(final int totalCartItem) {
        mTotalCartItem = totalCartItem;
    }

    public int getTotalCartItem() {
        return mTotalCartItem;
    }
}
