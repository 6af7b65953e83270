// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * GET catalog/v1/{cc}/{lc}/siktopsearch: the app's PopularSearchModel ({"result": [{phrase, text}]})
 * with the country's top searches in the language (collections.json "topSearches": each text with
 * phrase, the number of times it was searched), the most searched first. 404 for a market
 * config.json lacks.
 */
final class TopSearchEndpoint implements Endpoint {

    @Override
    public Reply handle(Request request) throws IOException {
        if (!request.isMarket()) {
            return Reply.error(404, "No market " + request.param("cc") + "/" + request.param("lc"));
        }
        JsonElement topSearches = Data.text(Catalog.collections(request.mData, request.param("cc")).get("topSearches"),
                request.param("lc"));
        List<JsonObject> phrases = new ArrayList<>();
        if (topSearches != null) {
            topSearches.getAsJsonArray().forEach(phrase -> phrases.add(phrase.getAsJsonObject()));
        }
        phrases.sort(Comparator.comparingInt((JsonObject phrase) -> phrase.get("phrase").getAsInt()).reversed());
        JsonArray result = new JsonArray();
        phrases.forEach(result::add);
        JsonObject model = new JsonObject();
        model.add("result", result);
        return Reply.ok(model);
    }
}
