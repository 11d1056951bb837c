/*
 * Builds and configures QLExpress ExpressRunner instances that evaluate spreadsheet-style
 * formulas. Each build swaps in the project's own comparison, arithmetic and logical operators and
 * binds many script function names to methods of injected service beans. The production build then
 * layers extension functions listed in Redis and the tenant's custom functions on top.
 * initRunnerOnCaChe uses ExcelBaseConfig flags and the tenant's custom function list to decide
 * whether to reuse a pooled runner or build a new one. initTestRunner is a parallel validation
 * build that uses test operator classes and the *Test service beans. Tenant custom functions are
 * read from a cache service first, and from a remote service only on a miss.
 */
package com.zalmevel.excel.formula.core;

import com.ql.util.express.ExpressRunner;
import com.ql.util.express.instruction.op.OperatorBase;
import com.ql.util.express.instruction.op.OperatorSelfDefineServiceFunction;
import com.zalmevel.excel.formula.api.entity.CustomFunc;
import com.zalmevel.excel.formula.api.rest.RemoteExcelformulaService;
import com.zalmevel.excel.formula.api.utils.ExcelConfigUtil;
import com.zalmevel.excel.formula.cfg.ExcelBaseConfig;
import com.zalmevel.excel.formula.core.cache.ExcelDataCacheService;
import com.zalmevel.excel.formula.core.singleton.ExpressSingletonPool;
import com.zalmevel.excel.formula.core.thread.ExcelLogAsynService;
import com.zalmevel.excel.formula.entity.parameter.FuncNames;
import com.zalmevel.excel.formula.func.aggregate.AggregationFunc;
import com.zalmevel.excel.formula.func.compare.AndSymbolOperator;
import com.zalmevel.excel.formula.func.compare.EqOperator;
import com.zalmevel.excel.formula.func.compare.GreaterEqOperator;
import com.zalmevel.excel.formula.func.compare.GreaterOperator;
import com.zalmevel.excel.formula.func.compare.InOperator;
import com.zalmevel.excel.formula.func.compare.LessEqOperator;
import com.zalmevel.excel.formula.func.compare.LessOperator;
import com.zalmevel.excel.formula.func.compare.NotEqueOperator;
import com.zalmevel.excel.formula.func.compare.OrSymbolOperator;
import com.zalmevel.excel.formula.func.compare.WOperatorAdd;
import com.zalmevel.excel.formula.func.compare.WOperatorDiv;
import com.zalmevel.excel.formula.func.compare.WOperatorMulti;
import com.zalmevel.excel.formula.func.compare.WOperatorMultiDiv;
import com.zalmevel.excel.formula.func.compare.WOperatorReduce;
import com.zalmevel.excel.formula.func.compare.assignment.EqAssigOperator;
import com.zalmevel.excel.formula.func.compare.test.AndSymbolTestOperator;
import com.zalmevel.excel.formula.func.compare.test.OperatorInTest;
import com.zalmevel.excel.formula.func.compare.test.OrSymbolTestOperator;
import com.zalmevel.excel.formula.func.custom.CustomService;
import com.zalmevel.excel.formula.func.custom.CustomServiceImpl;
import com.zalmevel.excel.formula.func.custom.CustomServiceTestImpl;
import com.zalmevel.excel.formula.func.date.DateTimeService;
import com.zalmevel.excel.formula.func.date.DateTimeTestServiceImpl;
import com.zalmevel.excel.formula.func.db.crm.CrmDbService;
import com.zalmevel.excel.formula.func.db.doc.DocDbService;
import com.zalmevel.excel.formula.func.db.hrm.HrmDbService;
import com.zalmevel.excel.formula.func.db.prj.ProjectDbService;
import com.zalmevel.excel.formula.func.db.workflow.WorkFlowDbService;
import com.zalmevel.excel.formula.func.extend.DefaultExcelExtendFuncServiceImpl;
import com.zalmevel.excel.formula.func.extend.ExcelExtendFuncService;
import com.zalmevel.excel.formula.func.extend.ExcelSpringContextUtils;
import com.zalmevel.excel.formula.func.finance.FinanceService;
import com.zalmevel.excel.formula.func.find.FindFuncsService;
import com.zalmevel.excel.formula.func.logic.IfOperator;
import com.zalmevel.excel.formula.func.logic.IfTestOperator;
import com.zalmevel.excel.formula.func.logic.LogicService;
import com.zalmevel.excel.formula.func.math.MathFuncsService;
import com.zalmevel.excel.formula.func.special.SpecialFuncService;
import com.zalmevel.excel.formula.func.string.StringFormulaService;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.cache.redis.RedisGenericCacheManager;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * 脚本RunnerInit
 *
 */
@Component
public class RunnerInit {
    protected static final Logger logger = LoggerFactory.getLogger(RunnerInit.class);
    //聚合函数
    @Autowired AggregationFunc aggregationFunc;
    /**
     * Shared by both builds: the test logic loader also binds its named functions to this
     * production bean, because no separate test logic service field exists.
     */
    @Autowired LogicService logicService;
    /**
     * The production date service, declared by interface; the validation build uses the concrete
     * DateTimeTestServiceImpl field further down instead.
     */
    @Autowired DateTimeService dateTimeService;
    @Autowired StringFormulaService stringFormulaService;
    @Autowired MathFuncsService mathFuncsService;
    /**
     * The qualifier picks the production find bean by name; the validation build uses the bean
     * qualified findFuncsTestService.
     */
    @Autowired @Qualifier("findFuncsService") FindFuncsService findFuncsService;
    //数据库
    @Autowired private HrmDbService hrmDbService;
    @Autowired private FinanceService financeService;
    /**
     * Remote source of a tenant's custom function definitions. It is queried only when the custom
     * function cache misses, from getCacheFuncList and initTestRunner. It is injected through
     * RpcReference rather than Autowired, and is public.
     */
    @RpcReference public RemoteExcelformulaService remoteExcelformulaService;
    @Autowired private DocDbService docDbService;
    @Autowired private  WorkFlowDbService workFlowDbService;
    @Autowired private  ProjectDbService projectDbService;
    @Autowired private CrmDbService crmDbService;


    //聚合函数
    @Autowired AggregationFunc aggregationFuncTest;
    @Autowired StringFormulaService stringFormulaServiceTest;
    @Autowired MathFuncsService mathFuncsServiceTest;
    /**
     * Typed as the concrete class, so the validation date loader can reach methods such as
     * currDate, which the production loader does not bind.
     */
    @Autowired DateTimeTestServiceImpl dateTimeTestService;
    @Autowired @Qualifier("findFuncsTestService") FindFuncsService findFuncsTestService;
    //数据库
    @Autowired @Qualifier("hrmDbServiceTest") private HrmDbService hrmDbServiceTest;
    @Autowired private FinanceService financeServiceTest;
    @Autowired private  DocDbService docDbServiceTest;
    @Autowired private  WorkFlowDbService workFlowDbServiceTest;
    @Autowired private  ProjectDbService projectDbServiceTest;
    @Autowired private  CrmDbService crmDbServiceTest;

    @Autowired ExcelLogAsynService excelLogAsynService;


    /**
     * Supplies the map of extension function beans that loadExtend looks up. The map key is the
     * module, the return type and the function name joined by underscores.
     */
    @Autowired ExcelSpringContextUtils excelSpringContextUtils;

    //特殊函数
    @Autowired SpecialFuncService specialFuncService;
    /**
     * Test twin of specialFuncService, resolved by field name; only loadTestSpecialRunner uses it.
     */
    @Autowired SpecialFuncService specialFuncServiceTest;


    /**
     * Generic Redis cache whose value under the key "extendformula:" is a list of string maps
     * describing extension functions. loadExtend reads funcName, module and returnType from each
     * map.
     */
    @Autowired RedisGenericCacheManager<List<Map<String,String>>> redisGenericCacheManager;

    /**
     * Per-tenant cache of custom function definitions; a null result from getCacheList counts as a
     * miss. getCacheFuncList keys it by the lower-cased tenant key, while initTestRunner passes
     * the tenant key as given.
     */
    @Autowired
    @Qualifier("excelJsCache")
    ExcelDataCacheService<CustomFunc> excelJsCacheService;


    /**
     * Keyed pool of runners consulted by initRunnerOnCaChe. Each lookup hands it a factory lambda
     * that builds the runner for that key.
     */
    @Autowired
    private ExpressSingletonPool expressSingletonPool;

    /**
     * Holds the flags that steer runner pooling (stopRunnerSingleton, private, test). It is also
     * passed into every production CustomServiceImpl.
     */
    @Autowired
    private ExcelBaseConfig excelBaseConfig;

    /**
     * Static, so one runner is shared by every caller of the no-argument initRunner across all
     * instances of this bean. Its operators are replaced in place on each call. It is created with
     * the default constructor, unlike the runners elsewhere, which are built with precise
     * arithmetic switched on.
     */
    private static final ExpressRunner CONST_RUNNER=new ExpressRunner();
    /**
     * Evaluates to 86,400, since 60 * 60 * 24 = 86,400.
     */
    private static final long TIME=60*60*24;



