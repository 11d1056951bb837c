/*
 * Declares the special formula functions; the first three return a plain Object, while concatOpt
 * returns a DataType.
 */
package com.zalmevel.excel.formula.func.special;

import com.zalmevel.excel.formula.entity.parameter.DataType;

/**
 * 特殊公式
 */
public interface SpecialFuncService {

	/**
	 * DISTANCE(地址组件1,地址组件2)
	 * 两个地址之间的距离
	 */
	Object distance(Object... objects);

	/**
	 * GETUSER(人员组件,"N"/"P")
	 * 第一个参数代表要获取的人员
	 */
	Object getUser(Object... objects);

	/**
	 * FIELDS(变量1,[条件集合],[排序字段],[排序类型],[页长])
	 */
	Object fields(Object...objects);

	/**
	 * Unlike the other methods, this one is declared to return a DataType.
	 */
	DataType concatOpt(Object...objects);
}
