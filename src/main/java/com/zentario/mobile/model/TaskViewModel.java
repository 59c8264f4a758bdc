/*
 * A response envelope pairing a String returnCode and returnInfo with a boolean result and a list
 * of TaskModel entries in data. Unlike TaskListModel, it carries these status fields alongside the
 * list.
 */
package com.zentario.mobile.model;

import java.io.Serializable;
import java.util.List;

public class TaskViewModel implements Serializable {

    /**
     * returnCode : 0
     * data : [{"expiredate":"2018-04-22,","remark":"","iscompleted":"false","labelname":"任务","num":"5","timeline":"最后修改时间"},{"expiredate":"2018-04-22,","remark":"","iscompleted":"false","labelname":"任务","num":"/5","timeline":"最后修改时间"},{"expiredate":"2018-04-22,","remark":"","iscompleted":"false","labelname":"任务","num":"345","timeline":"最后修改时间"}]
     * returnInfo
     * result : true
     */

    public String returnCode;
    public boolean result;
    public String returnInfo;

    public List<TaskModel> data;

}
