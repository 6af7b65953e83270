/*
 * Turns shopping list rows into the ordered list of adapter items the shopping list screen shows,
 * and offers a confirmation dialog for removing an item. The entry point adds alert, store and
 * empty-state rows, then either builds an online view from the delivery sales order or groups
 * products into sections: not available online, contact staff, each other department, and
 * Self-Service. Before grouping, each product's department name, aisle and location are derived
 * from its stock availability data, and SPR products with child items get their children placed
 * and sorted, with the first child's aisle and location copied onto the parent and saved. Products
 * and quantities are read through the shared shopping list and delivery price repository
 * singletons.
 */
package com.selravik.kompis.shoppinglist.cart.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.selravik.kompis.base.model.stores.RetailItemAvailability;
import com.selravik.kompis.base.model.stores.RetailItemCommChildAvailability;
import com.selravik.kompis.base.model.stores.StockAvailability;
import com.selravik.kompis.base.model.stores.StockAvailabilityResponse;
import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.RetailProductLocation;
import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.slidermodel.SliderDataManager;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.mcommerce.checkout.ProductItemHolder;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryUnavailableItem;
import com.selravik.kompis.mcommerce.deliveryprice.providers.DeliveryPriceRepository;
import com.selravik.kompis.providers.shoppinglist.ShoppingListProductRepository;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.ShoppingListUtil;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;
import com.selravik.kompis.shoppinglist.ItemViewModel;
import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.shopping.ShoppingListItemType;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItem;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItemAlert;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItemDepartment;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItemEmpty;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItemMain;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItemPurchasableHeader;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItemSalesOrder;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItemStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Utility class for UI purposes.
 */
public class ShoppingListUiUtil {

    private ShoppingListUiUtil() {
    }

