/*
 * Lists the parameter value types, each carrying a Java-style type name returned by getName;
 * NULLDATA carries the text "null", not a null reference.
 */
package com.zalmevel.excel.formula.entity.parameter;

public enum ParamType {

    STRING("String"), INTEGER("Integer"), DOUBLE("Double"), LONG("Long"), SHORT("Short"), JSONOBJECT("JSONObject")
    ,FLOAT("Float"),BOOLEAN("Boolean"),NULLDATA("null");


    String name;

    ParamType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
