/*
 * Turns form field data and fixed or built-in field values into FormulaVar objects for formula
 * evaluation. Each builder fills ids, module, data type and content. Option-type fields also carry
 * a DataOption list, and their content is replaced by the option ids joined with commas. The
 * form converters walk FormDataDetail lists in order and take content from options first, then
 * display text, then raw content. transFieldForForm also sums option scores through
 * getDetailScoreForForm and keeps one entry per field.
 */
package com.zalmevel.excel.formula.util;

import com.google.common.collect.Maps;
import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.option.FormDataOption;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.api.entity.DataOption;
import com.zalmevel.excel.formula.api.entity.FieldDataType;
import com.zalmevel.excel.formula.api.entity.FormulaVar;
import com.zalmevel.excel.formula.api.utils.ExcelParamUtil;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * As a Spring component, the instance converters are reached through the bean, while the static
 * builders need no instance.
 */
@Component
public class ExcelApiTransUtil {

    protected static final Logger logger = LoggerFactory.getLogger(ExcelApiTransUtil.class);

    /**
     * 页面固定类型
     */
    final static List<String> OPTION_TYPE_LIST = Arrays.asList(
            "Select",
            "Department",
            "Employee",
            "Relate");


    /**
     * 转换固定字段
     *
     * @param sourceId
     * @param fixFieldKey
     * @param name
     * @param content
     * @param dataOptions
     * @param fixFieldType
     * @return
     */
    public static FormulaVar buildFixField(Long sourceId, String fixFieldKey, String name, String content,
                                           List<DataOption> dataOptions, String fixFieldType) {
        FormulaVar formulaVar = new FormulaVar();
        formulaVar.setFormId(sourceId + "");
        formulaVar.setDataType(ExcelParamUtil.findType(fixFieldType));
        formulaVar.setContent(content);
        formulaVar.setFixName(name);
        formulaVar.setFixFieldKey(fixFieldKey);
        // id, key and fieldId all carry the same fixFieldKey.
        formulaVar.setId(fixFieldKey);
        formulaVar.setKey(fixFieldKey);
        formulaVar.setFieldId(fixFieldKey);
        // The membership test is case-sensitive, so only the exact names in OPTION_TYPE_LIST
        // switch to option handling. dataOptions must then be non-null, because the loop iterates
        // it directly.
        if (OPTION_TYPE_LIST.contains(fixFieldType)) {
            // 当前字段是option类字段
            formulaVar.setDataOptionList(dataOptions);
            StringBuilder options = new StringBuilder();
            for (DataOption dataOption : dataOptions) {
                // Ids are joined with commas: options 12 and 34 give content 12,34, which replaces
                // the content argument.
                options.append(options.length() > 0 ? "," : "").append(dataOption.getOptionId());
            }
            formulaVar.setContent(options.toString());
            // Every option type, including Select and Department, gets the Employee component key
            // here.
            formulaVar.setComponentKey(ComponentType.Employee.toString());
        }
        return formulaVar;
    }


    /**
     * 转换excel内置文本类字段
     *
     * @param sourceId
     * @param fieldId
     * @param excelDataType
     * @param module
     * @param value
     * @return
     */
    public static FormulaVar buildTxtNumDateField(Long sourceId, Long fieldId, String excelDataType, String module, Object value) {
        // No options are passed, so the content is always the value's text, and a null value gives
        // the text null.
        return commonBuildField(sourceId, fieldId, excelDataType, module, null, value);
    }

    /**
     * 转换excel内置选择类字段
     *
     * @param sourceId
     * @param fieldId
     * @param excelDataType
     * @param module
     * @param dataOptions
     * @return
     */
    public static FormulaVar buildOptionField(Long sourceId, Long fieldId, String excelDataType, String module, List<DataOption> dataOptions) {
        // The value is null, so when dataOptions is null or empty the content stays the text null
        // from commonBuildField.
        return commonBuildField(sourceId, fieldId, excelDataType, module, dataOptions, null);
    }


