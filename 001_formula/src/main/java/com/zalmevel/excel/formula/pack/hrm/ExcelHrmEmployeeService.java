/*
 * Looks up employee data in ComInfoCache and follows it from employee to department to subcompany,
 * returning null at the first missing step. The String overloads accept only digit-only ids and
 * return null for anything else.
 */
package com.zalmevel.excel.formula.pack.hrm;

import com.zalmevel.common.cache.tablecache.impl.ComInfoCache;
import com.zalmevel.common.hrm.cache.HrmDepartmentComInfo;
import com.zalmevel.common.hrm.cache.HrmEmployeeComInfo;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 人员信息查询: 人员缓存、所在部门与分部
 */
@Service
public class ExcelHrmEmployeeService {

    @Autowired
    private ComInfoCache comInfoCache;

    public HrmEmployeeComInfo getComInfoById(String id) {
        // StringUtils.isNumeric rejects null, empty, signed and decimal text. A digit string
        // beyond the long range throws NumberFormatException.
        return StringUtils.isNumeric(id) ? getComInfoById(Long.valueOf(id)) : null;
    }

    public HrmEmployeeComInfo getComInfoById(Long id) {
        return id == null ? null : comInfoCache.getCacheById(HrmEmployeeComInfo.class, id);
    }

    public Long getDeptById(String id) {
        HrmEmployeeComInfo info = getComInfoById(id);
        return info == null ? null : info.getDepartment();
    }

    public Long getDeptById(Long id) {
        HrmEmployeeComInfo info = getComInfoById(id);
        return info == null ? null : info.getDepartment();
    }

    public Long getSubCompanyIdById(String id) {
        Long deptId = getDeptById(id);
        // The department is looked up in the same cache, using the id taken from the employee
        // record.
        HrmDepartmentComInfo dept = deptId == null ? null : comInfoCache.getCacheById(HrmDepartmentComInfo.class, deptId);
        return dept == null ? null : dept.getSubcompanyid();
    }
}
