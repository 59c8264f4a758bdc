/*
 * Activity for a group's detail page: a header with the group image and message badge, a
 * three-page pager under a scrollable header, pull-to-refresh, a right sliding menu and a
 * phone-number picker. onCreate looks up views, wires listeners, registers with EventEngine,
 * builds the menu and refresh header, then initdata reads the intent extras. On the "me" path the
 * pager is built at once from a passed UserBasicInfoForUpdate; otherwise ContactPresenter fetches
 * the user and onGettedUser builds it. Group image and member count are keyed by
 * SaveTemporaryData.ID, and several static SaveTemporaryData fields carry state to and from other
 * screens.
 */
package com.zentario.mobile.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.cloudframe.ui.viewgroup.HeaderViewPager;
import com.zentario.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.zentario.cloudframe.ui.viewgroup.VerticalScrollView;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.CallPhoneAdapter;
import com.zentario.mobile.adapter.RelevantChatAdatper;
import com.zentario.mobile.bean.CnumberBean;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.entity.ChatUser;
import com.zentario.mobile.entity.FileListEntity;
import com.zentario.mobile.entity.UserBasicInfoForUpdate;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.entity.beau.IsFollowmem;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.presenter.ContactPresenter;
import com.zentario.mobile.presenter.ContactsPresenter;
import com.zentario.mobile.presenter.OtherPresenter;
import com.zentario.mobile.presenter.UserPresenter;
import com.zentario.mobile.util.ImageLoaderUtilsGroup;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UtilsShowDialog;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.view.fragment.MyGroupAdboutFragment;
import com.zentario.mobile.view.fragment.MyGroupDetailFragment;
import com.zentario.mobile.view.fragment.MyinformationGroupDynamicFragment;
import com.zentario.mobile.view.main.fragment.IContactUserInfo;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.PagerSlidingNewTabStrip;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.litesuits.android.async.AsyncExecutor;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * As a PtrHandler it decides when a pull may start and reloads on refresh. As IContactUserInfo it
 * receives the fetched user. register, called from onCreate, hands the instance to EventEngine;
 * the onEventMainThread overloads take badge counts and group file lists.
 */
