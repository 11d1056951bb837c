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
    static final ParamStatus PARAMSTATUS_NUM_MUST = new ParamStatus("number", true);
    static final ParamStatus PARAMSTATUS_BOOL_MUST = new ParamStatus("boolean", true);
    static final ParamStatus PARAMSTATUS_ARRAY_MUST = new ParamStatus("array", true);
    @Autowired
    private FuncDescUtil funcDescUtil;

    public List<ExcelFunc> getFindList(SimpleEmployee user) {
        List<ExcelFunc> findList = new LinkedList<ExcelFunc>();
        ExcelFunc excelFunc = null;
        String[] paramArray = new String[0];
		excelFunc = new ExcelFunc("CHOOSE", SystemEnv.getHtmlLabelName(94968L, "返回索引范围内指定的值"), funcDescUtil.get("CHOOSE", user),
				"CHOOSE(" + SystemEnv.getHtmlLabelName(173910L, "索引位置,索引目标1...索引目标N") + ")", paramArray, nullParamDatas, "Array",
				"current_data");
        excelFunc.setExample(SystemEnv.getHtmlLabelName(156233L, "假设：数字输入框1为0，数字输入框2为2，数字输入框3为3，数字输入框4为4。数字输入框1为检索位置的变量，后面3个为检索目标。<br>示例：CHOOSE({表A.数字输入框1}, {表A.数字输入框2}, {表A.数字输入框3}, {表A.数字输入框4})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154005L, "2，从数字输入框2开始进行检索，数字输入框2的检索位置为0，后续数据位置依次累加1可以得出。"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154209L, "*索引位置*（必选）"), SystemEnv.getHtmlLabelName(154019L, "*索引目标1*（必选）"),
                "......"));
        findList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc("VLOOKUPS", SystemEnv.getHtmlLabelName(94969L, "按列查找，返回所需值"),
                funcDescUtil.get("VLOOKUPS", user), "VLOOKUPS（" + this.transI18n("表") + ",[" + this.transI18n("条件") + "]," + "[" + this.transI18n("返回参数") + "]）",
                paramArray, nullParamDatas, "Array", "current_data");
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154047L,
                "VLOOKUPS({税表},{税表.收入},AND（{税表.收入}>{税表.应纳税所得额下限},{税表.收入}<{税表.应纳税所得额上限}）,[{税表.税率},{税表.速算扣除数}]) "));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154135L, "按列查找返回税表中收入所在的收入区间所对应的税率和速算扣除数的数值"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153981L, "*表*（必选）"), SystemEnv.getHtmlLabelName(154045L, "*条件*（必选）"),
        		SystemEnv.getHtmlLabelName(154008L, "*返回参数*（必选）")));
        findList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc("MATCH", SystemEnv.getHtmlLabelName(94970L, "返回指定数值在指定数组区域中的位置"), funcDescUtil.get("MATCH", user),
                "MATCH（" + this.transI18n("值") + ",[" + this.transI18n("数组") + "])", paramArray, nullParamDatas, "Number",
                "current_data");
        excelFunc.setExample("MATCH(15000,  [1000, 15000,  2000])");
        excelFunc.setResult("1");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154354L, "*值*（必选）"), SystemEnv.getHtmlLabelName(154012L, "*数组*（必选）")));
        findList.add(excelFunc);

        paramArray = new String[0];
		excelFunc = new ExcelFunc("FIND", SystemEnv.getHtmlLabelName(31835L, "查找"), funcDescUtil.get("FIND", user),
				"FIND([{" + this.transI18n("查找值") + "1},{" + this.transI18n("查找值") + "2}...{" + this.transI18n("查找值") + "N}],[{" + this.transI18n("查找目标")
						+ "1},{" + this.transI18n("查找目标") + "2}...{" + this.transI18n("查找目标") + "N}])",
				paramArray, nullParamDatas, "boolean", "current_data", 2,
				new ParamStatus[]{PARAMSTATUS_ARRAY_MUST, PARAMSTATUS_ARRAY_MUST});
        excelFunc.setExample("FIND([1,2,3],[1,2,3,4],1)");
        excelFunc.setResult("true");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154119L, "*查找值1*（必选）"), "......",
                SystemEnv.getHtmlLabelName(153970L, "*查找值N*（可选）"), SystemEnv.getHtmlLabelName(153948L, "*查找目标1*（必选）"), "......",
                SystemEnv.getHtmlLabelName(154111L, "*查找目标N*（可选）")));
        findList.add(excelFunc);
        paramArray = new String[0];
        excelFunc = new ExcelFunc("INDEX", SystemEnv.getHtmlLabelName(149963L, "数据索引"), funcDescUtil.get("INDEX", user),
                "INDEX({" + this.transI18n("查找值") + "},[{" + this.transI18n("查找目标") + "1},{" + this.transI18n("查找目标") + "2}...{" + this.transI18n("查找目标") + "N}])",
                paramArray, nullParamDatas, "all", "current_data", -1,
                new ParamStatus[]{PARAMSTATUS_NUM_MUST, PARAMSTATUS_ARRAY_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154073L,
                "假设：数字控件1=2，金额控件1=3，金额控件3=5，INDEX(1,[{数字控件1},{金额控件1},{金额控件2}]"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154088L, "3（索引下标为1，返回数组中第二个参数）"));
		excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154209L, "*索引位置*（必选）"),
				SystemEnv.getHtmlLabelName(154012L, "*数组*（必选）")));
        findList.add(excelFunc);

        paramArray = new String[0];
        excelFunc = new ExcelFunc("UNIQUE", SystemEnv.getHtmlLabelName(149964L, "唯一值过滤"), funcDescUtil.get("UNIQUE", user),
                "UNIQUE({" + this.transI18n("过滤目标") + "1},{" + this.transI18n("过滤目标") + "2}...{" + this.transI18n("过滤目标") + "N})", paramArray,
                nullParamDatas, "all", "current_data", -1, new ParamStatus[]{PARAMSTATUS_ARRAY_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154081L,
                "假设：文本控件1='A'，文本控件2='B'，文本控件3='B'，UNIQUE({文本控件1},{文本控件2},{文本控件3})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(153966L, "[{文本控件1},{文本控件2}]"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154012L, "*数组*（必选）")));
        findList.add(excelFunc);

        paramArray = new String[0];
		excelFunc = new ExcelFunc("FILTER", SystemEnv.getHtmlLabelName(149965L, "条件过滤"), funcDescUtil.get("FILTER", user),
				"FILTER([{" + this.transI18n("过滤目标") + "1},{" + this.transI18n("过滤目标") + "2}...{" + this.transI18n("过滤目标") + "N}],{" + this.transI18n("过滤字段")
						+ "}={" + this.transI18n("过滤依据") + "})",
				paramArray, nullParamDatas, "all", "current_data", 2,
				new ParamStatus[]{PARAMSTATUS_ARRAY_MUST, PARAMSTATUS_BOOL_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154512L,
                "假设：文本控件1='A'，文本控件2='B'，文本控件3='B'，FILTER([{文本控件1},{文本控件2},{文本控件3}],'B')"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(153988L, "[{文本控件2},{文本控件3}]"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154012L, "*数组*（必选）"),
                SystemEnv.getHtmlLabelName(154130L, "*过滤字段*（必选）")));
        findList.add(excelFunc);
        return findList;
    }

}
