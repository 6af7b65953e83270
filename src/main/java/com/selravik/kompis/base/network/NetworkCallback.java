package com.selravik.kompis.base.network;

/**
 * Result of a network request: the parsed body with its HTTP code, an unsuccessful HTTP code, or
 * the failure that stopped the request.
 */
public interface NetworkCallback<T> {

    void onSuccess(T result, int responseCode);

    void onRequestFailure(int responseCode);

    void onFailure(Throwable throwable);
}
