// Part of the stand-in for the app's backend (see BackendServer): what the shopping bag calls share.
package local.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A call on a shopping bag under customer/v1/{cc}/{lc}. The body is the app's ShoppingCartBody:
 * user, bagId, bagType and shoppingList ({"shoppingBagItemList": {"shoppingBagItem": [{itemNo,
 * itemQty, itemType, salesOrderQtyType}]}}). The caller is the session that the Cookie header
 * names, else the one of "Authorization: Bearer <key>"; 401 when they name none the server knows.
 * A caller with neither header is a visitor without a session yet: its bag is a new one that is
 * not kept. The call changes the caller's bag of the bagType that bagId names (else its first
 * one) by the items whose number the country's catalogue has, and answers the app's ShoppingBags
 * with that bag.
 */
abstract class BagEndpoint implements Endpoint {

    @Override
    public final Reply handle(Request request) throws IOException {
        Sessions.Session session = request.mSessions.find(request.header("Cookie"));
        if (session == null) {
            session = request.mSessions.findBearer(request.header("Authorization"));
        }
        if (session == null && isEmpty(request.header("Cookie")) && isEmpty(request.header("Authorization"))) {
            session = new Sessions.Session("", "", request.param("cc"), request.param("lc"), Sessions.COOKIE_NAME,
                    new HashMap<>());
        } else if (session == null) {
            return Reply.error(401, "No session");
        }
        JsonObject body = JsonParser.parseString(request.body()).getAsJsonObject();
        if (!body.has("bagType")) {
            return Reply.error(400, "No bagType");
        }
        String countryCode = request.param("cc");
        Map<String, Integer> items = new LinkedHashMap<>();
        for (JsonObject item : items(body)) {
            String itemNo = item.get("itemNo").getAsString();
            if (request.mData.product(countryCode, itemNo) != null) {
                items.put(itemNo, Integer.parseInt(item.get("itemQty").getAsString()));
            }
        }
        String bagType = body.get("bagType").getAsString();
        Bag bag = session.bag(bagType, body.has("bagId") && !body.get("bagId").isJsonNull() ? body.get("bagId").getAsString() : null);
        String mergeValue = change(bag.mQuantities, items);
        List<Bag> answered = answersAllBags() ? session.bags(bagType) : Collections.singletonList(bag);
        JsonObject shoppingBags = Bag.toShoppingBags(answered, request.mData, countryCode, session.mUserId);
        if (mergeValue != null) {
            shoppingBags.addProperty("Mergevalue", mergeValue);
        }
        return Reply.ok(shoppingBags);
    }

    /**
     * Changes the bag's quantities by the items posted.
     *
     * @param bag   the quantity of each item number in the bag
     * @param items the quantity of each item number posted
     * @return the merge result to answer ("Mergevalue"), or null for none
     */
    abstract String change(Map<String, Integer> bag, Map<String, Integer> items);

    /**
     * True when the answer holds all the caller's bags of the bagType, false for the changed bag
     * alone.
     */
    boolean answersAllBags() {
        return false;
    }

    private static boolean isEmpty(String header) {
        return header == null || header.trim().isEmpty();
    }

    /**
     * The items of a body's shoppingList, none without it.
     */
    static List<JsonObject> items(JsonObject body) {
        List<JsonObject> items = new ArrayList<>();
        JsonObject shoppingList = body.getAsJsonObject("shoppingList");
        JsonObject itemList = shoppingList == null ? null : shoppingList.getAsJsonObject("shoppingBagItemList");
        if (itemList != null && itemList.has("shoppingBagItem")) {
            for (JsonElement item : itemList.getAsJsonArray("shoppingBagItem")) {
                items.add(item.getAsJsonObject());
            }
        }
        return items;
    }
}
