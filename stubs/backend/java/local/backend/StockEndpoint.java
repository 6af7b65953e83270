// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * GET stores/v1/{cc}/{lc}/stock?store=&itemnos=: the app's StockAvailabilityResponse
 * ({"StockAvailability": [...]}) with the stock in the store (Stock.availability) of each product
 * of the comma-separated item numbers, in their order; numbers the catalogue lacks are left out
 * (none without numbers). 404 for a market config.json lacks or a store stores.json lacks for the
 * country.
 */
final class StockEndpoint implements Endpoint {

    @Override
    public Reply handle(Request request) throws IOException {
        String countryCode = request.param("cc");
        String storeNo = request.query("store");
        if (!request.isMarket() || request.mData.store(countryCode, storeNo) == null) {
            return Reply.error(404, "No store " + storeNo + " in " + countryCode + "/" + request.param("lc"));
        }
        String itemNos = request.query("itemnos");
        JsonArray stock = new JsonArray();
        for (String itemNo : itemNos == null ? new String[0] : itemNos.split(",")) {
            JsonObject product = request.mData.product(countryCode, itemNo.trim());
            if (product != null) {
                stock.add(Stock.availability(request.mData, storeNo, product));
            }
        }
        JsonObject response = new JsonObject();
        response.add("StockAvailability", stock);
        return Reply.ok(response);
    }
}
