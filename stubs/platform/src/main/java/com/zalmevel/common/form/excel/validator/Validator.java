/* Stand-in for the host platform's Validator (see README, "Stand-ins"). */
package com.zalmevel.common.form.excel.validator;

public class Validator {
    public static boolean isFloat(String value) {
        return value != null && value.trim().matches("[-+]?(\\d+(\\.\\d*)?|\\.\\d+)");
    }

    public static boolean isDate(String value) {
        return value != null && value.trim().matches("\\d{4}-\\d{1,2}-\\d{1,2}( \\d{1,2}:\\d{1,2}(:\\d{1,2})?)?");
    }

    public static boolean isTime(String value) {
        return value != null && value.trim().matches("\\d{1,2}:\\d{1,2}(:\\d{1,2})?");
    }
}
