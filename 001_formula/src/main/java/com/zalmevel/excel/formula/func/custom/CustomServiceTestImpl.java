/*
 * Runs a stored JavaScript function through the JDK script engine as a spreadsheet formula.
 * execute takes the script from customFunc, screens it with checkContent and IgnoreFilter,
 * converts its arguments with buildParamByDataType, and runs it through scriptExecuteForSave,
 * which throws on failure. The testScript overloads go through scriptTextExecute instead, which
 * returns failures in a ScriptExeResult. That result carries a line/column index and a message
 * from buildErrorMsg, and the index is also stored in ThreadLocalMap under "jsFuncErrorIdx". Each
 * run creates a fresh engine with its own engine-scope bindings, so script globals do not persist
 * between calls.
 */
package com.zalmevel.excel.formula.func.custom;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.api.entity.CustomFunc;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalMap;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.IgnoreFilter;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.script.Bindings;
import javax.script.Invocable;
import javax.script.ScriptContext;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("customServiceTestImpl")
public class CustomServiceTestImpl implements CustomService{
    /**
     * checkContent rejects any script containing this substring; the match is case-sensitive and
     * needs exactly one space.
     */
    public static final String NEW_JAVA = "new java";
    protected static final Logger logger = LoggerFactory.getLogger(CustomServiceTestImpl.class);
    /**
     * Supplies the script, title, description and declared data type; execute may overwrite the
     * data type, so a run can change this object.
     */
    protected CustomFunc customFunc;
    /**
     * Fragments of engine error messages that buildErrorMsg looks for to pick a clearer label.
     */
    private static final String VAR_DEF_ERROR = "Expected ; but found";
    private static final String VAR_DEF_CONST_ERROR = "operand but found const";
    /**
     * A failing line that starts with one of these words gets the hint to declare with var
     * instead.
     */
    private static final List<String> VARIABLE = Arrays.asList("let", "const");
    private static final String REFERENCE_ERROR = "ReferenceError";
    private static final String REFERENCE_ERROR2 = "<eval>";


    /**
     * @Description 执行函数脚本
     * @param objects 入参
     * @return DataType
     */

    @Override
    public DataType execute(Object... objects) {
        // customFunc is dereferenced here, so on an instance made with the no-argument constructor
        // execute fails with NullPointerException.
        String scriptContent = customFunc.getFuncContent();
        // 校验代码
        checkContent(scriptContent);
        // checkContent has already run on the original text; the tab replacement only affects what
        // IgnoreFilter checks and the engine runs.
        scriptContent = scriptContent.replaceAll("\t", " ");

        // 根据参数数据类型类型取出对应内容进行赋值
        Object[] scriptParams = buildParamByDataType(objects);

        // 校验敏感方法
        IgnoreFilter.checkInvalidFormula(scriptContent);
        // Any script failure leaves as a RuntimeException naming the function title, which stops
        // the formula.
        Object result = scriptExecuteForSave(scriptContent, scriptParams);
        // E9迁移函数-根据返回值类型修改类型
        String contentKey = "##E9迁移##";
        // The declared type is rewritten from the actual result type only for functions whose
        // description equals the marker, ignoring case. "string" is stored as "char" so the check
        // below treats the result as text.
        if (contentKey.equalsIgnoreCase(customFunc.getFuncDesc())) {
            String e9Type = ExcelParamUtil.getParamType(result);
            logger.info("E9脚本直接结果类型：" + e9Type);
            e9Type = "string".equalsIgnoreCase(e9Type) ? "char" : e9Type;
            customFunc.setExcelDataType(e9Type);
        }
        // Only the type is returned, chosen from excelDataType: "char" gives an empty string and
        // anything else, including null, gives number 0. The script result is not passed on.
        if ("char".equalsIgnoreCase(customFunc.getExcelDataType())) {
            return new DataType("string", "");
        } else {
            return new DataType("number", 0);
        }
    }

    /**
     * @param objects
     * @return java.lang.Object[]
     * @description 根据参数数据类型类型取出对应内容进行赋值
     */

