/*
 * Runs formulas written as expression text through the QLExpress-based runners and turns each
 * runner's JSON reply into an ExcelResult. Formula definitions come from per-id caches and fall
 * back to a remote formula service. Before a run, the parameter map is built from several sources:
 * the formula's declared variables, the values of its temp and global sub-formulas, data fetched
 * for attached data sources, optional fixed fields from an extend source, and properties of the
 * current employee. Per-call state lives in the thread-bound ThreadLocalMap rather than in fields.
 * That includes the current user, module, formula, extend data and script logs, so every run path
 * must reset it once the result is used. Other entry points run formulas in batches or on thread
 * pools, validate formula text with error positions, and scan formula text to list the fields it
 * assigns and the fields it reads.
 */
package com.zalmevel.excel.formula.excute;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.ql.util.express.ExpressRunner;
import com.ql.util.express.InstructionSet;
import com.ql.util.express.instruction.detail.Instruction;
import com.ql.util.express.instruction.detail.InstructionOperator;
import com.zalmevel.common.cache.tablecache.impl.ComInfoCache;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.hrm.cache.HrmEmployeeComInfo;
import com.zalmevel.common.hrm.cache.HrmGradeComInfo;
import com.zalmevel.common.hrm.service.HrmCommonEmployeeService;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.api.entity.ActionType;
import com.zalmevel.excel.formula.api.entity.DataOption;
import com.zalmevel.excel.formula.api.entity.ExcelFormulaAllData;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.api.entity.ExpressFormulaDataSource;
import com.zalmevel.excel.formula.api.entity.FormulaVar;
import com.zalmevel.excel.formula.api.entity.SimpleExcuteResult;
import com.zalmevel.excel.formula.api.rest.RemoteExcelformulaService;
import com.zalmevel.excel.formula.core.AttendanceQlExpress;
import com.zalmevel.excel.formula.core.AttendanceQlExpress4Assig;
import com.zalmevel.excel.formula.core.AttendanceQlExpress4AssigTest;
import com.zalmevel.excel.formula.core.AttendanceQlExpressTest;
import com.zalmevel.excel.formula.core.ExpressCheckUtil;
import com.zalmevel.excel.formula.core.RunnerInit;
import com.zalmevel.excel.formula.core.cache.ExcelDataCacheService;
import com.zalmevel.excel.formula.core.rpc.RemoteExcelExtendService;
import com.zalmevel.excel.formula.core.thread.ExcelDataSourceService;
import com.zalmevel.excel.formula.core.thread.ExcelLogAsynService;
import com.zalmevel.excel.formula.core.thread.ExcelRunAsynTask;
import com.zalmevel.excel.formula.core.thread.ExcelRunnable;
import com.zalmevel.excel.formula.core.thread.entity.ExcelLogMqEntity;
import com.zalmevel.excel.formula.core.thread.entity.ExcelModuleParam;
import com.zalmevel.excel.formula.core.thread.entity.ExcelRunLog;
import com.zalmevel.excel.formula.data.ExpressDataService;
import com.zalmevel.excel.formula.entity.FormulaAnalysisVars;
import com.zalmevel.excel.formula.entity.FormulaVarIdLink;
import com.zalmevel.excel.formula.entity.dto.ExcelParamDto;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.ExcelFunc;
import com.zalmevel.excel.formula.entity.parameter.ExcelFuncs;
import com.zalmevel.excel.formula.entity.parameter.ExcelI18nEnum;
import com.zalmevel.excel.formula.entity.parameter.RunExcelParam;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalMap;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelModuleFixField;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelResult;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaFilterData;
import com.zalmevel.excel.formula.entity.standard.execute.ExclFixField;
import com.zalmevel.excel.formula.entity.standard.front.DataSourceLinkVo;
import com.zalmevel.excel.formula.func.custom.CustomScriptLog;
import com.zalmevel.excel.formula.util.DateUtil;
import com.zalmevel.excel.formula.util.ExcelDtoUtil;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.ExcelStandardUtil;
import com.zalmevel.excel.formula.util.ExpressRegularUtil;
import com.zalmevel.excel.formula.util.RegularUtil;
import com.zalmevel.excel.formula.util.standard.ExcelTransUtil;
import com.zalmevel.excel.formula.util.thread.ExcelThreadPoolUtils;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.domain.user.Grade;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.StopWatch;

/**
 * A Spring singleton whose fields hold only injected collaborators and configuration. Everything
 * specific to one call travels through method arguments or ThreadLocalMap, so concurrent calls on
 * pool threads share no per-call instance state.
 */
@Service
public class ExcelRunServiceImpl implements ExcelRunService {
    /**
     * These four strings are keys of the flag map returned by buildFormulaVar. Each flag means the
     * caller already supplied that fixed field. The run overload that takes extend data then
     * removes the matching entry fetched from the extend source, so only the caller's entry
     * remains.
     */
    public static final String RM_UN_OPER = "rmUnOper";
    public static final String RMSUB_DP = "rmsubDp";
    public static final String RM_DP = "rmDp";
    public static final String RM_COPER = "rmCoper";
    protected final static Logger logger = LoggerFactory.getLogger(ExcelRunServiceImpl.class);


    /**
     * Fallback source of formula definitions whenever one of the caches below misses. It is
     * queried by single id, by id list, or for the full definition including data sources, always
     * scoped by the caller's tenant or employee.
     */
    @RpcReference
    RemoteExcelformulaService remoteExcelformulaService;
    /**
     * Runner for formulas whose return type is not EqualAssign. It is used by normal execution, by
     * condition filtering (executeForCnd), by the standalone text run (executeInlocal) and by
     * DTO-built formulas.
     */
    @Autowired
    AttendanceQlExpress attendanceQlExpress;
    /**
     * Runner for EqualAssign formulas, called once per line of the formula text by executeExpress.
     */
    @Autowired
    AttendanceQlExpress4Assig attendanceQlExpress4Assig;
    /**
     * Validation-only counterpart of the standard runner. Only varifyRun calls it, for validation
     * types other than cnd and EqualAssign.
     */
    @Autowired
    AttendanceQlExpressTest attendanceQlexpressTest;
    /**
     * Validation-only counterpart of the assignment runner. varifyRun calls it once per line when
     * validating EqualAssign formulas.
     */
    @Autowired
    AttendanceQlExpress4AssigTest attendanceQlExpress4AssigTest;
    /**
     * Task object that batchAsynRun hands each parameter to on a pool thread.
     */
    @Autowired
    ExcelRunAsynTask excelRunAsynTask;

    @Autowired
    ExpressDataService expressDataService;

    @Autowired
    HrmCommonEmployeeService hrmCommonEmployeeService;

    /**
     * Source of fixed system-field values for a record. getExtendData calls it only for variables
     * whose module is workflow.
     */
    @RpcReference(group = "workflow")
    RemoteExcelExtendService remoteExcelExtendService;


    @Autowired
    ExcelDataSourceService excelDataSourceService;

    @Autowired
    ExcelLogAsynService excelLogAsynService;
    @Autowired
    ExcelFuncs excelFuncs;

    /**
     * Cache of full formula definitions, including data sources, keyed by the formula id as a
     * string. It serves the batch and analysis paths.
     */
    @Autowired
    @Qualifier("excelAllDataCache")
    ExcelDataCacheService<ExcelFormulaAllData> excelAllDataCacheService;

    /**
     * Cache of bare formula definitions keyed by the id string. run(Long, ...) fills it after a
     * successful remote lookup.
     */
    @Autowired
    @Qualifier("excelSimpleCache")
    ExcelDataCacheService<ExpressFormula> excelCacheService;

    @Autowired
    @Qualifier("excelDataSourceCache")
    ExcelDataCacheService<List<ExpressFormulaDataSource>> excelDataSourceCacheService;

    /**
     * Lookup of cached employee and grade records. findEmployeeProperData uses it to attach grade
     * and superior name to the current user.
     */
    @Autowired
    private ComInfoCache comInfoCache;


    /**
     * Helper used while validating: it finds the last function the runner reached, reads the last
     * execution log and turns that log into an error position.
     */
    @Autowired
    private RunningDataBuildService runningDataBuildService;

    @Autowired
    RunnerInit runnerInit;


    /**
     * Under CallerRunsPolicy a task that a saturated pool rejects runs on the thread that
     * submitted it, which slows the submitter instead of throwing.
     */
    private static final RejectedExecutionHandler CUSTOM_POOL_DEFAULT_REJECT = new ThreadPoolExecutor.CallerRunsPolicy();


    /**
     * Pool settings come from Spring properties, falling back to the defaults in the placeholders.
     * The matching field initializers keep the same values when the object is built outside
     * Spring. batchRunByAllData with a parameter list is the only method here that reads them.
     */
    @Value("${weaver.excel.execute.pool.name:EXCEL_EXECUTE_ASYNCHRONOUS}")
    private String executePoolName = "EXCEL_EXECUTE_ASYNCHRONOUS";
    @Value("${weaver.excel.execute.core.size:30}")
    private int executeCoreSize = 30;
    @Value("${weaver.excel.execute.max.size:40}")
    private int executeMaxSize = 40;
    @Value("${weaver.excel.execute.keep.alive.time:60}")
    private int executeKeepAliveTime = 60;
    /**
     * Passed as the fifth pool argument, after keep-alive. The two batchAsynRun overloads pass
     * fixed literals in that position instead of these fields.
     */
    @Value("${weaver.excel.execute.block.queue.size:20}")
    private int executeBlockQueueWarningSize = 20;


    /**
     * Variable ids whose values are computed from the current user or the current time by
     * expressDataService.buildGlobalProps. checkExsistProps also uses the list to decide whether
     * HR data must be loaded. Some names appear twice, which changes nothing for the contains
     * checks.
     */
    private static final List<String> GLOBAL_PROPS_TYPES = Lists.newArrayList("current_subordinates",
            "current_grade",
            "current_position_name",
            "current_subcompany",
            "current_subcompany_name",
            "current_workcode",
            "current_login_id", "current_phone",
            "current_mobile", "current_mail", "current_user", "current_department",
            "current_superior", "current_user_id", "current_user_name",
            "current_department_id", "current_department_name", "current_superior_id",
            "current_subcompany", "current_subcompany_name", "current_position", "current_position_name",
            "current_workcode", "current_login_id", "current_date_time",
            "current_date", "current_time_hm", "current_time_hms",
            "current_phone", "current_mobile", "current_mail", "uuid"
    );

    /**
     * Function names whose presence in the formula text forces HR data of the current user to be
     * loaded. The check is a plain substring test on the raw formula, so a name also matches
     * inside a longer identifier or any text containing it.
     */
    private static final List<String> DB_FUNCS = Arrays.asList("GETHRMLOGINID", "GETHRMWORKCODE", "GETHRMMANAGER", "GETHRMEMAIL", "GETHRMSECLEVEL",
            "GETHRMALLMANAGER","GETHRMDEPARTMENT", "GETHRMSUBCOMPANY","GETDEPARTMENTNAME","GETDEPARTMENTCODE","GETSUPERDEPARTMENT","GETALLSUPERDEPARTMENT",
            "GETSUBCOMPANYNAME","GETSUBCOMPANYCODE","GETSUPERSUBCOMPANY",
            "GETALLSUPERSUBCOMPANY", "GETHRMNAME", "GETHRMMOBILE", "GETREQUESTMARK", "GETDOCCODE","GETPRJCODE","GETCRMCODE",
            "LANGUAGE", "GETREQUESTSTATUS", "GETEMPIDBYNUMBER","GETEMPIDBYEMAIL","GETEMPIDBYIDCARD","GETEMPIDBYACCOUNTNAME",
            "GETDEPTIDBYNUMBER","GETSUBDEPTIDBYNUMBER","GETEMPIDBYMOBILE");


