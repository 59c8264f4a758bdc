package com.zentario.mobile.view.main.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorviro.mpchart.entity.PieChartEntity;
import com.lorviro.mpchart.util.MPChartHelper;
import com.lorviro.mpchart.view.ClockView;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.dashboarddetail.ChartInfo;
import com.zentario.mobile.entity.dashboarddetail.DashboardDetailBean;
import com.zentario.mobile.entity.dashboarddetail.Data;
import com.zentario.mobile.entity.dashboarddetail.ListChartData;
import com.zentario.mobile.entity.dashboarddetail.LouDouBean;
import com.zentario.mobile.entity.dashboarddetail.ReportInfo;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.TopN;
import com.zentario.mobile.util.UtilsDate;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.view.web.BaoBiaoWebActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.SalesFunnelYbbLayout;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/*
 * Dashboard detail screen: builds pie, clock and funnel chart views together with
 * their click handling and refresh wiring.
 */
public class DashboardDetailFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener {

    private Animation animation;

    private View addPieView = null; //饼图
    private View addView2 = null; //表盘
    private View louDouView = null; //漏斗

    private String[] strNumberUnit;
    private String[] strNumberUnit2;
    private String[] strNumberUnit3;

    /**
     * Keyed by chart ID, so one chart's view is reused on refresh instead of being inflated again.
     */
    private HashMap<String, View> hashMapView = new HashMap<String, View>();//图表ID对应的图表视图

    /**
     * Returns the part after the first "&" of the first strChartType entry that contains str, as a
     * substring rather than an exact match. Null, empty or unmatched input gives "". Each entry
     * must contain "&".
     */
    private String isInclude(String str) {
        if (str != null && str.length() > 0) {
            List<String> strList = new ArrayList<String>(Arrays.asList(strChartType));
            for (int i = 0; i < strList.size(); i++) {
                if (strList.get(i).contains(str)) {
                    return strList.get(i).split("&")[1];
                }
            }
        }
        return "";
    }

    /**
     * isLog picks strNumberUnit, otherwise strNumberUnit2. Matching is by substring, and the value
     * after the first ":" is returned. Entries must contain ":".
     */
    private String isInclude2(String str, boolean isLog) {
        if (str != null && str.length() > 0) {
            List<String> strList = null;
            if (isLog == true) {
                strList = new ArrayList<String>(Arrays.asList(strNumberUnit));
            } else {
                strList = new ArrayList<String>(Arrays.asList(strNumberUnit2));
            }
            for (int i = 0; i < strList.size(); i++) {
                if (strList.get(i).contains(str)) {
                    return strList.get(i).split(":")[1];
                }
            }
        }
        return "";
    }

    /**
     * Same lookup as isInclude2, against strNumberUnit3.
     */
    private String isInclude3(String str) {
        if (str != null && str.length() > 0) {
            List<String> strList = null;
            strList = new ArrayList<String>(Arrays.asList(strNumberUnit3));
            for (int i = 0; i < strList.size(); i++) {
                if (strList.get(i).contains(str)) {
                    return strList.get(i).split(":")[1];
                }
            }
        }
        return "";
    }


