/*
 * Holds the flags and price groups that decide which prices and labels a product shows, read by
 * Gson from camel-case JSON keys and also settable after parsing. Each boolean is false when its
 * key is absent, except isPriceCut, which starts true. The three PriceGroup fields and the
 * excluding-VAT string stay null when absent, and no getter replaces null with a default.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The Class DisplayPriceInfo.
 */
@SuppressWarnings("serial")
public class DisplayPriceInfo implements Serializable {

    /**
     * Each display flag is an independent switch, and no method here checks one against another,
     * so both the including-VAT and excluding-VAT flags can be true at once.
     */
    @SerializedName("displayBTICommunication")
    private boolean mDisplayBTICommunication;

    @SerializedName("displayExcludingVat")
    private boolean mDisplayExcludingVat;

    @SerializedName("displayFamilyPrice")
    private boolean mDisplayFamilyPrice;

    /**
     * Read and written through isDisplayTempTimeFrame and setDisplayTempTimeFrame, whose names
     * drop the word Family.
     */
    @SerializedName("displayFamilyTempTimeFrame")
    private boolean mDisplayFamilyTempTimeFrame;

    @SerializedName("displayFoodComparisonPrice")
    private boolean mDisplayFoodComparisonPrice;

    @SerializedName("displayGPR")
    private boolean mDisplayGPR;

    @SerializedName("displayIncludingVat")
    private boolean mDisplayIncludingVat;

    @SerializedName("displayNLPLogo")
    private boolean mDisplayNLPLogo;

    @SerializedName("displayNLPTimeFrame")
    private boolean mDisplayNLPTimeFrame;

    @SerializedName("displayNewLogo")
    private boolean mDisplayNewLogo;

    @SerializedName("displayPreviousRegPrice")
    private boolean mDisplayPreviousRegPrice;

    @SerializedName("displayRegPrice")
    private boolean mDisplayRegPrice;

    @SerializedName("displayTRODisclaimer")
    private boolean mDisplayTroDisclaimer;

    @SerializedName("displayUnitPrice")
    private boolean mDisplayUnitPrice;

    /**
     * The price groups are kept apart from their display flags, so a flag such as
     * displayFamilyPrice can be true while its PriceGroup is null.
     */
    @SerializedName("familyPrice")
    private PriceGroup mFamilyPrice;

    @SerializedName("previousRegPrice")
    private PriceGroup mPreviousRegPrice;

    /**
     * Kept as the string delivered in the JSON, so no parsing or rounding happens in this class.
     */
    @SerializedName("priceExcludingVat")
    private String mPriceExcludingVat;

    @SerializedName("regPrice")
    private PriceGroup mRegPrice;
    /**
     * Gson builds this class through its implicit no-argument constructor, so this initializer
     * runs first, and JSON without an "isPriceCut" key leaves the value true. Only an explicit
     * false in the JSON or a call to setPriceCut clears it.
     */
    @SerializedName("isPriceCut")
    private boolean mIsPriceCut = true;

    public PriceGroup getFamilyPrice() {
        return mFamilyPrice;
    }

    public PriceGroup getPreviousRegPrice() {
        return mPreviousRegPrice;
    }

    public String getPriceExcludingVat() {
        return mPriceExcludingVat;
    }

    public PriceGroup getRegPrice() {
        return mRegPrice;
    }

    public boolean isDisplayBTICommunication() {
        return mDisplayBTICommunication;
    }

    public boolean isDisplayExcludingVat() {
        return mDisplayExcludingVat;
    }

    public boolean isDisplayFamilyPrice() {
        return mDisplayFamilyPrice;
    }

    public boolean isDisplayFoodComparisonPrice() {
        return mDisplayFoodComparisonPrice;
    }

    public boolean isDisplayGPR() {
        return mDisplayGPR;
    }

    public boolean isDisplayIncludingVat() {
        return mDisplayIncludingVat;
    }

