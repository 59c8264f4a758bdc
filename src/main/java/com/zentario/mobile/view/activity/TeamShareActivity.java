/*
 * Shows the share rules of one record and lets a user with edit rights add a rule or change a
 * member's access level. init reads the record id and the canEditOwner flag from the intent. It
 * then wires the title bar, the right sliding menu and the adapter over mList, and shows or hides
 * the manage and add controls. getList posts the record id and refills mList in place on every
 * onStart and after each successful saveAdd. saveAdd posts one rule, either new (status "2", from
 * the add dialog) or edited (status "1", from a row's edit dialog). The title bar's search action
 * opens TeamShareEditActivity for the same record.
 */
package com.zentario.mobile.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.net.async.ZentarioXtuilListCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.TeamShareAdapter;
import com.zentario.mobile.bean.TeamShareBean;
import com.zentario.mobile.dialog.TeamPowerEditDialog;
import com.zentario.mobile.dialog.TeamShareAddDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.BeauinfoTwo.BeauInfoRequestInterface;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 功能描述：团队成员共享页面
 */

public class TeamShareActivity extends BaseActivity implements IEventLife, TeamShareAdapter.MyClickListener, ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarSearchClickListener {


    /**
     * Package-private rather than private so the generated ViewBinder in this package can assign
     * it; the same holds for lvData and llAdd.
     */
    ZentaRioTitleBar headerbar;
    private TeamShareAdapter adapter;
    private String mEntityId;
    ListView lvData;
    /**
     * Backing list handed to the adapter at construction; getList refills it in place, and the row
     * positions used in click() index into it.
     */
    private List<TeamShareBean.DataBean> mList = new ArrayList<>();
    LinearLayout llAdd;
    private SlidingMenu menu_R;
    /**
     * Read from the intent in init and false by default; it decides whether the manage action and
     * add row are shown and, in getList, whether rows are marked "gone".
     */
    private boolean canEditOwner = false;


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // The record id arrives under the extra "mRecordId"; it is sent as "id" in getList and as
        // "parentId" in saveAdd and to TeamShareEditActivity.
        mEntityId = getIntent().getStringExtra("mRecordId");
        canEditOwner = getIntent().getBooleanExtra("canEditOwner", false);

        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarSearchClickListener(this);
        headerbar.setTitle(getResources().getString(R.string.team_member_list));
        headerbar.setRightTwoText(getResources().getString(R.string.manage));
        headerbar.setRightTwoTextColor("#407CFF");

        MessageSetNCL();
        initMenu();


