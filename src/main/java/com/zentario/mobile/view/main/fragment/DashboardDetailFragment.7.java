package com.zentario.mobile.view.main.fragment;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bamboy.freedom.ui.smartrefresh.SmartRefreshLayout;
import com.bamboy.freedom.ui.smartrefresh.api.RefreshLayout;
import com.bamboy.freedom.ui.smartrefresh.listener.OnRefreshListener;
import com.lorviro.mpchart.entity.FunnelData;
import com.lorviro.mpchart.entity.RealListEntity;
import com.lorviro.mpchart.entity.YoyListEntity;
import com.lorviro.mpchart.util.MPChartHelper;
import com.lorviro.mpchart.view.LineChartInViewPager;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilNodataCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.DashBoardDetailBean;
import com.zentario.mobile.entity.dashboard.Charts;
import com.zentario.mobile.entity.dashboarddetail.DashboardDetailBean;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.UtilsDate;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jie.com.funnellib.CustomLabelCallback;
import jie.com.funnellib.FunnelView;
import jie.com.funnellib.HalfWidthCallback;
import jie.com.funnellib.LabelHelper;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.http.RequestParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardDetailFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener {

    private List<YoyListEntity> yoyList;
    private List<RealListEntity> realList;
    private YoyListEntity yoyListEntity;
    private RealListEntity realListEntity;
    private String dashboardId;

    private Animation animation;
    private List<Entry> values1;
    private List<Entry> values2;

    private View addView5;
    SmartRefreshLayout refreshLayout;
    private CommonAdapter<Charts> adapter;

    private List<Charts> alarmEntities = new ArrayList<>();

    private View addView3 = null;
    private View addView4 = null;

    /**
     * The lists are rebuilt from scratch on every call, so repeated calls replace the old data
     * rather than appending. A missing field becomes "" through optString, not null.
     */
    public void testData() {
        try {
            String json = "{\"realList\":[{\"amount\":\"3740\",\"month\":\"1\",\"year\":\"2021\"},{\"amount\":\"2382\",\"month\":\"2\",\"year\":\"2021\"},{\"amount\":\"3329\",\"month\":\"3\",\"year\":\"2021\"},{\"amount\":\"463\",\"month\":\"4\",\"year\":\"2021\"}],\n" +
                    "\"yoyList\":[{\"amount\":\"4571\",\"month\":\"1\",\"year\":\"2020\"},{\"amount\":\"1630\",\"month\":\"2\",\"year\":\"2020\"},{\"amount\":\"2589\",\"month\":\"3\",\"year\":\"2020\"},{\"amount\":\"2180\",\"month\":\"4\",\"year\":\"2020\"},{\"amount\":\"3089\",\"month\":\"5\",\"year\":\"2020\"},{\"amount\":\"4906\",\"month\":\"6\",\"year\":\"2020\"},{\"amount\":\"5741\",\"month\":\"7\",\"year\":\"2020\"},{\"amount\":\"3611\",\"month\":\"8\",\"year\":\"2020\"},{\"amount\":\"2458\",\"month\":\"9\",\"year\":\"2020\"},{\"amount\":\"2608\",\"month\":\"10\",\"year\":\"2020\"},{\"amount\":\"5437\",\"month\":\"11\",\"year\":\"2020\"},{\"amount\":\"4219\",\"month\":\"12\",\"year\":\"2020\"}]}";
            org.json.JSONObject jsonAll = new org.json.JSONObject(json);
            JSONArray tempJSONArray = jsonAll.getJSONArray("realList");
            realList = new ArrayList<>();
            int length = tempJSONArray.length();
            for (int i = 0; i < length; i++) {
                org.json.JSONObject tempJSONObject = tempJSONArray.optJSONObject(i);
                RealListEntity realListEntity = new RealListEntity();
                String amount = tempJSONObject.optString("amount");
                String month = tempJSONObject.optString("month");
                String year = tempJSONObject.optString("year");
                realListEntity.setAmount(amount);
                realListEntity.setMonth(month);
                realListEntity.setYear(year);
                realList.add(realListEntity);
            }


            // If realList parses but this key is missing, realList is already replaced and yoyList
            // keeps its previous value.
            JSONArray tempJSONArrays = jsonAll.getJSONArray("yoyList");
            yoyList = new ArrayList<>();
            int lengths = tempJSONArrays.length();
            for (int i = 0; i < lengths; i++) {
                org.json.JSONObject tempJSONObject = tempJSONArrays.optJSONObject(i);
                YoyListEntity yoyListEntity = new YoyListEntity();
                String amount = tempJSONObject.optString("amount");
                String month = tempJSONObject.optString("month");
                String year = tempJSONObject.optString("year");
                yoyListEntity.setAmount(amount);
                yoyListEntity.setMonth(month);
                yoyListEntity.setYear(year);
                yoyList.add(yoyListEntity);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * With isRefreshing true, a new card is inflated and appended to chart_container and stored in
     * addView5. With false, the card from an earlier true call is redrawn in place, so false must
     * never come first.
     */
    private void updateLineChartView(final View Inflview, boolean isRefreshing) {
        // This refills realList and yoyList, which the loops below read. It must run before them.
        testData();
        if (isRefreshing) {
            LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout chart_container3 = Inflview.findViewById(R.id.chart_container);
            addView5 = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_3, chart_container3, false);
            chart_container3.addView(addView5, params5);
        }
        DecimalFormat df = new DecimalFormat("#,###.##");

        LineChartInViewPager mLineView = (LineChartInViewPager) addView5.findViewById(R.id.new_lineChart);
        values1 = new ArrayList<>();
        values2 = new ArrayList<>();
        // Both series start at x = 1. With the sample data, the twelve yoy entries span x 1 to 12
        // and the four real entries span x 1 to 4, so the current-year line stops early rather
        // than being stretched.
        for (int i = 0; i < yoyList.size(); i++) {
            yoyListEntity = yoyList.get(i);
            String amount = yoyListEntity.getAmount();
            if (amount != null) {
                float parseDouble = 0;
                try {
                    parseDouble = Float.parseFloat(amount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // X is the list position plus one, not a running count. A skipped null amount
                // leaves a gap at that x instead of shifting later points left. An amount that
                // fails to parse is plotted as 0.
                Entry entry = new Entry(i + 1, parseDouble);
                values1.add(entry);
            }
        }
        for (int i = 0; i < realList.size(); i++) {
            realListEntity = realList.get(i);
            String amount = realListEntity.getAmount();
            if (amount != null) {
                float parseDouble = 0;
                try {
                    parseDouble = Float.parseFloat(amount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Entry entry = new Entry(i + 1, parseDouble);
                values2.add(entry);
            }
        }

        Drawable[] lineColor = {ContextCompat.getDrawable(getActivity(), R.drawable.chart_thisyear_blue), ContextCompat.getDrawable(getActivity(), R.drawable.chart_callserice_call_casecount)};
        int[] legendTextColors = new int[]{Color.parseColor("#45A2FF"), Color.parseColor("#5fd1cc")};
        // Index 0 holds the real series year and index 1 the yoy year, each taken from the first
        // entry only. An empty list gives "" for its slot.
        String[] years = {realList.size() > 0 ? realList.get(0).getYear() : "", yoyList.size() > 0 ? yoyList.get(0).getYear() : ""};

        MPChartHelper.updateLinehart(yoyList, realList, mLineView, legendTextColors, lineColor, "", values1, values2, years);


        TextView tv_forecast_last_refresh_time = (TextView) addView5.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView iv_forecast_refreshing = (ImageView) addView5.findViewById(R.id.iv_forecast_refreshing);

        String stringDate3 = UtilsDate.getStringDate3("");
        tv_forecast_last_refresh_time.setText(getResources().getString(R.string.home_last_refreshed_time) + stringDate3);

        // The tap handler redraws with false so no second card is appended. Each redraw sets a new
        // listener, replacing the old one.
        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // One animation is created on first tap and shared by the line, bar and funnel
                // cards.
                if (animation == null) {
                    initAnimation();
                }
                iv_forecast_refreshing.startAnimation(animation);//开始旋转
                updateLineChartView(Inflview, false);
            }
        });

        initRefreshData(stringDate3, "updateLineChartView", "", "", Inflview, new ArrayList<>(), null, "");
    }

    /**
     * Same card rule as the line chart: true appends a new card into addView4, and false redraws
     * the existing one.
     */
    private void updateHorizontalBarChartView(final View Inflview, boolean isRefreshing) {
        if (isRefreshing) {
            LinearLayout.LayoutParams params14 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout chart_container2 = Inflview.findViewById(R.id.chart_container);
            addView4 = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_13, chart_container2, false);
            chart_container2.addView(addView4, params14);
        }
        HorizontalBarChart horizontalBarChart = (HorizontalBarChart) addView4.findViewById(R.id.hor_bar_chart);
        List<Float> yValues = new ArrayList<>();
        List<String> xValues = new ArrayList<>();
        // i runs from 1 to 9, giving nine bars labelled "1" to "9". Each value is 20 plus
        // Math.random() times 1000, so it lies in [20, 1020).
        for (int i = 1; i < 10; i++) {
            xValues.add(String.valueOf(i));
            yValues.add((float) (20 + Math.random() * 1000));
        }
        MPChartHelper.setHorizontalBarChart(horizontalBarChart, yValues, xValues, "柱状图（单）", 15f, null);


        TextView tv_forecast_last_refresh_time = (TextView) addView4.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView iv_forecast_refreshing = (ImageView) addView4.findViewById(R.id.iv_forecast_refreshing);

        String stringDate3 = UtilsDate.getStringDate3("");
        tv_forecast_last_refresh_time.setText(getResources().getString(R.string.home_last_refreshed_time) + stringDate3);

        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (animation == null) {
                    initAnimation();
                }
                iv_forecast_refreshing.startAnimation(animation);//开始旋转
                updateHorizontalBarChartView(Inflview, false);
            }
        });

        initRefreshData(stringDate3, "updateHorizontalBarChartView", "", "", Inflview, new ArrayList<>(), null, "");
    }

    /**
     * Same card rule: true appends a new card into addView3, and false redraws the existing one.
     */
    private void updateFunnelView(final View Inflview, boolean isRefreshing) {

        if (isRefreshing) {
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout chart_container1 = Inflview.findViewById(R.id.chart_container);
            addView3 = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_6, chart_container1, false);
            chart_container1.addView(addView3, params3);
        }

        FunnelView funnelView = (FunnelView) addView3.findViewById(R.id.funnelView);
        // The raw List is why each item is cast to FunnelData in drawText.
        final List data = FunnelData.getTenCountData();
        //半:半倒立三角形
        //底:倒立的梯形
        funnelView.addCustomLabelCallback(new CustomLabelCallback() {
            @Override
            public void drawText(LabelHelper helper, int position) {
                // The label callback indexes this list by position, so it must have the same order
                // and size as the list passed to setChartData below.
                FunnelData funnelData = (FunnelData) data.get(position);
                helper.build(helper.getBuild()
                        //设置第一个半倒立三角形的文字内容
                        .setFirstHalfText(funnelData.label + ":")
                        //设置第一个半倒立三角形的文字样式:颜色，是否画背景
                        .setFirstHalfTextStyle(funnelData.color)

                        //设置中间倒立三角形文字：内容，颜色
                        .setCenterHalfText(funnelData.num).setCenterHalfTextStyle(Color.parseColor("#333333"), true)
                        //设置最后一个半倒立三角形文字：内容，
                        .setFooterHalfText("个").setFooterTextStyle(Color.parseColor("#333333")));
            }
        });

        // With three or fewer items, each half width is a fixed 5 dp. Otherwise, 10 dp is added to
        // the computed width. Both are converted to pixels for the screen density.
        funnelView.setChartData(FunnelData.getTenCountData(), new HalfWidthCallback() {
            @Override
            public float getHalfStrategy(float specialHalfWidth, int itemPosition, int itemTotalCount) {
                //如果只有3条数据，
                return itemTotalCount <= 3 ?
                        //采用5这个固定宽度,否则采用动态计算宽度+10的策略
                        com.lorviro.mpchart.util.DensityUtil.dip2px(getContext(), 5.0F) : specialHalfWidth + com.lorviro.mpchart.util.DensityUtil.dip2px(getContext(), 10.0F);
            }
        });
        TextView tv_forecast_last_refresh_time = (TextView) addView3.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView iv_forecast_refreshing = (ImageView) addView3.findViewById(R.id.iv_forecast_refreshing);

        String stringDate3 = UtilsDate.getStringDate3("");
        tv_forecast_last_refresh_time.setText(getResources().getString(R.string.home_last_refreshed_time) + stringDate3);

        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (animation == null) {
                    initAnimation();
                }
                iv_forecast_refreshing.startAnimation(animation);//开始旋转
                updateFunnelView(Inflview, false);
            }
        });

        initRefreshData(stringDate3, "updateFunnelView", "", "", Inflview, new ArrayList<>(), null, "");

    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDashboardList();
                // The request is asynchronous, so the spinner closes after 1000 ms whether or not
                // the reply has arrived.
                refreshLayout.finishRefresh(1000);
            }
        });


    }

    /**
     * On JSONException this returns "", and the request is sent with an empty body.
     */
    private String getAddJsonData(String id) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("dashboardid", id);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取首页仪表盘总数据集
     */
    private void getDashboardList() {
        // A null dashboardId makes JSONObject.put drop the key, so the body is sent as "{}".
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), getAddJsonData(dashboardId));
        CCData.INSTANCE.getLightServiceNew().getDashboardList(body).enqueue(new Callback<JsonObject<Object>>() {

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                Object body = response.body();
                // Retrofit gives a null body for a non-success reply. That case returns without a
                // toast and keeps the current list.
                if (body == null) return;
                Gson gson = new Gson();
                DashBoardDetailBean data = gson.fromJson(body.toString(), DashBoardDetailBean.class);
                List<Charts> charts = data.data.charts;
                if (charts != null && charts.size() > 0) {
                    if (alarmEntities != null) {
                        // Reload only when the chart count changes or the first chart belongs to
                        // another dashboard. A reply with the same size and the same first
                        // dashboard id leaves the list and adapter untouched, even if later charts
                        // differ. When the list is still empty, the size test is already true, so
                        // get(0) is never reached on it.
                        boolean isRefresh = alarmEntities.size() != charts.size() || !alarmEntities.get(0).getDashboardid().equals(charts.get(0).getDashboardid());
                        if (isRefresh) {
                            alarmEntities.clear();
                            alarmEntities.addAll(charts);
                            // The adapter is built on the first non-empty reply. Later changes
                            // only notify it.
                            if (adapter == null) {
                                initRecycler();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    // A null or empty chart list only shows the toast. The charts already shown
                    // stay.
                    toast_crying(mContext.getString(R.string.zanwushuju));
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    // 展示没返回情况时emoji效果
    public void toast_crying(String str) {
        // With a null parent, the root layout params in the XML are not applied to toast_view.
        View toast_view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null, false);
        TextView titles = (TextView) toast_view.findViewById(R.id.white_crying_face_titles);
        titles.setText(str);
        ToastUtil toastCustom = new ToastUtil(mContext, toast_view, 0);
        toastCustom.Indefinite(mContext, "", 3000).show();
    }

    /**
     * 添加仪表盘到最近访问中
     */
    private String getAddJsonData2(String id, String dashboardTitle, String pattern) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("name", dashboardTitle);
            jsonObject.put("type", pattern);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    private void postDashboardDetail(String id, final String dashboardTitle) {
        // An empty id sends nothing.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        RequestParams params = new RequestParams(UrlManager.getMobileDashboardUrl("addDashboardRecentItem"));
        params.addHeader("Content-Type", "application/json");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.setAsJsonContent(true);
        // "mobile" is sent as the type of the recent item.
        params.setBodyContent(getAddJsonData2(id, dashboardTitle, "mobile"));
        // Both outcomes are ignored. Recording a recent item never changes the screen.
        HttpXutil.postHttp(params, new ZentarioXutilNodataCallBack() {
            @Override
            public void handleSuccess(String response) {

            }

            @Override
            public void handleFailure(String message) {

            }
        });
    }

    /**
     * This overload builds the chart-data body. The one-argument getAddJsonData builds the
     * dashboard-list body.
     */
    private String getAddJsonData(String isRefresh, String isSaveCacheData, String id) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("isRefresh", isRefresh);
            jsonObject.put("isSaveCacheData", isSaveCacheData);
            jsonObject.put("id", id);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same keys as getAddJsonData plus two linkage groups of four fields each. Null arguments are
     * left out by JSONObject.put.
     */
    private String getGuanJsonData(String isRefresh, String isSaveCacheData, String id, String linkageGroupOneID, String linkageGroupOneApi, String linkageGroupOneValue, String linkageGroupOneDateType,
                                   String linkageGroupTwoID, String linkageGroupTwoApi, String linkageGroupTwoValue, String linkageGroupTwoDateType) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {

            jsonObject.put("isRefresh", isRefresh);
            jsonObject.put("isSaveCacheData", isSaveCacheData);
            jsonObject.put("id", id);

            jsonObject.put("linkageGroupOneID", linkageGroupOneID);
            jsonObject.put("linkageGroupOneApi", linkageGroupOneApi);
            jsonObject.put("linkageGroupOneValue", linkageGroupOneValue);
            jsonObject.put("linkageGroupOneDateType", linkageGroupOneDateType);
            jsonObject.put("linkageGroupTwoID", linkageGroupTwoID);
            jsonObject.put("linkageGroupTwoApi", linkageGroupTwoApi);
            jsonObject.put("linkageGroupTwoValue", linkageGroupTwoValue);
            jsonObject.put("linkageGroupTwoDateType", linkageGroupTwoDateType);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取图表详情
     */
    private void getDashboardDetail(final String mID, final String mType, final View itemView, final TextView titleTV, final boolean mIsAddView, String mTitle) {
        // An empty id sends nothing, and no success or failure handler runs.
        if (TextUtils.isEmpty(mID)) {
            return;
        }
        RequestParams params = new RequestParams(UrlManager.getMobileChartUrl("getChartDataById"));
        params.addHeader("Content-Type", "application/json");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.setAsJsonContent(true);
        // The first load for a newly added view sends both flags as "false". A reload sends both
        // as "true". The flags are strings, not JSON booleans.
        if (mIsAddView) {
            params.setBodyContent(getAddJsonData("false", "false", mID));
        } else {
            params.setBodyContent(getAddJsonData("true", "true", mID));
        }

        HttpXutil.postHttp(params, new ZentarioXutilCallBack<DashboardDetailBean>(DashboardDetailBean.class) {
            @Override
            public void handleSuccess(DashboardDetailBean dashboardDetailBean, String response) {

                Log.i("返回标识", "handleSuccess: " + response);
                successhand(dashboardDetailBean, response, mID, mType, itemView, mIsAddView, titleTV, mTitle);
            }

            @Override
            public void handleFailure(String message) {
                Log.d("TAG", message);
            }
        });

    }


    /**
     * 获取图表详情
     */
    private void getDashboardGuanDetail(final String mID, final String mType, final View itemView, final boolean mIsAddView, String linkageGroupOneID, String linkageGroupOneApi, String linkageGroupOneValue, String linkageGroupOneDateType,
                                        String linkageGroupTwoID, String linkageGroupTwoApi, String linkageGroupTwoValue, String linkageGroupTwoDateType) {
        // An empty id sends nothing, and no success or failure handler runs.
        if (TextUtils.isEmpty(mID)) {
            return;
        }
        // A "-" linkage value is sent as an empty string, the same as no value.
        if ("-".equals(linkageGroupOneValue)) {
            linkageGroupOneValue = "";
        }
        if ("-".equals(linkageGroupTwoValue)) {
            linkageGroupTwoValue = "";
        }
        RequestParams params = new RequestParams(UrlManager.getMobileChartUrl("getChartDataById"));
        params.addHeader("Content-Type", "application/json");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.setAsJsonContent(true);
        // Linked requests always send isRefresh "true" and isSaveCacheData "false", whatever
        // mIsAddView is.
        params.setBodyContent(getGuanJsonData("true", "false", mID, linkageGroupOneID, linkageGroupOneApi, linkageGroupOneValue, linkageGroupOneDateType, linkageGroupTwoID, linkageGroupTwoApi, linkageGroupTwoValue, linkageGroupTwoDateType));

        HttpXutil.postHttp(params, new ZentarioXutilCallBack<DashboardDetailBean>(DashboardDetailBean.class) {
            @Override
            public void handleSuccess(DashboardDetailBean dashboardDetailBean, String response) {
                Log.i("返回标识", "handleSuccess: " + response);
                // This path has no title view, so successhand receives null for titleTV and "" for
                // the title.
                successhand(dashboardDetailBean, response, mID, mType, itemView, mIsAddView, null, "");
            }

            @Override
            public void handleFailure(String message) {
            }
        });

    }


}
