// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import java.util.Map;

/**
 * POST customer/v1/{cc}/{lc}/shoppinglist/sync (see BagEndpoint): merges the posted items into the
 * bag; an item already in it keeps the larger of the two quantities. When the bag had items and
 * items were posted, "Mergevalue" tells the app's BaseActivity how the lists were merged:
 * "Duplicates" when some items were in both, else "MergeListValues".
 */
final class SyncEndpoint extends BagEndpoint {

    @Override
    String change(Map<String, Integer> bag, Map<String, Integer> items) {
        boolean hadItems = !bag.isEmpty();
        boolean duplicates = false;
        for (Map.Entry<String, Integer> item : items.entrySet()) {
            duplicates |= bag.containsKey(item.getKey());
            bag.merge(item.getKey(), item.getValue(), Math::max);
        }
        if (!hadItems || items.isEmpty()) {
            return null;
        }
        return duplicates ? "Duplicates" : "MergeListValues";
    }
}
