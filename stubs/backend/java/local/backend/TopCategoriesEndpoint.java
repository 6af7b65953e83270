// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * GET catalog/v1/{cc}/{lc}/retail/toplevelcategories: the app's TopCategoryModel ({"catalogList":
 * [{categoryId, categoryName, categoryImageUrl}]}) with the level-1 categories of
 * categories.json that hold products of the country's catalogue, named in the language. 404 for a
 * market config.json lacks.
 */
final class TopCategoriesEndpoint implements Endpoint {

    @Override
    public Reply handle(Request request) throws IOException {
        String countryCode = request.param("cc");
        if (!request.isMarket()) {
            return Reply.error(404, "No market " + countryCode + "/" + request.param("lc"));
        }
        JsonArray catalogList = new JsonArray();
        for (JsonElement element : CategoryTreeEndpoint.tree(request, Catalog.categories(request.mData, countryCode))) {
            JsonObject category = element.getAsJsonObject();
            JsonObject catalog = new JsonObject();
            catalog.add("categoryId", category.get("id"));
            catalog.add("categoryName", category.get("name"));
            catalog.addProperty("categoryImageUrl",
                    "https://www.example.com/images/categories/" + category.get("id").getAsString() + ".jpg");
            catalogList.add(catalog);
        }
        JsonObject model = new JsonObject();
        model.add("catalogList", catalogList);
        return Reply.ok(model);
    }
}
