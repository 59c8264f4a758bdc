/*
 * Downloads a file from a URL into a fixed local directory and shows progress through a Handler
 * that updates a notification. On success it opens the file with the system package installer. The
 * file name comes from the URL path and is kept in a static field, so overlapping downloads share
 * it. An existing file with the same name is deleted before the download starts.
 */
package com.zentario.mobile.dao;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.zentario.mobile.R;
import com.zentario.mobile.util.FileUtil;
import com.zentario.mobile.util.NotificationUtils;
import com.zentario.mobile.util.Tools;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

import org.apache.http.impl.client.DefaultHttpClient;

public class DownLoadCamCardDao {
    private DefaultHttpClient httpClient;
    private Notification notification;
    private static String name;
    /**
     * Computed once at class load from Tools.getImagePath and shared by all instances; the
     * download is skipped when it is null.
     */
    private static String path = Tools.getImagePath("/ZentaRio/FuJian/");
    private NotificationManager manager;
    /**
     * Percent done, 0 to 100, written by the download callback and read by the handler when it
     * redraws the notification.
     */
    private int len;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates this object, and that thread must have a looper; only what 1000 is acted on.
     */
    Handler loadhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1000) {
                notification.contentView.setTextViewText(R.id.content_view_text1, len + "%");
                notification.contentView.setProgressBar(R.id.content_view_progress, 100, len, false);
                // At 100 percent the title line switches to a completion message naming the file.
                if (len == 100) {
                    notification.contentView.setTextViewText(R.id.loadingName, "下载完成(" + name + ")!");
                }

                manager.notify(101, notification);
            }

        }
    };

    public void downLoadCamcard(String url, final Context context) {

        // The name is taken from the characters after the index that Tools.getCharacterPosition
        // returns for "/" and 5, and File.getName keeps only the last path segment of that.
        int startIndex = Tools.getCharacterPosition(url, "/", 5) + 1;
        int endIndex = url.length();
        final String fileName = new File(url.substring(startIndex, endIndex)).getName();
        // Rejects an empty name, "." and "..", which would point the target path at the directory
        // itself or its parent.
        if (fileName.length() == 0 || ".".equals(fileName) || "..".equals(fileName)) {
            Tools.showInfo(context, "下载失败");
            return;
        }
        name = fileName;
        notifacation(context);
        File file = new File(path + "/" + name);
        if (file.exists()) {
            FileUtil.deleteFile(file);

        }
        HttpUtils httpUtils = new HttpUtils();
        httpClient = (DefaultHttpClient) httpUtils.getHttpClient();
        httpClient.addRequestInterceptor(null);

        if (path == null) {
            Tools.showInfo(context, "没有sd卡，或者内存不足！");
            return;
        }

        // The target path uses the same directory and name as the deletion above, so the new
        // download replaces the old file.
        httpUtils.download(url, path + "/" + name, true, false, new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                NotificationUtils.clearNotification(context, 101);

                installApk(new File(path + "/" + fileName), context);

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Failure clears notification 101 and shows "下载失败" through Tools.showInfo.
                NotificationUtils.clearNotification(context, 101);
                Tools.showInfo(context, "下载失败");
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                Message myMessage = new Message();
                myMessage.what = 1000;
                myMessage.obj = current;

                // 这里能拿到current后只需通过 Handler 发送对象在handler里更新UI
                loadhandler.sendMessage(myMessage);// 更新进度条
                // The guard keeps a zero or unknown total from dividing by zero. 100L forces long
                // arithmetic, so 512 of 2048 bytes gives 51200 / 2048 = 25.
                if (total > 0) {
                    len = (int) (100L * current / total);
                }
                if (current == total) {
                    loadhandler.sendEmptyMessage(2);
                }
            }
        });

    }

    // 下载安装APK
    protected void installApk(File file, Context context) {
        // The file is sent with the package-archive MIME type so an installer activity can take
        // it; a failure such as no matching activity is caught and reported as "安装失败".
        try {
            Intent intent = new Intent();
            // 执行动作
            intent.setAction(Intent.ACTION_VIEW);
            // 执行的数据类型
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            Tools.showInfo(context, "安装失败");
            Tools.handle(e);
        }
    }

    protected void notifacation(Context context) {

    }
}
