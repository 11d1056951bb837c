/*
 * Implements the HR formula functions of the spreadsheet formula engine. Each public method takes
 * the raw formula arguments and normalises the first one through buildConstantParam into a
 * DataType tied to the thread's current user. It then splits that value's content on commas into
 * employee, department or subcompany ids and resolves each id through the cached ComInfo records
 * or the HRM and passport services. The matches are joined back into comma-separated text.
 * Single-value results go, with the raw arguments, the service and the method's own name, to
 * GroupDataUtil.executeGroupRow before returning; array-returning functions skip that step. Tenant
 * scope comes from the argument's employee or from the "currentUser" entry in ThreadLocalMap,
 * which must be filled for the thread first.
 */
package com.zalmevel.excel.formula.func.db.hrm;

import com.zalmevel.common.cache.tablecache.impl.ComInfoCache;
import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.hrm.cache.HrmDepartmentComInfo;
import com.zalmevel.common.hrm.cache.HrmEmployeeComInfo;
import com.zalmevel.common.hrm.cache.HrmGradeComInfo;
import com.zalmevel.common.hrm.cache.HrmPositionComInfo;
import com.zalmevel.common.hrm.domain.organization.HrmConditionResultType;
import com.zalmevel.common.hrm.domain.organization.HrmEmpRelationCondition;
import com.zalmevel.common.hrm.domain.organization.HrmOrgCondition;
import com.zalmevel.common.hrm.domain.organization.HrmOrgEmpCondition;
import com.zalmevel.common.hrm.domain.organization.style.HrmEmpRelationType;
import com.zalmevel.common.hrm.domain.orgrelation.HrmOrgRelationCodition;
import com.zalmevel.common.hrm.domain.orgrelation.HrmOrgRelationQueryType;
import com.zalmevel.common.hrm.entity.department.HrmDepartment;
import com.zalmevel.common.hrm.entity.employee.HrmEmpLink;
import com.zalmevel.common.hrm.entity.employee.HrmEmployee;
import com.zalmevel.common.hrm.service.HrmCommonDepartmentPlusService;
import com.zalmevel.common.hrm.service.HrmCommonDepartmentService;
import com.zalmevel.common.hrm.service.HrmCommonEmployeePlusService;
import com.zalmevel.common.hrm.service.HrmCommonEmployeeService;
import com.zalmevel.common.hrm.util.HrmDepartmentUtil;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.common.i18n.tool.util.I18nLanguageUtil;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalMap;
import com.zalmevel.excel.formula.pack.hrm.ExcelHrmEmployeeService;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.GroupDataUtil;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.api.remote.RemotePassportService;
import com.zalmevel.teams.api.user.AccountQuery;
import com.zalmevel.teams.api.user.SimpleUser;
import com.zalmevel.teams.domain.hr.SimpleUserInfo;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.hrapp.domain.HrUserInfoCondition;
import com.zalmevel.teams.hrapp.rest.RemoteUserInfoService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.compress.utils.Lists;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: hrm相关的公式函数
 */
@Service("hrmDbService")
public class HrmDbServiceImpl implements HrmDbService {

    private static final Logger logger = LoggerFactory.getLogger(HrmDbServiceImpl.class);

    /**
     * Generic cache read by record class and id; it serves department, employee, grade and
     * position records, and it is called with both String and Long ids.
     */
    @Autowired
    ComInfoCache comInfoCache;

    /**
     * Used for superior chains, batch employee loads, condition-based employee queries and
     * subordinate relations.
     */
    @Autowired
    HrmCommonEmployeeService hrmCommonEmployeeService;

    @Autowired
    HrmCommonEmployeePlusService hrmCommonEmployeePlusService;

    /**
     * Answers org-relation queries (children and superiors of a department or subcompany) and
     * condition-based org queries by code.
     */
    @Autowired
    HrmCommonDepartmentService hrmCommonDepartmentService;

    /**
     * Remote account service: findById turns an employee's user id into a login account, and
     * loadUser turns a login id back into a user.
     */
    @RpcReference
    RemotePassportService remotePassportService;
    
    /**
     * Remote lookup of user records by identity-card number, scoped by tenant keys.
     */
    @RpcReference
    RemoteUserInfoService remoteUserInfoService;

    /**
     * Supplies the ordered superior chains that the top-level department and subcompany functions
     * read the last element from.
     */
    @Autowired
    HrmCommonDepartmentPlusService hrmCommonDepartmentPlusService;

    /**
     * Per-id employee lookups (info record, department id, subcompany id) shared by most functions
     * here.
     */
    @Autowired
    ExcelHrmEmployeeService excelHrmEmployeeService;

    /**
     * Resolves each comma-separated employee id in the first argument to its username and joins
     * the names with commas into a string result.
     */
    @Override
    public DataType getHrmName(Object... objects) {
        // At least one argument is required, because objects[0] is read without a length check; a
        // null first argument stays null and yields an empty result.
        Object param = buildConstantParam(objects[0]);
        StringBuilder userName = new StringBuilder();
        if (param != null) {
            List<String> idList;
            if (param instanceof DataType) {
                DataType dataType = (DataType) param;
                idList = ExcelParamUtil.spliteContent(dataType.getContent());
                for (String idStr : idList) {
                    HrmEmployeeComInfo info = excelHrmEmployeeService.getComInfoById(idStr);
                    // Ids with no cached record or a null username are skipped without a
                    // placeholder, so the output can be shorter than the input: for "1,2,3" where
                    // 2 is unknown the result is "nameOf1,nameOf3".
                    if (info != null && Objects.nonNull(info.getUsername())) {
                        userName.append(info.getUsername()).append(",");
                    }
                }
            }else {
                idList = ExcelParamUtil.spliteContent(param.toString());
                for (String idStr : idList) {
                    HrmEmployeeComInfo info = excelHrmEmployeeService.getComInfoById(idStr);
                    if (info != null && Objects.nonNull(info.getUsername())) {
                        userName.append(info.getUsername()).append(",");
                    }
                }
            }
        }
        // Every name was appended with a trailing comma, so the joined text goes through
        // ExcelParamUtil.subTractStr with the comma as the separator; when nothing matched the
        // content is the empty string.
        DataType dataType = new DataType("string",ExcelParamUtil.subTractStr(userName.toString(),","));
        GroupDataUtil.executeGroupRow(dataType,objects,this,"getHrmName",false);
        return dataType;
    }

    /**
     * Same flow as getHrmName, but it collects each employee's mobile number; entries whose record
     * or mobile is null are dropped, so positions in the output do not line up with positions in
     * the input.
     */
    @Override
    public DataType getHrmMobile(Object... objects) {
        Object param = buildConstantParam(objects[0]);
        StringBuilder mobile = new StringBuilder();
        if (param != null) {
            List<String> idList;
            if (param instanceof DataType) {
                DataType dataType = (DataType) param;
                idList = ExcelParamUtil.spliteContent(dataType.getContent());
                for (String idStr : idList) {
                    HrmEmployeeComInfo info = excelHrmEmployeeService.getComInfoById(idStr);
                    if (Objects.nonNull(info) && Objects.nonNull(info.getMobile())) {
                        mobile.append(info.getMobile()).append(",");
                    }
                }
            }else {
                idList = ExcelParamUtil.spliteContent(param.toString());
                for (String idStr : idList) {
                    HrmEmployeeComInfo info = excelHrmEmployeeService.getComInfoById(idStr);
                    if (Objects.nonNull(info) && Objects.nonNull(info.getMobile())) {
                        mobile.append(info.getMobile()).append(",");
                    }
                }
            }
        }
        DataType dataType = new DataType("string",ExcelParamUtil.subTractStr(mobile.toString(),","));
        GroupDataUtil.executeGroupRow(dataType,objects,this,"getHrmMobile",false);
        return dataType;
    }

    /**
     * Unlike its siblings, this checks for a null or empty argument array before reading
     * objects[0], so a call with no arguments returns an empty string result instead of failing.
     */
    @Override
    public DataType getHrmEmail(Object... objects) {
        DataType result = new DataType("string", "");
        StringBuilder email = new StringBuilder();
        if (objects != null && objects.length > 0) {
            Object param = buildConstantParam(objects[0]);
            if(param instanceof DataType){
                DataType dataType = (DataType)param;
                // The content is turned into text with +"" so that non-String content works; a
                // null or empty content skips the lookup and leaves the email text empty.
                if (dataType.getContent()!=null&&StringUtils.isNotEmpty(dataType.getContent()+"")) {
                    // Uses a plain String.split on commas rather than
                    // ExcelParamUtil.spliteContent, so each raw token, spaces included, is passed
                    // straight to getComInfoById.
                    String[] idsString = (dataType.getContent()+"").split(",");
                    for (String requestId : idsString) {
                        HrmEmployeeComInfo info = excelHrmEmployeeService.getComInfoById(requestId);
                        // Blank emails are excluded as well as null ones, because
                        // StringUtils.isNotEmpty rejects both.
                        if (info != null && StringUtils.isNotEmpty(info.getEmail())) {
                            email.append(info.getEmail()).append(",");
                        }
                    }
                    // Every appended email is non-empty, so once anything is appended the first
                    // comma sits at index 1 or later; the last comma is then cut off, e.g.
                    // "a@x,b@y," becomes "a@x,b@y".
                    if (email.indexOf(",") > 0) {
                        email = new StringBuilder(email.substring(0, email.lastIndexOf(",")));
                    }
                }
            }
            // Runs whenever at least one argument exists, even when the parameter was not a
            // DataType, in which case the content stays the empty string.
            result.setContent(email.toString());
        }
        GroupDataUtil.executeGroupRow(result,objects,this,"getHrmEmail",false);
        return result;
    }

