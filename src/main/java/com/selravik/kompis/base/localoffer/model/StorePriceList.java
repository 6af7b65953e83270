/*
 * Wraps the list of RetailItemCommPrice entries that Gson reads from the RetailItemCommPrice key.
 */
package com.selravik.kompis.base.localoffer.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.products.model.RetailItemCommPrice;

import java.io.Serializable;
import java.util.List;

public class StorePriceList implements Serializable {


    private static final long serialVersionUID = 412167142737094219L;

    @SerializedName("RetailItemCommPrice")
    private List<RetailItemCommPrice> mRetailItemCommPrice;

    @Override
    public String toString() {
        // Labels the output RetailItemCommPriceList, not the class name, and prints the list
        // through its own toString, or the text null when the list is absent.
        return "RetailItemCommPriceList [mRetailItemCommPrice=" + mRetailItemCommPrice + "]";
    }

    /**
     * @return the mRetailItemCommPrice
     */
    public List<RetailItemCommPrice> getRetailItemCommPrice() {
        // Returns the field itself, which is null when the key was missing.
        return mRetailItemCommPrice;
    }

}
