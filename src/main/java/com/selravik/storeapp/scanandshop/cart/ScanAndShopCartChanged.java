package com.selravik.storeapp.scanandshop.cart;

/**
 * Listener for changes of the Scan and Shop cart, registered with
 * ScanAndShopCart.registerShoppingCartChangedReceiver. It is called on the main thread.
 */
public interface ScanAndShopCartChanged {

    void onCartChanged();
}
