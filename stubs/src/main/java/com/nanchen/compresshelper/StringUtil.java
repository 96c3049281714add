// Stand-in for CompressHelper (not served by any registry here): only the members this app calls.
package com.nanchen.compresshelper;

public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
