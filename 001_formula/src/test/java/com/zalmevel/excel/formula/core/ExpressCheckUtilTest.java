/*
 * Checks how ExpressCheckUtil turns QLExpress error messages into error positions and the name of
 * an undefined function.
 */
package com.zalmevel.excel.formula.core;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class ExpressCheckUtilTest {

    @Test
    void errorPositions() {
        // The expected result is the passed 1, followed by the two numbers inside [0:8]; a message
        // of another form gives null.
        assertArrayEquals(new int[]{1, 0, 8}, ExpressCheckUtil.splitErrorMsg("程序错误，不满足语法规范，没有匹配到合适的语法,最大匹配致[0:8]", 1));
        assertNull(ExpressCheckUtil.splitErrorMsg("其他错误", 1));
        String msg = "run QlExpress Exception at line 1 :在Runner的操作符定义和自定义函数中都没有找到\"FOO\"的定义";
        assertEquals("FOO", ExpressCheckUtil.findSelfErrorFunc(msg));
        assertArrayEquals(new int[]{2, 4, 7}, ExpressCheckUtil.findErrorIdx("1 + foo(2)", "FOO", 2));
        // 'FOO' sits at 4 to 7 in the first text; an absent name spans the whole expression, 0 to
        // its length 5.
        assertArrayEquals(new int[]{0, 0, 5}, ExpressCheckUtil.findErrorIdx("1 + 2", "BAR", 0));
    }
}
