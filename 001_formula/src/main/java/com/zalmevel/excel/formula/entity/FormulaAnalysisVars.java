/*
 * Serializable holder pairing a formula id with two lists of field ids, its assignment targets and
 * its variables. Both lists are null until set and are stored by reference.
 */
package com.zalmevel.excel.formula.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 公式的赋值目标字段与变量字段
 */
public class FormulaAnalysisVars implements Serializable {

    private static final long serialVersionUID = 1L;

    private String formulaId;
    private List<String> targetFields;
    private List<String> varFields;

    public String getFormulaId() {
        return formulaId;
    }

    public void setFormulaId(String formulaId) {
        this.formulaId = formulaId;
    }

    public List<String> getTargetFields() {
        return targetFields;
    }

    public void setTargetFields(List<String> targetFields) {
        this.targetFields = targetFields;
    }

    public List<String> getVarFields() {
        return varFields;
    }

    public void setVarFields(List<String> varFields) {
        this.varFields = varFields;
    }
}
