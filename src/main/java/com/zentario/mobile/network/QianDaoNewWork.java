/*
 * Sends a check-in either as a server-side event or task followed by a linked micro-post, or, in
 * the plain variant, as a micro-post alone. QiaoDaoChat stores its arguments in fields, builds an
 * EventTaskEntity from them and the current user, and starts MyTask to post it as JSON. When
 * MyTask gets a positive response, it reads those same fields in onPostExecute to build the
 * micro-post. Calling again on the same instance before that finishes would overwrite what the
 * first post uses. QiaoDaoChatputong skips the server record and hands the micro-post to
 * AddMicroPostUtil at once.
 */
package com.zentario.mobile.network;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.EventTaskEntity;
import com.zentario.mobile.entity.addmicropost.AddMicroPostDMany;
import com.zentario.mobile.entity.addmicropost.AddMicroPostF;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.parser.RenWuParse;
import com.zentario.mobile.parser.ReturnCodeParser;
import com.zentario.mobile.service.RenWuService;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.NotificationUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.login.LoginNewActivity;

import java.util.Calendar;
import java.util.List;

public class QianDaoNewWork {
    /**
     * The initial MapLocation is replaced by the argument on every call, and that argument may be
     * null, so every later use checks for null.
     */
    private MapLocation location = new MapLocation();
    private String text;
    private String name;
    private List<AddImageInfo> list;
    private String key;
    private String id;
    private Context context;
    /**
     * Notification id: the same number is used to show and clear the progress notification here
     * and is passed on to AddMicroPostUtil.
     */
    private int num;
    private String theme;
    /**
     * Filled in only after the server accepts the record, and passed as the task or event id of
     * the follow-up micro-post.
     */
    private String eventId;

    public QianDaoNewWork(Context context, int num) {
        this.num = num;
        this.context = context;
    }

    /**
     * Shows the sending notification before anything else. Any exception thrown while building the
     * entity goes to Tools.handle, and in that case no task is started.
     */
    public void QiaoDaoChat(MapLocation location, String id, String name,
                            List<AddImageInfo> list, String text, String key, String theme) {
        try {
            this.list = list;
            this.location = location;
            this.text = text;
            this.name = name;
            this.key = key;
            this.id = id;
            this.theme = theme;
            NotificationUtils.showNotification(context, "发送中...", "微贴", "微贴发送中...", num);
            EventTaskEntity entity = new EventTaskEntity();
            entity.setBelongtoid(UserManager.getManager().getUser().userId);
            entity.setBelongtoidccname(UserManager.getManager().getUser().userName);// 所有人
            entity.setOwnerid(UserManager.getManager().getUser().userId);
            // Key "2" makes a task that expires today. Any other key makes an already finished
            // event that starts 600000 ms and ends 500000 ms before now. For example, at 12:00:00
            // it runs from 11:50:00 to 11:51:40, which matches the completed flag and status set
            // below.
            if (key.equals("2")) {
                entity.setIstask("1");
                entity.setExpiredate(Tools.getYMDTime(System.currentTimeMillis()));
            } else {
                entity.setIstask("0");
                String starttime = Tools
                        .getTime(System.currentTimeMillis() - 600000);
                String endtime = Tools
                        .getTime(System.currentTimeMillis() - 500000);
                entity.setBegintime(starttime);
                entity.setEndtime(endtime);
            }
            // The literal text "null" means there is no target. Otherwise the first three
            // characters of id pick the field. For example, "003abc" sets whoid "003abc" and
            // whoobj "003", while "001xyz" sets relateid "001xyz" and relateobj "001". An id
            // shorter than three characters throws here and is caught below.
            if (id.equals("null")) {
                entity.setRemark(text);
            } else {
                String whoid = id.substring(0, 3);
                if (whoid.equals("003") || whoid.equals("004")) {
                    entity.setWhoid(id);
                    entity.setWhoobj(whoid);
                } else {
                    entity.setRelateid(id);
                    entity.setRelateobj(whoid);
                }
                entity.setRemark(text);

            }
            entity.setSubject(name);
            entity.setIsemailnotification("true");
            entity.setIsremider("true");
            entity.setType(theme);
            entity.setName(theme);
            entity.setIscompleted("1");
            entity.setStatus("已结束");
            if (location != null) {
                entity.setPosition(location.getAddress());
            }

            // MyTask takes only the JSON as a parameter. It reads key, list, location, text and id
            // from this instance's fields.
            String jsonTask = Json.toJson(entity);
            Tools.i("login", "shijian-名片----" + jsonTask);
            new MyTask().execute(jsonTask);
        } catch (Exception e) {
            Tools.handle(e);
        }


    }

