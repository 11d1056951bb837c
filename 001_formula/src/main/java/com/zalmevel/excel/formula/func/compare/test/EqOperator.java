/*
 * Evaluates the "=" operator in formula expressions and returns a DataType of type "boolean" whose
 * content holds the result. executeInner(Object...) requires exactly two non-null operands and
 * then takes one of three paths: option comparison (buildEqOptionResult), comparison of two date
 * components, or buildElseEqResult for numbers, dates, text and everything else. Once the result
 * is set, buildFilterParam attaches a FormulaFilterData that describes the left operand as a field
 * condition. Failures inside the two helper methods are logged and give false, while bad operand
 * counts or null operands throw.
 */
package com.zalmevel.excel.formula.func.compare.test;

import com.ql.util.express.ArraySwap;
import com.ql.util.express.InstructionSetContext;
import com.ql.util.express.OperateData;
import com.ql.util.express.instruction.op.OperatorEqualsLessMore;
import com.zalmevel.common.form.component.base.ComponentConfig;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.core.exception.ErrorType;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaFilterData;
import com.zalmevel.excel.formula.util.CompareUtil;
import com.zalmevel.excel.formula.util.DateUtil;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.IgnoreParamFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>Description:=号</p>
 */
public class EqOperator extends OperatorEqualsLessMore {
	protected static final Logger logger = LoggerFactory.getLogger(EqOperator.class);

	public EqOperator(String aName) {
		super(aName);
	}

	public EqOperator(String aAliasName, String aName, String aErrorInfo) {
		super(aAliasName, aName, aErrorInfo);
	}

	/**
	 * Expression-engine entry point; it hands the operands to the parent's handling unchanged.
	 */
	@Override
	public OperateData executeInner(InstructionSetContext context,
			ArraySwap list) throws Exception {
		return super.executeInner(context, list);
	}

	/**
	 * Varargs entry that receives the two operands of "=". Nested comparisons go to the inherited
	 * three-argument executeInner with "=" as the operator string, not back into this method.
	 */
	public Object executeInner(Object... list) throws Exception {
		DataType result = new DataType();
		result.setDataType("boolean");
		IgnoreParamFilter.getSetFuncNumber("=");
		// One or three operands are rejected with the MAX_VAR_COUNT error name rather than being
		// compared.
		if (list.length != 2) {
			throw new RuntimeException("[=]" + ErrorType.MAX_VAR_COUNT.name());
		}
		Object op1 = list[0];
		Object op2 = list[1];
		// The label ids select localized messages; the Chinese texts are the fallbacks when no
		// label is found.
		if (op1 == null) {
			throw new RuntimeException(SystemEnv.getHtmlLabelName(198834L,
					"[=]号左侧参数不能为空"));
		}
		if (op2 == null) {
			throw new RuntimeException(SystemEnv.getHtmlLabelName(198610L,
					"[=]号右侧参数不能为空"));
		}
		/**
		 * 过滤掉对日期控件进行数值比较的错误例子
		 */
		IgnoreParamFilter.filterCompareFunc(op1, op2, "=");

		String datatype = ExcelParamUtil.checkParamType(op1);
		// 第二个参数类型
		String dataType2 = ExcelParamUtil.checkParamType(op2);
		// When the right operand is an array, its type comes from the first element: the declared
		// type if that element is a DataType, otherwise the detected type. For example,
		// [DataType("option"), ...] makes dataType2 "option".
		if(op2 instanceof Object[]) {
			Object[] objectParams = (Object[])op2;
			if(objectParams[0] instanceof DataType) {
				DataType paramDataType = (DataType)objectParams[0];
				dataType2 = paramDataType.getDataType();
			} else {
				dataType2 = ExcelParamUtil.checkParamType(objectParams[0]);
			}
		}

		// "option" on either side is enough to choose option comparison. The date branch needs
		// both operands to be date-component DataTypes.
		if (datatype.equals("option") || dataType2.equals("option")) {
			buildEqOptionResult(result, op1, op2);
		}else if(op1 instanceof DataType && op2 instanceof DataType && DateUtil.isDateComponent(op1) && DateUtil.isDateComponent(op2)) {
			DataType dataTypeOne = (DataType)op1;
			DataType dataTypeTwo = (DataType)op2;
			boolean dateResult = false;
			if(DateUtil.isDateComponent(dataTypeOne) && DateUtil.isDateComponent(dataTypeTwo)) {
				// Null content becomes "" before parsing, so a missing date reaches
				// buildDateByDateChar as an empty string.
				Date firstDate = DateUtil.buildDateByDateChar(dataTypeOne.getContent()==null?"":dataTypeOne.getContent() + "");
				Date secondDate = DateUtil.buildDateByDateChar(dataTypeTwo.getContent()==null?"":dataTypeTwo.getContent() + "");

				// In this branch any unparsable side gives false, so two empty dates are not equal
				// here, although buildElseEqResult treats them as equal.
				if(firstDate == null || secondDate == null) {
					dateResult = false;
				}
				else {
					dateResult = (firstDate.getTime() == secondDate.getTime());
				}
				
				
			}
			result.setContent(dateResult);
		}
		else {
			buildElseEqResult(result, op1, op2);
		}
		//封装filterData字段
		buildFilterParam(result, op1, op2);
		return result;
	}

