/*
 * Static string helpers, plus a lookup that turns the configured country code into a localized
 * country name.
 */
package com.selravik.kompis.base.util;

import android.content.Context;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.R;

public class StringUtil {

    public static final String HYPHEN = " - ";
    private static final String SPACE = "\\s";

    private StringUtil() {
        //Empty Constructor
    }

    public static final String WHITE_SPACE = " ";

    public static String lastWord(String s) {
        if (isEmpty(s)) {
            return "";
        }
        // Splits on each single whitespace character, and trailing empty pieces are dropped. For
        // example, "a b " gives [a, b] and returns "b", while " " gives an empty array, which the
        // next check catches.
        String[] arr = s.split(SPACE);
        if (arr.length == 0) {
            return "";
        }
        return arr[arr.length - 1];
    }

    public static String repeat(int count, char with) {
        if (count <= 0) {
            return "";
        }
        // A new char array is filled with '\0', so replacing that character yields count copies;
        // repeat(3, 'x') gives "xxx".
        return new String(new char[count]).replace('\0', with);
    }

    public static boolean isEmpty(CharSequence str) {
        return (str == null || str.length() == 0);
    }

    /**
     * Matches kw, jo and ma case-insensitively; any other code, a null code or any exception
     * yields an empty string.
     */
    public static String getCountryName(Context context) {
        try {
            String country = AppConfigManager.getInstance().getCountryCode();
            if (country != null) {
                if (country.equalsIgnoreCase("kw"))
                    return context.getResources().getString(R.string.kuwait);
                else if (country.equalsIgnoreCase("jo"))
                    return context.getResources().getString(R.string.jordan);
                else if (country.equalsIgnoreCase("ma"))
                    return context.getResources().getString(R.string.maroc);
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
