/*
 * One result group: the id, tlabel, style and prefix strings plus its list of OneEntity items.
 */
package com.torrimex.model;

import java.util.List;

public class SearchEntity {

    /**
     *   搜索页面所需要的实体类
     *
     */

    public  String id;
    public  String tlabel;
    public  List<OneEntity> list;
    public  String style;
    public  String prefix;

}
