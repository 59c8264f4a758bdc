package com.zentario.mobile.util.media.ui.bean;

import android.content.Context;
import android.net.Uri;

import com.zentario.mobile.util.Utils;

/**
 * content:// 或 file:// 的 Uri 对应的文件路径
 */
public class PathUtils {

    public static String getPath(Context context, Uri uri) {
        return Utils.getPathUrl(context, uri);
    }
}
