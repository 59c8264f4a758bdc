package com.zentario.mobile.view.main.fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.SummaryChart;
import com.zentario.mobile.bean.cowerentity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.ExcelBean;
import com.zentario.mobile.util.DefaultItemDecoration;
import com.zentario.mobile.util.DisplayUtil;
import com.zentario.mobile.util.UtilsDate;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.dashboard.locktabview.LockTableView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.common.util.DensityUtil;
import org.xutils.http.RequestParams;

/**
 * 仪表板详情页面
 */
public class DashboardDetailFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener {
    RecyclerView recycler;
    /**
     * Holds the most recent list view. It is replaced on every completed load.
     */
    private View viewDl=null;
    private CommonAdapter<cowerentity> adapterDl;
    /**
     * Keyed by mType. Looked up when a chart's data arrives.
     */
    private HashMap<String, View> hashMapView = new HashMap<>();//存储每一个仪表板的视图
    private Animation animation;
    /**
     * Row 0 is the header and the following rows are data. The field is shared across draws and
     * cleared at the start of each branch.
     */
    ArrayList<ArrayList<ExcelBean>> mTableDatas = new ArrayList<>();//报表数据
    //获取图表视图数据
    private void getSummaryChartDetail(List<SummaryChart> summaryChartList, String mType, View vview, boolean isAddView, TextView mTV) {
        // One list is shared by every request started in this loop. Each successful response adds
        // exactly one entry to it.
        List<cowerentity> cowerentityList = new ArrayList();
        for (int i = 0; i < summaryChartList.size(); i++) {
            // Copied to a final local so the callback reads the index of its own request.
            final int finalI = i;
            RequestParams params = new RequestParams(UrlManager.getMobileChartUrl("getChartDataById"));
            params.addHeader("Content-Type", "application/json");
            params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
            params.setAsJsonContent(true);
            if (isAddView) {
                params.setBodyContent(getAddJsonData("false", "false", summaryChartList.get(i).getId()));
            } else {
                params.setBodyContent(getAddJsonData("true", "true", summaryChartList.get(i).getId()));
            }
            HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {

                @Override
                public void handleSuccess(String tag, String result) {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                    cowerentity cowerentity = new cowerentity();
                    String value;
                    // The raw text is checked before reading the array. When the key is absent,
                    // pinyin stays unset and the number cell is left with whatever that field
                    // holds. Only the first element's value is used.
                    if (result.contains("valueDataArr")) {
                        com.alibaba.fastjson.JSONArray valueDataArr = jsonObjectData.getJSONArray("valueDataArr");
                        JSONObject valueDataArrJSONObject = valueDataArr.getJSONObject(0);
                        value = valueDataArrJSONObject.getString("value");
                        cowerentity.pinyin =value;
                    }
                    String name = jsonObjectData.getJSONObject("chartInfo").getString("name");
                    cowerentity.name =name;
                    String chartNameTitle = summaryChartList.get(finalI).getName();
                    // The summary chart's own name is preferred, with chartInfo's name as the
                    // fallback. This runs on every response, so the last response to arrive sets
                    // the title.
                    if (mTV != null && !TextUtils.isEmpty(chartNameTitle)) {
                        mTV.setText(chartNameTitle + "(" + getString(R.string.home_performance_unit) + isInclude2(summaryChartList.get(finalI).getUnit(), true) + ")");
                    } else if (mTV != null) {
                        mTV.setText(cowerentity.name + "(" + getString(R.string.home_performance_unit) + isInclude2(summaryChartList.get(finalI).getUnit(), true) + ")");
                    }
                    cowerentityList.add(cowerentity);
                    // This block runs once, when the last response arrives and the entry count
                    // matches summaryChartList. A failed request adds no entry, so if any request
                    // fails this block never runs. Entries are in arrival order, not in
                    // summaryChartList order.
                    if (cowerentityList.size() == summaryChartList.size()) {//刷新数据
                        if (isAddView) {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            LinearLayout ll = (LinearLayout) vview.findViewById(R.id.chart_container);
                            LayoutInflater mInflater = LayoutInflater.from(DashboardDetailFragment.this.getActivity());
                            viewDl = mInflater.inflate(R.layout.fragment_ybb_view_dlt, ll, false);
                            ll.addView(viewDl, layoutParams);
                        }

                        // A view stored under mType takes precedence over the view just inflated.
                        // On refresh (isAddView false), nothing is inflated, so this lookup or the
                        // previous viewDl field supplies the view.
                        if (hashMapView.containsKey(mType)) {
                            viewDl = hashMapView.get(mType);
                        }
                        if (isAddView) {
                            RecyclerView rvDl = viewDl.findViewById(R.id.rvDl);
                            adapterDl = new CommonAdapter<cowerentity>(getContext(), R.layout.item_view_dashboard_dl, cowerentityList) {
                                @Override
                                protected void convert(ViewHolder holder, cowerentity o, int position) {
                                    TextView tvName = holder.getConvertView().findViewById(R.id.tvName);
                                    TextView tvNum = holder.getConvertView().findViewById(R.id.tvNum);
                                    tvName.setText(o.getName());
                                    tvNum.setText(o.pinyin);
                                }
                            };
                            recycler.addItemDecoration(DefaultItemDecoration.createVertical(getContext(), 0, DisplayUtil.dip2px(getContext(), 5)));
                            rvDl.setLayoutManager(new LinearLayoutManager(getContext()));
                            rvDl.setAdapter(adapterDl);

                        } else {
                            // The refresh path needs adapterDl to exist already, from an earlier
                            // call made with isAddView true.
                            adapterDl.notifyDataSetChanged();

                        }

                        TextView tvChartLastRefreshTime = viewDl.findViewById(R.id.tv_forecast_last_refresh_time);
                        ImageView ivRefreshing = viewDl.findViewById(R.id.iv_forecast_refreshing);
                        String sLRT = jsonObject.getString("refreshDate");
                        String sLRTime = UtilsDate.getStringDate3(sLRT);
                        tvChartLastRefreshTime.setText(getResources().getString(R.string.home_last_refreshed_time) + sLRTime);
                        ivRefreshing.setOnClickListener(new View.OnClickListener() {//刷新按钮
                            @Override
                            public void onClick(View v) {
                                if (animation == null) {
                                    // The animation is created lazily on first click and reused
                                    // afterward.
                                    initAnimation();
                                }
                                ivRefreshing.startAnimation(animation);
                                // Clicking re-requests every chart in summaryChartList, with
                                // isAddView false, so no new view is inflated.
                                getSummaryChartDetail(summaryChartList, mType, vview, false, mTV);
                            }
                        });
                        String str = "getSummaryChartDetail";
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
                // The "<field>ccname" display value is preferred. An empty value or the literal
                // "null" counts as missing. For example, with field "owner" and row
                // {"ownerccname":"A","owner":"x1"}, the cell shows "A".
                if (TextUtils.isEmpty( opt.optString(viewfieldList.get(c)+"ccname")) ||"null".equals( opt.optString(viewfieldList.get(c)+"ccname"))){
                    if (TextUtils.isEmpty( opt.optString(viewfieldList.get(c)))  || "null".equals( opt.optString(viewfieldList.get(c)))){
                        item.add(new ExcelBean(" ", "",""));
                    }else {
                        // linkId holds the row key to read the link from. With " ", a row normally
                        // has no such key, so the cell gets no link.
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
        // item, viewfieldList and linkId are always appended together, so index c refers to the
        // same column in all three.
        ArrayList<ExcelBean> item = new ArrayList<>();
        ArrayList<String> viewfieldList = new ArrayList<>();
        ArrayList<String> linkId = new ArrayList<>();
        String refreshDate="";
        if ("report_summary".equals(flag)) {
            try {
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
                        // Column order is: first group, second group, averages, maximums,
                        // minimums, sums, count. The suffix sets the header text. All summary
                        // columns get " " for their link, so summary cells never link.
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
                getValue(chartData,viewfieldList,linkId);
                // Merging runs only for summary reports, where grouped rows can repeat the same
                // first value.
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
                    // A placeholder column is added, so tables without a first group keep the same
                    // layout. Rows rarely have a "null" key, so that column normally shows " ".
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
                // Without a report id, columns come from listViewFields (keys "labelname" and
                // "schemefieldName"). With one, they come from reportInfo.listCheckedFields (keys
                // "labelName" and "schemefield_name_alias").
                if (TextUtils.isEmpty(reportid) || "null".equals(reportid)){
                    JSONArray listViewFields = data.optJSONArray("listViewFields");
                    int length = listViewFields.length();
                    for (int i = 0; i < length; i++) {
                        org.json.JSONObject opt = listViewFields.optJSONObject(i);
                        // Total-record entries are skipped, so they never become columns.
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
        LinearLayout ll = (LinearLayout) vview.findViewById(R.id.chart_container);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int minColWidth ;
        // For example, a 1080 px wide screen at density 3 gives 540 px, about 180 dp.
        int maxColWidth = DisplayUtil.px2dip(getActivity(), metrics.widthPixels/2);
        if (mTableDatas.size() > 0) {
            // The header row's cell count decides the minimum width. For 2 or 3 columns, the
            // screen width minus 44 dp is split evenly. With 1080 px at density 3, two columns get
            // (1080 − 132) / 2 = 474 px, about 158 dp. Otherwise the minimum is 60.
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
                // Removes everything in chart_container, not just this table, before reloading.
                ll.removeAllViews();
                getDashboardDetail(mID,mType,vview,null,false,"");
            }
        }).show(); //显示表格
    }
    /**
     * Merges adjacent rows whose first cells are equal, then starts again from the top. Three
     * equal rows in a row therefore collapse into one, over two passes. Row 0, the header, is
     * compared too. Every row must have at least one cell.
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
     * Keeps list1's first cell and joins the other cells pairwise with the separator. For example,
     * ["A","1","2"] and ["A","3","4"] give ["A","1xxxxxxx3","2xxxxxxx4"]. Links are dropped. list2
     * must be at least as long as list1.
     */
    public ArrayList<ExcelBean> HeBingList(ArrayList<ExcelBean> list1, ArrayList<ExcelBean> list2){
        ArrayList<ExcelBean> HeBingBean =new ArrayList<>();
        HeBingBean.add(list1.get(0));
        for (int i = 1; i < list1.size(); i++) {
           HeBingBean.add(new ExcelBean(list1.get(i).value+"xxxxxxx"+list2.get(i).value,"",""));
        }
        return HeBingBean;
    }
}