    /**
     * Replaces the comparison operators of the shared static runner with project classes and
     * returns that same instance, not a copy. Both "==" and "=" map to an EqOperator built with
     * "=", so "=" here compares and does not assign, unlike the isAssgine path of the
     * four-argument build. Arithmetic, logical operators and named functions are not touched here.
     */
    public ExpressRunner initRunner(){
        CONST_RUNNER.replaceOperator("==",new EqOperator("="));
        CONST_RUNNER.replaceOperator("=",new EqOperator("="));
        CONST_RUNNER.replaceOperator("!=",new NotEqueOperator("!="));
        CONST_RUNNER.replaceOperator(">",new GreaterOperator(">"));
        CONST_RUNNER.replaceOperator("<",new LessOperator("<"));
        CONST_RUNNER.replaceOperator(">=",new GreaterEqOperator(">="));
        CONST_RUNNER.replaceOperator("<=",new LessEqOperator("<="));
        return CONST_RUNNER;
    }

    /**
     * Binds the plain names MIN, MAX, AVG, SUM and COUNT to the conditional *If methods of
     * aggregationFunc. loadExeAgg binds the same names to the unconditional methods (minNumber,
     * sumNumber and so on), so which meaning a runner gets depends on which of the two is applied
     * to it.
     */
    public void initLocalRunner(ExpressRunner runner) {
        try {
            // All five registrations share one try. The first failure skips the rest and is only
            // logged; the caller receives no signal and keeps a partly configured runner.
            runner.addFunctionOfServiceMethod("MIN", aggregationFunc, "minIf",new Class[] {Object[].class}, "");
            runner.addFunctionOfServiceMethod("MAX", aggregationFunc, "maxIf",new Class[] {Object[].class}, "");
            runner.addFunctionOfServiceMethod("AVG", aggregationFunc, "avgIf",new Class[] {Object[].class}, "");
            runner.addFunctionOfServiceMethod("SUM", aggregationFunc, "sumIf",new Class[] {Object[].class}, "");
            runner.addFunctionOfServiceMethod("COUNT", aggregationFunc, "countIf",new Class[] {Object[].class}, "");
        } catch (Exception e) {
            logger.error(e.getMessage(),e);
        }
    }


    /**
     * Read-through lookup of a tenant's custom functions. A null tenant key returns null without
     * touching the cache or the remote service. The key is lower-cased, so "ABC" and "abc" share
     * one cache entry. initRunnerOnCaChe passes an upper-cased key and still lands on the
     * lower-case entry.
     */
    public List<CustomFunc> getCacheFuncList(String tenantKey){
        if(Objects.nonNull(tenantKey)){
            String tenantKeyLowerCase = tenantKey.toLowerCase();
            // The cache takes a list of keys; a singleton list asks for just this tenant's entry.
            List<CustomFunc> customFuncList = excelJsCacheService.getCacheList(Collections.singletonList(tenantKeyLowerCase));

            // Only null counts as a miss. A cached empty list is returned as is, so a tenant with
            // no custom functions does not trigger a remote call on every build.
            if(Objects.isNull(customFuncList)){
                customFuncList = remoteExcelformulaService.searchCustomFunc(tenantKeyLowerCase);
                // A null remote result is cached as an empty list so that later calls hit the
                // cache. This call still returns the null it received. Callers test the result
                // with CollectionUtils.isNotEmpty, which treats null and empty alike.
                excelJsCacheService.setCacheList(tenantKeyLowerCase,Objects.nonNull(customFuncList)?customFuncList:new ArrayList<>());
            }
            return customFuncList;
        }
        return null;
    }



    /**
     * Chooses between a pooled runner and a freshly built one. If stopRunnerSingleton is set, or
     * after any exception in the multi-tenant branch, it falls through and builds a new runner for
     * the employee. Private and test deployments pool one runner per tenant and mode. Elsewhere,
     * tenants with custom functions get a new runner on each call and all other callers share a
     * pooled runner per mode.
     */
    public ExpressRunner initRunnerOnCaChe(boolean isAssgine, SimpleEmployee employee) {
        if(!excelBaseConfig.isStopRunnerSingleton()){
            // Key for the shared runner that carries no tenant functions. isAssgine true gives
            // "DEF_true" and false gives "DEF_false", so assignment-mode and comparison-mode
            // runners are kept apart.
            String commonKey = "DEF_"+isAssgine;
            // A null employee or a null tenant key both give null here. Upper-casing normalises
            // the key: a tenant "abc" becomes "ABC".
            String tenantKey = Optional.ofNullable(employee).map(SimpleEmployee::getTenantKey).map(String::toUpperCase).orElse(null);
            if(excelBaseConfig.isPrivate() || excelBaseConfig.isTest()){
                // Example: tenant "abc" with isAssgine false gives the key "ABC_false". Without a
                // tenant key, the shared DEF_ key is used instead.
                String cacheKey = Objects.nonNull(tenantKey)?(tenantKey+"_"+isAssgine):commonKey;
                // The factory builds with this employee, so in private and test deployments that
                // tenant's custom functions become part of the pooled runner stored under its key.
                return expressSingletonPool.getInstance(cacheKey, key -> initRunner(null,isAssgine,employee));
            }else{
                try{
                    if(Objects.nonNull(tenantKey)){
                        // Passes the upper-cased key; getCacheFuncList lower-cases it again, so
                        // this finds the same cache entry as other callers.
                        List<CustomFunc> customFuncList = getCacheFuncList(tenantKey);
                        if(CollectionUtils.isNotEmpty(customFuncList)){
                            // Tenant runners carrying custom functions are built here and not
                            // pooled. Each call pays the full registration cost, but it sees the
                            // definitions currently cached for the tenant.
                            return initRunner(null, isAssgine, employee, customFuncList);
                        }
                    }
                    // Tenants without custom functions, and calls with no tenant key, share the
                    // DEF_ runner for their mode. The factory still receives this caller's
                    // employee, and initRunner looks up that tenant's list again while building.
                    return expressSingletonPool.getInstance(commonKey, key ->
                            initRunner(null, isAssgine, employee));
                }catch (Exception e){
                    // Any failure in this branch is logged and control continues to the unpooled
                    // build below. That includes the RuntimeException thrown by the four-argument
                    // build.
                    logger.error("err",e);
                }
            }
        }
        // Reached when pooling is switched off, or when pooling was on but one of the two branches
        // above did not return. A new runner is built on every such call.
        return initRunner(null, isAssgine, employee);
    }

    /**
     * Fetches the employee's custom functions through getCacheFuncList, which lower-cases the
     * tenant key, and delegates to the four-argument build. One try wraps both the fetch and the
     * build. If either throws, including the RuntimeException from a failed build, the error is
     * logged and the build is repeated without custom functions. With a null employee, no lookup
     * happens.
     */
    public ExpressRunner initRunner(ExpressRunner runner,boolean isAssgine,SimpleEmployee employee) {
        if (employee != null) {
            try {
                logger.info("重新加载脚本");
                List<CustomFunc> customFuncList = getCacheFuncList(employee.getTenantKey());
                return initRunner(runner, isAssgine, employee, customFuncList);
            } catch (Exception e) {
                logger.error("err", e);
            }
        }
        // Fallback path: the same runner argument, with no custom functions. When the runner
        // argument is null, this creates a new instance instead of reusing anything from a failed
        // attempt.
        return initRunner(runner, isAssgine, employee, null);
    }



