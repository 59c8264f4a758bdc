/*
 * Gives subclasses one shared int id, which is zero until assigned.
 */
package com.zentario.mobile.entity;

/**
 * 数据库实体的基类：xUtils 以名为 id 的字段作自增主键
 */
public abstract class EntityBase {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
