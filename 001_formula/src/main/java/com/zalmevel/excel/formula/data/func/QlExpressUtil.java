/*
 * Runs formula text through one QLExpress runner that is shared by every instance and configured
 * lazily on the first execute call. initRunner swaps the comparison, IF and arithmetic operators
 * for the project's own operator classes. It also registers named functions that forward to
 * LogicFunc or to the injected string, math, date and logic services. execute then wraps the
 * caller's variables in a QLExpressContext, which can also resolve Spring beans by name, and
 * evaluates the statement with caching on. Because the runner is static, its functions stay bound
 * to the service beans of whichever instance initialised it first.
 */
package com.zalmevel.excel.formula.data.func;

import com.ql.util.express.DynamicParamsUtil;
import com.ql.util.express.ExpressRunner;
import com.ql.util.express.IExpressContext;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.FuncNames;
import com.zalmevel.excel.formula.func.aggregate.AggregationFunc;
import com.zalmevel.excel.formula.func.compare.WOperatorAdd;
import com.zalmevel.excel.formula.func.compare.WOperatorDiv;
import com.zalmevel.excel.formula.func.compare.WOperatorMulti;
import com.zalmevel.excel.formula.func.compare.WOperatorReduce;
import com.zalmevel.excel.formula.func.date.DateTimeService;
import com.zalmevel.excel.formula.func.logic.IfOperator;
import com.zalmevel.excel.formula.func.logic.LogicService;
import com.zalmevel.excel.formula.func.math.MathFuncsService;
import com.zalmevel.excel.formula.func.string.StringFormulaService;

import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

@Component
public class QlExpressUtil {

    @Autowired
    AggregationFunc aggregationFunc;
    @Autowired
    LogicService logicService;
    @Autowired
    DateTimeService dateTimeService;
    @Autowired
    StringFormulaService stringFormulaService;
    @Autowired
    MathFuncsService mathFuncsService;
    /**
     * Static runner shared by all instances; the first constructor flag turns on QLExpress precise
     * arithmetic and the second leaves tracing off.
     */
    private static ExpressRunner runner = new ExpressRunner(true, false);
    /**
     * Volatile so that the unlocked first check in initRunner sees the value written inside the
     * lock by another thread.
     */
    private static volatile boolean isInitialRunner = false;

    /**
     * Stays null until setApplicationContext is called; while it is null, QLExpressContext
     * resolves names from the map only.
     */
    private ApplicationContext applicationContext;

    public Object execute(String statement, Map<String, Object> context) throws Exception {
        // This is a static, library-wide switch, set on every call, that lets the Object[]-typed
        // functions registered below receive a variable number of arguments.
        DynamicParamsUtil.supportDynamicParams = true;
        initRunner(runner);
        IExpressContext<String, Object> expressContext = new QLExpressContext(context, applicationContext);

        // The null error list means no error messages are collected. The true flag caches the
        // compiled statement by its text, so repeated formulas skip parsing. The final false keeps
        // tracing off.
        return runner.execute(statement, expressContext, null, true, false);
    }

