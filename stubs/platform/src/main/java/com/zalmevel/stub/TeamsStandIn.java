/* Stand-in for the host platform's passport, tenant, user-info, CRM, document, project and workflow services (see README, "Stand-ins"): answers from the stand-ins' data file. */
package com.zalmevel.stub;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.project.service.RemoteMainlineService;
import com.zalmevel.teams.api.remote.RemotePassportService;
import com.zalmevel.teams.api.remote.RemoteTenantService;
import com.zalmevel.teams.api.tenant.TenantModuleType;
import com.zalmevel.teams.api.user.AccountQuery;
import com.zalmevel.teams.api.user.SimpleUser;
import com.zalmevel.teams.client.doc.domain.Document;
import com.zalmevel.teams.client.doc.remote.DocClientService;
import com.zalmevel.teams.crm.common.entity.RemoteCrmCommonEntityService;
import com.zalmevel.teams.domain.hr.SimpleUserInfo;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.hrapp.domain.HrUserInfoCondition;
import com.zalmevel.teams.hrapp.rest.RemoteUserInfoService;
import com.zalmevel.workflow.common.entity.rpc.WfcRequestRpcEntity;
import com.zalmevel.workflow.core.api.rest.publicapi.WfcGetRequestDataRest;
import com.zalmevel.workflow.pathdef.api.rest.path.WfpPathRest;
import org.springframework.stereotype.Component;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Component
public class TeamsStandIn implements RemotePassportService, RemoteTenantService, RemoteUserInfoService, RemoteCrmCommonEntityService,
        DocClientService, RemoteMainlineService, WfcGetRequestDataRest, WfpPathRest {

    @Override
    public SimpleUser findById(Long userId) {
        List<JSONObject> found = StandInData.list("employees", item -> userId != null && userId.equals(item.getLong("user_id")));
        return found.isEmpty() ? null : user(found.get(0));
    }

    @Override
    public SimpleUser loadUser(AccountQuery accountQuery) {
        List<JSONObject> found = StandInData.list("employees", item -> item.getString("loginAccount").equals(accountQuery.getLoginId()));
        return found.isEmpty() ? null : user(found.get(0));
    }

    /** The purchase check stays in force: no module is paid for. */
    @Override
    public boolean isPayModule(String tenantKey, TenantModuleType moduleType) {
        return false;
    }

    /** HR's user info belongs to the person: its user carries the employee's id. */
    @Override
    public List<SimpleUserInfo> queryByCondition(HrUserInfoCondition condition) {
        List<SimpleUserInfo> result = new ArrayList<>();
        for (JSONObject item : StandInData.list("employees", item -> condition.getIdnos() != null && condition.getIdnos().contains(item.getString("idno")))) {
            SimpleUserInfo info = new SimpleUserInfo();
            SimpleUser person = user(item);
            person.setId(item.getLong("id"));
            info.setUser(person);
            info.setIdno(item.getString("idno"));
            result.add(info);
        }
        return result;
    }

    @Override
    public String getCustomerNumberById(Long id) {
        JSONObject customer = StandInData.find("customers", id);
        return customer == null ? null : customer.getString("number");
    }

    @Override
    public Document show(Long docId, SimpleEmployee user) {
        return StandInData.find("documents", docId, Document.class);
    }

    @Override
    public Map<Long, String> querySernum(List<Long> projectIds, String tenantKey) {
        Map<Long, String> result = new HashMap<>();
        for (Long id : projectIds) {
            JSONObject project = StandInData.find("projects", id);
            if (project != null) {
                result.put(id, project.getString("sernum"));
            }
        }
        return result;
    }

    @Override
    public WfcRequestRpcEntity getRequestEntity(Long requestId, SimpleEmployee user) {
        return StandInData.find("workflowRequests", requestId, WfcRequestRpcEntity.class);
    }

    /** The workflow paths with their form ids: the workflow forms of the data file. */
    @Override
    public Map<String, Object> getPathAndFormInfo(int pageSize, int pageNo, Long employeeId) {
        List<Map<String, Object>> datas = new ArrayList<>();
        for (JSONObject form : StandInData.list("forms", item -> "workflow".equals(item.getString("module")))) {
            Map<String, Object> path = new HashMap<>();
            path.put("workflowName", form.getString("name"));
            path.put("formIds", Collections.singletonList(form.getString("id")));
            datas.add(path);
        }
        Map<String, Object> result = new HashMap<>();
        result.put("datas", datas.subList(Math.min(datas.size(), (pageNo - 1) * pageSize), Math.min(datas.size(), pageNo * pageSize)));
        return result;
    }

    private static SimpleUser user(JSONObject employee) {
        SimpleUser user = new SimpleUser();
        user.setId(employee.getLong("user_id"));
        user.setLoginAccount(employee.getString("loginAccount"));
        return user;
    }
}
