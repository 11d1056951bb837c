/*
 * Generic CRUD service that forwards each call to the DAO a subclass returns from getEntityDao,
 * with new Long ids drawn from the injected IdGenerator. save picks update when the entity already
 * has an id and create otherwise.
 */
package com.zalmevel.excel.formula.api.base.service;

import com.zalmevel.excel.formula.api.base.dao.EntityOpenDao;
import com.zalmevel.excel.formula.api.base.entity.BaseOpenEntity;
import com.zalmevel.teams.core.entity.IdGenerator;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class BaseOpenEntityService<Entity extends BaseOpenEntity> implements BaseOpenService<Entity, Long> {

    protected static final Logger logger = LoggerFactory.getLogger(BaseOpenEntityService.class);

    @Autowired
    protected IdGenerator<Long> idGenerator;

    /**
     * 获取EntityDao数据
     *
     * @return BaseDao 对象
     */
    public abstract EntityOpenDao<Entity> getEntityDao();

    /**
     * 根据主键查询实体
     *
     * @param id 主键
     * @return 实体对象
     */
    @Override
    public Entity getById(Long id) {
        return this.getEntityDao().getById(id);
    }

    @Override
    public void save(Entity entity) {
        // A caller-set id therefore leads to an update, never an insert, even for a row that does
        // not yet exist.
        if (entity.getId() != null) {
            update(entity);
        } else {
            create(entity);
        }
    }

    @Override
    public Entity create(Entity entity) {
        // The generator is called every time, so an id is consumed even when the entity keeps its
        // own.
        long id = idGenerator.generate();
        if (entity.getId() == null) {
            entity.setId(id);
        }
        getEntityDao().insert(entity);

        return entity;
    }

    @Override
    public void update(Entity entity) {
        getEntityDao().update(entity);
    }

    @Override
    public void update(Entity entity,Date updateTime){
        // updateTime is not used; the result is the same as update(entity).
        update(entity);
    }

    @Override
    public void delete(Long id) {
        getEntityDao().delete(id);
    }

    /**
     * 获取租户标识
     * @deprecated 始终返回 null
     * @return null
     */
    @Deprecated
    protected String getTenantKey() {
        return null;
    }
}
