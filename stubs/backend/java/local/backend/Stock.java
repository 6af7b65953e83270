// Part of the stand-in for the app's backend (see BackendServer): the stock of the stores in
// stock.json (per store number and item number: quantity, method (SalesMethodCode), location
// (RecommendedSalesLocation, "AABB00" for aisle AA and bin BB) and, when out, restockDays: the
// days from today until the next delivery).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;

final class Stock {

    /**
     * From 1 up to this quantity an item is low in stock.
     */
    static final int LOW_STOCK = 5;

    private Stock() {
    }

    /**
     * The stock.json entry of the item in the store, or null when the store does not keep it.
     */
    static JsonObject entry(Data data, String storeNo, String itemNo) throws IOException {
        JsonElement store = data.entry("stock.json", storeNo);
        JsonElement item = store == null ? null : store.getAsJsonObject().get(itemNo);
        return item == null ? null : item.getAsJsonObject();
    }

    /**
     * The product's quantity in the store: its entry's, and for a combination (SPR) without one the
     * number of whole sets its children's quantities make up; -1 when the store keeps it (or a
     * child) not.
     */
    static int quantity(Data data, String storeNo, JsonObject product) throws IOException {
        JsonObject entry = entry(data, storeNo, Catalog.string(product, "ItemNo"));
        if (entry != null) {
            return entry.get("quantity").getAsInt();
        }
        JsonArray children = children(product);
        if (children.size() == 0) {
            return -1;
        }
        int sets = Integer.MAX_VALUE;
        for (JsonElement child : children) {
            JsonObject childEntry = entry(data, storeNo, Catalog.string(child.getAsJsonObject(), "ItemNo"));
            if (childEntry == null) {
                return -1;
            }
            int perSet = Math.max(1, child.getAsJsonObject().get("Quantity").getAsInt());
            sets = Math.min(sets, childEntry.get("quantity").getAsInt() / perSet);
        }
        return sets;
    }

    /**
     * The children of a combination (RetailItemCommChild), none for another item.
     */
    static JsonArray children(JsonObject product) {
        JsonObject list = product.getAsJsonObject("RetailItemCommChildList");
        return list == null ? new JsonArray() : list.getAsJsonArray("RetailItemCommChild");
    }

    /**
     * "HIGH" above LOW_STOCK, "MEDIUM" from 1 to it, "LOW" at 0 (InStockProbabilityCode).
     */
    static String probability(int quantity) {
        return quantity > LOW_STOCK ? "HIGH" : quantity > 0 ? "MEDIUM" : "LOW";
    }

    /**
     * The app's StockAvailability of the product in the store: ItemKey, productAvailability ("YES"
     * when it is sold online) and RetailItemAvailability. An item the store keeps is in its stock
     * and order range ("YES") with AvailableStock, InStockProbabilityCode, SalesMethodCode,
     * RecommendedSalesLocation and RestockDateTime (today plus restockDays) from its entry; a
     * combination also lists its children's sales method and location
     * (RetailItemCommChildAvailabilityList). An item the store does not keep is in neither range
     * ("NO").
     */
    static JsonObject availability(Data data, String storeNo, JsonObject product) throws IOException {
        JsonObject itemKey = new JsonObject();
        itemKey.add("ItemNo", product.get("ItemNo"));
        itemKey.add("ItemType", product.get("ItemType"));
        int quantity = quantity(data, storeNo, product);
        JsonObject availability = new JsonObject();
        availability.addProperty("AvailableStock", String.valueOf(Math.max(0, quantity)));
        availability.addProperty("InStockRangeCode", quantity < 0 ? "NO" : "YES");
        availability.addProperty("InCustomerOrderRangeCode", quantity < 0 ? "NO" : "YES");
        if (quantity >= 0) {
            availability.addProperty("InStockProbabilityCode", probability(quantity));
            addLocation(availability, entry(data, storeNo, Catalog.string(product, "ItemNo")));
            JsonArray childAvailabilities = new JsonArray();
            for (JsonElement child : children(product)) {
                JsonObject childAvailability = new JsonObject();
                childAvailability.add("ItemNo", child.getAsJsonObject().get("ItemNo"));
                childAvailability.add("ItemType", child.getAsJsonObject().get("ItemType"));
                addLocation(childAvailability, entry(data, storeNo, Catalog.string(child.getAsJsonObject(), "ItemNo")));
                childAvailabilities.add(childAvailability);
            }
            if (childAvailabilities.size() > 0) {
                JsonObject list = new JsonObject();
                list.add("RetailItemCommChildAvailability", childAvailabilities);
                availability.add("RetailItemCommChildAvailabilityList", list);
            }
        }
        JsonObject stock = new JsonObject();
        stock.add("ItemKey", itemKey);
        stock.addProperty("productAvailability", Catalog.isOnline(product) ? "YES" : "NO");
        stock.add("RetailItemAvailability", availability);
        return stock;
    }

    private static void addLocation(JsonObject availability, JsonObject entry) {
        if (entry != null) {
            availability.add("SalesMethodCode", entry.get("method"));
            availability.add("RecommendedSalesLocation", entry.get("location"));
            if (entry.has("restockDays")) {
                LocalDate restock = LocalDate.now().plusDays(entry.get("restockDays").getAsInt());
                availability.addProperty("RestockDateTime", restock.toString());
            }
        }
    }
}
