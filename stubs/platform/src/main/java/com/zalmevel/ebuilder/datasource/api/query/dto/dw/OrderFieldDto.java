/* Stand-in for the host platform's OrderFieldDto (see README, "Stand-ins"). */
package com.zalmevel.ebuilder.datasource.api.query.dto.dw;

public class OrderFieldDto implements java.io.Serializable {
    private String objId;
    private String fieldId;
    private boolean asc;

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public boolean getAsc() {
        return asc;
    }

    public void setAsc(boolean asc) {
        this.asc = asc;
    }
}
