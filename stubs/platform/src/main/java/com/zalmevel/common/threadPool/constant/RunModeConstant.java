/* Stand-in for the host platform's RunModeConstant (see README, "Stand-ins"). */
package com.zalmevel.common.threadPool.constant;

public class RunModeConstant {
    public static final String LBQUEUE = "LBQUEUE";
}
