/*
 * Immutable holder for one technical-information entry, made up of a text, its unit and a
 * background value. All three are fixed at construction.
 */
package com.selravik.kompis.base.model;

/**
 * View model used by Technical Information section
 */
public class TechnicalInformationViewModel {

    private final int mBackgroundColor;

    private final String mText;

    private final String mTextUnit;

    /**
     * The background argument is stored unchanged and returned by getBackgroundColor; nothing here
     * converts it.
     */
    public TechnicalInformationViewModel(String text, String textUnit, int backgroundRes) {
        mText = text;
        mTextUnit = textUnit;
        mBackgroundColor = backgroundRes;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public String getText() {
        return mText;
    }

    public String getTextUnit() {
        return mTextUnit;
    }
}
