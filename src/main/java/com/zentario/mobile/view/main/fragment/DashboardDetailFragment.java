/*
 * Shows one dashboard as a vertical list of chart cards and keeps each card's chart current.
 * getDashboardList loads the chart descriptors into alarmEntities. Binding a card clears its
 * container and calls getDashboardDetail, or getSummaryChartDetail for summary cards; successhand
 * then picks a drawing method by chart type. On first load each drawing method inflates a chart
 * view into the card; on refresh it takes the view stored in hashMapView under the chart id. It
 * then draws, wires the refresh icon and tap actions, and calls initRefreshData.
 */
package com.zentario.mobile.view.main.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bamboy.freedom.ui.smartrefresh.SmartRefreshLayout;
import com.lorviro.mpchart.entity.RealListEntity;
import com.lorviro.mpchart.entity.YoyListEntity;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.cowerentity;
import com.zentario.mobile.entity.dashboard.Charts;
import com.zentario.mobile.entity.dashboarddetail.Data;
import com.zentario.mobile.entity.dashboarddetail.ListChartData;
import com.zentario.mobile.entity.dashboarddetail.Series;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.model.ExcelBean;
import com.zentario.mobile.util.DefaultItemDecoration;
import com.zentario.mobile.util.DisplayUtil;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.ImageView;
import com.alibaba.fastjson.JSONObject;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.bean.SummaryChart;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.UtilsDate;
import com.zentario.mobile.widget.dashboard.locktabview.LockTableView;
import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.common.util.DensityUtil;
import org.xutils.http.RequestParams;
import android.content.Intent;
import com.lorviro.mpchart.entity.PieChartEntity;
import com.lorviro.mpchart.util.MPChartHelper;
import com.lorviro.mpchart.view.ClockView;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.entity.dashboarddetail.ChartInfo;
import com.zentario.mobile.entity.dashboarddetail.DashboardDetailBean;
import com.zentario.mobile.entity.dashboarddetail.LouDouBean;
import com.zentario.mobile.entity.dashboarddetail.ReportInfo;
import com.zentario.mobile.util.TopN;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.view.web.BaoBiaoWebActivity;
import com.zentario.mobile.widget.SalesFunnelYbbLayout;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import java.util.Arrays;
import android.view.ViewGroup;
import androidx.core.content.ContextCompat;
import com.lorviro.mpchart.util.BarChartManager2;
import com.zentario.mobile.AppContext;
import com.github.mikephil.charting.charts.BarChart;
import com.lorviro.mpchart.util.ComChartManager2;
import com.github.mikephil.charting.components.Legend;
import com.lorviro.mpchart.util.HorizontalBarChartManager2;
import com.lorviro.mpchart.util.LineChartManager2;
import com.zentario.mobile.entity.dashboarddetail.MapGroupOneField;
import com.zentario.mobile.entity.dashboarddetail.MapGroupTwoField;
import com.zentario.mobile.entity.dashboarddetail.MapSummaryField;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import java.util.LinkedHashSet;
import java.util.Set;
import android.graphics.Color;
import android.util.Log;
import com.bamboy.freedom.ui.smartrefresh.api.RefreshLayout;
import com.bamboy.freedom.ui.smartrefresh.listener.OnRefreshListener;
import com.lorviro.mpchart.entity.FunnelData;
import com.lorviro.mpchart.view.LineChartInViewPager;
import com.zentario.cloudframe.net.async.ZentarioXutilNodataCallBack;
import com.zentario.mobile.bean.DashBoardDetailBean;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.util.ToastUtil;
import com.google.gson.Gson;
import java.text.DecimalFormat;
import jie.com.funnellib.CustomLabelCallback;
import jie.com.funnellib.FunnelView;
import jie.com.funnellib.HalfWidthCallback;
import jie.com.funnellib.LabelHelper;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.os.Handler;
import com.zentario.cloudframe.CApplication;
import com.google.gson.JsonSyntaxException;
import com.lorviro.mpchart.entity.CandleBean;
import com.lorviro.mpchart.util.CandleStickChartManager;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.mobile.im_huanxin.domain.DaishenAndRiliBean;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.view.activity.NewCreateListActivity;
import com.github.mikephil.charting.charts.CandleStickChart;

/**
 * Title bar callbacks come here: the left button finishes the host activity, the right one posts a
 * menu toggle event, and search and create open other screens. headerbar, refreshLayout and
 * recycler are never assigned in this class, yet init, initView and initRecycler call methods on
 * them, so they have to be set before init runs.
 */
public class DashboardDetailFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener {

    ZentaRioTitleBar headerbar;

    SmartRefreshLayout refreshLayout;

    RecyclerView recycler;

    /**
     * Card adapter over alarmEntities, built in initRecycler. Every bind of a card sends a chart
     * request, so rebinding a card reloads its chart from the server.
     */
    private CommonAdapter<Charts> adapter;

    /**
     * Read from the fragment arguments in init. dashboardId is the body of the chart-list request
     * and of the recent-item post; dashboardName becomes the title when it is non-empty. Both stay
     * null when the fragment has no arguments.
     */
    private String dashboardId, dashboardName;
    /**
     * Lookup tables of "key:label" entries, filled in init from string resources. isInclude2 scans
     * strNumberUnit, which also has the auto and integral units, or strNumberUnit2, which has only
     * the four large units; isInclude3 scans strNumberUnit3, the summary ways. Each lookup returns
     * the text after the colon.
     */
    private String[] strNumberUnit, strNumberUnit2, strNumberUnit3;

    /**
     * One rotation shared by every refresh icon on every card. Each icon's click handler recreates
     * it through initAnimation when it is null, then starts it on that icon.
     */
    private Animation animation;
    private LinearInterpolator lin;

    /**
     * Scratch lists reassigned by successhand for each response it handles. Responses for
     * different cards arrive in any order, so these hold whatever the latest response of that
     * chart type put in them, and they are read only during the call that filled them.
     */
    private List<Data> cData;
    private List<ListChartData> lData;
    private List<Map<String, Object>> lData2;
    private List<Series> sData;
    /**
     * Set by updateDoubleChartView for the card it is drawing at the moment; the next double-axis
     * chart overwrites both fields.
     */
    private CombinedChart dataChart;
    CombinedData dataCombined;
    /**
     * Filled by testData and read straight after by updateLineChartView. realListEntity and
     * yoyListEntity only serve as loop variables there.
     */
    private List<RealListEntity> realList;
    private RealListEntity realListEntity;
    private List<YoyListEntity> yoyList;
    private YoyListEntity yoyListEntity;
    private List<Entry> values1;
    private List<Entry> values2;

    /**
     * Entries have the form "type&label". isInclude returns the part after "&" of the first entry
     * that contains the given text, so a partial type matches the earliest entry holding it; for
     * example "column" yields the label of the "column_0" entry.
     */
    private String[] strChartType = {"bar_0&\u6ca1\u6709\u7b2c\u4e8c\u4e2a\u5206\u7ec4\u7684\u6761\u5f62\u56fe",
            "bar_1&\u6709\u7b2c\u4e8c\u4e2a\u5206\u7ec4\u7684\u6761\u5f62\u56fe",
            "column_0&\u6ca1\u6709\u7b2c\u4e8c\u4e2a\u5206\u7ec4\u7684\u67f1\u72b6\u56fe",
            "column_1&\u6709\u7b2c\u4e8c\u4e2a\u5206\u7ec4\u7684\u67f1\u72b6\u56fe",
            "line_0&\u6ca1\u6709\u7b2c\u4e8c\u4e2a\u5206\u7ec4\u7684\u6298\u7ebf\u56fe",
            "line_1&\u6709\u7b2c\u4e8c\u4e2a\u5206\u7ec4\u7684\u6298\u7ebf\u56fe", "pie&\u997c\u56fe",
            "donut&\u5706\u73af\u56fe", "funnel&\u6f0f\u6597", "gauge&\u6307\u9488\u56fe", "listtable&\u8868\u683c",
            "number&\u6570\u76ee\u7edf\u8ba1\u56fe", "column_duidie&\u67f1\u72b6\u5806\u53e0\u56fe",
            "bar_duidie&\u6761\u5f62\u5806\u53e0\u56fe", "area&\u9762\u79ef\u5806\u53e0\u56fe", "summary&\u5ea6\u91cf",
            "waterfall&\u7011\u5e03\u56fe", "report_summary&\u65b0\u7248\u62a5\u8868\u7c7b\u578b\u56fe\u8868",
            "tableDetail&\u666e\u901a\u8868\u683c\u56fe\u8868"};

    /**
     * Each field holds the view that a drawing method last inflated or looked up. Cards share
     * these fields, so each drawing method sets its field again, from the inflater or from
     * hashMapView, before it finds child views in it.
     */
    private View addPieView = null;
    private View viewDl = null;
    private View addView2 = null;
    private View addView3 = null;
    private View addView4 = null;
    private View addView5 = null;
    private View addLineChartView = null;
    private View addBarChartView = null;
    private View addHorizontalBarChartView = null;
    private View addNumberView = null;
    private View louDouView = null;
    /**
     * Maps a chart id to the view drawn for it inside a card; summary cards use their type plus
     * the first child's id. Refresh, reload and linkage calls pass isAddView false and find the
     * target view here instead of inflating one, which is how a linked chart is redrawn inside its
     * own card.
     */
    private HashMap<String, View> hashMapView = new HashMap<>();
    /**
     * Table rows for LockTableView: row 0 holds the header cells and later rows the data.
     * DrawExcelImg and ProcessData clear and rebuild it, so it describes only the table built by
     * the most recent call.
     */
    ArrayList<ArrayList<ExcelBean>> mTableDatas = new ArrayList<>();

    /**
     * True when the fragment has no arguments. It makes initView load through the pull-to-refresh
     * layout instead of requesting the list directly.
     */
    private boolean isAutoUpdate = false;

    /**
     * Axis data for the double-axis chart. ProcessData clears and refills all three, and
     * updateDoubleChartView then reads them; the X labels and both value series are aligned by
     * index.
     */
    ArrayList<String> listXdata = new ArrayList<>();
    ArrayList<Float> listY1data = new ArrayList<>();
    ArrayList<Float> listY2data = new ArrayList<>();

    /**
     * Backing list handed to the adapter. getDashboardList replaces its contents in place rather
     * than assigning a new list, so the adapter keeps seeing the current charts.
     */
    private List<Charts> alarmEntities = new ArrayList<>();

