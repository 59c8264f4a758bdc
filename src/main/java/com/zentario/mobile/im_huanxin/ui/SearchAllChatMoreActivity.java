/*
 * Screen that searches users and IM groups by keyword, in one of two modes chosen from the launch
 * Intent. Single-type mode shows one category in a paged list. Summary mode (danSearchType 5)
 * shows up to three hits per category, and each category can open a new instance of this screen in
 * single-type mode. Every text change and every refresh or load-more calls getData. getData posts
 * the keyword, type list and page as JSON, then fills danList or allList from the response.
 * Clicking a row opens ChatActivity, or, for a group the user has not joined, opens a confirm
 * dialog whose result triggers the join in onActivityResult.
 */
package com.zentario.mobile.im_huanxin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.SearchChatBean;
import com.zentario.mobile.im_huanxin.adapter.SearchChatAdapter;
import com.zentario.mobile.im_huanxin.adapter.SearchChatDanAdapter;
import com.zentario.mobile.im_huanxin.conference.EaseAddQunCeDialog;
import com.zentario.mobile.manager.ContactsManager;
import com.zentario.mobile.manager.EaseForPcRequestMangager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 搜索结果展开页面
 */
public class SearchAllChatMoreActivity extends BaseActivity  implements ZentaRioTitleBar.OnTitleBarClickListener{

    ZentaRioTitleBar headerbar;
    ImageView searchChatBack;
    ImageView searchChatIcon;
    EditText chatSearchEdittext;
    ImageView chatSearchDelete;
    TextView chatSearchCancle;
    ListView chatSearchRecyclerview;
    SmartRefreshLayout refreshLayout;
    /**
     * Current search text. init sets it from the "searchKey" extra and every edit replaces it.
     * getData compares it with the value captured when its request was sent.
     */
    private String searchKeys;
    /**
     * Comma-separated category list sent as the request's "type" field. Summary mode switches it
     * between one and two categories depending on whether there is a keyword.
     */
    private String searchtypes;
    /**
     * Display mode taken from the "type" extra in init. 0 is joined strategy groups, 1 is strategy
     * groups not joined, 2 is users, 3 is ordinary groups and 5 is the summary view.
     */
    private int danSearchType = 0;

    //searchType: 1 按客户(account)过滤，3 按商机(opportunity)过滤

    private int searchType = 0;


    /**
     * One-based page index sent with each request. Every new query or pull-to-refresh resets it to
     * 1, and load-more increments it.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * These three fields hold the row picked for joining between the click that opens the dialog
     * and onActivityResult. They must be set before request 10001 is started.
     */
    private String qunceId;
    private String recordId;
    private String recordName;

