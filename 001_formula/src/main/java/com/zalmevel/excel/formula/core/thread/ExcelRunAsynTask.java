/*
 * Evaluates one stored formula for one employee and turns the expression engine's JSON reply into
 * an ExcelResult. execute is the async entry point; it wraps executeFormula and tags the result
 * with the key, the formula id and the variable list. executeFormula takes its steps in a fixed
 * order. First it appends data-source variables and then the results of prerequisite temp formulas
 * to the caller's moduleVarList. Next it fills the employee's superior, department and position
 * from cache, and buildParams substitutes the variables into the formula text. Finally it runs the
 * engine with the user, module and extendData stored in ThreadLocalMap. Because substitution reads
 * moduleVarList, the appended variables must exist before buildParams runs.
 */
package com.zalmevel.excel.formula.core.thread;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.zalmevel.common.cache.tablecache.impl.ComInfoCache;
import com.zalmevel.common.hrm.cache.HrmEmployeeComInfo;
import com.zalmevel.common.hrm.service.HrmCommonEmployeeService;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.api.entity.DataOption;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.api.entity.ExpressFormulaDataSource;
import com.zalmevel.excel.formula.api.entity.FormulaVar;
import com.zalmevel.excel.formula.api.rest.RemoteExcelformulaService;
import com.zalmevel.excel.formula.core.AttendanceQlExpress;
import com.zalmevel.excel.formula.core.thread.entity.ExcelModuleParam;
import com.zalmevel.excel.formula.data.ExpressDataService;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalMap;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelResult;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.ExcelStandardUtil;
import com.zalmevel.excel.formula.util.RegularUtil;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.framework.spring.annotation.AopClass;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.AsyncResult;
import org.springframework.stereotype.Component;

/**
 * 异步执行公式的线程类
 */
@Component
@AopClass
public class ExcelRunAsynTask {
    private static final Logger logger = LoggerFactory.getLogger(ExcelRunAsynTask.class);

    /**
     * Key under which buildParams stores the rewritten expression text inside the same map that
     * holds the placeholder parameters, so the map handed to the engine also carries this entry.
     */
    public static final String EXPRESS_SQL = "expressSql";

    @RpcReference
    private RemoteExcelformulaService remoteExcelformulaService;

    @Autowired
    private ExcelDataSourceService excelDataSourceService;

    @Autowired
    private HrmCommonEmployeeService hrmCommonEmployeeService;

    @Autowired
    AttendanceQlExpress attendanceQlExpress;

    @Autowired
    ExpressDataService expressDataService;

    @Autowired
    private ComInfoCache comInfoCache;

    /**
     * 异步执行公式，并在结果中记录公式id、变量列表及key
     *
     * @param key
     * @param expressFormula
     * @param moduleVarList
     * @param extendData
     * @param simpleEmployee
     * @return
     */
    @Async("excelAsyncExecutor")
    public Future<ExcelResult> execute(String key, ExpressFormula expressFormula, List<FormulaVar> moduleVarList,
        // 扩展参数,如supportDataSource标识是否开启数据源依赖配置
        Map<String, Object> extendData, SimpleEmployee simpleEmployee) {

        // Exceptions from executeFormula are not caught here; with Spring's @Async and a Future
        // return type they surface from Future.get instead of as an error result.
        ExcelResult excelResult = executeFormula(expressFormula, moduleVarList, extendData, simpleEmployee);
        // A formula without an id is reported with an empty string id.
        excelResult.setFormulaId(expressFormula.getId() == null ? "" : expressFormula.getId().toString());
        excelResult.setFormulaVarList(moduleVarList);
        excelResult.setKey(key);
        return new AsyncResult(excelResult);
    }

