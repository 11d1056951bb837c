/* Stand-in for the host platform's ActionMessage (see README, "Stand-ins"). */
package com.zalmevel.teams.core.mvc;

import java.io.Serializable;

public class ActionMessage implements Serializable {
    private final int code;
    private String message;

    public ActionMessage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
