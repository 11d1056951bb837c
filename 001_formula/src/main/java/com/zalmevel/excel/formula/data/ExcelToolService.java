/*
 * Declares one operation that builds a string from a form id, option and field JSON arrays, and an
 * ExportExcelConfig.
 */
package com.zalmevel.excel.formula.data;

import com.alibaba.fastjson.JSONArray;
import com.zalmevel.excel.formula.api.entity.ExportExcelConfig;

public interface ExcelToolService {

	String replaceNewFieldName(String formID, JSONArray options, ExportExcelConfig config, JSONArray fields);
}