    /**
     * 执行公式，子公式也通过此方法调用
     *
     * @param expressFormula
     * @param moduleVarList
     * @param extendData
     * @param simpleEmployee
     * @return
     */
    public ExcelResult executeFormula(ExpressFormula expressFormula, List<FormulaVar> moduleVarList,
        Map<String, Object> extendData, SimpleEmployee simpleEmployee) {

        // Because && binds tighter than ||, this throws for a null formula or for isDelete equal
        // to 1; a null isDelete counts as not deleted.
        if (expressFormula == null || expressFormula.getIsDelete() != null && expressFormula.getIsDelete() == 1) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(200894L, "公式已被删除"));
        }
        //是否开启数据源依赖配置
        buildDataSourceParam(expressFormula, extendData, moduleVarList, simpleEmployee);

        // Stays empty when the formula has no parameter JSON, and is then passed to the engine as
        // is.
        Map<String, Object> dataMap = new HashMap<>();

        //构建返回结果
        ExcelResult excelResult = new ExcelResult();

        // Starts as the raw formula text and is used unchanged when buildParams adds no
        // EXPRESS_SQL entry.
        String expressSql = expressFormula.getFormula();
        String formula = expressFormula.getFormula();
        // Mutates simpleEmployee before buildParams and the engine call, both of which receive
        // this same object.
        findEmployeeProperData(simpleEmployee);
        // Must be reassigned, because buildParams may return the parameter map from
        // replaceAllParam rather than the map passed in.
        dataMap = buildParams(expressFormula, moduleVarList, formula, dataMap, simpleEmployee);

        // 获取解析后的sql及所有的占位参数
        if (dataMap.containsKey(EXPRESS_SQL)) {
            expressSql = dataMap.get(EXPRESS_SQL).toString();
        }
        Object result = null;
        // The thread-local values set below are not removed in this method; a nested temp formula
        // can overwrite extendData, so it is set again right before execution.
        try {
            //获取执行的当前用户
            ThreadLocalMap.get().setData("currentUser", simpleEmployee);
            ThreadLocalMap.get().setData("currModule", expressFormula.getModule());
            ThreadLocalMap.get().setData("extendData", extendData);
            result = attendanceQlExpress.execute(expressSql, dataMap, simpleEmployee);
        } catch (Exception e) {
            // Any engine exception ends in a failed result rather than a throw. Only
            // RuntimeException messages reach errorMsg; checked exceptions leave it unset.
            logger.error("err", e);
            if (e instanceof RuntimeException) {
                RuntimeException runTimeException = (RuntimeException) e;
                excelResult.setErrorMsg(runTimeException.getMessage());
            }

            //运行报错，则恢复到默认值
            excelResult.setBoolData(false);
            excelResult.setStatus(false);
            return excelResult;
        }

        // The engine reply is cast to JSONObject and read as an "excute" flag plus a "data" value.
        if (result != null) {
            JSONObject jsonObject = (JSONObject) result;
            boolean boolResult = jsonObject.getBoolean("excute");
            // When excute is false, no data field is filled and only status is set, to false.
            if (boolResult) {
                Object data = jsonObject.get("data");
                // A Boolean result sets only boolData; stringData, numberData and data stay unset.
                if (data instanceof Boolean) {
                    excelResult.setBoolData((Boolean) data);
                } else {
                    // A null result value becomes an empty string.
                    excelResult.setStringData(data != null ? data + "" : "");
                    if (data != null && RegularUtil.isNumber(data + "")) {
                        //计算小数点后有几位
                        String numstr = data + "";
                        int number = numstr.indexOf(".");
                        int allLength = numstr.length();
                        int scale = 0;
                        if (number > 0) {
                            scale = allLength - number - 1;
                        }
                        logger.debug(allLength + "-->" + number + "-->" + scale);
                        BigDecimal big = new BigDecimal(numstr);
                        excelResult.setNumberData(big.setScale(scale, BigDecimal.ROUND_HALF_UP));
                    } else {
                        // Non-numeric or null data yields a number value of zero.
                        excelResult.setNumberData(new BigDecimal("0"));
                    }
                    excelResult.setData(data);
                }
            }
            // Status mirrors the engine's excute flag.
            excelResult.setStatus(boolResult);
            return excelResult;
        } else {
            // Unlike an engine exception, a null reply is thrown instead of returned as a failed
            // result.
            throw new RuntimeException(SystemEnv.getHtmlLabelName(200828L, "执行结果为空异常"));
        }
    }

    /**
     * 根据公式参数构建执行所需的sql及占位参数
     *
     * @param expressFormula
     * @param moduleVarList
     * @param formula
     * @param dataMap
     * @return
     */
    private Map<String, Object> buildParams(ExpressFormula expressFormula, List<FormulaVar> moduleVarList, String formula, Map<String, Object> dataMap, SimpleEmployee simpleEmployee) {
        // Without parameter JSON or a "formulavars" array, the incoming map is returned untouched
        // and temp formulas are never run.
        if (StringUtils.isNotEmpty(expressFormula.getParameter())) {
            JSONObject paramJson = JSON.parseObject(expressFormula.getParameter());
            if (paramJson != null) {
                JSONArray paramArray = paramJson.getJSONArray("formulavars");
                if (paramArray != null) {

                    // Runs before replaceAllParam so the temp formula results it appends to
                    // moduleVarList are there for substitution.
                    buildTempVar(expressFormula, moduleVarList, simpleEmployee);

                    List<FormulaVar> localVars = paramArray.toJavaList(FormulaVar.class);
                    // The returned map holds "sql" (the rewritten text) and "param" (placeholder
                    // key to DataType); later code depends on both keys.
                    Map<String, Object> replaceMap = ExcelStandardUtil.replaceAllParam(formula, localVars, moduleVarList, simpleEmployee);
                    //当前人员相关的系统变量，需要补充全局属性
                    if (CollectionUtils.isNotEmpty(localVars)) {
                        Map<String, DataType> paramKeyMap = (Map) replaceMap.get("param");
                        // Only variables whose type is in this list get current-user properties
                        // from buildGlobalProps.
                        List<String> globalPropsTypes = Lists.newArrayList("current_subordinates", "current_grade", "current_position_name", "current_subcompany", "current_subcompany_name", "current_workcode", "current_login_id", "current_phone", "current_mobile", "current_mail");
                        for (FormulaVar loopData : localVars) {
                            String type = loopData.getFieldId();
                            DataType loopDataType = paramKeyMap.get(loopData.getFieldId());
                            // A null action becomes the string "null" and is not treated as
                            // system. System variables are looked up by "key" plus their id,
                            // matched against the list by id, and have their DataType fieldId
                            // overwritten with that id; other variables use fieldId.
                            if ("system".equals(loopData.getAction() + "")) {
                                loopDataType = paramKeyMap.get("key" + loopData.getId());
                                loopDataType.setFieldId(loopData.getId());
                                type = loopData.getId();
                            }
                            if (loopDataType != null && globalPropsTypes.contains(type)) {
                                expressDataService.buildGlobalProps(loopDataType, simpleEmployee);
                            }
                        }


                    }

                    String expressSql = replaceMap.get("sql") + "";
                    // paramKeyMap and the returned dataMap are the same object, so the EXPRESS_SQL
                    // entry lands in the map the engine receives.
                    dataMap = (Map) replaceMap.get("param");
                    dataMap.put(EXPRESS_SQL, expressSql);
                }
            }
        }
        return dataMap;
    }

    /**
     * 处理跨数据源依赖配置
     *
     * @param expressFormula
     * @param extendData
     * @param moduleVarList
     * @param simpleEmployee
     */
    private void buildDataSourceParam(ExpressFormula expressFormula, Map<String, Object> extendData, List<FormulaVar> moduleVarList, SimpleEmployee simpleEmployee) {
        try {
            //是否开启数据源依赖配置
            boolean supportDataSource = true;
            if (extendData != null && extendData.containsKey("supportDataSource")) {
                supportDataSource = (Boolean) extendData.get("supportDataSource");
            }
            //存放扩展参数
            ThreadLocalMap.get().setData("extendData", extendData);

            if (supportDataSource) {
                // Each returned configuration becomes one ExcelModuleParam that carries the
                // current formula. The fetched variables are appended to the caller's list, which
                // execute later attaches to the result.
                List<ExpressFormulaDataSource> expressFormulaDataSources = remoteExcelformulaService.searchDataSourceConfigList(expressFormula.getId(), simpleEmployee);
                if (expressFormulaDataSources != null) {
                    List<ExcelModuleParam> excelModuleParamList = new ArrayList<>();
                    for (ExpressFormulaDataSource expressFormulaDataSource : expressFormulaDataSources) {
                        ExcelModuleParam excelModuleParam = new ExcelModuleParam();
                        excelModuleParam.setModule(expressFormulaDataSource.getFormulaModule());
                        excelModuleParam.setDataId(expressFormulaDataSource.getDataId());
                        excelModuleParam.setDataSourceId(expressFormulaDataSource.getDataSourceId());
                        excelModuleParam.setExpressFormula(expressFormula);
                        excelModuleParamList.add(excelModuleParam);
                    }
                    List<FormulaVar> threadFormulaVarList = excelDataSourceService.getModuleData(excelModuleParamList, simpleEmployee);
                    if (threadFormulaVarList != null && threadFormulaVarList.size() > 0) {
                        moduleVarList.addAll(threadFormulaVarList);
                    }
                }
            }
        } catch (Exception e) {
            // Every failure is rewrapped with the same message, which aborts executeFormula before
            // the formula runs.
            logger.error(e.getMessage(), e);
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * 处理前置公式内容,解析中间公式值刷入FormulaVar中
     *
     * @param expressFormula
     * @param moduleVarList
     * @param simpleEmployee
     */
    private void buildTempVar(ExpressFormula expressFormula, List<FormulaVar> moduleVarList, SimpleEmployee simpleEmployee) {
        try {
            // Each temp formula runs recursively through executeFormula with null extendData, so
            // data sources are on by default. They share moduleVarList, so later temp formulas see
            // earlier results, and a failing one aborts the outer formula.
            if (expressFormula != null && expressFormula.getTempList() != null && expressFormula.getTempList().size() > 0) {
                List<ExpressFormula> tempList = expressFormula.getTempList();
                for (ExpressFormula tempFormula : tempList) {
                    ExcelResult tempResult = executeFormula(tempFormula, moduleVarList, null, simpleEmployee);
                    String returnType = tempFormula.getReturnType();
                    // The variable is keyed by the temp formula id as text, for example 42 becomes
                    // "42", and a null id becomes "null".
                    String fieldId = tempFormula.getId() + "";
                    FormulaVar tempFormulaVar = new FormulaVar();
                    tempFormulaVar.setFieldId(fieldId);
                    //转化数据到FormulaVar中
                    switch (returnType.toLowerCase()) {
                        case "string":
                        case "date":
                            tempFormulaVar.setContent(tempResult.getStringData());
                            tempFormulaVar.setDataType("string");
                            break;
                        case "number":
                            tempFormulaVar.setContent(tempResult.getNumberData() == null ? "" : tempResult.getNumberData() + "");
                            tempFormulaVar.setDataType("number");
                            break;
                        case "boolean":
                            tempFormulaVar.setContent(tempResult.getBoolData() + "");
                            tempFormulaVar.setDataType("boolean");
                            break;
                        // Content starts as stringData. When an option list exists, it is replaced
                        // by the option ids joined with commas, for example "3,7,", and that
                        // string is passed through ExcelParamUtil.subTractStr.
                        case "option":
                            tempFormulaVar.setDataType("option");
                            tempFormulaVar.setContent(tempResult.getStringData());
                            List<DataOption> dataOptionList = tempResult.getDataOptionList();
                            if (dataOptionList != null) {
                                StringBuilder optionContent = new StringBuilder();
                                for (DataOption dataOption : dataOptionList) {
                                    optionContent.append(dataOption.getOptionId() + ",");
                                }
                                optionContent = new StringBuilder(ExcelParamUtil.subTractStr(optionContent.toString(), ","));
                                tempFormulaVar.setContent(optionContent.toString());
                            }
                            break;
                    }
                    moduleVarList.add(tempFormulaVar);
                }
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * 调用部门、岗位等缓存信息
     *
     * @param currentUser
     */
    private void findEmployeeProperData(SimpleEmployee currentUser) {
        // Copies superior, department and position from the cached employee record onto the passed
        // employee object, which the caller and any later calls share.
        HrmEmployeeComInfo empInfo = comInfoCache.getCacheById(HrmEmployeeComInfo.class, currentUser.getId());
        Long superiorId = empInfo.getSuperior();
        Long departmentId = empInfo.getDepartment();
        Long positionId = empInfo.getPosition();
        currentUser.setSuperiorId(superiorId);
        currentUser.setDepartmentId(departmentId);
        currentUser.setPositionId(positionId);
    }
}
