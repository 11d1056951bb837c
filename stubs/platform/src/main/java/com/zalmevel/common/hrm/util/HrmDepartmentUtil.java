/* Stand-in for the host platform's HrmDepartmentUtil (see README, "Stand-ins"). */
package com.zalmevel.common.hrm.util;

public class HrmDepartmentUtil {
    public static boolean isSubcompany(String type) {
        return "subcompany".equalsIgnoreCase(type);
    }
}
