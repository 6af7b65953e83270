// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import java.util.Map;

/**
 * DELETE customer/v1/{cc}/{lc}/shoppinglist/items, and .../shoppinglist/item as the shopping
 * list's service calls it (see BagEndpoint): takes the posted items out of the bag, whatever
 * their quantity.
 */
final class RemoveItemsEndpoint extends BagEndpoint {

    @Override
    String change(Map<String, Integer> bag, Map<String, Integer> items) {
        bag.keySet().removeAll(items.keySet());
        return null;
    }
}
