/*
 * Converts formula parameters between DataType wrappers and plain values for the formula
 * functions. Content access goes through getParamContent, whose kind argument picks the raw, text,
 * date, boolean or numeric form. Type detection goes through getParamType and checkParamType,
 * which map class names, type names and component keys to type keys, falling back to the parent
 * class's field lists. The other helpers split comma-separated ids, flatten nested arrays, pad
 * strings, parse function declarations from scripts and shift error positions. All methods are
 * static and keep no state beyond the constant patterns and lists.
 */
package com.zalmevel.excel.formula.util;

import com.zalmevel.excel.formula.entity.parameter.DataType;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 公式参数工具: 取参数内容、类型, 类型转换与字符串处理
 * 类型约定: getParamType 两种形式都返回 DataType 的类型键(number/string/boolean/date/option/array/nulldata), 数值字段的内容按 BigDecimal 取出, 故比较运算按数值比较
 */
public class ExcelParamUtil extends com.zalmevel.excel.formula.api.utils.ExcelParamUtil {

    /**
     * Captures the name and the raw parameter list of a function declaration. The list stops at
     * the first closing parenthesis.
     */
    private static final Pattern FUNC_PATTERN = Pattern.compile("function\\s+([\\w$]+)\\s*\\(([^)]*)\\)");

    /**
     * Matches decimal number text with optional surrounding whitespace, sign, fraction and
     * exponent; isNumeric uses it.
     */
    private static final Pattern NUMBER_PATTERN = Pattern.compile("\\s*[-+]?(\\d+(\\.\\d*)?|\\.\\d+)([eE][-+]?\\d+)?\\s*");

    /**
     * Type or component names whose string content is taken from the option display text.
     */
    private static final List<String> OPTION_TYPES = Arrays.asList("option", "employee", "department", "datasource", "subcompany", "operator");

    /**
     * Component keys that isMutityData treats as multi-level options.
     */
    private static final List<String> MULTI_LEVEL_OPTIONS = Arrays.asList("ComboSelect", "TreeSelect");

    /**
     * 取参数内容; kind: ""原值, "string"文本(常量也转为文本), "date"日期文本, "boolean"布尔, "option"选项id
     */
    public static Object getParamContent(Object param, String kind) {
        // For non-DataType values, null becomes the empty string and a Date is formatted for the
        // date and string kinds. Other values become text only for the string kind, and arrays are
        // always returned unchanged.
        if (!(param instanceof DataType)) {
            if (param == null) {
                return "";
            }
            if (("date".equals(kind) || "string".equalsIgnoreCase(kind)) && param instanceof Date) {
                return DateFormatUtils.format((Date) param, "yyyy-MM-dd HH:mm:ss");
            }
            return "string".equalsIgnoreCase(kind) && !(param instanceof Object[]) ? String.valueOf(param) : param;
        }
        DataType dataType = (DataType) param;
        Object content = dataType.getContent();
        // For a DataType the kind is matched exactly, so only "string" and "String" take the text
        // branch, unlike the case-insensitive check above. A null kind uses the default branch.
        switch (kind == null ? "" : kind) {
            case "string":
            case "String":
                // Option-like types that have display text return that text instead of the stored
                // ids.
                if (OPTION_TYPES.contains(checkParamType(dataType)) && StringUtils.isNotEmpty(dataType.getOptionContent())) {
                    return dataType.getOptionContent();
                }
                if (content instanceof Date) {
                    return DateFormatUtils.format((Date) content, "yyyy-MM-dd HH:mm:ss");
                }
                return content == null ? "" : content.toString();
            case "date":
                if (content instanceof Date) {
                    return DateFormatUtils.format((Date) content, "yyyy-MM-dd HH:mm:ss");
                }
                return content == null ? "" : content;
            case "boolean":
                // Only the texts true and false, in any case, become Boolean. A Boolean content is
                // returned as is, and null becomes the empty string.
                if (content instanceof String && ("true".equalsIgnoreCase((String) content) || "false".equalsIgnoreCase((String) content))) {
                    return Boolean.valueOf((String) content);
                }
                return content == null ? "" : content;
            default:
                if (content == null) {
                    return "";
                }
                // Number-typed text that matches NUMBER_PATTERN becomes a trimmed BigDecimal, so "
                // 12.50 " gives 12.50. Non-numeric text and arrays come back unchanged.
                if ("number".equals(checkParamType(dataType)) && !(content instanceof Object[]) && isNumeric(content.toString())) {
                    return new BigDecimal(content.toString().trim());
                }
                return content;
        }
    }

