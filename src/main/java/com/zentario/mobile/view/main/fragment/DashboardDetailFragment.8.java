package com.zentario.mobile.view.main.fragment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zentario.cloudframe.CApplication;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.dashboarddetail.DashboardDetailBean;
import com.zentario.mobile.entity.dashboarddetail.Data;
import com.zentario.mobile.entity.dashboarddetail.ListChartData;
import com.zentario.mobile.entity.dashboarddetail.LouDouBean;
import com.zentario.mobile.entity.dashboarddetail.Series;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 描述：仪表盘详情
 * <p>
 */
public class DashboardDetailFragment extends BaseFragment implements
        ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener,
        ZentaRioTitleBar.OnTitleBarCreateClickListener{

    RecyclerView recycler;

    /**
     * These fields are replaced with new lists on each render instead of being cleared, so a list
     * already handed to an earlier chart is not modified.
     */
    private List<ListChartData> lData;
    private List<Data> cData;
    private List<Series> sData;
    private List<Map<String, Object>> lData2;

     /**
      * Renders one dashboard component into itemView by picking a chart type and handing the
      * parsed bean, the raw JSON and the shared link fields to the matching update method. A null
      * value_json draws nothing and only shows a toast.
      */
     private void successhand(DashboardDetailBean dashboardDetailBean, String value_json, String mID, String Type, View itemView,
            boolean showToAll, TextView titilee, String reportType) {
        if (value_json != null) {
            String chartType = "";
            // An explicit Type wins. Only when it is null is the type read from
            // data.chartInfo.dashboardtype in the raw JSON.
            if (Type == null) {
                JSONObject jsonObject = JSONObject.parseObject(value_json);
                chartType = jsonObject.getJSONObject("data").getJSONObject("chartInfo").getString("dashboardtype");

            } else {
                chartType = Type;
            }

            String titile = "";
            String unitName = "";
            String unit = "";
            boolean islightning = false;
            // The title and unit come from a second parse with org.json. Any failure here is
            // caught, so titile and unitName can stay empty while the chart is still drawn.
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(value_json);
                org.json.JSONObject chartInfo = jsonObject.optJSONObject("data").optJSONObject("chartInfo");

                if (chartInfo == null) {
                    titile = "";
                    islightning = false;
                } else {
                    titile = chartInfo.optString("name");
                    unit = isInclude2(dashboardDetailBean.getChartInfo().getUnit(), true);
                    // The unit label is wrapped in brackets, e.g. unit "K" gives "(" +
                    // home_performance_unit + "K)". Charts that take unitName show it beside the
                    // title.
                    unitName = "(" + getString(R.string.home_performance_unit) + unit + ")";
                    if (titilee != null) {
                        if (titile != null) {
                            titilee.setText(titile + unitName);
                        }
                    }
                    // Only the exact string "true" enables islightning. A null or any other value
                    // leaves it false.
                    islightning = TextUtils.equals("true", dashboardDetailBean.getChartInfo().getIslightning()) ? true : false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String reportid = "";
            String viewid = "";
            String linkageid = "";
            String objectid = "";
            String prefix = "";
            String label = "";

            // Each link field keeps "" when the bean, its chartInfo or its objectInfo is absent.
            // The islightning value set here replaces the one from the JSON parse above.
            if(dashboardDetailBean != null) {
                if(dashboardDetailBean.getChartInfo() != null) {
                    reportid = dashboardDetailBean.getChartInfo().getReportid();
                    viewid = dashboardDetailBean.getChartInfo().getViewid();
                    linkageid = dashboardDetailBean.getChartInfo().getLinkageid();
                    objectid = dashboardDetailBean.getChartInfo().getObjectid();
                    islightning = TextUtils.equals("true", dashboardDetailBean.getChartInfo().getIslightning()) ? true : false;
                }
                if(dashboardDetailBean.getObjectInfo() != null) {
                    prefix = dashboardDetailBean.getObjectInfo().getPrefix();
                    label = dashboardDetailBean.getObjectInfo().getLabel();
                }
            }
            // chartType must be non-null here, because switching on a null String throws
            // NullPointerException.
            switch (chartType) {
                case "bar_0":

                    // Horizontal bars pass 1 for bar_0, 2 for bar_1 and 3 for bar_duidie. The
                    // column cases use the same 1/2/3 scheme.
                    lData = new ArrayList<>();
                    updateHorizontalBarChartView2(mID, chartType, itemView, value_json, showToAll, 1, reportType, reportid, viewid, linkageid, objectid, prefix, label, titile, islightning, titilee, unitName);
                    break;
                case "bar_1":

                    lData = new ArrayList<>();
                    updateHorizontalBarChartView2(mID, chartType, itemView, value_json, showToAll, 2, reportType, reportid, viewid, linkageid, objectid, prefix, label, titile, islightning, titilee, unitName);
                    break;
                case "column_0":
                    lData = new ArrayList<>();
                    updateBarChartView2(mID, chartType, itemView, lData, value_json, showToAll, 1, reportType, reportid, viewid, linkageid, objectid, prefix, label, titile, islightning, titilee, unitName);
                    break;
                case "column_1":
                    lData = new ArrayList<>();
                    // column_1 passes "" instead of reportType, and so does column_duidie.
                    updateBarChartView2(mID, chartType, itemView, lData, value_json, showToAll, 2, "", reportid, viewid, linkageid, objectid, prefix, label, titile, islightning, titilee, unitName);
                    break;
                case "gauge": {

                    if (dashboardDetailBean == null) {
                        return;
                    }
                    // Unless the summary field id is "totalrecord", a suffix is added to the label
                    // according to summaryway. For example, label "Amount" with "sum" becomes
                    // "Amount总和". Any other summaryway leaves the label as it is.
                    String summaryName = !"totalrecord".equals(dashboardDetailBean.getMapSummaryField().getId()) ?

                            ("avg".equals(dashboardDetailBean.getChartInfo().getSummaryway()) ? (dashboardDetailBean.getMapSummaryField().getLabelName() + "平均值")
                                    : ("sum".equals(dashboardDetailBean.getChartInfo().getSummaryway()) ? (dashboardDetailBean.getMapSummaryField().getLabelName() + "总和")
                                    : ("min".equals(dashboardDetailBean.getChartInfo().getSummaryway()) ? (dashboardDetailBean.getMapSummaryField().getLabelName() + "最小值")
                                    : ("max".equals(dashboardDetailBean.getChartInfo().getSummaryway()) ? (dashboardDetailBean.getMapSummaryField().getLabelName() + "最大值")
                                    : dashboardDetailBean.getMapSummaryField().getLabelName()))))

                            : dashboardDetailBean.getMapSummaryField().getLabelName();
                    lData = new ArrayList<>();
                    // 将数值数据逐条转换为 Data 对象
                    List<Data> valueList = new ArrayList<>();
                    // Each element goes to JSON and back through Gson, so generic elements such as
                    // maps become typed Data objects. The list is copied before iterating.
                    for (Object value : new ArrayList<>(dashboardDetailBean.getValueDataArr())) {
                        Gson gson = new Gson();
                        valueList.add(gson.fromJson(gson.toJson(value), Data.class));
                    }
                    // An empty isshowpercent or isshowvalue defaults to "true".
                    updateClockView(mID, chartType, itemView,
                            dashboardDetailBean.getChartInfo(),
                            valueList, lData,
                            TextUtils.isEmpty(dashboardDetailBean.getChartInfo().getIsshowpercent()) ? "true" :
                                    dashboardDetailBean.getChartInfo().getIsshowpercent(),
                            TextUtils.isEmpty(dashboardDetailBean.getChartInfo().getIsshowvalue()) ? "true" :
                                    dashboardDetailBean.getChartInfo().getIsshowvalue(),
                            showToAll, summaryName, dashboardDetailBean.getRefreshDate(), reportid, viewid, linkageid, objectid, prefix, label, titile, islightning, titilee, unitName, dashboardDetailBean.getReportInfo());

                    break;
                }
                case "pie":

                    if (dashboardDetailBean == null) {
                        return;
                    }
                    try {
                        cData = new ArrayList<>();
                        cData.addAll(dashboardDetailBean.getData());
                        // Pie passes 1 and donut passes 0. Otherwise the two cases make the same
                        // call.
                        updatePieChart(mID, chartType, itemView, cData,
                                TextUtils.isEmpty(dashboardDetailBean.getChartInfo().getIsshowpercent()) ? "true" :
                                        dashboardDetailBean.getChartInfo().getIsshowpercent(),
                                TextUtils.isEmpty(dashboardDetailBean.getChartInfo().getIsshowvalue()) ? "true" :
                                        dashboardDetailBean.getChartInfo().getIsshowvalue(),
                                showToAll, 1, dashboardDetailBean, reportid, viewid, linkageid, objectid, prefix, label, titile, islightning, titilee, unitName);

                        if (recycler.isComputingLayout()) {
                            new Handler().postDelayed(new Runnable() {//延迟处理
                                @Override
                                public void run() {
                                }
                            }, 500);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case "donut":

                    if (dashboardDetailBean == null) {
                        return;
                    }
                    try {
                        cData = new ArrayList<>();
                        cData.addAll(dashboardDetailBean.getData());
                        updatePieChart(mID, chartType, itemView, cData,
                                TextUtils.isEmpty(dashboardDetailBean.getChartInfo().getIsshowpercent()) ? "true" :
                                        dashboardDetailBean.getChartInfo().getIsshowpercent(),
                                TextUtils.isEmpty(dashboardDetailBean.getChartInfo().getIsshowvalue()) ? "true" :
                                        dashboardDetailBean.getChartInfo().getIsshowvalue(), showToAll, 0, dashboardDetailBean, reportid, viewid, linkageid, objectid, prefix, label, titile, islightning, titilee, unitName);

                        if (recycler.isComputingLayout()) {
                            new Handler().postDelayed(new Runnable() {//延迟处理
                                @Override
                                public void run() {
                                }
                            }, 500);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "funnel":

                    try {
                        // The funnel reads the whole value_json into LouDouBean. Only
                        // JsonSyntaxException is caught here.
                        LouDouBean louDouBean = new Gson().fromJson(value_json, LouDouBean.class);
                        updateLouDongView(mID, chartType, itemView, louDouBean, showToAll, reportid, viewid, linkageid, objectid, prefix, label, titile, islightning, titilee, unitName);

                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }

                    break;
                case "listtable":

                    // The table-style types pass their own type name as the draw mode.
                    DrawExcelImg(mID, chartType, itemView, value_json, "listtable", titilee);

                    break;
                case "tableDetail":

                    DrawExcelImg(mID, chartType, itemView, value_json, "tableDetail", titilee);

                    break;
                case "report_summary":

                    DrawExcelImg(mID, chartType, itemView, value_json, "report_summary", titilee);

                    break;
                case "number":

                   if (dashboardDetailBean == null) {
                        return;
                    }
                    lData = new ArrayList<>();
                    updateNumberView(mID, chartType, itemView, dashboardDetailBean.getValueData(), showToAll, dashboardDetailBean.getChartInfo(), dashboardDetailBean.getRefreshDate(), reportid, viewid, linkageid, objectid, prefix, label, titile, islightning, titilee, unitName, dashboardDetailBean.getReportInfo());

                    break;

                case "column_duidie":

                    lData = new ArrayList<>();
                    updateBarChartView2(mID, chartType, itemView, lData, value_json, showToAll, 3, "", reportid, viewid, linkageid, objectid, prefix, label, titile, islightning, titilee, unitName);
                    break;
                case "bar_duidie":

                    lData = new ArrayList<>();
                    updateHorizontalBarChartView2(mID, chartType, itemView, value_json, showToAll, 3, reportType, reportid, viewid, linkageid, objectid, prefix, label, titile, islightning, titilee, unitName);
                    break;
                case "waterfall":

                    lData = new ArrayList<>();
                    updataCandleStickChart(mID, chartType, itemView, lData, value_json, showToAll, reportType, reportid, viewid, linkageid, objectid, prefix, label, titile, islightning, titilee, unitName);
                    break;
                case "area":

                    if (dashboardDetailBean == null) {
                        return;
                    }
                    // Fresh lists are built for every area, line_0 and line_1 render, so no
                    // earlier chart's list is changed.
                    lData2 = new ArrayList<>();
                    lData2.addAll(dashboardDetailBean.getListChartData());
                    sData = new ArrayList<>();
                    sData.addAll(dashboardDetailBean.getSeries());
                    // The record count is recordnum capped at 20. For example, "5" gives 5, "50"
                    // gives 20, and an empty value gives 20. A value that is not numeric makes
                    // Integer.parseInt throw NumberFormatException.
                    updateLineChartView2(mID, chartType, itemView, dashboardDetailBean.getMapGroupOneField(),
                            dashboardDetailBean.getMapGroupTwoField(),
                            dashboardDetailBean.getMapSummaryField(),
                            new ArrayList<>(dashboardDetailBean.getGroupOneArr()),
                            null,
                            sData,
                            lData2, showToAll, false, true, dashboardDetailBean.getChartInfo(), dashboardDetailBean.getRefreshDate(), (dashboardDetailBean != null && dashboardDetailBean.getChartInfo() != null && !TextUtils.isEmpty(dashboardDetailBean.getChartInfo().getRecordnum()) ? Integer.parseInt(dashboardDetailBean.getChartInfo().getRecordnum()) : 20) < 20 ? (dashboardDetailBean != null && dashboardDetailBean.getChartInfo() != null && !TextUtils.isEmpty(dashboardDetailBean.getChartInfo().getRecordnum()) ? Integer.parseInt(dashboardDetailBean.getChartInfo().getRecordnum()) : 20) : 20, reportid, viewid, linkageid, objectid, prefix, label, titile, islightning, titilee, unitName, dashboardDetailBean.getReportInfo());

                    break;

                case "line_0": {


                    if (dashboardDetailBean == null) {
                        return;
                    }
                    lData2 = new ArrayList<>();
                    lData2.addAll(dashboardDetailBean.getListChartData());
                    // 数值数据转换为 Float 列表
                    List<Float> valueList = new ArrayList<>();
                    // A null or empty valueDataArr yields an empty list. Each element is parsed
                    // from its String form, so 12 becomes 12.0f and "3.5" becomes 3.5f. Anything
                    // that is not numeric throws NumberFormatException.
                    for (Object value : dashboardDetailBean.getValueDataArr() != null && dashboardDetailBean.getValueDataArr().size() > 0 ?
                            new ArrayList<>(dashboardDetailBean.getValueDataArr()) :
                            new ArrayList<>()) {
                        valueList.add(Float.parseFloat(String.valueOf(value)));
                    }
                    // line_0 sends the single value list and no second group field. sData is not
                    // reassigned in this case, so the list left by an earlier area or line_1
                    // render, or null, is passed.
                    updateLineChartView2(mID, chartType, itemView, dashboardDetailBean.getMapGroupOneField(),
                            null,
                            dashboardDetailBean.getMapSummaryField(),
                            dashboardDetailBean.getGroupOneArr() != null && dashboardDetailBean.getGroupOneArr().size() > 0 ?
                                    new ArrayList<>(dashboardDetailBean.getGroupOneArr()) :
                                    new ArrayList<>(),
                            valueList,
                            sData, lData2, showToAll, true, false, dashboardDetailBean.getChartInfo(), dashboardDetailBean.getRefreshDate(), (dashboardDetailBean != null && dashboardDetailBean.getChartInfo() != null && !TextUtils.isEmpty(dashboardDetailBean.getChartInfo().getRecordnum()) ? Integer.parseInt(dashboardDetailBean.getChartInfo().getRecordnum()) : 20) < 20 ? (dashboardDetailBean != null && dashboardDetailBean.getChartInfo() != null && !TextUtils.isEmpty(dashboardDetailBean.getChartInfo().getRecordnum()) ? Integer.parseInt(dashboardDetailBean.getChartInfo().getRecordnum()) : 20) : 20, reportid, viewid, linkageid, objectid, prefix, label, titile, islightning, titilee, unitName, dashboardDetailBean.getReportInfo());

                    break;
                }

                case "line_1":

                    if (dashboardDetailBean == null) {
                        return;
                    }
                    lData2 = new ArrayList<>();
                    lData2.addAll(dashboardDetailBean.getListChartData());
                    sData = new ArrayList<>();
                    sData.addAll(dashboardDetailBean.getSeries());
                    // The same cap of 20 on recordnum applies here. area, line_0 and line_1 differ
                    // in the two boolean flags: (false, true), (true, false) and (false, false).
                    updateLineChartView2(mID, chartType, itemView, dashboardDetailBean.getMapGroupOneField(),
                            dashboardDetailBean.getMapGroupTwoField(),
                            dashboardDetailBean.getMapSummaryField(),
                            new ArrayList<>(dashboardDetailBean.getGroupOneArr()),
                            null,
                            sData,
                            lData2, showToAll, false, false, dashboardDetailBean.getChartInfo(), dashboardDetailBean.getRefreshDate(), (dashboardDetailBean != null && dashboardDetailBean.getChartInfo() != null && !TextUtils.isEmpty(dashboardDetailBean.getChartInfo().getRecordnum()) ? Integer.parseInt(dashboardDetailBean.getChartInfo().getRecordnum()) : 20) < 20 ? (dashboardDetailBean != null && dashboardDetailBean.getChartInfo() != null && !TextUtils.isEmpty(dashboardDetailBean.getChartInfo().getRecordnum()) ? Integer.parseInt(dashboardDetailBean.getChartInfo().getRecordnum()) : 20) : 20, reportid, viewid, linkageid, objectid, prefix, label, titile, islightning, titilee, unitName, dashboardDetailBean.getReportInfo());

                    break;

                case "biaxialFigure":

                    // CApplication.is133 decides whether the dual-axis chart or the heat view is
                    // drawn.
                    if (CApplication.is133) {
                        updateDoubleChartView(mID, itemView, value_json, chartType, dashboardDetailBean.getChartInfo(), showToAll, reportid, viewid, linkageid, objectid, prefix, label, titile, islightning, titilee, unitName, dashboardDetailBean.getReportInfo());
                    } else {
                        if (dashboardDetailBean == null) {
                            return;
                        }
                        lData = new ArrayList<>();
                        updateHeatView(mID, chartType, itemView, dashboardDetailBean.getValueData(), showToAll, dashboardDetailBean.getChartInfo(), dashboardDetailBean.getRefreshDate());
                    }
                    break;
                // The summary type draws nothing.
                case "summary":

                    break;

                default:

                    // Any type not listed above is drawn as a heat view, provided the bean is
                    // present.
                    if (dashboardDetailBean == null) {
                        return;
                    }
                    lData = new ArrayList<>();
                    updateHeatView(mID, chartType, itemView, dashboardDetailBean.getValueData(), showToAll, dashboardDetailBean.getChartInfo(), dashboardDetailBean.getRefreshDate());

                    break;
            }

        } else {
            // With no JSON at all, the message from R.string.zanwushuju is shown and no chart is
            // drawn.
            toast_crying(mContext.getString(R.string.zanwushuju));
        }
    }

}
