/*
 * Serializable holder for one data record's formula variables: the ordinary and system FormulaVar
 * lists plus the record's data id, data-source id and owning module. It has no logic, so whatever
 * the setters store is what the getters return, including null.
 */
package com.zalmevel.excel.formula.entity.standard.execute;

import com.zalmevel.excel.formula.api.entity.FormulaVar;

import java.io.Serializable;
import java.util.List;

/**
 * excel数据实体
 */
public class ExcelDataEntity implements Serializable {



    /**
     * Fixed serialization version id. Changing it makes instances that were serialized earlier
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 9094692669226046950L;


    /**
     * 变量
     */
    List<FormulaVar> formulaVarList;

    /**
     * 系统变量
     */
    List<FormulaVar> sysFormulaVarList;

    /**
     * 数据id
     */
    String dataId;

    /**
     * 数据源id
     */
    String dataSourceId;

    /**
     * 所属模块
     */
    String module;


    public List<FormulaVar> getFormulaVarList() {
        return formulaVarList;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through
     * getFormulaVarList. The system-variable setter behaves the same way.
     */
    public void setFormulaVarList(List<FormulaVar> formulaVarList) {
        this.formulaVarList = formulaVarList;
    }


    public List<FormulaVar> getSysFormulaVarList() {
        return sysFormulaVarList;
    }

    public void setSysFormulaVarList(List<FormulaVar> sysFormulaVarList) {
        this.sysFormulaVarList = sysFormulaVarList;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getDataSourceId() {
        return dataSourceId;
    }

    public void setDataSourceId(String dataSourceId) {
        this.dataSourceId = dataSourceId;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
