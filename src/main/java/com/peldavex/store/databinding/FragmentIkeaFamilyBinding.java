package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldavex.store.R;

/**
 * Abstract binding for the fragment_ikea_family layout. It holds one final reference per view with
 * an id, and FragmentIkeaFamilyBindingImpl supplies the concrete behaviour.
 */
public abstract class FragmentIkeaFamilyBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundBottom;

  @NonNull
  public final View backgroundTop;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final View cardShape;

  @NonNull
  public final ConstraintLayout clFamilyCard;

  @NonNull
  public final ImageView code;

  @NonNull
  public final CardView cvFamilyCard;

  @NonNull
  public final View familyLine;

  @NonNull
  public final ProgressBar idLoadingPB;

  @NonNull
  public final ImageButton ivRemoveCard;

  @NonNull
  public final TextView labelFamily;

  @NonNull
  public final ConstraintLayout llPhoneView;

  @NonNull
  public final TextInputEditText loginPhnEditText;

  @NonNull
  public final TextInputLayout tilPhn;

  @NonNull
  public final TextView tvTitleFamily;

  /**
   * Views are passed by position. Several parameters share a type (View, TextView,
   * ConstraintLayout), so swapping two of them still compiles but wires the wrong view into a
   * field.
   */
  protected FragmentIkeaFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundBottom, View backgroundTop, Button btnProceed, TextView cardName,
      TextView cardNumber, View cardShape, ConstraintLayout clFamilyCard, ImageView code,
      CardView cvFamilyCard, View familyLine, ProgressBar idLoadingPB, ImageButton ivRemoveCard,
      TextView labelFamily, ConstraintLayout llPhoneView, TextInputEditText loginPhnEditText,
      TextInputLayout tilPhn, TextView tvTitleFamily) {
    // _localFieldCount is the number of observable fields the binding watches. The Impl passes 0,
    // so no field observers are set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundBottom = backgroundBottom;
    this.backgroundTop = backgroundTop;
    this.btnProceed = btnProceed;
    this.cardName = cardName;
    this.cardNumber = cardNumber;
    this.cardShape = cardShape;
    this.clFamilyCard = clFamilyCard;
    this.code = code;
    this.cvFamilyCard = cvFamilyCard;
    this.familyLine = familyLine;
    this.idLoadingPB = idLoadingPB;
    this.ivRemoveCard = ivRemoveCard;
    this.labelFamily = labelFamily;
    this.llPhoneView = llPhoneView;
    this.loginPhnEditText = loginPhnEditText;
    this.tilPhn = tilPhn;
    this.tvTitleFamily = tvTitleFamily;
  }

  /**
   * Uses the app-wide default DataBindingComponent, which may be null if none was registered.
   */
  @NonNull
  public static FragmentIkeaFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance, Use it in cases where
   * you want to maintain Data binding references at your parent view (Dynamic Data Binding)
   *
   * <strong> XML file need to have a tag with name as @{code layout} for this
   * function to work correctly </strong>, Spaces and Comments are allowed before the final
   * layout tag as data binding ignores them
   *
   * @param inflater The LayoutInflater used to inflate the view
   * @param root     The parent view to return to
   * @param bindingComponent The DataBindingComponent to bind the view
   * @return The instance of DataBinding Implementation after Binding
   */
  @Deprecated
  @NonNull
  public static FragmentIkeaFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The root of the inflated fragment_ikea_family layout must be a data binding layout.
    // Otherwise no FragmentIkeaFamilyBinding is produced for it.
    return ViewDataBinding.<FragmentIkeaFamilyBinding>inflateInternal(inflater, R.layout.fragment_ikea_family, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentIkeaFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance, Use it in cases where
   * you don't need a reference of views created from data binding implementations ahead in time
   *
   * @param inflater The LayoutInflater used to inflate the view
   * @param bindingComponent The DataBindingComponent to bind the view
   * @return The instance of DataBinding Implementation after Binding
   */
  @Deprecated
  @NonNull
  public static FragmentIkeaFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and never attaches, so the caller must add the returned root to a
    // parent itself.
    return ViewDataBinding.<FragmentIkeaFamilyBinding>inflateInternal(inflater, R.layout.fragment_ikea_family, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated fragment_ikea_family layout.
   */
  public static FragmentIkeaFamilyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This Method returns an instance of the bind View using the Binding implementation,
   * Let's you use the bindings at the time of creation
   *
   * @param view The view which contains all children that take part in data binding
   * @return The instance of DataBinding Implementation after Binding
   */
  @Deprecated
  public static FragmentIkeaFamilyBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on R.layout.fragment_ikea_family mapping to this binding class.
    return (FragmentIkeaFamilyBinding)bind(bindingComponent, view, R.layout.fragment_ikea_family);
  }
}
