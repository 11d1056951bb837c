/*
 * Declares the lookup functions a formula engine can call, each taking a variable argument list;
 * match, unique, filter and findGroupData return DataType values, and the others return plain
 * objects.
 */
package com.zalmevel.excel.formula.func.find;

import com.zalmevel.excel.formula.entity.parameter.DataType;

public interface FindFuncsService {
	 /*根据索引返回对应的选项*/
	Object chooseOne(Object... objects);
	
	/*根据表单id和条件返回选项数组*/
	Object choose(Object... objects);
	
	/*根据条件匹配，返回对应的索引*/
	DataType match(Object... objects);
	
	/*根据表单和条件，返回查找字段的数据*/
	Object vlookups(Object... objects);
	
	/*根据索引返回对应的值*/
	Object index(Object... objects);
	
	/*返回去重数据数组*/
	DataType[] unique(Object... objects);
	
	/*过滤满足条件的数据数组*/
	DataType[] filter(Object...objects);
	
	/*选择分组数据对应key的值*/
	DataType findGroupData(Object...objects);
	
}