    /**
     * On yes the item is deleted from the shopping list repository and cleared from the slider
     * wish list, and only when isBackEveryTime is true is the activity finished afterwards. No and
     * cancelling leave everything unchanged.
     */
    public static void showConfirmRemoveItemDialog(final Activity context, final RetailItemCommunication item, boolean isBackEveryTime) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.are_you_sure_to_remove);
        builder.setPositiveButton(R.string.yes, (dialog, id) -> {
            // Remove product line in DB
            ShoppingListRepository.getInstance().deleteShoppingListItem(item);
            // Clear from Wish list
            SliderDataManager.clearProductSliderItemWishList(item);
            if (isBackEveryTime) {
                context.finish();
            }
        });
        builder.setNegativeButton(R.string.no, (dialog, which) -> {
        });
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * For an empty product list the result is exactly a store row and an empty-state row, with no
     * alert even if updatedProductsNo is positive. Otherwise an alert row comes first when
     * updatedProductsNo is above zero, then the store row, then the sections. Example: two
     * products and updatedProductsNo 1 give alert, store, then the sections.
     */
    public static List<AdapterItem> getProductListWithDepartmentSelfServeSPRAndAlertItems(final Context context,
                                                                                          final List<ShoppingListItemEntity> products,
                                                                                          int updatedProductsNo,
                                                                                          final boolean isShoppingListOnlineTabActive) {
        List<AdapterItem> itemList = new ArrayList<>();
        // Show empty list
        if (products.isEmpty()) {
            itemList.add(new AdapterItemStore());
            itemList.add(new AdapterItemEmpty());
            return itemList;
        }

        if (updatedProductsNo > 0) {
            itemList.add(new AdapterItemAlert());
        }

        // Store
        itemList.add(new AdapterItemStore());

        // Products - Sort by department
        itemList.addAll(getListWithDepartments(context, products, isShoppingListOnlineTabActive));
        return itemList;
    }

    /**
     * With the online tab active and a valid delivery price the sales order view is preferred, and
     * the department grouping is used when that view comes back empty. The grouping sets
     * department name, aisle and location on each product object it gets from the repository.
     */
    private static List<AdapterItem> getListWithDepartments(final Context context,
                                                            final List<ShoppingListItemEntity> products,
                                                            final boolean isShoppingListOnlineTabActive) {
        if (isShoppingListOnlineTabActive && DeliveryPriceRepository.getInstance()
                .isDeliveryPriceValid()) {
            // Online - Use sales order information
            List<AdapterItem> salesOrderList = getSalesOrderList();
            if (!salesOrderList.isEmpty()) {
                return salesOrderList;
            } else {
                Timber.w("No items in sales order, show normal list instead...");
            }
        }
        // Lists per department
        List<AdapterItemHolder> unavailableOnlineItems = new ArrayList<>();
        List<AdapterItemHolder> selForSelfItems = new ArrayList<>();
        List<AdapterItemHolder> contactStaffItems = new ArrayList<>();
        List<AdapterItemHolder> otherItems = new ArrayList<>();
        // Sums the quantities of every product placed outside the not-available-online bucket; it
        // is the number on the available-online header.
        int availableCount = 0;
        for (ShoppingListItemEntity entity : products) {
            RetailItemCommunication ric = ShoppingListProductRepository.getInstance().getProduct(entity.getProductNo(), entity.getType());
            // Entities with no product in the repository are left out of every section and every
            // count.
            if (ric == null) {
                // Product is missing (not in shopping list or no longer available)
                continue;
            }

            // CONTACT STAFF is the default department. It stays for SPR products without children
            // and for other products whose stock data yields no name, such as a sales method code
            // other than 0 or 1, or missing availability data.
            ric.setStoreDepartmentName("CONTACT STAFF");
            // An SPR product with children is put in Self-Service before its children are
            // processed, so children that fall back to the parent's department get Self-Service;
            // the call also saves the parent.
            if ("SPR".equalsIgnoreCase(ric.getItemType()) && RetailItemCommunicationUtil.hasChildItems(ric)) {
                // Single product contains several product
                ric.setStoreDepartmentName("Self-Service");
                updateChildStockAndLocation(ric);
            }

            // Only non-SPR products take their department from the first stock availability
            // record; SPR products never go through updateDepartmentName.
            if (!"SPR".equalsIgnoreCase(ric.getItemType())) {
                if (!ric.getStockAvailability()
                        .getStockAvailability()
                        .isEmpty()) {
                    updateDepartmentName(context, ric, ric.getStockAvailability()
                            .getStockAvailability()
                            .get(0));
                }
            }

            Timber.d("Check item: isOnlineView: %b, isAvailable %b", isShoppingListOnlineTabActive, ric.isOnlineSellable());
            // Online - Only show purchasable items
            if (isShoppingListOnlineTabActive && !ric.isOnlineSellable()) {
                unavailableOnlineItems.add(new AdapterItemHolder(entity, ric));
                continue;
            }
            // Count purchasable product
            availableCount += ShoppingListRepository.getInstance().getItemQuantityIgnoreMeter(ric.getItemNo(), ric.getItemType());
            // Sort
            if ("Self-Service"
                    .equals(ric.getStoreDepartmentName())) {
                selForSelfItems.add(new AdapterItemHolder(entity, ric));
            } else if ("CONTACT STAFF"
                    .equals(ric.getStoreDepartmentName())) {
                contactStaffItems.add(new AdapterItemHolder(entity, ric));
            } else {
                // Bucketing compares exact strings, so every name other than exactly Self-Service
                // or CONTACT STAFF lands here, for example a market hall name or a recommended
                // sales location; these get per-department headers below.
                otherItems.add(new AdapterItemHolder(entity, ric));
            }
        }
        // Sorts the lists of RICs according to the comparator selection.
        Collections.sort(unavailableOnlineItems, AdapterItemHolderComparator.DATE_DEP_COMPARATOR);
        // Sorting by DATE_DEP_COMPARATOR puts equal department names next to each other, which the
        // header loop below relies on; within a department, items with an empty product name come
        // first, then items go by time added.
        Collections.sort(otherItems, AdapterItemHolderComparator.DATE_DEP_COMPARATOR);
        Collections.sort(contactStaffItems, AdapterItemHolderComparator.DATE_DEP_COMPARATOR);
        // Self-Service items are ordered by aisle, then location, then time added, using values
        // set by updateDepartmentName or updateChildStockAndLocation.
        Collections.sort(selForSelfItems, AdapterItemHolderComparator.DATE_DEP_COMPARATOR);

        List<AdapterItem> listWithItems = new ArrayList<>();

        // Not available online
        if (!unavailableOnlineItems.isEmpty()) {
            // The header shows summed quantities, not the number of rows: two rows with quantities
            // 3 and 1 show 4.
            int notAvailableOnlineCount = getTotalQuantityOfProducts(unavailableOnlineItems);
            listWithItems.add(new AdapterItemPurchasableHeader(ShoppingListItemType.NOT_AVAILABLE_ONLINE, notAvailableOnlineCount));
            listWithItems.addAll(AdapterItemMain.toAdapterItemList(unavailableOnlineItems));
        }

        // Header available online
        if (!unavailableOnlineItems.isEmpty() && (!contactStaffItems.isEmpty() || !otherItems.isEmpty() || !selForSelfItems
                .isEmpty())) {
            // The available-online header appears only when the list is split, that is when at
            // least one product is unavailable online and at least one other product remains.
            listWithItems.add(new AdapterItemPurchasableHeader(ShoppingListItemType.AVAILABLE_ONLINE, availableCount));
        }

        // Contact staff
        if (!contactStaffItems.isEmpty()) {
            RetailItemCommunication storeDepartment = new RetailItemCommunication();
            storeDepartment.setStoreDepartmentName("CONTACT STAFF");
            // The contact staff section always comes before the other departments and before
            // Self-Service.
            listWithItems.add(new AdapterItemDepartment("CONTACT STAFF"));
            listWithItems.addAll(AdapterItemMain.toAdapterItemList(contactStaffItems));
        }

        // Other products - Sort by store department from other
        if (!otherItems.isEmpty()) {
            // Holds the department of the last header written; it starts empty so the first item
            // always opens a header.
            String storeDepartmentSold = "";
            for (AdapterItemHolder holder : otherItems) {
                String item = holder.getRic()
                        .getStoreDepartmentName();
                // A new header is written whenever the item's name differs, ignoring case, from
                // the last header. Example: sorted names Beds, Beds, Lighting give a Beds header,
                // two rows, a Lighting header and one row.
                if (TextUtils.isEmpty(storeDepartmentSold) || !storeDepartmentSold.equalsIgnoreCase(item)) {
                    storeDepartmentSold = holder.getRic()
                            .getStoreDepartmentName();
                    RetailItemCommunication storeDepartment = new RetailItemCommunication();
                    if (StringUtil.isEmpty(storeDepartmentSold)) {
                        Timber.w("No store department name");
                        // Items without a department name are shown under a CONTACT STAFF header
                        // inside this section.
                        storeDepartmentSold = "CONTACT STAFF";
                    }
                    storeDepartment.setStoreDepartmentName(storeDepartmentSold);
                    listWithItems.add(new AdapterItemDepartment(storeDepartmentSold));
                }
                // Rows are built one by one here, not through toAdapterItemList, so that headers
                // can be placed between them.
                listWithItems.add(new AdapterItemMain(holder.getEntity(), holder.getRic()));
            }
        }

        // Self-Service
        if (!selForSelfItems.isEmpty()) {
            RetailItemCommunication storeDepartment = new RetailItemCommunication();
            storeDepartment.setStoreDepartmentName("Self-Service");
            // Self-Service is always the last section.
            listWithItems.add(new AdapterItemDepartment("Self-Service"));
            listWithItems.addAll(AdapterItemMain.toAdapterItemList(selForSelfItems));
        }
        return listWithItems;
    }

    /**
     * Returns an empty list when the delivery price is not valid, when there is no sales order
     * holder, or when the holder yields no rows; the caller then falls back to the department
     * view. Otherwise the unavailable section comes first, followed by the partially available and
     * available sections.
     */
    private static List<AdapterItem> getSalesOrderList() {
        if (!DeliveryPriceRepository.getInstance()
                .isDeliveryPriceValid()) {
            // The caller only tests and reads this list, so the immutable empty list is enough.
            return Collections.emptyList();
        }
        SalesOrderHolder salesOrderHolder = DeliveryPriceRepository.getInstance()
                .getSalesOrderHolder();
        Timber.d("getSalesOrderList: %s", salesOrderHolder);
        if (salesOrderHolder == null) {
            return Collections.emptyList();
        }
        List<AdapterItem> salesOrderItems = new ArrayList<>();

        // Online-unavailable and delivery-unavailable items are merged into one list, used both
        // for the unavailable section and for the partial availability check below.
        List<DeliveryUnavailableItem> unavailableItems = new ArrayList<>();
        unavailableItems.addAll(salesOrderHolder.getOnlineUnavailableItems());
        unavailableItems.addAll(salesOrderHolder.getDeliveryUnavailableItems());

        addSalesOrderUnavailableItems(unavailableItems, salesOrderItems);
        addSalesOrderAvailableItems(salesOrderHolder.getProductItemHolderList(), unavailableItems, salesOrderItems);
        return salesOrderItems;
    }

    /**
     * Add available items for a sales order.
     * @param productItemHolders list of available items.
     * @param unavailableItems list of unavailable items.
     * @param listWithItems structure used with the shopping list.
     */
    private static void addSalesOrderAvailableItems(final List<ProductItemHolder> productItemHolders,
                                                    final List<DeliveryUnavailableItem> unavailableItems,
                                                    final List<AdapterItem> listWithItems) {

        // With no product holders nothing is added. Holders whose number and type also appear in
        // the unavailable list become partially available rows, in addition to their row in the
        // unavailable section; the others become available rows. Partially available comes before
        // available, and each header carries summed quantities.
        if (!productItemHolders.isEmpty()) {
            List<AdapterItem> partiallyAvailableItems = new ArrayList<>();
            List<AdapterItem> availableItems = new ArrayList<>();
            int availablePurchasableItems = 0;
            int partiallyAvailablePurchasableItems =0;
            for (ProductItemHolder holder : productItemHolders) {
                // Holders without a product in the shopping list repository, or whose entity
                // conversion returns null, are logged and left out of both sections and both
                // counts.
                RetailItemCommunication ric = ShoppingListProductRepository.getInstance().getProduct(
                        holder.getItemNo(), holder.getItemType());
                if (ric == null) {
                    Timber.e("Unable to add item from sales order, missing in shopping list");
                    continue;
                }
                // The entity is built with the sales order's quantity, which is what the row and
                // the header count use.
                ShoppingListItemEntity entity = ShoppingListItemEntity.convert(ric, holder.getQuantity());
                if (entity == null) {
                    Timber.e("Unable to add item from sales order, missing in shopping list");
                    continue;
                }
                // The continue below keeps partially available rows out of the available bucket
                // and its count.
                boolean isPartiallyAvailable = isPartiallyAvailable(unavailableItems, holder);
                int quantity = ShoppingListUtil.getItemQuantityIgnoreMeter(entity);
                if (isPartiallyAvailable) {
                    partiallyAvailablePurchasableItems += quantity;
                    partiallyAvailableItems.add(new AdapterItemSalesOrder(entity, ric, ItemViewModel.ItemViewModelType.PARTIALLY_AVAILABLE));
                    Timber.d("Adding item as partially available: %s", entity);
                    continue;
                }
                availablePurchasableItems += quantity;
                availableItems.add(new AdapterItemSalesOrder(entity, ric, ItemViewModel.ItemViewModelType.AVAILABLE));
            }
            if (!partiallyAvailableItems.isEmpty()) {
                listWithItems.add(new AdapterItemPurchasableHeader(ShoppingListItemType.PARTIALLY_AVAILABLE_ONLINE, partiallyAvailablePurchasableItems));
                listWithItems.addAll(partiallyAvailableItems);
            }
            if (!availableItems.isEmpty()) {
                listWithItems.add(new AdapterItemPurchasableHeader(ShoppingListItemType.AVAILABLE_ONLINE, availablePurchasableItems));
                listWithItems.addAll(availableItems);
            }
        }
    }

    /**
     * Linear scan that matches when both item number and item type equal, ignoring case, those of
     * any unavailable entry; an empty list gives false.
     */
    private static boolean isPartiallyAvailable(final List<DeliveryUnavailableItem> unavailableItems,
                                                final ProductItemHolder item) {
        for (DeliveryUnavailableItem unavailableItem : unavailableItems) {
            if (item.getItemNo()
                    .equalsIgnoreCase(unavailableItem.getItemNo()) && item.getItemType()
                    .equalsIgnoreCase(unavailableItem.getItemType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Add unavailable items for a sales order.
     * @param unavailableItems list of unavailable items.
     * @param listWithItems structure used with the shopping list.
     */
    private static void addSalesOrderUnavailableItems(final List<DeliveryUnavailableItem> unavailableItems,
                                                      final List<AdapterItem> listWithItems) {
        // With no unavailable items nothing is added, not even the header.
        if (unavailableItems.isEmpty()) {
            return;
        }
        List<AdapterItem> adapterUnavailableItems = new ArrayList<>();
        int quantity = 0;
        for (DeliveryUnavailableItem item : unavailableItems) {
            // Entries without a product in the repository, or whose conversion returns null, are
            // logged and skipped, adding nothing to the count.
            RetailItemCommunication ric = ShoppingListProductRepository.getInstance().getProduct(item.getItemNo(), item.getItemType());
            if (ric == null) {
                Timber.e("Unable to add item from sales order, missing in shopping list");
                continue;
            }
            ShoppingListItemEntity entity = ShoppingListItemEntity.convert(ric, item.getQuantity());
            if (entity == null) {
                Timber.e("Unable to add item from sales order, missing in shopping list");
                continue;
            }
            quantity += ShoppingListUtil.getItemQuantityIgnoreMeter(entity);
            adapterUnavailableItems.add(new AdapterItemSalesOrder(entity, ric, ItemViewModel.ItemViewModelType.UNAVAILABLE));
            Timber.d("Adding item as unavailable: %s", entity);
        }
        // The header is added even when every entry was skipped, in which case it shows 0.
        listWithItems.add(new AdapterItemPurchasableHeader(ShoppingListItemType.NOT_AVAILABLE_ONLINE, quantity));
        listWithItems.addAll(adapterUnavailableItems);
    }

    /**
     * Updates the department name and the H-value for child products to the SPR parent product.
     * SPR parent products are either department names or numbers as well as products with self-service.
     *
     * @param ric <code>RetailItemCommunication</code> the SPR parent product.
     */
    public static void updateChildStockAndLocation(final RetailItemCommunication ric) {
        // Products without child items are left untouched and nothing is saved.
        if (!RetailItemCommunicationUtil.hasChildItems(ric)) {
            return;
        }
        List<RetailItemCommChild> childItems = RetailItemCommunicationUtil.getChildItems(ric);
        for (RetailItemCommChild childItem : childItems) {
            StockAvailabilityResponse stockAvailabilityList = ric.getStockAvailability();
            // The parent's availability list must hold exactly one record; with zero or several,
            // the child keeps the department, aisle and location it already had, but it is still
            // sorted below.
            if (stockAvailabilityList.getStockAvailability().size() != 1) {
                continue;
            }
            StockAvailability stockAvailability = stockAvailabilityList.getStockAvailability()
                    .get(0);
            // Each failure case here and below clears the child's stock, department and location
            // and sets its aisle to N/A. SPR_CHILD_COMPARATOR compares strings, so such children
            // sort after children with numeric aisles: "05" comes before "N/A" because '0' sorts
            // before 'N'.
            if (stockAvailability == null || stockAvailability.getRetailItemAvailability() == null) {
                childItem.setStockAvailability(null);
                childItem.setDepartmentName(null);
                childItem.setAisle("N/A");
                childItem.setLocation(null);
                continue;
            }

            List<RetailItemCommChildAvailability> availability = stockAvailability.getRetailItemAvailability()
                    .getRetailItemCommChildAvailabilityList()
                    .getRetailItemCommChildAvailability();
            if (availability.isEmpty()) {
                childItem.setStockAvailability(null);
                childItem.setDepartmentName(null);
                childItem.setAisle("N/A");
                childItem.setLocation(null);
                continue;
            }

            RetailItemCommChildAvailability childAvailability = RetailItemCommunicationUtil.getChildAvailability(childItem,
                    availability);

            if (childAvailability == null) {
                childItem.setStockAvailability(null);
                childItem.setDepartmentName(null);
                childItem.setAisle("N/A");
                childItem.setLocation(null);
                continue;
            }

            // The reset before the branches means that a sales method 1 location that cannot be
            // parsed leaves aisle N/A and location null.
            childItem.setStockAvailability(childAvailability);
            childItem.setDepartmentName(null);
            childItem.setAisle("N/A");
            childItem.setLocation(null);
            // Code 1 parses aisle and location from the recommended sales location and puts the
            // child in Self-Service. Otherwise an all-letter recommended location becomes the
            // department name, and failing that the parent's department is used.
            if ("1".equals(childAvailability.getSalesMethodCode())) {
                updateProductLocation(childItem, childAvailability.getRecommendedSalesLocation());
                childItem.setDepartmentName("Self-Service");
            } else if (!childAvailability.getRecommendedSalesLocation()
                    .isEmpty() && isSalesLocationDepartment(childAvailability.getRecommendedSalesLocation())) {
                childItem.setDepartmentName(childAvailability.getRecommendedSalesLocation());
            } else {
                childItem.setDepartmentName(ric.getStoreDepartmentName());
            }
        }

        // Sort child products according to sales location
        Collections.sort(childItems, AdapterItemHolderComparator.SPR_CHILD_COMPARATOR);
        // Update H-value
        ric.setAisle(childItems.get(0)
                .getAisle());
        // After sorting, the parent gets the aisle and location of the first child, meaning the
        // lowest aisle and within it the lowest location, so the parent sorts by that child in the
        // Self-Service section.
        ric.setLocation(childItems.get(0)
                .getLocation());
        // Store sort order
        ShoppingListProductRepository.getInstance()
                .updateProduct(ric);
    }

    /**
     * Returns true only when every character is a letter: "BEDS" gives true, "A12" gives false. An
     * empty string also gives true, so the caller checks isEmpty first.
     */
    private static boolean isSalesLocationDepartment(final String salesLocation) {
        for (char c : salesLocation.toCharArray()) {
            if (!Character.isLetter(c)) {
                return false;
            }
        }
        return true;
    }

    private static void updateProductLocation(final RetailProductLocation retailProductLocation, final String salesLocation) {
        // A null target or an unparsable sales location leaves the target unchanged, so any
        // earlier defaults remain.
        if (retailProductLocation == null) {
            return;
        }
        ProductLocation productLocation = parseSalesLocation(salesLocation);
        if (productLocation != null) {
            retailProductLocation.setAisle(productLocation.getAisle());
            retailProductLocation.setLocation(productLocation.getLocation());
        }
    }

    private static void updateDepartmentName(final Context context,
                                             final RetailItemCommunication ric,
                                             final StockAvailability stockAvailability) {
        // A missing stock record, missing availability or missing sales method code leaves the
        // department unchanged.
        if (stockAvailability == null
                || stockAvailability.getRetailItemAvailability() == null
                || stockAvailability.getRetailItemAvailability()
                .getSalesMethodCode() == null) {
            return;
        }
        RetailItemAvailability retailItemAvailability = stockAvailability.getRetailItemAvailability();
        String salesMethodCode = retailItemAvailability.getSalesMethodCode();
        // Code 1 with a recommended location moves the product to Self-Service and sets aisle and
        // location from that location. Code 1 without a location, and any code other than 0 or 1,
        // change nothing.
        if (salesMethodCode.equals("1")) {
            if (!retailItemAvailability.getRecommendedSalesLocation()
                    .isEmpty()) {
                ric.setStoreDepartmentName("Self-Service");
                updateProductLocation(ric, retailItemAvailability.getRecommendedSalesLocation());
            }
        } else if (salesMethodCode.equals("0")) {
            // Code 0: market hall items get the localised market hall name, and otherwise a
            // non-empty recommended location becomes the department name; either name falls into
            // otherItems later.
            if (retailItemAvailability.isShowroomMarketHall()) {
                ric.setStoreDepartmentName(context.getString(R.string.market_hall));
            } else if (!TextUtils.isEmpty(retailItemAvailability.getRecommendedSalesLocation())) {
                ric.setStoreDepartmentName(retailItemAvailability.getRecommendedSalesLocation());
            }
        }
    }

    private static ProductLocation parseSalesLocation(final String salesLocation) {
        // Only two shapes are accepted. Six characters that parse as a non-negative integer give
        // the aisle from the first two and the location from the next two, ignoring the last two:
        // "051203" gives "05" and "12". Three characters whose first two parse as a non-negative
        // integer give the aisle from those two and the location from the third: "12A" gives "12"
        // and "A". Anything else, including text that fails to parse, gives null.
        if (TextUtils.isEmpty(salesLocation)) {
            return null;
        }
        try {
            if (salesLocation.length() == 6 && Integer.parseInt(salesLocation) >= 0) {
                return new ProductLocation(salesLocation.substring(0, 2), salesLocation.substring(2, 4));
            } else if (salesLocation.length() == 3) {
                String hValue = salesLocation.substring(0, 2);
                if (Integer.parseInt(hValue) >= 0) {
                    return new ProductLocation(hValue, salesLocation.substring(2, 3));
                }
            }
        } catch (NumberFormatException ex) {
            Timber.i("Could not parse sales location: %s", salesLocation);
        }
        return null;
    }

    private static int getTotalQuantityOfProducts(final Collection<AdapterItemHolder> products) {
        // Adds each entity's quantity as ShoppingListUtil reports it; an empty collection gives 0.
        int quantity = 0;
        for (AdapterItemHolder holder : products) {
            quantity += ShoppingListUtil.getItemQuantityIgnoreMeter(holder.getEntity());
        }
        return quantity;
    }

    /**
     * Class for location values.
     */
    private static class ProductLocation {
        /**
         * Immutable aisle and location pair produced only by parseSalesLocation.
         */
        private final String mAisle;
        private final String mLocation;

        ProductLocation(final String aisle, final String location) {
            mAisle = aisle;
            mLocation = location;
        }

        public String getAisle() {
            return mAisle;
        }

        public String getLocation() {
            return mLocation;
        }
    }

    /**
     * Pairs a shopping list entity with its product, so the comparator can sort by product fields
     * while the entity stays attached for quantities and row building. The constructor is private,
     * so only the enclosing class creates instances.
     */
    public static class AdapterItemHolder {
        private final RetailItemCommunication mRic;
        private final ShoppingListItemEntity mEntity;

        private AdapterItemHolder(final ShoppingListItemEntity entity, final RetailItemCommunication ric) {
            mRic = ric;
            mEntity = entity;
        }

        public ShoppingListItemEntity getEntity() {
            return mEntity;
        }

        public RetailItemCommunication getRic() {
            return mRic;
        }
    }
}
