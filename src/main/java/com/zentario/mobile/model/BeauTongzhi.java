package com.zentario.mobile.model;

import java.io.Serializable;

public class BeauTongzhi implements Serializable { //美化通知


    public String id;
    public String messagetype;//消息类型如“0001”
    public String createdate;//创建时间
    /**
     * Status is a string code. Compare with "0", "1" or "2", not with numbers.
     */
    public String status;//消息状态:0-未读，1-已读,2-删除
    public String operatetype;//消息操作类型
    public String function;//跳转模块标识如“sales”
    public String content;//消息内容
    public String userid;//目标用户id
    public String relatedid;//相关ID
    public String language;//语言
}
