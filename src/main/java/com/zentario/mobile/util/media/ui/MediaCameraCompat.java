/*
 * Starts the system camera to take a photo into a file it names, and keeps the details of that
 * capture. Each dispatchCaptureIntent call stores the context, creates a timestamped JPEG file
 * under the app's external pictures directory, or the cache directory when that storage isn't
 * mounted, and sets the file's URI as the capture output. Path, URI, date and name stay in fields,
 * so the getters describe only the latest dispatch and are read after the camera result returns.
 */
package com.zentario.mobile.util.media.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.os.EnvironmentCompat;
import androidx.fragment.app.Fragment;

import com.zentario.mobile.util.ApiUpgradeUtil;
import com.zentario.mobile.util.media.ui.bean.FileItem;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 通过系统的相机应用，拍摄图片，并进行保存
 */
public class MediaCameraCompat {
    /**
     * Optional subfolder under the pictures directory; the public constructor passes null, so
     * photos go straight into the pictures directory.
     */
    private String directory = "";
    private File photoFile = null;
    private Uri mCurrentPhotoUri;
    private String mCurrentPhotoPath;
    private Date date;
    private String imageFileName;
    private Context context;

    private MediaCameraCompat(String directory) {
        this.directory = directory;
    }

    public MediaCameraCompat() {
        this(null);
    }


    public static boolean hasCameraFeature(Context context) {
        return context.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }


    public void dispatchCaptureIntent(Fragment fragment, int requestCode) {
        // context must be set before createIntent, because createImageFile and
        // ApiUpgradeUtil.getFileUri both read it.
        context = fragment.getContext();
        Intent takePictureIntent = createIntent();
        fragment.startActivityForResult(takePictureIntent, requestCode);
    }


    public void dispatchCaptureIntent(Activity activity, int requestCode) {
        context = activity;
        Intent takePictureIntent = createIntent();
        activity.startActivityForResult(takePictureIntent, requestCode);
    }

    private Intent createIntent() {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            // On an IOException photoFile keeps its previous value, null before any capture, and
            // then no output extra is set.
            photoFile = createImageFile();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        if (photoFile != null) {
            mCurrentPhotoPath = photoFile.getAbsolutePath();
            mCurrentPhotoUri = ApiUpgradeUtil.getFileUri(context, photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri);
            // The write grant lets the camera app write the photo to this URI.
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        return takePictureIntent;
    }


    private File createImageFile() throws IOException {
        date = new Date();
        // The pattern gives names like JPEG_<8 digits>_<6 digits>.jpg, so two captures in the same
        // second get the same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(date);
        imageFileName = String.format("JPEG_%s.jpg", timeStamp);

        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!TextUtils.isEmpty(directory)) {
            storageDir = new File(storageDir, directory);
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
        }
        File file = new File(storageDir, imageFileName);

        // Falls back to the internal cache directory when storage for that file isn't mounted.
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(file))) {
            file = new File(context.getCacheDir(), imageFileName);
        }
        return file;
    }


    public Uri getCurrentPhotoUri() {
        return mCurrentPhotoUri;
    }

    //返回拍照的文件对象
    public FileItem getFileItem() {
        String size;
        if (photoFile != null) {
            // The size in bytes is read when this is called, so it reflects the photo only after
            // the camera has written it; without a file it is "0".
            size = String.valueOf(photoFile.length());
        } else {
            size = "0";
        }
        // Reads date and imageFileName, which createImageFile sets, so a capture must be
        // dispatched first; the URI is parsed from the plain file path.
        FileItem result = new FileItem("", "image/jpg", imageFileName, size, 0, date.getTime(), date.getTime(), Uri.parse(mCurrentPhotoPath));
        return result;
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }
}
