// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * POST stores/v1/{cc}/{lc}/stock with the app's StoreCIARequestModel ({itemnos, apiname, expand,
 * store}; apiname "cia"): the app's StockAvailabilityCIAResponse for the comma-separated item
 * numbers in the store, or in every store of the country without one. For each store and product
 * an availability: classUnitKey (the store number, type "STO"), itemKey, availableForCashCarry
 * (kept and not out), availableForHomeDelivery (sold online) and buyingOption: cashCarry (range,
 * unitOfMeasure and, for a kept item, availability with quantity and today's probability:
 * messageType HIGH_IN_STOCK, LOW_IN_STOCK or OUT_OF_STOCK with its colour) and homeDelivery
 * (range). salesLocations gives the aisle and bin of each kept item with a location. 404 for a
 * market config.json lacks or a store stores.json lacks for the country; 400 for another
 * apiname.
 */
final class StoreStockEndpoint implements Endpoint {

    @Override
    public Reply handle(Request request) throws IOException {
        String countryCode = request.param("cc");
        if (!request.isMarket()) {
            return Reply.error(404, "No market " + countryCode + "/" + request.param("lc"));
        }
        JsonObject body = JsonParser.parseString(request.body()).getAsJsonObject();
        if (!"cia".equals(Catalog.string(body, "apiname"))) {
            return Reply.error(400, "Expected apiname cia");
        }
        List<String> storeNos = new ArrayList<>();
        String store = Catalog.string(body, "store");
        if (store != null) {
            if (request.mData.store(countryCode, store) == null) {
                return Reply.error(404, "No store " + store + " in " + countryCode);
            }
            storeNos.add(store);
        } else {
            for (JsonElement element : request.mData.entry("stores.json", countryCode).getAsJsonArray()) {
                storeNos.add(element.getAsJsonObject().get("StoreNo").getAsString());
            }
        }
        String now = OffsetDateTime.now(ZoneOffset.UTC).withNano(0).toString();
        JsonArray availabilities = new JsonArray();
        JsonArray salesLocations = new JsonArray();
        String itemNos = Catalog.string(body, "itemnos");
        for (String itemNo : itemNos == null ? new String[0] : itemNos.split(",")) {
            JsonObject product = request.mData.product(countryCode, itemNo.trim());
            for (String storeNo : product == null ? new ArrayList<String>() : storeNos) {
                JsonObject classUnitKey = new JsonObject();
                classUnitKey.addProperty("classUnitCode", storeNo);
                classUnitKey.addProperty("classUnitType", "STO");
                JsonObject itemKey = new JsonObject();
                itemKey.add("itemNo", product.get("ItemNo"));
                itemKey.add("itemType", product.get("ItemType"));
                availabilities.add(availability(request.mData, storeNo, product, classUnitKey, itemKey, now));
                JsonObject entry = Stock.entry(request.mData, storeNo, itemNo.trim());
                String location = entry == null ? "" : entry.get("location").getAsString();
                if (location.matches("\\d{6}")) {
                    JsonObject aisleAndBin = new JsonObject();
                    aisleAndBin.addProperty("aisle", location.substring(0, 2));
                    aisleAndBin.addProperty("bin", location.substring(2, 4));
                    JsonObject salesLocation = new JsonObject();
                    salesLocation.addProperty("id", location);
                    salesLocation.addProperty("type", "SELF_SERVE");
                    salesLocation.addProperty("recommendationRank", "1");
                    salesLocation.add("aisleAndBin", aisleAndBin);
                    JsonArray locations = new JsonArray();
                    locations.add(salesLocation);
                    JsonObject itemLocations = new JsonObject();
                    itemLocations.add("classUnitKey", classUnitKey);
                    itemLocations.add("itemKey", itemKey);
                    itemLocations.add("salesLocations", locations);
                    salesLocations.add(itemLocations);
                }
            }
        }
        JsonObject response = new JsonObject();
        response.add("availabilities", availabilities);
        response.add("salesLocations", salesLocations);
        response.addProperty("timestamp", now);
        response.addProperty("traceId", UUID.randomUUID().toString());
        return Reply.ok(response);
    }

    private static JsonObject availability(Data data, String storeNo, JsonObject product, JsonObject classUnitKey,
                                           JsonObject itemKey, String now) throws IOException {
        int quantity = Stock.quantity(data, storeNo, product);
        JsonObject cashCarry = new JsonObject();
        cashCarry.add("unitOfMeasure", product.get("ItemUnitCode"));
        cashCarry.add("range", range(quantity >= 0));
        if (quantity >= 0) {
            String probability = Stock.probability(quantity);
            int level = probability.equals("HIGH") ? 0 : probability.equals("MEDIUM") ? 1 : 2;
            JsonObject colour = new JsonObject();
            colour.addProperty("rgbHex", new String[]{"0A8A00", "FFA524", "E00751"}[level]);
            colour.addProperty("rgbDec", new String[]{"10,138,0", "255,165,36", "224,7,81"}[level]);
            JsonObject thisDay = new JsonObject();
            thisDay.addProperty("messageType", new String[]{"HIGH_IN_STOCK", "LOW_IN_STOCK", "OUT_OF_STOCK"}[level]);
            thisDay.add("colour", colour);
            JsonObject stockProbability = new JsonObject();
            stockProbability.add("thisDay", thisDay);
            stockProbability.addProperty("updateDateTime", now);
            JsonObject availability = new JsonObject();
            availability.addProperty("quantity", quantity);
            availability.addProperty("updateDateTime", now);
            availability.add("probability", stockProbability);
            cashCarry.add("availability", availability);
        }
        JsonObject homeDelivery = new JsonObject();
        homeDelivery.add("range", range(Catalog.isOnline(product)));
        JsonObject buyingOption = new JsonObject();
        buyingOption.add("cashCarry", cashCarry);
        buyingOption.add("homeDelivery", homeDelivery);
        JsonObject availability = new JsonObject();
        availability.add("classUnitKey", classUnitKey);
        availability.add("itemKey", itemKey);
        availability.addProperty("availableForCashCarry", quantity > 0);
        availability.addProperty("availableForHomeDelivery", Catalog.isOnline(product));
        availability.add("buyingOption", buyingOption);
        return availability;
    }

    private static JsonObject range(boolean inRange) {
        JsonObject range = new JsonObject();
        range.addProperty("inRange", inRange);
        return range;
    }
}
