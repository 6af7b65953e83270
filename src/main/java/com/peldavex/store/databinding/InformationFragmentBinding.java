/*
 * Binds the information screen: a RelativeLayout holding two TextViews and six included rows, each
 * wrapped in its own InformationUnitItemPressedFullBleedBinding. bind looks up every child by id
 * in a fixed order and builds the binding only when all are found. The first id it cannot find is
 * turned into a resource name for the exception text. inflate only creates the view tree and hands
 * it to bind, so both paths share the same checks.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavex.store.R;

public final class InformationFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The included rows are held as bindings rather than views, so callers reach each row's title
   * and content fields directly.
   */
  @NonNull
  public final InformationUnitItemPressedFullBleedBinding buildInformation;

  @NonNull
  public final TextView copyRight;

  @NonNull
  public final InformationUnitItemPressedFullBleedBinding eula;

  @NonNull
  public final InformationUnitItemPressedFullBleedBinding impressum;

  @NonNull
  public final InformationUnitItemPressedFullBleedBinding openSourceDisclaimer;

  @NonNull
  public final InformationUnitItemPressedFullBleedBinding privacyPolicy;

  @NonNull
  public final InformationUnitItemPressedFullBleedBinding productsRecall;

  @NonNull
  public final TextView versionName;

  private InformationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull InformationUnitItemPressedFullBleedBinding buildInformation,
      @NonNull TextView copyRight, @NonNull InformationUnitItemPressedFullBleedBinding eula,
      @NonNull InformationUnitItemPressedFullBleedBinding impressum,
      @NonNull InformationUnitItemPressedFullBleedBinding openSourceDisclaimer,
      @NonNull InformationUnitItemPressedFullBleedBinding privacyPolicy,
      @NonNull InformationUnitItemPressedFullBleedBinding productsRecall,
      @NonNull TextView versionName) {
    this.rootView = rootView;
    this.buildInformation = buildInformation;
    this.copyRight = copyRight;
    this.eula = eula;
    this.impressum = impressum;
    this.openSourceDisclaimer = openSourceDisclaimer;
    this.privacyPolicy = privacyPolicy;
    this.productsRecall = productsRecall;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout parameters, then attaches by hand, so the returned root is
    // always the inflated RelativeLayout.
    View root = inflater.inflate(R.layout.information_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformationFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id still holding the view just looked for, so the code
    // after the block reports exactly that one. Reaching the return inside means all eight
    // children were found.
    missingId: {
      id = R.id.build_information;
      View buildInformation = ViewBindings.findChildViewById(rootView, id);
      if (buildInformation == null) {
        break missingId;
      }
      // Binding an included row also checks that row's content and title children. If either is
      // absent, the row's own bind throws before the remaining ids here are checked.
      InformationUnitItemPressedFullBleedBinding buildInformation_bind = InformationUnitItemPressedFullBleedBinding.bind(buildInformation);

      id = R.id.copy_right;
      // findChildViewById returns the expected type through a generic result, so a view of another
      // type under this id fails with ClassCastException rather than the missing-id error.
      TextView copyRight = ViewBindings.findChildViewById(rootView, id);
      if (copyRight == null) {
        break missingId;
      }

      id = R.id.eula;
      View eula = ViewBindings.findChildViewById(rootView, id);
      if (eula == null) {
        break missingId;
      }
      InformationUnitItemPressedFullBleedBinding eula_bind = InformationUnitItemPressedFullBleedBinding.bind(eula);

      id = R.id.impressum;
      View impressum = ViewBindings.findChildViewById(rootView, id);
      if (impressum == null) {
        break missingId;
      }
      InformationUnitItemPressedFullBleedBinding impressum_bind = InformationUnitItemPressedFullBleedBinding.bind(impressum);

      id = R.id.open_source_disclaimer;
      View openSourceDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (openSourceDisclaimer == null) {
        break missingId;
      }
      InformationUnitItemPressedFullBleedBinding openSourceDisclaimer_bind = InformationUnitItemPressedFullBleedBinding.bind(openSourceDisclaimer);

      id = R.id.privacy_policy;
      View privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }
      InformationUnitItemPressedFullBleedBinding privacyPolicy_bind = InformationUnitItemPressedFullBleedBinding.bind(privacyPolicy);

      id = R.id.products_recall;
      View productsRecall = ViewBindings.findChildViewById(rootView, id);
      if (productsRecall == null) {
        break missingId;
      }
      InformationUnitItemPressedFullBleedBinding productsRecall_bind = InformationUnitItemPressedFullBleedBinding.bind(productsRecall);

      id = R.id.version_name;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a RelativeLayout.
      return new InformationFragmentBinding((RelativeLayout) rootView, buildInformation_bind,
          copyRight, eula_bind, impressum_bind, openSourceDisclaimer_bind, privacyPolicy_bind,
          productsRecall_bind, versionName);
    }
    // Example: if eula is absent, id was last set to R.id.eula, so the message names the eula
    // resource in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
