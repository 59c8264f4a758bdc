package com.zentario.mobile.manager;

import android.os.Environment;

//定义默认的文件存储路径
public class SDCardStoragePath {

    //SD卡 的存储目录: /mnt/sdcard
    private static final String DEFAULT_ROOT = Environment
            .getExternalStorageDirectory().getAbsolutePath();

    //图片文件 的默认目录:  /mnt/sdcard/imageSelect
    public static final String DEFAULT_FOLDER_PATH = DEFAULT_ROOT + "/imageSelect";

    //图片文件 的本地缓存目录: /mnt/sdcard/imageSelect/ImgCache
    public static final String DEFAULT_IMAGE_CACHE_PATH = DEFAULT_FOLDER_PATH + "/ImgCache";
}
