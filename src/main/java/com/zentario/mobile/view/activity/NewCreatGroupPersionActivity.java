/*
 * Shows the signed-in user's coworkers as a pinyin-sorted list and sends the listed people to the
 * server as new members of the group named in the launching intent. setupView first shows any rows
 * cached in a per-user local database. initData then asks ContactsPresenter for a fresh list, and
 * the answer arrives as a CoworkerListEvent in onEventMainThread. A good answer gets sort letters,
 * replaces the cache and is pushed to the adapter through the handler. The search box and side bar
 * only filter or scroll SourceDateList, while the title bar's right button builds the id string
 * and posts it.
 */
package com.zentario.mobile.view.activity;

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
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NewCreatGroupAdapter;
import com.zentario.mobile.bean.DynamicGroupBean;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.entity.User;
import com.zentario.mobile.event.CoworkerEventList;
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
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;

public class NewCreatGroupPersionActivity extends BaseActivity implements IEventLife, ZentaRioTitleBar.OnTitleBarClickListener {

    /**
     * Holds the most recent loading dialog; showDialogTy replaces it on every call, and
     * dismissWainting sets it back to null, so repeated dismiss calls do nothing.
     */
    CallLogLoadingDialog callLogLoadingDialogx;
    public CustomListView sortListView;
    public NewCreatGroupAdapter adapter;
    ZentaRioTitleBar headerbar;

    private LoadingView mLoadingView;
    private EditText mClearEditText;

    private TextView dialog;
    private TextView title;
    private SideBar sideBar;
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * Full coworker list, loaded from the cache or from the latest server event; filterData reads
     * it and the handler pushes it into the adapter.
     */
    private List<CoworkerEntity> SourceDateList;

    private TextView no_contaxt;
    private ImageView no_network;

    private PinyinComparator pinyinComparator;
    private ImageView set;
    private Map<String, User> callRecords;

    private ContactsPresenter presenter;

    private FrameLayout frame;
    private LinearLayout contaxt_bg;
    private ImageView finish;
    /**
     * Read once when the activity is created; only the value "en" picks the English page title.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Its text is returned as the "name" extra when the finish icon is tapped.
     */
    private StringBuilder sb = new StringBuilder();
    /**
     * Filled by onClickRight with comma-joined ids and read by setInsertPersion as the "userids"
     * parameter.
     */
    StringBuffer stringb;
    /**
     * Read from the launching intent; both go to the server call and into the DynamicGroupBean
     * posted afterwards, and either is null if the extra is absent.
     */
    private String groupid, groupName;

    @Override
    public int getLayoutId() {
        return R.layout.chat_contaxt3;
    }

    @Override
    public void init(Bundle bundle) {
        super.init(bundle);
        presenter = new ContactsPresenter();
        register();
        setupView();
        initData();
        addListener();

    }

    /**
     * X positions of the last touch-down and touch-up, compared to detect the close swipe.
     */
    private float dx;
    private float ux;

    // A right swipe longer than half the screen width closes the page
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dx = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            ux = event.getX();
            int mDestopX = (int) (ux - dx);
            // Example: on a 1080 px wide screen, a down at x=100 and an up at x=700 gives 600 >
            // 540, so the page closes; the event is still passed to super either way.
            if (mDestopX > (DensityUtils.getScreenWidth(mContext) / 2.0f) && ux > dx) {
                NewCreatGroupPersionActivity.this.finish();
                NewCreatGroupPersionActivity.this.overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops list events from reaching views that are being torn down;
        // failures while clearing the shared contact map go to Tools.handle.
        unRegister();
        try {
            AppContext.getInstance().contactmap.clear();
            super.onDestroy();
        } catch (Exception e) {
            Tools.handle(e);
        }
    }