    private static FormulaVar commonBuildField(Long sourceId, Long fieldId, String excelDataType, String module, List<DataOption> dataOptions, Object value) {
        FormulaVar formulaVar = new FormulaVar();
        // String concatenation turns a null value or id into the text null rather than leaving the
        // field empty.
        formulaVar.setContent(value + "");
        formulaVar.setFieldId(fieldId + "");
        formulaVar.setFormId(sourceId + "");
        formulaVar.setDataType(excelDataType);
        formulaVar.setModule(module);
        // Option ids override the value only when the list has at least one entry; an empty list
        // keeps the value's text.
        if (dataOptions != null && dataOptions.size() > 0) {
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
     * 转换excel内置选择类字段
     *
     * @param sourceId
     * @param fieldId
     * @param excelDataType
     * @param module
     * @param dataOptions
     * @return
     */
    public static FormulaVar buildExcelField(String sourceId, String fieldId, String excelDataType, String module, List<DataOption> dataOptions, Object value) {
        FormulaVar formulaVar = new FormulaVar();
        // Unlike commonBuildField, the ids are kept as given and a null value becomes an empty
        // string.
        formulaVar.setContent(value == null ? "" : value.toString());
        formulaVar.setFieldId(fieldId);
        formulaVar.setFormId(sourceId);
        formulaVar.setDataType(excelDataType);
        formulaVar.setModule(module);
        if (dataOptions != null && dataOptions.size() > 0) {
            formulaVar.setDataOptionList(dataOptions);
            StringBuilder optionStr = new StringBuilder();
            for (DataOption dataOption : dataOptions) {
                optionStr.append(optionStr.length() > 0 ? "," : "").append(dataOption.getOptionId());
            }
            formulaVar.setContent(optionStr.toString());
        }
        return formulaVar;
    }


    public FormulaVar commonTransField(String sourceId, String fieldId, String fieldTypeKey, String module, Object value) {
        String dataType = ExcelParamUtil.findType(fieldTypeKey);
        FormulaVar formulaVar = new FormulaVar();
        // When any id is missing, the method logs and returns a blank FormulaVar instead of
        // throwing, so callers still get an object with none of its fields filled.
        if (sourceId == null || fieldId == null || fieldTypeKey == null) {
            logger.info("转换字段数据异常：sourceId:{}-->fieldId:{},-->fieldTypeKey:{}", sourceId, fieldId, fieldTypeKey);
            // 如果id信息为空，不处理直接返回
        } else {
            formulaVar.setModule(module);
            formulaVar.setFormId(sourceId);
            formulaVar.setFieldId(fieldId);
            // fieldTypeKey is stored as both properKey and componentKey, while dataType keeps only
            // the category that findType returns.
            formulaVar.setProperKey(fieldTypeKey);
            formulaVar.setContent(value != null ? value.toString() : "");
            formulaVar.setComponentKey(fieldTypeKey);
            formulaVar.setFieldDataType(FieldDataType.form);
            // Only number, string and option pass through; any other category from findType is
            // logged and stored as string.
            switch (dataType) {
                case "number":
                    formulaVar.setDataType("number");
                    break;
                case "string":
                    formulaVar.setDataType("string");
                    break;
                case "option":
                    formulaVar.setDataType("option");
                    break;
                default:
                    logger.info("无法识别的字段类型，作为String类型处理：" + fieldId);
                    formulaVar.setDataType("string");
                    break;
            }
        }
        return formulaVar;
    }


    /**
     * 转换字段，传输到外部计算公式里面
     *
     * @param sourceId
     * @param fieldId
     * @param fieldTypeKey
     * @param module
     * @param value
     * @return
     */
    public static FormulaVar buildFormulaVarForDto(String sourceId, String fieldId, String fieldTypeKey, String module, Object value) {
        // Uses the same mapping as commonTransField, but static and without logging. Missing ids
        // also give a blank FormulaVar.
        String dataType = ExcelParamUtil.findType(fieldTypeKey);
        FormulaVar formulaVar = new FormulaVar();
        if (sourceId == null || fieldId == null || fieldTypeKey == null) {
            // 如果id信息为空，不处理直接返回
        } else {
            formulaVar.setModule(module);
            formulaVar.setFormId(sourceId);
            formulaVar.setFieldId(fieldId);
            formulaVar.setProperKey(fieldTypeKey);
            formulaVar.setContent(value != null ? value.toString() : "");
            formulaVar.setComponentKey(fieldTypeKey);
            formulaVar.setFieldDataType(FieldDataType.form);
            switch (dataType) {
                case "number":
                    formulaVar.setDataType("number");
                    break;
                case "string":
                    formulaVar.setDataType("string");
                    break;
                case "option":
                    formulaVar.setDataType("option");
                    break;
                default:
                    formulaVar.setDataType("string");
                    break;
            }
        }
        return formulaVar;
    }


    /**
     * 表单字段转换
     *
     * @param formDataDetailList
     * @param layoutId
     * @param sourceId
     * @param module
     * @return
     */
    public List<FormulaVar> transFieldForForm(List<FormDataDetail> formDataDetailList, Long layoutId, Long sourceId,
                                              ModuleSource module, SimpleEmployee simpleEmployee) {
        // A null or empty list gives an empty list. A detail without a FormField aborts the whole
        // conversion with a localized RuntimeException.
        List<FormulaVar> formulaVarList = new ArrayList<>();
        if (formDataDetailList != null && formDataDetailList.size() > 0) {
            FormulaVar formulaVar = null;
            // Maps each field id to the detail currently kept for it, so repeated details of one
            // field collapse to the one with the lowest dataIndex.
            Map<Long, FormDataDetail> replaceMap = Maps.newHashMap();
            for (FormDataDetail formDataDetail : formDataDetailList) {
                if (formDataDetail.getFormField() == null) {
                    throw new RuntimeException(SystemEnv.getHtmlLabelName(200842L, "函数数据转换失败，找不到表单字段数据"));
                }
                // The score is null when the detail has no options, and the var's score then stays
                // unset.
                Double score = getDetailScoreForForm(formDataDetail);
                formulaVar = new FormulaVar();
                if (score != null) {
                    formulaVar.setScore(score);
                }
                FormField formField = formDataDetail.getFormField();
                formulaVar.setContent(formDataDetail.getContent());
                formulaVar.setLatitude(formDataDetail.getLatitude());
                formulaVar.setLongitude(formDataDetail.getLongitude());
                // Non-empty display text replaces the raw content, and option ids further down
                // take precedence over both.
                if (formDataDetail.getDataText() != null) {
                    if (StringUtils.isNotEmpty(formDataDetail.getDataText().getContent())) {
                        if (StringUtils.isNotEmpty(formDataDetail.getDataText().getContent())) {
                            formulaVar.setContent(formDataDetail.getDataText().getContent());
                        }
                    }
                }
                // A null field id stays null here rather than becoming the text null.
                formulaVar.setFieldId(formField.getId() != null ? formField.getId() + "" : null);
                formulaVar.setFormId(formField.getFormId() != null ? formField.getFormId() + "" : null);
                formulaVar.setComponentKey(formField.getComponentKey());
                if (formField.getSubForm() != null) {
                    formulaVar.setsFormId(formField.getSubForm().getId() + "");
                }
                formulaVar.setDataType(ExcelParamUtil.findType(formField.getComponentKey()));
                // module must be non-null, since toString is called on it.
                formulaVar.setModule(module.toString());
                // Falls back to sourceId when the field has no form id; a null sourceId gives the
                // text null.
                if (formulaVar.getFormId() == null) {
                    formulaVar.setFormId(sourceId + "");
                }
                // Builds DataOption copies with string ids and collects the joined ids as content
                // and the joined option texts as optionContent. For options 3 and 5 with texts A
                // and B, content is 3,5 and optionContent is A,B.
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
                        optionstr.append(optionstr.length() > 0 ? "," : "").append(formDataOption.getOptionId());
                        optionContent.append(optionContent.length() > 0 ? "," : "").append(formDataOption.getContent());
                    }
                    if (StringUtils.isNotEmpty(optionstr.toString())) {
                        formulaVar.setContent(optionstr.toString());
                    }
                    // A null option text is appended as the text null.
                    formulaVar.setOptionContent(optionContent.toString());
                    formulaVar.setDataOptionList(excelOptionList);
                }
                try {

                    // The first detail seen for a field id is recorded and its var is added. A
                    // later detail replaces it only when it has the smaller dataIndex, and earlier
                    // vars with that field id are then removed. For example, indexes 2, then 0,
                    // then 1 keep only the detail at 0.
                    if (!replaceMap.containsKey(formDataDetail.getFormField().getId())) {
                        replaceMap.put(formDataDetail.getFormField().getId(), formDataDetail);
                    } else {
                        FormDataDetail lastFormDataDetail = replaceMap.get(formDataDetail.getFormField().getId());
                        // If either dataIndex is null, the duplicate is added as well, so the list
                        // can hold several vars for one field.
                        if (formDataDetail.getDataIndex() != null && lastFormDataDetail.getDataIndex() != null) {
                            if (formDataDetail.getDataIndex() < lastFormDataDetail.getDataIndex()) {
                                replaceMap.put(formDataDetail.getFormField().getId(), formDataDetail);
                                formulaVarList.removeIf(loopData ->
                                        loopData.getFieldId().equalsIgnoreCase(formDataDetail.getFormField().getId().toString()));
                            } else {
                                // A detail with an equal or larger index is dropped without adding
                                // a var.
                                continue;
                            }
                        }
                    }

                } catch (Exception e) {
                    // Any exception in the deduplication step lands here; it is logged and the var
                    // is still added below.
                    logger.error("err", e);
                }
                formulaVarList.add(formulaVar);
            }
        }

        return formulaVarList;
    }


