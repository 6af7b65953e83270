/*
 * Implements CarouselWithHeaderBinding for a layout that stores no variables and observes no
 * fields. The constructor maps the tagged views and the id-tagged carouselContent into an array,
 * then keeps references to the root CardView, an inner LinearLayout and an optional included
 * header. It then marks the binding dirty. Later passes only clear mDirtyFlags under the object's
 * lock, so binding does no view work.
 */
package com.peldavex.store.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.databinding.HeaderTabsBinding;
import com.peldavex.store.R;

public class CarouselWithHeaderBindingImpl extends CarouselWithHeaderBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    // Maps carousel_content to slot 3 of the bindings array, so that view is found by id; slots 0
    // to 2 come from the views' binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.carousel_content, 3);
  }

  // views
  @NonNull
  private final CardView mboundView0;

  @NonNull
  private final LinearLayout mboundView1;

  @Nullable
  private final HeaderTabsBinding mboundView11;

  /**
   * Non-zero means a rebind is pending; invalidateAll sets it to 1 and executeBindings resets it
   * to 0.
   */
  private long mDirtyFlags = -1L;

  public CarouselWithHeaderBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CarouselWithHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (FrameLayout) bindings[3]);
    this.mboundView0 = (CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Slot 2 may be empty, in which case mboundView11 stays null.
    Object childBinding_mboundView2 = bindings[2];
    if (childBinding_mboundView2 != null) {
      this.mboundView11 = HeaderTabsBinding.bind((View) childBinding_mboundView2);
    } else {
      this.mboundView11 = null;
    }
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
