// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * GET checkout/v1/{cc}/{lc}/{userId}/timewindows?timeGroupId=: the windows the delivery can move
 * to, {timeWindows: [...]}. PUT, body {timeGroupId, windowId}: moves the delivery to the window
 * and answers the sales order; 400 with an ErrorMessage for a window the delivery can't have.
 * See CheckoutEndpoint.
 */
final class TimeWindowsEndpoint extends CheckoutEndpoint {

    @Override
    Reply handle(Request request, Checkout checkout) throws IOException {
        if ("PUT".equals(request.method())) {
            JsonObject body = body(request);
            String groupId = body.get("timeGroupId").getAsString();
            String windowId = body.get("windowId").getAsString();
            if (checkout.window(groupId, windowId) == null) {
                return Reply.error(400, DeliveryPriceEndpoint.message(request, "noWindow"));
            }
            checkout.mGroups.get(groupId)[1] = windowId;
            return Reply.ok(checkout.toSalesOrder());
        }
        String[] group = checkout.mGroups.get(String.valueOf(request.query("timeGroupId")));
        if (group == null) {
            return Reply.error(400, DeliveryPriceEndpoint.message(request, "noWindow"));
        }
        JsonArray windows = new JsonArray();
        checkout.windows(group[0]).forEach(windows::add);
        JsonObject list = new JsonObject();
        list.add("timeWindows", windows);
        return Reply.ok(list);
    }
}
