// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * GET catalog/v1/{cc}/{lc}/retail/rc/products: the app's CatalogListNewBaseResponse
 * ({"catalogList": [...]}), the category tree of categories.json (levels 1 to 3), each category
 * (CatalogElementList) with id, name in the language, url and subCategories (empty for the last
 * level); categories that hold no product of the country's catalogue are left out. 404 for a
 * market config.json lacks.
 */
final class CategoryTreeEndpoint implements Endpoint {

    @Override
    public Reply handle(Request request) throws IOException {
        if (!request.isMarket()) {
            return Reply.error(404, "No market " + request.param("cc") + "/" + request.param("lc"));
        }
        JsonObject response = new JsonObject();
        response.add("catalogList", tree(request, Catalog.categories(request.mData, request.param("cc"))));
        return Reply.ok(response);
    }

    /**
     * The categories as CatalogElementList, those without products left out.
     */
    static JsonArray tree(Request request, JsonArray categories) throws IOException {
        Set<String> used = new HashSet<>();
        for (JsonObject product : request.mData.products(request.param("cc"))) {
            used.add(Catalog.categoryId(product));
        }
        return tree(request, categories, used);
    }

    private static JsonArray tree(Request request, JsonArray categories, Set<String> used) {
        JsonArray list = new JsonArray();
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            Set<String> ids = new HashSet<>(Catalog.categoryIds(category));
            ids.retainAll(used);
            if (ids.isEmpty()) {
                continue;
            }
            String id = category.get("id").getAsString();
            JsonObject entry = new JsonObject();
            entry.addProperty("id", id);
            entry.addProperty("name", Data.string(category.get("name"), request.param("lc")));
            entry.addProperty("url", Catalog.categoryUrl(request.param("cc"), request.param("lc"), id));
            entry.add("subCategories", category.has("subCategories")
                    ? tree(request, category.getAsJsonArray("subCategories"), used) : new JsonArray());
            list.add(entry);
        }
        return list;
    }
}
