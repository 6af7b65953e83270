// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import java.util.Map;

/**
 * POST customer/v1/{cc}/{lc}/shoppinglist/bags (see BagEndpoint): all the caller's bags of the
 * bagType; changes nothing.
 */
final class BagsEndpoint extends BagEndpoint {

    @Override
    String change(Map<String, Integer> bag, Map<String, Integer> items) {
        return null;
    }

    @Override
    boolean answersAllBags() {
        return true;
    }
}
