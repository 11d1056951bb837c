/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.zalmevel.excel.formula.entity.parameter;

public class DateAndString {
}
