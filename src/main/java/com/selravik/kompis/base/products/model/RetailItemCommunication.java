/*
 * Holds one product record as Gson parses it from JSON, with nested wrapper objects for prices,
 * measures, media, benefits, materials, fees and selection criteria. Most members expose those
 * parsed values as they are. A few derive display data: the first price entry feeds the price, tax
 * and maximum-price getters, and the colour comes from the selection-criteria value that lists
 * this item's number. The measurement text is chosen by the app-wide metric setting. Identity
 * rests on the item number alone, which drives equals, hashCode and the persistable id alike.
 * Location, department, stock, display price, offer and time added can also be set after parsing
 * through setters.
 */
package com.selravik.kompis.base.products.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.browse.model.GlobalisationContext;
import com.selravik.kompis.base.model.IkeaFamilyOffer;
import com.selravik.kompis.base.model.stores.StockAvailabilityResponse;
import com.selravik.kompis.base.products.RetailProductLocation;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.Persistable;
import com.selravik.kompis.base.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Model class for a retail item communication.
 */
public class RetailItemCommunication implements Persistable, RetailProductLocation, Serializable {

    @SerializedName("AssemblyCode")
    private String mAssemblyCode;

    @SerializedName("BusinessStructure")
    private BusinessStructure businessStructure;

    @SerializedName("CareInstructionHeader")
    private String mCareInstructionHeader;

    @SerializedName("CatalogRefList")
    private CatalogRefList mCatalogRefList;

    @SerializedName("DemandList")
    private DemandList mDemandList;

    @SerializedName("DesignerNameComm")
    private String mDesignerNameComm;

    /**
     * Has no JSON name annotation, so Gson matches it only by the field name itself;
     * setDisplayPriceInfo is the shown way to fill it.
     */
    private DisplayPriceInfo mDisplayPriceInfo;

    @SerializedName("GPRCommSelectionCriteriaList")
    private GPRCommSelectionCriteriaList mGPRCommSelectionCriteriaList;

    @SerializedName("GlobalisationContext")
    private GlobalisationContext mGlobalisationContext;

    @SerializedName("ItemNo")
    private String mItemNo;

    @SerializedName("ItemNoGlobal")
    private String mItemNoGlobal;

    @SerializedName("ItemNumberOfPackages")
    private String mItemNumberOfPackages;

    @SerializedName("ItemPriceUnitFactorImperial")
    private String mItemPriceUnitFactorImperial;

    @SerializedName("ItemPriceUnitFactorMetric")
    private String mItemPriceUnitFactorMetric;

    @SerializedName("ItemType")
    private String mItemType;

    @SerializedName("ItemUnitCode")
    private String mItemUnitCode;

    @SerializedName("NewsType")
    private String mNewsType;

    @SerializedName("PresentationGroupCodeEn")
    private String mPresentationGroupCodeEn;

    @SerializedName("PriceUnitTextImperial")
    private String mPriceUnitTextImperial;

    @SerializedName("PriceUnitTextImperialEn")
    private String mPriceUnitTextImperialEn;

    @SerializedName("PriceUnitTextMetric")
    private String mPriceUnitTextMetric;

    @SerializedName("PriceUnitTextMetricEn")
    private String mPriceUnitTextMetricEn;

    @SerializedName("ProductName")
    private String mProductName;

    @SerializedName("ProductNameGlobal")
    private String mProductNameGlobal;

    @SerializedName("ProductTypeName")
    private String mProductTypeName;

    @SerializedName("ProductTypeNameGlobal")
    private String mProductTypeNameGlobal;

    @SerializedName("RetailItemCommChildList")
    private RetailItemCommChildList mRetailItemCommChildList;

    @SerializedName("RetailItemTechnicalInformationGroupList")
    private RetailItemTechnicalInformationGroupList mRetailItemTechnicalInformationGroupList;

    @SerializedName("RetailItemCommMeasureList")
    private RetailItemCommMeasureList mRetailItemCommMeasureList;

    @SerializedName("RetailItemCommPackageMeasureList")
    private RetailItemCommPackageMeasureList mRetailItemCommPackageMeasureList;

    @SerializedName("RetailItemCommPriceList")
    private RetailItemCommPriceList mRetailItemCommPriceList;

    @SerializedName("RetailItemCommAttachmentList")
    private RetailItemCommAttachmentList mRetailItemCommAttachmentList;

    @SerializedName("RetailItemCareInstructionList")
    private RetailItemCareInstructionList mRetailItemCareInstructionList;

