/*
 * Applies one arithmetic operator item by item to BigDecimal arrays. Each public method picks one
 * of four operators and one of three calc shapes: an array with a number on the right, a number on
 * the left, or two arrays paired by index. Argument order is kept, so subtract(number, array)
 * computes the number minus each item. Results are new lists, and the input arrays are not
 * changed.
 */
package com.zalmevel.excel.formula.util;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BinaryOperator;

/**
 * 明细数组的逐项四则运算
 */
public class ArrayCalc {

    private static final BinaryOperator<BigDecimal> ADD = BigDecimal::add;
    private static final BinaryOperator<BigDecimal> SUBTRACT = BigDecimal::subtract;
    private static final BinaryOperator<BigDecimal> MULTIPLY = BigDecimal::multiply;
    /**
     * Division rounds to MathContext.DECIMAL64 (16 significant digits, half-even), so 1 / 3 gives
     * 0.3333333333333333 instead of throwing for a non-terminating result. A zero divisor still
     * throws ArithmeticException.
     */
    private static final BinaryOperator<BigDecimal> DIVIDE = (a, b) -> a.divide(b, MathContext.DECIMAL64);

    public static List<BigDecimal> add(BigDecimal[] array, BigDecimal number) {
        return calc(array, number, ADD);
    }

    public static List<BigDecimal> add(BigDecimal number, BigDecimal[] array) {
        return calc(number, array, ADD);
    }

    public static List<BigDecimal> add(BigDecimal[] array1, BigDecimal[] array2) {
        return calc(array1, array2, ADD);
    }

    public static List<BigDecimal> subtract(BigDecimal[] array, BigDecimal number) {
        return calc(array, number, SUBTRACT);
    }

    public static List<BigDecimal> subtract(BigDecimal number, BigDecimal[] array) {
        return calc(number, array, SUBTRACT);
    }

    public static List<BigDecimal> subtract(BigDecimal[] array1, BigDecimal[] array2) {
        return calc(array1, array2, SUBTRACT);
    }

    public static List<BigDecimal> multiply(BigDecimal[] array, BigDecimal number) {
        return calc(array, number, MULTIPLY);
    }

    public static List<BigDecimal> multiply(BigDecimal number, BigDecimal[] array) {
        return calc(number, array, MULTIPLY);
    }

    public static List<BigDecimal> multiply(BigDecimal[] array1, BigDecimal[] array2) {
        return calc(array1, array2, MULTIPLY);
    }

    public static List<BigDecimal> divide(BigDecimal[] array, BigDecimal number) {
        return calc(array, number, DIVIDE);
    }

    public static List<BigDecimal> divide(BigDecimal number, BigDecimal[] array) {
        return calc(number, array, DIVIDE);
    }

    public static List<BigDecimal> divide(BigDecimal[] array1, BigDecimal[] array2) {
        return calc(array1, array2, DIVIDE);
    }

    /**
     * The result has one entry per array item, and an empty array gives an empty list. A null item
     * or null number fails inside the operator.
     */
    private static List<BigDecimal> calc(BigDecimal[] array, BigDecimal number, BinaryOperator<BigDecimal> oper) {
        List<BigDecimal> result = new ArrayList<>();
        for (BigDecimal item : array) {
            result.add(oper.apply(item, number));
        }
        return result;
    }

    /**
     * The number is the left operand here; for example, subtract(10, [1, 4]) gives [9, 6].
     */
    private static List<BigDecimal> calc(BigDecimal number, BigDecimal[] array, BinaryOperator<BigDecimal> oper) {
        List<BigDecimal> result = new ArrayList<>();
        for (BigDecimal item : array) {
            result.add(oper.apply(number, item));
        }
        return result;
    }

    /**
     * 两个数组按行对应计算, 行数取较短者
     */
    private static List<BigDecimal> calc(BigDecimal[] array1, BigDecimal[] array2, BinaryOperator<BigDecimal> oper) {
        List<BigDecimal> result = new ArrayList<>();
        // Extra items of the longer array are ignored; for example, [1, 2, 3] plus [10, 20] gives
        // [11, 22].
        for (int i = 0; i < Math.min(array1.length, array2.length); i++) {
            result.add(oper.apply(array1[i], array2[i]));
        }
        return result;
    }
}
