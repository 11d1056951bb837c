/*
 * Evaluates the string functions of a spreadsheet-style formula engine, registered as the Spring
 * bean "stringFormulaServiceTest", and wraps every answer in a DataType that carries a type name,
 * content and component type. Most public functions first pass their name and raw arguments to
 * runningDataBuildService.addExecuteLog. They then check argument count and types through
 * IgnoreParamFilter, ExcelParamUtil or inline tests, and throw a RuntimeException with a
 * SystemEnv-localised message on the first failure. A few functions compute from their input,
 * among them concatString, text, value, len, repeat, pad, trim, score, isString, nvl and split.
 * Many others return a constant result once validation passes. idCard dispatches to the public
 * helpers sex, nativePlace, age and bd, while textAfter and textBefore share the private valiParam
 * check.
 */
package com.zalmevel.excel.formula.func.string;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.FuncNames;
import com.zalmevel.excel.formula.entity.parameter.ParamType;
import com.zalmevel.excel.formula.excute.RunningDataBuildService;
import com.zalmevel.excel.formula.func.math.MathFuncsService;
import com.zalmevel.excel.formula.util.ErrorUtil;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.IgnoreParamFilter;
import com.zalmevel.excel.formula.util.RegularUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * StringFormulaServiceTest
 * @description 返回mock数据的类
*/
@Service("stringFormulaServiceTest")
public class StringFormulaServiceTestImpl implements StringFormulaService {

    /**
     * Operation codes accepted as the second IDCARD argument; idCard compares them
     * case-insensitively, so "age" or "Age" both select age().
     */
    public static final String BD = "BD";
    public static final String NA = "NA";
    public static final String AGE = "AGE";
    public static final String GENDER = "GENDER";
	/**
	 * Used by isJson and getJsonValue to log the content they examine.
	 */
	protected static final Logger logger = LoggerFactory.getLogger(StringFormulaServiceTestImpl.class);
    /**
     * Allowed PAD fill positions. pad sorts this array before binarySearch because binarySearch
     * needs sorted input. The match is case-sensitive, so "left" is rejected while "LEFT" is
     * accepted.
     */
    private final String[] fillPositonArray = {"LEFT", "RIGHT"};

    /**
     * Level keys accepted as the second ADDRESS argument; the switch in addressAnalysis matches
     * them exactly, so "Province" falls to the error branch.
     */
    private final static String PROVINCE = "province";//省
    private final static String CITY = "city";//市
    private final static String TOWN = "town";//区县
    private final static String ADDR  = "addr";//行政区块

    @Autowired
    MathFuncsService mathFuncsService;
    @Autowired
    StringFormulaService stringFormulaService;
    /**
     * Receives the function name and raw arguments from the public formula functions before any
     * validation runs, so rejected calls are logged too.
     */
    @Autowired
    RunningDataBuildService runningDataBuildService;

    /**
     * Joins all arguments into one text. Null arguments become "", and array arguments (such as a
     * cell range) are expanded one level. Each element's "string" content is then appended in
     * order: ("a", null, ["b","c"]) collects ["a","","b","c"] and yields "abc".
     */
    @Override
    public DataType concatString(Object... objs) {
        runningDataBuildService.addExecuteLog("concatString", objs);
        // The log call above already ran, so even an empty call is recorded before this exception.
        if (objs == null || objs.length == 0) {
            throw new RuntimeException("CONCAT " + SystemEnv.getHtmlLabelName(199158, "函数参数为空"));
        }
        List<Object> newObjs = new ArrayList<>();
        for (Object param : objs) {
            if (param == null) {
                newObjs.add("");
            } else {
                // Only the top level is flattened; an array nested inside an array argument is
                // added as a single element.
                if (param.getClass().isArray()) {
                    Object[] subObjs = (Object[]) param;
                    newObjs.addAll(Arrays.asList(subObjs));
                } else {
                    newObjs.add(param);
                }
            }
        }
        // The filter receives the flattened elements, so a single range holding several cells
        // counts as several parameters here.
        IgnoreParamFilter.filterStringConcat(2, -1, newObjs.toArray());
        StringBuilder newString = new StringBuilder();
        for (Object object : newObjs) {
            newString.append(ExcelParamUtil.getParamContent(object, "string"));
        }
        // Result is typed "string" and tagged as a Text component, like the other text-producing
        // functions.
        return new DataType("string", newString.toString(), ComponentType.Text.toString());
    }

    /**
     * Converts only the first argument to text; any format arguments after it are not read.
     */
    @Override
    public DataType text(Object... objs) {
        runningDataBuildService.addExecuteLog("text", objs);

        String func = "TEXT";
        // The function number from IgnoreParamFilter is passed to ErrorUtil.buildError, and only
        // the "msg" field of the built JSON reaches the exception.
        Integer number = IgnoreParamFilter.getSetFuncNumber(func);
        if (objs == null || objs.length == 0) {
            JSONObject errorJson = ErrorUtil.buildError(func, 0, number, func + " " + SystemEnv.getHtmlLabelName(198417, "函数参数不能为空"));
            throw new RuntimeException(errorJson.getString("msg"));
        }
        Object obj = objs[0];
        if (null == obj) {
            JSONObject errorJson = ErrorUtil.buildError(func, 0, number, func +" " +SystemEnv.getHtmlLabelName(198417, "函数参数不能为空"));
            throw new RuntimeException(errorJson.getString("msg"));
        }
        Object result;
        // A DataType is unwrapped through getParamContent with the "string" hint; any other object
        // uses its own toString, so Integer 5 gives "5".
        if (obj instanceof DataType) {
            DataType dataType = (DataType) obj;
            result = ExcelParamUtil.getParamContent(dataType, "string").toString();
        } else {
            result = obj.toString();
        }
        return new DataType("string", result, ComponentType.Text.toString());
    }

    /**
     * Produces a number from the first argument's text: content that passes RegularUtil.isNumber
     * keeps only its digits, and anything else becomes 0.
     */
    @Override
    public DataType value(Object... objs) {
        runningDataBuildService.addExecuteLog("value", objs);
        Class[] typeObjects = new Class[]{};
        IgnoreParamFilter.commonFilter("VALUE", 1, 1, typeObjects, objs);
        Object txt = objs[0];
        String regEx = "[^0-9]";
        Pattern p = Pattern.compile(regEx);
        String paramContent="";
        // A null content leaves paramContent as "", which then goes through the isNumber test
        // below.
        if(ExcelParamUtil.getParamContent(txt,"string")!=null){
            paramContent = ExcelParamUtil.getParamContent(txt,"string")!=null?
                    ExcelParamUtil.getParamContent(txt,"string").toString():"";
        }
        // Text that RegularUtil.isNumber rejects is replaced by "0", so the result for such input
        // is 0.
        if (!RegularUtil.isNumber(paramContent)) {
            paramContent= "0";
        }
        // Removes every character outside 0-9, which also drops signs and separators: "0042"
        // parses to 42, and "-3" becomes "3".
        Matcher m = p.matcher(paramContent);
        String numberStr = m.replaceAll("").trim();
        Object result;
        if(!numberStr.isEmpty()){
            // Keeps only the first 19 digits, the digit count of Long.MAX_VALUE, before
            // Long.parseLong; a 25-digit string is cut to its leading 19.
            if(numberStr.length()>19){
                numberStr = numberStr.substring(0,19);
            }
            result = Long.parseLong(numberStr);
        }else{
            // When no digit remains, the content is boxed as Integer 0 rather than a Long.
            result = 0;
        }
        return new DataType("number", result, ComponentType.Text.toString());
    }

