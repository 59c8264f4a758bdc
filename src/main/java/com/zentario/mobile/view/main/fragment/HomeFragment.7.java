package com.zentario.mobile.view.main.fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.dao.impl.NewCreateSaveIml;
import com.zentario.mobile.db.firstPageDB;
import com.zentario.mobile.entity.FirstPageTable;
import com.zentario.mobile.entity.home.HomeBriefingEntity;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.MoneyFormatUtil;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.dashboard.DashboardView;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen fragment that shows the daily work briefing and the contract performance dashboard.
 * Raw server responses are cached in one FirstPageTable row keyed "zentario_mobile_001_home", with
 * one pagedata slot per period.
 */
public class HomeFragment extends BaseFragment implements IEventLife, Serializable, PtrHandler, ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener,
        NewCreateSaveIml.NewCreateSaveMain, ZentaRioTitleBar.OnTitleBarCreateClickListener, AdapterView.OnItemClickListener, BeauInfoShareSet.refTaskModel {

    //"0"-按月度、季度、年度查询合同业绩
    public String forecastTime = "0";
    public String isBriefingRefresh = "0";//0-不刷新缓存  1-刷新缓存
    public String isPerformanceRefresh = "0";//0-不刷新缓存  1-刷新缓存
    //日工作简报当前position
    public int mBriefingPosition = 0;
    //合同业绩当前position
    public int mPerformancePosition = 0;
    //合同业绩、预测底部Tab切换当前position
    public int mPerformanceSeasonPosition = 0;
    /**
     * These layouts are hidden and tv_briefing_no_data is shown when the briefing has no data.
     */
    private LinearLayout ll_briefing_add, ll_briefing_follow, ll_briefing_deal, ll_briefing_chance, ll_add_follow_deal_chance;
    //日工作简报 - 新增数目
    private TextView tv_add_potential_num, tv_add_customer_num, tv_add_opportunity_num;
    //日工作简报 - 跟进数目
    private TextView tv_follow_phone_num, tv_follow_email_num, tv_follow_visit_num;
    //日工作简报 - 成交数目
    private TextView tv_deal_contract_num, tv_deal_contract_money, tv_deal_payment_money;
    //日工作简报 - 商机数目
    private TextView tv_chance_total_num, tv_chance_lose_num, tv_chance_win_num;
    //日工作简报  - 无数据
    private TextView tv_briefing_no_data;
    //日工作简报 - 多币种标题
    private TextView tv_deal_contract_money_unit, tv_deal_payment_money_unit;
    private DashboardView dashboardView;
    private firstPageDB db;
    /**
     * This is the row both network callbacks fill and save back. It must be set before any
     * response arrives.
     */
    private FirstPageTable table;
    //日工作简报 - 最后更新时间
    private TextView tvBriefingLastRefreshTime;

    /**
     * 查询日工作简报数据-网络请求
     */
    private void requestBriefingDataFromNet() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        paramsMap.put("serviceName", "querySalesReport");
        if ("1".equals(isBriefingRefresh)) {
            paramsMap.put("isCahce", "true");
        } else {
            paramsMap.put("isCahce", "false");
        }
        // The flag is cleared right after it is read, so a "1" affects only this one request and
        // later requests send "false" unless it is set to "1" again.
        isBriefingRefresh = "0";
        // Positions 0 to 3 map to thisweek, lastweek, thismonth and lastmonth. Any other value
        // sends the request with no "period" key.
        if (mBriefingPosition == 0) {
            //本周
            paramsMap.put("period", "thisweek");
        } else if (mBriefingPosition == 1) {
            //上周
            paramsMap.put("period", "lastweek");
        } else if (mBriefingPosition == 2) {
            //本月
            paramsMap.put("period", "thismonth");
        } else if (mBriefingPosition == 3) {
            //上月
            paramsMap.put("period", "lastmonth");
        }
        // The call is asynchronous. Retrofit on Android delivers the callback on the main thread,
        // which is why the callback can update views directly.
        CCData.INSTANCE.getCCWSService().getFilter(paramsMap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                final JsonObject<Object> body = response.body();
                // A null body, or a call that fails, leaves the cache and the views as they were,
                // so the last shown data stays on screen.
                if (body == null) {
                    return;
                }
                // The position is read again when the response arrives, so the cache slot follows
                // mBriefingPosition at that moment: 0 to pagedata7, 1 to pagedata8, 2 to
                // pagedata9, 3 to pagedata10. The raw body is cached before it is parsed, so a
                // response whose returnCode is not "1" is stored as well.
                if (mBriefingPosition == 0) {
                    //本周
                    table.setPagedata7(body.toString());
                } else if (mBriefingPosition == 1) {
                    //上周
                    table.setPagedata8(body.toString());
                } else if (mBriefingPosition == 2) {
                    //本月
                    table.setPagedata9(body.toString());
                } else if (mBriefingPosition == 3) {
                    //上月
                    table.setPagedata10(body.toString());
                }
                // The shared table row is written back under "zentario_mobile_001_home", the same
                // key requestContractPerformanceDataFromDb reads, before the data is shown.
                db.saveOrUpdate(table, "zentario_mobile_001_home");
                String jsonStr = body.toString();
                showBriefingData(jsonStr);
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * 日工作简报 - 更新数据
     */
    private void showBriefingData(String jsonStr) {
        // Only returnCode "1" with non-null data and a non-empty json list fills the views. Every
        // other case falls through to the no-data layout.
        HomeBriefingEntity entity = new Gson().fromJson(jsonStr, HomeBriefingEntity.class);
        if (("1").equals(entity.returnCode)) {
            if (entity.data != null) {
                if (entity.data.json != null && entity.data.json.size() > 0) {
                    //日工作简报 - 最后刷新时间
                    tvBriefingLastRefreshTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + entity.data.json.get(0).refreshtime);
                    // The currency suffix is added only when currencyCode is present, so "CNY"
                    // gives "<label>(CNY)". Without it the labels keep their previous text.
                    if (entity.data.currencyCode != null) {
                        tv_deal_contract_money_unit.setText(mContext.getResources().getString(R.string.home_daily_contract_money) + "(" + entity.data.currencyCode + ")");
                        tv_deal_payment_money_unit.setText(mContext.getResources().getString(R.string.home_daily_payment_money) + "(" + entity.data.currencyCode + ")");
                    }
                    // The bean picked follows mBriefingPosition. If that bean is null, every
                    // number keeps the value it showed before.
                    if (mBriefingPosition == 0) {
                        //本周
                        if (entity.data.json.get(0).thisweek != null) {
                            HomeBriefingEntity.DataBean.JsonBean.ThisweekBean thisweek = entity.data.json.get(0).thisweek;
                            // A null field shows "0". Only the two money fields go through
                            // MoneyFormatUtil, and only when they are non-null.
                            tv_add_potential_num.setText(thisweek.lead_new_num == null ? "0" : thisweek.lead_new_num);
                            tv_add_customer_num.setText(thisweek.account_new_num == null ? "0" : thisweek.account_new_num);
                            tv_add_opportunity_num.setText(thisweek.opportunity_new_num == null ? "0" : thisweek.opportunity_new_num);
                            tv_follow_phone_num.setText(thisweek.event_phone_num == null ? "0" : thisweek.event_phone_num);
                            tv_follow_email_num.setText(thisweek.event_email_num == null ? "0" : thisweek.event_email_num);
                            tv_follow_visit_num.setText(thisweek.event_qdbf_num == null ? "0" : thisweek.event_qdbf_num);
                            tv_deal_contract_num.setText(thisweek.contract_num == null ? "0" : thisweek.contract_num);
                            tv_deal_contract_money.setText(thisweek.htje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(thisweek.htje));
                            tv_deal_payment_money.setText(thisweek.hkje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(thisweek.hkje));
                            tv_chance_total_num.setText(thisweek.opportunity_total_num == null ? "0" : thisweek.opportunity_total_num);
                            tv_chance_lose_num.setText(thisweek.opportunity_diu_num == null ? "0" : thisweek.opportunity_diu_num);
                            tv_chance_win_num.setText(thisweek.opportunity_ying_num == null ? "0" : thisweek.opportunity_ying_num);
                        }
                    } else if (mBriefingPosition == 1) {
                        //上周
                        if (entity.data.json.get(0).lastweek != null) {
                            HomeBriefingEntity.DataBean.JsonBean.LastweekBean lastweek = entity.data.json.get(0).lastweek;
                            tv_add_potential_num.setText(lastweek.lead_new_num == null ? "0" : lastweek.lead_new_num);
                            tv_add_customer_num.setText(lastweek.account_new_num == null ? "0" : lastweek.account_new_num);
                            tv_add_opportunity_num.setText(lastweek.opportunity_new_num == null ? "0" : lastweek.opportunity_new_num);
                            tv_follow_phone_num.setText(lastweek.event_phone_num == null ? "0" : lastweek.event_phone_num);
                            tv_follow_email_num.setText(lastweek.event_email_num == null ? "0" : lastweek.event_email_num);
                            tv_follow_visit_num.setText(lastweek.event_qdbf_num == null ? "0" : lastweek.event_qdbf_num);
                            tv_deal_contract_num.setText(lastweek.contract_num == null ? "0" : lastweek.contract_num);
                            tv_deal_contract_money.setText(lastweek.htje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(lastweek.htje));
                            tv_deal_payment_money.setText(lastweek.hkje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(lastweek.hkje));
                            tv_chance_total_num.setText(lastweek.opportunity_total_num == null ? "0" : lastweek.opportunity_total_num);
                            tv_chance_lose_num.setText(lastweek.opportunity_diu_num == null ? "0" : lastweek.opportunity_diu_num);
                            tv_chance_win_num.setText(lastweek.opportunity_ying_num == null ? "0" : lastweek.opportunity_ying_num);
                        }
                    } else if (mBriefingPosition == 2) {
                        //本月
                        if (entity.data.json.get(0).thismonth != null) {
                            HomeBriefingEntity.DataBean.JsonBean.ThismonthBean thismonth = entity.data.json.get(0).thismonth;
                            tv_add_potential_num.setText(thismonth.lead_new_num == null ? "0" : thismonth.lead_new_num);
                            tv_add_customer_num.setText(thismonth.account_new_num == null ? "0" : thismonth.account_new_num);
                            tv_add_opportunity_num.setText(thismonth.opportunity_new_num == null ? "0" : thismonth.opportunity_new_num);
                            tv_follow_phone_num.setText(thismonth.event_phone_num == null ? "0" : thismonth.event_phone_num);
                            tv_follow_email_num.setText(thismonth.event_email_num == null ? "0" : thismonth.event_email_num);
                            tv_follow_visit_num.setText(thismonth.event_qdbf_num == null ? "0" : thismonth.event_qdbf_num);
                            tv_deal_contract_num.setText(thismonth.contract_num == null ? "0" : thismonth.contract_num);
                            tv_deal_contract_money.setText(thismonth.htje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(thismonth.htje));
                            tv_deal_payment_money.setText(thismonth.hkje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(thismonth.hkje));
                            tv_chance_total_num.setText(thismonth.opportunity_total_num == null ? "0" : thismonth.opportunity_total_num);
                            tv_chance_lose_num.setText(thismonth.opportunity_diu_num == null ? "0" : thismonth.opportunity_diu_num);
                            tv_chance_win_num.setText(thismonth.opportunity_ying_num == null ? "0" : thismonth.opportunity_ying_num);
                        }
                    } else if (mBriefingPosition == 3) {
                        //上月
                        if (entity.data.json.get(0).lastmonth != null) {
                            HomeBriefingEntity.DataBean.JsonBean.LastmonthBean lastmonth = entity.data.json.get(0).lastmonth;
                            tv_add_potential_num.setText(lastmonth.lead_new_num == null ? "0" : lastmonth.lead_new_num);
                            tv_add_customer_num.setText(lastmonth.account_new_num == null ? "0" : lastmonth.account_new_num);
                            tv_add_opportunity_num.setText(lastmonth.opportunity_new_num == null ? "0" : lastmonth.opportunity_new_num);
                            tv_follow_phone_num.setText(lastmonth.event_phone_num == null ? "0" : lastmonth.event_phone_num);
                            tv_follow_email_num.setText(lastmonth.event_email_num == null ? "0" : lastmonth.event_email_num);
                            tv_follow_visit_num.setText(lastmonth.event_qdbf_num == null ? "0" : lastmonth.event_qdbf_num);
                            tv_deal_contract_num.setText(lastmonth.contract_num == null ? "0" : lastmonth.contract_num);
                            tv_deal_contract_money.setText(lastmonth.htje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(lastmonth.htje));
                            tv_deal_payment_money.setText(lastmonth.hkje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(lastmonth.hkje));
                            tv_chance_total_num.setText(lastmonth.opportunity_total_num == null ? "0" : lastmonth.opportunity_total_num);
                            tv_chance_lose_num.setText(lastmonth.opportunity_diu_num == null ? "0" : lastmonth.opportunity_diu_num);
                            tv_chance_win_num.setText(lastmonth.opportunity_ying_num == null ? "0" : lastmonth.opportunity_ying_num);
                        }
                    }
                } else {
                    //日工作简报 - 无数据
                    ll_briefing_add.setVisibility(View.GONE);
                    ll_briefing_follow.setVisibility(View.GONE);
                    ll_briefing_deal.setVisibility(View.GONE);
                    ll_briefing_chance.setVisibility(View.GONE);
                    ll_add_follow_deal_chance.setVisibility(View.GONE);
                    tv_briefing_no_data.setVisibility(View.VISIBLE);
                }
            } else {
                //日工作简报 - 无数据
                ll_briefing_add.setVisibility(View.GONE);
                ll_briefing_follow.setVisibility(View.GONE);
                ll_briefing_deal.setVisibility(View.GONE);
                ll_briefing_chance.setVisibility(View.GONE);
                ll_add_follow_deal_chance.setVisibility(View.GONE);
                tv_briefing_no_data.setVisibility(View.VISIBLE);
            }
        } else {
            //日工作简报 - 无数据
            ll_briefing_add.setVisibility(View.GONE);
            ll_briefing_follow.setVisibility(View.GONE);
            ll_briefing_deal.setVisibility(View.GONE);
            ll_briefing_chance.setVisibility(View.GONE);
            ll_add_follow_deal_chance.setVisibility(View.GONE);
            tv_briefing_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 查询合同业绩、预测数据
     */
    private void requestContractPerformanceData() {
        // This always goes to the network. The cached copy is read only through
        // requestContractPerformanceDataFromDb.
        requestContractPerformanceDataFromNet();
    }

    /**
     * 查询合同业绩、预测数据-本地数据库
     */
    private void requestContractPerformanceDataFromDb() throws DbException {
        // Nothing is shown unless the row exists. Positions 0, 1, 2 read pagedata13, 14, 15, and a
        // null slot leaves the dashboard unchanged. DbException from the queries propagates to the
        // caller.
        if (db.isHaveObject("zentario_mobile_001_home")) {
            if (mPerformancePosition == 0) {
                //月度、月度
                FirstPageTable table = db.queryData("zentario_mobile_001_home");
                String pagedata13 = table.getPagedata13();
                if (pagedata13 != null) {
                    showContractPerformanceData(pagedata13);
                }
            } else if (mPerformancePosition == 1) {
                //季度、季度
                FirstPageTable table = db.queryData("zentario_mobile_001_home");
                String pagedata14 = table.getPagedata14();
                if (pagedata14 != null) {
                    showContractPerformanceData(pagedata14);
                }
            } else if (mPerformancePosition == 2) {
                //年度、年度
                FirstPageTable table = db.queryData("zentario_mobile_001_home");
                String pagedata15 = table.getPagedata15();
                if (pagedata15 != null) {
                    showContractPerformanceData(pagedata15);
                }
            }
        }
    }

    /**
     * 查询合同业绩、预测数据-网络请求
     */
    private void requestContractPerformanceDataFromNet() {
        // The dashboard attributes are reset before the request is sent, so the reset happens even
        // when the call later fails or returns no body.
        dashboardView.initAttr();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        paramsMap.put("serviceName", "queryMainContractPerform");
        // forecastTime "0" maps mPerformancePosition 0, 1, 2 to month, season, year. Any other
        // forecastTime maps mPerformanceSeasonPosition 0, 1 to season, year. A position outside
        // these ranges sends no "period" key.
        if ("0".equals(forecastTime)) {
            //合同业绩、预测 - 1-切换月度季度年度数据
            if (mPerformancePosition == 0) {
                paramsMap.put("period", "month");//月
            } else if (mPerformancePosition == 1) {
                paramsMap.put("period", "season");//季度
            } else if (mPerformancePosition == 2) {
                paramsMap.put("period", "year");//年
            }
        } else {
            //合同业绩、预测 - 2-切换季度、年度数据
            if (mPerformanceSeasonPosition == 0) {
                paramsMap.put("period", "season");
            } else if (mPerformanceSeasonPosition == 1) {
                paramsMap.put("period", "year");
            }
        }
        // The flag is sent as the string "true" or "false" under the key "isCahce" exactly as
        // spelled. Unlike isBriefingRefresh, this flag is not cleared here, so a "1" stays in
        // effect until it is set elsewhere.
        if ("1".equals(isPerformanceRefresh)) {
            paramsMap.put("isCahce", "true");
        } else {
            paramsMap.put("isCahce", "false");
        }
        CCData.INSTANCE.getCCWSService().getFilter(paramsMap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                final JsonObject<Object> body = response.body();
                if (body == null) {
                    return;
                }
                // Both modes store by period, not by tab index: month goes to pagedata13, season
                // to pagedata14 and year to pagedata15. With forecastTime "1" and
                // mPerformanceSeasonPosition 0, the "season" response lands in pagedata14, the
                // same slot the month/season/year mode uses for season, so the two modes share
                // slots 14 and 15.
                if ("0".equals(forecastTime)) {
                    //合同业绩、预测 - 1-切换月度季度年度数据
                    if (mPerformancePosition == 0) {
                        table.setPagedata13(body.toString());
                    } else if (mPerformancePosition == 1) {
                        table.setPagedata14(body.toString());
                    } else if (mPerformancePosition == 2) {
                        table.setPagedata15(body.toString());
                    }
                } else {
                    //合同业绩、预测 - 2-切换季度、年度数据
                    if (mPerformanceSeasonPosition == 0) {
                        table.setPagedata14(body.toString());
                    } else if (mPerformanceSeasonPosition == 1) {
                        table.setPagedata15(body.toString());
                    }
                }
                db.saveOrUpdate(table, "zentario_mobile_001_home");
                String jsonStr = body.toString();
                showContractPerformanceData(jsonStr);
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

}