    public boolean isDisplayNLPLogo() {
        return mDisplayNLPLogo;
    }

    public boolean isDisplayNLPTimeFrame() {
        return mDisplayNLPTimeFrame;
    }

    public boolean isDisplayNewLogo() {
        return mDisplayNewLogo;
    }

    public boolean isDisplayPreviousRegPrice() {
        return mDisplayPreviousRegPrice;
    }

    public boolean isDisplayRegPrice() {
        return mDisplayRegPrice;
    }

    /**
     * Returns the field mapped from "displayFamilyTempTimeFrame", not a separate
     * temporary-time-frame value.
     */
    public boolean isDisplayTempTimeFrame() {
        return mDisplayFamilyTempTimeFrame;
    }

    public boolean isDisplayTroDisclaimer() {
        return mDisplayTroDisclaimer;
    }

    public boolean isDisplayUnitPrice() {
        return mDisplayUnitPrice;
    }

    public boolean isPriceCut() {
        return mIsPriceCut;
    }

    /**
     * Each setter only assigns its field, with no checks, conversion or side effects, so values
     * set here replace what Gson parsed.
     */
    public void setDisplayBTICommunication(boolean displayBTICommunication) {
        mDisplayBTICommunication = displayBTICommunication;
    }

    public void setDisplayExcludingVat(boolean displayExcludingVat) {
        mDisplayExcludingVat = displayExcludingVat;
    }

    public void setDisplayFamilyPrice(boolean displayFamilyPrice) {
        mDisplayFamilyPrice = displayFamilyPrice;
    }

    public void setDisplayFoodComparisonPrice(boolean displayFoodComparisonPrice) {
        mDisplayFoodComparisonPrice = displayFoodComparisonPrice;
    }

    public void setDisplayGPR(boolean displayGPR) {
        mDisplayGPR = displayGPR;
    }

    public void setDisplayIncludingVat(boolean displayIncludingVat) {
        mDisplayIncludingVat = displayIncludingVat;
    }

    public void setDisplayNLPLogo(boolean displayNLPLogo) {
        mDisplayNLPLogo = displayNLPLogo;
    }

    public void setDisplayNLPTimeFrame(boolean displayNLPTimeFrame) {
        mDisplayNLPTimeFrame = displayNLPTimeFrame;
    }

    public void setDisplayNewLogo(boolean displayNewLogo) {
        mDisplayNewLogo = displayNewLogo;
    }

    public void setDisplayPreviousRegPrice(boolean displayPreviousRegPrice) {
        mDisplayPreviousRegPrice = displayPreviousRegPrice;
    }

    public void setDisplayRegPrice(boolean displayRegPrice) {
        mDisplayRegPrice = displayRegPrice;
    }

    /**
     * Writes the same field that isDisplayTempTimeFrame reads.
     */
    public void setDisplayTempTimeFrame(boolean displayTempTimeFrame) {
        mDisplayFamilyTempTimeFrame = displayTempTimeFrame;
    }

    public void setDisplayTroDisclaimer(boolean displayTroDisclaimer) {
        mDisplayTroDisclaimer = displayTroDisclaimer;
    }

    public void setDisplayUnitPrice(boolean displayUnitPrice) {
        mDisplayUnitPrice = displayUnitPrice;
    }

    public void setFamilyPrice(PriceGroup familyPrice) {
        mFamilyPrice = familyPrice;
    }

    public void setPreviousRegPrice(PriceGroup previousRegPrice) {
        mPreviousRegPrice = previousRegPrice;
    }

    /**
     * Apart from the JSON, this is the only way to clear the true default of mIsPriceCut.
     */
    public void setPriceCut(boolean priceCut) {
        mIsPriceCut = priceCut;
    }

    public void setPriceExcludingVat(String priceExcludingVat) {
        mPriceExcludingVat = priceExcludingVat;
    }

    public void setRegPrice(PriceGroup regPrice) {
        mRegPrice = regPrice;
    }
}
