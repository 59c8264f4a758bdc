/*
 * Shows the work screen: two four-column grids of entries from the server, a title bar with
 * search, create, left and right actions, and a message badge. init registers with the event
 * engine, wires the title bar and grid clicks, and sets the badge. Each onResume reloads the
 * lists, and a successful non-empty load then asks for pending-approval and calendar counts for
 * the top grid. The two lists are shared state: the grid adapters show them, and the click
 * handlers index into the same lists by position.
 */
package com.zentario.mobile.view.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.model.MenuModel;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.WorkTopAdapter;
import com.zentario.mobile.bean.WorkBean;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.im_huanxin.domain.DaishenAndRiliBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.view.activity.NewCreateListActivity;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.widget.AutoGridView;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Function : 工作fragment
 */
public class WorkFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener,ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener,IEventLife {

    private List<MenuModel> menusend;
    /**
     * The lists start empty, so a failed first load shows the empty layout. Afterwards they keep
     * the last successful lists when a reload fails.
     */
    List<MainMoreEntity.DataBean.TopListBean> feedBeans = new ArrayList<>();
    List<MainMoreEntity.DataBean.TopListBean> taskBeans = new ArrayList<>();

    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @Bind(R.id.llList)
    LinearLayout llList;
    @Bind(R.id.gvTop)
    GridView gvTop;
    @Bind(R.id.gvBottom)
    AutoGridView gvBottom;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_work;
    }

    @Override
    public void init() {
        super.init();
        // This registration is undone only in onDestroy.
        register();
        initView();
        MessageSetNCL();
    }

    private void initView() {
        headerbar.setSearchGoneView(1);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarSearchClickListener(this::onClickSearch);
        setHeader(headerbar,this);
        gvTop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes feedBeans, the same list given to topAdapter, so a click
                // matches what the grid shows.
                TaoYijiFragActivity.startYiJiActivity(getContext(),feedBeans.get(position).getObj_id(),feedBeans.get(position));
            }
        });
        gvBottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//gvBottom
                // Likewise, taskBeans backs bottomAdapter.
                TaoYijiFragActivity.startYiJiActivity(getContext(),taskBeans.get(position).getObj_id(),taskBeans.get(position));
            }
        });
    }
    private WorkTopAdapter topAdapter;
    private WorkTopAdapter bottomAdapter;

    private void getPermission() {
        // Runs on every resume, so the grids are rebuilt with fresh adapters after each successful
        // reply.
        CCData.INSTANCE.getCCWSService().getMobileWorkList().enqueue(new Callback<JsonObject<WorkBean.DataBean>>() {
            @Override
            public void onResponse(Call<JsonObject<WorkBean.DataBean>> call, Response<JsonObject<WorkBean.DataBean>> response) {
                JsonObject<WorkBean.DataBean> body = response.body();
                if (body!=null && body.isSuccess()){
                    // The fields are replaced only on success. A failed reply or a network error
                    // leaves the previous lists in place and only switches between the list and
                    // empty layouts.
                    feedBeans = body.getData().getTopList();
                    taskBeans = body.getData().getBottomList();
                    if (feedBeans.size()>0 || taskBeans.size()>0){
                        llList.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        initTop(feedBeans);
                        initBottom(taskBeans);
                        // Counts are requested only after initTop has created topAdapter, and only
                        // when at least one list has entries.
                        requestApprovalPendingNum();
                    }else {
                        llList.setVisibility(View.GONE);
                        llEmpty.setVisibility(View.VISIBLE);
                    }
                }else {
                    // Visibility follows whatever lists are still held. For example, if both lists
                    // are still empty from the start, llEmpty is shown.
                    if (feedBeans.size()>0 || taskBeans.size()>0){
                        llList.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    }else {
                        llList.setVisibility(View.GONE);
                        llEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<WorkBean.DataBean>> call, Throwable t) {
                if (feedBeans.size()>0 || taskBeans.size()>0){
                    llList.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }else {
                    llList.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initTop(List<MainMoreEntity.DataBean.TopListBean> list) {
        topAdapter = new WorkTopAdapter(getActivity(),list);
        gvTop.setNumColumns(4);
        gvTop.setAdapter(topAdapter);
    }
    private void initBottom(List<MainMoreEntity.DataBean.TopListBean> list) {
        bottomAdapter = new WorkTopAdapter(getActivity(),list);
        gvBottom.setNumColumns(4);
        gvBottom.setAdapter(bottomAdapter);
    }

    public void requestApprovalPendingNum(){
        CCData.INSTANCE.getCCWSService().getApprolPendingSizeAndCalendarSize().enqueue(new Callback<JsonObject<DaishenAndRiliBean>>() {
            @Override
            public void onResponse(Call<JsonObject<DaishenAndRiliBean>> call, Response<JsonObject<DaishenAndRiliBean>> response) {
                JsonObject<DaishenAndRiliBean> body = response.body();
                if(body != null && body.isSuccess()){
                    if(topAdapter != null){
                        // The adapter check drops counts that arrive when no top grid has been
                        // built.
                        topAdapter.setSpNum(body.getData().approlPendingSize);
                        topAdapter.setRlNum(body.getData().calendarSize);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<DaishenAndRiliBean>> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClickSearch(View v) {
        List<MenuModel> sendmenus = new ArrayList<>();
        // The cast requires the host activity to be MainUIActivity. Its menu list goes to
        // SearchActivity under "sort.filter" and must be Serializable at runtime for the cast
        // below.
        sendmenus = ((MainUIActivity) getActivity()).getSendmenus();

        Intent intent = new Intent(getActivity(), SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sort.filter", (Serializable) sendmenus);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClickLeft(View v) {
        // Opens TaoYijiFragActivity with a fixed id string rather than an entry from either grid.
        TaoYijiFragActivity.startYiJiActivity(getContext(),"zentario_mobile_004");
    }

    @Override
    public void onClickRight(View v) {
        // Posts through the same event engine that this fragment registers with.
        EventEngine.post(new MenuToggleEvent(false, true));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the grids and the counts each time the fragment comes back to
        // the foreground.
        getPermission();
    }

    @Override
    public void onClickCreate(View v) {
        Intent i1 = new Intent(mContext, NewCreateListActivity.class);
        startActivity(i1);

    }

    //消息数量设置角标
    public void MessageSetNCL() {
        // Badge states traced: 5 messages sets Tz view 1 and Num view 0. 150 first sets Tz 1, then
        // swaps to Tz 0 and Num 1. A count of 0 or less sets both to 0. The text is always the
        // plain count.
        long mMessageNum = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(mMessageNum + "");
        if(mMessageNum > 0){
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if(mMessageNum > 99){
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        }else{
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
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
        // Unregisters before the superclass teardown, pairing with the register call in init.
        unRegister();
        super.onDestroy();
    }


}
