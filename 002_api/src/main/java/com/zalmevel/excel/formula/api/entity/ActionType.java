package com.zalmevel.excel.formula.api.entity;

public enum ActionType {
    dataSource, // 数据源执行
    none,   //  不触发执行公式
    temp,   //  缓存执行
    global, //  全局执行
    system  //  系统级别事件触发
}
