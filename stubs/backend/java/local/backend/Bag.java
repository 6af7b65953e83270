// Part of the stand-in for the app's backend (see BackendServer): one shopping bag of a session or
// of a user.
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Bag {

    final String mId = UUID.randomUUID().toString();
    final String mName;
    /**
     * The quantity of each item number, in the order the items came in.
     */
    final Map<String, Integer> mQuantities = new LinkedHashMap<>();

    /**
     * A new empty bag of the type ("onlineshoppinglist", "onlineshoppingcart").
     */
    Bag(String type) {
        mName = "onlineshoppingcart".equals(type) ? "Panier" : "Liste d'achats";
    }

    private Bag(String name, Map<String, Integer> quantities) {
        mName = name;
        mQuantities.putAll(quantities);
    }

    /**
     * The shopping lists that shoppinglists.json keeps for the user: [{"name", "items": {item
     * number: quantity}}]; none when it has no entry for the user.
     */
    static List<Bag> savedLists(Data data, String userId) throws IOException {
        List<Bag> bags = new ArrayList<>();
        JsonElement lists = data.read("shoppinglists.json").getAsJsonObject().get(userId);
        if (lists != null) {
            for (JsonElement list : lists.getAsJsonArray()) {
                Map<String, Integer> quantities = new LinkedHashMap<>();
                list.getAsJsonObject().getAsJsonObject("items").entrySet()
                        .forEach(item -> quantities.put(item.getKey(), item.getValue().getAsInt()));
                bags.add(new Bag(list.getAsJsonObject().get("name").getAsString(), quantities));
            }
        }
        return bags;
    }

    /**
     * The app's ShoppingBags holding the bags: the reference of each (the item count being the sum
     * of the quantities) with the bag in one section, each item with its product from the
     * country's catalogue.
     */
    static JsonObject toShoppingBags(List<Bag> bags, Data data, String countryCode, String customerId) throws IOException {
        JsonArray refs = new JsonArray();
        for (Bag bag : bags) {
            refs.add(bag.toRef(data, countryCode, customerId));
        }
        JsonObject shoppingBags = new JsonObject();
        shoppingBags.add("ShoppingBagRefList", wrap("ShoppingBagRef", refs));
        return shoppingBags;
    }

    private JsonObject toRef(Data data, String countryCode, String customerId) throws IOException {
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
        bag.addProperty("BagName", mName);
        bag.add("ShoppingBagSectionList", wrap("ShoppingBagSection", sections));
        JsonObject ref = new JsonObject();
        ref.addProperty("BagId", mId);
        ref.addProperty("BagName", mName);
        ref.addProperty("CustomerId", customerId);
        ref.addProperty("NoOfItems", String.valueOf(count));
        ref.add("BagDetail", wrap("ShoppingBag", bag));
        return ref;
    }

    private static JsonObject wrap(String name, JsonElement element) {
        JsonObject object = new JsonObject();
        object.add(name, element);
        return object;
    }
}