    /**
     * Reads the arguments, builds the unit tables and starts loading. The unit tables must exist
     * before any card binds, because card titles are built with isInclude2.
     */
    @Override
    public void init() {
        super.init();
        strNumberUnit = new String[]{"aoto:" + getString(R.string.auto), "integral:" + getString(R.string.integral), "ten thousand:" + getString(R.string.ten_thousand),
                "million:" + getString(R.string.million), "ten million:" + getString(R.string.ten_million), "billion:" + getString(R.string.billion)};
        strNumberUnit2 = new String[]{"ten thousand:" + getString(R.string.ten_thousand), "million:" + getString(R.string.million), "ten million:" + getString(R.string.ten_million), "billion:" + getString(R.string.billion)};
        strNumberUnit3 = new String[]{"avg:" + getString(R.string.avg), "max:" + getString(R.string.maximum), "min:" + getString(R.string.minimum), "sum:" + getString(R.string.sum),
                "count:" + getString(R.string.count)};
        // With arguments, the id and name are read with "" as the default. Without them the header
        // is hidden and auto-update mode is chosen.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The flag is flipped back only when it is already true, so a later init on the same
            // instance that has arguments leaves auto-update mode.
            if (isAutoUpdate) {
                isAutoUpdate = !isAutoUpdate;
            }
            dashboardId = bundle.getString("DashboardId", "");
            dashboardName = bundle.getString("DashboardName", "");

        } else {
            // Without arguments dashboardId stays null. postDashboardDetail then stops at its
            // empty-id check, and org.json drops the null key, so the list request body is "{}".
            headerbar.setVisibility(View.GONE);
            isAutoUpdate = true;
        }

