/*
 * Measures the bytes held by a file or, recursively, by every file under a directory. It reports
 * the total either in a chosen unit rounded to two decimals or as text with a unit picked from its
 * size, and it also reads a path's lowercase extension. Both size methods use the private
 * recursive walk, which counts a missing path as zero.
 */
package com.zentario.mobile.util.file;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 文件（或目录）大小
 */
public class FileSizeUtil {

    /**
     * Unit codes for getFileOrFilesSize; any other value leaves the result in bytes.
     */
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    private static long sizeOf(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for an unreadable directory or on an I/O error, and such a
        // directory then adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** 按 sizeType（1 B、2 KB、3 MB、4 GB）取大小，保留两位小数 */
    public static double getFileOrFilesSize(String path, int sizeType) {
        if (path == null) {
            return 0;
        }
        double size = sizeOf(new File(path));
        switch (sizeType) {
            case SIZETYPE_KB:
                size /= 1024;
                break;
            case SIZETYPE_MB:
                size /= 1024 * 1024;
                break;
            case SIZETYPE_GB:
                size /= 1024 * 1024 * 1024;
                break;
            default:
                break;
        }
        // Rounds half up to two decimals: 1536 bytes in KB gives 1.5, and 1000 bytes in KB is
        // 0.9765625, which gives 0.98.
        return Math.round(size * 100) / 100.0;
    }

    /** 自动选择单位的大小，如 "1.25MB" */
    public static String getAutoFileOrFilesSize(String path) {
        long size = path == null ? 0 : sizeOf(new File(path));
        // The pattern always prints two decimals with the default locale's separator, so 512 bytes
        // gives "512.00B" and 1536 bytes gives "1.50KB".
        DecimalFormat df = new DecimalFormat("#.00");
        if (size == 0) {
            return "0B";
        } else if (size < 1024) {
            return df.format((double) size) + "B";
        } else if (size < 1048576) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            return df.format((double) size / 1048576) + "MB";
        }
        return df.format((double) size / 1073741824) + "GB";
    }

    /** 扩展名（小写，不含点）；没有时为 "" */
    public static String getFileType(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ENGLISH);
    }
}
