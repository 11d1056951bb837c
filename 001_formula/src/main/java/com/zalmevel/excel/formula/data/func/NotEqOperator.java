/*
 * Implements the != operator for the formula engine so that, instead of comparing two values, it
 * turns a form field and a right-hand value into a FormulaFilterData filter condition.
 * executeInner first runs checkParam, which either accepts the pair or throws. It then copies the
 * field id, the optional sub-form id and the component key into the filter, and picks the term and
 * value from the right side. The filter object it returns is what the expression evaluates to.
 */
package com.zalmevel.excel.formula.data.func;

import com.ql.util.express.Operator;
import com.zalmevel.common.form.component.base.ComponentConfig;
import com.zalmevel.common.form.excel.validator.Validator;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaFilterData;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class NotEqOperator extends Operator {

    private static final long serialVersionUID = -6647187680280498682L;

    /**
     * The runner hands the operands over as an array, and only the first two are read: the field
     * on the left and the value on the right.
     */
    public Object executeInner(Object[] list) throws Exception {
        return executeInner(list[0], list[1]);
    }

    public Object executeInner(Object obj1, Object obj2) throws Exception {

        FormulaFilterData filterFormData = null;
        String content = null;
        FormField field = null;
        // checkParam never returns false; it either returns true or throws, so past this point
        // obj1 is a FormField and content is set.
        if (checkParam(obj1, obj2)) {
            //左边制控件，中间表达式，右边值
            field = (FormField) obj1;
            // A DataType wraps the value, so its content is used. Anything else is stringified
            // directly, and a null becomes the text "null".
            if (obj2 instanceof DataType) {
                content = ((DataType) obj2).getContent() + "";
            } else {
                content = obj2 + "";
            }
        }

        if (field != null && content != null) {
            String componentKey = field.getComponentKey();
            filterFormData = new FormulaFilterData();
            filterFormData.setFieldId(field.getId() + "");
            if (field.getSubForm() != null) {
                filterFormData.setSubFormId(field.getSubForm().getId() + "");
            }
            filterFormData.setComponentKey(componentKey);
            // An empty right side means the field must have a value, so the term becomes notnull
            // and no content or ids are stored.
            if (StringUtils.isEmpty(content)) {
                filterFormData.setTerm("notnull");
            } else {
                if (ComponentConfig.isOptionComponent(componentKey)) {
                    //选项控件处理
                    filterFormData.setTerm("neq");
                    List<String> ids = new ArrayList<>();
                    // Option values arrive as a comma-separated id list. For example, "3,,5, "
                    // splits into "3", "", "5" and " "; the blank entries are dropped, leaving ids
                    // [3, 5].
                    String[] idsArray = content.split(",");
                    for (String idStr : idsArray) {
                        if (StringUtils.isNotBlank(idStr)) {
                            ids.add(idStr);
                        }
                    }
                    filterFormData.setIds(ids);
                } else {
                    // Other components compare against the whole right-side text as a single
                    // value.
                    filterFormData.setTerm("neq");
                    filterFormData.setContent(content);
                }
            }
        }
        return filterFormData;
    }

    /**
     * 简单校验，左边字段是数字控件，右边数字
     * 其他类型，校验右边字段内容
     */
    private boolean checkParam(Object obj1, Object obj2) {
        //左边是数字控件，右边必须是数字
        if (obj1 instanceof FormField) {
            String componentKey = ((FormField) obj1).getComponentKey();
            // Number fields accept a DataType tagged number (matched ignoring case), an empty
            // value, or text that Validator.isFloat accepts; anything else throws.
            if (ComponentConfig.isNumberComponent(componentKey)) {
                if (obj2 instanceof DataType) {
                    if (((DataType) obj2).getDataType().equalsIgnoreCase("number")) {
                        return true;
                    } else {
                        throw new RuntimeException(SystemEnv.getHtmlLabelName(196237L, "筛选条件[!=]:数字控件右边必须是数字"));
                    }
                } else if (StringUtils.isEmpty(obj2 + "") || Validator.isFloat(obj2 + "")) {
                    return true;
                } else {
                    throw new RuntimeException(SystemEnv.getHtmlLabelName(196237L, "筛选条件[!=]:数字控件右边必须是数字"));
                }
            } else if (ComponentConfig.isOptionComponent(componentKey)) {
                // Option fields need an empty value or a DataType tagged option; a plain string id
                // list is rejected.
                if (StringUtils.isEmpty(obj2 + "") || (obj2 instanceof DataType && ((DataType) obj2).getDataType().equalsIgnoreCase("option"))) {
                    return true;
                } else {
                    throw new RuntimeException(SystemEnv.getHtmlLabelName(196239L, "筛选条件[!=]:选项控件右边必须是选项"));
                }
            } else {
                //只是校验下类型
                if (StringUtils.isEmpty(obj2 + "") || obj2 instanceof String || obj2 instanceof Character) {
                    return true;
                } else if (obj2 instanceof DataType) {
                    if (((DataType) obj2).getDataType().equalsIgnoreCase("string")) {
                        return true;
                    } else if (((DataType) obj2).getDataType().equalsIgnoreCase("string")) {
                        return true;
                    } else if (((DataType) obj2).getDataType().equalsIgnoreCase("string")) {
                        return true;
                    } else {
                        throw new RuntimeException(SystemEnv.getHtmlLabelName(198355L, "筛选条件[!=]:文本控件右边必须是字符"));
                    }
                } else {
                    throw new RuntimeException(SystemEnv.getHtmlLabelName(198355L, "筛选条件[!=]:文本控件右边必须是字符"));
                }
            }
        } else {
            // A left side that is not a form field fails here, which is what makes the FormField
            // cast in executeInner hold.
            throw new RuntimeException(SystemEnv.getHtmlLabelName(196261L, "筛选条件[!=]:左边必须是表单控件"));
        }
    }
}
