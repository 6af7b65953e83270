/*
 * Binds the product detail layout to typed, final view references so callers avoid repeated ID
 * lookups. `inflate` builds the view tree from `R.layout.product_detail_layout`, optionally adds
 * it to a parent, then hands the root to `bind`. `bind` looks up each view by ID under that root
 * and wraps each included sub-layout in that sub-layout's own binding. It then passes everything
 * to the private constructor. Four views (`add_to_wish_list_mini`, `info_container`,
 * `pager_container`, `product_detail_item_layout`) are optional and may come back null. A missing
 * view of any other ID aborts binding with a `NullPointerException` that names the resource.
 */
package com.selravik.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.selravik.kompis.base.databinding.AisleLocationBinding;
import com.selravik.kompis.base.databinding.ProductDetailsBlueButtonBinding;
import com.selravik.kompis.base.databinding.ProductDetailsGrayButtonBinding;
import com.selravik.kompis.base.databinding.ProductStockDetailsViewBinding;
import com.selravik.kompis.base.ui.RichProgressAnimation;
import com.selravik.product.R;
import com.selravik.product.view.CustomImagePageIndicator;

/**
 * Instances can only come from `bind`, because the constructor is private. Each field is assigned
 * once and never changes, so a binding stays tied to the one view tree it was built from.
 */
public final class ProductDetailLayoutBinding implements ViewBinding {
  /**
   * This field is null when the inflated layout has no `add_to_wish_list_mini` view, so callers
   * must null-check it before touching its child views.
   */
  public final ProductDetailsGrayButtonBinding addToWishListMini;

  /**
   * This is the binding of an included sub-layout, not a plain view. Its own child views are
   * reached through its fields.
   */
  public final AisleLocationBinding artAisleLocation;

  public final LinearLayout btnAddToCartLayout;

  public final RelativeLayout changeStateProgressBarLayout;

  public final Button changeStoreButton;

  public final LinearLayout collectedBtn;

  public final TextView colorDimensionCabinetText;

  public final RichProgressAnimation contentLoadingAddCart;

  public final NestedScrollView contentlayout;

  public final ProductDetailsGrayButtonBinding deleteFromSl;

  public final ProductDetailsBlueButtonBinding fullDetailsMini;

  /**
   * This holds the binding of the included `funky_chunks` sub-layout, built by that type's own
   * `bind` from the view found under this root.
   */
  public final FunkyChunksBinding funkyChunks;

  public final TextView includeFeeText;

  public final CustomImagePageIndicator indicator;

  /**
   * This field is nullable: `bind` stores null rather than failing when `info_container` is
   * absent.
   */
  public final LinearLayout infoContainer;

  public final ImageView ivAddToCart;

  public final ImageView ivAddToWishlist;

  public final LinearLayout miniPipButtonLayout;

  public final TextView navigationDisclaimer;

  /**
   * This field is nullable: a missing `pager_container` is tolerated by `bind` and leaves it null.
   */
  public final RelativeLayout pagerContainer;

  public final LinearLayout pipMainLayout;

  public final TextView priceReflectsSelectedOption;

  public final RelativeLayout priceRelativeLayout;

  /**
   * This field is nullable: a missing `product_detail_item_layout` is tolerated by `bind` and
   * leaves it null.
   */
  public final LinearLayout productDetailItemLayout;

  public final TextView productDetailName;

  public final TextView productDetailNameGlobal;

  /**
   * This is a sub-layout binding. If the included stock list lacks one of its own required views,
   * its `bind` fails inside this class's `bind`.
   */
  public final ProductStockDetailsViewBinding productDetailStockList;

  public final TextView productDetailType;

  public final RelativeLayout productNameLay;

  public final ImageView productNew;

  public final TextView productNewPriceTextView;

  public final TextView productNewTextView;

  public final TextView productQty;

  public final ProgressBar progressAddToCart;

  public final ProgressBar progressAddToWishlist;

  public final TextView sold;

  public final TextView sprProductLocationLink;

  public final TextView stockViewInStock;

  public final TextView titleDisclaimer;

  public final TextView tvAddToCart;

  public final TextView tvAddToWishlist;

  public final ViewPager viewPager;

  public final TextView warning;

  /**
   * This holds the view `bind` was given, stored as a `CoordinatorLayout`. It is kept private and
   * exposed only through `getRoot`.
   */
  private final CoordinatorLayout rootView;

