package com.selravik.kompis.base.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.text.HtmlCompat;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.databinding.IkeaPopupBinding;

/**
 * Modal popup with a title, an optional HTML body, a primary and an optional secondary button. It is
 * configured through CustomPopUpBuilder. Clicks, cancels and back presses go to an optional
 * listener.
 */
public class CustomPopUp {

    private final CustomPopupClickListener mListener;
    private AlertDialog mAlertDialog;

    private CustomPopUp(final CustomPopUpBuilder builder) {
        mListener = builder.mListener;
        init(builder);
    }

    /**
     * Each button calls the listener first and then closes the popup. Closing through a button does
     * not call onCancel.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (mListener != null) {
                if (view.getId() == R.id.popup_btn) {
                    mListener.onPrimaryBtnClick();
                } else {
                    mListener.onSecondaryBtnClick();
                }
            }
            mAlertDialog.dismiss();
        }
    };

    private void init(final CustomPopUpBuilder builder) {
        final IkeaPopupBinding binding = IkeaPopupBinding.inflate(LayoutInflater.from(builder.mContext));
        // Direction follows the language chosen in the app rather than the device.
        binding.getRoot().setLayoutDirection(LocaleUtil.isLanguageRTLSupported()
                ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        binding.popupTitle.setText(builder.mTitle);
        binding.popupTitle.setVisibility(TextUtils.isEmpty(builder.mTitle) ? View.GONE : View.VISIBLE);
        binding.popupDesc.setText(builder.mBodyText == null ? ""
                : HtmlCompat.fromHtml(builder.mBodyText, HtmlCompat.FROM_HTML_MODE_LEGACY));
        binding.popupDesc.setVisibility(TextUtils.isEmpty(builder.mBodyText) ? View.GONE : View.VISIBLE);
        binding.popupBtn.setText(builder.mPrimaryButtonText);
        binding.popupBtn.setOnClickListener(mOnClickListener);
        binding.popupOtherBtn.setText(builder.mSecondaryButtonText);
        binding.popupOtherBtn.setVisibility(TextUtils.isEmpty(builder.mSecondaryButtonText) ? View.GONE : View.VISIBLE);
        binding.popupOtherBtn.setOnClickListener(mOnClickListener);

        mAlertDialog = new AlertDialog.Builder(builder.mContext).setView(binding.getRoot()).create();
        // Back press or a touch outside, while cancelable.
        mAlertDialog.setOnCancelListener(dialog -> {
            if (mListener != null) {
                mListener.onCancel();
            }
        });
        mAlertDialog.setCancelable(builder.mCancelable);
        mAlertDialog.setCanceledOnTouchOutside(builder.mCancelable);
        // A listener returning true from onBackKeyPressed keeps the popup open on back.
        mAlertDialog.setOnKeyListener((dialog, keyCode, event) ->
                keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && mListener != null && mListener.onBackKeyPressed());
    }

    public void show() {
        mAlertDialog.show();
    }

    public void dismiss() {
        mAlertDialog.dismiss();
    }

    public boolean isShowing() {
        return mAlertDialog.isShowing();
    }

    /**
     * Receives the popup events. onBackKeyPressed returns true to keep the popup open.
     */
    public interface CustomPopupClickListener {

        void onPrimaryBtnClick();

        void onSecondaryBtnClick();

        void onCancel();

        boolean onBackKeyPressed();
    }

    /**
     * No-op base so callers override only what they need. Back is left to the popup.
     */
    public abstract static class CustomPopupClickListenerAdapter implements CustomPopupClickListener {

        @Override
        public void onPrimaryBtnClick() {
        }

        @Override
        public void onSecondaryBtnClick() {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public boolean onBackKeyPressed() {
            return false;
        }
    }

    /**
     * Cancelable defaults to true; the body, the secondary button and the listener are optional.
     */
    public static class CustomPopUpBuilder {

        private final Context mContext;
        private final String mPrimaryButtonText;
        private final String mTitle;
        private String mBodyText;
        private String mSecondaryButtonText;
        private boolean mCancelable = true;
        private CustomPopupClickListener mListener;

        public CustomPopUpBuilder(final Context context, final String primaryButtonText, final String title) {
            mContext = context;
            mPrimaryButtonText = primaryButtonText;
            mTitle = title;
        }

        public CustomPopUpBuilder setBodyText(final String bodyText) {
            mBodyText = bodyText;
            return this;
        }

        public CustomPopUpBuilder setSecondaryButtonText(final String secondaryButtonText) {
            mSecondaryButtonText = secondaryButtonText;
            return this;
        }

        public CustomPopUpBuilder setCancelable(final boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public CustomPopUpBuilder setListener(final CustomPopupClickListener listener) {
            mListener = listener;
            return this;
        }

        public CustomPopUp build() {
            return new CustomPopUp(this);
        }
    }
}
