/* Stand-in for the host platform's AsyncBean (see README, "Stand-ins"). */
package com.zalmevel.common.async.bean;

public class AsyncBean<T> implements java.io.Serializable {
    private String queue;
    private T message;

    public String getQueue() {
        return queue;
    }

    public void setQueue(String queue) {
        this.queue = queue;
    }

    public T getMessage() {
        return message;
    }

    public void setMessage(T message) {
        this.message = message;
    }
}