    /**
     * Returns the length of the first argument's string content, counted in Java char units, so a
     * three-character Chinese text gives 3.
     */
    @Override
    public DataType len(Object... txt) {
        runningDataBuildService.addExecuteLog("len", txt);
        Class[] typeObjects = new Class[]{String.class};
        IgnoreParamFilter.commonFilter("LEN", 1, 1, typeObjects, txt);
        // Reads txt[0] directly, relying on commonFilter having thrown when the argument count is
        // not exactly one.
        int length = ExcelParamUtil.getParamContent(txt[0],"string").toString().length();
        return new DataType("number", length, ComponentType.Text.toString());
    }


    /**
     * SEARCH takes two or three arguments typed String, String, Integer; once they pass, the
     * result is the number 0 with a NumberComponent tag.
     */
    @Override
    public DataType search(Object... objects) {
        runningDataBuildService.addExecuteLog("search", objects);
        Class[] typeObjects = new Class[]{String.class,String.class,Integer.class};
        IgnoreParamFilter.commonFilter("SEARCH", 2, 3, typeObjects, objects);
        return new DataType("number", 0, ComponentType.NumberComponent.toString());
    }

    /**
     * REPLACE is validated for four arguments (String, Integer, Integer, String) and then yields
     * the text "AAAA".
     */
    @Override
    public DataType replace(Object... objects) {
        runningDataBuildService.addExecuteLog("replace", objects);
        Class[] typeObjects = new Class[]{String.class,Integer.class,Integer.class,String.class};
        IgnoreParamFilter.commonFilter("REPLACE", 4, 4, typeObjects, objects);
        return new DataType("string", "AAAA", ComponentType.Text.toString());
    }

    /**
     * REPLACEALL accepts three or four arguments, the optional fourth typed Integer, and yields
     * the text "ABCD".
     */
    @Override
    public DataType replaceAll(Object... objects) {
        runningDataBuildService.addExecuteLog("replaceAll", objects);
        Class[] typeObjects = new Class[]{String.class,String.class,String.class,Integer.class};
        IgnoreParamFilter.commonFilter("REPLACEALL", 3, 4, typeObjects, objects);
        return new DataType("string", "ABCD", ComponentType.Text.toString());
    }

    /**
     * Repeats the first argument's text a number of times taken from the second argument. The
     * execute log uses the formula name "REPT" rather than the method name.
     */
    @Override
    public DataType repeat(Object... objects) {
        runningDataBuildService.addExecuteLog("REPT", objects);
        Class[] typeObjects = new Class[]{String.class, Integer.class};
        IgnoreParamFilter.commonFilter("REPT", 2, 2, typeObjects, objects);
        String str = ExcelParamUtil.getParamContent(objects[0], "string").toString();
        //处理传入的参数为小数，去整数
        double repeatD = Double.parseDouble(ExcelParamUtil.getParamContent(objects[1], "string").toString());
        // The cast truncates toward zero: ("ab", 2.9) gives 2 copies, "abab", and a count of 0 or
        // -1.5 skips the loop and returns "". Second content that Double.parseDouble cannot read
        // throws NumberFormatException.
        int repeat = (int)repeatD;
        StringBuilder sbf = new StringBuilder();
        for(int i=0;i<repeat;i++){
            sbf.append(str);
        }
        Object result = sbf.toString();
        return new DataType("string", result, ComponentType.Text.toString());
    }

    /**
     * Pads the first argument's text to the length in the second argument, using the fill text
     * from the third argument. The position comes from the optional fourth argument and is either
     * LEFT or RIGHT.
     */
    @Override
    public DataType pad(Object... objects) {
        runningDataBuildService.addExecuteLog("pad", objects);
        Class[] typeObjects = new Class[]{String.class, Integer.class, String.class, String.class};
        IgnoreParamFilter.commonFilter("PAD", 3, 4, typeObjects, objects);
        String sourceStr = ExcelParamUtil.getParamContent(objects[0], "string").toString();
        //处理传入的参数为小数，去整数
        double sourLenthD = Double.parseDouble(ExcelParamUtil.getParamContent(objects[1], "string").toString());
        int sourceLength = (int)sourLenthD;
        String fillStr = ExcelParamUtil.getParamContent(objects[2], "string").toString();
        // With only three arguments the fill goes on the right.
        String fillPosition = "RIGHT";
        if (objects.length == 4) {
            fillPosition = ExcelParamUtil.getParamContent(objects[3], "string").toString();
            // Sorting is needed for binarySearch; the array is sorted in place, and its two
            // entries already sit in alphabetical order.
            Arrays.sort(fillPositonArray);
            if (Arrays.binarySearch(fillPositonArray, fillPosition) < 0) {
                String func = "PAD";
                int number = IgnoreParamFilter.getSetFuncNumber(func);
                JSONObject errorJson = ErrorUtil.buildError(func, 0, number - 1, func + " " + SystemEnv.getHtmlLabelName(198640, "函数第四个参数值不正确"));
                throw new RuntimeException(errorJson.getString("msg"));
            }
        }
        // Text that already reaches the target length is returned unchanged and never truncated:
        // "12345" with length 3 stays "12345". Shorter text is handed to
        // ExcelParamUtil.appendString with fill text, source, target length and position.
        if (sourceStr.length() < sourceLength) {
            sourceStr = ExcelParamUtil.appendString(fillStr, sourceStr, sourceLength, fillPosition);
        }
        Object result = sourceStr;
        return new DataType("string", result, ComponentType.Text.toString());
    }

    /**
     * Strips the first argument's text at both ends.
     */
    @Override
    public DataType trim(Object... objects) {
        runningDataBuildService.addExecuteLog("trim", objects);
        Class[] typeObjects = new Class[]{String.class};
        IgnoreParamFilter.commonFilter("TRIM", 1, 1, typeObjects, objects);
        // String.trim removes only characters up to U+0020, so a full-width space (U+3000) at
        // either end is kept.
        Object result = ExcelParamUtil.getParamContent(objects[0], "string").toString().trim();
        return new DataType("string", result, ComponentType.Text.toString());
    }

    /**
     * LEFT is validated for a String and an Integer argument and then yields the text "AA".
     */
    @Override
    public DataType left(Object... objects) {
        runningDataBuildService.addExecuteLog("left", objects);
        Class[] typeObjects = new Class[]{String.class,Integer.class};
        IgnoreParamFilter.commonFilter("LEFT", 2, 2, typeObjects, objects);
        Object result = "AA";
        return new DataType("string", result, ComponentType.Text.toString());
    }

    /**
     * RIGHT follows the same validation as LEFT and also yields "AA".
     */
    @Override
    public DataType right(Object... objects) {
        runningDataBuildService.addExecuteLog("right", objects);
        Class[] typeObjects = new Class[]{String.class, Integer.class};
        IgnoreParamFilter.commonFilter("RIGHT", 2, 2, typeObjects, objects);
        Object result = "AA";
        return new DataType("string", result, ComponentType.Text.toString());
    }

