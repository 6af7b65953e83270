/*
 * Abstract data binding for the shopping_list_item layout, exposing the layout's views as public
 * final fields plus one bindable ItemViewModel. The static inflate and bind overloads either
 * create the view tree or wrap one that already exists, through ViewDataBinding with
 * R.layout.shopping_list_item. A concrete subclass implements setItem. Callers reach views
 * directly through the fields, and sprFeedback is itself a binding for an included layout rather
 * than a view.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.databinding.SprCollectedQuestionBinding;
import com.selravik.kompis.shoppinglist.ItemViewModel;
import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.ui.SLItemLayout;
import com.selravik.kompis.ui.UndoProgressView;

public abstract class ShoppingListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addToShoppingbag;

  @NonNull
  public final TextView additionalProductsDisclaimer;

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
  public final ProgressBar changeStateProgressBar;

  @NonNull
  public final RelativeLayout changeStateProgressBarLayout;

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
  public final ImageView ivAddToCart;

  @NonNull
  public final TextView locationDisclaimer;

  @NonNull
  public final TextView multiplePackagesDisclaimer;

  @NonNull
  public final TextView navigationDisclaimer;

  @NonNull
  public final LinearLayout outerLayout;

  @NonNull
  public final LinearLayout partialAvailableStockInfoContainer;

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
  public final ProgressBar progressAddToCart;

  @NonNull
  public final LinearLayout showHideChildItemsClick;

  @NonNull
  public final TextView showHideChildItemsText;

  @NonNull
  public final ImageView showHideTriangleIcon;

  /**
   * Typed as SLItemLayout rather than a framework layout, so callers can use that class's own
   * methods without a cast.
   */
  @NonNull
  public final SLItemLayout slItemLayout;

  /**
   * A binding, not a View: its views are reached through its own fields, and its root through
   * getRoot().
   */
  @NonNull
  public final SprCollectedQuestionBinding sprFeedback;

  @NonNull
  public final LinearLayout stockInfoContainer;

  @NonNull
  public final FrameLayout stockWatchProductContainer;

  @NonNull
  public final TextView tvAddToCart;

  /**
   * Typed as UndoProgressView, so its own methods are available without a cast.
   */
  @NonNull
  public final UndoProgressView undoView;

  @NonNull
  public final TextView warning;

  /**
   * Holds the model given to setItem; getItem returns it, and it is null until set.
   */
  @Bindable
  protected ItemViewModel mItem;

  /**
   * Views are assigned in the order listed, which is alphabetical. Many share a type, so a
   * subclass that swaps two arguments of the same type still compiles but wires the wrong views.
   */
  protected ShoppingListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addToShoppingbag, TextView additionalProductsDisclaimer,
      LinearLayout artAisleAndLocation, TextView artAisleProductArticleNr,
      TextView artAisleProductQuantity, LinearLayout backLeft, LinearLayout backRight,
      ImageView buttonRemoveRight, ProgressBar changeStateProgressBar,
      RelativeLayout changeStateProgressBarLayout, LinearLayout disclaimers,
      LinearLayout frontView, ImageView iconCollectInfo, TextView inStock,
      RelativeLayout itemAndChildDivider, TextView itemCollected, ImageView ivAddToCart,
      TextView locationDisclaimer, TextView multiplePackagesDisclaimer,
      TextView navigationDisclaimer, LinearLayout outerLayout,
      LinearLayout partialAvailableStockInfoContainer, LinearLayout pickerButton,
      TextView productArticleNr, TextView productCabinetNr, TextView productColorInfo,
      ImageView productIcon, TextView productName, TextView productQty, TextView productType,
      ProgressBar progressAddToCart, LinearLayout showHideChildItemsClick,
      TextView showHideChildItemsText, ImageView showHideTriangleIcon, SLItemLayout slItemLayout,
      SprCollectedQuestionBinding sprFeedback, LinearLayout stockInfoContainer,
      FrameLayout stockWatchProductContainer, TextView tvAddToCart, UndoProgressView undoView,
      TextView warning) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.addToShoppingbag = addToShoppingbag;
    this.additionalProductsDisclaimer = additionalProductsDisclaimer;
    this.artAisleAndLocation = artAisleAndLocation;
    this.artAisleProductArticleNr = artAisleProductArticleNr;
    this.artAisleProductQuantity = artAisleProductQuantity;
    this.backLeft = backLeft;
    this.backRight = backRight;
    this.buttonRemoveRight = buttonRemoveRight;
    this.changeStateProgressBar = changeStateProgressBar;
    this.changeStateProgressBarLayout = changeStateProgressBarLayout;
    this.disclaimers = disclaimers;
    this.frontView = frontView;
    this.iconCollectInfo = iconCollectInfo;
    this.inStock = inStock;
    this.itemAndChildDivider = itemAndChildDivider;
    this.itemCollected = itemCollected;
    this.ivAddToCart = ivAddToCart;
    this.locationDisclaimer = locationDisclaimer;
    this.multiplePackagesDisclaimer = multiplePackagesDisclaimer;
    this.navigationDisclaimer = navigationDisclaimer;
    this.outerLayout = outerLayout;
    this.partialAvailableStockInfoContainer = partialAvailableStockInfoContainer;
    this.pickerButton = pickerButton;
    this.productArticleNr = productArticleNr;
    this.productCabinetNr = productCabinetNr;
    this.productColorInfo = productColorInfo;
    this.productIcon = productIcon;
    this.productName = productName;
    this.productQty = productQty;
    this.productType = productType;
    this.progressAddToCart = progressAddToCart;
    this.showHideChildItemsClick = showHideChildItemsClick;
    this.showHideChildItemsText = showHideChildItemsText;
    this.showHideTriangleIcon = showHideTriangleIcon;
    this.slItemLayout = slItemLayout;
    this.sprFeedback = sprFeedback;
    this.stockInfoContainer = stockInfoContainer;
    this.stockWatchProductContainer = stockWatchProductContainer;
    this.tvAddToCart = tvAddToCart;
    this.undoView = undoView;
    this.warning = warning;
  }

  /**
   * Only the concrete subclass implements this; getItem merely reads mItem.
   */
  public abstract void setItem(@Nullable ItemViewModel item);

  @Nullable
  public ItemViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static ShoppingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil.getDefaultComponent(), the component set for the whole app, so callers
    // need not pass one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The deprecated overloads take the component explicitly; the layout id lets the library pick
    // the concrete binding class for this layout.
    return ViewDataBinding.<ShoppingListItemBinding>inflateInternal(inflater, R.layout.shopping_list_item, parent, attachToParent, component);
  }

  @NonNull
  public static ShoppingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the root's layout_ attributes have no parent to build layout
    // parameters from.
    return ViewDataBinding.<ShoppingListItemBinding>inflateInternal(inflater, R.layout.shopping_list_item, null, false, component);
  }

  @NonNull
  public static ShoppingListItemBinding bind(@NonNull View view) {
    // Wraps a view that already exists from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from shopping_list_item; the layout id tells the library
    // which binding to create.
    return (ShoppingListItemBinding)bind(component, view, R.layout.shopping_list_item);
  }
}
