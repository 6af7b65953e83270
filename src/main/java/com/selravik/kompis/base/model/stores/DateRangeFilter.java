/*
 * Carries one date range filter as Gson fills it from JSON: each field is set by reflection from
 * the key in its SerializedName annotation, and there is no constructor or setter, so a key
 * missing from the JSON leaves its field null.
 */
package com.selravik.kompis.base.model.stores;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DateRangeFilter implements Serializable {

    /**
     * A fixed stream version keeps Java-serialized instances readable for as long as this value is
     * unchanged.
     */
    private static final long serialVersionUID = 2475090286161630601L;
    @SerializedName("DateRangeFilterDescription")
    private String mDateRangeFilterDescription;
    @SerializedName("DateRangeFilterDistinct")
    private String mDateRangeFilterDistinct;
    @SerializedName("DateRangeFilterId")
    private String mDateRangeFilterId;

    @Override
    public String toString() {
        return "DateRangeFilter [mDateRangeFilterDescription=" +
                this.mDateRangeFilterDescription + ", mDateRangeFilterDistinct=" +
                this.mDateRangeFilterDistinct + ", mDateRangeFilterId=" + this.mDateRangeFilterId +
                "]";
    }

    public String getDateRangeFilterDescription() {
        return mDateRangeFilterDescription;
    }

    public String getDateRangeFilterId() {
        return mDateRangeFilterId;
    }
}
