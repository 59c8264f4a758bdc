/*
 * Loads the approval items that wait for the current user through ApprovalEngineImpl and lists
 * them, one row each with the name, type, requester and date. Each request covers pages 1 through
 * pageNum together, and a successful answer replaces the whole list. Record summaries from "zymap"
 * are gathered into zhaiyaoMap for the detail screen. Pull-to-refresh, showing the page again and
 * a SendData event all reset pageNum to 1, and load-more raises it by one. The page number
 * captured for each request decides which refresh indicator stops, and answers that arrive after
 * the fragment is detached are dropped.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.cloudframe.bus.SendData;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.my;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.model.ParseJson;
import com.zentario.mobile.view.base.BaseFragment;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待审批: the approval work items waiting for the current user (getmangeAllAppRequest, grouped by
 * object type on the server and listed here in that order). A row opens ApprovalPendingActivity
 * with the item under "extra" and its summary under "zhaiyao". The list reloads when the page is
 * shown again (onHiddenChanged), when an approval is handled (SendData) and on pull; load-more
 * asks for 15 more.
 */
public class PendingApprovalFragment extends BaseFragment {
    private final ApprovalEngineImpl engine = new ApprovalEngineImpl();
    /**
     * Backing list of the adapter; each successful answer replaces it in full.
     */
    private final List<my> items = new ArrayList<>();
    /** summaries by record id */
    private final Map<String, String> zhaiyaoMap = new HashMap<>();
    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    private View noDataLayout;
    private PendingAdapter adapter;
    /**
     * 1 after a refresh and one higher after each load-more; initData captures it, so later
     * changes do not affect an answer that is already pending.
     */
    private int pageNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_approved_submit;
    }

    @Override
    public void init() {
        super.init();
        listView = (ListView) findViewById(R.id.list_view);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        noDataLayout = findViewById(R.id.no_data_layout);
        // Pending items come in the server's order; there is no date sort here.
        findViewById(R.id.sort_time).setVisibility(View.GONE);
        adapter = new PendingAdapter();
        listView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        // Load-more starts out enabled, and after each answer it is switched by comparing the
        // number of items with page * 15.
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            pageNum++;
            initData();
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                my item = items.get(position);
                Intent intent = new Intent(getActivity(), ApprovalPendingActivity.class);
                intent.putExtra("extra", item);
                // Not every item has a summary; the extra is left out when zymap gave none for
                // this objid.
                String zhaiyao = zhaiyaoMap.get(item.objid);
                if (zhaiyao != null) {
                    intent.putExtra("zhaiyao", zhaiyao);
                }
                startActivity(intent);
            }
        });
        // The first load runs through autoRefresh after a short delay, so the refresh animation
        // shows and onRefresh loads page 1.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        }, 150);
    }

    /**
     * Shown again (ApprovalFragment tells its first page): the list is fetched anew.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // refreshLayout is null before init, so a visibility change that comes that early loads
        // nothing.
        if (!hidden && refreshLayout != null) {
            pageNum = 1;
            initData();
        }
    }

    /**
     * An approval screen or dialog has handled an item (SendData, which TaskManagementActivty also
     * reloads on): the list is fetched anew.
     */
    public void onEventMainThread(SendData data) {
        pageNum = 1;
        initData();
    }

    @Override
    protected boolean hasEventLife() {
        return true;
    }

    private void initData() {
        // Captured so that the callbacks stop the right indicator and check against the right
        // expected count, even if pageNum changes before the answer arrives.
        final int page = pageNum;
        engine.GetManagementTask_z(UserManager.getManager().getUser().userId, page, new ResultCallBack<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                // The answer can arrive after the fragment has been detached; its views are then
                // left alone.
                if (!isAdded()) {
                    return;
                }
                finishLoading(page);
                // The items of every group in resultList are joined in server order; null groups
                // and groups without data are skipped.
                List<my> pageItems = new ArrayList<>();
                // If parsing throws, the error is logged and pageItems keeps what was read up to
                // that point, which then replaces the list.
                try {
                    ParseJson parsed = new Gson().fromJson(result, ParseJson.class);
                    if (parsed != null && parsed.resultList != null) {
                        for (ParseJson.Zu zu : parsed.resultList) {
                            if (zu != null && zu.data != null) {
                                pageItems.addAll(zu.data);
                            }
                        }
                    }
                    // zymap maps record ids to summary text; values that are not primitives are
                    // skipped, and each entry adds to or overwrites what earlier answers put in.
                    JsonElement zymap = result.get("zymap");
                    if (zymap != null && zymap.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> entry : zymap.getAsJsonObject().entrySet()) {
                            if (entry.getValue() != null && entry.getValue().isJsonPrimitive()) {
                                zhaiyaoMap.put(entry.getKey(), entry.getValue().getAsString());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The service answers page * 15 items from the first one on, so each answer
                // replaces the list.
                items.clear();
                items.addAll(pageItems);
                adapter.notifyDataSetChanged();
                noDataLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                // Fewer items than asked for means there are no more.
                refreshLayout.setEnableLoadmore(pageItems.size() >= page * 15);
            }

            @Override
            public void onFailure(ErrorInfo error) {
                if (!isAdded()) {
                    return;
                }
                finishLoading(page);
                // On failure the list keeps its old items; the empty view shows only when there
                // were none.
                noDataLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void finishLoading(int page) {
        // Page 1 comes from a refresh and any higher page from load-more, so the matching
        // indicator is stopped.
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * One row an item: the record name, then its type, who asked and when.
     */
    private class PendingAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public my getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            my item = getItem(position);
            TextView title = convertView.findViewById(android.R.id.text1);
            TextView detail = convertView.findViewById(android.R.id.text2);
            // A missing name shows as an empty title, not the text "null".
            title.setText(item.objname == null ? "" : item.objname);
            // Empty parts are skipped and the trailing separator is trimmed; with type "Order",
            // actor "admin" and no date, the line reads "Order  admin".
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(item.objtype)) {
                sb.append(item.objtype).append("  ");
            }
            if (!TextUtils.isEmpty(item.actor)) {
                sb.append(item.actor).append("  ");
            }
            if (!TextUtils.isEmpty(item.actdate)) {
                sb.append(item.actdate);
            }
            detail.setText(sb.toString().trim());
            return convertView;
        }
    }
}
