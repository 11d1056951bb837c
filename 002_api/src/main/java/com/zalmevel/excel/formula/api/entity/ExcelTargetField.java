/*
 * Serializable bean pairing a field id with a field name, both text, with a plain getter and
 * setter for each.
 */
package com.zalmevel.excel.formula.api.entity;

import java.io.Serializable;

public class ExcelTargetField implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fieldId;
    private String fieldName;

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }
}
