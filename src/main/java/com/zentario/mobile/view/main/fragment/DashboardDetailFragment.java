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

public class DashboardDetailFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener {

    ZentaRioTitleBar headerbar;

    SmartRefreshLayout refreshLayout;

    RecyclerView recycler;

    private CommonAdapter<Charts> adapter;
    private CommonAdapter<cowerentity> adapterDl;

    private String dashboardId, dashboardName;
    private String[] strNumberUnit, strNumberUnit2, strNumberUnit3;

    private Animation animation;
    private LinearInterpolator lin;

    private List<Data> cData;
    private List<ListChartData> lData;
    private List<Map<String, Object>> lData2;
    private List<Series> sData;
    private CombinedChart dataChart;
    CombinedData dataCombined;
    private List<RealListEntity> realList;
    private RealListEntity realListEntity;
    private List<YoyListEntity> yoyList;
    private YoyListEntity yoyListEntity;
    private List<Entry> values1;
    private List<Entry> values2;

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
    private HashMap<String, View> hashMapView = new HashMap<>();
    ArrayList<ArrayList<ExcelBean>> mTableDatas = new ArrayList<>();

    private boolean isAutoUpdate = false;

    ArrayList<String> listXdata = new ArrayList<>();
    ArrayList<Float> listY1data = new ArrayList<>();
    ArrayList<Float> listY2data = new ArrayList<>();

    private List<Charts> alarmEntities = new ArrayList<>();

    @Override
    public void init() {
        super.init();
        // Each entry is "key:label". The key before the colon is fixed and the label after it is
        // localised.
        strNumberUnit = new String[]{"aoto:" + getString(R.string.auto), "integral:" + getString(R.string.integral), "ten thousand:" + getString(R.string.ten_thousand),
                "million:" + getString(R.string.million), "ten million:" + getString(R.string.ten_million), "billion:" + getString(R.string.billion)};
        strNumberUnit2 = new String[]{"ten thousand:" + getString(R.string.ten_thousand), "million:" + getString(R.string.million), "ten million:" + getString(R.string.ten_million), "billion:" + getString(R.string.billion)};
        strNumberUnit3 = new String[]{"avg:" + getString(R.string.avg), "max:" + getString(R.string.maximum), "min:" + getString(R.string.minimum), "sum:" + getString(R.string.sum),
                "count:" + getString(R.string.count)};
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With arguments present, auto-update is always off. Without them, the title bar is
            // hidden and loading goes through the refresh layout.
            if (isAutoUpdate) {
                isAutoUpdate = !isAutoUpdate;
            }
            dashboardId = bundle.getString("DashboardId", "");
            dashboardName = bundle.getString("DashboardName", "");

        } else {
            headerbar.setVisibility(View.GONE);
            isAutoUpdate = true;
        }

