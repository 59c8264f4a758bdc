/*
 * Fills a lead list with records delivered as bus events and, for the first page, combines them
 * with recently accessed records fetched over HTTP. init registers the fragment on EventEngine so
 * the two onEventMainThread handlers receive LeadListEvent (recycler path) and LeadListEventOld
 * (list view path), and onDestroy unregisters it. Both handlers copy up to four server-defined
 * grid columns into each row's key1..key4 and value1..value4 by pairing each gridHeader entry with
 * the row at the same index in the raw JSON message. For page 1 of the recycler path, rendering
 * waits for setHttp, whose callbacks pass the recent-access gridValue and the lead rows together
 * to handlerRecyview.
 */
package com.zentario.mobile.view.customer;

import android.content.Intent;
import android.view.View;

import com.zentario.cloudframe.adapter.NewCommonAdapter;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.CustomerRecycleAdapter;
import com.zentario.mobile.adapter.LeadAdapter;
import com.zentario.mobile.adapter.LeadRecyAdapter;
import com.zentario.mobile.entity.LeadEntity;
import com.zentario.mobile.entity.map.NearByMapInfo;
import com.zentario.mobile.entity.optionsenty.NearClickInfoEntity;
import com.zentario.mobile.event.CustomerEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.view.activity.EditorActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeadListFragment extends BaseCustomerListFragment<NearByMapInfo.NearByMapInfo2> implements IEventLife {
    /**
     * Rows shown by both list paths; the handlers replace or rebuild it, and setHttp's callbacks
     * render whatever it holds when they run.
     */
    private List<NearByMapInfo.NearByMapInfo2> lists = new ArrayList<>();
    /**
     * Raw lead entities from the older event, kept only to be converted into NearByMapInfo2 rows.
     */
    private List<LeadEntity> lists2 = new ArrayList<>();
    /**
     * Recently accessed records from getRecentAccessRecord; replaced only when a response carries
     * a non-null gridValue, so a failed request renders the previous contents (an empty list at
     * first).
     */
    private List<NearClickInfoEntity.DataBean.GridValueBean> gridValue = new ArrayList<>();//新版布局集合

    @Override
    public void init() {
        // Registration comes before super.init so the fragment is already on the event bus when
        // the base initialisation runs.
        register();
        super.init();
    }

    /**
     * Handles the recycler-based lead list: errors and empty pages set loading status 2 on
     * LeadRecyAdapter, a filled page sets status 1. Pages after the first are handed to
     * handlerRecyview here, while page 1 ends in setHttp, which renders the recent records and
     * these rows together.
     */
    public void onEventMainThread(CustomerEventList.LeadListEvent event) {
        if (event.isError()) {
            loadingDialog.dismiss();
        }
        // Page 1 starts from an empty list and clears the adapter's finish flag before anything
        // else is decided.
        if (leadpage == 1) {
            lists.clear();
            if (recycleAdapter != null) {
                ((LeadRecyAdapter) recycleAdapter).setIsfinish(false);
            }
        }
        // When isquery is false the no-result view replaces the recycler and the method returns
        // early, so the page 1 setHttp call is skipped too.
        if (!isquery) {
            loadingDialog.dismiss();
            noSearchData.setVisibility(View.VISIBLE);
            recylerview.setVisibility(View.GONE);
            return;
        }
        if (event.isError()) {
            if (recycleAdapter != null) {
                ((LeadRecyAdapter) recycleAdapter).setLoadingStatus(2);
            }
        } else {

            NearByMapInfo nearByMapInfo = event.getData();
            // A null or empty data list gets the same loading status as an error; lists keeps what
            // it had (already cleared on page 1).
            if (nearByMapInfo.getData() == null || nearByMapInfo.getData().size() == 0) {
                loadingDialog.dismiss();
                if (recycleAdapter != null) {
                    ((LeadRecyAdapter) recycleAdapter).setLoadingStatus(2);
                }
            } else {
                // Takes the event's list as is rather than appending, so lists holds only this
                // event's page.
                lists = nearByMapInfo.getData();
                List<NearClickInfoEntity.DataBean.GridHeaderBean> gridHeaderBeanList = null;
                //获取到gridheader的数据
                if (nearByMapInfo.getGridHeader() != null) {
                    gridHeaderBeanList = nearByMapInfo.getGridHeader();
                }
                // Headers come from the parsed entity, but values are read from the raw JSON
                // message because the keys are only known at run time from each header's apiname.
                if (!ListUtils.isEmpty(gridHeaderBeanList)) {
                    try {
                        // The message is read as an object whose data object holds an array data;
                        // the row at index i of that array is paired with lists.get(i).
                        JSONObject jsonObject = new JSONObject(event.getMessage());
                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                        JSONArray jsonArray = jsonObject1.optJSONArray("data");
                        if (jsonArray != null && jsonArray.length() != 0 && !ListUtils.isEmpty(lists)) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jItem = jsonArray.getJSONObject(i);
                                // Only the first four headers have a case in the switch below;
                                // further headers are looped over without effect.
                                for (int j = 0; j < gridHeaderBeanList.size(); j++) {
                                    NearClickInfoEntity.DataBean.GridHeaderBean gridHeaderBean = gridHeaderBeanList.get(j);
                                    String apiname;
                                    // Columns with ftype Y, R or MR hold their display text under
                                    // the lowercased apiname plus ccname, e.g. apiname OwnerId is
                                    // read as owneridccname; every other type reads apiname
                                    // unchanged.
                                    if ("Y".equals(gridHeaderBean.getFtype()) || "R".equals(gridHeaderBean.getFtype()) || "MR".equals(gridHeaderBean.getFtype())) {
                                        apiname = String.format("%s%s", gridHeaderBean.getApiname().toLowerCase(), "ccname");
                                    } else {
                                        apiname = gridHeaderBean.getApiname();
                                    }
                                    // Skips JSON rows that have no matching entry in lists.
                                    if (lists.size() > i) {
                                        switch (j) {
                                            case 0:
                                                lists.get(i).key1 = gridHeaderBean.getLabel();
                                                // optString yields an empty string for an absent
                                                // key, so a missing column shows as a blank value.
                                                lists.get(i).value1 = jItem.optString(apiname);
                                                break;
                                            case 1:
                                                lists.get(i).key2 = gridHeaderBean.getLabel();
                                                lists.get(i).value2 = jItem.optString(apiname);
                                                break;
                                            case 2:
                                                lists.get(i).key3 = gridHeaderBean.getLabel();
                                                lists.get(i).value3 = jItem.optString(apiname);
                                                break;
                                            case 3:
                                                lists.get(i).key4 = gridHeaderBean.getLabel();
                                                lists.get(i).value4 = jItem.optString(apiname);
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed message leaves the rows without column pairs, but the code
                        // below still runs and shows them.
                        e.printStackTrace();
                    }
                }
                if (recycleAdapter != null) {
                    ((LeadRecyAdapter) recycleAdapter).setLoadingStatus(1);
                }

                // On page 1 the rows wait for setHttp so both lists are rendered in one call; on
                // this branch the first argument to handlerRecyview is always false.
                if (leadpage != 1) {//第一次刷新不需要加数据
                    handlerRecyview(leadpage == 1, gridValue, lists);
                    mRefreshLayout.refreshComplete();
                }
            }
        }
        // Runs for page 1 whether the lead query failed, came back empty or succeeded, so the
        // recent-access request is always issued then.
        if (leadpage == 1) {
            setHttp();
        }

    }

    /**
     * Handles the older ListView path: an error or empty result on page 1 shows the no-result view
     * and returns, while on later pages the rows are still rebuilt and handed to
     * handlerOnDataReqestFinish.
     */
    public void onEventMainThread(CustomerEventList.LeadListEventOld event) {
        loadingDialog.dismiss();
        if (!isquery) {
            noSearchData.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            return;
        }
        // For pages 1 and 2 the refresh is finished and load-more disabled;
        // SaveTemporaryData.isShowFootView is a static field, so clearing it is visible outside
        // this fragment.
        if (currentPage < 3) {
            SaveTemporaryData.isShowFootView = false;
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadmore(false);
        }
        if ((event.isError() || event.getData() == null || event.getData().size() == 0) && currentPage == 1) {
            noSearchData.setVisibility(View.VISIBLE);
            noNearbyData.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
            return;
        } else {
            noSearchData.setVisibility(View.GONE);
            noNearbyData.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
        lists2 = event.getData();

        if (lists != null) {
            lists.clear();
        }
        // The lists2 != null test in the loop condition turns a null event list into an empty rows
        // list; coordinates are 0 and two fields null because LeadEntity supplies only id, name,
        // owner name and a second field.
        for (int i = 0; lists2 != null && i < lists2.size(); i++) {
            lists.add(new NearByMapInfo.NearByMapInfo2(
                    0,
                    0,
                    lists2.get(i).getId(),
                    lists2.get(i).getName(),
                    null,
                    null,
                    lists2.get(i).getOwneridccname(),
                    lists2.get(i).getSecfield()
            ));
        }
        //获取返回的gridheader和数据
        try {
            // Unlike the newer event, this message keeps data and gridHeader at its top level, and
            // headers are read directly from JSON rather than from a parsed entity.
            JSONObject jsonObject = new JSONObject(event.getMessage());
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            JSONArray gridheader = jsonObject.optJSONArray("gridHeader");
            if (gridheader != null && gridheader.length() != 0
                    && jsonArray != null && jsonArray.length() != 0
                    && !ListUtils.isEmpty(lists)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jItem = jsonArray.getJSONObject(i);
                    for (int j = 0; j < gridheader.length(); j++) {
                        JSONObject header = (JSONObject) gridheader.get(j);
                        String apiname;
                        // This path also treats ftype Q as a reference column and adds the ccname
                        // suffix, which the other two fills do not.
                        if ("Y".equals(header.optString("ftype")) || "R".equals(header.optString("ftype")) || "MR".equals(header.optString("ftype")) || "Q".equals(header.optString("ftype"))) {
                            apiname = String.format("%s%s", header.optString("apiname").toLowerCase(), "ccname");
                        } else {
                            apiname = header.optString("apiname");
                        }
                        if (lists.size() > i) {
                            switch (j) {
                                case 0:
                                    lists.get(i).key1 = header.optString("label");
                                    lists.get(i).value1 = jItem.optString(apiname);
                                    break;
                                case 1:
                                    lists.get(i).key2 = header.optString("label");
                                    lists.get(i).value2 = jItem.optString(apiname);
                                    break;
                                case 2:
                                    lists.get(i).key3 = header.optString("label");
                                    lists.get(i).value3 = jItem.optString(apiname);
                                    break;
                                case 3:
                                    lists.get(i).key4 = header.optString("label");
                                    lists.get(i).value4 = jItem.optString(apiname);
                                    break;
                            }
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Tells the base class whether rows are empty, whether the request failed, whether the
        // load came from a pull refresh, and passes the raw message.
        refreshLoadMoreUI(ListUtils.isEmpty(lists), event.isError(), isFromRefresh(), event.getMessage());
        //刷新数据
        handlerOnDataReqestFinish(currentPage == 1, lists);
    }

    /**
     * 请求最近访问记录 getRecentAccessRecord
     */
    public void setHttp() {
        // Posts getRecentAccessRecord with prefix 004 and isLookupDField true to the interface URL
        // using the current server binding. Both callbacks end by rendering lists with gridValue
        // and closing the refresh indicator and loading dialog, so the page 1 load always finishes
        // here.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getRecentAccessRecord");
        params.addBodyParameter("prefix", "004");
        params.addBodyParameter("isLookupDField", "true");
        // Logs a query-string form of the request for debugging; the actual call is a POST with
        // the parameters in its body.
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding() + "&serviceName=getRecentAccessRecord&prefix=004");
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // On failure the rows are still shown, together with whatever gridValue already
                // holds.
                handlerRecyview(true, gridValue, lists);
                mRefreshLayout.refreshComplete();
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(ResponseInfo<String> response) {
                NearClickInfoEntity detailInfoEntity;
                try {
                    // A body Gson cannot parse is treated as no data, leaving gridValue unchanged
                    // and skipping the column fill.
                    detailInfoEntity = new Gson().fromJson(response.result.toString(), NearClickInfoEntity.class);
                } catch (JsonParseException e) {
                    detailInfoEntity = null;
                }
                if (detailInfoEntity != null && detailInfoEntity.getData() != null && detailInfoEntity.getData().getGridValue() != null) {
                    //成功获取到数据
                    gridValue = detailInfoEntity.getData().getGridValue();
                }
                List<NearClickInfoEntity.DataBean.GridHeaderBean> gridHeaderBeanList = null;
                if (detailInfoEntity != null && detailInfoEntity.getData() != null && detailInfoEntity.getData().getGridHeader() != null) {
                    gridHeaderBeanList = detailInfoEntity.getData().getGridHeader();
                }
                // The same four-column fill as for the lead rows, applied to gridValue items from
                // data.gridValue in the raw body; ftype Q is not treated as a reference type here.
                if (!ListUtils.isEmpty(gridHeaderBeanList)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.result.toString());
                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                        if (jsonObject1 != null) {
                            JSONArray jsonArray = jsonObject1.optJSONArray("gridValue");
                            // The emptiness check is on the parsed gridValue, so headers without
                            // parsed records skip the fill.
                            if (jsonArray != null && jsonArray.length() != 0 && !ListUtils.isEmpty(gridValue)) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jItem = jsonArray.getJSONObject(i);
                                    for (int j = 0; j < gridHeaderBeanList.size(); j++) {
                                        NearClickInfoEntity.DataBean.GridHeaderBean gridHeaderBean = gridHeaderBeanList.get(j);
                                        String apiname;
                                        if ("Y".equals(gridHeaderBean.getFtype()) || "R".equals(gridHeaderBean.getFtype()) || "MR".equals(gridHeaderBean.getFtype())) {
                                            apiname = String.format("%s%s", gridHeaderBean.getApiname().toLowerCase(), "ccname");
                                        } else {
                                            apiname = gridHeaderBean.getApiname();
                                        }
                                        // Raw array entry i is paired with parsed gridValue entry
                                        // i; raw rows beyond the parsed list are ignored.
                                        if (gridValue.size() > i) {
                                            switch (j) {
                                                case 0:
                                                    gridValue.get(i).key1 = gridHeaderBean.getLabel();
                                                    gridValue.get(i).value1 = jItem.optString(apiname);
                                                    break;
                                                case 1:
                                                    gridValue.get(i).key2 = gridHeaderBean.getLabel();
                                                    gridValue.get(i).value2 = jItem.optString(apiname);
                                                    break;
                                                case 2:
                                                    gridValue.get(i).key3 = gridHeaderBean.getLabel();
                                                    gridValue.get(i).value3 = jItem.optString(apiname);
                                                    break;
                                                case 3:
                                                    gridValue.get(i).key4 = gridHeaderBean.getLabel();
                                                    gridValue.get(i).value4 = jItem.optString(apiname);
                                                    break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // true marks this as the first-page render that combines the recent records with
                // the lead rows.
                handlerRecyview(true, gridValue, lists);
                mRefreshLayout.refreshComplete();
                loadingDialog.dismiss();

            }
        });
    }

    @Override
    protected void onItemClick(int position, NearByMapInfo.NearByMapInfo2 data) {
        // Passes the tapped row with the fragment's current location and 1 to UpdateLocation.
        UpdateLocation(data, location, 1);
    }

    @Override
    public void onRecyItemClick(String caename, String id) {
        // Opens EditorActivity for the tapped record, putting the qiandaobaifang string in both
        // CustomerActivity and reuevantType, the current location under MapsActivity, and from set
        // to map.
        Intent intent = new Intent(mContext, EditorActivity.class);
        intent.putExtra("CustomerActivity", getString(R.string.qiandaobaifang));
        intent.putExtra("urlId", id);
        intent.putExtra("reuevantType", getString(R.string.qiandaobaifang));
        intent.putExtra("MapsActivity", location);
        intent.putExtra("isSet", "true");
        intent.putExtra("key", "0");
        intent.putExtra("from", "map");
        intent.putExtra("caename", caename);
        intent.putExtra("name", getResources().getString(R.string.qiandaoxx));
        mContext.startActivity(intent);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the fragment from EventEngine so no further list events reach it after
        // destruction.
        unRegister();
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }


    @Override
    protected String getObjApiName() {
        // Tells the base class which object this list handles.
        return "Lead";
    }

    @Override
    protected NewCommonAdapter<NearByMapInfo.NearByMapInfo2> createNewAdapter() {
        return new LeadAdapter(mContext);
    }

    @Override
    protected CustomerRecycleAdapter createNewRecyAdapter() {
        // onEventMainThread casts recycleAdapter to LeadRecyAdapter, so this factory must keep
        // returning that type; createNewAdapter supplies the ListView path instead.
        return new LeadRecyAdapter(mContext);
    }


}
