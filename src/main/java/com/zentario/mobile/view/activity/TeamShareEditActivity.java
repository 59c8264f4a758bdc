/*
 * Lists the share rules of one record with checkboxes and deletes the selected ones in a single
 * request. init reads parentId from the intent and hooks pull-to-refresh as well as a direct call
 * to getList. It wires the adapter so each checkbox change updates the beans' select flags in
 * mList and the state of the delete button. Tapping delete joins the selected ids, asks for
 * confirmation and passes them to deleteMem. On success deleteMem resets the button, refreshes the
 * record's team info and reloads the list. The title bar's right action opens a right sliding menu
 * built in initMenu.
 */
package com.zentario.mobile.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.net.async.ZentarioXtuilListCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.TeamShareEditAdapter;
import com.zentario.mobile.bean.TeamShareBean;
import com.zentario.mobile.dialog.CommenTextDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.BeauinfoTwo.BeauInfoRequestInterface;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 功能描述：编辑共享页面
 */

public class TeamShareEditActivity extends BaseActivity implements IEventLife, ZentaRioTitleBar.OnTitleBarClickListener {


    /**
     * Package-private so the generated ViewBinder in this package can assign it, like lvData,
     * refreshLayout and tvDelete.
     */
    ZentaRioTitleBar headerbar;
    private List<TeamShareBean.DataBean> mList = new ArrayList<>();
    private TeamShareEditAdapter adapter;
    private String parentId;
    ListView lvData;
    SmartRefreshLayout refreshLayout;
    TextView tvDelete;
    /**
     * Holds the last result of the hasCheck() method; it is updated on each checkbox change and
     * reset after a successful delete, and the delete click acts only while it is true.
     */
    private boolean hasCheck = false;