    /**
     * Summary rows, each tagged in its types field with the category it came from, so clicks and
     * "more" links can tell the categories apart.
     */
    List<SearchChatBean.QunzuAndUser> allList = new ArrayList<>();
    /**
     * Single-type rows. searchChatDanAdapter is built on this same list, so getData changes it in
     * place and then calls notifyDataSetChanged.
     */
    List<SearchChatBean.QunzuAndUser> danList = new ArrayList<>();
    SearchChatDanAdapter searchChatDanAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through the generated ViewBinder. init reads these fields.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_search_more;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Reads the launch extras. The "type" value picks the mode below, and any other or missing
        // value falls through to summary mode.
        String type = getIntent().getStringExtra("type");
        searchKeys = getIntent().getStringExtra("searchKey");
        searchType = getIntent().getIntExtra("searchType", 0);
        headerbar.setRightImageGone();
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.kehuandjihui));
        // The title bar starts hidden and only the summary branch shows it again. That branch also
        // makes the back arrow INVISIBLE, so the arrow keeps its layout space.
        headerbar.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(searchKeys)) {
            chatSearchEdittext.setText(searchKeys);
        }

        if (!TextUtils.isEmpty(type) && "USER".equals(type)) {
            danSearchType = 2;
            searchChatIcon.setImageResource(R.drawable.icon_search_press);
            chatSearchEdittext.setHint(R.string.search_sousuo);
            searchtypes = "user";
        } else if (!TextUtils.isEmpty(type) && "NoJoinQunce".equals(type)) {
            danSearchType = 1;
            searchChatIcon.setImageResource(R.drawable.chat_search_qunce);
            chatSearchEdittext.setHint(R.string.search_qunce);
            searchtypes = "notJoinStrategyGroup";
        } else if (!TextUtils.isEmpty(type) && "QunZu".equals(type)) {
            searchChatIcon.setImageResource(R.drawable.chat_search_huihua);
            chatSearchEdittext.setHint(R.string.qunliao);
            danSearchType = 3;
            searchtypes = "joinGeneralGroup";
        } else if (!TextUtils.isEmpty(type) && "JoinQunce".equals(type)) {
            searchChatIcon.setImageResource(R.drawable.chat_search_huihua);
            chatSearchEdittext.setHint(R.string.search_qunce);
            danSearchType = 0;
            searchtypes = "joinStrategyGroup";
        } else {
            searchChatIcon.setImageResource(R.drawable.chat_search_qunce);
            chatSearchEdittext.setHint(getString(R.string.search_kehu_jihui));
            danSearchType = 5;
            searchtypes = "joinStrategyGroup";
            headerbar.setVisibility(View.VISIBLE);
            searchChatBack.setVisibility(View.INVISIBLE);
        }
        //其他搜索结果页的适配器
        if (danSearchType != 5 || (danSearchType == 5 && TextUtils.isEmpty(searchKeys))) {
            searchChatDanAdapter = new SearchChatDanAdapter(this, danSearchType == 3, danList);
            chatSearchRecyclerview.setAdapter(searchChatDanAdapter);
        }
        addListener();


        // Summary mode always loads at once. A single-type screen with no keyword waits until the
        // user types.
        if (danSearchType == 5 || !TextUtils.isEmpty(searchKeys)) {
            getData();
        }

    }

    private void addListener() {
        chatSearchEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, including the clear from the delete button. Each change
                // restarts paging at page 1 and sends a new request.
                searchKeys = chatSearchEdittext.getText() + "";
                if (!TextUtils.isEmpty(searchKeys)) {
                    chatSearchDelete.setVisibility(View.VISIBLE);
                } else {
                    chatSearchDelete.setVisibility(View.GONE);
                }
                // In summary mode a keyword searches joined and not-joined strategy groups
                // together. Clearing the keyword goes back to joined groups only, whose results
                // getData then puts into danList under case 5.
                if (danSearchType == 5 && !TextUtils.isEmpty(searchKeys)) {
                    searchtypes = "joinStrategyGroup,notJoinStrategyGroup";
                } else if (danSearchType == 5 && TextUtils.isEmpty(searchKeys)) {
                    searchtypes = "joinStrategyGroup";
                }
                pageNum = 1;
                getData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //单类结果列表的点击
        chatSearchRecyclerview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Mode 1 lists groups the user has not joined, so a click stores the row's ids and
                // asks for confirmation first. The join itself happens in onActivityResult.
                if (danSearchType == 1) {
                    qunceId = danList.get(position)._id;
                    recordId = danList.get(position).recordId;
                    recordName = danList.get(position).recordName;
                    Intent dialogIntent = new Intent(SearchAllChatMoreActivity.this, EaseAddQunCeDialog.class);
                    startActivityForResult(dialogIntent, 10001);
                } else {
                    // Blocks a one-to-one chat with the signed-in user by comparing the row id
                    // with the current user id. A user row opens ChatActivity with the row's
                    // easemobImId and chatType 1, while a group row uses the row's _id and
                    // chatType 2.
                    if (danSearchType == 2 && RunTimeManager.getInstance().getUserId().equals(danList.get(position).id)) {
                        Toast.makeText(SearchAllChatMoreActivity.this, getString(R.string.nochatforower), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent i = new Intent(SearchAllChatMoreActivity.this, ChatActivity.class);
                    if (danSearchType == 2) {
                        i.putExtra("userId", danList.get(position).easemobImId);
                        i.putExtra("chatType", 1);
                    } else {
                        if (danSearchType == 5 || danSearchType == 0) {
                            i.putExtra("recordId", danList.get(position).recordId);
                            i.putExtra("recordName", danList.get(position).recordName);
                        }
                        i.putExtra("userId", danList.get(position)._id);
                        i.putExtra("chatType", 2);
                    }
                    startActivity(i);
                }
            }
        });
        // Same condition as the adapter setup in init. It is checked only once, so a summary
        // screen opened with a keyword never gets these refresh listeners.
        if (danSearchType != 5 || (danSearchType == 5 && TextUtils.isEmpty(searchKeys))) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadmore(true);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    pageNum = 1;
                    getData();
                }
            });
            refreshLayout.setOnLoadmoreListener(refreshLayout1 -> {
                // Paging happens only while the search text is empty. With a keyword, pulling up
                // does not request another page.
                if (TextUtils.isEmpty(searchKeys)) {
                    pageNum++;
                    getData();
                }
            });
        }
        chatSearchCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchChatBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        chatSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the text to empty also fires onTextChanged, which hides this button
                // again and reloads with an empty keyword.
                chatSearchEdittext.setText("");
                chatSearchDelete.setVisibility(View.GONE);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10001 comes from either click path for a not-joined group. Only a RESULT_OK from
        // that dialog goes ahead with the join.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            //加入群策
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // 调用sdk的加群方法
                        EMClient.getInstance().groupManager().joinGroup(qunceId);
                        EaseForPcRequestMangager.getInstance().requestJoinQunCE(qunceId, RunTimeManager.getInstance().getUserId(), "member");
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // After joining, sends a group text message carrying a "JOIN"
                                // attribute with the user's IM id. The message status is set to
                                // SUCCESS. Then the screen opens the group chat with the stored
                                // record fields and finishes itself.
                                JSONArray jsonArray = new JSONArray();
                                jsonArray.put(ContactsManager.getInstance().getUserEaseId());
                                EMMessage message = EMMessage.createTxtSendMessage("“" + RunTimeManager.getInstance().getUserName() + "”" + getString(R.string.joinqunce), qunceId);
                                message.setChatType(EMMessage.ChatType.GroupChat);
                                message.setAttribute("JOIN", jsonArray);
                                message.setStatus(EMMessage.Status.SUCCESS);
                                EMClient.getInstance().chatManager().sendMessage(message);
                                Intent chatForLogIntent = new Intent(SearchAllChatMoreActivity.this, ChatActivity.class);
                                chatForLogIntent.putExtra("chatType", 2);
                                chatForLogIntent.putExtra("userId", qunceId);
                                chatForLogIntent.putExtra("recordId", recordId);
                                chatForLogIntent.putExtra("recordName", recordName);
                                startActivityForResult(chatForLogIntent, 0);
                                finish();
                            }
                        });
                    } catch (final HyphenateException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(SearchAllChatMoreActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                }
            }).start();
        }
    }



    /**
     * 从网络获取数据
     */
    private void getData() {
        RequestParams params = new RequestParams(UrlManager.getIMUrl("searchUserAndImGroupList"));
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.addHeader("Content-Type", "application/json");
        params.setAsJsonContent(true);
        params.setBodyContent(getLoginJsonData());
        // Captures the keyword this request was built with, so a response for outdated text can be
        // told apart from the current one.
        final String requestKeys = searchKeys;
        final ZentarioXutilCallBack<SearchChatBean> searchChatCallBack1 = new ZentarioXutilCallBack<SearchChatBean>(SearchChatBean.class) {
            @Override
            public void handleSuccess(SearchChatBean orderData, String status) {

                // The refresh and load-more spinners stop before the staleness check, so an
                // outdated response still ends the loading animation.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // Drops the response if the text changed after the request was sent. Example: a
                // response for "ab" arriving after the user typed "abc" is ignored.
                if (!TextUtils.equals(requestKeys, searchKeys)) {
                    return;
                }
                // Evaluates to true only when the mode is summary and a keyword is present.
                // Everything else, including summary mode with an empty keyword, takes the paged
                // single-type branch.
                if(danSearchType == 5 && (danSearchType != 5 || !TextUtils.isEmpty(searchKeys))){//汇总结果：每一类最多显示三条
                    if (pageNum == 1) {
                        allList.clear();
                    }
                    if (orderData != null && !ListUtils.isEmpty(orderData.userList)) {
                        // The counter stops each category after its first three rows (i values 0,
                        // 1 and 2). Rows are appended in order: users, joined strategy groups,
                        // not-joined strategy groups, then ordinary groups.
                        int i = 0;
                        for (SearchChatBean.QunzuAndUser user : orderData.userList) {
                            if (i > 2) {
                                break;
                            }else{
                                user.types = "USER";//设置标记以便知道点击的是那一个item
                                allList.add(user);
                            }
                            i++;
                        }
                    }
                    if (orderData != null && !ListUtils.isEmpty(orderData.joinStrategyGroupList)) {
                        int i = 0;
                        for (SearchChatBean.QunzuAndUser user : orderData.joinStrategyGroupList) {
                            if (i > 2) {
                                break;
                            }else{
                                user.types = "JoinQunce";//设置标记以便知道点击的是那一个item
                                allList.add(user);
                            }
                            i++;
                        }
                    }
                    if (orderData != null && !ListUtils.isEmpty(orderData.notJoinStrategyGroupList)) {
                        int i = 0;
                        for (SearchChatBean.QunzuAndUser user : orderData.notJoinStrategyGroupList) {
                            if (i > 2) {
                                break;
                            }else{
                                user.types = "NoJoinQunce";//设置标记以便知道点击的是那一个item
                                allList.add(user);
                            }
                            i++;
                        }
                    }
                    if (orderData != null && !ListUtils.isEmpty(orderData.joinGeneralGroupList)) {
                        int i = 0;
                        for (SearchChatBean.QunzuAndUser user : orderData.joinGeneralGroupList) {
                            if (i > 2) {
                                break;
                            }else{
                                user.types = "QunZu";//设置标记以便知道点击的是那一个item
                                allList.add(user);
                            }
                            i++;
                        }
                    }
                    // A new SearchChatAdapter is built on every summary response and set on the
                    // list. This replaces any single-type adapter that was shown before.
                    SearchChatAdapter searchChatAdapter = new SearchChatAdapter(SearchAllChatMoreActivity.this, allList);
                    searchChatAdapter.setItemListener(chatItemClick);
                    searchChatAdapter.setKeys(searchKeys,searchType);
                    chatSearchRecyclerview.setAdapter(searchChatAdapter);
                }else{
                    //单类结果，支持分页
                    if (pageNum == 1) {
                        danList.clear();
                    }
                    // Picks which response list feeds danList for the current mode. Mode 3 takes
                    // ordinary groups first and then joined strategy groups. Mode 5 arrives here
                    // only with an empty keyword.
                    switch (danSearchType) {
                        case 0://群策
                            if (orderData != null && !ListUtils.isEmpty(orderData.joinStrategyGroupList)) {
                                danList.addAll(orderData.joinStrategyGroupList);
                            }
                            break;
                        case 1://we群策
                            if (orderData != null && !ListUtils.isEmpty(orderData.notJoinStrategyGroupList)) {
                                danList.addAll(orderData.notJoinStrategyGroupList);
                            }
                            break;
                        case 2://人
                            if(orderData != null && !ListUtils.isEmpty(orderData.userList)){
                                danList.addAll(orderData.userList);
                            }
                            break;
                        case 3://普通群组
                            if (orderData != null && !ListUtils.isEmpty(orderData.joinGeneralGroupList)) {
                                danList.addAll(orderData.joinGeneralGroupList);
                            }
                            if(orderData != null && !ListUtils.isEmpty(orderData.joinStrategyGroupList)){
                                danList.addAll(orderData.joinStrategyGroupList);
                            }
                            break;
                        case 5:
                            if(orderData != null && !ListUtils.isEmpty(orderData.joinStrategyGroupList)){
                                danList.addAll(orderData.joinStrategyGroupList);
                            }
                            break;
                    }
                    // Turns load-more off once a later page comes back short. Example: on page 2
                    // with a page size of 10, 17 rows in total is less than 20, so there are no
                    // more pages.
                    if (pageNum != 1 && danList.size() < pageNum * pageSize) {
                        refreshLayout.setEnableLoadmore(false);
                    } else {
                        refreshLayout.setEnableLoadmore(true);
                    }
                    if (searchChatDanAdapter == null) {
                        searchChatDanAdapter = new SearchChatDanAdapter(SearchAllChatMoreActivity.this, danSearchType == 3, danList);
                    }
                    // Restores the single-type adapter if a summary adapter was set, for example
                    // after the keyword was cleared in summary mode.
                    if (chatSearchRecyclerview.getAdapter() != searchChatDanAdapter) {
                        chatSearchRecyclerview.setAdapter(searchChatDanAdapter);
                    }
                    searchChatDanAdapter.setKeys(searchKeys);
                    searchChatDanAdapter.setType(danSearchType);
                    searchChatDanAdapter.setSearchType(searchType);
                    searchChatDanAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void handleFailure(String status) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // A failed request also disables load-more. A later call to getData that succeeds
                // sets it again through the paging check above.
                refreshLayout.setEnableLoadmore(false);
            }
        };

        HttpXutil.postHttp(params, searchChatCallBack1);

    }

    /**
     * Click handlers passed to each SearchChatAdapter. Both read allList by the position the
     * adapter reports.
     */
    SearchChatAdapter.chatItemClick chatItemClick = new SearchChatAdapter.chatItemClick() {
        @Override
        public void loadMoreclick(int position) {
            //这个是点击更多出现的所有子列表
            Intent d = new Intent(SearchAllChatMoreActivity.this, SearchAllChatMoreActivity.class);
            d.putExtra("searchKey", searchKeys);
            d.putExtra("type", allList.get(position).types);
            d.putExtra("searchType", searchType);
            startActivity(d);
        }

        @Override
        public void Itemclick(int position) { //点击每一项
            // Same routing as the single-type list, but decided by the row's types tag instead of
            // the mode. Only "JoinQunce" rows pass recordId and recordName to ChatActivity.
            if ("NoJoinQunce".equals(allList.get(position).types)) {
                qunceId = allList.get(position)._id;
                recordId = allList.get(position).recordId;
                recordName = allList.get(position).recordName;
                Intent dialogIntent = new Intent(SearchAllChatMoreActivity.this, EaseAddQunCeDialog.class);
                startActivityForResult(dialogIntent, 10001);
            } else {
                if ("USER".equals(allList.get(position).types) && RunTimeManager.getInstance().getUserId().equals(allList.get(position).id)) {
                    Toast.makeText(SearchAllChatMoreActivity.this, getString(R.string.nochatforower), Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent i = new Intent(SearchAllChatMoreActivity.this, ChatActivity.class);
                if ("USER".equals(allList.get(position).types)) {
                    i.putExtra("userId", allList.get(position).easemobImId);
                    i.putExtra("chatType", 1);
                } else {
                    if ("JoinQunce".equals(allList.get(position).types)){//我加入的群策
                        i.putExtra("recordId", allList.get(position).recordId);
                        i.putExtra("recordName", allList.get(position).recordName);
                    }
                    i.putExtra("userId", allList.get(position)._id);
                    i.putExtra("chatType", 2);
                }
                startActivity(i);
            }
        }
    };

    /**
     * Same reset-and-reload as the SmartRefreshLayout refresh listener, taking a PtrFrameLayout
     * argument.
     */
    public void onRefresh(PtrFrameLayout frame) {
        pageNum = 1;
        getData();
    }

    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Like the load-more listener, this advances the page only while the search text is empty.
        if (TextUtils.isEmpty(searchKeys)) {
            pageNum++;
            getData();
        }
    }

    /**
     * Builds the request body. pageNum and pageSize are sent as strings, for example
     * {"searchKey":"ab","type":"user","pageNum":"1","pageSize":"10"}. An "objid" field is added
     * only when searchType is 1 or 3.
     */
    private String getLoginJsonData() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("searchKey", searchKeys);
            jobj.put("type", searchtypes);
            jobj.put("pageNum", pageNum + "");
            jobj.put("pageSize", pageSize + "");
            if (searchType == 1) {
                jobj.put("objid", "account");
            } else if (searchType == 3) {
                jobj.put("objid", "opportunity");
            }
            return jobj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only if building the JSON throws. In that case the request goes out with an
        // empty body.
        return "";
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    /**
     * Empty because init hides the title bar's right image.
     */
    @Override
    public void onClickRight(View v) {

    }
}
