/*
 * Shows a searchable, pinyin-sorted coworker list fetched from the IM server and lets the user
 * tick people. On confirm, the ticked people are invited into an existing Hyphenate group, or a
 * one-to-one chat is opened, or a new group is created. Data enters through
 * requestNoPermissionForPerson or the CoworkerListEvent handler; both give entries sort letters,
 * mirror them into a per-user local table, sort them and post message 2 to handler, which
 * pre-ticks listMember and refreshes the adapter. setupView must run before initData and the
 * listMember choice, because it reads groupId and personId from the intent.
 */
package com.zentario.mobile.im_huanxin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.net.async.ZentarioXtuilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.event.CoworkerEventList;
import com.zentario.mobile.im_huanxin.adapter.EaseContaxtAdapter;
import com.zentario.mobile.manager.ContactsManager;
import com.zentario.mobile.manager.EaseForPcRequestMangager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.ContactsPresenter;
import com.zentario.mobile.util.CharacterParser;
import com.zentario.mobile.util.PinyinComparator;
import com.zentario.mobile.util.PinyinUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.CustomListView;
import com.zentario.mobile.weight.LoadingView;
import com.zentario.mobile.weight.SideBar;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Acts as the event-bus subscriber, the title-bar listener (left cancels, right confirms) and the
 * adapter's callback, so refrightButton runs when tick state changes.
 */
public class EaseContactActivity extends BaseActivity implements IEventLife, ZentaRioTitleBar.OnTitleBarClickListener, EaseContaxtAdapter.refRightOnclick {
    /**
     * Pull-to-refresh list; a refresh reissues the same page request that initData makes.
     */
    public CustomListView sortListView;
    public ImageView clear_img;

    public EaseContaxtAdapter adapter;
    private SideBar sideBar;
    private TextView dialog;
    private EditText mClearEditText;
    private String groupId;
    private String personId;

    ZentaRioTitleBar headerbar;
    CallLogLoadingDialog callLogLoadingDialogx;
    private LoadingView mLoadingView;
    private LinearLayout contaxt_bg;
    private LinearLayout top_ll_choose;
    private FrameLayout frame;
    private TextView no_contaxt;
    private ImageView no_network;
    /**
     * Set to true on each pass of MyThreadForTime and back to false when ViewVisiable handles that
     * thread's message.
     */
    public boolean isCancelled = false;
    /**
     * Created during activity construction, so it handles messages on the main thread; that lets
     * it hide the choose_user bar safely.
     */
    final Handler ViewVisiable = new Handler() {
        public void handleMessage(Message msg) {
            top_ll_choose.setVisibility(View.GONE);
            isCancelled = false;
        }
    };

    private CharacterParser characterParser;
    /**
     * Master list behind the adapter and filter. The HTTP path refills it in place, while
     * onEventMainThread replaces the reference.
     */
    private List<CoworkerEntity> SourceDateList;
    /**
     * dx holds the x position at finger-down and ux the position at finger-up; dispatchTouchEvent
     * compares them to detect a back swipe.
     */
    private float dx;
    private float ux;
    /**
     * Ids to show as already ticked: the group's owner and members, or the single personId.
     */
    private List<String> listMember;

