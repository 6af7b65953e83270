/*
 * Holds a sales order as Gson reads it and flattens it into a SalesOrderHolder.
 * convertToLocalObject walks the delivery groups, discounts and order items. The static parse
 * helpers turn text amounts, quantities and dates into numbers and Dates. Optional lists pass
 * through safeValue with empty fallbacks, and a missing price ends the conversion with null. The
 * network service reuses the package-visible helpers for time windows.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.mcommerce.checkout.AddressHolder;
import com.selravik.kompis.mcommerce.checkout.DiscountHolder;
import com.selravik.kompis.mcommerce.checkout.PaymentTokensHolder;
import com.selravik.kompis.mcommerce.checkout.PriceHolder;
import com.selravik.kompis.mcommerce.checkout.ProductItemHolder;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryOption;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryUnavailableItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * A sales order as the checkout service sends it.
 */
class SalesOrderModel {

    /**
     * Date forms of the time windows, with and without a zone offset.
     */
    private static final String[] DATE_FORMATS = {"yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss"};

    @SerializedName("orderId")
    private String mOrderId;
    @SerializedName("salesOrderPrice")
    private SalesOrderPrice mSalesOrderPrice;
    @SerializedName("salesOrderItems")
    private List<SalesOrderItem> mSalesOrderItems;
    @SerializedName("deliveryItemGroups")
    private List<DeliveryItemGroup> mDeliveryItemGroups;
    @SerializedName("unavailableItems")
    private List<UnavailableSalesOrderItem> mUnavailableItems;
    @SerializedName("onlineUnavailableItems")
    private List<UnavailableSalesOrderItem> mOnlineUnavailableItems;
    @SerializedName("deliveryAddress")
    private AddressModel mDeliveryAddress;
    @SerializedName("billingAddress")
    private AddressModel mBillingAddress;
    @SerializedName("paymentGroup")
    private PaymentGroup mPaymentGroup;

