/*
 * Base for a banner row that shows an image and a progress bar and holds the BannerData it
 * displays. setBanner is left to the concrete class, which stores the value in mBanner and flags a
 * rebind; getBanner reads the stored value back. The static overloads inflate or bind its layout.
 * They use DataBindingUtil's default component when none is given and pass the layout id to
 * ViewDataBinding.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.flashbanner.BannerData;
import com.peldavex.store.R;

/**
 * Base for an image flash banner on the home screen, backed by a BannerData.
 */
public abstract class ListRowBannerImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ProgressBar progressBar;

  @Bindable
  protected BannerData mBanner;

  protected ListRowBannerImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBanner, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
    this.progressBar = progressBar;
  }

  /**
   * Implementations must store the value, mark it dirty and request a rebind; assigning mBanner
   * alone changes no view.
   */
  public abstract void setBanner(@Nullable BannerData banner);

  @Nullable
  public BannerData getBanner() {
    // Returns the last value set, which is null before any setBanner call.
    return mBanner;
  }

  @NonNull
  public static ListRowBannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowBannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListRowBannerImageBinding>inflateInternal(inflater, R.layout.list_row_banner_image, root, attachToRoot, component);
  }

  @NonNull
  public static ListRowBannerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowBannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's layout_ attributes are not applied until the caller attaches
    // the view.
    return ViewDataBinding.<ListRowBannerImageBinding>inflateInternal(inflater, R.layout.list_row_banner_image, null, false, component);
  }

  @NonNull
  public static ListRowBannerImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListRowBannerImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class, so view should be this layout's root.
    return (ListRowBannerImageBinding)bind(component, view, R.layout.list_row_banner_image);
  }
}
