/*
 * Wraps an inflated logo layout whose root is a RelativeLayout and gives direct access to three
 * required TextView children. Both inflate methods create the view from R.layout.ikea_family_logo
 * and pass it to bind. bind looks up each child by id and stops at the first one that is missing,
 * throwing an error that names that id's resource. When all three are found, it returns a binding
 * that holds the root and the three views, and none of these change afterwards.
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

public final class IkeaFamilyLogoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView ikeaFamilyText1;

    @NonNull
    public final TextView ikeaFamilyText2;

    @NonNull
    public final TextView registeredMark;

    /**
     * Private, so instances are made only through bind, after every child has been found.
     */
    private IkeaFamilyLogoBinding(@NonNull RelativeLayout rootView, @NonNull TextView ikeaFamilyText1,
            @NonNull TextView ikeaFamilyText2, @NonNull TextView registeredMark) {
        this.rootView = rootView;
        this.ikeaFamilyText1 = ikeaFamilyText1;
        this.ikeaFamilyText2 = ikeaFamilyText2;
        this.registeredMark = registeredMark;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IkeaFamilyLogoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IkeaFamilyLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false and adds the view to the parent itself below,
        // so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.ikea_family_logo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IkeaFamilyLogoBinding bind(@NonNull View rootView) {
        // Tracks the id of the child currently looked up, so a missing one can be reported.
        int id;
        // Each failed lookup breaks out to the error path with id still holding that child's id,
        // so the message names the first missing view. Reaching the return skips the throw.
        missingId: {
            id = R.id.ikea_family_text_1;
            TextView ikeaFamilyText1 = ViewBindings.findChildViewById(rootView, id);
            if (ikeaFamilyText1 == null) {
                break missingId;
            }

            id = R.id.ikea_family_text_2;
            TextView ikeaFamilyText2 = ViewBindings.findChildViewById(rootView, id);
            if (ikeaFamilyText2 == null) {
                break missingId;
            }

            id = R.id.registered_mark;
            TextView registeredMark = ViewBindings.findChildViewById(rootView, id);
            if (registeredMark == null) {
                break missingId;
            }

            // The cast requires the root given to bind to be a RelativeLayout; any other root type
            // throws ClassCastException here.
            return new IkeaFamilyLogoBinding((RelativeLayout) rootView, ikeaFamilyText1, ikeaFamilyText2,
                    registeredMark);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
