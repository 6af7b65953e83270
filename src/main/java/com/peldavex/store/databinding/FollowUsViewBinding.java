/*
 * Binds a CardView root whose one required child is a RecyclerView with id social_recycler_view.
 * inflate builds the layout and passes it to bind, which finds the RecyclerView by id or throws if
 * it is absent.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavex.store.R;

public final class FollowUsViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView socialRecyclerView;

  private FollowUsViewBinding(@NonNull CardView rootView,
      @NonNull RecyclerView socialRecyclerView) {
    this.rootView = rootView;
    this.socialRecyclerView = socialRecyclerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowUsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowUsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.follow_us_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowUsViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.social_recycler_view;
      // Searches among the root's children for the id; a null result breaks out to the error path.
      RecyclerView socialRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (socialRecyclerView == null) {
        break missingId;
      }

      // Only the root cast is unchecked; a root that is not a CardView throws ClassCastException.
      return new FollowUsViewBinding((CardView) rootView, socialRecyclerView);
    }
    // With a single lookup, id here is always social_recycler_view, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
