package com.renritix.utils;

import android.text.TextUtils;

/**
 * String checks.
 */
public class StringUtils {

    /**
     * @return true for a non-negative whole number written without a leading zero ("0", "25"),
     * false for anything else ("", "012", "-3", "1.5")
     */
    public static boolean isWholeNumber(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.matches("^(0|[1-9][0-9]{0,8})$");
    }
}
