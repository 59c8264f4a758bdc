/*
 * Shows a service PDF and, after signing, the signed copy. On init the activity either decodes a
 * Base64 PDF passed in the DATA extra or, when that extra is empty, posts the recordID and mubanID
 * extras to the template endpoint and decodes the templatePdf it returns. Both paths write
 * fileservice.pdf under savePath and display it. The getqianming button opens GetNameActivity, and
 * the callback registered with ConnectionStateListenerManager later downloads a file as
 * serviceall.pdf, displays it and wires the header's search action to SheetActivity. openFile
 * renders through TbsReaderView when it can pre-open PDFs and otherwise falls back to a PDFView.
 */
package com.zentario.mobile.view.activity;

import Decoder.BASE64Decoder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.model.ServiceModel;
import com.zentario.cloudframe.net.async.ZentarioXutilNoRecodeCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.ServiceExpandableListAdapter;
import com.zentario.mobile.bean.MyApprovalItem;
import com.zentario.mobile.manager.ConnectionStateListenerManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.base.BaseFragmentActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Also receives MenuToggleEventR through EventEngine between register in init and unRegister in
 * onDestroy.
 */
public class ServiceAppointActivity extends BaseFragmentActivity implements ZentaRioTitleBar.OnTitleBarClickListener,
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, ZentaRioTitleBar.OnTitleBarSearchClickListener, IEventLife, TbsReaderView.ReaderCallback {


    @Bind(R.id.header)
    ZentaRioTitleBar headerbar;
    @Bind(R.id.service_expandable)
    ExpandableListView serviceRecycle;
    @Bind(R.id.fr_file_preview)
    RelativeLayout fr_file_preview;
    @Bind(R.id.getqianming)
    TextView getqianming;
    /**
     * pdf_other shows the decoded template and pdf_other1 the downloaded file; each display path
     * makes one visible and hides the other.
     */
    @Bind(R.id.pdf_other)
    PDFView pdf_other;
    @Bind(R.id.pdf_other1)
    PDFView pdf_other1;

    /**
     * Created in initView and recreated after each successful download; openFile calls preOpen on
     * it, so it must exist before any file is opened.
     */
    private TbsReaderView mTbsReaderView;


    /**
     * Directory for both PDFs, fixed when the activity is constructed: fileservice.pdf holds the
     * decoded template and serviceall.pdf the downloaded file.
     */
    private String savePath = Tools.getImagePath(CApplication.SAVE_FILE_PATH);

    ServiceExpandableListAdapter adapter;

    private ArrayList<String> groupList = new ArrayList<>();
    Map<String, List<MyApprovalItem>> map = new HashMap<String, List<MyApprovalItem>>();

    @Bind(R.id.ll_pdf_new)
    LinearLayout ll_pdf_new;

    @Override
    public void onCallBackAction(Integer actionId, Object obj1, Object obj2) {

    }

    /**
     * Set true once a downloaded file has been displayed.
     */
    boolean isFenxiang = false;

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: initView must run before the savePDF or statusService paths below,
        // because openFile uses mTbsReaderView.
        super.init(savedInstanceState);
        register();
        initheader();
        initView();
        initListener();
        // Called back from the signature page once the signed file is ready to download
        ConnectionStateListenerManager.getInstance().setConnectionStateListener(new GetNameActivity.DownLoad() {
            // The download runs asynchronously, so these fields are all set before onClickSearch
            // reads reportTemplateId.
            @Override
            public void ServiceDown(String fileName, String fileId, String fileWenjianId, String templateId) {
                // Shows a waiting dialog that DownLoadPDF's callbacks dismiss on both success and
                // failure.
                showWainting(getString(R.string.zhengzaijiazais));
                FileName = fileName;
                DownLoadPDF(fileId);
                reportTemplateId = templateId;
                FileID = fileId;
                FilewenjianID = fileWenjianId;
            }
        });
        // A non-empty DATA extra is treated as the Base64 PDF itself, so no request is made;
        // otherwise the template is fetched from the server.
        if (TextUtils.isEmpty(getIntent().getStringExtra("DATA"))) {
            statusService();
        } else {
            savePDF(getIntent().getStringExtra("DATA"));
        }
    }

    private void initView() {
        // Passing this as the ReaderCallback routes reader actions to onCallBackAction, which
        // ignores them.
        mTbsReaderView = new TbsReaderView(this, this);
        fr_file_preview.addView(mTbsReaderView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    private void initListener() {
        getqianming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ServiceAppointActivity.this, GetNameActivity.class);
                // Forwards the same record and template ids this activity received, so the signing
                // page works on the same record.
                intent.putExtra("recordID", getIntent().getStringExtra("recordID"));
                intent.putExtra("mubanID", getIntent().getStringExtra("mubanID"));
                startActivity(intent);
            }
        });
    }

    public void statusService() {


        // Builds a JSON POST authenticated by the binding header; for example, extras recordID R1
        // and mubanID M1 give the body {"recordId":"R1","id":"M1"}.
        RequestParams params = new RequestParams(UrlManager.getRootUrl() + "/api/reporttemplate/getTemplatePdf");
        //添加header(如果有的话)
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.addHeader("Content-Type", "application/json");
        params.setAsJsonContent(true);
        try {
            JSONObject json = new JSONObject();
            json.put("recordId", getIntent().getStringExtra("recordID"))
                    .put("id", getIntent().getStringExtra("mubanID"));

            params.setBodyContent(json.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }


        HttpXutil.postHttp(params, new ZentarioXutilNoRecodeCallBack() {
            @Override
            public void handleSuccess(String result) {
                LogUtils.d("request----", "Success:     " + result);
                ServiceModel servicesModel = new Gson().fromJson(result, ServiceModel.class);
                // Only a response whose data type equals templatePdf is decoded; any other type or
                // missing data leaves the screen unchanged and shows no message.
                if (servicesModel != null && servicesModel.getData() != null) {
                    if (null != servicesModel.getData().getType() && "templatePdf".equals(servicesModel.getData().getType())) {
                        savePDF(servicesModel.getData().getTemplatePdf());
                    }
                }

            }

            @Override
            public void handleFailure(String msg) {

                // On failure, shows a toast built from the custom white_crying_face layout instead
                // of the plain Toast that DownLoadPDF uses.
                View toast = LayoutInflater.from(ServiceAppointActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                TextView text = (TextView) toast.findViewById(R.id.white_crying_face_titles);
                text.setText("接口请求失败，请稍后再试");
                ToastUtil toastUtil = new ToastUtil(ServiceAppointActivity.this, toast, Toast.LENGTH_SHORT);
                toastUtil.Indefinite(ServiceAppointActivity.this, "", 3000).show();

            }
        });

    }

    /**
     * 组装文件下载地址
     */
    public String assembleDownloadUrl(String fileidURL) {
        // Returns an empty string for null. Otherwise, for example, fileId 42 with is131 false
        // gives the root URL +
        // /distributor.action?serviceName=downloadFile&isAttachement=true&fileId=42&binding=
        // followed by the current server binding.
        if (fileidURL == null)
            return "";
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(UrlManager.getRootUrl());
        urlBuilder.append(CApplication.is131 ? "/mobileInterface.action" : "/distributor.action");
        urlBuilder.append("?serviceName=downloadFile&isAttachement=true&fileId=");
        urlBuilder.append(fileidURL);
        urlBuilder.append("&binding=");
        String binding = RunTimeManager.getInstance().getServerBinding();
        urlBuilder.append(binding);
        return urlBuilder.toString();
    }

    /**
     * 组装文件下载地址
     */
    public String assembleDownloadUrl1(String fileidURL) {
        if (fileidURL == null)
            return "";
        StringBuilder urlBuilder = new StringBuilder();
        // Same shape as assembleDownloadUrl, but the base comes from UrlTools and the binding from
        // AppContext instead of RunTimeManager.
        urlBuilder.append(UrlTools.url);
        urlBuilder.append(UrlTools.Fileurlsee);
        urlBuilder.append(fileidURL);
        urlBuilder.append("&binding=");
        String binding = AppContext.binding;
        urlBuilder.append(binding);
        return urlBuilder.toString();
    }


    public void DownLoadPDF(String fileId) {
        HttpUtils httpUtils = new HttpUtils();
        // Every call targets the same serviceall.pdf path under savePath.
        httpUtils.download(assembleDownloadUrl(fileId), savePath + "/serviceall.pdf", true, true, new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                // The old reader is stopped and removed, and a fresh one is added before opening,
                // so each downloaded file is opened in a new TbsReaderView instance.
                fr_file_preview.removeAllViews();
                if (mTbsReaderView != null) {
                    mTbsReaderView.onStop();
                }
                initView();
                dismissWainting();
                pdf_other.setVisibility(View.GONE);
                pdf_other1.setVisibility(View.VISIBLE);
                openFile(savePath + "/serviceall.pdf", pdf_other1);
                // Replaces the grey service_fenxiang_hui icon set in initheader and registers this
                // activity as the search listener, which leads to onClickSearch.
                headerbar.setSearchImgNew(R.drawable.service_fenxiag);
                headerbar.setmOnTitleBarSearchClickListener(ServiceAppointActivity.this);
                isFenxiang = true;

            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On failure the waiting dialog is dismissed and whatever document was already
                // shown stays on screen.
                dismissWainting();
                Toast.makeText(ServiceAppointActivity.this, "接口请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
            }
        });
    }

    public void savePDF(String data) {
        // Template data always goes to fileservice.pdf. Decode or write errors are caught here and
        // only printed, leaving the view as it was.
        File pdffile = new File(savePath + "/fileservice.pdf");
        try {
            decoderBase64File(data, pdffile, savePath + "/fileservice.pdf");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openFile(String path, PDFView pdf_new) {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", path);
        // The TBS reader receives the file path plus the external storage directory as its temp
        // path.
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
        // preOpen chooses the renderer. If it returns true, the TBS reader in fr_file_preview is
        // shown and ll_pdf_new is hidden. If it returns false, the reader is hidden and the given
        // PDFView loads the file with default page 1, vertical scrolling, double-tap enabled and
        // swiping disabled.
        if (mTbsReaderView.preOpen("pdf", false)) {
            ll_pdf_new.setVisibility(View.GONE);
            fr_file_preview.setVisibility(View.VISIBLE);
            mTbsReaderView.openFile(bundle);
        } else {
            ll_pdf_new.setVisibility(View.VISIBLE);
            fr_file_preview.setVisibility(View.GONE);
            pdf_new.fromFile(new File(path))
                    .defaultPage(1)
                    .enableDoubletap(true)
                    .swipeHorizontal(false)
                    .enableSwipe(false)
                    .load();
        }

    }

    public void decoderBase64File(String base64Code, File file, String path) throws Exception {
        // The whole Base64 string is decoded into memory and written in one call, and the stream
        // is closed in finally even if the write fails. pdf_other is shown and opened only after a
        // successful write.
        byte[] buffer = new BASE64Decoder().decodeBuffer(base64Code);
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(buffer);
        } finally {
            out.close();
        }
        pdf_other.setVisibility(View.VISIBLE);
        pdf_other1.setVisibility(View.GONE);
        openFile(path, pdf_other);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        // Returning true consumes group clicks, so the list does not run its default expand or
        // collapse on tap; child clicks return false and are left unhandled.
        return true;
    }

    private String reportTemplateId = "";
    private String FileID = "";
    private String FilewenjianID = "";
    private String FileName = "";

    private void initheader() {
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setSearchImgNew(R.drawable.service_fenxiang_hui);

    }

    @Override
    public void onEventMainThread(MenuToggleEventR event) {
        // menu_R comes from the base activity; when it is null the event is ignored.
        if (menu_R == null)
            return;
        // Reacts only to toggle events whose open flag is false: it toggles menu_R and then
        // reloads through initRequestDataTz.
        if (event.isToggle && !event.open) {
            menu_R.toggle();
            initRequestDataTz();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // Posts a MenuToggleEventR through EventEngine instead of toggling the menu directly;
        // handling happens in onEventMainThread.
        EventEngine.post(new MenuToggleEventR(false, true));
    }

    @Override
    public void onClickSearch(View v) {
        // Without a template id set by the download callback, the search click does nothing.
        if (TextUtils.isEmpty(reportTemplateId)) {
            return;
        }
        Intent intent = new Intent(ServiceAppointActivity.this, SheetActivity.class);
        intent.putExtra("recordID", getIntent().getStringExtra("recordID"));
        intent.putExtra("reportTemplateId", reportTemplateId);
        // Sends FilewenjianID as the fileId extra, not FileID.
        intent.putExtra("fileId", FilewenjianID);
        startActivity(intent);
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
    public int getLayoutId() {
        return R.layout.activity_service_appoint;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the EventEngine subscription made in init and stops the current reader view.
        unRegister();
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
    }

}