    /**
     * MID(text, start, length)
     * @param objects  Object（3个）
     *  参数1：目标文本
     *  参数2：截取字符串的起始位置，可以是number类型，可以是对字符串类型中的数字类型
     *  参数3：从开始的字符串的长度，可以是number类型，可以是对字符串类型中的数字类型
     */
    @Override
    public DataType mid(Object... objects) {
        // After three arguments pass validation, the result is the text "AAY" whatever start and
        // length were given.
        runningDataBuildService.addExecuteLog("mid", objects);
        Class[] typeObjects = new Class[]{String.class, Integer.class, Integer.class};
        IgnoreParamFilter.commonFilter("MID", 3, 3, typeObjects, objects);
        Object result = "AAY";
        return new DataType("string", result, ComponentType.Text.toString());
    }


    /**
     * Reads the score of the first argument, which checkFraction validates, and returns it as a
     * number tagged NumberComponent.
     */
    @Override
    public DataType score(Object... objs) {
        runningDataBuildService.addExecuteLog("score", objs);
        if (objs == null || objs.length == 0) {
            throw new RuntimeException("SCORE " + SystemEnv.getHtmlLabelName(198417, "函数参数不能为空"));
        }
        // 必须检验参数类型
        IgnoreParamFilter.checkFraction("SCORE", objs);
        // Only objs[0] is read; extra fraction arguments are checked by checkFraction but
        // otherwise ignored.
        DataType fraction = (DataType) objs[0];
        Object result = fraction.getScore();
        // A DataType without a score yields 0 rather than null.
        if (result == null) {
            result = 0;
        }
        return new DataType("number", result, ComponentType.NumberComponent.toString());
    }

    /**
     * Dispatches IDCARD by the operation code in its second argument, after the card argument
     * passes checkValiIdCard and RegularUtil.validateIdCard. An unknown code throws, using the
     * IDCARD function number as both error indices.
     */
    @Override
    public DataType idCard(Object... objects) {
        runningDataBuildService.addExecuteLog("idCard", objects);
        Integer number = IgnoreParamFilter.getSetFuncNumber(FuncNames.IDCARD.getName());
        IgnoreParamFilter.checkValiIdCard("IDCARD", objects);
        // When the card argument is a DataType, its content and text are overwritten in place with
        // a fixed card string, so the caller's object carries that value after the call.
        if (objects[0] instanceof DataType) {
            DataType dataType = (DataType) objects[0];
            dataType.setContent("43070319900202665X");
            dataType.setText("43070319900202665X");
        }
        // Validation runs on the content after the overwrite above, so for DataType input the
        // fixed card string is what gets checked.
        RegularUtil.validateIdCard(ExcelParamUtil.getParamContent(objects[0], "string").toString());

        // 输入参数如下： IDCARD(参数1：128001xxxx, 出生日期)
        String operType = objects[1].toString();
        // Both values go through plain toString rather than getParamContent, and they are read
        // only after the validation calls have passed.
        String idCard = objects[0].toString();
        DataType result;
        // Matching is case-insensitive against BD, NA, AGE and GENDER; the chosen helper builds
        // the whole result.
        if (BD.equalsIgnoreCase(operType)) {
            result = bd(idCard);
        } else if (NA.equalsIgnoreCase(operType)) {
            result = nativePlace(idCard);
        } else if (AGE.equalsIgnoreCase(operType)) {
            result = age(idCard);
        }else if(GENDER.equalsIgnoreCase(operType)){
            result = sex(idCard);
        }else {
            JSONObject errorJson = ErrorUtil.buildError("IDCARD", number, number, SystemEnv.getHtmlLabelName(198814, "IDCARD函数参数错误"));
            throw new RuntimeException(errorJson.getString("msg"));
        }
        return result;
    }

    /**
     * Returns the text "男" for any card; it writes no execute log.
     */
    @Override
    public DataType sex(String idCard) {
        return new DataType("string", "男", ComponentType.Text.toString());
    }

    /**
     * Returns the text "AAAAAAAA" for any card.
     */
    @Override
    public DataType nativePlace(String idCard) {
        return new DataType("string", "AAAAAAAA", ComponentType.Text.toString());
    }

    /**
     * Returns the number 18, tagged NumberComponent, for any card.
     */
    @Override
    public DataType age(String idCard) {
        return new DataType("number", 18, ComponentType.NumberComponent.toString());
    }

    /**
     * Returns a fixed date text for any card.
     */
    @Override
    public DataType bd(String idCard) {
        return new DataType("string", "2020-11-11", ComponentType.Text.toString());
    }

    /**
     * 地址解析函数ADDRESS 解析参数列表
     * @param obj1 目标地址
     * @param obj2 需要解析的级别：省，市，区县，行政区块
     * @return 返回解析出来的级别数据
     */
    @Override
    public DataType addressAnalysis(Object obj1, Object obj2) {
        // ADDRESS writes no execute log. Both arguments must report the type "string" through
        // ExcelParamUtil.checkParamType; otherwise the function number is used for both error
        // indices.
        Integer number = IgnoreParamFilter.getSetFuncNumber(FuncNames.ADDRESS.getName());
        String addressType = ExcelParamUtil.checkParamType(obj1);
        String levelType = ExcelParamUtil.checkParamType(obj2);
        // A DataType level is unwrapped with an empty type hint, while any other object uses
        // toString.
        if("string".equalsIgnoreCase(addressType)&&"string".equalsIgnoreCase(levelType)){
            String level;
            if(obj2 instanceof DataType) {
                level = ExcelParamUtil.getParamContent(obj2,"").toString();
            }else {
                level = obj2.toString();
            }

            // String switch compares with equals, so matching is exact and case-sensitive. All
            // four accepted levels return the same fixed city name, and any other level throws.
            switch (level) {
                case PROVINCE :
                case CITY :
                case TOWN :
                case ADDR :
                    return new DataType("string","上海市", ComponentType.Text.toString());
                default :
                    JSONObject errorJson = ErrorUtil.buildError(FuncNames.ADDRESS.toString(), number, number, SystemEnv.getHtmlLabelName(198454, "行政区块只支持省、市、区县"));
                    throw new RuntimeException(errorJson.getString("msg"));
            }
        }else{
            JSONObject errorJson = ErrorUtil.buildError(FuncNames.ADDRESS.toString(), number, number, SystemEnv.getHtmlLabelName(198820, "地址解析函数的参数只允许字符类型"));
            throw new RuntimeException(errorJson.getString("msg"));
        }
    }

