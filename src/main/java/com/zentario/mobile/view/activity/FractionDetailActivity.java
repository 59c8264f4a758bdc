/*
 * Shows one lead's score: a list of score rules, and a ring coloured by which threshold band the
 * score falls in. init sets up the title bar and reads the lead id and the two thresholds from the
 * intent. Only when an id is present does it post the score request. The success callback parses
 * the JSON with Gson, fills the list, and passes the score and a colour pair to setColorInit,
 * which styles the ring view. ButterKnife binding happens in onCreate, right after the superclass
 * call.
 */
package com.zentario.mobile.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.FractionListAdapter;
import com.zentario.mobile.entity.beau.FractionDetailEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.TasksCompletedView;
import com.google.gson.Gson;

import org.xutils.http.RequestParams;

/**
 * 描述：潜客分数详情
 */
public class FractionDetailActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {


    /**
     * 潜客id
     */
    public String id;
    /**
     * 高分阈值
     */
    public String hotLevel;

    /**
     * 低分阈值
     */
    public String coldLevel;


    @Bind(R.id.TasksCompletedView)
    TasksCompletedView TasksCompletedView;
    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @Bind(R.id.listview_qiankesee)
    ListView listview_qiankesee;

    FractionListAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_fraction_detail;
    }

    @Override
    public void init(Bundle bundle) {
        super.init(bundle);
        initView();

    }

    /**
     * Posts the getLeadScorePopup service call, with the lead id and the current server binding,
     * as body parameters. The result arrives later, in the callback below.
     */
    private void initData() {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("serviceName", "getLeadScorePopup");
        params.addBodyParameter("id", id);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        LogUtils.d("request", UrlManager.getInterfaceUrl() +
                "?serviceName=NewSelectAdapter&id=" + id
        );

        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(
                String.class
        ) {
            @Override
            public void handleSuccess(String s, String json) {
                Gson gson = new Gson();
                FractionDetailEntity jsonDatas = gson.fromJson(json, FractionDetailEntity.class);
                // Each nesting level guards a null at that depth, so a partial response simply
                // leaves the screen untouched.
                if (jsonDatas != null) {//返回数据不为空
                    if (jsonDatas.data != null) {
                        // The adapter is only created for a non-empty rule list. An empty or
                        // missing list leaves the ListView with no adapter at all.
                        if (jsonDatas.data.scoreRuleList != null && jsonDatas.data.scoreRuleList.size() > 0) {//潜客分数列表有数据
                            adapter = new FractionListAdapter(FractionDetailActivity.this, jsonDatas.data.scoreRuleList);
                            listview_qiankesee.setAdapter(adapter);
                        }

                        // Only the score and coldLevel are null-checked here. A null or
                        // non-numeric hotLevel is handled by the catch below.
                        if (jsonDatas.data.scorenumber != null && coldLevel != null) {

                            float cold = 0.0f;
                            float scores = 0.0f;
                            float hot = 0.0f;

                            // The values are parsed in order, and a failure swallowed by the catch
                            // leaves that value and every later one at 0.0f. If coldLevel fails to
                            // parse, all three stay 0, so scores <= cold holds and the first band
                            // is chosen.
                            try {
                                cold = Float.valueOf(coldLevel);
                                scores = Float.valueOf(jsonDatas.data.scorenumber);
                                hot = Float.valueOf(hotLevel);
                            } catch (Exception e) {

                            }

                            // Three bands, with each upper bound inclusive. For example, cold
                            // "30", hot "70" and score "55" gives 55 > 30 and 55 <= 70, so the
                            // F5A623 pair is used. A score of "30" falls in the first band, and
                            // "70.5" falls in the last.
                            if (scores <= cold) {
                                setColorInit(R.color.color_4A90E2, R.color.color_404A90E2, jsonDatas.data.scorenumber);
                            } else if (scores > cold && scores <= hot) {
                                setColorInit(R.color.color_F5A623, R.color.color_40F5A623, jsonDatas.data.scorenumber
                                );
                            } else if (scores > hot) {
                                setColorInit(R.color.color_DA542C, R.color.color_40DA542C, jsonDatas.data.scorenumber);
                            }


                        }


                    }


                }
            }

            // Failures are ignored. The ring and the list keep whatever state the layout gave
            // them.
            @Override
            public void handleFailure(String s) {

            }
        });
    }


    /**
     * corlorid colours both the ring and the circle, and baseorid colours the unfilled part of the
     * ring. The score text acorr goes to setProgress unparsed.
     */
    public void setColorInit(int corlorid, int baseorid, String acorr) {
        TasksCompletedView.setmRingColor(getResources().getColor(
                corlorid

        ));
        TasksCompletedView.setcircleColor(getResources().getColor(
                corlorid
        ));
        TasksCompletedView.setmRingNullColor(getResources()
                .getColor(baseorid));
        TasksCompletedView.setProgress(acorr);

    }


    private void initView() {

        headerbar.setTitle(getString(R.string.qianke_fraction));
        headerbar.setRightImageGone();
        headerbar.setOnTitleBarClickListener(this);
        // All three extras may be null. A missing id skips the request, so the screen shows only
        // the layout defaults.
        id = getIntent().getStringExtra("id");
        hotLevel = getIntent().getStringExtra("hotLevel");
        coldLevel = getIntent().getStringExtra("coldLevel");

        if (id != null) {
            initData();
        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @Bind fields from the inflated layout. It must run before any code
        // that touches headerbar, the list or the ring.
        ButterKnife.bind(this);
    }

    @Override
    public void onClickLeft(View view) {
        // The left title-bar button simply closes the screen.
        finish();
    }

    @Override
    public void onClickRight(View view) {

    }
}
