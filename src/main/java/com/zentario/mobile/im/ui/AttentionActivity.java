/*
 * Shows a pull-to-refresh list of follow relations for one user, either users that user follows or
 * users who follow that user. The mode and user id come from the launching intent. Each refresh
 * posts a getFollowUsers request, parses the reply with Gson, sorts it by name and installs a new
 * AttentionAdapter. A right-side sliding menu opens from a header button. A message badge is set
 * from RunTimeManager on resume and kept up to date through MessageNumX events on the EventEngine
 * bus.
 */
package com.zentario.mobile.im.ui;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.IsFollowmem;
import com.zentario.mobile.im.adapter.AttentionAdapter;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.NameComParator;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.log.Log;
import com.torrimex.utils.SaveTemporaryData;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 我关注的/关注我的
 */
public class AttentionActivity extends com.zentario.mobile.view.base.BaseActivity implements PtrHandler, IEventLife {

    private SlidingMenu menu_R;
    @Bind(R.id.backcowor)
    ImageView backcowor;
    @Bind(R.id.bar_title_text)
    TextView barTitleText;
    @Bind(R.id.gzlist)
    ListView gzlist;
    @Bind(R.id.zanwushuju)
    TextView zanwushuju;
    @Bind(R.id.zanwushujufl)
    FrameLayout zanwushujufl;
    private List<IsFollowmem.followitem> guanzhudatea;
    private NameComParator sortName;
    public AttentionAdapter adapter;
    @Bind(R.id.load_more_list_view_ptr_frame)
    public PtrFrameLayout mRefreshLayout;

