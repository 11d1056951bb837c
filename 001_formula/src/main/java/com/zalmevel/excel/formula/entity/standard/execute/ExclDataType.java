/*
 * Lists the value kinds a formula field may hold.
 */
package com.zalmevel.excel.formula.entity.standard.execute;

public enum ExclDataType {

	text("文本类型"),
	integral("整数类型"),
	decimal("小数类型"),
	/**
	 * 数据源或选项
	 */
	datasource("数据源或选项类型"),
	/**
	 * 布尔类型
	 */
	bool("布尔类型");
	
	/**
	 * The label argument is ignored and not stored anywhere.
	 */
	private ExclDataType(String name){
	}
}
