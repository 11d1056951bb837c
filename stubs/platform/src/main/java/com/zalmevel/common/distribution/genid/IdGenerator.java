/* Stand-in for the host platform's IdGenerator (see README, "Stand-ins"). */
package com.zalmevel.common.distribution.genid;

import java.util.concurrent.atomic.AtomicLong;

public class IdGenerator {
    private static final AtomicLong SEQUENCE = new AtomicLong(System.currentTimeMillis());

    public static long generate() {
        return SEQUENCE.incrementAndGet();
    }
}
