/*
 * Serializable view object that ties a formula to a data source for the front end. It carries the
 * source id, an optional specific data id, a display title, and both the formula's module and the
 * owning module. It is a plain bean with no validation.
 */
package com.zalmevel.excel.formula.entity.standard.front;

import java.io.Serializable;

/**
 * excel公式关联的数据源vo 因为前端现在扩展性有限 只能绑定和数据源进行绑定
 */
public class DataSourceLinkVo implements Serializable {


    /**
     * Fixed serialization version id; altering it breaks deserialization of instances that were
     * stored or sent with the old value.
     */
    private static final long serialVersionUID = 4745440412078032736L;

    /**
     * Display title for the linked data; no other member of this class reads it.
     */
    private String  dataTitle;

    /**
     * 关联的excel公式关联的数据源
     */
    private String dataSourceId;

    /**
     * 数据源表的数据id dataId 不为空的 优先关联dataId
     */
    private String dataId;

    /**
     * excel公式对应的模块id
     */
    private String formulaModule;

    /**
     * 所属模块
     */
    private String module;

    public String getDataTitle() {
        return dataTitle;
    }

    public void setDataTitle(String dataTitle) {
        this.dataTitle = dataTitle;
    }

    public String getDataSourceId() {
        return dataSourceId;
    }

    public void setDataSourceId(String dataSourceId) {
        this.dataSourceId = dataSourceId;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    /**
     * The formula's module is held apart from module, so the two may differ.
     */
    public String getFormulaModule() {
        return formulaModule;
    }

    public void setFormulaModule(String formulaModule) {
        this.formulaModule = formulaModule;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }


}
