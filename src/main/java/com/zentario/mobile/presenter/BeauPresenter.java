/*
 * Builds and sends record-list, filter, detail and related-list requests for entity tables. The
 * list and filter methods build a parameter map, add the server binding from RunTimeManager, and
 * enqueue a Retrofit call on CCData's CCWS service, so the given Callback receives the raw
 * response. The other methods create a BeauEventList event and hand it to the IBeauEngine, which
 * returns the result through that event. deleteEntity goes through a new EntityEngineImpl, and
 * FilterCondition carries the paging, sort, keyword and field filters that the list methods read.
 */
package com.zentario.mobile.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.mobile.dao.IBeauEngine;
import com.zentario.mobile.dao.impl.BeanEngineImpl;
import com.zentario.mobile.dao.impl.EntityEngineImpl;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.manager.RunTimeManager;
import com.litesuits.android.log.Log;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Callback;

public class BeauPresenter extends BasePresenter {

    /**
     * Created with the presenter and shared by every event-based method below.
     */
    private IBeauEngine mEngine = new BeanEngineImpl();

    public void getBeanList(FilterCondition fc, Callback<JsonObject<Object>> call) {
        new BeauEventList.BeauListEvent();
        StringBuilder in = new StringBuilder();
        Log.d("mFilterCondition12", "選擇是圖");
        // filterFileds becomes an expression of key='value' pairs joined by " and ". For example,
        // {status: open, type: a} gives status='open' and type='a', in the HashMap's iteration
        // order, which is not fixed.
        if (fc.filterFileds != null && fc.filterFileds.size() > 0) {
            int i = 0;
            for (Map.Entry<String, String> map : fc.filterFileds.entrySet()) {
                Log.d("filterFileds", map.getKey() + ":" + map.getValue());
                // i counts the pairs appended so far, so " and " goes before every pair except the
                // first.
                if (i != 0) {
                    in.append(" and ");
                }
                in.append(map.getKey());
                in.append("=");
                in.append("'").append(map.getValue()).append("'");
                i++;
            }
        }
        Map<String, Object> mapobj = new HashMap();
        mapobj.put("viewId", fc.viewId);
        // Page number and page size are sent as strings under pageNUM and pageSize.
        mapobj.put("pageNUM", String.valueOf(fc.pageNum));
        mapobj.put("pageSize", String.valueOf(fc.number));
        mapobj.put("sort", fc.sortFiled);
        // sorModel true means ascending; its default of false sends desc.
        mapobj.put("dir", fc.sorModel ? "asc" : "desc");
        mapobj.put("expression", in.toString());
        mapobj.put("keyword", fc.keyword);
        mapobj.put("objectId", fc.objectId);
        mapobj.put("serviceName", "searchByViewIdNew");
        // conditonstr is parsed with fastjson as a JSON value and sent as the string form of
        // {"data": ...}; text that fastjson cannot parse makes this method throw before the
        // request is enqueued.
        if (!TextUtils.isEmpty(fc.conditonstr)) {
            JSONObject jsons = new JSONObject();
            Object array = JSONArray.parse(fc.conditonstr);
            jsons.put("data", array);
            mapobj.put("condition", jsons.toString());
        }
        // The binding is read at call time, so each request carries the current server binding.
        mapobj.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getCCWSService().getFilter(mapobj).enqueue(call);
        // Clearing the builder after enqueue does not change the request, because the expression
        // was already copied into the map as a String.
        in.delete(0, in.length());
    }

    /**
     * 获取大表数据
     */
    public void getBeanListBaobiao(FilterCondition fc, Callback<JsonObject<Object>> call) {
        // Builds the same expression and paging map as getBeanList, but replaces an empty sort
        // field with rlastmod, always sets showLightningReports, and sends no condition entry.
        StringBuilder in = new StringBuilder();
        Log.d("mFilterCondition12", "選擇是圖");
        if (fc.filterFileds != null && fc.filterFileds.size() > 0) {
            int i = 0;
            for (Map.Entry<String, String> map : fc.filterFileds.entrySet()) {
                Log.d("filterFileds", map.getKey() + ":" + map.getValue());
                if (i != 0) {
                    in.append(" and ");
                }
                in.append(map.getKey());
                in.append("=");
                in.append("'").append(map.getValue()).append("'");
                i++;

            }
        }
        Map<String, Object> mapobj = new HashMap();
        mapobj.put("viewId", fc.viewId);
        mapobj.put("pageNUM", String.valueOf(fc.pageNum));
        mapobj.put("pageSize", String.valueOf(fc.number));
        mapobj.put("sort", TextUtils.isEmpty(fc.sortFiled) ? "rlastmod" : fc.sortFiled);
        mapobj.put("dir", fc.sorModel ? "asc" : "desc");
        mapobj.put("expression", in.toString());
        mapobj.put("keyword", fc.keyword);
        mapobj.put("objectId", fc.objectId);
        mapobj.put("serviceName", "searchByViewIdNew");
        // Put as a Boolean, unlike the paging values, which are sent as strings.
        mapobj.put("showLightningReports", true);
        mapobj.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getCCWSService().getFilter(mapobj).enqueue(call);
        in.delete(0, in.length());
    }


