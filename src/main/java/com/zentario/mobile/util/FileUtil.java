/*
 * File helpers for taking a name from a path, deleting files or a folder's contents, writing text,
 * and opening a file in another app through a FileProvider URI. Write and open failures are logged
 * through LogUtils instead of being thrown.
 */
package com.zentario.mobile.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;

/**
 * 文件操作
 */
public class FileUtil {

    /** 路径中最后一个 "/" 之后的部分 */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int index = path.lastIndexOf('/');
        // With no slash the whole path is the name, and a trailing slash gives an empty name, e.g.
        // "a/b/" gives "".
        return index < 0 ? path : path.substring(index + 1);
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    /** 删除目录下的全部文件与子目录（目录本身保留） */
    public static void RecursionDeleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles returns null for a plain file or an unreadable folder, so nothing is deleted
        // in those cases.
        File[] children = file.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Subfolders are emptied first because File.delete fails on a non-empty folder;
                // the folder passed in by the caller is never deleted itself.
                RecursionDeleteFile(child);
            }
            child.delete();
        }
    }

    /** 写文本文件；append 为 true 时追加。失败时只记录日志 */
    public static void write(String path, String content, boolean append) {
        File file = new File(path);
        // Missing parent folders are created so FileWriter can open a new path; a bare file name
        // has no parent and skips this.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (FileWriter writer = new FileWriter(file, append)) {
            writer.write(content);
        } catch (IOException e) {
            LogUtils.e("FileUtil", "write " + path + ": " + e.getMessage());
        }
    }

    /** 用系统中能打开该类型的应用打开文件 */
    public static void openFile(Context context, File file) {
        String name = file.getName();
        // The extension after the last dot is lower-cased with a fixed locale so the lookup does
        // not depend on the device language, e.g. "a.PDF" gives "pdf" and a name without a dot
        // gives "".
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ENGLISH) : "";
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        // The authority must match the FileProvider the app declares as its package name plus
        // ".fileProvider"; getUriForFile throws for a file outside that provider's configured
        // paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mime == null ? "*/*" : mime);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e("FileUtil", "no app opens " + name);
        }
    }
}
