/*
 * newInstance stores every text in the fragment arguments, and onCreateView reads them again each
 * time the view is built. The texts go through setText, which hides any view whose text is empty,
 * and layout direction comes from LocaleUtil. onCreateDialog removes the window title before the
 * framework sets the content. Both buttons share one click listener, which dispatches on the view
 * id to mListener. The listener must be given through setListener or showPopup.
 */
package com.selravik.kompis.base.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.databinding.IkeaInformationPopupBinding;
import com.selravik.kompis.base.util.LocaleUtil;

/**
 * Information popup kept as a fragment: a title, an optional image, subtitle, description and link
 * title, a primary and an optional secondary button. Empty texts and a null image hide their views.
 * The texts live in the arguments; the listener does not survive a restore and has to be set again.
 */
public class CustomInformationPopUp extends DialogFragment {

    /**
     * Argument keys for the Bundle built by newInstance; ARG_IMAGE is written only for a non-null
     * image, so its presence alone decides whether the image shows.
     */
    private static final String ARG_PRIMARY_BUTTON_TEXT = "ARG_PRIMARY_BUTTON_TEXT";
    private static final String ARG_SECONDARY_BUTTON_TEXT = "ARG_SECONDARY_BUTTON_TEXT";
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_IMAGE = "ARG_IMAGE";
    private static final String ARG_SUB_TITLE = "ARG_SUB_TITLE";
    private static final String ARG_DESCRIPTION = "ARG_DESCRIPTION";
    private static final String ARG_LINK_TITLE = "ARG_LINK_TITLE";

    /**
     * Not stored in the arguments, so after the fragment is recreated it stays null until set
     * again, and the buttons then only dismiss.
     */
    private CustomPopUpClickListener mListener;

    public static CustomInformationPopUp newInstance(final String primaryButtonText, final String secondaryButtonText,
            final String title, final Integer imageResId, final String subTitle, final String description,
            final String linkTitle) {
        final Bundle args = new Bundle();
        args.putString(ARG_PRIMARY_BUTTON_TEXT, primaryButtonText);
        args.putString(ARG_SECONDARY_BUTTON_TEXT, secondaryButtonText);
        args.putString(ARG_TITLE, title);
        // A null Integer cannot go through putInt, so no image is marked by the key being absent
        // rather than by a sentinel value.
        if (imageResId != null) {
            args.putInt(ARG_IMAGE, imageResId);
        }
        args.putString(ARG_SUB_TITLE, subTitle);
        args.putString(ARG_DESCRIPTION, description);
        args.putString(ARG_LINK_TITLE, linkTitle);
        final CustomInformationPopUp popUp = new CustomInformationPopUp();
        popUp.setArguments(args);
        return popUp;
    }

    public void setListener(final CustomPopUpClickListener listener) {
        mListener = listener;
    }

    /**
     * The listener is assigned before show, so it is in place by the time the buttons can be
     * tapped.
     */
    public void showPopup(final FragmentManager fragmentManager, final String tag, final CustomPopUpClickListener listener) {
        mListener = listener;
        show(fragmentManager, tag);
    }

    public boolean isShowing() {
        // False before onCreateDialog has produced a dialog and whenever getDialog returns null.
        return getDialog() != null && getDialog().isShowing();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature has to be requested before content is set on the dialog, which
        // DialogFragment does after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        final IkeaInformationPopupBinding binding = IkeaInformationPopupBinding.inflate(inflater, container, false);
        final Bundle args = requireArguments();
        binding.getRoot().setLayoutDirection(LocaleUtil.isLanguageRTLSupported()
                ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        setText(binding.infoPopupTitle, args.getString(ARG_TITLE));
        setText(binding.infoPopupSubTitle, args.getString(ARG_SUB_TITLE));
        setText(binding.infoPopupDesc, args.getString(ARG_DESCRIPTION));
        setText(binding.infoPopupLinkTitle, args.getString(ARG_LINK_TITLE));
        // The buttons use the same helper, so a null or empty secondary text hides that button,
        // and an empty primary text would hide the primary one too.
        setText(binding.infoPopupBtn, args.getString(ARG_PRIMARY_BUTTON_TEXT));
        setText(binding.infoPopupOtherBtn, args.getString(ARG_SECONDARY_BUTTON_TEXT));
        // Without this check, getInt would return 0 for a missing key and setImageResource would
        // be given an invalid id.
        if (args.containsKey(ARG_IMAGE)) {
            binding.infoPopImage.setImageResource(args.getInt(ARG_IMAGE));
        } else {
            binding.infoPopImage.setVisibility(View.GONE);
        }
        binding.infoPopupBtn.setOnClickListener(mOnClickListener);
        binding.infoPopupOtherBtn.setOnClickListener(mOnClickListener);
        return binding.getRoot();
    }

    private static void setText(final TextView view, final String text) {
        view.setText(text);
        // TextUtils.isEmpty treats null and "" alike, so both hide the view.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Each button calls the listener first and then closes the popup.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (mListener != null) {
                // Any view other than the primary button, which here means only the secondary
                // button, counts as the secondary click.
                if (view.getId() == R.id.info_popup_btn) {
                    mListener.onPrimaryBtnClick();
                } else {
                    mListener.onSecondaryBtnClick();
                }
            }
            // Dismissal happens whether or not a listener is set, and only after the callback
            // returns.
            dismiss();
        }
    };

    public interface CustomPopUpClickListener {

        void onPrimaryBtnClick();

        void onSecondaryBtnClick();
    }
}
