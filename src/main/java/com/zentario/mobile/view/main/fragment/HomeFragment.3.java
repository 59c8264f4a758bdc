package com.zentario.mobile.view.main.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.HomeLoudou;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.dao.impl.NewCreateSaveIml;
import com.zentario.mobile.entity.home.HomepageConfigurationEntity;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.offlinecache.CacheSettingUtil;
import com.zentario.mobile.view.activity.HomeDialogActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.view.schedule.HomeBriefingSelectActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.SalesFunnelLayout;
import com.zentario.mobile.widget.dashboard.DashboardView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * Home screen: reads the configured module list, adds the matching cards to the
 * container, wires their click and refresh handlers, and resumes pending loads.
 */
public class HomeFragment extends BaseFragment implements IEventLife, Serializable, PtrHandler, ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener, NewCreateSaveIml.NewCreateSaveMain, ZentaRioTitleBar.OnTitleBarCreateClickListener, AdapterView.OnItemClickListener, BeauInfoShareSet.refTaskModel {
    private String HOME_TAG = "homeModule";
    private String isCreateExist = "0";
    private String isTaskExist = "0";
    private String isEventExist = "0";
    private String isRecordExist = "0";
    private String isChanceUpcomingExist = "0";
    private String isChanceOverdueExist = "0";
    private String timeSampleLoudou = "month";
    public String isCahceContracts = "false";
    public String isCahceMoney = "false";
    public String isCahceLoudou = "false";
    private TextView contractbangdan;

