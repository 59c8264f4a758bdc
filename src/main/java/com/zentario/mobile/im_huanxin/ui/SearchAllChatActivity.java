/*
 * Search screen for contacts and chat groups that shows at most three hits per category in one
 * list. init reads the intent's type extra to set the icon, the hint and the type filter, then
 * attaches listeners. Each text change stores the key in searchKey and posts it to the IM search
 * endpoint, and the reply rebuilds allList and a fresh adapter. Row taps go through chatItemClick,
 * which opens a chat, a more-results screen, or a join dialog for a strategy group the user has
 * not joined; an OK from that dialog runs the join in onActivityResult.
 */
package com.zentario.mobile.im_huanxin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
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
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class SearchAllChatActivity extends BaseActivity {
    @Bind(R.id.search_chat_back)
    ImageView searchChatBack;
    @Bind(R.id.search_chat_icon)
    ImageView searchChatIcon;
    @Bind(R.id.chat_search_edittext)
    EditText chatSearchEdittext;
    @Bind(R.id.chat_search_delete)
    ImageView chatSearchDelete;
    @Bind(R.id.chat_search_cancle)
    TextView chatSearchCancle;
    @Bind(R.id.chat_search_recyclerview)
    ListView chatSearchRecyclerview;


    SearchChatDanAdapter searchChatDanAdapter;
    private int searchType = 0;//搜索类型 0-全部  1-群策   2-会话  3-机会群策
    private int pageNum = 1;
    private int pageSize = 3;
    /**
     * Flattened result rows in display order; positions passed to chatItemClick index into this
     * list, so it must stay in step with the adapter built from it.
     */
    List<SearchChatBean.QunzuAndUser> allList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields; every view access in this class relies on them being bound.
        ButterKnife.bind(this);

    }

    /**
     * 初始化
     */
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The type extra picks one of four modes; anything other than QUNCE, HUIHUA or JIHUI,
        // including a missing extra, falls to the search-everything branch.
        String type = getIntent().getStringExtra("type");
        searchKey = getIntent().getStringExtra("searchKey");
        if (!TextUtils.isEmpty(type) && "QUNCE".equals(type)) {
            searchType = 1;
            searchChatIcon.setImageResource(R.drawable.chat_search_qunce);
            chatSearchEdittext.setHint(R.string.search_qunce);
            // QUNCE and JIHUI send the same type filter and differ only in icon, hint and the
            // objid that getLoginJsonData adds.
            searchtypes = "joinStrategyGroup,notJoinStrategyGroup";

        } else if (!TextUtils.isEmpty(type) && "HUIHUA".equals(type)) {
            searchType = 2;
            searchChatIcon.setImageResource(R.drawable.chat_search_huihua);
            chatSearchEdittext.setHint(R.string.search_huihua);
            searchtypes = "user,joinGeneralGroup";
        } else if (!TextUtils.isEmpty(type) && "JIHUI".equals(type)) {
            searchType = 3;
            searchChatIcon.setImageResource(R.drawable.chat_search_qunce_jihui);
            chatSearchEdittext.setHint(R.string.search_jihui_qunce);
            searchtypes = "joinStrategyGroup,notJoinStrategyGroup";
        } else {
            searchChatIcon.setImageResource(R.drawable.icon_search_press);
            chatSearchEdittext.setHint(R.string.sousuo);
            searchType = 0;
            searchtypes = null;
            // Only this branch prefills the box and searches at once; the filtered modes wait for
            // typing. This setText runs before addListener attaches the watcher, so the explicit
            // getData call is what starts the search.
            if (!TextUtils.isEmpty(searchKey)) {
                chatSearchEdittext.setText(searchKey);
            }
            getData();
        }
        addListener();

    }

    private void addListener() {
        chatSearchEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke sends a request; replies for older keys are dropped in
                // handleSuccess. An emptied box hides the list and the delete icon and sends
                // nothing.
                searchKey = chatSearchEdittext.getText() + "";
                if (!TextUtils.isEmpty(searchKey)) {
                    chatSearchDelete.setVisibility(View.VISIBLE);
                    chatSearchRecyclerview.setVisibility(View.VISIBLE);
                    getData();
                } else {
                    chatSearchDelete.setVisibility(View.GONE);
                    chatSearchRecyclerview.setVisibility(View.GONE);
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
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
                // Emptying the text also fires onTextChanged, which hides the list.
                chatSearchEdittext.setText("");
                chatSearchDelete.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        RequestParams params = new RequestParams(UrlManager.getIMUrl("searchUserAndImGroupList"));
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.addHeader("Content-Type", "application/json");
        params.setAsJsonContent(true);
        params.setBodyContent(getLoginJsonData());
        // Captures the key this request was made for, so a late reply can be compared with
        // whatever has been typed since.
        final String requestKey = searchKey;
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<SearchChatBean>(SearchChatBean.class) {
            @Override
            public void handleSuccess(SearchChatBean mBaseEntity, String method) {
                // Example: typing a then ab sends two requests; if the reply for a arrives after
                // ab was typed, requestKey a differs from searchKey ab and that reply is
                // discarded.
                if (!TextUtils.equals(requestKey, searchKey)) {
                    return;
                }
                // Rows are rebuilt on each accepted reply in fixed order: users, joined ordinary
                // groups, joined strategy groups, unjoined strategy groups. The types tag set on
                // each row drives both the adapter and the click handler.
                allList.clear();
                if (mBaseEntity != null && !ListUtils.isEmpty(mBaseEntity.userList)) {
                    int i = 0;
                    for (SearchChatBean.QunzuAndUser qunzuAndUser : mBaseEntity.userList) {
                        // i counts rows taken, so each category adds at most three: with five
                        // users, rows 0, 1 and 2 are added and the loop stops when i reaches 3.
                        if (i > 2) {
                            break;
                        }
                        qunzuAndUser.types = "USER";
                        allList.add(qunzuAndUser);
                        i++;
                    }

                }
                if (mBaseEntity != null && !ListUtils.isEmpty(mBaseEntity.joinGeneralGroupList)) {
                    int i = 0;
                    for (SearchChatBean.QunzuAndUser qunzuAndUser : mBaseEntity.joinGeneralGroupList) {
                        if (i > 2) {
                            break;
                        }
                        qunzuAndUser.types = "QunZu";
                        allList.add(qunzuAndUser);
                        i++;
                    }
                }
                if (mBaseEntity != null && !ListUtils.isEmpty(mBaseEntity.joinStrategyGroupList)) {
                    int i = 0;
                    for (SearchChatBean.QunzuAndUser qunzuAndUser : mBaseEntity.joinStrategyGroupList) {
                        if (i > 2) {
                            break;
                        }
                        qunzuAndUser.types = "JoinQunce";
                        allList.add(qunzuAndUser);
                        i++;
                    }
                }
                if (mBaseEntity != null && !ListUtils.isEmpty(mBaseEntity.notJoinStrategyGroupList)) {
                    int i = 0;
                    for (SearchChatBean.QunzuAndUser qunzuAndUser : mBaseEntity.notJoinStrategyGroupList) {
                        if (i > 2) {
                            break;
                        }
                        qunzuAndUser.types = "NoJoinQunce";
                        allList.add(qunzuAndUser);
                        i++;
                    }
                }
                // A new adapter is built per reply rather than updating the old one; it receives
                // the key and mode plus chatItemClick for row taps.
                SearchChatAdapter adapter = new SearchChatAdapter(SearchAllChatActivity.this, allList);
                adapter.setItemListener(chatItemClick);
                adapter.setKeys(searchKey, searchType);
                chatSearchRecyclerview.setAdapter(adapter);

            }

            // Failures do nothing, so the list keeps its previous results.
            @Override
            public void handleFailure(String errMsg) {

            }
        });
    }

    private String searchKey;
    /**
     * Comma-separated filter sent as the request's type field; it stays null in search-everything
     * mode, where no type field is sent.
     */
    private String searchtypes;
    SearchChatAdapter.chatItemClick chatItemClick = new SearchChatAdapter.chatItemClick() {
        @Override
        public void loadMoreclick(int postion) {
            // Opens the full result list for the tapped row's category, passing its types tag with
            // the current key and mode.
            Intent intentall = new Intent(SearchAllChatActivity.this, SearchAllChatMoreActivity.class);
            intentall.putExtra("searchKey", searchKey);
            intentall.putExtra("type", allList.get(postion).types);
            intentall.putExtra("searchType", searchType);
            startActivity(intentall);
        }

        @Override
        public void Itemclick(int postion) {
            // Unjoined strategy groups are not opened directly; their ids go into fields because
            // the dialog's answer arrives later in onActivityResult under request code 10001.
            if ("NoJoinQunce".equals(allList.get(postion).types)) {
                qunceId = allList.get(postion)._id;
                recordId = allList.get(postion).recordId;
                recordName = allList.get(postion).recordName;
                Intent intent = new Intent(SearchAllChatActivity.this, EaseAddQunCeDialog.class);
                startActivityForResult(intent, 10001);
            } else if ("USER".equals(allList.get(postion).types) && RunTimeManager.getInstance().getUserId().equals(allList.get(postion).id)) {
                Toast.makeText(SearchAllChatActivity.this, getString(R.string.nochatforower), Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(SearchAllChatActivity.this, ChatActivity.class);
                // Users open by easemobImId as chatType 1; every group kind opens by _id as
                // chatType 2, and joined strategy groups also carry their record id and name.
                if ("USER".equals(allList.get(postion).types)) {
                    intent.putExtra("userId", allList.get(postion).easemobImId);
                    intent.putExtra("chatType", 1);
                } else {
                    if ("JoinQunce".equals(allList.get(postion).types)) {//已加入的群策
                        intent.putExtra("recordId", allList.get(postion).recordId);
                        intent.putExtra("recordName", allList.get(postion).recordName);
                    }
                    intent.putExtra("userId", allList.get(postion)._id);
                    intent.putExtra("chatType", 2);
                }
                startActivity(intent);
            }
        }
    };

    /**
     * 获取参数
     */
    private String getLoginJsonData() {
        // Example: mode 3 with key x gives
        // {"searchKey":"x","type":"joinStrategyGroup,notJoinStrategyGroup","objid":"opportunity"};
        // mode 2 adds no objid, and mode 0 sends only searchKey.
        JSONObject json = new JSONObject();
        try {
            json.put("searchKey", searchKey);
            if (searchType != 0) {
                json.put("type", searchtypes);
            }
            if (searchType == 1) {//qunce
                json.put("objid", "account");
            } else if (searchType == 3) {//机会群策
                json.put("objid", "opportunity");
            }
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when a put throws; the request then goes out with an empty body.
        return "";

    }

    /**
     * Written by Itemclick for the tapped unjoined group and read back in onActivityResult once
     * the dialog closes.
     */
    private String qunceId, recordId, recordName;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK from the join dialog acts; any other result leaves the search screen as it
        // is.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            // The join runs off the main thread because the SDK's joinGroup is a blocking call. If
            // it throws HyphenateException, the error is only printed and no message or chat
            // screen follows.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        EMClient.getInstance().groupManager().joinGroup(qunceId);
                        EaseForPcRequestMangager.getInstance().requestJoinQunCE(qunceId, RunTimeManager.getInstance().getUserId(), "member");
                        // Message sending and navigation return to the UI thread and run only
                        // after both join calls have returned.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONArray array = new JSONArray();
                                array.put(ContactsManager.getInstance().getUserEaseId());
                                // Announces the join to the group as a text message with a JOIN
                                // attribute holding the user's IM id, then opens the group chat
                                // and closes this screen.
                                EMMessage message = EMMessage.createTxtSendMessage("“" + RunTimeManager.getInstance().getUserName() + "”" + getString(R.string.joinqunce), qunceId);
                                message.setChatType(EMMessage.ChatType.GroupChat);
                                message.setAttribute("JOIN", array);
                                message.setStatus(EMMessage.Status.SUCCESS);
                                EMClient.getInstance().chatManager().sendMessage(message);
                                //加入之后跳转到聊天界面
                                Intent intent = new Intent(SearchAllChatActivity.this, ChatActivity.class);
                                intent.putExtra("chatType", 2);// 2代表群聊
                                intent.putExtra("userId", qunceId);
                                intent.putExtra("recordId", recordId);
                                intent.putExtra("recordName", recordName);
                                startActivityForResult(intent, 0);
                                finish();
                            }
                        });

                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }

                }
            }).start();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_search;
    }
}
