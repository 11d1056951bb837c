/*
 * Builds a lookup from formula function names to the help text for each function, and caches one
 * such map per language id. initData creates a fresh map and passes it through a fixed series of
 * loader methods. Each loader puts the entries for one group of functions, and every value comes
 * from SystemEnv.getHtmlLabelName with a numeric label id and a default Chinese text. get finds
 * the calling employee's language id, builds and stores a map under that id the first time it is
 * asked for, and after that serves descriptions from the stored map. The loaders only add to the
 * map they are given, so they can also be called on their own to fill a caller's map.
 */
package com.zalmevel.excel.formula.entity.parameter;

import com.google.common.collect.Maps;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.common.i18n.tool.util.I18nLanguageUtil;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean. In Spring's default singleton scope there is one instance, so one
 * funcLangMap cache is shared by every caller of get for the lifetime of the application context.
 */
@Component
public class FuncDescUtil {

    protected static final Logger logger = LoggerFactory.getLogger(FuncDescUtil.class);

    /**
     * Cache keyed by language id, where each value is the complete name-to-description map built
     * by initData. Only get adds entries, and nothing here removes or rebuilds them, so a
     * language's texts stay as they were when that language was first requested.
     */
    Map<Integer, Map<String, String>> funcLangMap = Maps.newConcurrentMap();


    /**
     * Returns a new map on every call and never reads or writes funcLangMap; caching is left to
     * get. All loaders write into the same map with put, so if a later loader put a name already
     * present, its text would replace the earlier one. The call order below therefore decides
     * which description wins for any repeated name.
     */
    public Map<String, String> initData() {

        Map<String, String> funcMap = Maps.newHashMap();

        loadAggFunc(funcMap);
        loadDateFunc(funcMap);
        loadCurrentDateFunc(funcMap);
        loadLogicFunc(funcMap);
        loadTextFunc(funcMap);
        loadMathFunc(funcMap);
        loadFindFunc(funcMap);
        loadDbFunc(funcMap);
        loadEsbFunc(funcMap);
        // The literal keys written in these loaders do not repeat across loaders, so for them the
        // order of these calls does not change the result. Keys built from FuncNames constants
        // depend on their toString values, which this code does not show.
        loadFinace(funcMap);
        // loadSpecial is private, so initData is the only route by which its entries reach a map.
        // A caller that runs the public loaders directly gets none of them.
        loadSpecial(funcMap);
        return funcMap;
    }

    /**
     * 查询统计类函数
     */
    public void loadAggFunc(Map<String, String> funcMap) {
        // Each value is whatever getHtmlLabelName returns for the label id, with the Chinese text
        // passed alongside as the default. The keys are the upper-case function names that get is
        // later asked for.
        funcMap.put("COUNT", SystemEnv.getHtmlLabelName(235433, "返回指定入参中满足条件的数据条数。"));
        funcMap.put("SUM", SystemEnv.getHtmlLabelName(235434, "返回指定入参中满足条件的数据，其指定数字字段值的总和。统计条件中不可嵌套使用统计函数。"));
        funcMap.put("AVG", SystemEnv.getHtmlLabelName(235435, "返回指定入参中满足条件的数据，其指定数字字段值的平均值。统计条件中不可嵌套使用统计函数。"));
        funcMap.put("MIN", SystemEnv.getHtmlLabelName(235436, "返回指定入参中满足条件的数据，其指定数字字段值的最小值。统计条件中不可嵌套使用统计函数。"));
        funcMap.put("MAX", SystemEnv.getHtmlLabelName(235437, "返回指定入参中满足条件的数据，其指定数字字段值的最大值。统计条件中不可嵌套使用统计函数。"));

        // The *DATA names are separate keys from the plain aggregates above, so a lookup for COUNT
        // never returns COUNTDATA's text.
        funcMap.put("COUNTDATA", SystemEnv.getHtmlLabelName(153975, "返回指定表格中满足条件的数据条数。"));
        funcMap.put("SUMDATA", SystemEnv.getHtmlLabelName(153999, "返回指定表格中满足条件的数据，其指定数字字段值的总和。统计条件中不可嵌套使用统计函数。"));
        funcMap.put("AVGDATA", SystemEnv.getHtmlLabelName(154303, "返回指定表格中满足条件的数据，其指定数字字段值的平均值。统计条件中不可嵌套使用统计函数。"));
        funcMap.put("MINDATA", SystemEnv.getHtmlLabelName(154037, "返回指定表格中满足条件的数据，其指定数字字段值的最小值。统计条件中不可嵌套使用统计函数。"));
        funcMap.put("MAXDATA", SystemEnv.getHtmlLabelName(154117, "返回指定表格中满足条件的数据，其指定数字字段值的最大值。统计条件中不可嵌套使用统计函数。"));

        // COUNTIF through MAXIF and the *IFS names below are each their own key. Adding another
        // variant needs its own put with its own label id.
        funcMap.put("COUNTIF", SystemEnv.getHtmlLabelName(214501, "统计数据条数"));
        funcMap.put("SUMIF", SystemEnv.getHtmlLabelName(214502, "合计所有数字"));
        funcMap.put("AVGIF", SystemEnv.getHtmlLabelName(214503, "将所有数据求平均值"));
        funcMap.put("MINIF", SystemEnv.getHtmlLabelName(214504, "求一组数字中的最小值"));

        funcMap.put("MAXIF", SystemEnv.getHtmlLabelName(214505, "求一组数字中的最大值"));

        // The multi-condition *IFS keys are distinct from the single-condition *IF keys above, so
        // neither group overwrites the other whatever order they are put in.
        funcMap.put("SUMIFS", SystemEnv.getHtmlLabelName(233337, "条件过滤求合计"));
        funcMap.put("AVGIFS", SystemEnv.getHtmlLabelName(233336, "条件过滤求平均数"));
        funcMap.put("MINIFS", SystemEnv.getHtmlLabelName(233340, "条件过滤求最小值"));
        funcMap.put("MAXIFS", SystemEnv.getHtmlLabelName(233339, "条件过滤求最大值"));
        funcMap.put("COUNTIFS", SystemEnv.getHtmlLabelName(233338, "条件过滤求总数"));
    }

