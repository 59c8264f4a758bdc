/*
 * Holds approval permission strings and flags plus a list of Zu groups. Each Zu carries fr, a
 * mypage and a list of my entries.
 */
package com.zentario.mobile.model;

import com.zentario.mobile.bean.my;
import com.zentario.mobile.bean.mypage;

import java.util.List;

public class ParseJson {
    public String isInsertApproval;//是否能转交审批
    public String allowedInsertApproval;//是否能返回上一节点
    public List<Zu> resultList;
    /**
     * Defaults to true, so it stays true unless a value is set.
     */
    public boolean allowedReject = true;//是否允许驳回
    public String fieldsFlag;

    public static class Zu {
        public String fr;

        public mypage page;

        public List<my> data;//第二层级
    }
}
