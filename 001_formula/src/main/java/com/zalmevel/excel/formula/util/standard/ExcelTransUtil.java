/*
 * Converts form field data and workflow fixed-field data into FormulaVar objects that the Excel
 * formula engine evaluates. The instance overloads of transFieldForForm load ExpressFormula
 * definitions through excelCacheService and parse their JSON parameters with parseFormulaParam.
 * They keep only the details those formulas reference, then pass the rest to the five-argument
 * overload, which builds one FormulaVar per field and merges sub-form rows into shared group lists
 * through groupDataBuild and copyFormulaVar. The static helpers build standalone variables:
 * workflow fixed fields via buildModuleFixFieldData and its build* helpers, and placeholder
 * targets, sub-form row maps and padding of missing group rows.
 */
package com.zalmevel.excel.formula.util.standard;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.option.FormDataOption;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.api.entity.DataOption;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.api.entity.FormulaVar;
import com.zalmevel.excel.formula.core.cache.ExcelDataCacheService;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelResult;
import com.zalmevel.excel.formula.entity.standard.execute.FixFieldType;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.LogicTools;
import com.zalmevel.framework.rpc.context.impl.TenantRpcContext;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class ExcelTransUtil {
    protected final static Logger logger = LoggerFactory.getLogger(ExcelTransUtil.class);
    protected final static Logger logger2 = LoggerFactory.getLogger(ExcelTransUtil.class);

    /**
     * Matches one brace-delimited token at a time, lazily, so "{a}+{b}" yields "{a}" and "{b}"
     * rather than a single match spanning both.
     */
    static final String partternStr = "\\{.+?\\}{1}?";
    /**
     * Used only by the instance overloads of transFieldForForm to load ExpressFormula definitions
     * by id; the static helpers never touch it.
     */
    @Autowired
    @Qualifier("excelSimpleCache")
    ExcelDataCacheService<ExpressFormula> excelCacheService;


    /**
     * Returns the field id of the first placeholder on each expression line, read from runParams
     * by the placeholder's position in the whole expression; runParams must list variables in
     * placeholder order and hold at least as many entries as placeholders, or get throws
     * IndexOutOfBoundsException.
     */
    public static List<String> findTargetField(String express, List<FormulaVar> runParams) {
        List<String> targetIdList = new ArrayList<>();
        if(StringUtils.isEmpty(express)){
            return targetIdList;
        }
        // Each line of a multi-line expression is treated as a separate statement whose first
        // placeholder is its target.
        String[] subs = express.split("\n");
        Pattern pt = Pattern.compile(partternStr);
        // Counts placeholders across all lines, not per line, so the stored indexes point straight
        // into runParams.
        int paramIdx = 0;
        Map<String, List<Integer>> multiIdxMap = new LinkedHashMap<>();
        int lineIdx = 0;

        for (String subExpress : subs) {
            // Line keys are kept in a LinkedHashMap so the result follows line order; a line with
            // no placeholder never gets a key and adds nothing to the result.
            String lineKey = String.valueOf(lineIdx++);
            Matcher matcher = pt.matcher(subExpress);
            while (matcher.find()) {
                //取得主ID 并处置顺序
                if (multiIdxMap.containsKey(lineKey)) {
                    multiIdxMap.get(lineKey).add(paramIdx);
                } else {
                    List<Integer> paramIdxList = new ArrayList<>();
                    paramIdxList.add(paramIdx);
                    multiIdxMap.put(lineKey, paramIdxList);
                }
                paramIdx++;
            }
        }

        multiIdxMap.keySet().forEach(val -> {
            List<Integer> paramIdxList1 = multiIdxMap.get(val);
            int targetIdIdx = paramIdxList1.get(0);
            FormulaVar targetData = runParams.get(targetIdIdx);
            targetIdList.add(targetData.getFieldId());
        });
        return targetIdList;
    }


    /**
     * 特殊数据类型的处置（表单ID不为空时，取其值）
     *
     * @param sourceId     源表单ID
     * @param fixFieldKey  固定参数关键字
     * @param name         固定参数名称
     * @param content      固定参数内容
     * @param dataOptions  选项组
     * @param fixFieldType 固定参数类型
     * @return FormulaVar
     */
    public static FormulaVar buildFixField(Long sourceId, String fixFieldKey, String name, String content, List<DataOption> dataOptions, FixFieldType fixFieldType) {
        FormulaVar formulaVar = new FormulaVar();
        // A null sourceId becomes an empty string here, whereas buildEqFixField stores null in
        // that case.
        formulaVar.setFormId(sourceId != null ? sourceId + "" : "");
        formulaVar.setDataType(ExcelParamUtil.findType(fixFieldType.toString()));
        formulaVar.setContent(content);
        formulaVar.setFixName(name);
        formulaVar.setFixFieldKey(fixFieldKey);
        // Id, key, field id and fix-field key all take the same value, so later lookups by any of
        // them find this variable.
        formulaVar.setId(fixFieldKey);
        formulaVar.setKey(fixFieldKey);
        formulaVar.setFieldId(fixFieldKey);
        // For these four option-like types a non-null option list replaces the content argument
        // entirely, so a content string passed by a caller (such as the comma-terminated one from
        // buildUnOperates) is discarded.
        if (fixFieldType == FixFieldType.Select || fixFieldType == FixFieldType.Department || fixFieldType == FixFieldType.Employee || fixFieldType == FixFieldType.Relate) {
            if (dataOptions != null) {
                formulaVar.setDataOptionList(dataOptions);
                StringBuilder options = new StringBuilder();
                StringBuilder optionContents = new StringBuilder();
                // Builds comma-joined option ids and option texts in list order, each with a
                // trailing separator that the next two lines hand to ExcelParamUtil.subTractStr.
                for (DataOption dataOption : dataOptions) {
                    options.append(dataOption.getOptionId()).append(",");
                    optionContents.append(dataOption.getOptionContent()).append(",");
                }
                options = new StringBuilder(ExcelParamUtil.subTractStr(options.toString(), ","));
                optionContents = new StringBuilder(ExcelParamUtil.subTractStr(optionContents.toString(), ","));
                formulaVar.setContent(options.toString());
                formulaVar.setOptionContent(optionContents.toString());
            }
            // The component key is "Employee" for all four types here, while buildEqFixField uses
            // the type's own name instead.
            formulaVar.setComponentKey("Employee");
        }
        return formulaVar;
    }

    /**
     * Same construction as buildFixField except that a null sourceId leaves formId null and the
     * component key of option-like types is the FixFieldType name.
     */
    public static FormulaVar buildEqFixField(Long sourceId, String fixFieldKey, String name, String content, List<DataOption> dataOptions, FixFieldType fixFieldType) {
        FormulaVar formulaVar = new FormulaVar();
        formulaVar.setFormId(sourceId != null ? sourceId + "" : null);
        formulaVar.setDataType(ExcelParamUtil.findType(fixFieldType.toString()));
        formulaVar.setContent(content);
        formulaVar.setFixName(name);
        formulaVar.setFixFieldKey(fixFieldKey);
        formulaVar.setId(fixFieldKey);
        formulaVar.setKey(fixFieldKey);
        formulaVar.setFieldId(fixFieldKey);
        if (fixFieldType == FixFieldType.Select || fixFieldType == FixFieldType.Department || fixFieldType == FixFieldType.Employee || fixFieldType == FixFieldType.Relate) {
            if (dataOptions != null) {
                formulaVar.setDataOptionList(dataOptions);
                StringBuilder options = new StringBuilder();
                StringBuilder optionContents = new StringBuilder();
                for (DataOption dataOption : dataOptions) {
                    options.append(dataOption.getOptionId()).append(",");
                    optionContents.append(dataOption.getOptionContent()).append(",");
                }
                options = new StringBuilder(ExcelParamUtil.subTractStr(options.toString(), ","));
                optionContents = new StringBuilder(ExcelParamUtil.subTractStr(optionContents.toString(), ","));
                formulaVar.setContent(options.toString());
                formulaVar.setOptionContent(optionContents.toString());
            }
            formulaVar.setComponentKey(fixFieldType.toString());
        }
        return formulaVar;
    }


    /**
     * 文本字段的处置（excel文本的value，不需要转化）
     *
     * @param sourceId     sourceId
     * @param fieldId      fieldId
     * @param excelDataType excelDataType
     * @param module       模块
     * @param value        字段值
     * @return FormulaVar
     */
    public static FormulaVar buildTxtNumDateField(Long sourceId, Long fieldId, ExcelDataType excelDataType, String module, Object value) {
        //初始化
        return commonBuildField(sourceId, fieldId, excelDataType, module, null, value);
    }


    /**
     * 初始化选项数据
     *
     * @param sourceId      sourceId
     * @param fieldId       fieldId
     * @param excelDataType excelDataType
     * @param module        module
     * @param dataOptions   选项集合
     * @return FormulaVar
     */
    public static FormulaVar buildOptionField(Long sourceId, Long fieldId, ExcelDataType excelDataType, String module, List<DataOption> dataOptions) {
        return commonBuildField(sourceId, fieldId, excelDataType, module, dataOptions, null);
    }


    /**
     * 普通的参数构建器
     *
     * @param value         字段值
     * @param excelDataType 数据类型
     * @return FormulaVar
     */
    public static FormulaVar commonVarBuilder(Object value, ExcelDataType excelDataType) {
        // Builds a bare variable from a plain value with no field, form or module ids; only the
        // content, data type and, for option data, the option list are set.
        FormulaVar formulaVar = new FormulaVar();
        // String concatenation turns a null value into the text "null".
        formulaVar.setContent(value + "");
        formulaVar.setDataType(excelDataType.toString());
        if (ExcelDataType.option == excelDataType) {
            List<DataOption> dataOptions = new ArrayList<>();
            // For option data the value is read as a comma-separated id list and must not be null,
            // since toString is called on it; "3,5" gives two options with ids "3" and "5" and
            // empty texts, while an empty string gives an empty list.
            if (StringUtils.isNotEmpty(value.toString())) {
                String[] optionIds = value.toString().split(",");
                for (String optionid : optionIds) {
                    DataOption dataOption = new DataOption();
                    dataOption.setOptionId(optionid);
                    dataOption.setOptionContent("");
                    dataOptions.add(dataOption);
                }
            }
            formulaVar.setDataOptionList(dataOptions);
        }
        return formulaVar;
    }


    /**
     * 通用的excel变量赋值
     *
     * @param sourceId 流程ID
     * @param fieldId  字段ID
     * @param excelDataType 数据类型
     * @param module    模块
     * @param dataOptions 选项集合
     * @param value    字段值
     * @return FormulaVar
     */
    private static FormulaVar commonBuildField(Long sourceId, Long fieldId, ExcelDataType excelDataType, String module, List<DataOption> dataOptions, Object value) {
        // Shared by buildTxtNumDateField (value, no options) and buildOptionField (options, null
        // value); null ids become the text "null" through concatenation.
        FormulaVar formulaVar = new FormulaVar();
        formulaVar.setContent(value + "");
        formulaVar.setFieldId(fieldId + "");
        formulaVar.setFormId(sourceId + "");
        formulaVar.setDataType(excelDataType.toString());
        formulaVar.setModule(module);
        // A non-empty option list overrides the content with ids joined by commas, adding the
        // separator only before the second and later ids, so options 4 and 8 give "4,8" with no
        // trailing comma; with a null or empty list the content stays value + "".
        if (dataOptions != null && !dataOptions.isEmpty()) {
            formulaVar.setDataOptionList(dataOptions);
            StringBuilder optionStr = new StringBuilder();
            for (DataOption dataOption : dataOptions) {
                optionStr.append(optionStr.length() > 0 ? "," : "").append(dataOption.getOptionId());
            }
            formulaVar.setContent(optionStr.toString());
        }
        return formulaVar;
    }


    /**
     * 解析公式参数
     *
     * @param parameter 参数JSON值
     * @return List<FormulaVar>
     */
    public List<FormulaVar> parseFormulaParam(String parameter) {
        // Returns null, not an empty list, for an empty parameter, for JSON without a
        // "formulavars" array, and after any parse failure (which is only logged), so callers must
        // handle null.
        List<FormulaVar> localVars = null;
        if (StringUtils.isEmpty(parameter)) {
            return localVars;
        }
        try {
            JSONObject paramJson = JSON.parseObject(parameter);
            if (paramJson != null) {
                JSONArray paramArray = paramJson.getJSONArray("formulavars");
                if (paramArray != null) {
                    localVars = paramArray.toJavaList(FormulaVar.class);
                }
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        return localVars;
    }


    /**
     * 表单数据通用转换
     *
     * @param formDataDetailList 表单数据明细
     * @param layoutId           layoutId
     * @param sourceId           sourceId
     * @param module             模块
     * @param simpleEmployee     操作人
     * @return {@link List}<{@link FormulaVar}>
     */
    @Deprecated
    public List<FormulaVar> transFieldForForm(List<String> formulaIds, List<Long> rowIds, List<Long> dataIndexs, List<FormDataDetail> formDataDetailList, Long layoutId, Long sourceId, ModuleSource module, SimpleEmployee simpleEmployee) {
        // Loads the formulas by id; a formula whose first parameter variable carries a sub-form id
        // switches the filter below to current-row mode for the sub-forms collected in
        // sFormIdList.
        List<ExpressFormula> expressFormulaList = this.excelCacheService.getListByCache(formulaIds, simpleEmployee);
        List<FormDataDetail> newFormDataDetailList = new ArrayList<>();
        // With no formulas found the filtered list stays empty, so the final conversion returns an
        // empty list.
        if (!expressFormulaList.isEmpty()) {
            boolean onlyCurrRow = false;
            List<String> sFormIdList = new ArrayList<>();
            for (ExpressFormula expressFormula : expressFormulaList) {
                List<FormulaVar> formulaVarList = this.parseFormulaParam(expressFormula.getParameter());
                //可移除当前行
                if (formulaVarList != null && !formulaVarList.isEmpty()) {
                    // Only the first parameter variable decides whether a formula targets a
                    // sub-form.
                    FormulaVar formulaVar = formulaVarList.get(0);
                    if (StringUtils.isNotEmpty(formulaVar.getsFormId())) {
                        sFormIdList.add(formulaVar.getsFormId());
                        logger.info("目标为明细字段，批准执行行移除：" + formulaVar.getFieldId() + "-->" + formulaVar.getTitle() + "-->明细表：" + formulaVar.getsFormId());
                        onlyCurrRow = true;
                    }
                }
            }

            if (onlyCurrRow) {
                for (FormDataDetail formDataDetail : formDataDetailList) {
                    //主数据始终保留
                    if (formDataDetail.getSubForm() == null || formDataDetail.getSubForm().getId() == null) {
                        newFormDataDetailList.add(formDataDetail);
                        continue;
                    }
                    //先定子表ID，再定行数据
                    if (sFormIdList.contains(formDataDetail.getSubForm().getId() + "")) {
                        if (!LogicTools.isEmptyList(rowIds) && rowIds.contains(formDataDetail.getRowId())) {
                            newFormDataDetailList.add(formDataDetail);
                        } else if (!LogicTools.isEmptyList(dataIndexs) && dataIndexs.contains(formDataDetail.getDataIndex())) {
                            newFormDataDetailList.add(formDataDetail);
                        }
                    }
                }
            } else {
                // Without any sub-form target, every detail is passed through unfiltered.
                newFormDataDetailList = formDataDetailList;
            }
        }
        return this.transFieldForForm(newFormDataDetailList, layoutId, sourceId, module, simpleEmployee);
    }



    /**
     * excel表达式，真实值关联
     *
     * @param formulaIds 公式规则ID
     * @param rowIds 明细数据行ID
     * @param formDataDetailList  表单数据明细
     * @param layoutId  layoutId
     * @param sourceId sourceId
     * @param module 模块
     * @param simpleEmployee 操作人
     * @return {@link List}<{@link FormulaVar}>
     */
    public List<FormulaVar> transFieldForForm(List<String> formulaIds, List<Long> rowIds, List<FormDataDetail> formDataDetailList, Long layoutId, Long sourceId, ModuleSource module, SimpleEmployee simpleEmployee) {
        // Narrows the details to fields referenced by the formulas' parameter variables, including
        // those of their temporary sub-formulas, and in current-row mode also to the given rows,
        // then converts the result.
        List<ExpressFormula> expressFormulaList = this.excelCacheService.getListByCache(formulaIds, simpleEmployee);
        if (!expressFormulaList.isEmpty()) {
            boolean onlyCurrRow = false;
            boolean isMutiFormula = false;
            Map<String, String> fieldIdMap = new HashMap<>();
            for (ExpressFormula expressFormula : expressFormulaList) {
                //非常重要：多行的公式，不能取当前明细行数据（因为不一定是一对一关系）
                if (expressFormula.getFormula().contains("\n")) {
                    isMutiFormula = true;
                }
                // A null parse result becomes an empty list so the temporary variables can be
                // appended to it.
                List<FormulaVar> formulaVarList = Optional.ofNullable(this.parseFormulaParam(expressFormula.getParameter())).orElse(new ArrayList<>());
                //临时变量的收集
                if (CollectionUtils.isNotEmpty(expressFormula.getTempList())) {
                    for (ExpressFormula temp : expressFormula.getTempList()) {
                        List<FormulaVar> tempFormulaVars = this.parseFormulaParam(temp.getParameter());
                        if (CollectionUtils.isNotEmpty(tempFormulaVars)) {
                            formulaVarList.addAll(tempFormulaVars);
                        }
                    }
                }
                //可移除当前行
                if (!LogicTools.isEmptyList(formulaVarList)) {
                    // The first variable's sub-form id marks the formula as targeting a sub-form,
                    // which allows current-row filtering.
                    FormulaVar formulaVar = formulaVarList.get(0);
                    //目标是明细 且 结果对应明细
                    //可移除当前行 且 非多行公式
                    if (StringUtils.isNotEmpty(formulaVar.getsFormId())) {
                        logger.info("目标为明细字段，批准执行行移除：" + formulaVar.getFieldId() + "-->" + formulaVar.getTitle() + "-->明细表：" + formulaVar.getsFormId());
                        onlyCurrRow = true;
                    }
                    // Collects every referenced field id across all formulas; only the keys are
                    // used, as a set.
                    for (FormulaVar var : formulaVarList) {
                        if (StringUtils.isNotEmpty(var.getFieldId())) {
                            fieldIdMap.put(var.getFieldId(), var.getFieldId());
                        }
                    }
                }
            }
            List<FormDataDetail> newDetailList = new ArrayList<>();
            if (LogicTools.isNotEmptyList(formDataDetailList)) {
                // Row filtering applies only when some formula targets a sub-form, none has
                // several lines, and rowIds is non-empty; otherwise the else branch filters by
                // field alone.
                if (onlyCurrRow && !isMutiFormula &&  LogicTools.isNotEmptyList(rowIds)) {
                    for (FormDataDetail dataDetail : formDataDetailList) {
                        //非参数指定字段加入，明细数据不需要全部加入
                        String currentFieldId = dataDetail.getFormField().getId() + "";
                        if (fieldIdMap.containsKey(currentFieldId)) {
                            //主数据始终保留
                            Long rowKey = Optional.ofNullable(dataDetail.getRowId()).orElse(dataDetail.getDataIndex());
                            // Example: with rowIds [5], a sub-form detail with rowId 5 is kept,
                            // one with rowId 6 is dropped, and a detail with no rowId and no
                            // dataIndex is kept as main-form data.
                            if(Objects.nonNull(rowKey)){
                                if (!LogicTools.isEmptyList(rowIds)) {
                                    if (rowIds.contains(rowKey)) {
                                        newDetailList.add(dataDetail);
                                    }
                                }
                            }else{
                                newDetailList.add(dataDetail);
                            }
                        }
                    }
                } else {
                    // Keeps every row of each referenced field, including all sub-form rows.
                    for (FormDataDetail dataDetail : formDataDetailList) {
                        //非参数指定字段加入，明细数据不需要全部加入
                        String currentFieldId = dataDetail.getFormField().getId() + "";
                        if (fieldIdMap.containsKey(currentFieldId)) {
                            newDetailList.add(dataDetail);
                        }
                    }
                }
                // With formulas and details present, an empty newDetailList (for instance when no
                // formula has parameter variables) yields an empty result.
                return this.transFieldForForm(newDetailList, layoutId, sourceId, module, simpleEmployee);
            }
        }
        // Reached when no formulas were found or the detail list is empty; the original details
        // are converted unchanged.
        return this.transFieldForForm(formDataDetailList, layoutId, sourceId, module, simpleEmployee);
    }



    /**
     * 字段变量转化：修改为非递归，主明的差异在于行ID
     *
     * @param formDataDetailList 表单数据明细
     * @param layoutId           layoutId
     * @param sourceId           sourceId
     * @param module             模块
     * @param simpleEmployee     操作人
     * @return {@link List}<{@link FormulaVar}>
     */
    public List<FormulaVar> transFieldForForm(List<FormDataDetail> formDataDetailList, Long layoutId, Long sourceId, ModuleSource module, SimpleEmployee simpleEmployee) {
        // Builds one FormulaVar per detail; repeated details of one field are merged by
        // groupDataBuild so each field appears once, carrying its sub-form rows in a shared group
        // list.
        List<FormulaVar> formulaVarList = new ArrayList<>();
        if (!formDataDetailList.isEmpty()) {
            // Sets the target tenant on the RPC context before any conversion; the value stays set
            // after this method returns.
            TenantRpcContext.setTargetTenantKey(simpleEmployee.getTenantKey());
            // Keyed by form field id, holds the detail whose variable currently stands for that
            // field in formulaVarList.
            Map<Long, FormDataDetail> replaceMap = Maps.newHashMap();
            for (FormDataDetail formDataDetail : formDataDetailList) {
                FormulaVar formulaVar = new FormulaVar();
                if (formDataDetail.getSubForm() != null) {
                    //有RowID的情况不多，先用RowID，再用数据行ID
                    if (formDataDetail.getRowId() != null && formDataDetail.getRowId() != 0) {
                        formulaVar.setGroupRowId(formDataDetail.getRowId() + "");
                        formulaVar.setGroupData(true);
                    } else {
                        formulaVar.setGroupRowId(formDataDetail.getDataIndex() + "");
                        formulaVar.setGroupData(true);
                    }
                    //设置分组ID
                    if (formDataDetail.getSubForm().getId() != null && formDataDetail.getSubForm().getId() > 0) {
                        formulaVar.setsFormId(formDataDetail.getSubForm().getId().toString());
                    }
                }
                // This check runs after the sub-form handling above, but before any access to the
                // form field.
                if (formDataDetail.getFormField() == null) {
                    throw new RuntimeException(SystemEnv.getHtmlLabelName(200842L, "函数数据转换失败，找不到表单字段数据"));
                }
                //分数获取
                Double score = this.getDetailScoreForForm(formDataDetail, module, layoutId, simpleEmployee);
                if (score != null) {
                    formulaVar.setScore(score);
                }

                FormField formField = formDataDetail.getFormField();
                formulaVar.setContent(formDataDetail.getContent());
                formulaVar.setLatitude(formDataDetail.getLatitude());
                formulaVar.setLongitude(formDataDetail.getLongitude());
                // Non-empty text from getDataText replaces the raw content.
                if (formDataDetail.getDataText() != null &&
                        StringUtils.isNotEmpty(formDataDetail.getDataText().getContent()) &&
                        StringUtils.isNotEmpty(formDataDetail.getDataText().getContent())) {
                    formulaVar.setContent(formDataDetail.getDataText().getContent());
                }
                formulaVar.setFieldId(formField.getId() != null ? formField.getId() + "" : null);
                formulaVar.setFormId(formField.getFormId() != null ? formField.getFormId() + "" : null);
                formulaVar.setComponentKey(formField.getComponentKey());
                formulaVar.setDataType(ExcelParamUtil.findType(formField.getComponentKey()));
                formulaVar.setModule(module.toString());
                // Fields without their own form id fall back to the sourceId argument.
                if (formulaVar.getFormId() == null) {
                    formulaVar.setFormId(sourceId + "");
                }
                //选项只有值再设置
                if (formDataDetail.getDataOptions() != null && !formDataDetail.getDataOptions().isEmpty()) {
                    List<FormDataOption> formDataOptions = formDataDetail.getDataOptions();
                    List<DataOption> excelOptionList = new ArrayList<>();
                    StringBuilder optionstr = new StringBuilder();
                    StringBuilder optionContent = new StringBuilder();
                    for (FormDataOption formDataOption : formDataOptions) {
                        DataOption dataOption = new DataOption();
                        dataOption.setOptionId(formDataOption.getOptionId() + "");
                        dataOption.setOptionContent(formDataOption.getContent());
                        excelOptionList.add(dataOption);
                        optionstr.append(formDataOption.getOptionId()).append(",");
                        optionContent.append(formDataOption.getContent()).append(",");
                    }
                    // Cuts each joined string at its last comma, so options (7,"A") and (9,"B")
                    // give content "7,9" and option content "A,B".
                    if (StringUtils.isNotEmpty(optionstr.toString())) {
                        optionstr = new StringBuilder(optionstr.substring(0, optionstr.lastIndexOf(",")));
                        optionContent = new StringBuilder(optionContent.substring(0, optionContent.lastIndexOf(",")));
                        formulaVar.setContent(optionstr.toString());
                    }
                    formulaVar.setOptionContent(optionContent.toString());
                    formulaVar.setDataOptionList(excelOptionList);
                }
                // A true result means this row was folded into an existing variable's group list
                // and must not be added again.
                boolean isGoOn = this.groupDataBuild(replaceMap, formulaVarList, formDataDetail, formulaVar);
                if (isGoOn) {
                    continue;
                }
                formulaVarList.add(formulaVar);
            }
        }
        return formulaVarList;
    }

    /**
     * 获取错误的行数据（防御式，当某一条数据不存在时补齐）
     *
     * @param formulaVar 公式变量
     * @param rowDataIdMap 行数据图数据
     */
    public static void checkRowData( FormulaVar formulaVar, Map<String, List<String>> rowDataIdMap){
        // Pads a group variable with blank rows for every sub-form row listed in rowDataIdMap (as
        // built by buildSubDetail) that its group list lacks, so each expected row has an entry.
        try {
            //非分组数据，跳过
            if(!formulaVar.isGroupData() || formulaVar.getGroupDataList().isEmpty()){
                return;
            }
            List<FormulaVar> subVarList = formulaVar.getGroupDataList();
            // Expected rows are looked up by the variable's sub-form id; with no entry for it
            // nothing is added.
            List<String> currentSubRowList = rowDataIdMap.get(formulaVar.getsFormId());
            if(currentSubRowList!=null){
                List<String> subRowIdList = new ArrayList<>();
                for(FormulaVar loopVar : subVarList){
                    subRowIdList.add(loopVar.getGroupRowId());
                }
                // Example: expected rows ["1","2","3"] against group rows "1" and "3" append one
                // blank clone with group row id "2" at the end of the list.
                for (String subRow : currentSubRowList){
                    if(!subRowIdList.contains(subRow)){
                        logger2.info("当前明细ID为空："+subRow);
                        // The first group entry is deep-cloned through Java serialization so the
                        // blank row shares no state with it, then its options and contents are
                        // cleared.
                        FormulaVar cloneVar = SerializationUtils.clone(subVarList.get(0));
                        cloneVar.setDataOptionList(null);
                        cloneVar.setContent("");
                        cloneVar.setOptionContent("");
                        cloneVar.setGroupRowId(subRow);
                        formulaVar.getGroupDataList().add(cloneVar);
                    }
                }
            }
        }catch (NumberFormatException e){
            logger2.error(e.getMessage(),e);
        }
    }


    /**
     * 构造子表数据映射，防止用户操作删除所有行，漏掉行数据
     *
     * @param formDataDetailList formDataDetailList
     * @return Map<String, List < String>>
     */
    public static Map<String, List<String>> buildSubDetail(List<FormDataDetail> formDataDetailList) {
        // Maps each sub-form id to its distinct row keys (rowId, else dataIndex) in first-seen
        // order; main-form details are skipped.
        Map<String, List<String>> subFormFieldMap = new HashMap<>();
        //构造子表数据映射，防止用户操作删除所有行，漏掉行数据
        for (FormDataDetail formDataDetail : formDataDetailList) {
            if (formDataDetail.getSubForm() == null || formDataDetail.getSubForm().getId() == null) {
                continue;
            }
            String subFormId = formDataDetail.getSubForm().getId().toString();
            // A sub-form detail must have a rowId or a dataIndex, since the key's toString is
            // called below.
            Long rowId = formDataDetail.getRowId() != null ? formDataDetail.getRowId() : formDataDetail.getDataIndex();
            if (subFormFieldMap.containsKey(subFormId)) {
                List<String> subFieldRowList = subFormFieldMap.get(subFormId);
                // Example: details of sub-form 12 with rowIds 1, 2, 1 give {"12": ["1","2"]}.
                if(!subFieldRowList.contains(rowId.toString())){
                    subFieldRowList.add(rowId.toString());
                }
            } else {
                List<String> subFieldRowList = new ArrayList<>();
                subFieldRowList.add(rowId.toString());
                subFormFieldMap.put(subFormId, subFieldRowList);
            }
        }
        return subFormFieldMap;
    }


    /**
     * 拷贝FormulaVar
     *
     * @param formulaVar formulaVar
     * @return FormulaVar
     */
    private FormulaVar copyFormulaVar(FormulaVar formulaVar){
        // Makes a flat copy for a group list: groupData is false and the group list is not carried
        // over, so group entries never nest.
        FormulaVar newFormulaVar = new FormulaVar();
        newFormulaVar.setGroupRowId(formulaVar.getGroupRowId());
        newFormulaVar.setGroupData(false);
        newFormulaVar.setsFormId(formulaVar.getsFormId());
        newFormulaVar.setScore(formulaVar.getScore());
        newFormulaVar.setContent(formulaVar.getContent());
        newFormulaVar.setLatitude(formulaVar.getLatitude());
        newFormulaVar.setLongitude(formulaVar.getLongitude());
        newFormulaVar.setFieldId(formulaVar.getFieldId());
        newFormulaVar.setFormId(formulaVar.getFormId());
        newFormulaVar.setComponentKey(formulaVar.getComponentKey());
        newFormulaVar.setDataType(formulaVar.getDataType());
        newFormulaVar.setModule(formulaVar.getModule());
        newFormulaVar.setOptionContent(formulaVar.getOptionContent());
        // The option list is the same list object as the source's, not a separate list.
        newFormulaVar.setDataOptionList(formulaVar.getDataOptionList());
        return newFormulaVar;
    }





    /**
     * 明细数据分组
     *
     * @param replaceMap      replaceMap
     * @param formulaVarList  formulaVarList
     * @param formDataDetail  formDataDetail
     * @param formulaVar formulaVar
     * @return boolean
     */
    private boolean groupDataBuild(Map<Long, FormDataDetail> replaceMap, List<FormulaVar> formulaVarList, FormDataDetail formDataDetail, FormulaVar formulaVar) {
        // Merges repeated details of one field into a single variable: the first occurrence is
        // added normally, later rows join a group list shared by the surviving variable, and the
        // variable with the smallest dataIndex is the one kept in formulaVarList.
        boolean isGoOn = false;
        try {
            // The first occurrence of a field records itself and, for sub-form data, starts its
            // group list with a copy of itself.
            if (!replaceMap.containsKey(formDataDetail.getFormField().getId())) {
                replaceMap.put(formDataDetail.getFormField().getId(), formDataDetail);
                if(formulaVar.isGroupData()){
                    List<FormulaVar> groupDataList = new ArrayList<>();
                    groupDataList.add(this.copyFormulaVar(formulaVar));
                    formulaVar.setGroupDataList(groupDataList);
                }
            } else {
                FormDataDetail lastFormDataDetail = replaceMap.get(formDataDetail.getFormField().getId());
                // Missing rowIds are filled from dataIndex on both details, which changes the
                // caller's FormDataDetail objects.
                if (formDataDetail.getRowId() == null && formDataDetail.getDataIndex() != null) {
                    formDataDetail.setRowId(formDataDetail.getDataIndex());
                }
                if (lastFormDataDetail.getRowId() == null && lastFormDataDetail.getDataIndex() != null) {
                    lastFormDataDetail.setRowId(lastFormDataDetail.getDataIndex());
                }
                if (formDataDetail.getRowId() != null && lastFormDataDetail.getRowId() != null) {
                    // Finds the variable already listed for this field and sub-form; if none
                    // matches, or an id is null, the exception is caught below and the current
                    // variable is added as a separate entry.
                    FormulaVar rootVar = formulaVarList.stream().filter(item -> item.getFieldId().equalsIgnoreCase(formDataDetail.getFormField().getId().toString())
                            && item.getsFormId().equalsIgnoreCase(formDataDetail.getSubForm().getId().toString())).findFirst().get();
                List<FormulaVar> groupDataList = new ArrayList<>();
                    // A non-empty existing group list is reused as the same object, so the new row
                    // is appended to every variable sharing it.
                    if(rootVar.getGroupDataList()!=null && !rootVar.getGroupDataList().isEmpty()){
                        groupDataList = rootVar.getGroupDataList();
                        groupDataList.add(this.copyFormulaVar(formulaVar));
                    }else{
                        groupDataList.add(this.copyFormulaVar(formulaVar));
                        // Without an existing group the root's copy is added after the current
                        // row's copy.
                        groupDataList.add(this.copyFormulaVar(rootVar));
                    }
                    //是否要动态行数关联去掉？临时方案仅一次
                    rootVar.setGroupDataList(groupDataList);
                    // Root and current variable now hold the same group list object.
                    formulaVar.setGroupDataList(groupDataList);
                    // Example: field 10 with dataIndex 2 then 1: the second row joins the group
                    // [row 2, row 1], row 1 replaces row 2 in replaceMap, row 2's variable is
                    // removed, and false lets row 1's variable be added; a later row with a larger
                    // index returns true and is skipped.
                    if (formDataDetail.getDataIndex() < lastFormDataDetail.getDataIndex()) {
                        replaceMap.put(formDataDetail.getFormField().getId(), formDataDetail);
                        // Removal matches on field id only, regardless of sub-form id.
                        formulaVarList.removeIf(loopData -> loopData.getFieldId().equalsIgnoreCase(formDataDetail.getFormField().getId().toString()));
                    }else{
                        isGoOn = true;
                    }
                }
            }
        } catch (Exception e) {
            logger.error("err", e);
        }
        return isGoOn;
    }

    /**
     * 表单变量分组
     *
     * @param formulaVarList formulaVarList
     * @return List<FormulaVar>
     */
    private List<FormulaVar> buildGroupData(List<FormulaVar> formulaVarList) {
        // Groups variables by field id: the first one per field becomes the representative and
        // receives a group list holding a deep clone of itself plus deep clones of every later
        // variable with that field id.
        Map<String, FormulaVar> groupMap = Maps.newHashMap();
        List<FormulaVar> groupFormulaList = new ArrayList<>();
        for (FormulaVar formulaVar : formulaVarList) {
            if (groupMap.containsKey(formulaVar.getFieldId())) {
                logger.info("存在分组数据：" + formulaVar.getFieldId() + "-->" + formulaVar.getGroupRowId());
                FormulaVar exsisFormula = groupMap.get(formulaVar.getFieldId());
                //浅拷贝不对 需要深拷贝
                List<FormulaVar> groupDataList = exsisFormula.getGroupDataList() != null ? exsisFormula.getGroupDataList() : new ArrayList<>();
                // Serialization clones are used so group entries do not share state with the
                // variables they came from.
                groupDataList.add(SerializationUtils.clone(formulaVar));
                exsisFormula.setGroupDataList(groupDataList);
                groupMap.put(formulaVar.getFieldId(), exsisFormula);
                continue;
            }
            //分组数据
            List<FormulaVar> groupDataList = new ArrayList<>();
            groupDataList.add(SerializationUtils.clone(formulaVar));
            formulaVar.setGroupDataList(groupDataList);
            groupMap.put(formulaVar.getFieldId(), formulaVar);
        }
        // The result follows HashMap key order, not the input order.
        for (String key : groupMap.keySet()) {
            FormulaVar formulaVar = groupMap.get(key);
            groupFormulaList.add(formulaVar);
        }
        return groupFormulaList;
    }


    /**
     * Converts each detail to a FormulaVar one-to-one, without grouping rows, setting the tenant
     * context or setting group row ids; a null or empty list yields an empty list.
     */
    public List<FormulaVar> transField(List<FormDataDetail> formDataDetailList, Long layoutId, Long sourceId, ModuleSource module, SimpleEmployee simpleEmployee) {
        List<FormulaVar> formulaVarList = new ArrayList<>();
        if (formDataDetailList != null && formDataDetailList.size() > 0) {
            for (FormDataDetail formDataDetail : formDataDetailList) {
                if (formDataDetail.getFormField() == null) {
                    throw new RuntimeException(SystemEnv.getHtmlLabelName(200842L, "函数数据转换失败，找不到表单字段数据"));
                }
                Double score = this.getDetailScoreForForm(formDataDetail, module, layoutId, simpleEmployee);
                FormulaVar formulaVar = new FormulaVar();
                if (score != null) {
                    formulaVar.setScore(score);
                }
                FormField formField = formDataDetail.getFormField();
                formulaVar.setContent(formDataDetail.getContent());
                formulaVar.setLatitude(formDataDetail.getLatitude());
                formulaVar.setLongitude(formDataDetail.getLongitude());
                if (formDataDetail.getDataText() != null &&
                        StringUtils.isNotEmpty(formDataDetail.getDataText().getContent()) &&
                        StringUtils.isNotEmpty(formDataDetail.getDataText().getContent())) {
                    formulaVar.setContent(formDataDetail.getDataText().getContent());
                }
                formulaVar.setFieldId(formField.getId() != null ? formField.getId() + "" : null);
                formulaVar.setFormId(formField.getFormId() != null ? formField.getFormId() + "" : null);
                formulaVar.setComponentKey(formField.getComponentKey());
                // Here the sub-form id comes from the form field rather than from the detail, and
                // is set whenever the field has a sub-form.
                if (formField.getSubForm() != null) {
                    formulaVar.setsFormId(formField.getSubForm().getId() + "");
                }
                formulaVar.setDataType(ExcelParamUtil.findType(formField.getComponentKey()));
                formulaVar.setModule(module.toString());
                if (formulaVar.getFormId() == null) {
                    formulaVar.setFormId(sourceId + "");
                }
                //选项只有值再设置
                if (formDataDetail.getDataOptions() != null && formDataDetail.getDataOptions().size() > 0) {
                    List<FormDataOption> formDataOptions = formDataDetail.getDataOptions();
                    List<DataOption> excelOptionList = new ArrayList<>();
                    StringBuilder optionstr = new StringBuilder();
                    StringBuilder optionContent = new StringBuilder();
                    for (FormDataOption formDataOption : formDataOptions) {
                        DataOption dataOption = new DataOption();
                        dataOption.setOptionId(formDataOption.getOptionId() + "");
                        dataOption.setOptionContent(formDataOption.getContent());
                        excelOptionList.add(dataOption);
                        optionstr.append(formDataOption.getOptionId()).append(",");
                        optionContent.append(formDataOption.getContent()).append(",");
                    }
                    if (StringUtils.isNotEmpty(optionstr.toString())) {
                        // Each trailing comma is cut only when a comma occurs after position 0 of
                        // the joined string.
                        if (optionstr.indexOf(",") > 0) {
                            optionstr = new StringBuilder(optionstr.substring(0, optionstr.lastIndexOf(",")));
                        }
                        if (optionContent.indexOf(",") > 0) {
                            optionContent = new StringBuilder(optionContent.substring(0, optionContent.lastIndexOf(",")));
                        }
                        formulaVar.setContent(optionstr.toString());
                    }
                    formulaVar.setOptionContent(optionContent.toString());
                    formulaVar.setDataOptionList(excelOptionList);
                }
                formulaVarList.add(formulaVar);
            }
        }
        return formulaVarList;
    }

    /**
     * 取明细分数
     *
     * @param dataDetail dataDetail
     * @param module module
     * @param layoutId layoutId
     * @return Double
     */
    public Double getDetailScoreForForm(FormDataDetail dataDetail, ModuleSource module, Long layoutId, SimpleEmployee employee) {
        // Sums the numeric score strings of the selected options; returns null when there are no
        // options, and 0.0 when none of the options has a score.
        Double score = null;
        if (dataDetail.getDataOptions() != null && dataDetail.getDataOptions().size() > 0) {
            Double scoreSum = 0d;
            for (FormDataOption formDataOption : dataDetail.getDataOptions()) {
                try {
                    if (StringUtils.isNotEmpty(formDataOption.getScore())) {
                        // Example: scores "2", "3.5" and "x" give 5.5, the unparseable "x" only
                        // being logged.
                        scoreSum = scoreSum + Double.parseDouble(formDataOption.getScore());
                    }
                } catch (NumberFormatException e) {
                    logger.error("err", e);
                }
            }
            try {
                logger.info(dataDetail.getFormField().getId() + "获取分数：" + scoreSum);
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
            score = scoreSum;
        }
        return score;
    }


    /**
     * 构建Excel模块的固定字段数据
     *
     * @param excelResult 流程触发结果
     * @param dataSourceId dataSourceId
     * @return List<FormulaVar>
     */
    public static List<FormulaVar> buildModuleFixFieldData(ExcelResult excelResult, Long dataSourceId) {
        // Turns the workflow's fixed values, read from the result's data map, into FixFieldType
        // variables, one per map entry, each keyed by a fixed name.
        List<FormulaVar> fixFormulaVarList = new ArrayList<>();
        if (excelResult != null && excelResult.getData() != null) {
            // The data is assumed to be a Map keyed by fixed-field name; any other type fails this
            // cast outside the per-entry try block.
            Map<String, Object> excelFixFieldDataMap = (Map<String, Object>) excelResult.getData();
            excelFixFieldDataMap.forEach((key, val) -> {
                try {
                    FormulaVar formulaVar = new FormulaVar();
                    switch (key) {
                        case "printCount":
                            // A missing or empty print count is treated as "0".
                            if (val == null || "".equalsIgnoreCase(val.toString())) {
                                val = "0";
                            }
                            formulaVar = ExcelTransUtil.buildFixField(dataSourceId, "printCount", "打印次数", val + "", null, FixFieldType.Num);
                            break;
                        case "unOperates":
                            formulaVar = buildUnOperates(val, formulaVar, dataSourceId);
                            break;

                        case "currentOperate":
                            formulaVar = buildCurrentOperator(val, formulaVar, dataSourceId);
                            break;

                        // All three keys build the same variable, stored under the fixed key
                        // "Department"; the same holds for the three sub-company keys, stored
                        // under "Subcompany".
                        case "creatorDepartment":
                        case "creatorDeptJSONObject":
                        case "Department":
                            formulaVar = buildDepartMent(val, formulaVar, dataSourceId);
                            break;
                        case "userCurrentNode":
                            formulaVar = buildCurrentUserNodeData(val, dataSourceId);
                            break;
                        case "requestTime":
                            String dateString = "";
                            if (val != null) {
                                dateString = val + "";
                            }
                            formulaVar = ExcelTransUtil.buildFixField(dataSourceId, "requestTime", "审批发起时间", dateString, null, FixFieldType.Text);
                            break;

                        case "creatorSubcompany":
                        case "Subcompany":
                        case "creatorSubJSONObject":
                            formulaVar = buildSubData(val, dataSourceId);
                            break;
                        case "workflowId":
                            formulaVar = ExcelTransUtil.buildFixField(dataSourceId, "workflowId", "审批流ID", val + "", null, FixFieldType.Text);
                            break;

                        case "requestLevel":
                            String level = "";
                            if (val != null) {
                                // The level value must be a Map; only its "name" entry is used,
                                // and an empty string is used when it is absent.
                                Map map = (Map) val;
                                if (map.containsKey("name")) {
                                    level = map.get("name") + "";
                                }
                            }
                            formulaVar = ExcelTransUtil.buildFixField(dataSourceId, "requestLevel", "审批紧急程度", level, null, FixFieldType.Text);
                            break;
                        case "requestId":
                            formulaVar = ExcelTransUtil.buildFixField(dataSourceId, "requestId", "审批请求ID", val + "", null, FixFieldType.Text);
                            break;

                        case "creator":
                            formulaVar = buildCreator(val, formulaVar, dataSourceId);
                            break;

                        case "finishTime":
                            String finishDateString = "";
                            if (val != null) {
                                finishDateString = val + "";
                            }
                            formulaVar = ExcelTransUtil.buildFixField(dataSourceId, "finishTime", "审批结束时间", finishDateString, null, FixFieldType.Text);

                            break;


                        // Keys not matched by any case still add the bare FormulaVar created at
                        // the top of the loop body.
                        default:
                            break;
                    }
                    fixFormulaVarList.add(formulaVar);
                } catch (Exception e) {
                    logger2.error(e.getMessage(), e);
                }
            });
        }
        return fixFormulaVarList;
    }

    /**
     * 构建未操作人
     *
     * @param val          val
     * @param formulaVar   formulaVar
     * @param dataSourceId dataSourceId
     */
    private static FormulaVar buildUnOperates(Object val, FormulaVar formulaVar, Long dataSourceId) {
        // Expects a list of SimpleEmployee; each becomes an option with the employee id and
        // username.
        List<DataOption> unOperatesOptions = new ArrayList<>();
        String unOperContent = "";
        if (val != null) {
            List<SimpleEmployee> unOperates = (List<SimpleEmployee>) val;
            for (SimpleEmployee employee : unOperates) {
                DataOption dataOption = new DataOption();
                dataOption.setOptionId(employee.getId() + "");
                dataOption.setOptionContent(employee.getUsername());
                unOperatesOptions.add(dataOption);
                // This comma-joined content is replaced inside buildFixField by the option ids,
                // because the option list passed is never null.
                unOperContent = unOperContent + employee.getId() + ",";
            }
        }
        return ExcelTransUtil.buildFixField(dataSourceId, "unOperates", "未操作人", unOperContent, unOperatesOptions, FixFieldType.Select);
    }


    /**
     * 构建部门
     *
     * @param val          val
     * @param formulaVar   formulaVar
     * @param dataSourceId dataSourceId
     */
    private static FormulaVar buildDepartMent(Object val, FormulaVar formulaVar, Long dataSourceId) {
        // Expects a Map; only an entry with an "id" key produces an option, and a missing "name"
        // becomes the text "null" through concatenation.
        List<DataOption> creatorDepartmentOptions = new ArrayList<>();
        String creatorDepartmentContent = "";
        if (val != null) {
            Map creatorDepartment = (Map) val;
            if (creatorDepartment.containsKey("id")) {
                DataOption dataOption = new DataOption();
                dataOption.setOptionId(creatorDepartment.get("id") + "");
                dataOption.setOptionContent(creatorDepartment.get("name") + "");
                creatorDepartmentOptions.add(dataOption);
                creatorDepartmentContent = dataOption.getOptionId();
            }
        }
        return ExcelTransUtil.buildFixField(dataSourceId, "Department", "发起人所属部门", creatorDepartmentContent, creatorDepartmentOptions, FixFieldType.Select);
    }


    /**
     * 当前用户的设置
     *
     * @param val          val
     * @param formulaVar   formulaVar
     * @param dataSourceId dataSourceId
     */
    private static FormulaVar buildCurrentOperator(Object val, FormulaVar formulaVar, Long dataSourceId) {
        // Same shape as buildUnOperates, stored under the "currentOperate" key.
        List<DataOption> currentOperatesOptions = new ArrayList<>();
        String currentOperContent = "";
        if (val != null) {
            List<SimpleEmployee> currentOperates = (List<SimpleEmployee>) val;
            for (SimpleEmployee employee : currentOperates) {
                DataOption dataOption = new DataOption();
                dataOption.setOptionId(employee.getId() + "");
                dataOption.setOptionContent(employee.getUsername());
                currentOperatesOptions.add(dataOption);
                currentOperContent = currentOperContent + employee.getId() + ",";
            }
        }
        return ExcelTransUtil.buildFixField(dataSourceId, "currentOperate", "当前用户", currentOperContent, currentOperatesOptions, FixFieldType.Select);
    }


    /**
     * 构建审批发起人
     *
     * @param val          val
     * @param formulaVar   formulaVar
     * @param dataSourceId dataSourceId
     */
    private static FormulaVar buildCreator(Object val, FormulaVar formulaVar, Long dataSourceId) {
        // Expects a single SimpleEmployee; unlike the operator helpers, the option text comes from
        // getName instead of getUsername.
        List<DataOption> creatorOptions = new ArrayList<>();
        String creatorContent = "";
        if (val != null) {
            SimpleEmployee creator = (SimpleEmployee) val;
            DataOption dataOption = new DataOption();
            dataOption.setOptionId(creator.getId() + "");
            dataOption.setOptionContent(creator.getName());
            creatorOptions.add(dataOption);
            creatorContent = creator.getId() + "";
        }
        return ExcelTransUtil.buildFixField(dataSourceId, "creator", "审批发起人", creatorContent, creatorOptions, FixFieldType.Select);
    }


    /**
     * 当前用户节点
     *
     * @param val          val
     * @param dataSourceId dataSourceId
     */
    private static FormulaVar buildCurrentUserNodeData(Object val, Long dataSourceId) {
        // Expects a list of maps, each with "id" and "name"; null list entries are skipped.
        List<DataOption> userCurrentNodeOptions = new ArrayList<>();
        String userCurrentNodeContent = "";
        if (val != null) {
            List<Object> nodeList = (List<Object>) val;
            for (Object nodeObj : nodeList) {
                if (nodeObj != null) {
                    Map<Object, Object> nodeMap = (Map<Object, Object>) nodeObj;
                    DataOption dataOption = new DataOption();
                    // A node without "id" or "name" throws on toString, which drops the whole
                    // entry in buildModuleFixFieldData.
                    dataOption.setOptionId(nodeMap.get("id").toString());
                    dataOption.setOptionContent(nodeMap.get("name").toString());
                    userCurrentNodeOptions.add(dataOption);
                    userCurrentNodeContent = userCurrentNodeContent + dataOption.getOptionId() + ",";
                }
            }
            userCurrentNodeContent = ExcelParamUtil.subTractStr(userCurrentNodeContent, ",");
        }
        return ExcelTransUtil.buildFixField(dataSourceId, "userCurrentNode", "当前节点", userCurrentNodeContent, userCurrentNodeOptions, FixFieldType.Select);
    }


    /**
     * 下构建子数据
     *
     * @param val          val
     * @param dataSourceId dataSourceId
     */
    private static FormulaVar buildSubData(Object val, Long dataSourceId) {
        // Builds at most one option from a map with an "id" entry.
        List<DataOption> creatorSubcompanyOptions = new ArrayList<>();
        String creatorSubcompanyContent = "";
        if (val != null) {
            Map creatorSubcompany = (Map) val;
            String contentKey = "0";
            // An id whose text equals "0" produces no option, leaving the option list empty.
            if (creatorSubcompany.containsKey("id") && !contentKey.equalsIgnoreCase(creatorSubcompany.get("id") + "")) {
                DataOption dataOption = new DataOption();
                dataOption.setOptionId(creatorSubcompany.get("id") + "");
                if (creatorSubcompany.containsKey("name")) {
                    dataOption.setOptionContent(creatorSubcompany.get("name") + "");
                } else {
                    dataOption.setOptionContent("");
                }
                creatorSubcompanyOptions.add(dataOption);
                creatorSubcompanyContent = dataOption.getOptionId();
            }
        }
        return ExcelTransUtil.buildFixField(dataSourceId, "Subcompany", "发起人所属分部", creatorSubcompanyContent, creatorSubcompanyOptions, FixFieldType.Select);
    }


}
