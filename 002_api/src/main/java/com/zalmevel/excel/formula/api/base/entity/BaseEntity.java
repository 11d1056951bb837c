/*
 * Base for tenant-scoped entities: the no-argument and id constructors copy the current tenant key
 * from TenantContext when one is bound, while the String constructor takes the key exactly as
 * given.
 */
package com.zalmevel.excel.formula.api.base.entity;

import com.zalmevel.teams.security.context.TenantContext;

public class BaseEntity extends BaseOpenEntity {

    private static final long serialVersionUID = 9071309727314398599L;

    public BaseEntity() {
        if (TenantContext.getCurrentTenantKey() != null) {
            super.tenantKey = TenantContext.getCurrentTenantKey();
        }
    }

    public BaseEntity(Long id) {
        super(id);
        this.id = id;
        if(TenantContext.getCurrentTenantKey() != null){
            this.tenantKey = TenantContext.getCurrentTenantKey();
        }
    }

    public BaseEntity(String tenantKey){
        this.tenantKey = tenantKey;
    }
}
