/*
 * Maps each formula function constant to the name string it carries, which getName returns. Most
 * names are method-style identifiers, while the arithmetic and comparison constants carry operator
 * symbols such as + and ==. Some names are shared: IF and IN both carry executeInner, and CURRDATE
 * shares currDateTime with CURRDATETIME. A lookup from name back to constant is therefore not
 * one-to-one.
 */
package com.zalmevel.excel.formula.entity.parameter;

/**
 * 所有公式名称
 */
public enum FuncNames {

    /**
     * 逻辑函数
     */
    AND("and"), OR("or") , IF("executeInner"), LIKE("likeFunc"),

    /** 日期函数 */
    DATEDIFF("dateDiff"),DATEADD("dateAdd") , NOW("now"), DATEFORMAT("dateFormat"),

    /** 统计函数 */
    COUNT("counts"), SUM("sumNumber"), MAX("maxNumber"), MIN("minNumber"),

    /** 字符串函数 */
    CONCAT("concatString"), SEARCH("search"), TEXT("text"), PAD("pad"), REPLACE("replace"),
    VALUE("value"), LEN("len"), LEFT("left"), RIGHT("right"), MID("mid"),

    /** 通用函数 */
    TRUE("isTrue"), FALSE("isFalse"), NOT("not"), ISEMPTY("isEmpty"), NOTEMPTY("notEmpty"),
    TODAY("today"), IFS("ifs"), AGGREGATION("aggregation"), MOD("mod"), FIND("find"),
    /**
     * RANDOMNUMBER carries randomNumber, the same name that RANDOM carries in the system group
     * below.
     */
    SWITCH("switchs"), TRUNC("trunc"), IDCARD("idCard"), RANDOMNUMBER("randomNumber"),
    /**
     * ADDRESS carries addressAnalysis and NETWORKDAYSPI carries networkdaysPastIntl, so any
     * matching must use the carried names, not the constant names.
     */
    ROUNDUP("roundUp"), ROUNDDOWN("roundDown"), ROUND("round"),ADDRESS("addressAnalysis"),EOMONTH("eoMonth"),NETWORKDAYSPI("networkdaysPastIntl"),

    /** 关联函数 */
    CHOOSE("choose"), MATCH("match"), VLOOKUPS("vlookups"),

    /** 人力资源函数 */
    GETHRMLOGINID("getHrmLoginId"), GETHRMWORKCODE("getHrmWorkcode"), GETHRMMANAGER("getHrmManager"),
        GETHRMALLMANAGER("getHrmAllManager"), GETHRMDEPARTMENT("getHrmDepartment"), GETHRMSUBCOMPANY("getHrmSubcompany"),
    GETDEPARTMENTNAME("getDepartmentName"), GETDEPARTMENTCODE("getDepartmentCode"), GETSUPERDEPARTMENT("getSuperDepartment"), GETALLSUPERDEPARTMENT("getAllSuperDepartment"),
    GETSUBCOMPANYNAME("getSubcompanyName"), GETSUBCOMPANYCODE("getSubcompanyCode"), GETSUPERSUBCOMPANY("getSuperSubcompany"), GETALLSUPERSUBCOMPANY("getAllSuperSubcompany"),
    ISINT("isInt"), ISNUMBER("isNumber"), ISFLOAT("isFloat"), ISSTRING("isString"), GETMONEY("getMoney"),
    GETHRMNAME("getHrmName"), GETHRMMOBILE("getHrmMobile"), ISJSON("isJson"), GETJSONVALUE("getJsonValue"),

    /** 流程函数 */
    GETREQUESTMARK("getRequestMark"), GETDOCCODE("getDocCode"), GETPRJCODE("getPrjCode"), GETCRMCODE("getCrmCode"),

    /** 人事资料函数 */
    GETHRMEMAIL("getHrmEmail"), GETHRMSECLEVEL("getHrmSeclevel"), CALDTROW("caldtrow"),

    /** 系统函数 */
    LANGUAGE("language"), RANDOM("randomNumber"), GETREQUESTSTATUS("getRequestStatus"),

    /** 数组函数 */
    SPLIT("split"), INDEX("index"), UNIQUE("unique"), SORT("sort"), FILTER("filter"),


    /**
     * Several of these names differ from their constants; for example, GETEMPIDBYNUMBER carries
     * getEmpIdByCode and GETEMPIDBYACCOUNTNAME carries getEmpIdByLoginName.
     */
    GETEMPIDBYNUMBER("getEmpIdByCode"), GETEMPIDBYEMAIL("getEmpIdByEmail"), GETEMPIDBYIDCARD("getEmpIdByIdCard"),
    GETEMPIDBYACCOUNTNAME("getEmpIdByLoginName"), GETDEPTIDBYNUMBER("getDeptIdByCode"), GETSUBDEPTIDBYNUMBER("getSubDeptIdByCode")
    ,

