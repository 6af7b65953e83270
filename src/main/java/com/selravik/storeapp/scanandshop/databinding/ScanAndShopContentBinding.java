/*
 * Declares the binding for the scan_and_shop_content layout. It holds eleven of the layout's views
 * as public final fields, the price message view model variable, and static inflate and bind
 * methods that all resolve to R.layout.scan_and_shop_content. A subclass passes each view to the
 * constructor once, so the fields never change after construction, and callers reach the views
 * through them without looking them up by id. The price message is kept in mPriceMessage and read
 * back through getPriceMessage.
 */
package com.selravik.storeapp.scanandshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.storeapp.scanandshop.PriceMessageScanAndShopViewModel;
import com.selravik.storeapp.scanandshop.R;

/**
 * Binding for scan_and_shop_content: the Scan and Shop list with its price and family message
 * bar and the scan and pay buttons. The subclass implements setPriceMessage.
 */
public abstract class ScanAndShopContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView familyMessage;

  @NonNull
  public final LinearLayout mainContentLayout;

  @NonNull
  public final Button payInTill;

  @NonNull
  public final RelativeLayout priceMessageLayout;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View priceMessageLayoutShadow;

  @NonNull
  public final Button scanAnItem;

  /**
   * The list view for the content. It is assigned once, like every other view field, and never
   * reassigned.
   */
  @NonNull
  public final RecyclerView ssRecyclerview;

  @NonNull
  public final TextView totalFamilyPrice;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView totalPriceLabel;

  @NonNull
  public final LinearLayout totalPriceRow;

  /**
   * Stays null until the subclass's setPriceMessage assigns it.
   */
  @Bindable
  protected PriceMessageScanAndShopViewModel mPriceMessage;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observable fields the subclass
   * tracks. The views must arrive in the declared order, because several parameters share a type
   * and a swapped argument would still compile.
   */
  protected ScanAndShopContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView familyMessage, LinearLayout mainContentLayout, Button payInTill,
      RelativeLayout priceMessageLayout, View priceMessageLayoutShadow, Button scanAnItem,
      RecyclerView ssRecyclerview, TextView totalFamilyPrice, TextView totalPrice,
      TextView totalPriceLabel, LinearLayout totalPriceRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.familyMessage = familyMessage;
    this.mainContentLayout = mainContentLayout;
    this.payInTill = payInTill;
    this.priceMessageLayout = priceMessageLayout;
    this.priceMessageLayoutShadow = priceMessageLayoutShadow;
    this.scanAnItem = scanAnItem;
    this.ssRecyclerview = ssRecyclerview;
    this.totalFamilyPrice = totalFamilyPrice;
    this.totalPrice = totalPrice;
    this.totalPriceLabel = totalPriceLabel;
    this.totalPriceRow = totalPriceRow;
  }

  /**
   * getPriceMessage returns mPriceMessage directly, so an implementation that does not assign that
   * field leaves the getter returning null.
   */
  public abstract void setPriceMessage(@Nullable PriceMessageScanAndShopViewModel priceMessage);

  @Nullable
  public PriceMessageScanAndShopViewModel getPriceMessage() {
    return mPriceMessage;
  }

  @NonNull
  public static ScanAndShopContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, the root only supplies layout
    // params, and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ScanAndShopContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScanAndShopContentBinding>inflateInternal(inflater, R.layout.scan_and_shop_content, root, attachToRoot, component);
  }

  @NonNull
  public static ScanAndShopContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanAndShopContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent view. The layout_ attributes on the layout's root element are
    // therefore not applied until the view is added somewhere.
    return ViewDataBinding.<ScanAndShopContentBinding>inflateInternal(inflater, R.layout.scan_and_shop_content, null, false, component);
  }

  public static ScanAndShopContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScanAndShopContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from scan_and_shop_content.
    return (ScanAndShopContentBinding)bind(component, view, R.layout.scan_and_shop_content);
  }
}
