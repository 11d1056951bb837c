/*
 * Enumerates the comparison operators that a condition entry can carry.
 */
package com.zalmevel.excel.formula.entity.parameter.dto;

/**运算符*/
public enum ConditionType {
    eq,neq,lg,le,gt,ge,like,in,notin
}
