/*
 * Asynchronous requests for object permissions, object inserts, Tianyancha lookups, nearby objects
 * and call-log matching by phone number; each result goes to the event or request object passed
 * in.
 */
package com.zentario.mobile.dao;

import android.content.Context;

import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.cloudframe.net.async.JsonObjectRequest;
import com.zentario.mobile.event.BeauEventList;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * getTianYanCha takes a Context, a full URL, headers and params, the same parameter list as
 * BaseEngine's header-based GET helper, unlike the other methods here.
 */
public interface CallLogDao {
    //返回用户在一个对象可编辑，可新建，可查看的字段
    void getJurisdiction(String type, BeauEventList.JurisdictionEvent listener);

    //更多里面的返回用户在一个对象可编辑，可新建，可查看的字段
    void getMoreJurisdiction(String type, BeauEventList.MoreJurisdictionEvent event);

    //返回用户自定义对象权限
    void getPermission(String userid, String size, String page, BeauEventList.PermissionEvent event);

    //对象插入
    void UpdateObjects(String object, String data, JsonObjectRequest request);

    //获取天眼查的数据
    void getTianYanCha(Context context, String url, Header[] headers, RequestParams params, BeauEventList.NearByTianYanChaEvent event);

    //获取附近对象的列表
    void getNearbyObjects(String data, String distance, String fields,
                          String id, int PageNUM, int pageSize, DataEvent event, String role);

    //获取通话对象
    void CallLogMatch(String phone, String pageNUM, String size, BeauEventList.CallLogMatchEvent event);


}
