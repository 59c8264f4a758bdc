/*
 * Publishes a micro post in one of two ways. Text, link and vote kinds go in one step: MyTaskWF
 * posts the object's JSON with postServiceName and AppContext.binding, and onPostExecute reports
 * the outcome. Multi-image posts go in two steps: send() uploads the files on a plain thread, and
 * the handler puts the returned image ids into addMicroPostDMany before a second MyTaskWF post.
 * Each outcome clears the notification numbered num, shows an English or Chinese text chosen by
 * mEn, and on failure calls SaveWTCaoGao. The draft code reads back postServiceName, list and the
 * stored post fields, so these fields are shared state across the threads and callbacks of one
 * instance.
 */
package com.zentario.mobile.network;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.dao.BeauInfoWeiTieDao;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.ImageInfo;
import com.zentario.mobile.entity.ManyImage;
import com.zentario.mobile.entity.addmicropost.AddMicroPostDMany;
import com.zentario.mobile.entity.addmicropost.AddMicroPostF;
import com.zentario.mobile.entity.addmicropost.AddMicroPostL;
import com.zentario.mobile.entity.addmicropost.AddMicroPostV;
import com.zentario.mobile.entity.chat.DraftBox;
import com.zentario.mobile.entity.comment.AddMicroComment;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.parser.AddMicroPostMessageParser;
import com.zentario.mobile.parser.ImageParser;
import com.zentario.mobile.parser.ReturnCodeParser;
import com.zentario.mobile.service.AddMicroPostService;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.NotificationUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UploadImgManyClient;
import com.zentario.mobile.util.UrlTools;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

/**
 * Sends micro posts of several kinds and saves each failed send to the user's draft box. The kind
 * in flight is kept in this instance's postServiceName, which is also the request's serviceName
 * and picks the draft branch.
 */
public class AddMicroPostUtil {

    private Context context;
    AddMicroPostService service;
    /**
     * Id passed both when the notification is shown and when it is cleared, so each instance shows
     * and clears the notification under this one id.
     */
    private int num;
    private List<String> pzlist;
    private String postServiceName;// 本次微贴的服务名
    //微贴对象
    AddMicroPostF addMicroPostF;
    AddMicroPostL addMicroPostL;
    AddMicroPostDMany addMicroPostDMany;
    AddMicroPostV addMicroPostV;
    AddMicroComment addMicroComment;
    /**
     * Read once when the instance is built. Only the exact value "en" selects the English texts;
     * any other value, null included, selects the Chinese ones.
     */
    private String mEn = RunTimeManager.getInstance().getlanguage();//获取系统语言

    /**
     * 构造函数
     */
    public AddMicroPostUtil(Context context, int num) {
        this.context = context;
        this.num = num;
        pzlist = new ArrayList<String>();
        service = new AddMicroPostService();
    }

    /**
     * 发送微贴
     *
     * @param addMicroPostF
     */
    public void sendWeiTief(AddMicroPostF addMicroPostF, boolean isShow_Notification) {
        // The chained assignment sets the global AppContext.ADDMICROPOST and this instance's name
        // at once. The name must be set before the task starts, because doInBackground sends it as
        // serviceName and the draft code branches on it after a failure.
        AppContext.ADDMICROPOST = postServiceName = "addMicroPostF";
        if (isShow_Notification) {
            if ("en".equals(mEn)){
                NotificationUtils.showNotification(context, "sending...", "Micro-paste", "Micro stickers sent...", num);
            }else {
                NotificationUtils.showNotification(context, "发送中...", "微贴", "微贴发送中...", num);
            }
        }
        // Stored before the task starts so that SaveWTCaoGao can persist this same object if the
        // send fails.
        this.addMicroPostF = addMicroPostF;
        String data = Json.toJson(addMicroPostF);
        Tools.i("qiandaowork", data);
        new MyTaskWF().execute(data);
    }

