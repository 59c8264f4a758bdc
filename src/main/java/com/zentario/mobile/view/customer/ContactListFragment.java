/*
 * Shows the contact list by handling two event types. The newer ContactListEvent handler feeds a
 * RecyclerView, and the older ContactListEventOld handler feeds a ListView. Both copy up to four
 * labelled columns into each NearByMapInfo2 row. Each column's label comes from a grid header, and
 * its value is read out of the raw JSON message under a field name derived from that header. On
 * the newer path, when leadpage is 1, setHttp posts a getRecentAccessRecord request. It then draws
 * the recent records (gridValue) and the contact rows (lists) together as the first page. The
 * fragment subscribes to EventEngine in init and unsubscribes in onDestroy, so the handlers only
 * run in between.
 */
package com.zentario.mobile.view.customer;

import android.content.Intent;
import android.view.View;

import com.zentario.cloudframe.adapter.NewCommonAdapter;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.ContactListAdapter;
import com.zentario.mobile.adapter.CustomerRecyAdapter;
import com.zentario.mobile.adapter.CustomerRecycleAdapter;
import com.zentario.mobile.adapter.LeadRecyAdapter;
import com.zentario.mobile.entity.ContactEntity;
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

/**
 * 全部联系人列表
 */
public class ContactListFragment extends BaseCustomerListFragment<NearByMapInfo.NearByMapInfo2> implements IEventLife {
    /**
     * 查询出来的杂七杂八的信息，已经填充了姓名等基本信息、以及名称
     */
    private List<NearByMapInfo.NearByMapInfo2> lists = new ArrayList<>();
    /**
     * 包含的信息详细
     */
    private List<ContactEntity> lists2 = new ArrayList<>();
    // 列表数据
    private List<NearClickInfoEntity.DataBean.GridValueBean> gridValue = new ArrayList<>();

    @Override
    public void init() {
        // The fragment subscribes before the base init runs, so both onEventMainThread handlers
        // are already registered when that init executes.
        register();
        super.init();
    }

