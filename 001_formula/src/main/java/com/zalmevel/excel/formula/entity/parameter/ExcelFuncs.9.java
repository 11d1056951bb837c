package com.zalmevel.excel.formula.entity.parameter;

import com.google.common.collect.Lists;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ExcelFuncs {
    protected static final Logger logger = LoggerFactory.getLogger(ExcelFuncs.class);
    private static String[] nullParamDatas = new String[0];
    static final ParamStatus PARAMSTATUS_STRING_MUST = new ParamStatus("string", true);
    static final ParamStatus PARAMSTATUS_OPTION_MUST = new ParamStatus("option", true);
    @Autowired
    private FuncDescUtil funcDescUtil;

    /**
     * 特殊函数，参数带上下文信息
     */
    public List<ExcelFunc> getSpecialList(SimpleEmployee user) {
        ExcelFunc excelFunc = null;
        List<ExcelFunc> funcs = Lists.newArrayList();
        // 自定义函数，获取两个定位的距离
        excelFunc = new ExcelFunc("DISTANCE",
                SystemEnv.getHtmlLabelName(182725L, "返回两个位置间的直线距离"), funcDescUtil.get("DISTANCE", user),
                "DISTANCE(" + SystemEnv.getHtmlLabelName(182719L, "{地理位置1}") + ", "
                        + SystemEnv.getHtmlLabelName(182720L, "{地理位置2}") + ")", null, nullParamDatas, "number",
                "current_data", 2,
                // 参数为资料项的情况，需要单独说明。
                // 注意，如果有多个资料项，需要多次标注
                new ParamStatus[] { PARAMSTATUS_OPTION_MUST, PARAMSTATUS_OPTION_MUST });
        excelFunc.setExample(SystemEnv.getHtmlLabelName(182727L, "DISTANCE({表A.地理位置1}, {表A.地理位置2})"));
        excelFunc.setResult("23000");
        excelFunc.setParamDescs(Lists.newArrayList(
                // 参数描述
                SystemEnv.getHtmlLabelName(182728L, "*地理位置1*（必选）"), SystemEnv.getHtmlLabelName(182736L, "*地理位置2*（必选）")));
        funcs.add(excelFunc);
        // 资料项转换函数
        excelFunc = new ExcelFunc("GETUSER",
                SystemEnv.getHtmlLabelName(182722L, "返回用户的个人资料"), funcDescUtil.get("GETUSER", user),
                "GETUSER(" + SystemEnv.getHtmlLabelName(182723L, "{人员选择}") + ", "
                        + SystemEnv.getHtmlLabelName(97113L, "文本") + ")", null, nullParamDatas, "string",
                "current_data", 2,
                // 参数为资料项的情况，需要单独说明。
                // 注意，如果有多个资料项，需要多次标注
                new ParamStatus[] { PARAMSTATUS_OPTION_MUST, PARAMSTATUS_STRING_MUST });
        excelFunc.setExample(SystemEnv.getHtmlLabelName(214858L, "GETUSER({表A.人员选择}, 'M')"));
        excelFunc.setResult("'13900001111'");
        excelFunc.setParamDescs(Lists.newArrayList(// 资料项的参数描述
                SystemEnv.getHtmlLabelName(182718L, "*人员选择*（必选）"),
                SystemEnv.getHtmlLabelName(182721L, "*文本*（必选，资料项）")));
        funcs.add(excelFunc);
        // 获取其他表格数据
        excelFunc = new ExcelFunc("FIELDS",
                SystemEnv.getHtmlLabelName(191963L, "根据条件和排序获取指定表格中的全部数据（最多50条）或指定条数的数据的指定字段值的集合。"),
                funcDescUtil.get("FIELDS", user),
                "FIELDS(" + SystemEnv.getHtmlLabelName(191968L, "{字段}") + ", ["
                        + SystemEnv.getHtmlLabelName(28685L, "条件") + "], ["
                        + SystemEnv.getHtmlLabelName(191960L, "排序字段") + "], ["
                        + SystemEnv.getHtmlLabelName(113838L, "排序类型") + "], ["
                        + SystemEnv.getHtmlLabelName(191965L, "返回条数") + "])", null, nullParamDatas, "Array",
                "current_data");
        excelFunc.setExample(SystemEnv.getHtmlLabelName(191971L,
                "FIELDS({表A.负责人}, {表A.销售状态} = {C:已签约}, {表A.创建时间-倒序}, 'desc', 50})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(191972L, "返回销售状态为已签约的最新发布的50条数据中负责人的集合"));
        excelFunc.setParamDescs(Lists.newArrayList(// 参数描述
                SystemEnv.getHtmlLabelName(154094L, "*字段*（必选）"), SystemEnv.getHtmlLabelName(191964L, "*条件*（可选）"),
                SystemEnv.getHtmlLabelName(191966L, "*排序字段*（可选）"), SystemEnv
                        .getHtmlLabelName(191967L, "*排序类型*（可选，asc为升序，desc为降序。默认值asc）"),
                SystemEnv.getHtmlLabelName(191994L, "*返回条数*（可选）")));
        funcs.add(excelFunc);
        // 明细控件复选框合并函数
        excelFunc = new ExcelFunc(FuncNames.CONCATOPT.toString(),
                SystemEnv.getHtmlLabelName(252286L, "选项合并"), funcDescUtil.get(FuncNames.CONCATOPT.toString(), user),
                FuncNames.CONCATOPT.toString() + "({" + SystemEnv.getHtmlLabelName(252283L, "明细选项") + "}...["
                        + SystemEnv.getHtmlLabelName(250416L, "是否去重") + "])", null, nullParamDatas, "string",
                "current_data", -1, new ParamStatus[] {
                        // 参数为资料项的情况，需要单独说明。
                        // 注意，如果有多个资料项，需要多次标注
                        PARAMSTATUS_OPTION_MUST // 明细选项字段
                });
        excelFunc.setExample(SystemEnv.getHtmlLabelName(252282L, "公式1: CONCATOPT({表A.明细复选框},TRUE())<br/>公式2: CONCATOPT({表A.明细复选框},FALSE())"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(252284L, "假设，明细共3行，每一行的复选框都选择了选项1和选项2<br/>公式1合并结果为：选项1,选项2,选项1,选项2,选项1,选项2<br/>公式2合并结果为：选项1,选项2"));
        excelFunc.setParamDescs(Lists.newArrayList(// 参数描述
                SystemEnv.getHtmlLabelName(253857L, "*字段*（必选，允许多个）"), SystemEnv.getHtmlLabelName(191964L, "*条件*（可选）")));
        funcs.add(excelFunc);
        return funcs;
    }

    /**
     * 特殊国际化转化
     *
     * @param txt:原值
     */
    public String transI18n(String txt) {
        try {
            String i18nCode = ExcelI18nEnum.valueOf(txt).getName();
            return !StringUtils.isNotEmpty(i18nCode) ? txt : SystemEnv.getHtmlLabelName( //
                    Long.parseLong(i18nCode), txt);
        } catch (IllegalArgumentException e) {
            // 国际化函数，函数转化异常
            logger.info("国际化转换异常：{}", e.getMessage(), e);
            return txt;
        }
    }
}
