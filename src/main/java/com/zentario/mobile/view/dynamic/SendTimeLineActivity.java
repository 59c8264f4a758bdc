/*
 * Lets the user compose and publish a timeline post. A post is plain text, a photo grid, a link, a
 * vote, or a single attachment taken from the camera, a local file or a remote file list. init
 * reads the intent extras, binds listeners, starts location and picks the first mode from the
 * "clinks" extra. Text watchers and setSaveEnable keep the canClick flag, which gates the publish
 * button. On publish, refreshType picks mDynamicType from the visible containers. A send method
 * then builds a request and gives it to DynamicControl, or uploads the attachment itself through
 * HttpXutil. Results arrive in onEventMainThread or the sendFile callback, which post a refresh
 * event and finish. Attachment routing depends on shared state: fileType, smartFile, intShow,
 * atPerson and the static SaveTemporaryData.ccchatfile and cloudfile.
 */
package com.zentario.mobile.view.dynamic;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.zentario.cloudframe.bus.DynamicEventList;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.PackageUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.AddmicroPostGridviewAdapter;
import com.zentario.mobile.asr.AsrRecognizerService;
import com.zentario.mobile.bean.ImageFolderBean;
import com.zentario.mobile.dao.BeauInfoWeiTieDao;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.SpeechToTextDialog;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.addmicropost.AddMicroPostDMany;
import com.zentario.mobile.entity.addmicropost.AddMicroPostF;
import com.zentario.mobile.entity.addmicropost.AddMicroPostL;
import com.zentario.mobile.entity.addmicropost.AddMicroPostV;
import com.zentario.mobile.entity.addmicropost.Option;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.event.isshow;
import com.zentario.mobile.event.refresh.RefreshDynamicListEvent;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.BeauinfoIDBean;
import com.zentario.mobile.presenter.DynamicControl;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.ApiUpgradeUtil;
import com.zentario.mobile.util.ImageUtilForMe;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.MyImageView;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.util.file.FileSizeUtil;
import com.zentario.mobile.util.photo.PhotoUtils;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.activity.AtContaxtActivity;
import com.zentario.mobile.view.activity.BindActivity;
import com.zentario.mobile.view.activity.GroupActivity;
import com.zentario.mobile.view.activity.MapsActivityAddress;
import com.zentario.mobile.view.activity.PhotoFolderListActivity;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.file.FileListSearchActivity;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.view.wel.WelcomeActivity;
import com.zentario.mobile.weight.GridViewForListView;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.permissionx.guolindev.PermissionX;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Handles four kinds of event. View clicks are the delete button of extra vote option rows. Focus
 * changes come from those option editors. Title bar clicks are back and the right menu. IEventLife
 * covers registration with EventEngine, which is how DynamicControl's send results reach
 * onEventMainThread.
 */
public class SendTimeLineActivity extends BaseActivity implements View.OnClickListener, IEventLife, View.OnFocusChangeListener, ZentaRioTitleBar.OnTitleBarClickListener {

    /**
     * Kinds of post the composer can send. mDynamicType holds the current one, and the publish
     * click uses it to pick sendCommonDynamic, sendPhotoDynamic, sendLinkDynamic or
     * sendVoteDynamic when no attachment is pending.
     */
    private enum DynamicType {COMMON, PHOTO, LINK, VOTE}

    /**
     * Request code for the contact picker. It opens both when a typed "@" ends the text and from
     * the @ buttons. onActivityResult appends the returned names to the text.
     */
    private static final int ADDMICROPOST_ACTIVITY_AT = 7001;
    public static final String KEY_PHOTO_PATH = "photo_path";
    /**
     * Request code passed to PhotoFolderListActivity. Its result carries a "list" extra of
     * ImageFolderBean paths that become grid photos.
     */
    private static final int SELECT_PHOTO = 5000;
    /**
     * Static handle to the live composer, set in init. onDestroy clears it only while it still
     * points at this instance, so destroying an older screen leaves a newer one's reference alone.
     */
    public static SendTimeLineActivity instances = null;
    /**
     * Camera request code used when xaingji is not 1000; its photo is added to the grid. With
     * xaingji at 1000 the camera uses request code 1101 instead, and the photo becomes the single
     * attachment.
     */
    private static final int TAKE_PHOTO = 5001;
    public static String picPath;
    /**
     * Trimmed text before and after each edit of the main editor. afterTextChanged compares their
     * lengths, so the @ picker opens only when text grew, not when it was deleted back to a
     * trailing "@".
     */
    String contexteditold = null;
    String contexteditnew = null;

    @Bind(R.id.edit_content)
    EditText etDynamicContent;

    @Bind(R.id.asr_voice)
    ImageView asrVoice;

    @Bind(R.id.container_layout_photo)
    GridViewForListView containerGridViewPhoto;
    @Bind(R.id.tv_num)
    TextView tvNum;

    @Bind(R.id.toupiao_add_ops)
    ImageView voteAddOps;
    @Bind(R.id.container_vote)
    LinearLayout containerVote;
    @Bind(R.id.dingwei)
    LinearLayout dingwei;
    @Bind(R.id.paizhao)
    ImageView paizhao;
    @Bind(R.id.wenjian)
    ImageView wenjian;
    @Bind(R.id.upfile)
    ImageView upfile;
    private BackTrueDialog dialog;

    //view页用到的textview
    @Bind(R.id.button_save)
    TextView tvFabu;
    @Bind(R.id.bt_del)
    ImageView imgDeletes;
    @Bind(R.id.oneedittext1)
    EditText oneedittext1;
    @Bind(R.id.oneedittext2)
    EditText oneedittext2;


