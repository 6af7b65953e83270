/*
 * Adapter entry for one shopping list product that holds its database entity and, through
 * AdapterItemWithRic, its RetailItemCommunication. The constructor sets the initial expanded
 * state: child items show only while the entity is not collected and the product's stock status is
 * not NOT_STOCK. For example, a collected entity starts collapsed whatever its stock is.
 * toAdapterItemList turns util holders into ITEM entries in the same order, and an empty input
 * gives an empty list.
 */
package com.selravik.kompis.shoppinglist.shopping.adapteritems;

import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;
import com.selravik.kompis.shoppinglist.cart.util.ShoppingListUiUtil;
import com.selravik.kompis.shoppinglist.shopping.ShoppingListItemType;

import java.util.ArrayList;
import java.util.List;

/**
 * Class holding main item information to populate ShoppingList adapter.
 *
 */
public class AdapterItemMain extends AdapterItemWithRic {

    private final ShoppingListItemEntity mEntity;
    private boolean mShowChildItems;

    public AdapterItemMain(final ShoppingListItemEntity entity, final RetailItemCommunication ric) {
        this(ShoppingListItemType.ITEM, entity, ric);
    }

    public AdapterItemMain(final ShoppingListItemType type, final ShoppingListItemEntity entity, final RetailItemCommunication ric) {
        super(type, ric);

        mEntity = entity;

        // Stock is looked up only once, here, so later stock changes do not update the flag; after
        // construction, setShowChildItems is the only way to change it.
        boolean isItemStockNothingStatus = ProductService.getInstance().getStockStatus(ric) == ProductService.STOCK_STATUS.NOT_STOCK;
        mShowChildItems = !entity.isCollected() && !isItemStockNothingStatus;
    }

    public static List<AdapterItem> toAdapterItemList(final List<ShoppingListUiUtil.AdapterItemHolder> itemHolders) {
        final List<AdapterItem> items = new ArrayList<>();

        for (final ShoppingListUiUtil.AdapterItemHolder itemHolder : itemHolders) {
            items.add(new AdapterItemMain(itemHolder.getEntity(), itemHolder.getRic()));
        }

        return items;
    }

    public ShoppingListItemEntity getEntity() {
        return mEntity;
    }

    public boolean isShowChildItems() {
        return mShowChildItems;
    }

    public void setShowChildItems(boolean showChildItems) {
        this.mShowChildItems = showChildItems;
    }

}
