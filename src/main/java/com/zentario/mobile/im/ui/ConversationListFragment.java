/*
 * Conversation list screen built on the EaseUI list fragment. The "mURL" argument read in initView
 * decides whether tapping a conversation opens the chat at once ("lyj") or first asks through a
 * share dialog. Row 0 of the list is an entry to the groups screen, so conversation lookups
 * subtract one from the tapped position. The item click stores the chosen conversation and user
 * name in fields that the share dialog's confirm button reads later, so the dialog must only be
 * shown after a row is tapped. The title bar's right button opens a popup for starting a new chat
 * or group.
 */
package com.zentario.mobile.im.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zentario.mobile.R;
import com.zentario.mobile.im.UIControl;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.activity.NewChatYXActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.easeui.ui.EaseConversationListFragment;
import com.easemob.easeui.utils.EaseUserUtils;
import com.easemob.util.NetUtils;
import com.torrimex.view.custom.CustomDialog;

/**
 * 会话列表页面
 */
public class ConversationListFragment extends EaseConversationListFragment {
    /**
     * Conversation of the most recently tapped row, set in the item click handler and read again
     * when the share dialog is confirmed.
     */
    private EMConversation conversation;
    /**
     * User name of the tapped conversation; it is compared with the logged-in user to block
     * self-chat and passed to UIControl.openChatUI.
     */
    private String username;/**会话名称*/
    private TextView errorText;
    /**
     * "lyj" and "正在分享" both hide the select-person button, but only "lyj" skips the share dialog.
     * It is compared with URL.equals on tap, so it needs a non-null value by then.
     */
    private String URL;
    /**
     * Language code read once when the fragment is created; "en" selects English labels in
     * setShareDialog, and any other value selects the Chinese ones.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    @Override
    protected void initView() {
        super.initView();
        URL = getArguments().getString("mURL");
        if ("lyj".equals(URL)) {
            btnSelectPerson.setVisibility(View.GONE);
        }else if ("正在分享".equals(URL)) {
            btnSelectPerson.setVisibility(View.GONE);
        }
        // The network error row goes into the base class's error container; its errorText is later
        // set by onConnectionDisconnected.
        View errorView = (LinearLayout) View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);
        errorItemContainer.addView(errorView);
        errorText = (TextView) errorView.findViewById(R.id.tv_connect_errormsg);
        // The click casts the host to MainUIActivity, so this fragment must be hosted there; it
        // hides the footer menu and switches to tab 4.
        btnSelectPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainUIActivity)getActivity()).menu_foot.setVisibility(View.GONE);
               ((MainUIActivity)getActivity()).tabSelect(4);
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPowWindouwx();
            }
        });
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // The list is registered for a context menu, but onCreateContextMenu below adds no items.
        registerForContextMenu(conversationListView);
        conversationListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Only swipe button index 0 is handled. It removes the conversation while keeping
                // its messages (deleteMessage false), and refresh reloads the list.
                switch (index) {
                    case 0:
                        boolean deleteMessage = false;
                        // Same minus-one offset as the item click handler, where position 0 is the
                        // groups entry rather than a conversation.
                        EMConversation tobeDeleteCons = conversationListView.getItem(position-1);
                        EMChatManager.getInstance().deleteConversation(tobeDeleteCons.getUserName(), tobeDeleteCons.isGroup(), deleteMessage);
                        refresh();
                        break;
                }
                return false;
            }
        });
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position==0){
                    // For one fixed organisation id a toast is shown instead of opening
                    // GroupsActivity.
                    if ("cc201307019DXlPd701".equals(RunTimeManager.getInstance().getOrgId())){
                        Toast.makeText(getActivity(),getResources().getString(R.string.tiyan),Toast.LENGTH_SHORT).show();
                    }else {
                        startActivity(new Intent(getActivity(), GroupsActivity.class));
                    }

                }else{
                    conversation = conversationListView.getItem(position-1);
                    username = conversation.getUserName();
                    if (username.equals(EMChatManager.getInstance().getCurrentUser()))
                        Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                    else {
                        // Example: with URL "lyj", tapping row 3 opens the chat for item 2
                        // directly; with any other URL the share dialog asks first.
                        if (URL.equals("lyj")) {
                            //点击跳转 传参
                            String nickName = EaseUserUtils.getUserNickName(username);
                            UIControl.openChatUI(getActivity(), username, nickName, conversation.isGroup());
                        } else {
                            setShareDialog();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onConnectionDisconnected() {
        super.onConnectionDisconnected();
        // A network that exists but cannot reach the chat server gets the server message; no
        // network at all gets the network message.
        if (NetUtils.hasNetwork(getActivity())){
            errorText.setText(R.string.can_not_connect_chat_server_connection);
        }
        else{
            errorText.setText(R.string.the_current_network);

        }
    }
    /**
     * 不显示长按菜单
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Both flags become true only for the delete_conversation item; in that case the method
        // returns true without calling super.
        boolean handled = false;
        boolean deleteMessage = false;
        if (item.getItemId() == R.id.delete_conversation) {
            deleteMessage = true;
            handled = true;
        }
        EMConversation tobeDeleteCons = conversationListView.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
        EMChatManager.getInstance().deleteConversation(tobeDeleteCons.getUserName(), tobeDeleteCons.isGroup(),deleteMessage);
        refresh();
        return handled ? true : super.onContextItemSelected(item);
    }
    /**
     * Dialog labels follow mEns. Confirm opens the chat for the stored username and conversation,
     * and cancel finishes the whole host activity, not just the dialog.
     */
    public void setShareDialog(){
        String content;
        String right;
        String cancel;
        if ("en".equals(mEns)){
          content = "What you share";
          right = "Determine";
          cancel = "Cancel";
        }else {
          content = "您分享的内容";
          right = "确定";
          cancel = "取消";
        }

        final CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setMessage(ConversationListFragment.this.getString(R.string.shareing));
        builder.setTitle(content);
        builder.setPositiveButton(right,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //点击跳转 传参
                String nickName = EaseUserUtils.getUserNickName(username);
                UIControl.openChatUI(getActivity(),username,nickName,conversation.isGroup());
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }
    /**PopupWindowx
     *  **/
    private void showPowWindouwx(){
        // The popup is inflated from pop_yunxin with two entries; each click starts its screen,
        // then dismisses the popup.
        View popyunxin = View.inflate(getContext(), R.layout.pop_yunxin,null);
        TextView xjdh_yx = (TextView) popyunxin.findViewById(R.id.xjdh_yx);
        TextView xjql_yx = (TextView) popyunxin.findViewById(R.id.xjql_yx);
        final PopupWindow popupWindow = new PopupWindow(popyunxin, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        xjdh_yx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NewChatYXActivity.class));
                popupWindow.dismiss();
            }
        });
        xjql_yx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), NewGroupActivity.class), 0);
                popupWindow.dismiss();
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(pop_location);
    }

}
