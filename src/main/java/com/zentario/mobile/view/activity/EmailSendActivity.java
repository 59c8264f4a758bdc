/*
 * Runs the compose-and-send screen for an e-mail: it fills recipients, copy, subject and an HTML
 * body from the launching intent, collects attachments and posts the message to the server.
 * Buttons start other screens for templates, appointment links, attachments and a related record,
 * and onActivityResult merges what they return into the form, the attachment list and recordid.
 * Local files are uploaded first and only the returned file ids are kept; files picked from the
 * server file list are kept by id directly. On send, onClickRight checks the address fields,
 * copies the form into fields, and sendEmail posts the JSON built by getEmailData.
 */
package com.zentario.mobile.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.zentario.cloudframe.bus.RefreshEvent;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilNodataCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.EmailFileAdapter;
import com.zentario.mobile.bean.EmailFileBean;
import com.zentario.mobile.bean.Isshuaxin;
import com.zentario.mobile.bean.SendEmailBean;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.entity.file.FileInfoSaveEntity;
import com.zentario.mobile.im_huanxin.model.EaseCompat;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.ApiUpgradeUtil;
import com.zentario.mobile.util.FileUtil;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.file.FileSizeUtil;
import com.zentario.mobile.util.file.StringUtils;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.file.FileListSearchActivity;
import com.zentario.mobile.weight.GridViewForListView;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.hyphenate.util.EMLog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.richeditor.RichEditor;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Acts as its own listener for the title bar and for the buttons; setListener registers it, so
 * onClickRight sends and onClick routes every button tap.
 */
public class EmailSendActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, View.OnClickListener {

    /**
     * Request codes used when starting other screens and matched in onActivityResult: 1005 and
     * 1006 come from the attachment chooser, 1007 from both the template and the appointment
     * screens, and 1008 from the related-item picker.
     */
    public static final int REQUEST_CODE_ZENTARIO_FILE_EMAIL = 1006;
    private static final int REQUEST_CODE_YUYUE_EMAIL = 1007;
    private static final int REQUEST_CODE_XIANGGUAN_EMAIL = 1008;
    private static final int REQUEST_CODE_SELECT_FILE_EMAIL = 1005;
    /**
     * 是否是预约（否则为模板）
     */
    private boolean isyuyue = false;
    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @Bind(R.id.shoujianren)
    EditText shoujianren;
    @Bind(R.id.chaosong)
    EditText chaosong;
    @Bind(R.id.zhuti)
    EditText zhuti;
    @Bind(R.id.content_edit)
    RichEditor contentEdit;
    @Bind(R.id.email_zuizong)
    ImageView emailZuizong;
    @Bind(R.id.email_moban)
    ImageView emailMoban;
    @Bind(R.id.email_yuyue)
    ImageView emailYuyue;
    @Bind(R.id.email_lianjie)
    ImageView emailLianjie;
    @Bind(R.id.file_fujian_gv)
    GridViewForListView fileFujianGv;
    // 是否开启追随
    boolean iszuisui = false;
    /**
     * Shows the same lists instance that uploads and server file picks append to, so each append
     * must be followed by notifyDataSetChanged.
     */
    private EmailFileAdapter adapter;
    //弹出框
    private MakeTureDialog makeDialog;
    /**
     * Rebuilt each time a template comes back, so each dialog's button acts on that result's own
     * data.
     */
    private BackTrueDialog callDialog;
    private String shoujianrens;//收件人
    private String chaosongs;//抄送
    private String misongs;//密送
    private String zhutis;
    private String signContents;
    private String emailcontents;
    /**
     * Id of the record the mail belongs to. It comes from the intent or from the related-item
     * picker, enables the template button, is sent as recordId and builds the page opened after a
     * send that started from home.
     */
    private String recordid;
    /**
     * Attachments in the order they were added; getEmailData joins their fileInfoId values into
     * the attachment parameter.
     */
    private List<EmailFileBean> lists = new ArrayList<>();
    private CallLogLoadingDialog dialogLoading;

