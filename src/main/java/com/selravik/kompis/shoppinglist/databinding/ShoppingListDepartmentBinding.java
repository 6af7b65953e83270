/*
 * View binding for the shopping_list_department layout, with no data variables. The inflate
 * overloads build the view tree and pass its root to bind. bind looks up three children by id and
 * keeps the root itself as both rootView and departmentLayout. If any child is missing, bind
 * throws a NullPointerException naming that id rather than returning a half-filled binding.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.shoppinglist.R;

public final class ShoppingListDepartmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout departmentLayout;

  @NonNull
  public final TextView departmentName;

  @NonNull
  public final LinearLayout favoriteButton;

  @NonNull
  public final TextView navigationDisclaimer;

  private ShoppingListDepartmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout departmentLayout, @NonNull TextView departmentName,
      @NonNull LinearLayout favoriteButton, @NonNull TextView navigationDisclaimer) {
    this.rootView = rootView;
    this.departmentLayout = departmentLayout;
    this.departmentName = departmentName;
    this.favoriteButton = favoriteButton;
    this.navigationDisclaimer = navigationDisclaimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingListDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout parameters, so
    // the caller must supply them when it adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingListDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, because inflating with attach set returns the parent rather than
    // the layout root. The root is then added by hand, so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.shopping_list_department, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingListDepartmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break leaves this block with id naming the lookup that failed; reaching the return
    // means all three views were found.
    missingId: {
      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      LinearLayout departmentLayout = (LinearLayout) rootView;

      id = R.id.department_name;
      TextView departmentName = ViewBindings.findChildViewById(rootView, id);
      if (departmentName == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      LinearLayout favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.navigation_disclaimer;
      TextView navigationDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (navigationDisclaimer == null) {
        break missingId;
      }

      return new ShoppingListDepartmentBinding((LinearLayout) rootView, departmentLayout,
          departmentName, favoriteButton, navigationDisclaimer);
    }
    // getResourceName gives the full package:type/entry name, so the message says exactly which id
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
