/*
 * Implements the spreadsheet formula engine's text functions as a Spring service. Each public
 * method receives its formula arguments as DataType values or plain objects, reads their contents
 * through ExcelParamUtil.getParamContent, computes a string, number or boolean and wraps it in a
 * new DataType. Most functions then pass that result, the original arguments, this service and
 * their own method name to GroupDataUtil.executeGroupRow; a few, such as value, split and
 * addressAnalysis, return without that call. Several functions first check argument count and
 * types with IgnoreParamFilter.commonFilter, and failures surface as RuntimeExceptions whose text
 * comes from SystemEnv labels or ErrorUtil.buildError. The identity-card path runs through idCard,
 * which validates the number and dispatches to bd, nativePlace, age or sex, with age reusing bd
 * and the injected mathFuncsService; the JSON functions share analysisJson and the recursive
 * getValue.
 */
package com.zalmevel.excel.formula.func.string;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.FuncNames;
import com.zalmevel.excel.formula.func.date.DateTimeServiceImpl;
import com.zalmevel.excel.formula.func.math.MathFuncsService;
import com.zalmevel.excel.formula.util.ErrorUtil;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.GroupDataUtil;
import com.zalmevel.excel.formula.util.IgnoreParamFilter;
import com.zalmevel.excel.formula.util.NativePlace;
import com.zalmevel.excel.formula.util.NumberUtils;
import com.zalmevel.excel.formula.util.RegularUtil;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.util.UriUtils;

/**
 * 文本处理函数
 */
@Service("stringFormulaService")
public class StringFormulaServiceImpl implements StringFormulaService {
    protected static final Logger logger = LoggerFactory.getLogger(StringFormulaServiceImpl.class);

    /**
     * Injected math service; only age uses it, passing the fractional year difference to roundDown
     * and taking that result's content as the age.
     */
    @Autowired
    MathFuncsService mathFuncsService;
    /**
     * Allowed values for pad's optional fourth argument. pad sorts this shared array before each
     * binarySearch because binary search needs sorted input; the literals are already in ascending
     * order, so the sort leaves them as they are.
     */
    private final String[] fillPositonArray = new String[]{"LEFT", "RIGHT"};

    /**
     * The four level names accepted by addressAnalysis. Each also serves as the key read from the
     * map NativePlace.getAddressInfo returns, and matching is case-sensitive because they are used
     * as switch labels.
     */
    private static final String PROVINCE = "province";
    private static final String CITY = "city";
    private static final String TOWN = "town";
    private static final String ADDR = "addr";
    private static final String[] NUMBERS = {"ศูนย์", "หนึ่ง", "สอง", "สาม", "สี่", "ห้า", "หก", "เจ็ด", "แปด", "เก้า"};
    private static final String[] UNITS = {"", "สิบ", "ร้อย", "พัน", "หมื่น", "แสน", "ล้าน"};

    /**
     * 文本连接函数
     */
    @Override
    public DataType concatString(Object... objs) {
        // Flattens the arguments one level: an array argument contributes each of its elements,
        // and a top-level null becomes an empty string so later toString calls cannot fail on it.
        // Elements inside an array are added as they are.
        List<Object> newObjs = new ArrayList<>();
        for (Object param : objs) {
            if (param != null && param.getClass().isArray()) {
                Object[] subObjs = (Object[]) param;
                newObjs.addAll(Arrays.asList(subObjs));
            } else {
                newObjs.add(param == null ? "" : param);
            }
        }
        // A trailing plain argument wrapped in '#' on both ends is a separator spec. For "#-#",
        // replaceFirst leaves "-#" and dropping the last character gives "-", which is then placed
        // between the remaining items, and the spec itself is removed. A lone "#" strips to empty,
        // so it is not taken as a separator and stays as text. At least one argument is required,
        // since the last element is read without a size check.
        String lastConstChar = "";
        Object lastParam = newObjs.get(newObjs.size() - 1);
        if (!(lastParam instanceof DataType)) {
            String lastChar = lastParam + "";
            if (lastChar.startsWith("#") && lastChar.endsWith("#")) {
                lastChar = lastChar.replaceFirst("#", "");
                if (StringUtils.isNotEmpty(lastChar)) {
                    lastConstChar = lastChar.substring(0, lastChar.length() - 1);
                    newObjs.remove(newObjs.get(newObjs.size() - 1));
                }
            }
        }
        StringBuilder newString = new StringBuilder();
        List<DataType> rowDataTypeList = new ArrayList<>();

        // Remembers the most recent plain (non-DataType) argument so it can be inspected after the
        // loop.
        String lastConst = "";
        for (Object object : newObjs) {
            // Number DataTypes are appended in the empty mode; other DataTypes are read in string
            // mode and skipped when the content is null or the text "null" in any case. Every
            // DataType argument is also collected in rowDataTypeList for the step after the loop.
            if (object instanceof DataType) {
                DataType dataType = (DataType) object;
                if (dataType.getDataType().equalsIgnoreCase("number")) {
                    newString.append(ExcelParamUtil.getParamContent(dataType, ""));
                } else {
                    if (ExcelParamUtil.getParamContent(object, "string") != null &&
                            !"null".equalsIgnoreCase(ExcelParamUtil.getParamContent(object, "string").toString())) {
                        newString.append(ExcelParamUtil.getParamContent(object, "string"));
                    }
                }
                rowDataTypeList.add(dataType);
            } else {
                // Plain arguments are appended as their string-mode content and recorded as the
                // latest constant.
                String constString = ExcelParamUtil.getParamContent(object, "string").toString();
                newString.append(constString);
                lastConst = ExcelParamUtil.getParamContent(object, "string").toString();
            }
            // Inserts the separator after each item but the final one. indexOf locates the item's
            // first equal element; with items A and B and separator "," the output is "A,B".
            if (newObjs.size() > 1 && newObjs.indexOf(object) < newObjs.size() - 1) {
                newString.append(lastConstChar);
            }
        }

        // When the last plain argument is itself '#'-wrapped (for example a lone "#", which was
        // not consumed as a separator) and at least one DataType argument exists, that text is
        // appended to the content of the last DataType argument, changing that argument object in
        // place.
        if (StringUtils.isNotEmpty(lastConst) && rowDataTypeList.size() > 0) {
            DataType lastDataType = rowDataTypeList.get(rowDataTypeList.size() - 1);
            if (lastConst.startsWith("#") && lastConst.endsWith("#")) {
                lastDataType.setContent(lastDataType.getContent() + lastConst);
            }
        }

        DataType dataType = new DataType("string", newString);
        GroupDataUtil.executeGroupRow(dataType, objs, this, "concatString", false);
        return dataType;
    }

    private DataType rowConcating(StringBuilder newString, List<DataType> rowDataTypeList) {
        DataType result = new DataType("string", newString.toString(), ComponentType.Text.toString());
        Map<String, List<String>> rowContentMap = new HashMap<>();
        for (DataType dataType : rowDataTypeList) {
            List<DataType> dataTypeList = dataType.getGroupDataTypeList();
            if (dataTypeList != null && dataTypeList.size() > 0) {
                for (DataType groupDataType : dataTypeList) {
                    String currentLoopContent = ExcelParamUtil.getParamContent(groupDataType, "").toString();
                    if (rowContentMap.containsKey(groupDataType.getGroupRowId())) {
                        logger.info("包含" + groupDataType.getGroupRowId());
                    } else {
                        rowContentMap.put(groupDataType.getGroupRowId(), Collections.singletonList(currentLoopContent));
                    }
                }
            }
        }
        if (rowContentMap.keySet().size() > 0) {
            Map<String, Object> rowResultMap = new HashMap<>();
            rowContentMap.keySet().forEach(key -> {
                List<String> values = rowContentMap.get(key);
                StringBuilder stringBuilder = new StringBuilder();
                for (String loopVal : values) {
                    stringBuilder.append(loopVal);
                }
                rowResultMap.put(key, stringBuilder.toString());
            });
            result.setRowResultMap(rowResultMap);
        }
        return result;
    }

    /**
     * TEXT函数
     */
    @Override
    public DataType text(Object... objs) {
        String func = "TEXT";
        StringBuilder textContent = new StringBuilder();

        // A null argument array yields an empty string result, which still goes to
        // GroupDataUtil.executeGroupRow together with the null array.
        if (objs == null) {
            DataType dataType = DataType.genString("");
            GroupDataUtil.executeGroupRow(dataType, objs, this, "text", false);
            return dataType;
        }

        // Null arguments are logged and skipped; DataType arguments are rendered through
        // transToTxt and others through toString, and any rendering that is null or the text
        // "null" in any case contributes nothing. Pieces are joined with no separator, so
        // TEXT("a", 1) gives "a1".
        for (Object obj : objs) {
            if (null == obj) {
                logger.info(func + "函数参数为空");
            } else {
                Object result = "";
                if (obj instanceof DataType) {
                    DataType dataType = (DataType) obj;
                    result = transToTxt(dataType);
                } else {
                    result = obj.toString();
                }
                if (result == null || "null".equalsIgnoreCase(result.toString())) {
                    result = "";
                }
                textContent.append(result);
            }
        }

        DataType resultData = new DataType("string", textContent.toString(),
                ComponentType.Text.toString());
        GroupDataUtil.executeGroupRow(resultData, objs, this, "text", false);
        return resultData;
    }

    private Object transToTxt(DataType dataType) {
        // Chooses the display text by data type: numbers give their raw content, option values
        // give option text, file components give option content, and every other type gives its
        // string-mode parameter content.
        Object result;
        if (dataType.getDataType().equalsIgnoreCase("number")) {
            result = dataType.getContent();
        } else if (dataType.getDataType().equalsIgnoreCase("option") &&
                !StringUtils.isNumeric(dataType.getFieldId()) &&
                (StringUtils.isEmpty(dataType.getOptionContent()))) {
            // Reached only when the option content is null or empty, so the result is that empty
            // string or, when it is null, the raw content; a literal "null" becomes empty.
            // StringUtils.isNumeric treats a null field id as non-numeric, so options without a
            // field id land here as well.
            result = dataType.getOptionContent() != null ? dataType.getOptionContent() : dataType.getContent();

            if ("null".equals(result)) {
                result = "";
            }
        } else if (dataType.getDataType().equalsIgnoreCase("option")) {
            // Remaining option values (numeric field id, or non-empty option content) use the
            // option text unless it is empty, null or "null", all of which give an empty string.
            if (StringUtils.isEmpty(dataType.getOptionContent())) {
                result = "";
            } else if (null != dataType.getOptionContent() &&
                    !"null".equalsIgnoreCase(dataType.getOptionContent())) {
                result = dataType.getOptionContent();
            } else {
                result = "";
            }
        } else if (dataType.getComponentKey() != null && "FileComponent".equalsIgnoreCase(dataType.getComponentKey())) {
            // File components display their option content, which may be null; text and
            // concatenate turn a null rendering into an empty string.
            result = dataType.getOptionContent();
        } else {
            result = ExcelParamUtil.getParamContent(dataType, "string").toString();
        }
        return result;
    }


