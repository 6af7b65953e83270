/*
 * Binds the shopping-cart toolbar layout, whose views are inflated straight into a caller-supplied
 * parent rather than under a root of their own. inflate adds the layout's children to the parent
 * and then binds the parent itself, so getRoot returns that parent. bind looks up the toolbar and
 * then its title, and it stops at the first view that is missing.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.ui.IkeaToolBar;
import com.selravik.kompis.shoppinglist.R;

public final class ShoppingcartToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final IkeaToolBar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ShoppingcartToolbarBinding(@NonNull View rootView, @NonNull IkeaToolBar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingcartToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's children are added directly to it; a null parent
    // fails here with the name "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the result to the parent, so the views land inside
    // parent.
    inflater.inflate(R.layout.shoppingcart_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ShoppingcartToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      IkeaToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ShoppingcartToolbarBinding(rootView, toolbar, toolbarTitle);
    }
    // id still holds the last id tried, which is the missing view. For example, if the toolbar is
    // found but the title is absent, the message names toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
