/*
 * Shows the customer list and fills its rows from two kinds of event, each dispatched by type to
 * its own onEventMainThread handler. CustomerListEvent feeds the recycler view, and
 * CustomerListEventOld feeds the older list view. Each handler copies the first four grid-header
 * columns of the raw JSON message into the key/value slots of each row. When leadpage is 1, the
 * recycler path does not draw the page itself. It calls setHttp, which fetches recent access
 * records into gridValue and then draws them together with lists as the first page. The fragment
 * subscribes to EventEngine in init and unsubscribes in onDestroy.
 */
package com.zentario.mobile.view.customer;

import android.content.Intent;
import android.view.View;

import com.zentario.cloudframe.adapter.NewCommonAdapter;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.ContactRecyAdapter;
import com.zentario.mobile.adapter.CustomerListAdapter;
import com.zentario.mobile.adapter.CustomerRecycleAdapter;
import com.zentario.mobile.entity.CustomerEntity;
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

public class CustomerListFragment extends BaseCustomerListFragment<NearByMapInfo.NearByMapInfo2> implements IEventLife {
    /**
     * Rows shown by both handlers. The recycler handler replaces this reference with the event's
     * own list, while the list-view handler clears it and refills it in place.
     */
    private List<NearByMapInfo.NearByMapInfo2> lists = new ArrayList<>();
    /**
     * Last customer entities received by the list-view handler, which converts them into rows of
     * lists.
     */
    private List<CustomerEntity> lists2 = new ArrayList<>();
    /**
     * Recent access rows filled by setHttp. They are kept between calls, so a failed request
     * redraws the previous ones.
     */
    private List<NearClickInfoEntity.DataBean.GridValueBean> gridValue = new ArrayList<>();

    @Override
    public void init() {
        // Subscribes before the base initialization runs.
        register();
        super.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes only after the base teardown has finished.
        unRegister();
    }

    @Override
    protected NewCommonAdapter<NearByMapInfo.NearByMapInfo2> createNewAdapter() {
        CustomerListAdapter adapter = new CustomerListAdapter(mContext);
        return adapter;
    }

    @Override
    protected CustomerRecycleAdapter createNewRecyAdapter() {
        ContactRecyAdapter recycleAdapter = new ContactRecyAdapter(mContext);
        return recycleAdapter;
    }

