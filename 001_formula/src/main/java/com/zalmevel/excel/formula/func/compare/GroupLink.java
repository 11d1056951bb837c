/*
 * Holds one pairing of a left and a right operand for a grouped comparison: the two values being
 * compared, the group row id each side came from, and a row id. The comparison operators in this
 * package read sourceData and targetData from each link and copy rowid onto the boolean result
 * they build for that link.
 */
package com.zalmevel.excel.formula.func.compare;

import java.io.Serializable;

public class GroupLink implements Serializable {

    private static final long serialVersionUID = -7104600243593438571L;
    String rowid;
    String sourceGroupRowId;
    String targetGroupRowId;
    Object sourceData;
    Object targetData;

    public String getRowid() {
        return rowid;
    }

    public void setRowid(String rowid) {
        this.rowid = rowid;
    }

    public Object getSourceData() {
        return sourceData;
    }

    public void setSourceData(Object sourceData) {
        this.sourceData = sourceData;
    }

    public Object getTargetData() {
        return targetData;
    }

    public void setTargetData(Object targetData) {
        this.targetData = targetData;
    }

	public String getSourceGroupRowId() {
		return sourceGroupRowId;
	}

	public void setSourceGroupRowId(String sourceGroupRowId) {
		this.sourceGroupRowId = sourceGroupRowId;
	}

    public String getTargetGroupRowId() {
        return targetGroupRowId;
    }

    public void setTargetGroupRowId(String targetGroupRowId) {
        this.targetGroupRowId = targetGroupRowId;
    }
}
