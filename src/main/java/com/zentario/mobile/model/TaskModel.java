/*
 * A Serializable task entry in which every field is a String, including ones that read as boolean
 * or numeric such as iscompleted and num, so treating them as true/false or as numbers needs
 * string handling.
 */
package com.zentario.mobile.model;

import java.io.Serializable;

/**
 * 待办
 */

public class TaskModel implements Serializable {
    /**
     * expiredate=2018-04-22,
     * remark=,
     * iscompleted=false,
     * labelname=任务,
     * num=5,
     * timeline=最后修改时间
     */

    public String expiredate;
    public String remark;
    public String iscompleted;
    public String labelname;
    public String num;
    public String timeline;
    public String status;
    public String subject;
    public String relateidccname;
    public String id;
    public String isDefault;
}
