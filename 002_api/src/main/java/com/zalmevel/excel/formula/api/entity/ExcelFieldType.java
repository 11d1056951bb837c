/*
 * Excel field kinds, each with a Chinese display label; getName returns the constant's identifier,
 * for example Num for the numeric kind.
 */
package com.zalmevel.excel.formula.api.entity;

public enum ExcelFieldType {
	Text("文本型"),
	Num("数字型"),
	Relate("关联型"),
	Select("选项型"),
	Employee("人员"),
	Department("部门")
	;
	private final String description;

	ExcelFieldType(String description) {
		this.description = description;
	}

	public String getDescription(){
		return description;
	}

	public String getName(){
		return name();
	}
}