    protected Object[] buildParamByDataType(Object... objects) {
        // The output array lines up with the input by position. A DataType whose type matches none
        // of the four branches leaves null at its index.
        Object[] scriptParams = new Object[objects.length];
        // 根据参数数据类型类型取出对应内容进行赋值
        for (int i = 0; i < objects.length; i++) {
            Object param = objects[i];
            if (param instanceof DataType) {
                DataType paramData = (DataType) param;
                if (paramData.getDataType().equalsIgnoreCase("number")) {
                    // Content is stringified and then parsed, so content "12" and content 12 both
                    // yield 12.0. Non-numeric content, including null (which becomes "null"),
                    // throws NumberFormatException.
                    scriptParams[i] = Double.parseDouble(paramData.getContent() + "");
                } else if (paramData.getDataType().equalsIgnoreCase("string")) {
                    scriptParams[i] = paramData.getContent() + "";
                } else if (paramData.getDataType().equalsIgnoreCase("boolean")) {
                    scriptParams[i] = paramData.getContent();
                } else if (paramData.getDataType().equalsIgnoreCase("option")) {
                    // Options become an object so scripts can read param.optionId and
                    // param.optionContent. The label falls back to getName when optionContent is
                    // null or empty.
                    JSONObject optionJson = new JSONObject();
                    optionJson.put("optionId", paramData.getContent());
                    if (StringUtils.isNotEmpty(paramData.getOptionContent())){
                        optionJson.put("optionContent", paramData.getOptionContent());
                    } else {
                        optionJson.put("optionContent", paramData.getName());
                    }
                    scriptParams[i] = optionJson;
                }
            } else {
                scriptParams[i] = param;
            }
        }
        return scriptParams;
    }

    /**
     * @param script 函数脚本逻辑
     * @return java.lang.Object
     * @description 测试函数运行-无参
     */

    @Override
    public Object testScript(String script) {
        // The arguments are built from the script's own signature, so a script can be tried
        // without real input.
        Object params = findInParam(script);
        // params is typed Object, so the array arrives as a single varargs element and
        // scriptTextExecute unwraps it.
        return scriptTextExecute(script, params);
    }

    /**
     * @param script 函数脚本逻辑
     * @param params 函数脚本逻辑入参
     * @return
     * @description 测试函数运行-有参
     */

    @Override
    public Object testScript(String script, Object... params) {
        // Typed as Object for the same reason, so scriptTextExecute receives the converted array
        // as one element and unwraps it.
        Object buildParams = buildParamByDataType(params);
        return scriptTextExecute(script, buildParams);
    }

        /**
         * @param script 函数脚本逻辑
         * @param objects 函数参数
         * @return ScriptExeResult
         * @description 运行函数
         */

    public ScriptExeResult scriptTextExecute(String script, Object... objects) {
        Object[] params;
        // A lone array argument is taken as the real argument list; otherwise the arguments are
        // copied one by one.
        if (objects.length == 1 && objects[0].getClass().isArray()) {
            Object[] currArray = (Object[]) objects[0];
            params = currArray;
        } else {
            params = new Object[objects.length];
            for (int i = 0; i < objects.length; i++) {
                params[i] = objects[i];
            }
        }
        ScriptExeResult scriptExeResult = new ScriptExeResult();

        ScriptEngine engine = new ScriptEngineManager().getEngineByExtension("js");
        Bindings bind = engine.createBindings();
        // Fresh engine-scope bindings keep globals from earlier scripts out of this run.
        engine.setBindings(bind, ScriptContext.ENGINE_SCOPE);
        String[] lineData = new String[0];

        try {
            // Two-character backslash-n sequences become real line separators so the engine's line
            // numbers match lineData. The split is on \n only, so with a CRLF separator each line
            // keeps a trailing \r, which counts toward the column.
            script = script.replace("\\n", System.lineSeparator());
            lineData = script.split("\\n");
            // eval only defines the function; findFunc chooses the name to invoke. The return
            // value is discarded and only the status is recorded, so if the engine is not
            // Invocable the status keeps its default.
            engine.eval(script);
            if (engine instanceof Invocable) {
                Invocable in = (Invocable) engine;
                String func = ExcelParamUtil.findFunc(script);
                in.invokeFunction(func, params);
                scriptExeResult.setStatus(true);
            }
        } catch (ScriptException e) {
            int line = e.getLineNumber() - 1;
            int column = e.getColumnNumber();
            if (column == -1 && line >= 0 && line < lineData.length) {
                column = lineData[line].length();
            }
            int[] errorIdx = new int[]{line, 0, column};
            // The same index is also put in the thread-local map for callers that read it from
            // there rather than from the result.
            ThreadLocalMap.get().setData("jsFuncErrorIdx", errorIdx);
            String msg = buildErrorMsg(e.getMessage());
            logger.error(e.getMessage(), e);
            scriptExeResult.setStatus(false);
            scriptExeResult.setErrorIdx(errorIdx);
            scriptExeResult.setErrorMsg(SystemEnv.getHtmlLabelName(253525L,"自定义函数脚本执行异常，详细异常信息：") + "\n" + msg);
        }catch (NoSuchMethodException e) {
            scriptExeResult.setStatus(false);
            scriptExeResult.setErrorIdx(new int[]{0, 0, 0});
            scriptExeResult.setErrorMsg(SystemEnv.getHtmlLabelName(253526L,"自定义函数脚本执行异常，找不到方法"));
        }catch (Exception e) {
            scriptExeResult.setStatus(false);
            scriptExeResult.setErrorIdx(new int[]{0, 0, 0});
            scriptExeResult.setErrorMsg(SystemEnv.getHtmlLabelName(253525L,"自定义函数脚本执行异常，详细异常信息：") + "\n" + e.getMessage());
        }

        return scriptExeResult;
    }
        /**
         * @param script 函数脚本逻辑
         * @param objects 函数参数
         * @return Object
         * @description 运行函数 含报错退出
         */

