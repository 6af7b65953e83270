// Part of the stand-in for the app's backend (see BackendServer): a status and a JSON body, or a web
// page.
package local.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Reply {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final int mStatus;
    private final JsonElement mBody;
    private final String mPage;

    private Reply(int status, JsonElement body, String page) {
        mStatus = status;
        mBody = body;
        mPage = page;
    }

    static Reply ok(JsonElement body) {
        return new Reply(200, body, null);
    }

    static Reply page(String html) {
        return new Reply(200, null, html);
    }

    /**
     * An error in the shape of the app's base.user.model.Error.
     */
    static Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("ErrorCode", String.valueOf(status));
        body.addProperty("ErrorMessage", message);
        return new Reply(status, body, null);
    }

    String contentType() {
        return (mPage != null ? "text/html" : "application/json") + "; charset=utf-8";
    }

    String body() {
        return mPage != null ? mPage : GSON.toJson(mBody);
    }
}
