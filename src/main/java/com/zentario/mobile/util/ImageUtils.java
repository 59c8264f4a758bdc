/*
 * Bitmap and file-type helpers: circular crop, sampled decoding, JPEG recompression toward 100 KB,
 * Base64 encoding, saving, and choosing between a picture and a file icon for an ImageView. A type
 * may be given as an extension, a file name or a MIME type; suffix reduces it to its last token,
 * which drives both isImageMima and fileIcon. getimage and ImageCache.comp both end in yasuoImage,
 * which decodes the compressed JPEG bytes again.
 */
package com.zentario.mobile.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Base64;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zentario.mobile.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

/**
 * 图片处理：圆形头像、缩放、压缩、保存，以及按文件类型显示图标
 */
public class ImageUtils {

    /**
     * Entries are compared with the lower-cased token from suffix, so they must stay lower case.
     */
    private static final String[] IMAGE_TYPES = {"png", "jpg", "jpeg", "gif", "bmp", "webp"};
    private static final String[] VIDEO_TYPES = {"mp4", "3gp", "avi", "mov", "rmvb", "mkv", "wmv", "flv"};

    /** 裁剪成圆形（取中间的正方形） */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // This is the side of the largest centred square, e.g. 300x200 gives 200, with the source
        // square starting at x = 50.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        RectF dst = new RectF(0, 0, size, size);
        // The opaque oval is drawn first; SRC_IN then keeps bitmap pixels only where the oval
        // lies, leaving the corners transparent.
        canvas.drawOval(dst, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), dst, paint);
        return output;
    }

    /** 图片文件的完整路径；文件不存在时为 null */
    public static String readSdcard(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        // Returns the absolute form of the path, not the contents of the file.
        return file.exists() ? file.getAbsolutePath() : null;
    }

    /** 按目标尺寸缩小读取图片文件 */
    public static Bitmap loadBitmap(String path, int width, int height) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, so the sample size can be chosen without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static int sampleSize(BitmapFactory.Options options, int width, int height) {
        int sample = 1;
        // The sample size doubles while halving once more still keeps both sides at or above the
        // target, e.g. 4000x3000 with 800x480 gives 4 (1000x750) because 8 would leave 500 wide; a
        // target of zero or less keeps 1.
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }

    /** 读取图片并压到 100KB 以内 */
    public static Bitmap getimage(String path) {
        // There is no null check here; if the final decode yields null, yasuoImage returns null.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The target is 800x480, e.g. a 3264x2448 photo decodes at 816x612 with a sample size of
        // 4.
        options.inSampleSize = sampleSize(options, 800, 480);
        options.inJustDecodeBounds = false;
        return yasuoImage(BitmapFactory.decodeFile(path, options));
    }

    /** 按质量压缩到 100KB 以内 */
    public static Bitmap yasuoImage(Bitmap image) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality drops by 10 per pass while the JPEG is over 100 KB, and the integer division
        // lets anything under 101 KB pass. The loop stops at quality 10 even if the result is
        // still larger, so there are at most ten encodings.
        while (baos.toByteArray().length / 1024 > 100 && quality > 10) {
            // reset discards the previous encoding; without it the new bytes would be added after
            // the old ones and the size would only grow.
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // The result is a new bitmap decoded from the compressed JPEG, so it carries the
        // compression loss and has no alpha.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // The image is encoded as JPEG at quality 100, and Base64.DEFAULT adds line breaks to the
        // output.
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /** 保存到存储根目录下的 dir 目录，文件名为 name */
    public static void saveImage(String dir, String name, Bitmap bitmap) {
        if (bitmap == null || name == null) {
            return;
        }
        // The folder path comes from Tools.getImagePath; a failure to open or write the file goes
        // to Tools.handle instead of being thrown.
        File folder = new File(Tools.getImagePath(dir));
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            // The data is always written as JPEG at quality 100, whatever extension the name
            // carries.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            Tools.handle(e);
        }
    }

    private static String suffix(String type) {
        if (type == null) {
            return "";
        }
        String t = type.toLowerCase(Locale.ENGLISH);
        int slash = t.lastIndexOf('/');
        int dot = t.lastIndexOf('.');
        // Keeps the text after the last slash or dot, e.g. "image/JPEG" gives "jpeg", "a.tar.gz"
        // gives "gz" and "pdf" stays "pdf"; a type ending in either character gives "".
        return t.substring(Math.max(slash, dot) + 1);
    }

    private static boolean in(String[] list, String t) {
        for (String s : list) {
            if (s.equals(t)) {
                return true;
            }
        }
        return false;
    }

    /** 类型（扩展名或 mime）是否为图片 */
    public static boolean isImageMima(String type) {
        // For example, "image/png" and "photo.PNG" count as images, while "image/svg+xml" reduces
        // to "svg+xml" and does not.
        return in(IMAGE_TYPES, suffix(type));
    }

    /** 按文件类型选择图标 */
    private static int fileIcon(String type) {
        String t = suffix(type);
        if (t.isEmpty()) {
            return R.drawable.icon_unknown_new;
        } else if (t.startsWith("doc") || t.equals("dot") || t.contains("word")) {
            return R.drawable.icon_word;
        } else if (t.equals("pdf")) {
            return R.drawable.icon_pdf_new;
        } else if (t.startsWith("xls") || t.contains("excel") || t.contains("sheet")) {
            return R.drawable.icon_excel;
        } else if (t.startsWith("ppt") || t.equals("pps") || t.contains("presentation") || t.contains("powerpoint")) {
            return R.drawable.icon_ppt_new;
        } else if (in(VIDEO_TYPES, t)) {
            return R.drawable.icon_video;
        }
        return R.drawable.icon_unknown_new;
    }

    /** 图片类型显示 url 的图片，其它类型显示文件图标 */
    public static void setImage(ImageView view, String type, String url) {
        if (view == null) {
            return;
        }
        // Only an image type with a non-empty URL is loaded; ImageLoader then applies its default
        // display options, not the avatar ones.
        if (isImageMima(type) && url != null && url.length() > 0) {
            ImageLoader.getInstance().displayImage(url, view);
        } else {
            view.setImageResource(fileIcon(type));
        }
    }

    public static void setimage60(ImageView view, String type, String url) {
        setImage(view, type, url);
    }

    /** 图片类型显示本地文件 path，其它类型显示文件图标 */
    public static void setimagePath(ImageView view, String type, String path) {
        if (view == null) {
            return;
        }
        if (isImageMima(type) && path != null) {
            // Decodes on the calling thread, sampled down toward 200x200 by loadBitmap; if
            // decoding fails, the code falls through to the file icon.
            Bitmap bitmap = loadBitmap(path, 200, 200);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
                return;
            }
        }
        view.setImageResource(fileIcon(type));
    }

    public static void setFileImage(ImageView view, String mimeType) {
        // With a null URL the icon for the type is always shown, even for image types.
        setImage(view, mimeType, null);
    }

    public static void setFileImageContain(ImageView view, String mimeType, String url) {
        setImage(view, mimeType, url);
    }
}
