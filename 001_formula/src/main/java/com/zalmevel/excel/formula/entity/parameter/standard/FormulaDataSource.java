/*
 * Serializable bean for a formula data source: a data id, a title and the module it belongs to,
 * all plain strings read and set through accessors.
 */
package com.zalmevel.excel.formula.entity.parameter.standard;

import java.io.Serializable;

public class FormulaDataSource implements Serializable {

    private static final long serialVersionUID = 1L;

    private String dataId;
    private String title;
    private String module;

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
