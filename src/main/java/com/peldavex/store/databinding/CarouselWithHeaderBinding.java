/*
 * Declares the data-binding type for carousel_with_header, exposing the carouselContent
 * FrameLayout while leaving the binding logic to a concrete subclass. Every inflate and bind
 * overload funnels into the ViewDataBinding helpers with a binding component. That component is
 * the default one from DataBindingUtil unless one is passed. The helpers return the subclass
 * instance mapped to this layout id.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldavex.store.R;

public abstract class CarouselWithHeaderBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout carouselContent;

  /**
   * Subclasses pass the component, the root view and their count of observed fields straight to
   * ViewDataBinding.
   */
  protected CarouselWithHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout carouselContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselContent = carouselContent;
  }

  @NonNull
  public static CarouselWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CarouselWithHeaderBinding>inflateInternal(inflater, R.layout.carousel_with_header, root, attachToRoot, component);
  }

  @NonNull
  public static CarouselWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CarouselWithHeaderBinding>inflateInternal(inflater, R.layout.carousel_with_header, null, false, component);
  }

  @NonNull
  public static CarouselWithHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselWithHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed on R.layout.carousel_with_header, whose binding
    // class extends this one.
    return (CarouselWithHeaderBinding)bind(component, view, R.layout.carousel_with_header);
  }
}
