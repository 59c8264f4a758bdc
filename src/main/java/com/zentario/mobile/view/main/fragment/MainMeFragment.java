/*
 * Shows the signed-in user's profile: name, title, contact fields, three counters and a background
 * image behind the info area. init registers for events, creates a ContactPresenter with this
 * fragment as its callback, and fills the screen in two steps. It first uses the locally stored
 * UserModel with the counters set to zero, then requests the full record over the network;
 * onGettedUser swaps in the result and redraws. A popup menu leads either to a picture-source
 * chooser (camera or gallery, then a square crop written to a cache file keyed by user id, the
 * same file initBackground reads) or to UpdateInfoActivity, whose returned values are merged into
 * the shown ChatUser and the saved UserModel. The user field is the shared state that
 * refreshUIAndData, clickDynamices and openUpdatePage all read.
 */
package com.zentario.mobile.view.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.model.UserModel;
import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.cloudframe.util.ImageUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.ChatUser;
import com.zentario.mobile.entity.UserBasicInfoForUpdate;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.ContactPresenter;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UserUtils;
import com.zentario.mobile.view.activity.UpdateInfoActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.crop.Crop;
import com.zentario.mobile.view.crop.ShowSelectPictureModeActivity;
import com.zentario.mobile.view.dynamic.DynamicOneListActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 我-个人信息
 */
public class MainMeFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarClickListener, IContactUserInfo, IEventLife {

    /**
     * The menu currently open, if any. showWindow closes any previous one through
     * dissmissPopuWindow, so at most one is on screen.
     */
    private PopupWindow popupWindow;

    private ImageView photo;
    private String picPath;
    private int TAKE_PHOTO = 100;
    private int CAT_PHOTO = 101;
    private Bitmap imgresult;
    private int SETTING_BEIJING = 102;
    private int CAT_SETTING_BEIJING = 103;
    public Bitmap imgphoto;
    private TextView mText;
    private ImageView topimg;
    private ImageView location;
    private Button allBtn;
    private ContactPresenter mContactPresenter; //保存ContactP层实体
    /**
     * Replaced as a whole by refreshUserfromCache and onGettedUser, and edited in place by the 701
     * update result. It is non-null from init onward because the cache step always sets it.
     */
    private ChatUser user; //保存用户信息

    /**
     * Order matters here. The views and header must be set up before initData, because
     * refreshUIAndData writes into the bound views, and the cache step sets user before the
     * network answer can arrive.
     */
    @Override
    public void init() {
        super.init();
        register();
        mContactPresenter = new ContactPresenter(this);
        initViews();
        initHeader();
        initData();
        initBackground();
    }