    /**
     * 发送微贴
     *
     * @param addMicroPostL
     */
    public void sendWeiTiel(AddMicroPostL addMicroPostL) {
        AppContext.ADDMICROPOST = postServiceName = "addMicroPostL";
        // Unlike sendWeiTief and sendWeiTie, this method always shows the sending notification.
        if ("en".equals(mEn)){
            NotificationUtils.showNotification(context, "sending...", "Micro-paste", "Micro stickers sent...", num);
        }else {
            NotificationUtils.showNotification(context, "发送中...", "微贴", "微贴发送中...", num);
        }
        this.addMicroPostL = addMicroPostL;
        String data = Json.toJson(addMicroPostL);
        new MyTaskWF().execute(data);

    }

    /**
     * 发送投票微贴
     *
     * @param addMicroPostV
     */
    public void sendWeiTieV(AddMicroPostV addMicroPostV) {
        // Vote posts use the same task; only the service name and the stored field differ from the
        // other single-step kinds.
        AppContext.ADDMICROPOST = postServiceName = "addMicroPostV";
        if ("en".equals(mEn)){
            NotificationUtils.showNotification(context, "sending...", "Micro-paste", "Micro stickers sent...", num);
        }else {
            NotificationUtils.showNotification(context, "发送中...", "微贴", "微贴发送中...", num);
        }
        this.addMicroPostV = addMicroPostV;
        String data = Json.toJson(addMicroPostV);
        Tools.i("sendWeiTief", data);
        new MyTaskWF().execute(data);
    }

    /**
     * Shared by send(), which drops missing files from it in place, and by saveWTDraftBox, which
     * joins the remaining paths. It is the caller's own list object, so the caller sees those
     * removals.
     */
    List<AddImageInfo> list;

    /**
     * @param addMicroPostDMany 多张
     * @param list              路径
     * @param isShow            是否显示通知
     */
    public void sendWeiTie(AddMicroPostDMany addMicroPostDMany, List<AddImageInfo> list, boolean isShow) {
        Tools.i("duozhangtupian", "--3-----sendWeiTie--------");
        this.list = list;
        AppContext.ADDMICROPOST = postServiceName = "addMicroPostDMany";
        if (isShow) {
            if ("en".equals(mEn)){
                NotificationUtils.showNotification(context, "sending...", "Micro-paste", "Micro stickers sent...", num);
            }else {
                NotificationUtils.showNotification(context, "发送中...", "微贴", "微贴发送中...", num);
            }
        }
        this.addMicroPostDMany = addMicroPostDMany;
        // addMicroPostDMany must be stored before this call, because the handler later sets its
        // file ids and sends it.
        send();
    }

