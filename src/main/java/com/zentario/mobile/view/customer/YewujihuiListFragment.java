/*
 * Shows a list of "Business" records in two forms, a recycler view fed by BusinessListEvent and an
 * older list view fed by BusinessListEventOld, both delivered through EventEngine while the
 * fragment is registered. Each handler copies the labels and values of the first four grid header
 * columns from the raw response JSON onto every row's key1..key4 and value1..value4 fields. For
 * the first recycler page, rendering waits until setHttp's getRecentAccessRecord POST completes,
 * and its gridValue rows get the same four-column mapping. The shared fields lists and gridValue
 * are then passed together to handlerRecyview, so state from one response survives into the next
 * render.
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

public class YewujihuiListFragment extends BaseCustomerListFragment<NearByMapInfo.NearByMapInfo2> implements IEventLife {

    /**
     * Rows rendered by both handlers; the recycler handler swaps in the event's list, while the
     * list-view handler clears and refills this list in place.
     */
    private List<NearByMapInfo.NearByMapInfo2> lists = new ArrayList<>();
    /**
     * Raw LeadEntity rows from the older event, converted into lists entries before rendering.
     */
    private List<LeadEntity> lists2 = new ArrayList<>();
    /**
     * Rows from the getRecentAccessRecord response; replaced only when a response carries a
     * non-null gridValue, so a failed or unparsable request reuses the previous rows.
     */
    private List<NearClickInfoEntity.DataBean.GridValueBean> gridValue = new ArrayList<>();

    /**
     * Subscribes to the event bus before the base initialization runs, so the onEventMainThread
     * handlers are already registered by then.
     */
    @Override
    public void init() {
        register();
        super.init();

    }

    /**
     * Opens EditorActivity for the tapped record, passing its id as "urlId", its name as "caename"
     * and the base class's location; the "isSet" and "key" extras are sent as the strings "true"
     * and "0", not as boolean or int.
     */
    @Override
    public void onRecyItemClick(String caeName, String item) {
        Intent intent = new Intent(mContext, EditorActivity.class);
        intent.putExtra("CustomerActivity", getString(R.string.qiandaobaifang));
        intent.putExtra("urlId", item);
        intent.putExtra("reuevantType", getString(R.string.qiandaobaifang));
        intent.putExtra("MapsActivity", location);
        intent.putExtra("isSet", "true");
        intent.putExtra("key", "0");
        intent.putExtra("from", "map");
        intent.putExtra("caename", caeName);
        intent.putExtra("name", getResources().getString(R.string.qiandaoxx));
        mContext.startActivity(intent);
    }

    @Override
    protected void onItemClick(int position, NearByMapInfo.NearByMapInfo2 data) {
        // Hands the tapped row and current location to the base class's UpdateLocation with mode
        // 4.
        UpdateLocation(data, location, 4);
    }

    /**
     * Handles one recycler-view page; businesspage 1 starts a fresh list, and any higher page
     * appends through handlerRecyview.
     */
    public void onEventMainThread(CustomerEventList.BusinessListEvent event) {
        // Errors dismiss the dialog here because the error branch further down only changes the
        // adapter status.
        if (event.isError()) {
            loadingDialog.dismiss();
        }
        // Page 1 resets the previous rows and the adapter's finished flag before the new result is
        // processed.
        if (businesspage == 1) {
            lists.clear();
            if (recycleAdapter != null) {
                ((LeadRecyAdapter) recycleAdapter).setIsfinish(false);//重置，避免多次筛选后isfinish不重置
            }
        }
        // When no query is active, the empty-result view replaces the list and no data is read
        // from the event.
        if (!isquery) {
            loadingDialog.dismiss();
            noSearchData.setVisibility(View.VISIBLE);
            recylerview.setVisibility(View.GONE);
        } else {
            // Loading status 2 is set both on error and on an empty page; status 1 is set only
            // when rows arrive.
            if (event.isError()) {
                if (recycleAdapter != null) {
                    ((LeadRecyAdapter) recycleAdapter).setLoadingStatus(2);
                }
            } else {
                NearByMapInfo data = event.getData();
                if (data.getData() == null || data.getData().size() == 0) {
                    loadingDialog.dismiss();
                    if (recycleAdapter != null) {
                        ((LeadRecyAdapter) recycleAdapter).setLoadingStatus(2);
                    }
                } else {
                    // Replaces the list reference with the event's own list, so the clear above
                    // affected only the old list object.
                    lists = data.getData();
                    List<NearClickInfoEntity.DataBean.GridHeaderBean> list = null;
                    if (data.getGridHeader() != null) {
                        list = data.getGridHeader();
                    }
                    // Without grid headers the rows keep whatever key and value fields they
                    // arrived with.
                    if (!ListUtils.isEmpty(list)) {
                        try {
                            // The raw message is parsed again because the lookup key is computed
                            // per header at run time, and these values live under data.data in the
                            // raw JSON rather than in typed fields.
                            JSONObject jsonObject1 = new JSONObject(event.getMessage());
                            JSONObject jsonObject = jsonObject1.optJSONObject("data");
                            JSONArray arrlist = jsonObject.optJSONArray("data");
                            if (arrlist != null && arrlist.length() != 0 && !ListUtils.isEmpty(lists)) {
                                for (int i = 0; i < arrlist.length(); i++) {
                                    JSONObject objInfo = arrlist.getJSONObject(i);

                                    // Only header indexes 0 to 3 have switch cases, so any fifth
                                    // or later header column is read but never stored.
                                    for (int j = 0; j < list.size(); j++) {
                                        NearClickInfoEntity.DataBean.GridHeaderBean jsonObject2 = list.get(j);
                                        String key;
                                        // Headers of type "Y", "R" or "MR" read the lowercased
                                        // apiname plus "ccname"; for example apiname "OwnerId"
                                        // reads the "owneridccname" field, while other types read
                                        // apiname unchanged.
                                        if ("Y".equals(jsonObject2.getFtype()) || "R".equals(jsonObject2.getFtype()) || "MR".equals(jsonObject2.getFtype())) {
                                            key = String.format("%s%s", jsonObject2.getApiname().toLowerCase(), "ccname");
                                        } else {
                                            key = jsonObject2.getApiname();
                                        }
                                        // JSON row i is written onto list row i; extra JSON rows
                                        // beyond the list size are skipped.
                                        if (lists.size() > i) {
                                            switch (j) {
                                                case 0:
                                                    lists.get(i).key1 = jsonObject2.getLabel();
                                                    // optString returns an empty string when the key is
                                                    // absent, so missing columns show as blank instead
                                                    // of throwing.
                                                    lists.get(i).value1 = objInfo.optString(key);
                                                    break;
                                                case 1:
                                                    lists.get(i).key2 = jsonObject2.getLabel();
                                                    lists.get(i).value2 = objInfo.optString(key);
                                                    break;
                                                case 2:
                                                    lists.get(i).key3 = jsonObject2.getLabel();
                                                    lists.get(i).value3 = objInfo.optString(key);
                                                    break;
                                                case 3:
                                                    lists.get(i).key4 = jsonObject2.getLabel();
                                                    lists.get(i).value4 = objInfo.optString(key);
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
                        ((LeadRecyAdapter) recycleAdapter).setLoadingStatus(1);
                    }
                    // Later pages render immediately; page 1 is rendered only in setHttp's
                    // callbacks once the recent-access data is available.
                    if (businesspage != 1) {
                        handlerRecyview(businesspage == 1, gridValue, lists);
                        mRefreshLayout.refreshComplete();
                    }
                }
            }
            // Runs for page 1 even after an error or an empty page, so the recent-access rows are
            // still fetched and shown.
            if (businesspage == 1) {
                setHttp();
            }
        }
    }

    /**
     * Handles the older list view; unlike the recycler handler it always dismisses the dialog
     * first.
     */
    public void onEventMainThread(CustomerEventList.BusinessListEventOld event) {
        loadingDialog.dismiss();
        if (!isquery) {
            noSearchData.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            //得到数据就不允许加载更多了
            if (currentPage < 3) {
                SaveTemporaryData.isShowFootView = false;
                refreshLayout.finishRefresh();
                refreshLayout.setEnableLoadmore(false);
            }
            // Because && binds tighter than ||, this reads as (no error and non-empty data) or any
            // page after the first; a page-2 error therefore still enters this branch with an
            // empty list.
            if (!event.isError() && event.getData() != null && event.getData().size() != 0 || currentPage != 1) {
                noSearchData.setVisibility(View.GONE);
                noNearbyData.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                // A null event list becomes an empty list so the conversion loop below simply adds
                // nothing.
                lists2 = event.getData() != null ? (List) event.getData() : new ArrayList<LeadEntity>();
                if (lists != null) {
                    lists.clear();
                }
                for (int i = 0; i < lists2.size(); i++) {
                    // Converted rows carry 0.0 coordinates and two null fields, keeping only id,
                    // name, owner name and the secondary field from each LeadEntity.
                    lists.add(new NearByMapInfo.NearByMapInfo2(0.0, 0.0, lists2.get(i).getId(), lists2.get(i).getName(), null, null, lists2.get(i).getOwneridccname(), lists2.get(i).getSecfield()));
                }

                try {
                    // Here the rows and headers are read from top-level "data" and "gridHeader"
                    // arrays, unlike the nested data.data path used by the recycler handler.
                    JSONObject jsonObject1 = new JSONObject(event.getMessage());
                    JSONArray jsonObject = jsonObject1.optJSONArray("data");
                    JSONArray gridHeader = jsonObject1.optJSONArray("gridHeader");
                    if (gridHeader != null && gridHeader.length() != 0 && jsonObject != null && jsonObject.length() != 0 && !ListUtils.isEmpty(this.lists)) {
                        for (int i = 0; i < jsonObject.length(); i++) {
                            JSONObject objInfo = jsonObject.getJSONObject(i);
                            for (int j = 0; j < gridHeader.length(); j++) {
                                JSONObject jsonObject2 = (JSONObject) gridHeader.get(j);
                                String key;
                                // This view also treats type "Q" like "Y", "R" and "MR", reading
                                // apiname lowercased plus "ccname".
                                if ("Y".equals(jsonObject2.optString("ftype")) || "R".equals(jsonObject2.optString("ftype")) || "MR".equals(jsonObject2.optString("ftype")) || "Q".equals(jsonObject2.optString("ftype"))) {
                                    key = String.format("%s%s", jsonObject2.optString("apiname").toLowerCase(), "ccname");
                                } else {
                                    key = jsonObject2.optString("apiname");
                                }
                                // Guards against a JSON array longer than the converted list; only
                                // rows that exist receive header values.
                                if (this.lists.size() > i) {
                                    switch (j) {
                                        case 0:
                                            this.lists.get(i).key1 = jsonObject2.optString("label");
                                            this.lists.get(i).value1 = objInfo.optString(key);
                                            break;
                                        case 1:
                                            this.lists.get(i).key2 = jsonObject2.optString("label");
                                            this.lists.get(i).value2 = objInfo.optString(key);
                                            break;
                                        case 2:
                                            this.lists.get(i).key3 = jsonObject2.optString("label");
                                            this.lists.get(i).value3 = objInfo.optString(key);
                                            break;
                                        case 3:
                                            this.lists.get(i).key4 = jsonObject2.optString("label");
                                            this.lists.get(i).value4 = objInfo.optString(key);
                                            break;
                                    }
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Refresh and load-more state is updated before the adapter receives the rows.
                refreshLoadMoreUI(ListUtils.isEmpty(lists), event.isError(), isFromRefresh(), event.getMessage());
                //更新adqpter
                handlerOnDataReqestFinish(currentPage == 1, lists);
            } else {
                // The first page with an error or no data shows the no-search view and hides the
                // list.
                noSearchData.setVisibility(View.VISIBLE);
                noNearbyData.setVisibility(View.GONE);
                mListView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts a getRecentAccessRecord request with the session binding from RunTimeManager; each
     * callback finishes the page-1 render, stops the refresh and dismisses the dialog.
     */
    public void setHttp() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();

        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getRecentAccessRecord");
        params.addBodyParameter("prefix", "002");
        // Sent as the string "true" in the form body.
        params.addBodyParameter("isLookupDField", "true");
        // the session binding is masked so it never reaches the log
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?" + "binding=***"
                + "&serviceName=getRecentAccessRecord&prefix=004");

        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        // On failure the current lists are still rendered as the first page,
                        // with the previous gridValue.
                        handlerRecyview(true, gridValue, lists);
                        mRefreshLayout.refreshComplete();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        // A response that is not valid JSON for NearClickInfoEntity leaves
                        // fromJson null, so the previous gridValue and no header mapping are used.
                        NearClickInfoEntity fromJson;
                        try {
                            fromJson = new Gson().fromJson(arg0.result.toString(), NearClickInfoEntity.class);
                        } catch (JsonParseException e) {
                            fromJson = null;
                        }
                        if (fromJson != null && fromJson.getData() != null && fromJson.getData().getGridValue() != null) {
                            gridValue = fromJson.getData().getGridValue();
                        }
                        // Headers come from the typed object, but values are read below from the
                        // raw JSON because the lookup key is built per header at run time.
                        List<NearClickInfoEntity.DataBean.GridHeaderBean> list = null;
                        if (fromJson != null && fromJson.getData() != null && fromJson.getData().getGridHeader() != null) {
                            list = fromJson.getData().getGridHeader();
                        }
                        if (!ListUtils.isEmpty(list)) {
                            try {
                                JSONObject jsonObject1 = new JSONObject(arg0.result.toString());
                                JSONObject jsonObject = jsonObject1.optJSONObject("data");
                                if (jsonObject != null) {
                                    JSONArray arrlist = jsonObject.optJSONArray("gridValue");
                                    // Mapping requires both a raw data.gridValue array and a
                                    // non-empty typed gridValue list; JSON row i is paired with
                                    // typed row i.
                                    if (arrlist != null && arrlist.length() != 0 && !ListUtils.isEmpty(gridValue)) {
                                        for (int i = 0; i < arrlist.length(); i++) {
                                            JSONObject objInfo = arrlist.getJSONObject(i);

                                            for (int j = 0; j < list.size(); j++) {
                                                NearClickInfoEntity.DataBean.GridHeaderBean jsonObject2 = list.get(j);
                                                String key;
                                                // Same key rule as the recycler handler plus type
                                                // "Q"; for example apiname "AccountId" reads
                                                // "accountidccname".
                                                if ("Y".equals(jsonObject2.getFtype()) || "R".equals(jsonObject2.getFtype()) || "MR".equals(jsonObject2.getFtype()) || "Q".equals(jsonObject2.getFtype())) {
                                                    key = String.format("%s%s", jsonObject2.getApiname().toLowerCase(), "ccname");
                                                } else {
                                                    key = jsonObject2.getApiname();
                                                }

                                                // Typed rows beyond the JSON array length keep their
                                                // previous values, and JSON rows beyond the typed
                                                // list are ignored.
                                                if (gridValue.size() > i) {
                                                    switch (j) {
                                                        case 0:
                                                            gridValue.get(i).key1 = jsonObject2.getLabel();
                                                            gridValue.get(i).value1 = objInfo.optString(key);
                                                            break;
                                                        case 1:
                                                            gridValue.get(i).key2 = jsonObject2.getLabel();
                                                            gridValue.get(i).value2 = objInfo.optString(key);
                                                            break;
                                                        case 2:
                                                            gridValue.get(i).key3 = jsonObject2.getLabel();
                                                            gridValue.get(i).value3 = objInfo.optString(key);
                                                            break;
                                                        case 3:
                                                            gridValue.get(i).key4 = jsonObject2.getLabel();
                                                            gridValue.get(i).value4 = objInfo.optString(key);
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

                        // Always renders as a first page, combining the recent-access rows with
                        // the business rows held in lists.
                        handlerRecyview(true, gridValue, lists);
                        mRefreshLayout.refreshComplete();
                        loadingDialog.dismiss();
                    }
                });

    }

    /**
     * Unregisters after the base teardown so the fragment stops receiving list events once
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegister();
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        // Removes this fragment from EventEngine, which register added in init.
        EventEngine.uregister(this);
    }

    /**
     * Adapter for the older list view that the BusinessListEventOld handler fills.
     */
    @Override
    protected NewCommonAdapter<NearByMapInfo.NearByMapInfo2> createNewAdapter() {
        return new LeadAdapter(mContext);
    }

    /**
     * The event handlers cast recycleAdapter to LeadRecyAdapter to set loading status and the
     * finished flag, so this must keep returning that type.
     */
    @Override
    protected CustomerRecycleAdapter createNewRecyAdapter() {
        return new LeadRecyAdapter(mContext);
    }

    /**
     * Object API name passed to the base list fragment, identifying the record type this list
     * shows.
     */
    @Override
    protected String getObjApiName() {
        return "Business";
    }
}