  /**
   * The parameter order must match the argument order in `bind`. Several parameters share a type,
   * such as `TextView` and `LinearLayout`, so a swap would still compile but wire the wrong views.
   */
  private ProductDetailLayoutBinding(CoordinatorLayout rootView,
      ProductDetailsGrayButtonBinding addToWishListMini, AisleLocationBinding artAisleLocation,
      LinearLayout btnAddToCartLayout, RelativeLayout changeStateProgressBarLayout,
      Button changeStoreButton, LinearLayout collectedBtn, TextView colorDimensionCabinetText,
      RichProgressAnimation contentLoadingAddCart, NestedScrollView contentlayout,
      ProductDetailsGrayButtonBinding deleteFromSl, ProductDetailsBlueButtonBinding fullDetailsMini,
      FunkyChunksBinding funkyChunks, TextView includeFeeText, CustomImagePageIndicator indicator,
      LinearLayout infoContainer, ImageView ivAddToCart, ImageView ivAddToWishlist,
      LinearLayout miniPipButtonLayout, TextView navigationDisclaimer,
      RelativeLayout pagerContainer, LinearLayout pipMainLayout,
      TextView priceReflectsSelectedOption, RelativeLayout priceRelativeLayout,
      LinearLayout productDetailItemLayout, TextView productDetailName,
      TextView productDetailNameGlobal, ProductStockDetailsViewBinding productDetailStockList,
      TextView productDetailType, RelativeLayout productNameLay, ImageView productNew,
      TextView productNewPriceTextView, TextView productNewTextView, TextView productQty,
      ProgressBar progressAddToCart, ProgressBar progressAddToWishlist, TextView sold,
      TextView sprProductLocationLink, TextView stockViewInStock, TextView titleDisclaimer,
      TextView tvAddToCart, TextView tvAddToWishlist, ViewPager viewPager, TextView warning) {
    this.rootView = rootView;
    this.addToWishListMini = addToWishListMini;
    this.artAisleLocation = artAisleLocation;
    this.btnAddToCartLayout = btnAddToCartLayout;
    this.changeStateProgressBarLayout = changeStateProgressBarLayout;
    this.changeStoreButton = changeStoreButton;
    this.collectedBtn = collectedBtn;
    this.colorDimensionCabinetText = colorDimensionCabinetText;
    this.contentLoadingAddCart = contentLoadingAddCart;
    this.contentlayout = contentlayout;
    this.deleteFromSl = deleteFromSl;
    this.fullDetailsMini = fullDetailsMini;
    this.funkyChunks = funkyChunks;
    this.includeFeeText = includeFeeText;
    this.indicator = indicator;
    this.infoContainer = infoContainer;
    this.ivAddToCart = ivAddToCart;
    this.ivAddToWishlist = ivAddToWishlist;
    this.miniPipButtonLayout = miniPipButtonLayout;
    this.navigationDisclaimer = navigationDisclaimer;
    this.pagerContainer = pagerContainer;
    this.pipMainLayout = pipMainLayout;
    this.priceReflectsSelectedOption = priceReflectsSelectedOption;
    this.priceRelativeLayout = priceRelativeLayout;
    this.productDetailItemLayout = productDetailItemLayout;
    this.productDetailName = productDetailName;
    this.productDetailNameGlobal = productDetailNameGlobal;
    this.productDetailStockList = productDetailStockList;
    this.productDetailType = productDetailType;
    this.productNameLay = productNameLay;
    this.productNew = productNew;
    this.productNewPriceTextView = productNewPriceTextView;
    this.productNewTextView = productNewTextView;
    this.productQty = productQty;
    this.progressAddToCart = progressAddToCart;
    this.progressAddToWishlist = progressAddToWishlist;
    this.sold = sold;
    this.sprProductLocationLink = sprProductLocationLink;
    this.stockViewInStock = stockViewInStock;
    this.titleDisclaimer = titleDisclaimer;
    this.tvAddToCart = tvAddToCart;
    this.tvAddToWishlist = tvAddToWishlist;
    this.viewPager = viewPager;
    this.warning = warning;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes a null parent and no attach. The root's XML layout params are therefore
   * not resolved against any parent, and the caller must add `getRoot()` to a container itself.
   */
  public static ProductDetailLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null `parent` is accepted only when `attachToParent` is false. With `attachToParent` true,
   * `parent.addView` throws on null.
   */
  public static ProductDetailLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation always uses `attachToRoot` false, so the call returns the layout's own root, not
    // `parent`. A non-null parent still supplies layout params for that root. This guarantees
    // `bind` receives the layout root, which it casts to `CoordinatorLayout`.
    View root = inflater.inflate(R.layout.product_detail_layout, parent, false);
    // The root is added to the parent by hand after inflation, so the attach choice does not
    // change which view `inflate` returns.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding. If binding then fails on a missing view, the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * IDs are checked in a fixed order, and the first missing required view ends the search. The
   * shared `id` variable always holds the ID being checked, so the failure path after the labelled
   * block can report exactly which one was absent. For example, if only `R.id.warning` is missing,
   * all earlier lookups succeed and the message names `warning`.
   */
  public static ProductDetailLayoutBinding bind(View rootView) {
    int id;
    // The labelled block gives a single exit for every missing required view. `break missingId`
    // jumps past the block to the throw, while the successful path returns from inside the block
    // and never reaches it.
    missingId: {
      // Optional view; may be null.
      id = R.id.add_to_wish_list_mini;
      // `findChildViewById` searches the root's descendants for the ID. A null result here is
      // accepted and leads to a null binding rather than an error.
      View addToWishListMini = ViewBindings.findChildViewById(rootView, id);
      ProductDetailsGrayButtonBinding binding_addToWishListMini;
      if (addToWishListMini != null) {
        binding_addToWishListMini = ProductDetailsGrayButtonBinding.bind(addToWishListMini);
      }
      else {
        binding_addToWishListMini = null;
      }

      // Included sub-layouts are required like plain views: the found view must exist before its
      // binding can be built from it.
      id = R.id.art_aisle_location;
      View artAisleLocation = ViewBindings.findChildViewById(rootView, id);
      if (artAisleLocation == null) {
        break missingId;
      }
      AisleLocationBinding binding_artAisleLocation = AisleLocationBinding.bind(artAisleLocation);

      id = R.id.btn_add_to_cart_layout;
      // The generic return type is inferred from the declared local type. A view with this ID but
      // a different class would fail with a cast error, not with the missing-view path.
      LinearLayout btnAddToCartLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCartLayout == null) {
        break missingId;
      }

      id = R.id.change_state_progressBar_layout;
      RelativeLayout changeStateProgressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeStateProgressBarLayout == null) {
        break missingId;
      }

      id = R.id.change_store_button;
      Button changeStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (changeStoreButton == null) {
        break missingId;
      }

      id = R.id.collected_btn;
      LinearLayout collectedBtn = ViewBindings.findChildViewById(rootView, id);
      if (collectedBtn == null) {
        break missingId;
      }

      id = R.id.color_dimension_cabinet_text;
      TextView colorDimensionCabinetText = ViewBindings.findChildViewById(rootView, id);
      if (colorDimensionCabinetText == null) {
        break missingId;
      }

      id = R.id.content_loading_add_cart;
      RichProgressAnimation contentLoadingAddCart = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingAddCart == null) {
        break missingId;
      }

