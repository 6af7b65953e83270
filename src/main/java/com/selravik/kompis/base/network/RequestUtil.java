package com.selravik.kompis.base.network;

/**
 * Item ranges of paged requests. Pages start at 1 and hold {@link #PAGE_SIZE} items; indexes start
 * at 1 and both ends are included, so page 2 is items 25 to 48.
 */
public final class RequestUtil {

    public static final int PAGE_SIZE = 24;

    private RequestUtil() {
    }

    public static int getStartIndexForPage(final int page) {
        return (page - 1) * PAGE_SIZE + 1;
    }

    public static int getLastIndexForPage(final int page) {
        return page * PAGE_SIZE;
    }
}
