/*
 * Declares the view references and the item variable for one scan-and-shop list row, plus static
 * factories that inflate the scan_shop_item layout or bind an existing view to it. The factories
 * delegate to the data binding library, which returns a concrete subclass. That subclass fills the
 * final view fields through the protected constructor and implements setItem. Callers reach the
 * row's views through the public fields and give it data through setItem.
 */
package com.selravik.storeapp.scanandshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.databinding.SprCollectedQuestionBinding;
import com.selravik.kompis.ui.UndoProgressView;
import com.selravik.storeapp.scanandshop.R;
import com.selravik.storeapp.scanandshop.adapter.ItemViewModel;
import com.selravik.storeapp.scanandshop.adapter.ui.ItemLayout;

public abstract class ScanShopItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout artAisleAndLocation;

  @NonNull
  public final TextView artAisleProductArticleNr;

  @NonNull
  public final TextView artAisleProductQuantity;

  @NonNull
  public final LinearLayout backLeft;

  @NonNull
  public final LinearLayout backRight;

  @NonNull
  public final ImageView buttonRemoveRight;

  @NonNull
  public final LinearLayout disclaimers;

  @NonNull
  public final LinearLayout frontView;

  @NonNull
  public final ImageView iconCollectInfo;

  @NonNull
  public final TextView inStock;

  @NonNull
  public final RelativeLayout itemAndChildDivider;

  @NonNull
  public final TextView itemCollected;

  @NonNull
  public final TextView locationDisclaimer;

  @NonNull
  public final TextView multiplePackagesDisclaimer;

  @NonNull
  public final TextView navigationDisclaimer;

  @NonNull
  public final LinearLayout outerLayout;

  @NonNull
  public final LinearLayout pickerButton;

  @NonNull
  public final TextView productArticleNr;

  @NonNull
  public final TextView productCabinetNr;

  @NonNull
  public final TextView productColorInfo;

  @NonNull
  public final ImageView productIcon;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productQty;

  @NonNull
  public final TextView productType;

  @NonNull
  public final LinearLayout showHideChildItemsClick;

  @NonNull
  public final TextView showHideChildItemsText;

  @NonNull
  public final ImageView showHideTriangleIcon;

  @NonNull
  public final ItemLayout slItemLayout;

  /**
   * This is the binding of an included layout rather than a single view, so the views inside it
   * are reached through this object.
   */
  @NonNull
  public final SprCollectedQuestionBinding sprFeedback;

  @NonNull
  public final LinearLayout stockInfoContainer;

  @NonNull
  public final FrameLayout stockWatchProductContainer;

  @NonNull
  public final UndoProgressView undoView;

  @NonNull
  public final TextView warning;

  @Bindable
  protected ItemViewModel mItem;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The view
   * arguments arrive in the order the subclass passes them and are stored unchanged in the public
   * fields.
   */
  protected ScanShopItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout artAisleAndLocation, TextView artAisleProductArticleNr,
      TextView artAisleProductQuantity, LinearLayout backLeft, LinearLayout backRight,
      ImageView buttonRemoveRight, LinearLayout disclaimers, LinearLayout frontView,
      ImageView iconCollectInfo, TextView inStock, RelativeLayout itemAndChildDivider,
      TextView itemCollected, TextView locationDisclaimer, TextView multiplePackagesDisclaimer,
      TextView navigationDisclaimer, LinearLayout outerLayout, LinearLayout pickerButton,
      TextView productArticleNr, TextView productCabinetNr, TextView productColorInfo,
      ImageView productIcon, TextView productName, TextView productQty, TextView productType,
      LinearLayout showHideChildItemsClick, TextView showHideChildItemsText,
      ImageView showHideTriangleIcon, ItemLayout slItemLayout, SprCollectedQuestionBinding sprFeedback,
      LinearLayout stockInfoContainer, FrameLayout stockWatchProductContainer, UndoProgressView undoView,
      TextView warning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artAisleAndLocation = artAisleAndLocation;
    this.artAisleProductArticleNr = artAisleProductArticleNr;
    this.artAisleProductQuantity = artAisleProductQuantity;
    this.backLeft = backLeft;
    this.backRight = backRight;
    this.buttonRemoveRight = buttonRemoveRight;
    this.disclaimers = disclaimers;
    this.frontView = frontView;
    this.iconCollectInfo = iconCollectInfo;
    this.inStock = inStock;
    this.itemAndChildDivider = itemAndChildDivider;
    this.itemCollected = itemCollected;
    this.locationDisclaimer = locationDisclaimer;
    this.multiplePackagesDisclaimer = multiplePackagesDisclaimer;
    this.navigationDisclaimer = navigationDisclaimer;
    this.outerLayout = outerLayout;
    this.pickerButton = pickerButton;
    this.productArticleNr = productArticleNr;
    this.productCabinetNr = productCabinetNr;
    this.productColorInfo = productColorInfo;
    this.productIcon = productIcon;
    this.productName = productName;
    this.productQty = productQty;
    this.productType = productType;
    this.showHideChildItemsClick = showHideChildItemsClick;
    this.showHideChildItemsText = showHideChildItemsText;
    this.showHideTriangleIcon = showHideTriangleIcon;
    this.slItemLayout = slItemLayout;
    this.sprFeedback = sprFeedback;
    this.stockInfoContainer = stockInfoContainer;
    this.stockWatchProductContainer = stockWatchProductContainer;
    this.undoView = undoView;
    this.warning = warning;
  }

  /**
   * Implemented by the concrete subclass that the factories below return.
   */
  public abstract void setItem(@Nullable ItemViewModel item);

  /**
   * Returns null until an item has been stored in mItem.
   */
  @Nullable
  public ItemViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static ScanShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, so the binding adapters registered there apply.
    // attachToRoot has the usual LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ScanShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.scan_shop_item and returns its binding. The component is
    // typed as Object here, which is why this overload is deprecated.
    return ViewDataBinding.<ScanShopItemBinding>inflateInternal(inflater, R.layout.scan_shop_item, root, attachToRoot, component);
  }

  @NonNull
  public static ScanShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row is inflated detached, so the caller must add the binding's root to
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ScanShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScanShopItemBinding>inflateInternal(inflater, R.layout.scan_shop_item, null, false, component);
  }

  @NonNull
  public static ScanShopItemBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static ScanShopItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from scan_shop_item. The layout id tells the
    // library which binding class to build.
    return (ScanShopItemBinding)bind(component, view, R.layout.scan_shop_item);
  }
}
