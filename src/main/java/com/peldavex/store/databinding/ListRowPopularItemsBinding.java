/*
 * Abstract binding for the list_row_popular_items layout that holds its 25 views as final fields
 * and three bindable variables: a PopularItemsAdapter.PopularItemListener, an Integer position and
 * a Product. Getters return the protected fields directly. Setters are abstract, so a concrete
 * subclass decides how a new value is stored and when the views are rebound. Static inflate and
 * bind factories obtain that subclass through the superclass's inflateInternal or bind with the
 * layout id, using DataBindingUtil.getDefaultComponent() when no component is given.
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

import com.selravik.kompis.base.browse.model.Product;
import com.selravik.kompis.fragments.PopularItemsAdapter;
import com.peldavex.store.R;

public abstract class ListRowPopularItemsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout addParent;

  @NonNull
  public final ConstraintLayout clCartAndWishlist;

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

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * The three bindable fields are null until the matching subclass setter assigns them. The
   * getters below read them without any fallback.
   */
  @Bindable
  protected PopularItemsAdapter.PopularItemListener mListener;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected Product mProduct;

  /**
   * The subclass must pass the views in exactly this order. Many parameters share a type, so
   * swapping two TextViews or ImageViews still compiles but binds the wrong view.
   */
  protected ListRowPopularItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout addParent, ConstraintLayout clCartAndWishlist, RelativeLayout clTop,
      ImageView ivAddToCart, ImageView ivBall, ImageView ivCheck, ImageView ivProduct,
      ImageView ivWishlist, RelativeLayout rlNewNlp, RelativeLayout rlRegularPrice,
      TextView tvIkeaFamilyPrice, TextView tvIkeaFamilyPriceValue, TextView tvNewLowerPrice,
      TextView tvNewProduct, TextView tvPreviousPrice, TextView tvProductDescription,
      TextView tvProductName, TextView tvRegularPrice, TextView tvRegularPriceForFamilyMembers,
      TextView tvRegularPriceLabel, TextView tvRegularPriceUnit, TextView tvRegularPriceValidTime,
      TextView tvViewSimilarItem, View viewDivider, ViewFlipper viewFlipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addParent = addParent;
    this.clCartAndWishlist = clCartAndWishlist;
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

  @NonNull
  public static ListRowPopularItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowPopularItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only when this layout produces a subclass of this type.
    return (ListRowPopularItemsBinding)inflateInternal(inflater, R.layout.list_row_popular_items, root, attachToRoot, component);
  }

  @NonNull
  public static ListRowPopularItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowPopularItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller adds the returned root view.
    return (ListRowPopularItemsBinding)inflateInternal(inflater, R.layout.list_row_popular_items, null, false, component);
  }

  public static ListRowPopularItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListRowPopularItemsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from this layout rather than inflating a new one.
    return (ListRowPopularItemsBinding)bind(component, view, R.layout.list_row_popular_items);
  }

  @Nullable
  public PopularItemsAdapter.PopularItemListener getListener() {
    // Returns null until setListener has been called.
    return mListener;
  }

  /**
   * Implementations are expected to store the listener in mListener so that getListener sees it.
   */
  public abstract void setListener(@Nullable PopularItemsAdapter.PopularItemListener listener);

  @Nullable
  public Integer getPosition() {
    // A boxed Integer, so callers must handle null before unboxing.
    return mPosition;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Product getProduct() {
    return mProduct;
  }

  /**
   * Implementations are expected to store the product in mProduct so that getProduct returns it.
   */
  public abstract void setProduct(@Nullable Product product);
}
