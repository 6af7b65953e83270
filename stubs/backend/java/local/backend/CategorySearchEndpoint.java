// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * GET catalog/v1/{cc}/{lc}/sikcategorysearch?category=: the app's ProductModel of the products of
 * the category, at any level of categories.json (the products of every category below it), with
 * "category" (key and name); filtered, sorted and paged by pindex as Listing tells. 404 for a
 * market config.json lacks.
 */
final class CategorySearchEndpoint implements Endpoint {

    @Override
    public Reply handle(Request request) throws IOException {
        String countryCode = request.param("cc");
        if (!request.isMarket()) {
            return Reply.error(404, "No market " + countryCode + "/" + request.param("lc"));
        }
        String id = request.query("category");
        Set<String> ids = new HashSet<>();
        ids.add(id);
        List<JsonObject> path = Catalog.categoryPath(request.mData, countryCode, id);
        if (!path.isEmpty()) {
            ids.addAll(Catalog.categoryIds(path.get(path.size() - 1)));
        }
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject product : request.mData.products(countryCode)) {
            if (ids.contains(Catalog.categoryId(product))) {
                matches.add(product);
            }
        }
        JsonObject model = Listing.model(request, matches, "category=" + id);
        if (!path.isEmpty()) {
            JsonObject category = new JsonObject();
            category.addProperty("key", id);
            category.addProperty("name", Data.string(path.get(path.size() - 1).get("name"), request.param("lc")));
            model.add("category", category);
        }
        return Reply.ok(model);
    }
}
