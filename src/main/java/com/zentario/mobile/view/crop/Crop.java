package com.zentario.mobile.view.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

/**
 * 图片裁剪: builds the request for CropImageActivity. The picture at the source Uri is cropped
 * (square with asSquare) and written to the output Uri; the result comes back under REQUEST_CROP,
 * RESULT_OK with the output (getOutput) or RESULT_ERROR with the cause (getError).
 */
public class Crop {
    public static final int REQUEST_CROP = 6709;
    public static final int RESULT_ERROR = 404;

    static final String EXTRA_ASPECT_X = "aspect_x";
    static final String EXTRA_ASPECT_Y = "aspect_y";
    static final String EXTRA_ERROR = "error";

    private final Intent cropIntent;

    public Crop(Uri source) {
        cropIntent = new Intent();
        cropIntent.setData(source);
    }

    public Crop output(Uri output) {
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        return this;
    }

    public Crop asSquare() {
        cropIntent.putExtra(EXTRA_ASPECT_X, 1);
        cropIntent.putExtra(EXTRA_ASPECT_Y, 1);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(getIntent(activity), REQUEST_CROP);
    }

    /**
     * The result comes back to the fragment.
     */
    public void start(Fragment fragment) {
        fragment.startActivityForResult(getIntent(fragment.getContext()), REQUEST_CROP);
    }

    private Intent getIntent(Context context) {
        cropIntent.setClass(context, CropImageActivity.class);
        return cropIntent;
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }
}
