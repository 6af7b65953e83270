/*
 * Declares the typed views of its layout as public final fields, which the concrete subclass's
 * constructor fills once, together with static inflate and bind entry points. layoutParent is
 * itself a data binding for the included header switch layout, so callers reach those views
 * through it rather than through this class. The overloads without a component fetch
 * DataBindingUtil's default component. They forward it to the deprecated overloads, which pass the
 * layout id to ViewDataBinding to look up the concrete class.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldavex.store.R;

/**
 * Base for activity_online_outlet: the header switch between the app, the online outlet and the
 * family page, an optional toolbar, and the web view with its loading indicator.
 */
public abstract class ActivityOnlineOutletBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar contentLoading;

  /**
   * Included layout's binding, not a view; the concrete class makes this binding its parent so its
   * rebinds run through this one.
   */
  @NonNull
  public final ListRowHomeSwitcherBinding layoutParent;

  @NonNull
  public final WebView sfmWebview;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order differs from slot order; the concrete constructor casts each mapped slot to
   * the matching parameter type.
   */
  protected ActivityOnlineOutletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar contentLoading, ListRowHomeSwitcherBinding layoutParent, WebView sfmWebview,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLoading = contentLoading;
    this.layoutParent = layoutParent;
    this.sfmWebview = sfmWebview;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityOnlineOutletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnlineOutletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnlineOutletBinding>inflateInternal(inflater, R.layout.activity_online_outlet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnlineOutletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnlineOutletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_ attributes are ignored until the caller adds the view
    // to a container.
    return ViewDataBinding.<ActivityOnlineOutletBinding>inflateInternal(inflater, R.layout.activity_online_outlet, null, false, component);
  }

  @NonNull
  public static ActivityOnlineOutletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOnlineOutletBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class, so view should be the root of this layout.
    return (ActivityOnlineOutletBinding)bind(component, view, R.layout.activity_online_outlet);
  }
}
