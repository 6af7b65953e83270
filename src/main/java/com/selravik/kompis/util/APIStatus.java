package com.selravik.kompis.util;

/**
 * State of a request whose result a {@link Resource} carries.
 */
public enum APIStatus {
    SUCCESS,
    ERROR,
    LOADING
}
