/* Stand-in for the host platform's QueryDto (see README, "Stand-ins"). */
package com.zalmevel.ebuilder.datasource.api.query.dto.dw;

import java.util.List;

public class QueryDto implements java.io.Serializable {
    private String tableId;
    private String groupId;
    private String tenantKey;
    private int pageNo;
    private int pageSize;
    private boolean statCount;
    private boolean statGroupCount;
    private List<QueryFieldDto> queryFields;
    private List<OrderFieldDto> orderFields;
    private ConditionTreeDto conditionTrees;

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean getStatCount() {
        return statCount;
    }

    public void setStatCount(boolean statCount) {
        this.statCount = statCount;
    }

    public boolean getStatGroupCount() {
        return statGroupCount;
    }

    public void setStatGroupCount(boolean statGroupCount) {
        this.statGroupCount = statGroupCount;
    }

    public List<QueryFieldDto> getQueryFields() {
        return queryFields;
    }

    public void setQueryFields(List<QueryFieldDto> queryFields) {
        this.queryFields = queryFields;
    }

    public List<OrderFieldDto> getOrderFields() {
        return orderFields;
    }

    public void setOrderFields(List<OrderFieldDto> orderFields) {
        this.orderFields = orderFields;
    }

    public ConditionTreeDto getConditionTrees() {
        return conditionTrees;
    }

    public void setConditionTrees(ConditionTreeDto conditionTrees) {
        this.conditionTrees = conditionTrees;
    }
}
