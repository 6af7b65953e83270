// Part of the stand-in for the app's backend (see BackendServer): a page of products as the app's
// ProductModel, filtered, sorted and paged by the request.
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Query parameters read, as the app sends them (filter/network/ApiEndpoints.kt, CatalogAwsService):
 * <ul>
 * <li>filter: the selected facet values, "key=value,value:key=true" (FilterPLPViewModel); a
 * product is kept when, for each facet given, its value is one of those listed.</li>
 * <li>sort: the id of a sort value the answer offers; RELEVANCE (the matching order) without it.</li>
 * <li>pcount: the page size, 24 without it; pindex: the page, from 1; token: without pindex, the
 * moreToken of the previous page of the same listing. A token of another listing (other filter or
 * sort) starts at the first page.</li>
 * </ul>
 * The answer holds the page's products (browse Product), totalProductCount (after filtering),
 * moreToken while more pages follow, the sort offered ("sort": name and values with id, name,
 * eventAction and selected) and the facets of the matches ("filters": Filter with title, key,
 * facetType MULTI, COLOR or SINGLE, enable, selected and values with id, key, name, title, count,
 * hexCode and selected). A value's count is the number of matches having it among those that the
 * other facets' selections keep.
 */
final class Listing {

    static final int PAGE_SIZE = 24;
    private static final String[] SORTS =
            {"RELEVANCE", "PRICE_LOW_TO_HIGH", "PRICE_HIGH_TO_LOW", "NAME_ASCENDING", "MOST_POPULAR"};
    private static final String[] FACETS = {"category", "price", "color", "online"};
    /**
     * The upper bounds of the price ranges but the last one.
     */
    private static final int[] PRICE_BOUNDS = {100, 500, 1000};

    private final Data mData;
    private final String mCountryCode;
    private final String mLanguageCode;

    private Listing(Data data, String countryCode, String languageCode) {
        mData = data;
        mCountryCode = countryCode;
        mLanguageCode = languageCode;
    }

    /**
     * The ProductModel of the request's page of the matches.
     *
     * @param listing what the matches were found by (the path and its search parameter), which a
     *                token must belong to
     */
    static JsonObject model(Request request, List<JsonObject> matches, String listing) throws IOException {
        return new Listing(request.mData, request.param("cc"), request.param("lc")).build(request, matches, listing);
    }

    private JsonObject build(Request request, List<JsonObject> matches, String listing) throws IOException {
        Map<String, Set<String>> selected = parseFilter(request.query("filter"));
        String sort = request.query("sort");
        sort = sort != null && List.of(SORTS).contains(sort) ? sort : SORTS[0];
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject product : matches) {
            if (passes(product, selected, null)) {
                kept.add(product);
            }
        }
        sort(kept, sort);

        int pageSize = request.intQuery("pcount", PAGE_SIZE);
        pageSize = pageSize > 0 ? pageSize : PAGE_SIZE;
        String signature = Integer.toHexString(Objects.hash(listing, request.query("filter"), sort));
        int offset = 0;
        if (request.intQuery("pindex", 0) > 0) {
            offset = (request.intQuery("pindex", 0) - 1) * pageSize;
        } else if (request.query("token") != null && request.query("token").matches("\\d+-" + signature)) {
            offset = Integer.parseInt(request.query("token").split("-")[0]);
        }
        JsonArray products = new JsonArray();
        for (int i = offset; i < Math.min(kept.size(), offset + pageSize); i++) {
            products.add(Catalog.listProduct(mData, mCountryCode, mLanguageCode, kept.get(i)));
        }

