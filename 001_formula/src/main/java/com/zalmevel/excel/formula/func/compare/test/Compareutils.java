/*
 * Builds filter conditions and validates operand types for formula comparison operators. The build
 * methods read a left operand DataType that describes a form field and a right-hand value. They
 * fill one FormulaFilterData with a term code such as neq, notnull, ge, gt, le or lt, store it as
 * a one-element list on the result DataType, and copy over the left operand's component key and
 * sub-form id. The check methods compare the right operand's kind with the left field's component
 * kind and either return true or throw a RuntimeException with a localized message. Build failures
 * are logged and swallowed, whereas check failures propagate to the caller.
 */
package com.zalmevel.excel.formula.func.compare.test;

import com.google.common.collect.Lists;
import com.zalmevel.common.form.component.base.ComponentConfig;
import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.form.excel.validator.Validator;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaFilterData;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Compareutils {
    /**
     * Used only by the build methods, to log the exceptions they then swallow.
     */
    protected static final Logger logger = LoggerFactory.getLogger(Compareutils.class);

    /**
     * 构建不等于参数
     */
    public static void buildNotEqFilterParam(DataType dataType, Object test, Object expr) throws Exception {
        // Only a DataType left operand produces a filter; for any other value dataType is left
        // unchanged. A new list is created on every call, so it replaces any filter list dataType
        // already held.
        List<FormulaFilterData> filterFormDataList = new ArrayList<>();
        FormulaFilterData filterData = new FormulaFilterData();
        String content = null;
        try {
            if (test instanceof DataType) {
                DataType lt = (DataType) test;
                // Without a component key the left operand falls back to its data type name, so
                // the later component checks and the key copied onto dataType are based on that
                // name.
                if (StringUtils.isEmpty(lt.getComponentKey())) {
                    lt.setComponentKey(lt.getDataType());
                }
                // 右边是 DataType 时取其内容，否则直接取值
                if (expr instanceof DataType) {
                    DataType rt = (DataType) expr;
                    content = rt.getContent() + "";
                } else {
                    // Appending "" turns a null value into the text "null", so content is empty
                    // only when the value itself prints as empty.
                    content = expr + "";
                }
                if (content != null) {
                    String componentKey = lt.getComponentKey();
                    filterData.setFieldId(lt.getFieldId());
                    // The sub-form id is set as a string, and only when the left operand has one.
                    if (lt.getSubFormId() != null) {
                        filterData.setSubFormId(lt.getSubFormId() + "");
                    }
                    filterData.setComponentKey(componentKey);
                    // An empty right side turns "not equal to empty" into the notnull term, with
                    // no content or ids set.
                    if (StringUtils.isEmpty(content)) {
                        filterData.setTerm("notnull");
                    } else {
                        // Option components compare by ids: content is split on commas and blank
                        // pieces are dropped, so "3,,5, " yields ids [3, 5] and the filter's
                        // content stays unset.
                        if (ComponentConfig.isOptionComponent(componentKey)) {
                            filterData.setTerm("neq");
                            List<String> ids = new ArrayList<>();
                            String[] idsArray = content.split(",");
                            for (String idStr : idsArray) {
                                if (StringUtils.isNotBlank(idStr)) {
                                    ids.add(idStr);
                                }
                            }
                            filterData.setIds(ids);
                        } else {
                            filterData.setTerm("neq");
                            filterData.setContent(content);
                        }
                    }
                }
                // The filter is stored, and dataType takes the left operand's component key and
                // sub-form id, so the result carries the context of the compared field.
                filterFormDataList.add(filterData);
                dataType.setFormulaFilterDataList(filterFormDataList);
                dataType.setComponentKey(lt.getComponentKey());
                dataType.setSubFormId(lt.getSubFormId());
            }
        } catch (Exception e) {
            logger.error("err", e);
        }
    }

    /**
     * 构建 less more 参数，大于，大于等于，小于，小于等于
     */
    public static void buildLessMoreFilterParam(DataType dataType, String operator, Object test, Object expr) {
        // Same flow as buildNotEqFilterParam, except that operator selects the term and an empty
        // right side gets no special term.
        List<FormulaFilterData> filterFormDataList = new ArrayList<>();
        FormulaFilterData filterData = new FormulaFilterData();
        try {
            if (test instanceof DataType) {
                DataType lt = (DataType) test;
                if (StringUtils.isEmpty(lt.getComponentKey())) {
                    lt.setComponentKey(lt.getDataType());
                }
                // 右边是 DataType 时取其内容，否则直接取值
                String content = null;
                if (expr instanceof DataType) {
                    DataType rt = (DataType) expr;
                    content = rt.getContent() + "";
                } else {
                    content = expr + "";
                }
                if (content != null) {
                    String componentKey = lt.getComponentKey();
                    // Field data is filled only for number components, the Date and Time
                    // components, or keys equal to string, number or boolean ignoring case; for
                    // any other key an empty FormulaFilterData is still added to the list.
                    if (ComponentConfig.isNumberComponent(componentKey) || componentKey.equals(ComponentType.DateComponent.toString()) || componentKey.equals(ComponentType.TimeComponent.toString())
                            || lt.getComponentKey().equalsIgnoreCase("string") || lt.getComponentKey().equalsIgnoreCase("number") || lt.getComponentKey().equalsIgnoreCase("string") || lt.getComponentKey().equalsIgnoreCase("boolean")) {
                        // Here the field id is turned into a string, so a null id becomes the text
                        // "null".
                        filterData.setFieldId(lt.getFieldId() + "");
                        if (lt.getSubFormId() != null) {
                            filterData.setSubFormId(lt.getSubFormId() + "");
                        }
                        filterData.setComponentKey(componentKey);
                        // Example: operator "<" with expr 10 gives term lt and content "10"; an
                        // operator outside the four cases leaves the term unset while the content
                        // is still set.
                        switch (operator) {
                            case ">=":
                                filterData.setTerm("ge");
                                break;
                            case ">":
                                filterData.setTerm("gt");
                                break;
                            case "<=":
                                filterData.setTerm("le");
                                break;
                            case "<":
                                filterData.setTerm("lt");
                                break;
                            default:
                                break;
                        }
                        filterData.setContent(content);
                    }
                }
                filterFormDataList.add(filterData);
                dataType.setFormulaFilterDataList(filterFormDataList);
                dataType.setComponentKey(lt.getComponentKey());
                dataType.setSubFormId(lt.getSubFormId());
            }
        } catch (Exception e) {
            // Failures are logged and swallowed, as in buildNotEqFilterParam.
            logger.error("err", e);
        }
    }

    /**
     * 校验 less more 参数，大于，大于等于，小于，小于等于
     */
    public static boolean checkLessMoreParam(String operator, Object test, Object expr) {
        // Never returns false: it returns true for an accepted pair and otherwise throws, with
        // operator filling the {0} placeholder of the message. Only a FormField left operand can
        // pass; any other value goes straight to the final throw.
        if (test instanceof FormField) {
            FormField formField = (FormField) test;
            String componentKey = formField.getComponentKey();
            // Number fields accept a Number or a DataType whose data type is number, ignoring
            // case; for example expr = 5 passes while expr = "5" throws.
            if (ComponentConfig.isNumberComponent(componentKey)) {
                if (expr instanceof Number) {
                    return true;
                } else if (expr instanceof DataType) {
                    if (((DataType) expr).getDataType().equalsIgnoreCase("number")) {
                        return true;
                    }
                }
                throw new RuntimeException(SystemEnv.getHtmlLabelName(196258L, "筛选条件[{0}]:数字控件右边必须是数字", Lists.newArrayList(operator)));
            } else if (componentKey.equals(ComponentType.DateComponent.toString())) {
                if (expr instanceof String && Validator.isDate((String) expr)) {
                    return true;
                } else if (expr instanceof DataType) {
                    if (((DataType) expr).getDataType().equalsIgnoreCase("string")) {
                        return true;
                    }
                }
                throw new RuntimeException(SystemEnv.getHtmlLabelName(196262L, "筛选条件[{0}]:日期控件右边必须是日期字符串", Lists.newArrayList(operator)));
            } else if (componentKey.equals(ComponentType.TimeComponent.toString())) {
                if (expr instanceof String && Validator.isTime((String) expr)) {
                    return true;
                } else if (expr instanceof DataType) {
                    if (((DataType) expr).getDataType().equalsIgnoreCase("string")) {
                        return true;
                    }
                }
                throw new RuntimeException(SystemEnv.getHtmlLabelName(196231L, "筛选条件[{0}]:时间控件右边必须是时间字符串", Lists.newArrayList(operator)));
            }

        }
        // Reached for a non-FormField left operand and for components that are neither number,
        // Date nor Time.
        throw new RuntimeException(SystemEnv.getHtmlLabelName(196263L, "筛选条件[{0}]:左边必须是数字控件或时间控件", Lists.newArrayList(operator)));
    }

    /**
     * 校验等于参数
     */
    public static boolean checkEqParam(Object test, Object expr) {
        // The left operand must be a DataType, read as a FormField for its component key; like the
        // other checks it returns true or throws.
        if (test instanceof DataType) {
            String componentKey = ((FormField) test).getComponentKey();
            if (ComponentConfig.isNumberComponent(componentKey)) {
                // For number fields a DataType right side must be typed number; any other value is
                // judged by its string form, which must be empty or pass Validator.isFloat, so
                // "3.5" passes and "abc" throws.
                if (expr instanceof DataType) {
                    if (((DataType) expr).getDataType().equalsIgnoreCase("number")) {
                        return true;
                    }
                    throw new RuntimeException(SystemEnv.getHtmlLabelName(196159L, "筛选条件[=]:数字控件右边必须是数字"));
                } else {
                    String exprStr = expr + "";
                    if (StringUtils.isEmpty(exprStr) || Validator.isFloat(exprStr)) {
                        return true;
                    }
                    throw new RuntimeException(SystemEnv.getHtmlLabelName(196159L, "筛选条件[=]:数字控件右边必须是数字"));
                }
            } else if (ComponentConfig.isOptionComponent(componentKey)) {
                // Option fields accept a right side whose string form is empty, or a DataType
                // typed option.
                if (StringUtils.isEmpty(expr + "") || (expr instanceof DataType && ((DataType) expr).getDataType().equalsIgnoreCase("option"))) {
                    return true;
                }
                throw new RuntimeException(SystemEnv.getHtmlLabelName(196234L, "筛选条件[=]:选项控件右边必须是选项"));
            } else {
                // Other fields accept an empty string form, a String, a Character or a DataType
                // typed string; for example the Integer 5 prints as "5", matches none of these and
                // throws.
                if (StringUtils.isEmpty(expr + "") || expr instanceof String || expr instanceof Character) {
                    return true;
                } else if (expr instanceof DataType) {
                    if (((DataType) expr).getDataType().equalsIgnoreCase("string")) {
                        return true;
                    } else if (((DataType) expr).getDataType().equalsIgnoreCase("string")) {
                        return true;
                    }
                    throw new RuntimeException(SystemEnv.getHtmlLabelName(196238L, "筛选条件[=]:文本控件右边必须是字符"));
                }
                throw new RuntimeException(SystemEnv.getHtmlLabelName(196238L, "筛选条件[=]:文本控件右边必须是字符"));
            }
        }
        // Reached only when the left operand is not a DataType.
        throw new RuntimeException(SystemEnv.getHtmlLabelName(196235L, "筛选条件[=]:左边必须是表单控件"));
    }

    /**
     * 校验不等于参数
     */
    public static boolean checkNotEqParam(Object test, Object expr) {
        // Same rules as checkEqParam with [!=] messages, except that the left operand must be a
        // FormField rather than any DataType.
        if (test instanceof FormField) {
            String componentKey = ((FormField) test).getComponentKey();
            if (ComponentConfig.isNumberComponent(componentKey)) {
                if (expr instanceof DataType) {
                    if (((DataType) expr).getDataType().equalsIgnoreCase("number")) {
                        return true;
                    }
                    throw new RuntimeException(SystemEnv.getHtmlLabelName(196237L, "筛选条件[!=]:数字控件右边必须是数字"));
                } else {
                    String exprStr = expr + "";
                    if (StringUtils.isEmpty(exprStr) || Validator.isFloat(exprStr)) {
                        return true;
                    }
                    throw new RuntimeException(SystemEnv.getHtmlLabelName(196237L, "筛选条件[!=]:数字控件右边必须是数字"));
                }
            } else if (ComponentConfig.isOptionComponent(componentKey)) {
                if (StringUtils.isEmpty(expr + "") || (expr instanceof DataType && ((DataType) expr).getDataType().equalsIgnoreCase("option"))) {
                    return true;
                }
                throw new RuntimeException(SystemEnv.getHtmlLabelName(196239L, "筛选条件[!=]:选项控件右边必须是选项"));
            } else {
                // For text fields a DataType of any type other than string falls through to the
                // throw after the type checks.
                if (StringUtils.isEmpty(expr + "") || expr instanceof String || expr instanceof Character) {
                    return true;
                } else if (expr instanceof DataType) {
                    if (((DataType) expr).getDataType().equalsIgnoreCase("string")) {
                        return true;
                    } else if (((DataType) expr).getDataType().equalsIgnoreCase("string")) {
                        return true;
                    } else if (((DataType) expr).getDataType().equalsIgnoreCase("string")) {
                        return true;
                    }
                    throw new RuntimeException(SystemEnv.getHtmlLabelName(198355L, "筛选条件[!=]:文本控件右边必须是字符"));
                }
                throw new RuntimeException(SystemEnv.getHtmlLabelName(198355L, "筛选条件[!=]:文本控件右边必须是字符"));
            }
        }
        // Reached only when the left operand is not a FormField.
        throw new RuntimeException(SystemEnv.getHtmlLabelName(196261L, "筛选条件[!=]:左边必须是表单控件"));
    }
}
