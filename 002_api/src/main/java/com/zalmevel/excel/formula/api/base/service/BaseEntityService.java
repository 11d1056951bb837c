/*
 * Service base for tenant-scoped entities that adds a helper returning the current user from
 * UserContext.
 */
package com.zalmevel.excel.formula.api.base.service;

import com.zalmevel.excel.formula.api.base.entity.BaseEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.security.context.UserContext;

/**
 * <p>
 * 数据服务类定义
 * </p>
 *
 */
public abstract class BaseEntityService<Entity extends BaseEntity> extends BaseOpenEntityService<Entity> {

    /**
     * 获取当前用户
     *
     * @return 当前用户信息
     */
    protected SimpleEmployee getCurrentUser() {
        // Casting via Object always compiles; at runtime it throws ClassCastException unless the
        // user is a SimpleEmployee or null.
        return (SimpleEmployee) (Object) UserContext.getCurrentUser();
    }
}
