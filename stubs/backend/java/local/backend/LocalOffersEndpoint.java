// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GET stores/v1/{cc}/{lc}/localoffers?store=: the app's LocalOfferResponse with the store's offers
 * in localoffers.json that are valid today (from and to, inclusive) on products of the country's
 * catalogue: StoreOfferList (StoreOffer: ItemNo, ItemType, StoreNo, StoreName, StoreOfferType,
 * StoreOfferCommunicationPriceType, and the offer price with its validity in
 * DynamicStoreOffer.StorePriceList) and AvailableFilters.OfferFilterList (per offer type: Code,
 * OfferName in the language, Count). 404 for a market config.json lacks or a store stores.json
 * lacks for the country.
 */
final class LocalOffersEndpoint implements Endpoint {

    @Override
    public Reply handle(Request request) throws IOException {
        String countryCode = request.param("cc");
        String storeNo = request.query("store");
        JsonObject store = request.mData.store(countryCode, storeNo);
        if (!request.isMarket() || store == null) {
            return Reply.error(404, "No store " + storeNo + " in " + countryCode + "/" + request.param("lc"));
        }
        String today = LocalDate.now().toString();
        JsonArray offers = new JsonArray();
        Map<String, Integer> counts = new LinkedHashMap<>();
        JsonElement storeOffers = request.mData.entry("localoffers.json", storeNo);
        for (JsonElement element : storeOffers == null ? new JsonArray() : storeOffers.getAsJsonArray()) {
            JsonObject offer = element.getAsJsonObject();
            JsonObject product = request.mData.product(countryCode, offer.get("item").getAsString());
            if (product == null || today.compareTo(offer.get("from").getAsString()) < 0
                    || today.compareTo(offer.get("to").getAsString()) > 0) {
                continue;
            }
            JsonObject price = new JsonObject();
            price.add("RetailPriceType", offer.get("priceType"));
            price.add("Price", offer.get("price"));
            price.add("ValidFromDateTime", offer.get("from"));
            price.add("ValidToDateTime", offer.get("to"));
            JsonArray prices = new JsonArray();
            prices.add(price);
            JsonObject priceList = new JsonObject();
            priceList.add("RetailItemCommPrice", prices);
            JsonObject dynamicOffer = new JsonObject();
            dynamicOffer.add("StorePriceList", priceList);
            JsonObject storeOffer = new JsonObject();
            storeOffer.add("ItemNo", product.get("ItemNo"));
            storeOffer.add("ItemType", product.get("ItemType"));
            storeOffer.addProperty("StoreNo", storeNo);
            storeOffer.add("StoreName", store.get("StoreName"));
            storeOffer.add("StoreOfferType", offer.get("type"));
            storeOffer.add("StoreOfferCommunicationPriceType", offer.get("priceType"));
            storeOffer.add("DynamicStoreOffer", dynamicOffer);
            offers.add(storeOffer);
            counts.merge(offer.get("type").getAsString(), 1, Integer::sum);
        }
        JsonArray offerFilters = new JsonArray();
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            JsonObject filter = new JsonObject();
            filter.addProperty("Code", count.getKey());
            filter.addProperty("OfferName", Data.string(request.mData.read("localoffers.json").getAsJsonObject()
                    .getAsJsonObject("types").get(count.getKey()), request.param("lc")));
            filter.addProperty("Count", String.valueOf(count.getValue()));
            offerFilters.add(filter);
        }
        JsonObject availableFilters = new JsonObject();
        availableFilters.add("OfferFilterList", offerFilters);
        JsonObject response = new JsonObject();
        response.add("AvailableFilters", availableFilters);
        response.add("StoreOfferList", offers);
        return Reply.ok(response);
    }
}
