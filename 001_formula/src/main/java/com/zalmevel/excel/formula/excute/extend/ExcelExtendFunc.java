/*
 * Contract for an extension function that takes any number of arguments and returns a value of any
 * type.
 */
package com.zalmevel.excel.formula.excute.extend;

public interface ExcelExtendFunc {
    Object execute(Object... objects);
}
