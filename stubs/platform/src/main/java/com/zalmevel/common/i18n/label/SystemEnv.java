/* Stand-in for the host platform's SystemEnv (see README, "Stand-ins"). */
package com.zalmevel.common.i18n.label;

import java.util.List;

public class SystemEnv {
    public static String getHtmlLabelName(long labelId, String defaultText) {
        return defaultText;
    }

    public static String getHtmlLabelName(long labelId, String defaultText, List<String> args) {
        String text = defaultText;
        for (int i = 0; text != null && args != null && i < args.size(); i++) {
            text = text.replace("{" + i + "}", String.valueOf(args.get(i)));
        }
        return text;
    }

    public static String getHtmlLabelName4Ebridge(long labelId, String defaultText) {
        return defaultText;
    }
}
