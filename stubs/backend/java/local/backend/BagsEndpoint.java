// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import java.util.Map;

/**
 * POST customer/v1/{cc}/{lc}/shoppinglist/bags (see BagEndpoint): the caller's bags of the
 * bagType, which is the one bag a session has of each type; changes nothing.
 */
final class BagsEndpoint extends BagEndpoint {

    @Override
    String change(Map<String, Integer> bag, Map<String, Integer> items) {
        return null;
    }
}