    public Object scriptExecuteForSave(String script, Object... objects) {
        Object result = null;
        // The engine is looked up by the name "javascript" here, while scriptTextExecute uses the
        // extension "js".
        ScriptEngine engine = new ScriptEngineManager().getEngineByName("javascript");
        Bindings bind = engine.createBindings();
        engine.setBindings(bind, ScriptContext.ENGINE_SCOPE);

        try {
            // The script is evaluated as given, without the backslash-n replacement. Error
            // messages carry the raw engine text, with no buildErrorMsg and no error index.
            engine.eval(script);
            if (engine instanceof Invocable) {
                Invocable in = (Invocable) engine;
                String func = ExcelParamUtil.findFunc(script);
                result = in.invokeFunction(func, objects);
                logger.info(" 运算结果：" + result );
            }
            return result;
        } catch (ScriptException e) {
            throw new RuntimeException("自定义函数【" + customFunc.getFuncTitle() + "】脚本执行异常，详细异常信息：" + e.getMessage());
        }catch (NoSuchMethodException e) {
            throw new RuntimeException("自定义函数【" + customFunc.getFuncTitle() + "】脚本执行异常，找不到方法");
        }catch (Exception e) {
            throw new RuntimeException("自定义函数【" + customFunc.getFuncTitle() + "】脚本执行异常");
        }
    }
        /**
         * @param script 函数脚本逻辑
         * @param objects 函数参数
         * @return Object
         * @description 运行函数
         */

    public Object scriptExecute(String script, Object... objects) {
        Object result = null;
        ScriptEngine engine = new ScriptEngineManager().getEngineByName("javascript");
        Bindings bind = engine.createBindings();
        engine.setBindings(bind, ScriptContext.ENGINE_SCOPE);
        String[] lineData = new String[0];

        try {
            // Uses the same line handling and error index as scriptTextExecute, but failures are
            // thrown with the buildErrorMsg text instead of being returned.
            script = script.replace("\\n", System.lineSeparator());
            lineData = script.split("\\n");
            engine.eval(script);
            if (engine instanceof Invocable) {
                Invocable in = (Invocable) engine;
                String func = ExcelParamUtil.findFunc(script);

                result = in.invokeFunction(func, objects);
                logger.info(" 运算结果：" + result);
            }
            return result;
        } catch (ScriptException e) {
            int line = e.getLineNumber() - 1;
            int column = e.getColumnNumber();
            if (column == -1 && line >= 0 && line < lineData.length) {
                column = lineData[line].length();
            }
            int[] errorIdx = new int[]{line, 0, column};
            ThreadLocalMap.get().setData("jsFuncErrorIdx", errorIdx);
            String msg = buildErrorMsg(e.getMessage());
            logger.error(e.getMessage(), e);
            throw new RuntimeException("自定义函数【" + customFunc.getFuncTitle() + "】脚本执行异常，详细异常信息：" + msg);
        }catch (NoSuchMethodException e) {
            throw new RuntimeException("自定义函数【" + customFunc.getFuncTitle() + "】脚本执行异常，找不到方法");
        }catch (Exception e) {
            throw new RuntimeException("自定义函数【" + customFunc.getFuncTitle() + "】脚本执行异常");
        }
    }

