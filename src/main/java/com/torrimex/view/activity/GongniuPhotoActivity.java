/*
 * Captures an attendance photo, watermarks it and submits it with a clock-in record. onCreate
 * binds the views, registers with EventEngine and fills the screen from intent extras; the first
 * onResume launches the camera, and onActivityResult stores, watermarks and shows the shot, then
 * marks that a photo exists. Submit hands the photo list to DynamicControl; when a BullKaoQInEvent
 * arrives, its image id is spliced into the JSON text in mChange and posted as an insert or
 * update. A separate path driven by the Baidu location listener rebuilds mChange for the chosen
 * period before sending.
 */
package com.torrimex.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zentario.cloudframe.bus.BullKaoQInEvent;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.AttendancePresenter;
import com.zentario.mobile.presenter.DynamicControl;
import com.zentario.mobile.util.ImageUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.photo.Constants;
import com.zentario.mobile.util.photo.Util;
import com.zentario.mobile.weight.DialogUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.log.Log;
import com.torrimex.bean.NCheckIdBean;
import com.torrimex.utils.UtilsShowDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GongniuPhotoActivity extends Activity implements IEventLife {
    @Bind(R.id.btnSubmit)
    TextView btnSubmit;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.imgPhoto)
    ImageView imgPhoto;
    @Bind(R.id.mBtnBack)
    Button mBtnBack;

    /**
     * Passed to every displayImage call in setPhotos to animate the preview.
     */
    private ImageLoadingListener animateFirstListener = new Util.AnimateFirstDisplayListener();

    /**
     * Matched in onActivityResult; results with any other request code are passed straight to
     * super.
     */
    private static final int TAKE_PHOTO_1 = 5001; //开启相机的请求ID常量

    private DynamicControl upimage = new DynamicControl();

    public String imageUrl;

    public String imagename;//照相时第一次生成文件的名字

    public AddImageInfo imageInfo; //拍摄的图片信息

    /**
     * Photos collected so far; setPhotos previews the first entry, and submit sends the whole
     * list.
     */
    private List<AddImageInfo> imageArray = new ArrayList<>();

    /**
     * Starts true so only the first onResume opens the camera; returning from the camera resumes
     * again but finds it false.
     */
    public boolean isCreame = true;

    /**
     * Becomes true only after a watermarked photo is stored; both submit and sendLoca refuse to
     * send while it is false.
     */
    public boolean isSelectors = false;

    private AttendancePresenter mAttendancePresenter = new AttendancePresenter();
    private AttendancePresenter.AttendanceHomeEntity mHomeEntity;
    /**
     * Read once when the activity is constructed; "en" selects the English toast and dialog texts,
     * anything else the Chinese ones.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Last successful location fix; the JSON builders and checkToNet dereference it, so they need
     * a fix first.
     */
    private BDLocation lastDBLocation;
    private boolean shouldShowWaiting = false;
    public String mDingwei;
    /**
     * JSON field fragments built from the event's image id; sendDataHttp picks one according to
     * mDingwei.
     */
    String sbImageString;
    String xbImageString;
    String zwImageString;
    private UtilsShowDialog showDialog;
    /**
     * All three true makes sendDataHttp send an insert and store the returned id; any false gives
     * an update that carries the stored id.
     */
    public boolean boolSb;
    public boolean boolZw;
    public boolean boolXb;
    /**
     * JSON array text, first from the intent and later rebuilt by the three JSON builders;
     * sendDataHttp inserts the photo field into it.
     */
    public String mChange;
    private int attendanceTypeIndex = 1;
    /**
     * Private preferences file "mIds" holding key "ID", the record id saved after an insert and
     * read back for updates.
     */
    public SharedPreferences settings;
    public SharedPreferences.Editor editor;
    CallLogLoadingDialog callLogLoadingDialogx;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gongniu_photo);

        // Must run before init, which writes to the bound text views.
        ButterKnife.bind(this);

        // Needed for onEventMainThread to receive BullKaoQInEvent; onDestroy undoes it.
        register();

        init();

    }

    public void init(){
        showDialog = new UtilsShowDialog(this);
        settings = getSharedPreferences("mIds", MODE_PRIVATE);
        editor = settings.edit();
        addr = getIntent().getStringExtra("addr");
        tvAddress.setText(addr);
        mDingwei = getIntent().getStringExtra("mDingwei");
        tvType.setText(mDingwei);
        mChange = getIntent().getStringExtra("mChange");
        boolSb = getIntent().getBooleanExtra("boolSb",false);
        boolZw = getIntent().getBooleanExtra("boolZw",false);
        boolXb = getIntent().getBooleanExtra("boolXb",false);
        // Shows the time the screen opened, e.g. "2024-01-31 08:59:07"; the watermark takes its
        // own time later.
        tvTime.setText(getDateTime());
    }

    @OnClick( {R.id.mBtnBack, R.id.btnSubmit ,R.id.imgPhoto})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBtnBack:
                finish();
                break;
            case R.id.imgPhoto:
                break;
            case R.id.btnSubmit:
                //网络请求
                if (isSelectors) {
                    // The loading dialog stays up until sendDataHttp's failure or success callback
                    // dismisses it.
                    showDialog.onShowLoadingDialog("正在提交数据...");
                    upimage.sendPhotoKaoqin(imageArray);

                } else {
                    Toast.makeText(GongniuPhotoActivity.this, "照片不能为空，请您拍照", Toast.LENGTH_SHORT).show();

                }

                break;
        }
    }

    /**
     * Same photo check as submit but with no loading dialog; each JSON builder calls it after
     * rebuilding mChange.
     */
    public void sendLoca() {
        if (isSelectors) {
            upimage.sendPhotoKaoqin(imageArray);
        } else {
            Toast.makeText(GongniuPhotoActivity.this, "照片不能为空，请您拍照", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    protected void onResume() {
        // The flag is cleared before launching so the camera's own return does not trigger another
        // launch.
        if (isCreame) {
            isCreame = false;
            takePhoto(TAKE_PHOTO_1);

        }

        super.onResume();
    }

    /**
     * Inserts dec before the character at position, e.g. src "abcd", dec "XY", position 2 gives
     * "abXYcd"; a position past src's length makes StringBuffer.insert throw.
     */
    public String InsertString(String src, String dec, int position) {
        StringBuffer stringBuffer = new StringBuffer(src);
        return stringBuffer.insert(position, dec).toString();
    }

    public void sendDataHttp() {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        // Every request carries the server binding from RunTimeManager along with the service,
        // object and data fields.
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        if (boolSb && boolZw && boolXb) {
            params.addBodyParameter("serviceName", "insert");
        } else {
            params.addBodyParameter("serviceName", "update");
        }
        params.addBodyParameter("objectApiName", "kqxx");
        // Position 2 places the field right after "[{", so mChange must start as a JSON array
        // holding one object. The field ends in a comma, so that object needs at least one more
        // field. If mDingwei matches none of the three, mChange goes out unchanged. Each call
        // inserts into a copy, so mChange itself stays unmodified.
        String data = mChange;
        if ("上班".equals(mDingwei)) {
            data = InsertString(data, sbImageString, 2);
        } else if ("中午".equals(mDingwei)) {
            data = InsertString(data, zwImageString, 2);

        } else if ("下班".equals(mDingwei)) {
            data = InsertString(data, xbImageString, 2);
        }

        params.addBodyParameter("data", data);

        // Sent asynchronously to the interface URL; the callbacks decide whether the screen
        // closes.
        utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {

                // On failure the screen stays open with the photo kept, so the user can submit
                // again.
                showDialog.onDismissLoadingDialog();
                Log.d("request上班上传数据接口失败-------------------------", msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.d("request上班上传数据接口成功-------------------------", responseInfo.result);
                if (boolSb && boolZw && boolXb) {
                    // Parsed only on the insert path, where the response must hold data.ids.
                    NCheckIdBean dataId = new Gson().fromJson(responseInfo.result, NCheckIdBean.class);
                    // With no id returned, this dismisses the dialog and returns without finishing.
                    if (dataId.data.ids.isEmpty() || dataId.data.ids.size() == 0) {
                        showDialog.onDismissLoadingDialog();
                        return;
                    } else {
                        // Only the first returned id is kept; commit writes it synchronously so a
                        // later update on another screen can read it.
                        NCheckIdBean.DataId.CheckId checkId = dataId.data.ids.get(0);
                        String id = checkId.id;
                        editor.putString("ID", id);
                        editor.commit();
                    }
                }

                // Reached on every update and on any insert that returned an id.
                showDialog.onDismissLoadingDialog();
                finish();

            }
        });

    }

    //开启相机方法
    public void takePhoto(int photo) {
        //判断用户指令SD是否挂载
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //生成uri                                创建目录
            File dir = new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/");
            //判断文件是否存在
            if (!dir.exists()) {
                dir.mkdirs();                    //根据路径创建该目录

            }
            //获取文件时间名称
            imagename = Tools.getTimeName(System.currentTimeMillis());


            //开启相机意图
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //生成一个路径文件
            File f = new File(dir, imagename);
            //文件
            Uri u = Uri.fromFile(f);
            //设置方向
            intent.putExtra("orientation", 0);
            //拍照状态下启动照相机，需指定照片存放的位置
            intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
            //启动相机意图                         回调标志ID
            startActivityForResult(intent, photo);
        } else {
            // No camera is launched here, so no photo is added and submit keeps refusing.
            Tools.showInfo(this, "请插入SD卡");

        }

    }

    /**
     * 拍照返回后，保存图片、加水印并显示
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //判断请求码是否为 TAKE_PHOTO_1
        if (requestCode == TAKE_PHOTO_1) {
            //相机
            File f = new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/" + imagename);
            //对图片进行一个保存
            try {
                // insertImage copies the captured file into MediaStore and returns a content URI
                // string; a missing file raises FileNotFoundException, caught below.
                Uri u = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), f.getAbsolutePath(), null, null));
                //方法：通过内容提供者提供的URL 查询图片被保存之后的地址
                String imageurl = getAbsoluteImagePathx(u);
                imageInfo = new AddImageInfo();
                // shuiyin is called again on the next line, so the watermark is drawn and saved
                // twice to the same path and both calls return the same value.
                imageInfo.setImagePath(shuiyin(imageurl));
                imageUrl = shuiyin(imageurl);
                // shuiyin returns null when the watermarked file could not be written, which leads
                // to the retry message instead.
                if (imageInfo.getImagePath() != null && imageUrl != null) {
                    imageArray.add(imageInfo);
                    setPhotos();
                    // Set only once a photo has been added. Submit uses it to decide that a photo
                    // exists.
                    isSelectors = true;
                } else {
                    Tools.showInfo(this, "照片保存失败，请重新拍照");
                }

            } catch (FileNotFoundException e) {
                // Leaves imageArray and isSelectors unchanged, so submit still refuses.
                Tools.handle(e);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 返回 绝对地址
     */
    public String getAbsoluteImagePathx(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // managedQuery lets the activity manage the cursor's lifetime; the code reads the first
        // row's file path and expects the URI to match at least one row.
        Cursor cursor = managedQuery(uri, proj,           // Which columns to return
                null,         // WHERE clause; which rows to return (all rows)
                null,         // WHERE clause selection arguments (none)
                null);       // Order-by clause (ascending by name)

        //获得用户选择的图片的索引值
        //如果不存在就抛异常
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);


        //将光标移至开头，游标有指针的一个指向，将光标移至第一个位置
        cursor.moveToFirst();

        //最后根据索引值获取图片路径
        return cursor.getString(column_index);
    }


    /**
     * 设置图片水印
     */
    private String shuiyin(String imageurl) {
        // Decodes the saved photo from disk; each drawTextToLeftBottom call below returns a bitmap
        // that the next call draws on.
        Bitmap bitmap = ImageUtil.getDiskBitmap(imageurl);
        //bitmap:从哪张图片中读取              这是写字的信息
        String name = "By" + UserManager.getManager().getUser().userName;
        String time = Tools.getTime2(System.currentTimeMillis());
        // The address comes from the text view, i.e. the "addr" intent extra set in init.
        String DianMingCheng = tvAddress.getText().toString();
        Bitmap superpose1 = ImageUtil.drawTextToLeftBottom(this, bitmap, name, 100, Color.WHITE, 20, 130);
        //把试图给叠上去
        //superpose1:从哪个bitmap进行操作   time:叠加的内容
        Bitmap superpose2 = ImageUtil.drawTextToLeftBottom(this, superpose1, time, 100, Color.WHITE, 20, 100);

        Bitmap superpose3 = ImageUtil.drawTextToLeftBottom(this, superpose2, "", 40, Color.WHITE, 20, 85);
        Bitmap watermarkBitmap;
        // Long addresses are split over two lines, e.g. 26 characters become characters 0 to 19
        // and 20 to 25.
        if (DianMingCheng.length() > 20) {
            String str1 = DianMingCheng.substring(0, 20);
            String str2 = DianMingCheng.substring(20, DianMingCheng.length());
            Bitmap superpose4 = ImageUtil.drawTextToLeftBottom(this, superpose3, str1, 100, Color.WHITE, 20, 70);
            watermarkBitmap = ImageUtil.drawTextToLeftBottom(this, superpose4, str2, 100, Color.WHITE, 20, 40);
        } else {
            watermarkBitmap = ImageUtil.drawTextToLeftBottom(this, superpose3, DianMingCheng, 100, Color.WHITE, 20, 30);
        }
        // The watermarked copy goes beside the capture, named imagename with ".jpg" appended.
        savePhotoToSDCard(Environment.getExternalStorageDirectory() + "/ZentaRio/photo", imagename + ".jpg", watermarkBitmap);
        // Returns null when the saved file is missing or empty.
        File watermarkFile = new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/" + imagename + ".jpg");
        if (!watermarkFile.exists() || watermarkFile.length() == 0) {
            return null;
        }
        return Environment.getExternalStorageDirectory() + "/ZentaRio/photo/" + imagename + ".jpg";
    }

    /**
     * 在xml文件中显示图片
     */
    private void setPhotos() {

        // Photos picked elsewhere are held in a shared static list; they are merged here and the
        // list is cleared so they aren't added twice.
        List<String> selectedImagePathArray = AppContext.selectPhotos;
        //将 已经选择的图片 放置

        for (String imagePath : selectedImagePathArray) {
            //把选择的图片加入列表
            if (!imageArray.contains(imagePath)) {
                AddImageInfo imageInfo = new AddImageInfo();
                imageInfo.setImagePath(imagePath);
                imageArray.add(imageInfo);
            }
        }
        // The preview always shows the first entry in imageArray, which is the first capture.
        AddImageInfo localImageInfo = imageArray.get(0);
        selectedImagePathArray.clear();
        //加载图片显示
        ImageLoader.getInstance().displayImage("file://" + localImageInfo.getImagePath(), imgPhoto, Constants.IM_IMAGE_OPTIONS, animateFirstListener);
        selectedImagePathArray.clear();
    }

    /**
     * 将加水印后的照片保存到对应文件夹
     */
    public void savePhotoToSDCard(String path, // 照片存储路径
                                  String photoName, // 照片名称
                                  Bitmap photoBitmap // 需要向SD卡存储的Bitmap
    ) {
        //判断以下SD卡是否是挂载在拥有者是mounted（挂载的）
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                //判断文件夹是否存在
                File dir = new File(path);
                // Creates the folder when absent, in case it was removed after takePhoto created
                // it.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                //得到照片对象                        根据路径创建文件
                File photoFile = new File(path, photoName); // 在指定路径下创建文件
                // Compresses at JPEG quality 100. A failed write deletes the file, which is how
                // callers detect the failure.
                FileOutputStream fileOutputStream = null;
                try {
                    //根据照片对象创建写入流
                    fileOutputStream = new FileOutputStream(photoFile);
                    // With a null bitmap the opened file stays empty, so shuiyin's length check
                    // returns null.
                    if (photoBitmap != null) {
                        //compress：压缩    Bitmap.CompressFormat.JPEG：照片格式   100：范围值只能在0~100之间
                        if (photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                                ) {
                            //将流里面的内容 流向需要的地址  释放指定的资源
                            fileOutputStream.flush();
                            //释放资源
                            fileOutputStream.close();
                        } else {
                            photoFile.delete();
                        }
                    }
                } catch (Exception e) {
                    photoFile.delete();
                } finally {
                    try {
                        // Closes the stream again on every path; errors from this close are
                        // ignored.
                        fileOutputStream.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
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
        // Removes the location listener before the activity is torn down so late fixes don't reach
        // it.
        LocationManager.getInstance().unregisterlistener(mListener);
        super.onDestroy();
        unRegister();
    }


    /**
     * For imgurl "abc" this builds "sbzp":"abc", with a trailing comma, then posts right away; the
     * fragment chosen depends on mDingwei.
     */
    public void onEventMainThread(BullKaoQInEvent event) {
        String id = event.imgurl;
        sbImageString = "\"sbzp\":" + "\"" + id + "\",";
        zwImageString = "\"zwzp\":" + "\"" + id + "\",";
        xbImageString = "\"xbzp\":" + "\"" + id + "\",";
             sendDataHttp();


    }

    public String getDateTimes() {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(d);
    }

    /**
     * Starts empty, is replaced by the intent extra in init and by the resolved address in
     * checkToNet.
     */
    String addr = "";

    /**
     * 定位监听器
     */
    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix counts as good when present and not a server error; other location types are
            // accepted here.
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                //定位成功
                lastDBLocation = location;
                // Stops further requests so one successful fix leads to one check-in.
                LocationManager.getInstance().stopRequestLocal();
                LocationManager.log(lastDBLocation);
                onLocalFinish(true);
            } else {
                //定位失败
                if (location != null) {
                    // A null location skips the coded toast and reaches only the generic failure
                    // message.
                    if ("en".equals(mEns)) {
                        showToast("Positioning failed, please try again! Error code:" + location.getLocType());
                    } else {
                        showToast("定位失败，请重试! 错误码:" + location.getLocType());
                    }
                }
                onLocalFinish(false);
            }
        }
    };

    /**
     * 开始定位
     */
    private void startLocal(boolean isShowWaiting) {
        // Remembered so onLocalFinish knows whether a waiting dialog must be closed.
        shouldShowWaiting = isShowWaiting;
        if (isShowWaiting) {
            if ("en".equals(mEns)) {
                showDialogTy("Is positioning, please wait...");
            } else {
                showDialogTy("正在定位,请稍等...");
            }
        }
        // The listener is registered before the request so the first fix is not missed.
        LocationManager.getInstance().registerListener(mListener);
        LocationManager.getInstance().requestLocal();
    }

    /**
     * 获取当前时间
     */
    public String getDateTime() {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(d);
    }

    /**
     * Date only, used as the kqrq attendance date field.
     */
    public String getDatea() {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(d);
    }

    /**
     * 中午休息返回
     */
    public void setNoonData() {
        JSONObject object = new JSONObject();
        try {
            object.put("zwbgsj", getDateTime() + "");
            // Coordinates are written longitude first, e.g. 116.4 and 39.9 give "116.4,39.9".
            object.put("zwqdzb", lastDBLocation.getLongitude() + "" + "," + lastDBLocation.getLatitude() + "");
            object.put("zwqddz", addr);
            object.put("kqrq", getDatea());
            // Update records carry the stored id; with none stored the value is a single space.
            if (!boolSb || !boolZw || !boolXb) {
                object.put("id",settings.getString("ID", " "));
            }
            // JSONObject text starts with "{", so the brackets give "[{" and sendDataHttp's insert
            // at position 2 lands inside the object.
            mChange = "[" + object.toString() + "]";
            System.out.println(mChange);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendLoca();

    }

    /**
     * 上班返回
     */
    public void setJsonString() {
        JSONObject object = new JSONObject();
        try {
            object.put("bgsj", getDateTime() + "");
            // Same layout as the noon record but with the start-of-work field names.
            object.put("qdzb", lastDBLocation.getLongitude() + "" + "," + lastDBLocation.getLatitude() + "");
            object.put("qddz", addr);
            object.put("kqrq", getDatea());
            if (!boolSb || !boolZw || !boolXb) {
                object.put("id", settings.getString("ID", " "));
            }
            mChange = "[" + object.toString() + "]";

            System.out.println(mChange);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendLoca();

    }

    /**
     * 下班返回
     */
    public void setOffWorkData() {
        JSONObject object = new JSONObject();
        try {
            object.put("xbbgsj", getDateTime() + "");
            // Same layout again with the end-of-work field names.
            object.put("xbqtzb", lastDBLocation.getLongitude() + "" + "," + lastDBLocation.getLatitude() + "");
            object.put("xbqtdz", addr);
            object.put("kqrq", getDatea());
            if (!boolSb || !boolZw || !boolXb) {
                object.put("id",settings.getString("ID", " "));
            }
            mChange = "[" + object.toString() + "]";
            System.out.println(mChange);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendLoca();
    }

    /**
     * 定位成功后提交签到，并按考勤类型生成数据
     */
    private void checkToNet(int checkInOrOut) {

        // Stores the resolved address in the field so the JSON builders write it as the address.
        addr = LocationManager.getDetailAddr(lastDBLocation, false);
        // Reports the check with the fixed attendance type index and the given in/out flag.
        mAttendancePresenter.check(lastDBLocation.getLongitude() + "", lastDBLocation.getLatitude() + "", attendanceTypeIndex + "", addr, checkInOrOut);

        // In the location-only mode "定位" no record is built or sent; the other three modes each
        // pick their own builder.
        if (!"定位".equals(mDingwei)) {
            if ("上班".equals(mDingwei)) {
                setJsonString();
            } else if ("中午".equals(mDingwei)) {
                setNoonData();

            } else if ("下班".equals(mDingwei)) {
                setOffWorkData();
            }

            isCreame = false;
        }


    }

    /**
     * 提示toast
     */
    protected void showToast(String msg) {
        if (msg == null || TextUtils.isEmpty(msg))
            return;
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 定位结束后的处理
     */
    private void onLocalFinish(boolean success) {
        // Only a dialog opened by startLocal is closed, which also shows the location dialog.
        if (shouldShowWaiting) {
            dismissWainting();
        }
        if (!success) {
            if ("en".equals(mEns)) {
                showToast("Location failed, please try again");
            } else {
                showToast("定位失败,请重试");
            }
        } else {
                // Reached only after a good fix, so lastDBLocation is set when checkToNet reads
                // it.
                checkToNet(1);
            }
    }

    /**
     * 关闭等待框并显示定位结果
     */
    protected void dismissWainting() {
        // Nulled after dismissing so a second call does nothing to an old dialog.
        if (callLogLoadingDialogx != null) {
            callLogLoadingDialogx.dismiss();
            callLogLoadingDialogx = null;
        }
        showLocResult();
    }

    /**
     * 显示定位结果
     */
    private void showLocResult() {
        // Both buttons only close the dialog; nothing else depends on the choice.
        showLocalResult(new DialogUtils.DialogOnClickListener() {
            @Override
            public void onClickPositive(Dialog dialog) {
                dialog.cancel();
            }

            @Override
            public void onClickNegative(Dialog dialog) {
                dialog.cancel();
            }
        });
    }

    /**
     * 定位时显示等待弹出框
     */
    protected void showDialogTy(String text) {
        callLogLoadingDialogx = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        callLogLoadingDialogx.show();
        callLogLoadingDialogx.settext(text);
    }

    /**
     * 显示签到后结果弹出框
     */
    private void showCheckInResult() {
        showLocalResult(new DialogUtils.DialogOnClickListener() {
            @Override
            public void onClickPositive(Dialog dialog) {
                dialog.cancel();
            }

            @Override
            public void onClickNegative(Dialog dialog) {
                dialog.cancel();
            }
        });
    }

    /**
     * 显示定位结果弹出框
     */
    private void showLocalResult(DialogUtils.DialogOnClickListener listener) {
        // This local address includes more detail than the field and shadows it within this
        // method.
        String addr = LocationManager.getDetailAddr(lastDBLocation, true);
        String distanceStr = "";
        // A distance is shown only with a fix and a usable check center, and not for type index 2
        // when the center's type is 1.
        if (lastDBLocation != null && hasCheckCenter() &&
                !(attendanceTypeIndex == 2
                        && mHomeEntity.checkloc.type == 1)) {
            LatLng lastLatLng = new LatLng(lastDBLocation.getLatitude(), lastDBLocation.getLongitude());
            LatLng latLng = new LatLng(mHomeEntity.checkloc.lat, mHomeEntity.checkloc.lon);
            double distance = DistanceUtil.getDistance(lastLatLng, latLng);
            // The distance is truncated to whole metres, e.g. 123.9 shows as "123m".
            distanceStr = "距离签到点:" + String.valueOf((int) distance) + "m";
        }
        if (!TextUtils.isEmpty(addr)) {
            String message = addr + "\n" + distanceStr;
            // The location dialog appears only in the location-only mode, and only when an address
            // was resolved.
            if ("定位".equals(mDingwei)) {
                if ("en".equals(mEns)) {
                    DialogUtils.showWarnGongniu(this, "prompt", "position" + message, listener);

                } else {
                    DialogUtils.showWarnGongniu(this, "提示", "位置：" + message, listener);
                }

            }
        }
    }

    /**
     * 判断是否存在签到中心
     */
    private boolean hasCheckCenter() {
        // A center counts only when both latitude and longitude are above zero, so a zero or
        // negative coordinate means none.
        return mHomeEntity != null &&
                mHomeEntity.checkloc != null &&
                mHomeEntity.checkloc.lat > 0 &&
                mHomeEntity.checkloc.lon > 0;
    }
}
