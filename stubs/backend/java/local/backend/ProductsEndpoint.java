// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

/**
 * POST customer/v1/{cc}/{lc}/shoppinglist/products: the app's ProductListing ({"ProductCount",
 * "RetailItemComm": [...]}) with the products of products.json for the item numbers of the body's
 * shoppingList (a ShoppingCartBody, see BagEndpoint), in their order; numbers the catalogue lacks
 * are left out. Needs no session. 404 for a market config.json lacks.
 */
final class ProductsEndpoint implements Endpoint {

    @Override
    public Reply handle(Request request) throws IOException {
        String countryCode = request.param("cc");
        String languageCode = request.param("lc");
        if (!request.mData.isMarket(countryCode, languageCode)) {
            return Reply.error(404, "No market " + countryCode + "/" + languageCode);
        }
        JsonArray products = new JsonArray();
        for (JsonObject item : BagEndpoint.items(JsonParser.parseString(request.body()).getAsJsonObject())) {
            JsonObject product = request.mData.product(countryCode, item.get("itemNo").getAsString());
            if (product != null) {
                products.add(product);
            }
        }
        JsonObject listing = new JsonObject();
        listing.addProperty("ProductCount", products.size());
        listing.add("RetailItemComm", products);
        return Reply.ok(listing);
    }
}
