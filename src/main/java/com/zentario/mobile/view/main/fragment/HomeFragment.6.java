package com.zentario.mobile.view.main.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.DefaultCreateObjectsAdapter;
import com.zentario.mobile.adapter.MyTasksAdapter;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.dao.impl.NewCreateSaveIml;
import com.zentario.mobile.db.firstPageDB;
import com.zentario.mobile.entity.home.MyTaskBean;
import com.zentario.mobile.entity.home.TimeBean;
import com.zentario.mobile.util.ListViewUtil;
import com.zentario.mobile.view.activity.StandardObjectsSettingActivity;
import com.zentario.mobile.view.activity.TouChuanBaoBiaoActivity;
import com.zentario.mobile.view.activity.TouChuanEventActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.schedule.HomeBriefingSelectActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.lidroid.xutils.exception.DbException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Home screen fragment. Each add/Add method inflates one module and appends it to
 * llModuleContainer using params, then requests that module's data.
 */
public class HomeFragment extends BaseFragment implements IEventLife, Serializable,
        PtrHandler, ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ZentaRioTitleBar.OnTitleBarClickListener,
        NewCreateSaveIml.NewCreateSaveMain, ZentaRioTitleBar.OnTitleBarCreateClickListener,
        AdapterView.OnItemClickListener, BeauInfoShareSet.refTaskModel {

    View view = null;

    LinearLayout llModuleContainer;

    /**
     * 简报
     */
    private TextView tv_briefing_time;
    private LinearLayout ll_add_follow_deal_chance;
    private LinearLayout ll_briefing_add;
    private TextView tv_add_potential_num;//添加潜在客户数
    private TextView tv_add_customer_num;//添加客户数
    private TextView tv_add_opportunity_num;//添加商机数
    private LinearLayout ll_briefing_follow;
    private TextView tv_follow_phone_num;
    private TextView tv_follow_email_num;
    private TextView tv_follow_visit_num;

    /**
     * 点击的时间段ID
     */
    public int mBriefingPosition = 0;

    /**
     * 简报是否为手动刷新
     */
    public String isBriefingRefresh = "0";

    private LinearLayout ll_briefing_deal;
    private TextView tv_deal_contract_num;
    private TextView tv_deal_contract_money_unit;
    private TextView tv_deal_contract_money;
    private TextView tv_deal_payment_money_unit;
    private TextView tv_deal_payment_money;
    private LinearLayout ll_briefing_chance;
    private TextView tv_chance_total_num;
    private TextView tv_chance_lose_num;
    private TextView tv_chance_win_num;
    private TextView tv_briefing_no_data;
    private TextView tvBriefingLastRefreshTime;

    private ArrayList<TimeBean> mBriefingTimeList;

    //我的任务未处理的数目
    private int unsolve_task_num;
    //我的任务即将开始的数目
    private int future_task_num;
    //我的任务逾期的数目
    private int postunsolve_task_num;
    //我的任务今天开始的数目
    private int todayStart_event_num;

    //各类任务显示的总数字符串
    private String unsolve_task_totalCount;
    private String future_task_totalCount;
    private String postunsolve_task_totalCount;
    private String todayStart_event_totalCount;


    private ListView lv_my_tasks;
    MyTasksAdapter tasksAdapter;
    TextView text_intent;//全部任务提示字

    private TextView tv_my_tasks_null;
    ImageView weichuli_99;
    ImageView jijiang_99;
    ImageView yuqi_99;
    ImageView task_99;


    TextView weichuli_num;
    TextView jijiang_num;
    TextView yuqi_num;
    TextView task_num;
    //我的任务
    ArrayList<MyTaskBean> mTaskList;


    /**
     * These per-type source lists are copied by setTaskModule. The fields start non-null, and the
     * null checks cover later reassignment.
     */
    List<MyTaskBean> listjijiang = new ArrayList<MyTaskBean>();//包含即将开始所有的数据
    List<MyTaskBean> listweichuli = new ArrayList<>();//包含未处理所有的数据
    List<MyTaskBean> listyuqi = new ArrayList<>();//包含逾期所有的数据
    List<MyTaskBean> listevent = new ArrayList<>();//包含今天开始所有的数据

    //创建的View
    private RecyclerView rv_create_objects;
    private LinearLayout ll_no_access;
    private DefaultCreateObjectsAdapter mCreateObjectsAdapter;
    /**
     * The same layout params object is reused for every module added to the container.
     */
    private ViewGroup.MarginLayoutParams params;

    private firstPageDB db;


    private Animation animation;

    /**
     * 我的任务
     */
    public void setTaskModule(String type) {
        // Rows are copied into a fresh list, so the per-type source lists are never handed out or
        // cleared here.
        List<MyTaskBean> taskList = new ArrayList<>();
        if ("unsolve_task".equals(type)) {
            if (listweichuli != null) {
                taskList.addAll(listweichuli);
            }
            text_intent.setText(R.string.quanbu_weichuli);
        } else if ("future_task".equals(type)) {
            if (listjijiang != null) {
                taskList.addAll(listjijiang);
            }
            text_intent.setText(R.string.quanbu_jijiang);
        } else if ("postunsolve_task".equals(type)) {
            if (listyuqi != null) {
                taskList.addAll(listyuqi);
            }
            text_intent.setText(R.string.quanbu_yuqi);

        } else if ("todayStart_event".equals(type)) {
            if (listevent != null) {
                taskList.addAll(listevent);
            }
            text_intent.setText(R.string.quanbu_task);
        }
        // An unknown type also lands here, because nothing was copied. In that case no placeholder
        // text is set, and the placeholder keeps its previous wording.
        if (taskList.size() <= 0) {
            // The header label is already written above, so text_intent must exist even when the
            // list view does not.
            if (lv_my_tasks == null) {
                return;
            }
            lv_my_tasks.setVisibility(View.GONE);
            text_intent.setVisibility(View.VISIBLE);
            tv_my_tasks_null.setVisibility(View.VISIBLE);
            if ("future_task".equals(type)) {
                tv_my_tasks_null.setText(R.string.zanwu_jijiang);
            } else if ("unsolve_task".equals(type)) {
                tv_my_tasks_null.setText(R.string.zanwu_weichuli);
            } else if ("postunsolve_task".equals(type)) {
                tv_my_tasks_null.setText(R.string.zanwu_yuqi);
            } else if ("todayStart_event".equals(type)) {
                tv_my_tasks_null.setText(R.string.zanwu_event);
            }
        } else {
            if (tv_my_tasks_null == null) {
                return;
            }
            // The list is refilled in place rather than replaced, and the adapter is then notified
            // of the change.
            mTaskList.clear();
            mTaskList.addAll(taskList);
            tasksAdapter.notifyDataSetChanged();
            tv_my_tasks_null.setVisibility(View.GONE);
            lv_my_tasks.setVisibility(View.VISIBLE);
            text_intent.setVisibility(View.VISIBLE);
            // This is called after the data change so the new rows are what gets sized.
            ListViewUtil.setListViewHeightBasedOnChildren(lv_my_tasks);
            if ("future_task".equals(type)) {
                if ((jijiang_num != null) || (jijiang_99 != null)) {
                    // With no server total, the label falls back to the number of rows held
                    // locally. The server string is preferred because it can differ from the list
                    // size.
                    if (TextUtils.isEmpty(future_task_totalCount)) {
                        jijiang_num.setText("" + listjijiang.size());
                    } else {
                        jijiang_num.setText(future_task_totalCount);
                        // The "99" badge is shown only when the count passes 99: 150 shows it, 99
                        // hides it. It is touched only when a server total string exists. On the
                        // fallback path it keeps whatever state it had before.
                        if (future_task_num > 99) {
                            jijiang_99.setVisibility(View.VISIBLE);
                        } else {
                            jijiang_99.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            } else if ("unsolve_task".equals(type)) {
                if ((weichuli_num != null) || (weichuli_99 != null)) {
                    if (TextUtils.isEmpty(unsolve_task_totalCount)) {
                        weichuli_num.setText("" + listweichuli.size());
                    } else {
                        weichuli_num.setText(unsolve_task_totalCount);
                        if (unsolve_task_num > 99) {
                            weichuli_99.setVisibility(View.VISIBLE);
                        } else {
                            weichuli_99.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            } else if ("postunsolve_task".equals(type)) {
                if ((yuqi_num != null) || (yuqi_99 != null)) {
                    if (TextUtils.isEmpty(postunsolve_task_totalCount)) {
                        yuqi_num.setText("" + listyuqi.size());
                    } else {
                        yuqi_num.setText(postunsolve_task_totalCount);
                        if (postunsolve_task_num > 99) {
                            yuqi_99.setVisibility(View.VISIBLE);
                        } else {
                            yuqi_99.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            } else if ("todayStart_event".equals(type)) {
                if ((task_num != null) || (task_99 != null)) {
                    if (TextUtils.isEmpty(todayStart_event_totalCount)) {
                        task_num.setText("" + listevent.size());
                    } else {
                        task_num.setText(todayStart_event_totalCount);
                        if (todayStart_event_num > 99) {
                            task_99.setVisibility(View.VISIBLE);
                        } else {
                            task_99.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }
    }


    /**
     * 快速创建
     */

    public void addCreateModule() {
        // The shared view field is overwritten by each module builder. After this call it points
        // at the create module.
        view = LayoutInflater.from(mContext).inflate(R.layout.module_create, null);
        TextView tv_create_setting = (TextView) view.findViewById(R.id.tv_create_setting);
        rv_create_objects = (RecyclerView) view.findViewById(R.id.rv_create_objects);

        ll_no_access = (LinearLayout) view.findViewById(R.id.ll_no_access);
        TextView tv_goto_setting = (TextView) view.findViewById(R.id.tv_goto_setting);
        /**设置*/
        tv_create_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //标准对象设置
                Intent intent = new Intent(mContext, StandardObjectsSettingActivity.class);
                // Both settings entries share request code 900, so one result branch covers either
                // of them.
                startActivityForResult(intent, 900);
            }
        });
        tv_goto_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //标准对象设置
                Intent intent = new Intent(mContext, StandardObjectsSettingActivity.class);
                startActivityForResult(intent, 900);
            }
        });

        // The grid uses four columns. Nested scrolling is off so the grid does not scroll on its
        // own inside the outer page.
        rv_create_objects.setAdapter(mCreateObjectsAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        layoutManager.setAutoMeasureEnabled(true);
        rv_create_objects.setLayoutManager(layoutManager);
        rv_create_objects.setNestedScrollingEnabled(false);

        if (view != null) {
            // The module is attached before its data request, so results land in a view that is
            // already on screen.
            llModuleContainer.addView(view, params);
        }

        requestQuickCreateObjects();
    }

    /**
     * 简报
     */


    public void AddBriefingModule() {


        view = LayoutInflater.from(mContext).inflate(R.layout.module_briefing, null);

        LinearLayout ll_briefing_time = (LinearLayout) view.findViewById(R.id.ll_briefing_time);
        tv_briefing_time = (TextView) view.findViewById(R.id.tv_briefing_time);
        ll_add_follow_deal_chance = (LinearLayout) view.findViewById(R.id.ll_add_follow_deal_chance);
        final TextView tv_add = (TextView) view.findViewById(R.id.tv_add);
        final TextView tv_follow = (TextView) view.findViewById(R.id.tv_follow);
        final TextView tv_deal = (TextView) view.findViewById(R.id.tv_deal);
        final TextView tv_chance = (TextView) view.findViewById(R.id.tv_chance);


        //添加部分
        ll_briefing_add = (LinearLayout) view.findViewById(R.id.ll_briefing_add);
        tv_add_potential_num = (TextView) view.findViewById(R.id.tv_add_potential_num);
        tv_add_customer_num = (TextView) view.findViewById(R.id.tv_add_customer_num);
        tv_add_opportunity_num = (TextView) view.findViewById(R.id.tv_add_opportunity_num);
        LinearLayout qianzaokeidian = (LinearLayout) view.findViewById(R.id.qianzaokehu);//添加潜在客户点击
        LinearLayout kehudian = (LinearLayout) view.findViewById(R.id.kehu);//添加客户点击
        LinearLayout yewujihuidian = (LinearLayout) view.findViewById(R.id.yewujihui);//添加业务机会点击
        JianBaoTouChuan(qianzaokeidian, "lead_new");//简报投穿潜在客户
        JianBaoTouChuan(kehudian, "account_new");//简报投穿客户
        JianBaoTouChuan(yewujihuidian, "opportunity_new");//简报投穿业务机会

        //跟进部分
        ll_briefing_follow = (LinearLayout) view.findViewById(R.id.ll_briefing_follow);
        tv_follow_phone_num = (TextView) view.findViewById(R.id.tv_follow_phone_num);
        tv_follow_email_num = (TextView) view.findViewById(R.id.tv_follow_email_num);
        tv_follow_visit_num = (TextView) view.findViewById(R.id.tv_follow_visit_num);
        GenJinTouChuan(tv_follow_phone_num, "event_phone");//简报投穿电话
        GenJinTouChuan(tv_follow_email_num, "event_email");//简报投穿邮件
        GenJinTouChuan(tv_follow_visit_num, "event_qdbf");//简报投穿上门拜访

        //成交部分
        ll_briefing_deal = (LinearLayout) view.findViewById(R.id.ll_briefing_deal);
        tv_deal_contract_num = (TextView) view.findViewById(R.id.tv_deal_contract_num);
        tv_deal_contract_money_unit = (TextView) view.findViewById(R.id.tv_deal_contract_money_unit);
        tv_deal_contract_money = (TextView) view.findViewById(R.id.tv_deal_contract_money);
        tv_deal_payment_money_unit = (TextView) view.findViewById(R.id.tv_deal_payment_money_unit);
        tv_deal_payment_money = (TextView) view.findViewById(R.id.tv_deal_payment_money);
        LinearLayout hetongsum = (LinearLayout) view.findViewById(R.id.hetongshu);//合同数投穿
        LinearLayout hetongjine = (LinearLayout) view.findViewById(R.id.hetongjine);//合同金额投穿
        LinearLayout huikuanjine = (LinearLayout) view.findViewById(R.id.huikuanjine);//回款金额投穿
        JianBaoTouChuan(hetongsum, "contract");//简报投穿合同数
        JianBaoTouChuan(hetongjine, "contract_amount");//简报投穿合同金额
        JianBaoTouChuan(huikuanjine, "hkje");//简报投穿回款金额

        //机会部分
        ll_briefing_chance = (LinearLayout) view.findViewById(R.id.ll_briefing_chance);
        tv_chance_total_num = (TextView) view.findViewById(R.id.tv_chance_total_num);
        tv_chance_lose_num = (TextView) view.findViewById(R.id.tv_chance_lose_num);
        tv_chance_win_num = (TextView) view.findViewById(R.id.tv_chance_win_num);

        tv_briefing_no_data = view.findViewById(R.id.tv_briefing_no_data);
        tvBriefingLastRefreshTime = (TextView) view.findViewById(R.id.tv_briefing_last_refresh_time);

        LinearLayout jihuizongshu = (LinearLayout) view.findViewById(R.id.jihuizongshu);//机会总数投穿
        LinearLayout duidanjihuishu = (LinearLayout) view.findViewById(R.id.duidanjihuishu);//丢单机会数投穿
        LinearLayout yingdanjihuishu = (LinearLayout) view.findViewById(R.id.yingdanjihuishu);//赢单机会数投穿
        JianBaoTouChuan(jihuizongshu, "opportunity_total");//简报投穿机会总数
        JianBaoTouChuan(duidanjihuishu, "opportunity_diu");//简报投穿丢单机会数
        JianBaoTouChuan(yingdanjihuishu, "opportunity_ying");//简报投穿赢单机会数
        final ImageView iv_briefing_refreshing = (ImageView) view.findViewById(R.id.iv_briefing_refreshing);
        // The "add" tab starts selected, which matches the add section being the one visible by
        // default.
        tv_add.setSelected(true);

        // mBriefingPosition indexes mBriefingTimeList directly, so it must be below the list size.
        // A value of -1 or an empty list leaves the time label at its layout default.
        if ((mBriefingPosition != -1) && !ListUtils.isEmpty(mBriefingTimeList)) {
            tv_briefing_time.setText(mBriefingTimeList.get(mBriefingPosition).Time);
        }

        ll_briefing_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(getContext(), HomeBriefingSelectActivity.class);
                intent1.putExtra("module", "briefing");
                // The label currently shown is sent as the selection, so the picker opens on the
                // period already displayed.
                intent1.putExtra("timeSelected", tv_briefing_time.getText().toString());
                // Request code 1 is the briefing time picker. Its result is told apart from the
                // settings screen by this code.
                startActivityForResult(intent1, 1);
            }
        });
        //简报增删改查选中
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab handler selects exactly one tab, shows exactly its own section and
                // hides the no-data text. When adding a section, it must be hidden in every
                // handler.
                tv_add.setSelected(true);
                tv_follow.setSelected(false);
                tv_deal.setSelected(false);
                tv_chance.setSelected(false);
                ll_briefing_add.setVisibility(View.VISIBLE);
                ll_briefing_follow.setVisibility(View.GONE);
                ll_briefing_deal.setVisibility(View.GONE);
                ll_briefing_chance.setVisibility(View.GONE);
                tv_briefing_no_data.setVisibility(View.GONE);
            }
        });
        tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_add.setSelected(false);
                tv_follow.setSelected(true);
                tv_deal.setSelected(false);
                tv_chance.setSelected(false);
                ll_briefing_add.setVisibility(View.GONE);
                ll_briefing_follow.setVisibility(View.VISIBLE);
                ll_briefing_deal.setVisibility(View.GONE);
                ll_briefing_chance.setVisibility(View.GONE);
                tv_briefing_no_data.setVisibility(View.GONE);
            }
        });
        tv_deal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_add.setSelected(false);
                tv_follow.setSelected(false);
                tv_deal.setSelected(true);
                tv_chance.setSelected(false);
                ll_briefing_add.setVisibility(View.GONE);
                ll_briefing_follow.setVisibility(View.GONE);
                ll_briefing_deal.setVisibility(View.VISIBLE);
                ll_briefing_chance.setVisibility(View.GONE);
                tv_briefing_no_data.setVisibility(View.GONE);
            }
        });
        tv_chance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_add.setSelected(false);
                tv_follow.setSelected(false);
                tv_deal.setSelected(false);
                tv_chance.setSelected(true);
                ll_briefing_add.setVisibility(View.GONE);
                ll_briefing_follow.setVisibility(View.GONE);
                ll_briefing_deal.setVisibility(View.GONE);
                ll_briefing_chance.setVisibility(View.VISIBLE);
                tv_briefing_no_data.setVisibility(View.GONE);
            }
        });

        //简报刷新按钮点击

        iv_briefing_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // animation must already be assigned when the button is tapped, or startAnimation
                // gets null.
                iv_briefing_refreshing.startAnimation(animation);
                // The flag is a string, "1" for a manual refresh and "0" otherwise. It is set
                // before the request so the request sees it.
                isBriefingRefresh = "1";
                requestBriefingData();
            }
        });


        if (view != null) {
            llModuleContainer.addView(view, params);
        }

        // The first load runs as soon as the module is attached, with the refresh flag as
        // currently set.
        requestBriefingData();
    }

    /**
     * 简报投穿（添加、成交和业务机会）
     */
    public void JianBaoTouChuan(LinearLayout ll, final String briefType) {
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TouChuanBaoBiaoActivity.class);
                // The position maps to a period key: 0 is thisweek, 1 lastweek, 2 thismonth, 3
                // lastmonth. Any other position, including -1, starts the activity with no
                // "period" extra at all.
                if (mBriefingPosition == 0) {//本周
                    intent.putExtra("period", "thisweek");
                } else if (mBriefingPosition == 1) {//上周
                    intent.putExtra("period", "lastweek");
                } else if (mBriefingPosition == 2) {//本月
                    intent.putExtra("period", "thismonth");
                } else if (mBriefingPosition == 3) {//上月
                    intent.putExtra("period", "lastmonth");
                }
                intent.putExtra("briefType", briefType);
                startActivity(intent);
            }
        });

    }


    /**
     * 简报投穿（事件跟进单）
     */
    private void GenJinTouChuan(TextView tv, final String briefType) {
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TouChuanEventActivity.class);
                intent.putExtra("briefType", briefType);
                // Unlike the other drill-down, this one passes the raw position index as an int
                // rather than a period key. The receiving screen must use the same 0 to 3 order.
                intent.putExtra("checkpost", mBriefingPosition);
                startActivity(intent);
            }
        });
    }


    /**
     * 请求简报数据
     */
    private void requestBriefingData() {
        // Only the network path is taken. The local database reader is not called from here.
        requestBriefingDataFromNet();
    }

    /**
     * 从本地数据库获取数据
     */
    private void requestBriefingDataFromDb() throws DbException {
        if (db.isHaveObject("zentario_mobile_001_home")) {
            // Positions 0 to 3 read pagedata7 to pagedata10 in order. Other positions, a missing
            // object or a null page leave the briefing display unchanged.
            if (mBriefingPosition == 0) {
                String response = db.queryData("zentario_mobile_001_home").getPagedata7();
                if (response != null) {
                    showBriefingData(response);
                }
            } else if (mBriefingPosition == 1) {
                String response = db.queryData("zentario_mobile_001_home").getPagedata8();
                if (response != null) {
                    showBriefingData(response);
                }
            } else if (mBriefingPosition == 2) {
                String response = db.queryData("zentario_mobile_001_home").getPagedata9();
                if (response != null) {
                    showBriefingData(response);
                }
            } else if (mBriefingPosition == 3) {
                String response = db.queryData("zentario_mobile_001_home").getPagedata10();
                if (response != null) {
                    showBriefingData(response);
                }
            }
        }
    }

}
