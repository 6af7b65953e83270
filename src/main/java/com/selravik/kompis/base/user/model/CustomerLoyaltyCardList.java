/*
 * A Gson model that nests a customer's loyalty cards in two levels. The outer object holds
 * "loyaltyCardList", and that object holds the "loyaltyCardEntry" array, whose entries each carry
 * one card ID.
 */
package com.selravik.kompis.base.user.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The loyalty (family) cards of a customer; {@link FamilyCard} reads the ID of the first one.
 */
public class CustomerLoyaltyCardList {

    /**
     * This is null when the key is missing, unlike the entry list below.
     */
    @SerializedName("loyaltyCardList")
    private LoyaltyCardList mLoyaltyCardList;

    public LoyaltyCardList getLoyaltyCardList() {
        return mLoyaltyCardList;
    }

    public static class LoyaltyCardList {

        /**
         * The list starts empty, so a missing array reads as no cards. An explicit JSON null still
         * replaces it with null.
         */
        @SerializedName("loyaltyCardEntry")
        private List<LoyaltyCardEntry> mLoyaltyCardEntry = new ArrayList<>();

        public List<LoyaltyCardEntry> getLoyaltyCardEntry() {
            return mLoyaltyCardEntry;
        }
    }

    public static class LoyaltyCardEntry {

        @SerializedName("loyaltyCardId")
        private String mLoyaltyCardId;

        public String getLoyaltyCardId() {
            return mLoyaltyCardId;
        }
    }
}
