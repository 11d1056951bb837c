/* Stand-in for the host platform's IdGenerator (see README, "Stand-ins"). */
package com.zalmevel.teams.core.entity;

import org.springframework.stereotype.Component;

import java.util.concurrent.atomic.AtomicLong;

@Component
public class IdGenerator<T> {
    private final AtomicLong sequence = new AtomicLong(System.currentTimeMillis());

    @SuppressWarnings("unchecked")
    public T generate() {
        return (T) Long.valueOf(sequence.incrementAndGet());
    }
}
