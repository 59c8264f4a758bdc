/*
 * Shows the signed-in user's chat conversations with two extra rows, one for approvals awaiting
 * action and one for calendar to-dos, and adds pull-to-refresh, a search header, a copyable footer
 * and a banner for a lost connection. Most paths that change the list call refresh(), which posts
 * MSG_REFRESH so that refQUnCe runs on the handler's thread. refQUnCe reads the chat SDK's
 * conversations, or fetches them from the server when none are stored locally, and puts pinned
 * entries first, newest first. It then fills group-chat record details from FilterQunCeDB or
 * through requestQunCeForPc before it replaces conversationList and redraws.
 * requestApprovalPendingNum stores the two counts in fields that the next rebuild reads. initView
 * must run before setUpView, and addHeadView must run before setUpView too, because setUpView uses
 * query and sousuo_hint, which only the header sets.
 */
package com.zentario.mobile.im_huanxin.ui;

import com.zentario.mobile.im_huanxin.db.FilterQunCeDB;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.net.async.ZentarioXtuilListCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.EaseChatListItemClickDao;
import com.zentario.mobile.im_huanxin.conference.EaseChatDialog;
import com.zentario.mobile.im_huanxin.domain.DaishenAndRiliBean;
import com.zentario.mobile.im_huanxin.domain.FilterQunCeTable;
import com.zentario.mobile.im_huanxin.domain.HuiHuaEntity;
import com.zentario.mobile.im_huanxin.domain.ZhidingBean;
import com.zentario.mobile.im_huanxin.model.EaseZhidingManager;
import com.zentario.mobile.im_huanxin.widget.EaseChatInterFace;
import com.zentario.mobile.im_huanxin.widget.EaseConversationList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.activity.EaseChatIsLoginActivity;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.schedule.ScheduleMainActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 左侧操作栏以及消息列表
 */
