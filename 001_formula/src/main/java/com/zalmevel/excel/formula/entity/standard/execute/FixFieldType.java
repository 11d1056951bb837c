/*
 * Lists the kinds of fixed field a formula can refer to.
 */
package com.zalmevel.excel.formula.entity.standard.execute;

/**
 * @Description: <固定字段类型>
 */
public enum FixFieldType {

    Text("文本型"),

    Num("数字型"),

    Relate("关联型"),

    Select("选项型"),

    Employee("人员"),

    Department("部门");

    /**
     * Drops its label argument, so the constant name is the only identifier.
     */
    private FixFieldType(String name) {
    }

}
