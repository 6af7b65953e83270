/*
 * Gson holder for a customer's loyalty card list. Its static helpers take a possibly null card and
 * report whether it holds any card entry, and the ID of the first entry.
 */
package com.selravik.kompis.base.user.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class FamilyCard {

    @SerializedName("CustomerLoyaltyCardList")
    private CustomerLoyaltyCardList mCustomerLoyaltyCardList;

    public static boolean hasFamilyCard(FamilyCard familyCard) {
        return familyCard != null
                && familyCard.getCustomerLoyaltyCardList() != null
                && familyCard.getCustomerLoyaltyCardList().getLoyaltyCardList() != null
                && !familyCard.getCustomerLoyaltyCardList().getLoyaltyCardList().getLoyaltyCardEntry().isEmpty();
    }

    /**
     * Returns "" when there is no entry or when the first entry's ID is empty or null, so callers
     * never get null. Only index 0 is read.
     */
    public static String getFirstFamilyCardId(FamilyCard familyCard) {
        if (!hasFamilyCard(familyCard)) {
            return "";
        }
        String firstLoyaltyCardEntry = familyCard.getCustomerLoyaltyCardList().getLoyaltyCardList().getLoyaltyCardEntry().get(0).getLoyaltyCardId();
        return !TextUtils.isEmpty(firstLoyaltyCardEntry) ? firstLoyaltyCardEntry : "";
    }

    public CustomerLoyaltyCardList getCustomerLoyaltyCardList() {
        return mCustomerLoyaltyCardList;
    }
}