    /**
     * True from the moment an upload starts until its callback ends; onClickRight refuses to send
     * while it is set.
     */
    private boolean isPosting = false;
    @Bind(R.id.toast_icon)
    ImageView toastIcon;
    @Bind(R.id.toastHintContents)
    TextView toastHintContents;
    @Bind(R.id.layoutBack)
    LinearLayout layoutBack;
    /**
     * Caller tag from the FROM extra; only the value "home" changes what happens after a
     * successful send.
     */
    private String froms;
    @Bind(R.id.fujian_line)
    View fujianLine;
    @Bind(R.id.email_xiangguan_text)
    TextView emailXiangguanText;
    @Bind(R.id.email_xiangguan_layout)
    LinearLayout emailXiangguanLayout;
    @Bind(R.id.email_xiangguan_line)
    View emailXiangguanLine;

    /**
     * Leaves out FROM, so froms stays null and a successful send simply closes the screen.
     */
    public static void startEmailSendActivity(Context context, String shoujianren, String chaosong, String ziti, String content, String recordid, String signContents) {
        Intent intent = new Intent(context, EmailSendActivity.class);
        intent.putExtra("SHOUJIANREN", shoujianren);
        intent.putExtra("CHAOSONG", chaosong);
        intent.putExtra("ZHUTI", ziti);
        intent.putExtra("CONTENT", content);
        intent.putExtra("RECORDID", recordid);
        intent.putExtra("SIGNCONTENT", signContents);
        context.startActivity(intent);
    }

    /**
     * Same extras plus FROM; passing "home" makes a successful send open the related record's page
     * before closing.
     */
    public static void startEmailSendActivity(Context context, String shoujianren, String chaosong, String ziti, String content, String recordid, String signContents, String from) {
        Intent intent = new Intent(context, EmailSendActivity.class);
        intent.putExtra("SHOUJIANREN", shoujianren);
        intent.putExtra("CHAOSONG", chaosong);
        intent.putExtra("ZHUTI", ziti);
        intent.putExtra("CONTENT", content);
        intent.putExtra("RECORDID", recordid);
        intent.putExtra("SIGNCONTENT", signContents);
        intent.putExtra("FROM", from);
        context.startActivity(intent);
    }

