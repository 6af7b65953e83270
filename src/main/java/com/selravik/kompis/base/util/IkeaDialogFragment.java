/*
 * Packs the popup texts into the fragment arguments in newInstance, then rebuilds the views from
 * those arguments in onCreateView, so they come back after a restore. onCreateDialog removes the
 * window title before the layout is attached. Button clicks and cancels go to the listener set
 * through setIkeaClickListener, and the popup goes on screen through showPopup or
 * showAllowStateLoss.
 */
package com.selravik.kompis.base.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.databinding.IkeaPopupBinding;

/**
 * Popup with a title, an optional HTML body, a primary and an optional secondary button, kept as a
 * fragment so the system restores it. The texts live in the arguments; the listener does not
 * survive a restore and has to be set again.
 */
public class IkeaDialogFragment extends DialogFragment {

    /**
     * getTitle and onCreateView read the arguments back under these same keys, so a key must match
     * between writing and reading.
     */
    private static final String ARG_PRIMARY_BUTTON_TEXT = "ARG_PRIMARY_BUTTON_TEXT";
    private static final String ARG_SECONDARY_BUTTON_TEXT = "ARG_SECONDARY_BUTTON_TEXT";
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_BODY = "ARG_BODY";

    /**
     * Each use checks for null, so after recreation, until the listener is set again, clicks only
     * dismiss the popup and cancels report nothing.
     */
    private IkeaClickListener mIkeaClickListener;

    public static IkeaDialogFragment newInstance(final String primaryButtonText, final String title, final String body) {
        // A null secondary text counts as empty for TextUtils.isEmpty, so this popup shows only
        // the primary button.
        return newInstance(primaryButtonText, null, title, body);
    }

    /**
     * An empty secondary button text or body hides that view.
     */
    public static IkeaDialogFragment newInstance(final String primaryButtonText, final String secondaryButtonText,
            final String title, final String body) {
        final Bundle args = new Bundle();
        args.putString(ARG_PRIMARY_BUTTON_TEXT, primaryButtonText);
        args.putString(ARG_SECONDARY_BUTTON_TEXT, secondaryButtonText);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_BODY, body);
        final IkeaDialogFragment fragment = new IkeaDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setIkeaClickListener(final IkeaClickListener ikeaClickListener) {
        mIkeaClickListener = ikeaClickListener;
    }

    public String getTitle() {
        // Null when the fragment was created without arguments rather than through newInstance.
        return getArguments() != null ? getArguments().getString(ARG_TITLE) : null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the platform title bar so only the layout's own title view shows. The window
        // feature has to be requested before the dialog gets its content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        final IkeaPopupBinding binding = IkeaPopupBinding.inflate(inflater, container, false);
        // Throws IllegalStateException when no arguments were set.
        final Bundle args = requireArguments();
        final String title = args.getString(ARG_TITLE);
        final String body = args.getString(ARG_BODY);
        final String secondaryButtonText = args.getString(ARG_SECONDARY_BUTTON_TEXT);
        binding.getRoot().setLayoutDirection(LocaleUtil.isLanguageRTLSupported()
                ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        binding.popupTitle.setText(title);
        binding.popupTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        // The body is rendered as HTML in legacy mode. A null body becomes an empty text and, like
        // an empty one, hides the view.
        binding.popupDesc.setText(body == null ? "" : HtmlCompat.fromHtml(body, HtmlCompat.FROM_HTML_MODE_LEGACY));
        binding.popupDesc.setVisibility(TextUtils.isEmpty(body) ? View.GONE : View.VISIBLE);
        binding.popupBtn.setText(args.getString(ARG_PRIMARY_BUTTON_TEXT));
        binding.popupOtherBtn.setText(secondaryButtonText);
        binding.popupOtherBtn.setVisibility(TextUtils.isEmpty(secondaryButtonText) ? View.GONE : View.VISIBLE);
        // Both buttons share one listener, which tells them apart by view id.
        binding.popupBtn.setOnClickListener(mOnClickListener);
        binding.popupOtherBtn.setOnClickListener(mOnClickListener);
        return binding.getRoot();
    }

    /**
     * Each button calls the listener first and then closes the popup.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (mIkeaClickListener != null) {
                // Any view other than the primary button counts as the secondary one.
                if (view.getId() == R.id.popup_btn) {
                    mIkeaClickListener.onPrimaryBtnClick(getActivity());
                } else {
                    mIkeaClickListener.onSecondaryBtnClick(getActivity());
                }
            }
            // dismiss does not go through onCancel, so a button press never also reports a cancel.
            dismiss();
        }
    };

    @Override
    public void onCancel(@NonNull final DialogInterface dialog) {
        // Runs for a back press or a touch outside while the dialog is cancelable.
        super.onCancel(dialog);
        if (mIkeaClickListener != null) {
            mIkeaClickListener.onCancel();
        }
    }

    public void showPopup(final FragmentManager fragmentManager, final String tag) {
        show(fragmentManager, tag);
    }

    /**
     * Shows the popup even after the host saved its state, for example from a delayed callback.
     */
    public void showAllowStateLoss(final FragmentManager fragmentManager, final String tag) {
        // If the host's state was already saved, this transaction may be missing after the host is
        // recreated.
        fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    public boolean isShowing() {
        // False until the dialog exists, so it can read false just after showPopup, whose
        // transaction commits later.
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * Receives the popup events. Each button passes the host activity, which is null once the popup
     * is detached.
     */
    public interface IkeaClickListener {

        void onPrimaryBtnClick(Activity activity);

        void onSecondaryBtnClick(Activity activity);

        void onCancel();
    }
}
