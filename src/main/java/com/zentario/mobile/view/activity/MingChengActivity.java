/*
 * Lets the user search lookup records of one object type and pages the results into a list. Each
 * request posts the object id, the typed keyword and the page number to the interface URL, and the
 * JSON reply is parsed with Gson into NewEventTaskBean, whose data fills a
 * NEventTaskBusinessdapter. The shared page field ties the steps together: pull-to-refresh sets it
 * to 1 so the reply replaces the adapter, load-more increments it so the reply is appended, and a
 * failed load-more steps it back. Tapping the object row opens RelativeObjDialogActivity, and a
 * result with code 1 switches the object type and refreshes. The searchTapped flag carries a
 * search-row tap through to the reply so the no-result message shows only for that search.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NEventTaskBusinessdapter;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.NewEventTaskBean;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.RecordSQLiteOpenHelper;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.util.UtilsShowDialog;
import com.zentario.mobile.view.base.BaseActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;
import java.util.List;

public class MingChengActivity extends BaseActivity {
    /**
     * Label of the current object type; when it contains "-", only the part before the first "-"
     * is shown and used in the hint.
     */
    public String objName = "";
    /**
     * Sent as objectId in every request and also looked up by name as a drawable field to choose
     * the icon.
     */
    public String onjId = "lead";
    TextView searchData;
    View searchDataButtonLine;
    TextView noContent;
    View noContentButtonLine;
    public LinearLayout objLayout;
    TextView textUser;
    ImageView btnImgBack;
    TextView mBtnBack;
    public ImageView objImgIcom;

    EditText etSearchContent;
    ImageView imgClean;
    /**
     * Set to the most recently created instance in onCreate and cleared when that instance is
     * destroyed.
     */
    public static MingChengActivity instance;
    private SQLiteDatabase db;
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(
            this);
    public List<Object> mList;
    private BaseAdapter adapter;
    public NEventTaskBusinessdapter mAdapter;
    /**
     * Data list of the latest reply only, not the whole list shown; showSearchResult checks
     * whether it is empty.
     */
    public List<Object> mQList;
    /**
     * A value of 1 marks a fresh query whose reply replaces the list; larger values mark load-more
     * pages whose replies are appended.
     */
    private int page = 1;//默认搜索的页数是第一页
    /**
     * Read from the launching intent and passed on to the object picker dialog unchanged.
     */
    public String mMcheng = "";
    private UtilsShowDialog showDialog;
    ListView listCustom;
    SmartRefreshLayout refreshLayout;
    TextView noshitu;
    /**
     * Set to "yes" once an object type has been picked in onActivityResult.
     */
    public String mBack = "no";
    TextView tvClear;
    TextView lianxineme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_task_relative_activity);
        // Binding has to follow setContentView, since the binder looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        instance = this;
        showDialog = new UtilsShowDialog(this);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadmore(true);//是否启用上拉加载功能
        // Resetting page to 1 makes isFromRefresh true, so onSuccess builds a new adapter instead
        // of appending.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
           @Override
            public void onRefresh(RefreshLayout refreshLayout) {
               page = 1;
               mHttpQueryData();
            }
        });
        // page is raised before the request so the reply appends; onFailure lowers it again if the
        // request fails.
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            page++;
            mHttpQueryData();
        });
        // initdata runs first because the request reads onjId; initView must run before
        // initListener, which sets a listener on the objLayout that initView looks up.
        initdata();
        mHttpQueryData();
        textChange();
        initView();
        initListener();
    }

    private void initdata() {
        objName = getString(R.string.lead1);
        // The launching intent is expected to carry NewObjName and NewObjId, since setIcom calls
        // contains on objName and the request sends onjId.
        objName = getIntent().getStringExtra("NewObjName");
        onjId = getIntent().getStringExtra("NewObjId");
        mMcheng  = getIntent().getStringExtra("mMcheng");
    }

    public void textChange() {
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the old no-result message; an empty field also hides the search
                // row, otherwise the row shows with the typed text in its label.
                String string = etSearchContent.getText().toString();
                noContent.setVisibility(View.GONE);
                noContentButtonLine.setVisibility(View.GONE);
                if ("".equals(string)) {
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                } else {
                    searchData.setVisibility(View.VISIBLE);
                    searchDataButtonLine.setVisibility(View.VISIBLE);
                    searchData.setText("搜索”" + string + "“");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void initView() {
        objImgIcom = (ImageView) findViewById(R.id.objImgIcom);
        objLayout = (LinearLayout) findViewById(R.id.objLayout);
        textUser.setText(getResources().getString(R.string.xiangguanxiang));
        setIcom(objName, onjId);
    }

    public void setIcom(String objName, String onjId) {
        // For example, an objName of "Contact-Extra" gives the hint with "Contact" appended and
        // shows "Contact" in lianxineme.
        if (objName.contains("-")) {
            etSearchContent.setHint(getString(R.string.searchobj) + " " + objName.substring(0, objName.indexOf("-")));
            lianxineme.setText(objName.substring(0, objName.indexOf("-")));
        } else {
            etSearchContent.setHint(getString(R.string.searchobj) + " " + objName);
            lianxineme.setText(objName);
        }
        Field localField = null;
        try {
            // Reflection finds the drawable whose field name equals onjId; for "lead" it would
            // match R.drawable.lead if such an image exists.
            localField = R.drawable.class.getField(onjId );
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            // The field is static, so the argument to getInt is ignored. If no drawable matched,
            // localField is null, and the catch below sets the default icon.
            int k = localField.getInt(localField.getName());
            // Resource ids are positive, so a non-positive value falls back to the default icon.
            if (k > 0) {
                objImgIcom.setImageResource(k);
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
            public void onClick(View v) {
                finish();
            }
        });//开始返回键摁键事件
        // Opens the object picker with request code 10, passing the current label and mMcheng; the
        // choice comes back through onActivityResult.
        objLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 弹出对话框 用于选择搜索的目标类型
                Intent intent = new Intent(MingChengActivity.this, RelativeObjDialogActivity.class);
                intent.putExtra("smart", lianxineme.getText());
                intent.putExtra("mMcheng",mMcheng);
                startActivityForResult(intent, 10);
            }
        });
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key starts a fresh query from page 1 and hides the search
                // row; returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    mHttpQueryData();
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                    return false;
                }
                return false;
            }
        });
        listCustom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Queries again with the current page, without resetting it, and shows the list.
                mHttpQueryData();
                listCustom.setVisibility(View.VISIBLE);
                Toast.makeText(MingChengActivity.this,etSearchContent.getText().toString(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void searchData() {
        // The loading dialog is dismissed in both onSuccess and onFailure.
        showDialog.onShowLoadingDialog(getString(R.string.nowjiazai));
        // The flag is set before the request, so the reply's call to showSearchResult knows the
        // search came from the search row.
        searchTapped = true;
        mHttpQueryData();
        searchData.setVisibility(View.GONE);
        searchDataButtonLine.setVisibility(View.GONE);
        // The no-result message is decided in onSuccess, once the new response has arrived.
    }

    /**
     * Set only by searchData, and cleared by showSearchResult, by onFailure and by a reply with
     * null data, so it lasts for a single request.
     */
    private boolean searchTapped = false;

    /**
     * After a search from the search row, an empty answer shows the no-result message.
     */
    private void showSearchResult() {
        // Needs a non-null, empty reply list; null data is handled earlier in onSuccess with the
        // noshitu placeholder.
        if (searchTapped && mQList != null && mQList.size() == 0){
            searchData.setVisibility(View.GONE);
            searchDataButtonLine.setVisibility(View.GONE);
            noContent.setVisibility(View.VISIBLE);
            noContentButtonLine.setVisibility(View.VISIBLE);
            noContent.setText(getString(R.string.pipeijieguo) + etSearchContent.getText().toString() +
                    getString(R.string.jieguopipie));
        }
        // Cleared on every path so a later refresh or load-more does not show the no-result
        // message.
        searchTapped = false;
    }

    /**
     * Shared by the back and clear images through the binder; only imgClean acts, and clearing the
     * text fires onTextChanged, which hides the search row.
     */
    public void setOnClick(ImageView imageView) {
        int id = imageView.getId();
        if (id == R.id.imgClean) {
            etSearchContent.setText("");
        }
    }

    public void setKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard that belongs to the search field's window.
        imm.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_contact_lianxi;
    }



    /**
     * 请求接口，获取数据
     */
    public void mHttpQueryData() {
        // The callbacks read page when the reply arrives, so the page set before the call decides
        // whether the reply replaces or extends the list.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getLookupValue");
        params.addBodyParameter("objectId", onjId );
        // The keyword is the current search text. The page number is sent under the name pageSize.
        params.addBodyParameter("keyword", etSearchContent.getText().toString());
        params.addBodyParameter("pageSize", String.valueOf(page));
        LogUtils.d("request",Utils.getLogUrl() + "?binding=" + Utils.getLogbing()
        + "&serviceName=getLookupValue&objectId=" + onjId + "&pageSize=1&keyword=");
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                LogUtils.d("request查询客户Fail", arg1);
                showDialog.onDismissLoadingDialog();
                searchTapped = false;
                // A first-page failure stops the refresh spinner and turns load-more off. A later
                // page failure ends load-more and steps the page back.
                if (isFromRefresh()) {
                    refreshLayout.finishRefresh();//刷新完成
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    // For example, a failed request for page 3 sets page back to 2, so the next
                    // load-more asks for page 3 again.
                    page--;
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                showDialog.onDismissLoadingDialog();
                // Stops the refresh spinner on every successful reply, including load-more
                // replies.
                refreshLayout.finishRefresh();//刷新完成
                LogUtils.d("request查询客户Success", arg0.result.toString());
                NewEventTaskBean newEventTaskBean = new Gson().fromJson(arg0.result.toString(),
                        NewEventTaskBean.class);
                mQList = newEventTaskBean.data;
                // No data field at all shows the noshitu placeholder and returns before the
                // adapter is touched.
                if (mQList == null){
                    noContent.setVisibility(View.GONE);
                    listCustom.setVisibility(View.GONE);
                    noshitu.setVisibility(View.VISIBLE);
                    searchTapped = false;
                    return;
                }
                listCustom.setVisibility(View.VISIBLE);
                noshitu.setVisibility(View.GONE);
                // An empty first page hides the list and leaves the adapter as it was; an empty
                // later page goes on to onRequestFinish.
                if (mQList.size() == 0 && page == 1) {//number=0
                    noContent.setVisibility(View.GONE);
                    listCustom.setVisibility(View.GONE);
                    showSearchResult();
                    return;
                }

                listCustom.setVisibility(View.VISIBLE);
                noshitu.setVisibility(View.GONE);

                // A reply with 1 to 12 items keeps load-more enabled. Otherwise onRequestFinish
                // decides; for example, an empty page 2 gives onRequestFinish(true), which ends
                // load-more and disables it.
                if (mQList.size() > 0 && mQList.size() < 13) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    refreshLayout.setEnableLoadmore(true);
                }else{
                    onRequestFinish(ListUtils.isEmpty(mQList) ? true : false);
                }
                if (mQList.size() >= 0) {
                    showDialog.onDismissLoadingDialog();
                    listCustom.setVisibility(View.VISIBLE);
                }
                // The first reply creates the adapter; after that, a later page appends via
                // addData and a page-1 reply builds a new adapter with the current keyword and
                // gridHeader.
                if (mAdapter == null) {
                    mAdapter = new NEventTaskBusinessdapter(mQList, MingChengActivity.this,
                            etSearchContent.getText().toString(),newEventTaskBean.gridHeader);
                    listCustom.setAdapter(mAdapter);
                    showDialog.onDismissLoadingDialog();
                } else if (!isFromRefresh()) {
                    mAdapter.addData(mQList);
                } else {
                    mAdapter = new NEventTaskBusinessdapter(mQList, MingChengActivity.this,
                            etSearchContent.getText().toString(),newEventTaskBean.gridHeader);
                    listCustom.setAdapter(mAdapter);
                    showDialog.onDismissLoadingDialog();
                }
                // With a non-empty list this only clears searchTapped.
                showSearchResult();
            }



        });
    }

    /**
     * Same page handling as the SmartRefreshLayout listeners in onCreate: a refresh starts from
     * page 1, a load-more asks for the next page.
     */
    public void onRefresh(PtrFrameLayout frame) {
        page = 1;
        mHttpQueryData();
    }

    public void onLoadMore(LoadMoreContainer container) {
        page++;
        mHttpQueryData();
    }

    /**
     * 请求结束后调用，判断是否加载更多
     *
     * @param isEmpty 列表是否为空，如果是第一页后者最后一页返回为空，可以通过 isEmpty 来判断
     */
    private void onRequestFinish(boolean isEmpty) {
        // After a refresh the list scrolls back to the top; either way, an empty reply disables
        // load-more.
        if (isFromRefresh()) {
            refreshLayout.finishRefresh();//刷新完成
            refreshLayout.setEnableLoadmore(!isEmpty);
            listCustom.setSelection(0);
        } else {
            refreshLayout.finishLoadmore();
            refreshLayout.setEnableLoadmore(!isEmpty);
        }
    }

    /**
     * 是否是新刷新
     */
    protected boolean isFromRefresh() {
        // Decides both the failure handling and whether a successful reply replaces or appends.
        return page <= 1;
    }

    //从对象选择页返回后，切换当前对象并刷新列表
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result with code 1 switches the object type, whatever the request code, and data
        // must carry labelname and objid.
        if (resultCode == 1) {
            mBack = "yes";
            objName = data.getStringExtra("labelname");
            onjId = data.getStringExtra("objid");
            // onjId is assigned first so the refresh this starts queries the newly picked object
            // type.
            refreshLayout.autoRefresh();//自动刷新列表
            setIcom(objName, onjId);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //返回当前选择的对象名称
    public String getObjName() {
        // Returns the shown label, which is the part of objName before any "-".
        return lianxineme.getText().toString();
    }

    public String getObjid() {
        return onjId;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clearing only when this is still the registered instance keeps a newer activity's
        // reference when an older one is destroyed.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
