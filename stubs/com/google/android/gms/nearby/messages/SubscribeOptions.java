// Stand-in for Nearby's subscribe options (Play services Nearby, a BLE beacon service, is not served):
// it keeps nothing.
package com.google.android.gms.nearby.messages;

public final class SubscribeOptions {

    private SubscribeOptions() {
    }

    public static final class Builder {

        public Builder setStrategy(final Strategy strategy) {
            return this;
        }

        public Builder setFilter(final MessageFilter filter) {
            return this;
        }

        public SubscribeOptions build() {
            return new SubscribeOptions();
        }
    }
}
