/*
 * Declares the typed view fields and the PriceMessageViewModel variable for the data-bound layout
 * online_price_bottom_sheet, and leaves the variable's setter abstract. Unlike the ViewBinding
 * classes beside it, this class delegates view lookup and inflation to ViewDataBinding. inflate
 * calls inflateInternal with the layout id. bind calls the static ViewDataBinding.bind and casts
 * the result. The overloads without a component parameter pass
 * DataBindingUtil.getDefaultComponent(), while the deprecated overloads accept a component
 * explicitly. The constructor is protected, so callers obtain instances through inflate or bind.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.shopping.PriceMessageViewModel;

public abstract class OnlinePriceBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bottomSheetArrowIcon;

  @NonNull
  public final RelativeLayout bottomSheetArrowLayout;

  @NonNull
  public final TextView deliveryPriceOnline;

  @NonNull
  public final RelativeLayout deliveryPriceRowOnline;

  @NonNull
  public final TextView deliveryToOnline;

  @NonNull
  public final LinearLayout onlinePriceBottomSheet;

  @NonNull
  public final TextView postcodeOnline;

  @NonNull
  public final View priceSeparator;

  @NonNull
  public final ImageView selectPostalCodeArrow;

  @NonNull
  public final TextView subtotalFamilyPriceOnline;

  @NonNull
  public final TextView subtotalPriceLabelOnline;

  @NonNull
  public final TextView subtotalPriceOnline;

  @NonNull
  public final LinearLayout subtotalPriceRowOnline;

  @NonNull
  public final TextView totalFamilyPriceOnline;

  @NonNull
  public final TextView totalPriceLabelOnline;

  @NonNull
  public final TextView totalPriceOnline;

  @NonNull
  public final LinearLayout totalPriceRowOnline;

  @Bindable
  protected PriceMessageViewModel mPriceMessage;

  protected OnlinePriceBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bottomSheetArrowIcon, RelativeLayout bottomSheetArrowLayout,
      TextView deliveryPriceOnline, RelativeLayout deliveryPriceRowOnline,
      TextView deliveryToOnline, LinearLayout onlinePriceBottomSheet, TextView postcodeOnline,
      View priceSeparator, ImageView selectPostalCodeArrow, TextView subtotalFamilyPriceOnline,
      TextView subtotalPriceLabelOnline, TextView subtotalPriceOnline,
      LinearLayout subtotalPriceRowOnline, TextView totalFamilyPriceOnline,
      TextView totalPriceLabelOnline, TextView totalPriceOnline,
      LinearLayout totalPriceRowOnline) {
    // _localFieldCount goes straight to ViewDataBinding, which uses it to size its set of observed
    // local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetArrowIcon = bottomSheetArrowIcon;
    this.bottomSheetArrowLayout = bottomSheetArrowLayout;
    this.deliveryPriceOnline = deliveryPriceOnline;
    this.deliveryPriceRowOnline = deliveryPriceRowOnline;
    this.deliveryToOnline = deliveryToOnline;
    this.onlinePriceBottomSheet = onlinePriceBottomSheet;
    this.postcodeOnline = postcodeOnline;
    this.priceSeparator = priceSeparator;
    this.selectPostalCodeArrow = selectPostalCodeArrow;
    this.subtotalFamilyPriceOnline = subtotalFamilyPriceOnline;
    this.subtotalPriceLabelOnline = subtotalPriceLabelOnline;
    this.subtotalPriceOnline = subtotalPriceOnline;
    this.subtotalPriceRowOnline = subtotalPriceRowOnline;
    this.totalFamilyPriceOnline = totalFamilyPriceOnline;
    this.totalPriceLabelOnline = totalPriceLabelOnline;
    this.totalPriceOnline = totalPriceOnline;
    this.totalPriceRowOnline = totalPriceRowOnline;
  }

  /**
   * Accepts null. Being abstract, it has no body here, and getPriceMessage reads back whatever
   * ends up in mPriceMessage.
   */
  public abstract void setPriceMessage(@Nullable PriceMessageViewModel priceMessage);

  @Nullable
  public PriceMessageViewModel getPriceMessage() {
    // May return null, either before a price message is set or after null is set.
    return mPriceMessage;
  }

  @NonNull
  public static OnlinePriceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through, so the library does the attaching instead of a manual
    // addView.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnlinePriceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type of inflateInternal to this binding, so no
    // cast is needed.
    return ViewDataBinding.<OnlinePriceBottomSheetBinding>inflateInternal(inflater, R.layout.online_price_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static OnlinePriceBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnlinePriceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach mean the view gets no layout params from a container.
    return ViewDataBinding.<OnlinePriceBottomSheetBinding>inflateInternal(inflater, R.layout.online_price_bottom_sheet, null, false, component);
  }

  public static OnlinePriceBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnlinePriceBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns the base type. The layout id tells the library which
    // binding to create for the view, and the cast narrows the result to this class.
    return (OnlinePriceBottomSheetBinding)bind(component, view, R.layout.online_price_bottom_sheet);
  }
}
