/*
 * Lists the kinds of formula validation errors. Each constant passes a localized label from
 * SystemEnv.getHtmlLabelName to the constructor. Java runs these lookups once, when the enum class
 * is first initialized, not each time a constant is used.
 */
package com.zalmevel.excel.formula.core.exception;

import com.zalmevel.common.i18n.label.SystemEnv;

public enum ErrorType {


    /**
     * Some constants share label ids with ErrorBuilder, for example 91326 and 91334.
     */
    NOT_NULL(SystemEnv.getHtmlLabelName(91326L, "函数参数不能为空")),
    VAR_NOT_NULL(SystemEnv.getHtmlLabelName(32804L, "参数不能为空")),
    MUST_NUM(SystemEnv.getHtmlLabelName(91327L, "函数参数错误,参数类型需为数字字段")),
    MUST_FORM(SystemEnv.getHtmlLabelName(91330L, "函数参数类型错误,参数需为表格")),
    MUST_FORM_FIELD(SystemEnv.getHtmlLabelName(91331L, "函数参数错误,参数类型需为表格字段")),
    CANT_FORM_FIELD(SystemEnv.getHtmlLabelName(91427L, "比较操作符参数不能是表格字段")),
    CND_NOT_NULL(SystemEnv.getHtmlLabelName(11575L, "条件不能为空")),
    MIN_VAR_COUNT(SystemEnv.getHtmlLabelName(91332L, "函数的最少参数个数")),
    MAX_VAR_COUNT(SystemEnv.getHtmlLabelName(91333L, "函数的最多参数个数")),
    CANNOT_HAVE_VAR(SystemEnv.getHtmlLabelName(91334L, "函数不能有参数")),
    RETURN_TYPE_DIFF(SystemEnv.getHtmlLabelName(91335L, "函数多个条件的返回值必须一致")),
    VAR_COUNT_MUST_Odd(SystemEnv.getHtmlLabelName(91336L, "函数最后一个参数需为默认返回值")),
    VAR_TYPE_WRONG(SystemEnv.getHtmlLabelName(91337L, "函数参数类型错误")),
    VAR_MUST_HAVE_DATE(SystemEnv.getHtmlLabelName(91338L, "函数日期参数必须包含年月日")),
    VAR_TYPE_MUST_BE(SystemEnv.getHtmlLabelName(91339L, "函数参数类型错误，参数类型需为")),
    CANNOT_FIND_TEN(SystemEnv.getHtmlLabelName(91361L, "函数未能获取到租户"));


    ErrorType(String name) {

    }
}
