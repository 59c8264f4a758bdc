/*
 * Shows the device call log as a paged list and tags each entry by how it matches a Contact record
 * on the server. init registers on the event bus, builds views and dialogs, then asks for
 * READ_CALL_LOG through PermissionX; once granted, page 0 reads up to 50 rows from the call-log
 * provider into listall, and each page copies a slice of 10 into lists. Matching runs one entry at
 * a time: getUrlMatch sends a query, the CallLogMatchEvent handler classifies the entry into
 * listsNew, and isMore advances position until the page is done, then listviewState resets the
 * refresh controls and the page is added to the adapter. The matching flag blocks new loads while
 * this chain runs. Tapping an entry either fetches permissions through another bus event and fills
 * the call dialog, or posts a navigation payload for the contacts tab.
 */
package com.zentario.mobile.view.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.CallLogAdapter;
import com.zentario.mobile.dao.CallLogDao;
import com.zentario.mobile.dao.impl.CallLogDaoImpl;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.dialog.CallOutDialog;
import com.zentario.mobile.entity.CallLogEntity;
import com.zentario.mobile.entity.CallLogMatchEntity;
import com.zentario.mobile.entity.MoreJurisdictionEntity;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.permissionx.guolindev.PermissionX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CallLogActivity extends BaseFragment implements IEventLife, ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ZentaRioTitleBar.OnTitleBarClickListener,View.OnClickListener,AdapterView.OnItemClickListener {

    ImageView topBack;
    ImageView topMore;
    TextView topTitle;
    ListView callLogListview;
    SmartRefreshLayout refreshLayout;
    LinearLayout callLogEmpty;
    private CallLogLoadingDialog dialogLoading;
    /**
     * Entries of all pages loaded so far, copied from listall; position indexes into it during
     * matching.
     */
    private List<CallLogEntity> lists;
    /**
     * Up to 50 call-log rows read on page 0; later pages are sliced from this list and never query
     * the provider again.
     */
    private List<CallLogEntity> listall;
    /**
     * Classified copies of the entries of the page being matched; cleared before each page and
     * handed to the adapter when the page finishes.
     */
    private List<CallLogEntity> listsNew;
    private CallLogDao callLogDao;
    private CallLogAdapter adapter;
    /**
     * Current page index starting at 0; page p covers listall indices p*10 to p*10+9.
     */
    private int Pager = 0;
    /**
     * Index into lists of the entry being matched; reset only on page 0, so on later pages isMore
     * steps it on from the last entry of the previous page.
     */
    private int position = 0;
    /**
     * Set when a page's matching starts and cleared in listviewState; refresh, load-more and the
     * top-more button do nothing while it is true.
     */
    private boolean matching = false;
    private CallOutDialog dialog;
    /**
     * Entry tapped last; the permission handler fills the call dialog with it.
     */
    private CallLogEntity entity;
    /**
     * Code from 1 to 3 derived from the "003" permission entry; it starts from the intent extra
     * "jurisdiction", default 1.
     */
    private int jurisdiction;
    /**
     * Same kind of code for the "004" entry; it stays 0 until the first permission event arrives.
     */
    private int jurisdiction4;
    private List<MoreJurisdictionEntity> listJuris;
    /**
     * "1" or "2", set in onItemClick to choose between setbt2 and setbt1 when the permission
     * result comes back.
     */
    private String clicks = "1";
    List<CallLogMatchEntity> callLogMatchEntitylist;
    /**
     * Reused navigation payload, refilled and posted on each tap of a number- or name-matched
     * entry.
     */
    private MainMoreEntity.DataBean.TopListBean toOtherFragment = new MainMoreEntity.DataBean.TopListBean();
    /**
     * Right-side menu created in initMenu; toggle events are ignored while it is null.
     */
    private SlidingMenu menu_R;
    ZentaRioTitleBar headerbar;


    @Override
    public int getLayoutId() {
        return R.layout.activity_call_log;
    }

    @Override
    public void init() {
        super.init();
        register();
        initView();
        // initView has to run first because it creates dialogLoading and the refresh listeners
        // used by the load.
        dialogLoading.show();
        dialogLoading.settext(getString(R.string.call_log_dialog_loading_match));
        Pager = 0;
        // The loading dialog stays up until listviewState, a denied permission or an empty call
        // log dismisses it.
        getCallLogPresion(Pager);
        MessageSetNCL();

    }

    private void initView() {
        // jurisdiction4 is still 0 when the first CallOutDialog is built below.
        jurisdiction = getActivity().getIntent().getIntExtra("jurisdiction",1);
        callLogDao = new CallLogDaoImpl();
        lists = new ArrayList<>();
        listsNew = new ArrayList<>();
        listall =new ArrayList<>();

        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.call_log_title));
        headerbar.setLeftImageGone();
        headerbar.setRightImageResource(R.drawable.title_bar_lingdang);
        setHeader(headerbar,this);
        topBack.setOnClickListener(this);
        topMore.setOnClickListener(this);
        dialog = new CallOutDialog(getActivity(),R.style.DialogLoadingTheme,jurisdiction,jurisdiction4);
        dialogLoading = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull during matching is ended at once so the running match chain is not
                // restarted.
                if (matching) {
                    refreshLayout.finishRefresh();
                    return;
                }
                Pager = 0;
                getCallLogPresion(Pager);
            }
        });
        refreshLayout.setOnLoadmoreListener(refreshLayout1 -> {
            if (matching) {
                refreshLayout1.finishLoadmore();
                return;
            }
            // Moves to the next 10-entry slice of listall; pages after 0 do not read the provider.
            Pager++;
            getCallLogPresion(Pager);
        });
        adapter = new CallLogAdapter(getActivity());
        callLogListview.setAdapter(adapter);
        callLogListview.setOnItemClickListener(this);


    }


    /**
     * The DAO answers asynchronously with a MoreJurisdictionEvent on the bus, handled by the
     * onEventMainThread overload below.
     */
    private void getJurisdiction(String objs){
        callLogDao = new CallLogDaoImpl();
        BeauEventList.MoreJurisdictionEvent event = new BeauEventList.MoreJurisdictionEvent();
        callLogDao.getMoreJurisdiction(objs,event);
    }

    /**
     * For each entry with prefix "003" or "004", status "true" with add permission gives 1, status
     * "true" without it gives 2, anything else gives 3; a later entry with the same prefix
     * overwrites an earlier one. An error event returns early, leaving the old codes and dialog as
     * they were.
     */
    public void onEventMainThread(BeauEventList.MoreJurisdictionEvent event){
        if (event.isError()){
            return;
        }
        listJuris = event.getData();
        for (MoreJurisdictionEntity entity:listJuris){
            if (entity.objPrefix.equals("003")){
                if (entity.objstatus.equals("true")){
                    if (entity.permMap.add){
                        jurisdiction = 1;// 有拨打和新建权限
                    }else {
                        jurisdiction = 2;// 有拨打没有新建权限
                    }
                }else {
                    jurisdiction = 3;// 没有拨打新建权限
                }
            }
            if (entity.objPrefix.equals("004")){
                if (entity.objstatus.equals("true")){
                    if (entity.permMap.add){
                        jurisdiction4 = 1;// 有新建通话记录权限
                    }else {
                        jurisdiction4 = 2;// 有拨打，没有新建通话记录权限
                    }
                }else {
                    jurisdiction4 = 3;// 没有拨打，新建通话记录权限
                }
            }
        }
        dialog = new CallOutDialog(getActivity(),R.style.DialogLoadingTheme,jurisdiction,jurisdiction4);
        // clicks is "2" for an unmatched entry and "1" for a contact-matched one, as set in
        // onItemClick.
        if (clicks.equals("2")){
            dialog.setbt1(entity);
        }else {
            dialog.setbt2(entity);
        }
    }

    /**
     * Closes the right menu only for events whose isToggle is false.
     */
    public void onEventMainThread(MenuToggleEventR event) {
        if (menu_R == null) {
            return;
        }
        if (!event.isToggle) {
            menu_R.toggle();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Continues with getCallLog only if READ_CALL_LOG is granted. The tip toast shown with the
     * explanation is cancelled once the request ends; on denial both loaders are stopped, and the
     * empty view appears only if nothing has been loaded yet.
     */
    private void getCallLogPresion(int pageIndex) {
        ToastCompat compat = ToastCompat.makeTipToast(getString(R.string.permission_call_log),-1);
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_CALL_LOG)
                .onBeforeRequestExplain((scope, deniedList) -> {
                    compat.show();
                    scope.showRequestAgain(deniedList);
                })//自定义拒绝权限对话框
                .onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog
                            (deniedList, getString(R.string.permission_from_setting),
                                    getString(R.string.permission_ok),
                                    getString(R.string.permission_cancel));
                })
                .request((allGranted, grantedList, deniedList) -> {
                    compat.cancel();
                    if (allGranted){
                        getCallLog(pageIndex);
                    }else {
                        dialogLoading.dismiss();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        if (lists.isEmpty()){
                            callLogEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


private void getCallLog(int pageIndex) {
        // Only page 0 reads the provider, and it also resets lists, listall and position so
        // matching begins at the first entry.
        if (pageIndex == 0){
            lists.clear();
            listall.clear();
            position = 0;
            Cursor cursor = getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI,
                    new String[]{CallLog.Calls.CACHED_NAME// 通话记录的联系人
                            , CallLog.Calls.NUMBER// 通话记录的电话号码
                            , CallLog.Calls.DATE// 通话记录的日期
                            , CallLog.Calls.DURATION// 通话时长
                            , CallLog.Calls.TYPE}, null// 通话类型
                    , null
                    , CallLog.Calls.DEFAULT_SORT_ORDER);// 按照时间逆序排列，最近打的在最前面
            if (cursor == null){
                Toast.makeText(getActivity(),getString(R.string.call_log_nofind_record),Toast.LENGTH_SHORT).show();
                dialogLoading.dismiss();
                refreshLayout.finishRefresh();
                refreshLayout.setEnableLoadmore(false);
                callLogEmpty.setVisibility(View.VISIBLE);
                return;
            }
            // Counts copied rows; the loop stops at 50 even if the provider holds more, so at most
            // five pages of data exist.
            int in = 0;
            while (cursor.moveToNext()) {
                // 最多读取 50 条通话记录
                if (in>=50)break;
                String name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME)); // 通话记录的联系人
                String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));// 通话记录的电话号码
                long Time = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                String date = null;
                try {
                    // If formatting fails, date stays null and the row is still kept.
                    date = DateUtils.longToString(Time,"yyyy-MM-dd HH-mm-ss");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The duration is stored as its decimal string, for example 75 seconds becomes
                // "75", which onItemClick parses again with Long.decode.
                long durationd = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.DURATION));
                int type = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
                // Every row starts with match code 3 and id " "; the classified copy in listsNew
                // replaces this.
                listall.add(new CallLogEntity(name, number, date, durationd+"", type, 3," "));
                in++;
            }

            if (cursor!=null){
                cursor.close();
            }
            if (listall==null||listall.size()==0){
                Toast.makeText(getActivity(),getString(R.string.call_log_nofind_record),Toast.LENGTH_SHORT).show();
                dialogLoading.dismiss();
                refreshLayout.finishRefresh();
                refreshLayout.setEnableLoadmore(false);
                callLogEmpty.setVisibility(View.VISIBLE);
                return;
            }
            callLogEmpty.setVisibility(View.GONE);
        }

        listsNew.clear();
        // 每页 10 条
        int tot = pageIndex+1;
        int tol = listall.size()<(tot*10)?
                listall.size():(tot*10);
        for (int i = pageIndex*10; i < tol; i++) {
            lists.add(listall.get(i));
        }
        // Page 0 matches lists[0] directly; later pages go through isMore, which first steps
        // position past the previous page's last entry.
        matching = true;
        if (pageIndex == 0){
            getUrlMatch();
        }else {
            isMore();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(getActivity());
    }

    @Override
    public void onClick(View view) {
        if (view == topBack){
            getActivity().finish();
        }
        if (view == topMore){
            if (matching) {
                return;
            }
            dialogLoading.show();
            dialogLoading.settext(getString(R.string.call_log_dialog_loading_refsh));
            Pager = 0;
            getCallLogPresion(Pager);
        }
    }

    /**
     * Same guard and paging as the SmartRefreshLayout refresh listener in initView, for the
     * PtrFrameLayout callback.
     */
    public void onRefresh(PtrFrameLayout frame) {
        if (matching) {
            return;
        }
        Pager = 0;
        getCallLogPresion(Pager);
    }

    /**
     * Same guard and paging as the load-more listener in initView, for the LoadMoreContainer
     * callback.
     */
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        if (matching) {
            return;
        }
        Pager ++;
        getCallLogPresion(Pager);
    }

    /**
     * Codes 1 and 3 fetch permissions for "003,004" and fill the call dialog when they arrive;
     * codes 2 and 4 record the call's start time and duration with DateUtils and post the
     * contacts-tab payload, searching by number for 2 and by name for 4. Any other code does
     * nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        entity = adapter.getItem(position);
        if (adapter.getItem(position).match==1){ // 联系人匹配
            clicks = "1";
            getJurisdiction("003,004");
        }else if (entity.match==2){ // 号码匹配，按号码跳转到联系人
            DateUtils.addStartTime(DateUtils.StringToString(entity.date),Long.decode(entity.duration));
            toOtherFragment.setObjId("contact");
            toOtherFragment.setTabName("联系人");
            toOtherFragment.setTab_name("联系人");
            toOtherFragment.setUrl("/query.action?obj=003");
            toOtherFragment.setTable_style("cloudtab14");
            toOtherFragment.setObj_id("contact");
            toOtherFragment.setCallName(entity.number);
            EventEngine.post(toOtherFragment);
        }else if (entity.match==3){ // 未匹配
            clicks = "2";
            getJurisdiction("003,004");
        }else if (entity.match==4){ // 号码未匹配，按姓名跳转到联系人
            DateUtils.addStartTime(DateUtils.StringToString(entity.date),Long.decode(entity.duration));
            toOtherFragment.setObjId("contact");
            toOtherFragment.setTabName("联系人");
            toOtherFragment.setTab_name("联系人");
            toOtherFragment.setUrl("/query.action?obj=003");
            toOtherFragment.setTable_style("cloudtab14");
            toOtherFragment.setObj_id("contact");
            toOtherFragment.setCallName(entity.name);
            EventEngine.post(toOtherFragment);
        }


    }

    /**
     * Classifies lists[position] and appends it to listsNew, then continues with isMore. An error
     * or an empty result gives code 3. Otherwise a row whose shouji or dianhua equals the number
     * gives 2 if its name is null or differs, and 1 with the row's id if the name matches too,
     * which ends the scan; rows matching only by name leave 4. Example: an entry named B with
     * number 555 and one row {name A, shouji 555} gives 2.
     */
    public void onEventMainThread(BeauEventList.CallLogMatchEvent event){
        CallLogEntity callLogEntity = lists.get(position);
        if (event.isError()){
            listsNew.add(new CallLogEntity(callLogEntity.name, callLogEntity.number, callLogEntity.date, callLogEntity.duration +"", callLogEntity.type,3," "));
            isMore();
        }else {
            callLogMatchEntitylist = event.getData();
            if (callLogMatchEntitylist == null||callLogMatchEntitylist.size()==0){
                listsNew.add(new CallLogEntity(callLogEntity.name, callLogEntity.number, callLogEntity.date, callLogEntity.duration +"", callLogEntity.type,3," "));
                isMore();
            }else {
                int ss = 4;
                String id = " ";
                for (CallLogMatchEntity entity:callLogMatchEntitylist){
                    if ((entity.shouji !=null&&entity.shouji.equals(callLogEntity.number))
                            || (entity.dianhua !=null&&entity.dianhua.equals(callLogEntity.number))){
                        if (entity.name==null||!entity.name.equals(callLogEntity.name)){
                            ss = 2;
                        }else {
                            ss = 1;
                            id = entity.id;
                            break;
                        }
                    }
                }
                listsNew.add(new CallLogEntity(callLogEntity.name,callLogEntity.number,callLogEntity.date,callLogEntity.duration+"",callLogEntity.type,ss,id));

                isMore();
            }
        }
    }

    /**
     * 匹配下一条记录，全部匹配完成后刷新列表
     */
    private void isMore() {
        // Moves to the next entry while any remain; entries skipped in getUrlMatch call back here
        // synchronously.
        if (position < lists.size() - 1) {
            position++;
            getUrlMatch();
            return;
        }
        // Reached once position is the last index of lists, so the page is complete; page 0 has
        // its adapter cleared here before addData runs.
        listviewState();
        // With at most 50 rows, pages from 5 on would add nothing anyway.
        if (Pager<5){
            adapter.addData(listsNew);
        }
    }

    /**
     * Asks for name, shouji and dianhua of Contact rows whose name equals the entry's name or
     * whose dianhua or shouji equals its number; the reply arrives as a CallLogMatchEvent. An
     * entry with neither name nor number skips the server and gets code 3 at once.
     */
    private void getUrlMatch() {
        BeauEventList.CallLogMatchEvent event = new BeauEventList.CallLogMatchEvent();

        if (lists.get(position).number == null&&lists.get(position).name==null){
            listsNew.add(new CallLogEntity(lists.get(position).name, lists.get(position).number, lists.get(position).date, lists.get(position).duration + "", lists.get(position).type,3," "));
            isMore();
        }else {
            callLogDao.CallLogMatch("Contact", "(name = '"+escapeQuotes(lists.get(position).name)+"' or dianhua = '"+escapeQuotes(lists.get(position).number)+"' or shouji = '"+escapeQuotes(lists.get(position).number)+"')","name,shouji,dianhua",event);
        }
    }

    /**
     * 转义查询条件中的单引号
     */
    private static String escapeQuotes(String value) {
        // Doubles each single quote so the value stays inside its quoted literal, for example
        // O'Neil becomes O''Neil; null is returned unchanged.
        return value == null ? null : value.replace("'", "''");
    }


    /**
     * Ends the matching phase, stops both loaders and decides whether load-more stays on.
     */
    private void listviewState() {
        matching = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (Pager == 0){
            // A batch of 9 or more keeps load-more on, for example a full page of 10, while 8
            // turns it off.
            if (listsNew.size() < 9) {
                refreshLayout.setEnableLoadmore(false);
                SaveTemporaryData.isShowFootView = false;
            } else {
                SaveTemporaryData.isShowFootView = true;
                refreshLayout.setEnableLoadmore(true);
            }
            dialogLoading.dismiss();
            adapter.clear();
        }else {
            SaveTemporaryData.isShowFootView = true;
            // Later pages also turn load-more off once Pager reaches 5, matching the 50-row limit.
            if ((listsNew.size()<9)||Pager>=5){
                refreshLayout.setEnableLoadmore(false);
            }else {
                refreshLayout.setEnableLoadmore(true);
            }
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
        // Removes this fragment from the bus it joined in init before the base class tears down.
        unRegister();
        super.onDestroy();
    }

    @Override
    public void onClickLeft(View v) {
        TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
    }

    @Override
    public void onClickRight(View v) {
        setOpenMessage();
    }


    /**
     * 打开消息提醒页面
     */
    public void setOpenMessage() {
        // The message panel is opened through the bus; this class itself handles only
        // MenuToggleEventR.
        EventEngine.post(new MenuToggleEvent(false, true));
    }



    /**
     * 创建消息提醒加菜单布局
     */
    private void initMenu() {

        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.guanyucloudcc));
        menu_R = new SlidingMenu(getActivity());
        menu_R.setMode(SlidingMenu.RIGHT);
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4F);
        menu_R.attachToActivity(getActivity(), SlidingMenu.SLIDING_CONTENT);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(view);


    }

    /**
     * Sets the title-bar text to the count in every case; 1 to 99 calls setTzView(1) and
     * setNumView(0), above 99 these become 0 and 1, for example 150, and 0 or less sets both to 0.
     */
    public void MessageSetNCL(){
        //获取消息提醒总数
        long numTotal = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(numTotal + "");
        if (numTotal > 0){//有消息
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (numTotal > 99){ //超过2位数
                headerbar.setTzView(0);

                headerbar.setNumView(1);
            }
        }else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    @Override
    public void onClickSearch(View v) {
        List<MenuModel> dataSource = new ArrayList<>();
        // The host must be a MainUIActivity or the cast throws ClassCastException; its menu list
        // is passed to SearchActivity as the serializable extra "sort.filter".
        dataSource = ((MainUIActivity) getActivity()).getSendmenus();
        Intent it = new Intent(getActivity(), SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sort.filter", (Serializable) dataSource);
        it.putExtras(bundle);
        startActivity(it);
    }
}
