/*
 * Shows the signed-in user's own page: name, email and avatar, the unread system-message and draft
 * counts with the latest entry of each, a header badge, an app-update check, and rows that open
 * other screens. onCreateView binds views, opens the per-user databases, wires click listeners and
 * registers with EventEngine. It then fills the profile, first from the cached UserModel and then
 * through the contact presenter's network request. onResume repeats the network refresh, the
 * update check and both counters, so they catch up whenever the page returns. The avatar is kept
 * in myInformationDB so it can be drawn offline, and events received between registration and
 * onDestroy keep the avatar and header badge current.
 */
package com.zentario.mobile.view.main.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.model.UserModel;
import com.zentario.cloudframe.util.PackageUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.db.CaoGaoXiangDB;
import com.zentario.mobile.db.DraftBoxDB;
import com.zentario.mobile.db.MessageDB;
import com.zentario.mobile.db.myInformationDB;
import com.zentario.mobile.entity.ChatUser;
import com.zentario.mobile.entity.Message;
import com.zentario.mobile.entity.MyInformationTable;
import com.zentario.mobile.entity.UserBasicInfoForUpdate;
import com.zentario.mobile.entity.chat.DraftBox;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.ContactPresenter;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.NotificationUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.view.activity.ZentarioActivity;
import com.zentario.mobile.view.activity.DraftBoxGetDataActivity;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.activity.NewDraftBoxActivity;
import com.zentario.mobile.view.activity.StudyActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：我的页面
 */
