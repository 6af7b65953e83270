/*
 * Maps this module's nine bound layouts and their root view tags to generated binding classes, and
 * turns property ids into names. getDataBinder first converts a layout resource id into a small
 * local code through a sparse lookup, then checks the root view's tag before constructing the
 * matching binding; layouts it does not know yield null. getLayoutId and convertBrIdToString read
 * two nested tables that are built on first use, and collectDependencies returns the mappers of
 * four other modules, which are consulted alongside this one.
 */
package com.selravik.kompis.shoppinglist;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.shoppinglist.databinding.AdditionalItemBindingImpl;
import com.selravik.kompis.shoppinglist.databinding.AdditionalProductsSheetBindingImpl;
import com.selravik.kompis.shoppinglist.databinding.DrawerNotLoggedInBindingImpl;
import com.selravik.kompis.shoppinglist.databinding.OnlinePriceBottomSheetBindingImpl;
import com.selravik.kompis.shoppinglist.databinding.ShoppingListHeaderBindingImpl;
import com.selravik.kompis.shoppinglist.databinding.ShoppingListItemBindingImpl;
import com.selravik.kompis.shoppinglist.databinding.ShoppingListPurchasableHeaderBindingImpl;
import com.selravik.kompis.shoppinglist.databinding.ShoppingcartContentBindingImpl;
import com.selravik.kompis.shoppinglist.databinding.ShoppingcartEmptyContentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder reads 0 as a layout that is not in this table.
   */
  private static final int LAYOUT_ADDITIONALITEM = 1;

  private static final int LAYOUT_ADDITIONALPRODUCTSSHEET = 2;

  private static final int LAYOUT_DRAWERNOTLOGGEDIN = 3;

  private static final int LAYOUT_ONLINEPRICEBOTTOMSHEET = 4;

  private static final int LAYOUT_SHOPPINGLISTHEADER = 5;

  private static final int LAYOUT_SHOPPINGLISTITEM = 6;

  private static final int LAYOUT_SHOPPINGLISTPURCHASABLEHEADER = 7;

  private static final int LAYOUT_SHOPPINGCARTCONTENT = 8;

  private static final int LAYOUT_SHOPPINGCARTEMPTYCONTENT = 9;

  /**
   * Keys are R.layout resource ids and values the local codes above; the initial capacity of 9
   * matches the nine puts in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    // The static block runs when the class is initialised, so the table is complete before any
    // getDataBinder call reads it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.additional_item, LAYOUT_ADDITIONALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.additional_products_sheet, LAYOUT_ADDITIONALPRODUCTSSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_not_logged_in, LAYOUT_DRAWERNOTLOGGEDIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.online_price_bottom_sheet, LAYOUT_ONLINEPRICEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shopping_list_header, LAYOUT_SHOPPINGLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shopping_list_item, LAYOUT_SHOPPINGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shopping_list_purchasable_header, LAYOUT_SHOPPINGLISTPURCHASABLEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shoppingcart_content, LAYOUT_SHOPPINGCARTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shoppingcart_empty_content, LAYOUT_SHOPPINGCARTEMPTYCONTENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id from another module is absent, get returns 0, the if is skipped and
    // null is returned at the end, leaving that layout to another mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A root view inflated from a bound layout carries a tag; a missing tag fails at once with a
      // RuntimeException instead of falling through to null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag "layout/<name>_0" of its own layout; any other tag on a
      // known layout id throws IllegalArgumentException naming the layout and the tag received, so
      // a view is never wrapped in the binding of a different layout.
      switch(localizedLayoutId) {
        case  LAYOUT_ADDITIONALITEM: {
          if ("layout/additional_item_0".equals(tag)) {
            return new AdditionalItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for additional_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDITIONALPRODUCTSSHEET: {
          if ("layout/additional_products_sheet_0".equals(tag)) {
            return new AdditionalProductsSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for additional_products_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWERNOTLOGGEDIN: {
          if ("layout/drawer_not_logged_in_0".equals(tag)) {
            return new DrawerNotLoggedInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for drawer_not_logged_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ONLINEPRICEBOTTOMSHEET: {
          if ("layout/online_price_bottom_sheet_0".equals(tag)) {
            return new OnlinePriceBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for online_price_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPPINGLISTHEADER: {
          if ("layout/shopping_list_header_0".equals(tag)) {
            return new ShoppingListHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shopping_list_header is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPPINGLISTITEM: {
          if ("layout/shopping_list_item_0".equals(tag)) {
            return new ShoppingListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shopping_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPPINGLISTPURCHASABLEHEADER: {
          if ("layout/shopping_list_purchasable_header_0".equals(tag)) {
            return new ShoppingListPurchasableHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shopping_list_purchasable_header is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPPINGCARTCONTENT: {
          if ("layout/shoppingcart_content_0".equals(tag)) {
            return new ShoppingcartContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shoppingcart_content is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPPINGCARTEMPTYCONTENT: {
          if ("layout/shoppingcart_empty_content_0".equals(tag)) {
            return new ShoppingcartEmptyContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shoppingcart_empty_content is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside the table, since the switch covers codes 1 to 9 and each
    // case either returns a binding or throws.
    return null;
  }

  /**
   * Variant for layouts whose root is several views: a null or empty array returns null, and for a
   * known layout only the first view's tag is checked, for presence alone.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No binding is built from a view array here; every path that does not throw ends in null, for
    // known layouts as well.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the value used for no layout, without reaching the map.
    if (tag == null) {
      return 0;
    }
    // Reverse of INTERNAL_LAYOUT_ID_LOOKUP, from tag string to R.layout id:
    // "layout/shopping_list_item_0" gives R.layout.shopping_list_item, while an unknown tag gets
    // null from the map and the method returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 82, so callers receive null for an id
    // this table does not hold.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below, and every call builds new instances of
    // them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.base.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.instocksubscription.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.mcommerce.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: Java runs its static block the first time sKeys is read, which only
   * convertBrIdToString does, so the 83 names are not built until a name is first requested.
   */
  private static class InnerBrLookup {
    /**
     * Keys run 0 to 82 without gaps with the names in character order, giving exactly the 83
     * entries the capacity allows for.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(83);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "amount");
      sKeys.put(2, "changeDelivery");
      sKeys.put(3, "checkoutCategory");
      sKeys.put(4, "childItemsExpandIcon");
      sKeys.put(5, "chooseWishList");
      sKeys.put(6, "collected");
      sKeys.put(7, "color");
      sKeys.put(8, "contactSupport");
      sKeys.put(9, "customLabel");
      sKeys.put(10, "dateHeader");
      sKeys.put(11, "deliveryInformation");
      sKeys.put(12, "deliveryOption");
      sKeys.put(13, "deliveryPrice");
      sKeys.put(14, "deliveryPriceValid");
      sKeys.put(15, "discountOption");
      sKeys.put(16, "discounts");
      sKeys.put(17, "expanded");
      sKeys.put(18, "fiche");
      sKeys.put(19, "headerIcon");
      sKeys.put(20, "headerText");
      sKeys.put(21, "inStoreFamilyPrice");
      sKeys.put(22, "index");
      sKeys.put(23, "item");
      sKeys.put(24, "loggedIn");
      sKeys.put(25, "message");
      sKeys.put(26, "multiplePackagesDisclaimerText");
      sKeys.put(27, "notAvailable");
      sKeys.put(28, "numberOfItems");
      sKeys.put(29, "orderDetails");
      sKeys.put(30, "orderPrice");
      sKeys.put(31, "orderPriceItem");
      sKeys.put(32, "partialStockInfoText");
      sKeys.put(33, "paymentButton");
      sKeys.put(34, "postalCode");
      sKeys.put(35, "price");
      sKeys.put(36, "priceMessage");
      sKeys.put(37, "product");
      sKeys.put(38, "productColorInfoAndDimenText");
      sKeys.put(39, "productSummary");
      sKeys.put(40, "products");
      sKeys.put(41, "purchasableHeaderModel");
      sKeys.put(42, "quantityArtSelfServeText");
      sKeys.put(43, "quantityText");
      sKeys.put(44, "reassurance");
      sKeys.put(45, "reassuranceHolder");
      sKeys.put(46, "showAdditionalProducts");
      sKeys.put(47, "showAisleAndLocation");
      sKeys.put(48, "showCheckoutButton");
      sKeys.put(49, "showChildItemDivider");
      sKeys.put(50, "showDeliveryPriceButton");
      sKeys.put(51, "showDeliveryPriceView");
      sKeys.put(52, "showDepartmentDisclaimer");
      sKeys.put(53, "showFamilyPrice");
      sKeys.put(54, "showHidePackagesText");
      sKeys.put(55, "showInStorePriceView");
      sKeys.put(56, "showItemDivider");
      sKeys.put(57, "showLocationDisclaimer");
      sKeys.put(58, "showMessage");
      sKeys.put(59, "showMultiplePackagesDisclaimer");
      sKeys.put(60, "showOnlineFamilyMessage");
      sKeys.put(61, "showOnlinePriceView");
      sKeys.put(62, "showPartialStockInfo");
      sKeys.put(63, "showPickerButton");
      sKeys.put(64, "showPrice");
      sKeys.put(65, "showProductColorInfoAndDimen");
      sKeys.put(66, "showStockInfo");
      sKeys.put(67, "showWarning");
      sKeys.put(68, "stockInfoText");
      sKeys.put(69, "store");
      sKeys.put(70, "storeItem");
      sKeys.put(71, "storeName");
      sKeys.put(72, "subTotalPrice");
      sKeys.put(73, "technicalInformation");
      sKeys.put(74, "timeWindow");
      sKeys.put(75, "type");
      sKeys.put(76, "unavailableItemsHeader");
      sKeys.put(77, "userDetails");
      sKeys.put(78, "userDetailsInputFields");
      sKeys.put(79, "valid");
      sKeys.put(80, "warningText");
      sKeys.put(81, "whatIsIncluded");
      sKeys.put(82, "whatIsIncludedOption");
    }
  }

  /**
   * Also a holder class, initialised on the first getLayoutId call that passes a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A capacity of 9 with the default load factor of 0.75 rounds up to 16 buckets and a resize
     * threshold of 12, so the nine entries never cause a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      // Each tag string here is the same one the matching case in getDataBinder accepts, so
      // getLayoutId and getDataBinder agree on which tag belongs to which layout.
      sKeys.put("layout/additional_item_0", com.selravik.kompis.shoppinglist.R.layout.additional_item);
      sKeys.put("layout/additional_products_sheet_0", com.selravik.kompis.shoppinglist.R.layout.additional_products_sheet);
      sKeys.put("layout/drawer_not_logged_in_0", com.selravik.kompis.shoppinglist.R.layout.drawer_not_logged_in);
      sKeys.put("layout/online_price_bottom_sheet_0", com.selravik.kompis.shoppinglist.R.layout.online_price_bottom_sheet);
      sKeys.put("layout/shopping_list_header_0", com.selravik.kompis.shoppinglist.R.layout.shopping_list_header);
      sKeys.put("layout/shopping_list_item_0", com.selravik.kompis.shoppinglist.R.layout.shopping_list_item);
      sKeys.put("layout/shopping_list_purchasable_header_0", com.selravik.kompis.shoppinglist.R.layout.shopping_list_purchasable_header);
      sKeys.put("layout/shoppingcart_content_0", com.selravik.kompis.shoppinglist.R.layout.shoppingcart_content);
      sKeys.put("layout/shoppingcart_empty_content_0", com.selravik.kompis.shoppinglist.R.layout.shoppingcart_empty_content);
    }
  }
}