    /**
     * Not bound to a JSON name; it is read and written only through getQuantity and setQuantity,
     * which create it on first use.
     */
    @Deprecated
    private Quantity mQuantity;

    @SerializedName("UnitPriceGroupCode")
    private String mUnitPriceGroupCode;

    @SerializedName("ValidDesignText")
    private String mValidDesignText;

    @SerializedName("RetailItemImageList")
    private RetailItemImageList mRetailItemImageList;

    @SerializedName("RetailItemMediaList")
    private RetailItemMediaList mRetailItemMediaList;

    @SerializedName("ikeaFamilyOffer")
    private IkeaFamilyOffer ikeaFamilyOffer;

    @SerializedName("ItemMeasureReferenceTextImperial")
    private String mItemMeasureReferenceTextImperial;

    @SerializedName("ItemMeasureReferenceTextMetric")
    private String mItemMeasureReferenceTextMetric;

    @SerializedName("CatalogElementRelationList")
    private CatalogElementRelationList mCatalogElementRelationList;

    @SerializedName("RetailItemGoodToKnowList")
    private RetailItemGoodToKnowList mRetailItemGoodToKnowList;

    @SerializedName("RetailItemCustomerBenefitList")
    private RetailItemCustomerBenefitList mRetailItemCustomerBenefitList;

    @SerializedName("RetailItemLongBenefitList")
    private RetailItemLongBenefitList mRetailItemLongBenefitList;

    /**
     * The plural JSON key maps to a single object here; getRetailItemTechnicalInformationSVG hands
     * back a new empty one when it is absent.
     */
    @SerializedName("RetailItemTechnicalInformationSVGs")
    private RetailItemTechnicalInformationSVG mRetailItemTechnicalInformation;

    @SerializedName("RetailItemCustomerEnvironmentList")
    private RetailItemCustomerEnvironmentList mRetailItemCustomerEnvironmentList;

    @SerializedName("RetailItemCustomerMaterialList")
    private RetailItemCustomerMaterialList mRetailItemCustomerMaterialList;

    @SerializedName("StockAvailability")
    private StockAvailabilityResponse mStockAvailability;

    /**
     * This default survives parsing when the JSON has no value for it, because Gson builds the
     * object through the no-arg constructor, which runs this initializer first.
     */
    private String mStoreDepartmentName = "Unknown";

    @SerializedName("RetailItemFeeList")
    private RetailItemFeeList mRetailItemFeeList;

    /**
     * Primitive flag, so an absent key leaves it false.
     */
    @SerializedName("BreathTakingItem")
    private boolean mBreathTakingItem;

    @SerializedName("GPRItemOrigin")
    private String mGPRItemOrigin;

    /**
     * Like the department name, "N/A" stays when the payload has no Aisle key; setAisle overwrites
     * it.
     */
    @SerializedName("Aisle")
    private String mAisle = "N/A";

    @SerializedName("Location")
    private String mLocation = "N/A";

    private long mTimeAdded;

    @Deprecated
    private boolean mIsCollected = false;

    /**
     * Primitive flag, so an absent key reads as not sellable online.
     */
    @SerializedName("OnlineSellable")
    private boolean mOnlineSellable;

    public boolean ismOnlineSellable;

    public boolean isSelected;

    public RetailItemCommunication() {
        // Intentionally empty
    }

