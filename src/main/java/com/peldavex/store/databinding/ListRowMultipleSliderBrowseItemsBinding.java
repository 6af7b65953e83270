/*
 * Declares the binding type for one product card in a browse slider. It exposes the card's image,
 * price, label and action views as final fields, along with three bindable variables: a
 * PopularItemListener, a LocalMerchandiseData and a nullable Integer position. Each variable has a
 * concrete getter that returns the stored field and an abstract setter that a subclass implements.
 * The static factories inflate or bind list_row_multiple_slider_browse_items, passing
 * DataBindingUtil.getDefaultComponent() when the caller gives no component.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.model.LocalMerchandiseData;
import com.selravik.kompis.searchbrowse.adapter.MultipleSliderBrowseAdapter;
import com.peldavex.store.R;

public abstract class ListRowMultipleSliderBrowseItemsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout addParent;

  @NonNull
  public final RelativeLayout clTop;

  @NonNull
  public final ImageView ivAddToCart;

  @NonNull
  public final ImageView ivBall;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivWishlist;

  @NonNull
  public final RelativeLayout rlNewNlp;

  @NonNull
  public final RelativeLayout rlRegularPrice;

  @NonNull
  public final TextView tvIkeaFamilyPrice;

  @NonNull
  public final TextView tvIkeaFamilyPriceValue;

  @NonNull
  public final TextView tvNewLowerPrice;

  @NonNull
  public final TextView tvNewProduct;

  @NonNull
  public final TextView tvPreviousPrice;

  @NonNull
  public final TextView tvProductDescription;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvRegularPrice;

  @NonNull
  public final TextView tvRegularPriceForFamilyMembers;

  @NonNull
  public final TextView tvRegularPriceLabel;

  @NonNull
  public final TextView tvRegularPriceUnit;

  @NonNull
  public final TextView tvRegularPriceValidTime;

  @NonNull
  public final TextView tvViewSimilarItem;

  /**
   * Declared as a plain View, so any view type in the layout can fill this slot.
   */
  @NonNull
  public final View viewDivider;

  /**
   * A ViewFlipper shows one of its children at a time; the layout decides which children it holds.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  @Bindable
  protected MultipleSliderBrowseAdapter.PopularItemListener mListener;

  @Bindable
  protected LocalMerchandiseData mLocalMerchandiseData;

  /**
   * The position is a boxed Integer, so it can be null, unlike an int.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * The parameters follow the alphabetical order of the fields, and each view is stored unchanged.
   * Thirteen of them are TextViews, so the compiler cannot catch two TextViews passed in the wrong
   * order.
   */
  protected ListRowMultipleSliderBrowseItemsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout addParent, RelativeLayout clTop, ImageView ivAddToCart,
      ImageView ivBall, ImageView ivCheck, ImageView ivProduct, ImageView ivWishlist,
      RelativeLayout rlNewNlp, RelativeLayout rlRegularPrice, TextView tvIkeaFamilyPrice,
      TextView tvIkeaFamilyPriceValue, TextView tvNewLowerPrice, TextView tvNewProduct,
      TextView tvPreviousPrice, TextView tvProductDescription, TextView tvProductName,
      TextView tvRegularPrice, TextView tvRegularPriceForFamilyMembers,
      TextView tvRegularPriceLabel, TextView tvRegularPriceUnit, TextView tvRegularPriceValidTime,
      TextView tvViewSimilarItem, View viewDivider, ViewFlipper viewFlipper) {
    // _localFieldCount tells the base class how many observable fields the subclass may watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.addParent = addParent;
    this.clTop = clTop;
    this.ivAddToCart = ivAddToCart;
    this.ivBall = ivBall;
    this.ivCheck = ivCheck;
    this.ivProduct = ivProduct;
    this.ivWishlist = ivWishlist;
    this.rlNewNlp = rlNewNlp;
    this.rlRegularPrice = rlRegularPrice;
    this.tvIkeaFamilyPrice = tvIkeaFamilyPrice;
    this.tvIkeaFamilyPriceValue = tvIkeaFamilyPriceValue;
    this.tvNewLowerPrice = tvNewLowerPrice;
    this.tvNewProduct = tvNewProduct;
    this.tvPreviousPrice = tvPreviousPrice;
    this.tvProductDescription = tvProductDescription;
    this.tvProductName = tvProductName;
    this.tvRegularPrice = tvRegularPrice;
    this.tvRegularPriceForFamilyMembers = tvRegularPriceForFamilyMembers;
    this.tvRegularPriceLabel = tvRegularPriceLabel;
    this.tvRegularPriceUnit = tvRegularPriceUnit;
    this.tvRegularPriceValidTime = tvRegularPriceValidTime;
    this.tvViewSimilarItem = tvViewSimilarItem;
    this.viewDivider = viewDivider;
    this.viewFlipper = viewFlipper;
  }

  /**
   * A subclass implements this setter and the two abstract setters below; the getters only read
   * the fields.
   */
  public abstract void setListener(@Nullable MultipleSliderBrowseAdapter.PopularItemListener listener);

  @Nullable
  public MultipleSliderBrowseAdapter.PopularItemListener getListener() {
    return mListener;
  }

  public abstract void setLocalMerchandiseData(@Nullable LocalMerchandiseData localMerchandiseData);

  @Nullable
  public LocalMerchandiseData getLocalMerchandiseData() {
    return mLocalMerchandiseData;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static ListRowMultipleSliderBrowseItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This form keeps the caller's parent and attach flag, while the one-argument form below
    // inflates without a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowMultipleSliderBrowseItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListRowMultipleSliderBrowseItemsBinding>inflateInternal(inflater, R.layout.list_row_multiple_slider_browse_items, root, attachToRoot, component);
  }

  @NonNull
  public static ListRowMultipleSliderBrowseItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowMultipleSliderBrowseItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListRowMultipleSliderBrowseItemsBinding>inflateInternal(inflater, R.layout.list_row_multiple_slider_browse_items, null, false, component);
  }

  public static ListRowMultipleSliderBrowseItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListRowMultipleSliderBrowseItemsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind looks up the binding for this layout id, and the result is cast to this type.
    return (ListRowMultipleSliderBrowseItemsBinding)bind(component, view, R.layout.list_row_multiple_slider_browse_items);
  }
}
