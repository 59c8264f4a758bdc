/*
 * Shows a small choice screen for getting a photo: a tap either closes it, starts the camera
 * writing a PNG under photoPath named after the user id, or opens the gallery. The camera and
 * gallery are launched through ApiUpgradeUtil with their own request code. onActivityResult hands
 * each successful result to doPhoto, which turns it into a file path, returns it to the caller
 * under PHOTO_PATHS with RESULT_OK, and finishes. picPath and photoUri hold state between
 * launching the camera or gallery and handling its result.
 */
package com.zentario.mobile.view.file;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.ApiUpgradeUtil;

import java.io.File;

public class FileSelectActivity extends FragmentActivity {

    ImageView ivCloseDialog;
    TextView tvShoot;
    TextView tvSelectPhoto;
    TextView tvSelectFile;

    /**
     * Holds the most recently created instance, set in onCreate.
     */
    public static FileSelectActivity instances = null;
    /**
     * 拍照路径的存放位置
     */
    private static String photoPath = Environment.getExternalStorageDirectory() +
            "/ZentaRio/photo/";
    /**
     * 拍摄
     */
    public static final int SELECT_SHOOT = 1;
    /**
     * 选择已有
     */
    public static final int SELECT_PHOTO = 2;
    /**
     * Extra key under which the chosen path goes back in the result intent.
     */
    public final static String PHOTO_PATHS = "photo_paths";
    private String picPath;
    private Uri photoUri;
    private static final String TAG = "FileSelectActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_select);
        // Must come after setContentView, since binding looks the views up in the layout just set.
        ButterKnife.bind(this);
        instances = this;

        initData();
        initListener();
    }

    private void initData() {
    }

    public void initListener() {
    }


    /**
     * Called by the binder for a click on any bound view; the id picks close, camera or gallery,
     * and an id not listed does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_dialog:
                finish();
                break;
            case R.id.tv_shoot:
                shoot();
                break;
            case R.id.tv_select_photo:
                selectPhoto();
                break;

        }
    }


    /**
     * 选择照片
     */
    private void selectPhoto() {
        // SELECT_PHOTO comes back as requestCode in onActivityResult, where doPhoto reads the
        // chosen Uri.
        ApiUpgradeUtil.openGallery(this, SELECT_PHOTO, false);
    }

    /**
     * 拍照
     */
    private void shoot() {
        picPath = null;
        // Example: user id 42 gives photoPath + "42.png", so each shot by the same user targets
        // the same file.
        String photoName = UserManager.getManager().getUser().userId + ".png";
        File file = new File(photoPath);
        // Creates the folder chain on first use so the camera has a place to write.
        if (!file.exists()) {
            file.mkdirs();
        }
        picPath = photoPath + photoName;
        File schoolOutFile = new File(picPath);
        // picPath keeps this path for doPhoto, which returns it when no Uri gets resolved.
        ApiUpgradeUtil.openCamera(this, SELECT_SHOOT, schoolOutFile);
    }

    /**
     * A gallery pick needs a data Uri and shows a toast and stops without one; a shot keeps
     * picPath unless a MediaStore Uri is set and resolves to another path.
     */
    private void doPhoto(int requestCode, Intent data) {
        if (requestCode == SELECT_PHOTO) {
            if (data == null) {
                Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                return;
            }
            photoUri = data.getData();
            if (photoUri == null) {
                Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                return;
            }
        } else {
            // A shot: up to API 28 the camera wrote to picPath; above it, to the MediaStore entry
            // ApiUpgradeUtil.imageuri, which the query below resolves.
            photoUri = Build.VERSION.SDK_INT > Build.VERSION_CODES.P ? ApiUpgradeUtil.imageuri : null;
        }

        // Resolves the Uri, when there is one, to a file path through the MediaStore DATA column.
        String[] pojo = {MediaStore.Images.Media.DATA};
        @SuppressWarnings("deprecation")
        Cursor cursor = photoUri == null ? null : this.managedQuery(photoUri, pojo, null, null, null);
        // With no Uri or no cursor, picPath keeps what shoot left in it, which is null if no photo
        // was taken in this instance.
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndexOrThrow(pojo[0]);
            // Only the first row's path is used.
            cursor.moveToFirst();
            picPath = cursor.getString(columnIndex);
            cursor.close();
        }
        // A null path means no usable file came back, so a toast is shown and the screen stays
        // open for another choice.
        if (picPath != null) {
            Intent intent = new Intent();
            intent.putExtra(PHOTO_PATHS, picPath);
            setResult(RESULT_OK, intent);
            finish();

        } else {
            Toast.makeText(this, "选择文件不正确!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results go to the default handling only. The camera gives no intent back, as
        // it wrote to the output it was given; doPhoto handles a gallery pick without one.
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        doPhoto(requestCode, data);
        // The superclass still gets the successful result after doPhoto, which may already have
        // called finish.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
