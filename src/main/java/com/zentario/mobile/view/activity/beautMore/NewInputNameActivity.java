/*
 * Lets the user pick a person by name from a remote user list, with a local search history kept in
 * SQLite. Text typed into etSearchContent sends a getKeyNameUserList request whose reply fills
 * listCustom, and it also filters the history rows shown in listView. Each request takes a number
 * from mQuerySeq, and replies to older requests are ignored, so only the newest reply updates the
 * list and the loading dialog. Tapping a result returns its name and id to the caller with result
 * code 11 and closes the screen.
 */
package com.zentario.mobile.view.activity.beautMore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NChageListAdapter;
import com.zentario.mobile.adapter.NDefauleChageListAdapter;
import com.zentario.mobile.bean.CustomListBean;
import com.zentario.mobile.bean.QueryCustomListBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.MyListView;
import com.zentario.mobile.util.RecordSQLiteOpenHelper;
import com.zentario.mobile.util.UtilsShowDialog;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewInputNameActivity extends Activity implements ZentaRioTitleBar.OnTitleBarClickListener {

    @Bind(R.id.searchData)
    TextView searchData;
    @Bind(R.id.searchDataButtonLine)
    View searchDataButtonLine;
    @Bind(R.id.noContent)
    TextView noContent;
    @Bind(R.id.noContentButtonLine)
    View noContentButtonLine;
    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @Bind(R.id.etSearchContent)
    EditText etSearchContent;
    @Bind(R.id.imgClean)
    ImageView imgClean;
    /**
     * 默认列表
     */
    @Bind(R.id.listCustom)
    MyListView listCustom;
    /**
     * 查询历史
     */
    @Bind(R.id.listView)
    MyListView listView;
    @Bind(R.id.tv_clear)
    TextView tvClear;
    @Bind(R.id.linearLayout)
    LinearLayout linearLayout;
    /**
     * The helper is built during field initialisation with this activity as its context; a
     * database is only opened by the later getReadableDatabase or getWritableDatabase calls.
     */
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);
    /**
     * Reassigned by each write helper and closed again right after the statement.
     */
    private SQLiteDatabase db;//用于数据的添加和删除操作
    /**
     * The history list's current cursor adapter; queryData replaces it on each filter.
     */
    private BaseAdapter adapter;
    /**
     * Filled only by getDataHttp's reply.
     */
    public List<CustomListBean.CustomData.Custom> mList;
    public NDefauleChageListAdapter mDefaultAdapter;
    private UtilsShowDialog showDialog;//加载框
    public NChageListAdapter mAdapter;
    /**
     * The list from the newest accepted query reply; listCustom's item clicks index into it.
     */
    public List<QueryCustomListBean.CustomData.Custom> mQList;
    /** Number of the latest getKeyNameUserList request; older replies are dropped. */
    private int mQuerySeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_input_name);
        ButterKnife.bind(this);
        showDialog = new UtilsShowDialog(this);
        // The first query is sent before the text watcher is attached, so the empty text goes out
        // as keyName.
        mHttpQueryData();
        // The watcher must be attached after ButterKnife.bind, because etSearchContent is null
        // before binding.
        textChange();
        initView();
        initListener();
    }


    /**
     * Shows the loading dialog and loads the default user list into listCustom with
     * NDefauleChageListAdapter. The dialog is dismissed in both success paths; onFailure only
     * logs.
     */
    public void getDataHttp() {
        showDialog.onShowLoadingDialog("正在加载...");
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "getDefaultAccessUserList");
        LogUtils.d("request默认用户列表url", UrlManager.getInterfaceUrl() +
                "?binding=***" +
                "&serviceName=getDefaultAccessUserList");

        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), requestParams,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        LogUtils.d("request默认客户Fail", msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        LogUtils.d("request默认客户Success", arg0.result.toString());

                        CustomListBean cb = new Gson().fromJson(arg0.result.toString(), CustomListBean.class);
                        mList = cb.data.getDefaultAccessUserList;
                        // A null list leaves listCustom with whatever adapter it already had.
                        if (mList == null) {
                            showDialog.onDismissLoadingDialog();
                            return;
                        }
                        mDefaultAdapter = new NDefauleChageListAdapter(mList, NewInputNameActivity.this);
                        listCustom.setAdapter(mDefaultAdapter);
                        showDialog.onDismissLoadingDialog();
                    }
                });
    }

    /**
     * 监听文本框变化，发送Http请求
     */
    public void textChange() {
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit hides the no-match line and sends a fresh query. Any reply to the
                // previous query is then dropped by its sequence number.
                String searchFrame = etSearchContent.getText().toString();
                noContent.setVisibility(View.GONE);
                noContentButtonLine.setVisibility(View.GONE);
                mHttpQueryData();
                if ("".equals(searchFrame)) {
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                } else {
                    searchData.setVisibility(View.VISIBLE);
                    searchDataButtonLine.setVisibility(View.VISIBLE);
                    // Example: typing "Li" shows the courstomsearch string, then "Li", then the
                    // closing quote.
                    searchData.setText(getString(R.string.courstomsearch) + searchFrame + "”");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters the history list by substring with the full current text.
                String searchF = etSearchContent.getText().toString();
                queryData(searchF);
            }
        });
    }

    public void initView() {
        String mUser = getIntent().getStringExtra("User");
        headerbar.setTitle(mUser);
        headerbar.setOnTitleBarClickListener(this);
    }

    public void initListener() {
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The same search as tapping the prompt; its reply shows the no-match line when it
                // finds nobody.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchData();
                }
                return false;
            }
        });

        listCustom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is read against mQList, so the row order in listCustom's adapter
                // has to match that list.
                String mName = mQList.get(position).name;
                String mId = mQList.get(position).id;
                Intent i = new Intent();
                i.putExtra("Name", mName);
                i.putExtra("mId", mId);
                // The caller reads the extras "Name" and "mId" under result code 11.
                setResult(11, i);
                finish();
            }
        });

        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the trimmed text in history unless it is already present, then
                // re-queries. listCustom is shown again, while linearLayout becomes INVISIBLE and
                // so still takes its space in the layout.
                saveData();
                mHttpQueryData();
                listCustom.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.INVISIBLE);
                Toast.makeText(NewInputNameActivity.this, etSearchContent.getText().toString(), Toast.LENGTH_SHORT).show();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // History rows use simple_list_item_1, so text1 holds the stored name. Setting it
                // in the edit box fires the watcher, which re-queries and re-filters.
                TextView tv = (TextView) view.findViewById(android.R.id.text1);
                String content = tv.getText().toString();
                etSearchContent.setText(content);
            }
        });

        // The empty filter builds the pattern "%%", which lists every stored name, newest first.
        queryData("");
    }

    /**
     * 点击搜索提示，查询用户
     */
    public void searchData() {
        // Bound by the view binder to clicks on the searchData prompt. Like the keyboard search
        // action, the reply shows the no-match line when it finds nobody.
        showDialog.onShowLoadingDialog("正在加载...");
        // Passing true lets an empty reply show the no-match line. The dialog opened above is
        // dismissed by the reply to this request, or by a later one.
        mHttpQueryData(true);
        searchData.setVisibility(View.GONE);
        searchDataButtonLine.setVisibility(View.GONE);

    }


    public void setOnClick(ImageView imgClean) {
        // Clearing the text fires the watcher: the prompt hides, a new query is sent, and the full
        // history is shown.
        etSearchContent.setText("");
    }

    public void setKeyBoard() {
        //通过服务来使用系统的软键盘
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        imm.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
    }

    /**
     * 模糊查询
     */
    private void queryData(String tempName) {
        // Example: tempName "an" gives the pattern "%an%", matching "Dan" and "Anna" (LIKE ignores
        // ASCII case in SQLite), with the highest id first. A "%" or "_" typed by the user also
        // acts as a wildcard. The id is aliased to _id because CursorAdapter requires that column.
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select id as _id,name from records where name like ? order by id desc ", new String[]{"%" + tempName + "%"});
        // The new adapter is installed before the old one's cursor is released, so the list never
        // points at a closed cursor.
        BaseAdapter oldAdapter = adapter;
        adapter = new SimpleCursorAdapter(NewInputNameActivity.this, android.R.layout.simple_list_item_1,
                cursor, new String[]{"name"}, new int[]{android.R.id.text1},
                CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        listView.setAdapter(adapter);
        // changeCursor(null) closes the previous cursor. The first call finds no old adapter and
        // skips this.
        if (oldAdapter instanceof CursorAdapter) {
            ((CursorAdapter) oldAdapter).changeCursor(null);
        }
        adapter.notifyDataSetChanged();
    }

    private boolean hasData(String tempName) {
        // Unlike queryData, this is an exact match: "Ann" does not match "Anna".
        Cursor cursor = helper.getReadableDatabase().rawQuery("select id as _id,name from records where name =?", new String[]{tempName});
        //判断是否有下一个
        boolean exists = cursor.moveToNext();
        cursor.close();
        return exists;
    }

    private void deleteData() {
        db = helper.getWritableDatabase();
        // Removes every history row, not only those matching the current filter.
        db.execSQL("delete from records");
        db.close();
    }

    private void insertData(String tempName) {
        db = helper.getWritableDatabase();
        // The value is bound as a parameter, so quotes in a name are stored as typed.
        db.execSQL("insert into records(name) values(?)", new Object[]{tempName});
        db.close();
    }

    /**
     * 缓存搜索内容
     */
    public void saveData() {
        // Example: "  Ann " is checked and stored as "Ann". An empty box stores an empty name
        // once, because the exact-match check then blocks repeats.
        if (!hasData(etSearchContent.getText().toString().trim())) {
            insertData(etSearchContent.getText().toString().trim());
            // Reloads the whole history, ignoring the text currently in the box.
            queryData("");
        }
    }


    public void mHttpQueryData() {
        // The path for onCreate, the text watcher and the clear button; none of them show the
        // no-match line.
        mHttpQueryData(false);
    }

    /**
     * keyName is sent untrimmed, unlike the value saved to history. Only a search (fromSearch)
     * shows the no-match line when its reply finds nobody.
     */
    private void mHttpQueryData(final boolean fromSearch) {
        // Example: typing "a" then "ab" sends requests 1 and 2. If the reply to 1 arrives after 2
        // was sent, mQuerySeq is already 2, so that reply is dropped and cannot overwrite the
        // newer list.
        final int seq = ++mQuerySeq;
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "getKeyNameUserList");
        requestParams.addBodyParameter("keyName", etSearchContent.getText().toString());
        LogUtils.d("request查询用户列表url", UrlManager.getInterfaceUrl() +
                "?binding=***" +
                "&serviceName=getKeyNameUserList&keyName=" + etSearchContent.getText().toString());

        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), requestParams,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        LogUtils.d("request查询客户Fail", msg);
                        // A stale failure leaves the dialog alone, since the newer request still
                        // owns it.
                        if (seq == mQuerySeq) {
                            showDialog.onDismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        if (seq != mQuerySeq) {
                            return;
                        }
                        // Dismissed early; the later dismiss calls in this method repeat it.
                        showDialog.onDismissLoadingDialog();
                        LogUtils.d("request查询客户Success", arg0.result.toString());

                        QueryCustomListBean qcb = new Gson().fromJson(arg0.result.toString(), QueryCustomListBean.class);
                        mQList = qcb.data.getKeyNameUserList;

                        // An empty but non-null list shows the no-match line and still goes on to
                        // build an empty adapter, while a null list clears listCustom below.
                        if (fromSearch && (mQList == null || mQList.size() == 0)) {
                            noContent.setVisibility(View.VISIBLE);
                            noContentButtonLine.setVisibility(View.VISIBLE);
                            noContent.setText(getString(R.string.pipeijieguo) + etSearchContent.getText().toString() + getString(R.string.jieguopipie));
                        }

                        if (mQList == null) {
                            listCustom.setAdapter(null);
                            showDialog.onDismissLoadingDialog();
                            return;
                        }

                        // gridHeader describes which extra columns to show. When it is empty, rows
                        // keep their parsed fields and the key and value slots stay unfilled.
                        List<QueryCustomListBean.CustomData.CustomHeader> gridHeader = qcb.data.gridHeader;//获取gridHeader
                        if (!ListUtils.isEmpty(gridHeader)) {
                            try {
                                String resultStr = arg0.result.toString();
                                // The raw JSON is parsed again because each value is found by a
                                // field name taken from the header, which the Gson bean cannot
                                // map.
                                JSONObject jsonobject = new JSONObject(resultStr);
                                JSONObject data = jsonobject.optJSONObject("data");
                                if (data != null) {
                                    JSONArray getKeyNameUserList = data.optJSONArray("getKeyNameUserList");
                                    if (getKeyNameUserList != null && getKeyNameUserList.length() != 0 && !ListUtils.isEmpty(mQList)) {
                                        for (int i = 0; i < getKeyNameUserList.length(); i++) {
                                            JSONObject objData = getKeyNameUserList.getJSONObject(i);
                                            for (int j = 0; j < gridHeader.size(); j++) {
                                                QueryCustomListBean.CustomData.CustomHeader customHeader = gridHeader.get(j);
                                                String apinstance = customHeader.apiname;
                                                // For ftype Y, R, MR or Q the value is read from
                                                // apiname plus "ccname"; for example, apiname
                                                // "owner" gives the key "ownerccname".
                                                if ("Y".equals(customHeader.ftype) || "R".equals(customHeader.ftype) || "MR".equals(customHeader.ftype) || "Q".equals(customHeader.ftype)) {
                                                    apinstance = String.format("%s%s", customHeader.apiname, "ccname");
                                                }


                                                // Guards against a JSON array with more rows than
                                                // mQList.
                                                if (mQList.size() > i) {
                                                    // Only the first three headers fill the key and
                                                    // value slots; later headers are still passed to the
                                                    // adapter below.
                                                    switch (j) {
                                                        case 0: {
                                                            mQList.get(i).key1 = customHeader.label;
                                                            // optString returns an empty string when the key is
                                                            // missing, so slots are never null here.
                                                            mQList.get(i).value1 = objData.optString(apinstance);
                                                            break;
                                                        }

                                                        case 1: {
                                                            mQList.get(i).key2 = customHeader.label;
                                                            mQList.get(i).value2 = objData.optString(apinstance);
                                                            break;
                                                        }

                                                        case 2: {
                                                            mQList.get(i).key3 = customHeader.label;
                                                            mQList.get(i).value3 = objData.optString(apinstance);
                                                            break;
                                                        }

                                                    }
                                                }

                                            }
                                        }
                                    }
                                }


                            } catch (JSONException e) {
                                // A JSON error stops the copying partway: rows before it keep
                                // their filled slots and later ones stay unset, and the adapter is
                                // still built.
                                e.printStackTrace();
                            }
                        }
                        // The adapter receives the current search text and the headers together
                        // with the list.
                        mAdapter = new NChageListAdapter(mQList, NewInputNameActivity.this, etSearchContent.getText().toString(), gridHeader);
                        listCustom.setAdapter(mAdapter);
                        showDialog.onDismissLoadingDialog();
                    }
                });
    }

    @Override
    public void onClickLeft(View v) {
        // Finishing without setResult returns RESULT_CANCELED to the caller.
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }
}
