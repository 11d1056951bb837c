/*
 * Expands two formula operands into a list of two-element argument pairs, so a binary operator can
 * be applied pair by pair. One method spreads a single value across an array. The other pairs up
 * two equal-length arrays by index, unwrapping DataType elements.
 */
package com.zalmevel.excel.formula.func.compare;

import com.google.common.collect.Lists;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.util.ExcelParamUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonOper {

	/**
	 * <p>创建<code>List<Object[]></code>组合运算List </p>
	 * @param obj1 操作数1
	 * @param obj2 操作数2
	 * @return List<Object[]>
	 *
	 */
	public static List<Object[]> operDivMultiList(Object obj1,Object obj2,String oper) {
		List<Object[]> resultList = new ArrayList<>();
		// Exactly one operand must be an array: two arrays or two non-arrays both fail here, with
		// oper named in the message.
		if((obj1 instanceof Object[]) == (obj2 instanceof Object[])){// 两个都是数组或都不是数组 暂不支持
			throw new RuntimeException(SystemEnv.getHtmlLabelName(198388, "'{0}'不支持操作两个数组参数", Lists.newArrayList(oper)));
		}else{
			//判断  一对多计算 数组中元素可以是任意类型
			//3+[2,5] :拆成3+2,3+5计算
			boolean firstArray = false;//默认第1个为单个元素
			Object[] arrayParam = null;
			Object param =null;
			if(obj1 instanceof Object[]){//第1个为数组
				arrayParam = (Object[])obj1;
				param = obj2;
				firstArray = true;
			}else{//第2个为数组
				arrayParam = (Object[])obj2;
				param = obj1;
			}
			for (int i = 0; i < arrayParam.length; i++) {
				Object[] excuteArray = new Object[2];
				if(firstArray){
					excuteArray[0] = arrayParam[i];
					excuteArray[1] = param;
				}else{
					excuteArray[1] = arrayParam[i];//第2个为数组
					excuteArray[0] = param;
				}
				resultList.add(excuteArray);
			}
		}
		return resultList;
	}

	/**
	 * <p>创建<code>List<Object[]></code> 创建2个数组两两组合 </p>
	 * @param obj1 操作数1
	 * @param obj2 操作数2
	 * @return List<Object[]>
	 */
	public static List<Object[]> operAddReduceList(Object obj1, Object obj2) {
		List<Object[]> resultList = new ArrayList<>();
		// Both arguments must be Object[]. Any other type fails the cast with ClassCastException,
		// and a null argument fails at the length check with NullPointerException.
		Object[] param1 = (Object[]) obj1;
		Object[] param2 = (Object[]) obj2;
		if(param1.length != param2.length){
			throw new RuntimeException(SystemEnv.getHtmlLabelName(198821, "参数列表长度不一致"));
		}else{
			for (int i = 0; i < param1.length; i++) {
				Object[] excuteArray = new Object[2];
				// DataType elements are replaced by ExcelParamUtil.getParamContent with an empty
				// second argument, and other elements go into the pair unchanged. So [a,b] and
				// [c,d] give [a,c],[b,d].
				if(param1[i] instanceof DataType){
					DataType dataType = (DataType) param1[i];
					excuteArray[0] = ExcelParamUtil.getParamContent(dataType,"");
				}else{
					excuteArray[0] = param1[i];
				}
				if(param2[i] instanceof DataType){
					DataType dataType = (DataType) param2[i];
					excuteArray[1] = ExcelParamUtil.getParamContent(dataType,"");
				}else{
					excuteArray[1] = param2[i];
				}
				resultList.add(excuteArray);
			}
		}
		return resultList;
	}
}
