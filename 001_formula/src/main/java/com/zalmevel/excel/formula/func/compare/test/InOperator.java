/*
 * Evaluates IN in formula expressions: it decides whether the left value, or every one of its
 * options when the left value is option-typed, is among the values in the second argument. It
 * first records the call in the thread-local "executeList" and runs the complex-control filter. It
 * then checks each left value with the parent OperatorIn and returns a boolean DataType, whose
 * filter data is built by LogicUtils.buildInFilterParam.
 */
package com.zalmevel.excel.formula.func.compare.test;

import com.ql.util.express.instruction.op.OperatorIn;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalMap;
import com.zalmevel.excel.formula.func.logic.LogicUtils;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.IgnoreParamFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>Description:比较函数 in </p>
 */
public class InOperator extends OperatorIn {

	/**
	 * Placed between the function name and each parameter in the logged call text.
	 */
	private static final String PARAM_SEPARATOR = "<EXCEL_PARAM:>";

	private static final long serialVersionUID = 2212595768342013256L;
    protected static final Logger logger = LoggerFactory.getLogger(InOperator.class);

	@Override
	public Object executeInner(Object[] list) throws Exception {
		setLocalTreadLog(list);
		DataType result = new DataType();
		result.setDataType("boolean");
		List<Object> paramList = new ArrayList<Object>();
		paramList.add(list[0]);
		// The second argument must be an Object[] holding the candidate values.
		Object[] objectArray = (Object[]) list[1];
		for (Object o : objectArray) {
			paramList.add(ExcelParamUtil.getParamContent(o, "string"));
		}
		//针对表格控件等复杂控件进行过滤
		IgnoreParamFilter.filterInFunc(paramList, "IN");
		// The list that was built for filtering is discarded. Slot 0 of the new list holds a
		// placeholder that each left value will replace.
		paramList = new ArrayList<Object>();
		paramList.add(null);

		//处理list[0]单选的情况
		List<Object> dataArray = new ArrayList<>();
		if (list[0] instanceof DataType) {
			DataType dataType = (DataType) list[0];
			if (dataType.getDataType().equals("option")) {
				if (dataType.getContent() != null) {
					// Option content is a comma list, so "1,3" is checked as the separate values
					// "1" and "3". Null content adds nothing.
					String[] arrys = dataType.getContent().toString().split(",");
					Collections.addAll(dataArray, arrys);
				}
			} else {
				dataArray.add(ExcelParamUtil.getParamContent(dataType, "string"));
			}
		} else {
			dataArray.add(ExcelParamUtil.getParamContent(list[0], "string"));
		}


		//处理参数
		for (Object o : objectArray) {
			if (o instanceof DataType) {
				DataType dataType = (DataType) o;
				// Option-typed candidates have their content fetched with an empty type hint, and
				// all other candidates with "string".
				if (dataType.getDataType().equalsIgnoreCase("option")) {
					paramList.add(ExcelParamUtil.getParamContent(o, ""));
				} else {
					paramList.add(ExcelParamUtil.getParamContent(o, "string"));
				}
			} else {
				paramList.add(ExcelParamUtil.getParamContent(o, "string"));
			}
		}


		// Every left value must be found. With left "1,3" and candidates [1, 2], the value 3 fails
		// and the result is false.
		for(Object object : dataArray) {
			paramList.set(0, object);
			boolean isIn = (Boolean)super.executeInner(paramList.toArray());
			if(!isIn) {
				result.setContent(false);
				break;
			}
			result.setContent(true);
		}
		// No left values means the loop never set content, so the result falls back to false.
		if(result.getContent() == null) {
			result.setContent(false);
		}
		LogicUtils.buildInFilterParam(result, list);
		return result;
	}
	/**
	 * Appends one entry to the thread's "executeList", creating the list if it is absent. The
	 * entry is "IN" followed by each non-null argument after the separator: DataTypes by name,
	 * other values by their string form. Errors are logged and never stop the evaluation.
	 */
	private void setLocalTreadLog(Object[] list) {
		try {
			String funcname = "IN";
			Object localData = ThreadLocalMap.get().getData("executeList");
			if(localData == null) {
				localData = new ArrayList<String>();
			}
			List<String> executeList = (List<String>)localData;
			StringBuilder logData = new StringBuilder(funcname);
			Object[] params = null;
			if(list != null) {
				params = list;
			} else {
				params = new Object[] {};
			}
			for(Object curr : params) {
				if(curr != null) {
					if(curr instanceof DataType) {
						DataType currDataType = (DataType)curr;
						logData.append(PARAM_SEPARATOR).append(currDataType.getName());
					} else {
						logData.append(PARAM_SEPARATOR).append(curr);
					}
				}
			}
			executeList.add(logData.toString());
			ThreadLocalMap.get().setData("executeList", executeList);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}
	public InOperator(String aName) {
		super(aName);
	}

	public InOperator(String aAliasName, String aName, String aErrorInfo) {
		super(aAliasName, aName, aErrorInfo);
	}

}
