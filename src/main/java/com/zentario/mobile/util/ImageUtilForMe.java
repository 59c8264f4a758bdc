/*
 * Resolves the content Uri of a picked image to a file path by calling Utils.getPathUrl.
 */
package com.zentario.mobile.util;

import android.content.Context;
import android.net.Uri;

/**
 * 选择的图片 Uri 对应的文件路径
 */
public class ImageUtilForMe {

    public static String getImageAbsolutePath(Context context, Uri uri) {
        return Utils.getPathUrl(context, uri);
    }
}
