package com.zentario.mobile.util;

/**
 * 签到、草稿箱图片的批量上传（与 UploadImgManyClient 相同的 multipart 上传）
 */
public class UploadClient {

    public static String sendMany(String[] paths, String url) {
        return UploadImgManyClient.sendMany(paths, url);
    }
}