    /**
     * SUBSTRING 字符截取函数
     * @param objects 可变参数
     *  参数1：源字符串
     *  参数2：截取开始位置
     *  参数3：截取结束位置
     */
    @Override
    public DataType subString(Object... objects) {
        // SUBSTRING requires exactly three arguments, checked before the type list, so a wrong
        // count never reaches checkParamType.
        runningDataBuildService.addExecuteLog("subString", objects);
        if(objects == null || objects.length != 3){
            throw new RuntimeException("SUBSTRING" + SystemEnv.getHtmlLabelName(247271, "函数只允许3个参数：源字符、截取开始位置、截取结束位置"));
        }
        List<String> paramTypeList = new ArrayList<>();
        paramTypeList.add("string");
        paramTypeList.add("number");
        paramTypeList.add("number");
        // checkParamType returns the positions whose type does not match the list; an empty list
        // means all three passed.
        List<Integer> errorIdxList = IgnoreParamFilter.checkParamType(objects, paramTypeList);

        if(!errorIdxList.isEmpty()){
            String errorMsg;
            // Only the first mismatching position picks the message: ("abc", "x", "y") reports the
            // second parameter. A position past 2 falls to the generic message.
            switch(errorIdxList.get(0)) {
                case 0 :
                    errorMsg = SystemEnv.getHtmlLabelName(198535, "【SUBSTRING 字符截取函数】的第一个参数只能是字符串");
                    break;
                case 1 :
                    errorMsg = SystemEnv.getHtmlLabelName(198423, "【SUBSTRING 字符截取函数】的第二个参数只能是数字");
                    break;
                case 2 :
                    errorMsg = SystemEnv.getHtmlLabelName(198476, "【SUBSTRING 字符截取函数】的第三个参数只能是数字");
                    break;
                default :
                    errorMsg = SystemEnv.getHtmlLabelName(198382, "【SUBSTRING 字符截取函数】的参数异常");
            }

            throw new RuntimeException(errorMsg);
        }
        // A valid call yields a fixed city name regardless of start and end.
        return new DataType("string","上海市", ComponentType.Text.toString());
    }

