/* Stand-in for the host platform's WeaResult (see README, "Stand-ins"). */
package com.zalmevel.common.base.entity.result;

public class WeaResult<T> implements java.io.Serializable {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