public class Newmainmefragments extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, IContactUserInfo, IEventLife, ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * Package-visible rather than private because the generated binder assigns it directly; it is
     * null before ButterKnife.bind and after ButterKnife.unbind.
     */
    ZentaRioTitleBar headerbar;

    private CaoGaoXiangDB caoGaoDB;
    private DraftBoxDB draftBoxDB;
    private RelativeLayout aboutLayout, checkUpdateLayout, settingLayout, logoutLayout, studyLayout;
    private LinearLayout demoLayout;
    public FrameLayout updatelayout;
    private ContactPresenter mContactPresenter;
    private LinearLayout chat_userinfo;
    private RelativeLayout relaxinxi;
    private TextView user_name, user_company;
    private ChatUser user;
    /**
     * Read once when the fragment object is constructed, not again on later resumes.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private ImageView user_follow;
    public Bitmap imgphoto;
    /**
     * At 1, refreshLogo loads the avatar from its URL; an update-user event sets it to 2, after
     * which refreshLogo leaves alone the bitmap that event placed.
     */
    int isshuaxinlogo = 1;
    /**
     * Number of entries in caoGaoDB, recomputed by setMessageNum and read by errorTip to choose
     * between the error icon and the number.
     */
    public long draftnum = 0;
    /**
     * Set in onCreateView before initDb, which needs it to open the message and draft databases.
     */
    private Context context;
    private MessageDB db;
    TextView timetext, messagetext, messagenum, caogaotext, caogaotime, caogaonum,
            message_num_tz, message_num_99;
    ImageView errorSendimg;
    LinearLayout caogaoxiang, systemmes;
    /**
     * One instance is reused for every avatar save; setHeaderImg overwrites its user id and image
     * data each time.
     */
    private MyInformationTable infoTable;
    private myInformationDB infoDB;
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Order matters here: bind must run before headerbar is touched because the binder fills
        // it, context must be set before initDb, and infoTable and infoDB must exist before
        // initData because drawing the profile can already save or read the cached avatar.
        View v = inflater.inflate(R.layout.newmainme, container, false);
        ButterKnife.bind(this, v);
        context = getActivity();
        initDb();
        mContactPresenter = new ContactPresenter(this);
        updatelayout = (FrameLayout) v.findViewById(R.id.updatelayout);
        aboutLayout = (RelativeLayout) v.findViewById(R.id.linearguanyu);
        checkUpdateLayout = (RelativeLayout) v.findViewById(R.id.linearjiance);
        demoLayout = (LinearLayout) v.findViewById(R.id.linearyanshi);
        settingLayout = (RelativeLayout) v.findViewById(R.id.linearshezhi);
        logoutLayout = (RelativeLayout) v.findViewById(R.id.linearzhuxiao);
        studyLayout = (RelativeLayout) v.findViewById(R.id.linearstudy);

        relaxinxi = (RelativeLayout) v.findViewById(R.id.chat_me_info);
        chat_userinfo = (LinearLayout) v.findViewById(R.id.chat_userinfo);
        user_name = (TextView) v.findViewById(R.id.user_name);
        user_company = (TextView) v.findViewById(R.id.user_company);
        user_follow = (ImageView) v.findViewById(R.id.user_follow);

        headerbar.setOnTitleBarClickListener(this);

        headerbar.setTitle(getString(R.string.wode));
        headerbar.setLeftImageGone();
        setHeader(headerbar, this);
        infoTable = new MyInformationTable();
        infoDB = new myInformationDB(getActivity());
        // The relaxinxi listener reads user only when clicked, by which point initData has filled
        // it.
        addlistener();
        register();
        initData();
        return v;
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity check avoids building a toast without a context; the toast is only a hint,
        // and the refresh steps below run whether or not the device is online.
        if (getActivity() != null) {
            if (!NetStateUtils.isNetworkConnected(getActivity())) {
                Toast.makeText(getActivity(), R.string.zanwus, Toast.LENGTH_SHORT).show();
            }
        }
        refreshUserInfoFromNet();
        checjUpdata();
        MessageSetNCL();
        // A database failure while counting is printed and leaves the counters as they were last
        // drawn.
        try {
            setMessageNum();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void checjUpdata() {
        // Captured before the request so the callback compares against the installed code; for
        // example, a server body of " 12 " trims to 12, which counts as newer than an installed
        // 11.
        final int versionCode = PackageUtils.getVersionCode(getActivity());
        HttpUtils httpUtils = new HttpUtils();
        // The response body is parsed as a bare integer version code and compared with the
        // installed one. Until it succeeds, checkUpdateLayout has no click listener; on failure it
        // stays that way.
        httpUtils.send(HttpRequest.HttpMethod.GET, "http://www.update-server.example/android/1.html", new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                LogUtils.d("-------------------------", "Success_down:     " + result);
                int version;
                try {
                    version = Integer.valueOf(result.trim()).intValue();
                } catch (NumberFormatException e) {
                    // A body that is not a plain integer ends the check without changing the
                    // banner or the listener.
                    return;
                }
                // A newer server version shows the update banner and makes checkUpdateLayout run a fresh
                // check; otherwise checkUpdateLayout only shows a toast.
                if (version > versionCode) {
                    updatelayout.setVisibility(View.VISIBLE);
                    setListener();
                } else {
                    updatelayout.setVisibility(View.GONE);
                    noUpdata();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });

    }

    /**
     * Replaces any earlier listener on checkUpdateLayout, including one set by setListener, since
     * a view holds a single click listener.
     */
    private void noUpdata() {
        checkUpdateLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), R.string.no_update, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void setListener() {
        checkUpdateLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final int versionCode = PackageUtils.getVersionCode(getActivity());
                PackageUtils.getVersionName(getActivity());
                HttpUtils httpUtils = new HttpUtils();
                httpUtils.send(HttpRequest.HttpMethod.GET, "http://www.update-server.example/android/1.html", new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException e, String msg) {
                        LogUtils.d("-------------------------", "Failure。。。" + msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        LogUtils.d("-------------------------", "Success_down:     " + result);
                        int version;
                        try {
                            version = Integer.valueOf(result.trim()).intValue();
                        } catch (NumberFormatException e) {
                            return;
                        }
                        if (version > versionCode) {
                            showUpdateDialog(getActivity(), getString(R.string.jiancha_update), getString(R.string.update_banben));
                        }
                    }
                });
            }
        });
    }

    private void addlistener() {
        // Opens the profile editor with request code 1, which onActivityResult watches so it can
        // reload the user after a successful edit.
        relaxinxi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserBasicInfoForUpdate chatUser = new UserBasicInfoForUpdate();
                Intent intent = new Intent(getActivity(),
                        Myinformation.class);
                // These shared static fields are reset before the editor starts, clearing whatever
                // values another screen left in them.
                SaveTemporaryData.mSmart = "";
                SaveTemporaryData.detailDyamic = "";
                SaveTemporaryData.GeneralOne = false;
                // Copies from the user currently shown, so the editor gets the network version
                // once onGettedUser has replaced the cached one; the email is passed with a space
                // appended.
                chatUser.setEmail(user.getEmail() + " ");
                chatUser.setMobile(user.getMobile());
                chatUser.setPhone(user.getPhone());
                chatUser.setName(user.getName());
                chatUser.userId=user.getUserid();
                intent.putExtra("chatuser", chatUser);
                intent.putExtra("isme", "me");
                intent.putExtra("Ownoneself", "YES");
                startActivityForResult(intent, 1);
            }
        });
        aboutLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ZentarioActivity.class);
                startActivity(intent);
            }
        });
        demoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        settingLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SettingFragment.class);
                getActivity().startActivity(intent);
            }
        });
        // Logout is handled by the host, so this row works only when the fragment sits inside
        // MainUIActivity, as the cast requires.
        logoutLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //注销用户
                ((MainUIActivity) getActivity()).showClearLogin(null);
            }
        });

        studyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StudyActivity.class);
                getActivity().startActivity(intent);
            }
        });

    }

    /**
     * Builds a non-cancelable dialog from the zhuxiao layout, so back and outside taps do not
     * close it and only the cancel button does; the title text goes into the titlename view and
     * the body into bodyname.
     */
    public void showUpdateDialog(Context context, String title, String body) {
        final AlertDialog dislogs = new AlertDialog.Builder(context).create();
        dislogs.setCancelable(false);
        View aviews = LayoutInflater.from(context).inflate(
                R.layout.zhuxiao, null);
        dislogs.setView(aviews);
        dislogs.show();
        Button update_confirm = (Button) aviews.findViewById(R.id.queren);
        Button update_cancel = (Button) aviews.findViewById(R.id.quxiao);
        TextView update_body = (TextView) aviews.findViewById(R.id.titlename);
        TextView update_title = (TextView) aviews
                .findViewById(R.id.bodyname);
        update_body.setText(title);
        update_title.setText(body);
        // Confirm opens a fixed web address in an external viewer through ACTION_VIEW and leaves
        // the dialog showing.
        update_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://beta.bugly.qq.com/YOUR_APP_ID");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        update_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dislogs.cancel();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 returning RESULT_OK reloads, so backing out of the profile editor keeps
        // the current display.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                initData();
            }
        }
    }
    /**
     * The cache fills the page at once; the network call may later replace user through
     * onGettedUser.
     */
    private void initData() {
        refreshUserfromCache();
        refreshUserInfoFromNet();
    }

    private void refreshUserfromCache() {
        // Unlike refreshUserInfoFromNet there is no null check here, so a signed-in user must
        // already exist when this runs.
        UserModel mUser = UserManager.getManager().getUser();
        ChatUser cuser = new ChatUser();
        // Counters and dates are all set to the string "0", and address and about-me to empty,
        // since the cached model supplies only phone, role, email, name and mobile.
        String s = String.valueOf(0);
        cuser.setCommentednum(s);
        cuser.setPhone(mUser.phone);
        cuser.setFeedandcomnum(s);
        cuser.setPraisenum(s);
        cuser.setTitle(mUser.roleName);
        cuser.setEmail(mUser.email);
        cuser.setName(mUser.userName);
        cuser.setLastModifyDate(s);
        cuser.setCreateDate(s);

        cuser.setMobile(mUser.mobilePhone);
        cuser.setAddress("");
        cuser.setAboutme("");
        this.user = cuser;
        refreshUIAndData();
    }

    private void refreshUserInfoFromNet() {
        // Both checks turn this into a no-op when the presenter has not been created yet or nobody
        // is signed in.
        if (null != mContactPresenter && null != UserManager.getManager().getUser()) {
            mContactPresenter.getUserInfoChatter(UserManager.getManager().getUser().userId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreateView, so events keep arriving after the view is gone
        // until the fragment itself is destroyed.
        unRegister();
    }

    @Override
    public void onClickRight(View view) {
        EventEngine.post(new MenuToggleEvent(false, true));
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public void onClickLeft(View view) {

    }

    @Override
    public void onGettedUser(DataEvent<ChatUser> event) {
        // An error event leaves the previous user and display unchanged.
        if (event.isError()) {
            return;
        }
        this.user = event.getData();
        refreshUIAndData();
    }

    private void refreshUIAndData() {
        // The avatar is refreshed first; then name and email are shown, and the name is also
        // copied into the shared static SaveTemporaryData.mUserName.
        refreshLogo();
        user_name.setText(user.getName());
        user_company.setText(user.getEmail());
        SaveTemporaryData.mUserName = user.getName();
    }

    @Override
    public void onClickSearch(View view) {
        // The menu list comes from the host MainUIActivity and is passed to the search screen
        // under "sort.filter"; the cast requires the returned list to be Serializable.
        List<MenuModel> datas = new ArrayList();
        datas = ((MainUIActivity) getActivity()).getSendmenus();
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("sort.filter", (Serializable) datas);
        intent.putExtras(b);
        startActivity(intent);
    }

    @Override
    public void onEventMainThread(EventList.UpdateUserEvent event) {
        MainUIActivity activity = (MainUIActivity) getActivity();
        // The bitmap is read from MainUIActivity's static field; setting isshuaxinlogo to 2 stops
        // later refreshLogo calls from reloading the URL over it.
        imgphoto = MainUIActivity.imgphoto;
        isshuaxinlogo = 2;
        user_follow.setImageBitmap(imgphoto);
    }

    private void refreshLogo() {
        try {
            // On first display isshuaxinlogo is 1, so the avatar URL for the user id is loaded
            // into user_follow with circular options; after an update-user event it is 2 and this
            // block is skipped.
            if (isshuaxinlogo == 1) {
                String logoUrl;
                final String userId = UserManager.getManager().getUser().userId;
                logoUrl = UrlTools.getTopImage(userId);
                ImageLoader.getInstance().displayImage(logoUrl,
                        user_follow, ImageLoaderUtils_circle.MyDisplayImageOptions(),
                        new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                // The loaded image is passed on so setHeaderImg can store it for
                                // offline use.
                                try {
                                    setHeaderImg(loadedImage, userId);
                                } catch (Exception e) {
                                }
                            }
                        });
                // Offline, the loader cannot fetch the image, so setHeaderImg is called with null;
                // because the device is offline, it takes its read branch and shows the stored
                // copy. Any exception in this method is swallowed and the current image stays.
                if (!NetStateUtils.isNetworkConnected(getActivity())) {
                    setHeaderImg(null, userId);
                }
            }
        } catch (Exception e) {
        }
    }
    public void setHeaderImg(Bitmap drawingCache,String userId) {
        // The branch depends on connectivity at call time. Online, the bitmap is encoded to a
        // string by Utils and saved under the user id. Offline, the saved string for that id is
        // decoded and shown, and the bitmap argument is ignored.
        if (NetStateUtils.isNetworkConnected(getActivity())) {
            String convertIconToString = Utils.convertIconToString(drawingCache);
            infoTable.setUserId(userId);
            infoTable.setUserdata1(convertIconToString);
            try {
                infoDB.addData(infoTable);
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            try {
                MyInformationTable mailTable = infoDB.queryData(userId);
                String userdata1 = mailTable.getUserdata1();
                Bitmap convertStringToIcon = Utils.convertStringToIcon(userdata1);
                user_follow.setImageBitmap(convertStringToIcon);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
    private DisplayImageOptions getUserLogoDisplayImageOptions() {
        return new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).build();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, which is why the MessageNumX handler checks
        // headerbar first.
        ButterKnife.unbind(this);
    }

    public void initDb() {
        caoGaoDB = new CaoGaoXiangDB(getActivity());
        UserModel mUser = UserManager.getManager().getUser();
        // Both file names include the user id, so each account has its own stores; user id "u7",
        // for example, opens "u7message" and "u7box.db". A signed-in user is required.
        db = new MessageDB(context, mUser.userId + "message");
        draftBoxDB = new DraftBoxDB(context, mUser.userId + "box.db");
    }

    private void setMessageNum() throws DbException {
        // Counts above 99 show as "99": 150 unread gives "99", 7 gives "7", and 0 hides the badge
        // while keeping its space.
        long messageNum = db.getNewMessageNum();
        // The draft count comes from caoGaoDB, while the latest draft shown below comes from
        // draftBoxDB.
        if (caoGaoDB.isExit()) {
            draftnum = caoGaoDB.queryAll().size();
        } else {
            draftnum = 0;
        }
        // The unread count is also published through the static AppContext.mesnum, narrowed to
        // int.
        AppContext.mesnum = (int) messageNum;
        if (messageNum > 0) {
            messagenum.setVisibility(View.VISIBLE);
            if (messageNum > 99) {
                messagenum.setText("99");
            } else {
                messagenum.setText(messageNum + "");
            }
        } else {
            messagenum.setVisibility(View.INVISIBLE);
        }
        Message message = db.getLastMessage();
        if (message != null) {
            timetext.setText(message.getTime());
            messagetext.setText(message.getContext());
        } else {
            // With no message the time is hidden and a fixed description replaces the text.
            timetext.setVisibility(View.INVISIBLE);
            messagetext.setText(R.string.xitong_miaoshu);
        }
        if (draftnum > 0) {
            caogaonum.setVisibility(View.VISIBLE);
            if (draftnum > 99) {
                caogaonum.setText("99");
            } else {
                caogaonum.setText(draftnum + "");
            }
        } else {
            caogaonum.setText("");
            caogaonum.setVisibility(View.INVISIBLE);
        }
        // Runs after the draft badge is set, so its visibility choice overrides the one made
        // above.
        errorTip();
        DraftBox lastdraft = draftBoxDB.getLastDraftBox();
        if (lastdraft != null) {
            caogaotext.setVisibility(View.VISIBLE);
            caogaotime.setText(lastdraft.getTime());
            String type = lastdraft.getType();
            // Types "1", "2" and "3" each pick a label; any other type keeps whatever text the
            // view already had.
            if (type.equals("1")) {
                caogaotext.setText(R.string.qiandao);
            } else if (type.equals("2")) {
                caogaotext.setText(R.string.weitie_newmainme);
            } else if (type.equals("3")) {
                caogaotext.setText(R.string.huifus);
            }
        } else {
            caogaotime.setVisibility(View.INVISIBLE);
            caogaotext.setText(R.string.caogao_miaoshu);
        }
    }

    public void errorTip() {
        // With pending drafts, being online shows the error icon and removes the number, while
        // being offline shows the number instead; with none, only the icon is hidden.
        if (draftnum > 0) {
            if (NetStateUtils.isNetworkConnected(getActivity())) {
                errorSendimg.setVisibility(View.VISIBLE);
                caogaonum.setVisibility(View.GONE);
            } else {
                errorSendimg.setVisibility(View.GONE);
                caogaonum.setVisibility(View.VISIBLE);
            }
        } else if (draftnum == 0) {
            errorSendimg.setVisibility(View.GONE);
        }
    }

    /**
     * Reached through the binder's debounced listeners on the two rows; any other id falls through
     * with no effect.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.caogaoxiang_chat:
                startActivity(new Intent(getActivity(), NewDraftBoxActivity.class));
                break;
            case R.id.systemmes_chat:
                // The unread count is cleared, notification 2000 removed and "MESSAGE_SYSTEM_NUM"
                // broadcast before the screen opens; a database error goes to Tools.handle and the
                // remaining steps still run.
                try {
                    if (db.isExit()) {
                        db.clearMessageNum();
                    }
                } catch (DbException e) {
                    Tools.handle(e);
                }
                NotificationUtils.clearNotification(getActivity(), 2000);
                Intent in = new Intent("MESSAGE_SYSTEM_NUM");
                getActivity().sendBroadcast(in);
                startActivity(new Intent(getActivity(), DraftBoxGetDataActivity.class));
                break;
        }
    }

    public void MessageSetNCL() {
        // Reads the count held by RunTimeManager and applies the same rule as the MessageNumX
        // handler. For example, 5 gives setTzView 1 and setNumView 0, 120 gives 0 and 1, and 0
        // gives 0 and 0; the text is the raw number in every case.
        long l = RunTimeManager.getInstance().getMessageNx();
        long mesnum = l;
        headerbar.setTzText(mesnum + "");
        if (mesnum > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (mesnum > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);

            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    public void onEventMainThread(MessageNumX x) {
        // An event can arrive after onDestroyView has cleared the binding while the fragment is
        // still registered, so a null headerbar ends the handler.
        if (headerbar == null) {
            return;
        }
        headerbar.setTzText(x.messageNumX + "");
        if (x.messageNumX > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (x.messageNumX > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);

            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }
}
