package com.selravik.storeapp.scanandshop.models;

/**
 * This is a POJO which stores the Receipt data in memory.
 */

public class Receipt {

    /**
     * Both totals are held as float, and the double adders narrow each sum back to float on
     * assignment.
     */
    private float mTotal;
    private float mFamilySaving;

    public Receipt() {

        mTotal = 0;
        mFamilySaving = 0;
    }

    public void addToFamilySaving(double valueToAdd) {
        mFamilySaving += valueToAdd;
    }

    public void addToTotal(double valueToAdd) {
        mTotal += valueToAdd;
    }

    public float getFamilySaving() {
        return mFamilySaving;
    }

    public float getTotal() {
        return mTotal;
    }

    @Override
    public String toString() {
        return "Receipt{" +
                "mTotal=" + mTotal +
                ", mFamilySaving=" + mFamilySaving +
                '}';
    }
}
