/*
 * Binds the fragment_reset_password layout, whose LinearLayout root holds a button and two text
 * views. inflate creates the view and passes it to bind. bind fetches the three ids in order and
 * throws on the first one that is absent, so a returned binding has every field set.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavex.store.R;

public final class FragmentResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button resetPassButton;

  @NonNull
  public final TextView resetPassMsg;

  @NonNull
  public final TextView resetPassTitle;

  private FragmentResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button resetPassButton, @NonNull TextView resetPassMsg,
      @NonNull TextView resetPassTitle) {
    this.rootView = rootView;
    this.resetPassButton = resetPassButton;
    this.resetPassMsg = resetPassMsg;
    this.resetPassTitle = resetPassTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. addView then attaches it
    // only when requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. For example, if reset_pass_button is found but
    // reset_pass_msg is not, id still holds R.id.reset_pass_msg when the block is left.
    missingId: {
      id = R.id.reset_pass_button;
      Button resetPassButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPassButton == null) {
        break missingId;
      }

      id = R.id.reset_pass_msg;
      TextView resetPassMsg = ViewBindings.findChildViewById(rootView, id);
      if (resetPassMsg == null) {
        break missingId;
      }

      id = R.id.reset_pass_title;
      TextView resetPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (resetPassTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentResetPasswordBinding((LinearLayout) rootView, resetPassButton,
          resetPassMsg, resetPassTitle);
    }
    // The exception names the first missing id in lookup order, for example
    // "com.peldavex.store:id/reset_pass_msg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
