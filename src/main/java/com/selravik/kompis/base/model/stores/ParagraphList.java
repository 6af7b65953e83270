package com.selravik.kompis.base.model.stores;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Paragraphs of a text block.
 */
public class ParagraphList implements Serializable {

    @SerializedName("Paragraph")
    private List<Paragraph> mParagraph;

    /**
     * Never null: a missing key gives an empty list that cannot be changed.
     */
    public List<Paragraph> getParagraph() {
        return mParagraph == null ? Collections.<Paragraph>emptyList() : mParagraph;
    }

    @Override
    public String toString() {
        return "ParagraphList [mParagraph=" + mParagraph + "]";
    }
}
