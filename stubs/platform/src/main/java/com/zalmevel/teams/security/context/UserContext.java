/* Stand-in for the host platform's UserContext (see README, "Stand-ins"). */
package com.zalmevel.teams.security.context;

public class UserContext {
    private static final ThreadLocal<Object> CURRENT_USER = new ThreadLocal<>();

    public static Object getCurrentUser() {
        return CURRENT_USER.get();
    }

    public static void setCurrentUser(Object user) {
        CURRENT_USER.set(user);
    }
}
