/*
 * Edits an existing feed post: it loads the post by the feed id passed in the intent, fills the
 * editor with its body, target group, link, images or attached file, and sends the edited post
 * back to the server. Which panel shows (photo grid, vote options, link fields or file attachment)
 * follows mDynamicType and smartFile, and refreshLayout applies them after every mode change and
 * activity result. On send, onClickRight derives the type from the visible panels and calls one of
 * the send methods. Those build a request object for DynamicControl, or post a multipart request
 * directly, and the outcome returns as a SendDynamicEvent handled in onEventMainThread, which
 * closes the screen on success. Location, group target and attachment state are held in fields
 * shared by the pickers, the watchers and the send methods, so they must be set before a send
 * reads them.
 */
package com.zentario.mobile.view.dynamic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.zentario.cloudframe.bus.DynamicEventList;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.PackageUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.AddmicroPostGridviewAdapter;
import com.zentario.mobile.bean.CCChatEditdetial;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.addmicropost.AddMicroPostDMany;
import com.zentario.mobile.entity.addmicropost.AddMicroPostF;
import com.zentario.mobile.entity.addmicropost.AddMicroPostL;
import com.zentario.mobile.entity.addmicropost.AddMicroPostV;
import com.zentario.mobile.entity.addmicropost.Option;
import com.zentario.mobile.event.isleft;
import com.zentario.mobile.event.isshow;
import com.zentario.mobile.event.refresh.RefreshDynamicListEvent;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.DynamicControl;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.ApiUpgradeUtil;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.util.file.FileSizeUtil;
import com.zentario.mobile.util.photo.PhotoUtils;
import com.zentario.mobile.view.activity.AtContaxtActivity;
import com.zentario.mobile.view.activity.BindActivity;
import com.zentario.mobile.view.activity.GroupActivity;
import com.zentario.mobile.view.activity.SelectPhotoActivity;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.file.FileListSearchActivity;
import com.zentario.mobile.view.wel.WelcomeActivity;
import com.zentario.mobile.weight.GridViewForListView;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the title bar listener, where left is back and right is send. It is the click
 * listener for the delete buttons on extra vote rows and the focus listener for their text fields.
 * As an IEventLife it registers with EventEngine in init and unregisters in onDestroy.
 */
