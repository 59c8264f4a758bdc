package com.zentario.mobile.view.main.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorviro.mpchart.util.ComChartManager2;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.SummaryChart;
import com.zentario.mobile.entity.dashboarddetail.ChartInfo;
import com.zentario.mobile.entity.dashboarddetail.ReportInfo;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.ExcelBean;
import com.zentario.mobile.util.UtilsDate;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.view.web.BaoBiaoWebActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class DashboardDetailFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener {

    private Animation animation;

    private CombinedChart dataChart;
    CombinedData dataCombined;

    private View addHorizontalBarChartView = null;

    private HashMap<String, View> hashMapView = new HashMap<>();

    // Data for the double chart
    ArrayList<ArrayList<ExcelBean>> mTableDatas = new ArrayList<>();
    ArrayList<String> listXdata = new ArrayList<>();
    ArrayList<Float> listY1data = new ArrayList<>();
    ArrayList<Float> listY2data = new ArrayList<>();



    /**
     * Reloads the card when its last refresh happened before today
     */
    private void initRefreshData(String refreshDate, String methodName, String mID, String mType, View itemview,
                                 List<SummaryChart> SummaryChartList, TextView tv_title, String unit) {
        String currentTime = UtilsDate.getStringDate();
        String getRefreshTime1 = currentTime.substring(0, 10);
        String getRefreshTime2 = refreshDate.substring(0, 10);
        // Only the first ten characters of each timestamp are compared, as text, so the card
        // reloads when today's date sorts after the stored refresh date. Later times on the same
        // day are ignored. Both strings must be at least ten characters long, or substring throws.
        if (getRefreshTime1.compareTo(getRefreshTime2) > 0) {
            // Reloads pass false for the add-load flag, so the card's existing view is redrawn
            // instead of a new one being inflated. A method name that matches none of these
            // branches does nothing.
            if (TextUtils.equals("getDashboardDetail", methodName)) {
                getDashboardDetail(mID, mType, itemview, null, false, unit);
            } else if (TextUtils.equals("updateHorizontalBarChartView", methodName)) {
                updateHorizontalBarChartView(itemview, false);
            } else if (TextUtils.equals("updateLineChartView", methodName)) {
                updateLineChartView(itemview, false);
            } else if (TextUtils.equals("getSummaryChartDetail", methodName)) {
                getSummaryChartDetail(SummaryChartList, mType, itemview, false, tv_title);
            } else if (TextUtils.equals("updateFunnelView", methodName)) {
                updateFunnelView(itemview, false);
            }
        }
    }

    /**
     * Parses a report response into the shared series fields and returns the label names of the
     * first two aggregated fields. Any exception is swallowed. The series then keep only what was
     * added before the failure, and the labels gathered so far are returned.
     */
    public List<String> ProcessData(String reqEntity, TextView ytPleft, TextView ytPright, TextView
            tv_x_explain, TextView tv_forecast_last_refresh_time, JSONObject extraParam) {
        List<String> mLabels = new ArrayList<>();
        // These lists are fields shared by every card, so clearing them first keeps one card's
        // series from mixing into the next.
        this.listXdata.clear();
        this.listY1data.clear();
        this.listY2data.clear();
        try {
            this.mTableDatas.clear();
            JSONObject resultJSONObject = JSONObject.parseObject(reqEntity);
            JSONObject jsonObject = resultJSONObject.getJSONObject("data");

            String refreshdate = jsonObject.getString("refreshDate");
            // set refresh time
            if (tv_forecast_last_refresh_time != null) {
                String time = UtilsDate.getStringDate3(refreshdate);
                String refreshTime = getResources().getString(R.string.home_last_refreshed_time) + time;
                tv_forecast_last_refresh_time.setText(refreshTime);
            }

            com.alibaba.fastjson.JSONArray listChartData = jsonObject.getJSONArray("listChartData");
            // average array
            com.alibaba.fastjson.JSONArray listAvgFields = jsonObject.getJSONArray("listAvgFields");
            // maximum array
            com.alibaba.fastjson.JSONArray listMaxFields = jsonObject.getJSONArray("listMaxFields");
            //minimum array
            com.alibaba.fastjson.JSONArray listMinFields = jsonObject.getJSONArray("listMinFields");
            // sum array
            com.alibaba.fastjson.JSONArray listSumFields = jsonObject.getJSONArray("listSumFields");

            JSONObject mapCountField = jsonObject.getJSONObject("mapCountField");

            JSONObject chartInfo = jsonObject.getJSONObject("chartInfo");

            // x axis grouping field
            JSONObject mapGroupOneField = jsonObject.getJSONObject("mapGroupOneField");

            // Aggregated fields
            List<JSONObject> listAgg = new ArrayList<>();
            // Aggregated data
            List<com.alibaba.fastjson.JSONArray> listAggData = new ArrayList<>();

            if (chartInfo != null) {
                // xcon is split only when it contains a comma, so a single-value xcon leaves this
                // array empty.
                String[] xCons = new String[]{};
                if (!TextUtils.isEmpty(chartInfo.getString("xcon")) && chartInfo.getString("xcon").contains(",")) {
                    xCons = chartInfo.getString("xcon").split(",");
                }

                // The i-th summary way pairs with the i-th xcon id. For example, with summaryway
                // "sum,avg" and xcon "f1,f2", f1 is looked up in the sum fields and f2 in the
                // average fields.
                String[] summaryways = new String[]{};
                if (!TextUtils.isEmpty(chartInfo.getString("summaryway")) && chartInfo.getString("summaryway")
                        .contains(",")) {
                    summaryways = chartInfo.getString("summaryway").split(",");

                    for (int i = 0; i < summaryways.length; i++) {
                        String summaryway = summaryways[i];
                        // An unrecognised summary way leaves the type at -1, so no case matches
                        // and that entry adds no field.
                        int type = -1;
                        switch (summaryway) {
                            case "sum":
                                type = 0;
                                break;
                            case "max":
                                type = 1;
                                break;
                            case "min":
                                type = 2;
                                break;
                            case "avg":
                                type = 3;
                                break;
                            case "count":
                                type = 4;
                                break;
                        }
                        switch (type) {
                            case 0:
                                int len = listSumFields.size();
                                for (int j = 0; j < len; j++) {
                                    JSONObject jb = listSumFields.getJSONObject(j);
                                    if (xCons[i].equals(jb.getString("id"))) {
                                        listAgg.add(jb);
                                    }
                                }
                                break;
                            case 1:
                                len = listMaxFields.size();
                                for (int j = 0; j < len; j++) {
                                    JSONObject jb = listMaxFields.getJSONObject(j);
                                    if (xCons[i].equals(jb.getString("id"))) {
                                        listAgg.add(jb);
                                    }
                                }
                                break;
                            case 2:
                                len = listMinFields.size();
                                for (int j = 0; j < len; j++) {
                                    JSONObject jb = listMinFields.getJSONObject(j);
                                    if (xCons[i].equals(jb.getString("id"))) {
                                        listAgg.add(jb);
                                    }
                                }
                                break;
                            case 3:
                                len = listAvgFields.size();
                                for (int j = 0; j < len; j++) {
                                    JSONObject jb = listAvgFields.getJSONObject(j);
                                    if (xCons[i].equals(jb.getString("id"))) {
                                        listAgg.add(jb);
                                    }
                                }
                                break;
                            case 4:
                                // Without a usable count field, a count is looked up among the sum
                                // fields. Otherwise only the single count field can match.
                                if (mapCountField == null || TextUtils.isEmpty(mapCountField.getString("id"))) {
                                    len = listSumFields.size();
                                    for (int j = 0; j < len; j++) {
                                        JSONObject jb = listSumFields.getJSONObject(j);
                                        if (xCons[i].equals(jb.getString("id"))) {
                                            listAgg.add(jb);
                                        }
                                    }
                                } else {
                                    if (xCons[i].equals(mapCountField.getString("id"))) {
                                        listAgg.add(mapCountField);
                                    }
                                }
                                break;
                        }
                    }
                }
            }
            if (listChartData != null && listChartData.size() >= 1) {
                for (int j = 0; j < listAgg.size(); j++) {
                    // Only the first element of listChartData is read. Each aggregated field's
                    // values sit under that field's alias. Fields with no data are skipped, so
                    // listAggData can hold fewer entries than listAgg.
                    com.alibaba.fastjson.JSONArray aggData = JSONObject.parseObject(listChartData.get(0).toString())
                            .getJSONArray(listAgg.get(j).getString("schemefield_name_alias"));
                    if (aggData != null) {
                        listAggData.add(aggData);
                    }
                }

                // The first two data arrays become the left and right series. With fewer than two,
                // this throws before anything is added, so all three series stay empty and no
                // labels are returned.
                List<Float> onedata = JSONObject.parseArray(listAggData.get(0).toJSONString(), Float.class);
                List<Float> twodata = JSONObject.parseArray(listAggData.get(1).toJSONString(), Float.class);
                List<String> xdata = JSONObject.parseArray(((com.alibaba.fastjson.JSONArray) listChartData.getJSONObject(0)
                        .get(mapGroupOneField.getString("schemefield_name_alias"))).toJSONString(), String.class);

                // Label the two series
                if (listAgg.size() >= 2) {
                    mLabels.add(listAgg.get(0).getString("labelName"));
                    mLabels.add(listAgg.get(1).getString("labelName"));

                    if (ytPleft != null) {
                        ytPleft.setText(listAgg.get(0).getString("labelName"));
                    }

                    if (ytPright != null) {
                        ytPright.setText(listAgg.get(1).getString("labelName"));
                    }
                }

                if (tv_x_explain != null) {
                    tv_x_explain.setText(mapGroupOneField.getString("labelName"));
                }


                // Each series is appended only when it parsed to a non-empty list. Series lengths
                // are not checked against each other.
                if (!ListUtils.isEmpty(onedata)) {
                    this.listY1data.addAll(onedata);
                }

                if (!ListUtils.isEmpty(twodata))
                    this.listY2data.addAll(twodata);
                if (!ListUtils.isEmpty(xdata))
                    this.listXdata.addAll(xdata);
            }
        } catch (Exception e) {
        }
        return mLabels;
    }

    /**
     * Draws a two-series combined chart into a dashboard card. It also wires the refresh button
     * and the tap-through from a selected value.
     */
    private void updateDoubleChartView(final String id, final View dashboardCardView, String json, final String
            addMethodName, ChartInfo chartInfo, boolean isAddLoad, final String reportid, final String viewid,
                                       final String obj_id, final String bean_obj_id,
                                       final String bean_url, final String bean_label, final String titlename, final boolean
                                               isLightning, TextView tvTitle, String reportId, final ReportInfo parseObject) {

        // Without a title name, the card title falls back to the report name followed by the
        // report id.
        if (TextUtils.isEmpty(titlename) && tvTitle != null) {
            tvTitle.setText(parseObject.getName() + reportId);
        }

        // On first load, a new chart layout is inflated into the card's chart container. Refresh
        // calls skip this and draw into the view cached for the id.
        if (isAddLoad) {
            LinearLayout chartCon = (LinearLayout) dashboardCardView.findViewById(R.id.chart_container);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                    .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            addHorizontalBarChartView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_doubleimg,
                    chartCon, false);
            chartCon.addView(addHorizontalBarChartView, layoutParams);
        }

        // The first view stored for an id is kept. Later calls for the same id draw into that
        // view.
        if (hashMapView.containsKey(id)) {
            addHorizontalBarChartView = hashMapView.get(id);
        } else {
            hashMapView.put(id, addHorizontalBarChartView);
        }

        dataChart = (CombinedChart) addHorizontalBarChartView.findViewById(R.id.double_combined_chart);
        TextView tvleft = (TextView) addHorizontalBarChartView.findViewById(R.id.tv_y_left);
        TextView tvright = (TextView) addHorizontalBarChartView.findViewById(R.id.tv_y_right);
        TextView tvxtitle = (TextView) addHorizontalBarChartView.findViewById(R.id.tv_x_explain);
        TextView refreshtime = (TextView) addHorizontalBarChartView.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView iv_forecast_refreshing = (ImageView) addHorizontalBarChartView.findViewById(R.id
                .iv_forecast_refreshing);

        // This must run before the chart is built, because it refills the shared series fields
        // that showDoubleCombindChart reads.
        List<String> labels = ProcessData(json, tvleft, tvright, tvxtitle, refreshtime, null);


        Legend l = dataChart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);

        dataCombined = new CombinedData();

        ComChartManager2 lBanLineChartManager_color = new ComChartManager2
                (dataChart, dataCombined);
        // "true"/"false" tells whether the first series peaks higher; "none" when the axes are not shared
        String isCompare = "none";
        // When the axes are shared, the peaks of the two series are compared. Each search starts
        // from the series' first value, so all-negative series still yield their true maximum, and
        // an empty series counts as 0. For example, Y1 [3, 8, 5] and Y2 [6, 7] give 8 > 7, so the
        // result is "true". A tie gives "false".
        if ("true".equals(chartInfo.getIsagreement())) {
            float y1 = 0;
            float y2 = 0;
            if (!ListUtils.isEmpty(listY1data)) {
                y1 = listY1data.get(0).floatValue();
            }
            if (!ListUtils.isEmpty(listY2data)) {
                y2 = listY2data.get(0).floatValue();
            }
            for (int i = 0; i < listY1data.size(); i++) {
                if (y1 < listY1data.get(i)) {
                    y1 = listY1data.get(i);
                }
            }

            for (int i = 0; i < listY2data.size(); i++) {
                if (y2 < listY2data.get(i)) {
                    y2 = listY2data.get(i);
                }
            }
            if (y1 > y2) {
                isCompare = "true";
            } else {
                isCompare = "false";
            }
        }
        lBanLineChartManager_color.showDoubleCombindChart(listXdata, listY1data, listY2data, 20, labels, isCompare);

        // Refresh button event logic
        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation is created on the first click and reused afterwards.
                if (animation == null) {
                    initAnimation();
                }
                iv_forecast_refreshing.startAnimation(animation);
                // The refresh reloads through getDashboardDetail without the add-load flag, so the
                // same card view is redrawn. The unit is passed as an empty string.
                getDashboardDetail(id, addMethodName, dashboardCardView, null, false, "");
            }
        });

        // Chart value selection listener
        dataChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                int index = (int) e.getX();
                JSONObject extraParam = null;
                if (extraParam != null && extraParam.getJSONObject("chartInfo") != null && !TextUtils.isEmpty
                        (extraParam.getJSONObject("chartInfo").getString("linkageid"))) {
                    String linkageid = extraParam.getJSONObject("chartInfo").getString("linkageid");
                    String[] linkageids = linkageid.split(",");

                    String oneid = "";
                    String oneName = "";
                    if (extraParam.getJSONObject("mapGroupOneField") != null) {
                        oneid = extraParam.getJSONObject("mapGroupOneField").getString("id");
                        oneName = extraParam.getJSONObject("mapGroupOneField").getString("schemefield_name_api");
                    }
                    String onevalue = "";
                    if (index < listXdata.size()) {
                        onevalue = listXdata.get(index);
                    }
                    String twoid = "";
                    String twoName = "";
                    if (extraParam.getJSONObject("mapGroupTwoField") != null) {
                        twoid = extraParam.getJSONObject("mapGroupTwoField").getString("id");
                        twoName = extraParam.getJSONObject("mapGroupTwoField").getString("schemefield_name_api");
                    }
                    String onegroupdatetype = extraParam.getJSONObject("chartInfo").getString("onegroupdatetype");
                    String twogroupdatetype = extraParam.getJSONObject("chartInfo").getString("twogroupdatetype");
                    for (int i = 0; i < linkageids.length; i++) {
                        getDashboardGuanDetail(linkageids[i], null, null, true, oneid, oneName, onevalue,
                                onegroupdatetype, twoid, twoName, "", twogroupdatetype);
                    }
                } else if (!TextUtils.isEmpty(viewid)) { // Jump to the object's list view
                    MainMoreEntity.DataBean.TopListBean topListBean = new MainMoreEntity.DataBean.TopListBean();
                    topListBean.setObj_id(bean_obj_id);
                    topListBean.setTab_name(bean_label);
                    // The "obj=" URL is set only when a bean URL was supplied.
                    if (!TextUtils.isEmpty(bean_url)) {
                        topListBean.setUrl("obj=" + bean_url);
                    }

                    TaoYijiFragActivity.startYiJiActivity(getActivity(), bean_obj_id, topListBean);
                } else {
                    // Open the report detail page
                    Intent report_detail = new Intent(getActivity(), BaoBiaoWebActivity.class);
                    report_detail.putExtra("webname", titlename);
                    // Lightning reports open in the web app route with the access token as the
                    // binding parameter. Other reports use the root URL's run-report action, with
                    // the report id passed as both the report and the folder id.
                    if (isLightning) {
                        report_detail.putExtra("url", UrlManager.WEB_UR_LIFGHT + "/#/appReport/edit/" +
                                reportid + "/" + reportid + "/false?binding=" + UrlManager.ASSTOKEN);
                    } else {
                        report_detail.putExtra("url", UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId="
                                + reportid + "&&returnId=0&&purview=1&&folderId=" + reportid);
                    }
                    startActivity(report_detail);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

}
