/*
 * Maps component or field type names onto three formula value types and pulls brace-delimited
 * names out of formula text. findType builds lists from the public arrays on each call and tests
 * them in a fixed order. extractMessageByRegular uses one precompiled pattern shared by all calls.
 */
package com.zalmevel.excel.formula.api.utils;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExcelParamUtil {
    protected static final Logger logger = LoggerFactory.getLogger(ExcelParamUtil.class);

    /**
     * Matching in findType is exact and case-sensitive, which is why lower- and upper-case
     * spellings such as "number" and "Number" are both listed.
     */
    public static final String[] NUMBERFIELD = { "NumberComponent", "Money", "Monitor", "Raty", "ProgressBar", "Num", "number","Number"};

    public static final String[] DATEFIELD = {"DateComponent","DateInterval","TimeComponent","date","Date"};

    public static final String[] TEXTFIELD = { "Text", "TextArea", "Email", "Phone","Mobile","IDCard","FileComponent","SerialNumber","PositionComponent","Paragraph","Text","String","Time"};

    public static final String[] SELECTFIELD = {"ImageComponent","RadioBox","CheckBox","Select","ComboSelect","ImageRadioBox","ImageCheckBox","TreeSelect","MatrixComponent","Select","option","employee","department","subcompany","operator","OPTION","RelateBrowser","File","Image","Project"};

    public static final String[] DATASOURCEFIELD ={"Employee","Department","Mainline","Task","Document","Workflow","AgendaComponent"
            ,"FormComponent","CustomerComponent","ClueComponent","Customer","Contact","Flow","Contract","Product","ODocReceive","SubCompany",
            "Position","EInvoice","EBuilder","OrderComponent","ContactComponent","ChanceComponent","ProductionComponent","ContractComponent",
            "ActivityComponent","WorkreportComponent","CompetitorComponent","KpiFlowComponent","Ebuilder","QuoteComponent","AttendComponent"
             ,"DataSource","Department","Employee"};

    private static final String[] NUMBERCOMPONENTS = { "NumberComponent", "Money",  "Raty", "ProgressBar", "Monitor"};
    // 数值型字段类型
    private static String[] numberTypes = {"Integer", "integer", "Long", "Double", "Float", "float", "int", "double", "long", "float", "bigdecimal", "BigDecimal"};

    /**
     * 公式校验级别
     */
    public static final String CHECKLEVEL_NULL = "NULL";
    public static final String CHECKLEVEL_STRING = "STRING";

    /**
     * Matches an opening brace, any run of characters other than a closing brace, then a closing
     * brace, so "{y{z}}" gives one match covering "{y{z}".
     */
    private static final Pattern REGULAR_PATTERN = Pattern.compile("\\{([^}]*)\\}");

    /**
     * Returns "number", "String" or "Option", or "" when the key is null or in no array. Date and
     * text names both give "String", and select and data-source names both give "Option". For
     * example, "Money" gives "number", "DateInterval" gives "String" and "RelateBrowser" gives
     * "Option".
     */
    public static String findType(String compnentKey){
        List<String> numberList = Arrays.asList(NUMBERFIELD);
        List<String> textList = Arrays.asList(TEXTFIELD);
        List<String> selectList = Arrays.asList(SELECTFIELD);
        List<String> dataSourceList = Arrays.asList(DATASOURCEFIELD);
        List<String> dateList = Arrays.asList(DATEFIELD);
        // 判断关键字类型: 数值/文本/选择
        // 数值类
        if (numberList.contains(compnentKey)) return "number";

        // 文本类
        if (textList.contains(compnentKey)) return "String";

        // 时间类
        if(dateList.contains(compnentKey)) return "String";

        // 选择类
        if(selectList.contains(compnentKey)) return "Option";

        // 数据源类
        if(dataSourceList.contains(compnentKey)) return "Option";

        return "";
    }

    /**
     * 根据正则表达式截取字符串
     * @param msg
     * @return
     */
    public static List<String> extractMessageByRegular(String msg){
        // Returns a new list of the text between each pair of braces, in order of appearance:
        // "{price}*{qty}" gives [price, qty]. Text without braces gives an empty list, and a null
        // msg makes matcher throw NullPointerException.
        List<String> list = Lists.newArrayList();
        Matcher m = REGULAR_PATTERN.matcher(msg);
        while (m.find()) {
            // Cutting the first and last characters drops the braces and leaves the same text as
            // group(1); "{}" adds an empty entry.
            list.add(m.group().substring(1, m.group().length() - 1));
        }
        return list;
    }
}
