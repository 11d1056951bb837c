/*
 * Holds the data a formula evaluation carries with it: a map of variable values, a module source
 * and the current employee. Setting the variable map also scans it and gives each DataType value a
 * grouping key taken from its own map key.
 */
package com.zalmevel.excel.formula.entity.parameter;

import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Iterator;
import java.util.Map;

/**
 * @config:线程变量
 */
public class ThreadLocalData {

    /** 变量自定义字段值上下文 */
    private Map<String, Object> expressContext;
    /** 模型ID */
    private ModuleSource moduleSource;
    /** 当前用户 */
    private SimpleEmployee employee;


    public ModuleSource getModuleSource() {
        return moduleSource;
    }

    public void setModuleSource(ModuleSource moduleSource) {
        this.moduleSource = moduleSource;
    }

    public SimpleEmployee getEmployee() {
        return employee;
    }

    public void setEmployee(SimpleEmployee employee) {
        this.employee = employee;
    }

    public Map<String, Object> getExpressContext() {
        return expressContext;
    }

    public void setExpressContext(Map<String, Object> expressContext) {

        // Runs before the assignment and changes the DataType values inside the passed map. A null
        // map throws NullPointerException here, which leaves the field unchanged.
        transMap(expressContext);

        this.expressContext = expressContext;
    }

    /** 用于对公式变量值处理，提取分组条件作为key */
    private void transMap(Map<String, Object> expressContext){

        Iterator<String> iterator = expressContext.keySet().iterator();
        while (iterator.hasNext()){
            String key = iterator.next();
            Object obj = expressContext.get(key);
            if (obj instanceof DataType){
                DataType dataType = (DataType) obj;
                if (dataType.getFieldId() != null){
                    int idx = key.indexOf(dataType.getFieldId().toString());
                    if (idx >= 0){
                        // Keeps the key up to and including the first occurrence of the field ID;
                        // for example, key "a_12_b" with field ID 12 gives "a_12". Keys that do
                        // not contain the ID leave aggCndKey untouched.
                        String localKey = key.substring(0, idx + dataType.getFieldId().toString().length());
                        dataType.setAggCndKey(localKey);
                    }
                }
            }
        }
    }
}
