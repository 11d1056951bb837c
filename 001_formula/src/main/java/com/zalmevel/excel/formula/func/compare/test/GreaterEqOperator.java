/*
 * Evaluates ">=" in formula expressions and returns a DataType of type "boolean". The left
 * operand's detected type chooses option comparison; two date-component DataTypes are compared by
 * parsed time; everything else is compared as numbers when either side is "double", or otherwise
 * by content through the inherited three-argument executeInner. Any error during comparison gives
 * false. The result, operator name and operands then go to Compareutils.buildLessMoreFilterParam.
 */
package com.zalmevel.excel.formula.func.compare.test;

import com.ql.util.express.instruction.op.OperatorEqualsLessMore;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.util.CompareUtil;
import com.zalmevel.excel.formula.util.DateUtil;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.IgnoreParamFilter;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>Description:大于等于号</p>
 */
public class GreaterEqOperator extends OperatorEqualsLessMore {
    protected static final Logger logger = LoggerFactory.getLogger(GreaterEqOperator.class);

	public Object executeInner(Object op1, Object op2) throws Exception {
		DataType result = new DataType();
		result.setDataType("boolean");
		// Runs outside the try block, so anything it throws propagates to the caller instead of
		// turning into false.
		IgnoreParamFilter.filterCompareFunc(op1, op2, ">=");

		String datatype = ExcelParamUtil.checkParamType(op1);
		try {
			// Only the left operand's type is checked here. Every sorted pair must satisfy ">=":
			// for ["3","5"] against ["2","5"] the pairs are 3>=2 and 5>=5, so the result is true.
			// Different lengths give false.
			if (datatype.equals("option")) {
				result.setContent(true);
				String[] firstOptions = new String[]{};
				String[] secondOptions = new String[]{};
				firstOptions = CompareUtil.genArray(op1, "option");
				secondOptions = CompareUtil.genArray(op2, "option");
				Arrays.sort(firstOptions); Arrays.sort(secondOptions);
				if (firstOptions.length == secondOptions.length) {
					for (int i=0; i<firstOptions.length; i++) {
						boolean loopresult = executeInner(">=", firstOptions[i], secondOptions[i]);
						if (!loopresult) {
							result.setContent(false);
							break;
						}
					}
				}
				else {
					result.setContent(false);
				}
			}else if(op1 instanceof DataType && op2 instanceof DataType && DateUtil.isDateComponent(op1) && DateUtil.isDateComponent(op2)) {
				Object dateStringOne = null;
				if(op1 instanceof DataType) {
					DataType dataTypeOne = (DataType)op1;
					dateStringOne = dataTypeOne.getContent();
				}
				else {
					dateStringOne = op1;
				}
				Object dateStringTwo = null;
				if(op2 instanceof DataType) {
					DataType dataTypeTwo = (DataType)op2;
					dateStringTwo = dataTypeTwo.getContent();
				}
				else {
					dateStringTwo = op2;
				}

				boolean dateResult = false;
				Date firstDate = DateUtil.buildDateByDateChar(dateStringOne==null?"":dateStringOne + "");
				Date secondDate = DateUtil.buildDateByDateChar(dateStringTwo==null?"":dateStringTwo + "");
				// An empty date ranks below any real date: both empty is true, left empty is
				// false, right empty is true.
				if(firstDate == null && secondDate == null) {
					//若都为空，则判定为true
					dateResult = true;
				} else if(firstDate == null && secondDate != null) {
					dateResult = false;
				} else if(firstDate != null && secondDate == null) {
					dateResult = true;
				} else {
					//都有值时，则比较大小
					dateResult = (firstDate.getTime() >= secondDate.getTime());
				}


				result.setContent(dateResult);
			} else {
				// Both operands are normalized first, and the numeric and content comparisons read
				// index 0 and 1 of that list.
				List<Object> dataList = ExcelParamUtil.converParamValue(op1, op2);
				boolean r;
				if ("double".equalsIgnoreCase(ExcelParamUtil.getParamType(op1).toLowerCase())
						|| "double".equalsIgnoreCase(ExcelParamUtil.getParamType(op2).toLowerCase())) {
					r = executeInner(">=",
							ExcelParamUtil.convertParamValToNumber(dataList.get(0)),
							ExcelParamUtil.convertParamValToNumber(dataList.get(1))
					);
				} else {
					r = executeInner(">=",
							ExcelParamUtil.getParamContent(dataList.get(0), ""),
							ExcelParamUtil.getParamContent(dataList.get(1), ""));
				}
				result.setContent(r);
			}
		} catch (Exception e) {
			logger.error("err", e);
			result.setContent(false);
		}
		//封装FilterData
		Compareutils.buildLessMoreFilterParam(result,this.name,op1,op2);
		return result;
	}

	public GreaterEqOperator(String aAliasName, String aName, String aErrorInfo) {
		super(aAliasName, aName, aErrorInfo);
	}

	public GreaterEqOperator(String aName) {
		super(aName);
	}

}
