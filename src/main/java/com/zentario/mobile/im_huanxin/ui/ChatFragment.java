/*
 * Shows one conversation as a simple two-line list and sends text messages into it. initView reads
 * the arguments and finds the views; setUpView then wires the title bar, the list and the send
 * button and loads the messages. Between onResume and onPause the fragment is registered as an
 * EMClient message listener, and received or recalled messages of this conversation trigger a
 * reload on the UI thread. Every reload rebuilds the shared messages list from the conversation's
 * stored messages.
 */
package com.zentario.mobile.im_huanxin.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.im_huanxin.utils.EaseCommonUtils;
import com.zentario.mobile.im_huanxin.utils.EaseUserUtils;
import com.zentario.mobile.manager.NormalCreatManager;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天: the messages of one conversation ("userId"; "chatType" 2 group, 3 chat room) with a text
 * input to send more. New messages of the conversation show as they arrive. In a group of a CRM
 * record ("recordId", "recordName") the right title button creates a task or an event related to
 * that record (NormalCreatManager; its result comes back here with request code 16).
 */
public class ChatFragment extends EaseBaseFragment implements EMMessageListener, ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * Only a result carrying this request code reloads the messages; other request codes pass
     * through unhandled.
     */
    private static final int REQUEST_NEW_TASK_OR_EVENT = 16;
    /** 单聊 */
    public static final int CHATTYPE_SINGLE = 1;
    /** 群聊 */
    public static final int CHATTYPE_GROUP = 2;
    /** 聊天室 */
    public static final int CHATTYPE_CHATROOM = 3;

    private ZentaRioTitleBar headerbar;
    private ListView messageListView;
    private EditText inputText;
    private Button sendButton;
    /**
     * Stays one-to-one when there are no arguments or no "chatType" key.
     */
    private int chatType = CHATTYPE_SINGLE;
    private String toChatUsername;
    private String recordId;
    private String recordName;
    private String userName;
    /**
     * Filled only by refreshMessages, which clears and refills it; MessageAdapter reads it
     * directly, so it must change only on the UI thread and before notifyDataSetChanged.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    protected void initView() {
        // Arguments can be absent; the ids then stay null and only the default chat type applies.
        Bundle args = getArguments();
        if (args != null) {
            chatType = args.getInt("chatType", CHATTYPE_SINGLE);
            toChatUsername = args.getString("userId");
            recordId = args.getString("recordId");
            recordName = args.getString("recordName");
            userName = args.getString("userName");
        }
        // getView is not null here because initView runs from onActivityCreated, after
        // onCreateView has returned the inflated layout.
        headerbar = (ZentaRioTitleBar) getView().findViewById(R.id.headerbar);
        messageListView = (ListView) getView().findViewById(R.id.chat_message_list);
        inputText = (EditText) getView().findViewById(R.id.chat_input);
        sendButton = (Button) getView().findViewById(R.id.chat_send);
    }

    @Override
    protected void setUpView() {
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getChatTitle());
        // The new button appears only for a group or chat room that has a record id.
        if (chatType != CHATTYPE_SINGLE && !TextUtils.isEmpty(recordId)) {
            headerbar.setRightText(getString(R.string.xinjian));
        }
        adapter = new MessageAdapter();
        messageListView.setAdapter(adapter);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so input of only spaces is not sent; the field is cleared only after a
                // send.
                String content = inputText.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    sendTextMessage(content);
                    inputText.setText("");
                }
            }
        });
        // The adapter must already be set, since refreshMessages notifies it.
        refreshMessages();
    }

    /**
     * The name passed in, else the user's nickname for a one-to-one chat, else the record name of
     * a group, else the id.
     */
    private String getChatTitle() {
        // Order of preference: a one-to-one chat opened without "userName" whose user has no
        // nickname falls through to the bare id.
        if (!TextUtils.isEmpty(userName)) {
            return userName;
        }
        if (chatType == CHATTYPE_SINGLE) {
            String nick = EaseUserUtils.getUserNickName(toChatUsername);
            if (!TextUtils.isEmpty(nick)) {
                return nick;
            }
        } else if (!TextUtils.isEmpty(recordName)) {
            return recordName;
        } else if (EMClient.getInstance().groupManager().getGroup(toChatUsername) != null) {
            return EMClient.getInstance().groupManager().getGroup(toChatUsername).getGroupName();
        }
        // Never returns null, so the title bar always gets text.
        return toChatUsername == null ? "" : toChatUsername;
    }

    private void sendTextMessage(String content) {
        // The message is created for a one-to-one chat; its chat type is switched for groups and
        // chat rooms, which must happen before sendMessage.
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        if (chatType == CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == CHATTYPE_CHATROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        // Reloads straight after handing the message to the chat manager, since the user's own
        // sent messages do not come back through onMessageReceived.
        refreshMessages();
    }

    private void refreshMessages() {
        messages.clear();
        // If no conversation is found, the list stays empty and only the adapter is notified.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null && conversation.getAllMessages() != null) {
            messages.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            // Scrolls to the last row so the newest message is visible; with 5 messages it selects
            // position 4.
            messageListView.setSelection(messages.size() - 1);
        }
    }

    /**
     * Messages are for this conversation when they come from the other user (one-to-one) or are
     * addressed to the group.
     */
    private boolean isOfThisConversation(EMMessage message) {
        // A one-to-one message matches on its sender and a group message on its recipient; for
        // example, a group message to "g1" matches when toChatUsername is "g1", whoever sent it.
        String id = chatType == CHATTYPE_SINGLE ? message.getFrom() : message.getTo();
        return toChatUsername != null && toChatUsername.equals(id);
    }

    private void refreshOnUiThread(List<EMMessage> changed) {
        // One matching message is enough; the loop stops at the first, and a single reload covers
        // the whole batch.
        boolean mine = false;
        for (EMMessage message : changed) {
            if (isOfThisConversation(message)) {
                mine = true;
                break;
            }
        }
        // The reload is posted to the UI thread because it touches the list and the adapter;
        // getActivity is null once the fragment is detached, and isAdded is checked again when the
        // task runs, since the fragment may be removed in between.
        if (mine && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        refreshMessages();
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Added in onResume and removed in onPause, so the calls stay paired and no callbacks
        // reach a paused fragment.
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onPause() {
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onPause();
    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        // Received and recalled batches go through the same filter and reload; read, delivered,
        // command and change callbacks do nothing.
        refreshOnUiThread(list);
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
    }

    @Override
    public void onMessageRead(List<EMMessage> list) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {
    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {
        refreshOnUiThread(list);
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }

    @Override
    public void onClickLeft(View v) {
        hideSoftKeyboard();
        // Hides the keyboard before finishing so it does not stay up over the previous screen.
        getActivity().finish();
    }

    /**
     * 新建任务或事件, related to the group's record.
     */
    @Override
    public void onClickRight(View v) {
        // Kept in the same order as labels, so the chosen index picks the matching API name: index
        // 1, the event label, passes "Event".
        final String[] apiNames = {"Task", "Event"};
        String[] labels = {getString(R.string.manager_new_task), getString(R.string.manger_new_event)};
        new AlertDialog.Builder(getActivity()).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The loading dialog is shown here and passed to NormalCreatManager; this fragment
                // keeps no reference with which to dismiss it.
                CallLogLoadingDialog loading = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);
                loading.show();
                // The conversation id goes in two argument positions, along with the current IM
                // user's name.
                new NormalCreatManager(ChatFragment.this).ChatNewTaskOrEvent(apiNames[which], toChatUsername, recordId,
                        recordName, EMClient.getInstance().getCurrentUser(), toChatUsername, loading);
            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the create flow with request code 16 reloads the list, so messages that
        // arrived meanwhile appear.
        if (requestCode == REQUEST_NEW_TASK_OR_EVENT) {
            refreshMessages();
        }
    }

    /**
     * One row a message: the sender and the message text (EaseCommonUtils' digest for other
     * kinds). Sent messages are shown as "我".
     */
    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The platform two-line row is inflated once for each recycled view; text1 holds
                // the sender and text2 the content, and both are set on every bind.
                convertView = LayoutInflater.from(getActivity()).inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            EMMessage message = getItem(position);
            TextView from = (TextView) convertView.findViewById(android.R.id.text1);
            TextView content = (TextView) convertView.findViewById(android.R.id.text2);
            // Sent messages get a fixed label; received ones look up the nickname by sender id
            // through EaseUserUtils.
            if (message.direct() == EMMessage.Direct.SEND) {
                from.setText("我");
            } else {
                from.setText(EaseUserUtils.getUserNickName(message.getFrom()));
            }
            content.setText(EaseCommonUtils.getMessageDigest(message, getActivity()));
            return convertView;
        }
    }
}
