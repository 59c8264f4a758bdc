/*
 * Shows a small chooser over the caller that returns one image path, or a list of image entries,
 * as the activity result. onCreate reads the caller's extras and wires the buttons. onClick either
 * answers at once ("old" reply, cancel) or starts the camera, the system gallery or
 * PhotoFolderListActivity, each with its own request code. onActivityResult passes only RESULT_OK
 * replies to doPhoto, which uses the request code to build the path and finish. The static
 * photoPath links the file takePhoto asks the camera to write with the path doPhoto reports back.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.cloudframe.CApplication;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.ImageFolderBean;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.ApiUpgradeUtil;
import com.zentario.mobile.util.ImageCache;
import com.zentario.mobile.util.ImageUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.photo.PhotoUtils;
import com.zentario.mobile.view.base.BaseActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 图片上传选择。
 */

public class SelectPictureActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the camera; doPhoto matches on it to choose the camera branch.
     */
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1; // 拍照获得function
    /**
     * Request code for the single-image gallery pick; doPhoto matches on it to copy and compress
     * the chosen image.
     */
    public static final int SELECT_PIC_BY_PICK_PHOTO = 2; // 相册选取function
    private TextView takePhotoBtn;// 拍照获得
    private TextView pickPhotoBtn;// 手机相册选择
    /**
     * Shown only when the caller passes "isim" as true.
     */
    private TextView huifuPhotoBtn;// 回复图片
    private Button cancelBtn;// 取消
    private LinearLayout dialogLayout;// dialog布局
    /**
     * Cleared in takePhoto and set in doPhoto to the path that goes back to the caller.
     */
    private String picPath = null;// 照片路径
    private String filenames;// 文件名
    /**
     * Set again on every onCreate; takePhoto writes here and doPhoto rebuilds the same path on
     * older SDKs.
     */
    private static String photoPath;
    private boolean isim;

    /**
     * Extra key under which a single path, or the "old" marker, is returned.
     */
    public static final String KEY_PHOTO_PATH = "photo_path";
    /**
     * The "from" extra; only "createandedit" sends the album button to the multi-select picker.
     */
    private String fromcrerate;

    /**
     * Replaced in onCreate by the caller's "list" extra, which is null when the caller sent none.
     */
    public List<ImageFolderBean> listimg = new ArrayList<ImageFolderBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Computed before the try block, so the directory is known even if a view lookup below
        // throws.
        photoPath = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + CApplication.SAVE_PHOTO_PATH)
                .getAbsolutePath();
        // Any exception while reading extras or binding views goes to Tools.handle, and the
        // remaining steps are skipped.
        try {
            isim = getIntent().getBooleanExtra("isim", false);
            fromcrerate=getIntent().getStringExtra("from");
            listimg= (List<ImageFolderBean>) getIntent().getSerializableExtra("list");
            dialogLayout = (LinearLayout) findViewById(R.id.dialog_layout);
            dialogLayout.setOnClickListener(this);
            takePhotoBtn = (TextView) findViewById(R.id.btn_take_photo);
            takePhotoBtn.setOnClickListener(this);
            pickPhotoBtn = (TextView) findViewById(R.id.btn_pick_photo);
            pickPhotoBtn.setOnClickListener(this);
            huifuPhotoBtn = (TextView) findViewById(R.id.btn_huifu_photo);
            huifuPhotoBtn.setOnClickListener(this);
            cancelBtn = (Button) findViewById(R.id.btn_cancel);
            cancelBtn.setOnClickListener(this);
            if (isim) {
                huifuPhotoBtn.setVisibility(View.VISIBLE);
            } else {
                huifuPhotoBtn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Tools.handle(e);
        }

    }


    /**
     * @param v
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Cancel, the background layout and any other id close without setResult, so the caller
        // gets RESULT_CANCELED.
        switch (v.getId()) {
            case R.id.btn_take_photo:
                takePhoto();
                break;
            case R.id.btn_pick_photo:
                pickPhoto();
                break;

            case R.id.btn_huifu_photo:
                Intent i = new Intent();
                // Returns the fixed marker "old" instead of a file path.
                i.putExtra(KEY_PHOTO_PATH, "old");
                setResult(RESULT_OK, i);
                finish();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.dialog_layout:
                finish();
                break;

            default:
                finish();
                break;
        }

    }


    /**
     * @Description 通过拍照获得图片
     */
    private void takePhoto() {
        picPath = null;
        // The name depends only on the user id, so every capture for a user writes to the same
        // file.
        filenames = UserManager.getManager().getUser().userId + ".png";
        File file = new File(photoPath);
        // The camera needs the target directory to exist before it writes the file.
        if (!file.exists()) {
            file.mkdirs();
        }
        int requestcode = SELECT_PIC_BY_TACK_PHOTO;
        File outFile = new File(photoPath, filenames);
        ApiUpgradeUtil.openCamera(this, requestcode, outFile);
    }

    /**
     * @Description 通过手机相册获得图片
     */
    private void pickPhoto() {
        // The constant goes first so that a null "from" extra just falls through to the gallery
        // branch.
        if ("createandedit".equals(fromcrerate)) {
            Intent intent = new Intent(SelectPictureActivity.this, PhotoFolderListActivity.class);
            intent.putExtra("list", (Serializable) listimg);
            // The caller's "maxnum" extra caps the pick and defaults to 1.
            intent.putExtra("max_num", getIntent().getIntExtra("maxnum",1));//允许选择图片的数量
            intent.putExtra("first",1);//是否第一次选择
            // 10002 sends the reply to doPhoto's list branch.
            startActivityForResult(intent, 10002);
        }else {
            int requestcode = SELECT_PIC_BY_PICK_PHOTO;
            ApiUpgradeUtil.openGallery(this, requestcode, true);
        }
    }

    /**
     * @param event
     * @return
     * @see android.app.Activity#onTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs only for touches that no child view consumed, such as a tap on a blank area, and
        // closes the chooser.
        finish();
        return super.onTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed replies are ignored, so the chooser stays open for another choice.
        if (resultCode == RESULT_OK) {
            doPhoto(requestCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @param requestCode 请求码
     * @param data        返回的数据
     * @return void
     * @Description 选择返回处理
     */

    private void doPhoto(int requestCode, Intent data) // 处理返回的相片
    {
        if (requestCode == SELECT_PIC_BY_TACK_PHOTO) {
            // Above Android P, the VM policy is replaced by a default one and the path is resolved
            // from the URI in ApiUpgradeUtil.imageuri.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                picPath = ImageUtil.getAbsoluteImagePath(ApiUpgradeUtil.imageuri, SelectPictureActivity.this);
            } else {
                // Older SDKs rebuild the path takePhoto used: photoPath, a separator, then userId
                // plus ".png".
                picPath = photoPath + File.separator + UserManager.getManager().getUser().userId + ".png";
            }

            Intent i = new Intent();
            i.putExtra(KEY_PHOTO_PATH, picPath);
            setResult(RESULT_OK, i);
            finish();
        }
        if (requestCode == SELECT_PIC_BY_PICK_PHOTO) {
            try {
                // The picked image is decoded, compressed and saved as a copy, e.g. user "u1"
                // gives <external files>/photo/u1.jpg. If any step throws, the error is only
                // printed and no result is set.
                picPath = ImageUtil.getAbsoluteImagePath(data.getData(), SelectPictureActivity.this);
                Bitmap bitmap = BitmapFactory.decodeFile(picPath);
                bitmap = ImageCache.comp(bitmap);
                // This local variable hides the filenames field for this branch.
                String filenames = UserManager.getManager().getUser().userId;
                PhotoUtils.savePhotoToSDCard(getExternalFilesDir(null) + "/photo", filenames + ".jpg", bitmap);
                picPath = getExternalFilesDir(null) + "/photo/" + filenames + ".jpg";
                Intent j = new Intent();
                j.putExtra(KEY_PHOTO_PATH, picPath);
                setResult(RESULT_OK, j);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requestCode ==  10002) {

            // Each entry's path is replaced by a compressed copy named userId plus the current
            // milliseconds, so copies made in one pass do not overwrite each other.
            List<ImageFolderBean> datalist = (List<ImageFolderBean>) data.getSerializableExtra("list");
            for (int i = 0; i < datalist.size(); i++) {
                try {
                    picPath = datalist.get(i).path;
                    Bitmap bitmap = BitmapFactory.decodeFile(picPath);
                    bitmap = ImageCache.comp(bitmap);
                    String filenames = UserManager.getManager().getUser().userId + System.currentTimeMillis();
                    PhotoUtils.savePhotoToSDCard(getExternalFilesDir(null) + "/photo", filenames + ".jpg", bitmap);
                    picPath = getExternalFilesDir(null) + "/photo/" + filenames + ".jpg";
                    // Assigned last, so an entry whose decode or save throws keeps its original
                    // path.
                    datalist.get(i).path=picPath;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Intent j = new Intent();
            // The whole list goes back under "list", not under KEY_PHOTO_PATH.
            j.putExtra("list", (Serializable) datalist);
            setResult(RESULT_OK, j);
            finish();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.add_pic_layout;
    }
}
