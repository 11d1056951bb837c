/*
 * Pairs a field id with a fixed value of any type; content is held as Object, so callers cast it
 * back themselves.
 */
package com.zalmevel.excel.formula.entity.standard.execute;

import java.io.Serializable;

/**
 * 固定字段
 */
public class ExclFixField implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fieldId;
    private Object content;

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