    /**
     * Maps each employee id to that employee's direct superior and returns an option value:
     * superior ids as content and their usernames as option content, kept in the same order.
     */
    @Override
    public DataType getHrmManager(Object... objects) {
        Object param  = buildConstantParam(objects[0]);
        String superiorIds = "",superiorNames = "";
        // The instanceof test also rejects null, so the separate null check adds nothing; a
        // non-DataType parameter cannot occur here because buildConstantParam wraps every non-null
        // value.
        if (param != null && param instanceof DataType) {
            DataType dataType = (DataType) param;
            String content = dataType.getContent()+"";
            //获取该人的上级id
            String[] valueArr = content.split(",");
            for(String s:valueArr) {
                HrmEmployeeComInfo info = excelHrmEmployeeService.getComInfoById(s);
                if(info != null) {
                    // The superior id comes from the cached employee record and is passed
                    // unchanged to the Long overload of getComInfoById; only superiors that
                    // resolve to a record contribute.
                    Long superiorId = info.getSuperior();
                    HrmEmployeeComInfo superiorInfo = excelHrmEmployeeService.getComInfoById(superiorId);
                    if (superiorInfo != null) {
                        // Ids and names are built in parallel with a separator only after the
                        // first entry; duplicates are kept, so two employees who share superior 10
                        // give "10,10".
                        superiorIds = StringUtils.isEmpty(superiorIds)?superiorInfo.getId()+"":superiorIds+","+superiorInfo.getId();
                        superiorNames = StringUtils.isEmpty(superiorNames)?superiorInfo.getUsername():superiorNames+","+superiorInfo.getUsername();
                    }
                }
            }
        }
        DataType  dataType = new DataType("option",superiorIds);
        dataType.setOptionContent(superiorNames);
        GroupDataUtil.executeGroupRow(dataType,objects,this,"getHrmManager",false);
        return dataType;
    }

    /**
     * Resolves each employee id to the employee's department and returns an option value with
     * department ids as content and department names as option content.
     */
    @Override
    public DataType getHrmDepartment(Object... objects) {
        Object empParam = buildConstantParam(objects[0]);
        String departmentIds = "", departmentNames = "";
        if (empParam instanceof DataType) {
            DataType dataType = (DataType) empParam;
            //获取该人的部门Id
            String content = dataType.getContent() == null?"":dataType.getContent().toString();//应该是多个人的fieldValue，以,隔开
            String[] valueArr = content.split(",");
            for(String s:valueArr) {
                Long departmentId = excelHrmEmployeeService.getDeptById(s);
                if (departmentId != null) {
                    HrmDepartmentComInfo departmentComInfo = (HrmDepartmentComInfo)comInfoCache.getCacheById(HrmDepartmentComInfo.class, departmentId);
                    // Only cache records whose type is null or exactly "department" count, so an
                    // employee whose org id points at a record of another type contributes
                    // nothing.
                    if (departmentComInfo != null&&(departmentComInfo.getType() == null || "department".equals(departmentComInfo.getType()))) {
                        departmentIds = StringUtils.isEmpty(departmentIds)?departmentComInfo.getId()+"":departmentIds+","+departmentComInfo.getId();
                        departmentNames = StringUtils.isEmpty(departmentNames)?departmentComInfo.getName():departmentNames+","+departmentComInfo.getName();
                    }
                }
            }
        }
        DataType dataType = new DataType("option",departmentIds);
        dataType.setOptionContent(departmentNames);
        GroupDataUtil.executeGroupRow(dataType,objects,this,"getHrmDepartment",false);
        return dataType ;
    }

    /**
     * Takes department ids (not employee ids) and returns their names as a plain comma-separated
     * string, filtered by the same department-type rule as getHrmDepartment.
     */
    @Override
    public DataType getDepartmentName(Object... objects) {
        Object depParam = buildConstantParam(objects[0]);
        String depName = "";
        if (depParam instanceof DataType) {
            DataType dataType = (DataType) depParam;
            //获取部门名称
            String content = dataType.getContent()==null?"":dataType.getContent().toString();
            String[] valueArr = content.split(",");
            for(String s:valueArr) {
                // Looks the cache up with the raw String token; records missing from the cache are
                // skipped without a placeholder.
                HrmDepartmentComInfo departmentComInfo = (HrmDepartmentComInfo)comInfoCache.getCacheById(HrmDepartmentComInfo.class, s);
                if (departmentComInfo != null&&(departmentComInfo.getType() == null || "department".equals(departmentComInfo.getType()))) {
                    depName = StringUtils.isEmpty(depName)?departmentComInfo.getName():depName+","+departmentComInfo.getName();
                }
            }
        }
        DataType dataType = new DataType("string",depName);
        GroupDataUtil.executeGroupRow(dataType,objects,this,"getDepartmentName",false);
        return dataType;
    }

    /**
     * Same as getDepartmentName, but it returns department codes.
     */
    @Override
    public DataType getDepartmentCode(Object... objects) {
        Object depParam = buildConstantParam(objects[0]);
        String depCode = "";
        if (depParam instanceof DataType) {
            DataType dataType = (DataType) depParam;
            //获取部门编码
            String content = dataType.getContent()+"";
            String[] valueArr = content.split(",");
            for(String s:valueArr) {
                HrmDepartmentComInfo departmentComInfo = (HrmDepartmentComInfo)comInfoCache.getCacheById(HrmDepartmentComInfo.class, s);
                if (departmentComInfo != null&&(departmentComInfo.getType() == null || "department".equals(departmentComInfo.getType()))) {
                    depCode = StringUtils.isEmpty(depCode) ? departmentComInfo.getCode():depCode+","+departmentComInfo.getCode();
                }
            }
        }
        DataType dataType = new DataType("string",depCode);
        GroupDataUtil.executeGroupRow(dataType,objects,this,"getDepartmentCode",false);
        return dataType;
    }

    /**
     * For each department id, finds its parent department and returns the parents as an option
     * value of ids and names.
     */
    @Override
    public DataType getSuperDepartment(Object... objects) {
        Object depParam = buildConstantParam(objects[0]);
        String departmentIds = "",departmentNames="";
        if (depParam instanceof DataType) {
            DataType dataType = (DataType) depParam;
            String content = dataType.getContent() == null?"":dataType.getContent().toString();
            String[] valueArr = content.split(",");
            for(String s:valueArr) {
                HrmDepartmentComInfo departmentComInfo = (HrmDepartmentComInfo)comInfoCache.getCacheById(HrmDepartmentComInfo.class, s);
                if (departmentComInfo != null&&(departmentComInfo.getType() == null || "department".equals(departmentComInfo.getType()))) {
                    Long parentDepId = departmentComInfo.getParent();
                    // A department without a parent adds an empty slot only once something has
                    // already been collected. Input "A,B,C", where B has no parent and A and C
                    // have parents P and Q, yields "P,,Q". If B comes first, no leading slot is
                    // kept.
                    if (parentDepId == null) {//没有上级部门
                        departmentIds = StringUtils.isEmpty(departmentIds)?"":departmentIds+",";
                        departmentNames=StringUtils.isEmpty(departmentNames)?"":departmentNames+",";
                    } else {
                        HrmDepartmentComInfo parentDepartment = (HrmDepartmentComInfo)comInfoCache.getCacheById(HrmDepartmentComInfo.class, parentDepId);
                        // A parent that is missing from the cache or is not of department type is
                        // dropped without a slot, unlike the no-parent case above.
                        if(parentDepartment != null&&(parentDepartment.getType() == null || "department".equals(parentDepartment.getType()))) {
                            departmentIds = StringUtils.isEmpty(departmentIds)?parentDepartment.getId()+"":departmentIds+","+parentDepartment.getId();
                            departmentNames = StringUtils.isEmpty(departmentNames)?parentDepartment.getName():departmentNames+","+parentDepartment.getName();
                        }
                    }
                }
            }
        }
        DataType dataType = new DataType("option",departmentIds);
        dataType.setOptionContent(departmentNames);
        GroupDataUtil.executeGroupRow(dataType,objects,this,"getSuperDepartment",false);
        return dataType;
    }

