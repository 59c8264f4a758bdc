/*
 * Shows a paged, pull-to-refresh list of approval records from the approval history service; the
 * type argument sets both the request's approvalProjectType (1, or 6 for any other value) and
 * which row stub the adapter inflates. init wires the views, then a delayed autoRefresh fires the
 * refresh listener, which resets pageNum and calls initData, while load-more increments pageNum
 * first. initData attaches summary text to each record, appends the page to the adapter and calls
 * applySort, which reorders every loaded row by actdate. A RefreshEvent only sets a flag, and
 * setUserVisibleHint later acts on it.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.bus.RefreshEvent;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.ApprovalBean;
import com.zentario.mobile.bean.my;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.view.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyApprovedFragment extends BaseFragment {

    private ListView listView;
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page currently requested; initData reads it both to build the request and to
     * decide whether the callback replaces or appends rows.
     */
    private int pageNum = 1;
    private ApprovedAdapter adapter;
    private View noDataLayout;
    /**
     * Defaults to 1 when no argument is given; convert shows the approval layout only for 6 and
     * the submit layout for every other value.
     */
    private int type = 1;
    private TextView sortTime;
    /**
     * False means descending, so the newest actdate is shown first until the label is tapped.
     */
    private boolean sortAsc = false;
    /**
     * Set by onEventMainThread and cleared only after setUserVisibleHint has triggered a reload.
     */
    private boolean isRefresh = false;

    public static MyApprovedFragment newInstances(int type) {
        MyApprovedFragment fragment = new MyApprovedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init() {
        super.init();
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type", 1);
        }
        listView = (ListView) findViewById(R.id.list_view);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        noDataLayout = findViewById(R.id.no_data_layout);
        sortTime = (TextView) findViewById(R.id.sort_time);
        sortTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sorting is done locally on the rows already loaded, so toggling the direction
                // makes no request.
                sortAsc = !sortAsc;
                sortTime.setText(sortAsc ? R.string.sort_dir_asc : R.string.sort_dir_desc);
                applySort();
            }
        });

        adapter = new ApprovedAdapter(getContext());
        listView.setAdapter(adapter);
        // The refresh listener is registered below, but the runnable only runs after init returns,
        // so autoRefresh still reaches onRefresh and loads page 1.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        }, 150);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                initData();
            }
        });
        // If the request fails, the callback decrements pageNum again, so the next load-more asks
        // for the same page.
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            pageNum++;
            initData();
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                Bundle bundle = new Bundle();
                // A null item starts nothing; otherwise the detail screen is opened with request
                // code 1001 and the item's objid under both OBJID and web.
                if (adapter.getItem(position) != null) {
                    my item = (my) adapter.getItem(position);
                    bundle.putString("beau.name", "");
                    bundle.putString("OBJID", item.objid);
                    bundle.putString("OBJNAME", item.objname);
                    bundle.putString("web", item.objid);
                    bundle.putString("prefix", item.prefix);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1001);
                }
            }
        });
    }

    private void initData() {
        Map<String, String> maps = new HashMap<>();
        // Any type other than 1 is sent as 6, and the page size is fixed at 10 rows.
        maps.put("approvalProjectType", String.valueOf(type == 1 ? 1 : 6));
        maps.put("pageNum", String.valueOf(pageNum));
        maps.put("pageSize", "10");
        final RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(maps));
        Call<JsonObject<ApprovalBean>> call = CCData.INSTANCE.getCCWSService().getAllApprovalHistoryPendingList(requestBody);
        call.enqueue(new Callback<JsonObject<ApprovalBean>>() {
            @Override
            public void onResponse(Call<JsonObject<ApprovalBean>> call, Response<JsonObject<ApprovalBean>> response) {
                // The same pageNum test decides which spinner to stop and, further down, whether
                // the adapter is cleared before the new rows are added.
                if (pageNum == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadmore();
                }
                if (response.body() != null && response.body().isSuccess()) {
                    ApprovalBean approvalBean = response.body().getData();
                    // A missing body or list shows the empty view and returns before the adapter
                    // is cleared or the load-more state is changed.
                    if (approvalBean == null || approvalBean.list == null) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    noDataLayout.setVisibility(approvalBean.list.isEmpty() ? View.VISIBLE : View.GONE);
                    if (pageNum == 1) {
                        adapter.clear();
                    }
                    // For each record, the first summary entry with a non-empty text whose id
                    // equals either the record's workItemid or its objid is copied into the
                    // record; records with no match keep their own zhaiyao.
                    if (approvalBean.zylist != null) {
                        for (my bean : approvalBean.list) {
                            for (ApprovalBean.ZhaiYao handover : approvalBean.zylist) {
                                if (handover.id != null && !TextUtils.isEmpty(handover.zhaiyao)
                                        && (handover.id.equals(bean.workItemid) || handover.id.equals(bean.objid))) {
                                    bean.zhaiyao = handover.zhaiyao;
                                    break;
                                }
                            }
                        }
                    }
                    adapter.addData(approvalBean.list);
                    // Sorting after each append reorders the new page together with the earlier
                    // pages, so rows do not stay grouped by page.
                    applySort();
                    // Load-more stays on only while pages remain; for example, with allpage 3,
                    // loading page 3 gives 3 > 3, which is false, so it is switched off.
                    refreshLayout.setEnableLoadmore(approvalBean.allpage > pageNum);
                } else if (pageNum > 1) {
                    pageNum--;
                }
            }

            @Override
            public void onFailure(Call<JsonObject<ApprovalBean>> call, Throwable t) {
                refreshLayout.finishRefresh();
                if (pageNum == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadmore();
                    pageNum--;
                }
            }
        });
    }

    private void applySort() {
        // The list returned by getData is sorted in place, and notifyDataSetChanged then redraws
        // the rows from the adapter.
        List<my> list = adapter.getData();
        if (list == null || list.isEmpty()) {
            return;
        }
        Collections.sort(list, new Comparator<my>() {
            @Override
            public int compare(my o1, my o2) {
                String d1 = o1 == null ? null : o1.actdate;
                String d2 = o2 == null ? null : o2.actdate;
                int ret = compareActDate(d1, d2);
                // Descending order negates every result, including the null-versus-value case, so
                // in the default order records without an actdate move to the top.
                return sortAsc ? ret : -ret;
            }
        });
        adapter.notifyDataSetChanged();
    }

    // Compares parsed times when both parse; otherwise null sorts after non-null, then plain string order
    private int compareActDate(String a, String b) {
        long ta = parseActDate(a);
        long tb = parseActDate(b);
        // Only positive times count as parsed; if just one side parses, the raw strings are
        // compared instead.
        if (ta > 0 && tb > 0) {
            return Long.compare(ta, tb);
        }
        if (a == null && b == null) return 0;
        if (a == null) return 1;
        if (b == null) return -1;
        return a.compareTo(b);
    }

    private long parseActDate(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        // The patterns with seconds come before their minute-only forms, so a value that has
        // seconds keeps them rather than being cut short by the shorter pattern.
        String[] patterns = new String[]{
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy/MM/dd HH:mm:ss",
            "yyyy/MM/dd HH:mm"
        };
        for (String p : patterns) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(p, Locale.CHINA);
                // Non-lenient parsing rejects out-of-range fields such as month 13 instead of
                // rolling them into the next year, and the next pattern is tried.
                sdf.setLenient(false);
                Date d = sdf.parse(value.trim());
                if (d != null) {
                    return d.getTime();
                }
            } catch (ParseException ignored) {
            }
        }
        // Returning 0 for empty or unmatched text tells compareActDate to fall back to string
        // comparison.
        return 0;
    }

    class ApprovedAdapter extends CommonAdapter<my> {

        public ApprovedAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.layout_approved_item;
        }

        @Override
        public void convert(ViewHolder holder, my item) {
            holder.setText(R.id.category, item.objtype);
            holder.setText(R.id.title, item.objname);

            if (type == 6) {
                ViewStub stub = (ViewStub) holder.getView(R.id.approval_layout);
                // A stub that still has a parent has not been inflated yet, so a reused row view
                // inflates its layout only once.
                if (stub.getParent() != null) {
                    stub.inflate();
                }
                holder.setText(R.id.actor, item.actor);
                holder.setText(R.id.actdate, item.actdate);
                // isdl counts as true only for the exact string "true"; any other value, including
                // null, shows the no text and hides the isdl row.
                holder.setText(R.id.isdl, "true".equals(item.isdl) ? MyApprovedFragment.this.getString(R.string.str_yes) : MyApprovedFragment.this.getString(R.string.str_no));
                holder.setText(R.id.wpr, item.wpr);
                holder.setVisibility(R.id.isdl_layout, "true".equals(item.isdl) ? View.VISIBLE : View.GONE);
                holder.setVisibility(R.id.wpr_layout, !TextUtils.isEmpty(item.wpr) ? View.VISIBLE : View.GONE);
            } else {
                ViewStub stub = (ViewStub) holder.getView(R.id.submit_layout);
                if (stub.getParent() != null) {
                    stub.inflate();
                }
                holder.setText(R.id.actor, item.currentactor);
                holder.setText(R.id.actdate, item.actdate);
                // The actor row is hidden when no current actor is set, and actdate is still
                // shown.
                holder.setVisibility(R.id.actor_layout, TextUtils.isEmpty(item.currentactor) ? View.GONE : View.VISIBLE);
            }

            // The badge is shown for any non-empty statusKey, but its text and background are set
            // only for the four keys matched below.
            holder.setVisibility(R.id.status, !TextUtils.isEmpty(item.statusKey) ? View.VISIBLE : View.GONE);
            if ("pending".equals(item.statusKey)) {
                holder.setText(R.id.status, MyApprovedFragment.this.getString(R.string.pending));
                holder.getView(R.id.status).setBackground(ContextCompat.getDrawable(MyApprovedFragment.this.getContext(), R.drawable.shape_approval_yellow));
            } else if ("Approved".equals(item.statusKey)) {
                holder.setText(R.id.status, MyApprovedFragment.this.getString(R.string.passed));
                holder.getView(R.id.status).setBackground(ContextCompat.getDrawable(MyApprovedFragment.this.getContext(), R.drawable.shape_approval_green));
            } else if ("Rejected".equals(item.statusKey)) {
                holder.setText(R.id.status, MyApprovedFragment.this.getString(R.string.Refused));
                holder.getView(R.id.status).setBackground(ContextCompat.getDrawable(MyApprovedFragment.this.getContext(), R.drawable.shape_approval_red));
            } else if ("Recalled".equals(item.statusKey)) {
                holder.setText(R.id.status, MyApprovedFragment.this.getString(R.string.transferred));
                holder.getView(R.id.status).setBackground(ContextCompat.getDrawable(MyApprovedFragment.this.getContext(), R.drawable.shape_approval_gray));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_approved_submit;
    }

    public void onEventMainThread(RefreshEvent refreshEvent) {
        // The reload is deferred to setUserVisibleHint, so an event does not refresh the list by
        // itself.
        isRefresh = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A reload needs all three: the page is visible, a RefreshEvent arrived since the last
        // reload, and type is 6; the flag is cleared right after autoRefresh.
        if (getUserVisibleHint() && isRefresh && type == 6) {
            refreshLayout.autoRefresh();
            isRefresh = false;
        }
    }

    @Override
    protected boolean hasEventLife() {
        return true;
    }
}
