/*
 * Edits the name and description of one file on the server. init reads the "infoId" extra and,
 * when it is present, POSTs "editFileDetail" to fill both fields, closing the screen if the
 * request fails. Saving trims both fields. An empty title shows the warning row and a marked
 * background. Any other title is POSTed as "saveEditFileDetail", and a reply with returnCode "1"
 * updates FilePostParser, sets result 101 and closes. The title watcher and a tap on the title
 * both undo the warning's background.
 */
package com.zentario.mobile.view.file;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.file.FileBriefEntity;
import com.zentario.mobile.entity.file.FileInfoSaveEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.parser.FilePostParser;
import com.zentario.mobile.util.FileUtil;
import com.zentario.mobile.view.base.BaseActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 文件编辑
 */
public class FileEditActivity extends BaseActivity {
    TextView tvCancel;
    TextView tvSave;
    LinearLayout llCheckTitle;
    EditText etFileTitleContent;
    EditText etFileDescContent;
    /**
     * This stays null or empty when the extra is missing. The load is then skipped, but
     * saveFileInfoToServer still sends it as the id.
     */
    private String fileId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Starts the load first, then attaches the title watcher. Both use views that the binder has
     * already set.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initData();
        initListener();
    }

    private void initListener() {
        etFileTitleContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean isEmpty="".equals(s);
                // Any text in the title hides the warning row and restores the normal background
                // that saveFileInfo replaced. An empty title leaves the warning as it is.
                if (s.length()==0|isEmpty) {
                } else {
                    llCheckTitle.setVisibility(View.GONE);
                    etFileTitleContent.setBackgroundResource(R.drawable.create_event_task_shape);
                }
            }
        });
    }

    private void initData() {
        fileId = getIntent().getStringExtra("infoId");
        if (fileId!=null&&!"".equals(fileId)){
            getFileNameAndDesc();
        }
    }

    /**
     * Puts the name that FileUtil derives from the given id into the title field.
     */
    private void getFileNameAndShow(String fileLoadId) {
        String fileName = FileUtil.getFileName(fileLoadId);
        etFileTitleContent.setText(fileName);
    }

    /**
     * Back closes the screen without saving and consumes the key event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Views are told apart by id. A tap on the title only restores its normal background, just
     * like typing does, and ids not listed here do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_file_title_content:
                etFileTitleContent.setBackgroundResource(R.drawable.create_event_task_shape);
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_save:
                saveFileInfo();
                break;
        }
    }
    /**
     * 获取文件名称以及描述
     */
    private void getFileNameAndDesc() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "editFileDetail");
        params.addBodyParameter("id", fileId);
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                FileBriefEntity fileNameAndContentEntity = gson.fromJson(responseInfo.result, FileBriefEntity.class);
                // Fields are filled only when the reply's result flag is true and data is present.
                // A null description is shown as an empty field.
                if (fileNameAndContentEntity.result&&fileNameAndContentEntity.data!=null){
                    etFileTitleContent.setText(fileNameAndContentEntity.data.name);
                    etFileDescContent.setText(fileNameAndContentEntity.data.description==null?"":fileNameAndContentEntity.data.description);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Without the loaded values a save would overwrite the server data, so close.
                Toast.makeText(FileEditActivity.this, getResources().getString(R.string.datafaild), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
    private void saveFileInfo() {
        // Trimming makes a title of only spaces count as empty. For example, "   " becomes "", so
        // the warning shows and no request is sent.
        if ("".equals(etFileTitleContent.getText().toString().trim())) {
            llCheckTitle.setVisibility(View.VISIBLE);
            etFileTitleContent.setBackgroundResource(R.drawable.bitianmeitian);
        } else {
            saveFileInfoToServer(etFileTitleContent.getText().toString().trim(),etFileDescContent.getText().toString().trim());
        }
    }

    /**
     * fileName is final because the success callback uses it after this method returns.
     */
    private void saveFileInfoToServer(final String fileName, String desc) {
        //将文件名称和描述保存到服务器
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "saveEditFileDetail");
        params.addBodyParameter("id", fileId);
        params.addBodyParameter("name", fileName);
        params.addBodyParameter("description", desc);

        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson=new Gson();
                FileInfoSaveEntity saveEntity=gson.fromJson(responseInfo.result,FileInfoSaveEntity.class);
                // Success needs both a true result and the exact string "1". Any other reply
                // leaves the screen open and shows no message.
                if (saveEntity.result&&"1".equals(saveEntity.returnCode)){
                    // Records the new name for this id in the FilePostParser singleton before the
                    // screen closes.
                    FilePostParser.getInstance().setEdit(fileName,fileId);
                    showCenterToast(getResources().getString(R.string.file_save_successfully));
                    Intent intent=new Intent();
                    // Result code 101 with an empty intent is how the calling screen learns that
                    // the save succeeded.
                    setResult(101,intent);
                    finish();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Toast.makeText(FileEditActivity.this,getResources().getString(R.string.file_save_failure),Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Cuts at the last dot: "report.v2.pdf" gives "report.v2", "notes" has no dot and comes back
     * whole, ".cfg" gives "", and null gives "".
     */
    public String getFileNameWithoutSuffix(String fileName) {
        if (fileName==null){
            return "";
        }else {
            int dotIndex = fileName.lastIndexOf(".");
            if (dotIndex < 0) {
                return fileName;
            }
            return fileName.substring(0,dotIndex);
        }
    }

    /**
     * The layout must contain every id that the binder requires, or binding fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_file_edit;
    }
}