    /**
     * Returns null when the order has no price, whose amounts every screen needs.
     */
    @Nullable
    static SalesOrderHolder convertToLocalObject(final SalesOrderModel model) {
        // Checked first because the totals, the discounts and the currency code used for every
        // price below all come from this object.
        final SalesOrderPrice price = model.mSalesOrderPrice;
        if (price == null) {
            Timber.e("Sales order without price: %s", model);
            return null;
        }
        final String currencyCode = price.getCurrencyCode();
        // Both lists get empty fallbacks, so an order without either key converts with no delivery
        // options or no products.
        final List<DeliveryItemGroup> groups = JavaUtil.safeValue(model.mDeliveryItemGroups, Collections.<DeliveryItemGroup>emptyList());
        final List<SalesOrderItem> orderItems = JavaUtil.safeValue(model.mSalesOrderItems, Collections.<SalesOrderItem>emptyList());

        // Sums the gross delivery price of every group that has a time window; groups without one
        // add nothing, so windows priced 49 and 99 give 148.
        float deliveryCost = 0f;
        final List<DeliveryOption> deliveryOptions = new ArrayList<>();
        // Maps each SPR number to the set of indices of the groups that contain it; with a set,
        // several items of one SPR in the same group count that group once.
        final Map<String, Set<String>> groupsOfSpr = new HashMap<>();
        for (int i = 0; i < groups.size(); i++) {
            final DeliveryItemGroup group = groups.get(i);
            final TimeWindow timeWindow = group.getTimeWindow();
            if (timeWindow != null) {
                deliveryCost += parseAmount(timeWindow.getDeliveryPrice().getGrossAmount());
            }
            // Total units in the group, summed from item quantities: items of quantity 2 and 3
            // give 5 packages.
            int numberOfPackages = 0;
            final List<ProductItemHolder> groupItems = new ArrayList<>();
            for (final DeliveryItem item : group.getDeliveryItemList().getDeliveryItems()) {
                final int quantity = parseQuantity(item.getDeliveryItemQty());
                numberOfPackages += quantity;
                // Each delivery item takes its price from the first order item with the same item
                // number and type; with no match, or no price there, it gets 0.
                final SalesOrderItem orderItem = findOrderItem(orderItems, item.getItemNo(), item.getItemType());
                final float itemPrice = orderItem == null || orderItem.getSalesOrderItemPrice() == null ? 0f
                        : parseAmount(orderItem.getSalesOrderItemPrice().getGrossAmount());
                // The group position is passed counted from 1, so the first group gets 1; the
                // order-level products below get 0 instead.
                groupItems.add(new ProductItemHolder(quantity, item.getItemNo(), item.getItemType(), item.getSPRNo(),
                        i + 1, itemPrice, currencyCode));
                if (!TextUtils.isEmpty(item.getSPRNo())) {
                    if (!groupsOfSpr.containsKey(item.getSPRNo())) {
                        groupsOfSpr.put(item.getSPRNo(), new HashSet<>());
                    }
                    groupsOfSpr.get(item.getSPRNo()).add(String.valueOf(i));
                }
            }
            // One DeliveryOption per group, in group order, with null start and end when the group
            // has no time window or its dates cannot be parsed.
            deliveryOptions.add(new DeliveryOption(getTransportMethod(group.getTransportMethod()),
                    timeWindow == null ? null : parseDate(timeWindow.getFromDateTime()),
                    timeWindow == null ? null : parseDate(timeWindow.getToDateTime()),
                    numberOfPackages, group.getTimeGroupId(), groupItems));
        }
        // Keeps only the number of groups per SPR: an SPR whose items sit in groups 0 and 2 maps
        // to 2, and one kept in a single group maps to 1.
        final Map<String, Integer> splitSprDeliveries = new HashMap<>();
        for (final Map.Entry<String, Set<String>> entry : groupsOfSpr.entrySet()) {
            splitSprDeliveries.put(entry.getKey(), entry.getValue().size());
        }

        final List<DiscountHolder> discounts = new ArrayList<>();
        for (final Discount discount : price.getDiscountList().getDiscounts()) {
            discounts.add(new DiscountHolder(getDiscountType(discount.getDiscountType()),
                    parseAmount(discount.getDiscountAmount()), discount.getDiscountLabel(), currencyCode));
        }

        final List<ProductItemHolder> products = new ArrayList<>();
        for (final SalesOrderItem orderItem : orderItems) {
            final SalesOrderItemPrice itemPrice = orderItem.getSalesOrderItemPrice();
            // The quantity is truncated by parseQuantity; a missing item price gives 0 and the
            // order currency, and the item's own currency is used only when it is present.
            final ProductItemHolder product = new ProductItemHolder(parseQuantity(orderItem.getSalesOrderQty()),
                    orderItem.getItemNo(), orderItem.getItemType(), null, 0,
                    itemPrice == null ? 0f : parseAmount(itemPrice.getGrossAmount()),
                    itemPrice == null ? currencyCode : JavaUtil.safeValue(itemPrice.getCurrencyCode(), currencyCode));
            // Regular price and discount type are set only when the item has a price; otherwise
            // the holder keeps its own defaults.
            if (itemPrice != null) {
                product.setRegularPrice(parseAmount(itemPrice.getRegularGrossAmount()));
                product.setDiscountType(getDiscountType(itemPrice.getDiscountType()));
            }
            products.add(product);
        }

        final PriceHolder priceHolder = new PriceHolder(parseAmount(price.getGrossAmount()),
                parseAmount(price.getVatAmount()), parseAmount(price.getNetAmount()), deliveryCost, currencyCode);
        final PaymentGroup paymentGroup = model.mPaymentGroup;
        // Without a payment group the order holder gets null payment tokens.
        final PaymentTokensHolder paymentTokens = paymentGroup == null ? null
                : new PaymentTokensHolder(paymentGroup.getPaymentToken().getSessionToken(), paymentGroup.getPaymentGroupId());

        return new SalesOrderHolder(model.mOrderId, priceHolder, deliveryOptions, splitSprDeliveries,
                toUnavailableItems(model.mUnavailableItems), toUnavailableItems(model.mOnlineUnavailableItems),
                discounts, products, toAddress(model.mDeliveryAddress), toAddress(model.mBillingAddress), paymentTokens);
    }

