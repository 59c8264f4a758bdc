/*
 * Requests runtime permissions through PermissionX and, once all of them are granted, launches the
 * system camera or a content picker. Launching uses startActivityForResult with the caller's
 * request code. While the request is pending, a tip toast explains the permissions and is
 * cancelled when the outcome arrives. Denied permissions lead to a re-request prompt or a dialog
 * that points to settings. For the camera, the output Uri is chosen by SDK level and kept in the
 * static imageuri, so the activity's result handler can find the photo.
 */
package com.zentario.mobile.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.zentario.mobile.R;
import com.zentario.mobile.util.toast.ToastCompat;
import com.permissionx.guolindev.PermissionX;

import java.io.File;

/**
 * 申请权限后打开相机或相册
 */

public class ApiUpgradeUtil {
    /**
     * Set by startCamera just before launch and read back through getUri. It is shared by all
     * callers, so a second capture started before the first result is handled replaces it.
     */
    public static Uri imageuri;
    public static void openCamera(final FragmentActivity activity, final int result, final File imgFile) {
        final ToastCompat con = ToastCompat.makeTipToast(activity.getString(R.string.permission_camera_write),-1);
        PermissionX.init(activity)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onBeforeRequestExplain((scope, deniedList) -> {
                    con.show();
                    scope.showRequestAgain(deniedList);
                })
                .onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, activity.getString(R.string.permission_from_setting), activity.getString(R.string.permission_ok), activity.getString(R.string.permission_cancel));
                })
                .request((allGranted, grantedList, deniedList) -> {
                    // The toast is cancelled whatever the outcome. If any permission stays denied,
                    // nothing is launched and the caller's result handler is never reached.
                    con.cancel();
                    if (allGranted) {
                        startCamera(activity, result,imgFile);
                    }
                });
    }




    public static void openGallery(final FragmentActivity activity, final int result, final boolean isImg) {
        final ToastCompat con = ToastCompat.makeTipToast(activity.getString(R.string.permission_write),-1);
        PermissionX.init(activity)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onBeforeRequestExplain((scope, deniedList) -> {
                    con.show();
                    scope.showRequestAgain(deniedList);
                })
                .onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, activity.getString(R.string.permission_from_setting), activity.getString(R.string.permission_ok), activity.getString(R.string.permission_cancel));
                })
                .request((allGranted, grantedList, deniedList) -> {
                    con.cancel();

                    if (allGranted) {
                        startGallery(activity, result,isImg);

                    }
                });
    }



    public static Uri getFileUri(Context context, File imgFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String packageName = context.getPackageName();
            return FileProvider.getUriForFile(context, packageName+".fileProvider", imgFile);
        } else {
            return Uri.fromFile(imgFile);
        }
    }

    /**
     * 创建一条图片地址uri,用于保存拍照后的照片
     *
     * @return 图片的uri
     */

    private static Uri createImageUri(Activity activity) {

        // Inserts an empty row into the MediaStore images collection and returns its content Uri.
        // The external collection is used when storage is mounted, otherwise the internal one;
        // insert can return null.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡,有则保存于外部存储
            ContentValues contentValues = new ContentValues();
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            return uri;
        } else { // 没有SD卡,则保存于内部存储
            return activity.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI,new ContentValues());
        }

    }




    public static void startCamera(Activity activity, int camera, File imgFile) {
        // Without mounted external storage, a short toast is shown and no activity is started.
        if (!hasSdcard()) {
            showMsg(activity,activity.getString(R.string.no_sdcord));
            return;
        }
        Intent intent = new Intent();
        // 指定开启系统相机的Action
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        // Above P, imgFile is ignored and the photo goes to a new MediaStore entry. On P and
        // below, it is written to imgFile through the Uri from getFileUri.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.P){
            uri = createImageUri(activity);
        }else {
            // 根据文件地址创建文件
            File file = imgFile;
            // 把文件地址转换成Uri格式
            uri = getFileUri(activity, file);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 授予uri的临时读取权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        imageuri=uri;
        // 设置系统相机拍摄照片完成后图片文件的存放地址
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // With EXTRA_OUTPUT set, the camera writes the photo to uri. The caller's onActivityResult
        // should read the image from imageuri, not from the returned intent.
        activity.startActivityForResult(intent, camera);
    }

    public Uri getUri(){
        return imageuri;
    }

    /**
     * With isImg true, the picker offers only images. With isImg false, any MIME type is accepted
     * and CATEGORY_OPENABLE limits the choices to items that can be opened as a stream. The chosen
     * item's Uri arrives in the result intent under the given request code.
     */
    public static void startGallery(Activity activity, int Gallery, boolean isImg) {
        if (!hasSdcard()) {
            showMsg(activity,activity.getString(R.string.no_sdcord));
            return;
        }
        if (isImg) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(intent, Gallery);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");//设置类型，任意类型，任意后缀的可以这样写。
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            activity.startActivityForResult(intent, Gallery);
        }

    }



    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts as available, so storage mounted read-only is treated as
        // having no card.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    public static void showMsg(Activity activity,String msg) {

        Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show();

    }
}