    /**
     * 发送图片微贴
     */
    private void send() {
        String imgss[];
        Tools.i("duozhangtupian", "--4-----进入send--------");
        //校验file是否存在
        for (int i = 0; i < list.size(); i++) {
            // Entries whose file does not exist are removed, and i-- re-checks the slot the next
            // element shifts into. Example: for [a, gone, b], removing index 1 moves b to index 1,
            // and the decrement makes the loop test it.
            File file = new File(list.get(i).getImagePath());
            if (!file.exists()) {
                list.remove(i);
                i--;
            }
        }

        // Built after filtering so that the path array and the metadata list (one ManyImage per
        // file, with blank fields and type "jpg") line up by index with the files that remain.
        imgss = new String[list.size()];
        List<ManyImage> list1 = new ArrayList<ManyImage>();
        for (int i = 0; i < list.size(); i++) {
            imgss[i] = list.get(i).getImagePath();
            ManyImage image = new ManyImage();
            image.setImgName(list.get(i).getImagePath());
            image.setAddress("");
            image.setImgHeight("");
            image.setImgWidth("");
            image.setImgId("");
            image.setImgType("jpg");
            list1.add(image);
        }
        // If no file is left after filtering, message 2 is sent. Nothing is uploaded and no draft
        // is saved.
        if (list.size() > 0) {
            Tools.i("duozhangtupian", "--5-----进入list.size>0--------");
            ManyImage image = new ManyImage();
            image.setImgName(Tools.getTimeName(System.currentTimeMillis()));
            image.setAddress("");
            image.setImgHeight("");
            image.setImgWidth("");
            image.setImgId("");
            image.setImgType("png");
            String json = Json.toJson(list1);
            final String data = json;

            final String imgs[] = imgss;
            new Thread() {
                public void run() {
                    try {
                        String da = URLEncoder.encode(data, "UTF-8");
                        // The metadata JSON is URL-encoded and appended to the upload URL,
                        // followed by the binding parameter.
                        final String URL = UrlTools.url + UrlTools.imgupload_path + da + "&binding=" + AppContext.binding;
                        // Runs on the plain thread and reports back through the handler. The
                        // Handler was created without a Looper argument, so its callbacks run on
                        // the thread that built this instance. A null reply, the literal text
                        // "null" and any exception all count as an upload failure (-3).
                        String json = UploadImgManyClient.sendMany(imgs, URL);
                        if (json == null || json.equals("null")) {
                            handler.sendEmptyMessage(-3);
                        } else {
                            Message message = handler.obtainMessage(1);
                            message.obj = json;
                            message.sendToTarget();
                        }
                    } catch (Exception e) {
                        Tools.handle(e);
                        handler.sendEmptyMessage(-3);
                    }
                }
            }.start();

        } else {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * 网络请求
     */
    class MyTaskWF extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            // params[0] is the post JSON. postServiceName is read at this moment on the worker
            // thread, so the serviceName sent follows the most recent send call on this instance.
            String data = params[0];
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("serviceName", postServiceName));
            nameValuePairs.add(new BasicNameValuePair("data", data));
            nameValuePairs.add(new BasicNameValuePair("binding", AppContext.binding));
            // NetWork.post's result is returned unchanged; onPostExecute tells apart null,
            // "NetworkError", "outTime" and a server JSON reply.
            String json = NetWork.post(UrlTools.url + UrlTools.url_path, nameValuePairs);
            Tools.i("duozhangtupian", "--11-- json----" + json);
            return json;
        }