    /**
     * 取数组参数的各项: Object[] 取各项内容, 明细/数组 DataType 取其各项, 其余取内容本身
     */
    @SuppressWarnings("unchecked")
    public static <T> T getParamContent(Object param) {
        // Object[] items are reduced to their raw contents, while the array or collection content
        // of a DataType is copied as the items themselves.
        if (param instanceof Object[]) {
            List<Object> list = new ArrayList<>();
            for (Object o : (Object[]) param) {
                list.add(getParamContent(o, ""));
            }
            return (T) list;
        }
        if (param instanceof Collection) {
            return (T) new ArrayList<>((Collection<Object>) param);
        }
        if (param instanceof DataType) {
            DataType dataType = (DataType) param;
            if (dataType.getContent() instanceof Object[]) {
                return (T) new ArrayList<>(Arrays.asList((Object[]) dataType.getContent()));
            }
            if (dataType.getContent() instanceof Collection) {
                return (T) new ArrayList<>((Collection<Object>) dataType.getContent());
            }
            // A DataType with neither array nor collection content but with group rows returns a
            // copy of those rows.
            if (dataType.getGroupDataTypeList() != null) {
                return (T) new ArrayList<Object>(dataType.getGroupDataTypeList());
            }
        }
        // Any other value falls back to its raw content, so the caller's T may be a scalar rather
        // than a list.
        return (T) getParamContent(param, "");
    }

    public static String getParamType(Object param) {
        // A null value and a DataType without a type both map to nulldata. Arrays and collections
        // map to array before any class-name lookup.
        if (param == null) {
            return DataType.NULLDATA;
        }
        if (param instanceof DataType) {
            String dataType = ((DataType) param).getDataType();
            return dataType == null ? DataType.NULLDATA : dataType;
        }
        if (param instanceof Object[] || param instanceof Collection) {
            return DataType.ARRAY;
        }
        // Other objects go by their class name: java.lang.Integer gives number, and any unknown
        // class gives string.
        return getParamType(param.getClass().getName());
    }

    /**
     * 按类名取类型键, 如 java.lang.Double 为 number
     */
    public static String getParamType(String className) {
        if (className == null) {
            return DataType.NULLDATA;
        }
        // Only the simple class name is checked, so java.math.BigDecimal is looked up as
        // BigDecimal.
        String type = checkParamType(className.substring(className.lastIndexOf('.') + 1));
        if (type != null) {
            return type;
        }
        // Array class names start with [ and list class names such as java.util.ArrayList end with
        // List; both map to array.
        if (className.startsWith("[") || className.endsWith("List")) {
            return DataType.ARRAY;
        }
        return DataType.STRING;
    }

    /**
     * 类型名或组件名转为类型键, 未知返回 null
     */
    public static String checkParamType(String type) {
        if (type == null) {
            return null;
        }
        // Built-in names are matched ignoring case. Component names from the parent lists below
        // must match exactly as given.
        switch (type.toLowerCase()) {
            case "integer":
            case "int":
            case "long":
            case "short":
            case "double":
            case "float":
            case "bigdecimal":
            case "number":
                return DataType.NUMBER;
            case "string":
            case "char":
            case "text":
            case "character":
                return DataType.STRING;
            case "date":
            case "timestamp":
                return DataType.DATE;
            case "boolean":
            case "bool":
                return DataType.BOOL;
            case "option":
            case "datasource":
            case "employee":
            case "department":
            case "subcompany":
            case "operator":
                return DataType.OPTION;
            case "form":
                return DataType.FORM;
            case "null":
            case "nulldata":
                return DataType.NULLDATA;
            case "array":
                return DataType.ARRAY;
            default:
                break;
        }
        if (Arrays.asList(NUMBERFIELD).contains(type)) {
            return DataType.NUMBER;
        }
        if (Arrays.asList(DATEFIELD).contains(type)) {
            return DataType.DATE;
        }
        if (Arrays.asList(TEXTFIELD).contains(type)) {
            return DataType.STRING;
        }
        if (Arrays.asList(SELECTFIELD).contains(type) || Arrays.asList(DATASOURCEFIELD).contains(type)) {
            return DataType.OPTION;
        }
        return null;
    }

