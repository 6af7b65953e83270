package com.selravik.kompis.shoppinglist.shopping.adapteritems;

import com.selravik.kompis.shoppinglist.shopping.ShoppingListItemType;

/**
 * Row with the list actions (remove collected, empty the list, add all to the cart), typed ACTIONS.
 */
public class AdapterItemActions extends AdapterItem {

    public AdapterItemActions() {
        super(ShoppingListItemType.ACTIONS);
    }
}