    /**
     * 日期类
     */
    public void loadDateFunc(Map<String, String> funcMap) {
        funcMap.put("TODAY", SystemEnv.getHtmlLabelName(154075, "返回当天日期。"));

        funcMap.put("NOW", SystemEnv.getHtmlLabelName(156231, "返回当天日期+时间。"));

        // Description texts may carry inline HTML line breaks such as <br/>, and they are stored
        // in the map exactly as returned.
        funcMap.put("DATEADD", SystemEnv.getHtmlLabelName(307783, "对日期加减按照单位加减。<br/>单位默认为日，可选单位：年Y、月M、日D、时H、分I、秒S。<br/>日期累加类型默认为空,可选参数:'W'(按工作日进行累加,仅适用于单位为'D'时，用于按工作日（自动跳过周末）进行正数累加或负数累减的日期计算)"));
        funcMap.put("DATEDIFF", SystemEnv.getHtmlLabelName(153991, "根据指定的单位，返回日期2减去日期1的差值。当日期2小于日期1时，差值为负值。单位默认为日，可选单位：年Y、月M、日D、时H、分I、秒S。"));
        funcMap.put("DATEFORMAT", SystemEnv.getHtmlLabelName(257565, "将日期转为指定格式返回。 <br/> yyyy 将年份显示为1900-9999 <br/> yy 将年份显示为00-99 <br/> MM 将月份显示为 01–12 <br/> dd 将日期显示为 01–31"));
        funcMap.put("YEAR", SystemEnv.getHtmlLabelName(154004, "返回指定日期中的年。"));
        funcMap.put("MONTH", SystemEnv.getHtmlLabelName(154079, "返回指定日期中的月。"));
        funcMap.put("DAY", SystemEnv.getHtmlLabelName(153963, "返回指定日期中的日。"));
        funcMap.put("HOUR", SystemEnv.getHtmlLabelName(153979, "返回指定日期中的小时。"));
        funcMap.put("MINUTE", SystemEnv.getHtmlLabelName(153941, "返回指定日期中的分钟。"));
        funcMap.put("SECOND", SystemEnv.getHtmlLabelName(154122, "返回指定日期中的秒钟。"));
        // WEEKNUM's entry is assembled from three label lookups. The first two are joined with no
        // separator, and a literal <br/> sits between the second and third, so the final text
        // depends on all three labels.
        funcMap.put("WEEKNUM", SystemEnv.getHtmlLabelName(154230, "返回指定日期为第几周，从每年第1天开始算第1周。") + SystemEnv.getHtmlLabelName(299698, "（根据ISO8601标准，跨年周至少需要4天才算第一周，否则跨年周算上一年的周）") + "<br/>" + SystemEnv.getHtmlLabelName(299699, "默认为1（周日）为每周第一天，可选单位：1（周日）、2（周一）"));
        funcMap.put("WEEKDAY", SystemEnv.getHtmlLabelName(154349, "返回指定日期为星期几。返回值为0~6，代表周日~周六。"));
        funcMap.put("EOMONTH", SystemEnv.getHtmlLabelName(154002, "将某月最后一天日期返回。日期可以为指定日期也可以是日期参数，之前的月数用负数表示，之后的月数用正数表示。所输入月数需为整数。"));


        funcMap.put("TIMESTAMPTODATE", SystemEnv.getHtmlLabelName(173920, "将时间戳按指定格式转换成日期。"));
        funcMap.put("DATETOTIMESTAMP", SystemEnv.getHtmlLabelName(173921, "将日期转换成时间戳。"));

        // The default text describes query types 'A' and 'S' and a 365-day span. This map only
        // stores that text and checks none of those limits.
        funcMap.put("NETWORKDAYSPI", SystemEnv.getHtmlLabelName(214678, "查询类型为'A'时，即按考勤制度查询，将截止当前日期之前（支持选到当前日期，最大支持跨度为365天）的所选时间段内包含的工作日天数返回。<br/>注意:此函数只能选择过去的时间（可选到当前日期）才可使用，跨度不能超过365天。查询类型为'S'时，即按法定查询，没有限制。当日期2小于日期1时，差值为负值。单位默认为日。"));

        funcMap.put("MAXDATE", SystemEnv.getHtmlLabelName(154031, "取一组日期中的最大值。"));
        funcMap.put("MINDATE", SystemEnv.getHtmlLabelName(154149, "取一组日期中的最小值。"));

        funcMap.put("DATE", SystemEnv.getHtmlLabelName(194293, "拼接日期"));
        funcMap.put("DAYS", SystemEnv.getHtmlLabelName(194292, "计算两个日期的间隔天数"));
        funcMap.put("LUNAR", SystemEnv.getHtmlLabelName(229112, "返回当前日期对应的农历时间"));
        funcMap.put("QUARTER", SystemEnv.getHtmlLabelName(229113, "返回日期中的季度"));
        funcMap.put("YEARDELTA", SystemEnv.getHtmlLabelName(244271, "返回指定日期后一年的日期"));

        funcMap.put("TIME", SystemEnv.getHtmlLabelName(233328, "返回12小时制的时间"));
        // CURRDATETIME's default lists format patterns separated by <br>, which is a different
        // break tag from the <br/> used in other entries. Both kinds are stored unchanged.
        funcMap.put("CURRDATETIME", SystemEnv.getHtmlLabelName(247420, "获取当前日期时间<br>日期格式有如下几种：<br>'yyyy-MM-dd HH:mm:ss'（年月日 时分秒）<br>'yyyy-MM-dd HH:mm'（年月日 时分）<br>'yyyy-MM-dd HH'（年月日 时）<br>'yyyy-MM-dd'（年月日）<br>'yyyy-MM'（年月）<br>'yyyy'（完整年份）<br>'yy'（简写年份）<br>'MM-dd'（月份日期）<br>'dd'（当月第几天）<br>'HH:mm'（时分）<br>'HH'（小时）<br>'mm'（分钟）<br>'ss'（秒）"));
        funcMap.put("GETDATEVALUE", SystemEnv.getHtmlLabelName(247262, "返回指定类型的日期，可选类型如下：<br>'Y'（年）、'M'（月）、'D'（日）、'H'（时）、'm'（分）、'S'（秒）、'W'（周）"));
        funcMap.put("COMPAREWORKDATE", SystemEnv.getHtmlLabelName(205376, "返回所选时间段内包含的工作日天数"));
        funcMap.put("CURRDATE", SystemEnv.getHtmlLabelName(253341, "获取当前日期是本月第几天"));
        // Keys taken from FuncNames constants use their toString value, so callers of get must
        // pass exactly that string to find these descriptions.
        funcMap.put(FuncNames.TIMEVALUE.toString(), SystemEnv.getHtmlLabelName(244936, "TIMEVALUE 函数将时间文本字符串转换为时间序列值。"));
        funcMap.put(FuncNames.YEARFRAC.toString(), SystemEnv.getHtmlLabelName(244937, "YEARFRAC 函数用于计算两个日期之间的年份差，可以选择不同的计算基准。"));
        funcMap.put(FuncNames.DAYS360.toString(), SystemEnv.getHtmlLabelName(244938, "DAYS360 函数用于计算两个日期之间的天数，采用360天年的计算方式。"));



    }


