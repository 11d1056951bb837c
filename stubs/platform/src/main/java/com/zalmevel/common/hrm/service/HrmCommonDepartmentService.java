/* Stand-in for the host platform's HrmCommonDepartmentService (see README, "Stand-ins"): departments and subcompanies of the stand-ins' data file. */
package com.zalmevel.common.hrm.service;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.hrm.cache.HrmDepartmentComInfo;
import com.zalmevel.common.hrm.domain.organization.HrmOrgCondition;
import com.zalmevel.common.hrm.domain.orgrelation.HrmOrgRelationCodition;
import com.zalmevel.common.hrm.domain.orgrelation.HrmOrgRelationQueryType;
import com.zalmevel.common.hrm.entity.department.HrmDepartment;
import com.zalmevel.stub.StandInData;
import org.springframework.stereotype.Component;

import java.util.ArrayList;
import java.util.List;

@Component
public class HrmCommonDepartmentService {

    public List<HrmDepartmentComInfo> findOrgRelationByCondtion(HrmOrgRelationCodition condition) {
        HrmOrgRelationQueryType queryType = condition.getQueryType();
        String type = queryType.name().endsWith("subcompany") ? "subcompany" : "department";
        boolean children = queryType == HrmOrgRelationQueryType.org_all_child_department || queryType == HrmOrgRelationQueryType.org_all_child_subcompany;
        List<HrmDepartmentComInfo> result = new ArrayList<>();
        for (Long id : condition.getIds()) {
            for (JSONObject org : StandInData.list("departments", org -> type.equals(org.getString("type")))) {
                boolean related = children ? isUnder(org.getLong("id"), id) : isUnder(id, org.getLong("id"));
                if (related && !org.getLong("id").equals(id)) {
                    result.add(org.toJavaObject(HrmDepartmentComInfo.class));
                }
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> queryOrgsByCondidtion(HrmOrgCondition condition, String resultType) {
        List<T> result = new ArrayList<>();
        for (JSONObject org : StandInData.list("departments", org -> (condition.getCodeList() == null || condition.getCodeList().contains(org.getString("code")))
                && (condition.getTypeList() == null || condition.getTypeList().contains(org.getString("type"))))) {
            result.add((T) org.toJavaObject(HrmDepartment.class));
        }
        return result;
    }

    /** Whether org is ancestor itself or lies under it. */
    static boolean isUnder(Long org, Long ancestor) {
        for (Long current = org; current != null; current = parent(current)) {
            if (current.equals(ancestor)) {
                return true;
            }
        }
        return false;
    }

    static Long parent(Long org) {
        JSONObject item = StandInData.find("departments", org);
        return item == null ? null : item.getLong("parent");
    }
}
