package com.selravik.storeapp.scanandshop.models;

/**
 * This is a POJO which stores the Receipt data in memory.
 */

public class Receipt {

    /**
     * Both totals are held as double, and are narrowed to float only when read.
     */
    private double mTotal;
    private double mFamilySaving;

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
        return (float) mFamilySaving;
    }

    public float getTotal() {
        return (float) mTotal;
    }

    @Override
    public String toString() {
        return "Receipt{" +
                "mTotal=" + mTotal +
                ", mFamilySaving=" + mFamilySaving +
                '}';
    }
}
