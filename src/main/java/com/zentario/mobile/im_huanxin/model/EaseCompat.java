/*
 * Opens a file or a content Uri in whatever installed app handles its MIME type. A File is first
 * turned into a content Uri through the app's FileProvider. The type comes from the content
 * resolver, or else from the name's extension. Both paths meet in open, which grants read access
 * and shows a toast when no app matches.
 */
package com.zentario.mobile.im_huanxin.model;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zentario.mobile.util.media.ui.bean.PathUtils;

import java.io.File;
import java.util.Locale;

/**
 * 用系统里能打开的应用打开文件
 */
public class EaseCompat {

    public static void openFile(File file, Activity activity) {
        // The authority is the package name plus ".fileProvider", so it must match the provider
        // the app declares, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
        open(uri, getMimeType(file.getName()), activity);
    }

    public static void openFile(Uri uri, Activity activity) {
        String type = activity.getContentResolver().getType(uri);
        if (type == null) {
            type = getMimeType(uri.getLastPathSegment());
        }
        open(uri, type, activity);
    }

    public static String getPath(Context context, Uri uri) {
        return PathUtils.getPath(context, uri);
    }

    private static void open(Uri uri, String type, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Can't find proper app to open this file", Toast.LENGTH_LONG).show();
        }
    }

    private static String getMimeType(String name) {
        if (name == null || name.lastIndexOf('.') < 0) {
            return null;
        }
        // Only the text after the last dot counts, lowercased: "Report.PDF" gives "pdf", and a
        // name without a dot yields null.
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
    }
}