    private void addListener() {
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit refilters the list from the full SourceDateList, so deleting
                // characters widens the results again.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Ends the page with RESULT_OK for the caller that started it for a result.
                Intent intent = new Intent();
                intent.putExtra("name", sb.toString());
                NewCreatGroupPersionActivity.this.setResult(RESULT_OK, intent);
                finish();

            }
        });
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The frame is the empty/no-network overlay; tapping it hides the overlay and
                // retries the same request as initData.
                showDialogTy(getString(R.string.loading));
                frame.setVisibility(View.GONE);
                presenter.getContactListNew(null);
            }
        });
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sideBar
                .setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

                    @Override
                    public void onTouchingLetterChanged(String s) {
                        // Maps the touched letter to the first list position in that section; -1
                        // means no entry has that letter, so the list stays where it is.
                        int position = adapter.getPositionForSection(s.charAt(0));
                        if (position != -1) {
                            sortListView.setSelection(position);
                        }

                    }
                });
        sortListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh re-requests the list; onEventMainThread or the handler later
                // calls onRefreshComplete to end the pull state.
                showDialogTy(getString(R.string.loading));
                presenter.getContactListNew(null);
            }
        });
    }

    private void setupView() {
        Intent intent = getIntent();
        groupid = intent.getStringExtra("groupid");
        groupName = intent.getStringExtra("groupname");

        frame = (FrameLayout) findViewById(R.id.frame);
        title = (TextView) findViewById(R.id.title);
        if ("en".equals(mEns)) {
            title.setText("Add Members");
        } else {
            title.setText("添加成员");
        }

        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setLeftGone();
        headerbar.setRightText(getString(R.string.wancheng));
        headerbar.setTitle(getString(R.string.add_members));

        finish = (ImageView) findViewById(R.id.finish);
        set = (ImageView) findViewById(R.id.chatcontact_menubtn);
        set.setImageResource(R.drawable.fujin_back);
        no_contaxt = (TextView) findViewById(R.id.empty_contaxt);
        no_network = (ImageView) findViewById(R.id.contaxt_no_work);
        contaxt_bg = (LinearLayout) findViewById(R.id.contaxt_bg);
        mLoadingView = (LoadingView) findViewById(R.id.contactloading);

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sortListView = (CustomListView) findViewById(R.id.chat_contaxt_list);
        mClearEditText = (EditText) findViewById(R.id.country_et_search);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        SourceDateList = new ArrayList<>();
        // The database name is the user id plus "chat", so each account keeps its own coworker
        // cache.
        DbUtils userdb = DbUtils.create(NewCreatGroupPersionActivity.this,
                UserManager.getManager().getUser().userId + "chat");
        try {
            // Cached rows are shown at once, before the network reply; with no table the adapter
            // starts on the empty list.
            if (userdb.tableIsExist(CoworkerEntity.class)) {
                SourceDateList = userdb.findAll(CoworkerEntity.class);
                Collections.sort(SourceDateList, pinyinComparator);
                adapter = new NewCreatGroupAdapter(this, SourceDateList);
                sortListView.setAdapter(adapter);
                contaxt_bg.setVisibility(View.VISIBLE);
            } else {
                adapter = new NewCreatGroupAdapter(this, SourceDateList);
                sortListView.setAdapter(adapter);
            }
        } catch (DbException e) {
            Tools.handle(e);
        }

    }

    /**
     * Shows the "no contacts" overlay only when the list is empty, so it never covers data that is
     * already on screen.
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
     * Same as noData but shows the no-network image; when cached rows are present, a failed
     * request leaves them visible.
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
        sideBar.setTextView(dialog);
        showDialogTy(getString(R.string.loading));
        presenter.getContactListNew(null);
    }

    /**
     * Creates a new dialog on each call; only the latest is kept in the field, so dismissWainting
     * closes that one.
     */
    protected void showDialogTy(String sText) {
        callLogLoadingDialogx = new CallLogLoadingDialog(NewCreatGroupPersionActivity.this,
                R.style.DialogLoadingTheme);
        callLogLoadingDialogx.show();
        callLogLoadingDialogx.settext(sText);
    }

    @Override
    protected void dismissWainting() {

        if (callLogLoadingDialogx != null) {
            callLogLoadingDialogx.dismiss();
            callLogLoadingDialogx = null;
        }
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    /**
     * Handles the presenter's result. On a null or failed event it stops the loading state,
     * re-enables pull-to-refresh and shows the no-network overlay if nothing is listed.
     */
    public void onEventMainThread(CoworkerEventList.CoworkerListEvent event) {
        dismissWainting();
        if (event == null || event.isError()) {
            dismissWainting();
            mLoadingView.setVisibility(View.GONE);
            sortListView.setCanRefresh(true);
            noNetWork();
            sortListView.onRefreshComplete();
        } else {
            SourceDateList = event.getData();
            // Letters are assigned before saving so the cached rows carry them and are sorted
            // correctly on the next launch.
            filledData();
            DbUtils userdb = DbUtils.create(mContext, UserManager.getManager().getUser().userId
                    + "chat");
            try {
                if (userdb.tableIsExist(CoworkerEntity.class)) {
                    // The old rows are deleted first so coworkers missing from the new list do not
                    // stay in the cache.
                    userdb.deleteAll(CoworkerEntity.class);
                }
                userdb.saveAll(SourceDateList);
            } catch (DbException e) {
                Tools.handle(e);
            }
            Collections.sort(SourceDateList, pinyinComparator);
            // Message 2 is the only case the handler acts on; it moves the sorted list into the
            // adapter and resets the screen.
            handler.sendEmptyMessage(2);
            dismissWainting();
        }

    }

    /**
     * Sets each entry's section letter from the first character of its name's pinyin, upper-cased:
     * a pinyin starting with "z" gives "Z", and one starting with a digit gives "#". Names that
     * are null, blank or the text "null" are skipped and keep their old letter.
     */
    private void filledData() {
        for (int i = 0; i < SourceDateList.size(); i++) {
            String nameString = SourceDateList.get(i).getName();
            if (nameString == null || nameString.trim().equals("")
                    || nameString.trim().equals("null")) {
                continue;
            }
            String sortString = PinyinUtils.getPingYin(nameString).substring(0, 1)
                    .toUpperCase();
            if (sortString.matches("[A-Z]")) {
                SourceDateList.get(i).setSortLetters(sortString.toUpperCase());
            } else {
                SourceDateList.get(i).setSortLetters("#");
            }
        }

    }

    /**
     * With empty text it shows the whole list. Otherwise it keeps entries whose name contains the
     * text or whose getSelling spelling starts with it; both checks are case-sensitive and entries
     * with no name are skipped.
     */
    private void filterData(String filterStr) {
        List<CoworkerEntity> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (CoworkerEntity sortModel : SourceDateList) {
                String name = sortModel.getName();
                if (name == null) {
                    continue;
                }
                if (name.indexOf(filterStr.toString()) != -1
                        || characterParser.getSelling(name).startsWith(
                        filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // In the empty-text case this sorts SourceDateList itself in place, not a copy.
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

    /**
     * Runs the list refresh on the main looper. It ends by calling noData, so an empty reply still
     * shows the "no contacts" overlay even though the frame was just hidden.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                adapter.updateListView(SourceDateList);
                sortListView.setAdapter(adapter);
                contaxt_bg.setVisibility(View.VISIBLE);
                frame.setVisibility(View.GONE);
                dismissWainting();
                mLoadingView.setVisibility(View.GONE);
                sortListView.setCanRefresh(true);
                adapter.notifyDataSetChanged();
                sortListView.onRefreshComplete();
                noData();
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public void onClickRight(View view) {
        // Joins the id of every entry that adapter.getList returns, each followed by a comma; ids
        // "a" and "b" give "a,b,".
        List<CoworkerEntity> list = adapter.getList();
        stringb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            String id = list.get(i).getId();
            stringb.append(id + ",");
        }
        setInsertPersion();

    }


    /**
     * Left click does nothing; setupView also hides the left button.
     */
    @Override
    public void onClickLeft(View view) {

    }


    /**
     * Posts an addChatterGroupMembers request for groupid with joinType "normal" and the ids from
     * onClickRight. On success it broadcasts a DynamicGroupBean for the group on EventBus and
     * closes the page; on failure it shows the error text in a toast and the page stays open.
     */
    private void setInsertPersion() {
        String serverURL = UrlManager.getInterfaceUrl();
        RequestParams params = new RequestParams(serverURL);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "addChatterGroupMembers");
        params.addBodyParameter("groupid", groupid);
        params.addBodyParameter("joinType", "normal");
        params.addBodyParameter("userids", String.valueOf(stringb));
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String result, String response) {
                DynamicGroupBean instance = DynamicGroupBean.getInstance("group", groupid,
                        "owner",
                        groupName);
                EventBus.getDefault().post(instance);
                finish();
            }

            @Override
            public void handleFailure(String error) {
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
