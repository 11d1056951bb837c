/*
 * Serializable description of one formula variable: its field id and title, optionally the
 * detail-table name, plus a formulaName that only its setter fills.
 */
package com.zalmevel.excel.formula.entity;

import java.io.Serializable;

/**
 * 公式变量: 字段id, 标题, 明细表名, 公式最后的运算符
 */
public class FormulaVarIdLink implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fieldId;
    private String title;
    private String formName;
    private String formulaName;

    /**
     * Neither constructor sets formulaName, so it stays null until setFormulaName is called.
     */
    public FormulaVarIdLink(String fieldId, String title, String formName) {
        this.fieldId = fieldId;
        this.title = title;
        this.formName = formName;
    }

    /**
     * Leaves formName null; the field id and title are still required values.
     */
    public FormulaVarIdLink(String fieldId, String title) {
        this(fieldId, title, null);
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public String getFormulaName() {
        return formulaName;
    }

    public void setFormulaName(String formulaName) {
        this.formulaName = formulaName;
    }
}
