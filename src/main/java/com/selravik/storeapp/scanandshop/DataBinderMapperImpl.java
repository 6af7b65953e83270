/*
 * Maps this package's five data binding layouts to their binding classes and supports lookups in
 * both directions. getDataBinder turns an R.layout id into a small private code through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string and builds the matching *BindingImpl. getLayoutId maps those same tag
 * strings back to R.layout ids. convertBrIdToString maps property ids to names through a fixed
 * 110-entry table. collectDependencies lists the mappers of five other modules, and each of them
 * handles layouts this one does not know.
 */
package com.selravik.storeapp.scanandshop;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.storeapp.scanandshop.databinding.CheckoutHelpContentBindingImpl;
import com.selravik.storeapp.scanandshop.databinding.EmptyLocalCollectionBindingImpl;
import com.selravik.storeapp.scanandshop.databinding.LocalCollectionBindingImpl;
import com.selravik.storeapp.scanandshop.databinding.ScanAndShopContentBindingImpl;
import com.selravik.storeapp.scanandshop.databinding.ScanShopItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has
   * to mean "not a layout of this module".
   */
  private static final int LAYOUT_CHECKOUTHELPCONTENT = 1;

  private static final int LAYOUT_EMPTYLOCALCOLLECTION = 2;

  private static final int LAYOUT_LOCALCOLLECTION = 3;

  private static final int LAYOUT_SCANANDSHOPCONTENT = 4;

  private static final int LAYOUT_SCANSHOPITEM = 5;

  /**
   * Filled once in the static block below, with one entry per private code.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_help_content, LAYOUT_CHECKOUTHELPCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_local_collection, LAYOUT_EMPTYLOCALCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_collection, LAYOUT_LOCALCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scan_and_shop_content, LAYOUT_SCANANDSHOPCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scan_shop_item, LAYOUT_SCANSHOPITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.scan_shop_item gives 5. Any layout id not in the table gives 0, skips
    // the block below and ends in a null result.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check happens before the switch, so a known layout with no tag throws
      // RuntimeException rather than IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CHECKOUTHELPCONTENT: {
          // Only the exact "_0" tag is accepted; any other tag on a known layout throws below
          // instead of returning null.
          if ("layout/checkout_help_content_0".equals(tag)) {
            return new CheckoutHelpContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_help_content is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYLOCALCOLLECTION: {
          if ("layout/empty_local_collection_0".equals(tag)) {
            return new EmptyLocalCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_local_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALCOLLECTION: {
          if ("layout/local_collection_0".equals(tag)) {
            return new LocalCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for local_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_SCANANDSHOPCONTENT: {
          if ("layout/scan_and_shop_content_0".equals(tag)) {
            return new ScanAndShopContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scan_and_shop_content is invalid. Received: " + tag);
        }
        case  LAYOUT_SCANSHOPITEM: {
          if ("layout/scan_shop_item_0".equals(tag)) {
            return new ScanShopItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scan_shop_item is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller this mapper does not own the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so even a known layout with a tagged first view returns null
      // here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // For example, "layout/local_collection_0" gives R.layout.local_collection, while null or an
    // unknown tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not in the table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.base.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.instocksubscription.DataBinderMapperImpl());
    result.add(new com.selravik.product.DataBinderMapperImpl());
    result.add(new com.selravik.vision.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The 110 keys run from 0 to 109, with names in alphabetical order. They are numbered apart
     * from the BR constants in this package: key 1 here is additionalBody, while BR.additionalBody
     * is 3. A BR value therefore cannot be passed in directly and be expected to give back its own
     * name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(110);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "additionalBody");
      sKeys.put(2, "additionalBodyValid");
      sKeys.put(3, "amount");
      sKeys.put(4, "body");
      sKeys.put(5, "changeDelivery");
      sKeys.put(6, "checkoutCategory");
      sKeys.put(7, "checkoutHelp");
      sKeys.put(8, "childItemsExpandIcon");
      sKeys.put(9, "chooseWishList");
      sKeys.put(10, "collected");
      sKeys.put(11, "color");
      sKeys.put(12, "contactSupport");
      sKeys.put(13, "customLabel");
      sKeys.put(14, "dateHeader");
      sKeys.put(15, "deliveryInformation");
      sKeys.put(16, "deliveryOption");
      sKeys.put(17, "deliveryPrice");
      sKeys.put(18, "deliveryPriceValid");
      sKeys.put(19, "discountOption");
      sKeys.put(20, "discounts");
      sKeys.put(21, "emptyMessage");
      sKeys.put(22, "emptyReviewsVisible");
      sKeys.put(23, "expanded");
      sKeys.put(24, "familyPrice");
      sKeys.put(25, "familySubTotalPrice");
      sKeys.put(26, "fiche");
      sKeys.put(27, "headerIcon");
      sKeys.put(28, "headerImage");
      sKeys.put(29, "headerText");
      sKeys.put(30, "inStoreFamilyPrice");
      sKeys.put(31, "index");
      sKeys.put(32, "item");
      sKeys.put(33, "loggedIn");
      sKeys.put(34, "mainActionButtonText");
      sKeys.put(35, "message");
      sKeys.put(36, "multiplePackagesDisclaimerText");
      sKeys.put(37, "notAvailable");
      sKeys.put(38, "numberOfItems");
      sKeys.put(39, "orderDetails");
      sKeys.put(40, "orderPrice");
      sKeys.put(41, "orderPriceItem");
      sKeys.put(42, "partialStockInfoText");
      sKeys.put(43, "paymentButton");
      sKeys.put(44, "position");
      sKeys.put(45, "postalCode");
      sKeys.put(46, "price");
      sKeys.put(47, "priceMessage");
      sKeys.put(48, "product");
      sKeys.put(49, "productColorInfoAndDimenText");
      sKeys.put(50, "productRating");
      sKeys.put(51, "productSummary");
      sKeys.put(52, "products");
      sKeys.put(53, "progressBarVisible");
      sKeys.put(54, "purchasableHeaderModel");
      sKeys.put(55, "quantityArtSelfServeText");
      sKeys.put(56, "quantityText");
      sKeys.put(57, "ratingProgressModel");
      sKeys.put(58, "ratingViewModel");
      sKeys.put(59, "reassurance");
      sKeys.put(60, "reassuranceHolder");
      sKeys.put(61, "retailItemCommunication");
      sKeys.put(62, "reviewsViewModel");
      sKeys.put(63, "searchButtonEnabled");
      sKeys.put(64, "searchViewModel");
      sKeys.put(65, "showAdditionalProducts");
      sKeys.put(66, "showAisleAndLocation");
      sKeys.put(67, "showCheckoutButton");
      sKeys.put(68, "showChildItemDivider");
      sKeys.put(69, "showDeliveryPriceButton");
      sKeys.put(70, "showDeliveryPriceView");
      sKeys.put(71, "showDepartmentDisclaimer");
      sKeys.put(72, "showFamilyPrice");
      sKeys.put(73, "showFloatingHint");
      sKeys.put(74, "showHidePackagesText");
      sKeys.put(75, "showInStorePriceView");
      sKeys.put(76, "showItemDivider");
      sKeys.put(77, "showLocationDisclaimer");
      sKeys.put(78, "showMessage");
      sKeys.put(79, "showMultiplePackagesDisclaimer");
      sKeys.put(80, "showOnlineFamilyMessage");
      sKeys.put(81, "showOnlinePriceView");
      sKeys.put(82, "showPartialStockInfo");
      sKeys.put(83, "showPickerButton");
      sKeys.put(84, "showPrice");
      sKeys.put(85, "showProductColorInfoAndDimen");
      sKeys.put(86, "showScanAnItem");
      sKeys.put(87, "showStockInfo");
      sKeys.put(88, "showWarning");
      sKeys.put(89, "snackBarViewModel");
      sKeys.put(90, "spinnerVisible");
      sKeys.put(91, "stockInfoText");
      sKeys.put(92, "store");
      sKeys.put(93, "storeDetailCallBack");
      sKeys.put(94, "storeItem");
      sKeys.put(95, "storeName");
      sKeys.put(96, "storeRef");
      sKeys.put(97, "subTotalPrice");
      sKeys.put(98, "subtitle");
      sKeys.put(99, "technicalInformation");
      sKeys.put(100, "timeWindow");
      sKeys.put(101, "title");
      sKeys.put(102, "type");
      sKeys.put(103, "unavailableItemsHeader");
      sKeys.put(104, "userDetails");
      sKeys.put(105, "userDetailsInputFields");
      sKeys.put(106, "valid");
      sKeys.put(107, "warningText");
      sKeys.put(108, "whatIsIncluded");
      sKeys.put(109, "whatIsIncludedOption");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Holds the reverse of the tag checks in getDataBinder, with the same five tag strings, each
     * mapped to its R.layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/checkout_help_content_0", com.selravik.storeapp.scanandshop.R.layout.checkout_help_content);
      sKeys.put("layout/empty_local_collection_0", com.selravik.storeapp.scanandshop.R.layout.empty_local_collection);
      sKeys.put("layout/local_collection_0", com.selravik.storeapp.scanandshop.R.layout.local_collection);
      sKeys.put("layout/scan_and_shop_content_0", com.selravik.storeapp.scanandshop.R.layout.scan_and_shop_content);
      sKeys.put("layout/scan_shop_item_0", com.selravik.storeapp.scanandshop.R.layout.scan_shop_item);
    }
  }
}
