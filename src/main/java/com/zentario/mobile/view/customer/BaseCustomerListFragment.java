/*
 * Shows the records of one object type, chosen by the subclass through getObjApiName, in two
 * modes: a nearby list queried from the saved map location and shown in recylerview, which is
 * refreshed by pulling mRefreshLayout, and a keyword search shown while refreshLayout is visible.
 * Every query goes through CustomerPresenter, and results are delivered to
 * handlerOnDataReqestFinish and handlerRecyview, which create their adapters on first use. Nearby
 * paging keeps one page counter per object type, while search paging uses currentPage. The first
 * load waits for a permission reply, from onNowResume or from a JurisdictionEvent, and runs only
 * once.
 */
package com.zentario.mobile.view.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentario.cloudframe.adapter.NewCommonAdapter;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.CustomerRecycleAdapter;
import com.zentario.mobile.bean.UpdateLocationPermission;
import com.zentario.mobile.dao.CallLogDao;
import com.zentario.mobile.dao.impl.CallLogDaoImpl;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.dialog.UpdateAddressDialog;
import com.zentario.mobile.entity.JurisdictionEntity;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.entity.map.NearByMapInfo;
import com.zentario.mobile.entity.optionsenty.NearClickInfoEntity;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.presenter.CustomerPresenter;
import com.zentario.mobile.view.activity.EditorActivity;
import com.zentario.mobile.view.main.fragment.BaseListFragment;
import com.zentario.mobile.weight.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.xutils.http.RequestParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCustomerListFragment<T> extends BaseListFragment implements
        AdapterView.OnItemClickListener, CustomerRecycleAdapter.ItemClickAndMoreListener,PtrHandler{

    /**
     * True while search results are active: set in clickSearch, cleared in the nearby branch of
     * requestData, and read by both load-more paths to choose search paging over nearby paging.
     */
    public boolean isSearch = false;
    public CallLogLoadingDialog loadingDialog;
    public UpdateAddressDialog updateDialog;
    ListView mListView;
    SmartRefreshLayout refreshLayout;
    ClearEditText mSearchContent;
    TextView sousuoHint;
    LinearLayout noSearchData;
    LinearLayout noNearbyData;
    RecyclerView recylerview;
    /**
     * Latest search text; written on the IME search action and after every text change, and
     * trimmed before each search request.
     */
    String searchtexts;
    public PtrFrameLayout mRefreshLayout;
    protected NewCommonAdapter<T> mAdapter;
    protected MapLocation location;
    protected boolean isVisible;
    /**
     * Guards lazyLoad so the loading dialog and the first requestData happen once per fragment
     * instance, however many permission replies arrive.
     */
    private boolean mHasLoadedOnce;
    CustomerRecycleAdapter recycleAdapter;
    /**
     * Created in init, so runnables posted by handlerRecyview run on the thread that ran init.
     */
    private Handler mhandler;
    private CustomerPresenter mCustomerPresenter = new CustomerPresenter();
    CallLogDao callLogDao = new CallLogDaoImpl();
    /**
     * Whether the latest permission reply allowed query; reset to false before each reply is
     * inspected.
     */
    boolean isquery = false;
    /**
     * Nearby page numbers, one per object type; requestData resets the counter of the current type
     * to 1 and each load-more increments it before requesting, so only the counter matching
     * getObjApiName ever changes.
     */
    int leadpage = 1;
    int contactpage = 1;
    int accountpage = 1;
    int businesspage = 1;
    /**
     * Page size sent with every nearby request.
     */
    int pagenum = 15;

    @Override
    public int getLayoutId() {
        return R.layout.qzkh_list_frag;
    }

    /**
     * initRefresh and the listener setup dereference the bound view fields, so those fields must
     * already be set when init runs.
     */
    @Override
    public void init() {
        super.init();
        initRefresh();
        mhandler = new Handler();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {//刷新触发事件
                onRefreshData();
            }
        });
        // In search mode this advances currentPage and asks the old search query for that page;
        // otherwise it advances only the counter of the current type, e.g. for Lead with leadpage
        // 1 it requests page 2. The "3000" argument and the "true" flag go unchanged into every
        // nearby request.
        refreshLayout.setOnLoadmoreListener(layout -> {
            if (isSearch) {
                currentPage++;
                mCustomerPresenter.queryCustomerListByTypeOld(currentPage, isSearch, getObjApiName(), searchtexts.trim(), "true");
            } else {
                if (getObjApiName().equals("Lead")) {
                    leadpage++;
                    mCustomerPresenter.queryCustomerListByType(getObjApiName(), String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), "3000", leadpage, pagenum, "true");
                }
                if (getObjApiName().equals("Contact")) {
                    contactpage++;
                    mCustomerPresenter.queryCustomerListByType(getObjApiName(), String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), "3000", contactpage, pagenum, "true");
                }
                if (getObjApiName().equals("Account")) {
                    accountpage++;
                    mCustomerPresenter.queryCustomerListByType(getObjApiName(), String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), "3000", accountpage, pagenum, "true");
                }
                if (getObjApiName().equals("Business")) {
                    businesspage++;
                    mCustomerPresenter.queryCustomerListByType(getObjApiName(), String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), "3000", businesspage, pagenum, "true");
                }
            }
        });
        updateDialog = new UpdateAddressDialog(getActivity(), R.style.DialogLoadingTheme);
        initEditText();
        // The location comes from the host activity's intent extra "MapsActivity"; every nearby
        // request reads its latitude and longitude.
        location = (MapLocation) getActivity().getIntent().getSerializableExtra("MapsActivity");
        loadingDialog = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);
        // The recycler view gets its layout manager here, before handlerRecyview sets an adapter.
        recylerview.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Makes this fragment the handler of mRefreshLayout, so checkCanDoRefresh and onRefreshBegin
     * are called by it, and installs a classic header with a loading minimum time of 1000 that
     * keeps its last update time under its own key.
     */
    private void initRefresh(){
        mRefreshLayout.setLoadingMinTime(1000);
        mRefreshLayout.setPtrHandler(this);
        PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(mContext);
        defaultHeader.setLastUpdateTimeKey("refreshdown2");
        this.getResources().getIntArray(R.array.google_colors);
        mRefreshLayout.setHeaderView(defaultHeader);
        // The header is set as the header view and also registered as a UI handler so it follows
        // the pull states.
        mRefreshLayout.addPtrUIHandler(defaultHeader);
    }

    /**
     * The shown code recognises "Lead", "Contact", "Account" and "Business"; any other value gets
     * no prefix, no page counter and no load-more request, though requestData still asks for page
     * 1.
     */
    protected abstract String getObjApiName();


    /**
     * Asks the server for the object permissions of the current type, sending a fixed prefix per
     * type. A non-null reply records the query flag and calls lazyLoad whether or not query is
     * allowed; a null reply or a failure leaves the first load untriggered.
     */
    public void onNowResume() {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addHeader("Content-Type", "application/json");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        if (getObjApiName().equals("Lead")) {
            params.addBodyParameter("prefix", "004");
        }
        if (getObjApiName().equals("Contact")) {
            params.addBodyParameter("prefix", "003");
        }
        if (getObjApiName().equals("Account")) {
            params.addBodyParameter("prefix", "001");
        }
        if (getObjApiName().equals("Business")) {
            params.addBodyParameter("prefix", "002");
        }
        params.addBodyParameter("serviceName", "getObjectPermissionByPrefix");
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<JurisdictionEntity>(JurisdictionEntity.class) {
            @Override
            public void handleSuccess(JurisdictionEntity data, String des) {
                isquery = false;
                if (data == null) {
                    return;
                }
                if (data.query) {
                    isquery = true;

                }
                lazyLoad();
            }

            @Override
            public void handleFailure(String des) {

            }
        });
    }

    /**
     * Shows the loading dialog and calls requestData on the first call only; e.g. a reply from
     * onNowResume followed by a JurisdictionEvent yields one request, not two.
     */
    protected void lazyLoad() {
        if (mHasLoadedOnce) {
            return;
        }
        loadingDialog.show();
        loadingDialog.settext(getString(R.string.loading));
        requestData();
        mHasLoadedOnce = true;
    }

    /**
     * Handles a permission reply delivered as an event the same way as the success path of
     * onNowResume; an error event leaves isquery false and does not load.
     */
    public void onEventMainThread(BeauEventList.JurisdictionEvent event) {
        isquery = false;
        if (event.isError()) {
            return;
        }
        if (event.getData().query) {
            isquery = true;
        }
        lazyLoad();
    }


    /**
     * Always ends the pull-to-refresh and load-more and returns the status flag. A non-empty des is toasted in
     * every branch except success with no more data. Success with more data also skips the text
     * "[]". The status-false, no-error, has-more branch always turns load-more off. The other
     * branches set it to !hasMore.
     */
    public boolean refreshLoadMoreUI(boolean hasMore, boolean hasError, boolean status, String des) {
        // Both finish calls run before any branch, so neither the refresh nor the load-more
        // indicator stays open on any path.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (status && !hasError && hasMore) {
            refreshLayout.setEnableLoadmore(!hasMore);
            if (!TextUtils.isEmpty(des)&&!"[]".equals(des)) {
                Toast.makeText(getContext(), des, Toast.LENGTH_SHORT).show();
                return true;
            }
            return true;
        } else if (status && !hasError && !hasMore) {
            refreshLayout.setEnableLoadmore(!hasMore);
            return true;
        } else if (status && hasError) {
            refreshLayout.setEnableLoadmore(!hasMore);
            if (!TextUtils.isEmpty(des)) {
                Toast.makeText(getContext(), des, Toast.LENGTH_SHORT).show();
                return true;
            }
            return true;
        } else if (!status && hasError) {//异常
            refreshLayout.setEnableLoadmore(!hasMore);
            if (!TextUtils.isEmpty(des)) {
                Toast.makeText(getContext(), des, Toast.LENGTH_SHORT).show();
                return false;
            }
            return false;
        } else if (!status && !hasError && !hasMore) {
            refreshLayout.setEnableLoadmore(!hasMore);
            return false;
        } else if (!status && !hasError && hasMore) {
            refreshLayout.setEnableLoadmore(false);
            return false;
        }
        return false;
    }

    /**
     * 搜索框
     */
    private void initEditText() {
        // The IME search key hides the keyboard, then an empty box reloads the nearby list through
        // requestData while text starts a search; returning true consumes the action, and any
        // other action falls through to default handling.
        mSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    searchtexts = mSearchContent.getText().toString();
                    if (TextUtils.isEmpty(searchtexts)) {
                        requestData();
                    } else {
                        clickSearch();
                    }
                    return true;
                }
                return false;
            }
        });
        mSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box shows the hint and reloads the nearby list at once; a non-empty
                // edit only hides the hint, so a search still waits for the IME search key.
                if (mSearchContent.length() > 0) {
                    sousuoHint.setVisibility(View.GONE);
                } else {
                    sousuoHint.setVisibility(View.VISIBLE);
                    requestData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // searchtexts is updated only after onTextChanged; requestData reads the view text
                // directly, so the order does not affect it.
                searchtexts = mSearchContent.getText().toString();
            }
        });

    }

    /**
     * Switches to search mode: shows refreshLayout, hides mRefreshLayout and restarts search
     * paging at page 1 with the trimmed text, so the next load-more asks for page 2. The loading
     * dialog shows on every search.
     */
    public void clickSearch() {
        loadingDialog.show();
        loadingDialog.settext(getString(R.string.loading));
        refreshLayout.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.GONE);
        isSearch = true;
        currentPage = 1;
        mCustomerPresenter.queryCustomerListByTypeOld(currentPage, isSearch, getObjApiName(), searchtexts.trim(), "true");

    }

    /**
     * The adapter for mListView is created and wired on the first result; a refresh replaces its
     * data and any other call appends, e.g. a refresh with 15 items followed by an append of 15
     * gives 30 rows.
     */
    protected void handlerOnDataReqestFinish(boolean isrefresh, List<T> data) {
        if (mAdapter == null) {
            mAdapter = createNewAdapter();
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(this);
        }
        if (isrefresh) {
            mAdapter.changeData(data);
        } else {
            mAdapter.addData(data);
        }
    }

    protected abstract NewCommonAdapter<T> createNewAdapter();

    protected abstract CustomerRecycleAdapter createNewRecyAdapter();

    /**
     * Posts to mhandler so adapter changes run on the thread that created the handler, whatever
     * thread delivers the data. On refresh both lists go to changeData; on append only datanearby
     * is added and datanew is not used. The fragment registers itself as the adapter's listener,
     * which is how onRecyLoadMore is reached.
     */
    protected void handlerRecyview(boolean isrefresh, List<NearClickInfoEntity.DataBean.GridValueBean> datanew, List<NearByMapInfo.NearByMapInfo2> datanearby) {
        mhandler.post(new Runnable() {
            @Override
            public void run() {
                if (recycleAdapter == null) {
                    recycleAdapter = createNewRecyAdapter();
                    recylerview.setAdapter(recycleAdapter);
                    recycleAdapter.setItemClickListener(BaseCustomerListFragment.this);
                }
                if (isrefresh) {
                    recycleAdapter.changeData(datanearby, datanew);
                } else {
                    recycleAdapter.addData(datanearby);
                }
            }
        });
    }


    /**
     * Hook for subclasses; the default ignores clicks. The AdapterView callback below resolves the
     * row to its item.
     */
    protected void onItemClick(int position, T data) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mAdapter directly; handlerOnDataReqestFinish sets mAdapter before
        // attaching this listener, so it is non-null here.
        onItemClick(position, mAdapter.getItem(position));
    }

    /**
     * Shows the nearby container and hides the search container and the no-result view, then
     * either repeats the search when the box has text or resets the counter of the current type
     * and asks for page 1. A pull-to-refresh with text in the box therefore refreshes the search,
     * and clickSearch swaps the containers back.
     */
    @Override
    public void requestData() {
        refreshLayout.setVisibility(View.GONE);
        noSearchData.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mSearchContent.getText().toString())) {
            clickSearch();
        } else {
            isSearch = false;
            if (getObjApiName().equals("Lead")) {
                leadpage = 1;
            }
            if (getObjApiName().equals("Contact")) {
                contactpage = 1;
            }
            if (getObjApiName().equals("Account")) {
                accountpage = 1;
            }
            if (getObjApiName().equals("Business")) {
                businesspage = 1;
            }
            // Page 1 is passed literally, matching the counter reset just above.
            mCustomerPresenter.queryCustomerListByType(getObjApiName(), String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), "3000", 1, pagenum, "true");
        }

    }

    /**
     * A pull on mRefreshLayout goes through onRefreshBegin; this overload forwards to
     * onRefreshData.
     */
    public void onRefresh(PtrFrameLayout frame) {
        onRefreshData();
    }

    /**
     * Same paging as the load-more listener set on refreshLayout in init: search mode advances
     * currentPage, otherwise only the counter of the current type advances.
     */
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        if (isSearch) {
            currentPage++;
            mCustomerPresenter.queryCustomerListByTypeOld(currentPage, isSearch, getObjApiName(), searchtexts.trim(), "true");
        } else {
            if (getObjApiName().equals("Lead")) {
                leadpage++;
                mCustomerPresenter.queryCustomerListByType(getObjApiName(), String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), "3000", leadpage, pagenum, "true" );
            }
            if (getObjApiName().equals("Contact")) {
                contactpage++;
                mCustomerPresenter.queryCustomerListByType(getObjApiName(), String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), "3000", contactpage, pagenum, "true" );
            }
            if (getObjApiName().equals("Account")) {
                accountpage++;
                mCustomerPresenter.queryCustomerListByType(getObjApiName(), String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), "3000", accountpage, pagenum, "true" );
            }
            if (getObjApiName().equals("Business")) {
                businesspage++;
                mCustomerPresenter.queryCustomerListByType(getObjApiName(), String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), "3000", businesspage, pagenum, "true");
            }
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The check tests recylerview rather than the content view passed in, so a pull starts
        // only when recylerview can be pulled down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, recylerview, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull-to-refresh reloads through requestData, which also resets the nearby page
        // counter.
        requestData();
    }

    /**
     * Reached through the recycler adapter's listener: marks the adapter as loading with status 0,
     * then requests the next nearby page for the current type. It has no search branch, so it
     * always pages the nearby list.
     */
    @Override
    public void onRecyLoadMore() {
        if (recycleAdapter!=null){
            recycleAdapter.setLoadingStatus(0);
        }
        if (getObjApiName().equals("Lead")) {
            leadpage++;
            mCustomerPresenter.queryCustomerListByType(getObjApiName(), String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), "3000", leadpage, pagenum, "true" );
        }
        if (getObjApiName().equals("Contact")) {
            contactpage++;
            mCustomerPresenter.queryCustomerListByType(getObjApiName(), String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), "3000", contactpage, pagenum, "true" );
        }
        if (getObjApiName().equals("Account")) {
            accountpage++;
            mCustomerPresenter.queryCustomerListByType(getObjApiName(), String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), "3000", accountpage, pagenum, "true" );
        }
        if (getObjApiName().equals("Business")) {
            businesspage++;
            mCustomerPresenter.queryCustomerListByType(getObjApiName(), String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), "3000", businesspage, pagenum, "true");
        }
    }

    /**
     * Asks the server whether the record with the id of data may have its location updated. Only a
     * successful HTTP reply whose result is true, with non-null data and isIsEdit true, opens
     * updateDialog with the record, location and position; every other reply and any network
     * failure open EditorActivity for the record instead.
     */
    public void UpdateLocation(NearByMapInfo.NearByMapInfo2 data, MapLocation location, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("recordId", data.getId());
        // The record id is the only field sent, as a JSON body with the service's media type.
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(map));
        CCData.INSTANCE.getCCWSService().getUpdateLocationPermission(requestBody).enqueue(new Callback<JsonObject<UpdateLocationPermission.DataBean>>() {
            @Override
            public void onResponse(Call<JsonObject<UpdateLocationPermission.DataBean>> call, Response<JsonObject<UpdateLocationPermission.DataBean>> response) {
                if (response.isSuccessful() && response.body().getResult() && response.body().getData() != null) {
                    if (response.body().getData().isIsEdit()) {
                        updateDialog.show();
                        updateDialog.setdata(data, location, position);
                        return;
                    }
                }
                // Passes the record id, its name, the map location and fixed mode values to
                // EditorActivity; onFailure builds the same intent.
                Intent intent = new Intent(mContext, EditorActivity.class);
                intent.putExtra("CustomerActivity", "签到拜访 ");
                intent.putExtra("urlId", data.getId());
                intent.putExtra("reuevantType", mContext.getString(R.string.qiandaobaifang));
                intent.putExtra("MapsActivity", location);
                intent.putExtra("key", "0");
                intent.putExtra("isSet", "true");
                intent.putExtra("from", "map");
                intent.putExtra("caename", data.getName());
                intent.putExtra("name", mContext.getResources().getString(R.string.qiandaoxx));
                mContext.startActivity(intent);
            }
            @Override
            public void onFailure(Call<JsonObject<UpdateLocationPermission.DataBean>> call, Throwable t) {
                Intent intent = new Intent(mContext, EditorActivity.class);
                intent.putExtra("CustomerActivity", "签到拜访 ");
                intent.putExtra("urlId", data.getId());
                intent.putExtra("reuevantType", mContext.getString(R.string.qiandaobaifang));
                intent.putExtra("MapsActivity", location);
                intent.putExtra("key", "0");
                intent.putExtra("isSet", "true");
                intent.putExtra("from", "map");
                intent.putExtra("caename", data.getName());
                intent.putExtra("name", mContext.getResources().getString(R.string.qiandaoxx));
                mContext.startActivity(intent);
            }
        });
    }



}
