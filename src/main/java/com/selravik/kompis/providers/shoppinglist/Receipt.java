/*
 * Accumulates four running sums as doubles and returns them narrowed to float. Two sums cover
 * in-store totals and savings; the other two cover what can be bought online. Callers add each
 * product's contribution through the add methods, then read the totals.
 */
package com.selravik.kompis.providers.shoppinglist;

/**
 * This is a POJO which stores the Receipt data in memory: the in-store totals and the totals of the
 * products that can be bought online.
 */
public class Receipt {

    /**
     * All four sums start at 0.0 and only grow or shrink through the add methods.
     */
    private double mTotal;
    private double mFamilySaving;
    private double mOnlineTotal;
    private double mOnlineFamilySaving;

    /**
     * No check on the value, so a negative amount lowers the total.
     */
    public void addToTotal(final double valueToAdd) {
        mTotal += valueToAdd;
    }

    public void addToFamilySaving(final double valueToAdd) {
        mFamilySaving += valueToAdd;
    }

    public void addToOnlineTotal(final double valueToAdd) {
        mOnlineTotal += valueToAdd;
    }

    public void addToOnlineFamilySaving(final double valueToAdd) {
        mOnlineFamilySaving += valueToAdd;
    }

    /**
     * The cast rounds to the nearest float; a sum of 12345678.9 is returned as 12345679.0.
     */
    public float getTotal() {
        return (float) mTotal;
    }

    public float getFamilySaving() {
        return (float) mFamilySaving;
    }

    public float getOnlineTotal() {
        return (float) mOnlineTotal;
    }

    public float getOnlineFamilySaving() {
        return (float) mOnlineFamilySaving;
    }

    @Override
    public String toString() {
        // Prints the full double values, not the float values the getters return.
        return "Receipt{" +
                "mTotal=" + mTotal +
                ", mFamilySaving=" + mFamilySaving +
                ", mOnlineTotal=" + mOnlineTotal +
                ", mOnlineFamilySaving=" + mOnlineFamilySaving +
                '}';
    }
}
