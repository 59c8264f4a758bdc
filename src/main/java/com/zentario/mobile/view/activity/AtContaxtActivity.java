/*
 * Lets the user pick up to ten coworkers to mention with @ and returns their names as one
 * comma-terminated string. The coworker list is first shown from a per-user local database. It is
 * then refreshed through ContactsPresenter, whose result arrives in onEventMainThread; that method
 * rewrites the cache, sorts the list and updates the screen through the handler. Each pick is held
 * in two places that item clicks keep in step: the shared AppContext.contactmap, keyed by coworker
 * id, and the sb name string. Confirming puts sb into the result intent.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.AtNewContaxtAdapter;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.entity.NameEntity;
import com.zentario.mobile.entity.User;
import com.zentario.mobile.event.CoworkerEventList;
import com.zentario.mobile.manager.RunTimeManager;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 选择@同事界面
 */
public class AtContaxtActivity extends BaseActivity implements IEventLife, ZentaRioTitleBar.OnTitleBarClickListener {

    private LinearLayout contaxt_bg;
    private FrameLayout frame;
    public AtNewContaxtAdapter adapter;
    private SideBar sideBar;
    private TextView dialog;
    public CustomListView sortListView;
    private EditText mClearEditText;
    private List<CoworkerEntity> SourceDateList;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    private ImageView finish;
    private ImageView set;
    private ImageView no_network;
    private TextView title;
    private LoadingView mLoadingView;
    private Map<String, User> callRecords;
    private ContactsPresenter presenter;
    /**
     * X coordinate of the last ACTION_DOWN, compared with ux on ACTION_UP to detect a rightward
     * swipe.
     */
    private float dx;
    private float ux;
    private TextView no_contaxt;
    ZentaRioTitleBar headerbar;
    /**
     * Read once when the activity is built; "en" switches the hard-coded title and limit message
     * to English.
     */
    private   String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Selected names, each followed by a comma, e.g. "Li,Wang,". The item-click handler relies on
     * one comma per name to count selections.
     */
    private StringBuilder sb = new StringBuilder();


    @Override
    public void init(Bundle savedInstanceState) {
        // The order matters: the presenter must exist before initData requests contacts.
        // register() must run first so the reply event is received. setupView creates the views
        // and adapter that initData and addListener use.
        super.init(savedInstanceState);
        presenter = new ContactsPresenter();
        register();
        setupView();
        initData();
        addListener();
    }

