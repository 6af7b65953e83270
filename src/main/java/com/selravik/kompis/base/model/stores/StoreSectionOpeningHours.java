/*
 * Holds the opening hours of one store section as Gson reads them: its name, type, free text and a
 * calendar entry list, each returned as parsed, so an absent key reads as null.
 */
package com.selravik.kompis.base.model.stores;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreSectionOpeningHours implements Serializable {

    private static final long serialVersionUID = -1139789206349952495L;

    /**
     * The field and its key both use the spelling Calender, and the key must match the JSON
     * exactly for Gson to fill the field.
     */
    @SerializedName("CalenderEntryList")
    private CalenderEntryList mCalenderEntryList;

    @SerializedName("StoreSectionFreeText")
    private String mStoreSectionFreeText;

    @SerializedName("StoreSectionName")
    private String mStoreSectionName;

    @SerializedName("StoreSectionType")
    private String mStoreSectionType;

    @Override
    public String toString() {
        return "StoreSectionOpeningHours [mCalenderEntryList=" + this.mCalenderEntryList + ", mStoreSectionFreeText=" + this.mStoreSectionFreeText + ", mStoreSectionName=" + this.mStoreSectionName + ", mStoreSectionType=" + this.mStoreSectionType + "]";
    }

    public CalenderEntryList getCalenderEntryList() {
        return mCalenderEntryList;
    }

    public String getStoreSectionFreeText() {
        return mStoreSectionFreeText;
    }

    public String getStoreSectionName() {
        return mStoreSectionName;
    }

    public String getStoreSectionType() {
        return mStoreSectionType;
    }

}
