/*
 * Main entry of type SALES_ORDER that also records which ItemViewModelType the order is.
 */
package com.selravik.kompis.shoppinglist.shopping.adapteritems;

import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;
import com.selravik.kompis.shoppinglist.ItemViewModel;
import com.selravik.kompis.shoppinglist.shopping.ShoppingListItemType;

public class AdapterItemSalesOrder extends AdapterItemMain {

    private final ItemViewModel.ItemViewModelType mSalesOrderType;
    /**
     * Separate from AdapterItemMain's private flag, and the overrides below read and write only
     * this one, so the collected and stock check in the superclass constructor has no visible
     * effect and sales orders start collapsed.
     */
    private boolean mShowChildItems;

    public AdapterItemSalesOrder(final ShoppingListItemEntity entity, final RetailItemCommunication ric,
                                 final ItemViewModel.ItemViewModelType salesOrderType) {
        super(ShoppingListItemType.SALES_ORDER, entity, ric);
        this.mSalesOrderType = salesOrderType;

        this.mShowChildItems = false;
    }

    public ItemViewModel.ItemViewModelType getSalesOrderType() {
        return mSalesOrderType;
    }

    @Override
    public boolean isShowChildItems() {
        return mShowChildItems;
    }

    @Override
    public void setShowChildItems(boolean showChildItems) {
        this.mShowChildItems = showChildItems;
    }
}
