/* Stand-in for the host platform's ComInfoCache (see README, "Stand-ins"): records from the stand-ins' data file. */
package com.zalmevel.common.cache.tablecache.impl;

import com.zalmevel.common.hrm.cache.HrmDepartmentComInfo;
import com.zalmevel.common.hrm.cache.HrmEmployeeComInfo;
import com.zalmevel.common.hrm.cache.HrmGradeComInfo;
import com.zalmevel.common.hrm.cache.HrmPositionComInfo;
import com.zalmevel.stub.StandInData;
import org.springframework.stereotype.Component;

import java.util.Map;

@Component
public class ComInfoCache {
    private static final Map<Class<?>, String> LISTS = Map.of(HrmEmployeeComInfo.class, "employees",
            HrmDepartmentComInfo.class, "departments", HrmGradeComInfo.class, "grades", HrmPositionComInfo.class, "positions");

    public <T> T getCacheById(Class<T> type, Object id) {
        return id == null ? null : StandInData.find(LISTS.get(type), id, type);
    }
}