    /**
     * 参数的类型键, 无法识别时为 string
     */
    public static String checkParamType(Object param) {
        String type;
        if (param instanceof DataType) {
            DataType dataType = (DataType) param;
            // The declared data type takes priority; the component key is used only when no data
            // type is set.
            type = checkParamType(dataType.getDataType() != null ? dataType.getDataType() : dataType.getComponentKey());
        } else {
            type = getParamType(param);
        }
        return type == null ? DataType.STRING : type;
    }

    public static String getParamDataType(Object param) {
        return checkParamType(param);
    }

    /**
     * 任一参数为空即为 true; 末尾的 "STRING" 为校验级别, 此时空白文本也算空
     */
    public static boolean checkIsNull(Object... params) {
        if (params == null) {
            return true;
        }
        int length = params.length;
        // The level marker counts only as the last argument and is not itself checked. With the
        // marker, a blank " " argument makes the call true; without it, only null contents do. An
        // empty argument list gives false.
        boolean stringLevel = length > 0 && CHECKLEVEL_STRING.equals(params[length - 1]);
        if (stringLevel) {
            length--;
        }
        for (int i = 0; i < length; i++) {
            Object value = params[i] instanceof DataType ? ((DataType) params[i]).getContent() : params[i];
            if (value == null || (stringLevel && StringUtils.isBlank(value.toString()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 转为 BigDecimal, 空值为 0
     */
    public static Object convertParamValToNumber(Object param) {
        Object value = param instanceof DataType ? ((DataType) param).getContent() : param;
        // Null and blank contents give zero instead of failing, and a BigDecimal is returned as
        // the same instance.
        if (value == null || StringUtils.isBlank(value.toString())) {
            return BigDecimal.ZERO;
        }
        if (value instanceof BigDecimal) {
            return value;
        }
        // Other text is trimmed and parsed, so non-numeric text throws NumberFormatException.
        return new BigDecimal(value.toString().trim());
    }

    /**
     * 两个比较值: 任一为数值且两者都能转为数值时都转为 BigDecimal
     */
    public static List<Object> converParamValue(Object param1, Object param2) {
        List<Object> result = new ArrayList<>();
        result.add(param1);
        result.add(param2);
        boolean numeric = DataType.NUMBER.equals(checkParamType(param1)) || DataType.NUMBER.equals(checkParamType(param2));
        Object value1 = getParamContent(param1, "");
        Object value2 = getParamContent(param2, "");
        // Both contents must parse. A number 5 against the text "5.0" becomes two BigDecimals, but
        // against "abc" both originals are returned unchanged.
        if (numeric && isNumeric(value1.toString()) && isNumeric(value2.toString())) {
            result.set(0, new BigDecimal(value1.toString().trim()));
            result.set(1, new BigDecimal(value2.toString().trim()));
        }
        return result;
    }

    /**
     * 去掉末尾的一个分隔符
     */
    public static String subTractStr(String str, String separator) {
        // Only one trailing separator is removed, so "a,b,," with "," gives "a,b,". Null input is
        // returned as null.
        if (str != null && separator != null && !separator.isEmpty() && str.endsWith(separator)) {
            return str.substring(0, str.length() - separator.length());
        }
        return str;
    }

    /**
     * 组件类型对应的 DataType 类型(number/string/option), 未知为空串
     */
    public static String findType(String componentKey) {
        String type = com.zalmevel.excel.formula.api.utils.ExcelParamUtil.findType(componentKey);
        return type.toLowerCase();
    }

    /**
     * 按逗号拆分内容, 去空白并去掉空项
     */
    public static List<String> spliteContent(Object param) {
        List<String> result = new ArrayList<>();
        // A DataType is split on its raw content, not its option display text, so " a, ,b " gives
        // [a, b]. Null content gives an empty list.
        Object content = param instanceof DataType ? ((DataType) param).getContent() : param;
        if (content == null) {
            return result;
        }
        for (String item : content.toString().split(",")) {
            if (StringUtils.isNotBlank(item)) {
                result.add(item.trim());
            }
        }
        return result;
    }

    /**
     * 多级选项取最后一级
     */
    public static String getLastOption(String option) {
        // One trailing comma is dropped first, so "1,2,3," gives 3. Text with no comma is returned
        // whole, and null gives the empty string.
        String value = subTractStr(option, ",");
        if (value == null) {
            return "";
        }
        return value.substring(value.lastIndexOf(',') + 1);
    }

    /**
     * 组件类型或类型名对应的数据类型: date/string/number/option/dataSource/boolean, 默认 string
     */
    public static String findDataType(String typeKey) {
        if (typeKey == null) {
            return DataType.STRING;
        }
        // The checks run in this order, so a date component wins before any list lookup. The
        // parent list names, Employee and Department must match exactly, while the plain type
        // names ignore case.
        if ("DateComponent".equals(typeKey) || "DateInterval".equals(typeKey) || "date".equalsIgnoreCase(typeKey)) {
            return DataType.DATE;
        }
        if (Arrays.asList(NUMBERFIELD).contains(typeKey)) {
            return DataType.NUMBER;
        }
        if ("boolean".equalsIgnoreCase(typeKey)) {
            return DataType.BOOL;
        }
        if (Arrays.asList(TEXTFIELD).contains(typeKey) || "string".equalsIgnoreCase(typeKey)) {
            return DataType.STRING;
        }
        if (Arrays.asList(SELECTFIELD).contains(typeKey) || "Employee".equals(typeKey) || "Department".equals(typeKey)) {
            return DataType.OPTION;
        }
        if (Arrays.asList(DATASOURCEFIELD).contains(typeKey) || DataType.DATASOURCE.equalsIgnoreCase(typeKey)) {
            return DataType.DATASOURCE;
        }
        return DataType.STRING;
    }

    /**
     * 是否为多级选项数据(非明细行)
     */
    public static boolean isMutityData(Object param) {
        if (!(param instanceof DataType)) {
            return false;
        }
        DataType dataType = (DataType) param;
        // Group data is excluded even when its component is a multi-level select.
        return !dataType.isGroupData() && DataType.OPTION.equals(checkParamType(dataType))
                && MULTI_LEVEL_OPTIONS.contains(dataType.getComponentKey());
    }

    /**
     * 脚本中第一个函数的函数名
     */
    public static String findFunc(String js) {
        Matcher matcher = FUNC_PATTERN.matcher(js == null ? "" : js);
        // Finds the first function declaration, so "function add(a, b) { ... }" gives add. No
        // match, or a null script, gives the empty string.
        return matcher.find() ? matcher.group(1) : "";
    }

    /**
     * 脚本中第一个函数的签名, 如 name(a,b)
     */
    public static String findAllFunc(String js) {
        Matcher matcher = FUNC_PATTERN.matcher(js == null ? "" : js);
        // Whitespace inside the parameter list is removed, so the same script gives add(a,b).
        return matcher.find() ? matcher.group(1) + "(" + matcher.group(2).replaceAll("\\s", "") + ")" : "";
    }

    /**
     * 拼接两个参数的明细表id
     */
    public static String contactSubFormId(Object param1, Object param2) {
        List<String> ids = new ArrayList<>();
        for (Object param : new Object[]{param1, param2}) {
            if (param instanceof DataType) {
                DataType dataType = (DataType) param;
                // A non-blank plural id list is preferred over the single id. Non-DataType values
                // and blank ids are skipped, duplicates are kept, and no ids give the empty
                // string.
                String subFormId = StringUtils.isNotBlank(dataType.getSubFormIds()) ? dataType.getSubFormIds() : dataType.getSubFormId();
                if (StringUtils.isNotBlank(subFormId)) {
                    ids.add(subFormId);
                }
            }
        }
        return String.join(",", ids);
    }

    /**
     * 在原值左侧(LEFT)或右侧(RIGHT)重复填充, 截到 len 长度
     */
    public static String appendString(String fill, String src, Integer len, String pos) {
        String source = src == null ? "" : src;
        // The source is returned unchanged when the length is null, the fill is empty or the
        // source already reaches the length. A longer source is not cut.
        if (len == null || StringUtils.isEmpty(fill) || source.length() >= len) {
            return source;
        }
        StringBuilder padding = new StringBuilder();
        while (padding.length() < len - source.length()) {
            padding.append(fill);
        }
        // The fill repeats and is cut to the missing width, so fill "ab", source "x", length 4 and
        // LEFT give "abax". Any other position appends the padding on the right.
        String pad = padding.substring(0, len - source.length());
        return "LEFT".equalsIgnoreCase(pos) ? pad + source : source + pad;
    }

    /**
     * 将语句中({keyNNN} 形式变量)的错误位置换算为用户看到的公式中的位置
     */
    public static Map<String, Integer> replaceErrorPlace(int startIdx, int endIdx, String func, String sql, Map<String, Object> context) {
        int shift = 0;
        Matcher matcher = Pattern.compile("\\{([^}]*)\\}").matcher(sql == null ? "" : sql);
        // Only variables that start before startIdx shift the position, and the loop stops at the
        // first one that does not. Each shift is the key length minus the shown name length.
        while (matcher.find() && matcher.start() < startIdx) {
            Object var = context == null ? null : context.get(matcher.group(1));
            String shown = var instanceof DataType && ((DataType) var).getName() != null ? ((DataType) var).getName() : matcher.group(1);
            // For example, in "{key001}+x", where key001 maps to a DataType named amt, an error at
            // 9 shifts by 6 - 3 = 3 and becomes 6. A key without a named DataType keeps its own
            // text and shifts nothing.
            shift += matcher.group(1).length() - shown.length();
        }
        Map<String, Integer> result = new HashMap<>();
        result.put("startIdx", startIdx - shift);
        result.put("endIdx", endIdx - shift);
        return result;
    }

    /**
     * 展开参数: 数组与明细数据取其各项
     */
    public static List<Object> getAllParam(Object[] params) {
        List<Object> result = new ArrayList<>();
        if (params == null) {
            return result;
        }
        for (Object param : params) {
            // Nested arrays and array contents are flattened recursively, so [a, [b, c]] gives [a,
            // b, c]. Group rows are added as they are, without further flattening. Null gives an
            // empty list.
            if (param instanceof Object[]) {
                result.addAll(getAllParam((Object[]) param));
            } else if (param instanceof DataType && ((DataType) param).getContent() instanceof Object[]) {
                result.addAll(getAllParam((Object[]) ((DataType) param).getContent()));
            } else if (param instanceof DataType && ((DataType) param).getGroupDataTypeList() != null) {
                result.addAll(((DataType) param).getGroupDataTypeList());
            } else {
                result.add(param);
            }
        }
        return result;
    }

    /**
     * 数组各项类型是否一致, 空数组为 true
     */
    public static boolean checkParamListType(Object[] params) {
        if (params == null || params.length == 0) {
            return true;
        }
        // Every item is compared with the first item's type key; unknown types count as string.
        String type = checkParamType(params[0]);
        for (Object param : params) {
            if (!type.equals(checkParamType(param))) {
                return false;
            }
        }
        return true;
    }

    private static boolean isNumeric(String value) {
        // The pattern allows surrounding whitespace, a sign, forms such as 1. and .5, and an
        // exponent, so callers trim before building a BigDecimal. The empty string does not match.
        return NUMBER_PATTERN.matcher(value).matches();
    }
}
