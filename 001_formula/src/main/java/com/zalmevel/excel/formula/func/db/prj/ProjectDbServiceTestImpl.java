/*
 * Checks that getPrjCode gets exactly one argument, logs the call through runningDataBuildService,
 * and returns a fixed project number without calling any remote service.
 */
package com.zalmevel.excel.formula.func.db.prj;

import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.excute.RunningDataBuildService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("projectDbServiceTest")
public class ProjectDbServiceTestImpl implements ProjectDbService  {

    @Autowired
    RunningDataBuildService runningDataBuildService;
    /**
     * 获取项目编号
     */
    @Override
    public DataType getPrjCode(Object... objects) {
        // Logging happens before validation, so rejected calls are still recorded.
        runningDataBuildService.addExecuteLog("getPrjCode", objects);

        if (objects == null || objects.length == 0) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198378L, "【GETPRJCODE】获取项目编号函数的参数不能为空"));
        }

        if (objects.length != 1) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198506L, "【GETPRJCODE】获取项目编号函数只允许一个参数"));
        }

        // Content is always "12345678", whatever the argument holds.
        return new DataType("string","12345678");
    }


}
