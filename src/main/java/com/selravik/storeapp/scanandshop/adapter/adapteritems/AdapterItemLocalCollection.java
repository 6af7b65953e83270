/*
 * Wraps a holder of local-range items as a LOCAL_COLLECTION adapter item and keeps two view flags:
 * whether every item is in stock, and whether child items are shown. The stock flag is computed
 * once in the constructor from ProductService, and afterwards changes only through its setter.
 * Child items start out shown.
 */
package com.selravik.storeapp.scanandshop.adapter.adapteritems;

import androidx.annotation.NonNull;

import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.providers.holders.LocalRangeItemHolder;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;

public class AdapterItemLocalCollection extends AdapterItem {

    private final LocalRangeItemsHolder mLocalRangeItemsHolder;
    private boolean mAllInStock;
    private boolean mShowChildItems = true;

    public AdapterItemLocalCollection(final LocalRangeItemsHolder localRangeItemsHolder) {
        super(ScanShopItemType.LOCAL_COLLECTION);
        this.mLocalRangeItemsHolder = localRangeItemsHolder;
        // The holder field must be assigned before this call, because allInStock reads the items
        // through getLocalRangeViewItems.
        mAllInStock = allInStock();
    }

    @NonNull
    public LocalRangeItemsHolder getLocalRangeViewItems() {
        // Passes a new empty holder to safeValue as the fallback, so a missing holder reads as an
        // empty collection rather than null.
        return JavaUtil.safeValue(mLocalRangeItemsHolder, new LocalRangeItemsHolder());
    }

    /**
     * Returns false at the first item whose status is NOT_STOCK, and true otherwise; an empty
     * holder gives true, and any other status counts as in stock.
     */
    private boolean allInStock() {
        for (final LocalRangeItemHolder item : getLocalRangeViewItems().getHolderItems())
            if (ProductService.getInstance().getStockStatus(item.getItemCommunication()) == ProductService.STOCK_STATUS.NOT_STOCK) return false;
        return true;
    }

    public boolean isAllInStock() {
        return mAllInStock;
    }

    public boolean isShowChildItems() {
        return mShowChildItems;
    }

    public void setAllInStock(final boolean allInStock) {
        this.mAllInStock = allInStock;
    }

    public void setShowChildItems(final boolean showChildItems) {
        this.mShowChildItems = showChildItems;
    }
}
