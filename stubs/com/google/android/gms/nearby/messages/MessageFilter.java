// Stand-in for Nearby's message filter (Play services Nearby, a BLE beacon service, is not served):
// it keeps nothing.
package com.google.android.gms.nearby.messages;

public final class MessageFilter {

    private MessageFilter() {
    }

    public static final class Builder {

        public Builder includeNamespacedType(final String namespace, final String type) {
            return this;
        }

        public MessageFilter build() {
            return new MessageFilter();
        }
    }
}
