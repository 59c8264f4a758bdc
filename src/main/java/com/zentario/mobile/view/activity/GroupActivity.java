/*
 * Shows the user's groups in a pull-to-refresh list and returns the chosen one to the caller.
 * OnRefresh serializes a GetGroupInfo query and runs getGroupInfos, which fetches the list through
 * GetGroupInfoService off the main thread, parses it, prepends a public entry and marks the
 * preselected group. The task then posts message 1 or -1 to hanlder, which switches between the
 * list, the loading view and a tap-to-retry error view. Picking an item other than the current one
 * sets RESULT_OK with that item's name and id, and every pick closes the screen.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.GroupInfoAdapter;
import com.zentario.mobile.entity.group.GetGroupInfo;
import com.zentario.mobile.entity.group.GetGroupInfoMessage;
import com.zentario.mobile.entity.group.GroupInfo;
import com.zentario.mobile.parser.GetGroupInfoParser;
import com.zentario.mobile.service.GetGroupInfoService;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.CustomListView;
import com.zentario.mobile.weight.LoadingView;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示群组
 */

public class GroupActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    String group_name="";// 整体/非整体权限标识
    private String groupId = "";
    private ZentaRioTitleBar headerbar;
    private CustomListView listview;
    private LoadingView loadingview;
    private LinearLayout group_network;
    private Context context;
    private GetGroupInfo info;
    /**
     * first is the fixed public entry with an empty id, placed at index 0 of total on every
     * successful load.
     */
    private GroupInfo first;
    private GroupInfo last;
    private GetGroupInfoService service;
    private GroupInfoAdapter adapter;
    /**
     * total holds the entries shown; selectedPosition is the index of the entry marked selected,
     * and it stays 0 until a load sets it.
     */
    List<GroupInfo> total = new ArrayList<GroupInfo>();
    int selectedPosition;

    /**
     * Message 1 shows the loaded list and ends the refresh animation; -1 shows a failure tip and
     * the retry view. Other values are ignored.
     */
    Handler hanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    loadingview.setVisibility(View.GONE);
                    group_network.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                    adapter.changeData(total);
                    listview.setAdapter(adapter);
                    listview.setClickable(false);
                    listview.setSelected(false);
                    listview.onRefreshComplete();
                    break;
                case -1:
                    Tools.showInfo(context,
                            "获取组信息失败");
                    loadingview.setVisibility(View.GONE);
                    group_network.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                    break;

                default:
                    break;

            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        context = this;
        seupView();
        addListener();
    }

    private void seupView() {
        adapter = new GroupInfoAdapter(context);
        first = new GroupInfo();
        first.setName(getString(R.string.group_public));
        first.set_id("");
        last = new GroupInfo();
        last.setName(getString(R.string.myself));
        last.set_id("");
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        // quanxian and groupId come from the starting intent; groupId names the group to show as
        // selected.
        group_name = getIntent().getStringExtra("quanxian");
        groupId = getIntent().getStringExtra("groupId");
        listview = (CustomListView) findViewById(R.id.group);
        loadingview = (LoadingView) findViewById(R.id.grouploading);
        group_network = (LinearLayout) findViewById(R.id.group_nonetWork);
        service = new GetGroupInfoService();
        // Pull-to-refresh is turned off while the loading view is visible at start.
        if (loadingview.getVisibility() == View.VISIBLE) {
            listview.setCanRefresh(false);
        }
        OnRefresh();
    }

    private void OnRefresh() {
        info = new GetGroupInfo();
        // The query always asks for type my with limit 0, page 0 and sort value -1, and every
        // refresh builds it again.
        info.setLimit(0);
        info.setPageNUM(0);
        info.setQueryType("my");
        info.setSortValue(-1);
        String body = Json.toJson(info);
        new getGroupInfos().execute(body);

    }

    private void addListener() {
        // Tapping the error view brings the loading view back and repeats the request.
        group_network.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                loadingview.setVisibility(View.VISIBLE);
                group_network.setVisibility(View.GONE);
                OnRefresh();
            }
        });
        listview.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                OnRefresh();
            }
        });
        adapter.setOnItemtListener(new GroupInfoAdapter.OnItemListener()  {

            @Override
            public void zhengti(int position) {
                // A different position moves the selection flag and returns that group's name and
                // id with RESULT_OK. Tapping the item that is already selected finishes without
                // setting a result, so the caller receives the default cancelled result.
                if (selectedPosition != position) {
                    total.get(position).setSelect(true);
                    total.get(selectedPosition).setSelect(false);
                    adapter.changeData(total);
                    Intent data = new Intent();
                    data.putExtra("groupname", total.get(position).getName());
                    data.putExtra("groupid", total.get(position).get_id());
                    setResult(RESULT_OK, data);
                }
                finish();
            }
        });
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    class getGroupInfos extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... arg0) {
            String body = arg0[0];
            // Runs on a background thread, and the raw response string goes to onPostExecute
            // without parsing.
            return service.getgroupinfo(body);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                GetGroupInfoMessage message = GetGroupInfoParser
                        .getGroupInfo(result);
                if (message.isResult()) {
                    // total is rebuilt on every successful load: the public entry first, then the
                    // server's list.
                    total.clear();
                    total.add(0, first);
                    total.addAll(message.getList());
                    // 设置默认
                    if (groupId != null && !groupId.equals("")
                            && !groupId.equals("no")) {
                        for (int i = 0; i < total.size(); i++) {
                            if (groupId.equals(total.get(i).get_id())) {
                                total.get(i).setSelect(true);
                                selectedPosition = i;
                            }
                        }
                    } else {
                        total.get(0).setSelect(true);
                        selectedPosition = 0;
                    }
                    hanlder.sendEmptyMessage(1);
                } else {
                    hanlder.sendEmptyMessage(-1);
                }
            } catch (Exception e) {
                e.printStackTrace();
                hanlder.sendEmptyMessage(-1);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.aboutgroup;
    }

}
