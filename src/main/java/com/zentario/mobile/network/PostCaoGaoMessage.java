/*
 * Uploads one stored CaoGaoXiangTable record to the server and reports success or failure through
 * the errorOrSuccess listener. For the types "saoyisaokh", "saoyisaoqk" and "saoyisaolxr" it first
 * loads the scan settings from getScanSetup, then inserts a lead, or finds or creates an account
 * and then inserts a contact, collecting the new ids in ids and allid, and may finally attach the
 * photo through addScanAttachment. For other types it uploads each photo listed in the record,
 * writes the returned image ids into the field map, checks required fields against the layout
 * stored in NewCreatDB, and then posts an insert or an update. Progress lives in instance fields
 * such as hashmaps, xinchace, allid and the photo counters, so one instance should handle one
 * record at a time, starting from createAndEditLuoji. deleteObject separately replays deletions
 * that were saved in preferences.
 */
package com.zentario.mobile.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.net.async.AsyncClient;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.GsonHttpResponseHandler;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.net.model.dynamic.PopjModelList;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.mobile.bean.CreateAndEditBean;
import com.zentario.mobile.bean.NDraftbox;
import com.zentario.mobile.db.NewCreatDB;
import com.zentario.mobile.entity.CaoGaoXiangTable;
import com.zentario.mobile.entity.ContactEntity;
import com.zentario.mobile.entity.CustomerEntity;
import com.zentario.mobile.entity.DeleteBean;
import com.zentario.mobile.entity.KeHuMessage;
import com.zentario.mobile.entity.LeadEntity;
import com.zentario.mobile.entity.ManyImage;
import com.zentario.mobile.entity.NameCordPostPicEntity;
import com.zentario.mobile.entity.NewCreatTable;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.model.BeauinfoIDBean;
import com.zentario.mobile.parser.HandleParser;
import com.zentario.mobile.parser.KeHuParser;
import com.zentario.mobile.parser.ReturnCodeParser;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.presenter.DynamicControl;
import com.zentario.mobile.service.HandleService;
import com.zentario.mobile.util.BitmapUtils;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.util.Tools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

//此类用于上传草稿箱中的数据。
public class PostCaoGaoMessage {
    /**
     * The context is used for SpUtil preferences and for opening NewCreatDB; the listener receives
     * every outcome reported by this class.
     */
    Context mcontext;
    errorOrSuccess listener;

    /**
     * isSuccess(true) is sent after the last successful request of a path; the failure branches
     * send isSuccess(false).
     */
    public interface errorOrSuccess {
        void isSuccess(boolean isok);
    }

    /**
     * Only stores both references; no request starts until createAndEditLuoji or deleteObject is
     * called.
     */
    public PostCaoGaoMessage(Context mc, errorOrSuccess listen) {
        this.mcontext = mc;
        this.listener = listen;
    }

    /**
     * Scan settings copied from the getScanSetup response; later code compares each one with the
     * string "true", so any other value, including null, counts as off.
     */
    private String zentario_scan_account, zentario_scan_lead, zentario_scan_contact;
    /**
     * Raw layout JSON read from the NewCreatTable row in getisbitian.
     */
    String createDatas;
    private List<CreateAndEditBean.sectionsModel> sectionsData = new ArrayList<>();
    /**
     * Result of the required-field check; jiaoYanBitian sets it back to true before each run.
     */
    boolean isallOk=true;
    /**
     * The record being processed, set by createAndEditLuoji and read again in jiaoYanBitian.
     */
    CaoGaoXiangTable table = null;
    private DynamicControl dynamicControl = new DynamicControl();

    /**
     * getcreateData runs first on both branches, so hashmaps and xinchace hold the saved field
     * data before either path starts. On the scan branch, ids and allid are cleared so that ids
     * from an earlier record cannot reach relatedIds, and the raw saved string is passed on, to be
     * parsed later as NDraftbox.Draft. On the other branch, getisbitian must fill listNeed before
     * setPhotoPic runs, because with no photos setPhotoPic calls jiaoYanBitian at once.
     */
    public void createAndEditLuoji(CaoGaoXiangTable table) {
        this.table = table;
        getcreateData();
        if ("saoyisaokh".equals(table.getTypes()) || "saoyisaoqk".equals(table.getTypes())||"saoyisaolxr".equals(table.getTypes())) {
            imagepath = table.getPhotoPath();
            types = table.getTypes();
            ids = null;
            allid = null;
            havePostPic(xinchace, table.getId() + "", table.getTypes());
        } else {
            getisbitian();
            setPhotoPic();
        }
    }

