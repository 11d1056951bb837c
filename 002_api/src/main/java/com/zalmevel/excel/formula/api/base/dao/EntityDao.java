package com.zalmevel.excel.formula.api.base.dao;

import com.zalmevel.excel.formula.api.base.entity.BaseEntity;

public interface EntityDao<Entity extends BaseEntity> extends EntityOpenDao<Entity> {
    /**
     * 根据id查询单个数据
     *
     * @param id 主键
     * @return 单个数据
     */
    @Override
    Entity getById(Long id);

    /**
     * 插入一条数据（全字段插入）
     *
     * @param entity 实体类
     */
    @Override
    void insert(Entity entity);

    /**
     * 根据主键更新一条数据(更新全部字段)
     *
     * @param entity 实体类
     */
    @Override
    void update(Entity entity);

    /**
     * 删除单条数据
     *
     * @param id 主键id
     */
    @Override
    void delete(Long id);
}
