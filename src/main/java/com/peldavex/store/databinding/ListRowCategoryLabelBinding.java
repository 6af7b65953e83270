/*
 * Declares the binding for the category label row. It exposes one TextView, tvCategory, and holds
 * two bindable variables: a catalog element and a category listener. A concrete subclass
 * implements the abstract setters and the view updates. The static inflate and bind methods create
 * or attach the binding for list_row_category_label through DataBinding, using the default
 * component unless one is given.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.peldavex.store.R;

public abstract class ListRowCategoryLabelBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.selravik.kompis.base.browse.model.CatalogElementList mCatalogElement;
    /**
     * Listener that receives the label's taps; the subclass skips the call when it is null.
     */
    @Bindable
    protected com.selravik.kompis.searchbrowse.adapter.CategoryAdapter.CategoryItemListener mListener;

    /**
     * Filled once by the constructor from the mapped layout and never reassigned.
     */
    @NonNull
    public final android.widget.TextView tvCategory;
    protected ListRowCategoryLabelBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
, android.widget.TextView tvCategory
) {
        super(bindingComponent, root, localFieldCount);
            this.tvCategory = tvCategory;
    }
    /**
     * Implementations must store the value and request a rebind so tvCategory is refreshed.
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
    @NonNull
    public static ListRowCategoryLabelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListRowCategoryLabelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding class registered for
        // list_row_category_label.
        return (ListRowCategoryLabelBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.list_row_category_label, root, attachToRoot, component);
    }
    /**
     * With no parent, the caller must attach the returned root view itself.
     */
    @NonNull
    public static ListRowCategoryLabelBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListRowCategoryLabelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (ListRowCategoryLabelBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.list_row_category_label, null, false, component);
    }
    /**
     * Only valid for a view inflated from list_row_category_label, since bind looks the binding up
     * by that layout id.
     */
    public static ListRowCategoryLabelBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListRowCategoryLabelBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ListRowCategoryLabelBinding)bind(component, view, R.layout.list_row_category_label);
    }


}
