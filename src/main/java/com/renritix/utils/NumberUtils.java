/*
 * Converts strings to numbers without throwing: null, empty or malformed input yields 0, and
 * isNumeric tests for plain unsigned decimal text.
 */
package com.renritix.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberUtils {

    /**
     * 将字符串转换成数值类型
     */
    public static float parseFloat(String strValue) {
        float result = 0;
        // TextUtils.isEmpty is true for both null and "", so either one returns 0 without
        // attempting a parse.
        if (!TextUtils.isEmpty(strValue)) {
            try {
                result = Float.parseFloat(strValue);
            } catch (Exception e) {
                result = 0;
            }

        }
        return result;
    }
    /**
     * 将字符串转换成数值类型
     */
    public static int parseInteger(String strValue) {
        int result = 0;
        if (!TextUtils.isEmpty(strValue)) {
            try {
                result = Integer.parseInt(strValue);
            } catch (Exception e) {
                result = 0;
            }

        }
        return result;
    }

    /**
     * 判断是否为数字
     */
    public static boolean isNumeric(String str) {
        str = CheckIsNull.checkString(str);
        // Digits with an optional dot and fraction: "12", "12." and "12.5" match, while "-1", ".5"
        // and "1e3" do not.
        Pattern pattern = Pattern.compile("^[0-9]+(\\.[0-9]*)?$");
        Matcher matcher = pattern.matcher(str);
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }
}