    private SlidingMenu menu_R;


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The record id is expected under "parentId", the extra TeamShareActivity puts when
        // opening this screen.
        parentId = getIntent().getStringExtra("parentId");
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getResources().getString(R.string.edit_share_permissions));
        headerbar.setRightImageResource(R.drawable.title_bar_lingdang);

        refreshLayout.setEnableRefresh(true);//启用下拉刷新
        // Pull-to-refresh and autoRefresh both run getList, whose callbacks call finishRefresh so
        // the spinner stops on success and on failure.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getList();
            }
        });
        refreshLayout.autoRefresh();//第一次进入触发自动刷新

        adapter = new TeamShareEditAdapter(this, mList);
        // The adapter reports a checkbox change; the flag is stored on that row's bean, then the
        // whole list is rescanned so unchecking one row keeps the button active while another is
        // still checked.
        adapter.setPracticeEvent(new TeamShareEditAdapter.TeamShareEditEvent() {
            @Override
            public void onItemClick(int position, boolean flag) {
                mList.get(position).setSelect(flag);
                hasCheck = hasCheck();
                if (hasCheck) {
                    tvDelete.setBackgroundResource(R.drawable.shape_corner6_blue_6294ff);
                } else {
                    tvDelete.setBackgroundResource(R.drawable.shape_corner6_b3b3b3);
                }
                // Background and clickability follow the same flag: blue and clickable with one or
                // more rows selected, grey and not clickable with none.
                tvDelete.setClickable(hasCheck);
            }
        });
        lvData.setAdapter(adapter);
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasCheck) {
                    // Builds a comma list with a trailing comma; for example, selected ids "a" and
                    // "c" give "a,c,".
                    String ids = "";
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).isSelect()) {
                            ids += mList.get(i).getId() + ",";
                        }
                    }
                    //确认是否删除小组
                    CommenTextDialog dialog = new CommenTextDialog(TeamShareEditActivity.this, R.style.DialogLoadingTheme);
                    dialog.setMsg(getString(R.string.are_you_sure_to_delete_team));
                    // Copied to a final local so the anonymous confirm listener can capture it.
                    final String finalIdMem = ids;
                    dialog.setSure(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //删除用户小组
                            loadingDialog.show();
                            loadingDialog.settext(getString(R.string.zhengzaijiazais));
                            // hasCheck ensures at least one id was added, so the string is
                            // non-empty and dropping its last character removes only the trailing
                            // comma: "a,c," becomes "a,c".
                            deleteMem(finalIdMem.substring(0, finalIdMem.length() - 1));
                            dialog.dismiss();
                        }
                    });
                    dialog.create();
                    dialog.show();
                }
            }
        });
        // getList also runs here besides the autoRefresh above; after that the message indicator
        // and the side menu are set up.
        getList();
        MessageSetNCL();
        initMenu();
    }

    /**
     * Posts parentId and the comma-separated ids to the batch-delete endpoint. Both callbacks
     * dismiss the loading dialog that the confirm button showed. On success the button turns grey
     * and hasCheck becomes false before the team info and list reload.
     */
    private void deleteMem(String ids) {

        RequestParams params = new RequestParams(UrlManager.getRootUrl() + "/api/share/batchDeleteShareRule");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.addHeader("Content-Type", "application/json");
        params.setAsJsonContent(true);
        JSONObject obj = null;
        try {
            obj = new JSONObject().put("parentId", parentId).put("shareRuleIds", ids);
            params.setBodyContent(obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String t, String message) {
                loadingDialog.dismiss();
                tvDelete.setBackgroundResource(R.drawable.shape_corner6_b3b3b3);
                hasCheck = false;
                BeauInfoRequestInterface.getInstance().getBeauInfoTeam();
                getList();
            }

            @Override
            public void handleFailure(String message) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Returns true at the first row whose select flag is set, and false for an empty list or one
     * with nothing selected.
     */
    private boolean hasCheck() {
        boolean flag = false;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect()) {
                flag = true;
                return flag;
            }
        }
        return flag;
    }


    private void getList() {

        RequestParams params = new RequestParams(UrlManager.getRootUrl() + "/api/share/getShareRuleList");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.addHeader("Content-Type", "application/json");
        params.setAsJsonContent(true);
        // The body carries only the id, without the isMobileShare flag that TeamShareActivity
        // sends to the same endpoint.
        params.setBodyContent("{\"id\":\"" + parentId + "\"}");

        HttpXutil.postHttp(params, new ZentarioXtuilListCallBack<TeamShareBean.DataBean>(TeamShareBean.DataBean.class) {
            @Override
            public void handleSuccess(List<TeamShareBean.DataBean> t, String message) {
                // Clearing first makes each response replace the rows rather than add to them.
                mList.clear();
                mList.addAll(t);
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
            }

            // On failure the old rows stay and the server's message is shown as a toast.
            @Override
            public void handleFailure(String message) {
                refreshLayout.finishRefresh();
                Toast.makeText(TeamShareEditActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void onRefresh(PtrFrameLayout frame) {
        getList();
    }


    public void onLoadMore(LoadMoreContainer loadMoreContainer) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_share_edit;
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
    public void onClickLeft(View view) {
        finish();
    }

    /**
     * Shows the menu and replaces the fragment placed by initMenu with a new MenuRightFragment
     * after clearing its message state.
     */
    @Override
    public void onClickRight(View view) {
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        MenuRightFragment mTabContent1 = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, mTabContent1).commit();
    }

    /**
     * Puts a MenuRightFragment into id_Right_menu_frame and then builds a right-side SlidingMenu
     * from right_menu_id; commit() only schedules the transaction, so it runs after the rest of
     * this method.
     */
    private void initMenu() {
        /*右侧侧滑菜单*/
        MenuRightFragment mTabContent1 = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, mTabContent1).commit();

        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        // TOUCHMODE_NONE keeps swipes on the content from opening the menu; onClickRight opens it
        // with showMenu.
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View menuView = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(menuView);

    }

    /**
     * Same indicator rule as in TeamShareActivity: a count of 0 or less sets TzView and NumView to
     * 0, 1 to 99 sets only TzView to 1, and over 99 sets only NumView to 1, so 150 gives TzView 0
     * and NumView 1.
     */
    public void MessageSetNCL() {
        long num = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(num + "");
        if (num > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (num > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }
}