    /**
     * 当前日期函数
     */
    public void loadCurrentDateFunc(Map<String, String> funcMap) {

        // Adds only the CURR* parts and COMPAREDATE. CURRDATE and CURRDATETIME are put by
        // loadDateFunc, so all of them end up in the same map only because initData calls both
        // loaders.
        funcMap.put("CURRYEAR", SystemEnv.getHtmlLabelName(154090, "取当前日期的年份。"));
        funcMap.put("CURRMONTH", SystemEnv.getHtmlLabelName(154110, "取当前日期的月份。"));
        funcMap.put("CURRDAY", SystemEnv.getHtmlLabelName(153964, "取当前日期的天。"));
        funcMap.put("CURRWEEK", SystemEnv.getHtmlLabelName(154118, "取当前日期是周几。"));
        funcMap.put("CURRHOUR", SystemEnv.getHtmlLabelName(154076, "取当前日期的小时。"));
        funcMap.put("CURRMINUTE", SystemEnv.getHtmlLabelName(154101, "取当前日期的分钟。"));
        funcMap.put("CURRSECOND", SystemEnv.getHtmlLabelName(154364, "取当前日期的秒钟。"));

        // COMPAREDATE compares two dates rather than reading the current one. Because initData
        // calls every loader into one map, moving this put to another loader would not change the
        // built map.
        funcMap.put("COMPAREDATE", SystemEnv.getHtmlLabelName(154142, "日期比较，返回两个日期指定时间域的差值。可比较的时间域包括'Y'-比较年;'M'-比较月;'D'-比较日;'H'-比较小时;'I'-比较分钟;'S'-比较秒。"));

    }


