// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * GET config/v1/configuration?country=cc: the app's Config (visualSearch, country list) holding
 * the countries of config.json with that code; without the parameter, all of them.
 */
final class ConfigEndpoint implements Endpoint {

    @Override
    public Reply handle(Request request) throws IOException {
        JsonObject file = request.mData.read("config.json").getAsJsonObject();
        String country = request.query("country");
        JsonObject config = new JsonObject();
        JsonElement visualSearch = file.get("visualSearch");
        if (visualSearch != null) {
            config.add("visualSearch", visualSearch);
        }
        config.add("country", country == null ? file.get("country") : request.mData.countries(country));
        return Reply.ok(config);
    }
}
