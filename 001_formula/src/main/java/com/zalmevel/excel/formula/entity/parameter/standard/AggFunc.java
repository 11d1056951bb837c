/*
 * Order matters: getCommonAggregateData keeps the last constant whose name prefixes the type.
 */
package com.zalmevel.excel.formula.entity.parameter.standard;

/**
 * 聚合方式
 */
public enum AggFunc {
    SUM, AVG, MAX, MIN, COUNT
}
