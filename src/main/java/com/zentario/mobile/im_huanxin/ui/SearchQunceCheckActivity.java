/*
 * Chat search screen. Each non-empty change to the query field sends the text to an IM search
 * endpoint. The list shows up to three entries from each of four result lists: users, joined
 * general groups, joined strategy groups and not-joined strategy groups. Tapping an entry opens a
 * chat. For a not-joined strategy group, it first opens a confirmation dialog; on an OK result the
 * group is joined on a worker thread, a join notice is sent to the group and the chat opens while
 * this screen finishes. The category labels open a separate search screen with a type string.
 * searchKeys, allList and the saved group fields are shared between the text watcher, the network
 * callback, the item listener and the dialog result.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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

/**
 * 搜索页面
 */
public class SearchQunceCheckActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These view fields are package-visible so the generated ViewBinder can assign them in bind
     * and clear them in unbind.
     */
    @Bind(R.id.qunce_search_query)
    EditText qunceSearchQuery;
    @Bind(R.id.qunce_search_layout)
    RelativeLayout qunceSearchLayout;
    @Bind(R.id.qunce_search_cancle)
    TextView qunceSearchCancle;
    @Bind(R.id.qunce_search_huihua)
    TextView qunceSearchHuihua;
    @Bind(R.id.qunce_search_qunce)
    TextView qunceSearchQunce;
    /**
     * The name reads differently from its id qunce_search_jihui. This label sends type "JIHUI"
     * when clicked.
     */
    @Bind(R.id.qunce_search_jihui)
    TextView jihuiSearchQunce;
    @Bind(R.id.no_search_layout)
    LinearLayout noSearchLayout;
    @Bind(R.id.chat_search_recyclerview)
    ListView chatSearchRecyclerview;
    @Bind(R.id.chat_search_delete)
    ImageView chatSearchDelete;
    /**
     * Rewritten on every text change. The request body, the stale-response check, the adapter and
     * the "more" screen all read it.
     */
    private String searchKeys;//搜索关键字
    private int searchType = 0;//0是全部 1是客户 3是商机
    private String searchtypes;
    /**
     * qunceId, recordId and recordName are saved when a not-joined strategy group is tapped. They
     * are read later in onActivityResult, after the dialog returns.
     */
    private String qunceId;
    private String recordId;
    private String recordName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated binder. The listeners in init dereference
        // these fields.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain all nine ids the binder looks up, or bind fails for the first
        // one it cannot find.
        return R.layout.activity_search_qunce;
    }

    @Override
    public void   init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        qunceSearchQunce.setOnClickListener(this);//动态控件点击事件，必须设置所监听的控件
        jihuiSearchQunce.setOnClickListener(this);
        qunceSearchCancle.setOnClickListener(this);
        qunceSearchHuihua.setOnClickListener(this);
        // The text watcher drives the whole search. Only onTextChanged does work.
        qunceSearchQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Appending "" turns the Editable into a String, so searchKeys is never null here.
                searchKeys = qunceSearchQuery.getText() + "";
                if (!TextUtils.isEmpty(searchKeys)) {
                    chatSearchDelete.setVisibility(View.VISIBLE);
                    noSearchLayout.setVisibility(View.GONE);
                    chatSearchRecyclerview.setVisibility(View.VISIBLE);
                    // A request is sent on every non-empty change. Typing "abc" sends three
                    // requests, for "a", "ab" and "abc". handleSuccess discards any response whose
                    // keys no longer match the field.
                    getData();
                } else {
                    // Clearing the field sends no request. A response still in flight for older
                    // keys is dropped by the key check in handleSuccess.
                    chatSearchDelete.setVisibility(View.GONE);
                    noSearchLayout.setVisibility(View.VISIBLE);
                    chatSearchRecyclerview.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        chatSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires onTextChanged, which already hides this icon and the
                // list and shows the empty layout.
                qunceSearchQuery.setText("");
                chatSearchDelete.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Each category label opens SearchAllChatActivity with its own "type" extra. Cancel closes
     * this screen.
     */
    @Override
    public void onClick(View view) {
        if (view == qunceSearchQuery) {
            Intent intent = new Intent(SearchQunceCheckActivity.this, SearchAllChatActivity.class);
            intent.putExtra("type", "ALL");
            startActivity(intent);
        }
        if (view == qunceSearchQunce) {
            Intent intent = new Intent(SearchQunceCheckActivity.this, SearchAllChatActivity.class);
            intent.putExtra("type", "QUNCE");
            startActivity(intent);
        }
        if (view == jihuiSearchQunce) {
            Intent intent = new Intent(SearchQunceCheckActivity.this, SearchAllChatActivity.class);
            intent.putExtra("type", "JIHUI");
            startActivity(intent);
        }
        if (view == qunceSearchHuihua) {
            Intent intent = new Intent(SearchQunceCheckActivity.this, SearchAllChatActivity.class);
            intent.putExtra("type", "HUIHUA");
            startActivity(intent);
        }
        // Cancel ends the screen without starting anything else.
        if (view == qunceSearchCancle) {
            finish();
        }

    }
    /**
     * Builds the JSON request body. With searchKeys "ab" and searchType at its initial 0, the
     * result is {"searchKey":"ab"}. A searchType of 1 would add "type" from searchtypes and
     * "objid":"account"; 3 would add "objid":"opportunity". If JSON building throws, it returns an
     * empty string and that empty body is posted.
     */
    private String getLoginJsonData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("searchKey", searchKeys);
            if (searchType != 0) {
                jsonObject.put("type", searchtypes);
            }
            if (searchType == 1) {
                jsonObject.put("objid", "account");
            } else if (searchType == 3) {
                jsonObject.put("objid", "opportunity");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return jsonObject.toString();
    }
    /**
     * The merged result rows. The adapter shows this list, and the click listener indexes it by
     * the adapter position, so both must see the same contents.
     */
    List<SearchChatBean.QunzuAndUser> allList = new ArrayList<>();

    /**
     * Posts the current keys as JSON to the "searchUserAndImGroupList" IM endpoint, with the
     * server binding header. It then rebuilds allList from the response and installs a new
     * adapter.
     */
    private void getData() {
        RequestParams params = new RequestParams(UrlManager.getIMUrl("searchUserAndImGroupList"));
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.addHeader("Content-Type", "application/json");
        params.setAsJsonContent(true);
        params.setBodyContent(getLoginJsonData());
        // The keys are captured at send time so the callback can tell whether the query changed
        // while the request was pending.
        final String requestKeys = searchKeys;
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<SearchChatBean>(SearchChatBean.class) {
            @Override
            public void handleSuccess(final SearchChatBean searchChat, String message) {
                // A response for keys that are no longer in the query field is ignored.
                if (!TextUtils.equals(requestKeys, searchKeys)) {
                    return;
                }
                // Clearing first means the list holds only the latest accepted response, never a
                // mix of two searches.
                allList.clear();
                if (searchChat != null && !ListUtils.isEmpty(searchChat.userList)) {
                    int i = 0;
                    for (SearchChatBean.QunzuAndUser qunzuAndUser : searchChat.userList) {
                       // The counter caps each list at three rows. With five users, rows 0, 1 and
                       // 2 are added and the loop breaks when i reaches 3. The screen therefore
                       // shows at most twelve rows across the four lists.
                       if (i>2){
                           break;
                       }
                        // The type tag set here drives the branches in the item listener and is
                        // passed as the category to the "more" screen.
                        qunzuAndUser.types="USER";
                        allList.add(qunzuAndUser);
                        i++;
                    }
                }
                if (searchChat != null && !ListUtils.isEmpty(searchChat.joinGeneralGroupList)) {
                    int i = 0;
                    for (SearchChatBean.QunzuAndUser qunzuAndUser : searchChat.joinGeneralGroupList) {
                        if (i>2){
                            break;
                        }
                        // Joined general groups are tagged "QunZu" and open as group chats by _id.
                        qunzuAndUser.types="QunZu";
                        allList.add(qunzuAndUser);
                        i++;
                    }
                }
                if (searchChat != null && !ListUtils.isEmpty(searchChat.joinStrategyGroupList)) {
                    int i = 0;
                    for (SearchChatBean.QunzuAndUser qunzuAndUser : searchChat.joinStrategyGroupList) {
                        if (i>2){
                            break;
                        }
                        // Joined strategy groups also pass recordId and recordName into the chat.
                        qunzuAndUser.types="JoinQunce";
                        allList.add(qunzuAndUser);
                        i++;
                    }
                }
                if (searchChat != null && !ListUtils.isEmpty(searchChat.notJoinStrategyGroupList)) {
                    int i = 0;
                    for (SearchChatBean.QunzuAndUser qunzuAndUser : searchChat.notJoinStrategyGroupList) {
                        if (i>2){
                            break;
                        }
                        // Not-joined strategy groups are the only rows that lead to the join
                        // dialog.
                        qunzuAndUser.types="NoJoinQunce";
                        allList.add(qunzuAndUser);
                        i++;
                    }
                }
                // A fresh adapter is created for each accepted response, with the shared click
                // listener and the keys the response matched.
                SearchChatAdapter searchAdapter = new SearchChatAdapter(SearchQunceCheckActivity.this, allList);
                searchAdapter.setItemListener(chatItemClick);
                searchAdapter.setKeys(searchKeys, searchType );
                chatSearchRecyclerview.setAdapter(searchAdapter);
            }

            // On failure nothing changes, so the previous results stay on screen.
            @Override
            public void handleFailure(String message) {

            }
        });
    }
    /**
     * Click handler shared by every adapter. Each position indexes allList.
     */
    SearchChatAdapter.chatItemClick chatItemClick =new SearchChatAdapter.chatItemClick() {
        @Override
        public void loadMoreclick(int position) {
            // Opens the full category list. It passes the tapped row's type tag and the current
            // keys and searchType.
            Intent intent = new Intent(SearchQunceCheckActivity.this, SearchAllChatMoreActivity.class);
            intent.putExtra("searchKey",searchKeys);
            intent.putExtra("type", allList.get(position).types);
            intent.putExtra("searchType", searchType);
            startActivity(intent);
        }
        @Override
        public void Itemclick(int position) {
            // For a not-joined strategy group, the id and record fields are saved before the
            // dialog opens. onActivityResult runs later and has only these fields to work from.
            if ("NoJoinQunce".equals(allList.get(position).types)){
                qunceId= allList.get(position)._id;
                recordId=allList.get(position).recordId;
                recordName=allList.get(position).recordName;
                Intent intent = new Intent(SearchQunceCheckActivity.this, EaseAddQunCeDialog.class);
                startActivityForResult(intent,10001);
            }else {
                // A user row whose id equals the logged-in user id shows a toast and opens no
                // chat. The match is on the id field, while the chat itself uses easemobImId.
                if ("USER".equals(allList.get(position).types) && RunTimeManager.getInstance().getUserId().equals(allList.get(position).id)) {
                    Toast.makeText(SearchQunceCheckActivity.this, getString(R.string.nochatforower), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(SearchQunceCheckActivity.this, ChatActivity.class);
                    // Single chats use chatType 1 with the user's easemobImId. Groups use chatType
                    // 2 with the group's _id.
                    if ("USER".equals(allList.get(position).types)) {
                        intent.putExtra("userId", allList.get(position).easemobImId);
                        intent.putExtra("chatType", 1);
                    } else {
                        if ("JoinQunce".equals(allList.get(position).types)) {
                            intent.putExtra("recordId", allList.get(position).recordId);
                            intent.putExtra("recordName", allList.get(position).recordName);
                        }
                        intent.putExtra("userId", allList.get(position)._id);
                        intent.putExtra("chatType", 2);
                    }
                    startActivity(intent);
                }
            }

        }
    };


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Runs only when the join dialog, started with request code 10001, returns RESULT_OK. Any
        // other result leaves this screen as it is.
        if (requestCode == 10001 && resultCode == RESULT_OK) {//群策略
            // joinGroup can throw HyphenateException, and it runs on a worker thread so the UI
            // thread is not held while it works.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        EMClient.getInstance().groupManager().joinGroup(qunceId);
                        // Registers the membership with the server as role "member", using the id
                        // saved when the row was tapped.
                        EaseForPcRequestMangager.getInstance().requestJoinQunCE(qunceId, RunTimeManager.getInstance().getUserId(), "member");
                        // Building the message and starting the chat are posted back to the UI
                        // thread, because startActivityForResult and finish are activity calls.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONArray jsonArray = new JSONArray();
                                jsonArray.put(ContactsManager.getInstance().getUserEaseId());
                                // The notice text is the user's name in quotes followed by the
                                // joinqunce string, addressed to the group id. The JSON array
                                // holds only the current user's IM id.
                                EMMessage message = EMMessage.createTxtSendMessage("“" + RunTimeManager.getInstance().getUserName() + "”" + SearchQunceCheckActivity.this.getString(R.string.joinqunce), qunceId);
                                message.setChatType(EMMessage.ChatType.GroupChat);
                                message.setAttribute("JOIN", jsonArray);
                                // The status is set to SUCCESS before sendMessage is called, so
                                // the message starts out marked as succeeded.
                                message.setStatus(EMMessage.Status.SUCCESS);
                                EMClient.getInstance().chatManager().sendMessage(message);
                                Intent intent = new Intent(SearchQunceCheckActivity.this, ChatActivity.class);
                                intent.putExtra("chatType", 2);
                                intent.putExtra("userId", qunceId);
                                intent.putExtra("recordId", recordId);
                                intent.putExtra("recordName", recordName);
                                // The chat opens with the group id and the saved record id and
                                // name. This screen then finishes, so back navigation does not
                                // return to the search.
                                startActivityForResult(intent, 0);
                                SearchQunceCheckActivity.this.finish();
                            }
                        });
                    } catch (HyphenateException e) {
                        // If the SDK join throws, the exception is printed. The same server
                        // request, join notice and chat launch still run, so the user reaches the
                        // group chat either way.
                        e.printStackTrace();
                        EaseForPcRequestMangager.getInstance().requestJoinQunCE(qunceId, RunTimeManager.getInstance().getUserId(), "member");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONArray jsonArray = new JSONArray();
                                jsonArray.put(ContactsManager.getInstance().getUserEaseId());
                                EMMessage message = EMMessage.createTxtSendMessage("“" + RunTimeManager.getInstance().getUserName() + "”" + SearchQunceCheckActivity.this.getString(R.string.joinqunce), qunceId);
                                message.setChatType(EMMessage.ChatType.GroupChat);
                                message.setAttribute("JOIN", jsonArray);
                                message.setStatus(EMMessage.Status.SUCCESS);
                                EMClient.getInstance().chatManager().sendMessage(message);
                                Intent intent = new Intent(SearchQunceCheckActivity.this, ChatActivity.class);
                                intent.putExtra("chatType", 2);
                                intent.putExtra("userId", qunceId);
                                intent.putExtra("recordId", recordId);
                                intent.putExtra("recordName", recordName);
                                startActivityForResult(intent, 0);
                                SearchQunceCheckActivity.this.finish();
                            }
                        });
                    }
                }
            }).start();
        }
    }
}