    /**
     * Sets the screen up from the saved tracking flag and the intent extras, then wires listeners,
     * the attachment grid and the editor.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        layoutBack.setVisibility(View.GONE);
        // The tracking flag persists between screens under the key "ZUISUI"; setZhuiSui writes it
        // back once the server accepts a change.
        iszuisui = SharedPreferencesHelper.getBoolean(EmailSendActivity.this, "ZUISUI", false);
        if (iszuisui) {
            emailZuizong.setImageResource(R.drawable.eye_zuizong);
        } else {
            emailZuizong.setImageResource(R.drawable.eye_zuizong_no);
        }

        // Created before any attachment can be picked, because sendFileByUri shows it and the
        // upload callbacks dismiss it.
        dialogLoading = new CallLogLoadingDialog(EmailSendActivity.this, R.style.DialogLoadingTheme);
        setListener();
        setweb();
        adapter = new EmailFileAdapter(this, lists);
        fileFujianGv.setAdapter(adapter);

        contentEdit.setFocusable(true);
        contentEdit.setFocusableInTouchMode(true);
        contentEdit.requestFocus();
        contentEdit.focusEditor();

        contentEdit.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                Matcher matcher = emoji.matcher(text);
                if (matcher.find()) {
                    Toast.makeText(EmailSendActivity.this, "不能输入表情符号", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setListener() {
        headerbar.setOnTitleBarClickListener(this);
        emailZuizong.setOnClickListener(this);
        emailMoban.setOnClickListener(this);
        emailYuyue.setOnClickListener(this);
        emailLianjie.setOnClickListener(this);
        emailXiangguanLayout.setOnClickListener(this);
        // Switches the title bar's send icon between its two images as the recipient field becomes
        // empty or non-empty; onClickRight checks the field again itself.
        shoujianren.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String shoujianrens = shoujianren.getText() + "";
                if (!TextUtils.isEmpty(shoujianrens)) {
                    headerbar.setRightImage(getDrawable( R.drawable.send_email));
                } else {
                    headerbar.setRightImage(getDrawable(R.drawable.send_email_no));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Copies the intent extras into the form fields; any extra that is missing or empty leaves its
     * view blank.
     */
    private void setweb() {
        shoujianrens = getIntent().getStringExtra("SHOUJIANREN");
        chaosongs = getIntent().getStringExtra("CHAOSONG");
        emailcontents = getIntent().getStringExtra("CONTENT");
        zhutis = getIntent().getStringExtra("ZHUTI");
        recordid = getIntent().getStringExtra("RECORDID");
        signContents = getIntent().getStringExtra("SIGNCONTENT");
        froms = getIntent().getStringExtra("FROM");
        if (!TextUtils.isEmpty(shoujianrens)) {
            shoujianren.setText(shoujianrens);
        }
        if (!TextUtils.isEmpty(chaosongs)) {
            chaosong.setText(chaosongs);
        }
        if (!TextUtils.isEmpty(emailcontents)) {
            if (!TextUtils.isEmpty(signContents)) {
                // The signature is put in front of the content; with signature "S" and content "C"
                // the editor gets three breaks followed by "SC".
                emailcontents = signContents + emailcontents;
            }
            // The three leading line breaks put empty lines above the prefilled text in every
            // case, including when there is no content and no signature.
            contentEdit.setHtml("<br/><br/><br/>" + emailcontents);
        } else {
            if (!TextUtils.isEmpty(signContents)) {
                contentEdit.setHtml("<br/><br/><br/>" + signContents);
            } else {
                contentEdit.setHtml("<br/><br/><br/>");
            }

        }
        if (!TextUtils.isEmpty(zhutis)) {
            zhuti.setText(zhutis);
        }
        // The related-item row is offered only when no record id came in; once a record is given
        // it cannot be changed on this screen.
        if (TextUtils.isEmpty(recordid)) {//如果相关记录id为空
            emailXiangguanLayout.setVisibility(View.VISIBLE);
            emailXiangguanLine.setVisibility(View.VISIBLE);
        } else {
            emailXiangguanLayout.setVisibility(View.GONE);
            emailXiangguanLine.setVisibility(View.GONE);
        }
        contentEdit.getSettings().setSupportZoom(false);
    }

    /**
     * Binds the annotated view fields to this activity's layout once onCreate has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    /**
     * Order of checks: no send during an upload, then a non-empty recipient field, then the
     * address format of both fields, then a non-empty subject. Only when all pass are the body and
     * form copied and sendEmail called.
     */
    @Override
    public void onClickRight(View view) {
        if (isPosting) {
            Toast.makeText(this, R.string.fujianshangchuan, Toast.LENGTH_SHORT).show();
        } else {
            // 发送邮件
            shoujianrens = shoujianren.getText() + "";
            shoujianrens = shoujianrens.replaceAll(";", ",");
            shoujianrens = shoujianrens.replaceAll(" ", ",");
            // An empty recipient field returns without any message.
            if (TextUtils.isEmpty(shoujianrens)) {
                return;
            }
            chaosongs = chaosong.getText() + "";
            chaosongs = chaosongs.replaceAll(";", ",");
            chaosongs = chaosongs.replaceAll(" ", ",");
            if (checkGeshi(shoujianrens) && checkGeshi(chaosongs)) {
                zhutis = zhuti.getText() + "";
                if (TextUtils.isEmpty(zhutis)) {
                    // The confirmation dialog is created once and reused; each caller only sets a
                    // new title before showing it.
                    if (makeDialog == null) {
                        makeDialog = new MakeTureDialog(EmailSendActivity.this,
                                R.style.DialogLoadingTheme);
                    }
                    makeDialog.show();
                    makeDialog.setTitle(getString(R.string.tianxiezhuti));
                } else {
                    // The body is read from the editor at this point, so anything inserted by
                    // templates or appointment links is included.
                    emailcontents = contentEdit.getHtml();
                    // layoutBack stays visible until the send request answers; both sendEmail
                    // callbacks hide it again.
                    layoutBack.setVisibility(View.VISIBLE);
                    sendEmail();
                }
            } else {
                if (makeDialog == null) {
                    makeDialog = new MakeTureDialog(EmailSendActivity.this,
                            R.style.DialogLoadingTheme);
                }
                makeDialog.show();
                makeDialog.setTitle(getString(R.string.emailgeshierror));
            }
        }
    }

