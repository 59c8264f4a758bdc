/*
 * Shows events in three swipeable pages under a tab row whose underline slides to the selected
 * tab, and runs the flow that starts creating a new event. init builds the pages and the title
 * bar, opens the two local databases, registers on EventEngine and wires the clicks. A tap on the
 * create button disables it and chains asynchronous requests: first the add permission on Event,
 * then checkIsApp, which picks the native NewEventActivity or setWebTask. setWebTask opens a web
 * page or, through setHttp and createOtherObjects, a record-type flow. When the network fails,
 * cached replies in SpUtil stand in for the first two answers, and a message-count badge is
 * refreshed in onResume and from MessageNumX bus events.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.FragmentAdapter;
import com.zentario.mobile.bean.IsWebBean;
import com.zentario.mobile.db.NewCreatDB;
import com.zentario.mobile.db.firstPageDB;
import com.zentario.mobile.entity.FirstPageTable;
import com.zentario.mobile.entity.NewCreatTable;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.fragment.BeforeFragment;
import com.zentario.mobile.view.fragment.FurtureFragment;
import com.zentario.mobile.view.fragment.NowFragment;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.schedule.NewEventActivity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 事件列表
 */
public class EventListActivity extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener,IEventLife,View.OnClickListener,ZentaRioTitleBar.OnTitleBarClickListener {