    /**
     * Returns the start of the next hour, zero-padded and wrapped past midnight. At 09:15 it
     * returns "10:00:00", and at 23:40 the hour 24 becomes 0, giving "00:00:00".
     */
    public String getTime1() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY) + 1;
        String houre = hour + "";
        if (hour >= 24) {
            hour = hour - 24;
            houre = hour + "";
        }
        if (hour < 10) {
            houre = "0" + hour;
        }
        return houre + ":00:00";
    }

    /**
     * Same as getTime1 but two hours ahead. At 22:30 the hour 24 wraps to "00:00:00", and at 23:30
     * the hour 25 wraps to "01:00:00".
     */
    public String getTime2() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY) + 2;
        String houre = hour + "";
        if (hour >= 24) {
            hour = hour - 24;
            houre = hour + "";
        }
        if (hour < 10) {
            houre = "0" + hour;
        }
        return houre + ":00:00";
    }

    /**
     * Posts the record off the UI thread, then on the UI thread either reports the failure or
     * sends the micro-post linked to the new record.
     */
    class MyTask extends AsyncTask<String, Void, String> {
        private AddMicroPostDMany addMicroPostDMany;
        private AddMicroPostF addMicroPostF;

        @Override
        protected String doInBackground(String... params) {
            String upPic = null;
            try {
                RenWuService service = new RenWuService();
                String jsonTask = params[0];
                // Uses the same key rule as QiaoDaoChat, so a task entity goes to insertTask and
                // an event entity goes to insertEvent. An exception leaves upPic null, and
                // onPostExecute treats that as a network error.
                if (key.equals("2")) {
                    upPic = service.insertTask(jsonTask);
                } else {
                    upPic = service.insertEvent(jsonTask);
                }
                Tools.i("aaaaaaa", upPic);
            } catch (Exception e) {
                Tools.handle(e);
            }
            return upPic;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // The checks run in a fixed order: empty result, the literal "outTime", return
                // code "-2" (which opens the login screen), and only then the parsed upload
                // result. Every branch except the successful one clears the notification itself.
                if (Tools.isNull(result)) {
                    NotificationUtils.clearNotification(context, num);
                    Tools.showInfo(context, "网络异常，请稍后再试！");
                } else if (result.equals("outTime")) {
                    NotificationUtils.clearNotification(context, num);
                    Tools.showInfo(context, "网络超时，请稍后再试！");
                } else if (ReturnCodeParser.getReturnCode(result).equals("-2")) {
                    NotificationUtils.clearNotification(context, num);
                    Intent in = new Intent(context, LoginNewActivity.class);
                    context.startActivity(in);
                } else {
                    if (RenWuParse.getUpResult(result)) {
                        eventId = RenWuParse.getEventId(result);

                        // With images the multi-image post goes through sendWeiTie together with
                        // the list. Without images the plain post goes through sendWeiTief.
                        // AppContext.ADDMICROPOST is set to name the kind of post before either
                        // send.
                        if (list.size() > 0) {
                            addMicroPostDMany = new AddMicroPostDMany();
                            if (location != null) {
                                addMicroPostDMany.setLatitude(location
                                        .getLatitude());
                                addMicroPostDMany.setLongitude(location
                                        .getLongitude());
                                addMicroPostDMany.setAddress(location
                                        .getAddress());
                            }
                            addMicroPostDMany.setBody(text);
                            addMicroPostDMany.setTargetId(id);
                            addMicroPostDMany.setTaskIdOrEventId(eventId);
                            addMicroPostDMany.setTargetType("record");
                            AppContext.ADDMICROPOST = "addMicroPostDMany";
                            new AddMicroPostUtil(context, num).sendWeiTie(
                                    addMicroPostDMany, list, false);

                        } else {
                            addMicroPostF = new AddMicroPostF();
                            if (location != null) {
                                addMicroPostF.setAddress(location.getAddress());
                                addMicroPostF.setLatitude(location
                                        .getLatitude());
                                addMicroPostF.setLongitude(location
                                        .getLongitude());
                            } else {
                                // With no location the plain post still gets an address value. The
                                // multi-image branch above leaves the address unset.
                                addMicroPostF.setAddress("");
                            }
                            AppContext.ADDMICROPOST = "addMicroPostF";
                            addMicroPostF.setBody(text);
                            addMicroPostF.setTargetId(id);
                            addMicroPostF.setTargetType("record");
                            addMicroPostF.setTaskIdOrEventId(eventId);
                            AppContext.ADDMICROPOST = "addMicroPostF";
                            new AddMicroPostUtil(context, num).sendWeiTief(
                                    addMicroPostF, false);
                        }
                    } else {
                        // The server answered but reported no success, so the notification is
                        // cleared and no micro-post is sent.
                        NotificationUtils.clearNotification(context, num);
                        Tools.showInfo(context, "签到失败，请稍后再试");

                    }
                }
            } catch (Exception e) {
                Tools.handle(e);
            }

        }

    }

    /**
     * Plain check-in. It stores the same fields as QiaoDaoChat but creates no server record, so
     * the micro-post carries no task or event id.
     */
    public void QiaoDaoChatputong(MapLocation location, String id, String name,
                                  List<AddImageInfo> list, String text, String key, String theme) {//普通签到
        this.list = list;
        this.location = location;
        this.text = text;
        this.name = name;
        this.key = key;
        this.id = id;
        this.theme = theme;
        String putong = SaveTemporaryData.mBeauInfoTui;
        // A flag value of "No" suppresses the notification and stays in place. Any other value
        // shows the notification and clears the flag.
        if (!"No".equals(putong)) {
            NotificationUtils.showNotification(context, "发送中...", "微贴", "微贴发送中...", num);
            SaveTemporaryData.mBeauInfoTui = "";
        }
        EventTaskEntity entity = new EventTaskEntity();
        entity.setBelongtoid(UserManager.getManager().getUser().userId);
        entity.setBelongtoidccname(UserManager.getManager().getUser().userName);// 所有人
        entity.setOwnerid(UserManager.getManager().getUser().userId);
        // The same image/no-image split as in onPostExecute, with the same target type "record".
        if (list.size() > 0) {
            AddMicroPostDMany addMicroPostDMany = new AddMicroPostDMany();
            if (location != null) {
                addMicroPostDMany.setLatitude(location
                        .getLatitude());
                addMicroPostDMany.setLongitude(location
                        .getLongitude());
                addMicroPostDMany.setAddress(location
                        .getAddress());
            }
            addMicroPostDMany.setBody(text);
            addMicroPostDMany.setTargetId(id);
            addMicroPostDMany.setTargetType("record");
            AppContext.ADDMICROPOST = "addMicroPostDMany";
            new AddMicroPostUtil(context, num).sendWeiTie(
                    addMicroPostDMany, list, false);

        } else {
            AddMicroPostF addMicroPostF = new AddMicroPostF();
            if (location != null) {
                addMicroPostF.setAddress(location.getAddress());
                addMicroPostF.setLatitude(location
                        .getLatitude());
                addMicroPostF.setLongitude(location
                        .getLongitude());
            } else {
                addMicroPostF.setAddress("");
            }
            AppContext.ADDMICROPOST = "addMicroPostF";
            addMicroPostF.setBody(text);
            addMicroPostF.setTargetId(id);
            addMicroPostF.setTargetType("record");
            AppContext.ADDMICROPOST = "addMicroPostF";
            new AddMicroPostUtil(context, num).sendWeiTief(
                    addMicroPostF, false);
        }

    }
}
