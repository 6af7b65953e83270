/*
 * Binds the product price block layout, holding one reference for each price, date, fee and
 * family-detail view it contains. inflate builds the view tree and then passes its root to bind.
 * bind looks up each required child by id in a fixed order and either builds the binding with all
 * twelve views or throws, naming the first id it could not find. The root must be a
 * ConstraintLayout, because bind casts it to that type.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.shoppinglist.R;

public final class SlPriceUiBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return that type without a cast at the call site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView famProductValidDatetime;

  @NonNull
  public final TextView familyPriceText;

  @NonNull
  public final TextView localStorePriceOfProductFamily;

  @NonNull
  public final TextView localStorePriceOfProductRegular;

  @NonNull
  public final TextView previousPriceText;

  /**
   * The only child that is a container rather than a TextView; it groups the family-price details
   * so they can be handled as one view.
   */
  @NonNull
  public final LinearLayout productDetailFamilyDetails;

  @NonNull
  public final TextView productDetailFamilyPiecesPrice;

  @NonNull
  public final TextView productDetailPreviousPriceValue;

  @NonNull
  public final TextView productDetailPriceValue;

  @NonNull
  public final TextView productDetailRegularPiecesPrice;

  @NonNull
  public final TextView productWeeeFee;

  @NonNull
  public final TextView regProductValidDatetime;

  private SlPriceUiBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView famProductValidDatetime, @NonNull TextView familyPriceText,
      @NonNull TextView localStorePriceOfProductFamily,
      @NonNull TextView localStorePriceOfProductRegular, @NonNull TextView previousPriceText,
      @NonNull LinearLayout productDetailFamilyDetails,
      @NonNull TextView productDetailFamilyPiecesPrice,
      @NonNull TextView productDetailPreviousPriceValue,
      @NonNull TextView productDetailPriceValue,
      @NonNull TextView productDetailRegularPiecesPrice, @NonNull TextView productWeeeFee,
      @NonNull TextView regProductValidDatetime) {
    this.rootView = rootView;
    this.famProductValidDatetime = famProductValidDatetime;
    this.familyPriceText = familyPriceText;
    this.localStorePriceOfProductFamily = localStorePriceOfProductFamily;
    this.localStorePriceOfProductRegular = localStorePriceOfProductRegular;
    this.previousPriceText = previousPriceText;
    this.productDetailFamilyDetails = productDetailFamilyDetails;
    this.productDetailFamilyPiecesPrice = productDetailFamilyPiecesPrice;
    this.productDetailPreviousPriceValue = productDetailPreviousPriceValue;
    this.productDetailPriceValue = productDetailPriceValue;
    this.productDetailRegularPiecesPrice = productDetailRegularPiecesPrice;
    this.productWeeeFee = productWeeeFee;
    this.regProductValidDatetime = regProductValidDatetime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlPriceUiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlPriceUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so a given parent only supplies layout parameters.
    // The root is then added by hand only when requested. Passing attachToParent as true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.sl_price_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlPriceUiBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the error path after the block can report it.
    int id;
    missingId: {
      // The lookups run in this fixed order, and the first failure ends the block. If both
      // family_price_text and product_weee_fee were absent, only family_price_text would be named.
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

      id = R.id.local_store_price_of_product_family;
      TextView localStorePriceOfProductFamily = ViewBindings.findChildViewById(rootView, id);
      if (localStorePriceOfProductFamily == null) {
        break missingId;
      }

      id = R.id.local_store_price_of_product_regular;
      TextView localStorePriceOfProductRegular = ViewBindings.findChildViewById(rootView, id);
      if (localStorePriceOfProductRegular == null) {
        break missingId;
      }

      id = R.id.previous_price_text;
      TextView previousPriceText = ViewBindings.findChildViewById(rootView, id);
      if (previousPriceText == null) {
        break missingId;
      }

      id = R.id.product_detail_family_details;
      // findChildViewById returns whatever type the caller asks for. A view with this id that is
      // not a LinearLayout fails with a ClassCastException rather than the missing-view error.
      LinearLayout productDetailFamilyDetails = ViewBindings.findChildViewById(rootView, id);
      if (productDetailFamilyDetails == null) {
        break missingId;
      }

      id = R.id.product_detail_family_pieces_price;
      TextView productDetailFamilyPiecesPrice = ViewBindings.findChildViewById(rootView, id);
      if (productDetailFamilyPiecesPrice == null) {
        break missingId;
      }

      id = R.id.product_detail_previous_price_value;
      TextView productDetailPreviousPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (productDetailPreviousPriceValue == null) {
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

      id = R.id.product_weee_fee;
      TextView productWeeeFee = ViewBindings.findChildViewById(rootView, id);
      if (productWeeeFee == null) {
        break missingId;
      }

      id = R.id.reg_product_valid_datetime;
      TextView regProductValidDatetime = ViewBindings.findChildViewById(rootView, id);
      if (regProductValidDatetime == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new SlPriceUiBinding((ConstraintLayout) rootView, famProductValidDatetime,
          familyPriceText, localStorePriceOfProductFamily, localStorePriceOfProductRegular,
          previousPriceText, productDetailFamilyDetails, productDetailFamilyPiecesPrice,
          productDetailPreviousPriceValue, productDetailPriceValue,
          productDetailRegularPiecesPrice, productWeeeFee, regProductValidDatetime);
    }
    // Turns the numeric id into its resource name so the exception identifies which view is
    // missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
