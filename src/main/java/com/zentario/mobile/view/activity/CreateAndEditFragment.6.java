package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.ImageFolderBean;
import com.zentario.mobile.bean.MasterExtralBean;
import com.zentario.mobile.bean.PushImgCreateBean;
import com.zentario.mobile.dao.impl.NewCreateSaveIml;
import com.zentario.mobile.db.CaoGaoXiangDB;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.entity.CaoGaoXiangTable;
import com.zentario.mobile.entity.file.FileInfoSaveEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.presenter.DynamicControl;
import com.zentario.mobile.util.ImageUtil;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.media.ui.bean.FileItem;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 新建与编辑对象的碎片页面
 */
public class CreateAndEditFragment extends BaseFragment implements IEventLife, GeocodeSearch.OnGeocodeSearchListener {
    private String recordID, RecordTypeID, prefix, caeid, recordidsubp, caeDate;//RecordTypeID 在没有recordID时设置记录类型的ID
    public String apiname;
    private List<CaoGaoXiangTable> deleOldList;   //从草稿箱跳转过来需要删除的List

    /**
     * 1 sends an offline action plan edit to BeauInfoActivity with caeid; any other value opens
     * SjAndRwDetailActivity.
     */
    private int comeFrom;

    private OnFragmentInteractionListener mListener;
    private ZentaRioTitleBar headerbar;
    private TextView wing_cae, email_wing_cae;
    private CaoGaoXiangDB caoGaoDB; //草稿箱数据库
    private CaoGaoXiangTable caoGaoTable; //草稿箱模型
    private String objectApiName; //专门和草稿箱对应

    //添加所有控件的viewValue的地方
    private List<ViewValue> viewMap = new ArrayList<>();

    /**
     * 对象json数据
     */
    private JSONObject object = new JSONObject();

    /**
     * 社交网址校验结果：1 twitter、2 facebook、3 linkedin，-1 为无
     */
    private int socialTag = -1;


    /**
     * 保存上传 图片
     */
    private Map<String, List<ImageFolderBean>> mAddImageArrayMap = new HashMap<>();
    /**
     * 保存上传 文件
     */
    private Map<String, List<FileItem>> mAddFileArrayMap = new HashMap<>();

    private DynamicControl dynamicControl = new DynamicControl();


    private boolean imagecheck = true, filecheck = true;
    private String xuanXiangKaName = ""; //用于给草稿箱使用
    private int imgstate = 0;//判断是否加载过当前图片
    private ScrollView scrollcreatedit;
    /**
     * "-1" after a failed check; reset to "001w" once reported.
     */
    private String isalldone;
    CallLogLoadingDialog MainloadingDialog;

    /**
     * 百分比折扣的计算
     */
    double zhekou_baifenbi = 0;
    String choose_baifenbi_zhijiejianjia = "", shuizhong_zhi;
    /**
     * 价格本金额计算的全局数据
     */
    double xiaoji_zhi, zhekou_zhi, shui_zhi, tiaozheng_zhi, leiji_zhi;
    String jiages_id;
    List<HashMap<String, Object>> listSave = new ArrayList<>();
    /**
     * 价格本的中字段映射
     */
    MasterExtralBean masterExtralBean = new MasterExtralBean();
    /**
     * 保存时的标题栏
     */
    public ZentaRioTitleBar MaincloudCCTitleBar;
    /**
     * True in form mode, where the JSON goes to the listener instead of setHttpUpData.
     */
    public boolean iszhucong = false;

