package com.zentario.mobile.view.main.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.lorviro.mpchart.util.BarChartManager2;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.dashboarddetail.ChartInfo;
import com.zentario.mobile.entity.dashboarddetail.ListChartData;
import com.zentario.mobile.entity.dashboarddetail.ReportInfo;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.UtilsDate;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.view.web.BaoBiaoWebActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// This file shows one part of a larger fragment class that renders dashboard chart and number cards.
// This part holds the number, heat and bar chart view updaters and their click handling.
// Members used here but declared in other parts of the class:
//   private void initAnimation()
//   private String isInclude2(String s, boolean z)
//   private String isInclude3(String s)
//   private void initRefreshData(String s, String s1, String s2, String s3, View view, List<SummaryChart> list, TextView view1, String s4)
//   private void getDashboardDetail(String mID, String mType, View itemView, TextView titleTV, boolean isAddView, String unit)
//   private void getDashboardGuanDetail(String mID, String mType, View itemView, boolean isAddView, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9)
public class DashboardDetailFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener {

    private Animation animation;
    private View addBarChartView = null;
    private View addNumberView = null;
    private HashMap<String, View> hashMapView = new HashMap<>();

    /**
     * @Description 指标动态数据
     */
    private void updateNumberView(final String canvasId, final String type, final View itemView, String resultData, boolean islightning, ChartInfo datachartInfo, String refreshDate, final String reportid, final String viewid, final String detailid, final String objectid, final String prefix, final String label, final String titlename, final boolean isLightning, final TextView tvTitleName, String tv, ReportInfo reportInfo) {
        // Only fills the title when no explicit title name was passed; the report name gets the
        // suffix tv appended.
        if (TextUtils.isEmpty(titlename) && tvTitleName != null) {
            tvTitleName.setText(reportInfo.getName() + tv);
        }

//        判断是否同一个视图绘制，若没有动态添加数字view
        if (islightning) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout rl_index = itemView.findViewById(R.id.chart_container);
            addNumberView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_9, rl_index, false);
            rl_index.addView(addNumberView, params);
            // The map keeps the first view registered for a canvasId. A second inflation for the
            // same id is still added to the layout and drawn into, but it is not registered, so
            // later refreshes go to the first view.
            if (!hashMapView.containsKey(canvasId)) {
                hashMapView.put(canvasId, addNumberView);
            }
        }