    /**
     * 仪表盘饼图
     *
     * @param array //里面包含最主要的“数据”
     */
    public void updatePieChart(final String mID, final String mType, final View itemView, final List<Data> array,
                                final String isShowItem, final String isShowPercent, boolean isAddView, int real,
                                final DashboardDetailBean data, final String reportid, final String viewid, String tabid, final String objectid,
                                final String url, final String tabname, final String name, final boolean isLighting, final TextView titleTV,
                                String yibiaopanMoreUrl) {


        // A caller-supplied name takes precedence. Otherwise the report name plus the extra text
        // becomes the title.
        if (TextUtils.isEmpty(name)) {//未传入名称时用报表名作为标题
            if (titleTV != null) {
                titleTV.setText(data.getReportInfo().getName() + yibiaopanMoreUrl);
            }
        }

        //
        ArrayList<PieEntry> entryArrayList = new ArrayList<PieEntry>();

        String strNMB = "";
        double num = 0;
        // Only the first 100 values count toward the centre total, whatever the number of slices
        // drawn.
        if (array.size() <= 100) {
            for (int i = 0; i < array.size(); i++) {
                num = num + array.get(i).getValue();
            }
        } else {
            for (int i = 0; i < 100; i++) {
                num = num + array.get(i).getValue();
            }
        }


        // 根据数值返回单位
        strNMB = num + "";
        // Only a long decimal string gets a unit. Example: 123.456789 gives "123.46", and
        // 12345678.0 prints as "1.2345678E7" and becomes "12.35M". Short values such as 1500.0
        // keep their raw text. Exact powers of 1000 match no branch and also keep their raw text.
        if (strNMB.length() >= 10) {
            if (num < 1000) {
                strNMB = String.format("%.2f", num);
            } else if (num > 1000 && num < (Math.pow(1000, 2))) {
                strNMB = String.format("%.2f", num / 1000) + "K";
            } else if (num > Math.pow(1000, 2) && num < (Math.pow(1000, 3))) {
                strNMB = String.format("%.2f", num / Math.pow(1000, 2)) + "M";
            } else if (num > Math.pow(1000, 3) && num < (Math.pow(1000, 4))) {
                strNMB = String.format("%.2f", num / Math.pow(1000, 3)) + "G";
            } else if (num > Math.pow(1000, 4)) {
                strNMB = String.format("%.2f", num / Math.pow(1000, 4)) + "T";
            }
        }


        int NumberOfComponents = 20;
        if (data != null && data.getChartInfo() != null) {
            ChartInfo chartInfo = data.getChartInfo();
            String records = chartInfo.getRecordnum();
            if (!TextUtils.isEmpty(records)) {
                // recordnum must be an integer string, otherwise parseInt throws. A zero or
                // negative value yields no slices.
                NumberOfComponents = Integer.parseInt(records);
            }
        }
        int maxNum = 20;
        // The bound never exceeds maxNum, so every entry is built with the true flag and the else
        // branch is not reached. Example: 35 items with recordnum "8" give 8 slices; with
        // recordnum empty they give 20.
        for (int i = 0; i < Math.min(array.size(), Math.min(NumberOfComponents, maxNum)); i++) {
            if (i < maxNum) {
                entryArrayList.add(new PieEntry(array.get(i).getValue(), array.get(i).getName(), true));
            } else {
                entryArrayList.add(new PieEntry(array.get(i).getValue(), array.get(i).getName(), false));
            }
        }


        if (isAddView) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout chartContainer = (LinearLayout) itemView.findViewById(R.id.chart_container);
            addPieView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_4, chartContainer, false);

