/*
 * Helpers for an in-place int quicksort, a length-based string reorder and rewriting formula text.
 * replaceVarChar turns [field] references into {field} form, and sends text starting with "=" to a
 * separate rewrite that wraps name.name tokens in braces. The sorts change the caller's array.
 */
package com.zalmevel.excel.formula.util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * describe :排序工具类
 */
public class SortUtil {
    /**
     * Quicksort over the inclusive range left..right, with array[left] as pivot. Example
     * [3,1,4,2]: j stops at 2, i stops at 4, they swap to [3,1,2,4], the pointers meet at index 2,
     * and the pivot swap gives [2,1,3,4].
     */
    public static void sort(int[] array, int left, int right) {
        if (left > right) {
            return;
        }
        //基准数
        int base =  array[left];
        int i = left, j = right;
        // Scanning from the right first makes the meeting cell hold a value not above base, so
        // moving it to array[left] keeps the left side small.
        while (i != j) {
            //从右向左移动，直到找小于base的值
            while(array[j] >= base && i < j) {
                j--;
            }
            //从左向右移动，直到找大于base的值
            while(array[i] <= base && i < j) {
                i++;
            }
            //交换找出的两个数的值
            if(i < j) {
                int tmp = array[i];
                array[i] = array[j];
                array[j] = tmp;
            }
        }
        //将基准数放到重合位置
        array[left] = array[i];
        array[i] = base;
        sort(array, left, i - 1); //递归左边序列
        sort(array, i + 1, right); //递归右边序列
    }

    /**
     * Exchange sort by string length: "DOWN" in any case puts the longest first, and any other
     * type puts the shortest first. Strings of equal length may change their relative order.
     */
    public static void sortChar(String[] array, String type) {
        int arrayLen = array.length;
        for (int i = 0; i < arrayLen; i++) {
            for (int jj = i + 1; jj < arrayLen; jj++) {
                if ("DOWN".equalsIgnoreCase(type)) {
                    if (array[i].length() < array[jj].length()) {
                        String temp = array[i];
                        array[i] = array[jj];
                        array[jj] = temp;
                    }
                } else {
                    if (array[i].length() > array[jj].length()) {
                        String temp = array[i];
                        array[i] = array[jj];
                        array[jj] = temp;
                    }
                }

            }
        }
    }

    /**
     * 转换文案
     *
     * @param formula
     * @return java.lang.String
     **/
    public static String replaceVarChar(String formula) {
        if (formula.startsWith("=")) {
            return replaceOldFormula(formula);
        }
        //先将[[ ]]符号替换为占位符
        if (formula.contains("[[")) {
            // The placeholders hold no brackets, so the single-bracket swap below leaves them
            // alone, and "[[a]]" later becomes "[{a}]".
            formula = formula.replaceAll("\\[\\[", "##<<##");
        }
        if (formula.contains("]]")) {
            formula = formula.replaceAll("]]", "##>>##");
        }
        //替换[]为{}
        formula = formula.replaceAll("\\[", "\\{");
        formula = formula.replaceAll("]", "}");
        //替换#rn#
        formula = formula.replaceAll("#rn#", "\n");
        formula = formula.replaceAll("×", "*");
        // Example: "[x]×2" becomes "{x}*2", and "#rn#" becomes a line break.
        formula = formula.replaceAll("##<<##", "[{").replaceAll("##>>##", "}]");
        if (formula.contains("{{")) {
            // Collapses doubled braces, for example ones already in the input as "{{".
            formula = formula.replaceAll("\\{\\{", "{");
            formula = formula.replaceAll("}}", "}");
        }
        return formula;
    }

    private static String replaceOldFormula(String formula) {
        // Matches letters, a dot and then letters or digits, as in "main.amount". "t1.f2" does not
        // match because a digit comes before the dot.
        String regex = "\\b[A-Za-z]+\\.[A-Za-z0-9]+\\b";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(formula);
        // The map removes duplicates, so each distinct token is wrapped once everywhere it occurs:
        // "=main.amount+1" becomes "={main.amount}+1".
        Map<String, String> strMap = new HashMap<>();
        while (matcher.find()) {
            String fieldStr = matcher.group();
            strMap.put(fieldStr, "{" + fieldStr + "}");
        }
        for (String key : strMap.keySet()) {
            formula = formula.replaceAll("\\b" + Pattern.quote(key) + "\\b", Matcher.quoteReplacement(strMap.get(key)));
        }
        return formula;
    }
}
