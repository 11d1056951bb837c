package com.zalmevel.excel.formula.api.base.service;

import com.zalmevel.excel.formula.api.base.entity.BaseOpenEntity;

import java.io.Serializable;
import java.util.Date;

public interface BaseOpenService<Entity extends BaseOpenEntity, PK extends Serializable> {

    /**
     * 根据主键查询
     *
     * @param id 主键
     * @return 实体
     */
    Entity getById(PK id);

    /**
     * 保存实体
     *
     * @param entity 存储实体
     */
    void save(Entity entity);

    /**
     * 创建实体
     *
     * @param entity 存储实体
     */
    Entity create(Entity entity);

    /**
     * 更新实体
     *
     * @param entity 存储实体
     */
    void update(Entity entity);

    /**
     * 更新实体
     *
     * @param entity 存储实体
     * @param updateTime 最后更新时间
     */
    void update(Entity entity, Date updateTime);

    /**
     * 根据主键删除数据
     *
     * @param id 主键
     */
    void delete(PK id);
}
