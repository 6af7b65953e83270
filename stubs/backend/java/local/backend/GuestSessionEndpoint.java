// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * POST customer/v1/{cc}/{lc}/guestsession: the app's GuestUserModel for a new guest session of the
 * market, kept in Sessions; 404 for a market config.json lacks.
 */
final class GuestSessionEndpoint implements Endpoint {

    @Override
    public Reply handle(Request request) throws IOException {
        String countryCode = request.param("cc");
        String languageCode = request.param("lc");
        if (!request.mData.isMarket(countryCode, languageCode)) {
            return Reply.error(404, "No market " + countryCode + "/" + languageCode);
        }
        Sessions.Session session = request.mSessions.open(countryCode, languageCode);
        JsonObject context = new JsonObject();
        context.addProperty("UserType", "guest");
        context.addProperty("UserId", session.mUserId);
        JsonObject guest = new JsonObject();
        guest.add("SessionContext", context);
        guest.addProperty("Set-Cookie", session.setCookie());
        return Reply.ok(guest);
    }
}
