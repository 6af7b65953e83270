/*
 * Gson target for a list of time windows. The getter gives JavaUtil.safeValue an empty list as the
 * fallback for a missing timeWindows field.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

import java.util.Collections;
import java.util.List;

/**
 * The time windows a delivery can be moved to.
 */
class TimeWindowList {

    @SerializedName("timeWindows")
    private List<TimeWindow> mTimeWindows;

    List<TimeWindow> getTimeWindows() {
        return JavaUtil.safeValue(mTimeWindows, Collections.<TimeWindow>emptyList());
    }
}
