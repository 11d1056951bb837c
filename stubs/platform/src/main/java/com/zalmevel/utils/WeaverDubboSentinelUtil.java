/* Stand-in for the host platform's WeaverDubboSentinelUtil (see README, "Stand-ins"). */
package com.zalmevel.utils;

public class WeaverDubboSentinelUtil {
    /** No RPC provider exists in this stand-in, so no exception comes from a missing one. */
    public static boolean isRpcNoProviderException(Exception e) {
        return false;
    }
}