    private ContactsPresenter presenter;
    public LinearLayout ll_nodataforim;
    public RelativeLayout list_re;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        presenter = new ContactsPresenter();
        register();
        setupView();
        initData();
        addListener();
        // Starts the timer that hides the choose_user bar after about five seconds.
        new Thread(new MyThreadForTime()).start();
        // Without a personId, the pre-ticked set comes from the group's members; otherwise it
        // holds only that one id.
        if (TextUtils.isEmpty(personId)) {
            listMember = getGroupMenber();
        } else {
            listMember = new ArrayList<>();
            listMember.add(personId);
        }
    }

    private void setupView() {
        list_re = findViewById(R.id.list_re);
        ll_nodataforim = findViewById(R.id.ll_nodataforim);
        frame = (FrameLayout) findViewById(R.id.frame);
        headerbar = (ZentaRioTitleBar) this.findViewById(R.id.headerbar);
        top_ll_choose = findViewById(R.id.choose_user);

        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmLeftText(getString(R.string.cancel));
        headerbar.setRightText(getString(R.string.setup));
        headerbar.setRightTextIsClick(false);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            headerbar.setTitle(getIntent().getStringExtra("title"));
        }
        // Read here so that initData and the listMember choice in init already see them.
        groupId = getIntent().getStringExtra("groupId");
        personId = getIntent().getStringExtra("personId");

        no_contaxt = (TextView) findViewById(R.id.empty_contaxt);
        no_network = (ImageView) findViewById(R.id.contaxt_no_work);
        contaxt_bg = (LinearLayout) findViewById(R.id.contaxt_bg);

        mLoadingView = (LoadingView) this.findViewById(R.id.contactloading);
        sideBar = (SideBar) this.findViewById(R.id.sidrbar);
        dialog = (TextView) this.findViewById(R.id.dialog);
        sortListView = (CustomListView) findViewById(R.id.chat_contaxt_list);
        mClearEditText = (EditText) findViewById(R.id.country_et_search);
        clear_img = (ImageView) findViewById(R.id.clear_img);
        // An intent extra "from" equal to "group" only changes the search hint text.
        if ("group".equals(getIntent().getStringExtra("from"))) {
            mClearEditText.setHint(R.string.search_member);
        }
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        SourceDateList = new ArrayList<CoworkerEntity>();

        // The adapter starts out holding this same list instance, so in-place changes to
        // SourceDateList are visible to it.
        adapter = new EaseContaxtAdapter(this, SourceDateList);
        sortListView.setAdapter(adapter);
        adapter.setrefRightOnclick(this);
    }

    private PinyinComparator pinyinComparator;

    /**
     * Returns the list at once. The owner is added synchronously, and the rest arrive from a
     * background thread in pages of 20, so callers may see a partly filled list. synchronizedList
     * guards the adds against reads from the main thread. Paging stops when the cursor comes back
     * empty or a page has fewer than 20 entries. For example, 45 members give pages of 20, 20 and
     * 5, and the short third page ends the loop.
     */
    public List<String> getGroupMenber() {
        final List<String> memberList = Collections.synchronizedList(new ArrayList<String>());
        if (groupId != null)
            memberList.add(EMClient.getInstance().groupManager().getGroup(groupId).getOwner());
        if (!TextUtils.isEmpty(groupId)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    EMCursorResult<String> result = null;
                    try {
                        do {
                            // The first call passes an empty cursor; each later call continues
                            // from the previous result's cursor.
                            result = EMClient.getInstance().groupManager().fetchGroupMembers(groupId, result != null ? result.getCursor() : "", 20);   //每次获取20个成员
                            memberList.addAll(result.getData());
                        } while (!TextUtils.isEmpty(result.getCursor()) && result.getData().size() == 20);
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
        return memberList;
    }

    /**
     * Builds the tick map by comparing every pre-ticked id with every loaded entry. An entry is
     * marked when the id contains its lowercased userId as a substring, so "abc_u12" matches
     * userId "U12". Only true values are stored, and an empty source list gives an empty map.
     */
    public HashMap<CoworkerEntity, Boolean> getCheckMember() {
        HashMap<CoworkerEntity, Boolean> checkBoxMap = new HashMap<>();
        if (!ListUtils.isEmpty(SourceDateList)) {
            for (int i = 0; i < listMember.size(); i++) {
                for (int j = 0; j < SourceDateList.size(); j++) {
                    if (!TextUtils.isEmpty(listMember.get(i)) && SourceDateList.get(j) != null
                            && !TextUtils.isEmpty(SourceDateList.get(j).getUserId())) {
                        if (listMember.get(i).contains(SourceDateList.get(j).getUserId().toLowerCase())) {
                            checkBoxMap.put(SourceDateList.get(j), true);
                        }
                    }
                }
            }
        }
        return checkBoxMap;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stores the x position at finger-down; at finger-up, the horizontal travel is measured
        // from it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) { // 开始位置坐标
            dx = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) { // 结束位置坐标
            ux = ev.getX();
            int swipeDistance = (int) (ux - dx);
            // A rightward swipe longer than half the screen closes the screen. On a 1080 px wide
            // screen the swipe needs more than 540 px. The event is still passed to super in every
            // case.
            if (swipeDistance > DensityUtils.getScreenWidth(mContext) / 2.0F && ux > dx) { // 向右滑动
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }

        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops bus events from reaching a closing screen. The shared
        // contactmap in AppContext is cleared, and any exception, including one from
        // super.onDestroy, goes to Tools.handle.
        unRegister();
        try {
            AppContext.getInstance().contactmap.clear();
            super.onDestroy();
        } catch (Exception e) {
            Tools.handle(e);
        }
    }

    private void addListener() {
        // Emptying the text fires onTextChanged with an empty string, so filterData restores the
        // full list.
        clear_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClearEditText.setText("");
            }
        });
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the search box has text.
                if (s != null && s.length() > 0) {
                    clear_img.setVisibility(View.VISIBLE);
                } else {
                    clear_img.setVisibility(View.GONE);
                }
            }
        });
        // Retry tap on the empty or error area: it hides the area, shows the loading dialog and
        // asks the presenter for contacts. onEventMainThread is this class's handler for
        // CoworkerListEvent.
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogTy(getString(R.string.loading));
                frame.setVisibility(View.GONE);
                presenter.getContactListNew(null);

            }
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // A result of -1 means no entry starts with that letter, so the list position is
                // left unchanged.
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
        sortListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            public void onRefresh() {
                showDialogTy(getString(R.string.loading));
                requestNoPermissionForPerson(groupId, "1", "800", "");
            }
        });

    }

    /**
     * Shows the "no contacts" message only when nothing is loaded; a populated list stays visible.
     */
    private void noData() {
        if (SourceDateList.size() == 0) {
            frame.setVisibility(View.VISIBLE);
            no_contaxt.setVisibility(View.VISIBLE);
            no_network.setVisibility(View.GONE);
            contaxt_bg.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as noData: the no-network image replaces the list only when there is nothing to
     * show.
     */
    private void noNetWork() {
        if (SourceDateList.size() == 0) {
            frame.setVisibility(View.VISIBLE);
            no_contaxt.setVisibility(View.GONE);
            no_network.setVisibility(View.VISIBLE);
            contaxt_bg.setVisibility(View.GONE);
        }
    }

    public void initData() {
        // Gives the side bar its overlay view for the touched letter, then loads page 1 with 800
        // entries and no search key.
        sideBar.setTextView(dialog);
        showDialogTy(getString(R.string.loading));
        requestNoPermissionForPerson(groupId, "1", "800", "");
    }


    /**
     * Posts a JSON body to the getUserInfoList IM endpoint, with the server binding as a header.
     * The callback parses the reply into CoworkerEntity objects.
     */
    public void requestNoPermissionForPerson(String groupId, String pageNum, String pageSize, String searchKey) {
        RequestParams params = new RequestParams(UrlManager.getIMUrl("getUserInfoList"));
        params.addHeader("Content-Type", "application/json");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.setAsJsonContent(true);
        params.setBodyContent(getDeleteJsonData(groupId, pageNum, pageSize, searchKey));

        HttpXutil.postHttp(params, new ZentarioXtuilListCallBack<CoworkerEntity>(CoworkerEntity.class) {
            @Override
            public void handleSuccess(List<CoworkerEntity> t, String dateStr) {
                if (!ListUtils.isEmpty(t)) {
                    ll_nodataforim.setVisibility(View.GONE);
                    list_re.setVisibility(View.VISIBLE);
                    dismissWainting();
                    // clear and addAll keep the adapter's list reference while replacing its
                    // contents.
                    SourceDateList.clear();
                    SourceDateList.addAll(t);
                    // Sort letters are set before saving, so the cached rows carry them too.
                    filledData();
                    // Each user has their own database, named from the userId plus "chat". The
                    // table is wiped and then fully rewritten, so the cache matches this response.
                    DbUtils db = DbUtils.create(mContext, UserManager.getManager().getUser().userId + "chat");
                    try {
                        if (db.tableIsExist(CoworkerEntity.class)) {
                            db.deleteAll(CoworkerEntity.class);
                        }
                        db.saveAll(SourceDateList);
                    } catch (DbException e) {
                        Tools.handle(e);
                    }
                    // 根据a-z进行排序源数据
                    Collections.sort(SourceDateList, pinyinComparator);
                    // Sorting happens before the post, so message 2 shows the list already in
                    // order.
                    handler.sendEmptyMessage(2);
                    dismissWainting();

                } else {
                    // An empty reply shows the no-data layout instead of the list and ends the
                    // refresh state, so pull-to-refresh can run again.
                    ll_nodataforim.setVisibility(View.VISIBLE);
                    list_re.setVisibility(View.GONE);
                    dismissWainting();
                    mLoadingView.setVisibility(View.GONE);
                    sortListView.setCanRefresh(true);
                    sortListView.onRefreshComplete();
                }
            }

            @Override
            public void handleFailure(String error) {
                // On failure, loading and refresh state are reset; the error image appears only if
                // no entries were loaded before.
                dismissWainting();
                mLoadingView.setVisibility(View.GONE);
                sortListView.setCanRefresh(true);
                noNetWork();
                sortListView.onRefreshComplete();
            }
        });
    }

    /**
     * Builds the request body from the page arguments, with isteam always "true". If building
     * fails, an empty string is sent as the body.
     */
    private String getDeleteJsonData(String groupId, String pageNum, String pageSize, String searchKey) {
        JSONObject json = new JSONObject();
        try {
            json.put("groupId", groupId);
            json.put("pageNum", pageNum);
            json.put("pageSize", pageSize);
            json.put("searchKey", searchKey);
            json.put("isteam", "true");
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Message 2 is the single place the loaded list reaches the screen; any other what value only
     * reaches super.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // The tick map is computed from listMember at this moment, so it reflects
                    // whatever group members have arrived by then.
                    adapter.setcheckboxMap(getCheckMember());
                    adapter.updateListView(SourceDateList);
                    // The adapter is attached again and the list shown, while the empty/error area
                    // and loading views are hidden.
                    sortListView.setAdapter(adapter);
                    contaxt_bg.setVisibility(View.VISIBLE);
                    frame.setVisibility(View.GONE);
                    dismissWainting();
                    mLoadingView.setVisibility(View.GONE);
                    sortListView.setCanRefresh(true);
                    adapter.notifyDataSetChanged();

                    sortListView.onRefreshComplete();
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Each call builds and shows a new dialog and stores it in callLogLoadingDialogx, which
     * dismissWainting closes and clears.
     */
    protected void showDialogTy(String content) {
        callLogLoadingDialogx = new CallLogLoadingDialog(EaseContactActivity.this, R.style.DialogLoadingTheme);
        callLogLoadingDialogx.show();
        callLogLoadingDialogx.settext(content);

    }

    @Override
    protected void dismissWainting() {
        // The null check makes repeated calls harmless; success and error paths call it several
        // times in a row.
        if (callLogLoadingDialogx != null) {
            callLogLoadingDialogx.dismiss();
            callLogLoadingDialogx = null;
        }
    }

    /**
     * Ticks once a second. When the count reaches 5, it posts a message with what = 5 to
     * ViewVisiable and stops. An interruption or other exception during the sleep ends the loop
     * without posting.
     */
    public class MyThreadForTime implements Runnable {
        public void run() {
            int i = 0;
            while (i <= 5) {
                isCancelled = true;
                try {
                    Thread.sleep(1000);
                    i = i + 1;
                    if (i == 5) {
                        Message msg = new Message();
                        msg.what = i;
                        ViewVisiable.sendMessage(msg);
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
    }

    @Override
    public void register() {
        // Subscribes this activity to the event engine; onDestroy undoes it through unRegister.
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);

    }

    /**
     * A null or errored event takes the same path as an HTTP failure. Otherwise the event's list
     * replaces SourceDateList by reference, and message 2 hands the new list to the adapter
     * through updateListView.
     */
    public void onEventMainThread(CoworkerEventList.CoworkerListEvent event) {
        dismissWainting();
        if (null == event || event.isError()) {
            dismissWainting();
            mLoadingView.setVisibility(View.GONE);
            sortListView.setCanRefresh(true);
            noNetWork();
            sortListView.onRefreshComplete();
        } else {
            SourceDateList = event.getData();
            filledData();
            DbUtils db = DbUtils.create(mContext, UserManager.getManager().getUser().userId + "chat");
            try {
                if (db.tableIsExist(CoworkerEntity.class)) {
                    db.deleteAll(CoworkerEntity.class);
                }
                db.saveAll(SourceDateList);
            } catch (DbException e) {
                Tools.handle(e);
            }

            Collections.sort(SourceDateList, pinyinComparator);
            handler.sendEmptyMessage(2);
            dismissWainting();
        }
    }

    /**
     * Gives each entry the uppercased first letter of its name's pinyin. A pinyin starting with
     * "w" gives "W", while one starting with a digit such as "8" gives "#". Entries whose name is
     * null, blank or the text "null" are skipped and keep any earlier letter.
     */
    private void filledData() {
        for (int j = 0; j < SourceDateList.size(); j++) {
            String name = SourceDateList.get(j).getUserName();
            if (name != null) {
                if (name.trim().equals("")) {
                    continue;
                }
                if (name.trim().equals("null")) {
                    continue;
                }
                String pinyin = PinyinUtils.getPingYin(name);

                String sortString = pinyin.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    SourceDateList.get(j).setSortLetters(sortString.toUpperCase());
                } else {
                    SourceDateList.get(j).setSortLetters("#");
                }
            }

        }
    }

    /**
     * An empty filter shows the whole master list, which is then sorted in place. Otherwise a name
     * matches if it contains the text (case-sensitive) or its spelling from characterParser starts
     * with it. For example, "li" matches a name containing "li" or one whose spelling begins "li".
     */
    private void filterData(String filterStr) {
        List<CoworkerEntity> filterDateList = new ArrayList<CoworkerEntity>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (CoworkerEntity sortModel : SourceDateList) {
                String name = sortModel.getUserName();
                if (name != null && (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString()))) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

    @Override
    public void onClickLeft(View v) {
        // Cancel closes the screen with no result set.
        finish();
    }

    @Override
    public void onClickRight(View v) {
        //. 选择
        if (adapter != null) {
            StringBuilder xianNumbers = new StringBuilder();
            StringBuilder Numbers = new StringBuilder();
            StringBuilder sbid = new StringBuilder();
            String persionMeng = RunTimeManager.getInstance().getUserName();
            for (Map.Entry<CoworkerEntity, Boolean> coworker : adapter.getCheckMap().entrySet()) {
                if (TextUtils.isEmpty(personId)) {
                    if (coworker.getValue()) {
                        Numbers.append(coworker.getKey().getUserName() + ",");
                        sbid.append(coworker.getKey().getUserId() + ",");
                        if (!TextUtils.isEmpty(xianNumbers)) {
                            xianNumbers.append("、" + coworker.getKey().getUserName());
                        } else {
                            xianNumbers.append(coworker.getKey().getUserName());
                        }
                    }
                } else {
                    if (coworker.getValue()) {
                        Numbers.append(coworker.getKey().getUserName() + ",");
                        sbid.append(coworker.getKey().getUserId() + ",");
                        if (!TextUtils.isEmpty(xianNumbers)) {
                            xianNumbers.append("、" + coworker.getKey().getUserName());
                        } else {
                            xianNumbers.append(coworker.getKey().getUserName());
                        }
                    } else {
                        if (personId.equals(coworker.getKey().getImUserId())) {
                            Numbers.append(coworker.getKey().getUserName() + ",");
                            sbid.append(coworker.getKey().getUserId() + ",");
                            if (!TextUtils.isEmpty(xianNumbers)) {
                                xianNumbers.append("、" + coworker.getKey().getUserName());
                            } else {
                                xianNumbers.append(coworker.getKey().getUserName());
                            }
                        }
                    }
                }
            }
            // The current user's name is added unless it already appears as a substring. For
            // example, ticking Ann and Bob gives "Ann,Bob,Me" and xianNumbers "Ann、Bob".
            if (!Numbers.toString().contains(persionMeng)) {
                Numbers.append(persionMeng);
            }
            String groupName = Numbers.toString();
            // split drops the trailing empty piece, so "1,2," gives ["1","2"].
            final String[] id = sbid.toString().split(",");
            String[] allMersersId, allMersersId2;
            final JSONArray allMerbersIdArray;
            // Ids are encoded into Hyphenate user names. The JSON array sent as the JOIN attribute
            // starts with the current user's ease id, followed by the encoded ids.
            if (TextUtils.isEmpty(personId)) {
                allMersersId = new String[id.length];
                allMerbersIdArray = new JSONArray();
                allMerbersIdArray.put(ContactsManager.getInstance().getUserEaseId());
                for (int i = 0; i < id.length; i++) {
                    allMersersId[i] = (ContactsManager.getInstance().encodeHXuserName(id[i]));
                    allMerbersIdArray.put(allMersersId[i]);
                }
            } else {
                // With a personId, one extra slot at the end of the array holds personId itself;
                // it is not added to the JSON array.
                allMersersId = new String[id.length + 1];
                allMerbersIdArray = new JSONArray();
                allMerbersIdArray.put(ContactsManager.getInstance().getUserEaseId());
                for (int i = 0; i < id.length; i++) {
                    allMersersId[i] = (ContactsManager.getInstance().encodeHXuserName(id[i]));
                    allMerbersIdArray.put(allMersersId[i]);
                }
                allMersersId[allMersersId.length - 1] = personId;
            }
            allMersersId2 = allMersersId;
            final String[] finalAllMembersId = allMersersId2;
            // Existing group: returns the new and raw member ids to the caller, posts the invite
            // notice into the group with its status set to SUCCESS, and closes at the end of this
            // method.
            if (!TextUtils.isEmpty(groupId)) {
                Intent intent = new Intent();
                intent.putExtra("newmembers", finalAllMembersId);
                intent.putExtra("allMembers", id);
                EMMessage message = EMMessage.createTxtSendMessage("“" + RunTimeManager.getInstance().getUserName() + getString(R.string.yaoqing) + xianNumbers + "”" + getString(R.string.jiaruqunliao), groupId);
                message.setChatType(EMMessage.ChatType.GroupChat);
                message.setAttribute("JOIN", allMerbersIdArray);
                message.setStatus(EMMessage.Status.SUCCESS);
                EMClient.getInstance().chatManager().sendMessage(message);
                setResult(RESULT_OK, intent);
            } else {
                // One member and no group: if that member is the current user (by lowercased id),
                // a toast is shown and the screen stays open; otherwise a one-to-one chat opens.
                if (finalAllMembersId.length == 1) {
                    if (finalAllMembersId[0].contains(RunTimeManager.getInstance().getUserId().toLowerCase())) {
                        Toast.makeText(mContext, R.string.nochatforower, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        String pmUserId = finalAllMembersId[0];
                        startActivity(new Intent(this, ChatActivity.class).putExtra("userId", pmUserId));
                        finish();
                        return;
                    }
                }
                // Creating a group blocks, so it runs off the main thread. Opening the chat,
                // sending the notice and finishing happen back on the UI thread.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            EMGroupOptions option = new EMGroupOptions();
                            // The new group allows up to 200 users, is private, and lets members
                            // invite others.
                            option.maxUsers = 200;
                            option.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
                            EMGroup group = EMClient.getInstance().groupManager().createGroup(groupName, "", finalAllMembersId, "快来假如我吧", option);
                            // The new group and its member ids are also registered through the PC
                            // request manager.
                            EaseForPcRequestMangager.getInstance().requestCreatChatForPC(group.getGroupId(), sbid.toString(), groupName, "", "false");
                            final EMGroup finalGroup = group;
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    Intent intent = new Intent(EaseContactActivity.this, ChatActivity.class);
                                    // A chatType of 2 tells ChatActivity to open the new group's
                                    // chat.
                                    intent.putExtra("chatType", 2);
                                    intent.putExtra("userId", finalGroup.getGroupId());
                                    startActivityForResult(intent, 0);
                                    EMMessage message = EMMessage.createTxtSendMessage("“" + RunTimeManager.getInstance().getUserName() + getString(R.string.yaoqing) + xianNumbers + "”" + getString(R.string.jiaruqunliao), finalGroup.getGroupId());
                                    message.setChatType(EMMessage.ChatType.GroupChat);
                                    message.setAttribute("JOIN", allMerbersIdArray);
                                    message.setStatus(EMMessage.Status.SUCCESS);
                                    EMClient.getInstance().chatManager().sendMessage(message);
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                        } catch (final Exception e) {
                            e.printStackTrace();
                            // If creation fails, the screen stays open and a toast shows the error
                            // text.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    String st1 = getResources().getString(R.string.Failed_to_create_chat_room);
                                    Toast.makeText(EaseContactActivity.this, st1 + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                }).start();
            }
            // This closes the screen for an existing group. A new group closes it once it has
            // been created.
            if (!TextUtils.isEmpty(groupId)) {
                finish();
            }
        }
    }

    @Override
    public void refrightButton() {
        // Enables the confirm button only if some ticked entry has a department other than "gone".
        // If only such entries are ticked, it stays disabled.
        boolean haschoose = false;
        for (Map.Entry<CoworkerEntity, Boolean> coworker : adapter.getCheckMap().entrySet()) {
            if (coworker.getValue() && !"gone".equals(coworker.getKey().getDepartment())) {
                haschoose = true;
            }
        }
        headerbar.setRightTextIsClick(haschoose);
    }

    @Override
    public int getLayoutId() {
        // Supplies the layout resource for this screen.
        return R.layout.chat_contaxt_ease;
    }
}
