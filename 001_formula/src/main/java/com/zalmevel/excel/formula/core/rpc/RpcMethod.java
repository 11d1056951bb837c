package com.zalmevel.excel.formula.core.rpc;

/**
 * @Descriotion RPC请求
 */
public enum RpcMethod {
    /**
     * 聚合函数
     */
    aggregation,
    /**
     * 分类列表
     */
    categoryList,
    /**
     * 字段列表
     */
    fieldList,
    /**
     * 获取数据源列表
     */
    dataSourceList,
    /**
     * 根据源id和字段id查询目标id
     */
    findProperData,
    /**
     * 根据源id和字段id查询目标id
     */
    findDataList,
    /**
     * 三目运算
     */
    choose,
    /**
     * V/HLOOKUP查询
     */
    vlookups,
    /**
     * 名称数据查询，例如：检索所有单位的数据（除选中的那个节点外），需要检索那个子节点 那么需要传入 - 该节点对应的主键（字符串类型） - 用来做标识的字符串（字符串类型）
     */
    findSourceName,

    /**
     * 拓展函数：执行
     */
    execute,

    /**
     * 拓展函数：校验
     */
    validate,

    /**
     * 扩展函数集合
     */
    getExtendFuncs
}
