/*
 * Serializable bean naming a formula category by id, module, name and type. All four are plain
 * strings that stay null until set through the accessors.
 */
package com.zalmevel.excel.formula.entity.parameter.standard;

import java.io.Serializable;

public class FormulaCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String module;
    private String name;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
