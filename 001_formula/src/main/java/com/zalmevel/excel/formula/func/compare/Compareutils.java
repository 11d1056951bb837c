/*
 * Turns comparison operators on form fields into filter conditions and validates the operand types
 * for those comparisons. The build methods read the left operand as a DataType describing a field
 * and the right operand as the value. They fill one FormulaFilterData and store it on the result
 * DataType, together with that field's component key and sub-form id. The check methods read the
 * left operand as a FormField and either return true or throw a RuntimeException with a localized
 * message; none of them returns false.
 */
package com.zalmevel.excel.formula.func.compare;

import com.google.common.collect.Lists;
import com.zalmevel.common.form.component.base.ComponentConfig;
import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.form.excel.validator.Validator;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaFilterData;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 比较运算公共类
 */
public class Compareutils {
	protected static final Logger logger = LoggerFactory.getLogger(Compareutils.class);

	/**
	 * 不等于建立
	 */
	public static void  buildNotEqFilterParam(DataType dataType,Object obj1,Object obj2) throws Exception {
        // Exceptions in the body are only logged, so a failure leaves dataType partly updated or
        // untouched without reaching the caller. Nothing happens at all when obj1 is not a
        // DataType.
        List<FormulaFilterData> filterFormDataList = new ArrayList<FormulaFilterData>();
        FormulaFilterData filterData = new FormulaFilterData();
		try {
			if(obj1 instanceof DataType) {
				DataType  dataType1 = (DataType)obj1;
		        //控件
		        if (StringUtils.isEmpty(dataType1.getComponentKey())) {
		        	// A field with no component key falls back to its data type name, and that
		        	// value is written back onto obj1 itself.
		        	dataType1.setComponentKey(dataType1.getDataType());
		        }
		        //内容
		        String content;
		        if(obj2 instanceof DataType){
		        	DataType  paramDataType = (DataType)obj2;
		        	// Null DataType content becomes the empty string, which later selects the
		        	// notnull term. A non-DataType obj2 is turned into text directly, so a null
		        	// obj2 becomes "null" and is not treated as empty.
		        	if(paramDataType.getContent() == null) {
		        		content = "";
		        	}else {
		        		content = paramDataType.getContent()+"";
		        	}
					// Only a DataType right side carries a group row id onto the filter.
					filterData.setRowId(paramDataType.getGroupRowId());
		        }else{
		        	content = obj2+"";
		        }

		        String componentKey = dataType1.getComponentKey();
		        //设置对象
		        filterData.setFieldId(dataType1.getFieldId());
		        if(dataType1.getSubFormId() != null) {
		        	filterData.setSubFormId(dataType1.getSubFormId()+"");
		        }
		        filterData.setComponentKey(componentKey);
				// An empty value turns "not equal to empty" into a notnull condition with neither
				// content nor ids.
				if(StringUtils.isEmpty(content)){//设置为不等于空
					filterData.setTerm("notnull");
				}else {
					//选择控件处理
					if(ComponentConfig.isOptionComponent(componentKey)) {
						filterData.setTerm("neq");
						List<String> ids = new ArrayList<String>();
						// Option values are comma-separated ids and blank pieces are dropped, so
						// "3,,7, " gives ids [3,7].
						String[] idsArray = content.split(",");
						for (String idStr : idsArray) {
							if( StringUtils.isNotBlank(idStr) ){
								ids.add(idStr);
							}
						}
						filterData.setIds(ids);
					}else {
						filterData.setTerm("neq");
						filterData.setContent(content);
					}
				}
				// The new condition is appended to an existing non-empty filter list on dataType,
				// so several conditions combine. An absent or empty list is replaced by this
				// one-element list.
				filterFormDataList.add(filterData);
				//设置筛选器参数
				if(dataType.getFormulaFilterDataList() != null && dataType.getFormulaFilterDataList().size() > 0) {
					dataType.getFormulaFilterDataList().addAll(filterFormDataList);//合并筛选条件
				}else {
					dataType.setFormulaFilterDataList(filterFormDataList);
				}
				dataType.setComponentKey(dataType1.getComponentKey());
				dataType.setSubFormId(dataType1.getSubFormId());
			}
		}catch(Exception e) {
			logger.error("err",e);
		}
	}

