package com.selravik.kompis.base.util;

/**
 * Turns the encoded byte strings that the app keeps in its code back into text. The decoding is
 * not part of this build: it has no decoder, so every call fails.
 */
public final class StringUbfuscateUtility {

    private StringUbfuscateUtility() {
    }

    public static String getString(byte[] encoded) {
        throw new UnsupportedOperationException("Encoded strings are not decoded in this build");
    }
}
