package com.selravik.kompis.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for lists.
 */
public final class ListUtil {

    private ListUtil() {
    }

    /**
     * Returns the first maxSize items of the list, followed by the see-all item when the list had
     * more. A list of at most maxSize items is returned whole, without the see-all item.
     *
     * @return a new list; the given list is not changed
     */
    public static <T> List<T> getTruncatedList(final List<T> list, final int maxSize, final T seeAllItem) {
        if (list.size() <= maxSize) {
            return new ArrayList<>(list);
        }
        final List<T> truncated = new ArrayList<>(list.subList(0, maxSize));
        truncated.add(seeAllItem);
        return truncated;
    }
}
