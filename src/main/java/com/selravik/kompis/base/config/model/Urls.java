/*
 * Holds the list that Gson reads from the JSON key url; getUrls returns that same list, or null
 * when the key is absent.
 */
package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The information links of a language, by type.
 */
public class Urls implements Serializable {

    private static final long serialVersionUID = 2871204918263411582L;

    @SerializedName("url")
    private List<UrlElement> mUrls;

    public List<UrlElement> getUrls() {
        return mUrls;
    }
}
