/* Stand-in for the host platform's HrmCommonEmployeeService (see README, "Stand-ins"): people of the stand-ins' data file. */
package com.zalmevel.common.hrm.service;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.hrm.domain.organization.HrmConditionResultType;
import com.zalmevel.common.hrm.domain.organization.HrmEmpRelationCondition;
import com.zalmevel.common.hrm.domain.organization.HrmOrgEmpCondition;
import com.zalmevel.common.hrm.entity.employee.HrmEmpLink;
import com.zalmevel.common.hrm.entity.employee.HrmEmployee;
import com.zalmevel.stub.StandInData;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Component;

import java.util.ArrayList;
import java.util.List;

@Component
public class HrmCommonEmployeeService {

    public List<Long> getNormalDirSuperiors(String tenantKey, Long empId) {
        List<Long> result = new ArrayList<>();
        Long superior = field(empId, "superior");
        if (superior != null) {
            result.add(superior);
        }
        return result;
    }

    public List<SimpleEmployee> getEmployeeByIds(List<Long> ids, String tenantKey) {
        List<SimpleEmployee> result = new ArrayList<>();
        for (Long id : ids) {
            SimpleEmployee employee = StandInData.employee(id);
            if (employee != null) {
                result.add(employee);
            }
        }
        return result;
    }

    public SimpleEmployee getEmployeeById(Long id, String tenantKey) {
        return StandInData.employee(id);
    }

    public Long getManager(String tenantKey, Long empId) {
        return field(empId, "superior");
    }

    public Long getDepartment(String tenantKey, Long empId) {
        return field(empId, "department");
    }

    public Long getPosition(String tenantKey, Long empId) {
        return field(empId, "position");
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> queryEmpsByCondidtion(HrmOrgEmpCondition condition, String resultType) {
        List<T> result = new ArrayList<>();
        for (JSONObject item : StandInData.list("employees", item -> matches(condition, item))) {
            result.add((T) (HrmConditionResultType.BEAN.name().equals(resultType) ? item.toJavaObject(HrmEmployee.class) : item.getLong("id")));
        }
        return result;
    }

    /** Everyone under the given people, at any depth of the superior chain. */
    public List<HrmEmpLink> queryEmpRelationIdsByCondition(HrmEmpRelationCondition condition) {
        List<HrmEmpLink> result = new ArrayList<>();
        for (JSONObject item : StandInData.list("employees", item -> true)) {
            for (Long superior = item.getLong("superior"); superior != null; superior = field(superior, "superior")) {
                if (condition.getIds().contains(superior)) {
                    HrmEmpLink link = new HrmEmpLink();
                    link.setCid(item.getLong("id"));
                    result.add(link);
                    break;
                }
            }
        }
        return result;
    }

    private static Long field(Long empId, String key) {
        JSONObject employee = StandInData.find("employees", empId);
        return employee == null ? null : employee.getLong(key);
    }

    private static boolean matches(HrmOrgEmpCondition condition, JSONObject item) {
        return in(condition.getDepartmentIds(), item.getLong("department")) && in(condition.getJobNumList(), item.getString("job_num"))
                && in(condition.getAccurateEmailList(), item.getString("email")) && in(condition.getMobileList(), item.getString("mobile"))
                && in(condition.getUserIds(), item.getLong("user_id"));
    }

    private static boolean in(List<?> wanted, Object value) {
        return wanted == null || wanted.contains(value);
    }
}