    private boolean checkGeshi(String emails) {
        boolean isOk = true;
        String[] shoujianrenList = emails.split(",");
        for (int k = 0; k < shoujianrenList.length; k++) {
            if (!TextUtils.isEmpty(shoujianrenList[k])) {
                if (!SystemUtils.isEmail(shoujianrenList[k])) {
                    isOk = false;
                }
            }
        }
        return isOk;
    }

    /**
     * Each branch compares v with one bound view, so exactly the tapped button's branch runs.
     */
    @Override
    public void onClick(View v) {
        // 追随
        if (v == emailZuizong) {
            // The icon changes at once, before the server answers. iszuisui itself changes only in
            // setZhuiSui's success handler, and its failure handler sets the icon back from the
            // unchanged flag.
            if (!iszuisui) {
                setZhuiSui("1");
                emailZuizong.setImageResource(R.drawable.eye_zuizong);
            } else {
                setZhuiSui("0");
                emailZuizong.setImageResource(R.drawable.eye_zuizong_no);
            }
        }
        // 模板
        if (v == emailMoban) {
            // Templates are loaded for a record, so without recordid only a prompt appears and
            // nothing is started.
            if (TextUtils.isEmpty(recordid)) {
                if (makeDialog == null) {
                    makeDialog = new MakeTureDialog(EmailSendActivity.this,
                            R.style.DialogLoadingTheme);

                }
                makeDialog.show();
                makeDialog.setTitle(getString(R.string.email_xiangguan));
            } else {
                // Template and appointment share one request code, so isyuyue is what tells
                // onActivityResult which kind of result came back.
                isyuyue = false;
                Intent intent = new Intent(this, EmailYuyueAndMobanActivity.class);
                intent.putExtra("YUYUE", false);
                intent.putExtra("RECORDID", recordid);
                startActivityForResult(intent, REQUEST_CODE_YUYUE_EMAIL);
            }
        }
        // 预约
        if (v == emailYuyue) {
            isyuyue = true;
            Intent intent = new Intent(this, EmailYuyueAndMobanActivity.class);
            intent.putExtra("YUYUE", true);
            startActivityForResult(intent, REQUEST_CODE_YUYUE_EMAIL);
        }
        // 附件
        if (v == emailLianjie) {
            selectFileFromLocal();
        }
        // 相关项
        if (v == emailXiangguanLayout) {
            Intent intent = new Intent(mContext, EventTaskBusinessActivity.class);
            intent.setClass(mContext, EventTaskBusinessActivity.class);
            intent.putExtra("mMcheng", "xiangguanxiang");
            startActivityForResult(intent, REQUEST_CODE_XIANGGUAN_EMAIL);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the result code first: RESULT_OK carries file, template and appointment
        // results, while the related-item picker answers with result code 11.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // 本地文件
                    case REQUEST_CODE_SELECT_FILE_EMAIL:
                        if (data != null) {
                            Uri uri = data.getData();
                            if (uri != null) {
                                sendFileByUri(uri);
                            }
                        }
                        break;
                    // 预约或模板
                    case REQUEST_CODE_YUYUE_EMAIL:
                        if (data != null) {
                            // An appointment result adds a fixed sentence followed by a link to
                            // the returned address at the cursor, keeping what is already in the
                            // editor.
                            if (isyuyue) {//预约
                                String richengyuyue = data.getStringExtra("RICHENGYUYUE");
                                contentEdit.insertText("这里是我的日程安排，请您");
                                contentEdit.insertLink(richengyuyue, "选择⼀个合适的时间");
                            } else {//模板
                                // A template result is applied only after the user confirms in the
                                // dialog; its right button replaces both the subject and the whole
                                // body, signature included, and its left button leaves the form
                                // unchanged.
                                callDialog = new BackTrueDialog(EmailSendActivity.this,
                                        R.style.DialogLoadingTheme, new BackTrueDialog.BackTrue() {
                                    @Override
                                    public void leftBt() {
                                    }

                                    @Override
                                    public void rightBt() {
                                        // 重新加载邮件内容
                                        zhutis = data.getStringExtra("ZHUTI");
                                        String content = data.getStringExtra("CONTENT");
                                        contentEdit.setHtml(content);
                                        zhuti.setText(zhutis);
                                        callDialog.dismiss();
                                    }
                                });
                                callDialog.show();
                                callDialog.setTextTitle(getString(R.string.charu_moban));
                                callDialog.SetTureText(getString(R.string.charu));
                                callDialog.setNoLine();
                            }
                        }
                        break;
                    case REQUEST_CODE_ZENTARIO_FILE_EMAIL:

                        // A file picked from ZentaRio files is already on the server. It is listed
                        // directly with its id, with no upload.
                        String fileid = data.getStringExtra("FileId");
                        String filetype = data.getStringExtra("FileType");
                        String fileName = data.getStringExtra("FileName");
                        String filedid = data.getStringExtra("FileDatilId");
                        String fileSize = data.getStringExtra("FileSize");

                        // Kept with its server id, so getEmailData sends it alongside uploaded
                        // files; the line under the grid is shown once any attachment exists.
                        EmailFileBean file = new EmailFileBean(fileName, fileid, filetype, fileSize);
                        lists.add(file);
                        fujianLine.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                        break;
                }
                break;
            // Result code 11 from the related-item picker sets recordid, which from then on also
            // enables the template button.
            case 11:
                if (requestCode == REQUEST_CODE_XIANGGUAN_EMAIL) {
                    if (data == null) {
                        return;
                    }
                    recordid = data.getStringExtra("mId");
                    String name = data.getStringExtra("mName");
                    if (!TextUtils.isEmpty(name)) {
                        emailXiangguanText.setText(name);
                    }
                }
        }
    }

    /**
     * Turns a picked local file into an upload. It returns quietly when the uri gives no path and
     * shows a toast when the file is missing.
     */
    protected void sendFileByUri(Uri uri) {
        String filePath = EaseCompat.getPath(this, uri);
        EMLog.i(TAG, "sendFileByUri: " + filePath);
        if (filePath == null) {
            return;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            Toast.makeText(this, R.string.File_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        } else {
            String filename = FileUtil.getFileName(filePath);
            String filetype = null;
            // A name without a dot keeps filetype null, and null is what is passed on to the
            // upload and stored with the attachment.
            if (filename.contains(".")) {
                filetype = StringUtils.getSuffixWithoutContent(filename);
            }
            String filedx = FileSizeUtil.getAutoFileOrFilesSize(filePath);
            // Only sizes labelled in MB are limited: for a size string "25.3MB" the last two
            // characters are cut off, 25.3 is parsed, and since it is at least 20 a dialog appears
            // and nothing is uploaded. A size without "MB" is uploaded whatever its value.
            if (filedx.contains("MB")) {//如果是MB
                String sizeDx = filedx.substring(0, filedx.length() - 2);
                float sizeCur = Float.valueOf(sizeDx);
                if (sizeCur >= 20) {//如果超过20M 不让发送
                    if (makeDialog == null) {
                        makeDialog = new MakeTureDialog(this, R.style.DialogLoadingTheme);
                    }
                    makeDialog.show();
                    makeDialog.setTitle(getString(R.string.email_fujian_chaobiao));
                } else {
                    // The loading dialog is shown before the upload and is dismissed in the upload
                    // callbacks.
                    dialogLoading.show();
                    dialogLoading.settext(getResources().getString(R.string.loading));
                    uploadFile(filename, filePath, filetype, filedx);
                }
            } else {
                dialogLoading.show();
                dialogLoading.settext(getResources().getString(R.string.loading));
                uploadFile(filename, filePath, filetype, filedx);
            }
        }
    }

    /**
     * 选择附件来源
     */
    protected void selectFileFromLocal() {
        // Source chooser for attachments. The camera and gallery rows are hidden, so only the
        // ZentaRio file search and local file entries can be tapped.
        View view = getLayoutInflater().inflate(R.layout.send_ccchat_dialog, null);
        LinearLayout getHeight = (LinearLayout) view.findViewById(R.id.getHeight);
        ImageView imgDismiss = (ImageView) view.findViewById(R.id.imgDismiss);
        RelativeLayout paizhao_layout = (RelativeLayout) view.findViewById(R.id.textPaizhao_layout);
        RelativeLayout xiangce_layout = (RelativeLayout) view.findViewById(R.id.textXiangce_layout);
        TextView textZentario = (TextView) view.findViewById(R.id.textZentario);
        TextView textShowfile = (TextView) view.findViewById(R.id.textShowfile);
        // The chooser dialog cannot be closed by touching outside it, only through its close icon
        // or by choosing a source.
        final Dialog dialog = new Dialog(EmailSendActivity.this, R.style.transparentFrameWindowStyledraft);
        paizhao_layout.setVisibility(View.GONE);
        xiangce_layout.setVisibility(View.GONE);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.transparentFrameWindowStyledraft);
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        WindowManager m = (WindowManager) EmailSendActivity.this.getSystemService(Context.WINDOW_SERVICE);
        dialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.CENTER);
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        xiangce_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiUpgradeUtil.openGallery(EmailSendActivity.this, 1, true);
                dialog.dismiss();
            }
        });
        textZentario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EmailSendActivity.this, FileListSearchActivity.class);
                // Files picked here come back under code 1006 and are added by id, without an
                // upload.
                startActivityForResult(intent, REQUEST_CODE_ZENTARIO_FILE_EMAIL);
                dialog.dismiss();
            }
        });
        textShowfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The local pick comes back under code 1005, whose result goes through
                // sendFileByUri and then uploadFile.
                ApiUpgradeUtil.openGallery(EmailSendActivity.this, REQUEST_CODE_SELECT_FILE_EMAIL, false);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Uploads one local file as multipart form data and, on success, adds it to lists with the
     * server's file id together with the local name, type and size string.
     */
    private void uploadFile(final String filename, final String filePath, final String filetype, final String filedx) {//上传文件

        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.setMultipart(true);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "uploadMultiFile");
        params.addBodyParameter("name", filename);    //文件名称
        params.addBodyParameter("description", "");    //描述
        params.addBodyParameter("Filedata", new File(filePath), "multipart/form-data");    //参数名称，文件

        // xUtils calls onStarted before the transfer, which sets isPosting, and calls onFinished
        // after success, error or cancel, so the flag and the loading dialog are always reset even
        // though the other handlers also reset them.
        x.http().post(params, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dialogLoading.dismiss();
                isPosting = false;
                // Only the first entry of data is used; when result is false or data is empty
                // nothing is added and no message is shown.
                FileInfoSaveEntity fileInfoSaveEntity = new Gson().fromJson(result, FileInfoSaveEntity.class);
                if (fileInfoSaveEntity.result) {
                    if (!ListUtils.isEmpty(fileInfoSaveEntity.data)) {
                        fujianLine.setVisibility(View.VISIBLE);
                        EmailFileBean file = new EmailFileBean(filename, fileInfoSaveEntity.data.get(0).fileId, filetype, filedx);
                        lists.add(file);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dialogLoading.dismiss();
                isPosting = false;
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                dialogLoading.dismiss();
                isPosting = false;
            }

            @Override
            public void onFinished() {
                dialogLoading.dismiss();
                isPosting = false;
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                isPosting = true;
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
            }

        });
    }

    /**
     * 设置追随
     *
     * @param type 是否追随(1是、0否）
     */
    private void setZhuiSui(final String type) {
        // type "1" turns tracking on and "0" turns it off. On success the local flag is set from
        // type.
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        // The server setting is changed first; iszuisui and the stored preference follow only in
        // handleSuccess, so a failed call leaves both unchanged.
        params.addBodyParameter("serviceName", "changeEmailTrackFlag");
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("istrackopen", type);
        HttpXutil.getHttp(params, new ZentarioXutilNodataCallBack() {

            @Override
            public void handleSuccess(String result) {
                // 取反异步更改
                iszuisui = "1".equals(type);
                emailZuizong.setImageResource(iszuisui ? R.drawable.eye_zuizong : R.drawable.eye_zuizong_no);
                SharedPreferencesHelper.putBoolean(EmailSendActivity.this, "ZUISUI", iszuisui);
            }

            @Override
            public void handleFailure(String result) {
                emailZuizong.setImageResource(iszuisui ? R.drawable.eye_zuizong : R.drawable.eye_zuizong_no);
            }
        });
    }

    //发送结果提示
    private void toast_crying(boolean isFail) {
        // Picks the failure or the success layout and shows it as a short custom toast through
        // ToastUtil.
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = null;
        if (isFail) {
            layout = inflater.inflate(R.layout.toast_hint_email_fail, null);
        } else {
            layout = inflater.inflate(R.layout.toast_hint_email, null);
        }
        ToastUtil myToast = new ToastUtil(this, layout, Toast.LENGTH_SHORT);
        myToast.show(50, this);
    }

    //发送邮件
    private void sendEmail() {
        // Posts the mail as one JSON string in the data parameter; getEmailData reads the fields
        // that onClickRight has just filled.
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("serviceName", "sendEmailObject");
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("data", getEmailData());
        HttpXutil.getHttp(params, new ZentarioXutilCallBack<SendEmailBean>(SendEmailBean.class) {
            @Override
            public void handleSuccess(SendEmailBean sendEmail, String result) {
                layoutBack.setVisibility(View.GONE);
                toast_crying(false);
                // Only when the screen was started with FROM "home" does a successful send open
                // the related record's page, built from the root URL and recordid.
                if ("home".equals(froms)) {
                    Intent intent = new Intent(EmailSendActivity.this, BeauInfoActivity.class);
                    intent.putExtra("position", "0");
                    intent.putExtra("web", recordid);
                    intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(recordid));
                    startActivity(intent);
                }
                // Two events are posted so other screens can reload their lists before this one
                // closes.
                Isshuaxin isshuaxin = new Isshuaxin(true);
                EventBus.getDefault().post(isshuaxin);
                EventBus.getDefault().post(new RefreshEvent("email"));
                finish();
            }

            @Override
            public void handleFailure(String result) {
                layoutBack.setVisibility(View.GONE);
                toast_crying(true);
                finish();
            }
        });
    }

    /**
     * Builds the send payload from the fields filled by onClickRight, the tracking flag and the
     * attachment list; a JSONException yields an empty string as the whole payload.
     */
    private String getEmailData() {

        JSONObject param = new JSONObject();
        try {
            param.put("toaddress", shoujianrens);
            param.put("ccaddress", chaosongs);
            param.put("bccaddress", misongs);
            param.put("subject", zhutis);
            param.put("content", emailcontents);
            // Sent here as a JSON boolean, while setZhuiSui sends the same setting as "1" or "0".
            param.put("istrackopen", iszuisui);
            String filesId = "";
            // Joins non-empty ids with commas and never starts with a comma: for ids "", "a", ""
            // and "b" the first is skipped, "a" starts the string, the third is skipped and "b"
            // adds ",b", giving "a,b".
            if (!ListUtils.isEmpty(lists)) {
                for (EmailFileBean fileBean : lists) {
                    if (TextUtils.isEmpty(filesId) && !TextUtils.isEmpty(fileBean.fileInfoId)) {
                        filesId += fileBean.fileInfoId;
                    } else {
                        if (!TextUtils.isEmpty(fileBean.fileInfoId)) {
                            filesId += "," + fileBean.fileInfoId;
                        }
                    }
                }
            }
            param.put("attachment", filesId);
            param.put("recordId", recordid);
        } catch (JSONException ex) {
            ex.printStackTrace();
            return "";
        }
        return param.toString();
    }

    /**
     * Layout given to BaseActivity for this screen; it must contain every id bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_send_email;
    }
}
