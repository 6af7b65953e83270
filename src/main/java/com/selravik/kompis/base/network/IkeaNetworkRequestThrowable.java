package com.selravik.kompis.base.network;

/**
 * A network request that the server answered with an unsuccessful HTTP code.
 */
public class IkeaNetworkRequestThrowable extends Throwable {

    private final int mResponseCode;

    public IkeaNetworkRequestThrowable(int responseCode) {
        super("Network request failed with HTTP code " + responseCode);
        mResponseCode = responseCode;
    }

    public int getResponseCode() {
        return mResponseCode;
    }
}