        JsonObject model = new JsonObject();
        model.add("products", products);
        model.addProperty("totalProductCount", kept.size());
        if (offset + pageSize < kept.size()) {
            model.addProperty("moreToken", (offset + pageSize) + "-" + signature);
        }
        model.add("sort", sortJson(sort));
        model.add("filters", filtersJson(matches, selected));
        return model;
    }

    /**
     * "key=a,b:key2=true" as {key: [a, b], key2: [true]}; empty parts are skipped.
     */
    private static Map<String, Set<String>> parseFilter(String filter) {
        Map<String, Set<String>> selected = new HashMap<>();
        if (filter != null) {
            for (String part : filter.split(":")) {
                String[] pair = part.split("=", 2);
                if (pair.length == 2 && !pair[0].isEmpty()) {
                    selected.computeIfAbsent(pair[0], key -> new HashSet<>()).addAll(List.of(pair[1].split(",")));
                }
            }
        }
        return selected;
    }

    /**
     * True when the product has one of the selected values of every facet but the one left out.
     */
    private boolean passes(JsonObject product, Map<String, Set<String>> selected, String leftOut) throws IOException {
        for (Map.Entry<String, Set<String>> facet : selected.entrySet()) {
            if (!facet.getKey().equals(leftOut) && !facet.getValue().contains(value(facet.getKey(), product))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The product's value of the facet: its category id, its price range ("100-500", the last one
     * "1000-"), its colour key, or "true" when it is sold online; null for none.
     */
    private String value(String facet, JsonObject product) throws IOException {
        switch (facet) {
            case "category":
                return Catalog.categoryId(product);
            case "price":
                Float price = Catalog.price(product, "REGULAR");
                if (price == null) {
                    return null;
                }
                int low = 0;
                for (int bound : PRICE_BOUNDS) {
                    if (price < bound) {
                        return low + "-" + bound;
                    }
                    low = bound;
                }
                return low + "-";
            case "color":
                return Catalog.colourKey(mData, mCountryCode, product);
            case "online":
                return Catalog.isOnline(product) ? "true" : null;
            default:
                return null;
        }
    }

    private void sort(List<JsonObject> products, String sort) throws IOException {
        Comparator<JsonObject> byPrice = Comparator.comparing(product -> {
            Float price = Catalog.price(product, "REGULAR");
            return price == null ? Float.MAX_VALUE : price;
        });
        switch (sort) {
            case "PRICE_LOW_TO_HIGH":
                products.sort(byPrice);
                break;
            case "PRICE_HIGH_TO_LOW":
                products.sort(byPrice.reversed());
                break;
            case "NAME_ASCENDING":
                products.sort(Comparator.comparing(product -> Catalog.normalize(
                        Catalog.string(product, "ProductName") + " " + Catalog.string(product, "ProductTypeName"))));
                break;
            case "MOST_POPULAR":
                List<JsonObject> popular = Catalog.items(mData, mCountryCode,
                        Catalog.collections(mData, mCountryCode).get("popularItems"));
                List<JsonObject> sorted = Catalog.ordered(products, popular);
                products.clear();
                products.addAll(sorted);
                break;
            default:
                break;
        }
    }

    private JsonObject sortJson(String selected) throws IOException {
        JsonArray values = new JsonArray();
        for (String id : SORTS) {
            JsonObject value = new JsonObject();
            value.addProperty("id", id);
            value.addProperty("key", id);
            value.addProperty("name", mData.label(mLanguageCode, "sort." + id));
            value.addProperty("eventAction", "sort_" + id.toLowerCase(Locale.ROOT));
            value.addProperty("selected", id.equals(selected));
            values.add(value);
        }
        JsonObject sort = new JsonObject();
        sort.addProperty("name", mData.label(mLanguageCode, "sort"));
        sort.add("values", values);
        return sort;
    }

    private JsonArray filtersJson(List<JsonObject> matches, Map<String, Set<String>> selected) throws IOException {
        JsonArray filters = new JsonArray();
        for (String facet : FACETS) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject product : matches) {
                String value = value(facet, product);
                if (value != null) {
                    counts.merge(value, passes(product, selected, facet) ? 1 : 0, Integer::sum);
                }
            }
            if (counts.isEmpty()) {
                continue;
            }
            Set<String> chosen = selected.getOrDefault(facet, new HashSet<>());
            List<JsonObject> values = new ArrayList<>();
            boolean enable = false;
            for (Map.Entry<String, Integer> count : counts.entrySet()) {
                JsonObject value = new JsonObject();
                value.addProperty("id", count.getKey());
                value.addProperty("key", count.getKey());
                String name = valueName(facet, count.getKey());
                value.addProperty("name", name);
                value.addProperty("title", name);
                value.addProperty("count", count.getValue());
                if (facet.equals("color")) {
                    value.add("hexCode", Catalog.colour(mData, count.getKey()).get("hex"));
                }
                value.addProperty("selected", chosen.contains(count.getKey()));
                values.add(value);
                enable |= count.getValue() > 0;
            }
            if (!facet.equals("online")) {
                values.sort(Comparator.comparing((JsonObject value) -> facet.equals("price")
                        ? String.format(Locale.ROOT, "%08d", Integer.parseInt(value.get("key").getAsString().split("-")[0]))
                        : Catalog.normalize(value.get("name").getAsString())));
            }
            JsonArray valuesJson = new JsonArray();
            values.forEach(valuesJson::add);
            JsonObject filter = new JsonObject();
            filter.addProperty("title", mData.label(mLanguageCode, "filter." + facet));
            filter.addProperty("key", facet);
            filter.addProperty("facetType", facet.equals("online") ? "SINGLE" : facet.equals("color") ? "COLOR" : "MULTI");
            filter.addProperty("enable", enable);
            filter.addProperty("selected", !chosen.isEmpty());
            filter.add("values", valuesJson);
            filters.add(filter);
        }
        return filters;
    }

    private String valueName(String facet, String key) throws IOException {
        switch (facet) {
            case "category":
                List<JsonObject> path = Catalog.categoryPath(mData, mCountryCode, key);
                return path.isEmpty() ? key : Data.string(path.get(path.size() - 1).get("name"), mLanguageCode);
            case "price":
                return key.endsWith("-") ? key.substring(0, key.length() - 1) + "+" : key.replace("-", " - ");
            case "color":
                return Data.string(Catalog.colour(mData, key).get("name"), mLanguageCode);
            default:
                return mData.label(mLanguageCode, "filter." + facet);
        }
    }
}