    /**
     * 逻辑类函数
     */
    public void loadLogicFunc(Map<String, String> funcMap) {
        // FIND is registered here among the logic functions. No literal FIND key appears in any
        // other loader, so this text is the one get returns for FIND.
        funcMap.put("IF", SystemEnv.getHtmlLabelName(271120, "如果条件为真，则执行表达式1，为假则执行表达式2。"));
        funcMap.put("AND", SystemEnv.getHtmlLabelName(153992, "所有条件均为真，则返回真，否则返回假。逻辑操作AND的函数模式。"));
        funcMap.put("OR", SystemEnv.getHtmlLabelName(154170, "任意一个条件为真，则返回真，否则返回假。逻辑操作OR的函数模式。"));
        funcMap.put("NOT", SystemEnv.getHtmlLabelName(154069, "对逻辑结果取反。"));
        funcMap.put("IN", SystemEnv.getHtmlLabelName(154312, "任意类型的变量或常量等于一组同类型变量或常量结果中的任意一个，则返回真。"));
        funcMap.put("LIKE", SystemEnv.getHtmlLabelName(154198, "文本类型的变量或常量包含一组文本类型变量或常量结果中的任意一个，则返回真。逻辑操作LIKE的函数模式。"));
        funcMap.put("TRUE", SystemEnv.getHtmlLabelName(154167, "返回真。"));
        funcMap.put("FALSE", SystemEnv.getHtmlLabelName(153980, "返回假。"));
        // The IFS text explains how its odd and even argument positions are read. Only the
        // description lives here; evaluating the positions happens elsewhere.
        funcMap.put("IFS", SystemEnv.getHtmlLabelName(154113, "多个条件判断,位于单数位置的参数设置为条件，位于双数位置的参数设置为结果，最后一个参数为默认返回值，当所有条件都不满足的时候返回默认参数。"));
        funcMap.put("FIND", SystemEnv.getHtmlLabelName(154155, "用指定参数去另一个参数列表中查找匹配项，指定参数时，填写1则去第一个参数列表中查找，2则是第二个参数列表里匹配查找第一个参数，成功则返回true，失败返回false。"));
        funcMap.put("ISINT", SystemEnv.getHtmlLabelName(154260, "判断字符内容是否是整数。"));
        funcMap.put("ISNUMBER", SystemEnv.getHtmlLabelName(153973, "判断字符内容是否是数字。"));
        funcMap.put("ISFLOAT", SystemEnv.getHtmlLabelName(241161, "判断字符内容是否是浮点型。"));
        funcMap.put("SORT", SystemEnv.getHtmlLabelName(154114, "根据排序条件进行字符和数字的排序,UP为升序，DOWN为降序。"));
        funcMap.put("SWITCH", SystemEnv.getHtmlLabelName(153961, "条件选择。"));
        funcMap.put("IFERROR", SystemEnv.getHtmlLabelName(199105, "异常处理函数"));
    }

