/*
 * Shows every dashboard panel in a pull-to-refresh list that can be filtered by typed text and
 * sorted by time or name. A refresh can come from a pull, from autoRefresh after a search, or from
 * a returned sort choice. Each one calls getDashboardList, which sends the current search text and
 * sort condition and refills alarmEntities, the list the adapter reads. The sort is picked in
 * BeauSortActivity and comes back through onActivityResult into SortType and SortUpOrDown. Tapping
 * a row opens DashboardDetailActivity only for panels whose count is at least one.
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

public class DashboardAllListFragment extends BaseFragment
{

    /**
     * The network callbacks clear and refill this list in place, so the adapter built on this
     * instance shows the new rows after notifyDataSetChanged.
     */
    private List<PanelBean> alarmEntities;
    private CommonAdapter<PanelBean> adapter;
    SmartRefreshLayout refreshLayout;
    RecyclerView recycler;
    ImageView imageSearch;
    EditText edit_search;
    TextView cancle_edit;
    /**
     * Options handed to the sort screen; the third value of each, time or name, matches the
     * SortType values that getDashboardList checks for.
     */
    private List<BeauListFilterEntity.SearchSort> search_sort = new ArrayList<>();
    public String mEntityName;
    /**
     * Null until a sort result arrives; any value other than "time", null included, makes
     * getDashboardList sort by name.
     */
    String SortType;
    /**
     * True means ascending; it starts false, so the first load asks for namedesc.
     */
    boolean SortUpOrDown;
    LinearLayout llEmpty;

    @Override
    public void init()
    {
        super.init();
        // initView touches the bound view fields, so they must already be set when init runs.
        initView();
    }

    private void initView()
    {
        initRecycler();
        initRefreshLayout();
        // getString needs the fragment attached to a context, so these entries are built here and
        // not in the field initializer.
        search_sort.add(new BeauListFilterEntity.SearchSort("1", getString(R.string.yibiaoban_time_sort), "time"));
        search_sort.add(new BeauListFilterEntity.SearchSort("2", getString(R.string.yibiaoban_name_sort), "name"));
        initListener(); //监听

        // Listeners and the refresh handler are attached first, so this automatic refresh runs
        // getDashboardList for the initial load.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 is the request code used when opening BeauSortActivity; other codes or a cancelled
        // result leave the sort unchanged.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK)
        {
            SortType = data.getStringExtra("sort.name");
            // A result without "sort.asc" counts as ascending.
            SortUpOrDown = data.getBooleanExtra("sort.asc", true);
            data.getStringExtra("sort.namezh");
            // Reloads so the new sort order applies at once.
            refreshLayout.autoRefresh();
        }
    }

    private void initListener()
    {
        //清除edit
        cancle_edit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // An already empty box is left alone, which avoids reloading the same unfiltered
                // list.
                if (!TextUtils.isEmpty(edit_search.getText().toString()))
                {
                    edit_search.setText("");
                    edit_search.clearFocus();
                    // Reloads with the now empty text, so the list returns to unfiltered.
                    clickSearch();
                }
            }
        });
        // Keeps the clear button visible exactly while the box has text; onTextChanged sets both
        // states and the before and after hooks each repeat one of them.
        edit_search.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                if (TextUtils.isEmpty(edit_search.getText().toString()))
                {
                    cancle_edit.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (TextUtils.isEmpty(edit_search.getText().toString()))
                {
                    cancle_edit.setVisibility(View.INVISIBLE);
                }
                else
                {
                    cancle_edit.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (!TextUtils.isEmpty(edit_search.getText().toString()))
                {
                    cancle_edit.setVisibility(View.VISIBLE);
                }
            }
        });
        imageSearch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent search = new Intent(mContext, BeauSortActivity.class);
                // search_sort is an ArrayList, so the cast to Serializable holds and the options
                // travel in the intent.
                search.putExtra("sort.filter", (Serializable) search_sort);
                search.putExtra("sort.name", "");
                search.putExtra("sort.asc", false);
                search.putExtra("sort.title", mEntityName);
                // Request code 1001 ties the answer to the check in onActivityResult.
                startActivityForResult(search, 1001);
            }
        });
        edit_search.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // showSoftInput works on a focused view, so focus is requested before the keyboard
                // is shown.
                view.requestFocus();
                showSoft();
            }
        });
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Only the keyboard's search action runs a search; other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                                                                   .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘
                    clickSearch();
                    return true;
                }
                return false;
            }
        });
    }

    private void showSoft()
    {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(edit_search, 0);
    }

    /**
     * Hides the keyboard and reloads; getDashboardList reads edit_search, so whatever is typed
     * becomes the search condition.
     */
    public void clickSearch()
    {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit_search.getWindowToken(), 0); //隐藏键盘
        refreshLayout.autoRefresh();
    }

    private void initRecycler()
    {
        alarmEntities = new ArrayList<>();
        for (int i = 0; i < 10; i++)
        {
        }
        // Each row shows the panel name, its count followed by a localized suffix, and its
        // creator.
        adapter = new CommonAdapter<PanelBean>(getContext(), R.layout.item_view_dashboard_list, alarmEntities)
        {
            @Override
            protected void convert(ViewHolder holder, PanelBean alarmEntity, int position)
            {
                holder.setText(R.id.item_sub_name, alarmEntity.getName());
                holder.setText(R.id.txt_panel_num, alarmEntity.getNum() + getString(R.string.str_db_num));
                holder.setText(R.id.txt_panel_man, alarmEntity.getCreatename());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position)
            {
                if (alarmEntities == null || position > alarmEntities.size() || position < 0)
                {
                    return;
                }
                PanelBean bean = alarmEntities.get(position);
                // A null panel or a count below one shows a toast instead of opening the detail
                // screen.
                if (bean != null && bean.getNum() >= 1)
                {
                    Intent intent = new Intent(getActivity(), DashboardDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The detail screen receives the panel's id and name under the keys id and
                    // name.
                    bundle.putString("id", bean.id);
                    bundle.putString("name", bean.name);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
                else
                {
                    showToast("仪表板数量为0");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position)
            {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        // Rows are spaced by 5 dp, converted to pixels for the screen density by DisplayUtil.
        recycler.addItemDecoration(
            DefaultItemDecoration.createVertical(getContext(), 0, DisplayUtil.dip2px(getContext(), 5)));
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
    }

    private void initRefreshLayout()
    {
        refreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                getDashboardList();
                // The request is asynchronous, so the indicator is closed after a fixed 1000 ms
                // delay rather than when the response arrives.
                refreshlayout.finishRefresh(1000);
            }
        });
    }

    private void getDashboardList()
    {
        // Every call posts to the one interface URL, names the operation in serviceName, and
        // passes the server binding from RunTimeManager.
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("serviceName", "getAllDashboardList");
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("type", "ALL");
        // The text is sent as typed, so an empty box sends an empty condition.
        params.addBodyParameter("searchCondition", edit_search.getText().toString());
        // For example, SortType "time" with SortUpOrDown true sends timeasc, while a null SortType
        // with false sends namedesc; calling equals on the literal keeps a null SortType from
        // throwing.
        if ("time".equals(SortType))
        {
            if (SortUpOrDown)
            {
                params.addBodyParameter("sortCondition", "timeasc");
            }
            else
            {
                params.addBodyParameter("sortCondition", "timedesc");
            }
        }
        else
        {
            if (SortUpOrDown)
            {
                params.addBodyParameter("sortCondition", "nameasc");
            }
            else
            {
                params.addBodyParameter("sortCondition", "namedesc");
            }
        }

        HttpXutil.getHttp(params, new ZentarioXutilListCallBack<PanelBean>(PanelBean.class)
        {
            @Override
            public void handleSuccess(List<PanelBean> list, String msg)
            {
                // A non-empty result hides the empty view and copies the rows into the list the
                // adapter holds.
                if (list != null && list.size() > 0)
                {
                    if (llEmpty != null)
                    {
                        llEmpty.setVisibility(View.GONE);
                    }
                    if (alarmEntities != null)
                    {
                        alarmEntities.clear();
                        alarmEntities.addAll(list);
                        if (adapter == null)
                        {
                            initRecycler();
                        }
                        else
                        {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                else
                {
                    // llEmpty can be null because the response may arrive after onDestroyView has
                    // cleared the bound views.
                    if (llEmpty != null)
                    {
                        llEmpty.setVisibility(View.VISIBLE);
                    }
                    // A null or empty result shows the empty view and removes rows left from an
                    // earlier load.
                    alarmEntities.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void handleFailure(String msg)
            {
                // A failed request also empties the list and shows the empty view, so earlier rows
                // do not stay on screen.
                if (llEmpty != null)
                {
                    llEmpty.setVisibility(View.VISIBLE);
                }
                alarmEntities.clear();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取待审批和日历数字
     */
    public void requestApprovalPendingNum()
    {
        // Asks the IM endpoint for the pending-approval and calendar counts, sending the binding
        // and a JSON content type as headers.
        String url = UrlManager.getIMUrl("getApprolPendingSizeAndCalendarSize");
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(url);
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.addHeader("Content-Type", "application/json");
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<DaishenAndRiliBean>(DaishenAndRiliBean.class)
        {
            @Override
            public void handleSuccess(DaishenAndRiliBean bean, String msg)
            {
            }

            @Override
            public void handleFailure(String msg)
            {
            }
        });

    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public int getLayoutId()
    {
        // This layout must contain every id the view binder looks up, or binding fails.
        return R.layout.fragment_dashboard_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the view fields from the root view returned by super.onCreateView; binding fails
        // if any required id is missing.
        ButterKnife.bind(this, view);//绑定
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clears the view fields, so callbacks that finish later must allow for null views, as the
        // list handlers do for llEmpty.
        ButterKnife.unbind(this); //解绑定
    }
}
