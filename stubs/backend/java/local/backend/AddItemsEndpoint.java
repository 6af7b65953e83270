// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import java.util.Map;

/**
 * PUT customer/v1/{cc}/{lc}/shoppinglist/items (see BagEndpoint): adds the posted quantities to
 * the bag, an item already in it getting the sum.
 */
final class AddItemsEndpoint extends BagEndpoint {

    @Override
    String change(Map<String, Integer> bag, Map<String, Integer> items) {
        items.forEach((itemNo, quantity) -> bag.merge(itemNo, quantity, Integer::sum));
        return null;
    }
}
