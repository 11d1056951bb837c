/*
 * Declares the maths functions a formula engine can call, such as rounding, trigonometry, random
 * numbers and type checks. Every method takes the formula's arguments as one varargs array and
 * returns a DataType, so no arity or argument types are fixed by the signatures.
 */
package com.zalmevel.excel.formula.func.math;

import com.zalmevel.excel.formula.entity.parameter.DataType;

/**
 * 数学公式
 */
public interface MathFuncsService {

	/**
	 * Callers pass arguments as they appear in the formula, and counting and type checks fall
	 * entirely to the implementing class.
	 */
	DataType roundUp(Object... objects);

	DataType roundDown(Object... objects);

	DataType round(Object... objects);

	DataType aggregation(Object... objects);

	DataType mod(Object... objects);

	DataType trunc(Object... objects);

	DataType randomNumber(Object... objects);

	DataType group(Object... objects);

	DataType isInt(Object... objects);

	DataType isNumber(Object... objects);

	DataType isFloat(Object... objects);

	DataType caldtrow(Object... objects);

	DataType abs(Object... objects);

	DataType power(Object... objects);

	DataType sqrt(Object... objects);

	DataType acos(Object... objects);

	DataType asin(Object... objects);

	DataType atan(Object... objects);

	DataType ceiling(Object... objects);

	DataType cos(Object... objects);

	DataType degrees(Object... objects);

	DataType exp(Object... objects);

	DataType fact(Object... objects);

	DataType ln(Object... objects);

	DataType pi(Object... objects);

	DataType promotion(Object... objects);

	DataType radians(Object... objects);

	DataType randbetween(Object... objects);

	DataType sign(Object... objects);

	DataType sin(Object... objects);

	DataType tan(Object... objects);

	DataType def(Object... objects);

	DataType earlier(Object... objects);

	DataType toInt(Object... objects);

	DataType toFloor(Object... objects);

	DataType rand(Object... objects);
}
