/*
 * Pairs an id with a name; SearchEntity holds lists of these.
 */
package com.torrimex.model;

public class OneEntity {
    /**
     *   搜索页面所需要的实体类
     *
     */

    public  String id;
    public  String name;

}
