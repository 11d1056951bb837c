/*
 * Kinds of source a field's data comes from: computed, global, form or mid-platform.
 */
package com.zalmevel.excel.formula.api.entity;

public enum FieldDataType {
    /**
     * 临时数据（计算所得）
     */
    temp,
    /***
     * 全局数据
     */
    global,
    /**
     * 表单数据
     */
    form,
    /**
     * 中台数据
     */
    modulesys
}
