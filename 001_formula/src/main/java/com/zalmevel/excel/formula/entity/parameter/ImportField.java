/*
 * Serializable bean mapping one imported field's id to its display name and ExcelDataType. All
 * three stay null until set, and nothing checks that they agree.
 */
package com.zalmevel.excel.formula.entity.parameter;

import java.io.Serializable;
import com.zalmevel.excel.formula.util.standard.ExcelDataType;

/**
 * 导入公式的字段映射
 */
public class ImportField implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fieldId;
    private String fieldName;
    private ExcelDataType excelDataType;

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

    public ExcelDataType getExcelDataType() {
        return excelDataType;
    }

    public void setExcelDataType(ExcelDataType excelDataType) {
        this.excelDataType = excelDataType;
    }
}
