/*
 * Lets the user pick colleagues for a new group by searching a remote user-lookup service, with
 * pull-to-refresh and paging over the results and a local SQLite history of search terms. onCreate
 * binds the views, reads ids from the starting Intent, sends a first request and wires the text
 * watcher, the keyboard search action and the click handlers. Every search path sets the page and
 * calls mHttpQueryData. Its callback parses the JSON reply, copies up to three label/value pairs
 * onto each row from the grid header, and then rebuilds or extends the list adapter. The shared
 * page counter decides, through isFromRefresh, whether a reply replaces the list or is appended to
 * it.
 */
package com.zentario.mobile.view.activity.beautMore;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NDefauleChageListAdapter;
import com.zentario.mobile.adapter.NewCreateGroupadapter;
import com.zentario.mobile.bean.CreateGoupPersonBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.MyListView;
import com.zentario.mobile.util.RecordSQLiteOpenHelper;
import com.zentario.mobile.util.UtilsShowDialog;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/***
 * 创建小组时选择同事的查询界面
 */
public class BusinCreateGroupPerson extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * The view fields are set by the generated ViewBinder during ButterKnife.bind in onCreate and
     * are nulled again by its unbind.
     */
    ZentaRioTitleBar headerbar;
    ImageView imgSearch;
    TextView searchData;
    View searchDataButtonLine;
    TextView noContent;
    View noContentButtonLine;
    TextView textUser;
    ImageView btnImgBack;
    EditText etSearchContent;
    ImageView imgClean;
    ListView listCustom;
    SmartRefreshLayout refreshLayout;
    TextView lianxineme;
    public NewCreateGroupadapter mAdapter;
    public NDefauleChageListAdapter mDefaultAdapter;
    /**
     * mQList is replaced by each successful reply, so it holds only the latest page the server
     * returned.
     */
    public List<CreateGoupPersonBean.Custom> mList, mQList;
    public static BusinCreateGroupPerson instance;
    private String layoutId;
    private String recordId;
    /**
     * This is the 1-based page sent by the next request; a value of 1 or less makes the reply
     * rebuild the adapter instead of appending.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_contact_lianxi;
    }

    /**
     * listView shows the stored search history, and tapping a row copies its text into the search
     * box.
     */
    MyListView listView;
    private BaseAdapter adapter;
    /**
     * The helper is built in a field initializer with this activity as its context; each query or
     * write opens the database through it when called.
     */
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);
    private SQLiteDatabase db;
    TextView tvClear;
    /**
     * This one dialog instance is shown before searches and dismissed in both reply handlers.
     */
    private UtilsShowDialog showDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Other code can reach the current activity through this static field; it is overwritten
        // on every onCreate and cleared in onDestroy while it still points here.
        instance = this;
        showDialog = new UtilsShowDialog(BusinCreateGroupPerson.this);
        // Both gestures are enabled up front; later replies switch load-more on or off according
        // to the page size and failures.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down restarts at page 1, so the reply rebuilds the adapter rather than
                // appending.
                page = 1;
                mHttpQueryData();
            }
        });
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // Load-more advances the page before requesting; at page 2 or higher isFromRefresh is
            // false, so the rows are appended.
            page += 1;
            mHttpQueryData();
        });
        initdata();
        // The box is still empty at this point, so the first request goes out with an empty
        // keyword for page 1.
        mHttpQueryData();
        textChange();
        initView();
        initListener();
    }

    /**
     * A missing extra leaves the matching field null; mHttpQueryData reads recordId from the
     * Intent itself rather than from this field.
     */
    private void initdata() {
        Intent intent = getIntent();
        recordId = intent.getStringExtra("recordId");
        layoutId = intent.getStringExtra("layoutId");
        relatedlistId = intent.getStringExtra("relatedlistId");
    }

    private String relatedlistId;

    /*****
     * 实现文本改变事件
     */
    public void textChange() {
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Any edit first hides the no-results line; an empty box also hides the search
                // prompt, while text shows it in quotes, so typing Li gives 搜索”Li“.
                String name = etSearchContent.getText().toString();
                noContent.setVisibility(View.GONE);
                noContentButtonLine.setVisibility(View.GONE);
                if ("".equals(name)) {
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                } else {
                    searchData.setVisibility(View.VISIBLE);
                    searchDataButtonLine.setVisibility(View.VISIBLE);
                    searchData.setText("搜索”" + name + "“");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // imgSearch also works as a clear button, because its click empties the box, so
                // its icon follows whether any text remains after the edit.
                if (s.length() != 0) {
                    imgSearch.setImageResource(R.drawable.cchao);
                } else {
                    imgSearch.setImageResource(R.drawable.s_earchs);
                }
            }
        });
    }

    public void initView() {
        // Sets the hint, the list caption and the title bar, and registers this activity for the
        // title bar's left and right taps.
        etSearchContent.setHint(R.string.input_mingcheng);
        lianxineme.setText(R.string.tong_shis);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmLeftText(getResources().getString(R.string.quxiao));
        headerbar.setTitle(getString(R.string.xuanzetongshi));
    }

    public void initListener() {
        // Only the keyboard's search action starts a query; returning false lets the editor run
        // its default handling as well.
        etSearchContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1;
                // Empties the latest result list and notifies the adapter before the new page-1
                // request, and hides the keyboard so the loading dialog is visible.
                if (mQList != null)
                    mQList.clear();
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
                setKeyBoard();
                showDialog.onShowLoadingDialog(getString(R.string.cube_views_load_more_loading));
                mHttpQueryData();
                searchData.setVisibility(View.GONE);
                searchDataButtonLine.setVisibility(View.GONE);
            }
            return false;
        });
        listCustom.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
            }
        });
        // Clearing the text fires the watcher first, which hides the prompt; the request then runs
        // with an empty keyword and the page left as it is, so the reply replaces or appends
        // according to that page.
        imgSearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                etSearchContent.setText("");
                mHttpQueryData();
                listCustom.setVisibility(View.VISIBLE);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 获取条目的文本，然后填充到输入框中
                TextView tv = (TextView) view.findViewById(android.R.id.text1);
                String name = tv.getText().toString();
                // Filling the box only shows the search prompt through the watcher; no request is
                // sent until the prompt or the keyboard search key is used.
                etSearchContent.setText(name);
            }
        });
        // An empty term turns the LIKE pattern into %%, which matches every non-null name, so the
        // full history is listed.
        queryData("");
    }

    public void searchData() {
        showDialog.onShowLoadingDialog(getString(R.string.nowjiazai));
        // Page 1 makes the reply rebuild the adapter with the new keyword's rows.
        page = 1;
        mHttpQueryData();
        searchData.setVisibility(View.GONE);
        searchDataButtonLine.setVisibility(View.GONE);
        //没数据的时候
        if (mQList != null && mQList.size() == 0) {
            searchData.setVisibility(View.GONE);
            searchDataButtonLine.setVisibility(View.GONE);
            noContent.setVisibility(View.VISIBLE);
            noContentButtonLine.setVisibility(View.VISIBLE);
            noContent.setText(getString(R.string.pipeijieguo) + etSearchContent.getText().toString() + getString(R.string.jieguopipie));
        }
    }

    /**
     * Shared handler for the back and clear icons, chosen by view id; clearing the text goes
     * through the watcher, which hides the search prompt and resets the icon.
     */
    public void setOnClick(ImageView imgView) {
        switch (imgView.getId()) {
            case R.id.btnImgBack:
                finish();
                break;
            case R.id.imgClean:
                etSearchContent.setText("");
                break;
            default:
                break;

        }
    }

    //关闭键盘
    public void setKeyBoard() {
        // The application context supplies the input method service; hiding the keyboard needs the
        // search box's window token, so the box must be attached to a window.
        InputMethodManager imm = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
    }

    /**
     * 实现了模糊查询
     **/
    // 在列表中展示的是模糊查询后Cursor 即 cursor所指向的地方就是满足匹配条件的记录。
    // 1.查询用户输入的对象在 已经搜索过的对象记录中的信息。
    // 当用户输入框所输入的搜索信息在搜索的记录中匹配上的时候记录会 显示下来。
    // 没有匹配上的时候就不显示。
    private void queryData(String tempName) {
        // CursorAdapter needs a column named _id, hence the alias id as _id; the term is bound as
        // a parameter inside % wildcards, so an entry of an matches any name containing it, newest
        // id first.
        SQLiteDatabase db = helper.getReadableDatabase();
        //查询的结果     Cursor接收。
        //这个cursor就在数据库中找。
        Cursor cursor = db
                .rawQuery(
                        "select id as _id,name from records where name like ? order by id desc ",
                        new String[]{"%" + tempName + "%"});
        //把cursor接住的数据装到SimpleCursorAdapter中之后，传递给list，列表去展示这一系列查询到的数据，即显示在历史记录中
        BaseAdapter oldAdapter = adapter;
        adapter = new SimpleCursorAdapter(this,
                android.R.layout.simple_list_item_1, cursor,
                //表中的字段
                new String[]{"name"},
                //item视图中的控件id，
                new int[]{android.R.id.text1},
                //设置观察者模式，当数据进行修改的时候，会刷新显示
                CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        listView.setAdapter(adapter);
        // The list is switched to the new adapter before the old one's cursor is released through
        // changeCursor(null), so the ListView never reads a closed cursor.
        if (oldAdapter instanceof CursorAdapter) {
            ((CursorAdapter) oldAdapter).changeCursor(null);
        }
        //当数据改变时更新数据。
        adapter.notifyDataSetChanged();
    }

    /**
     * Requires an exact name match; moveToNext is true only when at least one row exists, and the
     * cursor is closed before returning.
     */
    private boolean hasData(String tempName) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select id as _id,name from records where name =?", new String[]{tempName});
        //判断是否有下一个
        boolean exists = cursor.moveToNext();
        cursor.close();
        return exists;
    }

    private void deleteData() {
        // Each write opens the writable database, keeps the handle in the db field and closes it
        // after the single statement.
        db = helper.getWritableDatabase();
        db.execSQL("delete from records");
        db.close();
    }

    private void insertData(String tempName) {
        db = helper.getWritableDatabase();
        db.execSQL("insert into records(name) values(?)", new Object[]{tempName});
        db.close();
    }

    // 保存文本框中输入框的中数据，以及其中的文本数据。
    //将数据插入数据库
    public void saveData() {
        // 输入框的文本数据，与已经存本地中的数据在列表中匹配一下，意思为查询是否有数据？、
        //输入的数据，  刚好是数据库中的数据     boolean
        if (!hasData(etSearchContent.getText().toString()
                .trim())) {
            //插入数据
            insertData(etSearchContent.getText().toString().trim());
            //刷新列表，展示刷新后的数据
            queryData("");
        }
    }

    //联网查询。
    public void mHttpQueryData() {
        // Each request carries the server binding, the service name, the box text as keyword, the
        // recordId extra as opportunityId, the current page and a fixed size of 20; all of these
        // are read when the call is made.
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getLookupUser");
        //查询的内容。
        //数据从这里传递过去。即 在输入框中的数据
        params.addBodyParameter("keyword", etSearchContent.getText().toString());
        //当前查询对象 的id
        params.addBodyParameter("opportunityId", getIntent().getStringExtra("recordId"));
        params.addBodyParameter("pageNUM", String.valueOf(page));
        params.addBodyParameter("pageSize", "20");
        String opportunityId = getIntent().getStringExtra("recordId");
        // The log line rebuilds the request as a query string for reading only; it leaves out the
        // binding parameter.
        LogUtils.d("request创建小组成员url",
                UrlManager.getInterfaceUrl() +
                        "?serviceName=getLookupUser" +
                        "&keyword=" + etSearchContent.getText().toString() +
                        "&opportunityId=" + opportunityId +
                        "&pageNUM=" + String.valueOf(page) +
                        "&pageSize=" + "20"
        );


        // The callback runs later, so both handlers read page and the box text as they stand when
        // the reply arrives, not as they were when it was sent.
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String requestKey, String result) {
                {
                    // The dialog and both refresh indicators are stopped first, so they end even
                    // when the reply carries no data.
                    showDialog.onDismissLoadingDialog();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    LogUtils.d("request查询客户Success", result);
                    Gson gson = new Gson();
                    CreateGoupPersonBean queryCustomBean = gson.fromJson(result, CreateGoupPersonBean.class);
                    mQList = queryCustomBean.data;
                    //相当于把他搜出来的数组就赋值给我
                    if (mQList == null) {
                        // A reply without a data array hides the list and the no-results line and
                        // returns early, leaving the adapter unchanged.
                        noContent.setVisibility(View.GONE);
                        listCustom.setVisibility(View.GONE);
                        return;
                    }
                    listCustom.setVisibility(View.VISIBLE);
                    // A page of 1 to 12 rows keeps load-more on; 0 rows or 13 and more go to
                    // onRequestFinish, which enables load-more only for a non-empty page, so 15
                    // rows keep it on and 0 rows turn it off.
                    if (mQList.size() > 0 && mQList.size() < 13) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadmore(true);
                    } else {
                        onRequestFinish(ListUtils.isEmpty(mQList));
                    }
                    if (mQList.size() >= 0) {
                        showDialog.onDismissLoadingDialog();
                        listCustom.setVisibility(View.VISIBLE);
                    }
                    // The grid header says which JSON keys hold each display value, so the raw
                    // reply is parsed again with org.json to look those keys up by name.
                    List<CreateGoupPersonBean.Header> gridHeader = queryCustomBean.gridHeader;
                    if (!ListUtils.isEmpty(gridHeader)) {
                        try {
                            JSONObject object = new JSONObject(result);
                            JSONArray dataArray = object.optJSONArray("data");
                            if (dataArray != null && dataArray.length() != 0
                                    && !ListUtils.isEmpty(mQList)) {
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject item = dataArray.getJSONObject(i);
                                    for (int j = 0; j < gridHeader.size(); j++) {
                                        CreateGoupPersonBean.Header header = gridHeader.get(j);
                                        String apiName;
                                        // For these four field types the display text sits under
                                        // the api name plus a ccname suffix, so an apiname of
                                        // owner with ftype R is read from ownerccname.
                                        if ("Y".equals(header.ftype)
                                                || "R".equals(header.ftype)
                                                || "MR".equals(header.ftype)
                                                || "Q".equals(header.ftype)) {
                                            apiName = String.format("%s%s", header.apiname, "ccname");
                                        } else {
                                            apiName = header.apiname;
                                        }
                                        // JSON rows beyond the parsed list are skipped, so a
                                        // length mismatch between the two cannot throw.
                                        if (mQList.size() <= i) {
                                            continue;
                                        }
                                        // Only the first three header columns are copied, into
                                        // key1/value1 through key3/value3; optString yields an
                                        // empty string when a row lacks the key.
                                        switch (j) {
                                            case 0:
                                                mQList.get(i).key1 = header.label;
                                                mQList.get(i).value1 = item.optString(apiName);
                                                break;
                                            case 1:
                                                mQList.get(i).key2 = header.label;
                                                mQList.get(i).value2 = item.optString(apiName);
                                                break;
                                            case 2:
                                                mQList.get(i).key3 = header.label;
                                                mQList.get(i).value3 = item.optString(apiName);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed entry stops the copying there, and rows keep whatever
                            // columns were filled before the exception.
                            e.printStackTrace();
                        }
                    }

                    // The first successful reply builds the adapter; after that, page 2 and above
                    // append, while page 1 builds a new adapter so that a new search or pull-down
                    // replaces the rows.
                    if (mAdapter == null) {
                        List<CreateGoupPersonBean.Custom> mQList12 = mQList;
                        String name = etSearchContent.getText().toString();
                        // The adapter also receives the box text as it stands when the reply
                        // arrives.
                        mAdapter = new NewCreateGroupadapter(mQList12, BusinCreateGroupPerson.this,name);
                        listCustom.setAdapter(mAdapter);
                        showDialog.onDismissLoadingDialog();

                    } else {
                        if (!isFromRefresh()) {
                            mAdapter.addData(mQList);
                        } else {
                            List<CreateGoupPersonBean.Custom> mQList1 = mQList;
                            String name = etSearchContent.getText().toString();
                            mAdapter = new NewCreateGroupadapter(mQList1, BusinCreateGroupPerson.this,name);
                            listCustom.setAdapter(mAdapter);
                            showDialog.onDismissLoadingDialog();
                        }
                    }

                }
            }

            // Only a failed first-page request turns load-more off; a failed later page stops the
            // load-more. The page counter is not rolled back.
            @Override
            public void handleFailure(String requestKey) {
                showDialog.onDismissLoadingDialog();
                if (isFromRefresh()) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    //加载更多
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Does the same as the load-more listener set in onCreate: advance the page, then request.
        page++;
        mHttpQueryData();
    }

    /**
     * Does the same as the pull-down listener set in onCreate: back to page 1, then request.
     */
    public void onRefresh(PtrFrameLayout ptrFrameLayout) {
        page = 1;
        mHttpQueryData();
    }

    /**
     * result is true for an empty page, and load-more is enabled only when it is false; on page 1
     * the list also scrolls back to its first row.
     */
    private void onRequestFinish(boolean result) {
        //刷新预加载，完成提示
        if (isFromRefresh()) {
            refreshLayout.finishRefresh();
            //设置状态。
            refreshLayout.setEnableLoadmore(!result);
            listCustom.setSelection(0);
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadmore(!result);
        }
    }

    /**
     * Page 1 or below counts as a refresh; the reply and failure handlers both use this to choose
     * between replacing and appending.
     */
    protected boolean isFromRefresh() {
        return page <= 1;
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }
}
