// Part of the stand-in for the app's backend (see BackendServer): one shopping bag of a session.
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class Bag {

    final String mId = UUID.randomUUID().toString();
    final String mType;
    /**
     * The quantity of each item number, in the order the items came in.
     */
    final Map<String, Integer> mQuantities = new LinkedHashMap<>();

    Bag(String type) {
        mType = type;
    }

    /**
     * The app's ShoppingBags holding this bag alone: its reference (the item count being the sum
     * of the quantities) with the bag in one section, each item with its product from the
     * country's catalogue.
     */
    JsonObject toShoppingBags(Data data, String countryCode, String customerId) throws IOException {
        String name = "onlineshoppingcart".equals(mType) ? "Panier" : "Liste d'achats";
        JsonArray items = new JsonArray();
        int count = 0;
        for (Map.Entry<String, Integer> entry : mQuantities.entrySet()) {
            JsonObject product = data.product(countryCode, entry.getKey());
            JsonObject item = new JsonObject();
            item.addProperty("ItemNo", entry.getKey());
            item.addProperty("ItemType", product.get("ItemType").getAsString());
            item.addProperty("ItemQty", String.valueOf(entry.getValue()));
            item.addProperty("SalesOrderQtyType", product.get("ItemUnitCode").getAsString());
            item.add("RetailItemComm", product);
            items.add(item);
            count += entry.getValue();
        }
        JsonObject section = new JsonObject();
        section.add("ShoppingBagItemList", wrap("ShoppingBagItem", items));
        JsonArray sections = new JsonArray();
        sections.add(section);
        JsonObject bag = new JsonObject();
        bag.addProperty("BagId", mId);
        bag.addProperty("BagName", name);
        bag.add("ShoppingBagSectionList", wrap("ShoppingBagSection", sections));
        JsonObject ref = new JsonObject();
        ref.addProperty("BagId", mId);
        ref.addProperty("BagName", name);
        ref.addProperty("CustomerId", customerId);
        ref.addProperty("NoOfItems", String.valueOf(count));
        ref.add("BagDetail", wrap("ShoppingBag", bag));
        JsonArray refs = new JsonArray();
        refs.add(ref);
        JsonObject shoppingBags = new JsonObject();
        shoppingBags.add("ShoppingBagRefList", wrap("ShoppingBagRef", refs));
        return shoppingBags;
    }

    private static JsonObject wrap(String name, JsonElement element) {
        JsonObject object = new JsonObject();
        object.add(name, element);
        return object;
    }
}
