package com.zentario.mobile.view.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorviro.mpchart.entity.CandleBean;
import com.lorviro.mpchart.util.CandleStickChartManager;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.dashboarddetail.ListChartData;
import com.zentario.mobile.im_huanxin.domain.DaishenAndRiliBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.util.UtilsDate;
import com.zentario.mobile.view.activity.NewCreateListActivity;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.view.web.BaoBiaoWebActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 图表的详细界面（包括表格头和图表数据等）
 */

public class DashboardDetailFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener

        , ZentaRioTitleBar.OnTitleBarClickListener
        , ZentaRioTitleBar.OnTitleBarCreateClickListener {

    private Animation animation;
    private String dashboardId;
    private String dashboardName;

    private View addBarChartView = null;
    private HashMap<String, View> hashMapView = new HashMap<String, View>();


    /**
     * Runs postDashboardDetail with the dashboardId and dashboardName held when the thread starts.
     */
    private class DashboardThread extends Thread {//UI展示的数据是通过接口得到的，因此开辟一个线程运行接口调用方法
        @Override
        public void run() {
            postDashboardDetail(dashboardId, dashboardName);
        }
    }

    /**
     * Updates one candlestick (K-line) dashboard item from the response JSON. On the first call
     * for an mID, isAddView must be true so that a chart view is created and stored. Later calls
     * with isAddView false reuse the stored view.
     */
    private void updataCandleStickChart(final String mID, final String mType, final View itemView, final List<ListChartData> jsObj, String responseJson, boolean isAddView, final String unit,
                                        String reportid, final String viewid, String value6, String objectid, String prefix, String label, final String titlename, boolean islightning, final TextView titleTV, String isInclude3Result) {
        // 更新K线图仪表盘

        if (TextUtils.isEmpty(titlename) && null != titleTV) {
            // When no title is given, the report name from the response, with the isInclude3Result
            // suffix, is used as the title.
            titleTV.setText(JSONObject.parseObject(responseJson).getJSONObject("data").getJSONObject("reportInfo").getString("name") + isInclude3Result);
        }

        if (isAddView) {

            LinearLayout.LayoutParams layoutParmas = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout mLinearChartContainer = (LinearLayout) itemView.findViewById(R.id.chart_container);
            addBarChartView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_candlechart, mLinearChartContainer, false);

            // Only the first view inflated for an mID is stored. A second inflate for the same mID
            // is added to the layout but is not the one later updates draw into.
            if (!hashMapView.containsKey(mID)) {
                hashMapView.put(mID, addBarChartView);
            }

            mLinearChartContainer.addView(addBarChartView, layoutParmas);
        }

        ArrayList<CandleBean> list = new ArrayList<>();
        ArrayList<String> xValues = new ArrayList<>();

        // When isAddView is false, this lookup is the only source of the view. Without a stored
        // entry, the view from a previous call, possibly of another chart, is used.
        if (hashMapView.containsKey(mID)) {
            addBarChartView = hashMapView.get(mID);
        }

        LinearLayout layout_chart_legend = (LinearLayout) addBarChartView.findViewById(R.id.layout_chart_legend);
        layout_chart_legend.setVisibility(View.VISIBLE);

        CandleStickChart mXBarChart = (CandleStickChart) addBarChartView.findViewById(R.id.new_x_bar_chart);
        TextView mYLabel = (TextView) addBarChartView.findViewById(R.id.tvYLabel);
        TextView mXLabel = (TextView) addBarChartView.findViewById(R.id.tvXLabel);

        // A new manager is bound to the chart on each update.
        CandleStickChartManager mChartManager = new CandleStickChartManager(mXBarChart);

        String refreshDate = JSONObject.parseObject(responseJson).getJSONObject("data").getString("refreshDate");


        final JSONObject finalJsonObject = JSONObject.parseObject(responseJson).getJSONObject("data");

        int recordnum = 20;

        if (null != finalJsonObject && null != finalJsonObject.getJSONObject("chartInfo") && !TextUtils.isEmpty(finalJsonObject.getJSONObject("chartInfo").getString("recordnum"))) {
            recordnum = Integer.parseInt(finalJsonObject.getJSONObject("chartInfo").getString("recordnum"));
        }

        mXLabel.setText(finalJsonObject.getJSONObject("mapGroupOneField").getString("labelName"));
        mYLabel.setText(finalJsonObject.getJSONObject("mapSummaryField").getString("labelName") + isInclude3(finalJsonObject.getJSONObject("chartInfo").getString("summaryway")));

        com.alibaba.fastjson.JSONArray groupOneArr = finalJsonObject.getJSONArray("groupOneArr");
        com.alibaba.fastjson.JSONArray valueDataArr = finalJsonObject.getJSONArray("valueDataArr");

        // Beans and x labels are filled only when both arrays are non-empty and the same length.
        // Otherwise showChart gets empty lists.
        if (groupOneArr.size() > 0 && groupOneArr.size() == valueDataArr.size()) {
            for (int i = 0; i < groupOneArr.size(); i++) {
                CandleBean bean = new CandleBean();
                bean.setTotalrecord(valueDataArr.getFloat(i));
                bean.setT0leixing(groupOneArr.getString(i));

                list.add(bean);

                // An empty group name is replaced by its index, so every x position has a label.
                // An empty third entry shows as "2".
                xValues.add(TextUtils.isEmpty(groupOneArr.getString(i)) ? i + "" : groupOneArr.getString(i));

            }
        }

        List<String> arrayList = new ArrayList<String>();
        List<float[]> ytsarr = new ArrayList<float[]>();

        // Builds one float pair per group for a waterfall-style chart: yt[0] is the lower end and
        // yt[1] the height of the change, with "1" for a rise and "-1" for a fall. For values 5,
        // 8, 3 this gives {0,5} "1", {5,3} "1", {3,5} "-1". Each bar spans from the smaller of the
        // previous and current value.
        for (int j = 0; j < groupOneArr.size(); j++) {
            float[] yt = new float[2];
            if (j == 0) {
                yt[0] = 0;
                yt[1] = valueDataArr.getFloat(j);

                arrayList.add("1");
            } else {
                yt[1] = Math.abs(valueDataArr.getFloat(j) - valueDataArr.getFloat(j - 1));
                if (valueDataArr.getFloat(j) - valueDataArr.getFloat(j - 1) < 0) {
                    arrayList.add("-1");
                    yt[0] = valueDataArr.getFloat(j);
                } else if (valueDataArr.getFloat(j) - valueDataArr.getFloat(j - 1) >= 0) {
                    arrayList.add("1");
                    yt[0] = valueDataArr.getFloat(j - 1);
                }
            }
            ytsarr.add(j, yt);
        }

        String[] strArr = arrayList.toArray(new String[arrayList.size()]);


        // Caps the visible entry count at 20. A recordnum of 50 shows 20, and 8 shows 8. When
        // chartInfo has no recordnum, the default of 20 applies.
        mChartManager.showChart(xValues, list, Math.min(recordnum, 20), isAddView, ytsarr, strArr, unit);


        final TextView tv_forecast_last_refresh_time = (TextView) addBarChartView.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView iv_forecast_refreshing = (ImageView) addBarChartView.findViewById(R.id.iv_forecast_refreshing);

        // 图表监听事件
        mXBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                //e可以获取点击坐标
                int x = (int) e.getX();//获取所在数组下标

                if (null != finalJsonObject && null != finalJsonObject.getJSONObject("chartInfo") && !TextUtils.isEmpty(finalJsonObject.getJSONObject("chartInfo").getString("linkageid"))) {

                    // linkageid is a comma-separated list. Each linked dashboard is requested once
                    // with the tapped first-group value, and the second-group value is left empty.
                    String[] split = finalJsonObject.getJSONObject("chartInfo").getString("linkageid").split(",");

                    String mapGroupOneFieldId = "";
                    String mapGroupOneFieldAName = "";
                    if (null != finalJsonObject.getJSONObject("mapGroupOneField")) {
                        mapGroupOneFieldId = finalJsonObject.getJSONObject("mapGroupOneField").getString("id");
                        mapGroupOneFieldAName = finalJsonObject.getJSONObject("mapGroupOneField").getString("schemefield_name_api");
                    }

                    // The tapped index is checked against xValues, which may be empty. An
                    // out-of-range tap passes an empty group value.
                    String mapGroupOneFieldValue = x < xValues.size() ? xValues.get(x) : "";
                    String mapGroupTwoFieldId = "";
                    String mapGroupTwoFieldName = "";

                    if (null != finalJsonObject.getJSONObject("mapGroupTwoField")) {
                        mapGroupTwoFieldId = finalJsonObject.getJSONObject("mapGroupTwoField").getString("id");
                        mapGroupTwoFieldName = finalJsonObject.getJSONObject("mapGroupTwoField").getString("schemefield_name_api");
                    }
                    String onegroupdatetype = finalJsonObject.getJSONObject("chartInfo").getString("onegroupdatetype");
                    String twogroupdatetype = finalJsonObject.getJSONObject("chartInfo").getString("twogroupdatetype");

                    for (int i = 0; i < split.length; i++) {
                        getDashboardGuanDetail(split[i], null, null, false, mapGroupOneFieldId, mapGroupOneFieldAName, mapGroupOneFieldValue, onegroupdatetype, mapGroupTwoFieldId, mapGroupTwoFieldName, "", twogroupdatetype);
                    }

                } else {
                    //不存在仪表盘联动编号

                    if (!TextUtils.isEmpty(viewid)) {
                        // With a viewid, the tap opens the object's list page instead of the
                        // report.
                        MainMoreEntity.DataBean.TopListBean topListBean = new MainMoreEntity.DataBean.TopListBean();
                        topListBean.setObj_id(objectid);
                        topListBean.setTab_name(label);
                        if (!TextUtils.isEmpty(prefix)) {
                            // The url is set only for a non-empty prefix. Otherwise the bean keeps
                            // no url.
                            topListBean.setUrl("obj=" + prefix);
                        }
                        TaoYijiFragActivity.startYiJiActivity(getActivity(), objectid, topListBean);
                    } else {
                        Intent intent = new Intent(getActivity(), BaoBiaoWebActivity.class);
                        intent.putExtra("webname", titlename);
                        // Lightning reports open the web report editor with the access token.
                        // Other reports open the classic run-report page on the root URL.
                        if (islightning) {

                            //lightning 启动分析报表
                            intent.putExtra("url", UrlManager.WEB_UR_LIFGHT + "/#/appReport/edit/" + reportid + "/" + reportid + "/false?binding=" + UrlManager.ASSTOKEN);
                        } else {
                            intent.putExtra("url", UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId=" + reportid + "&&returnId=0&&purview=1&&folderId=" + reportid);
                        }
                        startActivity(intent);
                    }

                }
            }

            @Override
            public void onNothingSelected() {
            }
        });

        // 更新最后更新日期
        String lastDate = UtilsDate.getStringDate3(refreshDate);
        tv_forecast_last_refresh_time.setText(getResources().getString(R.string.home_last_refreshed_time) + lastDate);

        // item的立即更新监听事件
        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation is created once on first tap and reused for every later refresh.
                if (animation == null) {
                    //开启动画
                    initAnimation();
                }
                //执行动画
                iv_forecast_refreshing.startAnimation(animation);
                //请求网络
                getDashboardDetail(mID, mType, itemView, null, false, "");
            }
        });
        // 默认刷新
        initRefreshData(lastDate, "getDashboardDetail", mID, mType, itemView, new ArrayList<>(), null, "");
    }


    /**
     * 获取审批待办和工作日历的数量
     */
    public void requestApprovalPendingNum() {

        RequestParams requestParams = new RequestParams(UrlManager.getIMUrl("getApprolPendingSizeAndCalendarSize"));
        requestParams.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addHeader("Content-Type", "application/json");
        HttpXutil.postHttp(requestParams, new ZentarioXutilCallBack<DaishenAndRiliBean>(DaishenAndRiliBean.class) {
            @Override
            public void handleSuccess(DaishenAndRiliBean bean, String result) {
            }

            @Override
            public void handleFailure(String errorMsg) {
            }

        });

    }

    @Override
    public void onClickSearch(View v) {
        List<String> mData = new ArrayList<>();
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    public void onClickLeft(View v) {
        // Finishes the host activity, so leaving this screen closes everything that activity
        // shows.
        getActivity().finish();
    }

    @Override
    public void onClickRight(View v) {
        EventEngine.post(new MenuToggleEventR(false, true));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClickCreate(View v) {
        Intent newIntent = new Intent(mContext, NewCreateListActivity.class);
        startActivity(newIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dashboard_detail;
    }
}
