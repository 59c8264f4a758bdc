/*
 * Sends a customer-visit check-in. It first uploads any photos that still exist on disk, then
 * posts a visit record that refers to the returned image ids. The upload runs on a worker thread
 * and reports to handler with what 1 (the response body), 2 (no photos to upload) or -3 (upload
 * failed). Both 1 and 2 lead to addkhbf, which sends the record with an HTTP GET. Every failure
 * path ends in ErrorLoading, which saves the visit to a per-user draft database and broadcasts
 * "caogao_num". sendQianDao sets the shared fields that all later steps read.
 */
package com.zentario.mobile.network;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.CustomerEntity;
import com.zentario.mobile.entity.ImageInfo;
import com.zentario.mobile.entity.Khbf;
import com.zentario.mobile.entity.ManyImage;
import com.zentario.mobile.entity.chat.DraftBox;
import com.zentario.mobile.entity.chat.DraftKhbf;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.parser.ImageParser;
import com.zentario.mobile.parser.KhbfParser;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.NotificationUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UploadClient;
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

public class QianDaoUtils {

    private Context context;
    private int num;
    private List<AddImageInfo> list;
    private MapLocation location;
    private CustomerEntity kehu;
    private String text;
    /**
     * Uploaded image ids, padded to nine entries in addkhbf. Only the constructor creates this
     * list, so it is not emptied between sends on the same instance.
     */
    private List<String> pzlist;

    public QianDaoUtils(Context context, int num) {
        this.context = context;
        this.num = num;
        pzlist = new ArrayList<>();
    }

    /**
     * Stores the arguments in fields before send(), because the handler callbacks and the HTTP
     * callback read them later.
     */
    public void sendQianDao(List<AddImageInfo> list, MapLocation location,
                            CustomerEntity kehu, String text) {

        NotificationUtils.showNotification(context, "发送中...", "签到", "签到发送中...", num);

        this.list = list;
        this.location = location;
        this.kehu = kehu;
        this.text = text;
        send();

    }

    private void send() {
        // A missing or empty text is replaced with a default visit note.
        if (Tools.isNull(text)) {
            text = "我拜访了这个客户！";
        }

        // Drops entries whose file is missing, which changes the caller's list. The i-- keeps the
        // index on the element that moves into the removed slot. For [a (missing), b], a is
        // removed at 0, i drops to -1, and the next pass checks b at 0.
        for (int i = 0; i < list.size(); i++) {
            File file = new File(list.get(i).getImagePath());
            if (!file.exists()) {// 如果图片不存在，移除集合
                list.remove(i--);
            }
        }
        // Built after filtering, so the array and the list have the same length and order.
        String[] imagepaths = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            imagepaths[i] = list.get(i).getImagePath();
        }
        if (list.size() > 0) {
            // Metadata for the batch upload. Location is dereferenced here, so it must not be null
            // when there are photos.
            ManyImage stu = new ManyImage();
            stu.setImgName(Tools.getTimeName(System.currentTimeMillis()));
            stu.setAddress(location.getAddress());
            stu.setImgHeight("");
            stu.setImgWidth("");
            stu.setImgId("");
            stu.setImgType("png");
            stu.setLatitude(location.getLatitude());
            stu.setLongitude(location.getLongitude());
            final String data = Json.toJson(stu);
            // The upload runs on its own thread and reports back through handler. If it throws,
            // -3 is sent.
            new Thread() {
                @Override
                public void run() {
                    try {
                        // The JSON is URL-encoded and then appended to the query string.
                        String decodedData = URLEncoder.encode(data, "UTF-8");
                        String urlname = UrlTools.url + UrlTools.imgupload_path
                                + decodedData + "&binding=" + AppContext.binding;
                        String result = UploadClient.sendMany(imagepaths, urlname);
                        if (result != null) {
                            Message message = handler.obtainMessage(1);
                            message.obj = result;
                            message.sendToTarget();
                        } else {
                            handler.obtainMessage(-3).sendToTarget();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.obtainMessage(-3).sendToTarget();
                    }
                }

            }.start();

        } else {
            handler.sendEmptyMessage(2);
        }

    }