    /**
     * 获取联系人列表
     */
    public void onEventMainThread(CustomerEventList.ContactListEvent event) {
        // On an error, the dialog is dismissed here, and the isquery and error branches below
        // still run.
        if (event.isError())
            loadingDialog.dismiss();

        // On the first contact page, the previous rows are cleared and the adapter's finished flag
        // is reset, so load-more can trigger again.
        if (contactpage == 1) {
            lists.clear();
            // 清除加载更多的原有数据
            if (recycleAdapter != null)
                ((CustomerRecyAdapter) recycleAdapter).setIsfinish(false);
        }

        // When isquery is false, the empty-search view replaces the list, and the method returns
        // before setHttp is reached.
        if (!isquery) {
            loadingDialog.dismiss();
            noSearchData.setVisibility(View.VISIBLE);
            recylerview.setVisibility(View.GONE);
            return;
        } else {
            if (event.isError()) {
                if (recycleAdapter != null)
                    // 加载失败
                    ((CustomerRecyAdapter) recycleAdapter).setLoadingStatus(2);
                // The pull-to-refresh indicator is stopped on error, so the user can retry.
                mRefreshLayout.refreshComplete();
            } else {
                NearByMapInfo data = event.getData();
                // A non-empty page replaces lists with the event's list object outright. The key
                // and value fields below are written onto those same objects.
                if (data.getData() != null && data.getData().size() != 0) {
                    lists = data.getData();
                    List<NearClickInfoEntity.DataBean.GridHeaderBean> gridHeader = null;
                    if (data.getGridHeader() != null)
                        gridHeader = data.getGridHeader();
                    // Without grid headers, the rows keep only their basic fields, and the column
                    // filling is skipped.
                    if (!ListUtils.isEmpty(gridHeader)) {
                        try {
                            // The typed entity does not hold arbitrary columns. The raw message is
                            // therefore parsed again, and rows are read from data.data by field
                            // names that are only known from the headers.
                            JSONObject object = new JSONObject(event.getMessage());
                            JSONObject object2 = object.optJSONObject("data");
                            JSONArray dataArr = object2.optJSONArray("data");
                            if (dataArr != null && dataArr.length() != 0 && !ListUtils.isEmpty(lists)) {
                                // JSON row i is paired with lists index i, and header j fills
                                // column slot j. Headers beyond the fourth match no switch case
                                // and are ignored.
                                for (int i = 0; i < dataArr.length(); i++) {
                                    JSONObject object3 = dataArr.getJSONObject(i);
                                    for (int j = 0; j < gridHeader.size(); j++) {
                                        NearClickInfoEntity.DataBean.GridHeaderBean gridHeaderBean = gridHeader.get(j);

                                        String apiname;
                                        // For ftype Y, R or MR, the value sits under the
                                        // lower-cased apiname plus "ccname". For example, apiname
                                        // "OwnerId" reads "owneridccname". Every other ftype reads
                                        // the apiname unchanged.
                                        if ("Y".equals(gridHeaderBean.getFtype()) || "R".equals(gridHeaderBean.getFtype()) || "MR".equals(gridHeaderBean.getFtype())) {
                                            apiname = String.format("%s%s", gridHeaderBean.getApiname().toLowerCase(), "ccname");
                                        } else {
                                            apiname = gridHeaderBean.getApiname();
                                        }
                                        // This skips JSON rows that have no matching entry in
                                        // lists, so a longer data array cannot index past the
                                        // list.
                                        if (lists.size() > i) {
                                            switch (j) {
                                                case 0:
                                                    lists.get(i).key1 = gridHeaderBean.getLabel();
                                                    // optString yields an empty string when the field is
                                                    // absent, so a missing column shows blank instead of
                                                    // failing.
                                                    lists.get(i).value1 = object3.optString(apiname);
                                                    break;
                                                case 1:
                                                    lists.get(i).key2 = gridHeaderBean.getLabel();
                                                    lists.get(i).value2 = object3.optString(apiname);
                                                    break;
                                                case 2:
                                                    lists.get(i).key3 = gridHeaderBean.getLabel();
                                                    lists.get(i).value3 = object3.optString(apiname);
                                                    break;
                                                case 3:
                                                    lists.get(i).key4 = gridHeaderBean.getLabel();
                                                    lists.get(i).value4 = object3.optString(apiname);
                                                    break;
                                            }
                                        }
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Status 1 is set on success, in contrast to the failure status 2 used
                    // elsewhere in this handler.
                    if (recycleAdapter != null)
                        ((LeadRecyAdapter) recycleAdapter).setLoadingStatus(1);

                    // Pages after the first are drawn right away. The first page is drawn later in
                    // setHttp, together with the recent records.
                    if (leadpage != 1) {
                        handlerRecyview(leadpage == 1, gridValue, lists);
                        mRefreshLayout.refreshComplete();
                    }

                } else {
                    // An empty page ends loading with status 2, and lists keeps whatever it held,
                    // which is cleared on page 1.
                    loadingDialog.dismiss();
                    if (recycleAdapter != null)
                        ((CustomerRecyAdapter) recycleAdapter).setLoadingStatus(2);
                }
            }
        }
        // This is reached on the error, empty and success branches alike, but not when isquery is
        // false. So with leadpage at 1, the first-page draw always goes through setHttp.
        if (leadpage == 1)
            setHttp();
    }


    /**
     * 获取联系人列表
     */
    public void onEventMainThread(CustomerEventList.ContactListEventOld event) {
        // The older handler dismisses the dialog up front on every path, unlike the newer handler.
        loadingDialog.dismiss();
        if (!isquery) {
            noSearchData.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            // When currentPage is below 3, the footer is hidden and load-more is turned off after
            // the refresh finishes.
            if (currentPage < 3) {
                SaveTemporaryData.isShowFootView = false;
                refreshLayout.finishRefresh();
                refreshLayout.setEnableLoadmore(false);
            }
            // An error, null data or empty data shows the empty view only on page 1. On later
            // pages the else branch still runs with whatever the event carries.
            if ((event.isError() || event.getData() == null || event.getData().size() == 0) && currentPage == 1) {
                noSearchData.setVisibility(View.VISIBLE);
                noNearbyData.setVisibility(View.GONE);
                mListView.setVisibility(View.GONE);
            } else {
                noSearchData.setVisibility(View.GONE);
                noNearbyData.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);

                // lists2 keeps the full ContactEntity page, while lists is rebuilt from it with
                // zero coordinates. Only the id, name, owner name and secfield are set at this
                // point.
                lists2 = event.getData();
                if (lists != null)
                    lists.clear();

                for (int i = 0; lists2 != null && i < lists2.size(); i++) {
                    lists.add(new NearByMapInfo.NearByMapInfo2(0.0d, 0.0d, lists2.get(i).getId(),
                            lists2.get(i).getName(), null, null, lists2.get(i).getOwneridccname(), lists2.get(i).getSecfield()));
                }

                try {
                    JSONObject object = new JSONObject(event.getMessage());
                    // In this message format, data and gridHeader sit at the top level, not under
                    // a nested data object as in the newer handler.
                    JSONArray dataArr = object.optJSONArray("data");
                    JSONArray mModefyGridArr = object.optJSONArray("gridHeader");

                    if (mModefyGridArr != null && mModefyGridArr.length() != 0
                            && dataArr != null && dataArr.length() != 0 && !ListUtils.isEmpty(lists)) {
                        for (int i = 0; i < dataArr.length(); i++) {
                            JSONObject object3;
                            object3 = dataArr.getJSONObject(i);
                            for (int j = 0; j < mModefyGridArr.length(); j++) {
                                JSONObject mObject2 = (JSONObject) mModefyGridArr.get(j);
                                String apiname;
                                // This set of ccname types also includes Q, which the newer
                                // handler and setHttp do not.
                                if ("Y".equals(mObject2.optString("ftype")) || "R".equals(mObject2.optString("ftype"))
                                        || "MR".equals(mObject2.optString("ftype")) || "Q".equals(mObject2.optString("ftype"))) {
                                    apiname = String.format("%s%s", mObject2.optString("apiname").toLowerCase(), "ccname");
                                } else {
                                    apiname = mObject2.optString("apiname");
                                }
                                // Rows beyond the size of lists are skipped, in the same way as in
                                // the newer handler.
                                if (lists.size() > i) {
                                    switch (j) {
                                        case 0:
                                            lists.get(i).key1 = mObject2.optString("label");
                                            lists.get(i).value1 = object3.optString(apiname);
                                            break;
                                        case 1:
                                            lists.get(i).key2 = mObject2.optString("label");
                                            lists.get(i).value2 = object3.optString(apiname);
                                            break;
                                        case 2:
                                            lists.get(i).key3 = mObject2.optString("label");
                                            lists.get(i).value3 = object3.optString(apiname);
                                            break;
                                        case 3:
                                            lists.get(i).key4 = mObject2.optString("label");
                                            lists.get(i).value4 = object3.optString(apiname);
                                            break;
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The footer state is driven by emptiness, the error flag, whether a refresh
                // started the load, and the message.
                refreshLoadMoreUI(ListUtils.isEmpty(lists), event.isError(), isFromRefresh(), event.getMessage());
                // currentPage 1 marks a first-page load for the base class, which receives the
                // rebuilt lists.
                handlerOnDataReqestFinish(currentPage == 1, lists);
            }
        }
    }


    @Override
    protected void onItemClick(int position, NearByMapInfo.NearByMapInfo2 nearByMapInfo) {
        // The tapped row goes to UpdateLocation together with the fragment's location and the
        // constant 3.
        UpdateLocation(nearByMapInfo, location, 3);
    }

    @Override
    public void onRecyItemClick(String nameName, String id) {
        // A recycler row tap opens EditorActivity. The row id goes in urlId and the tapped name in
        // caename, and the fixed extras mark the launch as coming from the map.
        Intent intent = new Intent(mContext, EditorActivity.class);
        intent.putExtra("CustomerActivity", getString(R.string.qiandaobaifang)).putExtra("urlId", id).
                putExtra("reuevantType", getString(R.string.qiandaobaifang)).putExtra("MapsActivity", location).
                putExtra("isSet", "true").putExtra("key", "0").
                putExtra("from", "map").putExtra("name", getResources().getString(R.string.qiandaoxx)).putExtra("caename", nameName);
        mContext.startActivity(intent);
    }

    public void setHttp() {
        // A new HttpUtils is created on each call, and the request sends its parameters as a
        // form-encoded POST body.
        HttpUtils mHttpUtils = new HttpUtils();
        RequestParams mParams = new RequestParams();
        mParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        mParams.addBodyParameter("serviceName", "getRecentAccessRecord");
        mParams.addBodyParameter("prefix", "003");
        mParams.addBodyParameter("isLookupDField", "true");

        // The binding value is masked as *** in the log, while the service name and prefix are
        // written in full.
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?binding=***" + "&serviceName=getRecentAccessRecord" + "&prefix=003");

        mHttpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), mParams, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException failureException, String message) {
                // On failure the current lists are still drawn as the first page.
                handlerRecyview(true, gridValue, lists);
                // On failure, the refresh indicator and dialog are closed in the same way as on
                // success, so the UI never stays in a loading state.
                mRefreshLayout.refreshComplete();
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                NearClickInfoEntity mEntity;
                try {
                    // A response that Gson cannot parse becomes null. The checks that follow then
                    // leave gridValue and gridHeader at their previous and null values.
                    mEntity = new Gson().fromJson(responseInfo.result.toString(), NearClickInfoEntity.class);
                } catch (JsonParseException e) {
                    mEntity = null;
                }
                // gridValue is only replaced when the response has one. Otherwise the list from an
                // earlier call stays and is drawn again.
                if (mEntity != null && mEntity.getData() != null && mEntity.getData().getGridValue() != null)
                    gridValue = mEntity.getData().getGridValue();
                List<NearClickInfoEntity.DataBean.GridHeaderBean> gridHeader = null;
                if (mEntity != null && mEntity.getData() != null && mEntity.getData().getGridHeader() != null)
                    gridHeader = mEntity.getData().getGridHeader();

                // Column filling needs headers, so with none the recent records are drawn with
                // only their mapped fields.
                if (!ListUtils.isEmpty(gridHeader)) {
                    try {
                        // As in the event handlers, the raw body is parsed again to read columns
                        // by names computed at runtime, here from data.gridValue.
                        JSONObject object = new JSONObject(responseInfo.result.toString());
                        JSONObject mJSONObject = object.optJSONObject("data");
                        if (mJSONObject != null) {
                            JSONArray dataArr = mJSONObject.optJSONArray("gridValue");
                            // gridValue must be non-empty, because JSON row i writes into
                            // gridValue index i.
                            if (dataArr != null && dataArr.length() != 0 && !ListUtils.isEmpty(gridValue)) {
                                for (int i = 0; i < dataArr.length(); i++) {
                                    JSONObject object3 = dataArr.getJSONObject(i);
                                    for (int j = 0; j < gridHeader.size(); j++) {
                                        NearClickInfoEntity.DataBean.GridHeaderBean gridHeaderBean = gridHeader.get(j);

                                        String apiname;
                                        // This uses the same ccname rule as the newer event
                                        // handler. For example, ftype MR with apiname "Account"
                                        // reads "accountccname".
                                        if ("Y".equals(gridHeaderBean.getFtype()) || "R".equals(gridHeaderBean.getFtype()) || "MR".equals(gridHeaderBean.getFtype())) {
                                            apiname = String.format("%s%s", gridHeaderBean.getApiname().toLowerCase(), "ccname");
                                        } else {
                                            apiname = gridHeaderBean.getApiname();
                                        }
                                        // Rows in the JSON beyond the parsed gridValue size are
                                        // skipped.
                                        if (gridValue.size() > i) {
                                            switch (j) {
                                                case 0:
                                                    gridValue.get(i).key1 = gridHeaderBean.getLabel();
                                                    gridValue.get(i).value1 = object3.optString(apiname);
                                                    break;
                                                case 1:
                                                    gridValue.get(i).key2 = gridHeaderBean.getLabel();
                                                    gridValue.get(i).value2 = object3.optString(apiname);
                                                    break;
                                                case 2:
                                                    gridValue.get(i).key3 = gridHeaderBean.getLabel();
                                                    gridValue.get(i).value3 = object3.optString(apiname);
                                                    break;
                                                case 3:
                                                    gridValue.get(i).key4 = gridHeaderBean.getLabel();
                                                    gridValue.get(i).value4 = object3.optString(apiname);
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
                // The first-page flag is always true here, so the recent records and contact rows
                // are always drawn as a fresh first page.
                handlerRecyview(true, gridValue, lists);
                mRefreshLayout.refreshComplete();
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The base teardown runs before the event subscription is removed.
        super.onDestroy();
        unRegister();
    }

    @Override
    public void register() {
        // This subscribes the fragment to EventEngine, which delivers events to the
        // onEventMainThread handlers above.
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        // This removes the subscription made in register and is called from onDestroy.
        EventEngine.uregister(this);
    }

    @Override
    protected NewCommonAdapter<NearByMapInfo.NearByMapInfo2> createNewAdapter() {
        // The base class receives a ContactListAdapter for the ListView path used by the older
        // handler.
        return new ContactListAdapter(mContext);
    }

    @Override
    protected CustomerRecycleAdapter createNewRecyAdapter() {
        // The recycler path always gets a CustomerRecyAdapter.
        return new CustomerRecyAdapter(mContext);
    }

    @Override
    protected String getObjApiName() {
        // The fixed object name "Contact" is returned for the base class.
        return "Contact";
    }
}
