/*
 * Enumerates four value types for formula functions, each storing a Chinese label that getName
 * returns.
 */
package com.zalmevel.excel.formula.util.standard;

public enum FuncDataType {

    STRING("字符类型"),
    NUMBER("数字类型"),
    DATE("日期类型"),
    OPTION("选项类型");

    private final String name;

    FuncDataType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
