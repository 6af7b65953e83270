/*
 * Declares the data binding type for content_loading_animation, with contentLoading as its only
 * view reference. Every inflate and bind overload ends in ViewDataBinding, which inflates or binds
 * the layout and returns the concrete subclass. The overloads that take no component pass
 * DataBindingUtil's default component. bind expects the root view of this layout, because its
 * result is cast to this type.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.ui.RichProgressAnimation;

/**
 * Binding for content_loading_animation, whose root is the loading animation; layouts include it
 * and show or hide it through contentLoading.
 */
public abstract class ContentLoadingAnimationBinding extends ViewDataBinding {
  @NonNull
  public final RichProgressAnimation contentLoading;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. contentLoading is
   * taken from the views the subclass maps.
   */
  protected ContentLoadingAnimationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RichProgressAnimation contentLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLoading = contentLoading;
  }

  @NonNull
  public static ContentLoadingAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root, so root must then be present.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentLoadingAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentLoadingAnimationBinding>inflateInternal(inflater, R.layout.content_loading_animation, root, attachToRoot, component);
  }

  @NonNull
  public static ContentLoadingAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentLoadingAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the caller receives an unattached root to place itself.
    return ViewDataBinding.<ContentLoadingAnimationBinding>inflateInternal(inflater, R.layout.content_loading_animation, null, false, component);
  }

  public static ContentLoadingAnimationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentLoadingAnimationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casting the result to this type fails if the view was inflated from a different layout.
    return (ContentLoadingAnimationBinding)bind(component, view, R.layout.content_loading_animation);
  }
}