public class EaseConversationListFragment extends EaseBaseFragment implements EaseChatInterFace.EaseChatDelete, PtrHandler, ZentaRioTitleBar.OnTitleBarClickListener
        , ZentaRioTitleBar.OnTitleBarSearchClickListener, EaseChatListItemClickDao {
    /**
     * Handler code that starts a rebuild of the list. Code 0 marks a disconnect, 1 a reconnect,
     * and 3 carries a finished list from the server-fetch callback.
     */
    private static final int MSG_REFRESH = 2;
    protected EditText query;//搜索框
    protected ImageButton clearSearch;
    /**
     * Mirrors the last onHiddenChanged value. onResume skips the rebuild while this is true.
     */
    protected boolean hidden;
    /**
     * Backing list given to conversationListView.init in setUpView. Every update clears and
     * refills this same object instead of assigning a new list.
     */
    protected List<HuiHuaEntity> conversationList = new ArrayList<>();//会话集合

    protected EaseConversationList conversationListView;//消息列表
    protected FrameLayout errorItemContainer;//无网络提示
    /**
     * Set when the connection listener reports one of the conflict codes. While it is true,
     * becoming visible does not rebuild the list, and onSaveInstanceState saves it.
     */
    protected boolean isConflict;

    /**
     * Inflated once by addHeadView. The null check stops a second header from being added.
     */
    private View headView = null;//中间搜索框布局
    /**
     * Inflated once by addFootView. refQUnCe may later remove it from the list, depending on the
     * country code and the row count.
     */
    private View footView = null;//底部提示
    protected TextView sousuo_hint;

    private EaseConversationListItemClickListener listItemClickListener;
    private PtrClassicFrameLayout mRefreshLayoutx;
    /**
     * Stays true until the first rebuild that finds a non-empty pinned list. That rebuild
     * recomputes every conversation's "toTop"/"noTop" mark. Later rebuilds only read the marks
     * already stored on the conversation objects.
     */
    private boolean isfrist = true;
    /**
     * Working list for the local path of refQUnCe. It is cleared at the start of each rebuild and
     * may be handed to requestQunCeForPc before it is published.
     */
    private List<HuiHuaEntity> list = new ArrayList<>();//组装中的会话集合
    public ZentaRioTitleBar headerbar;

    /**
     * When set, it receives the two counts through GoupdateUnreadLabel after each rebuild, count
     * fetch or reminder change.
     */
    MainUIActivity instances;
    /**
     * Resource strings from initView, joined around a count to build each extra row's subtitle,
     * e.g. ninyou + " 3 " + daishenpis.
     */
    private String ninyou;
    private String daishenpis;
    private String rilis;
    /**
     * Pending-approval count parsed in requestApprovalPendingNum. It starts at 0 until the first
     * successful response.
     */
    int daishenpiNO;
    /**
     * Time of the last successful count fetch. Both extra rows use it as their time.
     */
    long daiShenPinTimes;
    /** 群策（记录群）的本地表：会话是否属于某条记录 */
    private FilterQunCeDB filterQunCeDB;
    /**
     * Calendar to-do count, parsed from the same response as daishenpiNO.
     */
    int riliNO;
    /**
     * Pin flags for the two extra rows, read from SharedPreferences under keys ending in the user
     * id, so each account keeps its own. A pinned extra row goes above the pinned chats.
     */
    boolean shenpitop;
    boolean rilitop;
    /**
     * When true, the matching extra row's badge shows "0" whatever its count is, while the
     * subtitle still shows the real count.
     */
    boolean shenpiTixing;
    boolean riliTixing;

    /**
     * Registered in setUpView and removed in onDestroy. Its callbacks only set a flag or post a
     * message, so the banner changes happen in handleMessage.
     */
    protected EMConnectionListener connectionListener = new EMConnectionListener() {

        @Override
        public void onDisconnected(int error) {
            // 账号冲突类错误码
            if (error == 207 || error == 206
                    || error == 305
                    || error == 216
                    || error == 217) {
                // A conflict only sets the flag. No banner is shown for it.
                isConflict = true;
            } else {
                // Any other disconnect asks the handler to show the no-network banner.
                handler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onConnected() {
            handler.sendEmptyMessage(1);
        }
    };
    /**
     * Created with no Looper argument, so it is bound to the looper of the thread that constructs
     * the fragment, and every case below runs there.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH: {
                    // Rebuilds the whole list. refresh() keeps at most one of these messages
                    // waiting in the queue.
                    refQUnCe();
                    break;
                }
                case 0:
                    onConnectionDisconnected();
                    break;
                case 1:
                    onConnectionConnected();
                    break;
                // Publishes the list that the server-fetch callback built off this thread. It
                // refills the backing list, redraws, and ends any pull-to-refresh in progress.
                case 3:
                    conversationList.clear();
                    conversationList.addAll((List<HuiHuaEntity>) msg.obj);
                    if (conversationListView != null) {
                        conversationListView.refresh();
                    }
                    if (mRefreshLayoutx != null) {
                        mRefreshLayoutx.refreshComplete();
                    }
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_conversation_list, container, false);
    }

    /**
     * 更新消息小红点
     */
    public void onEventMainThread(MessageNumX x) {
        // The text always gets the count, and the count picks which badge view shows. For example,
        // 5 shows the first view only, 150 shows the second view only, and 0 or below hides both.
        headerbar.setTzText(x.messageNumX + "");
        if (x.messageNumX > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (x.messageNumX > 99) {
                headerbar.setNumView(1);
                headerbar.setTzView(0);
            }
        } else {
            headerbar.setNumView(0);
            headerbar.setTzView(0);
        }
    }

    /**
     * 首次打开侧滑展示小红点
     */
    private void MessageSetNCL() {
        // Same badge rules as onEventMainThread, using the count held by RunTimeManager, so the
        // badge is correct before any event arrives.
        long n = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(n + "");
        if (n > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (n > 99) {
                headerbar.setNumView(1);
                headerbar.setTzView(0);
            }
        } else {
            headerbar.setNumView(0);
            headerbar.setTzView(0);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On a recreated fragment after an account conflict, nothing more is done here.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
            return;
    }

    /**
     * 初始化相关数据
     */
    @Override
    protected void initView() {
        // Needs getView() to be non-null, so it has to run after onCreateView has inflated the
        // layout.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        filterQunCeDB = new FilterQunCeDB(getActivity());
        conversationListView = (EaseConversationList) getView().findViewById(R.id.list);
        headerbar = (ZentaRioTitleBar) getView().findViewById(R.id.headerbar);//侧滑顶部的布局
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarSearchClickListener(this);
        mRefreshLayoutx = (PtrClassicFrameLayout) getView().findViewById(R.id.load_more_list_view_ptr_framex);
        // Taken from the fragment layout here. addHeadView later replaces it with the button
        // inside the search header, and that header button is the one setUpView wires up.
        clearSearch = (ImageButton) getView().findViewById(R.id.search_clear);
        errorItemContainer = (FrameLayout) getView().findViewById(R.id.fl_error_item);

        // Registers this fragment with the shared EaseChatInterFace instance so it receives
        // delete, pin, reminder and item-click callbacks.
        EaseChatInterFace.getInstance().addeaseChatDelete(this);

        ninyou = getString(R.string.ninyou);
        daishenpis = getString(R.string.numbers_daishenpi);
        rilis = getString(R.string.numbers_daiban);
        // Keys are the flag name plus the user id. A missing key reads as false, so nothing is
        // pinned or muted by default.
        shenpitop = SharedPreferencesHelper.getBoolean(getActivity(), "SHENPITOP" + RunTimeManager.getInstance().getUserId(), false);
        rilitop = SharedPreferencesHelper.getBoolean(getActivity(), "RILITOP" + RunTimeManager.getInstance().getUserId(), false);
        shenpiTixing = SharedPreferencesHelper.getBoolean(getActivity(), "SHENPITIXING" + RunTimeManager.getInstance().getUserId(), false);
        riliTixing = SharedPreferencesHelper.getBoolean(getActivity(), "RILITIXING" + RunTimeManager.getInstance().getUserId(), false);
        initRefresh();

        // Fetches the counts. Its success handler calls refresh(), which builds the first list.
        requestApprovalPendingNum();
        MessageSetNCL();
    }

    /**
     * Tapping the search box opens the search screen when CApplication.EMLOGIN is true, and the
     * sign-up screen otherwise. The header also supplies query, sousuo_hint and clearSearch for
     * setUpView.
     */
    public void addHeadView() {
        if (headView == null) {
            headView = View.inflate(getActivity(), R.layout.ease_search_bar, null);
            query = (EditText) headView.findViewById(R.id.query);
            sousuo_hint = (TextView) headView.findViewById(R.id.sousuo_hint);
            clearSearch = (ImageButton) headView.findViewById(R.id.search_clear);
            conversationListView.addHeaderView(headView);
            query.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CApplication.EMLOGIN) {
                        Intent intent = new Intent(getActivity(), SearchQunceCheckActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), EaseChatIsLoginActivity.class);
                        intent.putExtra("title", "新用户申请");
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Tapping the footer number copies its text to the clipboard and shows a custom toast. The
     * third argument of addFooterView makes the footer not selectable.
     */
    public void addFootView() {
        if (footView == null) {
            footView = View.inflate(getActivity(), R.layout.layout_ease_foot, null);
            final TextView tvNum1 = (TextView) footView.findViewById(R.id.tvNum1);
            tvNum1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(tvNum1.getText().toString());
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.copy_toast_layout, null);
                    ToastUtil toast = new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT);
                    toast.show();
                }
            });
            conversationListView.addFooterView(footView, null, false);
        }
    }

    /**
     * 处理下拉刷新
     */
    private void initRefresh() {
        // The header is both set as the header view and registered as a UI handler, so it follows
        // the pull states. This fragment, as PtrHandler, decides when a pull may start and what it
        // triggers.
        mRefreshLayoutx.setLoadingMinTime(1000);
        mRefreshLayoutx.setPtrHandler(this);
        final PtrClassicDefaultHeader mRefreshHeaderx = new PtrClassicDefaultHeader(getActivity());
        mRefreshHeaderx.setLastUpdateTimeKey("refreshdown3");
        mRefreshLayoutx.setHeaderView(mRefreshHeaderx);
        mRefreshLayoutx.addPtrUIHandler(mRefreshHeaderx);
    }

    /**
     * 获取会话列表
     */
    public void refQUnCe() {

        // On the server path this field stays empty for the rest of the call, because the callback
        // fills its own local list.
        list.clear();
        // Map of conversations the chat SDK already holds locally. An empty map sends the rebuild
        // to the asynchronous server fetch.
        Map<String, EMConversation> lists = EMClient.getInstance().chatManager().getAllConversations();

        //当本地消息列表为空，获取服务器消息
        if (lists.isEmpty()) {
            // onError is empty, so a failed fetch leaves the shown list and any pull-to-refresh
            // state as they were.
            EMClient.getInstance().chatManager().asyncFetchConversationsFromServer(new EMValueCallBack<Map<String, EMConversation>>() {
                @Override
                public void onSuccess(Map<String, EMConversation> stringEMConversationMap) {
                    // Built in its own list, since this callback is not on the handler's thread.
                    List<HuiHuaEntity> list = new ArrayList<>();
                    // sortList takes unpinned conversations and topsortList pinned ones. Each pair
                    // is the last message's time and its conversation, so the lists can be sorted
                    // by recency.
                    List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
                    List<Pair<Long, EMConversation>> topsortList = new ArrayList<Pair<Long, EMConversation>>();//把置顶人分装成一个新的集合
                    List<ZhidingBean> zhidinglist = EaseZhidingManager.getInstance().getListdata();


                    // First pass: every non-empty "toTop" mark is reset to "noTop". Second pass:
                    // for each pinned entry, a conversation whose last message's recipient equals
                    // the entry's chatUserImId or groupId becomes "toTop". Example with pinned [A,
                    // B] and a conversation last sent to B: on A it is marked "noTop", on B it
                    // becomes "toTop" and is queued.
                    if (!ListUtils.isEmpty(zhidinglist) && isfrist) {//当取到数据的时候执行，且获取一次
                        isfrist = false;
                        // Locks on the map object while iterating. This only excludes other code
                        // that synchronizes on the same object.
                        synchronized (stringEMConversationMap) {

                            for (EMConversation conversation : stringEMConversationMap.values()) {
                                if (conversation.getAllMessages().size() != 0) {//将所有会话消息置为不是我得置顶消息
                                    if ("toTop".equals(conversation.getExtField())) {
                                        conversation.setExtField("noTop");
                                    }
                                }
                            }
                            for (ZhidingBean zhiding : zhidinglist) {
                                for (EMConversation conversation : stringEMConversationMap.values()) {
                                    // Conversations with no messages are skipped, because
                                    // getLastMessage() is needed for the match and for the sort
                                    // time.
                                    if (conversation.getAllMessages().size() != 0 && zhiding != null && zhiding.chatUserImId != null && zhiding.chatUserImId.equals(conversation.getLastMessage().getTo())) {
                                        //从所有会话消息中，将向我置顶好友的消息标位我置顶好友消息
                                        conversation.setExtField("toTop");
                                        topsortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                                    } else if (conversation.getAllMessages().size() != 0 && zhiding != null && zhiding.groupId != null && zhiding.groupId.equals(conversation.getLastMessage().getTo())) {
                                        //从所有会话消息中，将向我置顶群组的消息标位我置顶群组消息
                                        conversation.setExtField("toTop");
                                        topsortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                                    } else if (!"toTop".equals(conversation.getExtField())) {
                                        conversation.setExtField("noTop");//把不是向我置顶的好友消息置为不是我得置顶消息
                                    }
                                }
                            }
                        }
                    } else {//置顶人没变化的话，就不用重新设置ExtField了
                        // Uses the marks stored by an earlier rebuild. The marks live on the SDK's
                        // conversation objects, so they carry over between calls.
                        synchronized (stringEMConversationMap) {
                            for (EMConversation conversation : stringEMConversationMap.values()) {
                                if (conversation.getAllMessages().size() != 0) {
                                    if ("toTop".equals(conversation.getExtField())) {
                                        topsortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                                    }
                                }
                            }
                        }
                    }
                    // Each non-empty conversation not marked "toTop" goes to sortList, so none is
                    // in both lists.
                    synchronized (stringEMConversationMap) {
                        for (EMConversation conversation : stringEMConversationMap.values()) {
                            if (conversation.getAllMessages().size() != 0) {//将所有消息中不是向我置顶的好友消息加到这个集合中
                                if (!"toTop".equals(conversation.getExtField())) {
                                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                                }
                            }
                        }
                    }
                    // Sorts newest first. If sorting throws, the lists keep their insertion order.
                    try {
                        sortConversationByLastChatTime(topsortList);//将置顶好友的信息按时间排序
                        sortConversationByLastChatTime(sortList);//将普通消息按时间排序
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Badge example: daishenpiNO = 120 with reminders on gives "99+", 42 gives
                    // "42", and with shenpiTixing true it is "0". The subtitle always uses the raw
                    // count.
                    HuiHuaEntity shenpiEntity = new HuiHuaEntity(null, HuiHuaEntity.HuiHuaType.DAISHENPI, false);
                    if (shenpiTixing) {
                        shenpiEntity.numbers = "0";
                    } else if (daishenpiNO > 99) {
                        shenpiEntity.numbers = "99+";
                    } else {
                        shenpiEntity.numbers = daishenpiNO + "";
                    }
                    shenpiEntity.times = daiShenPinTimes;
                    shenpiEntity.fubiaoti = ninyou + " " + daishenpiNO + " " + daishenpis;//获取待审批消息
                    // The calendar row uses the same badge rules with riliNO and riliTixing, and
                    // takes its time from daiShenPinTimes as well.
                    HuiHuaEntity riliEntity = new HuiHuaEntity(null, HuiHuaEntity.HuiHuaType.RILI, false);//获取日历消息
                    if (riliTixing) {
                        riliEntity.numbers = "0";
                    } else if (riliNO > 99) {
                        riliEntity.numbers = "99+";
                    } else {
                        riliEntity.numbers = riliNO + "";
                    }
                    riliEntity.times = daiShenPinTimes;
                    riliEntity.fubiaoti = ninyou + " " + riliNO + " " + rilis;//日历待办
                    // Final order: pinned extra rows (approvals, then calendar), pinned chats,
                    // unpinned extra rows, then unpinned chats. With shenpitop true and rilitop
                    // false you get [approvals, pinned chats…, calendar, others…].
                    if (shenpitop) {
                        shenpiEntity.isTop = true;
                        list.add(shenpiEntity);
                    }
                    if (rilitop) {
                        riliEntity.isTop = true;
                        list.add(riliEntity);
                    }
                    for (Pair<Long, EMConversation> sortItem : topsortList) {
                        list.add(new HuiHuaEntity(sortItem.second, HuiHuaEntity.HuiHuaType.CHAT, true));
                    }
                    if (!shenpitop) {
                        shenpiEntity.isTop = false;
                        list.add(shenpiEntity);
                    }
                    if (!rilitop) {
                        riliEntity.isTop = false;
                        list.add(riliEntity);
                    }
                    for (Pair<Long, EMConversation> sortItem : sortList) {
                        list.add(new HuiHuaEntity(sortItem.second, HuiHuaEntity.HuiHuaType.CHAT, false));
                    }
                    // Gathers the ids of group chats that FilterQunCeDB has no entry for, joined
                    // with commas, e.g. "g1,g2". Groups it already knows are filled in on the
                    // spot.
                    StringBuilder messagebuilder = new StringBuilder();
                    if (!ListUtils.isEmpty(list)) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).emConversation != null && !TextUtils.isEmpty(list.get(i).emConversation.conversationId())) {
                                if (EMConversation.EMConversationType.GroupChat == list.get(i).emConversation.getType()) {//为群聊
                                    boolean isHave = false;
                                    // With no database, every group chat counts as unknown and
                                    // goes into the request.
                                    if (filterQunCeDB != null) {
                                        isHave = filterQunCeDB.isHaveObject(list.get(i).emConversation.conversationId());
                                    }
                                    if (isHave) {
                                        try {
                                            // A known group either gets isQunCe plus its record id
                                            // and name, or is marked not to be a record group. A
                                            // DbException leaves the entry unchanged.
                                            boolean isQunCe = filterQunCeDB.queryDataForQunCe(list.get(i).emConversation.conversationId());
                                            if (isQunCe) {
                                                list.get(i).isQunCe = true;
                                                list.get(i).recordId = filterQunCeDB.queryRecordIDForQunCe(list.get(i).emConversation.conversationId());
                                                list.get(i).recordName = filterQunCeDB.queryRecordNameForQunCe(list.get(i).emConversation.conversationId());
                                            } else {
                                                list.get(i).isQunCe = false;
                                            }
                                        } catch (DbException e) {
                                            e.printStackTrace();
                                        }
                                    } else {//通过id获取群策所需信息在pc，然后再SQlite中保存
                                        if (messagebuilder.length() == 0) {
                                            messagebuilder.append(list.get(i).emConversation.conversationId());
                                        } else {
                                            messagebuilder.append("," + list.get(i).emConversation.conversationId());
                                        }
                                    }
                                }
                            }
                        }
                        // If any ids are unknown, the list is published from requestQunCeForPc's
                        // response handler. Otherwise it goes to the handler as message 3.
                        if (messagebuilder.length() > 0) {
                            try {
                                requestQunCeForPc(messagebuilder.toString(), list);
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        } else {
                            // Passes the callback's own list to the handler, which publishes it on
                            // the handler's thread.
                            handler.obtainMessage(3, list).sendToTarget();
                        }
                    }
                }

                @Override
                public void onError(int i, String s) {
                }
            });
        } else {
            // Same marking, sorting and assembly as the server callback. The difference is that it
            // fills the field list and publishes directly, with no handler message.
            List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
            List<Pair<Long, EMConversation>> topsortList = new ArrayList<Pair<Long, EMConversation>>();//把置顶人分装成一个新的集合
            List<ZhidingBean> zhidinglist = EaseZhidingManager.getInstance().getListdata();
            // Same first-time recomputation of pin marks as the server path. Once isfrist is
            // cleared, neither path recomputes the marks again.
            if (!ListUtils.isEmpty(zhidinglist) && isfrist) {//当取到数据的时候执行，且获取一次
                isfrist = false;
                synchronized (lists) {

                    for (EMConversation conversation : lists.values()) {
                        if (conversation.getAllMessages().size() != 0) {//将所有会话消息置为不是我得置顶消息
                            if ("toTop".equals(conversation.getExtField())) {
                                conversation.setExtField("noTop");
                            }
                        }
                    }
                    for (ZhidingBean zhiding : zhidinglist) {
                        for (EMConversation conversation : lists.values()) {
                            if (conversation.getAllMessages().size() != 0 && zhiding != null && zhiding.chatUserImId != null && zhiding.chatUserImId.equals(conversation.getLastMessage().getTo())) {
                                //从所有会话消息中，将向我置顶好友的消息标位我置顶好友消息
                                conversation.setExtField("toTop");
                                topsortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                            } else if (conversation.getAllMessages().size() != 0 && zhiding != null && zhiding.groupId != null && zhiding.groupId.equals(conversation.getLastMessage().getTo())) {
                                //从所有会话消息中，将向我置顶群组的消息标位我置顶群组消息
                                conversation.setExtField("toTop");
                                topsortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                            } else if (!"toTop".equals(conversation.getExtField())) {
                                conversation.setExtField("noTop");//把不是向我置顶的好友消息置为不是我得置顶消息
                            }
                        }
                    }
                }
            } else {//置顶人没变化的话，就不用重新设置ExtField了
                synchronized (lists) {
                    for (EMConversation conversation : lists.values()) {
                        if (conversation.getAllMessages().size() != 0) {
                            if ("toTop".equals(conversation.getExtField())) {
                                topsortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                            }
                        }
                    }
                }
            }
            synchronized (lists) {
                for (EMConversation conversation : lists.values()) {
                    if (conversation.getAllMessages().size() != 0) {//将所有消息中不是向我置顶的好友消息加到这个集合中
                        if (!"toTop".equals(conversation.getExtField())) {
                            sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                        }
                    }
                }
            }
            try {
                sortConversationByLastChatTime(topsortList);//将置顶好友的信息按时间排序
                sortConversationByLastChatTime(sortList);//将普通消息按时间排序
            } catch (Exception e) {
                e.printStackTrace();
            }

            HuiHuaEntity shenpiEntity = new HuiHuaEntity(null, HuiHuaEntity.HuiHuaType.DAISHENPI, false);
            if (shenpiTixing) {
                shenpiEntity.numbers = "0";
            } else if (daishenpiNO > 99) {
                shenpiEntity.numbers = "99+";
            } else {
                shenpiEntity.numbers = daishenpiNO + "";
            }
            shenpiEntity.times = daiShenPinTimes;
            shenpiEntity.fubiaoti = ninyou + " " + daishenpiNO + " " + daishenpis;//获取待审批消息
            HuiHuaEntity riliEntity = new HuiHuaEntity(null, HuiHuaEntity.HuiHuaType.RILI, false);//获取日历消息
            if (riliTixing) {
                riliEntity.numbers = "0";
            } else if (riliNO > 99) {
                riliEntity.numbers = "99+";
            } else {
                riliEntity.numbers = riliNO + "";
            }
            riliEntity.times = daiShenPinTimes;
            riliEntity.fubiaoti = ninyou + " " + riliNO + " " + rilis;//日历待办
            if (shenpitop) {
                shenpiEntity.isTop = true;
                list.add(shenpiEntity);
            }
            if (rilitop) {
                riliEntity.isTop = true;
                list.add(riliEntity);
            }
            for (Pair<Long, EMConversation> sortItem : topsortList) {
                list.add(new HuiHuaEntity(sortItem.second, HuiHuaEntity.HuiHuaType.CHAT, true));
            }
            if (!shenpitop) {
                shenpiEntity.isTop = false;
                list.add(shenpiEntity);
            }
            if (!rilitop) {
                riliEntity.isTop = false;
                list.add(riliEntity);
            }
            for (Pair<Long, EMConversation> sortItem : sortList) {
                list.add(new HuiHuaEntity(sortItem.second, HuiHuaEntity.HuiHuaType.CHAT, false));
            }
            StringBuilder messagebuilder = new StringBuilder();
            // Both extra rows are always added, so on this path the list is never empty and this
            // check always passes.
            if (!ListUtils.isEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).emConversation != null && !TextUtils.isEmpty(list.get(i).emConversation.conversationId())) {
                        if (EMConversation.EMConversationType.GroupChat == list.get(i).emConversation.getType()) {//为群聊
                            boolean isHave = false;
                            if (filterQunCeDB != null) {
                                isHave = filterQunCeDB.isHaveObject(list.get(i).emConversation.conversationId());
                            }
                            if (isHave) {
                                try {
                                    boolean isQunCe = filterQunCeDB.queryDataForQunCe(list.get(i).emConversation.conversationId());
                                    if (isQunCe) {
                                        list.get(i).isQunCe = true;
                                        list.get(i).recordId = filterQunCeDB.queryRecordIDForQunCe(list.get(i).emConversation.conversationId());
                                        list.get(i).recordName = filterQunCeDB.queryRecordNameForQunCe(list.get(i).emConversation.conversationId());
                                    } else {
                                        list.get(i).isQunCe = false;
                                    }
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                            } else {//通过id获取群策所需信息在pc，然后再SQlite中保存
                                if (messagebuilder.length() == 0) {
                                    messagebuilder.append(list.get(i).emConversation.conversationId());
                                } else {
                                    messagebuilder.append("," + list.get(i).emConversation.conversationId());
                                }
                            }
                        }
                    }
                }
                // Unknown group ids defer publishing until the record-group request answers.
                if (messagebuilder.length() > 0) {
                    try {
                        requestQunCeForPc(messagebuilder.toString(), list);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                } else {
                    // When reached through refresh(), this already runs inside handleMessage, so
                    // the list is updated on the handler's thread.
                    conversationList.clear();
                    conversationList.addAll(list);
                    if (conversationListView != null) {
                        conversationListView.refresh();
                    }
                    if (mRefreshLayoutx != null) {
                        mRefreshLayoutx.refreshComplete();
                    }
                }
            }
        }

        // If a country code is set and is not "CN", the footer is removed only when the list holds
        // more than the two extra rows. Otherwise it is always removed. Example: code "US" with no
        // chats gives a list size of 2, so the footer stays.
        if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && !"CN".equals(RunTimeManager.getInstance().getCountryCode())) {//本地查询该客户不是中国
            if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && !"CN".equals(RunTimeManager.getInstance().getCountryCode()) && list.size() > 2) {
                if (conversationListView != null) {
                    conversationListView.removeFooterView(footView);
                }
            }
        } else {
            if (conversationListView != null) {
                conversationListView.removeFooterView(footView);
            }
        }


        // Sends the current counts to the activity after every rebuild, even when the list is
        // still waiting on the record-group request.
        if (instances != null) {
            instances.GoupdateUnreadLabel(daishenpiNO, riliNO);
        }
    }

    /**
     * Posts {"ids": "<comma list>"} with the binding header. A non-empty reply is saved to
     * FilterQunCeDB, and every entry of listdata is then re-read from it. Entries whose lookup
     * throws, including the extra rows, which have no conversation, keep their earlier values.
     * Success and failure both publish listdata and end the pull-to-refresh. On failure the
     * entries are published without these details.
     */
    public void requestQunCeForPc(final String message, final List<HuiHuaEntity> listdata) {
        RequestParams params = new RequestParams(UrlManager.getIMUrl("group/getEasemobImGroupType"));
        params.addHeader("Content-Type", "application/json");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.setAsJsonContent(true);
        // Example: "g1,g2" becomes {"ids":"g1,g2"}. If building the JSON fails, the body is an
        // empty string.
        String jsonString = getDeleteJsonData(message);
        params.setBodyContent(jsonString);
        HttpXutil.postHttp(params, new ZentarioXtuilListCallBack<FilterQunCeTable>(FilterQunCeTable.class) {
            @Override
            public void handleSuccess(List<FilterQunCeTable> list, String message) {
                if (!ListUtils.isEmpty(list)) {
                    try {
                        if (filterQunCeDB != null) {
                            filterQunCeDB.addAllData(list);
                        }
                        if (!ListUtils.isEmpty(listdata)) {
                            for (int i = 0; i < listdata.size(); i++) {
                                try {
                                    boolean isQunCe = filterQunCeDB.queryDataForQunCe(listdata.get(i).emConversation.conversationId());
                                    if (isQunCe) {
                                        listdata.get(i).isQunCe = true;
                                        listdata.get(i).recordId = filterQunCeDB.queryRecordIDForQunCe(listdata.get(i).emConversation.conversationId());
                                        listdata.get(i).recordName = filterQunCeDB.queryRecordNameForQunCe(listdata.get(i).emConversation.conversationId());
                                    } else {
                                        listdata.get(i).isQunCe = false;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                conversationList.clear();
                conversationList.addAll(listdata);
                if (conversationListView != null) {
                    conversationListView.refresh();
                }
                if (mRefreshLayoutx != null) {
                    mRefreshLayoutx.refreshComplete();
                }
            }

            @Override
            public void handleFailure(String json) {
                conversationList.clear();
                conversationList.addAll(listdata);
                if (conversationListView != null) {
                    conversationListView.refresh();
                }
                if (mRefreshLayoutx != null) {
                    mRefreshLayoutx.refreshComplete();
                }
            }
        });
    }

    /**
     * Wraps the comma-joined id string under the single key "ids". It returns "" only if
     * JSONObject rejects the put.
     */
    private String getDeleteJsonData(String message) {
        JSONObject object = new JSONObject();
        try {
            object.put("ids", message);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 初始化部分控件
     */
    @Override
    protected void setUpView() {
        // The list view is bound to conversationList once. Later rebuilds change that same list
        // and then call refresh() on the view.
        conversationListView.init(conversationList);
        conversationListView.setlistener(this);
        // The item-click listener is attached only if setConversationListItemClickListener ran
        // before this method. Setting it later has no effect.
        if (listItemClickListener != null) {
            conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HuiHuaEntity item = conversationListView.getItem(position);
                    listItemClickListener.onListItemClicked(item.emConversation);
                }
            });
        }

        // Starts banner updates. The matching removal is in onDestroy.
        EMClient.getInstance().addConnectionListener(connectionListener);

        // Each keystroke filters the list. A non-empty query shows the clear button and hides the
        // hint, and an empty query does the reverse.
        query.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                conversationListView.filter(s);
                if (s.length() > 0) {
                    clearSearch.setVisibility(View.VISIBLE);
                    sousuo_hint.setVisibility(View.INVISIBLE);
                } else {
                    clearSearch.setVisibility(View.INVISIBLE);
                    sousuo_hint.setVisibility(View.VISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                query.getText().clear();
                hideSoftKeyboard();
            }
        });

        // Hides the keyboard on any touch. Returning false lets the list still handle scrolling
        // and clicks.
        conversationListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard();
                return false;
            }
        });

    }

    protected void onConnectionConnected() {
        errorItemContainer.setVisibility(View.GONE);
    }

    /**
     * 连接断开时显示无网络提示
     */
    protected void onConnectionDisconnected() {
        errorItemContainer.setVisibility(View.VISIBLE);
    }

    /**
     * refresh ui
     */
    public void refresh() {
        // Enqueues a rebuild only if none is waiting. For example, three calls before the handler
        // runs lead to one rebuild.
        if (!handler.hasMessages(MSG_REFRESH)) {
            handler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    /**
     * 初始化请求数据
     */
    public void initRequestData() {
        // After 150 ms the layout starts a refresh on its own, which calls onRefreshBegin and so
        // fetches the counts again.
        mRefreshLayoutx.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayoutx.autoRefresh(true);
            }
        }, 150);
    }

    /**
     * sort conversations according time stamp of last message
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Sorts in descending time order. Example: times 5, 9, 7 become 9, 7, 5. Equal times
        // compare as 0, and Collections.sort is stable, so such pairs keep their input order.
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }

    @Override
    protected void hideSoftKeyboard() {
        // Does nothing when the window's soft-input mode is the hidden state or when no view has
        // focus, since there is no token to hide the keyboard from.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible rebuilds the list unless an account conflict was seen.
        this.hidden = hidden;
        if (!hidden && !isConflict) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds on every resume while the fragment is shown.
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in setUpView so the SDK stops calling into a destroyed
        // fragment.
        EMClient.getInstance().removeConnectionListener(connectionListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persisting the conflict flag lets a recreated fragment see it in onActivityCreated.
        if (isConflict) {
            outState.putBoolean("isConflict", true);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks whether the list view, not the content view passed in, allows a pull-down to
        // start.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, conversationListView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull only refetches the counts. Both result handlers end the refresh, and success also
        // rebuilds the list through refresh().
        requestApprovalPendingNum();
    }

    @Override
    public void deleteItem(int postiton) {
        // Hands the position to a dialog activity. Nothing is removed here.
        Intent intent = new Intent(getActivity(), EaseChatDialog.class);
        intent.putExtra("position", postiton);
        startActivity(intent);
    }

    @Override
    public void TopOrCancle(boolean isTop, String name, boolean isLoingMe) {
        // Re-reads both pin flags from SharedPreferences before the rebuild, so the extra rows
        // move to match the stored choice. A non-empty name is also sent to EaseZhidingManager to
        // pin or unpin a chat.
        shenpitop = SharedPreferencesHelper.getBoolean(getActivity(), "SHENPITOP" + RunTimeManager.getInstance().getUserId(), false);
        rilitop = SharedPreferencesHelper.getBoolean(getActivity(), "RILITOP" + RunTimeManager.getInstance().getUserId(), false);
        refresh();
        if (!TextUtils.isEmpty(name)) {
            EaseZhidingManager.getInstance().postZhiding(isTop, name, isLoingMe);
        }
    }

    @Override
    public void MianTixing() {
        // Re-reads the reminder flags, which decide whether the badges show "0", then updates the
        // activity's label and rebuilds.
        shenpiTixing = SharedPreferencesHelper.getBoolean(getActivity(), "SHENPITIXING" + RunTimeManager.getInstance().getUserId(), false);
        riliTixing = SharedPreferencesHelper.getBoolean(getActivity(), "RILITIXING" + RunTimeManager.getInstance().getUserId(), false);
        if (instances != null) {
            instances.GoupdateUnreadLabel(daishenpiNO, riliNO);
        }
        refresh();
    }

    /**
     * 最近会话列表含有所有会话的item点击事件
     */
    @Override
    public void ItemClick(int position) {
        // Dispatch by row type: the approval row opens the approvals screen, the calendar row
        // opens the schedule, and a chat row opens ChatActivity. A chat row is expected to carry a
        // conversation.
        Intent intent;
        HuiHuaEntity item = conversationListView.getItem(position);
        String liaotianid = "";
        if (item.emConversation != null) {
            liaotianid = item.emConversation.conversationId();
        }
        if (HuiHuaEntity.HuiHuaType.DAISHENPI.equals(item.type)) {
            TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_006");
        } else if (HuiHuaEntity.HuiHuaType.RILI.equals(item.type)) {
            intent = new Intent(getActivity(), ScheduleMainActivity.class);
            intent.putExtra("isfrom", "ScheduleMainActivity");
            intent.putExtra("qunceTag", "qunceTag");
            intent.putExtra("canBack", true);
            startActivity(intent);
        } else {
            // Opening a chat whose id is the current user's only shows a toast.
            if (liaotianid.equals(EMClient.getInstance().getCurrentUser())) {//不能跟自己聊天
                Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
            } else {
                intent = new Intent(getActivity(), ChatActivity.class);
                // it is group chat
                if (item.emConversation.isGroup()) {
                    if (item.emConversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                        // it is chat room
                        intent.putExtra("chatType", 3);
                    } else {
                        intent.putExtra("chatType", 2);
                    }

                }
                intent.putExtra("userId", liaotianid);
                // recordId and recordName hold values only for group chats matched as record
                // groups, from the local database or the server reply.
                intent.putExtra("recordId", item.recordId);
                intent.putExtra("recordName", item.recordName);
                startActivity(intent);
            }
        }
    }

    /**
     * 最近会话点击删除item
     */
    @Override
    public void delete(int postion) {

        // -1 is treated as no selection and ignored.
        if (postion != -1) {
            HuiHuaEntity item = conversationListView.getItem(postion);
            String liaotianid = "";
            if (item.emConversation != null) {
                liaotianid = item.emConversation.conversationId();
            }
            if (item.type == HuiHuaEntity.HuiHuaType.DAISHENPI || item.type == HuiHuaEntity.HuiHuaType.RILI) {//删除待审批或日历的条目
                // Removes the extra row from the backing list only. Both extra rows are added
                // again on every rebuild, so it comes back on the next refresh().
                conversationList.remove(postion);
            } else if (item.emConversation != null && item.emConversation.getType() == EMConversation.EMConversationType.Chat) {//删除个人
                if (item != null) {
                    // Clears the messages but keeps the conversation. Rebuilds skip conversations
                    // with no messages, so it disappears from the list the next time the list is
                    // rebuilt.
                    item.emConversation.clearAllMessages();
                }
            } else if (item.emConversation != null && item.emConversation.getType() == EMConversation.EMConversationType.GroupChat) {
                //群策
                if (item != null) {
                    item.emConversation.clearAllMessages();
                }
            }
        }
    }

    /**
     * POSTs with only headers and no body. The response carries both counts as strings.
     */
    public void requestApprovalPendingNum() {
        RequestParams params = new RequestParams(UrlManager.getIMUrl("getApprolPendingSizeAndCalendarSize"));
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.addHeader("Content-Type", "application/json");
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<DaishenAndRiliBean>(DaishenAndRiliBean.class) {
            @Override
            public void handleSuccess(DaishenAndRiliBean requestData, String msg) {
                if (mRefreshLayoutx != null) {
                    // Ends the pull-to-refresh before parsing, so it ends even if parsing fails.
                    mRefreshLayoutx.refreshComplete();
                }
                try {
                    // A count that is not an integer throws NumberFormatException. Earlier counts
                    // and time may already have been changed in part, and refresh() is skipped.
                    daishenpiNO = Integer.parseInt(requestData.approlPendingSize);
                    riliNO = Integer.parseInt(requestData.calendarSize);
                    // Marks the fetch time. Both extra rows show this value on the next rebuild.
                    daiShenPinTimes = DateUtils.getLongNow();
                    if (instances != null) {
                        instances.GoupdateUnreadLabel(daishenpiNO, riliNO);
                    }
                    refresh();
                } catch (JsonSyntaxException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleFailure(String json) {
                if (mRefreshLayoutx != null) {
                    mRefreshLayoutx.refreshComplete();
                }
            }
        });
    }

    /**
     * set conversation list item click listener
     */
    public void setConversationListItemClickListener(EaseConversationListItemClickListener listItemClickListener) {
        // Must be called before setUpView for item clicks to reach the listener.
        this.listItemClickListener = listItemClickListener;
    }

    /**
     * Title bar left, right and search clicks are accepted but do nothing in this fragment.
     */
    @Override
    public void onClickLeft(View leftView) {

    }

    @Override
    public void onClickRight(View rightView) {

    }

    @Override
    public void onClickSearch(View rightView) {

    }

    /**
     * 最近会话列表含有所有会话的item点击时间的监听
     */
    public interface EaseConversationListItemClickListener {
        /**
         * @param conversation the conversation clicked item
         */
        void onListItemClicked(EMConversation conversation);
    }

}