    /**
     * VALUE函数
     */
    @Override
    public DataType value(Object... objs) {
        // The first argument is read before the count check, so the argument array must be
        // non-empty. commonFilter is given an empty type list and a count range of exactly one
        // argument.
        Object txt = objs[0];
        Class[] typeObjects = new Class[]{};
        IgnoreParamFilter.commonFilter("VALUE", 1, 1, typeObjects, objs);
        List<DataType> groupData = null;
        String numberStr;
        // For a DataType the text comes from transValue, and each member of its group list is
        // converted in place to a number DataType with NumberComponent as the component key; that
        // list is later attached to the result directly rather than going through executeGroupRow.
        if (txt instanceof DataType) {
            DataType dataType = (DataType) txt;
            numberStr = transValue(dataType).toString();
            if (dataType.getGroupDataTypeList() != null && dataType.getGroupDataTypeList().size() > 0) {
                dataType.getGroupDataTypeList().forEach(val -> {
                    String loopStr = transValue(val).toString();
                    val.setContent(loopStr);
                    val.setDataType("number");
                    val.setComponentKey(ComponentType.NumberComponent.toString());
                });
                groupData = dataType.getGroupDataTypeList();
            }
        } else {
            // Plain values must pass RegularUtil.isNumber; anything it rejects counts as zero.
            if (RegularUtil.isNumber(txt.toString())) {
                numberStr = txt.toString();
            } else {
                numberStr = "0";
            }
        }

        // Keeps at most 20 characters before parsing, so the 25-digit text
        // 1234567890123456789012345 is parsed as its first 20 digits, 12345678901234567890.
        if (numberStr.length() > 20) {
            numberStr = numberStr.substring(0, 20);
        }
        Object result;
        // Text that BigDecimal rejects, which can come from option content because transValue does
        // not check it, is logged and replaced by the Integer 0.
        try {
            result = new BigDecimal(numberStr);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            result = 0;
        }
        DataType resultData = new DataType("number", result,
                ComponentType.NumberComponent.toString());
        // The converted group members are attached, and the result is flagged as group data only
        // when there is at least one member.
        resultData.setGroupDataTypeList(groupData);
        if (groupData != null && groupData.size() > 0) {
            resultData.setGroupData(true);
        }
        return resultData;
    }

    private Object transValue(DataType dataType) {
        String numberStr;
        // Produces the numeric text for VALUE. Number-typed content passes through unchecked, with
        // null becoming "0"; both option branches use the raw content or "0"; any other type falls
        // back to "0" when its content is null or rejected by RegularUtil.isNumber, so "abc" gives
        // "0".
        if (dataType.getDataType().equalsIgnoreCase("number")) {
            if (ExcelParamUtil.getParamContent(dataType, "string") == null) {
                numberStr = "0";
            } else {
                numberStr = ExcelParamUtil.getParamContent(dataType, "string").toString();
            }
        } else if (dataType.getDataType().equalsIgnoreCase("option") &&
                !StringUtils.isNumeric(dataType.getFieldId()) &&
                (StringUtils.isEmpty(dataType.getOptionContent()))) {
            numberStr = dataType.getContent() != null ? dataType.getContent().toString() : "0";
        } else if (dataType.getDataType().equalsIgnoreCase("option")) {
            numberStr = dataType.getContent() != null ? dataType.getContent().toString() : "0";
        } else {
            if (ExcelParamUtil.getParamContent(dataType, "string") == null) {
                numberStr = "0";
            } else {
                numberStr = ExcelParamUtil.getParamContent(dataType, "string").toString();
            }
            if (!RegularUtil.isNumber(numberStr)) {
                numberStr = "0";
            }
        }
        return numberStr;
    }


    /**
     * LEN函数
     */
    @Override
    public DataType len(Object... txt) {
        // Counts UTF-16 code units of the first argument's string content, so "abc" gives 3 and a
        // character outside the Basic Multilingual Plane counts as 2; further arguments are
        // ignored.
        int length = ExcelParamUtil.getParamContent(txt[0], "string").toString().length();
        DataType dataType = new DataType("number", length,
                ComponentType.NumberComponent.toString());
        GroupDataUtil.executeGroupRow(dataType, txt, this, "len", false);
        return dataType;
    }

    /**
     * SEARCH函数
     */
    @Override
    public DataType search(Object... objects) {
        // Arguments are (text to find, text to search, optional 1-based start). The start is read
        // in option mode and its fraction dropped by splitting at the dot, so "3.0" becomes 3;
        // negatives become 0, then the value shifts to 0-based, with 0 and 1 both meaning the
        // first character. A start text beginning with the dot, such as ".5", reaches
        // Integer.parseInt unchanged and throws NumberFormatException.
        int idx = 0;
        if (objects.length == 3) {
            Object idxObj = ExcelParamUtil.getParamContent(objects[2], "option");
            if (idxObj.toString().indexOf(".") > 0) {
                idx = Integer.parseInt(idxObj.toString().split("\\.")[0]);
            } else {
                idx = Integer.parseInt(idxObj.toString());
            }
            idx = idx >= 0 ? idx : 0;
            idx = (idx == 0) ? idx : idx - 1;
        }

        String sourceStr = ExcelParamUtil.getParamContent(objects[1], "string").toString();
        String searchWord = ExcelParamUtil.getParamContent(objects[0], "string").toString();
        int findIdx = sourceStr.indexOf(searchWord, idx);
        // Converts the index to a 1-based position and reports 0 when nothing is found.
        // SEARCH("b", "abcb", 3): start 3 becomes index 2, indexOf returns 3, so the result is 4.
        findIdx = findIdx < 0 ? 0 : findIdx + 1;

        DataType dataType = new DataType("number", findIdx,
                ComponentType.NumberComponent.toString());
        GroupDataUtil.executeGroupRow(dataType, objects, this, "search", false);
        return dataType;
    }

    /**
     * REPLACE函数
     */
    @Override
    public DataType replace(Object... objects) {
        // Arguments are (source, 1-based start, count, replacement), exactly four per
        // commonFilter. Start and count are parsed as doubles and truncated toward zero, so 2.9
        // becomes 2.
        Class[] typeObjects = new Class[]{String.class, Integer.class, Integer.class, String.class};
        IgnoreParamFilter.commonFilter("REPLACE", 4, 4, typeObjects, objects);
        String sourceStr = ExcelParamUtil.getParamContent(objects[0], "string").toString();
        double ridxD = Double.parseDouble(
                ExcelParamUtil.getParamContent(objects[1], "string").toString());
        int repIdx = (int) ridxD;
        double repD = Double.parseDouble(
                ExcelParamUtil.getParamContent(objects[2], "string").toString());
        int repLenth = (int) repD;
        String repWord = ExcelParamUtil.getParamContent(objects[3], "string").toString();

        // replaceLength is the exclusive end index of the replaced span, clamped to the source
        // length. REPLACE("abcdef", 2, 3, "X"): end = 1 + 3 = 4, giving "a" + "X" + "ef" = "aXef";
        // with count 10 the end clamps to 6 and the result is "aX". The start must lie between 1
        // and length + 1, otherwise substring throws StringIndexOutOfBoundsException.
        int replaceLength = ((repIdx - 1) + repLenth);
        if (replaceLength > sourceStr.length()) {
            replaceLength = sourceStr.length();
        }
        sourceStr = sourceStr.substring(0, (repIdx - 1)) + repWord + sourceStr.substring(replaceLength);

        Object result = sourceStr;
        DataType dataType = new DataType("string", result, ComponentType.Text.toString());
        GroupDataUtil.executeGroupRow(dataType, objects, this, "replace", false);
        return dataType;
    }

    /**
     * Arguments are (source, target, replacement, optional occurrence number). Without an
     * occurrence number, or with one of zero or less, every occurrence of the target is replaced
     * literally. The occurrence goes through Integer.parseInt, so it must be whole-number text
     * such as "2" rather than "2.0".
     */
    @Override
    public DataType replaceAll(Object... objects) {
        int replaceIdx = -1;
        String sourceText = ExcelParamUtil.getParamContent(objects[0], "").toString();
        String replaceTargetChar = ExcelParamUtil.getParamContent(objects[1], "").toString();
        String newChar = ExcelParamUtil.getParamContent(objects[2], "").toString();
        if (objects.length == 4) {
            replaceIdx = Integer.parseInt(ExcelParamUtil.getParamContent(objects[3], "").toString());
        }
        String newText;
        if (StringUtils.isNotEmpty(sourceText)) {
            // Walks to the n-th occurrence by repeating indexOf from one past the previous match,
            // so overlapping matches are counted. With fewer than n occurrences the loop stops at
            // -1 and the source is returned unchanged.
            if (replaceIdx > 0) {
                StringBuilder sb = new StringBuilder();
                int lastIdx = -1;
                for (int i = 0; i < replaceIdx; i++) {
                    if (i == 0) {
                        lastIdx = sourceText.indexOf(replaceTargetChar);
                    } else {
                        lastIdx = sourceText.indexOf(replaceTargetChar, lastIdx + 1);
                    }
                    if (lastIdx < 0) {
                        break;
                    }
                }
                // Splices the replacement in place of the single character at the match position.
                // With source "a-b-c", target "-", replacement "+" and occurrence 2, the matches
                // are at indexes 1 and 3, giving "a-b+c".
                if (lastIdx >= 0) {
                    String leftStr = sourceText.substring(0, lastIdx);
                    String rightStr = sourceText.substring(lastIdx + 1);
                    newText = leftStr + newChar + rightStr;
                } else {
                    newText = sourceText;
                }
            } else {
                newText = sourceText.replace(replaceTargetChar, newChar);
            }
        } else {
            // An empty source is returned as is, without searching.
            newText = sourceText;
        }
        DataType result = DataType.genString(newText);
        GroupDataUtil.executeGroupRow(result, objects, this, "replaceAll", false);
        return result;
    }

    @Override
    public DataType repeat(Object... objects) {
        // Arguments are (text, count), exactly two. The count is truncated and raised to at least
        // 1, so the text appears once or more: REPEAT("ab", 3) gives "ababab" and REPEAT("ab", 0)
        // gives "ab". The first copy is appended before the loop, which therefore runs count - 1
        // times.
        Class[] typeObjects = new Class[]{String.class, Integer.class};
        IgnoreParamFilter.commonFilter("REPEAT", 2, 2, typeObjects, objects);
        String str = ExcelParamUtil.getParamContent(objects[0], "string").toString();
        Double repeatD = Double.parseDouble(
                ExcelParamUtil.getParamContent(objects[1], "string").toString());
        int repeat = repeatD.intValue();
        repeat = repeat >= 1 ? repeat : 1;

        StringBuffer sbf = new StringBuffer();
        sbf.append(str);
        for (int i = 1; i < repeat; i++) {
            sbf.append(str);
        }

        Object result = sbf.toString();
        DataType dataType = new DataType("string", result, ComponentType.Text.toString());
        GroupDataUtil.executeGroupRow(dataType, objects, this, "repeat", false);
        return dataType;
    }

