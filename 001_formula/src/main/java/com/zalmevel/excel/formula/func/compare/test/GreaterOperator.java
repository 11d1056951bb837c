/*
 * Evaluates ">" in formula expressions and returns a DataType of type "boolean". It follows the
 * same three paths as the other comparison operators: sorted pairwise option comparison,
 * comparison of parsed dates when both operands are date components, and otherwise numeric or
 * content comparison through the inherited three-argument executeInner. Exceptions turn into
 * false. The result is then passed to Compareutils.buildLessMoreFilterParam together with the
 * operator name.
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>Description:大于号</p>
 */
public class GreaterOperator extends OperatorEqualsLessMore {
	private static final long serialVersionUID = -3947627304116566585L;
    protected static final Logger logger = LoggerFactory.getLogger(GreaterOperator.class);

	public Object executeInner(Object op1, Object op2) throws Exception {
		DataType result = new DataType();
		result.setDataType("boolean");
		IgnoreParamFilter.filterCompareFunc(op1, op2, ">");

		String datatype = ExcelParamUtil.checkParamType(op1);
		try {
			// Each sorted pair must be strictly greater: ["2","5"] against ["1","4"] is true, but
			// ["2","4"] against ["1","4"] is false because 4 > 4 fails.
			if (datatype.equals("option")) {
				result.setContent(true);
				String[] firstOptions = new String[]{};
				String[] secondOptions = new String[]{};
				firstOptions = CompareUtil.genArray(op1, "option");
				secondOptions = CompareUtil.genArray(op2, "option");
				Arrays.sort(firstOptions); Arrays.sort(secondOptions);
				if (firstOptions.length == secondOptions.length) {
					for (int i=0; i<firstOptions.length; i++) {
						boolean loopresult = executeInner(">", firstOptions[i], secondOptions[i]);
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
				DataType dataTypeOne = (DataType)op1;
				Object dateStringOne = dataTypeOne.getContent();
				DataType dataTypeTwo = (DataType)op2;
				Object dateStringTwo = dataTypeTwo.getContent();

				Date firstDate = DateUtil.buildDateByDateChar(dateStringOne==null?"":dateStringOne + "");
				Date secondDate = DateUtil.buildDateByDateChar(dateStringTwo==null?"":dateStringTwo + "");
				boolean dateResult = false;
				//若a为空,b不为空时，则为false
				if(firstDate == null && secondDate == null) {
					dateResult = false;
				} else if(firstDate == null) {
					dateResult = false;
				} else if(secondDate == null) {
					dateResult = true;
				} else {
					dateResult = (firstDate.getTime() > secondDate.getTime());

				}
				result.setContent(dateResult);
			} else {
				// Unlike ">=", the operands are not passed through converParamValue first.
				// Conversion and content extraction act on op1 and op2 directly.
				boolean r;
				if ("double".equalsIgnoreCase(ExcelParamUtil.getParamType(op1))
						|| "double".equalsIgnoreCase(ExcelParamUtil.getParamType(op2))) {
					r = executeInner(">",
							ExcelParamUtil.convertParamValToNumber(op1),
							ExcelParamUtil.convertParamValToNumber(op2));
				} else {
					r = executeInner(">",
							ExcelParamUtil.getParamContent(op1, ""),
							ExcelParamUtil.getParamContent(op2, ""));
				}
				result.setContent(r);
			}
		} catch (Exception e) {
			// A failure is reported as false, and filter data is still built for it.
			logger.error("err", e);
			result.setContent(false);
		}
		//封装FilterData
		Compareutils.buildLessMoreFilterParam(result, this.name,op1,op2);
		return result;
	}

	public GreaterOperator(String aName) {
		super(aName);
	}

	public GreaterOperator(String aAliasName, String aName, String aErrorInfo) {
		super(aAliasName, aName, aErrorInfo);
	}

}
