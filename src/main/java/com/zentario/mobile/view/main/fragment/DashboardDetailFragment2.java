/*
 * Shows one dashboard as a scrolling list of charts. A list request fetches the dashboard's
 * charts, a spinner filters them by name into the RecyclerView's backing list, and binding each
 * item fires a display request for that chart. successhand reads each response's display type and
 * routes it to one drawing method: pie, bar, horizontal bar, funnel, waterfall or table. That
 * method inflates a chart layout into the item's container on first draw and reuses a stored or
 * field-held view on later draws. Refresh icons spin a shared animation and refetch, and taps on
 * bar and waterfall charts send linkage requests to the charts listed in linkageid.
 */
package com.zentario.mobile.view.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bamboy.freedom.ui.smartrefresh.SmartRefreshLayout;
import com.bamboy.freedom.ui.smartrefresh.api.RefreshLayout;
import com.bamboy.freedom.ui.smartrefresh.listener.OnRefreshListener;
import com.lorviro.mpchart.entity.CandleBean;
import com.lorviro.mpchart.entity.FunnelData;
import com.lorviro.mpchart.entity.PieChartEntity;
import com.lorviro.mpchart.entity.RealListEntity;
import com.lorviro.mpchart.entity.YoyListEntity;
import com.lorviro.mpchart.util.BarChartManager2;
import com.lorviro.mpchart.util.CandleStickChartManager;
import com.lorviro.mpchart.util.HorizontalBarChartManager2;
import com.lorviro.mpchart.util.MPChartHelper;
import com.lorviro.mpchart.view.ClockView;
import com.lorviro.mpchart.view.LineChartInViewPager;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilChartListCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilNodataCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.SummaryChart;
import com.zentario.mobile.bean.cowerentity;
import com.zentario.mobile.entity.dashboarddetail.ChartInfo;
import com.zentario.mobile.entity.dashboarddetail.DashboardDetailBean;
import com.zentario.mobile.entity.dashboarddetail.Data;
import com.zentario.mobile.entity.dashboarddetail.ListChartData;
import com.zentario.mobile.entity.dashboarddetail.Series;
import com.zentario.mobile.entity.dashboarddetail2.Charts;
import com.zentario.mobile.entity.dashboarddetail2.DashboardDetailBean2;
import com.zentario.mobile.entity.dashboarddetail2.Values;
import com.zentario.mobile.im_huanxin.domain.DaishenAndRiliBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.ExcelBean;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.util.DefaultItemDecoration;
import com.zentario.mobile.util.DisplayUtil;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.UtilsDate;
import com.zentario.mobile.view.activity.NewCreateListActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.SalesFunnelYbbLayout2;
import com.zentario.mobile.widget.dashboard.locktabview.LockTableView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.JsonSyntaxException;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import jie.com.funnellib.CustomLabelCallback;
import jie.com.funnellib.FunnelView;
import jie.com.funnellib.HalfWidthCallback;
import jie.com.funnellib.LabelHelper;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.common.util.DensityUtil;
import org.xutils.http.RequestParams;

public class DashboardDetailFragment2 extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener {


    /**
     * Header bar that shows the title, the search and create buttons and the message badge; init
     * hides it when the fragment has no arguments.
     */
    ZentaRioTitleBar headerbar;
    RecyclerView recycler;
    /**
     * Pull-to-refresh container. It gets a listener only when isAutoUpdate is true, and in that
     * case its first refresh is started from code in initView.
     */
    SmartRefreshLayout refreshLayout;


    private List<String> dataList;
    /**
     * Maps a chart id to the view inflated for it. Entries are never removed; some chart kinds
     * replace theirs on each inflate, others keep the first view mapped.
     */
    private HashMap hashMapView = new HashMap<>();

    /**
     * Adapter over alarmEntities. Every bind clears the item's chart container and requests that
     * chart's data again, so notifyDataSetChanged refetches every visible chart.
     */
    private CommonAdapter<Charts> adapter;
    /**
     * Adapter for the summary list built by the last first-draw of getSummaryChartDetail; a
     * refresh of that chart only notifies this instance instead of building a new one.
     */
    private CommonAdapter<cowerentity> adapterDl;
    /**
     * The filtered subset of dataAll that the RecyclerView shows. initRecycler creates it, and
     * later code refills it in place so the adapter keeps the same list reference.
     */
    private List<Charts> alarmEntities;
    /**
     * Read from the DashboardId argument, empty when the key is absent. It stays null when the
     * fragment has no arguments; getAddJsonData then sends a body without viewId, because
     * org.json's put drops a null value.
     */
    private String dashboardId;
    private String dashboardName;
    /**
     * Unit tables filled in init as "key:label" pairs. isInclude2 returns the label after the
     * colon for the first entry that contains a given key, and isInclude3 does the same over
     * strNumberUnit3's aggregate keys.
     */
    private String[] strNumberUnit;
    private String[] strNumberUnit2;
    private String[] strNumberUnit3;
    /**
     * Each entry pairs a display-type key before the & with a readable label after it; isInclude
     * reads strChartType2, which uses the same format, and returns the key part.
     */
    private String[] strChartType = {"bar_0&没有第二个分组的条形图", "bar_1&有第二个分组的条形图", "column_0&没有第二个分组的柱状图", "column_1&有第二个分组的柱状图", "line_0&没有第二个分组的折线图", "line_1&有第二个分组的折线图", "pie&饼图", "donut&圆环图", "funnel&漏斗", "gauge&指针图", "listtable&表格", "number&数目统计图", "column_duidie&柱状堆叠图", "bar_duidie&条形堆叠图", "area&面积堆叠图", "summary&度量", "waterfall&瀑布图", "report_summary&新版报表类型图表", "tableDetail&普通表格图表"};
    private String[] strChartType2 = {"column_0&垂直柱状图", "bar_0&水平柱状图", "pie&饼图", "funnel&漏斗"};
    /**
     * Full chart list from the latest successful list response. Spinner selections filter from it,
     * so a selection can show nothing until a list has arrived.
     */
    private List<Charts> dataAll;
    /**
     * Name the charts are filtered by. It starts as column_0, becomes the first chart's name
     * whenever a non-empty list arrives, and then follows each spinner selection. Matching is
     * exact, so charts with empty names are never shown.
     */
    private String tTextNiceSpinnerValue = "column_0";

