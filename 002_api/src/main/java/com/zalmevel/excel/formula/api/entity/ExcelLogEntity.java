/*
 * Serializable bean that groups formula text, id and name, module, operation type, tenant key,
 * user id and name, and a list of parameter strings. It has no logic beyond getters and setters,
 * and every field stays null until set.
 */
package com.zalmevel.excel.formula.api.entity;

import java.io.Serializable;
import java.util.List;

public class ExcelLogEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String formula;
    /**
     * This is held as text here, while ExpressFormulaDataSource holds formulaId as a Long.
     */
    private String formulaId;
    private String formulaName;
    private String module;
    private String operType;
    private String tenantKey;
    private String userId;
    private String userName;
    /**
     * The list is stored and returned as the same reference, not copied, so a change made by the
     * caller shows up here and the other way round.
     */
    private List<String> formulaParams;

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public String getFormulaId() {
        return formulaId;
    }

    public void setFormulaId(String formulaId) {
        this.formulaId = formulaId;
    }

    public String getFormulaName() {
        return formulaName;
    }

    public void setFormulaName(String formulaName) {
        this.formulaName = formulaName;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getOperType() {
        return operType;
    }

    public void setOperType(String operType) {
        this.operType = operType;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<String> getFormulaParams() {
        return formulaParams;
    }

    public void setFormulaParams(List<String> formulaParams) {
        this.formulaParams = formulaParams;
    }
}
