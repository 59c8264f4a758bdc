/*
 * Shows one tab of a pool of accounts or leads as a paged, checkable list, and sends the bulk
 * actions that the bottom bar offers for the checked rows. Arguments from newInstance set the
 * role, the tab index in positionTag and the pool. Together these pick the visible buttons in
 * initBottom and the filter that strToJson sends. request loads 50-row pages into mList, and each
 * row carries an isChecked flag that the check-all box, row taps, the counter and getCheckId all
 * read. Each action posts its request, then resets the selection and refreshes tabs through
 * EventEngine string messages handled in onEventMainThread.
 */
package com.zentario.mobile.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.HighSeasPoolAllocatedAdapter;
import com.zentario.mobile.bean.HighSeasBean;
import com.zentario.mobile.bean.HighSeasPermissionBean;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.dialog.CommenTextDialog;
import com.zentario.mobile.dialog.DistributionDialog;
import com.zentario.mobile.dialog.SendBackDialog;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.util.Util;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.xutils.http.RequestParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * 高海池列表：未分配、已分配、已废弃等
 */
public class HighSeasPoolUnallocatedFragment extends BaseFragment implements IEventLife, View.OnClickListener, HighSeasPoolAllocatedAdapter.MyClickListener {
    /**
     * These fields are assigned by the generated ViewBinder, so they stay package-private; they
     * are null before bind and after unbind.
     */
    ListView lvData;
    SmartRefreshLayout refreshLayout;
    TextView tvCheck;
    ImageView imgCheckAll;
    TextView tvSelectNum;
    LinearLayout llDelete;
    TextView tvDistribution;
    TextView tvAbandoned;
    TextView tvTransfer;
    TextView tvDelete;
    TextView tvRecovery;
    TextView tvUserDelete;
    /**
     * Page to load next. Page 1 means a fresh load that clears mList. Load more increments it
     * before requesting, and a failed load more decrements it, so the next swipe asks for the same
     * page again.
     */
    private int pageNums = 1;
    //列表数据
    private JSONArray mList = new JSONArray();
    /**
     * Created in initView with mList, listField and this fragment as its click listener; row
     * checkbox taps come back through click(View) below.
     */
    private HighSeasPoolAllocatedAdapter adapter;
    /**
     * Rows per page, sent as pageSize. A load-more page shorter than this, e.g. 20 of 50, is taken
     * as the last page and turns load more off.
     */
    private int pageSizes = 50;
    /**
     * Shown before the distribute, abandon, delete, recover, renew and send-back requests, and
     * dismissed in their callbacks if it is still showing.
     */
    private CallLogLoadingDialog loadingDialog;
    private int positionTag;//用于区分未分配可领取展示问题（不可点击）
    /**
     * Compared with "manager" and "normal" throughout, often through role.equals. It must
     * therefore be set from the arguments or the permission event before initBottom and the row
     * click listener run.
     */
    private String role;
    //最多可选中的条数
    private int maxCheckCount = 0;
    private List<HighSeasBean.DataBean> listHighSeas = new ArrayList<>();//可转移的高海池列表
    private OptionsPickerView pvTransferOptions;//转移高海池选择框
    private String idTransfer = "";//转移目标高海池id
    private String idCheck = "";//选中的id
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    private List<HighSeasPermissionBean.DataBean.ButtonBean> listButton = new ArrayList<>();//按钮权限集合
    private List<HighSeasPermissionBean.DataBean.FieldListBean> listField = new ArrayList<>();//可见字段集合
    private List<HighSeasBean.DataBean> listHighSeasTransfer = new ArrayList<>();
    private String highSeasId;//高海池id
    private boolean isAllCheck = false;//是否全选
    private String status;//判断是线索还是客户
    private String objectApi;//传给后台的status
    /**
     * Packs the arguments into the Bundle. The three lists are cast to Serializable, so they must
     * be a Serializable list type such as ArrayList, or the cast throws ClassCastException.
     * position is read back as positionTag, the tab index. maxCount is read back as maxCheckCount,
     * the check limit used for normal users on tab 0.
     */
    public static HighSeasPoolUnallocatedFragment newInstance(List<HighSeasPermissionBean.DataBean.ButtonBean> listButton,
                                                             List<HighSeasPermissionBean.DataBean.FieldListBean> listField,
                                                             String id, int position, String role, int maxCount, List<HighSeasBean.DataBean> listHighSeas, String status
    ) {
        HighSeasPoolUnallocatedFragment highSeasPoolUnallocatedFragment = new HighSeasPoolUnallocatedFragment();
        Bundle args = new Bundle();
        args.putSerializable("listButton", (Serializable) listButton);
        args.putSerializable("listField", (Serializable) listField);
        args.putString("highSeasId", id);
        args.putInt("position", position);
        args.putString("role", role);
        args.putInt("maxCount", maxCount);
        args.putSerializable("listHighSeas", (Serializable) listHighSeas);
        args.putString("status", status);
        highSeasPoolUnallocatedFragment.setArguments(args);
        return highSeasPoolUnallocatedFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_high_seas_pool_unallocated;
    }

    /**
     * Order matters here. initData fills role, positionTag, status and the lists that initView
     * reads. register subscribes to EventEngine before initView starts the first automatic
     * refresh.
     */
    @Override
    public void init() {
        super.init();
        initData();
        register();
        initView();
    }

    /**
     * Copies the arguments into fields and derives objectApi: status "account" gives "Account",
     * and any other value gives "Lead". status itself goes out as objid or objId, while objectApi
     * goes to the action endpoints and to delete.
     */
    private void initData() {
        if (getArguments() != null) {
            listButton = (List<HighSeasPermissionBean.DataBean.ButtonBean>) getArguments().getSerializable("listButton");
            listField = (List<HighSeasPermissionBean.DataBean.FieldListBean>) getArguments().getSerializable("listField");
            highSeasId = getArguments().getString("highSeasId");
            positionTag = getArguments().getInt("position");
            role = getArguments().getString("role");
            maxCheckCount = getArguments().getInt("maxCount");
            status = getArguments().getString("status");
            listHighSeas = (List<HighSeasBean.DataBean>) getArguments().getSerializable("listHighSeas");
        }
        if (status.equals("account")) {
            objectApi = "Account";
        } else {
            objectApi = "Lead";
        }
    }

