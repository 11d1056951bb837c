/* Stand-in for the host platform's HandlerObject (see README, "Stand-ins"). */
package com.zalmevel.common.form.util.handler;

@FunctionalInterface
public interface HandlerObject<T, K> {
    K handler(T t);
}
