/*
 * Serializable group of functions shown together: a name, a data type and a type as strings, plus
 * the ExcelFunc entries. The list is stored by reference and is null until set.
 */
package com.zalmevel.excel.formula.entity.standard.front;

import java.io.Serializable;
import com.zalmevel.excel.formula.entity.parameter.ExcelFunc;

import java.util.List;

/**
 * 编辑器中的一组函数
 */
public class ExcelFuncEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String dataType;
    private String type;
    private List<ExcelFunc> funcList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ExcelFunc> getFuncList() {
        return funcList;
    }

    public void setFuncList(List<ExcelFunc> funcList) {
        this.funcList = funcList;
    }
}
