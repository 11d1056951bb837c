/*
 * Serializable bean linking a formula, by its Long id, to one record. The module, record and data
 * source ids are text, and nothing is checked or derived on set.
 */
package com.zalmevel.excel.formula.api.entity;

import java.io.Serializable;

/**
 * 公式依赖的数据源: 模块 formulaModule 中数据源 dataSourceId 的记录 dataId
 */
public class ExpressFormulaDataSource implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * FormulaStoreStandIn keys its lists by a formula id passed separately, not by this field.
     */
    private Long formulaId;
    private String formulaModule;
    private String dataId;
    private String dataSourceId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFormulaId() {
        return formulaId;
    }

    public void setFormulaId(Long formulaId) {
        this.formulaId = formulaId;
    }

    public String getFormulaModule() {
        return formulaModule;
    }

    public void setFormulaModule(String formulaModule) {
        this.formulaModule = formulaModule;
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
}