    /**
     * 表单字段转换
     *
     * @param formDataDetailList
     * @param layoutId
     * @param sourceId
     * @param module
     * @return
     */
    public List<FormulaVar> transField(List<FormDataDetail> formDataDetailList, Long layoutId, Long sourceId,
                                       ModuleSource module, SimpleEmployee simpleEmployee) {
        // Performs the same conversion as transFieldForForm but without scores or deduplication.
        // Every detail yields one var in input order, so repeated fields stay repeated.
        List<FormulaVar> formulaVarList = new ArrayList<>();
        if (formDataDetailList != null && formDataDetailList.size() > 0) {
            FormulaVar formulaVar = null;
            for (FormDataDetail formDataDetail : formDataDetailList) {
                if (formDataDetail.getFormField() == null) {
                    throw new RuntimeException(SystemEnv.getHtmlLabelName(200842L, "函数数据转换失败，找不到表单字段数据"));
                }
                formulaVar = new FormulaVar();
                FormField formField = formDataDetail.getFormField();
                formulaVar.setContent(formDataDetail.getContent());
                formulaVar.setLatitude(formDataDetail.getLatitude());
                formulaVar.setLongitude(formDataDetail.getLongitude());
                if (formDataDetail.getDataText() != null) {
                    if (StringUtils.isNotEmpty(formDataDetail.getDataText().getContent())) {
                        if (StringUtils.isNotEmpty(formDataDetail.getDataText().getContent())) {
                            formulaVar.setContent(formDataDetail.getDataText().getContent());
                        }
                    }
                }
                formulaVar.setFieldId(formField.getId() != null ? formField.getId() + "" : null);
                formulaVar.setFormId(formField.getFormId() != null ? formField.getFormId() + "" : null);
                formulaVar.setComponentKey(formField.getComponentKey());
                if (formField.getSubForm() != null) {
                    formulaVar.setsFormId(formField.getSubForm().getId() + "");
                }
                formulaVar.setDataType(ExcelParamUtil.findType(formField.getComponentKey()));
                formulaVar.setModule(module.toString());
                if (formulaVar.getFormId() == null) {
                    formulaVar.setFormId(sourceId + "");
                }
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
                        optionstr.append(optionstr.length() > 0 ? "," : "").append(formDataOption.getOptionId());
                        optionContent.append(optionContent.length() > 0 ? "," : "").append(formDataOption.getContent());
                    }
                    if (StringUtils.isNotEmpty(optionstr.toString())) {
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
     * Returns null when the detail has no options. Otherwise it sums the scores that parse as
     * doubles, skipping blank ones and logging unparseable ones, so all-blank scores give 0.0. For
     * example, scores 1.5, blank, x and 2 give 3.5.
     */
    public Double getDetailScoreForForm(FormDataDetail dataDetail) {
        Double score = null;
        List<FormDataOption> dataOptions = dataDetail.getDataOptions();
        if (CollectionUtils.isNotEmpty(dataOptions)) {
            double scoreSum = 0;
            for (FormDataOption formDataOption : dataOptions) {
                try {
                    if (StringUtils.isNotEmpty(formDataOption.getScore())) {
                        scoreSum += Double.parseDouble(formDataOption.getScore());
                    }
                } catch (NumberFormatException e) {
                    logger.error("err", e);
                }
            }
            try {
                score = scoreSum;
            } catch (NumberFormatException e) {
                logger.error("err", e);
            }
            logger.info("获取分数：" + score);
        }
        return score;
    }

}
