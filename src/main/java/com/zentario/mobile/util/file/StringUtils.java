/*
 * Splits a file name at its last dot into the part before it and the part after it; a null name
 * throws NullPointerException.
 */
package com.zentario.mobile.util.file;

/**
 * 文件名的主名与扩展名
 */
public class StringUtils {

    /** 最后一个 "." 之前的部分；没有 "." 时为整个名字 */
    public static String getContentWithoutSuffix(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    /** 最后一个 "." 之后的部分（不含点）；没有 "." 时为整个名字 */
    public static String getSuffixWithoutContent(String fileName) {
        // With no dot the whole name comes back, not an empty string as in
        // FileSizeUtil.getFileType.
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(dot + 1);
    }
}
