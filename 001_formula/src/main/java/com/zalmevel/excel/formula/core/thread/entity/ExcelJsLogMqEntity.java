/*
 * Serializable record of one custom-function run, filled by the all-fields constructor and read
 * through plain getters and setters. The script info, list and employee are kept as the objects
 * passed in.
 */
package com.zalmevel.excel.formula.core.thread.entity;

import java.io.Serializable;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

/**
 * 自定义函数执行日志: 脚本信息 {id, content, funcName}, 是否成功, 错误信息, 参数与执行人
 */
public class ExcelJsLogMqEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private JSONObject scriptInfo;
    private boolean success;
    private String errorMsg;
    private List<Object> params;
    private SimpleEmployee simpleEmployee;

    /**
     * The JSON object and the list are stored by reference, so later changes the caller makes to
     * them show up in this entity.
     */
    public ExcelJsLogMqEntity(JSONObject scriptInfo, boolean success, String errorMsg, List<Object> params, SimpleEmployee simpleEmployee) {
        this.scriptInfo = scriptInfo;
        this.success = success;
        this.errorMsg = errorMsg;
        this.params = params;
        this.simpleEmployee = simpleEmployee;
    }

    public JSONObject getScriptInfo() {
        return scriptInfo;
    }

    public void setScriptInfo(JSONObject scriptInfo) {
        this.scriptInfo = scriptInfo;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public List<Object> getParams() {
        return params;
    }

    public void setParams(List<Object> params) {
        this.params = params;
    }

    public SimpleEmployee getSimpleEmployee() {
        return simpleEmployee;
    }

    public void setSimpleEmployee(SimpleEmployee simpleEmployee) {
        this.simpleEmployee = simpleEmployee;
    }
}
