// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * GET stores/v1/{cc}/{lc}/localrange?store=&scancodes=CODE[&scancodes=...]: the app's
 * LocalRangeItems for the first code the store's range has: one of the store's local combinations
 * in localrange.json (type "SCI", its scan code as itemNo, name and description in the language,
 * each item with its quantity), else an item number of the catalogue (dots and spaces ignored)
 * that the store keeps in stock.json (its type, number, product name, type name as description,
 * and itself once). Each localRangeItems entry has quantity and retailItemCommunication, the latter
 * with its Aisle (AA) and Location (BB) for a location "AABB00" in the store. 404 for a market
 * config.json lacks, a store stores.json lacks for the country, or codes the range lacks.
 */
final class LocalRangeEndpoint implements Endpoint {

    @Override
    public Reply handle(Request request) throws IOException {
        String countryCode = request.param("cc");
        String languageCode = request.param("lc");
        String storeNo = request.query("store");
        if (!request.isMarket() || request.mData.store(countryCode, storeNo) == null) {
            return Reply.error(404, "No store " + storeNo + " in " + countryCode + "/" + languageCode);
        }
        JsonElement combinations = request.mData.entry("localrange.json", storeNo);
        for (String code : request.queries("scancodes")) {
            for (JsonElement element : combinations == null ? new JsonArray() : combinations.getAsJsonArray()) {
                JsonObject combination = request.mData.localize(element, languageCode).getAsJsonObject();
                if (combination.get("scanCode").getAsString().equals(code.trim())) {
                    JsonArray items = new JsonArray();
                    for (JsonElement itemElement : combination.getAsJsonArray("items")) {
                        JsonObject item = itemElement.getAsJsonObject();
                        items.add(item(request.mData, storeNo, request.mData.product(countryCode,
                                item.get("itemNo").getAsString()), item.get("quantity").getAsInt()));
                    }
                    return Reply.ok(group("SCI", combination.get("name"), combination.get("description"), code.trim(),
                            items));
                }
            }
            String itemNo = code.replaceAll("[.\\s]", "");
            JsonObject product = request.mData.product(countryCode, itemNo);
            if (product != null && Stock.quantity(request.mData, storeNo, product) >= 0) {
                JsonArray items = new JsonArray();
                items.add(item(request.mData, storeNo, product, 1));
                return Reply.ok(group(Catalog.string(product, "ItemType"), product.get("ProductName"),
                        product.get("ProductTypeName"), itemNo, items));
            }
        }
        return Reply.error(404, "No local range item for " + request.queries("scancodes") + " in store " + storeNo);
    }

    private static JsonObject item(Data data, String storeNo, JsonObject product, int quantity) throws IOException {
        JsonObject entry = Stock.entry(data, storeNo, Catalog.string(product, "ItemNo"));
        String location = entry == null ? "" : entry.get("location").getAsString();
        if (location.matches("\\d{6}")) {
            product = product.deepCopy();
            product.addProperty("Aisle", location.substring(0, 2));
            product.addProperty("Location", location.substring(2, 4));
        }
        JsonObject item = new JsonObject();
        item.addProperty("quantity", String.valueOf(quantity));
        item.add("retailItemCommunication", product);
        return item;
    }

    private static JsonObject group(String type, JsonElement name, JsonElement description, String itemNo,
                                    JsonArray items) {
        JsonObject group = new JsonObject();
        group.addProperty("type", type);
        group.add("productName", name);
        group.add("productDescription", description);
        group.addProperty("itemNo", itemNo);
        group.add("localRangeItems", items);
        return group;
    }
}