    /**
     * PAD函数
     */
    @Override
    public DataType pad(Object... objects) {
        // Arguments are (source, target length, fill text, optional side), three or four of them.
        // The target length is truncated and negative values become 0; the side defaults to RIGHT.
        Class[] typeObjects = new Class[]{String.class, Integer.class, String.class, String.class};
        IgnoreParamFilter.commonFilter("PAD", 3, 4, typeObjects, objects);

        String sourceStr = ExcelParamUtil.getParamContent(objects[0], "string").toString();
        Double sourceLengthD = Double.parseDouble(
                ExcelParamUtil.getParamContent(objects[1], "string").toString());
        Integer sourceLength = sourceLengthD.intValue();
        sourceLength = sourceLength >= 0 ? sourceLength : 0;
        String fillStr = ExcelParamUtil.getParamContent(objects[2], "string").toString();
        String fillPosition = "RIGHT";
        if (objects.length == 4) {
            fillPosition = ExcelParamUtil.getParamContent(objects[3], "string").toString();
            // The side must equal LEFT or RIGHT exactly, including case, because binarySearch
            // compares with String.compareTo; any other value throws a RuntimeException with a
            // localized message.
            Arrays.sort(fillPositonArray);
            if (Arrays.binarySearch(fillPositonArray, fillPosition) >= 0) {
            } else {
                String func = "TEXT";
                throw new RuntimeException(
                        func + SystemEnv.getHtmlLabelName(198640L, "函数第四个参数值不正确"));
            }
        }
        // Padding happens only when the source is shorter than the target length, and the padded
        // text is built by ExcelParamUtil.appendString. A source already at or beyond the target
        // length is returned unchanged, not cut.
        if (sourceStr.length() < sourceLength) {
            int loopLenth = sourceLength - sourceStr.length();
            boolean r = true;
            List<String> fillList = new ArrayList<>();
            sourceStr = ExcelParamUtil.appendString(fillStr, sourceStr, sourceLength, fillPosition);
        }

        Object result = sourceStr;
        DataType dataType = new DataType("string", result, ComponentType.Text.toString());
        GroupDataUtil.executeGroupRow(dataType, objects, this, "pad", false);
        return dataType;
    }

    /**
     * TRIM函数
     */
    @Override
    public DataType trim(Object... objects) {
        // String.trim strips leading and trailing characters at or below U+0020, so inner spaces
        // remain: "  a b  " gives "a b".
        Class[] typeObjects = new Class[]{String.class};
        IgnoreParamFilter.commonFilter("TRIM", 1, 1, typeObjects, objects);
        String sourceStr = ExcelParamUtil.getParamContent(objects[0], "string").toString().trim();
        Object result = sourceStr;
        DataType dataType = new DataType("string", result, ComponentType.Text.toString());
        GroupDataUtil.executeGroupRow(dataType, objects, this, "trim", false);
        return dataType;
    }

    /**
     * LEFT函数
     */
    @Override
    public DataType left(Object... objects) {
        // Arguments are (text, count). The count is truncated; a negative count becomes 1 while 0
        // gives an empty string, and a count past the end returns the whole text. LEFT("abc", -2)
        // gives "a" and LEFT("abc", 5) gives "abc".
        Class[] typeObjects = new Class[]{String.class, Integer.class};
        IgnoreParamFilter.commonFilter("LEFT", 2, 2, typeObjects, objects);

        String sourceStr = ExcelParamUtil.getParamContent(objects[0], "string").toString();
        Double cutIdxD = Double.parseDouble(
                ExcelParamUtil.getParamContent(objects[1], "string").toString());
        int cutIdx = cutIdxD.intValue();
        cutIdx = cutIdx >= 0 ? cutIdx : 1;
        if (cutIdx > sourceStr.length()) {
            cutIdx = sourceStr.length();
        }
        sourceStr = sourceStr.substring(0, cutIdx);
        Object result = sourceStr;
        DataType dataType = new DataType("string", result, ComponentType.Text.toString());
        GroupDataUtil.executeGroupRow(dataType, objects, this, "left", false);
        return dataType;
    }

    /**
     * RIGHT函数
     */
    @Override
    public DataType right(Object... objects) {
        // Same count rules as left, applied from the end: RIGHT("abcdef", 2) takes the substring
        // from index 4 and gives "ef", and a negative count keeps only the last character.
        Class[] typeObjects = new Class[]{String.class, Integer.class};
        IgnoreParamFilter.commonFilter("RIGHT", 2, 2, typeObjects, objects);

        String sourceStr = ExcelParamUtil.getParamContent(objects[0], "string").toString();
        Double cutIdxD = Double.parseDouble(
                ExcelParamUtil.getParamContent(objects[1], "string").toString());
        int cutIdx = cutIdxD.intValue();
        cutIdx = cutIdx >= 0 ? cutIdx : 1;
        if (cutIdx > sourceStr.length()) {
            cutIdx = sourceStr.length();
        }
        sourceStr = sourceStr.substring(sourceStr.length() - cutIdx);
        Object result = sourceStr;
        DataType dataType = new DataType("string", result, ComponentType.Text.toString());
        GroupDataUtil.executeGroupRow(dataType, objects, this, "right", false);
        return dataType;
    }

    /**
     * MID函数
     */
    @Override
    public DataType mid(Object... objects) {
        Class[] typeObjects = new Class[]{String.class, Integer.class, Integer.class};
        IgnoreParamFilter.commonFilter("MID", 3, 3, typeObjects, objects);

        // A null, empty or whitespace-only source yields an empty string before the numeric
        // arguments are parsed, so those arguments are not checked in that case.
        String sourceStr = ExcelParamUtil.getParamContent(objects[0], "string").toString();
        if (null == sourceStr || "".equals(sourceStr.trim())) {
            DataType dataType = new DataType("string", "");
            GroupDataUtil.executeGroupRow(dataType, objects, this, "mid", false);
            return dataType;
        }
        // Start and length are truncated and values of zero or below are raised to 1, whereas left
        // and right accept a count of 0.
        Double cutidxD = Double.parseDouble(
                ExcelParamUtil.getParamContent(objects[1], "string").toString());
        int cutIdx = cutidxD.intValue();
        cutIdx = cutIdx > 0 ? cutIdx : 1;

        Double cutStrLenD = Double.parseDouble(
                ExcelParamUtil.getParamContent(objects[2], "string").toString());
        int cutStrLen = cutStrLenD.intValue();
        cutStrLen = cutStrLen > 0 ? cutStrLen : 1;

        // Three cases on the 0-based start s = start - 1: past the end gives "", a span running
        // past the end is cut at the end, otherwise exactly length characters are taken.
        // MID("abcdef", 2, 3) gives "bcd"; MID("abc", 3, 5) gives "c"; MID("abc", 4, 1) reaches
        // the middle case with s = 3 and gives "".
        if ((cutIdx - 1) > sourceStr.length()) {
            sourceStr = "";
        } else if ((cutIdx - 1) + cutStrLen > sourceStr.length()) {
            sourceStr = sourceStr.substring((cutIdx - 1), sourceStr.length());
        } else {
            sourceStr = sourceStr.substring((cutIdx - 1), ((cutIdx - 1) + cutStrLen));
        }
        Object result = sourceStr;
        DataType dataType = new DataType("string", result, ComponentType.Text.toString());
        GroupDataUtil.executeGroupRow(dataType, objects, this, "mid", false);
        return dataType;
    }


    @Override
    public DataType score(Object... objs) {
        // The first argument is cast to DataType, so a plain value throws ClassCastException. A
        // missing score is reported as the number 0.
        DataType fraction = (DataType) objs[0];
        Object result = fraction.getScore();
        if (result == null) {
            result = 0;
        }
        DataType dataType = new DataType("number", result, ComponentType.NumberComponent.toString());
        GroupDataUtil.executeGroupRow(dataType, objs, this, "score", false);
        return dataType;
    }

    /**
     * @description:身份证函数
     */
    @Override
    public DataType idCard(Object... objects) {
        // Arguments are (identity number, operation). Failures from RegularUtil.validateIdCard are
        // caught and turned into an empty string, but exceptions from the helpers called below,
        // such as bd's date checks, propagate to the caller.
        String operType = ExcelParamUtil.getParamContent(objects[1], "string").toString();
        String idCard = ExcelParamUtil.getParamContent(objects[0], "string").toString();
        DataType defaultData = new DataType("string", "");
        try {
            RegularUtil.validateIdCard(idCard);
        } catch (Exception e) {
            logger.info("身份证号码不合法");
            GroupDataUtil.executeGroupRow(defaultData, objects, this, "idCard", false);
            return defaultData;
        }
        // Only 15- and 18-character numbers go further, since the helpers index fixed positions
        // that depend on these lengths.
        if (idCard.length() != 18 && idCard.length() != 15) {
            GroupDataUtil.executeGroupRow(defaultData, objects, this, "idCard", false);
            return defaultData;
        }
        DataType exeResult = new DataType();
        // The operation is matched ignoring case: BD gives the birth date, NA the native place,
        // AGE the age and GENDER the gender text. Any other operation yields a DataType from the
        // no-argument constructor.
        if ("BD".equalsIgnoreCase(operType)) {
            exeResult = bd(idCard);
        } else if ("NA".equalsIgnoreCase(operType)) {
            exeResult = nativePlace(idCard);
        } else if ("AGE".equalsIgnoreCase(operType)) {
            exeResult = age(idCard);
        } else if ("GENDER".equalsIgnoreCase(operType)) {
            exeResult = sex(idCard);
        }
        GroupDataUtil.executeGroupRow(exeResult, objects, this, "idCard", false);
        return exeResult;
    }

    /**
     * @description:性别
     */
    @Override
    public DataType sex(String idCard) {
        // Reads the gender digit: the 15th character of a 15-digit number or the 17th character of
        // an 18-digit one. An even digit gives the female label and an odd digit the male label;
        // other lengths give "". A non-digit at that position makes Integer.parseInt throw.
        String sex = "";
        if (idCard.length() == 15) {
            if (Integer.parseInt(idCard.substring(14, 15)) % 2 == 0) {
                sex = SystemEnv.getHtmlLabelName(210239L, "女");
            } else {
                sex = SystemEnv.getHtmlLabelName(210238L, "男");
            }
        } else if (idCard.length() == 18) {
            if (Integer.parseInt(idCard.substring(16).substring(0, 1)) % 2 == 0) {
                sex = SystemEnv.getHtmlLabelName(210239L, "女");
            } else {
                sex = SystemEnv.getHtmlLabelName(210238L, "男");
            }
        }
        DataType dataType = new DataType("string", sex, ComponentType.Text.toString());
        return dataType;
    }

