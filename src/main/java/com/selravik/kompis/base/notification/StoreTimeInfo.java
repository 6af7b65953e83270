/*
 * Gson-serialized opening hours of a store, keyed either by a day number or by a DateRangeFilter,
 * with opening and closing times kept as strings. The constructor chosen decides which key is
 * filled: the day constructor leaves the filter null, and the filter constructors leave the day at
 * 0.
 */
package com.selravik.kompis.base.notification;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.model.stores.DateRangeFilter;

import java.io.Serializable;

/**
 * Class providing the details of a store day
 */
public class StoreTimeInfo implements Serializable {

    /**
     * Boxed with a default of 0; getDay unboxes it, so it must not be null when read.
     */
    @SerializedName("day")
    private Integer mDay = 0;

    @SerializedName("openTime")
    private String mOpenTime;

    @SerializedName("closeTime")
    private String mCloseTime;

    @SerializedName("dateRangeFilter")
    private DateRangeFilter mDateRangeFilter;

    /**
     * The int day is autoboxed into mDay, and the date range filter stays null.
     */
    public StoreTimeInfo(int day, String openTime, String closeTime) {
        this.mDay = day;
        this.mOpenTime = openTime;
        this.mCloseTime = closeTime;
    }

    /**
     * Only the range is set; the day keeps its default of 0 and both times stay null.
     */
    public StoreTimeInfo(DateRangeFilter dateRangeFilter) {
        this.mDateRangeFilter = dateRangeFilter;
    }

    public StoreTimeInfo(DateRangeFilter dateRangeFilter, String openTime, String closeTime) {
        this.mDateRangeFilter = dateRangeFilter;
        this.mOpenTime = openTime;
        this.mCloseTime = closeTime;
    }

    /**
     * Unboxes mDay into an int.
     */
    public int getDay() {
        return mDay;
    }

    public void setDay(int mDay) {
        this.mDay = mDay;
    }

    public String getCloseTime() {
        return mCloseTime;
    }

    public DateRangeFilter getDateRangeFilter() {
        return mDateRangeFilter;
    }

    public String getOpenTime() {
        return mOpenTime;
    }

    public void setCloseTime(String closeTime) {
        this.mCloseTime = closeTime;
    }

    public void setDateRangeFilter(DateRangeFilter dateRangeFilt) {
        this.mDateRangeFilter = dateRangeFilt;
    }

    public void setOpenTime(String openTime) {
        this.mOpenTime = openTime;
    }
}
