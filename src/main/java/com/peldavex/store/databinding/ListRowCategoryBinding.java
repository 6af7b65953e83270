/*
 * Declares the binding for one category list row. It exposes six views from list_row_category
 * directly and holds three bindable variables: a catalog element, a click listener and a row
 * position. The setters are abstract, so a concrete subclass stores each value and schedules the
 * view update, while the getters here only return the stored fields. The static inflate and bind
 * methods create or attach the binding through DataBinding, using the default component unless one
 * is passed.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.peldavex.store.R;

public abstract class ListRowCategoryBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.selravik.kompis.base.browse.model.CatalogElementList mCatalogElement;
    /**
     * Listener that receives the row's taps; the subclass skips the call when it is null.
     */
    @Bindable
    protected com.selravik.kompis.searchbrowse.adapter.CategoryAdapter.CategoryItemListener mListener;
    /**
     * Boxed so it can be null; the subclass hands it to the listener on a category tap as it is.
     */
    @Bindable
    protected java.lang.Integer mPosition;

    /**
     * The view fields are final and filled once by the constructor from the mapped layout.
     */
    @NonNull
    public final android.widget.ImageView ivCancelCategory;
    @NonNull
    public final android.widget.LinearLayout llSubcategory;
    @NonNull
    public final android.widget.TextView tvAll;
    @NonNull
    public final android.widget.TextView tvCategory;
    @NonNull
    public final android.view.View viewBottomDivider;
    @NonNull
    public final android.view.View viewTopDivider;
    /**
     * The subclass passes each view already cast from its bindings array, in this parameter order.
     */
    protected ListRowCategoryBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
, android.widget.ImageView ivCancelCategory
, android.widget.LinearLayout llSubcategory
, android.widget.TextView tvAll
, android.widget.TextView tvCategory
, android.view.View viewBottomDivider
, android.view.View viewTopDivider
) {
        super(bindingComponent, root, localFieldCount);
            this.ivCancelCategory = ivCancelCategory;
            this.llSubcategory = llSubcategory;
            this.tvAll = tvAll;
            this.tvCategory = tvCategory;
            this.viewBottomDivider = viewBottomDivider;
            this.viewTopDivider = viewTopDivider;
    }
    /**
     * Implementations must store the value and request a rebind; assigning the field directly
     * would skip the view update.
     */
    public abstract void setCatalogElement(@Nullable com.selravik.kompis.base.browse.model.CatalogElementList CatalogElement);
    @Nullable
    public com.selravik.kompis.base.browse.model.CatalogElementList getCatalogElement() {
        return mCatalogElement;
    }
    public abstract void setListener(@Nullable com.selravik.kompis.searchbrowse.adapter.CategoryAdapter.CategoryItemListener Listener);
    @Nullable
    public com.selravik.kompis.searchbrowse.adapter.CategoryAdapter.CategoryItemListener getListener() {
        return mListener;
    }
    public abstract void setPosition(@Nullable java.lang.Integer Position);
    @Nullable
    public java.lang.Integer getPosition() {
        return mPosition;
    }
    /**
     * Delegates with the default component, so any binding adapters registered there apply.
     */
    @NonNull
    public static ListRowCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListRowCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal creates the binding class registered for
        // list_row_category.
        return (ListRowCategoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.list_row_category, root, attachToRoot, component);
    }
    /**
     * Passes no parent and attachToRoot false, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static ListRowCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListRowCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (ListRowCategoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.list_row_category, null, false, component);
    }
    /**
     * Meant for a view already inflated from list_row_category, because bind looks up the binding
     * by that layout id.
     */
    public static ListRowCategoryBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListRowCategoryBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ListRowCategoryBinding)bind(component, view, R.layout.list_row_category);
    }


}
