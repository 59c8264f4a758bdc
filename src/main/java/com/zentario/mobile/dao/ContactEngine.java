package com.zentario.mobile.dao;

import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.mobile.entity.ChatUser;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.entity.OperateFollowRelation;
import com.zentario.mobile.event.CoworkerEventList;
import com.zentario.mobile.model.GuanJSelectBean;

import java.util.List;

public interface ContactEngine {

    void followContact(OperateFollowRelation body, RequestListener listener);

    void getSubContacts(CoworkerEventList.CoworkerListEvent event);

    void getSubContactsGZ(CoworkerEventList.CoworkerListEvent event);


    void getContactListGuanzhu(CoworkerEventList.CoworkerListEvent event);

    void getContactList(ResultCallBack<List<CoworkerEntity>> callBack);

    void getContacts(ResultCallBack<List<CoworkerEntity>> callBack);

    void getContactsSync(ResultCallBack<List<CoworkerEntity>> callBack);

    /**
     * 新版通讯录
     *
     * @param pageNum
     * @param pageSize
     * @param event
     */
    void getContactList(int pageNum, int pageSize, CoworkerEventList.CoworkerListEvent event);

    /**
     * @param userId
     * @param callBack
     */
    void getUserInfoChatter(String userId, ResultCallBack<ChatUser> callBack);

    /**
     * 查询 关键字段
     *
     * @param pageNum
     * @param pageSize
     * @param objectApiName
     * @param name
     * @param crL
     * @param dtl
     * @param select
     * @param list
     */
    void searchCAE(int pageNum, int pageSize, String objectApiName, String name, String crL, String dtl, String select, GuanJSelectBean.GuanJList list);


    /**
     * 查询 关键字段
     *
     * @param pageNum
     * @param pageSize
     * @param objectApiName
     * @param name
     * @param list
     */
    void getGuanJList(int pageNum, int pageSize, String objectApiName, String name, GuanJSelectBean.GuanJList list);

    /**
     * @param name
     * @param event
     */
    void getContactListNew(String name, CoworkerEventList.CoworkerListEvent event);

}
