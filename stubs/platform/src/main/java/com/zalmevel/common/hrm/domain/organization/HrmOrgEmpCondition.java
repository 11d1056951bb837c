/* Stand-in for the host platform's HrmOrgEmpCondition (see README, "Stand-ins"). */
package com.zalmevel.common.hrm.domain.organization;

import java.util.List;

public class HrmOrgEmpCondition implements java.io.Serializable {
    private String tenantKey;
    private List<Long> departmentIds;
    private List<String> jobNumList;
    private List<String> accurateEmailList;
    private List<String> mobileList;
    private List<Long> userIds;

    public String getTenantKey() {
        return tenantKey;
    }

    public HrmOrgEmpCondition setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
        return this;
    }

    public List<Long> getDepartmentIds() {
        return departmentIds;
    }

    public HrmOrgEmpCondition setDepartmentIds(List<Long> departmentIds) {
        this.departmentIds = departmentIds;
        return this;
    }

    public List<String> getJobNumList() {
        return jobNumList;
    }

    public HrmOrgEmpCondition setJobNumList(List<String> jobNumList) {
        this.jobNumList = jobNumList;
        return this;
    }

    public List<String> getAccurateEmailList() {
        return accurateEmailList;
    }

    public HrmOrgEmpCondition setAccurateEmailList(List<String> accurateEmailList) {
        this.accurateEmailList = accurateEmailList;
        return this;
    }

    public List<String> getMobileList() {
        return mobileList;
    }

    public HrmOrgEmpCondition setMobileList(List<String> mobileList) {
        this.mobileList = mobileList;
        return this;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    public HrmOrgEmpCondition setUserIds(List<Long> userIds) {
        this.userIds = userIds;
        return this;
    }
}
