package com.selravik.kompis.base.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The sort options of a product listing: a title and one value per option, the chosen one
 * selected.
 */
public class Sort implements Serializable {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("values")
    private ArrayList<Value> values;

    /**
     * The values are copied into a new list; the value objects themselves are shared.
     */
    public Sort(String name, List<Value> values) {
        this.name = name;
        this.values = values == null ? null : new ArrayList<>(values);
    }

    public String getName() {
        return name;
    }

    public ArrayList<Value> getValues() {
        return values;
    }
}
