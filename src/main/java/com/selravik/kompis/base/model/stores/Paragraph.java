package com.selravik.kompis.base.model.stores;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One paragraph of a text block. The text may hold link placeholders such as "{1}".
 */
public class Paragraph implements Serializable {

    @SerializedName("ParagraphText")
    private String mParagraphText;

    public String getParagraphText() {
        return mParagraphText;
    }

    @Override
    public String toString() {
        return "Paragraph [mParagraphText=" + mParagraphText + "]";
    }
}
