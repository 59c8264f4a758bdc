/*
 * Runs the chat conversation list screen with a header bar and routes each tapped row to a
 * pending-task list, the schedule, or a chat. It also handles the create menu and builds new
 * records from the phone's contacts. initView registers on the event bus, adds a network error
 * row, installs this fragment as the EaseChatInterFace create handler and fills the header. Create
 * options "8" and "9" run a chain: requestJurisdiction, then setHttp, then a two-item dialog, then
 * clickImportFromContactBook or clickNewContact. The contact picker answers in onActivityResult,
 * which reads prefixinease and DataBean_x saved earlier in that chain. When the chat connection
 * drops while the network is up, requestIM fetches credentials and loginIM signs in again.
 */
package com.zentario.mobile.im_huanxin.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.UserJurisdictionEntity;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.im_huanxin.DemoHelper;
import com.zentario.mobile.im_huanxin.conference.EaseChatCreateDialog;
import com.zentario.mobile.im_huanxin.domain.EaseCreateModel;
import com.zentario.mobile.im_huanxin.domain.HuiHuaEntity;
import com.zentario.mobile.im_huanxin.utils.PreferenceManager;
import com.zentario.mobile.im_huanxin.widget.EaseChatInterFace;
import com.zentario.mobile.manager.NormalCreatManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.model.LoginIm;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.EaseChatIsLoginActivity;
import com.zentario.mobile.view.activity.MasterSalveActivity;
import com.zentario.mobile.view.activity.RecordtypeActivity;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.activity.TaskPendingActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.view.schedule.ScheduleMainActivity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.util.NetUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements title-bar click callbacks, the event-bus register/unRegister pair, and the
 * create-menu callback that createEaseOrOther answers.
 */