	/**
	 * Sets true first and clears it on the first mismatch. Both sides are turned into option
	 * arrays and sorted, so order does not matter: if genArray yields ["2","1"] and ["1","2"], the
	 * sorted arrays match pairwise and the result stays true. Arrays of different lengths give
	 * false, and two empty arrays stay true.
	 */
	void buildEqOptionResult(DataType result, Object op1, Object op2) {
		try {
			result.setContent(true);
			String[] firstOptions = new String[]{};
			String[] secondOptions = new String[]{};
			firstOptions = CompareUtil.genArray(op1, "option");
			secondOptions = CompareUtil.genArray(op2, "option");
			Arrays.sort(firstOptions); Arrays.sort(secondOptions);
			if (firstOptions.length == secondOptions.length) {
				for (int i=0; i<firstOptions.length; i++) {
					boolean loopresult = executeInner("=", firstOptions[i], secondOptions[i]);
					if (!loopresult) {
						result.setContent(false);
						break;
					}
				}
			}
			else {
				result.setContent(false);
			}
		}
		catch (Exception e) {
			logger.error("err", e);
			result.setContent(false);
		}
	}

	/**
	 * converParamValue normalizes both operands into a two-element list that the numeric and text
	 * paths read from. If either operand's parameter type is "double", both values are converted
	 * to numbers and compared.
	 */
	void buildElseEqResult(DataType result, Object op1, Object op2) {
		try {
			List<Object> dataList = ExcelParamUtil.converParamValue(op1, op2);
			if ("double".equals(ExcelParamUtil.getParamType(op1).toLowerCase())
					|| "double".equals(ExcelParamUtil.getParamType(op2).toLowerCase())) {
				boolean r = executeInner("=", 
						ExcelParamUtil.convertParamValToNumber(dataList.get(0)),
						ExcelParamUtil.convertParamValToNumber(dataList.get(1))
						);
				result.setContent(r);
			} 
			else if(op1 instanceof DataType && op2 instanceof DataType && DateUtil.isDateComponent(op1) && DateUtil.isDateComponent(op2)) {
				Object dateStringOne = null;
				DataType dataTypeOne = (DataType)op1;
				dateStringOne = dataTypeOne.getContent();
				Object dateStringTwo = null;
				DataType dataTypeTwo = (DataType)op2;
				dateStringTwo = dataTypeTwo.getContent();

				boolean dateResult = false;
				Date firstDate = DateUtil.buildDateByDateChar(dateStringOne==null?"":dateStringOne + "");
				Date secondDate = DateUtil.buildDateByDateChar(dateStringTwo==null?"":dateStringTwo + "");

				// Two unparsable or empty dates count as equal. Exactly one missing date gives
				// false.
				if(firstDate == null && secondDate == null) {
					dateResult = true;
				} else if(firstDate == null || secondDate == null) {
					dateResult = false;
				} else {
					dateResult = (firstDate.getTime() == secondDate.getTime());
				}
				
				
				result.setContent(dateResult);
			}
			else {
				Object firstParam = ExcelParamUtil.getParamContent(dataList.get(0), "");
				Object secondParam = ExcelParamUtil.getParamContent(dataList.get(1), "");
				// A String and a Character are compared by text, so 'a' equals "a". All other
				// content types go to the inherited comparison.
				if((firstParam instanceof String || firstParam instanceof Character) && (secondParam instanceof String || secondParam instanceof Character)) {
					result.setContent(firstParam.toString().equals(secondParam.toString()));
				} else {
					boolean r = executeInner("=", 
							firstParam, 
							secondParam);
					result.setContent(r);
				}
			}
		}
		catch (Exception e) {
			// Any conversion or comparison error counts as "not equal".
			logger.error("err", e);
			result.setContent(false);
		}
	}
	/**
	 * Acts only when the left operand is a DataType, and it writes an empty componentKey back onto
	 * that operand, using its data type. The right operand's content, with null turned into "",
	 * becomes the condition: empty gives term "null", anything else gives "eq". Number, date, time
	 * and the basic types keep the content as-is. Option components split it on commas and drop
	 * blank parts, so "3,,5" becomes ids [3, 5]. The result gets one filter entry plus the left
	 * operand's componentKey and subFormId, and errors are only logged.
	 */
	private void buildFilterParam(DataType dataType,Object obj1, Object obj2){
		//构建filterData的字段
		List<FormulaFilterData> filterFormDataList = new ArrayList<>();
		FormulaFilterData filterData = new FormulaFilterData();
		String content = null;
		try {
			if (obj1 != null) {
				if (obj1 instanceof DataType) {
					DataType dataType1 = (DataType) obj1;
					if(StringUtils.isEmpty(dataType1.getComponentKey())){
						dataType1.setComponentKey(dataType1.getDataType());
					}
							 if(obj2 instanceof DataType){
						content = ((DataType)obj2).getContent()==null?"":((DataType)obj2).getContent()+"";
					}else{
						content = obj2+"";
					}

					if (content != null){
						filterData.setFieldId(dataType1.getFieldId());
						if(dataType1.getSubFormId() != null) {
							filterData.setSubFormId(dataType1.getSubFormId() + "");
						}
						filterData.setComponentKey(dataType1.getComponentKey());

                        if(StringUtils.isEmpty(content)){
							filterData.setTerm("null");
						}else {
							filterData.setTerm("eq");
							if (StringUtils.isNotEmpty(dataType1.getComponentKey())) {
								//设置content或者ids
								if (ComponentConfig.isNumberComponent(dataType1.getComponentKey()) ||
										"DateComponent".equals(dataType1.getComponentKey()) ||
										"TimeComponent".equals(dataType1.getComponentKey()) ||
										dataType1.getComponentKey().equalsIgnoreCase("string") ||
										dataType1.getComponentKey().equalsIgnoreCase("number") ||
										dataType1.getComponentKey().equalsIgnoreCase("date") ||
										dataType1.getComponentKey().equalsIgnoreCase("boolean")) {
									filterData.setContent(content);

								} else if (ComponentConfig.isOptionComponent(dataType1.getComponentKey())) {
									//选择、单选
									List<String> ids = new ArrayList<>();
									String[] idsArray = content.split(",");
									for (String idStr : idsArray) {
										if (StringUtils.isNotBlank(idStr)) {
											ids.add(idStr);
										}
									}
									filterData.setIds(ids);
								} else {
									filterData.setContent(content);
								}
							}
						}
					}
					if(filterData != null) {
                        filterFormDataList.add(filterData);
					}
					dataType.setFormulaFilterDataList(filterFormDataList);
					dataType.setComponentKey(dataType1.getComponentKey());
					dataType.setSubFormId(dataType1.getSubFormId());
				}
			}
		} catch (Exception e) {
			logger.error("err",e);
		}

	}
}
