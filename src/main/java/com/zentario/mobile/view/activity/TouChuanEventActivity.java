/*
 * Shows a paged list of items for one brief type and one of four periods, fetched from a remote
 * service. checkDate sets the period, marks the chosen option, resets to page 1 and requests it.
 * onLoadMore advances the page and requests the next one. initData builds the request, and its
 * callbacks replace the adapter's list on page 1 and append on later pages. pageNUM and period are
 * shared between the UI handlers and the asynchronous callbacks, which drop any reply whose page
 * or period has changed since it was sent.
 */
package com.zentario.mobile.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreHandler;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreListViewContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.TouchuanAdapter;
import com.zentario.mobile.bean.TouchuanBean;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.litesuits.android.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TouChuanEventActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, LoadMoreHandler, PtrHandler, View.OnClickListener {
    /**
     * The page to request, starting at 1. onLoadMore raises it, checkDate resets it, and a failed
     * later page lowers it again.
     */
    private int pageNUM = 1;
    private int pageSize = 15;
    /**
     * Overwritten by checkDate during init. It keeps this value only if the starting index matches
     * none of the four options.
     */
    private String period = "thisweek";
    private String briefType;

    /**
     * Mirrors whether touchuan_tanchuang is visible. The toggle in onClick flips it and checkDate
     * clears it.
     */
    boolean istan =false;
    /**
     * True only when the briefType extra equals "event_qdbf". It is fixed once the adapter is
     * built.
     */
    boolean isqiandao =false;
    /**
     * Index of the period to open with: 0 this week, 1 last week, 2 this month, 3 last month. It
     * defaults to 0 when the extra is absent.
     */
    int checkpost = 0;

    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @Bind(R.id.touchuan_check_layout)
    LinearLayout touchuan_check_layout;
    @Bind(R.id.touchuan_check)
    TextView touchuan_check;
    @Bind(R.id.load_more_list_view_container)
    public LoadMoreListViewContainer mLoadMoreLayout;

    @Bind(R.id.touchuan_recycle)
    ListView touchuan_recycle;
    @Bind(R.id.touchuan_tanchuang)
    LinearLayout touchuan_tanchuang;
    @Bind(R.id.touchuan_check_benzhou)
    TextView touchuan_check_benzhou;
    @Bind(R.id.touchuan_check_shangzhou)
    TextView touchuan_check_shangzhou;
    @Bind(R.id.touchuan_check_benyue)
    TextView touchuan_check_benyue;
    @Bind(R.id.touchuan_check_shangyue)
    TextView touchuan_check_shangyue;

    @Bind(R.id.touchuan_check_benzhou_iv)
    ImageView touchuan_check_benzhou_iv;
    @Bind(R.id.touchuan_check_shangzhou_iv)
    ImageView touchuan_check_shangzhou_iv;
    @Bind(R.id.touchuan_check_benyue_iv)
    ImageView touchuan_check_benyue_iv;
    @Bind(R.id.touchuan_check_shangyue_iv)
    ImageView touchuan_check_shangyue_iv;
    @Bind(R.id.no_result_layout)
    LinearLayout no_result_layout;

    TouchuanAdapter touchuanAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_shijiantouchuan;
    }

    /**
     * Reads the intent extras before building the adapter, because the adapter takes isqiandao.
     * The first request is issued at the end by checkDate.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        headerbar.setOnTitleBarClickListener(this);
        briefType = getIntent().getStringExtra("briefType");
        checkpost = getIntent().getIntExtra("checkpost",0);
        // The constant goes on the left, so a missing briefType extra (null) gives false instead
        // of throwing.
        if("event_qdbf".equals(briefType)){
            isqiandao = true;
        }

        touchuanAdapter = new TouchuanAdapter(this,isqiandao);
        touchuan_recycle.setAdapter(touchuanAdapter);
        touchuan_check_layout.setOnClickListener(this);
        touchuan_check_benzhou.setOnClickListener(this);
        touchuan_check_shangzhou.setOnClickListener(this);
        touchuan_check_benyue.setOnClickListener(this);
        touchuan_check_shangyue.setOnClickListener(this);
        // Registers this activity as the load-more handler before the first request is sent, so
        // paging goes through onLoadMore.
        initLoadMore();
        checkDate(checkpost);
    }



    /**
     * Requests one page using the current pageNUM, pageSize, period and briefType. The callbacks
     * below ignore a result whose page or period no longer matches the current ones.
     */
    public void initData() {
        Map<String, Object> params = new HashMap<>();
        // The values are copied at send time so the callbacks can compare them with the current
        // state. Example: if page 2 of "thisweek" is in flight and the user picks last week,
        // period becomes "lastweek", and the late reply is dropped instead of being appended to
        // the new list.
        final int requestPage = pageNUM;
        final String requestPeriod = period;
        params.put("pageNUM", pageNUM);
        params.put("pageSize", pageSize);
        params.put("period", period);
        params.put("briefType",briefType);
        // Every request carries the same service name. Only the page and the period vary between
        // calls.
        params.put("serviceName","queryBriefList");
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE
                .getCCWSService()
                .GetChuanTouData(params)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (requestPage != pageNUM || !requestPeriod.equals(period)) {
                            return;
                        }
                        JsonObject<Object> body = response.body();
                        // A null body is handled like a failed request.
                        if (body == null) {
                            onFailure(call, new Throwable("HTTP " + response.code()));
                            return;
                        }
                        try {
                            // Parses the body's string form as JSON and hands only its "data"
                            // object to Gson.
                            JSONObject jsonObject = new JSONObject(body.toString());
                            JSONObject jdata = jsonObject.optJSONObject("data");
                            // If "data" is missing, jdata is null and jdata+"" is the text "null".
                            // Gson then returns null, the next line throws, and the catch below
                            // prints the trace and handles it like a failed request.
                            TouchuanBean touchuanBean = new Gson().fromJson(jdata+"",TouchuanBean.class);
                            // The header title is replaced only when the reply carries a non-empty
                            // title, so an empty title keeps the current one.
                            if(!TextUtils.isEmpty(touchuanBean.title)){
                                headerbar.setTitle(touchuanBean.title);
                            }
                            // A non-null list, even an empty one, hides the empty view. On page 1
                            // an empty list therefore clears the rows without showing the empty
                            // view.
                            if(touchuanBean.data != null){
                                Log.d("dynamicPopjdata","true");
                                no_result_layout.setVisibility(View.GONE);
                                if(pageNUM ==1){
                                    touchuanAdapter.changeData(touchuanBean.data);
                                }else{
                                    touchuanAdapter.addData(touchuanBean.data);
                                }
                                mLoadMoreLayout.loadMoreFinish(false,true);
                            }else{
                                Log.d("dynamicPopjdata","false");
                                // With no list at all, page 1 clears the rows and shows the empty
                                // view. A later page keeps the rows already loaded.
                                if(pageNUM ==1){
                                    touchuanAdapter.changeData(new ArrayList<>());
                                    mLoadMoreLayout.loadMoreFinish(true,false);
                                    no_result_layout.setVisibility(View.VISIBLE);
                                }else{
                                    mLoadMoreLayout.loadMoreFinish(false,false);
                                    no_result_layout.setVisibility(View.GONE);
                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            onFailure(call, e);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        // Logging runs before the staleness check, so failures of dropped requests
                        // are logged too.
                        android.util.Log.d("GetChuanTouData", String.valueOf(t.getMessage()));
                        if (requestPage != pageNUM || !requestPeriod.equals(period)) {
                            return;
                        }
                        // Only a failed first page shows the empty view. A failed later page
                        // leaves the list as it is, and pageNUM steps back so that page is
                        // requested again.
                        if(pageNUM ==1){
                            Log.d("dynamicPopjdataonFailure","false");
                            mLoadMoreLayout.loadMoreFinish(true,false);
                            no_result_layout.setVisibility(View.VISIBLE);
                        }else{
                            // Example: a failed page 3 sets pageNUM to 2, and the next onLoadMore
                            // raises it to 3 again.
                            pageNUM--;
                            mLoadMoreLayout.loadMoreFinish(false,true);
                        }
                    }
                });
    }

    protected void initRefresh() {

    }

    /**
     * Setup of the load-more container, which drives paging by calling onLoadMore on this
     * activity.
     */
    protected void initLoadMore() {
        mLoadMoreLayout.setAutoLoadMore(true);
        mLoadMoreLayout.setOffsetSize(3);
        mLoadMoreLayout.useDefaultFooter();
        mLoadMoreLayout.setLoadMoreHandler(this);
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    /**
     * The page is raised before the request, so initData sends the new number. A failure lowers it
     * back.
     */
    @Override
    public void onLoadMore(LoadMoreContainer container) {
        pageNUM++;
        initData();
    }

    /**
     * Resets to the first page so the reply replaces the list instead of appending to it.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        pageNUM = 1;
        initData();
    }

    /**
     * Returns false for every argument.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }


    /**
     * Matches the clicked view by identity. The header row opens or closes the period panel, and
     * each of the four options selects its period through checkDate.
     */
    @Override
    public void onClick(View v) {
        if(v == touchuan_check_layout){
            if(istan){
                istan = false;
                touchuan_tanchuang.setVisibility(View.GONE);
            }else{
                istan = true;
                touchuan_tanchuang.setVisibility(View.VISIBLE);
            }
        }
        if(v == touchuan_check_benzhou){
            checkDate(0);
        }
        if(v == touchuan_check_shangzhou){
            checkDate(1);
        }
        if(v == touchuan_check_benyue){
            checkDate(2);
        }
        if(v == touchuan_check_shangyue){
            checkDate(3);
        }
    }

    /**
     * Resets all four options to the unselected colour and hides their markers, then marks only
     * the option for index, sets period and the header label. An index outside 0 to 3 leaves
     * nothing marked and period unchanged, but page 1 is still requested.
     */
    private void checkDate(int index){
        // Context.getColor(int) is available from API level 23.
        touchuan_check_benzhou.setTextColor(this.getColor(R.color.color_333333));
        touchuan_check_shangzhou.setTextColor(this.getColor(R.color.color_333333));
        touchuan_check_benyue.setTextColor(this.getColor(R.color.color_333333));
        touchuan_check_shangyue.setTextColor(this.getColor(R.color.color_333333));
        touchuan_check_benzhou_iv.setVisibility(View.GONE);
        touchuan_check_shangzhou_iv.setVisibility(View.GONE);
        touchuan_check_benyue_iv.setVisibility(View.GONE);
        touchuan_check_shangyue_iv.setVisibility(View.GONE);

        if(index == 0){
            touchuan_check_benzhou.setTextColor(this.getColor(R.color.color_006dcc));
            touchuan_check_benzhou_iv.setVisibility(View.VISIBLE);
            period="thisweek";
            touchuan_check.setText("本周");
        }

        if(index == 1){
            touchuan_check_shangzhou.setTextColor(this.getColor(R.color.color_006dcc));
            touchuan_check_shangzhou_iv.setVisibility(View.VISIBLE);
            period="lastweek";
            touchuan_check.setText("上周");
        }

        if(index == 2){
            touchuan_check_benyue.setTextColor(this.getColor(R.color.color_006dcc));
            touchuan_check_benyue_iv.setVisibility(View.VISIBLE);
            period="thismonth";
            touchuan_check.setText("本月");
        }

        if(index == 3){
            touchuan_check_shangyue.setTextColor(this.getColor(R.color.color_006dcc));
            touchuan_check_shangyue_iv.setVisibility(View.VISIBLE);
            period="lastmonth";
            touchuan_check.setText("上月");
        }

        // The panel is closed and istan cleared together, so the next tap on the header row opens
        // the panel again.
        touchuan_tanchuang.setVisibility(View.GONE);
        istan = false;
        // Resetting to page 1 makes the reply replace the list. It also makes any reply still in
        // flight for an older page or period stale.
        pageNUM = 1;
        initData();

    }
}