    /**
     * 文本类函数
     */
    public void loadTextFunc(Map<String, String> funcMap) {
        funcMap.put("CONCAT", SystemEnv.getHtmlLabelName(157864, "可用于连接多个任意类型的文本、日期、数字变量或常量。最后一个字符可使用'#分隔符#'标记为分隔符"));
        funcMap.put("TEXT", SystemEnv.getHtmlLabelName(154188, "将变量转为文本。"));
        funcMap.put("VALUE", SystemEnv.getHtmlLabelName(154001, "将文本转为数字。"));
        funcMap.put("LEN", SystemEnv.getHtmlLabelName(154395, "返回文本的长度，中文、英文都算1个字符。"));
        funcMap.put("SEARCH", SystemEnv.getHtmlLabelName(154123, "在指定文本中查找关键字，返回第一次出现关键字的字符位置，文本的第一个字记为1。未找到，返回0。搜索开始位置，表示从文本的第几个字符开始搜索，默认为1。"));
        funcMap.put("REPLACE", SystemEnv.getHtmlLabelName(153956, "在原文本中，从替换位置开始，往后数指定的替换字符数，将这段文本替换为新文本。"));
        funcMap.put("REPT", SystemEnv.getHtmlLabelName(154006, "将文本重复指定次数。"));
        funcMap.put("PAD", SystemEnv.getHtmlLabelName(154011, "将原文本填充到指定长度，如果文本长度大于设置的长度，则不做任何操作。填充位置可用参数：'LEFT'、'RIGHT'。"));
        funcMap.put("TRIM", SystemEnv.getHtmlLabelName(153994, "删除文本首尾的空格。"));
        funcMap.put("LEFT", SystemEnv.getHtmlLabelName(153974, "从文本左侧开始，返回指定字符数的文字。"));
        funcMap.put("RIGHT", SystemEnv.getHtmlLabelName(154405, "从文本右侧开始，返回指定字符数的文字。"));
        funcMap.put("MID", SystemEnv.getHtmlLabelName(153982, "从文本指定位置之后开始，返回指定字符数的文字。"));
        funcMap.put("ISEMPTY", SystemEnv.getHtmlLabelName(153987, "变量为空或未填写，则返回真。"));
        // NOTEMPTY is keyed through FuncNames while its counterpart ISEMPTY above uses a literal
        // string. Both kinds become plain String keys in the same map.
        funcMap.put(FuncNames.NOTEMPTY.toString(), SystemEnv.getHtmlLabelName(252885, "变量不为空，则返回真，否则返回假。"));

        funcMap.put("IDCARD", SystemEnv.getHtmlLabelName(154133, "从身份证号码中获取相关信息，比如：生日（BD）、年龄（AGE）、籍贯（NA）、性别（GENDER）。"));

        funcMap.put("SCORE", SystemEnv.getHtmlLabelName(154054, "获取选项型控件（单选框、复选框、下拉菜单）分数。"));

        // The example shown inside the SUBSTRING text is part of the description string itself and
        // is returned verbatim.
        funcMap.put("SUBSTRING", SystemEnv.getHtmlLabelName(97745, "字符截取函数，用于按起始位置截取字符。<br>示例：SUBSTRING('abcdefg'，2，3) <br>结果：bc"));
        funcMap.put("SUBSTITUE", SystemEnv.getHtmlLabelName(97746, "字符查找替换函数，替换字符中的所有关键词为新字符。<br>示例：SUBSTITUE('星河移动办公','星河','123456') <br>结果：123456移动办公"));
        funcMap.put("LOWER", SystemEnv.getHtmlLabelName(173918, "将字符中的字母转为小写。"));
        funcMap.put("UPPER", SystemEnv.getHtmlLabelName(173919, "将字符中的字母转为大写。"));
        funcMap.put("EXACT", SystemEnv.getHtmlLabelName(245758, "比较两个字符是否相等，区分字母的大小写。"));
        funcMap.put("ISSTRING", SystemEnv.getHtmlLabelName(153996, "判断是否是字符。"));

        funcMap.put("ISJSON", SystemEnv.getHtmlLabelName(154095, "判断是不是JSON字符串，参数可以是数组，也可以是字符串，参数为数组时数组中必须只包含一个字符串。"));
        funcMap.put("GETJSONVALUE", SystemEnv.getHtmlLabelName(154131, "获取JSON值。第一个参数为json，可以是数组也可以是对象；第二个参数为json对象的键值，返回键值对应的值，json为数组时返回的多个值以逗号分隔"));

        funcMap.put("SPLIT", SystemEnv.getHtmlLabelName(154151, "字符分割函数，将字符以指定字符为依据分割字符为一组字符"));

        funcMap.put("TEXTBEFORE", SystemEnv.getHtmlLabelName(199113, "截取N个分割符之前的字符"));
        funcMap.put("TEXTAFTER", SystemEnv.getHtmlLabelName(199118, "截取N个分隔符之后的字符"));


        funcMap.put("ENDWITH", SystemEnv.getHtmlLabelName(229115, "判断字符串str1是否以str2结束"));
        funcMap.put("NVL", SystemEnv.getHtmlLabelName(229116, "在所有参数中返回第一个不是null的值"));
        funcMap.put("CODE", SystemEnv.getHtmlLabelName(229117, "计算文本串中第一个字符的数字代码"));

        funcMap.put("RMB", SystemEnv.getHtmlLabelName(233329, "数字转换成金额写法"));
        funcMap.put("BAHTTEXT", SystemEnv.getHtmlLabelName(233330, "数字金额转成泰铢文本表示"));
        funcMap.put("DOLLAR", SystemEnv.getHtmlLabelName(233331, "数字金额转换成美元文本表示"));
        funcMap.put("PROPER", SystemEnv.getHtmlLabelName(233332, "将首字母大写其余小写"));
        funcMap.put("TEXTJOIN", SystemEnv.getHtmlLabelName(233333, "分隔符文本化，支持排除空值"));
        funcMap.put("LTRIM", SystemEnv.getHtmlLabelName(243749, "清除左边空格"));
        funcMap.put("RTRIM", SystemEnv.getHtmlLabelName(243750, "清除右边空格"));
        funcMap.put("SUBSTR", SystemEnv.getHtmlLabelName(243751, "将指定字符串按指定位数进行截取"));
        funcMap.put(FuncNames.ASC.toString(), SystemEnv.getHtmlLabelName(245532, "对于双字节字符集 (DBCS) 语言，将全角（双字节）英文字符更改为半角（单字节）字符。"));
        funcMap.put(FuncNames.CONCATENATE.toString(), SystemEnv.getHtmlLabelName(244940, "CONCATENATE 函数用于将多个文本字符串合并成一个单独的字符串。"));
        funcMap.put(FuncNames.ENCODEURL.toString(), SystemEnv.getHtmlLabelName(244941, "ENCODEURL 函数用于将文本字符串中的特殊字符编码为 URL 编码格式。"));
        funcMap.put(FuncNames.NUMBERSTRING.toString(), SystemEnv.getHtmlLabelName(245441, "NUMBERSTRING 函数用于将数字转化为汉字表示的文本，支持不同的表示类型。表示类型可选参数如下：<br>1（汉字小写）<br>2（汉字大写）<br>3（汉字读写）"));
        funcMap.put(FuncNames.DOLLARDE.toString(), SystemEnv.getHtmlLabelName(245026, "DOLLARDE函数将以整数部分和分数部分表示的价格（例如 1.02）转换为以小数部分表示的价格，"));
        funcMap.put(FuncNames.DOLLARFR.toString(), SystemEnv.getHtmlLabelName(245027, "DOLLARFR函数可以将小数，转换成分数表示的金额数字"));
        funcMap.put(FuncNames.REPLACEALL.toString(), SystemEnv.getHtmlLabelName(252285, "依据关键字替换所有字符"));


    }

