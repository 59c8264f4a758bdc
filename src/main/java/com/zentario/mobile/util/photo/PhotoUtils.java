/*
 * Shrinks bitmaps proportionally to fit a bounding box and writes bitmaps to a directory as JPEG
 * files; the path overload decodes the file and then reuses the bitmap overload.
 */
package com.zentario.mobile.util.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 照片缩放与保存
 */
public class PhotoUtils {

    /** 等比缩小到 maxWidth x maxHeight 以内（不放大） */
    public static Bitmap zoomImg2(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The smaller ratio keeps both sides inside the box: a 4000x3000 bitmap with a 1000x1000
        // box gives min(0.25, 0.333) = 0.25, so the result is 1000x750.
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        // When the bitmap already fits, the same instance is returned, not a copy.
        if (scale >= 1) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // The last argument turns on filtering for smoother downscaling.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /** 读入图片文件后同样等比缩小；文件读不出时为 null */
    public static Bitmap zoomImg2(String path, int maxWidth, int maxHeight) {
        return zoomImg2(BitmapFactory.decodeFile(path), maxWidth, maxHeight);
    }

    /** 以 JPEG 保存到 dir/fileName（目录不存在时创建） */
    public static void savePhotoToSDCard(String dir, String fileName, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // try-with-resources closes the stream even when compress fails; an existing file of that
        // name is overwritten.
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // Failures, such as a file that cannot be opened, surface as an unchecked exception.
            throw new RuntimeException(e);
        }
    }
}
