/*
 * Static helpers that filter formulas use to build and combine FormulaFilterData conditions. and
 * and or tag each condition with its joining keyword and collect the conditions in a new list.
 * like and in build a single condition from a field and a value array, and reject empty input or
 * the wrong field kind with a localized RuntimeException.
 */
package com.zalmevel.excel.formula.data.func;

import com.zalmevel.common.form.component.base.ComponentConfig;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaFilterData;

import java.util.ArrayList;
import java.util.List;

public class LogicFunc {

	/**
	 * 条件之间的且关系
	 * @param objs
	 * @return
	 */
	public static List<FormulaFilterData> and(Object... objs){
		// Null or empty input returns an empty list instead of throwing.
		List<FormulaFilterData> filterFormDatas = new ArrayList<FormulaFilterData>();
		if(objs != null && objs.length > 0){
			for(int i=0; i<objs.length; i++){
				if(objs[i] instanceof FormulaFilterData){
					FormulaFilterData filterFormData = (FormulaFilterData) objs[i];
					filterFormData.setCondition("and");
					filterFormDatas.add(filterFormData);
				}else if(objs[i] instanceof List){
					for(Object nested : (List<?>) objs[i]){
						filterFormDatas.add((FormulaFilterData) nested);
					}
				}else{
					throw new RuntimeException(SystemEnv.getHtmlLabelName(196233L,"筛选条件函数[AND]:参数只能是'==,!=,>,>=,<,<=,LIKE,AND,OR'条件公式"));
				}
			}
		}
		return filterFormDatas;
	}
	/**
	 * 条件之间的或关系
	 * @param objs
	 * @return
	 */
	public static List<FormulaFilterData> or(Object... objs){
		List<FormulaFilterData> filterFormDatas = new ArrayList<FormulaFilterData>();
		if(objs != null && objs.length > 0){
			for(int i=0; i<objs.length; i++){
				// Unlike and, this method accepts no lists, so an or over an and result throws.
				if(objs[i] instanceof FormulaFilterData){
					FormulaFilterData filterFormData = (FormulaFilterData) objs[i];
					filterFormData.setCondition("or");
					filterFormDatas.add(filterFormData);
				}else{
					throw new RuntimeException(SystemEnv.getHtmlLabelName(196232L,"筛选条件函数[or]::参数只能是'==,!=,>,>=,<,<=,LIKE,AND,OR'条件公式"));
				}
			}
		}
		return filterFormDatas;
	}
	
	/**
	 * Each value becomes its string form, so like(field, ["ab", 3]) yields contents ["ab","3"]
	 * with term "like"; option fields are refused.
	 */
	public static FormulaFilterData like(FormField formField, Object[] strs){
		if(formField != null){
			if(strs.length > 0){
				if(ComponentConfig.isOptionComponent(formField.getComponentKey())){
					throw new RuntimeException(SystemEnv.getHtmlLabelName(196264L,"筛选条件函数[LIKE]:第一个参数不能是选项控件"));
				}
				FormulaFilterData filterFormData = new FormulaFilterData();
				List<String> contents = new ArrayList<String>();
				for(Object str : strs){
					contents.add(str + "");
				}
				filterFormData.setContents(contents);
				filterFormData.setTerm("like");
				filterFormData.setFieldId(formField.getId()+"");
				return filterFormData;
			}
		}
		throw new RuntimeException(SystemEnv.getHtmlLabelName(196236L,"筛选条件函数[LIKE]:参数异常"));
	}
	
	/**
	 * Requires an option field. Each option's content becomes an id, so options with contents 3
	 * and 5 give ids ["3","5"], matched with term "eq".
	 */
	public static FormulaFilterData in(FormField formField, DataType[] options){
		if(formField != null){
			if(options.length > 0){
				if(!ComponentConfig.isOptionComponent(formField.getComponentKey())){
					throw new RuntimeException(SystemEnv.getHtmlLabelName(196259L,"筛选条件函数[IN]:第一个参数必须选项控件"));
				}
				FormulaFilterData filterFormData = new FormulaFilterData();
				List<String> ids = new ArrayList<String>();
				for(DataType option : options){
					ids.add(option.getContent() + "");
				}
				filterFormData.setIds(ids);
				filterFormData.setFieldId(formField.getId() + "");
				filterFormData.setTerm("eq");
				return filterFormData;
			}
		}
		// Reached for a null field or an empty array.
		throw new RuntimeException(SystemEnv.getHtmlLabelName(196260L,"筛选条件函数[IN]:参数异常"));
	}
	
}
