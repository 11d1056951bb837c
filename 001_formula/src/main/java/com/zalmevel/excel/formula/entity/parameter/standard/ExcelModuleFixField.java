/*
 * Names the fixed-value field keys for the flow and report modules and gathers them into
 * ALLFIXFIELD, which is filled once when the class loads.
 */
package com.zalmevel.excel.formula.entity.parameter.standard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The fields are not final, so reassigning one later leaves ALLFIXFIELD holding the old value.
 * FLOW_CREATOR and REPORT_CREATOR are both "creator", so the list holds that entry twice.
 */
public class ExcelModuleFixField {

    // 流程模块固定值字段
    public static String FLOW_CREATOR = "creator";

    public static String FLOW_REQUEST_ID = "requestid";

    public static String FLOW_CREATOR_DEPT = "creator_depart";



    //表格报表模块固定值字段
    public static String REPORT_CREATOR = "creator";

    public static String REPORT_NAME = "name";

    public static String REPORT_REPORTER = "reporter";

    //所有固定值字段
    public static List<String> ALLFIXFIELD = new ArrayList<>(
            Arrays.asList(
                    FLOW_CREATOR,
                    FLOW_CREATOR_DEPT,
                    FLOW_REQUEST_ID,
                    REPORT_CREATOR,
                    REPORT_NAME,
                    REPORT_REPORTER

            ));

}
