package com.zalmevel.excel.formula.entity.standard.front;

/**
 * 导入公式的来源类型
 */
public enum IMPORTTYPE {
	//excel类型
	excel,
	//e9类型
	e9,
	//e10类型
	e10;
}
