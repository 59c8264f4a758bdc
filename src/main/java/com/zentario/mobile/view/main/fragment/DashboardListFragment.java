/*
 * Shows a searchable, sortable list of dashboard panels and opens a detail screen for a chosen
 * panel. init builds the recycler and its adapter over the shared alarmEntities list, wires the
 * refresh layout, fills the two sort options, attaches the search listeners and triggers a
 * refresh. A refresh can start from the pull gesture, the keyboard search action, clearing the
 * text or returning from the sort screen. Each one calls getDashboardList, which builds a request
 * from the current search text, SortType and SortUpOrDown, then replaces the list contents in its
 * callback.
 */
package com.zentario.mobile.view.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bamboy.freedom.ui.smartrefresh.SmartRefreshLayout;
import com.bamboy.freedom.ui.smartrefresh.api.RefreshLayout;
import com.bamboy.freedom.ui.smartrefresh.listener.OnRefreshListener;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;
import com.zentario.mobile.entity.dashboard.PanelBean;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.im_huanxin.domain.DaishenAndRiliBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.DefaultItemDecoration;
import com.zentario.mobile.util.DisplayUtil;
import com.zentario.mobile.view.activity.BeauSortActivity;
import com.zentario.mobile.view.main.DashboardDetailActivity;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardListFragment extends DashboardAllListFragment {
    SmartRefreshLayout refreshLayout;
    RecyclerView recycler;
    /**
     * Backing list handed to the adapter; getDashboardList clears and refills this same instance
     * in place, which is how the adapter sees new rows.
     */
    private List<PanelBean> alarmEntities;
    private CommonAdapter<PanelBean> adapter;
    ImageView imageSearch;
    EditText edit_search;
    TextView cancle_edit;
    /**
     * Sort options passed to BeauSortActivity; initView appends the time and name entries, so
     * running it twice would list each option twice.
     */
    private List<BeauListFilterEntity.SearchSort> search_sort = new ArrayList<>();
    public String mEntityName;
    /**
     * Any value other than "time" is treated as a name sort by getDashboardList.
     */
    String SortType = "time";
    /**
     * false means descending, so the first request with the defaults sends "timedesc".
     */
    boolean SortUpOrDown = false;


    @Override
    public void init() {
        // The base class setup runs before this fragment builds its recycler, listeners and first
        // refresh.
        super.init();
        initView();
    }

    private void initView() {
        // The recycler and adapter are created before autoRefresh, because the refresh callback
        // writes into alarmEntities and notifies adapter.
        initRecycler();
        initRefreshLayout();
        search_sort.add(new BeauListFilterEntity.SearchSort("1", getString(R.string.yibiaoban_time_sort), "time"));
        search_sort.add(new BeauListFilterEntity.SearchSort("2", getString(R.string.yibiaoban_name_sort), "name"));
        initListener();
        // autoRefresh fires onRefresh and so performs the first load, after the listeners and sort
        // options are in place.
        refreshLayout.autoRefresh();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used when imageSearch opens BeauSortActivity; a cancelled sort
        // screen leaves the current sort untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001){
            SortType = data.getStringExtra("sort.name");
            // If "sort.asc" is missing the order falls back to ascending, even though the launch
            // intent sends false.
            SortUpOrDown = data.getBooleanExtra("sort.asc", true);
            String sortname = data.getStringExtra("sort.namezh");
            refreshLayout.autoRefresh();
        }
    }


    private void initListener() {
        // Acts only when there is text: it empties the box, drops focus and reloads the unfiltered
        // list through clickSearch.
        cancle_edit.setOnClickListener(new View.OnClickListener() {//取消输入
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(edit_search.getText().toString())) {
                    edit_search.setText("");
                    edit_search.clearFocus();
                    clickSearch();
                }

            }
        });
        // Together the three callbacks keep the cancel label visible only while the box holds
        // text. onTextChanged already sees the new text, so it alone settles both cases.
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (TextUtils.isEmpty(edit_search.getText().toString())) {
                    cancle_edit.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(edit_search.getText().toString())) {
                    cancle_edit.setVisibility(View.INVISIBLE);
                } else {
                    cancle_edit.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(edit_search.getText().toString())) {
                    cancle_edit.setVisibility(View.VISIBLE);
                }
            }
        });

        edit_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus is requested explicitly before asking the input method to show the
                // keyboard for edit_search.
                view.requestFocus();
                showSoft();
            }
        });
        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the sort screen with the two sort options and the entity name as its
                // title; the choice comes back to onActivityResult under request code 1001.
                Intent intent = new Intent(mContext, BeauSortActivity.class);
                intent.putExtra("sort.filter", (Serializable) search_sort);
                intent.putExtra("sort.name", "");
                intent.putExtra("sort.asc", false);
                intent.putExtra("sort.title", mEntityName);
                startActivityForResult(intent, 1001);
            }
        });
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning true consumes it,
                // and other actions fall through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    clickSearch();
                    return true;
                }
                return false;
            }
        });
    }

    private void showSoft() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edit_search, 0);

    }

    @Override
    public void clickSearch() {
        // The keyboard is hidden before reloading so the list is visible, and the new request
        // reads the current text from edit_search.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit_search.getWindowToken(), 0); //隐藏键盘
        refreshLayout.autoRefresh();
    }

    private void initRecycler() {
        // Created here and passed to the adapter, which renders from this same list object.
        alarmEntities = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
        }
        adapter = new CommonAdapter<PanelBean>(getContext(), R.layout.item_view_dashboard_list, alarmEntities) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, PanelBean o, int position) {
                holder.setText(R.id.item_sub_name, o.getName());
                // The count is followed by a localized suffix: a panel with 3 shows "3" plus the
                // str_db_num text.
                holder.setText(R.id.txt_panel_num, o.getNum() + getString(R.string.str_db_num));
                holder.setText(R.id.txt_panel_man, o.getCreatename());
                LinearLayout ll_head_man = (LinearLayout) holder.getView(R.id.ll_head_man);
                ll_head_man.setVisibility(View.GONE);//不显示头像
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (alarmEntities == null)
                    return;
                // Positions below zero or greater than the list size are ignored.
                if (position > alarmEntities.size() || position < 0) {
                    return;
                }

                PanelBean alarmEntity = alarmEntities.get(position);
                // Only panels with at least one dashboard open the detail screen, with id and name
                // passed in a bundle; a null entry or a count of 0 shows a toast instead.
                if (alarmEntity != null && alarmEntity.getNum() >= 1) {
                    Intent intent = new Intent(getActivity(), DashboardDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", alarmEntity.id);
                    bundle.putString("name", alarmEntity.name);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                } else {
                    showToast("仪表板数量为0");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Adds a vertical gap of 5 dp between rows, converted to pixels for the screen density.
        recycler.addItemDecoration(DefaultItemDecoration.createVertical(getContext(), 0, DisplayUtil.dip2px(getContext(), 5f)));
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The request is asynchronous, so the refresh indicator closes after a fixed 1000
                // ms rather than when the response arrives.
                getDashboardList();
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    private void getDashboardList() {
        Map<String, Object> params = new HashMap<>();
        params.put("serviceName", "getAllDashboardList");
        params.put("binding", RunTimeManager.getInstance().getServerBinding());///获取服务器绑定数据
        params.put("type", "thedashboardicreated");
        // The current box text is the filter; an empty box requests the unfiltered list.
        params.put("searchCondition", edit_search.getText().toString());
        // Maps the two sort fields to one of four strings. For example, SortType "name" with
        // SortUpOrDown true sends "nameasc", and the defaults send "timedesc".
        if ("time".equals(SortType)){
            if (SortUpOrDown) {//从小到大排序
                params.put("sortCondition", "timeasc");
            }else{
                params.put("sortCondition", "timedesc");
            }
        }else{
            if (SortUpOrDown) {//从小到大排序
                params.put("sortCondition", "nameasc");
            }else{
                params.put("sortCondition", "namedesc");
            }
        }
        CCData.INSTANCE.getCCWSService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body = response.body();
                // Retrofit gives a null body for non-success responses; in that case the current
                // rows and empty view stay as they were.
                if (body == null) {
                    return;
                }
                // The TypeToken keeps the generic List<PanelBean> type so JsonUtil can turn the
                // response data into panel beans.
                Type aktype = new TypeToken<List<PanelBean>>() {
                }.getType();
                List<PanelBean> list = (List<PanelBean>) JsonUtil.fromJson(body.getData(), aktype);
                // A non-empty result hides the empty view and replaces the rows in place; a null
                // or empty result shows the empty view and clears the rows.
                if (list != null && list.size() > 0) {
                    if (llEmpty != null)
                        llEmpty.setVisibility(View.GONE);
                    if (alarmEntities == null) {
                        return;
                    }
                    alarmEntities.clear();
                    alarmEntities.addAll(list);
                    if (adapter == null) {
                        initRecycler();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (llEmpty != null)
                        llEmpty.setVisibility(View.VISIBLE);
                    alarmEntities.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // Retrofit calls this on a network or conversion failure; the screen then shows
                // the empty view with no rows.
                if (llEmpty != null)
                    llEmpty.setVisibility(View.VISIBLE);
                alarmEntities.clear();
                adapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void requestApprovalPendingNum() {
        // The server binding and a JSON content type are sent as headers, and the response is
        // parsed into DaishenAndRiliBean for the callback.
        RequestParams params = new RequestParams(UrlManager.getIMUrl("getApprolPendingSizeAndCalendarSize"));
        String binding = RunTimeManager.getInstance().getServerBinding();
        params.addHeader("binding", binding);
        params.addHeader("Content-Type", "application/json");

        HttpXutil.postHttp(params, new ZentarioXutilCallBack<DaishenAndRiliBean>(DaishenAndRiliBean.class) {
            @Override
            public void handleSuccess(DaishenAndRiliBean daishenAndRiliBean, String errMsg) {

            }

            @Override
            public void handleFailure(String message) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id that DashboardListFragment$$ViewBinder and its parent
        // binder look up, or binding fails.
        return R.layout.fragment_dashboard_list;
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view, then ButterKnife fills the fields through
        // DashboardListFragment$$ViewBinder, which also binds the parent's fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown sets the bound view fields to null, so the fragment
        // stops referencing the destroyed view.
        ButterKnife.unbind(this);
    }

}