        @Override
        protected void onPostExecute(String json) {
            super.onPostExecute(json);
            try {
                // The checks run in this order: transport failure (null or "NetworkError"), then
                // "outTime", then the server's return code. Only a reply that passes all of these
                // reaches the result parser. Both of the first two branches save a draft and show
                // the same timeout text.
                if (json == null || json.equals("NetworkError")) {
                    //网络不通
                    SaveWTCaoGao();
                    if ("en".equals(mEn)){
                        Tools.showInfo(context, "The network timed out and posted on the draft");
                    }else {
                        Tools.showInfo(context, "网络超时，微贴发表失败,已保存在草稿箱");
                    }
                    NotificationUtils.clearNotification(context, num);
                } else if (json.equals("outTime")) {
                    SaveWTCaoGao();
                    if ("en".equals(mEn)){
                        Tools.showInfo(context, "The network timed out and posted on the draft");
                    }else {
                        Tools.showInfo(context, "网络超时，微贴发表失败,已保存在草稿箱");
                    }
                    NotificationUtils.clearNotification(context, num);
                } else {
                    String returnCode = ReturnCodeParser.getReturnCode(json);
                    // Return code "-2" is handled as an expired login. The draft save has its own
                    // try, so a failure there still lets the message show and the notification
                    // clear.
                    if (returnCode.equals("-2")) {
                        try {
                            SaveWTCaoGao();
                        } catch (Exception e) {
                            Tools.handle(e);
                        }
                        if ("en".equals(mEn)){
                            Tools.showInfo(context, "Login time, please re-landing");
                        }else {
                            Tools.showInfo(context, "登录超时,请重新登录");
                        }
                        NotificationUtils.clearNotification(context, num);
                    } else {
                        // On success the "index_shuaxin" broadcast is sent and BeauInfoWeiTieDao
                        // is updated, and no draft is saved. Any other result saves a draft.
                        if (AddMicroPostMessageParser.addMicroPost(json).isResult()) {
                            Intent intent = new Intent("index_shuaxin");
                            context.sendBroadcast(intent);
                            if ("en".equals(mEn)){
                                Tools.showInfo(context, "Micro posted posted successfully");
                            }else {
                                Tools.showInfo(context, "微贴发表成功");
                            }
                            NotificationUtils.clearNotification(context, num);
                            BeauInfoWeiTieDao.getInstance().setweiTie();
                        } else {
                            SaveWTCaoGao();
                            if ("en".equals(mEn)){
                                Tools.showInfo(context, "Micro stickers failed! The draft box has been saved");
                            }else {
                                Tools.showInfo(context, "微贴发表失败！已保存草稿箱");
                            }
                            NotificationUtils.clearNotification(context, num);
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions from parsing or from saving the draft stop here after Tools.handle,
                // so the later steps of that branch are skipped.
                Tools.handle(e);
            }
        }
    }

    //监听如果发表失败 保存草稿箱
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes: 1 carries the upload reply JSON, -3 marks an upload failure, and 2 means no
            // image file was left to send.
            switch (msg.what) {
                case 1:
                    Tools.i("duozhangtupian", "--10-- case 1----");
                    String json = (String) msg.obj;
                    // A reply that Tools.isNull judges empty is handled like a network timeout:
                    // the draft is saved and the timeout text is shown.
                    if (Tools.isNull(json)) {
                        NotificationUtils.clearNotification(context, num);
                        SaveWTCaoGao();
                        if ("en".equals(mEn)){
                            Tools.showInfo(context, "The network timed out and posted on the draft");
                        }else {
                            Tools.showInfo(context, "网络超时，微贴发表失败,已保存在草稿箱");
                        }
                    } else {
                        ImageInfo info = ImageParser.getImageInfo(json);
                        if (info.isResult()) {
                            //发送微贴
                            try {
                                // getImgId holds a JSON array of ids. The ids are joined with
                                // commas and the trailing comma is cut off. Example: ["12","34"]
                                // builds "12,34,", and the substring keeps "12,34".
                                String s = info.getImgId();
                                StringBuilder sb = new StringBuilder();
                                JSONArray jsonArray = new JSONArray(s);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    sb.append(jsonArray.get(i) + ",");
                                }
                                String joinedIds = sb.toString();
                                addMicroPostDMany.setFileIds(joinedIds.substring(0, joinedIds.length() - 1));
                                String data = Json.toJson(addMicroPostDMany);
                                Tools.i("duozhangtupian", "--10-- data----" + data);
                                // This is the second step: the post carrying the file ids goes out
                                // through MyTaskWF under "addMicroPostDMany", and its reply gets
                                // the same outcome handling as the other kinds. An exception in
                                // this block only reaches Tools.handle, and no post is sent.
                                new MyTaskWF().execute(data);
                            } catch (Exception e) {
                                Tools.handle(e);
                            }

                        } else {
                            // The image server refused the upload, so the post is kept as a draft
                            // together with its image paths.
                            NotificationUtils.clearNotification(context, num);
                            SaveWTCaoGao();
                            if ("en".equals(mEn)){
                                Tools.showInfo(context, "Micro stickers failed! The draft box has been saved");
                            }else {
                                Tools.showInfo(context, "微贴发表失败！已保存草稿箱");
                            }
                        }
                    }
                    break;
                case -3:
                    //上传失败 保存草稿箱
                    NotificationUtils.clearNotification(context, num);
                    SaveWTCaoGao();
                    if ("en".equals(mEn)){
                        Tools.showInfo(context, "Micro stickers failed! The draft box has been saved");
                    }else {
                        Tools.showInfo(context, "微贴发表失败！已保存草稿箱");
                    }
                    break;
                case 2:
                    // Unlike case -3, no draft is saved here, because no image file was left to
                    // keep.
                    NotificationUtils.clearNotification(context, num);
                    if ("en".equals(mEn)){
                        Tools.showInfo(context, "Please select a picture");
                    }else {
                        Tools.showInfo(context, "请选择图片");
                    }
                    break;
            }
            super.handleMessage(msg);
        }

    };

    private int pendingCount = 0;
    private int failCount = 0;
    private String lastSavedText = null;

    /**
     * 函数 发表微贴失败 保存到草稿箱
     */
    private void SaveWTCaoGao() {
        // Only DbException is caught; any other exception from saveWTDraftBox passes to the
        // caller.
        try {

            if ("en".equals(mEn)){
                Tools.i("sendWeiTief", "Multiple pictures into the draft box");
            }else {
                Tools.i("sendWeiTief", "多张图片进入草稿箱");
            }
            saveWTDraftBox();

        } catch (DbException e) {
            Tools.handle(e);
        }
        // The "caogao_num" broadcast is sent even when the save threw a DbException.
        Intent intent = new Intent("caogao_num");
        context.sendBroadcast(intent);
    }

    /**
     * 函数 发表失败 保存草稿箱
     *
     * @throws DbException
     */
    private void saveWTDraftBox() throws DbException {
        if ("en".equals(mEn)){
            Tools.i("sendWeiTief", "Call saveDraftBox () to save to the database");
        }else {
            Tools.i("sendWeiTief", "调用saveDraftBox()保存到数据库");
        }

        // The database file is per user, named from the current user's id followed by "box.db", so
        // each user's drafts go to a separate file.
        DbUtils dbUtils = DbUtils.create(context, UserManager.getManager().getUser().userId + "box.db");
        //保存草稿箱
        DraftBox draftBox = new DraftBox();
        draftBox.setType("2");//2 微贴
        draftBox.setTime(Tools.getTime(System.currentTimeMillis()));
        draftBox.setIsNew("1");
        // These draft fields are set the same way for every kind; only the branch below differs.
        draftBox.setClickable(true);
        // Picks the object that this instance's send method stored. An unmatched name saves nothing.
        if ("addMicroPostF".equals(postServiceName)) {
            draftBox.setLeixing("addMicroPostF");
            // setParent links the post to its draft record before saveBindingId stores the post.
            // Each branch repeats this pattern with its own stored object.
            addMicroPostF.setParent(draftBox);
            draftBox.setAddMicroPostF(addMicroPostF);
            dbUtils.saveBindingId(addMicroPostF);

        } else if ("addMicroPostL".equals(postServiceName)) {
            draftBox.setLeixing("addMicroPostL");
            addMicroPostL.setParent(draftBox);
            draftBox.setAddMicroPostL(addMicroPostL);
            dbUtils.saveBindingId(addMicroPostL);
        } else if ("addMicroPostDMany".equals(postServiceName)) {
            // The paths still in list after send()'s filtering are joined with commas. Example:
            // [a.jpg, b.jpg] gives "a.jpg,b.jpg", and an empty list gives "".
            String s = "";
            if (list.size() > 0) {
                s = list.get(0).getImagePath();
                for (int i = 1; i < list.size(); i++) {
                    s += "," + list.get(i).getImagePath();
                }
            }
            addMicroPostDMany.setList(s);
            draftBox.setLeixing("addMicroPostDMany");
            addMicroPostDMany.setParent(draftBox);
            draftBox.setAddMicroPostDMany(addMicroPostDMany);
            dbUtils.saveBindingId(addMicroPostDMany);
        } else if ("addMicroPostV".equals(postServiceName)) {
            if ("en".equals(mEn)){
                Tools.i("sendWeiTief", "-----Vote to save the draft box database-----");
            }else {
                Tools.i("sendWeiTief", "-----投票保存草稿箱存数据库-----");
            }
            // Vote drafts are kept the same way as the single-step text kinds, with no extra
            // fields set.
            draftBox.setLeixing("addMicroPostV");
            addMicroPostV.setParent(draftBox);
            draftBox.setAddMicroPostV(addMicroPostV);
            dbUtils.saveBindingId(addMicroPostV);
        }
    }

}
