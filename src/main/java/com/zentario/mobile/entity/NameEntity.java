/*
 * The name is fixed at construction because there is no setter.
 */
package com.zentario.mobile.entity;

/**
 * 选好的人名，通过事件总线发出
 */
public class NameEntity {

    private String name;

    public NameEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
