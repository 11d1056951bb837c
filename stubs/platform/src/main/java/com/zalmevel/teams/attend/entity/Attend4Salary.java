/* Stand-in for the host platform's Attend4Salary (see README, "Stand-ins"). */
package com.zalmevel.teams.attend.entity;

import java.util.Date;
import java.util.List;

public class Attend4Salary implements java.io.Serializable {
    private Date beginDate;
    private Date endDate;
    private String unit;
    private String tenantKey;
    private List<Long> onlyEmpIds;

    public Date getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public List<Long> getOnlyEmpIds() {
        return onlyEmpIds;
    }

    public void setOnlyEmpIds(List<Long> onlyEmpIds) {
        this.onlyEmpIds = onlyEmpIds;
    }
}
