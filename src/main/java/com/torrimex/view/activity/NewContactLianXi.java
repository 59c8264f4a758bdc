/*
 * Shows a paged list of contacts fetched from the server's getLookupConcat service, filtered by
 * the keyword in the search box and by the recordId passed in the intent. onCreate binds the
 * views, reads the intent extras and fires the first request for page 1; typing shows a search
 * prompt row, and tapping it, pressing the keyboard search key or tapping tv_clear resets page to
 * 1 and queries again. Pull-to-refresh also resets page to 1, while load-more increments it, and
 * every response uses that shared page value to decide whether to replace the adapter or append to
 * it. Tapping tv_clear also stores the trimmed keyword in a local SQLite records table unless the
 * same name is already there.
 */
package com.torrimex.view.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.widget.listview.ZentaRioListView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zentario.mobile.adapter.NDefauleChageListAdapter;
import com.torrimex.adapter.NewContactLianxiadapter;
import com.torrimex.bean.CustomListBean;
import com.zentario.mobile.model.NewcontactLixnxi;
import com.zentario.mobile.util.RecordSQLiteOpenHelper;
import com.torrimex.utils.UtilsShowDialog;

import java.util.List;

public class NewContactLianXi extends BaseActivity implements ZentaRioListView.OnRefreshOrLoadMoreListener {

