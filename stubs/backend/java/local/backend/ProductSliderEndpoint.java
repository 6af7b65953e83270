// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

/**
 * GET catalog/v1/{cc}/{lc}/productslider: the app's SliderResponseModel ({"data":
 * [SliderResponseData]}) with the country's browse sliders of sliders.json, each with its
 * products: id, status, sort, data_source ("special", or "gena" for a group), group_name,
 * has_gena_page, no_of_items_external (the count), title and category_name (the "view all" text)
 * in English, title_ar and category_name_ar in the market's other language (the app shows these
 * for every language but English, and the config has no Arabic), and local_merchandise_data: the
 * first count products of the special or group in collections.json as LocalMerchandiseData
 * (articleType, categoryId, itemId, oldPrice, productName, productType, retailItemComm, type
 * "product", and score, the product's average rating). 404 for a market config.json lacks.
 */
final class ProductSliderEndpoint implements Endpoint {

    @Override
    public Reply handle(Request request) throws IOException {
        String countryCode = request.param("cc");
        if (!request.isMarket()) {
            return Reply.error(404, "No market " + countryCode + "/" + request.param("lc"));
        }
        Data data = request.mData;
        String otherLanguage = "en";
        for (JsonElement language : data.countries(countryCode).get(0).getAsJsonObject()
                .getAsJsonObject("languages").getAsJsonArray("language")) {
            if (!language.getAsJsonObject().get("value").getAsString().equalsIgnoreCase("en")) {
                otherLanguage = language.getAsJsonObject().get("value").getAsString();
                break;
            }
        }
        JsonElement sliders = data.entry("sliders.json", countryCode);
        JsonArray models = new JsonArray();
        for (JsonElement element : sliders == null ? new JsonArray() : sliders.getAsJsonObject().getAsJsonArray("browse")) {
            JsonObject slider = element.getAsJsonObject();
            String source = slider.get("data_source").getAsString();
            List<JsonObject> products = Catalog.collection(data, countryCode,
                    source.equalsIgnoreCase("gena") ? "groups" : "specials", slider.get("group_name").getAsString());
            JsonArray merchandise = new JsonArray();
            for (JsonObject product : products.subList(0, Math.min(slider.get("count").getAsInt(), products.size()))) {
                JsonObject entry = new JsonObject();
                entry.add("articleType", product.get("ItemType"));
                entry.addProperty("categoryId", Catalog.categoryId(product));
                entry.add("itemId", product.get("ItemNo"));
                Float previous = Catalog.price(product, "PREVIOUS");
                entry.addProperty("oldPrice", previous == null ? "" : String.valueOf(previous));
                entry.add("productName", product.get("ProductName"));
                entry.add("productType", product.get("ProductTypeName"));
                entry.add("retailItemComm", product);
                entry.addProperty("score", RatingsEndpoint.average(ReviewsEndpoint.reviews(data, countryCode,
                        Catalog.string(product, "ItemType") + "," + Catalog.string(product, "ItemNo"))));
                entry.addProperty("type", "product");
                merchandise.add(entry);
            }
            JsonObject model = new JsonObject();
            model.add("id", slider.get("id"));
            model.addProperty("status", "active");
            model.add("sort", slider.get("sort"));
            model.addProperty("data_source", source);
            model.add("group_name", slider.get("group_name"));
            model.addProperty("has_gena_page", source.equalsIgnoreCase("gena"));
            model.add("no_of_items_external", slider.get("count"));
            model.addProperty("title", Data.string(slider.get("title"), "en"));
            model.addProperty("title_ar", Data.string(slider.get("title"), otherLanguage));
            model.addProperty("category_name", data.label("en", "slider.viewAll"));
            model.addProperty("category_name_ar", data.label(otherLanguage, "slider.viewAll"));
            model.add("local_merchandise_data", merchandise);
            models.add(model);
        }
        JsonObject response = new JsonObject();
        response.add("data", models);
        return Reply.ok(response);
    }
}
