/*
 * Multi-select picker that pages lookup records from a remote service, ticks rows already chosen,
 * and returns the chosen rows as its result. Refresh, load-more and each search edit all go
 * through getList, which posts the lookup fields, page and keyword as JSON. Responses replace or
 * extend listAll and listBeans with ticks taken from listSelect, and row taps keep listSelect in
 * step with the ticks.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.SelectAllAdapter;
import com.zentario.mobile.bean.SelectAllBean;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
* 查找字段数据多选列表
* */
public class SelectAllActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {


    ZentaRioTitleBar headerbar;
    ListView lvData;
    SmartRefreshLayout refreshLayout;
    EditText searchEdit;
    View searchClear;

    private SelectAllAdapter selectAllAdapter;

    private String title;
    /**
     * Rows the user has chosen; replaced in init by the "personSelect" extra, and returned as the
     * result on confirm.
     */
    private List<SelectAllBean.DataListBean> listSelect = new ArrayList<>();
    /**
     * Both receive the same row objects from each response; listBeans backs the adapter, so it is
     * changed in place, never reassigned.
     */
    private List<SelectAllBean.DataListBean> listAll = new ArrayList<>();
    private List<SelectAllBean.DataListBean> listBeans = new ArrayList<>();
    private String fieldId = "";
    private String objId = "";
    private String prefix = "";
    private String isSLookup = "false";
    /**
     * One-based page counter: load-more increments it before requesting, refresh and search reset
     * it to 1, and a failed later page steps it back.
     */
    private int page = 1;
    /**
     * Sent as pageSize; a later page returning fewer rows than this turns load-more off.
     */
    private int pageSizes = 20;
    /**
     * Trimmed search text, sent with every request and compared in the callback to drop responses
     * for an older keyword.
     */
    private String searchKeyWord = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_all;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightText(mContext.getResources().getString(R.string.queding));
        headerbar.setmLeftText(mContext.getResources().getString(R.string.cancel));
        headerbar.initAnimation();
        title = getIntent().getStringExtra("title");
        listSelect = (List<SelectAllBean.DataListBean>) getIntent().getSerializableExtra("personSelect");
        fieldId = getIntent().getStringExtra("fieldId");
        objId = getIntent().getStringExtra("objId");
        prefix = getIntent().getStringExtra("prefix");
        headerbar.setTitle(getString(R.string.xuianze) + title);
        searchEdit.setHint(getString(R.string.ssearcch) + title);
        // The last entry of the passed-in selection is dropped before use, e.g. three incoming
        // rows leave two; a null or empty extra is left untouched.
        if (this.listSelect != null && this.listSelect.size() > 0) {
            this.listSelect.remove(this.listSelect.size() - 1);
        }
        // initView must run before getList because the response callback notifies
        // selectAllAdapter, which initView creates.
        initView();
        getList(page);
    }

    private void initView() {
        searchClear.setOnClickListener(view -> {
            searchEdit.setText("");
        });

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                getList(page);
            }
        });
        // The page is advanced before the request; onFailure steps it back if that page fails.
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            page++;
            getList(page);
        });
        refreshLayout.autoRefresh();
        selectAllAdapter = new SelectAllAdapter(this, listBeans);
        lvData.setAdapter(selectAllAdapter);
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Toggles the row, copies the flag to listAll rows with the same id, then appends
                // the row to listSelect or removes every entry with its id. Removal walks
                // backwards so indexes still to check do not shift: ids [a, b, a] minus a removes
                // index 2, then 0, leaving [b].
                listBeans.get(i).setSelect(!listBeans.get(i).isSelect());
                for (int j = 0; j < listAll.size(); j++) {
                    if(listAll.get(j).getId().equals(listBeans.get(i).getId())){
                        listAll.get(j).setSelect(listBeans.get(i).isSelect());
                    }
                }
                if (listBeans.get(i).isSelect()) {
                    listSelect.add(listBeans.get(i));
                } else {
                    for (int j = listSelect.size() - 1; j >= 0; j--) {
                        if (listSelect.get(j).getId().equals(listBeans.get(i).getId())) {
                            listSelect.remove(j);
                        }
                    }
                }
                selectAllAdapter.notifyDataSetChanged();
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while there is text; every change restarts from page
                // 1 with the new trimmed keyword.
                searchClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                searchKeyWord = searchEdit.getText().toString().trim();
                page=1;
                getList(page);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void getList(final int page) {
        // The keyword is captured at request time; if the search has changed by the time the
        // response arrives, the response is discarded and only the load-more indicator stops.
        final String keyWord = searchKeyWord;
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), getJson(page));
        CCData.INSTANCE.getCCWSService().getLookupData(body).enqueue(new Callback<JsonObject<SelectAllBean>>() {
            @Override
            public void onResponse(Call<JsonObject<SelectAllBean>> call, Response<JsonObject<SelectAllBean>> response) {
                if (!keyWord.equals(searchKeyWord)) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                // A response without a body is handled as a failure carrying the HTTP status code.
                if (response.body() == null) {
                    onFailure(call, new IllegalStateException("HTTP " + response.code()));
                    return;
                }
                List<SelectAllBean.DataListBean> listTemp = response.body().getData().getDataList();
                // An empty first page clears the list to show no results; an empty later page just
                // ends paging. Both turn load-more off.
                if (listTemp.size() == 0) {
                    if(page ==1){
                        listAll.clear();
                        listBeans.clear();
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadmore(false);
                    }else{
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        refreshLayout.setEnableLoadmore(false);
                    }
                    selectAllAdapter.notifyDataSetChanged();
                    return;
                } else {
                    // Page 1 replaces the contents; later pages are appended, and a short later
                    // page turns load-more off.
                    if(page ==1){
                        listAll.clear();
                        listBeans.clear();
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadmore(true);
                    }else{
                        refreshLayout.finishLoadmore();
                        // With pageSizes 20, a later page of 12 rows turns load-more off, while a
                        // full page of 20 leaves it on.
                        if(listTemp.size()<pageSizes){
                            refreshLayout.setEnableLoadmore(false);
                        }else{
                            refreshLayout.setEnableLoadmore(true);
                        }
                    }
                    // A row is preselected when its id is in listSelect.
                    for (int i = 0; i < listTemp.size(); i++) {
                        // The flag sent by the server is overwritten, so ticks follow listSelect
                        // only.
                        if (isInSelection(listTemp.get(i).getId())) {
                            listTemp.get(i).setSelect(true);
                        } else {
                            listTemp.get(i).setSelect(false);
                        }
                    }
                    // Both lists now hold the same objects, so a flag set through listBeans is
                    // seen through listAll too.
                    listAll.addAll(listTemp);
                    listBeans.addAll(listTemp);
                    selectAllAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Call<JsonObject<SelectAllBean>> call, Throwable t) {
                // A failed first page stops the refresh indicator and turns off load-more; a
                // failed later page stops the load-more indicator and steps the counter back.
                if(page ==1){
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.finishLoadmore();
                    // Stepped back only if nothing has moved the counter since: a failed page 3
                    // with page still 3 sets it to 2, so the next load-more retries page 3.
                    if (SelectAllActivity.this.page == page) {
                        SelectAllActivity.this.page = page - 1;
                    }
                }
            }
        });

    }

    private boolean isInSelection(String id) {
        for (int i = 0; i < listSelect.size(); i++) {
            if (listSelect.get(i).getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Page and pageSize are sent as strings, e.g. "page":"2", "pageSize":"20"; if building fails
     * the body is an empty string.
     */
    private String getJson(int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fieldId", fieldId);
            jsonObject.put("objId", objId);
            jsonObject.put("prefix", prefix);
            jsonObject.put("isSLookup", isSLookup);
            jsonObject.put("page", page + "");
            jsonObject.put("pageSize", pageSizes + "");
            jsonObject.put("searchKeyWord", searchKeyWord);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Finishes without setResult, so the caller receives RESULT_CANCELED and no data.
     */
    @Override
    public void onClickLeft(View v) {

        finish();
    }

    @Override
    public void onClickRight(View v) {
        // listSelect, holding the incoming rows plus any ticked here and minus any unticked, is
        // put as a Serializable extra.
        Intent intent = new Intent().putExtra("listPersonSelect", (Serializable) listSelect);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Mirror the refresh and load-more listeners for the PtrFrameLayout and LoadMoreContainer
     * callback types.
     */
    public void onRefresh(PtrFrameLayout frame) {
        page = 1;
        getList(page);
    }
    public void onLoadMore(LoadMoreContainer container){
        page++;
        getList(page);
    }
}
