// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

/**
 * GET catalog/v1/{cc}/{lc}/newitems?n= and catalog/v1/{cc}/{lc}/popularitems?n=: a list of the
 * app's RetailItemCommunication, the first n products of the country's list in collections.json
 * ("newItems", the newest first, or "popularItems", the most popular first); all of them without
 * a number n. 404 for a market config.json lacks.
 */
final class PromotionItemsEndpoint implements Endpoint {

    private final String mList;

    /**
     * @param list "newItems" or "popularItems"
     */
    PromotionItemsEndpoint(String list) {
        mList = list;
    }

    @Override
    public Reply handle(Request request) throws IOException {
        String countryCode = request.param("cc");
        if (!request.isMarket()) {
            return Reply.error(404, "No market " + countryCode + "/" + request.param("lc"));
        }
        List<JsonObject> products = Catalog.items(request.mData, countryCode,
                Catalog.collections(request.mData, countryCode).get(mList));
        int count = request.intQuery("n", products.size());
        JsonArray items = new JsonArray();
        products.subList(0, Math.max(0, Math.min(count, products.size()))).forEach(items::add);
        return Reply.ok(items);
    }
}