	/**
	 * 小于大于建立
	 */
	public static void buildLessMoreFilterParam(DataType dataType, String name, Object obj1, Object obj2)  {
        List<FormulaFilterData> filterFormDataList = new ArrayList<FormulaFilterData>();
        FormulaFilterData filterData = new FormulaFilterData();
		try {
			// Same guard and error handling as the not-equal builder: a non-DataType obj1 does
			// nothing, and any exception is only logged.
			if(obj1 instanceof DataType) {
				DataType  dataType1 = (DataType)obj1;
		        //控件
		        if (StringUtils.isEmpty(dataType1.getComponentKey())) {
		        	dataType1.setComponentKey(dataType1.getDataType());
		        }
		        //内容
		        String content;
		        if(obj2 instanceof DataType){
		        	DataType  paramDataType = (DataType)obj2;
		        	if(paramDataType.getContent() == null) {
		        		content = "";
		        	}else {
		        		content = paramDataType.getContent()+"";
		        	}
		        }else{
		        	content = obj2+"";
		        }
		        // Only number, date and time components, plus the plain data types date, number,
		        // string and boolean (compared ignoring case), get field, term and value set. For
		        // any other key the filter is still added, but empty.
		        String componentKey = dataType1.getComponentKey();
		        //数字、日期、时间等控件处理
		        if(ComponentConfig.isNumberComponent(componentKey) ||
		        		componentKey.equals(ComponentType.DateComponent.toString()) || componentKey.equals(ComponentType.TimeComponent.toString())
		        		|| componentKey.equalsIgnoreCase("date") || componentKey.equalsIgnoreCase("number") || componentKey.equalsIgnoreCase("string") || componentKey.equalsIgnoreCase("boolean")) {
		        	//设置筛选值
			        filterData.setFieldId(dataType1.getFieldId()+"");
			        if(dataType1.getSubFormId() != null) {
			        	filterData.setSubFormId(dataType1.getSubFormId()+"");
			        }
			        filterData.setComponentKey(componentKey);
			        // Maps the operator symbol to a term, so ">=" becomes ge. Any other name
			        // leaves the term unset while the content is still filled in.
			        switch (name) {
					case ">=":
						filterData.setTerm("ge");
						break;
					case ">":
						filterData.setTerm("gt");
						break;
					case "<=":
						filterData.setTerm("le");
						break;
					case "<":
						filterData.setTerm("lt");
						break;
					default:
						break;
					}
					filterData.setContent(content);
		        }
				// Unlike the not-equal builder, this replaces any existing filter list on dataType
				// instead of merging into it.
				filterFormDataList.add(filterData);
				//设置筛选器参数
				dataType.setFormulaFilterDataList(filterFormDataList);
				dataType.setComponentKey(dataType1.getComponentKey());
				dataType.setSubFormId(dataType1.getSubFormId());
			}
		}catch(Exception e) {
			logger.error("err",e);
		}
	}

	/**
	 * 小于大于
	 */
	public static boolean checkLessMoreParam(String name, Object obj1, Object obj2) {
		// Every path returns true or throws. A left operand that is not a FormField, or whose
		// component is not number, date or time, reaches the final exception.
		if(obj1 instanceof FormField) {
			String componentKey = ((FormField)obj1).getComponentKey();

			//数字控件处理
			if(ComponentConfig.isNumberComponent(componentKey)) {
				// A Number is accepted, as is a DataType declaring number, which is judged by its
				// type alone and not its content.
				if(obj2 instanceof Number) {
					return true;
				}else if(obj2 instanceof DataType && ((DataType) obj2).getDataType().equalsIgnoreCase("number")) {
					return true;
				}else {
					throw new RuntimeException(SystemEnv.getHtmlLabelName(196258, "筛选条件[{0}]:数字控件右边必须是数字", Lists.newArrayList(name)));
				}
			//日期控件处理
			}else if(componentKey.equals(ComponentType.DateComponent.toString())) {
				// A raw String must pass Validator.isDate, while a DataType declaring string is
				// accepted without any date format check.
				if(obj2 instanceof String && Validator.isDate((String)obj2)) {
					return true;
				}else if(obj2 instanceof DataType && ((DataType) obj2).getDataType().equalsIgnoreCase("string")) {
					return true;
				}else {//error
					throw new RuntimeException(SystemEnv.getHtmlLabelName(196262, "筛选条件[{0}]:日期控件右边必须是日期字符串", Lists.newArrayList(name)));
				}
			//时间控件处理
			}else if(componentKey.equals(ComponentType.TimeComponent.toString())) {
				// A raw String must pass Validator.isTime, while a DataType declaring string is
				// accepted without that format check.
				if(obj2 instanceof String && Validator.isTime((String)obj2)) {
					return true;
				}else if(obj2 instanceof DataType && ((DataType) obj2).getDataType().equalsIgnoreCase("string")) {
					return true;
				}else {//error
					throw new RuntimeException(SystemEnv.getHtmlLabelName(196231, "筛选条件[{0}]:时间控件右边必须是时间字符串", Lists.newArrayList(name)));
				}
			}
		}

		//error
		throw new RuntimeException(SystemEnv.getHtmlLabelName(196263, "筛选条件[{0}]:左边必须是数字控件或时间控件", Lists.newArrayList(name)));
	}