    private TextView conRefreshTime;
    private TextView moneyText,moneyRefreshTime;
    private TextView timeLineCon;
    private TextView moneyNodata;
    private TextView noDataContract;
    private SalesFunnelLayout louDou;
    private TextView louDouTime, louNoData;
    private TextView textMoney;
    private TextView louText;
    private LinearLayout louNodatatop;
    private TextView louDoutype;
    private ListView preContractList;
    private ListView preMoneytList;
    private Animation animation;
    LinearLayout llModuleContainer;//模块容器
    View view = null;
    private ViewGroup.MarginLayoutParams params;
    private ArrayList<HomepageConfigurationEntity.HomeModule> mHomeModuleList;
    private List<HomeLoudou> louBeanlist;
    /**
     * Refreshes only the cards the last configuration pass marked with "1". A flag keeps its
     * previous value when its module id is absent from the list.
     */
    public void fragresume(){
        requestApprovalPendingNum();

        // 是否需要更新配置首页模块数据
        if ("1".equals(RunTimeManager.getInstance().getIsToConfigPage())) {
            // The flag is cleared before rebuilding, so one visit to the configuration page causes
            // exactly one reload of the module list.
            RunTimeManager.setIsToConfigPage("0");
            llModuleContainer.removeAllViews();
            initAllViewModules();
        }

        // 更新即将到期的商机/即将逾期的商机/我的工作记录/代办事项/我的日程/今日任务
        if ("1".equals(isRecordExist) || "1".equals(RunTimeManager.getInstance().getIsToRecordPage())) {
            // Records are also reloaded after returning from the record page even when the record
            // card is not configured; the flag is reset so this happens once per visit.
            RunTimeManager.setIsToRecordPage("0");
            requestMyRecords();
        }
        if ("1".equals(isTaskExist)) {
            requestMyTasks("future_task,postunsolve_task,unsolve_task,todayStart_event");
        }
        if ("1".equals(isEventExist)) {
            requestMyEvents();
        }
        if ("1".equals(isChanceOverdueExist)) {
            requestOverdueChances();
        }
        if ("1".equals(isChanceUpcomingExist)) {
            requestUpcomingChances();
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings are released after the parent has torn down the view, so no bound field is used
        // past this point.
        ButterKnife.unbind(this);
    }
    /**
     * 显示界面
     */
    private void initAllViewModules() {
        requestHomeModuleData();
    }

    /**
     * Asks the server for the ordered module list. Each reply replaces whatever cards are
     * currently shown.
     */
    private void requestHomeModuleData() {
        Map<String, Object> baseParams = new HashMap<String, Object>();
        baseParams.put("binding", RunTimeManager.getInstance().getServerBinding());
        baseParams.put("serviceName", "queryMainPageComponent");
        Call<JsonObject<Object>> call = CCData.INSTANCE.getCCWSService().getFilter(baseParams);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> jsonObject = response.body();
                // A reply with no body leaves the current cards and flags untouched.
                if (jsonObject == null) {
                    return;
                }
                HomepageConfigurationEntity entity = (HomepageConfigurationEntity) JsonUtil.fromJson(jsonObject, HomepageConfigurationEntity.class);
                List<HomepageConfigurationEntity.HomeModule> homeModules = entity.data;
                if (homeModules != null && homeModules.size() > 0) {
//                    清除之前多的数据，只保存现在最新的。
                    homeModuleUtil.setModuleConfigurationData(HOME_TAG, homeModules);
                    // Clearing and then adding keeps mHomeModuleList equal to the latest server
                    // list, never a merge with the earlier one.
                    if (mHomeModuleList != null && mHomeModuleList.size() > 0) {
                        mHomeModuleList.clear();
                    }
                    mHomeModuleList.addAll(homeModules);
                    if (llModuleContainer != null) {
                        // Old cards must go first, because every add method appends; without this
                        // a reload would show each card twice.
                        llModuleContainer.removeAllViews();
                    }
                    configHomepage(mHomeModuleList);
                } else {
                    // An empty list still ends the pull-to-refresh and leaves the container blank.
                    isRefreshCompleted();
                    if (llModuleContainer != null) {
                        llModuleContainer.removeAllViews();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // On a network failure the container is emptied rather than keeping the earlier
                // cards.
                if (llModuleContainer != null) {
                    llModuleContainer.removeAllViews();
                }
            }
        });
    }
    /**
     * 配置首页用户习惯数据，不是真实显示模块数据
     *
     * @param moduleList
     */
    private void configHomepage(List<HomepageConfigurationEntity.HomeModule> moduleList) {
        // Cards are appended in list order, so the server's order is the on-screen order. Ids are
        // compared exactly, so "mobileMainPonent0021" never matches the "mobileMainPonent002"
        // branch.
        for (int i = 0; i < moduleList.size(); i++) {
            HomepageConfigurationEntity.HomeModule homeModule = moduleList.get(i);
            if ("mobileMainPonent001".equals(homeModule.id) && "true".equals(homeModule.isshow)) {
                AddBriefingModule();
            }

            else if ("mobileMainPonent002".equals(homeModule.id)) {
                if ("true".equals(homeModule.isshow)) {
                    // Only a flag is set for this id; no card is added.
                    isCreateExist = "1";
                } else {
                    isCreateExist = "0";
                }
            }

            else if ("mobileMainPonent003".equals(homeModule.id)) {
                if ("true".equals(homeModule.isshow)) {
                    // Modules with a flag reset it to "0" when hidden, so fragresume stops
                    // refreshing a card that is no longer shown.
                    isTaskExist = "1";
                    addTaskModule();
                } else {
                    isTaskExist = "0";
                }
            }

            else if ("mobileMainPonent004".equals(homeModule.id)) {
                if ("true".equals(homeModule.isshow)) {
                    isEventExist = "1";
                    addEventModule();
                } else {
                    isEventExist = "0";
                }
            }

            else if ("mobileMainPonent005".equals(homeModule.id)) {
                if ("true".equals(homeModule.isshow)) {
                    isRecordExist = "1";
                    addRecordModule();
                } else {
                    isRecordExist = "0";
                }
            }

            else  if ("mobileMainPonent0021".equals(homeModule.id) && "true".equals(homeModule.isshow)) {
                //不知道为啥国内的不需要。
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && !"CN".equals(RunTimeManager.getInstance().getCountryCode())) {
                    // The news card is added only when a country code is set and is not "CN". An
                    // empty code also hides it.
                    addNewsModule();
                }
            }
            else if ("mobileMainPonent006".equals(homeModule.id) && "true".equals(homeModule.isshow)) {//合同排行榜
                addContractRankingModule();
            }

            else if ("mobileMainPonent007".equals(homeModule.id) && "true".equals(homeModule.isshow)) {//回款排行榜
                addPaymentRankingModule();
            }

            else if ("mobileMainPonent008".equals(homeModule.id) && "true".equals(homeModule.isshow)) {//合同业绩
                addContractPerformanceModule();
            }

            else if ("mobileMainPonent009".equals(homeModule.id) && "true".equals(homeModule.isshow)) {//商机漏斗
                addSalesFunnelModule();
            }

            else if ("mobileMainPonent010".equals(homeModule.id) && "true".equals(homeModule.isshow)) {//收入预测
                addForecastModule();
            }

            else if ("mobileMainPonent012".equals(homeModule.id)) {//即将逾期的商机
                if ("true".equals(homeModule.isshow)) {
                    isChanceOverdueExist = "1";
                    addOverdueChanceModule();
                } else {
                    isChanceOverdueExist = "0";
                }
            } else if ("mobileMainPonent011".equals(homeModule.id)) {//即将到期的商机
                if ("true".equals(homeModule.isshow)) {
                    isChanceUpcomingExist = "1";
                    addUpcomingChanceModule();
                } else {
                    isChanceUpcomingExist = "0";
                }
            }
        }
        // Called once after every card has been added, not once per card.
        isRefreshCompleted();
    }

    /**
     * Each add method reassigns the shared field view and the per-card widget fields. If an id
     * appears twice, only the last card's widgets are updated by later loads.
     */
    public void addPaymentRankingModule() {
        // Inflating with a null parent drops the root layout params from the XML, so the shared
        // params passed to addView decide the card's margins.
        view = LayoutInflater.from(mContext).inflate(R.layout.module_money_ranking_list, null);
        textMoney = (TextView) view.findViewById(R.id.textMoney);
        preMoneytList = (ListView) view.findViewById(R.id.testProgressListr);
        moneyNodata = (TextView) view.findViewById(R.id.homeMoneyNodata);
        LinearLayout moneyLayout = (LinearLayout) view.findViewById(R.id.moneyLayout);
        moneyText = (TextView) view.findViewById(R.id.tv_performance_time);
        moneyRefreshTime = (TextView) view.findViewById(R.id.tv_contract_performance_last_refresh_time);
        final ImageView refreshMoney = (ImageView) view.findViewById(R.id.iv_contract_performance_refreshing);

        moneyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomeDialogActivity.class);
                intent.putExtra("values", moneyText.getText().toString());
                intent.putExtra("money", "hk");
                // Each picker uses its own request code (2048 here, 1048, 4080, 3048, 2 and 4
                // elsewhere), so the result can be traced to the card that opened it. Keep them
                // distinct.
                startActivityForResult(intent, 2048);
            }
        });
        String time = getTime();
        // The label is set once, when the card is built. Refresh clicks do not change it.
        moneyRefreshTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + time);
        refreshMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshMoney.startAnimation(animation);
                getTime();
                // The flag is set before the request so that the request can tell a manual refresh
                // from the first load, which uses the field's current value.
                isCahceMoney = "true";
                getMoneyHttp();
            }
        });
        if (view != null) {
            llModuleContainer.addView(view, params);
        }
        // The first load starts right after the card is attached, so the widget fields already
        // point at this card.
        getMoneyHttp();
    }

    public void addContractRankingModule() {
        view = LayoutInflater.from(mContext).inflate(R.layout.module_contracts_ranking_list, null);
        contractbangdan = (TextView) view.findViewById(R.id.contractbangdan);
        preContractList = (ListView) view.findViewById(R.id.testProgressListr);
        noDataContract = (TextView) view.findViewById(R.id.homeContractsNodata);
        timeLineCon = (TextView) view.findViewById(R.id.tv_performance_time);
        conRefreshTime = (TextView) view.findViewById(R.id.tv_contract_performance_last_refresh_time);
        LinearLayout conLayout = (LinearLayout) view.findViewById(R.id.conLayout);
        final ImageView refreshContract = (ImageView) view.findViewById(R.id.iv_contract_performance_refreshing);

        String time = getTime();
        conRefreshTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + time);
        refreshContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshContract.startAnimation(animation);
                getTime();
                isCahceContracts = "true";
                getContractsData();
            }
        });
        conLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomeDialogActivity.class);
                intent.putExtra("values", timeLineCon.getText().toString());
                intent.putExtra("contract", "ht");
                // The result is told apart by request code 1048, because the funnel period picker
                // sends the same "contract" extra.
                startActivityForResult(intent, 1048);
            }
        });
        if (view != null) {
            llModuleContainer.addView(view, params);
        }
        getContractsData();
    }

    public void addSalesFunnelModule() {
        view = LayoutInflater.from(mContext).inflate(R.layout.module_loudou, null);
        louDou = (SalesFunnelLayout) view.findViewById(R.id.sales_funnel);
        LinearLayout loudouLayout = (LinearLayout) view.findViewById(R.id.loudouLayout);
        louNodatatop = (LinearLayout) view.findViewById(R.id.louNodatatop);
        louText = (TextView) view.findViewById(R.id.tv_funnel_time);
        louNoData = (TextView) view.findViewById(R.id.louDoubackg);
        louDouTime = (TextView) view.findViewById(R.id.tv_sales_funnel_last_refresh_time);
        final ImageView refreshLoudou = (ImageView) view.findViewById(R.id.iv_sales_funnel_refreshing);
        louDoutype = (TextView) view.findViewById(R.id.louDoutype);

        louDou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainMoreEntity.DataBean.TopListBean bean = new MainMoreEntity.DataBean.TopListBean();
                bean.setObj_id("zentario_mobile_008");
                // Both the chart and its no-data view post the same event. The remark carries the
                // current funnel period, "month" until it is changed.
                bean.setRemark(timeSampleLoudou);
                EventEngine.post(bean);
            }
        });
        louNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainMoreEntity.DataBean.TopListBean bean = new MainMoreEntity.DataBean.TopListBean();
                bean.setObj_id("zentario_mobile_008");
                bean.setRemark(timeSampleLoudou);
                EventEngine.post(bean);
            }
        });
        loudouLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomeDialogActivity.class);
                intent.putExtra("values", louText.getText().toString());
                intent.putExtra("contract", "ht");
                // This picker sends the same "contract"/"ht" extra as the contract ranking. Only
                // request code 4080 marks it as the funnel period.
                startActivityForResult(intent, 4080);
            }
        });
        louDoutype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomeDialogActivity.class);
                // The cast succeeds for null or for any serializable list, such as ArrayList. A
                // list type that is not serializable throws ClassCastException here.
                intent.putExtra("loudou", (Serializable) louBeanlist);
                intent.putExtra("loudou_li", "loudou");
                intent.putExtra("values", louDoutype.getText().toString());
                startActivityForResult(intent, 3048);
            }
        });
        String time = getTime();
        louDouTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + time);
        refreshLoudou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLoudou.startAnimation(animation);
                // The same cache flag rule applies as for the other cards: it is set only on a
                // manual refresh and before the request.
                isCahceLoudou = "true";
                getLouDouData();
            }
        });
        if (view != null) {
            llModuleContainer.addView(view, params);
        }
        getLouDouData();
    }

    private CacheSettingUtil homeModuleUtil;

    /**
     * Any value other than "0" is treated as quarterly by the period picker below.
     */
    public String forecastTime = "0";//收入预测时间段代表值 0:按年进行区分。1:按季度进行区分
    public String isPerformanceRefresh = "0";//业绩是否被刷新了 0:没有刷新 1:刷新了
    private TextView tv_contract_performance_last_refresh_time;
    private TextView tv_performance_time;
    private TextView tv_performance_unit;
    private DashboardView dashboardView;
    private LinearLayout ll_no_performance_permission, ll_no_performance_data, ll_performance_data;

    public void addContractPerformanceModule() {
        view = LayoutInflater.from(mContext).inflate(R.layout.module_contract_performance, null);
        LinearLayout ll_performance_time = (LinearLayout) view.findViewById(R.id.ll_performance_time);
        tv_performance_time = (TextView) view.findViewById(R.id.tv_performance_time);
        ImageView iv_performance_unfold = (ImageView) view.findViewById(R.id.iv_performance_unfold);

        ll_performance_data = (LinearLayout) view.findViewById(R.id.ll_performance_data);
        dashboardView = (DashboardView) view.findViewById(R.id.dashboardView);
        tv_performance_unit = (TextView) view.findViewById(R.id.tv_performance_unit);

        ll_no_performance_permission = (LinearLayout) view.findViewById(R.id.ll_no_performance_permission);
        ll_no_performance_data = (LinearLayout) view.findViewById(R.id.ll_no_performance_data);

        tv_contract_performance_last_refresh_time = (TextView) view.findViewById(R.id.tv_contract_performance_last_refresh_time);
        final ImageView iv_contract_performance_refreshing = (ImageView) view.findViewById(R.id.iv_contract_performance_refreshing);

        ll_performance_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" opens the yearly picker with request code 2. Every other value opens the
                // quarterly picker with code 4.
                if ("0".equals(forecastTime)) {
                    Intent intent = new Intent(getContext(), HomeBriefingSelectActivity.class);
                    intent.putExtra("module", "contract_performance");
                    intent.putExtra("timeSelected", tv_performance_time.getText().toString());

                    startActivityForResult(intent, 2);
                } else {
                    Intent intent = new Intent(getContext(), HomeBriefingSelectActivity.class);
                    intent.putExtra("module", "contract_performance_season");
                    intent.putExtra("timeSelected", tv_performance_time.getText().toString());

                    startActivityForResult(intent, 4);
                }

            }
        });
        iv_contract_performance_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                iv_contract_performance_refreshing.startAnimation(animation);
                // Marks the next period request as a manual refresh. The first load below keeps
                // the field's current value.
                isPerformanceRefresh = "1";
                requestForecastPeriod();
            }
        });
        if (view != null) {
            llModuleContainer.addView(view, params);
        }
        requestForecastPeriod();
    }

}
