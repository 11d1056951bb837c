/* Stand-in for the host platform's QueryFieldDto (see README, "Stand-ins"). */
package com.zalmevel.ebuilder.datasource.api.query.dto.dw;

public class QueryFieldDto implements java.io.Serializable {
    private String objId;
    private String fieldId;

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
}
