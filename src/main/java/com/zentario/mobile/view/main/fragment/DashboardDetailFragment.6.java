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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorviro.mpchart.util.HorizontalBarChartManager2;
import com.lorviro.mpchart.util.LineChartManager2;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.dashboarddetail.ChartInfo;
import com.zentario.mobile.entity.dashboarddetail.MapGroupOneField;
import com.zentario.mobile.entity.dashboarddetail.MapGroupTwoField;
import com.zentario.mobile.entity.dashboarddetail.MapSummaryField;
import com.zentario.mobile.entity.dashboarddetail.ReportInfo;
import com.zentario.mobile.entity.dashboarddetail.Series;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.UtilsDate;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.view.web.BaoBiaoWebActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DashboardDetailFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener {

    private Animation animation;
    private View addLineChartView = null;
    private View addHorizontalBarChartView = null;
    private HashMap<String, View> hashMapView = new HashMap<>();

    /**
     * Draws one horizontal bar card from the raw dashboard JSON. summaryType 1 is a single series
     * from valueDataArr, 2 is several series with one row per group, and 3 is the stacked form
     * with a deduplicated legend. The tap handler, axis labels and refresh button are wired for
     * every type.
     */
    private void updateHorizontalBarChartView2(String mID, String mType, View itemView, String jsonString, boolean isAddView, int summaryType, String unit, String reportid, String viewid, String formulaString, String objectid, String apid, String name, String status, boolean isUpdate, TextView cardTitleTV, String str) {


        // The report name is used as the card title only when status is empty.
        if(TextUtils.isEmpty(status)&&cardTitleTV!=null) {

            String cardTitle = JSONObject.parseObject(jsonString).getJSONObject("data").getJSONObject("reportInfo").getString("name");
            cardTitleTV.setText(cardTitle+str);
        }
        //添加图表视图
        if (isAddView == true) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout chart_container = (LinearLayout) itemView.findViewById(R.id.chart_container);
            addHorizontalBarChartView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_13, chart_container, false);
            // Only the first view inflated for an mID is recorded. Later calls with isAddView
            // still add a new view to the container, but the lookup at line 93 draws into the
            // recorded one.
            if (!hashMapView.containsKey(mID)) {
                hashMapView.put(mID, addHorizontalBarChartView);
            }
            chart_container.addView(addHorizontalBarChartView, layoutParams);
        }
        //添加颜色：
        List<Integer> listcolor = new ArrayList<>();
        listcolor.add(R.color.color_yibiaoban1);
        listcolor.add(R.color.color_yibiaoban2);
        listcolor.add(R.color.color_yibiaoban3);
        listcolor.add(R.color.color_yibiaoban4);
        listcolor.add(R.color.color_yibiaoban5);
        listcolor.add(R.color.color_yibiaoban6);
        listcolor.add(R.color.color_yibiaoban7);
        listcolor.add(R.color.color_yibiaoban8);
        listcolor.add(R.color.color_yibiaoban9);
        listcolor.add(R.color.color_yibiaoban10);
        int[] mColors = {
                R.color.color_yibiaoban1, R.color.color_yibiaoban2, R.color.color_yibiaoban3,
                R.color.color_yibiaoban4, R.color.color_yibiaoban5, R.color.color_yibiaoban6,
                R.color.color_yibiaoban7, R.color.color_yibiaoban8, R.color.color_yibiaoban9,
                R.color.color_yibiaoban10,
        };
        //定义xlabels和yvalues
        ArrayList<String> xLabels = new ArrayList<>();
        List<ArrayList> yValues = new ArrayList<>();
        List<String> newseriesName = new ArrayList<>();

        // When isAddView is false, the view must already be in the map. Otherwise the field still
        // holds whichever bar chart view was inflated last.
        if (hashMapView.containsKey(mID)) {
            addHorizontalBarChartView = hashMapView.get(mID);
        }
        JSONObject jsonObject = JSONObject.parseObject(jsonString).getJSONObject("data");
        HorizontalBarChart mHorizontalBarChart = (HorizontalBarChart) addHorizontalBarChartView.findViewById(R.id.hor_bar_chart);
        HorizontalBarChartManager2 mHBChartManager = new HorizontalBarChartManager2(mHorizontalBarChart);

        String refreshDate = JSONObject.parseObject(jsonString).getJSONObject("data").getString("refreshDate");
        // The bar count comes from chartInfo.recordnum, defaulting to 20. Every draw call caps it
        // with Math.min(max, 20), so "35" shows 20 bars and "8" shows 8. A non-numeric recordnum
        // throws NumberFormatException.
        int max = 0;
        if (jsonObject != null && jsonObject.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(jsonObject.getJSONObject("chartInfo").getString("recordnum"))) {
            max = Integer.parseInt(jsonObject.getJSONObject("chartInfo").getString("recordnum"));
        } else {
            max = 20;
        }

        if (summaryType == 1 && jsonString != null) {

            JSONArray groupArr = jsonObject.getJSONArray("groupOneArr");
            if (groupArr != null && groupArr.size() != 0) {
                for (int i = 0; i < groupArr.size(); i++) {
                    // A blank group name is replaced by its position, e.g. the third blank label
                    // becomes "2". Every bar keeps a label and stays aligned with valueDataArr.
                    String valueString  = "";
                    if(TextUtils.isEmpty(groupArr.getString(i))){
                        valueString = ""+i;
                    }else {
                        valueString = groupArr.getString(i);
                    }
                        xLabels.add(valueString);
                }
            }

            ArrayList<Float> avalues = new ArrayList<>();
            // valueDataArr must be present for type 1. Each value becomes one bar in group order.
            for (int j = 0; j < jsonObject.getJSONArray("valueDataArr").size(); j++) {
                avalues.add(jsonObject.getJSONArray("valueDataArr").getFloat(j));
            }

            yValues.add(avalues);
            // The chart name doubles as the only series name.
            newseriesName.add(jsonObject.getJSONObject("chartInfo").getString("name"));

            mHBChartManager.showHorizontalBarChart(xLabels, yValues.get(0), Math.min(max,20), newseriesName.get(0), isAddView, unit);


        } else if (summaryType == 2 && jsonString != null) {

            JSONArray groupArr = jsonObject.getJSONArray("groupOneArr");
            JSONArray seriesArr = jsonObject.getJSONArray("series");
            // Missing or empty groups or series draw nothing here. The listener, labels and
            // refresh time below are still set.
            if (groupArr == null || seriesArr == null || seriesArr.size() == 0 || groupArr.size() == 0) {
                //取消显示
            } else {

                for (int i = 0; i < groupArr.size(); i++) {
                    xLabels.add(groupArr.getString(i));
                }
                // Rows are groups and columns are series, so the series-major JSON is transposed.
                // For example, series A data [1,2,3] and series B data [4,5,6] over three groups
                // become rows [1,4], [2,5], [3,6]. A series with more points than groups overflows
                // the row index, and a shorter one leaves zeros.
                float[][] values = new float[groupArr.size()][seriesArr.size()];

                ArrayList<float[]> avalues = new ArrayList<>();
                for (int j = 0; j < seriesArr.size(); j++) {
                    newseriesName.add(seriesArr.getJSONObject(j).getString("name"));
                    for (int x1 = 0; x1 < seriesArr.getJSONObject(j).getJSONArray("data").size(); x1++) {
                        values[x1][j] = seriesArr.getJSONObject(j).getJSONArray("data").getFloat(x1);
                    }
                }
                for (int i = 0; i < values.length; i++) {
                    avalues.add(values[i]);
                }

                yValues.add(avalues);
                mHBChartManager.showHorizontalBarChart(xLabels, yValues.get(0), Math.min(max,20), newseriesName, listcolor, isAddView, unit);
            }

        } else if (summaryType == 3 && jsonString != null) {
            JSONArray groupArr = jsonObject.getJSONArray("groupOneArr");
            JSONArray seriesArr = jsonObject.getJSONArray("series");
            if (groupArr != null && groupArr.size() != 0) {
                for (int i = 0; i < groupArr.size(); i++) {
                    String valueString  = "";
                    if(TextUtils.isEmpty(groupArr.getString(i))){
                        valueString = ""+i;
                    }else {
                        valueString = groupArr.getString(i);
                    }
                    xLabels.add(valueString);
                }
            }
            ArrayList<float[]> avalues = new ArrayList<>();
            // Unlike type 2, type 3 has no emptiness guard, so both groupOneArr and seriesArr must
            // be present.
            float[][] values = new float[groupArr.size()][seriesArr.size()];
            for (int j = 0; j < seriesArr.size(); j++) {
                newseriesName.add(seriesArr.getJSONObject(j).getString("name"));
                for (int x1 = 0; x1 < seriesArr.getJSONObject(j).getJSONArray("data").size(); x1++) {
                    values[x1][j] = seriesArr.getJSONObject(j).getJSONArray("data").getFloat(x1);
                }
            }
            for (int i = 0; i < values.length; i++) {
                avalues.add(values[i]);
            }
            yValues.add(avalues);
            // 图例去重，保持顺序
            Set<String> hashSet = new LinkedHashSet<String>(newseriesName);
            ArrayList<String> newLabelList = new ArrayList<String>(hashSet);
            String[] legendLabels = new String[newLabelList.size()];
            newLabelList.toArray(legendLabels);
            mHBChartManager.showHorizontalBarChart(xLabels, yValues.get(0), Math.min(max,20), legendLabels, mColors, isAddView, unit);
        }

        // Final copies let the anonymous listener capture these values.
        final JSONObject finalJsonObject = jsonObject;
        final ArrayList<String> finalXLabels = xLabels;
        final String finalViewid = viewid;
        final String finalObjectid = objectid;
        final String finalName=name;
        final boolean finalIs = isUpdate;
        final String finalReportid = reportid;
        final List<String> finalNewseriesName = newseriesName;
        final int finalSummaryType = summaryType;
        mHorizontalBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                int index = 0;
                String groupOneId = "";
                String seriesName = "";
                String groupOneApi = "";
                String groupTwoId = "";
                String groupTwoApi = "";
                String x = "";
                // The entry's x value is the group position, used as the index into xLabels.
                // Out-of-range indexes leave x empty.
                index = (int) e.getX();
                int dataSet = h.getDataSetIndex();//判断当前组 第几组
                int stackIndex = h.getStackIndex();//堆叠中的第几项
                // With a linkageid, a tap filters each linked component by the tapped group and
                // series, calling getDashboardGuanDetail once per comma-separated id. Opening the
                // report happens only without a linkageid.
                if (finalJsonObject != null && finalJsonObject.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(finalJsonObject.getJSONObject("chartInfo").getString("linkageid"))) {
                    String[] split = finalJsonObject.getJSONObject("chartInfo").getString("linkageid").split(",");
                    if (finalJsonObject.getJSONObject("mapGroupOneField") != null) {
                        groupOneId = finalJsonObject.getJSONObject("mapGroupOneField").getString("id");
                        groupOneApi = finalJsonObject.getJSONObject("mapGroupOneField").getString("schemefield_name_api");
                    }
                    if (finalSummaryType == 1) {
                        if (index < finalXLabels.size()) {
                            x = finalXLabels.get(index);
                        }
                    } else if(finalSummaryType == 2){
                        if (index < finalXLabels.size()) {
                            x = finalXLabels.get(index);
                        }
                        if (dataSet < finalXLabels.size()) {
                            seriesName = finalNewseriesName.get(dataSet);
                        }
                    }
                    // Type 3 takes the tapped series from the stack index, while type 2 uses the
                    // data set index.
                    if(finalSummaryType == 3){

                        if (index < finalXLabels.size()) {
                            x = finalXLabels.get(index);
                        }
                        if (stackIndex < finalXLabels.size()) {
                            seriesName = finalNewseriesName.get(stackIndex);
                        }
                    }

                    if (finalJsonObject.getJSONObject("mapGroupTwoField") != null) {
                        groupTwoId = finalJsonObject.getJSONObject("mapGroupTwoField").getString("id");
                        groupTwoApi = finalJsonObject.getJSONObject("mapGroupTwoField").getString("schemefield_name_api");
                    }
                    String onegroupdatetype = finalJsonObject.getJSONObject("chartInfo").getString("onegroupdatetype");
                    String twogroupdatetype = finalJsonObject.getJSONObject("chartInfo").getString("twogroupdatetype");
                    for (int i = 0; i < split.length; i++) {
                        getDashboardGuanDetail(split[i], null, null, false, groupOneId, groupOneApi, x, onegroupdatetype, groupTwoId, groupTwoApi, seriesName, twogroupdatetype);
                    }
                } else {
                    // Without linkage, a viewid opens the object's list page. Otherwise the report
                    // opens in the web activity.
                    if (!TextUtils.isEmpty(finalViewid)) {
                        MainMoreEntity.DataBean.TopListBean newEntity = new MainMoreEntity.DataBean.TopListBean();
                        newEntity.setObj_id(finalObjectid);
                        newEntity.setTab_name(finalName);
                        if (!TextUtils.isEmpty(apid)){
                            newEntity.setUrl("obj="+apid);
                        }
                        TaoYijiFragActivity.startYiJiActivity(getActivity(),finalObjectid,newEntity);
                    } else {
                        Intent intent = new Intent(getActivity(), BaoBiaoWebActivity.class);
                        intent.putExtra("webname", status);
                        // isUpdate selects the report edit page carrying ASSTOKEN as binding.
                        // Otherwise the run-report action is used, with the report id also passed
                        // as folderId.
                        if (finalIs) {
                            intent.putExtra("url",UrlManager.WEB_UR_LIFGHT+"/#/appReport/edit/"+finalReportid+"/"+finalReportid+"/false?binding="+UrlManager.ASSTOKEN);
                        } else {
                            intent.putExtra("url", UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId=" + finalReportid + "&&returnId=0&&purview=1&&folderId=" + finalReportid);
                        }
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        TextView tvXExplain = (TextView) addHorizontalBarChartView.findViewById(R.id.tv_x_explain);
        TextView tvYExplain = (TextView) addHorizontalBarChartView.findViewById(R.id.tv_y_explain);
        String XExplain = "";
        String YExplain = "";
        if (finalJsonObject != null && finalJsonObject.getJSONObject("mapGroupOneField") != null) {
            XExplain = finalJsonObject.getJSONObject("mapGroupOneField").getString("labelName");
        }
        if (finalJsonObject != null && finalJsonObject.getJSONObject("mapSummaryField") != null) {
            YExplain = finalJsonObject.getJSONObject("mapSummaryField").getString("labelName")+ isInclude3(finalJsonObject.getJSONObject("chartInfo").getString("summaryway"));
        }
        // In a horizontal bar chart the group axis is drawn vertically, so the summary label goes
        // in the x explanation and the group label in the y explanation. A summaryType outside 1
        // to 3 leaves both texts as inflated.
        if (summaryType == 1) {

            tvXExplain.setText(TextUtils.isEmpty(YExplain) ? "" : YExplain);
            tvYExplain.setText(TextUtils.isEmpty(XExplain) ? "" : XExplain);
        } else if (summaryType == 2) {
            tvXExplain.setText(TextUtils.isEmpty(YExplain) ? "" : YExplain);
            tvYExplain.setText(TextUtils.isEmpty(XExplain) ? "" : XExplain);

        } else if (summaryType == 3) {
            tvXExplain.setText(TextUtils.isEmpty(YExplain) ? "" : YExplain);
            tvYExplain.setText(TextUtils.isEmpty(XExplain) ? "" : XExplain);
        }


        TextView tvForecastLastRefreshTime = (TextView) addHorizontalBarChartView.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView ivForecastRefreshing = (ImageView) addHorizontalBarChartView.findViewById(R.id.iv_forecast_refreshing);

        String refreshDateString = UtilsDate.getStringDate3(refreshDate);
        tvForecastLastRefreshTime.setText(getResources().getString(R.string.home_last_refreshed_time) + refreshDateString);
        final View finalItemView = itemView;
        final String finalMID = mID;
        final String finalMType = mType;
        ivForecastRefreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation is created lazily once and then shared by every card's refresh
                // icon.
                if (animation == null) {
                    initAnimation();
                }
                ivForecastRefreshing.startAnimation(animation);
                // Reloads this card in place with the same id, type and item view.
                getDashboardDetail(finalMID, finalMType, finalItemView, null, false, "");
            }
        });
        initRefreshData(refreshDateString, "getDashboardDetail", mID, mType, itemView, new ArrayList<>(), null, "");

    }



    /**
     * Draws a line chart card from parsed entities. singleSeries plots valueDataArr against
     * groupOneArr, and otherwise one line is drawn per series. The chart and its tap handler are
     * set only when valueDataGroup2Map is non-empty, but mapGroupOneField, mapSummaryField and
     * chartInfo are read unconditionally below.
     */
    private void updateLineChartView2(String mID, String mType, View itemView, MapGroupOneField mapGroupOneField, MapGroupTwoField mapGroupTwoField, MapSummaryField mapSummaryField, List<String> groupOneArr,
                                      List<Float> valueDataArr, List<Series> seriesArr, List<Map<String, Object>> valueDataGroup2Map, boolean isAddView, boolean singleSeries, boolean isHasGroupTwoField, ChartInfo chartInfo, String refreshDateString, int max,String reportid,String viewid,String formulaString,String objectid,String apid,String name,String status,boolean isUpdate,TextView cardTitleTV,String str,ReportInfo reportInfo) {

        // reportInfo must be non-null when status is empty and a title view is given.
        if(TextUtils.isEmpty(status)&&cardTitleTV!=null) {//判断为空显示reportname

            cardTitleTV.setText(reportInfo.getName()+str);
        }
        if (isAddView == true) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout chart_container = (LinearLayout) itemView.findViewById(R.id.chart_container);
            addLineChartView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_line, chart_container, false);
            if (!hashMapView.containsKey(mID)) {
                hashMapView.put(mID, addLineChartView);
            }
            chart_container.addView(addLineChartView, layoutParams);
        }
        if (valueDataGroup2Map != null && valueDataGroup2Map.size() > 0) {
            if (hashMapView.containsKey(mID)) {
                addLineChartView = hashMapView.get(mID);
            }
            // colors is passed empty.
            ArrayList<Integer> colors = new ArrayList<>();
            List<List<Float>> yValues = new ArrayList<>();
            List<String> newseriesName = new ArrayList<>();
            LineChart mNewLineChart;


                if (singleSeries) {
                    newseriesName.add(""+mapGroupOneField.getLabelName());
                    mNewLineChart = (LineChart) addLineChartView.findViewById(R.id.new_line_chart);
                    LineChartManager2 mChartManager2 = new LineChartManager2(mNewLineChart);

                    mChartManager2.showLineChart(groupOneArr, valueDataArr, newseriesName.get(0), max, isAddView);
                } else {
                    for (int j = 0; j < seriesArr.size(); j++) {
                        newseriesName.add(seriesArr.get(j).getName());
                        // Since j equals the list size, this appends in series order.
                        yValues.add(j, seriesArr.get(j).getData());
                    }
                    mNewLineChart = (LineChart) addLineChartView.findViewById(R.id.new_line_chart);
                    LineChartManager2 mChartManager2 = new LineChartManager2(mNewLineChart);

                    mChartManager2.showLineChart(groupOneArr, yValues, newseriesName, colors, isHasGroupTwoField, isAddView, max);
                }

            //单个点联动
            final ChartInfo finalChartInfo = chartInfo;
            final String finalViewid = viewid;
            final String finalObjectid = objectid;
            final String finalName=name;
            final boolean finalIs = isUpdate;
            final String finalReportid = reportid;
            final List<String> finalGroupOneArr = groupOneArr;
            final List<String> finalNewseriesName = newseriesName;
            final MapGroupOneField finalMapGroupOneField = mapGroupOneField;
            final MapGroupTwoField finalMapGroupTwoField = mapGroupTwoField;
            mNewLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {

                    // index must lie within groupOneArr, because no bounds check is made before
                    // the lookup below.
                    int index = (int) e.getX();//x轴下标
                    int j = h.getDataSetIndex();//判断当前组 第几组
                    if (finalChartInfo != null && !TextUtils.isEmpty(finalChartInfo.getLinkageid())) {
                        String[] split = finalChartInfo.getLinkageid().split(",");
                        String groupOneId = "";
                        String groupOneApi = "";
                        String groupTwoId = "";
                        String groupTwoApi = "";
                        String seriesName = "";

                        if (finalMapGroupOneField != null) {
                            groupOneId = finalMapGroupOneField.getId();
                            groupOneApi = finalMapGroupOneField.getSchemefield_name_api();
                        }

                            String x = finalGroupOneArr.get(index);
                            // A series name is sent only when there is a second grouping field. j
                            // selects the tapped line's name.
                            if (finalMapGroupTwoField != null) {
                                groupTwoId = finalMapGroupTwoField.getId();
                                groupTwoApi = finalMapGroupTwoField.getSchemefield_name_api();
                                seriesName = finalNewseriesName.get(j);
                            }
                            String onegroupdatetype = finalChartInfo.getOnegroupdatetype();
                            String twogroupdatetype = finalChartInfo.getTwogroupdatetype();
                            for (int i = 0; i < split.length; i++) {
                                getDashboardGuanDetail(split[i], null, null, false, groupOneId, groupOneApi, x, onegroupdatetype, groupTwoId, groupTwoApi, seriesName, twogroupdatetype);
                            }
                    } else {
                        if (!TextUtils.isEmpty(finalViewid)) {
                            MainMoreEntity.DataBean.TopListBean newEntity = new MainMoreEntity.DataBean.TopListBean();
                            newEntity.setObj_id(finalObjectid);
                            newEntity.setTab_name(finalName);
                            if (!TextUtils.isEmpty(apid)){
                                newEntity.setUrl("obj="+apid);
                            }
                            TaoYijiFragActivity.startYiJiActivity(getActivity(),finalObjectid,newEntity);
                        } else {
                            Intent intent = new Intent(getActivity(), BaoBiaoWebActivity.class);
                            intent.putExtra("webname", status);
                            if (finalIs) {
                                intent.putExtra("url",UrlManager.WEB_UR_LIFGHT+"/#/appReport/edit/"+finalReportid+"/"+finalReportid+"/false?binding="+UrlManager.ASSTOKEN);
                            } else {
                                intent.putExtra("url", UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId=" + finalReportid + "&&returnId=0&&purview=1&&folderId=" + finalReportid);
                            }
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onNothingSelected() {

                }
            });
        }

        TextView tvXExplain = (TextView) addLineChartView.findViewById(R.id.tv_x_explain);
        TextView tvYExplain = (TextView) addLineChartView.findViewById(R.id.tv_y_explain);
        // A line chart keeps groups on the x axis, so labels are not swapped as in the bar chart.
        tvXExplain.setText(TextUtils.isEmpty(mapGroupOneField.getLabelName()) ? "" : mapGroupOneField.getLabelName());
        // With no summary label, only the summary-way text from isInclude3 is shown.
        tvYExplain.setText(TextUtils.isEmpty(mapSummaryField.getLabelName()) ? isInclude3(chartInfo.getSummaryway()) : mapSummaryField.getLabelName()+isInclude3(chartInfo.getSummaryway()));
        TextView tvForecastLastRefreshTime = (TextView) addLineChartView.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView ivForecastRefreshing = (ImageView) addLineChartView.findViewById(R.id.iv_forecast_refreshing);
        // The raw refresh date is formatted here before display and before being handed to
        // initRefreshData.
        String refreshDateString2 = UtilsDate.getStringDate3(refreshDateString);
        tvForecastLastRefreshTime.setText(getResources().getString(R.string.home_last_refreshed_time) + refreshDateString2);
        final View finalItemView = itemView;
        final String finalMID = mID;
        final String finalMType = mType;
        ivForecastRefreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animation == null) {
                    initAnimation();
                }
                ivForecastRefreshing.startAnimation(animation);
                getDashboardDetail(finalMID, finalMType, finalItemView, null, false, "");
            }
        });
        initRefreshData(refreshDateString2, "getDashboardDetail", mID, mType, itemView, new ArrayList<>(), null, "");
    }
}
