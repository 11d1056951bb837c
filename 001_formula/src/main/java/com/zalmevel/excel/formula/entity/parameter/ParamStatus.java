/*
 * Describes one formula parameter: its data type name, whether it is required, an optional array
 * of types for variable-length arguments, and whether it supports an unlimited count. It is
 * Serializable with a fixed serialVersionUID, so instances serialized earlier stay readable while
 * the fields are unchanged.
 */
package com.zalmevel.excel.formula.entity.parameter;

import java.io.Serializable;

/**
 * @config: 参数属性，参数类型，参数是否必填
 */
public class ParamStatus implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -4269972840942176114L;
    /**
     * 参数类型
     */
    private String dataType;
    /**
     * 参数是否必填
     */
    private boolean must;

    /**
     * 长度可变的参数类型
     */
    private String[] constType;
    /**
     * 是否支持无限
     */
    private boolean isInfinite=false;

    /**
     * Leaves dataType and constType null and both flags false until the setters are called.
     */
    public ParamStatus() {
    }

    /**
     * Leaves constType null and isInfinite false.
     */
    public ParamStatus(String dataType, boolean must) {
        this.dataType = dataType;
        this.must = must;
    }

    public ParamStatus(String dataType, boolean must, String[] constType, boolean isInfinite) {
        this.dataType = dataType;
        this.must = must;
        this.constType = constType;
        this.isInfinite = isInfinite;
    }

    /**
     * Leaves constType null.
     */
    public ParamStatus(String dataType, boolean must, boolean isInfinite) {
        this.dataType = dataType;
        this.must = must;
        this.isInfinite = isInfinite;
    }

    /**
     * Leaves isInfinite at its default of false.
     */
    public ParamStatus(String dataType, boolean must, String[] constType) {
        this.dataType = dataType;
        this.must = must;
        this.constType = constType;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public boolean isMust() {
        return must;
    }

    public void setMust(boolean must) {
        this.must = must;
    }

    public String[] getConstType() {
        return constType;
    }

    public void setConstType(String[] constType) {
        this.constType = constType;
    }

    public boolean isInfinite() {
        return isInfinite;
    }

    public void setInfinite(boolean infinite) {
        isInfinite = infinite;
    }
}