public class ConversationListFragment extends EaseConversationListFragment implements
        ZentaRioTitleBar.OnTitleBarCreateClickListener,
        IEventLife,
        EaseChatInterFace.CreateEaseOrOther {
    /**
     * Message view inside the inflated network error row; onConnectionDisconnected picks its text.
     */
    private TextView errorText;
    /**
     * Stays true until the fragment is first shown, so setUserVisibleHint calls refresh() once per
     * instance.
     */
    private boolean isfirst = true;
    /**
     * Set only inside onActivityResult, which closes both cursors after reading them.
     */
    private Cursor cursor;
    private Cursor phone;
    /**
     * Prefix saved by createEaseOrOther ("003" for option 8, "004" for option 9). The contact
     * picker result carries no prefix, so onActivityResult reads it from here to build the
     * new-record URL.
     */
    private String prefixinease;
    /**
     * Record types from the last getObjRecordTypeList response, or null before any success. When
     * the chooser screen is skipped, the first entry's id goes out as RecordTypeID.
     */
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;
    /**
     * Size of that list. Below 2 (zero or one type), clickNewContact and
     * clickImportFromContactBook skip the RecordtypeActivity chooser.
     */
    private int jilusize;

    @Override
    protected void initView() {
        // The later steps use errorItemContainer and headerbar from the base class, so they come
        // after super.initView().
        super.initView();
        // Registering here pairs with unRegister in onDestroy, so MessageNumX and UpdateUserEvent
        // reach this fragment only while it lives.
        register();
        LinearLayout errorLayout = (LinearLayout) View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);
        errorItemContainer.addView(errorLayout);
        errorText = (TextView) errorLayout.findViewById(R.id.tv_connect_errormsg);
        // Routes create-menu choices to createEaseOrOther on this instance.
        EaseChatInterFace.getInstance().setCreateEaseOrOther(this);
        addHeadView();
        addFootView();
        initHeader();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first visible transition reloads the list; later visibility changes leave it as
        // it is.
        if (isVisibleToUser && isfirst) {
            refresh();
            isfirst = false;
        }
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is reduced by one before lookup, so list position 1 reads item 0.
                HuiHuaEntity entity = conversationListView.getItem(position - 1);
                String username = "";
                // username stays "" for rows without a conversation, so the self-chat test below
                // fails for them.
                if (null != entity.emConversation) {
                    username = entity.emConversation.conversationId();
                }
                // Pending-approval and calendar rows open their own screens instead of a chat.
                if (HuiHuaEntity.HuiHuaType.DAISHENPI.equals(entity.type)) {
                    Intent intent = new Intent(getActivity(), TaskPendingActivity.class);
                    startActivity(intent);
                } else if (HuiHuaEntity.HuiHuaType.RILI.equals(entity.type)) {
                    Intent intent = new Intent(getActivity(), ScheduleMainActivity.class);
                    intent.putExtra("isfrom", "ScheduleMainActivity");
                    intent.putExtra("qunceTag", "qunceTag");
                    intent.putExtra("canBack", true);
                    startActivity(intent);
                } else if (username.equals(EMClient.getInstance().getCurrentUser()))
                    Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                else {
                    // start chat activity
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    // chatType is 3 for chat rooms and 2 for other group conversations; one-to-one
                    // chats send no chatType extra.
                    if (entity.emConversation.isGroup()) {
                        if (entity.emConversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                            // chat room
                            intent.putExtra("chatType", 3);
                        } else {
                            // group chat
                            intent.putExtra("chatType", 2);
                        }

                    }
                    // The conversation id and the row's record id and name go to ChatActivity
                    // together.
                    intent.putExtra("userId", username);
                    intent.putExtra("recordId", entity.recordId);
                    intent.putExtra("recordName", entity.recordName);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onConnectionDisconnected() {
        super.onConnectionDisconnected();
        // With network present the chat server link is at fault, so credentials are fetched and
        // login retried. Without network only the offline message is shown.
        if (NetUtils.hasNetwork(getActivity())) {
            errorText.setText(R.string.can_not_connect_chat_server_connection);
            requestIM();
        } else {
            errorText.setText(R.string.the_current_network);
        }
    }

    public void initHeader() {
        // Sets the title, the search and create views, and both click listeners on this fragment.
        headerbar.setTitle(getString(R.string.qunce_title));
        headerbar.setSearchGoneView(1);
        headerbar.setCreateGoneView(1);
        headerbar.setmOnTitleBarSearchClickListener(this);
        headerbar.setmOnTitleBarCreateClickListener(this);
        headerbar.setLeftImageIconVisiable();
        // Prefers the stored logo turned into a round bitmap. If that yields null, the avatar
        // loads from a URL built from the current user id with circular display options.
        Bitmap bitmap = ImageUtils.toRoundBitmap(UserManager.getManager().getLogo());
        if (bitmap != null) {
            headerbar.getImgIcon().setImageBitmap(bitmap);
        } else {
            String url = UrlTools.getTopImage(RunTimeManager.getInstance().getUserId());
            ImageLoader.getInstance().displayImage(url, headerbar.getImgIcon(), ImageLoaderUtils_circle.MyDisplayImageOptions());
        }
    }

    @Override
    public void onClickLeft(View v) {
        // The left avatar icon opens TaoYijiFragActivity for a fixed object id.
        TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
    }

    @Override
    public void onClickSearch(View v) {
        List<MenuModel> sendmenus = new ArrayList<>();
        sendmenus.clear();
        // The cast requires the host activity to be MainUIActivity. Its menu list goes to
        // SearchActivity as a Serializable under "sort.filter".
        sendmenus = ((MainUIActivity) getActivity()).getSendmenus();
        Intent it1 = new Intent(getActivity(), SearchActivity.class);
        Bundle bun = new Bundle();
        bun.putSerializable("sort.filter", (Serializable) sendmenus);
        it1.putExtras(bun);
        startActivity(it1);
    }

    @Override
    public void onClickRight(View v) {
        // Posts a MenuToggleEvent on the event bus for whoever toggles the side menu.
        EventEngine.post(new MenuToggleEvent(false, true));
    }


    @Override
    public void createEaseOrOther(EaseCreateModel model) {
        // A null model is ignored.
        if (model == null) return;
        Intent intent;
        // Dispatches on the string value id from the create menu. Ids without a case, such as "5",
        // do nothing.
        switch (model.getValueID()) {
            case "1":
                // Options 1 and 2 need a live IM login (CApplication.EMLOGIN, set by loginIM).
                // Without it, EaseChatIsLoginActivity opens with a matching title and the create
                // dialog is left open.
                if (CApplication.EMLOGIN) {
                    intent = new Intent(getActivity(), EaseContactActivity.class);
                    intent.putExtra("title", getString(R.string.faqi_huihua));
                    startActivity(intent);
                    // EaseChatCreateDialog.instance is a static reference and may be null, so each
                    // case checks it before finishing the dialog.
                    if (EaseChatCreateDialog.instance != null) {
                        EaseChatCreateDialog.instance.finish();
                    }
                } else {
                    intent = new Intent(getActivity(), EaseChatIsLoginActivity.class);
                    intent.putExtra("title", getString(R.string.faqi_huihua));
                    startActivity(intent);
                }
                break;
            case "2":
                if (CApplication.EMLOGIN) {
                    startActivity(new Intent(getActivity(), SearchAllChatMoreActivity.class));
                    if (EaseChatCreateDialog.instance != null) {
                        EaseChatCreateDialog.instance.finish();
                    }
                } else {
                    intent = new Intent(getActivity(), EaseChatIsLoginActivity.class);
                    intent.putExtra("title", getString(R.string.kehu_jihui_qunce));
                    startActivity(intent);
                }
                break;
            case "3":
                // Options 3 and 4 start an Event or Task creation through NormalCreatManager, with
                // the fixed prefixes shown.
                NormalCreatManager.getInstance(getActivity()).ChatNewTaskOrEventForActivity("Event", "bef");
                if (EaseChatCreateDialog.instance != null) {
                    EaseChatCreateDialog.instance.finish();
                }
                break;
            case "4":
                NormalCreatManager.getInstance(getActivity()).ChatNewTaskOrEventForActivity("Task", "bfa");
                if (EaseChatCreateDialog.instance != null) {
                    EaseChatCreateDialog.instance.finish();
                }
                break;
            case "6":
                // Options 6 and 11 post a TopListBean carrying a fixed object id on the event bus
                // instead of opening a screen here.
                MainMoreEntity.DataBean.TopListBean topListBean = new MainMoreEntity.DataBean.TopListBean();
                topListBean.setObj_id("zentario_mobile_009");
                EventEngine.post(topListBean);
                if (EaseChatCreateDialog.instance != null) {
                    EaseChatCreateDialog.instance.finish();
                }
                break;
            case "11":
                MainMoreEntity.DataBean.TopListBean topListBean2 = new MainMoreEntity.DataBean.TopListBean();
                topListBean2.setObj_id("zentario_mobile_007");
                EventEngine.post(topListBean2);
                if (EaseChatCreateDialog.instance != null) {
                    EaseChatCreateDialog.instance.finish();
                }
                break;
            case "7":
                // Options 7 and 10 hand the prefixes "001" and "002" to NormalCreatManager with a
                // null first argument.
                NormalCreatManager.getInstance(getActivity()).setObjapiname(null, "001");
                if (EaseChatCreateDialog.instance != null) {
                    EaseChatCreateDialog.instance.finish();
                }
                break;
            case "10":
                NormalCreatManager.getInstance(getActivity()).setObjapiname(null, "002");
                if (EaseChatCreateDialog.instance != null) {
                    EaseChatCreateDialog.instance.finish();
                }
                break;
            case "8":
                // Options 8 and 9 save the prefix first, because onActivityResult needs it after
                // the async permission check and the contact picker.
                prefixinease = "003";
                requestJurisdiction(prefixinease);
                if (EaseChatCreateDialog.instance != null) {
                    EaseChatCreateDialog.instance.finish();
                }
                break;
            case "9":
                if (EaseChatCreateDialog.instance != null) {
                    EaseChatCreateDialog.instance.finish();
                }
                prefixinease = "004";
                requestJurisdiction(prefixinease);
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 666, sent by clickImportFromContactBook, is
        // handled.
        if (resultCode == Activity.RESULT_OK) {   // 回调成功
            if (requestCode == 666) {  // 是否是选择联系人的返回报文
                ContentResolver contentResolver = getActivity().getContentResolver();
                Uri contactData = data.getData();  // 得到联系人Uri
                // Queries the picked contact's Uri; a null cursor ends handling with no record
                // started.
                cursor = getActivity().getContentResolver().query(contactData, null, null, null, null);  // 创建Cursor
                if (cursor == null) return;
                cursor.moveToFirst();   // 移到第一行数据
                // Spaces are removed from the display name before it is URL-encoded into the
                // request.
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)).replaceAll(" ", "");  // 获取联系人姓名
                String contactId = cursor.getString(cursor.getColumnIndex("_id"));  // 获得联系人ID
                cursor.close();
                String phoneNumber = "";
                // Finds the contact's phone rows by concatenating the contact id read above into
                // the selection.
                phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,    // 这两句是查找电话号码
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                        null,
                        null
                );
                // Each row overwrites phoneNumber, so with several numbers the last one wins; with
                // none it stays "".
                while (phone.moveToNext()) {
                    phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll(" ", "");
                }
                phone.close();
                phoneNumber = phoneNumber == null ? "" : phoneNumber;
                String url;
                // An 11-character number is sent as shouji, any other length as dianhua. For
                // example, "138 0000 0000" becomes "13800000000" (11 characters, shouji), while
                // "010-12345678" has 12 characters and goes as dianhua.
                if (phoneNumber.length() == 11) {
                    url = UrlManager.getManager().addReturnUrl(UrlManager.getManager().getNewRecordUrl(prefixinease)) + "&name=" + Uri.encode(name) + "&shouji=" + Uri.encode(phoneNumber);
                } else {
                    url = UrlManager.getManager().addReturnUrl(UrlManager.getManager().getNewRecordUrl(prefixinease)) + "&name=" + Uri.encode(name) + "&dianhua=" + Uri.encode(phoneNumber);
                }
                // When getCaeIsH5OrAPP is true, the new-record page opens in CloudWebViewActivity
                // with a WebSyncDefaultProxy callback that watches "m=save" and "m=query" URLs.
                // Otherwise the native MasterSalveActivity opens.
                if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                    Intent intent = new Intent(getActivity(), CloudWebViewActivity.class);
                    intent.putExtra("extra.url", url);
                    intent.putExtra("daoruurl", UrlManager.getManager().getNewRecordUrl(prefixinease));
                    WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(
                            new String[]{"m=save"},
                            1, new String[]{"m=query"},
                            true, 3);
                    intent.putExtra("callback", WebSyncDefaultProxy
                            .creatDefaultProxy("com.zentario.mobile.refresh")
                            .addMonitorParam(param)
                            .addHomeMonitor());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), MasterSalveActivity.class);
                    intent.putExtra("prefix", prefixinease);
                    intent.putExtra("name", name);
                    // The native screen always gets the number under "dianhua", whatever its
                    // length.
                    intent.putExtra("dianhua", phoneNumber);
                    // RecordTypeID is sent only when at least one record type was loaded.
                    if (null != DataBean_x && DataBean_x.size() > 0) {
                        intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
                    }
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Posts getObjRecordTypeList for the prefix. On success it saves the list and its size for
     * clickNewContact and clickImportFromContactBook, then shows the import-or-create dialog.
     * handleFailure is empty, so a failed request shows nothing.
     */
    public void setHttp(final String prefix) {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getObjRecordTypeList");
        params.addBodyParameter("prefix", prefix);
        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<BeauRecordTypeEntity.DataBean>(BeauRecordTypeEntity.DataBean.class) {


            @Override
            public void handleSuccess(List<BeauRecordTypeEntity.DataBean> list, String prompt) {

                try {
                    jilusize = list.size();
                    DataBean_x = list;
                    String[] menu;

                    // Only the second item's label changes with the prefix; the item order stays
                    // fixed, so which 0 always imports and which 1 always creates.
                    if ("003".equals(prefix)) {
                        menu = new String[]{getString(R.string.ctxldr_blft), getString(R.string.ptxj_blft_lian)};
                    } else {
                        menu = new String[]{getString(R.string.ctxldr_blft), getString(R.string.ptxj_blft)};
                    }
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
                    alertBuilder.setItems(menu, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    clickImportFromContactBook(prefix);
                                    break;
                                case 1:
                                    clickNewContact(prefix);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    AlertDialog dialog = alertBuilder.create();
                    dialog.show();
                    WindowManager.LayoutParams params1 = dialog.getWindow().getAttributes();
                    // The dialog window is forced to 800 by 400 pixels after it is shown.
                    params1.width = 800;
                    params1.height = 400;
                    dialog.getWindow().setAttributes(params1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void handleFailure(String msg) {

            }
        });

    }


    /**
     * Asks getObjectPermissionByPrefix for the prefix. The record-type request starts only when
     * both query and add are true; otherwise, or on failure, nothing visible happens.
     */
    private void requestJurisdiction(final String prefix) {
        String url = UrlManager.getInterfaceUrl();
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getObjectPermissionByPrefix");
        params.addBodyParameter("prefix", prefix);

        HttpXutil.postHttp(params,
                new ZentarioXutilCallBack<UserJurisdictionEntity.JurisdictionBean>(UserJurisdictionEntity.JurisdictionBean.class) {
                    @Override
                    public void handleSuccess(UserJurisdictionEntity.JurisdictionBean jurisdictionBean, String text) {
                        if (jurisdictionBean.query && jurisdictionBean.add) {
                            setHttp(prefix);
                        }
                    }

                    @Override
                    public void handleFailure(String error) {

                    }
                });
    }

    private void clickNewContact(String prefix) {

        // jilusize comes from the last setHttp response. With fewer than 2 types,
        // MasterSalveActivity opens at once, with the only type's id when there is one.
        if (jilusize < 2) {
            Intent intent = new Intent(getActivity(), MasterSalveActivity.class);
            intent.putExtra("prefix", prefix);
            if (null != DataBean_x && DataBean_x.size() > 0) {
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            startActivity(intent);
        } else {
            // With 2 or more types, RecordtypeActivity gets the full list and the new-record URL
            // so a type can be chosen first.
            Intent intent = new Intent(getActivity(), RecordtypeActivity.class);
            Bundle bun = new Bundle();
            bun.putString("prefix", prefix);
            bun.putSerializable("JLLX", (Serializable) DataBean_x);
            bun.putString("MURL", UrlManager.getManager().getNewRecordUrl(prefix));
            intent.putExtras(bun);
            startActivity(intent);
        }
    }

    private void clickImportFromContactBook(String prefix) {
        // With fewer than 2 record types, the system contact picker opens and its result returns
        // to onActivityResult under code 666.
        if (jilusize < 2) {

            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);  // 动作：选择联系人
            startActivityForResult(intent, 666);   // 请求码
        } else {
            // With 2 or more types, RecordtypeActivity opens as for a new record, plus the "drlxr"
            // extra that clickNewContact does not send.
            Intent intent = new Intent(getActivity(), RecordtypeActivity.class);
            Bundle bun = new Bundle();
            bun.putSerializable("JLLX", (Serializable) DataBean_x);
            bun.putString("prefix", prefix);
            bun.putString("drlxr", "drlxr");
            bun.putString("MURL", UrlManager.getManager().getNewRecordUrl(prefix));
            intent.putExtras(bun);
            startActivity(intent);
        }
    }


    @Override
    public void onEventMainThread(MessageNumX event) {
        // Each MessageNumX event recomputes the header badge.
        MessageSetNCL();
    }


    /**
     * 设置是否有消息
     */
    public void MessageSetNCL() {
        // For n from 1 to 99, setTzView(1) and setNumView(0); above 99 they swap to setTzView(0)
        // and setNumView(1); at 0 or below both are 0. For example, n=5 gives tz 1 and num 0, and
        // n=120 gives tz 0 and num 1.
        long n = RunTimeManager.getInstance().getMessageNx();
        // headerbar may still be null before the base view is built, so the update is skipped
        // then.
        if (headerbar != null) {
            headerbar.setTzText(n + "");
            if (n > 0) {
                headerbar.setTzView(1);
                headerbar.setNumView(0);
                if (n > 99) {
                    headerbar.setTzView(0);
                    headerbar.setNumView(1);
                } else {
                    headerbar.setNumView(0);
                }

            } else {
                headerbar.setTzView(0);
                headerbar.setNumView(0);
            }
        }
    }

    public void setInstances(MainUIActivity instances) {
        // Stores the main activity in the instances field that this class inherits.
        this.instances = instances;
    }

    public void requestIM() {
        // Asynchronous request for IM credentials. Login runs only when the body exists, reports
        // success and carries data; network failures are ignored.
        CCData.INSTANCE.getCCWSService().getImUser().enqueue(new retrofit2.Callback<JsonObject<LoginIm>>() {
            @Override
            public void onResponse(Call<JsonObject<LoginIm>> call, Response<JsonObject<LoginIm>> response) {
                JsonObject<LoginIm> objects = response.body();
                if (objects != null && objects.getData() != null && objects.isSuccess()) {
                    loginIM(objects.getData().imUserId, objects.getData().imUserPwd);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<LoginIm>> call, Throwable t) {
            }
        });
    }

    private void loginIM(final String hxUserName, String password) {
        LogUtils.d("imchat", "登录帐号:" + hxUserName);
        // An empty user name ends the attempt before any stored state is touched.
        if (null == hxUserName || TextUtils.isEmpty(hxUserName)) {
            return;
        }
        // Already signed in as the same user, so no second login is started.
        if (DemoHelper.getInstance().isLoggedIn() && StringUtils.equals(DemoHelper.getInstance().getCurrentUsernName(), hxUserName)) {
            LogUtils.d("imchat", "已经登录了。。");
            return;
        }
        // Clears the stored user info before logging in as a different account.
        PreferenceManager.getInstance().removeCurrentUserInfo();
        // call login method
        EMClient.getInstance().login(hxUserName, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Marks the IM session as live, which options 1 and 2 of createEaseOrOther check.
                CApplication.EMLOGIN = true;
                LogUtils.d("imchat", "登录成功。。");
                DemoHelper.getInstance().setCurrentUserName(hxUserName);
                // ** manually load all local groups and conversations
                DemoHelper.getInstance().registerGroupAndContactListener();
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
            }

            @Override
            public void onError(int code, String message) {
                // Only error code 204 clears EMLOGIN; other errors leave it as it was.
                if (code == 204) {
                    CApplication.EMLOGIN = false;
                }
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register() in initView so the event bus drops this fragment once it is
        // destroyed.
        unRegister();
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    int i = 0;

    @Override
    public void onClickCreate(View v) {
        // Opens EaseChatCreateDialog, the screen that createEaseOrOther later finishes through its
        // static instance.
        startActivity(new Intent(getActivity(), EaseChatCreateDialog.class));
    }


    public void onEventMainThread(EventList.UpdateUserEvent event) {
        // Unlike initHeader there is no URL fallback here, so when the logo gives no bitmap,
        // setImageBitmap(null) leaves the avatar empty.
        if (headerbar != null) {
            Bitmap bitmap = ImageUtils.toRoundBitmap(UserManager.getManager().getLogo());
            headerbar.getImgIcon().setImageBitmap(bitmap);
        }
    }
}
