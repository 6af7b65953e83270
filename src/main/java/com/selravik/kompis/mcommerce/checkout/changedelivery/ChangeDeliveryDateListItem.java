/*
 * Describes one row of a list that mixes day headers and time windows: each instance comes from
 * one of the two factories, which fix its Type and leave the fields of the other kind null.
 */
package com.selravik.kompis.mcommerce.checkout.changedelivery;

import com.selravik.kompis.mcommerce.checkout.viewmodel.DeliveryTimeWindowItemViewModel;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryTimeWindowHolder;

/**
 * One row of the change-delivery-date list: a day header or a time window of that day.
 */
public final class ChangeDeliveryDateListItem {

    public enum Type {
        DATE_HEADER,
        TIME_WINDOW
    }

    private final Type mType;
    private final String mDateHeader;
    private final DeliveryTimeWindowHolder mTimeWindow;
    private final DeliveryTimeWindowItemViewModel mTimeWindowViewModel;

    /**
     * The view model is built once here from the window, so header rows keep a null view model and
     * window rows get one tied to the same holder that getTimeWindow returns.
     */
    private ChangeDeliveryDateListItem(final Type type, final String dateHeader, final DeliveryTimeWindowHolder timeWindow) {
        mType = type;
        mDateHeader = dateHeader;
        mTimeWindow = timeWindow;
        mTimeWindowViewModel = timeWindow == null ? null : new DeliveryTimeWindowItemViewModel(timeWindow);
    }

    public static ChangeDeliveryDateListItem dateHeader(final String dateHeader) {
        return new ChangeDeliveryDateListItem(Type.DATE_HEADER, dateHeader, null);
    }

    public static ChangeDeliveryDateListItem timeWindow(final DeliveryTimeWindowHolder timeWindow) {
        return new ChangeDeliveryDateListItem(Type.TIME_WINDOW, null, timeWindow);
    }

    public Type getType() {
        return mType;
    }

    public String getDateHeader() {
        return mDateHeader;
    }

    public DeliveryTimeWindowHolder getTimeWindow() {
        return mTimeWindow;
    }

    public DeliveryTimeWindowItemViewModel getTimeWindowViewModel() {
        return mTimeWindowViewModel;
    }
}