    /**
     * 拉取文件列表
     *
     * @param objectid 表类型
     * @param pagenum  那一页
     * @param keyword  关键字
     * @param options  筛选条件
     */
    public void getBeanListFile(String objectid, String pagenum, String keyword, String options) {
        BeauEventList.BeauFileListEvent event = new BeauEventList.BeauFileListEvent();
        // File lists are always sorted by lastmodifydate with false passed as the flag; only the
        // table, page, keyword and options vary.
        mEngine.serachBeauListFile(objectid, pagenum, "lastmodifydate", false, keyword, options, event);
    }


    /**
     * 拉取文件分组
     */
    public void getBeanGroupListFile(String module, String field, String fellowfield) {
        BeauEventList.GroupFileListEvent event = new BeauEventList.GroupFileListEvent();
        mEngine.searchBeaulistFileGroup(event, module, field, fellowfield);
    }

    /**
     * 拉取大表数据
     *
     * @param module     表名
     * @param pagenum    页
     * @param expression 筛选
     */
    public void getBeanListDashBoard(String module, String pagenum, String expression) {
        BeauEventList.BeauDashBoardEvent event = new BeauEventList.BeauDashBoardEvent();
        mEngine.searchBeaulistDashBoard(event, module, pagenum, expression);
    }

    /**
     * 拉取筛选项
     *
     * @param objectid 表类型
     */
    public void getBeanFilter(String objectid, Callback<JsonObject<Object>> call) {
        // A raw HashMap holding the object id, the fixed service name getQueryConditionsNew, and
        // the current binding.
        HashMap hashMap = new HashMap<String, Object>();
        String binding = RunTimeManager.getInstance().getServerBinding();
        hashMap.put("objectId", objectid);
        hashMap.put("serviceName", "getQueryConditionsNew");
        hashMap.put("binding", binding);
        CCData.INSTANCE.getCCWSService().getFilter(hashMap).enqueue(call);
    }

    /**
     * 拉取Info
     *
     * @param biaoshi 表名
     * @param id      id
     * @param layout  布局
     */
    public void getBeauInfo(String biaoshi, String id, String layout) {
        BeauEventList.BeauInfoEvent infoevent = new BeauEventList.BeauInfoEvent();
        // The table name is set on the event before the request, so the result event carries the
        // table it was requested for.
        infoevent.biaoshiid = biaoshi;
        mEngine.getBeauInfo(biaoshi, id, layout, infoevent);
    }

    /**
     * 拉取相关
     *
     * @param biaoshi 表名
     * @param id      id
     */
    public void getBeauInfoXG(String biaoshi, String id) {
        BeauEventList.BeauInfoEventnew infoevent = new BeauEventList.BeauInfoEventnew();
        infoevent.biaoshiid = biaoshi;
        mEngine.getBeauInfoXG(biaoshi, id, infoevent);
    }

    /**
     * 拉取相关head
     *
     * @param biaoshi 表名
     */
    public void getBeauInfoXGHead(String biaoshi) {
        BeauEventList.BeauInfoXiangGuanHead infoevent = new BeauEventList.BeauInfoXiangGuanHead();
        mEngine.getBeauInfoXGHead(biaoshi, infoevent);
    }

    /**
     * 拉取Info
     *
     * @param id    id
     * @param layid 布局id
     */
    public void getBeauTabInfo(String id, String layid) {
        BeauEventList.BeauInfoTabEvent tabevent = new BeauEventList.BeauInfoTabEvent();
        // Only ids longer than three characters are sent, and only their first three characters go
        // to the engine along with layid; for example, "a01xyz" sends "a01". Null or shorter ids
        // send nothing, so no result arrives on tabevent.
        if (id != null && id.length() > 3) {
            mEngine.getBeauTabInfo(layid, id.substring(0, 3), tabevent);
        }

    }

    public void getBeauRelateDynamic(String id, int pagenum) {
    }

    /**
     * 拉取关注对象
     */
    public void getBeauRelationFollows(String layoutId, String bid, String relatedlistId) {
        // The request body is a Gson JsonObject, not the fastjson or project JsonObject types
        // imported above, and isMobile is always true.
        com.google.gson.JsonObject obj = new com.google.gson.JsonObject();
        obj.addProperty("recordId", bid);
        obj.addProperty("relatedlistId", relatedlistId);
        obj.addProperty("layoutId", layoutId);
        obj.addProperty("isMobile", true);
        BeauEventList.RelateionFollowListEvent followlistevent = new BeauEventList.RelateionFollowListEvent();
        mEngine.getBeauRelatFollows(obj, followlistevent);
    }


    /**
     * 删除实体
     */
    public void deleteEntity(String type, String id, RequestListener listener) {
        // A new EntityEngineImpl is made on each call instead of using mEngine, and listener
        // receives the result directly.
        new EntityEngineImpl().deleteEntity(type, id, listener);
    }

    public static class FilterCondition {
        /**
         * An empty sort field is sent as-is by getBeanList, but getBeanListBaobiao replaces it
         * with rlastmod.
         */
        public String sortFiled = "";
        public boolean sorModel = false;
        public String keyword;
        public String objectId;//表Id
        public int pageNum;//页数
        public int number;//每页数量
        public String conditonstr;//条件

        public String viewId = "";
        /**
         * Starts as an empty map, so the list methods send an empty expression unless entries are
         * added.
         */
        public Map<String, String> filterFileds = new HashMap<>();
        public String condition;
        public String namezh;
    }

}
