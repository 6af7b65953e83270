// Stand-in for a Nearby message (Play services Nearby, a BLE beacon service, is not served).
package com.google.android.gms.nearby.messages;

public class Message {

    private final byte[] mContent;

    public Message(final byte[] content) {
        mContent = content;
    }

    public byte[] getContent() {
        return mContent;
    }
}