    @Bind(R.id.message_right)
    ImageView message_right;
    @Bind(R.id.message_num_tz)
    TextView message_num_tz;
    @Bind(R.id.message_num_99)
    TextView message_num_99;
    /**
     * Intent extra "istongshi"; it selects the follow direction in onRefreshBegin and is also
     * passed to the adapter.
     */
    private String isguanzhu_x;
    /**
     * Intent extra "isguanzhu_uid"; it is sent as userId in every request.
     */
    private String gzuid;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The extras are read before any refresh is scheduled, because onRefreshBegin and
        // createJson depend on them.
        isguanzhu_x = getIntent().getStringExtra("istongshi");
        gzuid = getIntent().getStringExtra("isguanzhu_uid");
        initView();
        initRequestData();
        initRefresh();
        initMenu();
        register();
    }

    /*
     * 加载刷新
     */
    private void initRequestData() {
        // Refresh is started 150 ms later through the view's message queue rather than directly.
        // autoRefresh leads to onRefreshBegin, which sends the request.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.autoRefresh(true);
            }
        }, 150);

    }

    private void initRefresh() {
        // The header stays visible for at least 1000 ms even when the reply is faster.
        mRefreshLayout.setLoadingMinTime(1000);
        mRefreshLayout.setPtrHandler(this);
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        getResources().getIntArray(R.array.google_colors);
        mRefreshLayout.setHeaderView(header);
        mRefreshLayout.addPtrUIHandler(header);

    }

    private void initView() {
        /*
         * 返回
         */
        backcowor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving through the header back button clears SaveTemporaryData.mSmart, the same
                // as the system back key in onBackPressed.
                SaveTemporaryData.mSmart = "";
                AttentionActivity.this.finish();
            }
        });

         /*
         * 右侧菜单
         */
        message_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening from this button is the only way the menu appears, because initMenu
                // disables swipe-to-open.
                menu_R.showMenu();      //显示右侧菜单
            }
        });
    }



    /**
     * isfollow is either "mefollow" or "followme", as chosen in onRefreshBegin. On both success
     * and failure the refresh header is completed so the pull gesture can run again.
     */
    private void initData(String isfollow) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getFollowUsers");
        params.addBodyParameter("data", createJson(isfollow));
        Log.d("requestxx", UrlManager.getInterfaceUrl() + "?serviceName=" + "getFollowUsers" +
                "&data=" + createJson(isfollow));

        utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                mRefreshLayout.refreshComplete();
                // A failed request shows the empty placeholder frame even if an earlier list is
                // still in the adapter.
                zanwushujufl.setVisibility(View.VISIBLE);

                Log.d("request查询客户Fail", s);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.d("request查询客户Fail", responseInfo.result.toString());
                Gson gson = new Gson();
                // The reply must be a JSON object whose data field maps to IsFollowmem.data.
                IsFollowmem follow = gson.fromJson(responseInfo.result.toString(), IsFollowmem.class);
                guanzhudatea = follow.data;
                // An empty result shows the placeholder frame over the list; a non-empty one hides
                // it.
                if (guanzhudatea.size() == 0) {
                    zanwushujufl.setVisibility(View.VISIBLE);
                } else {
                    zanwushujufl.setVisibility(View.INVISIBLE);
                }
                sortName = new NameComParator();
                mRefreshLayout.clearAnimation();
                mRefreshLayout.refreshComplete();
                try {
                    // The list is sorted in place by NameComParator before being given to a new
                    // adapter, so rows always appear in name order.
                    Collections.sort(guanzhudatea, sortName);
                    adapter = new AttentionAdapter(mContext, guanzhudatea,isguanzhu_x);
                    gzlist.setAdapter(adapter);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Builds the request's data parameter; for example, gzuid "42" and "followme" give
     * {"userId":"42","followType":"followme"}.
     */
    public String createJson(String isfollow) {
        JSONObject object = new JSONObject();
        try {
            object.put("userId", gzuid);
            object.put("followType", isfollow);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_attention;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding links the @Bind fields through the generated AttentionActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only when gzlist can no longer scroll up, so normal upward
        // scrolling is not captured.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, gzlist, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // "guanzhu" asks for users the given user follows and "beiguanzhu" asks for that user's
        // followers. Any other or missing extra falls back to "mefollow".
        if ("guanzhu".equals(isguanzhu_x)) {
            initData("mefollow");
        } else if ("beiguanzhu".equals(isguanzhu_x)) {
            initData("followme");
        } else {
            initData("mefollow");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register() in init so the destroyed activity stops receiving MessageNumX
        // events.
        unRegister();
    }

    private void initMenu() {
        Fragment leftMenuFragment = new MenuRightFragment();
        // The MenuRightFragment is placed into R.id.id_Right_menu_frame by a committed fragment
        // transaction.
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, leftMenuFragment).commit();

        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);          //设置右滑菜单·
        // TOUCHMODE_NONE stops swipe gestures from opening the menu.
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);      //滑出屏幕距离
        menu_R.setOffsetFadeDegree(0.4f);           //待机内容渐变效果
        // SLIDING_CONTENT attaches the menu to the activity's content area only.
        menu_R.attachToActivity(AttentionActivity.this, SlidingMenu.SLIDING_CONTENT);   //模式，附加到内容区域
        View viewRi = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(viewRi);     //设置右侧滑动菜单的界面
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge is refreshed from RunTimeManager's stored count, since events sent while the
        // activity was paused may have been missed. A further delayed refresh is then scheduled,
        // so the list reloads every time the screen returns.
        MessageSetNCL();
        initRequestData();
    }

    @Override
    public void onBackPressed() {
        SaveTemporaryData.mSmart = "";
        super.onBackPressed();
    }

    /**
     * Badge rule: 1..99 shows the number, above 99 shows message_num_99 instead, and 0 or less
     * hides both. message_num_99 is hidden whenever the count is 99 or less.
     */
    public void onEventMainThread(MessageNumX event) {
        //接收到分发到事件
        message_num_tz.setText(event.messageNumX + "");
        if (event.messageNumX > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (event.messageNumX > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Uses the same badge rule as onEventMainThread, with RunTimeManager.getMessageNx() as the
     * count. For example, 150 puts "150" in message_num_tz but hides it and shows message_num_99;
     * 0 hides both.
     */
    private void MessageSetNCL() {
        long messagenum = RunTimeManager.getInstance().getMessageNx();
        message_num_tz.setText(messagenum + "");
        if (messagenum > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (messagenum > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void register() {
        // Registration lets the bus deliver MessageNumX events to onEventMainThread.
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }
}