    /**
     * Returns one DataType per superior department of every given department id, fetched in one
     * org-relation query; the result is null when the parameter is not a DataType.
     */
    @Override
    public DataType[] getAllSuperDepartment(Object... objects) {
        Object depParam = buildConstantParam(objects[0]);
        DataType[] dataTypes = null;
        if (depParam instanceof DataType) {
            DataType dataType = (DataType) depParam;
            // The employee comes from the argument or, through buildConstantParam, from the
            // thread's "currentUser"; it must be present, because its tenant key scopes the query.
            SimpleEmployee currUser = dataType.getEmployee();
            String tenantKey = currUser.getTenantKey();
            String content = dataType.getContent()+"";
            String[] valueArr = content.split(",");
            List<Long> ids = Lists.newArrayList();
            for(String s:valueArr) {
                // Tokens equal to "null" in any case are skipped; these appear when null content
                // is turned into text with +"". Any other non-numeric token makes Long.parseLong
                // throw.
                if(null != s && !"null".equalsIgnoreCase(s)){
                    Long depId = Long.parseLong(s);
                    ids.add(depId);
                }
            }
            // All ids go into one call, so superiors shared by several inputs come back as the
            // service returns them, and no per-input grouping is kept in the array.
            dataTypes = getHrmDataNew(ids, tenantKey, HrmOrgRelationQueryType.org_allSuper_department);
        }
        return dataTypes;
    }

    /**
     * Resolves each employee id to the employee's subcompany and returns an option value of
     * subcompany ids and names.
     */
    @Override
    public DataType getHrmSubcompany(Object... objects) {
        Object empParam = buildConstantParam(objects[0]);
        String departmentIds = "",departmentNames = "";
        if (empParam instanceof DataType) {
            DataType dataType = (DataType) empParam;
            //获取该人的分部Id
            String content = dataType.getContent() == null ? "":dataType.getContent().toString();
            String[] valueArr = content.split(",");
            for(String s:valueArr){
                Long subcompanyId = excelHrmEmployeeService.getSubCompanyIdById(s);
                // An employee without a subcompany id adds an empty slot after the first collected
                // entry, following the same position rule as getSuperDepartment: "E1,E2,E3" with
                // E2 unassigned gives "S1,,S3".
                if (subcompanyId == null) {
                    departmentIds = StringUtils.isEmpty(departmentIds)?"":departmentIds+",";
                    departmentNames = StringUtils.isEmpty(departmentNames)?"":departmentNames+",";
                }else {
                    HrmDepartmentComInfo departmentComInfo = (HrmDepartmentComInfo)comInfoCache.getCacheById(HrmDepartmentComInfo.class, subcompanyId);
                    // Unlike the department functions, the record must pass
                    // HrmDepartmentUtil.isSubcompany on its type; a record that fails is dropped
                    // without a slot.
                    if (departmentComInfo != null&&HrmDepartmentUtil.isSubcompany(departmentComInfo.getType())) {
                        departmentIds = StringUtils.isEmpty(departmentIds)?departmentComInfo.getId()+"":departmentIds+","+departmentComInfo.getId();
                        departmentNames = StringUtils.isEmpty(departmentNames)?departmentComInfo.getName():departmentNames+","+departmentComInfo.getName();
                    }
                }
            }
        }
        DataType  dataType = new DataType("option",departmentIds);
        dataType.setOptionContent(departmentNames);
        GroupDataUtil.executeGroupRow(dataType,objects,this,"getHrmSubcompany",false);
        return dataType;
    }

    /**
     * Takes subcompany ids and returns their names as a plain string; records that are missing or
     * fail HrmDepartmentUtil.isSubcompany are skipped.
     */
    @Override
    public DataType getSubcompanyName(Object... objects) {
        String depName = "";
        Object depParam = buildConstantParam(objects[0]);
        if (depParam instanceof DataType) {
            DataType dataType = (DataType) depParam;
            //获取分部名称
            String content = dataType.getContent() == null?"":dataType.getContent().toString();
            String[] valueArr = content.split(",");
            for(String s:valueArr) {
                HrmDepartmentComInfo departmentComInfo = (HrmDepartmentComInfo)comInfoCache.getCacheById(HrmDepartmentComInfo.class, s);
                if (departmentComInfo != null&&HrmDepartmentUtil.isSubcompany(departmentComInfo.getType())) {
                    depName = StringUtils.isEmpty(depName)?departmentComInfo.getName():depName+","+departmentComInfo.getName();
                }
            }
        }
        DataType dataType = new DataType("string",depName);
        GroupDataUtil.executeGroupRow(dataType,objects,this,"getSubcompanyName",false);
        return dataType;
    }

    /**
     * Same as getSubcompanyName, but it returns subcompany codes.
     */
    @Override
    public DataType getSubcompanyCode(Object... objects) {
        String depCode = "";
        Object depParam = buildConstantParam(objects[0]);
        if (depParam instanceof DataType) {
            DataType dataType = (DataType) depParam;
            //获取分部编码
            String content = dataType.getContent() == null?"":dataType.getContent().toString();
            String[] valueArr = content.split(",");
            for(String s:valueArr) {
                HrmDepartmentComInfo departmentComInfo = (HrmDepartmentComInfo)comInfoCache.getCacheById(HrmDepartmentComInfo.class, s);
                if (departmentComInfo != null&&HrmDepartmentUtil.isSubcompany(departmentComInfo.getType())) {
                    depCode = StringUtils.isEmpty(depCode) ? departmentComInfo.getCode():depCode+","+departmentComInfo.getCode();
                }
            }
        }
        DataType dataType = new DataType("string",depCode);
        GroupDataUtil.executeGroupRow(dataType,objects,this,"getSubcompanyCode",false);
        return dataType;
    }

    /**
     * For each subcompany id, finds its parent subcompany and returns the parents as an option
     * value of ids and names.
     */
    @Override
    public DataType getSuperSubcompany(Object... objects) {
        Object depParam = buildConstantParam(objects[0]);
       String departmentIds = "",departmentNames="";
        if (depParam instanceof DataType) {
            DataType dataType = (DataType) depParam;
            String content = dataType.getContent() == null? "":dataType.getContent().toString();
            String[] valueArr = content.split(",");
            for(String s:valueArr) {
                HrmDepartmentComInfo departmentComInfo = (HrmDepartmentComInfo)comInfoCache.getCacheById(HrmDepartmentComInfo.class, s);
                if (departmentComInfo != null&&HrmDepartmentUtil.isSubcompany(departmentComInfo.getType())) {
                    Long parentDepId = departmentComInfo.getParent();
                    // A subcompany without a parent adds an empty slot only once something has
                    // already been collected, following the same position rule as
                    // getSuperDepartment; parents collected for earlier ids are kept.
                    if (parentDepId == null) {//没有上级分部
                        departmentIds = StringUtils.isEmpty(departmentIds)?"":departmentIds+",";
                        departmentNames = StringUtils.isEmpty(departmentNames)?"":departmentNames+",";
                    } else {
                        HrmDepartmentComInfo parentDepartment = (HrmDepartmentComInfo)comInfoCache.getCacheById(HrmDepartmentComInfo.class, parentDepId);
                        // The parent is kept only if it is cached and passes
                        // HrmDepartmentUtil.isSubcompany; otherwise it is skipped without a slot.
                        if (parentDepartment != null&&HrmDepartmentUtil.isSubcompany(parentDepartment.getType())) {
                            departmentIds = StringUtils.isEmpty(departmentIds)?parentDepartment.getId()+"":departmentIds+","+parentDepartment.getId();
                            departmentNames = StringUtils.isEmpty(departmentNames)?parentDepartment.getName():departmentNames+","+parentDepartment.getName();
                        }
                    }
                }
            }
        }
        DataType dataType = new DataType("option",departmentIds);
        dataType.setOptionContent(departmentNames);
        GroupDataUtil.executeGroupRow(dataType,objects,this,"getSuperSubcompany",false);
        return dataType;
    }

    /**
     * Returns one DataType per superior subcompany of the given ids. The tenant key is taken from
     * the thread's "currentUser" and not from the argument, and it stays empty when no current
     * user is set.
     */
    @Override
    public DataType[] getAllSuperSubcompany(Object... objects) {
        Object  param = buildConstantParam(objects[0]);
        String tenantKey = "";
        Object currentUserObj = ThreadLocalMap.get().getData("currentUser");
        if (currentUserObj != null) {
            SimpleEmployee currentUser = (SimpleEmployee) currentUserObj;
            tenantKey = currentUser.getTenantKey();
        }
        DataType[] dataTypes = null;
        if (param instanceof DataType) {
            DataType dataType = (DataType) param;
            String content = dataType.getContent()+"";
            String[] valueArr = content.split(",");
            if(valueArr.length > 0){
                List<Long> ids = new ArrayList<>();
                for(String s:valueArr) {
                    // Every token is parsed as a long, so any non-numeric token, including "null",
                    // ends in a NumberFormatException that leaves this method.
                    Long subCompanyId = Long.parseLong(s);
                    ids.add(subCompanyId);
                }
                dataTypes = getHrmDataNew(ids, tenantKey,HrmOrgRelationQueryType.org_allSuper_subcompany);
            }
        }
        return dataTypes;
    }

