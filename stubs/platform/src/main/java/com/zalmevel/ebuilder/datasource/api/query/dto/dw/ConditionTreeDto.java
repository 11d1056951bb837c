/* Stand-in for the host platform's ConditionTreeDto (see README, "Stand-ins"). */
package com.zalmevel.ebuilder.datasource.api.query.dto.dw;

import java.util.List;

public class ConditionTreeDto implements java.io.Serializable {
    private boolean isParent;
    private String objId;
    private String relationship;
    private String conditionId;
    private String compareType;
    private String conditionType;
    private String conditionValue;
    private boolean mainField;
    private List<ConditionTreeDto> conditionList;

    public boolean getIsParent() {
        return isParent;
    }

    public void setIsParent(boolean isParent) {
        this.isParent = isParent;
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getConditionId() {
        return conditionId;
    }

    public void setConditionId(String conditionId) {
        this.conditionId = conditionId;
    }

    public String getCompareType() {
        return compareType;
    }

    public void setCompareType(String compareType) {
        this.compareType = compareType;
    }

    public String getConditionType() {
        return conditionType;
    }

    public void setConditionType(String conditionType) {
        this.conditionType = conditionType;
    }

    public String getConditionValue() {
        return conditionValue;
    }

    public void setConditionValue(String conditionValue) {
        this.conditionValue = conditionValue;
    }

    public boolean getMainField() {
        return mainField;
    }

    public void setMainField(boolean mainField) {
        this.mainField = mainField;
    }

    public List<ConditionTreeDto> getConditionList() {
        return conditionList;
    }

    public void setConditionList(List<ConditionTreeDto> conditionList) {
        this.conditionList = conditionList;
    }
}