    /**
     * 数字类函数
     */
    public void loadMathFunc(Map<String, String> funcMap) {
        // The three rounding descriptions are long single strings that differ in wording for each
        // direction, each under its own label id, so changing one does not affect the others.
        funcMap.put("ROUND", SystemEnv.getHtmlLabelName(154010, "根据设置的小数位精确度，返回对数值四舍五入后的值。小数位精确度取值可为正整数，0，负整数。如果小数位精确度为正整数，针对小数点后的数据进行四舍五入；如果小数位精确度等于 0，返回最接近数值的整数；如果小数位精确度为负整数，针对小数点前的数据进行四舍五入，被舍掉的数据用0占位。小数位精确度不支持变量。小数位精确度默认为0，即只保留整数。"));
        funcMap.put("ROUNDUP", SystemEnv.getHtmlLabelName(153942, "根据设置的小数位精确度，返回对数值向上舍入后的值。小数位精确度取值可为正整数，0，负整数。如果小数位精确度为正整数，则向上舍入到指定的小数位。如果小数位精确度等于 0，则向上舍入到最接近的整数。如果小数位精确度为负整数，则在小数点左侧向上进行舍入。小数位精确度不支持变量。小数位精确度默认为0，即只保留整数。"));
        funcMap.put("ROUNDDOWN", SystemEnv.getHtmlLabelName(154121, "根据设置的小数位精确度，返回对数值向下舍入后的值。小数位精确度取值可为正整数，0，负整数。如果小数位精确度为正整数，则向下舍入到指定的小数位。如果小数位精确度等于 0，则向下舍入到最接近的整数。如果小数位精确度为负整数，则在小数点左侧向下进行舍入。小数位精确度不支持变量。小数位精确度默认为0，即只保留整数。"));
        funcMap.put("AGGREGATION", SystemEnv.getHtmlLabelName(153989, "将一组数据进行统计计算，支持最大值（MAX）、最小值（MIN）、平均值（AVG）。"));
        funcMap.put("MOD", SystemEnv.getHtmlLabelName(154065, "将两个参数进行除法运算然后得出余数返回。"));
        funcMap.put("TRUNC", SystemEnv.getHtmlLabelName(154154, "将小数点格式化成指定位数。"));
        funcMap.put("CALDTROW", SystemEnv.getHtmlLabelName(153984, "明细逐行计算"));
        funcMap.put("RANDOM", SystemEnv.getHtmlLabelName(152582, "随机数生成"));
        funcMap.put("ABS", SystemEnv.getHtmlLabelName(163378, "绝对值"));
        funcMap.put("POWER", SystemEnv.getHtmlLabelName(173932, "计算数值的N次方"));
        funcMap.put("SQRT", SystemEnv.getHtmlLabelName(173933, "将数值开根号"));

        funcMap.put("ACOS", SystemEnv.getHtmlLabelName(220468, "ACOS(number):返回指定数值的反余弦值。反余弦值为一个角度，返回角度以弧度形式表示"));
        funcMap.put("ASIN", SystemEnv.getHtmlLabelName(220469, "ASIN(number):返回指定数值的反正弦值。反正弦值为一个角度，返回角度以弧度形式表示"));
        funcMap.put("ATAN", SystemEnv.getHtmlLabelName(220470, "ATAN(number):计算指定数值的反正切值。指定数值是返回角度的正切值，返回角度以弧度形式表示。"));
        funcMap.put("CEILING", SystemEnv.getHtmlLabelName(220471, "CEILING(number):将参数number沿绝对值增大的方向，舍入为最接近的整数。"));
        funcMap.put("COS", SystemEnv.getHtmlLabelName(220472, "COS(number):返回一个角度的余弦值"));
        funcMap.put("DEGREES", SystemEnv.getHtmlLabelName(220473, "DEGREES(angle):将弧度转化为度"));
        funcMap.put("EXP", SystemEnv.getHtmlLabelName(220474, "EXP(number):返回e的n次幂。常数e为自然对数的底数，等于2.71828182845904"));
        funcMap.put("FACT", SystemEnv.getHtmlLabelName(220475, "FACT(number):返回数的阶乘，一个数的阶乘等于1*2*3*...*该数。如果输入的number不是整数，则截尾取整。（不支持直连数据）"));
        funcMap.put("LN", SystemEnv.getHtmlLabelName(220476, "LN(number):返回一个数的自然对数。自然对数以常数项e（2.71828182845904）为底。"));
        funcMap.put("PI", SystemEnv.getHtmlLabelName(220477, "PI():是一个数学常量函数"));
        funcMap.put("PROMOTION", SystemEnv.getHtmlLabelName(220478, "PROMOTION(数字1,数字2):返回数字2在数字1上提升的比例。"));
        funcMap.put("RADIANS", SystemEnv.getHtmlLabelName(220479, "RADIANS(angle):将角度转换成弧度。"));

        funcMap.put("RANDBETWEEN", SystemEnv.getHtmlLabelName(229118, "在两个数之间生成一个随机整数"));
        funcMap.put("SIGN", SystemEnv.getHtmlLabelName(229119, "返回数值的正负性"));
        funcMap.put("SIN", SystemEnv.getHtmlLabelName(229120, "计算给定角度的正弦值"));
        funcMap.put("TAN", SystemEnv.getHtmlLabelName(229121, "返回指定角度的正切值"));
        funcMap.put("DEF", SystemEnv.getHtmlLabelName(229122, "满足过滤条件的明细数据按照【维度】对指标进行聚合运算"));
        funcMap.put("EARLIER", SystemEnv.getHtmlLabelName(229123, "排序聚合指定列并赋值给指定行"));


        // FLOOR and INT sit with CEILING and the rounding functions but use literal keys, not
        // FuncNames constants.
        funcMap.put("FLOOR", SystemEnv.getHtmlLabelName(233334, "将参数 Number 沿绝对值减小的方向向下舍入，使其等于最接近的 Significance 的倍数"));
        funcMap.put("INT", SystemEnv.getHtmlLabelName(233335, "向下舍入到最接近的整数"));
        funcMap.put("RAND", SystemEnv.getHtmlLabelName(243752, "随机返回一个值"));
    }

