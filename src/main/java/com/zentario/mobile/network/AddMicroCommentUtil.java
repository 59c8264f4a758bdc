/*
 * Sends a micro-comment reply in the background and reports the outcome through a notification,
 * info messages and broadcasts. sendComment shows a notification keyed by num, keeps the comment
 * in a field, serializes it and starts MyTask, which posts it with the service name and binding.
 * onPostExecute sorts the reply into one of five outcomes: network failure, a -2 code, a deleted
 * post, success or rejection. The network, -2 and rejection paths save the comment as a draft
 * first; the deleted-post path does not. English text is used only when the language read at
 * construction is en.
 */
package com.zentario.mobile.network;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.entity.chat.DraftBox;
import com.zentario.mobile.entity.comment.AddMicroComment;
import com.zentario.mobile.entity.comment.AddMicroCommentMessage;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.parser.AddMicroCommentParser;
import com.zentario.mobile.parser.ReturnCodeParser;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.NotificationUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 新增微评论
 */
public class AddMicroCommentUtil {
    private Context context;
    /**
     * Read once when the instance is built, so a later language change does not alter this
     * instance's messages.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * The notification id: the same value shows the sending notice and clears it in each of the
     * six result branches of onPostExecute.
     */
    private int num;

    public AddMicroCommentUtil(Context context,int num) {
        this.context = context;
        this.num = num;
    }

    public void sendComment(AddMicroComment searchList) {
        if ("en".equals(mEns)){
            NotificationUtils.showNotification(context,"sending...","Reply","Micro stickers sent...",num);
        }else {
            NotificationUtils.showNotification(context,"发送中...","回复","微贴发送中...",num);

        }
       // Stored before the task starts because saveDraftComment later reads this field, not the
       // JSON string, to build a draft.
       this. addMicroComment = searchList;
        String microjson = Json.toJson(searchList);
        new MyTask().execute(microjson);
    }
    /**
     * Shared by every task this instance starts. A second sendComment before an earlier task
     * finishes replaces it, so the earlier task's draft would be built from the newer comment.
     */
    AddMicroComment addMicroComment;
    class MyTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            // Only the first argument is read; sendComment always passes exactly one JSON string.
            String json = strings[0];
            List<NameValuePair> parms = new ArrayList<NameValuePair>();
            parms.add(new BasicNameValuePair("serviceName",
                    AppContext.ADDMICCOMMENT));
            parms.add(new BasicNameValuePair("data", json));
            parms.add(new BasicNameValuePair("binding", AppContext.binding));
            // Runs off the main thread. Whatever string NetWork.post returns goes unchanged to
            // onPostExecute, where null, NetworkError and outTime are treated as transport
            // failures.
            return NetWork.post(UrlTools.url +UrlTools.url_path,parms);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try{


            if (result == null || result.equals("NetworkError")) {
                // 网络异常,发消息没发出去,保存到草稿箱
               SaveCaoGao();
                NotificationUtils.clearNotification(context,num);
                if ("en".equals(mEns)){
                    Tools.showInfo(context, "The network is abnormal and the reply has been saved to the draft box");
                }else {
                    Tools.showInfo(context, "网络异常,回复已保存到草稿箱");
                }
                return;
            }
            // outTime follows the same path as a network error: save the draft, clear the
            // notification, and show the same message.
            if (result.equals("outTime")) {
                SaveCaoGao();
                NotificationUtils.clearNotification(context,num);
                if ("en".equals(mEns)){
                    Tools.showInfo(context, "The network is abnormal and the reply has been saved to the draft box");
                }else {
                    Tools.showInfo(context, "网络异常,回复已保存到草稿箱");
                }
                return;
            }
            if (ReturnCodeParser.getReturnCode(result).equals("-2")) {
                //返回-2发消息没发出去
                try {
                    SaveCaoGao();
                }catch (Exception e){
                    Tools.handle(e);
                }
                NotificationUtils.clearNotification(context,num);
                if ("en".equals(mEns)){
                    Tools.showInfo(context, "Login time, please re-landing");
                }else {
                    Tools.showInfo(context, "登录超时,请重新登录");
                }
                return;
            }
            // 请求服务端成功
            AddMicroCommentMessage addMicroComment = AddMicroCommentParser.addmicrocommnet(result);
              try {
                  String id = addMicroComment.getId();
                  // An id that is null, empty or the literal text null is treated as a deleted
                  // post. The user is told to refresh, index_shuaxin is broadcast, and no draft is
                  // kept.
                  if (id==null || id.equals("") || id.equals("null")){
                      if ("en".equals(mEns)){
                          Tools.showInfo(context,"Pro ~, this stickers have been deleted, please refresh the data");
                      }else {
                          Tools.showInfo(context, "亲~，此贴已被删除,请刷新数据");
                      }
                      NotificationUtils.clearNotification(context,num);
                      Intent intent = new Intent("index_shuaxin");
                      context.sendBroadcast(intent);
                      return;
                  }
              }catch (Exception e){
                  Tools.handle(e);
              }
                // A true result broadcasts comment_shaxin; a false result saves a draft and
                // reports failure instead.
                if (addMicroComment.isResult()) {
                    if ("en".equals(mEns)){
                        Tools.showInfo(context,"Reply to success");

                    }else {
                        Tools.showInfo(context, "回复成功");

                    }
                    NotificationUtils.clearNotification(context,num);
                    Intent intent = new Intent("comment_shaxin");
                    context.sendBroadcast(intent);
                } else {
                    SaveCaoGao();
                    NotificationUtils.clearNotification(context,num);
                    if ("en".equals(mEns)){
                        Tools.showInfo(context, "The reply failed and has been saved to the draft box");
                    }else {
                        Tools.showInfo(context, "回复失败,已经保存到草稿箱");
                    }
                }
            }catch (Exception e){
                  Tools.handle(e);
              }
        }
    }
    /**
     * Broadcasts caogao_num even when the database save fails, because the DbException is handled
     * before the broadcast.
     */
    private void SaveCaoGao() {
        try {
            saveDraftComment();
        }catch (DbException e){
            Tools.handle(e);
        }
        Intent addIntent = new Intent("caogao_num");
        context.sendBroadcast(addIntent);
    }

    /**
     * Precondition: sendComment has already set addMicroComment. Drafts go into a per-user
     * database named from the current userId plus box.db; for example, user u1 writes to u1box.db.
     */
    private void saveDraftComment() throws DbException {
        DbUtils db;
        db = DbUtils.create(context,
                UserManager.getManager().getUser().userId
                        + "box.db");
        DraftBox bean = new DraftBox();
        bean.setType("3");
        bean.setTime(Tools.getTime(System
                .currentTimeMillis()));
        bean.setIsNew("1");
        bean.setLeixing(AppContext.ADDMICCOMMENT);
        // The two objects are linked both ways, the comment to the box through setParent and the
        // box to the comment through setComment, and it is the comment that is passed to
        // saveBindingId.
        addMicroComment.setParent(bean);
        bean.setComment(addMicroComment);
        bean.setClickable(true);
        db.saveBindingId(addMicroComment);
    }
    String data;

}
