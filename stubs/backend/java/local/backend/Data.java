// Part of the stand-in for the app's backend (see BackendServer): the data files, read once each.
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Data {

    private final Path mDir;
    private final Map<String, JsonElement> mFiles = new HashMap<>();

    Data(Path dir) {
        mDir = dir;
    }

    /**
     * The parsed file; endpoints only read it.
     */
    synchronized JsonElement read(String name) throws IOException {
        JsonElement element = mFiles.get(name);
        if (element == null) {
            try (Reader reader = Files.newBufferedReader(mDir.resolve(name))) {
                element = JsonParser.parseReader(reader);
            }
            mFiles.put(name, element);
        }
        return element;
    }

    /**
     * The text of the file, or null when there is none.
     */
    String page(String name) throws IOException {
        Path file = mDir.resolve(name);
        return Files.isRegularFile(file) ? Files.readString(file) : null;
    }

    /**
     * The countries of config.json whose "countrycode" is the given code, ignoring case.
     */
    JsonArray countries(String countryCode) throws IOException {
        JsonArray countries = new JsonArray();
        for (JsonElement country : read("config.json").getAsJsonObject().getAsJsonArray("country")) {
            if (country.getAsJsonObject().get("countrycode").getAsString().equalsIgnoreCase(countryCode)) {
                countries.add(country);
            }
        }
        return countries;
    }

    /**
     * The product (a RetailItemCommunication) of products.json with the item number in the
     * country's catalogue, or null.
     */
    JsonObject product(String countryCode, String itemNo) throws IOException {
        JsonElement products = read("products.json").getAsJsonObject().get(countryCode.toLowerCase(Locale.ROOT));
        if (products != null) {
            for (JsonElement product : products.getAsJsonArray()) {
                if (product.getAsJsonObject().get("ItemNo").getAsString().equals(itemNo)) {
                    return product.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * True when config.json has the country with the language (its "value"), ignoring case.
     */
    boolean isMarket(String countryCode, String languageCode) throws IOException {
        for (JsonElement country : countries(countryCode)) {
            JsonObject languages = country.getAsJsonObject().getAsJsonObject("languages");
            for (JsonElement language : languages.getAsJsonArray("language")) {
                if (language.getAsJsonObject().get("value").getAsString().equalsIgnoreCase(languageCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The products (RetailItemCommunication) of the country's catalogue in the order of
     * products.json; none for a country it lacks.
     */
    List<JsonObject> products(String countryCode) throws IOException {
        List<JsonObject> products = new ArrayList<>();
        JsonElement entry = entry("products.json", countryCode);
        if (entry != null) {
            for (JsonElement product : entry.getAsJsonArray()) {
                products.add(product.getAsJsonObject());
            }
        }
        return products;
    }

    /**
     * The value of a file's top-level object under the key (a country code or a store number),
     * matched in lower case, or null.
     */
    JsonElement entry(String name, String key) throws IOException {
        return key == null ? null : read(name).getAsJsonObject().get(key.toLowerCase(Locale.ROOT));
    }

    /**
     * The store of stores.json with the number in the country's stores, or null.
     */
    JsonObject store(String countryCode, String storeNo) throws IOException {
        JsonElement stores = entry("stores.json", countryCode);
        if (stores != null) {
            for (JsonElement store : stores.getAsJsonArray()) {
                if (store.getAsJsonObject().get("StoreNo").getAsString().equals(storeNo)) {
                    return store.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * The language object of config.json for the market, or null.
     */
    JsonObject language(String countryCode, String languageCode) throws IOException {
        for (JsonElement country : countries(countryCode)) {
            for (JsonElement language : country.getAsJsonObject().getAsJsonObject("languages").getAsJsonArray("language")) {
                if (language.getAsJsonObject().get("value").getAsString().equalsIgnoreCase(languageCode)) {
                    return language.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * The text of labels.json for the key in the language, else in its first language.
     */
    String label(String languageCode, String key) throws IOException {
        JsonElement labels = text(read("labels.json"), languageCode);
        return labels.getAsJsonObject().get(key).getAsString();
    }

    /**
     * The entry of a {"fr": ..., "en": ...} object in the language (ignoring case), else its
     * first entry; any other element as it is.
     */
    static JsonElement text(JsonElement texts, String languageCode) {
        if (texts == null || !texts.isJsonObject() || texts.getAsJsonObject().size() == 0) {
            return texts;
        }
        JsonElement text = texts.getAsJsonObject().get(languageCode.toLowerCase(Locale.ROOT));
        return text != null ? text : texts.getAsJsonObject().entrySet().iterator().next().getValue();
    }

    /**
     * The string of text(texts, languageCode), or null without one.
     */
    static String string(JsonElement texts, String languageCode) {
        JsonElement text = text(texts, languageCode);
        return text == null || text.isJsonNull() ? null : text.getAsString();
    }

    /**
     * A copy of the element in which every text object (one whose keys are all language codes of
     * config.json) is replaced by its text in the language (see text()).
     */
    JsonElement localize(JsonElement element, String languageCode) throws IOException {
        if (element.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                array.add(localize(item, languageCode));
            }
            return array;
        }
        if (!element.isJsonObject()) {
            return element;
        }
        if (element.getAsJsonObject().size() > 0 && languageCodes().containsAll(element.getAsJsonObject().keySet())) {
            return text(element, languageCode);
        }
        JsonObject object = new JsonObject();
        for (Map.Entry<String, JsonElement> member : element.getAsJsonObject().entrySet()) {
            object.add(member.getKey(), localize(member.getValue(), languageCode));
        }
        return object;
    }

    private Set<String> languageCodes() throws IOException {
        Set<String> codes = new HashSet<>();
        for (JsonElement country : read("config.json").getAsJsonObject().getAsJsonArray("country")) {
            for (JsonElement language : country.getAsJsonObject().getAsJsonObject("languages").getAsJsonArray("language")) {
                codes.add(language.getAsJsonObject().get("value").getAsString().toLowerCase(Locale.ROOT));
            }
        }
        return codes;
    }
}
