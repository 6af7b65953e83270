// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.Locale;

/**
 * GET customer/v1/{cc}/{lc}/signupfields: the server-driven sign-up form of the country, the app's
 * SignUpRemote, from data/signupfields.json (by country code); 404 for a country it lacks.
 */
final class SignUpFieldsEndpoint implements Endpoint {

    @Override
    public Reply handle(Request request) throws IOException {
        JsonElement fields = request.mData.read("signupfields.json").getAsJsonObject()
                .get(request.param("cc").toLowerCase(Locale.ROOT));
        return fields == null ? Reply.error(404, "No sign-up form for " + request.param("cc")) : Reply.ok(fields);
    }
}
