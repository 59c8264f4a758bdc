/*
 * Pairs an id with a name; SearchMoreResultEntity lists these.
 */
package com.torrimex.model;

/**
 * @Description: 查看更多
 */
public class SearchMoreItem {


    /**
     *  查看更多
     *
     *
     */
    public String id;
    public String name;

}
