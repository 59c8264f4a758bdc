/*
 * Pairs a childName with a childID, both strings, with no behaviour.
 */
package com.torrimex.model;

/**
 * @Description: 搜索子对象
 */
public class SearchChild {

    public String childName;
    public String childID;

}
