/*
 * Runs a QLExpress statement on a runner from RunnerInit, after publishing the variable map and
 * the current employee in ParamContext and stripping braces and percent signs. A DataType result
 * is unpacked into a JSONObject. Any failure inside the try is logged and reported only as excute
 * false, with no error detail and no IFERROR retry.
 */
package com.zalmevel.excel.formula.core;

import com.alibaba.fastjson.JSONObject;
import com.ql.util.express.DynamicParamsUtil;
import com.ql.util.express.ExpressRunner;
import com.ql.util.express.IExpressContext;
import com.ql.util.express.config.QLExpressRunStrategy;
import com.zalmevel.excel.formula.data.func.QLExpressContext;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.ParamContext;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalData;
import com.zalmevel.excel.formula.util.ExpressRegularUtil;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Service;

/**
* @Description: 分配函数公式执行引擎
*/
@Service
public class AttendanceQlExpress4Assig implements ApplicationContextAware {

    protected static final Logger logger = LoggerFactory.getLogger(AttendanceQlExpress4Assig.class);

    private static boolean isInitialRunner = false;

    static {
        QLExpressRunStrategy.setForbiddenInvokeSecurityRiskMethods(true);
    }

    @Autowired
    private ApplicationContext applicationContext;
    @Autowired
    RunnerInit runnerInit;

    public Object execute(String statement,Map<String,Object> context, SimpleEmployee simpleEmployee) throws Exception {
        String expressSql = statement;
        // Passes true to initRunnerOnCaChe, where AttendanceQlExpress passes false.
        ExpressRunner runner = runnerInit.initRunnerOnCaChe(true, simpleEmployee);
        DynamicParamsUtil.supportDynamicParams=true;
        IExpressContext<String,Object> expressContext = new QLExpressContext(context,applicationContext);
        ThreadLocalData threadLocalData = new ThreadLocalData();
        threadLocalData.setExpressContext(context);
        ParamContext.get().setValue("formulaParam", threadLocalData);
        ParamContext.get().setValue("currentUser", simpleEmployee);
        JSONObject resultObj = new JSONObject();
        try {
            ExpressRegularUtil.checkFuncExpress(expressSql);
            expressSql = expressSql.replaceAll("\\{","");
            expressSql = expressSql.replaceAll("}","");
            expressSql = ExpressRegularUtil.replacePercent(expressSql);
            Object obj = runner.execute(expressSql,expressContext,null,true,false);
            if (obj != null){
                if (obj instanceof DataType){
                    DataType dataType =  (DataType) obj;
                    resultObj.put("fieldId",dataType.getFieldId());
                    resultObj.put("data",dataType.getContent());
                    resultObj.put("rowData",dataType.getRowResultMap());
                    resultObj.put("isRowData",dataType.isGroupData());
                    // Besides the unpacked fields, the whole DataType object is included under
                    // resultDataType.
                    resultObj.put("resultDataType",dataType);
                }
                // A non-null result that is not a DataType is marked excute true, but its value is
                // not put in the JSON.
                resultObj.put("excute",true);
            }else {
                resultObj.put("excute",false);
            }
            return (Object) resultObj;
        } catch (Exception e) {
            logger.error("err",e);
            // The exception is logged and swallowed, so callers see only excute false.
            resultObj.put("excute",false);
            Object obj = (Object) resultObj;
            return obj;
        }
    }


    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }
}
