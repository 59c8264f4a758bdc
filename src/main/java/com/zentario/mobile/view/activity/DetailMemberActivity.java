/*
 * Shows the members of one chat group in a pull-to-refresh list, sorted by NameComParatorMember,
 * with a right-side sliding menu. ButterKnife fills the view fields in onCreate. init then reads
 * the intent extras, wires the title bar, schedules an automatic refresh, installs the refresh
 * header and builds the menu. Every refresh, whether pulled or automatic, passes through
 * onRefreshBegin into initData. initData posts a getChatterGroupUsers request for groupId, and on
 * the reply it toggles the empty-state frame, ends the refresh and installs a new adapter. Leaving
 * through the title bar or the back key writes flags into SaveTemporaryData before the activity
 * closes.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.header.MaterialHeader;
import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.GroupMemperAdatper;
import com.zentario.mobile.bean.CnumberBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NameComParatorMember;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class DetailMemberActivity extends BaseActivity implements PtrHandler, ZentaRioTitleBar.OnTitleBarClickListener {
    @Bind(R.id.backcowor)
    ImageView backcowor;
    @Bind(R.id.ivRightMenux)
    ImageView ivRightMenu;
    @Bind(R.id.bar_title_text)
    TextView barTitleText;
    /**
     * 数据
     */
    @Bind(R.id.gzlist)
    ListView gzlist;
    @Bind(R.id.zanwushuju)
    TextView zanwushuju;
    @Bind(R.id.zanwushujufl)
    FrameLayout zanwushujufl;
    /**
     * The Swipe refresh layout.
     */
    @Bind(R.id.load_more_list_view_ptr_frame)
    public PtrFrameLayout mRefreshLayout;
    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    public GroupMemperAdatper adapter;
    /**
     * Value of the "istongshi" extra. It selects the argument passed to initData and is also
     * handed to every GroupMemperAdatper built here.
     */
    private String isguanzhu_x;
    /**
     * Value of the "isguanzhu_uid" extra; within this class only createJson reads it.
     */
    private String gzuid;
    /**
     * The list from the most recent successful reply. Each response replaces it, and it is the
     * same list that gets sorted and handed to the adapter.
     */
    private List<CnumberBean.NumberData> guanzhudatea;
    private NameComParatorMember sortName;
    public SlidingMenu menu_R;
    private String groupId;


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // A missing extra yields null here, and onRefreshBegin then takes its default branch.
        isguanzhu_x = getIntent().getStringExtra("istongshi");
        gzuid = getIntent().getStringExtra("isguanzhu_uid");
        groupId=getIntent().getStringExtra("groupId");
       // headerbar is a @Bind field, so this line requires ButterKnife.bind to have run already,
       // or it throws.
       headerbar.setOnTitleBarClickListener(this);
        initView();
        // This only posts a runnable; autoRefresh runs 150 ms later. By then initRefresh, which
        // comes after it in init, has installed the handler and header.
        initRequestData();
        initRefresh();
        initMenu();
    }

    private void initMenu() {

        menu_R = new SlidingMenu(this);
        // The menu slides in from the right. TOUCHMODE_NONE turns off swipe opening, so it opens
        // only through showMenu in onClickRight.
        menu_R.setMode(SlidingMenu.RIGHT);
        // 设置触摸屏幕的模式
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        // 设置滑动菜单视图的宽度
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);

        // 0.4 sets how strongly the menu fades while the content slides over it.
        menu_R.setOffsetFadeDegree(0.4f);

        /**
         * SLIDING_WINDOW will include the Title/ActionBar in the content
         * section of the SlidingMenu, while SLIDING_CONTENT does not.
         */
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

        // 为侧滑菜单设置布局
        View leftmenuView = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(leftmenuView);

    }

    private void initRequestData() {
        // The 150 ms delay lets the layout finish before the refresh header is animated.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.autoRefresh(true);
            }
        }, 150);
    }


    private void initRefresh() {
        // Once a refresh starts, the indicator stays for at least 1000 ms, even when the reply
        // arrives sooner.
        mRefreshLayout.setLoadingMinTime(1000);
        mRefreshLayout.setPtrHandler(this);
        MyHeader header = new MyHeader(mContext);
        header.setColorSchemeColors(getResources().getIntArray(R.array.google_colors));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header is full width and as tall as
        // its content.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        // Adds 10 dp of padding above the spinner and 5 dp below it, each converted to pixels for
        // the current screen density.
        header.setPadding(0, DensityUtils.dpToPixel(mContext, 10), 0, DensityUtils.dpToPixel(mContext, 5));
        header.setPtrFrameLayout(mRefreshLayout);
        mRefreshLayout.setHeaderView(header);
        mRefreshLayout.addPtrUIHandler(header);
    }

    private void initView() {
        backcowor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ivRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
    }

    /**
     * 获取组成员，请求数据
     */
    private void initData(String mef) {

        // The POST body carries the server binding, the service name and groupId; the mef argument
        // does not appear in it.
        final RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getChatterGroupUsers");
        params.addBodyParameter("groupId",groupId);


        // This log line is for debugging only and leaves out the binding parameter that the body
        // carries.
        LogUtils.d("request成员", UrlManager.getInterfaceUrl() + "?" + "serviceName=getChatterGroupUsers" + "&groupId=" + groupId);
        // The callback parses the reply into a list of CnumberBean.NumberData and calls exactly
        // one of handleSuccess or handleFailure.
        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<CnumberBean.NumberData>(CnumberBean.NumberData.class) {
            @Override
            public void handleSuccess(List<CnumberBean.NumberData> result, String json) {

                LogUtils.d("request组成员Success", json);
                guanzhudatea = result;
                // On a null result the empty-state frame is shown and the refresh ends. The
                // adapter is not touched, so any rows from an earlier refresh stay on screen
                // behind it.
                if (guanzhudatea == null) {
                    zanwushujufl.setVisibility(View.VISIBLE);
                    mRefreshLayout.refreshComplete();
                    return;
                } else {
                    // An empty list shows the empty-state frame but still continues, so the list
                    // gets a new, empty adapter.
                    if (guanzhudatea.size() == 0) {
                        zanwushujufl.setVisibility(View.VISIBLE);
                    } else {
                        zanwushujufl.setVisibility(View.INVISIBLE);
                    }
                    sortName = new NameComParatorMember();
                    mRefreshLayout.clearAnimation();
                    // The refresh ends before sorting, so the spinner stops even if sorting or
                    // building the adapter is slow.
                    mRefreshLayout.refreshComplete();

                    // If the comparator throws, the exception is dropped and the members are shown
                    // in the order the server sent them.
                    try {
                        Collections.sort(guanzhudatea, sortName);
                    } catch (Exception e) {
                    }

                    // A new adapter is created on every successful reply rather than updating the
                    // existing one.
                    adapter = new GroupMemperAdatper(mContext, guanzhudatea, isguanzhu_x);
                    gzlist.setAdapter(adapter);
                }
            }

            @Override
            public void handleFailure(String error) {
                // On failure the refresh ends and the empty-state frame is shown; the previous
                // adapter is left as it was.
                mRefreshLayout.refreshComplete();
                zanwushujufl.setVisibility(View.VISIBLE);
                LogUtils.d("request组成员Fail", error);
            }
        });


    }

    /**
     * Returns a JSON string with keys userId and followType. Under org.json, putting a null value
     * removes the key, so if gzuid is null the output has no userId.
     */
    public String createJson(String mef) {

        JSONObject userObj = new JSONObject();
        try {
            userObj.put("userId", gzuid);
            userObj.put("followType", mef);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userObj.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields stay null until this call, and init, the click handlers and the refresh
        // callbacks all dereference them.
        ButterKnife.bind(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_member;
    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The test runs against gzlist rather than the content argument, so a pull starts a
        // refresh only while the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, gzlist, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // "guanzhu" maps to "mefollow", "beiguanzhu" maps to "followme", and any other value,
        // including null, falls back to "mefollow". Calling equals on the literal avoids a
        // NullPointerException when the extra is null.
        if ("guanzhu".equals(isguanzhu_x)) {
            initData("mefollow");
        } else if ("beiguanzhu".equals(isguanzhu_x)) {
            initData("followme");
        } else {
            initData("mefollow");
        }
    }

    @Override
    public void onClickLeft(View v) {
        // Leaving through the title bar sets General to true, while onBackPressed sets it to
        // false; the other two flags are the same on both paths.
        SaveTemporaryData.mSmart = "member";
        SaveTemporaryData.General = true;
        SaveTemporaryData.detailDyamic = "detailDyamic";
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // Each click opens the menu, calls the static MenuRightFragment.clearMessage, and swaps a
        // fresh MenuRightFragment into id_Right_menu_frame.
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        MenuRightFragment fragment = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        SaveTemporaryData.mSmart = "member";
        SaveTemporaryData.General = false;
        SaveTemporaryData.detailDyamic = "detailDyamic";
        super.onBackPressed();
    }

    /**
     * The three constructors mirror the usual View constructors.
     */
    private class MyHeader extends MaterialHeader {

        public MyHeader(Context context, AttributeSet attrs) {
            super(context, attrs);
        }


        public MyHeader(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public MyHeader(Context context) {
            super(context);
        }

        /**
         * Only delegates to MaterialHeader, so the completion behaviour is unchanged.
         */
        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame) {
            super.onUIRefreshComplete(frame);
        }
    }
}
