/*
 * Serializable snapshot of one sales order: its id, price breakdown, product lines, discounts,
 * delivery options, unavailable items, addresses and payment tokens. Monetary getters read the
 * shared PriceHolder, and the text variants pass the amount with its currency code to
 * CheckoutUtil.getPriceWithCurrency; getSubtotalPrice derives its value from the total, delivery
 * cost and discounts. convertToDeliveryPriceHolder copies the order into a DeliveryPriceHolder
 * with a session user, the form ActiveCheckout.setDeliveryPriceHolder accepts. The lists and map
 * are kept as given, so changes the caller makes to them show here.
 */
package com.selravik.kompis.mcommerce.checkout;

import androidx.annotation.Nullable;

import com.selravik.kompis.mcommerce.deliveryprice.DeliveryOption;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryPriceHolder;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryUnavailableItem;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SalesOrderHolder implements Serializable {

    private final String mOrderId;
    /**
     * Required by every price getter, each of which dereferences it without a null check.
     */
    private final PriceHolder mPriceHolder;

    /**
     * Nullable fields may stay null when the order lacks that data; getters return them as stored,
     * null included.
     */
    @Nullable
    private final List<DeliveryOption> mDeliveryOptions;
    @Nullable
    private final Map<String, Integer> mSplitSPRDeliveries;
    @Nullable
    private final List<DeliveryUnavailableItem> mDeliveryUnavailableItems;
    @Nullable
    private final List<DeliveryUnavailableItem> mOnlineUnavailableItems;
    @Nullable
    private final List<DiscountHolder> mDiscountHolderList;
    private final List<ProductItemHolder> mProductItemHolderList;

    private final AddressHolder mDeliveryAddressHolder;
    private final AddressHolder mBillingAddressHolder;

    /**
     * The only field absent from convertToDeliveryPriceHolder's copy and from toString.
     */
    private final PaymentTokensHolder mPaymentTokensHolder;

    public SalesOrderHolder(final String orderId, final PriceHolder priceHolder, @Nullable final List<DeliveryOption> deliveryOptions, @Nullable final Map<String, Integer> splitSPRDeliveries, @Nullable final List<DeliveryUnavailableItem> deliveryUnavailableItems, @Nullable final List<DeliveryUnavailableItem> onlineUnavailableItems, @Nullable final List<DiscountHolder> discountHolderList, final List<ProductItemHolder> productItemHolderList, final AddressHolder deliveryAddressHolder, final AddressHolder billingAddressHolder, final PaymentTokensHolder paymentTokensHolder) {
        mOrderId = orderId;
        mPriceHolder = priceHolder;
        mDeliveryOptions = deliveryOptions;
        mSplitSPRDeliveries = splitSPRDeliveries;
        mDeliveryUnavailableItems = deliveryUnavailableItems;
        mOnlineUnavailableItems = onlineUnavailableItems;
        mDiscountHolderList = discountHolderList;
        mProductItemHolderList = productItemHolderList;
        mDeliveryAddressHolder = deliveryAddressHolder;
        mBillingAddressHolder = billingAddressHolder;
        mPaymentTokensHolder = paymentTokensHolder;
    }

    public float getTotalPrice() {
        return mPriceHolder.getTotalPrice();
    }

    public String getTotalPriceWithCurrency() {
        return CheckoutUtil.getPriceWithCurrency(mPriceHolder.getTotalPrice(), mPriceHolder.getCurrencyCode());
    }

    public String getVatAmountWithCurrency() {
        return CheckoutUtil.getPriceWithCurrency(mPriceHolder.getVatAmount(), mPriceHolder.getCurrencyCode());
    }

    public String getNetAmountWithCurrency() {
        return CheckoutUtil.getPriceWithCurrency(mPriceHolder.getNetAmount(), mPriceHolder.getCurrencyCode());
    }

    public String getSubtotalWithCurrency() {
        // Formats the derived subtotal, so it carries the same non-null discount list requirement
        // as getSubtotalPrice.
        return CheckoutUtil.getPriceWithCurrency(getSubtotalPrice(), mPriceHolder.getCurrencyCode());
    }

    public String getCurrencyCode() {
        return mPriceHolder.getCurrencyCode();
    }

    public float getDeliveryCost() {
        return mPriceHolder.getDeliveryCost();
    }

    public String getDeliveryCostWithCurrency(){
        return CheckoutUtil.getPriceWithCurrency(mPriceHolder.getDeliveryCost(), mPriceHolder.getCurrencyCode());
    }

    public float getSubtotalPrice() {
        // Sums every discount amount, whatever its type, then removes it and the delivery cost
        // from the total: total 120, delivery 15 and discounts 5 and 10 give 120 - 15 - 15 = 90.
        // The loop reads mDiscountHolderList directly, so it needs a non-null list, and an empty
        // list leaves the total minus delivery.
        float allDiscounts = 0f;

        for (final DiscountHolder discount : mDiscountHolderList) {
            allDiscounts += discount.getDiscount();
        }

        return mPriceHolder.getTotalPrice() - mPriceHolder.getDeliveryCost() - allDiscounts;
    }

    public DeliveryPriceHolder convertToDeliveryPriceHolder(final ActiveCheckout.SessionUserHolder sessionUserHolder) {
        // Passes the stored references on and adds the given session user; the payment tokens are
        // not passed.
        return new DeliveryPriceHolder(mOrderId, mPriceHolder, mDeliveryOptions, mSplitSPRDeliveries, mDeliveryUnavailableItems, mOnlineUnavailableItems, mDiscountHolderList, mProductItemHolderList, mDeliveryAddressHolder, mBillingAddressHolder, sessionUserHolder);
    }

    @Override
    public String toString() {
        // Leaves out the payment tokens; nested holders print through their own toString, and
        // PriceHolder, which has none, prints as its default object text.
        return "SalesOrderHolder{" +
                "mOrderId='" + mOrderId + '\'' +
                ", mPriceHolder=" + mPriceHolder +
                ", mDeliveryOptions=" + mDeliveryOptions +
                ", mSplitSPRDeliveries=" + mSplitSPRDeliveries +
                ", mDeliveryUnavailableItems=" + mDeliveryUnavailableItems +
                ", mOnlineUnavailableItems=" + mOnlineUnavailableItems +
                ", mDiscountHolderList=" + mDiscountHolderList +
                ", mProductItemHolderList=" + mProductItemHolderList +
                ", mDeliveryAddressHolder=" + mDeliveryAddressHolder +
                ", mBillingAddressHolder=" + mBillingAddressHolder +
                '}';
    }

    public AddressHolder getBillingAddressHolder() {
        return mBillingAddressHolder;
    }

    public AddressHolder getDeliveryAddressHolder() {
        return mDeliveryAddressHolder;
    }

    @Nullable
    public List<DeliveryOption> getDeliveryOptions() {
        return mDeliveryOptions;
    }

    @Nullable
    public List<DeliveryUnavailableItem> getDeliveryUnavailableItems() {
        return mDeliveryUnavailableItems;
    }

    @Nullable
    public List<DiscountHolder> getDiscountHolderList() {
        return mDiscountHolderList;
    }

    @Nullable
    public List<DeliveryUnavailableItem> getOnlineUnavailableItems() {
        return mOnlineUnavailableItems;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public PaymentTokensHolder getPaymentTokensHolder() {
        return mPaymentTokensHolder;
    }

    public List<ProductItemHolder> getProductItemHolderList() {
        return mProductItemHolderList;
    }

    @Nullable
    public Map<String, Integer> getSplitSPRDeliveries() {
        return mSplitSPRDeliveries;
    }

    /**
     * NO_DISCOUNT is the default type in ProductItemHolder; each DiscountHolder records one of
     * these types.
     */
    public enum DiscountType {
        FAMILY, MANUAL_PROMOTION, NO_DISCOUNT
    }
}
