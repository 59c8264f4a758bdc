/*
 * Builds search, file, dashboard and detail requests for record data and posts them through
 * BaseEngine.sendPost. Each method creates an EventRequest whose type argument names the expected
 * result, attaches the caller's event, fills RequestParams, and posts under a service name. Most
 * optional fields go through addParams, which drops null or empty values so they are left out of
 * the request. Results reach callers only through the attached events.
 */
package com.zentario.mobile.dao.impl;

import android.text.TextUtils;

import com.zentario.cloudframe.net.async.EventRequest;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.dao.IBeauEngine;
import com.zentario.mobile.entity.FileListEntity;
import com.zentario.mobile.entity.beau.BeauInfoDashBoardEntity;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.entity.beau.BeauInfoTabEntity;
import com.zentario.mobile.entity.beau.BeauListEntity;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;
import com.zentario.mobile.entity.beau.BeauRelationFollowEntity;
import com.zentario.mobile.entity.beau.XiangGuanHeadEntity;
import com.zentario.mobile.event.BeauEventList;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * Bean接口相关接口Engine
 */

public class BeanEngineImpl extends BaseEngine implements IBeauEngine {
  /*
  viewId  视图id
  pageNUM  页数号
  pageSize  页数大小
  sort 排序
  dir   排序方向
  expression 查询条件
  keyword    关键字
  */
    @Override
    public void serachBeauList(String objectId, String viewId,
                               int pagenumber, String sortType, boolean isAsc, String keyword,
                               String expression, BeauEventList.BeauListEvent listEvent) {
        // The anonymous subclass keeps List<BeauListEntity> as the generic superclass argument.
        EventRequest<List<BeauListEntity>> request = new EventRequest<List<BeauListEntity>>() {

        };
        request.setEvent(listEvent);
        RequestParams requestParams = new RequestParams();
        addParams(requestParams,"viewId", viewId);
        addParams(requestParams,"pageNUM", String.valueOf(pagenumber));
        // Page size is fixed at 15 here; the report variant below takes it from its num argument.
        addParams(requestParams,"pageSize", String.valueOf(15));
        addParams(requestParams,"sort", sortType);
        // Direction is sent in upper case, ASC or DESC, while the other methods send asc or desc.
        addParams(requestParams,"dir",isAsc?"ASC":"DESC");
        addParams(requestParams,"expression",expression);
        addParams(requestParams,"keyword",keyword);
        addParams(requestParams,"objectId", objectId);

        // Because of addParams, a null or empty keyword, expression or sort is omitted, not sent
        // as an empty string.
        sendPost(requestParams, "searchByViewIdNew", request);

    }


    @Override
    public void serachBeauListBaobiao(String objectId, String viewId, int pagenumber, String sortType, boolean isAsc, String keyword, String expression, int num,BeauEventList.BeauListEvent listEvent) {
        EventRequest<List<BeauListEntity>> request = new EventRequest<List<BeauListEntity>>() {

        };
        request.setEvent(listEvent);
        RequestParams requestParams = new RequestParams();
        addParams(requestParams,"viewId", viewId);
        addParams(requestParams,"pageNUM", String.valueOf(pagenumber));
        // Page size comes from num, so num 50 sends pageSize "50".
        addParams(requestParams,"pageSize", num+"");
        // Sort is fixed to rlastmod for this request.
        addParams(requestParams,"sort", "rlastmod");
        addParams(requestParams,"dir",isAsc?"asc":"desc");
        addParams(requestParams,"expression",expression);
        addParams(requestParams,"keyword",keyword);
        addParams(requestParams,"objectId", objectId);
        sendPost(requestParams, "searchByViewIdNew", request);
    }

    @Override
    public void serachBeauListFile(String fileType, String fileName, String orderByField, boolean isAsc, String pageNum, String pageSize,BeauEventList.BeauFileListEvent listEvent) {
        // The result is a single FileListEntity, not a list.
        EventRequest<FileListEntity> request = new EventRequest<FileListEntity>() {

        };
        request.setEvent(listEvent);
        RequestParams requestParams = new RequestParams();
        addParams(requestParams,"type", fileType);
        addParams(requestParams,"searchWord", fileName);
        addParams(requestParams,"orderByField", orderByField);
        addParams(requestParams,"pageNUM", pageNum);
        // pageNum and pageSize arrive as strings and are skipped by addParams when empty.
        addParams(requestParams,"order",isAsc?"asc":"desc");
        addParams(requestParams,"pageSize",pageSize);
        sendPost(requestParams, "queryFileByCondition", request);
    }

    @Override
    public void searchBeaulistFileGroup(BeauEventList.GroupFileListEvent listEvent, String recordId, String pageNum, String pageSize) {
        // recordId is sent as id to queryTeamFile, and the result is the nested GroupFileList
        // type.
        EventRequest<FileListEntity.GroupFileList> request = new EventRequest<FileListEntity.GroupFileList>() {

        };
        request.setEvent(listEvent);
        RequestParams requestParams = new RequestParams();
        addParams(requestParams,"id", recordId);
        addParams(requestParams,"pageNUM", pageNum);
        addParams(requestParams,"pageSize",pageSize);
        sendPost(requestParams, "queryTeamFile", request);
    }

