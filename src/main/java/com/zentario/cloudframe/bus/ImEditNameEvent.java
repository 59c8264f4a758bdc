/*
 * Event object carrying one string, Groupname, taken from the constructor.
 */
package com.zentario.cloudframe.bus;

/**
 * 类功能描述：群聊名称编辑
 *
 */
public class ImEditNameEvent {

    public String Groupname;

    public ImEditNameEvent(String name) {

        this.Groupname = name;
    }
}
