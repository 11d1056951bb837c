package com.zalmevel.excel.formula.entity.parameter;
import com.google.common.collect.Lists;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.LinkedList;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ExcelFuncs {
    private static String[] nullParamDatas = new String[0];
    static final ParamStatus PARAMSTATUS_STRING_MUST = new ParamStatus("string", true);

    static final ParamStatus PARAMSTATUS_OPTION_MUST = new ParamStatus("option", true);

    static final ParamStatus PARAMSTATUS_NUM_MUST = new ParamStatus("number", true);
    static final ParamStatus PARAMSTATUS_NUM_NOT = new ParamStatus("number", false);
    static final ParamStatus PARAMSTATUS_BOOL_MUST = new ParamStatus("boolean", true);

    static final ParamStatus PARAMSTATUS_ALL_MUST = new ParamStatus("all", true);
    /**
     * 字符串类型无限参数
     */
    static final ParamStatus PARAM_STATUS_STRING_INFINITE = new ParamStatus("string"
            , true, true);

    static final ParamStatus PARAM_STATUS_ID_TYPE = new ParamStatus("string", true
            , IDCARDTYPEARRAY);


    static final ParamStatus PARAM_STATUS_PAD_TYPE = new ParamStatus("string", true
            , STRINGPADTYPEARRAY);
    @Autowired
    private FuncDescUtil funcDescUtil;


    public List<ExcelFunc> getStringList(SimpleEmployee simpleEmployee) {
        List<ExcelFunc> stringList = new LinkedList<>();
        ExcelFunc excelFunc;
        String[] paramArray;

        paramArray = new String[0];
        excelFunc = new ExcelFunc("CONCAT", SystemEnv.getHtmlLabelName
                (94949L, "链接多个文本"),
                funcDescUtil.get("CONCAT", simpleEmployee),
                "CONCAT(" + transI18n("文本") + "1" +
                        ", " + transI18n("文本") + "2, [" + transI18n("文本") + "3, …],[#" +
                        transI18n("分隔符") + "#])"
                , paramArray, nullParamDatas, "string", "current_data"
                , -1, new ParamStatus[]{PARAM_STATUS_STRING_INFINITE});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154134L, "CONCAT({总价}/10000, '万元')"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154003L, "100万元" ));
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154035L, "*文本1*（必选）" ),
                SystemEnv.getHtmlLabelName(251072L, "*文本2*（必选）" ),
                SystemEnv.getHtmlLabelName(250551L, "*文本3*（可选）" ),
                "......"));
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc("TEXT", SystemEnv.getHtmlLabelName(94950L, "将变量转为文本"),
                funcDescUtil.get("TEXT", simpleEmployee),
                "TEXT(" + transI18n("变量") + ")"
                , paramArray, nullParamDatas, "string", "current_data"
                , 1, new ParamStatus[]{PARAMSTATUS_ALL_MUST});

        excelFunc.setExample(SystemEnv.getHtmlLabelName(153951L, "TEXT({当前数据.性别})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154074L, "'男'" ));
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154129L, "*变量*（必选）" )));

        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc("VALUE", SystemEnv.getHtmlLabelName(94951L, "将文本转为数字"),
                funcDescUtil.get("VALUE", simpleEmployee),
                "VALUE([" + transI18n("文本") + "、" +
                        transI18n("数字") + "、" + transI18n("选项") + "])"
                , paramArray, nullParamDatas, "number", "current_data"
                , 1, new ParamStatus[]{PARAMSTATUS_ALL_MUST});
        excelFunc.setExample("VALUE('23')");
        excelFunc.setResult("23");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154163L, "*文本、数字、选项*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc("LEN", SystemEnv.getHtmlLabelName(94952L, "返回文本长度"),
                funcDescUtil.get("LEN", simpleEmployee),
                "LEN(" + transI18n("文本") + ")"
                , paramArray, nullParamDatas, "number", "current_data"
                , 1, new ParamStatus[]{PARAMSTATUS_STRING_MUST});

        excelFunc.setExample(SystemEnv.getHtmlLabelName(154077L, "LEN('大家好dajiahao')"));
        excelFunc.setResult("11");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc("SEARCH", SystemEnv.getHtmlLabelName(94953L, "在文本中查找关键字"),
                funcDescUtil.get("SEARCH", simpleEmployee),
                "SEARCH(" + transI18n("关键字") + ", " +
                        transI18n("文本") + ", [" + transI18n("搜索开始位置") + "])"
                , paramArray, nullParamDatas, "number", "current_data"
                , 3, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_STRING_MUST, PARAMSTATUS_NUM_NOT});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154015L, "SEARCH('大家', '大家好大家好', 3)"));
        excelFunc.setResult("4");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154016L, "*文本关键字*（必选）" ),
                SystemEnv.getHtmlLabelName(154139L, "*文本*（必选）" ),
                SystemEnv.getHtmlLabelName(153943L, "*搜索开始位置*（可选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc("REPLACE", SystemEnv.getHtmlLabelName(94954L, "替换文本中的字"),
                funcDescUtil.get("REPLACE", simpleEmployee),
                "REPLACE(" + transI18n("原文本") + ", " +
                        transI18n("替换开始位置") + ", " + transI18n("替换字符数") + ", " + transI18n("新文本") + ")"
                , paramArray, nullParamDatas, "string", "current_data"
                , 4, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_NUM_MUST, PARAMSTATUS_NUM_MUST,
                PARAMSTATUS_STRING_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154072L, "REPLACE('大家好大家好', 2, 3, 'dajia')"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154039L, "'大dajia家好'" ));
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154139L, "*文本*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc("REPT", SystemEnv.getHtmlLabelName(94955L, "将文本重复指定次数"),
                funcDescUtil.get("REPT", simpleEmployee),
                "REPT(" + transI18n("文本") + ", " +
                        transI18n("重复次数") + ")"
                , paramArray, nullParamDatas, "string", "current_data"
                , 2, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_NUM_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154165L, "REPT('大家', 2)"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154144L, "'大家大家'" ));
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154139L, "*文本*（必选）" ),
                SystemEnv.getHtmlLabelName(153986L, "*重复次数*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc("PAD", SystemEnv.getHtmlLabelName(94956L, "将文本填充至指定长度"),
                funcDescUtil.get("PAD", simpleEmployee),
                "PAD(" + transI18n("原文本") + ", " +
                        transI18n("长度") + ", " + transI18n("填充用的文本") + ", [" +
                        transI18n("填充位置") + "])"
                , paramArray, nullParamDatas, "string", "current_data"
                , 4, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_NUM_MUST, PARAMSTATUS_STRING_MUST,
                PARAM_STATUS_PAD_TYPE});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154096L, "PAD('你好', 4, '你', 'LEFT')"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154511L, "'你你你好'" ));
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154323L, "*原文本*（必选）" ),
                SystemEnv.getHtmlLabelName(153965L, "*长度*（必选）" ),
                SystemEnv.getHtmlLabelName(154043L, "*填充用的文本*（必选）" ),
                SystemEnv.getHtmlLabelName(154145L, "*填充位置*（可选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc("TRIM", SystemEnv.getHtmlLabelName(94957L, "清除前后空格"),
                funcDescUtil.get("TRIM", simpleEmployee),
                "TRIM(" + transI18n("文本") + ")"
                , paramArray, nullParamDatas, "string", "current_data"
                , 1, new ParamStatus[]{PARAMSTATUS_STRING_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154127L, "TRIM(' 大家好 ')"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(153990L, "'大家好'"));
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154139L, "*文本*（必选）" ))
        );

        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc("LEFT", SystemEnv.getHtmlLabelName(94958L, "返回文本左侧开始的文字"),
                funcDescUtil.get("LEFT", simpleEmployee),
                "LEFT(" + transI18n("文本") + ", " +
                        transI18n("截取字符数") + ")"
                , paramArray, nullParamDatas, "string", "current_data"
                , 2, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_NUM_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154092L, "LEFT('大家好', 2)"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(153997L, "'大家'"));
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154139L, "*文本*（必选）" ),
                SystemEnv.getHtmlLabelName(154116L, "*截取字符数*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc("RIGHT", SystemEnv.getHtmlLabelName(94959L, "返回文本右侧开始的文字"),
                funcDescUtil.get("RIGHT", simpleEmployee),
                "RIGHT(" + transI18n("文本") + ", " +
                        transI18n("截取字符数") + ")"
                , paramArray, nullParamDatas, "string", "current_data"
                , 2, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_NUM_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(153944L, "RIGHT('大家好', 2)"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154052L, "'家好'"));
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154139L, "*文本*（必选）" ),
                SystemEnv.getHtmlLabelName(154116L, "*截取字符数*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc("MID", SystemEnv.getHtmlLabelName(94960L, "返回文本指定位置开始的文字"),
                funcDescUtil.get("MID", simpleEmployee),
                "MID(" + transI18n("文本") + ", " +
                        transI18n("指定位置") + ", " + transI18n("截取字符数") + ")"
                , paramArray, nullParamDatas, "string", "current_data"
                , 3, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_NUM_MUST, PARAMSTATUS_NUM_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(153977L, "MID('大家好', 2, 1)"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154109L, "'家'"));
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154139L, "*文本*（必选）" ),
                SystemEnv.getHtmlLabelName(154018L, "*指定位置*（必选）" ),
                SystemEnv.getHtmlLabelName(154116L, "*截取字符数*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc("SCORE", SystemEnv.getHtmlLabelName(94961L, "获取选项型控件分数"),
                funcDescUtil.get("SCORE", simpleEmployee),
                "SCORE({" + transI18n("选项") + "})"
                , paramArray, nullParamDatas, "number", "current_data"
                , 1, new ParamStatus[]{PARAMSTATUS_OPTION_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154027L, "SCORE({当前数据.单选框})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(153998L, "选项分数（注：未设置选项分数时，结果为0）" ));
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154046L, "*选项*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc("IDCARD", SystemEnv.getHtmlLabelName(94962L, "身份证函数"),
                funcDescUtil.get("IDCARD", simpleEmployee),
                "IDCARD({" + transI18n("身份证号码") + "}, {" +
                        transI18n("查找类型") + "})"
                , paramArray, nullParamDatas, "string", "current_data"
                , 2, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAM_STATUS_ID_TYPE});
        excelFunc.setExample("IDCARD( ‘11010119980706123X’ , ‘BD’ )");
        excelFunc.setResult("'1998-07-06'");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154087L, "*身份证号码*（必选）" ),
                SystemEnv.getHtmlLabelName(154102L, "*查找类型*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc("ISSTRING", SystemEnv.getHtmlLabelName(105129L, "是否是字符串"),
                funcDescUtil.get("ISSTRING", simpleEmployee),
                "ISSTRING({" + SystemEnv.getHtmlLabelName(105130L, "任意控件") + "})"
                , paramArray, nullParamDatas, "boolean", "current_data"
                , 1, new ParamStatus[]{PARAMSTATUS_ALL_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(153953L, "ISSTRING('星河123456')"));
        excelFunc.setResult("true");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc("ISJSON", SystemEnv.getHtmlLabelName(106512L, "JSON字符格式化"),
                funcDescUtil.get("ISJSON", simpleEmployee),
                "ISJSON({" + SystemEnv.getHtmlLabelName(66707L, "变量") + "})"
                , paramArray, nullParamDatas, "boolean", "current_data"
                , 1, new ParamStatus[]{PARAMSTATUS_STRING_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(153962L, "假设文本控件={a:123},ISJSON({文本控件})"));
        excelFunc.setResult("true");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc("GETJSONVALUE", SystemEnv.getHtmlLabelName(106513L, "JSON字符取值"),
                funcDescUtil.get("GETJSONVALUE", simpleEmployee),
                "GETJSONVALUE({" + SystemEnv.getHtmlLabelName(66707L, "变量") + "1},"
                        + SystemEnv.getHtmlLabelName(66707L, "变量") + "2)"
                , paramArray, nullParamDatas, "string", "current_data"
                , 2, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_STRING_MUST});
        String jsonValueDesc = SystemEnv.getHtmlLabelName(237892L, "假设文本控件") +
                "={a:123}，GETJSONVALUE('{" + SystemEnv.getHtmlLabelName(237893L, "文本控件") +
                "}','a')";
        excelFunc.setExample(jsonValueDesc);
        excelFunc.setResult("123");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ),
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc("ISINT", SystemEnv.getHtmlLabelName(105131L, "字符内容是否是整数"),
                funcDescUtil.get("ISINT", simpleEmployee),
                "ISINT({" + SystemEnv.getHtmlLabelName(21975L, "字符") + "})"
                , paramArray, nullParamDatas, "boolean", "current_data"
                , 1, new ParamStatus[]{PARAMSTATUS_STRING_MUST});
        excelFunc.setExample("ISINT( 2.123  )");
        excelFunc.setResult("false");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154161L, "*字符*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc("ISNUMBER", SystemEnv.getHtmlLabelName(105132L, "字符内容是否是数字"),
                funcDescUtil.get("ISNUMBER", simpleEmployee),
                "ISNUMBER({" + SystemEnv.getHtmlLabelName(21975L, "字符") + "})"
                , paramArray, nullParamDatas, "boolean", "current_data"
                , 1, new ParamStatus[]{PARAMSTATUS_STRING_MUST});
        excelFunc.setExample("ISNUMBER('2.123')");
        excelFunc.setResult("true");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154161L, "*字符*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc("ISFLOAT", SystemEnv.getHtmlLabelName(241162L, "字符内容是否是浮点型"),
                funcDescUtil.get("ISFLOAT", simpleEmployee),
                "ISFLOAT({" + SystemEnv.getHtmlLabelName(66707L, "变量") + "})"
                , paramArray, nullParamDatas, "boolean", "current_data"
                , 1, new ParamStatus[]{PARAMSTATUS_STRING_MUST});
        excelFunc.setExample("ISFLOAT('2.123')");
        excelFunc.setResult("true");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc("SPLIT", SystemEnv.getHtmlLabelName(149961L, "字符分割"),
                funcDescUtil.get("SPLIT", simpleEmployee),
                "SPLIT({" + SystemEnv.getHtmlLabelName(238168L, "字符") + "},{"
                        + SystemEnv.getHtmlLabelName(238168L, "字符") + "})"
                , paramArray, nullParamDatas, "string", "current_data"
                , 2, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_STRING_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154023L, "假设文本控件=ABC#DEF，SPLIT('{文本控件}','#')"));
        excelFunc.setResult("[ABC,DEF]");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154161L, "*字符*（必选）" ),
                SystemEnv.getHtmlLabelName(154038L, "*分割符*（必选）" ))
        );
        stringList.add(excelFunc);

        excelFunc = new ExcelFunc("LOWER", SystemEnv.getHtmlLabelName(173964L, "字符转小写"),
                funcDescUtil.get("LOWER", simpleEmployee),
                "LOWER({" + SystemEnv.getHtmlLabelName(238168L, "字符") + "})"
                , paramArray, nullParamDatas, "String", "current_data"
                , 1, new ParamStatus[]{PARAMSTATUS_STRING_MUST});
        excelFunc.setExample("LOWER('ABC')");
        excelFunc.setResult("abc");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154161L, "*字符*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc("UPPER", SystemEnv.getHtmlLabelName(173965L, "字符转大写"),
                funcDescUtil.get("UPPER", simpleEmployee),
                "UPPER({" + SystemEnv.getHtmlLabelName(238168L, "字符") + "})"
                , paramArray, nullParamDatas, "String", "current_data"
                , 1, new ParamStatus[]{PARAMSTATUS_STRING_MUST});
        excelFunc.setExample("UPPER('abc')");
        excelFunc.setResult("ABC");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154161L, "*字符*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc("TEXTBEFORE", SystemEnv.getHtmlLabelName(199113L,
                "截取N个分割符之前的字符"),
                funcDescUtil.get("TEXTBEFORE", simpleEmployee),
                "TEXTBEFORE({" + SystemEnv.getHtmlLabelName(204432L, "目标文本") + "},{"
                        + SystemEnv.getHtmlLabelName(204433L, "分隔符") + "},{"
                        + SystemEnv.getHtmlLabelName(204434L, "索引下标") + "})"
                , paramArray, nullParamDatas, "String", "current_data",
                3, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_STRING_MUST, PARAMSTATUS_NUM_MUST});
        excelFunc.setExample("TEXTBEFORE('abc-12','-',1)");
        excelFunc.setResult("abc");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154161L, "*字符*（必选）" ),
                SystemEnv.getHtmlLabelName(154161L, "*字符*（必选）" ),
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc("TEXTAFTER", SystemEnv.getHtmlLabelName(199118L,
                "截取N个分隔符之后的字符"),
                funcDescUtil.get("TEXTAFTER", simpleEmployee),
                "TEXTAFTER({" + SystemEnv.getHtmlLabelName(204432L, "目标文本") + "},{"
                        + SystemEnv.getHtmlLabelName(204433L, "分隔符") + "},{"
                        + SystemEnv.getHtmlLabelName(204434L, "索引下标") + "})"
                , paramArray, nullParamDatas, "String", "current_data",
                3, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_STRING_MUST, PARAMSTATUS_NUM_MUST});
        excelFunc.setExample("TEXTAFTER('abc-12','-',1)");
        excelFunc.setResult("12");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154161L, "*字符*（必选）" ),
                SystemEnv.getHtmlLabelName(154161L, "*字符*（必选）" ),
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc(FuncNames.ENDWITH.toString(), SystemEnv.getHtmlLabelName(229115L,
                "判断字符串str1是否以str2结束"),
                funcDescUtil.get(FuncNames.ENDWITH.toString(), simpleEmployee),
                FuncNames.ENDWITH.toString() + "({" + transI18n("字符") + "},{"
                        + transI18n("字符") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                2, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_STRING_MUST});
        excelFunc.setExample("ENDWITH('abc','c')");
        excelFunc.setResult("true");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154139L, "*文本*（必选）" ),
                SystemEnv.getHtmlLabelName(154139L, "*文本*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc(FuncNames.NVL.toString(), SystemEnv.getHtmlLabelName(229116L,
                "在所有参数中返回第一个不是null的值"),
                funcDescUtil.get(FuncNames.NVL.toString(), simpleEmployee),
                FuncNames.NVL.toString() + "({" + transI18n("字符") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                1, new ParamStatus[]{PARAMSTATUS_NUM_MUST});
        excelFunc.setExample("NVL('abc','','')");
        excelFunc.setResult("abc");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);


        paramArray = new String[0];
        excelFunc = new ExcelFunc(FuncNames.CODE.toString(), SystemEnv.getHtmlLabelName(229117L,
                "计算文本串中第一个字符的数字代码"),
                funcDescUtil.get(FuncNames.CODE.toString(), simpleEmployee),
                FuncNames.CODE.toString() + "({" + transI18n("字符") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                1, new ParamStatus[]{PARAMSTATUS_NUM_MUST});
        excelFunc.setExample("CODE('abc')");
        excelFunc.setResult("97");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc(FuncNames.RMB.toString(), SystemEnv.getHtmlLabelName(233329L,
                "数字转换成金额写法"),
                funcDescUtil.get(FuncNames.RMB.toString(), simpleEmployee),
                FuncNames.RMB.toString() + "({" + transI18n("字符") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                1, new ParamStatus[]{PARAMSTATUS_NUM_MUST});
        excelFunc.setExample("RMB('1000.23')");
        excelFunc.setResult("1,000.23");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc(FuncNames.BAHTTEXT.toString(), SystemEnv.getHtmlLabelName(233330L,
                "数字金额转成泰铢文本表示"),
                funcDescUtil.get(FuncNames.BAHTTEXT.toString(), simpleEmployee),
                FuncNames.BAHTTEXT.toString() + "({" + transI18n("字符") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                1, new ParamStatus[]{PARAMSTATUS_NUM_MUST});
        excelFunc.setExample("BAHTTEXT('1000.23')");
        excelFunc.setResult("\u0e2b\u0e19\u0e36\u0e48\u0e07\u0e1e\u0e31\u0e19\u0e1a\u0e32\u0e17\u0e22\u0e35\u0e48\u0e2a\u0e34\u0e1a\u0e2a\u0e32\u0e21\u0e2a\u0e15\u0e32\u0e07\u0e04\u0e4c");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc(FuncNames.DOLLAR.toString(), SystemEnv.getHtmlLabelName(233331L,
                "数字金额转换成美元文本表示"),
                funcDescUtil.get(FuncNames.DOLLAR.toString(), simpleEmployee),
                FuncNames.DOLLAR.toString() + "({" + transI18n("字符") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                1, new ParamStatus[]{PARAMSTATUS_NUM_MUST});
        excelFunc.setExample("DOLLAR('1000.23')");
        excelFunc.setResult("$1,000.23");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc(FuncNames.PROPER.toString(), SystemEnv.getHtmlLabelName(233332L,
                "将首字母大写其余小写"),
                funcDescUtil.get(FuncNames.PROPER.toString(), simpleEmployee),
                FuncNames.PROPER.toString() + "({" + transI18n("字符") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                1, new ParamStatus[]{PARAMSTATUS_NUM_MUST});
        excelFunc.setExample("PROPER('abc')");
        excelFunc.setResult("Abc");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc(FuncNames.TEXTJOIN.toString(), SystemEnv.getHtmlLabelName(233333L,
                "分隔符文本化，支持排除空值"),
                funcDescUtil.get(FuncNames.TEXTJOIN.toString(), simpleEmployee),
                FuncNames.TEXTJOIN.toString() + "({" + transI18n("字符") + "},{"
                        + transI18n("真假值") + "},{" + transI18n("字符") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                -1, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_BOOL_MUST, PARAMSTATUS_STRING_MUST});
        excelFunc.setExample("TEXTJOIN('-',TRUE(),'abc','cde')");
        excelFunc.setResult("abc-cde");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(234459L,
                        "*分隔符*（必选）"),
                SystemEnv.getHtmlLabelName(234660L,
                        "*是否过滤空格*（非必选,TRUE()为忽略空格，FALSE()为去除空格）"
                ),
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc(FuncNames.LTRIM.toString(), SystemEnv.getHtmlLabelName(243749L,
                "清除左边空格"),
                funcDescUtil.get(FuncNames.LTRIM.toString(), simpleEmployee),
                FuncNames.LTRIM.toString() + "({" + transI18n("字符") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                1, new ParamStatus[]{PARAMSTATUS_NUM_MUST});
        excelFunc.setExample("LTRIM(' abc ')");
        excelFunc.setResult("'abc '");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc(FuncNames.RTRIM.toString(), SystemEnv.getHtmlLabelName(243750L,
                "清除右边空格"),
                funcDescUtil.get(FuncNames.RTRIM.toString(), simpleEmployee),
                FuncNames.RTRIM.toString() + "({" + transI18n("字符") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                1, new ParamStatus[]{PARAMSTATUS_NUM_MUST});
        excelFunc.setExample("RTRIM(' abc ')");
        excelFunc.setResult("' abc'");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);


        paramArray = new String[0];
        excelFunc = new ExcelFunc(FuncNames.SUBSTR.toString(), SystemEnv.getHtmlLabelName(243751L,
                "将指定字符串按指定位数进行截取"),
                funcDescUtil.get(FuncNames.SUBSTR.toString(), simpleEmployee),
                FuncNames.SUBSTR.toString() + "({" + transI18n("字符") + "},{"
                        + transI18n("数字") + "},{"
                        + transI18n("数字") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                3, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_NUM_MUST, PARAMSTATUS_NUM_MUST});
        excelFunc.setExample("SUBSTR('abcdcf',1,3)");
        excelFunc.setResult("'abc'");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ),
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ),
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc(FuncNames.ASC.toString(), SystemEnv.getHtmlLabelName(245531L,
                "返回半角（单字节）字符"),
                funcDescUtil.get(FuncNames.ASC.toString(), simpleEmployee),
                FuncNames.ASC.toString() + "({" + transI18n("字符") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                1, new ParamStatus[]{PARAMSTATUS_STRING_MUST});
        excelFunc.setExample("ASC('abcＡＢＣ') ");
        excelFunc.setResult("'abcABC'");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);


        paramArray = new String[0];
        excelFunc = new ExcelFunc(FuncNames.CONCATENATE.toString(), SystemEnv.getHtmlLabelName(244954L,
                "函数用于将多个变量合并成一个单独的字符串"),
                funcDescUtil.get(FuncNames.CONCATENATE.toString(), simpleEmployee),
                FuncNames.CONCATENATE.toString() + "({" + transI18n("字符") + "},{"
                        + transI18n("字符") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                -1, new ParamStatus[]{PARAMSTATUS_ALL_MUST});
        excelFunc.setExample("CONCATENATE('AA','BB')");
        excelFunc.setResult("'AABB'");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ),
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))

        );
        stringList.add(excelFunc);


        paramArray = new String[0];
        excelFunc = new ExcelFunc(FuncNames.ENCODEURL.toString(), SystemEnv.getHtmlLabelName(244955L,
                "将文本字符串中的特殊字符编码为 URL 编码格式"),
                funcDescUtil.get(FuncNames.ENCODEURL.toString(), simpleEmployee),
                FuncNames.ENCODEURL.toString() + "({" + transI18n("字符") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                1, new ParamStatus[]{PARAMSTATUS_ALL_MUST});
        excelFunc.setExample("ENCODEURL('A B C')");
        excelFunc.setResult("'A%20B%20C'");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);


        paramArray = new String[0];
        excelFunc = new ExcelFunc(FuncNames.NUMBERSTRING.toString(), SystemEnv.getHtmlLabelName(244956L,
                "数字转汉字"),
                funcDescUtil.get(FuncNames.NUMBERSTRING.toString(), simpleEmployee),
                FuncNames.NUMBERSTRING.toString() + "({" + transI18n("数字") + "},{"
                        + transI18n("数字") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                2, new ParamStatus[]{PARAMSTATUS_NUM_MUST});
        excelFunc.setExample("NUMBERSTRING(123456,3)");
        excelFunc.setResult("'一二三四五六'");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ))
        );
        stringList.add(excelFunc);


        paramArray = new String[0];
        excelFunc = new ExcelFunc(FuncNames.DOLLARDE.toString(), SystemEnv.getHtmlLabelName(245753L,
                "将数字转换为以小数部分表示的价格"),
                funcDescUtil.get(FuncNames.DOLLARDE.toString(), simpleEmployee),
                FuncNames.DOLLARDE.toString() + "({" + transI18n("数字") + "},{"
                        + transI18n("数字") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                2, new ParamStatus[]{PARAMSTATUS_NUM_MUST,PARAMSTATUS_NUM_MUST});
        excelFunc.setExample("DOLLARDE(1.02,16)");
        excelFunc.setResult("1.125");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ),
                SystemEnv.getHtmlLabelName(154138L, "*变量或常量*（可选）")
                )
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc(FuncNames.DOLLARFR.toString(), SystemEnv.getHtmlLabelName(245028L,
                "转换成分数表示的金额数字"),
                funcDescUtil.get(FuncNames.DOLLARFR.toString(), simpleEmployee),
                FuncNames.DOLLARFR.toString() + "({" + transI18n("数字") + "},{"
                        + transI18n("数字") + "})"
                , paramArray, nullParamDatas, "all", "current_data",
                2, new ParamStatus[]{PARAMSTATUS_NUM_MUST,PARAMSTATUS_NUM_MUST});
        excelFunc.setExample("DOLLARFR(1.125,16)");
        excelFunc.setResult("1.02");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ),
                SystemEnv.getHtmlLabelName(154138L, "*变量或常量*（可选）")
        )
        );
        stringList.add(excelFunc);


        paramArray = new String[0];
        excelFunc = new ExcelFunc(FuncNames.EXACT.toString(), SystemEnv.getHtmlLabelName(245757L,
                "判断两个字符是否完全相等（区分大小写）"),
                funcDescUtil.get(FuncNames.EXACT.toString(), simpleEmployee),
                FuncNames.EXACT.toString() + "({" + transI18n("字符") + "},{"
                        + transI18n("字符") + "})"
                , paramArray, nullParamDatas, "boolean", "current_data",
                2, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_STRING_MUST});
        excelFunc.setExample("EXACT('ABC','Abc')");
        excelFunc.setResult("false");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）" ),
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）")
                )
        );
        stringList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc(FuncNames.REPLACEALL.toString(), SystemEnv.getHtmlLabelName(252285L,
                "依据关键字替换所有字符"),
                funcDescUtil.get(FuncNames.REPLACEALL.toString(), simpleEmployee),
                FuncNames.REPLACEALL.toString() + "({" + transI18n("原字符") + "},{"
                        + transI18n("目标字符") + "},{"
                        + transI18n("替换字符") + "},["
                        + transI18n("指定替换位置") + "])"
                , paramArray, nullParamDatas, "all", "current_data",
                3, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_STRING_MUST, PARAMSTATUS_STRING_MUST});
        excelFunc.setExample("REPLACEALL('ABCA','A','a')");
        excelFunc.setResult("'aBCa'");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(253850L, "原字符：*变量或常量*（必选）" ),
                SystemEnv.getHtmlLabelName(253851L, "目标字符：*变量或常量*（必选）" ),
                SystemEnv.getHtmlLabelName(253852L, "替换字符：*变量或常量*（必选）" ),
                SystemEnv.getHtmlLabelName(253853L, "指定替换位置：*变量或常量*（可选）" ))
        );
        stringList.add(excelFunc);

        return stringList;

    }


}