    /**
     * 查询类函数
     */
    public void loadFindFunc(Map<String, String> funcMap) {
        // Lookup-style functions over a set of values. The entries only describe behaviour, such
        // as INDEX counting from 0 and MATCH returning null, and nothing here enforces it.
        funcMap.put("CHOOSE", SystemEnv.getHtmlLabelName(154041, "根据索引位置获取数据。"));
        funcMap.put("MATCH", SystemEnv.getHtmlLabelName(154137, "将指定数值在指定数组区域中的位置返回。若数组中无指定值，返回null。"));
        funcMap.put("VLOOKUPS", SystemEnv.getHtmlLabelName(154160, "按列查找，返回所需值。常用于薪酬模块。根据条件获取查询参数所在列的返回参数的值。返回参数可填写多个，用英文逗号隔开。若查询不到返回null。"));
        funcMap.put("INDEX", SystemEnv.getHtmlLabelName(154030, "数据索引函数，根据索引位置返回一组数据中对应位置的数据。注意：索引位置是从0开始的。"));
        funcMap.put("UNIQUE", SystemEnv.getHtmlLabelName(154042, "唯一值过滤函数，得到一组数据，然后去掉重复的值，返回所有去重后的一组数据。"));
        funcMap.put("FILTER", SystemEnv.getHtmlLabelName(154033, "过滤函数，通过一个或多个条件过滤参数中的数据，返回所有符合条件的一组数据。"));
    }

    /**
     * 金融运算
     */
    public void loadFinace(Map<String, String> funcMap) {

        // LANGUAGE is put here next to GETMONEY, under the group comment for financial functions.
        // It still appears in every map built by initData under the name LANGUAGE.
        funcMap.put("GETMONEY", SystemEnv.getHtmlLabelName(250220, "将金额转换成金额大写。"));
        funcMap.put("LANGUAGE", SystemEnv.getHtmlLabelName(154169, "获取当前语言。"));
    }


    /**
     * Registers functions that turn an identifying attribute, such as number, email, ID card,
     * login name or mobile, into a person, department or branch id. initData calls it after
     * loadDbFunc, and neither shares a literal key with the other.
     */
    public void loadEsbFunc(Map<String, String> funcMap) {
        funcMap.put("GETEMPIDBYNUMBER", SystemEnv.getHtmlLabelName(256831, "人员编号获取人员ID"));
        funcMap.put("GETEMPIDBYEMAIL", SystemEnv.getHtmlLabelName(160686, "人员邮箱获取人员ID"));
        funcMap.put("GETEMPIDBYIDCARD", SystemEnv.getHtmlLabelName(160687, "人员身份证获取人员ID"));
        funcMap.put("GETEMPIDBYACCOUNTNAME", SystemEnv.getHtmlLabelName(160688, "登录名获取人员ID"));
        funcMap.put("GETDEPTIDBYNUMBER", SystemEnv.getHtmlLabelName(255051, "部门编号获取部门"));
        funcMap.put("GETSUBDEPTIDBYNUMBER", SystemEnv.getHtmlLabelName(160690, "分部编号获取分部ID"));
        funcMap.put("GETEMPIDBYMOBILE", SystemEnv.getHtmlLabelName(160691, "人员手机获取人员ID"));

    }

