/*
 * Shows one feed post with its likers and comments, and lets the user comment with text,
 * @-mentions or an attached photo or file, and like, collect, vote on or delete the post. A post
 * arrives either as a serialized MyChatter extra, shown at once, or by id. refreshData then asks
 * DynamicControl for it, and the EventList.DynamicSingleEvent handler passes the result to
 * fillDynamic, which fills the post and comment lists and starts refLikeYou, whose response feeds
 * both the liker line and the per-comment like counts. Comment, like, vote, delete and collect
 * requests go out through a presenter, and their event handlers mostly end in another refreshData.
 * The current post lives in dynamicModel, and a pending attachment lives in filePath, fileNames
 * and isDelete, which the picker results, setFile, sendCount and sendFile share.
 */
package com.zentario.mobile.view.dynamic;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.CcchatRefEvent;
import com.zentario.cloudframe.bus.DynamicEventList;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.model.DynamicModel;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.net.model.DynamicPopj;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.DynamicAdapter;
import com.zentario.mobile.adapter.DynamicCommentAdapter;
import com.zentario.mobile.bean.DialogClose;
import com.zentario.mobile.bean.Isshuaxin;
import com.zentario.mobile.bean.SendDelete;
import com.zentario.mobile.bean.ShouCangModel;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.entity.MyChatter;
import com.zentario.mobile.event.refresh.RefreshDynamicListEvent;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.model.Data;
import com.zentario.mobile.presenter.DynamicControl;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.ApiUpgradeUtil;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.LoadingUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.util.VoiceMediaManager;
import com.zentario.mobile.util.file.FileSizeUtil;
import com.zentario.mobile.util.photo.PhotoUtils;
import com.zentario.mobile.view.activity.AtContaxtActivity;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.LikeYouActivity;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.activity.SelectPhotoActivity;
import com.zentario.mobile.view.activity.SjAndRwDetailActivity;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.file.FileDetailActivity;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.view.web.BaoBiaoWebActivity;
import com.zentario.mobile.weight.DialogUtils;
import com.zentario.mobile.weight.ListViewForScrollView;
import com.zentario.mobile.weight.MyDialogClickListener;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.Watermark;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * Acts as listener for the comment adapter, the post adapter and the title bar, and as IEventLife,
 * whose register and unRegister open and close the event-bus subscription in init and onDestroy.
 */
