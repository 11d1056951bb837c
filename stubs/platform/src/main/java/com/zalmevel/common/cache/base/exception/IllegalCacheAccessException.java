/* Stand-in for the host platform's IllegalCacheAccessException (see README, "Stand-ins"). */
package com.zalmevel.common.cache.base.exception;

public class IllegalCacheAccessException extends Exception {
    public IllegalCacheAccessException(String message) {
        super(message);
    }
}
