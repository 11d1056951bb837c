package com.zalmevel.excel.formula.func.custom;

import com.zalmevel.excel.formula.entity.parameter.DataType;

/**
 * 租户自定义函数
 */
public interface CustomService {

    /**
     * 执行函数脚本
     */
    DataType execute(Object... objects);

    /**
     * 测试函数运行-无参
     */
    Object testScript(String script);

    /**
     * 测试函数运行-有参
     */
    Object testScript(String script, Object... params);
}