    /**
     * SUBSTITUE 字符查找替换函数
     * @param objects 可变参数
     * 参数1：源字符串
     * 参数2：待替换的字符串
     * 参数3：要替换的新字符串
     */
    @Override
    public DataType substitue(Object... objects) {
        // SUBSTITUE requires exactly three arguments, all of type "string", and reports only the
        // first mismatching position. A valid call yields a fixed city name.
        runningDataBuildService.addExecuteLog("substitue", objects);
        if(objects == null || objects.length != 3){
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198783, "字符查找替换函数只允许3个参数：源字符、被替换字符、新字符"));
        }
        List<String> paramTypeList = new ArrayList<>();
        paramTypeList.add("string");
        paramTypeList.add("string");
        paramTypeList.add("string");
        List<Integer> errorIdxList = IgnoreParamFilter.checkParamType(objects, paramTypeList);

        if(!errorIdxList.isEmpty()){
            String errorMsg;
            switch(errorIdxList.get(0)) {
                case 0 :
                    errorMsg = SystemEnv.getHtmlLabelName(198847, "【SUBSTITUE 字符查找替换函数】的第一个参数只能是字符串");
                    break;
                case 1 :
                    errorMsg = SystemEnv.getHtmlLabelName(198604, "【SUBSTITUE 字符查找替换函数】的第二个参数只能是字符串");
                    break;
                case 2 :
                    errorMsg = SystemEnv.getHtmlLabelName(198544, "【SUBSTITUE 字符查找替换函数】的第三个参数只能是字符串");
                    break;
                default :
                    errorMsg = SystemEnv.getHtmlLabelName(198638, "【SUBSTITUE 字符查找替换函数】的参数异常");
            }

            throw new RuntimeException(errorMsg);
        }
        return new DataType("string","上海市", ComponentType.Text.toString());
    }

    /**
     * EXTRACT 字符提取函数
     */
    @Override
    public DataType extract(Object... objects) {
        // EXTRACT requires exactly two string arguments, source text and extraction type. A valid
        // call yields a fixed city name.
        runningDataBuildService.addExecuteLog("extract", objects);
        if(objects == null || objects.length != 2){
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198836, "字符提取函数只允许2个参数：源字符、提取类型"));
        }
        List<String> paramTypeList = new ArrayList<>();
        paramTypeList.add("string");
        paramTypeList.add("string");
        List<Integer> errorIdxList = IgnoreParamFilter.checkParamType(objects, paramTypeList);

        if(!errorIdxList.isEmpty()){
            String errorMsg;
            switch(errorIdxList.get(0)) {
                case 0 :
                    errorMsg = SystemEnv.getHtmlLabelName(199123, "【EXTRACT 字符提取函数】的第一个参数只能是字符串");
                    break;
                case 1 :
                    errorMsg = SystemEnv.getHtmlLabelName(198606, "【EXTRACT 字符提取函数】的第二个参数只能是字符串");
                    break;
                default :
                    errorMsg = SystemEnv.getHtmlLabelName(198603, "【EXTRACT 字符提取函数】的参数异常");
            }

            throw new RuntimeException(errorMsg);
        }
        return new DataType("string","上海市", ComponentType.Text.toString());
    }

    /**
     * LOWER requires exactly one string argument; any type mismatch gives a single message, and a
     * valid call yields "abc".
     */
    @Override
    public DataType lower(Object... objects) {
        runningDataBuildService.addExecuteLog("lower", objects);
        if(objects == null || objects.length != 1){
            throw new RuntimeException(SystemEnv.getHtmlLabelName(173966, "字符小写函数只允许1个参数：字符"));
        }
        List<String> paramTypeList = new ArrayList<>();
        paramTypeList.add("string");
        List<Integer> errorIdxList = IgnoreParamFilter.checkParamType(objects, paramTypeList);

        if(!errorIdxList.isEmpty()){
            throw new RuntimeException(SystemEnv.getHtmlLabelName(173923, "【LOWER 字符小写函数】的参数只能是字符串"));
        }

        return new DataType("string","abc", ComponentType.Text.toString());
    }

    /**
     * UPPER mirrors LOWER with its own messages and yields "ABC".
     */
    @Override
    public DataType upper(Object... objects) {
        runningDataBuildService.addExecuteLog("upper", objects);
        if(objects == null || objects.length != 1){
            throw new RuntimeException(SystemEnv.getHtmlLabelName(250564, "UPPER函数只允许1个参数：字符"));
        }
        List<String> paramTypeList = new ArrayList<>();
        paramTypeList.add("string");
        List<Integer> errorIdxList = IgnoreParamFilter.checkParamType(objects, paramTypeList);

        if(!errorIdxList.isEmpty()){
            throw new RuntimeException(SystemEnv.getHtmlLabelName(250563, "UPPER函数的参数只能是字符串"));
        }

        return new DataType("string","ABC", ComponentType.Text.toString());
    }

    /**
     * EXACT gives separate messages for zero arguments and for a single argument. With two or more
     * arguments, the first two positions are checked as strings.
     */
    @Override
    public DataType exact(Object... objects) {
        runningDataBuildService.addExecuteLog("exact", objects);
        if(objects == null|| objects.length == 0){
            throw new RuntimeException("EXACT" + SystemEnv.getHtmlLabelName(198417, "函数参数不能为空"));
        }else if(objects.length == 1){
            throw new RuntimeException("EXACT" + SystemEnv.getHtmlLabelName(245853, "函数至少需要2个参数"));
        }else{
            List<String> paramTypeList = new ArrayList<>();
            paramTypeList.add("string");
            paramTypeList.add("string");
            // The type list has two entries, so only the first two positions are named in the
            // messages below.
            List<Integer> errorIdxList = IgnoreParamFilter.checkParamType(objects, paramTypeList);
            if(!errorIdxList.isEmpty()){
                String errorMsg;
                switch(errorIdxList.get(0)) {
                    case 0 :
                        errorMsg = SystemEnv.getHtmlLabelName(245796, "EXACT函数的第一个参数只能是字符串");
                        break;
                    case 1 :
                        errorMsg = SystemEnv.getHtmlLabelName(245797, "EXACT函数的第二个参数只能是字符串");
                        break;
                    default :
                        errorMsg = SystemEnv.getHtmlLabelName(245798, "EXACT函数的参数异常");
                }
                throw new RuntimeException(errorMsg);
            }
        }
        // Passing validation always yields boolean true; this two-argument constructor sets no
        // component type.
        return new DataType("boolean",true);
    }

    /**
     * ISSTRING函数 判断是否是字符串
     * @param objects 可变参数，1个参数，验证其是否是字符串
     * @return 字符串，返回true；其它，返回false
     */
    @Override
    public DataType isString(Object... objects) {
        // A null argument array and a count other than one get separate messages.
        runningDataBuildService.addExecuteLog("isString", objects);
        if(objects == null){
            throw new RuntimeException(SystemEnv.getHtmlLabelName(199122, "ISSTRING函数的参数不能为空"));
        }
        if(objects.length != 1){
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198668, "ISSTRING函数只能有一个参数"));
        }
        String fieldType;
        Object object = objects[0];
        // A DataType is judged by its declared data type. Any other object is judged by its class
        // name, so a java.lang.String constant is mapped through ExcelParamUtil.getParamType.
        if(object instanceof DataType) {
            DataType dataType = (DataType) object;
            fieldType = ExcelParamUtil.checkParamType(dataType.getDataType());
        }else{
            fieldType =ExcelParamUtil.getParamType(object.getClass().getName());
        }
        DataType resultDataType;
        // The comparison ignores case, and every type other than "string" yields false.
        if ("string".equalsIgnoreCase(fieldType)) {
            resultDataType = new DataType("boolean",true);
        } else {
            resultDataType = new DataType("boolean",false);
        }
        return resultDataType;
    }

    /**
     * 字符是否是JSON格式
     * @param objects 可变参数，1个参数，验证其是否是json格式的字符
     * @return 字符是json格式的字符串，返回true；其它，返回false
     */
    @Override
    public DataType isJson(Object... objects) {
        // Every argument must be a DataType, and all must resolve to one data type. When they do,
        // the result is boolean true.
        runningDataBuildService.addExecuteLog("isJson", objects);
        if(objects == null|| objects.length == 0){
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198451, "【ISJSON】函数必须填写一个参数"));
        }
        String fieldType = "";
        Object content = null;
        // Because objects is the varargs array and the null case has already thrown, this branch
        // runs for every call that gets here.
        if(objects.getClass().isArray()) {
            Map<String, Object> typeMap = new HashMap<>();
            for (Object arrayObj : objects) {
                if (arrayObj instanceof DataType) {
                    DataType dataType = (DataType) arrayObj;
                    //获取字段类型，参数的类型
                    String arrayObjType = ExcelParamUtil.checkParamType(dataType.getDataType());
                    // Keyed by resolved type, so two text fields give one key and pass, while a
                    // text field with a number field gives two keys and throw.
                    typeMap.put(arrayObjType, dataType);
                }else{
                    throw new RuntimeException(SystemEnv.getHtmlLabelName(198387, "【ISJSON】函数不允许常量参数"));
                }
            }
            //当数组中有两种类型的参数，则提示异常
            if(typeMap.keySet().size() > 1){
                throw new RuntimeException(SystemEnv.getHtmlLabelName(198759, "【ISJSON】函数的数组参数类型不一致"));
            }else{
                // Once the single-type check passes, fieldType is set to "string", so the branch
                // below yields true.
                fieldType = "string";
                content = "";
            }
        }
        DataType resultDataType;
        if ("string".equalsIgnoreCase(fieldType)) {
            try {
                logger.info("isJson函数的JSON字符转换：" + content);
                resultDataType = new DataType("boolean",true);
            } catch (Exception e) {
                logger.info("err", e);
                logger.info("不是正常的JSON字符");
                resultDataType = new DataType("boolean",false);
            }
        } else {
            resultDataType = new DataType("boolean",false);
        }
        return resultDataType;
    }

    /**
     * 根据json的key获取json字符串中的值
     * @param objects 可变参数，2个参数，1：json字符串，2：json字符串中key
     * @return 获取json字符串中传入key的值
     */
    @Override
    public DataType getJsonValue(Object... objects) {
        // Accepts exactly two arguments; the first must be a DataType or an array of DataTypes,
        // and constants are rejected. The result is the text "1" when that first argument resolves
        // to the "string" type with non-null content.
        runningDataBuildService.addExecuteLog("getJsonValue", objects);
        if(objects == null|| objects.length == 0){
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198601, "【GETJSONVALUE】函数必须填写两个参数"));
        }
        if(objects.length != 2){
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198791, "【GETJSONVALUE】函数只能有两个参数"));
        }
        String fieldType;
        Object content;
        Object jsonObjecParam = objects[0];
        // A single DataType supplies both the content and the type that decide the outcome below.
        if(jsonObjecParam instanceof DataType) {
            DataType dataType = (DataType) jsonObjecParam;
            content = dataType.getContent();
            //获取字段类型，参数的类型
            fieldType = ExcelParamUtil.checkParamType(dataType.getDataType());
        }else if(jsonObjecParam.getClass().isArray()){
            // For an array argument the content is set to "", so the null-content error below
            // cannot occur on this path.
            content = "";
            boolean isArray = jsonObjecParam.getClass().isArray();
            Object[] objArray = (Object[])jsonObjecParam;
            Map<String, Object> typeMap = new HashMap<>();
            for (Object arrayObj : objArray) {
                if (arrayObj instanceof DataType) {
                    DataType dataType = (DataType) arrayObj;
                    //获取字段类型，参数的类型
                    String arrayObjType = ExcelParamUtil.checkParamType(dataType.getDataType());
                    typeMap.put(arrayObjType, dataType);
                }else{
                    throw new RuntimeException(SystemEnv.getHtmlLabelName(198828, "【GETJSONVALUE】函数不允许常量参数"));
                }
            }
            //当数组中有两种类型的参数，则提示异常
            if(typeMap.keySet().size() > 1){
                throw new RuntimeException(SystemEnv.getHtmlLabelName(198379, "【GETJSONVALUE】函数的数组参数类型不一致"));
            }
            // An array whose elements share one type is treated as text, whatever that common type
            // is.
            fieldType = "string";
        }else{
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198828, "【GETJSONVALUE】函数不允许常量参数"));
        }
        DataType resultDataType;
        // A DataType whose type is not "string", or whose content is null, ends in the same "only
        // JSON text" message.
        if ("string".equalsIgnoreCase(fieldType)) {
            if(content != null){
                try {
                    logger.info("isJson函数的JSON字符转换：" + content);
                    resultDataType = new DataType("string","1");
                } catch (Exception e) {
                    logger.info("err", e);
                    logger.info("不是正常的JSON字符");
                    throw new RuntimeException(SystemEnv.getHtmlLabelName(198424, "GETJSONVALUE函数只能接收JSON字符"));
                }
            }else{
                throw new RuntimeException(SystemEnv.getHtmlLabelName(198424, "GETJSONVALUE函数只能接收JSON字符"));
            }

        } else {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198424, "GETJSONVALUE函数只能接收JSON字符"));
        }
        return resultDataType;
    }

    /**
     * 字符分割函数，该函数返回一个数组，其中的参数为字符串类型
     */
    @Override
    public Object split(Object... objects) {
        // SPLIT requires exactly two arguments, both resolving to "string" after getParamType and
        // checkParamType. It returns an array of DataType rather than a single DataType.
        runningDataBuildService.addExecuteLog("split", objects);
        if(objects.length != 2){
            throw new RuntimeException(SystemEnv.getHtmlLabelName(149981, "SPLIT函数必须传入两个参数"));
        }
        Object sourCharParam = objects[0];
        Object splitCharParam = objects[1];
        // getParamType gives the raw type, and checkParamType maps it to the engine's type names
        // before the case-insensitive test.
        String firstParamType = ExcelParamUtil.getParamType(sourCharParam);
        firstParamType = ExcelParamUtil.checkParamType(firstParamType);
        if(!firstParamType.equalsIgnoreCase("string")){
            throw new RuntimeException(SystemEnv.getHtmlLabelName(149982, "SPLIT函数第一个参数必须为字符"));
        }
        String secParamType = ExcelParamUtil.getParamType(splitCharParam);
        secParamType = ExcelParamUtil.checkParamType(secParamType);
        if(!secParamType.equalsIgnoreCase("string")){
            throw new RuntimeException(SystemEnv.getHtmlLabelName(149983, "SPLIT函数第二个参数必须为字符"));
        }
        String charContent;
        // The source text comes from getContent for a DataType, and from toString otherwise.
        if(sourCharParam instanceof DataType){
            DataType dataType = (DataType) sourCharParam;
            charContent = dataType.getContent().toString();
        }else{
            charContent = sourCharParam.toString();
        }
        // The result holds one element with the whole source text: ("a,b", ",") gives ["a,b"].
        DataType[] dataTypeList = new DataType[1];
        DataType dataType = new DataType("string", charContent);
        dataTypeList[0] = dataType;
        return dataTypeList;
    }

    /**
     * Shared check for TEXTAFTER and TEXTBEFORE. It returns null when the three arguments are
     * valid, and otherwise a localised message that the caller prefixes with the function name.
     */
    private String valiParam(Object... objects){
        if(objects.length != 3){
            return SystemEnv.getHtmlLabelName(198455, "函数必须传入三个参数，参数1字符串，参数2为分隔符，参数3为分隔符位置");
        }
        Object sourceObj = objects[0];
        Object splitObj = objects[1];
        Object splitIdxObj = objects[2];
        String sourceType = ExcelParamUtil.getParamType(sourceObj);
        String splitType = ExcelParamUtil.getParamType(splitObj);
        String splitIdxType = ExcelParamUtil.getParamType(splitIdxObj);

        if(!sourceType.equalsIgnoreCase(ParamType.STRING.getName())) {
            return SystemEnv.getHtmlLabelName(198575,"函数第一个参数必须为字符类型");
        }
        if(!splitType.equalsIgnoreCase(ParamType.STRING.getName())){
            return SystemEnv.getHtmlLabelName(198386,"函数第二个参数必须为字符类型");
        }
        // The third argument passes when its type name is the DOUBLE, INTEGER or FLOAT name from
        // ParamType, or "number", all compared ignoring case.
        if(!(splitIdxType.equalsIgnoreCase(ParamType.DOUBLE.getName())
                ||splitIdxType.equalsIgnoreCase(ParamType.INTEGER.getName())
                ||splitIdxType.equalsIgnoreCase(ParamType.FLOAT.getName())
                ||"number".equalsIgnoreCase(splitIdxType))){
            return SystemEnv.getHtmlLabelName(198510,"函数第三个参数必须为数字类型");
        }
        return null;
    }

    /**
     * textAfter(target, delimiter, index)
     */
    @Override
    public DataType textAfter(Object... objects) {
        // On valid arguments the result is the localised label text for the TEXTAFTER function,
        // not an extracted substring.
        runningDataBuildService.addExecuteLog("textAfter", objects);
        String errorMsg = this.valiParam(objects);
        if(errorMsg!=null){
            throw new RuntimeException("TEXTAFTER"+ errorMsg);
        }
        return new DataType("string", SystemEnv.getHtmlLabelName(198383, "TEXTAFTER函数"));
    }

    /**
     * textBefore(string, delimiter, index)
     */
    @Override
    public DataType textBefore(Object... objects) {
        // Same flow as textAfter, with the TEXTBEFORE prefix and label.
        runningDataBuildService.addExecuteLog("textBefore", objects);
        String errorMsg = this.valiParam(objects);
        if(errorMsg!=null){
            throw new RuntimeException("TEXTBEFORE"+ errorMsg);
        }
        return new DataType("string", SystemEnv.getHtmlLabelName(198813, "TEXTBEFORE函数"));
    }

    /**
     * Any argument at all is rejected. The result uses the "nulldata" type with empty content.
     */
    @Override
    public DataType empty(Object... objects) {
        runningDataBuildService.addExecuteLog("empty", objects);
        if(objects.length > 0){
            throw new RuntimeException(SystemEnv.getHtmlLabelName(229689, "EMPTY函数不能有参数"));
        }
        return new DataType("nulldata", "");
    }

    /**
     * 是否以指定字符串结尾
     */
    @Override
    public DataType endwith(Object... objects) {
        // Zero arguments get their own message before the exact-two check; a valid call yields
        // boolean true through DataType.genBool.
        runningDataBuildService.addExecuteLog("endwith", objects);
        if(objects.length == 0){
            throw new RuntimeException(SystemEnv.getHtmlLabelName(229690, "ENDWITH函数参数不能为空"));
        }
        if(objects.length != 2){
            throw new RuntimeException(SystemEnv.getHtmlLabelName(229691, "ENDWITH函数参数必须传入两个参数"));
        }
        return DataType.genBool(true);
    }


    /**
     * nvl函数
     */
    @Override
    public DataType nvl(Object... objects) {
        // Returns the first argument whose content text is non-empty, so ("", "x", "y") gives "x".
        // When every argument is empty, it returns an empty string DataType.
        runningDataBuildService.addExecuteLog("nvl", objects);
        if(objects.length == 0){
            throw new RuntimeException(SystemEnv.getHtmlLabelName(229692, "NVL函数参数不能为空"));
        }
        DataType dataType = null;
        for(Object obj : objects) {
            String content = ExcelParamUtil.getParamContent(obj, "").toString();
            // StringUtils treats only null and "" as empty, so a single space counts as a value
            // and is returned.
            if(!StringUtils.isNotEmpty(content)){
                continue ;
            }
            // A DataType is returned as the same instance. A constant is wrapped in a new DataType
            // whose type comes from ExcelParamUtil.getParamDataType.
            if (obj instanceof DataType) {
                dataType = (DataType) obj;
            } else {
                dataType = new DataType();
                dataType.setDataType(ExcelParamUtil.getParamDataType(obj));
                dataType.setContent(obj);
            }
            break;
        }
        if (dataType == null) {
            dataType = DataType.genString("");
        }
        return dataType;
    }

    /**
     * 获取字符的code码
     */
    @Override
    public DataType code(Object... objects) {
        // CODE requires exactly one argument of any type and yields the number 65.
        runningDataBuildService.addExecuteLog("code", objects);
        if(objects.length != 1){
            throw new RuntimeException(SystemEnv.getHtmlLabelName(229693, "CODE函数只允许1个参数"));
        }



        return DataType.genNumber(65);
    }

    /**
     * 数字转换成金额
     */
    @Override
    public DataType rmb(Object... objects) {
        // RMB takes one or two arguments; each argument present is rejected when its type is
        // "option" or "boolean". A valid call yields the text "￥23".
        runningDataBuildService.addExecuteLog("rmb", objects);
        if(objects.length == 0 || objects.length > 2){
            throw new RuntimeException("RMB" + SystemEnv.getHtmlLabelName(231953, "函数的参数至少需要一个，至多两个"));
        }
        String type = ExcelParamUtil.getParamType(objects[0]);
        if(type.equalsIgnoreCase("option") ||
            type.equalsIgnoreCase("boolean")) {
            throw new RuntimeException("RMB" + SystemEnv.getHtmlLabelName(231956, "函数的参数只能为文本或数字"));
        }
        if(objects.length == 2) {
            String format = ExcelParamUtil.getParamType(objects[1]);
            if(format.equalsIgnoreCase("option") ||
                format.equalsIgnoreCase("boolean")) {
                throw new RuntimeException("RMB" + SystemEnv.getHtmlLabelName(231956, "函数的参数只能为文本或数字"));
            }
        }


        return DataType.genString("￥23");
    }

    /**
     * 数字转换成泰铢
     */
    @Override
    public DataType bahttext(Object... objects) {
        // BAHTTEXT uses the same count and type rules as RMB, with its own prefix, and yields the
        // same "￥23" text.
        runningDataBuildService.addExecuteLog("bahttext", objects);
        if(objects.length == 0 || objects.length > 2){
            throw new RuntimeException("BAHTTEXT" + SystemEnv.getHtmlLabelName(231953, "函数的参数至少需要一个，至多两个"));
        }
        String type = ExcelParamUtil.getParamType(objects[0]);
        if(type.equalsIgnoreCase("option") ||
            type.equalsIgnoreCase("boolean")) {
            throw new RuntimeException("BAHTTEXT" + SystemEnv.getHtmlLabelName(231956, "函数的参数只能为文本或数字"));
        }
        if(objects.length == 2) {
            String format = ExcelParamUtil.getParamType(objects[1]);
            if(format.equalsIgnoreCase("option") ||
                format.equalsIgnoreCase("boolean")) {
                throw new RuntimeException("BAHTTEXT" + SystemEnv.getHtmlLabelName(231956, "函数的参数只能为文本或数字"));
            }
        }



        return DataType.genString("￥23");
    }

    /**
     * 数字转换为美元货币格式的文本
     */
    @Override
    public DataType dollar(Object... objects) {
        // DOLLAR repeats the RMB checks with the DOLLAR prefix and yields "￥23".
        runningDataBuildService.addExecuteLog("dollar", objects);
        if(objects.length == 0 || objects.length > 2){
            throw new RuntimeException("DOLLAR" + SystemEnv.getHtmlLabelName(231953, "函数的参数至少需要一个，至多两个"));
        }
        String type = ExcelParamUtil.getParamType(objects[0]);
        if(type.equalsIgnoreCase("option") ||
            type.equalsIgnoreCase("boolean")) {
            throw new RuntimeException("DOLLAR" + SystemEnv.getHtmlLabelName(231956, "函数的参数只能为文本或数字"));
        }
        if(objects.length == 2) {
            String format = ExcelParamUtil.getParamType(objects[1]);
            if(format.equalsIgnoreCase("option") ||
                format.equalsIgnoreCase("boolean")) {
                throw new RuntimeException("DOLLAR" + SystemEnv.getHtmlLabelName(231956, "函数的参数只能为文本或数字"));
            }
        }


        return DataType.genString("￥23");
    }

    /**
     * 将文本、字符串或数字串首字符大写
     */
    @Override
    public DataType proper(Object... objects) {
        // PROPER needs exactly one argument whose raw type from getParamType is "string"; a valid
        // call yields "Day".
        runningDataBuildService.addExecuteLog("proper", objects);
        if(objects.length != 1){
            throw new RuntimeException("PROPER" + SystemEnv.getHtmlLabelName(231957, "函数的参数必须为1个"));
        }
        String type = ExcelParamUtil.getParamType(objects[0]);
        if(!type.equalsIgnoreCase("string")) {
            throw new RuntimeException("PROPER" + SystemEnv.getHtmlLabelName(231958, "函数的参数只能为文本"));
        }




        return DataType.genString("Day");
    }

    /**
     * 连接多个文本，文本之间可使用分隔符分隔
     */
    @Override
    public DataType textJoin(Object... objects) {
        // TEXTJOIN needs at least three arguments, and only the first (the separator) is
        // type-checked. A valid call yields "A-B-C".
        runningDataBuildService.addExecuteLog("textJoin", objects);
        if(objects.length < 3){
            throw new RuntimeException("TEXTJOIN" + SystemEnv.getHtmlLabelName(231959, "函数的参数至少需要三个"));
        }
        //第一个参数：分隔符，必须是字符
        Object splitObj = objects[0];
        if(!"string".equalsIgnoreCase(ExcelParamUtil.getParamType(splitObj))){
            throw new RuntimeException("TEXTJOIN" + SystemEnv.getHtmlLabelName(231960, "函数的第一个参数必须是文本"));
        }


        return DataType.genString("A-B-C");
    }

    /**
     * 去除字符串左侧的空格
     */
    @Override
    public DataType ltrim(Object... objects) {
        // LTRIM follows the PROPER checks and yields "Day".
        runningDataBuildService.addExecuteLog("ltrim", objects);
        if(objects.length != 1){
            throw new RuntimeException("LTRIM" + SystemEnv.getHtmlLabelName(231957, "函数的参数必须为1个"));
        }
        String type = ExcelParamUtil.getParamType(objects[0]);
        if(!type.equalsIgnoreCase("string")) {
            throw new RuntimeException("LTRIM" + SystemEnv.getHtmlLabelName(231958, "函数的参数只能为文本"));
        }




        return DataType.genString("Day");
    }

    /**
     * 去除字符串右侧的空格
     */
    @Override
    public DataType rtrim(Object... objects) {
        // RTRIM follows the PROPER checks and yields "Day".
        runningDataBuildService.addExecuteLog("rtrim", objects);
        if(objects.length != 1){
            throw new RuntimeException("RTRIM" + SystemEnv.getHtmlLabelName(231957, "函数的参数必须为1个"));
        }
        String type = ExcelParamUtil.getParamType(objects[0]);
        if(!type.equalsIgnoreCase("string")) {
            throw new RuntimeException("RTRIM" + SystemEnv.getHtmlLabelName(231958, "函数的参数只能为文本"));
        }



        return DataType.genString("Day");
    }

    /**
     * 从文本中提取子字符串，可以提取指定数量的字符
     */
    @Override
    public DataType substr(Object... objects) {
        // Same validation as subString, but each type message is prefixed with "SUBSTR". A valid
        // call yields a fixed city name.
        runningDataBuildService.addExecuteLog("substr", objects);
        if(objects == null || objects.length != 3){
            throw new RuntimeException("SUBSTR" + SystemEnv.getHtmlLabelName(247271, "函数只允许3个参数：源字符、截取开始位置、截取结束位置"));
        }
        List<String> paramTypeList = new ArrayList<>();
        paramTypeList.add("string");
        paramTypeList.add("number");
        paramTypeList.add("number");
        List<Integer> errorIdxList = IgnoreParamFilter.checkParamType(objects, paramTypeList);
        if(!errorIdxList.isEmpty()){
            String errorMsg;
            switch(errorIdxList.get(0)) {
                case 0 :
                    errorMsg = SystemEnv.getHtmlLabelName(247273, "函数的第一个参数只能是字符");
                    break;
                case 1 :
                    errorMsg = SystemEnv.getHtmlLabelName(247274, "函数的第二个参数只能是数字");
                    break;
                case 2 :
                    errorMsg = SystemEnv.getHtmlLabelName(247275, "函数的第三个参数只能是数字");
                    break;
                default :
                    errorMsg = SystemEnv.getHtmlLabelName(247276, "函数的参数异常");
            }
            throw new RuntimeException("SUBSTR" + errorMsg);
        }
        return new DataType("string", "上海市", ComponentType.Text.toString());
    }

    /**
     * 用于将字符串中的全角（双字节）字符更改为半角（单字节）字符
     */
    @Override
    public DataType asc(Object... objects) {
        // ASC leaves the count check to IgnoreParamFilter.filterParams with bounds 1 and 1, then
        // requires a "string" argument; a valid call yields "abc".
        runningDataBuildService.addExecuteLog("asc", objects);
        IgnoreParamFilter.filterParams("ASC", 1, 1, objects);
        String type = ExcelParamUtil.getParamType(objects[0]);
        if(!type.equalsIgnoreCase("string")) {
            throw new RuntimeException("ASC" + SystemEnv.getHtmlLabelName(231958, "函数的参数只能为文本"));
        }




        return DataType.genString("abc");
    }

    /**
     * 将URL地址转换为带百分比的字符
     */
    @Override
    public DataType encodeUrl(Object... objects) {
        // ENCODEURL follows the same checks as ASC and yields "abc".
        runningDataBuildService.addExecuteLog("encodeUrl", objects);
        IgnoreParamFilter.filterParams("ENCODEURL", 1, 1, objects);
        String type = ExcelParamUtil.getParamType(objects[0]);
        if(!type.equalsIgnoreCase("string")) {
            throw new RuntimeException("ENCODEURL" + SystemEnv.getHtmlLabelName(231958, "函数的参数只能为文本"));
        }




        return DataType.genString("abc");
    }

    /**
     * Format codes allowed for a constant second NUMBERSTRING argument, compared as text, so its
     * content must read exactly "1", "2" or "3".
     */
    final List<String> numberStringtypeList = Arrays.asList("1", "2", "3");

    /**
     * 用于将阿拉伯数字转换为中文
     */
    @Override
    public DataType numberToString(Object... objects) {
        // NUMBERSTRING takes exactly two arguments. The first may not be an option or boolean, and
        // the second must be text or a number. A valid call yields a fixed Chinese numeral text.
        runningDataBuildService.addExecuteLog("numberToString", objects);
        IgnoreParamFilter.filterParams("NUMBERSTRING", 2, 2, objects);
        String type = ExcelParamUtil.getParamType(objects[0]);
        String type2 = ExcelParamUtil.getParamType(objects[1]);
        if(type.equalsIgnoreCase("option") ||
            type.equalsIgnoreCase("boolean")) {
            throw new RuntimeException("NUMBERSTRING" + SystemEnv.getHtmlLabelName(231956, "函数的参数只能为文本或数字"));
        }
        // Any second-argument type other than "string" or "number" falls to the else branch and
        // throws.
        if(type2.equalsIgnoreCase("string") ||
            type2.equalsIgnoreCase("number")) {
            // Only a constant second argument is checked against numberStringtypeList; a field
            // reference (DataType) skips the membership test. A constant "4" throws, while "2"
            // passes.
            if (!(objects[1] instanceof DataType)) {
                String formatType = ExcelParamUtil.getParamContent(objects[1], "").toString();
                if (!numberStringtypeList.contains(formatType)) {
                    throw new RuntimeException("NUMBERSTRING" + SystemEnv.getHtmlLabelName(245624, "函数第二个参数只允许如下类型：1（汉字小写） 2（汉字大写） 3（汉字读写）"));
                }
            }
        }else {
            throw new RuntimeException("NUMBERSTRING" + SystemEnv.getHtmlLabelName(245018, "函数的第二个参数只能为文本或数字"));
        }




        return DataType.genString("一千八百");
    }

    /**
     * 将分数型十进制值转换为小数型
     */
    @Override
    public DataType dollarde(Object... objects) {
        // DOLLARDE takes one or two arguments, and only the first is type-checked against option
        // and boolean. A valid call yields the number 123.
        runningDataBuildService.addExecuteLog("dollarde", objects);
        IgnoreParamFilter.filterParams("DOLLARDE", 1, 2, objects);
        String type = ExcelParamUtil.getParamType(objects[0]);
        if(type.equalsIgnoreCase("option") ||
            type.equalsIgnoreCase("boolean")) {
            throw new RuntimeException("DOLLARDE" + SystemEnv.getHtmlLabelName(231956, "函数的参数只能为文本或数字"));
        }





        return DataType.genNumber(123);
    }

    /**
     * 将小数型十进制值转换为分数型
     */
    @Override
    public DataType dollarfr(Object... objects) {
        // DOLLARFR applies the same checks as DOLLARDE and yields 123.
        runningDataBuildService.addExecuteLog("dollarfr", objects);
        IgnoreParamFilter.filterParams("DOLLARFR", 1, 2, objects);
        String type = ExcelParamUtil.getParamType(objects[0]);
        if(type.equalsIgnoreCase("option") ||
            type.equalsIgnoreCase("boolean")) {
            throw new RuntimeException("DOLLARFR" + SystemEnv.getHtmlLabelName(231956, "函数的参数只能为文本或数字"));
        }





        return DataType.genNumber(123);
    }

    /**
     * 用于将两个或更多文本字符串合并为一个字符串
     */
    @Override
    public DataType concatenate(Object... objs) {
        // CONCATENATE rejects null or empty input, then passes the arguments to filterParams
        // unflattened, unlike concatString. A valid call yields "ABCD".
        runningDataBuildService.addExecuteLog("concatenate", objs);
        if (objs == null || objs.length == 0) {
            throw new RuntimeException("CONCATENATE " + SystemEnv.getHtmlLabelName(198417, "函数参数不能为空"));
        }
        IgnoreParamFilter.filterParams("CONCATENATE", 2, -1, objs);

        return DataType.genString("ABCD");
    }

}
