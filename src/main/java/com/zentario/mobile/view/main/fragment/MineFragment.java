/*
 * Shows the signed-in user's profile screen: a header bar with badges, a round avatar, a role
 * label, and a three-page ViewPager (dynamic, detail, about) inside a pull-to-refresh layout. init
 * runs initview, initData, initlistener and initRefresh in that order; initData requests the user
 * through getChatterUserInfo, and a successful response stores it in user and drives
 * refreshUIAndData, which fills the avatar, role and name and builds the pager once an id is
 * known. Tapping the avatar on one's own profile starts picture selection (request 70), whose
 * result goes to a crop activity (request 3); the cropped bitmap is then shown, cached and
 * uploaded. Header-bar clicks finish the activity, show a menu dialog, post menu-toggle events or
 * open search, depending on the canBack argument given to newInstance.
 */
package com.zentario.mobile.view.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.cloudframe.ui.viewgroup.HeaderViewPager;
import com.zentario.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.MineFragAdapter;
import com.zentario.mobile.dao.BeauInfoWeiTieDao;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.dialog.MineMenuDialog;
import com.zentario.mobile.entity.ChatUser;
import com.zentario.mobile.entity.UserBasicInfoForUpdate;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.ContactPresenter;
import com.zentario.mobile.presenter.UserPresenter;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.ApiUpgradeUtil;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.ZentarioActivity;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.activity.SelectPictureActivity;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.fragment.MineDetailFragment;
import com.zentario.mobile.view.fragment.MyinforAdboutFragment;
import com.zentario.mobile.view.fragment.MyinformationDynamicFragment;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.PagerSlidingNewTabStrip;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.litesuits.android.async.AsyncExecutor;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description:我的
 */