      id = R.id.contentlayout;
      NestedScrollView contentlayout = ViewBindings.findChildViewById(rootView, id);
      if (contentlayout == null) {
        break missingId;
      }

      id = R.id.delete_from_sl;
      View deleteFromSl = ViewBindings.findChildViewById(rootView, id);
      if (deleteFromSl == null) {
        break missingId;
      }
      // `delete_from_sl` uses the same binding type as `add_to_wish_list_mini` but is required.
      // Only the wishlist mini button may be absent.
      ProductDetailsGrayButtonBinding binding_deleteFromSl = ProductDetailsGrayButtonBinding.bind(deleteFromSl);

      id = R.id.full_details_mini;
      View fullDetailsMini = ViewBindings.findChildViewById(rootView, id);
      if (fullDetailsMini == null) {
        break missingId;
      }
      ProductDetailsBlueButtonBinding binding_fullDetailsMini = ProductDetailsBlueButtonBinding.bind(fullDetailsMini);

      id = R.id.funky_chunks;
      View funkyChunks = ViewBindings.findChildViewById(rootView, id);
      if (funkyChunks == null) {
        break missingId;
      }
      FunkyChunksBinding binding_funkyChunks = FunkyChunksBinding.bind(funkyChunks);

      id = R.id.include_fee_text;
      TextView includeFeeText = ViewBindings.findChildViewById(rootView, id);
      if (includeFeeText == null) {
        break missingId;
      }