	/**
	 * 等于
	 */
	public static boolean checkEqParam(Object obj1, Object obj2){
		if(obj1 instanceof FormField) {
			String componentKey = ((FormField)obj1).getComponentKey();
			// Fields split into number, option and other components. In each branch a DataType
			// right side is judged only by its declared data type, never by its content.
			if(ComponentConfig.isNumberComponent(componentKey)) {
				//数字控件处理
				if(obj2 instanceof DataType) {
					if(((DataType) obj2).getDataType().equalsIgnoreCase("number")) {
						return true;
					}else {
						throw new RuntimeException(SystemEnv.getHtmlLabelName(196159, "筛选条件[=]:数字控件右边必须是数字"));
					}
				}
				// The right side is tested through its text form, so a null obj2 becomes "null"
				// rather than empty. An empty string, or anything Validator.isFloat accepts,
				// passes.
				if(StringUtils.isEmpty(obj2+"") || Validator.isFloat(obj2+"")) {
					return true;
				}else {//error
					throw new RuntimeException(SystemEnv.getHtmlLabelName(196159, "筛选条件[=]:数字控件右边必须是数字"));
				}
			}else if(ComponentConfig.isOptionComponent(componentKey)) {
				//选择控件处理
				if(StringUtils.isEmpty(obj2+"") || ((obj2 instanceof DataType) && ((DataType) obj2).getDataType().equalsIgnoreCase("option"))) {
					return true;
				}else {//error
					// Option fields reject any raw non-empty value, such as an id string; only
					// empty text or a DataType declaring option passes.
					throw new RuntimeException(SystemEnv.getHtmlLabelName(196234, "筛选条件[=]:选项控件右边必须是选项"));//error
				}
			}else {//常见控件，如文本等
				// For all other components, empty text, any String or a Character passes, while
				// other raw values such as numbers are rejected.
				if(StringUtils.isEmpty(obj2+"") || (obj2 instanceof String)|| (obj2 instanceof Character)) {//空、字符串，字符都支持
					return true;
				}else {
					//字符串处理
					if(obj2 instanceof DataType) {
						if(((DataType) obj2).getDataType().equalsIgnoreCase("string")) {
							return true;
						}else if(((DataType) obj2).getDataType().equalsIgnoreCase("string")) {
							return true;
						}else {
							throw new RuntimeException(SystemEnv.getHtmlLabelName(196238, "筛选条件[=]:文本控件右边必须是字符"));
						}
					}
					throw new RuntimeException(SystemEnv.getHtmlLabelName(196238, "筛选条件[=]:文本控件右边必须是字符"));
				}
			}
		}else {
			throw new RuntimeException(SystemEnv.getHtmlLabelName(196235, "筛选条件[=]:左边必须是表单控件"));
		}
	}

	/**
	 * 不等于
	 */
	public static boolean checkNotEqParam(Object obj1, Object obj2) {
		// Same acceptance rules as checkEqParam; only the message labels differ, naming the !=
		// operator.
		if(obj1 instanceof FormField) {
			String componentKey = ((FormField)obj1).getComponentKey();
			if(ComponentConfig.isNumberComponent(componentKey)) {
				//数字控件处理
				if(obj2 instanceof DataType) {
					if(((DataType) obj2).getDataType().equalsIgnoreCase("number")) {
						return true;
					}else {
						throw new RuntimeException(SystemEnv.getHtmlLabelName(196237, "筛选条件[!=]:数字控件右边必须是数字"));
					}
				}
				if(StringUtils.isEmpty(obj2+"") || Validator.isFloat(obj2+"")) {
					return true;
				}else {//error
					throw new RuntimeException(SystemEnv.getHtmlLabelName(196237, "筛选条件[!=]:数字控件右边必须是数字"));
				}
			}else if(ComponentConfig.isOptionComponent(componentKey)) {
				//选择控件处理
				if(StringUtils.isEmpty(obj2+"") || ((obj2 instanceof DataType) && ((DataType) obj2).getDataType().equalsIgnoreCase("option"))) {
					return true;
				}else {//error
					throw new RuntimeException(SystemEnv.getHtmlLabelName(196239, "筛选条件[!=]:选项控件右边必须是选项"));//error
				}
			}else {//常见控件，如文本等
				if(StringUtils.isEmpty(obj2+"") || (obj2 instanceof String) || (obj2 instanceof Character)) {//空、字符串，字符都支持
					return true;
				}else {
					//字符串处理
					if(obj2 instanceof DataType) {
						if(((DataType) obj2).getDataType().equalsIgnoreCase("string")) {
							return true;
						}else if(((DataType) obj2).getDataType().equalsIgnoreCase("string")) {
							return true;
						}else if(((DataType) obj2).getDataType().equalsIgnoreCase("string")) {
							return true;
						}else {
							throw new RuntimeException(SystemEnv.getHtmlLabelName(198355, "筛选条件[!=]:文本控件右边必须是字符"));
						}
					}
					throw new RuntimeException(SystemEnv.getHtmlLabelName(198355, "筛选条件[!=]:文本控件右边必须是字符"));
				}
			}
		}else {
			throw new RuntimeException(SystemEnv.getHtmlLabelName(196261, "筛选条件[!=]:左边必须是表单控件"));
		}
	}
}
