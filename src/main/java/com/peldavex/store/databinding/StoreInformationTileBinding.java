/*
 * Data-binding class for the store information tile. Its static inflate and bind methods delegate
 * to ViewDataBinding and DataBindingUtil with R.layout.store_information_tile. The resulting
 * instance holds four child views and a bindable mStore value. The class is abstract, so instances
 * come only through these factory methods, and setStore has no body here.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.fragments.StoreInformationViewModel;
import com.peldavex.store.R;

public abstract class StoreInformationTileBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout closerStoreNotification;

  @NonNull
  public final ImageView closestStoreClose;

  @NonNull
  public final CardView storeCard;

  @NonNull
  public final TextView textView;

  /**
   * getStore returns this field directly. It therefore reads whatever setStore's implementation
   * stored, or null if nothing has been stored.
   */
  @Bindable
  protected StoreInformationViewModel mStore;

  protected StoreInformationTileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout closerStoreNotification, ImageView closestStoreClose, CardView storeCard,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closerStoreNotification = closerStoreNotification;
    this.closestStoreClose = closestStoreClose;
    this.storeCard = storeCard;
    this.textView = textView;
  }

  public abstract void setStore(@Nullable StoreInformationViewModel store);

  @Nullable
  public StoreInformationViewModel getStore() {
    return mStore;
  }

  /**
   * Uses DataBindingUtil's default component. Attaching is left to inflateInternal, which receives
   * attachToRoot directly rather than having it handled here with addView.
   */
  @NonNull
  public static StoreInformationTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreInformationTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StoreInformationTileBinding>inflateInternal(inflater, R.layout.store_information_tile, root, attachToRoot, component);
  }

  @NonNull
  public static StoreInformationTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, using the given component.
   */
  @NonNull
  @Deprecated
  public static StoreInformationTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StoreInformationTileBinding>inflateInternal(inflater, R.layout.store_information_tile, null, false, component);
  }

  public static StoreInformationTileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind, which is given the tile layout id. The overload
   * without a component passes the default component here.
   */
  @Deprecated
  public static StoreInformationTileBinding bind(@NonNull View view, @Nullable Object component) {
    return (StoreInformationTileBinding)bind(component, view, R.layout.store_information_tile);
  }
}
