// Stand-in for Nearby Messages options (Play services Nearby, a BLE beacon service, is not served):
// it keeps nothing.
package com.google.android.gms.nearby.messages;

public final class MessagesOptions {

    private MessagesOptions() {
    }

    public static final class Builder {

        public Builder setPermissions(final int permissions) {
            return this;
        }

        public MessagesOptions build() {
            return new MessagesOptions();
        }
    }
}
