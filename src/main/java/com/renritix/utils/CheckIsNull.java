package com.renritix.utils;

import java.util.regex.Pattern;

/**
 * Null-safe string helpers.
 */
public class CheckIsNull {

    /**
     * @return "" for null, else the string itself
     */
    public static String checkString(String str) {
        return str == null ? "" : str;
    }

    /**
     * @return whether the string is a number (digits, optionally a sign and a decimal part)
     */
    public static boolean checkIsNumber(String str) {
        if (str == null) {
            return false;
        }
        return Pattern.matches("^-?[0-9]+(\\.[0-9]+)?$", str);
    }
}
