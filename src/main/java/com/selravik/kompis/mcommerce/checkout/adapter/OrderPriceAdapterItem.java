/*
 * Describes one row of an order price summary, such as subtotal, delivery, VAT or total, holding
 * its kind, an optional custom label and a preformatted amount string. The kind decides the text
 * colour resource and the default label, and a non-empty custom label always wins over that
 * default. Instance getters are exposed to data binding, while the two static methods take the
 * same inputs and apply colour and label straight onto a TextView.
 */
package com.selravik.kompis.mcommerce.checkout.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.mcommerce.R;

import timber.log.Timber;

public class OrderPriceAdapterItem extends BaseObservable {

    /**
     * Fixed at construction; it drives both the colour and the default label.
     */
    private final TYPE mType;
    private final String mCustomLabel;
    /**
     * Kept as text and shown as given; nothing in this class parses or formats it.
     */
    private final String mAmount;

    /**
     * Package-private, so rows are built only from within this adapter package.
     */
    OrderPriceAdapterItem(final TYPE type, final String customLabel, final String amount) {
        mType = type;
        mCustomLabel = customLabel;
        mAmount = amount;
    }

    /**
     * Used for rows that rely on the default label for their type; the custom label is null.
     */
    OrderPriceAdapterItem(final TYPE type, final String amount) {
        this(type, null, amount);
    }

    /**
     * Returns a colour resource id, not a resolved colour; for example a VAT row yields
     * R.color.mid_gray and a MANUAL_PROMOTION row yields R.color.colorPrimaryDark.
     */
    @Bindable
    public int getColor() {
        switch (mType) {
            case TOTAL:
            case DELIVERY:
            case SUB_TOTAL:
                return R.color.faded_black;
            case MANUAL_PROMOTION:
                return R.color.colorPrimaryDark;
            case VAT:
            case PRICE_EXCL_VAT:
                return R.color.mid_gray;
            case FAMILY:
                return R.color.family_blue;
            default:
                Timber.e("Unknown type: %s", mType);
                return R.color.faded_black;
        }
    }

    @NonNull
    public String getLabelShown(@NonNull final Context context) {
        // A custom label takes priority over the type's label, so a promotion row can carry its
        // own wording.
        if (!StringUtil.isEmpty(getCustomLabel())) {
            return getCustomLabel();
        } else {
            switch (getType()) {
                case TOTAL:
                    return context.getString(R.string.price_total);
                case DELIVERY:
                    return context.getString(R.string.delivery);
                case SUB_TOTAL:
                    return context.getString(R.string.price_subtotal);
                case PRICE_EXCL_VAT:
                    return context.getString(R.string.price_total_excluding_vat);
                case VAT:
                    return context.getString(R.string.vat);
                case FAMILY:
                    return context.getString(R.string.ikea_family);
                // MANUAL_PROMOTION has no default string, so a promotion row without a custom
                // label comes back as an empty string.
                default:
                    return "";
            }
        }
    }

    /**
     * The color argument is a resource id such as the one getColor returns; it is resolved through
     * the view's own context.
     */
    public static void setTextViewTextColor(final TextView textView, final int color) {
        textView.setTextColor(textView.getContext().getResources().getColor(color));
    }

    /**
     * Mirrors getLabelShown but writes to the view: the colour is applied first, on every path,
     * and then the label.
     */
    public static void setLabelText(final TextView textView, final OrderPriceAdapterItem.TYPE type, final String customLabel, final int color) {
        setTextViewTextColor(textView, color);
        if (!StringUtil.isEmpty(customLabel)) {
            textView.setText(customLabel);
        } else {
            switch (type) {
                case TOTAL:
                    textView.setText(R.string.price_total);
                    break;
                case DELIVERY:
                    textView.setText(R.string.delivery);
                    break;
                case SUB_TOTAL:
                    textView.setText(R.string.price_subtotal);
                    break;
                case PRICE_EXCL_VAT:
                    textView.setText(R.string.price_total_excluding_vat);
                    break;
                case VAT:
                    textView.setText(R.string.vat);
                    break;
                case FAMILY:
                    textView.setText(R.string.ikea_family);
                    break;
                // No text is set here, so the view keeps whatever text it already had.
                case MANUAL_PROMOTION:
                    Timber.d("Manual promotion found without any label");
                    break;
                default:
                    Timber.e("Unknown type: %s", type);
                    break;
            }
        }
    }

    @Bindable
    public String getAmount() {
        return mAmount;
    }

    @Bindable
    public String getCustomLabel() {
        return mCustomLabel;
    }

    @Bindable
    public TYPE getType() {
        return mType;
    }

    public enum TYPE {
        SUB_TOTAL,
        DELIVERY,
        FAMILY,
        MANUAL_PROMOTION,
        VAT,
        PRICE_EXCL_VAT,
        TOTAL
    }

}
