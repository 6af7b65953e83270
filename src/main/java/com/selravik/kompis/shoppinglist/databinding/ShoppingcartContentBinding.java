/*
 * Declares the abstract data binding for the shopping-cart content layout: a drawer that holds the
 * item list, price rows, progress overlay and a navigation panel. The generated subclass calls the
 * constructor with views already found in the inflated layout and stores them in final fields, so
 * callers reach views through the binding instead of by id lookups. Two bindable variables, a
 * price message model and a wish-list chooser model, are stored here, and the subclass implements
 * their setters to trigger rebinding. Static inflate and bind factories all route to
 * ViewDataBinding using the shoppingcart_content layout id, and the overloads without a component
 * argument pass DataBindingUtil's default component.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.shopping.ChooseWishListViewModel;
import com.selravik.kompis.shoppinglist.shopping.PriceMessageViewModel;

public abstract class ShoppingcartContentBinding extends ViewDataBinding {

  @NonNull public final ProgressBar changeStateProgressBar;

  @NonNull public final RelativeLayout changeStateProgressBarLayout;

  @NonNull public final Button checkoutButton;

  @NonNull public final Button deliveryPriceButton;

  @NonNull public final DrawerLayout drawerLayout;

  @NonNull public final TextView familyMessage;

  @NonNull public final ImageView iconNotLoggedInInfo;

  @NonNull public final ListView leftDrawerList;

  @NonNull public final LinearLayout mainContentLayout;

  @NonNull public final NavigationView navigationView;

  @NonNull public final TextView onlineFamilyMessage;

  @NonNull public final RelativeLayout priceMessageLayout;

  @NonNull public final View priceMessageLayoutShadow;

  @NonNull public final RecyclerView slRecyclerview;

  @NonNull public final SwipeRefreshLayout swiperefresh;

  @NonNull public final TextView totalFamilyPrice;

  @NonNull public final TextView totalPrice;

  @NonNull public final TextView totalPriceLabel;

  @NonNull public final LinearLayout totalPriceRow;

  /**
   * Nested binding for an included footer layout, not a plain view, so its own views and variables
   * are reached through it.
   */
  @NonNull public final DrawerNotLoggedInBinding wishListNavFooter;

  /**
   * Nested binding for the included navigation header layout.
   */
  @NonNull public final WishListNavHeaderBinding wishListNavHeader;

  /**
   * Backing field read by getPriceMessage; it is written only through the abstract setter so the
   * subclass can flag the change and schedule a rebind.
   */
  @Bindable protected PriceMessageViewModel mPriceMessage;

  @Bindable protected ChooseWishListViewModel mChooseWishList;

  /**
   * Receives each view the subclass pulled from the inflated layout and keeps them as-is;
   * _localFieldCount tells the base class how many observable slots to reserve.
   */
  protected ShoppingcartContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar changeStateProgressBar, RelativeLayout changeStateProgressBarLayout,
      Button checkoutButton, Button deliveryPriceButton, DrawerLayout drawerLayout,
      TextView familyMessage, ImageView iconNotLoggedInInfo, ListView leftDrawerList,
      LinearLayout mainContentLayout, NavigationView navigationView, TextView onlineFamilyMessage,
      RelativeLayout priceMessageLayout, View priceMessageLayoutShadow,
      RecyclerView slRecyclerview, SwipeRefreshLayout swiperefresh, TextView totalFamilyPrice,
      TextView totalPrice, TextView totalPriceLabel, LinearLayout totalPriceRow,
      DrawerNotLoggedInBinding wishListNavFooter, WishListNavHeaderBinding wishListNavHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeStateProgressBar = changeStateProgressBar;
    this.changeStateProgressBarLayout = changeStateProgressBarLayout;
    this.checkoutButton = checkoutButton;
    this.deliveryPriceButton = deliveryPriceButton;
    this.drawerLayout = drawerLayout;
    this.familyMessage = familyMessage;
    this.iconNotLoggedInInfo = iconNotLoggedInInfo;
    this.leftDrawerList = leftDrawerList;
    this.mainContentLayout = mainContentLayout;
    this.navigationView = navigationView;
    this.onlineFamilyMessage = onlineFamilyMessage;
    this.priceMessageLayout = priceMessageLayout;
    this.priceMessageLayoutShadow = priceMessageLayoutShadow;
    this.slRecyclerview = slRecyclerview;
    this.swiperefresh = swiperefresh;
    this.totalFamilyPrice = totalFamilyPrice;
    this.totalPrice = totalPrice;
    this.totalPriceLabel = totalPriceLabel;
    this.totalPriceRow = totalPriceRow;
    this.wishListNavFooter = wishListNavFooter;
    this.wishListNavHeader = wishListNavHeader;
  }

  /**
   * Implemented by the generated subclass, which stores the model and requests a rebind.
   */
  public abstract void setPriceMessage(@Nullable PriceMessageViewModel priceMessage);

  @Nullable
  public PriceMessageViewModel getPriceMessage() {
    return mPriceMessage;
  }
  public abstract void setChooseWishList(@Nullable ChooseWishListViewModel chooseWishList);

  @Nullable
  public ChooseWishListViewModel getChooseWishList() {
    return mChooseWishList;
  }
  @NonNull
  public static ShoppingcartContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingcartContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and attachToRoot false mean the root view's layout params are not resolved
    // against any container.
    return (ShoppingcartContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.shoppingcart_content, null, false, bindingComponent);
  }

  @NonNull
  public static ShoppingcartContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated views are added to root; either way, root supplies
    // the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingcartContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ShoppingcartContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.shoppingcart_content, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ShoppingcartContentBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingcartContentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Passes this layout id so the binding created for the view is the one for
    // shoppingcart_content, and casts the result to this type.
    return (ShoppingcartContentBinding)bind(bindingComponent, view, R.layout.shoppingcart_content);
  }
}
