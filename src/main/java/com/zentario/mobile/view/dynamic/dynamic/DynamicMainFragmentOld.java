package com.zentario.mobile.view.dynamic.dynamic;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.zentario.cloudframe.adapter.CommonPagerAdapter;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.model.param.DynamicType;
import com.zentario.cloudframe.ui.viewgroup.CustomViewpager;
import com.zentario.cloudframe.ui.viewgroup.LazyViewPager;
import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.NewCreateSaveIml;
import com.zentario.mobile.dialog.AddMemberPopupwindow;
import com.zentario.mobile.entity.MyChatter;
import com.zentario.mobile.event.refresh.RefreshDynamicListEvent;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.activity.SelectDynamicActivity;
import com.zentario.mobile.view.base.BaseTabFragment;
import com.zentario.mobile.view.dynamic.SendTimeLineActivity;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面
 *         <p/>
 */
public class DynamicMainFragmentOld extends BaseTabFragment implements IEventLife,
        ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener,
        ZentaRioTitleBar.OnTitleClickListener, NewCreateSaveIml.Refrence {
    private static String targitId;
    private static String groupName;
    ClearEditText mClearEditText;
    RelativeLayout dynamic_yindao;
    RelativeLayout recreatdyna;
    RelativeLayout reselectdyna;
    TextView title;
    RelativeLayout indexselect;
    CustomViewpager mViewPager;
    RelativeLayout titlebar_h;
    ImageView mimageView3;
    TextView message_num_tz;
    TextView message_num_99d;
    ZentaRioTitleBar headerbar;
    AddMemberPopupwindow popupwindow;
    private PopupWindow dynamicTypePopu;
    private DynamicType currentType;
    private List<DynamicType> titles;
    private String tag;
    private List<MyChatter> total = new ArrayList<>();
    private IndexReceiver receiver;
    String userRole;

    @Override
    public void init() {
        setupView();
        addlistener();
    }

    // 添加事件
    private void addlistener() {
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }

        });
    }

    private void setCurrentItem(String str) {
        for (DynamicType type : titles) {
            String tag = type.tag;
            String title = type.title;
            if (StringUtils.equals(tag, str) || StringUtils.equals(title, str)) {
                currentType = type;
                break;
            }
        }
    }

    private void setupView() {
        EventEngine.register(this);
        NewCreateSaveIml.getInstance().addRefrence(this);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarSearchClickListener(this);
        headerbar.setOnTitleClickListener(this);
        headerbar.setSearchGoneView(0);
        headerbar.setSearchImgNewDy();
        if (getArguments() != null) {
            tag = getArguments().getString("tag");
            targitId = getArguments().getString("targitid");
            groupName = getArguments().getString("groupName");
            userRole = getArguments().getString("userRole");
        }
        if (!TextUtils.isEmpty(targitId) && !"no".equals(targitId) && ("owner".equals(userRole) || "manager".equals(userRole))) {
            headerbar.setSearchGoneView(2);
            headerbar.setSearchImgNewZu();
            popupwindow = new AddMemberPopupwindow(getActivity(), targitId, userRole);
        }
        headerbar.setTitleRightImg(groupName, R.drawable.downdyna);
        initPages();
        initTitle();


        receiver = new IndexReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("index_shuaxin");
        getActivity().registerReceiver(receiver, filter);

        // 动态首页引导页
        if (SharedPreferencesHelper.getBoolean(mContext, "defaultdynamic", false)) {
            dynamic_yindao.setVisibility(View.GONE);
            recreatdyna.setVisibility(View.GONE);
            reselectdyna.setVisibility(View.GONE);
        } else {
            dynamic_yindao.setVisibility(View.GONE);
            recreatdyna.setVisibility(View.GONE);
            reselectdyna.setVisibility(View.VISIBLE);

            SharedPreferencesHelper.putBoolean(mContext, "defaultdynamic", true);

        }
        reselectdyna.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                reselectdyna.setVisibility(View.GONE);
                recreatdyna.setVisibility(View.VISIBLE);
            }
        });
        recreatdyna.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                recreatdyna.setVisibility(View.GONE);
                dynamic_yindao.setVisibility(View.GONE);
            }
        });
        dynamic_yindao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_index2;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!NetStateUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), R.string.zanwus, Toast.LENGTH_SHORT).show();
        }
        MessageSetNCL();

    }


    private void initPages() {
        List<Fragment> list = new ArrayList<>();
        DynamicFollowFragment follow = new DynamicFollowFragment();
        list.add(follow);
        DynamicMeFragment me = new DynamicMeFragment();
        list.add(me);
        DynamicMarkFragment mark = new DynamicMarkFragment();
        list.add(mark);
        DynamicCompanyFragment company = new DynamicCompanyFragment();
        list.add(company);
        DynamicAiteFragment group = new DynamicAiteFragment();
        list.add(group);
        mViewPager.setAdapter(new CommonPagerAdapter(this, list));
        mViewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                RefreshDynamicListEvent event = new RefreshDynamicListEvent();
                switch (position) {
                    case 0:
                        event.types = "myFollows";
                        break;
                    case 1:
                        event.types = "me";
                        break;
                    case 2:
                        event.types = "mark";
                        break;
                    case 3:
                        event.types = "company";
                        break;
                    case 4:
                        event.types = "group";
                        event.targitId = targitId;
                        break;
                }
                EventEngine.post(event);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

    }

    public void clickNew() {
        Intent intent = new Intent(getActivity(), SendTimeLineActivity.class);
        intent.putExtra("targitid", targitId);
        intent.putExtra("groupName", groupName);
        getActivity().startActivity(intent);
    }

    private void dismissWindow() {
        if (dynamicTypePopu != null) {
            dynamicTypePopu.dismiss();
            dynamicTypePopu = null;
        }
    }

    /**
     * 标题栏点击事件
     */
    public void clickShowWindow() {
    }

    // 初始化标题
    private void initTitle() {
        titles = new ArrayList<>();
        titles.add(new DynamicType(0, "follow", getString(R.string.dynamic_follew)));
        titles.add(new DynamicType(1, "me", getString(R.string.dynamic_me)));
        titles.add(new DynamicType(2, "mark", getString(R.string.dynamic_mark)));
        titles.add(new DynamicType(3, "company", getString(R.string.dynamic_company)));
        titles.add(new DynamicType(4, "group", getString(R.string.dy_aiteyou)));
        title.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mViewPager.setCurrentItem(currentType.page, false);
                RunTimeManager.getInstance().setDynamicType(currentType.tag);
            }
        });

        if (tag != null && !"".equals(tag)) {
            if ("myFollows".equals(tag)) {
                setCurrentItem("follow");
            } else {
                if ("me".equals(tag) || "mark".equals(tag)
                        || "company".equals(tag)) {
                    setCurrentItem(tag);
                } else {
                    setCurrentItem("group");
                }
            }
        } else {
            setCurrentItem("follow");
        }
        mViewPager.setCurrentItem(currentType.page, false);
        title.setText(currentType.title);
    }

    public static String getTargitId() {
        return targitId;
    }

    public static String getGroupName() {
        return groupName;
    }

    @Override
    public void onClickLeft(View view) {
        Activity activity = getActivity();
        activity.finish();
    }

    @Override
    public void onClickRight(View view) {
        EventEngine.post(new MenuToggleEventR(false, true));

    }

    /**
     * 添加成员
     */
    @Override
    public void onClickSearch(View view) {
        popupwindow.showPopupWindow(mViewPager, headerbar.getWidth() - DensityUtils.dpToPixel(mContext, 145), headerbar.getHeight());
    }

    /**
     * 类型选择
     */
    @Override
    public void onClickTitle(View view) {
        Intent intent = new Intent(getActivity(), SelectDynamicActivity.class);
        if (paixu != null) {
            intent.putExtra("paixu", paixu);
        }
        if (leixing != null) {
            intent.putExtra("leixing", leixing);
        }
        startActivity(intent);
    }

    String leixing = "";
    String paixu = "";

    @Override
    public void refrence(String feedType, String feedSort) {
        RefreshDynamicListEvent event = new RefreshDynamicListEvent();
        event.feedSort = feedSort;
        event.feedType = feedType;
        paixu = feedSort;
        leixing = feedType;
        EventEngine.post(event);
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
    public void onDestroy() {
        try {
            getActivity().unregisterReceiver(receiver);
        } catch (Exception e) {
            Tools.handle(e);
        }
        EventEngine.uregister(this);
        super.onDestroy();
    }

    class IndexReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (action.equals("liuyan")) {

                } else if (action.equals("xihuan")) {
                    total.get(AppContext.isclieck).setIspraised(
                            AppContext.islike);
                } else if (action.equals("shoucang")) {
                    total.get(AppContext.isclieck).setIsfavorited(
                            AppContext.isshoucang);
                } else if (action.equals("shanchu")) {
                    total.remove(AppContext.isclieck);
                } else if (action.equals("index_shuaxin")) {
                }
            } catch (Exception e) {
                Tools.handle(e);
            }
        }
    }

    public void MessageSetNCL() {
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(messageNx + "");
        if (messageNx > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (messageNx > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    public void onEventMainThread(MessageNumX x) {
        headerbar.setTzText(x.messageNumX + "");
        if (x.messageNumX > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (x.messageNumX > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }
}