    /**
     * Handles the recycler-view result. On an error it shows loading status 2 and stops the
     * refresh animation. With rows, it fills their key/value columns and sets status 1. With no
     * rows it sets status 2. For leadpage 1, drawing waits for setHttp at the end.
     */
    public void onEventMainThread(CustomerEventList.CustomerListEvent event) {
        if (event.isError()) {
            loadingDialog.dismiss();
        }
        // On accountpage 1 the old rows are dropped and the adapter's finished flag is reset. If
        // the request fails on that page, setHttp later draws only gridValue.
        if (accountpage == 1) {
            lists.clear();
            if (null != recycleAdapter) {
                ((ContactRecyAdapter) recycleAdapter).setIsfinish(false);
            }
        }
        // When isquery is false, the empty view is shown and the method returns early, so setHttp
        // is not called.
        if (!isquery) {
            loadingDialog.dismiss();
            noSearchData.setVisibility(View.VISIBLE);
            recylerview.setVisibility(View.GONE);
            return;
        } else {
            if (event.isError()) {
                if (null != recycleAdapter) {
                    ((ContactRecyAdapter) recycleAdapter).setLoadingStatus(2);
                }
                mRefreshLayout.refreshComplete();
            } else {
                NearByMapInfo nearByMapInfo = event.getData();
                if (nearByMapInfo.getData() != null && nearByMapInfo.getData().size() != 0) {
                    // The event's list becomes the shared list by reference, so the column values
                    // written below land in the event's own objects.
                    lists = nearByMapInfo.getData();
                    List<NearClickInfoEntity.DataBean.GridHeaderBean> gridHeader = null;
                    if (null != nearByMapInfo.getGridHeader()) {
                        gridHeader = nearByMapInfo.getGridHeader();
                    }
                    if (!ListUtils.isEmpty(gridHeader)) {
                        try {
                            // Header labels and API names vary per response, so values are read
                            // from the raw message text under data.data rather than from typed
                            // fields. Row i of that array is matched to row i of lists.
                            JSONObject object = new JSONObject(event.getMessage());
                            JSONObject optJSONObject = object.optJSONObject("data");
                            JSONArray data = optJSONObject.optJSONArray("data");
                            if (data != null && data.length() != 0 && !ListUtils.isEmpty(lists)) {
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject jo = data.getJSONObject(i);
                                    for (int j = 0; j < gridHeader.size(); j++) {
                                        String api = "";
                                        NearClickInfoEntity.DataBean.GridHeaderBean header = gridHeader.get(j);
                                        //如果FType为Y、R或MR，即关联字段，需拼接一个“ccname”才可取到对应值
                                        if ("Y".equals(header.getFtype()) || "R".equals(header.getFtype()) || "MR".equals(header.getFtype())) {
                                            // For example, an apiname "OwnerId" with ftype "R"
                                            // gives the key "owneridccname".
                                            api = String.format("%s%s", header.getApiname().toLowerCase(), "ccname");
                                        } else {
                                            api = header.getApiname();
                                        }
                                        // Extra JSON rows beyond lists are skipped by this guard.
                                        if (lists.size() > i) {
                                            // Only header indexes 0 to 3 map to the four key/value
                                            // slots; any further headers match no case and are
                                            // ignored.
                                            switch (j) {
                                                case 0:
                                                    lists.get(i).key1 = header.getLabel();
                                                    lists.get(i).value1 = jo.optString(api);
                                                    break;
                                                case 1:
                                                    lists.get(i).key2 = header.getLabel();
                                                    lists.get(i).value2 = jo.optString(api);
                                                    break;
                                                case 2:
                                                    lists.get(i).key3 = header.getLabel();
                                                    lists.get(i).value3 = jo.optString(api);
                                                    break;
                                                case 3:
                                                    lists.get(i).key4 = header.getLabel();
                                                    lists.get(i).value4 = jo.optString(api);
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
                    if (recycleAdapter != null) {
                        mRefreshLayout.refreshComplete();
                        recycleAdapter.setLoadingStatus(1);
                    }
                    //判断是刷新还是加载更多
                    if (leadpage != 1) {
                        // This branch requires leadpage other than 1, so the first argument is
                        // always false here. Page 1 is drawn by the setHttp callbacks instead.
                        handlerRecyview(leadpage == 1, gridValue, lists);
                    }

                } else {
                    if (null != recycleAdapter) {
                        ((ContactRecyAdapter) recycleAdapter).setLoadingStatus(2);
                    }
                }
            }
        }
        // Reached after both the error and the success branches, so page 1 is always drawn through
        // setHttp, with gridValue left unchanged on failure.
        if (leadpage == 1) {
            setHttp();
        }
    }

    /**
     * Handles the list-view result. Customer entities are converted into rows and their grid
     * columns are filled from the message. The rows are then passed to the base refresh and
     * load-more handling.
     */
    public void onEventMainThread(CustomerEventList.CustomerListEventOld event) {
        loadingDialog.dismiss();
        if (!isquery) {
            noSearchData.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            return;
        }
        // For any currentPage below 3, the footer flag is cleared, the refresh is finished and
        // load-more is turned off.
        if (currentPage < 3) {
            SaveTemporaryData.isShowFootView = false;
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadmore(false);

        }
        // The list stays visible on every page other than 1, even on an error or with no rows, so
        // the base UI can show the load-more state. Only page 1 without rows falls to the empty
        // view.
        if ((!event.isError() && event.getData() != null && event.getData().size() != 0) || currentPage != 1) {
            noSearchData.setVisibility(View.GONE);
            noNearbyData.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            lists2 = event.getData();
            if (lists != null) {
                lists.clear();
            }
            for (int i = 0; lists2 != null && i < lists2.size(); i++) {
                // Only id, name, owneridccname and secfield come from the entity. The two zeros
                // and two nulls are passed to the constructor as they are.
                lists.add(new NearByMapInfo.NearByMapInfo2(0, 0, lists2.get(i).getId(), lists2.get(i).getName(), null, null, lists2.get(i).getOwneridccname(), lists2.get(i).getSecfield()));
            }
            try {
                // In this message shape, data and gridHeader are both top-level arrays and each
                // header is raw JSON read with optString. The recycler event instead uses the
                // data.data array with typed headers.
                JSONObject jsonObject = new JSONObject(event.getMessage());

                JSONArray data = jsonObject.optJSONArray("data");
                JSONArray gridHeader = jsonObject.optJSONArray("gridHeader");
                if (gridHeader != null && gridHeader.length() != 0) {
                    if (data != null && data.length() != 0 && !ListUtils.isEmpty(lists)) {
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jo = data.getJSONObject(i);
                            for (int j = 0; j < gridHeader.length(); j++) {
                                JSONObject header = (JSONObject) gridHeader.get(j);
                                String api;
                                //如果FType为Y、R、MR或Q，即关联字段，需拼接一个“ccname”才可取到对应值
                                if ("Y".equals(header.optString("ftype")) || "R".equals(header.optString("ftype")) || "MR".equals(header.optString("ftype"))|| "Q".equals(header.optString("ftype"))) {
                                    api = String.format("%s%s", header.optString("apiname").toLowerCase(), "ccname");
                                } else {
                                    api = header.optString("apiname");
                                }
                                // As in the recycler handler, row i of data fills row i of lists,
                                // and only the first four headers are used.
                                if (lists.size() > i) {
                                    switch (j) {
                                        case 0:
                                            lists.get(i).key1 = header.optString("label");
                                            lists.get(i).value1 = jo.optString(api);
                                            break;
                                        case 1:
                                            lists.get(i).key2 = header.optString("label");
                                            lists.get(i).value2 = jo.optString(api);
                                            break;
                                        case 2:
                                            lists.get(i).key3 = header.optString("label");
                                            lists.get(i).value3 = jo.optString(api);
                                            break;
                                        case 3:
                                            lists.get(i).key4 = header.optString("label");
                                            lists.get(i).value4 = jo.optString(api);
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
            // The base class is given the empty flag, the error flag, whether this load came from
            // a refresh, and the raw message.
            refreshLoadMoreUI(ListUtils.isEmpty(lists), event.isError(), isFromRefresh(), event.getMessage());
            // A currentPage of 1 marks the rows as a fresh first page rather than an appended one.
            handlerOnDataReqestFinish(currentPage ==1,lists);

        } else {
            // Reached only on page 1 when the event failed or carried no rows.
            noSearchData.setVisibility(View.VISIBLE);
            noNearbyData.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
        }
    }

    /**
     * Posts a getRecentAccessRecord request and draws the first recycler page from its gridValue
     * together with the current lists. Both callbacks end by stopping the refresh animation and
     * closing the loading dialog.
     */
    public void setHttp() {
        HttpUtils userHttpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "getRecentAccessRecord");
        requestParams.addBodyParameter("prefix", "001");
        requestParams.addBodyParameter("isLookupDField", "true");
        // The logged text is a readable trace only. The request itself is a POST carrying the body
        // parameters, and the log leaves out isLookupDField.
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding() +
                "&serviceName=getRecentAccessRecord&prefix=001");

        userHttpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // On failure the current lists are still rendered as the first page, with the
                // previous gridValue.
                handlerRecyview(true, gridValue, lists);
                mRefreshLayout.refreshComplete();
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                NearClickInfoEntity nearClickInfoEntity;
                try {
                    // A body that Gson cannot parse gives null, so the checks below skip both the
                    // gridValue and the header handling.
                    nearClickInfoEntity = new Gson().fromJson(responseInfo.result.toString(), NearClickInfoEntity.class);
                } catch (JsonParseException e) {
                    nearClickInfoEntity = null;
                }
                if (nearClickInfoEntity != null && nearClickInfoEntity.getData() != null && nearClickInfoEntity.getData().getGridValue() != null) {
                    // gridValue is replaced only when the response carries it; otherwise the
                    // earlier rows are kept and drawn again.
                    gridValue = nearClickInfoEntity.getData().getGridValue();
                }

                List<NearClickInfoEntity.DataBean.GridHeaderBean> gridHeader = null;
                if (nearClickInfoEntity != null && nearClickInfoEntity.getData() != null && nearClickInfoEntity.getData().getGridHeader() != null) {
                    gridHeader = nearClickInfoEntity.getData().getGridHeader();
                }
                if (!ListUtils.isEmpty(gridHeader)) {
                    try {
                        // The text is parsed a second time because the column keys come from the
                        // headers at run time. Entry i of data.gridValue is matched to entry i of
                        // gridValue.
                        JSONObject object = new JSONObject(responseInfo.result.toString());
                        JSONObject optJSONObject = object.optJSONObject("data");
                        if (null != optJSONObject) {
                            JSONArray data = optJSONObject.optJSONArray("gridValue");
                            // This needs a non-empty gridValue. If the response carried no
                            // gridValue, the earlier rows are kept as they are.
                            if (data != null && data.length() != 0 && !ListUtils.isEmpty(gridValue)) {
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject jo = data.getJSONObject(i);
                                    for (int j = 0; j < gridHeader.size(); j++) {
                                        String api = "";
                                        NearClickInfoEntity.DataBean.GridHeaderBean header = gridHeader.get(j);
                                        //如果FType为Y、R或MR，即关联字段，需拼接一个“ccname”才可取到对应值
                                        if ("Y".equals(header.getFtype()) || "R".equals(header.getFtype()) || "MR".equals(header.getFtype())) {
                                            api = String.format("%s%s", header.getApiname().toLowerCase(), "ccname");
                                        } else {
                                            api = header.getApiname();
                                        }
                                        // Only the first four headers reach a case below, the same
                                        // limit as in the event handlers.
                                        if (gridValue.size() > i) {
                                            switch (j) {
                                                case 0:
                                                    gridValue.get(i).key1 = header.getLabel();
                                                    gridValue.get(i).value1 = jo.optString(api);
                                                    break;
                                                case 1:
                                                    gridValue.get(i).key2 = header.getLabel();
                                                    gridValue.get(i).value2 = jo.optString(api);
                                                    break;
                                                case 2:
                                                    gridValue.get(i).key3 = header.getLabel();
                                                    gridValue.get(i).value3 = jo.optString(api);
                                                    break;
                                                case 3:
                                                    gridValue.get(i).key4 = header.getLabel();
                                                    gridValue.get(i).value4 = jo.optString(api);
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
                // The result is always drawn as the first page, whether or not any columns were
                // filled.
                handlerRecyview(true, gridValue, lists);
                mRefreshLayout.refreshComplete();
                loadingDialog.dismiss();
            }
        });
    }


    @Override
    protected void onItemClick(int position, NearByMapInfo.NearByMapInfo2 info) {
        // Forwards the tapped row and the current location to the base class with the value 2.
        UpdateLocation(info, location, 2);
    }


    @Override
    public void onRecyItemClick(String name, String dataId) {
        // Opens EditorActivity for the tapped record. dataId is passed as urlId, the current
        // location under "MapsActivity" and the row name under "caename", alongside fixed flags
        // and string resources.
        Intent it = new Intent(mContext, EditorActivity.class);
        it.putExtra("CustomerActivity", getString(R.string.qiandaobaifang));
        it.putExtra("urlId", dataId);
        it.putExtra("reuevantType", getString(R.string.qiandaobaifang));
        it.putExtra("MapsActivity", location);
        it.putExtra("isSet", "true");
        it.putExtra("key", "0");
        it.putExtra("from", "map");
        it.putExtra("name", getResources().getString(R.string.qiandaoxx));
        it.putExtra("caename", name);
        mContext.startActivity(it);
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
        // Supplies the object API name that the base class asks for through this override.
        return "Account";
    }
}
