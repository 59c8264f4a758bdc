package com.zentario.mobile.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.Guideevent;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.DynamicListAdapter;
import com.zentario.mobile.bean.CnumberBean;
import com.zentario.mobile.dao.impl.NewCreateSaveIml;
import com.zentario.mobile.db.BeauListDB;
import com.zentario.mobile.db.firstPageDB;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class DynamicListFragment extends BaseFragment implements IEventLife,
        ZentaRioTitleBar.OnTitleBarClickListener,
        ZentaRioTitleBar.OnTitleBarSearchClickListener, NewCreateSaveIml.Creatgroup {

    ListView mListView;

    ZentaRioTitleBar headerbar;

    public DynamicListAdapter adapter;
    firstPageDB firstDB;
    BeauListDB db;
    public List<CnumberBean.NumberData> listdata = null;
    TextView message_num_tz;
    TextView message_num_99;
    private boolean isCurrentRefresh = true;
    public List<CnumberBean.NumberData> dataNum = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_list_fragment;
    }
    boolean isInit = false;
    @Override
    public void init() {
        super.init();
        firstDB = new firstPageDB(mContext);
        db = new BeauListDB(mContext);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle("CCChat");
        headerbar.setSearchGoneView(2);
        headerbar.setSearchImgNew(R.drawable.creatgroup);
        headerbar.setmOnTitleBarSearchClickListener(this);
        setHeader(headerbar, this);
        NewCreateSaveIml.getInstance().addCreatgroup(this);
        initview();
        register();
        initdata();
        EventEngine.post(new Guideevent(true, "ccchat"));
    }

    private void initview() {
        headerbar.setLeftImageGone();
    }

    private void initdata() {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getChatterGroupList");
        params.addBodyParameter("userId", RunTimeManager.getInstance().getUserId());
        LogUtils.d("requestxx", UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding()
                + "&serviceName=getChatterGroupList&userId=" + RunTimeManager.getInstance().getUserId());
        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<CnumberBean.NumberData>(CnumberBean.NumberData.class) {
            @Override
            public void handleSuccess(List<CnumberBean.NumberData> list, String result) {
                if (getActivity() != null) {
                    LogUtils.d("request查询客户Fail", result.toString());
                    SpUtil.putString(getActivity(), "dynamicgroup", result.toString());
                    if (list != null) {
                        listdata = list;
                    }
                    if (listdata == null) {
                        listdata = new ArrayList<>();
                    }
                    // Fixed entries shown ahead of the chat groups
                    CnumberBean.NumberData data = new CnumberBean.NumberData();
                    data.name = getString(R.string.dynamic_follew);
                    data.groupType = "myFollows";
                    data.id = "no";
                    CnumberBean.NumberData data1 = new CnumberBean.NumberData();
                    data1.name = getString(R.string.dynamic_me);
                    data1.groupType = "me";
                    data1.id = "no";
                    CnumberBean.NumberData data2 = new CnumberBean.NumberData();
                    data2.name = getString(R.string.dynamic_mark);
                    data2.groupType = "mark";
                    data2.id = "no";
                    CnumberBean.NumberData data3 = new CnumberBean.NumberData();
                    data3.name = getString(R.string.dynamic_company);
                    data3.groupType = "company";
                    data3.id = "no";
                    listdata.add(0, data);
                    listdata.add(1, data1);
                    listdata.add(2, data2);
                    listdata.add(3, data3);
                    adapter = new DynamicListAdapter(getActivity(), listdata, dataNum);
                    mListView.setAdapter(adapter);
                }
            }

            @Override
            public void handleFailure(String exception) {
                if (getActivity() != null && !NetStateUtils.isNetworkConnected(mContext)) {
                    String s = SpUtil.getString(getActivity(), "dynamicgroup");
                    CnumberBean fromJson = new Gson().fromJson(s, CnumberBean.class);
                    if (fromJson != null) {
                        listdata = fromJson.data;
                    }
                    if (listdata == null) {
                        listdata = new ArrayList<>();
                    }
                    CnumberBean.NumberData data = new CnumberBean.NumberData();
                    data.name = getString(R.string.dynamic_follew);
                    data.groupType = "myFollows";
                    data.id = "no";
                    CnumberBean.NumberData data1 = new CnumberBean.NumberData();
                    data1.name = getString(R.string.dynamic_me);
                    data1.groupType = "me";
                    data1.id = "no";
                    CnumberBean.NumberData data2 = new CnumberBean.NumberData();
                    data2.name = getString(R.string.dynamic_mark);
                    data2.groupType = "mark";
                    data2.id = "no";
                    CnumberBean.NumberData data3 = new CnumberBean.NumberData();
                    data3.name = getString(R.string.dynamic_company);
                    data3.groupType = "company";
                    data3.id = "no";
                    listdata.add(0, data);
                    listdata.add(1, data1);
                    listdata.add(2, data2);
                    listdata.add(3, data3);
                    adapter = new DynamicListAdapter(getActivity(), listdata, dataNum);
                    mListView.setAdapter(adapter);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onClickLeft(View v) {

    }

    private void MessageSetNCL() {
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        if (message_num_tz == null) {
            return;
        }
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
    public void initNum(){
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryCCChatItemsCount");
        LogUtils.d("requestxx", UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding()
                + "&serviceName=queryCCChatItemsCount");
        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<CnumberBean.NumberData>(CnumberBean.NumberData.class) {
            @Override
            public void handleSuccess(List<CnumberBean.NumberData> list,String result) {
                LogUtils.d("request查询客户Fail", result.toString());
                if (getActivity() != null) {
                    SpUtil.putString(getActivity(), "dynamicpaopao", result.toString());
                    if(list != null && list.size()>0) {
                        dataNum = list;
                        if(adapter != null) {
                            adapter.addDataNum(dataNum);
                        }
                    }
                }
            }
            @Override
            public void handleFailure(String exception) {
                if (getActivity() != null && !NetStateUtils.isNetworkConnected(mContext)) {
                    String s = SpUtil.getString(getActivity(), "dynamicpaopao");
                    CnumberBean fromJson = new Gson().fromJson(s, CnumberBean.class);
                    if (fromJson != null && fromJson.data != null && fromJson.data.size() > 0) {
                        dataNum = fromJson.data;
                        if(adapter != null) {
                            adapter.addDataNum(dataNum);
                        }
                    }
                }
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        initNum();
        if(adapter != null) {
            adapter.addDataNum(dataNum);
            adapter.notifyDataSetChanged();
        }
        if(isInit){
            initdata();
        }
        MessageSetNCL();
    }
    @Override
    public void onClickRight(View v) {
        EventEngine.post(new MenuToggleEvent(false, true));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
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
        super.onDestroy();
        unRegister();
    }

    public void onEventMainThread(final MessageNumX event) {
        if (message_num_tz == null) {
            return;
        }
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isCurrentRefresh = true;
        } else {
            isCurrentRefresh = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            isCurrentRefresh = false;
        } else {
            isCurrentRefresh = true;
        }
    }

    @Override
    public void onClickSearch(View v) {
        List<MenuModel> sendmenu = new ArrayList<>();
        sendmenu = ((MainUIActivity) getActivity()).getSendmenus();
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sort.filter", (Serializable) sendmenu);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void initGroup() {
        isInit = true;
    }
}