    /**
     * Its name spells "by" in lowercase, unlike the getEmpIdBy names above, which matters for any
     * case-sensitive comparison.
     */
    GETEMPIDBYMOBILE("getEmpIdbyMobile"),
    /** 数学函数 */
    ABS("abs"),POWER("power"),SQRT("sqrt"),ACOS("acos"),ASIN("asin"),
    ATAN("atan"), CEILING("ceiling"),COS("cos"), DEGREES("degrees"),EXP("exp"),FACT("fact"),LN("ln"),PI("pi"), PROMOTION("promotion"),RADIANS("radians"),

    /** 通用函数 */
    ADD("+"), REDUCE("-"), MULTI("*"), DIV("/"), EQ("=="), TEQ("="), NEQ("!="), GT(">"), GTEQ(">="),LESS("<"), LEQ("<="), IN("executeInner"), MERGE("merge"),IFERROR("ifError"),

    /** 时间相关函数 */
    YEAR("year"),MONTH("month"),DAY("day"),HOUR("hour"),MINUTE("minute"),SECOND("second"),WEEKNUM("weeknum"),
    WEEKDAY("weekday"),DAYOFMONTH("dayOfMonth"), TIMESTAMPTODATE("timestampToDate"), DATETOTIMESTAMP("dateToTimestamp"),CURRYEAR("currYear"),
    CURRMONTH("currMonth"),CURRDAY("currDay"),CURRWEEK("currWeek"),CURRHOUR("currHour"),CURRMINUTE("currMinute"),CURRSECOND("currSecond"),
    MAXDATE("maxDate"),MINDATE("minDate"),COMPAREDATE("compareDate"),
 DATE("date"),
    DAYS("days"),
    //统计
    MINIF("minIf"),MAXIF("maxIf"),AVGIF("avgIf"),
    SUMIF("sumIf"),COUNTIF("countIf"),
    //字符串函数
    REPT("repeat"),TRIM("trim"),UPPER("upper"),LOWER("lower"),SCORE("score"),
    TEXTBEFORE("textBefore"),TEXTAFTER("textAfter"),SUBSTRING("subString"),
    //公式函数
    RANDBETWEEN("randbetween"),SIGN("sign"),SIN("sin"),TAN("tan"),DEF("def"),
    EARLIER("earlier"),ENDWITH("endwith"),NVL("nvl"),CODE("code")
    ,
    FINDGROUPDATA("findGroupData"),
    LUNAR("lunar"),
    QUARTER("quarter"), YEARDELTA("yeardelta"),
    RMB("rmb"),BAHTTEXT("bahttext"),DOLLAR("dollar"),PROPER("proper"),TEXTJOIN("textJoin"),TIME("time"),
    /**
     * FLOOR and INT carry toFloor and toInt rather than floor and int.
     */
    FLOOR("toFloor"),INT("toInt"),MAXIFS("maxIfs"),SUMIFS("sumIfs"),MINIFS("minIfs"),AVGIFS("avgIfs"),COUNTIFS("countIfs"),
    COUNTDATA("countData"), SUMDATA("sumData"), MAXDATA("maxData"), MINDATA("minData"), AVGDATA("avgData"),
    LTRIM("ltrim"),RTRIM("rtrim"), SUBSTR("substr"),RAND("rand"),CURRDATETIME("currDateTime"),GETDATEVALUE("getDateValue"),
    /**
     * COMPAREWORKDATE's name begins with a capital letter, unlike the rest, and CURRDATE reuses
     * currDateTime from CURRDATETIME above.
     */
    COMPAREWORKDATE("CompareWorkDate"),CURRDATE("currDateTime"),ASC("asc"), CONCATENATE("concatenate"),TIMEVALUE("timeValue"),
    ENCODEURL("encodeUrl"),NUMBERSTRING("numberToString"),

    YEARFRAC("yearfrac"),DOLLARDE("dollarde"),DOLLARFR("dollarfr"),DAYS360("days360"),GTLDEP("gtldep"),GTLSDEP("gtlsdep"),
    EXACT("exact"),
    GETHRMGRADE("getHrmGrade"),GETHRMPOSITION("getHrmPosition"),GETUSER("getUser"),
    /**
     * These names follow a different pattern from their constants; for example, GETALLPARTNER
     * carries getAllEmpsByUid.
     */
    GETALLPARTNER("getAllEmpsByUid"),GETSUBDEPARTMENTS("getSubDeptsByPid"),GETALLSUBEMPS("getSubEmpsByPid"),GETSUBBRANCHSBYPID("getSubBranchsByPid"),
    FIELDS("fields"),REPLACEALL("replaceAll"),CONCATOPT("concatOpt"),
    GETEMPSTATUS("getEmpStatus"),
    /**
     * The trailing comma before this semicolon lets a new constant be appended without editing the
     * last existing line.
     */
    ;
    /**
     * Set only by the constructor in the shown code and read back by getName.
     */
    String name;

    FuncNames(String name) {
        this.name = name;
    }

    /**
     * Returns the carried name, not the enum's name(): FLOOR.getName() gives toFloor, while
     * FLOOR.name() gives FLOOR.
     */
    public String getName() {
        return name;
    }
}
