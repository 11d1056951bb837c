/*
 * Validates arguments for the two workflow formula functions and returns fixed Text-component
 * results without contacting the workflow service. Every call is first logged through
 * runningDataBuildService.
 */
package com.zalmevel.excel.formula.func.db.workflow;

import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.excute.RunningDataBuildService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("workFlowDbServiceTest")
public class WorkFlowDbServiceTestImpl implements  WorkFlowDbService {


    @Autowired
    RunningDataBuildService runningDataBuildService;


    /**
     * 获取审批编号
     */
    @Override
    public DataType getRequestMark(Object... objects) {
        runningDataBuildService.addExecuteLog("getRequestMark", objects);
        // Null or empty argument arrays are rejected with a localized message after the call has
        // been logged.
        if (objects == null || objects.length == 0) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198753L, "【GETREQUESTMARK】获取审批编号函数的参数不能为空"));
        }

        // Only getRequestMark enforces a single argument; getRequestStatus accepts any non-empty
        // argument list.
        if (objects.length != 1) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198725L, "【GETREQUESTMARK】获取审批编号函数的参数只允许一个参数"));
        }
        DataType dataType = new DataType ("string", "");
        // Besides the fixed content, the result is tagged as a Text component and carries option
        // content "AAAA".
        dataType.setComponentKey(ComponentType.Text.toString());
        dataType.setContent("4321784837214");
        dataType.setOptionContent("AAAA");
        return dataType;
    }

    /**
     * 获取审批状态
     */
    @Override
    public DataType getRequestStatus(Object... objects) {
        runningDataBuildService.addExecuteLog("getRequestStatus", objects);
        if (objects == null || objects.length == 0) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198509L, "【GETREQUESTMARK】获取审批状态函数的参数不能为空"));
        }
        DataType dataType = new DataType ("string", "");
        dataType.setComponentKey(ComponentType.Text.toString());
        // Content is always "1234", and no status label lookup happens here.
        dataType.setContent("1234");

        return dataType;
    }
}
