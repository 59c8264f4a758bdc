/*
 * Loads a local image into a photo view through AsyncTask. onPreExecute picks which of the spinner
 * and the view to show, doInBackground decodes a bitmap scaled to the given width and height on a
 * worker thread, and onPostExecute caches and displays it or a default image. The callbacks run in
 * that order, and the task holds the context and views until it finishes.
 */
package com.zentario.mobile.im_huanxin.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.zentario.mobile.R;
import com.zentario.mobile.im_huanxin.model.EaseImageCache;
import com.zentario.mobile.im_huanxin.widget.photoview.EasePhotoView;
import com.hyphenate.util.ImageUtils;

/**
 * 类说明:加载本地大图
 */

public class EaseLoadLocalBigImgTask extends AsyncTask<Void, Void, Bitmap> {
    private String path;
    private EasePhotoView photoView;
    private int width;
    private int height;
    private ProgressBar pb;
    private Context context;

    public EaseLoadLocalBigImgTask(Context context,String path, EasePhotoView photoView, ProgressBar pb, int width, int height) {
        this.context=context;
        this.path = path;
        this.photoView = photoView;
        this.pb = pb;
        this.width = width;
        this.height = height;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The EXIF rotation is read on the main thread before the decode starts; the photo view is
        // made invisible rather than gone, so its layout space is kept while the spinner shows.
        int degree = ImageUtils.readPictureDegree(path);
        if (degree != 0) {// 只有需要旋转时需要显示loading进度
            pb.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.INVISIBLE);
        } else {
            pb.setVisibility(View.INVISIBLE);
            photoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        // A null result is tolerated, since onPostExecute replaces it with the default image.
        return ImageUtils.decodeScaleImage(path, width, height);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // Both views are reset here whichever branch onPreExecute took.
        pb.setVisibility(View.INVISIBLE);
        photoView.setVisibility(View.VISIBLE);
        if (bitmap != null) {
            // Only successful decodes are cached under their file path, so the default image never
            // enters the cache and a later load decodes again.
            EaseImageCache.getInstance().put(path, bitmap);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ease_default_image);
        }
        photoView.setImageBitmap(bitmap);
    }
}
