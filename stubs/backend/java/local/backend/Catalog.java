// Part of the stand-in for the app's backend (see BackendServer): what the catalogue endpoints read
// of the products (products.json), their categories (categories.json), colours (colours.json) and
// collections (collections.json).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Catalog {

    private Catalog() {
    }

    /**
     * The text in lower case without accents, as texts are matched.
     */
    static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    /**
     * The category id of the product: the first CatalogElementId of its CatalogRefList, or null.
     */
    static String categoryId(JsonObject product) {
        JsonObject refs = product.getAsJsonObject("CatalogRefList");
        if (refs == null) {
            return null;
        }
        for (JsonElement ref : refs.getAsJsonArray("CatalogRef")) {
            JsonObject elements = ref.getAsJsonObject().getAsJsonObject("CatalogElementList");
            for (JsonElement element : elements.getAsJsonArray("CatalogElement")) {
                return string(element.getAsJsonObject(), "CatalogElementId");
            }
        }
        return null;
    }

    /**
     * The country's category tree of categories.json, level 1 first; none for a country it lacks.
     */
    static JsonArray categories(Data data, String countryCode) throws IOException {
        JsonElement categories = data.entry("categories.json", countryCode);
        return categories == null ? new JsonArray() : categories.getAsJsonArray();
    }

    /**
     * The categories from level 1 down to the one with the id, at any level; empty when the tree
     * has none with it.
     */
    static List<JsonObject> categoryPath(Data data, String countryCode, String id) throws IOException {
        List<JsonObject> path = new ArrayList<>();
        findPath(categories(data, countryCode), id, path);
        return path;
    }

    private static boolean findPath(JsonArray categories, String id, List<JsonObject> path) {
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            path.add(category);
            if (category.get("id").getAsString().equals(id)
                    || category.has("subCategories") && findPath(category.getAsJsonArray("subCategories"), id, path)) {
                return true;
            }
            path.remove(path.size() - 1);
        }
        return false;
    }

    /**
     * The ids of the category and of every category below it.
     */
    static Set<String> categoryIds(JsonObject category) {
        Set<String> ids = new HashSet<>();
        ids.add(category.get("id").getAsString());
        if (category.has("subCategories")) {
            for (JsonElement sub : category.getAsJsonArray("subCategories")) {
                ids.addAll(categoryIds(sub.getAsJsonObject()));
            }
        }
        return ids;
    }

    /**
     * The page of a category on the web.
     */
    static String categoryUrl(String countryCode, String languageCode, String id) {
        return "https://www.example.com/" + countryCode + "/" + languageCode + "/cat/" + id;
    }

    /**
     * The price of the type, as the app reads it (BasePriceUtil): "REGULAR" is the first price of
     * another type than "FAMILY" or "PREVIOUS". Null without one.
     */
    static Float price(JsonObject product, String type) {
        JsonObject prices = product.getAsJsonObject("RetailItemCommPriceList");
        if (prices == null) {
            return null;
        }
        for (JsonElement element : prices.getAsJsonArray("RetailItemCommPrice")) {
            String priceType = string(element.getAsJsonObject(), "RetailPriceType");
            boolean regular = !"FAMILY".equalsIgnoreCase(priceType) && !"PREVIOUS".equalsIgnoreCase(priceType);
            if ("REGULAR".equals(type) ? regular : type.equalsIgnoreCase(priceType)) {
                return element.getAsJsonObject().get("Price").getAsFloat();
            }
        }
        return null;
    }

    /**
     * True when the product is sold online.
     */
    static boolean isOnline(JsonObject product) {
        return product.has("OnlineSellable") && product.get("OnlineSellable").getAsBoolean();
    }

    /**
     * The main image: the first of size S4, else the first one; null without images.
     */
    static String image(JsonObject product) {
        JsonObject images = product.getAsJsonObject("RetailItemImageList");
        String first = null;
        if (images != null) {
            for (JsonElement image : images.getAsJsonArray("RetailItemImage")) {
                String url = string(image.getAsJsonObject(), "ImageUrl");
                if ("S4".equals(string(image.getAsJsonObject(), "ImageSize"))) {
                    return url;
                }
                first = first == null ? url : first;
            }
        }
        return first;
    }

    /**
     * The product's page on the web.
     */
    static String pipUrl(String countryCode, String languageCode, JsonObject product) {
        return "https://www.example.com/" + countryCode + "/" + languageCode + "/p/" + string(product, "ItemNo");
    }

    /**
     * The id of an item as the app's search models give it: the item number, with "s" before it
     * for a combination (SPR).
     */
    static String searchId(JsonObject product) {
        return ("SPR".equals(string(product, "ItemType")) ? "s" : "") + string(product, "ItemNo");
    }

    /**
     * The key of the product's colour in colours.json, or null.
     */
    static String colourKey(Data data, String countryCode, JsonObject product) throws IOException {
        JsonElement colours = data.entry("colours.json", countryCode);
        JsonElement key = colours == null ? null : colours.getAsJsonObject().get(string(product, "ItemNo"));
        return key == null ? null : key.getAsString();
    }

    /**
     * The colour of colours.json with the key ("hex" without "#", and "name" in each language).
     */
    static JsonObject colour(Data data, String key) throws IOException {
        return data.read("colours.json").getAsJsonObject().getAsJsonObject("colours").getAsJsonObject(key);
    }

    /**
     * The country's entry of collections.json (specials, groups, newItems, popularItems,
     * topSearches), or an empty one.
     */
    static JsonObject collections(Data data, String countryCode) throws IOException {
        JsonElement collections = data.entry("collections.json", countryCode);
        return collections == null ? new JsonObject() : collections.getAsJsonObject();
    }

    /**
     * The products of the collection of the kind ("specials" or "groups") with the name, in its
     * order; none for a name the country's collections lack.
     */
    static List<JsonObject> collection(Data data, String countryCode, String kind, String name) throws IOException {
        JsonElement collections = collections(data, countryCode).get(kind);
        JsonElement itemNos = collections == null || name == null ? null : collections.getAsJsonObject().get(name);
        return items(data, countryCode, itemNos);
    }

    /**
     * The products of a list of item numbers, in its order; numbers the catalogue lacks are left
     * out, and so is everything for a null list.
     */
    static List<JsonObject> items(Data data, String countryCode, JsonElement itemNos) throws IOException {
        List<JsonObject> products = new ArrayList<>();
        if (itemNos != null) {
            for (JsonElement itemNo : itemNos.getAsJsonArray()) {
                JsonObject product = data.product(countryCode, itemNo.getAsString());
                if (product != null) {
                    products.add(product);
                }
            }
        }
        return products;
    }

    /**
     * The products that every word of the query is found in, the best first: a word in the
     * product name counts 3, in its type name 2, elsewhere 1 (item number, measure, the names of
     * its categories and colour in every language). Ties keep the catalogue's order; a query
     * without words finds nothing.
     */
    static List<JsonObject> search(Data data, String countryCode, String query) throws IOException {
        String[] words = query == null ? new String[0] : normalize(query).trim().split("\\s+");
        Map<JsonObject, Integer> scores = new LinkedHashMap<>();
        for (JsonObject product : data.products(countryCode)) {
            String name = normalize(String.valueOf(string(product, "ProductName")));
            String type = normalize(String.valueOf(string(product, "ProductTypeName")));
            String other = normalize(otherTexts(data, countryCode, product));
            int score = 0;
            for (String word : words) {
                int wordScore = name.contains(word) ? 3 : type.contains(word) ? 2 : other.contains(word) ? 1 : 0;
                if (word.isEmpty() || wordScore == 0) {
                    score = 0;
                    break;
                }
                score += wordScore;
            }
            if (score > 0) {
                scores.put(product, score);
            }
        }
        List<JsonObject> found = new ArrayList<>(scores.keySet());
        found.sort((a, b) -> scores.get(b) - scores.get(a));
        return found;
    }

    private static String otherTexts(Data data, String countryCode, JsonObject product) throws IOException {
        StringBuilder texts = new StringBuilder(string(product, "ItemNo")).append(' ')
                .append(string(product, "ItemMeasureReferenceTextMetric"));
        for (JsonObject category : categoryPath(data, countryCode, categoryId(product))) {
            for (Map.Entry<String, JsonElement> name : category.getAsJsonObject("name").entrySet()) {
                texts.append(' ').append(name.getValue().getAsString());
            }
        }
        String colourKey = colourKey(data, countryCode, product);
        if (colourKey != null) {
            for (Map.Entry<String, JsonElement> name : colour(data, colourKey).getAsJsonObject("name").entrySet()) {
                texts.append(' ').append(name.getValue().getAsString());
            }
        }
        return texts.toString();
    }

    /**
     * The app's browse Product for a product: its fields as the list shows them and the whole
     * product as retailItemComm. availableInMoreOptions tells whether other products of the
     * catalogue have the same product name.
     */
    static JsonObject listProduct(Data data, String countryCode, String languageCode, JsonObject product)
            throws IOException {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", searchId(product));
        entry.addProperty("itemNo", string(product, "ItemNo"));
        entry.addProperty("itemType", string(product, "ItemType"));
        entry.addProperty("name", string(product, "ProductName"));
        entry.addProperty("typeName", string(product, "ProductTypeName"));
        entry.addProperty("itemMeasureReferenceText", string(product, "ItemMeasureReferenceTextMetric"));
        entry.addProperty("mainImageUrl", image(product));
        entry.addProperty("pipUrl", pipUrl(countryCode, languageCode, product));
        entry.addProperty("onlineSellable", isOnline(product));
        Float previous = price(product, "PREVIOUS");
        if (previous != null) {
            entry.addProperty("oldPrice", String.valueOf(previous));
        }
        int sameName = 0;
        for (JsonObject other : data.products(countryCode)) {
            sameName += String.valueOf(string(other, "ProductName")).equals(string(product, "ProductName")) ? 1 : 0;
        }
        entry.addProperty("availableInMoreOptions", sameName > 1);
        entry.add("retailItemComm", product);
        return entry;
    }

    /**
     * The products in the order of the list, the ones it lacks after them in their order.
     */
    static List<JsonObject> ordered(List<JsonObject> products, List<JsonObject> order) {
        List<JsonObject> sorted = new ArrayList<>(products);
        sorted.sort((a, b) -> Integer.compare(rank(order, a), rank(order, b)));
        return sorted;
    }

    private static int rank(List<JsonObject> order, JsonObject product) {
        int index = order.indexOf(product);
        return index < 0 ? Integer.MAX_VALUE : index;
    }
}