    private FragmentAdapter mFragmentAdapter;
    /**
     * Holds the pages in the order setView adds them. That order is the ViewPager position used by
     * onClick and onPageSelected.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private FurtureFragment furturefragment;
    TextView message_num_tz;//消息中心
    TextView message_num_99;//消息中心
    private NowFragment nowfragment;
    private BeforeFragment beforefragment;
    ViewPager pprovalViewpager;
    TextView now,begin,furture;
    /**
     * Width of one tab in pixels, a third of the screen width. The underline's x offset for a page
     * is lineWidth times the page index.
     */
    private float lineWidth;
    /**
     * Page the underline currently sits under. topBarChange animates from it and then stores the
     * new page.
     */
    private int currentIndex;
    LinearLayout  layoutFrameClick;
    private int screenWidth;
    ZentaRioTitleBar headerbar;
    private ImageView id_tab_line_iv;
    /**
     * Record types stored by the latest setHttp reply. setNewData and createOtherObjects read it,
     * so it reflects whichever request finished last.
     */
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;
    private SlidingMenu menu_R;
    firstPageDB firstDB;
    NewCreatDB newDB;
    /**
     * Single row objects reused for every cache write rather than created per reply. setNewData
     * overwrites createtable's fields before each save.
     */
    FirstPageTable table=new FirstPageTable();
    NewCreatTable createtable=new NewCreatTable();
    /**
     * Language code read once when the fragment object is created. It decides whether the English
     * denial toast or the other toast text is shown.
     */
    String mEn  = RunTimeManager.getInstance().getlanguage();
    @Override
    public void init() {
        // Order matters. setView sets up the bound views and the pages, the databases exist before
        // any request can reach newDB, and the listeners are wired last.
        super.init();
        setView();
        firstDB=new firstPageDB(mContext);
        newDB=new NewCreatDB(mContext);
        register();
        addlistener();
    }
    private void addlistener() {
        // Handler for the create button.
        layoutFrameClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network the permission request is skipped and only the no-internet
                // toast is shown. The button stays enabled in that case.
                if(NetWork.detect(getActivity())) {
                    // Disabling the button first stops repeated taps from starting parallel
                    // request chains. The outcomes below call setEnabled(true) again when the flow
                    // ends without moving on.
                    layoutFrameClick.setEnabled(false);
                    //是否有新建事件权限
                    String binding= RunTimeManager.getInstance().getServerBinding();
                    // Asks the server whether the current user may perform the add operation on
                    // the Event object.
                    HashMap<String, Object> params=new HashMap<>();
                    params.put("binding",binding);
                    params.put("serviceName", "getPermission");
                    params.put("operationType", "add");
                    params.put("objectApiName", "Event");
                    CCData.INSTANCE.getCCWSService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
                        @Override
                        public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                            JsonObject<Object> data=response.body();
                            if (data!=null && data.isSuccess()){
                                /**存储业务信息**/
                                SpUtil.putString(mContext,"eventPermission",response.body().toString());
                                try {
                                    // The flag is read as the string at data.permission.
                                    // Boolean.valueOf gives true only for "true" in any letter
                                    // case, so "1" or "yes" count as no permission.
                                    JSONObject object=new JSONObject(data.toString());
                                    JSONObject objects=object.getJSONObject("data");
                                    String data1 =objects.getString("permission");
                                    Boolean permission = Boolean.valueOf(data1);
                                    //permission(权限)
                                    if (permission){
                                        // Allowed: continue with setCreteHttp, with the button
                                        // still disabled.
                                        setCreteHttp();
                                    }else
                                    if("en".equals(mEn)){
                                        layoutFrameClick.setEnabled(true);
                                        Utils.setFaceToast(mContext, "No permission to create new event.");
                                    }else{
                                        layoutFrameClick.setEnabled(true);
                                        Utils.setFaceToast(mContext, "\u65e0\u65b0\u5efa\u4e8b\u4ef6\u6743\u9650");
                                    }
                                } catch (Exception e) {
                                    // A reply without data or permission, or one that is not JSON,
                                    // only re-enables the button.
                                    layoutFrameClick.setEnabled(true);
                                    e.printStackTrace();
                                }
                            } else {
                                layoutFrameClick.setEnabled(true);
                            }
                        }
                        @Override
                        public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                            // On failure, the last cached permission answer is used. With no cache
                            // the button is enabled again and nothing further happens.
                            String event1=SpUtil.getString(mContext,"eventPermission");
                            if(event1==null){
                                layoutFrameClick.setEnabled(true);
                                return ;
                            }
                            try {
                                // Same parsing and branching as onResponse, applied to the cached
                                // reply. A cached denial therefore still shows the toast while
                                // offline.
                                JSONObject object=new JSONObject(event1);
                                JSONObject objects=object.getJSONObject("data");
                                String data =objects.getString("permission");
                                Boolean permission = Boolean.valueOf(data);
                                //permission(权限)
                                if (permission){
                                    setCreteHttp();
                                }else
                                if("en".equals(mEn)){
                                    layoutFrameClick.setEnabled(true);
                                    Utils.setFaceToast(mContext, "No permission to create new event.");
                                }else{
                                    layoutFrameClick.setEnabled(true);
                                    Utils.setFaceToast(mContext, "\u65e0\u65b0\u5efa\u4e8b\u4ef6\u6743\u9650");
                                }
                            } catch (Exception e) {
                                layoutFrameClick.setEnabled(true);
                                e.printStackTrace();
                            }
                        }
                    });
                }else{
                    // Builds the no-network toast from its own layout rather than a plain text
                    // toast.
                    View toastRoot = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_center, null);
                    TextView Message = (TextView) toastRoot.findViewById(R.id.white_crying_face_titles);
                    Message.setText(getResources().getString(R.string.nointenet));
                    new ToastUtil(getActivity(), toastRoot, Toast.LENGTH_SHORT).Indefinite(getActivity(), "",3000).show();
                }
            }
        });
        // The three tab labels share onClick, which maps each label to its page.
        now.setOnClickListener(this);
        begin.setOnClickListener(this);
        furture.setOnClickListener(this);
    }


        /**
     *  新建任务
     */
    public void setCreteHttp() {
        // Asks the server (checkIsApp) which creation page to use. istask true opens
        // NewEventActivity, and false continues in setWebTask.
        String binding= RunTimeManager.getInstance().getServerBinding();
        HashMap<String, Object> params=new HashMap<>();
        params.put("binding",binding);
        params.put("serviceName", "checkIsApp");
        CCData.INSTANCE.getCCWSService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> data=response.body();
                if (data!=null && data.isSuccess()){
                    // Only the data part of the reply is mapped, onto IsWebBean.Datasa.
                    IsWebBean.Datasa dataresponse= JsonUtil.fromJson(data.getData(), IsWebBean.Datasa.class);
                    boolean istask=dataresponse.istask;
                    if(istask){
                        setIntentEvent();
                    } else{
                        setWebTask();
                    }
                }
            }
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // Offline fallback reads the cached text stored under eventcheckIsApp. A null or
                // empty value re-enables the button and stops the flow.
                String filterData = SpUtil.getString(mContext,"eventcheckIsApp");
                if(filterData== null||"".equals(filterData)){
                    layoutFrameClick.setEnabled(true);
                    return;
                }
                // The cached text is parsed as a whole IsWebBean and the flag is read from its
                // data field. onResponse, by contrast, maps only the data part.
                IsWebBean isWebBean = new Gson().fromJson(filterData,IsWebBean.class);
                boolean istask=isWebBean.data.istask;
                if(istask){
                    setIntentEvent();
                } else{
                    setWebTask();
                }
            }
        });
    }
    /**
     * 设置任务修改新建页
     **/
    public void setWebTask() {
        // When the runtime flag returned by getCaeIsH5OrAPP is true, opens a web
        // new-task-or-schedule page for the current time, with a return URL added. Otherwise
        // setHttp("bef", "2") runs: "bef" is neither 003 nor 004 and "2" is not "1", so the reply
        // leads to createOtherObjects.
        if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
            String urlVersion=UrlManager.getManager().getNewTaskOrSchedule(false, new Date());
            String url = UrlManager.getManager().addReturnUrl(urlVersion);
            newEvery(url);
        }else{
            setHttp("bef","2");
        }
    }

    /*** 新建任务*/
    public void newEvery(String url) {
        // Re-enabled before leaving, so the button works again when the user comes back.
        this.layoutFrameClick.setEnabled(true);
        // The web view gets a callback proxy that watches URL patterns: m=save and m=query with
        // the numeric and boolean settings given here, plus the home page. The proxy is created
        // under the schedule-refresh name passed to creatDefaultProxy.
        WebSyncDefaultProxy.MonitorParam assignment
                = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"},1,new String[]{"m=query"},true,2);
        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
        intent.putExtra("callback",WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule").addMonitorParam(assignment).addHomeMonitor());
        intent.putExtra("extra.url", url);
        startActivity(intent);
    }


    /**
     * 打开新建事件页
     */

    public void setIntentEvent(){
        // Re-enabled before leaving, so the button works again when the user comes back.
        layoutFrameClick.setEnabled(true);
        Intent intent=new Intent(getActivity(),NewEventActivity.class);
        // The tap moment goes to the new-event screen as clickTime in 24-hour form, so five past
        // two in the afternoon is written with 14:05.
        String clickTime = DateUtils.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
        intent.putExtra("clickTime",clickTime);
        startActivity(intent);
    }



    /**TabBar的改变
     * @param newposition*/
    private void topBarChange(int newposition) {
        // Moves the underline from the current tab to the new one. With a 1080-pixel-wide screen
        // lineWidth is 360, so going from page 0 to page 2 animates x from 0 to 720 over 300 ms.
        float fromX = lineWidth * currentIndex;
        float toX = lineWidth * newposition;//将要跳转的位置
        Animation animation = new TranslateAnimation(fromX, toX, 0, 0);
        // The view itself is never moved, so without fill-after the underline would jump back to
        // offset 0 when the animation ends.
        animation.setFillAfter(true);//保存动画执行的位置
        animation.setDuration(300);//设置动画的执行时长
        id_tab_line_iv.startAnimation(animation);//执行动画
        // Stored after the animation starts, so the next change begins where this one ends.
        currentIndex = newposition;
    }
    private void setView() {
        //设置titlebar,封装在BaseFragment中
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(CApplication.eventNameForPc);
        headerbar.setLeftImageGone();
        setHeader(headerbar,EventListActivity.this);
        // initScreen reads the layout params of this image, so the view must be found first.
        id_tab_line_iv = (ImageView) findViewById(R.id.id_tab_line_iv);
        initScreen();
        nowfragment=new NowFragment();
        beforefragment=new BeforeFragment();
        furturefragment = new FurtureFragment();
        //把Fragment添加到List集合里面
        mFragmentList.add(nowfragment);
        mFragmentList.add(furturefragment);
        mFragmentList.add(beforefragment);
        //初始化FragmentAdapter
        mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), mFragmentList,this.getActivity());
        pprovalViewpager.setAdapter(mFragmentAdapter);
        pprovalViewpager.setCurrentItem(0);
        // The listener is attached only after page 0 is selected, so onPageSelected does not run
        // for the first page. Its label is colored here instead.
        now.setTextColor(getResources().getColor(R.color.eventxuan));
        DisplayMetrics outMetrics = new DisplayMetrics();
        (getActivity()).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // widthPixels is an int, so the division happens before the value is stored as a float.
        // Widths of 1080 and 1081 both give 360, the same value initScreen uses for the underline
        // width.
        lineWidth = outMetrics.widthPixels / 3;                     //获取分辨率宽度
        pprovalViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageSelected(int position) {// 页面选择响应函数

                // Gives the chosen label the eventxuan color and the other two labels eventno, and
                // moves the underline to the page. Position 1 is furture and 2 is begin, matching
                // the page list.
                if (position == 0) {
                    topBarChange(0);
                    now.setTextColor(getResources().getColor(R.color.eventxuan));
                    furture.setTextColor(getResources().getColor(R.color.eventno));
                    begin.setTextColor(getResources().getColor(R.color.eventno));
                }
                else   if (position == 1) {
                    topBarChange(1);
                    now.setTextColor(getResources().getColor(R.color.eventno));
                    furture.setTextColor(getResources().getColor(R.color.eventxuan));
                    begin.setTextColor(getResources().getColor(R.color.eventno));
                }
                else   if (position == 2) {
                    topBarChange(2);
                    now.setTextColor(getResources().getColor(R.color.eventno));
                    furture.setTextColor(getResources().getColor(R.color.eventno));
                    begin.setTextColor(getResources().getColor(R.color.eventxuan));
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {// 滑动响应函数
            }

            @Override
            public void onPageScrollStateChanged(int state) {// 滑动状态改变

            }
        });

    }
    public void initScreen() {
        // 获取屏幕分辨率
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Sets the underline image to a third of the screen width so it covers exactly one tab.
        this.getActivity().getWindow().getWindowManager().getDefaultDisplay()
                .getMetrics(outMetrics);// 获取分辨率
        screenWidth = outMetrics.widthPixels;
        // The cast requires the image's parent to be a LinearLayout.
        LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) id_tab_line_iv.getLayoutParams();//获取ImageView实际长度
        para.width = screenWidth / 3;                                  //修改ImageView的实际长度
        id_tab_line_iv.setLayoutParams(para);
    }



	
    /**创建json对象*/
    public String createJson(String detail) {
        // Wraps detail as {"followType": detail}. org.json drops a key whose value is null, so a
        // null detail gives {}.
        JSONObject json=new JSONObject();
        try {
            json.put("followType",detail);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // The base class inflates the layout. The fields are bound to that view before it is
        // returned.
        View layoutView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
        ButterKnife.bind(this, layoutView);
        return layoutView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.eventlist_activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in init, so bus events stop reaching the destroyed
        // fragment.
        unRegister();
    }
    //SlidingMenu右菜单_R
    private void initMenu() {
        // Builds a right-side sliding menu attached to the activity's content, using right_menu_id
        // as its layout. TOUCHMODE_NONE means swiping the content cannot open it, so it opens only
        // from code.
        menu_R      = new SlidingMenu(this.getActivity());
        menu_R.setMode(SlidingMenu.RIGHT);
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(getActivity(), SlidingMenu.SLIDING_CONTENT);
        //item2的菜单对应的view
        View rightLayout    = LayoutInflater.from(this.getActivity()).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(rightLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the page returns, the badge is reset from the count kept in RunTimeManager.
        MessageSetNCL();
    }

    /**
     * Bus handler for message counts. It uses the same badge rule as MessageSetNCL: 0 or less
     * hides both views, 1 to 99 shows the number, and above 99 shows only message_num_99. For 120
     * the text is still set to 120, but only the 99 view is visible.
     */
    public void onEventMainThread(MessageNumX string) {
        message_num_tz.setText(string.messageNumX + "");
        if (string.messageNumX > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (string.messageNumX > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);

            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }

    private void MessageSetNCL() {
        // Applies the badge rule of onEventMainThread to the stored count. Here the count is a
        // long.
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        message_num_tz.setText(messageNx + "");

        if (messageNx > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (messageNx > 99) {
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
        // Pairs with unRegister in onDestroy. Registering twice without unregistering depends on
        // how EventEngine handles it.
        EventEngine.register(this);
    }
    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }


    @Override
    public void onClick(View v) {
        // Maps each label to its page: now is 0, furture is 1, begin is 2. Changing the item fires
        // onPageSelected, which recolors the labels and moves the line.
        switch (v.getId()){
            case R.id.now:
                pprovalViewpager.setCurrentItem(0);
                break;
            case R.id.begin:
                pprovalViewpager.setCurrentItem(2);
                break;
            case R.id.furture:
                pprovalViewpager.setCurrentItem(1);
                break;
        }
    }
    @Override
    public void onClickLeft(View view) {//历史记录
        TaoYijiFragActivity.startYiJiActivity( getContext(), "zentario_mobile_004");
    }
    @Override
    public void onClickRight(View v) {
        // Posts a MenuToggleEvent(false, true) on the bus and leaves the menu handling to its
        // receivers.
        EventEngine.post(new MenuToggleEvent(false, true));
    }

    /**
     * Loads the record types for object prefix obj into DataBean_x. Prefixes 003 and 004 stop
     * after storing them; isfirst "1" caches new-page data through setNewData; any other value
     * opens the creation flow through createOtherObjects. A failed request re-enables the create
     * button.
     */
    public void setHttp(final String obj, final String isfirst) {
        String binding = RunTimeManager.getInstance().getServerBinding();
        HashMap<String, Object> params = new HashMap<>();
        params.put("binding", binding);
        params.put("serviceName", "getObjRecordTypeList");
        params.put("prefix", obj);
        CCData.INSTANCE.getCCWSService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> data = response.body();
                if (data != null && data.isSuccess()) {
                    // The whole reply, not only its data part, is mapped onto
                    // BeauRecordTypeEntity.
                    BeauRecordTypeEntity dataresponse = JsonUtil.fromJson(data, BeauRecordTypeEntity.class);
                    try {
                        DataBean_x = dataresponse.getData();
                        // An exception thrown while storing or dispatching is caught below and
                        // only printed.
                        if (obj.equals("003") || obj.equals("004")) {
                            return;
                        }
                        if ("1".equals(isfirst)) {
                            setNewData(obj);
                        } else {
                            createOtherObjects(obj);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                layoutFrameClick.setEnabled(true);

            }
        });
    }



    public void setNewData(String prefix) {
        // With record types present, one newPageForMobile request is sent per type. With an empty
        // or null list, a getObjRecordTypeList reply is cached instead, under an empty type id.
        if (DataBean_x != null && DataBean_x.size()>0) {
            for (int i = 0; i <DataBean_x.size() ; i++) {
                // Copies the loop index for the callback, which reads DataBean_x again when the
                // reply arrives.
                final int finalI = i;
                String binding = RunTimeManager.getInstance().getServerBinding();
                HashMap<String, Object> params=new HashMap<>();
                params.put("binding",binding);
                params.put("serviceName","newPageForMobile");
                params.put("obj",prefix);
                params.put("recordType",DataBean_x.get(i).getId());
                CCData.INSTANCE.getCCWSService()
                        .getFilter(params)
                        .enqueue(new Callback<JsonObject<Object>>() {
                            @Override
                            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                                JsonObject<Object> data = response.body();
                                if (data != null && data.isSuccess()) {
                                    // Replies are stored only when MainUIActivity.instance reports
                                    // the cache as open, so that instance must be set.
                                    String openCache = MainUIActivity.instance.queryIsOpenCache();
                                    if ("true".equals(openCache)) {
                                        // The shared createtable is overwritten with this reply's
                                        // type id, text and prefix, and saveOrUpdate is then
                                        // called with the same type id and prefix.
                                        createtable.setRecordtypeid(DataBean_x.get(finalI).getId());
                                        createtable.setCreatdata(response.body().toString());
                                        createtable.setObjectid(prefix);
                                        newDB.saveOrUpdate(createtable, DataBean_x.get(finalI).getId(), prefix);
                                    }
                                }
                            }
                            @Override
                            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                            }
                        });
            }
        } else {
            String binding = RunTimeManager.getInstance().getServerBinding();
            HashMap<String, Object> params=new HashMap<>();
            params.put("binding",binding);
            params.put("serviceName","getObjRecordTypeList");
            params.put("prefix",prefix);
            CCData.INSTANCE.getCCWSService()
                    .getFilter(params)
                    .enqueue(new Callback<JsonObject<Object>>() {
                        @Override
                        public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                            JsonObject<Object> data = response.body();
                            if (data != null && data.isSuccess()) {
                                String openCache = MainUIActivity.instance.queryIsOpenCache();
                                if ("true".equals(openCache)) {
                                    createtable.setRecordtypeid("");
                                    createtable.setCreatdata(response.body().toString());
                                    createtable.setObjectid(prefix);
                                    newDB.saveOrUpdate(createtable, "", prefix);
                                }
                            }
                        }
                        @Override
                        public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                        }
                    });
        }
    }
    private void createOtherObjects(String prefix) {
        // Re-enabled before leaving, so the button works again when the user comes back.
        this.layoutFrameClick.setEnabled(true);
        // Fewer than two types skips the chooser. MasterSalveActivity opens directly, with
        // RecordTypeID set only when exactly one type exists: 0 or null gives no id, 1 gives that
        // type's id.
        if(DataBean_x == null ||DataBean_x.size() < 2 ){
            Intent intent = new Intent(mContext,MasterSalveActivity.class);
            intent.putExtra("prefix", prefix);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(DataBean_x != null&&DataBean_x.size() >0){
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            startActivity(intent);
        } else {
            // Two or more types open RecordtypeActivity with the whole list under JLLX and the
            // prefix, so the user can pick one.
            Intent intent=new Intent(mContext,RecordtypeActivity.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("JLLX",(Serializable) DataBean_x);
            bundle.putString("prefix",prefix);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
    @Override
    public void onClickSearch(View view) {
        List<MenuModel> sendmenus = new ArrayList<>();
        // The menu list comes from the host activity, so the cast requires this fragment to live
        // inside MainUIActivity. The list is passed to the search screen under sort.filter.
        sendmenus = ((MainUIActivity)getActivity()).getSendmenus();
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sort.filter", (Serializable) sendmenus);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