    /**
     * With this constructor customFunc stays null. execute needs it at once, and scriptExecute and
     * scriptExecuteForSave read its title when reporting errors; the testScript paths do not use
     * it.
     */
    public CustomServiceTestImpl() {
    }

    public CustomServiceTestImpl(CustomFunc customFunc) {
        this.customFunc = customFunc;
    }

    /**
     * @Description 检查代码
     */
    public void checkContent(String content) {
        // Null or empty content passes without any check.
        if (StringUtils.isNotEmpty(content)) {
            if (content.contains(NEW_JAVA)) {
                throw new RuntimeException(SystemEnv.getHtmlLabelName(200868L, "存在注入风险，停止执行脚本"));
            }
        }
    }

    /**
     * @param error
     * @return java.lang.String
     * @description 优化错误匹配
     */

    public String buildErrorMsg(String error) {
        String msg = "";
        // Only the first line of the message is classified. The declaration branch also reads the
        // second line, so a one-line message there throws ArrayIndexOutOfBoundsException. If that
        // second line starts with neither let nor const, msg stays empty.
        String[] errorArray = error.split("\n");
        if (errorArray[0].contains(VAR_DEF_ERROR) || errorArray[0].contains(VAR_DEF_CONST_ERROR)) {
            for (String varKey : VARIABLE) {
                if (errorArray[1].trim().startsWith(varKey)) {
                    msg = SystemEnv.getHtmlLabelName(253835L,"变量标记应使用[var]声明，请修正错误代码：") + errorArray[1].trim();
                    break;
                }
            }
        } else if (errorArray[0].contains(REFERENCE_ERROR)) {
            // For example, "ReferenceError: x is not defined in …" splits to "ReferenceError: x ",
            // and removing the prefix leaves " x " as the reported code.
            String[] errors = errorArray[0].split("is not defined in");
            String errorCode = errors[0].replace("ReferenceError:", "");
            msg = SystemEnv.getHtmlLabelName(253836L,"错误的引用，不能使用未定义的函数或变量，请修正错误代码：") + errorCode;
        } else if (error.contains(REFERENCE_ERROR2)) {
            msg = SystemEnv.getHtmlLabelName(254057L,"语法错误，请检查语法版本是否过高，是否缺失括号或引用了第三方包");
        }else {
            msg = error;
        }
        return msg;
    }

    /**
     * @param script
     * @return java.lang.Object[]
     * @description 解析参数
     */

    public static Object[] findInParam(String script) {
        // The parameter list is the text after the first '(' that comes before the first '{'. With
        // ')' removed it is split on commas, so "function f(a, b) {" yields "a" and " b". The
        // second name keeps its leading space in the option lookup. A script with no '(' before
        // '{' throws ArrayIndexOutOfBoundsException.
        String[] scriptParagraph = script.split("\\{");
        String[] funcParagraph = scriptParagraph[0].split("\\(");
        String[] paramNames = funcParagraph[1].replace(")", "").split(",");
        // "f()" yields one empty name, so a function with no parameters still receives one
        // argument.
        Object[] scriptParams = new Object[paramNames.length];
        for (int i =0; i < paramNames.length; i++) {
            String paramName = paramNames[i];
            // A parameter used through .optionId or .optionContent gets a fixed option object; any
            // other parameter gets a fixed string.
            if (script.contains(paramName + ".optionId") || script.contains(paramName + ".optionContent")) {
                JSONObject optionJson = new JSONObject();
                optionJson.put("optionId", "123456");
                optionJson.put("optionContent", "OptionValue1");
                scriptParams[i] = optionJson;
            } else {
                scriptParams[i] = "2023-09-08";
            }
        }
        return scriptParams;
    }
}
