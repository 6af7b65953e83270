/*
 * Gson model of the store list read from the storeList key. The getter returns the held list
 * itself, or null when the key is absent.
 */
package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The stores that offer digital queue tickets.
 */
public class DigitalTicket implements Serializable {

    private static final long serialVersionUID = 8146385150264880721L;

    @SerializedName("storeList")
    private List<String> mStoreList;

    public List<String> getStoreList() {
        return mStoreList;
    }
}
