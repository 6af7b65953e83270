// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

/**
 * The requests within a checkout, checkout/v1/{cc}/{lc}/{userId}/...: the session of the Cookie
 * must be the path's user and have a checkout (opened by DeliveryPriceEndpoint), else 401.
 */
abstract class CheckoutEndpoint implements Endpoint {

    @Override
    public final Reply handle(Request request) throws IOException {
        Sessions.Session session = request.mSessions.find(request.header("Cookie"));
        if (session == null || !session.mUserId.equals(request.param("userId")) || session.mCheckout == null) {
            return Reply.error(401, "No checkout for this session");
        }
        synchronized (session) {
            return handle(request, session.mCheckout);
        }
    }

    abstract Reply handle(Request request, Checkout checkout) throws IOException;

    static JsonObject body(Request request) throws IOException {
        return JsonParser.parseString(request.body()).getAsJsonObject();
    }
}