    /**
     * @description:籍贯方法
     */
    @Override
    public DataType nativePlace(String idCard) {
        // The first six characters are parsed as an int region code and looked up through
        // NativePlace.getNativePlace; a non-digit among them throws NumberFormatException.
        int nativePlaceCode = Integer.parseInt(idCard.substring(0, 6));
        String nativePlace = NativePlace.getNativePlace(nativePlaceCode);
        DataType dataType = new DataType("string", nativePlace, ComponentType.Text.toString());
        return dataType;
    }

    /**
     * @description:年龄
     */
    @Override
    public DataType age(String idCard) {
        // The age starts at 0 and stays 0 when bd yields no date, when roundDown returns nothing,
        // or when the date difference throws ParseException.
        Object age = 0;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        DataType datatype = bd(idCard);
        String birthdayStr = datatype.getContent() != null ? datatype.getContent() + "" : "";
        try {
            if (StringUtils.isNotEmpty(birthdayStr)) {
                // Today's date is formatted in the same yyyy-MM-dd pattern that bd produces, so
                // getBetween receives two strings in one format; the "Y" year difference is passed
                // to mathFuncsService.roundDown.
                String today = formatter.format(new Date());
                Double ageN = DateTimeServiceImpl.getBetween(birthdayStr, today, "Y");
                DataType dataType = mathFuncsService.roundDown(ageN);
                if (dataType != null && dataType.getContent() != null) {
                    age = dataType.getContent();
                }
            }
        } catch (ParseException e) {
            logger.info("err", e);
        }
        DataType dataType = new DataType("number", age, ComponentType.Text.toString());
        return dataType;
    }

    /**
     * @description:获取生日
     */
    @Override
    public DataType bd(String idCard) {
        String result;
        Calendar c = Calendar.getInstance();
        String year, month, day;
        result = null;
        // Fetches the IDCARD function number used when building error messages; the first failing
        // check throws a RuntimeException whose text is the msg field from ErrorUtil.buildError.
        Integer number = IgnoreParamFilter.getSetFuncNumber("IDCARD");
        switch (idCard.length()) {
            case 15:
            case 18:
                // Field positions: an 18-digit number holds a four-digit year at indexes 6-9,
                // month at 10-11 and day at 12-13. A 15-digit number holds a two-digit year at
                // 6-7, prefixed with "19", so offset 2 shifts the month to 8-9 and the day to
                // 10-11.
                int offset = idCard.length() == 15 ? 2 : 0;
                year = idCard.length() == 15 ? "19" + idCard.substring(6, 8) : idCard.substring(6, 10); // 获得年份
                // The year must fall between 1900 and the current calendar year.
                if (Integer.decode(year) < 1900 || Integer.decode(year) > c.get(Calendar.YEAR)) {
                    JSONObject errorJson = ErrorUtil.buildError("IDCARD", number, number, SystemEnv.getHtmlLabelName(210240L, "IDCARD函数身份证字符不正确"));
                    throw new RuntimeException(errorJson.getString("msg"));
                }
                month = idCard.substring(10 - offset, 12 - offset); // 获得月份
                if (Integer.parseInt(month) < 1 || Integer.parseInt(month) > 12) {
                    JSONObject errorJson = ErrorUtil.buildError("IDCARD", number, number, SystemEnv.getHtmlLabelName(210240L, "IDCARD函数身份证字符不正确"));
                    throw new RuntimeException(errorJson.getString("msg"));
                }
                day = idCard.substring(12 - offset, 14 - offset); // 获得日期
                // Calendar months are 0-based, so passing the 1-based month selects the following
                // month and day 0 rolls back to the last day of the given month; c.get(DATE) is
                // then that month's length. For month "02" in a leap year this gives 29, so day
                // "30" is rejected.
                c.set(Integer.parseInt(year), Integer.parseInt(month), 0);
                if (Integer.parseInt(day) > c.get(Calendar.DATE)) {
                    JSONObject errorJson = ErrorUtil.buildError("IDCARD", number, number, SystemEnv.getHtmlLabelName(210240L, "IDCARD函数身份证字符不正确"));
                    throw new RuntimeException(errorJson.getString("msg"));
                }
                // Builds yyyy-MM-dd from the original digit text, keeping leading zeros; lengths
                // other than 15 and 18 leave the content null.
                final String birth1 = year + '-' + month + '-' + day;
                result = birth1;
                break;
            default:
        }
        return new DataType("string", result, ComponentType.Text.toString());
    }

    @Override
    public DataType addressAnalysis(Object obj1, Object obj2) {
        // Both arguments must be of string type according to ExcelParamUtil.checkParamType;
        // otherwise a RuntimeException carries the ErrorUtil message.
        Integer number = IgnoreParamFilter.getSetFuncNumber(FuncNames.ADDRESS.getName());
        String addressType = ExcelParamUtil.checkParamType(obj1);
        String levelType = ExcelParamUtil.checkParamType(obj2);
        if ("string".equalsIgnoreCase(addressType) &&
                "string".equalsIgnoreCase(levelType)) {
        } else {
            JSONObject errorJson = ErrorUtil.buildError(FuncNames.ADDRESS.toString(), number, number,
                    SystemEnv.getHtmlLabelName(198820L, "地址解析函数的参数只允许字符类型"));
            throw new RuntimeException(errorJson.getString("msg"));
        }
        String address = "";
        String level = "";
        if (obj1 instanceof DataType) {
            address = ExcelParamUtil.getParamContent(obj1).toString();
        } else {
            address = obj1.toString();
        }

        if (obj2 instanceof DataType) {
            level = ExcelParamUtil.getParamContent(obj2).toString();
        } else {
            level = obj2.toString();
        }
        // The level text is matched case-sensitively against province, city, town and addr, and
        // any other level throws. The chosen value comes straight from the address map and is null
        // when the map lacks that key.
        Map<String, String> placeMap = NativePlace.getAddressInfo(address);
        String result = "";
        switch (level) {
            case PROVINCE:
                result = placeMap.get(PROVINCE);
                break;
            case CITY:
                result = placeMap.get(CITY);
                break;
            case TOWN:
                result = placeMap.get(TOWN);
                break;
            case ADDR:
                result = placeMap.get(ADDR);
                break;
            default:
                JSONObject errorJson = ErrorUtil.buildError(FuncNames.ADDRESS.toString(), number, number,
                        SystemEnv.getHtmlLabelName(198454L, "行政区块只支持省、市、区县"));
                throw new RuntimeException(errorJson.getString("msg"));
        }
        return new DataType("string", result, ComponentType.Text.toString());
    }

    /**
     * SUBSTRING函数
     */
    @Override
    public DataType subString(Object... objects) {
        // Arguments are (text, 1-based start, 1-based inclusive end); any other count gives an
        // empty string. SUBSTRING("abcdef", 2, 4) calls substring(1, 4) and gives "bcd".
        String newString = "";
        if (objects != null && objects.length == 3) {
            String sourceString;
            if (objects[0] instanceof DataType) {
                sourceString = ExcelParamUtil.getParamContent(objects[0], "string").toString();
            } else {
                sourceString = objects[0] + "";
            }
            if (sourceString == null || sourceString.length() == 0) {
                DataType dataType = DataType.genString(newString);
                GroupDataUtil.executeGroupRow(dataType, objects, this, "subString", false);
                return dataType;
            }

            // Positions are parsed with BigDecimal and truncated by intValue, so 2.9 counts as 2;
            // non-numeric text throws NumberFormatException.
            BigDecimal subIdx;
            if (objects[1] instanceof DataType) {
                subIdx = new BigDecimal(ExcelParamUtil.getParamContent(objects[1], "").toString());
            } else {
                subIdx = new BigDecimal(objects[1] + "");
            }
            BigDecimal subEndIdx;
            if (objects[2] instanceof DataType) {
                subEndIdx = new BigDecimal(ExcelParamUtil.getParamContent(objects[2], "").toString());
            } else {
                subEndIdx = new BigDecimal(objects[2] + "");
            }

            // A start outside 1..length, or an end below start - 1 or beyond the length, gives an
            // empty string instead of an exception. An end equal to start - 1 passes the checks
            // and also yields an empty string.
            if (subIdx.intValue() < 1 || subIdx.intValue() > sourceString.length()) {
                DataType dataType = DataType.genString(newString);
                GroupDataUtil.executeGroupRow(dataType, objects, this, "subString", false);
                return dataType;
            }
            if (subEndIdx.intValue() < subIdx.intValue() - 1 || subEndIdx.intValue() > sourceString.length()) {
                DataType dataType = DataType.genString(newString);
                GroupDataUtil.executeGroupRow(dataType, objects, this, "subString", false);
                return dataType;
            }

            newString = sourceString.substring(subIdx.intValue() - 1, subEndIdx.intValue());
        }

        DataType dataType = new DataType("string", newString, ComponentType.Text.toString());
        GroupDataUtil.executeGroupRow(dataType, objects, this, "subString", false);
        return dataType;
    }

    @Override
    public DataType substitue(Object... objects) {
        String newString = "";
        // Arguments are (text, target, replacement); any other count gives "". Plain arguments are
        // stringified with + "", so a null becomes the text "null".
        if (objects != null && objects.length == 3) {
            String sourceString = null;
            String replaceChar = null;
            String newChar = null;

            if (objects[0] instanceof DataType) {
                sourceString = ExcelParamUtil.getParamContent(objects[0], "string").toString();
            } else {
                sourceString = objects[0] + "";
            }
            if (objects[1] instanceof DataType) {
                replaceChar = ExcelParamUtil.getParamContent(objects[1], "string").toString();
            } else {
                replaceChar = objects[1] + "";
            }
            if (objects[2] instanceof DataType) {
                newChar = ExcelParamUtil.getParamContent(objects[2], "string").toString();
            } else {
                newChar = objects[2] + "";
            }
            // A target longer than the text gives "" rather than the unchanged text. Otherwise
            // every literal occurrence is replaced; an empty target makes String.replace insert
            // the replacement around each character, so "ab" with "" and "-" gives "-a-b-".
            if (sourceString == null || replaceChar.length() > sourceString.length()) {
                DataType dataType = DataType.genString(newString);
                GroupDataUtil.executeGroupRow(dataType, objects, this, "substitue", false);
                return dataType;
            }
            newString = sourceString.replace(replaceChar, newChar);
        }

        DataType dataType = new DataType("string", newString, ComponentType.Text.toString());
        GroupDataUtil.executeGroupRow(dataType, objects, this, "substitue", false);
        return dataType;
    }

