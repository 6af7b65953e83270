package com.selravik.kompis.base.products.helper;

import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.CustomPicker;
import com.selravik.kompis.base.util.CustomPopUp;
import com.selravik.kompis.base.util.UiUtil2;

import java.util.Locale;

import timber.log.Timber;

/**
 * Quantity Picker helper class.
 */
@Deprecated
public class QuantityPickerHelper implements LifecycleObserver {

    /**
     * Set once here and used to resolve the unit text and show toasts and pop-ups.
     */
    private final Context mContext;
    private final boolean mFromSL;
    private final TextView mQuantityTextView;
    private RetailItemCommunication mItem;
    private QuantityPickerHelperCallback mProductDetailCallback; // nullable
    private CustomPicker mProductQuantityPicker;
    /**
     * Null until the first setQuantityText call. The constructor sets it only when a callback is
     * given, and getPickerValue treats null as 0.
     */
    private String mQuantityText;

    /**
     * Quantity Picker helper constructor.
     *
     * @param context                 The context
     * @param retailItemCommunication The retailItemCommunication object of the product
     * @param fromSL                  Indicates whether the helper is used from the shopping list or not.
     * @param quantityTextView        The text view used to display the quantity
     * @param productDetailCallback   The quantity update helper call back (optional)
     * @param lifecycle               The lifecycle the helper observes
     */
    public QuantityPickerHelper(Context context, RetailItemCommunication retailItemCommunication, boolean fromSL,
            TextView quantityTextView, QuantityPickerHelperCallback productDetailCallback, Lifecycle lifecycle) {
        mContext = context;
        mItem = retailItemCommunication;
        mFromSL = fromSL;
        mQuantityTextView = quantityTextView;
        mProductDetailCallback = productDetailCallback;
        // Registered before anything else so that ON_DESTROY reaches clearCallback and later
        // callback calls become no-ops.
        lifecycle.addObserver(this);
        // Fills the text from the callback's current quantity. Without a callback the text view
        // and mQuantityText are left untouched.
        updateQuantity();
    }

    /**
     * Set the text view text.
     *
     * @param quantityText the quantity text
     */
    private void setQuantityText(String quantityText) {
        // Cached so getPickerValue can read back what is shown, whatever the text view holds.
        mQuantityText = quantityText;

        if (mQuantityTextView != null) {
            mQuantityTextView.setText(quantityText);
        }

        if (mProductDetailCallback != null) {
            mProductDetailCallback.quantityTextChanged();
        }
    }

    // UI event Handlers

    /**
     * Show the relevant quantity/size picker
     */
    public void onQuantityClick() {
        // The toast does not stop the flow; the picker still opens below.
        if (!UiUtil2.isSyncSLWorking()) {
            UiUtil2.showCustomToast(R.string.synchronize_disable_message, mContext);
        }
        int value = getPickerValue();
        // Meter items get the size picker in edit mode; all other items get the plain quantity
        // picker.
        if (mItem.isItemUnitCodeMeter()) {
            showSizePicker(value, UiUtil2.getQuantityUnit(mItem, mContext), false);
        } else {
            showQuantityPicker(value);
        }
    }

    // Picker methods

    /**
     * Integer representation of the current quantity to display in picker.
     */
    public int getPickerValue() {
        // The picker starts from the displayed text, not from the callback. For example, 12
        // followed by the unit becomes 12, and text that cannot be parsed starts the picker at 0.
        String text = mQuantityText == null ? "0" : mQuantityText;
        String unit = UiUtil2.getQuantityUnit(mItem, mContext);

        // Strip the unit suffix before parsing.
        if (text.contains(unit)) {
            // replace removes every occurrence of the unit, not only a trailing one.
            text = text.replace(unit, "");
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            Timber.e(e, "Parse picker item quantity failed");
            return 0;
        }
    }