    private void initViews() {
        allBtn = (Button) findViewById(R.id.allmenubtn);
        allBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does the same as onClickLeft, so the in-layout button and the title bar's left
                // icon both toggle the side menu.
                EventEngine.post(new MenuToggleEvent(false, false));
            }
        });
        mText = (TextView) findViewById(R.id.individuation);
        mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWindow(view);
            }
        });
    }

    /**
     * The left icon goes to onClickLeft (menu toggle) and the right text goes to onClickRight
     * (popup menu), through this fragment as the listener. This relies on headerbar already being
     * bound.
     */
    private void initHeader() {
        headerbar.setTitle("关于我");
        headerbar.setRightText("个性化");
        headerbar.setRightText("个性化");
        headerbar.setLeftImageResource(R.drawable.menu_btn);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.completeProgress();

        // Hidden with INVISIBLE rather than GONE, so both icons keep their space in the layout.
        user_message.setVisibility(View.INVISIBLE);
        user_follow.setVisibility(View.INVISIBLE);
    }

    /**
     * These fields are package-visible because MainMeFragment$$ViewBinder, in the same package,
     * assigns them directly. They are null after unbind.
     */
    @Bind(R.id.user_follow)
    ImageView user_follow;
    @Bind(R.id.user_logo)
    ImageView user_logo;
    @Bind(R.id.user_message)
    ImageView user_message;
    @Bind(R.id.user_name)
    TextView user_name;
    @Bind(R.id.user_company)
    TextView user_company;
    @Bind(R.id.user_attr_container)
    LinearLayout user_attr_container;
    @Bind(R.id.chat_me_info)
    RelativeLayout chat_me_info;
    @Bind(R.id.chat_me_liuyannum)
    TextView chat_me_liuyannum;
    @Bind(R.id.chat_me_zhushinum)
    TextView chat_me_zhushinum;
    @Bind(R.id.chat_me_likenum)
    TextView chat_me_likenum;
    @Bind(R.id.user_email)
    TextView user_email;
    @Bind(R.id.user_phone)
    TextView user_phone;
    @Bind(R.id.user_mobile_phone)
    TextView user_mobile_phone;
    @Bind(R.id.user_address)
    TextView user_address;
    @Bind(R.id.user_dynamices)
    TextView user_dynamices;
    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    private void initData() {
        // The cached pass gives the screen content at once and a non-null user. The network pass
        // fills in the real counters when its answer comes back.
        refreshUserfromCache();
        refreshUserInfoFromNet();
    }

    private void initBackground() {
        // Reads cacheDir/<userId>.png, the same path that beginCrop writes the cropped image to,
        // so a background chosen earlier is shown again on the next launch. If no bitmap comes
        // back, the layout's own background stays.
        Bitmap b = ImageUtils.getBitmap(mContext.getCacheDir().getAbsolutePath() + File.separator + UserManager.getManager().getUser().userId + ".png");
        if (b != null) {
            chat_me_info.setBackgroundDrawable(new BitmapDrawable(b));
        }
    }

    private DisplayImageOptions getUserLogoDisplayImageOptions() {
        return new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).build();
    }

    private void refreshUserInfoFromNet() {
        // The result comes back asynchronously through the IContactUserInfo callback onGettedUser.
        mContactPresenter.getUserInfoChatter(UserManager.getManager().getUser().userId);
    }

    /**
     * The stored UserModel has no counters or dates, so they are filled with the string "0", and
     * address and about-me with empty strings. For example, the three counters read 0, 0, 0 until
     * the network answer replaces this object.
     */
    private void refreshUserfromCache() {
        UserModel user = UserManager.getManager().getUser();
        ChatUser chatUser = new ChatUser();
        String s = String.valueOf(0);
        chatUser.setCommentednum(s);
        chatUser.setPhone(user.phone);
        chatUser.setFeedandcomnum(s);
        chatUser.setPraisenum(s);
        chatUser.setTitle(user.roleName);
        chatUser.setEmail(user.email);
        chatUser.setName(user.userName);
        chatUser.setLastModifyDate(s);
        chatUser.setCreateDate(s);
        chatUser.setMobile(user.mobilePhone);
        chatUser.setAddress("");
        chatUser.setAboutme("");
        this.user = chatUser;
        refreshUIAndData();
    }

    @Override
    public void onEventMainThread(EventList.UpdateUserEvent event) {
        MainUIActivity activity = (MainUIActivity) getActivity();
        this.imgphoto = MainUIActivity.imgphoto;
        user_logo.setImageBitmap(imgphoto);
    }

    private void refreshLogo() {
        // Passes UserUtils the logo URL, a colour derived from the user-id hash, and a value
        // derived from the user's name. It needs user to be non-null.
        String userId = UserManager.getManager().getUser().userId;
        String logoUrl = UrlTools.getTopImage(userId);
        UserUtils.setLogoRound(logoUrl, user_logo, UserUtils.getBackGroudColorByUserIdHash(userId, mContext), UserUtils.getNickRowName(user.getName()), mContext);
    }

    /**
     * Called from the cache step, the network callback and the 701 update result; each of these
     * sets or edits user first.
     */
    private void refreshUIAndData() {
        refreshLogo();
        user_attr_container.setVisibility(View.VISIBLE);
        chat_me_liuyannum.setText(user.getFeedandcomnum());
        chat_me_zhushinum.setText(user.getCommentednum());
        chat_me_likenum.setText(user.getPraisenum());
        user_name.setText(user.getName());
        user_company.setText(user.getTitle());
        user_email.setText(user.getEmail());
        user_phone.setText(user.getPhone());
        user_mobile_phone.setText(user.getMobile());
        user_address.setText(user.getAddress());
        user_dynamices.setEnabled(true);
    }

    @OnClick(R.id.user_dynamices)
    public void clickDynamices() {
        // Guards against user being null. The name comes from the shown ChatUser, while the id
        // always comes from UserManager.
        if (user == null) return;
        Intent intent = new Intent(mContext, DynamicOneListActivity.class);
        intent.putExtra("userName", user.getName());
        intent.putExtra("userId", UserManager.getManager().getUser().userId);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_userinfo;
    }

    @Override
    public void onClickLeft(View v) {
        EventEngine.post(new MenuToggleEvent(false, false));
    }

    @Override
    public void onClickRight(View v) {
        showWindow(v);
    }

    @Override
    public void onGettedUser(DataEvent<ChatUser> ev) {
        // An error answer leaves the previous user and screen as they were, which on first load
        // means the cached values with zero counters.
        if (ev.isError()) return;
        user = ev.getData();
        refreshUIAndData();
    }


    /**
     * 显示菜单选择
     */
    private void showWindow(View attachView) {
        dissmissPopuWindow();
        View menuView = View.inflate(mContext, R.layout.popup_item2, null);
        TextView settingBeijing = (TextView) menuView
                .findViewById(R.id.setting_bg);
        TextView updateInfo = (TextView) menuView.findViewById(R.id.update_info);
        // The popup is 4/9 of the screen width. For example, on a 1080 px wide screen it is
        // 1080*4/9 = 480 px.
        popupWindow = new PopupWindow(menuView,
                (int) DensityUtils.getScreenWidth(getActivity()) * 4 / 9,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // PopupWindow needs a background drawable for outside touches and the back key to dismiss
        // it on older platform versions. An empty BitmapDrawable provides one without drawing
        // anything.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager windowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        // Continuing the 1080 px example: xPos = 1080 - 480 - 2 = 598. The offset is measured from
        // the anchor's left edge, so the popup sits near the right edge only when the anchor
        // starts at the left of the screen.
        int xPos = windowManager.getDefaultDisplay().getWidth()
                - popupWindow.getWidth() - 2;
        // xPos, yPos are relative to the attach target
        popupWindow.showAsDropDown(attachView, xPos, 2);
        // 设置背景
        settingBeijing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissmissPopuWindow();
                Intent intent = new Intent(getActivity(), ShowSelectPictureModeActivity.class);
                // Request 1001 comes back in onActivityResult, which reads the "pic.type" extra to
                // start either the camera or the gallery.
                startActivityForResult(intent, 1001);

            }
        });
        updateInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissmissPopuWindow();
                openUpdatePage();
            }
        });
    }

    private void openUpdatePage() {
        // Copies every editable field plus imgphoto into a serializable holder. The edited values
        // come back under request 701 as the "user.new" extra.
        UserBasicInfoForUpdate u = new UserBasicInfoForUpdate();
        Intent intent = new Intent(mContext, UpdateInfoActivity.class);
        u.setEmail(user.getEmail());
        u.setMobile(user.getMobile());
        u.setPhone(user.getPhone());
        u.setTitle(user.getTitle());
        u.setAddress(user.getAddress());
        u.setAbout(user.getAboutme());
        u.setImg(user.getImg());
        u.setName(user.getName());
        u.setImgphoto(imgphoto);
        intent.putExtra("chatuser", u);
        startActivityForResult(intent, 701);
    }

    /**
     * 释放popupWindow
     */
    private void dissmissPopuWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * 裁切方法
     *
     * @param source 图片源
     */
    private void beginCrop(Uri source) {
        // Writes the crop to cacheDir/<userId>.png, the file that initBackground loads.
        // start(this) delivers the result to this fragment under Crop.REQUEST_CROP.
        Uri outputUri = Uri.fromFile(new File(mContext.getCacheDir(), UserManager.getManager().getUser().userId + ".png"));
        new Crop(source).output(outputUri).asSquare().start(this);
    }

    /**
     * 启动摄像头拍照
     */
    private void takeCam() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Uses the same CAT_PHOTO code as pickPic, so one onActivityResult branch handles both the
        // camera and the gallery results.
        startActivityForResult(intent, CAT_PHOTO);
    }

    /**
     * 从图库选择
     */
    private void pickPic() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, CAT_PHOTO);
    }

    /**
     * Writes the camera's returned bitmap to the cache dir so it can be cropped.
     */
    private Uri saveCameraBitmap(Bitmap bitmap) {
        // A fixed file name, so each new camera shot overwrites the previous one. PNG is lossless,
        // so the quality argument of 100 has no effect.
        File file = new File(mContext.getCacheDir(), "camera_source.png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            // A write failure returns null instead of a Uri.
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 将裁切结果设为背景
     */
    private void handleCrop(int resultCode, Intent result) {
        // On success the cropped image is loaded back from the crop output Uri and set as the info
        // area's background. On Crop.RESULT_ERROR the crop error's message is shown in a toast.
        // Any other result code, such as a cancel, changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            Crop.getOutput(result);
            Bitmap b = null;
            try {
                b = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), Crop.getOutput(result));
                chat_me_info.setBackgroundDrawable(new BitmapDrawable(b));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(mContext, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored for every request code, so a cancelled picker or
        // edit that returns no data does nothing.
        if (data == null) return;
        if (requestCode == 1001) {
            // The type defaults to 0 when the extra is absent. 1 starts the camera, 2 opens the
            // gallery, and any other value starts nothing.
            int type = data.getIntExtra("pic.type", 0);
            switch (type) {
                case 1:
                    takeCam();
                    break;
                case 2:
                    pickPic();
                    break;
            }
        } else if ((requestCode == CAT_PHOTO) && (resultCode == getActivity().RESULT_OK)) {
            Uri source = data.getData();
            // An image-capture request without an output Uri returns a small bitmap in the "data"
            // extra instead of a data Uri, so that bitmap is saved to a cache file to give the
            // crop step a Uri.
            if (source == null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                source = saveCameraBitmap((Bitmap) data.getExtras().get("data"));
            }
            beginCrop(source);
        } else if ((requestCode == CAT_PHOTO)
                && (resultCode == getActivity().RESULT_OK)) {
            beginCrop(data.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            // Every crop result code is passed through; handleCrop itself separates success, error
            // and cancel.
            handleCrop(resultCode, data);
        } else if (requestCode == 701 && resultCode == getActivity().RESULT_OK) {
            // All six edited fields go into the shown ChatUser, but only email and mobile go into
            // the saved UserModel. After a restart, the cache pass restores those two, and the
            // other fields come back only from the network.
            UserBasicInfoForUpdate tmpuser = (UserBasicInfoForUpdate) data.getSerializableExtra("user.new");
            this.user.setEmail(tmpuser.getEmail());
            this.user.setMobile(tmpuser.getMobile());
            this.user.setPhone(tmpuser.getPhone());
            this.user.setTitle(tmpuser.getTitle());
            this.user.setAddress(tmpuser.getAddress());
            this.user.setAboutme(tmpuser.getAbout());
            UserModel user = UserManager.getManager().getUser();
            user.email = tmpuser.getEmail();
            user.mobilePhone = tmpuser.getMobile();
            UserManager.getManager().saveUser(user);
            refreshUIAndData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in init, so the fragment stops receiving events once it is
        // destroyed.
        unRegister();
    }

    @Override
    public void register() {
        // Once registered, EventEngine delivers EventList.UpdateUserEvent to onEventMainThread.
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }
}
