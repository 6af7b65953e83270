package com.selravik.storeapp.scanandshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selravik.storeapp.scanandshop.R;
import com.selravik.storeapp.scanandshop.ui.CheckoutHelpViewModel;

/**
 * Data binding for checkout_help_content, driven by a CheckoutHelpViewModel; the generated
 * subclass implements the setter and view updates.
 */
public abstract class CheckoutHelpContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView additional;

  @NonNull
  public final TextView body;

  @NonNull
  public final LottieAnimationView headerImage;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView title;

  /**
   * Written by the subclass's setCheckoutHelp, which also registers it for change events.
   */
  @Bindable
  protected CheckoutHelpViewModel mCheckoutHelp;

  protected CheckoutHelpContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView additional, TextView body, LottieAnimationView headerImage, Button nextButton,
      TextView title) {
    // _localFieldCount is how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.additional = additional;
    this.body = body;
    this.headerImage = headerImage;
    this.nextButton = nextButton;
    this.title = title;
  }

  public abstract void setCheckoutHelp(@Nullable CheckoutHelpViewModel checkoutHelp);

  @Nullable
  public CheckoutHelpViewModel getCheckoutHelp() {
    return mCheckoutHelp;
  }

  @NonNull
  public static CheckoutHelpContentBinding inflate(@NonNull LayoutInflater inflater,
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
  public static CheckoutHelpContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed as Object and passed through unchecked.
    return ViewDataBinding.<CheckoutHelpContentBinding>inflateInternal(inflater, R.layout.checkout_help_content, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutHelpContentBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static CheckoutHelpContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and never attached.
    return ViewDataBinding.<CheckoutHelpContentBinding>inflateInternal(inflater, R.layout.checkout_help_content, null, false, component);
  }

  @NonNull
  public static CheckoutHelpContentBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Incase
   * you are using customized component you can have references
   * to your components and use this binding more efficiently.
   */
  @Deprecated
  public static CheckoutHelpContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binder which generated class to build for this view.
    return (CheckoutHelpContentBinding)bind(component, view, R.layout.checkout_help_content);
  }
}
