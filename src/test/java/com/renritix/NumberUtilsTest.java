/*
 * Checks NumberUtils.isNumeric on a decimal written with a dot and on the same digits with a
 * letter in place of the dot.
 */
package com.renritix;

import com.renritix.utils.NumberUtils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** NumberUtils.isNumeric, which no screen calls yet. */
public class NumberUtilsTest {

    @Test
    public void onlyADotSeparatesTheDecimals() {
        assertTrue(NumberUtils.isNumeric("12.5"));
        assertFalse(NumberUtils.isNumeric("12a5"));
    }
}
