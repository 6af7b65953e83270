/*
 * Declares the abstract binding for the QR card layout, exposing its eight child views as public
 * fields next to the bindable FamilyCardViewModel. The constructor receives those views already
 * located by the concrete subclass, and each static inflate or bind overload routes to the
 * ViewDataBinding helpers with R.layout.family_card_qr. setFamily is abstract; the concrete class
 * stores the model and schedules the rebind.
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

import com.selravik.kompis.user.FamilyCardViewModel;
import com.peldavex.store.R;

public abstract class FamilyCardQrBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundBottom;

  @NonNull
  public final View backgroundTop;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final View cardShape;

  @NonNull
  public final ImageView code;

  @NonNull
  public final View familyLine;

  @NonNull
  public final TextView labelFamily;

  /**
   * Read by getFamily and by the subclass when it refreshes the card text, number and image; null
   * until setFamily is called.
   */
  @Bindable
  protected FamilyCardViewModel mFamily;

  /**
   * The view arguments must arrive in exactly this order, because the subclass passes them by
   * position from its mapped view array.
   */
  protected FamilyCardQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundBottom, View backgroundTop, TextView cardName, TextView cardNumber,
      View cardShape, ImageView code, View familyLine, TextView labelFamily) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundBottom = backgroundBottom;
    this.backgroundTop = backgroundTop;
    this.cardName = cardName;
    this.cardNumber = cardNumber;
    this.cardShape = cardShape;
    this.code = code;
    this.familyLine = familyLine;
    this.labelFamily = labelFamily;
  }

  public abstract void setFamily(@Nullable FamilyCardViewModel family);

  @Nullable
  public FamilyCardViewModel getFamily() {
    return mFamily;
  }

  @NonNull
  public static FamilyCardQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FamilyCardQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyCardQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true the inflated card is added to root; otherwise
    // root only supplies layout parameters.
    return ViewDataBinding.<FamilyCardQrBinding>inflateInternal(inflater, R.layout.family_card_qr, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FamilyCardQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FamilyCardQrBinding>inflateInternal(inflater, R.layout.family_card_qr, null, false, component);
  }

  @NonNull
  public static FamilyCardQrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyCardQrBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from family_card_qr, since the layout id selects the
    // binding class the library creates.
    return (FamilyCardQrBinding)bind(component, view, R.layout.family_card_qr);
  }
}