    /**
     * Linear search that returns the first match on both item number and item type;
     * TextUtils.equals lets two nulls match.
     */
    private static SalesOrderItem findOrderItem(final List<SalesOrderItem> orderItems, final String itemNo, final String itemType) {
        for (final SalesOrderItem orderItem : orderItems) {
            if (TextUtils.equals(orderItem.getItemNo(), itemNo) && TextUtils.equals(orderItem.getItemType(), itemType)) {
                return orderItem;
            }
        }
        return null;
    }

    /**
     * Always returns a new list, and each unavailable quantity goes through parseQuantity.
     */
    private static List<DeliveryUnavailableItem> toUnavailableItems(final List<UnavailableSalesOrderItem> items) {
        final List<DeliveryUnavailableItem> result = new ArrayList<>();
        for (final UnavailableSalesOrderItem item : JavaUtil.safeValue(items, Collections.<UnavailableSalesOrderItem>emptyList())) {
            result.add(new DeliveryUnavailableItem(item.getItemNo(), item.getItemType(), parseQuantity(item.getUnavailableItemQty())));
        }
        return result;
    }

    private static AddressHolder toAddress(final AddressModel address) {
        return address == null ? null : address.convertToLocalObject();
    }

    /**
     * An unknown or missing method counts as a parcel.
     */
    static DeliveryOption.TransportMethod getTransportMethod(final String transportMethod) {
        // Compares with the TRUCK constant name ignoring case, so "truck" or "Truck" gives TRUCK.
        return DeliveryOption.TransportMethod.TRUCK.name().equalsIgnoreCase(transportMethod)
                ? DeliveryOption.TransportMethod.TRUCK : DeliveryOption.TransportMethod.PARCEL;
    }

    /**
     * Empty text or "no_discount" in any case gives NO_DISCOUNT, "family" gives FAMILY, and any
     * other text, such as "coupon", gives MANUAL_PROMOTION.
     */
    static SalesOrderHolder.DiscountType getDiscountType(final String discountType) {
        if (TextUtils.isEmpty(discountType) || SalesOrderHolder.DiscountType.NO_DISCOUNT.name().equalsIgnoreCase(discountType)) {
            return SalesOrderHolder.DiscountType.NO_DISCOUNT;
        }
        return SalesOrderHolder.DiscountType.FAMILY.name().equalsIgnoreCase(discountType)
                ? SalesOrderHolder.DiscountType.FAMILY : SalesOrderHolder.DiscountType.MANUAL_PROMOTION;
    }

    /**
     * Amounts come as text; a missing or unreadable amount counts as 0.
     */
    static float parseAmount(final String amount) {
        // "12.50" gives 12.5, null or "" gives 0, and "12,50" is logged and gives 0.
        if (TextUtils.isEmpty(amount)) {
            return 0f;
        }
        try {
            return Float.parseFloat(amount);
        } catch (NumberFormatException e) {
            Timber.e(e, "Unable to parse amount: %s", amount);
            return 0f;
        }
    }

    private static int parseQuantity(final String quantity) {
        // Quantities share the amount parser and are truncated toward zero: "3" gives 3, "2.9"
        // gives 2, and an unreadable value gives 0.
        return (int) parseAmount(quantity);
    }

    @Nullable
    static Date parseDate(final String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        // The form with a zone offset is tried first, because parse reads only a leading part of
        // the text and the plain form would accept an offset string and drop its offset. A string
        // without an offset fails the first form and is read in the default time zone.
        for (final String format : DATE_FORMATS) {
            try {
                // A new formatter per attempt avoids sharing SimpleDateFormat, which is not
                // thread-safe; Locale.US keeps parsing independent of the device language.
                return new SimpleDateFormat(format, Locale.US).parse(date);
            } catch (ParseException e) {
                // The next form is tried.
            }
        }
        Timber.e("Unable to parse date: %s", date);
        return null;
    }

    @Override
    public String toString() {
        return "SalesOrderModel{" +
                "mOrderId='" + mOrderId + '\'' +
                ", mSalesOrderPrice=" + mSalesOrderPrice +
                ", mDeliveryItemGroups=" + mDeliveryItemGroups +
                '}';
    }
}