    /**
     * The core production build. It uses the given runner or creates one, then replaces operators,
     * registers the built-in function groups, then the extension functions, and finally the
     * tenant's custom functions, returning the runner it configured. Later steps take precedence:
     * an extension replaces a built-in of the same name, and a custom function replaces either.
     * Errors in the first phase are rethrown; errors while adding custom functions are only
     * logged.
     */
    public ExpressRunner initRunner(ExpressRunner runner,boolean isAssgine,SimpleEmployee employee,List<CustomFunc> customFuncList) {
        // Start and end are logged as epoch milliseconds. The end is logged in finally, so it
        // appears even when loading fails, and the difference gives the load time.
        logger.info("加载函数列表开始："+System.currentTimeMillis());
        if(runner==null){
            // The first flag turns on precise arithmetic in the library; the second turns off
            // execution tracing.
            runner=new ExpressRunner(true,false);
        }
        try {
            // isAssgine decides what "=" means: with it set, "=" is an assignment operator;
            // otherwise it is a comparison identical to "==". Example: in a script "a = 1",
            // assignment mode stores 1 into a, while comparison mode hands a and 1 to EqOperator.
            if(isAssgine){
                runner.replaceOperator("=",new EqAssigOperator("="));
            }else{
                runner.replaceOperator("=",new EqOperator("="));
            }
            // "==" is built with the symbol "=", matching the comparison form of "=" above, so
            // both spellings behave the same when isAssgine is false.
            runner.replaceOperator("==",new EqOperator("="));
            // The remaining comparisons are replaced unconditionally, because the mode only
            // affects the meaning of "=".
            runner.replaceOperator("!=",new NotEqueOperator("!="));
            runner.replaceOperator(">",new GreaterOperator(">"));
            runner.replaceOperator("<",new LessOperator("<"));
            runner.replaceOperator(">=",new GreaterEqOperator(">="));
            runner.replaceOperator("<=",new LessEqOperator("<="));

            // Replacing the library's arithmetic operators routes all formula arithmetic through
            // the project's W* classes. Note that "%" is handled by WOperatorMultiDiv.
            runner.replaceOperator("+",new WOperatorAdd("+"));
            runner.replaceOperator("-",new WOperatorReduce("-"));
            runner.replaceOperator("*",new WOperatorMulti("*"));
            runner.replaceOperator("/",new WOperatorDiv("/"));
            runner.replaceOperator("%",new WOperatorMultiDiv("%"));


            // "&" and "|" take their formula meaning from AndSymbolOperator and OrSymbolOperator
            // rather than from the library.
            runner.replaceOperator("&",new AndSymbolOperator("&"));
            runner.replaceOperator("|",new OrSymbolOperator("|"));
            //加载所需要的函数脚本
            loadExeLogic(runner);
            // The built-in groups are registered one after another on the same runner, so a
            // failure in any loader stops the later ones and surfaces through the catch below.
            loadExeDate(runner);
            loadExeAgg(runner);
            loadExeText(runner);
            loadExeMath(runner);
            loadExeFind(runner);
            loadExeDb(runner);
            loadExeFinace(runner);
            loadExeSpecial(runner);
            // Runs after every built-in group because it looks up each name in the operator
            // factory and replaces existing entries. That override only works once the built-ins
            // are already registered.
            loadExtend(runner);

        } catch (Exception e) {
            logger.error("err", e);
            // Rethrown so that callers learn the runner is incomplete. The three-argument
            // initRunner catches it and retries without custom functions, and initRunnerOnCaChe
            // catches it in its multi-tenant branch.
            throw new RuntimeException(e.getMessage(), e);
        }finally {
            logger.info("加载函数列表结束："+System.currentTimeMillis());
        }
        try {
            // Custom functions are applied only when an employee is present; a list passed
            // together with a null employee is ignored.
            if (employee != null && CollectionUtils.isNotEmpty(customFuncList)) {
                for (CustomFunc customFunc : customFuncList) {
                    // A name the operator factory already knows, such as a built-in like SUM or an
                    // extension, is swapped with replaceOperator; only new names are added. This
                    // gives the tenant's definition precedence over anything registered earlier.
                    OperatorBase currentOper = runner.getOperatorFactory().getOperator(customFunc.getFuncName());
                    // A new CustomServiceImpl wraps each definition together with the config. Its
                    // execute method, which takes the argument array, is what the script name
                    // calls.
                    CustomService customService = new CustomServiceImpl(customFunc,excelBaseConfig);
                    if (currentOper == null) {
                        runner.addFunctionOfServiceMethod(customFunc.getFuncName(), customService,"execute",new Class[] {Object[].class}, "");
                    }else{
                        // Builds the library's service-method operator by hand, because
                        // replaceOperator takes an operator object rather than a method
                        // description. It uses the same execute method and Object[] signature as
                        // the add path.
                        currentOper = new OperatorSelfDefineServiceFunction(customFunc.getFuncName(), customService,
                                "execute", new Class[] {Object[].class}, null, null, "");
                        runner.replaceOperator(customFunc.getFuncName(),currentOper);
                    }
                }
            }
        } catch (Exception e) {
            // One try covers the whole loop, so a failing definition stops the remaining ones from
            // being applied. The runner is still returned, with everything registered up to that
            // point.
            logger.error("err", e);
        }
        return runner;
    }
    /**
     * Binds the special functions to specialFuncService. Where a FuncNames constant is used, the
     * script name comes from the constant's toString and the Java method from its getName;
     * elsewhere both are literal strings. Every function in this class takes a single Object[], so
     * the service method receives all script arguments as one array. The trailing empty string is
     * the error-information argument of addFunctionOfServiceMethod.
     */
    private void loadExeSpecial(ExpressRunner runner) throws Exception {
        runner.addFunctionOfServiceMethod("DISTANCE", specialFuncService, "distance",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("GETUSER", specialFuncService, "getUser",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("FIELDS", specialFuncService, "fields",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.CONCATOPT.toString(), specialFuncService, FuncNames.CONCATOPT.getName(),new Class[] {Object[].class}, "");
    }
    /**
     * IN and IF are installed through replaceOperator with project operator classes rather than
     * registered as functions. The named logic functions all bind to logicService.
     */
    private void loadExeLogic(ExpressRunner runner) throws Exception{
        runner.replaceOperator("IN",new InOperator("in"));
        runner.replaceOperator("IF",new IfOperator("IF"));
        runner.addFunctionOfServiceMethod(FuncNames.AND.toString(), logicService, FuncNames.AND.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.OR.toString(), logicService, FuncNames.OR.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.LIKE.toString(), logicService, FuncNames.LIKE.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.TRUE.toString(), logicService, FuncNames.TRUE.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.FALSE.toString(), logicService, FuncNames.FALSE.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.ISEMPTY.toString(), logicService, FuncNames.ISEMPTY.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.NOT.toString(), logicService, FuncNames.NOT.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.IFS.toString(), logicService, FuncNames.IFS.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.FIND.toString(), logicService, FuncNames.FIND.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.SWITCH.toString(), logicService, FuncNames.SWITCH.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.SORT.toString(), logicService, FuncNames.SORT.getName(),new Class[] {Object[].class}, "");
        // MERGE and IFERROR use literal script and method names. MERGE is bound in this loader but
        // not in loadTestLogicRunner.
        runner.addFunctionOfServiceMethod("MERGE", logicService, "merge",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("IFERROR", logicService, "ifError",new Class[] {Object[].class}, "");

        runner.addFunctionOfServiceMethod(FuncNames.NOTEMPTY.toString(), logicService, FuncNames.NOTEMPTY.getName(),new Class[] {Object[].class}, "");
    }

    /**
     * Several functions are registered under more than one spelling so that scripts may use
     * either: CURRDATETIME and currDateTime, CurrDate and CURRDATE, CompareWorkDate and
     * COMPAREWORKDATE. Script and method names do not always match; for example, SECOND calls
     * seconds.
     */
    private void loadExeDate(ExpressRunner runner) throws Exception {
        runner.addFunctionOfServiceMethod("DATEDIFF", dateTimeService, "dateDiff",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("DATEADD", dateTimeService, "dateAdd",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("YEAR", dateTimeService, "year",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("MONTH", dateTimeService, "month",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("DAY", dateTimeService, "day",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("HOUR", dateTimeService, "hour",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("MINUTE", dateTimeService, "minute",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("SECOND", dateTimeService, "seconds",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("WEEKNUM", dateTimeService, "weekNum",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("WEEKDAY", dateTimeService, "weekDay",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("NOW", dateTimeService, "now",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("TODAY", dateTimeService, "today",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("CURRDATETIME", dateTimeService, "currDateTime",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("currDateTime", dateTimeService, "currDateTime",new Class[] {Object[].class}, "");
        // In this build, CurrDate and CURRDATE call today; the validation date loader binds them
        // to currDate instead.
        runner.addFunctionOfServiceMethod("CurrDate", dateTimeService, "today",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("CURRDATE", dateTimeService, "today",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("DATEFORMAT", dateTimeService, "dateFormat",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("DAYOFMONTH", dateTimeService, "dayOfMonth",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("EOMONTH", dateTimeService, "eoMonth",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("TIMESTAMPTODATE", dateTimeService, "timestampToDate",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("DATETOTIMESTAMP", dateTimeService, "dateToTimestamp",new Class[] {Object[].class}, "");
        // The script name NETWORKDAYSPI is served by the method workdayIntl; the two names differ,
        // so both must be changed together if either is renamed.
        runner.addFunctionOfServiceMethod("NETWORKDAYSPI", dateTimeService, "workdayIntl",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("CompareWorkDate", dateTimeService, "compareWorkDate",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("COMPAREWORKDATE", dateTimeService, "compareWorkDate",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("CURRYEAR", dateTimeService, "currYear",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("CURRMONTH", dateTimeService, "currMonth",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("CURRDAY", dateTimeService, "currDay",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("CURRWEEK", dateTimeService, "currWeek",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("CURRHOUR", dateTimeService, "currHour",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("CURRMINUTE", dateTimeService, "currMinute",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("CURRSECOND", dateTimeService, "currSecond",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("MAXDATE", dateTimeService, "maxDate",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("MINDATE", dateTimeService, "minDate",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("COMPAREDATE", dateTimeService, "compareDate",new Class[] {Object[].class}, "");
        // DATE, DAYS and GETDATEVALUE use literal names. The validation loader additionally
        // registers a lower-case getDateValue, which this build lacks.
        runner.addFunctionOfServiceMethod("DATE",dateTimeService,"date",new Class[] {Object[].class},"");
        runner.addFunctionOfServiceMethod("DAYS",dateTimeService,"days",new Class[] {Object[].class},"");
        runner.addFunctionOfServiceMethod("GETDATEVALUE",dateTimeService,"getDateValue",new Class[] {Object[].class},"");
        // From LUNAR onward, script and method names both come from FuncNames constants.
        runner.addFunctionOfServiceMethod(FuncNames.LUNAR.toString(),dateTimeService,FuncNames.LUNAR.getName(),new Class[] {Object[].class},"");
        runner.addFunctionOfServiceMethod(FuncNames.QUARTER.toString(),dateTimeService,FuncNames.QUARTER.getName(),new Class[] {Object[].class},"");
        runner.addFunctionOfServiceMethod(FuncNames.YEARDELTA.toString(),dateTimeService,FuncNames.YEARDELTA.getName(),new Class[] {Object[].class},"");
        runner.addFunctionOfServiceMethod(FuncNames.TIME.toString(), dateTimeService, FuncNames.TIME.getName(), new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.TIMEVALUE.toString(), dateTimeService, FuncNames.TIMEVALUE.getName(), new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.YEARFRAC.toString(), dateTimeService, FuncNames.YEARFRAC.getName(), new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.DAYS360.toString(), dateTimeService, FuncNames.DAYS360.getName(), new Class[] {Object[].class}, "");
    }
    /**
     * The plain names COUNT, AVG, SUM, MAX and MIN call the unconditional methods counts, avgs,
     * sumNumber, maxNumber and minNumber. The *IF names call the conditional methods, and the *IFS
     * and *DATA names call their FuncNames methods.
     */
    private void loadExeAgg(ExpressRunner runner) throws Exception {
        runner.addFunctionOfServiceMethod("COUNT", aggregationFunc, "counts",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("AVG", aggregationFunc, "avgs",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("SUM", aggregationFunc, "sumNumber",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("MAX", aggregationFunc, "maxNumber",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("MIN", aggregationFunc, "minNumber",new Class[] {Object[].class}, "");
        // The conditional single-criterion forms. These are the same methods initLocalRunner binds
        // under the plain names.
        runner.addFunctionOfServiceMethod("MINIF", aggregationFunc, "minIf",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("MAXIF", aggregationFunc, "maxIf",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("AVGIF", aggregationFunc, "avgIf",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("SUMIF", aggregationFunc, "sumIf",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("COUNTIF", aggregationFunc, "countIf",new Class[] {Object[].class}, "");
        // Multi-criterion forms, with both names taken from FuncNames.
        runner.addFunctionOfServiceMethod(FuncNames.MINIFS.toString(), aggregationFunc, FuncNames.MINIFS.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.MAXIFS.toString(), aggregationFunc, FuncNames.MAXIFS.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.AVGIFS.toString(), aggregationFunc, FuncNames.AVGIFS.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.SUMIFS.toString(), aggregationFunc, FuncNames.SUMIFS.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.COUNTIFS.toString(), aggregationFunc, FuncNames.COUNTIFS.getName(),new Class[] {Object[].class}, "");
        // The *DATA family, also named through FuncNames.
        runner.addFunctionOfServiceMethod(FuncNames.MINDATA.toString(), aggregationFunc, FuncNames.MINDATA.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.MAXDATA.toString(), aggregationFunc, FuncNames.MAXDATA.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.AVGDATA.toString(), aggregationFunc, FuncNames.AVGDATA.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.SUMDATA.toString(), aggregationFunc, FuncNames.SUMDATA.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.COUNTDATA.toString(), aggregationFunc, FuncNames.COUNTDATA.getName(),new Class[] {Object[].class}, "");
    }
    /**
     * Binds text functions to stringFormulaService. TEXT and ToString both call text, so they
     * behave identically. CONCAT calls concatString.
     */
    private void loadExeText(ExpressRunner runner) throws Exception {
        runner.addFunctionOfServiceMethod("CONCAT", stringFormulaService, "concatString",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("SEARCH", stringFormulaService, "search",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("TEXT", stringFormulaService, "text",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("ToString", stringFormulaService, "text",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("PAD", stringFormulaService, "pad",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("REPLACE", stringFormulaService, "replace",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("VALUE", stringFormulaService, "value",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("LEN", stringFormulaService, "len",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("LEFT", stringFormulaService, "left",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("RIGHT", stringFormulaService, "right",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("MID", stringFormulaService, "mid",new Class[] {Object[].class}, "");
        // The script name REPT maps to the method repeat.
        runner.addFunctionOfServiceMethod("REPT", stringFormulaService, "repeat",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("TRIM", stringFormulaService, "trim",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("UPPER", stringFormulaService, "upper",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("LOWER", stringFormulaService, "lower",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("SCORE", stringFormulaService, "score",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("IDCARD", stringFormulaService, "idCard",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.ISSTRING.toString(), stringFormulaService, FuncNames.ISSTRING.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.ISJSON.toString(), stringFormulaService, FuncNames.ISJSON.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETJSONVALUE.toString(), stringFormulaService, FuncNames.GETJSONVALUE.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.SPLIT.toString(), stringFormulaService, FuncNames.SPLIT.getName(),new Class[] {Object[].class}, "");
        // TEXTBEFORE, TEXTAFTER and SUBSTRING use literal names, with methods textBefore,
        // textAfter and subString.
        runner.addFunctionOfServiceMethod("TEXTBEFORE", stringFormulaService, "textBefore",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("TEXTAFTER", stringFormulaService, "textAfter",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("SUBSTRING", stringFormulaService, "subString",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.ENDWITH.toString(), stringFormulaService, FuncNames.ENDWITH.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.NVL.toString(), stringFormulaService, FuncNames.NVL.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.CODE.toString(), stringFormulaService, FuncNames.CODE.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.RMB.toString(), stringFormulaService, FuncNames.RMB.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.BAHTTEXT.toString(), stringFormulaService, FuncNames.BAHTTEXT.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.DOLLAR.toString(), stringFormulaService, FuncNames.DOLLAR.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.PROPER.toString(), stringFormulaService, FuncNames.PROPER.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.TEXTJOIN.toString(), stringFormulaService, FuncNames.TEXTJOIN.getName(),new Class[] {Object[].class}, "");
        // LTRIM and RTRIM are literal script names, but their methods come from FuncNames.LTRIM
        // and FuncNames.RTRIM.
        runner.addFunctionOfServiceMethod("LTRIM", stringFormulaService, FuncNames.LTRIM.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("RTRIM", stringFormulaService, FuncNames.RTRIM.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.SUBSTR.toString(), stringFormulaService, FuncNames.SUBSTR.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.ASC.toString(), stringFormulaService, FuncNames.ASC.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.CONCATENATE.toString(), stringFormulaService, FuncNames.CONCATENATE.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.ENCODEURL.toString(), stringFormulaService, FuncNames.ENCODEURL.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.NUMBERSTRING.toString(), stringFormulaService, FuncNames.NUMBERSTRING.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.DOLLARDE.toString(), stringFormulaService, FuncNames.DOLLARDE.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.DOLLARFR.toString(), stringFormulaService, FuncNames.DOLLARFR.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.EXACT.toString(), stringFormulaService, FuncNames.EXACT.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.REPLACEALL.toString(), stringFormulaService, FuncNames.REPLACEALL.getName(),new Class[] {Object[].class}, "");
    }

    /**
     * Binds math functions to mathFuncsService. ROUNDUP, ROUNDDOWN and ROUND use literal names
     * mapped to roundUp, roundDown and round; every other math function takes both names from
     * FuncNames.
     */
    private void loadExeMath(ExpressRunner runner) throws Exception {
        runner.addFunctionOfServiceMethod("ROUNDUP", mathFuncsService, "roundUp",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("ROUNDDOWN", mathFuncsService, "roundDown",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("ROUND", mathFuncsService, "round",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.AGGREGATION.toString(), mathFuncsService, FuncNames.AGGREGATION.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.MOD.toString(), mathFuncsService, FuncNames.MOD.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.TRUNC.toString(), mathFuncsService, FuncNames.TRUNC.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.ISINT.toString(), mathFuncsService, FuncNames.ISINT.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.ISNUMBER.toString(), mathFuncsService, FuncNames.ISNUMBER.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.ISFLOAT.toString(), mathFuncsService, FuncNames.ISFLOAT.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.CALDTROW.toString(), mathFuncsService, FuncNames.CALDTROW.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.RANDOM.toString(), mathFuncsService, FuncNames.RANDOM.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.RAND.toString(), mathFuncsService, FuncNames.RAND.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.ABS.toString(), mathFuncsService, FuncNames.ABS.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.POWER.toString(), mathFuncsService, FuncNames.POWER.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.SQRT.toString(), mathFuncsService, FuncNames.SQRT.getName(),new Class[] {Object[].class}, "");

        // The trigonometric and remaining math functions follow the same FuncNames pattern, so
        // adding one means adding a constant there and a matching method on the service.
        runner.addFunctionOfServiceMethod(FuncNames.ACOS.toString(), mathFuncsService, FuncNames.ACOS.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.ASIN.toString(), mathFuncsService, FuncNames.ASIN.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.ATAN.toString(), mathFuncsService, FuncNames.ATAN.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.CEILING.toString(), mathFuncsService, FuncNames.CEILING.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.COS.toString(), mathFuncsService, FuncNames.COS.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.DEGREES.toString(), mathFuncsService, FuncNames.DEGREES.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.EXP.toString(), mathFuncsService, FuncNames.EXP.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.FACT.toString(), mathFuncsService, FuncNames.FACT.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.LN.toString(), mathFuncsService, FuncNames.LN.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.PI.toString(), mathFuncsService, FuncNames.PI.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.PROMOTION.toString(), mathFuncsService, FuncNames.PROMOTION.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.RADIANS.toString(), mathFuncsService, FuncNames.RADIANS.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.RANDBETWEEN.toString(), mathFuncsService, FuncNames.RANDBETWEEN.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.SIGN.toString(), mathFuncsService, FuncNames.SIGN.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.SIN.toString(), mathFuncsService, FuncNames.SIN.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.TAN.toString(), mathFuncsService, FuncNames.TAN.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.DEF.toString(), mathFuncsService, FuncNames.DEF.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.EARLIER.toString(), mathFuncsService, FuncNames.EARLIER.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.FLOOR.toString(), mathFuncsService, FuncNames.FLOOR.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.INT.toString(), mathFuncsService, FuncNames.INT.getName(),new Class[] {Object[].class}, "");


    }

    /**
     * Binds lookup functions to the bean qualified findFuncsService. CHOOSE calls chooseOne, and
     * MATCH and VLOOKUPS use literal method names; the rest take both names from FuncNames.
     */
    private void loadExeFind(ExpressRunner runner) throws Exception{
        runner.addFunctionOfServiceMethod(FuncNames.CHOOSE.toString(), findFuncsService, "chooseOne",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.MATCH.toString(), findFuncsService, "match",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.VLOOKUPS.toString(), findFuncsService, "vlookups",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.INDEX.toString(), findFuncsService, FuncNames.INDEX.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.UNIQUE.toString(), findFuncsService, FuncNames.UNIQUE.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.FILTER.toString(), findFuncsService, FuncNames.FILTER.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.FINDGROUPDATA.toString(), findFuncsService, FuncNames.FINDGROUPDATA.getName(),new Class[] {Object[].class}, "");



    }



    /**
     * Binds the data-lookup functions. GETREQUESTMARK and GETREQUESTSTATUS go to
     * workFlowDbService, GETDOCCODE to docDbService, GETPRJCODE to projectDbService and GETCRMCODE
     * to crmDbService. All the others go to hrmDbService.
     */
    private void loadExeDb(ExpressRunner runner) throws Exception {
        runner.addFunctionOfServiceMethod(FuncNames.GETHRMNAME.toString(), hrmDbService, FuncNames.GETHRMNAME.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETHRMMOBILE.toString(), hrmDbService, FuncNames.GETHRMMOBILE.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETHRMSECLEVEL.toString(), hrmDbService, FuncNames.GETHRMSECLEVEL.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETHRMMANAGER.toString(), hrmDbService, FuncNames.GETHRMMANAGER.getName(),new Class[] {Object[].class}, "");
        // These four have FuncNames script names but literal method names: getHrmLoginId,
        // getHrmWorkcode, getHrmAllManager and getHrmDepartment.
        runner.addFunctionOfServiceMethod(FuncNames.GETHRMLOGINID.toString(), hrmDbService, "getHrmLoginId",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETHRMWORKCODE.toString(), hrmDbService, "getHrmWorkcode",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETHRMALLMANAGER.toString(), hrmDbService, "getHrmAllManager",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETHRMDEPARTMENT.toString(), hrmDbService, "getHrmDepartment",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETHRMEMAIL.toString(), hrmDbService, FuncNames.GETHRMEMAIL.getName(),new Class[] {Object[].class}, "");

        // Reverse lookups that find employee or department ids from other attributes, with names
        // from FuncNames.
        runner.addFunctionOfServiceMethod(FuncNames.GETEMPIDBYNUMBER.toString(), hrmDbService, FuncNames.GETEMPIDBYNUMBER.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETEMPIDBYEMAIL.toString(), hrmDbService, FuncNames.GETEMPIDBYEMAIL.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETEMPIDBYIDCARD.toString(), hrmDbService, FuncNames.GETEMPIDBYIDCARD.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETEMPIDBYACCOUNTNAME.toString(), hrmDbService, FuncNames.GETEMPIDBYACCOUNTNAME.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETDEPTIDBYNUMBER.toString(), hrmDbService, FuncNames.GETDEPTIDBYNUMBER.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETSUBDEPTIDBYNUMBER.toString(), hrmDbService, FuncNames.GETSUBDEPTIDBYNUMBER.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETEMPIDBYMOBILE.toString(), hrmDbService, FuncNames.GETEMPIDBYMOBILE.getName(),new Class[] {Object[].class}, "");

        runner.addFunctionOfServiceMethod(FuncNames.GETREQUESTMARK.toString(), workFlowDbService,FuncNames.GETREQUESTMARK.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETDOCCODE.toString(), docDbService, FuncNames.GETDOCCODE.getName(),new Class[] {Object[].class}, "");

        runner.addFunctionOfServiceMethod(FuncNames.GETPRJCODE.toString(), projectDbService, FuncNames.GETPRJCODE.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETCRMCODE.toString(), crmDbService, FuncNames.GETCRMCODE.getName(),new Class[] {Object[].class}, "");
        // LANGUAGE is served by hrmDbService even though it sits among the document, project and
        // workflow entries.
        runner.addFunctionOfServiceMethod(FuncNames.LANGUAGE.toString(), hrmDbService, FuncNames.LANGUAGE.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETREQUESTSTATUS.toString(), workFlowDbService, FuncNames.GETREQUESTSTATUS.getName(),new Class[] {Object[].class}, "");

        // The department and subcompany functions use FuncNames script names with literal method
        // names.
        runner.addFunctionOfServiceMethod(FuncNames.GETHRMSUBCOMPANY.toString(), hrmDbService, "getHrmSubcompany",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETDEPARTMENTNAME.toString(), hrmDbService, "getDepartmentName",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETDEPARTMENTCODE.toString(), hrmDbService, "getDepartmentCode",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETSUPERDEPARTMENT.toString(), hrmDbService, "getSuperDepartment",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETALLSUPERDEPARTMENT.toString(), hrmDbService, "getAllSuperDepartment",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETSUBCOMPANYNAME.toString(), hrmDbService, "getSubcompanyName",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETSUBCOMPANYCODE.toString(), hrmDbService, "getSubcompanyCode",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETSUPERSUBCOMPANY.toString(), hrmDbService, "getSuperSubcompany",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETALLSUPERSUBCOMPANY.toString(), hrmDbService, "getAllSuperSubcompany",new Class[] {Object[].class}, "");
        // Literal script and method names that differ from each other. For example, GETALLPARTNER
        // calls getAllEmpsByUid and GETSUBDEPARTMENTS calls getSubDeptsByPid.
        runner.addFunctionOfServiceMethod("GETALLPARTNER", hrmDbService, "getAllEmpsByUid",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("GETSUBDEPARTMENTS", hrmDbService, "getSubDeptsByPid",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("GETALLSUBEMPS", hrmDbService, "getSubEmpsByPid",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("GETSUBBRANCHSBYPID", hrmDbService, "getSubBranchsByPid",new Class[] {Object[].class}, "");

        // GTLDEP, GTLSDEP and the grade, position and status lookups take both names from
        // FuncNames.
        runner.addFunctionOfServiceMethod(FuncNames.GTLDEP.toString(), hrmDbService, FuncNames.GTLDEP.getName(), new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GTLSDEP.toString(), hrmDbService, FuncNames.GTLSDEP.getName(), new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETHRMGRADE.toString(), hrmDbService, FuncNames.GETHRMGRADE.getName(), new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETHRMPOSITION.toString(), hrmDbService, FuncNames.GETHRMPOSITION.getName(), new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETEMPSTATUS.toString(), hrmDbService, FuncNames.GETEMPSTATUS.getName(), new Class[] {Object[].class}, "");

    }

    /**
     * Only GETMONEY is registered, bound to the production finance bean.
     */
    private void loadExeFinace(ExpressRunner runner) throws Exception{
        runner.addFunctionOfServiceMethod(FuncNames.GETMONEY.toString(), financeService, FuncNames.GETMONEY.getName(),new Class[] {Object[].class}, "");
    }

    /*
     *测试类型
     */
    public synchronized ExpressRunner initTestRunner(ExpressRunner runner,boolean isInitialRunner, boolean isAssgine, SimpleEmployee employee) {
        // Validation build; the method is synchronized, so calls on this bean run one at a time.
        // It expects a non-null employee, whose tenant key is used as given, not lower-cased, for
        // the cache lookup. Unlike production, custom functions are registered before the
        // operators and built-ins, extension functions are not loaded, and operators come from the
        // test package. isInitialRunner is only logged.
        try {
            List<CustomFunc> customFuncList =excelJsCacheService.getCacheList(Collections.singletonList(employee.getTenantKey()));
            // A null from the cache counts as a miss.
            if(customFuncList==null){
                customFuncList =remoteExcelformulaService.searchCustomFunc(employee.getTenantKey());
                // On a miss, the remote result is stored with the single-argument setCacheList,
                // and no tenant key is passed here.
                excelJsCacheService.setCacheList(customFuncList);
            }
            // When a list exists, even an empty one, the runner passed in is discarded and a new
            // precise runner is used. When the list is null, the caller's runner is kept as it is.
            if (customFuncList != null) {
                runner = new ExpressRunner(true, false);
                for (CustomFunc customFunc : customFuncList) {
                    // Each definition is wrapped in CustomServiceTestImpl, which, unlike the
                    // production CustomServiceImpl, receives no config.
                    CustomService customService = new CustomServiceTestImpl(customFunc);
                    // Each custom function has its own try, so one bad definition is logged and
                    // the others still load. This differs from production, where one failure ends
                    // the loop.
                    try {
                        runner.addFunctionOfServiceMethod(customFunc.getFuncName(), customService, "execute", new Class[]{Object[].class}, "");
                    } catch (Exception e) {
                        logger.error(e.getMessage(), e);
                    }
                }
            } else {
                // Logged for tenants with no list, so the runner passed in is used without tenant
                // functions.
                logger.info("【校验期】客户没有自定义脚本-->" + employee.getTenantKey());
            }
        } catch (Exception e) {
            logger.error("err", e);
        }
        // isInitialRunner affects nothing else in this method.
        logger.info("是否已经加载过方法isInitialRunner：" + isInitialRunner);
        try {

            // Assignment mode shares the production EqAssigOperator; comparison mode uses the test
            // EqOperator.
            if(isAssgine){
                runner.replaceOperator("=",new EqAssigOperator("="));
            }else{
                runner.replaceOperator("=",new com.zalmevel.excel.formula.func.compare.test.EqOperator("="));
            }

            // The test operators are written fully qualified because their simple names clash with
            // the production classes imported above. Here "==" is built with the symbol "==",
            // whereas production passes "=" for both.
            runner.replaceOperator("==",new com.zalmevel.excel.formula.func.compare.test.EqOperator("=="));
            runner.replaceOperator("!=",new com.zalmevel.excel.formula.func.compare.test.NotEqueOperator("!="));
            runner.replaceOperator(">",new com.zalmevel.excel.formula.func.compare.test.GreaterOperator(">"));
            runner.replaceOperator("<",new com.zalmevel.excel.formula.func.compare.test.LessOperator("<"));
            runner.replaceOperator(">=",new com.zalmevel.excel.formula.func.compare.test.GreaterEqOperator(">="));
            runner.replaceOperator("<=",new com.zalmevel.excel.formula.func.compare.test.LessEqOperator("<="));

            runner.replaceOperator("+",new com.zalmevel.excel.formula.func.compare.test.WOperatorAdd("+"));
            runner.replaceOperator("-",new com.zalmevel.excel.formula.func.compare.test.WOperatorReduce("-"));
            runner.replaceOperator("*",new com.zalmevel.excel.formula.func.compare.test.WOperatorMulti("*"));
            runner.replaceOperator("/",new com.zalmevel.excel.formula.func.compare.test.WOperatorDiv("/"));
            // "%" keeps the production WOperatorMultiDiv; this is the one arithmetic operator
            // without a test variant here.
            runner.replaceOperator("%",new WOperatorMultiDiv("%"));


            // The test variants of "&" and "|" replace the production AndSymbolOperator and
            // OrSymbolOperator.
            runner.replaceOperator("&",new AndSymbolTestOperator("&"));
            runner.replaceOperator("|",new OrSymbolTestOperator("|"));

            // The same groups as production, in the same order, but bound to the *Test beans. No
            // extension step follows.
            loadTestLogicRunner(runner);
            loadTestDateRunner(runner);
            loadTestAggRunner(runner);
            loadTestTextRunner(runner);
            loadTestMathRunner(runner);
            loadTestFindRunner(runner);
            loadTestDbRunner(runner);
            loadTestFinanceRunner(runner);
            loadTestSpecialRunner(runner);
        } catch (Exception e) {
            // Any failure is logged and the partly configured runner is returned; unlike
            // production, nothing is rethrown.
            logger.error("err", e);
        }
        return runner;
    }
    /**
     * Loads extension functions listed in Redis under "extendformula:". A null cache value loads
     * nothing.
     */
    private void loadExtend(ExpressRunner runner) throws Exception {
        String module = StringUtils.isEmpty(ExcelConfigUtil.CURRENT_MODULE)?"excel": ExcelConfigUtil.CURRENT_MODULE;
        List<Map<String,String>> cacheDataMap = redisGenericCacheManager.getGeneric("extendformula:");
        if(cacheDataMap!=null){
            for(Map<String,String> cacheData:cacheDataMap) {
                String funcName = cacheData.get("funcName");
                // The bean key joins module, return type and function name with underscores.
                // Example: module "excel", returnType "number" and funcName "ABC" give
                // "excel_number_ABC".
                ExcelExtendFuncService extendFuncService = excelSpringContextUtils.getAllExtendFuncs().get(cacheData.get("module") + "_" + cacheData.get("returnType") + "_" + funcName);
                // A missing bean is logged and skipped, and the remaining entries are still
                // processed.
                if (extendFuncService == null) {
                    logger.error("extend func service not found: " + funcName);
                    continue;
                }
                // Same add-or-replace pattern as the custom functions: an existing name, such as a
                // built-in, is replaced, so an extension overrides it; a new name is added.
                OperatorBase currentOper = runner.getOperatorFactory().getOperator(funcName);
                if (currentOper == null) {
                    runner.addFunctionOfServiceMethod(funcName, extendFuncService, "execute", new Class[]{Object[].class}, "");
                } else {
                    currentOper = new OperatorSelfDefineServiceFunction(funcName, extendFuncService,
                            "execute", new Class[]{Object[].class}, null, null, "");
                    runner.replaceOperator(funcName, currentOper);
                    // Logs the name of each replaced operator, which shows which built-ins an
                    // extension has overridden.
                    logger.info(currentOper.getName());
                }
            }
        }
    }

    /**
     * The same four names as loadExeSpecial, with the same methods, bound to
     * specialFuncServiceTest.
     */
    private void loadTestSpecialRunner(ExpressRunner runner) throws Exception {
        runner.addFunctionOfServiceMethod("DISTANCE", specialFuncServiceTest, "distance",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("GETUSER", specialFuncServiceTest, "getUser",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("FIELDS", specialFuncServiceTest, "fields",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.CONCATOPT.toString(), specialFuncServiceTest, FuncNames.CONCATOPT.getName(),new Class[] {Object[].class}, "");
    }
    private void loadTestFinanceRunner(ExpressRunner runner) throws Exception {
        // The validation counterpart of loadExeFinace, using financeServiceTest.
        runner.addFunctionOfServiceMethod(FuncNames.GETMONEY.toString(), financeServiceTest, FuncNames.GETMONEY.getName(),new Class[] {Object[].class}, "");
    }

    /**
     * The same function set as loadExeDb, bound to the *Test beans, with hrmDbServiceTest chosen
     * by qualifier. The order differs slightly (LANGUAGE and GETREQUESTSTATUS come later), but the
     * names and methods match.
     */
    private void loadTestDbRunner(ExpressRunner runner) throws Exception {
        runner.addFunctionOfServiceMethod(FuncNames.GETHRMNAME.toString(), hrmDbServiceTest, FuncNames.GETHRMNAME.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETHRMMOBILE.toString(), hrmDbServiceTest, FuncNames.GETHRMMOBILE.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETHRMSECLEVEL.toString(), hrmDbServiceTest, FuncNames.GETHRMSECLEVEL.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETHRMMANAGER.toString(), hrmDbServiceTest, FuncNames.GETHRMMANAGER.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETHRMLOGINID.toString(), hrmDbServiceTest, "getHrmLoginId",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETHRMWORKCODE.toString(), hrmDbServiceTest, "getHrmWorkcode",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETHRMALLMANAGER.toString(), hrmDbServiceTest, "getHrmAllManager",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETHRMDEPARTMENT.toString(), hrmDbServiceTest, "getHrmDepartment",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETHRMEMAIL.toString(), hrmDbServiceTest, FuncNames.GETHRMEMAIL.getName(),new Class[] {Object[].class}, "");

        runner.addFunctionOfServiceMethod(FuncNames.GETEMPIDBYNUMBER.toString(), hrmDbServiceTest, FuncNames.GETEMPIDBYNUMBER.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETEMPIDBYEMAIL.toString(), hrmDbServiceTest, FuncNames.GETEMPIDBYEMAIL.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETEMPIDBYIDCARD.toString(), hrmDbServiceTest, FuncNames.GETEMPIDBYIDCARD.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETEMPIDBYACCOUNTNAME.toString(), hrmDbServiceTest, FuncNames.GETEMPIDBYACCOUNTNAME.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETDEPTIDBYNUMBER.toString(), hrmDbServiceTest, FuncNames.GETDEPTIDBYNUMBER.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETSUBDEPTIDBYNUMBER.toString(), hrmDbServiceTest, FuncNames.GETSUBDEPTIDBYNUMBER.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETEMPIDBYMOBILE.toString(), hrmDbServiceTest, FuncNames.GETEMPIDBYMOBILE.getName(),new Class[] {Object[].class}, "");

        // Workflow, document, project and CRM lookups go to their *Test beans, mirroring the
        // production mapping.
        runner.addFunctionOfServiceMethod(FuncNames.GETREQUESTMARK.toString(), workFlowDbServiceTest,FuncNames.GETREQUESTMARK.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETDOCCODE.toString(), docDbServiceTest, FuncNames.GETDOCCODE.getName(),new Class[] {Object[].class}, "");

        runner.addFunctionOfServiceMethod(FuncNames.GETPRJCODE.toString(), projectDbServiceTest, FuncNames.GETPRJCODE.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETCRMCODE.toString(), crmDbServiceTest, FuncNames.GETCRMCODE.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETHRMSUBCOMPANY.toString(), hrmDbServiceTest, "getHrmSubcompany",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETDEPARTMENTNAME.toString(), hrmDbServiceTest, "getDepartmentName",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETDEPARTMENTCODE.toString(), hrmDbServiceTest, "getDepartmentCode",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETSUPERDEPARTMENT.toString(), hrmDbServiceTest, "getSuperDepartment",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETALLSUPERDEPARTMENT.toString(), hrmDbServiceTest, "getAllSuperDepartment",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETSUBCOMPANYNAME.toString(), hrmDbServiceTest, "getSubcompanyName",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETSUBCOMPANYCODE.toString(), hrmDbServiceTest, "getSubcompanyCode",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETSUPERSUBCOMPANY.toString(), hrmDbServiceTest, "getSuperSubcompany",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETALLSUPERSUBCOMPANY.toString(), hrmDbServiceTest, "getAllSuperSubcompany",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.LANGUAGE.toString(), hrmDbServiceTest, FuncNames.LANGUAGE.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETREQUESTSTATUS.toString(), workFlowDbServiceTest, FuncNames.GETREQUESTSTATUS.getName(),new Class[] {Object[].class}, "");
        // The same literal name pairs as production, for example GETALLPARTNER calling
        // getAllEmpsByUid.
        runner.addFunctionOfServiceMethod("GETALLPARTNER", hrmDbServiceTest, "getAllEmpsByUid",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("GETSUBDEPARTMENTS", hrmDbServiceTest, "getSubDeptsByPid",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("GETALLSUBEMPS", hrmDbServiceTest, "getSubEmpsByPid",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("GETSUBBRANCHSBYPID", hrmDbServiceTest, "getSubBranchsByPid",new Class[] {Object[].class}, "");

        runner.addFunctionOfServiceMethod(FuncNames.GTLDEP.toString(), hrmDbServiceTest, FuncNames.GTLDEP.getName(), new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GTLSDEP.toString(), hrmDbServiceTest, FuncNames.GTLSDEP.getName(), new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETHRMGRADE.toString(), hrmDbServiceTest, FuncNames.GETHRMGRADE.getName(), new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETHRMPOSITION.toString(), hrmDbServiceTest, FuncNames.GETHRMPOSITION.getName(), new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETEMPSTATUS.toString(), hrmDbServiceTest, FuncNames.GETEMPSTATUS.getName(), new Class[] {Object[].class}, "");




    }
    /**
     * Mirrors loadExeFind on findFuncsTestService, including CHOOSE calling chooseOne.
     */
    private void loadTestFindRunner(ExpressRunner runner) throws Exception {
        runner.addFunctionOfServiceMethod(FuncNames.CHOOSE.toString(), findFuncsTestService, "chooseOne",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.MATCH.toString(), findFuncsTestService, "match",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.VLOOKUPS.toString(), findFuncsTestService, "vlookups",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.INDEX.toString(), findFuncsTestService, FuncNames.INDEX.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.UNIQUE.toString(), findFuncsTestService, FuncNames.UNIQUE.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.FILTER.toString(), findFuncsTestService, FuncNames.FILTER.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.FINDGROUPDATA.toString(), findFuncsTestService, FuncNames.FINDGROUPDATA.getName(),new Class[] {Object[].class}, "");
    }

    /**
     * The same math function set and method names as loadExeMath, bound to mathFuncsServiceTest.
     */
    private void loadTestMathRunner(ExpressRunner runner) throws Exception {
        runner.addFunctionOfServiceMethod("ROUNDUP", mathFuncsServiceTest, "roundUp",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("ROUNDDOWN", mathFuncsServiceTest, "roundDown",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("ROUND", mathFuncsServiceTest, "round",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.AGGREGATION.toString(), mathFuncsServiceTest, FuncNames.AGGREGATION.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.MOD.toString(), mathFuncsServiceTest, FuncNames.MOD.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.TRUNC.toString(), mathFuncsServiceTest, FuncNames.TRUNC.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.ISINT.toString(), mathFuncsServiceTest, FuncNames.ISINT.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.ISNUMBER.toString(), mathFuncsServiceTest, FuncNames.ISNUMBER.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.ISFLOAT.toString(), mathFuncsServiceTest, FuncNames.ISFLOAT.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.CALDTROW.toString(), mathFuncsServiceTest, FuncNames.CALDTROW.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.RANDOM.toString(), mathFuncsServiceTest, FuncNames.RANDOM.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.RAND.toString(), mathFuncsServiceTest, FuncNames.RAND.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.ABS.toString(), mathFuncsServiceTest, FuncNames.ABS.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.POWER.toString(), mathFuncsServiceTest, FuncNames.POWER.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.SQRT.toString(), mathFuncsServiceTest, FuncNames.SQRT.getName(),new Class[] {Object[].class}, "");

        runner.addFunctionOfServiceMethod(FuncNames.ACOS.toString(), mathFuncsServiceTest, FuncNames.ACOS.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.ASIN.toString(), mathFuncsServiceTest, FuncNames.ASIN.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.ATAN.toString(), mathFuncsServiceTest, FuncNames.ATAN.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.CEILING.toString(), mathFuncsServiceTest, FuncNames.CEILING.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.COS.toString(), mathFuncsServiceTest, FuncNames.COS.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.DEGREES.toString(), mathFuncsServiceTest, FuncNames.DEGREES.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.EXP.toString(), mathFuncsServiceTest, FuncNames.EXP.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.FACT.toString(), mathFuncsServiceTest, FuncNames.FACT.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.LN.toString(), mathFuncsServiceTest, FuncNames.LN.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.PI.toString(), mathFuncsServiceTest, FuncNames.PI.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.PROMOTION.toString(), mathFuncsServiceTest, FuncNames.PROMOTION.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.RADIANS.toString(), mathFuncsServiceTest, FuncNames.RADIANS.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.RANDBETWEEN.toString(), mathFuncsServiceTest, FuncNames.RANDBETWEEN.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.SIGN.toString(), mathFuncsServiceTest, FuncNames.SIGN.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.SIN.toString(), mathFuncsServiceTest, FuncNames.SIN.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.TAN.toString(), mathFuncsServiceTest, FuncNames.TAN.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.DEF.toString(), mathFuncsServiceTest, FuncNames.DEF.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.EARLIER.toString(), mathFuncsServiceTest, FuncNames.EARLIER.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.FLOOR.toString(), mathFuncsServiceTest, FuncNames.FLOOR.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.INT.toString(), mathFuncsServiceTest, FuncNames.INT.getName(),new Class[] {Object[].class}, "");

    }


    /**
     * The same text function set as loadExeText, registered in a slightly different order, bound
     * to stringFormulaServiceTest.
     */
    private void loadTestTextRunner(ExpressRunner runner) throws Exception {
        runner.addFunctionOfServiceMethod("CONCAT", stringFormulaServiceTest, "concatString",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("SEARCH", stringFormulaServiceTest, "search",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("TEXT", stringFormulaServiceTest, "text",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("ToString", stringFormulaServiceTest, "text",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("PAD", stringFormulaServiceTest, "pad",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("REPT", stringFormulaServiceTest, "repeat",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("TRIM", stringFormulaServiceTest, "trim",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("UPPER", stringFormulaServiceTest, "upper",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("LOWER", stringFormulaServiceTest, "lower",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("REPLACE", stringFormulaServiceTest, "replace",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("VALUE", stringFormulaServiceTest, "value",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("LEN", stringFormulaServiceTest, "len",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("LEFT", stringFormulaServiceTest, "left",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("RIGHT", stringFormulaServiceTest, "right",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("MID", stringFormulaServiceTest, "mid",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("SCORE", stringFormulaServiceTest, "score",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("IDCARD", stringFormulaServiceTest, "idCard",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.ISSTRING.toString(), stringFormulaServiceTest, FuncNames.ISSTRING.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.ISJSON.toString(), stringFormulaServiceTest, FuncNames.ISJSON.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.GETJSONVALUE.toString(), stringFormulaServiceTest, FuncNames.GETJSONVALUE.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.SPLIT.toString(), stringFormulaServiceTest, FuncNames.SPLIT.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("TEXTBEFORE", stringFormulaServiceTest, "textBefore",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("TEXTAFTER", stringFormulaServiceTest, "textAfter",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("SUBSTRING", stringFormulaServiceTest, "subString",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.ENDWITH.toString(), stringFormulaServiceTest, FuncNames.ENDWITH.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.NVL.toString(), stringFormulaServiceTest, FuncNames.NVL.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.CODE.toString(), stringFormulaServiceTest, FuncNames.CODE.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.RMB.toString(), stringFormulaServiceTest, FuncNames.RMB.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.BAHTTEXT.toString(), stringFormulaServiceTest, FuncNames.BAHTTEXT.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.DOLLAR.toString(), stringFormulaServiceTest, FuncNames.DOLLAR.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.PROPER.toString(), stringFormulaServiceTest, FuncNames.PROPER.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.TEXTJOIN.toString(), stringFormulaServiceTest, FuncNames.TEXTJOIN.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("LTRIM", stringFormulaServiceTest, FuncNames.LTRIM.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("RTRIM", stringFormulaServiceTest, FuncNames.RTRIM.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.SUBSTR.toString(), stringFormulaServiceTest, FuncNames.SUBSTR.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.ASC.toString(), stringFormulaServiceTest, FuncNames.ASC.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.CONCATENATE.toString(), stringFormulaServiceTest, FuncNames.CONCATENATE.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.ENCODEURL.toString(), stringFormulaServiceTest, FuncNames.ENCODEURL.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.NUMBERSTRING.toString(), stringFormulaServiceTest, FuncNames.NUMBERSTRING.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.DOLLARDE.toString(), stringFormulaServiceTest, FuncNames.DOLLARDE.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.DOLLARFR.toString(), stringFormulaServiceTest, FuncNames.DOLLARFR.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.EXACT.toString(), stringFormulaServiceTest, FuncNames.EXACT.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.REPLACEALL.toString(), stringFormulaServiceTest, FuncNames.REPLACEALL.getName(),new Class[] {Object[].class}, "");


    }


    /**
     * The same aggregation mapping as loadExeAgg: the plain names call the unconditional methods
     * and the *IF names the conditional ones, on aggregationFuncTest.
     */
    private void loadTestAggRunner(ExpressRunner runner) throws Exception {
        runner.addFunctionOfServiceMethod("COUNT", aggregationFuncTest, "counts",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("AVG", aggregationFuncTest, "avgs",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("SUM", aggregationFuncTest, "sumNumber",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("MAX", aggregationFuncTest, "maxNumber",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("MIN", aggregationFuncTest, "minNumber",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("MINIF", aggregationFuncTest, "minIf",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("MAXIF", aggregationFuncTest, "maxIf",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("AVGIF", aggregationFuncTest, "avgIf",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("SUMIF", aggregationFuncTest, "sumIf",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("COUNTIF", aggregationFuncTest, "countIf",new Class[] {Object[].class}, "");

        runner.addFunctionOfServiceMethod(FuncNames.MINIFS.toString(), aggregationFuncTest, FuncNames.MINIFS.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.MAXIFS.toString(), aggregationFuncTest, FuncNames.MAXIFS.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.AVGIFS.toString(), aggregationFuncTest, FuncNames.AVGIFS.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.SUMIFS.toString(), aggregationFuncTest, FuncNames.SUMIFS.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.COUNTIFS.toString(), aggregationFuncTest, FuncNames.COUNTIFS.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.MINDATA.toString(), aggregationFuncTest, FuncNames.MINDATA.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.MAXDATA.toString(), aggregationFuncTest, FuncNames.MAXDATA.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.AVGDATA.toString(), aggregationFuncTest, FuncNames.AVGDATA.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.SUMDATA.toString(), aggregationFuncTest, FuncNames.SUMDATA.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.COUNTDATA.toString(), aggregationFuncTest, FuncNames.COUNTDATA.getName(),new Class[] {Object[].class}, "");
    }

    /**
     * 初始化日期函数
     * @param runner
     * @throws Exception
     */
    private void loadTestDateRunner(ExpressRunner runner) throws Exception {
        // Mirrors loadExeDate on the test date service, with two differences: CurrDate and
        // CURRDATE call currDate instead of today, and a lower-case getDateValue alias is
        // registered alongside GETDATEVALUE.
        runner.addFunctionOfServiceMethod("DATEDIFF", dateTimeTestService, "dateDiff",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("DATEADD", dateTimeTestService, "dateAdd",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("YEAR", dateTimeTestService, "year",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("MONTH", dateTimeTestService, "month",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("DAY", dateTimeTestService, "day",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("HOUR", dateTimeTestService, "hour",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("MINUTE", dateTimeTestService, "minute",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("SECOND", dateTimeTestService, "seconds",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("WEEKNUM", dateTimeTestService, "weekNum",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("WEEKDAY", dateTimeTestService, "weekDay",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("NOW", dateTimeTestService, "now",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("TODAY", dateTimeTestService, "today",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("CURRDATETIME", dateTimeTestService, "currDateTime",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("currDateTime", dateTimeTestService, "currDateTime",new Class[] {Object[].class}, "");
        // Unlike production, these two spellings call currDate rather than today.
        runner.addFunctionOfServiceMethod("CurrDate", dateTimeTestService, "currDate",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("CURRDATE", dateTimeTestService, "currDate",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("DATEFORMAT", dateTimeTestService, "dateFormat",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("DAYOFMONTH", dateTimeTestService, "dayOfMonth",new Class[] {Object[].class}, "");


        runner.addFunctionOfServiceMethod("EOMONTH", dateTimeTestService, "eoMonth",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("TIMESTAMPTODATE", dateTimeTestService, "timestampToDate",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("DATETOTIMESTAMP", dateTimeTestService, "dateToTimestamp",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("NETWORKDAYSPI", dateTimeTestService, "workdayIntl",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("CompareWorkDate", dateTimeTestService, "compareWorkDate",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("COMPAREWORKDATE", dateTimeTestService, "compareWorkDate",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("CURRYEAR", dateTimeTestService, "currYear",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("CURRMONTH", dateTimeTestService, "currMonth",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("CURRDAY", dateTimeTestService, "currDay",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("CURRWEEK", dateTimeTestService, "currWeek",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("CURRHOUR", dateTimeTestService, "currHour",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("CURRMINUTE", dateTimeTestService, "currMinute",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("CURRSECOND", dateTimeTestService, "currSecond",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("MAXDATE", dateTimeTestService, "maxDate",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("MINDATE", dateTimeTestService, "minDate",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("COMPAREDATE", dateTimeTestService, "compareDate",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod("DATE",dateTimeTestService,"date",new Class[] {Object[].class},"");
        runner.addFunctionOfServiceMethod("DAYS",dateTimeTestService,"days",new Class[] {Object[].class},"");
        runner.addFunctionOfServiceMethod("GETDATEVALUE",dateTimeTestService,"getDateValue",new Class[] {Object[].class},"");
        // An extra lower-case spelling that only this validation loader registers.
        runner.addFunctionOfServiceMethod("getDateValue",dateTimeTestService,"getDateValue",new Class[] {Object[].class},"");
        runner.addFunctionOfServiceMethod(FuncNames.LUNAR.toString(),dateTimeTestService,FuncNames.LUNAR.getName(),new Class[] {Object[].class},"");
        runner.addFunctionOfServiceMethod(FuncNames.QUARTER.toString(),dateTimeTestService,FuncNames.QUARTER.getName(),new Class[] {Object[].class},"");
        runner.addFunctionOfServiceMethod(FuncNames.YEARDELTA.toString(),dateTimeTestService,FuncNames.YEARDELTA.getName(),new Class[] {Object[].class},"");
        runner.addFunctionOfServiceMethod(FuncNames.TIME.toString(), dateTimeTestService, FuncNames.TIME.getName(), new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.TIMEVALUE.toString(), dateTimeTestService, FuncNames.TIMEVALUE.getName(), new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.YEARFRAC.toString(), dateTimeTestService, FuncNames.YEARFRAC.getName(), new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.DAYS360.toString(), dateTimeTestService, FuncNames.DAYS360.getName(), new Class[] {Object[].class}, "");
      }

    /**
     * 初始化逻辑函数及操作符
     * @param runner
     * @throws Exception
     */
    private void loadTestLogicRunner(ExpressRunner runner) throws Exception{
        // IF and IN use test operator classes, while the named logic functions still bind to the
        // production logicService. MERGE is not among them, unlike loadExeLogic.
        runner.replaceOperator("IF",new IfTestOperator("IF"));
        runner.replaceOperator("IN",new OperatorInTest("in"));
        runner.addFunctionOfServiceMethod(FuncNames.AND.toString(), logicService, FuncNames.AND.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.OR.toString(), logicService, FuncNames.OR.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.LIKE.toString(), logicService, FuncNames.LIKE.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.TRUE.toString(), logicService, FuncNames.TRUE.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.FALSE.toString(), logicService, FuncNames.FALSE.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.ISEMPTY.toString(), logicService, FuncNames.ISEMPTY.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.NOT.toString(), logicService, FuncNames.NOT.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.IFS.toString(), logicService, FuncNames.IFS.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.FIND.toString(), logicService, FuncNames.FIND.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.SWITCH.toString(), logicService, FuncNames.SWITCH.getName(),new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.SORT.toString(), logicService, FuncNames.SORT.getName(),new Class[] {Object[].class}, "");
        // IFERROR keeps its literal script and method names, as in production.
        runner.addFunctionOfServiceMethod("IFERROR", logicService, "ifError",new Class[] {Object[].class}, "");
        runner.addFunctionOfServiceMethod(FuncNames.NOTEMPTY.toString(), logicService, FuncNames.NOTEMPTY.getName(),new Class[] {Object[].class}, "");
    }


}
