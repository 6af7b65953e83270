/*
 * Wraps a view tree from the product_detail_price layout and exposes its price, tax, validity-date
 * and energy-flag children as typed, non-null fields. Callers either inflate the layout through
 * one of the two inflate methods, which both end in bind, or hand an existing root straight to
 * bind. bind looks up each required child by id in a fixed order and stops at the first one that
 * is absent, throwing with that id's resource name. The root itself must be a LinearLayout,
 * because it is cast without a check. Once built, the binding holds no other state and its
 * references never change.
 */
package com.selravik.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.product.R;

public final class ProductDetailPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView energyClassFlag;

  @NonNull
  public final TextView famProductValidDatetime;

  @NonNull
  public final TextView familyPriceText;

  @NonNull
  public final TextView localStorePriceOfProduct;

  @NonNull
  public final TextView priceInclusiveOrExclusiveOfTax;

  /**
   * Not a child lookup: bind assigns the root view itself here, so priceSection and rootView
   * always refer to one object.
   */
  @NonNull
  public final LinearLayout priceSection;

  @NonNull
  public final TextView productDetailFamilyPiecesPrice;

  @NonNull
  public final TextView productDetailPriceValue;

  @NonNull
  public final TextView productDetailRegularPiecesPrice;

  @NonNull
  public final TextView regProductValidDatetime;

  private ProductDetailPriceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView energyClassFlag, @NonNull TextView famProductValidDatetime,
      @NonNull TextView familyPriceText, @NonNull TextView localStorePriceOfProduct,
      @NonNull TextView priceInclusiveOrExclusiveOfTax, @NonNull LinearLayout priceSection,
      @NonNull TextView productDetailFamilyPiecesPrice,
      @NonNull TextView productDetailPriceValue,
      @NonNull TextView productDetailRegularPiecesPrice,
      @NonNull TextView regProductValidDatetime) {
    this.rootView = rootView;
    this.energyClassFlag = energyClassFlag;
    this.famProductValidDatetime = famProductValidDatetime;
    this.familyPriceText = familyPriceText;
    this.localStorePriceOfProduct = localStorePriceOfProduct;
    this.priceInclusiveOrExclusiveOfTax = priceInclusiveOrExclusiveOfTax;
    this.priceSection = priceSection;
    this.productDetailFamilyPiecesPrice = productDetailFamilyPiecesPrice;
    this.productDetailPriceValue = productDetailPriceValue;
    this.productDetailRegularPiecesPrice = productDetailRegularPiecesPrice;
    this.regProductValidDatetime = regProductValidDatetime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with attach false lets the parent's layout params apply,
    // and then attaching by hand keeps bind working on the layout root rather than the parent;
    // parent must be non-null whenever attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.product_detail_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailPriceBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after any break it still names the view that was
    // missing.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and falling
    // through to the throw below.
    missingId: {
      id = R.id.energy_class_flag;
      ImageView energyClassFlag = ViewBindings.findChildViewById(rootView, id);
      if (energyClassFlag == null) {
        break missingId;
      }

      id = R.id.fam_product_valid_datetime;
      TextView famProductValidDatetime = ViewBindings.findChildViewById(rootView, id);
      if (famProductValidDatetime == null) {
        break missingId;
      }

      id = R.id.family_price_text;
      TextView familyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (familyPriceText == null) {
        break missingId;
      }

      id = R.id.local_store_price_of_product;
      TextView localStorePriceOfProduct = ViewBindings.findChildViewById(rootView, id);
      if (localStorePriceOfProduct == null) {
        break missingId;
      }

      id = R.id.price_inclusive_or_exclusive_of_tax;
      TextView priceInclusiveOrExclusiveOfTax = ViewBindings.findChildViewById(rootView, id);
      if (priceInclusiveOrExclusiveOfTax == null) {
        break missingId;
      }

      // The root is taken as the price section directly; if the root is not a LinearLayout this
      // cast throws ClassCastException before the remaining lookups run.
      LinearLayout priceSection = (LinearLayout) rootView;

      id = R.id.product_detail_family_pieces_price;
      TextView productDetailFamilyPiecesPrice = ViewBindings.findChildViewById(rootView, id);
      if (productDetailFamilyPiecesPrice == null) {
        break missingId;
      }

      id = R.id.product_detail_price_value;
      TextView productDetailPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (productDetailPriceValue == null) {
        break missingId;
      }

      id = R.id.product_detail_regular_pieces_price;
      TextView productDetailRegularPiecesPrice = ViewBindings.findChildViewById(rootView, id);
      if (productDetailRegularPiecesPrice == null) {
        break missingId;
      }

      id = R.id.reg_product_valid_datetime;
      TextView regProductValidDatetime = ViewBindings.findChildViewById(rootView, id);
      if (regProductValidDatetime == null) {
        break missingId;
      }

      // Only reached when all nine child lookups succeeded.
      return new ProductDetailPriceBinding((LinearLayout) rootView, energyClassFlag,
          famProductValidDatetime, familyPriceText, localStorePriceOfProduct,
          priceInclusiveOrExclusiveOfTax, priceSection, productDetailFamilyPiecesPrice,
          productDetailPriceValue, productDetailRegularPiecesPrice, regProductValidDatetime);
    }
    // Converts the numeric id into its resource name for the message; for example, if
    // family_price_text is absent, the first two lookups pass, id is left at
    // R.id.family_price_text, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
