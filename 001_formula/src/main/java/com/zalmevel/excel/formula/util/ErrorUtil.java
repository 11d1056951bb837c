/*
 * Builds JSON error markers for the built-in Excel functions. Every marker carries the message,
 * the function name, the zero-based argument position and an excute flag that is always false, so
 * callers get one shape whichever variant they use.
 */
package com.zalmevel.excel.formula.util;

import com.alibaba.fastjson.JSONObject;

/**
 * Excel 内置函数标记错误工具类
 */
public class ErrorUtil {

    /**
     * 异常标记
     *
     * @param func     函数名称
     * @param errorIdx 错误参数顺序   0 = 第1个参数
     * @param errorData 错误具体值
     * @param msg     错误消息
     * @return
     */
    public static JSONObject buildDataError(String func, int errorIdx, Object errorData, String msg) {
        JSONObject errorJson = new JSONObject();
        errorJson.put("msg", msg);
        errorJson.put("func", func);
        errorJson.put("errorIdx", errorIdx);
        errorJson.put("errorData", errorData);
        errorJson.put("excute", false);
        return errorJson;
    }


    /**
     * 异常标记
     *
     * @param func      函数名称
     * @param errorIdx  参数顺序   0 = 第1个参数
     * @param msg      错误消息
     * @return
     */
    public static JSONObject buildError(String func, int errorIdx, int endIndex, Object errorData, String msg) {
        // Adds errorEndIdx, so the marker can span the arguments from errorIdx up to endIndex.
        JSONObject errorJson = new JSONObject();
        errorJson.put("msg", msg);
        errorJson.put("func", func);
        errorJson.put("errorIdx", errorIdx);
        errorJson.put("errorEndIdx", endIndex);
        errorJson.put("errorData", errorData);
        errorJson.put("excute", false);
        return errorJson;
    }

    public static JSONObject buildError(String func, Integer errorIdx, Integer errorFunc, String msg) {
        // Records errorFunc in place of errorData, and the boxed index parameters accept null.
        JSONObject errorJson = new JSONObject();
        errorJson.put("msg", msg);
        errorJson.put("func", func);
        errorJson.put("errorIdx", errorIdx);
        errorJson.put("errorFunc", errorFunc);
        errorJson.put("excute", false);
        return errorJson;
    }
}
