/*
 * Pins down how ExcelParamUtil reads parameter contents by kind, names value and component types,
 * tests for null or blank values, handles comma lists and function text, and prepares values for
 * numeric comparison.
 */
package com.zalmevel.excel.formula.util;

import com.zalmevel.excel.formula.entity.parameter.DataType;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ExcelParamUtilTest {

    @Test
    void contentByKind() {
        DataType number = new DataType("number", "10");
        // With an empty kind, number content comes back as BigDecimal; asking for "string" keeps
        // the text.
        assertEquals(new BigDecimal("10"), ExcelParamUtil.getParamContent(number, ""));
        assertEquals("10", ExcelParamUtil.getParamContent(number, "string"));
        // Null content and a null DataType both read as empty text.
        assertEquals("", ExcelParamUtil.getParamContent(new DataType("string", null), ""));
        assertEquals("", ExcelParamUtil.getParamContent(null, ""));
        // An option gives its label for "string" and its id for "option".
        assertEquals("红色", ExcelParamUtil.getParamContent(DataType.genOption("1", "红色"), "string"));
        assertEquals("1", ExcelParamUtil.getParamContent(DataType.genOption("1", "红色"), "option"));
        // The kind "boolean" parses the text "true" to Boolean.TRUE.
        assertEquals(Boolean.TRUE, ExcelParamUtil.getParamContent(new DataType("string", "true"), "boolean"));
        // A value that is not a DataType comes back unchanged.
        assertEquals(5, ExcelParamUtil.getParamContent(5, ""));
        // The one-argument overload maps an array item by item into a list, converting DataType
        // items and keeping others as they are.
        assertEquals(Arrays.asList(new BigDecimal("3"), "a"),
                ExcelParamUtil.getParamContent(new Object[]{new DataType("number", "3"), "a"}));
    }

    @Test
    void typeNames() {
        // Double's class name gives number, plain text gives string, and null gives nulldata.
        assertEquals("number", ExcelParamUtil.getParamType(Double.class.getName()));
        assertEquals("string", ExcelParamUtil.getParamType("x"));
        assertEquals("nulldata", ExcelParamUtil.getParamType((Object) null));
        assertEquals("option", ExcelParamUtil.getParamType(DataType.genOption("1", "a")));
        // Short type names map to kinds, Employee to option; an unknown name gives null, a
        // non-String object gives string.
        assertEquals("number", ExcelParamUtil.checkParamType("BigDecimal"));
        assertEquals("option", ExcelParamUtil.checkParamType("Employee"));
        assertEquals(null, ExcelParamUtil.checkParamType("nonsense"));
        assertEquals("string", ExcelParamUtil.checkParamType(new Object()));
        // Component names map to kinds, and a null component counts as string.
        assertEquals("number", ExcelParamUtil.findType("Money"));
        assertEquals("option", ExcelParamUtil.findType("Select"));
        assertEquals("date", ExcelParamUtil.findDataType("DateComponent"));
        assertEquals("string", ExcelParamUtil.findDataType(null));
    }

    @Test
    void checkIsNullWithAndWithoutStringLevel() {
        // A null argument makes the check true. Blank text counts as empty only with the "STRING"
        // level, and a non-text value does not count as blank.
        assertTrue(ExcelParamUtil.checkIsNull("a", null));
        assertTrue(ExcelParamUtil.checkIsNull(new DataType("string", null)));
        assertFalse(ExcelParamUtil.checkIsNull(" ", "b"));
        assertTrue(ExcelParamUtil.checkIsNull(" ", "b", "STRING"));
        assertFalse(ExcelParamUtil.checkIsNull("a", 1.0, "STRING"));
    }

    @Test
    void textRules() {
        // Only a trailing separator is dropped; text without one stays as it is.
        assertEquals("1,2", ExcelParamUtil.subTractStr("1,2,", ","));
        assertEquals("1,2", ExcelParamUtil.subTractStr("1,2", ","));
        // Comma parts are trimmed and blank ones dropped; null gives an empty list.
        assertEquals(Arrays.asList("a", "b"), ExcelParamUtil.spliteContent(" a, ,b,"));
        assertEquals(Collections.emptyList(), ExcelParamUtil.spliteContent(null));
        // "42" is padded on the right with "ab" repeated and cut to length 5, giving 42aba.
        assertEquals("42aba", ExcelParamUtil.appendString("ab", "42", 5, "RIGHT"));
        // The trailing comma is ignored, so the last real item, c, is returned.
        assertEquals("c", ExcelParamUtil.getLastOption("a,b,c,"));
        // findFunc gives the function's name; findAllFunc gives the name with its parameter list,
        // spaces removed.
        assertEquals("sum", ExcelParamUtil.findFunc("function sum(a, b) { return a + b; }"));
        assertEquals("sum(a,b)", ExcelParamUtil.findAllFunc("function sum(a, b) { return a + b; }"));
    }

    @Test
    void numbersForComparison() {
        // Empty number text converts to zero.
        assertEquals(BigDecimal.ZERO, ExcelParamUtil.convertParamValToNumber(new DataType("number", "")));
        // Next to a number DataType, the plain "9" also becomes BigDecimal 9; two plain values
        // pass through unchanged.
        assertEquals(Arrays.asList(new BigDecimal("10"), new BigDecimal("9")),
                ExcelParamUtil.converParamValue(new DataType("number", "10"), "9"));
        assertEquals(Arrays.asList("a", 9), ExcelParamUtil.converParamValue("a", 9));
    }
}