    private AddmicroPostGridviewAdapter adapter;

    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.delete_address)
    ImageView dingweiDelete;

    @Bind(R.id.header_bar)
    ZentaRioTitleBar headerbar;  //标题
    private TextView toastHintContent;  //弹窗提示文字
    @Bind(R.id.linearlayoutdinding)
    FrameLayout layoutTop;      //弹窗
    private RelativeLayout topLayoutBackg; //弹窗布局


    /**
     * Photos shown in the grid. The adapter is built on this same list, so changes here show after
     * a notify or an adapter rebuild. setPhotos and the TAKE_PHOTO branch cap it at 9 entries.
     */
    private List<AddImageInfo> imageArray = new ArrayList<>();
    /**
     * Holds at most one attachment: the 1101 and file-pick branches clear it before adding. Index
     * 0 is what the size check on publish and sendFile read.
     */
    private List<AddImageInfo> FileArray = new ArrayList<>();
    /**
     * Each send method adds coordinates and address only while this is false.
     */
    private boolean dwflag = false;
    /**
     * Most recent accepted location fix, or the last known one when a fix fails. Its being
     * non-null is what lets a post carry location. The coordinates come from here, while the
     * address comes from currentLoc, which the map picker can replace.
     */
    private AMapLocation lastDBLocation;
    /**
     * Extra vote option rows beyond the two fixed editors. clickVoteAddOps caps it at 8, so a vote
     * has at most 10 options.
     */
    private ArrayList<View> editViews = new ArrayList();
    /**
     * Record the post is tied to. initView sets it from "recordid", but setupView runs later in
     * init and overwrites it with the "relevantId" extra, which is null when absent. When
     * non-null, send methods target this record unless a group id overrides it.
     */
    private String relevantId = "";
    private DynamicControl dynamicControl = new DynamicControl();

    @Bind(R.id.header)
    View contentview;


    /**
     * Target group; an empty string means the post is public. It starts from the "targitid" extra
     * and is replaced by the GroupActivity result.
     */
    private String group_id;
    private String group_name;
    /**
     * Set when a file was chosen from FileListSearchActivity. In setSaveEnable it counts as
     * content, so share mode can publish with empty text.
     */
    public boolean iscloudcc = false;
    private String imagename;
    /**
     * Request code for MapsActivityAddress; its result replaces currentLoc.
     */
    private int TO_LOCATION = 1001;
    /**
     * Address source for every send method and for the address label. It is rebuilt on each
     * accepted fix and replaced by the map picker result.
     */
    public MapLocation currentLoc = new MapLocation();

    /**
     * Whether the publish button reacts. The text watchers and setSaveEnable set it together with
     * the button background, so the gray and blue look matches this flag.
     */
    private boolean canClick = false;
    @Bind(R.id.container_link)
    LinearLayout containerLink;
    @Bind(R.id.toupiao_sc)
    LinearLayout toupiao_sc;
    @Bind(R.id.voteoptionslayout)
    LinearLayout voteOptionLayout;
    //判断连接
    @Bind(R.id.editUrl)
    EditText etLinkUrl;
    @Bind(R.id.editUrlDesc)
    EditText etLinkUrlDesc;
    //选择权限
    @Bind(R.id.text_quanxian)
    TextView textQuanxian;
    private String groupName;


    @Bind(R.id.zhuanfa_file)
    TextView relatedtv;

    @Bind(R.id.file_layout)
    LinearLayout fileLayout;

    @Bind(R.id.delete_file)
    ImageView deleteFile;

    @Bind(R.id.file_name)
    TextView fileNameVeiw;

    @Bind(R.id.file_icon)
    ImageView fileView;

    @Bind(R.id.file_picture)
    MyImageView fileViewPicture;
    @Bind(R.id.tv_kongbai)
    TextView kongbai;

    /**
     * Touch positions from the last down and up events. dispatchTouchEvent uses them to detect a
     * vertical swipe.
     */
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;
    /**
     * One event object reused for every swipe. Its isshow flag is overwritten and the same
     * instance is posted each time.
     */
    isshow issh = new isshow();
    /**
     * Set to 1 or 0 when the permission selector opens, depending on whether the attachment panel
     * was visible. setFilePhoto reads it after returning to restore or hide that panel. The
     * initial 100 matches neither branch there.
     */
    public int intShow = 100;
    /**
     * Chooses the editor height rule in setViewFile and setViewHeight. A value of 0 gives a fixed
     * height, any other value gives a height per text line. setSaveEnable and the main text
     * watcher assign it.
     */
    public int fileSmart = 100;

    //投票选项序号
    int i = 0;
    /**
     * A value of 1000 makes setTakPhotos use request code 1101, so the shot becomes the
     * attachment. Any other value uses TAKE_PHOTO, which adds the shot to the grid.
     */
    public int xaingji = 0;
    //暂存附件类型
    public String atPerson = "";
    /**
     * Set to 1 by the 1101, file-pick and 6200 results, where the attachment wins. Set to 0 by
     * photo, @, group and camera-to-grid results, where the grid wins. setFilePhoto uses it to
     * decide which one to hide.
     */
    public int smartFile = 0;
    //附件id
    String fileDetailId = "";
    //云端附件id
    String zentarioFileId = "";
    //附件名字 后缀
    public String fileName = "";
    /**
     * Extension or type of the current attachment. When non-empty, publish always goes through
     * sendPhotoDynamic, which then uploads the attachment.
     */
    public String fileType = "";

    /**
     * When equal to "true", the screen is in share mode. The post targets recordid, the permission
     * selector is locked to public, and a successful send opens DynamicActivity on the new post.
     */
    private String isfenxiang;
    private String recordName;
    private String recordid;
    private String targitid;
    /**
     * Entry mode extra. initCChat matches it against fixed values to open link or vote mode, or to
     * launch the camera, gallery, file chooser or file list at once.
     */
    private String clinks = "";
    /**
     * Layout params of the main editor, captured in initView. Height changes edit this one object
     * and apply it again with setLayoutParams.
     */
    private LinearLayout.LayoutParams llpp;

    /**
     * Lets setPhotos, which can run on a worker thread, show the too-many-photos message on the
     * main thread. It is created with the activity, so it uses the main looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Tools.showInfo(mContext, getString(R.string.zuiduonine));
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.act_sendtimeling;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The order matters. junpGetData fills the editor before initclick attaches the text
        // watchers, so preset content does not trigger the @ picker. initView reads the extras
        // that initclick and initCChat use. setSaveEnable runs after the watchers exist so the
        // button reflects the preset text.
        super.init(savedInstanceState);
        instances = this;
        junpGetData();
        initView();
        register();
        setupView();
        initLocation();
        initclick();
        initCChat();
        setSaveEnable();
        MessageSetNCL();
        initMenu();
        if ("true".equals(isfenxiang)) {
            textQuanxian.setClickable(false);
        }
    }

    public void initView() {
        // The "recordid" value is also the share target used by the send methods when isfenxiang
        // is "true".
        recordid = getIntent().getStringExtra("recordid");
        relevantId = recordid;
        recordName = getIntent().getStringExtra("recordname");
        isfenxiang = getIntent().getStringExtra("isfenxiang");
        // Kept so later height changes in setViewFile, setViewHeight and the attachment delete
        // listener change this same params object.
        llpp = (LinearLayout.LayoutParams) etDynamicContent.getLayoutParams();
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightImageResource(R.drawable.title_bar_lingdang);
        if ("true".equals(isfenxiang)) {
            headerbar.setTitle(getString(R.string.share_dynamic));
            relatedtv.setVisibility(View.VISIBLE);
            relatedtv.setText(recordName);
            textQuanxian.setText(R.string.openpublic);
            textQuanxian.setTextColor(getResources().getColor(R.color.color_A4B3D3));
            textQuanxian.setClickable(false);
        } else {
            headerbar.setTitle(getString(R.string.weitiefas));
            relatedtv.setVisibility(View.GONE);
        }
        toastHintContent = findViewById(R.id.message);
        topLayoutBackg = findViewById(R.id.topLayoutBackg);
        targitid = getIntent().getStringExtra("targitid");
        groupName = getIntent().getStringExtra("groupName");
        clinks = getIntent().getStringExtra("clinks");
        // When PackageUtils.isRunning reports false for this package, the composer sets
        // AppContext.isFenXiang, starts WelcomeActivity and finishes. The rest of init still runs
        // on this finishing instance.
        if (!PackageUtils.isRunning(mContext, mContext.getPackageName())) {
            AppContext.isFenXiang = true;
            startActivity(new Intent(mContext, WelcomeActivity.class));
            finish();
        }

    }

    /**
     * Hides the camera, file and upload icons for link and vote modes. INVISIBLE keeps their
     * space, so the toolbar layout does not shift.
     */
    public void setButtonView() {
        paizhao.setVisibility(View.INVISIBLE);
        wenjian.setVisibility(View.INVISIBLE);
        upfile.setVisibility(View.INVISIBLE);
    }

    /**
     * Makes the header and editor visible by default, then applies the "clinks" mode. For link and
     * vote the ternary toggles: if the container is already visible the type falls back to COMMON,
     * otherwise it becomes LINK or VOTE. refreshLayout then shows the matching container.
     */
    private void initCChat() {

        contentview.setVisibility(View.VISIBLE);
        etDynamicContent.setVisibility(View.VISIBLE);

        if ("ccchatLinks".equals(clinks)) {
            contentview.setVisibility(View.GONE);
            containerVote.setVisibility(View.GONE);
            mDynamicType = (containerLink.getVisibility() == View.VISIBLE) ? DynamicType.COMMON : DynamicType.LINK;
            etDynamicContent.setVisibility(View.VISIBLE);
            etDynamicContent.setHint("");
            setButtonView();
        } else if ("ccchatToupiao".equals(clinks)) {
            mDynamicType = (containerVote.getVisibility() == View.VISIBLE) ? DynamicType.COMMON : DynamicType.VOTE;
            etDynamicContent.setHint(getString(R.string.addmiaoshu));
            etDynamicContent.setVisibility(View.VISIBLE);
            asrVoice.setVisibility(View.VISIBLE);
            setButtonView();
        } else if ("xiangji".equals(clinks)) {
            // The 1000 value routes the shot to request code 1101, so it arrives as the single
            // attachment rather than a grid photo.
            xaingji = 1000;
            setTakPhotos();
        } else if ("xiangce".equals(clinks)) {
            // The 1 passed here is the value the requestCode == 1 branch of onActivityResult
            // checks, which turns the pick into the attachment.
            ApiUpgradeUtil.openGallery(this, 1, true);
        } else if ("files".equals(clinks)) {
            ApiUpgradeUtil.openGallery(this, 1, false);
        } else if ("cloudccfiles".equals(clinks)) {
            // Request code 6200 is handled in onActivityResult by reading FileId, FileType,
            // FileName and FileDatilId.
            startActivityForResult(new Intent(this, FileListSearchActivity.class), 6200);
        }

        refreshLayout();

    }

    /**
     * Stores the "POSITION" extra in the static SaveTemporaryData.DraftBoxPosition and prefills
     * the editor with the "content" extra. A missing extra gives null, and setText(null) leaves
     * the editor empty.
     */
    public void junpGetData() {
        SaveTemporaryData.DraftBoxPosition = getIntent().getStringExtra("POSITION");
        String content = getIntent().getStringExtra("content");
        etDynamicContent.setText(content);
    }


    /**
     * Treats a vertical move of more than 200 px between down and up as a swipe. For example, down
     * at y=900 and up at y=650 gives 250, an upward swipe: it hides the keyboard and posts isshow
     * true. A downward swipe posts false. The event always reaches super, so taps and scrolls
     * still work.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = ev.getX();
            y1 = ev.getY();
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            x2 = ev.getX();
            y2 = ev.getY();
            if (y1 - y2 > 200) {
                issh.isshow = true;
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                EventBus.getDefault().post(issh);
            } else if (y2 - y1 > 200) {
                issh.isshow = false;
                EventBus.getDefault().post(issh);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Hides the in-page hint banner that the 50-character warnings show.
     */
    public void onClick() {
        layoutTop.setVisibility(View.GONE);
    }

    /**
     * Back button. The screen closes at once only when the text is empty and no attachment panel
     * is shown. It first clears the attachment fields and the static SaveTemporaryData file
     * markers, so the next composer starts clean. In any other case setTipShow asks for
     * confirmation.
     */
    @Override
    public void onClickLeft(View v) {
        if ("".equals(etDynamicContent.getText().toString())) {
            if (fileLayout.getVisibility() == View.GONE) {
                zentarioFileId = "";
                FileArray.clear();
                iscloudcc = false;
                SaveTemporaryData.ccchatfile = "";
                SaveTemporaryData.cloudfile = "";
                fileType = "";
                finish();
            } else {
                setTipShow();
            }
        } else {
            setTipShow();
        }

    }

    /**
     * Opens the right sliding menu. The unread messages are cleared and a fresh MenuRightFragment
     * replaces the frame's content each time.
     */
    @Override
    public void onClickRight(View v) {
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        MenuRightFragment mContent = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.id_Right_menu_frame, mContent).commit();
    }

    private static final int INTENT_QX = 7007;    //  设置权限成员Intent RequestCode

    /**
     * 设置各控件的点击及输入监听
     */
    private void initclick() {

        //取消附件并清理界面
        deleteFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the editor to a fixed 700 px once the attachment is gone. It also
                // clears every attachment marker, including the statics, so publish stops taking
                // the attachment path. setSaveEnable then runs again, because the attachment may
                // have been all that enabled publishing.
                llpp.height = 700;
                etDynamicContent.setLayoutParams(llpp);
                fileLayout.setVisibility(View.GONE);
                zentarioFileId = "";
                FileArray.clear();
                iscloudcc = false;
                SaveTemporaryData.ccchatfile = "";
                SaveTemporaryData.cloudfile = "";
                fileType = "";
                setSaveEnable();
            }
        });

        // A null, empty or "no" target means public, with an empty group_id. Any other value
        // preselects that group, labeled with the "groupName" extra.
        if (targitid == null || "".equals(targitid) || "no".equals(targitid)) {
            textQuanxian.setText(R.string.openpublic);
            group_id = "";
        } else {
            textQuanxian.setText(groupName);
            group_id = targitid;
        }

        textQuanxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records whether the attachment panel was showing. After the group result,
                // setFilePhoto uses intShow to bring the panel and its fileType back.
                if (fileLayout.getVisibility() == View.VISIBLE) {
                    intShow = 1;
                } else {
                    intShow = 0;
                }
                Intent intent = new Intent(SendTimeLineActivity.this, GroupActivity.class);
                intent.putExtra("quanxian", textQuanxian.getText().toString());
                intent.putExtra("groupId", group_id);
                startActivityForResult(intent, INTENT_QX);
            }
        });

        //限制字数
        oneedittext1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only warns with the red banner once the option reaches 50 characters. It does
                // not shorten the text.
                if (oneedittext1.length() >= 50) {
                    topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
                    toastHintContent.setText(R.string.zishu_more);
                    new AnimViewUtils().appearToast(layoutTop);
                    new AnimViewUtils().setHintToast(layoutTop);
                }
                // In vote mode, publishing needs the subject and both fixed options to be
                // non-empty. Any one empty turns the button gray and clears canClick.
                if (etDynamicContent.length() == 0 || oneedittext1.length() == 0 || oneedittext2.length() == 0) {
                    tvFabu.setBackgroundResource(R.drawable.shape_solid_corner20_gray_d8d8d8);
                    canClick = false;
                } else {
                    tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
                    canClick = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        //限制字数
        oneedittext2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (oneedittext2.length() >= 50) {
                    topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
                    toastHintContent.setText(R.string.zishu_more);
                    new AnimViewUtils().appearToast(layoutTop);
                    new AnimViewUtils().setHintToast(layoutTop);
                }
                if (etDynamicContent.length() == 0 || oneedittext1.length() == 0 || oneedittext2.length() == 0) {
                    tvFabu.setBackgroundResource(R.drawable.shape_solid_corner20_gray_d8d8d8);
                    canClick = false;
                } else {
                    tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
                    canClick = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //限制字数
        etDynamicContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Snapshot taken before every edit, so afterTextChanged always has a non-null old
                // value to compare.
                contexteditold = etDynamicContent.getText().toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts against a 500-character budget. With 120 characters the label reads
                // "120/380". At 500, remain is 0, so the voice button is grayed and disabled.
                int remain = 500 - s.length();
                tvNum.setText(s.length() + "/" + remain);
                asrVoice.setColorFilter(remain > 0 ? Color.parseColor("#343E79") : Color.GRAY);
                asrVoice.setEnabled(remain > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The vote container uses the three-field rule. Every other mode needs only
                // non-empty main text. Only the non-vote branch checks for the @ picker and
                // resizes the editor.
                if (containerVote.getVisibility() == View.VISIBLE) {
                    if (etDynamicContent.getText().length() > 0 && oneedittext1.getText().length() > 0 && oneedittext2.getText().length() > 0) {
                        tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
                        canClick = true;
                    } else {
                        tvFabu.setBackgroundResource(R.drawable.shape_solid_corner20_gray_d8d8d8);
                        canClick = false;
                    }
                } else {
                    if (etDynamicContent.getText().length() > 0) {
                        tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
                        canClick = true;
                    } else {
                        tvFabu.setBackgroundResource(R.drawable.shape_solid_corner20_gray_d8d8d8);
                        canClick = false;
                    }
                    contexteditnew = etDynamicContent.getText().toString().trim();
                    // Opens the contact picker only when the trimmed text got longer and the raw
                    // text ends with "@". Typing " @" after "hi" gives old "hi" (2) and new "hi @"
                    // (4), so it opens. Deleting from "hi @x" to "hi @" does not.
                    if (contexteditnew.length() > contexteditold.length()) {
                        if (etDynamicContent.getText().toString().endsWith("@")) {//判断是否结尾字符为"@" ，显示@窗口
                            Intent intent = new Intent(SendTimeLineActivity.this, AtContaxtActivity.class);
                            startActivityForResult(intent, ADDMICROPOST_ACTIVITY_AT);
                        }
                    }
                    // Provisional value. setSaveEnable runs next and may reassign fileSmart, and
                    // setViewFile reads the final value to size the editor.
                    if (s == null || s.length() == 0) {
                        fileSmart = 0;
                    } else {
                        fileSmart = 1;
                    }
                    setSaveEnable();
                    setViewFile();
                }
            }
        });

        asrVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the remaining character budget to the speech dialog. The recognized text
                // goes in at the cursor, and the cursor then moves to the end.
                int remain = 500 - etDynamicContent.getText().length();
                AsrRecognizerService.Companion.openAsrDialog(SendTimeLineActivity.this, remain, new SpeechToTextDialog.SpeechTextListener() {
                    @Override
                    public void onResult(CharSequence resultText) {
                        int index = etDynamicContent.getSelectionStart();
                        etDynamicContent.getText().insert(index, resultText);
                        etDynamicContent.setSelection(etDynamicContent.getText().length());
                    }
                });
            }
        });

        tvFabu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Does nothing while canClick is false, so the button's gray state really blocks
                // sending.
                if (canClick) {
                    // When an attachment exists and FileSizeUtil, called with unit argument 3,
                    // measures it above 25, a toast appears instead of sending.
                    if (FileArray.size() != 0 && 25 < FileSizeUtil.getFileOrFilesSize((FileArray.get(0)).getImagePath(), 3)) {
                        showCryingFace();
                    } else {
                        // Runs refreshType first so the mode matches what is on screen. A pending
                        // fileType, or either static file marker, sends through sendPhotoDynamic
                        // whatever the mode is. Only when all three are empty does mDynamicType
                        // choose the send method.
                        refreshType();
                        RunTimeManager.getInstance();
                        RunTimeManager.setIsRefreshx(true);
                        if (!"".equals(fileType)) {
                            sendPhotoDynamic();
                        } else if ("".equals(SaveTemporaryData.ccchatfile) && "".equals(SaveTemporaryData.cloudfile)) {
                            if (mDynamicType == DynamicType.COMMON) {
                                sendCommonDynamic();
                            } else if (mDynamicType == DynamicType.PHOTO) {
                                sendPhotoDynamic();
                            } else if (mDynamicType == DynamicType.LINK) {
                                sendLinkDynamic();
                            } else if (mDynamicType == DynamicType.VOTE) {
                                sendVoteDynamic();
                            }
                        } else {
                            sendPhotoDynamic();
                        }

                    }

                }
            }

        });

    }


    /**
     * 判断发布按钮的状态
     */
    public void setSaveEnable() {
        // Vote mode returns at once because the vote watchers manage the button there. By Java
        // precedence, the empty-text test reads as (no images and no file and not cloud) OR not
        // share mode. So outside share mode, empty text always disables publishing. In share mode,
        // an image, a file or a remote file enables it.
        if (mDynamicType == DynamicType.VOTE) {
            return;
        }
        String body = etDynamicContent.getText().toString();
        if (body == null || body.length() == 0) {
            if ((imageArray.size() == 0) && (FileArray.size() == 0) && !iscloudcc || !"true".equals(isfenxiang)) {
                tvFabu.setBackgroundResource(R.drawable.shape_solid_corner20_gray_d8d8d8);
                canClick = false;
                // Reset with the button state. fileSmart is 1 when disabled or when text exists,
                // and 0 only when share mode allows publishing with empty text.
                fileSmart = 1;
            } else {
                fileSmart = 0;
                tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
                canClick = true;
            }
        } else {
            tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
            canClick = true;
            fileSmart = 1;
        }

    }

    /**
     * 判断文本框高度
     */
    public void setViewFile() {

        if (fileLayout.getVisibility() == View.VISIBLE) {
            int count = etDynamicContent.getLineCount();
            if (fileSmart == 0) {
                llpp.height = Utils.px2dip(this, 520);
            } else {
                if (1 == count) {
                    etDynamicContent.setPadding(0, Utils.px2dip(this, 20), 0, 0);
                }
                llpp.height = count * 100;
            }

            etDynamicContent.setLayoutParams(llpp);

        }

    }

    /**
     * 按光标所在行修改文本框高度
     */
    public void setViewHeight() {
        try {
            int count = Utils.getCurrentCursorLine(etDynamicContent) + 1;
            if (fileSmart == 0) {
                llpp.height = Utils.px2dip(this, 520);
            } else {
                if (1 == count) {
                    etDynamicContent.setPadding(0, Utils.px2dip(this, 20), 0, 0);
                }
                llpp.height = count * 100;
            }

            etDynamicContent.setLayoutParams(llpp);
        } catch (Exception e) {

        }
    }

    /**
     * Shows a custom toast layout with a fixed message for 3000 ms through ToastUtil.Indefinite.
     * It is used when the attachment exceeds the size limit.
     */
    private void showCryingFace() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
        TextView time = (TextView) view.findViewById(R.id.white_crying_face_titles);
        time.setText(R.string.sendfileficem);
        ToastUtil toast = new ToastUtil(mContext, view, Toast.LENGTH_SHORT);
        toast.Indefinite(mContext, "", 3000).show();

    }


    private void setupView() {
        // Runs after initView, so this "relevantId" extra replaces the record id initView stored.
        relevantId = getIntent().getStringExtra("relevantId");
        tvAddress.setText(R.string.zhengzaidingwei);
        dingweiDelete.setVisibility(View.GONE);
        // The adapter is built on imageArray itself. The grid listeners are attached right after,
        // because setAdapterListener needs this adapter.
        adapter = new AddmicroPostGridviewAdapter(this, imageArray);
        containerGridViewPhoto.setAdapter(adapter);
        setAdapterListener();
    }

    /**
     * Accepts a fix only when the error code is 0 and the location type is not 167. An accepted
     * fix replaces lastDBLocation and rebuilds currentLoc, using the detail address as both
     * address and name. Type 167 shows an error toast with the type and hides the delete icon. A
     * non-zero error code falls back to the last known location, leaving currentLoc and the label
     * as they were.
     */
    private void initLocation() {
        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location.getErrorCode() == 0) {
                    if (location.getLocationType() != 167) {
                        // "4.9E-324" is how Java prints Double.MIN_VALUE, so both tests catch that
                        // same latitude.
                        if (location.getLatitude() == Double.MIN_VALUE || "4.9E-324".equals(String.valueOf(location.getLatitude()))) {
                            showToast(getString(R.string.dingwei_faild));
                            dingweiDelete.setVisibility(View.GONE);
                        }
                        lastDBLocation = location;
                        currentLoc = new MapLocation();
                        currentLoc.setAddress(LocationManager.getDetailAddr(location, false));
                        currentLoc.setLatitude(location.getLatitude());
                        currentLoc.setLongitude(location.getLongitude());
                        currentLoc.setName(LocationManager.getDetailAddr(location, false));
                        refreshTvAddress();
                        dingweiDelete.setVisibility(View.VISIBLE);
                    } else {
                        showToast(getString(R.string.dingwei_faild_error) + location.getLocationType());
                        refreshTvAddress();
                        dingweiDelete.setVisibility(View.GONE);
                    }
                } else {
                    lastDBLocation = LocationManager.getInstance().getLastKnownLocation();
                    showToast(getString(R.string.dingweishibai) + location.getErrorCode());
                }
            }
        });
    }

    /**
     * Starts as COMMON. initCChat, the photo results and refreshType change it, and refreshLayout
     * shows the container for it.
     */
    private DynamicType mDynamicType = DynamicType.COMMON;

    /**
     * Priority order is photo, then vote, then link, then common. The grid counts only when it is
     * visible and holds at least one photo. For example, a visible vote container with an empty
     * grid gives VOTE.
     */
    private void refreshType() {
        if (containerGridViewPhoto.getVisibility() == View.VISIBLE && imageArray.size() > 0) {
            mDynamicType = DynamicType.PHOTO;
            return;
        }
        if (containerVote.getVisibility() == View.VISIBLE) {
            mDynamicType = DynamicType.VOTE;
            return;
        }
        if (containerLink.getVisibility() == View.VISIBLE) {
            mDynamicType = DynamicType.LINK;
            return;
        }
        mDynamicType = DynamicType.COMMON;
    }

    /**
     * Needs a non-blank subject and two non-blank fixed options. Each extra row is read through
     * its R.id.xged editor, and blank rows are skipped. Fixed options "A" and "B", plus extra rows
     * "C" and an empty one, send three options. The options are sent as a JSON list string from
     * Json.toJson.
     */
    private void sendVoteDynamic() {
        AddMicroPostV addmicroposmodel = new AddMicroPostV();

        if (!dwflag) {
            if (lastDBLocation != null) {
                addmicroposmodel.setLatitude(lastDBLocation.getLatitude());
                addmicroposmodel.setLongitude(lastDBLocation.getLongitude());
                addmicroposmodel.setAddress(currentLoc.getAddress());
            }
        }
        // The group check runs second, so a non-empty group_id overrides the record target.
        if (relevantId != null) {
            addmicroposmodel.setTargetType("record");
            addmicroposmodel.setTargetId(relevantId);
        }
        if (null != group_id && !group_id.equals("")) {
            addmicroposmodel.setTargetType("group");
            addmicroposmodel.setTargetId(group_id);
        }

        List<Option> mlist = new ArrayList<>();
        String tpmodel1 = oneedittext1.getText().toString().trim();
        String tpmodel2 = oneedittext2.getText().toString().trim();

        String  zhuti= etDynamicContent.getText().toString().trim();
        if(StringUtils.isBlank(zhuti)) {
            Tools.showInfo(this, getString(R.string.zhuti_toupiao));
            return;
        }
        if (!(StringUtils.isBlank(tpmodel1)) && !(StringUtils.isBlank(tpmodel2))) {
            Option m1 = new Option();
            m1.setOption(tpmodel1);

            Option m2 = new Option();
            m2.setOption(tpmodel2);
            mlist.add(m1);
            mlist.add(m2);
            if (editViews.size() > 0) {
                for (int i = 0; i < editViews.size(); i++) {
                    View v = editViews.get(i);
                    EditText newText = (EditText) v.findViewById(R.id.xged);
                    String optionText = newText.getText().toString().trim();
                    if (!(Tools.isNull(optionText))) {
                        Option m = new Option();
                        m.setOption(newText.getText().toString().trim());
                        mlist.add(m);
                    }
                }
            }

            addmicroposmodel.setBody(etDynamicContent.getText().toString().trim());
            addmicroposmodel.setPollOptions(Json.toJson(mlist));

            onSend(addmicroposmodel, "addMicroPostV");
        } else {
            Tools.showInfo(this, getString(R.string.xuanxiang_lasttwo));
        }

    }

    private void sendLinkDynamic() {
        AddMicroPostL addMicroPostL = new AddMicroPostL();
        if (!dwflag) {
            if (lastDBLocation != null) {
                addMicroPostL.setLatitude(lastDBLocation.getLatitude());
                addMicroPostL.setLongitude(lastDBLocation.getLongitude());
                addMicroPostL.setAddress(currentLoc.getAddress());
            }
        }
        if (relevantId != null) {
            addMicroPostL.setTargetType("record");
            addMicroPostL.setTargetId(relevantId);
        }
        if (null != group_id && !group_id.equals("")) {
            addMicroPostL.setTargetType("group");
            addMicroPostL.setTargetId(group_id);
        }
        addMicroPostL.setBody(etDynamicContent.getText().toString().trim());
        String linkName = etLinkUrlDesc.getText().toString().trim();
        String linkValue = etLinkUrl.getText().toString().trim();
        if (linkName == null || "".equals(linkName)) {
            linkName = linkValue;
        }
        if (StringUtils.isBlank(linkValue)) {
            Tools.showInfo(this, getString(R.string.shuru_wangzhi));
            return;
        }
        if ((linkValue.contains("http://") || linkValue.contains("https://")) && !Patterns.WEB_URL.matcher(linkValue).matches()) {
            Tools.showInfo(mContext, getString(R.string.wangzhi_error));
            return;
        }

        if (linkValue.contains("http://") || linkValue.contains("https://")) {
            addMicroPostL.setLinkValue(linkValue);
        } else {
            addMicroPostL.setLinkValue("http://" + linkValue);
        }
        addMicroPostL.setLinkName(linkName);
        onSend(addMicroPostL, "addMicroPostL");
    }

    /**
     * The target is set in order record, group, then share record, so the last matching one wins.
     * The waiting dialog appears before branching, and there are three exits. A pending remote
     * file id sends through DynamicControl.sendloudccFile. A pending chat file type, or a
     * non-empty fileType, uploads through sendFile. Only when neither applies is the photo grid
     * sent.
     */
    private void sendPhotoDynamic() {
        AddMicroPostDMany addmicropost01 = new AddMicroPostDMany();
        if (!dwflag) {
            if (lastDBLocation != null) {
                addmicropost01.setLatitude(lastDBLocation.getLatitude());
                addmicropost01.setLongitude(lastDBLocation.getLongitude());
                addmicropost01.setAddress(currentLoc.getAddress());
            }
        }
        if (relevantId != null) {
            addmicropost01.setTargetType("record");
            addmicropost01.setTargetId(relevantId);
        }
        if (null != group_id && !group_id.equals("")) {
            addmicropost01.setTargetType("group");
            addmicropost01.setTargetId(group_id);
        }
        if ("true".equals(isfenxiang)) {
            addmicropost01.setTargetType("record");
            addmicropost01.setTargetId(recordid);
        }
        addmicropost01.setBody(etDynamicContent.getText().toString().trim());

        showWainting(getString(R.string.shangchuantu));

        if (!"".equals(SaveTemporaryData.cloudfile)) {
            // The static marker is moved into the field and cleared before sending, so a later
            // call no longer sees it.
            zentarioFileId = SaveTemporaryData.cloudfile;
            SaveTemporaryData.cloudfile = "";
            if (!"".equals(zentarioFileId)) {
                addmicropost01.setFeedType("D");
                // In this branch the record check runs after the group check, so a non-null
                // relevantId wins over the group. The general target block above uses the opposite
                // order.
                if (!"no".equals(group_id) && !group_id.equals("")) {
                    addmicropost01.setTargetId(group_id);
                    addmicropost01.setTargetType("group");
                }
                if (relevantId != null) {
                    addmicropost01.setTargetId(relevantId);
                    addmicropost01.setTargetType("record");
                }
                addmicropost01.setFileInfoId(zentarioFileId);
                addmicropost01.setBinding(RunTimeManager.getInstance().getServerBinding());
                dynamicControl.sendloudccFile(addmicropost01);
                return;
            }
        }

        if (!"".equals(SaveTemporaryData.ccchatfile)) {
            // Copies the pending extension into fileType for sendCharDatas, then clears the static
            // so the marker is used only once.
            fileType = SaveTemporaryData.ccchatfile;
            SaveTemporaryData.ccchatfile = "";
            sendFile();
            return;
        }
        if (!"".equals(fileType)) {
            sendFile();
        } else {
            dynamicControl.sendPhotoDynamic(imageArray, addmicropost01);
        }
    }

    /**
     * 上传附件并发布
     */
    public void sendFile() {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "addMicroPostDNew");
        params.addBodyParameter("data", sendCharDatas());
        File files = new File(FileArray.get(0).getImagePath());
        params.addBodyParameter("fileData", files, "multipart/form-data");
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?serviceName=addMicroPostDNew");
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<BeauinfoIDBean.DataBean>(BeauinfoIDBean.DataBean.class) {

            @Override
            public void handleSuccess(BeauinfoIDBean.DataBean model, String message) {
                // On success, share mode opens DynamicActivity on the returned id in a new task.
                // Both cases then post RefreshDynamicListEvent and finish. On failure only the
                // waiting dialog closes, and the composer stays open with its content.
                dismissWainting();
                if ("true".equals(isfenxiang)) {
                    String longId = model.id;
                    BeauInfoWeiTieDao.getInstance().setweiTie();
                    Intent intent = new Intent(mContext, DynamicActivity.class);
                    intent.putExtra("chatId", longId);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    finish();
                }
                EventEngine.post(new RefreshDynamicListEvent());
                finish();
            }

            @Override
            public void handleFailure(String json) {
                dismissWainting();
            }


        });
    }

    /**
     * Builds the "data" field. The file name loses its last extension: "report.pdf" gives
     * "report", while ".profile" keeps its whole name because the dot is at index 0. targetId is
     * written up to three times (share record, relevantId, group), so the last match wins. A
     * JSONException is only logged, and the fields added so far are still returned.
     */
    public String sendCharDatas() {
        JSONObject json = new JSONObject();
        try {
            json.put("binding", RunTimeManager.getInstance().getServerBinding());
            json.put("body", etDynamicContent.getText().toString().trim());
            json.put("feedType", "D");
            if (fileName.lastIndexOf(".") > 0) {
                json.put("fileName", fileName.substring(0, fileName.lastIndexOf(".")));
            } else {
                json.put("fileName", fileName);
            }
            json.put("fileType", fileType);
            json.put("recordId", "");
            if ("true".equals(isfenxiang)) {
                json.put("targetId", recordid);
                json.put("targetType", "record");
            }
            if (lastDBLocation != null) {
                json.put("address", currentLoc.getAddress());
                json.put("latitude", lastDBLocation.getLatitude());
                json.put("longitude", lastDBLocation.getLongitude());
            }
            json.put("id", 0);
            json.put("isClickable", false);
            if (relevantId != null) {
                json.put("targetId", relevantId);
                json.put("targetType", "record");
            }
            if (!"no".equals(group_id) && !group_id.equals("")) {
                json.put("targetId", group_id);
                json.put("targetType", "group");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * The target order is record, then group, then share record. In share mode the post therefore
     * always targets recordid.
     */
    private void sendCommonDynamic() {

        AddMicroPostF addMicroPost = new AddMicroPostF();
        if (!dwflag) {
            if (lastDBLocation != null) {
                addMicroPost.setLatitude(lastDBLocation.getLatitude());
                addMicroPost.setLongitude(lastDBLocation.getLongitude());
                addMicroPost.setAddress(currentLoc.getAddress());
            }
        }

        if (relevantId != null) {
            addMicroPost.setTargetType("record");
            addMicroPost.setTargetId(relevantId);
        }
        if (null != group_id && !group_id.equals("")) {
            addMicroPost.setTargetType("group");
            addMicroPost.setTargetId(group_id);
        }
        if ("true".equals(isfenxiang)) {
            addMicroPost.setTargetType("record");
            addMicroPost.setTargetId(recordid);
        }
        addMicroPost.setBody(etDynamicContent.getText().toString().trim());
        onSend(addMicroPost, "addMicroPostF");
    }

    /**
     * Sets the static draft flag to "deleteItems" when a network is connected, or to "noconnect"
     * when not.
     */
    public void sendDeleteCaoGaoItem() {
        if (NetStateUtils.isNetworkConnected(this)) {
            SaveTemporaryData.mSmart = "deleteItems";
        } else {
            SaveTemporaryData.mSmart = "noconnect";
        }
    }

    /**
     * Shows the waiting dialog. onEventMainThread closes it when DynamicControl's SendDynamicEvent
     * arrives.
     */
    private void onSend(Object message, String name) {
        showWainting(getString(R.string.fabuweitie_send));
        dynamicControl.sendCommonDynamic(message, name);
    }

    private void setAdapterListener() {
        // Any touch on the grid leaves delete mode. Returning true consumes the touch, so the grid
        // itself gets no touch events.
        containerGridViewPhoto.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                adapter.setDeleteModel(false);
                return true;
            }
        });

        adapter.setOnAddImageListener(new AddmicroPostGridviewAdapter.OnAddImageListener() {

            @Override
            public void add() {
                // Stores the current photo count in AppContext.isSelectedNum before the picker
                // opens. The storage permission request then runs, and only full approval opens
                // the folder list with a limit of 9.
                AppContext.isSelectedNum = imageArray.size();
                ToastCompat toast = ToastCompat.makeTipToast(getString(R.string.permission_write), -1);
                PermissionX.init(SendTimeLineActivity.this)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onBeforeRequestExplain((scope, deniedList) -> {
                            toast.show();
                            scope.showRequestAgain(deniedList);
                        })
                        .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(
                                deniedList,
                                getString(R.string.permission_from_setting),
                                getString(R.string.permission_ok),
                                getString(R.string.permission_cancel)
                        ))
                        .request((allGranted, grantedList, deniedList) -> {
                            toast.cancel();
                            if (allGranted) {
                                PhotoFolderListActivity.setSmart(1);
                                PhotoFolderListActivity.startFolderListActivity(SendTimeLineActivity.this, SELECT_PHOTO, null, 9);
                            }

                        });
            }
        });
        try {
            adapter.setOndeleteListener(new AddmicroPostGridviewAdapter.OndeleteListener() {
                @Override
                public void delete(int position) {
                    try {
                        // After removing the last photo, the adapter leaves delete mode and
                        // publish is rechecked, because the grid may have been the only content.
                        // Otherwise the adapter is only notified.
                        imageArray.remove(position);
                        if (imageArray.size() == 0) {
                            adapter.setDeleteModel(false);
                            setSaveEnable();
                        } else
                            adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            Toast.makeText(this, "请重新删除", Toast.LENGTH_SHORT).show();
        }
        adapter.setOnShowImageListener(new AddmicroPostGridviewAdapter.OnShowImageListener() {

            @Override
            public void show(int positions) {
                File file = new File(imageArray.get(positions).getImagePath());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = ApiUpgradeUtil.getFileUri(SendTimeLineActivity.this, file);
                // On Android N and later, the viewer gets read permission for the file URI from
                // ApiUpgradeUtil.getFileUri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                intent.setDataAndType(uri, "image/*");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The delete button's tag holds its whole option row, so removeView can take the row out
        // of both the layout and editViews.
        if (view.getId() == R.id.bt_del) {
            View v = (View) view.getTag();
            removeView(v);
        }
    }

    @OnClick({R.id.toupiao_add_ops})
    public void clickVoteAddOps() {
        // Outside vote mode, pressing add only refreshes the layout and adds no row.
        if (mDynamicType != DynamicType.VOTE) {
            refreshLayout();
            return;
        }
        String[] s = new String[]{
                "3", "4", "5", "6", "7", "8", "9", "10", "", "", ""
        };
        // Adds rows until there are 8 extras. The hint labels start at "3", since the first two
        // options are fixed: the first press gives label "3" and moves i to 1. Tagging the editor
        // with its row lets onFocusChange find the row.
        if (editViews.size() < 8) {
            final View mView = LayoutInflater.from(getBaseContext()).inflate(R.layout.toupiao_item_new, null);

            EditText newText = (EditText) mView.findViewById(R.id.xged);
            newText.addTextChangedListener(new EdittextChange());
            newText.setHint(getString(R.string.xuanxiang) + s[i] + ":");
            i++;
            newText.setTag(mView);
            newText.setOnFocusChangeListener(this);
            ViewGroup.LayoutParams llp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.voteOptionLayout.addView(mView, llp);
            this.editViews.add(mView);
            if (editViews.size() == 8) {
                this.voteAddOps.setVisibility(View.GONE);
            }
        } else {
            Tools.showInfo(mContext, getString(R.string.toupiao_ten));
        }
    }

    /**
     * Warns with the red banner when an extra vote option reaches 50 characters. Unlike the fixed
     * option watchers, it does not touch the publish button.
     */
    class EdittextChange implements TextWatcher {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() >= 50) {
                topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
                toastHintContent.setText(R.string.zishu_more);
                new AnimViewUtils().appearToast(layoutTop);
                new AnimViewUtils().setHintToast(layoutTop);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }

    @OnClick(R.id.paizhao)
    public void clickFile() {
        setShowDialog();
    }

    /**
     * Builds the attachment chooser dialog. The camera option sets xaingji to 1000, so the shot
     * becomes the attachment. The gallery and file options pass true and false to openGallery. The
     * remote option opens the file list with request code 6200. Each option also closes the
     * dialog.
     */
    public void setShowDialog() {
        View views = getLayoutInflater().inflate(R.layout.send_ccchat_dialog, null);
        ImageView clickDismiss = (ImageView) views.findViewById(R.id.imgDismiss);
        TextView paizhao = (TextView) views.findViewById(R.id.textPaizhao);
        TextView xiangce = (TextView) views.findViewById(R.id.textXiangce);
        TextView zentario = (TextView) views.findViewById(R.id.textZentario);
        TextView showfile = (TextView) views.findViewById(R.id.textShowfile);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyledraft);
        dialog.setContentView(views, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置窗口弹出动画
        window.setWindowAnimations(R.style.transparentFrameWindowStyledraft);
        // Touching outside does not close the dialog, so only the close image or an option
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        // 设置窗口显示位置,居中显示
        window.setGravity(Gravity.CENTER);
        clickDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        paizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xaingji = 1000;
                setTakPhotos();
                dialog.dismiss();
            }
        });
        xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiUpgradeUtil.openGallery(SendTimeLineActivity.this, 1, true);
                dialog.dismiss();
            }
        });
        zentario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SendTimeLineActivity.this, FileListSearchActivity.class);
                startActivityForResult(intent, 6200);
                dialog.dismiss();
            }
        });

        showfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiUpgradeUtil.openGallery(SendTimeLineActivity.this, 1, false);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.wenjian)

    public void clickGallery() {
        ToastCompat toast = ToastCompat.makeTipToast(getString(R.string.permission_camera_write), -1);
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onBeforeRequestExplain((scope, deniedList) -> {
                    toast.show();
                    scope.showRequestAgain(deniedList);
                })
                .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(
                        deniedList,
                        getString(R.string.permission_from_setting),
                        getString(R.string.permission_ok),
                        getString(R.string.permission_cancel)
                ))
                .request((allGranted, grantedList, deniedList) -> {
                    toast.cancel();
                    if (allGranted) {
                        PhotoFolderListActivity.setSmart(1);
                        PhotoFolderListActivity.startFolderListActivity(this, SELECT_PHOTO, null, 9);
                    }

                });
    }

    /**
     * Hides every mode container, then shows the one for mDynamicType. Every mode except PHOTO
     * clears imageArray, so leaving photo mode drops the chosen photos. COMMON shows no container.
     * setFilePhoto runs both before and after, so the attachment and grid visibility rules apply
     * last.
     */
    private void refreshLayout() {
        setFilePhoto();
        containerLink.setVisibility(View.GONE);
        kongbai.setVisibility(View.GONE);
        containerVote.setVisibility(View.GONE);
        containerGridViewPhoto.setVisibility(View.GONE);

        if (mDynamicType == DynamicType.PHOTO) {
            containerGridViewPhoto.setVisibility(View.VISIBLE);
            dingwei.setVisibility(View.VISIBLE);
            setFilePhoto();
            return;
        }
        imageArray.clear();
        if (mDynamicType == DynamicType.LINK) {
            containerLink.setVisibility(View.VISIBLE);
            dingwei.setVisibility(View.VISIBLE);
            setFilePhoto();
            return;
        }

        if (mDynamicType == DynamicType.VOTE) {
            containerVote.setVisibility(View.VISIBLE);
            dingwei.setVisibility(View.VISIBLE);
        }
        setFilePhoto();
    }

    @OnClick(R.id.delete_address)
    public void onClickDeleteAddress() {
        dingweiDelete.setVisibility(View.GONE);
        tvAddress.setText(R.string.weizhi_dangqian);
    }

    @OnClick(R.id.tv_address)
    public void onClickAddress() {
        Intent intent = new Intent(this, MapsActivityAddress.class);
        startActivityForResult(intent, TO_LOCATION);
    }

    //切换附件显示类型
    public void setFilePhoto() {
        // When smartFile is 1, the attachment wins and the grid is hidden. Otherwise the
        // attachment panel is hidden, and fileType is parked in atPerson so publish stops taking
        // the attachment path. For example, with a "pdf" attachment shown and a group picked,
        // smartFile 0 parks "pdf". intShow 1 then restores it and shows the panel again.
        if (1 == smartFile) {
            containerGridViewPhoto.setVisibility(View.GONE);
        } else {
            fileLayout.setVisibility(View.GONE);
            atPerson = fileType;
            fileType = "";
        }

        if (1 == intShow) {
            if (!"".equals(atPerson)) {
                fileType = atPerson;
                atPerson = "";
            }

            fileLayout.setVisibility(View.VISIBLE);
        } else if (intShow == 0) {
            fileLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.paizhao_textview)
    public void clickCamera() {
        // A value of 0 routes the shot to TAKE_PHOTO, which adds it to the photo grid.
        xaingji = 0;
        setTakPhotos();
    }

    /**
     * 打开相机拍照
     */

    public void setTakPhotos() {
        containerVote.setVisibility(View.GONE);
        etDynamicContent.setVisibility(View.VISIBLE);

        // Photos are written under the app's external files directory. The timestamp name is kept
        // in imagename because onActivityResult rebuilds the file path from it after the camera
        // returns.
        File fileDir = new File(getExternalFilesDir(null) + "/photo/");
        //如果文件夹不存在，就重新创建一个
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        imagename = Tools.getTimeName(System.currentTimeMillis()) + ".jpg";

        File file = new File(fileDir, imagename);
        if (xaingji == 1000) {
            ApiUpgradeUtil.openCamera(this, 1101, file);
        } else {
            ApiUpgradeUtil.openCamera(this, TAKE_PHOTO, file);
        }

    }

    private void removeView(View view) {
        voteOptionLayout.removeView(view);
        editViews.remove(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that is not RESULT_OK returns before any handling and skips refreshLayout. The
        // first chain covers the grid, @, group and location results. The separate ifs after it
        // cover attachments 1101, 1 and 6200.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == SELECT_PHOTO) {
            mDynamicType = DynamicType.PHOTO;
            showWainting(getString(R.string.xsearch_loading));
            // The chosen paths go into the static AppContext.selectPhotos. setPhotos then scales
            // and saves them on a worker thread, since it decodes and writes bitmaps.
            List<ImageFolderBean> list = (List<ImageFolderBean>) data.getSerializableExtra("list");
            if (list == null) {
                return;
            }
            for (ImageFolderBean bean : list) {
                String key = bean.path;
                AppContext.selectPhotos.add(key);
            }

            new Thread() {
                @Override
                public void run() {
                    setPhotos();
                }
            }.start();
            // Set to 0 so the grid, not the attachment panel, is shown when refreshLayout runs.
            smartFile = 0;
        } else if (requestCode == TAKE_PHOTO) {
            mDynamicType = DynamicType.PHOTO;
            // A full grid of 9 shows a message and leaves the grid unchanged.
            if (imageArray.size() + 1 > 9) {
                Tools.showInfo(mContext, "最多添加9张图片");
            } else {

                File file = new File(getExternalFilesDir(null) + "/photo/" + imagename);
                try {
                    Uri uri;
                    // After Android P the image is read through the URI kept in
                    // ApiUpgradeUtil.imageuri, and the VM policy is replaced by one built with no
                    // options. Otherwise a file URI is used. The bitmap is scaled to fit 720 by
                    // 1280 and saved back under the same name.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        StrictMode.setVmPolicy(builder.build());
                        uri = ApiUpgradeUtil.imageuri;
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    Bitmap bitmap = BitmapFactory.decodeFile(ImageUtilForMe.getImageAbsolutePath(this, uri));
                    bitmap = PhotoUtils.zoomImg2(bitmap, 720, 1280);
                    savePhotoToSDCard(getExternalFilesDir(null) + "/photo", imagename, bitmap);


                    String imagePath = getExternalFilesDir(null) + "/photo/" + imagename;
                    AddImageInfo info = new AddImageInfo();
                    info.setImagePath(imagePath);
                    imageArray.add(info);
                    // Rebuilds the grid adapter. setPhotos also processes any paths still waiting
                    // in AppContext.selectPhotos.
                    setPhotos();
                } catch (Exception e) {
                    Tools.handle(e);
                }
            }
            smartFile = 0;
        } else if (requestCode == ADDMICROPOST_ACTIVITY_AT) {

            String content = etDynamicContent.getText().toString();
            // Trims the text and sets it back. The substring covers the whole trimmed string.
            if (content != null && !"".equals(content)) {
                content = content.trim();
            }

            if (content != null && !"".equals(content)) {
                String trimmedContent = content.substring(0, content.length());
                etDynamicContent.setText(trimmedContent);
            }

            //选中的名字
            String pickedNames = data.getStringExtra("name");
            // Expects a non-null "name" extra of comma-separated names. Each non-empty name is
            // appended as " @[name] ": "Ann,Bo" adds " @[Ann]  @[Bo] ".
            String[] s = pickedNames.split(",");
            for (int i = 0; i < s.length; i++) {
                if (!s[i].equals("")) {
                    etDynamicContent.append(" " + "@[" + s[i] + "]"+" ");
                }
            }
            smartFile = 0;
        } else if (requestCode == INTENT_QX) {
            group_name = data.getStringExtra("groupname");

            // A group name containing the fixed marker string is shown as the public label. The id
            // still comes from "groupid".
            if (group_name.contains("默认")) {
                textQuanxian.setText(R.string.openpublic);
            } else {
                textQuanxian.setText(group_name);
            }

            group_id = data.getStringExtra("groupid");
            smartFile = 0;
        } else if (requestCode == TO_LOCATION && resultCode == RESULT_OK) {
            currentLoc = (MapLocation) data.getSerializableExtra("Location");
            if (this.currentLoc != null && this.currentLoc.getAddress() != null)
                tvAddress.setText(this.currentLoc.getAddress());
            dingweiDelete.setVisibility(View.VISIBLE);
        }
        if (requestCode == 1101) {

            //拿到拍照图片位置
            File file = new File(getExternalFilesDir(null) + "/photo/" + imagename);
            // After Android P the path comes from a MediaStore query on ApiUpgradeUtil.imageuri;
            // before that, from the file built with imagename. FileArray is replaced, so only the
            // latest shot is kept.
            String imagePath = Build.VERSION.SDK_INT > Build.VERSION_CODES.P ? getAbsoluteImagePath(ApiUpgradeUtil.imageuri) : file.getAbsolutePath();

            if (imagePath != null) {
                fileName = new File(imagePath).getName();
                AddImageInfo info = new AddImageInfo();
                info.setImagePath(imagePath);
                if (FileArray.size() != 0) {
                    FileArray.clear();
                }
                FileArray.add(info);
            }
            smartFile = 1;
            setFile();
        }
        if (requestCode == 1) {

            //拿到选中文件位置
            Uri uri = data.getData();
            LogUtils.d(TAG, "File Uri: " + uri.toString());
            // Utils.getPathUrl turns the returned content URI into a file path. A null path leaves
            // FileArray unchanged, but setFile still runs with the previous fileName.
            String imagePath = Utils.getPathUrl(this, uri);
            LogUtils.d(TAG, "File Path: " + imagePath);


            if (imagePath != null) {
                fileName = new File(imagePath).getName();
                AddImageInfo info = new AddImageInfo();
                info.setImagePath(imagePath);
                if (FileArray.size() != 0) {
                    FileArray.clear();
                }
                FileArray.add(info);
            }
            smartFile = 1;
            setFile();
        }

        if (requestCode == 6200) {
            // Stores the remote file's id, type and name. setZentarioFile copies the id into
            // SaveTemporaryData.cloudfile, which sendPhotoDynamic checks first on publish.
            zentarioFileId = data.getStringExtra("FileId");
            fileType = data.getStringExtra("FileType");
            fileName = data.getStringExtra("FileName");
            fileDetailId = data.getStringExtra("FileDatilId");
            smartFile = 1;
            iscloudcc = true;
            setZentarioFile();

        }
        // Reapplies container and attachment visibility after every OK result, using the updated
        // mDynamicType and smartFile.
        refreshLayout();
    }

    /**
     * 显示选中的附件
     */
    public void setFile() {
        // fileType is the text after the last dot: "a.tar.gz" gives "gz". A name with no dot gives
        // the whole name, because lastIndexOf returns -1. Copying it to
        // SaveTemporaryData.ccchatfile is what makes publish upload it with sendFile. Image types
        // show a thumbnail of FileArray index 0; other types show an icon.
        if (!"".equals(fileName)) {
            fileLayout.setVisibility(View.VISIBLE);
            fileNameVeiw.setText(fileName);

            setViewHeight();
            fileType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());

            SaveTemporaryData.ccchatfile = fileType;
            if (ImageUtils.isImageMima(SaveTemporaryData.ccchatfile)) {

                setShowPicture();
                ImageUtils.setimagePath(fileViewPicture, fileType, FileArray.get(0).getImagePath());
            } else {
                setShowFile();
                ImageUtils.setImage(fileView, fileType, "");
            }


        } else {
            fileLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示图片
     */
    public void setShowPicture() {
        fileViewPicture.setVisibility(View.VISIBLE);
        fileView.setVisibility(View.GONE);
    }

    /**
     * 显示文件
     */
    public void setShowFile() {
        fileViewPicture.setVisibility(View.GONE);
        fileView.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the remote file id in the static cloudfile marker. Unlike setFile, it always shows
     * the generic type icon and never a thumbnail.
     */
    public void setZentarioFile() {
        SaveTemporaryData.cloudfile = zentarioFileId;
        if (!"".equals(fileName)) {
            fileLayout.setVisibility(View.VISIBLE);
            fileNameVeiw.setText(fileName);
            setShowFile();
            ImageUtils.setImage(fileView, fileType, "");

            setViewHeight();
        } else {
            fileLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG, but only while external storage is mounted. Missing
     * directories are created. A null bitmap still leaves an empty file, because opening the
     * FileOutputStream creates it. Errors are only logged.
     */
    public void savePhotoToSDCard(String path, String photoName, Bitmap bitmap) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File photoFile = new File(path, photoName); //在指定路径下创建文件

                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(photoFile);
                    if (bitmap != null) {
                        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        fileOutputStream.close();
                    } catch (Exception ee1) {
                        ee1.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Runs on a worker thread for gallery results and on the main thread after a camera shot. If
     * the grid plus the new selection would exceed 9, the whole selection is dropped. For example,
     * 7 plus 3 gives 10, so nothing is added, and the message goes through the handler.
     */
    private void setPhotos() {
        final List<String> key = AppContext.selectPhotos;

        if (imageArray.size() + key.size() > 9) {
            key.clear();
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
            dismissWainting();
            return;
        }

        int b = 0;
        final List<AddImageInfo> added = new ArrayList<>();
        for (String s : key) {
            if (imageArray.contains(s)) {
                continue;
            }
            b++;
            // The counter b keeps the names of photos saved in the same millisecond distinct.
            String imagename = Tools.getTimeName(System.currentTimeMillis()) + b;
            Bitmap bitmap = null;
            bitmap = PhotoUtils.zoomImg2(s, 720, 1280);
            savePhotoToSDCard(getExternalFilesDir(null) + "/photo", imagename + ".jpg", bitmap);

            //保存完毕后,拿到图片位置,添加到发布图片集合里面
            String imagePath = getExternalFilesDir(null) + "/photo/" + imagename + ".jpg";
            AddImageInfo info = new AddImageInfo();
            info.setImagePath(imagePath);
            added.add(info);

        }
        dismissWainting();
        // The shared list, the new adapter and the clearing of the static selection all change on
        // the UI thread. The grid never sees a list being edited by the worker.
        runOnUiThread(new Runnable() {

            @SuppressLint("NewApi")
            @Override
            public void run() {
                imageArray.addAll(added);
                adapter = new AddmicroPostGridviewAdapter(mContext, imageArray);
                containerGridViewPhoto.setAdapter(adapter);
                setAdapterListener();
                key.clear();
            }
        });
    }

    /**
     * Called from onResume. Intent extras with EXTRA_STREAM add that shared image unless the same
     * path is already in the grid, which sets AppContext.isFenXiang to false. EXTRA_STREAM is
     * removed afterwards so a later resume does not read it again. With no extras, the static
     * AppContext.isBundle is used instead and is then cleared.
     */
    private void shareImage() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Uri uri = bundle.getParcelable(Intent.EXTRA_STREAM);
            String imagePath = getAbsoluteImagePath(uri);
            AddImageInfo info = new AddImageInfo();
            info.setImagePath(imagePath);
            if (imageArray.size() != 0) {
                for (int i = 0; i < imageArray.size(); i++) {

                    if (imagePath.equals(imageArray.get(i).getImagePath())) {

                        AppContext.isFenXiang = false;
                        break;
                    } else {

                        AppContext.isFenXiang = true;
                    }
                }

            } else {
                AppContext.isFenXiang = true;
            }
            if (AppContext.isFenXiang) {

                imageArray.add(info);
                adapter.changeData(imageArray);
            }

            getIntent().removeExtra(Intent.EXTRA_STREAM);
            containerGridViewPhoto.setVisibility(View.VISIBLE);
            dingwei.setVisibility(View.VISIBLE);
            AppContext.isBundle = null;

        } else if (AppContext.isBundle != null) {
            Uri uri = AppContext.isBundle.getParcelable(Intent.EXTRA_STREAM);
            String imagePath = getAbsoluteImagePath(uri);
            AddImageInfo info = new AddImageInfo();
            info.setImagePath(imagePath);

            // This branch does no duplicate check. It relies on AppContext.isFenXiang, which
            // onStop sets to false and onDestroy sets to true.
            if (AppContext.isFenXiang) {
                imageArray.add(info);
                adapter.changeData(imageArray);
            }


            containerGridViewPhoto.setVisibility(View.VISIBLE);
            dingwei.setVisibility(View.VISIBLE);

            AppContext.isBundle = null;

        }
    }

    @OnClick({R.id.button_aite, R.id.fabu_aite})
    public void clickAiTe() {
        Intent intent = new Intent(this, AtContaxtActivity.class);
        startActivityForResult(intent, ADDMICROPOST_ACTIVITY_AT);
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
     * Handles the result of a DynamicControl send. On success, share mode opens the new post's
     * DynamicActivity from the BeauinfoIDBean id; otherwise a list refresh is posted and the draft
     * flag is set. Status 10006 opens BindActivity and keeps the composer. Status 10007 updates
     * the draft flag by connectivity. Other errors show a failure, broadcast "caogao_num" and
     * finish.
     */
    public void onEventMainThread(DynamicEventList.SendDynamicEvent event) {
        dismissWainting();
        if (!event.isError()) {
            if ("true".equals(isfenxiang)) {
                String longId = new Gson().fromJson(event.getMessage(), BeauinfoIDBean.class).getData().id;
                BeauInfoWeiTieDao.getInstance().setweiTie();
                Intent intent = new Intent(mContext, DynamicActivity.class);
                intent.putExtra("chatId", longId);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                finish();
            } else {
                EventEngine.post(new RefreshDynamicListEvent());
                SaveTemporaryData.mSmart = "deleteItems";
                finish();
            }
        } else {
            if (event.getStatusCode() == 10006) {
                Intent intent = new Intent(mContext, BindActivity.class);
                mContext.startActivity(intent);
            } else if (event.getStatusCode() == 10007) {
                sendDeleteCaoGaoItem();
                Tools.showInfo(mContext, getString(R.string.zanwus));
            } else {
                Tools.showInfo(mContext, getString(R.string.weitie_faild));
                SaveTemporaryData.mSmart = "deleteItems";
                Intent intent = new Intent("caogao_num");
                mContext.sendBroadcast(intent);
                finish();
            }
        }
    }

    /**
     * 分享行为用到的逻辑
     */
    @Override
    protected void onStop() {
        try {
            // Clearing the flag here means a later onResume only adds the stored
            // AppContext.isBundle image if something sets the flag again.
            AppContext.isFenXiang = false;
        } catch (Exception e) {
            Tools.handle(e);
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        try {
            // A failing share import is passed to Tools.handle, so resuming goes on. setSaveEnable
            // runs afterwards so an imported image can enable publishing.
            shareImage();
        } catch (Exception e) {
            Tools.handle(e);
        }
        super.onResume();
        setSaveEnable();
    }

    /**
     * Reads the MediaStore DATA column of the first row for the URI. The query must return a
     * cursor with at least one row. managedQuery ties the cursor to this activity's lifecycle.
     */
    public String getAbsoluteImagePath(Uri uri) {
        String imagePath = "";
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        imagePath = cursor.getString(column_index);
        return imagePath;
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no send result reaches a destroyed screen. It also resets the
        // static selection count and share flag.
        unRegister();
        if (instances == this) {
            instances = null;
        }
        try {
            AppContext.isSelectedNum = 0;
            AppContext.isFenXiang = true;
        } catch (Exception e) {
            Tools.handle(e);
        }
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The tag is the option row set in clickVoteAddOps. The editor is found inside it to set
        // the background.
        View view = (View) v.getTag();
        EditText ett = (EditText) view.findViewById(R.id.xged);

        if (v.getId() == R.id.xged) {
            if (hasFocus) {
                ett.setBackgroundResource(R.drawable.icom_toupiao_cchat);
            } else {
                ett.setBackgroundResource(R.drawable.icom_toupiao_cchat);
            }
        }
    }

    private void refreshTvAddress() {
        // Shows the placeholder text unless both a fix and a non-empty currentLoc address exist.
        if (lastDBLocation == null || currentLoc == null || TextUtils.isEmpty(currentLoc.getAddress())) {
            tvAddress.setText(R.string.charudangqianweizhi);
        } else {
            tvAddress.setText(currentLoc.getAddress());
        }
    }


    /**
     * Shows the confirmation dialog and sets SaveTemporaryData.Generall to "yes". The right button
     * clears all attachment state, including the statics, and finishes. The left button leaves the
     * composer open as it is.
     */
    public void setTipShow() {
        dialog = new BackTrueDialog(this, R.style.DialogLoadingTheme, true);
        SaveTemporaryData.Generall = "yes";
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setLeftClick(new BackTrueDialog.BackTrue() {
            @Override
            public void rightBt() {
                zentarioFileId = "";
                FileArray.clear();
                iscloudcc = false;
                SaveTemporaryData.ccchatfile = "";
                SaveTemporaryData.cloudfile = "";
                fileType = "";
                finish();
            }

            @Override
            public void leftBt() {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes every permission result to the speech service so a waiting recognizer can
        // continue.
        AsrRecognizerService.Companion.notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * 右滑加载一个fragment视图的侧滑菜单
     */
    private SlidingMenu menu_R;

    /**
     * Builds a right-side sliding menu with touch mode none, so swipes never open it and only the
     * title bar button does. A MenuRightFragment is placed in the menu frame here and replaced
     * again on each open.
     */
    private void initMenu() {
        //给右侧菜单加载一个fragment视图
        MenuRightFragment mContent = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, mContent).commit();
        menu_R = new SlidingMenu(this);
        //设置模式为左滑还是右滑还是左右
        menu_R.setMode(SlidingMenu.RIGHT);
        // 设置触摸屏幕的模式
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        //设置滑动菜单视图的宽度
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // 设置渐入渐出效果的值
        menu_R.setOffsetFadeDegree(0.4f);
        // app交互区域
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        //为侧滑菜单设置布局
        View view1 = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(view1);
    }

    @SuppressLint("SetTextI18n")
    public void MessageSetNCL() {
        // A count from 1 to 99 calls setTzView(1) and setNumView(0). Above 99 the two flip: 150
        // gives setTzView(0) and setNumView(1). A count of 0 or less sets both to 0. The raw
        // number is always set as the text.
        long number = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText("" + number);
        if (number > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (number > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }

        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }
}
