/*
 * Runs QLExpress formula statements against a caller-supplied variable map and turns the outcome
 * into JSON or filter data. Each entry point wraps the map in a QLExpressContext backed by the
 * Spring context. It publishes the map and the current employee through thread-bound holders,
 * where custom functions can read them, strips braces from the statement, and executes it on a
 * runner from RunnerInit. In execute, the exception message, expected to be JSON from a function,
 * becomes an error object that carries the failing function's position. In execute and
 * executeInlocal, statements starting with IFERROR are retried with their first argument replaced
 * by the literal '500ERROR'.
 */
package com.zalmevel.excel.formula.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ql.util.express.DynamicParamsUtil;
import com.ql.util.express.ExpressRunner;
import com.ql.util.express.IExpressContext;
import com.ql.util.express.config.QLExpressRunStrategy;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.data.func.QLExpressContext;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.ParamContext;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalData;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalMap;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaFilterData;
import com.zalmevel.excel.formula.func.logic.LogicService;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.ExpressRegularUtil;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.PatternSyntaxException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Service;
import org.springframework.util.StopWatch;

@Service
public class AttendanceQlExpress implements ApplicationContextAware {

    protected static final Logger logger = LoggerFactory.getLogger(AttendanceQlExpress.class);

    static {
        // Runs once when the class loads and sets a JVM-wide QLExpress switch. It therefore
        // applies to every runner in the process, including runners built elsewhere.
        QLExpressRunStrategy.setForbiddenInvokeSecurityRiskMethods(true);
    }

    /**
     * The arguments are QLExpress's precise-arithmetic flag (true) and trace flag (false).
     */
    public static ExpressRunner simpleRunner = new ExpressRunner(true, false);

    @Autowired
    private ApplicationContext applicationContext;
    @Autowired
    RunnerInit runnerInit;
    @Autowired
    LogicService logicService;

    /**
     * Evaluates a condition formula and returns the FormulaFilterData list carried by a DataType
     * result. A null result, a non-DataType result or any exception (which is logged) yields null.
     * It uses the cached runner with the same false flag as execute.
     */
    public List<FormulaFilterData> executeForCnd(String statement, Map<String, Object> context, SimpleEmployee simpleEmployee) {
        String expressSql = statement;
        ExpressRunner cndRunner = runnerInit.initRunnerOnCaChe(false, simpleEmployee);
        // A static QLExpress flag, set again on every call, that lets functions take
        // variable-length parameters.
        DynamicParamsUtil.supportDynamicParams = true;
        IExpressContext<String, Object> expressContext = new QLExpressContext(context, applicationContext);
        ThreadLocalData threadLocalData = new ThreadLocalData();
        threadLocalData.setExpressContext(context);
        // Stores the raw map under "formulaParam" in ParamContext, so functions running on this
        // thread can read it while the statement executes.
        ParamContext.get().setValue("formulaParam", threadLocalData);
        DataType dataType = null;
        try {
            ExpressRegularUtil.checkFuncExpress(expressSql);
            // Braces are stripped after validation, so "{a}+1" runs as "a+1". replaceAll takes a
            // regex, which is why the opening brace is escaped.
            expressSql = expressSql.replaceAll("\\{", "");
            expressSql = expressSql.replaceAll("}", "");
            // The arguments after the context mean: no error list, cache the compiled statement
            // (true), and no trace (false).
            Object obj = cndRunner.execute(expressSql, expressContext, null, true, false);
            if (obj != null && obj instanceof DataType) {
                dataType = (DataType) obj;
            }
        } catch (Exception e) {
            logger.error("err", e);
        }
        return dataType != null ? dataType.getFormulaFilterDataList() : null;
    }