public class EditTimeLineActivity extends BaseActivity implements View.OnClickListener, IEventLife, View.OnFocusChangeListener, ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * Read from the "groupName" extra and shown only when a group target id arrives in "targitid";
     * group_name, from the "groupname" extra, is the label used everywhere else.
     */
    private String groupName;
    @Bind(R.id.ed_dy_content)
    EditText etDynamicContent;
    @Bind(R.id.rl_location)
    RelativeLayout dingwei;
    @Bind(R.id.titles)
    ZentaRioTitleBar headerbar;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.gv_photo)
    GridViewForListView containerGridViewPhoto;
    @Bind(R.id.ll_vote)
    LinearLayout containerVote;
    @Bind(R.id.ll_link)
    LinearLayout containerLink;
    @Bind(R.id.vote_option_ll)
    LinearLayout voteOptionLayout;
    @Bind(R.id.iv_vote_add_ops)
    ImageView voteAddOps;
    @Bind(R.id.et_link_url)
    EditText etLinkUrl;
    @Bind(R.id.et_vote_option1)
    EditText oneedittext1;
    @Bind(R.id.et_vote_option2)
    EditText oneedittext2;
    @Bind(R.id.et_topic)
    EditText dynamic_toupiao_ed;
    @Bind(R.id.et_link_discrp)
    EditText etLinkUrlDesc;
    @Bind(R.id.ll_toupiao)
    LinearLayout toupiao_sc;
    @Bind(R.id.tl1)
    LinearLayout tableRow1;
    @Bind(R.id.tl2)
    LinearLayout tableRow2;
    @Bind(R.id.dy_fasong)
    ImageView dysend;
    @Bind(R.id.kongbai)
    TextView kongbai;
    @Bind(R.id.dy_deletes)
    ImageView imgDeletes;
    @Bind(R.id.toastLayout)
    FrameLayout layoutTop;
    @Bind(R.id.userHeader)
    ImageView userHeader;
    @Bind(R.id.button_shot)
    ImageView paizhao;
    @Bind(R.id.button_file)
    ImageView wenjian;
    @Bind(R.id.qx)
    TextView textQuanxian;
    @Bind(R.id.button_up_file)
    ImageView upfile;
    @Bind(R.id.ll_file)
    LinearLayout fileLayout;
    @Bind(R.id.delete_file)
    ImageView deleteFile;
    @Bind(R.id.liandong)
    ImageView xiaolian;
    @Bind(R.id.dy_back)
    ImageView dyback;
    @Bind(R.id.tianjia)
    ImageView tianjia;
    @Bind(R.id.quanxianLi)
    TextView quanxian;
    @Bind(R.id.dy_huoqu)
    Button huoqu;
    @Bind(R.id.view_file)
    ImageView fileView;
    @Bind(R.id.text_file_name)
    TextView fileNameVeiw;
    TextView userName;
    View contentview;
    /**
     * Read once when the activity is built; the value "en" selects the English messages and any
     * other value the Chinese ones.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    // 第一次编辑监听
    String contexteditold = null;
    /**
     * Both hold the trimmed text, taken before and after each edit, so the content watcher can
     * tell that text grew and an '@' was just typed.
     */
    String contexteditnew = null;
    /**
     * 相机拍照照片名称
     */
    private String imagename;
    /**
     * 动态类型
     */
    private DynamicType mDynamicType = DynamicType.COMMON;
    /**
     * 存放拍照图片文件的集合
     */
    private List<AddImageInfo> imageArray = new ArrayList<>();

    /**
     * 存放所选文件的集合
     */
    private List<AddImageInfo> FileArray = new ArrayList<>();
    // 定位标志,true为关闭状态
    private boolean dwflag;
    /**
     * Bound to imageArray; setPhotos replaces it with a new instance, and setAdapterListener must
     * be called again each time to reattach the add, delete and show callbacks.
     */
    private AddmicroPostGridviewAdapter adapter;
    /**
     * Extra vote option rows added by clickVoteAddOps; each row's delete button carries the row as
     * its tag so removeView can drop it from both this list and the layout.
     */
    private ArrayList<View> editViews = new ArrayList<View>();
    /**
     * A non-null value makes the send methods target a record, but a non-empty group_id is checked
     * afterwards and overrides it.
     */
    private String relevantId = "";
    /**
     * Performs the update requests; its results are not returned here but arrive as
     * SendDynamicEvent in onEventMainThread.
     */
    private DynamicControl dynamicControl = new DynamicControl();
    //打开方式：拍照，文件，相册。。。
    private String clinks = "";
    private String touPiao = "";
    /**
     * Feed id from the "id" extra; createJson uses it to fetch the post and the text and photo
     * sends attach it so the server updates that post.
     */
    private String idFeed = "";

    /**
     * Last successful location fix, or the last known one when a fix fails; sends attach it only
     * while dwflag is false.
     */
    private AMapLocation lastDBLocation;

    public static final String KEY_PHOTO_PATH = "photo_path";
    /**
     * Request codes matched in onActivityResult; the literals 1101 (camera shot for the
     * attachment), 6200 (cloud file picker) and 1 (picked document) are matched there as well.
     */
    private static final int TAKE_PHOTO = 5001;
    private static final int SELECT_PHOTO = 5000;
    private static final int ADDMICROPOST_ACTIVITY_AT = 7001;
    private static final int INTENT_QX = 7007;
    /**
     * Compared with the vertical distance in pixels between the down and up touch points, not with
     * a velocity.
     */
    private static final int FLING_MIN_VELOCITY = 200;
    private String targitid;
    private String group_name;
    private String group_id;
    /**
     * Created in junpGetData on the main thread; setEditView uses it to stagger image downloads
     * and LoadImageConnection posts to it when a download completes.
     */
    private Handler mhandler;
    private TextView toastHintContent;
    private RelativeLayout topLayoutBackg;
    public static String picPath;
    private BackTrueDialog dialog;

    /**
     * Set to 0 when the content is empty and 1 otherwise; setViewFile uses it to size the editor
     * beside an attachment. The starting 100 is non-zero, so it sizes like non-empty text.
     */
    public int fileSmart = 100;
    /**
     * Index into the hint arrays in clickVoteAddOps; it only grows, so after a row is removed the
     * next row keeps counting from where it stopped.
     */
    int i = 0;
    /**
     * Set to 1000 only by the camera option of the attach dialog; setTakPhotos reads it to choose
     * request 1101 over TAKE_PHOTO and then resets it.
     */
    public int xaingji = 0;
    /**
     * 1 while a file attachment is shown and 0 otherwise; setFilePhoto uses it to keep the photo
     * grid and the file panel from showing together.
     */
    public int smartFile = 0;

    /**
     * Set from the cloud file picker result together with the cloud file id.
     */
    String fileDetailId = "";
    /**
     * A non-empty value sends the post by the cloud-file route in sendPhotoDynamic; the
     * delete-file button clears it.
     */
    public String zentarioFileId = "";
    public String fileName = "";
    /**
     * A non-empty value makes onClickRight call sendPhotoDynamic whatever the type; setFilePhoto
     * clears it whenever no attachment is shown.
     */
    public String fileType = "";

    //view的位置 进行编辑
    private LinearLayout.LayoutParams llpp;
    /**
     * The order matters: junpGetData sets the content and the send button, initView reads the
     * intent extras that initclick and initCChat use, setupView creates the adapter before any
     * picker can return, and getCChatDetail then loads the post asynchronously over what has been
     * set.
     */
    @Override
    public void init(Bundle saveInstance) {
        super.init(saveInstance);
        junpGetData();
        initView();
        register();
        setupView();
        initLocation();
        initclick();
        initCChat();
        getCChatDetail();
        setViewFile();
        setButtonView();
    }

    /**
     * Keeps the editor's layout params in llpp; setViewFile, setFile and the delete-file button
     * later change its height through them.
     */
    public void initView() {
        deleteFile.setVisibility(View.GONE);
        llpp = (LinearLayout.LayoutParams) etDynamicContent.getLayoutParams();
        userHeader = (ImageView) findViewById(R.id.userHeaderss);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.editmisco));
        toastHintContent = (TextView) findViewById(R.id.message);
        topLayoutBackg = (RelativeLayout) findViewById(R.id.topLayoutBackg);

        /**
         * 从详情哪里点击编辑进来时需要获取动态的类容等等
         */

        // 获取权限所在的位置 加以判断
        targitid = getIntent().getStringExtra("targitid");
        groupName = getIntent().getStringExtra("groupName");
        group_name = getIntent().getStringExtra("groupname");
        group_id = getIntent().getStringExtra("groupid");
        // A missing extra passes both tests, since equals with null is false, so the first branch
        // runs and sets a null label; only an empty name or a group id of "no" selects the public
        // default.
        if (!"".equals(group_name) && !"no".equals(group_id)) {
            textQuanxian.setText(group_name);
        } else {
            if ("en".equals(mEns)) {
                group_name = "Public";
            } else {
                group_name = "公开";
            }
            // The send methods treat any non-empty group_id, "no" included, as a group target.
            group_id = "no";
            textQuanxian.setText(group_name);
        }
        textQuanxian.setTextColor(Color.parseColor("#A4B3D3"));

        clinks = getIntent().getStringExtra("clinks");
        touPiao = getIntent().getStringExtra("touPiao");
        idFeed = getIntent().getStringExtra("id");

        // A disabled view does not deliver clicks, so the group picker listener set in initclick
        // stays inactive.
        textQuanxian.setEnabled(false);
        // When the app's own package is not reported as running, the share flag is set, the
        // welcome screen opens and this screen closes.
        boolean runState = PackageUtils.isRunning(mContext, mContext.getPackageName());
        if (runState == false) {
            AppContext.isFenXiang = true;
            startActivity(new Intent(mContext, WelcomeActivity.class));
            finish();
        }
    }


    private void setBody(String receiverBody, TextView view) {
        if (receiverBody != null && !"".equals(receiverBody)) {
            receiverBody = receiverBody.replace("\n", "<br>");
        }
        if (view != null && receiverBody != null && receiverBody.length() > 0) {
            view.setVisibility(View.VISIBLE);
            int last = 0;//上一次的偏移量
            int i = 0;
            // Matches one anchor at a time: the opening tag, text without '<', then the closing
            // tag.
            String regex = "<a[^>]*>([^<]*)</a>";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(receiverBody);
            while (m.find()) {// 整个String对象中是否存在正则模式的匹配。如有则返回true，否则返回false。
                i++;
                String s = m.group();//获取每次的超链接
                String strName = "";
                try {
                    // When "&userid=" is absent, indexOf returns -1 and substring(-1) throws, so
                    // the catch retries with "&id=".
                    strName = s.substring(s.indexOf("&userid="));
                    strName = strName.substring(strName.indexOf(">") + 2, strName.indexOf("<"));
                } catch (Exception e) {
                    strName = s.substring(s.indexOf("&id="));
                    strName = strName.substring(strName.indexOf(">") + 2, strName.indexOf("<"));
                }
                // Text between the previous anchor and this one is rendered as HTML before the
                // name marker is added; last then moves past the anchor.
                view.append(Html.fromHtml(receiverBody.substring(last, m.start())));
                view.append(" @[" + strName + "] ");
                last = m.end();
            }
            // With no anchors, the whole body replaces the view text. With anchors, the text
            // around the anchors and the " @[name] " markers are appended to what the view already
            // holds.
            if (i == 0) {
                view.setText(Html.fromHtml(receiverBody));
            } else {
                if (last < receiverBody.length()) {
                    view.append(Html.fromHtml(receiverBody.substring(last, receiverBody.length())));
                }
            }
        }
    }

    /**
     * Applies the opening mode passed in the "clinks" extra, then loads the avatar and lays out
     * the panels.
     */
    private void initCChat() {
        contentview.setVisibility(View.VISIBLE);
        etDynamicContent.setVisibility(View.VISIBLE);
        // Same toggle as clickLink: a link panel that is already visible sends the mode back to
        // COMMON.
        if ("ccchatLinks".equals(clinks)) {
            contentview.setVisibility(View.GONE);
            containerVote.setVisibility(View.GONE);
            if (containerLink.getVisibility() == View.VISIBLE) {
                mDynamicType = DynamicType.COMMON;
            } else {
                mDynamicType = DynamicType.LINK;
            }
            dynamic_toupiao_ed.setVisibility(View.GONE);
            dynamic_toupiao_ed.setVisibility(View.GONE);
            etDynamicContent.setVisibility(View.VISIBLE);
            etDynamicContent.setBackgroundResource(R.drawable.shap_search_biankuang);
            etDynamicContent.setHint("");
            dysend.setEnabled(true);
            dysend.setImageResource(R.drawable.yuntie_send_true);
            setButtonView();
        } else if ("ccchatToupiao".equals(clinks)) {
            // Same toggle as clickVote; send stays off until the topic and both options have text.
            if (containerVote.getVisibility() == View.VISIBLE) {
                mDynamicType = DynamicType.COMMON;
            } else {
                mDynamicType = DynamicType.VOTE;
            }
            dysend.setEnabled(false);
            if (dynamic_toupiao_ed.getVisibility() == View.VISIBLE) {
                dynamic_toupiao_ed.setVisibility(View.GONE);
                etDynamicContent.setVisibility(View.VISIBLE);
                dysend.setEnabled(false);
                dysend.setImageResource(R.drawable.yuntie_fasong_false);
            } else {
                dynamic_toupiao_ed.setVisibility(View.VISIBLE);
                etDynamicContent.setVisibility(View.GONE);
            }
            setButtonView();
        } else if ("xiangji".equals(clinks)) {
            setTakPhotos();
        } else if ("xiangce".equals(clinks)) {
            setXiangCe();
        } else if ("files".equals(clinks)) {
            Utils.IntetnSys(this);
        }
        /*加载小头像*/
        String name = UserManager.getManager().getUser().userId;
        String path = UrlTools.getTopImage(name);
        ImageLoader.getInstance().displayImage(path, userHeader, ImageLoaderUtils_circle.MyDisplayImageOptions());
        // Shows the panel that matches the mDynamicType chosen above.
        refreshLayout();
    }

    /**
     * 隐藏拍照、文件和上传按钮
     */
    public void setButtonView() {
        paizhao.setVisibility(View.GONE);
        wenjian.setVisibility(View.GONE);
        upfile.setVisibility(View.GONE);
    }

    /**
     * 接收intent数据
     */
    public void junpGetData() {

        // The draft position is kept in the shared SaveTemporaryData holder.
        SaveTemporaryData.DraftBoxPosition = getIntent().getStringExtra("POSITION");

        String stringExtra = getIntent().getStringExtra("content");
        etDynamicContent.setText(stringExtra);
        // A null or empty content extra leaves send disabled; any text enables it.
        if ((stringExtra == "" || stringExtra == null || stringExtra.length() == 0)) {
            dysend.setEnabled(false);
            dysend.setImageResource(R.drawable.yuntie_fasong_false);
        } else {
            dysend.setEnabled(true);
            dysend.setImageResource(R.drawable.yuntie_send_true);
        }
        userName.setText(UserManager.getManager().getUser().userName);
        // Created here so it is bound to the main thread; the image download threads post to it.
        mhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                }
            }
        };
    }


    /**
     * Touch points of the last press and release, kept between the down and up events.
     */
    float x1 = 0, x2 = 0, y1 = 0, y2 = 0;

    /**
     * A release more than 200 px above the press counts as an upward swipe: the keyboard is hidden
     * and isshow is posted as true. One more than 200 px below posts false. For example, down at
     * y=900 and up at y=650 gives 250, which is an upward swipe. Every event still goes to super,
     * so the views keep receiving touches.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 根据上下滑动显示或隐藏底部栏
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //当手指按下的时候
            x1 = ev.getX();
            y1 = ev.getY();
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            //当手指离开的时候
            x2 = ev.getX();
            y2 = ev.getY();
            if (y1 - y2 > FLING_MIN_VELOCITY) {
                // 向上滑动
                issh.isshow = true;
                InputMethodManager imm = (InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView()
                        .getWindowToken(), 0);
                EventBus.getDefault().post(issh);
            } else if (y2 - y1 > FLING_MIN_VELOCITY) {
                // 向下滑动
                issh.isshow = false;
                EventBus.getDefault().post(issh);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * One instance of each event object is reused and changed before each post.
     */
    isshow issh = new isshow();
    isleft isle = new isleft();

    private void initclick() {
        deleteFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 700 restores the editor height after the attachment is removed. Clearing
                // zentarioFileId keeps sendPhotoDynamic off the cloud-file route, and clearing
                // FileArray skips the size check in onClickRight.
                llpp.height = 700;
                etDynamicContent.setLayoutParams(llpp);
                fileLayout.setVisibility(View.GONE);
                zentarioFileId = "";
                FileArray.clear();
            }
        });

        // A group target id from the intent, other than empty or "no", replaces the label and
        // group_id set in initView.
        if (targitid != null && !"".equals(targitid) && !"no".equals(targitid)) {
            textQuanxian.setText(groupName);

            group_id = targitid;

        }


        //组成员查询
        textQuanxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current label so the picker can mark it; the result comes back as
                // INTENT_QX.
                Intent intent = new Intent(EditTimeLineActivity.this, GroupActivity.class);
                String choicePeple = textQuanxian.getText().toString();
                intent.putExtra("quanxian", choicePeple);
                startActivityForResult(intent, INTENT_QX);
            }
        });

        oneedittext1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tableRow1.setBackgroundResource(R.drawable.dy_bg_true);
                } else {
                    tableRow1.setBackgroundResource(R.drawable.dy_bg_false);
                }
            }
        });

        oneedittext2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tableRow2.setBackgroundResource(R.drawable.dy_bg_true);
                } else {
                    tableRow2.setBackgroundResource(R.drawable.dy_bg_false);
                }
            }
        });
        // All three vote watchers run the same check, so send turns on only when the topic and
        // both fixed options have text, in whatever order they were typed.
        dynamic_toupiao_ed.addTextChangedListener(new TextWatcher() {//议题
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (dynamic_toupiao_ed.length() == 0 || ocr1() == 0 || ocr2() == 0) {
                    dysend.setEnabled(false);
                    dysend.setImageResource(R.drawable.yuntie_fasong_false);
                } else {
                    dysend.setEnabled(true);
                    dysend.setImageResource(R.drawable.yuntie_send_true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        oneedittext1.addTextChangedListener(new TextWatcher() {//选项一
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows a red warning at 50 characters but does not stop further input.
                if (ocr1() >= 50) {
                    topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
                    if ("en".equals(mEns)) {
                        toastHintContent.setText("The number of fields exceeds the limit");
                    } else {
                        toastHintContent.setText("字段数超出限制");
                    }
                    new AnimViewUtils().appearToast(layoutTop);
                    new AnimViewUtils().setHintToast(layoutTop);
                }
                if (dynamic_toupiao_ed.length() == 0 || ocr1() == 0 || ocr2() == 0) {
                    dysend.setEnabled(false);
                    dysend.setImageResource(R.drawable.yuntie_fasong_false);
                } else {
                    dysend.setEnabled(true);
                    dysend.setImageResource(R.drawable.yuntie_send_true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        oneedittext2.addTextChangedListener(new TextWatcher() {//选项二
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (ocr2() >= 50) {
                    topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
                    if ("en".equals(mEns)) {
                        toastHintContent.setText("The number of fields exceeds the limit");
                    } else {
                        toastHintContent.setText("字段数超出限制");
                    }
                    new AnimViewUtils().appearToast(layoutTop);
                    new AnimViewUtils().setHintToast(layoutTop);
                }
                if (dynamic_toupiao_ed.length() == 0 || ocr1() == 0 || ocr2() == 0) {
                    dysend.setEnabled(false);
                    dysend.setImageResource(R.drawable.yuntie_fasong_false);
                } else {
                    dysend.setEnabled(true);
                    dysend.setImageResource(R.drawable.yuntie_send_true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // beforeTextChanged takes a snapshot of the text and afterTextChanged compares against it,
        // so the '@' check fires only on growth.
        etDynamicContent.addTextChangedListener(new TextWatcher() {//内容
            @Override//改变之前
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //获取键入@之前的内容
                contexteditold = etDynamicContent.getText().toString().trim();
            }

            @Override//改变之后
            public void afterTextChanged(Editable s) {
                // Example: "hi" becoming "hi@" grows from 2 to 3 and ends with '@', so the contact
                // picker opens; deleting text never opens it.
                contexteditnew = etDynamicContent.getText().toString().trim();
                if (contexteditnew.length() > contexteditold.length()) {//如果输入@后的长度大于之前的长度，就触发@联系人的页面
                    if (etDynamicContent.getText().toString().endsWith("@")) {//判断输入的最后一个字符,是不是@

                        String input = etDynamicContent.getText().toString().trim();
                        input = input.substring(0, input.length() - 1);//去除@符号

                        Intent intent = new Intent(EditTimeLineActivity.this, AtContaxtActivity.class);
                        //启动@页面
                        startActivityForResult(intent, ADDMICROPOST_ACTIVITY_AT);
                    }
                }
                // Empty text sets fileSmart to 0 and disables both the send image and the title
                // bar's send action; any text enables them.
                if (s == null || s.length() == 0) {//判断编辑框是不是为空
                    fileSmart = 0;
                    dysend.setEnabled(false);
                    dysend.setImageResource(R.drawable.yuntie_fasong_false);
                    headerbar.setRightUnClick(getResources().getDrawable(R.drawable.yuntie_fasong_false), false);
                } else {
                    fileSmart = 1;
                    headerbar.setRightUnClick(getResources().getDrawable(R.drawable.icon_right_right), true);
                    dysend.setEnabled(true);
                    dysend.setImageResource(R.drawable.yuntie_send_true);
                }
                setViewFile();
            }

            @Override//改变之中
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Acts only while the file panel shows. With empty text the editor gets the height
     * Utils.px2dip returns for 520; otherwise it gets 100 px per line, for example 3 lines give
     * 300.
     */
    public void setViewFile() {
        if (fileLayout.getVisibility() == View.VISIBLE) {
            int line = etDynamicContent.getLineCount();
            if (fileSmart == 0) {
                llpp.height = Utils.px2dip(this, 520f);
            } else {
                if (1 == line) {
                    // A single line also gets top padding so it lines up next to the file panel.
                    etDynamicContent.setPadding(0, Utils.px2dip(this, 20f), 0, 0);
                }
                int poule = 100 * line;
                llpp.height = poule;

            }
            etDynamicContent.setLayoutParams(llpp);
        }
    }

    /**
     * Views are bound right after super.onCreate; the keyboard starts hidden.
     */
    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Hides the top hint layer.
     */
    public void onClick() {
        layoutTop.setVisibility(View.GONE);
    }


    /**
     * Closes at once only when the content is empty and no file is attached; otherwise asks for
     * confirmation through setTipShow.
     */
    @Override
    public void onClickLeft(View v) {// 返回
        if ("".equals(etDynamicContent.getText().toString())) {
            if (fileLayout.getVisibility() == View.GONE) {
                finish();
            } else {
                setTipShow();
            }
        } else {
            setTipShow();
        }

    }

    /**
     * Checks the attachment size, derives the type from the visible panels, then picks the send
     * method.
     */
    @Override
    public void onClickRight(View v) {// 发送
        if (FileArray.size() != 0) {
            double ssize = 0;
            // The size comes from FileSizeUtil with argument 3; a value above 25 shows the
            // file-too-large toast and nothing is sent.
            ssize = FileSizeUtil.getFileOrFilesSize(FileArray.get(0).getImagePath(), 3);
            if (25 < ssize) {
                showCryingFace();
                return;
            }
        }

        refreshType();
        RunTimeManager.getInstance().setIsRefreshx(true);
        // An attachment type takes the photo and file route whatever the post type is.
        if (!"".equals(fileType)) {
            sendPhotoDynamic();
        } else {
            if (mDynamicType == DynamicType.COMMON) {
                sendCommonDynamic();
            } else if (mDynamicType == DynamicType.PHOTO) {
                sendPhotoDynamic();

            } else if (mDynamicType == DynamicType.LINK) {
                sendLinkDynamic();
            } else if (mDynamicType == DynamicType.VOTE) {
                sendVoteDynamic();
            }
        }


    }

    /**
     * 显示文件过大提示
     */
    private void showCryingFace() {
        // Custom toast built from a layout and shown for 3000 ms.
        View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
        TextView titles2 = (TextView) view.findViewById(R.id.white_crying_face_titles);
        titles2.setText(R.string.sendfileficem);
        new ToastUtil(mContext, view, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();
    }


    /**
     * Starts the address label in its waiting text until the first location fix.
     */
    private void setupView() {
        relevantId = getIntent().getStringExtra("relevantId");
        tvUserName.setText(UserManager.getManager().getUser().userName);
        if ("en".equals(mEns)) {
            tvAddress.setText("Is positioning......");
        } else {
            tvAddress.setText("正在定位......");
        }
        // The adapter holds imageArray itself, so changes to the list show after
        // notifyDataSetChanged or a new setAdapter.
        adapter = new AddmicroPostGridviewAdapter(this, imageArray);
        containerGridViewPhoto.setAdapter(adapter);
        setAdapterListener();
    }

    /**
     * A fix with error code 0 is stored and shown; on any other code the last known location is
     * stored but the label is left unchanged.
     */
    private void initLocation() {
        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                int code = aMapLocation.getErrorCode();
                if (code == 0) {
                    lastDBLocation = aMapLocation;
                    refreshTvAddress();
                } else {
                    lastDBLocation = LocationManager.getInstance().getLastKnownLocation();
                }
            }
        });
    }

    /**
     * Priority is photo, then vote, then link, then text. Photo needs both a visible grid and at
     * least one image, so a visible but empty grid next to a visible link panel gives LINK.
     */
    private void refreshType() {
        if (containerGridViewPhoto.getVisibility() == View.VISIBLE && imageArray.size() > 0) {
            mDynamicType = DynamicType.PHOTO;
        } else if (containerVote.getVisibility() == View.VISIBLE) {
            mDynamicType = DynamicType.VOTE;
        } else if (containerLink.getVisibility() == View.VISIBLE) {
            mDynamicType = DynamicType.LINK;
        } else {
            mDynamicType = DynamicType.COMMON;
        }
    }

    /**
     * 发布动态 - 投票
     */
    private void sendVoteDynamic() {
        // Validates the topic and the two fixed options, adds the non-blank extra options, and
        // sends them as a JSON list.
        AddMicroPostV dv = new AddMicroPostV();
        if (!dwflag && lastDBLocation != null) {
            dv.setLatitude(lastDBLocation.getLatitude());
            dv.setLongitude(lastDBLocation.getLongitude());
            dv.setAddress(LocationManager.getDetailAddr(lastDBLocation, false));
        }
        if (relevantId != null) {
            dv.setTargetType("record");
            dv.setTargetId(relevantId);
        }
        // Runs after the record check, so a non-empty group id wins over relevantId.
        if (group_id != null && !group_id.equals("")) {
            dv.setTargetType("group");
            dv.setTargetId(group_id);
        }
        List<Option> lst = new ArrayList<>();
        String op1 = oneedittext1.getText().toString().trim();
        String op2 = oneedittext2.getText().toString().trim();
        String topic = dynamic_toupiao_ed.getText().toString().trim();
        // A blank topic is reported first; with a topic, either blank fixed option stops the send.
        if (!StringUtils.isBlank(topic)) {
            if (StringUtils.isBlank(op1) || StringUtils.isBlank(op2)) {
                if ("en".equals(mEns)) {
                    Tools.showInfo(this, "Please fill in at least 2 options");
                } else {
                    Tools.showInfo(this, "请至少填写2个选项");
                }
                return;
            }
        } else {
            if ("en".equals(mEns)) {
                Tools.showInfo(this, "Please fill in the ballot");
            } else {
                Tools.showInfo(this, "请填写投票主题");
            }
            return;
        }
        Option o1 = new Option();
        o1.setOption(op1);
        Option o2 = new Option();
        o2.setOption(op2);
        lst.add(o1);
        lst.add(o2);
        // Blank extra rows are skipped, so sending with 3 extra rows of which 1 is blank gives 4
        // options.
        if (editViews.size() > 0) {
            for (int i = 0; i < editViews.size(); i++) {
                View view = editViews.get(i);
                EditText et = (EditText) view.findViewById(R.id.xged);
                String text = et.getText().toString().trim();
                if (!Tools.isNull(text)) {
                    Option o = new Option();
                    o.setOption(et.getText().toString().trim());
                    lst.add(o);
                }
            }
        }
        dv.setBody(topic);
        // The topic becomes the body and the options travel as one JSON string.
        dv.setPollOptions(Json.toJson((Object) lst));
        onSend(dv, "addMicroPostV");
    }

    /**
     * 发布动态 - 链接
     */
    private void sendLinkDynamic() {
        // Normalizes the link URL, rejects blank or short values, then sends the body, URL and
        // description.
        AddMicroPostL dl = new AddMicroPostL();
        if (!dwflag && lastDBLocation != null) {
            dl.setLatitude(lastDBLocation.getLatitude());
            dl.setLongitude(lastDBLocation.getLongitude());
            dl.setAddress(LocationManager.getDetailAddr(lastDBLocation, false));
        }
        if (relevantId != null) {
            dl.setTargetType("record");
            dl.setTargetId(relevantId);
        }
        if (group_id != null && !group_id.equals("")) {
            dl.setTargetType("group");
            dl.setTargetId(group_id);
        }
        dl.setBody(etDynamicContent.getText().toString().trim());
        String linkDesc = etLinkUrlDesc.getText().toString().trim();
        String linkURL = etLinkUrl.getText().toString().trim();
        if (linkURL.contains("http://")) {
            linkURL = linkURL.substring(7, linkURL.length());
        }
        if (StringUtils.isBlank(linkURL)) {
            if ("en".equals(mEns)) {
                Tools.showInfo(this, "Please enter URL");
            } else {
                Tools.showInfo(this, "请输入网址");
            }
            return;
        } else {
            if (linkURL.length() < 8) {
                if ("en".equals(mEns)) {
                    Tools.showInfo(mContext, "Web site written unqualified");
                } else {
                    Tools.showInfo(mContext, "网址写法不合格");
                }
                return;
            } else {
                String he = linkURL.substring(0, 7);
                if (!he.equals("http://") && !linkURL.startsWith("https://")) {
                    linkURL = "http://" + linkURL;
                    dl.setLinkValue(linkURL);
                } else {
                    dl.setLinkValue(linkURL);
                }
            }
        }
        dl.setLinkName(linkDesc);
        onSend(dl, "addMicroPostL");
    }

    /**
     * 发布动态 - 照片
     */
    private void sendPhotoDynamic() {
        // Shows the upload dialog, then chooses the cloud-file route, the image update, or the
        // direct multipart upload.
        AddMicroPostDMany dp = new AddMicroPostDMany();
        if (!dwflag && lastDBLocation != null) {
            dp.setLatitude(lastDBLocation.getLatitude());
            dp.setLongitude(lastDBLocation.getLongitude());
            dp.setAddress(LocationManager.getDetailAddr(lastDBLocation, false));
        }
        if (relevantId != null) {
            dp.setTargetType("record");
            dp.setTargetId(relevantId);
        }
        if (group_id != null && !group_id.equals("")) {
            dp.setTargetType("group");
            dp.setTargetId(group_id);
        }
        dp.setBody(etDynamicContent.getText().toString().trim());
        dp.setfeedId(idFeed);
        if ("en".equals(mEns)) {
            showWainting("Uploading image...");
        } else {
            showWainting("正在上传图片...");
        }
        /*修改动态云客文件*/
        dynamicControl.setZentarioId(zentarioFileId);
        // The cloud route sends feed type "D", targets the current user and passes the server
        // binding with the cloud file id.
        if (!"".equals(zentarioFileId)) {
            dp.setFeedType("D");
            dp.setTargetType("");
            dp.setTargetId(RunTimeManager.getInstance().getUserId());
            dp.setRecordId("");
            dp.setFileInfoId(zentarioFileId);
            dp.setBinding(RunTimeManager.getInstance().getServerBinding());
            dynamicControl.sendloudccFile(dp);
        } else {
            // With no attachment type the images in imageArray go through DynamicControl;
            // otherwise sendFile posts the local file.
            if ("".equals(fileType)) {
                dynamicControl.editCCChats(imageArray, dp);
            } else {
                sendFile();
            }
        }
    }

    /**
     * 访问服务器
     */
    public void sendFile() {
        // Posts the binding, service name, JSON from sendCharDatas and the file as one multipart
        // request. FileArray must hold at least one entry, because get(0) is read unconditionally.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "addMicroPostDNew");
        requestParams.addBodyParameter("data", sendCharDatas());
        // Only the first attached file is uploaded; the attach results keep FileArray to a single
        // entry.
        requestParams.addBodyParameter("fileData", new File(FileArray.get(0).getImagePath()), "multipart/form-data");//要上传的文件
        // 发送请求.
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), requestParams, new RequestCallBack<String>() {

            // Success closes the screen without going through onEventMainThread.
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String re = responseInfo.result.toString();
                finish();
            }

            // On failure the dialog closes and the screen stays open so the user can retry.
            @Override
            public void onFailure(HttpException error, String msg) {
                dismissWainting();
                if ("en".equals(mEns)) {
                    Tools.showInfo(mContext, "Release micro paste failed");
                } else {
                    Tools.showInfo(mContext, "发布微贴失败");
                }
            }
        });
    }

    /**
     * 发布动态 - 文字
     */
    private void sendCommonDynamic() {
        // Sends the text-only post under the update service name, carrying idFeed so the existing
        // post is changed.
        AddMicroPostF df = new AddMicroPostF();
        if (!dwflag && lastDBLocation != null) {
            df.setLatitude(lastDBLocation.getLatitude());
            df.setLongitude(lastDBLocation.getLongitude());
            df.setAddress(LocationManager.getDetailAddr(lastDBLocation, false));
        }
        if (relevantId != null) {
            df.setTargetType("record");
            df.setTargetId(relevantId);
        }
        if (group_id != null && !group_id.equals("")) {
            df.setTargetType("group");
            df.setTargetId(group_id);
        }
        df.setBody(etDynamicContent.getText().toString().trim());
        df.setFeedId(idFeed);
        onSend(df, "updateMicroPostNew");

    }

    // 按动态类型发送
    public void clickSend() {
        // Same dispatch as onClickRight but without the size check and the attachment route.
        refreshType();
        RunTimeManager.getInstance().setIsRefreshx(true);
        if (mDynamicType == DynamicType.COMMON) {
            sendCommonDynamic();
        } else if (mDynamicType == DynamicType.PHOTO) {
            sendPhotoDynamic();
        } else if (mDynamicType == DynamicType.LINK) {
            sendLinkDynamic();
        } else if (mDynamicType == DynamicType.VOTE) {
            sendVoteDynamic();
        }
    }

    // 删除草稿
    public void sendDeleteCaoGaoItem() {
        // Records in the shared SaveTemporaryData marker whether the network was up when the send
        // failed.
        boolean network = NetStateUtils.isNetworkConnected(EditTimeLineActivity.this);
        if (network == true) {
            SaveTemporaryData.mSmart = "deleteItems";
        } else {
            SaveTemporaryData.mSmart = "noconnect";
        }

    }

    /**
     * 发送数据到服务器
     *
     * @param f           参数对象
     * @param serivceName 操作类型
     */

    private void onSend(Object f, String serivceName) {
        // The dialog shown here is closed in onEventMainThread when DynamicControl reports back.
        if ("en".equals(mEns)) {
            showWainting("Publishing micro paste...");
        } else {
            showWainting("正在发布微贴...");
        }

        dynamicControl.sendCommonDynamicEdit(f, serivceName);

    }

    /**
     * Chooses the send method and which panel refreshLayout shows.
     */
    private enum DynamicType {
        /**
         * 纯文本
         */
        COMMON,
        /**
         * 图片
         */
        PHOTO,
        /**
         * 链接
         */
        LINK,
        /**
         * 投票
         */
        VOTE
    }

    /**
     * 添加相册回调
     */
    private void setAdapterListener() {
        // Any touch on the grid leaves delete mode; returning true marks the touch as handled.
        containerGridViewPhoto.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                adapter.setDeleteModel(false);
                return true;
            }
        });
        adapter.setOnAddImageListener(new AddmicroPostGridviewAdapter.OnAddImageListener() {
            @Override
            public void add() {
                // Stores the current image count in AppContext before opening the picker.
                AppContext.isSelectedNum = imageArray.size();
                Intent intent = new Intent(mContext, SelectPhotoActivity.class);
                startActivityForResult(intent, SELECT_PHOTO);
            }
        });

        adapter.setOndeleteListener(new AddmicroPostGridviewAdapter.OndeleteListener() {
            @Override
            public void delete(int pos) {
                // Removing the last image leaves delete mode; otherwise the grid is refreshed in
                // place.
                imageArray.remove(pos);
                if (imageArray.size() == 0) {
                    adapter.setDeleteModel(false);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter.setOnShowImageListener(new AddmicroPostGridviewAdapter.OnShowImageListener() {
            @Override
            public void show(int pos) {
                final File file = new File(imageArray.get(pos).getImagePath());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse("file://" + file.getPath()), "image/*");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the delete buttons of extra vote rows are handled here; their tag is the row to
        // remove.
        if (v.getId() == R.id.bt_del) {
            removeView((View) v.getTag());
        }
    }

    /**
     * 获取投票输入内容
     */
    public void clickHuoQu() {
        for (int i = 0; i < editViews.size(); i++) {
            View view = editViews.get(i);
            EditText et = (EditText) view.findViewById(R.id.xged);
            String stext = et.getText().toString().trim();
        }
    }

    /**
     * 添加投票布局 最多8个选项
     */
    public void clickVoteAddOps() {
        // Outside vote mode the call only redraws the panels and adds no row.
        if (mDynamicType != DynamicType.VOTE) {
            refreshLayout();
            return;
        }
        String chinaNum[] = {"三", "四", "五", "六", "七", "八", "九", "十", "", "", ""};
        String arabicNum[] = {"3", "4", "5", "6", "7", "8", "9", "10", "", "", ""};
        // Two fixed options plus at most 8 extra rows make the limit of 10 named in the message.
        if (editViews.size() < 8) {
            View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.toupiao_item, null);
            Button bt = (Button) view.findViewById(R.id.bt_del);
            bt.setTag(view);
            bt.setOnClickListener(this);
            EditText et = (EditText) view.findViewById(R.id.xged);
            et.addTextChangedListener(new EdittextChange());

            // The first row added gets the hint from index 0 of the arrays, the next from index 1,
            // and so on, following the field i.
            if ("en".equals(mEns)) {
                et.setHint("Choice" + arabicNum[i] + ":");
            } else {
                et.setHint("选项" + chinaNum[i] + ":");
            }

            i++;
            et.setTag(view);
            et.setOnFocusChangeListener(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            voteOptionLayout.addView(view, params);
            editViews.add(view);
            // The add button hides once the eighth extra row is added.
            if (editViews.size() == 8) {
                voteAddOps.setVisibility(View.GONE);
            }
        } else {
            if ("en".equals(mEns)) {
                Tools.showInfo(mContext, "Up to 10 voting options");
            } else {
                Tools.showInfo(mContext, "亲~ 最多可有10个投票选项");
            }

        }
    }

    /**
     * Watcher for extra vote rows: it shows the same 50-character warning but does not change the
     * send button, which the fixed fields control.
     */
    class EdittextChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() >= 50) {
                topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
                if ("en".equals(mEns)) {
                    toastHintContent.setText("The number of fields exceeds the limit");
                } else {
                    toastHintContent.setText("字段数超出限制");
                }
                new AnimViewUtils().appearToast(layoutTop);
                new AnimViewUtils().setHintToast(layoutTop);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Character counts of the two fixed options, used by the send checks.
     */
    private int ocr1() {
        return oneedittext1.length();
    }

    private int ocr2() {
        return oneedittext2.length();
    }

    /**
     * 切换是否插入当前位置
     */
    public void clickLocation() {
        // dwflag true means no location is sent. Turning location back on shows the stored
        // address, or the waiting text when no fix exists yet.
        if (dwflag) {
            if ("en".equals(mEns)) {
                tvAddress.setText(lastDBLocation == null ?
                        "Is positioning..." :
                        LocationManager.getDetailAddr(lastDBLocation, false));
            } else {
                tvAddress.setText(lastDBLocation == null ?
                        "正在定位..." :
                        LocationManager.getDetailAddr(lastDBLocation, false));
            }
            dwflag = false;
        } else {
            if ("en".equals(mEns)) {
                tvAddress.setText("Insert position");
            } else {
                tvAddress.setText("插入当前位置");
            }
            dwflag = true;
        }
    }

    /**
     * 投票动态
     */
    public void clickVote() {
        // A visible vote panel means this click leaves vote mode.
        if (containerVote.getVisibility() == View.VISIBLE) {
            mDynamicType = DynamicType.COMMON;
        } else {
            mDynamicType = DynamicType.VOTE;
        }
        dysend.setEnabled(false);
        // Vote mode swaps the content editor for the topic
        // field, and send stays disabled until the option watchers see a topic and both options.
        if (dynamic_toupiao_ed.getVisibility() == View.VISIBLE) {
            dynamic_toupiao_ed.setVisibility(View.GONE);
            etDynamicContent.setVisibility(View.VISIBLE);
            dysend.setEnabled(false);
            dysend.setImageResource(R.drawable.yuntie_fasong_false);
        } else {
            dynamic_toupiao_ed.setVisibility(View.VISIBLE);
            etDynamicContent.setVisibility(View.GONE);
        }
        refreshLayout();
    }

    /**
     * 添加文件按钮
     */
    public void clickFile() {
        //文件按钮
        setShowDialog();
    }

    /**
     * 对话框设置  底部添加文件
     */
    public void setShowDialog() {
        // Bottom dialog for attaching a file; the camera and cloud file options are wired here and
        // each closes the dialog after starting its picker.
        View view = getLayoutInflater().inflate(R.layout.send_ccchat_dialog, null);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.getHeight);
        //关闭按钮
        ImageView imgDismiss = (ImageView) view.findViewById(R.id.imgDismiss);
        //相机
        TextView textPaizhao = (TextView) view.findViewById(R.id.textPaizhao);
        //相册
        TextView textXiangce = (TextView) view.findViewById(R.id.textXiangce);
        //云客文件
        TextView textZentario = (TextView) view.findViewById(R.id.textZentario);
        //终端文件
        TextView textFile = (TextView) view.findViewById(R.id.textShowfile);

        // The same style supplies both the dialog theme and its window animation.
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyledraft);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.transparentFrameWindowStyledraft);  //添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Only the close button or a choice dismisses the dialog.
        dialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.CENTER);
        //关闭按钮
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //照相
        textPaizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes setTakPhotos use request 1101, so the shot becomes a file attachment
                // rather than a grid photo.
                xaingji = 1000;
                setTakPhotos();
                dialog.dismiss();
            }
        });
        //云客文件
        textZentario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back as request 6200 with the file id, type and name.
                Intent intent = new Intent(EditTimeLineActivity.this, FileListSearchActivity.class);
                startActivityForResult(intent, 6200);
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * 添加链接者
     */
    public void clickLink() {
        // Toggles link mode and enables send; the URL is only checked when sending.
        if (containerLink.getVisibility() == View.VISIBLE) {
            mDynamicType = DynamicType.COMMON;
        } else {
            mDynamicType = DynamicType.LINK;
        }
        dynamic_toupiao_ed.setVisibility(View.GONE);
        etDynamicContent.setVisibility(View.VISIBLE);
        dysend.setEnabled(true);
        dysend.setImageResource(R.drawable.yuntie_send_true);
        refreshLayout();
    }

    /**
     * 添加相册
     */
    public void clickGallery() {
        setXiangCe();
    }

    /**
     * Leaves vote mode on screen and opens the photo picker; a returned selection switches the
     * type to PHOTO in onActivityResult.
     */
    public void setXiangCe() {
        containerVote.setVisibility(View.GONE);
        dynamic_toupiao_ed.setVisibility(View.GONE);
        etDynamicContent.setVisibility(View.VISIBLE);
        Intent intent = new Intent(mContext, SelectPhotoActivity.class);
        startActivityForResult(intent, SELECT_PHOTO);
    }

    /**
     * Hides every panel, then shows the one for mDynamicType. Any type but PHOTO clears
     * imageArray, so leaving photo mode drops the picked images. setFilePhoto keeps the file panel
     * and the grid from showing together.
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
        } else {
            imageArray.clear();
            if (mDynamicType == DynamicType.LINK) {
                containerLink.setVisibility(View.VISIBLE);
                dingwei.setVisibility(View.VISIBLE);
                setFilePhoto();
            } else if (mDynamicType == DynamicType.VOTE) {
                // Vote mode starts with send off; the option watchers turn it back on.
                dysend.setEnabled(false);
                dysend.setImageResource(R.drawable.yuntie_fasong_false);
                containerVote.setVisibility(View.VISIBLE);
                dingwei.setVisibility(View.VISIBLE);
            }
            setFilePhoto();
        }
    }

    /*设置view的切换*/
    public void setFilePhoto() {
        // With a file attached the photo grid hides; otherwise the file panel hides and fileType
        // is cleared so onClickRight takes no attachment route.
        if (1 == smartFile) {
            containerGridViewPhoto.setVisibility(View.GONE);
        } else {
            fileLayout.setVisibility(View.GONE);
            fileType = "";
        }
    }

    /**
     * 点击相机
     */
    public void clickCamera() {
        setTakPhotos();
    }

    public void setTakPhotos() {
        // The shot goes to /ZentaRio/photo/<time>.jpg on external storage. imagename is kept so
        // onActivityResult can find the file.
        containerVote.setVisibility(View.GONE);
        dysend.setEnabled(true);
        dynamic_toupiao_ed.setVisibility(View.GONE);
        etDynamicContent.setVisibility(View.VISIBLE);
        File dir = new File(Environment.getExternalStorageDirectory()
                + "/ZentaRio/photo/");
        // 如果目录不存在
        if (!dir.exists()) {
            dir.mkdirs();// 创建目录
        }
        // The time-based name must stay set until the result arrives, because onActivityResult
        // rebuilds the path from it.
        imagename = Tools.getTimeName(System.currentTimeMillis()) + ".jpg";
        File file = new File(dir, imagename);
        // xaingji is set to 1000 only by the attach dialog's camera option, and is reset once that
        // launch uses request 1101 (file attachment) instead of TAKE_PHOTO (grid photo).
        if (xaingji == 1000) {
            //获取拍照的值
            ApiUpgradeUtil.openCamera(EditTimeLineActivity.this, 1101, file);
            xaingji = 0;
        } else {
            //获取拍照的值
            ApiUpgradeUtil.openCamera(EditTimeLineActivity.this, TAKE_PHOTO, file);
        }
    }

    /**
     * 删除投票布局
     *
     * @param view 父容器View
     */
    private void removeView(View view) {
        // Removes the row from both the layout and the list that sendVoteDynamic reads.
        voteOptionLayout.removeView(view);
        editViews.remove(view);
    }

    public void onClickBack() {
        finish();
    }

    /**
     * 处理各页面返回的数据
     */
    @Override
    protected void onActivityResult(int arg0, int arg1, Intent data) {
        // Handles every picker's result, then calls refreshLayout so the panels match the new
        // state.
        super.onActivityResult(arg0, arg1, data);
        // A cancelled result resets smartFile and returns before refreshLayout.
        if (arg1 != RESULT_OK) {
            smartFile = 0;
            return;
        }
        // The selection itself is read from AppContext.selectPhotos inside setPhotos.
        if (arg0 == SELECT_PHOTO) {
            smartFile = 0;
            mDynamicType = DynamicType.PHOTO;
            showWainting(getString(R.string.xsearch_loading));
            setPhotos();
        } else if (arg0 == TAKE_PHOTO) {
            smartFile = 0;
            mDynamicType = DynamicType.PHOTO;
            final int exceed = 1;
            // Counts the new shot: with 8 images 1 + 8 = 9 is allowed, with 9 images it is
            // refused.
            if (exceed + imageArray.size() > 9) {
                Tools.showInfo(mContext, "最多添加9张图片");
            } else {
                File file = new File(Environment.getExternalStorageDirectory()
                        + "/ZentaRio/photo/" + imagename);
                Uri uri = null;
                Bitmap bitmap = null;
                String imagePath = null;
                try {
                    // Registers the shot with MediaStore, then reads its file path back through
                    // the returned content URI.
                    uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(),
                            file.getAbsolutePath(), null, null));
                    imagePath = getAbsoluteImagePath(uri);
                    bitmap = BitmapFactory.decodeFile(imagePath);
                    // The image is scaled by PhotoUtils to fit 720 by 1280 and saved under the
                    // time name with another ".jpg" added, so the stored copy ends in ".jpg.jpg".
                    bitmap = PhotoUtils.zoomImg2(bitmap, 720, 1280);
                    savePhotoToSDCard(
                            Environment.getExternalStorageDirectory()
                                    + "/ZentaRio/photo", imagename + ".jpg",
                            bitmap);
                    imagePath = Environment.getExternalStorageDirectory()
                            + "/ZentaRio/photo/" + imagename + ".jpg";
                    AddImageInfo info = new AddImageInfo();
                    info.setImagePath(imagePath);
                    // An empty file, for example when saving failed, is not added.
                    if (new File(imagePath).length() > 0) {
                        imageArray.add(info);
                    }
                    setPhotos();
                } catch (FileNotFoundException e) {
                    Tools.handle(e);
                }
            }
            smartFile = 0;
        } else if (arg0 == ADDMICROPOST_ACTIVITY_AT) {
            // The content is trimmed and written back before the names are added.
            String getBody = etDynamicContent.getText().toString();
            if (getBody != null && !"".equals(getBody)) {
                getBody = getBody.trim();
            }
            String strBody;
            if (getBody != null && !"".equals(getBody)) {
                strBody = getBody.substring(0, getBody.length());
                etDynamicContent.setText(strBody);
            }
            // Names come as one comma-separated string; "A,,B" splits into three parts and the
            // empty one is skipped, adding " @[A] " and " @[B] ".
            String name = data.getStringExtra("name");
            String[] names = name.split(",");
            for (int i = 0; i < names.length; i++) {
                // 做判空处理
                if (!names[i].equals("")) {
                    // Names go to the vote topic when it is showing, otherwise to the content
                    // editor.
                    if (dynamic_toupiao_ed.getVisibility() == View.VISIBLE) {
                        dynamic_toupiao_ed.append(" @[" + names[i] + "] ");
                    } else {
                        etDynamicContent.append(" @[" + names[i] + "] ");
                    }
                }
            }
            smartFile = 0;
        } else if (arg0 == INTENT_QX) {
            //获取权限
            group_name = data.getStringExtra("groupname");
            // The picker returns both the label and the group id used by the send methods.
            textQuanxian.setText(group_name);
            group_id = data.getStringExtra("groupid");
            smartFile = 0;
        }


        /*拍照回调*/
        if (arg0 == 1101) {
            // Checked separately from the branches above. The shot becomes the single file
            // attachment: FileArray is replaced and smartFile set to 1, so setFile shows the file
            // panel.
            File file = new File(Environment.getExternalStorageDirectory()
                    + "/ZentaRio/photo/" + imagename);
            Uri uri = null;
            String imagePath = "";
            try {
                uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(),
                        file.getAbsolutePath(), null, null));
                imagePath = getAbsoluteImagePath(uri);
            } catch (FileNotFoundException e) {
                Tools.handle(e);
            }
            if (imagePath != null) {
                File file1 = new File(imagePath);
                fileName = file1.getName();
                AddImageInfo info = new AddImageInfo();
                info.setImagePath(imagePath);
                if (FileArray.size() != 0) {
                    FileArray.clear();//避免添加多个了 点击x看得到的
                }
                FileArray.add(info);
            }
            smartFile = 1;
            setFile();
        }
        /*获取文件哪里的操作*/
        if (arg0 == 1) {
            // A picked document becomes the single attachment in the same way, with its path
            // resolved from the content URI by Utils.getPathUrl.
            Uri uri = data.getData();
            LogUtils.d(TAG, "File Uri: " + uri.toString());
            // Get the path
            String path = Utils.getPathUrl(this, uri);
            LogUtils.d(TAG, "File Path: " + path);
            if (path != null) {
                File file1 = new File(path);
                fileName = file1.getName();
                AddImageInfo info = new AddImageInfo();
                info.setImagePath(path);
                if (FileArray.size() != 0) {
                    FileArray.clear();//避免添加多个了 点击x看得到的
                }
                FileArray.add(info);
            }
            smartFile = 1;
            setFile();
        }
        /*云客文件获取查询的文件*/
        if (arg0 == 6200) {
            // The cloud file picker returns the id, type, name and detail id of the chosen file; a
            // non-empty id makes sendPhotoDynamic take the cloud route.
            zentarioFileId = data.getStringExtra("FileId");
            fileType = data.getStringExtra("FileType");
            fileName = data.getStringExtra("FileName");
            smartFile = 1;
            setZentarioFile();
        }

        if (arg0 == 6200) {
            zentarioFileId = data.getStringExtra("FileId");
            fileType = data.getStringExtra("FileType");
            fileName = data.getStringExtra("FileName");
            fileDetailId = data.getStringExtra("FileDatilId");
            smartFile = 1;
            setZentarioFile();
        }


        // Runs after every handled result so smartFile decides whether the grid or the file panel
        // stays visible.
        refreshLayout();
    }

    /**
     * 从云客文件获取文件
     */
    public void setZentarioFile() {
        // A non-empty name shows the panel with an icon for the type and shrinks the editor to 160
        // px.
        if (!"".equals(fileName)) {
            fileLayout.setVisibility(View.VISIBLE);
            fileNameVeiw.setText(fileName);
            ImageUtils.setImage(fileView, fileType, "");
            llpp.height = 160;
            etDynamicContent.setLayoutParams(llpp);
        } else {
            fileLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 从终端文件获取到的文件
     */
    public void setFile() {
        // Same panel for a local file; the type is the text after the last dot, so "report.pdf"
        // gives "pdf", and a name without a dot gives the whole name.
        if (!"".equals(fileName)) {
            fileLayout.setVisibility(View.VISIBLE);
            fileNameVeiw.setText(fileName);
            fileView.setBackgroundResource(R.drawable.icom_ai);
            llpp.height = 160;
            etDynamicContent.setLayoutParams(llpp);
            fileType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
            ImageUtils.setImage(fileView, fileType, "");
        } else {
            fileLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 以字节读取文件
     *
     * @param path 当地路径
     * @return 文件内容
     * @throws Exception
     */
    public static byte[] readStream(String path) throws Exception {
        // Reads the whole file in 1 KB chunks into memory.
        FileInputStream inputStream = new FileInputStream(path);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        inputStream.close();
        return outStream.toByteArray();
    }

    /**
     * 剪裁保存图片
     */
    public void savePhotoToSDCard(String path, String photoName, Bitmap photoBitmap) {
        // Writes the bitmap as JPEG at quality 100 once external storage is mounted. A null bitmap
        // leaves an empty file, which callers skip through their length check, and an exception
        // deletes the partial file.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File photoFile = new File(path, photoName);
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(photoFile);
                    if (photoBitmap != null) {
                        if (photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                                fileOutputStream)) {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    photoFile.delete();
                } finally {
                    try {
                        fileOutputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Scales and copies each selected image into the photo directory, adds the non-empty copies to
     * imageArray, then rebuilds the grid adapter.
     */
    private void setPhotos() {
        //获取到传过来的数据
        final List<String> selectedImagePathArray = AppContext.selectPhotos;
        // The limit applies to the total: 6 existing plus 4 selected gives 10, so the whole
        // selection is dropped and nothing is added.
        if (imageArray.size() + selectedImagePathArray.size() > 9) {
            selectedImagePathArray.clear();
            if ("en".equals(mEns)) {
                Tools.showInfo(mContext, "Add up to 9 images");
            } else {
                Tools.showInfo(mContext, "最多添加9张图片");
            }
            dismissWainting();
        } else {
            // The counter is added to the time name so several images saved in the same
            // millisecond still get separate files, such as the time followed by 1, then by 2.
            int suffix = 0;
            for (String s : selectedImagePathArray) {
                if (imageArray.contains(s)) {
                    continue;
                }
                suffix++;
                String imagename = Tools.getTimeName(System.currentTimeMillis()) + suffix;
                //裁剪压缩图片
                Bitmap bitmap = PhotoUtils.zoomImg2(s, 720, 1280);
                // Each copy is scaled to fit 720 by 1280 before it is saved.
                savePhotoToSDCard(Environment.getExternalStorageDirectory()
                        + "/ZentaRio/photo", imagename + ".jpg", bitmap);
                String imagePath = Environment.getExternalStorageDirectory()
                        + "/ZentaRio/photo/" + imagename + ".jpg";
                AddImageInfo info = new AddImageInfo();
                info.setImagePath(imagePath);
                if (new File(imagePath).length() > 0) {
                    imageArray.add(info);
                }
            }
            dismissWainting();
            // The grid gets a new adapter and its listeners, and the shared selection is cleared
            // so it is not read again.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // 获取gridview
                    adapter = new AddmicroPostGridviewAdapter(mContext, imageArray);
                    containerGridViewPhoto.setAdapter(adapter);
                    setAdapterListener();
                    selectedImagePathArray.clear();
                }
            });
        }
    }

    /**
     * 接收分享过来的信息
     */
    @SuppressWarnings("unused")
    private void shareImage() {
        // Adds an image shared into the app, taken from the intent's stream extra or from
        // AppContext.isBundle. The extra is removed afterwards so a later resume does not add it
        // again.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Uri uri = bundle.getParcelable(Intent.EXTRA_STREAM);
            String imagePath = getAbsoluteImagePath(uri);
            AddImageInfo info = new AddImageInfo();
            info.setImagePath(imagePath);
            if (imageArray.size() != 0) {
                // The flag ends false only when a stored path matches: with paths [a, b] and
                // shared b, the first pass sets true, the second matches, sets false and stops.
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
        } else {
            if (AppContext.isBundle != null) {
                Uri uri = AppContext.isBundle.getParcelable(Intent.EXTRA_STREAM);
                String imagePath = getAbsoluteImagePath(uri);
                AddImageInfo info = new AddImageInfo();
                info.setImagePath(imagePath);
                if (AppContext.isFenXiang) {
                    imageArray.add(info);
                    adapter.changeData(imageArray);
                }
                containerGridViewPhoto.setVisibility(View.VISIBLE);
                dingwei.setVisibility(View.VISIBLE);
                AppContext.isBundle = null;
            }
        }
    }

    /**
     * 添加@
     */
    public void clickAiTe() {
        // Enables send and opens the contact picker; chosen names are added in onActivityResult.
        dysend.setEnabled(true);
        dysend.setImageResource(R.drawable.yuntie_send_true);
        Intent intent = new Intent(this, AtContaxtActivity.class);
        startActivityForResult(intent, ADDMICROPOST_ACTIVITY_AT);
    }

    /**
     * 监听事件 发送数据
     */
    public void onEventMainThread(DynamicEventList.SendDynamicEvent event) {
        // Handles the result of every DynamicControl send and always closes the waiting dialog
        // first.
        dismissWainting();
        if (event.isError()) {
            int statusCode = event.getStatusCode();
            // Status 10006 opens BindActivity and 10007 shows a no-network message and stays on
            // the screen. Any other error shows a message, sets the draft marker, broadcasts
            // "caogao_num" and closes.
            if (statusCode == 10006) {
                Intent intent = new Intent(mContext, BindActivity.class);
                mContext.startActivity(intent);
            } else if (statusCode == 10007) {
                sendDeleteCaoGaoItem();
                if ("en".equals(mEns)) {
                    Tools.showInfo(mContext, "No network...");
                } else {
                    Tools.showInfo(mContext, "暂无网络...");
                }
            } else {
                if ("en".equals(mEns)) {
                    Tools.showInfo(mContext, "Release micro paste failed, has been saved to the draft box");
                } else {
                    Tools.showInfo(mContext, "发布微贴失败");
                }

                SaveTemporaryData.mSmart = "deleteItems";
                Intent intent = new Intent("caogao_num");
                mContext.sendBroadcast(intent);
                finish();
            }
        } else {
            // Success asks feed lists to refresh through EventEngine before closing.
            EventEngine.post(new RefreshDynamicListEvent());
            SaveTemporaryData.mSmart = "deleteItems";

            finish();
        }
    }

    /**
     * Clears the share flag when the screen leaves view.
     */
    @Override
    protected void onStop() {
        try {
            AppContext.isFenXiang = false;
        } catch (Exception e) {
            Tools.handle(e);
        }
        super.onStop();
    }

    /**
     * Checks for a shared image on each resume; any exception is passed to Tools.handle so
     * resuming goes on.
     */
    @Override
    protected void onResume() {
        try {
            shareImage();
        } catch (Exception e) {
            Tools.handle(e);
        }
        super.onResume();
    }

    /**
     * 使用ContentProvider通过URI获取原始图片路径
     *
     * @param uri 图片的URI
     */
    public String getAbsoluteImagePath(Uri uri) {
        // can post image
        String[] proj = {MediaStore.Images.Media.DATA};
        // Returns the file path held in the DATA column of the first row for the URI.
        Cursor cursor = managedQuery(uri, proj, // Which columns to return
                null, // WHERE clause; which rows to return (all rows)
                null, // WHERE clause selection arguments (none)
                null); // Order-by clause (ascending by name)

        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();

        return cursor.getString(column_index);
    }

    /**
     * Unregisters first so no send result reaches a destroyed screen, then resets the shared
     * selection count and share flag.
     */
    @Override
    protected void onDestroy() {
        unRegister();
        try {
            AppContext.isSelectedNum = 0;
            AppContext.isFenXiang = true;
        } catch (Exception e) {
            Tools.handle(e);
        }
        super.onDestroy();
    }

    /**
     * Used by extra vote rows, whose field tag is the row; only the xged field switches its
     * background.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        View view = (View) v.getTag();
        EditText et = (EditText) view.findViewById(R.id.xged);
        if (v.getId() == R.id.xged) {
            if (hasFocus) {
                et.setBackgroundResource(R.drawable.dy_bg_true);
            } else {
                et.setBackgroundResource(R.drawable.dy_bg_false);
            }
        }
    }

    /**
     * Required before onEventMainThread can receive SendDynamicEvent.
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
     * Shows the stored address, or the waiting text when there is no fix yet.
     */
    private void refreshTvAddress() {
        if (lastDBLocation != null) {
            tvAddress.setText(LocationManager.getDetailAddr(lastDBLocation, false));
        } else {
            if ("en".equals(mEns)) {
                tvAddress.setText("Is positioning.....");
            } else {
                tvAddress.setText("正在定位.....");
            }
        }
    }

    /**
     * Confirmation dialog before leaving; the right button closes the screen, the left one keeps
     * editing.
     */
    public void setTipShow() {
        dialog = new BackTrueDialog(this, R.style.DialogLoadingTheme, true);
        SaveTemporaryData.Generall = "yes";
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setLeftClick(new BackTrueDialog.BackTrue() {
            @Override
            public void rightBt() {
                finish();
            }

            @Override
            public void leftBt() {
            }
        });
    }

    /**
     * Query for exactly one feed, picked by idFeed.
     */
    public String createJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("queryType", "findone");
            object.put("feedId", idFeed);
            object.put("feedSort", "lastModifyDate");
            object.put("limit", 1);
            object.put("skip", 0);
            object.put("showlimit", "20");
            object.put("showskip", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * 获取动态详情
     */
    public void getCChatDetail() {
        // Fetches the post being edited; the response is parsed with Gson and applied by
        // setEditView. A failure leaves the editor as init set it.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "getChatters01");
        requestParams.addBodyParameter("data", createJson());
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?data=" + createJson() + "&serviceName=getChatters01");
        // 发送请求.
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String re = responseInfo.result.toString();
                Gson gson = new Gson();
                // A response that does not parse into CCChatEditdetial throws here and setEditView
                // is not reached.
                editDynamic = gson.fromJson(re, CCChatEditdetial.class);
                setEditView();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

    /**
     * Latest parsed post details, read by setEditView.
     */
    CCChatEditdetial editDynamic;

    /**
     * 对应的图片或者其他控列等等
     */
    public void setEditView() {
        // Images are cleared first because the post's own images are downloaded again below.
        if (imageArray.size() >= 0) {
            imageArray.clear();
        }
        // Only the first data item is used, and nothing more is filled in when the response has
        // none.
        if (editDynamic == null || editDynamic.data == null || editDynamic.data.size() == 0) {
            return;
        }
        CCChatEditdetial.CCCdata data = editDynamic.data.get(0);
        // A group target with both id and name replaces the group label and id.
        if ("group".equals(data.targetType)) {
            if (!TextUtils.isEmpty(data.targetId) && !TextUtils.isEmpty(data.targetIdname)) {
                group_name = data.targetIdname;
                group_id = data.targetId;
                textQuanxian.setText(group_name);
            }
        }
        String body = data.body;
        setBody(body, etDynamicContent);

        // A non-null link name is taken as a link post and fills both link fields.
        if (data.linkName != null) {
            containerLink.setVisibility(View.VISIBLE);
            etLinkUrl.setText(data.linkValue);
            etLinkUrlDesc.setText(data.linkName);
        } else {
            containerLink.setVisibility(View.GONE);
        }
        //图片处理
        if (data.feedFile != null && data.feedFile.size() != 0) {
            containerLink.setVisibility(View.GONE);
            List<CCChatEditdetial.CCChatFeedType> feedFile = data.feedFile;
            if (feedFile.size() == 1) {
                String dynamic = feedFile.get(0).contentType;
                String fileLength = feedFile.get(0).fileLength;
                String fileid = feedFile.get(0).fileid;
                String filename = feedFile.get(0).filename;
                // A single file with no slave type and an image type is downloaded into the photo
                // grid; any other single file is shown in the file panel with an icon for its
                // type.
                if (TextUtils.isEmpty(feedFile.get(0).slaveType) && isImageMima(dynamic)) {
                    fileLayout.setVisibility(View.GONE);
                    String url = Utils.getSamePerson() + "?m=viewImg&fileid=" + fileid + "&binding=" + RunTimeManager.getInstance().getServerBinding();
                    new LoadImageConnection(mhandler, url).start();
                    containerGridViewPhoto.setVisibility(View.VISIBLE);
                } else {

                    setButtonView();
                    String url = Utils.getSamePerson() + "?m=viewImg&fileid=" + fileid + "&binding=" + RunTimeManager.getInstance().getServerBinding();
                    fileLayout.setVisibility(View.VISIBLE);
                    ImageUtils.setImage(fileView, dynamic, url);
                    containerGridViewPhoto.setVisibility(View.GONE);
                }
            } else {
                containerGridViewPhoto.setVisibility(View.VISIBLE);
                // Several files are all downloaded as images, each started 1000 ms after the
                // previous one, so three files start at 0, 1000 and 2000 ms.
                for (int s = 0; s < feedFile.size(); s++) {//图片多个文件或者图片走这里
                    final String url = Utils.getSamePerson() + "?m=viewImg&fileid=" + feedFile.get(s).fileid + "&binding=" + RunTimeManager.getInstance().getServerBinding();
                    mhandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new LoadImageConnection(mhandler, url).start();
                        }
                    }, 1000L * s);
                    containerGridViewPhoto.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Case-sensitive match on a fixed list of extensions, so "Jpg" or "JPEG" returns false.
     */
    private boolean isImageMima(String contentType) {
        if (TextUtils.isEmpty(contentType)) {
            return false;
        }
        if (contentType.equals("jpg") || contentType.equals("JPG") || contentType.equals("png")
                || contentType.equals("PNG") || contentType.equals("jpeg") ||
                contentType.equals("bmp") || contentType.equals("gif")) {
            return true;
        }
        return false;
    }

    /**
     * 解析服务期传过来的图片
     *
     * @param url
     * @return
     */
    public final static Bitmap returnBitMap(String url) {
        // Blocking download that returns null when the URL is malformed or the connection fails.
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Thread that downloads one image, saves it to the gallery and adds it to the grid through
     * saveImageToPhotos.
     */
    public class LoadImageConnection extends Thread {
        String ImageUrl;
        Handler mhandler;
        Bitmap bitmap;

        public LoadImageConnection(Handler mhandler, String ImageUrl) {
            this.mhandler = mhandler;
            this.ImageUrl = ImageUrl;
        }

        /**
         * Only a 200 response is decoded; any other code or an exception adds no image.
         */
        public void run() {
            HttpURLConnection conn = null;
            try {
                URL url = new URL(ImageUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                // The connection fails after 5000 ms without a connection.
                conn.setConnectTimeout(5000);
                conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 6.1; WOW64; Trident/4.0; SLCC2; .NET CLR 2.0.50727; .NET CLR 3.5.30729; .NET CLR 3.0.30729; Media Center PC 6.0; Shuame)");
                // Sends message 291 to the handler once the image is saved.
                if (conn.getResponseCode() == 200) {
                    InputStream inp = conn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(inp);
                    inp.close();
                    saveImageToPhotos(EditTimeLineActivity.this, bitmap);
                    Message msg = new Message();
                    msg.what = 291;
                    msg.obj = inp;
                    mhandler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }

    // 保存到相册
    private String saveImageToPhotos(Context context, Bitmap bmp) {
        // Writes the bitmap as JPEG into a fixed directory under external storage with a
        // time-based name, registers it with MediaStore and requests a media scan.
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 其次把文件插入到系统图库
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        final AddImageInfo info = new AddImageInfo();
        info.setImagePath(file.getPath());
        // Runs on a download thread, so the list change and the grid refresh are passed to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imageArray.add(info);
                containerGridViewPhoto.setAdapter(adapter);
            }
        });
        return file.getPath();
    }

    /**
     * JSON for the multipart upload in sendFile; location fields are added only while location is
     * enabled, and the group only when group_id is non-empty.
     */
    public String sendCharDatas() {
        JSONObject object = new JSONObject();
        try {
            object.put("binding", "findone");
            object.put("body", etDynamicContent.getText().toString().trim());
            object.put("feedType", "D");
            object.put("fileNmae", fileName);
            object.put("fileType", fileType);
            object.put("recordId", "");
            object.put("targetId", RunTimeManager.getInstance().getUserId());
            object.put("targetType", "record");
            if (!dwflag && lastDBLocation != null) {
                object.put("address", LocationManager.getDetailAddr(lastDBLocation, false));
            }
            object.put("id", 0);
            object.put("isClickable", false);
            if (!dwflag && lastDBLocation != null) {
                object.put("latitude", lastDBLocation.getLatitude());
                object.put("longitude", lastDBLocation.getLongitude());
            }
            if (group_id != null && !group_id.equals("")) {
                object.put("group", group_id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    public void clickLimit() {

    }

    /**
     * 把文件内容编码为Base64字符串
     */
    public String imageToBase64(String path) {
        // Returns null for an empty path or when reading fails.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        // Reads as many bytes as available() reports in one read, then encodes them with
        // Base64.DEFAULT.
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //读入数组
            is.read(data);
            //用默认的编码格式进行编码
            result = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Layout resource for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.edit_detail_ccchat;
    }

}