    @Override
    public boolean equals(Object o) {

        // Starts true so that two records that both lack an item number compare equal; only the
        // branches below can clear it.
        boolean isEqual = true;

        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RetailItemCommunication that = (RetailItemCommunication) o;

        // Equality uses the item number alone and ignores every other field, including prices and
        // location. Example: two records with item number "100" but different aisles are equal.
        if (mItemNo != null) {
            isEqual = mItemNo.equals(that.mItemNo);
        } else if (that.mItemNo != null) {
            isEqual = false;
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null item number hashes to 0 and equal strings give equal hashes,
        // so sets and maps of these objects collapse entries by item number.
        return mItemNo != null ? mItemNo.hashCode() : 0;
    }

    public String getAssemblyCode() {
        return mAssemblyCode;
    }

    public BusinessStructure getBusinessStructure() {
        return businessStructure;
    }

    public String getCareInstructionHeader() {
        return mCareInstructionHeader;
    }

    public CatalogRefList getCatalogRefList() {
        return mCatalogRefList;
    }

    public DemandList getDemandList() {
        return mDemandList;
    }

    public String getDesignerNameComm() {
        return mDesignerNameComm;
    }

    public DisplayPriceInfo getDisplayPriceInfo() {
        return mDisplayPriceInfo;
    }

    public void setDisplayPriceInfo(final DisplayPriceInfo pInfo) {
        mDisplayPriceInfo = pInfo;
    }

    public GPRCommSelectionCriteriaList getGPRCommSelectionCriteriaList() {
        return mGPRCommSelectionCriteriaList;
    }

    public GlobalisationContext getGlobalisationContext() {
        return mGlobalisationContext;
    }

    /**
     * @return ikea family offer
     */
    public IkeaFamilyOffer getIkeaFamilyOffer() {
        return ikeaFamilyOffer;
    }

    /**
     * @return The item number.
     */
    public String getItemNo() {
        return mItemNo;
    }

    public String getItemNumberOfPackages() {
        return mItemNumberOfPackages;
    }

    public String getItemPriceUnitFactorImperial() {
        return mItemPriceUnitFactorImperial;
    }

    public String getItemPriceUnitFactorMetric() {
        return mItemPriceUnitFactorMetric;
    }

    /**
     * @return The item type.
     */
    public String getItemType() {
        return mItemType;
    }

    /**
     * @return The item unit code.
     */
    public String getItemUnitCode() {
        return mItemUnitCode;
    }

    /**
     * @return True if the item unit code is "METER".
     */
    public boolean isItemUnitCodeMeter() {
        // Exact, case-sensitive match, so a null code or "meter" yields false.
        return "METER".equals(mItemUnitCode);
    }

    public String getNewsType() {
        return mNewsType;
    }

    public String getPresentationGroupCodeEn() {
        return mPresentationGroupCodeEn;
    }

    public String getPriceUnitTextImperial() {
        return mPriceUnitTextImperial;
    }

    public String getPriceUnitTextMetric() {
        return mPriceUnitTextMetric;
    }

    public String getProductName() {
        return mProductName;
    }

    public String getProductNameGlobal() {
        return mProductNameGlobal;
    }

    public String getProductTypeName() {
        return mProductTypeName;
    }

    public RetailItemCareInstructionList getRetailItemCareInstructionList() {
        return mRetailItemCareInstructionList;
    }

    public RetailItemCommAttachmentList getRetailItemCommAttachmentList() {
        return mRetailItemCommAttachmentList;
    }

    public RetailItemCommChildList getRetailItemCommChildList() {
        return mRetailItemCommChildList;
    }

    public RetailItemCommMeasureList getRetailItemCommMeasureList() {
        return mRetailItemCommMeasureList;
    }

    public RetailItemCommPackageMeasureList getRetailItemCommPackageMeasureList() {
        return mRetailItemCommPackageMeasureList;
    }

    public RetailItemCommPriceList getRetailItemCommPriceList() {
        // Never returns null. A missing list yields a new empty wrapper on each call, and that
        // wrapper is not stored, so changes made to it are lost. The price getters below depend on
        // this.
        return mRetailItemCommPriceList == null ? new RetailItemCommPriceList() : mRetailItemCommPriceList;
    }

    public List<RetailMedia> getRetailItemMediaItems() {

        // A new list is built on each call, with media entries first and then images, each in the
        // order of its source list. Missing wrappers are skipped, so when both are absent the
        // result is empty.
        List<RetailMedia> retailMedias = new ArrayList<>();
        if (mRetailItemMediaList != null) {
            retailMedias.addAll(mRetailItemMediaList.getRetailItemMedia());
        }
        if (mRetailItemImageList != null) {
            retailMedias.addAll(mRetailItemImageList.getRetailItemImage());
        }
        return retailMedias;
    }

    public RetailItemCustomerBenefitList getRetailItemCustomerBenefitList() {
        return mRetailItemCustomerBenefitList;
    }

    public RetailItemCustomerEnvironmentList getRetailItemCustomerEnvironmentList() {
        return mRetailItemCustomerEnvironmentList;
    }

    public RetailItemCustomerMaterialList getRetailItemCustomerMaterialList() {
        return mRetailItemCustomerMaterialList;
    }

    public RetailItemFeeList getRetailItemFeeList() {
        return mRetailItemFeeList;
    }

    public RetailItemGoodToKnowList getRetailItemGoodToKnowList() {
        return mRetailItemGoodToKnowList;
    }

    public RetailItemImageList getRetailItemImageList() {
        return mRetailItemImageList;
    }

    public RetailItemLongBenefitList getRetailItemLongBenefitList() {
        return mRetailItemLongBenefitList;
    }

    public RetailItemTechnicalInformationGroupList getRetailItemTechnicalInformationGroupList() {
        return mRetailItemTechnicalInformationGroupList;
    }

    public String getStoreDepartmentName() {
        return mStoreDepartmentName;
    }

    /**
     * @return The time the item was added.
     */
    public long getTimeAdded() {
        return mTimeAdded;
    }

    public String getUnitPriceGroupCode() {
        return mUnitPriceGroupCode;
    }

    public String getValidDesignText() {
        return mValidDesignText;
    }

    /**
     * @param pIkeaFamilyOffer sets ikea family offer
     */
    public void setIkeaFamilyOffer(final IkeaFamilyOffer pIkeaFamilyOffer) {
        ikeaFamilyOffer = pIkeaFamilyOffer;
    }

    public boolean isBreathTakingItem() {
        return mBreathTakingItem;
    }

    /**
     * @return Whether the item is collected.
     */
    @Deprecated
    public boolean isCollected() {
        return mIsCollected;
    }

    public boolean isOnlineSellable() {
        return mOnlineSellable;
    }

    /**
     * Set aisle location
     */
    @Override
    public void setAisle(final String pData) {
        mAisle = pData;
    }

    /**
     * set location of the item
     */
    @Override
    public void setLocation(final String pLocation) {
        mLocation = pLocation;
    }

    /**
     * Sets the stock availability.
     *
     * @param pStockAvailability the stock availability
     */
    public void setStockAvailability(final StockAvailabilityResponse pStockAvailability) {
        mStockAvailability = pStockAvailability;
    }

    public void setStoreDepartmentName(final String pStoreDepartmentName) {
        mStoreDepartmentName = pStoreDepartmentName;
    }

    public void setTimeAdded(final long pTimeAdded) {
        mTimeAdded = pTimeAdded;
    }

    @Override
    public String toString() {
        // Shows only the item number, type and name, so log output carries no price or location
        // data.
        return "RetailItemCommunication{" + "mItemNo='" + mItemNo + '\'' + ", mItemType='" + mItemType + '\'' + ", mProductName='" + mProductName +
                '\'' + '}';
    }

    @Override
    public String getPersistableId() {
        // Same key as equals and hashCode, so the persisted identity and object equality agree; it
        // is null when the item number is missing.
        return mItemNo;
    }

    public String getCompleteId() {
        // Both parts must be present; otherwise the empty string is returned instead of a partial
        // id. Example: type "A" and number "100" give "A,100".
        if (!StringUtil.isEmpty(mItemType) && !StringUtil.isEmpty(mItemNo)) {
            return mItemType + "," + mItemNo;
        }
        else {
            return "";
        }
    }

    @Override
    public String getAisle() {
        return mAisle;
    }

    @Override
    public String getLocation() {
        return mLocation;
    }

    /**
     * @return get stock availability
     */
    public StockAvailabilityResponse getStockAvailability() {
        // The fallback response is constructed on every call, even when the field is already set.
        return JavaUtil.safeValue(mStockAvailability, new StockAvailabilityResponse());
    }

    /**
     * Returns the quantity of the product.
     *
     * @return The product quantity.
     */
    @Deprecated
    public int getQuantity() {
        // A missing quantity holder and an empty quantity string both count as 1.
        if (mQuantity == null) {
            return 1;
        }

        String quantity = mQuantity.getQuantity();
        if (StringUtil.isEmpty(quantity)) {
            return 1;
        }

        // Parsed as a float and then truncated toward zero, so "2.9" gives 2 and "0.5" gives 0. A
        // non-numeric string throws NumberFormatException.
        return (int) Float.parseFloat(quantity);
    }

    /**
     * Sets the product quantity.
     *
     * @param pQuantity The product quantity.
     */
    @Deprecated
    public void setQuantity(final String pQuantity) {
        // Creates the holder on first use so the setter also works on freshly parsed records that
        // lack one.
        if (mQuantity == null) {
            mQuantity = new Quantity();
        }

        mQuantity.setQuantity(pQuantity);
    }

    /**
     * @return the catalog element relation list
     */
    public CatalogElementRelationList getCatalogElementRelationList() {
        // Same fallback pattern as getStockAvailability, with a new empty list object built on
        // each call.
        return JavaUtil.safeValue(mCatalogElementRelationList, new CatalogElementRelationList());
    }

    public String getColor() {

        // With no item number there is nothing to match against the item references, so the method
        // returns "" at once.
        if (TextUtils.isEmpty(mItemNo)) {
            return "";
        }

        // Take the value list of the first COLOUR selection criteria.
        List<GPRCommSelectionCriteriaValue> gprCommSelectionCriteriaValue = null;

        // Takes the first criterion whose code is COLOUR in any letter case and that has a value
        // list; any later colour criteria are ignored.
        if (mGPRCommSelectionCriteriaList != null) {

            List<GPRCommSelectionCriteria> gprCommSelectionCriteria = mGPRCommSelectionCriteriaList.getGPRCommSelectionCriteria();
            if (!gprCommSelectionCriteria.isEmpty()) {
                for (GPRCommSelectionCriteria criteria : gprCommSelectionCriteria) {

                    // The null check on the value list keeps the next line from dereferencing
                    // null.
                    if ("COLOUR".equalsIgnoreCase(criteria.getSelectionCriteriaCode()) && criteria.getGPRCommSelectionCriteriaValueList() != null) {
                        gprCommSelectionCriteriaValue = criteria.getGPRCommSelectionCriteriaValueList().getGPRCommSelectionCriteriaValueList();
                        break;
                    }
                }
            }
        }

        // Returns the first value whose item references include this item's number. Example:
        // "white" lists items 1 and 2 and "black" lists item 3, so for item 3 the result is
        // "black". Null values and empty reference lists are skipped.
        if (gprCommSelectionCriteriaValue != null) {
            for (GPRCommSelectionCriteriaValue commSelectionCriteriaValue : gprCommSelectionCriteriaValue) {
                if (commSelectionCriteriaValue != null && commSelectionCriteriaValue.getItemRefList() != null &&
                        !commSelectionCriteriaValue.getItemRefList().getItemRefList().isEmpty()) {
                    for (ItemRef item : commSelectionCriteriaValue.getItemRefList().getItemRefList()) {
                        // TextUtils.equals also treats two null item numbers as equal, without
                        // throwing.
                        if (TextUtils.equals(item.getItemNo(), mItemNo)) {
                            return commSelectionCriteriaValue.getSelectionCriteriaValue();
                        }
                    }
                }
            }
        }

        // No color, return empty string.
        return "";
    }

    public String getMeasurement() {
        // Reads the app-wide unit setting on each call, so the result follows the current setting;
        // either text may be null.
        if (AppConfigManager.getInstance().isMetric()) {
            return mItemMeasureReferenceTextMetric;
        }
        return mItemMeasureReferenceTextImperial;
    }

    /**
     * @return the item measure reference metric
     */
    public String getmItemMeasureReferenceTextMetric() {
        return mItemMeasureReferenceTextMetric;
    }

    public float getPriceExclusiveTax() {

        // The price-list wrapper is never null here. When there are no entries the method returns
        // 0f, which cannot be told apart from a real zero price.
        List<RetailItemCommPrice> retailItemCommPrices = getRetailItemCommPriceList().getRetailItemCommPrice();

        // Only the first price is used.
        if (!retailItemCommPrices.isEmpty()) {
            return retailItemCommPrices.get(0).getPriceExclusiveTax();
        }

        return 0f;
    }

    public float getPrice() {

        // Same first-entry rule as getPriceExclusiveTax, with 0f when there are no prices.
        List<RetailItemCommPrice> retailItemCommPrices = getRetailItemCommPriceList().getRetailItemCommPrice();

        // Only the first price is used.
        if (!retailItemCommPrices.isEmpty()) {
            return retailItemCommPrices.get(0).getPrice();
        }

        return 0f;
    }

    public float getMaximumRetailPrice() {

        // Same first-entry rule, with 0f when there are no prices.
        List<RetailItemCommPrice> retailItemCommPrices = getRetailItemCommPriceList().getRetailItemCommPrice();

        // Only the first price is used.
        if (!retailItemCommPrices.isEmpty()) {
            return retailItemCommPrices.get(0).getMaximumRetailPrice();
        }

        return 0f;
    }

    public float getVat() {

        List<RetailItemCommPrice> retailItemCommPrices = getRetailItemCommPriceList().getRetailItemCommPrice();

        // Only the first price is used.
        if (!retailItemCommPrices.isEmpty()) {
            // Tax is the first entry's price minus its price excluding tax, e.g. 125.0 - 100.0 =
            // 25.0. Float arithmetic can leave small rounding residues.
            return retailItemCommPrices.get(0).getPrice() - retailItemCommPrices.get(0).getPriceExclusiveTax();
        }

        return 0f;
    }

    public RetailItemTechnicalInformationSVG getRetailItemTechnicalInformationSVG() {
        // Same fallback pattern as getStockAvailability, with a new object built on each call.
        return JavaUtil.safeValue(mRetailItemTechnicalInformation, new RetailItemTechnicalInformationSVG());
    }
}
