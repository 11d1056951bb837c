/*
 * Serializable value holder for the outcome of evaluating one ExpressFormula: whether it
 * succeeded, an error message and the list of FormulaVar values involved, plus an optional
 * SimpleEmployee. The constructor fills the first four fields; the employee stays null until
 * setSimpleEmployee is called.
 */
package com.zalmevel.excel.formula.core.thread.entity;

import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.api.entity.FormulaVar;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.io.Serializable;
import java.util.List;

public class ExcelLogMqEntity implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after the class is recompiled, as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = 5125472077434345981L;

    ExpressFormula expressFormula;

    /**
     * Read and written through isSuccess and setSuccess, following bean naming for boolean
     * properties.
     */
    boolean isSuccess;

    String errorMsg;

    List<FormulaVar> moduleVarList;

    SimpleEmployee simpleEmployee;

    public ExcelLogMqEntity(ExpressFormula expressFormula, boolean isSuccess, String errorMsg, List<FormulaVar> moduleVarList){
        this.expressFormula = expressFormula;
        this.isSuccess = isSuccess;
        this.errorMsg = errorMsg;
        this.moduleVarList = moduleVarList;

    }

    public ExpressFormula getExpressFormula() {
        return expressFormula;
    }

    public void setExpressFormula(ExpressFormula expressFormula) {
        this.expressFormula = expressFormula;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public List<FormulaVar> getModuleVarList() {
        return moduleVarList;
    }

    public void setModuleVarList(List<FormulaVar> moduleVarList) {
        this.moduleVarList = moduleVarList;
    }

    public SimpleEmployee getSimpleEmployee() {
        return simpleEmployee;
    }

    public void setSimpleEmployee(SimpleEmployee simpleEmployee) {
        this.simpleEmployee = simpleEmployee;
    }
}