public class MineFragment extends BaseFragment implements  ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarSearchClickListener,
        IEventLife, IContactUserInfo, PtrHandler, ZentaRioTitleBar.OnTitleBarCreateClickListener {
    public static Myinformation instance;
    ZentaRioTitleBar headerbar;
    PtrClassicFrameLayout mRefreshLayoutx;
    HeaderViewPager scrollableLayout;//ScrollView容器
    ImageView logoimage;
    ImageView shexiangtou;
    PagerSlidingNewTabStrip changeTabs;
    NoHorizontalViewpager mViewPager;
    WeakPromptToast weakPromptToast;
    TextView message_num_tz;
    TextView message_num_99;
    private LinearLayout.LayoutParams lp;
    /**
     * Pager pages in insertion order: dynamic (0), detail (1), about (2); each is added only when
     * its fragment is first created, and mOnPageChange indexes this list by page position.
     */
    private ArrayList<Fragment> views;
    private MineDetailFragment mDetailFragment;//基本
    MyinformationDynamicFragment mDynamicFragment;//动态
    private MyinforAdboutFragment aboutEvent;
    MineMenuDialog popupwindow;
    public MakeTureDialog makeDialog;
    /**
     * Read from the arguments in initview; true means the host is cast to TaoYijiFragActivity on
     * log-out and the left button finishes it, false means the host is cast to MainUIActivity.
     */
    private boolean canBack = false;
    /**
     * refreshLogo loads the avatar only while this is 1; this class never changes it.
     */
    int isshuaxinlogo = 1;
    String mStrId;
    private CallLogLoadingDialog loadingDialog;
    private MineFragAdapter viewPagerAdapter;
    private UserPresenter userPresenter = new UserPresenter();
    /**
     * Captured once when the fragment is constructed; WeiTieTishi compares it with "en" to choose
     * English or Chinese toast text.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    //点击拍照和相册返回的图像
    public Bitmap photo;
    /**
     * Round version of photo, shown in logoimage and stored in AppContext.topicon, while the raw
     * photo is cached and uploaded.
     */
    public Bitmap imgphoto;
    public String chatter;
    private String picPath;
    /**
     * Set by startPhotoZoom to the fixed file small.jpg on external storage; request 3 reads the
     * cropped image from it when it is non-null.
     */
    private Uri urimi;
    /**
     * User id of the loaded profile; the pager is built only when it is non-empty, and the avatar
     * click compares it with the runtime user id.
     */
    String id;
    public SlidingMenu menu_R;
    private List<MenuModel> menusend;
    //昵称
    TextView name_my;
    String name;
    String isme = "me";
    String Ownoneself = "YES";
    private ChatUser user;
    private UserBasicInfoForUpdate mUserBasicInfo;
    private boolean isUserNull = false;
    /**
     * Makes initviewpager call mDynamicFragment.requestData on its first run only; later refresh
     * passes skip that call.
     */
    private boolean isFirsttransfer = true;

    TextView tvIdentity;
    private ContactPresenter mContactPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        name_my = (TextView) findViewById(R.id.name_my);
        tvIdentity = (TextView) findViewById(R.id.tvIdentity);

    }

    /**
     * canBack must be non-null, since it is unboxed for putBoolean; initview reads it back under
     * the same "canBack" key.
     */
    public static MineFragment newInstance(Boolean canBack) {
        MineFragment mFragment = new MineFragment();
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("canBack", canBack);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    /**
     * Order matters: initview reads canBack and creates loadingDialog, which initData shows
     * straight away, and initlistener and initRefresh need the bound views.
     */
    @Override
    public void init() {
        super.init();
        initview();
        initData();
        initlistener();
        initRefresh();
    }

    private void initData() {
        refreshUserInfoFromNet();
    }

    /**
     * Does nothing when no user is signed in, leaving user null; otherwise shows the loading
     * dialog and asks for the current user's record with isReturnChatter set to false.
     */
    private void refreshUserInfoFromNet() {
        if (UserManager.getManager().getUser() != null) {
            loadingDialog.show();
            loadingDialog.settext(getString(R.string.zhengzaijiazais));

            final String serverBinding = RunTimeManager.getInstance().getServerBinding();
            HashMap<String, Object> params = new HashMap<>();
            params.put("isReturnChatter", false);
            params.put("userId", UserManager.getManager().getUser().userId);
            params.put("serviceName", "getChatterUserInfo");
            params.put("binding", serverBinding);
            // Retrofit runs these callbacks on the Android main thread, so the dialog and views
            // are updated directly.
            CCData.INSTANCE.getCCWSService().getChatterUserInfo(params).enqueue(new Callback<JsonObject<ChatUser>>() {
                @Override
                public void onResponse(Call<JsonObject<ChatUser>> call, Response<JsonObject<ChatUser>> response) {
                    loadingDialog.dismiss();
                    JsonObject<ChatUser> responseDate = response.body();
                    // The dialog is dismissed first on every path; an empty body (body() is null
                    // for a non-2xx response) or null data leaves user and the screen unchanged.
                    if (responseDate == null) {
                        return;
                    }
                    ChatUser userDetail = responseDate.getData();
                    if (userDetail != null) {
                        user = userDetail;
                        refreshUIAndData();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject<ChatUser>> call, Throwable t) {
                    // A network failure only hides the dialog, with no retry and no message.
                    loadingDialog.dismiss();
                }
            });

        }
    }

    /**
     * Removes this fragment from EventEngine so bus events no longer reach it once it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegister();
    }

    /**
     * Bus handler for the unread-message count; it returns early after unbind. A count of 1 to 99
     * shows the first badge, a count over 99 switches to the second, and 0 or less hides both; for
     * example 120 sets the text "120", then TzView 0 and NumView 1.
     */
    public void onEventMainThread(MessageNumX messageNum) {
        if (headerbar == null) {
            return;
        }
        headerbar.setTzText("" + messageNum.messageNumX);
        if (messageNum.messageNumX > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (messageNum.messageNumX > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    /**
     * Needs user to be non-null; the role label is hidden when the role name is empty and shown
     * with that text otherwise.
     */
    private void refreshUIAndData() {
        refreshLogo();
        if (StringUtils.isEmpty(user.getRolename())) {
            tvIdentity.setVisibility(View.GONE);
        } else {
            tvIdentity.setText(user.getRolename());
            tvIdentity.setVisibility(View.VISIBLE);
        }
        // Shares the display name through a static field for other screens.
        SaveTemporaryData.mUserName = user.getName();
        initdatas();
    }


    /**
     * Copies the contact fields of user into a fresh UserBasicInfoForUpdate on each call, then
     * builds the pager and ends the refresh. Any exception, such as user still being null when a
     * pull fires before the first load, is caught so the refresh spinner still stops.
     */
    private void initdatas() {
        try {
            mUserBasicInfo = new UserBasicInfoForUpdate();
            mUserBasicInfo.setEmail(user.getEmail());
            mUserBasicInfo.setMobile(user.getMobile());
            mUserBasicInfo.setPhone(user.getPhone());
            mUserBasicInfo.setTitle(user.getTitle());
            mUserBasicInfo.setAddress(user.getAddress());
            mUserBasicInfo.setName(user.getName());
            mUserBasicInfo.userId = user.getUserid();
            name_my.setText(mUserBasicInfo.getName());
            id = mUserBasicInfo.userId;
            headerbar.setTitle(getResources().getString(R.string.wode));
            // Without a user id the pager is not built, so the child fragments stay null.
            if (!TextUtils.isEmpty(id)) {
                initviewpager();
            }

            mRefreshLayoutx.refreshComplete();
            // On each pass the about page reloads both follow lists ("followme" and "mefollow")
            // and the member count.
            if (aboutEvent != null) {
                aboutEvent.initguanzhuData("followme");
                aboutEvent.initguanzhuData("mefollow");
                aboutEvent.getMemberNumbew(getActivity());
            }
        } catch (Exception e) {
            if (mRefreshLayoutx != null) {
                mRefreshLayoutx.refreshComplete();
            }
        }
    }

    /**
     * Same badge thresholds as onEventMainThread, but the count comes from RunTimeManager;
     * onResume calls it.
     */
    public void MessageSetNCL() {
        long num = RunTimeManager.getInstance().getMessageNx();
        if (headerbar != null) {
            headerbar.setTzText("" + num);
            if (num > 0) {
                headerbar.setTzView(1);
                headerbar.setNumView(0);
                if (num > 99) {
                    headerbar.setTzView(0);
                    headerbar.setNumView(1);
                }
            } else {
                headerbar.setTzView(0);
                headerbar.setNumView(0);
            }
        }

    }

    /**
     * Uses the avatar bitmap cached in UserManager for the current user id, rounded, when there is
     * one; otherwise loads the top-image URL through ImageLoader with the circle display options.
     * Any exception is swallowed and the avatar stays as it was.
     */
    private void refreshLogo() {
        try {
            if (isshuaxinlogo == 1) {
                String strData = UserManager.getManager().getUser().userId;
                if (UserManager.getManager().getLogoId(strData) != null) {
                    Bitmap b = ImageUtils.toRoundBitmap(UserManager.getManager().getLogoId(strData));// 这里是将其设置为圆形的
                    logoimage.setImageBitmap(b);
                } else {
                    String imagePath = UrlTools.getTopImage(RunTimeManager.getInstance().getUserId());
                    ImageLoader.getInstance().displayImage(imagePath, logoimage, ImageLoaderUtils_circle.MyDisplayImageOptions());
                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * Asks a crop activity for a 1:1 crop scaled to 150x150 JPEG, written to urimi and also
     * returned inline through return-data; the result comes back as request 3.
     */
    private void startPhotoZoom(Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);

        urimi = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, urimi);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", true);
        // From API 24 the crop activity is granted read access to the content URI built for the
        // source file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivityForResult(intent, 3);
    }

    /*
     * 选择图片、裁剪及修改资料后的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 70) {
            // The chosen path is kept in picPath because request 3 falls back to it.
            picPath = data.getStringExtra("photo_path");
            File image = new File(picPath);
            Uri imageUri = ApiUpgradeUtil.getFileUri(getActivity(), image);
            if (imageUri != null) {
                startPhotoZoom(imageUri);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            // Clears the old avatar before decoding the new one.
            logoimage.setImageBitmap(null);
            try {
                if (urimi != null) {
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            photo = extras.getParcelable("data");
                        } else {
                            String path1 = ImageUtils.readSdcard(picPath);
                            photo = ImageUtils.loadBitmap(path1, 100, 100);
                        }
                    }
                    // The bitmap decoded from the crop output file replaces any bitmap taken from
                    // the extras; if the file cannot be opened, the FileNotFoundException skips
                    // display, caching and upload.
                    InputStream cropStream = getActivity().getContentResolver().openInputStream(urimi);
                    try {
                        photo = BitmapFactory.decodeStream(cropStream);
                    } finally {
                        try {
                            cropStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    imgphoto = ImageUtils.toRoundBitmap(photo);
                    logoimage.setImageBitmap(imgphoto);
                    UserManager.getManager().saveLogo(photo);//保存头像到内存
                    AppContext.topicon = imgphoto;
                    userPresenter.UpdateLogo(photo, UserManager.getManager().getUser());

                } else {
                    String path1 = ImageUtils.readSdcard(picPath);
                    photo = ImageUtils.loadBitmap(path1, 100, 100);
                    imgphoto = ImageUtils.toRoundBitmap(photo);
                    logoimage.setImageBitmap(imgphoto);
                    userPresenter.UpdateLogo(photo, UserManager.getManager().getUser());
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 309 && resultCode == 101) {
            // The edited values are applied to the detail page and the static copies only when
            // smart is 1; mSmart is then reset to 0. mDetailFragment exists only after
            // initviewpager has run.
            mEmail = data.getStringExtra("Email");
            mNumber = data.getStringExtra("Number");
            mMobile = data.getStringExtra("Mobile");
            mSmart = data.getIntExtra("smart", 0);
            if (mSmart == 1) {
                mDetailFragment.settextChage(mSmart, mEmail, mNumber, mMobile);
                SaveTemporaryData.aboutEmail = mEmail;
                SaveTemporaryData.aboutNumber = mNumber;
                SaveTemporaryData.aboutMobile = mMobile;
                mSmart = 0;
            }
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            initData();
        }
    }

    /**
     * Holds the values from the request 309 result; a value of 1 means they are waiting to be
     * applied.
     */
    public int mSmart = 0;
    public String mEmail;
    public String mNumber;
    public String mMobile;

    /**
     * Avatar clicks open SelectPictureActivity (third-party options off) only when the profile id
     * equals the runtime user id; before the profile loads id is null and equals returns false.
     */
    private void initlistener() {
        logoimage.setOnClickListener(new View.OnClickListener() {//用户的头像
            @Override
            public void onClick(View v) {
                if (RunTimeManager.getInstance().getUserId().equals(id)) {
                    Intent imgIntent = new Intent(getActivity(), SelectPictureActivity.class);
                    imgIntent.putExtra("showThird", false);
                    startActivityForResult(imgIntent, 70);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }


    /**
     * Points HeaderViewPager at the selected page's fragment so that header scrolling follows that
     * page; each entry of views is cast to ScrollableContainer.
     */
    private ViewPager.OnPageChangeListener mOnPageChange = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) views.get(position));
        }
    };


    /**
     * canBack is read here before anything else uses it; the header layout and the popup's image
     * flag differ for the two hosts.
     */
    private void initview() {

        if (getArguments() != null) {
            canBack = getArguments().getBoolean("canBack");
        }
        headerbar.setmOnTitleBarCreateClickListener(this);
        mContactPresenter = new ContactPresenter(this);
        popupwindow = new MineMenuDialog(getActivity());
        // Each menu action dismisses the popup after starting its work.
        popupwindow.setListener(new MineMenuDialog.onMineMenuDialog() {
            @Override
            public void onAbout() {
                Intent intent = new Intent(getActivity(), ZentarioActivity.class);
                startActivity(intent);
                popupwindow.dismiss();

            }

            @Override
            public void onSet() {
                Intent intent = new Intent(getActivity(), SettingFragment.class);
                getActivity().startActivity(intent);
                popupwindow.dismiss();
            }

            @Override
            public void onNotify() {
                Toast.makeText(getActivity(), R.string.no_update, Toast.LENGTH_SHORT).show();
                popupwindow.dismiss();
            }

            @Override
            public void onLogOut() {

                // The host activity is cast by canBack, so newInstance must be called with the
                // value that matches the host.
                if (canBack) {
                    ((TaoYijiFragActivity) getActivity()).showClearLogin();
                    popupwindow.dismiss();
                } else {
                    ((MainUIActivity) getActivity()).showClearLogin(null);
                    popupwindow.dismiss();
                }

            }
        });
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarSearchClickListener(this);
        headerbar.setTitle(getString(R.string.wode));
        if (canBack) {
            headerbar.setLeftImageVisi();
            headerbar.setSearchImgNew(R.drawable.ic_more_gray);
            headerbar.setCreateGoneView(View.VISIBLE);
            popupwindow.setImaVisible(true);
        } else {
            headerbar.setLeftImageGone();
            headerbar.setSearchGoneView(1);
            headerbar.setCreateImageView(R.drawable.ic_more_gray);
            popupwindow.setImaVisible(false);
        }
        // Created here so that initData, which runs next, can show it.
        loadingDialog = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);//网络加载数据Dilalog
    }

    /**
     * Runs on each initdatas pass; the null checks create the list, each page fragment and the
     * adapter only once, so later passes reuse fragments built from the first user data.
     */
    private void initviewpager() {

        if (views == null) {

            views = new ArrayList<>();
        }
        if (mDynamicFragment == null) {
            mDynamicFragment = new MyinformationDynamicFragment(id, user, isme);
            views.add(mDynamicFragment);
        }
        // 执行刷新
        if (isFirsttransfer) {
            isFirsttransfer = false;
            mDynamicFragment.requestData();

        }
        if (mDetailFragment == null) {
            mDetailFragment = new MineDetailFragment(getActivity(), mUserBasicInfo, user, Ownoneself, isme, "");
            views.add(mDetailFragment);
        }
        if (aboutEvent == null) {
            aboutEvent = new MyinforAdboutFragment(mUserBasicInfo, mStrId, id, isUserNull);
            views.add(aboutEvent);
        }

        // Index 1 is the detail page; the scroll container and the current page (set below) both
        // start there.
        scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) views.get(1));
        mViewPager.addOnPageChangeListener(mOnPageChange);

        if (viewPagerAdapter == null) {
            viewPagerAdapter = new MineFragAdapter(this, views, getActivity());
            mViewPager.setAdapter(viewPagerAdapter);
            // A limit of 2 around page 1 keeps all three pages alive.
            mViewPager.setOffscreenPageLimit(2);

            //给ViewPager 绑定下标
            changeTabs.setViewPager(mViewPager);
        }
        mViewPager.setCurrentItem(1);

        // When the dao reports success, the dynamic list reloads; the weakPromptToast null check
        // skips this once views are unbound.
        BeauInfoWeiTieDao.getInstance().addBeauInfoweiTie(new BeauInfoWeiTieDao.BeauInfoWeiTie() {
            //		开启微贴回调接口
            @Override
            public void WeiTieSuccess() {
                if (weakPromptToast == null)
                    return;
                mDynamicFragment.requestData();

            }
        });
        // The toast text follows mDynamicFragment.oldCollect: saved when true, cancelled when
        // false, in English or Chinese according to mEns.
        BeauInfoWeiTieDao.getInstance().addBeauInfoweiTieTiShi(new BeauInfoWeiTieDao.BeauInfoTiShi() {
            //        点击收藏后Toast提示语实现
            @Override
            public void WeiTieTishi() {
                if (weakPromptToast == null)
                    return;
                AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                if ("en".equals(mEns)) {
                    if (mDynamicFragment.oldCollect) {
                        weakPromptToast.setTextTitle("Collection saved");
                    } else {
                        weakPromptToast.setTextTitle("Cancel the collection saved");
                    }
                } else {
                    if (mDynamicFragment.oldCollect) {
                        weakPromptToast.setTextTitle("收藏" + getString(R.string.success));
                    } else {
                        weakPromptToast.setTextTitle("取消收藏" + getString(R.string.success));
                    }
                }
            }
        });
    }


    /**
     * A pull is allowed only when PtrDefaultHandler reports that scrollableLayout can be pulled
     * down; a missing layout or any exception blocks it.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        if (null != scrollableLayout) {
            try {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollableLayout, header);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Re-renders from the cached user without a new network request.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        initdatas();
    }

    /**
     * Keeps the refresh header visible for at least 1000 ms; the same header object serves as both
     * the header view and its UI handler, and it stores its last update time under
     * "refreshdownfou".
     */
    private void initRefresh() {
        mRefreshLayoutx.setLoadingMinTime(1000);
        mRefreshLayoutx.setPtrHandler(this);
        PtrClassicDefaultHeader mRefreshHead = new PtrClassicDefaultHeader(mContext);
        //设置上次更新时间，不用时可以关掉
        mRefreshHead.setLastUpdateTimeKey("refreshdownfou");
        int[] colors = getResources().getIntArray(R.array.google_colors);
        mRefreshLayoutx.setHeaderView(mRefreshHead);
        mRefreshLayoutx.addPtrUIHandler(mRefreshHead);
    }

    /**
     * canBack finishes the host activity; otherwise TaoYijiFragActivity is started through its
     * static starter with a fixed code.
     */
    @Override
    public void onClickLeft(View v) {
        if (canBack) {
            getActivity().finish();
        } else {
            TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
        }
    }

    /**
     * Posts a different toggle event type for each host, both built with (false, true).
     */
    @Override
    public void onClickRight(View v) {
        if (canBack) {
            EventEngine.post(new MenuToggleEventR(false, true));
        } else {
            EventEngine.post(new MenuToggleEvent(false, true));
        }
    }

    /**
     * Subscribes this fragment to EventEngine so that onEventMainThread receives MessageNumX
     * events.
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
     * After super, unbind nulls the ten bound fields; callbacks that arrive later (network, bus,
     * dao) see null views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onGettedUser(DataEvent<ChatUser> event) {
    }

    /**
     * Warns when offline and reloads the dynamic page on every resume once it exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null && !NetStateUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), R.string.zanwus, Toast.LENGTH_SHORT).show();
        }


        if (mDynamicFragment != null)
            mDynamicFragment.requestData();
        // The badge is refreshed only while smartInt is 0, which moves it to 1; a value of 10, set
        // elsewhere since the field is public, resets it to 0 for the next resume.
        if (0 == smartInt) {
            smartInt++;
            MessageSetNCL();
        } else if (10 == smartInt) {
            smartInt = 0;
        }
    }

    public int smartInt = 0;

    //根据传入的高度设置ViewPager的高度
    public void setHeight(final int height) {
        // The layout change is posted to AsyncExecutor.handler rather than done inline; the new
        // height is the given value plus a fixed 200 px, so 800 becomes 1000.
        AsyncExecutor.handler.post(new Runnable() {
            @Override
            public void run() {
                int top = 200;
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height + top);
                mViewPager.setLayoutParams(lp);
            }
        });
    }

    /**
     * With canBack the search slot opens the menu popup at x = header width minus 145 dp and y =
     * header height; otherwise search opens with the host's send menus under "sort.filter", which
     * must be Serializable for the cast.
     */
    @Override
    public void onClickSearch(View v) {
        if (canBack) {
            popupwindow.showPopupWindow(mViewPager, headerbar.getWidth() - DensityUtils.dpToPixel(mContext, 145), headerbar.getHeight());
        } else {
            menusend = new ArrayList<>();
            menusend = ((MainUIActivity) getActivity()).getSendmenus();
            Intent intent;
            intent = new Intent(mContext, SearchActivity.class);
            Bundle db = new Bundle();
            db.putSerializable("sort.filter", (Serializable) menusend);
            intent.putExtras(db);
            startActivity(intent);

        }

    }

    /**
     * When canBack is false the create slot carries the more icon, so it opens the same popup at
     * the same offset as the canBack search button.
     */
    @Override
    public void onClickCreate(View v) {
        popupwindow.showPopupWindow(mViewPager, headerbar.getWidth() - DensityUtils.dpToPixel(mContext, 145), headerbar.getHeight());
    }
}
