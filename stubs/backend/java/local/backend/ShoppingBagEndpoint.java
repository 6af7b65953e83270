// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import java.util.Map;

/**
 * POST customer/v1/{cc}/{lc}/shoppingbag (see BagEndpoint): the caller's bag of the bagType with
 * its items; changes nothing.
 */
final class ShoppingBagEndpoint extends BagEndpoint {

    @Override
    String change(Map<String, Integer> bag, Map<String, Integer> items) {
        return null;
    }
}
