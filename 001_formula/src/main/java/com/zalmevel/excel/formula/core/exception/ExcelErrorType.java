package com.zalmevel.excel.formula.core.exception;

public enum ExcelErrorType {
    NOT_NULL, // 必填参数
    LEAST_ONE, // 至少需要一个参数
    LEAST_TWO, // 至少需要两个参数
    LEAST_THREE, // 至少需要三个参数
    LEAST_FOUR, // 至少需要四个参数
    ONLY_ONE, // 只允许一个参数
    MOST_TWO, // 最多允许两个参数
    MOST_THREE, // 最多允许三个参数
    MOST_FOUR,  // 最多允许四个参数
    MUST_OPT,   // 必须是选项类型
    MUST_NUMBER, // 必须是数字
    MUST_TEXT, // 必须是文本
    MUST_EMP, // 必须是人员
    MUST_DEP, // 必须是部门
    CANNOT_HAVE_VAR, // 不能有参数
    NOT_SUPPORT_ARRAY, // 不支持数组类型参数
    MUST_DATE, // 必须为日期格式
    MUST_SAME_TYPE, // 参数类型必须一致
    LOST_TYPE_PARAM, // 缺少类型参数
    MUST_TWO // 必须为两个参数
}
