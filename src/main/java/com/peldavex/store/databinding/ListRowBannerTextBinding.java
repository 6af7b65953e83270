/*
 * Base for a banner row with a single TextView that holds the BannerData it displays. setBanner is
 * abstract and left to a concrete subclass, while getBanner returns whatever mBanner holds. The
 * static overloads inflate or bind its layout. They use DataBindingUtil's default component when
 * none is passed and hand the layout id to ViewDataBinding, which resolves the concrete binding
 * class.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.flashbanner.BannerData;
import com.peldavex.store.R;

/**
 * Base for a text flash banner on the home screen, backed by a BannerData.
 */
public abstract class ListRowBannerTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBanner;

  @Bindable
  protected BannerData mBanner;

  /**
   * tvBanner arrives already cast from the mapped views; this constructor only stores it.
   */
  protected ListRowBannerTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBanner = tvBanner;
  }

  /**
   * Abstract: the concrete subclass decides how a new banner reaches tvBanner.
   */
  public abstract void setBanner(@Nullable BannerData banner);

  @Nullable
  public BannerData getBanner() {
    // Null until a banner has been stored.
    return mBanner;
  }

  @NonNull
  public static ListRowBannerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowBannerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id chooses the concrete class through the registered mappers.
    return ViewDataBinding.<ListRowBannerTextBinding>inflateInternal(inflater, R.layout.list_row_banner_text, root, attachToRoot, component);
  }

  @NonNull
  public static ListRowBannerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowBannerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListRowBannerTextBinding>inflateInternal(inflater, R.layout.list_row_banner_text, null, false, component);
  }

  @NonNull
  public static ListRowBannerTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListRowBannerTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when view is the root of this layout, since the layout id chooses the binding
    // class.
    return (ListRowBannerTextBinding)bind(component, view, R.layout.list_row_banner_text);
  }
}
