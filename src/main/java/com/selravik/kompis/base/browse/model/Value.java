package com.selravik.kompis.base.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One value of a filter or sort facet. Values with an event action are sort options.
 */
public class Value implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("key")
    private String key;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("count")
    private Integer count;

    @Expose
    @SerializedName("hexCode")
    private String hexCode;

    @Expose
    @SerializedName("eventAction")
    private String eventAction;

    @Expose
    @SerializedName("selected")
    private boolean selected;

    /**
     * Builds a probe for indexOf: it equals any value with the same selected state.
     */
    public Value(boolean selected) {
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public Integer getCount() {
        return count;
    }

    public String getHexCode() {
        return hexCode;
    }

    public String getEventAction() {
        return eventAction;
    }

    public boolean getSelected() {
        return selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSelectedF(boolean selected) {
        this.selected = selected;
    }

    /**
     * Compares the selected state only, so that a value list can be searched for the selected
     * value with a probe.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        return selected == ((Value) obj).selected;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(selected);
    }
}
