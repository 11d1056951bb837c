/*
 * Tells a formula node's role: a function call, an operator, or a variable.
 */
package com.zalmevel.excel.formula.entity.standard.validate;

public enum ExcelOperType {

    /**
     * 函数
     */
    FUNC,
    /**
     * 例如+-*、/等符号运算 或者 大于、小于
     */
    OPER,
    /**
     * 外部变量 或者算式中的变量
     */
    VAR;
}