public class MyinformationGroup extends BaseActivity implements
        IContactUserInfo, IEventLife, PtrHandler,
        ZentaRioTitleBar.OnTitleBarClickListener {

    private MyDetailWeb mDetailFragment;
    MyinformationGroupDynamicFragment mDynamicFragment;
    /**
     * Pager pages in order: dynamics at 0, group detail at 1, about at 2. initviewpager adds each
     * only while its field is null, so the list never holds more than three, and every page must
     * be a HeaderScrollHelper.ScrollableContainer because it is cast to one.
     */
    private ArrayList<Fragment> views;

    /**
     * Right-side menu built by initMenu; onClickRight opens it.
     */
    public SlidingMenu menu_R;

    public LinearLayout layoutLinearInfo;

    RadioGroup radioGroup;
    //Fragment动态、更多
    NoHorizontalViewpager mViewPager;
    private RelevantChatAdatper viewPagerAdapter;

    private LinearLayout.LayoutParams lp;
    private UserBasicInfoForUpdate mUserBasicInfo;

    private ChatUser user;
    ImageView logoimage, groupImage, shexiangtou;

    ZentaRioTitleBar headerbar;
    TextView message_num_tz, message_num_99;
    TextView name_my;
    public TextView title;
    View checkLine;
    String mStrId;
    private TextView member;
    public TextView groupMember;
    String name;
    String id;
    private ArrayList<FileListEntity.listFile> listFile;

    HeaderViewPager scrollableLayout;

    /**
     * Tab index the slider last moved to; topBarChange animates from here and then updates it.
     */
    private int currentIndex = 0;
    /**
     * One third of the screen width in pixels, the slider's step per tab.
     */
    private float lineWidth;

    private UtilsShowDialog showDialog = new UtilsShowDialog(this);
    public String mNumber;
    public String mMobile;
    public String mEmail;
    public String chatter;
    /**
     * Set to the "smart" extra of a 309/101 result; MyDetailWeb.onResume applies the edited
     * contact values when it is 1 and then resets it to 0.
     */
    public int mSmart;

    private PtrClassicFrameLayout mRefreshLayoutx;

    private BeauPresenter mBeauPresenter = new BeauPresenter();
    private BackTrueDialog callDialog;
    public MakeTureDialog makeDialog;
    public String groupDynamicId;

    View callPhoneDisview;
    LinearLayout callPhoneLayout;
    ListView callPhoneListview;
    private CallPhoneAdapter adapter;

    /**
     * Numbers offered by callPhone: an empty list gives the no-phone dialog, one entry a direct
     * confirm dialog, more entries the picker list.
     */
    public List<BeauInfoEntity.TallPhone> allphone;

    /**
     * True means the next callPhone opens the picker, false means it closes it; closing the picker
     * by any route sets it back to true.
     */
    public boolean isShowCallDialog = true;

    PagerSlidingNewTabStrip changeTabs;

    WeakPromptToast weakPromptToast;
    ScrollView layoutLinear;
    private String numbers;
    private MyGroupDetailFragment groupFragment;
    private MyGroupAdboutFragment aboutEvent;
    private LinearLayout guanzhu;
    private LinearLayout beiguanzhu;

    private TextView guanzhu_tv;
    private TextView beiguanzhu_tv;
    private List<IsFollowmem.followitem> guanzhuData;
    private List<IsFollowmem.followitem> beiguanzhuData;
    private TextView qunzu_tv;
    private LinearLayout qunzu;
    private LinearLayout file_group;
    private TextView file_group_tv;
    private LinearLayout ll_guanzhu;
    private TextView btn_guanzhu_tv;
    private List<BeauInfoEntity.ObjRelation> relationList;
    private LinearLayout layoutMember;
    private VerticalScrollView sv_myin;
    private String offtime;

    private UserPresenter userPresenter = new UserPresenter();
    /**
     * Intent extra that chooses the load path: "me" uses the passed user object, any other value
     * triggers a fetch, and "shouye" or "cowme" also set the personal-info title.
     */
    String isme = "";

    String Ownoneself;

    /**
     * Static handle to the live activity, set in onCreate and cleared in onDestroy only if it
     * still points at the instance being destroyed, so a newer instance is not wiped by an older
     * one.
     */
    public static MyinformationGroup instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so the base class is initialised before any findViewById below.
        super.onCreate(savedInstanceState);
        instance = MyinformationGroup.this;
        // Looked up ahead of initRefresh and initdata, which both call into it.
        mRefreshLayoutx = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_framex);
        listFile = new ArrayList<FileListEntity.listFile>();
        // Order matters: initview creates mContactPresenter and the logo view, which initlistener
        // and initdata then use, so initdata runs last.
        initview();
        initlistener();
        register();
        initMenu();
        initRefresh();
        MessageSetNCL();
        initdata();

        // Local placeholder shown until the ImageLoader request below delivers the group image.
        groupImage.setImageResource(R.drawable.icomgroupdetail);

        // Image URL for the group: showChatterImage with type=group, the group ID from
        // SaveTemporaryData.ID and the server binding.
        final String url = UrlManager.getInterfaceUrl() + "?serviceName=showChatterImage&type=group&id=" + SaveTemporaryData.ID
                + "&binding=" + RunTimeManager.getInstance().getServerBinding();
        ImageLoader.getInstance().displayImage(url, groupImage, ImageLoaderUtilsGroup.MyDisplayImageOptionsGroup());
    }

    /**
     * Badge rules, same as MessageSetNCL: the text is always the count; 0 or less hides both
     * badges, 1 to 99 shows the tz badge (e.g. 5), above 99 shows only the 99 badge (e.g. 150).
     */
    public void onEventMainThread(MessageNumX event) {
        headerbar.setTzText(event.messageNumX + "");
        if (event.messageNumX > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (event.messageNumX > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    /**
     * Applies the badge rules to the count stored in RunTimeManager so the header is correct
     * before any MessageNumX event arrives.
     */
    public void MessageSetNCL() {
        long naixi = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(naixi + "");
        if (naixi > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (naixi > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    /**
     * Posts getFollowUsers with the JSON from createJson, which needs mUserBasicInfo set. A
     * "followme" type fills the followers label and beiguanzhuData; any other type fills the
     * following label and guanzhuData, each with the list size in brackets. A failure changes
     * nothing.
     */
    private void initguanzhuData(final String isfollow) {
        //关注人
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getFollowUsers");
        params.addBodyParameter("data", createJson(isfollow));

        LogUtils.d("requestxx", UrlManager.getInterfaceUrl() +
                "?serviceName=\"getFollowUsers\"&data=" + createJson(isfollow));

        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String t, String result) {
                LogUtils.d("request查询客户Fail", result.toString());
                IsFollowmem gson = new Gson().fromJson(result.toString(), IsFollowmem.class);
                if ("followme".equals(isfollow)) {
                    beiguanzhu_tv.setText(getResources().getString(R.string.beiguanzhu) + "(" + gson.data.size() + ")");
                    beiguanzhuData = gson.data;
                } else {
                    guanzhu_tv.setText(getResources().getString(R.string.zzgz) + "(" + gson.data.size() + ")");
                    guanzhuData = gson.data;
                }
            }

            @Override
            public void handleFailure(String loadInfo) {
            }
        });
    }

    /**
     * For the current user the logo is loaded only while AppContext.topicon is null, since
     * initview already shows that cached bitmap; for anyone else it is always loaded. In each case
     * the download is started and the locally saved logo is set straight after. Any exception,
     * such as a null current user ID, is printed and ignored.
     */
    private void refreshLogo() {
        // 先判断是不是自己
        try {
            if (RunTimeManager.getInstance().getUserId().equals(id)) {
                if (AppContext.topicon == null) {
                    String imageuel = UrlTools.getTopImage(id);
                    ImageLoader.getInstance().displayImage(imageuel, logoimage, ImageLoaderUtils_circle.MyDisplayImageOptions());
                    logoimage.setImageBitmap(ImageUtils.toRoundBitmap(UserManager.getManager().getLogoId(id)));
                }
            } else {
                String imageuel = UrlTools.getTopImage(id);
                ImageLoader.getInstance().displayImage(imageuel, logoimage, ImageLoaderUtils_circle.MyDisplayImageOptions());
                logoimage.setImageBitmap(ImageUtils.toRoundBitmap(UserManager.getManager().getLogoId(id)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds {"userId": ..., "followType": ...}; a JSONException is only printed, so a partly
     * filled object may be returned.
     */
    public String createJson(String followType) {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", mUserBasicInfo.userId);
            json.put("followType", followType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Sends the image to the system crop action for a 1:1 square of 150×150 with return-data, so
     * the cropped bitmap comes back in the "data" extra under request code 3.
     */
    private void startPhotoZoom(Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    public Bitmap imgphoto, photo;
    private String picPath;

    /**
     * Picture flow: code 70 returns a file path from SelectPictureActivity, which is sent to crop;
     * code 3 returns the cropped bitmap, which is rounded, shown, saved and uploaded. Result 101
     * for code 309 carries edited contact fields. A null intent returns before super is called, so
     * cancelled picks with no data do nothing.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 70) {
            // 运用intent附加的数据来创建uri
            picPath = data.getStringExtra("photo_path");
            startPhotoZoom(Uri.fromFile(new File(picPath)));

        } else if (resultCode == RESULT_OK && requestCode == 3) {
            logoimage.setImageBitmap(null);
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    photo = extras.getParcelable("data");
                    imgphoto = ImageUtils.toRoundBitmap(photo);
                    logoimage.setImageBitmap(imgphoto);
                    // Saving the logo and setting AppContext.topicon makes refreshLogo and
                    // initview keep this bitmap for the current user instead of reloading it.
                    UserManager.getManager().saveLogo(photo);
                    AppContext.topicon = imgphoto;
                    userPresenter.UpdateLogo(photo, UserManager.getManager().getUser());

                }
            } else {
                Bitmap sizeBitmap = ImageUtils.loadBitmap(ImageUtils.readSdcard(picPath), 100, 100);
                photo = sizeBitmap;
                imgphoto = ImageUtils.toRoundBitmap(photo);
                logoimage.setImageBitmap(imgphoto);
                userPresenter.UpdateLogo(photo, UserManager.getManager().getUser());
            }

        } else if (requestCode == 309 && resultCode == 101) {
            mEmail = data.getStringExtra("Email");
            mNumber = data.getStringExtra("Number");
            mMobile = data.getStringExtra("Mobile");
            mSmart = data.getIntExtra("smart", 0);
        }

    }

    /**
     * Only the current user may change the picture: a tap starts SelectPictureActivity under
     * request code 70, and other users' logos ignore taps.
     */
    private void initlistener() {
        logoimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RunTimeManager.getInstance().getUserId().equals(id)) {
                    Intent intent = new Intent(MyinformationGroup.this,
                            SelectPictureActivity.class);
                    startActivityForResult(intent, 70);
                }
            }
        });
    }

    private void refreshInfoData() {
        // The autoRefresh call is posted on the refresh layout and runs 150 ms later.
        mRefreshLayoutx.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayoutx.autoRefresh(true);
            }
        }, 150);
    }

    /**
     * Language read once when the activity is constructed; initGuanzhu compares it with "en".
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private String tongshiShow = RunTimeManager.getInstance().getTongshi();

    /**
     * Also rerun by onRefreshBegin. The member-count request is sent first, then the "me" branch
     * builds the pager immediately while the other branch only requests the user and leaves
     * building to onGettedUser. Any exception, e.g. a missing "chatuser" extra, is swallowed and
     * leaves the page partly filled.
     */
    private void initdata() {
        Ownoneself = getIntent().getStringExtra("Ownoneself");

        getGroupMember();

        try {
            isme = getIntent().getStringExtra("isme");

            if ("me".equals(isme)) {
                mUserBasicInfo = (UserBasicInfoForUpdate) getIntent()
                        .getSerializableExtra("chatuser");
                name_my.setText(mUserBasicInfo.getName());
                id = mUserBasicInfo.userId;

                headerbar.setTitle(getResources().getString(R.string.gerenxinxi));
                initviewpager();
                refreshLogo();
                mRefreshLayoutx.refreshComplete();
            } else {
                headerbar.setTitle("");
                // Title is empty unless isme is "shouye" or "cowme" or the shown user is the
                // current one.
                if ("shouye".equals(isme) || "cowme".equals(isme)) {
                    headerbar.setTitle(getResources().getString(R.string.gerenxinxi));
                }
                id = getIntent().getStringExtra("userId");
                mStrId = getIntent().getStringExtra("userId");
                name = getIntent().getStringExtra("name");
                name_my.setText(name);
                if (RunTimeManager.getInstance().getUserId().equals(id)) {
                    headerbar.setTitle(getResources().getString(R.string.gerenxinxi));
                }
                requestData(id);

            }
            // The camera icon is shown only on the current user's own page, matching the tap rule
            // on the logo.
            if (RunTimeManager.getInstance().getUserId().equals(id)) {
                shexiangtou.setVisibility(View.VISIBLE);
            } else {
                shexiangtou.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }

    private void requestData(String userId) {
        // Asynchronous; the result comes back through onGettedUser because the presenter was
        // created with this activity as its listener.
        mContactPresenter.getUserInfoChatter(userId);
    }

    private ContactPresenter mContactPresenter;
    protected ContactsPresenter mContactsPresenter = new ContactsPresenter();

    @Override
    public void onGettedUser(DataEvent<ChatUser> e) {
        if (e.isError()) {
            return;
        }
        user = e.getData();

        UserBasicInfoForUpdate bean = new UserBasicInfoForUpdate();
        bean.setEmail(user.getEmail() + " ");
        bean.setMobile(user.getMobile());
        bean.setPhone(user.getPhone());
        bean.setProfilename(user.getProfilename());
        bean.setRolename(user.getRolename());
        bean.setName(user.getName());
        bean.userId = user.getUserid();
        // imgphoto is only set after a crop in onActivityResult, so here it is usually null.
        bean.setImgphoto(imgphoto);

        mUserBasicInfo = bean;
        initviewpager();
        refreshLogo();
        try {
            mRefreshLayoutx.refreshComplete();
        } catch (Exception e1) {
        }

    }

    /**
     * 初始化View
     */
    private void initview() {
        layoutLinearInfo = (LinearLayout) findViewById(R.id.layoutLinearInfo);
        mContactPresenter = new ContactPresenter(this);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // Integer division runs before the cast, so a 1080 px screen gives 360 and a 1000 px
        // screen gives 333, with the fraction dropped.
        lineWidth = (float) (screenW / 3);// 计算每个item的滑块的移动距离

        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        mViewPager = (NoHorizontalViewpager) findViewById(R.id.viewpager_my);

        name_my = (TextView) findViewById(R.id.name_my);
        logoimage = (ImageView) findViewById(R.id.imageView8);
        groupImage = (ImageView) findViewById(R.id.imageView9);
        groupMember = (TextView) findViewById(R.id.groupMember);
        shexiangtou = (ImageView) findViewById(R.id.shexiangtou);
        title = (TextView) findViewById(R.id.textView1);
        changeTabs = (PagerSlidingNewTabStrip) findViewById(R.id.change_tabs);

        scrollableLayout = (HeaderViewPager) findViewById(R.id.scrollableLayout);

        // Shows the cached logo at once; if topicon is null this just leaves the view empty.
        logoimage.setImageBitmap(AppContext.topicon);
        // headerbar and the call-phone views are not looked up here; they are fields the view
        // binder fills, so they must already be bound when this runs.
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.gerenxinxi));

        adapter = new CallPhoneAdapter(this);
        callPhoneListview.setAdapter(adapter);

        // Tapping the dim backdrop closes the picker and resets the flag so the next callPhone
        // opens it again.
        callPhoneDisview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhoneLayout.setVisibility(View.GONE);
                isShowCallDialog = true;
            }
        });

        allphone = new ArrayList<BeauInfoEntity.TallPhone>();

        // Group mode: the member count and group image are shown while the personal logo stays
        // hidden.
        groupMember.setVisibility(View.VISIBLE);
        logoimage.setVisibility(View.GONE);
        groupImage.setVisibility(View.VISIBLE);

    }

    /**
     * With no numbers it shows an information dialog and returns before SaveTemporaryData.mSmart
     * is cleared. With one number it opens the call confirmation directly. With several it toggles
     * the picker list, and a tap on an entry opens the confirmation for that number. The confirm
     * button dials only when the chosen number is not blank.
     */
    public void callPhone() {
        if (makeDialog == null) {
            makeDialog = new MakeTureDialog(MyinformationGroup.this, R.style.DialogLoadingTheme);
        }
        if (allphone == null || allphone.size() == 0) {
            makeDialog.show();
            makeDialog.setTitle(getString(R.string.beau_info_fragment_no_phone));
            return;
        }
        // A new confirmation dialog is made on each call; the item listener below uses whichever
        // dialog was created last.
        callDialog = new BackTrueDialog(MyinformationGroup.this, R.style.DialogLoadingTheme, true);
        if (allphone.size() > 1) {

            // The listener is replaced on every call and reads allphone when an entry is tapped,
            // so it follows the list's current contents.
            callPhoneListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    numbers = allphone.get(position).phoneNum;

                    callDialog.show();
                    callDialog.setTextTitle(numbers);
                    callDialog.SetTureText("呼叫");
                    callDialog.setNoTitle();

                    callDialog.setLeftClick(new BackTrueDialog.BackTrue() {
                        @Override
                        public void rightBt() {
                            if (StringUtils.isNotBlank(numbers)) {
                                SystemUtils.sendCall(mContext, numbers);
                            } else {
                                Toast.makeText(mContext, getString(R.string.beau_info_fragment_no_phone), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void leftBt() {
                        }
                    });
                    isShowCallDialog = true;
                    callPhoneLayout.setVisibility(View.GONE);
                }
            });

            adapter.changeData(allphone);
            // Toggle example: with the flag true the list opens and the flag becomes false; the
            // next call closes it and sets it true again.
            if (isShowCallDialog) {
                isShowCallDialog = false;
                callPhoneLayout.setVisibility(View.VISIBLE);
            } else {
                isShowCallDialog = true;
                callPhoneLayout.setVisibility(View.GONE);
            }

        } else {
            numbers = allphone.get(0).phoneNum;

            callDialog.show();
            callDialog.setTextTitle(numbers);
            callDialog.SetTureText("呼叫");
            callDialog.setNoTitle();

            callDialog.setLeftClick(new BackTrueDialog.BackTrue() {
                @Override
                public void rightBt() {
                    if (StringUtils.isNotBlank(numbers)) {
                        SystemUtils.sendCall(mContext, numbers);
                    } else {
                        Toast.makeText(mContext, getString(R.string.beau_info_fragment_no_phone), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void leftBt() {
                }
            });
        }
        SaveTemporaryData.mSmart = "";
    }

    /**
     * Lets initviewpager ask the dynamics page for data only on its first run; onResume asks again
     * on every return.
     */
    private boolean isFirsttransfer = true;

    /*
     * 初始化ViewPager
     */
    private void initviewpager() {
        // Repeat calls reuse the existing pages and adapter, so refreshes do not add pages or
        // listeners.
        if (views == null) {
            views = new ArrayList<Fragment>();
        }

        if (mDynamicFragment == null) {
            // The constructor captures id, user and isme from the first call. On the "me" path
            // user has not been set by this class yet, so the page gets null.
            mDynamicFragment = new MyinformationGroupDynamicFragment(id, user, isme);
            views.add(mDynamicFragment);
        }
        if (isFirsttransfer) {
            isFirsttransfer = false;
            mDynamicFragment.requestData();
        }

        if (groupFragment == null) {
            groupFragment = new MyGroupDetailFragment(groupMember, name_my);
            views.add(groupFragment);
        }

        if (aboutEvent == null) {
            aboutEvent = new MyGroupAdboutFragment(mUserBasicInfo, mStrId);
            views.add(aboutEvent);
        }

        //设置scrollableLayout
        scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) views.get(0));

        if (viewPagerAdapter == null) {
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) views.get(position));
                }
            });
            viewPagerAdapter = new RelevantChatAdatper(getSupportFragmentManager(), views, this);
            mViewPager.setAdapter(viewPagerAdapter);
            // A limit of 2 keeps all three pages alive while any one is shown.
            mViewPager.setOffscreenPageLimit(2);
            changeTabs.setViewPager(mViewPager);
        }

        mViewPager.setCurrentItem(0);

    }

    /*
     * 上面的topbar导上的滑块移动
     */
    private void topBarChange(int position) {
        // Example with lineWidth 360: moving from tab 0 to tab 2 translates the line from 0 to 720
        // px over 300 ms, and setFillAfter keeps it there until the next move.
        float toX = lineWidth * (float) position;
        float fromX = lineWidth * currentIndex;
        Animation mAnimation = new TranslateAnimation(fromX, toX, 0.0F, 0.0F);
        mAnimation.setFillAfter(true);
        mAnimation.setDuration(300);
        checkLine.startAnimation(mAnimation);
        currentIndex = position;
    }

    /**
     * Needs user set by onGettedUser. The label shows whether the shown person is followed. A tap
     * on one's own page only shows a toast; otherwise followPeople receives the current state, and
     * on success the flag is flipped and the label redrawn, with literal English text when the
     * language is "en". On failure the label is left as it was.
     */
    public void initGuanzhu() {
        if (user.isIsfollowme()) {
            btn_guanzhu_tv.setText(getResources().getString(R.string.yiguanzhu));
        } else {
            btn_guanzhu_tv.setText(getResources().getString(R.string.guanzhu));
        }
        btn_guanzhu_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (RunTimeManager.getInstance().getUserId().equals(id)) {
                    Toast.makeText(MyinformationGroup.this, R.string.noguanzhu, Toast.LENGTH_SHORT).show();
                } else {
                    OtherPresenter presenter = new OtherPresenter();
                    presenter.followPeople(id, user.isIsfollowme(),
                            new RequestListener() {

                                @Override
                                public void onSuccess(Object e) {
                                    user.setIsfollowme(!user.isIsfollowme());
                                    if ("en".equals(mEns)) {
                                        if (user.isIsfollowme()) {
                                            btn_guanzhu_tv.setText("Following");
                                        } else {
                                            btn_guanzhu_tv.setText("Follow");
                                        }
                                    } else {
                                        if (user.isIsfollowme()) {
                                            btn_guanzhu_tv.setText(R.string.yiguanzhu);
                                        } else {
                                            btn_guanzhu_tv.setText(R.string.guanzhu);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(ErrorInfo info) {
                                }
                            });
                }
            }
        });
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                     View content, View header) {
        // The pull check is run on scrollableLayout instead of the passed content view, so the
        // decision depends on the header pager's scroll position.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                scrollableLayout, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The spinner is stopped at once and initdata reloads in the background, so the refresh
        // does not wait for the requests.
        mRefreshLayoutx.refreshComplete();
        initdata();
    }

    private void initRefresh() {
        // Header setup: at least 1000 ms of loading display, the activity as handler, and a
        // classic header that tracks its last-update time under its own key and receives the UI
        // callbacks.
        mRefreshLayoutx.setLoadingMinTime(1000);
        mRefreshLayoutx.setPtrHandler(this);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        header.setLastUpdateTimeKey("refreshdownfou");

        getResources().getIntArray(R.array.google_colors);

        mRefreshLayoutx.setHeaderView(header); // 设置加载刷新视图
        mRefreshLayoutx.addPtrUIHandler(header);

    }

    /**
     * When SaveTemporaryData.intTongShiIn is 1 it is reset and the shared state is set with
     * General false; otherwise setBack sets it with General true. Both paths then close the
     * activity.
     */
    @Override
    public void onClickLeft(View v) {
        if (1 == SaveTemporaryData.intTongShiIn) {
            //设置全局常量0。
            SaveTemporaryData.intTongShiIn = 0;
            setMobileBack();
        } else {
            setBack();
        }
        finish();
    }

    /**
     * Differs from setMobileBack only in setting General to true and calling finish.
     */
    public void setBack() {

        SaveTemporaryData.suoYouRen = "";
        SaveTemporaryData.mSmart = "member";
        SaveTemporaryData.General = true;
        SaveTemporaryData.detailDyamic = "detailDyamic";
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // Opens the menu, clears its message state and puts a new MenuRightFragment into the menu
        // frame on each tap.
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        MenuRightFragment mFragment = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.id_Right_menu_frame, mFragment).commit();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onResume() {
        // On every return the dynamics page reloads and the pager jumps back to the first page;
        // before the pager exists the dynamics fragment is still null and no reload is asked for.
        super.onResume();
        if (mDynamicFragment != null) {
            mDynamicFragment.requestData();
        }
        mViewPager.setCurrentItem(0);
    }

    /**
     * Posted to AsyncExecutor.handler; the pager gets full width and the given height plus 200 px,
     * e.g. 800 becomes 1000.
     */
    public void setHeight(final int tempHeight) {
        AsyncExecutor.handler.post(new Runnable() {

            @Override
            public void run() {
                lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, tempHeight + 200);
                mViewPager.setLayoutParams(lp);
            }
        });

    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    /**
     * Counting rules: an error event or an empty totalSize shows (0), a count above 99 shows (99+)
     * (e.g. "150"), and otherwise the number itself (e.g. "7"). A non-null list replaces listFile.
     * A totalSize that is not an integer makes parseInt throw.
     */
    public void onEventMainThread(BeauEventList.GroupFileListEvent event) {
        if (event.isError()) {
            file_group_tv.setText(getResources().getString(R.string.attach_files)+"(0)");
            return;
        }

        FileListEntity.GroupFileList listEntity = event.getData();

        if (listEntity != null) {
            listFile = listEntity.filelist;
        }

        if (listEntity == null || TextUtils.isEmpty(listEntity.totalSize)) {
            file_group_tv.setText(getResources().getString(R.string.attach_files)+"(0)");
        } else {
            int count = Integer.parseInt(listEntity.totalSize);
            if (count>99){
                file_group_tv.setText(getResources().getString(R.string.attach_files)+"(99+)");
            }else {
                file_group_tv.setText(getResources().getString(R.string.attach_files)+"("+count+")");
            }
        }

    }

    /**
     * Falls back to the current user's ID when mStrId is empty, then posts getChatterGroupList and
     * shows the number of groups returned, or (0) for a null list. A failure leaves the label
     * unchanged.
     */
    public void getMemberNumbew() {

        if (mStrId == null || mStrId.length() <= 0) {
            mStrId = RunTimeManager.getInstance().getUserId();
        }
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getChatterGroupList");
        params.addBodyParameter("userId", mStrId);

        LogUtils.d("requestxx", UrlManager.getInterfaceUrl() +
                "?serviceName=getChatterGroupList&userId=" + mStrId);

        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<CnumberBean.NumberData>(CnumberBean.NumberData.class) {
            @Override
            public void handleSuccess(List<CnumberBean.NumberData> t, String result) {
                LogUtils.d("request", result.toString());
                if (t != null) {
                    qunzu_tv.setText(getResources().getString(R.string.qunzu) + "(" + t.size() + ")");
                } else {
                    qunzu_tv.setText(getResources().getString(R.string.qunzu) + "(" + 0 + ")");
                }
            }

            @Override
            public void handleFailure(String loadInfo) {
            }
        });
    }

    /**
     * Posts getChatterGroupUsers for the group in SaveTemporaryData.ID and shows the member count,
     * or (0) for a null list. Exceptions while setting the label are swallowed and a failure
     * changes nothing.
     */
    public void getGroupMember() {
        //取出成员个数
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getChatterGroupUsers");
        params.addBodyParameter("groupId", SaveTemporaryData.ID);
        LogUtils.d("request成员", UrlManager.getInterfaceUrl() +
                "?serviceName=getChatterGroupUsers&groupId=" + SaveTemporaryData.ID);
        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<CnumberBean.NumberData>(CnumberBean.NumberData.class) {
            @Override
            public void handleSuccess(List<CnumberBean.NumberData> t, String result) {
                LogUtils.d("request组成员Success", result.toString());
                if (t == null) {
                    try {
                        member.setText(getString(R.string.chengyuan) + "(0)");
                    } catch (Exception e) {
                    }
                    return;
                }
                try {
                    member.setText(getString(R.string.chengyuan) + "(" + String.valueOf(t.size()) + ")");
                } catch (Exception e) {
                }
            }

            @Override
            public void handleFailure(String loadInfo) {
            }
        });
    }

    /**
     * Right-side menu with touch mode NONE, so swipes do not open it and only onClickRight does.
     * The content fades by 0.40 as it slides, and the inflated right_menu_id layout holds the
     * frame onClickRight fills.
     */
    private void initMenu() {
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.40f);
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View menu = LayoutInflater.from(this).inflate(R.layout.right_menu_id,
                null);
        menu_R.setMenu(menu);
    }

    @Override
    public void onBackPressed() {
        setMobileBack();
        super.onBackPressed();
    }

    public void setMobileBack() {
        SaveTemporaryData.suoYouRen = "";
        SaveTemporaryData.mSmart = "member";
        SaveTemporaryData.General = false;
        SaveTemporaryData.detailDyamic = "detailDyamic";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myinformation_group_detail;
    }

    /**
     * Inner fragment that reads the outer activity's mUserBasicInfo, user, Ownoneself and contact
     * fields, so it must only be shown after they are set. It supplies its ScrollView to the
     * header as its scroll target.
     */
    public class MyDetailWeb extends Fragment implements HeaderScrollHelper.ScrollableContainer {

        private TextView tv_name;
        private TextView tv_email;
        private TextView tv_jiaose;
        private TextView tv_jiandang;
        private TextView tv_phone;
        private TextView tv_shouji;
        LinearLayout linearLayout;
        ScrollView layoutLinearDetail;

        @Override
        public View onCreateView(LayoutInflater inflater,
                                 ViewGroup container, Bundle savedInstanceState) {
            View view = View.inflate(getActivity(),
                    R.layout.about_me_xiangxi, null);

            linearLayout = (LinearLayout) view.findViewById(R.id.ll_xiangxi);
            layoutLinearDetail = (ScrollView) view.findViewById(R.id.layoutLinearDetail);

            tv_name = (TextView) view.findViewById(R.id.tv_user_name);
            tv_email = (TextView) view.findViewById(R.id.tv_email);
            tv_jiaose = (TextView) view.findViewById(R.id.tv_jiaose);
            tv_jiandang = (TextView) view.findViewById(R.id.tv_jiandang);
            tv_phone = (TextView) view.findViewById(R.id.tv_phone);
            tv_shouji = (TextView) view.findViewById(R.id.tv_shouji);

            // Measures the detail block at its natural size with no limits from a parent.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            linearLayout.measure(w, h);

            tv_email.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    // Copies the shown email to the clipboard and confirms with a custom toast
                    // view.
                    ClipboardManager clip = (ClipboardManager) MyinformationGroup.this.getSystemService(Context.CLIPBOARD_SERVICE);
                    clip.setText(tv_email.getText());
                    View view = LayoutInflater.from(MyinformationGroup.this).inflate(R.layout.copy_toast_layout, null);

                    ToastUtil toastUtil = new ToastUtil(MyinformationGroup.this, view, Toast.LENGTH_SHORT);
                    toastUtil.show();

                }
            });
            tv_phone.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    // The landline and mobile rows dial only when their text is not blank.
                    if (StringUtils.isNotBlank(tv_phone.getText())) {
                        SystemUtils.sendCall(MyinformationGroup.this, tv_phone.getText().toString());
                    }
                }
            });
            tv_shouji.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    if (StringUtils.isNotBlank(tv_shouji.getText())) {
                        SystemUtils.sendCall(MyinformationGroup.this, tv_shouji.getText().toString());
                    }
                }
            });
            initData();

            return view;
        }

        /**
         * Needs mUserBasicInfo set. The page fills name, phones and email, copies the email and
         * phones into SaveTemporaryData for other screens, and sets name_my only if it is still
         * empty. For "YES" in Ownoneself the profile and role come from CApplication; otherwise,
         * only while SaveTemporaryData.GeneralOne is set, they come from user and the one-shot
         * flag is consumed.
         */
        private void initData(){
            tv_name.setText(mUserBasicInfo.getName());
            if ("".equals(name_my.getText()) || name_my.getText() == null)
                name_my.setText(mUserBasicInfo.getName());
            tv_phone.setText(mUserBasicInfo.getPhone());
            tv_shouji.setText(mUserBasicInfo.getMobile());
            SaveTemporaryData.aboutEmail = mUserBasicInfo.getEmail();
            SaveTemporaryData.aboutNumber = mUserBasicInfo.getPhone();
            SaveTemporaryData.aboutMobile = mUserBasicInfo.getMobile();
            if ("YES".equals(Ownoneself)) {
                tv_jiandang.setText(CApplication.jiandang);
                tv_jiaose.setText(CApplication.juese);
            } else if (SaveTemporaryData.GeneralOne) {
                SaveTemporaryData.GeneralOne = false;
                tv_jiandang.setText(user.getProfilename());
                if ("".equals(user.getRolename())) {
                    tv_jiaose.setText("");
                } else {
                    tv_jiaose.setText(user.getRolename());
                }
            }

            tv_email.setText(mUserBasicInfo.getEmail());
        }

        @Override
        public void onResume() {
            super.onResume();
            // Shows the contact values edited through result 309 once and copies them into
            // SaveTemporaryData, then resets mSmart so they are not applied again.
            if (mSmart == 1) {
                tv_email.setText(mEmail);
                tv_phone.setText(mNumber);
                tv_shouji.setText(mMobile);
                SaveTemporaryData.aboutEmail = mEmail;
                SaveTemporaryData.aboutNumber = mNumber;
                SaveTemporaryData.aboutMobile = mMobile;
                mSmart = 0;
            }
        }

        @Override
        public View getScrollableView() {
            return layoutLinearDetail;
        }
    }
}
