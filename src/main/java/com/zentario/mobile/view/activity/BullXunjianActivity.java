/*
 * Screen for recording an inspection of one asset passed in the intent: it shows the asset's
 * dealer, store and details, lets the user pick a status from a popup, take photos into two slots,
 * and upload the record. Each photo goes from a camera file into the media store, is read back by
 * real path, watermarked with user, time and current address, then kept in its slot's list. Saving
 * does not send at once: it sets a flag and asks for a location fix, and the location listener
 * builds the field map, measures the distance to the asset's stored coordinate and starts the
 * upload. Results arrive as bus events on the main thread, so the activity registers with the
 * event engine in onCreate and unregisters, together with the location listener, in onDestroy.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zentario.cloudframe.bus.DynamicEventList;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.BullXiangGuanDao;
import com.zentario.mobile.dao.impl.BullXiangGuanImpl;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.BullJxsNewJob;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.DynamicControl;
import com.zentario.mobile.util.ImageUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.photo.Constants;
import com.zentario.mobile.util.photo.Util;
import com.zentario.mobile.view.base.BaseActivity;
import com.torrimex.adapter.CommonListAdapter;
import com.torrimex.model.GongNiuData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BullXunjianActivity extends BaseActivity implements View.OnClickListener,IEventLife {

    private TextView zczt_bull_tv,jxs_bull,md_bull,tfdz_bull,zcbm_bull,zcmc_bull,zclx_bull,address_tv;
    private EditText zcsl_bull,qkms_bull;
    private ImageView photo_1,photo_2,chatmes_menubtn;
    /**
     * Passed to every displayImage call for the two thumbnails.
     */
    private ImageLoadingListener animateFirstListener = new Util.AnimateFirstDisplayListener();
    /**
     * Photos for the first slot; only the entry at index 0 is shown in photo_1 and sent by
     * sendDate.
     */
    private List<AddImageInfo> imageArray = new ArrayList<AddImageInfo>();
    private List<AddImageInfo> imageArray2 = new ArrayList<AddImageInfo>();
    /**
     * Rebuilt on each sendDate from the first entry of each slot, so it holds zero, one or two
     * images.
     */
    private List<AddImageInfo> imageArrayAll = new ArrayList<AddImageInfo>();
    /**
     * Request codes for startActivityForResult; onActivityResult uses them to choose which slot
     * receives the photo.
     */
    private static final int  TAKE_PHOTO_1 = 5001;
    private static final int  TAKE_PHOTO_2 = 5002;
    private String jxsname;//所属经销商
    private String mdid;//所属门店
    /**
     * Formatted once in initdata and sent as czsj, so the recorded time is when the screen opened,
     * not when it was saved.
     */
    private String datax;
    private CommonListAdapter mAdapter;
    private List<String>mListx;
    private String mChange;
    private GongNiuData data;
    private Map<String, String> jsonlist;
    private Button save_xunjian;
    private BullXiangGuanDao bullDao;
    private TextView bull_address_tv;
    /**
     * Set in takePhoto and read again in onActivityResult and shuiyin, so it names only the latest
     * capture; the camera writes this name and the watermarked copy adds ".jpg".
     */
    private String imagename;
    private List<BullJxsNewJob> listJxs;
    private String jxsId;
    private List<BullJxsNewJob> listMenD;
    private LatLng formlatLng;
    private LatLng tolatLng;
    /**
     * Last accepted fix; refreshTvAddress turns it into the address line.
     */
    private BDLocation lastDBLocation;
    /**
     * Holds "longitude,latitude" of the last accepted fix and is sent as czzb.
     */
    private String caozuozb;
    /**
     * Read once when the activity is built; "en" selects the English messages throughout.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private DynamicControl dynamicControl = new DynamicControl();
    private ImageView zczt_img;
    /**
     * Written by getDistance_km on each accepted fix; true at exactly 500 as well.
     */
    private boolean wubai=false;//判断距离是否超过500米
    /**
     * Passed unchanged to sendPhotoBull on every upload.
     */
    private String isxunjian="yeah";//巡检标记

    /**
     * Set only by the save button; the next accepted fix uploads and clears it, and a failed fix
     * also clears it.
     */
    private boolean isSave=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering first lets the bus deliver the store query result; initdata must run before
        // setDate and before data.id is read.
        super.onCreate(savedInstanceState);
        register();
        bullDao = new BullXiangGuanImpl();
        initView();
        initdata();
        setDate();
        // This first fix fills bull_address_tv, which shuiyin draws onto photos; isSave is still
        // false, so it does not upload.
        initLocation();
        jxsId = data.id;
        //查询门店
        BeauEventList.BullMenDianEvent event = new  BeauEventList.BullMenDianEvent();
        // Asks the mendian table for rows whose dyjxs equals the asset's id, with name and dzzb;
        // the answer comes back as a BullMenDianEvent.
        bullDao.BullgetMenD("mendian","dyjxs='" + jxsId + "'","name,dzzb",event);
    }

    private void initLocation() {
        // The same listener is registered again on each save; requests are stopped inside the
        // listener after a fix.
        LocationManager.getInstance().registerListener(mListener);
        LocationManager.getInstance().requestLocal();
    }
    /**
     * Compares each store name with the asset's ssmendianccname; the first match sets mdid to that
     * name and returns, and no match or an empty list leaves mdid as it was.
     */
    public void onEventMainThread (BeauEventList.BullMenDianEvent event){
        listMenD = (List<BullJxsNewJob>) event.getData();
        if (listMenD.size()!=0){//该经销商下有门店
            for (int i=0;i<listMenD.size();i++){
                if (data.ssmendianccname.equals(listMenD.get(i).name)){//该设备所属门店属于经销商门店
                    mdid = listMenD.get(i).name;
                    return;
                }
            }
            if(listMenD==null||listMenD.size()==0){
                return;
            }
        }
    }
    private void sendDate() {
        //显示 progress 对话框
        if ("en".equals(mEns)) {
            showWainting("Uploading image...");
        } else {
            showWainting("正在上传图片...");
        }
        // Cleared first so repeated saves do not stack images from earlier attempts.
        imageArrayAll.clear();
        if (imageArray.size()>0){
            imageArrayAll.add(imageArray.get(0));
        }
        if (imageArray2.size()>0){
            imageArrayAll.add(imageArray2.get(0));
        }
        // For example, only photo_2 taken gives one entry and the upload goes ahead; no photo
        // gives a toast and the waiting dialog is closed.
        if (imageArrayAll.size()<1){
            Toast.makeText(this,"请至少传一张图片" , Toast.LENGTH_SHORT).show();
            dismissWainting();
        }else {
            // The outcome returns as a SendDynamicEvent handled below.
            dynamicControl.sendPhotoBull(imageArrayAll, jsonlist,isxunjian);
        }

    }
    public void onEventMainThread(DynamicEventList.SendDynamicEvent event){
        dismissWainting();
        if (event.isError()) {
            // Status 10006 opens BindActivity and 10007 shows the no-network message; neither
            // closes this screen.
            if (event.getStatusCode() == 10006) {
                Intent intent = new Intent(mContext, BindActivity.class);
                mContext.startActivity(intent);
            } else if (event.getStatusCode() == 10007) {
                if ("en".equals(mEns)) {
                    Tools.showInfo(mContext, "No network yet...");
                } else {
                    Tools.showInfo(mContext, "暂无网络...");
                }

            } else {
                if (event.getMessage()!=null){
                    String rtunrninfo = event.getMessage();
                    // Shows the text after the first full-width colon, e.g. "错误：数量无效" shows
                    // "数量无效"; with no colon indexOf gives -1, so the whole message is shown.
                    Toast.makeText(this, rtunrninfo.substring(rtunrninfo.indexOf("：")+1,rtunrninfo.length()), Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
                    // Only a failure without a message closes the screen; with a message the user
                    // stays and can save again.
                    finish();
                }
            }
        }else{
            // Success records "xunjian" in RunTimeManager before closing.
            RunTimeManager.getInstance().setGongniu("xunjian");
            finish();
        }
    }
    private void setDate() {

        // Copies intent fields into the views; zcsl_bull is editable, starts from scsl and must be
        // non-empty to save.
        jxs_bull.setText(jxsname);
        md_bull.setText(data.ssmendianccname);
        tfdz_bull.setText(data.tfdz);
        zcbm_bull.setText(data.name);
        zcmc_bull.setText(data.zcmc);
        zclx_bull.setText(data.zclx);
        zcsl_bull.setText(data.scsl);

    }

    private void initdata() {
        // The pattern keeps four spaces between date and time, so czsj is sent in that exact form.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd    HH:mm:ss");
        datax= sDateFormat.format(new java.util.Date());
        // onCreate reads data.id right after this, so the "gongniudata" extra must be present.
        data = (GongNiuData) getIntent().getSerializableExtra("gongniudata");
        jxsname = getIntent().getStringExtra("ssjxs");
    }


    private void initView() {
        jxs_bull = (TextView) findViewById(R.id.jxs_bull);
        md_bull = (TextView) findViewById(R.id.md_bull);
        tfdz_bull = (TextView) findViewById(R.id.tfdz_bull);
        zcbm_bull = (TextView) findViewById(R.id.zcbm_bull);
        zcmc_bull = (TextView) findViewById(R.id.zcmc_bull);
        zclx_bull = (TextView) findViewById(R.id.zclx_bull);
        // address_tv and bull_address_tv are bound to the same view id.
        address_tv = (TextView) findViewById(R.id.bull_address_tv);
        zczt_bull_tv = (TextView) findViewById(R.id.zczt_bull_tv);
        zcsl_bull = (EditText) findViewById(R.id.zcsl_bull);
        photo_1 = (ImageView) findViewById(R.id.photo_1);
        photo_2 = (ImageView) findViewById(R.id.photo_2);
        qkms_bull = (EditText) findViewById(R.id.qkms_bull);
        chatmes_menubtn = (ImageView) findViewById(R.id.chatmes_menubtn);
        save_xunjian = (Button) findViewById(R.id.save_xunjian);
        zczt_img = (ImageView) findViewById(R.id.zczt_img);
        bull_address_tv = (TextView) findViewById(R.id.bull_address_tv);

        chatmes_menubtn.setOnClickListener(this);
        photo_1.setOnClickListener(this);
        photo_2.setOnClickListener(this);
        save_xunjian.setOnClickListener(this);
        zczt_img.setOnClickListener(this);
        zczt_bull_tv.setOnClickListener(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bull_xunjian;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera wrote to /ZentaRio/photo/ under the imagename chosen in takePhoto. The file is
        // added to the media store, its real path is read back, and it is watermarked. The
        // watermarked copy's path is what gets stored.
        if (requestCode == TAKE_PHOTO_1) {
            // Same directory and name that takePhoto handed to the camera.
            File f = new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/" + imagename);
            try {
                // Runs for any result code; if the camera left no file, insertImage throws
                // FileNotFoundException, which is handled below and nothing is added.
                Uri u = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), f.getAbsolutePath(), null, null));
                String imageurl = getAbsoluteImagePathx(u);
                String watermarkPath = shuiyin(imageurl);
                // shuiyin returns null when the watermarked jpg was not written, and the slot is
                // then left unchanged.
                if (watermarkPath != null) {
                    AddImageInfo imageInfo = new AddImageInfo();
                    imageInfo.setImagePath(watermarkPath);
                    imageArray.add(imageInfo);
                    setPhotos();
                }
            } catch (FileNotFoundException e) {
                Tools.handle(e);
            }
        }else if (requestCode == TAKE_PHOTO_2) {
            // Same flow as the first slot, but fills imageArray2 and photo_2.
            File f = new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/" + imagename);
            try {
                Uri u = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), f.getAbsolutePath(), null, null));
                String imageurl = getAbsoluteImagePathx(u);
                String watermarkPath = shuiyin(imageurl);
                if (watermarkPath != null) {
                    AddImageInfo imageInfo = new AddImageInfo();
                    imageInfo.setImagePath(watermarkPath);
                    imageArray2.add(imageInfo);
                    setPhotos2();
                }
            } catch (FileNotFoundException e) {
                Tools.handle(e);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setPhotos2() {
        // AppContext.selectPhotos is a shared selection list; it is merged here and cleared on
        // both branches.
        List<String> selectedImagePathArray = AppContext.selectPhotos;
        // E.g. 8 in the slot and 2 selected gives 10 > 9, so the selection is dropped with a
        // message and the thumbnail is not refreshed.
        if (imageArray2.size() + selectedImagePathArray.size()>9){
            selectedImagePathArray.clear();
            if ("en".equals(mEns)) {
                Tools.showInfo(mContext, "Add up to 9 images");
            } else {
                Tools.showInfo(mContext, "最多添加9张图片");
            }
        }else {
            for (String imagePath : selectedImagePathArray) {
                if (!containsPath(imageArray2, imagePath)) {
                    AddImageInfo imageInfo = new AddImageInfo();
                    imageInfo.setImagePath(imagePath);
                    imageArray2.add(imageInfo);
                }
            }
            // Always shows the first entry, so later photos in this slot do not change the
            // thumbnail.
            AddImageInfo localImageInfo = imageArray2.get(0);
            ImageLoader.getInstance().displayImage("file://" + localImageInfo.getImagePath(), photo_2, Constants.IM_IMAGE_OPTIONS, animateFirstListener);
            selectedImagePathArray.clear();
        }
    }

    /**
     * Mirror of setPhotos2 for imageArray and photo_1.
     */
    private void setPhotos() {
        List<String> selectedImagePathArray = AppContext.selectPhotos;
        if (imageArray.size() + selectedImagePathArray.size()>9){
            selectedImagePathArray.clear();
            if ("en".equals(mEns)) {
                Tools.showInfo(mContext, "Add up to 9 images");
            } else {
                Tools.showInfo(mContext, "最多添加9张图片");
            }
        }else {
            for (String imagePath : selectedImagePathArray) {
                if (!containsPath(imageArray, imagePath)) {
                    AddImageInfo imageInfo = new AddImageInfo();
                    imageInfo.setImagePath(imagePath);
                    imageArray.add(imageInfo);
                }
            }
            AddImageInfo localImageInfo = imageArray.get(0);
            ImageLoader.getInstance().displayImage("file://" + localImageInfo.getImagePath(), photo_1, Constants.IM_IMAGE_OPTIONS, animateFirstListener);
            selectedImagePathArray.clear();
        }
    }

    /**
     * Exact string match on the stored path; used to skip selections already in a slot.
     */
    private boolean containsPath(List<AddImageInfo> list, String path) {
        for (AddImageInfo info : list) {
            if (path.equals(info.getImagePath())) {
                return true;
            }
        }
        return false;
    }

    public String getAbsoluteImagePathx(Uri uri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        // managedQuery ties the cursor to the activity lifecycle; the path comes from the DATA
        // column of the first row.
        Cursor cursor = managedQuery(uri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.chatmes_menubtn:
                finish();
                break;
            case R.id.save_xunjian:
                // Quantity is the only field checked before saving; photos are checked later in
                // sendDate.
                if (TextUtils.isEmpty(zcsl_bull.getText().toString())) {
                    Toast.makeText(this, "资产数量不能为空", Toast.LENGTH_SHORT).show();
                }else {
                    isSave =true;
                    showWainting("正在定位");
                    // Upload is deferred to the location listener, which sees isSave set.
                    initLocation();
                }
                break;
            case R.id.zczt_bull_tv:
                showPopupWindow(zczt_img);
                break;
            case R.id.zczt_img:
                showPopupWindow(zczt_img);
                break;
            case R.id.photo_1:
                takePhoto(TAKE_PHOTO_1);
                break;
            case R.id.photo_2:
                takePhoto(TAKE_PHOTO_2);
                break;
        }
    }

    /**
     * 组装数据
     */
    private void mapList() {
        // Built only from the location listener, after caozuozb has been set for this fix; view
        // values are read at that moment.
        jsonlist = new HashMap<String, String>();
        jsonlist.put("zczt",zczt_bull_tv.getText().toString());//资产状态
        jsonlist.put("zcsl",zcsl_bull.getText().toString());//资产数量
        jsonlist.put("qkms",qkms_bull.getText().toString());//情况说明
        jsonlist.put("dyjxs",data.ssjxs);//对应经销商
        jsonlist.put("dymendian",data.ssmendian);//对应门店
        jsonlist.put("czdd",bull_address_tv.getText().toString());//操作地点
        jsonlist.put("name",data.name);//对应资产
        jsonlist.put("czzb",caozuozb);//操作坐标
        jsonlist.put("czsj",datax);//操作时间
        jsonlist.put("yxzc",data.id);//对应有效资产账号
        System.out.println(jsonlist);
    }
    public void showPopupWindow(View v) {

        View contentView = View.inflate(this, R.layout.popup_role, null);

        // Focusable popup; the background drawable set below lets outside touches dismiss it.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        ListView popList = (ListView) contentView.findViewById(R.id.popList);

        popupWindow.setTouchable(true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        setShowListView(popList, popupWindow);

        // On Android N and later the popup is placed at x 0, just below the view using its window
        // position and height; earlier versions use showAsDropDown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] a = new int[2];
            v.getLocationInWindow(a);
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, a[1] + v.getHeight());
        } else {
            popupWindow.showAsDropDown(v);
        }

    }

    public void setShowListView(ListView popList, final PopupWindow popupWindow) {
        // Rebuilt with the same three statuses each time the popup opens.
        mListx = new ArrayList<String>();
        mListx.add("正常");
        mListx.add("限期整改");
        mListx.add("损毁");
        //初始化详情数据
        mAdapter = new CommonListAdapter(mContext, mListx);
        popList.setAdapter(mAdapter);
        setPopListnener(popList, popupWindow);
    }

    public void setPopListnener(ListView popList, final PopupWindow popupWindow) {
        popList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                // The chosen text is what mapList later sends as zczt.
                zczt_bull_tv.setText(mListx.get(position).toString());
            }
        });
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering both the bus and the location listener stops callbacks reaching a
        // destroyed screen.
        unRegister();
        LocationManager.getInstance().unregisterlistener(mListener);
    }

    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {

            // A null location or type 167 goes to the else branch and no fix is stored.
            if (location != null && location.getLocType() != 167) {
                //如果定位是4.9E-324 则提醒
                if ("4.9E-324".equals(String.valueOf(location.getLatitude()))) {
                    if ("en".equals(mEns)) {
                        showToast("The location failed. Check that the location permission is open");
                    } else {
                        showToast("定位失败，请查看位置权限是否打开");
                    }
                    // Stops requests and clears the dialog and isSave, so the next save press
                    // starts a new attempt.
                    LocationManager.getInstance().stopRequestLocal();
                    dismissWainting();
                    isSave=false;
                    return;
                }
                lastDBLocation = location;
                // One fix per request; a later save calls initLocation again.
                LocationManager.getInstance().stopRequestLocal();
                    LocationManager.log(lastDBLocation);
                    refreshTvAddress();
                    LatLng latLng=new LatLng(location.getLatitude(),location.getLongitude());
                String zuobiao=data.tfzb;
                    caozuozb=location.getLongitude()+","+location.getLatitude();
                    // tfzb is split at its first comma, e.g. "116.40,39.90" gives weidu 116.40 and
                    // jingdu 39.90 and tolatLng (39.90, 116.40); a value without a comma makes
                    // substring throw.
                    double weidu=Double.valueOf(zuobiao.substring(0,zuobiao.indexOf(",")));
                    double jingdu=Double.valueOf(zuobiao.substring(zuobiao.indexOf(",")+1,zuobiao.length()));
                     tolatLng=new LatLng(jingdu,weidu);
                // The returned distance is not kept; the call only updates wubai.
                getDistance_km(latLng,tolatLng);
                // Only a save press uploads; the fix requested in onCreate just refreshes the
                // address.
                if (isSave){
                    dismissWainting();
                    mapList();
                    sendDate();
                    isSave=false;
                }
            } else {
                // A null location shows no message.
                if (location != null) {
                    if ("en".equals(mEns)) {
                        showToast("Location failed, please try again!:" + location.getLocType());
                    } else {
                        showToast("定位失败，请重试! 错误码:" + location.getLocType());
                    }
                }
            }
        }
    };
    /**
     * Distance in meters, floored, e.g. 499.9 becomes 499 and wubai is false, while 500.2 becomes
     * 500 and wubai is true.
     */
    private double getDistance_km(LatLng mudilng, LatLng melng){//计算两个坐标点之间的距离米
        double distanse = DistanceUtil.getDistance(mudilng, melng);
        distanse=Math.floor(distanse);
        if (distanse>=500){
            wubai=true;
        }else{
            wubai=false;
        }
        return distanse;
    }
    private void refreshTvAddress() {
        if (lastDBLocation != null) {
            // This text is what shuiyin draws and mapList sends as czdd.
            bull_address_tv.setText(LocationManager.getDetailAddr(lastDBLocation, false));
        } else {
            if ("en".equals(mEns)) {
                bull_address_tv.setText("Is positioning.....");
            } else {
                bull_address_tv.setText("正在定位.....");
            }
        }
    }
    public void takePhoto(int photo) {
        // Without mounted external storage no camera is started and only a message is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Named from the current time; the same field is read when the result returns, so only
            // one capture at a time is tracked.
            imagename = Tools.getTimeName(System.currentTimeMillis());
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            File f = new File(dir, imagename);
            Uri u = Uri.fromFile(f);
            intent.putExtra("orientation", 0);
            // Makes the camera write the full picture to f, which onActivityResult reads back by
            // the same name.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
            startActivityForResult(intent, photo);
        } else {
            Tools.showInfo(mContext, "请插入SD卡");
        }
    }
    /**
     *
     * @param imageurl 取得的图片的绝对地址
     */
    private String shuiyin(String imageurl) {
        /**
         * 水印
         */
        Bitmap sourBitmap = ImageUtil.getDiskBitmap(imageurl);
        // Requires a logged-in user; the name is drawn with a "By" prefix.
        String name = "By" + UserManager.getManager().getUser().userName;
        String time = Tools.getTime2(System.currentTimeMillis());
        // Uses whatever the address line shows when the photo returns, which may still be the
        // layout's text before any fix.
        String address = bull_address_tv.getText().toString();
        // Lines are drawn in order: user name, time, an empty line, then the address.
        Bitmap textBitmap = ImageUtil.drawTextToLeftBottom(this, sourBitmap, name, 100, Color.WHITE, 20, 130);
        textBitmap = ImageUtil.drawTextToLeftBottom(this, textBitmap, time, 100, Color.WHITE, 20, 100);
        textBitmap = ImageUtil.drawTextToLeftBottom(this, textBitmap, "", 40, Color.WHITE, 20, 85);
        // Addresses over 20 characters are split, e.g. 26 characters give a 20-character first
        // line and a 6-character second line.
        if (address.length() > 20) {
            String address1 = address.substring(0, 20);
            String address2 = address.substring(20, address.length());
            textBitmap = ImageUtil.drawTextToLeftBottom(this, textBitmap, address1, 100, Color.WHITE, 20, 70);
            textBitmap = ImageUtil.drawTextToLeftBottom(this, textBitmap, address2, 100, Color.WHITE, 20, 40);
        } else {
            textBitmap = ImageUtil.drawTextToLeftBottom(this, textBitmap, address, 100, Color.WHITE, 20, 30);
        }
        // Written beside the raw camera file under imagename plus ".jpg".
        savePhotoToSDCard(Environment.getExternalStorageDirectory() + "/ZentaRio/photo", imagename + ".jpg", textBitmap);
        // savePhotoToSDCard returns nothing, so the file's existence is the only success signal.
        if (!new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/" + imagename + ".jpg").exists()) {
            return null;
        }
        return Environment.getExternalStorageDirectory() + "/ZentaRio/photo/" + imagename + ".jpg";
    }
    public void savePhotoToSDCard(String path, String photoname, Bitmap pBitmap) {
        // Does nothing when external storage is not mounted, which shuiyin then reports as null.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { //检测sd是否可用

                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File photoFile = new File(path, photoname); // 在指定路径下创建文件
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(photoFile);
                    if (pBitmap != null) {
                        // JPEG at quality 100; a false result or an exception deletes the partial
                        // file so the caller's existence check fails.
                        if (pBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        } else {
                            photoFile.delete();
                        }
                    }
                } catch (Exception e) {
                    photoFile.delete();
                } finally {
                    try {
                        // Close errors are swallowed here.
                        fileOutputStream.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
