/*
 * Screen that searches page by page for users not yet in a group, lets the user pick some of them
 * and posts the picked ids to add them to the group. Two lists make up the shared state:
 * allmemberList holds the search results shown in the ListView, and savememberList holds the picks
 * shown as tags in the flow layout; each result's ischeck flag marks whether its id is among the
 * picks. Search, pull-to-refresh and load-more all go through getMember, where pageNums decides
 * whether results are replaced or appended, and InitCheck re-marks picks on every new page.
 * changeAdapter rebuilds the tags and enables the title bar's right action only while something is
 * picked; tapping it runs AddMember.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.AddMemberAdapter;
import com.zentario.mobile.adapter.tabFollowAdapter;
import com.zentario.mobile.entity.ItemMemberEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class AddMemeberActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    //标题
    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    //输入框
    @Bind(R.id.add_member_edittext)
    EditText addMemberEdittext;
    //清除按钮
    @Bind(R.id.add_member_editclean)
    ImageView addMemberEditclean;
    //列表
    @Bind(R.id.add_member_listview)
    ListView addMemberListview;
    //刷新
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    //空布局
    @Bind(R.id.add_member_konglayout)
    LinearLayout addMemberKonglayout;
    //标签布局
    @Bind(R.id.add_member_flowlayout)
    TagFlowLayout addMemberFlowlayout;
    @Bind(R.id.all_dibulayout)
    LinearLayout allDibulayout;
    //搜索取消按钮
    @Bind(R.id.add_member_search)
    TextView addMemberSearch;
    //分组ＩＤ
    private String groupid;
    //角色
    private String userRole;

    /**
     * 1-based page to request; reset to 1 for a new search, increased for load-more, and stepped
     * back after a failed load-more so the same page is asked for again.
     */
    private int pageNums = 1;
    /**
     * Rows per request, sent as pageSize.
     */
    private int pageSizes = 20;
    AddMemberAdapter addMemberAdapter;
    //查询到的全部人员
    List<ItemMemberEntity.UserList> allmemberList = new ArrayList<>();
    //添加的人员
    List<ItemMemberEntity.UserList> savememberList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_member;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Sent as groupId in the search and as groupid in the add request.
        groupid = getIntent().getStringExtra("GROUPID");
        userRole = getIntent().getStringExtra("userRole");
        addMemberAdapter = new AddMemberAdapter(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes getMember drop the old results before the request.
                pageNums = 1;
                getMember(addMemberEdittext.getText().toString());
            }
        });
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // Asks for the next page; getMember appends it to the rows already shown.
            pageNums++;
            getMember(addMemberEdittext.getText().toString());
        });
        addMemberListview.setAdapter(addMemberAdapter);
        // The right action starts disabled with the grey icon until at least one user is picked;
        // changeAdapter switches it.
        headerbar.setRightUnClick(getResources().getDrawable(R.drawable.yuntie_fasong_false), false);
        headerbar.setOnTitleBarClickListener(this);
        addMemberListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes allmemberList directly because the adapter is fed that list; a
                // checked row is unpicked by id, an unchecked one is appended to savememberList
                // and the tags are rebuilt.
                if (allmemberList.get(position).ischeck) {
                    allmemberList.get(position).ischeck = false;
                    addMemberAdapter.changeData(allmemberList);
                    // Removal goes by id, not by object, because a page fetched again holds new
                    // objects for the same users.
                    removeItem(allmemberList.get(position).id);
                } else {
                    allmemberList.get(position).ischeck = true;
                    addMemberAdapter.changeData(allmemberList);
                    savememberList.add(allmemberList.get(position));
                    changeAdapter(savememberList);
                }
            }
        });

        addMemberEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query: it hides the keyboard and starts
                // over at page 1, and returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    pageNums = 1;
                    getMember(addMemberEdittext.getText().toString());
                    return true;
                }
                return false;
            }
        });
        //编辑框监听
        addMemberEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon and the search text swap places, with the clear icon shown only
                // while there is text.
                if (s.toString().length() > 0) {
                    addMemberEditclean.setVisibility(View.VISIBLE);
                    addMemberSearch.setVisibility(View.GONE);
                } else {
                    addMemberEditclean.setVisibility(View.GONE);
                    addMemberSearch.setVisibility(View.VISIBLE);
                }
            }
        });
        addMemberEditclean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing also hides the result list and shows the empty layout, but leaves both
                // lists as they are, so picked tags stay.
                addMemberEdittext.setText("");
                addMemberEditclean.setVisibility(View.GONE);
                addMemberSearch.setVisibility(View.VISIBLE);
                addMemberListview.setVisibility(View.GONE);
                addMemberKonglayout.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Unchecks every result whose id matches, used when a tag is deleted, then pushes
     * allmemberList to the adapter even when it is empty.
     */
    private void ChangeItem(String id) {
        if (!ListUtils.isEmpty(allmemberList)) {
            for (int i = allmemberList.size() - 1; i >= 0; i--) {
                if (id.equals(allmemberList.get(i).id)) {
                    allmemberList.get(i).ischeck = false;
                }
            }
        }
        addMemberAdapter.changeData(allmemberList);
    }

    /**
     * Deletes every pick with this id, walking from the end so a removal never shifts an index
     * still to be visited; e.g. ids [a,b,a] with id a removes index 2 then 0, leaving [b], and the
     * tags are rebuilt.
     */
    private void removeItem(String id) {
        if (!ListUtils.isEmpty(savememberList)) {
            for (int i = savememberList.size() - 1; i >= 0; i--) {
                if (id.equals(savememberList.get(i).id)) {
                    savememberList.remove(i);
                }
            }
        }
        changeAdapter(savememberList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields from this activity's layout through ButterKnife.
        ButterKnife.bind(this);
    }

    private void getMember(String keyword) {
        // A blank keyword sends no request: any running refresh or load-more indicator is stopped
        // and the empty layout is shown.
        if (TextUtils.isEmpty(keyword)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            addMemberListview.setVisibility(View.GONE);
            addMemberKonglayout.setVisibility(View.VISIBLE);
            return;
        }
        // Page 1 begins a new result set, so old rows are dropped before sending rather than on
        // success, and a failed first page leaves the list empty.
        if (pageNums == 1) {
            allmemberList.clear();
        }
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryNonGroupUser");
        params.addBodyParameter("groupId", groupid);
        params.addBodyParameter("keyword", keyword);
        // Numbers go as strings in the form body, e.g. page 3 of 20 sends pageNum=3 and
        // pageSize=20.
        params.addBodyParameter("pageNum", pageNums + "");
        params.addBodyParameter("pageSize", pageSizes + "");
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<ItemMemberEntity>(ItemMemberEntity.class) {
            @Override
            public void handleSuccess(ItemMemberEntity result, String message) {
                // pageNums is read when the reply arrives, not when the request was sent, and
                // picks which indicator to stop.
                if (pageNums == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadmore();
                }
                if (!ListUtils.isEmpty(result.userList)) {
                    allmemberList.addAll(result.userList);
                    // New rows are re-marked from savememberList before display, so picks stay
                    // checked across pages and searches.
                    InitCheck();
                    addMemberAdapter.changeData(allmemberList);
                    addMemberListview.setVisibility(View.VISIBLE);
                    addMemberKonglayout.setVisibility(View.GONE);
                    // A non-empty page turns load-more back on after an empty first page turned it
                    // off.
                    refreshLayout.setEnableLoadmore(true);
                } else {
                    // An empty later page changes nothing else: the rows already shown stay and
                    // load-more stays enabled.
                    if (pageNums == 1) {
                        addMemberListview.setVisibility(View.GONE);
                        addMemberKonglayout.setVisibility(View.VISIBLE);
                        refreshLayout.setEnableLoadmore(false);
                    }
                }
            }

            @Override
            public void handleFailure(String errMsg) {
                if (pageNums == 1) {
                    refreshLayout.finishRefresh();
                    addMemberListview.setVisibility(View.GONE);
                    addMemberKonglayout.setVisibility(View.VISIBLE);
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    // Stepping back means the next load-more asks for this same page again.
                    pageNums--;
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    /**
     * 刷新标签
     */
    private void changeAdapter(List<ItemMemberEntity.UserList> datas) {
        // The tags are rebuilt from scratch on every change; callers pass savememberList itself.
        addMemberFlowlayout.removeAllViews();
        if (ListUtils.isEmpty(datas)) {
            // With no picks: grey icon, right action disabled, allDibulayout hidden.
            headerbar.setRightUnClick(getResources().getDrawable(R.drawable.yuntie_fasong_false), false);
            allDibulayout.setVisibility(View.GONE);
        } else {
            headerbar.setRightUnClick(getResources().getDrawable(R.drawable.icon_right_right), true);
            allDibulayout.setVisibility(View.VISIBLE);
            // delete's position indexes savememberList, the list handed to the adapter, so the id
            // is read before removing; e.g. deleting position 1 of [a,b,c] unchecks b among the
            // results and leaves tags a and c.
            tabFollowAdapter mAdapter1 = new tabFollowAdapter(datas, this, new tabFollowAdapter.DeleteIcon() {
                @Override
                public void delete(int position) {
                    //删除之后列表查询数据变化
                    ChangeItem(savememberList.get(position).id);
                    //删除之后顶部标签的变化
                    savememberList.remove(position);
                    changeAdapter(savememberList);
                }
            });
            addMemberFlowlayout.setAdapter(mAdapter1);
        }
    }

    // 将已添加的人员在查询结果中标为选中
    private void InitCheck() {
        // Matches every result against every pick by id; it only sets ischeck to true and never
        // clears it.
        if (!ListUtils.isEmpty(allmemberList) && !ListUtils.isEmpty(savememberList)) {
            for (int i = allmemberList.size() - 1; i >= 0; i--) {
                for (ItemMemberEntity.UserList item1 : savememberList) {
                    if (item1.id.equals(allmemberList.get(i).id)) {
                        allmemberList.get(i).ischeck = true;
                    }
                }
            }
        }
    }

    /**
     * Starts again at page 1 only when there is a keyword; with a blank box it does nothing.
     */
    public void onRefresh(PtrFrameLayout frame) {
        if (!TextUtils.isEmpty(addMemberEdittext.getText().toString())) {
            pageNums = 1;
            getMember(addMemberEdittext.getText().toString());
        }

    }

    /**
     * Asks for the next page with the current keyword, the same as the load-more listener.
     */
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        pageNums++;
        getMember(addMemberEdittext.getText().toString());
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {
        // The right icon is hidden and the title bar animation runs while the add request is
        // pending; both callbacks clear the animation.
        headerbar.initAnimation();
        headerbar.setRightImageGone();
        AddMember();
    }

    /**
     * 添加成员
     */
    private void AddMember() {
        headerbar.startAnim();
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "addChatterGroupMembers");
        params.addBodyParameter("groupid", groupid);
        params.addBodyParameter("joinType", "normal");
        // userids carries every picked id, joined by getUserData.
        params.addBodyParameter("userids", getUserData());
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String result, String message) {
                headerbar.clearAnim();
                View toastRoot = LayoutInflater.from(AddMemeberActivity.this).inflate(R.layout.toast_green_and_red, null);
                TextView message_info = (TextView) toastRoot.findViewById(R.id.message);//我是自定义toast的id
                message_info.setBackgroundResource(R.drawable.toast_hint_beau);
                // The count in the message is savememberList.size(), e.g. three picks fill the
                // format with 3; the screen then closes.
                message_info.setText(String.format(getString(R.string.add_member_success), savememberList.size()));
                ToastUtil toast1 = new ToastUtil(AddMemeberActivity.this, toastRoot, Toast.LENGTH_SHORT);
                toast1.Indefinite(AddMemeberActivity.this, "", 3000).show(55, AddMemeberActivity.this);
                finish();
            }

            @Override
            public void handleFailure(String errMsg) {
                headerbar.clearAnim();
                // After a failure the right action comes back enabled with the active icon so the
                // user can try again, and the picks are kept.
                headerbar.setRightUnClick(getResources().getDrawable(R.drawable.icon_right_right), true);
                //失败
                View toastRoot = LayoutInflater.from(AddMemeberActivity.this).inflate(R.layout.toast_green_and_red, null);
                TextView message_info = (TextView) toastRoot.findViewById(R.id.message);//我是自定义toast的id
                message_info.setBackgroundResource(R.drawable.toast_hint_red);
                message_info.setText(R.string.add_member_fail);
                ToastUtil toast1 = new ToastUtil(AddMemeberActivity.this, toastRoot, Toast.LENGTH_SHORT);
                toast1.Indefinite(AddMemeberActivity.this, "", 3000).show(55, AddMemeberActivity.this);
            }
        });


    }

    /**
     * 获得全部data
     */
    private String getUserData() {
        // Each id is followed by a comma, so picks a and b give "a,b,".
        StringBuffer stringBuffer = new StringBuffer();
        for (ItemMemberEntity.UserList item : savememberList) {
            stringBuffer.append(item.id + ",");
        }
        return stringBuffer.toString();
    }
}
