/*
 * Shows a dialog pinned to the bottom of the screen that sends a short report either as typed text
 * or as a recorded voice clip. onCreate inflates the layout, wires every listener in initview and
 * then places the window full-width at the bottom. setdata should be called first, because both
 * send paths read mBeauInfo1 and mEntityId. Typed text goes out through QianDaoNewWork. A finished
 * recording takes this path: encodeBase64File, createJson, sendVoice, parseJson, downLoadVoice and
 * getId, with each step after sendVoice started from the previous network callback. Between
 * onStart and onStop the dialog is registered on EventEngine, so onEventMainThread can append
 * picked names as mentions.
 */
package com.zentario.mobile.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.NameEntity;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.network.QianDaoNewWork;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.VoiceAudioRecordButton;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.activity.AtContaxtActivity;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.google.gson.JsonObject;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Implements BeauInfoActivity.getUserID so that a caller holding this dialog can push a user name
 * into the text box through getUser.
 */
public class BeauInfoFastRecordDialog extends Dialog implements BeauInfoActivity.getUserID {
    private ImageView btnVoice;
    public String returnCode;
    private VoiceAudioRecordButton button;
    private EditText contextText;
    private Activity mcontext;
    /**
     * mVoiceTimeLength holds whole seconds as text, mVoiceBaseCode holds the recording as Base64,
     * and mData holds the JSON string that createJson builds from them.
     */
    private String mName, voiceId, mVoiceTimeLength, mData, mVoiceBaseCode;
    /**
     * Sent unchanged as YYType in every voice upload.
     */
    private String mType = "amr";
    private View conentView;
    private BeauInfoEntity mBeauInfo1;
    /**
     * editHeight, pingmuHeight and jianpanHeight are rewritten on every global layout pass of the
     * text box.
     */
    private int editHeight = 0;
    private int pingmuHeight = 0;
    private int jianpanHeight = 0;
    private ImageView leixing, relevantFasong, leixings;
    /**
     * True while the voice record button is showing and false while the text box is showing.
     */
    private boolean mJudge = false;
    private Recorder recorder;
    private RelativeLayout relevent_dibu;
    //公司id 为了发送请求参数
    public String mEntityId;
    /**
     * Read once, when the object is created. The value "en" selects the English toast texts.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    public BeauInfoFastRecordDialog(Context context) {
        super(context);
        // The cast means the context must be an Activity; any other Context throws
        // ClassCastException here.
        this.mcontext = (Activity) context;

    }

    public BeauInfoFastRecordDialog(Context context, int theme) {
        super(context, theme);
        this.mcontext = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fast_send);
        initview();
        setViewLocation();
        this.setCanceledOnTouchOutside(true);
        // Clearing both flags lets the dialog window take focus and talk to the input method, so
        // the EditText can raise the soft keyboard.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The keyboard starts hidden, and when it opens the window resizes instead of being
        // covered.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with onStop, so mention events reach this dialog only while it is
        // started.
        EventEngine.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventEngine.uregister(this);
    }

    /**
     * 布局位置
     */
    private void setViewLocation() {
        // 控制dialog显示的位置
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = mcontext.getWindowManager();
        wm.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        // y is set to the full screen height in pixels, for example 2340 on a 2340-pixel-tall
        // display, which pushes the window to the bottom edge.
        lp.y = height; // 新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        // Applies the changed layout params to this dialog's window.
        this.onWindowAttributesChanged(lp);
    }

    /**
     * 外部调用其他页面
     *
     * @param beauInfo1
     * @param entityId
     */
    public void setdata(BeauInfoEntity beauInfo1, String entityId) {
        // Both send paths read these values. If beauInfo1 is null, the text path falls back to the
        // plain title, and a null entityId is sent as it is.
        this.mBeauInfo1 = beauInfo1;
        this.mEntityId = entityId;
    }

    /**
     * 关闭键盘事件的方法调用
     */
    public void close() {
        InputMethodManager inputMethodManager = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isActive = inputMethodManager.isActive();
        // Uses the dialog's own decor view token, so this hides a keyboard opened from the
        // dialog's text box.
        inputMethodManager.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
    }