        // Posts the recent-item record from a separate thread. The HTTP call inside is itself
        // asynchronous, so the thread only starts the request; it reads the id and name fields
        // after they have been set above.
        new DashboardThread().start();
        initAnimation();
        // initView needs dashboardName for the title and starts the first list load. MessageSetNCL
        // then sets the badge from the stored count.
        initView();
        MessageSetNCL();
    }

    /**
     * Badge rule shared with MessageSetNCL. The count text is always set; a count from 1 to 99
     * shows the Tz view, above 99 it switches to the Num view, and 0 or less hides both. For
     * example 5 gives Tz 1 and Num 0, while 120 gives Tz 0 and Num 1.
     */
    public void onEventMainThread(MessageNumX messageNumX) {
        headerbar.setTzText(messageNumX.messageNumX + "");
        if (messageNumX.messageNumX > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (messageNumX.messageNumX > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    /**
     * 设置角标
     */
    public void MessageSetNCL() {
        long messageNumX = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(messageNumX + "");
        if (messageNumX > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (messageNumX > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    /**
     * Builds the shared refresh spin: one full turn about the view's centre in 500 ms. A repeat
     * count of 2 plays it three times, about 1.5 s in all, at constant speed, and fillAfter keeps
     * the final angle after it ends.
     */
    private void initAnimation() {
        animation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(500L);
        animation.setRepeatCount(2);
        animation.setFillAfter(true);
        lin = new LinearInterpolator();
        animation.setInterpolator(lin);
    }

    /**
     * Wires the title bar, builds the list and then loads it. In auto-update mode the list request
     * comes from the refresh listener fired by autoRefresh, so initRefreshLayout has to run before
     * autoRefresh.
     */
    private void initView() {
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarSearchClickListener(this::onClickSearch);
        headerbar.setSearchGoneView(0);
        headerbar.setCreateGoneView(0);
        headerbar.setTitle(TextUtils.isEmpty(dashboardName) ? "仪表板详情" : dashboardName);
        headerbar.setLeftImageVisi();
        initRecycler();
        if (isAutoUpdate) {
            initRefreshLayout();
            refreshLayout.autoRefresh();
        } else {
            getDashboardList();
        }
    }

    /**
     * Builds the card adapter. Each bind empties the card's chart_container and requests that
     * chart again; because the request is made with isAddView true, the response inflates a fresh
     * chart view into the container.
     */
    private void initRecycler() {
        // Keeps up to 20 off-screen cards without rebinding them, which avoids clearing and
        // re-requesting their charts while the list scrolls.
        recycler.setItemViewCacheSize(20);
        adapter = new CommonAdapter<Charts>(getContext(), R.layout.item_view_dashboard_detail, alarmEntities) {
            @Override
            protected void convert(ViewHolder holder, final Charts charts, int position) {
                final TextView item_sub_name = ((TextView) holder.getConvertView().findViewById(R.id.item_sub_name));
                String chartsName = "";
                // heatMap, tableDetail and report_summary cards show the bare name. Other types
                // append the unit caption and the unit label in brackets; for example, unit
                // "million" adds the label from the million entry. An empty name shows a
                // placeholder string from resources.
                if (charts.getDashboardtype().equals("heatMap") || charts.getDashboardtype().equals("tableDetail") || charts.getDashboardtype().equals("report_summary")) {
                    if (TextUtils.isEmpty(charts.getName())) {
                        chartsName = getString(R.string.wumingcheng);
                    } else {
                        chartsName = charts.getName();
                    }
                } else {
                    if (TextUtils.isEmpty(charts.getName())) {
                        chartsName = getString(R.string.wumingcheng);
                    } else chartsName = charts.getName() + "(" + getString(R.string.home_performance_unit) + isInclude2(charts.getUnit(), true) + ")";
                }

                // Cards with a linkage id get an inline image after the title. The ImageGetter
                // below parses the img source as a drawable resource id and sizes the image to its
                // intrinsic bounds.
                if (charts.getLinkageid() == null) {
                    item_sub_name.setText(chartsName);
                } else {
                    Html.ImageGetter imageGetter = new Html.ImageGetter() {

                        @Override
                        public Drawable getDrawable(String source) {
                            // the img source is a drawable resource id
                            int id = Integer.parseInt(source);
                            Drawable drawable = getResources().getDrawable(id);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            return drawable;
                        }
                    };
                    // The src value goes to the ImageGetter above, whose parseInt needs it to be a
                    // plain integer.
                    item_sub_name.setText(Html.fromHtml(chartsName + "  <img src=\"2131232584\">", imageGetter, null));
                }
                LinearLayout chart_container = holder.getView(R.id.chart_container);
                // A recycled holder still contains the previous chart. Removing it first keeps one
                // chart per card, since the coming response adds a new view to this container.
                chart_container.removeAllViews();
                TextView tv_dashboard_type = holder.getView(R.id.tv_dashboard_type);
                // The type text stays in the row so the touch listener can read the chart type
                // from the view under a touch.
                tv_dashboard_type.setText(charts.getDashboardtype());
                // The title view is passed on only when the card has neither a linkage id nor a
                // name. successhand then sets the title from the response's chart name and unit;
                // otherwise null is passed and the bind-time title stays.
                switch (charts.getDashboardtype()) {
                    case "bar_0":
                    case "bar_1":
                    case "bar_duidie":
                    case "column_0":
                    case "column_1":
                    case "line_0":
                    case "line_1":
                    case "column_duidie":
                    case "area":
                    case "donut":
                    case "listtable":
                    case "number":
                    case "gauge":
                    case "heatMap":
                    case "bubble":
                    case "funnel":
                        if (charts.getLinkageid() != null || !TextUtils.isEmpty(charts.getName())) {
                            getDashboardDetail(charts.getId(), charts.getDashboardtype(), holder.itemView, null, true, charts.getUnit());
                        } else {
                            getDashboardDetail(charts.getId(), charts.getDashboardtype(), holder.itemView, item_sub_name, true, charts.getUnit());
                        }
                        break;
                    // Double-axis cards always pass the title view, so the chart name from the
                    // response replaces the bind-time title.
                    case "biaxialFigure":
                        getDashboardDetail(charts.getId(), charts.getDashboardtype(), holder.itemView, item_sub_name, true, charts.getUnit());
                        break;
                    case "report_summary":
                    case "tableDetail":
                        // Same rule as the other cases, written the other way round: the title
                        // view goes along only when there is no linkage id and no name.
                        if (charts.getLinkageid() == null && TextUtils.isEmpty(charts.getName())) {
                            getDashboardDetail(charts.getId(), charts.getDashboardtype(), holder.itemView, item_sub_name, true, charts.getUnit());
                        } else {
                            getDashboardDetail(charts.getId(), charts.getDashboardtype(), holder.itemView, null, true, charts.getUnit());
                        }
                        break;
                    case "pie":
                    case "waterfall":
                        if (charts.getLinkageid() != null || !TextUtils.isEmpty(charts.getName())) {
                            getDashboardDetail(charts.getId(), charts.getDashboardtype(), holder.itemView, null, true, charts.getUnit());
                        } else {
                            getDashboardDetail(charts.getId(), charts.getDashboardtype(), holder.itemView, item_sub_name, true, charts.getUnit());
                        }
                        break;
                    // A summary card is built from its child chart list, and only when that list
                    // exists and the card name is empty. With a name set, no request is made for
                    // it here.
                    case "summary":
                        if (charts.getSummaryChartList() != null && TextUtils.isEmpty(charts.getName())) {
                            getSummaryChartDetail(charts.getSummaryChartList(), charts.getDashboardtype(), holder.itemView, true, item_sub_name);
                        }
                        break;
                    default:
                        // Types not listed above follow the common title rule; successhand's
                        // branch for the type decides how they are drawn.
                        if (charts.getLinkageid() != null || !TextUtils.isEmpty(charts.getName())) {
                            getDashboardDetail(charts.getId(), charts.getDashboardtype(), holder.itemView, null, true, charts.getUnit());
                        } else {
                            getDashboardDetail(charts.getId(), charts.getDashboardtype(), holder.itemView, item_sub_name, true, charts.getUnit());
                        }
                        break;
                }
            }
        };
        // Positions are treated as 1-based: alarmEntities is read only for 1 ≤ position ≤ size, at
        // index position − 1.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (alarmEntities != null && position <= alarmEntities.size() && position > 0) {
                    Charts charts = alarmEntities.get(position - 1);

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Adds a 5 dp gap between cards.
        recycler.addItemDecoration(DefaultItemDecoration.createVertical(getContext(), 0, DisplayUtil.dip2px(getContext(), 5)));
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        // Every method here leaves touches alone, and the intercept check returns false, so all
        // events go to the list and its cards. The cast assumes each child holder is this
        // adapter's ViewHolder, which holds because only this adapter is set.
        recycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                View childView = recycler.findChildViewUnder(e.getX(), e.getY());
                if (childView != null) {
                    RecyclerView.ViewHolder childViewHolder = recycler.getChildViewHolder(childView);
                    TextView tv_dashboard_type = (TextView) ((ViewHolder) childViewHolder).getConvertView().findViewById(R.id.tv_dashboard_type);
                    if (tv_dashboard_type.getText().toString().contains("listtable") || tv_dashboard_type.getText().toString().contains("report_summary")) {

                    } else if (tv_dashboard_type.getText().toString().contains("tableDetail")) {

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
     * Thread wrapper for postDashboardDetail; it reads the dashboardId and dashboardName fields
     * when it runs.
     */
    private class DashboardThread extends Thread {
        @Override
        public void run() {
            postDashboardDetail(dashboardId, dashboardName);
        }
    }//报表数据
    //获取图表视图数据
    private void getSummaryChartDetail(List<SummaryChart> summaryChartList, String mType, View vview, boolean isAddView, TextView mTV) {
        List<cowerentity> cowerentityList = new ArrayList();
        for (int i = 0; i < summaryChartList.size(); i++) {
            final int finalI = i;
            RequestParams params = new RequestParams(UrlManager.getMobileChartUrl("getChartDataById"));
            params.addHeader("Content-Type", "application/json");
            params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
            params.setAsJsonContent(true);
            // A first build sends isRefresh and isSaveCacheData as "false"; a refresh sends both
            // as "true".
            if (isAddView) {
                params.setBodyContent(getAddJsonData("false", "false", summaryChartList.get(i).getId()));
            } else {
                params.setBodyContent(getAddJsonData("true", "true", summaryChartList.get(i).getId()));
            }
            HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {

                @Override
                public void handleSuccess(String tag, String result) {
                    // Each callback parses the raw text with fastjson, independently of the other
                    // children's responses.
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                    cowerentity cowerentity = new cowerentity();
                    String value;
                    // The key test is a substring search over the raw response text. When it
                    // fails, pinyin stays null and the row shows no number. Only the first element
                    // of the array is used.
                    if (result.contains("valueDataArr")) {
                        com.alibaba.fastjson.JSONArray valueDataArr = jsonObjectData.getJSONArray("valueDataArr");
                        JSONObject valueDataArrJSONObject = valueDataArr.getJSONObject(0);
                        value = valueDataArrJSONObject.getString("value");
                        cowerentity.pinyin =value;
                    }
                    // The title is the child's own name when set, otherwise the chart name from
                    // the response, followed by the unit. With several children each response
                    // rewrites the title, so the child whose response lands last decides it.
                    String name = jsonObjectData.getJSONObject("chartInfo").getString("name");
                    cowerentity.name =name;
                    String chartNameTitle = summaryChartList.get(finalI).getName();
                    if (mTV != null && !TextUtils.isEmpty(chartNameTitle)) {
                        mTV.setText(chartNameTitle + "(" + getString(R.string.home_performance_unit) + isInclude2(summaryChartList.get(finalI).getUnit(), true) + ")");
                    } else if (mTV != null) {
                        mTV.setText(cowerentity.name + "(" + getString(R.string.home_performance_unit) + isInclude2(summaryChartList.get(finalI).getUnit(), true) + ")");
                    }
                    cowerentityList.add(cowerentity);
                    // Runs once, when the last response lands. The view key is the type plus the
                    // first child's id, e.g. "summary" and "c1" give "summaryc1", so it does not
                    // depend on response order.
                    if (cowerentityList.size() == summaryChartList.size()) {//刷新数据
                        String viewKey = mType + summaryChartList.get(0).getId();
                        if (isAddView) {
                            // First build: inflate the list layout into the card, register it
                            // under the key, and bind a new adapter to the collected list.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            LinearLayout ll = (LinearLayout) vview.findViewById(R.id.chart_container);
                            LayoutInflater mInflater = LayoutInflater.from(DashboardDetailFragment.this.getActivity());
                            viewDl = mInflater.inflate(R.layout.fragment_ybb_view_dlt, ll, false);
                            ll.addView(viewDl, layoutParams);
                            hashMapView.put(viewKey, viewDl);
                            RecyclerView rvDl = viewDl.findViewById(R.id.rvDl);
                            CommonAdapter<cowerentity> adapterDl = new CommonAdapter<cowerentity>(getContext(), R.layout.item_view_dashboard_dl, cowerentityList) {
                                @Override
                                protected void convert(ViewHolder holder, cowerentity o, int position) {
                                    TextView tvName = holder.getConvertView().findViewById(R.id.tvName);
                                    TextView tvNum = holder.getConvertView().findViewById(R.id.tvNum);
                                    tvName.setText(o.getName());
                                    tvNum.setText(o.pinyin);
                                }
                            };
                            rvDl.addItemDecoration(DefaultItemDecoration.createVertical(getContext(), 0, DisplayUtil.dip2px(getContext(), 5)));
                            rvDl.setLayoutManager(new LinearLayoutManager(getContext()));
                            rvDl.setAdapter(adapterDl);

                        } else {
                            // On refresh nothing is inflated: the view stored under this card's
                            // key is used when there is one. The adapter bound to its list, from an
                            // earlier call made with isAddView true, gets the new entries.
                            if (hashMapView.containsKey(viewKey)) {
                                viewDl = hashMapView.get(viewKey);
                            }
                            // With no view stored under the key, viewDl still holds whatever the
                            // last summary build left in the field.
                            RecyclerView rvDl = viewDl.findViewById(R.id.rvDl);
                            // The adapter's own list is emptied, refilled with this round's
                            // entries and redrawn.
                            CommonAdapter<cowerentity> adapterDl = (CommonAdapter<cowerentity>) rvDl.getAdapter();
                            adapterDl.getDatas().clear();
                            adapterDl.getDatas().addAll(cowerentityList);
                            adapterDl.notifyDataSetChanged();

                        }

                        // The refresh time and the icon handler come from the response that
                        // completed the list. The icon reloads all children with isAddView false.
                        TextView tvChartLastRefreshTime = viewDl.findViewById(R.id.tv_forecast_last_refresh_time);
                        ImageView ivRefreshing = viewDl.findViewById(R.id.iv_forecast_refreshing);
                        String sLRT = jsonObjectData.getString("refreshDate");
                        String sLRTime = UtilsDate.getStringDate3(sLRT);
                        tvChartLastRefreshTime.setText(getResources().getString(R.string.home_last_refreshed_time) + sLRTime);
                        ivRefreshing.setOnClickListener(new View.OnClickListener() {//刷新按钮
                            @Override
                            public void onClick(View v) {
                                if (animation == null) {
                                    initAnimation();
                                }
                                ivRefreshing.startAnimation(animation);
                                getSummaryChartDetail(summaryChartList, mType, vview, false, mTV);
                            }
                        });
                        String str = "getSummaryChartDetail";
                        // Passes the formatted date; initRefreshData reloads the summary when that
                        // date is earlier than today.
                        initRefreshData(sLRTime, str, "", mType, vview, summaryChartList, mTV, "");
                    }
                }

                @Override
                public void handleFailure(String msg) {

                }
            });
        }

    }
    //处理报表联动数据代码段
    public void getLinkId(org.json.JSONObject opt, ArrayList<String> linkIds){
        if (opt.optBoolean("isAddLink")){
            if (!TextUtils.isEmpty(opt.optString("linkId"))){
                linkIds.add(opt.optString("linkId"));
            }else {
                linkIds.add(" ");
            }
        }else {
            linkIds.add(" ");
        }
    }
    //形成表格数据对象
    public void getValue(JSONArray chartData,ArrayList<String> viewfieldList, ArrayList<String> linkId){
        int length = chartData.length();
        for (int i = 0; i < length; i++) {
            ArrayList<ExcelBean> item = new ArrayList<>();
            int size  =viewfieldList.size();
            for (int c = 0; c < size; c++) {
                org.json.JSONObject opt = chartData.optJSONObject(i);
                // org.json's optString returns the text "null" for a JSON null, hence the extra
                // comparison next to the empty check.
                if (TextUtils.isEmpty( opt.optString(viewfieldList.get(c)+"ccname")) ||"null".equals( opt.optString(viewfieldList.get(c)+"ccname"))){
                    if (TextUtils.isEmpty( opt.optString(viewfieldList.get(c)))  || "null".equals( opt.optString(viewfieldList.get(c)))){
                        item.add(new ExcelBean(" ", "",""));
                    }else {
                        if (TextUtils.isEmpty( opt.optString(linkId.get(c)))  || "null".equals( opt.optString( linkId.get(c)))){
                            item.add(new ExcelBean(opt.optString(viewfieldList.get(c)), "",""));
                        }else {
                            item.add(new ExcelBean(opt.optString(viewfieldList.get(c)), opt.optString( linkId.get(c)),""));
                        }
                    }
                }else {
                    if (TextUtils.isEmpty( opt.optString(linkId.get(c)))  || "null".equals( opt.optString( linkId.get(c)))){
                        item.add(new ExcelBean(opt.optString(viewfieldList.get(c)+"ccname"), "",""));
                    }else {
                        item.add(new ExcelBean(opt.optString(viewfieldList.get(c)+"ccname"), opt.optString( linkId.get(c)),""));
                    }
                }

            }
            mTableDatas.add(item);
        }
    }
    //绘制动态图表控件表格
    public void DrawExcelImg(String mID, String mType, View vview, String dataStr, String flag, TextView mTV) {
        ArrayList<ExcelBean> item = new ArrayList<>();
        ArrayList<String> viewfieldList = new ArrayList<>();
        ArrayList<String> linkId = new ArrayList<>();
        String refreshDate="";
        // Header columns come in a fixed order: group one, group two, then every average, maximum,
        // minimum and sum field, then the count field; label suffixes name the aggregate. None of
        // these columns carries a link.
        if ("report_summary".equals(flag)) {
            try {
                // The row list is shared with earlier tables, so it is emptied before the header
                // is added.
                mTableDatas.clear();
                org.json.JSONObject data = new org.json.JSONObject(dataStr).optJSONObject("data");
                refreshDate = data.optString("refreshDate");
                  org.json.JSONObject chartInfo = data.optJSONObject("chartInfo");
                //第一个分组
                org.json.JSONObject  mapGroupOneField = data.optJSONObject("mapGroupOneField");

                if (mapGroupOneField!= null){
                    linkId.add(" ");
                    item.add(new ExcelBean(mapGroupOneField.optString("labelName"),"",""));
                    viewfieldList.add(mapGroupOneField.optString("schemefield_name_alias"));
                }
                //第二个分组
                org.json.JSONObject mapGroupTwoField = data.optJSONObject("mapGroupTwoField");
                if (mapGroupTwoField != null) {
                    linkId.add(" ");
                    item.add(new ExcelBean(mapGroupTwoField.optString("labelName"),"",""));
                    viewfieldList.add(mapGroupTwoField.optString("schemefield_name_alias"));

                }
                JSONArray chartData = data.optJSONArray("listChartData");
                JSONArray avgFields = data.optJSONArray("listAvgFields");
                JSONArray mapMaxFields = data.optJSONArray("listMaxFields");
                JSONArray mapMinFields = data.optJSONArray("listMinFields");
                JSONArray mapSumFields = data.optJSONArray("listSumFields");
                org.json.JSONObject mapCountFields = data.optJSONObject("mapCountField");

                if (avgFields != null) {
                    int length = avgFields.length();
                    for (int i = 0; i < length; i++) {
                        org.json.JSONObject opt = avgFields.optJSONObject(i);
                        linkId.add(" ");
                        item.add(new ExcelBean(opt.optString("labelName")+"平均值","",""));
                        viewfieldList.add(opt.optString("schemefield_name_alias"));
                    }
                }

                if (mapMaxFields != null) {
                    int length = mapMaxFields.length();
                    for (int i = 0; i < length; i++) {
                        org.json.JSONObject opt = mapMaxFields.optJSONObject(i);
                        linkId.add(" ");
                        item.add(new ExcelBean(opt.optString("labelName")+"最大值","",""));
                        viewfieldList.add(opt.optString("schemefield_name_alias"));
                    }
                }
                if (mapMinFields != null) {
                    int length = mapMinFields.length();
                    for (int i = 0; i < length; i++) {
                        org.json.JSONObject opt = mapMinFields.optJSONObject(i);
                        linkId.add(" ");
                        item.add(new ExcelBean(opt.optString("labelName")+"最小值","",""));
                        viewfieldList.add(opt.optString("schemefield_name_alias"));
                    }
                }
                if (mapSumFields != null) {
                    int length = mapSumFields.length();
                    for (int i = 0; i < length; i++) {
                        org.json.JSONObject opt = mapSumFields.optJSONObject(i);
                        linkId.add(" ");
                        item.add(new ExcelBean(opt.optString("labelName")+"总和","",""));
                        viewfieldList.add(opt.optString("schemefield_name_alias"));
                    }
                }
                if (mapCountFields != null){
                    linkId.add(" ");
                    item.add(new ExcelBean(mapCountFields.optString("labelName"),"",""));
                    viewfieldList.add(mapCountFields.optString("schemefield_name_alias"));
                }
                //表头
                mTableDatas.add(item);
                // After the rows are read, neighbouring rows with equal first cells are merged by
                // GetGroupList; only this layout merges rows.
                getValue(chartData,viewfieldList,linkId);
                GetGroupList();
            } catch (JSONException e) {
                e.getMessage();
            }
        } else if ("listtable".equals(flag)) {
            try {
                mTableDatas.clear();
                org.json.JSONObject data = new org.json.JSONObject(dataStr).optJSONObject("data");
                refreshDate = data.optString("refreshDate");
                org.json.JSONObject mapGroupOneField = data.optJSONObject("mapGroupOneField");
                if (mapGroupOneField!= null){
                    getLinkId(mapGroupOneField,linkId);
                    item.add(new ExcelBean(mapGroupOneField.optString("labelName"),"",""));
                    viewfieldList.add(mapGroupOneField.optString("schemefield_name_alias"));
                }else {
                    linkId.add(" ");
                    item.add(new ExcelBean(" ","",""));
                    viewfieldList.add("null");
                }
                org.json.JSONObject mapGroupTwoField = data.optJSONObject("mapGroupTwoField");
                if (mapGroupTwoField!= null){
                    getLinkId(mapGroupTwoField,linkId);
                    item.add(new ExcelBean(mapGroupTwoField.optString("labelName"),"",""));
                    viewfieldList.add(mapGroupTwoField.optString("schemefield_name_alias"));
                }
                org.json.JSONObject mapSummaryFields = data.optJSONObject("mapSummaryField");
                if (mapSummaryFields!= null){
                    getLinkId(mapSummaryFields,linkId);
                    item.add(new ExcelBean(mapSummaryFields.optString("labelName"),"",""));
                    viewfieldList.add(mapSummaryFields.optString("schemefield_name_alias"));
                }
                JSONArray chartData = data.optJSONArray("listChartData");

                mTableDatas.add(item);

                getValue(chartData,viewfieldList,linkId);
            } catch (JSONException e) {
                e.getMessage();
            }
        }else if("tableDetail".equals(flag)){
            try {
                mTableDatas.clear();
                org.json.JSONObject data = new org.json.JSONObject(dataStr).optJSONObject("data");
                refreshDate = data.optString("refreshDate");
                org.json.JSONObject chartInfo = data.optJSONObject("chartInfo");
                //获取是否有报表id；
                String reportid = chartInfo.optString("reportid");
                String viewid = chartInfo.optString("viewid");
                if (TextUtils.isEmpty(reportid) || "null".equals(reportid)){
                    JSONArray listViewFields = data.optJSONArray("listViewFields");
                    int length = listViewFields.length();
                    for (int i = 0; i < length; i++) {
                        org.json.JSONObject opt = listViewFields.optJSONObject(i);
                        // opt returns the raw value, so the skip happens only when the id is the
                        // string "totalrecord".
                        if ("totalrecord".equals(opt.opt("id"))){
                            continue;
                        }
                        getLinkId(opt,linkId);
                        item.add(new ExcelBean(opt.optString("labelname"),"",""));
                        viewfieldList.add(opt.optString("schemefieldName"));

                    }
               //表头
                    mTableDatas.add(item);
                    JSONArray chartData = data.optJSONArray("listChartData");

                    // A missing listChartData leaves only the header row.
                    if (chartData != null){getValue(chartData,viewfieldList,linkId);}


                }else {
                    org.json.JSONObject reportInfo = data.optJSONObject("reportInfo");
                    //没有报表信息时仍绘制空表格
                    if(reportInfo!=null){
                        JSONArray listCheckedFields = reportInfo.optJSONArray("listCheckedFields");
                        String name = reportInfo.optString("name");
                        if(mTV!=null&&name!=null){
                            mTV.setText(name);
                        }
                        if (listCheckedFields != null){
                            int length = listCheckedFields.length();
                            for (int i = 0; i < length; i++) {
                                org.json.JSONObject opt = listCheckedFields.optJSONObject(i);
                                if ("totalrecord".equals(opt.opt("id"))){continue;}
                                getLinkId(opt,linkId);
                                item.add(new ExcelBean(opt.optString("labelName"),"",""));
                                viewfieldList.add(opt.optString("schemefield_name_alias"));
                            }
                        }
                        mTableDatas.add(item);
                        JSONArray chartData = data.optJSONArray("listChartData");

                        if (chartData != null){getValue(chartData,viewfieldList,linkId);}
                    }
                }
            } catch (JSONException e) {
                e.getMessage();
            }
        }
        // Column widths in dp. The maximum is half the screen width. The minimum splits the width
        // less 44 dp evenly when the header has two or three columns, and is 60 otherwise. E.g.
        // 1080 px at density 3: the maximum is 540 px, or 180 dp; two columns give (1080 − 132) /
        // 2 = 474 px, about 158 dp.
        LinearLayout ll = (LinearLayout) vview.findViewById(R.id.chart_container);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int minColWidth ;
        int maxColWidth = DisplayUtil.px2dip(getActivity(), metrics.widthPixels/2);
        if (mTableDatas.size() > 0) {
            if (mTableDatas.get(0) != null && mTableDatas.get(0).size() == 2) {
                minColWidth = DisplayUtil.px2dip(getActivity(), (metrics.widthPixels - DensityUtil.dip2px(44)) / 2);
            } else if (mTableDatas.get(0) != null) {
                if (mTableDatas.get(0).size() == 3) {
                    minColWidth = DisplayUtil.px2dip(getActivity(), (metrics.widthPixels - DensityUtil.dip2px(44)) / 3);
                } else {
                    minColWidth = 60;
                }
            } else {
                minColWidth = 60;
            }
        } else {
            minColWidth = 60;
        }

        // Each call builds a new LockTableView in the container. The reload callback below
        // therefore clears the container first, then requests the chart with isAddView false, and
        // that response draws a fresh table.
        new LockTableView(getActivity(), ll, mTableDatas,refreshDate)
                .setLockFristColumn(true) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(maxColWidth) //列最大宽度
                .setMinColumnWidth(minColWidth) //列最小宽度
                .setMinRowHeight(40) //最小行高
                .setMaxRowHeight(40) //最大行高
                .setTextViewSize(12) //字体大小
                .setRefTime("2021-2-5")//刷新时间
                .setFristRowBackGroudColor(R.color.table_head)//表头背景色
                .setTableHeadTextColor(R.color.white) //表头字体颜色
                .setTableContentTextColor(R.color.near_by_text_666) //内容字体颜色
                .setNullableString(" ") //空值替换
                .setTableViewListener(new LockTableView.OnTableViewListener() { //设置横向或者竖向滚动监听
                    @Override
                    public void onTableViewScrollChange(int x, int y) {
                    }
                }).setRefTimeListener(new LockTableView.OnRefTimeListener() {
            @Override
            public void onRefView() {
                ll.removeAllViews();
                getDashboardDetail(mID,mType,vview,null,false,"");
            }
        }).show(); //显示表格
    }
    /**
     * Merges neighbouring rows whose first cells are equal. It finds the first such pair, puts
     * HeBingList's merge at the same index in place of both, and calls itself to rescan from the
     * top; it stops when a full pass finds no pair. E.g. rows [A,1],[A,2],[B,3] become
     * [A,"1xxxxxxx2"],[B,3]. The header row takes part like any other row, and every row needs at
     * least one cell.
     */
    public void GetGroupList() {
        ArrayList<ExcelBean> beanlist1 = new ArrayList<>();
        ArrayList<ExcelBean> beanlist2 = new ArrayList<>();
        for (int i = 0; i < mTableDatas.size() -1; i++) {
            String mTitle = mTableDatas.get(i).get(0).value;
            if (mTitle.equals(mTableDatas.get(i + 1).get(0).value)) {
                beanlist1.addAll(mTableDatas.get(i));
                beanlist2.addAll(mTableDatas.get(i + 1));
                mTableDatas.remove(i +1 );
                mTableDatas.remove(i);
                mTableDatas.add(i, HeBingList(beanlist1, beanlist2));
                GetGroupList();
                break;
            }
        }
    }
    /**
     * Keeps list1's first cell and, for each later column, joins the two rows' values with the
     * literal separator; links are dropped. list2 must have at least as many cells as list1.
     */
    public ArrayList<ExcelBean> HeBingList(ArrayList<ExcelBean> list1, ArrayList<ExcelBean> list2){
        ArrayList<ExcelBean> HeBingBean =new ArrayList<>();
        HeBingBean.add(list1.get(0));
        for (int i = 1; i < list1.size(); i++) {
           HeBingBean.add(new ExcelBean(list1.get(i).value+"xxxxxxx"+list2.get(i).value,"",""));
        }
        return HeBingBean;
    }//图表ID对应的图表视图

    /**
     * Returns the label after "&" of the first chart-type entry containing str, or "" for null,
     * empty or unmatched input.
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
     * Returns the label after ":" of the first unit entry containing str, from the full table when
     * isLog is true or from the four large units when it is false. Null, empty or unmatched input
     * gives "". Matching is by containment and order counts: "million" hits the million entry,
     * while "ten million" does not fit inside it and hits the next entry.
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
     * Same lookup over the summary-way table; e.g. "avg" gives the average label. Callers append
     * it to axis captions.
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


        // Falls back to the report name plus the unit suffix when the chart has no name and a
        // title view was passed.
        if (TextUtils.isEmpty(name)) {//未传入名称时用报表名作为标题
            if (titleTV != null) {
                titleTV.setText(data.getReportInfo().getName() + yibiaopanMoreUrl);
            }
        }

        //
        ArrayList<PieEntry> entryArrayList = new ArrayList<PieEntry>();

        String strNMB = "";
        double num = 0;
        // Only the first 100 values are summed; e.g. with 150 values, indexes 0 to 99 are added.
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


        // The slice count is min(values, record count, 20), and the record count defaults to 20
        // when it is absent. E.g. 30 values with record count "5" give 5 slices. The loop bound
        // never exceeds maxNum, so every entry takes the first branch.
        int NumberOfComponents = 20;
        if (data != null && data.getChartInfo() != null) {
            ChartInfo chartInfo = data.getChartInfo();
            String records = chartInfo.getRecordnum();
            if (!TextUtils.isEmpty(records)) {
                NumberOfComponents = Integer.parseInt(records);
            }
        }
        int maxNum = 20;
        for (int i = 0; i < Math.min(array.size(), Math.min(NumberOfComponents, maxNum)); i++) {
            if (i < maxNum) {
                entryArrayList.add(new PieEntry(array.get(i).getValue(), array.get(i).getName(), true));
            } else {
                entryArrayList.add(new PieEntry(array.get(i).getValue(), array.get(i).getName(), false));
            }
        }


        // On first load a new pie layout is added to the card and registered under mID when the id
        // is not yet registered. The lookup below then decides which view is drawn into.
        if (isAddView) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout chartContainer = (LinearLayout) itemView.findViewById(R.id.chart_container);
            addPieView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_4, chartContainer, false);

            if (!hashMapView.containsKey(mID)) {
                hashMapView.put(mID, addPieView);
            }
            chartContainer.addView(addPieView, params);
        }

        if (hashMapView.containsKey(mID)) {
            addPieView = hashMapView.get(mID);
        }

        PieChartEntity mPieChart = null;
        PieChart pieChart = null;

        // Both modes build the same entity and differ only in the hole: enabled for the donut,
        // removed for the pie. The centre text with the total appears only when a hole is drawn.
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
            if (pieChart.isDrawHoleEnabled()) {
                // enable the center text
                pieChart.setDrawCenterText(true);
                pieChart.setCenterText(strNMB);
            }

            // The highlighted x is the slice index and indexes array. With a linkage id, each
            // comma-separated linked chart is requested with a null type and view; successhand
            // then reads the type from the response and finds the linked card's view in
            // hashMapView. Otherwise a view id opens the object list screen, and with neither the
            // report page opens.
            pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {//环形饼图以及饼状图的监听事件
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    int position = (int) h.getX();
                    float y = e.getY();
                    int dataSetIndex = h.getDataSetIndex();

                    String gui_id = "";
                    String gui_date_type = "";
                    String gui_schemefield_name_api = "";
                    String gui_schemefield_id = "";
                    String gui_two_schemefield_name_api = "";
                    String yv_date_type = "";

                    if (data != null && data.getChartInfo() != null && !TextUtils.isEmpty(data.getChartInfo().getLinkageid())) {
                        String linkageid = data.getChartInfo().getLinkageid();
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

                        // The report URL depends on isLighting: one form targets the web app route
                        // and carries the token, the other the report action. Both pass the report
                        // id twice.
                        final Intent intent = new Intent(getActivity(), BaoBiaoWebActivity.class);
                        intent.putExtra("webname", name);
                        if (isLighting) {
                            intent.putExtra("url", UrlManager.WEB_UR_LIFGHT + "/#/appReport/edit/" + reportid + "/" + reportid + "/false?binding=" + UrlManager.ASSTOKEN);
                        } else {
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

        // The refresh row reads the chart's refresh date. The icon reloads the card with isAddView
        // false, and initRefreshData reloads it at once if that date is before today.
        String strDates = data.getRefreshDate();
        final String stringDate3 = UtilsDate.getStringDate3(strDates);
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
        // The first load draws straight into the view it has just inflated; only a refresh looks
        // the view up in hashMapView.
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
            if (hashMapView.containsKey(mID)) {
                addView2 = hashMapView.get(mID);
            }
        }

        ClockView mClock = (ClockView) addView2.findViewById(R.id.clock_view);


        // array must hold at least one value once both checks pass, since the clock reads its
        // first element.
        if (info != null && array != null) {
            String isShows = TextUtils.isEmpty(isShowPercent) == true ? TextUtils.isEmpty(info.getIsshowpercent()) == true ? "true" : info.getIsshowpercent() : isShowPercent;
            mClock.setCompleteDegree(info.getMin(), info.getMax(), info.getMid1(), info.getMid2(), array.get(0).getValue(), TextUtils.isEmpty(strMidLine) ? "" : strMidLine, isShows, isShowItem);
        }

        mClock.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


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
            chartContainer.addView(louDouView, params);

            if (!hashMapView.containsKey(mID)) {
                hashMapView.put(mID, louDouView);
            }
        } else {
            if (hashMapView.containsKey(mID)) {
                louDouView = hashMapView.get(mID);
            }
        }

        // Child views are looked up in louDouView, which is either the view just added or the one
        // registered under mID.
        final TextView lastDate = (TextView) louDouView.findViewById(R.id.ybb_loudong_time);
        ImageView refreshImage = (ImageView) louDouView.findViewById(R.id.ybb_loudong_refresh);
        final SalesFunnelYbbLayout mSalesFunnelLayout = (SalesFunnelYbbLayout) louDouView.findViewById(R.id.ybb_loudong_layout);
        final RecyclerView ryvLouDong = (RecyclerView) louDouView.findViewById(R.id.ybb_loudong_recycle);

        String date = null;
        String recordNum = data.getData().getChartInfo().getRecordnum();
        if (!TextUtils.isEmpty(recordNum)) {
            numMax = Integer.parseInt(recordNum);
        }
        // A record count of 0 or an absent one keeps all items; otherwise the smaller of count and
        // size is used. E.g. 12 items with record count "5" give 5, and record count "20" gives
        // 12.
        int value = numMax == 0 ? data.getData().getData().size() : Math.min(numMax, data.getData().getData().size());
        List<LouDouBean.DataBeanX.DataBean> dateStr = TopN.main(data.getData().getData(), value);
        if (data != null && data.isResult() && data.getData() != null) {

            date = data.getData().getRefreshDate();
            if (!ListUtils.isEmpty(dateStr)) {

                mSalesFunnelLayout.setDates(dateStr, new SalesFunnelYbbLayout.ItemListener() {
                    @Override
                    public void clickItem(int item) {


                        // The clicked index is looked up in the response's full data list, and
                        // only group one is sent with the linkage request.
                        if (!TextUtils.isEmpty(data.getData().getChartInfo().getLinkageid())) {

                            String linkageid = data.getData().getChartInfo().getLinkageid();
                            String[] linkageIds = linkageid.split(",");

                            String gui_id = data.getData().getMapGroupOneField().getId();
                            String gui_schemefield_name_api = data.getData().getMapGroupOneField().getSchemefield_name_api();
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

        lastDate.setText(getResources().getString(R.string.home_last_refreshed_time) + date);

        // The icon reloads the funnel with isAddView false, which reuses the view registered under
        // mID.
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

    /**
     * @Description 指标动态数据
     */
    private void updateNumberView(final String canvasId, final String type, final View itemView, String resultData, boolean islightning, ChartInfo datachartInfo, String refreshDate, final String reportid, final String viewid, final String detailid, final String objectid, final String prefix, final String label, final String titlename, final boolean isLightning, final TextView tvTitleName, String tv, ReportInfo reportInfo) {
        if (TextUtils.isEmpty(titlename) && tvTitleName != null) {
            tvTitleName.setText(reportInfo.getName() + tv);
        }

//        判断是否同一个视图绘制，若没有动态添加数字view
        if (islightning) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout rl_index = itemView.findViewById(R.id.chart_container);
            addNumberView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_9, rl_index, false);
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
        TextView tv_data_num = addNumberView.findViewById(R.id.tv_data_num);
        if (resultData != null && datachartInfo != null) {
            // An empty value shows "0"; any other value gets the unit label from the large-unit
            // table.
            tv_data_num.setText(TextUtils.isEmpty(resultData) ? "0" : resultData + isInclude2(datachartInfo.getUnit(), false));
            try {
                // Colour bands are: below min; from min up to mid1; mid1 or above. E.g. min 100,
                // mid1 500 and value "320" take the second colour. A value or threshold that is
                // not a number leaves the current colour.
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
        // The number is the tap target; without a view id or a report id the tap does nothing.
        tv_data_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            // Registration happens before the view is added. The view just inflated replaces the
            // one registered for this canvasId, so the lookup below draws into it.
            hashMapView.put(canvasId, addBarChartView);
            rl_index.addView(addBarChartView, params);
        }
        final ArrayList<String> groupOneArrList = new ArrayList<String>();
        List<ArrayList<Float>> valueDataArrList_new = new ArrayList<ArrayList<Float>>();
        List<String> diaplayNames = new ArrayList<String>();
        if (hashMapView.containsKey(canvasId)) {
            addBarChartView = hashMapView.get(canvasId);
        }
        final JSONObject dataJson;
        BarChart mBarChart;
        String refreshDate;
        if (saveOneChildsDatasSize == 1 && json != null) {
            // The legend row is hidden in every layout; series names reach the chart through the
            // manager.
            LinearLayout layoutChartLegend = addBarChartView.findViewById(R.id.layout_chart_legend);
            TextView tv_y_label = addBarChartView.findViewById(R.id.tvYLabel);
            TextView tv_x_label = addBarChartView.findViewById(R.id.tvXLabel);
            layoutChartLegend.setVisibility(View.GONE);
            mBarChart = addBarChartView.findViewById(R.id.new_x_bar_chart);
            BarChartManager2 barChartManager2 = new BarChartManager2(mBarChart);
            refreshDate = JSONObject.parseObject(json).getJSONObject("data").getString("refreshDate");
            dataJson = JSONObject.parseObject(json).getJSONObject("data");
            // Record limit: chartInfo.recordnum when present, else 20; it is passed on capped at
            // 20.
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
                // Empty category labels are replaced by their index; e.g. ["East", ""] becomes
                // ["East", "1"].
                groupOneArrList.add(TextUtils.isEmpty(dataJson.getJSONArray("groupOneArr").getString(x)) ? "" + x : dataJson.getJSONArray("groupOneArr").getString(x));
            }
            ArrayList<Float> valueDataArrList = new ArrayList<Float>();
            com.alibaba.fastjson.JSONArray valueArr = dataJson.getJSONArray("valueDataArr");
            for (int y = 0; y < valueArr.size(); y++) {
                valueDataArrList.add(dataJson.getJSONArray("valueDataArr").getFloat(y));
            }
            valueDataArrList_new.add(valueDataArrList);
            // Layout 1 names its only series after the chart.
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

            // Layout 2 reads rows of source. E.g. dimensions ["region","A","B"] with source
            // [{"region":"N","A":3,"B":5}] give categories ["N"], values [[3,5]] and series names
            // ["A","B"].
            for (int m = 0; m < datasetArr.size(); m++) {
                groupOneArrList.add(datasetArr.getJSONObject(m).getString(dimensionsArray.getString(0)));
            }

            for (int m = 0; m < datasetArr.size(); m++) {
                ArrayList<Float> valueDataArrList = new ArrayList<>();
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

            ArrayList<float[]> valueData = new ArrayList<>();
            // one row per group, one column per series (stacked values)
            float[][] floats = new float[groupOneArr.size()][seriesArr.size()];
            // Fills column p with series p's data; e.g. A=[1,2] and B=[3,4] give rows [1,3] and
            // [2,4]. A series whose name was already seen is skipped with its data, and its column
            // stays 0. Each series needs no more values than there are categories.
            for (int p = 0; p < seriesArr.size(); p++) {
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
        // The tapped bar's x indexes the category list. Layout 2 takes the series name from the
        // data-set index and layout 3 from the stack index, each only when it lies within the name
        // list. Linkage requests go to every id in the comma-separated linkageid.
        mBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                String oneSelectValue = "";
                String twoSelectValue = "";
                String oneId = "";
                String oneApiName = "";
                String twoId = "";
                String twoApiName = "";
                int xIndex = (int) e.getX();
                float selectValue = e.getY();
                int dataSetIndexhere = h.getDataSetIndex();
                int stackIndex = h.getStackIndex();
                if (dataJson != null && dataJson.getJSONObject("chartInfo") != null
                        && !TextUtils.isEmpty(dataJson.getJSONObject("chartInfo").getString("linkageid"))) {
                    String sddasgj = dataJson.getJSONObject("chartInfo").getString("linkageid");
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
                        if (dataSetIndexhere < diaplayNames.size()) {
                            twoSelectValue = diaplayNames.get(dataSetIndexhere);
                        }
                    }
                    if (saveOneChildsDatasSize == 3) {
                        if (xIndex < groupOneArrList.size()) {
                            oneSelectValue = groupOneArrList.get(xIndex);
                        }
                        if (stackIndex >= 0 && stackIndex < diaplayNames.size()) {
                            twoSelectValue = diaplayNames.get(stackIndex);
                        }
                    }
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
        // Refresh time, icon and same-day check use the date read in the chosen layout. The icon
        // passes tv on, so a reload keeps the same unit text.
        String timeText = UtilsDate.getStringDate3(refreshDate);
        tv_forecast_last_refresh_time.setText(getResources().getString(R.string.home_last_refreshed_time) + timeText);
        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animation == null) {
                    initAnimation();
                }
                iv_forecast_refreshing.startAnimation(animation);
                getDashboardDetail(canvasId, type, itemView, null, false, tv);
            }
        });
        initRefreshData(timeText, "getDashboardDetail", canvasId, type, itemView, new ArrayList<>(), null, tv);
    }



    /**
     * Reloads the card when its last refresh happened before today
     */
    private void initRefreshData(String refreshDate, String methodName, String mID, String mType, View itemview,
                                 List<SummaryChart> SummaryChartList, TextView tv_title, String unit) {
        String currentTime = UtilsDate.getStringDate();
        String getRefreshTime1 = currentTime.substring(0, 10);
        String getRefreshTime2 = refreshDate.substring(0, 10);
        // A positive result means today's prefix sorts after the refresh prefix, so the refresh
        // day is the earlier one.
        if (getRefreshTime1.compareTo(getRefreshTime2) > 0) {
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
     * Reads a double-axis response into the list fields. It clears them and mTableDatas, writes
     * the refresh time, and selects the two aggregate fields named by chartInfo. It then copies
     * the first two aggregate arrays and the group-one labels from the first listChartData
     * element. Returns the two series labels. Any exception is swallowed and the labels gathered
     * so far are returned.
     */
    public List<String> ProcessData(String reqEntity, TextView ytPleft, TextView ytPright, TextView
            tv_x_explain, TextView tv_forecast_last_refresh_time, JSONObject extraParam) {
        List<String> mLabels = new ArrayList<>();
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

            // xcon and summaryway are comma lists aligned by index: entry i of summaryway chooses
            // the field list and entry i of xcon the field id within it. E.g. xcon "f1,f2" with
            // summaryway "sum,avg" picks the sum field f1 and the average field f2. Both must
            // contain a comma, so a single value selects nothing.
            if (chartInfo != null) {
                String[] xCons = new String[]{};
                if (!TextUtils.isEmpty(chartInfo.getString("xcon")) && chartInfo.getString("xcon").contains(",")) {
                    xCons = chartInfo.getString("xcon").split(",");
                }

                String[] summaryways = new String[]{};
                if (!TextUtils.isEmpty(chartInfo.getString("summaryway")) && chartInfo.getString("summaryway")
                        .contains(",")) {
                    summaryways = chartInfo.getString("summaryway").split(",");

                    for (int i = 0; i < summaryways.length; i++) {
                        String summaryway = summaryways[i];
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
                            // Count first uses mapCountField; when it is missing or has no id, the
                            // sum fields are searched instead.
                            case 4:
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
            // Each selected field's alias names an array in the first listChartData element, and
            // missing arrays are skipped. With fewer than two arrays the next lines throw, which
            // ends the method with the lists still empty.
            if (listChartData != null && listChartData.size() >= 1) {
                for (int j = 0; j < listAgg.size(); j++) {
                    com.alibaba.fastjson.JSONArray aggData = JSONObject.parseObject(listChartData.get(0).toString())
                            .getJSONArray(listAgg.get(j).getString("schemefield_name_alias"));
                    if (aggData != null) {
                        listAggData.add(aggData);
                    }
                }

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
     * Draws the combined two-series chart from ProcessData's results and wires taps. The view is
     * registered only when the id is new; otherwise the view already registered for the id is
     * drawn into. When isagreement is "true" the peaks of both series are compared, and "true" is
     * passed when the first is higher; e.g. peaks 9 and 7 give "true".
     */
    private void updateDoubleChartView(final String id, final View dashboardCardView, String json, final String
            addMethodName, ChartInfo chartInfo, boolean isAddLoad, final String reportid, final String viewid,
                                       final String obj_id, final String bean_obj_id,
                                       final String bean_url, final String bean_label, final String titlename, final boolean
                                               isLightning, TextView tvTitle, String reportId, final ReportInfo parseObject) {

        if (TextUtils.isEmpty(titlename) && tvTitle != null) {
            tvTitle.setText(parseObject.getName() + reportId);
        }

        if (isAddLoad) {
            LinearLayout chartCon = (LinearLayout) dashboardCardView.findViewById(R.id.chart_container);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                    .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            addHorizontalBarChartView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_doubleimg,
                    chartCon, false);
            chartCon.addView(addHorizontalBarChartView, layoutParams);
        }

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

        // Must run before the chart is built: it fills listXdata, listY1data and listY2data, which
        // the comparison and showDoubleCombindChart read.
        List<String> labels = ProcessData(json, tvleft, tvright, tvxtitle, refreshtime, null);


        // The legend is centred at the top; the left and right axis captions come from
        // ProcessData.
        Legend l = dataChart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);

        dataCombined = new CombinedData();

        ComChartManager2 lBanLineChartManager_color = new ComChartManager2
                (dataChart, dataCombined);
        // "true"/"false" tells whether the first series peaks higher; "none" when the axes are not shared
        String isCompare = "none";
        if ("true".equals(chartInfo.getIsagreement())) {
            float y1 = 0;
            float y2 = 0;
            if (!ListUtils.isEmpty(listY1data)) {
                y1 = listY1data.get(0).floatValue();
            }
            if (!ListUtils.isEmpty(listY2data)) {
                y2 = listY2data.get(0).floatValue();
            }
            // Both peaks start at each series' first value, so all-negative data compares
            // correctly; an empty series keeps a peak of 0.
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
                if (animation == null) {
                    initAnimation();
                }
                iv_forecast_refreshing.startAnimation(animation);
                getDashboardDetail(id, addMethodName, dashboardCardView, null, false, "");
            }
        });

        // Chart value selection listener
        dataChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            // The tap's x indexes listXdata. The response is parsed again from the captured text
            // on each tap; linkage sends the tapped category for group one and an empty group-two
            // value.
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                int index = (int) e.getX();
                JSONObject extraParam = JSONObject.parseObject(json).getJSONObject("data");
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
                    if (!TextUtils.isEmpty(bean_url)) {
                        topListBean.setUrl("obj=" + bean_url);
                    }

                    TaoYijiFragActivity.startYiJiActivity(getActivity(), bean_obj_id, topListBean);
                } else {
                    // Open the report detail page
                    Intent report_detail = new Intent(getActivity(), BaoBiaoWebActivity.class);
                    report_detail.putExtra("webname", titlename);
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

    /**
     * Draws a horizontal bar chart in one of three layouts chosen by summaryType: 1 is one series;
     * 2 is grouped series from series, with a colour list; 3 is stacked series with duplicate
     * legend names removed in order. status carries the chart name: when it is empty, the report
     * name plus str becomes the title, and it is also the report page title.
     */
    private void updateHorizontalBarChartView2(String mID, String mType, View itemView, String jsonString, boolean isAddView, int summaryType, String unit, String reportid, String viewid, String formulaString, String objectid, String apid, String name, String status, boolean isUpdate, TextView cardTitleTV, String str) {


        if(TextUtils.isEmpty(status)&&cardTitleTV!=null) {

            String cardTitle = JSONObject.parseObject(jsonString).getJSONObject("data").getJSONObject("reportInfo").getString("name");
            cardTitleTV.setText(cardTitle+str);
        }
        //添加图表视图
        if (isAddView == true) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout chart_container = (LinearLayout) itemView.findViewById(R.id.chart_container);
            addHorizontalBarChartView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_13, chart_container, false);
            // The view last inflated for an mID is recorded, so the lookup below draws into the
            // view just added to the container.
            hashMapView.put(mID, addHorizontalBarChartView);
            chart_container.addView(addHorizontalBarChartView, layoutParams);
        }
        //添加颜色：
        List<Integer> listcolor = new ArrayList<>();
        // Colour resource ids for the grouped layout; the array below holds the same ids for the
        // stacked layout.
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

        // The view drawn into is the one registered under mID, which on first load is the one just
        // added.
        if (hashMapView.containsKey(mID)) {
            addHorizontalBarChartView = hashMapView.get(mID);
        }
        JSONObject jsonObject = JSONObject.parseObject(jsonString).getJSONObject("data");
        HorizontalBarChart mHorizontalBarChart = (HorizontalBarChart) addHorizontalBarChartView.findViewById(R.id.hor_bar_chart);
        HorizontalBarChartManager2 mHBChartManager = new HorizontalBarChartManager2(mHorizontalBarChart);

        String refreshDate = JSONObject.parseObject(jsonString).getJSONObject("data").getString("refreshDate");
        // Bar limit: the record count when given, else 20, capped at 20 when passed to the
        // manager.
        int max = 0;
        if (jsonObject != null && jsonObject.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(jsonObject.getJSONObject("chartInfo").getString("recordnum"))) {
            max = Integer.parseInt(jsonObject.getJSONObject("chartInfo").getString("recordnum"));
        } else {
            max = 20;
        }

        if (summaryType == 1 && jsonString != null) {

            com.alibaba.fastjson.JSONArray groupArr = jsonObject.getJSONArray("groupOneArr");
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

            ArrayList<Float> avalues = new ArrayList<>();
            for (int j = 0; j < jsonObject.getJSONArray("valueDataArr").size(); j++) {
                avalues.add(jsonObject.getJSONArray("valueDataArr").getFloat(j));
            }

            yValues.add(avalues);
            newseriesName.add(jsonObject.getJSONObject("chartInfo").getString("name"));

            mHBChartManager.showHorizontalBarChart(xLabels, yValues.get(0), Math.min(max,20), newseriesName.get(0), isAddView, unit);


        } else if (summaryType == 2 && jsonString != null) {

            com.alibaba.fastjson.JSONArray groupArr = jsonObject.getJSONArray("groupOneArr");
            com.alibaba.fastjson.JSONArray seriesArr = jsonObject.getJSONArray("series");
            if (groupArr == null || seriesArr == null || seriesArr.size() == 0 || groupArr.size() == 0) {
                //取消显示
            } else {

                // Layout 2 keeps empty category labels as they are, unlike layouts 1 and 3.
                for (int i = 0; i < groupArr.size(); i++) {
                    xLabels.add(groupArr.getString(i));
                }
                // Same transposition as the stacked column chart: one row per category, one column
                // per series. Each series needs no more values than there are categories.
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
            // Layout 3 always builds the value matrix, so groupOneArr and series must both be
            // present.
            com.alibaba.fastjson.JSONArray groupArr = jsonObject.getJSONArray("groupOneArr");
            com.alibaba.fastjson.JSONArray seriesArr = jsonObject.getJSONArray("series");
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

        final JSONObject finalJsonObject = jsonObject;
        final ArrayList<String> finalXLabels = xLabels;
        final String finalViewid = viewid;
        final String finalObjectid = objectid;
        final String finalName=name;
        final boolean finalIs = isUpdate;
        final String finalReportid = reportid;
        final List<String> finalNewseriesName = newseriesName;
        final int finalSummaryType = summaryType;
        // Values used in the tap handler are copied into finals first. The series name uses the
        // data-set index in layout 2 and the stack index in layout 3, each checked against the
        // category count before the name list is read.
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
                index = (int) e.getX();
                int dataSet = h.getDataSetIndex();//判断当前组 第几组
                int stackIndex = h.getStackIndex();//堆叠中的第几项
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
        // Axis captions are swapped: the summary label goes to tvXExplain and the group label to
        // tvYExplain, because categories run along the vertical axis of a horizontal bar chart.
        // All three layouts do the same.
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

        // The icon reloads with the add-view flag false and an empty unit text.
        String refreshDateString = UtilsDate.getStringDate3(refreshDate);
        tvForecastLastRefreshTime.setText(getResources().getString(R.string.home_last_refreshed_time) + refreshDateString);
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
        initRefreshData(refreshDateString, "getDashboardDetail", mID, mType, itemView, new ArrayList<>(), null, "");

    }



    /**
     * Draws a line or area chart. It draws only when valueDataGroup2Map, the response's
     * listChartData, is non-empty. In that case singleSeries uses groupOneArr and valueDataArr
     * under the group-one label, and otherwise each entry of seriesArr becomes one line. Axis
     * captions and the refresh row are set in every case and need mapGroupOneField,
     * mapSummaryField and chartInfo to be non-null.
     */
    private void updateLineChartView2(String mID, String mType, View itemView, MapGroupOneField mapGroupOneField, MapGroupTwoField mapGroupTwoField, MapSummaryField mapSummaryField, List<String> groupOneArr,
                                      List<Float> valueDataArr, List<Series> seriesArr, List<Map<String, Object>> valueDataGroup2Map, boolean isAddView, boolean singleSeries, boolean isHasGroupTwoField, ChartInfo chartInfo, String refreshDateString, int max,String reportid,String viewid,String formulaString,String objectid,String apid,String name,String status,boolean isUpdate,TextView cardTitleTV,String str,ReportInfo reportInfo) {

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
            ArrayList<Integer> colors = new ArrayList<>();
            List<List<Float>> yValues = new ArrayList<>();
            List<String> newseriesName = new ArrayList<>();
            LineChart mNewLineChart;


                // seriesArr is read only on the multi-series path, so the single-series caller may
                // pass any list there.
                if (singleSeries) {
                    newseriesName.add(""+mapGroupOneField.getLabelName());
                    mNewLineChart = (LineChart) addLineChartView.findViewById(R.id.new_line_chart);
                    LineChartManager2 mChartManager2 = new LineChartManager2(mNewLineChart);

                    mChartManager2.showLineChart(groupOneArr, valueDataArr, newseriesName.get(0), max, isAddView);
                } else {
                    for (int j = 0; j < seriesArr.size(); j++) {
                        newseriesName.add(seriesArr.get(j).getName());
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

                    // The tapped x indexes groupOneArr directly; the series name is taken from the
                    // data-set index only when a group-two field exists.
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
        tvXExplain.setText(TextUtils.isEmpty(mapGroupOneField.getLabelName()) ? "" : mapGroupOneField.getLabelName());
        // An empty summary label leaves just the summary-way label as the Y caption.
        tvYExplain.setText(TextUtils.isEmpty(mapSummaryField.getLabelName()) ? isInclude3(chartInfo.getSummaryway()) : mapSummaryField.getLabelName()+isInclude3(chartInfo.getSummaryway()));
        TextView tvForecastLastRefreshTime = (TextView) addLineChartView.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView ivForecastRefreshing = (ImageView) addLineChartView.findViewById(R.id.iv_forecast_refreshing);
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

    /**
     * Parses a fixed JSON literal into realList and yoyList; each entry holds amount, month and
     * year strings. updateLineChartView calls it on every draw, so both lists are rebuilt each
     * time.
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
     * Draws the two-year line chart from testData's lists. Points use x = index + 1, and an amount
     * that does not parse as a float becomes 0. The refresh row formats an empty string as its
     * date. The icon redraws with isRefreshing false, which reuses addView5.
     */
    private void updateLineChartView(final View Inflview, boolean isRefreshing) {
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

        // The drawable and legend colour pairs follow the order of the two years passed below: the
        // realList year first, then the yoyList year.
        Drawable[] lineColor = {ContextCompat.getDrawable(getActivity(), R.drawable.chart_thisyear_blue), ContextCompat.getDrawable(getActivity(), R.drawable.chart_callserice_call_casecount)};
        int[] legendTextColors = new int[]{Color.parseColor("#45A2FF"), Color.parseColor("#5fd1cc")};
        String[] years = {realList.size() > 0 ? realList.get(0).getYear() : "", yoyList.size() > 0 ? yoyList.get(0).getYear() : ""};

        MPChartHelper.updateLinehart(yoyList, realList, mLineView, legendTextColors, lineColor, "", values1, values2, years);


        TextView tv_forecast_last_refresh_time = (TextView) addView5.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView iv_forecast_refreshing = (ImageView) addView5.findViewById(R.id.iv_forecast_refreshing);

        String stringDate3 = UtilsDate.getStringDate3("");
        tv_forecast_last_refresh_time.setText(getResources().getString(R.string.home_last_refreshed_time) + stringDate3);

        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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
     * Fills nine bars labelled 1 to 9 with random values in [20, 1020) and draws them again on
     * each refresh; addView4 is reused when isRefreshing is false.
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
     * Draws a funnel from FunnelData's ten-item set. Each layer's label is built from that item's
     * label, count and colour.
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
        final List data = FunnelData.getTenCountData();
        //半:半倒立三角形
        //底:倒立的梯形
        funnelView.addCustomLabelCallback(new CustomLabelCallback() {
            @Override
            public void drawText(LabelHelper helper, int position) {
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

        // Half-width rule: three items or fewer use a fixed 5 dp; more items use the computed
        // width plus 10 dp.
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

    /**
     * Each pull reloads the chart list and hides the indicator after one second, whether or not
     * the response has arrived.
     */
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDashboardList();
                refreshLayout.finishRefresh(1000);
            }
        });


    }

    /**
     * Body for the chart-list request. org.json drops a key whose value is null, so a null id
     * gives "{}"; a JSONException gives "".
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
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), getAddJsonData(dashboardId));
        CCData.INSTANCE.getLightServiceNew().getDashboardList(body).enqueue(new Callback<JsonObject<Object>>() {

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                Object body = response.body();
                if (body == null) return;
                Gson gson = new Gson();
                DashBoardDetailBean data = gson.fromJson(body.toString(), DashBoardDetailBean.class);
                List<Charts> charts = data.data.charts;
                if (charts != null && charts.size() > 0) {
                    if (alarmEntities != null) {
                        // When the current list is empty, the size test is already true, so get(0)
                        // is read only when both lists are non-empty.
                        boolean isRefresh = alarmEntities.size() != charts.size() || !alarmEntities.get(0).getDashboardid().equals(charts.get(0).getDashboardid());
                        if (isRefresh) {
                            alarmEntities.clear();
                            alarmEntities.addAll(charts);
                            if (adapter == null) {
                                initRecycler();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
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
        View toast_view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null, false);
        TextView titles = (TextView) toast_view.findViewById(R.id.white_crying_face_titles);
        titles.setText(str);
        ToastUtil toastCustom = new ToastUtil(mContext, toast_view, Toast.LENGTH_SHORT);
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

    /**
     * Records the dashboard as recently visited, with type "mobile". An empty id sends nothing,
     * and both outcomes are ignored.
     */
    private void postDashboardDetail(String id, final String dashboardTitle) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        RequestParams params = new RequestParams(UrlManager.getMobileDashboardUrl("addDashboardRecentItem"));
        params.addHeader("Content-Type", "application/json");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.setAsJsonContent(true);
        params.setBodyContent(getAddJsonData2(id, dashboardTitle, "mobile"));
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
     * Body for a chart data request; the flags are sent as the strings "true" and "false", not as
     * booleans.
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
     * Linkage request body: the base fields plus, for group one and group two, the id, API name,
     * selected value and date type.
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
        if (TextUtils.isEmpty(mID)) {
            return;
        }
        RequestParams params = new RequestParams(UrlManager.getMobileChartUrl("getChartDataById"));
        params.addHeader("Content-Type", "application/json");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.setAsJsonContent(true);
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
        if (TextUtils.isEmpty(mID)) {
            return;
        }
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
        params.setBodyContent(getGuanJsonData("true", "false", mID, linkageGroupOneID, linkageGroupOneApi, linkageGroupOneValue, linkageGroupOneDateType, linkageGroupTwoID, linkageGroupTwoApi, linkageGroupTwoValue, linkageGroupTwoDateType));

        HttpXutil.postHttp(params, new ZentarioXutilCallBack<DashboardDetailBean>(DashboardDetailBean.class) {
            @Override
            public void handleSuccess(DashboardDetailBean dashboardDetailBean, String response) {
                Log.i("返回标识", "handleSuccess: " + response);
                successhand(dashboardDetailBean, response, mID, mType, itemView, mIsAddView, null, "");
            }

            @Override
            public void handleFailure(String message) {
            }
        });

    }

     /**
      * Dispatches a chart response to its drawer. The type comes from the caller or, for linkage
      * requests, from data.chartInfo.dashboardtype. It builds the title from the chart name and
      * unit label, collects the report, view, linkage and object ids plus the object prefix and
      * label, then calls the drawer for the type. A null response text shows the crying-face
      * toast.
      */
     private void successhand(DashboardDetailBean dashboardDetailBean, String value_json, String mID, String Type, View itemView,
            boolean showToAll, TextView titilee, String reportType) {
        if (value_json != null) {
            String chartType = "";
            // Linkage requests pass a null type, so the response must carry
            // data.chartInfo.dashboardtype.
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
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(value_json);
                org.json.JSONObject chartInfo = jsonObject.optJSONObject("data").optJSONObject("chartInfo");

                if (chartInfo == null) {
                    titile = "";
                    islightning = false;
                } else {
                    titile = chartInfo.optString("name");
                    // unitName is "(", then the unit caption, the unit label and ")"; drawers
                    // append it to report-name titles.
                    unit = isInclude2(dashboardDetailBean.getChartInfo().getUnit(), true);
                    unitName = "(" + getString(R.string.home_performance_unit) + unit + ")";
                    if (titilee != null) {
                        if (titile != null) {
                            titilee.setText(titile + unitName);
                        }
                    }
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

            // These ids decide the tap actions in every drawer: linkage first, then view id, then
            // report id.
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
            switch (chartType) {
                case "bar_0":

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
                    updateBarChartView2(mID, chartType, itemView, lData, value_json, showToAll, 2, "", reportid, viewid, linkageid, objectid, prefix, label, titile, islightning, titilee, unitName);
                    break;
                case "gauge": {

                    if (dashboardDetailBean == null) {
                        return;
                    }
                    // The gauge label is the summary field label. An aggregate suffix is chosen by
                    // summaryway, unless the field is the total-record field or the way is not one
                    // of the four known ones.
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
                    // Each value becomes a Data through a Gson round trip; updateClockView reads
                    // only the first.
                    for (Object value : new ArrayList<>(dashboardDetailBean.getValueDataArr())) {
                        Gson gson = new Gson();
                        valueList.add(gson.fromJson(gson.toJson(value), Data.class));
                    }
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
                        updatePieChart(mID, chartType, itemView, cData,
                                TextUtils.isEmpty(dashboardDetailBean.getChartInfo().getIsshowvalue()) ? "true" :
                                        dashboardDetailBean.getChartInfo().getIsshowvalue(),
                                TextUtils.isEmpty(dashboardDetailBean.getChartInfo().getIsshowpercent()) ? "true" :
                                        dashboardDetailBean.getChartInfo().getIsshowpercent(),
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
                                TextUtils.isEmpty(dashboardDetailBean.getChartInfo().getIsshowvalue()) ? "true" :
                                        dashboardDetailBean.getChartInfo().getIsshowvalue(),
                                TextUtils.isEmpty(dashboardDetailBean.getChartInfo().getIsshowpercent()) ? "true" :
                                        dashboardDetailBean.getChartInfo().getIsshowpercent(), showToAll, 0, dashboardDetailBean, reportid, viewid, linkageid, objectid, prefix, label, titile, islightning, titilee, unitName);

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
                        // The funnel parses the raw text again into its own bean type.
                        LouDouBean louDouBean = new Gson().fromJson(value_json, LouDouBean.class);
                        updateLouDongView(mID, chartType, itemView, louDouBean, showToAll, reportid, viewid, linkageid, objectid, prefix, label, titile, islightning, titilee, unitName);

                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }

                    break;
                case "listtable":

                    // The three table types share DrawExcelImg and differ only in the flag.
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
                    lData2 = new ArrayList<>();
                    lData2.addAll(dashboardDetailBean.getListChartData());
                    sData = new ArrayList<>();
                    sData.addAll(dashboardDetailBean.getSeries());
                    // The record-limit expression works out to min(record count, 20), with 20 when
                    // the count is absent; e.g. "8" gives 8 and "50" gives 20.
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
                    // Values go through String.valueOf and Float.parseFloat; an absent or empty
                    // array gives an empty list.
                    for (Object value : dashboardDetailBean.getValueDataArr() != null && dashboardDetailBean.getValueDataArr().size() > 0 ?
                            new ArrayList<>(dashboardDetailBean.getValueDataArr()) :
                            new ArrayList<>()) {
                        valueList.add(Float.parseFloat(String.valueOf(value)));
                    }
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
                    updateLineChartView2(mID, chartType, itemView, dashboardDetailBean.getMapGroupOneField(),
                            dashboardDetailBean.getMapGroupTwoField(),
                            dashboardDetailBean.getMapSummaryField(),
                            new ArrayList<>(dashboardDetailBean.getGroupOneArr()),
                            null,
                            sData,
                            lData2, showToAll, false, false, dashboardDetailBean.getChartInfo(), dashboardDetailBean.getRefreshDate(), (dashboardDetailBean != null && dashboardDetailBean.getChartInfo() != null && !TextUtils.isEmpty(dashboardDetailBean.getChartInfo().getRecordnum()) ? Integer.parseInt(dashboardDetailBean.getChartInfo().getRecordnum()) : 20) < 20 ? (dashboardDetailBean != null && dashboardDetailBean.getChartInfo() != null && !TextUtils.isEmpty(dashboardDetailBean.getChartInfo().getRecordnum()) ? Integer.parseInt(dashboardDetailBean.getChartInfo().getRecordnum()) : 20) : 20, reportid, viewid, linkageid, objectid, prefix, label, titile, islightning, titilee, unitName, dashboardDetailBean.getReportInfo());

                    break;

                case "biaxialFigure":

                    // CApplication.is133 chooses between the double-axis chart and the empty-data
                    // card.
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
                case "summary":

                    break;

                default:

                    if (dashboardDetailBean == null) {
                        return;
                    }
                    lData = new ArrayList<>();
                    updateHeatView(mID, chartType, itemView, dashboardDetailBean.getValueData(), showToAll, dashboardDetailBean.getChartInfo(), dashboardDetailBean.getRefreshDate());

                    break;
            }

        } else {
            toast_crying(mContext.getString(R.string.zanwushuju));
        }
    }

    /**
     * Draws the waterfall card with the candle chart. Bar j starts at the lower of value j and
     * value j−1 and spans their difference; it is marked "-1" on a fall and "1" otherwise. The
     * first bar runs from 0 to the first value. E.g. values [10, 15, 12] give (0,10,"1"),
     * (10,5,"1"), (12,3,"-1").
     */
    private void updataCandleStickChart(final String mID, final String mType, final View itemView, final List<ListChartData> jsObj, String responseJson, boolean isAddView, final String unit,
                                        String reportid, final String viewid, String value6, String objectid, String prefix, String label, final String titlename, boolean islightning, final TextView titleTV, String isInclude3Result) {
        // 更新K线图仪表盘

        if (TextUtils.isEmpty(titlename) && null != titleTV) {
            titleTV.setText(JSONObject.parseObject(responseJson).getJSONObject("data").getJSONObject("reportInfo").getString("name") + isInclude3Result);
        }

        // The view just inflated replaces any earlier one under mID, so the lookup below picks it.
        if (isAddView) {

            LinearLayout.LayoutParams layoutParmas = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout mLinearChartContainer = (LinearLayout) itemView.findViewById(R.id.chart_container);
            addBarChartView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_candlechart, mLinearChartContainer, false);

            // The view last inflated for an mID is stored, so later updates draw into the view
            // that is in the layout.
            hashMapView.put(mID, addBarChartView);

            mLinearChartContainer.addView(addBarChartView, layoutParmas);
        }

        ArrayList<CandleBean> list = new ArrayList<>();
        ArrayList<String> xValues = new ArrayList<>();

        if (hashMapView.containsKey(mID)) {
            addBarChartView = hashMapView.get(mID);
        }

        LinearLayout layout_chart_legend = (LinearLayout) addBarChartView.findViewById(R.id.layout_chart_legend);
        layout_chart_legend.setVisibility(View.VISIBLE);

        CandleStickChart mXBarChart = (CandleStickChart) addBarChartView.findViewById(R.id.new_x_bar_chart);
        TextView mYLabel = (TextView) addBarChartView.findViewById(R.id.tvYLabel);
        TextView mXLabel = (TextView) addBarChartView.findViewById(R.id.tvXLabel);

        CandleStickChartManager mChartManager = new CandleStickChartManager(mXBarChart);

        String refreshDate = JSONObject.parseObject(responseJson).getJSONObject("data").getString("refreshDate");


        final JSONObject finalJsonObject = JSONObject.parseObject(responseJson).getJSONObject("data");

        // Record limit: chartInfo.recordnum when present, else 20; it is passed on capped at 20.
        int recordnum = 20;

        if (null != finalJsonObject && null != finalJsonObject.getJSONObject("chartInfo") && !TextUtils.isEmpty(finalJsonObject.getJSONObject("chartInfo").getString("recordnum"))) {
            recordnum = Integer.parseInt(finalJsonObject.getJSONObject("chartInfo").getString("recordnum"));
        }

        mXLabel.setText(finalJsonObject.getJSONObject("mapGroupOneField").getString("labelName"));
        mYLabel.setText(finalJsonObject.getJSONObject("mapSummaryField").getString("labelName") + isInclude3(finalJsonObject.getJSONObject("chartInfo").getString("summaryway")));

        com.alibaba.fastjson.JSONArray groupOneArr = finalJsonObject.getJSONArray("groupOneArr");
        com.alibaba.fastjson.JSONArray valueDataArr = finalJsonObject.getJSONArray("valueDataArr");

        // CandleBean entries and x labels are filled only when both arrays are non-empty and
        // equally long; empty labels become their index.
        if (groupOneArr.size() > 0 && groupOneArr.size() == valueDataArr.size()) {
            for (int i = 0; i < groupOneArr.size(); i++) {
                CandleBean bean = new CandleBean();
                bean.setTotalrecord(valueDataArr.getFloat(i));
                bean.setT0leixing(groupOneArr.getString(i));

                list.add(bean);

                xValues.add(TextUtils.isEmpty(groupOneArr.getString(i)) ? i + "" : groupOneArr.getString(i));

            }
        }

        List<String> arrayList = new ArrayList<String>();
        List<float[]> ytsarr = new ArrayList<float[]>();

        // Runs over every category even when the check above skipped the candle list, so
        // valueDataArr must be at least as long as groupOneArr.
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

                    String[] split = finalJsonObject.getJSONObject("chartInfo").getString("linkageid").split(",");

                    String mapGroupOneFieldId = "";
                    String mapGroupOneFieldAName = "";
                    if (null != finalJsonObject.getJSONObject("mapGroupOneField")) {
                        mapGroupOneFieldId = finalJsonObject.getJSONObject("mapGroupOneField").getString("id");
                        mapGroupOneFieldAName = finalJsonObject.getJSONObject("mapGroupOneField").getString("schemefield_name_api");
                    }

                    // A tapped x beyond the label list sends an empty group-one value.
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

    /**
     * Opens the search screen with an empty extras bundle.
     */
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
        getActivity().finish();
    }

    /**
     * Posts a menu toggle event on the event bus.
     */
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

    /**
     * Layout resource id for this fragment, returned to the base class.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_dashboard_detail;
    }
}
