/*
 * Bundles what one formula run needs: the formula ID and its expression, the full formula list,
 * the variables for this formula, a separate key, and two flags for sub-thread execution and
 * data-source support. It is a plain Serializable holder with no validation. Every reference field
 * starts null and both flags start false until a caller sets them.
 */
package com.zalmevel.excel.formula.entity.parameter;

import com.zalmevel.excel.formula.api.entity.ExcelFormulaAllData;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.api.entity.FormulaVar;

import java.io.Serializable;
import java.util.List;

public class RunExcelParam implements Serializable {
    /**
     * Fixed so that serialized instances stay compatible as long as the fields stay the same.
     */
    private static final long serialVersionUID = -3529766377844476278L;

    /**
     * 总表单独计算需要的key
     */
    private String key;

    /** 计算需要的当前公式ID */
    String formulaId;

    /** 当前公式定义的表达式 */
    ExpressFormula expressFormula;

    /** 公式列表 */
    ExcelFormulaAllData excelFormulaAllData;

    /** 当前公式对应的变量 */
    List<FormulaVar> formulaVarList;

    /** 当前是否再线程中计算 */
    boolean isSubExe;

    /** 是否向数据源的数据  */
    boolean supportDataSource = false;

    public String getFormulaId() {
        return formulaId;
    }

    public void setFormulaId(String formulaId) {
        this.formulaId = formulaId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public ExpressFormula getExpressFormula() {
        return expressFormula;
    }

    public void setExpressFormula(ExpressFormula expressFormula) {
        this.expressFormula = expressFormula;
    }

    public List<FormulaVar> getFormulaVarList() {
        return formulaVarList;
    }

    /**
     * Stores the list reference as given, so later changes to the caller's list show through here.
     */
    public void setFormulaVarList(List<FormulaVar> formulaVarList) {
        this.formulaVarList = formulaVarList;
    }

    public ExcelFormulaAllData getExcelFormulaAllData() {
        return excelFormulaAllData;
    }

    public void setExcelFormulaAllData(ExcelFormulaAllData excelFormulaAllData) {
        this.excelFormulaAllData = excelFormulaAllData;
    }

    public boolean isSubExe() {
        return isSubExe;
    }

    /**
     * Sets isSubExe; because the field and accessors are named this way, bean tools see the
     * property as subExe.
     */
    public void setSubExe(boolean subExe) {
        isSubExe = subExe;
    }

    public boolean isSupportDataSource() {
        return supportDataSource;
    }

    public void setSupportDataSource(boolean supportDataSource) {
        this.supportDataSource = supportDataSource;
    }
}