    /**
     * 点击右上角保存
     */
    public void onClickRight(boolean iszhucong, ZentaRioTitleBar titleBar, CallLogLoadingDialog loadingdialog) {
        this.iszhucong = iszhucong;
        MaincloudCCTitleBar = titleBar;
        MainloadingDialog = loadingdialog;
        // While an image is still loading the save is refused and the title bar is enabled again.
        // Past this point the right button is disabled so the save cannot be started twice while
        // it runs.
        if (imgstate != 0) {//判断是否加载过当前图片
            loadingdialog.dismiss();
            titleBar.setRightUnClick(true);
            titleBar.setRightTextEnabl(true);
            loadingdialog.dismiss();
            Toast.makeText(getActivity(), mContext.getResources().getString(R.string.waitimgload), Toast.LENGTH_SHORT).show();
            return;
        }
        titleBar.setRightUnClick(false);
        titleBar.setRightTextEnabl(false);
        headerbar.setRightTextIsClick(false);
        fouseconter();
        /**
         * 首先给最后布局的码上号
         */
        isDone(null, null, null);

        // The checks run in this order and only the first failing one sets its message. imagecheck
        // and filecheck are reset to true once reported.
        if (isemailfirst) {//邮箱填写的不对
            isalldone = "-1";
            email_wing_cae.setText(mContext.getResources().getString(R.string.enter_youxiang));
        } else if (istimefirst) {//时间选择是过去的时间
            isalldone = "-1";
            email_wing_cae.setText(mContext.getResources().getString(R.string.enter_time));
        } else if (!imagecheck) {//图片交验错误码
            imagecheck = true;
            isalldone = "-1";
            email_wing_cae.setText(R.string.tupianjiaoyan);
        } else if (!filecheck) {//文件交验错误码
            filecheck = true;
            isalldone = "-1";
            email_wing_cae.setText(R.string.wenjianjiaoyan);
        }
        // A new record sends its record type; an existing one sends its id.
        if (StringUtils.isEmpty(recordID)) {
            putObject("recordtype", RecordTypeID, true);
        } else {
            putObject("id", recordID, true);
        }
        if ("bfa".equals(prefix)) {    //行动计划任务
            putObject("istask", "1", true);
        } else if ("bef".equals(prefix)) { //行动计划项目
            putObject("istask", "0", true);
        }

        // The action plan prefixes are checked on both prefix and recordidsubp.
        if ("bef".equals(prefix) || "bfa".equals(prefix) || "bef".equals(recordidsubp) || "bfa".equals(recordidsubp)) {
            try {
                object.put("Not_insert_chatter_flag", "false");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // If the field named by apiname is still empty, it is filled with caeid.
        if (TextUtils.isEmpty(object.optString(apiname))) {
            try {
                object.put(apiname, caeid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        /**
         * 价格本的金额填充计算
         */
        if (!ListUtils.isEmpty(listSave)) {
            if (!TextUtils.isEmpty(masterExtralBean.xiaoji_key))
                putObject(masterExtralBean.xiaoji_key, xiaoji_zhi + "", true);
            if (!TextUtils.isEmpty(masterExtralBean.zhekou_key))
                putObject(masterExtralBean.zhekou_key, zhekou_zhi + "", true);
            if (!TextUtils.isEmpty(masterExtralBean.shui_key))
                putObject(masterExtralBean.shui_key, shui_zhi + "", true);
            if (!TextUtils.isEmpty(masterExtralBean.tiaozheng_key))
                putObject(masterExtralBean.tiaozheng_key, tiaozheng_zhi + "", true);
            if (!TextUtils.isEmpty(masterExtralBean.zongjia_key))
                putObject(masterExtralBean.zongjia_key, leiji_zhi + "", true);
            if (!TextUtils.isEmpty(masterExtralBean.zhekoubaifenbi_key) && zhekou_baifenbi != 0)
                putObject(masterExtralBean.zhekoubaifenbi_key, zhekou_baifenbi + "", true);
            if (!TextUtils.isEmpty(masterExtralBean.shuizhong_key))
                putObject(masterExtralBean.shuizhong_key, shuizhong_zhi, true);
            if (!TextUtils.isEmpty(masterExtralBean.selectediscount))
                putObject(masterExtralBean.selectediscount, choose_baifenbi_zhijiejianjia, true);
            if (!TextUtils.isEmpty(masterExtralBean.jiage_key))
                putObject(masterExtralBean.jiage_key, jiages_id, true);
        }

        caeDate = object.toString();
        // The data sent is a JSON array holding the one object, e.g. {"id":"a"} becomes
        // [{"id":"a"}]. It is built before the network check and is what the offline draft stores.
        caeDate = "[" + caeDate + "]";
        tagtag = 0;
        //请检查网络是否链接！！
        boolean netConnected = NetStateUtils.isNetworkConnected(getActivity());
        // Offline, the data is stored as a draft and the screen is left without looking at
        // isalldone. Check results are acted on only in the online branch below.
        if (!netConnected) {
            if ("caoGaoXiang".equals(getArguments().getString("caoGaoXiang"))) {
                // The draft to delete is picked by the position held in NewDraftBoxActivity within
                // the list from queryAll. Only DbException is caught, so the index must fall
                // inside that list.
                int arrIndex = NewDraftBoxActivity.instances.getItemPosition();
                try {
                    deleOldList = caoGaoDB.queryAll();
                    if (deleOldList != null) {
                        caoGaoDB.deleteData("" + deleOldList.get(arrIndex).getId());
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
            if (StringUtils.isEmpty(recordID)) {
                caoGaoTable.setTypes("create");
            } else {
                caoGaoTable.setTypes("edit");
            }
            caoGaoTable.setObjectId(recordID);
            caoGaoTable.setXxkName(xuanXiangKaName);
            caoGaoTable.setXxkId(prefix);
            caoGaoTable.setJiluId(RecordTypeID);
            caoGaoTable.setSaveData(caeDate);
            caoGaoTable.setObjectApiName(objectApiName);
            try {
                if (StringUtils.isEmpty(recordID)) { //新建保存
                    caoGaoDB.addData(caoGaoTable);
                } else { //编辑没有保存
                    // A create always adds a new draft row. An edit goes through saveOrUpdate with
                    // recordID.
                    caoGaoDB.saveOrUpdate(caoGaoTable, recordID);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            Toast.makeText(getActivity(), getString(R.string.caogaosave), Toast.LENGTH_SHORT).show();
            if (StringUtils.isEmpty(recordID)) {
                if (RecordtypeActivity.instance != null) {
                    RecordtypeActivity.instance.finish();
                }
                NewCreateSaveIml.getInstance().setSaveData();
                NewCreateSaveIml.getInstance().setSaveDataMain();
                getActivity().finish();
            } else {
                // The first three characters of recordID choose the next screen, so recordID needs
                // at least three characters here. "bef" gives CODE 1 and "bfa" gives CODE 2.
                String NameKey = recordID.substring(0, 3);
                if ("bef".equals(NameKey)) {
                    if (comeFrom == 1) {
                        Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                        intent.putExtra("web", caeid);
                        intent.putExtra("position", "0");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), SjAndRwDetailActivity.class);
                        intent.putExtra("mRecordId", recordID);
                        intent.putExtra("CODE", 1);
                        intent.putExtra("huncundata", caeDate);
                        intent.putExtra("SIGN", true);
                        startActivity(intent);
                    }
                    getActivity().finish();
                } else if ("bfa".equals(NameKey)) {
                    if (comeFrom == 1) {
                        Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                        intent.putExtra("web", caeid);
                        intent.putExtra("position", "0");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), SjAndRwDetailActivity.class);
                        intent.putExtra("mRecordId", recordID);
                        intent.putExtra("CODE", 2);
                        intent.putExtra("huncundata", caeDate);
                        intent.putExtra("SIGN", true);
                        startActivity(intent);
                    }
                    getActivity().finish();
                } else {
                    Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                    intent.putExtra("web", recordID);
                    intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(recordID));
                    // CLEAR_TOP closes the activities above an existing BeauInfoActivity in the
                    // task instead of stacking another one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("huncundata", caeDate);
                    intent.putExtra("issave", "updata");
                    startActivity(intent);
                    getActivity().finish();
                }
            }

        } else {
            // The social URL message overwrites any earlier check text but does not itself set
            // isalldone.
            if (socialTag != -1) {
                if (socialTag == 1) {
                    email_wing_cae.setText(getResources().getString(R.string.hefade) + " twitter.com URL");
                } else if (socialTag == 2) {
                    email_wing_cae.setText(getResources().getString(R.string.hefade) + " facebook.com URL");
                } else if (socialTag == 3) {
                    email_wing_cae.setText(getResources().getString(R.string.hefade) + " linkedin.com URL");
                }
            }
            // "-1" marks a failed check. It is set back to "001w" so the next click starts clear,
            // caeDate is set to "-1", and the save button is enabled again. Nothing is uploaded.
            if ("-1".equals(isalldone)) {
                email_wing_cae.setVisibility(View.VISIBLE);
                wing_cae.setVisibility(View.VISIBLE);
                caeDate = "-1";
                isalldone = "001w";
                scrollcreatedit.fullScroll(ScrollView.FOCUS_UP);
                titleBar.setRightUnClick(true);
                titleBar.setRightTextEnabl(true);
                loadingdialog.dismiss();
                return;
            } else {
                email_wing_cae.setVisibility(View.GONE);
            }
            sendImagePush();
        }
    }

    /**
     * Count file uploads started and file upload callbacks received.
     */
    int postFile = 0;
    int postFile1 = 0;
    /**
     * Count image upload events received and image uploads started.
     */
    int post = 0;
    int post1 = 0;
    int tagtag = 0;
    boolean isemailfirst = false;
    boolean istimefirst = false;

    /**
     * 拼接 文件字段   通用 字段名字:123,1234,1234
     *
     * @param dList
     * @param key
     */
    public void addFileObject(List<FileItem> dList, String key) {
        try {
            StringBuffer jsb = new StringBuffer();
            for (int i = 0; i < dList.size(); i++) {
                if (i == dList.size() - 1) {
                    jsb.append(dList.get(i).id);
                } else {
                    jsb.append(dList.get(i).id + ",");
                }

            }
            // opt returns non-null for any stored value, even "", so an existing key is extended
            // only when the new IDs are not empty. For example, stored "x" and items a, b give
            // "x,a,b". An absent key gets the joined IDs, or "" for an empty list.
            if (object.opt(key) != null) {
                if (jsb.length() > 0) {
                    object.put(key, object.opt(key) + "," + jsb);
                }
            } else {
                object.put(key, jsb);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param list 文件集合
     * @param key  文件字段名
     */
    private void uploadFiles(List<FileItem> list, String key) {
        ++postFile;
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.setMultipart(true);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "uploadMultiFile");
        params.addBodyParameter("description", "");

        List<String> oldId = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            /**
             * 这里添加新的文件   区分有地址的是新上传的
             */
            if (list.get(i).uri != null) {
                File files;
                String pathe;
                if ("file".equalsIgnoreCase(list.get(i).uri.getScheme())) {
                    list.get(i).uri.getPath();
                }
                int currentApiVersion = Build.VERSION.SDK_INT;
                if (currentApiVersion > 19) {
                    pathe = ImageUtil.getPath(getActivity(), list.get(i).uri);
                } else {
                    pathe = ImageUtil.getRealPathFromURI(list.get(i).uri, getActivity());
                }

                // When neither helper yields a path, the decoded path part of the URI is used.
                if (pathe == null) {
                    pathe = list.get(i).uri.getEncodedPath();
                    if (pathe != null) {
                        pathe = Uri.decode(pathe);
                    }
                }
                files = new File(pathe);

                params.addBodyParameter("Filedata", files, "multipart/form-data");
            } else {
                oldId.add(list.get(i).id);
            }
        }
        try {
            StringBuffer jsb = new StringBuffer();
            for (int i = 0; i < oldId.size(); i++) {
                if (i == oldId.size() - 1) {
                    jsb.append(oldId.get(i));
                } else {
                    jsb.append(oldId.get(i) + ",");
                }
            }
            // The IDs of files already on the server replace whatever the field held. IDs returned
            // by the upload are appended in onSuccess, e.g. old "f1,f2" plus new "f3" gives
            // "f1,f2,f3".
            object.put(key, jsb);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ++postFile1;
                FileInfoSaveEntity fileInfoSaveEntity = new Gson().fromJson(result, FileInfoSaveEntity.class);
                StringBuffer jsb = new StringBuffer();
                if (!ListUtils.isEmpty(fileInfoSaveEntity.data)) {
                    try {
                        for (int i = 0; i < fileInfoSaveEntity.data.size(); i++) {
                            if (i == fileInfoSaveEntity.data.size() - 1) {
                                jsb.append(fileInfoSaveEntity.data.get(i).fileinfoid);
                            } else {
                                jsb.append(fileInfoSaveEntity.data.get(i).fileinfoid + ",");
                            }
                        }
                        if (!TextUtils.isEmpty(object.optString(key))) {//如果是编辑并且老的上传已经存在用拼接
                            object.put(key, object.get(key) + "," + jsb);

                        } else {
                            object.put(key, jsb);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // postFile counts file uploads started and postFile1 counts their callbacks;
                // SendData runs when the last callback brings them level. Success and error both
                // advance the count, so a failed upload still lets the save go on, with only the
                // older file IDs in the field. Neither counter is reset, so they stay level
                // between saves.
                if (postFile1 == postFile) {
                    SendData(false);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ++postFile1;
                if (postFile1 == postFile) {
                    SendData(false);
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

            }
        });
    }

    //1111111111111111 图片上传
    public void sendImagePush() {
        post = 0;//异步标示
        post1 = 0;//回调标识
        boolean isallFile = false;
        for (int i = 0; i < viewMap.size(); i++) {
            ViewValue viewValue = viewMap.get(i);
            // Only editable IMG fields whose zentarioImgType is not "url" are handled. A field with
            // no images is written as an empty string.
            if ("0".equals(viewValue.readonly) && "IMG".equals(viewValue.type) && !"url".equals(viewValue.zentarioImgType)) {  //判断不是只可读
                if (!ListUtils.isEmpty(mAddImageArrayMap.get(viewValue.name))) {
                    int k = 0;
                    StringBuffer sb = new StringBuffer();
                    for (int j = 0; j < mAddImageArrayMap.get(viewValue.name).size(); j++) {
                        // One image without an imageID sends the whole list of that field for
                        // upload, including images that already have IDs. Only when every image
                        // has an ID are the IDs joined with ";" and written directly, e.g.
                        // "a;b;c".
                        if (TextUtils.isEmpty(mAddImageArrayMap.get(viewValue.name).get(j).imageID)) {//如果说有没有写imageid的图片 则上传
                            k = 1;
                            break;
                        } else {
                            if (j == mAddImageArrayMap.get(viewValue.name).size() - 1) {
                                sb.append(mAddImageArrayMap.get(viewValue.name).get(j).imageID);
                            } else {
                                sb.append(mAddImageArrayMap.get(viewValue.name).get(j).imageID + ";");
                            }
                        }
                    }
                    if (k == 1) {
                        post1++;
                        for (int j = 0; j < mAddImageArrayMap.get(viewValue.name).size(); j++) {
                            Log.d("imagenum准备上传", "key是：" + viewValue.name + "   " + mAddImageArrayMap.get(viewValue.name).get(j).path + " 名字： " + mAddImageArrayMap.get(viewValue.name).get(j).fileName);
                        }
                        dynamicControl.sendPhotoCreateForLixinghang(mAddImageArrayMap.get(viewValue.name), viewValue.name);
                        isallFile = true;
                    } else {
                        putObject(viewValue.name, sb.toString(), true);
                    }
                } else {
                    putObject(viewValue.name, "", true);
                }
            }
        }
        // post1 is raised only when an upload is started. When no field needs uploading, both
        // counters are zero and the chain moves straight to files. Otherwise onEventMainThread
        // continues the chain.
        if (!isallFile && post == post1) {
            sendFileData();
        }
    }

    //1111111111111111 文件上传
    public void sendFileData() {
        boolean isallFile = false;
        if (mAddFileArrayMap.size() > 0) {
            for (String key : mAddFileArrayMap.keySet()) {
                if (mAddFileArrayMap.get(key) != null) {
                    if (mAddFileArrayMap.get(key).size() > 0) {
                        boolean isnew = false;
                        for (int i = 0; i < mAddFileArrayMap.get(key).size(); i++) {
                            if (mAddFileArrayMap.get(key).get(i).uri != null) {
                                isnew = true;
                            }
                        }
                        // One file with a uri makes the whole list go through uploadFiles, which
                        // keeps the old IDs and adds the new ones. Lists holding only old files
                        // are left for SendData.
                        if (isnew) {
                            uploadFiles(mAddFileArrayMap.get(key), key);//有新加文件 则全部一起上传  字段名为key
                            isallFile = true;
                        }

                    } else {
                        try {
                            object.put(key, "");//没有文件时写空
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // If no file upload was started, the data goes out at once. Otherwise the last upload
        // callback calls SendData.
        if (!isallFile) {
            SendData(true);
        }
    }


    public void SendData(boolean sendjson) {
        // Runs after every upload has reported back. For each non-empty list, addFileObject
        // appends the IDs of all its items to the value already in the field.
        if (mAddFileArrayMap.size() > 0) {
            for (String key : mAddFileArrayMap.keySet()) {
                if (mAddFileArrayMap.get(key) != null) {
                    if (mAddFileArrayMap.get(key).size() > 0) {
                        addFileObject(mAddFileArrayMap.get(key), key);
                    } else {
                        try {
                            object.put(key, "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        caeDate = object.toString();
        caeDate = "[" + caeDate + "]";
        tagtag = 0;
        // Without a listener nothing is sent. In form mode (iszhucong) the JSON goes to the
        // listener instead of setHttpUpData.
        if (mListener != null) {
            if (!iszhucong) {
                setHttpUpData();
            } else {//如果是表单形式 会有表单形式的回调
                if (mListener != null) {
                    mListener.onFragmentInteraction(caeDate);
                }
            }
        }

    }

    /**
     * 判断是否是图片
     *
     * @param imgePath
     * @return
     */
    private boolean isPicType(String imgePath) {
        // Matching is by substring anywhere in the path, e.g. "/png_dir/a.txt" counts as an image.
        // Only jpg and png are also matched in upper case, and any path with "tiff" already
        // matches "tif".
        if (imgePath == null || TextUtils.isEmpty(imgePath)) {
            return false;
        } else if (imgePath.contains("jpg") || imgePath.contains("JPG")) {
            return true;
        } else if (imgePath.contains("png") || imgePath.contains("PNG")) {
            return true;
        } else if (imgePath.contains("jpeg")) {
            return true;
        } else if (imgePath.contains("bmp")) {
            return true;
        } else if (imgePath.contains("gif")) {
            return true;
        } else if (imgePath.contains("heic")) {
            return true;
        } else if (imgePath.contains("heif")) {
            return true;
        } else if (imgePath.contains("hevc")) {
            return true;
        } else if (imgePath.contains("tif")) {
            return true;
        } else if (imgePath.contains("tiff")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 传值给主页面
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String data);
    }

    //iEventLife
    public void onEventMainThread(PushImgCreateBean bean) {

        ++post;
        if (bean.isok) {
            if (!TextUtils.isEmpty(bean.imageIds)) {
                // On success, an empty imageIds leaves the field unchanged.
                putObject(bean.name, bean.imageIds, true);
            }
        } else {
            LayoutInflater inflatere = LayoutInflater.from(getActivity());
            View layoute = inflatere.inflate(R.layout.toast_white_crying_face_child, null);
            TextView withre_cae_titlee = (TextView) layoute.findViewById(R.id.white_crying_face_titles);
            withre_cae_titlee.setText(bean.message);
            ToastUtil toasty = new ToastUtil(getActivity(), layoute, Toast.LENGTH_SHORT);
            // A failed upload shows its message for 3000 ms and leaves the field as it was.
            toasty.Indefinite(getActivity(), "", 3000).show();
        }
        Log.d("imagenum接受上传", "key是：   " + bean.name + "数据是：" + bean.imageIds);
        // Each upload event counts as finished whether it succeeded or not. File uploads start
        // only after every image upload started in sendImagePush has reported back.
        if (post == post1) {
            sendFileData();
        }
    }


}