    /**
     * Evaluates on a fresh runner built for each call and set up by initLocalRunner, not on the
     * cached one. The employee goes into ThreadLocalMap as "currentUser" rather than into
     * ParamContext. Returns the raw result, or null when execution fails and no retry succeeds.
     */
    public Object executeInlocal(String statement, Map<String, Object> context, SimpleEmployee simpleEmployee) {
        DynamicParamsUtil.supportDynamicParams = true;
        IExpressContext<String, Object> expressContext = new QLExpressContext(context, applicationContext);
        Object result = null;
        boolean hasErrorFunc = false;
        ExpressRunner localRunner = new ExpressRunner(true, false);
        try {
            ThreadLocalMap.get().setData("currentUser", simpleEmployee);
            runnerInit.initLocalRunner(localRunner);
            result = localRunner.execute(statement, expressContext, null, true, false);
        } catch (Exception e) {
            if (statement.startsWith("IFERROR")) {
                hasErrorFunc = true;
            }
            logger.error(e.getMessage(), e);
        }
        if (hasErrorFunc) {
            // Takes the first IFERROR argument as the text between the first "(" and the last ",".
            // Every occurrence of that text is then replaced by a string literal and the statement
            // runs again, so IFERROR(A/B,0) becomes IFERROR('500ERROR',0).
            String targetChar = statement.substring(statement.indexOf("(") + 1, statement.lastIndexOf(","));
            statement = statement.replace(targetChar, "'500ERROR'");
            try {
                logger.info("error statment:" + statement);
                result = localRunner.execute(statement, expressContext, null, true, false);
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
        }
        return result;
    }

    /**
     * Main entry point. It returns a JSONObject from buildResultJson: excute true and the data on
     * success, or the error fields on failure. Exceptions raised inside the try are caught, not
     * rethrown. Runner loading is timed with a StopWatch and logged at info level.
     */
    public Object execute(String statement, Map<String, Object> context, SimpleEmployee simpleEmployee) throws Exception {
        String expressSql = statement;
        StopWatch stopWatch = new StopWatch(statement + "加载函数列表耗时");
        stopWatch.start();
        ExpressRunner rpcRnner = runnerInit.initRunnerOnCaChe(false, simpleEmployee);
        stopWatch.stop();
        logger.info(stopWatch.prettyPrint());
        DynamicParamsUtil.supportDynamicParams = true;
        IExpressContext<String, Object> expressContext = new QLExpressContext(context, applicationContext);
        ThreadLocalData threadLocalData = new ThreadLocalData();
        threadLocalData.setExpressContext(context);
        ParamContext.get().setValue("formulaParam", threadLocalData);
        ParamContext.get().setValue("currentUser", simpleEmployee);
        boolean hasErrorFunc = false;
        try {
            ExpressRegularUtil.checkFuncExpress(expressSql);
            expressSql = expressSql.replaceAll("\\{", "");
            expressSql = expressSql.replaceAll("}", "");
            // After the braces are stripped, replacePercent rewrites percent signs, a step that
            // executeForCnd does not take.
            expressSql = ExpressRegularUtil.replacePercent(expressSql);
            Object obj = rpcRnner.execute(expressSql, expressContext, null, true, false);
            return buildResultJson(obj);
        } catch (Exception e) {
            // The test runs on the cleaned text. If validation itself threw, that text is still
            // the original statement.
            if (expressSql.startsWith("IFERROR")) {
                hasErrorFunc = true;
            }
            logger.error("err", e);
            // The error object is built first. It stays as the result when there is no IFERROR or
            // when the retry throws. buildException locates the failing function in the original
            // statement, not the cleaned one.
            Object obj = buildException(e, statement, expressSql, context);
            if (hasErrorFunc) {
                String targetChar = expressSql.substring(expressSql.indexOf("(") + 1, expressSql.lastIndexOf(","));
                expressSql = expressSql.replace(targetChar, "'500ERROR'");
                try {
                    logger.info("error statment:" + expressSql);
                    // A successful retry replaces the error object with its own result, which
                    // buildResultJson then wraps like a normal success.
                    obj = rpcRnner.execute(expressSql, expressContext, null, true, false);
                } catch (Exception e1) {
                    logger.error(e1.getMessage(), e1);
                }
            }
            return buildResultJson(obj);
        }
    }

    /**
     * Normalises any result into a JSONObject keyed by "excute". A null gives false. A DataType
     * gives its content and row data. A JSONObject, such as one from buildException, gives
     * selected fields. Any other value is put in as it is.
     */
    private JSONObject buildResultJson(Object obj) {
        JSONObject resultObj = new JSONObject();
        if (obj != null) {
            resultObj.put("excute", true);
            if (obj instanceof DataType) {
                DataType dataType = (DataType) obj;
                // A grouped result with no row map gets one built from its group list, mapping
                // each group's row id to its content. A later group with the same row id
                // overwrites an earlier one.
                if ((null == dataType.getRowResultMap() || dataType.getRowResultMap().keySet().size() == 0)
                        && (null != dataType.getGroupDataTypeList() && dataType.getGroupDataTypeList().size() > 0)) {
                    Map<String, Object> groupDataMap = new HashMap<>();
                    for (DataType subRowData : dataType.getGroupDataTypeList()) {
                        groupDataMap.put(subRowData.getGroupRowId(), subRowData.getContent());
                    }
                    dataType.setRowResultMap(groupDataMap);
                }
                resultObj.put("data", dataType.getContent());
                resultObj.put("boolData", dataType.getContent());
                resultObj.put("fieldId", dataType.getFieldId());
                resultObj.put("rowData", dataType.getRowResultMap());
                resultObj.put("isRowData", dataType.isGroupData());
            } else if (obj instanceof JSONObject) {
                JSONObject objJson = (JSONObject) obj;
                // Only excute, data and error are copied from the given object; its other keys are
                // not.
                resultObj.put("excute", objJson.getBoolean("excute"));
                resultObj.put("data", objJson.get("data"));
                resultObj.put("error", objJson.get("error"));
            } else {
                resultObj.put("data", obj);
                resultObj.put("boolData", obj);
                resultObj.put("isRowData", false);
            }
        } else {
            resultObj.put("excute", false);
        }
        return resultObj;
    }

    /**
     * Turns an exception into an error JSONObject. The message comes from the regex description,
     * from the cause (an InvocationTargetException is unwrapped to its target), or from the
     * exception itself. A QLExpress line error without a cause, a null message, or a message that
     * is not JSON each return a fixed object with empty data. Any other message is parsed as JSON,
     * which is expected to hold func and errorFunc.
     */
    private Object buildException(Exception e, String statement, String expressSql, Map<String, Object> context) {
        String jsonError = e.getMessage();
        JSONObject errorJson = new JSONObject();
        if (e instanceof PatternSyntaxException) { //正则校验异常
            PatternSyntaxException patternSyntaxException = (PatternSyntaxException) e;
            jsonError = patternSyntaxException.getDescription();
        } else if (null != e.getCause()) {
            jsonError = e.getCause().getMessage();
            if (e.getCause() instanceof InvocationTargetException) {
                InvocationTargetException invocationTargetException = (InvocationTargetException) e.getCause();
                jsonError = invocationTargetException.getTargetException().getMessage();
            }
        } else if (e.getMessage() != null && e.getMessage().contains("run QlExpress Exception at line")) {
            JSONObject resultObj = new JSONObject();
            resultObj.put("data", "");
            resultObj.put("error", SystemEnv.getHtmlLabelName(205163L, "公式语法错误，请检查函数名称是否正确"));
            resultObj.put("excute", false);
            return resultObj;
        }
        if (null == jsonError) {
            errorJson.put("error", SystemEnv.getHtmlLabelName(35694L, "参数为空"));
            JSONObject resultObj = new JSONObject();
            resultObj.put("data", "");
            resultObj.put("error", SystemEnv.getHtmlLabelName(35694L, "参数为空"));
            resultObj.put("excute", false);
            return resultObj;
        }
        try {
            // A message that does not parse as a JSON object is returned unchanged as the error
            // text.
            errorJson = JSON.parseObject(jsonError);
        } catch (Exception ex) {
            errorJson.put("error", SystemEnv.getHtmlLabelName(35694L, "参数为空"));
            JSONObject resultObj = new JSONObject();
            resultObj.put("data", "");
            resultObj.put("error", jsonError);
            resultObj.put("excute", false);
            return resultObj;
        }
        if (!(e instanceof PatternSyntaxException)) {
            String func = errorJson.getString("func");
            int funcIdx = errorJson.getInteger("errorFunc");
            // Computes a 1-based position for func in the statement; split treats func as a regex.
            // For "SUM(A)+SUM(B)" with func "SUM", the parts are "", "(A)+" and "(B)". With
            // errorFunc 1, loopLength is 2 and startError becomes 1+0+3, then +4, giving 8, so the
            // span is 8 to 10, the second SUM. With errorFunc 2 the span is 1 to 3, the first SUM.
            String[] funcSplit = statement.split(func);
            int startError = 1;
            int loopLength = funcSplit.length - funcIdx;
            for (int i = 0; i < loopLength; i++) {
                if (loopLength > 1 && i == 0) {
                    startError += funcSplit[i].length() + func.length();
                } else {
                    startError += funcSplit[i].length();
                }
            }
            int startIdx = startError;
            int endIdx = startError + func.length() - 1;
            // The positions computed on the original statement go to replaceErrorPlace together
            // with expressSql and the context. Its startIdx and endIdx results become errorIdx and
            // errorEndIdx.
            Map<String, Integer> replaceMap = ExcelParamUtil.replaceErrorPlace(startIdx, endIdx, func, expressSql, context);
            errorJson.put("errorIdx", replaceMap.get("startIdx"));
            errorJson.put("errorEndIdx", replaceMap.get("endIdx"));
        }
        //错误翻译
        if (errorJson.containsKey("error")) {
            // When msg has no Chinese characters, the error text is replaced by a generic
            // localized label. A missing msg leaves the parsed error as it is.
            if (null != errorJson.getString("msg") && !ExpressRegularUtil.isContainChinese(errorJson.getString("msg"))) {
                errorJson.put("error", SystemEnv.getHtmlLabelName(195895L, "校验失败或参数错误"));
            }
        }
        errorJson.put("excute", false);
        // The locating and internal fields are removed before the object is returned.
        errorJson.remove("errorFunc");
        errorJson.remove("formula");
        errorJson.remove("func");
        errorJson.remove("errorData");
        Object obj = errorJson;
        return obj;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }
}
