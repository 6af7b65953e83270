// Part of the stand-in for the app's backend (see BackendServer): a status and a JSON body.
package local.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Reply {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final int mStatus;
    private final JsonElement mBody;

    private Reply(int status, JsonElement body) {
        mStatus = status;
        mBody = body;
    }

    static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    static Reply json(int status, JsonElement body) {
        return new Reply(status, body);
    }

    /**
     * An error in the shape of the app's base.user.model.Error.
     */
    static Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("ErrorCode", String.valueOf(status));
        body.addProperty("ErrorMessage", message);
        return new Reply(status, body);
    }

    String body() {
        return GSON.toJson(mBody);
    }
}
