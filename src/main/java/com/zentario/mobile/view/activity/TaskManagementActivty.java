/*
 * A fragment that lists tasks awaiting action, grouped by type. A pull-to-refresh frame drives
 * initdata(), which fetches every group, spreads the items into maps keyed by group name (the
 * first item's objtype) or by item objid, and builds a new expandable list adapter that reads
 * those maps directly. Checkbox state lives in checkmap. The approve, reject and reassign buttons
 * join the checked work item ids into the shared sb buffer, then either call requestBeizhu() to
 * open a confirm dialog or start MyApproval. Per-group paging appends items through a load-more
 * button in the last loaded child row, and bus and broadcast registrations made in init() are
 * undone in onDestroy().
 */
package com.zentario.mobile.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.bus.SendData;
import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.daiShenPin;
import com.zentario.mobile.bean.moredata;
import com.zentario.mobile.bean.my;
import com.zentario.mobile.bean.mypage;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.dao.impl.TaskmanagerRefImpl;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.dialog.MineMenuDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.model.ParseJson;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.ViewUtils;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.weight.EmptyLayout;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * 待审批列表
 * <p>
 * 批量批准、拒绝、重新分配；点击其中一条查看该条具体内容
 */
public class TaskManagementActivty extends BaseFragment implements View.OnClickListener,
        ExpandableListView.OnChildClickListener,
        ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ExpandableListView.OnGroupClickListener,
        IEventLife,
        ZentaRioTitleBar.OnTitleBarClickListener,
        TaskmanagerRefImpl.TaskManagRefence {


    /**
     * Set to the newest instance on each init() run; being static, it keeps that fragment
     * reachable until another init() replaces it.
     */
    public static TaskManagementActivty instance;

    /**
     * These view fields are filled by the generated ViewBinder and stay null until it has run.
     */
    PtrClassicFrameLayout mptrframe;
    FrameLayout layoutTop;
    RelativeLayout topLayoutBackg;
    TextView toastHintContent;
    ImageView imgDeletes;

    TextView message_num_tz;

    TextView message_num_99;
    ZentaRioTitleBar headerbar;
    CallLogLoadingDialog callLogLoadingDialog;

    private ExpandableListView expandableListView;
    private MyexpandableListAdapter adapter;
    MineMenuDialog popupwindow;
    private ApprovalEngineImpl engine = new ApprovalEngineImpl();

    int i;
    int imageid;
    private LinearLayout btnRatify;
    private LinearLayout btnRefuse;
    private LinearLayout btnAllocation;

    private ImageView btnRatifyimage;
    private ImageView btnRefuseiamge;
    private ImageView btnAllocationimage;
    private com.zentario.mobile.weight.EmptyLayout empty_loading;
    ArrayList<my> childTemp;
    Context context;
    /**
     * Cleared when a pull refresh begins and set back to true when initdata() or a load-more
     * request returns, by either success or failure.
     */
    private boolean sign = true;
    /**
     * Result banner key: init() compares it with four fixed strings, and
     * onEventMainThread(SendData) sets it before re-running init(); the initial empty string
     * matches none, so no banner shows.
     */
    public String senddata = "";
    /**
     * Read from the arguments in init(); it also decides what the left and right title bar buttons
     * do.
     */
    private boolean canBack = false;//是否有返回键

    // 收到一次广播后即注销自身
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (getActivity() != null) {
                getActivity().unregisterReceiver(this);
            }
        }
    };

    /**
     * Only canBack goes into the arguments; init() also reads isfrom, which stays null unless a
     * caller adds it to the bundle.
     */
    public static TaskManagementActivty newInstance(Boolean canBack) {
        TaskManagementActivty fragment = new TaskManagementActivty();
        Bundle args = new Bundle();
        args.putBoolean("canBack", canBack);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.taskmanagement;
    }

    @Override
    public void init() {
        super.init();
        instance = this;
        if (getArguments() != null) {
            canBack = getArguments().getBoolean("canBack");
        }

        // The bus registration here and the receiver registered just after are both undone in
        // onDestroy().
        register();

        initBoardCase();
        expandableListView = (ExpandableListView) findViewById(R.id.expandablelist);

        frameLayouts = (FrameLayout) findViewById(R.id.frameLayouts);

        headerbar.setOnTitleBarClickListener(this);

        // The left icon is shown when the caller passed isfrom TaskPendingActivity or canBack is
        // true; in every other case, including no arguments, setHeader() sets up the bar.
        if (getArguments() != null) {
            String isfrom = getArguments().getString("isfrom");
            if ("TaskPendingActivity".equals(isfrom)) {
                headerbar.setLeftImageVisi();
            } else if (canBack) {
                headerbar.setLeftImageVisi();
            } else {
                setHeader(headerbar, this);
            }
        } else {
            setHeader(headerbar, this);
        }
        btnRatify = (LinearLayout) findViewById(R.id.btnRatify);
        btnRefuse = (LinearLayout) findViewById(R.id.btnRefuse);
        btnAllocation = (LinearLayout) findViewById(R.id.btnAllocation);

        btnRatifyimage = (ImageView) findViewById(R.id.pz_iv);
        btnRefuseiamge = (ImageView) findViewById(R.id.jujue_iv);
        btnAllocationimage = (ImageView) findViewById(R.id.cx_iv);

        callLogLoadingDialog = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);

        // These listeners are replaced by the ones initlistener() sets below, so the fragment's
        // own onClick(View) does not handle the three buttons.
        btnRatify.setOnClickListener(this);

        btnRefuse.setOnClickListener(this);
        btnAllocation.setOnClickListener(this);
        // senddata picks the banner: three keys use the blue background with a success text and
        // chongxinshibai uses the red one with the failure text. In each case the banner view is
        // hidden before it is passed to appearToast.
        if ("taskfinish".equals(senddata)) {
            imgDeletes.setImageResource(0);
            topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
            toastHintContent.setText(R.string.piliangchuli);
            topLayoutBackg.setVisibility(View.GONE);
            layoutTop.setVisibility(View.VISIBLE);
            new AnimViewUtils().appearToast(topLayoutBackg);
        } else if ("jujue".equals(senddata)) {
            imgDeletes.setImageResource(0);
            topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
            toastHintContent.setText(R.string.piliangchuli);
            topLayoutBackg.setVisibility(View.GONE);
            layoutTop.setVisibility(View.VISIBLE);
            new AnimViewUtils().appearToast(topLayoutBackg);
        } else if ("chongxinshibai".equals(senddata)) {
            imgDeletes.setImageResource(0);
            topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
            toastHintContent.setText(R.string.shenpishibai);
            topLayoutBackg.setVisibility(View.GONE);
            layoutTop.setVisibility(View.VISIBLE);
            new AnimViewUtils().appearToast(topLayoutBackg);
        } else if ("xiangqingpizhun".equals(senddata)) {
            imgDeletes.setImageResource(0);
            topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
            toastHintContent.setText(R.string.shenpichengg);
            topLayoutBackg.setVisibility(View.GONE);
            layoutTop.setVisibility(View.VISIBLE);
            new AnimViewUtils().appearToast(topLayoutBackg);
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The footer is added before initdata() sets an adapter; ListView before API 19 accepts
        // footers only before setAdapter().
        View view = inflater.inflate(R.layout.footviewnull, null);
        expandableListView.addFooterView(view);

        initEmpty();


        // Read before initframe(), because the scheduled auto refresh ends in initdata(), which
        // sends this id.
        userId = UserManager.getManager().getUser().userId;
        headerbar.setTitle(getResources().getString(R.string.daishenpi));

        initframe();

        initlistener();
        // Registers this fragment for ref() callbacks, which re-run initframe() and so reload the
        // list.
        TaskmanagerRefImpl.getInstance().addTaskManageRef(this);

        // Seeds the badge from the stored count; later counts arrive through
        // onEventMainThread(MessageNumX).
        MessageSetNCL();
    }

    @Override
    public void onResume() {
        super.onResume();
        // btnRatifyimage is null until init() has looked it up; returning here avoids touching
        // views that are not there yet.
        if (btnRatifyimage == null) {
            return;
        }
        // Restores the icon set initdata() last chose: the no icons when the latest result had no
        // items, the de icons otherwise.
        if (isno) {
            btnRatifyimage.setImageDrawable(getResources().getDrawable(R.drawable.pizhun_no));
            btnRefuseiamge.setImageDrawable(getResources().getDrawable(R.drawable.jujue_no));
            btnAllocationimage.setImageDrawable(getResources().getDrawable(R.drawable.chongxin_no));
        } else {
            btnRatifyimage.setImageDrawable(getResources().getDrawable(R.drawable.pizhun_de));
            btnRefuseiamge.setImageDrawable(getResources().getDrawable(R.drawable.jujue_de));
            btnAllocationimage.setImageDrawable(getResources().getDrawable(R.drawable.chongxin_de));
        }
    }

    /**
     * All three handlers gather the selection the same way: they walk checkmap (objid to checked
     * flag) and turn each checked objid into its workItemid through checknummap. The ids go into
     * the shared sb joined by ';' and, for approve and reject, into a local buffer joined by ','
     * for the isRequired request.
     */
    private void initlistener() {
        btnRatify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first so a second tap cannot start another request; the empty-selection
                // return below or a requestBeizhu() callback enables it again.
                btnRatify.setEnabled(false);
                StringBuffer checkedworkID = new StringBuffer();
                sb = new StringBuffer();

                // HashMap iteration, so the ids come out in no set order. checknummap has an entry
                // for each row the adapter has drawn, which includes every row that could have
                // been checked.
                for (Map.Entry<String, Boolean> entry : checkmap.entrySet()) {//拼接id  同意的条目id
                    if (true == entry.getValue()) {
                        String checkId = checknummap.get(entry.getKey());
                        sb.append(checkId);
                        sb.append(";");

                        checkedworkID.append(checkId);//准备传值给下一个界面
                        checkedworkID.append(",");

                    }
                }
                // sb is empty only when no row is checked; a toast is shown and the button is
                // enabled again.
                if (sb.toString() == null || "".equals(sb.toString())) {
                    Toast.makeText(mContext, R.string.choseone, Toast.LENGTH_SHORT).show();
                    btnRatify.setEnabled(true);
                    return;
                }
                btnRatifyimage.setImageDrawable(getResources().getDrawable(R.drawable.pizhun_pre));

                // The trailing separator is dropped only while the text is under 30 characters.
                // Example: ids a1 and b2 build 'a1;b2;' (6 characters), trimmed to 'a1;b2'; a
                // buffer of 30 or more characters is sent with its final ';'.
                if (sb.length() > 0 && sb.length() < 30) {
                    sb = sb.delete(sb.length() - 1, sb.length());
                }
                if (checkedworkID.length() < 30) {
                    checkedworkID = checkedworkID.delete(checkedworkID.length() - 1, checkedworkID.length());
                }


                // String.valueOf copies the comma list, so clearing the buffer on the next line
                // leaves the request untouched; action 1 makes the callback open the approve
                // dialog.
                requestBeizhu(String.valueOf(checkedworkID), 1, "Approved");
                checkedworkID.delete(0, checkedworkID.length());


            }
        });

        btnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as approve, except that action 2 makes the callback open the reject
                // dialog.
                btnRefuse.setEnabled(false);
                StringBuffer allworkID = new StringBuffer();
                sb = new StringBuffer();

                for (Map.Entry<String, Boolean> entry : checkmap.entrySet()) {
                    if (true == entry.getValue()) {
                        String checkId = checknummap.get(entry.getKey());
                        sb.append(checkId);
                        sb.append(";");

                        allworkID.append(checkId);
                        allworkID.append(",");
                    }
                }
                if (sb.toString() == null || "".equals(sb.toString())) {
                    Toast.makeText(mContext, R.string.choseone, Toast.LENGTH_SHORT).show();
                    btnRefuse.setEnabled(true);
                    return;
                }
                btnRefuseiamge.setImageDrawable(getResources().getDrawable(R.drawable.jujue_pre));

                // Same 30-character trimming rule as the approve handler; the empty case has
                // already returned, so there is at least one separator to drop.
                if (sb.length() < 30) {
                    sb = sb.delete(sb.length() - 1, sb.length());
                }
                if (allworkID.length() < 30) {
                    allworkID = allworkID.delete(allworkID.length() - 1, allworkID.length());
                }
                requestBeizhu(String.valueOf(allworkID), 2, "Rejected");
                allworkID.delete(0, allworkID.length());
            }
        });

        btnAllocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reassign checks the selection like the other two, but it sends no request and
                // opens MyApproval directly.
                btnAllocation.setEnabled(false);
                sb = new StringBuffer();
                StringBuffer allworkID = new StringBuffer();
                for (Map.Entry<String, Boolean> entry : checkmap.entrySet()) {
                    if (true == entry.getValue()) {
                        String checkId = checknummap.get(entry.getKey());
                        sb.append(checkId);
                        sb.append(";");

                        allworkID.append(checkId);
                        allworkID.append(",");
                    }
                }
                if (sb.toString() == null || "".equals(sb.toString())) {
                    Toast.makeText(mContext, R.string.choseone, Toast.LENGTH_SHORT).show();
                    btnAllocation.setEnabled(true);
                    return;
                }
                btnAllocationimage.setImageDrawable(getResources().getDrawable(R.drawable.chongxin_pre));

                // A single checked row whose isdl value is 'true' stops the whole batch: a custom
                // toast is shown, the button is enabled again and nothing is opened.
                for (Map.Entry<String, Boolean> entry : checkmap.entrySet()) {
                    if (true == entry.getValue() && "true".equals(dailimao.get(entry.getKey()))) {
                        LayoutInflater mInflater = LayoutInflater.from(getActivity());
                        View view = mInflater.inflate(R.layout.dialog_near_by_company, null);
                        TextView message = (TextView) view.findViewById(R.id.black_face_tv);
                        message.setText(getResources().getString(R.string.dailitishi));
                        ToastUtil toastUtils = new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT);
                        toastUtils.Indefinite(getActivity(), "", 3000).show();
                        btnAllocation.setEnabled(true);
                        return;
                    }
                }
                // Only sb is trimmed here, by the same under-30-characters rule, and it is what
                // MyApproval receives.
                if (sb.length() < 30) {
                    sb = sb.delete(sb.length() - 1, sb.length());
                }


                Intent intent = new Intent(getActivity(), MyApproval.class);
                intent.putExtra("weizhi", "liebiao");//跳入从哪个页面跳的
                // personname carries the first item of the first group whichever rows are checked;
                // a checked row implies groupList is not empty at this point.
                intent.putExtra("personname", map.get(groupList.get(0)).get(0));
                intent.putExtra("workItemId", sb.toString());

                startActivity(intent);
                // Enabled again right after starting the screen, because no request callback is
                // waiting.
                btnAllocation.setEnabled(true);
            }
        });
    }

    /**
     * Registers broadcastReceiver on the host activity for the taskfinish action; the receiver
     * unregisters itself on first delivery, and onDestroy() tolerates that.
     */
    public void initBoardCase() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("taskfinish");
        getActivity().registerReceiver(broadcastReceiver, filter);
    }

    private FrameLayout frameLayouts;

    private String userId;
    /**
     * Group names in display order, one per distinct objtype; replaced on each load, while the
     * maps below keep older keys until they are overwritten.
     */
    private ArrayList<String> groupList = new ArrayList<String>();
    /**
     * Group name to its item list; load more appends to these lists in place.
     */
    Map<String, List<my>> map = new HashMap<String, List<my>>();
    /**
     * Group name to the paging info of its latest response; allpage and sv_page decide whether
     * load more is offered.
     */
    Map<String, mypage> page = new HashMap<String, mypage>();
    /**
     * Group name to the alldata text shown as the count in the group header.
     */
    Map<String, String> pagenum = new HashMap<String, String>();
    /**
     * Group name to the fr value of its response, sent as the type when loading more.
     */
    Map<String, String> frMap = new HashMap<String, String>();
    /**
     * Item objid to its summary text.
     */
    Map<String, String> zhaiyaomap = new HashMap<String, String>();
    /**
     * Item objid to workItemid, filled as rows are drawn.
     */
    Map<String, String> checknummap = new HashMap<String, String>();
    /**
     * Item objid to whether its group has further pages.
     */
    Map<String, Boolean> anniumap = new HashMap<>();
    /**
     * Item objid to checkbox state; rebuilt with every value false on each full load.
     */
    private Map<String, Boolean> checkmap = new HashMap<String, Boolean>();

    /**
     * Item objid to its isdl string, used to block reassignment.
     */
    private Map<String, String> dailimao = new HashMap<String, String>();

    List<my> data = new ArrayList<my>();

    /**
     * Keyed by group index; the value counts the items loaded so far and so marks the child that
     * carries the load-more button.
     */
    Map<Integer, Integer> jiazaiweizhimap = new HashMap<>();//记录每个分组点击加载跟多返回的数据的长度
    private boolean isno = false;//返回结果中没有待审批条目时为 true
    /**
     * Fetches the first page of every group for userId and CApplication.approNum and rebuilds all
     * list state in onSuccess; both callbacks end the pull refresh and set sign back to true.
     */
    public void initdata() {

        engine.GetManagementTask_z(userId, CApplication.approNum, new ResultCallBack<JsonObject>() {

            public void onSuccess(JsonObject result) {
                // The response can arrive after the fragment is detached; returning early avoids
                // getResources() and view calls, which need an attached fragment.
                if (!TaskManagementActivty.this.isAdded()) {
                    return;
                }

                JsonObject zymap = (JsonObject) result.get("zymap");
                ParseJson pakgrze = new Gson().fromJson(result, ParseJson.class);


                // A missing or empty resultList switches to the empty state: frameLayouts is
                // shown, the no icons are used and all three buttons are disabled; isno lets
                // onResume() restore the same icons.
                if (pakgrze.resultList == null || pakgrze.resultList.size() <= 0) {
                    isno = true;
                    frameLayouts.setVisibility(View.VISIBLE);
                    btnRatifyimage.setImageDrawable(null);
                    btnRefuseiamge.setImageDrawable(null);
                    btnAllocationimage.setImageDrawable(null);

                    btnRatifyimage.setImageDrawable(getResources().getDrawable(R.drawable.pizhun_no));
                    btnRefuseiamge.setImageDrawable(getResources().getDrawable(R.drawable.jujue_no));
                    btnAllocationimage.setImageDrawable(getResources().getDrawable(R.drawable.chongxin_no));
                    btnRatify.setEnabled(false);
                    btnRefuse.setEnabled(false);
                    btnAllocation.setEnabled(false);
                } else {
                    isno = false;
                    frameLayouts.setVisibility(View.GONE);
                    btnRatifyimage.setImageDrawable(getResources().getDrawable(R.drawable.pizhun_de));
                    btnRefuseiamge.setImageDrawable(getResources().getDrawable(R.drawable.jujue_de));
                    btnAllocationimage.setImageDrawable(getResources().getDrawable(R.drawable.chongxin_de));
                    btnRatify.setEnabled(true);
                    btnRefuse.setEnabled(true);
                    btnAllocation.setEnabled(true);
                }


                groupList = new ArrayList<>();
                List<String> frMapStrings = new ArrayList<String>();
                List<ParseJson.Zu> paData = pakgrze.resultList;

                if (!ListUtils.isEmpty(paData)) {
                    for (int j = 0; j < paData.size(); j++) {

                        // data is the field, so after the loop it holds the last group's items.
                        data = paData.get(j).data;

                        if (data != null) {
                            // A group is named by its first item's objtype, and that name keys
                            // map, page, pagenum and frMap.
                            String grouName = data.get(0).objtype;
                            groupList.add(grouName);
                        }
                        int daqianweizhi = data.size();
                        // The loaded count for this group index starts at the size of its first
                        // page.
                        jiazaiweizhimap.put(j, daqianweizhi);

                        //过滤 重复的
                        for (int w = 0; w < groupList.size(); w++) {
                            // Runs after each add and removes later copies of a name, so each
                            // objtype keeps its first position. Example: A, B, A becomes A, B,
                            // while map under A then holds the later group's items.
                            for (int k = groupList.size() - 1; k > w; k--) {
                                if (groupList.get(k).equals(groupList.get(w))) {
                                    groupList.remove(k);
                                }
                            }
                        }

                        childTemp = new ArrayList<>();

                        mypage daPage = new mypage();

                        daPage = paData.get(j).page;

                        // put replaces any earlier list for the same name, so after a reload the
                        // group holds only this response's page.
                        map.put(data.get(0).objtype, data);
                        page.put(data.get(0).objtype, daPage);
                        pagenum.put(data.get(0).objtype, daPage.alldata);

                        for (int n = 0; n < data.size(); n++) {

                            String addId = data.get(n).objid;


                            // Only ids present in zymap get a summary; zhaiyaomap entries from
                            // earlier loads stay in place.
                            if (!"".equals(zymap.get(addId)) && zymap.get(addId) != null) {
                                String zys = zymap.get(addId).getAsString();
                                zhaiyaomap.put(addId, zys);
                            }
                        }

                        String zhNames = paData.get(j).fr;
                        frMap.put(data.get(0).objtype, zhNames);
                    }
                }
                // checkmap is rebuilt so every listed item starts unchecked; anniumap is only
                // overwritten id by id.
                checkmap = new HashMap<>();
                for (int j = 0; j < groupList.size(); j++) {
                    for (int k = 0; k < map.get(groupList.get(j)).size(); k++) {
                        String id = map.get(groupList.get(j)).get(k).objid;
                        checkmap.put(id, false);
                        anniumap.put(id, false);
                    }
                }
                // dailimao is rebuilt from each item's isdl, so the reassign check sees only
                // current items.
                dailimao = new HashMap<String, String>();
                for (int j = 0; j < groupList.size(); j++) {
                    for (int k = 0; k < map.get(groupList.get(j)).size(); k++) {
                        String dailis = map.get(groupList.get(j)).get(k).objid;
                        dailimao.put(dailis, map.get(groupList.get(j)).get(k).isdl);

                    }
                }
                // A new adapter is built for each load; it reads groupList and the maps directly,
                // so they must be complete before this point.
                adapter = new MyexpandableListAdapter(getActivity());
                expandableListView.setAdapter(adapter);

                mptrframe.refreshComplete();
                sign = true;

                // Expands the first group; any exception it throws is printed and the rest of the
                // load still runs.
                try {
                    expandableListView.expandGroup(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Click listeners are attached only once a load has succeeded.
                expandableListView.setOnChildClickListener(TaskManagementActivty.this);
                expandableListView.setOnGroupClickListener(TaskManagementActivty.this);


            }

            @Override
            public void onFailure(ErrorInfo error) {
                sign = true;
                mptrframe.refreshComplete();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(),R.string.qingqiushibai,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Holds no copy of the data: each call reads groupList and map from the fragment, so changes
     * to them show after notifyDataSetChanged().
     */
    class MyexpandableListAdapter extends BaseExpandableListAdapter {

        private Context context;
        private LayoutInflater inflater;
        List<String> jiancha = new ArrayList<>();

        public MyexpandableListAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getGroupCount() {
            return groupList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each name in groupList must have an entry in map; initdata() adds one for every name
            // it lists.
            return map.get(groupList.get(groupPosition)).size();

        }

        @Override
        public Object getGroup(int groupPosition) {


            return groupList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return map.get(groupList.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {

            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder holder = null;

            if (null == convertView) {
                holder = new GroupHolder();

                convertView = inflater.inflate(R.layout.group, null);

                holder.buttonTextView = (TextView) convertView.findViewById(R.id.tvcheck);
                holder.buttonTextView.setTag(groupPosition);
                holder.tvnum99 = (TextView) convertView.findViewById(R.id.tvnum99);

                holder.tvnum99.setTag(groupPosition);
                holder.textView = (TextView) convertView.findViewById(R.id.group);
                holder.imageView = (ImageView) convertView.findViewById(R.id.image);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            // pagenum holds the total as text, and Integer.valueOf throws unless the trimmed text
            // is a decimal integer. Example: '150' hides the count and shows tvnum99, '12' shows
            // '12'.
            int i = Integer.valueOf(pagenum.get(groupList.get(groupPosition)).trim());
            if (i > 99) {
                holder.buttonTextView.setVisibility(View.GONE);
                holder.tvnum99.setVisibility(View.VISIBLE);
            } else {
                holder.buttonTextView.setVisibility(View.VISIBLE);
                holder.tvnum99.setVisibility(View.GONE);
                holder.buttonTextView.setText(pagenum.get(groupList.get(groupPosition)).trim());
            }
            holder.textView.setText(getGroup(groupPosition).toString());

            if (isExpanded) {
                holder.imageView.setImageResource(R.drawable.angleup);
            } else {
                holder.imageView.setImageResource(R.drawable.anglerdown);
            }

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            childHolder holder = new childHolder();
            convertView = null;
            convertView = inflater.inflate(R.layout.item, null);

            // loadmore and loadmoerll are fragment fields overwritten by each row drawn; only the
            // listener attached below ties a row to its own button.
            loadmore = (Button) convertView.findViewById(R.id.loader);//加载更多按钮
            loadmoerll = (LinearLayout) convertView.findViewById(R.id.loadMore);//加载更多按钮
            holder.textView = (TextView) convertView.findViewById(R.id.zhaiyaotext);
            holder.textView1 = (TextView) convertView.findViewById(R.id.laizi);
            holder.textView2 = (TextView) convertView.findViewById(R.id.shijian);
            holder.textview3 = (TextView) convertView.findViewById(R.id.mingcheng);
            holder.box = (CheckBox) convertView.findViewById(R.id.shenpi_check);
            holder.dailitag = (ImageView) convertView.findViewById(R.id.dailitag);
            convertView.setTag(holder);


            // Both values are parsed from strings; allpage above sv_page means the group has more
            // to fetch. Example: allpage 3 and sv_page 1 mark each of its drawn items true in
            // anniumap.
            int allpage = Integer.parseInt(page.get(groupList.get(groupPosition)).allpage);
            int sv_page = Integer.parseInt(page.get(groupList.get(groupPosition)).sv_page);

            if (allpage > sv_page) {
                anniumap.put(map.get(groupList.get(groupPosition)).get(childPosition).objid, true);
            } else {
                anniumap.put(map.get(groupList.get(groupPosition)).get(childPosition).objid, false);
            }


            if (anniumap.get(map.get(groupList.get(groupPosition)).get(childPosition).objid)) {
                // The button appears only on the group's last loaded child. Example: 20 loaded
                // items put it on child 19; after a 10-item page it moves to child 29. When
                // anniumap is false the row keeps the layout's own visibility.
                if (jiazaiweizhimap.get(groupPosition) == childPosition + 1) {
                    loadmoerll.setVisibility(View.VISIBLE);
                    loadmore.setText("加载更多");
                    loadmore.setEnabled(true);
                    loadmore.setTag(groupPosition);
                } else {
                    loadmoerll.setVisibility(View.GONE);
                    loadmore.setEnabled(false);
                }
            }
            // An isdl value of 'true' shows the dailitag marker; the same value blocks
            // reassignment.
            if ("true".equals(map.get(groupList.get(groupPosition)).get(childPosition).isdl)) {
                holder.dailitag.setVisibility(View.VISIBLE);
            } else {
                holder.dailitag.setVisibility(View.GONE);
            }
            holder.textView.setTextSize(13);
            holder.textview3.setText(map.get(groupList.get(groupPosition)).get(childPosition).objname);
            // A null ownername shows only the prefix text.
            holder.textView1.setText(getResources().getString(R.string.from) + (null != map.get(groupList.get(groupPosition)).get(childPosition).ownername ? map.get(groupList.get(groupPosition)).get(childPosition).ownername : ""));
            holder.textView2.setText(map.get(groupList.get(groupPosition)).get(childPosition).actdate);

            // The summary is HTML. Checkbox image tags become "false" or "true" and &nbsp; becomes
            // a space before display.
            if (zhaiyaomap.get(map.get(groupList.get(groupPosition)).get(childPosition).objid) != null && !"".equals(zhaiyaomap.get(map.get(groupList.get(groupPosition)).get(childPosition).objid))) {
                ;
                String zhaiyao = zhaiyaomap.get(map.get(groupList.get(groupPosition)).get(childPosition).objid);

                zhaiyao = zhaiyaomap.get(map.get(groupList.get(groupPosition)).get(childPosition).objid).replace("<img src='../images/zentario/classic/checkbox_unchecked.gif'/>", "false");
                zhaiyao = zhaiyao.replace("<img src='../images/zentario/classic/checkbox_checked.gif'/>", "true");
                holder.textView.setText(zhaiyao.replace("&nbsp;", " "));
            }

            loadmore.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((Button) v).setText("正在加载数据....");
                    v.setEnabled(false);
                    // The group index comes from the tag set when the row was drawn; v is used
                    // rather than the loadmore field, which points at the last row inflated.
                    int mposition = (int) v.getTag();
                    // The next page follows the group's own sv_page.
                    // Example: sv_page "1" gives page 2.
                    int pages = Integer.parseInt(page.get(groupList.get(mposition)).sv_page);

                    pages += 1;
                    // The group's fr value is sent with the page number as the type to fetch.
                    String lx = frMap.get(groupList.get(mposition));
                    engine.GetManagementTask_jzgd(pages, lx, new ResultCallBack<JsonObject>() {
                        public void onSuccess(JsonObject result) {

                            moredata md_data = new Gson().fromJson(result, moredata.class);
                            List<my> jsondata = new ArrayList<my>();
                            jsondata = md_data.jsonList;

                            // Each new item goes into the list named by its own objtype and starts
                            // unchecked with no load-more flag; an empty page changes nothing but
                            // still redraws.
                            if (jsondata.size() > 0) {
                                for (int j = 0; j < jsondata.size(); j++) {
                                    map.get(jsondata.get(j).objtype).add(jsondata.get(j));
                                    zhaiyaomap.put(jsondata.get(j).objid, jsondata.get(j).zhaiyao);
                                    checkmap.put(jsondata.get(j).objid, false);
                                    anniumap.put(jsondata.get(j).objid, false);
                                }

                                mypage daPage = md_data.jsonObject;
                                page.put(jsondata.get(i).objtype, daPage);

                                // Adding the page size to the loaded count moves the button to the
                                // new last child.
                                int dqsize = jsondata.size();
                                int size = jiazaiweizhimap.get(mposition);
                                jiazaiweizhimap.put(mposition, size + dqsize);
                            }


                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(ErrorInfo error) {
                            sign = true;
                            mptrframe.refreshComplete();
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(),R.string.qingqiushibai,Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }


            });
            // The checkbox carries its objid, so the click handler can update checkmap without
            // positions.
            holder.box.setTag(map.get(groupList.get(groupPosition)).get(childPosition).objid);

            // This objid-to-workItemid record is what lets the action buttons turn checked objids
            // into work item ids.
            checknummap.put(map.get(groupList.get(groupPosition)).get(childPosition).objid, map.get(groupList.get(groupPosition)).get(childPosition).workItemid);
            holder.box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CheckBox checkBos = (CheckBox) v;
                    String checkId = (String) checkBos.getTag();
                    if (checkBos.isChecked()) {
                        checkmap.put(checkId, true);
                    } else {
                        checkmap.put(checkId, false);
                    }

                    // Posts what 1 with the group index; the handler reads neither and empties sb,
                    // so any id list built earlier is dropped when a checkbox changes.
                    Message message = handler.obtainMessage();
                    message.obj = groupPosition;
                    message.what = 1;
                    handler.sendMessage(message);


                }
            });
            // The box is restored from checkmap because the row is freshly inflated; checkmap
            // holds an entry for every item loaded, so unboxing finds a value.
            boolean xuanbox = checkmap.get(map.get(groupList.get(groupPosition)).get(childPosition).objid);

            holder.box.setChecked(xuanbox);

            if (checkmap.get(map.get(groupList.get(groupPosition)).get(childPosition).objid)) {
                String checkId = map.get(groupList.get(groupPosition)).get(childPosition).workItemid;

                if (jiancha.size() > 0) {
                    for (int k = 0; k < jiancha.size(); k++) {
                        if (!jiancha.get(k).equals(checkId)) {
                            jiancha.add(checkId);
                        }
                    }
                } else {
                    jiancha.add(checkId);
                }


            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {

            return sign;
        }


        /**
         * Empties the shared sb for each message the checkbox listener posts.
         */
        Handler handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                sb.delete(0, sb.length());

            }
        };


    }

    /**
     * View lookups for one child row, stored as its tag even though each row is inflated afresh.
     */
    class childHolder {
        TextView textView;
        TextView textView1;
        TextView textView2;
        CheckBox box;
        TextView textview3;
        ImageView dailitag;
    }

    class GroupHolder {
        ImageView imageView;
        TextView textView;
        TextView buttonTextView;
        TextView tvnum99;
    }

    /**
     * Point at the load-more views of the row drawn most recently.
     */
    Button loadmore;
    LinearLayout loadmoerll;

    /**
     * Opens the row in ApprovalPendingActivity with the summary's checkbox images converted.
     * Unlike the list, &nbsp; is kept. Returning true consumes the click.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int
            childPosition, long id) {


        Intent intent = new Intent(getActivity(), ApprovalPendingActivity.class);
        Bundle bundle = new Bundle();

        // The item goes in as a Serializable under 'extra'; without a summary no zhaiyao extra is
        // added.
        bundle.putSerializable("extra", map.get(groupList.get(groupPosition)).get(childPosition));
        if (zhaiyaomap.get(map.get(groupList.get(groupPosition)).get(childPosition).objid) != null) {
            String zhaiyao = "";
            zhaiyao = zhaiyaomap.get(map.get(groupList.get(groupPosition)).get(childPosition).objid).replace("<img src='../images/zentario/classic/checkbox_unchecked.gif'/>", "false");
            zhaiyao = zhaiyao.replace("<img src='../images/zentario/classic/checkbox_checked.gif'/>", "true");
            intent.putExtra("zhaiyao", zhaiyao);
        }
        intent.putExtras(bundle);
        startActivity(intent);

        return true;
    }

    private void initEmpty() {
        // An EmptyLayout sized to match its parent is attached as the list's empty view through
        // ViewUtils and put into its empty state.
        empty_loading = new com.zentario.mobile.weight.EmptyLayout(mContext);
        empty_loading.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ViewUtils.addListViewEmptyView(mContext, expandableListView, empty_loading);
        empty_loading.empty();
    }

    /**
     * Installs the pull handler and schedules an automatic refresh; ref() and a successful batch
     * action call it again, and each call schedules another load.
     */
    public void initframe() {
        mptrframe.setLastUpdateTimeRelateObject(this);
        mptrframe.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, expandableListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // sign goes false before the request, so taps on stale rows are ignored until
                // initdata() returns.
                sign = false;
                initdata();
            }
        });


        mptrframe.getHeader().setLastUpdateTimeKey("taskmangageactivity");
        mptrframe.setLoadingMinTime(1000);
        mptrframe.setDurationToClose(200);
        mptrframe.setDurationToCloseHeader(1000);
        mptrframe.setResistance(1.7f);
        mptrframe.setRatioOfHeaderHeightToRefresh(1.2f);
        mptrframe.setPullToRefresh(false);
        mptrframe.setKeepHeaderWhenRefresh(true);
        // The automatic refresh runs 150 ms later and passes through onRefreshBegin() like a
        // manual pull.
        mptrframe.postDelayed(new Runnable() {

            @Override
            public void run() {
                mptrframe.autoRefresh();
            }
        }, 150);
    }


    /**
     * The bus registration is undone here, and the broadcast receiver too unless it already
     * unregistered itself on receipt.
     */
    public void onDestroy() {
        super.onDestroy();
        unRegister();
        if (getActivity() != null) {
            try {
                getActivity().unregisterReceiver(broadcastReceiver);
            } catch (IllegalArgumentException e) {
                // already unregistered on receipt
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Shared list of work item ids joined by ';': the button handlers fill it, requestBeizhu() and
     * pizhun() read it, and the adapter handler and pizhun()'s callbacks empty it.
     */
    StringBuffer sb = new StringBuffer();//未排序

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mptrframe.autoRefresh();

    }

    /**
     * Paired with unRegister() in onDestroy().
     */
    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    /**
     * canBack decides between closing the host activity and opening TaoYijiFragActivity.
     */
    @Override
    public void onClickLeft(View v) {

        if (canBack) {
            getActivity().finish();
        } else {
            TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
        }
    }

    /**
     * canBack selects which menu toggle event is posted; both events are built with false, true.
     */
    @Override
    public void onClickRight(View v) {
        if (canBack) {
            EventEngine.post(new MenuToggleEventR(false, true));

        } else {
            EventEngine.post(new MenuToggleEvent(false, true));
        }

    }

    /**
     * Called through TaskmanagerRefImpl after init() registered this fragment; it reloads by
     * running initframe() again.
     */
    @Override
    public void ref() {
        initframe();
    }

    @Override
    public void onClickSearch(View v) {
        List<MenuModel> menus = new ArrayList<MenuModel>();
        // The host must be a MainUIActivity, or the cast throws ClassCastException; its menus go
        // to SearchActivity under sort.filter.
        menus = ((MainUIActivity) getActivity()).getSendmenus();
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sort.filter", (Serializable) menus);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false leaves expanding and collapsing to the list itself.
        return false;
    }

    /**
     * Badge rule: above 99 uses the num view, 1 to 99 the tz view, and 0 or less hides both; the
     * text is set in every case. Example: 150 calls setTzView(0) and setNumView(1).
     */
    private void MessageSetNCL() {
        long jdmessage = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(jdmessage + "");
        if (jdmessage > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (jdmessage > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }

        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    /**
     * senddata is set first because init() reads it to pick the banner; the full init() also
     * registers again, adds another footer and schedules another load.
     */
    public void onEventMainThread(SendData data) {
        senddata = data.data;
        init();


    }

    /**
     * Applies the same badge rule as MessageSetNCL() to the count carried by the event.
     */
    public void onEventMainThread(MessageNumX data) {
        headerbar.setTzText(data.messageNumX + "");
        if (data.messageNumX > 0) {

            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (data.messageNumX > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }

        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }


    /**
     * Asks the isRequired service about the comma-separated ids, then opens the approve dialog for
     * action 1 or the refuse dialog for action 2, passing the answer and sb's ';' list.
     */
    public void requestBeizhu(String ids, final int actionType, String status) {


        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "isRequired");
        params.addBodyParameter("ids", ids);

        HttpXutil.postHttp(params, new ZentarioXutilCallBack<daiShenPin>(daiShenPin.class) {
            @Override
            public void handleSuccess(daiShenPin data, String msg) {
                // Both callbacks enable the approve and reject buttons their handlers disabled;
                // reassign enables itself.
                btnRefuse.setEnabled(true);
                btnRatify.setEnabled(true);
                Intent intent = null;
                if (1 == actionType) {
                    intent = new Intent(getActivity(), ApproveActivityDialog.class);
                    intent.putExtra("weizhi", "liebiao");
                } else if (2 == actionType) {
                    intent = new Intent(getActivity(), RefuseActivityDialog.class);
                    intent.putExtra("weizhi", "liebiao");
                }

                intent.putExtra("isRequired", data.isRequired);
                // sb is read when the response arrives, so it holds whatever the buffer contains
                // at that moment.
                intent.putExtra("workItemId", sb.toString());

                startActivity(intent);
            }

            @Override
            public void handleFailure(String msg) {
                btnRefuse.setEnabled(true);
                btnRatify.setEnabled(true);
                Intent intent = null;
                if (1 == actionType) {
                    intent = new Intent(getActivity(), ApproveActivityDialog.class);
                } else if (2 == actionType) {
                    intent = new Intent(getActivity(), RefuseActivityDialog.class);
                }

                // On failure the dialog opens anyway, with isRequired set to 'false' and without
                // the weizhi extra.
                intent.putExtra("isRequired", "false");
                intent.putExtra("workItemId", sb.toString());
                startActivity(intent);
            }
        });
    }


    /**
     * Sends the batch request first, then shows the loading dialog with its text; the request
     * callbacks dismiss it.
     */
    public void zidong(String isfristliebiao) {

        pizhun(isfristliebiao);
        callLogLoadingDialog.show();
        callLogLoadingDialog.settext(getResources().getString(R.string.chulizhong));
    }


    /**
     * Sends sb as workItemId together with the given actionType, so sb must still hold the list a
     * button handler built.
     */
    public void pizhun(String isfristliebiao) {

        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("userId", UserManager.getManager().getUser().userId);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "ajaxProcessMassThread");
        params.addBodyParameter("workItemId", sb.toString());
        params.addBodyParameter("actionType", isfristliebiao);
        params.addBodyParameter("comments", "");
        params.addBodyParameter("fprId", "");
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<daiShenPin>(daiShenPin.class) {
            @Override
            public void handleSuccess(daiShenPin data, String msg) {
                // Reloads through initframe(), then shows the blue batch banner and empties sb.
                initframe();

                callLogLoadingDialog.dismiss();

                imgDeletes.setImageResource(0);
                topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
                toastHintContent.setText(R.string.piliangchuli);
                topLayoutBackg.setVisibility(View.GONE);
                layoutTop.setVisibility(View.VISIBLE);
                new AnimViewUtils().appearToast(topLayoutBackg);

                sb = sb.delete(0, sb.length());

            }

            @Override
            public void handleFailure(String msg) {
                // Shows the red failure banner and empties sb; the list is not reloaded.
                callLogLoadingDialog.dismiss();

                imgDeletes.setImageResource(0);
                topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
                toastHintContent.setText(R.string.shenpishibai);
                topLayoutBackg.setVisibility(View.GONE);
                layoutTop.setVisibility(View.VISIBLE);
                new AnimViewUtils().appearToast(topLayoutBackg);
                sb = sb.delete(0, sb.length());

            }
        });
    }

}
