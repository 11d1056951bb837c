/*
 * Mutable bean that bundles the identifiers of one data record (data id, data source id and module
 * string) with the ExpressFormula to run against it. Every field starts null and is filled only
 * through setters.
 */
package com.zalmevel.excel.formula.core.thread.entity;

import com.zalmevel.excel.formula.api.entity.ExpressFormula;

public class ExcelModuleParam {

    private String dataId;

    private String dataSourceId;

    /**
     * Kept as a plain string; this class does not check its value.
     */
    private String module;

    private ExpressFormula expressFormula;

    public ExpressFormula getExpressFormula() {
        return expressFormula;
    }

    public void setExpressFormula(ExpressFormula expressFormula) {
        this.expressFormula = expressFormula;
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
