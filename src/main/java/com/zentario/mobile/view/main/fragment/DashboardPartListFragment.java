/*
 * Shows a pull-to-refresh list of dashboard panels loaded from the server, filtered by a search
 * box and sorted by time or name. The view fields are set by ButterKnife in onCreateView and must
 * be bound before init builds the recycler and refresh listener and starts an automatic refresh.
 * Every refresh runs getDashboardList, which reads the current search text and sort fields and
 * replaces the contents of alarmEntities with the response. Submitting a search, clearing the box
 * and returning from the sort screen all reload through refreshLayout.autoRefresh. Tapping a row
 * opens a detail screen with that panel's id and name.
 */
package com.zentario.mobile.view.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;
import com.zentario.mobile.entity.dashboard.PanelBean;
import com.zentario.mobile.im_huanxin.domain.DaishenAndRiliBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.DefaultItemDecoration;
import com.zentario.mobile.util.DisplayUtil;
import com.zentario.mobile.view.activity.BeauSortActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.main.DashboardDetailActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class DashboardPartListFragment extends BaseFragment {


    /**
     * Set by the generated view binder in onCreateView and set to null in onDestroyView, so these
     * are usable only while the view exists.
     */
    SmartRefreshLayout refreshLayout;
    RecyclerView recycler;
    ImageView imageSearch;
    EditText edit_search;
    TextView cancle_edit;
    LinearLayout llEmpty;

    /**
     * Backing list shared with the adapter: loads clear and refill this same instance, so
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<PanelBean> alarmEntities;
    private CommonAdapter<PanelBean> adapter;

    /**
     * Filled from the sort screen's result. Until one arrives, SortType is null and SortUpOrDown
     * is false, so getDashboardList sends namedesc.
     */
    boolean SortUpOrDown;
    String SortType;


    /**
     * Sort options handed to the sort screen, filled in initView with a time entry and a name
     * entry.
     */
    private List<BeauListFilterEntity.SearchSort> search_sort = new ArrayList<>();
    /**
     * Sent as the sort screen's title. It is public and never assigned in this class.
     */
    public String mEntityName;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_dashboard_list;
    }

    @Override
    public void init() {
        super.init();
        initView();
    }

    /**
     * The recycler and the refresh listener are set up before autoRefresh, so the load it triggers
     * has a listener to run and an adapter to fill.
     */
    private void initView() {
        initRecycler();
        initRefreshLayout();
        search_sort.add(new BeauListFilterEntity.SearchSort("1", getString(R.string.yibiaoban_time_sort), "time"));
        search_sort.add(new BeauListFilterEntity.SearchSort("2", getString(R.string.yibiaoban_name_sort), "name"));

        initListener();
        refreshLayout.autoRefresh();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 matches the one used to open the sort screen. On OK, the chosen key
        // and direction replace the sort fields and the list reloads. A missing sort.asc extra
        // counts as ascending.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            SortType = data.getStringExtra("sort.name");
            SortUpOrDown = data.getBooleanExtra("sort.asc", true);
            data.getStringExtra("sort.namezh");
            refreshLayout.autoRefresh();

        }
    }

    private void initListener() {
        cancle_edit.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads only if the box held text, so tapping clear on an empty box sends no
                // request.
                if (!TextUtils.isEmpty(edit_search.getText().toString())) {
                    edit_search.setText("");
                    refreshLayout.autoRefresh();

                }
            }
        });

        // Keeps the clear button visible only while the box has text. Each callback reads the
        // field's current text, not the s argument.
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (TextUtils.isEmpty(edit_search.getText().toString())) {
                    cancle_edit.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(edit_search.getText().toString())) {
                    cancle_edit.setVisibility(View.INVISIBLE);
                } else {
                    cancle_edit.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(edit_search.getText().toString())) {
                    cancle_edit.setVisibility(View.VISIBLE);
                }
            }
        });

        imageSearch.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the sort screen with the options list, no preselected key and a descending
                // direction. The choice comes back through onActivityResult under code 1001.
                Intent intent = new Intent(mContext, BeauSortActivity.class);
                intent.putExtra("sort.filter", (Serializable) search_sort);
                intent.putExtra("sort.name", "");
                intent.putExtra("sort.asc", false);
                intent.putExtra("sort.title", mEntityName);
                startActivityForResult(intent, 1001);
            }
        });

        edit_search.setOnEditorActionListener( new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action is consumed. Other actions return false, so
                // their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    clickSearch();
                    return true;
                }
                return false;
            }
        });

    }


    /**
     * Hides the keyboard and reloads. The search text is not passed here; getDashboardList reads
     * it from the box when the refresh runs.
     */
    public void clickSearch() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit_search.getWindowToken(), 0);
        refreshLayout.autoRefresh();
    }

    private void initRecycler() {
        alarmEntities = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
        }
        // Each row shows the panel name, its count followed by a localized suffix, and the
        // creator's name.
        adapter = new CommonAdapter<PanelBean>(getContext(), R.layout.item_view_dashboard_list, alarmEntities) {
            @Override
            protected void convert(ViewHolder viewHolder, PanelBean item, int position) {
                viewHolder.setText(R.id.item_sub_name, item.getName());
                viewHolder.setText(R.id.txt_panel_num, item.getNum() + getString(R.string.str_db_num));
                viewHolder.setText(R.id.txt_panel_man, item.getCreatename());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Checks the position against the list as it is now before reading the panel.
                if (null != alarmEntities && position < alarmEntities.size() && position >= 0) {
                    PanelBean panelBean = alarmEntities.get(position);
                    if (null != panelBean) {
                        Intent intent = new Intent(getActivity(), DashboardDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", panelBean.id);
                        bundle.putString("name", panelBean.name);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                return false;
            }
        });
        // Adds a transparent 5dp gap between rows, converted to pixels for the screen density.
        recycler.addItemDecoration(DefaultItemDecoration.createVertical(getContext(), Color.TRANSPARENT, DisplayUtil.dip2px(getContext(), 5)));
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getDashboardList();


                // The spinner is not tied to the request's callbacks: it closes after a fixed 1000
                // ms, whether or not the response has arrived.
                refreshlayout.finishRefresh(1000);
            }
        });
    }

    /**
     * 获取所有看板的列表
     */
    private void getDashboardList() {
        // The service is chosen by the serviceName body parameter on the shared interface url, and
        // the stored server binding goes with it in the body.
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("serviceName", "getAllDashboardList");
        //设置binding
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("type", "ALL");
        // Sends the box text as typed; an empty box sends an empty string, which is also sent on a
        // plain refresh.
        params.addBodyParameter("searchCondition", edit_search.getText().toString());
        // Sorts by time only when SortType equals time exactly; any other value, null included,
        // sorts by name. For example, SortType time with SortUpOrDown true gives timeasc, and
        // SortType null with false gives namedesc.
        if ("time".equals(SortType)) {
            if (SortUpOrDown) {
                //排序 从小到大
                params.addBodyParameter("sortCondition", "timeasc");
            } else {
                params.addBodyParameter("sortCondition", "timedesc");
            }
        } else {
            if (SortUpOrDown)
                params.addBodyParameter("sortCondition", "nameasc");
            else {
                params.addBodyParameter("sortCondition", "namedesc");
            }
        }

        HttpXutil.getHttp(params, new ZentarioXutilListCallBack<PanelBean>(PanelBean.class) {
            @Override
            public void handleSuccess(List<PanelBean> result, String resultDes) {
                // A non-empty result hides the empty view and copies the rows into the existing
                // list. The null check on llEmpty covers a response that arrives after unbind has
                // cleared the field.
                if (null != result && result.size() > 0) {
                    if (null != llEmpty)
                        llEmpty.setVisibility(View.GONE);
                    if (null != alarmEntities) {
                        alarmEntities.clear();
                        alarmEntities.addAll(result);
                        if (null == adapter) {
                            initRecycler();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A null or empty result shows the empty view and removes rows left over from
                    // an earlier load.
                    if (null != llEmpty)
                        llEmpty.setVisibility(View.VISIBLE);
                    alarmEntities.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void handleFailure(String errMsg) {
                // On failure the list is emptied the same way, so old rows are never shown next to
                // the empty view.
                if (null != llEmpty)
                    llEmpty.setVisibility(View.VISIBLE);
                alarmEntities.clear();
                adapter.notifyDataSetChanged();
            }
        });

    }








    /**
     * 请求日历新的请求
     */
    public void requestApprovalPendingNum() {
        // Unlike getDashboardList, this request sends the server binding as a header and declares
        // a JSON content type.
        RequestParams params = new RequestParams(UrlManager.getIMUrl("getApprolPendingSizeAndCalendarSize"));
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.addHeader("Content-Type", "application/json");

        HttpXutil.postHttp(params, new ZentarioXutilCallBack<DaishenAndRiliBean>(DaishenAndRiliBean.class) {
            @Override
            public void handleSuccess(DaishenAndRiliBean result, String resultDes) {
            }

            @Override
            public void handleFailure(String errMsg) {
            }
        });
    }



    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view the base class returns, which is the source the view binder
        // searches for each id.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which is why the response callbacks test llEmpty for null
        // before using it.
        ButterKnife.unbind(this);
    }


}