//        否则绘制数据更新
        else {
            // On the refresh path the canvasId should already be registered. If it is not, the
            // field keeps whatever view the previous call left in it.
            if (hashMapView.containsKey(canvasId)) {
                addNumberView = hashMapView.get(canvasId);
            }
        }
        TextView tv_data_num = addNumberView.findViewById(R.id.tv_data_num);
        if (resultData != null && datachartInfo != null) {
            // The ternary binds before the concatenation. An empty result shows a bare "0" with no
            // unit, and anything else shows the value followed by the unit text.
            tv_data_num.setText(TextUtils.isEmpty(resultData) ? "0" : resultData + isInclude2(datachartInfo.getUnit(), false));
            try {
                // Three colour bands: below min, from min up to but not including mid1, and mid1
                // or more. For example, min 10, mid1 50 and value "30" gives dash_number_2. An
                // unparseable value or bound is caught below and leaves the colour as it was.
                float min_d = Float.parseFloat(datachartInfo.getMin());
                float mid1_d = Float.parseFloat(datachartInfo.getMid1());
                if (Float.parseFloat(resultData) < min_d) {
                    tv_data_num.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.dash_number_1));
                } else if (Float.parseFloat(resultData) >= min_d && Float.parseFloat(resultData) < mid1_d) {
                    tv_data_num.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.dash_number_2));
                } else if (Float.parseFloat(resultData) >= mid1_d) {
                    tv_data_num.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.dash_number_3));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        tv_data_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A list view takes precedence over a report. If neither viewid nor reportid is
                // set, the tap does nothing.
                if (!TextUtils.isEmpty(viewid)) {
                    MainMoreEntity.DataBean.TopListBean topListBean = new MainMoreEntity.DataBean.TopListBean();
                    topListBean.setObj_id(objectid);
                    topListBean.setTab_name(label);
                    if (!TextUtils.isEmpty(prefix)) {
                        topListBean.setUrl("obj=" + prefix);
                    }
                    TaoYijiFragActivity.startYiJiActivity(getActivity(), objectid, topListBean);
                } else if (!TextUtils.isEmpty(reportid)) {
                    Intent intent = new Intent(getActivity(), BaoBiaoWebActivity.class);
                    intent.putExtra("webname", titlename);
                    if (isLightning) {
                        intent.putExtra("url", UrlManager.WEB_UR_LIFGHT + "/#/appReport/edit/" + reportid + "/" + reportid + "/false?binding=" + UrlManager.ASSTOKEN);
                    } else {
                        // The report id is passed as both reportId and folderId.
                        intent.putExtra("url", UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId=" + reportid + "&&returnId=0&&purview=1&&folderId=" + reportid);
                    }
                    startActivity(intent);
                }
            }
        });
        TextView tv_forecast_last_refresh_time = addNumberView.findViewById(R.id.tv_forecast_last_refresh_time);
        ImageView iv_forecast_refreshing = addNumberView.findViewById(R.id.iv_forecast_refreshing);
        String timeText = UtilsDate.getStringDate3(refreshDate);
        tv_forecast_last_refresh_time.setText(getResources().getString(R.string.home_last_refreshed_time) + timeText);
        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation is created lazily on the first refresh tap and then shared by
                // every card.
                if (animation == null) {
                    initAnimation();
                }
                iv_forecast_refreshing.startAnimation(animation);
                // Passes false for isAddView so the re-fetch updates the view already in
                // hashMapView instead of inflating another one. The null title view leaves the
                // title untouched.
                getDashboardDetail(canvasId, type, itemView, null, false, "");
            }
        });
        // Uses an empty summary list and no title view; the caller name "getDashboardDetail"
        // identifies which loader to run again.
        initRefreshData(timeText, "getDashboardDetail", canvasId, type, itemView, new ArrayList<>(), null, "");
    }

    /**
     * @Description 热力图动态数据
     */
    private void updateHeatView(final String canvasId, final String type, final View itemView, String resultData, boolean islightning, ChartInfo chartInfo, String refreshDate) {
//        判断是否同一个视图绘制，若没有动态添加热力图view
        if (islightning) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout rl_index = itemView.findViewById(R.id.chart_container);
            addNumberView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_empty_data, rl_index, false);
            rl_index.addView(addNumberView, params);
            if (!hashMapView.containsKey(canvasId)) {
                hashMapView.put(canvasId, addNumberView);
            }
        }