    /**
     * Resolves the formula by id: cache first, then the remote service, caching any hit. It then
     * delegates to the ExpressFormula overload. A missing formula, or one with isDelete equal to
     * 1, raises a localized "formula deleted" error. An isDelete of null counts as not deleted.
     */
    @Override
    public ExcelResult run(Long formulaId, List<ExclFixField> exclFixFieldList, List<FormulaVar> formulaVarList,
                           SimpleEmployee simpleEmployee) {
        logger.info("******************查询公式详情" + formulaId + "开始********************" + System.currentTimeMillis());
        // The numeric id is turned into a string because the cache is keyed by string. The same
        // id-to-string form is used everywhere the caches are read.
        ExpressFormula expressFormula = excelCacheService.getCache(formulaId + "");
        if (expressFormula == null) {
            // simpleEmployee must be non-null here because its tenant key scopes the remote
            // lookup.
            expressFormula = remoteExcelformulaService.queryById(formulaId, simpleEmployee.getTenantKey());
            if (expressFormula != null) {
                excelCacheService.setCache(expressFormula);
            }
        }
        logger.info("******************查询公式详情" + formulaId + "结束********************" + System.currentTimeMillis());
        if (expressFormula == null || (expressFormula.getIsDelete() != null && expressFormula.getIsDelete() == 1)) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(200894L, "公式已被删除"));
        } else {
            return run(expressFormula, formulaVarList,simpleEmployee);
        }
    }

    /**
     * Fetches every formula in one remote call, then runs each one in turn and stamps the result
     * with the formula's id. Any failure escapes from run and stops the batch:
     * executeOrResetContext rethrows after clearing context. Results already collected are then
     * lost.
     */
    @Override
    public List<ExcelResult> batchRunByIds(List<Long> formulaIds, List<ExclFixField> exclFixFieldList, List<FormulaVar> formulaVarList,
                                           SimpleEmployee simpleEmployee) {
        List<ExcelResult> excelResultList = new ArrayList<>();
        List<ExpressFormula> expressFormulaList = remoteExcelformulaService.queryByIds(formulaIds, simpleEmployee.getTenantKey());
        if (expressFormulaList != null) {
            expressFormulaList.forEach(val -> {
                ExcelResult excelResult = run(val, formulaVarList,simpleEmployee);
                excelResult.setFormulaId(val.getId() + "");
                excelResultList.add(excelResult);
            });
        }
        return excelResultList;
    }

    /**
     * Executes with no data sources and no extend data, then queues an asynchronous log. A null
     * formula returns null without logging. If execution throws, the wrapper has already cleared
     * the thread context and the exception propagates without a log entry.
     */
    @Override
    public ExcelResult run(ExpressFormula expressFormula, List<FormulaVar> moduleVarList, SimpleEmployee simpleEmployee) {
        if (expressFormula == null) {
            logger.info("公式对象为空，不执行*****************");
            return null;
        }
        ExcelResult excelResult = executeOrResetContext(expressFormula, null, moduleVarList, null,simpleEmployee);
        try {
            excelLogAsynService.writeLogAsyn(excelResult, expressFormula, moduleVarList, simpleEmployee);
        } catch (Exception e) {
            logger.error("执行公式时记录执行日志失败:" + e.getMessage(), e);
        } finally {
            // Clearing in finally guarantees that a failed log call does not leave this run's
            // user, formula or extend data visible to the next task on the same pooled thread.
            ThreadLocalMap.get().resetContext();
        }
        return excelResult;
    }

    @Override
    public ExcelResult run(ExcelFormulaAllData excelFormulaAllData, List<FormulaVar> moduleVarList, SimpleEmployee simpleEmployee) {
        if (excelFormulaAllData==null || excelFormulaAllData.getExpressFormula() == null) {
            logger.info("公式对象为空，不执行*****************");
            return null;
        }
        ExcelResult excelResult = executeOrResetContext(excelFormulaAllData.getExpressFormula(), excelFormulaAllData.getExpressFormulaDataSources(), moduleVarList, null,simpleEmployee);
        try {
            // Context is reset before the row-key logging, so it is cleared even if that logging
            // throws.
            ThreadLocalMap.get().resetContext();
            if (excelResult.getRowData() != null && !excelResult.getRowData().keySet().isEmpty()) {
                for (String key : excelResult.getRowData().keySet()) {
                    logger.info(excelFormulaAllData.getExpressFormula().getId() + "执行结果：行" + key + "-->");
                }
            }
        } catch (Exception e) {
            logger.error("AllData执行公式时记录执行日志失败:" + e.getMessage(), e);
        }
        return excelResult;
    }


    @Override
    public ExcelResult run(ExpressFormula expressFormula, List<FormulaVar> moduleVarList, Map<String, Object> extendData, SimpleEmployee simpleEmployee) {
        logger.info(expressFormula.getId()+"函数ID执行公式开始："+System.currentTimeMillis());

        if (moduleVarList != null) {
            List<String> sysFieldList = new ArrayList<>();
            List<String> moduleList = new ArrayList<>();
            boolean rmUnOper = false;
            boolean rmsubDp = false;
            boolean rmDp = false;
            boolean rmCoper = false;

            // Besides returning the flags, this call fills sysFieldList and moduleList and may
            // rename the caller's variables in place.
            Map<String,Boolean> bolMap = buildFormulaVar(moduleVarList,sysFieldList,moduleList);

            if(bolMap.containsKey(RM_UN_OPER)){
                rmUnOper =bolMap.get(RM_UN_OPER);
            }
            if(bolMap.containsKey(RMSUB_DP)){
                rmsubDp=bolMap.get(RMSUB_DP);
            }
            if(bolMap.containsKey(RM_DP)){
                rmDp=bolMap.get(RM_DP);
            }
            if(bolMap.containsKey(RM_COPER)){
                rmCoper=bolMap.get(RM_COPER);
            }

            // A present but null dataId is treated like a missing one. dataSourceId must parse as
            // a Long inside getExtendData; if it does not, the NumberFormatException is caught
            // below, only logged, and the formula still runs without fixed fields.
            if (extendData != null && extendData.containsKey("dataId") && extendData.get("dataId") != null) {
                try {
                    List<FormulaVar> fixFormulaVarList =getExtendData(extendData,moduleList,sysFieldList,simpleEmployee);

                    if (fixFormulaVarList != null && !fixFormulaVarList.isEmpty()) {

                        // Each removal drops the fetched copy of a field the caller already
                        // supplied with content, so moduleVarList ends up with one entry for that
                        // field. For currentOperate the flag is set even when the caller's value
                        // is empty.
                        if (rmUnOper) {
                            fixFormulaVarList.removeIf(val -> "unOperates".equalsIgnoreCase(val.getFieldId()));
                        }
                        if (rmsubDp) {
                            fixFormulaVarList.removeIf(val -> "creatorSubJSONObject".equalsIgnoreCase(val.getFieldId()));
                        }
                        if (rmDp) {
                            fixFormulaVarList.removeIf(val -> "creatorDeptJSONObject".equalsIgnoreCase(val.getFieldId()));
                        }
                        if (rmCoper) {
                            fixFormulaVarList.removeIf(val -> "currentOperate".equalsIgnoreCase(val.getFieldId()));
                        }

                        moduleVarList.addAll(fixFormulaVarList);
                    }
                } catch (Exception e) {
                    logger.error(e.getMessage(), e);
                }
            } else {
                logger.info(expressFormula.getId() + "未找到DataID");
            }

        }

        ExcelResult excelResult = executeOrResetContext(expressFormula, null, moduleVarList, extendData,simpleEmployee);
        logger.info("*****************函数公式ID:" + expressFormula.getId() + ",执行结果:" + excelResult.getData());

        // needLog defaults to true. When extendData holds needLog, the value must be a Boolean,
        // because it is cast directly.
        boolean needLog = true;
        if (MapUtils.isNotEmpty(extendData) && extendData.get("needLog") != null) {
            needLog = (Boolean) extendData.get("needLog");
        }
        if (needLog) {
            excelLogAsynService.writeLogAsyn(excelResult, expressFormula, moduleVarList, simpleEmployee);
        }
        // Reset happens only after a successful return from executeOrResetContext. On failure,
        // that wrapper has already cleared the context and rethrown.
        ThreadLocalMap.get().resetContext();
        return excelResult;
    }

    /**
     * Scans the caller's variables once. Non-numeric field ids are collected as system fields, and
     * the distinct modules in first-seen order are collected. The two legacy creator JSON field
     * ids are renamed to creatorSubcompany or creatorDepartment. Example: a variable with fieldId
     * creatorDeptJSONObject, content "x" and module workflow puts creatorDeptJSONObject into
     * sysFieldList (the name before the rename) and workflow into moduleList. The variable becomes
     * creatorDepartment, and the returned map is {rmDp: true}.
     */
    private Map<String,Boolean> buildFormulaVar(List<FormulaVar> moduleVarList,List<String> sysFieldList,List<String> moduleList){
        Map<String,Boolean> dataMap = new HashMap<>();
        for (FormulaVar formulaVar : moduleVarList) {
            // StringUtils.isNumeric returns false for null and for an empty string, so such ids
            // are also treated as system fields.
            if (!StringUtils.isNumeric(formulaVar.getFieldId())) {
                sysFieldList.add(formulaVar.getFieldId());
            }

            if ("unOperates".equalsIgnoreCase(formulaVar.getFieldId())) {
                if(StringUtils.isNotEmpty(formulaVar.getContent())){
                    dataMap.put(RM_UN_OPER,true);
                }
            } else if ("currentOperate".equalsIgnoreCase(formulaVar.getFieldId())) {
                dataMap.put(RM_COPER,true);
            } else if ("creatorSubJSONObject".equalsIgnoreCase(formulaVar.getFieldId()) ||
                    "creatorSubcompany".equalsIgnoreCase(formulaVar.getFieldId())) {
                formulaVar.setFieldId("creatorSubcompany");
                formulaVar.setFixFieldKey("creatorSubcompany");
                if(StringUtils.isNotEmpty(formulaVar.getContent())){
                    dataMap.put(RMSUB_DP,true);
                }
            } else if ("creatorDeptJSONObject".equalsIgnoreCase(formulaVar.getFieldId()) ||
                    "creatorDepartment".equalsIgnoreCase(formulaVar.getFieldId())) {
                formulaVar.setFieldId("creatorDepartment");
                formulaVar.setFixFieldKey("creatorDepartment");
                if(StringUtils.isNotEmpty(formulaVar.getContent())){
                    dataMap.put(RM_DP,true);
                }
            }
            // moduleList keeps each module once, using List.contains, so its order follows the
            // first variable seen per module.
            if (formulaVar.getModule() != null && !moduleList.contains(formulaVar.getModule())) {
                moduleList.add(formulaVar.getModule());
            }
        }

        return dataMap;
    }


    /**
     * Reads dataId as text and dataSourceId as a Long; the latter must be present and numeric. For
     * each module, only workflow triggers the remote fetch of system-field values.
     * buildModuleFixFieldData then converts whatever result is current into variables. The list
     * from the last module iterated is what gets returned; an empty moduleList yields an empty
     * list.
     */
    private List<FormulaVar> getExtendData(Map<String, Object> extendData,List<String> moduleList,List<String> sysFieldList,SimpleEmployee simpleEmployee){
        List<FormulaVar> fixFormulaVarList = new ArrayList<>();
        String dataId = extendData.get("dataId") + "";
        Long dataSourceId = Long.parseLong(extendData.get("dataSourceId") + "");
        ExcelResult excelResult = null;
        for (String moduleStr : moduleList) {
            if ("workflow".equalsIgnoreCase(moduleStr)) {
                excelResult = remoteExcelExtendService.getSysFieldData(dataId, sysFieldList, extendData,simpleEmployee);
            }
            fixFormulaVarList = ExcelTransUtil.buildModuleFixFieldData(excelResult, dataSourceId);
        }

        return fixFormulaVarList;
    }


    /**
     * Same deleted-formula check as run(Long, ...), then executes without data sources or extend
     * data. The context reset sits after the log call inside the same try, so it runs only when
     * writeLogAsyn returns normally.
     */
    @Override
    public ExcelResult runForAssig(ExpressFormula expressFormula, List<FormulaVar> moduleVarList, SimpleEmployee simpleEmployee) {

        if (expressFormula == null || (expressFormula.getIsDelete() != null && expressFormula.getIsDelete() == 1)) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(200894L, "公式已被删除"));
        } else {
            ExcelResult excelResult = executeOrResetContext(expressFormula, null, moduleVarList, null,simpleEmployee);
            try {
                excelLogAsynService.writeLogAsyn(excelResult, expressFormula, moduleVarList, simpleEmployee);
                ThreadLocalMap.get().resetContext();
            } catch (Exception e) {
                logger.error("执行公式时记录执行日志失败:" + e.getMessage(), e);
            }
            return excelResult;
        }

    }

    /**
     * 执行公式；出错时清空线程上下文后抛出
     */
    private ExcelResult executeOrResetContext(ExpressFormula expressFormula, List<ExpressFormulaDataSource> expressFormulaDataSources, List<FormulaVar> moduleVarList, Map<String, Object> extendData, SimpleEmployee simpleEmployee) {
        try {
            return executeFormula(expressFormula, expressFormulaDataSources, moduleVarList, extendData, simpleEmployee);
        } catch (RuntimeException e) {
            ThreadLocalMap.get().resetContext();
            throw e;
        }
    }

    /**
     * 执行公式
     */
    private ExcelResult executeFormula(ExpressFormula expressFormula, List<ExpressFormulaDataSource> expressFormulaDataSources, List<FormulaVar> moduleVarList, Map<String, Object> extendData, SimpleEmployee simpleEmployee) {
        if (expressFormula == null || (expressFormula.getIsDelete() != null && expressFormula.getIsDelete() == 1)) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(200894L, "公式已被删除"));
        } else {
            // These context entries are read by code running during evaluation, so they must be in
            // place before any sub-formula or runner executes.
            ThreadLocalMap.get().setData("currentUser", simpleEmployee);
            ThreadLocalMap.get().setData("currModule", expressFormula.getModule());
            List<FormulaVar> localVars = new ArrayList<>();
            try {
                ThreadLocalMap.get().setData("currentFormula", expressFormula);
                ThreadLocalMap.get().setData("currModule", expressFormula.getModule());
                localVars = getExpressFormuls(expressFormula);
                // Temp and global formulas must be evaluated before the parameter map is built,
                // because their results are appended to moduleVarList and are looked up by temp
                // formula id when placeholders are replaced.
                buildTempVar(expressFormula, moduleVarList,simpleEmployee);
                // Data-source lookup is on by default. extendData.supportDataSource can switch it
                // off and must hold a boolean, since it is cast and unboxed.
                boolean supportDataSource = true;
                if (extendData != null) {
                    ThreadLocalMap.get().setData("extendData", extendData);
                    if (extendData.containsKey("supportDataSource")) {
                        supportDataSource = (boolean) extendData.get("supportDataSource");
                    }
                    if (extendData.containsKey("module")) {
                        String module = extendData.get("module") + "";
                        ThreadLocalMap.get().setData("currentModule", module);
                    }
                }
                // Only run(ExcelFormulaAllData, ...) passes a non-null data-source list; the other
                // paths reach here with null and just log that there is nothing to fetch.
                buildDataSourceParam(supportDataSource, expressFormulaDataSources, expressFormula, moduleVarList,simpleEmployee);
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
                // Preparation failures are rewrapped with the same message, so callers and the
                // wrapper only ever see a RuntimeException.
                throw new RuntimeException(e.getMessage(), e);
            }
            Map<String, Object> dataMap = new HashMap<>();
            ExcelResult excelResult = new ExcelResult();
            excelResult.setFormulaId(expressFormula.getId() + "");
            // With an empty parameter string, dataMap stays empty and the raw formula text is
            // executed unchanged.
            String expressSql = expressFormula.getFormula();
            String formula = expressFormula.getFormula();
            // Runs before the parameter map is built because buildGlobalProps reads the superior,
            // department, position and grade that this call stores on simpleEmployee.
            findEmployeeProperData(simpleEmployee,formula,localVars);

            if (StringUtils.isNotEmpty(expressFormula.getParameter())) {
                dataMap = buildExecuteParam(formula,moduleVarList,localVars,simpleEmployee);
                String contentKey = "expressSql";
                if (dataMap.containsKey(contentKey)) {
                    expressSql = dataMap.get(contentKey).toString();
                }
            }
            Object result = null;
            List<Object> multiResult = new ArrayList<>();
            try {
                StopWatch stopWatch = new StopWatch(expressFormula.getId() + "执行公式耗时");
                stopWatch.start();
                // result goes in as null and comes back as the single-line or last-line reply.
                // multiResult is filled only for multi-line assignments.
                result = executeExpress(expressFormula, expressSql, result, dataMap, multiResult,simpleEmployee);
                stopWatch.stop();
                // The parameter map is emptied once the run succeeds; nothing after this reads it.
                dataMap.clear();
                logger.info(stopWatch.prettyPrint());
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
                // The cast holds because executeExpress converts every exception into a
                // RuntimeException before rethrowing.
                RuntimeException runTimeException = (RuntimeException) e;
                excelResult.setErrorMsg(runTimeException.getMessage());
                excelResult.setBoolData(false);
                excelResult.setStatus(false);
                return excelResult;
            }finally {
                Object scriptLogObj = ThreadLocalMap.get().getData("customScriptLogList");
                if(scriptLogObj != null){
                    List<CustomScriptLog> customScriptLogList = (List<CustomScriptLog>)scriptLogObj;
                    try {
                        customScriptLogList.forEach(val-> excelLogAsynService.writeScriptLogAsyn(val.getExcelResult(), val.getCustomFunc(), val.getScriptParamList(),simpleEmployee));
                    } catch (Exception e) {
                        logger.error("执行公式时记录执行日志失败:" + e.getMessage(), e);
                    }
                }
            }
            // A multi-line assignment yields one ExcelResult per line in excelResultList. The
            // top-level result then carries only formulaId and the list, with its other fields
            // left at their defaults.
            if(!multiResult.isEmpty()){
                List<ExcelResult> excelResultList = new ArrayList<>();
                for(Object multiobj:multiResult){
                    ExcelResult multiExcelResult = new ExcelResult();
                    buildResult(multiobj, multiExcelResult, expressFormula);
                    excelResultList.add(multiExcelResult);
                }
                excelResult.setExcelResultList(excelResultList);
            }else{
                // A null single result throws. The wrapper turns that into a context reset
                // followed by rethrow, not into a failed result.
                if (result == null) {
                    throw new RuntimeException(SystemEnv.getHtmlLabelName(200828L, "执行结果为空异常"));
                }
                buildResult(result, excelResult, expressFormula);
            }
            return excelResult;
        }
    }

    /**
     * Bundles the formula, success flag, error message and variables into an ExcelLogMqEntity. It
     * adds the custom script logs found in the thread context, or an empty list when none were
     * recorded.
     */
    private ExcelRunLog buildExeLog(ExpressFormula expressFormula, List<FormulaVar> moduleVarList, boolean isSuccess, String errMsg) {
        ExcelLogMqEntity excelLogMqEntity = new ExcelLogMqEntity(expressFormula, isSuccess, errMsg, moduleVarList);
        List<CustomScriptLog> customScriptLogList = new ArrayList<>();
        Object scriptLogObj = ThreadLocalMap.get().getData("customScriptLogList");
        if(scriptLogObj!=null){
            customScriptLogList = (List<CustomScriptLog>)scriptLogObj;
        }
        ExcelRunLog excelRunLog = new ExcelRunLog();
        excelRunLog.setCustomScriptLogList(customScriptLogList);
        excelRunLog.setExcelLogMqEntity(excelLogMqEntity);
        return excelRunLog;
    }

    /**
     * EqualAssign formulas run line by line through the assignment runner after splitting on
     * newline; every other return type runs as one block through the standard runner. With a
     * single line, the reply is returned directly and multiResult stays empty. With several lines,
     * each reply is also added to multiResult. "lastOper" is reset to an empty string after every
     * line so per-line runner state does not leak into the next line.
     */
    private Object executeExpress(ExpressFormula expressFormula, String expressSql, Object result, Map<String, Object> dataMap, List<Object> multiResult,SimpleEmployee simpleEmployee) {
        try {
            if ("EqualAssign".equalsIgnoreCase(expressFormula.getReturnType())) {
                String[] multiSql = expressSql.split("\n");
                for (String currentSql : multiSql) {
                    if (multiSql.length > 1) {
                        result = attendanceQlExpress4Assig.execute(currentSql, dataMap, simpleEmployee);
                        if (result instanceof JSONObject) {
                            JSONObject resultJson = (JSONObject) result;
                            DataType resultDatatype;
                            resultDatatype = (DataType) resultJson.getObject("resultDataType", DataType.class);

                            // Propagates each line's assignment to later lines. Example: if the
                            // first line's reply carries resultDataType with fieldId A and content
                            // 5, every DataType in dataMap whose fieldId equals A (ignoring case)
                            // gets content 5. A second line that reads A then sees 5 instead of
                            // the original value.
                            DataType finalResultDatatype = resultDatatype;

                            // 将本行赋值结果回写到后续行使用的同名参数
                            dataMap.values().forEach(val->{
                                if(val instanceof DataType){
                                    DataType loopDataType = (DataType) val;
                                    if(loopDataType.getFieldId().equalsIgnoreCase(finalResultDatatype.getFieldId())){
                                        loopDataType.setContent(finalResultDatatype.getContent());
                                    }
                                }
                            });
                        }
                        multiResult.add(result);
                    } else {
                        result = attendanceQlExpress4Assig.execute(currentSql, dataMap,simpleEmployee);
                    }
                    ThreadLocalMap.get().setData("lastOper","");
                }
            } else {
                result = attendanceQlExpress.execute(expressSql, dataMap, simpleEmployee);
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            // Checked exceptions are wrapped so that every caller needs only a RuntimeException
            // handler, and executeFormula's cast of the caught exception always succeeds.
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
        return result;
    }

    /**
     * Returns true when any declared variable's fieldId or id is one of GLOBAL_PROPS_TYPES, or
     * when the formula text contains any DB_FUNCS name. Either case means the current employee's
     * HR data is needed. formula must be non-null. localVars may be null or empty, in which case
     * only the function names are checked.
     */
    private boolean checkExsistProps(String formula, List<FormulaVar> localVars) {
        boolean hasProps = false;
        if (CollectionUtils.isNotEmpty(localVars)) {
            for (FormulaVar loopData : localVars) {
                String type = loopData.getFieldId();
                if (GLOBAL_PROPS_TYPES.contains(type) || GLOBAL_PROPS_TYPES.contains(loopData.getId())) {
                    hasProps = true;
                    break;
                }
            }
        }
        for (String dbfunc : DB_FUNCS) {
            if (formula.contains(dbfunc)) {
                hasProps = true;
                break;
            }
        }
        return hasProps;
    }

    /**
     * 构建主数据中参数
     */
    private Map<String, Object> buildExecuteParam(String formula, List<FormulaVar> moduleVarList, List<FormulaVar> localVars,SimpleEmployee simpleEmployee) {

        StopWatch stopWatch = new StopWatch("系统属性加载：");
        stopWatch.start();

        // The returned map holds "param" (placeholder key to DataType) and "sql" (the formula with
        // placeholders rewritten into executable text).
        Map<String, Object> replaceMap = ExcelStandardUtil.replaceAllParam(formula, localVars, moduleVarList,simpleEmployee);

        if (CollectionUtils.isNotEmpty(localVars)) {
            Map<String, DataType> paramKeyMap = (Map<String, DataType>) replaceMap.get("param");
            for (FormulaVar loopData : localVars) {
                String type = loopData.getFieldId();
                DataType loopDataType = paramKeyMap.get(loopData.getFieldId());
                // The action is compared through its string form, so an enum value or a string
                // both work, and a null action becomes "null" and never matches. System variables
                // are stored under "key" plus their id. Example: id current_date is looked up as
                // keycurrent_date, and its fieldId is set to current_date so buildGlobalProps can
                // recognise it.
                if ("system".equals(loopData.getAction() + "")) {
                    loopDataType = paramKeyMap.get("key" + loopData.getId());
                    loopDataType.setFieldId(loopData.getId());
                    type = loopData.getId();
                }
                // Only variables whose effective type is one of the global property names get a
                // computed value; every other parameter keeps the content set by replaceAllParam.
                if (loopDataType != null && GLOBAL_PROPS_TYPES.contains(type)) {
                    expressDataService.buildGlobalProps(loopDataType,simpleEmployee);
                }
            }
        }
        // The returned map is the "param" map itself, with the rewritten formula added under
        // expressSql. Callers read that entry back, and it stays in the map passed to the runner.
        Map<String, Object> dataMap = (Map<String, Object>) replaceMap.get("param");
        dataMap.put("expressSql", replaceMap.get("sql"));

        stopWatch.stop();
        logger.info(stopWatch.prettyPrint());
        return dataMap;
    }

    /**
     * Builds one ExcelModuleParam per attached data source, carrying module, record id, source id
     * and the owning formula. It asks excelDataSourceService for the resulting variables and
     * appends them to moduleVarList. With supportDataSource false, nothing is fetched and nothing
     * is timed.
     */
    private void buildDataSourceParam(boolean supportDataSource, List<ExpressFormulaDataSource> expressFormulaDataSources, ExpressFormula expressFormula, List<FormulaVar> moduleVarList,SimpleEmployee simpleEmployee) {
        if (supportDataSource) {
            StopWatch stopWatch = new StopWatch(expressFormula.getId() + "多数据源查询及封装耗时");
            stopWatch.start();
            if (expressFormulaDataSources != null && !expressFormulaDataSources.isEmpty()) {
                List<ExcelModuleParam> excelModuleParamList = new ArrayList<>();
                for (ExpressFormulaDataSource expressFormulaDataSource : expressFormulaDataSources) {
                    ExcelModuleParam excelModuleParam = new ExcelModuleParam();
                    excelModuleParam.setModule(expressFormulaDataSource.getFormulaModule());
                    excelModuleParam.setDataId(expressFormulaDataSource.getDataId());
                    excelModuleParam.setDataSourceId(expressFormulaDataSource.getDataSourceId());
                    excelModuleParam.setExpressFormula(expressFormula);
                    excelModuleParamList.add(excelModuleParam);
                }

                List<FormulaVar> threadFormulaVarList = excelDataSourceService.getModuleData(excelModuleParamList,simpleEmployee);
                if(threadFormulaVarList!=null && !threadFormulaVarList.isEmpty()){
                    moduleVarList.addAll(threadFormulaVarList);
                }
            } else {
                logger.info(expressFormula.getId() + "多数据源的数据为空，不执行数据检索");
            }
            stopWatch.stop();
            logger.info(stopWatch.prettyPrint());
        }
    }

    /**
     * Expects a fastjson JSONObject whose "excute" key holds a boolean; an absent key would fail
     * on unboxing. On success it fills row data, data and the typed fields according to the return
     * type. On failure it copies the "error" text. status always mirrors the flag.
     */
    private void buildResult(Object result, ExcelResult excelResult, ExpressFormula expressFormula) {
        JSONObject jsonObject = (JSONObject) result;
        boolean boolResult = jsonObject.getBoolean("excute");
        if (boolResult) {
            // Row-based replies map row keys to values. Each row becomes a SimpleExcuteResult
            // sharing the reply's fieldId. In that case "isRowData" must also be present, since it
            // is unboxed.
            if (jsonObject.containsKey("rowData")) {
                Map<String, Object> rowData = (Map<String, Object>) jsonObject.get("rowData");

                if (rowData != null && !rowData.keySet().isEmpty()) {
                    Map<String, SimpleExcuteResult> excelResultMap = new HashMap<>();
                    rowData.keySet().forEach(key -> {
                        SimpleExcuteResult rowExcelResult = new SimpleExcuteResult();
                        rowExcelResult.setFieldId(jsonObject.getString("fieldId"));
                        rowExcelResult.setData(rowData.get(key));
                        rowExcelResult.setHasRowData(true);
                        excelResultMap.put(key, rowExcelResult);
                    });
                    boolean isRowData = jsonObject.getBoolean("isRowData");
                    excelResult.setRowData(excelResultMap);
                    excelResult.setHasRowData(isRowData);
                }
            }
            Object data = jsonObject.get("data");
            // Assignment replies keep the raw data and the target fieldId and skip the typed
            // conversions below.
            if (expressFormula != null && expressFormula.getReturnType() != null && "EqualAssign".equalsIgnoreCase(expressFormula.getReturnType())) {
                excelResult.setData(data);
                excelResult.setFieldId(jsonObject.getString("fieldId"));
            } else {
                if (data instanceof Boolean) {
                    excelResult.setBoolData((boolean) data);
                    excelResult.setData(data);
                } else {
                    // Non-boolean data is always exposed as text, and as a number when it looks
                    // numeric. The scale equals the number of digits after the first dot. Example:
                    // "3.140" has its dot at index 1 and length 5, so the scale is 5-1-1 = 3 and
                    // numberData is 3.140. "42" keeps scale 0. A dot at index 0 also leaves scale
                    // 0. Null or non-numeric data gets numberData 0.
                    excelResult.setStringData((data != null ? data + "" : ""));
                    if (data != null && RegularUtil.isNumber(data + "")) {
                        String numstr = data + "";
                        int number = numstr.indexOf(".");
                        int allLength = numstr.length();
                        int scale = 0;
                        if (number > 0) {
                            scale = allLength - number - 1;
                        }
                        BigDecimal big = new BigDecimal(numstr);
                        excelResult.setNumberData(big.setScale(scale, RoundingMode.HALF_UP));
                    } else {
                        excelResult.setNumberData(new BigDecimal("0"));
                    }
                    excelResult.setData(data);
                }
            }
        } else {
            excelResult.setErrorMsg(jsonObject.getString("error"));
        }
        excelResult.setStatus(boolResult);
    }

    /**
     * Runs each parameter sequentially and never lets one failure stop the batch. A
     * RuntimeException becomes a failed result with its message. Any other exception becomes a
     * failed result with a generic localized message. A null reply, which comes from a null
     * formula, also becomes a failed result. formulaId is filled from the formula whenever the
     * result lacks one.
     */
    @Override
    public List<ExcelResult> batchRun(List<RunExcelParam> runExcelParamList,SimpleEmployee simpleEmployee) {
        List<ExcelResult> excelResultList = new ArrayList<>();
        for (RunExcelParam runExcelParam : runExcelParamList) {
            ExpressFormula expressFormula = runExcelParam.getExpressFormula();
            List<FormulaVar> formulaVarList = runExcelParam.getFormulaVarList();
            ExcelResult excelResult;
            try {
                excelResult = run(expressFormula, formulaVarList,simpleEmployee);
            } catch (RuntimeException e) {
                logger.error(e.getMessage(), e);
                excelResult = new ExcelResult();
                excelResult.setErrorMsg(e.getMessage());
                excelResult.setStatus(false);
                excelResult.setNumberData(new BigDecimal(0));
                excelResult.setStringData("");
                excelResult.setBoolData(false);
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
                excelResult = new ExcelResult();
                excelResult.setErrorMsg(SystemEnv.getHtmlLabelName(200824L, "函数公式执行失败"));
                excelResult.setStatus(false);
                excelResult.setNumberData(new BigDecimal(0));
                excelResult.setStringData("");
                excelResult.setBoolData(false);
            }
            if (excelResult == null) {
                excelResult = new ExcelResult();
                excelResult.setErrorMsg(SystemEnv.getHtmlLabelName(200824L, "函数公式执行失败"));
                excelResult.setStatus(false);
            }
            if (StringUtils.isEmpty(excelResult.getFormulaId()) && expressFormula != null) {
                excelResult.setFormulaId(expressFormula.getId() + "");
            }
            excelResultList.add(excelResult);
        }
        return excelResultList;
    }

    @Override
    public List<ExcelResult> batchAsynRun(List<RunExcelParam> runExcelParamList,SimpleEmployee simpleEmployee) {
        LocalTime threadStartTime = LocalTime.now();
        List<ExcelResult> excelResultList = new ArrayList<>();
        List<ExcelResult> excelResults = ExcelThreadPoolUtils.executorHandlerByFuture("async-thread-run-async", 10, 50, 20, 60, runExcelParamList, runExcelParam -> {
            Map<String, Object> extendMap = new HashMap<>();
            extendMap.put("supportDataSource", runExcelParam.isSupportDataSource());
            ExpressFormula expressFormula = runExcelParam.getExpressFormula();
            if (expressFormula == null && StringUtils.isNotEmpty(runExcelParam.getFormulaId())) {
                ExcelFormulaAllData excelFormulaAllData = excelAllDataCacheService.getCache(runExcelParam.getFormulaId());
                if (excelFormulaAllData == null || excelFormulaAllData.getExpressFormula() == null) {
                    expressFormula = remoteExcelformulaService.queryById(Long.parseLong(runExcelParam.getFormulaId()), simpleEmployee.getTenantKey());
                } else {
                    expressFormula = excelFormulaAllData.getExpressFormula();
                }
            }
            List<FormulaVar> formulaVarList = runExcelParam.getFormulaVarList();
            ExcelResult excelResult = excelRunAsynTask.executeFormula(expressFormula, formulaVarList, extendMap,simpleEmployee);
            excelResult.setFormulaId(Objects.isNull(expressFormula) ? "" : (expressFormula.getId() == null ? "" : expressFormula.getId().toString()));
            excelResult.setFormulaVarList(formulaVarList);
            excelResult.setKey(runExcelParam.getKey());
            return excelResult;
        });
        if (CollectionUtils.isNotEmpty(excelResults)) {
            for (ExcelResult excelResult : excelResults) {
                // Returned results never carry the run-log payload; only the bare result data goes
                // back to the caller.
                excelResult.setExcelRunLog(null);
                excelResultList.add(excelResult);
            }
        }
        LocalTime threadEndTime = LocalTime.now();
        Duration duration = Duration.between(threadStartTime, threadEndTime);
        logger.info("多线程总耗时(毫秒)：" + duration.toMillis());
        return excelResultList;
    }


    @Override
    public List<ExcelResult> batchAsynRun(List<RunExcelParam> runExcelParamList, Map<String, Object> runConfig,SimpleEmployee simpleEmployee) {
        LocalTime threadStartTime = LocalTime.now();
        List<ExcelResult> excelResultList = new ArrayList<>();
        long loopTime = System.currentTimeMillis();

        List<ExcelResult> excelResults = ExcelThreadPoolUtils.executorHandlerByFuture("async-thread-run-async", 10, 50, 20, 60,
                runExcelParamList, runExcelParam -> {
                    ExpressFormula expressFormula = runExcelParam.getExpressFormula();
                    List<FormulaVar> formulaVarList = runExcelParam.getFormulaVarList();
                    ExcelResult excelResult = excelRunAsynTask.executeFormula(expressFormula, formulaVarList, runConfig,simpleEmployee);
                    excelResult.setFormulaId(expressFormula.getId() == null ? "" : expressFormula.getId().toString());
                    excelResult.setFormulaVarList(formulaVarList);
                    excelResult.setKey(runExcelParam.getKey());
                    return excelResult;
                });
        logger.info("*********************多线程执行完毕，等待时长："+(System.currentTimeMillis()-loopTime));
        if (CollectionUtils.isNotEmpty(excelResults)) {
            for (ExcelResult excelResult : excelResults) {
                excelResult.setExcelRunLog(null);
                excelResultList.add(excelResult);
            }
        }
        LocalTime threadEndTime = LocalTime.now(); //程序结束时间
        Duration duration = Duration.between(threadStartTime, threadEndTime);
        logger.info("多线程总耗时(毫秒)：" + duration.toMillis());
        return excelResultList;
    }


    @Override
    public List<ExcelResult> batchRunByAllData(List<RunExcelParam> runExcelParamList, Map<String, Object> runConfig, SimpleEmployee simpleEmployee) {
        StopWatch stopWatch = new StopWatch("表单批量多线程耗时：");
        List<ExcelResult> excelResultList = new ArrayList<>();
        List<String> formulaIds = new ArrayList<>();
        List<Long> formulaNumIds = new ArrayList<>();
        for (RunExcelParam runExcelParam : runExcelParamList) {
            if (runExcelParam.getExcelFormulaAllData() == null) {
                formulaIds.add(runExcelParam.getFormulaId());
                // Every parameter still lacking a definition must have a numeric formulaId,
                // because it is parsed as a Long for the remote lookup.
                formulaNumIds.add(Long.parseLong(runExcelParam.getFormulaId()));
            }
        }
        stopWatch.start("excelAllDataCacheService.getCacheList 批量获取缓存" + formulaIds);
        List<ExcelFormulaAllData> excelFormulaAllDataList = excelAllDataCacheService.getCacheList(formulaIds);

        // Three cases decide how much goes to the remote service. Example with requested ids
        // [1,2,3]: nothing cached sends all three ids. Entries cached for 1 and 3 only gives 2 <
        // 3, so the cached ids are removed and only [2] is fetched and appended. A cache result at
        // least as long as the request still removes the cached ids, skipping null entries, and
        // fetches any id left over.
        if (excelFormulaAllDataList == null || excelFormulaAllDataList.isEmpty()) {
            excelFormulaAllDataList = remoteExcelformulaService.queryAllByIdList(formulaNumIds, runConfig, simpleEmployee);
            logger.info("获取函数公式对象缓存为空，走RPC获取：" + formulaIds + "--->获取结果：" + (excelFormulaAllDataList == null ? 0 : excelFormulaAllDataList.size()));
        } else if (excelFormulaAllDataList.size() < formulaIds.size()) {
            for (ExcelFormulaAllData excelFormulaAllData : excelFormulaAllDataList) {
                formulaNumIds.removeIf(val -> val.equals(excelFormulaAllData.getExpressFormula().getId()));
            }
            logger.info("部分公式无缓存，RPC获取数据：" + formulaNumIds);
            List<ExcelFormulaAllData> remoteList = remoteExcelformulaService.queryAllByIdList(formulaNumIds, runConfig, simpleEmployee);
            if (remoteList != null && !remoteList.isEmpty()) {
                excelFormulaAllDataList.addAll(remoteList);
            }
        } else {
            for (ExcelFormulaAllData excelFormulaAllData : excelFormulaAllDataList) {
                if (excelFormulaAllData != null && excelFormulaAllData.getExpressFormula() != null) {
                    formulaNumIds.removeIf(val -> val.equals(excelFormulaAllData.getExpressFormula().getId()));
                }
            }
            if (!formulaNumIds.isEmpty()) {
                List<ExcelFormulaAllData> remoteList = remoteExcelformulaService.queryAllByIdList(formulaNumIds, runConfig, simpleEmployee);
                if (remoteList != null && !remoteList.isEmpty()) {
                    excelFormulaAllDataList.addAll(remoteList);
                }
            }
        }

        // The list can be null only when the cache was empty and the remote call also returned
        // null; the whole batch then returns null.
        if (excelFormulaAllDataList == null) {
            return null;
        }

        // Each definition is attached to the first parameter with the same formulaId, and the loop
        // then breaks. If two parameters share an id, only the first gets the definition.
        // Assignment formulas are flagged subExe. The map collects the matched parameters by id
        // for the log message.
        Map<String, Object> runExcelParamMap = new HashMap<>();
        for (ExcelFormulaAllData excelFormulaAllData : excelFormulaAllDataList) {
            for (RunExcelParam runExcelParam : runExcelParamList) {
                if (runExcelParam.getFormulaId().equals(excelFormulaAllData.getExpressFormula().getId() + "")) {
                    if ("EqualAssign".equalsIgnoreCase(excelFormulaAllData.getExpressFormula().getReturnType())) {
                        runExcelParam.setSubExe(true);
                    }
                    runExcelParam.setExcelFormulaAllData(excelFormulaAllData);
                    runExcelParamMap.put(runExcelParam.getFormulaId(), runExcelParam);
                    break;
                }
            }
        }

        logger.info("调度多线程开始："+System.currentTimeMillis());
        List<ExcelResult> excelResults = ExcelThreadPoolUtils.executorHandlerByFuture(
                executePoolName, executeCoreSize, executeMaxSize,
                executeKeepAliveTime, executeBlockQueueWarningSize, runExcelParamList, runExcelParam -> {
                    // Each task runs the parameter synchronously on its pool thread, passing this
                    // service so the runnable can call back into the run methods.
                    return new ExcelRunnable(runExcelParam, runConfig,simpleEmployee, this).call();
                });
        logger.info("调度多线程完成结果："+System.currentTimeMillis());

        // Logging is on when runConfig is null or has no needRunLog. When the key is present, only
        // a value whose string form is exactly "true" keeps it on. Example: Boolean.TRUE gives
        // "true" and logs; Boolean.FALSE gives "false" and skips; the string "TRUE" also skips,
        // because the comparison is case-sensitive.
        if (Optional.ofNullable(runConfig)
                .map(obj -> obj.get("needRunLog"))
                .map(obj -> Boolean.TRUE.toString().equals(String.valueOf(obj)))
                .orElse(true)) {
            // The reserved keys dataFutureList and employee sit in the same map as the per-formula
            // entries, so a formula id equal to either key would be overwritten.
            runExcelParamMap.put("dataFutureList", runExcelParamList);
            runExcelParamMap.put("employee", simpleEmployee);
            excelLogAsynService.sendLogMq(runExcelParamMap);
        }
        
        if (CollectionUtils.isNotEmpty(excelResults)) {
            for (ExcelResult excelResult : excelResults) {
                excelResult.setExcelRunLog(null);
                excelResultList.add(excelResult);
            }
        }
        stopWatch.stop();
        try {
            // Clearing empties the caller's own lists. In the id-list overload below, every
            // parameter shares one list, so the caller's formulaVarList is empty after the call. A
            // null list throws inside this try, which logs it and stops clearing the remaining
            // parameters.
            if (!runExcelParamList.isEmpty()) {
                for (RunExcelParam runExcelParam : runExcelParamList) {
                    if (!runExcelParam.getFormulaVarList().isEmpty()) {
                        runExcelParam.getFormulaVarList().clear();
                    }
                }
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        logger.info(stopWatch.prettyPrint());
        return excelResultList;
    }

    @Override
    public List<ExcelResult> batchRunByAllData(List<Long> formulaIds, List<FormulaVar> formulaVarList, Map<String, Object> runConfig, SimpleEmployee simpleEmployee) {
        List<RunExcelParam> runExcelParamList = new ArrayList<>();
        HashSet<Long> repeatSet = new HashSet<>(formulaIds);
        List<Long> subExeList = null;
        if (runConfig != null && runConfig.containsKey("subFormExpressIdList")) {
            Object subObj = runConfig.get("subFormExpressIdList");
            if (subObj instanceof List<?>) {
                subExeList = (List<Long>) subObj;
            }
        }
        for (Long val : repeatSet) {
            RunExcelParam runExcelParam = new RunExcelParam();
            runExcelParam.setFormulaVarList(formulaVarList);
            runExcelParam.setFormulaId(val + "");
            if (subExeList != null && subExeList.contains(val)) {
                runExcelParam.setSubExe(true);
            }
            runExcelParamList.add(runExcelParam);
        }
        return batchRunByAllData(runExcelParamList, runConfig,simpleEmployee);
    }


    @Override
    public ExcelResult varifyRun(String expressSql, List<FormulaVar> formulavars, List<DataSourceLinkVo> dataSources,
                                 List<String> mainDataSource,SimpleEmployee employee, String returnType, String validateType, ModuleSource targetModule) {
        ExcelResult excelResult = new ExcelResult();
        Object result = null;// 执行返回结果
        // Counts lines that ran without error, so when a line throws it equals that line's
        // zero-based index. Example: a failure on the third line leaves it at 2, which
        // buildExceptionResult uses to locate the error.
        int currentSqlLine = 0;
        String sourceExpress = expressSql;
        try {
            Map<String, Object> replaceMap = ExcelStandardUtil.replaceAllParamForTest(expressSql, formulavars,employee);
            // Validation fills only the shorter list of global properties held in
            // buildSysPropData, not everything in GLOBAL_PROPS_TYPES.
            buildSysPropData(formulavars,replaceMap,employee);

            expressSql = replaceMap.get("sql") + "";
            Map<String, Object> dataMap = (Map<String, Object>) replaceMap.get("param");
            // Condition filters may not reference a global variable as their first variable, nor
            // any fixed field. Only the first variable is checked for globals, so formulavars must
            // be non-empty. After the checks, braces are stripped and RegularUtil.checkAggCnd
            // checks the text. Passing returns data 1.0 with status true without executing
            // anything.
            if ("cnd".equalsIgnoreCase(validateType)) {
                // 条件筛选不允许使用全局变量和固定字段
                FormulaVar firstVar = formulavars.get(0);
                String contentKey = SystemEnv.getHtmlLabelName(193947L, "（全局变量）");
                if (firstVar.getAction() == ActionType.global || firstVar.getName().contains(contentKey)) {
                    throw new RuntimeException(SystemEnv.getHtmlLabelName(200848L,
                            "条件筛选函数不能使用全局变量作为检索条件") + "：【" + firstVar.getName() + "】");
                } else {
                    formulavars.forEach(val -> {
                        if (val.getFieldId() != null && ExcelModuleFixField.ALLFIXFIELD.contains(val.getFieldId())) {
                            throw new RuntimeException(SystemEnv.getHtmlLabelName(200820L,
                                    "条件筛选函数暂时无法使用固定字段") + "：【" + val.getName() + "】");
                        }
                    });
                    String newFormula = expressSql.replaceAll("\\{", "").replaceAll("\\}", "");
                    RegularUtil.checkAggCnd(newFormula);
                }
                excelResult.setData(1.0);
                excelResult.setStatus(true);
                return excelResult;
            }
            if ("EqualAssign".equalsIgnoreCase(validateType)) {
                // A missing "=" gives -1 and a leading "=" gives 0, so both are rejected. Example:
                // "=B" fails, "A=B" passes this check.
                if (expressSql.indexOf("=") <= 0) {
                    excelResult.setStatus(false);
                    excelResult.setErrorMsg(SystemEnv.getHtmlLabelName(200840L, "字段赋值公式必须存在等于号，例如：[字段A]=[字段B]，将字段B的值传递给字段A。"));
                    return excelResult;
                }
                String[] multiExpress = expressSql.split("\n");

                for (int i = 0; i < multiExpress.length; i++) {
                    String currentExpress = multiExpress[i];
                    // Stores the 1-based line number so buildExceptionResult can prefix any error
                    // with the position of the failing line.
                    ThreadLocalMap.get().setData("currentExpress", i + 1);

                    result = attendanceQlExpress4AssigTest.execute(currentExpress, dataMap,employee);
                    currentSqlLine++;
                }
                // Only the last line's reply decides status and data. Replies from the test
                // runners use the key "execute".
                JSONObject jsonObject = (JSONObject) result;
                if (jsonObject.containsKey("execute")) {
                    excelResult.setStatus(jsonObject.getBoolean("execute"));
                    if (jsonObject.containsKey("data")) {
                        excelResult.setData(jsonObject.get("data"));
                    }
                }
            } else {
                // The standard test runner also receives the untouched original text under
                // sourceExpress, next to the parameters.
                dataMap.put("sourceExpress",sourceExpress);
                result = attendanceQlexpressTest.execute(expressSql, dataMap,employee);
            }

            // Runs after evaluation because it reads aggSourceId, which evaluation may have put
            // into the thread context.
            verifyDataSource(formulavars, replaceMap, dataSources, mainDataSource);
            // A non-null reply means a required function category is missing, and it replaces the
            // normal result.
            ExcelResult checkResult = checkMustContainsFunc(employee);
            if(checkResult!=null){
               return checkResult;
            }
            if ("EqualAssign".equalsIgnoreCase(validateType)) {
                // eqTargetData is stored in the context during assignment evaluation; its absence
                // means no assignment target was found.
                DataType eqDataType = (DataType) ThreadLocalMap.get().getData("eqTargetData");
                ThreadLocalMap.get().resetContext();

                if (eqDataType != null) {
                    return excelResult;
                } else {
                    excelResult.setStatus(false);
                    excelResult.setErrorMsg(SystemEnv.getHtmlLabelName(200849L, "字段赋值公式必须存在[=]号，请检查公式"));
                    return excelResult;
                }
            }

        } catch (Exception e) {
            logger.error("err", e);
            // Every failure, checked or not, ends here. The helper builds the message and position
            // and also clears the thread context.
            buildExceptionResult(excelResult, e, sourceExpress, currentSqlLine);
            return excelResult;
        }

        ThreadLocalMap.get().resetContext();
        // For the non-assignment modes the reply is checked against the expected return type.
        return buildExcelValidResult(excelResult, result, returnType);
    }

    /**
     * Returns null when no category is required or the requirement is met, otherwise a failed
     * result. The category comes from mustContainsFuncCate in the thread context, and only agg is
     * known. For agg, the last function reached during evaluation must match an aggregate function
     * name, ignoring case. Any other category finds no function list, so it always fails, with an
     * empty category name. The error highlights the first lastFunc.length() characters.
     */
    private ExcelResult checkMustContainsFunc(SimpleEmployee employee){
        ExcelResult excelResult =null;
        Object mustFuncObj = ThreadLocalMap.get().getData("mustContainsFuncCate");
        logger.info("是否存在必须得函数类别："+mustFuncObj);
        if(mustFuncObj!=null&& StringUtils.isNotEmpty(mustFuncObj.toString())){
            String mustCate = mustFuncObj.toString();
            String lastFunc = runningDataBuildService.findLastFunc();
            List<ExcelFunc> excelFuncList = null;
            if(mustCate.equalsIgnoreCase("agg")){
                excelFuncList = excelFuncs.getAggList(employee);
            }
            boolean hasMustFunc = false;
            if(excelFuncList!=null){
                for(ExcelFunc excelFunc:excelFuncList){
                    if(excelFunc.getName().equalsIgnoreCase(lastFunc)){
                        hasMustFunc = true;
                        break;
                    }
                }
            }
            if(!hasMustFunc){
                excelResult = new ExcelResult();
                String aggCate = "";
                if(mustCate.equalsIgnoreCase("agg")){
                    aggCate = SystemEnv.getHtmlLabelName(95013L, "聚合函数");
                }
                excelResult.setStatus(false);
                int[] errorIdx = new int[]{0,0,lastFunc.length()};
                excelResult.setErrorIdx(errorIdx);
                excelResult.setErrorMsg(SystemEnv.getHtmlLabelName(251157L, "公式中必须使用的函数类别")+"："+aggCate);
                return excelResult;
            }
        }
        return excelResult;
    }



    /**
     * Marks the result as failed and fills errorIdx and a message, choosing the method by message
     * shape. QLExpress line errors locate the named function. Messages containing the other marker
     * text try ExpressCheckUtil.splitErrorMsg first, then a search by function name. Anything else
     * uses the runner's last execution log. Non-runtime exceptions use the same split-then-search
     * fallback with a generic message. The final message is translated and prefixed with the
     * failing line's position when known.
     */
    private void buildExceptionResult(ExcelResult excelResult, Exception e, String expressSql, int currentSqlLine) {
        excelResult.setStatus(false);
        logger.info((e.getClass().getName()));
        if (e instanceof RuntimeException) {
            RuntimeException runTimeException = (RuntimeException) e;
            String selfError = StringUtils.defaultString(runTimeException.getMessage());
            int[] errorIdx;
            if (selfError.contains("run QlExpress Exception at line")) {
                // "Runner" is removed before the function name is extracted, so that word does not
                // interfere with findSelfErrorFunc.
                selfError = selfError.replace("Runner", "");
                String errorFunc = ExpressCheckUtil.findSelfErrorFunc(selfError);

                errorIdx = ExpressCheckUtil.findErrorIdx(expressSql, errorFunc, currentSqlLine);
                selfError = errorFunc + SystemEnv.getHtmlLabelName(195897L, "语法错误，不满足语法规范");

            } else if (selfError.contains("最大匹配致")) {
                errorIdx = ExpressCheckUtil.splitErrorMsg(selfError, currentSqlLine);
                if (errorIdx == null) {
                    errorIdx = ExpressCheckUtil.findErrorIdx(expressSql, ExpressCheckUtil.findErrorFuncName(e.getMessage()), currentSqlLine);

                }
                selfError = SystemEnv.getHtmlLabelName(195897L, "语法错误，不满足语法规范");
            } else {
                String lastLog = runningDataBuildService.getLastExecuteLog();
                logger.info("最后执行的日志：" + lastLog);
                errorIdx = runningDataBuildService.findErrorIdx(expressSql, lastLog, currentSqlLine);
            }
            excelResult.setErrorIdx(errorIdx);
            excelResult.setErrorMsg(selfError);
        } else {
            int[] errorIdx = ExpressCheckUtil.splitErrorMsg(e.getMessage(), currentSqlLine);
            if (errorIdx == null) {
                errorIdx = ExpressCheckUtil.findErrorIdx(expressSql, ExpressCheckUtil.findErrorFuncName(e.getMessage()), currentSqlLine);
            }
            excelResult.setErrorIdx(errorIdx);
            excelResult.setErrorMsg(SystemEnv.getHtmlLabelName(195893L, "函数执行失败，出现未知异常"));
        }

        // A blank message from the chosen branch is replaced by a generic syntax error text, so
        // the result always explains the failure.
        if (StringUtils.isEmpty(excelResult.getErrorMsg())) {
            excelResult.setErrorMsg(SystemEnv.getHtmlLabelName(200833L, "函数执行失败，公式语法异常"));
        }
        Object currentExpress = "";
        if (ThreadLocalMap.get().getData("currentExpress") != null) {
            currentExpress = SystemEnv.getHtmlLabelName(200893L, "[位置：第{0}条公式]",
                    Lists.newArrayList(ThreadLocalMap.get().getData("currentExpress").toString()));
        }

        // transI18n treats the whole message as an ExcelI18nEnum constant name; anything that is
        // not such a name is kept as is.
        excelResult.setErrorMsg(currentExpress + transI18n(excelResult.getErrorMsg()));

        //处理完异常后释放资源
        ThreadLocalMap.get().resetContext();
    }

    /**
     * Same lookup as in buildExecuteParam, but against a local list of ten property names.
     * Properties outside it, such as current_date or current_user, keep whatever content
     * replaceAllParamForTest gave them during validation.
     */
    private void buildSysPropData(List<FormulaVar> formulavars,Map<String, Object> replaceMap,SimpleEmployee employee){
        if (CollectionUtils.isNotEmpty(formulavars)) {
            Map<String, DataType> paramKeyMap = (Map<String, DataType>) replaceMap.get("param");
            List<String> globalPropsTypes = Lists.newArrayList("current_subordinates",
                    "current_grade",
                    "current_position_name",
                    "current_subcompany",
                    "current_subcompany_name",
                    "current_workcode",
                    "current_login_id", "current_phone",
                    "current_mobile", "current_mail");
            for (FormulaVar loopData : formulavars) {
                String type = loopData.getFieldId();
                DataType loopDataType = paramKeyMap.get(loopData.getFieldId());
                if ("system".equals(loopData.getAction()+"")) {
                    loopDataType = paramKeyMap.get("key" + loopData.getId());
                    loopDataType.setFieldId(loopData.getId());
                    type = loopData.getId();
                }
                if (loopDataType != null && globalPropsTypes.contains(type)) {
                    expressDataService.buildGlobalProps(loopDataType,employee);
                }
            }
        }
    }


    /**
     * The checks run in order, and the first match decides. First, the reply's dataType equals
     * returnType, ignoring case. Second, the Java class of data maps to returnType through
     * ExcelParamUtil.getParamType. Third, for a date returnType, the value, or a DataType's
     * content, is checked with DateUtil.isValidDate. Fourth, dataType is "nulldata". Otherwise the
     * result fails with a localized type name. A null reply fails without a message. A reply whose
     * execute flag is false leaves status untouched.
     */
    private ExcelResult buildExcelValidResult(ExcelResult excelResult, Object result, String returnType) {
        if (result != null) {
            JSONObject jsonObject = (JSONObject) result;
            boolean boolResult = jsonObject.getBoolean("execute");
            if (boolResult) {
                Object data = jsonObject.getObject("data", Object.class);
                excelResult.setData(data);
                if (jsonObject.getString("dataType") != null && jsonObject.getString("dataType").equalsIgnoreCase(returnType)) {
                    excelResult.setStatus(true);
                } else if (data != null && ExcelParamUtil.getParamType(data.getClass().getName()).equalsIgnoreCase(returnType)) {
                    excelResult.setStatus(true);
                } else if (data != null && "date".equalsIgnoreCase(returnType)) {

                    logger.info("校验返回的日期类型字符");
                    String dateVal;
                    if (data instanceof DataType) {
                        DataType dateType = (DataType) data;
                        dateVal = dateType.getContent() != null ? dateType.getContent() + "" : "";
                    } else {
                        dateVal = data + "";
                    }
                    boolean valiDateFormat = DateUtil.isValidDate(dateVal);
                    excelResult.setStatus(valiDateFormat);
                    if (!valiDateFormat) {
                        excelResult.setErrorMsg(SystemEnv.getHtmlLabelName(200819L, "公式计算结果必须为日期类型"));
                    }
                } else if (jsonObject.containsKey("dataType") && jsonObject.getString("dataType").equalsIgnoreCase("nulldata")) {
                    excelResult.setStatus(true);
                } else {
                    logger.info("函数运算结果没有dataType");
                    excelResult.setStatus(false);
                    String typeName = "";
                    // returnType must be non-null here. An unrecognised type leaves the type name
                    // empty, so the message ends after its colon.
                    switch (returnType.toLowerCase()) {
                        case "number":
                            typeName = transI18n("数字");
                            break;
                        case "string":
                            typeName = transI18n("文本");
                            break;
                        case "boolean":
                            typeName = transI18n("真假值");
                            break;
                        case "date":
                            typeName = transI18n("日期");
                            break;
                    }
                    excelResult.setErrorMsg(SystemEnv.getHtmlLabelName(200845L, "公式计算结果必须为：") + typeName);
                }
            }
        } else {
            excelResult.setStatus(false);
        }
        return excelResult;
    }

    /**
     * 校验数据源是否准确
     */
    private void verifyDataSource(List<FormulaVar> formulavars, Map<String, Object> replaceMap, List<DataSourceLinkVo> dataSources,
                                  List<String> mainDataSource) {
        if (formulavars != null && replaceMap.containsKey("dataSourceIds")) {
            List<String> dataSourceIds = (List<String>) replaceMap.get("dataSourceIds");
            Map<String, String> dataSourceMap = new HashMap<>();
            if (dataSources != null) {
                for (DataSourceLinkVo dataSourceLinkVo : dataSources) {
                    dataSourceMap.put(dataSourceLinkVo.getDataSourceId(), dataSourceLinkVo.getFormulaModule());
                }
            }
            int unCheck = 0;// 未被校验到的个数
            if (mainDataSource != null && !mainDataSource.isEmpty()) {
                for (String mainDataSourceId : mainDataSource) {
                    dataSourceMap.put(mainDataSourceId, mainDataSourceId);
                }
            }
            for (String val : dataSourceIds) {
                if (mainDataSource != null && !mainDataSource.contains(val) && !dataSourceMap.containsKey(val)) {
                    if (ThreadLocalMap.get().getData("aggSourceId") != null) {
                        List<String> aggDataSourceIds = (List<String>) ThreadLocalMap.get().getData("aggSourceId");
                        if (!aggDataSourceIds.contains(val)) {
                            logger.info("******************本地线程不存在表ID：" + val);
                            unCheck++;
                        }
                    } else {
                        unCheck++;
                    }

                }
            }
            logger.info("未匹配数量：" + unCheck);
        }
    }


    /**
     * Loads HR data only when checkExsistProps says the formula needs it: manager, department and
     * position ids from the HR service, grade from cached records, and the superior's username.
     * Values are written onto the given SimpleEmployee, so the caller's object keeps them after
     * the run. Ids of zero or below are ignored. Any exception is logged and swallowed, so the
     * formula still runs with whatever was filled in.
     */
    private void findEmployeeProperData(SimpleEmployee currentUser,String formula,List<FormulaVar> localVars){
        try {
            StopWatch stopWatch = new StopWatch("系统属性封装");
            stopWatch.start();
            boolean hasProps = checkExsistProps(formula, localVars);
            if (hasProps) {
                Long superiorId = hrmCommonEmployeeService.getManager(currentUser.getTenantKey(), currentUser.getId());

                Long departmentId = hrmCommonEmployeeService.getDepartment(currentUser.getTenantKey(), currentUser.getId());

                Long positionId = hrmCommonEmployeeService.getPosition(currentUser.getTenantKey(), currentUser.getId());

                logger.info("当前人员上级:{},当前人员部门：{},当前人员岗位：{}", superiorId, departmentId, positionId);

                HrmEmployeeComInfo userInfo = comInfoCache.getCacheById(HrmEmployeeComInfo.class, currentUser.getId());
                if (userInfo != null && userInfo.getGrade() != null) {
                    HrmGradeComInfo gradInfo = comInfoCache.getCacheById(HrmGradeComInfo.class, userInfo.getGrade());
                    if (gradInfo != null) {
                        Grade grade = new Grade();
                        grade.setName(gradInfo.getName());
                        grade.setId(gradInfo.getId());
                        currentUser.setGrade(grade);
                    }
                }
                if (superiorId != null && superiorId > 0) {
                    currentUser.setSuperiorId(superiorId);

                    HrmEmployeeComInfo superiorInfo = comInfoCache.getCacheById(HrmEmployeeComInfo.class, superiorId);
                    if (superiorInfo != null) {
                        // An existing superior object is updated in place; a new one is created
                        // only when none is attached yet.
                        if (currentUser.getSuperior() == null) {
                            SimpleEmployee superior = new SimpleEmployee();
                            superior.setUsername(superiorInfo.getUsername());
                            superior.setId(superiorId);
                            currentUser.setSuperior(superior);
                        } else {
                            currentUser.getSuperior().setUsername(superiorInfo.getUsername());
                        }
                    }
                }
                if (departmentId != null && departmentId > 0) {
                    currentUser.setDepartmentId(departmentId);
                }
                if (positionId != null && positionId > 0) {
                    currentUser.setPositionId(positionId);
                }
            }
            stopWatch.stop();
            logger.info(stopWatch.prettyPrint());
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }


    /**
     * 构建筛选条件
     */
    @Override
    public List<FormulaFilterData> buildCndFilter(ExpressFormula expressFormula, List<FormulaVar> moduleVarList, SimpleEmployee simpleEmployee) {
        String expressSql;// 执行公式
        Map<String, Object> dataMap = new HashMap<>();// 执行参数
        ExcelResult excelResult = new ExcelResult();// 写日志参数
        List<FormulaFilterData> formulaFilterDataList = null;// 筛选数据
        buildTempVar(expressFormula, moduleVarList,simpleEmployee);
        expressSql = null;
        String formula = expressFormula.getFormula();
        if (StringUtils.isNotEmpty(expressFormula.getParameter())) {
            JSONObject paramJson = JSON.parseObject(expressFormula.getParameter());
            if (paramJson != null) {
                JSONArray paramArray = paramJson.getJSONArray("formulavars");
                if (paramArray != null) {
                    List<FormulaVar> localVars = paramArray.toJavaList(FormulaVar.class);

                    Map<String, Object> replaceMap = ExcelStandardUtil.replaceAllParam(formula, localVars, moduleVarList,simpleEmployee);
                    if (CollectionUtils.isNotEmpty(localVars)) {
                        Map<String, DataType> paramKeyMap = (Map<String, DataType>) replaceMap.get("param");
                        // Uses the same ten-entry property list as validation, not
                        // GLOBAL_PROPS_TYPES.
                        List<String> globalPropsTypes = Lists.newArrayList("current_subordinates",
                                "current_grade",
                                "current_position_name",
                                "current_subcompany",
                                "current_subcompany_name",
                                "current_workcode",
                                "current_login_id", "current_phone",
                                "current_mobile", "current_mail");
                        for (FormulaVar loopData : localVars) {
                            String type = loopData.getFieldId();
                            DataType loopDataType = paramKeyMap.get(loopData.getFieldId());
                            if ("system".equals(loopData.getAction() + "")) {
                                loopDataType = paramKeyMap.get("key" + loopData.getId());
                                loopDataType.setFieldId(loopData.getId());
                                type = loopData.getId();
                            }
                            if (loopDataType != null && globalPropsTypes.contains(type)) {
                                expressDataService.buildGlobalProps(loopDataType,simpleEmployee);
                            }
                        }
                    }

                    expressSql = replaceMap.get("sql") + "";
                    dataMap = (Map<String, Object>) replaceMap.get("param");
                }
            }
        }

        try {
            formulaFilterDataList = attendanceQlExpress.executeForCnd(expressSql, dataMap, simpleEmployee);
        } catch (Exception e) {
            logger.error("err", e);
        }
        try {
            excelLogAsynService.writeLogAsyn(excelResult, expressFormula, moduleVarList, simpleEmployee);
        } catch (Exception e) {
            logger.error("cnd执行公式时记录执行日志失败:" + e.getMessage(), e);
        }
        return formulaFilterDataList;
    }

    /**
     * 构建临时变量和全局变量
     */
    @Override
    public void buildTempVar(ExpressFormula expressFormula, List<FormulaVar> moduleVarList,SimpleEmployee simpleEmployee) {
        try {
            StopWatch stopWatch = new StopWatch(expressFormula.getId() + "构建临时变量和全局变量耗时");
            stopWatch.start();
            List<ExpressFormula> tempList = new ArrayList<>();
            if (expressFormula.getTempList() != null && !expressFormula.getTempList().isEmpty()) {
                tempList = expressFormula.getTempList();
            }
            if (expressFormula.getGlobalList() != null && !expressFormula.getGlobalList().isEmpty()) {
                if (tempList != null) {
                    tempList.addAll(expressFormula.getGlobalList());
                } else {
                    tempList = new ArrayList<>(expressFormula.getGlobalList());
                }

            }
            if (tempList == null || tempList.isEmpty()) {
                stopWatch.stop();
                logger.info(stopWatch.prettyPrint());
                return;
            }
            logger.info("开始计算临时变量" + System.currentTimeMillis());
            FormulaVar tempFormulaVar;
            ExcelResult tempResult;
            for (ExpressFormula tempFormula : tempList) {
                // Called directly rather than through executeOrResetContext, so a failing
                // sub-formula does not clear the context; the error propagates to the outer run.
                tempResult = executeFormula(tempFormula, null, moduleVarList, null,simpleEmployee);
                String returnType = tempFormula.getReturnType();
                String fieldId = tempFormula.getId() + "";
                tempFormulaVar = new FormulaVar();
                tempFormulaVar.setFieldId(fieldId);
                // Content is converted by return type. string and date use the text form; number
                // uses the decimal text or "" when absent; boolean uses "true" or "false". option
                // joins option ids with commas and passes the text through
                // ExcelParamUtil.subTractStr with the separator; example: options 3 and 7 are
                // built as "3,7,". Any other type adds a variable with only a fieldId and no
                // content.
                switch (returnType.toLowerCase()) {
                    case "string":
                    case "date":
                        tempFormulaVar.setContent(tempResult.getStringData());
                        tempFormulaVar.setDataType("string");
                        break;
                    case "number":
                        tempFormulaVar.setContent(tempResult.getNumberData() == null ? "" : tempResult.getNumberData().toString());
                        tempFormulaVar.setDataType("number");
                        break;
                    case "boolean":
                        tempFormulaVar.setContent(tempResult.getBoolData() + "");
                        tempFormulaVar.setDataType("boolean");
                        break;
                    case "option":
                        tempFormulaVar.setDataType("option");
                        tempFormulaVar.setContent(tempResult.getStringData());
                        List<DataOption> dataOptionList = tempResult.getDataOptionList();
                        if (dataOptionList != null) {
                            StringBuilder optionContent = new StringBuilder();
                            for (DataOption dataOption : dataOptionList) {
                                optionContent.append(dataOption.getOptionId()).append(",");
                            }
                            optionContent = new StringBuilder(ExcelParamUtil.subTractStr(optionContent.toString(), ","));
                            tempFormulaVar.setContent(optionContent.toString());
                        }
                        break;
                    default:
                        break;
                }
                moduleVarList.add(tempFormulaVar);
            }
            stopWatch.stop();
            logger.info(stopWatch.prettyPrint());
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new RuntimeException(e.getMessage(), e);
        }

    }

    /**
     * 单独的公式执行方式
     */
    @Override
    public ExcelResult run(String formula, List<FormulaVar> formulaVarList, SimpleEmployee simpleEmployee) {
        logger.info("*****************运算formula:" + formula + ",user:"+simpleEmployee);
        ExcelResult excelResult = new ExcelResult();
        Map<String, Object> context = new HashMap<>();
        Object result = attendanceQlExpress.executeInlocal(formula, context,simpleEmployee);
        if (result != null) {
            BigDecimal bigDecimal = new BigDecimal(ExcelParamUtil.getParamContent(result, "").toString());
            result = bigDecimal.toPlainString();
        } else {
            result = 0;
        }
        excelResult.setData(result);
        logger.info("*****************" + formula + "：运算结果:" + result);
        return excelResult;
    }

    /**
     * 通过DTO的方式执行公式
     */
    @Override
    public ExcelResult runByDto(List<ExcelParamDto> excelParamDtos, List<FormulaVar> formulaVarList,SimpleEmployee simpleEmployee) {
        ExcelResult excelResult = new ExcelResult();
        if (excelParamDtos != null && !excelParamDtos.isEmpty()) {

            StringBuilder formula = new StringBuilder();
            for (ExcelParamDto excelParamDto : excelParamDtos) {
                formula.append(ExcelDtoUtil.buildFormula(excelParamDto, formulaVarList));
                logger.info("构建好的DTO语句：" + formula);
            }
            // An empty built text fails with "Invalid Parameters"; a null or empty DTO list fails
            // with "formula params is null".
            if (StringUtils.isNotEmpty(formula.toString())) {
                String expressSql = formula.toString();

                Map<String,Object> dataMap = buildExecuteParam(formula.toString(),formulaVarList,formulaVarList,simpleEmployee);
                String contentKey = "expressSql";
                if(dataMap.containsKey(contentKey)){
                    expressSql = dataMap.get(contentKey).toString();
                }

                try {
                    Object result = attendanceQlExpress.execute(expressSql, dataMap,simpleEmployee);
                    buildResult(result, excelResult, null);
                } catch (Exception e) {
                    logger.error(e.getMessage(), e);
                    excelResult.setStatus(false);
                    excelResult.setErrorMsg(e.getMessage());
                }
            } else {
                excelResult = new ExcelResult();
                excelResult.setStatus(false);
                excelResult.setErrorMsg("Invalid Parameters");
            }
        } else {
            excelResult = new ExcelResult();
            excelResult.setStatus(false);
            excelResult.setErrorMsg("formula params is null");
        }
        return excelResult;
    }

    /**
     * 查询函数公式完整的ALL
     */
    @Override
    public List<ExcelFormulaAllData> findFormulaData(List<String> formulaIds,SimpleEmployee simpleEmployee) {
        List<ExcelFormulaAllData> excelFormulaAllDataList = new ArrayList<>();
        for (String fkey : formulaIds) {
            ExcelFormulaAllData excelFormulaAllData = excelAllDataCacheService.getCache(fkey);
            if (excelFormulaAllData == null) {
                excelFormulaAllData = remoteExcelformulaService.quereyAllById(Long.parseLong(fkey), null, simpleEmployee);
            }
            if (excelFormulaAllData != null) {
                excelFormulaAllDataList.add(excelFormulaAllData);
            }
        }
        return excelFormulaAllDataList;
    }

    /**
     * 批量查询ID对应的目标字段
     */
    @Override
    public Map<String, List<String>> findTargetField(List<String> formulaIds, List<FormulaVar> runParams, SimpleEmployee simpleEmployee) {

        Map<String, List<String>> targetListMap = new HashMap<>();
        if (formulaIds != null && !formulaIds.isEmpty()) {
            List<ExcelFormulaAllData> excelFormulaAllDataList = findFormulaData(formulaIds,simpleEmployee);
            for (ExcelFormulaAllData excelFormulaAllData : excelFormulaAllDataList) {

                List<String> targetIdList = new ArrayList<>();
                String express = excelFormulaAllData.getExpressFormula().getFormula();
                // The trailing {1}? repeats the closing brace exactly once, so the pattern acts as
                // a lazy match from "{" to the nearest "}".
                String partternStr = "\\{.+?\\}{1}?";
                String[] subs = express.split("\n");
                Pattern pt = Pattern.compile(partternStr);
                int paramIdx = 0;
                Map<String, List<Integer>> multiIdxMap = new HashMap<>();
                for (String subExpress : subs) {
                    Matcher matcher = pt.matcher(subExpress);
                    while (matcher.find()) {
                        // Lines are keyed by their text, so two identical lines merge into one
                        // entry. Only the first index of that entry is used as a target, and
                        // HashMap iteration means targets do not follow line order.
                        if (multiIdxMap.containsKey(subExpress)) {
                            multiIdxMap.get(subExpress).add(paramIdx);
                        } else {
                            List<Integer> paramIdxList = new ArrayList<>();
                            paramIdxList.add(paramIdx);
                            multiIdxMap.put(subExpress, paramIdxList);
                        }
                        paramIdx++;
                    }
                }
                // 每行公式的第一个参数为赋值目标字段
                multiIdxMap.keySet().forEach(val -> {
                    List<Integer> paramIdxList = multiIdxMap.get(val);
                    int targetIdIdx = paramIdxList.get(0);
                    FormulaVar targetData = runParams.get(targetIdIdx);
                    targetIdList.add(targetData.getFieldId());
                });

                targetListMap.put(excelFormulaAllData.getExpressFormula().getId() + "", targetIdList);
            }
            return targetListMap;
        }
        return null;
    }

    /**
     * 批量查询ID对应的依赖字段
     */
    @Override
    public List<FormulaAnalysisVars> findAllField(List<String> formulaIds, List<FormulaVar> runParams, SimpleEmployee simpleEmployee) {
        List<FormulaAnalysisVars> formulaAnalysisVarsList = new ArrayList<>();
        if (formulaIds != null && !formulaIds.isEmpty()) {
            List<ExcelFormulaAllData> excelFormulaAllDataList = findFormulaData(formulaIds,simpleEmployee);
            for (ExcelFormulaAllData excelFormulaAllData : excelFormulaAllDataList) {
                FormulaAnalysisVars formulaFieldsVo = new FormulaAnalysisVars();
                List<String> targetIdList = new ArrayList<>();
                String express = excelFormulaAllData.getExpressFormula().getFormula();
                String partternStr = "\\{.+?\\}{1}?";
                String[] subs = express.split("\n");
                Pattern pt = Pattern.compile(partternStr);
                int paramIdx = 0;
                Map<String, List<Integer>> multiIdxMap = new HashMap<>();
                for (String subExpress : subs) {
                    Matcher matcher = pt.matcher(subExpress);
                    while (matcher.find()) {
                        if (multiIdxMap.containsKey(subExpress)) {
                            multiIdxMap.get(subExpress).add(paramIdx);
                        } else {
                            List<Integer> paramIdxList = new ArrayList<>();
                            paramIdxList.add(paramIdx);
                            multiIdxMap.put(subExpress, paramIdxList);
                        }
                        paramIdx++;
                    }
                }
                JSONObject parameterJson = JSON.parseObject(excelFormulaAllData.getExpressFormula().getParameter());
                JSONArray filterFormDatas = JSON.parseArray(parameterJson.getString("formulavars"));
                // Indices into this list must line up with the placeholder order of the formula
                // text, which holds when formulavars were saved in that order.
                runParams = filterFormDatas.toJavaList(FormulaVar.class);
                List<String> sourceFields = new ArrayList<>();
                for (String val : multiIdxMap.keySet()) {
                    List<Integer> paramIdxList = multiIdxMap.get(val);
                    int targetIdIdx = paramIdxList.get(0);
                    FormulaVar targetData = runParams.get(targetIdIdx);
                    targetIdList.add(targetData.getFieldId());
                    if (paramIdxList.size() > 1) {
                        for (int i = 1; i < paramIdxList.size(); i++) {
                            int otherIdx = paramIdxList.get(i);
                            FormulaVar otherData = runParams.get(otherIdx);
                            sourceFields.add(otherData.getFieldId());
                        }
                    }
                }

                if (excelFormulaAllData.getExpressFormula().getTempList() != null && !excelFormulaAllData.getExpressFormula().getTempList().isEmpty()) {
                    for (ExpressFormula temp : excelFormulaAllData.getExpressFormula().getTempList()) {
                        List<FormulaVar> tempFormulaVars = getExpressFormuls(temp);
                        for (FormulaVar tempVar : tempFormulaVars) {
                            sourceFields.add(tempVar.getFieldId());
                        }
                    }
                }

                formulaFieldsVo.setTargetFields(targetIdList);
                formulaFieldsVo.setVarFields(sourceFields);
                formulaAnalysisVarsList.add(formulaFieldsVo);
            }
            return formulaAnalysisVarsList;
        }
        return null;
    }


    /**
     * 批量查询ID对应的依赖字段
     */
    @Override
    public List<FormulaAnalysisVars> findAllField(List<ExpressFormula> expressFormulaList, SimpleEmployee simpleEmployee) {
        List<FormulaAnalysisVars> formulaAnalysisVarsList = new ArrayList<>();

        for (ExpressFormula expressFormula : expressFormulaList) {
            FormulaAnalysisVars formulaFieldsVo = new FormulaAnalysisVars();
            List<String> targetIdList = new ArrayList<>();
            String express = expressFormula.getFormula();
            String partternStr = "\\{.+?\\}{1}?";
            String[] subs = express.split("\n");
            Pattern pt = Pattern.compile(partternStr);
            int paramIdx = 0;
            Map<String, List<Integer>> multiIdxMap = new HashMap<>();
            for (String subExpress : subs) {
                Matcher matcher = pt.matcher(subExpress);
                while (matcher.find()) {
                    if (multiIdxMap.containsKey(subExpress)) {
                        multiIdxMap.get(subExpress).add(paramIdx);
                    } else {
                        List<Integer> paramIdxList = new ArrayList<>();
                        paramIdxList.add(paramIdx);
                        multiIdxMap.put(subExpress, paramIdxList);
                    }
                    paramIdx++;
                }
            }
            List<FormulaVar> runParams = expressFormula.getParameters();
            List<String> sourceFields = new ArrayList<>();
            for (String val : multiIdxMap.keySet()) {
                List<Integer> paramIdxList = multiIdxMap.get(val);
                int targetIdIdx = paramIdxList.get(0);
                FormulaVar targetData = runParams.get(targetIdIdx);
                targetIdList.add(targetData.getFieldId());
                if (paramIdxList.size() > 1) {
                    for (int i = 1; i < paramIdxList.size(); i++) {
                        int otherIdx = paramIdxList.get(i);
                        FormulaVar otherData = runParams.get(otherIdx);
                        sourceFields.add(otherData.getFieldId());
                    }
                }
            }


            if (expressFormula.getTempList() != null && !expressFormula.getTempList().isEmpty()) {
                for (ExpressFormula temp : expressFormula.getTempList()) {
                    List<FormulaVar> tempFormulaVars = getExpressFormuls(temp);
                    for (FormulaVar tempVar : tempFormulaVars) {
                        sourceFields.add(tempVar.getFieldId());
                    }
                }
            }
            formulaFieldsVo.setTargetFields(targetIdList);
            formulaFieldsVo.setVarFields(sourceFields);
            formulaFieldsVo.setFormulaId(expressFormula.getId().toString());
            formulaAnalysisVarsList.add(formulaFieldsVo);
        }
        return formulaAnalysisVarsList;
    }


    /**
     * 通过公式返回公式配置
     */
    @Override
    public Map<String, List<FormulaVarIdLink>> findFormulaIds(List<String> formulaIds, SimpleEmployee simpleEmployee) {
        // For each formula, lists its declared variables with title and, where the placeholder is
        // dotted, the form name before the first dot. Each entry is tagged with the last operator
        // found by parsing the text. Example: "{Orders.amount}" gives form name Orders. A parse
        // failure aborts the whole call with a RuntimeException.
        Map<String, List<FormulaVarIdLink>> dataMaps = new HashMap<>();

        List<ExcelFormulaAllData> excelFormulaAllDataList = findFormulaData(formulaIds,simpleEmployee);

        ExpressRunner simpleRunner = new ExpressRunner(true, false);
        // One runner is created and initialised per call and reused for parsing every formula in
        // the loop.
        runnerInit.initRunner(simpleRunner, true, null);

        for (ExcelFormulaAllData excelFormulaAllData : excelFormulaAllDataList) {
            List<FormulaVarIdLink> currentVars = new ArrayList<>();

            String lastFunc = "";
            try {
                String sourceExpress = excelFormulaAllData.getExpressFormula().getFormula();
                String partternStr = "\\{.+?\\}{1}?";
                Pattern pt = Pattern.compile(partternStr);

                Matcher matcher = pt.matcher(sourceExpress);
                while (matcher.find()) {
                    String matherString = matcher.group();
                    // Each distinct placeholder becomes the identifier key001 so the text parses
                    // without variable values. Leftover braces are then stripped before the
                    // rewritten text is parsed.
                    sourceExpress = sourceExpress.replace(matherString, "key001");
                }
                sourceExpress = sourceExpress.replace("{", "");
                sourceExpress = sourceExpress.replace("}", "");
                sourceExpress = sourceExpress.replaceAll("%", "%1");

                InstructionSet instructionSet = simpleRunner.parseInstructionSet(sourceExpress);
                // Instructions are scanned in order, so lastFunc ends as the name of the last
                // operator instruction. It stays "" when there is none.
                for (int i = 0; i < instructionSet.getInstructionLength(); i++) {
                    Instruction instruction = instructionSet.getInstruction(i);
                    if (instruction instanceof InstructionOperator) {
                        InstructionOperator instructionOperator = (InstructionOperator) instruction;
                        lastFunc = instructionOperator.getOperator().getName();
                    }
                }
                logger.info("匹配到 最后一个函数：" + lastFunc);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }


            JSONObject parameterJson = JSON.parseObject(excelFormulaAllData.getExpressFormula().getParameter());
            if (parameterJson.containsKey("formulavars")) {
                List<String> formulaIndexVars = ExpressRegularUtil.findVars(excelFormulaAllData.getExpressFormula().getFormula());
                JSONArray filterFormDatas = JSON.parseArray(parameterJson.getString("formulavars"));
                List<FormulaVar> runParams = filterFormDatas.toJavaList(FormulaVar.class);
                for (int i = 0; i < runParams.size(); i++) {
                    FormulaVar runParam = runParams.get(i);
                    // The i-th declared variable is paired with the i-th placeholder found in the
                    // text, so formulavars must list one entry per placeholder in text order;
                    // otherwise get(i) throws.
                    String mapVar = formulaIndexVars.get(i).replace("{", "").replace("}", "");
                    // A dot at index 0 is not treated as a form prefix, because the check requires
                    // the dot to come after at least one character.
                    if (mapVar.indexOf(".") > 0) {
                        String formName = mapVar.split("\\.")[0];
                        FormulaVarIdLink formulaVarIdLink = new FormulaVarIdLink(runParam.getFieldId(), runParam.getTitle(), formName);
                        formulaVarIdLink.setFormulaName(lastFunc);
                        currentVars.add(formulaVarIdLink);
                    } else {
                        FormulaVarIdLink formulaVarIdLink = new FormulaVarIdLink(runParam.getFieldId(), runParam.getTitle());
                        formulaVarIdLink.setFormulaName(lastFunc);
                        currentVars.add(formulaVarIdLink);
                    }
                }
            }
            dataMaps.put(excelFormulaAllData.getExpressFormula().getId() + "", currentVars);
        }
        return dataMaps;

    }

    /**
     * 多语言国际化翻译
     */
    public String transI18n(String txt) {
        // The text must be an ExcelI18nEnum constant name whose label code parses as a long. An
        // unknown name throws IllegalArgumentException. A non-numeric code throws
        // NumberFormatException, which extends it. Either way the original text is returned, as it
        // is for an empty code.
        try {
            String i18nCode = ExcelI18nEnum.valueOf(txt).getName();
            if (!StringUtils.isNotEmpty(i18nCode))
                return txt;
            return SystemEnv.getHtmlLabelName(Long.parseLong(i18nCode), txt);
        } catch (IllegalArgumentException e){
            return txt;
        }
    }


    /**
     * Parses the formula's parameter JSON and returns its formulavars array as variables. A
     * missing array yields an empty list, and the null guard below means callers never receive
     * null.
     */
    private List<FormulaVar> getExpressFormuls(ExpressFormula expressFormula) {
        StopWatch stopWatch = new StopWatch(expressFormula.getId()+"转换函数JSON变量为Java对象");
        stopWatch.start();
        List<FormulaVar> localVars = new ArrayList<>();
        JSONObject paramJson = JSON.parseObject(expressFormula.getParameter());
        if(paramJson!=null){
            JSONArray paramArray = paramJson.getJSONArray("formulavars");
            if(paramArray!=null){
                localVars = paramArray.toJavaList(FormulaVar.class);
            }
        }
        if(localVars == null){
            localVars = new ArrayList<>();
        }
        stopWatch.stop();
        logger.info(stopWatch.prettyPrint());
        return localVars;
    }


}
