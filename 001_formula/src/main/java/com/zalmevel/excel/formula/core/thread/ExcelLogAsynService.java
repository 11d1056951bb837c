/*
 * Turns formula and custom script executions into log messages and hands them to a message queue
 * client, each kind on its own named queue. Single formula runs go to one queue, batches built
 * from run parameters go to another, and script runs go to a third, one message per script. Every
 * send path catches and logs exceptions, so a failed log never reaches the caller. The list
 * variant runs on the executor named excelScriptLogAsync and sends its scripts one after another.
 */
package com.zalmevel.excel.formula.core.thread;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.async.bean.AsyncBean;
import com.zalmevel.common.async.producer.client.AsyncClient;
import com.zalmevel.excel.formula.api.entity.CustomFunc;
import com.zalmevel.excel.formula.api.entity.ExcelLogEntity;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.api.entity.FormulaVar;
import com.zalmevel.excel.formula.core.thread.entity.ExcelJsLogMqEntity;
import com.zalmevel.excel.formula.core.thread.entity.ExcelLogMqEntity;
import com.zalmevel.excel.formula.entity.parameter.RunExcelParam;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalMap;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelResult;
import com.zalmevel.excel.formula.func.custom.CustomScriptLog;
import com.zalmevel.framework.spring.annotation.AopClass;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;
import org.springframework.util.StopWatch;

@Component
@AopClass
public class ExcelLogAsynService {

    /**
     * 日志实例
     */
    private static final Logger logger = LoggerFactory.getLogger(ExcelLogAsynService.class);

    /**
     * mq异步实例
     */
    @Autowired
    private AsyncClient asyncClient;


    /**
     * 记录自定义函数执行日志列表(异步+批量+多线程)
     *
     */
    @Async("excelScriptLogAsync")
    public void writeScriptLogListAsyn(List<CustomScriptLog> customScriptLogList,SimpleEmployee simpleEmployee){
        // Each entry is sent through writeScriptLogAsyn in list order with the same employee. A
        // failure for one entry is caught there and does not stop the rest.
        customScriptLogList.forEach(val->writeScriptLogAsyn(val.getExcelResult(),
                val.getCustomFunc(), val.getScriptParamList(),
                simpleEmployee));
    }




    /**
     * 获取表单公式使用变量上标识
     *
     * @param expressFormula
     * @return 参数处理后的list
     */
    private List<FormulaVar> getExpressFormuls(ExpressFormula expressFormula) {
        // Starts from an empty list and falls back to a new one, so the result is never null, even
        // when the parameter has no parsed object or no formulavars array.
        List<FormulaVar> localVars = new ArrayList<>();
        JSONObject paramJson = JSON.parseObject(expressFormula.getParameter());
        if(paramJson!=null){
            JSONArray paramArray = paramJson.getJSONArray("formulavars");
            if(paramArray!=null){
                localVars = paramArray.toJavaList(FormulaVar.class);
            }
        }
        if(localVars==null){
            localVars=new ArrayList<>();
        }
        return localVars;
    }

