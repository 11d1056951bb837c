package com.zalmevel.excel.formula.entity.parameter;

import com.google.common.collect.Lists;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ExcelFuncs {

    private static String[] nullParamDatas = new String[]{};

    static final ParamStatus PARAMSTATUS_DATE_MUST = new ParamStatus("date", true);
    static final ParamStatus PARAMSTATUS_STRING_MUST = new ParamStatus("string", true);
    static final ParamStatus PARAMSTATUS_STRING_NOT = new ParamStatus("string", false);
    static final ParamStatus PARAMSTATUS_NUM_MUST = new ParamStatus("number", true);
    static final ParamStatus PARAMSTATUS_NUM_NOT = new ParamStatus("number", false);
    static final ParamStatus PARAMSTATUS_EMPLOYEE_MUST = new ParamStatus("employee", true);
    static final ParamStatus PARAM_STATUS_DATE_INFINITE = new ParamStatus("date", true, true);
    static final ParamStatus PARAM_STATUS_DATETYPE_MUST = new ParamStatus("string", true, DATE_TYPE_ARRAY);


    @Autowired
    private FuncDescUtil funcDescUtil;

    /**
     * 获取日期相关函数
     */
    public List<ExcelFunc> getDateList(SimpleEmployee user) {
        List<ExcelFunc> dateList = new LinkedList<ExcelFunc>();
        ExcelFunc excelFunc = null;
        String[] paramArray = new String[0];

        excelFunc = new ExcelFunc(
                "TODAY",
                SystemEnv.getHtmlLabelName(94924L, "当前日期"),
                funcDescUtil.get("TODAY", user),
                "TODAY()",
                paramArray, nullParamDatas, "date", "current_data", 0, null);
        excelFunc.setExample("TODAY()");
        excelFunc.setResult("'2020-01-01'");
        excelFunc.setTags(Arrays.asList(transI18n("当前日期"), transI18n("今天")));
        dateList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc(
                "NOW",
                SystemEnv.getHtmlLabelName(94925L, "当前日期时间"),
                funcDescUtil.get("NOW", user),
                "NOW()",
                paramArray, nullParamDatas, "date", "current_data", 0, null);
        excelFunc.setExample("NOW()");
        excelFunc.setResult("'2016-12-24 12:05:38'");
        excelFunc.setTags(Arrays.asList(transI18n("当前时间"), transI18n("现在")));
        dateList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc(
                "DATEADD",
                SystemEnv.getHtmlLabelName(94926L, "对日期加减年、月、日"),
                funcDescUtil.get("DATEADD", user),
                "DATEADD(" + transI18n("日期") + "," + transI18n("数值") + " , [" + transI18n("单位") + "],[" + transI18n("日期累加类型") + "])",
                nullParamDatas, paramArray, "date", "current_data", 3, new ParamStatus[]{PARAMSTATUS_DATE_MUST, PARAMSTATUS_NUM_MUST, PARAM_STATUS_DATETYPE_MUST}
        );
        excelFunc.setExample("DATEADD('2016-12-21', 3) <br/> DATEADD('2016-12-24 20:00:00', 3, 'H')");
        excelFunc.setResult("'2016-12-24' <br/> '2016-12-24 23:00:00'");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154060L, "*日期*（必选）"),
                SystemEnv.getHtmlLabelName(154126L, "*数值*（必选）"),
                SystemEnv.getHtmlLabelName(154091L, "*单位*（可选）"),
                SystemEnv.getHtmlLabelName(251556L, "*累加类型*（可选）")
        ));
        dateList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc(
                "DATEDIFF",
                SystemEnv.getHtmlLabelName(94927L, "返回两个日期的差值"),
                funcDescUtil.get("DATEDIFF", user),
                "DATEDIFF(" + transI18n("日期") + "1, " + transI18n("日期") + "2, [" + transI18n("单位") + "])",
                nullParamDatas, paramArray, "number", "current_data", 3, new ParamStatus[]{PARAMSTATUS_DATE_MUST, PARAMSTATUS_DATE_MUST, PARAM_STATUS_DATETYPE_MUST}
        );
        excelFunc.setExample("DATEDIFF('2016-12-21', '2016-12-24') <br/> DATEDIFF('2016-12-24 20:00:00', '2016-12-25 20:00:00', 'H')");
        excelFunc.setResult("3 <br/> 24");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154013L, "*日期1*（必选）"),
                SystemEnv.getHtmlLabelName(154140L, "*日期2*（必选）"),
                SystemEnv.getHtmlLabelName(154091L, "*单位*（可选）")
        ));
        dateList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc(
                "DATEFORMAT",
                SystemEnv.getHtmlLabelName(94928L, "返回指定格式的日期"),
                funcDescUtil.get("DATEFORMAT", user),
                "DATEFORMAT(" + transI18n("日期") + ", " + transI18n("可选格式") + ")",
                paramArray, nullParamDatas, "date", "current_data", 2, new ParamStatus[]{PARAMSTATUS_DATE_MUST, PARAMSTATUS_STRING_MUST}
        );
        excelFunc.setExample("DATEFORMAT('2016-12-24', 'yyyy-MM-dd')");
        excelFunc.setResult("2016-12-24");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154060L, "*日期*（必选）"),
                SystemEnv.getHtmlLabelName(154146L, "*日期格式*（必选）")
        ));
        dateList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc(
                "YEAR",
                SystemEnv.getHtmlLabelName(94929L, "返回日期中的年"),
                funcDescUtil.get("YEAR", user),
                "YEAR(" + transI18n("日期") + ")",
                paramArray, nullParamDatas, "number", "current_data", 1, new ParamStatus[]{PARAMSTATUS_DATE_MUST}
        );
        excelFunc.setExample("YEAR('2016-12-24')");
        excelFunc.setResult("2016");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154060L, "*日期*（必选）")
        ));
        dateList.add(excelFunc);

        paramArray = new String[]{"String"};
        excelFunc = new ExcelFunc(
                "MONTH",
                SystemEnv.getHtmlLabelName(94930L, "返回日期中的月"),
                funcDescUtil.get("MONTH", user),
                "MONTH(" + transI18n("日期") + ")",
                paramArray, nullParamDatas, "number", "current_data", 1, new ParamStatus[]{PARAMSTATUS_DATE_MUST}
        );
        excelFunc.setExample("MONTH('2016-12-24')");
        excelFunc.setResult("12");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154060L, "*日期*（必选）")
        ));
        dateList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc(
                "DAY",
                SystemEnv.getHtmlLabelName(94931L, "返回日期中的日"),
                funcDescUtil.get("DAY", user),
                "DAY(" + transI18n("日期") + ")",
                paramArray, nullParamDatas, "number", "current_data", 1, new ParamStatus[]{PARAMSTATUS_DATE_MUST}
        );
        excelFunc.setExample("DAY('2016-12-24')");
        excelFunc.setResult("24");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154060L, "*日期*（必选）")
        ));
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                "HOUR",
                SystemEnv.getHtmlLabelName(94932L, "返回日期中的小时"),
                funcDescUtil.get("HOUR", user),
                "HOUR(" + transI18n("日期") + ")",
                paramArray, nullParamDatas, "number", "current_data", 1, new ParamStatus[]{PARAMSTATUS_DATE_MUST}
        );
        excelFunc.setExample("HOUR('2016-12-24 20:30:56')");
        excelFunc.setResult("20");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154060L, "*日期*（必选）")
        ));
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                "MINUTE",
                SystemEnv.getHtmlLabelName(94933L, "返回日期中的分钟"),
                funcDescUtil.get("MINUTE", user),
                "MINUTE(" + transI18n("日期") + ")",
                paramArray, nullParamDatas, "number", "current_data", 1, new ParamStatus[]{PARAMSTATUS_DATE_MUST}
        );
        excelFunc.setExample("MINUTE('2016-12-24 20:30:56')");
        excelFunc.setResult("30");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154060L, "*日期*（必选）")
        ));
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                "SECOND",
                SystemEnv.getHtmlLabelName(94934L, "返回日期中的秒"),
                funcDescUtil.get("SECOND", user),
                "SECOND(" + transI18n("日期")  + ")",
                paramArray, nullParamDatas, "number", "current_data", 1, new ParamStatus[]{PARAMSTATUS_DATE_MUST}
        );
        excelFunc.setExample("SECOND('2016-12-24 20:30:56')");
        excelFunc.setResult("56");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154060L, "*日期*（必选）")
        ));
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                "WEEKNUM",
                SystemEnv.getHtmlLabelName(94936L, "返回日期为第几周"),
                funcDescUtil.get("WEEKNUM", user),
                "WEEKNUM(" + transI18n("日期") + ")",
                paramArray, nullParamDatas, "number", "current_data", 2, new ParamStatus[]{PARAMSTATUS_DATE_MUST, PARAMSTATUS_NUM_NOT}
        );
        excelFunc.setExample("WEEKNUM('2016-12-25')<br/>WEEKNUM('2016-12-25',2)");
        excelFunc.setResult("52<br/>51");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154060L, "*日期*（必选）"),
                SystemEnv.getHtmlLabelName(272080L, "*常量*（可选）") + "," + SystemEnv.getHtmlLabelName(299700L,"如下：1（周日）、2（周一）")
        ));
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                "WEEKDAY",
                SystemEnv.getHtmlLabelName(94937L, "返回日期为星期几"),
                funcDescUtil.get("WEEKDAY", user),
                "WEEKDAY(" + transI18n("日期") + ")",
                paramArray, nullParamDatas, "number", "current_data", 1, new ParamStatus[]{PARAMSTATUS_DATE_MUST}
        );
        excelFunc.setExample("WEEKDAY('2016-12-24')");
        excelFunc.setResult("6");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154060L, "*日期*（必选）")
        ));
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                "NETWORKDAYSPI",
                SystemEnv.getHtmlLabelName(205376L, "返回所选时间段内包含的工作日天数"),
                funcDescUtil.get("NETWORKDAYSPI", user),
                "NETWORKDAYSPI(" + transI18n("日期") + "1, " + transI18n("日期") + "2, " + SystemEnv.getHtmlLabelName(14404L, "成员") + ", " + SystemEnv.getHtmlLabelName(205396L, "[类型]") + ", " + SystemEnv.getHtmlLabelName(211977L, "[单位]") + ")",
                paramArray, nullParamDatas, "number", "current_data", 5, new ParamStatus[]{PARAMSTATUS_DATE_MUST, PARAMSTATUS_DATE_MUST, PARAMSTATUS_EMPLOYEE_MUST, PARAMSTATUS_STRING_NOT, PARAMSTATUS_STRING_NOT}
        );
        excelFunc.setExample(SystemEnv.getHtmlLabelName(252992L, "想知道李四在2021-11-07和2021-11-12之间的工作日天数<br/>NETWORKDAYSPI('2021-11-07', '2021-11-12',{U:李四}', 'A','D')"));
        excelFunc.setResult("5");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154013L, "*日期1*（必选）"),
                SystemEnv.getHtmlLabelName(154140L, "*日期2*（必选）"),
                SystemEnv.getHtmlLabelName(154044L, "*人员*（必选）"),
                SystemEnv.getHtmlLabelName(214722L, "*类型*（可选，考勤制度A、法定S，默认A）"),
                SystemEnv.getHtmlLabelName(214721L, "*单位*（可选，日D、时H、分I，默认D）")
        ));
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                "EOMONTH",
                SystemEnv.getHtmlLabelName(94939L, "返回某月最后一天日期"),
                funcDescUtil.get("EOMONTH", user),
                "EOMONTH(" + transI18n("日期") + "," + transI18n("指定日期之前或之后的月数") + ")",
                paramArray, nullParamDatas, "string", "current_data", 2, new ParamStatus[]{PARAMSTATUS_DATE_MUST, PARAMSTATUS_NUM_MUST}
        );
        excelFunc.setExample("EOMONTH('2021-11-07', -2)");
        excelFunc.setResult("2021-09-30");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154060L, "*日期*（必选）"),
                SystemEnv.getHtmlLabelName(272080L, "*常量*（可选）")
        ));
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                "CURRYEAR",
                SystemEnv.getHtmlLabelName(101059L, "返回当前年份"),
                funcDescUtil.get("CURRYEAR", user),
                "CURRYEAR()",
                paramArray, nullParamDatas, "number", "current_data", 0, null
        );
        excelFunc.setExample(SystemEnv.getHtmlLabelName(153971L, "假设当前时间为：2022年2月17日 11:20:30 ，CURRYEAR()"));
        excelFunc.setResult("2022");
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                "CURRMONTH",
                SystemEnv.getHtmlLabelName(101060L, "返回当前月份"),
                funcDescUtil.get("CURRMONTH", user),
                "CURRMONTH()",
                paramArray, nullParamDatas, "number", "current_data", 0, null
        );
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154080L, "假设当前时间为：2022年2月17日 11:20:30 ，CURRMONTH()"));
        excelFunc.setResult("2");
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                "CURRDAY",
                SystemEnv.getHtmlLabelName(101061L, "返回当前第几日（当月）"),
                funcDescUtil.get("CURRDAY", user),
                "CURRDAY()",
                paramArray, nullParamDatas, "number", "current_data", 0, null
        );
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154098L, "假设当前时间为：2022年2月17日 11:20:30 ，CURRDAY()"));
        excelFunc.setResult("17");
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                "CURRWEEK",
                SystemEnv.getHtmlLabelName(254284L, "返回当前日期是本周第几天"),
                funcDescUtil.get("CURRWEEK", user),
                "CURRWEEK()",
                paramArray, nullParamDatas, "number", "current_data", 0, null
        );
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154020L, "假设当前时间为：2022年2月17日 11:20:30 ，CURRWEEK()"));
        excelFunc.setResult("5");
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                "CURRHOUR",
                SystemEnv.getHtmlLabelName(101063L, "返回当前小时"),
                funcDescUtil.get("CURRHOUR", user),
                "CURRHOUR()",
                paramArray, nullParamDatas, "number", "current_data", 0, null
        );
        excelFunc.setExample(SystemEnv.getHtmlLabelName(153945L, "假设当前时间为：2022年2月17日 11:20:30 ，CURRHOUR()"));
        excelFunc.setResult("11");
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                "CURRMINUTE",
                SystemEnv.getHtmlLabelName(101064L, "返回当前分"),
                funcDescUtil.get("CURRMINUTE", user),
                "CURRMINUTE()",
                paramArray, nullParamDatas, "number", "current_data", 0, null
        );
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154100L, "假设当前时间为：2022年2月17日 11:20:30 ，CURRMINUTE()"));
        excelFunc.setResult("20");
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                "CURRSECOND",
                SystemEnv.getHtmlLabelName(101065L, "返回当前秒"),
                funcDescUtil.get("CURRSECOND", user),
                "CURRSECOND()",
                paramArray, nullParamDatas, "number", "current_data", 0, null
        );
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154048L, "假设当前时间为：2022年2月17日 11:20:30 ，CURRSECOND()"));
        excelFunc.setResult("30");
        dateList.add(excelFunc);


        excelFunc = new ExcelFunc(
                "MAXDATE",
                SystemEnv.getHtmlLabelName(100803L, "返回一组日期中的最大值"),
                funcDescUtil.get("MAXDATE", user),
                "MAXDATE(" + transI18n("日期") + "1," + transI18n("日期") + "2," + "……" + ")",
                paramArray, nullParamDatas, "date", "current_data", -1,
                new ParamStatus[]{PARAM_STATUS_DATE_INFINITE}
        );
        excelFunc.setExample("MAXDATE('2016-12-24', '2022-12-24')");
        excelFunc.setResult("2022-12-24");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154013L, "*日期1*（必选）"),
                SystemEnv.getHtmlLabelName(154140L, "*日期2*（必选）")
        ));
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                "MINDATE",
                SystemEnv.getHtmlLabelName(100805L, "返回一组日期中的最小值"),
                funcDescUtil.get("MINDATE", user),
                "MINDATE(" + transI18n("日期") + "1," + transI18n("日期") + "2," + "……" + ")",
                paramArray, nullParamDatas, "date", "current_data", -1,
                new ParamStatus[]{PARAM_STATUS_DATE_INFINITE}
        );
        excelFunc.setExample("MINDATE('2016-12-24', '2022-12-24')");
        excelFunc.setResult("2016-12-24");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154013L, "*日期1*（必选）"),
                SystemEnv.getHtmlLabelName(154140L, "*日期2*（必选）")
        ));
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                "COMPAREDATE",
                SystemEnv.getHtmlLabelName(109755L, "返回两个日期指定时间的差值"),
                funcDescUtil.get("COMPAREDATE", user),
                SystemEnv.getHtmlLabelName(109756L, "COMPAREDATE(" + transI18n("日期") + "1," + transI18n("日期") + "2,[" + transI18n("比较类型") + "])"),
                paramArray, nullParamDatas, "date", "current_data", 3,
                new ParamStatus[]{PARAMSTATUS_DATE_MUST, PARAMSTATUS_DATE_MUST, PARAMSTATUS_STRING_MUST}
        );
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154112L, ("假设 日期1=2022-04-03、日期2=2022-04-04，COMPAREDATE({日期1},{日期2},'D')")));
        excelFunc.setResult("1");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154013L, "*日期1*（必选）"),
                SystemEnv.getHtmlLabelName(154140L, "*日期2*（必选）"),
                SystemEnv.getHtmlLabelName(154385L, "*比较类型*（可选）")
        ));
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                "TIMESTAMPTODATE",
                SystemEnv.getHtmlLabelName(173916L, "返回时间戳转换后的日期"),
                funcDescUtil.get("TIMESTAMPTODATE", user),
                "TIMESTAMPTODATE(" + SystemEnv.getHtmlLabelName(173968L, "时间戳") + "," + SystemEnv.getHtmlLabelName(173969L, "日期格式") + ")",
                paramArray, nullParamDatas, "string", "current_data", 2,
                new ParamStatus[]{PARAMSTATUS_DATE_MUST, PARAMSTATUS_STRING_NOT}
        );
        excelFunc.setExample("TIMESTAMPTODATE('1671172579', 'yyyy-MM-dd HH:mm:ss')");
        excelFunc.setResult("2022-12-16 14:36:19");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(173917L, "*时间戳*（必选）"),
                SystemEnv.getHtmlLabelName(173963L, "*日期格式*（可选，默认yyyy-MM-dd HH:mm:ss）")
        ));
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                "DATETOTIMESTAMP",
                SystemEnv.getHtmlLabelName(173915L, "返回日期转换后的时间戳"),
                funcDescUtil.get("DATETOTIMESTAMP", user),
                "DATETOTIMESTAMP(" + transI18n("日期") + ")",
                paramArray, nullParamDatas, "string", "current_data", 1,
                new ParamStatus[]{PARAMSTATUS_DATE_MUST}
        );
        excelFunc.setExample("DATETOTIMESTAMP('2022-12-16 14:36:19')");
        excelFunc.setResult("'1671172579'");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154060L, "*日期*（必选）")
        ));
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                "DATE",
                SystemEnv.getHtmlLabelName(199106L, "拼接日期字符串"),
                funcDescUtil.get("DATE", user),
                "DATE({" + SystemEnv.getHtmlLabelName(204255L, "年") + "},{"
                        + SystemEnv.getHtmlLabelName(204256L, "月") + "},{"
                        + SystemEnv.getHtmlLabelName(204257L, "日") + "})",
                paramArray, nullParamDatas, "string", "current_data", 3,
                new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_STRING_MUST, PARAMSTATUS_STRING_MUST}
        );
        excelFunc.setExample("DATE('2022','12','16')");
        excelFunc.setResult("'2022-12-16'");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(199115L, "*日期字符*（必选）")
        ));
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                "DAYS",
                SystemEnv.getHtmlLabelName(199103L, "计算两个日期自建的间隔天数"),
                funcDescUtil.get("DAYS", user),
                "DAYS({" + transI18n("日期") + "},{" + transI18n("日期") + "})",
                paramArray, nullParamDatas, "number", "current_data", 2,
                new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_STRING_MUST}
        );
        excelFunc.setExample("DAYS('2022-12-16','2022-12-18')");
        excelFunc.setResult("2");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(199115L, "*日期字符*（必选）")
        ));
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                FuncNames.LUNAR.toString(),
                SystemEnv.getHtmlLabelName(229112L, "返回当前日期对应的农历时间"),
                funcDescUtil.get(FuncNames.LUNAR.toString(), user),
                FuncNames.LUNAR.toString() + "({" + transI18n("字符") + "})",
                paramArray, nullParamDatas, "all", "current_data", 1,
                new ParamStatus[]{PARAMSTATUS_NUM_MUST}
        );
        excelFunc.setExample("LUNAR('2023','09','08')");
        excelFunc.setResult("癸卯年七月廿四");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）"),
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）"),
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）")
        ));
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                FuncNames.QUARTER.toString(),
                SystemEnv.getHtmlLabelName(229113L, "返回日期中的季度"),
                funcDescUtil.get(FuncNames.QUARTER.toString(), user),
                FuncNames.QUARTER.toString() + "({" + transI18n("字符") + "})",
                paramArray, nullParamDatas, "all", "current_data", 1,
                new ParamStatus[]{PARAMSTATUS_NUM_MUST}
        );
        excelFunc.setExample("QUARTER('2023-02-08')");
        excelFunc.setResult("1");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）")
        ));
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                FuncNames.YEARDELTA.toString(),
                SystemEnv.getHtmlLabelName(244271L, "返回指定日期后一年的日期"),
                funcDescUtil.get(FuncNames.YEARDELTA.toString(), user),
                FuncNames.YEARDELTA.toString() + "({" + transI18n("字符") + "})",
                paramArray, nullParamDatas, "all", "current_data", 1,
                new ParamStatus[]{PARAMSTATUS_NUM_MUST}
        );
        excelFunc.setExample("YEARDELTA('2023-02-08')");
        excelFunc.setResult("2024-02-08");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）")
        ));
        dateList.add(excelFunc);


        excelFunc = new ExcelFunc(
                FuncNames.TIME.toString(),
                SystemEnv.getHtmlLabelName(233328L, "返回12小时制的时间"),
                funcDescUtil.get(FuncNames.TIME.toString(), user),
                FuncNames.TIME.toString() + "({" + transI18n("字符") + "})",
                paramArray, nullParamDatas, "all", "current_data", 1,
                new ParamStatus[]{PARAMSTATUS_NUM_MUST}
        );
        excelFunc.setExample("TIME(16,23,50)");
        excelFunc.setResult("'4:23 PM'");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）"),
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）"),
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）")
        ));
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                FuncNames.CURRDATETIME.toString(),
                SystemEnv.getHtmlLabelName(243747L, "获取当前日期时间"),
                funcDescUtil.get(FuncNames.CURRDATETIME.toString(), user),
                FuncNames.CURRDATETIME.toString() + "({" + transI18n("字符") + "})",
                paramArray, nullParamDatas, "all", "current_data", 1,
                new ParamStatus[]{PARAMSTATUS_NUM_MUST}
        );
        excelFunc.setExample("CURRDATETIME('yyyy-MM-dd HH:mm:ss')");
        excelFunc.setResult("2023-09-09 12:23:23");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154138L, "*变量或常量*（可选）")));
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                FuncNames.GETDATEVALUE.toString(),
                SystemEnv.getHtmlLabelName(243748L, "返回指定类型的日期"),
                funcDescUtil.get(FuncNames.GETDATEVALUE.toString(), user),
                FuncNames.GETDATEVALUE.toString() + "({" + transI18n("日期") + "},{" + transI18n("字符") + "})",
                paramArray, nullParamDatas, "all", "current_data", 2,
                new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_STRING_MUST}
        );
        excelFunc.setExample("GETDATEVALUE('2023-09-09 12:23:23','Y')");
        excelFunc.setResult("2023");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）"),
                SystemEnv.getHtmlLabelName(154068L, "*变量或常量*（必选）")
        ));
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                FuncNames.COMPAREWORKDATE.toString(),
                SystemEnv.getHtmlLabelName(205376L, "返回所选时间段内包含的工作日天数"),
                funcDescUtil.get("COMPAREWORKDATE", user),
                "COMPAREWORKDATE(" + transI18n("日期") + "1, " + transI18n("日期") + "2, " + SystemEnv.getHtmlLabelName(14404L, "成员") + ", " + SystemEnv.getHtmlLabelName(205396L, "[类型]") + ", " + SystemEnv.getHtmlLabelName(211977L, "[单位]") + ")",
                paramArray, nullParamDatas, "number", "current_data", 5, new ParamStatus[]{PARAMSTATUS_DATE_MUST, PARAMSTATUS_DATE_MUST, PARAMSTATUS_EMPLOYEE_MUST, PARAMSTATUS_STRING_NOT, PARAMSTATUS_STRING_NOT}
        );
        excelFunc.setExample(SystemEnv.getHtmlLabelName(248890L, "想知道李四在2021-11-07和2021-11-12之间的工作日天数<br/>COMPAREWORKDATE('2021-11-07', '2021-11-12',{U:李四}, 'A','D')"));
        excelFunc.setResult("5");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154013L, "*日期1*（必选）"),
                SystemEnv.getHtmlLabelName(154140L, "*日期2*（必选）"),
                SystemEnv.getHtmlLabelName(154044L, "*人员*（必选）"),
                SystemEnv.getHtmlLabelName(214722L, "*类型*（可选，考勤制度A、法定S，默认A）"),
                SystemEnv.getHtmlLabelName(214721L, "*单位*（可选，日D、时H、分I，默认D）")
        ));
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                "CURRDATE",
                SystemEnv.getHtmlLabelName(94924L, "当前日期"),
                funcDescUtil.get("CURRDATE", user),
                "CURRDATE()",
                paramArray, nullParamDatas, "date", "current_data", 0, null);
        excelFunc.setExample("CURRDATE()");
        excelFunc.setResult("20");
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                FuncNames.TIMEVALUE.toString(),
                SystemEnv.getHtmlLabelName(244957L, "时间值"),
                funcDescUtil.get(FuncNames.TIMEVALUE.toString(), user),
                FuncNames.TIMEVALUE.toString() + "({" + transI18n("时间") + "})",
                paramArray, nullParamDatas, "date", "current_data", 1,
                new ParamStatus[]{PARAMSTATUS_STRING_MUST}
        );
        excelFunc.setExample("TIMEVALUE('08:00')");
        excelFunc.setResult("0.333333333");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(245680L, "*时间*（必选）")
        ));
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                FuncNames.YEARFRAC.toString(),
                SystemEnv.getHtmlLabelName(244959L, "年份差"),
                funcDescUtil.get(FuncNames.YEARFRAC.toString(), user),
                FuncNames.YEARFRAC.toString() + "({" + transI18n("日期") + "},{" + transI18n("日期") + "})",
                paramArray, nullParamDatas, "date", "current_data", 2,
                new ParamStatus[]{PARAMSTATUS_DATE_MUST, PARAMSTATUS_DATE_MUST}
        );
        excelFunc.setExample("YEARFRAC('2022-09-09','2023-09-09')");
        excelFunc.setResult("1");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154013L, "*日期1*（必选）"),
                SystemEnv.getHtmlLabelName(154140L, "*日期2*（必选）")
        ));
        dateList.add(excelFunc);

        excelFunc = new ExcelFunc(
                FuncNames.DAYS360.toString(),
                SystemEnv.getHtmlLabelName(244960L, "360天计算"),
                funcDescUtil.get(FuncNames.DAYS360.toString(), user),
                FuncNames.DAYS360.toString() + "({" + transI18n("日期") + "},{" + transI18n("日期") + "})",
                paramArray, nullParamDatas, "date", "current_data", 2,
                new ParamStatus[]{PARAMSTATUS_DATE_MUST, PARAMSTATUS_DATE_MUST}
        );
        excelFunc.setExample("DAYS360('2022-09-09','2023-10-09')");
        excelFunc.setResult("390");
        excelFunc.setParamDescs(Lists.newArrayList(
                SystemEnv.getHtmlLabelName(154013L, "*日期1*（必选）"),
                SystemEnv.getHtmlLabelName(154140L, "*日期2*（必选）")
        ));
        dateList.add(excelFunc);

        return dateList;
    }
}