    private void initview() {
        btnVoice = findViewById(R.id.btnVoice);
        button = findViewById(R.id.recordButton);
        leixings = findViewById(R.id.leixings);
        leixing = findViewById(R.id.leixing);
        relevantFasong = findViewById(R.id.relevant_fasong);
        contextText = findViewById(R.id.context_text);
        relevent_dibu = findViewById(R.id.relevent_dibu);

        // Permissions are asked only from a FragmentActivity. Otherwise isluyin stays false, and
        // the voice toggle only shows a no-permission message.
        if (mcontext instanceof FragmentActivity) {
            //申请语音相关权限
            ToastCompat compat = ToastCompat.makeTipToast(mcontext.getString(R.string.permission_audio), -1);
            // The tip toast is shown while an explanation is pending and is cancelled once the
            // final result arrives.
            PermissionX.init((FragmentActivity) mcontext)
                    .permissions(
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .onBeforeRequestExplain((scope, deniedList) -> {
                        //向用户解释权限如何使用
                        compat.show();
                        scope.showRequestAgain(deniedList);
                    })
                    .onForwardToSettings((scope, forwardList) -> {
                        //用户拒绝接受权限，引导用户至应用设置页面开启权限
                        scope.showForwardToSettingsDialog(forwardList, mcontext.getString(R.string.permission_from_setting), mcontext.getString(R.string.permission_ok), mcontext.getString(R.string.permission_cancel));
                    })
                    .request((allGranted, grantedList, deniedList) -> {
                        //记录权限申请结果
                        compat.cancel();
                        // Voice mode can be entered only when all three permissions were granted.
                        isluyin = allGranted;
                    });
        }
        //获取编辑框高度
        contextText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                //获取屏幕的高度
                Rect rect = new Rect();
                mcontext.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int i = mcontext.getWindow().getDecorView().getRootView().getHeight();
                // The keyboard height is taken as the root height minus the bottom of the visible
                // frame. For example, 2340 − 1500 gives 840.
                int pinshide = i - rect.bottom;
                pingmuHeight = i;
                jianpanHeight = pinshide;
                editHeight = contextText.getHeight();
            }
        });
        /**切换键盘 语音**/
        btnVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches from voice to text mode at any time, but from text to voice only when
                // isluyin is set.
                if (mJudge) {
                    btnVoice.setImageResource(R.drawable.voices);
                    contextText.setVisibility(View.VISIBLE);
                    button.setVisibility(View.INVISIBLE);
                    relevantFasong.setVisibility(View.VISIBLE);
                    mJudge = false;
                } else {
                    if (isluyin) {
                        btnVoice.setImageResource(R.drawable.keyboards);
                        contextText.setVisibility(View.INVISIBLE);
                        button.setVisibility(View.VISIBLE);
                        // The send button is hidden in voice mode because a recording is sent as
                        // soon as it finishes.
                        relevantFasong.setVisibility(View.GONE);
                        mJudge = true;
                    } else {
                        if ("en".equals(mEns)) {
                            Tools.showInfo(mcontext, "No authority");
                        } else {
                            Tools.showInfo(mcontext, "无权限");
                        }
                    }
                }

            }
        });
        /**语音按钮监听**/
        button.setAudioFinishRecorderListener(new VoiceAudioRecordButton.AudioFinishRecorderListener() {
            @Override
            public void onFinished(float recorderTime, String filePath) {
                // The dialog closes before the upload, and the later callbacks rely on mcontext
                // alone.
                dismiss();
                close();
                recorder = new Recorder(recorderTime, filePath);
                mVoiceTimeLength = setSetTimeInt(recorder.time + "");
                mName = UUID.randomUUID().toString();
                // Any exception while creating the folder or reading the clip is printed and the
                // flow goes on. createJson then uses whatever mVoiceBaseCode already holds; a null
                // value leaves YYData out of the JSON.
                try {
                    String FilePathUpLoad = Environment.getExternalStorageDirectory() + "/yuyina";
                    File file = new File(FilePathUpLoad);
                    if (!file.exists()) {
                        //如果文件夹不存在则创建
                        file.mkdirs();
                    }
                    mVoiceBaseCode = encodeBase64File(filePath);
                    File file1 = new File(file, "hha.amr");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String sa = Environment.getExternalStorageDirectory() + "/yuyina/hha.amr";
                // Must run before sendVoice, which is handed mData as createJson just set it.
                createJson();
                sendVoice(mData);
            }

            // 四舍五入 秒数 去掉单位
            private String setSetTimeInt(String time) {
                // The float duration is cut to one decimal place and then rounded to whole
                // seconds. For example, "3.46" becomes 3.4 and then 3, while "2.57" becomes 2.5
                // and then 3.
                BigDecimal b = new BigDecimal(time);
                //保留1位小数
                double f1 = b.setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
                return String.valueOf((int) Math.round(f1));
            }
        });
        /**send message**/
        relevantFasong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String context = contextText.getText().toString().trim();
                // Blank or all-space text only shows a toast; the dialog stays open.
                if (context.equals("")) {
                    if ("en".equals(mEns)) {
                        Tools.showInfo(mcontext, "The content can not be blank！");
                    } else {
                        Tools.showInfo(mcontext, "内容不能为空！");
                    }
                    return;
                }
                //发信息
                ArrayList<AddImageInfo> listImage = new ArrayList<>();
                QianDaoNewWork qianDaoNewWork = new QianDaoNewWork(mcontext, Tools.getNum());
                //标题
                String compayName = "汇报记录";
                try {
                    // The title gets the name of the first record entry in 【】. A null entity, an
                    // empty list or any other failure leaves the fixed title.
                    JsonObject itemsParent = mBeauInfo1.recordInformationList.get(0);
                    String name = GsonUtil.getStringByJson("name", itemsParent);
                    compayName = "汇报记录" + "【" + name + "】";
                    AppContext.relevantName = GsonUtil.getStringByJson("name", itemsParent);
                } catch (Exception e) {
                    e.printStackTrace();
                    compayName = "汇报记录";
                }
                close();
                // Sends the text with an empty image list, a null first argument and the entity
                // id.
                qianDaoNewWork.QiaoDaoChatputong(null, mEntityId, compayName, listImage, context, "1", "汇报记录");
                // The text is cleared before dismissing, so the next time the dialog is shown it
                // starts empty.
                contextText.setText("");
                dismiss();
            }
        });
        contextText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The snapshot taken before the change lets afterTextChanged react only when the
                // text grew.
                contexteditold = contextText.getText().toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                contexteditnew = contextText.getText().toString().trim();
                if (contexteditnew.length() > contexteditold.length()) {
                    // When the text grew and now ends in "@", the "@" is dropped and
                    // AtContaxtActivity is started for result with request code 2222. Because
                    // setText makes the text shorter, the nested callback does not open the picker
                    // again.
                    if (contextText.getText().toString().endsWith("@")) {//@筛选
                        String s = contextText.getText().toString().trim();
                        String result = s.substring(0, s.length() - 1);
                        contextText.setText(result);
                        Intent intent = new Intent(mcontext, AtContaxtActivity.class);
                        mcontext.startActivityForResult(intent, 2222);
                    }
                }
            }
        });
    }

    /**
     * 接收消息的内容
     */
    public void onEventMainThread(NameEntity nameEntity) {
        String context = contextText.getText().toString(); //原内容
        if (context != null && !"".equals(context)) {
            context = context.trim();
        }
        // The trimmed text is kept before mentions are appended. For example, "hi a " becomes
        // "hi a".
        if (context != null && !"".equals(context)) {
            String s = context;
            contextText.setText(s);
        }
        String name = nameEntity.getName();
        // Each non-empty comma-separated name is appended as " @[name] ". For example, "a,,b" adds
        // " @[a]  @[b] ".
        String[] split = name.split(",");
        for (int i = 0; i < split.length; i++) {
            if (!split[i].equals("")) {
                contextText.append(" @[" + split[i] + "] ");
            }
        }
    }

    /**
     * recordTemp
     * 录音内部类
     */
    class Recorder {
        float time;
        String filePathString;

        // 时长，路径
        public Recorder(float time, String filePath) {
            super();
            this.time = time;
            this.filePathString = filePath;
        }

        public float getTime() {
            return time;
        }

        public void setTime(float time) {
            this.time = time;
        }

        public String getFilePathString() {
            return filePathString;
        }

        public void setFilePathString(String filePathString) {
            this.filePathString = filePathString;
        }

    }

    /**
     * These start as null. beforeTextChanged always runs before afterTextChanged, so
     * contexteditold is set before it is compared.
     */
    String contexteditold = null;
    String contexteditnew = null;

    /**将文件转成base64 字符串
     * @param path 文件路径
     * @return* @throws Exception*/
    public String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        // The buffer is sized to the file length, and the whole content is read into it in one
        // call.
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        // Base64.DEFAULT wraps the output with line breaks every 76 characters.
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    private boolean isluyin = false;

    /**
     * 创建json
     **/
    public void createJson() {
        // If put throws, mData keeps its previous value.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("YYData", mVoiceBaseCode);
            jsonObj.put("YYName", mName);
            jsonObj.put("YYType", mType);
            jsonObj.put("YYTimeLength", mVoiceTimeLength);
            jsonObj.put("recordId", mEntityId);
            mData = jsonObj.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送录音
     **/
    public void sendVoice(String voice) {
        // Posts a form with the JSON string as data and uploadYY as the service. The log line
        // masks the binding as ***.
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("data", voice);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "uploadYY");
        LogUtils.d("request----", "发送语音" + "  url   " + UrlManager.getInterfaceUrl() + "?binding=***" + "&serviceName=" + "uploadYY" + "&data=" + voice);

        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String tag, String result) {
                LogUtils.d("request----", "上传语音" + "Success:     " + result);
                // Only a success goes on to parsing; a failure is just logged.
                parseJson(result);
            }

            @Override
            public void handleFailure(String error) {
                LogUtils.d("request----", "上传语音" + "Failure。。。" + error);
            }
        });
    }

    /**
     * @param jsonResult
     * @Description:通过jsonobject解析
     */
    private void parseJson(String jsonResult) {
        JSONObject response = null;
        try {
            // A reply that is not JSON ends the chain here: no toast and no download.
            response = new JSONObject(jsonResult);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        try {
            String id = voiceId;//上次的id
            // A missing "data" object throws before any toast, so the user sees nothing. optString
            // turns a missing id into an empty string.
            JSONObject da = response.getJSONObject("data");
            voiceId = da.optString("id");
            returnCode = response.getString("returnCode");

            // Only the returnCode "1" counts as success. In that case the "index_shuaxin"
            // broadcast is sent so that its receivers can react.
            if (returnCode.equals("1")) {
                Toast.makeText(mcontext, mcontext.getString(R.string.yuyin_success), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent("index_shuaxin");
                mcontext.sendBroadcast(intent);
            } else {
                Toast.makeText(mcontext, mcontext.getString(R.string.yuyin_fail), Toast.LENGTH_SHORT).show();
            }

            String id1 = voiceId;//现在的id
            // The download is requested with the new id whatever returnCode was.
            downLoadVoice(id1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载录音
     *
     * @param id
     **/
    public void downLoadVoice(String id) {
        // Posts a form asking downloadYY for the given id.
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "downloadYY");
        params.addBodyParameter("id", id);
        LogUtils.d("request----", "下载语音" + " url ==   " + UrlManager.getInterfaceUrl() + "?binding=***" + "&serviceName=" + "downloadYY" + "&id=" + id);

        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String tag, String result) {
                LogUtils.d("request----", "Success_down_voice:     " + result);
                getId(result);
            }

            @Override
            public void handleFailure(String error) {
                LogUtils.d("request----", "Failure。。。" + error);
            }
        });
    }

    /**
     * Reads data.id into a local variable; a parse failure is only printed.
     */
    private void getId(String jsonResult) {
        try {
            JSONObject response = new JSONObject(jsonResult);
            JSONObject da = response.getJSONObject("data");
            String id1 = da.getString("id");
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * 跳转页面的回调
     **/
    @Override
    public void getUser(String username) {
        // Appends the name to the end of the current text, with no separator added.
        contextText.append(username);
    }

}