    /**
     * Wires the bottom bar, the pull-to-refresh list and the row clicks. Refresh and load more
     * both start enabled; request later turns load more off on a short or empty page.
     */
    private void initView() {
        initBottom();
        loadingDialog = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down always restarts from page 1, and request then also clears the current
                // selection.
                pageNums = 1;
                request(pageNums);
            }
        });
        //上拉加载
        refreshLayout.setOnLoadmoreListener((refreshLayout) -> {
            // The page advances before the request. If that request fails, onFailure steps
            // pageNums back by one.
            pageNums++;
            request(pageNums);
        });
        // Starts the first load through the refresh listener above, so the list fills from page 1
        // without a separate request call here.
        refreshLayout.autoRefresh();
        tvDistribution.setOnClickListener(this);
        tvAbandoned.setOnClickListener(this);
        tvTransfer.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvRecovery.setOnClickListener(this);
        tvUserDelete.setOnClickListener(this);
        // The fragment is passed as the adapter's click listener. Checkbox taps reach click(View)
        // with the row index stored in the view tag.
        adapter = new HighSeasPoolAllocatedAdapter(getContext(), mList, listField, this);
        lvData.setAdapter(adapter);
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Managers open the detail screen on any tab. Normal users get a no-permission
                // toast on tab 0 and the detail screen on other tabs. The row id goes into the
                // "web" extra, and "highseaspool" is sent as the origin.
                if (role.equals("manager")) {
                    Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                    intent.putExtra("web", mList.getJSONObject(position).getString("id"));
                    intent.putExtra("origin", "highseaspool");
                    startActivity(intent);
                } else {
                    if (positionTag == 0) {//未分配

                        Util.toast_center_img_text(getContext(), getContext().getString(R.string.no_permission_to_view), R.drawable.icom_crying);
                    } else {
                        Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                        intent.putExtra("web", mList.getJSONObject(position).getString("id"));
                        intent.putExtra("origin", "highseaspool");
                        startActivity(intent);
                    }
                }
            }
        });
        imgCheckAll.setOnClickListener(this);
        // The transfer picker is built only for a manager on tab 0, the only case in which
        // initBottom makes tvTransfer visible. Otherwise pvTransferOptions stays null, and the
        // show calls below check for that.
        if (TextUtils.equals(role, "manager") && positionTag == 0) {//用于转移高海池的dialog
            initTransferDialog();
        }
    }

    /**
     * Chooses the visible bottom buttons from role, positionTag and the button permissions. All
     * permission labels are joined into one string and tested with contains against a localized
     * label, so a transfer label anywhere among the buttons enables the transfer check.
     */
    private void initBottom() {

        String str = "";
        if (listButton != null && listButton.size() > 0) {
            for (int i = 0; i < listButton.size(); i++) {
                str += listButton.get(i).getLabel();
            }
        }
        if (role.equals("manager")) {//管理员
            tvUserDelete.setVisibility(View.GONE);
            if (positionTag == 0) {//列表为未分配
                llDelete.setVisibility(View.VISIBLE);
                tvDistribution.setVisibility(View.VISIBLE);
                tvAbandoned.setVisibility(View.VISIBLE);
                // Example: with two or more pools in listHighSeas and a transfer label among the
                // buttons, tvTransfer shows; with one pool it is hidden.
                if (listHighSeas.size() > 1 && str.contains(getContext().getString(R.string.transfer))) {//高海池多于一个且有转移权限时，才显示转移按钮
                    tvTransfer.setVisibility(View.VISIBLE);
                } else {
                    tvTransfer.setVisibility(View.GONE);
                }
                tvDelete.setVisibility(View.VISIBLE);
                tvRecovery.setVisibility(View.GONE);
            } else if (positionTag == 1) {//已分配
                tvRecovery.setVisibility(View.VISIBLE);
                tvRecovery.setText(getContext().getString(R.string.recovery));
            } else if (positionTag == 2) {//已废弃
                tvRecovery.setVisibility(View.VISIBLE);
                tvRecovery.setText(getContext().getString(R.string.renew));
            } else if (positionTag == 3) {//已成交或已转换
                tvRecovery.setVisibility(View.VISIBLE);
                tvRecovery.setText(getContext().getString(R.string.recovery));
            } else if (positionTag == 4) {//自建

                tvRecovery.setVisibility(View.VISIBLE);
                tvRecovery.setText(getContext().getString(R.string.recovery));

            }
        } else if (TextUtils.equals(role, "normal")) {//普通人员
            // Normal users never see the manager bar or tvRecovery. Their single tvUserDelete
            // button is relabelled per tab, and onClick dispatches on that label.
            llDelete.setVisibility(View.GONE);
            tvRecovery.setVisibility(View.GONE);
            if (positionTag == 0) {//列表为未分配
                // On tab 0 the button appears as receive only when the permission labels include
                // it. Tabs 1 to 3 always show it as send back.
                if (str.contains(getContext().getString(R.string.receive))) {//有领取按钮
                    if (str.contains(getContext().getString(R.string.receive))) {//领取按钮
                        tvUserDelete.setText(getContext().getString(R.string.receive));
                        tvUserDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvUserDelete.setVisibility(View.GONE);
                }
            } else if (positionTag == 1) {//已分配
                tvUserDelete.setText(getContext().getString(R.string.send_back));
                tvUserDelete.setVisibility(View.VISIBLE);
            } else if (positionTag == 2) {//已成交或已转换
                tvUserDelete.setText(getContext().getString(R.string.send_back));
                tvUserDelete.setVisibility(View.VISIBLE);
            } else if (positionTag == 3) {//自建
                tvUserDelete.setText(getContext().getString(R.string.send_back));
                tvUserDelete.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Loads one page into mList. Page 1 first empties the list, resets the counter text, the
     * check-all icon and isAllCheck, and greys the action buttons. After a reload no row is
     * checked and the buttons are inactive.
     */
    private void request(int pageNums) {
        if (pageNums == 1) {
            mList.clear();
            tvSelectNum.setText(getContext().getString(R.string.selected) + "0" + getContext().getString(R.string.tiao));
            changeButtonBc(false);
            imgCheckAll.setImageResource(R.drawable.ic_square_gray);
            isAllCheck = false;
        }
        // The body comes from strToJson, which carries the role and tab filter. The call runs
        // asynchronously, and its callback updates the list and the refresh footer.
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), strToJson(pageNums));
        CCData.INSTANCE.getCCWSService().queryDataByMarketId(requestBody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A missing body goes through onFailure with a null Throwable. That finishes the
                // refresh or steps the page back, the same as a network error.
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                JSONObject jsonObject = JSONObject.parseObject(response.body().toString());
                jsonObject = jsonObject.getJSONObject("data");
                // The rows sit at data.data. A missing outer data object or an empty row array
                // takes the else branch.
                if (jsonObject != null && !jsonObject.getJSONArray("data").isEmpty()) {
                    imgCheckAll.setClickable(true);
                    // Every new row starts unchecked, because the selection logic reads isChecked
                    // with getBoolean on every row.
                    for (int i = 0; i < jsonObject.getJSONArray("data").size(); i++) {
                        jsonObject.getJSONArray("data").getJSONObject(i).put("isChecked", false);
                    }
                    // Page 1 clears mList again here, so any rows present when the response
                    // arrives are replaced rather than appended to.
                    if (pageNums == 1) {
                        mList.clear();
                        refreshLayout.finishRefresh(); //刷新
                        refreshLayout.setEnableLoadmore(true);
                    } else {
                        refreshLayout.finishLoadmore();
                        // Example: with pageSizes 50, a third page of 20 rows turns load more off,
                        // while a full 50-row page keeps it on.
                        if (jsonObject.getJSONArray("data").size() < pageSizes) {
                            refreshLayout.setEnableLoadmore(false);
                        } else {
                            refreshLayout.setEnableLoadmore(true);
                        }
                    }
                    mList.addAll(jsonObject.getJSONArray("data"));
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty first page leaves nothing to check, so check-all becomes
                    // unclickable and load more turns off. An empty later page keeps the rows
                    // already shown, keeps check-all usable and ends paging.
                    if (pageNums == 1) {
                        imgCheckAll.setClickable(false);
                        refreshLayout.finishRefresh(); //刷新
                        refreshLayout.setEnableLoadmore(false);
                    } else {
                        imgCheckAll.setClickable(true);
                        refreshLayout.finishRefresh(); //刷新
                        refreshLayout.finishLoadmore();
                        refreshLayout.setEnableLoadmore(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // Here the field is read, so only a failure while the current page is 1 stops the
                // refresh animation. Load-more failures step the page counter back and stop the footer.
                if (HighSeasPoolUnallocatedFragment.this.pageNums == 1) {
                    refreshLayout.finishRefresh(); //刷新
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    HighSeasPoolUnallocatedFragment.this.pageNums--;
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    /**
     * Makes all six action buttons blue and clickable when canClick is true, and grey and not
     * clickable otherwise. It is called with false whenever the selection is reset, and with true
     * once at least one row is checked.
     */
    private void changeButtonBc(boolean canClick) {
        if (canClick) {
            tvDistribution.setBackgroundResource(R.drawable.shape_corner2_6294ff);
            tvAbandoned.setBackgroundResource(R.drawable.shape_corner2_6294ff);
            tvTransfer.setBackgroundResource(R.drawable.shape_corner2_6294ff);
            tvDelete.setBackgroundResource(R.drawable.shape_corner2_6294ff);
            tvRecovery.setBackgroundResource(R.drawable.shape_corner2_6294ff);
            tvUserDelete.setBackgroundResource(R.drawable.shape_corner2_6294ff);
        } else {
            tvDistribution.setBackgroundResource(R.drawable.shape_corner2_b3b3b3);
            tvAbandoned.setBackgroundResource(R.drawable.shape_corner2_b3b3b3);
            tvTransfer.setBackgroundResource(R.drawable.shape_corner2_b3b3b3);
            tvDelete.setBackgroundResource(R.drawable.shape_corner2_b3b3b3);
            tvRecovery.setBackgroundResource(R.drawable.shape_corner2_b3b3b3);
            tvUserDelete.setBackgroundResource(R.drawable.shape_corner2_b3b3b3);
        }
        tvDistribution.setClickable(canClick);
        tvAbandoned.setClickable(canClick);
        tvTransfer.setClickable(canClick);
        tvDelete.setClickable(canClick);
        tvRecovery.setClickable(canClick);
        tvUserDelete.setClickable(canClick);
    }

    /**
     * Sets isChecked on the first size rows and redraws. Callers pass mList.size(), so it checks
     * or clears every row.
     */
    private void changeData(boolean isCheck, int size) {
        for (int i = 0; i < size; i++) {
            mList.getJSONObject(i).put("isChecked", isCheck);
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Decides whether the check-all icon reads as full. For a normal user on tab 0, the box is
     * full when the checked count equals maxCheckCount or the list size; with max 5 and 12 rows, 5
     * checked gives true, and with 3 rows all checked it also gives true. With maxCheckCount 0 it
     * is never full. Elsewhere every row must be checked.
     */
    private boolean getAllCheck() {

        boolean isAllCheck = true;
        int countCheck = getCountCheck();//选中的个数
        if (TextUtils.equals(role, "normal") && positionTag == 0) {
            if (maxCheckCount == 0) {
                isAllCheck = false;
            } else {
                if (countCheck != maxCheckCount && countCheck != mList.size()) {
                    isAllCheck = false;
                }
            }
        } else {
            if (countCheck != mList.size()) {
                isAllCheck = false;
            }

        }
        return isAllCheck;
    }

    /**
     * Counts the rows whose isChecked is true by scanning all of mList.
     */
    private int getCountCheck() {
        int count = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.getJSONObject(i).getBoolean("isChecked")) {
                count++;
            }
        }
        return count;
    }


    /**
     * idCheck is rebuilt from the current selection on every click, before the switch. The dialogs
     * opened below therefore act on the rows checked when the button was tapped. Their callbacks
     * read the field, which a later click overwrites.
     */
    @Override
    public void onClick(View v) {
        idCheck = getCheckId();
        switch (v.getId()) {
            case R.id.imgCheckAll://全选
                // A second tap on a full check-all clears every row, whatever the role.
                if (isAllCheck) {
                    isAllCheck = false;
                    imgCheckAll.setImageResource(R.drawable.ic_square_gray);
                    changeData(false, mList.size());
                    tvSelectNum.setText(getContext().getString(R.string.selected) + "0" + getContext().getString(R.string.tiao));
                    changeButtonBc(false);
                } else {

                    // With an empty list the tap does nothing, and isAllCheck stays false.
                    if (mList.size() > 0) {

                        if (TextUtils.equals(role, "normal") && positionTag == 0) {//普通人员未分配列表
                            int countCheck = getCountCheck();//已选中的个数

                            // A normal user on tab 0 may check at most maxCheckCount rows. If the
                            // list is shorter than the limit, all rows are checked; otherwise
                            // unchecked rows are ticked from the top until the limit is met.
                            // Example: limit 10, 3 already checked and 50 rows give num 7, so the
                            // first 7 unchecked rows are ticked and the counter shows 10.
                            if (countCheck < maxCheckCount) {//未达到上限
                                if (mList.size() < maxCheckCount) {//列表条数少于可选上限，全部选中
                                    changeData(true, mList.size());
                                    tvSelectNum.setText(getContext().getString(R.string.selected) + mList.size() + getContext().getString(R.string.tiao));

                                } else {//列表条数不少于可选上限，选满上限为止
                                    int num = maxCheckCount - getCountCheck();
                                    for (int i = 0, count = 0; i < mList.size() && count < num; i++) {
                                        if (!mList.getJSONObject(i).getBoolean("isChecked")) {
                                            mList.getJSONObject(i).put("isChecked", true);
                                            count++;
                                        }
                                    }
                                    tvSelectNum.setText(getContext().getString(R.string.selected) + maxCheckCount + getContext().getString(R.string.tiao));
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            // Reached even when the limit was already met and nothing changed. The
                            // buttons turn active and the icon is marked full below.
                            changeButtonBc(true);
                        } else {
                            changeData(true, mList.size());
                            tvSelectNum.setText(getContext().getString(R.string.selected) + mList.size() + getContext().getString(R.string.tiao));
                            changeButtonBc(true);
                        }
                        isAllCheck = true;
                        imgCheckAll.setImageResource(R.drawable.ic_square_blue);
                    }
                }
                break;
            case R.id.tvDistribution://分配
                // idCheck holds "id," for each checked row, so a length above 1 means at least one
                // row is checked.
                if (idCheck.length() > 1) {//用户点击了选择

                    // DistributionDialog returns the chosen user, and an empty userId sends
                    // nothing. The request reuses receive with type distribution and that user as
                    // distributeid.
                    DistributionDialog distributionDialog = new DistributionDialog(getContext(), R.style.DialogLoadingTheme, highSeasId, new DistributionDialog.OnSureClick() {
                        @Override
                        public void sureClick(String userId) {
                            if (!TextUtils.isEmpty(userId)) {
                                loadingDialog.show();
                                loadingDialog.settext(getString(R.string.zhengzaijiazais));
                                receive(idCheck, "distribution", userId);
                            }
                        }
                    });
                    distributionDialog.show();
                    distributionDialog.setCanceledOnTouchOutside(true);
                    Window window = distributionDialog.getWindow();
                    //设置弹窗位于屏幕底部
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.bottom_menu_animation);
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
                break;
            case R.id.tvAbandoned://废弃
                // SendBackDialog collects a reason and a remark. The request goes to abandoned
                // with type abandon, whose success posts notifyPage2 and reloads this tab.
                if (idCheck.length() > 1) {//用户点击了选择
                    SendBackDialog sendBackDialog = new SendBackDialog(getContext(), R.style.DialogLoadingTheme, getContext().getString(R.string.abandoned), getContext().getString(R.string.reason_abandoned), getContext().getString(R.string.select_abandoned_reason), status, new SendBackDialog.OnSureClick() {
                        @Override
                        public void sureClick(String content, String remark) {
                            loadingDialog.show();
                            loadingDialog.settext(getString(R.string.zhengzaijiazais));
                            abandoned(idCheck, "abandon", content, remark);
                        }
                    });
                    sendBackDialog.show();
                    sendBackDialog.setCanceledOnTouchOutside(true);
                    Window window = sendBackDialog.getWindow();
                    //设置弹窗位于屏幕底部
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.bottom_menu_animation);
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                }
                break;
            case R.id.tvTransfer://转移
                // The pool list for the picker is fetched only while it is empty. In that case
                // requestHighSeas loads it and shows the picker itself. Once the list is filled, a
                // tap shows the picker only if rows are checked.
                if (listHighSeasTransfer.size() > 0) {
                    if (idCheck.length() > 1) {//用户点击了选择
                        if (pvTransferOptions != null) {
                            pvTransferOptions.show();
                        }
                    }
                } else {
                    requestHighSeas();
                }
                break;
            case R.id.tvDelete://删除
                if (idCheck.length() > 1) {//用户点击了选择
                    CommenTextDialog commenTextDialog = new CommenTextDialog(getContext(), R.style.DialogLoadingTheme);
                    commenTextDialog.setMsg(getContext().getString(R.string.are_you_sure_to_delete));
                    commenTextDialog.setSure(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            loadingDialog.show();
                            loadingDialog.settext(getString(R.string.zhengzaijiazais));
                            // delete gets idCheck with the trailing comma already cut here. The
                            // other actions cut it in their JSON builders.
                            delete(idCheck.substring(0, idCheck.length() - 1));
                            dialog.dismiss();
                        }
                    });
                    commenTextDialog.create();
                    commenTextDialog.show();

                }
                break;
            case R.id.tvRecovery://恢复或者续期
                if (idCheck.length() > 1) {//用户点击了选择
                    loadingDialog.show();
                    loadingDialog.settext(getString(R.string.zhengzaijiazais));
                    // The action is picked by the label initBottom set: recovery calls sendBack
                    // with type recovery, and renew calls abandoned with type recovery.
                    if (tvRecovery.getText().toString().equals(getContext().getString(R.string.recovery))) {
                        sendBack(idCheck, "", "", "recovery");
                    } else if (tvRecovery.getText().toString().equals(getContext().getString(R.string.renew))) {
                        abandoned(idCheck, "recovery", "", "");
                    }
                }
                break;
            case R.id.tvUserDelete://普通人员-退回或者领取
                if (idCheck.length() > 1) {//用户点击了选择
                    if (TextUtils.equals(tvUserDelete.getText().toString(), getContext().getString(R.string.receive))) {//领取
                        // Receiving opens no dialog and sends type collection with a null
                        // distributeid.
                        receive(idCheck, "collection", null);
                    } else if (TextUtils.equals(tvUserDelete.getText().toString(), getContext().getString(R.string.send_back))) {//退回
                        SendBackDialog sendBackDialog = new SendBackDialog(getContext(), R.style.DialogLoadingTheme, getContext().getString(R.string.send_back), getContext().getString(R.string.reason_return), getContext().getString(R.string.select_return_reason), status, new SendBackDialog.OnSureClick() {
                            @Override
                            public void sureClick(String content, String remark) {
                                loadingDialog.show();
                                loadingDialog.settext(getString(R.string.zhengzaijiazais));
                                sendBack(idCheck, content, remark, "return");
                            }
                        });
                        sendBackDialog.show();
                        sendBackDialog.setCanceledOnTouchOutside(true);
                        Window window = sendBackDialog.getWindow();
                        //设置弹窗位于屏幕底部
                        window.setGravity(Gravity.BOTTOM);
                        window.setWindowAnimations(R.style.bottom_menu_animation);
                        window.getDecorView().setPadding(0, 0, 0, 0);
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    }
                }
                break;
        }
    }

    /**
     * Fetches the pool list for status, sent as objid. A non-empty result replaces
     * listHighSeasTransfer and opens the picker, and an empty one shows a no-pool toast. A null
     * body or a failure does nothing.
     */
    private void requestHighSeas() {
        String jsonStr = "{\"objid\":\"" + status + "\"}";
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), jsonStr);
        CCData.INSTANCE.getCCWSService().selMarketsea(requestBody).enqueue(new Callback<JsonObject<List<HighSeasBean.DataBean>>>() {
            @Override
            public void onResponse(Call<JsonObject<List<HighSeasBean.DataBean>>> call, Response<JsonObject<List<HighSeasBean.DataBean>>> response) {
                JsonObject<List<HighSeasBean.DataBean>> jsonObject = response.body();
                if (jsonObject == null) {
                    return;
                }
                List<HighSeasBean.DataBean> list = jsonObject.getData();
                // This is the same listHighSeasTransfer instance that initTransferDialog gave to
                // setPicker, so it is cleared and refilled in place rather than replaced.
                if (list.size() > 0) {
                    listHighSeasTransfer.clear();
                    listHighSeasTransfer.addAll(list);
                    if (pvTransferOptions != null) {
                        pvTransferOptions.show();
                    }
                } else {
                    Util.toast_center_img_text(getContext(), getContext().getString(R.string.no_high_pool), R.drawable.white_crying_face);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<List<HighSeasBean.DataBean>>> call, Throwable t) {

            }
        });
    }


    /**
     * Deletes the comma-separated ids through BeauPresenter using objectApi. On success the
     * selection UI is reset and notifyPage0 is posted. On failure only a toast is shown, and the
     * checked rows stay checked.
     */
    private void delete(String ids) {
        mBeauPresenter.deleteEntity(ids, objectApi, new RequestListener() {
            @Override
            public void onSuccess(Object o) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Util.toast_center_img_text(getContext(), getContext().getString(R.string.operation_success), R.drawable.ic_right);
                isAllCheck = false;
                imgCheckAll.setImageResource(R.drawable.ic_square_gray);
                changeButtonBc(false);
                tvSelectNum.setText(getContext().getString(R.string.selected) + "0" + getContext().getString(R.string.tiao));
                // notifyPage0 makes every receiving instance reload from page 1, whatever its tab.
                EventEngine.post("notifyPage0");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Util.toast_center_img_text(getContext(), getContext().getString(R.string.caozuoshibais), R.drawable.white_crying_face);
            }
        });
    }

    //转移高海池
    private void initTransferDialog() {
        // Builds the bottom picker over listHighSeasTransfer with a custom layout. The selected
        // index options1 picks the target pool id, and transfer then sends the ids held in idCheck
        // from the last button tap.
        pvTransferOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                idTransfer = listHighSeasTransfer.get(options1).getId();
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                //执行转移请求
                transfer(idCheck, idTransfer);
            }
        })
                .setLayoutRes(R.layout.dialog_transfer, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tvConfirm);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the current picker position to the
                                // OnOptionsSelectListener above, which starts the transfer. Cancel
                                // only dismisses the picker.
                                pvTransferOptions.returnData();
                                pvTransferOptions.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTransferOptions.dismiss();
                            }
                        });
                    }
                })
                .setOutSideCancelable(false)
                .build();
        pvTransferOptions.setPicker(listHighSeasTransfer);
    }

    /**
     * Posts the transfer as JSON with the server binding header and a 30-second connect timeout.
     * The result flag of the reply decides the outcome: true resets the selection and posts
     * notifyPage0, false shows a failure toast.
     */
    private void transfer(String idCheck, String idTransfer) {
        RequestParams params = new RequestParams(UrlManager.getRootUrl() + "/api/marketseaFunction/marketseaTransfer");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.addHeader("Content-Type", "application/json");
        params.setAsJsonContent(true);
        String json = strToJsonTransfer(idCheck, idTransfer);
        params.setBodyContent(json);
        params.setConnectTimeout(30000);

        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {

            @Override
            public void handleSuccess(String url, String s) {
                if (JSONObject.parseObject(s).getBoolean("result")) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Util.toast_center_img_text(getContext(), getContext().getString(R.string.operation_success), R.drawable.ic_right);
                    isAllCheck = false;
                    imgCheckAll.setImageResource(R.drawable.ic_square_gray);
                    tvSelectNum.setText(getContext().getString(R.string.selected) + "0" + getContext().getString(R.string.tiao));
                    //刷新列表
                    EventEngine.post("notifyPage0");
                    changeButtonBc(false);
                } else {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Util.toast_center_img_text(getContext(), getContext().getString(R.string.caozuoshibais), R.drawable.white_crying_face);
                }

            }

            @Override
            public void handleFailure(String s) {
                Util.toast_center_img_text(getContext(), getContext().getString(R.string.caozuoshibais), R.drawable.white_crying_face);

                if (HighSeasPoolUnallocatedFragment.this.pageNums == 1) {
                    refreshLayout.finishRefresh(); //刷新
                    refreshLayout.setEnableLoadmore(false);
                }
            }
        });
    }

    //废弃或续期
    private void abandoned(String idCheck, String type, String content, String remark) {

        // Posts abandon or renew for the checked ids. type is abandon from the abandon dialog, or
        // recovery from the renew button. The loading dialog closes before the result is read, so
        // it closes on both outcomes.
        RequestParams params = new RequestParams(UrlManager.getRootUrl() + "/api/marketseaFunction/marketseaAbandonmentAndRecovery");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.addHeader("Content-Type", "application/json");
        params.setAsJsonContent(true);
        String json = strToJsonAbandoned(idCheck, type, content, remark);
        params.setBodyContent(json);
        params.setConnectTimeout(30000);

        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {

            @Override
            public void handleSuccess(String url, String s) {

                JSONObject jsonObject = JSONObject.parseObject(s);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                if (jsonObject.getBoolean("result")) {
                    //刷新当前列表
                    if (TextUtils.equals("abandon", type)) {
                        Util.toast_center_img_text(getContext(), getContext().getString(R.string.operation_success), R.drawable.ic_right);
                        isAllCheck = false;
                        imgCheckAll.setImageResource(R.drawable.ic_square_gray);
                        tvSelectNum.setText(getContext().getString(R.string.selected) + "0" + getContext().getString(R.string.tiao));
                        // The reply's data carries num and query.size, and their difference
                        // becomes the new check limit. Example: num 20 and query.size 15 set
                        // maxCheckCount to 5.
                        maxCheckCount = jsonObject.getJSONObject("data").getInteger("num") - jsonObject.getJSONObject("data").getInteger("query.size");//可领取客户数
                        //刷新废弃列表
                        EventEngine.post("notifyPage2");
                        changeButtonBc(false);
                        // Besides posting notifyPage2, this tab reloads itself from page 1 so its
                        // list reflects the change.
                        pageNums = 1;
                        request(pageNums);
                    } else if (type.equals("recovery")) {
                        Util.toast_center_img_text(getContext(), getContext().getString(R.string.operation_success), R.drawable.ic_right);
                        isAllCheck = false;
                        imgCheckAll.setImageResource(R.drawable.ic_square_gray);
                        tvSelectNum.setText(getContext().getString(R.string.selected) + "0" + getContext().getString(R.string.tiao));
                        changeButtonBc(false);
                        EventEngine.post("notifyPage0");
                        pageNums = 1;
                        request(pageNums);
                    }
                } else {

                    if (TextUtils.equals("abandon", type)) {//废弃
                        Util.toast_center_img_text(getContext(), getContext().getString(R.string.caozuoshibais), R.drawable.white_crying_face);
                    } else if (TextUtils.equals("recovery", type)) {//续期
                        Util.toast_center_img_text(getContext(), getContext().getString(R.string.caozuoshibais), R.drawable.white_crying_face);
                    }
                }
            }

            @Override
            public void handleFailure(String s) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (HighSeasPoolUnallocatedFragment.this.pageNums == 1) {
                    refreshLayout.finishRefresh(); //刷新
                    refreshLayout.setEnableLoadmore(false);
                }
            }
        });
    }


    //获取选中客户的id
    private String getCheckId() {
        // Joins the ids of the checked rows, each followed by a comma. Rows a and c checked give
        // "a,c,", and no checked row gives an empty string. The JSON builders and delete drop the
        // last character to remove the final comma.
        String idCheck = "";
        for (int i = 0; i < mList.size(); i++) {
            JSONObject jsonObject = mList.getJSONObject(i);
            if (jsonObject.getBoolean("isChecked")) {
                idCheck += jsonObject.getString("id") + ",";
            }
        }

        return idCheck;
    }

    //退回或恢复
    private void sendBack(String idCheck, String content, String remark, String type) {
        // Posts send back or recover. Type return comes from a normal user's send-back dialog with
        // its reason and remark. Type recovery comes from a manager's recovery button with an
        // empty reason and remark.
        RequestParams params = new RequestParams(UrlManager.getRootUrl() + "/api/marketseaFunction/marketseaReturnAndRecovery");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.addHeader("Content-Type", "application/json");
        params.setAsJsonContent(true);
        String json = strToJsonSendBack(idCheck, content, remark, type);
        params.setBodyContent(json);
        params.setConnectTimeout(30000);

        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String url, String s) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                JSONObject jsonObject = JSONObject.parseObject(s);
                if (jsonObject.getBoolean("result")) {//退回成功应该刷新当前页面，更新高海可编辑客户
                    if (TextUtils.equals(type, "return")) {//退回
                        Util.toast_center_img_text(getContext(), getContext().getString(R.string.operation_success), R.drawable.ic_right);
                        isAllCheck = false;
                        imgCheckAll.setImageResource(R.drawable.ic_square_gray);
                        tvSelectNum.setText(getContext().getString(R.string.selected) + "0" + getContext().getString(R.string.tiao));
                        changeButtonBc(false);
                        //刷新未分配列表
                        EventEngine.post("notifyPage0");
                        // After a return, the reply's num minus query.size resets maxCheckCount
                        // for later check limits, before this tab reloads from page 1.
                        maxCheckCount = jsonObject.getJSONObject("data").getInteger("num") - jsonObject.getJSONObject("data").getInteger("query.size");//可领取客户数
                        pageNums = 1;
                        request(pageNums);
                    } else if (TextUtils.equals(type, "recovery")) {//恢复
                        Util.toast_center_img_text(getContext(), getContext().getString(R.string.operation_success), R.drawable.ic_right);
                        isAllCheck = false;
                        imgCheckAll.setImageResource(R.drawable.ic_square_gray);
                        tvSelectNum.setText(getContext().getString(R.string.selected) + "0" + getContext().getString(R.string.tiao));
                        changeButtonBc(false);
                        //刷新未分配列表
                        EventEngine.post("notifyPage0");
                        pageNums = 1;
                        request(pageNums);
                    }
                } else {
                    //退回或恢复失败
                    if (TextUtils.equals(type, "return")) {
                        Util.toast_center_img_text(getContext(), getContext().getString(R.string.caozuoshibais), R.drawable.white_crying_face);
                    } else {
                        Util.toast_center_img_text(getContext(), getContext().getString(R.string.caozuoshibais), R.drawable.white_crying_face);
                    }
                }
            }

            @Override
            public void handleFailure(String s) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    //领取&分配
    private void receive(String idCheck, String type, String userId) {
        // Posts receive (type collection, no user) or distribute (type distribution with the
        // chosen userId). This tab does not reload itself here; the notifyPage01 message handled
        // below reloads tabs 0 and 1.
        RequestParams params = new RequestParams(UrlManager.getRootUrl() + "/api/marketseaFunction/marketseaCollectionAndDistribution");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.addHeader("Content-Type", "application/json");
        params.setAsJsonContent(true);
        String json = strToJsonReceive(idCheck, type, userId);
        params.setBodyContent(json);
        params.setConnectTimeout(30000);

        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String url, String s) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                JSONObject jsonObject = JSONObject.parseObject(s);
                if (jsonObject.getBoolean("result")) {//领取成功应该刷新当前页面，更新高海可编辑客户
                    Util.toast_center_img_text(getContext(), getContext().getString(R.string.operation_success), R.drawable.ic_right);
                    isAllCheck = false;
                    imgCheckAll.setImageResource(R.drawable.ic_square_gray);
                    tvSelectNum.setText(getContext().getString(R.string.selected) + "0" + getContext().getString(R.string.tiao));
                    changeButtonBc(false);
                    //刷新未分配和已分配列表
                    EventEngine.post("notifyPage01");
                    // Only a receive changes how many more rows the user may take, so
                    // maxCheckCount is updated from num minus query.size just for collection.
                    if (TextUtils.equals("collection", type)) {//领取
                        maxCheckCount = jsonObject.getJSONObject("data").getInteger("num") - jsonObject.getJSONObject("data").getInteger("query.size");//可领取客户数
                    }
                } else {//领取失败
                    // A refused request shows the server's returnInfo text instead of the generic
                    // failure message.
                    Util.toast_center_img_text(getContext(), jsonObject.getString("returnInfo"), R.drawable.white_crying_face);
                }
            }

            @Override
            public void handleFailure(String s) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Util.toast_center_img_text(getContext(), s, R.drawable.white_crying_face);

                if (HighSeasPoolUnallocatedFragment.this.pageNums == 1) {
                    refreshLayout.finishRefresh(); //刷新
                    refreshLayout.setEnableLoadmore(false);
                }
            }
        });
    }

    /**
     * Builds the receive or distribute body. id is idCheck without its final comma, so "a,c,"
     * becomes "a,c". Callers reach this only with idCheck longer than 1, which keeps the substring
     * in range. With fastjson's default settings a null distributeid is left out of the output.
     */
    private String strToJsonReceive(String idCheck, String type, String userId) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("marketseaId", highSeasId);
            jsonObject.put("objectApi", objectApi);
            jsonObject.put("objid", status);
            jsonObject.put("id", idCheck.substring(0, idCheck.length() - 1));
            jsonObject.put("type", type);
            jsonObject.put("distributeid", userId);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds the abandon or renew body. The reason goes in abandonreason and the remark in fqyyms;
     * both are empty strings for renew.
     */
    private String strToJsonAbandoned(String idCheck, String type, String content, String remark) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("objectApi", objectApi);
            jsonObject.put("id", idCheck.substring(0, idCheck.length() - 1));
            jsonObject.put("type", type);
            jsonObject.put("abandonreason", content);
            jsonObject.put("fqyyms", remark);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds the transfer body, with the target pool in marketseaid and idCheck in id.
     */
    private String strToJsonTransfer(String idCheck, String idTransfer) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("objectApi", objectApi);
            jsonObject.put("marketseaid", idTransfer);
            jsonObject.put("id", idCheck);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds the list query for one page. page and pageSize go as strings, e.g. "2" and "50".
     * isOwner is false for managers and for normal users on tab 0, and true for normal users on
     * other tabs.
     */
    private String strToJson(int pageNums) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("marketSeaId", highSeasId);
            jsonObject.put("objId", status);
            jsonObject.put("page", pageNums + "");
            jsonObject.put("pageSize", pageSizes + "");
            if (role.equals("manager")) {
                jsonObject.put("isOwner", false);
            } else if (role.equals("normal")) {
                if (positionTag == 0) {//未分配
                    jsonObject.put("isOwner", false);
                } else {
                    jsonObject.put("isOwner", true);
                }
            }

            // The tab index maps to a condition label that differs by role. Managers have five
            // tabs, where 2 is abandoned and 4 is self-built. Normal users have four, where 2 is
            // deal or converted and 3 is self-built. Manager tab 3 and normal tab 2 choose the
            // label by status being "account" or "lead"; any other status adds no condition.
            if (role.equals("manager")) {//管理人员
                if (positionTag == 0) {//未分配
                    jsonObject.put("condition", "未分配");
                } else if (positionTag == 1) {//已分配
                    jsonObject.put("condition", "已分配");
                } else if (positionTag == 2) {//已废弃
                    jsonObject.put("condition", "已废弃");
                } else if (positionTag == 3 && status.equals("account")) {//已成交
                    jsonObject.put("condition", "已成交");
                } else if (positionTag == 3 && status.equals("lead")) {//已转换
                    jsonObject.put("condition", "已转换");
                } else if (positionTag == 4) {//自建
                    jsonObject.put("condition", "自建");
                }

            } else {//普通人员
                if (positionTag == 0) {//未分配
                    jsonObject.put("condition", "未分配");
                } else if (positionTag == 1) {//已分配
                    jsonObject.put("condition", "已分配");
                } else if (positionTag == 2 && status.equals("account")) {//已成交
                    jsonObject.put("condition", "已成交");
                } else if (positionTag == 2 && status.equals("lead")) {//已转换
                    jsonObject.put("condition", "已转换");
                } else if (positionTag == 3) {//自建
                    jsonObject.put("condition", "自建");
                }
            }

            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Builds the send-back or recover body. The pool id goes in marketseaid, the reason in
     * rejectreason and the remark in thyyms, and the final comma is cut off idCheck.
     */
    private String strToJsonSendBack(String idCheck, String content, String remark, String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("marketseaid", highSeasId);
            jsonObject.put("objectApi", objectApi);
            jsonObject.put("thyyms", remark);
            jsonObject.put("id", idCheck.substring(0, idCheck.length() - 1));
            jsonObject.put("type", type);//退回或恢复
            jsonObject.put("rejectreason", content);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Applies permission data delivered through EventEngine. role and the buttons are replaced,
     * and listField is refilled in place with at most the first 6 fields, so 9 fields give 6. For
     * a normal user, maxCheckCount becomes num minus get_$QuerySize46(). The bottom bar is then
     * rebuilt and the list reloads from page 1 with the pool id from the event.
     */
    public void onEventMainThread(HighSeasPermissionBean.DataBean dataBean) {//权限接口数据返回
        if (dataBean != null) {
            role = dataBean.getRole();
            listButton = dataBean.getButton();
            listField.clear();
            if (dataBean.getFieldList().size() > 6) {
                for (int i = 0; i < 6; i++) {
                    listField.add(dataBean.getFieldList().get(i));
                }
            } else {
                listField.addAll(dataBean.getFieldList());
            }
            adapter.setFiledList(listField);
            if (role.equals("normal")) {//普通人员
                maxCheckCount = dataBean.getNum() - dataBean.get_$QuerySize46();//可领取客户数
            }
            initBottom();
            highSeasId = dataBean.getHighSeasId();
            pageNums = 1;
            request(pageNums);
        }
    }

    /**
     * Handles the refresh messages posted after actions. notifyPage01 reloads tabs 0 and 1,
     * notifyPage0 reloads this tab whatever it is, and notifyPage2 reloads only tab 2. Each reload
     * starts at page 1, so it also clears the selection.
     */
    public void onEventMainThread(String msg) {
        if (msg.equals("notifyPage01")) {//领取或分配后刷新未分配和已分配列表

            if (positionTag == 1) {//已分配-刷新
                pageNums = 1;
                request(pageNums);
            }
            if (positionTag == 0) {//未分配-刷新，包括领取、分配操作
                pageNums = 1;
                request(pageNums);
            }
        } else if (TextUtils.equals(msg, "notifyPage0")) {//删除&转移&恢复&续期&退回操作后刷新
            pageNums = 1;
            request(pageNums);
        } else if (TextUtils.equals(msg, "notifyPage2")) {//废弃成功后刷新已废弃列表
            if (positionTag == 2) {//只刷新已废弃列表
                pageNums = 1;
                request(pageNums);
            }
        }
    }

    /**
     * Performs the same page reset and reload as the SmartRefreshLayout refresh listener, for a
     * PtrFrameLayout callback.
     */
    public void onRefresh(PtrFrameLayout frame) {
        pageNums = 1;
        request(pageNums);
    }

    /**
     * Like the load-more listener, advances the page and then loads it.
     */
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        pageNums++;
        request(pageNums);
    }

    /**
     * Called from init, before initView triggers the first load.
     */
    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    /**
     * Unregisters from EventEngine, the counterpart of the register call in init.
     */
    @Override
    public void onDestroy() {
        unRegister();
        super.onDestroy();
    }

    /**
     * Handles taps on a row's checkbox or its container. The tag carries the row index into mList,
     * so the adapter must set an Integer tag or the cast fails.
     */
    @Override
    public void click(View view) {
        int posiTag = (Integer) view.getTag();
        switch (view.getId()) {
            case R.id.imgSelect://图片选框
            case R.id.llSelect:
                // A normal user on tab 0 can tick a row only while fewer than maxCheckCount rows
                // are checked; at the limit the tap is ignored, while unticking always works.
                // Example: with limit 3 and 3 rows checked, tapping an unchecked row changes
                // nothing and the counter still shows 3.
                if (TextUtils.equals(role, "normal") && positionTag == 0) {//普通人员-未分配列表，最大只能选中maxCheckCount个
                    if (!mList.getJSONObject(posiTag).getBoolean("isChecked")) {//没有选中状态更改为选中
                        if (getCountCheck() < maxCheckCount) {//未达到上限
                            mList.getJSONObject(posiTag).put("isChecked", true);
                            adapter.notifyDataSetChanged();
                        }
                    } else {//选中状态更改为未选中
                        mList.getJSONObject(posiTag).put("isChecked", false);
                        adapter.notifyDataSetChanged();
                    }
                    if (getAllCheck()) {
                        isAllCheck = true;
                        imgCheckAll.setImageResource(R.drawable.ic_square_blue);
                    } else {
                        isAllCheck = false;
                        imgCheckAll.setImageResource(R.drawable.ic_square_gray);
                    }
                    int countCheck = getCountCheck();
                    tvSelectNum.setText(getContext().getString(R.string.selected) + countCheck + getContext().getString(R.string.tiao));
                    if (countCheck > 0) {
                        changeButtonBc(true);
                    } else {
                        changeButtonBc(false);
                    }
                } else {
                    // Any other role or tab toggles freely. The counter, the button state and the
                    // check-all icon are then recomputed from mList.
                    mList.getJSONObject(posiTag).put("isChecked", !mList.getJSONObject(posiTag).getBoolean("isChecked"));
                    adapter.notifyDataSetChanged();
                    int countCheck = getCountCheck();
                    tvSelectNum.setText(getContext().getString(R.string.selected) + countCheck + getContext().getString(R.string.tiao));
                    if (countCheck > 0) {
                        changeButtonBc(true);
                    } else {
                        changeButtonBc(false);
                    }
                    if (getAllCheck()) {
                        isAllCheck = true;
                        imgCheckAll.setImageResource(R.drawable.ic_square_blue);
                    } else {
                        isAllCheck = false;
                        imgCheckAll.setImageResource(R.drawable.ic_square_gray);
                    }
                }
                break;
        }
    }


}
