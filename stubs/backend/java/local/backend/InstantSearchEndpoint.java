// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * GET catalog/v1/{cc}/{lc}/sikinstantsearch?q=: the app's InstantSearchModel ({"result": [...]})
 * for the text typed so far. First up to 4 completions: phrases starting with q (ignoring case and
 * accents) among the country's top searches in the language (collections.json) and the product,
 * type and category names, in lower case; then up to 3 categories whose name in the language holds
 * q; then up to 4 products as sikproductsearch finds them. Each entry has label, metadata
 * ("completion", "category" or "product") and one of completion (text, metadata), category (key,
 * name, url) or product (the search Product: id, name, typeName, itemMeasureReferenceText,
 * itemNoGlobal, mainImageUrl, pipUrl, priceNumeral, currencyCode of the language, onlineSellable,
 * lastChance, colors). A blank q finds nothing; 404 for a market config.json lacks.
 */
final class InstantSearchEndpoint implements Endpoint {

    private static final int COMPLETIONS = 4;
    private static final int CATEGORIES = 3;
    private static final int PRODUCTS = 4;

    @Override
    public Reply handle(Request request) throws IOException {
        String countryCode = request.param("cc");
        String languageCode = request.param("lc");
        if (!request.isMarket()) {
            return Reply.error(404, "No market " + countryCode + "/" + languageCode);
        }
        Data data = request.mData;
        String query = request.query("q") == null ? "" : Catalog.normalize(request.query("q").trim());
        JsonArray result = new JsonArray();
        if (!query.isEmpty()) {
            List<JsonObject> categories = new ArrayList<>();
            collectCategories(Catalog.categories(data, countryCode), categories);
            Map<String, String> phrases = new LinkedHashMap<>();
            JsonElement topSearches = Data.text(Catalog.collections(data, countryCode).get("topSearches"), languageCode);
            if (topSearches != null) {
                for (JsonElement topSearch : topSearches.getAsJsonArray()) {
                    addPhrase(phrases, query, topSearch.getAsJsonObject().get("text").getAsString());
                }
            }
            for (JsonObject product : data.products(countryCode)) {
                addPhrase(phrases, query, Catalog.string(product, "ProductName"));
                addPhrase(phrases, query, Catalog.string(product, "ProductTypeName"));
            }
            for (JsonObject category : categories) {
                addPhrase(phrases, query, Data.string(category.get("name"), languageCode));
            }
            for (String phrase : new ArrayList<>(phrases.values()).subList(0, Math.min(COMPLETIONS, phrases.size()))) {
                JsonObject completion = new JsonObject();
                completion.addProperty("text", phrase);
                completion.addProperty("metadata", "completion");
                result.add(entry(phrase, "completion", "completion", completion));
            }
            int count = 0;
            for (JsonObject category : categories) {
                String name = Data.string(category.get("name"), languageCode);
                if (count < CATEGORIES && Catalog.normalize(name).contains(query)) {
                    JsonObject entry = new JsonObject();
                    String id = category.get("id").getAsString();
                    entry.addProperty("key", id);
                    entry.addProperty("name", name);
                    entry.addProperty("url", Catalog.categoryUrl(countryCode, languageCode, id));
                    result.add(entry(name, "category", "category", entry));
                    count++;
                }
            }
            List<JsonObject> found = Catalog.search(data, countryCode, query);
            for (JsonObject product : found.subList(0, Math.min(PRODUCTS, found.size()))) {
                result.add(entry(Catalog.string(product, "ProductName"), "product", "product",
                        searchProduct(data, countryCode, languageCode, product)));
            }
        }
        JsonObject model = new JsonObject();
        model.add("result", result);
        return Reply.ok(model);
    }

    private static void collectCategories(JsonArray categories, List<JsonObject> all) {
        for (JsonElement category : categories) {
            all.add(category.getAsJsonObject());
            if (category.getAsJsonObject().has("subCategories")) {
                collectCategories(category.getAsJsonObject().getAsJsonArray("subCategories"), all);
            }
        }
    }

    private static void addPhrase(Map<String, String> phrases, String query, String phrase) {
        if (phrase != null && Catalog.normalize(phrase).startsWith(query)) {
            phrases.putIfAbsent(Catalog.normalize(phrase), phrase.toLowerCase(Locale.ROOT));
        }
    }

    private static JsonObject entry(String label, String metadata, String kind, JsonObject content) {
        JsonObject entry = new JsonObject();
        entry.addProperty("label", label);
        entry.addProperty("metadata", metadata);
        entry.add(kind, content);
        return entry;
    }

    private static JsonObject searchProduct(Data data, String countryCode, String languageCode, JsonObject product)
            throws IOException {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", Catalog.searchId(product));
        entry.addProperty("name", Catalog.string(product, "ProductName"));
        entry.addProperty("typeName", Catalog.string(product, "ProductTypeName"));
        entry.addProperty("itemMeasureReferenceText", Catalog.string(product, "ItemMeasureReferenceTextMetric"));
        entry.addProperty("itemNoGlobal", Catalog.string(product, "ItemNo"));
        entry.addProperty("mainImageUrl", Catalog.image(product));
        entry.addProperty("pipUrl", Catalog.pipUrl(countryCode, languageCode, product));
        entry.addProperty("priceNumeral", Catalog.price(product, "REGULAR"));
        entry.addProperty("currencyCode",
                data.language(countryCode, languageCode).getAsJsonObject("currency").get("code").getAsString());
        entry.addProperty("onlineSellable", Catalog.isOnline(product));
        entry.addProperty("lastChance", false);
        JsonArray colors = new JsonArray();
        String colourKey = Catalog.colourKey(data, countryCode, product);
        if (colourKey != null) {
            JsonObject colour = Catalog.colour(data, colourKey);
            JsonObject color = new JsonObject();
            color.addProperty("id", colourKey);
            color.add("hex", colour.get("hex"));
            color.addProperty("name", Data.string(colour.get("name"), languageCode));
            colors.add(color);
        }
        entry.add("colors", colors);
        return entry;
    }
}