    @Override
    public DataType extract(Object... objects) {
        return null;
    }

    @Override
    public DataType lower(Object... objects) {
        String sourceString = "";
        // A null first argument yields an empty string, but the first element is always read, so
        // an empty argument array throws. toLowerCase uses the JVM default locale.
        if (objects != null && objects[0] != null) {
            if (objects[0] instanceof DataType) {
                sourceString = ExcelParamUtil.getParamContent(objects[0], "string").toString();
            } else {
                sourceString = objects[0] + "";
            }
        }
        DataType dataType = new DataType("string", sourceString.toLowerCase(),
                ComponentType.Text.toString());
        GroupDataUtil.executeGroupRow(dataType, objects, this, "lower", false);
        return dataType;
    }

    @Override
    public DataType upper(Object... objects) {
        String sourceString = "";
        // Same argument handling as lower; toUpperCase also uses the JVM default locale.
        if (objects != null && objects[0] != null) {
            if (objects[0] instanceof DataType) {
                sourceString = ExcelParamUtil.getParamContent(objects[0], "string").toString();
            } else {
                sourceString = objects[0] + "";
            }
        }
        DataType dataType = new DataType("string", sourceString.toUpperCase(),
                ComponentType.Text.toString());
        GroupDataUtil.executeGroupRow(dataType, objects, this, "upper", false);
        return dataType;
    }

    @Override
    public DataType exact(Object... objects) {
        // Returns false unless exactly two arguments are given. The comparison is String.equals on
        // the string forms, so it is case-sensitive: "Abc" and "abc" give false.
        boolean eq = false;
        DataType dataType = new DataType("boolean", eq);
        if (objects != null && objects.length == 2) {
            String sourceOne;
            if (objects[0] instanceof DataType) {
                sourceOne = ExcelParamUtil.getParamContent(objects[0], "string").toString();
            } else {
                sourceOne = objects[0] + "";
            }
            String sourceTwo;
            if (objects[1] instanceof DataType) {
                sourceTwo = ExcelParamUtil.getParamContent(objects[1], "string").toString();
            } else {
                sourceTwo = objects[1] + "";
            }
            if (sourceOne != null && sourceTwo != null) {
                eq = sourceOne.equals(sourceTwo);
                dataType = new DataType("boolean", eq);
            } else if (sourceOne == null && sourceTwo == null) {
                dataType = new DataType("boolean", true);
            } else {
                if (sourceOne == null) {
                    dataType = new DataType("boolean", false);
                } else {
                    dataType = new DataType("boolean", false);
                }
            }
        }
        GroupDataUtil.executeGroupRow(dataType, objects, this, "exact", false);
        return dataType;
    }

    @Override
    public DataType isString(Object... objects) {
        // A DataType is classified by its declared data type through checkParamType, a plain value
        // by its Java class name through getParamType; the result is true only when the
        // classification is "string" in any case. A null first argument throws
        // NullPointerException.
        Object object = objects[0]; //判断内容
        String fieldType;
        if (object instanceof DataType) {
            DataType dataType = (DataType) object;
            fieldType = ExcelParamUtil.checkParamType(dataType.getDataType());
        } else {
            fieldType = ExcelParamUtil.getParamType(object.getClass().getName());
        }
        DataType resultDataType;
        if ("string".equalsIgnoreCase(fieldType)) {
            resultDataType = new DataType("boolean", true);
        } else {
            resultDataType = new DataType("boolean", false);
        }
        GroupDataUtil.executeGroupRow(resultDataType, objects, this, "isString", false);
        return resultDataType;
    }

    @Override
    public DataType isJson(Object... objects) {
        String fieldType = "";
        DataType resultDataType = null;
        Object content = null;
        // With one argument its content is checked directly, and a plain value is treated as text.
        // With several, each content is stringified and the list serialised as a JSON array of
        // strings such as ["{...}","{...}"], and the type check uses the last argument's type
        // only.
        boolean isParamArray = objects.length > 1;
        List<String> contentList = new ArrayList<>();
        if (objects.length == 1) {
            if (objects[0] instanceof DataType) {
                DataType dataType = (DataType) objects[0];
                content = dataType.getContent();
                fieldType = ExcelParamUtil.checkParamType(dataType.getDataType());
            } else {
                content = objects[0];
                fieldType = "string";
            }
        } else {
            for (Object arrayObj : objects) {
                if (arrayObj instanceof DataType) {
                    DataType dataType = (DataType) arrayObj;
                    fieldType = ExcelParamUtil.checkParamType(dataType.getDataType());
                    String paramContent = dataType.getContent() + "";
                    contentList.add(paramContent);
                } else {
                    String paramContent = arrayObj + "";
                    contentList.add(paramContent);
                    fieldType = "string";
                }
            }
            content = JSON.toJSONString(contentList);
        }

        // Only string-typed, non-empty content is parsed. Content beginning with '[' or built from
        // several arguments is read as an array whose every element must itself parse as a JSON
        // object; other content must parse as one object. Any parse exception is logged and gives
        // false.
        if ("string".equalsIgnoreCase(fieldType)) {
            if (content != null && StringUtils.isNotEmpty(content + "")) {
                try {
                    String symbol = "[";
                    if (content.toString().startsWith(symbol)) {
                        isParamArray = true;
                    }
                    if (isParamArray) {
                        JSONArray jsonArray = JSON.parseArray(content + "");
                        for (int i = 0; i < jsonArray.size(); i++) {
                            String jsonString = jsonArray.getString(i);
                            JSON.parseObject(jsonString);
                        }
                    } else {
                        JSON.parseObject(content + "");
                    }
                    resultDataType = new DataType("boolean", true);
                } catch (Exception e) {
                    logger.info("err", e);
                    resultDataType = new DataType("boolean", false);
                }
            } else {
                resultDataType = new DataType("boolean", false);
            }
        } else {
            resultDataType = new DataType("boolean", false);
        }
        GroupDataUtil.executeGroupRow(resultDataType, objects, this, "isJson", false);
        return resultDataType;
    }

    @Override
    public DataType getJsonValue(Object... objects) {
        // Arguments are (JSON source, key). The key is searched recursively by getValue, so it can
        // match at any nesting depth, not only at the top level.
        Object object = objects[0]; //判断内容
        Object objectKeyObj = objects[1]; //查询key
        String fieldType = "";
        DataType resultDataType = null;
        Object content = null;
        List<String> contentList = new ArrayList<>();
        boolean isParamArray = false;
        // A DataType whose content starts with '[' has each array element read as a JSON object
        // and re-serialised into contentList; the string type is set only when the list is
        // non-empty, so an empty array ends in "". The content must not be null here, since
        // toString is called on it.
        if (object instanceof DataType) {
            DataType dataType = (DataType) object;
            content = dataType.getContent();
            String symbol = "[";
            if (content.toString().startsWith(symbol)) {
                isParamArray = true;
                JSONArray jsonArray = JSON.parseArray(content.toString());
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    contentList.add(jsonObject.toJSONString());
                }
                if (contentList.size() > 0) {
                    content = JSON.toJSONString(contentList);
                    fieldType = "string";
                }
            } else {
                fieldType = ExcelParamUtil.checkParamType(dataType.getDataType());
            }
        } else if (object.getClass().isArray()) {
            // An array argument collects the non-null contents of its DataType elements; the type
            // check uses the last DataType element, and plain elements are ignored.
            isParamArray = true;
            Object[] arrayObjs = (Object[]) object;
            for (Object arrayObj : arrayObjs) {
                if (arrayObj instanceof DataType) {
                    DataType dataType = (DataType) arrayObj;
                    if (dataType.getContent() != null) {
                        contentList.add(dataType.getContent() + "");
                    }
                    fieldType = ExcelParamUtil.checkParamType(dataType.getDataType());
                }
            }
            if (contentList.size() > 0) {
                content = JSON.toJSONString(contentList);
            }
        } else {
            // Any other plain value is classified by its Java class and used directly as the JSON
            // text.
            fieldType = ExcelParamUtil.getParamType(object.getClass().getName());
            content = object;
        }

        Object objectKey;
        if (objectKeyObj instanceof DataType) {
            DataType dataType = (DataType) objectKeyObj;
            objectKey = dataType.getContent();
        } else {
            objectKey = objectKeyObj;
        }