    /**
     * Show quantity picker dialog.
     */
    private void showQuantityPicker(int val) {

        mProductQuantityPicker = new CustomPicker(mContext, CustomPicker.PickerModeEnum.NORMAL,
                new CustomPicker.SelectionListener() {
                    @Override
                    public void onSelection(int value) {
                        // Zero can only be picked when the range starts at 0, which happens only
                        // from the shopping list.
                        if (value != 0) {
                            if (mFromSL) {
                                updateProductQuantity(value);
                            } else {
                                updateQuantity(value);
                            }
                        } else {
                            confirmRemoveItem();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });

        // From the shopping list the range starts at 0 so the item can be removed. Elsewhere it
        // starts at 1. The upper limit is 999 in both cases.
        mProductQuantityPicker.setUnitRange(mFromSL ? 0 : 1, 999);
        mProductQuantityPicker.showPicker(val);
    }

    /**
     * Show sized based picker to Update product quantity or to add product to shopping list for
     * Size based product like MTR.
     */
    private void showSizePicker(int initValue, String unit, final boolean onAdd) {
        mProductQuantityPicker = new CustomPicker(mContext, CustomPicker.PickerModeEnum.PRODUCT_SIZE,
                new CustomPicker.SelectionListener() {
                    @Override
                    public void onSelection(int value) {
                        if (value == 0) {
                            // In add mode a zero pick is ignored, but rangeMin is 1 there, so it
                            // cannot be chosen anyway.
                            if (!onAdd) {
                                confirmRemoveItem();
                            }
                        } else {
                            if (onAdd) {
                                addToShoppingList(value);
                            } else {
                                if (mFromSL) {
                                    updateProductSize(value);
                                } else {
                                    updateSize(value);
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        // Add mode always starts at 1. Otherwise the range starts at 1 only for a meter item
        // outside the shopping list, and at 0 in every other case.
        int rangeMin = !onAdd ? !(mItem.isItemUnitCodeMeter() && !mFromSL) ? 0 : 1 : 1;
        mProductQuantityPicker.setUnitRange(rangeMin, 999);
        mProductQuantityPicker.setAddMode(onAdd);
        mProductQuantityPicker.showSizePicker(initValue, unit);
    }

    // Calls back to product detail fragment

    private void updateProductQuantity(int value) {
        // A second guard: the picker reaches this method only when mFromSL is already true.
        if (!mFromSL) {
            return;
        }
        if (mProductDetailCallback != null) {
            mProductDetailCallback.productQuantityUpdate(mItem, value);
        }
    }

    /**
     * Notifies the callback first, then refreshes the local text even when there is no callback.
     */
    public void updateProductSize(int value) {
        if (mProductDetailCallback != null) {
            mProductDetailCallback.updateProduct(mItem, value);
        }
        updateSize(value);
    }

    /**
     * Confirm remove item from shopping list dialog
     */
    public void confirmRemoveItem() {
        // Removal is offered only while sync works; otherwise only the toast is shown and the item
        // is kept.
        if (UiUtil2.isSyncSLWorking()) {
            CustomPopUp.CustomPopUpBuilder builder = new CustomPopUp.CustomPopUpBuilder(mContext,
                    mContext.getString(R.string.yes),
                    mContext.getString(R.string.are_you_sure_to_remove));
            builder.setSecondaryButtonText(mContext.getString(R.string.no));
            builder.setListener(new CustomPopUp.CustomPopupClickListenerAdapter() {
                @Override
                public void onPrimaryBtnClick() {
                    removeItem();
                }
            });
            builder.build().show();
        } else {
            UiUtil2.showCustomToast(R.string.synchronize_disable_message, mContext);
        }
    }

    private void removeItem() {
        // The callback is null after ON_DESTROY or when none was given, so removal is silently
        // dropped.
        if (mProductDetailCallback == null) {
            return;
        }
        mProductDetailCallback.removeItem(mItem);
    }

    /**
     * Add the product to shopping list with specified quantity
     *
     * @param quantity the quantity to add to shopping list.
     */
    public void addToShoppingList(int quantity) {
        if (mProductDetailCallback == null) return;

        mProductDetailCallback.addToShoppingList(quantity);
    }

    /**
     * This method is to update quantity using int data type.
     */
    public void updateQuantity(int value) {
        // Locale.US keeps the digits ASCII whatever the device locale.
        updateQuantity(String.format(Locale.US, "%d", value));
    }

    /**
     * This method is to update quantity using string data type.
     */
    public void updateQuantity(String quantity) {
        setQuantityText(quantity);
    }

    // Quantity or size

    /**
     * Update quantity text based on UoM - Unit of measure
     */
    public void updateQuantity() {
        if (mProductDetailCallback == null) {
            return; // NPE safety check
        }

        // The callback is the source of truth for the quantity; the picker only shows it.
        int quantity = mProductDetailCallback.getQuantity(mItem);
        if (mItem.isItemUnitCodeMeter()) {
            updateSize(quantity);
        } else {
            updateQuantity(quantity);
        }
    }

    /**
     * Update size of mtr based products.
     */
    public void updateSize(int quantity) {
        String quantityText = "0";
        try {
            quantityText = String.valueOf(quantity);
        } catch (NumberFormatException ignored) {
        }
        // The stored text is the number followed by the unit, which getPickerValue strips off
        // again.
        setQuantityText(quantityText + UiUtil2.getQuantityUnit(mItem, mContext));
    }

    /**
     * Drops the callback when the lifecycle is destroyed, so no further updates reach it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void clearCallback() {
        // After this, updateQuantity, removeItem, addToShoppingList and the picker callbacks do
        // nothing.
        mProductDetailCallback = null;
    }

    public String getQuantityText() {
        return mQuantityText;
    }

    /**
     * Interface for Product detail fragment callback
     */
    public interface QuantityPickerHelperCallback {

        /**
         * Called when the quantity text is updated
         */
        void quantityTextChanged();

        /**
         * Update the product quantity or size.
         *
         * @param retailItemCommunication The retailItemCommunication product needed (where clicked)
         * @param value                   the quantity or size.
         */
        void updateProduct(RetailItemCommunication retailItemCommunication, int value);

        /**
         * Update product on shopping list qty
         *
         * @param retailItemCommunication the product item.
         * @param value                   the quantity or size.
         */
        void productQuantityUpdate(RetailItemCommunication retailItemCommunication, int value);

        /**
         * Get product quantity from shopping list.
         *
         * @param retailItemCommunication the product item.
         * @return the product quantity
         */
        int getQuantity(RetailItemCommunication retailItemCommunication);

        /**
         * Add the product to shopping list
         */
        void addToShoppingList(int quantity);

        /**
         * Remove product from shopping list.
         *
         * @param retailItemCommunication the product item.
         */
        void removeItem(RetailItemCommunication retailItemCommunication);
    }
}
