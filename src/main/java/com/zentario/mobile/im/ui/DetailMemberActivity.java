/*
 * Group member list screen. init reads the groupId, "istongshi" and "isguanzhu_uid" extras, wires
 * the back and menu buttons, schedules an automatic refresh, sets up the pull-to-refresh header
 * and attaches a right-side sliding menu. Each refresh calls initData, which POSTs
 * getChatterGroupUsers for groupId, sorts the returned members with NameComParatorMember and shows
 * them through GroupMemperAdatper. On failure or no data it reveals the empty-state frame instead.
 * Leaving through either back path writes static SaveTemporaryData flags.
 */
package com.zentario.mobile.im.ui;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.header.MaterialHeader;
import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.im.adapter.GroupMemperAdatper;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.NameComParatorMember;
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
import com.zentario.mobile.bean.CnumberBean;
import com.torrimex.utils.SaveTemporaryData;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *群聊/讨论组详情页面
 */
public class DetailMemberActivity extends com.zentario.mobile.view.base.BaseActivity implements PtrHandler{
    @Bind(R.id.backcowor)
    ImageView backcowor;
    @Bind(R.id.ivRightMenux)
    ImageView ivRightMenu;
    @Bind(R.id.bar_title_text)
    TextView barTitleText;
    @Bind(R.id.gzlist)
    ListView gzlist;
    @Bind(R.id.load_more_list_view_ptr_frame)
    public PtrFrameLayout mRefreshLayout;
    @Bind(R.id.zanwushuju)
    TextView zanwushuju;
    @Bind(R.id.zanwushujufl)
    FrameLayout zanwushujufl;
    /**
     * Members from the last successful response, sorted in place before being given to the
     * adapter.
     */
    private List<CnumberBean.NumberData> guanzhudatea;
    public GroupMemperAdatper adapter;
    private NameComParatorMember sortName;
    public SlidingMenu menu_R;
    private String gzuid;
    /**
     * Read from the "istongshi" extra. It picks the value onRefreshBegin passes to initData and is
     * also handed to the adapter.
     */
    private String isguanzhu_x;//判断当前是关注页面，还是被关注页面
    private String groupId;
    private class MyHeader extends MaterialHeader{

        public MyHeader(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        public MyHeader(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public MyHeader(Context context) {
            super(context);
        }

        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame) {
            super.onUIRefreshComplete(frame);
        }

    }



    @Override
    public void init(Bundle mBundle) {
        super.init(mBundle);
        isguanzhu_x=this.getIntent().getStringExtra("istongshi");//区分的参数  to 服务器的参数
        gzuid=this.getIntent().getStringExtra("isguanzhu_uid");//传的参数
        groupId = this.getIntent().getStringExtra("groupId");
        //控件响应事件
        initView();
        //请求数据
        initRequestData();
        //下拉刷新
        initRefresh();
        //右侧按钮
        initMenu();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        //列表到顶时才可下拉刷新
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, gzlist, header);
    }
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        //判断来自谁
        if ("guanzhu".equals(isguanzhu_x)){
            initData("mefollow");
        }else if ("beiguanzhu".equals(isguanzhu_x)){
            initData("followme");
        }else {
            initData("mefollow");
        }
    }


    /***
     * 下拉刷新
     * */
    private void initRefresh() {
        mRefreshLayout.setLoadingMinTime(1000);
        mRefreshLayout.setPtrHandler(this);

        MyHeader header = new MyHeader(mContext);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);

        // -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT, so the header is full width and
        // as tall as its content. Padding is 10 dp on top and 5 dp below, converted to pixels.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, DensityUtils.dpToPixel(mContext, 10), 0, DensityUtils.dpToPixel(mContext, 5));
        // The header is both the shown header view and a registered UI handler, so the frame
        // notifies it of refresh events.
        header.setPtrFrameLayout(mRefreshLayout);
        mRefreshLayout.setHeaderView(header);
        mRefreshLayout.addPtrUIHandler(header);
    }
    /**
     * 请求网络数据
     * */
    private void initRequestData() {
        //自动下拉刷新
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.autoRefresh(true);
            }
        }, 150);
    }
    /**
     * 右侧menu
     * */

    private void initMenu() {
        //Right menu
        Fragment mFrag = new MenuRightFragment();
        // The right menu fragment goes into id_Right_menu_frame. With TOUCHMODE_NONE, swiping the
        // content does not open the menu; only the ivRightMenu button does, through showMenu.
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, mFrag).commit();
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);//滑动条宽度
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View viewRi = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(viewRi);
    }

    private void initView() {

        //返回键
        backcowor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back button sets General true, while onBackPressed sets it false;
                // mSmart and detailDyamic get the same values in both.
                SaveTemporaryData.mSmart = "member";
                SaveTemporaryData.General = true;
                SaveTemporaryData.detailDyamic = "detailDyamic";
                finish();
            }
        });
        ivRightMenu.setOnClickListener(new View.OnClickListener() {//右侧侧滑按钮
            @Override
            public void onClick(View arg0) {
                menu_R.showMenu();
            }
        });


    }



    private void initData(String isfollow) {

        HttpUtils httpUtils = new HttpUtils();
        //传入请求参数
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getChatterGroupUsers");
        params.addBodyParameter("groupId", groupId);

        Log.d("request成员", UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding() + "&serviceName=getChatterGroupUsers&groupId="+groupId);

        //创建请求对象，发送请求
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Every ending of the request, success or failure, calls refreshComplete. On
                // failure gzlist keeps any adapter it already had.
                mRefreshLayout.refreshComplete();
                zanwushujufl.setVisibility(View.VISIBLE);
                Log.d("request组成员Fail",arg1);
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                Log.d("request组成员Success",arg0.result.toString());
                Gson gson = new Gson();
                final CnumberBean follow = gson.fromJson(arg0.result.toString(), CnumberBean.class);

                guanzhudatea = follow.data;//获取list 关注
                //将最新的关注值传给list
                if (guanzhudatea == null) {
                    zanwushujufl.setVisibility(View.VISIBLE);
                    mRefreshLayout.refreshComplete();
                } else {
                    if (guanzhudatea.size() == 0) {
                        zanwushujufl.setVisibility(View.VISIBLE);
                    } else {
                        zanwushujufl.setVisibility(View.INVISIBLE);
                    }
                    sortName = new NameComParatorMember();
                    mRefreshLayout.clearAnimation();
                    mRefreshLayout.refreshComplete();

                    // An exception from sorting or building the adapter is caught and ignored, so
                    // gzlist keeps its previous adapter.
                    try {
                        Collections.sort(guanzhudatea, sortName);//集合排序
                        adapter = new GroupMemperAdatper(mContext, guanzhudatea, isguanzhu_x);
                        gzlist.setAdapter(adapter);
                    } catch (Exception e) {

                    }
                }
          }
        });
    }
    /**
     * @return 返回一个Json 字符串
     * */
    public String createJson(String isfollow) {
        // Example: gzuid "u7" and isfollow "followme" give
        // {"userId":"u7","followType":"followme"}. With org.json, putting a null value leaves that
        // key out.
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", gzuid);
            obj.put("followType", isfollow);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }


    @Override
    public int getLayoutId() {
        // The layout must contain every id the generated binder looks up.
        return R.layout.activity_detail_member;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        SaveTemporaryData.mSmart = "member";
        SaveTemporaryData.General = false;
        SaveTemporaryData.detailDyamic = "detailDyamic";
        super.onBackPressed();
    }

}