    /**
     * 获取数据库数据
     */
    public void loadDbFunc(Map<String, String> funcMap) {
        // Organisation and record lookups. The FuncNames-based keys at the end of this method
        // follow the same toString rule as elsewhere.
        funcMap.put("GETHRMLOGINID", SystemEnv.getHtmlLabelName(154124, "获取指定人员系统账号。"));
        funcMap.put("GETHRMWORKCODE", SystemEnv.getHtmlLabelName(154036, "获取指定人员编号。"));
        funcMap.put("GETHRMMANAGER", SystemEnv.getHtmlLabelName(154071, "获取指定人员直接上级。返回值为对应人员直接上级的ID。"));
        funcMap.put("GETHRMALLMANAGER", SystemEnv.getHtmlLabelName(154084, "获取指定人员所有上级。存在多个上级时，返回所有上级形成的数组。"));
        funcMap.put("GETHRMDEPARTMENT", SystemEnv.getHtmlLabelName(154056, "获取指定人员部门。返回值为部门ID。"));
        funcMap.put("GETHRMSUBCOMPANY", SystemEnv.getHtmlLabelName(160764, "获取指定人员分部，返回值为分部ID。"));
        funcMap.put("GETDEPARTMENTNAME", SystemEnv.getHtmlLabelName(153976, "获取指定部门名称。"));
        funcMap.put("GETDEPARTMENTCODE", SystemEnv.getHtmlLabelName(154050, "获取指定部门编号。"));
        funcMap.put("GETSUPERDEPARTMENT", SystemEnv.getHtmlLabelName(154000, "获取指定部门直接上级部门。返回值为对应部门直接上级部门的ID。"));
        funcMap.put("GETALLSUPERDEPARTMENT", SystemEnv.getHtmlLabelName(154025, "获取指定部门所有上级部门。存在多个上级部门时，返回所有上级部门形成的数组。"));
        funcMap.put("GETSUBCOMPANYNAME", SystemEnv.getHtmlLabelName(154070, "获取指定分部名称。"));
        funcMap.put("GETSUBCOMPANYCODE", SystemEnv.getHtmlLabelName(154059, "获取指定分部编号。"));
        funcMap.put("GETSUPERSUBCOMPANY", SystemEnv.getHtmlLabelName(153995, "获取指定分部直接上级分部。返回值为对应部门直接上级分部的ID。"));
        funcMap.put("GETALLSUPERSUBCOMPANY", SystemEnv.getHtmlLabelName(154085, "获取指定分部所有上级分部。存在多个上级分部时，返回所有上级分部形成的数组。"));
        funcMap.put("GETHRMNAME", SystemEnv.getHtmlLabelName(154104, "获取指定人员的姓名。"));
        funcMap.put("GETHRMMOBILE", SystemEnv.getHtmlLabelName(154220, "获取指定人员的手机号码。"));
        funcMap.put("GETREQUESTMARK", SystemEnv.getHtmlLabelName(152261, "获取指定流程编号。"));
        funcMap.put("GETDOCCODE", SystemEnv.getHtmlLabelName(154152, "获取指定文档编号。"));
        funcMap.put("GETPRJCODE", SystemEnv.getHtmlLabelName(154022, "获取指定项目编号。"));
        funcMap.put("GETCRMCODE", SystemEnv.getHtmlLabelName(153959, "获取指定客户编号。"));
        funcMap.put("GETHRMEMAIL", SystemEnv.getHtmlLabelName(153969, "获取指定人员邮箱。"));
        funcMap.put("GETHRMSECLEVEL", SystemEnv.getHtmlLabelName(154058, "获取指定人员安全级别。"));
        funcMap.put("GETREQUESTSTATUS", SystemEnv.getHtmlLabelName(124541, "获取审批状态。"));
        funcMap.put("GETALLPARTNER", SystemEnv.getHtmlLabelName(214526, "获取同部门所有同事。"));
        funcMap.put("GETSUBDEPARTMENTS", SystemEnv.getHtmlLabelName(214527, "获取所有下级部门。"));
        funcMap.put("GETALLSUBEMPS", SystemEnv.getHtmlLabelName(214528, "获取所有下级"));
        funcMap.put("GETSUBBRANCHSBYPID", SystemEnv.getHtmlLabelName(214529, "获取所有下级分部。"));
        // The map key for GTLDEP and GTLSDEP is whatever their FuncNames toString yields, not a
        // literal written here.
        funcMap.put(FuncNames.GTLDEP.toString(), SystemEnv.getHtmlLabelName(244945, "获取一级部门"));
        funcMap.put(FuncNames.GTLSDEP.toString(), SystemEnv.getHtmlLabelName(244946, "获取一级分部"));
        funcMap.put(FuncNames.GETHRMGRADE.toString(), SystemEnv.getHtmlLabelName(249527, "获取指定人员职级"));
        funcMap.put(FuncNames.GETHRMPOSITION.toString(), SystemEnv.getHtmlLabelName(249530, "获取指定人员岗位"));
        funcMap.put(FuncNames.GETEMPSTATUS.toString(), SystemEnv.getHtmlLabelName(260147, "获取指定人员的状态，状态解释如下：normal（在职）、unavailable（离职）"));
    }

    /**
     * Unlike the other loaders it is private, so its four entries can only be reached through
     * initData and get.
     */
    private void loadSpecial(Map<String, String> funcMap) {
        funcMap.put("DISTANCE", SystemEnv.getHtmlLabelName(182724, "返回两个位置间的直线距离，单位m(米)。"));
        // The text lists the single-letter item codes GETUSER accepts. Only the description is
        // stored here, not the handling of those codes.
        funcMap.put("GETUSER", SystemEnv.getHtmlLabelName(214856, "返回用户的指定资料项：名称N、电话P、手机M、邮箱E、上级S、所有上级A、工号J、 职级G、角色R。"));
        // The FIELDS text mentions a 50-row limit, which belongs to the function's description;
        // nothing in this map applies it.
        funcMap.put("FIELDS", SystemEnv.getHtmlLabelName(191963, "根据条件和排序获取指定表格中的全部数据（最多50条）或指定条数的数据的指定字段值的集合。"));
        funcMap.put(FuncNames.CONCATOPT.toString(), SystemEnv.getHtmlLabelName(252286, "选项合并"));
    }


    /**
     * 根据 key 取员工所用语言下的函数描述，各语言的描述首次使用时加载并缓存
     */
    public String get(String key, SimpleEmployee employee) {
        // employee must not be null, because getId is called on it directly; a null employee
        // throws NullPointerException before the cache is touched.
        Long uid = employee.getId();
        // Language id used when the employee has no id. Such requests share the map cached under 7
        // with any user whose resolved language id is 7.
        int languageid = 7;
        if (uid != null) {
            // The id returned by I18nLanguageUtil.getLangId becomes the cache key, so two
            // employees with the same language share one map.
            languageid = I18nLanguageUtil.getLangId(uid);
        }
        Map<String, String> funcMap;
        // The null check matters only if a null value were stored. This code always stores the
        // result of initData, which is never null, so in practice containsKey decides between hit
        // and miss.
        if (funcLangMap.containsKey(languageid) && funcLangMap.get(languageid) != null) {
            funcMap = funcLangMap.get(languageid);
        } else {
            // Cache miss, so the full map is built. getHtmlLabelName is given no language id here,
            // so the stored map holds whatever texts those lookups return during this first
            // request for the language id.
            funcMap = initData();
            // Later calls for the same language id reuse this map. For example, the first
            // get("SUM", e) for language 8 runs initData and stores the result under 8, and a
            // second call for language 8 skips initData and reads the stored map.
            funcLangMap.put(languageid, funcMap);
        }
        // Returns null for a name no loader registered, such as a misspelled or lower-case key,
        // because the map is a plain HashMap with case-sensitive upper-case keys.
        return funcMap.get(key);
    }


}
