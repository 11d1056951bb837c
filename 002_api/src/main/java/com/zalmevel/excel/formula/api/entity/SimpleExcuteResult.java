/*
 * Carries the result of running an expression: a success flag with info text, value slots for
 * boolean, number, string and general data, and optional per-row results. The per-row results are
 * nested instances of this class, keyed by string.
 */
package com.zalmevel.excel.formula.api.entity;

import com.zalmevel.excel.formula.api.base.entity.BaseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 *表达式执行对象
 */
public class SimpleExcuteResult extends BaseEntity{
    private static final long serialVersionUID = 1L;
	private String info;
	private boolean excuteResult;
	private boolean boolData;
	/**
	 * The number and string slots are typed Object, so callers cast them to the type they expect.
	 */
	private Object numberData;
	private Object stringData;
	private Object data;
	private boolean hasRowData;
	/**
	 * Starts as an empty map. hasRowData is set separately and is not derived from whether this
	 * map has entries.
	 */
	private Map<String, SimpleExcuteResult> rowData = new HashMap<>();
	private String fieldId;

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public boolean isBoolData() {
		return boolData;
	}

	public String getFieldId() {
		return fieldId;
	}

	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}

	public Object getNumberData() {
		return numberData;
	}

	public void setNumberData(Object numberData) {
		this.numberData = numberData;
	}

	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public boolean isExcuteResult() {
		return excuteResult;
	}
	public void setExcuteResult(boolean excuteResult) {
		this.excuteResult = excuteResult;
	}
	/**
	 * Returns the same field as isBoolData, so both accessors always agree.
	 */
	public boolean getBoolData() {
		return boolData;
	}
	public void setBoolData(boolean boolData) {
		this.boolData = boolData;
	}
	public Object getStringData() {
		return stringData;
	}
	public void setStringData(Object stringData) {
		this.stringData = stringData;
	}
	public boolean isHasRowData() {
		return hasRowData;
	}
	public void setHasRowData(boolean hasRowData) {
		this.hasRowData = hasRowData;
	}
	public Map<String, SimpleExcuteResult> getRowData() {
		return rowData;
	}
	public void setRowData(Map<String, SimpleExcuteResult> rowData) {
		this.rowData = rowData;
	}
}