    /**
     * Resolves employee ids to login accounts in two steps: employee record to user id, then a
     * remote findById to read the login account.
     */
    @Override
    public DataType getHrmLoginId(Object... objects) {
        String loginId = "";
        if (objects != null&&objects.length > 0) {
            Object empParam = buildConstantParam(objects[0]);
            if (empParam != null && empParam instanceof DataType) {
                DataType data = (DataType) empParam;
                if (data.getContent() != null) {
                    String content = data.getContent().toString();//应该是多个人的fieldValue，以,隔开
                    String[] valueArr = content.split(",");
                    //获取人员账号
                    for(String s:valueArr) {
                        // The try sits inside the loop, so a failing lookup for one id is logged
                        // and the remaining ids are still processed; that id simply adds nothing.
                        try {
                            HrmEmployeeComInfo info = excelHrmEmployeeService.getComInfoById(s);
                            if(info != null && info.getUser_id() != null) {
                                Long userId = info.getUser_id();
                                SimpleUser simpleUser = remotePassportService.findById(userId);
                                // Accounts are joined with commas and no placeholder, so skipped
                                // or failed ids shorten the list.
                                loginId = StringUtils.isEmpty(loginId)?simpleUser.getLoginAccount():loginId+","+simpleUser.getLoginAccount();
                            }
                        } catch (Exception e) {
                            logger.error("getHrmLoginId人员账号查询出错:"+e.getMessage(),e);
                        }
                    }
                }
            }
        }
        DataType dataType = new DataType("string",loginId);
        GroupDataUtil.executeGroupRow(dataType,objects,this,"getHrmLoginId",false);
        return dataType;
    }

    /**
     * Returns each employee's job number joined with commas; records without a job number are left
     * out.
     */
    @Override
    public DataType getHrmWorkcode(Object... objects) {
        String jobNum = "";
        if (objects != null&&objects.length > 0) {
            Object empParam = buildConstantParam(objects[0]);
            if (empParam != null&&empParam instanceof DataType) {
                DataType dataType = (DataType) empParam;
                //获取该人的工号
                String content = dataType.getContent()+"";//多个人的fieldValue，以,隔开
                String[] valueArr = content.split(",");
                for(String s:valueArr) {
                    HrmEmployeeComInfo info = excelHrmEmployeeService.getComInfoById(s);
                    if (info != null&&Objects.nonNull(info.getJob_num())) {
                        jobNum = StringUtils.isEmpty(jobNum)?info.getJob_num():jobNum+","+info.getJob_num();
                    }
                }
            }
        }
        DataType dataType = new DataType("string",jobNum);
        GroupDataUtil.executeGroupRow(dataType,objects,this,"getHrmWorkcode",false);
        return dataType;
    }

    /**
     * Collects the superiors that getNormalDirSuperiors returns for every given employee within
     * the current employee's tenant, loads them in one batch and returns one employee option per
     * superior.
     */
    @Override
    public DataType[] getHrmAllManager(Object... objects) {
        Object empParam = buildConstantParam(objects[0]);
        DataType[] dataTypes  = null;
        if (empParam != null && empParam instanceof DataType) {
            DataType dataType = (DataType) empParam;
            // The tenant key is read from the argument's employee for every call below, so that
            // employee must be present.
            SimpleEmployee currEmp = dataType.getEmployee();
            String content = dataType.getContent()+"";
            String[] valueArr = content.split(",");
            List<SimpleEmployee> allSuperiors = Lists.newArrayList();
            if(valueArr.length > 0){
                List<Long> allSuperiorIds = Lists.newArrayList();
                for(String s:valueArr) {
                    // Each token must be numeric; a non-numeric token, such as "null" from null
                    // content, throws out of the method.
                    Long cid = Long.parseLong(s);
                    List<Long> superiorIds = hrmCommonEmployeeService.getNormalDirSuperiors(currEmp.getTenantKey(),cid);
                    if (CollectionUtils.isNotEmpty(superiorIds)) {
                        // Superior lists from all inputs are concatenated without removing
                        // duplicates before the batch load; how the batch load treats repeated ids
                        // depends on getEmployeeByIds.
                        allSuperiorIds.addAll(superiorIds);
                    }
                }
                if (CollectionUtils.isNotEmpty(allSuperiorIds)) {
                    allSuperiors = hrmCommonEmployeeService.getEmployeeByIds(allSuperiorIds,currEmp.getTenantKey());
                }
            }
            // The result is null when no superiors are found, and otherwise an array whose entries
            // carry the Employee component key, the employee id as content and the username as
            // option content.
            if (CollectionUtils.isNotEmpty(allSuperiors)) {
                dataTypes = new DataType[allSuperiors.size()];
                for (int i = 0; i < allSuperiors.size(); i++) {
                    SimpleEmployee tempEmp = allSuperiors.get(i);
                    DataType tempDataType = new DataType("option", tempEmp.getId()+"");
                    tempDataType.setComponentKey(ComponentType.Employee.toString());
                    tempDataType.setOptionContent(tempEmp.getUsername());
                    dataTypes[i] = tempDataType;
                }
            }
        }
        return dataTypes;
    }

    /**
     * Returns each employee's security level joined with commas; a null level becomes the text
     * "null" because of the string concatenation.
     */
    @Override
    public DataType getHrmSeclevel(Object... objects) {
      Object param = buildConstantParam(objects[0]);
        String seclevel = "";
        if (param != null&&param instanceof DataType) {
            DataType  dataType = (DataType) param;
            String content = dataType.getContent()+"";
            String[] valueArr = content.split(",");
            for(String s:valueArr) {
                HrmEmployeeComInfo info = excelHrmEmployeeService.getComInfoById(s);
                if(info != null) {
                    seclevel = StringUtils.isEmpty(seclevel)?info.getSec_level()+"":seclevel+","+info.getSec_level();
                }
            }
        }
        DataType dataType = new DataType("string",seclevel);
        GroupDataUtil.executeGroupRow(dataType,objects,this,"getHrmSeclevel",false);
        return dataType;
    }

    /**
     * Returns a localized language label for the first employee id only; ids after the first are
     * ignored.
     */
    @Override
    public DataType language(Object... objects) {
        String langString = "";
        // With no arguments it still passes an empty string result through executeGroupRow, so the
        // group-row handling runs on every path.
        if (objects==null || objects.length == 0) {
            DataType dataType = new DataType("string",langString);
            GroupDataUtil.executeGroupRow(dataType,objects,this,"language",false);
            return dataType;
        }
        Object empParam = buildConstantParam(objects[0]);
        if (empParam instanceof DataType) {
            DataType dataType = (DataType) empParam;
            if (dataType.getContent()!=null&&StringUtils.isNotEmpty(dataType.getContent().toString())) {
                String[] empIds = dataType.getContent().toString().split(",");
                if (empIds.length>0) {
                    long empId = Long.parseLong(empIds[0]);
                    // The language id is looked up by the employee id, and a non-numeric first
                    // token makes Long.parseLong throw.
                    int languageid = I18nLanguageUtil.getLangId(empId);//语言
                    //根据语言判断，给固定输出值
                    switch (languageid) {
                        case 7:langString = SystemEnv.getHtmlLabelName(210193, "简体中文");break;
                        case 8:langString = SystemEnv.getHtmlLabelName(210194, "英语");break;
                        case 9:langString = SystemEnv.getHtmlLabelName(210195, "繁体中文");break;
                        case 12:langString = SystemEnv.getHtmlLabelName(210196, "韩语");break;
                        case 13:langString = SystemEnv.getHtmlLabelName(210197, "俄语");break;
                        case 15:langString = SystemEnv.getHtmlLabelName(210198, "日本语");break;
                        case 17:langString = SystemEnv.getHtmlLabelName(210199, "泰语");break;
                        case 18:langString = SystemEnv.getHtmlLabelName(210200, "西班牙语");break;
                        case 19:langString = SystemEnv.getHtmlLabelName(210201, "德语");break;
                        case 20:langString = SystemEnv.getHtmlLabelName(210202, "法语");break;
                        case 21:langString = SystemEnv.getHtmlLabelName(210203, "葡萄牙语");break;
                        case 23:langString = SystemEnv.getHtmlLabelName(210204, "阿拉伯语");break;
                    }
                }
            }
        }
        DataType dataType = new DataType("string",langString);
        GroupDataUtil.executeGroupRow(dataType,objects,this,"language",false);
        return dataType;
    }