    /**
     * 模拟侧滑返回
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            dx = event.getX();
        } else if (action == MotionEvent.ACTION_UP) {
            ux = event.getX();
            // A swipe right of more than half the screen width closes the activity. For example,
            // on a 1080-pixel-wide screen, down at 100 and up at 700 gives 600 > 540, so it
            // finishes. The event is still passed on to super either way.
            int distance = (int) (ux - dx);
            if (distance > DensityUtils.getScreenWidth(mContext) / 2.0F && ux > dx) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }

        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        unRegister();
        try {
            // contactmap lives on the application object, so it is cleared here so that the next
            // opening starts with nothing selected.
            AppContext.getInstance().contactmap.clear();
            super.onDestroy();
        } catch (Exception e) {
            Tools.handle(e);
        }

    }

    private void addListener() {
        //搜索联系人
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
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
        //点击确定按钮
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("name", sb.toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The frame holds the empty and no-network placeholders, so tapping it hides them
                // and asks for the list again.
                showDialogTy(getString(R.string.loading));
                frame.setVisibility(View.GONE);
                presenter.getContactListNew(null);


            }
        });
        //在item中添加或减少
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The click position is one ahead of the adapter index, so position 1 maps to
                // adapter item 0.
                String username = adapter.getItem(position - 1).getName();
                char[] count = sb.toString().toCharArray();
                int count2 = 0;
                // Each selected name ends with a comma, so the comma count equals the number of
                // names already chosen.
                for (int i = 0; i < count.length; i++) {  //计算逗号数量
                    if (count[i] == (',')) {
                        count2++;
                    }
                }
                String[] content_ = sb.toString().split(",");
                // The limit only blocks adding. When ten names are chosen, an eleventh unselected
                // coworker is refused with a message, but a coworker already in contactmap can
                // still be tapped to deselect.
                if (count2 >= 10 && AppContext.getInstance().contactmap.get(adapter.getItem(position - 1).getId()) == null) {
                    if ("en".equals(mEns)) {
                        Tools.showInfo(AtContaxtActivity.this, "Pro - up to 10 people");
                    } else {
                        Tools.showInfo(AtContaxtActivity.this, "亲~ 最多能@10个人");
                    }
                } else {
                    boolean selected = AppContext.getInstance().contactmap.containsKey(adapter.getItem(position - 1).getId());
                    ArrayList<String> list = new ArrayList<>();
                    boolean Boolean = false;
                    for (int i = 0; i < content_.length; i++) {
                        list.add(content_[i]);
                        // The flag ensures only the first entry equal to the tapped name is
                        // dropped, so another selected coworker with the same name keeps their
                        // entry.
                        if (selected && !Boolean && username.equals(content_[i])) {
                            list.remove(list.size() - 1);
                            Boolean = true;
                        }

                    }
                    // The name of a person not yet selected is appended. For a selected person one
                    // occurrence is removed, and sb is rebuilt so every remaining name keeps its trailing comma.
                    if (Boolean == false) {
                        sb.append(username).append(",");
                    } else {
                        sb = new StringBuilder();
                        for (int i = 0; i < list.size(); i++) {
                            sb.append(list.get(i)).append(",");
                        }
                    }


                    // contactmap toggles by id, matching the add or remove just made to sb. The
                    // adapter refresh then redraws the selection state from it.
                    if (AppContext.getInstance().contactmap.containsKey(adapter.getItem(position - 1).getId())) {
                        AppContext.getInstance().contactmap.remove(adapter.getItem(position - 1).getId());
                    } else {
                        AppContext.getInstance().contactmap.put(adapter.getItem(position - 1).getId(), 200);
                    }
                    adapter.notifyDataSetChanged();

                }
            }
        });
        //取消按钮
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no item starts with the touched letter, so the list is left where it
                // is.
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });
        sortListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showDialogTy(getString(R.string.loading));
                presenter.getContactListNew(null);
            }
        });

    }

    private void setupView() {
        frame = (FrameLayout) findViewById(R.id.frame);
        title = (TextView) findViewById(R.id.title);
        if ("en".equals(mEns)) {
            title.setText("Choose Colleague");
        } else {
            title.setText("选择@同事");
        }
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmLeftText(getString(R.string.cancel));
        headerbar.setRightText(getString(R.string.queding));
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

        // 先显示本地缓存的同事列表
        DbUtils db = DbUtils.create(this,
                UserManager.getManager().getUser().userId + "chat");
        try {
            if (db.tableIsExist(CoworkerEntity.class)) {
                SourceDateList = db.findAll(CoworkerEntity.class);
                Collections.sort(SourceDateList, pinyinComparator);
                adapter = new AtNewContaxtAdapter(this, SourceDateList);
                sortListView.setAdapter(adapter);
                contaxt_bg.setVisibility(View.VISIBLE);
            } else {
                adapter = new AtNewContaxtAdapter(this, SourceDateList);
                sortListView.setAdapter(adapter);
            }
        } catch (DbException e) {
            Tools.handle(e);
            adapter = new AtNewContaxtAdapter(this, SourceDateList);
            sortListView.setAdapter(adapter);
        }

    }

    private void noData() {
        // Only an empty list shows the placeholder. If a refresh fails or returns nothing while
        // cached rows are on screen, those rows stay visible.
        if (SourceDateList.size() == 0) {
            frame.setVisibility(View.VISIBLE);
            no_contaxt.setVisibility(View.VISIBLE);
            no_network.setVisibility(View.GONE);
            contaxt_bg.setVisibility(View.GONE);
        }
    }

    private void noNetWork() {
        if (SourceDateList.size() == 0) {
            frame.setVisibility(View.VISIBLE);
            no_contaxt.setVisibility(View.GONE);
            no_network.setVisibility(View.VISIBLE);
            contaxt_bg.setVisibility(View.GONE);
        }
    }

    public void initData() {
        //文本提示框
        sideBar.setTextView(dialog);
        showDialogTy(getString(R.string.loading));
        presenter.getContactListNew(null);


    }

    CallLogLoadingDialog callLogLoadingDialogx;

    protected void showDialogTy(String message) {
        // Each call makes a new dialog and overwrites the reference. dismissWainting closes
        // whichever dialog was created last.
        callLogLoadingDialogx = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        callLogLoadingDialogx.show();
        callLogLoadingDialogx.settext(message);
    }

    @Override
    protected void dismissWainting() {
        if (callLogLoadingDialogx != null) {
            callLogLoadingDialogx.dismiss();
            // Nulling the reference makes later calls no-ops, so the event handler can call this
            // several times safely.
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

    //同事信息回调
    public void onEventMainThread(CoworkerEventList.CoworkerListEvent event) {
        dismissWainting();
        // On failure the cached list stays. noNetWork shows the no-network placeholder only when
        // nothing is cached, and refresh is re-enabled so the user can pull to retry.
        if (event == null || event.isError()) {
            dismissWainting();
            mLoadingView.setVisibility(View.GONE);
            sortListView.setCanRefresh(true);
            noNetWork();
            sortListView.onRefreshComplete();

        } else {
            // The fetched list replaces the shown one. It gets sort letters before saving so the
            // cached rows can be sorted the same way on the next opening.
            SourceDateList = event.getData();

            filledData();
            DbUtils db = DbUtils.create(mContext, UserManager.getManager().getUser().userId + "chat");
            try {
                if (db.tableIsExist(CoworkerEntity.class)) {
                    // The old table is emptied first, so the cache holds exactly the latest fetch
                    // rather than old and new rows together.
                    db.deleteAll(CoworkerEntity.class);
                }
                db.saveAll(SourceDateList);

            } catch (DbException e) {
                Tools.handle(e);
            }

            //最开始排序  根据a~z
            Collections.sort(SourceDateList, pinyinComparator);


            // The list update and placeholder handling are done in the handler's case 2.
            handler.sendEmptyMessage(2);
            dismissWainting();
        }


    }

    /**
     * 为列表数据填充排序首字母
     */
    private void filledData() {

        for (int i = 0; i < SourceDateList.size(); i++) {
            String name = SourceDateList.get(i).getName();
            // Null, blank or literal "null" names get no sort letter and keep whatever the entity
            // already holds.
            if (name != null && !name.trim().equals("") && !name.trim().equals("null")) {
                // 汉字转换成拼音
                String pinyin = PinyinUtils.getPingYin(name);
                // Only the first pinyin character decides the section. A name whose pinyin starts
                // with "zhang" goes under "Z", and one starting with a digit or symbol goes under
                // "#".
                String sortString = pinyin.substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    SourceDateList.get(i).setSortLetters(sortString.toUpperCase());
                } else {
                    SourceDateList.get(i).setSortLetters("#");
                }

            }


        }


    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<CoworkerEntity> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            // An empty filter shows the full list itself, not a copy, so the sort below also
            // reorders SourceDateList in place.
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (CoworkerEntity contactMode : SourceDateList) {
                String name = contactMode.getName();
                // A coworker matches when the typed text appears anywhere in the name, or when the
                // string characterParser.getSelling returns for the name starts with it.
                if (name != null && (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString()))) {
                    filterDateList.add(contactMode);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 2 is the one sent after a successful fetch. It rebinds the adapter,
                // shows the list, hides the placeholder frame and loading views, and ends the
                // pull-to-refresh. noData then restores the empty placeholder if the fetch
                // returned no coworkers.
                case 2:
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

                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onClickLeft(View v) {
        // Cancelling returns no result, and contactmap is still cleared in onDestroy.
        finish();
    }

    @Override
    public void onClickRight(View v) {


        // This does the same as the finish button, and also posts the names as a NameEntity on
        // EventEngine for subscribers that do not read the activity result.
        Intent intent = new Intent();
        intent.putExtra("name", sb.toString());
        setResult(RESULT_OK, intent);
        finish();
        EventEngine.post(new NameEntity(sb.toString()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_contaxt3;
    }

}
