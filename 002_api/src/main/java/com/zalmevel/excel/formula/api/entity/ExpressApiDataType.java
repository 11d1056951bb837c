/*
 * The four value kinds an expression parameter can take.
 */
package com.zalmevel.excel.formula.api.entity;

/**
 * 表达式参数的类型
 */
public enum ExpressApiDataType {
    STRING,
    NUMBER,
    OPTION,
    BOOLEAN
}
