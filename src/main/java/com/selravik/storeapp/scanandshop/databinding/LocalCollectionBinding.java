/*
 * Declares the binding for the local_collection layout. It holds the layout's product list and the
 * LocalRangeItemsHolder variable, and its static inflate and bind methods all resolve to
 * R.layout.local_collection. LocalCollectionBindingImpl fills in setItem and pushes the holder's
 * values into the views, so callers first inflate or bind and then call setItem.
 */
package com.selravik.storeapp.scanandshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;
import com.selravik.storeapp.scanandshop.R;

/**
 * Binding for local_collection: the name and description of a local range group and the list of
 * its products.
 */
public abstract class LocalCollectionBinding extends ViewDataBinding {
  /**
   * This is the list view for the group's products. It is assigned once from the constructor
   * argument, so it stays the same instance for the life of the binding.
   */
  @NonNull
  public final RecyclerView localCollectionItems;

  /**
   * Holds the holder currently shown in the views. The subclass's setItem writes it, and it stays
   * null until that method is called.
   */
  @Bindable
  protected LocalRangeItemsHolder mItem;

  protected LocalCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView localCollectionItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.localCollectionItems = localCollectionItems;
  }

  public abstract void setItem(@Nullable LocalRangeItemsHolder item);

  @Nullable
  public LocalRangeItemsHolder getItem() {
    return mItem;
  }

  @NonNull
  public static LocalCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, the view is inflated with the
    // root's layout params but is not added to the root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static LocalCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocalCollectionBinding>inflateInternal(inflater, R.layout.local_collection, root, attachToRoot, component);
  }

  @NonNull
  public static LocalCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view. The layout_ attributes on the layout's root element are
    // therefore not applied until the caller adds the view to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LocalCollectionBinding>inflateInternal(inflater, R.layout.local_collection, null, false, component);
  }

  public static LocalCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocalCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that has already been inflated. The cast assumes the view came from
    // local_collection.
    return (LocalCollectionBinding)bind(component, view, R.layout.local_collection);
  }
}
