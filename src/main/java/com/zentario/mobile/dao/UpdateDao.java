/*
 * Checks a server for a different app build, then downloads and installs it. update fetches XML
 * from UrlTools.updateUrl and getUpdataInfo turns it into an UpdataInfo. When that version differs
 * from the installed version name, the dialog's confirm calls updateAPK. updateAPK downloads into
 * path under the static name, writing progress into len and posting messages to loadhandler, and
 * on success hands the file to installApk. Since name is static and set only in update's success
 * path, updateAPK relies on update having run first, and all instances share that one file name.
 */
package com.zentario.mobile.dao;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Xml;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.UpdataInfo;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.util.FileUtil;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NotificationUtils;
import com.zentario.mobile.util.PackageUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xmlpull.v1.XmlPullParser;

public class UpdateDao {
    /**
     * Resolved once when the class loads; path plus name is the one file that is deleted,
     * downloaded and installed.
     */
    private static String path = Tools.getImagePath("/ZentaRio/FuJian/");
    private DefaultHttpClient httpClient;
    /**
     * Whole-percent download progress, written by the download callback and read by loadhandler
     * when it redraws the notification.
     */
    private int len;
    private NotificationManager manager;
    private Notification notif;
    /**
     * Set from the parsed name tag by update, then read by updateAPK, its callbacks and
     * loadhandler.
     */
    private static String name ;
    /**
     * isShow only decides whether an already-current result is announced; a failed request is only
     * logged, whatever isShow is.
     */
    public void update( final Context context, final boolean isShow) {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.GET, UrlTools.updateUrl, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.d("app", "更新获取信息成功");
                String info = responseInfo.result;
                //解析信息
                try {
                    ByteArrayInputStream bai = new ByteArrayInputStream(info.getBytes("utf-8"));
                    final UpdataInfo updataInfo = getUpdataInfo(bai);
                    // fileNameOf keeps only the last path element, so a name tag such as
                    // apps/v2/app.apk gives app.apk and the file lands directly in path.
                    name = fileNameOf(updataInfo.getName());
                    //获取当前版本号
                   String version = new PackageUtils(context).getVersionName();

                    // Any mismatch, older or newer, counts as an update, because this is plain
                    // string equality against the installed version name.
                    if (!updataInfo.getVersion().equals(version)) {
                        final DialogUtils dialogUtils = new DialogUtils(context);
                        dialogUtils.showUpdateAppDialog(context, "更新程序", updataInfo.getDescription());
                        dialogUtils.setOnDoClicktListener(new DialogUtils.OnDoClickListener() {
                            @Override
                            public void confirm() {
                                //下载新apk
                                updateAPK(updataInfo.getUrl(), context);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    } else {
                        if (isShow)
                            Tools.showInfo(context,"您已经是最新版本！");
                    }
                } catch (Exception e) {
                    // Any exception from re-encoding, parsing, comparing or building the dialog
                    // ends here and goes to Tools.handle, so no dialog appears.
                    Tools.handle(e);
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.d("app", "更新失败");
            }
        });
    }

    /**
     * Returns the final element of value, or null for null input, an empty result, "." or "..";
     * for example ../x.apk gives x.apk, while .. gives null.
     */
    private static String fileNameOf(String value) {
        if (value == null) {
            return null;
        }
        String fileName = new File(value).getName();
        if (fileName.length() == 0 || ".".equals(fileName) || "..".equals(fileName)) {
            return null;
        }
        return fileName;
    }

    //解析xml文件
    public static UpdataInfo getUpdataInfo(InputStream is) throws Exception {
        // Walks the pull-parser events once. At each start tag named version, url, name or
        // description it reads that element's text with nextText, and passes over all other tags.
        // A tag that appears again overwrites the earlier value, and an absent tag leaves that
        // field as UpdataInfo set it.
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "utf-8");
        int type = parser.getEventType();
        UpdataInfo info = new UpdataInfo();
        while (type != XmlPullParser.END_DOCUMENT) {
            switch (type) {
                case XmlPullParser.START_TAG:
                    if ("version".equals(parser.getName())) {
                        info.setVersion(parser.nextText());
                    } else if ("url".equals(parser.getName())) {
                        info.setUrl(parser.nextText());
                    } else if ("name".equals(parser.getName())) {
                        info.setName(parser.nextText());
                    } else if ("description".equals(parser.getName())) {
                        info.setDescription(parser.nextText());
                    }
                    break;
            }
            type = parser.next();
        }
        return info;
    }

    //下载apk
    public void updateAPK(String url, final Context context) {
        // notification runs first so that any progress notification exists before loadhandler
        // starts getting progress messages.
        notification(context);
        String name1=path+"/"+name;
        File f =new File(name1);
        // A leftover file at the same target is removed before the download writes there.
        if(f.exists()){
            FileUtil.deleteFile(f);
        }
        HttpUtils httpUtils = new HttpUtils();

        HttpClient hc = httpUtils.getHttpClient();
        httpClient = (DefaultHttpClient) hc;
        httpClient.addRequestInterceptor(null);

        if(path==null) {
            Tools.showInfo(context,"没有sd卡，或者内存不足！");
            return;
        }
        httpUtils.download(url, path+"/"+name, true, false, new RequestCallBack<File>() {
            @Override
            public void onStart() {
                super.onStart();
            }
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                Message message = new Message();
                message.what = 1000;
                message.obj = current;
                Tools.i("loadhandler","总大小："+total);
                Tools.i("loadhandler","已经下载："+current);
                loadhandler.sendMessage(message);
                // The guard leaves len unchanged when total is zero or unknown, so nothing is
                // divided by zero; for example, current 512000 of total 2048000 gives 51200000 /
                // 2048000 = 25.
                if (total > 0) {
                    len = (int) ((current*100) / total);
                }
                if(current==total){
                    loadhandler.sendEmptyMessage(-2);
                }
                super.onLoading(total, current, isUploading);

            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                // The id 1000 progress notification is cleared before the installer opens the file
                // that was just downloaded to path plus name.
                NotificationUtils.clearNotification(context,1000);
                installApk(new File(path+"/"+name),context);
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * constructs this UpdateDao and handles messages there.
     */
    private Handler loadhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // notif and manager stay null while notification() builds nothing
            if (msg.what == 1000 && notif != null && manager != null) {
                // Draws len as text and as a bar out of 100; for example, 25 shows 25% with the
                // bar a quarter full.
                notif.contentView.setTextViewText(R.id.content_view_text1, len
                        + "%");
                notif.contentView.setProgressBar(R.id.content_view_progress, 100,
                        len, false);
                if(len==100){
                    notif
                            .contentView.setTextViewText(R.id.loadingName,"下载完成("+name+")！");
                }
                manager.notify(1000, notif);
            }
        }
    };

    /**
     * Opens the file with ACTION_VIEW and the Android package MIME type, so that the system's
     * package installer handles it.
     */
    protected void installApk(File file,Context context) {
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        //执行的数据类型
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);

    }

    /**
     * Hook run at the start of updateAPK, before any progress arrives; because it is protected, a
     * subclass can override it to supply the notification that loadhandler redraws.
     */
    protected void notification(Context context) {

    }

}
