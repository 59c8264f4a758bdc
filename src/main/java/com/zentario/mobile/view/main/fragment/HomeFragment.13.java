package com.zentario.mobile.view.main.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import checkauto.camera.com.util.SharedPreferencesHelper;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.HomeContractsAdapters;
import com.zentario.mobile.adapter.HomeMoneysAdapters;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.dao.impl.NewCreateSaveIml;
import com.zentario.mobile.db.myInformationDB;
import com.zentario.mobile.entity.MyInformationTable;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.MoneyFormatUtil;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.lidroid.xutils.exception.DbException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>首页</p>
 */
public class HomeFragment extends BaseFragment implements IEventLife, Serializable, PtrHandler,
        ZentaRioTitleBar.OnTitleBarSearchClickListener,ZentaRioTitleBar.OnTitleBarClickListener, NewCreateSaveIml.NewCreateSaveMain
        , ZentaRioTitleBar.OnTitleBarCreateClickListener ,
        AdapterView.OnItemClickListener,BeauInfoShareSet.refTaskModel{

    @Bind(R.id.tv_top_line)
    TextView tvTopLine;
    @Bind(R.id.fl_home_refresh)
    PtrClassicFrameLayout flHomeRefresh;
    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @Bind(R.id.sv_home)
    ScrollView svHome;
    @Bind(R.id.iv_home_loading)
    ImageView ivHomeLoading;
    @Bind(R.id.fl_guide_home)
    FrameLayout flGuideHome;
    @Bind(R.id.rl_guide_module_refresh)
    RelativeLayout rlGuideModuleRefresh;
    @Bind(R.id.rl_guide_config_homepage)
    RelativeLayout rlGuideConfigHomepage;
    /**
     * Module flags compare as strings: "1" means present, anything else means absent.
     */
    private String isCreateExist = "0";//快速创建
    private String isTaskExist = "0"; // 我的任务
    private String isEventExist = "0"; // 我的事件
    private String isRecordExist = "0"; // 我的跟进记录
    private List<String> nameList = new ArrayList<String>();
    private List<String> moneyList = new ArrayList<String>();
    private String timeLineSample = "month";
    private List<String> nameMList = new ArrayList<String>();
    private List<String> moneyMList = new ArrayList<String>();
    private String timeLineMoney = "month";

    private HomeContractsAdapters mAdapter;
    private HomeMoneysAdapters mMoneyAdapter;
    private myInformationDB bangDb;
    private MyInformationTable bangTable;

    private TextView conRefreshTime;
    private TextView contractbangdan;
    private TextView moneyNodata;
    private TextView moneyRefreshTime;
    private TextView noDataContract;
    private ListView preContractList;
    private ListView preMoneytList;
    private TextView textMoney;

    /**
     * Set to "true" by a caller to request cached data once. The next request resets it to
     * "false".
     */
    public String isCahceContracts = "false";
    public String isCahceMoney = "false";


    /**
     * 首页引导页
     */
    public void showHomeGuidePage(){
        // The guide shows until its second overlay is tapped. "guideHome" is written only there,
        // so closing the app after the first step shows the guide again.
        if(SharedPreferencesHelper.getBoolean(mContext, "guideHome",false)){
            flGuideHome.setVisibility(View.GONE);
        }else{
            flGuideHome.setVisibility(View.VISIBLE);
            rlGuideModuleRefresh.setVisibility(View.VISIBLE);
        }
        // Listeners are attached even when the guide stays hidden. Then they are simply never
        // triggered.
        rlGuideModuleRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlGuideModuleRefresh.setVisibility(View.GONE);
                rlGuideConfigHomepage.setVisibility(View.VISIBLE);
            }
        });
        rlGuideConfigHomepage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlGuideConfigHomepage.setVisibility(View.GONE);
                flGuideHome.setVisibility(View.GONE);
                SharedPreferencesHelper.putBoolean(mContext, "guideHome", true);
            }
        });

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts only when svHome cannot scroll further up. Otherwise the gesture scrolls
        // the page.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, svHome, header);
    }


    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Butter Knife fields are null while the view is not bound. Returning here avoids touching
        // unbound views.
        if(headerbar==null){
            return;
        }
        // Blocks a second pull while this one runs. isRefreshCompleted enables it again.
        flHomeRefresh.setEnabled(false);
        //刷新时单个模块也刷新
        initAllViewModules();
        // Module flags hold "1" when a module is shown. When none is shown there is nothing to
        // reload, so the refresh ends at once.
        if ("0".equals(isCreateExist) && "0".equals(isTaskExist) && "0".equals(isEventExist) && "0".equals(isRecordExist)) {
            isRefreshCompleted();
        } else {
            //快速创建
            if ("1".equals(isCreateExist)) {
                requestQuickCreateObjects();
            }
            //我的任务
            if ("1".equals(isTaskExist)) {
                requestMyTasks("future_task,postunsolve_task,unsolve_task,todayStart_event");
            }
            //我的事件
            if ("1".equals(isEventExist)) {
                requestMyEvents();
            }
            //我的跟进记录
            if ("1".equals(isRecordExist)) {
                requestMyRecords();
            }
            isRefreshCompleted();
        }

    }

    /**
     * 下拉刷新结束方法
     */
    public void isRefreshCompleted(){
        if(flHomeRefresh==null){
            return;
        }
        // The flHomeRefresh null check above covers only this field. The other bound views are
        // used on the assumption that binding is complete.
        flHomeRefresh.refreshComplete();
        svHome.fullScroll(ScrollView.FOCUS_UP);
        flHomeRefresh.setEnabled(true);
        ivHomeLoading.setVisibility(View.GONE);
        flHomeRefresh.setVisibility(View.VISIBLE);

        // Moves focus to the top line after the page is scrolled up, so a focused child lower down
        // does not pull the ScrollView away from the top.
        comeToTopLine();
    }

    /**
     * 获得焦点
     */
    private void comeToTopLine() {
        // Focusable in touch mode is needed as well; otherwise requestFocus is refused on touch
        // devices.
        tvTopLine.setFocusable(true);
        tvTopLine.setFocusableInTouchMode(true);
        tvTopLine.requestFocus();
    }


    /**
     * 请求首页合同榜单数据列表，并给ListView赋值
     */
    public void getContractsData() {
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding()
                + "&serviceName=queryContractList&period=" + timeLineSample+"&isCahce="+true);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryContractList");
        map.put("period", timeLineSample);
        map.put("isCahce", isCahceContracts);

        // The cache flag applies to one request only. The map already holds the value that was
        // read, and later calls send "false" unless a caller sets the flag again.
        isCahceContracts = "false";

        CCData
                .INSTANCE
                .getCCWSService()
                .getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> object = response.body();
                if (object == null) {
                    //数据错误
                    return;
                }


                // The raw response is stored under the period key, both in SpUtil and as a
                // database row whose userId is the period. This happens before parsing, so a
                // response that later fails to parse is still stored.
                SpUtil.putString(mContext,timeLineSample,object.toString());
                bangTable.setUserdata1(object.toString());
                bangTable.setUserId(timeLineSample);

                // 添加一条数据
                try {
                    bangDb.addData(bangTable);
                } catch (DbException e) {
                    e.printStackTrace();
                }

                getTime();
                String danwei = "";

                try
                {
                    JSONObject object1 = new JSONObject(object.toString());
                    JSONObject jsonData = object1.getJSONObject("data");

                    String time = jsonData.getString("refreshTime");
                    danwei = jsonData.getString("currencyCode");
                    // The unit label is rebuilt from currencyCode on every response, so it follows
                    // the server's current currency.
                    contractbangdan.setText(mContext.getResources().getString(R.string.home_performance_unit)+ MoneyFormatUtil.DanWei(danwei));

                    JSONObject object2 = jsonData.getJSONObject("data");
                    JSONArray jsonArr1 = object2.getJSONArray("xarray");
                    String myName = object2.optString("myName");
                    String myData = object2.optString("myData");
                    String myIndex = object2.optString("myIndex");

                    conRefreshTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time)+time);

                    if (object2 == null) {
                        String versionType = jsonData.getString("versionType");
                        if ("Essential".equals(versionType)) {
                            stContractsView(2);
                        }
                        return;
                    } else {
                        // An empty name array shows the no-data text and returns. The adapter
                        // already on the list is left in place.
                        if (jsonArr1 == null || jsonArr1.length() == 0) {
                            stContractsView(0);
                            return;
                        } else {
                            stContractsView(1);
                        }
                    }

                    JSONArray jsonArr2 = object2.getJSONArray("yarray");

                    nameList.clear();
                    moneyList.clear();

                    for (int i = 0; i < jsonArr1.length(); i++) {
                        // JSONArray.getString turns a JSON null into the text "null". That case is
                        // shown as a blank name.
                        if (jsonArr1.getString(i) != null && !"null".equals(jsonArr1.getString(i))) {
                            nameList.add(jsonArr1.getString(i));
                        } else {
                            nameList.add(" ");
                        }
                    }

                    for (int i = 0; i < jsonArr2.length(); i++) {
                        // Empty and "0" amounts are normalised to "0" so the loop below removes
                        // them along with their names.
                        if (jsonArr2.getString(i) != null && !"".equals(jsonArr2.getString(i)) && !"0".equals(jsonArr2.getString(i))) {
                            moneyList.add(jsonArr2.getString(i));
                        } else {
                            moneyList.add("0");
                        }
                    }

                    //过滤掉值为 "0" 的数据
                    for (int i = 0; i < moneyList.size(); i++) {
                        if ("0".equals(moneyList.get(i))) {
                            nameList.remove(i);
                            moneyList.remove(i);
                            i--;
                        }
                    }

                    // All amounts were zero, so nothing is left to rank.
                    if (moneyList.size() <= 0) {
                        stContractsView(0);
                        return;
                    } else {
                        stContractsView(1);
                    }


                    // If the current user is already in the ranking, myIndex is cleared. Otherwise
                    // the user's own name and amount are appended as an extra last row, but only
                    // when myName is non-empty.
                    if (nameList.contains(myName)) {
                        myIndex = "";
                    } else {
                        if (!("".equals(myName))) {
                            nameList.add(myName);
                            moneyList.add(myData);
                        }
                    }

                    mAdapter = new HomeContractsAdapters(mContext, nameList, moneyList, myIndex);

                    mAdapter.setCurrencyCode(danwei);
                    if (moneyList != null || moneyList.size() != 0) {
                        // The first amount sets the progress-bar scale, with everything after the
                        // last dot cut off. For example, "1234.56" becomes "1234".
                        String s = moneyList.get(0);
                        if (s.contains(".")) {
                            s = s.substring(0, s.lastIndexOf("."));
                        }
                        mAdapter.setMaxProgress(s);
                        preContractList.setAdapter(mAdapter);
                        HomeFragment.setListViewHeight(preContractList);
                    }

                } catch (JSONException e) {
                    // Any missing or malformed field falls back to the no-data view. The
                    // refresh-time and unit texts set before the error keep their new values.
                    e.printStackTrace();
                    stContractsView(0);
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A failed contract call shows the no-data view.
                stContractsView(0);
            }
        });
    }


    /**
     * 合同榜单数据初始化控制
     * @param tag 0 暂无数据，1 显示数据，2 版本不对
     */
    public void stContractsView(int tag){
        if(0 == tag){
            noDataContract.setVisibility(View.VISIBLE);
            preContractList.setVisibility(View.GONE);
            noDataContract.setText(mContext.getString(R.string.zwjl_tv));
        }else if(1 == tag){
            noDataContract.setVisibility(View.GONE);
            preContractList.setVisibility(View.VISIBLE);
        }else if(2 == tag){
            noDataContract.setVisibility(View.VISIBLE);
            preContractList.setVisibility(View.GONE);
            noDataContract.setText(R.string.home_hetong_bang);
        }
    }

    /**
     * 请求首页回款业绩数据列表，并给ListView赋值
     */
    public void getMoneyHttp() {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryMainReturnPerform");
        map.put("period", timeLineMoney);
        map.put("isCahce", isCahceMoney);
        // One-shot cache flag, as for contracts. Reset after it is copied into the map.
        isCahceMoney = "false";

        CCData
                .INSTANCE
                .getCCWSService()
                .getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> object = response.body();
                if (object == null) {
                    //数据错误
                    return;
                }

                // 添加一条数据
                SpUtil.putString(mContext,timeLineMoney,object.toString());
                // bangTable is shared with the contract request. Its fields are overwritten just
                // before each addData call.
                bangTable.setUserdata1(object.toString());
                bangTable.setUserId(timeLineMoney);
                try {
                    bangDb.addData(bangTable);
                } catch (DbException e) {
                    e.printStackTrace();
                }

                String danwei = "";
                try
                {
                    JSONObject object1 = new JSONObject(object.toString());
                    JSONObject jsonData = object1.getJSONObject("data");
                    danwei = jsonData.getString("currencyCode");
                    // The money unit label also follows the currencyCode of each response.
                    textMoney.setText(mContext.getResources().getString(R.string.home_performance_unit) + MoneyFormatUtil.DanWei(danwei));
                    String time = jsonData.getString("refreshTime");
                    JSONObject object2 = jsonData.getJSONObject("data");
                    String myName = object2.optString("myName");
                    String myData = object2.optString("myData");
                    String myIndex = object2.optString("myIndex");

                    if (object2 == null) {
                        String versionType = jsonData.getString("versionType");
                        if ("Essential".equals(versionType)) {
                            setMoneyView(2);
                        }
                        return;
                    }

                    JSONArray jsonArr1 = object2.getJSONArray("xarray");
                    JSONArray jsonArr2 = object2.getJSONArray("yarray");

                    if (jsonArr1 == null || jsonArr1.length() == 0) {
                        setMoneyView(0);
                        return;
                    } else {
                        setMoneyView(1);
                    }

                    nameMList.clear();
                    moneyMList.clear();

                    for (int i = 0; i < jsonArr1.length(); i++) {
                        if (jsonArr1.getString(i) != null) {
                            nameMList.add(jsonArr1.getString(i));
                        } else {
                            nameMList.add(" ");
                        }
                    }

                    for (int i = 0; i < jsonArr2.length(); i++) {
                        if (jsonArr2.getString(i) != null && !"".equals(jsonArr2.getString(i)) && !"0".equals(jsonArr2.getString(i))) {
                            moneyMList.add(jsonArr2.getString(i));
                        } else {
                            moneyMList.add("0");
                        }
                    }

                    // Same pairwise removal as in the contract list. The i-- re-checks the entry
                    // that moved into position i after a removal.
                    for (int i = 0; i < moneyMList.size(); i++) {
                        if ("0".equals(moneyMList.get(i))) {
                            nameMList.remove(i);
                            moneyMList.remove(i);
                            i--;
                        }
                    }
                    // The refresh time is set after filtering, so it updates even when every
                    // amount turns out to be zero.
                    moneyRefreshTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + time);
                    if (moneyMList.size() <= 0) {
                        setMoneyView(0);
                        return;
                    } else {
                        setMoneyView(1);
                    }



                    // Same handling of the current user's row as in the contract list.
                    if (nameMList.contains(myName)) {
                        myIndex = "";
                    } else {
                        if (!("".equals(myName))) {
                            nameMList.add(myName);
                            moneyMList.add(myData);
                        }
                    }

                    mMoneyAdapter = new HomeMoneysAdapters(mContext, nameMList, moneyMList, myIndex);

                    mMoneyAdapter.setCurrencyCode(danwei);

                    if (moneyMList != null || moneyMList.size() != 0) {
                        // First amount, without its fractional part, becomes the money bar scale.
                        // For example, "980.5" becomes "980".
                        String s = moneyMList.get(0);
                        if (s.contains(".")) {
                            s = s.substring(0, s.lastIndexOf("."));
                        }
                        mMoneyAdapter.setMaxProgress(s);
                        preMoneytList.setAdapter(mMoneyAdapter);
                        HomeFragment.setListViewHeight(preMoneytList);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    setMoneyView(0);

                }
            }

            // A failed money call leaves the money section exactly as it was.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * Switches the money section between its states. 0 shows the no-data text, 1 shows the list,
     * and 2 shows the alternate message used for the "Essential" version. Any other tag changes
     * nothing.
     */
    private void setMoneyView(int tag) {
        if (0 == tag) {
            preMoneytList.setVisibility(View.GONE);
            moneyNodata.setVisibility(View.VISIBLE);
            moneyNodata.setText(R.string.caogaoshuju);
        } else if (1 == tag) {
            preMoneytList.setVisibility(View.VISIBLE);
            moneyNodata.setVisibility(View.GONE);
        } else if (2 == tag) {
            preMoneytList.setVisibility(View.GONE);
            moneyNodata.setVisibility(View.VISIBLE);
            moneyNodata.setText(R.string.home_contracts);
        }

    }

}
