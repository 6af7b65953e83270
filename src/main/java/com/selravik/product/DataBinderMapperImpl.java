/*
 * Connects layout resource ids to the binding classes built for them. getDataBinder first turns a
 * layout id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root
 * view's tag against the expected "layout/<name>_0" string before constructing the matching
 * binding. getLayoutId goes the other way, from such a tag back to the resource id, and
 * convertBrIdToString turns a binding variable id into its name. collectDependencies returns the
 * mappers of other modules, so lookups this class cannot answer can be passed on to them.
 */
package com.selravik.product;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.product.databinding.ActivityStoreListBindingImpl;
import com.selravik.product.databinding.ListRowStoresBindingImpl;
import com.selravik.product.databinding.ProductRatingAverageVerticalLayoutBindingImpl;
import com.selravik.product.databinding.ProductRatingCategoryItemBindingImpl;
import com.selravik.product.databinding.ProductRatingStarItemBindingImpl;
import com.selravik.product.databinding.ProductRatingsAndReviewsBindingImpl;
import com.selravik.product.databinding.ProductReviewCardBindingImpl;
import com.selravik.product.databinding.ProductSortAndFilterCardBindingImpl;
import com.selravik.product.databinding.ReviewsAndFilterLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder relies on "> 0" to tell a known layout from an unknown one. The values need not
   * follow declaration order (star item is 5, ratings and reviews is 6). Only their uniqueness and
   * their match with the switch cases matter.
   */
  private static final int LAYOUT_ACTIVITYSTORELIST = 1;

  private static final int LAYOUT_LISTROWSTORES = 2;

  private static final int LAYOUT_PRODUCTRATINGAVERAGEVERTICALLAYOUT = 3;

  private static final int LAYOUT_PRODUCTRATINGCATEGORYITEM = 4;

  private static final int LAYOUT_PRODUCTRATINGSANDREVIEWS = 6;

  private static final int LAYOUT_PRODUCTRATINGSTARITEM = 5;

  private static final int LAYOUT_PRODUCTREVIEWCARD = 7;

  private static final int LAYOUT_PRODUCTSORTANDFILTERCARD = 8;

  private static final int LAYOUT_REVIEWSANDFILTERLAYOUT = 9;

  /**
   * Maps R.layout ids to the local constants above, with capacity 9 for the nine layouts put
   * below. Its keys must cover the same layouts as the values of InnerLayoutIdLookup, or the two
   * directions of lookup disagree.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_list, LAYOUT_ACTIVITYSTORELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_row_stores, LAYOUT_LISTROWSTORES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_rating_average_vertical_layout, LAYOUT_PRODUCTRATINGAVERAGEVERTICALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_rating_category_item, LAYOUT_PRODUCTRATINGCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_rating_star_item, LAYOUT_PRODUCTRATINGSTARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_ratings_and_reviews, LAYOUT_PRODUCTRATINGSANDREVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_review_card, LAYOUT_PRODUCTREVIEWCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_sort_and_filter_card, LAYOUT_PRODUCTSORTANDFILTERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reviews_and_filter_layout, LAYOUT_REVIEWSANDFILTERLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layout id yields 0 here. The method then skips the tag check entirely and
    // returns null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a registered layout, the tag is required: a null tag throws rather than returning
      // null. This separates "not my layout" from "my layout but unusable view".
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only the exact "_0" tag string for its own layout. Any other tag,
        // including one belonging to a different layout in this table, throws
        // IllegalArgumentException naming the layout and the received tag.
        case  LAYOUT_ACTIVITYSTORELIST: {
          if ("layout/activity_store_list_0".equals(tag)) {
            return new ActivityStoreListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWSTORES: {
          if ("layout/list_row_stores_0".equals(tag)) {
            return new ListRowStoresBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_stores is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTRATINGAVERAGEVERTICALLAYOUT: {
          if ("layout/product_rating_average_vertical_layout_0".equals(tag)) {
            return new ProductRatingAverageVerticalLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_rating_average_vertical_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTRATINGCATEGORYITEM: {
          if ("layout/product_rating_category_item_0".equals(tag)) {
            return new ProductRatingCategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_rating_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTRATINGSTARITEM: {
          if ("layout/product_rating_star_item_0".equals(tag)) {
            return new ProductRatingStarItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_rating_star_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTRATINGSANDREVIEWS: {
          if ("layout/product_ratings_and_reviews_0".equals(tag)) {
            return new ProductRatingsAndReviewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_ratings_and_reviews is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTREVIEWCARD: {
          if ("layout/product_review_card_0".equals(tag)) {
            return new ProductReviewCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_review_card is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTSORTANDFILTERCARD: {
          if ("layout/product_sort_and_filter_card_0".equals(tag)) {
            return new ProductSortAndFilterCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_sort_and_filter_card is invalid. Received: " + tag);
        }
        case  LAYOUT_REVIEWSANDFILTERLAYOUT: {
          if ("layout/reviews_and_filter_layout_0".equals(tag)) {
            return new ReviewsAndFilterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reviews_and_filter_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the lookup, since each of the nine local ids has a
    // case that either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so the views[0] access below never
    // indexes an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The switch has no cases, so for a registered layout
      // whose first view is tagged the method returns null. Only a missing tag throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, because HashMap.get returns null for an absent
    // key and that is mapped to 0 below.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0..93, so callers get null, not an exception,
    // for an unknown variable id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call, with capacity 3 for the three mappers added. The base
    // adapters mapper comes first, followed by the two module mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.base.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.shoppinglist.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keyed by binding variable id, with the variable's name as value: 94 entries covering ids 0
   * through 93 without gaps. As a nested class, its static initializer runs only when
   * convertBrIdToString first touches sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(94);

    static {
      // Id 0 maps to "_all", not to a named variable.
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
      sKeys.put(45, "purchasableHeaderModel");
      sKeys.put(46, "quantityArtSelfServeText");
      sKeys.put(47, "quantityText");
      sKeys.put(48, "ratingProgressModel");
      sKeys.put(49, "ratingViewModel");
      sKeys.put(50, "reassurance");
      sKeys.put(51, "reassuranceHolder");
      sKeys.put(52, "retailItemCommunication");
      sKeys.put(53, "reviewsViewModel");
      sKeys.put(54, "showAdditionalProducts");
      sKeys.put(55, "showAisleAndLocation");
      sKeys.put(56, "showCheckoutButton");
      sKeys.put(57, "showChildItemDivider");
      sKeys.put(58, "showDeliveryPriceButton");
      sKeys.put(59, "showDeliveryPriceView");
      sKeys.put(60, "showDepartmentDisclaimer");
      sKeys.put(61, "showFamilyPrice");
      sKeys.put(62, "showHidePackagesText");
      sKeys.put(63, "showInStorePriceView");
      sKeys.put(64, "showItemDivider");
      sKeys.put(65, "showLocationDisclaimer");
      sKeys.put(66, "showMessage");
      sKeys.put(67, "showMultiplePackagesDisclaimer");
      sKeys.put(68, "showOnlineFamilyMessage");
      sKeys.put(69, "showOnlinePriceView");
      sKeys.put(70, "showPartialStockInfo");
      sKeys.put(71, "showPickerButton");
      sKeys.put(72, "showPrice");
      sKeys.put(73, "showProductColorInfoAndDimen");
      sKeys.put(74, "showStockInfo");
      sKeys.put(75, "showWarning");
      sKeys.put(76, "spinnerVisible");
      sKeys.put(77, "stockInfoText");
      sKeys.put(78, "store");
      sKeys.put(79, "storeDetailCallBack");
      sKeys.put(80, "storeItem");
      sKeys.put(81, "storeName");
      sKeys.put(82, "storeRef");
      sKeys.put(83, "subTotalPrice");
      sKeys.put(84, "technicalInformation");
      sKeys.put(85, "timeWindow");
      sKeys.put(86, "type");
      sKeys.put(87, "unavailableItemsHeader");
      sKeys.put(88, "userDetails");
      sKeys.put(89, "userDetailsInputFields");
      sKeys.put(90, "valid");
      sKeys.put(91, "warningText");
      sKeys.put(92, "whatIsIncluded");
      sKeys.put(93, "whatIsIncludedOption");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Inverse of the tag checks in getDataBinder. Each key is exactly the tag string getDataBinder
     * accepts for that layout, so a layout added to one place must be added here with the
     * identical string. Built lazily on first use by getLayoutId.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_store_list_0", R.layout.activity_store_list);
      sKeys.put("layout/list_row_stores_0", R.layout.list_row_stores);
      sKeys.put("layout/product_rating_average_vertical_layout_0", R.layout.product_rating_average_vertical_layout);
      sKeys.put("layout/product_rating_category_item_0", R.layout.product_rating_category_item);
      sKeys.put("layout/product_rating_star_item_0", R.layout.product_rating_star_item);
      sKeys.put("layout/product_ratings_and_reviews_0", R.layout.product_ratings_and_reviews);
      sKeys.put("layout/product_review_card_0", R.layout.product_review_card);
      sKeys.put("layout/product_sort_and_filter_card_0", R.layout.product_sort_and_filter_card);
      sKeys.put("layout/reviews_and_filter_layout_0", R.layout.reviews_and_filter_layout);
    }
  }
}
