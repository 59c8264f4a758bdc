/*
 * Shows the current user's coworkers as a pinyin-sorted, letter-indexed list that can be filtered
 * by typing and lets the user pick one entry. init runs setupView, which fills the adapter from a
 * per-user local database cache, then initData, which starts AsyncTaskConstact to fetch contacts
 * from UserService. On success a worker thread converts the parsed name-to-User map with
 * filledData, replaces the cached rows, sorts them and posts the list to handler, which swaps it
 * into the adapter on the main thread. Picked entries are tracked both in the sb string and in the
 * app-wide AppContext contactmap, which onDestroy clears.
 */
package com.zentario.mobile.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.AtNewContaxtAdapter;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.entity.User;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.parser.UserParser;
import com.zentario.mobile.service.UserService;
import com.zentario.mobile.util.AsyncTaskBase;
import com.zentario.mobile.util.CharacterParser;
import com.zentario.mobile.util.PinyinComparator;
import com.zentario.mobile.util.PinyinUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.weight.CustomListView;
import com.zentario.mobile.weight.LoadingView;
import com.zentario.mobile.weight.SideBar;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AtContaxtActivity_ extends BaseActivity {

    /**
     * 联系人集合
     */
    private List<CoworkerEntity> SourceDateList ;

    private LoadingView mLoadingView;

    /**
     * Maps each contact name to its parsed User; filled on the background fetch and read by
     * filledData, whose names come from its key set.
     */
    private Map<String, User> callRecords;

    private ImageView no_network;

    private TextView no_contaxt;

    private CustomListView sortListView;

    private TextView dialog;

    private SideBar sideBar;

    private CharacterParser characterParser;

    private AtNewContaxtAdapter adapter;

    private ClearEditText mClearEditText;

    private PinyinComparator pinyinComparator;

    private FrameLayout frame;

    private LinearLayout contaxt_bg ;

    /**
     * Touch x positions of the last ACTION_UP and ACTION_DOWN, compared in dispatchTouchEvent to
     * detect the closing swipe.
     */
    private float ux;
    private float dx;

    /**
     * Language is read once when the activity is built; "en" selects the English error toast in
     * onPostExecute.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    /**
     * Selected names, each followed by a comma, e.g. "Li," after one pick; the comma count limits
     * how many picks are allowed.
     */
    private StringBuilder sb = new StringBuilder();

    /**
     * Id of the most recently clicked entry.
     */
    private String userId ;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setupView();
        initData();
        addListener();
    }
    /**
     * 向右滑动超过半个屏幕宽度时关闭页面
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dx = event.getX();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ux = event.getX();
            // Example: on a 1080 px wide screen a press at x=100 released at x=700 gives 600,
            // which is more than 540, so the page closes; leftward or shorter moves do nothing.
            // The event is still passed to super either way.
            int x = (int) (ux - dx);
            if (x > DensityUtils.getScreenWidth(mContext) / 2.0F && ux > dx) {
                finish();
                overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        try {
            // The selection map lives in AppContext, so it is emptied here to stop picks from this
            // screen carrying over to the next time it opens.
            AppContext.getInstance().contactmap.clear();
            super.onDestroy();
        }catch (Exception e){
            Tools.handle(e);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_contaxt3;
    }

    private void addListener() {
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Every keystroke re-filters the full list; see filterData.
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
        frame.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The frame is only shown when the list is empty after a failed or empty load;
                // tapping it hides it, shows the spinner and retries the fetch.
                mLoadingView.setVisibility(View.VISIBLE);
                frame.setVisibility(View.GONE);
                new AsyncTaskConstact(mLoadingView).execute(0);
            }
        });
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
              int index;
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Adapter items sit one below the list position, so list position 1 is adapter
                // item 0.
                String name = adapter.getItem(position - 1).getName();
                userId = adapter.getItem(position - 1).getId();
                // Counts commas, which equals the number of names already picked.
                char[] chars = sb.toString().toCharArray();
                int count=0;
                for (char ch:chars){
                    if (ch == ','){
                        count++;
                    }
                }
                int len = sb.length();
                String[] sbArr = sb.toString().split(",");
                String substring = null;
                if (len > 0) {
                    // The selection minus its trailing comma; with one pick this is exactly that
                    // name.
                    substring = sb.toString().substring(0, len - 1);
                }

                // A click is accepted when nothing is picked yet or when it is the one name
                // already picked; otherwise the limit message is shown. Trace: with sb empty,
                // clicking "Li" gives "Li,"; clicking "Wang" then has count 1 and substring "Li",
                // so it is refused; clicking "Li" again matches and clears it.
                if (count < 1 || name.equals(substring)) {
                    List<String> list = new ArrayList<>();
                    boolean flag = false;
                    // Rebuilds the picked names without the clicked one; on an empty sb, split
                    // yields a single empty string, which matches no name.
                    for (int i = 0; i < sbArr.length; i++) {
                        list.add(sbArr[i]);
                        if (name.equals(sbArr[i])) {
                            flag = true;
                            list.remove(i);
                        }
                    }
                    // Not yet picked, so add it; otherwise write back the remaining names, each
                    // with its trailing comma.
                    if (!flag) {
                        sb.append(name).append(",");
                    } else {
                        sb = new StringBuilder();
                        for (int i = 0; i < list.size(); i++) {
                            sb.append(list.get(i)).append(",");
                        }
                    }

                    // Keeps the shared contactmap in step with sb by toggling the clicked id,
                    // stored with value 200; notifyDataSetChanged then redraws the rows.
                    if (AppContext.getInstance().contactmap.containsKey(adapter.getItem(position - 1).getId())){
                        AppContext.getInstance().contactmap.remove(adapter.getItem(position - 1).getId());
                    } else {
                        AppContext.getInstance().contactmap.put(adapter.getItem(position - 1).getId(), 200);
                    }
                    adapter.notifyDataSetChanged();

                }else {
                    Tools.showInfo(AtContaxtActivity_.this, getString(R.string.zuiduotishi));
                }


            }
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {

                // Uses the first character of the touched letter; -1 means no entry under that
                // letter, so the list is not moved.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });

        sortListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reuses the same fetch as the initial load.
                new AsyncTaskConstact(mLoadingView).execute(0);
            }
        });

    }

    private void setupView() {
        frame = (FrameLayout) findViewById(R.id.frame);
        getIntent().getIntExtra("bei", 66);
        no_contaxt = (TextView) findViewById(R.id.empty_contaxt);
        no_network = (ImageView) findViewById(R.id.contaxt_no_work);
        contaxt_bg = (LinearLayout) findViewById(R.id.contaxt_bg);
        mLoadingView = (LoadingView) findViewById(R.id.contactloading);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sortListView = (CustomListView) findViewById(R.id.chat_contaxt_list);
        mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);

        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();


        /**
         * 读取缓存的联系人数据
         */
        SourceDateList = new ArrayList<>();
        // The cache database is named from the user id plus "chat", so cached contacts are kept
        // per user.
        DbUtils db = DbUtils.create(this, UserManager.getManager().getUser().userId + "chat");
        try {
            // Cached rows are sorted here before display; the content area is made visible only
            // when a cache table exists.
            if (db.tableIsExist(CoworkerEntity.class)) {
                SourceDateList = db.findAll(CoworkerEntity.class);
                Collections.sort(SourceDateList, pinyinComparator);
                adapter = new AtNewContaxtAdapter(this, SourceDateList);
                sortListView.setAdapter(adapter);
                contaxt_bg.setVisibility(View.VISIBLE);
            } else {
                // An adapter is created in every branch, even with an empty list, since the
                // listeners, filterData and handler all call it.
                adapter = new AtNewContaxtAdapter(this, SourceDateList);
                sortListView.setAdapter(adapter);
            }
        } catch (DbException e) {
            Tools.handle(e);
            adapter = new AtNewContaxtAdapter(this, SourceDateList);
            sortListView.setAdapter(adapter);
        }
    }

    /**
     * Shows the empty-contacts message, but only when the list holds no entries; a non-empty list
     * is left visible.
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
     * Same as noData but shows the no-network image; after a failed fetch, an existing cached list
     * stays on screen.
     */
    private void noNetWork() {
        if (SourceDateList.size() == 0) {
            frame.setVisibility(View.VISIBLE);
            no_contaxt.setVisibility(View.GONE);
            no_network.setVisibility(View.VISIBLE);
            contaxt_bg.setVisibility(View.GONE);
        }
    }
    private class AsyncTaskConstact extends AsyncTaskBase {

        public AsyncTaskConstact(LoadingView mLoadingView) {
            super(mLoadingView);
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            UserService userService = new UserService();
            // Result codes: 0 for an empty reply or one the parser cannot read, 2 for "outTime", 3
            // for "NetworkError", 1 when callRecords was filled.
            String el = userService.getUsers("");
            if (Tools.isNull(el)) {
                return 0;
            } else if (el.equals("outTime")) {
                return 2;
            } else if (el.equals("NetworkError")) {
                return 3;
            }
            callRecords = UserParser.getAllCallRecords(mContext, el);
            if (callRecords == null) {
                return 0;
            }
            return 1;
        }

        @Override
        protected void onPostExecute(final Integer integer) {
            super.onPostExecute(integer);
            // All three failure codes show the same toast, stop the spinner, show the no-network
            // state if the list is empty and re-enable pull-to-refresh.
            String s = "en".equals(mEns) ? "Query exception" : "暂无数据";
            if (integer == 0) {
                mLoadingView.setVisibility(View.GONE);
                Tools.showInfo(mContext, s);
                noNetWork();
                sortListView.setCanRefresh(true);
                sortListView.onRefreshComplete();
                return;
            }
            if (integer == 2) {
                mLoadingView.setVisibility(View.GONE);
                Tools.showInfo(mContext, s);
                sortListView.setCanRefresh(true);
                noNetWork();
                sortListView.onRefreshComplete();
                return;
            }
            if (integer == 3) {
                mLoadingView.setVisibility(View.GONE);
                Tools.showInfo(mContext, s);
                noNetWork();
                sortListView.setCanRefresh(true);
                sortListView.onRefreshComplete();
                return;
            }
            // Conversion, database writes and sorting run off the main thread; the result reaches
            // the views only through the handler message with what 2.
            new Thread() {
                @Override
                public void run() {
                    if (integer == 1) {
                        List<String> nameList = new ArrayList<>();
                        for (String key : callRecords.keySet()) {
                            nameList.add(key);
                        }
                        String[] names = nameList.toArray(new String[0]);

                        List<CoworkerEntity> loaded = filledData(names);

                        DbUtils db = DbUtils.create(mContext, UserManager.getManager().getUser().userId + "chat");
                        try {
                            // Old cached rows are deleted before saving so the cache holds the
                            // latest fetch; a database error is passed to Tools.handle and the
                            // list is still posted.
                            if (db.tableIsExist(CoworkerEntity.class)) {
                                db.deleteAll(CoworkerEntity.class);
                            }
                            db.saveAll(loaded);
                        } catch (DbException e) {
                            Tools.handle(e);
                        }

                        Collections.sort(loaded, pinyinComparator);
                        handler.obtainMessage(2, loaded).sendToTarget();
                    }
                }
            }.start();
        }
    }

    /**
     * Created with no looper argument, so messages run on the thread that built the activity, the
     * main thread, where the views can be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {


                SourceDateList = (List<CoworkerEntity>) msg.obj;
                adapter.updateListView(SourceDateList);

                // Re-attaching the adapter and hiding the frame and spinner restores the list
                // after an empty or failed state; noData then shows the empty message if the fetch
                // returned no contacts.
                sortListView.setAdapter(adapter);
                contaxt_bg.setVisibility(View.VISIBLE);
                frame.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                sortListView.setCanRefresh(true);
                adapter.notifyDataSetChanged();
                sortListView.onRefreshComplete();
                noData();

            }
            super.handleMessage(msg);
        }


    };

    private void initData() {

        sideBar.setTextView(dialog);

        new AsyncTaskConstact(mLoadingView).execute(0);

    }

    /**
     * Turns contact names into list rows, copying fields from the matching User in callRecords;
     * blank names and the text "null" are skipped.
     */
    private List<CoworkerEntity> filledData(String[] date) {

        List<CoworkerEntity> mSortList = new ArrayList<>();
        for (int i = 0; i < date.length; i++) {
            CoworkerEntity sortModel = new CoworkerEntity();
            sortModel.setName(date[i]);
            if (date[i].trim().equals(""))
                continue;
            else if (date[i].trim().equals("null"))
                continue;
            String pinyin = PinyinUtils.getPingYin(date[i]);
            // The section letter is the first pinyin letter in upper case, e.g. a name whose
            // pinyin starts with "w" goes under "W"; anything outside A to Z, such as a leading
            // digit, goes under "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            User user = callRecords.get(date[i]);
            // The department field is filled from User.getName, and the id set below is what item
            // clicks put in contactmap.
            sortModel.setDepartment(user.getName());
            sortModel.setEmail(user.getEmail());
            sortModel.setPhone(user.getPhone());
            sortModel.setFax(user.getFax());
            sortModel.setMobile(user.getMobile());
            sortModel.setTitle(user.getTitle());
            sortModel.setCompany(user.getCompany());
            sortModel.setCountry(user.getCountry());
            sortModel.setPostalcode(user.getPostalcode());
            sortModel.setCity(user.getCity());
            sortModel.setShengri(user.getShengri());
            sortModel.setXingbie(user.getXingbie());
            sortModel.setEmployeenum(user.getEmployeenum());
            sortModel.setId(user.getId());
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * An empty filter shows the whole list; otherwise a row is kept when its name contains the
     * typed text or the characterParser.getSelling form of the name starts with it.
     */
    private void filterData(String filterStr) {
        List<CoworkerEntity> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            // Here the filtered list is the source list itself, so the sort below reorders
            // SourceDateList in place.
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (CoworkerEntity sortModel : SourceDateList) {
                String name = sortModel.getName();
                if (name != null && (name.indexOf(filterStr.toString()) != -1
                        || characterParser.getSelling(name).startsWith(
                        filterStr.toString()))) {
                    filterDateList.add(sortModel);
                }
            }
        }

        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }
}
