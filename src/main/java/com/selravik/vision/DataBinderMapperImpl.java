/*
 * Resolves data-binding lookups for this module: layout ids to binding instances, layout tags to
 * layout ids, and BR ids to property names. Only manual_search_view is handled here. getDataBinder
 * returns null for any other layout, so the caller can try the mappers listed by
 * collectDependencies. getLayoutId and getDataBinder agree on the tag string
 * "layout/manual_search_view_0": the tag maps to R.layout.manual_search_view, and that id only
 * becomes a binding when the root view carries the same tag. The two lookup tables sit in nested
 * holder classes, so each is built the first time it is read.
 */
package com.selravik.vision;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.vision.databinding.ManualSearchViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout ids to binding classes for the single data-binding layout in this module. Layouts it
 * does not know about return null so the mappers from collectDependencies can handle them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means "not a
   * layout of this module" in the > 0 checks below.
   */
  private static final int LAYOUT_MANUALSEARCHVIEW = 1;

  /**
   * Capacity 1 matches the one layout put in the static block. Adding a layout needs a new local
   * id, an entry here, a switch case and an InnerLayoutIdLookup entry.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manual_search_view, LAYOUT_MANUALSEARCHVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.manual_search_view gives 1 and enters the switch; any other id gives 0 and
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag the binding class cannot be chosen, so a missing tag on a known layout
      // throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MANUALSEARCHVIEW: {
          // A known layout whose tag is not exactly this string throws rather than returning null,
          // so other mappers are not tried for it.
          if ("layout/manual_search_view_0".equals(tag)) {
            return new ManualSearchViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for manual_search_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty or null array has no root to read a tag from, so null is returned before any
    // lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout this overload passes the tag check and
      // still returns null. Only the single-view overload builds ManualSearchViewBindingImpl.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is the "unknown" answer both for a null tag and for a tag missing from the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives a null Integer; mapping it to 0 avoids the NullPointerException that
    // unboxing null would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 100, so callers get null for an unknown BR
    // id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on each call, holding the base-adapters mapper and the mappers of two
    // other modules. These receive the lookups this class answers with null or 0.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.base.DataBinderMapperImpl());
    result.add(new com.selravik.product.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: the JVM initializes it, and so runs the 101 puts, only on the first
   * convertBrIdToString call. Keys run densely from 0 ("_all") to 100.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(101);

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
      sKeys.put(17, "emptyMessage");
      sKeys.put(18, "emptyReviewsVisible");
      sKeys.put(19, "expanded");
      sKeys.put(20, "fiche");
      sKeys.put(21, "headerIcon");
      sKeys.put(22, "headerText");
      sKeys.put(23, "inStoreFamilyPrice");
      sKeys.put(24, "index");
      sKeys.put(25, "item");
      sKeys.put(26, "loggedIn");
      sKeys.put(27, "message");
      sKeys.put(28, "multiplePackagesDisclaimerText");
      sKeys.put(29, "notAvailable");
      sKeys.put(30, "numberOfItems");
      sKeys.put(31, "orderDetails");
      sKeys.put(32, "orderPrice");
      sKeys.put(33, "orderPriceItem");
      sKeys.put(34, "partialStockInfoText");
      sKeys.put(35, "paymentButton");
      sKeys.put(36, "position");
      sKeys.put(37, "postalCode");
      sKeys.put(38, "price");
      sKeys.put(39, "priceMessage");
      sKeys.put(40, "product");
      sKeys.put(41, "productColorInfoAndDimenText");
      sKeys.put(42, "productRating");
      sKeys.put(43, "productSummary");
      sKeys.put(44, "products");
      sKeys.put(45, "progressBarVisible");
      sKeys.put(46, "purchasableHeaderModel");
      sKeys.put(47, "quantityArtSelfServeText");
      sKeys.put(48, "quantityText");
      sKeys.put(49, "ratingProgressModel");
      sKeys.put(50, "ratingViewModel");
      sKeys.put(51, "reassurance");
      sKeys.put(52, "reassuranceHolder");
      sKeys.put(53, "retailItemCommunication");
      sKeys.put(54, "reviewsViewModel");
      sKeys.put(55, "searchButtonEnabled");
      sKeys.put(56, "searchViewModel");
      sKeys.put(57, "showAdditionalProducts");
      sKeys.put(58, "showAisleAndLocation");
      sKeys.put(59, "showCheckoutButton");
      sKeys.put(60, "showChildItemDivider");
      sKeys.put(61, "showDeliveryPriceButton");
      sKeys.put(62, "showDeliveryPriceView");
      sKeys.put(63, "showDepartmentDisclaimer");
      sKeys.put(64, "showFamilyPrice");
      sKeys.put(65, "showFloatingHint");
      sKeys.put(66, "showHidePackagesText");
      sKeys.put(67, "showInStorePriceView");
      sKeys.put(68, "showItemDivider");
      sKeys.put(69, "showLocationDisclaimer");
      sKeys.put(70, "showMessage");
      sKeys.put(71, "showMultiplePackagesDisclaimer");
      sKeys.put(72, "showOnlineFamilyMessage");
      sKeys.put(73, "showOnlinePriceView");
      sKeys.put(74, "showPartialStockInfo");
      sKeys.put(75, "showPickerButton");
      sKeys.put(76, "showPrice");
      sKeys.put(77, "showProductColorInfoAndDimen");
      sKeys.put(78, "showStockInfo");
      sKeys.put(79, "showWarning");
      sKeys.put(80, "snackBarViewModel");
      sKeys.put(81, "spinnerVisible");
      sKeys.put(82, "stockInfoText");
      sKeys.put(83, "store");
      sKeys.put(84, "storeDetailCallBack");
      sKeys.put(85, "storeItem");
      sKeys.put(86, "storeName");
      sKeys.put(87, "storeRef");
      sKeys.put(88, "subTotalPrice");
      sKeys.put(89, "subtitle");
      sKeys.put(90, "technicalInformation");
      sKeys.put(91, "timeWindow");
      sKeys.put(92, "title");
      sKeys.put(93, "type");
      sKeys.put(94, "unavailableItemsHeader");
      sKeys.put(95, "userDetails");
      sKeys.put(96, "userDetailsInputFields");
      sKeys.put(97, "valid");
      sKeys.put(98, "warningText");
      sKeys.put(99, "whatIsIncluded");
      sKeys.put(100, "whatIsIncludedOption");
    }
  }

  /**
   * Holder for the tag-to-layout table read by getLayoutId. Its one key is the same tag string
   * that getDataBinder checks on the root view.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/manual_search_view_0", com.selravik.vision.R.layout.manual_search_view);
    }
  }
}
