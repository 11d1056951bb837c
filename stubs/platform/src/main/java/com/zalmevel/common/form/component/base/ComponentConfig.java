/* Stand-in for the host platform's ComponentConfig (see README, "Stand-ins"). */
package com.zalmevel.common.form.component.base;

import java.util.Arrays;
import java.util.List;

public class ComponentConfig {
    private static final List<String> NUMBER = Arrays.asList("NumberComponent", "Money", "Raty", "ProgressBar", "Monitor");
    private static final List<String> OPTION = Arrays.asList("RadioBox", "CheckBox", "Select", "ComboSelect", "ImageRadioBox",
            "ImageCheckBox", "TreeSelect", "Employee", "Department", "Subcompany");
    private static final List<String> DATE_TIME = Arrays.asList("DateComponent", "TimeComponent", "DateInterval");
    private static final List<String> STRING = Arrays.asList("Text", "TextArea", "Email", "Phone", "Mobile", "IDCard",
            "SerialNumber", "PositionComponent");

    public static boolean isNumberComponent(String componentKey) {
        return NUMBER.contains(componentKey);
    }

    public static boolean isOptionComponent(String componentKey) {
        return OPTION.contains(componentKey);
    }

    public static boolean isDateTimeComponent(String componentKey) {
        return DATE_TIME.contains(componentKey);
    }

    public static boolean isStringComponent(String componentKey) {
        return STRING.contains(componentKey);
    }
}