    @Override
    public void searchBeaulistDashBoard(BeauEventList.BeauDashBoardEvent listEvent, String searchCondition, String sortCondition, String type) {
        EventRequest<List<BeauInfoDashBoardEntity>> request = new EventRequest<List<BeauInfoDashBoardEntity>>() {

        };
        request.setEvent(listEvent);
        RequestParams requestParams = new RequestParams();
        addParams(requestParams,"searchCondition", searchCondition);
        addParams(requestParams,"sortCondition", sortCondition);
        addParams(requestParams,"type", type);
        // Any of the three conditions left null or empty is omitted from the request.
        sendPost(requestParams, "getAllDashboardList", request);
    }

    /**
     * 解决参数接收问题
     *
     * @param params
     * @param key
     * @param value
     */
    private final void addParams(RequestParams params, String key, String value) {
        // Only reached with a null argument; the fresh object is local to this call.
        if (params == null) {
            params = new RequestParams();
        }
        // TextUtils.isEmpty is true for null and "", so both are skipped, while a single space is
        // still sent; add appends a value under the key instead of replacing it.
        if (!TextUtils.isEmpty(value)) {
            params.add(key, value);
        }
    }

    /**
     * 获取筛选筛选条件
     *
     * @param objectId  对象标识
     * @param listEvent
     */
    @Override
    public void getFilter(String objectId, BeauEventList.BeauListFilterEvent listEvent) {
        // The filter conditions are parsed into one BeauListFilterEntity.
        EventRequest<BeauListFilterEntity> request = new EventRequest<BeauListFilterEntity>() {

        };
        request.setEvent(listEvent);
        RequestParams requestParams = new RequestParams();
        // put is used directly here, so objectId is not filtered for empty values as addParams
        // would do.
        requestParams.put("objectId", objectId);

        sendPost(requestParams, "getQueryConditionsNew", request);
    }

    /**
     * 根据recordId 获取object desc
     *
     * @param recordId
     * @param objectId
     * @param listEvent
     */
    @Override
    public void getBeauInfo(String recordId, String objectId, String s, BeauEventList.BeauInfoEvent listEvent) {
        // recordId and the caller's data string are sent to getDetailHeader; objectId is not added
        // to the params.
        EventRequest<BeauInfoEntity> request = new EventRequest<BeauInfoEntity>() {};
        request.setEvent(listEvent);
        RequestParams requestParams = new RequestParams();
        requestParams.put("recordId", recordId);
        requestParams.put("data", s);
        sendPost(requestParams, "getDetailHeader", request);
    }

    @Override
    public void getBeauTabInfo(String objectId, String prefix, BeauEventList.BeauInfoTabEvent listEvent) {
        EventRequest<BeauInfoTabEntity> request = new EventRequest<BeauInfoTabEntity>() {};
        request.setEvent(listEvent);
        RequestParams requestParams = new RequestParams();
        // The object id and prefix go straight to getTabDisplayInfo via put.
        requestParams.put("objectId", objectId);
        requestParams.put("prefix", prefix);
        sendPost(requestParams, "getTabDisplayInfo", request);
    }
    @Override
    public void getBeauInfoXG(String recordId, String s, BeauEventList.BeauInfoEventnew listEvent) {
        // Only recordId is sent to getDetailRelatedItems, and the result is parsed as the same
        // BeauInfoEntity used for the header.
        EventRequest<BeauInfoEntity> request = new EventRequest<BeauInfoEntity>() {};
        request.setEvent(listEvent);
        RequestParams requestParams = new RequestParams();
        requestParams.put("recordId", recordId);
        sendPost(requestParams, "getDetailRelatedItems", request);
    }

    @Override
    public void getBeauInfoXGHead(String s, BeauEventList.BeauInfoXiangGuanHead listEvent) {
        EventRequest<XiangGuanHeadEntity> request = new EventRequest<XiangGuanHeadEntity>() {};
        request.setEvent(listEvent);
        RequestParams requestParams = new RequestParams();
        // The string s is sent under the key id.
        requestParams.put("id", s);
        sendPost(requestParams, "qyeryEventNameAndRelateInfo", request);


    }

    @Override
    public void getBeauRelatFollows(Object o, BeauEventList.RelateionFollowListEvent listEvent) {
        EventRequest<BeauRelationFollowEntity> request = new EventRequest<BeauRelationFollowEntity>() {
        };
        request.setEvent(listEvent);
        // The caller's object is passed through as the payload with the four-argument sendPost,
        // the same form the approval engine uses for JSON payloads.
        sendPost(o,request, "getRelationDataByRelationId", true);
    }

    /**
     * 动态
     * @param data
     * @param listEvent
     */
    @Override
    public void getBeauRelatDynamic(String data, BeauEventList.DynamicListEvent listEvent) {
    }
}
