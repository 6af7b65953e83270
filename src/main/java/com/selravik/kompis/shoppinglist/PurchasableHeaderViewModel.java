package com.selravik.kompis.shoppinglist;

import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import timber.log.Timber;

/**
 * Header for one section of the list grouped by online availability. The type and count are fixed
 * at construction.
 */
public class PurchasableHeaderViewModel extends BaseObservable {

    private final PurchasableHeaderType mType;
    private final int mNumberOfItems;
    private boolean mIsExpanded;

    public enum PurchasableHeaderType {
        NOT_AVAILABLE_ONLINE, PARTIALLY_AVAILABLE_ONLINE, AVAILABLE_ONLINE
    }

    public PurchasableHeaderViewModel(final PurchasableHeaderType type, final int numberOfItems) {
        mType = type;
        mNumberOfItems = numberOfItems;
    }

    @Bindable
    public boolean isUnavailableItemsHeader() {
        return mType == PurchasableHeaderType.NOT_AVAILABLE_ONLINE;
    }

    @Bindable
    public String getNumberOfItems() {
        // The count is exposed as a string so it can be bound to text directly.
        return Integer.toString(mNumberOfItems);
    }

    @Bindable
    public @StringRes
    int getHeaderText() {
        switch (mType) {
            case NOT_AVAILABLE_ONLINE:
                return R.string.shopping_list_header_not_available_online;
            case PARTIALLY_AVAILABLE_ONLINE:
                return R.string.shopping_list_header_partially_available_to_buy;
            case AVAILABLE_ONLINE:
                return R.string.shopping_list_header_available_to_buy;
            // Only a newly added constant reaches this. It logs and falls back to the
            // not-available text.
            default:
                Timber.e("Unknown type: %s", mType);
                return R.string.shopping_list_header_not_available_online;
        }
    }

    @Bindable
    public @DrawableRes
    int getHeaderIcon() {
        switch (mType) {
            case NOT_AVAILABLE_ONLINE:
                return R.drawable.ic_alert_not_available;
            case PARTIALLY_AVAILABLE_ONLINE:
                return R.drawable.ic_alert_partially_stock;
            case AVAILABLE_ONLINE:
                return R.drawable.ic_alert_in_stock;
            // Only a newly added constant reaches this. It logs and falls back to the in-stock
            // icon.
            default:
                Timber.e("Unknown type: %s", mType);
                return R.drawable.ic_alert_in_stock;
        }
    }

    @BindingAdapter("drawableStart")
    public static void setTextViewDrawableStart(final TextView textView, @DrawableRes final int drawableId) {
        // The relative start position mirrors in RTL. Any other compound drawables are cleared.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                AppCompatResources.getDrawable(textView.getContext(), drawableId), null, null, null);
    }

    public void setExpandedState(final boolean isExpanded) {
        mIsExpanded = isExpanded;
        notifyPropertyChanged(BR.expanded);
    }

    @Bindable
    public boolean isExpanded() {
        return mIsExpanded;
    }
}
