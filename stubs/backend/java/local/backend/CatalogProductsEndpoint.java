// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * GET catalog/v1/{cc}/{lc}/products?items=TYPE,NO[&items=...][&store=]: a list of the app's
 * RetailItemCommunication, the product of each items value whose number and type the country's
 * catalogue has, in their order. With a store of the country each carries its StockAvailability
 * ({"StockAvailability": [one Stock.availability]}) in that store. 404 for a market config.json
 * lacks; 400 without items.
 */
final class CatalogProductsEndpoint implements Endpoint {

    @Override
    public Reply handle(Request request) throws IOException {
        String countryCode = request.param("cc");
        if (!request.isMarket()) {
            return Reply.error(404, "No market " + countryCode + "/" + request.param("lc"));
        }
        if (request.queries("items").isEmpty()) {
            return Reply.error(400, "No items");
        }
        String storeNo = request.query("store");
        boolean withStock = request.mData.store(countryCode, storeNo) != null;
        JsonArray products = new JsonArray();
        for (String item : request.queries("items")) {
            String[] typeAndNo = item.split(",", 2);
            JsonObject product = typeAndNo.length < 2 ? null : request.mData.product(countryCode, typeAndNo[1].trim());
            if (product == null || !typeAndNo[0].trim().equalsIgnoreCase(Catalog.string(product, "ItemType"))) {
                continue;
            }
            if (withStock) {
                product = product.deepCopy();
                JsonArray stock = new JsonArray();
                stock.add(Stock.availability(request.mData, storeNo, product));
                JsonObject stockAvailability = new JsonObject();
                stockAvailability.add("StockAvailability", stock);
                product.add("StockAvailability", stockAvailability);
            }
            products.add(product);
        }
        return Reply.ok(products);
    }
}
