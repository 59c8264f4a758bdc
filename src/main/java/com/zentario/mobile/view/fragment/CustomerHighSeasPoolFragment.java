/*
 * Shows a tabbed pager of records from one "high seas" pool, for either accounts or leads as
 * chosen by the status argument. On init it fetches the pools the user holds and picks the first
 * one. It then fetches that pool's buttons, fields, role and a count, and builds one child page
 * per tab from them. The header toggles a dropdown of pools; picking one refetches the details,
 * rebuilds the pages and posts the details on the event bus. The network callbacks share
 * highSeasId, role, listButton, listField, maxCount and listHighSeas, and a detail response must
 * set role before initviewpager reads it.
 */
package com.zentario.mobile.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.ExamplePagerAdapter;
import com.zentario.mobile.adapter.HighSeasChooseAdapter;
import com.zentario.mobile.bean.HighSeasBean;
import com.zentario.mobile.bean.HighSeasPermissionBean;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.titles.ScaleTransitionPagerTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * *********************************************
 * <p>
 * 客户的高海
 * <p>
 * **********************************************
 */
public class CustomerHighSeasPoolFragment extends com.zentario.mobile.view.base.BaseFragment implements IEventLife,
         ZentaRioTitleBar.OnTitleBarClickListener, View.OnClickListener , ZentaRioTitleBar.OnTitleBarSearchClickListener{
    /**
     * Filled in by the view binder before init runs, like the other package-private widget fields.
     */
    ZentaRioTitleBar headerbar;
    @Override
    public void onClickSearch(View view) {
        // The search screen receives the host activity's menu list under the key "sort.filter".
        // The cast means the fragment must be hosted by MainUIActivity.
        ArrayList<MenuModel> menudatas = new ArrayList<>();
        List<MenuModel> sendmenus = ((MainUIActivity) getActivity()).getSendmenus();
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        Bundle bundle = new Bundle();
        // The cast to Serializable succeeds only if the list returned at runtime implements
        // Serializable.
        bundle.putSerializable("sort.filter", (Serializable) sendmenus);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //主布局
    ConstraintLayout llHead;
    ImageView imgLeft;
    TextView tvName;
    ImageView imgUpDown;
    TextView tvProjectNum;
    MagicIndicator magicIndicator;
    NoHorizontalViewpager mViewPager;
    //Viewpager所显示的内容
    HighSeasPoolUnallocatedFragment fragmentOne;
    HighSeasPoolUnallocatedFragment fragmentTwo;
    HighSeasPoolUnallocatedFragment fragmentThree;
    HighSeasPoolUnallocatedFragment fragmentFour;
    HighSeasPoolUnallocatedFragment fragmentFive;
    /**
     * The pages shown by the pager; its size is the tab count. The list object is handed to the
     * pager adapter once and then refilled in place on each rebuild.
     */
    private ArrayList<Fragment> views = new ArrayList<>();
    //选择高海布局
    LinearLayout llChoose;
    ListView lvChoose;
    SmartRefreshLayout refreshLayout;
    LinearLayout llEmpty;

    /**
     * Id of the selected pool. It is empty until the first pool list arrives and is sent in every
     * detail request.
     */
    private String highSeasId = "";
    private List<HighSeasBean.DataBean> listHighSeas = new ArrayList<>();
    /**
     * Tracks whether llChoose is shown. onClick flips it, and picking a pool resets it to false.
     */
    private boolean isShowChoose = false;//是否显示选择列表
    private HighSeasChooseAdapter highSeasChooseAdapter;
    /**
     * Read from the arguments in initView. It is sent as the "id" of the pool list request and
     * picks which title arrays are used.
     */
    private String status = "";//lead插入fragment以获取客户或线索高海
    /**
     * Null until the first detail response arrives. initviewpager compares it with "manager" and
     * "normal".
     */
    private String role;//权限
    /**
     * Set from each detail response and passed to every child page.
     */
    private int maxCount = 0;//剩余可创建数

    private List<HighSeasPermissionBean.DataBean.ButtonBean> listButton = new ArrayList<>();
    private List<HighSeasPermissionBean.DataBean.FieldListBean> listField = new ArrayList<>();

    /*客户状态 MANAGER 未分配 已分配 已放弃 已成交 自建 NORMAL 待联系人 我的成交 自建*/
    public int titleManagerAccount[] = new int[]{R.string.unallocated, R.string.allocated, R.string.obsolete, R.string.closed, R.string.build_oneself};
    public int titleNormalAccount[] = new int[]{R.string.unallocated, R.string.myreceive, R.string.my_made_deal, R.string.build_oneself};
    /*线索状态 MANAGER 未分配 已分配 已放弃 已转化 自建 NORMAL 待联系人 我的转化 自建*/
    public int titlesManagerLead[] = new int[]{R.string.unallocated, R.string.allocated, R.string.obsolete, R.string.converted, R.string.build_oneself};
    public int titleNormalLead[] = new int[]{R.string.unallocated, R.string.myreceive, R.string.my_converted, R.string.build_oneself};
    private ExamplePagerAdapter mExamplePagerAdapter = null;
    /**
     * Resolved tab titles. Entry i is the label for views.get(i).
     */
    private List<String> data = new ArrayList<>();
    /**
     * Created on the first initMagicIndicator call. Later calls only notify it that views and data
     * changed.
     */
    CommonNavigatorAdapter commonNavigatorAdapter = null;

    /**
     * The status is stored in the arguments so initView can read it back.
     */
    public static CustomerHighSeasPoolFragment newInstance(String status) {
        CustomerHighSeasPoolFragment fragment = new CustomerHighSeasPoolFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {
        // The order matters: initView reads status before requestHighSeas sends it, and it wires
        // the header before the message badge is set.
        super.init();
        register();
        initView();
        refreshLayout.setEnableRefresh(true);
        // A pull-to-refresh reruns the whole chain. The selection goes back to the first pool and
        // the pages are rebuilt.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestHighSeas();
            }
        });
        requestHighSeas();
        MessageSetNCL();
    }

    /**
     * 初始化指示器
     * <p>
     * color:#407cff
     */
    private void initMagicIndicator() {
        //指示器初始化
        magicIndicator.setBackgroundColor(Color.WHITE);
        // A new navigator is built on every call, but it is attached to the indicator only when
        // the adapter is first created. Later calls keep the navigator that is already attached.
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        if (commonNavigatorAdapter == null) {
            commonNavigatorAdapter = new CommonNavigatorAdapter() {

                @Override
                public int getCount() {
                    // The tab count follows views, so tabs appear only once initviewpager has
                    // filled it.
                    return views == null ? 0 : views.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                    // This assumes data has an entry for every index below views.size().
                    scaleTransitionPagerTitleView.setText(data.get(index));
                    scaleTransitionPagerTitleView.setTextSize(14);
                    scaleTransitionPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                    scaleTransitionPagerTitleView.setSelectedColor(Color.parseColor("#407cff"));
                    scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a tab moves the pager to the page with the same index.
                            mViewPager.setCurrentItem(index);
                        }
                    });
                    return scaleTransitionPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // MODE_EXACTLY with a 24dp width gives an underline of fixed width under the
                    // selected tab, whatever the title length.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineWidth(UIUtil.dip2px(context, 24));
                    indicator.setColors(Color.parseColor("#407cff"));
                    return indicator;
                }

                @Override
                public float getTitleWeight(Context context, int index) {
                    return super.getTitleWeight(context, index);
                }
            };
            commonNavigator.setAdapter(commonNavigatorAdapter);
            magicIndicator.setNavigator(commonNavigator);
        } else
            commonNavigatorAdapter.notifyDataSetChanged();

        // Bound again on every rebuild so the indicator follows the pager's scroll and page
        // changes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // The adapter is created once over the shared views list. Later rebuilds only notify it.
        if (mExamplePagerAdapter == null) {
            mExamplePagerAdapter = new ExamplePagerAdapter(getChildFragmentManager(), views);
            mViewPager.setAdapter(mExamplePagerAdapter);
        } else
            mExamplePagerAdapter.notifyDataSetChanged();

    }

    /**
     * 查询用户拥有的高海
     */
    private void requestHighSeas() {
        // The body is built by string concatenation; a status of "lead" gives {"id":"lead"}.
        String jsonData = "{\"id\":\"" + status + "\"}";
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), jsonData);
        CCData.INSTANCE.getCCWSService().queryMarketSeaList(body).enqueue(new Callback<JsonObject<List<HighSeasBean.DataBean>>>() {
            @Override
            public void onResponse(Call<JsonObject<List<HighSeasBean.DataBean>>> call, Response<JsonObject<List<HighSeasBean.DataBean>>> response) {
                // Called before any other check, so the refresh spinner stops whatever the
                // response holds.
                refreshLayout.finishRefresh();
                JsonObject<List<HighSeasBean.DataBean>> body = response.body();
                // A missing body ends the pull and returns, so the previous name, count and list
                // stay on screen.
                if (body == null)
                    return;
                List<HighSeasBean.DataBean> data = body.getData();
                // For a null or empty list, the pager is not rebuilt and no detail request is
                // sent. listHighSeas keeps whatever it held before.
                if (data == null || data.size() < 1) {
                    tvName.setText(getContext().getString(R.string.have_no_high_pool));//没有高海
                    tvProjectNum.setText("" + 0 + getContext().getString(R.string.project_num_order));
                    magicIndicator.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    magicIndicator.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    // With three pools, the count text is "3" followed by the suffix string.
                    tvProjectNum.setText("" + data.size() + getContext().getString(R.string.project_num_order));//高海数量
                    // The first pool becomes the selection, and its name goes into tvName, which
                    // initData later matches against.
                    highSeasId = data.get(0).getId();
                    tvName.setText(data.get(0).getName());//默认选中第一个
                    listHighSeas.clear();
                    listHighSeas.addAll(data);
                    // The chain continues only when at least one pool exists. initData runs from
                    // the detail response.
                    requestPermission();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<List<HighSeasBean.DataBean>>> call, Throwable t) {
                refreshLayout.finishRefresh();
            }
        });
    }


    /**
     * 高海选中信息
     */
    private void requestPermission() {
        // Same body shape as the pool list request, but with the selected pool's id.
        String jsonData = "{\"id\":\"" + highSeasId + "\"}";
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), jsonData);
        CCData.INSTANCE.getCCWSService().queryHeaderByMarketId(body).enqueue(new Callback<JsonObject<HighSeasPermissionBean.DataBean>>() {
            @Override
            public void onResponse(Call<JsonObject<HighSeasPermissionBean.DataBean>> call, Response<JsonObject<HighSeasPermissionBean.DataBean>> response) {
                JsonObject<HighSeasPermissionBean.DataBean> body = response.body();
                if (body == null)
                    return;
                //保存当前的权限
                HighSeasPermissionBean.DataBean data = body.getData();
                listButton.clear();
                listField.clear();
                // listButton is replaced by the list from the response. listField stays the same
                // list object and is refilled below.
                listButton = (List<HighSeasPermissionBean.DataBean.ButtonBean>) data.getButton();
                //最多取前六个字段
                if (data.getFieldList().size() > 6) {
                    for (int i = 0; i < 6; i++)
                        listField.add(data.getFieldList().get(i));
                } else
                    listField.addAll(data.getFieldList());
                role = data.getRole();
                // For example, a num of 10 and a second value of 3 give a maxCount of 7.
                maxCount = data.getNum() - data.get_$QuerySize46();
                // Builds the pages and the dropdown. This path runs after a pool list load;
                // picking from the dropdown uses requestPermissionAgain instead.
                initData();
            }

            @Override
            public void onFailure(Call<JsonObject<HighSeasPermissionBean.DataBean>> call, Throwable t) {

            }
        });
    }

    /**
     * 改变数据
     */
    private void initData() {
        // The pages are built first, so the tabs exist even before the dropdown is wired.
        initviewpager();

        for (int i = 0; i < listHighSeas.size(); i++) {
            // Selection is matched by name against tvName. Every pool whose name equals the shown
            // name is flagged as selected.
            if (com.zentario.cloudframe.util.StringUtils.equals(listHighSeas.get(i).getName(), tvName.getText().toString()))
                listHighSeas.get(i).setSelect(true);
            else
                listHighSeas.get(i).setSelect(false);
        }
        // A new adapter and listener are set each time the pool list loads, over the same
        // listHighSeas list.
        highSeasChooseAdapter = new HighSeasChooseAdapter(getActivity(), listHighSeas);
        lvChoose.setAdapter(highSeasChooseAdapter);
        lvChoose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a pool updates the id, the selection flags, the shown name and the
                // arrow, and hides the dropdown. It then fetches that pool's details.
                highSeasId = listHighSeas.get(position).getId();
                for (int i = 0; i < listHighSeas.size(); i++)
                    listHighSeas.get(i).setSelect(false);
                listHighSeas.get(position).setSelect(true);
                highSeasChooseAdapter.notifyDataSetChanged();
                tvName.setText(listHighSeas.get(position).getName());
                llChoose.setVisibility(View.GONE);
                isShowChoose = false;
                imgUpDown.setImageResource(R.drawable.more_rv_down);
                requestPermissionAgain();
            }
        });
    }

    /**
     * 再次查询高海选中信息
     */
    private void requestPermissionAgain() {
        // Unlike requestPermission, this keeps the existing dropdown adapter. It rebuilds the
        // pages directly and also posts the details on the event bus.
        String jsonData = "{\"id\":\"" + highSeasId + "\"}";
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), jsonData);
        CCData.INSTANCE.getCCWSService().queryHeaderByMarketId(body).enqueue(new Callback<JsonObject<HighSeasPermissionBean.DataBean>>() {
            @Override
            public void onResponse(Call<JsonObject<HighSeasPermissionBean.DataBean>> call, Response<JsonObject<HighSeasPermissionBean.DataBean>> response) {
                JsonObject<HighSeasPermissionBean.DataBean> body = response.body();
                if (body == null)
                    return;
                //保存当前的权限
                HighSeasPermissionBean.DataBean data = body.getData();
                listButton.clear();
                listField.clear();
                listButton = (List<HighSeasPermissionBean.DataBean.ButtonBean>) data.getButton();
                //最多取前六个字段
                if (data.getFieldList().size() > 6) {
                    for (int i = 0; i < 6; i++)
                        listField.add(data.getFieldList().get(i));
                } else
                    listField.addAll(data.getFieldList());
                role = data.getRole();
                maxCount = data.getNum() - data.get_$QuerySize46();
                // The pages are dropped before initviewpager creates new ones from the updated id,
                // role, fields and count.
                views.clear();
                initviewpager();
                // The pool id is stored on the details before posting, so subscribers can tell
                // which pool they describe.
                data.setHighSeasId(highSeasId);
                EventEngine.post(data);
            }

            @Override
            public void onFailure(Call<JsonObject<HighSeasPermissionBean.DataBean>> call, Throwable t) {

            }
        });
    }

    private void initView() {
        // With no arguments, status stays empty and the title and left image are not set.
        Bundle args = getArguments();
        if (args != null) {
            status = args.getString("status");
            // Only "account" gets the account title and image. Any other status, including "lead",
            // takes the else branch.
            if (TextUtils.equals(status, "account")) {
                headerbar.setTitle(getContext().getString(R.string.khghc));//客户高海池
                imgLeft.setImageResource(R.drawable.ic_qzkhghc);
            } else {
                headerbar.setTitle(getContext().getString(R.string.qzkhghc));
                imgLeft.setImageResource(R.drawable.ic_khghc);
            }
        }
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarSearchClickListener(this);
        this.setHeader(headerbar, this);
        headerbar.setRightImageResource(R.drawable.title_bar_lingdang);

        // The header row and the name both lead to onClick, which toggles the dropdown.
        llHead.setOnClickListener(this);
        tvName.setOnClickListener(this);
    }

    private void initviewpager() {
        // Both lists are cleared so that a rebuild replaces the tabs instead of adding to them.
        views.clear();
        data.clear();
        //角色判断
        if (role.equals("manager")) {
            // A status other than "account" or "lead" adds no titles, but the pages are still
            // created.
            if (TextUtils.equals(status, "account")) {
                //初始化title
                for (int title : titleManagerAccount
                ) {
                    data.add(getContext().getString(title));
                }
            } else if (TextUtils.equals(status, "lead")) {
                //初始化title
                for (int title_lead : titlesManagerLead
                ) {
                    data.add(getContext().getString(title_lead));
                }
            }
            // Every page gets the same lists, pool id, role, count, pools and status. Only the
            // position argument, 0 to 4, differs between them.
            fragmentOne = HighSeasPoolUnallocatedFragment.newInstance(listButton, listField, highSeasId, 0, role, maxCount, listHighSeas, status);
            views.add(fragmentOne);
            fragmentTwo = HighSeasPoolUnallocatedFragment.newInstance(listButton, listField, highSeasId, 1, role, maxCount, listHighSeas, status);
            views.add(fragmentTwo);
            fragmentThree = HighSeasPoolUnallocatedFragment.newInstance(listButton, listField, highSeasId, 2, role, maxCount, listHighSeas, status);
            views.add(fragmentThree);
            fragmentFour = HighSeasPoolUnallocatedFragment.newInstance(listButton, listField, highSeasId, 3, role, maxCount, listHighSeas, status);
            views.add(fragmentFour);
            fragmentFive = HighSeasPoolUnallocatedFragment.newInstance(listButton, listField, highSeasId, 4, role, maxCount, listHighSeas, status);
            views.add(fragmentFive);
        } else if (TextUtils.equals(role, "normal")) {
            if (TextUtils.equals(status, "account")) {
                //初始化title
                for (int titlescope : titleNormalAccount
                ) {
                    data.add(getContext().getString(titlescope));
                }
            } else if (TextUtils.equals(status, "lead")) {
                //初始化title
                for (int titlelead : titleNormalLead
                ) {
                    data.add(getContext().getString(titlelead));
                }
            }
            fragmentOne = HighSeasPoolUnallocatedFragment.newInstance(listButton, listField, highSeasId, 0, role, maxCount, listHighSeas, status);
            views.add(fragmentOne);
            fragmentTwo = HighSeasPoolUnallocatedFragment.newInstance(listButton, listField, highSeasId, 1, role, maxCount, listHighSeas, status);
            views.add(fragmentTwo);
            fragmentThree = HighSeasPoolUnallocatedFragment.newInstance(listButton, listField, highSeasId, 2, role, maxCount, listHighSeas, status);
            views.add(fragmentThree);
            fragmentFour = HighSeasPoolUnallocatedFragment.newInstance(listButton, listField, highSeasId, 3, role, maxCount, listHighSeas, status);
            views.add(fragmentFour);
        }
        // Runs last, so the indicator and pager adapter see the lists as just filled.
        initMagicIndicator();
    }

    @Override
    public void onClickLeft(View v) {
        // The left title-bar button opens another screen through its static starter, passing a
        // fixed key.
        TaoYijiFragActivity.startYiJiActivity(this.getContext(), "zentario_mobile_004");
    }

    @Override
    public void onClickRight(View v) {
        // The right title-bar button posts a MenuToggleEvent on the event bus rather than acting
        // directly.
        MenuToggleEvent event = new MenuToggleEvent(false, true);
        EventEngine.post(event);
    }

    /**
     * 消息数量
     */
    public void MessageSetNCL() {
        // The count comes from the shared runtime manager. It is shown as text, and two header
        // views are switched by its range.
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(messageNx + "");
        // A count from 1 to 99, such as 5, sets setTzView(1) and setNumView(0). A count above 99,
        // such as 150, flips this to setTzView(0) and setNumView(1).
        if (messageNx > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (messageNx > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            // A count of zero or below turns both views off.
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llHead:
            case R.id.tvName:
                // The toggle does nothing until a pool list has loaded, so an empty dropdown never
                // opens.
                if (listHighSeas.size() > 0) {
                    //是否显示选择布局
                    if (isShowChoose) {
                        imgUpDown.setImageResource(R.drawable.more_rv_down);
                        llChoose.setVisibility(View.GONE);
                    } else {
                        imgUpDown.setImageResource(R.drawable.more_rv_up);
                        llChoose.setVisibility(View.VISIBLE);
                    }
                    // Flipped after the views change, so the flag always matches llChoose's
                    // visibility.
                    isShowChoose = !isShowChoose;
                }
                break;
        }
    }

    @Override
    public void register() {
        // Called from init, so the fragment receives bus events from the time its data loading
        // starts.
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public void onDestroy() {
        // Removed from the bus before the base class tears down, so no events reach the destroyed
        // fragment.
        unRegister();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        // The layout inflated for this fragment, which must contain every id the view binder looks
        // up.
        return R.layout.frag_customer_high_seaspool;
    }
}
