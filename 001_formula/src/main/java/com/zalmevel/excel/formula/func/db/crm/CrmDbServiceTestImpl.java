/*
 * Checks the argument count for the customer-code function and records the call in the execute
 * log, without any remote lookup. Exactly one argument is accepted. No arguments or several
 * arguments raise a RuntimeException with a localised message, and a valid call always returns the
 * fixed string "12345678".
 */
package com.zalmevel.excel.formula.func.db.crm;

import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.excute.RunningDataBuildService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("crmDbServiceTest")
public class CrmDbServiceTestImpl implements CrmDbService {
    @Autowired
    RunningDataBuildService runningDataBuildService;

    @Override
    public DataType getCrmCode(Object... objects) {
        // Logging happens before validation, so rejected calls are recorded too.
        runningDataBuildService.addExecuteLog("getCrmCode", objects);
        if(objects == null || objects.length == 0){
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198474L,"【GETCRMCODE】获取客户编号函数的参数不能为空"));
        }
        if(objects.length != 1){
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198817L,"【GETCRMCODE】获取客户编号函数只允许一个参数"));
        }
        DataType dataType = new DataType("string","12345678");
        return dataType;
    }
}
