/*
 * Abstract data binding for home_fragment_tile: it holds a tile's two text views and two image
 * views, along with two bindable variables, a TilesViewModel and a TileType. Subclasses must
 * implement the setters so that they store and apply these values, while the getters only return
 * what is stored. The inflate and bind overloads all go through ViewDataBinding with this layout
 * id.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.fragments.TilesViewModel;
import com.peldavex.store.R;

public abstract class HomeFragmentTileBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconBackground;

  /**
   * Written by the subclass's setTileType; getTileType only returns it.
   */
  @Bindable
  protected TilesViewModel.TileType mTileType;

  @Bindable
  protected TilesViewModel mTiles;

  /**
   * The views arrive in the order description, header, icon, iconBackground, and the subclass
   * constructor passes them from its bindings array in that order.
   */
  protected HomeFragmentTileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, TextView header, ImageView icon, ImageView iconBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.header = header;
    this.icon = icon;
    this.iconBackground = iconBackground;
  }

  /**
   * An implementation must store the value in mTileType and schedule a rebind, as
   * HomeFragmentTileBindingImpl does.
   */
  public abstract void setTileType(@Nullable TilesViewModel.TileType tileType);

  @Nullable
  public TilesViewModel.TileType getTileType() {
    return this.mTileType;
  }

  public abstract void setTiles(@Nullable TilesViewModel tiles);

  @Nullable
  public TilesViewModel getTiles() {
    return this.mTiles;
  }

  @NonNull
  public static HomeFragmentTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding cast to this type for the inflated home_fragment_tile view.
    return ViewDataBinding.<HomeFragmentTileBinding>inflateInternal(inflater, R.layout.home_fragment_tile, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFragmentTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentTileBinding>inflateInternal(inflater, R.layout.home_fragment_tile, null, false, component);
  }

  public static HomeFragmentTileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentTileBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, using this layout id, and casts the result.
    return (HomeFragmentTileBinding)bind(component, view, R.layout.home_fragment_tile);
  }
}
