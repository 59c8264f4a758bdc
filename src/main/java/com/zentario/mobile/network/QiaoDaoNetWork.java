/*
 * Sends two kinds of posts to the server and falls back to a per-user draft database when they do
 * not go through. The first is a customer check-in: sendQianDao stores its inputs in fields, send
 * uploads each image on its own thread, and handler counts the upload results on the thread that
 * built this object. Once every image has reported, addkhbf sends the visit record with the
 * returned image ids. The second is a reply: sendComment posts it through MyTask. Both show a
 * notification under id num and clear it on every reported outcome, and both broadcast
 * "caogao_num" after saving a draft.
 */
package com.zentario.mobile.network;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.CustomerEntity;
import com.zentario.mobile.entity.Image;
import com.zentario.mobile.entity.ImageInfo;
import com.zentario.mobile.entity.Khbf;
import com.zentario.mobile.entity.addmicropost.AddMicroPostD;
import com.zentario.mobile.entity.addmicropost.AddMicroPostF;
import com.zentario.mobile.entity.addmicropost.AddMicroPostL;
import com.zentario.mobile.entity.chat.DraftBox;
import com.zentario.mobile.entity.chat.DraftKhbf;
import com.zentario.mobile.entity.comment.AddMicroComment;
import com.zentario.mobile.entity.comment.AddMicroCommentMessage;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.parser.AddMicroCommentParser;
import com.zentario.mobile.parser.ImageParser;
import com.zentario.mobile.parser.KhbfParser;
import com.zentario.mobile.parser.ReturnCodeParser;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.NotificationUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 上传图片的网络请求
 *
 */
public class QiaoDaoNetWork {

    /**
     * Used for notifications, toasts, broadcasts and opening the draft database, so it must remain
     * valid until the asynchronous callbacks have run.
     */
    private Context context;

    AddMicroPostL addMicroPostL;
    AddMicroPostD addMicroPostD;
    AddMicroPostF addMicroPostF;

    List<AddImageInfo> list;
    MapLocation location;
    CustomerEntity kehu;
    String text;
    String data;

    AddMicroComment addMicroComment;

    /**
     * Upload bookkeeping shared by the upload threads' messages. It is only changed inside
     * handleMessage, which runs on one thread, so the increments do not race.
     */
    private int finishedCount = 0;
    private int successCount = 0;
    /**
     * Image ids returned by the server, in the order the upload replies arrive rather than the
     * order of list.
     */
    private List<String> pzlist;
    /**
     * Notification id: each show and each clear in this class passes it, so every send on an
     * instance shares one notification slot.
     */
    private int num;

    public QiaoDaoNetWork(Context context, int num) {
        this.context = context;
        this.num = num;
        pzlist = new ArrayList<String>();
    }

    /**
     * 上传
     */
    public void sendQianDao(List<AddImageInfo> list, MapLocation location,
                            CustomerEntity kehu, String text) {
        // The notification is shown before any network work starts. Later, addkhbf clears it on
        // both success and failure.
        NotificationUtils.showNotification(context, "发送中...", "签到",
                "签到发送中...", num);
        this.list = list;
        this.location = location;
        this.kehu = kehu;
        this.text = text;
        send();
    }

    /**
     * The reply is serialized to JSON here on the calling thread. MyTask then posts it off the
     * main thread and reports the result in onPostExecute.
     */
    public void sendComment(AddMicroComment addMicroComment) {

        NotificationUtils.showNotification(context, "发送中...", "微贴",
                "微贴发送中...", num);
        this.addMicroComment = addMicroComment;
        String data = Json.toJson(addMicroComment);
        new MyTask().execute(data);
    }

    /**
     * Called from onPostExecute. A database error is passed to Tools.handle and swallowed, so the
     * "caogao_num" broadcast is sent even when nothing was saved.
     */
    private void SaveCaoGao() {
        try {

            saveDraftComment();
        } catch (DbException e) {
            Tools.handle(e);
        }
        Intent intent = new Intent("caogao_num");
        context.sendBroadcast(intent);

    }

    /**
     * Drafts go to a database named after the current user id plus "box.db". Type "3" marks a
     * reply draft. Draft and box are linked both ways before saving.
     */
    private void saveDraftComment() throws DbException {
        DbUtils utils = DbUtils.create(context, UserManager.getManager()
                .getUser().userId + "box.db");
        DraftBox box = new DraftBox();
        box.setType("3");
        box.setTime(Tools.getTime(System.currentTimeMillis()));
        box.setIsNew("1");
        box.setLeixing(AppContext.ADDMICCOMMENT);
        addMicroComment.setParent(box);
        box.setComment(addMicroComment);
        utils.saveBindingId(addMicroComment);
    }

