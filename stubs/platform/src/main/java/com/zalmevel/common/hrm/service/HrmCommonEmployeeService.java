/* Stand-in for the host platform's HrmCommonEmployeeService (see README, "Stand-ins"). */
package com.zalmevel.common.hrm.service;

import org.springframework.stereotype.Component;
import com.zalmevel.common.hrm.domain.organization.HrmEmpRelationCondition;
import com.zalmevel.common.hrm.domain.organization.HrmOrgEmpCondition;
import com.zalmevel.common.hrm.entity.employee.HrmEmpLink;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.List;

@Component
public class HrmCommonEmployeeService {
    public List<Long> getNormalDirSuperiors(String tenantKey, Long empId) {
        return new ArrayList<>();
    }

    public List<SimpleEmployee> getEmployeeByIds(List<Long> ids, String tenantKey) {
        return new ArrayList<>();
    }

    public SimpleEmployee getEmployeeById(Long id, String tenantKey) {
        return null;
    }

    public Long getManager(String tenantKey, Long empId) {
        return null;
    }

    public Long getDepartment(String tenantKey, Long empId) {
        return null;
    }

    public Long getPosition(String tenantKey, Long empId) {
        return null;
    }

    public <T> List<T> queryEmpsByCondidtion(HrmOrgEmpCondition condition, String resultType) {
        return new ArrayList<>();
    }

    public List<HrmEmpLink> queryEmpRelationIdsByCondition(HrmEmpRelationCondition condition) {
        return new ArrayList<>();
    }
}
