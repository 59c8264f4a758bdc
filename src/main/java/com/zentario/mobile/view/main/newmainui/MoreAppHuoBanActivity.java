/*
 * Shows a reorderable list of app tabs. init wires the title bar, adapter, drag helper and
 * long-press listener, then calls setHttp. setHttp posts a queryBottomBtnMore request, and
 * successHttp parses the JSON, caches it, adjusts entries by id and hands it to the adapter. The
 * right title-bar button toggles the static isEdit flag. Leaving edit mode posts the adapter's
 * button list through setHttpChangeList and bumps iswancheng, which later makes pressBack start
 * MainUIActivity again. Sorting works only after isSuccess is set by a good parse, and long-press
 * dragging works only while isEdit is true.
 */
package com.zentario.mobile.view.main.newmainui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.VibratorUtil;
import com.zentario.mobile.util.sectionrecycleviewmove.MyItemTouchCallback;
import com.zentario.mobile.util.sectionrecycleviewmove.OnRecyclerItemClickListener;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/**
 * Implements the title-bar listener so that onClickLeft and onClickRight receive the taps
 * registered in init.
 */
public class MoreAppHuoBanActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @Bind(R.id.sousuo_image)
    ImageView sousuoImage;
    @Bind(R.id.et_search_content)
    ClearEditText etSearchContent;
    @Bind(R.id.sousuo_hint_text)
    TextView sousuoHintText;
    @Bind(R.id.more_recycleview)
    RecyclerView moreRecycleview;
    @Bind(R.id.name_cord_weaktoast)
    WeakPromptToast nameCordWeaktoast;
    /**
     * Set only in successHttp, after a reply with result true and returnCode "1"; until then
     * onClickRight ignores every tap.
     */
    private boolean isSuccess = false;//列表数据拿回成功

    /**
     * Counts completed save rounds. Any value above zero makes pressBack relaunch MainUIActivity
     * instead of only finishing.
     */
    private int iswancheng = 0;
    MoreAppHuoBanAdapter mAdapter;

    /**
     * Read from the CHATNO intent extra, which is 0 when absent, and used only to build the
     * adapter.
     */
    private int chatNumbers;

    /**
     * Starts from RunTimeManager when the instance is created. successHttp overwrites it from the
     * tongshiShow preference (default "true") only when there is no network. Any value other than
     * "true" hides the 003 tab in topList.
     */
    private String tongshiShow=RunTimeManager.getInstance().getTongshi();

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_app_huoban;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder. The content view must already
        // be set, because findRequiredView fails on any missing id.
        ButterKnife.bind(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        headerbar.initAnimation();

        chatNumbers = getIntent().getIntExtra("CHATNO",0);

        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightText(mContext.getResources().getString(R.string.paixu));
        headerbar.setRightTextColor("#FFFFFFFF");
        // The adapter is passed twice to MyItemTouchCallback, as both of its callbacks, so drag
        // moves act on the adapter's own list.
        mAdapter = new MoreAppHuoBanAdapter(this,chatNumbers);
        moreRecycleview.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        moreRecycleview.setLayoutManager(layoutManager);


        ItemTouchHelper.Callback callback = new MyItemTouchCallback(mAdapter, mAdapter);
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(moreRecycleview);

        // Taps fall through to the base listener. A long press starts a drag only while isEdit is
        // true, so rows cannot move outside edit mode.
        moreRecycleview.addOnItemTouchListener(new OnRecyclerItemClickListener(moreRecycleview) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                super.onItemClick(viewHolder);

            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder viewHolder) {
                if (isEdit) {
                    itemTouchHelper.startDrag(viewHolder);
                    VibratorUtil.Vibrate(MoreAppHuoBanActivity.this, 70); //震动70ms
                }
            }
        });

        // Runs last in init because successHttp calls mAdapter.setData, and mAdapter must exist by
        // then.
        setHttp();
    }

    /**
     * Static, so the value outlives this instance; onDestroy resets it to false so a new instance
     * starts outside edit mode.
     */
    public static boolean isEdit = false;

    @Override
    public void onClickLeft(View view) {
        pressBack();
    }

    /**
     * Taps are ignored until the list has loaded. In edit mode a tap saves: it leaves edit mode,
     * starts the header animation, sends the current order, counts the save and finishes the
     * running MainUIActivity. Outside edit mode a tap enters edit mode, shows the done label and
     * hides the back image.
     */
    @Override
    public void onClickRight(View view) {
        if (isSuccess) {
            if (isEdit) {
                isEdit = false;
                headerbar.startAnim();
                headerbar.setRightTextGoneMore();
                setHttpChangeList();
                iswancheng++;
                // The earlier main screen is closed here; pressBack then starts a new one because
                // iswancheng was just incremented.
                MainUIActivity.instance.finish();
            } else {
                isEdit = true;
                headerbar.setRightText(mContext.getResources().getString(R.string.wancheng));
                headerbar.setLeftImageGone();
            }
            // Rebinds every row so that all views depending on isEdit switch together.
            mAdapter.notifyDataSetChanged();
        }

    }

    // 请求更多页面信息
    public void setHttp() {
        HttpUtils httpUtils_callis = new HttpUtils();
        RequestParams requestParams_callis = new RequestParams();
        requestParams_callis.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams_callis.addBodyParameter("serviceName", "queryBottomBtnMore");

        // binding and serviceName travel in this query string. If the request fails, the cached
        // list is loaded when one was stored.
        String inst_more_msg = UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding() + "&serviceName=queryBottomBtnMore";
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?serviceName=queryBottomBtnMore");
        httpUtils_callis.send(HttpRequest.HttpMethod.POST, inst_more_msg, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // 获取data失败
                String cached = SharedPreferencesHelper.getString(mContext, "appMoreList", "");
                // An empty default means nothing was cached, so the list stays empty and isSuccess
                // stays false, which leaves the sort button inactive.
                if (cached != null && cached.length() > 0) {
                    successHttp(cached);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.d("列表值接口成功3-------------------------", responseInfo.result);
                successHttp(responseInfo.result.toString());
            }
        });

    }

    //请求数据成功调处

    private void successHttp(String result){
        Gson gson = new Gson();
        MainMoreEntity moreEntity = gson.fromJson(result, MainMoreEntity.class);
        if (null != moreEntity) {
            if (moreEntity.isResult() && "1".equals(moreEntity.getReturnCode())) {
                SharedPreferencesHelper.putString(mContext, "appMoreList", result); // 将应用列表信息缓存，用于无网时加载列表
                // When offline, the shared MainUIActivity.qxyuntie and this screen's tongshiShow
                // are read from preferences, defaulting to "true", so a cached list follows the
                // stored flags.
                if (!NetStateUtils.isNetworkConnected(this)) {
                    MainUIActivity.qxyuntie = SharedPreferencesHelper.getString(mContext,"qxyuntie", "true");
                    tongshiShow = SharedPreferencesHelper.getString(mContext,"tongshiShow", "true");
                }
                if (null != moreEntity.getData()) {
                    // For each topList entry, ytquanxian becomes "false" in three cases: qxyuntie
                    // is "false" and the id ends in 002; tongshiShow is not "true" and the id ends
                    // in 003; or the org id matches either listed value and the id ends in 002 or
                    // 003. Nothing here sets "true", so an entry already marked "false" stays that
                    // way. Example: with qxyuntie "false", tongshiShow "true" and another org,
                    // only the 002 entry changes.
                    if (!ListUtils.isEmpty(moreEntity.getData().getTopList())) {
                        for (int i = 0;i < moreEntity.getData().getTopList().size(); i++){
                            if ("false".equals(MainUIActivity.qxyuntie) && "zentario_mobile_002".equals(moreEntity.getData().getTopList().get(i).getId())) {
                                moreEntity.getData().getTopList().get(i).setYtquanxian("false");
                            }
                            if (!"true".equals(tongshiShow) && "zentario_mobile_003".equals(moreEntity.getData().getTopList().get(i).getId())){
                                moreEntity.getData().getTopList().get(i).setYtquanxian("false");
                            }
                            //这两个组织不显示运途和同事
                            if (RunTimeManager.getInstance().getOrgId().toString().equals("cc2016082668512dceVM")||RunTimeManager.getInstance().getOrgId().toString().equals("cc201506240qbuYv624")) {
                                if ("zentario_mobile_002".equals(moreEntity.getData().getTopList().get(i).getId())||"zentario_mobile_003".equals(moreEntity.getData().getTopList().get(i).getId())) {
                                    moreEntity.getData().getTopList().get(i).setYtquanxian("false");
                                }
                            }
                        }
                    }
                    // Maps each defaultList id to a table_style drawable name. Ids ending 009 and
                    // 016 both get cloudtab17_norm, and ids outside the chain keep their current
                    // style. Every getId() must be non-null because equals is called on it.
                    if (null != moreEntity.getData() &&!ListUtils.isEmpty(moreEntity.getData().getDefaultList())) {
                        List<MainMoreEntity.DataBean.TopListBean> list = moreEntity.getData().getDefaultList();
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getId().equals("zentario_mobile_001")) {
                                    list.get(i).setTable_style("hometab_norm");
                                } else if (list.get(i).getId().equals("zentario_mobile_002")) {
                                    list.get(i).setTable_style("cloudtab2_norm");
                                } else if (list.get(i).getId().equals("zentario_mobile_003")) {
                                    list.get(i).setTable_style("cloudtab3_norm");
                                } else if (list.get(i).getId().equals("zentario_mobile_004")) {
                                    list.get(i).setTable_style("cloudtab4_norm");
                                } else if (list.get(i).getId().equals("zentario_mobile_005")) {
                                    list.get(i).setTable_style("cloudtab8_norm");
                                } else if (list.get(i).getId().equals("zentario_mobile_006")) {
                                    list.get(i).setTable_style("cloudtab48_norm");
                                } else if (list.get(i).getId().equals("zentario_mobile_007")) {
                                    list.get(i).setTable_style("cloudtab9_norm");
                                } else if (list.get(i).getId().equals("zentario_mobile_008")) {
                                    list.get(i).setTable_style("cloudtab7_norm");
                                } else if (list.get(i).getId().equals("zentario_mobile_009")) {
                                    list.get(i).setTable_style("cloudtab17_norm");
                                } else if (list.get(i).getId().equals("zentario_mobile_016")) {
                                    list.get(i).setTable_style("cloudtab17_norm");
                                } else if (list.get(i).getId().equals("zentario_mobile_010")) {
                                    list.get(i).setTable_style("cloudtab18_norm");
                                } else if (list.get(i).getId().equals("zentario_mobile_011")) {
                                    list.get(i).setTable_style("cloudtab19_norm");
                                } else if (list.get(i).getId().equals("zentario_mobile_012")) {
                                    list.get(i).setTable_style("cloudtab16_norm");
                                } else if (list.get(i).getId().equals("zentario_mobile_013")) {
                                    list.get(i).setTable_style("cloudtab24_norm");
                                } else if (list.get(i).getId().equals("zentario_mobile_014")) {
                                    list.get(i).setTable_style("cloudtab29_norm");
                                }
                            }
                        }
                    }
                    // Applies the same id-to-style mapping to buttonList, so the two chains must
                    // be edited together to keep the lists consistent.
                    if (null != moreEntity.getData() &&!ListUtils.isEmpty(moreEntity.getData().getButtonList())) {
                        List<MainMoreEntity.DataBean.TopListBean> list = moreEntity.getData().getButtonList();
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getId().equals("zentario_mobile_001")) {
                                    list.get(i).setTable_style("hometab_norm");
                                } else if (list.get(i).getId().equals("zentario_mobile_002")) {
                                    list.get(i).setTable_style("cloudtab2_norm");
                                } else if (list.get(i).getId().equals("zentario_mobile_003")) {
                                    list.get(i).setTable_style("cloudtab3_norm");
                                } else if (list.get(i).getId().equals("zentario_mobile_004")) {
                                    list.get(i).setTable_style("cloudtab4_norm");
                                } else if (list.get(i).getId().equals("zentario_mobile_005")) {
                                    list.get(i).setTable_style("cloudtab8_norm");
                                } else if (list.get(i).getId().equals("zentario_mobile_006")) {
                                    list.get(i).setTable_style("cloudtab48_norm");
                                } else if (list.get(i).getId().equals("zentario_mobile_007")) {
                                    list.get(i).setTable_style("cloudtab9_norm");
                                } else if (list.get(i).getId().equals("zentario_mobile_008")) {
                                    list.get(i).setTable_style("cloudtab7_norm");
                                } else if (list.get(i).getId().equals("zentario_mobile_009")) {
                                    list.get(i).setTable_style("cloudtab17_norm");
                                } else if (list.get(i).getId().equals("zentario_mobile_016")) {
                                    list.get(i).setTable_style("cloudtab17_norm");
                                } else if (list.get(i).getId().equals("zentario_mobile_010")) {
                                    list.get(i).setTable_style("cloudtab18_norm");
                                } else if (list.get(i).getId().equals("zentario_mobile_011")) {
                                    list.get(i).setTable_style("cloudtab19_norm");
                                } else if (list.get(i).getId().equals("zentario_mobile_012")) {
                                    list.get(i).setTable_style("cloudtab16_norm");
                                } else if (list.get(i).getId().equals("zentario_mobile_013")) {
                                    list.get(i).setTable_style("cloudtab24_norm");
                                } else if (list.get(i).getId().equals("zentario_mobile_014")) {
                                    list.get(i).setTable_style("cloudtab29_norm");
                                }
                            }
                        }
                    }
                }
                // Marks each commonList tab whose id also appears in topList with istop "true". This
                // is skipped when getCommonList() is null.
                if (null != moreEntity.getData() &&!ListUtils.isEmpty(moreEntity.getData().getTopList()) && null != moreEntity.getData().getCommonList()) {
                    // The check runs three nested loops. With T top entries, G groups and K tabs
                    // per group it makes T×G×K comparisons, for example 5×3×8 = 120. Null groups
                    // and null tab lists are skipped, and istop is only ever set, never cleared.
                    for (int i = 0; i < moreEntity.getData().getTopList().size(); i++) {
                        String id = moreEntity.getData().getTopList().get(i).getId();
                        for (int j = 0; j < moreEntity.getData().getCommonList().size(); j++) {
                            if (null != moreEntity.getData().getCommonList().get(j) && null != moreEntity.getData().getCommonList().get(j).getTab()) {
                                for (int k = 0; k < moreEntity.getData().getCommonList().get(j).getTab().size(); k++) {
                                    if (id.equals(moreEntity.getData().getCommonList().get(j).getTab().get(k).getId())) {
                                        moreEntity.getData().getCommonList().get(j).getTab().get(k).setIstop("true");
                                    }
                                }
                            }
                        }

                    }
                }
                // isSuccess is set only after setData, so the sort button becomes active once the
                // adapter holds the data.
                mAdapter.setData(moreEntity);
                isSuccess = true;
            }
        }
    }


    //保存排序结果
    public void setHttpChangeList() {
        // Posts the adapter's button list as JSON under data, together with binding and
        // serviceName manageTabEditSave. On a failure, or on a reply without result true and
        // returnCode "1", it restores the title bar and shows a weak toast about the failed sort
        // save. On success it only restores the title bar. Either way the screen is already out of
        // edit mode, since onClickRight cleared isEdit before calling this.
        HttpUtils httpUtils_callis = new HttpUtils();
        RequestParams requestParams_callis = new RequestParams();
        requestParams_callis.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams_callis.addBodyParameter("serviceName", "manageTabEditSave");
        requestParams_callis.addBodyParameter("data", GsonUtil.List2Json(mAdapter.getButtonList()));
        String str_request_msg = UrlManager.getInterfaceUrl() + "?serviceName=queryBottomBtnMore&data=" + GsonUtil.List2Json(mAdapter.getButtonList());
        LogUtils.d("request", str_request_msg);
        httpUtils_callis.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), requestParams_callis, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                headerbar.setRightText(mContext.getResources().getString(R.string.paixu));
                headerbar.setLeftImageVisi();
                headerbar.clearAnim();
                // The toast gets its text and background before appearToast2 animates it in, so
                // both are in place when it appears.
                nameCordWeaktoast.setGoneDelete();
                nameCordWeaktoast.setTextTitle(MoreAppHuoBanActivity.this.getString(R.string.sortdatefail));
                nameCordWeaktoast.setAllBg(R.drawable.toast_hint);
                AnimViewUtils.getInstance().appearToast2(nameCordWeaktoast);
                LogUtils.d("列表值接口失败-------------------------", s);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.d("列表值接口成功-------------------------", responseInfo.result);
                Gson gson_change = new Gson();
                MainMoreEntity moreEntity_change = gson_change.fromJson(responseInfo.result.toString(), MainMoreEntity.class);
                if (null == moreEntity_change || !moreEntity_change.isResult() || !"1".equals(moreEntity_change.getReturnCode())) {
                    // Sends a bad reply down the failure path with a null exception; that path
                    // reads only s, for logging.
                    onFailure(null, responseInfo.result);
                    return;
                }
                // Restores the sort label, stops the animation started in onClickRight and shows
                // the back image again.
                headerbar.setRightText(mContext.getResources().getString(R.string.paixu));
                headerbar.clearAnim();
                headerbar.setLeftImageVisi();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The default onBackPressed finishes the activity; pressBack then adds the MainUIActivity
        // relaunch when a save has happened.
        super.onBackPressed();
        pressBack();
    }

    /**
     * After at least one save it starts MainUIActivity before finishing, because onClickRight
     * closed the earlier one; otherwise it only finishes. Example: entering and leaving edit mode
     * once gives iswancheng 1, so the main screen is started again.
     */
    private void pressBack(){
        if(iswancheng>0){
            startActivity(new Intent(mContext,MainUIActivity.class));
            finish();
        }else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static flag so that a later instance does not open with long-press dragging
        // already enabled.
        isEdit = false;
    }

}
