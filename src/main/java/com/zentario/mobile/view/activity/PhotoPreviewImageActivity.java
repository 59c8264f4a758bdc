package com.zentario.mobile.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zentario.mobile.bean.ImageFolderBean;
import com.zentario.mobile.observer.PhotoImageSelectObservable;

import java.util.List;

/**
 * Full-screen preview of the pictures last handed to PhotoImageSelectObservable, opened at the
 * tapped one: the picture pager of ImagePagerActivity ("n/total", tap to close) over their paths.
 */
public class PhotoPreviewImageActivity extends ImagePagerActivity {

    /**
     * Opens the preview at position of PhotoImageSelectObservable's current list; no result comes
     * back. Local files are shown through "file://" addresses.
     */
    public static void startPreviewActivityNotRequest(Context context, int position) {
        List<ImageFolderBean> images = PhotoImageSelectObservable.getInstance().getSelectImages();
        int count = images == null ? 0 : images.size();
        String[] urls = new String[count];
        for (int i = 0; i < count; i++) {
            String path = images.get(i).path;
            urls[i] = path != null && path.startsWith("/") ? "file://" + path : path;
        }
        Intent intent = new Intent(context, PhotoPreviewImageActivity.class);
        intent.putExtra(EXTRA_IMAGE_URLS, urls);
        intent.putExtra(EXTRA_IMAGE_INDEX, position);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
