package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.DynamicEventList;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.ImageGridAdapter;
import com.zentario.mobile.bean.ImageFolderBean;
import com.zentario.mobile.bean.PushImgCreateBean;
import com.zentario.mobile.dao.BeauInfoWeiTieDao;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.EventTaskEntity;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.event.EventTaskEventList;
import com.zentario.mobile.event.refresh.RefreshDynamicListEvent;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.BeauinfoIDBean;
import com.zentario.mobile.model.EmTrackBean;
import com.zentario.mobile.presenter.DynamicControl;
import com.zentario.mobile.presenter.EventOrTaskPresenter;
import com.zentario.mobile.util.ApiUpgradeUtil;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.media.ui.FilePreviewActivity;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.GridViewForScrollView;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class EditorActivity extends BaseActivity implements IEventLife, ZentaRioTitleBar.OnTitleBarClickListener, GeocodeSearch.OnGeocodeSearchListener {

    private List<AddImageInfo> mAddImageArray = new ArrayList<>(); // 适配器数组
    public MapLocation currentLoc = new MapLocation();

    private String from;

    private CallLogLoadingDialog loadingDialog;
    String caeDate;
    String objectApiName;
    private String eventWhoId, khmcID;
    private ImageGridAdapter imageGridAdapter;
    private Map<String, List<ImageFolderBean>> mAddImageArrayMap = new HashMap<>();
    ImageView dingweiDelete;
    private String mEns = RunTimeManager.getInstance().getlanguage();
    EventOrTaskPresenter mPresenter = new EventOrTaskPresenter();
    private int TO_PIC_IMAGE = 1;
    private int TO_PHOTO_IMAGE = 2;
    private boolean canClick = false;
    private String caeid;
    private String caename;

    ZentaRioTitleBar headerbar;

    EditText etContent;

    TextView tvPhoneRecord,tvFabu,tvAddress,relatedtv;

    private String backId;
    private String imagename;
    GridViewForScrollView addpic;
    private String objectwei;
    private String objectjing;
    private String distance;
    private String reuevantType = "";

    private String address00;
    private String address01;
    private String address02;
    private String address03;
    private String address05;
    private String contents;

    private boolean imgMust = false;


    public boolean isHaveImage=false;

    /**
     * post counts upload results received and post1 counts uploads started; see sendImagePush.
     */
    int post=0;
    int post1=0;

    /**
     * Collects field values through putObject until they are serialised into caeDate.
     */
    private JSONObject object = new JSONObject();
    private List<CreateAndEditFragment.ViewValue> viewMap = new ArrayList<>();

    /**
     * 发送图片消息
     */
    public void sendImagePush() {
        // Both counters restart at zero on every send, so leftovers from an earlier attempt cannot
        // make post equal post1 too early.
        post=0;
        post1=0;
        boolean istriesend=false;
        for (int i = 0; i < viewMap.size(); i++) {
            CreateAndEditFragment.ViewValue viewValue = viewMap.get(i);
            if ("0".equals(viewValue.readonly)) {
                if ("IMG".equals(viewValue.type)) {
                    // Fields typed "url" and fields with no picked images add nothing and start no
                    // upload.
                    if(!"url".equals(viewValue.zentarioImgType)&&!ListUtils.isEmpty(mAddImageArrayMap.get(viewValue.name))){
                        StringBuffer sbf =new StringBuffer();
                        boolean istrupdate=false;
                        //判断是不是多个图片 如果是多个图片的话 就循环
                        for (int j = 0; j <mAddImageArrayMap.get(viewValue.name).size() ; j++) {
                            // The ids are joined with commas and no trailing comma, for example
                            // ids "a" and "b" give "a,b".
                            if(j==mAddImageArrayMap.get(viewValue.name).size()-1){
                                sbf.append(mAddImageArrayMap.get(viewValue.name).get(j).imageID);
                            }else{
                                sbf.append(mAddImageArrayMap.get(viewValue.name).get(j).imageID+",");
                            }
                            // Any image without an id sends the whole field to upload, and the
                            // partly built id string is dropped. The check comes after the append,
                            // so sbf may already hold the empty id.
                            if(TextUtils.isEmpty(mAddImageArrayMap.get(viewValue.name).get(j).imageID)){
                                istrupdate=true;
                                break;
                            }
                        }
                        if(istrupdate){
                            post1++;
                            // post1 counts uploads started here; each one is expected to come back
                            // as a PushImgCreateBean handled in onEventMainThread.
                            dynamicControl.sendPhotoCreateForLixinghang(mAddImageArrayMap.get(viewValue.name), viewValue.name);
                            istriesend=true;
                        }else{
                            putObject(viewValue.name,sbf.toString(),true);
                        }
                    }
                }
            }
        }
        // If no field needed an upload, both counters are still zero and the record is submitted
        // at once, without waiting for any PushImgCreateBean.
        if(!istriesend&&post==post1){
            caeDate = object.toString();
            // The accumulated fields are sent as a one-element JSON array, for example {"x":"1"}
            // becomes [{"x":"1"}].
            caeDate = "[" + caeDate + "]";
            tagtag = 0;
            if (!TextUtils.isEmpty(objectApiName)) {
                setHttpUpData();
            }
        }
    }

    public void onEventMainThread(PushImgCreateBean event) {
        post++;
        // On a failed upload or an empty id list, nothing is stored for that field, but post was
        // already incremented above.
        if (event.isok&&!TextUtils.isEmpty(event.imageIds)) {
            putObject(event.name,event.imageIds,true);
        }
        // The record is submitted only when every upload started in sendImagePush has reported
        // back. A failed or empty upload still counts, so the submit goes ahead without that
        // field.
        if (post==post1) {
            caeDate = object.toString();
            caeDate = "[" + caeDate + "]";
            tagtag = 0;
            if (!TextUtils.isEmpty(objectApiName)) {
                setHttpUpData();
            }
        }
    }

    private void toasttishi(String e) {
        View layout = LayoutInflater.from(EditorActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
        TextView title = (TextView) layout.findViewById(R.id.white_crying_face_titles);
        title.setText(e);
        new ToastUtil(EditorActivity.this, layout, 0).Indefinite(EditorActivity.this, "", 3000).show();
    }

    /**
     * 新建或者编辑保存或修改
     */
    private void setHttpUpData() {
        // The failure callback dismisses this dialog; handleSuccess leaves it open, and the
        // SendDynamicEvent handler dismisses it.
        loadingDialog.show();
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "insertWithAllRule");
        params.addBodyParameter("objectApiName", objectApiName);
        params.addBodyParameter("data", caeDate);

        // The binding is masked in the log line, while the same request is otherwise logged in
        // full.
        LogUtils.d("request-------------------------", UrlManager.getInterfaceUrl() + "?binding=***" + "&serviceName=insertWithAllRule" + "&objectApiName=" + objectApiName + "&data=" + caeDate);

        HttpXutil.postHttp(params, new ZentarioXutilCallBack<EmTrackBean>(EmTrackBean.class) {
            @Override
            public void handleSuccess(EmTrackBean result, String strResult) {
                LogUtils.d("列表值接口成功1-------------------------", strResult);

                List<EmTrackBean.IdsBean> ids = result.ids;

                EventTaskEntity taskEntity = new EventTaskEntity();
                if (StringUtils.isNotBlank(eventWhoId)) {
                    // The first three characters of each id are compared as an object prefix. For
                    // "003" or "004", eventWhoId is recorded as the who-object and khmcID as the
                    // related record. Otherwise eventWhoId itself becomes the related record.
                    String eventwhoObjId = StringUtils.substring(eventWhoId, 0, 3);
                    String objKhIdPre = StringUtils.substring(khmcID, 0, 3);
                    if(TextUtils.equals(eventwhoObjId, "003") || TextUtils.equals(eventwhoObjId, "004")) {
                        taskEntity.setWhoid(eventWhoId);
                        taskEntity.setWhoobj(eventwhoObjId);
                        taskEntity.setRelateid(khmcID);
                        taskEntity.setRelateobj(objKhIdPre);
                    }else {
                        taskEntity.setRelateid(eventWhoId);
                        taskEntity.setRelateobj(eventwhoObjId);
                    }
                }

                // The newline is added only when both parts are present, so a lone part gets no
                // stray leading or trailing line break.
                if (!TextUtils.isEmpty(tvPhoneRecord.getText().toString())&&!TextUtils.isEmpty(etContent.getText().toString())) {
                    taskEntity.setRemark(tvPhoneRecord.getText().toString() + "\n" + etContent.getText().toString());
                } else {
                    taskEntity.setRemark(tvPhoneRecord.getText().toString()+etContent.getText().toString());
                }
               // The follow-up post is sent only when the server returned at least one id, and
               // only the first id is used.
               if (!ListUtils.isEmpty(ids) && ids.get(0) != null) {
                    mPresenter.sendTieZi(taskEntity, currentLoc, mAddImageArray, ids.get(0).id, distance);
                }
            }

            @Override
            public void handleFailure(String strResult) {
                View layout = LayoutInflater.from(EditorActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                TextView title = (TextView) layout.findViewById(R.id.white_crying_face_titles);
                // Line breaks are stripped so the server message shows on one toast line.
                title.setText(strResult.replaceAll("\n", ""));
                new ToastUtil(EditorActivity.this, layout, 0).Indefinite(EditorActivity.this, "", 3000).show();
                loadingDialog.dismiss();
            }
        });
    }

    private DynamicControl dynamicControl = new DynamicControl();

    public void onEventMainThread(DynamicEventList.SendDynamicEvent event) {
        loadingDialog.dismiss();
        BeauInfoWeiTieDao.getInstance().setweiTie();
        // Only the "map" entry opens the detail page. Every path ends in finish().
        if("map".equals(from)) {
            if (!TextUtils.isEmpty(caeid) || !TextUtils.isEmpty(eventWhoId)){
                Intent intent = new Intent(EditorActivity.this, BeauInfoActivity.class);
                // caeid takes precedence over eventWhoId for the "web" extra, but "web.url" is
                // always built from caeid.
                if (!TextUtils.isEmpty(caeid)) {
                    intent.putExtra("web", caeid);
                } else if(!TextUtils.isEmpty(eventWhoId)) {
                    intent.putExtra("web", eventWhoId);
                }
                intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(caeid));
                startActivity(intent);
            }
        }
        finish();
    }

    private void initLocation() {
        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // An error code of 0 means a fix was obtained; anything else only shows the code
                // in a toast.
                if (location.getErrorCode() == 0) {

                    // This location type goes to the failure branch: the delete icon is hidden and
                    // the address resets to the placeholder.
                    if (location.getLocationType()!=167) {
                        currentLoc = new MapLocation();
                        currentLoc.setAddress(LocationManager.getDetailAddr(location, false));
                        currentLoc.setLatitude(location.getLatitude());
                        currentLoc.setLongitude(location.getLongitude());
                        currentLoc.setName(LocationManager.getDetailAddr(location, false));
                        objectwei=String.valueOf(location.getLatitude());
                        objectjing=String.valueOf(location.getLongitude());
                        currentLoc.setHaiba(location.getAltitude()+"");

                        address00 = location.getCountry();
                        address01 = location.getProvince();
                        address02 = location.getCity();
                        address03 = location.getDistrict();
                        address05=location.getStreet();

                        if (TextUtils.isEmpty(currentLoc.getAddress())) {
                            tvAddress.setText(R.string.charuweizhi);
                        } else {
                            tvAddress.setText(currentLoc.getAddress());
                        }
                        // The location is copied into any form fields named position, altitude,
                        // jingweidula or jingweiduco, both on screen and in the submitted object.
                        for (int i = 0; i < viewMap.size(); i++) {
                            if ("position".equals(viewMap.get(i).name) && viewMap.get(i).itemView_tv != null && currentLoc != null && !TextUtils.isEmpty(currentLoc.getAddress())) {
                                viewMap.get(i).itemView_tv.setText(currentLoc.getAddress());
                                putObject(viewMap.get(i).name, currentLoc.getAddress(),true);
                            }else if ("altitude".equals(viewMap.get(i).name) && viewMap.get(i).itemView_tv != null && currentLoc != null && !TextUtils.isEmpty(currentLoc.getHaiba())) {
                                double doubledx=0;
                                if("4.9e-324".equals(currentLoc.getHaiba())){
                                    doubledx=0;
                                }else{
                                    doubledx = Double.valueOf(currentLoc.getHaiba());
                                }
                                //保留两位小数
                                DecimalFormat decimalFormat = new DecimalFormat("#.00");
                                //格式化小数
                                String p = decimalFormat.format(doubledx);
                                viewMap.get(i).itemView_tv.setText(p);
                                putObject(viewMap.get(i).name, p,true);
                            }else if ("jingweidula".equals(viewMap.get(i).name) && viewMap.get(i).itemView_tv != null && currentLoc != null && !TextUtils.isEmpty(currentLoc.getLatitude()+"")) {
                                viewMap.get(i).itemView_tv.setText(currentLoc.getLatitude()+"");
                                putObject(viewMap.get(i).name, currentLoc.getLatitude()+"",true);
                            }else if ("jingweiduco".equals(viewMap.get(i).name) && viewMap.get(i).itemView_tv != null && currentLoc != null && !TextUtils.isEmpty(currentLoc.getLongitude()+"")) {
                                viewMap.get(i).itemView_tv.setText(currentLoc.getLongitude()+"");
                                putObject(viewMap.get(i).name, currentLoc.getLongitude()+"",true);
                            }
                        }
                        jisuanjuli();
                        // The detailed address lookup runs only when issign is set.
                        if(issign){
                            queryDetailedAddress();
                        }
                    }else{
                        if(location!=null){
                            dingweiDelete.setVisibility(View.GONE);
                            showToast(getString(R.string.dingweishibai) + location.getErrorCode());
                        }
                        tvAddress.setText(R.string.charuweizhi);
                    }
                } else {
                    showToast(getString(R.string.dingweishibai) + location.getErrorCode());
                }
            }
        });
    }
    int tagtag = 0;

    private boolean issign=false;

    /**
     * 加载相册或者拍照显示的照片
     */
    private void fillData() {
        // The adapter shares mAddImageArray, so the add, delete and camera paths change the grid
        // through this list.
        imageGridAdapter = new ImageGridAdapter(this, mAddImageArray,imgMust);
        addpic.setAdapter(imageGridAdapter);
        //加号的监听事件
        setAdapterListener();
        if (currentLoc != null && !TextUtils.isEmpty(currentLoc.getAddress())) {
            if (currentLoc.getAddress().length() > 14) {
                tvAddress.setText(currentLoc.getAddress());
            } else {
                tvAddress.setText(currentLoc.getAddress());
            }
        }
        if (!TextUtils.isEmpty(contents)) {
            // With call-detail recording on, the text goes into the editable box only if
            // modification is allowed. Otherwise it shows as a read-only record above an empty
            // box.
            if (CApplication.isRecordCallDetails) {   //电话记录的活动内容是否可编辑
                if (CApplication.isModifyCallDetails) {
                    etContent.setText(contents);
                    tvPhoneRecord.setVisibility(View.GONE);
                } else {
                    etContent.setText("");
                    tvPhoneRecord.setVisibility(View.VISIBLE);
                    tvPhoneRecord.setText(contents);
                }
            } else {
                etContent.setText("");
                tvPhoneRecord.setText("");
                tvPhoneRecord.setVisibility(View.GONE);
            }
        }
        if ("map".equals(from)) {
            //关联对象
            relatedtv.setText(caename);
            if ("en".equals(mEns)) {
                if (reuevantType.contains("Sign") || reuevantType.contains("签到")) {
                    headerbar.setTitle("Visit and Sign In");
                } else {
                    headerbar.setTitle("Visit and " + reuevantType);
                }
                etContent.setHint("Actitivity details");
            } else {
                headerbar.setTitle(reuevantType);
                etContent.setHint(reuevantType + getString(R.string.huodong_detail));
            }
        } else {
            if ("en".equals(mEns)) {
                headerbar.setTitle(reuevantType);
                etContent.setHint("Actitivity details");
            } else {
                headerbar.setTitle(reuevantType);
                etContent.setHint(reuevantType + getString(R.string.huodong_detail));
            }
            if (AppContext.relevantName != null)
                relatedtv.setText(caename);
        }
    }

    //setOnAddImageListener加号的监听事件
    private void setAdapterListener() {
        imageGridAdapter.setOnAddImageListener(() -> {
            //调用相册
            AppContext.isSelectedNum = mAddImageArray.size();
            Intent toPicIntent = new Intent(mContext, SelectPhotoActivity.class);
            startActivityForResult(toPicIntent, TO_PIC_IMAGE);
            buttonState();

        });

        imageGridAdapter.setOndeleteListener(new ImageGridAdapter.OndeleteListener() {
            @Override
            public void delete(int i, String path) {
                // Removal is by adapter position, so the index must match mAddImageArray.
                mAddImageArray.remove(i);
                if (mAddImageArray.size() == 0) {
                    // The grid stays visible when images are mandatory, so the add cell remains
                    // reachable.
                    if(!imgMust) {
                        addpic.setVisibility(View.GONE);
                    }
                    isHaveImage=false;
                    tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
                    // The button is enabled here, but buttonState() below recalculates it from the
                    // text fields and may disable it again.
                    canClick=true;
                    imageGridAdapter.notifyDataSetChanged();
                } else {
                    imageGridAdapter.notifyDataSetChanged();
                }
                buttonState();
            }
        });

        imageGridAdapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
            @Override
            public void show(int position, String pic) {
                // "end" marks the camera cell rather than a picked image.
                if (TextUtils.equals("end", pic)) {
                    boolean ischickCamera = isCameraCanUse();
                    if (!ischickCamera) {
                        DialogUtils.showQuanXian(EditorActivity.this);
                    } else {
                        String path = CApplication.SAVE_PHOTO_PATH;
                        File outDir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + path);
                        if (!outDir.exists()) {
                            outDir.mkdirs();
                        }
                        long currentTimeMillis = System.currentTimeMillis();
                        // The photo is named from the current time and kept on the activity so it
                        // can be found after the camera returns.
                        EditorActivity.this.imagename = Tools.getTimeName(currentTimeMillis)
                                + ".jpg";
                        File imageFile = new File(outDir, EditorActivity.this.imagename);
                        ApiUpgradeUtil.openCamera(EditorActivity.this, TO_PHOTO_IMAGE, imageFile);
                    }

                } else {
                    try {
                        String imagePath = mAddImageArray.get(position).getImagePath();
                        // For "/a/b/x.jpg" this gives name "x.jpg" and type "jpg". A name without
                        // a dot yields the whole name as its type.
                        String fileName = imagePath.substring(imagePath.lastIndexOf("/")+1);
                        String filetype = fileName.substring(fileName.lastIndexOf(".")+1);
                        Intent intent = new Intent(EditorActivity.this, FilePreviewActivity.class);
                        intent.putExtra("extra_file", imagePath);
                        intent.putExtra("extra_file_type", filetype);
                        intent.putExtra("extra_title", fileName);
                        startActivity(intent);
                    } catch (Exception e) {
                        // A bad position or a null path is swallowed here, so a tap on a stale
                        // cell does nothing.
                        e.printStackTrace();
                    }
                }
            }
        });

    }


    //用于控制当按钮可用与不可用状态
    private void buttonState() {
        // Publishing is allowed when either text part is non-empty or at least one image is
        // attached.
        if (!TextUtils.isEmpty(tvPhoneRecord.getText().toString()+etContent.getText().toString()) || mAddImageArray.size() != 0) {
            tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
            canClick = true;
        } else {
            tvFabu.setBackgroundResource(R.drawable.shape_solid_corner20_gray_d8d8d8);
            canClick = false;
        }
    }

    /**
     * 任务发送后的监听逻辑
     */
    public void onEventMainThread(EventTaskEventList.SendEventEvent event) {
        dismissWainting();
        if (event.isOk()) {
            // The returned id is read from data.id in the message; backId holds it for later use.
            BeauinfoIDBean beauinfoIDBean = new Gson().fromJson(event.getMessage(), BeauinfoIDBean.class);
            backId = beauinfoIDBean.getData().id;
            // Only the "calllog" entry uses the activity wording, and every other entry uses the
            // sign-in wording, for both success and failure.
            if ("calllog".equals(from)) {
                showToast(getString(R.string.addhuodongsuccess));
            }else{
                showToast(getString(R.string.qiandaosuccess));
            }
            onHasSend();
            BeauInfoWeiTieDao.getInstance().setweiTie();
            EventEngine.post(new RefreshDynamicListEvent());
        } else {
            if ("calllog".equals(from)) {
                showToast(getString(R.string.addhuodongfaild) + event.getMessage());
            }else{
                showToast(getString(R.string.signupfaild) + event.getMessage());
            }
        }
    }

}
