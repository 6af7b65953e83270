/*
 * Serializable record of one order line: quantity, item and SPR numbers, item type, delivery
 * number, price and currency are fixed at construction, while the regular price and discount type
 * can be set later through setters.
 */
package com.selravik.kompis.mcommerce.checkout;

import java.io.Serializable;

public class ProductItemHolder implements Serializable {

    private final int mQuantity;
    private final String mItemNo;
    private final String mItemType;
    private final String mSPRNo;
    private final int mDeliveryNumber;
    private final float mPrice;
    private final String mCurrencyCode;

    /**
     * Not a constructor argument, so it reads 0 until setRegularPrice is called.
     */
    private float mRegularPrice;
    /**
     * Defaults to NO_DISCOUNT, so an item whose discount type is never set reports no discount.
     */
    private SalesOrderHolder.DiscountType mDiscountType = SalesOrderHolder.DiscountType.NO_DISCOUNT;

    /**
     * The item number, SPR number and item type are all Strings, so their order matters; quantity
     * comes first and delivery number comes before price.
     */
    public ProductItemHolder(final int quantity, final String itemNo, final String itemType, final String SPRNo, final int deliveryNumber, final float price, final String currencyCode) {
        mQuantity = quantity;
        mItemNo = itemNo;
        mItemType = itemType;
        mSPRNo = SPRNo;
        mDeliveryNumber = deliveryNumber;
        mPrice = price;
        mCurrencyCode = currencyCode;
    }

    @Override
    public String toString() {
        // Includes the setter-supplied fields, so it shows 0.0 and NO_DISCOUNT for an item whose
        // setters were never called.
        return "ProductItemHolder{" +
                "mQuantity=" + mQuantity +
                ", mItemNo='" + mItemNo + '\'' +
                ", mItemType='" + mItemType + '\'' +
                ", mSPRNo='" + mSPRNo + '\'' +
                ", mDeliveryNumber=" + mDeliveryNumber +
                ", mPrice=" + mPrice +
                ", mCurrencyCode='" + mCurrencyCode + '\'' +
                ", mRegularPrice=" + mRegularPrice +
                ", mDiscountType=" + mDiscountType +
                '}';
    }

    //Getters

    public String getCurrencyCode() {
        return mCurrencyCode;
    }

    public int getDeliveryNumber() {
        return mDeliveryNumber;
    }

    public SalesOrderHolder.DiscountType getDiscountType() {
        return mDiscountType;
    }

    public String getItemNo() {
        return mItemNo;
    }

    public String getItemType() {
        return mItemType;
    }

    public float getPrice() {
        return mPrice;
    }

    public int getQuantity() {
        return mQuantity;
    }

    public float getRegularPrice() {
        return mRegularPrice;
    }

    public String getSPRNo() {
        return mSPRNo;
    }

    //Setters
    public void setDiscountType(final SalesOrderHolder.DiscountType discountType) {
        mDiscountType = discountType;
    }

    public void setRegularPrice(final float regularPrice) {
        mRegularPrice = regularPrice;
    }
}
