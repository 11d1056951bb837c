package com.zalmevel.excel.formula.api.base.service;

import com.zalmevel.excel.formula.api.base.entity.BaseEntity;

import java.io.Serializable;
import java.util.Date;

public interface BaseService<Entity extends BaseEntity, PK extends Serializable> extends BaseOpenService<Entity, PK> {
    /**
     * 根据主键查询
     *
     * @param id 主键
     * @return 实体
     */
    @Override
    Entity getById(PK id);

    /**
     * 保存实体
     *
     * @param entity 存储实体
     */
    @Override
    void save(Entity entity);

    /**
     * 创建实体
     *
     * @param entity 存储实体
     */
    @Override
    Entity create(Entity entity);

    /**
     * 更新实体
     *
     * @param entity 存储实体
     */
    @Override
    void update(Entity entity);

    /**
     * 更新实体
     *
     * @param entity     存储实体
     * @param updateTime 最后更新时间
     */
    @Override
    void update(Entity entity, Date updateTime);

    /**
     * 根据主键删除数据
     *
     * @param id 主键
     */
    @Override
    void delete(PK id);
}
