/*
 * Binds the settings screen layout to typed fields. inflate builds the view tree from
 * R.layout.setting_fragment_lbm_layout and passes its root to bind, which looks up seven children
 * by id and wraps six of them in SettingItemViewWithDividerPaddingBinding. The constructor is
 * private and only bind calls it, so an instance exists only when every required view was found.
 * Otherwise bind throws a NullPointerException naming the first absent id.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavex.store.R;

public final class SettingFragmentLbmLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each row field is a nested binding rather than a View, so callers reach the row's name and
   * title TextViews through it, and reach the row's own view through its getRoot.
   */
  @NonNull
  public final SettingItemViewWithDividerPaddingBinding accountDeletionLayout;

  @NonNull
  public final SettingItemViewWithDividerPaddingBinding countryLayout;

  @NonNull
  public final SettingItemViewWithDividerPaddingBinding languageLayout;

  @NonNull
  public final SettingItemViewWithDividerPaddingBinding logoutLayout;

  /**
   * Though named like a progress indicator, this field is a RelativeLayout. bind assigns the view
   * found under R.id.progressBar to that type, so a view of any other type there throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final SettingItemViewWithDividerPaddingBinding regionLayout;

  @NonNull
  public final SettingItemViewWithDividerPaddingBinding storeLayout;

  private SettingFragmentLbmLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull SettingItemViewWithDividerPaddingBinding accountDeletionLayout,
      @NonNull SettingItemViewWithDividerPaddingBinding countryLayout,
      @NonNull SettingItemViewWithDividerPaddingBinding languageLayout,
      @NonNull SettingItemViewWithDividerPaddingBinding logoutLayout,
      @NonNull RelativeLayout progressBar,
      @NonNull SettingItemViewWithDividerPaddingBinding regionLayout,
      @NonNull SettingItemViewWithDividerPaddingBinding storeLayout) {
    this.rootView = rootView;
    this.accountDeletionLayout = accountDeletionLayout;
    this.countryLayout = countryLayout;
    this.languageLayout = languageLayout;
    this.logoutLayout = logoutLayout;
    this.progressBar = progressBar;
    this.regionLayout = regionLayout;
    this.storeLayout = storeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent: the root gets no layout parameters from a
   * container and is not attached.
   */
  @NonNull
  public static SettingFragmentLbmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build layout parameters from the
   * parent without attaching the root. The root is added afterwards only when attachToParent is
   * true, and then parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static SettingFragmentLbmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_fragment_lbm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, and the first that finds nothing breaks out of the labeled block
   * with id still set to that lookup's value. For example, if country_layout is absent,
   * language_layout and the later ids are never searched, and the message names country_layout.
   */
  @NonNull
  public static SettingFragmentLbmLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.account_deletion_layout;
      View accountDeletionLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletionLayout == null) {
        break missingId;
      }
      // The nested bind checks the row's own name and title children and throws with their id if
      // either is absent, so a broken row fails here rather than on first use.
      SettingItemViewWithDividerPaddingBinding binding_accountDeletionLayout = SettingItemViewWithDividerPaddingBinding.bind(accountDeletionLayout);

      id = R.id.country_layout;
      View countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }
      SettingItemViewWithDividerPaddingBinding binding_countryLayout = SettingItemViewWithDividerPaddingBinding.bind(countryLayout);

      id = R.id.language_layout;
      View languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }
      SettingItemViewWithDividerPaddingBinding binding_languageLayout = SettingItemViewWithDividerPaddingBinding.bind(languageLayout);

      id = R.id.logout_layout;
      View logoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoutLayout == null) {
        break missingId;
      }
      SettingItemViewWithDividerPaddingBinding binding_logoutLayout = SettingItemViewWithDividerPaddingBinding.bind(logoutLayout);

      id = R.id.progressBar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.region_layout;
      View regionLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionLayout == null) {
        break missingId;
      }
      SettingItemViewWithDividerPaddingBinding binding_regionLayout = SettingItemViewWithDividerPaddingBinding.bind(regionLayout);

      id = R.id.store_layout;
      View storeLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeLayout == null) {
        break missingId;
      }
      SettingItemViewWithDividerPaddingBinding binding_storeLayout = SettingItemViewWithDividerPaddingBinding.bind(storeLayout);

      // The inflated root must be a FrameLayout, or this cast throws ClassCastException.
      return new SettingFragmentLbmLayoutBinding((FrameLayout) rootView, binding_accountDeletionLayout,
          binding_countryLayout, binding_languageLayout, binding_logoutLayout, progressBar,
          binding_regionLayout, binding_storeLayout);
    }
    // getResourceName turns the numeric id into its full package, type and entry name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
