/*
 * Declares the binding for the category-subcategory row. It exposes one TextView, title, and holds
 * two bindable variables: a catalog element and a CategorySubCategoryCallBack listener. The
 * setters are abstract, so a concrete subclass stores the values and updates the view, while the
 * getters only return the stored fields. Static inflate and bind methods create or attach the
 * binding for list_row_category_subcategory through DataBinding, with the default component unless
 * one is passed.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.peldavex.store.R;

public abstract class ListRowCategorySubcategoryBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.selravik.kompis.base.browse.model.CatalogElementList mCatalogElement;
    /**
     * Unlike the other category rows, this listener is a CategorySubCategoryCallBack rather than a
     * CategoryAdapter listener.
     */
    @Bindable
    protected com.selravik.kompis.browse.CategorySubCategoryCallBack mListener;

    /**
     * Set once in the constructor from the view the subclass maps out of the layout.
     */
    @NonNull
    public final android.widget.TextView title;
    protected ListRowCategorySubcategoryBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
, android.widget.TextView title
) {
        super(bindingComponent, root, localFieldCount);
            this.title = title;
    }
    /**
     * Implementations must store the value and request a rebind so the title is refreshed.
     */
    public abstract void setCatalogElement(@Nullable com.selravik.kompis.base.browse.model.CatalogElementList CatalogElement);
    @Nullable
    public com.selravik.kompis.base.browse.model.CatalogElementList getCatalogElement() {
        return mCatalogElement;
    }
    public abstract void setListener(@Nullable com.selravik.kompis.browse.CategorySubCategoryCallBack Listener);
    @Nullable
    public com.selravik.kompis.browse.CategorySubCategoryCallBack getListener() {
        return mListener;
    }
    @NonNull
    public static ListRowCategorySubcategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListRowCategorySubcategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding class registered for
        // list_row_category_subcategory.
        return (ListRowCategorySubcategoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.list_row_category_subcategory, root, attachToRoot, component);
    }
    /**
     * No parent is given, so the caller must attach the returned root view itself.
     */
    @NonNull
    public static ListRowCategorySubcategoryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListRowCategorySubcategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (ListRowCategorySubcategoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.list_row_category_subcategory, null, false, component);
    }
    /**
     * Only for a view inflated from list_row_category_subcategory, since bind resolves the binding
     * by that layout id.
     */
    public static ListRowCategorySubcategoryBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListRowCategorySubcategoryBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ListRowCategorySubcategoryBinding)bind(component, view, R.layout.list_row_category_subcategory);
    }


}
