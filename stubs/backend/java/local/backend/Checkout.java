// Part of the stand-in for the app's backend (see BackendServer): the checkout of a session, priced
// from mcommerce.json and the catalogue for the items and postal code sent.
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

final class Checkout {

    private static final AtomicLong ORDER_NUMBERS = new AtomicLong(System.currentTimeMillis() % 1_000_000_000L);
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    final String mOrderId = String.valueOf(ORDER_NUMBERS.incrementAndGet());
    final String mPostalCode;
    final JsonObject mMarket;
    /**
     * The orderable quantity of each item number sent, in the order sent.
     */
    private final Map<String, Integer> mQuantities = new LinkedHashMap<>();
    private final Map<String, JsonObject> mProducts = new LinkedHashMap<>();
    private final JsonArray mUnavailable = new JsonArray();
    private final JsonArray mOnlineUnavailable = new JsonArray();
    private final boolean mFamily;
    /**
     * The deliveries (group id "1", "2", ...): transport method and chosen window id.
     */
    final Map<String, String[]> mGroups = new LinkedHashMap<>();
    JsonObject mDeliveryAddress;
    JsonObject mBillingAddress;

    /**
     * @param items the request's items (itemNo, itemType, quantity)
     * @param family whether the family prices apply
     */
    Checkout(Data data, String countryCode, JsonObject market, String postalCode, JsonArray items, boolean family)
            throws IOException {
        mMarket = market;
        mPostalCode = postalCode;
        mFamily = family;
        JsonObject stock = market.getAsJsonObject("deliveryStock");
        int maxParcel = market.get("parcelMaxPackages").getAsInt();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            String itemNo = item.get("itemNo").getAsString();
            int quantity = item.get("quantity").getAsInt();
            JsonObject product = data.product(countryCode, itemNo);
            if (product == null || !product.get("OnlineSellable").getAsBoolean()) {
                mOnlineUnavailable.add(unavailable(itemNo, item.get("itemType").getAsString(), quantity));
                continue;
            }
            int available = stock.has(itemNo) ? Math.min(quantity, stock.get(itemNo).getAsInt()) : quantity;
            if (available < quantity) {
                mUnavailable.add(unavailable(itemNo, product.get("ItemType").getAsString(), quantity - available));
            }
            if (available == 0) {
                continue;
            }
            mQuantities.put(itemNo, available);
            mProducts.put(itemNo, product);
            String method = product.get("ItemNumberOfPackages").getAsInt() > maxParcel ? "TRUCK" : "PARCEL";
            boolean found = false;
            for (String[] group : mGroups.values()) {
                found |= group[0].equals(method);
            }
            if (!found) {
                mGroups.put(String.valueOf(mGroups.size() + 1), new String[]{method, windows(method).get(0).get("id").getAsString()});
            }
        }
    }

    boolean isEmpty() {
        return mQuantities.isEmpty();
    }

    /**
     * The windows of the transport method from tomorrow on: each slot of each of its days.
     */
    List<JsonObject> windows(String method) {
        JsonObject rule = mMarket.getAsJsonObject("methods").getAsJsonObject(method);
        List<JsonObject> windows = new ArrayList<>();
        LocalDate first = LocalDate.now().plusDays(rule.get("firstDay").getAsInt());
        for (int day = 0; day < rule.get("days").getAsInt(); day++) {
            LocalDate date = first.plusDays(day);
            JsonArray slots = rule.getAsJsonArray("slots");
            for (int slot = 0; slot < slots.size(); slot++) {
                JsonObject rules = slots.get(slot).getAsJsonObject();
                JsonObject window = new JsonObject();
                window.addProperty("id", method + "-" + date + "-" + slot);
                window.addProperty("FromDateTime", LocalDateTime.of(date, LocalTime.parse(rules.get("from").getAsString())).format(DATE_TIME));
                window.addProperty("ToDateTime", LocalDateTime.of(date, LocalTime.parse(rules.get("to").getAsString())).format(DATE_TIME));
                window.add("DeliveryPrice", price(Double.parseDouble(rules.get("price").getAsString())));
                windows.add(window);
            }
        }
        return windows;
    }

    /**
     * The window of the group's method with the id, or null.
     */
    JsonObject window(String groupId, String windowId) {
        String[] group = mGroups.get(groupId);
        for (JsonObject window : group == null ? new ArrayList<JsonObject>() : windows(group[0])) {
            if (window.get("id").getAsString().equals(windowId)) {
                return window;
            }
        }
        return null;
    }

    /**
     * The app's sales order: items at the regular price less the family discount, the deliveries
     * at the prices of their windows, VAT included.
     */
    JsonObject toSalesOrder() {
        double regular = 0;
        double discount = 0;
        JsonArray orderItems = new JsonArray();
        for (Map.Entry<String, Integer> entry : mQuantities.entrySet()) {
            JsonObject product = mProducts.get(entry.getKey());
            double unit = price(product, "REGULAR");
            double family = mFamily ? price(product, "FAMILY") : 0;
            double paid = family > 0 && family < unit ? family : unit;
            regular += unit * entry.getValue();
            discount += (paid - unit) * entry.getValue();
            JsonObject itemPrice = price(paid * entry.getValue());
            itemPrice.addProperty("RegularGrossAmount", amount(unit * entry.getValue()));
            itemPrice.addProperty("DiscountType", paid < unit ? "FAMILY" : "NO_DISCOUNT");
            JsonObject item = new JsonObject();
            item.addProperty("ItemNo", entry.getKey());
            item.addProperty("ItemType", product.get("ItemType").getAsString());
            item.addProperty("SalesOrderQty", String.valueOf(entry.getValue()));
            item.add("SalesOrderItemPrice", itemPrice);
            orderItems.add(item);
        }
        double delivery = 0;
        int maxParcel = mMarket.get("parcelMaxPackages").getAsInt();
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, String[]> entry : mGroups.entrySet()) {
            JsonObject window = window(entry.getKey(), entry.getValue()[1]);
            delivery += Double.parseDouble(window.getAsJsonObject("DeliveryPrice").get("GrossAmount").getAsString());
            JsonArray deliveryItems = new JsonArray();
            for (Map.Entry<String, Integer> item : mQuantities.entrySet()) {
                JsonObject product = mProducts.get(item.getKey());
                boolean truck = product.get("ItemNumberOfPackages").getAsInt() > maxParcel;
                if (truck == entry.getValue()[0].equals("TRUCK")) {
                    JsonObject deliveryItem = new JsonObject();
                    deliveryItem.addProperty("ItemNo", item.getKey());
                    deliveryItem.addProperty("ItemType", product.get("ItemType").getAsString());
                    deliveryItem.addProperty("DeliveryItemQty", String.valueOf(item.getValue()));
                    deliveryItems.add(deliveryItem);
                }
            }
            JsonObject list = new JsonObject();
            list.add("deliveryItems", deliveryItems);
            JsonObject group = new JsonObject();
            group.addProperty("Id", entry.getKey());
            group.addProperty("TransportMethod", entry.getValue()[0]);
            group.add("TimeWindow", window);
            group.add("DeliveryItemList", list);
            groups.add(group);
        }
        double total = regular + discount + delivery;
        double net = total * 100 / (100 + mMarket.get("vatPercent").getAsDouble());
        JsonObject orderPrice = price(total);
        orderPrice.addProperty("NetAmount", amount(net));
        orderPrice.addProperty("VatAmount", amount(total - net));
        JsonArray discounts = new JsonArray();
        if (discount < 0) {
            JsonObject familyDiscount = new JsonObject();
            familyDiscount.addProperty("DiscountType", "FAMILY");
            familyDiscount.addProperty("DiscountAmount", amount(discount));
            discounts.add(familyDiscount);
        }
        JsonObject discountList = new JsonObject();
        discountList.add("discounts", discounts);
        orderPrice.add("DiscountList", discountList);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", mOrderId);
        order.add("salesOrderPrice", orderPrice);
        order.add("salesOrderItems", orderItems);
        order.add("deliveryItemGroups", groups);
        order.add("unavailableItems", mUnavailable);
        order.add("onlineUnavailableItems", mOnlineUnavailable);
        order.add("deliveryAddress", mDeliveryAddress);
        order.add("billingAddress", mBillingAddress);
        return order;
    }

    private JsonObject price(double gross) {
        JsonObject price = new JsonObject();
        price.addProperty("CurrencyCode", mMarket.get("currencyCode").getAsString());
        price.addProperty("GrossAmount", amount(gross));
        return price;
    }

    /**
     * The product's price of the type valid today, or 0 without one.
     */
    private static double price(JsonObject product, String type) {
        String today = LocalDate.now().toString();
        for (JsonElement element : product.getAsJsonObject("RetailItemCommPriceList").getAsJsonArray("RetailItemCommPrice")) {
            JsonObject price = element.getAsJsonObject();
            if (price.get("RetailPriceType").getAsString().equals(type)
                    && (!price.has("ValidFromDateTime") || price.get("ValidFromDateTime").getAsString().compareTo(today) <= 0)
                    && (!price.has("ValidToDateTime") || price.get("ValidToDateTime").getAsString().compareTo(today) >= 0)) {
                return price.get("Price").getAsDouble();
            }
        }
        return 0;
    }

    private static String amount(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static JsonObject unavailable(String itemNo, String itemType, int quantity) {
        JsonObject item = new JsonObject();
        item.addProperty("ItemNo", itemNo);
        item.addProperty("ItemType", itemType);
        item.addProperty("UnavailableItemQty", String.valueOf(quantity));
        return item;
    }
}
