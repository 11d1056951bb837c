/*
 * Warning kinds for a field check: no warning, or a repeat.
 */
package com.zalmevel.excel.formula.api.entity;

public enum FieldWarTypeEnum {
    NONE, REPEAT
}
