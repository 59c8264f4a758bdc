// Stand-in for the Tencent X5 core downloader: there is no core to download here.
package com.tencent.smtt.sdk;

import android.content.Context;

public class TbsDownloader {
    public static void startDownload(Context context) {
    }
}
