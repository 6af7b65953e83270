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
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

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
}