public class DynamicActivity extends BaseActivity implements DynamicCommentAdapter.MyOnItemClickListener,
        IEventLife, DynamicAdapter.OnItemListener, ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * Request code for the @-mention contact picker; onActivityResult tests it before the camera,
     * album and file codes.
     */
    private static final int CHATER_DETAIL_ACTIVITY_AT = 7000;
    /**
     * Sends the fetch, comment, like, vote and delete requests for this screen; collecting goes
     * through mControl instead.
     */
    private DynamicControl dynamicPresenter = new DynamicControl();

    /**
     * Intent extra holding a serialized MyChatter that initView shows before any fetch.
     */
    public static final String KEY_DYNAMIC = "myChatter";

    ListViewForScrollView mComments;

    ListViewForScrollView mDetail;

    ScrollView scLayout;

    TextView message_num_99;

    TextView message_num_tz;

    LinearLayout layoutLines;

    View bottomLine;

    private DynamicCommentAdapter commentAdapter;

    private DynamicAdapter dynamicAdapter;
    // 刷新控件
    ImageView ivRefresh;
    private Animation animation;
    private LinearInterpolator lin;

    // 评论输入框
    EditText etCommentContent;

    // 点赞的人名字
    TextView dianzanderen;

    // 点赞和人评论布局
    LinearLayout dianzanll;

    ImageView r_fasong;

    WeakPromptToast weakPromptToast;

    //评论数据实体类
    DynamicModel.Comments comment;

    /**
     * Static handle to the running screen; onDestroy nulls it only while it still points here, so
     * closing an older instance leaves a newer one's reference in place.
     */
    public static DynamicActivity instances;
    /**
     * Language read once when the activity is created; strings picked by mEns keep that language,
     * while addClickablePart reads the language again on each call.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    public boolean tag = true;

    /**
     * Maps each comment key, the post id followed by a 1-based index, to that comment's like count
     * as text; getCommentZan fills it and hands it to the comment adapter.
     */
    public Map<String, String> hasMap;
    /**
     * Total like count of the post as text, copied from praisenum in fillDynamic; addClickablePart
     * prints it and parses it to decide whether the like line links to the full list.
     */
    String num = "0";

    /**
     * JSON body for the file comment request, built by sendCount and sent by sendFile.
     */
    public String mChange = "";

    public static final String KEY_CHATID = "chatId";

    //当前动态
    private DynamicModel dynamicModel;

    private SlidingMenu menu_R;

    private BackTrueDialog callDialog;

    /**
     * Used only for the collect toggle in the ShouCangModel handler.
     */
    protected DynamicControl mControl = new DynamicControl();

    RelativeLayout fileLayout;

    ImageView filePicture;

    TextView fileName;

    ImageView deleteFile;

    RelativeLayout buttomLine;

    ImageView sendFileUpload;

    /**
     * True once the attachment is removed or has been sent; sendCount uploads only while it is
     * false, and tapping sendFileUpload sets it back to false.
     */
    public boolean isDelete = false;

    View fourceText;

    TextView resendBtn;

    TextView cancelBtn;

    private Dialog dialog;

    /**
     * Adapter position of the comment last opened through onClickMore, read by the Delete action
     * of its dialog.
     */
    int pos;

    ZentaRioTitleBar headerbar;

    ImageView back;

    // 拍照图片名字
    private String imagename;

    // 同步广播接收器
    private SyncReceiver mSyncReceiver;

    // 拍照、相册请求码
    private int PAIZHAO = 5001;
    /**
     * Request code for the album picker; PAIZHAO above is the camera code.
     */
    private int XIANGCE = 5010;

    //文件路径、文件名字
    private String filePath = "";
    /**
     * Name of the attached file with its extension, set by onActivityResult; setFile does nothing
     * while it is empty, and sendCount splits it at the last dot.
     */
    public String fileNames = "";

    /**
     * Runs setup in a fixed order. animation comes first, since it also sets instances, followed
     * by the sliding menu, event-bus registration and initView, which reads the intent and issues
     * the first fetch. The sync receiver, the text watcher and the first-layout scroll come last.
     * Registration comes before initView so the handler for that fetch is already subscribed.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        animation();
        iniMessage();
        register();
        initView();

        // 初始化接收器  
        initReceiver();
        initListener();
        statListView();
        // Hides the comment input bar for one fixed demo login name and shows it for every other
        // user.
        if ("demo@customer.example".equals(UrlManager.Loginname)) {
            buttomLine.setVisibility(View.GONE);
        } else {
            buttomLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 消息红点提示  小铃铛
     */
    public void MessageSetNCL() {
        // Sets the bell badge from the unread count: zero hides both badges, 1 to 99 shows the one
        // turned on by setTzView(1), and above 99 switches to the one turned on by setNumView(1).
        // For example 150 first turns on the tz badge, then the nested check turns it off and the
        // num badge on; the text is set to the count in every case.
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(messageNx + "");
        if (messageNx > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (messageNx > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    /**
     * 刷新动画
     */
    public void animation() {
        // The static instance is set here, at the start of init, and cleared in onClickLeft or onDestroy.
        instances = this;

        // Builds the spin for the send icon started by setRuning: a full turn about the view's
        // centre every 500 ms, repeated 100 times, so it runs about 50 seconds unless setSendAble
        // clears it first.
        animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);//设置运动每圈的时间
        animation.setRepeatCount(100);//设置重复圈数
        // Keeps the last rotation frame when the animation ends rather than snapping back.
        animation.setFillAfter(true);
        lin = new LinearInterpolator();//设置匀速旋转
        animation.setInterpolator(lin);
    }

    /**
     * When this activity is brought back with a new intent, reloads the post by its
     * feedId_original, not by its id; the new intent's extras are not read.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 动态不为空时刷新数据
        if (dynamicModel != null && dynamicModel.feedId_original != null) {
            refreshData(dynamicModel.feedId_original);
        }
    }

    /**
     * 设置输入框监听
     */
    public void initListener() {

        // Any text change, including clearing the box after a sent comment, re-enables send and
        // stops its spinner through setSendAble.
        etCommentContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setSendAble();
            }
        });

    }

    /**
     * 设置view
     */
    public void initView() {
        //水印
        if (CApplication.isshuiyin) {
            // The watermark shows the user name, the department or an empty string, and the user
            // id on a second line; nothing is drawn when the user id is empty.
            String department;
            if (TextUtils.isEmpty(RunTimeManager.getInstance().getDepartment())) {
                department = "";
            } else {
                department = RunTimeManager.getInstance().getDepartment();
            }
            String waterText = RunTimeManager.getInstance().getUserName() + "  " + department + "\n" + RunTimeManager.getInstance().getUserId();
            if (!TextUtils.isEmpty(RunTimeManager.getInstance().getUserId())) {
                Watermark.getInstance()
                        .setText(waterText)
                        .setTextColor(-12566464)
                        .setTextSize(13)
                        .show(DynamicActivity.this);
            }
        }
        //为ListView设置取消焦点时的动作
        mComments.setFocusable(false);
        // Focus goes to fourceText instead of the list or the input box, which keeps the input
        // from taking focus on entry.
        fourceText.setFocusable(true);
        fourceText.setFocusableInTouchMode(true);
        fourceText.requestFocus();

        // Starts from an empty model; with a MyChatter extra the converted post replaces it and is
        // shown at once, and a chatId extra then overrides the id. With neither extra, refreshData
        // below runs with whatever id the empty model holds.
        dynamicModel = new DynamicModel();
        MyChatter myChatterDetail = (MyChatter) getIntent().getSerializableExtra(KEY_DYNAMIC);
        if (null != myChatterDetail) {
            dynamicModel = GsonUtil.covertBean(myChatterDetail, DynamicModel.class);
            List<DynamicModel> list = new ArrayList<>();
            list.add(dynamicModel);
            // fillDynamic runs here before the chatId override, so its like request uses the id
            // from the MyChatter extra.
            fillDynamic(list);
        }
        String chatId = getIntent().getStringExtra(KEY_CHATID);
        if (null != chatId) {
            dynamicModel.id = chatId;
        }
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTzText(getString(R.string.zhengwen));
        headerbar.setRightImage(getResources().getDrawable(R.drawable.title_bar_lingdang));
        // Send starts disabled with the idle icon, until a text edit or a result handler calls
        // setSendAble.
        r_fasong.setEnabled(false);
        r_fasong.setImageResource(R.drawable.icon_send__enable);
        refreshData(dynamicModel.id);
    }

    /**
     * Message信件
     */
    public void iniMessage() {
        // Puts a MenuRightFragment into the right menu frame and builds a right-side SlidingMenu
        // around the activity content; onClickRight opens it and replaces the fragment with a new
        // one.
        MenuRightFragment mTab04 = new MenuRightFragment();
        // 将Fragment中加载到ID_content中
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, mTab04).commit();
        //set SlidingMenu
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        menu_R.setTouchModeAbove(2);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

        //set slidingmenu content
        View rightView = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(rightView);
    }

    /**
     * Enable
     */
    public void setSendAble() {
        // Returns send to its ready state; this is the only method here that clears the spin
        // started by setRuning.
        r_fasong.setEnabled(true);
        //去掉右侧输入圈样式
        r_fasong.setImageResource(R.drawable.icon_send_file);
        r_fasong.clearAnimation();
    }

    /**
     * 点赞
     */
    private void refLikeYou() {
        // Asks the getChattersInfo service for the post's like data using the findone query from
        // createJson. The raw response first goes to getCommentZan for per-comment counts. The
        // array under data[post id] is then read into name and id pairs, which are shown as links
        // when any exist; otherwise the like row is hidden.
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());

        // 必传参数
        String binding = RunTimeManager.getInstance().getServerBinding();
        // 移动平台业务类型
        String serviceName = "getChattersInfo";

        params.addBodyParameter("binding", binding);
        params.addBodyParameter("serviceName", serviceName);
        // 客户端业务数据
        String data = createJson();

        params.addBodyParameter("data", data);
        // 接口日志打印输出
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?" + "binding=" + binding + "&serviceName=" + serviceName + "&data=" + data);
        //给服务器发送请求，获取数据
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {

            @Override
            public void handleSuccess(String msg, String data) {

                LogUtils.d("request查询客户Fail", data);
                getCommentZan(data);
                List<Data> dataList = new ArrayList<Data>();
                try {
                    JSONObject json = new JSONObject(data);
                    JSONObject json1 = json.optJSONObject("data");
                    // A missing data object or array throws inside the try and is swallowed;
                    // entries read before the failure are kept, and none at all hides the row.
                    JSONArray jSonArray = json1.optJSONArray(dynamicModel.id);
                    for (int i = 0; i < jSonArray.length(); i++) {
                        Data model = new Data();
                        JSONObject json2 = jSonArray.getJSONObject(i);
                        String userName = json2.optString("userName");
                        model.userId = json2.optString("userId");
                        model.userName = userName;
                        dataList.add(model);
                    }
                } catch (Exception e) {
                }

                if (dataList.size() > 0) {
                    dianzanll.setVisibility(View.VISIBLE);
                    String str = "";
                    String ids = "";
                    for (int j = 0; j < dataList.size(); j++) {
                        str = str + dataList.get(j).userName + ",";
                        ids = ids + dataList.get(j).userId + ",";
                    }
                    if (null != str) {
                        // Drops the trailing comma from both joined lists, so "Amy,Bob," becomes
                        // "Amy,Bob".
                        str = str.substring(0, str.lastIndexOf(","));
                        ids = ids.substring(0, ids.lastIndexOf(","));
                        String[] temp = str.split(",");
                        // Past 20 names the text is cut at the first comma at or after index 19,
                        // while ids keep every entry and still pair with the kept names by
                        // position. For two-letter names "ab,cd,ef,…" commas sit at 2, 5, 8, …,
                        // 20, so the cut at 20 keeps seven names.
                        if (temp.length > 20) {
                            str = str.substring(0, str.indexOf(",", 19));
                        }
                        // LinkMovementMethod lets the clickable name spans receive taps.
                        dianzanderen.setMovementMethod(LinkMovementMethod.getInstance());
                        dianzanderen.setText(addClickablePart(str, ids), TextView.BufferType.SPANNABLE);
                    }
                } else {
                    dianzanll.setVisibility(View.GONE);
                }
            }

            @Override
            public void handleFailure(String msg) {
            }
        });
    }


    /**
     * 评论展示
     */
    public void getCommentZan(String data) {
        // Reads per-comment like counts from the like response and rebinds the comment list with
        // them, painting the area white first if there are comments. Keys are expected as the post
        // id plus 1, 2, … up to the key count. For keys {P, P1, P2} the loop reads P1 and P2, then
        // fails on P3, and the caught exception leaves both counts in hasMap before the adapter is
        // rebuilt.
        setViewBack();

        hasMap = new HashMap<String, String>();
        hasMap.clear();
        JSONObject json = null;
        JSONArray jSonArray = null;
        try {
            json = new JSONObject(data);
            JSONObject json1 = json.getJSONObject("data");

            // With no keys, or a single key equal to the post id (post likes only), it returns
            // before rebuilding, so the existing adapter and its counts stay; a response that
            // fails to parse skips these returns and rebuilds with an empty map.
            if (json1.length() == 0) {
                return;
            }

            if (json1.length() != 0 && json1.length() == 1) {
                String key = "";
                Iterator<String> it = json1.keys();
                while (it.hasNext()) {
                    key = it.next();
                }
                if (key.equals(dynamicModel.id)) {
                    return;
                }
            }

            for (int i = 1; i <= json1.length(); i++) {
                String key = dynamicModel.id + i;
                jSonArray = json1.getJSONArray(key);
                hasMap.put(key, jSonArray.length() + "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each rebuild replaces the adapter set in fillComment and passes the feed id, so the
        // comment list is rebound on every like response that gets past the checks above.
        commentAdapter = new DynamicCommentAdapter(mContext);
        commentAdapter.setFeedId(dynamicModel.id);
        commentAdapter.setMyOnItemClickListener(this);
        commentAdapter.setZanMap(hasMap);
        mComments.setAdapter(commentAdapter);
        commentAdapter.changeData(dynamicModel.comments);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the like line: each comma-separated name becomes a span opening that user's profile,
     * paired with the id at the same position in ids, followed by a count suffix. Start offsets
     * are 0 for the first name, the index after ",name," for a middle name and the index after
     * ",name" for the last; for "Amy,Bob,Cy" that gives 0, 4 and 8.
     */
    private SpannableStringBuilder addClickablePart(String str, String ids) {
        SpannableString spanStr = new SpannableString("");
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanStr);
        ssb.append(str);
        String[] names = str.split(",");
        String[] idss = ids.split(",");
        if (names.length > 0) {
            for (int i = 0; i < names.length; i++) {
                String sp1 = names[i];
                final String id = idss[i];
                int ii = 0;
                if (i == 0) {
                    ii = 0;
                } else if (i == names.length - 1) {
                    ii = str.indexOf("," + sp1) + spanStr.length() + 1;
                } else {
                    ii = str.indexOf("," + sp1 + ",") + spanStr.length() + 1;
                }
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(DynamicActivity.this, Myinformation.class);
                        // Clears the shared detail values and sets GeneralOne before opening the
                        // profile with the user id.
                        SaveTemporaryData.mSmart = "";
                        SaveTemporaryData.detailDyamic = "";
                        SaveTemporaryData.GeneralOne = true;
                        intent.putExtra("userId", id);
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.color_E5851A));
                        ds.setUnderlineText(false);//设置无下划线
                    }
                };
                ssb.setSpan(clickableSpan, ii, ii + sp1.length(), 0);
            }

            // Above 19 names the suffix reads as "and others"; otherwise English uses Like for one
            // name and Likes for several, and Chinese uses the plain count. num is the post's
            // total, not the number of names shown.
            if (names.length > 19) {
                if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
                    ssb.append("et al." + num + "Likes");
                } else {
                    ssb.append("等" + num + "人赞过");
                }
            } else {
                if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
                    if (names.length < 2) {
                        ssb.append(num + "Like");
                    } else {
                        ssb.append("et al." + num + "Likes");
                    }
                } else {
                    ssb.append(num + "人赞过");
                }
            }
            // s is where the count link starts, found by subtracting a fixed suffix length plus
            // the digit count of names.length from the end. In Chinese with 20 names and num "30",
            // the suffix 等30人赞过 has 6 characters and s = length − (2 + 3), landing on the 3.
            int s = 0;

            if (names.length > 20) {
                if (!"en".equals(RunTimeManager.getInstance().getlanguage())) {
                    s = ssb.length() - (String.valueOf(names.length).length() + 4);
                } else {
                    s = ssb.length() - (11 + (String.valueOf(names.length).length()));
                }
            } else {
                if (!"en".equals(RunTimeManager.getInstance().getlanguage())) {
                    s = ssb.length() - (String.valueOf(names.length).length() + 3);
                } else {
                    s = ssb.length() - (11 + (String.valueOf(names.length).length()));
                }
            }

            // Only a total above 20 gets the link to LikeYouActivity; a num that is not a whole
            // number makes Integer.valueOf throw.
            if (num != null && Integer.valueOf(num).intValue() > 20) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(DynamicActivity.this, LikeYouActivity.class);
                        intent.putExtra("id", dynamicModel.id);
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.color_0B0000));
                        ds.setUnderlineText(false);//设置无下划线
                    }
                };

                ssb.setSpan(clickableSpan, s, ssb.length(), 0);
            }
        }

        return ssb;
    }

    /**
     * 这个是点赞的创建json格式
     *
     * @return
     */
    public String createJson() {
        // Builds the findone query for the current post with fixed paging values, all of them sent
        // as JSON strings rather than numbers.
        JSONObject json = new JSONObject();
        try {
            json.put("queryType", "findone");
            json.put("feedId", dynamicModel.id);
            json.put("feedSort", "lastModifyDate");
            json.put("limit", "1");
            json.put("skip", "0");
            json.put("showlimit", "20");
            json.put("showskip", "0");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();

    }

    /**
     * An empty or null list only shows a no-data toast and leaves the screen as it was. Otherwise
     * the first post becomes dynamicModel and its like count goes to num. Comments are then
     * filled, the post list is stretched to full height for the ScrollView, and the like names are
     * fetched again.
     */
    private void fillDynamic(List<DynamicModel> dynamicModelList) {
        if (null == dynamicModelList || dynamicModelList.size() == 0) {
            View view = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face, null);
            TextView title = (TextView) view.findViewById(R.id.white_crying_face_titles);
            title.setText(getString(R.string.no_yuntie_data));
            new ToastUtil(this, view, Toast.LENGTH_SHORT).Indefinite(this, "",
                    3000).show();
            return;
        }
        dynamicModel = dynamicModelList.get(0);
        num = dynamicModel.praisenum;
        // The post adapter is built once, from the first post's target fields; later calls only
        // swap its data, so those constructor values are not updated.
        if (dynamicAdapter == null) {
            dynamicAdapter = new DynamicAdapter(mContext, dynamicModel.targetId, dynamicModel.targetIdname, "true", dynamicModel.targetType);
            dynamicAdapter.setOnItemtListener(this);
            mDetail.setAdapter(dynamicAdapter);
        }
        dynamicAdapter.changeData(dynamicModelList);
        fillComment(dynamicModel.comments);
        setListViewHeightBasedOnChildren(mContext, mDetail);
        refLikeYou();
    }

    /**
     * 评论
     */
    private void fillComment(List<DynamicModel.Comments> commentsList) {
        // Replaces the comment adapter, scrolls to the bottom and sizes the list to all its rows;
        // with no comments it returns after setViewBack, so the previous adapter stays.
        setViewBack();
        if (ListUtils.isEmpty(commentsList)) {
            return;
        }
        commentAdapter = new DynamicCommentAdapter(mContext);
        commentAdapter.setMyOnItemClickListener(this);
        mComments.setAdapter(commentAdapter);
        commentAdapter.changeData(dynamicModel.comments);
        scLayout.fullScroll(ScrollView.FOCUS_DOWN);
        setListViewHeightBasedOnChildren(mContext, mComments);
    }

    /**
     * 发送中的动画
     */
    public void setRuning() {
        // Shows the running icon and starts the spin; setSendAble restores both.
        r_fasong.setImageResource(R.drawable.icon_send_runing);
        r_fasong.startAnimation(animation);
    }

    /**
     * Scrolls the page to y 20 after the comment list has been laid out.
     */
    public void statListView() {
        ViewTreeObserver vto2 = mComments.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // This runs on the first layout pass of the comment list only.
                mComments.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                scLayout.smoothScrollTo(0, 20);
            }
        });
    }

    /**
     * Only a post with comments turns the area white; with none, the background is left as it was,
     * not reset.
     */
    public void setViewBack() {
        if (dynamicModel.comments == null || dynamicModel.comments.size() == 0) {
            return;
        }
        layoutLines.setBackgroundColor(Color.WHITE);
    }


    /**
     * 发送消息
     */
    public void clickSend() {
        // Chooses by text and attachment. With the attachment row shown, sendCount sends a file
        // comment with or without text; with text only, the presenter sends a plain comment; with
        // neither, setEmpty shows a prompt. The spinner starts, the keyboard hides and a
        // CcchatRefEvent is posted in all three cases.
        setRuning();
        String commentStr = etCommentContent.getText().toString();
        // The check is exact, so text of only spaces counts as text and is sent as a plain
        // comment.
        if ("".equals(commentStr)) {
            if (fileLayout.getVisibility() != View.GONE) {
                sendCount();
            } else {
                setEmpty();
            }
        }
        if (!"".equals(commentStr)) {
            if (fileLayout.getVisibility() == View.GONE) {
                dynamicPresenter.sendComment(etCommentContent.getText().toString(), dynamicModel.id);
            } else {
                sendCount();
            }
        }
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etCommentContent.getWindowToken(), 0);

        // 评论结束更新列表
        CcchatRefEvent cc = new CcchatRefEvent(true);
        // Posted at once, before the result of any send.
        EventEngine.post(cc);
    }

    /**
     * 判断评论是否为空
     */
    public void setEmpty() {
        // With mEns "en" the prompt is English, otherwise Chinese; text that is not blank after
        // trimming shows a waiting dialog instead.
        if ("".equals(etCommentContent.getText().toString().trim())) {
            if ("en".equals(mEns)) {
                Tools.showInfo(mContext, "Please write a comment");
            } else {
                Tools.showInfo(mContext, "评论不能为空");
            }
        } else {
            if ("en".equals(mEns)) {
                showWainting("Sending comment...");
            } else {
                showWainting("正在发送评论...");
            }

        }

    }


    /**
     * 判断文件的大小
     */
    public boolean setFileSize() {
        // Returns true with a toast when the size reported for filePath is over 25, the limit the
        // message states in MB; exactly 25 passes.
        double comPareSize = 25.0;
        double fileSize = FileSizeUtil.getFileOrFilesSize(filePath, 3);
        if (comPareSize < fileSize) {
            showCryingFace("文件大小超过限制\n请选择25MB以内的文件");
            return true;
        }
        return false;
    }

    /**
     * 先需要传参
     */
    public void sendCount() {
        //判断文件大小
        if (setFileSize()) {
            // A file over the limit stops here and re-enables send so the user can pick another.
            setSendAble();
            return;
        }

        // Builds the request body from feedId, the name split at its last dot, the file's Base64
        // content and the current text. "report.final.pdf" gives fileName "report.final" and
        // fileType "pdf". A name without a dot makes substring throw, and the caught exception
        // leaves only feedId in the JSON.
        JSONObject json = new JSONObject();
        try {
            json.put("feedId", dynamicModel.id);
            json.put("fileName", fileNames.substring(0, fileNames.lastIndexOf(".")));
            json.put("fileType", fileNames.substring(fileNames.lastIndexOf(".") + 1, fileNames.length()));
            json.put("fileData", imageToBase64(filePath));
            json.put("body", etCommentContent.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mChange = json.toString();
        System.out.println(json);

        // The upload happens only while the attachment has not been removed or already sent.
        if (!isDelete) {
            sendFile();
        }
    }

    /**
     * Shows msg in the crying-face toast layout, as fillDynamic does for an empty result.
     */
    private void showCryingFace(String msg) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
        TextView title = (TextView) view.findViewById(R.id.white_crying_face_titles);
        title.setText(msg);
        new ToastUtil(mContext, view, Toast.LENGTH_SHORT).Indefinite(mContext, "",
                3000).show();
    }


    //动态数据刷新接口
    private void refreshData(String chatId) {
        // All reloads pass through here; a fetched post comes back to fillDynamic through the
        // DynamicSingleEvent handler.
        dynamicPresenter.getDynamic(chatId);
    }

    // 发送带文件的评论
    public void sendFile() {
        // Posts mChange to the addMicroCommentFile service through HttpXutil.sendHttp; only
        // onSuccess and onError act. dismissWainting runs as soon as the request is issued, not
        // when it completes.
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "addMicroCommentFile");
        params.addBodyParameter("data", mChange);
        LogUtils.d("request",Utils.getLogUB()+"addMicroCommentFile&data="+mChange);
        HttpXutil.sendHttp(params, new Callback.ProgressCallback<String>() {

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void onSuccess(String result) {

                // Hides the attachment row and marks the file as sent so a second tap does not
                // upload it again, then re-enables send.
                fileLayout.setVisibility(View.GONE);
                isDelete = true;
                setSendAble();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On error only the toast appears; the attachment stays and isDelete is unchanged,
                // so the next send tries again.
                showCryingFace("文件发送失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
        dismissWainting();
    }

    /**
     * Result of a plain comment; send is re-enabled and the waiting dialog closed either way. On
     * success the input is cleared and the post reloaded to show the new comment.
     */
    public void onEventMainThread(DynamicEventList.SendCommentEvent event) {
        setSendAble();
        dismissWainting();
        if (event.isError()) {
            if ("en".equals(mEns)) {
                Tools.showInfo(mContext, "Comment failed");
            } else {
                Tools.showInfo(mContext, "评论失败");
            }
            return;
        }
        if ("en".equals(mEns)) {
            Tools.showInfo(mContext, "Comment Success");
        } else {
            Tools.showInfo(mContext, "评论成功");
        }
        etCommentContent.setText("");
        refreshData(dynamicModel.id);
    }

    /**
     * Error results are ignored so the screen keeps what it shows; the data list goes to
     * fillDynamic, which treats null or empty as no data.
     */
    public void onEventMainThread(EventList.DynamicSingleEvent event) {
        if (event.isError()) {
            return;
        }
        DynamicPopj daList = event.getData();
        fillDynamic(daList.data);
    }

    /**
     * The wording uses isfavorited as held before the refresh: false means the post was just
     * collected, true means collection was removed.
     */
    public void onEventMainThread(EventList.FavotiteDynamicEvent event) {
        AnimViewUtils.getInstance().appearToast2(weakPromptToast);
        if ("en".equals(mEns)) {
            if (!dynamicModel.isfavorited) {
                weakPromptToast.setTextTitle("Collection saved");
            } else {
                weakPromptToast.setTextTitle("Cancel collection saved");
            }
        } else {
            if (!dynamicModel.isfavorited) {
                weakPromptToast.setTextTitle("收藏" + getString(R.string.success));
            } else {
                weakPromptToast.setTextTitle("取消收藏" + getString(R.string.success));

            }
        }

        refreshData(dynamicModel.id);
    }

    /**
     * Any list refresh request posted elsewhere reloads this post too.
     */
    public void onEventMainThread(RefreshDynamicListEvent deleteEvent) {
        refreshData(dynamicModel.id);
    }

    /**
     * deleteComment already removed the row locally; success reloads from the server, while
     * failure leaves the row gone until the next reload.
     */
    public void onEventMainThread(EventList.DeleteCommentEvent event) {
        if ("en".equals(mEns)) {
            Tools.showInfo(mContext, event.isOk() ? "Successful deletion of the comment" : "Delete comment failed");
        } else {
            Tools.showInfo(mContext, event.isOk() ? "删除评论成功" : "删除评论失败");
        }
        if (event.isOk()) {
            refreshData(dynamicModel.id);
        }
    }

    /**
     * Only a successful like reloads; a failed one changes nothing on screen.
     */
    public void onEventMainThread(EventList.LikeDynamicEvent event) {
        if (event.isOk()) {
            refreshData(dynamicModel.id);
        }
    }

    /**
     * 删除动态事件，作者本人时弹出确认框
     *
     * @param delete
     */
    public void onEventMainThread(SendDelete delete) {
        // Needs a delete id and an author id equal to the current user's; the model passed on
        // carries only id and authorId, and showDialog reads the id.
        if (null != delete.deleteId) {
            if (StringUtils.equals(delete.authorid, UserManager.getManager().getUser().userId)) {
                DynamicModel model = new DynamicModel();
                model.id = delete.deleteId;
                model.authorId = delete.authorid;
                showDialog(model, delete.deleteIndex);
            }
        }
    }

    /**
     * 评论的更多操作：删除或回复
     */
    @Override
    public void onClickMore(DynamicModel.Comments comments, int position) {
        // Offers one action per comment, in the current language: Delete for the user's own
        // comment, Reply for anyone else's. pos and comment are stored for the dialog's action.
        pos = position;
        String[] items = new String[]{"en".equals(mEns) ? "Delete" : "删除"};
        boolean isMine = StringUtils.equals(UserManager.getManager().getUser().userId, comments.authorId);
        if ("en".equals(mEns)) {
            if (!isMine) {
                items = new String[]{"Reply"};
            }
        } else {
            if (!isMine) {
                items = new String[]{"回复"};
            }
        }

        // comment is taken from the adapter by position, so it is the row as the adapter holds it
        // now.
        comment = commentAdapter.getItem(pos);
        showDialogs(items[0]);
    }

    /**
     * Bottom sheet with one action and a cancel button. The action is chosen by matching its
     * label, so the labels here must equal those in onClickMore; both delete labels are shown in
     * red.
     */
    public void showDialogs(String sendText) {
        View views = this.getLayoutInflater().inflate(R.layout.dynamic_dialog, null);
        dialog = new Dialog(this, R.style.transparentFrameWindowStyledraft);

        dialog.setContentView(views, new android.view.ViewGroup.LayoutParams(-1, -2));
        resendBtn = (TextView) views.findViewById(R.id.resendBtn);
        cancelBtn = (TextView) views.findViewById(R.id.cancelBtn);
        if (StringUtils.equals(sendText, "删除")) {
            resendBtn.setTextColor(getResources().getColor(R.color.color_C23834));
        } else if (StringUtils.equals(sendText, "Delete")) {
            resendBtn.setTextColor(getResources().getColor(R.color.color_C23834));
        }
        resendBtn.setText(sendText);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.transparentFrameWindowStyledraft); //添加动画
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the screen height pushes the dialog to the bottom edge.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        resendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reply replaces whatever was typed with @[author name] and puts the cursor after
                // it.
                if (StringUtils.equals(resendBtn.getText(), "回复") || StringUtils.equals(resendBtn.getText(), "Reply")) {

                    String code = "@[" + comment.authorIdname + "]";
                    etCommentContent.setText(code);
                    etCommentContent.setSelection(code.length());
                } else {
                    deleteComment(pos);
                }
                dialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    /**
     * Asks for confirmation in the current language. On confirm it looks the comment up by
     * position again, sends the delete and removes the row at once without waiting for the result.
     */
    private void deleteComment(final int position) {
        if ("en".equals(mEns)) {
            DialogUtils.showWarn(mContext, "Delete Comment", "Are you sure you want to delete this comment?", new MyDialogClickListener() {

                @Override
                public void onClickPositive(Dialog dialog) {
                    super.onClickPositive(dialog);
                    dialog.cancel();
                    DynamicModel.Comments comment = commentAdapter.getItem(position);
                    dynamicPresenter.deleteComment(comment.id);
                    commentAdapter.removeItem(comment);
                }

                @Override
                public void onClickNegative(Dialog dialog) {
                    super.onClickNegative(dialog);
                    dialog.cancel();
                }
            });
        } else {
            DialogUtils.showWarn(mContext, "删除评论", "确定删除这条回复吗？", new MyDialogClickListener() {

                @Override
                public void onClickPositive(Dialog dialog) {
                    super.onClickPositive(dialog);
                    dialog.cancel();
                    DynamicModel.Comments comment = commentAdapter.getItem(position);
                    dynamicPresenter.deleteComment(comment.id);
                    commentAdapter.removeItem(comment);
                }

                @Override
                public void onClickNegative(Dialog dialog) {
                    super.onClickNegative(dialog);
                    dialog.cancel();
                }
            });
        }
    }

    /**
     * at某人
     */
    public void clickAiTe() {
        // Opens the contact picker; onActivityResult appends the chosen names as mentions.
        Intent intentAite = new Intent(mContext, AtContaxtActivity.class);
        startActivityForResult(intentAite, CHATER_DETAIL_ACTIVITY_AT);

    }

    /**
     * 一般操作栏的刷新按钮
     */
    public void clickRefresh() {
        refreshData(dynamicModel.id);
    }

    /**
     * 点击回退
     */
    public void clickedBack() {
        finish();
    }

    /**
     * Called from init; onDestroy undoes it through unRegister.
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
     * Undoes init's registrations: the event-bus subscription and the sync receiver registered on
     * mContext.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegister();
        mContext.unregisterReceiver(mSyncReceiver);
        if (instances == this) {
            instances = null;
        }
    }

    /**
     * Opens linkValue with the system VIEW action; a link no installed app handles makes
     * startActivity throw.
     */
    @Override
    public void onClickLink(DynamicModel dynamicModel) {
        Intent it = new Intent();
        it.setAction("android.intent.action.VIEW");
        it.setData(Uri.parse(dynamicModel.linkValue));
        startActivity(it);
    }

    @Override
    public void onClickUser(DynamicModel dynamicModel, boolean first) {
        enterUserInfo(dynamicModel);
    }

    @Override
    public void onClickBody(DynamicModel dynamicModel) {
    }

    @Override
    public void onClickCollect(DynamicModel dynamicModel) {
    }

    @Override
    public void onClickComment(DynamicModel dynamicModel) {
    }

    /**
     * 跳转用户信息界面
     */
    private void enterUserInfo(DynamicModel dynamicModel) {
        // Opens the author's profile after clearing the shared mSmart value.
        Intent intent = new Intent(mContext, Myinformation.class);
        SaveTemporaryData.mSmart = "";
        intent.putExtra("userId", dynamicModel.authorId);
        intent.putExtra("name", dynamicModel.authorIdname);
        startActivity(intent);
    }

    /**
     * 点赞
     */
    @Override
    public void onClickLike(DynamicModel dynamicModel, View view) {
        // Sends the like with the post's current ispraised flag and posts the list refresh event
        // straight away; the LikeDynamicEvent handler reloads this post on success.
        dynamicPresenter.like(dynamicModel.id, dynamicModel.ispraised);
        // 点赞完成更新列表
        CcchatRefEvent cc = new CcchatRefEvent(true);
        EventEngine.post(cc);
    }

    /**
     * 创建任务事件
     */
    @Override
    public void onClickEventOrTask(DynamicModel dynamicModel) {
        // Routes by id prefix: one prefix opens the detail screen with type 2, another with type
        // 1, and any other id opens BeauInfoActivity on the object's URL. A null id makes
        // startsWith throw.
        if (dynamicModel.taskIdOrEventId.startsWith("bfa")) {
            SjAndRwDetailActivity.StartSjAndRw(mContext, 2, dynamicModel.taskIdOrEventId);
        } else if (dynamicModel.taskIdOrEventId.startsWith("bef")) {
            SjAndRwDetailActivity.StartSjAndRw(mContext, 1, dynamicModel.taskIdOrEventId);
        } else {
            Intent intent = new Intent(mContext, BeauInfoActivity.class);
            intent.putExtra("web", dynamicModel.taskIdOrEventId);
            intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(dynamicModel.taskIdOrEventId));
            startActivity(intent);
        }
    }

    /**
     * 收藏
     */
    public void onEventMainThread(ShouCangModel models) {
        // Sends the current isfavorited flag to mControl; the FavotiteDynamicEvent handler shows
        // the result and reloads.
        if (models.model != null) {
            mControl.Favorite(models.model.id, models.model.isfavorited);
        }
    }

    /**
     * 删除自己的
     */
    @Override
    public void onClickDelete(DynamicModel dynamicModel, int position) {
        // Only the author gets the confirmation; taps on other users' posts do nothing.
        if (StringUtils.equals(dynamicModel.authorId, UserManager.getManager().getUser().userId)) {
            showDialog(dynamicModel, position);
        }
    }

    @Override
    public void onClickLeft(View view) {
        // Clears the static instance; onDestroy clears it on the other paths.
        instances = null;
        finish();
    }

    /**
     * Opens the right menu, clears the fragment's messages and swaps in a new fragment each time.
     */
    @Override
    public void onClickRight(View view) {
        menu_R.showMenu();//展示右侧菜单
        MenuRightFragment.clearMessage();
        MenuRightFragment mTab04 = new MenuRightFragment();
        //将Fragment中加载到ID_content中
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, mTab04).commit();
    }


    /**
     * Fills the view fields through the generated ViewBinder once the base setup has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_detail;
    }

    /**
     * Shared by the two file buttons: deleteFile hides the attachment and sets isDelete so
     * sendCount skips the upload; sendFileUpload clears that flag and opens the source picker.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.deleteFile: //删除文件
                isDelete = true;
                fileLayout.setVisibility(View.GONE);
                break;
            case R.id.sendFileUpload: //上传图片发送
                isDelete = false;
                setSendAble();
                setShowDialog();
                break;
            default:
                break;
        }
    }


    /**
     * Centered picker for camera, album or file chooser, plus two options that only close it;
     * outside taps do not close it. Each choice starts its action and then closes, and the results
     * come back through onActivityResult.
     */
    public void setShowDialog() {
        View viewDialog = this.getLayoutInflater().inflate(R.layout.send_ccchat_dialog, null);
        LinearLayout getHeight = (LinearLayout) viewDialog.findViewById(R.id.getHeight);
        ImageView imgDismiss = (ImageView) viewDialog.findViewById(R.id.imgDismiss);
        TextView paizhao = (TextView) viewDialog.findViewById(R.id.textPaizhao);
        TextView xiangce = (TextView) viewDialog.findViewById(R.id.textXiangce);
        TextView zentario = (TextView) viewDialog.findViewById(R.id.textZentario);
        TextView showfile = (TextView) viewDialog.findViewById(R.id.textShowfile);
        Dialog dialog = new Dialog(DynamicActivity.this, R.style.transparentFrameWindowStyledraft);
        dialog.setContentView(viewDialog, new android.view.ViewGroup.LayoutParams(-1, -2));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.transparentFrameWindowStyledraft); //添加动画
        WindowManager.LayoutParams wl = window.getAttributes();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        dialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.CENTER);
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //拍照
        paizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTakPhotos();
                dialog.dismiss();
            }
        });
        //相册
        xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setXiangCe();
                dialog.dismiss();
            }
        });
        zentario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //选择文件
        showfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult treats request code 1 with RESULT_OK and data as a picked file.
                Utils.IntetnSys(DynamicActivity.this);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Creates the photo folder on external storage if needed and asks the camera to write to a
     * file named from the current time, kept in imagename for onActivityResult.
     */
    public void setTakPhotos() {
        File f = new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/");
        if (!f.exists()) {
            f.mkdirs();
        }
        imagename = Tools.getTimeName(System.currentTimeMillis());
        File out = new File(f, imagename);
        ApiUpgradeUtil.openCamera(this, PAIZHAO, out);
    }

    public void setXiangCe() {
        Intent intentPhoto = new Intent(mContext, SelectPhotoActivity.class);
        startActivityForResult(intentPhoto, XIANGCE);
    }

    /**
     * Confirmation for deleting a post. The right button sends the delete, closes this screen at
     * once and posts a refresh flag and a DialogClose event without waiting for the result. The
     * left one only cancels and posts DialogClose.
     */
    protected void showDialog(final DynamicModel dynamicModel, final int position) {
        callDialog = new BackTrueDialog(this, R.style.DialogLoadingTheme);
        callDialog.show();
        callDialog.setNoTitle();
        String setTitles = "";
        if ("en".equals(mEns)) {
            setTitles = "Are you sure you want to delete this post?";
        } else {
            setTitles = "是否确认删除";
        }
        callDialog.setTitleAndBt(setTitles, mContext.getResources().getString(R.string.quxiao), mContext.getResources().getString(R.string
                .sanchu));
        callDialog.SetRightTextColor(mContext.getResources().getColor(R.color.color_C23834));
        callDialog.setLeftClick(new BackTrueDialog.BackTrue() {
            @Override
            public void rightBt() {
                dynamicPresenter.delete(dynamicModel.id);
                finish();
                Isshuaxin isshuaxin = new Isshuaxin();
                isshuaxin.isshua = true;
                EventBus.getDefault().post(isshuaxin);
                DialogClose close = new DialogClose();
                EventBus.getDefault().post(close);
                callDialog.cancel();
            }

            @Override
            public void leftBt() {
                callDialog.cancel();
                DialogClose close = new DialogClose();
                EventBus.getDefault().post(close);
            }
        });
    }

    /**
     * LoadingUtils takes a MyChatter, so the post is converted back before downloading.
     */
    @Override
    public void onClickDownload(DynamicModel dynamicModel, int position) {
        MyChatter models = GsonUtil.covertBean(dynamicModel, MyChatter.class);
        new LoadingUtils(mContext, models, position).loadingFile();
    }

    @Override
    public void onClickRelation(DynamicModel dynamicModel) {
        // AppContext.urlString is set before branching, so every path updates it.
        AppContext.urlString = UrlManager.getManager().addReturnUrl(UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(dynamicModel.targetId));
        String myfor = "";
        // The prefix is the first three characters, taken only for ids of at least four. "2015ab"
        // gives "201" and opens BaoBiaoWebActivity with a URL built around reportId, while an id
        // of exactly "201" gives an empty prefix and falls through.
        if (dynamicModel.targetId.length() >= 4) {
            myfor = dynamicModel.targetId.substring(0, 3);
        }
        if (StringUtils.equals(myfor, "201")) {//走报表界面
            Intent intent = new Intent(mContext, BaoBiaoWebActivity.class);
            String url = UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId=" + dynamicModel.targetId + "&&" + "returnId=0&&purview=1&&folderId=";
            intent.putExtra("url", url);
            mContext.startActivity(intent);
        } else {
            // A group target opens the member profile after setting the shared SaveTemporaryData
            // values to the target id and name.
            if (StringUtils.equals("group", dynamicModel.targetType)) {//走个人信息界面
                Intent intent = new Intent(mContext, Myinformation.class);
                intent.putExtra("userId", dynamicModel.targetId);
                intent.putExtra("name", dynamicModel.targetIdname);
                SaveTemporaryData.mSmart = "member";
                SaveTemporaryData.detailDyamic = "detailDyamic";
                SaveTemporaryData.General = true;
                SaveTemporaryData.ID = dynamicModel.targetId;
                SaveTemporaryData.beizhu = dynamicModel.targetIdname;
                mContext.startActivity(intent);
            } else {//走知识详情
                Intent intent = new Intent(mContext, BeauInfoActivity.class);
                intent.putExtra("web", dynamicModel.targetId);
                // Two id prefixes use the alternate URL builder; every other id uses getObjectUrl.
                if (dynamicModel.targetId.startsWith("bef") || dynamicModel.targetId.startsWith("bfa")) {
                    intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(dynamicModel.targetId));
                } else {
                    intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(dynamicModel.targetId));
                }
                mContext.startActivity(intent);
            }
        }
    }

    @Override
    public void onClickVote(DynamicModel model, String id) {
        // The waiting dialog stays up until the VoteDynamicEvent handler closes it; that handler
        // also reloads on success.
        showWainting();
        dynamicPresenter.sendVote(model.id, id);
    }

    public void onEventMainThread(EventList.VoteDynamicEvent event) {
        dismissWainting();
        if (event.isError()) {
            return;
        }
        refreshData(dynamicModel.id);
    }

    @Override
    public void onClickFlie(DynamicModel dynamicModel) {
        // Only the first attached file is opened; posts without files ignore the tap.
        if (dynamicModel.feedFile != null && dynamicModel.feedFile.size() > 0) {
            Intent intent = new Intent(this, FileDetailActivity.class);
            intent.putExtra("fileLoadId", dynamicModel.feedFile.get(0).fileid);
            intent.putExtra("fileId", dynamicModel.fileInfoId);
            intent.putExtra("fileType", dynamicModel.feedFile.get(0).contentType);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles four results. The mention picker, with RESULT_OK, appends a mention per name.
        // The camera and album branches run regardless of resultCode: they scale the photo,
        // re-save it as a JPEG in the photo folder and attach it. Request code 1 with RESULT_OK
        // and data attaches a picked file by its resolved path.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHATER_DETAIL_ACTIVITY_AT && resultCode == RESULT_OK) {
            String names = data.getStringExtra("name");
            // Names are comma-separated and empty entries are skipped, so "Ann,,Bo" appends "
            // @[Ann] @[Bo]".
            String[] userNames = names.split(",");
            for (int i = 0; i < userNames.length; i++) {
                if (!userNames[i].equals("")) {
                    etCommentContent.append(" @[" + userNames[i] + "]");
                }
            }
        }
        else {
            //拍照
            if (PAIZHAO == requestCode) {
                Bitmap bitmap = null;
                File fo = new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/" + imagename);
                try {
                    // The camera file is first inserted into MediaStore, and the returned content
                    // URI is turned back into a file path by getAbsoluteImagePath for decoding.
                    bitmap = BitmapFactory.decodeFile(getAbsoluteImagePath(Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), fo.getAbsolutePath(),
                            null, null))));
                    bitmap = PhotoUtils.zoomImg2(bitmap, 720, 1280);
                    savePhotoToSDCard(Environment.getExternalStorageDirectory() + "/ZentaRio/photo", imagename + ".jpg", bitmap);
                    filePath = Environment.getExternalStorageDirectory() + "/ZentaRio/photo" + "/" + imagename + ".jpg";
                    if (filePath != null) {
                        fileNames = new File(filePath).getName();
                        setFile();
                    }
                } catch (FileNotFoundException e) {
                    Tools.handle(e);
                }
            } else if (XIANGCE == requestCode) {
                List<String> list = AppContext.selectPhotos;
                String mFile = null;
                // An empty selection returns without touching the current attachment; otherwise
                // only the first selected photo is used.
                if (AppContext.selectPhotos.size() == 0) {//未选择图片
                    return;
                }
                mFile = list.get(0);
                String name = Tools.getTimeName(System.currentTimeMillis());
                Bitmap bitmap = PhotoUtils.zoomImg2(mFile, 720, 1280);
                savePhotoToSDCard(Environment.getExternalStorageDirectory() + "/ZentaRio/photo", name + ".jpg", bitmap);
                String photoName = Environment.getExternalStorageDirectory() + "/ZentaRio/photo" + "/" + name + ".jpg";
                if (photoName != null) {
                    fileNames = new File(photoName).getName();
                    filePath = photoName;
                    setFile();
                }
            } else if (1 == requestCode && resultCode == RESULT_OK && data != null) {
                Uri uri = data.getData();
                LogUtils.d(TAG, "File Uri: " + uri.toString());
                // Get the File path from the Uri  
                String path = null;
                try {
                    path = Utils.getPath(this, uri);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                LogUtils.d(TAG, "File Path: " + path);
                if (path != null) {
                    fileNames = new File(path).getName();
                    filePath = path;
                }
                // Runs even when the path could not be resolved; setFile then shows whatever
                // fileNames held before.
                setFile();
            }
        }
    }


    public void setFile() {
        // Shows the attachment row: image extensions get a preview decoded from filePath, others
        // an icon chosen from the dotted extension. "a.PNG" gives userType ".PNG" and type "PNG",
        // a preview; "notes" without a dot gives userType "" and type "notes".
        if ("".equals(fileNames)) {
            return;
        }
        fileLayout.setVisibility(View.VISIBLE);
        fileName.setText(fileNames);
        String userType = fileNames.lastIndexOf(".") >= 0 ? fileNames.substring(fileNames.lastIndexOf("."), fileNames.length()) : "";
        String type = fileNames.substring(fileNames.lastIndexOf(".") + 1, fileNames.length());
        if (isImageMima(type)) {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            filePicture.setImageBitmap(bitmap);
        } else {
            ImageUtils.setImage(filePicture, userType, "");
        }

    }

    private boolean isImageMima(String type) {
        // Matching is case-sensitive: jpg and png in either case, jpeg, bmp and gif only in lower
        // case, so "JPEG" is not treated as an image.
        if (type.equals("jpg") || type.equals("JPG") || type.equals("png") || type.equals("PNG") || type.equals("jpeg") || type.equals("bmp") || type
                .equals("gif")) {
            return true;
        }
        return false;
    }

    public String imageToBase64(String path) {
        // Reads the whole file into memory and encodes it with Base64.DEFAULT, which breaks the
        // output into lines; returns null for an empty path or an IO error. The buffer is sized by
        // available() and filled by one read call.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个字节数组
            data = new byte[is.available()];
            //将文件中的内容读到字节数组中
            is.read(data);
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

    public String getAbsoluteImagePath(Uri uri) {
        String imagePath = "";
        // Looks up the DATA column for a media content URI through managedQuery and returns the
        // first row's file path.
        Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA},
                null, null, null);

        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        imagePath = cursor.getString(column_index);

        return imagePath;
    }

    /**
     * ListView适配Scrollview
     *
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(Context context, ListView listView) {
        // Lets a list inside a ScrollView show every row by setting its height to the sum of the
        // rows' measured heights and its width to MATCH_PARENT; three rows of 120, 80 and 80 px
        // give 280. A null list or one without an adapter is left alone, and the adapter must be a
        // BaseAdapter for the cast.
        if (listView == null)
            return;

        BaseAdapter listAdapter = (BaseAdapter) listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        listAdapter.notifyDataSetChanged();

        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // Each row is built fresh through getView and measured with both specs 0, which is
            // UNSPECIFIED, so rows take their natural size.
            listItem.measure(0, 0);// 计算子项View的宽高

            totalHeight += listItem.getMeasuredHeight();// 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        params.width = -1;
        listView.setLayoutParams(params); // 将设置好的宽高参数设置给listView
        listView.requestLayout();
        LogUtils.d("app", "高度：" + listView + "::" + params.height);
    }

    // 初始化接收器
    private void initReceiver() {
        // Reloads the post on each broadcast for the sync action below; the receiver is
        // unregistered in onDestroy.
        mSyncReceiver = new SyncReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zentario.mobile.refresh.schedule");// 同步
        mContext.registerReceiver(mSyncReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        // Refreshes the bell badge every time the screen comes back, before the base class
        // resumes.
        MessageSetNCL();
        super.onResume();
    }

    /**
     * 广播接收器，接收同步完成发出的广播
     */
    private class SyncReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshData(dynamicModel.id);

        }
    }

    /**
     * Reloads the post and fetches the like names right away; fillDynamic fetches them again when
     * the post arrives.
     */
    public void refshData() {
        refreshData(dynamicModel.id);
        refLikeYou();
    }

    class Ddialog {
        private TextView name;
        private Button sure;
        private Button cancle;
    }

    @Override
    protected void onPause() {
        // Pauses any voice playback on leaving the foreground and clears tag.
        super.onPause();

        // 停止播放
        VoiceMediaManager.pause();
        tag = false;
    }

    /**
     * 保存图片到手机
     *
     * @param dirPathStr 文件夹路径
     * @param filename   图片名称
     * @param image      Bitmap对象
     */
    public void savePhotoToSDCard(String dirPathStr, String filename, Bitmap image) {
        // Writes image as a JPEG at quality 100 to dirPathStr/filename, creating the folder first.
        // Nothing happens unless external storage is mounted, and a null image leaves an empty
        // file.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(dirPathStr);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File imageFile = new File(dirPathStr, filename);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(imageFile);
                    if (null != image) {
                        if (image.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                            fos.flush();
                            fos.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


}
