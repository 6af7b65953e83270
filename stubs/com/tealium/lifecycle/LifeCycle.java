// Stand-in for the Tealium lifecycle module (Tealium is not served): lifecycle tracking does nothing.
package com.tealium.lifecycle;

import com.tealium.library.Tealium;

public final class LifeCycle {

    private LifeCycle() {
    }

    public static void setupInstance(final String instanceKey, final Tealium.Config config,
                                     final boolean isAutoTracking) {
    }
}
