// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import java.util.Map;

/**
 * POST customer/v1/{cc}/{lc}/shoppinglist/items (see BagEndpoint): sets the quantities of the
 * posted items, adding the items the bag lacks.
 */
final class UpdateItemsEndpoint extends BagEndpoint {

    @Override
    String change(Map<String, Integer> bag, Map<String, Integer> items) {
        bag.putAll(items);
        return null;
    }
}
