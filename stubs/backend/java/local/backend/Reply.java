// Part of the stand-in for the app's backend (see BackendServer): a status and a JSON body, or a web
// page, with its headers.
package local.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class Reply {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String JSON = "application/json; charset=utf-8";

    final int mStatus;
    final String mContentType;
    final Map<String, String> mHeaders = new LinkedHashMap<>();
    private final String mBody;

    private Reply(int status, String contentType, String body) {
        mStatus = status;
        mContentType = contentType;
        mBody = body;
    }

    private Reply(int status, JsonElement body) {
        this(status, JSON, GSON.toJson(body));
    }

    static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    static Reply page(String html) {
        return html(200, html);
    }

    /**
     * A JSON body with another status than 200.
     */
    static Reply status(int status, JsonElement body) {
        return new Reply(status, body);
    }

    /**
     * A web page, for the sign-in server's browser pages.
     */
    static Reply html(int status, String page) {
        return new Reply(status, "text/html; charset=utf-8", page);
    }

    /**
     * A redirect (302) to the location.
     */
    static Reply redirect(String location) {
        return new Reply(302, "text/plain; charset=utf-8", "").header("Location", location);
    }

    Reply header(String name, String value) {
        mHeaders.put(name, value);
        return this;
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

    String contentType() {
        return mContentType;
    }

    String body() {
        return mBody;
    }
}