    private void initRunner(ExpressRunner runner) {
        // Double-checked locking: the fast path skips the lock once setup is done, and the second
        // check inside the lock stops a thread that waited from registering everything again.
        if (isInitialRunner) {
            return;
        }
        synchronized (runner) {
            if (isInitialRunner) {
                return;
            }
            try {
                //重新定义一些符号
                runner.replaceOperator("=", new EqOperator());
                // Both = and == map to EqOperator, so a single = in a formula is a comparison, not
                // an assignment. The four ordering operators each get a LessMoreOperator told
                // which symbol it stands for.
                runner.replaceOperator("==", new EqOperator());
                runner.replaceOperator("!=", new NotEqOperator());
                runner.replaceOperator(">=", new LessMoreOperator(">="));
                runner.replaceOperator(">", new LessMoreOperator(">"));
                runner.replaceOperator("<=", new LessMoreOperator("<="));
                runner.replaceOperator("<", new LessMoreOperator("<"));

                //定义一些扩展函数
                //逻辑服务
                runner.addFunctionOfClassMethod("LIKE", LogicFunc.class.getName(), "like", new Class[]{FormField.class, Object[].class}, "");
                // LIKE and IN take a form field first, with IN's remaining arguments declared as
                // DataType[]. AND and OR accept any number of arguments.
                runner.addFunctionOfClassMethod("IN", LogicFunc.class.getName(), "in", new Class[]{FormField.class, DataType[].class}, "");
                runner.addFunctionOfClassMethod("AND", LogicFunc.class.getName(), "and", new Class[]{Object[].class}, "");
                runner.addFunctionOfClassMethod("OR", LogicFunc.class.getName(), "or", new Class[]{Object[].class}, "");

                // Service-method functions are bound to the bean objects held in this instance's
                // injected fields at the moment of registration. Formula names and Java method
                // names differ in places, such as REPT calling repeat.
                runner.addFunctionOfServiceMethod("CONCAT", stringFormulaService, "concatString", new Class[]{Object[].class}, "");
                runner.addFunctionOfServiceMethod("SEARCH", stringFormulaService, "search", new Class[]{Object[].class}, "");
                runner.addFunctionOfServiceMethod("TEXT", stringFormulaService, "text", new Class[]{Object[].class}, "");
                runner.addFunctionOfServiceMethod("PAD", stringFormulaService, "pad", new Class[]{Object[].class}, "");
                runner.addFunctionOfServiceMethod("REPLACE", stringFormulaService, "replace", new Class[]{Object[].class}, "");
                runner.addFunctionOfServiceMethod("VALUE", stringFormulaService, "value", new Class[]{Object[].class}, "");
                runner.addFunctionOfServiceMethod("LEN", stringFormulaService, "len", new Class[]{Object[].class}, "");
                runner.addFunctionOfServiceMethod("LEFT", stringFormulaService, "left", new Class[]{Object[].class}, "");
                runner.addFunctionOfServiceMethod("RIGHT", stringFormulaService, "right", new Class[]{Object[].class}, "");
                runner.addFunctionOfServiceMethod("MID", stringFormulaService, "mid", new Class[]{Object[].class}, "");
                runner.addFunctionOfServiceMethod("REPT", stringFormulaService, "repeat", new Class[]{Object[].class}, "");
                runner.addFunctionOfServiceMethod("TRIM", stringFormulaService, "trim", new Class[]{Object[].class}, "");
                runner.addFunctionOfServiceMethod("SCORE", stringFormulaService, "score", new Class[]{Object[].class}, "");

                //数值格式化
                runner.addFunctionOfServiceMethod("ROUNDUP", mathFuncsService, "roundUp", new Class[]{Object.class}, "");
                // ROUNDUP and ROUNDDOWN are declared with a single Object parameter, unlike the
                // Object[] signature used by the other functions.
                runner.addFunctionOfServiceMethod("ROUNDDOWN", mathFuncsService, "roundDown", new Class[]{Object.class}, "");

                //时间日期公式
                runner.addFunctionOfServiceMethod("DATEDIFF", dateTimeService, "dateDiff", new Class[]{Object[].class}, "");
                runner.addFunctionOfServiceMethod("DATEADD", dateTimeService, "dateAdd", new Class[]{Object[].class}, "");
                runner.addFunctionOfServiceMethod("YEAR", dateTimeService, "year", new Class[]{Object[].class}, "");
                runner.addFunctionOfServiceMethod("MONTH", dateTimeService, "month", new Class[]{Object[].class}, "");
                runner.addFunctionOfServiceMethod("DAY", dateTimeService, "day", new Class[]{Object[].class}, "");
                runner.addFunctionOfServiceMethod("HOUR", dateTimeService, "hour", new Class[]{Object[].class}, "");
                runner.addFunctionOfServiceMethod("MINUTE", dateTimeService, "minute", new Class[]{Object[].class}, "");
                // SECOND maps to a method named seconds.
                runner.addFunctionOfServiceMethod("SECOND", dateTimeService, "seconds", new Class[]{Object[].class}, "");
                runner.addFunctionOfServiceMethod("WEEKNUM", dateTimeService, "weekNum", new Class[]{Object[].class}, "");
                runner.addFunctionOfServiceMethod("WEEKDAY", dateTimeService, "weekDay", new Class[]{Object[].class}, "");
                runner.addFunctionOfServiceMethod("NOW", dateTimeService, "now", new Class[]{Object[].class}, "");
                runner.addFunctionOfServiceMethod("TODAY", dateTimeService, "today", new Class[]{Object[].class}, "");
                runner.addFunctionOfServiceMethod("DATEFORMAT", dateTimeService, "dateFormat", new Class[]{Object[].class}, "");

                // IF is replaced with an operator object rather than a service method. The four
                // FuncNames entries use the constant's toString as the formula name and getName as
                // the method called on logicService.
                runner.replaceOperator("IF", new IfOperator("IF"));
                runner.addFunctionOfServiceMethod(FuncNames.TRUE.toString(), logicService, FuncNames.TRUE.getName(), new Class[]{Object[].class}, "");
                runner.addFunctionOfServiceMethod(FuncNames.FALSE.toString(), logicService, FuncNames.FALSE.getName(), new Class[]{Object[].class}, "");
                runner.addFunctionOfServiceMethod(FuncNames.ISEMPTY.toString(), logicService, FuncNames.ISEMPTY.getName(), new Class[]{Object[].class}, "");
                runner.addFunctionOfServiceMethod(FuncNames.NOT.toString(), logicService, FuncNames.NOT.getName(), new Class[]{Object[].class}, "");

                //四则运算重测定义
                runner.replaceOperator("+", new WOperatorAdd("+"));
                // +, -, * and / are replaced by the project's operator classes, each given its own
                // symbol.
                runner.replaceOperator("-", new WOperatorReduce("-"));
                runner.replaceOperator("*", new WOperatorMulti("*"));
                runner.replaceOperator("/", new WOperatorDiv("/"));

            } catch (Exception e) {
                // Any registration failure becomes this exception, and the flag below stays false,
                // so the next execute call tries the whole initialisation again.
                throw new RuntimeException("初始化失败表达式");
            }
            // Set only after every registration has succeeded, while the lock is still held.
            isInitialRunner = true;
        }
    }

    /**
     * Supplies the Spring context that is later passed to each QLExpressContext; executions that
     * run before this call have no bean lookup.
     */
    public void setApplicationContext(ApplicationContext aContext)
            throws BeansException {
        applicationContext = aContext;
    }
}