      id = R.id.indicator;
      CustomImagePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Optional view; may be null.
      id = R.id.info_container;
      // No null check follows this lookup, so a missing `info_container` simply produces a null
      // field.
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_add_to_cart;
      ImageView ivAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToCart == null) {
        break missingId;
      }

      id = R.id.iv_add_to_wishlist;
      ImageView ivAddToWishlist = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToWishlist == null) {
        break missingId;
      }

      id = R.id.mini_pip_button_layout;
      LinearLayout miniPipButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (miniPipButtonLayout == null) {
        break missingId;
      }

      id = R.id.navigation_disclaimer;
      TextView navigationDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (navigationDisclaimer == null) {
        break missingId;
      }

      // Optional view; may be null.
      id = R.id.pager_container;
      // `pager_container` is optional even though `view_pager`, looked up later, is required. The
      // pager can exist without this wrapper.
      RelativeLayout pagerContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pip_main_layout;
      LinearLayout pipMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (pipMainLayout == null) {
        break missingId;
      }

      id = R.id.price_reflects_selected_option;
      TextView priceReflectsSelectedOption = ViewBindings.findChildViewById(rootView, id);
      if (priceReflectsSelectedOption == null) {
        break missingId;
      }

      id = R.id.price_relative_layout;
      RelativeLayout priceRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceRelativeLayout == null) {
        break missingId;
      }

      // Optional view; may be null.
      id = R.id.product_detail_item_layout;
      // `product_detail_item_layout` is optional: a null result is passed straight to the
      // constructor.
      LinearLayout productDetailItemLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.product_detail_name;
      TextView productDetailName = ViewBindings.findChildViewById(rootView, id);
      if (productDetailName == null) {
        break missingId;
      }

      id = R.id.product_detail_name_global;
      TextView productDetailNameGlobal = ViewBindings.findChildViewById(rootView, id);
      if (productDetailNameGlobal == null) {
        break missingId;
      }

      id = R.id.product_detail_stock_list;
      View productDetailStockList = ViewBindings.findChildViewById(rootView, id);
      if (productDetailStockList == null) {
        break missingId;
      }
      ProductStockDetailsViewBinding binding_productDetailStockList = ProductStockDetailsViewBinding.bind(productDetailStockList);

      id = R.id.product_detail_type;
      TextView productDetailType = ViewBindings.findChildViewById(rootView, id);
      if (productDetailType == null) {
        break missingId;
      }

      id = R.id.product_name_lay;
      RelativeLayout productNameLay = ViewBindings.findChildViewById(rootView, id);
      if (productNameLay == null) {
        break missingId;
      }

      id = R.id.product_new;
      ImageView productNew = ViewBindings.findChildViewById(rootView, id);
      if (productNew == null) {
        break missingId;
      }

      id = R.id.product_new_price_text_view;
      TextView productNewPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (productNewPriceTextView == null) {
        break missingId;
      }

      id = R.id.product_new_text_view;
      TextView productNewTextView = ViewBindings.findChildViewById(rootView, id);
      if (productNewTextView == null) {
        break missingId;
      }

      id = R.id.product_qty;
      TextView productQty = ViewBindings.findChildViewById(rootView, id);
      if (productQty == null) {
        break missingId;
      }

      id = R.id.progress_add_to_cart;
      ProgressBar progressAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (progressAddToCart == null) {
        break missingId;
      }

      id = R.id.progress_add_to_wishlist;
      ProgressBar progressAddToWishlist = ViewBindings.findChildViewById(rootView, id);
      if (progressAddToWishlist == null) {
        break missingId;
      }

      id = R.id.sold;
      TextView sold = ViewBindings.findChildViewById(rootView, id);
      if (sold == null) {
        break missingId;
      }

      id = R.id.spr_product_location_link;
      TextView sprProductLocationLink = ViewBindings.findChildViewById(rootView, id);
      if (sprProductLocationLink == null) {
        break missingId;
      }

      id = R.id.stock_view_in_stock;
      TextView stockViewInStock = ViewBindings.findChildViewById(rootView, id);
      if (stockViewInStock == null) {
        break missingId;
      }

      id = R.id.title_disclaimer;
      TextView titleDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (titleDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_add_to_cart;
      TextView tvAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToCart == null) {
        break missingId;
      }

      id = R.id.tv_add_to_wishlist;
      TextView tvAddToWishlist = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToWishlist == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.warning;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // The cast requires the bound root to be a `CoordinatorLayout`. Binding any other root type
      // throws `ClassCastException` here, after all lookups have succeeded.
      return new ProductDetailLayoutBinding((CoordinatorLayout) rootView, binding_addToWishListMini,
          binding_artAisleLocation, btnAddToCartLayout, changeStateProgressBarLayout,
          changeStoreButton, collectedBtn, colorDimensionCabinetText, contentLoadingAddCart,
          contentlayout, binding_deleteFromSl, binding_fullDetailsMini, binding_funkyChunks,
          includeFeeText, indicator, infoContainer, ivAddToCart, ivAddToWishlist,
          miniPipButtonLayout, navigationDisclaimer, pagerContainer, pipMainLayout,
          priceReflectsSelectedOption, priceRelativeLayout, productDetailItemLayout,
          productDetailName, productDetailNameGlobal, binding_productDetailStockList,
          productDetailType, productNameLay, productNew, productNewPriceTextView,
          productNewTextView, productQty, progressAddToCart, progressAddToWishlist, sold,
          sprProductLocationLink, stockViewInStock, titleDisclaimer, tvAddToCart, tvAddToWishlist,
          viewPager, warning);
    }
    // This is reached only through a `break`. `getResourceName` turns the numeric ID into its full
    // resource name, of the form package:id/name, so the message shows a readable ID rather than
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a `NullPointerException`, so callers catching a
    // view-specific exception type will not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
