/*
 * Carries the outcome of converting one formula: the formula ID, the converted text, whether
 * conversion succeeded and, on failure, the unsupported functions and syntax found. The
 * buildSuccess and buildFail factories set the status flag and fill only the fields they take.
 * Neither factory sets the source ExpressFormula, so it must be attached afterwards through
 * setExpressFormula.
 */
package com.zalmevel.excel.formula.entity.parameter;

import com.zalmevel.excel.formula.api.entity.ExpressFormula;

import java.util.List;

public class ImportFormulaResult {

    /** 转换后的公式ID */
    private String formulaId;
    /** 转换后的E10公式 */
    private String e10Formula;

    /** 当前公式中不支持的函数 */
    private List<String> unsupportedFuncs;

    /** 当前公式中不支持的语法 */
    private List<String> unsupportedSytaxes;

    /** 公式转换是否成功 */
    private boolean importStatus;

    /** 数据源中获取的公式数据 */
    private ExpressFormula expressFormula;

    public ImportFormulaResult() {
    }

    /**
     * Sets every field except expressFormula, which stays null until its setter is called.
     */
    public ImportFormulaResult(String formulaId, String e10Formula, List<String> unsupportedFuncs, List<String> unsupportedSytaxes, boolean importStatus) {
        this.formulaId = formulaId;
        this.e10Formula = e10Formula;
        this.unsupportedFuncs = unsupportedFuncs;
        this.unsupportedSytaxes = unsupportedSytaxes;
        this.importStatus = importStatus;
    }

    /**
     * Marks success, but unsupportedFuncs and unsupportedSytaxes stay null rather than empty, so
     * readers must null-check them before iterating.
     */
    public static ImportFormulaResult buildSuccess(String formulaId, String e10Formula){

        ImportFormulaResult importFormulaResult = new ImportFormulaResult();
        importFormulaResult.setImportStatus(true);
        importFormulaResult.setFormulaId(formulaId);
        importFormulaResult.setE10Formula(e10Formula);

        return importFormulaResult;
    }

    /**
     * Marks failure and keeps references to the given lists rather than copies, so later changes
     * to those lists show through this result.
     */
    public static ImportFormulaResult buildFail(String formulaId, String e10Formula, List<String> unsupportedFuncs, List<String> unsupportedSytaxes){

        ImportFormulaResult importFormulaResult = new ImportFormulaResult();
        importFormulaResult.setImportStatus(false);
        importFormulaResult.setFormulaId(formulaId);
        importFormulaResult.setE10Formula(e10Formula);
        importFormulaResult.setUnsupportedFuncs(unsupportedFuncs);
        importFormulaResult.setUnsupportedSytaxes(unsupportedSytaxes);

        return importFormulaResult;
    }


    public String getFormulaId() {
        return formulaId;
    }

    public void setFormulaId(String formulaId) {
        this.formulaId = formulaId;
    }

    public String getE10Formula() {
        return e10Formula;
    }

    public void setE10Formula(String e10Formula) {
        this.e10Formula = e10Formula;
    }

    public List<String> getUnsupportedFuncs() {
        return unsupportedFuncs;
    }

    public void setUnsupportedFuncs(List<String> unsupportedFuncs) {
        this.unsupportedFuncs = unsupportedFuncs;
    }

    public List<String> getUnsupportedSytaxes() {
        return unsupportedSytaxes;
    }

    public void setUnsupportedSytaxes(List<String> unsupportedSytaxes) {
        this.unsupportedSytaxes = unsupportedSytaxes;
    }

    /**
     * Returns false both after buildFail and on a result made by the no-argument constructor,
     * since a boolean field defaults to false.
     */
    public boolean isImportStatus() {
        return importStatus;
    }

    public void setImportStatus(boolean importStatus) {
        this.importStatus = importStatus;
    }

    public ExpressFormula getExpressFormula() {
        return expressFormula;
    }

    public void setExpressFormula(ExpressFormula expressFormula) {
        this.expressFormula = expressFormula;
    }
}
