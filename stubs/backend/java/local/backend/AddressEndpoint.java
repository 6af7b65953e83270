// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * PUT checkout/v1/{cc}/{lc}/{userId}/address, body {deliveryAddress, billingAddress (or none)}:
 * keeps the addresses and answers the sales order with them. Each field but the company is
 * required and must match its rule of mcommerce.json's userDetailFields, and the delivery goes to
 * the postal code it was priced for; else 400 with the refused fields, [{Field, Message, Type}].
 * See CheckoutEndpoint.
 */
final class AddressEndpoint extends CheckoutEndpoint {

    @Override
    Reply handle(Request request, Checkout checkout) throws IOException {
        JsonObject body = body(request);
        JsonObject delivery = body.has("deliveryAddress") && body.get("deliveryAddress").isJsonObject()
                ? body.getAsJsonObject("deliveryAddress") : new JsonObject();
        JsonObject billing = body.has("billingAddress") && body.get("billingAddress").isJsonObject()
                ? body.getAsJsonObject("billingAddress") : null;
        JsonArray errors = new JsonArray();
        check(request, checkout, delivery, errors);
        if (billing != null) {
            check(request, checkout, billing, errors);
        }
        if (errors.size() == 0 && !checkout.mPostalCode.equals(text(delivery, "postalCode"))) {
            errors.add(error("postalCode", String.format(DeliveryPriceEndpoint.message(request, "otherPostalCode"),
                    checkout.mPostalCode), "INVALID"));
        }
        if (errors.size() > 0) {
            return Reply.status(400, errors);
        }
        checkout.mDeliveryAddress = delivery;
        checkout.mBillingAddress = billing;
        return Reply.ok(checkout.toSalesOrder());
    }

    private static void check(Request request, Checkout checkout, JsonObject address, JsonArray errors) throws IOException {
        for (JsonElement element : checkout.mMarket.getAsJsonObject("config").getAsJsonArray("userDetailFields")) {
            JsonObject field = element.getAsJsonObject();
            String name = field.get("fieldName").getAsString();
            String value = text(address, name);
            String rule = field.get("validation").getAsString();
            if (value.isEmpty() && !"company".equals(name)) {
                errors.add(error(name, DeliveryPriceEndpoint.message(request, "required"), "REQUIRED"));
            } else if (!value.isEmpty() && (value.length() > field.get("maxLength").getAsInt()
                    || !rule.isEmpty() && !value.matches(rule))) {
                errors.add(error(name, String.format(DeliveryPriceEndpoint.message(request, "invalid"),
                        field.get("example").getAsString()), "INVALID"));
            }
        }
    }

    private static String text(JsonObject address, String name) {
        JsonElement value = address.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    private static JsonObject error(String field, String message, String type) {
        JsonObject error = new JsonObject();
        error.addProperty("Field", field);
        error.addProperty("Message", message);
        error.addProperty("Type", type);
        return error;
    }
}
