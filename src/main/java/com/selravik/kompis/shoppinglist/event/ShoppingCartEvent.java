package com.selravik.kompis.shoppinglist.event;

/**
 * Posted on the event bus to ask the host screen to show the shopping cart.
 */
public class ShoppingCartEvent {
}
