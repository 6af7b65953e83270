/*
 * Wraps the price layout's root ConstraintLayout and twelve child views so callers reach them as
 * typed final fields instead of by id lookups. Callers get an instance from inflate, which builds
 * the view tree and hands it to bind, or they call bind directly on a tree they already hold. bind
 * finds every required child in a fixed order, and the private constructor runs only once all
 * twelve are present, so every public field is non-null after construction. The ids
 * previous_price_text and product_detail_previous_price_value are also looked up by
 * ProductDetailPreviousPriceBoxBinding.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class PlPriceUiBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only ImageView here; the other eleven bound children are TextViews.
   */
  @NonNull
  public final ImageView energyClassFlag;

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

  /**
   * Private so that bind is the only way in; it stores the references as given and checks nothing,
   * relying on bind having rejected every missing view.
   */
  private PlPriceUiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView energyClassFlag,
      @NonNull TextView famProductValidDatetime, @NonNull TextView familyPriceText,
      @NonNull TextView localStorePriceOfProductFamily,
      @NonNull TextView localStorePriceOfProductRegular, @NonNull TextView previousPriceText,
      @NonNull TextView productDetailFamilyPiecesPrice,
      @NonNull TextView productDetailPreviousPriceValue,
      @NonNull TextView productDetailPriceValue,
      @NonNull TextView productDetailRegularPiecesPrice, @NonNull TextView productWeeeFee,
      @NonNull TextView regProductValidDatetime) {
    this.rootView = rootView;
    this.energyClassFlag = energyClassFlag;
    this.famProductValidDatetime = famProductValidDatetime;
    this.familyPriceText = familyPriceText;
    this.localStorePriceOfProductFamily = localStorePriceOfProductFamily;
    this.localStorePriceOfProductRegular = localStorePriceOfProductRegular;
    this.previousPriceText = previousPriceText;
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

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
   * attached.
   */
  @NonNull
  public static PlPriceUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlPriceUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater give the root layout params
    // suited to parent without adding it, so the returned view is always the layout root and never
    // parent itself.
    View root = inflater.inflate(R.layout.pl_price_ui, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException; the add
    // happens before bind, so a later bind failure still leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all twelve children are found; any absence throws
   * NullPointerException instead of yielding a partial binding.
   */
  @NonNull
  public static PlPriceUiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned just before each lookup so that a break leaves it holding the id that
      // failed; for example, if fam_product_valid_datetime is absent, id equals
      // R.id.fam_product_valid_datetime and the ten lookups after it never run.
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

      // The cast runs only after every child is found, so a root that is not a ConstraintLayout
      // surfaces as ClassCastException here, not as a missing-view error.
      return new PlPriceUiBinding((ConstraintLayout) rootView, energyClassFlag,
          famProductValidDatetime, familyPriceText, localStorePriceOfProductFamily,
          localStorePriceOfProductRegular, previousPriceText, productDetailFamilyPiecesPrice,
          productDetailPreviousPriceValue, productDetailPriceValue,
          productDetailRegularPiecesPrice, productWeeeFee, regProductValidDatetime);
    }
    // getResourceName turns the integer id into its full package:type/entry name so the exception
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
