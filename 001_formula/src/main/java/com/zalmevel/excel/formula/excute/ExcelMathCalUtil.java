/*
 * Elementwise arithmetic over formula values. The four public methods unwrap DataType arguments to
 * their content and hand them, with an operation name, to commonCalcu. commonCalcu picks the
 * array/scalar or array/array overload of ArrayCalc and wraps each BigDecimal result as a numeric
 * DataType. Each call returns a new array and the class keeps no state.
 */
package com.zalmevel.excel.formula.excute;

import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.util.ArrayCalc;
import com.zalmevel.excel.formula.util.ExcelParamUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ExcelMathCalUtil {

	/**
	 * Only the top-level argument is unwrapped here; DataType elements inside an array are
	 * converted later in buildNumberArray.
	 */
	public static DataType[] add(Object param1,Object param2){
		Object calP1 = param1;
		Object calP2 = param2;

		if(param1 instanceof DataType) {
			calP1 = ((DataType) param1).getContent();
		}
		if(param2 instanceof DataType) {
			calP2 = ((DataType) param2).getContent();
		}

		return commonCalcu(calP1,calP2,"add");
	}

	public static DataType[] subtract(Object param1,Object param2){
		Object calP1 = param1;
		Object calP2 = param2;

		if(param1 instanceof DataType) {
			calP1 = ((DataType) param1).getContent();
		}
		if(param2 instanceof DataType) {
			calP2 = ((DataType) param2).getContent();
		}

		return commonCalcu(calP1,calP2,"subtract");
	}

	public static DataType[] multiply(Object param1,Object param2){
		Object calP1 = param1;
		Object calP2 = param2;

		if(param1 instanceof DataType) {
			calP1 = ((DataType) param1).getContent();
		}
		if(param2 instanceof DataType) {
			calP2 = ((DataType) param2).getContent();
		}

		return commonCalcu(calP1,calP2,"multiply");
	}

	public static DataType[] divide(Object param1,Object param2){
		Object calP1 = param1;
		Object calP2 = param2;

		if(param1 instanceof DataType) {
			calP1 = ((DataType) param1).getContent();
		}
		if(param2 instanceof DataType) {
			calP2 = ((DataType) param2).getContent();
		}

		return commonCalcu(calP1,calP2,"divide");
	}

	/**
	 * 运算
	 * @param param1 第一个运算项
	 * @param param2 第二个运算项
	 * @param type add,subtract,multiply,divide
	 * @return 运算结果
	 */
	private static DataType[]  commonCalcu(Object param1,Object param2,String type){
		// Starts empty, so if the two operands match no branch or type matches no case, the method
		// returns a zero-length array.
		List<BigDecimal> resultList= new ArrayList<>();

		// Array with scalar: the scalar goes through getParamContent, then to BigDecimal, and the
		// pair goes to ArrayCalc's array-by-scalar overload.
		if(param1 instanceof Object[] && !(param2 instanceof Object[])) {
			BigDecimal[] paramNumber1 = buildNumberArray(param1);
			//转型
			String numberStr2 = ExcelParamUtil.getParamContent(param2, "").toString();
			// new BigDecimal throws NumberFormatException on non-numeric text, including an empty
			// string. An empty scalar therefore fails here, while empty array elements become 0.
			BigDecimal paramNumber2 = new BigDecimal(numberStr2);
			switch (type) {
				case "add":
					resultList =ArrayCalc.add(paramNumber1, paramNumber2);
					break;
				case "subtract":
					resultList =ArrayCalc.subtract(paramNumber1, paramNumber2);
					break;
				case "multiply":
					resultList =ArrayCalc.multiply(paramNumber1, paramNumber2);
					break;
				case "divide":
					resultList =ArrayCalc.divide(paramNumber1, paramNumber2);
					break;
			}
		}else if(!(param1 instanceof Object[]) && param2 instanceof Object[]) {
			//转型
			String numberStr1 = ExcelParamUtil.getParamContent(param1, "").toString();
			BigDecimal paramNumber1 = new BigDecimal(numberStr1);
			BigDecimal[] paramNumber2 = buildNumberArray(param2);
			switch (type) {
				case "add":
					resultList =ArrayCalc.add(paramNumber1, paramNumber2);
					break;
				case "subtract":
					resultList =ArrayCalc.subtract(paramNumber1, paramNumber2);
					break;
				case "multiply":
					resultList =ArrayCalc.multiply(paramNumber1, paramNumber2);
					break;
				case "divide":
					resultList =ArrayCalc.divide(paramNumber1, paramNumber2);
					break;
			}
		} else if(param1 instanceof Object[]) {
			BigDecimal[] paramNumber1 = buildNumberArray(param1);
			BigDecimal[] paramNumber2 = buildNumberArray(param2);
			switch (type) {
				case "add":
					// A one-element array is treated as a scalar. For example, add([5], [1, 2, 3])
					// calls ArrayCalc.add(5, [1, 2, 3]), and add([1, 2], [4]) calls
					// ArrayCalc.add([1, 2], 4). The check on the first operand comes first, so two
					// one-element arrays use the first form.
					if (paramNumber1.length == 1) {
						resultList =ArrayCalc.add(paramNumber1[0], paramNumber2);
					} else if (paramNumber2.length == 1) {
						resultList =ArrayCalc.add(paramNumber1, paramNumber2[0]);
					}else {
						resultList =ArrayCalc.add(paramNumber1, paramNumber2);
					}
					break;
				case "subtract":
					if (paramNumber1.length == 1) {
						resultList =ArrayCalc.subtract(paramNumber1[0], paramNumber2);
					} else if (paramNumber2.length == 1) {
						resultList =ArrayCalc.subtract(paramNumber1, paramNumber2[0]);
					}else {
						resultList =ArrayCalc.subtract(paramNumber1, paramNumber2);
					}
					break;
				case "multiply":
					if (paramNumber1.length == 1) {
						resultList =ArrayCalc.multiply(paramNumber1[0], paramNumber2);
					} else if (paramNumber2.length == 1) {
						resultList =ArrayCalc.multiply(paramNumber1, paramNumber2[0]);
					}else {
						resultList =ArrayCalc.multiply(paramNumber1, paramNumber2);
					}
					break;
				case "divide":
					if (paramNumber1.length == 1) {
						resultList =ArrayCalc.divide(paramNumber1[0], paramNumber2);
					} else if (paramNumber2.length == 1) {
						resultList =ArrayCalc.divide(paramNumber1, paramNumber2[0]);
					}else {
						resultList =ArrayCalc.divide(paramNumber1, paramNumber2);
					}
					break;
			}
		}

		// The output length equals whatever ArrayCalc returned, and every element is wrapped as a
		// number.
		DataType[] dataTypes = new DataType[resultList.size()];
		for (int i = 0; i < resultList.size(); i++) {
			dataTypes[i] = DataType.genNumber(resultList.get(i));
		}

		return dataTypes;
	}

	/**
	 * Converts an Object[] to BigDecimal[] position by position. A non-array argument throws
	 * ClassCastException, and a null element throws NullPointerException on toString.
	 */
	private static BigDecimal[] buildNumberArray(Object param){
		Object[] objArray = (Object[]) param;
		BigDecimal[]paramNumber = new BigDecimal[objArray.length];

		for (int i = 0; i < objArray.length; i++) {
			Object o = objArray[i];
			String numberStr;
			if (o instanceof DataType){
				numberStr = ExcelParamUtil.getParamContent(o,"").toString();
			}else{
				numberStr = o.toString();
			}
			// Empty text becomes 0, so ["", "2.5"] gives [0, 2.5]; non-numeric text throws
			// NumberFormatException.
			paramNumber[i] =StringUtils.isEmpty(numberStr) ? new BigDecimal("0") : new BigDecimal(numberStr);
		}
		return  paramNumber;
	}
}
