// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

/**
 * POST checkout/v1/{cc}/{lc}/deliveryprice, body {postalCode, familyNumber, items: [{itemNo,
 * itemType, quantity}]}, Cookie of the guest session: opens the session's checkout (see Checkout)
 * and answers its sales order with the session's "userId" and checkout "Set-Cookie". The family
 * prices apply to a card number of familycards.json. 401 without a session; 400 with an
 * ErrorMessage for a postal code outside mcommerce.json's zones or nothing to deliver; 404 for
 * another market.
 */
final class DeliveryPriceEndpoint implements Endpoint {

    @Override
    public Reply handle(Request request) throws IOException {
        JsonElement market = request.mData.entry("mcommerce.json", request.param("cc"));
        if (market == null || !request.isMarket()) {
            return Reply.error(404, "No m-commerce for " + request.param("cc") + "/" + request.param("lc"));
        }
        Sessions.Session session = request.mSessions.find(request.header("Cookie"));
        if (session == null) {
            return Reply.error(401, "No session");
        }
        JsonObject body = JsonParser.parseString(request.body()).getAsJsonObject();
        String postalCode = body.has("postalCode") ? body.get("postalCode").getAsString() : "";
        boolean inZone = false;
        for (JsonElement zone : market.getAsJsonObject().getAsJsonArray("zones")) {
            inZone |= postalCode.startsWith(zone.getAsJsonObject().get("prefix").getAsString());
        }
        if (!inZone) {
            return Reply.error(400, message(request, "cantDeliver"));
        }
        Checkout checkout = new Checkout(request.mData, request.param("cc"), market.getAsJsonObject(), postalCode,
                body.getAsJsonArray("items"), isFamilyCard(request, body.get("familyNumber")));
        if (checkout.isEmpty()) {
            return Reply.error(400, message(request, "emptyBag"));
        }
        session.mCheckout = checkout;
        JsonObject order = checkout.toSalesOrder();
        order.addProperty("userId", session.mUserId);
        order.addProperty("Set-Cookie", Sessions.COOKIE_NAME + "=" + session.mKey);
        return Reply.ok(order);
    }

    private static boolean isFamilyCard(Request request, JsonElement familyNumber) throws IOException {
        JsonElement cards = request.mData.entry("familycards.json", request.param("cc"));
        for (JsonElement card : cards == null || familyNumber == null || familyNumber.isJsonNull() ? new JsonArray() : cards.getAsJsonArray()) {
            if (card.getAsJsonObject().get("familyCardNo").getAsString().equals(familyNumber.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The text of mcommerce.json's messages under the key, in the request's language.
     */
    static String message(Request request, String key) throws IOException {
        JsonObject messages = request.mData.entry("mcommerce.json", request.param("cc")).getAsJsonObject().getAsJsonObject("messages");
        return Data.string(messages.get(key), request.param("lc"));
    }
}
