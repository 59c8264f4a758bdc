package com.zentario.mobile.view.activity.editpicture;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the detail page snapshot as the picture DrawAct opens for drawing and sharing
 * (DCIM/Camera/lyji.jpg on external storage).
 */
public class PictureUtils {

    /**
     * Writes bitmap over DCIM/Camera/lyji.jpg; a null bitmap leaves the file as it was.
     */
    public static void setScrollView(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        File file = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/lyji.jpg");
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
