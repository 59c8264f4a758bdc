/*
 * Dialog-style screen that offers download, delete and cancel for a file and answers its caller
 * through the activity result. init reads ids, name and type from the intent, hides the delete
 * option when an iscreat extra is present, and works out a local path and a server URL;
 * onViewClicked, reached through the binder's click listeners, returns those values or an empty
 * result.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.zentario.cloudframe.CApplication;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.base.BaseActivity;

public class FilePreviewDialog extends BaseActivity {


    /**
     * Package-private so the binder in this package can assign them.
     */
    Button filePreviewDownload;
    Button filePreviewDelete;
    Button filePreviewCancle;
    View shanchu_line;
    private String downloadid;
    private String downAttachementid;
    private String savePath = Tools.getImagePath(CApplication.SAVE_FILE_PATH);
    private String loadFilePath;

    private String fileType;
    private String mFileUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init uses filePreviewDelete and shanchu_line, so they must already be bound by the time
        // super.onCreate returns.
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.file_preview_dialog;
    }

    private void init() {
        downloadid = getIntent().getStringExtra("downloadid");
        downAttachementid = getIntent().getStringExtra("downAttachementid");
        fileType = getIntent().getStringExtra("fileType");
        String mUpdataname = getIntent().getStringExtra("name");
        String iscreat = getIntent().getStringExtra("iscreat");
        if (!TextUtils.isEmpty(iscreat)) {
            filePreviewDelete.setVisibility(View.GONE);
            shanchu_line.setVisibility(View.GONE);
        }
        // fileType is appended as given, so name a with type .pdf gives a.pdf; a missing name
        // extra yields null followed by the type, as Java string concatenation does.
        mUpdataname = mUpdataname + fileType;
        loadFilePath = savePath + "/" + mUpdataname;
        // An attachment id takes priority; otherwise the URL comes from downloadid, and it is an
        // empty string when that extra is null.
        if(TextUtils.isEmpty(downAttachementid)){
            mFileUrl = assembleDownloadUrl(downloadid);
        }else{
            mFileUrl = UrlTools.url + UrlTools.FuJianFile + downAttachementid + "&binding=" + AppContext.binding;
        }

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.file_preview_download:
                // The caller gets RESULT_OK with the URL, the local path and down set to true.
                Intent intent = new Intent();
                intent.putExtra("mFileUrl", mFileUrl);
                intent.putExtra("loadFilePath", loadFilePath);
                intent.putExtra("down",true);
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.file_preview_delete:
                // Also RESULT_OK but with no extras, so delete differs from download by the
                // missing down flag and paths.
                setResult(RESULT_OK,new Intent());
                finish();
                break;
            case R.id.file_preview_cancle:
                // Finishing without setResult leaves the default canceled result.
                finish();
                break;
        }
    }

    /**
     * 判断url下载路径是否为空，为空则返回为空，不为空返回拼接后地址
     */
    public static String assembleDownloadUrl(String openIdandsessionId) {
        // Example: id abc gives UrlTools.url, then Fileurlsee, then abc, then &binding= and
        // AppContext.binding.
        if (openIdandsessionId != null) {
            return UrlTools.url + UrlTools.Fileurlsee + openIdandsessionId
                    + "&binding=" + AppContext.binding;
        }
        return "";
    }
}
