// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonElement;

import java.io.IOException;

/**
 * GET config/v1/{cc}/{lc}/mcommerce: the app's m-commerce config model, the "config" of the
 * country in mcommerce.json with its texts in the language; 404 for another market.
 */
final class McomConfigEndpoint implements Endpoint {

    @Override
    public Reply handle(Request request) throws IOException {
        JsonElement market = request.mData.entry("mcommerce.json", request.param("cc"));
        if (market == null || !request.isMarket()) {
            return Reply.error(404, "No m-commerce for " + request.param("cc") + "/" + request.param("lc"));
        }
        return Reply.ok(request.mData.localize(market.getAsJsonObject().get("config"), request.param("lc")));
    }
}
