/*
 * Builds one validation message for a formula function. It starts from the function name and adds
 * a localized label chosen by the error kind. Each label is looked up through
 * SystemEnv.getHtmlLabelName, which takes a numeric label id and a default text. For the
 * type-mismatch kinds, the parameter index is added after the label. Other kinds ignore the index.
 */
package com.zalmevel.excel.formula.core.exception;

import com.zalmevel.common.i18n.label.SystemEnv;

import org.springframework.stereotype.Component;

/**
 * As a Spring component, callers take a single shared instance by injection. The class has no
 * fields, so that sharing carries no state between calls.
 */
@Component
public class ErrorBuilder {

    /**
     * The switch has a case for every ExcelErrorType value. A non-null kind therefore always
     * yields more than the bare prefix. A null kind makes the switch throw NullPointerException.
     */
    public String build(String func, int paramIdx, ExcelErrorType excelErrorType)
    {
        // The trailing space keeps the function name apart from the label. A null func becomes the
        // text "null" through string concatenation.
        String errorMsg=func+" ";
        switch (excelErrorType)
        {
            case NOT_NULL:
                errorMsg+=SystemEnv.getHtmlLabelName(91326L, "函数参数不能为空");
                break;
            case CANNOT_HAVE_VAR:
                errorMsg+=SystemEnv.getHtmlLabelName(91334L, "函数不能有参数");
                break;
            case LEAST_ONE:
                errorMsg+=SystemEnv.getHtmlLabelName(245800L, "函数至少需要一个参数");
                break;
            case LEAST_TWO:
                errorMsg+=SystemEnv.getHtmlLabelName(251958L, "函数至少需要两个参数");
                break;
            case LEAST_THREE:
                errorMsg+=SystemEnv.getHtmlLabelName(251959L, "函数至少需要三个参数");
                break;
            case LEAST_FOUR:
                errorMsg+=SystemEnv.getHtmlLabelName(251960L, "函数至少需要四个参数");
                break;
            case ONLY_ONE:
                errorMsg+=SystemEnv.getHtmlLabelName(245246L, "函数只允许一个参数");
                break;
            case MOST_TWO:
                errorMsg+=SystemEnv.getHtmlLabelName(251961L, "函数最多允许两个参数");
                break;
            case MUST_TWO:
                errorMsg+=SystemEnv.getHtmlLabelName(255079L, "函数必须传入两个参数");
                break;
            case MOST_THREE:
                errorMsg+=SystemEnv.getHtmlLabelName(251962L, "函数最多允许三个参数");
                break;
            case MOST_FOUR:
                errorMsg+=SystemEnv.getHtmlLabelName(251963L, "函数最多允许四个参数");
                break;
            case MUST_OPT:
                // paramIdx is added directly after the label with no separator. For example,
                // build("SUM", 2, MUST_NUMBER) gives "SUM " followed by the label and then "2".
                errorMsg+=SystemEnv.getHtmlLabelName(251968L, "函数参数必须是选项类型，参数位置：")+paramIdx;
                break;
            case MUST_DEP:
                errorMsg+=SystemEnv.getHtmlLabelName(251965L, "函数参数必须是部门类型，参数位置：")+paramIdx;
                break;
            case MUST_EMP:
                errorMsg+=SystemEnv.getHtmlLabelName(251964L, "函数参数必须是人员类型，参数位置：")+paramIdx;
                break;
            case MUST_NUMBER:
                errorMsg+=SystemEnv.getHtmlLabelName(251966L, "函数参数必须是数字类型，参数位置：")+paramIdx;
                break;
            case MUST_TEXT:
                errorMsg+=SystemEnv.getHtmlLabelName(251969L, "函数参数必须是文本类型，参数位置：")+paramIdx;
                break;
            case NOT_SUPPORT_ARRAY:
                errorMsg+=SystemEnv.getHtmlLabelName(256719L, "函数不支持数组类型参数，参数位置：")+paramIdx;
                break;
            case MUST_DATE:
                errorMsg+=SystemEnv.getHtmlLabelName(257129L, "函数参数必须为日期格式，参数位置：")+paramIdx;
                break;
            case MUST_SAME_TYPE:
                // The same-type check covers all parameters together, so no single index is
                // reported here.
                errorMsg+=SystemEnv.getHtmlLabelName(257223L, "函数的参数类型必须一致");
                break;
            case LOST_TYPE_PARAM:
                errorMsg+=SystemEnv.getHtmlLabelName(257224L, "函数缺少类型参数，参数位置：")+paramIdx;
                break;
        }
        // The result is plain text and nothing is thrown, so the caller decides how to raise or
        // show it.
        return errorMsg;
    }

}