        // Non-string or empty sources give an empty string; otherwise analysisJson extracts the
        // value.
        if ("string".equalsIgnoreCase(fieldType)) {
            if (content != null && StringUtils.isNotEmpty(content + "")) {
                resultDataType = analysisJson(isParamArray, contentList, objectKey, resultDataType, content);
            } else {
                resultDataType = new DataType("string", "");
            }
        } else {
            resultDataType = new DataType("string", "");
        }
        GroupDataUtil.executeGroupRow(resultDataType, objects, this, "getJsonValue", false);
        return resultDataType;
    }

    /**
     * In array mode the parsed elements are tried in order and the first non-null match wins, with
     * elements that parse to null skipped. In object mode the single document is parsed and a
     * missing key gives "". The incoming resultDataType is returned when nothing replaces it, and
     * a null result or any exception becomes an empty string.
     */
    public DataType analysisJson(boolean isParamArray, List<String> contentList, Object objectKey,
                                 DataType resultDataType, Object content) {
        try {
            if (isParamArray) {
                for (String paramString : contentList) {
                    JSONObject jsonObject = JSON.parseObject(paramString);
                    if (jsonObject != null) {
                        Object jsonValue = getValue(jsonObject, objectKey + "");
                        if (jsonValue != null) {
                            resultDataType = new DataType("string", jsonValue.toString());
                            break;
                        }
                    }
                }
            } else {
                JSONObject jsonObject = JSON.parseObject(content + "");
                Object jsonValue = getValue(jsonObject, objectKey + "");
                resultDataType = new DataType("string",
                        (jsonValue == null ? "" : jsonValue.toString()));
            }
            if (resultDataType == null) {
                resultDataType = new DataType("string", "");
            }
        } catch (Exception e) {
            logger.info(e.getMessage(), e);
            resultDataType = new DataType("string", "");
        }
        return resultDataType;
    }

    @Override
    public Object split(Object... objects) {
        // Arguments are (text, separator); contents are read with getContent directly, so a
        // DataType with null content throws. The result is an array of string DataTypes rather
        // than one DataType, and it does not go through GroupDataUtil.executeGroupRow.
        Object sourCharParam = objects[0];
        Object splitCharParam = objects[1];
        String charContent;
        if (sourCharParam instanceof DataType) {
            DataType dataType = (DataType) sourCharParam;
            charContent = dataType.getContent().toString();
        } else {
            charContent = sourCharParam.toString();
        }
        String splitSybom;
        if (splitCharParam instanceof DataType) {
            DataType dataType = (DataType) splitCharParam;
            splitSybom = dataType.getContent().toString();
        } else {
            splitSybom = splitCharParam.toString();
        }
        // String.split takes a regular expression, so the listed single characters are escaped to
        // match literally; any other separator text is passed as a pattern unchanged. split drops
        // trailing empty pieces, so splitting "a+b+" on "+" gives ["a", "b"].
        switch (splitSybom) {
            case "+":
                splitSybom = "\\+";
                break;
            case "*":
                splitSybom = "\\*";
                break;
            case "/":
                splitSybom = "\\/";
                break;
            case ".":
                splitSybom = "\\.";
                break;
            case "{":
                splitSybom = "\\{";
                break;
            case "}":
                splitSybom = "\\}";
                break;
            case "|":
                splitSybom = "\\|";
                break;
            case "?":
                splitSybom = "\\?";
                break;
            case "$":
                splitSybom = "\\$";
                break;
            case "(":
                splitSybom = "\\(";
                break;
            case ")":
                splitSybom = "\\)";
                break;
            case "\\":
                splitSybom = "\\\\";
                break;
            default:
        }
        String[] splitArray = charContent.split(splitSybom);
        DataType[] dataTypeList = new DataType[splitArray.length];
        for (int i = 0; i < splitArray.length; i++) {
            DataType dataType = new DataType("string", splitArray[i]);
            dataTypeList[i] = dataType;
        }
        return dataTypeList;
    }

    @Override
    public DataType textAfter(Object... objects) {
        // Arguments are (text, separator, n). n is parsed with BigDecimal and truncated. An empty
        // text gives "".
        Object sourceObj = objects[0];
        Object splitObj = objects[1];
        Object splitIdxObj = objects[2];
        String sourceString = ExcelParamUtil.getParamContent(sourceObj, "") + "";
        String splitSybom = ExcelParamUtil.getParamContent(splitObj, "") + "";
        BigDecimal splitIdxDecimal = new BigDecimal(ExcelParamUtil.getParamContent(splitIdxObj, "") + "");
        int splitIdx = splitIdxDecimal.intValue();
        if (StringUtils.isEmpty(sourceString)) {
            DataType dataType = DataType.genString("");
            GroupDataUtil.executeGroupRow(dataType, objects, this, "textAfter", false);
            return dataType;
        } else {
            // Pattern.quote makes the separator literal. n must be from 1 to the piece count minus
            // one, otherwise the result is "". For "a-b-c" split on "-", n = 1 gives "b-c" and n =
            // 2 gives "c"; trailing empty pieces are dropped, so "a-b-" has two pieces and n = 2
            // gives "".
            String[] splitArray = sourceString.split(Pattern.quote(splitSybom));
            if ((splitIdx <= (splitArray.length - 1)) && splitIdx > 0) {
                StringBuilder result = new StringBuilder();
                for (int i = 0; i < splitArray.length; i++) {
                    if (i >= splitIdx) {
                        if (i > splitIdx) {
                            result.append(splitSybom);
                        }
                        result.append(splitArray[i]);
                    }
                }
                DataType dataType = new DataType("string", result.toString());
                GroupDataUtil.executeGroupRow(dataType, objects, this, "textAfter", false);
                return dataType;
            }
            DataType dataType = DataType.genString("");
            GroupDataUtil.executeGroupRow(dataType, objects, this, "textAfter", false);
            return dataType;
        }
    }

    @Override
    public DataType textBefore(Object... objects) {
        Object sourceObj = objects[0];
        Object splitObj = objects[1];
        Object splitIdxObj = objects[2];
        String sourceString = ExcelParamUtil.getParamContent(sourceObj, "") + "";
        String splitSybom = ExcelParamUtil.getParamContent(splitObj, "") + "";
        BigDecimal splitIdxDecimal = new BigDecimal(ExcelParamUtil.getParamContent(splitIdxObj, "") + "");
        int splitIdx = splitIdxDecimal.intValue();
        if (StringUtils.isEmpty(sourceString)) {
            DataType dataType = DataType.genString("");
            GroupDataUtil.executeGroupRow(dataType, objects, this, "textBefore", false);
            return dataType;
        } else {
            // Same split and range rule as textAfter, but keeps the first n pieces rejoined with
            // the separator: "a-b-c" with n = 2 gives "a-b" and n = 1 gives "a", while n = 3 is
            // out of range and gives "".
            String[] splitArray = sourceString.split(Pattern.quote(splitSybom));
            if ((splitIdx <= (splitArray.length - 1)) && splitIdx > 0) {
                StringBuilder result = new StringBuilder();
                for (int i = 0; i < splitArray.length; i++) {
                    if (i < splitIdx) {
                        if (i > 0) {
                            result.append(splitSybom);
                        }
                        result.append(splitArray[i]);
                    }
                }
                DataType dataType = new DataType("string", result.toString());
                GroupDataUtil.executeGroupRow(dataType, objects, this, "textBefore", false);
                return dataType;
            }
            DataType dataType = DataType.genString("");
            GroupDataUtil.executeGroupRow(dataType, objects, this, "textBefore", false);
            return dataType;
        }
    }

    @Override
    public DataType empty(Object... objects) {
        // Produces an empty string whatever the arguments; only the group-row hand-off receives
        // them.
        DataType dataType = new DataType("string", "");
        GroupDataUtil.executeGroupRow(dataType, objects, this, "empty", false);
        return dataType;
    }

    @Override
    public DataType endwith(Object... objects) {
        DataType dataType = new DataType();
        dataType.setDataType("boolean");
        // Case-sensitive String.endsWith on the two contents; an empty search key matches any text
        // and gives true.
        String sourceContent = ExcelParamUtil.getParamContent(objects[0], "").toString();
        String searchKey = ExcelParamUtil.getParamContent(objects[1], "").toString();
        if (sourceContent.endsWith(searchKey)) {
            dataType.setContent(true);
        } else {
            dataType.setContent(false);
        }
        GroupDataUtil.executeGroupRow(dataType, objects, this, "endwith", false);
        return dataType;
    }

    @Override
    public DataType nvl(Object... objects) {
        // Returns the first argument whose content is non-empty. A matching DataType is returned
        // as that same instance, while a matching plain value is wrapped in a new DataType typed
        // by getParamDataType. Whitespace counts as content, so nvl("", null, " ") picks " "; when
        // nothing matches the result is "".
        DataType dataType = null;
        for (Object obj : objects) {
            String content;
            if (obj instanceof DataType) {
                DataType data = (DataType) obj;
                if (data.getContent() == null || StringUtils.isEmpty(data.getContent().toString())) {
                    content = "";
                } else {
                    content = data.getContent().toString();
                }
            } else {
                content = obj == null ? "" : obj.toString();
            }
            if (StringUtils.isNotEmpty(content)) {
                if (obj instanceof DataType) {
                    dataType = (DataType) obj;
                } else {
                    dataType = new DataType();
                    dataType.setDataType(ExcelParamUtil.getParamDataType(obj));
                    dataType.setContent(obj);
                }
                break;
            }
        }
        if (dataType == null) {
            dataType = DataType.genString("");
        }
        GroupDataUtil.executeGroupRow(dataType, objects, this, "nvl", false);
        return dataType;
    }

    @Override
    public DataType code(Object... objects) {
        // Returns the UTF-16 code unit of the first character, so "A" gives 65 and only the first
        // half of a surrogate pair is reported; empty text keeps the number DataType built from
        // "".
        DataType dataType = DataType.genNumber("");
        String content = ExcelParamUtil.getParamContent(objects[0], "").toString();
        if (StringUtils.isNotEmpty(content)) {
            char contentChar = content.charAt(0);
            int charCode = contentChar;
            dataType = DataType.genNumber(charCode);
        }
        GroupDataUtil.executeGroupRow(dataType, objects, this, "code", false);
        return dataType;
    }

    @Override
    public DataType rmb(Object... objects) {
        // Arguments are (amount, optional decimals). Empty amount text counts as 0. Without a
        // decimals argument, the count of digits after the dot in the input is used, else 2:
        // "3.14159" keeps 5 places and "12" gets 2.
        String value = ExcelParamUtil.getParamContent(objects[0], "").toString();
        BigDecimal number = new BigDecimal(StringUtils.isEmpty(value) ? "0" : value);
        int decimal = 2;
        if (objects.length == 2) {
            decimal = Integer.parseInt(ExcelParamUtil.getParamContent(objects[1], "").toString());
        } else {
            String[] decimalStrs = ExcelParamUtil.getParamContent(objects[0], "").toString().split("\\.");
            if (decimalStrs.length == 2) {
                decimal = decimalStrs[1].length();
            }
        }
        DataType dataType = DataType.genString(rmbCal(number, decimal));
        GroupDataUtil.executeGroupRow(dataType, objects, this, "rmb", false);
        return dataType;
    }

    private String rmbCal(BigDecimal number, int decimals) {
        // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, so 2.345 at two places becomes 2.35. The
        // Locale.CHINA currency format is given equal minimum and maximum fraction digits, so
        // exactly that many places are shown, and the integer-digit limit of 100 keeps large
        // amounts from being cut.
        number = number.setScale(decimals, 4);
        //货币格式化
        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.CHINA);
        currencyFormat.setMaximumIntegerDigits(100);
        currencyFormat.setMaximumFractionDigits(decimals);
        currencyFormat.setMinimumFractionDigits(decimals);
        return currencyFormat.format(number);
    }

    @Override
    public DataType bahttext(Object... objects) {
        // Empty input gives ""; any exception from thaiBahtText, such as more than 13 integer
        // digits or a minus sign reaching Integer.parseInt, is logged and also leaves "".
        String numberStr = ExcelParamUtil.getParamContent(objects[0], "").toString();
        String result = "";
        if (StringUtils.isNotEmpty(numberStr)) {
            try {
                result = thaiBahtText(numberStr, false);
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
        }
        DataType dataType = DataType.genNumber(result);
        GroupDataUtil.executeGroupRow(dataType, objects, this, "bahttext", false);
        return dataType;
    }

    public String thaiBahtText(String strNumber, boolean IsTrillion) throws Exception {
        String BahtText = "";
        String strTrillion = "";
        String[] strThaiNumber = {"ศูนย์", "หนึ่ง", "สอง", "สาม", "สี่", "ห้า", "หก", "เจ็ด", "แปด", "เก้า", "สิบ"};
        String[] strThaiPos = {"", "สิบ", "ร้อย", "พัน", "หมื่น", "แสน", "ล้าน"};

        // The input is split at the dot: the integer part is spelled first and the fraction
        // becomes the satang digits. A single fraction digit is padded with "0", so "5.3" gives
        // satang "30"; two or more digits are kept as written.
        String strInteger = strNumber.split("\\.")[0];
        String strSatang = "00";
        if (strNumber.split("\\.").length == 1) {
            strSatang = "00";
        }
        if (strNumber.split("\\.").length > 1) {
            if (strNumber.split("\\.")[1].length() < 2) { //รูปแบบ XXX.Y
                strSatang = strNumber.split("\\.")[1] + "0";
            } else {
                strSatang = strNumber.split("\\.")[1];//รูปแบบ XXX.YY
            }
        }

        // Integer parts longer than 13 digits are rejected with an exception.
        if (strInteger.length() > 13) {
            throw new Exception("รองรับตัวเลขได้เพียง ล้านล้าน เท่านั้น!");
        }

        // With more than 7 integer digits, everything but the last six digits is spelled by a
        // recursive call with IsTrillion true, which returns early with the millions word
        // appended, and the last six digits continue below. For "12345678", "12" goes to the
        // recursion and "345678" stays.
        boolean _IsTrillion = strInteger.length() > 7; //ล้าน
        if (_IsTrillion) {
            strTrillion = strInteger.substring(0, strInteger.length() - 6);
            BahtText = thaiBahtText(strTrillion, _IsTrillion);
            strInteger = strInteger.substring(strTrillion.length());
        }

        int strLength = strInteger.length();
        // Spells each non-zero digit followed by its place word from strThaiPos, indexed by
        // distance from the right; zeros add nothing. A 1 in the units place of a multi-digit part
        // and a 2 in the tens place use special words, and a 1 in the tens place adds only the
        // place word. For "21": i = 0 appends ยี่ then สิบ, i = 1 appends เอ็ด and the empty units
        // word.
        for (int i = 0; i < strInteger.length(); i++) {
            String number = strInteger.substring(i, i + 1);
            if (!"0".equals(number)) {
                if (i == strLength - 1 && "1".equals(number) && strLength != 1) {
                    BahtText = BahtText + "เอ็ด";
                } else if (i == strLength - 2 && "2".equals(number) && strLength != 1) {
                    BahtText = BahtText + "ยี่";
                } else if (i == strLength - 2 && "1".equals(number)) {
                    // a 1 in the tens place is read as the unit alone
                } else {
                    BahtText = BahtText + strThaiNumber[Integer.parseInt(number)];
                }
                BahtText = BahtText + strThaiPos[strLength - i - 1];
            }
        }

        // Recursive calls for the millions part stop here, so the baht and satang words are added
        // once, by the outer call.
        if (IsTrillion) {
            return BahtText + "ล้าน";
        }

        // The baht word is left out only when the integer part is exactly "0".
        if (!"0".equals(strInteger)) {
            BahtText = BahtText + "บาท";
        }

        // Satang "00" appends the closing word ถ้วน; otherwise the satang digits are spelled with
        // the same digit rules, with the special words depending on the first satang digit being
        // non-zero, followed by สตางค์.
        if ("00".equals(strSatang)) {
            BahtText = BahtText + "ถ้วน";
        } else {
            strLength = strSatang.length();
            for (int i = 0; i < strSatang.length(); i++) {
                String number = strSatang.substring(i, i + 1);
                if (!"0".equals(number)) {
                    if (i == strLength - 1 && "1".equals(number) && !"0".equals(strSatang.substring(0, 1))) {
                        BahtText = BahtText + "เอ็ด";
                    } else if (i == strLength - 2 && "2".equals(number) && !"0".equals(strSatang.substring(0, 1))) {
                        BahtText = BahtText + "ยี่";
                    } else if (i == strLength - 2 && "1".equals(number)) {
                        // a 1 in the tens place is read as the unit alone
                    } else {
                        BahtText = BahtText + strThaiNumber[Integer.parseInt(number)];
                    }
                    BahtText = BahtText + strThaiPos[strLength - i - 1];
                }
            }
            BahtText = BahtText + "สตางค์";
        }
        return BahtText;
    }

    @Override
    public DataType dollar(Object... objects) {
        // Same argument rules as rmb, except that empty amount text is not defaulted, so
        // BigDecimal throws NumberFormatException on it.
        BigDecimal number = new BigDecimal(ExcelParamUtil.getParamContent(objects[0], "").toString());
        int decimal = 2;
        if (objects.length == 2) {
            decimal = Integer.parseInt(ExcelParamUtil.getParamContent(objects[1], "").toString());
        } else {
            String[] decimalStrs = ExcelParamUtil.getParamContent(objects[0], "").toString().split("\\.");
            if (decimalStrs.length == 2) {
                decimal = decimalStrs[1].length();
            }
        }
        DataType dataType = DataType.genString(dollarCal(number, decimal));
        GroupDataUtil.executeGroupRow(dataType, objects, this, "dollar", false);
        return dataType;
    }

    private String dollarCal(BigDecimal number, int decimals) {
        // Same rounding and fraction handling as rmbCal, but with the Locale.US currency format,
        // so 1234.5 at two places is shown as $1,234.50.
        number = number.setScale(decimals, 4);
        //货币格式化
        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.US);
        currencyFormat.setMaximumIntegerDigits(100);
        currencyFormat.setMaximumFractionDigits(decimals);
        currencyFormat.setMinimumFractionDigits(decimals);
        return currencyFormat.format(number);
    }

    @Override
    public DataType proper(Object... objects) {
        String str = "";
        // Only a single argument is used; the text is lower-cased and then its first character
        // upper-cased, so "hELLO wORLD" gives "Hello world" rather than capitalising each word.
        if (objects.length == 1) {
            str = ExcelParamUtil.getParamContent(objects[0], "").toString();
            if (StringUtils.isNotEmpty(str)) {
                str = str.toLowerCase();
                String headChar = str.substring(0, 1);
                String upperHead = headChar.toUpperCase();
                str = upperHead + str.substring(1);
            }
        }
        DataType dataType = DataType.genString(str);
        GroupDataUtil.executeGroupRow(dataType, objects, this, "proper", false);
        return dataType;
    }

    @Override
    public DataType textJoin(Object... objects) {
        StringBuilder joinContent = new StringBuilder();
        // Arguments are (separator, optional skip-blank flag, values...); fewer than two arguments
        // give "".
        if (objects.length >= 2) {
            String splitChar = ExcelParamUtil.getParamContent(objects[0], "").toString();
            boolean mustFilterNull = true;
            boolean hasBool = false;
            // The second argument counts as the flag only if its boolean-mode content can be cast
            // to Boolean; on any exception the flag stays true and that argument is joined as a
            // value.
            try {
                mustFilterNull = (Boolean) ExcelParamUtil.getParamContent(objects[1], "boolean");
                hasBool = true;
            } catch (Exception e) {
                logger.info("warnning:second param is not boolean");
            }
            boolean first = true;
            // With the flag true, values blank after trim are skipped; with it false every value
            // is kept but its space characters are removed. TEXTJOIN(",", true, "a", " ", "b")
            // gives "a,b"; TEXTJOIN(",", false, "a b", "") gives "ab,".
            for (int i = 1; i < objects.length; i++) {
                if (!hasBool || i != 1) {
                    String str = ExcelParamUtil.getParamContent(objects[i], "").toString();
                    if (!mustFilterNull || !StringUtils.isEmpty(str.trim())) {
                        if (!mustFilterNull) {
                            str = str.replace(" ", "");
                        }
                        if (!first) {
                            joinContent.append(splitChar);
                        }
                        joinContent.append(str);
                        first = false;
                    }
                }
            }
        }
        DataType dataType = DataType.genString(joinContent.toString());
        GroupDataUtil.executeGroupRow(dataType, objects, this, "textJoin", false);
        return dataType;
    }

    @Override
    public DataType ltrim(Object... objects) {
        String sourceString = ExcelParamUtil.getParamContent(objects[0], "").toString();
        // The regex \s matches only ASCII whitespace (space, tab, newline, carriage return, form
        // feed, vertical tab), so other control characters that String.trim would strip remain at
        // the start.
        sourceString = sourceString.replaceAll("^\\s+", "");
        DataType dataType = DataType.genString(sourceString);
        GroupDataUtil.executeGroupRow(dataType, objects, this, "ltrim", false);
        return dataType;
    }

    @Override
    public DataType rtrim(Object... objects) {
        String sourceString = ExcelParamUtil.getParamContent(objects[0], "").toString();
        // Removes trailing ASCII whitespace with the same \s class; leading whitespace is kept.
        sourceString = sourceString.replaceAll("\\s+$", "");
        DataType dataType = DataType.genString(sourceString);
        GroupDataUtil.executeGroupRow(dataType, objects, this, "rtrim", false);
        return dataType;
    }

    @Override
    public DataType substr(Object... objects) {
        // Arguments are (text, 1-based start, length); empty numeric text counts as 0, and
        // fractions are truncated when the doubles become indexes.
        String sourceStr = ExcelParamUtil.getParamContent(objects[0], "").toString();
        String startStr = ExcelParamUtil.getParamContent(objects[1], "").toString();
        String lengthStr = ExcelParamUtil.getParamContent(objects[2], "").toString();
        Double startIdx = Double.parseDouble(StringUtils.isEmpty(startStr) ? "0" : startStr);
        Double length = Double.parseDouble(StringUtils.isEmpty(lengthStr) ? "0" : lengthStr);
        // The start moves to 0-based and is floored at 0, a negative length becomes 0, the end is
        // clamped to the text length and the start to the end. SUBSTR("abcdef", 3, 2) uses indexes
        // 2 to 4 and gives "cd"; SUBSTR("abc", 5, 2) clamps both to 3 and gives "".
        startIdx = startIdx - 1.0;
        if (startIdx < 0) {
            startIdx = 0d;
        }
        if (length < 0) {
            length = 0d;
        }
        Double endIdx = startIdx + length;
        if (endIdx > sourceStr.length()) {
            endIdx = Double.parseDouble(sourceStr.length() + "");
            startIdx = Math.min(startIdx, endIdx);
        }
        String resultStr;
        if (StringUtils.isEmpty(sourceStr)) {
            resultStr = "";
        } else {
            resultStr = sourceStr.substring(startIdx.intValue(), endIdx.intValue());
        }
        DataType result = DataType.genString(resultStr);
        GroupDataUtil.executeGroupRow(result, objects, this, "substr", false);
        return result;
    }

    @Override
    public DataType asc(Object... objects) {
        // Converts full-width Latin letters to their ASCII counterparts and leaves every other
        // character, including full-width digits and punctuation, unchanged.
        DataType result = DataType.genString("");
        String value = ExcelParamUtil.getParamContent(objects[0], "").toString();
        if (StringUtils.isNotEmpty(value)) {
            StringBuilder sb = new StringBuilder();
            for (char c : value.toCharArray()) {
                if (isFullwidthLetter(c)) {
                    // Subtracting 0xFEE0 maps the full-width block onto ASCII: U+FF21 becomes
                    // U+0041 ('A') and U+FF41 becomes U+0061 ('a').
                    c -= 0xFEE0;
                }
                sb.append(c);
            }
            result = DataType.genString(sb.toString());
        }
        GroupDataUtil.executeGroupRow(result, objects, this, "asc", false);
        return result;
    }

    /**
     * Covers the full-width capital range U+FF21 to U+FF3A and the small-letter range U+FF41 to
     * U+FF5A.
     */
    private static boolean isFullwidthLetter(char c) {
        return (c >= 0xFF21 && c <= 0xFF3A) || (c >= 0xFF41 && c <= 0xFF5A);
    }

    @Override
    public DataType encodeUrl(Object... objects) {
        // Percent-encodes the text as UTF-8 with Spring's UriUtils.encode, so a space becomes %20
        // and a non-ASCII character becomes its escaped UTF-8 bytes; any exception is logged and
        // leaves "".
        String value = ExcelParamUtil.getParamContent(objects[0], "").toString();
        DataType result = DataType.genString("");
        try {
            String encodedText = UriUtils.encode(value, StandardCharsets.UTF_8.toString());
            result = DataType.genString(encodedText);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        GroupDataUtil.executeGroupRow(result, objects, this, "encodeUrl", false);
        return result;
    }

    @Override
    public DataType numberToString(Object... objects) {
        // Arguments are (value, optional style 1 to 3); an out-of-range style falls back to 1 and
        // a value starting with "-" gives "". The fraction is dropped, so "12.7" is treated as
        // "12".
        long value = 0;
        int type = 1;
        String valueStr = ExcelParamUtil.getParamContent(objects[0], "").toString();
        String typeStr = "1";
        if (objects.length == 2) {
            typeStr = ExcelParamUtil.getParamContent(objects[1], "").toString();
        }
        if (StringUtils.isNotEmpty(typeStr)) {
            type = Integer.parseInt(typeStr);
        }
        if (StringUtils.isNotEmpty(valueStr)) {
            if (valueStr.startsWith("-")) {
                DataType result = DataType.genString("");
                GroupDataUtil.executeGroupRow(result, objects, this, "numberToString", false);
                return result;
            }
            valueStr = valueStr.split("\\.")[0];
            value = Long.parseLong(valueStr.split("\\.")[0]);
        }
        if (type < 1 || type > 3) {
            type = 1;
        }
        DataType result;
        // The long value only decides the zero case: "0", "0.5" and empty text all give ○. The
        // digits themselves are spelled from valueStr, and Long.parseLong limits it to what a long
        // can hold.
        if (value == 0) {
            result = DataType.genString("○");
        } else {
            List<String> parts = new ArrayList<>();
            String[] chineseDigits = {"○", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
            String[] unitNames = {"", "十", "百", "千", "万",
                    "十", "百", "千", "亿",
                    "十", "百", "千", "兆",
                    "十", "百", "千", "万"};
            if (type == 2) {
                chineseDigits = new String[]{"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
                unitNames = new String[]{"", "拾", "佰", "仟", "万",
                        "拾", "佰", "仟", "亿",
                        "拾", "佰", "仟", "兆",
                        "拾", "佰", "仟", "万"};
            } else if (type == 3) {
                chineseDigits = new String[]{"○", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
            }
            // unitNames has 17 entries indexed by distance from the right, with 亿 at position 8
            // and 兆 at 12. Style 1 writes ○ for a zero only when the next digit is non-zero, style
            // 2 drops zeros, and style 3 writes every digit without place units. For "105": style
            // 1 gives 一百○五, style 2 gives 壹佰伍, style 3 gives 一○五.
            int len = valueStr.length();
            for (int i = 0; i < len; i++) {
                int digit = Character.getNumericValue(valueStr.charAt(i));
                int unitIndex = len - i - 1;
                if (digit != 0) {
                    String digitStr = chineseDigits[digit];
                    if (type == 3) {
                        parts.add(digitStr);
                    } else {
                        String unitName = unitNames[unitIndex];
                        parts.add(digitStr + unitName);
                    }
                } else {
                    if (type == 3) {
                        parts.add(chineseDigits[digit]);
                    } else {
                        if (type == 1) {
                            if (i < len - 1 && valueStr.charAt(i + 1) != '0') {
                                parts.add(chineseDigits[digit]);
                            }
                        }
                    }
                }
            }
            String joinedString = String.join("", parts);
            if (joinedString.startsWith("十") && type != 3) {
                joinedString = "一" + joinedString;
            }
            result = DataType.genString(joinedString);
        }
        GroupDataUtil.executeGroupRow(result, objects, this, "numberToString", false);
        return result;
    }

    @Override
    public DataType dollarde(Object... objects) {
        // Arguments are (dollar text, optional fraction, default 16); empty text gives 0. The
        // fraction text is cut at the dot and parsed as int.
        DataType result = DataType.genNumber(0d);
        String dollarText = ExcelParamUtil.getParamContent(objects[0], "").toString();
        if (StringUtils.isEmpty(dollarText)) {
            GroupDataUtil.executeGroupRow(result, objects, this, "dollarde", false);
            return result;
        }
        int fraction = 16;
        if (objects.length == 2) {
            String fractionText = ExcelParamUtil.getParamContent(objects[1], "").toString();
            fraction = Integer.parseInt(fractionText.split("\\.")[0]);
        }

        // Dollar signs and thousands commas are removed first. Text with a dot after its first
        // character is split by NumberUtils into an integer part and a fraction-digits part, and
        // the latter divided by the fraction is added to the former; text without such a dot,
        // including ".5", is parsed directly as a double.
        String cleanedText = dollarText.replace("$", "")
                .replace(",", "");
        try {
            double exeResult;
            if (cleanedText.indexOf(".") > 0) {
                BigDecimal bigDecimal = new BigDecimal(cleanedText);
                int numberInt = Integer.parseInt(NumberUtils.getIntValue(bigDecimal));
                double floatInt = Integer.parseInt(NumberUtils.getDecimalValue(bigDecimal, true));
                exeResult = numberInt + floatInt / fraction;
            } else {
                exeResult = StringUtils.isEmpty(cleanedText) ? 0d : Double.parseDouble(cleanedText);
            }
            // Whole results are returned as int and others as double, so 3.0 becomes 3 and 1.5
            // stays 1.5. A fraction of 0 on dotted text makes the double division infinite or NaN,
            // which new BigDecimal rejects with NumberFormatException, so the result falls back to
            // 0.
            BigDecimal numberResult = new BigDecimal(exeResult + "");
            if (new BigDecimal(numberResult.intValue()).compareTo(numberResult) == 0) {
                result = DataType.genNumber(numberResult.intValue());
            } else {
                result = DataType.genNumber(exeResult);
            }
        } catch (NumberFormatException e) {
            logger.error(e.getMessage(), e);
        }

        GroupDataUtil.executeGroupRow(result, objects, this, "dollarde", false);
        return result;
    }

    @Override
    public DataType dollarfr(Object... objects) {
        // Same argument rules as dollarde, but the text keeps any $ or commas.
        DataType result = DataType.genNumber(0d);
        String dollarText = ExcelParamUtil.getParamContent(objects[0], "").toString();
        if (StringUtils.isEmpty(dollarText)) {
            GroupDataUtil.executeGroupRow(result, objects, this, "dollarfr", false);
            return result;
        }
        int fraction = 16;
        if (objects.length == 2) {
            String fractionText = ExcelParamUtil.getParamContent(objects[1], "").toString();
            fraction = Integer.parseInt(fractionText.split("\\.")[0]);
        }
        try {
            double exeResult;
            // The digits after the dot are read as a decimal fraction, scaled by fraction / 100
            // and added to the integer part with the sign of the input. "1.08" with fraction 16
            // gives 1 + 0.08 × 16 / 100 = 1.0128; "-0.5" gives 0 - 0.5 × 16 / 100 = -0.08.
            if (dollarText.indexOf(".") > 0) {
                String[] array = dollarText.split("\\.");
                int numberInt = Integer.parseInt(array[0]);
                double floatInt;
                if (dollarText.startsWith("-")) {
                    floatInt = Double.parseDouble("-0." + array[1]);
                } else {
                    floatInt = Double.parseDouble("0." + array[1]);
                }
                exeResult = numberInt + floatInt * fraction / 100d;
            } else {
                exeResult = StringUtils.isEmpty(dollarText) ? 0d : Double.parseDouble(dollarText);
            }
            BigDecimal numberResult = new BigDecimal(exeResult + "");
            if (new BigDecimal(numberResult.intValue()).compareTo(numberResult) == 0) {
                result = DataType.genNumber(numberResult.intValue());
            } else {
                result = DataType.genNumber(exeResult);
            }
        } catch (NumberFormatException e) {
            logger.error(e.getMessage(), e);
        }

        GroupDataUtil.executeGroupRow(result, objects, this, "dollarfr", false);
        return result;
    }

    @Override
    public DataType concatenate(Object... objs) {
        // Works like text without the null-array guard: null arguments are skipped silently,
        // DataTypes are rendered by transToTxt, and null or "null" renderings add nothing.
        StringBuilder textContent = new StringBuilder();
        for (Object obj : objs) {
            if (null == obj) {
            } else {
                Object result;
                if (obj instanceof DataType) {
                    DataType dataType = (DataType) obj;
                    result = transToTxt(dataType);
                } else {
                    result = obj.toString();
                }
                if (result == null || "null".equalsIgnoreCase(result.toString())) {
                    result = "";
                }
                textContent.append(result);
            }
        }
        DataType resultData = new DataType("string", textContent.toString(), ComponentType.Text.toString());
        GroupDataUtil.executeGroupRow(resultData, objs, this, "concatenate", false);
        return resultData;
    }

    private String repeatString(String str, int count) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < count; i++) {
            result.append(str);
        }
        return result.toString();
    }

    /**
     * Depth-first lookup: a key present in the current object returns its value through getString,
     * so nested objects and arrays come back as JSON text; otherwise each value is searched in key
     * iteration order and array elements in index order, and scalars yield null. For {"a":{"b":1}}
     * and key "b" the result is "1". A key present with a JSON null value returns null without
     * searching deeper.
     */
    private Object getValue(Object param, String key) {
        if (param instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) param;
            if (jsonObject.containsKey(key)) {
                return jsonObject.getString(key);
            } else {
                Iterator<String> iterator = jsonObject.keySet().iterator();
                while (iterator.hasNext()) {
                    Object loopParam = jsonObject.get(iterator.next());
                    Object object = getValue(loopParam, key);
                    if (object != null) {
                        return object;
                    }
                }
            }
        } else if (param instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) param;
            for (int i = 0; i < jsonArray.size(); i++) {
                Object jsonObject = jsonArray.get(i);
                Object object = getValue(jsonObject, key);
                if (object != null) {
                    return object;
                }
            }
        }
        return null;
    }
}
