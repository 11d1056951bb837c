/* Stand-in for the host platform's HrmCommonDepartmentPlusService (see README, "Stand-ins"): the organisation tree of the stand-ins' data file. */
package com.zalmevel.common.hrm.service;

import com.zalmevel.common.hrm.cache.HrmDepartmentComInfo;
import com.zalmevel.stub.StandInData;
import org.springframework.stereotype.Component;

import java.util.ArrayList;
import java.util.List;

@Component
public class HrmCommonDepartmentPlusService {

    /** The department and those above it, the top level last. */
    public List<HrmDepartmentComInfo> findOrderedSuperDepartmentsBydeptId(Long deptId, String tenantKey) {
        return supers(deptId, "department");
    }

    public List<HrmDepartmentComInfo> findOrderedSuperSubcompanysBySubcompanyId(Long id, String tenantKey) {
        return supers(id, "subcompany");
    }

    private static List<HrmDepartmentComInfo> supers(Long id, String type) {
        List<HrmDepartmentComInfo> result = new ArrayList<>();
        for (Long current = id; current != null; current = HrmCommonDepartmentService.parent(current)) {
            HrmDepartmentComInfo org = StandInData.find("departments", current, HrmDepartmentComInfo.class);
            if (org != null && type.equals(org.getType())) {
                result.add(org);
            }
        }
        return result;
    }
}