    /**
     * Looks employees up by job number across all arguments. Every argument can hold a comma list,
     * and all the codes go into one condition, so arguments "A1,A2" and "A3" query [A1, A2, A3]
     * once.
     */
    @Override
    public DataType getEmpIdByCode(Object... objects) {
        HrmOrgEmpCondition hrmOrgEmpCondition = new HrmOrgEmpCondition();
        String ids="", names="";
        List<String> jobNumList = new ArrayList<>();
        for (Object obj : objects) {
            // Each argument is unwrapped through ExcelParamUtil.getParamContent with an empty
            // default; blank arguments are skipped.
            String number = ExcelParamUtil.getParamContent(obj,"").toString();
            if (!StringUtils.isEmpty(number)) {
                String array[] = number.split(",");
                if (array.length > 0) {
                    jobNumList.addAll(Arrays.asList(array));
                }
            }
        }
        if (!jobNumList.isEmpty()) {
            hrmOrgEmpCondition.setJobNumList(jobNumList);
            // getUserNames returns aligned id and name strings, which become the content and
            // option content of the option result.
            Map<String,String> allDataMap = getUserNames(hrmOrgEmpCondition);
            ids = allDataMap.get("id");
            names = allDataMap.get("name");
        }
        DataType dataType = DataType.genOption(ids,names);
        GroupDataUtil.executeGroupRow(dataType,objects,this,"getEmpIdByCode",false);
        return dataType;
    }

    /**
     * Finds employee ids by exact email match. Every argument becomes one list entry, blanks
     * included, and entries are not split on commas, so "a@x,b@y" is searched as one address.
     */
    @Override
    public DataType getEmpIdByEmail(Object... objects) {
        String result = "";
        HrmOrgEmpCondition hrmOrgEmpCondition = new HrmOrgEmpCondition();
        List<String> emailList = new ArrayList<>();
        for (Object obj : objects) {
            String email = ExcelParamUtil.getParamContent(obj,"").toString();
            emailList.add(email);
        }

        if (!emailList.isEmpty()) {
            hrmOrgEmpCondition.setAccurateEmailList(emailList);
            // The result is a plain string of employee ids and not an option, so no names are
            // attached.
            result = getUserIds(hrmOrgEmpCondition);
        }

        DataType dataType = new DataType("string",result);
        GroupDataUtil.executeGroupRow(dataType,objects,this,"getEmpIdByEmail",false);
        return dataType;
    }

    /**
     * Finds employee ids by identity-card number with a remote user-info query; each argument is
     * one number, and the output is a comma-joined string of user ids.
     */
    @Override
    public DataType getEmpIdByIdCard(Object... objects) {
        HrUserInfoCondition hrUserInfoCondition = HrUserInfoCondition.builder().build();
        StringBuilder result = new StringBuilder();
        List<String> idcardlList = new ArrayList<>();
        for (Object obj : objects) {
            String idcard = ExcelParamUtil.getParamContent(obj,"").toString();
            idcardlList.add(idcard);
        }

        if (!idcardlList.isEmpty()) {
            List<String> tenantKeys = new ArrayList<>();
            Object currentUserObj = ThreadLocalMap.get().getData("currentUser");
            // The id numbers are always set; tenant keys are set on the condition only when a
            // current user exists.
            hrUserInfoCondition.setIdnos(idcardlList);
            if (currentUserObj != null) {
                SimpleEmployee currentUser = (SimpleEmployee) currentUserObj;
                tenantKeys.add(currentUser.getTenantKey());
                hrUserInfoCondition.setTenantKeys(tenantKeys);
            }
            List<SimpleUserInfo> numberList = remoteUserInfoService.queryByCondition(hrUserInfoCondition);
            if (numberList != null) {
                for (SimpleUserInfo simpleUserInfo : numberList) {
                    // Results without an attached user are skipped, and the id read is the user
                    // record's id from getUser().
                    if (simpleUserInfo.getUser() != null) {
                        result.append(simpleUserInfo.getUser().getId());
                        result.append(",");
                    }
                }
            }
        }
        DataType dataType = new DataType("string",ExcelParamUtil.subTractStr(result.toString(), ","));
        GroupDataUtil.executeGroupRow(dataType,objects,this,"getEmpIdByIdCard",false);
        return dataType;
    }

    /**
     * Finds employees by login account. Only the first argument is read; it can hold a comma list,
     * and each account is loaded separately through the passport service.
     */
    @Override
    public DataType getEmpIdByLoginName(Object... objects) {
        String ids="", names="";
        HrmOrgEmpCondition hrmOrgEmpCondition = new HrmOrgEmpCondition();
        List<Long> userIds = new ArrayList<>();
        Object object = objects[0];
        Object accountObj = ExcelParamUtil.getParamContent(object,"");
        if (accountObj != null) {
            String accountName = accountObj.toString();
            String[] accountArray = accountName.split(",");
            for (String currAccount : accountArray) {
                try {
                    if (!StringUtils.isEmpty(currAccount)) {
                        // The current user is read again for every account; when present, its
                        // tenant key narrows the account lookup.
                        Object currentUserObj = ThreadLocalMap.get().getData("currentUser");
                        AccountQuery accountQuery = new AccountQuery();
                        accountQuery.setLoginId(currAccount);

                        if (currentUserObj != null) {
                            SimpleEmployee currentUser = (SimpleEmployee) currentUserObj;
                            accountQuery.setTenantKey(currentUser.getTenantKey());
                        }

                        // An exception while loading one account is logged by the surrounding
                        // catch, and the loop continues with the next account.
                        SimpleUser simpleUser = remotePassportService.loadUser(accountQuery);
                        if (simpleUser != null) {
                            logger.info("使用账号【" + currAccount + "】获取到的userId为：" + simpleUser.getId());
                            userIds.add(simpleUser.getId());
                        } else {
                            logger.info("未获取到登录名相关信息");
                        }
                    }
                } catch (Exception e) {
                    logger.error(e.getMessage(), e);
                }
            }
        }


        // The collected passport user ids are used as the condition's userIds, and the ids in the
        // result are the employee ids from getUserNames.
        if (!userIds.isEmpty()) {
            hrmOrgEmpCondition.setUserIds(userIds);
            Map<String,String> allDataMap =  getUserNames(hrmOrgEmpCondition);
            ids = allDataMap.get("id");
            names = allDataMap.get("name");
        }
        DataType dataType = DataType.genOption(ids,names);
        GroupDataUtil.executeGroupRow(dataType,objects,this,"getEmpIdByLoginName",false);
        return dataType;
    }

    /**
     * Finds department ids or names by department code. The second argument chooses the output:
     * "name" in any case returns names, and any other value returns ids.
     */
    @Override
    public DataType getDeptIdByCode(Object... objects) {
        HrmOrgCondition hrmOrgCondition = new HrmOrgCondition();
        // Reads objects[1] unchecked, so this function needs two arguments, unlike
        // getSubDeptIdByCode.
        String type = ExcelParamUtil.getParamContent(objects[1],"").toString();
        List<String> deptCodeList = new ArrayList<>();
        Object obj = objects[0];
        String idcard = ExcelParamUtil.getParamContent(obj,"").toString();
        // A comma list is split into codes, and a single non-empty code is added as is; an empty
        // first argument leaves the list empty and skips the query.
        if (idcard.contains(",")) {
            String allCodes[] = idcard.split(",");
            deptCodeList.addAll(Arrays.asList(allCodes));
        } else if (StringUtils.isNotEmpty(idcard)) {
            deptCodeList.add(idcard);
        }

        String optionId = "";
        String optionContent = "";
        hrmOrgCondition.setCodeList(deptCodeList);
        if (!deptCodeList.isEmpty()) {
            Map<String, String> hrmResult = getDeptId(hrmOrgCondition, "department");
            // getDeptId fills the map only when at least one department matched, so both outputs
            // stay empty otherwise.
            if (hrmResult.containsKey("id") && hrmResult.containsKey("name")) {
                optionId = hrmResult.get("id");
                optionContent = hrmResult.get("name");
            }
        }
        // The result is a plain string, not an option, holding either the ids or the names.
        DataType dataType = DataType.genString("");
        if ("name".equalsIgnoreCase(type)) {
            dataType.setContent(optionContent);
        } else {
            dataType.setContent(optionId);
        }
        GroupDataUtil.executeGroupRow(dataType,objects,this,"getDeptIdByCode",false);
        return dataType;
    }

