// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * GET config/v1/{cc}/{lc}/killswitch: the app's KillSwitchConfig, the entry of killswitch.json
 * whose countryCode and languageCode are the market's; 404 for another market.
 */
final class KillSwitchEndpoint implements Endpoint {

    @Override
    public Reply handle(Request request) throws IOException {
        String countryCode = request.param("cc");
        String languageCode = request.param("lc");
        for (JsonElement element : request.mData.read("killswitch.json").getAsJsonArray()) {
            JsonObject killSwitch = element.getAsJsonObject();
            if (killSwitch.get("countryCode").getAsString().equalsIgnoreCase(countryCode)
                    && killSwitch.get("languageCode").getAsString().equalsIgnoreCase(languageCode)) {
                return Reply.ok(killSwitch);
            }
        }
        return Reply.error(404, "No kill switch for " + countryCode + "/" + languageCode);
    }
}