    public NewContactLianxiadapter mAdapter;
    /**
     * Static pointer to the live activity, set in onCreate and cleared in onDestroy.
     */
    public static NewContactLianXi instance = null;
    public NDefauleChageListAdapter mDefaultAdapter;
    public List<CustomListBean.CustomData.Custom> mList;
    /**
     * Holds only the rows of the most recent response; each success overwrites it, and the adapter
     * keeps the accumulated rows.
     */
    public List<NewcontactLixnxi.Custom> mQList;
    private List<NewcontactLixnxi.Custom> newQlist;
    @Bind(R.id.searchData)
    TextView searchData;
    @Bind(R.id.searchDataButtonLine)
    View searchDataButtonLine;
    @Bind(R.id.noContent)
    TextView noContent;
    @Bind(R.id.noContentButtonLine)
    View noContentButtonLine;
    @Bind(R.id.textUser)
    TextView textUser;
    @Bind(R.id.btnImgBack)
    ImageView btnImgBack;
    @Bind(R.id.etSearchContent)
    ClearEditText etSearchContent;
    @Bind(R.id.imgClean)
    ImageView imgClean;
    @Bind(R.id.listCustom)
    ZentaRioListView listCustom;
    @Bind(R.id.noshitu)
    TextView noshitu;
    @Bind(R.id.tv_clear)
    TextView tvClear;
    //保存搜索历史的数据库
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);
    private SQLiteDatabase db;
    private BaseAdapter adapter;
    private String recordId;
    private String layoutId;
    /**
     * 1-based page number sent as pageNUM; the value 1 marks a fresh search or refresh in
     * isFromRefresh.
     */
    private int page = 1;
    private String relatedlistId;
    private UtilsShowDialog showDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_contact_lianxi);
        // Views must be bound before any of the calls below touch them, and showDialog must exist
        // before mHttpQueryData, which opens the loading dialog straight away.
        ButterKnife.bind(this);
        instance = this;
        showDialog = new UtilsShowDialog(this);
        listCustom.setOnRefreshOrLoadMoreListener(this);
        // Runs before the first request because mHttpQueryData sends recordId as opportunityId.
        initdata();
        mHttpQueryData();
        textChange();
        initView();
        initListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_contact_lianxi;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static pointer only if it still refers to this activity, so a newer instance
        // that has already replaced it keeps its reference.
        if (instance == this) {
            instance = null;
        }
    }

    private void initdata() {
        Intent intent = getIntent();
        this.recordId = intent.getStringExtra("recordId");
        this.layoutId = intent.getStringExtra("layoutId");
        this.relatedlistId = intent.getStringExtra("relatedlistId");

    }


    public void textChange() {
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole box rather than the changed span, so the prompt always shows the
                // full current text, for example typing "Li" gives 搜索”Li“.
                String mContent = etSearchContent.getText().toString();
                // Any earlier "no match" message is hidden as soon as the text changes.
                noContent.setVisibility(View.GONE);
                noContentButtonLine.setVisibility(View.GONE);
                if ("".equals(mContent)) {
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                } else {
                    searchData.setVisibility(View.VISIBLE);
                    searchDataButtonLine.setVisibility(View.VISIBLE);
                    searchData.setText("搜索”" + mContent + "“");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void initView() {

          textUser.setText(getResources().getString(R.string.lianxirenxuanze));
    }

    public void initListener() {
        //给输入框设置 键盘事件
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                                      @Override
                                                      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                                          // Only the keyboard's search action starts a query;
                                                          // returning false leaves the event unconsumed so the
                                                          // default editor handling still runs.
                                                          if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                                              page = 1;
                                                              mHttpQueryData();
                                                              searchData.setVisibility(View.GONE);
                                                              searchDataButtonLine.setVisibility(View.GONE);
                                                          }
                                                          return false;
                                                      }
                                                  }

        );
        listCustom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the keyword before querying, so the history gets it even if the request
                // then fails.
                saveData();
                page = 1;
                mHttpQueryData();
                listCustom.setVisibility(View.VISIBLE);
                Toast.makeText(NewContactLianXi.this, etSearchContent.getText().toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @OnClick(R.id.searchData)
    public void searchData() {
        // mHttpQueryData also opens its own loading dialog, and the response callbacks dismiss it.
        showDialog.onShowLoadingDialog(getString(R.string.nowjiazai));
        page = 1;
        mHttpQueryData();
        searchData.setVisibility(View.GONE);
        searchDataButtonLine.setVisibility(View.GONE);
        // mHttpQueryData only queues the request, so mQList here still holds the result of the
        // previous completed response, not this search.
        if (mQList != null && mQList.size() == 0) {
            searchData.setVisibility(View.GONE);
            searchDataButtonLine.setVisibility(View.GONE);
            noContent.setVisibility(View.VISIBLE);
            noContentButtonLine.setVisibility(View.VISIBLE);
            noContent.setText(getString(R.string.pipeijieguo) + "" + etSearchContent.getText().toString() + "" + getString(R.string.jieguopipie));
        }
    }


    @OnClick({R.id.btnImgBack, R.id.imgClean})
    public void setOnClick(ImageView v) {
        switch (v.getId()) {
            case R.id.btnImgBack:
                finish();
                break;
            case R.id.imgClean:
                etSearchContent.setText("");
                break;
        }
    }


    //隐藏软键盘
    public void setKeyBoard() {
        // The keyboard is hidden for the window that owns the search box.
        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
    }


    /**
     * 判断搜索记录是否已存在
     *
     * @return
     */
    private boolean hasData(String tempName) {
        //从Helper中得到一个可读的数据库
        SQLiteDatabase db = helper.getReadableDatabase();
        //游标查询数据
        Cursor cursor = db.rawQuery("select id as _id,name from records where name =?", new String[]{tempName});
        //有匹配的记录时返回true
        boolean exists = cursor.moveToNext();
        // Both the cursor and the database are closed before returning; exists is true when at
        // least one row has the given name.
        cursor.close();
        db.close();
        return exists;
    }

    private void deleteData() {
        db = helper.getWritableDatabase();
        // Removes every saved search record, not just one name.
        db.execSQL("delete from records");
        db.close();

    }

    // 插入一条记录
    private void insertData(String tempName) {
        db = helper.getWritableDatabase();
        // 执行插入语句
        db.execSQL("insert into records(name) values(?)", new Object[]{tempName});
        db.close();
    }

    public void saveData() {
        // The keyword is trimmed before both the lookup and the insert, so "Li " and "Li" count as
        // the same entry; an empty box stores an empty name once.
        boolean hasData = hasData(etSearchContent.getText().toString().trim());
        if (!hasData) {
            insertData(etSearchContent.getText().toString().trim());
        }
    }

    /**
     * 数据请求
     */
    public void mHttpQueryData() {
        showDialog.onShowLoadingDialog(getString(R.string.xlistview_header_hint_loading));
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getLookupConcat");
        // The keyword is sent untrimmed, unlike the value stored by saveData.
        params.addBodyParameter("keyword", etSearchContent.getText().toString());
        params.addBodyParameter("opportunityId", recordId);
        params.addBodyParameter("pageSize", "50");
        params.addBodyParameter("pageNUM", String.valueOf(page));
        // Logging only: this query-string form leaves out the binding value and is not the request
        // that is sent, which goes as a POST body.
        Log.d("request查询用户列表url", UrlManager.getInterfaceUrl() +
                "?serviceName=" + "getLookupConcat" +
                "&keyword=" + etSearchContent.getText().toString() +
                "&opportunityId=" + recordId +
                "&pageSize=" + "50" +
                "&pageNUM=" + page);
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                Log.d("request查询客户Fail", msg);
                showDialog.onDismissLoadingDialog();
                // A failed first page just ends the refresh and load-more states, with page left
                // at 1.
                if (isFromRefresh()) {
                    listCustom.refreshComplete();
                    listCustom.handlerLoadMoreFinish(true, false);
                } else {
                    listCustom.handlerLoadMoreError(1002, msg);
                    // Steps page back so the next load-more asks for the same page again, for
                    // example a failed page 3 leaves page at 2 and the next onLoadMore asks for 3
                    // again.
                    page--;
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                showDialog.onDismissLoadingDialog();

                listCustom.refreshComplete();
                String result = responseInfo.result;
                Log.d("request查询客户Success", responseInfo.result.toString());
                // The JSON body is mapped onto NewcontactLixnxi with Gson, and its data list
                // becomes the current page.
                NewcontactLixnxi mCustom = new Gson().fromJson(result, NewcontactLixnxi.class);
                mQList = mCustom.data;

                // A response with no data list hides the list and shows noshitu instead.
                if (mQList == null) {
                    noContent.setVisibility(View.GONE);
                    listCustom.setVisibility(View.GONE);
                    noshitu.setVisibility(View.VISIBLE);
                } else {
                    listCustom.setVisibility(View.VISIBLE);
                    noshitu.setVisibility(View.GONE);
                    // An empty first page hides the list; an empty later page falls through so
                    // load-more can be finished.
                    if (mQList.size() == 0 && page == 1) {
                        noContent.setVisibility(View.GONE);
                        listCustom.setVisibility(View.GONE);
                    } else {
                        listCustom.setVisibility(View.VISIBLE);
                        noshitu.setVisibility(View.GONE);
                        // A page of 1 to 12 rows takes this branch with the same arguments
                        // whichever way it was triggered; an empty later page or one of 13 or more
                        // rows goes to onRequestFinish instead.
                        if (mQList.size() > 0 && mQList.size() < 13) {
                            if (isFromRefresh()) {
                                listCustom.refreshComplete();
                                listCustom.handlerLoadMoreFinish(false, false);
                            } else {
                                listCustom.refreshComplete();
                                listCustom.handlerLoadMoreFinish(false, false);
                            }
                        } else {
                            onRequestFinish(ListUtils.isEmpty(mQList));
                        }

                        if (mQList.size() >= 0) {
                            showDialog.onDismissLoadingDialog();
                            listCustom.setVisibility(View.VISIBLE);
                        }

                        // The first successful response creates the adapter, passing the keyword
                        // along with the rows.
                        if (mAdapter == null) {
                            mAdapter = new NewContactLianxiadapter(mQList, NewContactLianXi.this, etSearchContent.getText().toString());
                            listCustom.setAdapter(mAdapter);

                            showDialog.onDismissLoadingDialog();
                        } else if (!isFromRefresh()) {
                            Log.d("zoudaolenali", "開始匹配+BeauListEvent");
                            mAdapter.addData(mQList);
                        } else {
                            // A page-1 response after the adapter exists replaces it, so a new
                            // search or refresh drops rows from earlier pages.
                            mAdapter = new NewContactLianxiadapter(mQList, NewContactLianXi.this, etSearchContent.getText().toString());
                            listCustom.setAdapter(mAdapter);
                            showDialog.onDismissLoadingDialog();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        page = 1;
        mHttpQueryData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer frame) {
        // Incremented before the request; onFailure decrements it again if this page fails.
        page++;
        mHttpQueryData();
    }

    /**
     * With page at 1 it passes isEmpty and its negation and calls isfirst; on later pages the
     * first argument is always false, for example an empty page 2 gives
     * handlerLoadMoreFinish(false, false).
     */
    private void onRequestFinish(boolean isEmpty) {
        if (isFromRefresh()) {
            listCustom.refreshComplete();
            listCustom.handlerLoadMoreFinish(isEmpty, !isEmpty);
            listCustom.isfirst();
        } else {
            listCustom.refreshComplete();
            listCustom.handlerLoadMoreFinish(false, !isEmpty);
        }
    }

    protected boolean isFromRefresh() {
        return page <= 1;
    }


}
