/*
 * Uploads locally saved drafts one at a time in the background, then shows a summary toast. Each
 * start command reloads every row from CaoGaoXiangDB and sends the first through
 * PostCaoGaoMessage. That object reports back through isSuccess, which counts the outcome, deletes
 * the row on success using the id field, and calls isOver. isOver sends the next row, or after the
 * last one shows the toast and stops the service. position, id and the two counters are shared
 * across these calls, so only one draft is in flight at a time.
 */
package com.zentario.mobile.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.CreateAndEditBean;
import com.zentario.mobile.db.CaoGaoXiangDB;
import com.zentario.mobile.entity.CaoGaoXiangTable;
import com.zentario.mobile.network.PostCaoGaoMessage;
import com.zentario.mobile.util.ToastUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class PostCaogaoMessageService extends Service implements PostCaoGaoMessage.errorOrSuccess{
    CaoGaoXiangDB db;
    List<CaoGaoXiangTable> lists=new ArrayList<>();
    PostCaoGaoMessage postCaoGaoMessage;
    Handler mhandler;
    String createDatas;
    private List<CreateAndEditBean.sectionsModel> sectionsData = new ArrayList<>();
    Gson gson = new Gson();
    private int position = 0;
    HandleService service = new HandleService();
    /**
     * String form of the id of the row now being uploaded; isSuccess deletes by this value, so it
     * has to be set before each createAndEditLuoji call.
     */
    String id = null;
    int numSuccess=0,numError=0;//上传成功的数量，失败的数量
    /**
     * Row count read at start; the failure toast reports allDatasize minus numSuccess as the
     * number that did not upload.
     */
    private int allDatasize=0;



    @Override
    public void onCreate() {
        db = new CaoGaoXiangDB(this);
        mhandler = new Handler();
        // Passes this service as the result listener, so PostCaoGaoMessage reports each outcome
        // through isSuccess.
        postCaoGaoMessage=new PostCaoGaoMessage(PostCaogaoMessageService.this,this);
        NotificationManager nm = (NotificationManager) getSystemService(Context.
                NOTIFICATION_SERVICE);
        Notification notification = null;
        // Only on Android O and later is a notification channel created and the service moved to
        // the foreground; earlier versions run it as a plain started service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.icon) // 设置状态栏中的小图片，尺寸一般建议在24×24，这个图片同样也是在下拉状态栏中所显示，如果在那里需要更换更大的图片，可以使用setLargeIcon(Bitmap
                    // icon)
                    .setContentTitle("zentario")
                    .setContentText("zentario").setTicker("zentario")// 设置在status
                    // bar上显示的提示文字
                    .setAutoCancel(true)// 设置点击通知后自动删除
                    .setChannelId("111")
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .build();

            // The channel id here has to match the "111" set on the builder above for the
            // notification to be shown on that channel.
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
         if(lists!=null){
             lists.clear();
         }
         position=0;
         try {
             // If the query throws, lists stays the list cleared above, so the empty check below
             // stops the service.
             lists=db.queryAll();
             if(lists==null||lists.size()==0){
                 allDatasize=0;
             }else{
                 allDatasize=lists.size();
             }
         } catch (DbException e) {
             e.printStackTrace();
         }
         position=0;
         numSuccess=0;
         numError=0;
         if(lists==null||lists.size()==0){
             stopSelf();
         }else{
             id=""+lists.get(position).getId();
             postCaoGaoMessage.createAndEditLuoji(lists.get(position));
             postCaoGaoMessage.deleteObject();
         }
         return super.onStartCommand(intent, flags, startId);
     }
    /**
     * Advances to the next row or finishes the batch. For example, with 4 rows, 3 successes and 1
     * failure, the red toast is given "3" and "1" (4 minus 3); with no failures the green toast
     * shows only the success count.
     */
    private void isOver(){
        position++;
        if(position<lists.size()){
            id=""+lists.get(position).getId();
            postCaoGaoMessage.createAndEditLuoji(lists.get(position));
        }else{
            if(numError==0){
                View v = LayoutInflater.from(getApplicationContext())
                        .inflate(R.layout.toast_green_and_red, null);
                TextView title = (TextView) v.findViewById(R.id.message);
                title.setBackgroundResource(R.drawable.toast_hint_beau);
                title.setText(getString(R.string.yibaocunnum,""+numSuccess));
                new ToastUtil(getApplicationContext(), v, Toast.LENGTH_SHORT).Indefinite(getApplicationContext(), "",3000)
                        .show(55, getApplicationContext());
            }else{
                View v = LayoutInflater.from(getApplicationContext())
                        .inflate(R.layout.toast_green_and_red, null);
                TextView title = (TextView) v.findViewById(R.id.message);
                title.setBackgroundResource(R.drawable.toast_hint_red);
                title.setText(getString(R.string.yibaocunnumanderror,""+numSuccess,""+(allDatasize-numSuccess)));
                new ToastUtil(getApplicationContext(), v, Toast.LENGTH_SHORT).Indefinite(getApplicationContext(), "",3000)
                        .show(55, getApplicationContext());
            }
            stopSelf();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void isSuccess(boolean is) {
        try {
            // When the table is already empty this returns before counting or calling isOver, so
            // no further row is sent and no toast is shown.
            if(db.queryAll()!=null && db.queryAll().size()==0){
                return;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        if(is){
            numSuccess++;
            try {
                // Only a successful upload deletes its row, so failed drafts stay in the table for
                // a later start.
                db.deleteData(id);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }else{
            numError++;
        }
        isOver();
    }
}
