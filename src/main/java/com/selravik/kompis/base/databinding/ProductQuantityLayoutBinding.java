/*
 * Binds the quantity picker layout, whose root is a LinearLayout, to eight required children: a
 * Button, a NumberPicker, a close ImageView, three TextViews, a nested LinearLayout and a
 * RelativeLayout. inflate produces the view tree from R.layout.product_quantity_layout and passes
 * it to bind, which resolves the children in declaration order and builds the binding only when
 * all eight are present. The fields hold references only; values such as the picker's range are
 * not set here.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class ProductQuantityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyBtn;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final TextView numberPickerMetric;

  @NonNull
  public final ImageView pickerClose;

  @NonNull
  public final LinearLayout pickerLayout;

  @NonNull
  public final TextView pickerSubTitle;

  @NonNull
  public final TextView pickerTitle;

  @NonNull
  public final RelativeLayout pickerTitleLayout;

  private ProductQuantityLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button applyBtn,
      @NonNull NumberPicker numberPicker, @NonNull TextView numberPickerMetric,
      @NonNull ImageView pickerClose, @NonNull LinearLayout pickerLayout,
      @NonNull TextView pickerSubTitle, @NonNull TextView pickerTitle,
      @NonNull RelativeLayout pickerTitleLayout) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.numberPicker = numberPicker;
    this.numberPickerMetric = numberPickerMetric;
    this.pickerClose = pickerClose;
    this.pickerLayout = pickerLayout;
    this.pickerSubTitle = pickerSubTitle;
    this.pickerTitle = pickerTitle;
    this.pickerTitleLayout = pickerTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductQuantityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductQuantityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides layout params here; the add below runs only if attachToParent is true and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.product_quantity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductQuantityLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById returns the found view cast to the declared type, so a view with this id
      // that is not a Button throws ClassCastException at this assignment rather than breaking
      // out.
      id = R.id.apply_btn;
      Button applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      // Each id is set before its lookup; for example, if picker_close is missing, the break
      // leaves id at R.id.picker_close and the four lookups after it are skipped.
      id = R.id.number_picker;
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.number_picker_metric;
      TextView numberPickerMetric = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerMetric == null) {
        break missingId;
      }

      id = R.id.picker_close;
      ImageView pickerClose = ViewBindings.findChildViewById(rootView, id);
      if (pickerClose == null) {
        break missingId;
      }

      id = R.id.picker_layout;
      LinearLayout pickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickerLayout == null) {
        break missingId;
      }

      id = R.id.picker_sub_title;
      TextView pickerSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickerSubTitle == null) {
        break missingId;
      }

      id = R.id.picker_title;
      TextView pickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickerTitle == null) {
        break missingId;
      }

      id = R.id.picker_title_layout;
      RelativeLayout pickerTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickerTitleLayout == null) {
        break missingId;
      }

      // The root cast comes last, after all eight children are found.
      return new ProductQuantityLayoutBinding((LinearLayout) rootView, applyBtn, numberPicker,
          numberPickerMetric, pickerClose, pickerLayout, pickerSubTitle, pickerTitle,
          pickerTitleLayout);
    }
    // Only reached through a break; the resource name of the failing id goes into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
