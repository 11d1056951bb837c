/*
 * Serializable base for entities that carry a Long id and a tenant key; both fields are protected,
 * so subclasses can use them directly.
 */
package com.zalmevel.excel.formula.api.base.entity;

import java.io.Serializable;

public class BaseOpenEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    protected Long id;

    protected String tenantKey;

    public BaseOpenEntity() {
    }

    public BaseOpenEntity(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }
}
