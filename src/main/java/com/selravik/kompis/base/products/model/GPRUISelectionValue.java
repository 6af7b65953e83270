package com.selravik.kompis.base.products.model;

import java.io.Serializable;

/**
 * This class holds a selection value with its selection code and sort number.
 */
public class GPRUISelectionValue implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 8392260458086995879L;

    private String mSelectionValue;

    private String mSelectionCode;

    /**
     * The sort number is kept as a string, exactly as passed in.
     */
    private String mSortNumber;

    public GPRUISelectionValue(String mSelectionValue, String mSelectionCode, String sortNumber) {
        this.mSelectionValue = mSelectionValue;
        this.mSelectionCode = mSelectionCode;
        mSortNumber = sortNumber;
    }

    /**
     * Gets selection Code value.
     *
     * @return the Selection Code value.
     */
    public String getSelectionCode() {
        return mSelectionCode;
    }

    /**
     * Gets selection Text value.
     *
     * @return the Selection Text value.
     */
    public String getSelectionValue() {
        return mSelectionValue;
    }

    /**
     * Gets Sort Order.
     *
     * @return the Sort Order value.
     */
    public String getSortNumber() {
        return mSortNumber;
    }

    @Override
    public String toString() {
        // mSortNumber is left out of the string form.
        return "GPRUISelectionValue [mSelectionValue=" + mSelectionValue + ", mSelectionCode="
                + mSelectionCode + "]";
    }
}
