/*
 * Wraps only the id of a date range filter, which Gson fills from the DateRangeFilterId key; the
 * id stays null when that key is absent.
 */
package com.selravik.kompis.base.model.stores;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DateRangeFilterId implements Serializable {

    private static final long serialVersionUID = -6402344541372406786L;

    @SerializedName("DateRangeFilterId")
    private String mDateRangeFilterId;

    @Override
    public String toString() {
        return "DateRangeFilterId [mDateRangeFilterId=" + this.mDateRangeFilterId + "]";
    }

    public String getDateRangeFilterId() {
        return mDateRangeFilterId;
    }

}
