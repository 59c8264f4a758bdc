/*
 * Runs a foreground service that sends new local versions of existing server files and reports
 * progress and the end of the batch through the FilePostParser singleton. Each start intent's
 * "uploadFile" list goes to uploadFile, which sends one asynchronous multipart POST per entry with
 * serviceName "uploadNewFileVersion" and the entry's id. The callbacks and canclePost share
 * listTask. A callback removes its own key and calls setPostOver when the map is empty, and
 * canclePost cancels everything still held.
 */
package com.zentario.mobile.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.FileListEntity;
import com.zentario.mobile.entity.file.FileInfoSaveEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.parser.FilePostParser;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Uploads a new version of existing files, one request per file, matched by file id rather than
 * name. The cancel handles are tracked by file name and a running number.
 */
public class PostFileVersionService extends Service implements FilePostParser.canclePost {

    private final Map<String,Callback.Cancelable> listTask = new HashMap<>();
    /**
     * Counter appended to each key; it is never reset, so two entries with the same base name get
     * different keys.
     */
    private int taskSeq;

    public PostFileVersionService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Makes this instance the parser's cancel target; PostFileService does the same in its own
        // onCreate.
        FilePostParser.getInstance().setCanclePost(this);
        NotificationManager nm = (NotificationManager) getSystemService(Context.
                NOTIFICATION_SERVICE);
        Notification notification = null;
        // Below Android O no channel is created and startForeground is not called.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = new Notification.Builder(PostFileVersionService.this)
                    .setSmallIcon(R.drawable.icon) // 设置状态栏中的小图片，尺寸一般建议在24×24，这个图片同样也是在下拉状态栏中所显示，如果在那里需要更换更大的图片，可以使用setLargeIcon(Bitmap
                    // icon)
                    .setContentTitle("zentario")
                    .setContentText("zentario").setTicker("zentario")// 设置在status
                    // bar上显示的提示文字
                    .setAutoCancel(true)// 设置点击通知后自动删除
                    .setChannelId("111")
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .build();

            NotificationChannel channel2 = new NotificationChannel("111", "zentario", NotificationManager.IMPORTANCE_DEFAULT);
            channel2.enableLights(false);
            channel2.setShowBadge(false);  //去掉桌面角标
            channel2.setLockscreenVisibility(Notification.VISIBILITY_SECRET);  //锁屏不显示
            nm.createNotificationChannel(channel2);
            startForeground(1,notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Without an intent, or without the "uploadFile" extra, this start command uploads
            // nothing.
            ArrayList<FileListEntity.listFile> listFiles = intent.getParcelableArrayListExtra("uploadFile");
            if (listFiles != null) {
                uploadFile(listFiles);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * 上传版本文件
     */
    private void uploadFile(ArrayList<FileListEntity.listFile> fileVersionArrayList) {
        for (final FileListEntity.listFile file : fileVersionArrayList) {
            RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
            params.setMultipart(true);
            params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
            params.addBodyParameter("serviceName", "uploadNewFileVersion");
            // Only the binding, service name, id and file go in the request; the entry's name is
            // used just for the task key and for the progress and error callbacks.
            params.addBodyParameter("id", file.id);
            params.addBodyParameter("Filedata", new File(file.filePath), "multipart/form-data");
            // The key is the name up to the first dot plus a running number, so files that share
            // a base name are tracked apart.
            int lastIndex = file.name.contains(".")?file.name.indexOf("."):file.name.length();
            // For example, "plan.final.docx" is cut at index 4 to give "plan#0", and a dotless
            // "summary" started next becomes "summary#1".
            final String key = file.name.substring(0,lastIndex) + "#" + (taskSeq++);
            Callback.Cancelable cancelable = x.http().post(params, new Callback.ProgressCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Gson gson = new Gson();
                    FileInfoSaveEntity resultEntity = gson.fromJson(result, FileInfoSaveEntity.class);
                    // Entries are removed only for successful results. Unsuccessful results leave
                    // their key, which keeps the finish signal from firing.
                    if(resultEntity.result){
                        listTask.remove(key);
                    }
                    if(listTask.isEmpty()){
                        // The reported file name is taken from data.get(0) of the response that
                        // left the map empty.
                        FilePostParser.getInstance().setPostOver(true,resultEntity.data.get(0).fileName);
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Errors always drop the key, unlike unsuccessful results in onSuccess, and
                    // the last one reports this entry's own name.
                    listTask.remove(key);
                    if(listTask.isEmpty()){
                        FilePostParser.getInstance().setPostOver(true,file.name);
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onWaiting() {

                }

                @Override
                public void onStarted() {

                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                    // current over total as a float, times 100, truncated: 300 of 1200 bytes gives
                    // 25. A total of 0 yields NaN or Infinity, which the cast turns into 0 or
                    // Integer.MAX_VALUE.
                    int percent = (int) (current / ((float) total) * 100);
                    FilePostParser.getInstance().updateLoading(percent, file.name);
                }
            });
            // Stored only once post has returned the handle, under the same key the callbacks
            // remove.
            listTask.put(key,cancelable);
        }
    }

    @Override
    public void canclePost(int which) {
        if(!listTask.isEmpty()){
            // Cancels all pending version uploads whatever value which has. The map is then
            // cleared.
            for(Map.Entry<String,Callback.Cancelable> entry:listTask.entrySet()){
                entry.getValue().cancel();
            }
            listTask.clear();
        }
    }
}
