/*
 * Holds the ChooseWishListViewModel of the drawer_not_logged_in layout as a typed binding, with no
 * view fields of its own, for the subclass to apply to the layout. Every static inflate or bind
 * overload ends in ViewDataBinding's inflateInternal or bind with this layout's id. The overloads
 * without a component pass DataBindingUtil's default one.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.shopping.ChooseWishListViewModel;

/**
 * Binding for drawer_not_logged_in, the footer of the shopping list drawer that asks the user to
 * log in.
 */
public abstract class DrawerNotLoggedInBinding extends ViewDataBinding {
  @Bindable
  protected ChooseWishListViewModel mChooseWishList;

  /**
   * No views are handed up; the subclass keeps the layout's button itself.
   */
  protected DrawerNotLoggedInBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass also starts observing the model here, so later whole-model change notices rebind
   * the button.
   */
  public abstract void setChooseWishList(@Nullable ChooseWishListViewModel chooseWishList);

  @Nullable
  public ChooseWishListViewModel getChooseWishList() {
    return mChooseWishList;
  }

  /**
   * Inflates with the default component; attachToRoot decides whether the footer is added to root
   * straight away.
   */
  @NonNull
  public static DrawerNotLoggedInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static DrawerNotLoggedInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding tied to its root view.
    return ViewDataBinding.<DrawerNotLoggedInBinding>inflateInternal(inflater, R.layout.drawer_not_logged_in, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root view itself.
   */
  @NonNull
  public static DrawerNotLoggedInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerNotLoggedInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DrawerNotLoggedInBinding>inflateInternal(inflater, R.layout.drawer_not_logged_in, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static DrawerNotLoggedInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrawerNotLoggedInBinding bind(@NonNull View view, @Nullable Object component) {
    return (DrawerNotLoggedInBinding)bind(component, view, R.layout.drawer_not_logged_in);
  }
}
