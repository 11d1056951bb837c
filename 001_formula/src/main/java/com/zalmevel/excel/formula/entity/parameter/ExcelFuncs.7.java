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
  @Autowired
  private FuncDescUtil funcDescUtil;
  private static String[] nullParamDatas = new String[]{};
  private static String[] paramDatas = new String[]{};

  static final ParamStatus PARAM_STATUS_NUM_INFINITE =
      new ParamStatus("number", true, true);

  /**
   * 聚合
   */
  public List<ExcelFunc> getAggList(SimpleEmployee employee) {
    List<ExcelFunc> aggList = new LinkedList<>();
    ExcelFunc excelFunc = null;


    /* 通用计算函数 */
    String[] paramArray = new String[] {"Number", "Number", "Number"};

    excelFunc = new ExcelFunc("COUNT", SystemEnv.getHtmlLabelName(16654L, "计数"),
        funcDescUtil.get("COUNT", employee),
        "COUNT(" + transI18n("变量") + ",{" + transI18n("变量") + "...{" + transI18n("变量N") + "}})",
        paramArray, paramDatas, "Number", "all");
    excelFunc.setExample("COUNT(1,2,3,4,5)");
    excelFunc.setResult("5");
    excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {"Number", "Number", "Number"};
    excelFunc = new ExcelFunc("SUM", SystemEnv.getHtmlLabelName(95012L, "求和"),
        funcDescUtil.get("SUM", employee), "SUM(" + transI18n("变量") + ",{"
            + transI18n("变量") + "...{" + transI18n("变量N") + "}})",
        paramArray, paramDatas, "Number", "all");
    excelFunc.setExample("SUM(1,2,3,4,5)");
    excelFunc.setResult("15");
    excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {"Number", "Number", "Number"};
    excelFunc = new ExcelFunc("AVG", SystemEnv.getHtmlLabelName(19550L, "平均值"),
        funcDescUtil.get("AVG", employee), "AVG(" + transI18n("变量") + ",{" + transI18n("变量")
            + "...{" + transI18n("变量N") + "}})",
        paramArray, paramDatas, "Number", "all");
    excelFunc.setExample("AVG(2,2,2)");
    excelFunc.setResult("2");
    excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {"Number", "Number", "Number"};
    excelFunc = new ExcelFunc("MIN", SystemEnv.getHtmlLabelName(12318L, "最小值"),
        funcDescUtil.get("MIN", employee),
        "MIN(" + transI18n("变量") + ",{" + transI18n("变量") + "...{" + transI18n("变量N") + "}})",
        paramArray, paramDatas, "Number", "all");
    excelFunc.setExample("MIN(1,2,3,4,5)");
    excelFunc.setResult("1");
    excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {"Number", "Number", "Number"};
    excelFunc = new ExcelFunc("MAX", SystemEnv.getHtmlLabelName(66750L, "最大值"),
        funcDescUtil.get("MAX", employee),
        "MAX(" + transI18n("变量") + ",{" + transI18n("变量") + "...{" + transI18n("变量N") + "}})",
        paramArray, paramDatas, "Number", "all");
    excelFunc.setExample("MAX(1,2,3,4,5)");
    excelFunc.setResult("5");
    excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {"Form", "Number", "Boolean"};
    excelFunc =
        new ExcelFunc("COUNTDATA", SystemEnv.getHtmlLabelName(235438L, "跨表计数"),
            funcDescUtil.get("COUNTDATA", employee), "COUNTDATA(" + transI18n("表") + ",{"
                + transI18n("条件") + "})",
            paramArray, paramDatas, "Number", "all");
    excelFunc.setExample(SystemEnv.getHtmlLabelName(235443L, "COUNTDATA({表B},{表B.金额}=={当前表格.金额})"));
    excelFunc.setResult("5");
    excelFunc.setParamDescs(
        Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）"),
            SystemEnv.getHtmlLabelName(191964L, "*条件*（可选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {"Number", "Number", "Boolean"};
    excelFunc =
        new ExcelFunc("SUMDATA", SystemEnv.getHtmlLabelName(235439L, "跨表求和"),
            funcDescUtil.get("SUMDATA", employee), "SUMDATA(" + transI18n("数字") + ",{"
                + transI18n("条件") + "})",
            paramArray, paramDatas, "Number", "all");
    excelFunc.setExample(SystemEnv.getHtmlLabelName(235444L, "SUMDATA({表B.金额},{表B.年度}=={当前表格.年度})"));
    excelFunc.setResult("120000");
    excelFunc.setParamDescs(
        Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）"),
            SystemEnv.getHtmlLabelName(191964L, "*条件*（可选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {"Number", "Number", "Boolean"};
    excelFunc =
        new ExcelFunc("AVGDATA", SystemEnv.getHtmlLabelName(235440L, "跨表求平均值"),
            funcDescUtil.get("AVGDATA", employee), "AVGDATA(" + transI18n("数字") + ",{"
                + transI18n("条件") + "})",
            paramArray, paramDatas, "Number", "all");
    excelFunc.setExample(SystemEnv.getHtmlLabelName(235445L, "AVGDATA({表B.金额},{表B.年度}=={当前表格.年度})"));
    excelFunc.setResult("12000");
    excelFunc.setParamDescs(
        Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）"),
            SystemEnv.getHtmlLabelName(191964L, "*条件*（可选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {"Number", "Number", "Boolean"};
    excelFunc =
        new ExcelFunc("MINDATA", SystemEnv.getHtmlLabelName(235441L, "跨表求最小值"),
            funcDescUtil.get("MINDATA", employee), "MINDATA(" + transI18n("数字") + ",{"
                + transI18n("条件") + "})",
            paramArray, paramDatas, "Number", "all");
    excelFunc.setExample(SystemEnv.getHtmlLabelName(235446L, "MINDATA({表B.金额},{表B.年度}=={当前表格.年度})"));
    excelFunc.setResult("12000");
    excelFunc.setParamDescs(
        Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）"),
            SystemEnv.getHtmlLabelName(191964L, "*条件*（可选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {"Number", "Number", "Boolean"};
    excelFunc =
        new ExcelFunc("MAXDATA", SystemEnv.getHtmlLabelName(235442L, "跨表求最大值"),
            funcDescUtil.get("MAXDATA", employee), "MAXDATA(" + transI18n("数字") + ",{"
                + transI18n("条件") + "})",
            paramArray, paramDatas, "Number", "all");
    excelFunc.setExample(SystemEnv.getHtmlLabelName(235447L, "MAXDATA({表B.金额},{表B.年度}=={当前表格.年度})"));
    excelFunc.setResult("12000");
    excelFunc.setParamDescs(
        Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）"),
            SystemEnv.getHtmlLabelName(191964L, "*条件*（可选）")));
    aggList.add(excelFunc);


    /* 聚合代数 */
    paramArray = new String[] {};

    excelFunc = new ExcelFunc("COUNTIF", SystemEnv.getHtmlLabelName(214496L, "计数"),
        funcDescUtil.get("COUNTIF", employee), "COUNTIF({" + transI18n("数字") + "}...)",
        paramArray, nullParamDatas, "number", "current_data", -1,
        new ParamStatus[] {PARAM_STATUS_NUM_INFINITE});
    excelFunc.setExample("COUNTIF(1,2,3)");
    excelFunc.setResult("3");
    excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {};
    excelFunc = new ExcelFunc("SUMIF", SystemEnv.getHtmlLabelName(214497L, "合计"),
        funcDescUtil.get("SUMIF", employee), "SUMIF({" + transI18n("数字") + "}...)",
        paramArray, nullParamDatas, "number", "current_data", -1,
        new ParamStatus[] {PARAM_STATUS_NUM_INFINITE});
    excelFunc.setExample("SUMIF(1,2,3)");
    excelFunc.setResult("6");
    excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {};
    excelFunc = new ExcelFunc("MAXIF", SystemEnv.getHtmlLabelName(214498L, "最大值"),
        funcDescUtil.get("MAXIF", employee), "MAXIF({" + transI18n("数字") + "}...)",
        paramArray, nullParamDatas, "number", "current_data", -1,
        new ParamStatus[] {PARAM_STATUS_NUM_INFINITE});
    excelFunc.setExample("MAXIF(1,2,3)");
    excelFunc.setResult("3");
    excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {};
    excelFunc = new ExcelFunc("MINIF", SystemEnv.getHtmlLabelName(214499L, "最小值"),
        funcDescUtil.get("MINIF", employee), "MINIF({" + transI18n("数字") + "}...)",
        paramArray, nullParamDatas, "number", "current_data", -1,
        new ParamStatus[] {PARAM_STATUS_NUM_INFINITE});
    excelFunc.setExample("MINIF(1,2,3)");
    excelFunc.setResult("1");
    excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {};
    excelFunc = new ExcelFunc("AVGIF", SystemEnv.getHtmlLabelName(214500L, "平均数"),
        funcDescUtil.get("AVGIF", employee), "AVGIF({" + transI18n("数字") + "}...)",
        paramArray, nullParamDatas, "number", "current_data", -1,
        new ParamStatus[] {PARAM_STATUS_NUM_INFINITE});
    excelFunc.setExample("AVGIF(1,2,3)");
    excelFunc.setResult("2");
    excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {};
    excelFunc = new ExcelFunc(FuncNames.AVGIFS.toString(),
        SystemEnv.getHtmlLabelName(233336L, "条件过滤求平均数"),
        funcDescUtil.get(FuncNames.AVGIFS.toString(), employee),
        "AVGIFS({" + transI18n("数字") + "}.{" + transI18n("变量") + "},{" + transI18n("条件") + "})",
        paramArray, nullParamDatas, "number", "current_data", -1,
        new ParamStatus[] {PARAM_STATUS_NUM_INFINITE});
    excelFunc.setExample(SystemEnv.getHtmlLabelName4Ebridge(234225L,
        "AVGIFS({表A.入账},{表A.月份},{表A.月份}=10)"));
    excelFunc.setResult("2");
    excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {};
    excelFunc = new ExcelFunc(FuncNames.SUMIFS.toString(),
        SystemEnv.getHtmlLabelName(233337L, "条件过滤求合计"),
        funcDescUtil.get("SUMIFS", employee),
        "SUMIFS({" + transI18n("数字") + "},{" + transI18n("变量") + "},{" + transI18n("条件") + "})",
        paramArray, nullParamDatas, "number", "current_data", -1,
        new ParamStatus[] {PARAM_STATUS_NUM_INFINITE});
    excelFunc.setExample(SystemEnv.getHtmlLabelName4Ebridge(234228L,
        "SUMIFS({表A.入账},{表A.月份},{表A.月份}=10)"));
    excelFunc.setResult("6000");
    excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {};
    excelFunc = new ExcelFunc(FuncNames.COUNTIFS.toString(),
        SystemEnv.getHtmlLabelName(233338L, "条件过滤求总数"),
        funcDescUtil.get("COUNTIFS", employee),
        "COUNTIFS({" + transI18n("数字") + "},{" + transI18n("变量") + "},{" + transI18n("条件")
            + "},{" + transI18n("是否合计选项条数") + "},{" + transI18n("是否去重") + "})",
        paramArray, nullParamDatas, "number", "current_data", -1,
        new ParamStatus[] {PARAM_STATUS_NUM_INFINITE});
    excelFunc
        .setExample(SystemEnv.getHtmlLabelName4Ebridge(234231L, "COUNTIFS({表A.入账},{表A.月份},{表A.月份}=10)") + "\n"
            + SystemEnv.getHtmlLabelName4Ebridge(250548L,
                "COUNTIFS({表A.入账},{表A.月份},{表A.月份}=10,TRUE(),TRUE())"));
    excelFunc.setResult(SystemEnv.getHtmlLabelName4Ebridge(250549L, "公式1：30") + "\n"
        + SystemEnv.getHtmlLabelName4Ebridge(250550L, "公式2：:40（假设选择了41条数据，有一条重复数据）"));
    excelFunc.setParamDescs(
        Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）"),
            SystemEnv.getHtmlLabelName(249522L, "*过滤字段*（可选）"),
            SystemEnv.getHtmlLabelName(249523L, "*过滤条件*（可选）"),
            SystemEnv.getHtmlLabelName(249524L, "*是否合计明细选项条数*（可选）"),
            SystemEnv.getHtmlLabelName(249525L, "*是否过滤重复选项*（可选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {};
    excelFunc = new ExcelFunc(FuncNames.MAXIFS.toString(),
        SystemEnv.getHtmlLabelName(233339L, "条件过滤求最大值"),
        funcDescUtil.get("MAXIFS", employee),
        "MAXIFS({" + transI18n("数字") + "}.{" + transI18n("变量") + "},{" + transI18n("条件") + "})",
        paramArray, nullParamDatas, "number", "current_data", -1,
        new ParamStatus[] {PARAM_STATUS_NUM_INFINITE});
    excelFunc.setExample(SystemEnv.getHtmlLabelName4Ebridge(234229L,
        "MAXIFS({表A.入账},{表A.月份},{表A.月份}=10)"));
    excelFunc.setResult("300");
    excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
    aggList.add(excelFunc);

    paramArray = new String[] {};
    excelFunc = new ExcelFunc(FuncNames.MINIFS.toString(),
        SystemEnv.getHtmlLabelName(233340L, "条件过滤求最小值"),
        funcDescUtil.get("MINIFS", employee),
        "MINIFS({" + transI18n("数字") + "}.{" + transI18n("变量") + "},{" + transI18n("条件") + "})",
        paramArray, nullParamDatas, "number", "current_data", -1,
        new ParamStatus[] {PARAM_STATUS_NUM_INFINITE});
    excelFunc.setExample(SystemEnv.getHtmlLabelName4Ebridge(234230L,
        "MINIFS({表A.入账},{表A.月份},{表A.月份}=10)"));
    excelFunc.setResult("10");
    excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*（必选）")));
    aggList.add(excelFunc);
    return aggList;
  }
}
