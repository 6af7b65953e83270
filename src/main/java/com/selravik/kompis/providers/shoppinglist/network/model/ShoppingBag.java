package com.selravik.kompis.providers.shoppinglist.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one shopping bag. Each field is filled from the JSON key in its annotation, so a
 * renamed key leaves that field null without any error.
 */
public class ShoppingBag
{
    @SerializedName("BagId")
    private String mBagId;

    @SerializedName("BagName")
    private String mBagName;

    @SerializedName("ShoppingBagSectionList")
    private ShoppingBagSectionList mShoppingBagSectionList;

    /**
     * Retrieves this shopping bag's ID.
     *
     * @return a String containing this shopping bag's ID.
     */
    public String getBagId()
    {
        return mBagId;
    }

    /**
     * Retrieves this bag's name
     *
     * @return a String containing this bag's name.
     */
    public String getBagName()
    {
        return mBagName;
    }

    /**
     * Retrieves this shopping bag's list of sections.
     *
     * @return a ShoppingBagSectionList containing the list of sections.
     */
    public ShoppingBagSectionList getShoppingBagSectionList()
    {
        return mShoppingBagSectionList;
    }
}
