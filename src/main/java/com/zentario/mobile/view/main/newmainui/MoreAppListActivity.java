/*
 * Shows a list of app functions in a top group and in common groups, and lets the user reorder the
 * top group and save that order to the server. init builds the views, draws any copy cached under
 * "appMoreList" in shared preferences, and then requests queryBottomBtnMore. Both the cached copy
 * and each response pass through successHttp. successHttp caches the raw JSON, inserts header
 * rows, applies ytquanxian flags and table styles, marks common entries already in the top group,
 * and hands the result to HotelEntityAdapter. The title bar's right button toggles the static
 * isEdit flag: dragging works only while it is set, and leaving edit mode posts the top list as
 * manageTabEditSave. A six-step tap-through guide overlay keeps appearing until its last step has
 * been tapped once.
 */
package com.zentario.mobile.view.main.newmainui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.zentario.cloudframe.util.DateUtils;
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
 * Registers itself as the title bar listener, so onClickLeft and onClickRight handle back
 * navigation and the edit/save toggle.
 */
public class MoreAppListActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    private RecyclerView mRecyclerView;
    private ZentaRioTitleBar heardbar;
    private HotelEntityAdapter mAdapter;
    /**
     * Static, so every instance of this activity shares it. onLongClick refuses to drag while it
     * is false, and onDestroy resets it so a new visit starts outside edit mode.
     */
    public static boolean isEdit = false;
    private ImageView waiting_more_img;
    /**
     * Set only after successHttp has given valid data to the adapter. onClickRight does nothing
     * until then, so edit mode cannot start on an empty list.
     */
    private boolean isSuccess = false;
    private WeakPromptToast weakPromptToast;
    private FrameLayout more_guide;
    private RelativeLayout guide_more_re1, guide_2, guide_more_re31, more_guide_322, more_guide_333, more_guide_44;

    private LinearLayout noDataLayout;

    private EditText editText;
    private ImageView sousuoImage;
    private TextView hintText;
    /**
     * Gains one line, with the time and the request URL, each time setHttp runs.
     */
    private String logcats;
    /**
     * Value of the CHATNO intent extra, 0 when the extra is absent, passed on to the adapter.
     */
    private int chatNumbers;

    @Override
    public void init(Bundle savedInstanceState) {
        // super.init runs first so the layout is in place before initView looks up views. initView
        // must finish before setHttp, because successHttp writes into mAdapter.
        super.init(savedInstanceState);
        initView();
        setHttp();
        heardbar.initAnimation();
    }

    private void initView() {
        editText = (EditText) findViewById(R.id.et_search_content);
        weakPromptToast = (WeakPromptToast) findViewById(R.id.name_cord_weaktoast);
        more_guide = (FrameLayout) findViewById(R.id.more_guide);
        guide_more_re1 = (RelativeLayout) findViewById(R.id.guide_more_re1);
        guide_2 = (RelativeLayout) findViewById(R.id.guide_2);
        guide_more_re31 = (RelativeLayout) findViewById(R.id.guide_more_re31);
        more_guide_322 = (RelativeLayout) findViewById(R.id.more_guide_322);
        more_guide_333 = (RelativeLayout) findViewById(R.id.more_guide_333);
        more_guide_44 = (RelativeLayout) findViewById(R.id.more_guide_444);
        
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
        hintText = (TextView) findViewById(R.id.sousuo_hint_text);
        sousuoImage = (ImageView) findViewById(R.id.sousuo_image);
        chatNumbers = getIntent().getIntExtra("CHATNO", 0);

        // On a first visit the key is absent, so the default false shows step one. Only the last
        // guide step stores true.
        boolean isto = SharedPreferencesHelper.getBoolean(mContext, "defaultMoreGuide", false);
        if (isto) {
            more_guide.setVisibility(View.GONE);
        } else {
            more_guide.setVisibility(View.VISIBLE);
            guide_more_re1.setVisibility(View.VISIBLE);
        }
        //图一监听
        guide_more_re1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guide_more_re1.setVisibility(View.GONE);
                guide_2.setVisibility(View.VISIBLE);
            }
        });
        //图二监听
        guide_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guide_2.setVisibility(View.GONE);
                guide_more_re31.setVisibility(View.VISIBLE);
            }
        });
        //图三监听
        guide_more_re31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guide_more_re31.setVisibility(View.GONE);
                more_guide_322.setVisibility(View.VISIBLE);
            }
        });
        //图四监听
        more_guide_322.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                more_guide_322.setVisibility(View.GONE);
                more_guide_333.setVisibility(View.VISIBLE);
            }
        });
        //图五监听
        more_guide_333.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                more_guide_333.setVisibility(View.GONE);
                more_guide_44.setVisibility(View.VISIBLE);
            }
        });
        //图六监听，引导结束
        more_guide_44.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                more_guide_44.setVisibility(View.GONE);
                more_guide.setVisibility(View.GONE);
                // Stored only here, so a user who leaves before the sixth tap sees the guide again
                // from step one on the next visit.
                SharedPreferencesHelper.putBoolean(mContext, "defaultMoreGuide", true);
            }
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.more_recycleview);
        waiting_more_img = (ImageView) findViewById(R.id.waiting_more_img);
        heardbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        heardbar.setOnTitleBarClickListener(this);
        // The right text starts as the peizhi string. onClickRight swaps it for the wancheng
        // string while editing, and setHttpChangeList restores it after a save reply.
        heardbar.setRightText(mContext.getResources().getString(R.string.peizhi));
        heardbar.setRightTextColor("#000000");
        //给输入框添加内容更改事件
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // mAdapter is assigned further down in this method, but the watcher fires only on
                // later edits, when the adapter already exists. Each change refilters with the
                // whole current text.
                mAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus, the search icon and hint are shown. On losing focus they are swapped
                // back only if the field is empty, so a typed query keeps its icon.
                if (hasFocus) {
                    // 此处为得到焦点时的处理内容
                    hintText.setVisibility(View.GONE);
                    sousuoImage.setVisibility(View.VISIBLE);
                    editText.setHint(getString(R.string.search_sousuo));
                } else {
                    // 此处为失去焦点时的处理内容
                    if (editText.getText() == null || TextUtils.isEmpty(editText.getText().toString())) {
                        hintText.setVisibility(View.VISIBLE);
                        sousuoImage.setVisibility(View.GONE);
                        editText.setHint("");
                    }
                }
            }
        });
        mAdapter = new HotelEntityAdapter(mContext, this, chatNumbers);
        mRecyclerView.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        // The callback receives the adapter for both of its parameters. Attaching the helper here
        // is what lets startDrag below move rows.
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(mAdapter, mAdapter));
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {
            @Override
            public void onLongClick(RecyclerView.ViewHolder viewHolder) {
                // A drag needs edit mode, a position below HotelEntityAdapter.topListSize, and a
                // position other than 0. For example, with topListSize 5, only long presses at
                // positions 1 to 4 start a drag.
                if (!isEdit) {
                    return;
                }
                if (viewHolder.getLayoutPosition() >= HotelEntityAdapter.topListSize) {
                    return;
                }
                if (viewHolder.getLayoutPosition() == 0) {
                    return;
                }
                itemTouchHelper.startDrag(viewHolder);
                // A 70 ms vibration confirms that the drag has started.
                VibratorUtil.Vibrate(MoreAppListActivity.this, 70L);
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                super.onItemClick(viewHolder);
            }
        });

        //更多数据处理
        String moreResult = SharedPreferencesHelper.getString(mContext, "appMoreList", null);
        if (moreResult != null && !TextUtils.isEmpty(moreResult)) {
            successHttp(moreResult);//调用处理成功数据的方法
            waiting_more_img.setVisibility(View.GONE);
        }

    }

    /**
     * Created while the activity object is constructed, which is on the main thread, so work
     * posted through it runs on the UI thread.
     */
    Handler mhandler = new Handler();

    /**
     * Passing true hides the list and shows noDataLayout; false does the reverse. The change is
     * posted, so it takes effect after the current UI message rather than immediately.
     */
    public void setIsData(final boolean isHaveData) {
        mhandler.post(new Runnable() {
            @Override
            public void run() {
                if (isHaveData) {
                    mRecyclerView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Read from RunTimeManager once, when the activity object is created. successHttp replaces it
     * with the stored tongshiShow value, default "true", when there is no network.
     */
    private String tongshiShow = RunTimeManager.getInstance().getTongshi();

    /**
     * Sends a POST whose binding and service name travel in the URL's query string. A success is
     * handed to successHttp; a failure does nothing, so any cached list stays on screen.
     */
    public void setHttp() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryBottomBtnMore");
        String url = UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding() + "&serviceName=queryBottomBtnMore";
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?serviceName=queryBottomBtnMore");
        logcats = logcats + "请求时间: " + DateUtils.getNow(null) + "   请求接口：" + url + "\n";
        httpUtils.send(HttpRequest.HttpMethod.POST, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.d("列表值接口成功3-------------------------", responseInfo.result);
                // The raw body goes straight to successHttp, which performs its own result and
                // return-code check.
                successHttp(responseInfo.result.toString());
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * Runs for both the cached string and fresh responses, and changes nothing unless the JSON
     * parses with a result of true and return code "1". The parsed lists are edited in place
     * before setData, so step order matters: headers are inserted first, and the extra common
     * group is added before marking, so marking also reaches the entries inside it.
     */
    private void successHttp(String moreResult) {
        MainMoreEntity moreentiy = new Gson().fromJson(moreResult, MainMoreEntity.class);
        if (moreentiy != null && moreentiy.isResult() && "1".equals(moreentiy.getReturnCode())) {
            // The unmodified string is cached, so the next launch runs every pass below on fresh
            // server data rather than on lists that were already edited.
            SharedPreferencesHelper.putString(mContext, "appMoreList", moreResult);
            // Offline, both switches come from values stored in preferences, with default "true".
            // Online, the current MainUIActivity.qxyuntie and the field's existing value are used
            // as they are.
            if (!NetStateUtils.isNetworkConnected(MoreAppListActivity.this)) {  //判断是否联网
                MainUIActivity.qxyuntie = SharedPreferencesHelper.getString(mContext, "qxyuntie", "true");
                tongshiShow = SharedPreferencesHelper.getString(mContext, "tongshiShow", "true");
            }
            //构造首页底部菜单和常用功能两个分组标题
            if (moreentiy.getData() != null && !ListUtils.isEmpty(moreentiy.getData().getTopList())) {
                MainMoreEntity.DataBean.TopListBean mmbean = new MainMoreEntity.DataBean.TopListBean();
                mmbean.setId("sydbcd");
                mmbean.setName(mContext.getString(R.string.shouyedibucaidan));
                mmbean.setTab_name(mContext.getString(R.string.shouyedibucaidan));
                MainMoreEntity.DataBean.TopListBean mmbean2 = new MainMoreEntity.DataBean.TopListBean();
                mmbean2.setId("cygn");
                mmbean2.setName(mContext.getString(R.string.changyonggongneng));
                mmbean2.setTab_name(mContext.getString(R.string.changyonggongneng));

                // Inserting sydbcd first shifts every server item up by one index.
                moreentiy.getData().getTopList().add(0, mmbean);

                // For example, six server items s0 to s5 become [sydbcd, s0, s1, s2, s3, cygn, s4,
                // s5]. With four or fewer server items the size stays at 5 or below, and no cygn
                // row is added.
                if (moreentiy.getData().getTopList().size() > 5) {
                    moreentiy.getData().getTopList().add(5, mmbean2);
                }
            }

            //针对版本的没有权限的进行处理，该图标没权限
            if (moreentiy.getData() != null && !ListUtils.isEmpty(moreentiy.getData().getTopList())) {
                // A top-list item gets ytquanxian "false" in three cases: it is zentario_mobile_002
                // and qxyuntie is "false"; it is zentario_mobile_003 and tongshiShow is not "true";
                // or it is either of those ids and the org id is one of the two listed.
                for (int i = 0; i < moreentiy.getData().getTopList().size(); i++) {
                    if ("false".equals(MainUIActivity.qxyuntie) && "zentario_mobile_002".equals(moreentiy.getData().getTopList().get(i).getId())) {
                        moreentiy.getData().getTopList().get(i).setYtquanxian("false");
                    }
                    if (!"true".equals(tongshiShow) && "zentario_mobile_003".equals(moreentiy.getData().getTopList().get(i).getId())) {
                        moreentiy.getData().getTopList().get(i).setYtquanxian("false");
                    }
                    if ((RunTimeManager.getInstance().getOrgId().toString().equals("cc2016082668512dceVM") || RunTimeManager.getInstance().getOrgId().toString().equals("cc201506240qbuYv624"))
                            && ("zentario_mobile_002".equals(moreentiy.getData().getTopList().get(i).getId())
                            || "zentario_mobile_003".equals(moreentiy.getData().getTopList().get(i).getId()))) {
                        moreentiy.getData().getTopList().get(i).setYtquanxian("false");
                    }
                }
            }

            /**
             * 自己根据编码给数据设置图片样式
             */
            if (moreentiy.getData() != null && !ListUtils.isEmpty(moreentiy.getData().getDefaultList())) {
                // This maps known ids to table_style names, and ids not listed are left unchanged.
                // zentario_mobile_009 and zentario_mobile_016 share one style.
                List<MainMoreEntity.DataBean.TopListBean> mList = moreentiy.getData().getDefaultList();
                if (mList != null && mList.size() > 0) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getId().equals("zentario_mobile_001")) {
                            mList.get(i).setTable_style("hometab_norm");
                        } else if (mList.get(i).getId().equals("zentario_mobile_002")) {
                            mList.get(i).setTable_style("cloudtab2_norm");
                        } else if (mList.get(i).getId().equals("zentario_mobile_003")) {
                            mList.get(i).setTable_style("cloudtab3_norm");
                        } else if (mList.get(i).getId().equals("zentario_mobile_004")) {
                            mList.get(i).setTable_style("cloudtab4_norm");
                        } else if (mList.get(i).getId().equals("zentario_mobile_005")) {
                            mList.get(i).setTable_style("cloudtab8_norm");
                        } else if (mList.get(i).getId().equals("zentario_mobile_006")) {
                            mList.get(i).setTable_style("cloudtab48_norm");
                        } else if (mList.get(i).getId().equals("zentario_mobile_007")) {
                            mList.get(i).setTable_style("cloudtab9_norm");
                        } else if (mList.get(i).getId().equals("zentario_mobile_008")) {
                            mList.get(i).setTable_style("cloudtab7_norm");
                        } else if (mList.get(i).getId().equals("zentario_mobile_009")) {
                            mList.get(i).setTable_style("cloudtab17_norm");
                        } else if (mList.get(i).getId().equals("zentario_mobile_016")) {
                            mList.get(i).setTable_style("cloudtab17_norm");
                        } else if (mList.get(i).getId().equals("zentario_mobile_010")) {
                            mList.get(i).setTable_style("cloudtab18_norm");
                        } else if (mList.get(i).getId().equals("zentario_mobile_011")) {
                            mList.get(i).setTable_style("cloudtab19_norm");
                        } else if (mList.get(i).getId().equals("zentario_mobile_012")) {
                            mList.get(i).setTable_style("cloudtab16_norm");
                        } else if (mList.get(i).getId().equals("zentario_mobile_013")) {
                            mList.get(i).setTable_style("cloudtab24_norm");
                        } else if (mList.get(i).getId().equals("zentario_mobile_014")) {
                            mList.get(i).setTable_style("cloudtab29_norm");
                        }
                    }
                }
            }
            // Uses the same id-to-style mapping as the default list, now on the top list after the
            // headers were inserted. sydbcd and cygn match no branch, so this code leaves their
            // table_style alone.
            if (moreentiy.getData() != null && !ListUtils.isEmpty(moreentiy.getData().getTopList())) {
                List<MainMoreEntity.DataBean.TopListBean> mList = moreentiy.getData().getTopList();
                if (mList != null && mList.size() > 0) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getId().equals("zentario_mobile_001")) {
                            mList.get(i).setTable_style("hometab_norm");
                        } else if (mList.get(i).getId().equals("zentario_mobile_002")) {
                            mList.get(i).setTable_style("cloudtab2_norm");
                        } else if (mList.get(i).getId().equals("zentario_mobile_003")) {
                            mList.get(i).setTable_style("cloudtab3_norm");
                        } else if (mList.get(i).getId().equals("zentario_mobile_004")) {
                            mList.get(i).setTable_style("cloudtab4_norm");
                        } else if (mList.get(i).getId().equals("zentario_mobile_005")) {
                            mList.get(i).setTable_style("cloudtab8_norm");
                        } else if (mList.get(i).getId().equals("zentario_mobile_006")) {
                            mList.get(i).setTable_style("cloudtab48_norm");
                        } else if (mList.get(i).getId().equals("zentario_mobile_007")) {
                            mList.get(i).setTable_style("cloudtab9_norm");
                        } else if (mList.get(i).getId().equals("zentario_mobile_008")) {
                            mList.get(i).setTable_style("cloudtab7_norm");
                        } else if (mList.get(i).getId().equals("zentario_mobile_009")) {
                            mList.get(i).setTable_style("cloudtab17_norm");
                        } else if (mList.get(i).getId().equals("zentario_mobile_016")) {
                            mList.get(i).setTable_style("cloudtab17_norm");
                        } else if (mList.get(i).getId().equals("zentario_mobile_010")) {
                            mList.get(i).setTable_style("cloudtab18_norm");
                        } else if (mList.get(i).getId().equals("zentario_mobile_011")) {
                            mList.get(i).setTable_style("cloudtab19_norm");
                        } else if (mList.get(i).getId().equals("zentario_mobile_012")) {
                            mList.get(i).setTable_style("cloudtab16_norm");
                        } else if (mList.get(i).getId().equals("zentario_mobile_013")) {
                            mList.get(i).setTable_style("cloudtab24_norm");
                        } else if (mList.get(i).getId().equals("zentario_mobile_014")) {
                            mList.get(i).setTable_style("cloudtab29_norm");
                        }
                    }
                }
            }

            // Builds an extra first common group that carries the default list as its entries,
            // labelled with R.string.tuijiangongneng and given seq 1. setTab is skipped when the
            // default list is empty.
            MainMoreEntity.DataBean.CommonListBean dd = new MainMoreEntity.DataBean.CommonListBean();
            dd.setId("11111111");
            dd.setLabel(mContext.getResources().getString(R.string.tuijiangongneng));
            dd.setSeq(1);
            dd.setState("111111");
            if (moreentiy.getData() != null && !ListUtils.isEmpty(moreentiy.getData().getDefaultList())) {
                dd.setTab(moreentiy.getData().getDefaultList());
            }

            // The group is added at index 0 only when the server's common list already holds
            // groups; otherwise it is dropped.
            if (!ListUtils.isEmpty(moreentiy.getData().getCommonList())) {
                moreentiy.getData().getCommonList().add(0, dd);
            }

            //已在首页底部菜单中的功能做标记
            if (moreentiy.getData() != null && !ListUtils.isEmpty(moreentiy.getData().getTopList())
                    && moreentiy.getData().getCommonList() != null) {
                for (int i = 0; i < moreentiy.getData().getTopList().size(); i++) {
                    String id = moreentiy.getData().getTopList().get(i).getId();
                    for (int j = 0; j < moreentiy.getData().getCommonList().size(); j++) {
                        if (moreentiy.getData().getCommonList().get(j) == null) {
                            continue;
                        }
                        if (moreentiy.getData().getCommonList().get(j).getTab() != null) {
                            for (int k = 0; k < moreentiy.getData().getCommonList().get(j).getTab().size(); k++) {
                                if (id.equals(moreentiy.getData().getCommonList().get(j).getTab().get(k).getId())) {
                                    moreentiy.getData().getCommonList().get(j).getTab().get(k).setIstop("true");
                                }
                            }
                        }
                    }
                }
            }
            // The adapter receives the entity only after every pass. isSuccess then enables the
            // right title button.
            mAdapter.setData(moreentiy);
            waiting_more_img.setVisibility(View.GONE);
            isSuccess = true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_app_list;
    }

    @Override
    public void onClickLeft(View v) {
        pressBack();
    }

    /**
     * super.onBackPressed already finishes this activity. pressBack still runs afterwards, so
     * after a save the main screen is started again.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        pressBack();
    }

    /**
     * onClickRight closes MainUIActivity.instance when saving. So if any save happened in this
     * visit, a new MainUIActivity is started before finishing; otherwise the activity just
     * finishes.
     */
    private void pressBack() {
        if (iswancheng > 0) {
            Intent aintent = new Intent(mContext, MainUIActivity.class);
            startActivity(aintent);
            finish();
        } else {
            finish();
        }

    }

    /**
     * Incremented once per save in onClickRight and never reset, so a single save in this visit is
     * enough to make pressBack reopen the main screen.
     */
    int iswancheng = 0;

    /**
     * Ignored until data has loaded. The first tap enters edit mode, shows the wancheng text and
     * hides the left image. The next tap leaves edit mode, starts the title bar animation, posts
     * the new top order and closes the main screen. Either way the adapter then rebinds every row.
     */
    @Override
    public void onClickRight(View v) {
        if (isSuccess) {
            if (isEdit) {
                isEdit = false;
                heardbar.startAnim();
                heardbar.setRightTextGoneMore();
                setHttpChangeList();
                iswancheng++;
                MainUIActivity.instance.finish();
            } else {
                isEdit = true;
                heardbar.setRightText(mContext.getResources().getString(R.string.wancheng));
                heardbar.setLeftImageGone();
            }
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Posts the adapter's current top list as JSON under data, with the binding and service name
     * in the request body this time.
     */
    public void setHttpChangeList() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "manageTabEditSave");
        params.addBodyParameter("data", GsonUtil.List2Json(mAdapter.getTopList()));
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?serviceName=queryBottomBtnMore"
                + "&data=" + GsonUtil.List2Json(mAdapter.getTopList()));
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.d("列表值接口成功-------------------------", responseInfo.result);
                MainMoreEntity entiy = new Gson().fromJson(responseInfo.result.toString(), MainMoreEntity.class);
                // A reply counts as success only when it parses with result true and return code
                // "1". Anything else goes to onFailure with a null exception and the raw body, so
                // both cases share one path that restores the title bar and shows the toast.
                if (entiy == null || !entiy.isResult() || !"1".equals(entiy.getReturnCode())) {
                    onFailure(null, responseInfo.result);
                    return;
                }
                // After a successful reply, the title bar gets back its peizhi text and left
                // image, and the animation started in onClickRight is cleared.
                heardbar.setRightText(mContext.getResources().getString(R.string.peizhi));
                heardbar.clearAnim();
                heardbar.setLeftImageVisi();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                heardbar.setRightText(mContext.getResources().getString(R.string.peizhi));
                heardbar.setLeftImageVisi();
                heardbar.clearAnim();
                // The toast hides its delete control, takes the sortdatefail text and the
                // toast_hint background, and is then animated in.
                weakPromptToast.setGoneDelete();
                weakPromptToast.setTextTitle(getString(R.string.sortdatefail));
                weakPromptToast.setAllBg(R.drawable.toast_hint);
                AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                LogUtils.d("列表值接口失败-------------------------", s);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the static flag keeps a later instance from opening in edit mode.
        isEdit = false;

    }
}