    /**
     * Created together with the object, so it is bound to the Looper of the thread that constructs
     * QianDaoUtils, and all message handling runs there.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    if (Tools.isNull(result)) {
                        ErrorLoading();
                    } else {
                        ImageInfo info = ImageParser.getImageInfo(result);
                        if (info.isResult()) {
                            // The ids come back as one comma-separated string. For example,
                            // "11,12" adds "11" and "12" to pzlist in that order.
                            String id[] = info.getImgId().split(",");
                            for (int i = 0; i < id.length; i++) {
                                pzlist.add(id[i]);
                            }
                            addkhbf();
                        } else {
                            ErrorLoading();
                        }

                    }
                    break;
                case 2:
                    addkhbf();
                    break;
                case -3:
                    ErrorLoading();
                    break;

            }
            super.handleMessage(msg);
        }

    };

    /**
     * The draft is saved first. If that save throws a DbException, the message, the notification
     * clear and the broadcast are all skipped.
     */
    private void ErrorLoading() {
        try {
            saveDraftBox();
            Tools.showInfo(context, "签到失败！已保存草稿箱");
            NotificationUtils.clearNotification(context, num);
            Intent intent = new Intent("caogao_num");
            context.sendBroadcast(intent);
        } catch (DbException e) {
            Tools.handle(e);
        }
    }

    /**
     * 上传客户拜访记录到平台
     */
    protected void addkhbf() {
        Khbf k = new Khbf();
        k.setBfkhccname(kehu.getName());
        k.setBfkh(kehu.getId());
        k.setBfzj(text);
        k.setBfsj(Tools.getTime(System.currentTimeMillis()));
        k.setBflx("临时拜访");
        // Photo fields are filled only when photos were sent, so a visit without photos leaves all
        // the pz fields unset.
        if (list.size() > 0) {
            //补齐图片空缺
            for (int i = 0; i < 9; ) {
                if (pzlist.size() < ++i) {
                    pzlist.add("");
                }
            }
            k.setPz(pzlist.get(0));
            k.setPz1(pzlist.get(1));
            k.setPz2(pzlist.get(2));
            k.setPz3(pzlist.get(3));
            k.setPz4(pzlist.get(4));
            k.setPz5(pzlist.get(5));
            k.setPz6(pzlist.get(6));
            k.setPz7(pzlist.get(7));
            k.setPz8(pzlist.get(8));
        }
        k.setBfwz(location.getAddress());
        String resultstr = Json.toJson(k);
        String result = null;
        try {
            result = URLEncoder.encode(resultstr, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The encoded record is wrapped in brackets, so the server receives a one-element array in
        // the data parameter.
        String urlname = UrlTools.url + UrlTools.url_path
                + "serviceName=insertWithRoleRight&"
                + "objectApiName=khbf&data=[" + result + "]&"
                + "binding=" + AppContext.binding;
        HttpUtils utils = new HttpUtils();
        // Connection and socket timeouts of 15000 ms each. Exceeding either ends in onFailure,
        // which saves a draft.
        utils.configTimeout(15000);
        utils.configSoTimeout(15000);
        utils.send(HttpRequest.HttpMethod.GET, urlname, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> res) {
                // A response the parser does not accept is handled like a network failure and
                // saved as a draft.
                if (KhbfParser.getUpResult(res.result)) {
                    NotificationUtils.clearNotification(context, num);
                    Tools.showInfo(context, "签到成功");
                } else {
                    ErrorLoading();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(HttpException e, String err) {
                ErrorLoading();
            }
        });
    }

    private void saveDraftBox() throws DbException {
        // One draft database per user, named from the current user id plus "box.db".
        DbUtils db = DbUtils.create(context, UserManager.getManager().getUser().userId + "box.db");
        DraftBox draftBox = new DraftBox();
        draftBox.setType("1");
        draftBox.setTime(Tools.getTime(System.currentTimeMillis()));
        draftBox.setIsNew("1");
        DraftKhbf khbf = new DraftKhbf();
        // The photo count and paths come from the filtered list, so files found missing in send()
        // are not recorded.
        khbf.setPznum(list.size());
        khbf.setBfText(text);
        khbf.setBfTime(Tools.getTime(System.currentTimeMillis()));
        khbf.setBfwz(location.getAddress());
        khbf.setKehuName(kehu.getName());
        khbf.setKehuId(kehu.getId());

        khbf.setParent(draftBox);
        // Paths are joined with commas in list order. For example, [a.png, b.png] gives
        // "a.png,b.png", and an empty list gives an empty value.
        String imagePath = "";
        if (list.size() > 0) {
            imagePath = list.get(0).getImagePath();
            for (int i = 1; i < list.size(); i++) {
                imagePath = imagePath + "," + list.get(i).getImagePath();
            }
        }
        khbf.setPz(imagePath);

        draftBox.setKhbf(khbf);

        db.saveBindingId(khbf);
    }
}