    //去删除接口
    public void deleteObject() {
        // The "delectdata" preference holds a JSON list of DeleteBean; each entry triggers one
        // deleteEntity call, nothing waits for the results, and the stored list is not changed
        // here.
        String chestList = SpUtil.getString(mcontext, "delectdata");
        Gson gson = new Gson();
        if (chestList == null) {
            return;
        }
        // The TypeToken keeps the element type, so Gson builds DeleteBean objects rather than
        // maps.
        List<DeleteBean> data = gson.fromJson(chestList, new TypeToken<List<DeleteBean>>() {
        }.getType());

        if (data == null || data.size() == 0) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            deleteEntity(data.get(i).id, data.get(i).apiname);
        }
    }

    /**
     * Both callbacks are empty, so the outcome of each delete never reaches the listener.
     */
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    private void deleteEntity(String id, String apiname) {
        mBeauPresenter.deleteEntity(id, apiname, new RequestListener() {
            @Override
            public void onSuccess(Object obj) {

            }

            @Override
            public void onFailure(ErrorInfo error) {

            }
        });
    }

    /**
     * One ViewValue for each field of each section in the stored layout, filled by getisbitian and
     * read by jiaoYanBitian.
     */
    private List<ViewValue> listNeed = new ArrayList<>();

    /**
     * name is the field key looked up in hashmaps; isRequired equal to "1" marks a required field.
     */
    public class ViewValue {
        public String name;
        public String zhanshiname;
        public String isRequired;
    }


    //去执行提交的逻辑
    Gson gson = new Gson();
    /**
     * The service calls block while they wait for the network, so this class calls them only from
     * new threads.
     */
    HandleService service = new HandleService();
    /**
     * A Handler built without a Looper argument attaches to the Looper of the thread that creates
     * it, so the instance must be created on a thread that has one. what 0 means the record ids
     * are ready and the photo decision is due; INSERT_CONTACT (100) means the contact's account id
     * is known; any other value reports failure.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // The photo is attached for a lead only when the lead setting is "true". For
                // "saoyisaokh", either the account or the contact setting must be "true" and allid
                // must be non-empty. Otherwise the work already done counts as a success.
                if ("saoyisaoqk".equals(types)&&"true".equals(zentario_scan_lead)) {
                    PostPic();
                } else if ("saoyisaokh".equals(types) && ("true".equals(zentario_scan_account) || "true".equals(zentario_scan_contact)) && !TextUtils.isEmpty(allid)) {
                    PostPic();
                } else {
                    listener.isSuccess(true);
                }
            } else if (msg.what == 100) {
                // insertContact blocks, so it runs on a new thread rather than on the Handler's
                // Looper thread.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            String contactJson = Json.toJson(contact);
                            String jieguo = service.insertContact(contactJson);
                            // The service returns the strings "null", "NetworkError" or "outTime"
                            // instead of throwing, and each one means failure, as does return code
                            // "-2".
                            if (jieguo == null || "null".equals(jieguo) || jieguo.equals("NetworkError")) {
                                listener.isSuccess(false);
                                return;
                            }
                            if (jieguo.equals("outTime")) {
                                listener.isSuccess(false);
                                return;
                            }
                            String code = ReturnCodeParser.getReturnCode(jieguo);
                            if ("-2".equals(code)) {
                                listener.isSuccess(false);
                                return;
                            }
                            JSONObject ob = new JSONObject(jieguo);
                            boolean b = ob.getBoolean("result");
                            String info = ReturnCodeParser.getReturnInfo(jieguo);
                            if (b) {
                                String lead = HandleParser.insertLeadInfo(jieguo);
                                if (lead != null) {
                                    // ids keeps an account id that saveKehu already set, and takes
                                    // the contact id only when it is empty. allid grows by one id.
                                    // For example, account "A1" with the account setting "true",
                                    // then contact "C1" with the contact setting "true", gives
                                    // "A1,C1". With the account setting off, allid stays empty and
                                    // becomes "C1".
                                    if(TextUtils.isEmpty(ids)){
                                        ids = lead;
                                    }
                                    if("true".equals(zentario_scan_contact)){
                                        if(TextUtils.isEmpty(allid)){
                                            allid = lead;
                                        }else{
                                            allid = allid+","+lead;
                                        }
                                    }
                                    // Posting 0 returns control to the Looper thread, where the
                                    // photo decision is made.
                                    handler.sendEmptyMessage(0);
                                }
                            } else {
                                //确认1或者0情况
                                if(code.equals("1")){
                                    listener.isSuccess(false);
                                }else{
                                    listener.isSuccess(false);
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            Tools.handle(e);
                            listener.isSuccess(false);
                        }
                    }
                }.start();
            } else {
                listener.isSuccess(false);
            }
        }
    };
    /**
     * The check and the upload run only when both hashmaps and listNeed are non-empty. A field
     * that is present but empty fails only when isRequired is "1". A missing field fails only when
     * it is required and the record type is "create". For example, a required "name" that is
     * absent from hashmaps fails a "create" but passes an "update".
     */
    private void jiaoYanBitian() {//判断必填项
        if (hashmaps == null || hashmaps.isEmpty() || listNeed == null || listNeed.size() == 0) {
            return;
        }
        isallOk = true;
        if (listNeed != null && listNeed.size() != 0) {
            for (ViewValue viewValue : listNeed) {
                if (hashmaps.containsKey(viewValue.name)) {
                    String value = hashmaps.get(viewValue.name);
                    if (value == null || TextUtils.isEmpty(value)) {
                        if ("1".equals(viewValue.isRequired)) {
                            isallOk = false;
                            break;
                        }
                    }
                } else {
                    //列表中没有找到，就去看是否必填
                    if ("1".equals(viewValue.isRequired)&&"create".equals(table.getTypes())) {
                        isallOk = false;
                        break;
                    }
                }
            }
        }
        // On a pass, the record type chooses insert or update, and the record's object API name
        // and id are passed along.
        if(isallOk){
            setHttpUpData(table.getTypes(), table.getObjectApiName(), table.getId() + "");
        }else{
            listener.isSuccess(false);
        }
    }

    /**
     * Maps each field key to its value from the first object of the saved data. A finished photo
     * upload replaces its field's value with the returned image ids.
     */
    HashMap<String, String> hashmaps = new HashMap<>();//用来保存字段和值得键值对
    HashMap<String, String> photomaps = new HashMap<>();
    /**
     * The JSON array string sent as "data". It starts as the saved data and is rebuilt from
     * hashmaps once all photo uploads have called back.
     */
    String xinchace;

    /**
     * The photo path is stored as a JSON object that maps a field key to a local file path. With
     * no photos, the check runs at once and xinchace stays exactly as it was saved.
     */
    private void setPhotoPic() {
        String photoPath = table.getPhotoPath();
        if (TextUtils.isEmpty(photoPath)) {
            jiaoYanBitian();
            return;
        }
        // With the raw HashMap.class, Gson fills the map with Objects, so each value is turned
        // into text with toString.
        Map<String, String> photo = gson.fromJson(photoPath, HashMap.class);
        if (photo.isEmpty()) {
            jiaoYanBitian();
            return;
        }
        // Both counters are reset, and count grows by one as each upload is started; isPhotoOver
        // compares the number of finished uploads against it.
        count = 0;
        nowCount = 0;
        //去上传照片
        for (String key : photo.keySet()) {
            count++;
            String value = photo.get(key).toString();
            postPhotoHttp(value, key);
        }
    }

    private int count;
    private int nowCount;

    /**
     * Called once for each upload, whether it succeeded, failed or hit an invalid login, so a
     * failed photo does not stall the record. With two photos, count is 2: the first callback sets
     * nowCount to 1 and nothing else happens, and the second sets it to 2, rebuilds xinchace and
     * runs the check.
     */
    private void isPhotoOver() {
        nowCount++;
        if (nowCount >= count) {
            // For example, {"name":"X","photo":"id1"} becomes [{"name":"X","photo":"id1"}].
            // HashMap gives no fixed order for the keys.
            xinchace = "[" + gson.toJson(hashmaps) + "]";
            jiaoYanBitian();
        }
    }

    /**
     * Clears hashmaps first, so a record without usable saved data leaves it empty, even though
     * xinchace may already hold the raw string. Only the first element of the array is read.
     */
    private void getcreateData() {
        //先去获取插入的内容。
        hashmaps.clear();
        if (table == null) {
            return;
        }
        xinchace = table.getSaveData();
        if(xinchace==null){
            return;
        }
        JSONArray all = null;
        try {
            all = new JSONArray(xinchace);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (all == null) {
            return;
        }
        JSONObject objects = null;
        // optJSONObject returns null for an empty array or when the first element is not an
        // object.
        objects = all.optJSONObject(0);
        if (objects == null) {
            return;
        }
        String s = objects.toString();
        Map<String, String> kv = gson.fromJson(s, HashMap.class);
        if (kv.isEmpty()) {
            return;
        }
        for (String key : kv.keySet()) {
            // Gson reads JSON numbers into this raw map as Double, so a saved 1 becomes the text
            // "1.0".
            String value = kv.get(key).toString();
            hashmaps.put(key, value);
        }
    }

    //必填项数据。
    private void getisbitian() {
        // Finds the stored layout by the record's JiluId and XxkId, parses it as CreateAndEditBean
        // and collects the required flag, name and label of each field. A missing row or layout
        // leaves listNeed empty, which makes jiaoYanBitian return without posting.
        listNeed.clear();
        NewCreatDB datadb = new NewCreatDB(mcontext);
        NewCreatTable newctables = null;
        try {
            newctables = datadb.queryData(table.getJiluId(), table.getXxkId());
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (newctables == null) {
            return;
        }
        createDatas = newctables.getCreatdata();
        CreateAndEditBean bean = gson.fromJson(createDatas, CreateAndEditBean.class);
        if (bean == null) {
            return;
        }
        if (bean.data == null) {
            return;
        }
        sectionsData = bean.data.sections;
        if (sectionsData == null || sectionsData.size() == 0) {
            return;
        } else {
            for (int ii = 0; ii < sectionsData.size(); ii++) {

                // Sections without fields add nothing.
                if (sectionsData.get(ii).fieldList == null || sectionsData.get(ii).fieldList.size() == 0) {

                } else {
                    for (int ik = 0; ik < sectionsData.get(ii).fieldList.size(); ik++) {
                        CreateAndEditBean.fieldListModel listModel = sectionsData.get(ii).fieldList.get(ik);
                        ViewValue viewValue = new ViewValue();
                        viewValue.isRequired = listModel.fieldProperty.required;
                        viewValue.name = listModel.fieldProperty.name;
                        viewValue.zhanshiname = listModel.fieldProperty.label;
                        listNeed.add(viewValue);
                    }
                }
            }
        }
    }

    //上传数据的接口
    private void setHttpUpData(String xinjian, String mode, String jiluid) {
        // Posts with xUtils HttpUtils to the interface URL. The response is parsed as
        // BeauinfoIDBean, and its result flag becomes the value sent to the listener.
        HttpUtils http = new HttpUtils();
        RequestParams param = new RequestParams();
        param.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        // Only the exact type "create" selects insert; every other type is sent as update.
        if ("create".equals(xinjian)) {
            param.addBodyParameter("serviceName", "insert");
        } else {
            param.addBodyParameter("serviceName", "update");
        }
        param.addBodyParameter("objectApiName", mode);
        param.addBodyParameter("data", xinchace);

        http.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), param, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String info = responseInfo.result;
                if (info == null || TextUtils.isEmpty(info)) {
                    listener.isSuccess(false);
                    return;
                }
                BeauinfoIDBean idbean = gson.fromJson(info, BeauinfoIDBean.class);
                if (idbean.isResult()) {
                    listener.isSuccess(true);
                } else {
                    listener.isSuccess(false);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                listener.isSuccess(false);
            }
        });
    }

    /**
     * Builds a one-element ManyImage array that names the local path with type "jpg" and leaves
     * the other attributes blank. This array goes into the query string with serviceName
     * uploadImgMany and binding, while the file itself travels as the multipart part "file".
     */
    private void postPhotoHttp(String path, final String apiname) {//向服务器上传照片
        ManyImage manyImage = new ManyImage();
        manyImage.setImgName(path);
        manyImage.setAddress("");
        manyImage.setImgHeight("");
        manyImage.setImgWidth("");
        manyImage.setImgId("");
        manyImage.setImgType("jpg");
        String data = "[" + GsonUtil.Object2Json(manyImage) + "]";
        // URL encoding once, so the server reads the name as it is after one decoding.
        try {
            data = URLEncoder.encode(data, "UTF-8");
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        try {
            File file = new File(path);
            // If the file cannot be opened, the request is still sent, just without the file part.
            params.put("file", file, file.getName());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        String url = UrlManager.getInterfaceUrl() + "?serviceName=uploadImgMany&data=" + data + "&binding=" + RunTimeManager.getInstance().getServerBinding();
        AsyncClient.getInstance().post(url, params, new GsonHttpResponseHandler<PopjModelList.UploadBitmapPopj>(PopjModelList.UploadBitmapPopj.class, null) {

            @Override
            public void onSuccess(PopjModelList.UploadBitmapPopj model) {
                // The returned ids are joined with no separator, so ["a","b"] becomes "ab". This
                // value replaces whatever hashmaps held for the field. When no ids come back, the
                // field keeps its old value.
                String[] imagids = model.data.imgId;
                if (imagids == null || imagids.length == 0) {
                    isPhotoOver();
                } else {
                    StringBuilder s = new StringBuilder();
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < imagids.length; i++) {
                        s.append(imagids[i]);
                    }
                    String ids = s.toString();
                    if(hashmaps.containsKey(apiname)){
                        hashmaps.remove(apiname);
                    }
                    hashmaps.put(apiname, ids);

                    //去上面判断状态。
                    isPhotoOver();
                }
            }

            @Override
            public void onFailure(ErrorInfo error) {
                isPhotoOver();
            }

            @Override
            public void onLoginInvalid() {
                isPhotoOver();
            }
        });
    }

    /**
     * Runs on a new thread because the service calls block. For "saoyisaoqk" it builds a
     * LeadEntity from the draft, created by the current user, and inserts it. For "saoyisaokh" it
     * builds a contact and a customer from the same draft and hands them to saveKehu. Other types
     * do nothing here. Exceptions go to Tools.handle without calling the listener.
     */
    public void insertLead(final String drafts, final String id, final String types) {
        new Thread() {
            @Override
            public void run() {
                try {
                    NDraftbox.Draft draft = gson.fromJson(drafts, NDraftbox.Draft.class);
                    if (draft == null) {
                        return;
                    }
                    if ("saoyisaoqk".equals(types)) {
                        lead = new LeadEntity();
                        lead.setName(draft.personName);
                        lead.setCompany(draft.conpanyName);
                        lead.setEmail(draft.email);
                        lead.setPhone(draft.shouji);
                        lead.setDianhua(draft.dianhua);
                        lead.setAddress(draft.companyAdress);
                        lead.setWangzhi(draft.wangzhi);
                        lead.setZhiwu(draft.zhiwu);
                        lead.setFax(draft.fax);
                        lead.setCreatebyid(UserManager.getManager().getUser().userId);
                        String leadJson = Json.toJson(lead);
                        String jieguo = service.insertLead(leadJson, "Lead");
                        if (jieguo == null || jieguo.equals("null") || jieguo.equals("NetworkError")) {
                            listener.isSuccess(false);
                            return;
                        }
                        if (jieguo.equals("outTime")) {
                            listener.isSuccess(false);
                            return;
                        }
                        String code = ReturnCodeParser.getReturnCode(jieguo);
                        if ("-2".equals(code)) {
                            listener.isSuccess(false);
                            return;
                        }
                        JSONObject ob = new JSONObject(jieguo);
                        boolean b = ob.getBoolean("result");
                        if (b) {
                            String lead = HandleParser.insertLeadInfo(jieguo);
                            if (lead != null) {
                                // On the lead path, ids and allid are both set to the new lead id
                                // instead of having it appended.
                                ids = lead;
                                allid = lead;
                                handler.sendEmptyMessage(0);
                            }
                        } else {
                            listener.isSuccess(false);
                        }
                    } else if ("saoyisaokh".equals(types)) {
                        contact = new ContactEntity();
                        contact.setName(draft.personName);
                        // Holds the company name for now; saveKehu replaces it with the account id
                        // before the contact is inserted.
                        contact.setKhmc(draft.conpanyName);
                        contact.setEmail(draft.email);
                        contact.setShouji(draft.shouji);
                        contact.setDianhua(draft.dianhua);
                        contact.setZhiwu(draft.zhiwu);
                        contact.setFax(draft.fax);
                        contact.setYjdz(draft.companyAdress);
                        kehu = new CustomerEntity();
                        kehu.setName(draft.conpanyName);
                        kehu.setDianhua(draft.dianhua);
                        kehu.setKddz(draft.companyAdress);
                        kehu.setWangzhi(draft.wangzhi);
                        kehu.setFax(draft.fax);
                        kehu.setEmail(draft.email);
                        saveKehu();
                    }
                } catch (Exception e) {
                    Tools.handle(e);
                }
            }
        }.start();
    }

    /**
     * These objects are shared between the background threads and the handler: contact is built in
     * insertLead, completed in saveKehu and serialized in the INSERT_CONTACT branch.
     */
    private LeadEntity lead;
    private CustomerEntity kehu;
    private ContactEntity contact;

    /**
     * Searches for accounts whose name contains the company name, asking for the first page of 15,
     * newest first. With no match, it inserts the customer and uses the new id; otherwise it uses
     * the id of the first match. Either way, the contact's khmc is set to that id and
     * INSERT_CONTACT is posted.
     */
    private void saveKehu() {//处理客户。
        try {
            // 单引号转义，避免破坏查询表达式
            String name = kehu.getName() == null ? null : kehu.getName().replace("'", "''");
            // For the name O'Neil, the text becomes: name like'%O''Neil%' ORDER BY createdate
            // Desc. A null name turns into the text "null" through string concatenation.
            final String expressions = "name like'%" + name + "%' ORDER BY createdate Desc";
            // Set to true here and cleared only once a new account has been inserted and its id
            // read.
            iskehuError = true;
            // The surrounding try covers only building the expression and starting the thread;
            // errors inside the thread are handled inside it.
            new Thread() {
                @Override
                public void run() {
                    String jieguo = service.getAccount(1, 15, expressions);
                    if (jieguo == null || "null".equals(jieguo) || jieguo.equals("NetworkError")) {
                        listener.isSuccess(false);
                        return;
                    }
                    if (jieguo.equals("outTime")) {
                        listener.isSuccess(false);
                        return;
                    }
                    String code = ReturnCodeParser.getReturnCode(jieguo);
                    if ("-2".equals(code)) {
                        listener.isSuccess(false);
                        return;
                    }
                    KeHuMessage message = new KeHuMessage();
                    message = KeHuParser.getKeHu(jieguo);
                    if (!message.isResult()) {
                        listener.isSuccess(false);
                        return;
                    }
                    if (message.getTotalCount() == 0) {
                        String kh = Json.toJson(kehu);
                        new Thread() {//去新建客户
                            @Override
                            public void run() {
                                try {
                                    String jieguo = service.insertAccount(kh);
                                    if (jieguo == null || "null".equals(jieguo) || jieguo.equals("NetworkError")) {
                                        listener.isSuccess(false);
                                        return;
                                    }
                                    if (jieguo.equals("outTime")) {
                                        listener.isSuccess(false);
                                        return;
                                    }
                                    String code = ReturnCodeParser.getReturnCode(jieguo);
                                    String info = ReturnCodeParser.getReturnInfo(jieguo);
                                    if ("-2".equals(code)) {
                                        listener.isSuccess(false);
                                        return;
                                    }
                                    // An account insert succeeds only with return code "1" and
                                    // result true. insertLeadInfo is also used here to read the
                                    // new id.
                                    if (code.equals("1")) {
                                        JSONObject ob = new JSONObject(jieguo);
                                        boolean b = ob.getBoolean("result");
                                        if (b) {
                                            String lead = HandleParser.insertLeadInfo(jieguo);
                                            if (lead != null) {
                                                iskehuError = false;
                                                ids = lead;
                                                // allid starts with the account id only when the
                                                // account setting is "true"; the handler appends the
                                                // contact id later.
                                                if("true".equals(zentario_scan_account)){
                                                    allid = lead;
                                                }
                                                contact.setKhmc(lead);
                                                handler.sendEmptyMessage(INSERT_CONTACT);
                                            }
                                        } else {
                                            listener.isSuccess(false);
                                        }
                                    } else {
                                        listener.isSuccess(false);
                                    }
                                } catch (Exception e) {
                                    Tools.handle(e);
                                }
                            }
                        }.start();
                    } else {
                        // The first row of the result is taken as the account. ids and allid stay
                        // as createAndEditLuoji left them, so the contact insert fills them in.
                        CustomerEntity en = (CustomerEntity) message.getList().get(0);
                        contact.setKhmc(en.getId());
                        handler.sendEmptyMessage(INSERT_CONTACT);
                    }
                }
            }.start();
        } catch (Exception e) {
            Tools.handle(e);
        }
    }

    private boolean iskehuError;

    /**
     * The scan settings must arrive before insertLead starts, because saveKehu and the handler
     * read them. If the settings request fails, the draft is never processed and the listener gets
     * false.
     */
    private void havePostPic(final String draft, final String id, final String types) {
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("serviceName", "getScanSetup");
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        HttpXutil.getHttp(params, new ZentarioXutilCallBack<NameCordPostPicEntity>(NameCordPostPicEntity.class) {
            @Override
            public void handleSuccess(NameCordPostPicEntity entity, String jieguo) {
                zentario_scan_account = entity.zentario_scan_account;
                zentario_scan_contact = entity.zentario_scan_contact;
                zentario_scan_lead = entity.zentario_scan_lead;
                insertLead(draft, id, types);
            }
            @Override
            public void handleFailure(String msg) {
                listener.isSuccess(false);
            }
        });
    }

    /**
     * A copy of the record type that the handler compares when it decides whether to attach the
     * photo.
     */
    private String types;
    /**
     * ids holds the first created id: the lead, the new account, or the contact when no account
     * was created. imagepath is the local image used for the scan attachment.
     */
    private String imagepath, ids, allid;//allid用来保存联系人，线索，客户的id，以逗号分隔

    /**
     * Uploads the compressed image through addScanAttachment with relatedIds set to allid, so
     * "A1,C1" links the attachment to both records. Success needs result true together with
     * returnCode "1".
     */
    private void PostPic() {
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("serviceName", "addScanAttachment");
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());//必填
        params.addBodyParameter("relatedIds", allid);//必填

        params.addBodyParameter("fileData", BitmapUtils.commpressImage(imagepath), "multipart/form-data"); //文件
        params.addBodyParameter("fileData", null, "multipart/form-data");  //文件
        HttpXutil.sendHttp(params, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String jieguo) {
                try {
                    JSONObject ob = new JSONObject(jieguo);
                    // optBoolean and optString avoid exceptions for missing keys; a body that is
                    // not JSON still throws and is reported as false.
                    boolean b = ob.optBoolean("result", false);
                    String code=ob.optString("returnCode");
                    if (b&&"1".equals(code)) {
                        listener.isSuccess(true);
                    } else {
                        listener.isSuccess(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.isSuccess(false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.isSuccess(false);
            }

            // Cancellation and progress events are ignored, and onCancelled does not call the
            // listener.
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

            }
        });
    }

    /**
     * Matches the msg.what == 100 branch in the handler, which inserts the contact.
     */
    public static final int INSERT_CONTACT = 100;
}
