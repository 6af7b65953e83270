package com.selravik.kompis.digitalticket.analytics;

import com.selravik.kompis.base.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events of the digital queue ticket.
 */
public final class DigitalTicketAnalytics {

    private static final String DIGITAL_TICKET_EVENT = "digital_ticket_event";
    private static final String DIGITAL_TICKET_SOURCE = "digital_ticket_source";
    private static final String TILE_CLICK = "tile_click";

    private DigitalTicketAnalytics() {
    }

    /**
     * @param source where the tile was tapped, for example "home page"
     */
    public static void trackDigitalTicketTile(final String source) {
        final Map<String, String> params = new HashMap<>();
        params.put(DIGITAL_TICKET_EVENT, TILE_CLICK);
        params.put(DIGITAL_TICKET_SOURCE, source);
        Analytics.tealiumTrackEvent(params);
    }
}
