/* Stand-in for the host platform's HrmCommonDepartmentPlusService (see README, "Stand-ins"). */
package com.zalmevel.common.hrm.service;

import org.springframework.stereotype.Component;
import com.zalmevel.common.hrm.cache.HrmDepartmentComInfo;

import java.util.ArrayList;
import java.util.List;

@Component
public class HrmCommonDepartmentPlusService {
    public List<HrmDepartmentComInfo> findOrderedSuperDepartmentsBydeptId(Long deptId, String tenantKey) {
        return new ArrayList<>();
    }

    public List<HrmDepartmentComInfo> findOrderedSuperSubcompanysBySubcompanyId(Long id, String tenantKey) {
        return new ArrayList<>();
    }
}