    /**
     * Same as getDeptIdByCode, but it queries the "subcompany" org type and defaults the output
     * mode to "id" when only one argument is given.
     */
    @Override
    public DataType getSubDeptIdByCode(Object... objects) {
        HrmOrgCondition hrmOrgCondition = new HrmOrgCondition();
        String type = Objects.nonNull(objects) && objects.length > 1 ? ExcelParamUtil.getParamContent(objects[1],"").toString() : "id";
        List<String> deptCodeList = new ArrayList<>();
        Object obj = objects[0];
        String idcard = ExcelParamUtil.getParamContent(obj,"").toString();
        if (idcard.contains(",")) {
            String allCodes[] = idcard.split(",");
            deptCodeList.addAll(Arrays.asList(allCodes));
        } else if (StringUtils.isNotEmpty(idcard)) {
            deptCodeList.add(idcard);
        }

        String optionId = "";
        String optionContent = "";
        hrmOrgCondition.setCodeList(deptCodeList);
        if (!deptCodeList.isEmpty()) {
            Map<String, String> hrmResult = getDeptId(hrmOrgCondition, "subcompany");
            if (hrmResult.containsKey("id") && hrmResult.containsKey("name")) {
                optionId = hrmResult.get("id");
                optionContent = hrmResult.get("name");
            }
        }
        DataType dataType = DataType.genString("");
        if ("name".equalsIgnoreCase(type)) {
            dataType.setContent(optionContent);
        } else {
            dataType.setContent(optionId);
        }
        GroupDataUtil.executeGroupRow(dataType,objects,this,"getSubDeptIdByCode",false);
        return dataType;
    }

    /**
     * Finds employee ids by mobile number. Each argument is one entry, blanks included, and the
     * output is a plain comma-joined string of ids.
     */
    @Override
    public DataType getEmpIdbyMobile(Object... objects) {
        String result = "";
        HrmOrgEmpCondition hrmOrgEmpCondition = new HrmOrgEmpCondition();
        List<String> mobilelList = new ArrayList<>();
        for (Object obj : objects) {
            String mobile = ExcelParamUtil.getParamContent(obj,"").toString();
            mobilelList.add(mobile);
        }
        if (!mobilelList.isEmpty()) {
            hrmOrgEmpCondition.setMobileList(mobilelList);
            result = getUserIds(hrmOrgEmpCondition);
        }
        DataType dataType = new DataType("string",result);
        GroupDataUtil.executeGroupRow(dataType,objects,this,"getEmpIdbyMobile",false);
        return dataType;
    }

    /**
     * Returns every employee found in the same department as the given employee, as an option
     * value of ids and usernames.
     */
    @Override
    public DataType getAllEmpsByUid(final Object... objects) {
        DataType result = new DataType();
        result.setDataType("option");
        Object param = objects[0];
        Long uid = null;
        Object currentUserObj = ThreadLocalMap.get().getData("currentUser");
        SimpleEmployee currentUser = (SimpleEmployee) currentUserObj;
        String currentTenantKey = "";
        try {
            // The argument is not passed through buildConstantParam here, so a DataType argument
            // must already carry an employee for its tenant key to be read.
            if (param instanceof DataType) {
                DataType dataType = (DataType) param;
                uid = Long.parseLong(dataType.getContent().toString());
                currentTenantKey = dataType.getEmployee().getTenantKey();
            } else {
                uid = Long.parseLong(param.toString());
                currentTenantKey = currentUser.getTenantKey();
            }

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        Long dptid = excelHrmEmployeeService.getDeptById(uid);
        // The employee query runs only when a department was found; otherwise idList is null and
        // the content is set to the empty string.
        List<Long> idList = Objects.nonNull(dptid) ?  hrmCommonEmployeeService.queryEmpsByCondidtion(new HrmOrgEmpCondition().setTenantKey(currentTenantKey).setDepartmentIds(Collections.singletonList(dptid)),null) : null;
        if (idList != null) {
            StringBuilder uids = new StringBuilder();
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < idList.size(); i++) {
                Long rid = idList.get(i);
                //id,name 缓存中获取
                HrmEmployeeComInfo otherUinfo = (HrmEmployeeComInfo)comInfoCache.getCacheById(HrmEmployeeComInfo.class, rid);
                // The separator is written after every element except the last, so no trailing
                // comma has to be removed.
                if (i == (idList.size() - 1)) {
                    uids.append(rid);
                    names.append(otherUinfo != null ? otherUinfo.getUsername() : "");
                } else {
                    uids.append(rid).append(",");
                    names.append(otherUinfo != null ? otherUinfo.getUsername() : "").append(",");
                }
            }
            result.setContent(uids.toString());
            result.setOptionContent(names.toString());
        } else {
            result.setContent("");
        }
        GroupDataUtil.executeGroupRow(result,objects,this,"getAllEmpsByUid",false);
        return result;
    }

