// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URI;

/**
 * GET config/v1/configuration?country=cc: the app's Config (visualSearch, country list) holding
 * the countries of config.json with that code; without the parameter, all of them. A language's
 * relative "recoverPassword" names a page of this server, and is given as its full URL.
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
        JsonElement countries = (country == null ? file.get("country") : request.mData.countries(country)).deepCopy();
        for (JsonElement each : countries.getAsJsonArray()) {
            for (JsonElement language : each.getAsJsonObject().getAsJsonObject("languages").getAsJsonArray("language")) {
                JsonElement recover = language.getAsJsonObject().get("recoverPassword");
                if (recover != null && !URI.create(recover.getAsString()).isAbsolute()) {
                    language.getAsJsonObject().addProperty("recoverPassword",
                            "http://" + request.header("Host") + "/" + recover.getAsString());
                }
            }
        }
        config.add("country", countries);
        return Reply.ok(config);
    }
}