//        否则绘制数据更新
        else {
            if (hashMapView.containsKey(canvasId)) {
                addNumberView = hashMapView.get(canvasId);
            }
        }
        TextView tv_forecast_last_refresh_time = addNumberView.findViewById(R.id.tv_forecast_last_refresh_time);
        ImageView iv_forecast_refreshing = addNumberView.findViewById(R.id.iv_forecast_refreshing);
        String timeText = UtilsDate.getStringDate3(refreshDate);
        tv_forecast_last_refresh_time.setText(getResources().getString(R.string.home_last_refreshed_time) + timeText);
        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animation == null) {
                    initAnimation();
                }
                iv_forecast_refreshing.startAnimation(animation);
                getDashboardDetail(canvasId, type, itemView, null, false, "");
            }
        });
        initRefreshData(timeText, "getDashboardDetail", canvasId, type, itemView, new ArrayList<>(), null, "");
    }

    /**
     * @Description X轴动态数据
     */
    private void updateBarChartView2(final String canvasId, final String type, final View itemView, final List<ListChartData> resultList, String json, boolean islightning, int saveOneChildsDatasSize, String tv, final String reportid, final String viewid, final String detailid, final String objectid, final String prefix, final String label, final String titlename, final boolean isLightning, final TextView tvTitleName, String tv1) {
        if (TextUtils.isEmpty(titlename) && tvTitleName != null) {
            tvTitleName.setText(JSONObject.parseObject(json).getJSONObject("data").getJSONObject("reportInfo").getString("name") + tv1);
        }
//        判断是否同一个视图绘制，若没有动态添加数字view
        if (islightning) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout rl_index = itemView.findViewById(R.id.chart_container);
            addBarChartView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_12, rl_index, false);
            // Registration happens before the view is added. Because of the lookup below, drawing
            // always targets the registered view for this canvasId, even when a new one was just
            // inflated.
            if (!hashMapView.containsKey(canvasId)) {
                hashMapView.put(canvasId, addBarChartView);
            }
            rl_index.addView(addBarChartView, params);
        }
        // These lists are effectively final so the chart listener can map a tapped index back to a
        // category or series name.
        final List<String> groupOneArrList = new ArrayList<String>();
        List<ArrayList<Float>> valueDataArrList_new = new ArrayList<ArrayList<Float>>();
        List<String> diaplayNames = new ArrayList<String>();
        if (hashMapView.containsKey(canvasId)) {
            addBarChartView = hashMapView.get(canvasId);
        }
        // dataJson and mBarChart are assigned in every branch, which lets the anonymous listener
        // capture dataJson.
        final JSONObject dataJson;
        BarChart mBarChart;
        String refreshDate;
        // Case 1 is a single series: groupOneArr holds the category labels and valueDataArr holds
        // one value per category.
        if (saveOneChildsDatasSize == 1 && json != null) {
            LinearLayout layoutChartLegend = addBarChartView.findViewById(R.id.layout_chart_legend);
            TextView tv_y_label = addBarChartView.findViewById(R.id.tvYLabel);
            TextView tv_x_label = addBarChartView.findViewById(R.id.tvXLabel);
            layoutChartLegend.setVisibility(View.GONE);
            mBarChart = addBarChartView.findViewById(R.id.new_x_bar_chart);
            BarChartManager2 barChartManager2 = new BarChartManager2(mBarChart);
            refreshDate = JSONObject.parseObject(json).getJSONObject("data").getString("refreshDate");
            dataJson = JSONObject.parseObject(json).getJSONObject("data");
            // Defaults to 20 bars and is capped at 20 below. For example, recordnum "50" shows 20
            // and "5" shows 5. A non-numeric recordnum throws NumberFormatException here.
            int recordnum = 20;
            if (dataJson != null) {
                if (dataJson.getJSONObject("chartInfo") != null) {
                    if (!TextUtils.isEmpty(dataJson.getJSONObject("chartInfo").getString("recordnum"))) {
                        recordnum = Integer.parseInt(dataJson.getJSONObject("chartInfo").getString("recordnum"));
                    }
                }
            }

            tv_x_label.setText(dataJson.getJSONObject("mapGroupOneField").getString("labelName"));
            tv_y_label.setText(dataJson.getJSONObject("mapSummaryField").getString("labelName") + isInclude3(dataJson.getJSONObject("chartInfo").getString("summaryway")));
            for (int x = 0; x < dataJson.getJSONArray("groupOneArr").size(); x++) {
                // An empty label is replaced by its index so every bar has a name. For example,
                // ["", "North"] becomes ["0", "North"].
                groupOneArrList.add(TextUtils.isEmpty(dataJson.getJSONArray("groupOneArr").getString(x)) ? "" + x : dataJson.getJSONArray("groupOneArr").getString(x));
            }
            ArrayList<Float> valueDataArrList = new ArrayList<Float>();
            com.alibaba.fastjson.JSONArray valueArr = dataJson.getJSONArray("valueDataArr");
            for (int y = 0; y < valueArr.size(); y++) {
                valueDataArrList.add(dataJson.getJSONArray("valueDataArr").getFloat(y));
            }
            valueDataArrList_new.add(valueDataArrList);
            diaplayNames.add(dataJson.getJSONObject("chartInfo").getString("name"));

            barChartManager2.showBarChart(groupOneArrList, valueDataArrList_new.get(0),
                    Math.min(recordnum, 20), diaplayNames.get(0), islightning, tv);
        } else if (saveOneChildsDatasSize == 2 && json != null) {
            LinearLayout layoutChartLegend = addBarChartView.findViewById(R.id.layout_chart_legend);
            layoutChartLegend.setVisibility(View.GONE);

            mBarChart = addBarChartView.findViewById(R.id.new_x_bar_chart);
            TextView tv_y_label = addBarChartView.findViewById(R.id.tvYLabel);
            TextView tv_x_label = addBarChartView.findViewById(R.id.tvXLabel);
            BarChartManager2 barChartManager2 = new BarChartManager2(mBarChart);
            refreshDate = JSONObject.parseObject(json).getJSONObject("data").getString("refreshDate");
            dataJson = JSONObject.parseObject(json).getJSONObject("data");

            int recordnum = 20;
            if (dataJson != null) {
                if (dataJson.getJSONObject("chartInfo") != null) {
                    if (!TextUtils.isEmpty(dataJson.getJSONObject("chartInfo").getString("recordnum"))) {
                        recordnum = Integer.parseInt(dataJson.getJSONObject("chartInfo").getString("recordnum"));
                    }
                }
            }

            tv_x_label.setText(dataJson.getJSONObject("mapGroupOneField").getString("labelName"));
            tv_y_label.setText(dataJson.getJSONObject("mapSummaryField").getString("labelName") + isInclude3(dataJson.getJSONObject("chartInfo").getString("summaryway")));
            com.alibaba.fastjson.JSONArray dimensionsArray = dataJson.getJSONArray("dimensions");
            com.alibaba.fastjson.JSONArray datasetArr = dataJson.getJSONArray("source");

            for (int m = 0; m < datasetArr.size(); m++) {
                groupOneArrList.add(datasetArr.getJSONObject(m).getString(dimensionsArray.getString(0)));
            }

            for (int m = 0; m < datasetArr.size(); m++) {
                ArrayList<Float> valueDataArrList = new ArrayList<>();
                // Starts at 1 to skip the category column. Values are read in dimension order so
                // each column lines up with its name in diaplayNames.
                for (int n = 1; n < dimensionsArray.size(); n++) {
                    valueDataArrList.add(datasetArr.getJSONObject(m).getFloat(String.valueOf(dimensionsArray.get(n))));
                }
                valueDataArrList_new.add(valueDataArrList);
            }
            for (int q = 1; q < dimensionsArray.size(); q++) {
                diaplayNames.add(dimensionsArray.getString(q));
            }

            barChartManager2.showBarChart(groupOneArrList, valueDataArrList_new,
                    Math.min(recordnum, 20), diaplayNames, islightning, tv);
        } else if (saveOneChildsDatasSize == 3 && json != null) {
            LinearLayout layoutChartLegend = addBarChartView.findViewById(R.id.layout_chart_legend);
            layoutChartLegend.setVisibility(View.GONE);

            mBarChart = addBarChartView.findViewById(R.id.new_x_bar_chart);
            TextView tv_y_label = addBarChartView.findViewById(R.id.tvYLabel);
            TextView tv_x_label = addBarChartView.findViewById(R.id.tvXLabel);
            BarChartManager2 barChartManager2 = new BarChartManager2(mBarChart);
            refreshDate = JSONObject.parseObject(json).getJSONObject("data").getString("refreshDate");
            dataJson = JSONObject.parseObject(json).getJSONObject("data");

            int recordnum = 20;
            if (dataJson != null) {
                if (dataJson.getJSONObject("chartInfo") != null) {
                    if (!TextUtils.isEmpty(dataJson.getJSONObject("chartInfo").getString("recordnum"))) {
                        recordnum = Integer.parseInt(dataJson.getJSONObject("chartInfo").getString("recordnum"));
                    }
                }
            }
            tv_x_label.setText(dataJson.getJSONObject("mapGroupOneField").getString("labelName"));
            tv_y_label.setText(dataJson.getJSONObject("mapSummaryField").getString("labelName") + isInclude3(dataJson.getJSONObject("chartInfo").getString("summaryway")));
            com.alibaba.fastjson.JSONArray groupOneArr = dataJson.getJSONArray("groupOneArr");
            com.alibaba.fastjson.JSONArray seriesArr = dataJson.getJSONArray("series");
            for (int x = 0; x < groupOneArr.size(); x++) {
                groupOneArrList.add(TextUtils.isEmpty(groupOneArr.getString(x)) ? x + "" : groupOneArr.getString(x));
            }

            List<float[]> valueData = new ArrayList<>();
            // one row per group, one column per series (stacked values)
            float[][] floats = new float[groupOneArr.size()][seriesArr.size()];
            // Transposes series-major data into group rows. For example, with 2 groups, series A
            // [1,2] and B [3,4] become rows [1,3] and [2,4]. A series with more data points than
            // groups overruns the row array.
            for (int p = 0; p < seriesArr.size(); p++) {
                // A repeated series name is skipped. Its column stays all zeros and gets no entry
                // in diaplayNames.
                if (!diaplayNames.contains(seriesArr.getJSONObject(p).getString("name"))) {
                    diaplayNames.add(seriesArr.getJSONObject(p).getString("name"));
                    for (int q = 0; q < seriesArr.getJSONObject(p).getJSONArray("data").size(); q++) {
                        float floatValue = seriesArr.getJSONObject(p).getJSONArray("data").getFloat(q);
                        floats[q][p] = floatValue;
                    }
                }
            }
            for (int p = 0; p < floats.length; p++) {
                valueData.add(floats[p]);
            }
            barChartManager2.showBarChart(groupOneArrList, valueData,
                    Math.min(recordnum, 20), diaplayNames, islightning, tv);
        } else {
            mBarChart = null;
            refreshDate = null;
            dataJson = null;
        }
        TextView tv_forecast_last_refresh_time = addBarChartView.findViewById(R.id.tv_forecast_last_refresh_time);
        ImageView iv_forecast_refreshing = addBarChartView.findViewById(R.id.iv_forecast_refreshing);
        mBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                String oneSelectValue = "";
                String twoSelectValue = "";
                String oneId = "";
                String oneApiName = "";
                String twoId = "";
                String twoApiName = "";
                // The bar's x value is its category index in groupOneArrList.
                int xIndex = (int) e.getX();
                float selectValue = e.getY();
                int dataSetIndexhere = h.getDataSetIndex();
                int stackIndex = h.getStackIndex();
                // When the chart has linkage targets, tapping a bar filters those linked charts
                // instead of opening the report.
                if (dataJson != null && dataJson.getJSONObject("chartInfo") != null
                        && !TextUtils.isEmpty(dataJson.getJSONObject("chartInfo").getString("linkageid"))) {
                    String sddasgj = dataJson.getJSONObject("chartInfo").getString("linkageid");
                    // linkageid is a comma-separated list of chart ids, and each one gets its own
                    // filtered fetch.
                    String[] split = sddasgj.split(",");
                    if (dataJson.getJSONObject("mapGroupOneField") != null) {
                        oneId = dataJson.getJSONObject("mapGroupOneField").getString("id");
                        oneApiName = dataJson.getJSONObject("mapGroupOneField").getString("schemefield_name_api");
                    }
                    if (saveOneChildsDatasSize == 1) {
                        if (xIndex < groupOneArrList.size()) {
                            oneSelectValue = groupOneArrList.get(xIndex);
                        }
                    }
                    if (saveOneChildsDatasSize == 2) {
                        if (xIndex < groupOneArrList.size()) {
                            oneSelectValue = groupOneArrList.get(xIndex);
                        }
                        // In a grouped chart, the tapped data set index selects the series name.
                        if (dataSetIndexhere < diaplayNames.size()) {
                            twoSelectValue = diaplayNames.get(dataSetIndexhere);
                        }
                    }
                    if (saveOneChildsDatasSize == 3) {
                        if (xIndex < groupOneArrList.size()) {
                            oneSelectValue = groupOneArrList.get(xIndex);
                        }
                        // In a stacked chart, the segment's stack index selects the series name. A
                        // negative index means no segment was hit, so the second value stays
                        // empty.
                        if (stackIndex >= 0 && stackIndex < diaplayNames.size()) {
                            twoSelectValue = diaplayNames.get(stackIndex);
                        }
                    }
                    // Case 4 has no branch that draws it, so it only sends the first grouping
                    // value.
                    if (saveOneChildsDatasSize == 4) {
                        if (xIndex < groupOneArrList.size()) {
                            oneSelectValue = groupOneArrList.get(xIndex);
                        }
                        twoSelectValue = "";
                    }
                    if (dataJson.getJSONObject("mapGroupTwoField") != null) {
                        twoId = dataJson.getJSONObject("mapGroupTwoField").getString("id");
                        twoApiName = dataJson.getJSONObject("mapGroupTwoField").getString("schemefield_name_api");
                    }
                    String oneDate = dataJson.getJSONObject("chartInfo").getString("onegroupdatetype");
                    String twoDate = dataJson.getJSONObject("chartInfo").getString("twogroupdatetype");
                    for (int i = 0; i < split.length; i++) {
                        getDashboardGuanDetail(split[i], null, null, false, oneId, oneApiName, oneSelectValue, oneDate, twoId, twoApiName, twoSelectValue, twoDate);
                    }
                } else if (!TextUtils.isEmpty(viewid)) {
                    MainMoreEntity.DataBean.TopListBean topListBean = new MainMoreEntity.DataBean.TopListBean();
                    topListBean.setObj_id(objectid);
                    topListBean.setTab_name(label);
                    if (!TextUtils.isEmpty(prefix)) {
                        topListBean.setUrl("obj=" + prefix);
                    }
                    TaoYijiFragActivity.startYiJiActivity(getActivity(), objectid, topListBean);
                } else {
                    Intent intent = new Intent(getActivity(), BaoBiaoWebActivity.class);
                    intent.putExtra("webname", titlename);
                    if (isLightning) {
                        intent.putExtra("url", UrlManager.WEB_UR_LIFGHT + "/#/appReport/edit/" + reportid + "/" + reportid + "/false?binding=" + UrlManager.ASSTOKEN);
                    } else {
                        intent.putExtra("url", UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId=" + reportid + "&&returnId=0&&purview=1&&folderId=" + reportid);
                    }
                    startActivity(intent);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        String timeText = UtilsDate.getStringDate3(refreshDate);
        tv_forecast_last_refresh_time.setText(getResources().getString(R.string.home_last_refreshed_time) + timeText);
        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animation == null) {
                    initAnimation();
                }
                iv_forecast_refreshing.startAnimation(animation);
                // Unlike the other cards, the unit text tv is forwarded so the redrawn chart keeps
                // its unit.
                getDashboardDetail(canvasId, type, itemView, null, false, tv);
            }
        });
        initRefreshData(timeText, "getDashboardDetail", canvasId, type, itemView, new ArrayList<>(), null, tv);
    }

}
