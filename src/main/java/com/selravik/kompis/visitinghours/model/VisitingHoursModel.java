package com.selravik.kompis.visitinghours.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.util.Persistable;

import java.util.Calendar;
import java.util.Map;

import timber.log.Timber;

/**
 * Visiting hours of a store for one month, persisted through {@link Persistable} with the
 * store number as id.
 */
public class VisitingHoursModel implements Persistable {
    @SerializedName("visitingHours")
    private VisitingHoursDays mVisitingHours;

    //Store ID
    @SerializedName("storeNumber")
    @Expose
    private String mStoreNumber;

    /**
     * Holds 1-12, the same scale the service sends. It stays 0 until setStoreIdAndMonth is called.
     */
    @SerializedName("month")
    @Expose
    private int mMonth;


    /**
     * Gets frequent visiting hours.
     *
     * @param dayOfWeek day of week as defined by {@link Calendar}
     * @return the frequent visiting hours of that day, or null if there is no data
     */
    public Map<String, Float> getFrequentVisitingHours(final int dayOfWeek) {
        // An empty model, such as one built for a 204 response, has no day data. A single day's
        // map may also be null.
        if (mVisitingHours == null) {
            return null;
        }
        // Expects Calendar day constants, from SUNDAY = 1 to SATURDAY = 7.
        switch (dayOfWeek) {
            case Calendar.MONDAY:
                return mVisitingHours.monday;
            case Calendar.TUESDAY:
                return mVisitingHours.tuesday;
            case Calendar.WEDNESDAY:
                return mVisitingHours.wednesday;
            case Calendar.THURSDAY:
                return mVisitingHours.thursday;
            case Calendar.FRIDAY:
                return mVisitingHours.friday;
            case Calendar.SATURDAY:
                return mVisitingHours.saturday;
            case Calendar.SUNDAY:
                return mVisitingHours.sunday;
            // Out-of-range values are logged and answered with monday's data instead of throwing.
            default:
                Timber.e(new IllegalArgumentException("Invalid day of week: " + dayOfWeek),
                        "Invalid day of week: %d, returning monday", dayOfWeek);
                return mVisitingHours.monday;
        }

    }

    /*
        return true if the model is for the current month and the current favourite store
     */
    public boolean isCurrent() {
        // Needs setStoreIdAndMonth to have set a non-null store number first.
        final StoreRef favStore = AppConfigManager.getInstance().getFavStore();
        // Both sides use the 1-12 month, so data from last month is not current even for the same
        // store.
        return favStore != null && mStoreNumber.equals(favStore.getStoreNo())
                && (mMonth == Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    @Override
    public String toString() {
        return "VisitingHoursModel{" +
                "mVisitingHours=" + mVisitingHours +
                ", mStoreNumber='" + mStoreNumber + '\'' +
                ", mMonth=" + mMonth +
                '}';
    }

    /**
     * Models for different months of the same store share this id.
     */
    @Override
    public String getPersistableId() {
        return mStoreNumber;
    }

    /**
     * Call this before isCurrent() or persisting. Both depend on these values.
     */
    public void setStoreIdAndMonth(final String storeNumber, final int month){
        mStoreNumber = storeNumber;
        mMonth = month;
    }

    /**
     * Field names match the JSON day keys read by Gson.
     */
    private static class VisitingHoursDays {
        @SerializedName("monday")
        public Map<String, Float> monday;

        @SerializedName("tuesday")
        public Map<String, Float> tuesday;

        @SerializedName("wednesday")
        public Map<String, Float> wednesday;

        @SerializedName("thursday")
        public Map<String, Float> thursday;

        @SerializedName("friday")
        public Map<String, Float> friday;

        @SerializedName("saturday")
        public Map<String, Float> saturday;

        @SerializedName("sunday")
        public Map<String, Float> sunday;
    }
}