    /**
     * Scratch references to the latest view each drawing method inflated or looked up. Chart
     * responses for different items arrive asynchronously, so a value here belongs to whichever
     * item drew last. Methods that keep views in hashMapView re-read them from the map before
     * drawing.
     */
    private View addPieView = null, viewDl = null, addView2 = null, addView3 = null, addView4 = null, addView5 = null, addLineChartView = null, addBarChartView = null, addHorizontalBarChartView = null, addNumberView = null, louDouView = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dashboard_detail2;
    }

    /**
     * Order matters here. The unit tables must exist before any response formats a label.
     * isAutoUpdate must be settled from the arguments before initView, which branches on it to
     * choose between a pull-to-refresh load and a direct list request.
     */
    @Override
    public void init() {
        super.init();

        strNumberUnit = new String[]{"aoto:" + getString(R.string.auto), "integral:" + getString(R.string.integral), "ten thousand:" + getString(R.string.ten_thousand),
                "million:" + getString(R.string.million), "ten million:" + getString(R.string.ten_million), "billion:" + getString(R.string.billion)};
        strNumberUnit2 = new String[]{"ten thousand:" + getString(R.string.ten_thousand), "million:" + getString(R.string.million), "ten million:" + getString(R.string.ten_million), "billion:" + getString(R.string.billion)};
        strNumberUnit3 = new String[]{"avg:" + getString(R.string.avg), "max:" + getString(R.string.maximum), "min:" + getString(R.string.minimum), "sum:" + getString(R.string.sum), "count:" + getString(R.string.count)};
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With arguments present the flag always ends false, whatever it held before.
            if (isAutoUpdate)
                isAutoUpdate = !isAutoUpdate;
            // DashboardId and DashboardName default to empty strings when their keys are missing,
            // so the title falls back to the fixed text and the list request sends an empty
            // viewId.
            dashboardId = bundle.getString("DashboardId", "");
            bundle.getString("from", "");
            dashboardName = bundle.getString("DashboardName", "");
        } else {
            // No arguments means no dashboard id, so the header is hidden and loading goes through
            // the refresh layout instead of a direct request.
            headerbar.setVisibility(View.GONE);
            isAutoUpdate = true;
        }
        new DashboardThread().start();
        initAnimation(); //旋转动画
        initView();
        MessageSetNCL();

    }

    private boolean isAutoUpdate = false;  //判断初始化时进行刷新

    /**
     * Updates the header badge when a message-count event arrives. Counts from 1 to 99 pass 1 to
     * setTzView and 0 to setNumView. Above 99 the values swap, so 150 gives setTzView(0) and
     * setNumView(1). Zero or a negative count passes 0 to both. The badge text is always the raw
     * count.
     */
    public void onEventMainThread(final MessageNumX event) {
        headerbar.setTzText("" + event.messageNumX);
        if (event.messageNumX > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (event.messageNumX > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }

        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }

    }

    /**
     * Applies the same badge rules as onEventMainThread to the count held by RunTimeManager, so
     * the badge is right before any event arrives. init calls it last, after initView has set up
     * the header listeners and title.
     */
    public void MessageSetNCL() {
        long num1 = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText("" + num1);
        if (num1 > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (num1 > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }

        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }

    }

    private class DashboardThread extends Thread {
        @Override
        public void run() {
        }
    }

    private LinearInterpolator lin;
    private Animation animation;

    /**
     * Builds the one rotation shared by every refresh icon. It turns a full circle about the
     * view's centre in 500 ms and repeats twice more, giving three turns over 1.5 s, at a linear
     * speed; fillAfter keeps the final angle. It must exist before any refresh click, and only the
     * waterfall click handler rebuilds it when it is null.
     */
    private void initAnimation() {
        animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setRepeatCount(2);
        animation.setFillAfter(true);
        lin = new LinearInterpolator();
        animation.setInterpolator(lin);
    }

    private void initView() {
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarSearchClickListener(this);
        // Search and create buttons are made visible; search clicks reach onClickSearch through
        // the listener registered just above.
        headerbar.setSearchGoneView(View.VISIBLE);
        headerbar.setCreateGoneView(View.VISIBLE);
        // Falls back to a fixed title when no DashboardName argument was given.
        headerbar.setTitle(TextUtils.isEmpty(dashboardName) ? "仪表板详情" : dashboardName);
        headerbar.setLeftImageVisi();


        // initRecycler must run before either load path, because the list request's success
        // handler fills alarmEntities, which initRecycler creates.
        initRecycler();
        // autoRefresh triggers the listener that initRefreshLayout installs, which calls
        // getDashboardList. The else branch calls getDashboardList directly, and no
        // pull-to-refresh listener is installed on that path.
        if (isAutoUpdate) {
            initRefreshLayout();
            refreshLayout.autoRefresh();
        } else {
            getDashboardList();  //获取仪表板数据
        }
    }

    private RealListEntity realListEntity;
    private YoyListEntity yoyListEntity;
    /**
     * Line-chart sample series filled by testData and read by updateLineChartView; values1 and
     * values2 hold the points plotted from them.
     */
    private List<RealListEntity> realList;
    private List<YoyListEntity> yoyList;
    private List<Entry> values1;
    private List<Entry> values2;

    private void initRecycler() {
        // Keeps up to 20 off-screen item views bound. Scrolling back to one of them reattaches its
        // drawn chart instead of rebinding it, and a rebind would clear the container and refetch.
        recycler.setItemViewCacheSize(20);
        alarmEntities = new ArrayList<>();
        adapter = new CommonAdapter<Charts>(getContext(), R.layout.item_view_dashboard_detail2, alarmEntities) {
            @Override
            protected void convert(ViewHolder holder, Charts data, int position) {
                holder.getConvertView().findViewById(R.id.top_view).setVisibility(View.GONE);
                holder.getConvertView().findViewById(R.id.top_view2).setVisibility(View.GONE);
                TextView tvItemSubName = holder.getConvertView().findViewById(R.id.item_sub_name);
                String strName = "";
                if (TextUtils.isEmpty(data.getName())) {
                    strName = getString(R.string.wumingcheng);
                } else {
                    strName = data.getName();
                }

                tvItemSubName.setVisibility(View.GONE);
                LinearLayout chart_container = holder.getView(R.id.chart_container);
                // The container is emptied first so a rebind never stacks a second chart on the
                // old one.
                chart_container.removeAllViews();
                // Each bind fetches its chart. The final true travels through successhand as
                // isAddView, so the drawer inflates a fresh chart layout into this item's
                // container.
                getDashboardDetail(data.getId(), data.getViewid(), holder.itemView, null, true);

            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions 1 up to the list size map to alarmEntities.get(position - 1); position
                // 0 is ignored.
                if (alarmEntities != null && position <= alarmEntities.size() && position > 0) {
                    Charts charts = alarmEntities.get(position - 1);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Adds 5 dp of vertical spacing between chart cards.
        recycler.addItemDecoration(DefaultItemDecoration.createVertical(getContext(), 0, DisplayUtil.dip2px(getContext(), 5)));
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        recycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {


            // Every path returns false, so this listener never takes over a gesture. It reads the
            // touched item's tv_dashboard_type text to single out the listtable, report_summary
            // and tableDetail types, and those return false as well.
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                //通过坐标得到view
                View childView = recycler.findChildViewUnder(e.getX(), e.getY());
                if (childView != null) {
                    RecyclerView.ViewHolder holder = recycler.getChildViewHolder(childView);
                    // The cast holds because the adapter is a CommonAdapter, whose holders are
                    // this ViewHolder type.
                    View itemView = ((ViewHolder) holder).getConvertView();
                    TextView itemSubName = itemView.findViewById(R.id.tv_dashboard_type);
                    if (itemSubName.getText().toString().contains("listtable")) {
                        return false;
                    }
                    if (itemSubName.getText().toString().contains("report_summary")) {
                        return false;
                    }
                    if (itemSubName.getText().toString().contains("tableDetail")) {
                        return false;
                    }
                }

                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {


            }
        });
    }


    /**
     * 下拉框
     *
     * @param data
     */
    private void initspinnner(List<Charts> data) {
        // A null or empty list leaves the spinner hidden and the filter value unchanged.
        if (data == null || data.isEmpty()) {
            return;
        }
        NiceSpinner mTextNiceSpinner = (NiceSpinner) findViewById(R.id.text_nice_spinner);
        mTextNiceSpinner.setVisibility(View.VISIBLE);
        // The first chart's name is stored before any data is attached. getDashboardList filters
        // by it right after this method returns, so the charts sharing that name are shown first.
        tTextNiceSpinnerValue = data.get(0).getName();
        mTextNiceSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // attachDataSource was given Charts objects, so the selected item is cast back to
                // Charts and its name becomes the filter.
                Charts selectedChart = (Charts) mTextNiceSpinner.getSelectedItem();
                tTextNiceSpinnerValue = selectedChart.getName().toString();


                // Rebuilds alarmEntities from dataAll by exact name match, so several charts
                // sharing a name all show: names [A, B, A] with A selected give two items. When
                // dataAll is null or empty, the shown list is left as it was.
                if (dataAll != null && dataAll.size() > 0 && alarmEntities != null) {
                    alarmEntities.clear();
                    for (Charts item : dataAll) {
                        if (!TextUtils.isEmpty(item.getName())) {
                            if (item.getName().equals(tTextNiceSpinnerValue)) {
                                alarmEntities.add(item);
                            }
                        }

                    }
                    if (adapter == null) {
                        initRecycler();
                    } else {
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        });
        // Data is attached after the listener is set, and index 0 is selected to match the filter
        // value stored above.
        mTextNiceSpinner.attachDataSource(data);
        mTextNiceSpinner.setSelectedIndex(0);
    }


    List<Entry> solidLineData;   //实线数据
    List<Entry> dottedLineData;   //虚线数据

    private List<Series> sData;
    private List<Data> cData;
    private List<Map<String, Object>> lData2;
    private List<ListChartData> lData;

    /**
     * 度量图：逐个请求图表数据，全部返回后显示列表
     */
    private void getSummaryChartDetail(List<SummaryChart> rList, String mLineId, View itemView, boolean isAddView, TextView titleTV) {
        // Responses may arrive in any order, so valueList fills in arrival order rather than rList
        // order. The view is built only by the response that makes its size equal rList.size(). A
        // failed request adds nothing, so a single failure means the list is never drawn. An empty
        // rList sends no request and draws nothing.
        List<cowerentity> valueList = new ArrayList<>();
        for (int i = 0; i < rList.size(); i++) {
            // Each SummaryChart gets its own getChartDataById request, and finalI lets the
            // callback find the SummaryChart it belongs to.
            RequestParams params = new RequestParams(UrlManager.getMobileChartUrl("getChartDataById"));
            params.addHeader("Content-Type", "application/json");
            params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
            params.setAsJsonContent(true);
            int finalI = i;
            HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
                @Override
                public void handleSuccess(String bean, String t) {
                    // The raw text is parsed with fastjson, and data must contain reportInfo,
                    // whose name is the fallback title and the row label.
                    JSONObject root = JSONObject.parseObject(t);
                    JSONObject data = root.getJSONObject("data");
                    cowerentity entity = new cowerentity();
                    // The raw text is checked for valueDataArr before that array is read; only its
                    // first element's value is shown, stored in pinyin.
                    if (t.contains("valueDataArr")) {
                        entity.pinyin = data.getJSONArray("valueDataArr").getJSONObject(0).getString("value");
                    }
                    entity.name = data.getJSONObject("reportInfo").getString("name");
                    String chartName = rList.get(finalI).getName();
                    // The title uses the SummaryChart name when it has one and the report name
                    // otherwise, followed by the unit label. isInclude2 with true searches
                    // strNumberUnit, so an unmatched unit leaves the parentheses holding only the
                    // unit prefix.
                    if (titleTV != null && !TextUtils.isEmpty(chartName)) {
                        titleTV.setText(chartName + "(" + getString(R.string.home_performance_unit) + isInclude2(rList.get(finalI).getUnit(), true) + ")");
                    } else if (titleTV != null) {
                        titleTV.setText(entity.name + "(" + getString(R.string.home_performance_unit) + isInclude2(rList.get(finalI).getUnit(), true) + ")");
                    }
                    valueList.add(entity);
                    if (valueList.size() == rList.size()) {
                        // On first draw a new summary layout is inflated into the item's
                        // container.
                        if (isAddView) {
                            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            LinearLayout chart_containe = itemView.findViewById(R.id.chart_container);
                            viewDl = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_dlt, chart_containe, false);
                            chart_containe.addView(viewDl, lp2);
                        }
                        // A view stored under mLineId takes precedence over the one just inflated;
                        // this method never stores one itself.
                        if (hashMapView.containsKey(mLineId)) {
                            viewDl = (View) hashMapView.get(mLineId);
                        }
                        // First draw builds adapterDl over this call's valueList; a refresh only
                        // calls notifyDataSetChanged on the adapterDl built earlier.
                        if (isAddView) {
                            RecyclerView rvDl = viewDl.findViewById(R.id.rvDl);
                            adapterDl = new CommonAdapter<cowerentity>(getContext(), R.layout.item_view_dashboard_dl, valueList) {
                                @Override
                                protected void convert(ViewHolder holder, cowerentity item, int position) {
                                    TextView tvName = holder.getConvertView().findViewById(R.id.tvName);
                                    TextView tvNum = holder.getConvertView().findViewById(R.id.tvNum);
                                    tvName.setText(item.getName());
                                    tvNum.setText(item.pinyin);
                                }
                            };
                            recycler.addItemDecoration(DefaultItemDecoration.createVertical(getContext(), 0, DisplayUtil.dip2px(getContext(), 5)));
                            rvDl.setLayoutManager(new LinearLayoutManager(getContext()));
                            rvDl.setAdapter(adapterDl);
                        } else {
                            adapterDl.notifyDataSetChanged();
                        }
                        TextView tv_forecast_last_refresh_time = viewDl.findViewById(R.id.tv_forecast_last_refresh_time);
                        ImageView iv_forecast_refreshing = viewDl.findViewById(R.id.iv_forecast_refreshing);
                        // The refresh time comes from the top-level refreshDate of the response
                        // that completed the list, formatted by UtilsDate.getStringDate3.
                        String stringDate3 = UtilsDate.getStringDate3(root.getString("refreshDate"));
                        tv_forecast_last_refresh_time.setText(getResources().getString(R.string.home_last_refreshed_time) + stringDate3);
                        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iv_forecast_refreshing.startAnimation(animation);
                                // A refresh reruns every request with isAddView false, so no new
                                // layout is inflated.
                                getSummaryChartDetail(rList, mLineId, itemView, false, titleTV);
                            }
                        });
                    }
                }

                @Override
                public void handleFailure(String ex) {
                }
            });
        }
    }

    //创建集合对象
    ArrayList<ArrayList<ExcelBean>> mTableDatas = new ArrayList<>();
    /**
     * Appends exactly one entry to mbodyFieldId per call, which keeps it parallel to mbodyField.
     * The entry is the node's linkId when isAddLink is true and linkId is non-empty, and a single
     * space otherwise. optBoolean gives false when isAddLink is missing.
     */
    public void getLinkId(org.json.JSONObject mGroupObj, ArrayList<String> mbodyFieldId) {
        if (mGroupObj.optBoolean("isAddLink")) {
            if (!TextUtils.isEmpty(mGroupObj.optString("linkId")))
                mbodyFieldId.add(mGroupObj.optString("linkId"));
            else
                mbodyFieldId.add(" ");
        } else {
            mbodyFieldId.add(" ");
        }
    }

    /**
     * Appends one row to mTableDatas per record, with one cell per mbodyField entry, so data rows
     * line up with the header row. For each column it prefers the value under field + "ccname",
     * then the plain field value, then a single-space cell. mChartDataObj must be non-null, and
     * mbodyFieldId must be at least as long as mbodyField.
     */
    public void getValue(JSONArray mChartDataObj, ArrayList<String> mbodyField, ArrayList<String> mbodyFieldId) {
        for (int mLines = 0; mLines < mChartDataObj.length(); mLines++) {
            ArrayList<ExcelBean> row = new ArrayList<ExcelBean>();
            for (int mRowsIndex = 0; mRowsIndex < mbodyField.size(); mRowsIndex++) {
                org.json.JSONObject mJsonObject = mChartDataObj.optJSONObject(mLines);
                // optString renders a JSON null as the text "null", so that text counts as empty
                // alongside the empty string. Example: a record {"f":"7","fccname":"North"} under
                // column f gives the cell North, not 7.
                if (!TextUtils.isEmpty(mJsonObject.optString(mbodyField.get(mRowsIndex) + "ccname")) && !"null".equals(mJsonObject.optString(mbodyField.get(mRowsIndex) + "ccname"))) {
                    //可以跳转
                    if (!TextUtils.isEmpty(mJsonObject.optString(mbodyFieldId.get(mRowsIndex))) && !"null".equals(mJsonObject.optString(mbodyFieldId.get(mRowsIndex)))) {
                        row.add(new ExcelBean(mJsonObject.optString(mbodyField.get(mRowsIndex) + "ccname"), mJsonObject.optString(mbodyFieldId.get(mRowsIndex)), ""));
                    } else {
                        row.add(new ExcelBean(mJsonObject.optString(mbodyField.get(mRowsIndex) + "ccname"), "", ""));
                    }
                } else {
                    if (!TextUtils.isEmpty(mJsonObject.optString(mbodyField.get(mRowsIndex))) && !"null".equals(mJsonObject.optString(mbodyField.get(mRowsIndex)))) {
                        //可以跳转
                        if (!TextUtils.isEmpty(mJsonObject.optString(mbodyFieldId.get(mRowsIndex))) && !"null".equals(mJsonObject.optString(mbodyFieldId.get(mRowsIndex)))) {
                            row.add(new ExcelBean(mJsonObject.optString(mbodyField.get(mRowsIndex)), mJsonObject.optString(mbodyFieldId.get(mRowsIndex)), ""));
                        } else {
                            row.add(new ExcelBean(mJsonObject.optString(mbodyField.get(mRowsIndex)), "", ""));
                        }
                    } else {
                        //处理空值数据
                        row.add(new ExcelBean(" ", "", ""));
                    }
                }
            }
            // Each data row follows the header row, which the caller adds before calling this
            // method.
            mTableDatas.add(row);
        }
    }

    /**
     * Builds the table model in mTableDatas from the raw response att, choosing the columns by the
     * display type str, then draws it with a new LockTableView in the item's chart container. Each
     * branch clears mTableDatas first and adds the header before any data rows. A JSONException is
     * swallowed, and any rows added before it are still drawn.
     */
    public void DrawExcelImg(String mUid, String mLineId, View itemView, String att, String str, TextView bTitle) {
        ArrayList<ExcelBean> headerRow = new ArrayList<ExcelBean>();
        ArrayList<String> mbodyFieldId = new ArrayList<String>();  //字段id
        ArrayList<String> mbodyField = new ArrayList<String>();  //字段name
        String refreshDate = "";
        // report_summary columns are the group fields first, then one column per average, maximum,
        // minimum and sum field, each label given a suffix naming its aggregate, then the count
        // field. No column gets a link key, and rows that share a first cell are merged
        // afterwards.
        if ("report_summary".equals(str)) {
            try {
                mTableDatas.clear();
                org.json.JSONObject root = new org.json.JSONObject(att);
                org.json.JSONObject data = root.optJSONObject("data");
                refreshDate = data.optString("refreshDate");
                //分组1
                org.json.JSONObject mGroupOneObj = data.optJSONObject("mapGroupOneField");
                //分组2
                org.json.JSONObject mGroupTwoObj = data.optJSONObject("mapGroupTwoField");
                if (mGroupOneObj != null) {
                    mbodyFieldId.add(" ");
                    headerRow.add(new ExcelBean(mGroupOneObj.optString("labelName"), "", ""));
                    mbodyField.add(mGroupOneObj.optString("schemefield_name_alias"));
                }
                if (mGroupTwoObj != null) {
                    mbodyFieldId.add(" ");
                    headerRow.add(new ExcelBean(mGroupTwoObj.optString("labelName"), "", ""));
                    mbodyField.add(mGroupTwoObj.optString("schemefield_name_alias"));
                }
                JSONArray mChartDataObj = data.optJSONArray("listChartData");
                JSONArray mAvgObj = data.optJSONArray("listAvgFields");
                JSONArray mMaxObj = data.optJSONArray("listMaxFields");
                JSONArray mMinObj = data.optJSONArray("listMinFields");
                JSONArray mSumObj = data.optJSONArray("listSumFields");
                //数量统计字段
                org.json.JSONObject mCountObj = data.optJSONObject("mapCountField");

                //平均值字段
                if (mAvgObj != null) {
                    for (int mRowsIndex = 0; mRowsIndex < mAvgObj.length(); mRowsIndex++) {
                        org.json.JSONObject mJsonObject = mAvgObj.optJSONObject(mRowsIndex);
                        mbodyFieldId.add(" ");
                        headerRow.add(new ExcelBean(mJsonObject.optString("labelName") + "平均值", "", ""));
                        mbodyField.add(mJsonObject.optString("schemefield_name_alias"));
                    }
                }

                if (mMaxObj != null) {
                    for (int mRowsIndex = 0; mRowsIndex < mMaxObj.length(); mRowsIndex++) {
                        org.json.JSONObject mJsonObject = mMaxObj.optJSONObject(mRowsIndex);
                        mbodyFieldId.add(" ");
                        headerRow.add(new ExcelBean(mJsonObject.optString("labelName") + "最大值", "", ""));
                        mbodyField.add(mJsonObject.optString("schemefield_name_alias"));
                    }
                }

                if (mMinObj != null) {
                    for (int mRowsIndex = 0; mRowsIndex < mMinObj.length(); mRowsIndex++) {
                        org.json.JSONObject mJsonObject = mMinObj.optJSONObject(mRowsIndex);
                        mbodyFieldId.add(" ");
                        headerRow.add(new ExcelBean(mJsonObject.optString("labelName") + "最小值", "", ""));
                        mbodyField.add(mJsonObject.optString("schemefield_name_alias"));
                    }
                }

                if (mSumObj != null) {
                    for (int mRowsIndex = 0; mRowsIndex < mSumObj.length(); mRowsIndex++) {
                        org.json.JSONObject mJsonObject = mSumObj.optJSONObject(mRowsIndex);
                        mbodyFieldId.add(" ");
                        headerRow.add(new ExcelBean(mJsonObject.optString("labelName") + "总和", "", ""));
                        mbodyField.add(mJsonObject.optString("schemefield_name_alias"));
                    }
                }



                if (mCountObj != null) {
                    mbodyFieldId.add(" ");
                    headerRow.add(new ExcelBean(mCountObj.optString("labelName"), "", ""));
                    mbodyField.add(mCountObj.optString("schemefield_name_alias"));
                }


                mTableDatas.add(headerRow);


                // Rows are filled before merging, so GetGroupList sees the header as row 0. The
                // header merges only if its first label equals the first data row's first cell.
                getValue(mChartDataObj, mbodyField, mbodyFieldId);

                //多条合并
                GetGroupList();

            } catch (JSONException e) {
                e.getMessage();
            }
        } else if ("listtable".equals(str)) {
            try {
                mTableDatas.clear();
                org.json.JSONObject root = new org.json.JSONObject(att);
                org.json.JSONObject data = root.optJSONObject("data");
                refreshDate = data.optString("refreshDate");
                //分组1
                org.json.JSONObject mGroupOneObj = data.optJSONObject("mapGroupOneField");
                if (mGroupOneObj != null) {
                    getLinkId(mGroupOneObj, mbodyFieldId);
                    headerRow.add(new ExcelBean(mGroupOneObj.optString("labelName"), "", ""));
                    mbodyField.add(mGroupOneObj.optString("schemefield_name_alias"));
                } else {
                    mbodyFieldId.add(" ");
                    headerRow.add(new ExcelBean(" ", "", ""));
                    mbodyField.add("null");
                }
                //分组2
                org.json.JSONObject mGroupTwoObj = data.optJSONObject("mapGroupTwoField");
                if (mGroupTwoObj != null) {
                    getLinkId(mGroupTwoObj, mbodyFieldId);
                    headerRow.add(new ExcelBean(mGroupTwoObj.optString("labelName"), "", ""));
                    mbodyField.add(mGroupTwoObj.optString("schemefield_name_alias"));
                }
                //汇总字段
                org.json.JSONObject mSummaryObj = data.optJSONObject("mapSummaryField");
                if (mSummaryObj != null) {
                    getLinkId(mSummaryObj, mbodyFieldId);
                    headerRow.add(new ExcelBean(mSummaryObj.optString("labelName"), "", ""));
                    mbodyField.add(mSummaryObj.optString("schemefield_name_alias"));
                }

                JSONArray mChartDataObj = data.optJSONArray("listChartData");

                mTableDatas.add(headerRow);

                getValue(mChartDataObj, mbodyField, mbodyFieldId);

            } catch (JSONException e) {
                e.getMessage();
            }
        } else if ("tableDetail".equals(str)) {
            try {
                mTableDatas.clear();
                org.json.JSONObject root = new org.json.JSONObject(att);
                org.json.JSONObject data = root.optJSONObject("data");
                refreshDate = data.optString("refreshDate");
                //报表ID
                org.json.JSONObject mChartInfoObj = data.optJSONObject("chartInfo");
                String zentario_id = mChartInfoObj.optString("reportid");
                String viewid = mChartInfoObj.optString("viewid");


                if (TextUtils.isEmpty(zentario_id) || "null".equals(zentario_id)) {

                    //listViewFields
                    JSONArray mChartDataObj = data.optJSONArray("listViewFields");
                    for (int mRowsIndex = 0; mRowsIndex < mChartDataObj.length(); mRowsIndex++) {
                        org.json.JSONObject mJsonObject = mChartDataObj.optJSONObject(mRowsIndex);
                        if (!"totalrecord".equals(mJsonObject.opt("id"))) {
                            getLinkId(mJsonObject, mbodyFieldId);
                            headerRow.add(new ExcelBean(mJsonObject.optString("labelname"), "", ""));
                            mbodyField.add(mJsonObject.optString("schemefieldName"));
                        }
                    }
                    mTableDatas.add(headerRow);
                    JSONArray mChartData = data.optJSONArray("listChartData");

                    // listChartData is optional here; without it only the header row is drawn.
                    if (mChartData != null)
                        getValue(mChartData, mbodyField, mbodyFieldId);
                } else {
                    org.json.JSONObject mReportObj = data.optJSONObject("reportInfo");
                    // Without reportInfo nothing is added, so mTableDatas stays empty after the
                    // clear above.
                    if (mReportObj != null) {
                        JSONArray mTableDataObj = mReportObj.optJSONArray("listCheckedFields");
                        String reportName = mReportObj.optString("name");
                        if (bTitle != null && reportName != null) {
                            bTitle.setText(reportName);
                        }
                        if (mTableDataObj != null) {
                            for (int mRowsIndex = 0; mRowsIndex < mTableDataObj.length(); mRowsIndex++) {
                                org.json.JSONObject mJsonObject = mTableDataObj.optJSONObject(mRowsIndex);
                                if (!"totalrecord".equals(mJsonObject.opt("id"))) {
                                    getLinkId(mJsonObject, mbodyFieldId);
                                    headerRow.add(new ExcelBean(mJsonObject.optString("labelName"), "", ""));
                                    mbodyField.add(mJsonObject.optString("schemefield_name_alias"));
                                }

                            }


                        }
                        mTableDatas.add(headerRow);

                        JSONArray mChartData = data.optJSONArray("listChartData");

                        if (mChartData != null)
                            getValue(mChartData, mbodyField, mbodyFieldId);
                    }
                }


            } catch (JSONException e) {
                e.getMessage();
            }
        }

        LinearLayout myLayout = itemView.findViewById(R.id.chart_container);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Column widths are in dp. The maximum is half the screen width, and the minimum defaults
        // to 60 dp. With two or three header columns, each column gets an equal share of the width
        // minus 44 dp. On a 1080 px screen at density 3 the maximum is 540 px, about 180 dp. Two
        // columns get (1080 − 132) / 2 = 474 px, about 158 dp each, and three get 316 px, about
        // 105 dp.
        int mWidthPi = dm.widthPixels / 2;

        int colWidth = DisplayUtil.px2dip(getActivity(), mWidthPi);

        int minColWidth = 60;
        if (mTableDatas.size() > 0) {
            if (mTableDatas.get(0) != null && mTableDatas.get(0).size() == 2) {
                minColWidth = DisplayUtil.px2dip(getActivity(), (dm.widthPixels - DensityUtil.dip2px(44)) / 2);
            } else if (mTableDatas.get(0) != null && mTableDatas.get(0).size() == 3) {
                minColWidth = DisplayUtil.px2dip(getActivity(), (dm.widthPixels - DensityUtil.dip2px(44)) / 3);
            }
        }
        // Every table built here receives the same mTableDatas instance, and the next DrawExcelImg
        // call clears it.
        LockTableView lockTableView = new LockTableView(getActivity(),
                myLayout, mTableDatas, refreshDate);
        // The first row and first column stay fixed while scrolling. Rows are exactly 40 high,
        // cell text is size 12, and empty cells show a single space.
        lockTableView.setLockFristColumn(true) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(colWidth) // 列最大宽度
                .setMinColumnWidth(minColWidth) // 列最小宽度
                .setMinRowHeight(40) //行最小高度
                .setMaxRowHeight(40) //行最大高度
                .setTextViewSize(12) //单元格字体大小
                .setRefTime("2021-2-5")
                .setFristRowBackGroudColor(R.color.table_head) //表格第一行背景色
                .setTableHeadTextColor(R.color.white) //表头字体颜色
                .setTableContentTextColor(R.color.near_by_text_666) //内容字体颜色
                .setNullableString(" ") //空值替换
                .setTableViewListener(new LockTableView.OnTableViewListener() {
                    @Override
                    public void onTableViewScrollChange(int x, int y) {
                        //表格滑动的监听回调
                    }
                }).setRefTimeListener(new LockTableView.OnRefTimeListener() {
                    @Override
                    public void onRefView() {
                        // The container is emptied before refetching because each DrawExcelImg
                        // call adds another table to it, whatever isAddView holds.
                        myLayout.removeAllViews();
                        getDashboardDetail(mUid, mLineId, itemView, null, false);
                    }
                }).show();

    }

    /*
    * 合并首列值相同的相邻行
    * */
    public void GetGroupList() {
        // Finds the first pair of adjacent rows whose first cells are equal and replaces both with
        // the merged row from HeBingList. It then restarts from the top by recursing, and break
        // ends this level's scan. Each merge removes one row, so recursion depth equals the number
        // of merges. Rows [N,5], [N,3], [N,2] become [N,5xxxxxxx3] and then [N,5xxxxxxx3xxxxxxx2].
        // Every row must have at least one cell.
        ArrayList<ExcelBean> a = new ArrayList();
        ArrayList<ExcelBean> b = new ArrayList();
        // Stops one short of the end because each row is compared with the next one; with zero or
        // one row the loop does not run.
        for (int i = 0; i < mTableDatas.size() - 1; i++) {
            String mCaseCode = mTableDatas.get(i).get(0).value;
            if (mCaseCode.equals(mTableDatas.get(i + 1).get(0).value)) {  //匹配到相同数值的下标
                a.addAll(mTableDatas.get(i));
                b.addAll(mTableDatas.get(i + 1));
                // The later index is removed first so that index i still points at the earlier
                // row.
                mTableDatas.remove(i + 1);
                mTableDatas.remove(i);
                mTableDatas.add(i, HeBingList(a, b));
                GetGroupList();
                break;
            }
        }
    }

    /**
     * Keeps a's first cell and joins each later column of a and b with the literal separator
     * xxxxxxx, making new cells with empty link fields. b must have at least as many cells as a,
     * and any extra cells in b are dropped.
     */
    public ArrayList<ExcelBean> HeBingList(ArrayList<ExcelBean> a, ArrayList<ExcelBean> b) {
        ArrayList<ExcelBean> a2 = new ArrayList();
        a2.add(a.get(0));
        for (int i = 1; i < a.size(); i++) {
            a2.add(new ExcelBean(a.get(i).value + "xxxxxxx" + b.get(i).value, "", ""));
        }
        return a2;
    }


    /**
     * 判断[字符串]是否在[字符数组]里面
     *
     * @param str 字符串
     * @return 匹配项的类型标识，未匹配返回空串
     */
    private String isInclude(String str) {
        // Matching uses contains, so the input can match any part of an entry, label included, and
        // the first match wins. "pie" gives pie, and "bar" gives bar_0 because the column_0 entry
        // does not contain it. Null, empty or unmatched input gives the empty string.
        String strValue = "";
        if (str != null && str.length() > 0) {
            List<String> list3 = new ArrayList<>(Arrays.asList(strChartType2));
            for (int i = 0; i < list3.size(); i++) {
                if (list3.get(i).contains(str)) {
                    return list3.get(i).split("&")[0];
                }
            }
        } else {
            return "";
        }
        return strValue;
    }

    /**
     * Returns the label after the colon of the first entry that contains the key, searching
     * strNumberUnit when b is true and strNumberUnit2 when false. strNumberUnit2 has no aoto or
     * integral entries, so those keys give the empty string there. Because matching is by
     * substring, "million" stops at the million entry, which comes before ten million.
     */
    private String isInclude2(String str, boolean b) {
        String strValue = "";
        if (str != null && str.length() > 0) {
            List<String> list3 = new ArrayList<>();
            if (b) {
                list3 = new ArrayList<>(Arrays.asList(strNumberUnit));
            } else {
                list3 = new ArrayList<>(Arrays.asList(strNumberUnit2));
            }

            for (int i = 0; i < list3.size(); i++) {
                if (list3.get(i).contains(str)) {
                    return list3.get(i).split(":")[1];
                }
            }
        } else {
            return "";
        }
        return strValue;
    }

    /**
     * Uses the same substring lookup over the aggregate keys avg, max, min, sum and count. It
     * returns the localized label that the bar and waterfall drawers append to the value-axis
     * title; unmatched or empty input appends nothing.
     */
    private String isInclude3(String str) {
        String strValue = "";
        if (str != null && str.length() > 0) {
            List<String> list3 = new ArrayList<>();

            list3 = new ArrayList<>(Arrays.asList(strNumberUnit3));


            for (int i = 0; i < list3.size(); i++) {
                if (list3.get(i).contains(str)) {
                    return list3.get(i).split(":")[1];
                }
            }
        } else {
            return "";
        }
        return strValue;
    }

    /**
     * 饼图
     */
    public void updatePieChart(String mUid, String mLineId, View itemView, List<Data> dataList, String strValue, String istPercent, boolean isAddView, int mChartType, DashboardDetailBean2 dashboardDetailBean) {
        // Up to 20 values become slices, in response order, and an empty group1 is labelled --.
        // Every entry gets true as its third argument, since i is always below 20 inside this
        // loop.
        List<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < Math.min(dashboardDetailBean.getValues().size(), Math.min(20, 20)); i++) {
            entries.add(new PieEntry(dashboardDetailBean.getValues().get(i).getStatisticvalue(),
                    TextUtils.isEmpty(dashboardDetailBean.getValues().get(i).getGroup1()) ? "--" : dashboardDetailBean.getValues().get(i).getGroup1(), i < 20 ? true : false));
        }
        String[] parties = new String[]{
                "", "", ""
        };
        // First draw inflates the pie layout into the item; hashMapView keeps only the first view
        // stored for a chart id.
        if (isAddView) {
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout chart_containe = itemView.findViewById(R.id.chart_container);
            addPieView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_4, chart_containe, false);
            if (!hashMapView.containsKey(mUid)) {
                hashMapView.put(mUid, addPieView);
            }
            chart_containe.addView(addPieView, lp2);
        }
        PieChart chart = null;
        PieChartEntity pieChartEntity = null;
        // With no values no chart is configured, but the refresh row below is still wired.
        if (entries.size() != 0) {

            // mChartType 0 enables a 60 hole (ring style) and 1 disables it; successhand passes 1.
            // Callers must pass 0 or 1 whenever there are values, because chart is used right
            // after this block. strValue and istPercent go through Boolean.parseBoolean, so only
            // "true" in any letter case turns them on.
            if (mChartType == 0) {  //圆环图
                chart = addPieView.findViewById(R.id.new_pie_chart);
                pieChartEntity = new PieChartEntity(chart, entries, parties, MPChartHelper.ALL_COLORS,
                        10.0f, MPChartHelper.PIE_TEXT_COLOR, PieDataSet.ValuePosition.OUTSIDE_SLICE, Boolean.parseBoolean(strValue), Boolean.parseBoolean(istPercent), mChartType);
                pieChartEntity.setHoleEnabled(0, 60, 0, 60);
            } else if (mChartType == 1) {
                chart = addPieView.findViewById(R.id.new_pie_chart);
                pieChartEntity = new PieChartEntity(chart, entries, parties, MPChartHelper.ALL_COLORS,
                        10.0f, MPChartHelper.PIE_TEXT_COLOR, PieDataSet.ValuePosition.OUTSIDE_SLICE, Boolean.parseBoolean(strValue), Boolean.parseBoolean(istPercent), mChartType);
                pieChartEntity.setHoleDisenabled();
            }

            pieChartEntity.setLegendEnabled(false);//是否展示图例


            //点击事件
            chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {

                    int pos1 = (int) h.getX();
                    int xindex = pos1;
//                x轴的位置
                    float value = e.getY();
//                y轴的数据
                    int indexDataSet = h.getDataSetIndex();
                }

                @Override
                public void onNothingSelected() {

                }
            });

        }
        // The update-time row is hidden for pies, and the label below gets no time appended.
        LinearLayout layout_update_time = addPieView.findViewById(R.id.layout_update_time);
        layout_update_time.setVisibility(View.GONE);  //更新时间

        TextView tv_forecast_last_refresh_time = addPieView.findViewById(R.id.tv_forecast_last_refresh_time);
        ImageView iv_forecast_refreshing = addPieView.findViewById(R.id.iv_forecast_refreshing);
        tv_forecast_last_refresh_time.setText("" + getResources().getString(R.string.home_last_refreshed_time));
        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshing refetches through getDashboardDetail with isAddView false, so no
                // second layout is inflated.
                iv_forecast_refreshing.startAnimation(animation);
                getDashboardDetail(mUid, mLineId, itemView, null, false);
            }
        });
    }

    /**
     * 创建时钟表盘
     *
     * @param mUid
     * @param itemView
     */
    private void updateClockView(String mUid, String mLineId, View itemView, ChartInfo info, List<Data> list, List<ListChartData> lData, String strValue, String strValues, boolean isAddView, String showValue, String refTime) {
        // First draw inflates the gauge layout and stores the first view per chart id; a refresh
        // reuses the stored view.
        if (isAddView) {
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout chart_containe = itemView.findViewById(R.id.chart_container);
            addView2 = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_5, chart_containe, false);
            if (!hashMapView.containsKey(mUid)) {
                hashMapView.put(mUid, addView2);
            }
            chart_containe.addView(addView2, lp2);
        } else {
            if (hashMapView.containsKey(mUid)) {
                addView2 = (View) hashMapView.get(mUid);
            }
        }

        ClockView clockView = addView2.findViewById(R.id.clock_view);
        if (info != null && list != null) {
            // The display flag comes from strValue when it is non-empty, else from the chart's
            // isshowpercent, else "true". list must hold at least one item, whose value is passed
            // to the clock along with min, max, mid1 and mid2.
            String clocks2 = (TextUtils.isEmpty(strValue)) ? TextUtils.isEmpty(info.getIsshowpercent()) ? "true" : info.getIsshowpercent() : strValue;
            clockView.setCompleteDegree(info.getMin(), info.getMax(), info.getMid1(), info.getMid2(), list.get(0).getValue(), TextUtils.isEmpty(showValue) ? "" : showValue, clocks2, strValues);
        }

        TextView tv_forecast_last_refresh_time = addView2.findViewById(R.id.tv_forecast_last_refresh_time);
        ImageView iv_forecast_refreshing = addView2.findViewById(R.id.iv_forecast_refreshing);
        // refTime is reformatted by UtilsDate.getStringDate3 before it is shown.
        refTime = UtilsDate.getStringDate3(refTime);
        tv_forecast_last_refresh_time.setText(getResources().getString(R.string.home_last_refreshed_time) + refTime);
        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_forecast_refreshing.startAnimation(animation);
                getDashboardDetail(mUid, mLineId, itemView, null, false);
            }
        });
    }

    /**
     * 漏斗
     *
     * @param mUid
     * @param mLineId
     * @param itemView
     */
    private void updateLouDongView(String mUid, String mLineId, View itemView, List<Values> dataList, boolean isAddView) {
        // The funnel view is stored in hashMapView by chart id; a refresh with isAddView false
        // draws into the view stored for this chart.
        if (isAddView) {
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout chart_containe = itemView.findViewById(R.id.chart_container);
            louDouView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_6_2, chart_containe, false);
            chart_containe.addView(louDouView, lp2);
            hashMapView.put(mUid, louDouView);
        } else if (hashMapView.containsKey(mUid)) {
            louDouView = (View) hashMapView.get(mUid);
        }
        // These lookups need louDouView to be set, either by isAddView being true or by a view
        // already stored for mUid.
        TextView tv_forecast_last_refresh_time = louDouView.findViewById(R.id.ybb_loudong_time);
        ImageView iv_forecast_refreshing = louDouView.findViewById(R.id.ybb_loudong_refresh);
        TextView ybb_loudong_title = louDouView.findViewById(R.id.ybb_loudong_title);
        SalesFunnelYbbLayout2 salesFunnelYbbLayout2 = louDouView.findViewById(R.id.ybb_loudong_layout);
        RecyclerView recyclerView = louDouView.findViewById(R.id.ybb_loudong_recycle);
        String refTime = null;
        // The funnel and its title are set only when dataList has entries, and the title text is
        // mLineId.
        if (dataList != null && dataList.size() > 0) {
            if (!ListUtils.isEmpty(dataList)) {
                salesFunnelYbbLayout2.setDates2(dataList, new SalesFunnelYbbLayout2.ItemListener() {
                    @Override
                    public void clickItem(int position) {
                    }
                });
            }
            ybb_loudong_title.setText(mLineId);
            refTime = "";
        }
        tv_forecast_last_refresh_time.setText(getResources().getString(R.string.home_last_refreshed_time) + refTime);
        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_forecast_refreshing.startAnimation(animation);
                getDashboardDetail(mUid, mLineId, itemView, null, false);
            }
        });
    }

    /**
     * Shows one number: strValue, or 0 when strValue is empty, followed by a unit label from
     * isInclude2(unit, false), which knows only ten thousand through billion. The colour compares
     * the value with info's min and mid1: below min, from min up to mid1, or mid1 and above. With
     * min 100 and mid1 500, 50 takes dash_number_1, 300 takes dash_number_2 and 800 takes
     * dash_number_3.
     */
    private void updateNumberView(String mUid, String mLineId, View itemView, String strValue, boolean isAddView, ChartInfo info, String strValues) {
        if (isAddView) {
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout chart_containe = itemView.findViewById(R.id.chart_container);
            addNumberView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_9, chart_containe, false);
            chart_containe.addView(addNumberView, lp2);
            if (!hashMapView.containsKey(mUid)) {
                hashMapView.put(mUid, addNumberView);
            }
        } else {
            if (hashMapView.containsKey(mUid)) {
                addNumberView = (View) hashMapView.get(mUid);
            }
        }
        TextView tv_data_num = addNumberView.findViewById(R.id.tv_data_num);
        // When strValue or info is null, the number view is left as it was.
        if (strValue != null && info != null) {
            tv_data_num.setText(TextUtils.isEmpty(strValue) ? "0" : strValue + isInclude2(info.getUnit(), false));
            // Non-numeric text in strValue, min or mid1 throws NumberFormatException. It is caught
            // here, so the text keeps its current colour; an empty strValue, shown as 0, always
            // ends up here.
            try {
                float min = Float.parseFloat(info.getMin());
                float mid1 = Float.parseFloat(info.getMid1());
                if (Float.parseFloat(strValue) < min) {
                    tv_data_num.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.dash_number_1));
                } else if (Float.parseFloat(strValue) >= min && Float.parseFloat(strValue) < mid1) {
                    tv_data_num.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.dash_number_2));
                } else if (Float.parseFloat(strValue) >= mid1) {
                    tv_data_num.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.dash_number_3));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        TextView tv_forecast_last_refresh_time = addNumberView.findViewById(R.id.tv_forecast_last_refresh_time);
        ImageView iv_forecast_refreshing = addNumberView.findViewById(R.id.iv_forecast_refreshing);
        strValues = UtilsDate.getStringDate3(strValues);
        tv_forecast_last_refresh_time.setText(getResources().getString(R.string.home_last_refreshed_time) + strValues);
        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_forecast_refreshing.startAnimation(animation);
                getDashboardDetail(mUid, mLineId, itemView, null, false);
            }
        });
    }
    /**
     * Shows the empty-data layout for a chart and writes only its refresh time. It shares
     * addNumberView with updateNumberView, so the view stored per chart id is what keeps the two
     * apart.
     */
    private void updateHeatView(String mUid, String mLineId, View itemView, String strValue, boolean isAddView, ChartInfo info, String strValues) {
        if (isAddView) {
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout chart_containe = itemView.findViewById(R.id.chart_container);
            addNumberView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_empty_data, chart_containe, false);
            chart_containe.addView(addNumberView, lp2);
            if (!hashMapView.containsKey(mUid)) {
                hashMapView.put(mUid, addNumberView);
            }
        } else {
            if (hashMapView.containsKey(mUid)) {
                addNumberView = (View) hashMapView.get(mUid);
            }
        }
        TextView tv_forecast_last_refresh_time = addNumberView.findViewById(R.id.tv_forecast_last_refresh_time);
        ImageView iv_forecast_refreshing = addNumberView.findViewById(R.id.iv_forecast_refreshing);
        strValues = UtilsDate.getStringDate3(strValues);
        tv_forecast_last_refresh_time.setText(getResources().getString(R.string.home_last_refreshed_time) + strValues);
        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_forecast_refreshing.startAnimation(animation);
                getDashboardDetail(mUid, mLineId, itemView, null, false);
            }
        });
    }
    /**
     * 柱状图
     */
    private void updateBarChartView2(String mUid, String mLineId, View itemView, List<ListChartData> lData, String strValue, boolean isAddView, int mChartType) {
        // isAddView inflates a new bar layout and replaces any view already stored for this chart
        // id.
        if (isAddView) {
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout chart_containe = itemView.findViewById(R.id.chart_container);
            addBarChartView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_12, chart_containe, false);
            hashMapView.put(mUid, addBarChartView);
            chart_containe.addView(addBarChartView, lp2);
        }

        ArrayList<String> xData = new ArrayList<String>();
        List<ArrayList<Float>> yData = new ArrayList<>();
        List<String> tempName = new ArrayList<>();

        // The map keeps the view last inflated for this chart id, and later draws for the same id
        // go into that stored view.
        if (hashMapView.containsKey(mUid)) {
            addBarChartView = (View) hashMapView.get(mUid);
        }

        BarChart chart = null;
        String refTime = null;
        JSONObject mAbcd = null;
        // mChartType 1 draws one series from groupOneArr and valueDataArr. Type 2 draws grouped
        // bars from a dimensions/source table, and type 3 draws stacked bars from named series.
        // strValue must be non-null and the type one of these three, because chart is used after
        // the branches in every case.
        if (mChartType == 1) {
            //普通版
            if (strValue != null) {
                LinearLayout layout_chart_legend = addBarChartView.findViewById(R.id.layout_chart_legend);
                TextView tvYLabel = addBarChartView.findViewById(R.id.tvYLabel);
                TextView tvXLabel = addBarChartView.findViewById(R.id.tvXLabel);
                layout_chart_legend.setVisibility(View.GONE);  //隐藏图例
                chart = addBarChartView.findViewById(R.id.new_x_bar_chart);
                BarChartManager2 chartManager2 = new BarChartManager2(chart);

                // The refresh date is read from the top level of the response, and the chart data
                // from its data object.
                refTime = JSONObject.parseObject(strValue).getString("refreshDate");
                int  necessaryLineNum=20;
                JSONObject root = JSONObject.parseObject(strValue).getJSONObject("data");
                mAbcd = root;
                // chartInfo.recordnum sets how many bars to show, with 20 when it is absent. The
                // value passed on is capped at 20, so 8 stays 8 and 50 becomes 20. A non-numeric
                // recordnum throws NumberFormatException here.
                if (root != null && root.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(root.getJSONObject("chartInfo").getString("recordnum") )) {

                    necessaryLineNum = Integer.parseInt(root.getJSONObject("chartInfo").getString("recordnum"));
                }


                // mapGroupOneField, mapSummaryField and chartInfo must be present, since their
                // labels are read without null checks.
                tvXLabel.setText(root.getJSONObject("mapGroupOneField").getString("labelName"));
                // The value-axis title is the summary field's label followed by the aggregate
                // label for summaryway, such as the sum label for sum.
                tvYLabel.setText(root.getJSONObject("mapSummaryField").getString("labelName")+isInclude3(root.getJSONObject("chartInfo").getString("summaryway")));

                for (int i = 0; i < root.getJSONArray("groupOneArr").size(); i++) {
                    // An empty category name is replaced by its index, so an empty third name
                    // shows as 2.
                    String data2 = TextUtils.isEmpty(root.getJSONArray("groupOneArr").getString(i)) ? i + "" : root.getJSONArray("groupOneArr").getString(i);
                    xData.add(data2);
                }

                ArrayList<Float> yVals = new ArrayList<Float>();
                com.alibaba.fastjson.JSONArray mCellObj2 = root.getJSONArray("valueDataArr");
                for (int mJ = 0; mJ < mCellObj2.size(); mJ++) {
                    yVals.add(root.getJSONArray("valueDataArr").getFloat(mJ));
                }

                yData.add(yVals);
                tempName.add(root.getJSONObject("chartInfo").getString("name"));

                // The single series is named after chartInfo.name, and isAddView is handed to
                // BarChartManager2 as well.
                chartManager2.showBarChart(xData, yData.get(0), Math.min(necessaryLineNum, 20), tempName.get(0), isAddView,"");
            }


        } else if (mChartType == 2) {
            //重叠柱状图
            if (strValue != null) {
                LinearLayout layout_chart_legend1 = addBarChartView.findViewById(R.id.layout_chart_legend);
                layout_chart_legend1.setVisibility(View.GONE);  //隐藏图例
                chart = addBarChartView.findViewById(R.id.new_x_bar_chart);
                TextView tvYLabel = addBarChartView.findViewById(R.id.tvYLabel);
                TextView tvXLabel = addBarChartView.findViewById(R.id.tvXLabel);
                BarChartManager2 chartManager2 = new BarChartManager2(chart);
                refTime = JSONObject.parseObject(strValue).getString("refreshDate");
                int  necessaryLineNum=20;
                JSONObject root = JSONObject.parseObject(strValue).getJSONObject("data");
                mAbcd = root;
                if (root != null && root.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(root.getJSONObject("chartInfo").getString("recordnum") )) {

                    necessaryLineNum = Integer.parseInt(root.getJSONObject("chartInfo").getString("recordnum"));
                }




                tvXLabel.setText(root.getJSONObject("mapGroupOneField").getString("labelName"));
                tvYLabel.setText(root.getJSONObject("mapSummaryField").getString("labelName")+isInclude3(root.getJSONObject("chartInfo").getString("summaryway")));

                // dimensions[0] names the category key in each source row, and dimensions[1..]
                // name the series. Example: dimensions [m, A, B] with source [{m: Q1, A: 1, B: 2}]
                // give x [Q1], one value list [1, 2] and series names [A, B].
                com.alibaba.fastjson.JSONArray mCell = root.getJSONArray("dimensions");
                com.alibaba.fastjson.JSONArray mCellObj = root.getJSONArray("source");


                for (int i = 0; i < mCellObj.size(); i++) {

                    xData.add(mCellObj.getJSONObject(i).getString(mCell.getString(0)));
                }
                //初始化Y轴系列数据
                for (int i = 0; i < mCellObj.size(); i++) {
                    ArrayList<Float> yVals = new ArrayList<Float>();
                    for (int mJ = 1; mJ < mCell.size(); mJ++) {
                        yVals.add(mCellObj.getJSONObject(i).getFloat(String.valueOf(mCell.get(mJ))));
                    }

                    yData.add(yVals);
                }

                //初始化Y轴标题栏
                for (int i = 1; i < mCell.size(); i++) {
                    tempName.add(mCell.getString(i));
                }
                chartManager2.showBarChart(xData, yData, Math.min(necessaryLineNum, 20), tempName, isAddView,"");
            }
        } else if (mChartType == 3) {
            //堆叠图
            if (strValue != null) {
                LinearLayout layout_chart_legend1 = addBarChartView.findViewById(R.id.layout_chart_legend);
                layout_chart_legend1.setVisibility(View.GONE);  //隐藏图例
                chart = addBarChartView.findViewById(R.id.new_x_bar_chart);

                TextView tvYLabel = addBarChartView.findViewById(R.id.tvYLabel);
                TextView tvXLabel = addBarChartView.findViewById(R.id.tvXLabel);

                BarChartManager2 chartManager2 = new BarChartManager2(chart);
                refTime = JSONObject.parseObject(strValue).getString("refreshDate");
                int  necessaryLineNum=20;
                JSONObject root = JSONObject.parseObject(strValue).getJSONObject("data");
                mAbcd = root;
                if (root != null && root.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(root.getJSONObject("chartInfo").getString("recordnum") )) {

                    necessaryLineNum = Integer.parseInt(root.getJSONObject("chartInfo").getString("recordnum"));
                }





                tvXLabel.setText(root.getJSONObject("mapGroupOneField").getString("labelName"));
                tvYLabel.setText(root.getJSONObject("mapSummaryField").getString("labelName")+isInclude3(root.getJSONObject("chartInfo").getString("summaryway")));

                com.alibaba.fastjson.JSONArray mCell = root.getJSONArray("groupOneArr");
                com.alibaba.fastjson.JSONArray mCellObj = root.getJSONArray("series");


                for (int i = 0; i < mCell.size(); i++) {

                    String data2 = TextUtils.isEmpty(mCell.getString(i)) ? i + "" : mCell.getString(i);
                    xData.add(data2);
                }

                // yData2 is indexed [category][series], so each category becomes one stacked bar.
                // groupOneArr [Q1, Q2] with series A [1, 2] and B [3, 4] give stacks [1, 3] and
                // [2, 4]. A series whose name repeats an earlier one is skipped and its column
                // stays 0. A series longer than groupOneArr runs past the array and throws.
                ArrayList<float[]> yStackData = new ArrayList<>();
                float[][] yData2 = new float[mCell.size()][mCellObj.size()];
                for (int i = 0; i < mCellObj.size(); i++) {

                    if (!tempName.contains(mCellObj.getJSONObject(i).getString("name"))) {
                        tempName.add(mCellObj.getJSONObject(i).getString("name"));
                        for (int mJ = 0; mJ < mCellObj.getJSONObject(i).getJSONArray("data").size(); mJ++) {
                            yData2[mJ][i] = mCellObj.getJSONObject(i).getJSONArray("data").getFloat(mJ);
                        }
                    }
                }

                for (int i = 0; i < yData2.length; i++) {

                    yStackData.add(yData2[i]);
                }


                chartManager2.showBarChart(xData, yStackData, Math.min(necessaryLineNum, 20), tempName, isAddView,"");
            }

        }
        TextView tv_forecast_last_refresh_time = addBarChartView.findViewById(R.id.tv_forecast_last_refresh_time);
        ImageView iv_forecast_refreshing = addBarChartView.findViewById(R.id.iv_forecast_refreshing);
        JSONObject finalMAbcd = mAbcd;
        // A tap sends one linkage request per comma-separated id in chartInfo.linkageid. Each
        // carries group 1's id and API name with the tapped category, group 2's id and API name,
        // and both date types. With no linkageid nothing is sent. Example: linkageid c1,c2 sends
        // two requests.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                    int pos1 = (int) e.getX();
                    int xsIndex = pos1;  //x轴的位置
                    float value = e.getY();  //y轴的数据
                    int indexDataSet = h.getDataSetIndex();  //如果是堆叠图，区域内数据源的索引
                    int indexStack = h.getStackIndex();
                    String groupOnePosition = "";
                    String groupOneId = "";
                    String groupOneApiName = "";
                    String groupTwoId = "";
                    String groupTwoValue = "";
                    String groupTwoApiName = "";
                    String groupOneDateType = "";
                    String groupTwoDateType = "";

                    if (finalMAbcd != null && finalMAbcd.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(finalMAbcd.getJSONObject("chartInfo").getString("linkageid"))) {
                        String[] mLinkId = finalMAbcd.getJSONObject("chartInfo").getString("linkageid").split(",");  //联动的目标图表
                        if (finalMAbcd.getJSONObject("mapGroupOneField") != null) {
                            groupOneId = finalMAbcd.getJSONObject("mapGroupOneField").getString("id");
                            groupOneApiName = finalMAbcd.getJSONObject("mapGroupOneField").getString("schemefield_name_api");
                        }
                        // The group 2 value is the tapped data set's name for grouped bars and the
                        // tapped stack segment's name for stacked bars. An index outside the list
                        // gives an empty value.
                        groupOnePosition = mChartType == 1 ? xsIndex < xData.size() ? xData.get(xsIndex) : "" : "";
                        if (mChartType == 2) {
                            groupOnePosition = xsIndex < xData.size() ? xData.get(xsIndex) : "";
                            groupTwoValue = indexDataSet < tempName.size() ? tempName.get(indexDataSet) : "";
                        }
                        if (mChartType == 3) {
                            groupOnePosition = xsIndex < xData.size() ? xData.get(xsIndex) : "";
                            groupTwoValue = indexStack < tempName.size() ? tempName.get(indexStack) : "";
                        }
                        if (mChartType == 4) {
                            groupOnePosition = xsIndex < xData.size() ? xData.get(xsIndex) : "";
                        }
                        if (finalMAbcd.getJSONObject("mapGroupTwoField") != null) {
                            groupTwoId = finalMAbcd.getJSONObject("mapGroupTwoField").getString("id");
                            groupTwoApiName = finalMAbcd.getJSONObject("mapGroupTwoField").getString("schemefield_name_api");
                        }
                        groupOneDateType = finalMAbcd.getJSONObject("chartInfo").getString("onegroupdatetype");
                        groupTwoDateType = finalMAbcd.getJSONObject("chartInfo").getString("twogroupdatetype");
                        for (int mIndex = 0; mIndex < mLinkId.length; mIndex++) {
                            getDashboardGuanDetail(mLinkId[mIndex], null, null, false, groupOneId, groupOneApiName, groupOnePosition, groupOneDateType, groupTwoId, groupTwoApiName, groupTwoValue, groupTwoDateType);

                        }
                    }

            }

            @Override
            public void onNothingSelected() {

            }
        });

        // refTime stays null when no branch ran; otherwise it is the response's refreshDate,
        // formatted for display.
        String stringDate3 = UtilsDate.getStringDate3(refTime);
        tv_forecast_last_refresh_time.setText(getResources().getString(R.string.home_last_refreshed_time) + stringDate3);

        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_forecast_refreshing.startAnimation(animation);
                getDashboardDetail(mUid, mLineId, itemView, null, false);
            }
        });
    }


    /**
     * 水平柱状图
     *
     * @param isAddView
     * @param mUid
     * @param mLineId
     * @param itemView
     */
    private void updateHorizontalBarChartView2(String mUid, String mLineId, View itemView, String strValue, boolean isAddView, int mChartType) {

        // Horizontal counterpart of updateBarChartView2, reading the same response fields;
        // isAddView inflates a layout and replaces any view stored for mUid.
        if (isAddView) {
            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout chart_containe = itemView.findViewById(R.id.chart_container);
            addHorizontalBarChartView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_13, chart_containe, false);
            hashMapView.put(mUid, addHorizontalBarChartView);
            chart_containe.addView(addHorizontalBarChartView, lp3);
        }
        HorizontalBarChart chart = null;

        // Ten series colours, kept as a list for the grouped variant and as an array for the
        // stacked one.
        List<Integer> colorList2 = new ArrayList<>();
        colorList2.add(R.color.color_yibiaoban1);
        colorList2.add(R.color.color_yibiaoban2);
        colorList2.add(R.color.color_yibiaoban3);
        colorList2.add(R.color.color_yibiaoban4);
        colorList2.add(R.color.color_yibiaoban5);
        colorList2.add(R.color.color_yibiaoban6);
        colorList2.add(R.color.color_yibiaoban7);
        colorList2.add(R.color.color_yibiaoban8);
        colorList2.add(R.color.color_yibiaoban9);
        colorList2.add(R.color.color_yibiaoban10);


        int[] colorList = new int[]{
                R.color.color_yibiaoban1, R.color.color_yibiaoban2, R.color.color_yibiaoban3,
                R.color.color_yibiaoban4, R.color.color_yibiaoban5, R.color.color_yibiaoban6,
                R.color.color_yibiaoban7, R.color.color_yibiaoban8, R.color.color_yibiaoban9, R.color.color_yibiaoban10
        };

        ArrayList<String> xData = new ArrayList<String>();
        List<ArrayList<Float>> yData = new ArrayList<>();
        List<String> tempName = new ArrayList<>();

        if (hashMapView.containsKey(mUid)) {
            addHorizontalBarChartView = (View) hashMapView.get(mUid);
        }

        String refTime = null;
        HorizontalBarChartManager2 horizontalBarChartManager2 = null;
        JSONObject mAbcd = null;
        if (mChartType == 1) {
            //普通版
            if (strValue != null) {
                chart = addHorizontalBarChartView.findViewById(R.id.hor_bar_chart);
                horizontalBarChartManager2 = new HorizontalBarChartManager2(chart);
                refTime = JSONObject.parseObject(strValue).getString("refreshDate");
                int  necessaryLineNum=20;
                JSONObject root = JSONObject.parseObject(strValue).getJSONObject("data");
                mAbcd = root;
                if (root != null && root.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(root.getJSONObject("chartInfo").getString("recordnum") )) {

                    necessaryLineNum = Integer.parseInt(root.getJSONObject("chartInfo").getString("recordnum"));
                }

                for (int i = 0; i < root.getJSONArray("groupOneArr").size(); i++) {
                    String data2 = TextUtils.isEmpty(root.getJSONArray("groupOneArr").getString(i)) ? i + "" : root.getJSONArray("groupOneArr").getString(i);
                    xData.add(data2);
                }

                ArrayList<Float> yVals = new ArrayList<Float>();
                for (int mJ = 0; mJ < root.getJSONArray("valueDataArr").size(); mJ++) {
                    yVals.add(root.getJSONArray("valueDataArr").getFloat(mJ));
                }

                yData.add(yVals);
                tempName.add(root.getJSONObject("chartInfo").getString("name"));

                // The single series is named after chartInfo.name, and the bar count is capped at
                // 20 as in the vertical chart.
                horizontalBarChartManager2.showHorizontalBarChart(xData, yData.get(0), Math.min(necessaryLineNum, 20), tempName.get(0), isAddView,"");
            }

        } else if (mChartType == 2) {
            //重叠柱状图
            if (strValue != null) {
                chart = addHorizontalBarChartView.findViewById(R.id.hor_bar_chart);
                horizontalBarChartManager2 = new HorizontalBarChartManager2(chart);
                refTime = JSONObject.parseObject(strValue).getString("refreshDate");
                int  necessaryLineNum=20;
                JSONObject root = JSONObject.parseObject(strValue).getJSONObject("data");
                mAbcd = root;
                if (root != null && root.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(root.getJSONObject("chartInfo").getString("recordnum") )) {

                    necessaryLineNum = Integer.parseInt(root.getJSONObject("chartInfo").getString("recordnum"));
                }



                com.alibaba.fastjson.JSONArray mCell = root.getJSONArray("groupOneArr");
                com.alibaba.fastjson.JSONArray mCellObj = root.getJSONArray("series");
                // The grouped variant returns early when groupOneArr or series is missing or
                // empty. That happens before the tap listener and titles are set, so the view
                // keeps what it showed before.
                if (mCell == null || mCellObj == null || mCellObj.size() == 0 || mCell.size() == 0) {
                    return;
                }

                for (int i = 0; i < mCell.size(); i++) {
                    xData.add(mCell.getString(i));
                }
                //初始化Y轴系列数据
                float[][] yData2 = new float[mCell.size()][mCellObj.size()];
                ArrayList<float[]> yStackData = new ArrayList<>();
                for (int i = 0; i < mCellObj.size(); i++) {
                    tempName.add(mCellObj.getJSONObject(i).getString("name"));
                    for (int mJ = 0; mJ < mCellObj.getJSONObject(i).getJSONArray("data").size(); mJ++) {
                        yData2[mJ][i] = mCellObj.getJSONObject(i).getJSONArray("data").getFloat(mJ);
                    }

                }

                for (int i = 0; i < yData2.length; i++) {

                    yStackData.add(yData2[i]);
                }

                horizontalBarChartManager2.showHorizontalBarChart(xData, yStackData, Math.min(necessaryLineNum, 20), tempName, colorList2, isAddView,"");
            }

        } else if (mChartType == 3) {
            //堆叠图
            if (strValue != null) {
                chart = addHorizontalBarChartView.findViewById(R.id.hor_bar_chart);
                horizontalBarChartManager2 = new HorizontalBarChartManager2(chart);
                refTime = JSONObject.parseObject(strValue).getString("refreshDate");
                int  necessaryLineNum=20;
                JSONObject root = JSONObject.parseObject(strValue).getJSONObject("data");
                mAbcd = root;
                if (root != null && root.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(root.getJSONObject("chartInfo").getString("recordnum") )) {

                    necessaryLineNum = Integer.parseInt(root.getJSONObject("chartInfo").getString("recordnum"));
                }



                com.alibaba.fastjson.JSONArray mCell = root.getJSONArray("groupOneArr");
                com.alibaba.fastjson.JSONArray mCellObj = root.getJSONArray("series");


                for (int i = 0; i < mCell.size(); i++) {

                    String data2 = TextUtils.isEmpty(mCell.getString(i)) ? i + "" : mCell.getString(i);
                    xData.add(data2);
                }

                ArrayList<float[]> yStackData = new ArrayList<>();
                float[][] yData2 = new float[mCell.size()][mCellObj.size()];
                for (int i = 0; i < mCellObj.size(); i++) {

                        tempName.add(mCellObj.getJSONObject(i).getString("name"));
                        for (int mJ = 0; mJ < mCellObj.getJSONObject(i).getJSONArray("data").size(); mJ++) {
                            yData2[mJ][i] = mCellObj.getJSONObject(i).getJSONArray("data").getFloat(mJ);
                        }
                }

                for (int i = 0; i < yData2.length; i++) {

                    yStackData.add(yData2[i]);
                }

                // Series names are deduplicated in first-seen order, so [A, B, A] becomes [A, B].
                List<String> distinctNames = new ArrayList<>(new LinkedHashSet<>(tempName));
                String[] strings = distinctNames.toArray(new String[distinctNames.size()]);
                horizontalBarChartManager2.showHorizontalBarChart(xData, yStackData, Math.min(necessaryLineNum, 20), strings, colorList, isAddView,"");
            }

        }

        JSONObject finalMAbcd = mAbcd;
        // Tap handling mirrors the vertical bars. It sends one linkage request per id in
        // linkageid, carrying the tapped category and, for the grouped and stacked variants, a
        // series name.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                    int pos1 = (int) e.getX();
                    int xsIndex = pos1;  //x轴的位置
                    int indexDataSet = h.getDataSetIndex();  //如果是堆叠图，区域内数据源的索引
                    int indexStack = h.getStackIndex();
                    String groupOnePosition = "";
                    String groupOneId = "";
                    String groupOneApiName = "";
                    String groupTwoId = "";
                    String groupTwoValue = "";
                    String groupTwoApiName = "";
                    String groupOneDateType = "";
                    String groupTwoDateType = "";

                    if (finalMAbcd != null && finalMAbcd.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(finalMAbcd.getJSONObject("chartInfo").getString("linkageid"))) {
                        String[] mLinkId = finalMAbcd.getJSONObject("chartInfo").getString("linkageid").split(",");  //联动的目标图表
                        if (finalMAbcd.getJSONObject("mapGroupOneField") != null) {
                            groupOneId = finalMAbcd.getJSONObject("mapGroupOneField").getString("id");
                            groupOneApiName = finalMAbcd.getJSONObject("mapGroupOneField").getString("schemefield_name_api");
                        }
                        groupOnePosition = mChartType == 1 ? xsIndex < xData.size() ? xData.get(xsIndex) : "" : "";
                        if (mChartType == 2) {
                            groupOnePosition = xsIndex < xData.size() ? xData.get(xsIndex) : "";
                            groupTwoValue = indexDataSet < xData.size() ? tempName.get(indexDataSet) : "";
                        }
                        if (mChartType == 3) {
                            groupOnePosition = xsIndex < xData.size() ? xData.get(xsIndex) : "";
                            groupTwoValue = indexStack < xData.size() ? tempName.get(indexStack) : "";

                        }
                        if (finalMAbcd.getJSONObject("mapGroupTwoField") != null) {
                            groupTwoId = finalMAbcd.getJSONObject("mapGroupTwoField").getString("id");
                            groupTwoApiName = finalMAbcd.getJSONObject("mapGroupTwoField").getString("schemefield_name_api");
                        }
                        groupOneDateType = finalMAbcd.getJSONObject("chartInfo").getString("onegroupdatetype");
                        groupTwoDateType = finalMAbcd.getJSONObject("chartInfo").getString("twogroupdatetype");
                        for (int mIndex = 0; mIndex < mLinkId.length; mIndex++) {
                            getDashboardGuanDetail(mLinkId[mIndex], null, null, false, groupOneId, groupOneApiName, groupOnePosition, groupOneDateType, groupTwoId, groupTwoApiName, groupTwoValue, groupTwoDateType);

                        }
                    }


            }

            @Override
            public void onNothingSelected() {

            }
        });

        TextView tvXTitle = addHorizontalBarChartView.findViewById(R.id.tv_x_explain);
        TextView tvYTitle = addHorizontalBarChartView.findViewById(R.id.tv_y_explain);
        String groupOneLabel = "";

        String groupSummaryLabel = "";
        if (mAbcd != null) {
            if (mAbcd.getJSONObject("mapGroupOneField") != null) {
                groupOneLabel = mAbcd.getJSONObject("mapGroupOneField").getString("labelName");
            }
            if (mAbcd.getJSONObject("mapSummaryField") != null) {
                groupSummaryLabel = mAbcd.getJSONObject("mapSummaryField").getString("labelName")+isInclude3(mAbcd.getJSONObject("chartInfo").getString("summaryway"));
            }
        }


        // In a horizontal chart the categories run along the vertical axis. The X title therefore
        // gets the summary label and the Y title the group label, the reverse of the vertical
        // bars.
        if (mChartType == 1) {
            tvXTitle.setText(TextUtils.isEmpty(groupSummaryLabel) ? "" : groupSummaryLabel);
            tvYTitle.setText(TextUtils.isEmpty(groupOneLabel) ? "" : groupOneLabel);
        } else if (mChartType == 2) {
            tvXTitle.setText(TextUtils.isEmpty(groupSummaryLabel) ? "" : groupSummaryLabel);
            tvYTitle.setText(TextUtils.isEmpty(groupOneLabel) ? "" : groupOneLabel);
        } else if (mChartType == 3) {
            tvXTitle.setText(TextUtils.isEmpty(groupSummaryLabel) ? "" : groupSummaryLabel);
            tvYTitle.setText(TextUtils.isEmpty(groupOneLabel) ? "" : groupOneLabel);
        }

        TextView tv_forecast_last_refresh_time = addHorizontalBarChartView.findViewById(R.id.tv_forecast_last_refresh_time);
        ImageView iv_forecast_refreshing = addHorizontalBarChartView.findViewById(R.id.iv_forecast_refreshing);
        refTime = UtilsDate.getStringDate3(refTime);
        tv_forecast_last_refresh_time.setText(getResources().getString(R.string.home_last_refreshed_time) + refTime);
        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_forecast_refreshing.startAnimation(animation);
                getDashboardDetail(mUid, mLineId, itemView, null, false);
            }
        });

    }

    /**
     * 水平条形图
     */
    private void updateLineChartView1(String mUid, String mLineId, View itemView,
                                      ArrayList<String> xDatas, ArrayList<Float> yDatas,
                                      List<Series> serieData, List<Map<String, Object>> duiData, boolean isAddView,
                                      boolean isBarChart, boolean mNorthStar, int mR, DashboardDetailBean2 dashboardDetailBean2) {
        // Draws bar_0 as a single-series horizontal bar chart from values successhand already
        // extracted. It shows at most mR bars and names the series after group1label. Nothing is
        // drawn when xDatas is empty or dashboardDetailBean2 is null.
        if (isAddView) {
            LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout chart_containe = itemView.findViewById(R.id.chart_container);
            addLineChartView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_13, chart_containe, false);
            chart_containe.addView(addLineChartView, lp4);
        }
        if (dashboardDetailBean2 != null && xDatas.size() > 0) {
            List<String> tempName = new ArrayList<>();
            if (isBarChart) {
                tempName.add("" + dashboardDetailBean2.getGroup1label());

                HorizontalBarChart chart = addLineChartView.findViewById(R.id.hor_bar_chart);
                HorizontalBarChartManager2 horizontalBarChartManager2 = new HorizontalBarChartManager2(chart);
                horizontalBarChartManager2.showHorizontalBarChart(xDatas, yDatas, mR, tempName.get(0), isAddView,"");

            } else {
                //多系列数据
                List<Object> serieValues = new ArrayList<>();
                for (int i = 0; i < serieData.size(); i++) {
                    tempName.add(serieData.get(i).getName());
                    serieValues.add(i, serieData.get(i).getData());
                }
            }

        }

        TextView tv_x_explain = addLineChartView.findViewById(R.id.tv_x_explain);
        TextView tv_y_explain = addLineChartView.findViewById(R.id.tv_y_explain);
        String tvgroupOne = "";

        String tvgroupSummary = "";
        if (dashboardDetailBean2 != null) {
            tvgroupOne = dashboardDetailBean2.getGroup1label();
            // Axis titles come from the typed bean, with the statistic field's label on X and
            // group1label on Y to match the horizontal layout.
            tvgroupSummary = dashboardDetailBean2.getStatisticField().getFieldlabel();
        }
        tv_x_explain.setText(TextUtils.isEmpty(tvgroupSummary) ? "" : tvgroupSummary);
        tv_y_explain.setText(TextUtils.isEmpty(tvgroupOne) ? "" : tvgroupOne);

        LinearLayout layout_update_time = addLineChartView.findViewById(R.id.layout_update_time);
        layout_update_time.setVisibility(View.GONE);  //更新时间

        TextView tv_forecast_last_refresh_time = addLineChartView.findViewById(R.id.tv_forecast_last_refresh_time);
        ImageView iv_forecast_refreshing = addLineChartView.findViewById(R.id.iv_forecast_refreshing);
        tv_forecast_last_refresh_time.setText("" + getResources().getString(R.string.home_last_refreshed_time));

        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_forecast_refreshing.startAnimation(animation);
                getDashboardDetail(mUid, mLineId, itemView, null, false);
            }
        });

    }

    /**
     * Redraws a chart through the method named by mMethodName when refTime's date is earlier than
     * today's. The first ten characters of both strings are compared lexicographically, which
     * orders days when both begin with a zero-padded year-month-day date. refTime must have at
     * least ten characters. An unknown method name does nothing, and every redraw passes isAddView
     * false.
     */
    private void initRefreshData(String refTime, String mMethodName, String mUid, String mLineId, View itemView, List<SummaryChart> rList, TextView titleTV) {

        String strDateNow = UtilsDate.getStringDate();  //获取当天时间判断是否需要刷新

        if (strDateNow.substring(0, 10).compareTo(refTime.substring(0, 10)) > 0) {
            if (TextUtils.equals("getDashboardDetail", mMethodName)) {
                getDashboardDetail(mUid, mLineId, itemView, null, false);
            } else if (TextUtils.equals("updateHorizontalBarChartView", mMethodName)) {
                updateHorizontalBarChartView(itemView, false);
            } else if (TextUtils.equals("updateLineChartView", mMethodName)) {
                updateLineChartView(itemView, false);
            } else if (TextUtils.equals("getSummaryChartDetail", mMethodName)) {
                getSummaryChartDetail(rList, mLineId, itemView, false, titleTV);
            } else if (TextUtils.equals("updateFunnelView", mMethodName)) {
                updateFunnelView(itemView, false);
            }
        }
    }

    /**
     * 柱状图
     */
    private void updateLineChartView2(String mUid, String mLineId, View itemView,
                                      ArrayList<String> xDatas, ArrayList<Float> yDatas,
                                      List<Series> serieData, List<Map<String, Object>> duiData, boolean isAddView,
                                      boolean isBarChart, boolean mNorthStar, int mR, DashboardDetailBean2 dashboardDetailBean2) {
        // Vertical counterpart of updateLineChartView1, used for column_0. It hides the legend,
        // draws at most mR bars named after group1label, and puts group1label on X and the
        // statistic label on Y.
        if (isAddView) {
            LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout chart_containe = itemView.findViewById(R.id.chart_container);
            addLineChartView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_12, chart_containe, false);
            chart_containe.addView(addLineChartView, lp4);
        }
        if (dashboardDetailBean2 != null && xDatas.size() > 0) {
            List<String> tempName = new ArrayList<>();
            LinearLayout layout_chart_legend  = addLineChartView.findViewById(R.id.layout_chart_legend);
            layout_chart_legend.setVisibility(View.GONE);  //隐藏图例
            if (isBarChart) {
                tempName.add("" + dashboardDetailBean2.getGroup1label());
                BarChart chart = addLineChartView.findViewById(R.id.new_x_bar_chart);
                BarChartManager2 chartManager2 = new BarChartManager2(chart);
                chartManager2.showBarChart(xDatas, yDatas, mR, tempName.get(0), isAddView,"");

            } else {
                //多系列数据
                List<Object> serieValues = new ArrayList<>();
                for (int i = 0; i < serieData.size(); i++) {
                    tempName.add(serieData.get(i).getName());
                    serieValues.add(i, serieData.get(i).getData());
                }
            }

        }

        TextView tvXLabel = addLineChartView.findViewById(R.id.tvXLabel);
        TextView tvYLabel = addLineChartView.findViewById(R.id.tvYLabel);
        String tvgroupOne = "";

        String tvgroupSummary = "";
        if (dashboardDetailBean2 != null) {
            tvgroupOne = dashboardDetailBean2.getGroup1label();
            tvgroupSummary = dashboardDetailBean2.getStatisticField().getFieldlabel();
        }
        tvXLabel.setText(TextUtils.isEmpty(tvgroupOne) ? "" : tvgroupOne);
        tvYLabel.setText(TextUtils.isEmpty(tvgroupSummary) ? "" : tvgroupSummary);

        LinearLayout layout_update_time = addLineChartView.findViewById(R.id.layout_update_time);
        layout_update_time.setVisibility(View.GONE);  //更新时间

        TextView tv_forecast_last_refresh_time = addLineChartView.findViewById(R.id.tv_forecast_last_refresh_time);
        ImageView iv_forecast_refreshing = addLineChartView.findViewById(R.id.iv_forecast_refreshing);
        tv_forecast_last_refresh_time.setText("" + getResources().getString(R.string.home_last_refreshed_time));

        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_forecast_refreshing.startAnimation(animation);
                getDashboardDetail(mUid, mLineId, itemView, null, false);
            }
        });

    }

    /**
     * Draws a waterfall using candle bars built from groupOneArr and valueDataArr; isAddView
     * inflates a new layout and replaces any view stored for mUid. Here the refresh date is read
     * from inside data, not from the top level.
     */
    private void updataCandleStickChart(String mUid, String mLineId, View itemView, List<ListChartData> lData, String dashboardDetailBean, boolean isAddView, String matccc) {
        if (isAddView) {
            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout chart_containe = itemView.findViewById(R.id.chart_container);
            addBarChartView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_candlechart, chart_containe, false);
            hashMapView.put(mUid, addBarChartView);
            chart_containe.addView(addBarChartView, lp3);
        }
        ArrayList<String> xData = new ArrayList<String>();
        if (hashMapView.containsKey(mUid)) {
            addBarChartView = (View) hashMapView.get(mUid);
        }
        LinearLayout layout_chart_legend = addBarChartView.findViewById(R.id.layout_chart_legend);
        layout_chart_legend.setVisibility(View.VISIBLE);

        CandleStickChart chart = addBarChartView.findViewById(R.id.new_x_bar_chart);
        TextView tvYLabel = addBarChartView.findViewById(R.id.tvYLabel);
        TextView tvXLabel = addBarChartView.findViewById(R.id.tvXLabel);

        CandleStickChartManager chartManager = new CandleStickChartManager(chart);

        String refTime = JSONObject.parseObject(dashboardDetailBean).getJSONObject("data").getString("refreshDate");

        JSONObject finalJsonObject = JSONObject.parseObject(dashboardDetailBean).getJSONObject("data");
        int necessaryLineNum = 20;
        // recordnum follows the same rule as in the bar charts: 20 when absent, capped at 20 when
        // passed on.
        if (finalJsonObject != null && finalJsonObject.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(finalJsonObject.getJSONObject("chartInfo").getString("recordnum") )) {

            necessaryLineNum = Integer.parseInt(finalJsonObject.getJSONObject("chartInfo").getString("recordnum"));
        }


        tvXLabel.setText(finalJsonObject.getJSONObject("mapGroupOneField").getString("labelName"));
        tvYLabel.setText(finalJsonObject.getJSONObject("mapSummaryField").getString("labelName")+isInclude3(finalJsonObject.getJSONObject("chartInfo").getString("summaryway")));

        ArrayList<CandleBean> xData2 = new ArrayList<>();
        com.alibaba.fastjson.JSONArray mCell = finalJsonObject.getJSONArray("groupOneArr");
        com.alibaba.fastjson.JSONArray mCellObj = finalJsonObject.getJSONArray("valueDataArr");
        // CandleBean items are built only when both arrays have the same non-zero length. The bar
        // loop below walks groupOneArr regardless, so valueDataArr must be at least as long.
        if (mCell.size() > 0 && mCell.size() == mCellObj.size()) {

            for (int i = 0; i < mCell.size(); i++) {
                CandleBean candleBean = new CandleBean();
                candleBean.setTotalrecord(mCellObj.getFloat(i));
                candleBean.setT0leixing(mCell.getString(i));
                xData2.add(candleBean);
                String data2 = TextUtils.isEmpty(mCell.getString(i)) ? i + "" : mCell.getString(i);
                xData.add(data2);
            }
        }


        List<String> colorTemp = new ArrayList<>();
        List<float[]> tempData = new ArrayList<>();
        float[] floats = null;
        // Each bar is [base, height]. The first runs from 0 up to the first value. Each later bar
        // spans the change from the previous value, based on the lower of the two, with flag 1 for
        // a rise or no change and -1 for a drop. Values [10, 15, 12] give [0, 10] with 1, [10, 5]
        // with 1, and [12, 3] with -1.
        for (int i = 0; i < mCell.size(); i++) {
            floats = new float[2];
            if (i == 0) {
                floats[0] = 0;
                floats[1] = mCellObj.getFloat(i);
                colorTemp.add("1");
            } else {
                floats[1] = Math.abs(mCellObj.getFloat(i) - mCellObj.getFloat(i - 1));

                if (mCellObj.getFloat(i) - mCellObj.getFloat(i - 1) < 0) {
                    colorTemp.add("-1");
                    floats[0] = mCellObj.getFloat(i);
                } else if (mCellObj.getFloat(i) - mCellObj.getFloat(i - 1) >= 0) {
                    colorTemp.add("1");
                    floats[0] = mCellObj.getFloat(i - 1);
                }
            }
            tempData.add(i, floats);

        }
        String[] strings = new String[colorTemp.size()];//创建一个数组
        colorTemp.toArray(strings);//赋值到数组中

        // The flags are passed as a String array next to the bars, the bar count is capped at 20,
        // and matccc is passed through unchanged.
        chartManager.showChart(xData, xData2, Math.min(necessaryLineNum, 20), isAddView, tempData, strings, matccc);
        TextView tv_forecast_last_refresh_time = addBarChartView.findViewById(R.id.tv_forecast_last_refresh_time);
        ImageView iv_forecast_refreshing = addBarChartView.findViewById(R.id.iv_forecast_refreshing);

        // Taps send linkage requests like the bar charts do, with the tapped category as group 1's
        // value and an empty group 2 value.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                    int pos1 = (int) e.getX();
                    int xsIndex = pos1;  //x轴的位置
                    float value = e.getY();//y轴的数据
                    int indexDataSet = h.getDataSetIndex();   //如果是堆叠图，区域内数据源的索引
                    int indexStack = h.getStackIndex();
                    String groupOneId = "";
                    String groupOneValue = "";
                    String groupOneApiName = "";
                    String groupTwoId = "";
                    String groupTwoApiName = "";
                    String groupOneDateType = "";
                    String groupTwoDateType = "";
                    if (finalJsonObject != null && finalJsonObject.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(finalJsonObject.getJSONObject("chartInfo").getString("linkageid"))) {
                        String[] mLinkId = finalJsonObject.getJSONObject("chartInfo").getString("linkageid").split(",");  //联动的目标图表
                        if (finalJsonObject.getJSONObject("mapGroupOneField") != null) {
                            groupOneId = finalJsonObject.getJSONObject("mapGroupOneField").getString("id");
                            groupOneApiName = finalJsonObject.getJSONObject("mapGroupOneField").getString("schemefield_name_api");
                        }
                        groupOneValue = xsIndex < xData.size() ? xData.get(xsIndex) : "";
                        if (finalJsonObject.getJSONObject("mapGroupTwoField") != null) {
                            groupTwoId = finalJsonObject.getJSONObject("mapGroupTwoField").getString("id");
                            groupTwoApiName = finalJsonObject.getJSONObject("mapGroupTwoField").getString("schemefield_name_api");
                        }
                        groupOneDateType = finalJsonObject.getJSONObject("chartInfo").getString("onegroupdatetype");
                        groupTwoDateType = finalJsonObject.getJSONObject("chartInfo").getString("twogroupdatetype");
                        for (int mIndex = 0; mIndex < mLinkId.length; mIndex++) {
                            getDashboardGuanDetail(mLinkId[mIndex], null, null, false, groupOneId, groupOneApiName, groupOneValue, groupOneDateType, groupTwoId, groupTwoApiName, "", groupTwoDateType);
                        }
                    }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        refTime = UtilsDate.getStringDate3(refTime);
        tv_forecast_last_refresh_time.setText(getResources().getString(R.string.home_last_refreshed_time) + refTime);

        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This click handler rebuilds the shared animation if it was never created.
                if (animation == null) {
                    initAnimation();
                }
                iv_forecast_refreshing.startAnimation(animation);
                getDashboardDetail(mUid, mLineId, itemView, null, false);
            }
        });


        // Runs the stale-data check with the formatted refresh time. Only the first draw of an
        // item runs it, so a refetched response does not start another request.
        if (isAddView) {
            initRefreshData(refTime, "getDashboardDetail", mUid, mLineId, itemView, new ArrayList<SummaryChart>(), null);
        }

    }


    /**
     * 折线图测试数据
     */
    public void testData() {
        // Fills realList and yoyList from an embedded JSON text rather than a server response,
        // creating one entity per element. optString reads amount, month and year, and yields an
        // empty string for a missing key. A missing array throws JSONException, which is caught
        // after any earlier list has already been filled.
        String mRootValue = "{\"realList\":[{\"amount\":\"3740\",\"month\":\"1\",\"year\":\"2021\"},{\"amount\":\"2382\",\"month\":\"2\",\"year\":\"2021\"},{\"amount\":\"3329\",\"month\":\"3\",\"year\":\"2021\"},{\"amount\":\"463\",\"month\":\"4\",\"year\":\"2021\"}],\n" +
                "\"yoyList\":[{\"amount\":\"4571\",\"month\":\"1\",\"year\":\"2020\"},{\"amount\":\"1630\",\"month\":\"2\",\"year\":\"2020\"},{\"amount\":\"2589\",\"month\":\"3\",\"year\":\"2020\"},{\"amount\":\"2180\",\"month\":\"4\",\"year\":\"2020\"},{\"amount\":\"3089\",\"month\":\"5\",\"year\":\"2020\"},{\"amount\":\"4906\",\"month\":\"6\",\"year\":\"2020\"},{\"amount\":\"5741\",\"month\":\"7\",\"year\":\"2020\"},{\"amount\":\"3611\",\"month\":\"8\",\"year\":\"2020\"},{\"amount\":\"2458\",\"month\":\"9\",\"year\":\"2020\"},{\"amount\":\"2608\",\"month\":\"10\",\"year\":\"2020\"},{\"amount\":\"5437\",\"month\":\"11\",\"year\":\"2020\"},{\"amount\":\"4219\",\"month\":\"12\",\"year\":\"2020\"}]}";

        try {
            org.json.JSONObject data = new org.json.JSONObject(mRootValue);
            JSONArray realListOP = data.getJSONArray("realList");
            realList = new ArrayList<>();
            int length = realListOP.length();
            for (int i = 0; i < length; i++) {
                org.json.JSONObject json = realListOP.optJSONObject(i);
                RealListEntity realListItem = new RealListEntity();
                String amount = json.optString("amount");
                String month1 = json.optString("month");
                String year = json.optString("year");
                realListItem.setAmount(amount);
                realListItem.setMonth(month1);
                realListItem.setYear(year);
                realList.add(realListItem);
            }
            JSONArray yoyListOP = data.getJSONArray("yoyList");
            yoyList = new ArrayList<>();
            int lengthyoyListOP = yoyListOP.length();
            for (int i = 0; i < lengthyoyListOP; i++) {
                org.json.JSONObject json = yoyListOP.optJSONObject(i);
                YoyListEntity yoyListop1 = new YoyListEntity();
                String amountyoy = json.optString("amount");
                String month2 = json.optString("month");
                String year2 = json.optString("year");
                yoyListop1.setAmount(amountyoy);
                yoyListop1.setMonth(month2);
                yoyListop1.setYear(year2);
                yoyList.add(yoyListop1);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls testData first so both lists exist, then plots them as two lines. The view is held
     * only in addView5 and is not stored in hashMapView.
     */
    private void updateLineChartView(View itemView, boolean isAddView) {
        testData();
        if (isAddView) {
            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout chart_containe = itemView.findViewById(R.id.chart_container);
            addView5 = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_3, chart_containe, false);
            chart_containe.addView(addView5, lp3);


        }

        DecimalFormat df = new DecimalFormat("#,###.##");
        LineChartInViewPager lineChart = addView5.findViewById(R.id.new_lineChart);


        values1 = new ArrayList<>();
        values2 = new ArrayList<>();
        // Points use x = i + 1, so the first element plots at 1. An unparseable amount plots as 0
        // after its stack trace is printed.
        for (int i = 0; i < yoyList.size(); i++) {
            yoyListEntity = yoyList.get(i);
            String amount = yoyListEntity.getAmount();
            float yearAmount = 0f;
            if (amount != null) {
                try {
                    yearAmount = Float.parseFloat(amount);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Entry value = new Entry(i + 1, yearAmount);
                values1.add(value);
            }
        }
        for (int i = 0; i < realList.size(); i++) {
            realListEntity = realList.get(i);
            String amount = realListEntity.getAmount();

            float yearAmount = 0f;
            if (amount != null) {
                try {
                    yearAmount = Float.parseFloat(amount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Entry value = new Entry(i + 1, yearAmount);
                values2.add(value);
            }
        }


        Drawable[] drawableList = new Drawable[]{ContextCompat.getDrawable(getActivity(), R.drawable.chart_thisyear_blue), ContextCompat.getDrawable(getActivity(), R.drawable.chart_callserice_call_casecount)};
        int[] colorList = new int[]{Color.parseColor("#45A2FF"), Color.parseColor("#5fd1cc")};
        // Series labels are the year of each list's first element, or empty when that list is
        // empty.
        String[] dash = {realList.size() > 0 ? realList.get(0).getYear() : "", yoyList.size() > 0 ? yoyList.get(0).getYear() : ""};


        String titleStr = "";
        // MPChartHelper.updateLinehart receives both lists, both point series, two colours, two
        // legend drawables and the year labels.
        MPChartHelper.updateLinehart(yoyList, realList, lineChart, colorList, drawableList, titleStr, values1, values2, dash);

        TextView tv_forecast_last_refresh_time = addView5.findViewById(R.id.tv_forecast_last_refresh_time);
        ImageView iv_forecast_refreshing = addView5.findViewById(R.id.iv_forecast_refreshing);
        // getStringDate3 is given an empty string because the sample data carries no refresh date.
        String stringDate3 = UtilsDate.getStringDate3("");
        tv_forecast_last_refresh_time.setText(getResources().getString(R.string.home_last_refreshed_time) + stringDate3);
        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_forecast_refreshing.startAnimation(animation);
                updateLineChartView(itemView, false);
            }
        });

    }


    /**
     * 水平柱状图
     *
     * @param isAddView
     * @param itemView
     */
    private void updateHorizontalBarChartView(View itemView, boolean isAddView) {
        // Draws nine bars labelled 1 to 9 with random values from 20 up to, but not including,
        // 1020, so each refresh shows new values. The view is held only in addView4.
        if (isAddView) {
            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout chart_containe = itemView.findViewById(R.id.chart_container);
            addView4 = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_13, chart_containe, false);
            chart_containe.addView(addView4, lp3);
        }
        HorizontalBarChart horBarChart = addView4.findViewById(R.id.hor_bar_chart);
        List<Float> yData = new ArrayList<Float>();
        List<String> xData = new ArrayList<String>();
        for (int i = 1; i < 10; i++) {
            xData.add(String.valueOf(i));
            yData.add((float) ((Math.random() * 1000) + 20));
        }
        String titleStr = "柱状图（单）";
        MPChartHelper.setHorizontalBarChart(horBarChart, yData, xData, titleStr, 15, null);
        TextView tv_forecast_last_refresh_time = addView4.findViewById(R.id.tv_forecast_last_refresh_time);
        ImageView iv_forecast_refreshing = addView4.findViewById(R.id.iv_forecast_refreshing);
        String stringDate3 = UtilsDate.getStringDate3("");
        tv_forecast_last_refresh_time.setText(getResources().getString(R.string.home_last_refreshed_time) + stringDate3);
        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_forecast_refreshing.startAnimation(animation);
                updateHorizontalBarChartView(itemView, false);
            }
        });

    }

    /**
     * 漏斗
     *
     * @param itemView
     */
    private void updateFunnelView(View itemView, boolean isAddView) {
        // Draws a funnel from FunnelData.getTenCountData, calling it once for the labels and once
        // for the chart. The label callback indexes its own list by layer, so it relies on both
        // calls returning lists of the same size.
        if (isAddView) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout chart_containe = itemView.findViewById(R.id.chart_container);
            addView3 = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_6, chart_containe, false);
            chart_containe.addView(addView3, lp);
        }
        FunnelView funnelView = addView3.findViewById(R.id.funnelView);
        final List<FunnelData> resultList = FunnelData.getTenCountData();
        funnelView.addCustomLabelCallback(new CustomLabelCallback() { //设置文字区域回调
            @Override
            public void drawText(LabelHelper labelHelper, int index) {//第几层漏斗绘制文字
                FunnelData funnelData = resultList.get(index);
                labelHelper.build(labelHelper.getBuild().
                        setFirstHalfText(funnelData.label + ":").setFirstHalfTextStyle(funnelData.color)
                        .setCenterHalfText(funnelData.num).setCenterHalfTextStyle(Color.parseColor("#333333"), true)
                        .setFooterHalfText("个").setFooterTextStyle(Color.parseColor("#333333")));
            }
        });

        funnelView.setChartData(FunnelData.getTenCountData(), new HalfWidthCallback() {
            @Override
            public float getHalfStrategy(float wight, int index, int size) {
                // For funnels of three or fewer layers each layer returns a fixed 5 dp; larger
                // funnels add 10 dp to the given width. At density 3 a width of 40 gives 40 + 30 =
                // 70.
                if (size <= 3) {
                    return com.lorviro.mpchart.util.DensityUtil.dip2px(getContext(), 5.0f);
                }
                return (wight) + com.lorviro.mpchart.util.DensityUtil.dip2px(getContext(), 10.0f);
            }
        });
        TextView tv_forecast_last_refresh_time = addView3.findViewById(R.id.tv_forecast_last_refresh_time);
        ImageView iv_forecast_refreshing = addView3.findViewById(R.id.iv_forecast_refreshing);
        String stringDate3 = UtilsDate.getStringDate3("");
        tv_forecast_last_refresh_time.setText(getResources().getString(R.string.home_last_refreshed_time) + stringDate3);
        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_forecast_refreshing.startAnimation(animation);
                updateFunnelView(itemView, false);
            }
        });

    }

    /**
     * Each pull reloads the chart list; finishRefresh(1000) ends the refresh animation after 1000
     * ms whether or not the response has arrived.
     */
    private void initRefreshLayout() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                getDashboardList();
                refreshlayout.finishRefresh(1000);
            }
        });
    }

    /**
     * Builds {"viewId": ids}; org.json's put drops a null value, so a null id yields {}. The
     * empty-string return happens only after a JSONException.
     */
    private String getAddJsonData(String ids) {
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            object.put("viewId", ids);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Fetches the dashboard's charts. The spinner is set up first, so tTextNiceSpinnerValue
     * already names the first chart when the filter runs. dataAll is refilled in place when it
     * exists, and alarmEntities is refiltered so the adapter rebinds and refetches every shown
     * chart. An empty list shows the no-data toast and leaves the shown charts as they were.
     */
    private void getDashboardList() {

        RequestParams params = new RequestParams(UrlManager.getMobileChartUrl2("list"));
        params.addHeader("Content-Type", "application/json");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.setAsJsonContent(true);
        params.setBodyContent(getAddJsonData(dashboardId));
        HttpXutil.postHttp(params, new ZentarioXutilChartListCallBack<Charts>(Charts.class) {
            @Override
            public void handleFailure(String ex) {
                toast_crying(ex);
            }

            @Override
            public void handleSuccess(List<Charts> rList, String response) {
                //下拉框参数
                initspinnner(rList);
                if (rList != null && rList.size() > 0) {
                    if (dataAll != null) {
                        dataAll.clear();
                        dataAll.addAll(rList);
                    } else {
                        dataAll = new ArrayList<>();
                        dataAll.addAll(rList);
                    }

                    if (alarmEntities != null) {
                        alarmEntities.clear();
                        // Uses the same exact-name filter as a spinner selection, so all charts
                        // sharing the first chart's name appear.
                        for (Charts item : rList) {
                            if (!TextUtils.isEmpty(item.getName())) {
                                if (item.getName().equals(tTextNiceSpinnerValue)) {
                                    alarmEntities.add(item);
                                }
                            }
                        }
                        if (adapter == null){
                            initRecycler();

                        }else{
                            adapter.notifyDataSetChanged();
                        }

                    }
                } else {
                    toast_crying(mContext.getString(R.string.zanwushuju));
                }
            }

        });
    }

    /**
     * Shows msg in a custom toast layout, handing LENGTH_SHORT to ToastUtil and 3 * 1000 to its
     * Indefinite call.
     */
    public void toast_crying(String msg) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
        TextView titles = layout.findViewById(R.id.white_crying_face_titles);
        titles.setText(msg);
        new ToastUtil(mContext, layout, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3 * 1000).show();

    }

    /**
     * Body for addDashboardRecentItem, made of id, name and type.
     */
    private String getAddJsonData2(String mViewId, String mViewName, String mType) {
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            object.put("id", mViewId);
            object.put("name", mViewName);
            object.put("type", mType);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Posts the view id and name to addDashboardRecentItem with type mobile. An empty id sends
     * nothing, and the response is ignored.
     */
    private void postDashboardDetail(String mViewId, String mViewName) {
        if (TextUtils.isEmpty(mViewId)) {
            return;
        }
        RequestParams params = new RequestParams(UrlManager.getMobileDashboardUrl("addDashboardRecentItem"));
        params.addHeader("Content-Type", "application/json");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.setAsJsonContent(true);
        params.setBodyContent(getAddJsonData2(mViewId, mViewName, "mobile"));
        HttpXutil.postHttp(params, new ZentarioXutilNodataCallBack() {
            @Override
            public void handleFailure(String ex) {

            }

            @Override
            public void handleSuccess(String s) {

            }

        });
    }

    /**
     * Body for the display request, holding the chart id and view id; a null value drops its key.
     */
    private String getAddJsonData(String ids, String viewIds) {
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            object.put("id", ids);
            object.put("viewId", viewIds);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Linkage request body. Every value, including isRefresh and isSaveCacheData, is sent as a
     * JSON string, so true goes out as "true" rather than a boolean.
     */
    private String getGuanJsonData(String isRefresh, String isSaveCacheData, String ids, String groupOneId, String groupOneApiName, String groupOnePosition, String groupOneType, String groupTwoId, String groupTwoApiName, String groupTwoValue, String groupTwoType) {
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            //是否刷新
            object.put("isRefresh", isRefresh);
            //是否缓存数据
            object.put("isSaveCacheData", isSaveCacheData);
            //仪表板中图表的ID：
            object.put("id", ids);
            //组1id
            object.put("linkageGroupOneID", groupOneId);
            //组1 api
            object.put("linkageGroupOneApi", groupOneApiName);
            //组1value
            object.put("linkageGroupOneValue", groupOnePosition);
            //组1 日期格式
            object.put("linkageGroupOneDateType", groupOneType);
            //组2id
            object.put("linkageGroupTwoID", groupTwoId);
            //组2 api
            object.put("linkageGroupTwoApi", groupTwoApiName);
            //组2 value
            object.put("linkageGroupTwoValue", groupTwoValue);
            //组2 日期格式
            object.put("linkageGroupTwoDateType", groupTwoType);

            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Requests one chart's display data by id and view id, then hands the typed bean and the raw
     * text to successhand. mNorthStar travels on as the drawers' isAddView: true inflates a new
     * chart layout, and false redraws into an existing one. An empty id sends nothing, and a
     * failed request leaves the item as it was.
     */
    private void getDashboardDetail(String mUid, String mLineId, View itemView, TextView bTitle, boolean mNorthStar) {
        if (TextUtils.isEmpty(mUid)) {
            return;
        }

        RequestParams params = new RequestParams(UrlManager.getMobileChartUrl2("display"));
        params.addHeader("Content-Type", "application/json");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.setAsJsonContent(true);
        params.setBodyContent(getAddJsonData(mUid, mLineId));
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<DashboardDetailBean2>(DashboardDetailBean2.class) {
            @Override
            public void handleFailure(String ex) {
            }

            @Override
            public void handleSuccess(DashboardDetailBean2 bean, String t) {
                successhand(bean, t, mUid, mLineId, itemView, mNorthStar, bTitle);
            }

        });
    }

    /**
     * 联动
     *
     * @param mTargetIds
     * @param isSaveCacheData
     * @param itemView
     */
    private void getDashboardGuanDetail(String mTargetIds, String isSaveCacheData, View itemView, boolean mNorthStar, String groupOneId, String groupOneApiName, String groupOnePosition,
                                        String groupOneType, String groupTwoId, String groupTwoApiName, String groupTwoValue, String groupTwoType) {
        // Sends a linkage request to one target chart; an empty target id sends nothing.
        if (TextUtils.isEmpty(mTargetIds)) {
            return;
        }

        // A value of exactly - is sent as an empty string for either group.
        String nullstr = "-";
        if (nullstr.equals(groupOnePosition)) {
            groupOnePosition = "";
        }
        if (nullstr.equals(groupTwoValue)) {
            groupTwoValue = "";
        }
        RequestParams params = new RequestParams(UrlManager.getMobileChartUrl("getChartDataById"));
        params.addHeader("Content-Type", "application/json");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.setAsJsonContent(true);
        // The body sets isRefresh to true and isSaveCacheData to false.
        params.setBodyContent(getGuanJsonData("true", "false", mTargetIds, groupOneId, groupOneApiName, groupOnePosition, groupOneType, groupTwoId, groupTwoApiName, groupTwoValue, groupTwoType));
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<DashboardDetailBean>(DashboardDetailBean.class) {

            @Override
            public void handleFailure(String ex) {
            }

            @Override
            public void handleSuccess(DashboardDetailBean bean, String t) {
            }

        });
    }

    /**
     * Routes a display response to the drawer for its display type. mTargetId holds the raw
     * response text, which the table, grouped bar, stacked bar and waterfall drawers parse
     * themselves. The typed bean feeds the pie, the funnel and the single-series bar charts. Null
     * text shows the no-data toast. mNorthStar becomes isAddView, and the type string is passed
     * where drawers expect mLineId.
     */
    private void successhand(DashboardDetailBean2 dashboardDetailBean, String mTargetId, String mUid, String mLineId, View itemView, boolean mNorthStar, TextView bTitle) {
        if (mTargetId == null) {
            toast_crying(mContext.getString(R.string.zanwushuju));
            return;
        }
        // The typed bean's display type is used when present; otherwise it is read from
        // data.viewChart.displaytype in the raw text.
        String mTypeStr = dashboardDetailBean.getViewChart().getDisplaytype();
        if (mTypeStr == null) {
            JSONObject root = JSONObject.parseObject(mTargetId).getJSONObject("data");
            mTypeStr = root.getJSONObject("viewChart").getString("displaytype");

        }

        try {
            org.json.JSONObject root2 = new org.json.JSONObject(mTargetId).optJSONObject("data");
            org.json.JSONObject mObj = root2.optJSONObject("reportInfo");
            if (mObj != null) {
                String mRCC_title = mObj.optString("name");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (mTypeStr) {
            case "funnel":    //漏斗
                try {
                    cData = new ArrayList<>();

                    updateLouDongView(mUid, mTypeStr, itemView, dashboardDetailBean.getValues(), mNorthStar);

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case "report_summary":   //新版报表
                DrawExcelImg(mUid, mTypeStr, itemView, mTargetId, mTypeStr, bTitle);

                break;
            case "pie":
                if (dashboardDetailBean == null) {
                    return;
                }

                try {
                    cData = new ArrayList<>();
                    // Pies are drawn with mChartType 1, the no-hole style, and "true" for both
                    // strValue and istPercent.
                    updatePieChart(mUid, mTypeStr, itemView, cData, "true", "true", mNorthStar, 1, dashboardDetailBean);
                    if (recycler.isComputingLayout()) {
                        new Handler().postDelayed(new Runnable() {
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
                break;
            case "number":
                if (dashboardDetailBean == null) {
                    return;
                }
                lData = new ArrayList<>();
                break;
            case "heatMap":
                if (dashboardDetailBean == null) {
                    return;
                }
                lData = new ArrayList<>();
                break;
            case "gauge":
                if (dashboardDetailBean == null) {
                    return;
                }
                break;
            case "line_0":
                if (dashboardDetailBean == null) {
                    return;
                }
                lData2 = new ArrayList<>();
                break;
            case "line_1":
                if (dashboardDetailBean == null) {
                    return;
                }
                lData2 = new ArrayList<>();
                break;
            // column_0 and bar_0 take categories from group1 and values from statisticvalue, both
            // through String.valueOf. A null group1 therefore becomes the label null, and a null
            // or non-numeric value throws NumberFormatException. At most 20 bars are drawn.
            case "column_0":
                lData = new ArrayList<>();
                ArrayList<String> xDatas = new ArrayList<>();

                for (Values values : dashboardDetailBean.getValues()) {
                    xDatas.add(String.valueOf(values.getGroup1()));
                }

                ArrayList<Float> yDatas = new ArrayList<>();

                for (Values values1 : dashboardDetailBean.getValues()) {
                    yDatas.add(Float.parseFloat(String.valueOf(values1.getStatisticvalue())));
                }

                updateLineChartView2(mUid, mTypeStr, itemView, xDatas, yDatas, sData, lData2, mNorthStar, true, false, Math.min(20, 20), dashboardDetailBean);      //柱状图
                break;
            // column_1 and column_duidie go to updateBarChartView2 as grouped (2) and stacked (3),
            // and bar_1 and bar_duidie go to updateHorizontalBarChartView2 the same way. All four
            // parse the raw text, not the bean.
            case "column_1":
                lData = new ArrayList<>();
                updateBarChartView2(mUid, mTypeStr, itemView, lData, mTargetId, mNorthStar, 2);
                break;

            case "bar_0":
                lData = new ArrayList<>();
                ArrayList<String> xDatas2 = new ArrayList<>();

                for (Values values : dashboardDetailBean.getValues()) {
                    xDatas2.add(String.valueOf(values.getGroup1()));
                }

                ArrayList<Float> yDatas2 = new ArrayList<>();


                for (Values values : dashboardDetailBean.getValues()) {
                    yDatas2.add(Float.parseFloat(String.valueOf(values.getStatisticvalue())));
                }

                updateLineChartView1(mUid, mTypeStr, itemView, xDatas2, yDatas2, sData, lData2, mNorthStar, true, false, Math.min(20, 20), dashboardDetailBean);

                break;
            case "bar_1":
                lData = new ArrayList<>();
                updateHorizontalBarChartView2(mUid, mTypeStr, itemView, mTargetId, mNorthStar, 2);

                break;
            case "column_duidie":
                lData = new ArrayList<>();
                updateBarChartView2(mUid, mTypeStr, itemView, lData, mTargetId, mNorthStar, 3);
                break;
            case "bar_duidie":
                lData = new ArrayList<>();
                updateHorizontalBarChartView2(mUid, mTypeStr, itemView, mTargetId, mNorthStar, 3);

                break;

            case "area":
                if (dashboardDetailBean == null) {
                    return;
                }
                break;
            // waterfall is drawn with candle bars from the raw text, with an empty string as the
            // last argument.
            case "waterfall":
                lData = new ArrayList<>();
                //瀑布图
                updataCandleStickChart(mUid, mTypeStr, itemView, lData, mTargetId, mNorthStar, "");
                break;
            // All three table types share DrawExcelImg, which picks its columns from the type
            // string.
            case "tableDetail":   //普通表格
                DrawExcelImg(mUid, mTypeStr, itemView, mTargetId, mTypeStr, bTitle);
                break;

            case "listtable":    //新版报表，列表
                DrawExcelImg(mUid, mTypeStr, itemView,  mTargetId, mTypeStr, bTitle);
                break;

            case "summary":
            default:
                break;
        }
    }


    /**
     * Posts to the IM endpoint getApprolPendingSizeAndCalendarSize with the binding header and no
     * body.
     */
    public void requestApprovalPendingNum() {
        RequestParams params = new RequestParams(UrlManager.getIMUrl("getApprolPendingSizeAndCalendarSize"));
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.addHeader("Content-Type", "application/json");
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<DaishenAndRiliBean>(DaishenAndRiliBean.class) {
            @Override
            public void handleFailure(String ex) {
            }

            @Override
            public void handleSuccess(DaishenAndRiliBean bean, String t) {
            }

        });
    }

    /**
     * Opens SearchActivity with an empty extras bundle.
     */
    @Override
    public void onClickSearch(View view) {
        List<Map<String, String>> accsc = new ArrayList<>();
        Intent jumpintent = new Intent(getActivity(), SearchActivity.class);
        Bundle jumpbundlec = new Bundle();
        jumpintent.putExtras(jumpbundlec);
        startActivity(jumpintent);
    }

    /**
     * The back button closes the hosting activity.
     */
    @Override
    public void onClickLeft(View view) {
        getActivity().finish();

    }

    /**
     * The right button posts MenuToggleEventR(false, true) through EventEngine.
     */
    @Override
    public void onClickRight(View view) {
        EventEngine.post(new MenuToggleEventR(false, true));

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Opens NewCreateListActivity.
     */
    @Override
    public void onClickCreate(View v) {
        startActivity(new Intent(mContext, NewCreateListActivity.class));
    }
}
