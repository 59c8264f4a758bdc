/*
 * Collects a typed name and a hand-drawn signature, then uploads the signature as a JPEG together
 * with report metadata. The name field's watcher and MDrawLineView's TongZhi callback both switch
 * the save button between an enabled orange state and a disabled gray one. Pressing save shows a
 * waiting indicator, asks for storage permissions, writes the bitmap under the external storage
 * directory and, if the file exists afterwards, posts it as multipart to the server. A successful
 * upload hands the returned ids to ConnectionStateListenerManager and closes the screen; a failed
 * upload or a missing file dismisses the indicator and leaves the screen open.
 */
package com.zentario.mobile.view.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.ConnectionStateListenerManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.ServiceNameSaveModel;
import com.zentario.mobile.util.MDrawLineView;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.base.BaseActivity;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class GetNameActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These five view fields are assigned by GetNameActivity$$ViewBinder.bind and nulled by its
     * unbind; onCreate dereferences them right after super.onCreate, so they must be bound by
     * then.
     */
    EditText nameEdit;
    TextView clearName;
    MDrawLineView drawname;
    TextView btnCancel;
    TextView saveName;
    public DownLoad mDownload = null;
    /**
     * True while the name field holds at least one character; it is passed to drawname each time
     * the text changes.
     */
    public boolean isCandraw = false;

    @Override
    public int getLayoutId() {
        return R.layout.get_name_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearName.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        saveName.setOnClickListener(this);
        // Starts the drawing view with isCandraw still false, since no name has been typed yet.
        drawname.setTongZhiFace(this, isCandraw);
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Save is enabled only when a name is present and drawname already returns a
                // bitmap; typing a name before drawing leaves save gray until the TongZhi callback
                // below enables it.
                if (s != null && s.length() > 0) {
                    isCandraw = true;
                    if (drawname.getBitmap() != null) {
                        saveName.setTextColor(getResources().getColor(R.color.color_e5851a));
                        saveName.setEnabled(true);
                    } else {
                        saveName.setTextColor(getResources().getColor(R.color.color_gray));
                        saveName.setEnabled(false);
                    }
                    drawname.setTongZhiFace(GetNameActivity.this, isCandraw);
                } else {
                    isCandraw = false;
                    saveName.setTextColor(getResources().getColor(R.color.color_gray));
                    saveName.setEnabled(false);
                    drawname.setTongZhiFace(GetNameActivity.this, isCandraw);
                }
            }
        });
        // This overload registers a listener rather than a flag; isPassName from the drawing view
        // alone decides the save button's state, without looking at the name field.
        drawname.setTongZhiFace(new MDrawLineView.TongZhiActivity() {
            @Override
            public void TongZhi(boolean isPassName) {
                if (isPassName) {
                    saveName.setTextColor(getResources().getColor(R.color.color_e5851a));
                    saveName.setEnabled(true);
                } else {
                    saveName.setTextColor(getResources().getColor(R.color.color_gray));
                    saveName.setEnabled(false);
                }
            }
        });
    }

    public void SendNameFile(String fileUrl) {
        // The signature date is the current local time as text in the yyyy/MM/dd HH:mm:ss pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date da = new Date(System.currentTimeMillis());
        String format = sdf.format(da);
        RequestParams params = new RequestParams(UrlManager.getRootUrl() + "/api/reporttemplate/saveAutographTemplatePdf");
        // The binding header comes from RunTimeManager, and the body is multipart so the file and
        // the JSON data travel as separate parts.
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.addHeader("Content-Type", "multipart/form-data");
        params.setMultipart(true);
        // The path is the one savePhotoToSDCard just wrote to. The upload is started only when
        // that write succeeded.
        params.addBodyParameter("file", new File(fileUrl));
        try {
            // The data part carries the template id and record id from the intent extras mubanID
            // and recordID; if building it throws, addBodyParameter is skipped and the request is
            // posted with the file alone.
            JSONObject dataobj = new JSONObject();
            dataobj.put("id", getIntent().getStringExtra("mubanID"));
            dataobj.put("recordId", getIntent().getStringExtra("recordID"));
            dataobj.put("signatory", nameEdit.getText());
            dataobj.put("signaturedate", format);
            dataobj.put("fileType", "jpg");
            params.addBodyParameter("data", dataobj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<ServiceNameSaveModel.DataBean>(ServiceNameSaveModel.DataBean.class) {
            @Override
            public void handleSuccess(ServiceNameSaveModel.DataBean data, String url) {
                dismissWainting();
                // The four returned values are forwarded only when an attachment id is present,
                // but the screen finishes after any successful response, including one with null
                // data.
                if (data != null && !TextUtils.isEmpty(data.getAttachementId())) {
                    ConnectionStateListenerManager.getInstance().ExecutionDown(data.getFileFileName(), data.getAttachementId(), data.getFileId(), data.getReportTemplateId());
                }
                finish();
            }

            @Override
            public void handleFailure(String msg) {
                // A toast built from a custom layout reports the failure; the activity stays open,
                // so save can be pressed again.
                View inflate1 = LayoutInflater.from(GetNameActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                TextView viewById1 = (TextView) inflate1.findViewById(R.id.white_crying_face_titles);
                viewById1.setText("签名失败");
                new ToastUtil(GetNameActivity.this, inflate1, Toast.LENGTH_SHORT).Indefinite(GetNameActivity.this, "", 3000).show();
                dismissWainting();
            }
        });
    }

    public void saveMyBitmap(Bitmap bitmap) {
        // Nothing happens for a null bitmap.
        if (null != bitmap) {
            ToastCompat permissionToast = ToastCompat.makeTipToast(getString(R.string.permission_write), -1);
            // PermissionX asks for external storage read and write. The tip toast is shown before
            // a re-request explanation, and a settings dialog is offered when the library forwards
            // to settings.
            PermissionX.init(this)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .onBeforeRequestExplain((ipScope, deniedList) -> {
                        permissionToast.show();
                        ipScope.showRequestAgain(deniedList);
                    })
                    .onForwardToSettings((gotoScope, deniedList) -> gotoScope.showForwardToSettingsDialog(deniedList,
                            getString(R.string.permission_from_setting), getString(R.string.permission_ok),
                            getString(R.string.permission_cancel)))
                    .request((allGranted, grantedList, deniedList) -> {
                        // The tip toast is cancelled whatever the outcome, and each branch that
                        // does not start an upload dismisses the waiting indicator.
                        permissionToast.cancel();
                        if (allGranted) {
                            // 保存签名文件到本地，用于提交保存到服务器
                            long mnow = System.currentTimeMillis();
                            savePhotoToSDCard(Environment.getExternalStorageDirectory() + "/PickUp/photo", "autoservice" + mnow + ".jpg", bitmap);
                            // savePhotoToSDCard returns nothing and deletes a file it could not
                            // fully write, so existence is the only success signal here.
                            if (new File(Environment.getExternalStorageDirectory() + "/PickUp/photo/autoservice" + mnow + ".jpg").exists()) {
                                SendNameFile(Environment.getExternalStorageDirectory() + "/PickUp/photo/autoservice" + mnow + ".jpg");
                            } else {
                                dismissWainting();
                            }
                        } else {
                            dismissWainting();
                        }
                    });
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into path/photoName and creates the directory if
     * needed; nothing is written unless external storage is mounted.
     */
    public void savePhotoToSDCard(String path, String photoName, Bitmap bitmap) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(path, photoName);
                FileOutputStream fos = null;
                // saved turns true only after compress reports success and the stream has been
                // flushed and closed; otherwise finally deletes the file, so a null bitmap or a
                // failed compress leaves no file behind.
                boolean saved = false;
                try {
                    fos = new FileOutputStream(file);
                    if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                        fos.flush();
                        fos.close();
                        saved = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!saved) {
                        file.delete();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only clear_name, btn_cancel and save_name get this listener in onCreate; any other id
        // closes the screen.
        switch (v.getId()) {
            case R.id.clear_name:
                drawname.clear();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.save_name:
                // The waiting indicator is shown before the permission request so it covers the
                // whole save and upload, and the later callbacks dismiss it.
                showWainting(getString(R.string.zhengzaijiazais));
                saveMyBitmap(drawname.getBitmap());
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void SetDownLoad(DownLoad download) {
        this.mDownload = download;
    }

    /**
     * DownLoad.ServiceDown takes the same four values that a successful upload passes to
     * ExecutionDown.
     */
    public interface DownLoad {
        void ServiceDown(String FileFileName, String AttachementId, String mFileId, String ReportTemplateId);
    }

}
