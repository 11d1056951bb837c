/*
 * Evaluates a logical AND over formula arguments. Each argument is read as a boolean and
 * evaluation stops at the first false. The outcome is wrapped in a boolean DataType, which is
 * passed with the original arguments to GroupDataUtil.executeGroupRow before being returned.
 */
package com.zalmevel.excel.formula.func.compare;

import com.ql.util.express.Operator;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.util.GroupDataUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 关联AND函数实现
 */
@SuppressWarnings("rawtypes")
public class AndSymbolOperator extends Operator {

	private static final long serialVersionUID = -6334164242730678425L;

	protected static final Logger logger = LoggerFactory.getLogger(AndSymbolOperator.class);

	public AndSymbolOperator(String aName) {
		super.name = aName;
	}

	@Override
	public Object executeInner(Object[] list) throws Exception { 
		boolean r = true ; 
		boolean result = true ;
		for (Object obj : list) {
			if (obj instanceof DataType) {
				DataType data = (DataType) obj;
				// A DataType with null content leaves r unchanged. Because the loop stops on the
				// first false, r is still true at that point, so such an argument does not fail
				// the AND.
				if (data.getContent() != null) {
					r = (boolean) data.getContent();
				}
			} else if (obj instanceof Boolean) {
				r = (boolean) obj;
			} else {
				// Any argument that is neither a DataType nor a Boolean, including null, makes the
				// result false.
				r = false ;
			}
			if(!r) {
				result = false;
				break ;
			}
		}

		DataType result1 = new DataType("boolean", result);
		GroupDataUtil.executeGroupRow(result1, list, this, "executeInner", false);

		return result1;
	}
}
