/*
 * Shows a searchable, paged lookup list for one object type whose name and id arrive as intent
 * extras. onCreate binds the views, reads the extras and sends the first POST request, then
 * installs the text watcher and listeners. Every later query goes through mHttpQueryData with the
 * current keyword, object id and page: the keyboard search key, the search row, the tvClear row,
 * pull-to-refresh and load-more. The shared page counter then decides in the response handler
 * whether rows replace or extend the list and how the list's refresh and load-more state is
 * finished. Picking another object in RelativeObjDialogActivity changes onjId and the header icon,
 * then asks the list for a refresh.
 */
package com.torrimex.view.activity;

import android.content.Context;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zentario.mobile.widget.listview.ZentaRioListView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrimex.adapter.NEventTaskBusinessdapter;
import com.torrimex.bean.CustomListBean;
import com.zentario.mobile.model.NewcontactLixnxi;
import com.zentario.mobile.util.RecordSQLiteOpenHelper;
import com.zentario.mobile.util.Utils;
import com.torrimex.utils.UtilsShowDialog;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Implements the list's refresh and load-more callbacks: a pull resets page to 1 and reaching the
 * end raises it, each before a new query.
 */
public class MingChengActivity extends BaseActivity implements ZentaRioListView.OnRefreshOrLoadMoreListener {
    @Bind(R.id.listCustom)
    ZentaRioListView listCustom;
    @Bind(R.id.mSearch)
    EditText etSearchContent;
    @Bind(R.id.noContent)
    TextView noContent;
    @Bind(R.id.noshitu)
    TextView noshitu;
    @Bind(R.id.imgClean)
    ImageView imgClean;
    @Bind(R.id.textUser)
    TextView textUser;
    @Bind(R.id.mBtnBack)
    TextView mBtnBack;
    @Bind(R.id.tv_clear)
    TextView tvClear;
    public ImageView objImgIcom;
    @Bind(R.id.searchData)
    TextView searchData;
    @Bind(R.id.searchDataButtonLine)
    View searchDataButtonLine;
    @Bind(R.id.noContentButtonLine)
    View noContentButtonLine;
    @Bind(R.id.btnImgBack)
    ImageView btnImgBack;
    @Bind(R.id.lianxineme)
    TextView lianxineme;
    public List<CustomListBean.CustomData.Custom> mList;
    /**
     * Replaced on every successful response by that response's data, so it holds only the latest
     * page and is null when the data field is absent.
     */
    public List<NewcontactLixnxi.Custom> mQList;
    public String objName = "";//对象名称
    /**
     * Used both as the drawable name for the header icon and as the objectId request parameter.
     */
    public String onjId = "lead";//对象id
    public LinearLayout objLayout;
    private BaseAdapter adapter;
    public NEventTaskBusinessdapter mAdapter;
    /**
     * Static handle to the live activity for other classes. onDestroy clears it only while it
     * still points at this instance, so a newer instance keeps its reference.
     */
    public static MingChengActivity instance = null;
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);
    private SQLiteDatabase db;
    @Override
    public int getLayoutId() {
        return R.layout.activity_new_contact_lianxi;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_task_relative_activity);
        // Binding has to come first because every call below touches bound fields.
        ButterKnife.bind(this);
        instance = this;
        showDialog = new UtilsShowDialog(this);
        listCustom.setOnRefreshOrLoadMoreListener(this);
        // initdata must run before mHttpQueryData and initView, since both read onjId and objName
        // from the extras.
        initdata();
        // The first query goes out before the text watcher is installed, with the still empty
        // search text as keyword and page 1.
        mHttpQueryData();
        textChange();
        initView();
        initListener();
    }
    private void  initdata(){
        objName = getString(R.string.lead1);
        // getStringExtra returns null when the extra is absent, and that null replaces the string
        // resource set just above.
        objName = getIntent().getStringExtra("NewObjName");
        onjId = getIntent().getStringExtra("NewObjId");
        mMcheng = getIntent().getStringExtra("mMcheng");
    }
    public void textChange(){
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the previous no-result message. Non-empty text shows the tappable
                // search row carrying that text; for example, typing ab shows the row with ab
                // between quotation marks.
                String mContent = etSearchContent.getText().toString();
                noContent.setVisibility(View.GONE);
                noContentButtonLine.setVisibility(View.GONE);
                if("".equals(mContent)){
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                }else{
                    searchData.setVisibility(View.VISIBLE);
                    searchDataButtonLine.setVisibility(View.VISIBLE);
                    searchData.setText("搜索”"+mContent+"“");
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    public void initView(){
        objImgIcom = (ImageView) findViewById(R.id.objImgIcom);
        objLayout = (LinearLayout) findViewById(R.id.objLayout);
        textUser.setText(getResources().getString(R.string.xiangguanxiang));
        setIcom(objName,onjId);
    }
    public void setIcom(String onName,String oid){
        // Only the part before the first hyphen is shown; for example, a name Lead-Main puts Lead
        // in both the hint and the header label.
        if(onName.contains("-")){
            etSearchContent.setHint(getString(R.string.searchobj)+" "+onName.substring(0, onName.indexOf("-")));
            lianxineme.setText(onName.substring(0, onName.indexOf("-")));
        }else{
            etSearchContent.setHint(getString(R.string.searchobj)+" "+onName);
            lianxineme.setText(onName);
        }
        Field field = null;
        try {
            // For an unknown oid, field stays null. getInt then throws, and the catch below sets
            // the default icon.
            field = R.drawable.class.getField(oid);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        //进行更换头像的操作
        try {
            // For a static field such as those of R.drawable, getInt ignores its argument, so this
            // returns the id of the drawable named exactly like oid.
            int index = field.getInt(field.getName());
            if (index > 0) {
                objImgIcom.setImageResource(index);
            } else {
                objImgIcom.setImageResource(R.drawable.cloudtab_weixsld);
            }
        } catch (Exception e) {
            objImgIcom.setImageResource(R.drawable.cloudtab_weixsld);
        }
    }
    public void initListener() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Opens the object picker with request code 10 and the current label. Its answer returns
        // through onActivityResult, which looks only at the result code.
        objLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(MingChengActivity.this, RelativeObjDialogActivity.class);
                mIntent.putExtra("smart", lianxineme.getText());
                mIntent.putExtra("mMcheng", mMcheng);
                startActivityForResult(mIntent, 10);
            }
        });
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action starts a query, and it restarts from page 1.
                // Returning false leaves the action unconsumed so the editor still handles it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    mHttpQueryData();
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                }
                return false;
            }
        });
        listCustom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // Re-runs the query with the current text and the unchanged page and shows the list again;
        // the toast echoes the keyword that was sent.
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHttpQueryData();
                listCustom.setVisibility(View.VISIBLE);
                Toast.makeText(MingChengActivity.this,etSearchContent.getText().toString(),Toast.LENGTH_SHORT).show();
            }
        });
    }
    private UtilsShowDialog showDialog;
    @OnClick({R.id.searchData})
    public void searchData(){
        showDialog.onShowLoadingDialog(getString(R.string.nowjiazai));
        // searchTapped marks this request so onSuccess turns an empty result into the no-result
        // message. Both callbacks reset the flag, and the loading dialog shown above is dismissed
        // in both as well.
        searchTapped = true;
        mHttpQueryData();
        searchData.setVisibility(View.GONE);
        searchDataButtonLine.setVisibility(View.GONE);
        // The no-result message is decided in onSuccess, once the new response has arrived.
    }
    private boolean searchTapped = false;
    @OnClick({R.id.btnImgBack,R.id.imgClean})
    public void setOnClick(ImageView v) {
        // btnImgBack is bound to this method too, but only imgClean has a case. Clearing the text
        // fires the watcher, which hides the search row.
        switch (v.getId()) {
            case R.id.imgClean:
                etSearchContent.setText("");
                break;
        }
    }
    /**
     * Hides the soft keyboard attached to the search field's window.
     */
    public void setKeyBoard() {
        InputMethodManager mInputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
    }
    public String mMcheng = "";
    /**
     * Set to yes once a picker result has changed the object.
     */
    public String mBack = "no";

    /**
     * 1-based page shared by all query paths. onRefresh and the search key reset it to 1,
     * onLoadMore raises it, and a failed load-more steps it back.
     */
    private int page = 1;
    public void mHttpQueryData() {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getLookupValue");
        params.addBodyParameter("objectId", onjId);
        // The keyword is the current search text.
        params.addBodyParameter("keyword", etSearchContent.getText().toString());
        // The page counter is sent in the pageSize parameter.
        params.addBodyParameter("pageSize", String.valueOf(page));
        Log.d("request", Utils.getLogUrl() + "?binding=" + Utils.getLogbing() + "&serviceName=getLookupValue&objectId=" + onjId + "&pageSize=1&keyword=");
        utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                Log.d("request查询客户Fail", msg);
                showDialog.onDismissLoadingDialog();
                searchTapped = false;
                // A failed refresh just closes the refresh state. A failed load-more steps the page
                // back and shows error 1002 with the message.
                if (isFromRefresh()) {
                    listCustom.refreshComplete();
                    listCustom.handlerLoadMoreFinish(true, false);
                } else {
                    page--;
                    listCustom.handlerLoadMoreError(1002, msg);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                showDialog.onDismissLoadingDialog();
                listCustom.refreshComplete();
                Log.d("request查询客户Success", responseInfo.result.toString());
                Gson gson = new Gson();
                // Gson leaves data null when the response has no data field, which leads to the
                // first branch: noshitu is shown instead of the list.
                NewcontactLixnxi mCustom = gson.fromJson(responseInfo.result.toString(), NewcontactLixnxi.class);
                mQList = mCustom.data;
                if(mQList == null){
                    noContent.setVisibility(View.GONE);
                    listCustom.setVisibility(View.GONE);
                    noshitu.setVisibility(View.VISIBLE);
                }else{
                    listCustom.setVisibility(View.VISIBLE);
                    noshitu.setVisibility(View.GONE);
                    // An empty first page hides the list without showing noshitu. noContent can
                    // still appear through the searchTapped check at the end.
                    if (mQList.size() == 0&&page==1) {
                        noContent.setVisibility(View.GONE);
                        listCustom.setVisibility(View.GONE);
                    } else {
                        listCustom.setVisibility(View.VISIBLE);
                        noshitu.setVisibility(View.GONE);

                        // Pages of 1 to 12 rows end with handlerLoadMoreFinish(false, false) on
                        // either branch. Pages of 13 or more rows, and empty later pages, go
                        // through onRequestFinish. For example, 0 rows on page 3 gives (false,
                        // false) and 20 rows on page 1 gives (false, true).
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
                        // The first response creates the adapter and later pages append to it. A
                        // page-1 response from a refresh or new search replaces the adapter,
                        // dropping the old rows. The keyword handed over is the text at response
                        // time.
                        if (mAdapter == null) {
                            mAdapter = new NEventTaskBusinessdapter(mQList, MingChengActivity.this, etSearchContent.getText().toString());
                            listCustom.setAdapter(mAdapter);
                            showDialog.onDismissLoadingDialog();
                        } else if (!isFromRefresh()) {
                            Log.d("zoudaolenali", "開始匹配+BeauListEvent");
                            mAdapter.addData(mQList);
                        } else {
                            mAdapter = new NEventTaskBusinessdapter(mQList, MingChengActivity.this, etSearchContent.getText().toString());
                            listCustom.setAdapter(mAdapter);
                            showDialog.onDismissLoadingDialog();
                        }
                    }
                }
                // Runs after the list handling for every successful response. The message wraps
                // the current search text between two string resources.
                if(searchTapped && mQList != null && mQList.size()==0){
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                    noContent.setVisibility(View.VISIBLE);
                    noContentButtonLine.setVisibility(View.VISIBLE);
                    noContent.setText(getString(R.string.pipeijieguo)+etSearchContent.getText().toString()+getString(R.string.jieguopipie));
                }
                searchTapped = false;

            }
        });
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        this.page = 1;
        mHttpQueryData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer frame) {
        // page is raised before the request so the failure path can step it back if the request
        // fails.
        this.page++;
        mHttpQueryData();
    }
    /**
     * Reached only for pages of 13 or more rows or an empty later page. So on the refresh branch
     * emptyData is false and the call is handlerLoadMoreFinish(false, true) followed by isfirst.
     */
    private void onRequestFinish(boolean emptyData) {
        if (isFromRefresh()) {
            listCustom.refreshComplete();
            listCustom.handlerLoadMoreFinish(emptyData,
                    emptyData ? false : true);
            listCustom.isfirst();
        } else {
            listCustom.refreshComplete();
            listCustom.handlerLoadMoreFinish(false, emptyData ? false : true);
        }
    }

    protected boolean isFromRefresh() {

        // A page of 1 or below counts as a refresh. This choice decides between replacing and
        // appending rows and between the two finish paths.
        return page <= 1;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 is handled, whatever the requestCode. data must then carry labelname
        // and objid, which replace the object shown and queried, so the refresh's query reads the
        // new onjId.
        switch (resultCode) {
            case 1:
                mBack = "yes";
                objName = data.getStringExtra("labelname");
                onjId = data.getStringExtra("objid");
                listCustom.requestRefresh();
                setIcom(objName, onjId);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public String getObjName(){
        // Returns the label text, which can be only the part of objName before a hyphen.
        return lianxineme.getText().toString();
    }
    public String getObjid(){
        return onjId;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