        // The adapter gets this activity as its click listener, so taps on its row views arrive in
        // click(View).
        adapter = new TeamShareAdapter(this, mList, this);
        lvData.setAdapter(adapter);
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        // The add row opens a TeamShareAddDialog; its confirm callback passes the picked id and
        // access level to saveAdd with status "2", which sends an empty shareRuleId, unlike an
        // edit.
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TeamShareAddDialog dialog = new TeamShareAddDialog();
                dialog.setSureClick(new TeamShareAddDialog.OnSureClick() {
                    @Override
                    public void sureClick(String id, String accesslevel) {
                        saveAdd(id, accesslevel, "2");
                    }
                });
                dialog.show(getSupportFragmentManager());
            }
        });

        // Without edit rights the manage action is hidden and the add row is GONE, so it takes no
        // layout space either.
        if (canEditOwner) {
            headerbar.setRightTwoVisible(true);
            llAdd.setVisibility(View.VISIBLE);
        } else {
            headerbar.setRightTwoVisible(false);
            llAdd.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the JSON body by status. "1" (edit) sends the rule id as both shareRuleId and
     * selected. "2" (add) sends an empty shareRuleId and the picked id as selected. Any other
     * status sets no body. For example, saveAdd("r7", "Read", "2") sends parentId = mEntityId,
     * shareRuleId "", selected "r7" and accessLevel "Read".
     */
    private void saveAdd(String id, String accesslevel, String status) {

        RequestParams params = new RequestParams(UrlManager.getRootUrl() + "/api/share/saveShareRule");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.addHeader("Content-Type", "application/json");
        params.setAsJsonContent(true);
        JSONObject obj = null;
        try {
            // TextUtils.equals compares null-safely, so a null status matches neither branch.
            if (TextUtils.equals("1", status)) {
                obj = new JSONObject().put("parentId", mEntityId).put("shareRuleId", id).put("selected", id).put("accessLevel", accesslevel);
                params.setBodyContent(obj.toString());
            } else if (TextUtils.equals("2", status)) {
                obj = new JSONObject().put("parentId", mEntityId).put("shareRuleId", "").put("selected", id).put("accessLevel", accesslevel);
                params.setBodyContent(obj.toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String t, String message) {
                // On success the record's team info is refreshed and the list reloaded, so the
                // screen shows the server's state. On failure the message is shown to the user.
                BeauInfoRequestInterface.getInstance().getBeauInfoTeam();
                getList();
            }

            @Override
            public void handleFailure(String message) {
                Toast.makeText(TeamShareActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the record id with isMobileShare and replaces mList with the response. Because onStart
     * calls it, the list reloads each time the screen becomes visible again, such as on return
     * from TeamShareActivity's edit screen.
     */
    private void getList() {
        RequestParams params = new RequestParams(UrlManager.getRootUrl() + "/api/share/getShareRuleList");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.addHeader("Content-Type", "application/json");
        params.setAsJsonContent(true);

        JSONObject obj = new JSONObject();
        try {
            obj.put("id", mEntityId);
            //告诉服务器 我是移动端
            obj.put("isMobileShare", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.setBodyContent(obj.toString());

        HttpXutil.postHttp(params, new ZentarioXtuilListCallBack<TeamShareBean.DataBean>(TeamShareBean.DataBean.class) {
            @Override
            public void handleSuccess(List<TeamShareBean.DataBean> t, String message) {
                // Clearing before addAll makes each response replace the rows rather than append
                // to them.
                mList.clear();
                /*隐藏 删除和扭转链接*/
                if (!canEditOwner) {
                    // Each bean from the server is changed in place before being added, so every
                    // shown row carries rowcauseKey "gone" when canEditOwner is false.
                    for (int i = 0; i < t.size(); i++) {
                        t.get(i).setRowcauseKey("gone");
                    }
                }
                mList.addAll(t);

                adapter.notifyDataSetChanged();
            }

            @Override
            public void handleFailure(String message) {

            }
        });

    }


    /**
     * Receives taps from the adapter's row views; only the edit icon is handled, and any other
     * view id falls through the switch with no effect.
     */
    @Override
    public void click(View v) {
        // The adapter must have tagged the view with its row index as an Integer; a null tag
        // throws NullPointerException on unboxing.
        final int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.imgEdit:
                headerbar.setTitle(getResources().getString(R.string.bianji));
                // The dialog starts from the row's current access level, and confirming calls
                // saveAdd with status "1" so the row's id goes out as shareRuleId; position is
                // final so the anonymous callback can capture it.
                TeamPowerEditDialog dialog = new TeamPowerEditDialog(this, R.style.DialogLoadingTheme, mList.get(position).getAccesslevel(), new TeamPowerEditDialog.OnSureClick() {
                    @Override
                    public void sureClick(String accesslevel) {
                        /*编辑*/
                        saveAdd(mList.get(position).getId(), accesslevel, "1");
                        headerbar.setTitle(getResources().getString(R.string.bianji));
                    }
                });

                // However the dialog closes, whether confirmed, cancelled or touched outside, the
                // title goes back to the member-list text set in init.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        headerbar.setTitle(getResources().getString(R.string.team_member_list));
                    }
                });
                dialog.show();

                /*
                设置dialog的位置在底部
                * */
                dialog.setCanceledOnTouchOutside(true);
                // These settings are applied after show(); they anchor the dialog to the bottom
                // edge and give it the bottom_menu_animation.
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.bottom_menu_animation);
                //去除dialog到屏幕的边距
                window.getDecorView().setPadding(0, 0, 0, 0);
                //宽度为手机屏幕的宽度 高度自适应
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                break;
        }


    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    /**
     * Opens the right sliding menu and puts a new MenuRightFragment into id_Right_menu_frame on
     * every tap; menu_R is created in initMenu, so this relies on init having run.
     */
    @Override
    public void onClickRight(View view) {

        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        MenuRightFragment mTabContent1 = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, mTabContent1).commit();

    }

    @Override
    protected void onStart() {
        super.onStart();
        getList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_share;
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    /**
     * Opens the edit screen for the same record with mEntityId under "parentId"; changes made
     * there appear here through the getList call in onStart.
     */
    @Override
    public void onClickSearch(View view) {
        Intent intent = new Intent(this, TeamShareEditActivity.class);
        intent.putExtra("parentId", mEntityId);
        startActivity(intent);

    }

    private void initMenu() {

        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        // TOUCHMODE_NONE stops swipes on the content from opening the menu, so onClickRight's
        // showMenu is what reveals it.
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View menuView = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(menuView);

    }

    /**
     * The text is always the plain decimal count; a count of 0 or less sets both TzView and
     * NumView to 0, and 1 to 99 sets TzView 1 and NumView 0.
     */
    public void MessageSetNCL() {
        long num = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(num + "");
        if (num > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            // This nested check overrides the values just set, so for example 150 ends with TzView
            // 0 and NumView 1.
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
