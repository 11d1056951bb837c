/* Stand-in for the host platform's HrmCommonDepartmentService (see README, "Stand-ins"). */
package com.zalmevel.common.hrm.service;

import org.springframework.stereotype.Component;
import com.zalmevel.common.hrm.cache.HrmDepartmentComInfo;
import com.zalmevel.common.hrm.domain.organization.HrmOrgCondition;
import com.zalmevel.common.hrm.domain.orgrelation.HrmOrgRelationCodition;

import java.util.ArrayList;
import java.util.List;

@Component
public class HrmCommonDepartmentService {
    public List<HrmDepartmentComInfo> findOrgRelationByCondtion(HrmOrgRelationCodition condition) {
        return new ArrayList<>();
    }

    public <T> List<T> queryOrgsByCondidtion(HrmOrgCondition condition, String resultType) {
        return new ArrayList<>();
    }
}
