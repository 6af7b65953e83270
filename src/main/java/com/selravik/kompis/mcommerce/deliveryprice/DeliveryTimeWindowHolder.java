/*
 * Mutable holder for one delivery time window as shown to the user. Its window id, time group id,
 * from/to date-times, combined time text and price text are all plain strings. A flag marks
 * whether this window matches the one currently selected. Values are filled in through the setters
 * and read back through the getters, with no parsing or checks.
 */
package com.selravik.kompis.mcommerce.deliveryprice;

public class DeliveryTimeWindowHolder {

    private String mFromDateTime;
    private String mFromToTime;
    private String mPriceText;
    /**
     * Defaults to false until setSameAsCurrentlySelected is called.
     */
    private boolean mSameAsCurrentlySelected;
    private String mTimeGroupId;
    private String mToDateTime;
    private String mWindowId;

    public String getFromDateTime() {
        return mFromDateTime;
    }

    public String getFromToTime() {
        return mFromToTime;
    }

    public String getPriceText() {
        return mPriceText;
    }

    public String getTimeGroupId() {
        return mTimeGroupId;
    }

    public String getToDateTime() {
        return mToDateTime;
    }

    public String getWindowId() {
        return mWindowId;
    }

    public boolean isSameAsCurrentlySelected() {
        return mSameAsCurrentlySelected;
    }

    public void setFromDateTime(final String fromDateTime) {
        mFromDateTime = fromDateTime;
    }

    public void setFromToTime(final String fromToTime) {
        mFromToTime = fromToTime;
    }

    public void setPriceText(final String priceText) {
        mPriceText = priceText;
    }

    public void setSameAsCurrentlySelected(final boolean sameAsCurrentlySelected) {
        mSameAsCurrentlySelected = sameAsCurrentlySelected;
    }

    public void setTimeGroupId(final String timeGroupId) {
        mTimeGroupId = timeGroupId;
    }

    public void setToDateTime(final String toDateTime) {
        mToDateTime = toDateTime;
    }

    public void setWindowId(final String windowId) {
        mWindowId = windowId;
    }
}
