/*
 * Binds the filter screen layout without data binding. bind looks up each child by id in a fixed
 * order and wraps the five included units (category, colour, sort, price and the availability
 * switch) in their own bindings. It then builds one immutable object holding them all. A missing
 * required view stops construction with a NullPointerException that names it, while the all_filter
 * lookup may yield null. inflate only creates the view and delegates to bind, so both paths apply
 * the same checks.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavex.store.R;

public final class FragmentFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Null when the inflated layout has no all_filter view, so callers must check it before use.
   */
  @Nullable
  public final LinearLayout allFilter;

  @NonNull
  public final Button applyFilterBtn;

  /**
   * Fields typed as bindings hold included layouts, each built in bind from the view found under
   * its id.
   */
  @NonNull
  public final SwitchFilterUnitBinding avalaibleFilter;

  @NonNull
  public final FrameLayout bottombarlay;

  @NonNull
  public final TextView cancelLink;

  @NonNull
  public final FilterUnitBinding categoryFilter;

  @NonNull
  public final FilterUnitBinding colorFilter;

  @NonNull
  public final LinearLayout filterBar;

  /**
   * Same object as the root, kept as a named field.
   */
  @NonNull
  public final RelativeLayout mainlayfilter;

  @NonNull
  public final PriceFilterUnitBinding priceFilter;

  @NonNull
  public final TextView resetLink;

  @NonNull
  public final RelativeLayout searchProgress;

  @NonNull
  public final FilterUnitBinding sortFilter;

  private FragmentFilterBinding(@NonNull RelativeLayout rootView, @Nullable LinearLayout allFilter,
      @NonNull Button applyFilterBtn, @NonNull SwitchFilterUnitBinding avalaibleFilter,
      @NonNull FrameLayout bottombarlay, @NonNull TextView cancelLink,
      @NonNull FilterUnitBinding categoryFilter, @NonNull FilterUnitBinding colorFilter,
      @NonNull LinearLayout filterBar, @NonNull RelativeLayout mainlayfilter,
      @NonNull PriceFilterUnitBinding priceFilter, @NonNull TextView resetLink,
      @NonNull RelativeLayout searchProgress, @NonNull FilterUnitBinding sortFilter) {
    this.rootView = rootView;
    this.allFilter = allFilter;
    this.applyFilterBtn = applyFilterBtn;
    this.avalaibleFilter = avalaibleFilter;
    this.bottombarlay = bottombarlay;
    this.cancelLink = cancelLink;
    this.categoryFilter = categoryFilter;
    this.colorFilter = colorFilter;
    this.filterBar = filterBar;
    this.mainlayfilter = mainlayfilter;
    this.priceFilter = priceFilter;
    this.resetLink = resetLink;
    this.searchProgress = searchProgress;
    this.sortFilter = sortFilter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so bind always receives the new root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup stores its id before searching. On a null result the break leaves the
    // block with id still naming that view, and the code after the block turns it into the
    // exception message.
    missingId: {
      // all_filter is optional in this layout
      LinearLayout allFilter = ViewBindings.findChildViewById(rootView, R.id.all_filter);

      id = R.id.apply_filter_btn;
      Button applyFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyFilterBtn == null) {
        break missingId;
      }

      id = R.id.avalaible_filter;
      View avalaibleFilter = ViewBindings.findChildViewById(rootView, id);
      if (avalaibleFilter == null) {
        break missingId;
      }
      // The included view is found as a plain View and then wrapped by its own binding's bind.
      SwitchFilterUnitBinding binding_avalaibleFilter = SwitchFilterUnitBinding.bind(avalaibleFilter);

      id = R.id.bottombarlay;
      FrameLayout bottombarlay = ViewBindings.findChildViewById(rootView, id);
      if (bottombarlay == null) {
        break missingId;
      }

      id = R.id.cancel_link;
      TextView cancelLink = ViewBindings.findChildViewById(rootView, id);
      if (cancelLink == null) {
        break missingId;
      }

      id = R.id.category_filter;
      View categoryFilter = ViewBindings.findChildViewById(rootView, id);
      if (categoryFilter == null) {
        break missingId;
      }
      FilterUnitBinding binding_categoryFilter = FilterUnitBinding.bind(categoryFilter);

      id = R.id.color_filter;
      View colorFilter = ViewBindings.findChildViewById(rootView, id);
      if (colorFilter == null) {
        break missingId;
      }
      FilterUnitBinding binding_colorFilter = FilterUnitBinding.bind(colorFilter);

      id = R.id.filter_bar;
      LinearLayout filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }

      // Not a lookup: this view is the root itself, so it cannot be missing and id is left
      // unchanged.
      RelativeLayout mainlayfilter = (RelativeLayout) rootView;

      id = R.id.price_filter;
      View priceFilter = ViewBindings.findChildViewById(rootView, id);
      if (priceFilter == null) {
        break missingId;
      }
      PriceFilterUnitBinding binding_priceFilter = PriceFilterUnitBinding.bind(priceFilter);

      id = R.id.reset_link;
      TextView resetLink = ViewBindings.findChildViewById(rootView, id);
      if (resetLink == null) {
        break missingId;
      }

      id = R.id.search_progress;
      RelativeLayout searchProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchProgress == null) {
        break missingId;
      }

      id = R.id.sort_filter;
      View sortFilter = ViewBindings.findChildViewById(rootView, id);
      if (sortFilter == null) {
        break missingId;
      }
      FilterUnitBinding binding_sortFilter = FilterUnitBinding.bind(sortFilter);

      // Reached only when every required view was found.
      return new FragmentFilterBinding((RelativeLayout) rootView, allFilter, applyFilterBtn,
          binding_avalaibleFilter, bottombarlay, cancelLink, binding_categoryFilter,
          binding_colorFilter, filterBar, mainlayfilter, binding_priceFilter, resetLink,
          searchProgress, binding_sortFilter);
    }
    // For example, if apply_filter_btn is present but avalaible_filter is absent, id holds
    // R.id.avalaible_filter and the message ends with a name of the form
    // package:id/avalaible_filter. The lookups run in a fixed order, so only the first missing
    // view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
