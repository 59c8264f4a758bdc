/*
 * Shows one page of a server report as a table with locked first row and column, with arrow images
 * for paging and title-bar buttons for leaving and switching orientation. init reads period and
 * briefType from the intent and calls initData, which opens a loading dialog and queues a
 * queryBriefList request. The callback sets the title and arrow visibility, then getValue turns
 * the field list and records into rows and DrawExcel renders them. pageNum is the page being
 * requested and shownPage the last page whose data arrived, and the failure paths copy shownPage
 * back into pageNum.
 */
package com.zentario.mobile.view.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.zentario.cloudframe.CApplication;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.model.ExcelBean;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.dashboard.locktabview.LockTableView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TouChuanBaoBiaoActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @Bind(R.id.previous_page)
    ImageView previous_page;
    @Bind(R.id.next_page)
    ImageView next_page;
    /**
     * Read once from the launching intent and sent unchanged with every page request.
     */
    public String period;
    public String briefType;
    /**
     * Holds only the most recently opened dialog; dismissWainting closes it and clears the
     * reference.
     */
    CallLogLoadingDialog callLogLoadingDialog;
    /**
     * Starts as portrait whatever the real screen is, and flips on every right title-bar click.
     */
    private boolean isPortrait = true;
    /**
     * Sent as pageNUM; the arrow listeners change it before each request.
     */
    public int pageNum = 1;
    public int pageSize = 100;
    /**
     * Rollback value for pageNum: after a failed next click from page 2, pageNum goes back from 3
     * to 2, so the next click steps from the page actually shown.
     */
    private int shownPage = 1;
    @Override
    public int getLayoutId() {
        return R.layout.activity_tou_chuan_bao_biao;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        period = getIntent().getStringExtra("period");
        briefType = getIntent().getStringExtra("briefType");
        // The first request is queued before the arrow listeners are attached; Retrofit delivers
        // the callback later on the main thread, so init has finished by then.
        initData();
        headerbar.setOnTitleBarClickListener(this);
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics measures the whole display, including system bar areas, and the height
        // goes into a static field shared through CApplication.
        this.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        CApplication.screenHeight = dm.heightPixels;
        previous_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No lower bound is applied here; the arrow's visibility, set from the response
                // page numbers, decides when it can be pressed.
                pageNum--;
                initData();
            }
        });
        next_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNum++;
                initData();
            }
        });
    }

    protected void showDialogTy(String message) {
        // A new dialog is built on every call, and its text is set after show.
        callLogLoadingDialog = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        callLogLoadingDialog.show();
        callLogLoadingDialog.settext(message);
    }

    @Override
    protected void dismissWainting() {
        // The null check lets several completion paths call this without a second dismiss.
        if (callLogLoadingDialog != null) {
            callLogLoadingDialog.dismiss();
            callLogLoadingDialog = null;
        }
    }

    public  void initData(){
        showDialogTy(getString(R.string.loading));
        Map<String, Object> params = new HashMap<>();
        params.put("pageNUM", pageNum);
        // Sends a literal 100 as the page size.
        params.put("pageSize", 100);
        params.put("period", period);
        params.put("briefType", briefType);
        params.put("serviceName", "queryBriefList");
        // The request also carries the server binding held by RunTimeManager.
        params.put("binding",RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getCCWSService().GetChuanTouData(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A null body dismisses the dialog and returns before any view changes.
                JsonObject<Object> body = response.body();
                if (body == null) {
                    pageNum = shownPage;
                    dismissWainting();
                    return;
                }
                try {
                    // The body is re-parsed from its string form so the opt getters can be used;
                    // they return null or defaults for missing keys instead of throwing.
                    JSONObject jsonObject = new JSONObject(body.toString());
                    JSONObject data = jsonObject.optJSONObject("data");
                    // Without data the no-result panel is shown over any earlier table, and
                    // pageNum is not rolled back.
                    if(data == null){
                        LinearLayout no_result = findViewById(R.id.no_result);
                        no_result.setVisibility(View.VISIBLE);
                        dismissWainting();
                        return;
                    }
                    String title = data.optString("title");
                    // shownPage advances as soon as a data object arrives, before the rows are
                    // built.
                    shownPage = pageNum;
                    double page = data.optDouble("page");
                    double totalpage = data.optDouble("totalpage");
                    // Trace with totalpage 3: page 1 shows both arrows, then hides previous; page
                    // 2 keeps both; page 3 hides next and keeps previous because 3 > 1. With page
                    // 1 of 1, both end up hidden.
                    if(page<totalpage){
                        next_page.setVisibility(View.VISIBLE);
                        previous_page.setVisibility(View.VISIBLE);
                    }if(page == 1.0){
                        previous_page.setVisibility(View.GONE);
                    }if(page == totalpage){
                        next_page.setVisibility(View.GONE);
                        previous_page.setVisibility(page > 1 ? View.VISIBLE : View.GONE);
                    }
                    headerbar.setTitle(title);
                    JSONArray jsonArray = data.optJSONArray("data");
                    JSONArray fieldList = data.optJSONArray("fieldList");
                    // getValue closes the dialog through DrawExcel or through its own no-result
                    // branch.
                    getValue(fieldList,jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                    pageNum = shownPage;
                    dismissWainting();
                    faildToast("");
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // Network and conversion failures restore the shown page and show the throwable's
                // message.
                pageNum = shownPage;
                dismissWainting();
                faildToast(t.getMessage());
            }
        });
    }

    public void faildToast(String message){
        // Inflated without a parent, because the view only serves as toast content.
        View toastRoot = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);
        TextView tvTitle = (TextView) toastRoot.findViewById(R.id.white_crying_face_titles);
        // A null or empty message falls back to the myqingqiu string.
        if (TextUtils.isEmpty(message)) {
            tvTitle.setText(mContext.getResources().getString(R.string.myqingqiu));
        } else {
            tvTitle.setText(message);
        }
        new ToastUtil(mContext, toastRoot, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();
    }

    // First row holds the field labels, following rows hold one record each
    public void getValue(JSONArray fieldList,JSONArray jsonArray){
        ArrayList<ArrayList<ExcelBean>> arrayList = new ArrayList<>();
        ArrayList<ExcelBean> excelBeans = new ArrayList<>();
        if (fieldList != null && fieldList.length() > 0) {
            int length = fieldList.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = fieldList.optJSONObject(i);
                String labelName = jsonObject.optString("labelName");
                // Blank labels become a single space, so each header cell still has text.
                if(TextUtils.isEmpty(labelName)){
                    labelName = " ";
                    excelBeans.add(new ExcelBean(labelName, "", ""));
                }else {
                    labelName = jsonObject.optString("labelName");
                    excelBeans.add(new ExcelBean(labelName, "", ""));
                }
            }
        }
        // The header row is added even when empty, so the list always holds at least one row.
        arrayList.add(excelBeans);

        if (jsonArray != null && jsonArray.length() > 0) {
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                ArrayList<ExcelBean> excelBeans1 = new ArrayList<>();
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                // Each record gets one cell per fieldList entry, in the same order, so its cells
                // line up with the header columns.
                int length1 = fieldList.length();
                for (int k = 0; k < length1; k++) {
                    JSONObject jsonObject1 = fieldList.optJSONObject(k);
                    String name = jsonObject1.optString("schemefieldName");
                    if (!TextUtils.isEmpty(name)&&jsonObject!=null) {
                        // A field typed Y is read from a suffixed key: schemefieldName owner reads
                        // the record's ownerccname value.
                        if ("Y".equals(jsonObject1.optString("schemefieldType"))) {
                            name = name + "ccname";
                        }
                        if(TextUtils.isEmpty(jsonObject.optString(name))){
                            excelBeans1.add(new ExcelBean(" ", "", ""));
                        }else {
                            // Only the name column's cells also carry the record's id and the true
                            // flag.
                            if ("name".equals(name)) {
                                excelBeans1.add(new ExcelBean(jsonObject.optString(name), jsonObject.optString("id"), "", true));
                            } else {
                                excelBeans1.add(new ExcelBean(jsonObject.optString(name), "", ""));
                            }
                        }
                    }else {
                        // A field without schemefieldName, or a null record, still gets a blank
                        // cell so the column count stays equal.
                        excelBeans1.add(new ExcelBean(" ", "", ""));
                    }
                }
                arrayList.add(excelBeans1);
            }
        }
        // A size of two or more means at least one record row besides the header.
        if(arrayList.size()>=2){
            DrawExcel(arrayList);
        }else {
            LinearLayout no_result = findViewById(R.id.no_result);
            no_result.setVisibility(View.VISIBLE);
            dismissWainting();
        }
    }

    public void DrawExcel(ArrayList<ArrayList<ExcelBean>> arrayList){
        LinearLayout line = findViewById(R.id.include_excel);
        // Clearing the container first replaces the previous page's table instead of stacking a
        // second one.
        line.removeAllViews();
        LinearLayout no_result = findViewById(R.id.no_result);
        no_result.setVisibility(View.GONE);
        LockTableView mLockTableView = new LockTableView(TouChuanBaoBiaoActivity.this, line,arrayList,"");
        // Below API 23 the container stays cleared and no table is built, but the dialog is still
        // dismissed.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mLockTableView.setLockFristColumn(true) //是否锁定第一列
                    .setLockFristRow(true) //是否锁定第一行
                    .setMaxColumnWidth(192) //列最大宽度
                    .setMinColumnWidth(60) //列最小宽度
                    .setMinRowHeight(40)//行最小高度
                    .setMaxRowHeight(68)//行最大高度
                    .setTextViewSize(12) //单元格字体大小
                    .setRefTime("2021-2-5")
                    .setValueBackGroudColor(R.color.white)
                    .setFristLineBackGroudColor(R.color.color_E1E1E1)
                    .setFristRowBackGroudColor(R.color.color_F4F4F4)
                    .setTableHeadTextColor(R.color.color_333333)  //设置表头字体颜色
                    .setTableContentTextColor(R.color.color_333333)
                    .setTableNameTextColor(R.color.color_006dcc)
                    .setNullableString(" ")//空值替换值
                    .setisHomeTouChuan(true)
                    .setTableViewListener(new LockTableView.OnTableViewListener() {
                        //设置滚动监听
                        @Override
                        public void onTableViewScrollChange(int x, int y) {
                        }
                    }).setRefTimeListener(new LockTableView.OnRefTimeListener() {
                @Override
                public void onRefView() {
                }
            }).show();
        }
        dismissWainting();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only the superclass runs, so the table is not rebuilt here.
        super.onConfigurationChanged(newConfig);

    }
    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {

        // The request uses isPortrait's value before the flip: the first click asks for landscape,
        // the second for portrait.
        if (isPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置屏幕为横屏
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置屏幕为竖屏
        }
        isPortrait = !isPortrait;//每次点击都改变标志位
    }
}
