/*
 * Gson deserializes the shopping-bags response into this class: a list of bag references plus a
 * merge value. Both lookups walk the references in order. Each one parses NoOfItems as a double
 * and truncates it to an int, and skips any entry it cannot parse. getShoppingBagItemList then
 * follows BagDetail, ShoppingBag and its sections to find a bag by ID.
 * getFirstShoppingListWithItems returns the first bag whose count passes the check.
 */
package com.selravik.kompis.providers.shoppinglist.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import timber.log.Timber;

public class ShoppingBags implements Serializable
{
    private static final long serialVersionUID = -4953125991795806799L;

    @SerializedName("ShoppingBagRefList")
    private ShoppingBagRefList mShoppingBagRefList;

    @SerializedName("Mergevalue")
    private String mMergeValue;

    @Override
    public String toString()
    {
        return "ShoppingBags [mShoppingBagRefList=" + mShoppingBagRefList + ", mMergeValue=" + mMergeValue + "]";
    }

    /**
     * Returns the items of the first matching bag, or null when the input is missing or nothing
     * matches.
     */
    public List<ShoppingBagItem> getShoppingBagItemList(final String bagId)
    {
        if ((mShoppingBagRefList == null) || (bagId == null)) {
            Timber.w("Unable to get shopping bag item list, bagId: %s", bagId);
            return null;
        }

        List<ShoppingBagRef> ikeaShoppingBagRefList = mShoppingBagRefList.getShoppingBagRef();

        for (ShoppingBagRef ikeaShoppingBagRef : ikeaShoppingBagRefList)
        {
            BagDetail ikeaBagDetail = ikeaShoppingBagRef.getBagDetail();
            int noOfItems;

            try
            {
                // Parsing as a double and casting lets "3.0" give 3 and "2.7" give 2. A
                // non-numeric string such as "abc" throws, and that entry is skipped.
                noOfItems = (int) Double.parseDouble(ikeaShoppingBagRef.getNoOfItems());
            }
            catch (NumberFormatException e)
            {
                Timber.e(e, "Unable to parse to double: %s", ikeaShoppingBagRef.getNoOfItems());
                continue;
            }

            // Zero passes this check, so bags with no items are still searched. Because the cast
            // truncates toward zero, "-0.5" becomes 0 and is not skipped either.
            if ((noOfItems < 0) || (ikeaBagDetail == null))
            {
                continue;
            }
            ShoppingBag ikeaShoppingBag = ikeaBagDetail.getShoppingBag();

            // bagId was checked for null above, so calling equals on it cannot throw even when the
            // bag's own ID is null.
            if ((ikeaShoppingBag == null) || (!bagId.equals(ikeaShoppingBag.getBagId())))
            {
                continue;
            }
            ShoppingBagSectionList shoppingBagSectionList = ikeaShoppingBag.getShoppingBagSectionList();

            if (shoppingBagSectionList == null)
            {
                continue;
            }
            List<ShoppingBagSection> shoppingBagSectionsList = shoppingBagSectionList.getShoppingBagSection();

            if (shoppingBagSectionsList == null)
            {
                continue;
            }
            for (ShoppingBagSection ikeaShoppingBagSection : shoppingBagSectionsList)
            {
                if (ikeaShoppingBagSection == null)
                {
                    continue;
                }

                // Only the first section with a non-null item list is used. Items in later
                // sections of the same bag are never returned.
                if (ikeaShoppingBagSection.getShoppingBagItemList() != null)
                {
                    return ikeaShoppingBagSection.getShoppingBagItemList().getShoppingBagItem();
                }
            }
        }

        // Reached when no reference yields a matching bag with a usable section.
        return null;
    }

    /**
     * Retrieves the first {@link ShoppingBag} object whose item count parses to a non-negative
     * number. If none are found, null is returned.
     *
     * @return the first such {@link ShoppingBag} object in this ShoppingBags list, or null.
     */
    public ShoppingBag getFirstShoppingListWithItems()
    {
        if (mShoppingBagRefList != null) {
            for (ShoppingBagRef ref : mShoppingBagRefList.getShoppingBagRef()) {
                try {
                    // As in the lookup above, "-0.5" truncates to 0 and passes the check.
                    if ((int) Double.parseDouble(ref.getNoOfItems()) >= 0) {
                        BagDetail detail = ref.getBagDetail();
                        if ((detail != null) && (detail.getShoppingBag() != null)) {
                            return detail.getShoppingBag();
                        }
                    }
                } catch (NumberFormatException e) {
                    // A malformed count only logs, and the loop moves on to the next reference.
                    Timber.e(e, "Unable to parse number of items: %s", ref.getNoOfItems());
                }
            }
        }

        return null;
    }

    /**
     * Retrieves the merge value.
     *
     * @return a String containing the merge value.
     */
    public String getMergeValue()
    {
        return mMergeValue;
    }

    public ShoppingBagRefList getShoppingBagRefList() {
        return mShoppingBagRefList;
    }
}
