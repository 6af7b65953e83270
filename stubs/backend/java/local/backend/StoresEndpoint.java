// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Locale;

/**
 * GET stores/v1/{cc}/{lc}/stores: the app's StoreList ({"StoreRefList": {"StoreRef": [...]}}) with
 * the stores that stores.json holds under the country code; 404 for a market config.json lacks.
 */
final class StoresEndpoint implements Endpoint {

    @Override
    public Reply handle(Request request) throws IOException {
        String countryCode = request.param("cc");
        String languageCode = request.param("lc");
        JsonElement stores = request.mData.read("stores.json").getAsJsonObject().get(countryCode.toLowerCase(Locale.ROOT));
        if (stores == null || !request.mData.isMarket(countryCode, languageCode)) {
            return Reply.error(404, "No market " + countryCode + "/" + languageCode);
        }
        JsonObject storeRefList = new JsonObject();
        storeRefList.add("StoreRef", stores);
        JsonObject storeList = new JsonObject();
        storeList.add("StoreRefList", storeRefList);
        return Reply.ok(storeList);
    }
}
