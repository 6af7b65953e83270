/*
 * Gson model wrapping the language list of a country or region. getLanguage returns the held list,
 * or null rather than an empty list when the key is absent.
 */
package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The languages of a country or region.
 */
public class Languages implements Serializable {

    private static final long serialVersionUID = -2907364532905872634L;

    @SerializedName("language")
    private List<Language> mLanguage;

    public List<Language> getLanguage() {
        return mLanguage;
    }
}
