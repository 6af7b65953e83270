package com.selravik.storeapp.scanandshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.model.StoreNameViewModel;
import com.selravik.storeapp.scanandshop.R;

/**
 * Data binding for empty_local_collection, driven by a StoreNameViewModel; the generated subclass
 * implements setStore.
 */
public abstract class EmptyLocalCollectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyTextHeader;

  @NonNull
  public final ConstraintLayout shoppingListEmpty;

  /**
   * Written by the subclass's setStore.
   */
  @Bindable
  protected StoreNameViewModel mStore;

  protected EmptyLocalCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyIcon, TextView emptyTextHeader, ConstraintLayout shoppingListEmpty) {
    // _localFieldCount is how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyIcon = emptyIcon;
    this.emptyTextHeader = emptyTextHeader;
    this.shoppingListEmpty = shoppingListEmpty;
  }

  public abstract void setStore(@Nullable StoreNameViewModel store);

  @Nullable
  public StoreNameViewModel getStore() {
    return mStore;
  }

  @NonNull
  public static EmptyLocalCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, for callers that have no custom one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Incase
   * you are using customized component you can have references
   * to your components and use this binding more efficiently.
   */
  @NonNull
  @Deprecated
  public static EmptyLocalCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed as Object and passed through unchecked.
    return ViewDataBinding.<EmptyLocalCollectionBinding>inflateInternal(inflater, R.layout.empty_local_collection, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyLocalCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view's layout parameters get no parent to apply to.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Incase
   * you are using customized component you can have references
   * to your components and use this binding more efficiently.
   */
  @NonNull
  @Deprecated
  public static EmptyLocalCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and never attached.
    return ViewDataBinding.<EmptyLocalCollectionBinding>inflateInternal(inflater, R.layout.empty_local_collection, null, false, component);
  }

  @NonNull
  public static EmptyLocalCollectionBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Incase
   * you are using customized component you can have references
   * to your components and use this binding more efficiently.
   */
  @Deprecated
  public static EmptyLocalCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binder which generated class to build for this view.
    return (EmptyLocalCollectionBinding)bind(component, view, R.layout.empty_local_collection);
  }
}
