/*
 * Covers element-wise arithmetic between arrays and scalars or second arrays, and NativePlace's
 * region-code and address lookups.
 */
package com.zalmevel.excel.formula.util;

import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertEquals;

class UtilRulesTest {

    private static final BigDecimal[] ROWS = {new BigDecimal("1"), new BigDecimal("2"), new BigDecimal("3")};

    @Test
    void arrayByNumberAndArrayByArray() {
        assertEquals(Arrays.asList(new BigDecimal("3"), new BigDecimal("4"), new BigDecimal("5")), ArrayCalc.add(ROWS, new BigDecimal("2")));
        // With the scalar first, each row is subtracted from 10.
        assertEquals(Arrays.asList(new BigDecimal("9"), new BigDecimal("8"), new BigDecimal("7")), ArrayCalc.subtract(new BigDecimal("10"), ROWS));
        // BigDecimal.equals compares scale, so 2/2 must come back as 1 with scale 0, not 1.0.
        assertEquals(Arrays.asList(new BigDecimal("0.5"), new BigDecimal("1"), new BigDecimal("1.5")), ArrayCalc.divide(ROWS, new BigDecimal("2")));
        // Arrays of unequal length pair by index and stop at the shorter one, giving two results.
        assertEquals(Arrays.asList(new BigDecimal("1"), new BigDecimal("4")), ArrayCalc.multiply(ROWS, new BigDecimal[]{new BigDecimal("1"), new BigDecimal("2")}));
    }

    @Test
    void nativePlaces() {
        assertEquals("浙江省", NativePlace.getNativePlace(330106));
        // Neither 990000 nor its province-level code 990000 has an entry, so the result is empty
        // text.
        assertEquals("", NativePlace.getNativePlace(990000));
        assertEquals("浙江省", NativePlace.getAddressInfo("浙江省杭州市西湖区文三路1号").get("province"));
        assertEquals("西湖区", NativePlace.getAddressInfo("浙江省杭州市西湖区文三路1号").get("town"));
    }
}