    /**
     * doInBackground runs on a worker thread and returns the raw response. onPostExecute then
     * branches on it back on the main thread.
     */
    class MyTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String data = params[0];
            // The request is a form post with three fields: the service name, the reply JSON and
            // the session binding.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("serviceName",
                    AppContext.ADDMICCOMMENT));
            nameValuePairs.add(new BasicNameValuePair("data", data));
            nameValuePairs.add(new BasicNameValuePair("binding",
                    AppContext.binding));
            String json = NetWork.post(UrlTools.url + UrlTools.url_path,
                    nameValuePairs);
            return json;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {

                // NetWork.post signals failures with marker strings rather than exceptions. Both a
                // null result and "NetworkError" save the reply as a draft.
                if (result == null || result.equals("NetworkError")) {
                    SaveCaoGao();
                    NotificationUtils.clearNotification(context, num);
                    Tools.showInfo(context, "网络异常,回复已保存到草稿箱");
                } else if (result.equals("outTime")) {
                    SaveCaoGao();
                    NotificationUtils.clearNotification(context, num);
                    Tools.showInfo(context, "网络超时,回复已经保存到草稿箱");
                } else {
                    // 解析数据
                    String code = ReturnCodeParser.getReturnCode(result);
                    {
                        // Code "-2" is answered with a login-timeout message. The reply is still
                        // kept as a draft.
                        if (code.equals("-2")) {
                            // 失败
                            try {
                                SaveCaoGao();
                            } catch (Exception e) {
                                Tools.handle(e);
                            }
                            NotificationUtils.clearNotification(context, num);
                            Tools.showInfo(context, "登录超时,请重新登录");
                            return;
                        }
                        AddMicroCommentMessage addmicrocommnet = AddMicroCommentParser
                                .addmicrocommnet(result);
                        String id = addmicrocommnet.getId();
                        // An empty id is treated as the target post having been deleted. The reply
                        // is not saved, and "index_shuaxin" is broadcast to prompt a refresh.
                        if (id == null || id.equals("") || id.equals(null)) {
                            Tools.showInfo(context, "亲~，此贴已被删除,请刷新数据");
                            // 刷新数据
                            NotificationUtils.clearNotification(context, num);
                            Intent shuaxinintent = new Intent("index_shuaxin");
                            context.sendBroadcast(shuaxinintent);
                            return;
                        }
                        if (addmicrocommnet.isResult()) {
                            Tools.showInfo(context, "回复成功");
                            NotificationUtils.clearNotification(context, num);
                        } else {
                            SaveCaoGao();
                            NotificationUtils.clearNotification(context, num);
                            Tools.showInfo(context, "回复失败,已经保存到草稿箱");
                        }
                    }

                }
            } catch (Exception e) {
                Tools.handle(e);
            }
        }
    }

    protected void send() {
        // Tools.isNull decides when the text is missing, and a default visit sentence is used in
        // its place.
        if (Tools.isNull(text)) {
            text = "我拜访了这个客户！";
        }
        // Drop images whose file no longer exists before any upload starts. The index steps back
        // after each removal so the element that shifts into slot i is still checked; for [a,
        // missing, c] the loop ends with [a, c]. This changes the caller's own list, because list
        // is stored without copying.
        for (int i = 0; i < list.size(); i++) {
            File file = new File(list.get(i).getImagePath());
            if (!file.exists()) {
                list.remove(i);
                i--;
            }
        }
        // With no usable images, message 2 goes straight to addkhbf, so the visit record is still
        // sent without photos.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Each image gets its own JSON descriptor. The descriptor is URL-encoded into the
                // upload URL's query, and the file at imgpath is sent to that URL.
                String pz = Tools.getTimeName(System.currentTimeMillis());
                Image image = new Image(pz, "png", "", "", "");
                final String data = Json.toJson(image);
                final String imgpath = list.get(i).getImagePath();
                // One thread per image, so uploads run in parallel and their replies can reach
                // handler in any order.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            handler.sendEmptyMessage(-1);
                            String json = URLEncoder.encode(data, "UTF-8");
                            // 要上传的图片的路径
                            String path = imgpath;
                            String timeUrl = UrlTools.url
                                    + UrlTools.imgupload_path + json
                                    + "&binding=" + AppContext.binding;
                            String uploadFile = NetWork.uploadFile(timeUrl, path);
                            Tools.i("handler", "上传：" + uploadFile);
                            // A non-null response is passed on as message 1. Message 1 still
                            // checks for empty text and a false result, so only parsed successes
                            // add an id.
                            if (uploadFile != null) {
                                Message obtainMessage = handler.obtainMessage(1);
                                obtainMessage.obj = uploadFile;
                                obtainMessage.sendToTarget();
                            } else {
                                handler.obtainMessage(-3).sendToTarget();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }.start();
            }
        } else {
            handler.sendEmptyMessage(2);
        }

    }

    /**
     * Created with the no-argument constructor, it binds to the Looper of the thread that
     * constructs this object, which must therefore have one.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String data = (String) msg.obj;

                    if (Tools.isNull(data)) {
                        // 上传图片失败
                        finishedCount++;
                        // Every branch counts one finished upload and compares the count with
                        // list.size(), so addkhbf runs once, on the last report. Example: for
                        // three images where the second fails, the counts go 1, 2, 3 and the third
                        // message triggers it, with pzlist holding two ids.
                        if (finishedCount == list.size()) {
                            addkhbf();
                        }
                        return;
                    }
                    ImageInfo imageInfo = ImageParser.getImageInfo(data);
                    if (imageInfo.isResult()) {
                        // 上传图片成功
                        pzlist.add(imageInfo.getImgId());
                        finishedCount++;
                        successCount++;
                        if (finishedCount == list.size()) {
                            // 上传完成
                            addkhbf();
                        }

                    } else {
                        // 上传图片失败
                        finishedCount++;
                        if (finishedCount == list.size()) {
                            // 上传完成
                            addkhbf();

                        }
                    }
                    break;
                case 2:
                    addkhbf();
                    break;
                case -1:
                    break;
                case -3:
                    // 上传图片失败
                    finishedCount++;
                    if (finishedCount == list.size()) {
                        addkhbf();
                    }
                    break;
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Builds the visit record from the fields set in sendQianDao plus the ids collected in pzlist,
     * then sends it with an asynchronous GET.
     */
    protected void addkhbf() {
        Khbf khbf = new Khbf();
        khbf.setBfkhccname(kehu.getName());
        khbf.setBfkh(kehu.getId());
        khbf.setBfzj(text);
        khbf.setBfsj(Tools.getTime(System.currentTimeMillis()));
        khbf.setBflx("临时拜访");
        if (list.size() > 0) {
            // Pads pzlist to nine entries so that each of the nine photo slots can be read.
            // Example: two ids gain seven empty strings, filling pz and pz1 with ids and pz2 to
            // pz8 with "". Ids after the ninth are not sent.
            for (int i = 0; i < 9; i++) {
                if (pzlist.size() < i + 1) {
                    pzlist.add("");
                }
            }
            khbf.setPz(pzlist.get(0));
            khbf.setPz1(pzlist.get(1));
            khbf.setPz2(pzlist.get(2));
            khbf.setPz3(pzlist.get(3));
            khbf.setPz4(pzlist.get(4));
            khbf.setPz5(pzlist.get(5));
            khbf.setPz6(pzlist.get(6));
            khbf.setPz7(pzlist.get(7));
            khbf.setPz8(pzlist.get(8));
        }
        khbf.setBfwz(location.getAddress());
        String json = Json.toJson(khbf);
        String data = null;
        try {
            // Every Java platform must support UTF-8, so this catch is not expected to run.
            data = URLEncoder.encode(json, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The encoded record is wrapped in square brackets, so the server receives a one-element
        // array.
        String timeUrl = UrlTools.url
                + UrlTools.url_path
                + "serviceName=insertWithRoleRight&objectApiName=khbf&data=["
                + data + "]&binding=" + AppContext.binding;
        HttpUtils http = new HttpUtils();
        // Both the connection timeout and the read timeout are 15000 ms. A timeout ends in
        // onFailure.
        http.configTimeout(15000);
        http.configSoTimeout(15000);
        http.send(HttpRequest.HttpMethod.GET, timeUrl, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String result2 = arg0.result;
                // An HTTP success can still carry a rejection, and KhbfParser decides. A rejected
                // visit is saved as a draft exactly like a network failure.
                if (KhbfParser.getUpResult(result2)) {
                    // 成功
                    NotificationUtils.clearNotification(context, num);
                    Tools.showInfo(context, "签到成功");
                } else {
                    // 失败
                    NotificationUtils.clearNotification(context, num);
                    try {
                        saveDraftBox();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    // 广播更新草稿箱提示
                    Intent intent = new Intent("caogao_num");
                    context.sendBroadcast(intent);
                    Tools.showInfo(context, "签到失败！已保存草稿箱");
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // If saveDraftBox throws, the broadcast and the message are skipped. The
                // notification has already been cleared by then.
                try {
                    NotificationUtils.clearNotification(context, num);
                    saveDraftBox();
                    // 广播更新草稿箱提示
                    Intent intent = new Intent("caogao_num");
                    context.sendBroadcast(intent);
                    Tools.showInfo(context, "签到失败！已保存草稿箱");
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Type "1" marks a check-in draft. The photos are stored as local file paths, not server ids,
     * so a draft holds images that failed to upload as well.
     */
    private void saveDraftBox() throws DbException {
        DbUtils utils = DbUtils.create(context, UserManager.getManager()
                .getUser().userId + "box.db");
        DraftBox box = new DraftBox();
        box.setType("1");
        box.setTime(Tools.getTime(System.currentTimeMillis()));
        box.setIsNew("1");
        DraftKhbf khbf = new DraftKhbf();
        khbf.setPznum(list.size());
        khbf.setBfText(text);
        khbf.setBfTime(Tools.getTime(System.currentTimeMillis()));
        khbf.setBfwz(location.getAddress());
        khbf.setKehuName(kehu.getName());
        khbf.setKehuId(kehu.getId());

        khbf.setParent(box);
        String pz = "";
        // Joins the paths with commas. Example: a.png and b.png become "a.png,b.png", and an empty
        // list leaves "".
        if (list.size() > 0) {
            pz = list.get(0).getImagePath();
            for (int i = 1; i < list.size(); i++) {
                pz += "," + list.get(i).getImagePath();
            }
        }
        khbf.setPz(pz);

        box.setKhbf(khbf);
        utils.saveBindingId(khbf);
    }
}
