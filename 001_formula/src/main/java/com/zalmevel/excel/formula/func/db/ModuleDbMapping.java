/*
 * Builds and returns a static table that groups formula function names under the module keys crm,
 * doc, hrm, prj and workflow. The table is filled on the first call to getMapping. Every later
 * call returns the same map instance, so any change a caller makes to the map or to its lists is
 * seen by all later callers.
 */
package com.zalmevel.excel.formula.func.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModuleDbMapping {


    /**
     * Shared by all callers and empty until getMapping first runs; its emptiness is the only
     * signal that the table still needs building.
     */
    private static Map<String, List<String>> moduleMethodMapping = new HashMap<>();
    public static synchronized Map getMapping() {
        // An empty key set triggers the one-time fill. Once the five module keys are put, later
        // calls go straight to the return.
        if (moduleMethodMapping.keySet().size() == 0) {
            List<String> crmFuncs = new ArrayList<>();
            crmFuncs.add("getCrmCode");
            List<String> docFuncs = new ArrayList<>();
            docFuncs.add("getDocCode");
            List<String> hrmFuncs = new ArrayList<>();
            hrmFuncs.add("getHrmName");
            hrmFuncs.add("getHrmMobile");
            hrmFuncs.add("getHrmEmail");
            hrmFuncs.add("getHrmManager");
            hrmFuncs.add("getHrmDepartment");
            hrmFuncs.add("getDepartmentName");
            hrmFuncs.add("getDepartmentCode");
            hrmFuncs.add("getHrmSubcompany");
            hrmFuncs.add("getSubcompanyName");
            hrmFuncs.add("getSubcompanyCode");
            hrmFuncs.add("getSuperSubcompany");
            hrmFuncs.add("GetAllSuperSubcompany");
            hrmFuncs.add("getSuperDepartment");
            hrmFuncs.add("getAllSuperDepartment");
            hrmFuncs.add("getHrmWorkcode");
            hrmFuncs.add("getHrmAllManager");
            hrmFuncs.add("getHrmLoginId");
            hrmFuncs.add("getHrmSeclevel");
            List<String> prjFuncs = new ArrayList<>();
            prjFuncs.add("getPrjCode");
            List<String> workflowFuncs = new ArrayList<>();
            workflowFuncs.add("getRequestMark");
            workflowFuncs.add("getRequestStatus");
            moduleMethodMapping.put("crm", crmFuncs);
            moduleMethodMapping.put("doc", docFuncs);
            moduleMethodMapping.put("hrm", hrmFuncs);
            moduleMethodMapping.put("prj", prjFuncs);
            moduleMethodMapping.put("workflow", workflowFuncs);
            return moduleMethodMapping;
        } else {
            return moduleMethodMapping;
        }
    }
}