            // An ID already present is not overwritten, so the earliest inflated view stays the
            // one tracked.
            if (!hashMapView.containsKey(mID)) {
                hashMapView.put(mID, addPieView);
            }
            chartContainer.addView(addPieView, params);
        }

        // The map keeps the first view registered for an ID. Every later update for that ID draws
        // into that view, even when a new one was just inflated and added.
        if (hashMapView.containsKey(mID)) {
            addPieView = hashMapView.get(mID);
        }

        PieChartEntity mPieChart = null;
        PieChart pieChart = null;

        // real must be 0 (ring) or 1 (full pie) whenever there are entries, since only those two
        // values create the chart entity.
        if (entryArrayList.size() != 0) {
            if (real == 0) {//环形饼图
                pieChart = (PieChart) addPieView.findViewById(R.id.new_pie_chart);

                mPieChart = new PieChartEntity(pieChart, entryArrayList, new String[]{"", "", ""}, MPChartHelper.ALL_COLORS, 10f,
                        MPChartHelper.PIE_TEXT_COLOR, PieDataSet.ValuePosition.OUTSIDE_SLICE, Boolean.parseBoolean(isShowItem), Boolean.parseBoolean(isShowPercent), real);
                mPieChart.setHoleEnabled(0, 60, 0, 60);
            } else if (real == 1) {//饼图
                pieChart = (PieChart) addPieView.findViewById(R.id.new_pie_chart);

                mPieChart = new PieChartEntity(pieChart, entryArrayList, new String[]{"", "", ""}, MPChartHelper.ALL_COLORS, 10f,
                        MPChartHelper.PIE_TEXT_COLOR, PieDataSet.ValuePosition.OUTSIDE_SLICE, Boolean.parseBoolean(isShowItem), Boolean.parseBoolean(isShowPercent), real);
                mPieChart.setHoleDisenabled();
            }
            // 去掉右下角的描述图标
            mPieChart.setLegendEnabled(false);
            // The centre total is shown only for the ring variant, because only it has a hole.
            if (pieChart.isDrawHoleEnabled()) {
                // enable the center text
                pieChart.setDrawCenterText(true);
                pieChart.setCenterText(strNMB);
            }

            pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {//环形饼图以及饼状图的监听事件
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // Slices are built from array in order from index 0, so the highlighted x maps
                    // straight back to the source item.
                    int position = (int) h.getX();
                    float y = e.getY();
                    int dataSetIndex = h.getDataSetIndex();

                    String gui_id = "";
                    String gui_date_type = "";
                    String gui_schemefield_name_api = "";
                    String gui_schemefield_id = "";
                    String gui_two_schemefield_name_api = "";
                    String yv_date_type = "";

                    // Click priority is linked dashboards first, then the list view, then the
                    // report web page. Only one of the three runs.
                    if (data != null && data.getChartInfo() != null && !TextUtils.isEmpty(data.getChartInfo().getLinkageid())) {
                        String linkageid = data.getChartInfo().getLinkageid();
                        // Each comma-separated linkage id gets its own detail request with the
                        // same group values.
                        String[] linkageIds = linkageid.split(",");

                        if (data.getMapGroupOneField() != null) {
                            gui_id = data.getMapGroupOneField().getId();
                            gui_schemefield_name_api = data.getMapGroupOneField().getSchemefield_name_api();
                        }

                        String yv_name = "";
                        yv_name = array.get(position).getName();

                        if (data.getMapGroupTwoField() != null) {
                            gui_schemefield_id = data.getMapGroupTwoField().getId();
                            gui_two_schemefield_name_api = data.getMapGroupTwoField().getSchemefield_name_api();
                        }

                        gui_date_type = data.getChartInfo().getOnegroupdatetype();
                        yv_date_type = data.getChartInfo().getTwogroupdatetype();
                        for (int i = 0; i < linkageIds.length; i++) {

                            getDashboardGuanDetail(linkageIds[i], null, null, false, gui_id, gui_schemefield_name_api, yv_name, gui_date_type, gui_schemefield_id, gui_two_schemefield_name_api, "", yv_date_type);
                        }
                        return;

                    } else if (!TextUtils.isEmpty(viewid)) {//跳转到列表动态图

                        MainMoreEntity.DataBean.TopListBean mainbean = new MainMoreEntity.DataBean.TopListBean();
                        mainbean.setObj_id(objectid);
                        mainbean.setTab_name(tabname);
                        if (!TextUtils.isEmpty(url)) {
                            mainbean.setUrl("obj=" + url);
                        }
                        TaoYijiFragActivity.startYiJiActivity(getActivity(), objectid, mainbean);
                        return;

                    } else {//跳转到报表网页

                        final Intent intent = new Intent(getActivity(), BaoBiaoWebActivity.class);
                        intent.putExtra("webname", name);
                        if (isLighting) {
                            // Lightning reports use the report id for both path segments and pass
                            // the access token as binding.
                            intent.putExtra("url", UrlManager.WEB_UR_LIFGHT + "/#/appReport/edit/" + reportid + "/" + reportid + "/false?binding=" + UrlManager.ASSTOKEN);
                        } else {
                            // The classic report URL reuses reportid as folderId.
                            intent.putExtra("url", UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId=" + reportid + "&&returnId=0" + "&&purview=1" + "&&folderId=" + reportid);
                        }
                        startActivity(intent);
                        return;
                    }
                }

                @Override
                public void onNothingSelected() {

                }
            });
        }


        final TextView updateDate = (TextView) addPieView.findViewById(R.id.tv_forecast_last_refresh_time);
        ImageView imageView = (ImageView) addPieView.findViewById(R.id.iv_forecast_refreshing);

        // data is dereferenced here without a null check, so callers must always pass it.
        String strDates = data.getRefreshDate();
        final String stringDate3 = UtilsDate.getStringDate3(strDates);
        updateDate.setText(getResources().getString(R.string.home_last_refreshed_time) + stringDate3);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One animation instance is created lazily and shared by every chart's refresh
                // icon.
                if (animation == null) {
                    initAnimation();
                }
                imageView.startAnimation(animation);

                // Reloads only this chart, identified by mID and mType, into the same item view.
                getDashboardDetail(mID, mType, itemView, null, false, "");

            }
        });
        // The formatted refresh time is what gets registered for this chart's refresh handling.
        initRefreshData(stringDate3, "getDashboardDetail", mID, mType, itemView, new ArrayList<>(), null, "");
    }

    /**
     * 仪表盘表盘
     */
    private void updateClockView(final String mID, final String mType, final View itemView, ChartInfo info, List<Data> array, List<ListChartData> listCharts,
                                 final String isShowPercent, String isShowItem, boolean isAddView, String strMidLine, String strRefresh,
                                 final String reportid, final String viewid, String tabid, final String objectid,
                                 final String url, final String tabname, final String name, final boolean isLighting, final TextView titleTV, String yibiaopanMoreUrl,
                                 ReportInfo data) {

        if (TextUtils.isEmpty(name)) {//未传入名称时用报表名作为标题
            if (titleTV != null) {
                titleTV.setText(data.getName() + yibiaopanMoreUrl);
            }
        }
        if (isAddView) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout chartContainer = (LinearLayout) itemView.findViewById(R.id.chart_container);
            addView2 = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_5, chartContainer, false);

            if (!hashMapView.containsKey(mID)) {
                hashMapView.put(mID, addView2);
            }
            chartContainer.addView(addView2, params);
        } else {
            // The stored view is looked up only when no view is added. A freshly inflated view is
            // used directly even if the map kept an older one.
            if (hashMapView.containsKey(mID)) {
                addView2 = hashMapView.get(mID);
            }
        }

        ClockView mClock = (ClockView) addView2.findViewById(R.id.clock_view);


        if (info != null && array != null) {
            // Percent display falls back from the argument to the chart info and finally to
            // "true".
            String isShows = TextUtils.isEmpty(isShowPercent) == true ? TextUtils.isEmpty(info.getIsshowpercent()) == true ? "true" : info.getIsshowpercent() : isShowPercent;
            // The dial reads only the first data value, so a non-null array must hold at least one
            // item.
            mClock.setCompleteDegree(info.getMin(), info.getMax(), info.getMid1(), info.getMid2(), array.get(0).getValue(), TextUtils.isEmpty(strMidLine) ? "" : strMidLine, isShows, isShowItem);
        }

        mClock.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Unlike the pie and funnel, the dial ignores linkage ids. With neither a view id
                // nor a report id a click does nothing.
                if (!TextUtils.isEmpty(viewid)) {//跳转到列表动态图

                    MainMoreEntity.DataBean.TopListBean mainbean = new MainMoreEntity.DataBean.TopListBean();
                    mainbean.setObj_id(objectid);
                    mainbean.setTab_name(tabname);
                    if (!TextUtils.isEmpty(url)) {
                        mainbean.setUrl("obj=" + url);
                    }
                    TaoYijiFragActivity.startYiJiActivity(getActivity(), objectid, mainbean);

                } else if (!TextUtils.isEmpty(reportid)) {//跳转到报表网页

                    Intent intent = new Intent(getActivity(), BaoBiaoWebActivity.class);
                    intent.putExtra("webname", name);
                    if (isLighting) {
                        intent.putExtra("url", UrlManager.WEB_UR_LIFGHT + "/#/appReport/edit/" + reportid + "/" + reportid + "/false?binding=" + UrlManager.ASSTOKEN);
                    } else {
                        intent.putExtra("url", UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId=" + reportid + "&&returnId=0" + "&&purview=1" + "&&folderId=" + reportid);
                    }
                    startActivity(intent);
                }

            }
        });


        final TextView updateDate = (TextView) addView2.findViewById(R.id.tv_forecast_last_refresh_time);
        ImageView imageView = (ImageView) addView2.findViewById(R.id.iv_forecast_refreshing);

        final String stringDate3 = UtilsDate.getStringDate3(strRefresh);
        updateDate.setText(getResources().getString(R.string.home_last_refreshed_time) + stringDate3);


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animation == null) {
                    initAnimation();
                }
                imageView.startAnimation(animation);
                getDashboardDetail(mID, mType, itemView, null, false, "");

            }
        });

        initRefreshData(stringDate3, "getDashboardDetail", mID, mType, itemView, new ArrayList<>(), null, "");
    }

    /**
     * 仪表盘漏斗图
     */

    private void updateLouDongView(final String mID, final String mType, final View itemView, final LouDouBean data, boolean isAddView,
                                           final String reportid, final String viewid, String tabid, final String objectid,
                                           final String url, final String tabname, final String name, final boolean isLighting, final TextView titleTV, String yibiaopanMoreUrl) {

        if (TextUtils.isEmpty(name)) {//未传入名称时用报表名作为标题
            if (titleTV != null) {
                titleTV.setText(data.getData().getReportInfo().getName() + yibiaopanMoreUrl);
            }
        }

        int numMax = 0;
        if (isAddView) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout chartContainer = (LinearLayout) itemView.findViewById(R.id.chart_container);

            louDouView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_6, chartContainer, false);
            // Here the view is attached before it is registered, and the order has no effect on
            // the map entry.
            chartContainer.addView(louDouView, params);

            if (!hashMapView.containsKey(mID)) {
                hashMapView.put(mID, louDouView);
            }
        } else {
            if (hashMapView.containsKey(mID)) {
                louDouView = hashMapView.get(mID);
            }
        }

        final TextView lastDate = (TextView) louDouView.findViewById(R.id.ybb_loudong_time);
        ImageView refreshImage = (ImageView) louDouView.findViewById(R.id.ybb_loudong_refresh);
        final SalesFunnelYbbLayout mSalesFunnelLayout = (SalesFunnelYbbLayout) louDouView.findViewById(R.id.ybb_loudong_layout);
        final RecyclerView ryvLouDong = (RecyclerView) louDouView.findViewById(R.id.ybb_loudong_recycle);

        // Stays null unless the response is a successful result. String concatenation then shows
        // it as the text null.
        String date = null;
        // data and data.getData() are used here before the check at line 448, so both must be
        // non-null.
        String recordNum = data.getData().getChartInfo().getRecordnum();
        if (!TextUtils.isEmpty(recordNum)) {
            numMax = Integer.parseInt(recordNum);
        }
        // A recordnum of 0 or empty means all funnel items. Otherwise the smaller of recordnum and
        // the item count is used.
        int value = numMax == 0 ? data.getData().getData().size() : Math.min(numMax, data.getData().getData().size());
        List<LouDouBean.DataBeanX.DataBean> dateStr = TopN.main(data.getData().getData(), value);
        if (data != null && data.isResult() && data.getData() != null) {

            date = data.getData().getRefreshDate();
            if (!ListUtils.isEmpty(dateStr)) {

                mSalesFunnelLayout.setDates(dateStr, new SalesFunnelYbbLayout.ItemListener() {
                    @Override
                    public void clickItem(int item) {


                        if (!TextUtils.isEmpty(data.getData().getChartInfo().getLinkageid())) {

                            String linkageid = data.getData().getChartInfo().getLinkageid();
                            String[] linkageIds = linkageid.split(",");

                            String gui_id = data.getData().getMapGroupOneField().getId();
                            String gui_schemefield_name_api = data.getData().getMapGroupOneField().getSchemefield_name_api();
                            // item indexes the full response list, not the reduced dateStr list
                            // passed to the layout. This name shadows the parameter only inside
                            // the linkage branch.
                            String name = data.getData().getData().get(item).getName();

                            String gui_date_type = data.getData().getChartInfo().getOnegroupdatetype();


                            for (int i = 0; i < linkageIds.length; i++) {

                                getDashboardGuanDetail(linkageIds[i], null, null, false, gui_id, gui_schemefield_name_api, name, gui_date_type, "", "", "", "");
                            }
                            return;

                        } else if (!TextUtils.isEmpty(viewid)) {//跳转到列表动态图

                            MainMoreEntity.DataBean.TopListBean mainbean = new MainMoreEntity.DataBean.TopListBean();
                            mainbean.setObj_id(objectid);
                            mainbean.setTab_name(tabname);
                            if (!TextUtils.isEmpty(url)) {
                                mainbean.setUrl("obj=" + url);
                            }
                            TaoYijiFragActivity.startYiJiActivity(getActivity(), objectid, mainbean);

                        } else if (!TextUtils.isEmpty(reportid)) {//跳转到报表网页

                            Intent intent = new Intent(getActivity(), BaoBiaoWebActivity.class);
                            intent.putExtra("webname", name);
                            if (isLighting) {
                                intent.putExtra("url", UrlManager.WEB_UR_LIFGHT + "/#/appReport/edit/" + reportid + "/" + reportid + "/false?binding=" + UrlManager.ASSTOKEN);
                            } else {
                                intent.putExtra("url", UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId=" + reportid + "&&returnId=0" + "&&purview=1" + "&&folderId=" + reportid);
                            }
                            startActivity(intent);
                        }

                    }
                });
            }
        }

        // The funnel shows the raw refresh date, while the pie and clock show the
        // UtilsDate.getStringDate3 form.
        lastDate.setText(getResources().getString(R.string.home_last_refreshed_time) + date);

        refreshImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animation == null) {
                    initAnimation();
                }
                refreshImage.startAnimation(animation);
                getDashboardDetail(mID, mType, itemView, null, false, "");

            }
        });


        initRefreshData(date, "getDashboardDetail", mID, mType, itemView, new ArrayList<>(), null, "");


    }
}
