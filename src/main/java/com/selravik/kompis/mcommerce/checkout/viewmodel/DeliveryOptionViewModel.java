/*
 * Row model for one delivery option in the delivery list, in full or collapsed form. It formats
 * the option's time window and reports its position in the list through order and total values
 * that the caller sets after construction. For truck deliveries, it opens a bottom sheet to change
 * the date.
 */
package com.selravik.kompis.mcommerce.checkout.viewmodel;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.selravik.kompis.base.util.Util;
import com.selravik.kompis.mcommerce.checkout.ui.ChangeDeliveryDateBottomSheet;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryOption;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DeliveryOptionViewModel {

    private final DeliveryOption mDeliveryOption;
    private final boolean        mIsTruckDelivery;
    private int                  mDeliveryOptionOrder;
    private int                  mNumberOfDeliveryOptions;
    private final boolean        mIsCollapsedView;

    public DeliveryOptionViewModel(final DeliveryOption deliveryOption, final boolean isCollapsedView) {
        this.mDeliveryOption = deliveryOption;
        // Computed once at construction, so deliveryOption must be non-null.
        this.mIsTruckDelivery = DeliveryOption.TransportMethod.TRUCK.equals(deliveryOption.getTransportMethod());
        this.mIsCollapsedView = isCollapsedView;
    }

    /**
     * The start shows the day, month name and time, and the end shows only the time, both in the
     * device locale, e.g. "05 March, 10:00 - 14:00".
     */
    public String getDisplayDateTime() {
        final DateFormat startTimeSdf = new SimpleDateFormat("dd MMMM, HH:mm", Locale.getDefault());
        final DateFormat endTimeSdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return String.format("%s - %s",
                startTimeSdf.format(this.mDeliveryOption.getFromDateTime()),
                endTimeSdf.format(this.mDeliveryOption.getToDateTime()));
    }

    /**
     * Only truck deliveries can change their date, and the sheet needs a fragment manager
     * reachable from the view; if either is missing, the tap does nothing.
     */
    public void onChangeDeliveryDateClick(final View view) {
        if (!this.isTruckDelivery()) {
            return;
        }
        final FragmentManager fm = Util.getFragmentManager(view);
        if (fm == null) {
            return;
        }
        final ChangeDeliveryDateBottomSheet changeDeliveryDateBottomSheet = ChangeDeliveryDateBottomSheet.newInstance(this.mDeliveryOption);
        changeDeliveryDateBottomSheet.show(fm, changeDeliveryDateBottomSheet.getTag());
    }

    public int getDeliveryOptionOrder() {
        return this.mDeliveryOptionOrder;
    }

    public int getTotalNumberOfDeliveryOptions() {
        return this.mNumberOfDeliveryOptions;
    }

    public boolean isCollapsedView() {
        return this.mIsCollapsedView;
    }

    /**
     * True when the order equals the total, so the order counts from 1: the third of three options
     * is last. Both values are 0 until their setters run, so an unconfigured model reports true.
     */
    public boolean isLastDeliveryMethod() {
        return this.mDeliveryOptionOrder == this.mNumberOfDeliveryOptions;
    }

    public boolean isTruckDelivery() {
        return this.mIsTruckDelivery;
    }

    public void setDeliveryOptionOrder(final int deliveryOptionOrder) {
        this.mDeliveryOptionOrder = deliveryOptionOrder;
    }

    public void setTotalNumberOfDeliveryOptions(final int numberOfDeliveryOptions) {
        this.mNumberOfDeliveryOptions = numberOfDeliveryOptions;
    }
}
