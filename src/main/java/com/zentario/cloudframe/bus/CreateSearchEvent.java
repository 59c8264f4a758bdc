/*
 * Event object pairing an id with a name; the constructor takes id first, then name.
 */
package com.zentario.cloudframe.bus;

/**
 * 类功能描述：动态搜索
 *
 */
public class CreateSearchEvent
{
     public String name;
    public String id;
    public CreateSearchEvent(String id, String name)
    {

        this.id = id;
        this.name =name;
    }
}
