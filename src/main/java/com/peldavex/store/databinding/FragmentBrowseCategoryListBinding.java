/*
 * Gives typed, final access to the views of the browse category list layout (a search EditText,
 * the category RecyclerView, an error TextView and a fade overlay) and to the bindings of two
 * included layouts. Callers get an instance only through the static inflate and bind methods.
 * Overloads without a component forward to the component variant with
 * DataBindingUtil.getDefaultComponent(). Those variants hand
 * R.layout.fragment_browse_category_list to ViewDataBinding, which creates the concrete subclass
 * that fills the fields.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.databinding.ContentLoadingAnimationBinding;
import com.peldavex.store.R;

public abstract class FragmentBrowseCategoryListBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  /**
   * Holds the binding of an included layout, not a plain view; the views inside it are reached
   * through this object, and the subclass keeps it in step with this binding.
   */
  @NonNull
  public final ContentLoadingAnimationBinding includeContentLoading;

  @NonNull
  public final SearchFabBinding includeFab;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final View searchContentFade;

  @NonNull
  public final TextView tvErrorMessage;

  /**
   * Only subclasses call this, passing views already found in the inflated tree; _localFieldCount
   * tells ViewDataBinding how many observed fields it must track for change listeners.
   */
  protected FragmentBrowseCategoryListBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      EditText etSearch, ContentLoadingAnimationBinding includeContentLoading,
      SearchFabBinding includeFab, RecyclerView rvCategory, View searchContentFade,
      TextView tvErrorMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.includeContentLoading = includeContentLoading;
    this.includeFab = includeFab;
    this.rvCategory = rvCategory;
    this.searchContentFade = searchContentFade;
    this.tvErrorMessage = tvErrorMessage;
  }

  @NonNull
  public static FragmentBrowseCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which stays null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBrowseCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBrowseCategoryListBinding>inflateInternal(inflater, R.layout.fragment_browse_category_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBrowseCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBrowseCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root gets no layout params from a
    // parent, and the caller must add it to a hierarchy itself.
    return ViewDataBinding.<FragmentBrowseCategoryListBinding>inflateInternal(inflater, R.layout.fragment_browse_category_list, null, false, component);
  }

  public static FragmentBrowseCategoryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBrowseCategoryListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentBrowseCategoryListBinding)bind(component, view, R.layout.fragment_browse_category_list);
  }
}