    /**
     * Returns every child department of the given department id as an option value of ids and
     * names, using the org_all_child_department relation query.
     */
    @Override
    public DataType getSubDeptsByPid(final Object... objects) {
        DataType result = new DataType();
        result.setDataType("option");
        Object param = objects[0];
        long pid = 0L;
        Object currentUserObj = ThreadLocalMap.get().getData("currentUser");
        SimpleEmployee currentUser = (SimpleEmployee) currentUserObj;
        if (param instanceof DataType) {
            DataType paramData = (DataType) param;
            // The double negation means the id is parsed only when content is non-null and
            // non-empty; otherwise pid stays 0 and the query runs for id 0.
            if (!(paramData.getContent() == null || !StringUtils.isNotEmpty(paramData.getContent().toString()))) {
                pid = Long.parseLong(paramData.getContent().toString());
            }
        } else {
            // A non-DataType argument is parsed outside the try block, so a non-numeric value
            // throws out of the method.
            pid = Long.parseLong(param.toString());
        }
        try {
            // The tenant key comes from the thread's current user, which must be set; any failure
            // in the query or the loop is logged, and the result keeps no content.
            List<HrmDepartmentComInfo> hrmDepartmentComInfoList = hrmCommonDepartmentService.findOrgRelationByCondtion(new HrmOrgRelationCodition().setIds(Collections.singletonList(pid)).setTenantKey(currentUser.getTenantKey()).setQueryType(HrmOrgRelationQueryType.org_all_child_department));
            if (hrmDepartmentComInfoList != null) {
                StringBuilder ids = new StringBuilder();
                StringBuilder name = new StringBuilder();
                for (int i = 0; i < hrmDepartmentComInfoList.size(); i++) {
                    HrmDepartmentComInfo info = hrmDepartmentComInfoList.get(i);
                    if (i == (hrmDepartmentComInfoList.size() - 1)) {
                        ids.append(info.getId());
                        name.append(info.getName());
                    } else {
                        ids.append(info.getId()).append(",");
                        name.append(info.getName()).append(",");
                    }
                }
                result.setContent(ids.toString());
                result.setOptionContent(name.toString());
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }

        GroupDataUtil.executeGroupRow(result,objects,this,"getSubDeptsByPid",false);
        return result;
    }

    /**
     * Returns all subordinates of the given employee, limited to normal employees by the
     * condition, as an option value of employee ids and cached usernames.
     */
    @Override
    public DataType getSubEmpsByPid(final Object... objects) {
        DataType result = new DataType();
        result.setDataType("option");
        Object param = objects[0];
        long parentEmployeeid = 0L;
        Object currentUserObj = ThreadLocalMap.get().getData("currentUser");
        SimpleEmployee currentUser = (SimpleEmployee) currentUserObj;
        if (param instanceof DataType) {
            DataType paramData = (DataType) param;
            if (!(paramData.getContent() == null || !StringUtils.isNotEmpty(paramData.getContent().toString()))) {
                parentEmployeeid = Long.parseLong(paramData.getContent().toString());
            }
        } else {
            parentEmployeeid = Long.parseLong(param.toString());
        }
        // The relation condition asks for all_subordinates of a single id within the current
        // user's tenant, with normalEmp set to true.
        HrmEmpRelationCondition hrmEmpRelationCondition = HrmEmpRelationCondition.builder().ids(Collections.singletonList(parentEmployeeid)).tenantKey(currentUser.getTenantKey()).normalEmp(true).relationType(HrmEmpRelationType.all_subordinates).build();
        try {
            List<HrmEmpLink> hrmEmpLinkList = hrmCommonEmployeeService.queryEmpRelationIdsByCondition(hrmEmpRelationCondition);
            if (hrmEmpLinkList != null) {
                StringBuilder ids = new StringBuilder();
                StringBuilder name = new StringBuilder();
                for (int i = 0; i < hrmEmpLinkList.size(); i++) {
                    HrmEmpLink hrmEmpLink = hrmEmpLinkList.get(i);
                    // Usernames are read from the cache by each link's cid, the same id that is
                    // written to the content, so ids and names line up by position.
                    HrmEmployeeComInfo uinfo = (HrmEmployeeComInfo)comInfoCache.getCacheById(HrmEmployeeComInfo.class, hrmEmpLink.getCid());
                    if (i == (hrmEmpLinkList.size() - 1)) {
                        ids.append(hrmEmpLink.getCid());
                        name.append(uinfo.getUsername());
                    } else {
                        ids.append(hrmEmpLink.getCid()).append(",");
                        name.append(uinfo.getUsername()).append(",");
                    }
                }
                result.setContent(ids.toString());
                result.setOptionContent(name.toString());
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        GroupDataUtil.executeGroupRow(result,objects,this,"getSubEmpsByPid",false);
        return result;
    }

    /**
     * Returns every child subcompany of the given subcompany id using the org_all_child_subcompany
     * relation query.
     */
    @Override
    public DataType getSubBranchsByPid(final Object... objects) {
        DataType result = new DataType();
        result.setDataType("option");
        Object param = objects[0];
        long pid = 0L;
        Object currentUserObj = ThreadLocalMap.get().getData("currentUser");
        SimpleEmployee currentUser = (SimpleEmployee) currentUserObj;
        if (param instanceof DataType) {
            DataType paramData = (DataType) param;
            if (!(paramData.getContent() == null || !StringUtils.isNotEmpty(paramData.getContent().toString()))) {
                pid = Long.parseLong(paramData.getContent().toString());
            }
        } else {
            pid = Long.parseLong(param.toString());
        }
        try {
            List<HrmDepartmentComInfo> hrmDepartmentComInfoList = hrmCommonDepartmentService.findOrgRelationByCondtion(new HrmOrgRelationCodition().setIds(Collections.singletonList(pid)).setTenantKey(currentUser.getTenantKey()).setQueryType(HrmOrgRelationQueryType.org_all_child_subcompany));
            if (hrmDepartmentComInfoList != null) {
                StringBuilder ids = new StringBuilder();
                StringBuilder name = new StringBuilder();
                for (int i = 0; i < hrmDepartmentComInfoList.size(); i++) {
                    HrmDepartmentComInfo info = hrmDepartmentComInfoList.get(i);
                    if (i == (hrmDepartmentComInfoList.size() - 1)) {
                        // Ids are taken from getSubcompanyid instead of getId, matching how
                        // buildTopLevelDepAndSdep reports subcompanies.
                        ids.append(info.getSubcompanyid());
                        name.append(info.getName());
                    } else {
                        ids.append(info.getSubcompanyid()).append(",");
                        name.append(info.getName()).append(",");
                    }
                }
                result.setContent(ids.toString());
                result.setOptionContent(name.toString());
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        GroupDataUtil.executeGroupRow(result,objects,this,"getSubBranchsByPid",false);
        return result;
    }

    /**
     * Returns the top-most department above each given department id; the work is done by
     * buildTopLevelDepAndSdep.
     */
    @Override
    public DataType gtldep(final Object... objects) {
        // buildTopLevelDepAndSdep calls buildConstantParam again; the second call sees a DataType
        // that already has an employee and returns it unchanged.
        Object depParam = buildConstantParam(objects[0]);
        DataType result = buildTopLevelDepAndSdep(depParam, HrmOrgRelationQueryType.org_allSuper_department);
        GroupDataUtil.executeGroupRow(result,objects,this,"gtldep",false);
        return result;
    }

    /**
     * Returns the top-most subcompany above each given subcompany id, using the subcompany branch
     * of buildTopLevelDepAndSdep.
     */
    @Override
    public DataType gtlsdep(final Object... objects) {
        Object depParam = buildConstantParam(objects[0]);
        DataType result = buildTopLevelDepAndSdep(depParam, HrmOrgRelationQueryType.org_allSuper_subcompany);
        GroupDataUtil.executeGroupRow(result,objects,this,"gtlsdep",false);
        return result;
    }

    /**
     * Returns each employee's grade as an option of grade ids and names, through the "G" branch of
     * getUserGradeAndPostion.
     */
    @Override
    public DataType getHrmGrade(final Object... objects) {
        Object gObject = buildConstantParam(objects[0]);
        DataType result = getUserGradeAndPostion(gObject, "G");
        GroupDataUtil.executeGroupRow(result,objects,this,"getHrmGrade",false);
        return result;
    }

    /**
     * Returns each employee's position as an option of position ids and names, through the "P"
     * branch of getUserGradeAndPostion.
     */
    @Override
    public DataType getHrmPosition(final Object... objects) {
        Object pObject = buildConstantParam(objects[0]);
        DataType result = getUserGradeAndPostion(pObject, "P");
        GroupDataUtil.executeGroupRow(result,objects,this,"getHrmPosition",false);
        return result;
    }

    /**
     * Returns each employee's status joined with commas. The first argument is unwrapped directly
     * with getParamContent instead of buildConstantParam.
     */
    @Override
    public DataType getEmpStatus(final Object... objects) {
        DataType result;
        StringBuilder resultStatus = new StringBuilder();
        String ids = ExcelParamUtil.getParamContent(objects[0],"").toString();
        if (StringUtils.isNotEmpty(ids)) {
            String[] idArray = ids.split(",");
            for (String id : idArray) {
                HrmEmployeeComInfo info = excelHrmEmployeeService.getComInfoById(id);
                if (info != null) {
                    // The status is appended even when it is null, and then shows as "null"; only
                    // ids without a cached record are skipped.
                    resultStatus.append(info.getStatus()).append(",");
                }
            }
            // Strips the one trailing comma; e.g. "1,1," becomes "1,1".
            if (resultStatus.toString().endsWith(",")) {
                String data = resultStatus.toString().substring(0, resultStatus.toString().length() - 1);
                result = DataType.genString(data);
            } else {
                result = DataType.genString(resultStatus.toString());
            }
        } else {
            result = DataType.genString("");
        }
        GroupDataUtil.executeGroupRow(result,objects,this,"getEmpStatus",false);
        return result;
    }

    /**
     * Resolves employees to their grade when type is "G" or to their position when type is "P", in
     * any case. Any other type matches neither branch and yields an empty option.
     */
    private DataType getUserGradeAndPostion(Object object, String type) {
        String result = "";
        String optionName = "";
        Object depParam = buildConstantParam(object);
        // The id text comes from getParamContent with an empty default, so an empty parameter
        // gives one empty token, and that single lookup is expected to return nothing.
        String userIds = ExcelParamUtil.getParamContent(depParam, "").toString();
        String[] idArray = userIds.split(",");
        for (String uid : idArray) {
            HrmEmployeeComInfo info = excelHrmEmployeeService.getComInfoById(uid);
            if (info != null && info.getGrade() != null && "G".equalsIgnoreCase(type)) {
                HrmGradeComInfo gradInfo = (HrmGradeComInfo)comInfoCache.getCacheById(HrmGradeComInfo.class, info.getGrade());
                if (gradInfo != null) {
                    // Ids and names grow in parallel; an employee without a grade or position, or
                    // whose record is missing from the cache, adds nothing. With two employees in
                    // grade 3 the ids are "3,3".
                    result = StringUtils.isEmpty(result) ? gradInfo.getId() + "" : result + "," + gradInfo.getId();
                    optionName = StringUtils.isEmpty(optionName) ? gradInfo.getName() : optionName + "," + gradInfo.getName();
                }
            } else if (info != null && info.getPosition() != null && "P".equalsIgnoreCase(type)) {
                HrmPositionComInfo positionInfo = (HrmPositionComInfo)comInfoCache.getCacheById(HrmPositionComInfo.class, info.getPosition());
                if (positionInfo != null) {
                    result = StringUtils.isEmpty(result) ? positionInfo.getId() + "" : result + "," + positionInfo.getId();
                    optionName = StringUtils.isEmpty(optionName) ? positionInfo.getName() : optionName + "," + positionInfo.getName();
                }
            }
        }
        // The result is always an option value, even when both strings are empty.
        return DataType.genOption(result, optionName);
    }

    /**
     * For each id, fetches the ordered chain of superior departments or subcompanies and keeps the
     * last element as the top level. Ids and names are appended to builders that the lambda can
     * update because the builder references are effectively final.
     */
    private DataType buildTopLevelDepAndSdep(Object param, HrmOrgRelationQueryType hrmOrgRelationQueryType) {
        DataType result = new DataType();
        result.setDataType("option");
        try {
            Object depParam = buildConstantParam(param);
            if (depParam instanceof DataType) {
                Object currentUserObj = ThreadLocalMap.get().getData("currentUser");
                // The current user must exist here; if it is missing, the tenant lookup throws and
                // the catch below clears the result.
                SimpleEmployee currentUser = (SimpleEmployee) currentUserObj;
                DataType dataType = (DataType) depParam;
                List<String> idList = ExcelParamUtil.spliteContent(dataType.getContent());
                StringBuilder topLevelIds = new StringBuilder();
                StringBuilder topLevelNames = new StringBuilder();
                idList.forEach(val -> {
                    if (StringUtils.isNotEmpty(val)) {
                        Long depId = Long.parseLong(val);
                        List<HrmDepartmentComInfo> hrmDepartmentComInfoList = null;
                        if (hrmOrgRelationQueryType == HrmOrgRelationQueryType.org_allSuper_department) {
                            hrmDepartmentComInfoList = hrmCommonDepartmentPlusService.findOrderedSuperDepartmentsBydeptId(depId, currentUser.getTenantKey());
                        } else if (hrmOrgRelationQueryType == HrmOrgRelationQueryType.org_allSuper_subcompany) {
                            hrmDepartmentComInfoList = hrmCommonDepartmentPlusService.findOrderedSuperSubcompanysBySubcompanyId(depId, currentUser.getTenantKey());
                        }

                        if (hrmDepartmentComInfoList != null && !hrmDepartmentComInfoList.isEmpty()) {
                            // Only the last entry of the ordered chain is used; an empty or null
                            // chain adds nothing for that id and leaves no empty slot.
                            HrmDepartmentComInfo info = hrmDepartmentComInfoList.get(hrmDepartmentComInfoList.size() - 1);
                            if (topLevelIds.length() > 0) {
                                // Subcompanies are reported by getSubcompanyid and departments by
                                // getId, both in the first entry and after a separator.
                                if (hrmOrgRelationQueryType == HrmOrgRelationQueryType.org_allSuper_subcompany) {
                                    topLevelIds.append(",").append(info.getSubcompanyid());
                                } else {
                                    topLevelIds.append(",").append(info.getId());
                                }
                                topLevelNames.append(",").append(info.getName());
                            } else {
                                if (hrmOrgRelationQueryType == HrmOrgRelationQueryType.org_allSuper_subcompany) {
                                    topLevelIds.append(info.getSubcompanyid());
                                } else {
                                    topLevelIds.append(info.getId());
                                }
                                topLevelNames.append(info.getName());
                            }
                        }
                    }
                });
                result.setContent(topLevelIds.toString());
                result.setOptionContent(topLevelNames.toString());
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            result.setContent("");
            result.setOptionContent("");
        }
        return result;
    }


    /**
     * Queries org records of one type (the callers pass "department" or "subcompany") matching the
     * condition's code list, scoped to the current user's tenant when one is set.
     */
    private Map<String, String> getDeptId(HrmOrgCondition hrmOrgCondition, String type) {
        Map<String, String> resultMap = new HashMap<>();
        Object currentUserObj = ThreadLocalMap.get().getData("currentUser");
        if (currentUserObj != null) {
            SimpleEmployee currentUser = (SimpleEmployee) currentUserObj;
            hrmOrgCondition.setTenantKey(currentUser.getTenantKey());
        }
        StringBuilder opId = new StringBuilder();
        StringBuilder opContent = new StringBuilder();
        List<String> typeList = new ArrayList<>();
        typeList.add(type);
        // Replaces any type list on the condition with the single requested type.
        hrmOrgCondition.setTypeList(typeList);
        List<HrmDepartment> numberList =  hrmCommonDepartmentService.queryOrgsByCondidtion(hrmOrgCondition, HrmConditionResultType.BEAN.name());
        if (numberList != null) {
            for (HrmDepartment resultObj : numberList) {
                opId.append(resultObj.getId());
                opId.append(",");
                opContent.append(resultObj.getName());
                opContent.append(",");
            }
            // The keys "id" and "name" are put only when at least one record came back, which is
            // why callers check containsKey before reading them; e.g. two matches D1 and D2 give
            // id "D1,D2".
            if (opId.toString().endsWith(",")) {
                resultMap.put("id", ExcelParamUtil.subTractStr(opId.toString(), ","));
                resultMap.put("name", ExcelParamUtil.subTractStr(opContent.toString(), ","));
            }
        }
        return resultMap;
    }

    /**
     * Runs an employee query that returns only ids, scoped to the current user's tenant when
     * present, and joins the ids with commas.
     */
    private String getUserIds(HrmOrgEmpCondition hrmOrgEmpCondition) {
        Object currentUserObj = ThreadLocalMap.get().getData("currentUser");
        if (currentUserObj != null) {
            SimpleEmployee currentUser = (SimpleEmployee) currentUserObj;
            hrmOrgEmpCondition.setTenantKey(currentUser.getTenantKey());
        }
        StringBuilder ids = new StringBuilder();
        List<Object> numberList = hrmCommonEmployeeService.queryEmpsByCondidtion(hrmOrgEmpCondition, "ID");
        if (numberList != null) {
            // Each result element is turned into text with toString, so the element type returned
            // for the "ID" result mode does not matter here.
            for (Object resultObj : numberList) {
                ids.append(resultObj.toString());
                ids.append(",");
            }
        }

        return ExcelParamUtil.subTractStr(ids.toString(), ",");
    }

    /**
     * Runs an employee query returning full employee beans and builds aligned id and username
     * strings; both map keys are always present, and they hold empty text when nothing matched.
     */
    private Map<String,String> getUserNames(HrmOrgEmpCondition hrmOrgEmpCondition) {
        Map<String, String> allDataMap = new HashMap<>();
        Object currentUserObj = ThreadLocalMap.get().getData("currentUser");
        if (currentUserObj != null) {
            SimpleEmployee currentUser = (SimpleEmployee) currentUserObj;
            logger.info("本地线程人员tenantKey：" + currentUser.getTenantKey());
            hrmOrgEmpCondition.setTenantKey(currentUser.getTenantKey());
        } else {
            logger.info("当前人员为空");
        }
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        List<HrmEmployee> nameList = hrmCommonEmployeeService.queryEmpsByCondidtion(hrmOrgEmpCondition, HrmConditionResultType.BEAN.name());
        if (nameList != null) {
            for (HrmEmployee resultObj : nameList) {
                // Names and ids are appended in the same iteration, so the nth name belongs to the
                // nth id in the two output strings.
                names.append(resultObj.getUsername());
                names.append(",");
                ids.append(resultObj.getId());
                ids.append(",");
            }
        }
        String realIds = ExcelParamUtil.subTractStr(ids.toString(), ",");
        String realNames = ExcelParamUtil.subTractStr(names.toString(), ",");
        allDataMap.put("id", realIds);
        allDataMap.put("name", realNames);
        return allDataMap;
    }

    /**
     * Runs one org-relation query over all ids and turns each returned record into an option
     * entry; the result is an empty array, not null, when the service returns null.
     */
    private DataType[] getHrmDataNew(List<Long> ids, String tenantKey, HrmOrgRelationQueryType queryType)  {
        DataType[] dataTypes = {};
        HrmOrgRelationCodition hrmOrgRelationCodition = new HrmOrgRelationCodition();
        hrmOrgRelationCodition.setIds(ids);
        hrmOrgRelationCodition.setTenantKey(tenantKey);
        hrmOrgRelationCodition.setQueryType(queryType);
        //调用api
        List<HrmDepartmentComInfo> dataList = hrmCommonDepartmentService.findOrgRelationByCondtion(hrmOrgRelationCodition);
        if (dataList != null) {
            dataTypes = new DataType[dataList.size()];
            for (int i = 0; i < dataList.size(); i++) {
                HrmDepartmentComInfo data = dataList.get(i);
                // Each record must have a non-null id, because toString is called on it directly.
                DataType  rtnDataType = new DataType("option",data.getId().toString());
                // Every entry is tagged with the Subcompany component key, whichever query type
                // was used.
                rtnDataType.setComponentKey(ComponentType.Subcompany.toString());
                rtnDataType.setOptionContent(data.getName());
                dataTypes[i] = rtnDataType;
            }
        }
        return dataTypes;
    }

    /**
     * Normalises a formula argument: a non-DataType value is wrapped in a new "option" DataType,
     * and a DataType without an employee gets the thread's current user attached. Null is returned
     * unchanged.
     */
    private Object buildConstantParam(Object object) {
        Object currentUserObj = ThreadLocalMap.get().getData("currentUser");
        SimpleEmployee currentUser = (SimpleEmployee) currentUserObj;
        if (object != null && !(object instanceof DataType)){
            // The raw value becomes the content as is, so a Long id or a comma-joined String both
            // reach the later content.toString() or +"" conversions.
            DataType dataType = new DataType("option", object);
            dataType.setEmployee(currentUser);
            return dataType;
        }else if (object != null && object instanceof DataType){
            DataType dataType = (DataType) object;
            // The caller's DataType is changed in place, so the attached employee stays on that
            // object after this call.
            if (dataType.getEmployee() == null){
                dataType.setEmployee(currentUser);
                return dataType;
            }
        }
        // Reached for null and for a DataType that already carries an employee, both of which are
        // returned unchanged.
        return object;
    }
}
