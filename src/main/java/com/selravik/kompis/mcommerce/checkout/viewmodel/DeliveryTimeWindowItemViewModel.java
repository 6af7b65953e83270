/*
 * Row model for one delivery time window in the change-date list. It copies the window's time
 * text, its price text and whether it matches the currently chosen window into observables at
 * construction.
 */
package com.selravik.kompis.mcommerce.checkout.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.selravik.kompis.mcommerce.deliveryprice.DeliveryTimeWindowHolder;

public class DeliveryTimeWindowItemViewModel {

    private final ObservableField<String>  mTime                            = new ObservableField<>();
    private final ObservableField<String>  mDeliveryPriceWithCurrencySymbol = new ObservableField<>();
    private final ObservableBoolean         mShowExpressDelivery             = new ObservableBoolean(false);
    private final ObservableBoolean         mSelected                        = new ObservableBoolean(false);

    /**
     * Values are read from the holder once, here; later changes to the holder do not reach these
     * observables.
     */
    public DeliveryTimeWindowItemViewModel(final DeliveryTimeWindowHolder deliveryTimeWindowHolder) {
        this.mTime.set(deliveryTimeWindowHolder.getFromToTime());
        this.mDeliveryPriceWithCurrencySymbol.set(deliveryTimeWindowHolder.getPriceText());
        this.mSelected.set(deliveryTimeWindowHolder.isSameAsCurrentlySelected());
        this.setExpressDelivery();
    }

    private void setExpressDelivery() {
    }

    public ObservableField<String> getDeliveryPrice() {
        return this.mDeliveryPriceWithCurrencySymbol;
    }

    public ObservableField<String> getTime() {
        return this.mTime;
    }

    public ObservableBoolean isExpressDelivery() {
        return this.mShowExpressDelivery;
    }

    public ObservableBoolean isSelected() {
        return this.mSelected;
    }
}