        // Started after dashboardId and dashboardName are read from the arguments. Without
        // arguments both are still null when the thread posts them.
        new DashboardThread().start();
        initAnimation();
        initView();
        MessageSetNCL();
    }

    /**
     * Badge rule: a count above zero shows the tz view with the number. Above 99 the tz view is
     * hidden and the num view shown instead. E.g. 5 shows "5" in the tz view; 150 switches to the
     * num view. Zero or less hides both.
     */
    public void onEventMainThread(MessageNumX messageNumX) {
        headerbar.setTzText(messageNumX.messageNumX + "");
        if (messageNumX.messageNumX > 0) {
            headerbar.setTzView(1);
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
        // Same badge rule as onEventMainThread, applied to the count held by RunTimeManager when
        // the screen opens.
        long messageNumX = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(messageNumX + "");
        if (messageNumX > 0) {
            headerbar.setTzView(1);
            if (messageNumX > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    private void initAnimation() {
        // Spins about the view's own centre. Each 500 ms pass plus two repeats gives three passes,
        // 1.5 s in all. fillAfter keeps the end angle, and 360 degrees matches the start.
        animation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(500L);
        animation.setRepeatCount(2);
        animation.setFillAfter(true);
        lin = new LinearInterpolator();
        animation.setInterpolator(lin);
    }

    private void initView() {
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarSearchClickListener(this::onClickSearch);
        headerbar.setSearchGoneView(0);
        headerbar.setCreateGoneView(0);
        // Falls back to a fixed title when no dashboard name was passed.
        headerbar.setTitle(TextUtils.isEmpty(dashboardName) ? "仪表板详情" : dashboardName);
        headerbar.setLeftImageVisi();
        initRecycler();
        // In auto-update mode the refresh layout's autoRefresh starts loading. Otherwise the
        // dashboard list is fetched directly.
        if (isAutoUpdate) {
            initRefreshLayout();
            refreshLayout.autoRefresh();
        } else {
            getDashboardList();
        }
    }

    private void initRecycler() {
        // Up to 20 off-screen rows keep their bound views. Each rebind clears the container and
        // requests its chart detail again.
        recycler.setItemViewCacheSize(20);
        adapter = new CommonAdapter<Charts>(getContext(), R.layout.item_view_dashboard_detail, alarmEntities) {
            @Override
            protected void convert(ViewHolder holder, final Charts charts, int position) {
                final TextView item_sub_name = ((TextView) holder.getConvertView().findViewById(R.id.item_sub_name));
                String chartsName = "";
                // These three types show the bare name. Every other type appends the unit, e.g.
                // "Sales(" + unit label + isInclude2(unit, true) + ")". An empty name always falls
                // back to the placeholder string with no unit.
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

                // A linked chart gets an inline icon after its name. The img src is parsed as an
                // int and used as a drawable resource id, so it must stay a numeric string.
                if (charts.getLinkageid() == null) {
                    item_sub_name.setText(chartsName);
                } else {
                    Html.ImageGetter imageGetter = new Html.ImageGetter() {

                        @Override
                        public Drawable getDrawable(String source) {
                            // the img source is a drawable resource id
                            int id = Integer.parseInt(source);
                            Drawable drawable = getResources().getDrawable(id);
                            // Html.ImageGetter drawables need explicit bounds or they draw at zero
                            // size; intrinsic bounds show the icon at its natural size.
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            return drawable;
                        }
                    };
                    item_sub_name.append(Html.fromHtml(chartsName + "  <img src=\"2131232584\">", imageGetter, null));
                }
                LinearLayout chart_container = holder.getView(R.id.chart_container);
                // Holders are recycled, so chart views from the row's previous binding are cleared
                // before this binding's chart is requested.
                chart_container.removeAllViews();
                TextView tv_dashboard_type = holder.getView(R.id.tv_dashboard_type);
                // The touch listener reads the row's chart type back from this view, so it must
                // hold the raw type string.
                tv_dashboard_type.setText(charts.getDashboardtype());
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
                        // The title view is passed only when the chart has neither a linkage id
                        // nor a name. Otherwise null is passed.
                        if (charts.getLinkageid() != null || !TextUtils.isEmpty(charts.getName())) {
                            getDashboardDetail(charts.getId(), charts.getDashboardtype(), holder.itemView, null, true, charts.getUnit());
                        } else {
                            getDashboardDetail(charts.getId(), charts.getDashboardtype(), holder.itemView, item_sub_name, true, charts.getUnit());
                        }
                        break;
                    case "biaxialFigure":
                        // This type always receives the title view, whatever its name or linkage.
                        getDashboardDetail(charts.getId(), charts.getDashboardtype(), holder.itemView, item_sub_name, true, charts.getUnit());
                        break;
                    case "report_summary":
                    case "tableDetail":
                        // Same condition as the other branches, written the other way round. The
                        // title view goes along only with no linkage and an empty name.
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
                    case "summary":
                        // A summary row gets content only with a non-null summary list and an
                        // empty name. Otherwise its container stays empty after the clear above.
                        if (charts.getSummaryChartList() != null && TextUtils.isEmpty(charts.getName())) {
                            getSummaryChartDetail(charts.getSummaryChartList(), charts.getDashboardtype(), holder.itemView, true, item_sub_name);
                        }
                        break;
                    default:
                        if (charts.getLinkageid() != null || !TextUtils.isEmpty(charts.getName())) {
                            getDashboardDetail(charts.getId(), charts.getDashboardtype(), holder.itemView, null, true, charts.getUnit());
                        } else {
                            getDashboardDetail(charts.getId(), charts.getDashboardtype(), holder.itemView, item_sub_name, true, charts.getUnit());
                        }
                        break;
                }
            }
        };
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
        // 5 dp of vertical space between rows.
        recycler.addItemDecoration(DefaultItemDecoration.createVertical(getContext(), 0, DisplayUtil.dip2px(getContext(), 5)));
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        recycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                View childView = recycler.findChildViewUnder(e.getX(), e.getY());
                if (childView != null) {
                    RecyclerView.ViewHolder childViewHolder = recycler.getChildViewHolder(childView);
                    // The row type comes from tv_dashboard_type as set in convert. Returning false
                    // below leaves every touch to the row itself.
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
     * Reads dashboardId and dashboardName when run() executes, off the main thread.
     */
    private class DashboardThread extends Thread {
        @Override
        public void run() {
            postDashboardDetail(dashboardId, dashboardName);
        }
    }
}