    /**
     * 异步发送批量日志
     * @param dataMap
     */
    public void sendLogMq(Map<String,Object> dataMap){
        // dataMap must hold the employee under employee and the run parameters under
        // dataFutureList; without the dataFutureList key nothing is sent.
        Map<String,Object> mqMap=new HashMap<>();
        try {
            SimpleEmployee simpleEmployee = (SimpleEmployee) dataMap.get("employee");
            if(dataMap.containsKey("dataFutureList")){
                List<ExcelLogEntity> logMqEntities=new ArrayList<>();
                List<RunExcelParam> runExcelParamList=(List<RunExcelParam>)dataMap.get("dataFutureList");
                // A list that is present but null or empty still sends a message, with an empty
                // logData list.
                if(runExcelParamList!=null && runExcelParamList.size()>0){
                    for (RunExcelParam runExcelParam:runExcelParamList){
                        // Runs that are null or lack a formula in their full data are skipped. The
                        // employee is first used when a run is kept, so a missing employee fails
                        // there; the catch below logs it and nothing is sent.
                        if(runExcelParam!=null && runExcelParam.getExcelFormulaAllData()!=null && runExcelParam.getExcelFormulaAllData().getExpressFormula()!=null){
                            ExpressFormula expressFormula = runExcelParam.getExcelFormulaAllData().getExpressFormula();
                            ExcelLogEntity excelLogEntity=new ExcelLogEntity();
                            excelLogEntity.setFormula(expressFormula.getFormula());
                            // Ids are stored as strings, so a null id becomes the text null.
                            excelLogEntity.setFormulaId(expressFormula.getId()+"");
                            excelLogEntity.setFormulaName(expressFormula.getName());
                            excelLogEntity.setModule("excel");
                            excelLogEntity.setOperType("execute");
                            excelLogEntity.setTenantKey(simpleEmployee.getTenantKey());
                            excelLogEntity.setUserId(simpleEmployee.getId()+"");
                            excelLogEntity.setUserName(simpleEmployee.getName());
                            List<String> params=new ArrayList<>();
                            if(runExcelParam.getExpressFormula()!=null || runExcelParam.getExcelFormulaAllData()!=null){
                                List<FormulaVar> formulaVarList= runExcelParam.getFormulaVarList();
                                if(formulaVarList!=null){
                                    // Each variable becomes one string with no separator between
                                    // its labelled parts, for example
                                    // fieldId-->f1formId-->100id-->7optionId-->nullcontent-->abc,
                                    // where a null value is written as null.
                                    for (FormulaVar formulaVar:formulaVarList) {
                                        StringBuilder stringBuilder = new StringBuilder();
                                        stringBuilder.append("fieldId-->");
                                        stringBuilder.append(formulaVar.getFieldId());
                                        stringBuilder.append("formId-->");
                                        stringBuilder.append(formulaVar.getFormId());
                                        stringBuilder.append("id-->");
                                        stringBuilder.append(formulaVar.getId());
                                        stringBuilder.append("optionId-->");
                                        stringBuilder.append(formulaVar.getOptionId());
                                        stringBuilder.append("content-->");
                                        stringBuilder.append(formulaVar.getContent());
                                        params.add(stringBuilder.toString());
                                    }
                                }
                            }
                            excelLogEntity.setFormulaParams(params);
                            logMqEntities.add(excelLogEntity);
                        }

                    }

                }
                mqMap.put("logData",logMqEntities);
            }else{
                logger.info("日志记录:入参为空");
                return;
            }

            StopWatch stopWatch=new StopWatch("批量记录日志耗时");
            stopWatch.start();
            AsyncBean<Map> asyncBean=new AsyncBean<>();
            // All runs of one call travel as a single message, whose map holds them under logData.
            asyncBean.setQueue("excelMqMultiLogQueue");
            asyncBean.setMessage(mqMap);
            asyncClient.send(asyncBean);
            stopWatch.stop();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * 记录日志
     *
     * @param excelResult
     * @param expressFormula
     */
    public void writeLogAsyn(ExcelResult excelResult, ExpressFormula expressFormula, List<FormulaVar> moduleVarList,SimpleEmployee simpleEmployee) {
        try {
            boolean isMulti=false;
            // Any non-null isMulti value in the thread's map, whatever its content, turns logging
            // off for this call. A formula that is null or has no positive id does the same.
            Object isMultiObj = ThreadLocalMap.get().getData("isMulti");
            if(isMultiObj!=null){
               isMulti=true;
            }
            if(!isMulti && expressFormula!=null && expressFormula.getId()!=null && expressFormula.getId()>0){
                StopWatch stopWatch=new StopWatch(expressFormula.getId()+"记录日志耗时");
                stopWatch.start();
                // The employee is written onto the caller's own formula object before that object
                // is placed in the message.
                expressFormula.setCreator(simpleEmployee);
                String errorMsg = excelResult != null && StringUtils.isNotEmpty(excelResult.getErrorMsg()) ? excelResult.getErrorMsg() : null;
                AsyncBean<ExcelLogMqEntity> asyncBean=new AsyncBean<>();
                asyncBean.setQueue("excelMqLogQueue");
                // A null result counts as a failure, and an empty error text is sent as null.
                ExcelLogMqEntity excelLogMqEntity = new ExcelLogMqEntity(expressFormula, excelResult != null && excelResult.isStatus(), errorMsg, moduleVarList);
                asyncBean.setMessage(excelLogMqEntity);
                asyncClient.send(asyncBean);
                stopWatch.stop();
                logger.info(stopWatch.prettyPrint());
            }else{
                logger.info("不记录日志");
            }
        } catch (Exception e) {
            logger.error("执行公式时记录执行日志失败:" + e.getMessage(), e);
        }
    }




    /**
     * 记录自定义函数执行的日志
     *
     */
    public void writeScriptLogAsyn(ExcelResult excelResult,Object content,List<Object> moduleVarList,SimpleEmployee simpleEmployee) {
        try {
            //记录js执行日志
            String errorMsg = excelResult != null && StringUtils.isNotEmpty(excelResult.getErrorMsg()) ? excelResult.getErrorMsg() : null;
            JSONObject excelScriptJson=new JSONObject();
            // Only a CustomFunc content fills the script JSON with its id, body and name; any
            // other value, including null, sends an empty object.
            if(content instanceof CustomFunc){
                CustomFunc customFunc=(CustomFunc)content;
                excelScriptJson.put("id",customFunc.getId());
                excelScriptJson.put("content",customFunc.getFuncContent());
                excelScriptJson.put("funcName",customFunc.getFuncName());
            }
            boolean isSuccess = excelResult != null && excelResult.isStatus();
            AsyncBean excelScriptLog=new AsyncBean<>();
            excelScriptLog.setQueue("excelJsMqLogQueue");
            ExcelJsLogMqEntity excelJsLogMqEntity = new ExcelJsLogMqEntity(excelScriptJson, isSuccess, errorMsg, moduleVarList, simpleEmployee);
            excelScriptLog.setMessage(excelJsLogMqEntity);
            asyncClient.send(excelScriptLog);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            logger.error("执行自定义脚本时记录执行日志失败:" + e.getMessage(), e);
        }finally {
            // Runs whether the send succeeded or failed, logging the end time in milliseconds.
            logger.info("*****************自定义脚本函数执行结束："+System.currentTimeMillis());
        }
    }
}
