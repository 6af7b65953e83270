/*
 * Wraps a platform AlertDialog built from a custom layout with one primary button, a close icon
 * and an optional plain-text body. The nested builder gathers context, button text, body,
 * cancelable flag and listener. build() passes these to the private constructor, which inflates
 * and wires the whole dialog before it is returned, so show() needs no further setup. Button,
 * close icon, back key and cancel events all go to one optional listener, and show, dismiss and
 * isShowing forward to the wrapped dialog.
 */
package com.selravik.kompis.base.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravik.kompis.base.R;

public class ShoppingListDialog {

    /**
     * May be null; every call site checks it, so a dialog without a listener still closes
     * normally.
     */
    private final CustomPopupClickListener mIkeaClickListener;
    private AlertDialog mAlertDialog;

    private ShoppingListDialog(CustomPopUpBuilder builder) {
        mIkeaClickListener = builder.mListener;
        // Field initializers such as mOnClickListener have already run at this point, so init can
        // attach that listener.
        init(builder.mContext, builder.mPrimaryButtonText, builder.mBodyText, builder.mCancelable);
    }

    /**
     * Both views share this handler: the primary button calls the listener and then closes, and
     * the close icon only closes. Closing through dismiss() skips the cancel listener.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.popup_btn) {
                if (mIkeaClickListener != null) mIkeaClickListener.onPrimaryBtnClick();
                mAlertDialog.dismiss();
            } else if (id == R.id.iv_cancel) {
                mAlertDialog.dismiss();
            }
        }
    };

    private void init(Context context, String pPrimaryButtonText, String bodyText, boolean cancelable) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_shopping_list, null, false);
        if (LocaleUtil.isLanguageRTLSupported()) {
            layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        TextView titleTv = layout.findViewById(R.id.popup_title);
        TextView descTv = layout.findViewById(R.id.popup_desc);
        Button primaryButton = layout.findViewById(R.id.popup_btn);
        ImageView cancelTv = layout.findViewById(R.id.iv_cancel);

        primaryButton.setOnClickListener(mOnClickListener);
        cancelTv.setOnClickListener(mOnClickListener);

        primaryButton.setText(pPrimaryButtonText);
        // The body is set as plain text with no markup parsing; a null or empty body is then
        // hidden.
        descTv.setText(bodyText);
        descTv.setVisibility(TextUtils.isEmpty(bodyText) ? View.GONE : View.VISIBLE);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        // Superseded by mAlertDialog.setCancelable(cancelable) below; only that later call decides
        // the behaviour.
        builder.setCancelable(true);
        mAlertDialog = builder.create();

        // Reached only through a cancel, such as back or an outside touch when cancelable is true,
        // and not through the buttons.
        mAlertDialog.setOnCancelListener(dialog -> {
            if (mIkeaClickListener != null) {
                mIkeaClickListener.onCancel();
            }
        });

        //used to close dialog on back key press
        mAlertDialog.setCancelable(cancelable);

        //used to disabled modal on back key press
        mAlertDialog.setOnKeyListener((dialog, keyCode, event) -> {
            // Called for both key down and key up; onBackKeyPressed runs only on key up.
            // Returning true consumes back; with no listener, normal handling applies.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (mIkeaClickListener != null) return mIkeaClickListener.onBackKeyPressed();
            }
            return false;
        });

        //sets the click to outside modal set to disbled or non-disabled.
        mAlertDialog.setCanceledOnTouchOutside(cancelable);
    }

    public void dismiss() {
        mAlertDialog.dismiss();
    }

    public boolean isShowing() {
        return mAlertDialog.isShowing();
    }


    public interface CustomPopupClickListener {

        void onPrimaryBtnClick();

        void onCancel();

        //return true if you want to disable
        boolean onBackKeyPressed();

    }

    public static class CustomPopupClickListenerAdapter implements CustomPopupClickListener {

        @Override
        public void onPrimaryBtnClick() {

        }

        @Override
        public void onCancel() {

        }

        /**
         * If cancelable was set to false, returning false here still keeps the dialog up, because
         * back cannot cancel it then.
         */
        @Override
        public boolean onBackKeyPressed() {
            //false means dialog will get dismissed on back key press.
            return false;
        }
    }

    public void show() {
        mAlertDialog.show();
    }

    public static class CustomPopUpBuilder {

        private final Context mContext;

        private final String mPrimaryButtonText;
        private CustomPopupClickListener mListener;
        private String mBodyText;
        /**
         * True by default: back and outside touches close the dialog unless setCancelable(false)
         * is called.
         */
        private boolean mCancelable = true;

        public CustomPopUpBuilder(final Context context, final String primaryButtonText, final String bodyText) {
            mContext = context;
            mPrimaryButtonText = primaryButtonText;
            mBodyText = bodyText;
        }

        /**
         * Creates a new, fully wired dialog on each call, using the builder's values at that
         * moment.
         */
        public ShoppingListDialog build() {
            return new ShoppingListDialog(this);
        }

        public CustomPopUpBuilder setBodyText(String bodyText) {
            mBodyText = bodyText;
            return this;
        }

        public CustomPopUpBuilder setCancelable(final boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }


        public CustomPopUpBuilder setListener(CustomPopupClickListener listener) {
            this.mListener = listener;
            return this;
        }
    }

}
